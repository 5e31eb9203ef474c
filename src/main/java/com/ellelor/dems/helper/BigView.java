/*
 * Full-screen image viewer: actionStart passes attachment paths through the 'attachPathList'
 * extra, and initView inflates one page view per path and attaches the pager adapter. The adapter
 * adds a page to the pager when it is instantiated and loads its image from
 * AppConfig.IMAGE_FONT_URL joined with the path. Each page has a button that finishes the
 * activity.
 */
package com.ellelor.dems.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ellelor.csms.R;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BigView extends BaseActivity {

    private View[] views;
    ArrayList<String> attachPathList;
    private ViewPager viewPager;
    private ImageView imageView;
    private List<View> viewList;
    private Button button;
    private ImageLoader imageLoader;



    /**
     * The extra key must match the one read in initView; a null list would make initView throw on
     * size().
     */
    public static void actionStart(Context context, ArrayList<String> attachmentPathList) {
        Intent intent = new Intent(context, BigView.class);
        intent.putStringArrayListExtra("attachPathList", attachmentPathList);
        context.startActivity(intent);
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_big_view);
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }
    @Override
    protected void initView() {
        super.initView();
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        attachPathList=getIntent().getStringArrayListExtra("attachPathList");
        imageLoader= ImageLoader.getInstance();

        LayoutInflater inflater = getLayoutInflater();
        inflater=LayoutInflater.from(this);
        viewList = new ArrayList<>();
        // Pages are inflated up front and reused, so destroyItem only detaches a view, and a later
        // instantiateItem attaches the same object again.
        views = new View[attachPathList.size()];
        for (int j = 0; j < attachPathList.size(); j++) {
            views[j] = inflater.inflate(R.layout.layout1, null);
            viewList.add(views[j]);
        }
        viewPager.setAdapter(pagerAdapter);
    }
    /**
     * Created along with the activity object, but it reads viewList only when the pager calls it,
     * which is after initView has filled the list.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View item = viewList.get(position);
            container.addView(item);
            // imageView and button are overwritten for each instantiated page, so they refer only
            // to the most recent one.
            imageView = (ImageView) item.findViewById(R.id.image_view);
            button = (Button) item.findViewById(R.id.button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // mOption is declared after this adapter but is already set when instantiateItem runs,
            // since field initializers finish before any lifecycle call.
            imageLoader.displayImage(AppConfig.IMAGE_FONT_URL + attachPathList.get(position), imageView,mOption);//设置图片
            return item;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so a page matches its key by identity.
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewList.get(position));
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }
    };
    /**
     * One placeholder covers loading, empty and failed loads; images are cached in memory only and
     * decoded as RGB_565, two bytes per pixel instead of four.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.load_pho_default_image)
            .showImageForEmptyUri(R.drawable.load_pho_default_image)
            .showImageOnFail(R.drawable.load_pho_default_image)
            .cacheInMemory(true) //设置是否缓存到内存
            .cacheOnDisc(false) //设置是否缓存到sd卡
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();
}
