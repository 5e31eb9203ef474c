/*
 * Shows a list of images full screen in a ViewPager, with a position label. The static starters
 * pack the paths, the start index and a URL flag into the Intent; initView reads them back, clamps
 * the index and installs an adapter that creates one ImageView per page. Each page resolves its
 * path through loadModel and loads it with Glide, and tapping any image finishes the activity.
 */
package com.ellelor.csms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellelor.csms.R;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片全屏查看，左右滑动切换，点击图片关闭。
 * actionStartFile：本地文件路径或服务器附件路径（不带IMAGE_FONT_URL的按服务器路径补全）；
 * actionStartUrl：完整的网络地址。
 */
public class PictureZoomActivity extends BaseActivity {

    /**
     * Extra keys shared by start and initView; changing one side alone breaks the hand-off.
     */
    private static final String EXTRA_PATHS = "paths";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_IS_URL = "isUrl";

    private ViewPager mViewPager;
    private TextView mTvIndex;
    private List<String> mPaths;
    private boolean mIsUrl;

    public static void actionStartFile(Context context, List<String> paths, int position) {
        start(context, paths, position, false);
    }

    public static void actionStartUrl(Context context, List<String> urls, int position) {
        start(context, urls, position, true);
    }

    /**
     * Wraps a single URL in a one-item list shown at index 0.
     */
    public static void actionStartUrl(Context context, String url) {
        List<String> urls = new ArrayList<>();
        urls.add(url);
        start(context, urls, 0, true);
    }

    private static void start(Context context, List<String> paths, int position, boolean isUrl) {
        Intent intent = new Intent(context, PictureZoomActivity.class);
        // Copied into an ArrayList because putStringArrayListExtra accepts only that type.
        intent.putStringArrayListExtra(EXTRA_PATHS, new ArrayList<>(paths));
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_IS_URL, isUrl);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_picture_zoom);
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mTvIndex = (TextView) findViewById(R.id.tv_zoom_index);
        mPaths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        // A missing extra becomes an empty list, so getCount and showIndex never see null.
        if (mPaths == null) {
            mPaths = new ArrayList<>();
        }
        mIsUrl = getIntent().getBooleanExtra(EXTRA_IS_URL, false);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // Out-of-range indexes fall back to 0; for example, position 5 with 3 paths shows the
        // first image.
        if (position < 0 || position >= mPaths.size()) {
            position = 0;
        }
        mViewPager.setAdapter(new ZoomPagerAdapter());
        // false jumps straight to the page without a scroll animation.
        mViewPager.setCurrentItem(position, false);
        showIndex(position);
    }

    @Override
    public void setListener() {
        // Relies on mViewPager and mPaths set in initView, so initView must run first.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    private void showIndex(int position) {
        // Index 0 of 3 paths shows "1/3"; an empty list shows nothing.
        mTvIndex.setText(mPaths.isEmpty() ? "" : (position + 1) + "/" + mPaths.size());
    }

    /**
     * 要加载的对象：网络地址、存在的本地文件，或补上IMAGE_FONT_URL的服务器附件路径
     */
    Object loadModel(String path) {
        // Returns the path unchanged when the URL flag is set, when the path is null, or when it
        // already starts with IMAGE_FONT_URL or "http", which also matches "https".
        if (mIsUrl || path == null || path.startsWith(AppConfig.IMAGE_FONT_URL) || path.startsWith("http")) {
            return path;
        }
        // Otherwise an existing local file is loaded as a File; a path such as "upload/a.jpg" with
        // no such file becomes IMAGE_FONT_URL followed by "upload/a.jpg".
        File file = new File(path);
        if (file.exists()) {
            return file;
        }
        return AppConfig.IMAGE_FONT_URL + path;
    }

    private class ZoomPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PictureZoomActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // A failed load shows the default picture drawable instead.
            Glide.with(PictureZoomActivity.this).load(loadModel(mPaths.get(position)))
                    .error(R.drawable.ys_icon_picture_default).into(imageView);
            // The view must be added to the container here; ViewPager does not add it from the
            // returned object.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view created in instantiateItem; without this, off-screen pages would
            // pile up in the container.
            container.removeView((View) object);
        }
    }
}
