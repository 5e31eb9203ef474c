/*
 * Shows the chosen people as a row of avatars in a RecyclerView. Each item's width is fixed when
 * the item is created, at one eighth of the width given to the constructor. Each bind shows one of
 * two views: the person's image loaded through ImageLoader, or, when there is no image, a coloured
 * circle holding the end of the name. Taps pass the item view and its bound position to the
 * listener from setOnItemClickListener. The adapter itself never changes the list.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.CircleImageView;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;

import java.util.List;

/**
 * 搜索框前已选人员的头像条。每个头像宽为屏宽的1/8（六个以上时头像条限宽为屏宽的3/4），点击头像即取消选中。
 */
public class SearchHeaderAdapter extends RecyclerView.Adapter<SearchHeaderAdapter.MyViewHolder> {

    private Context mContext;
    private List<PersonInfoEntity> mDatas;
    private int mItemWidth;
    private OnClickLisenerI onClickLisener;
    /**
     * Shared by every bind: the default picture shows while loading, for an empty address and on
     * failure, and images are cached in memory only, not on disc, and decoded as RGB_565.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.load_pho_default_image)
            .showImageForEmptyUri(R.drawable.load_pho_default_image)
            .showImageOnFail(R.drawable.load_pho_default_image)
            .cacheInMemory(true)
            .cacheOnDisc(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

    /**
     * datas为调用方的列表（不复制），width为屏幕宽度
     */
    public SearchHeaderAdapter(Context context, List<PersonInfoEntity> datas, int width) {
        mContext = context;
        mDatas = datas;
        // Integer division, so for example a 1080 px width gives 135 px items.
        mItemWidth = width / 8;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the view layout params, so the
        // width set below replaces the layout's own width.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_header, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = mItemWidth;
        view.setLayoutParams(params);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        PersonInfoEntity person = mDatas.get(position);
        String userName = person.getUserName();
        String img = person.getImg();
        if (StringUtils.isEmpty(img)) {
            holder.tvHeader.setVisibility(View.VISIBLE);
            holder.ivHeader.setVisibility(View.GONE);
            // The background must be a GradientDrawable; mutate gives this item its own copy of
            // the drawable state, so its colour does not spread to other items that share the
            // drawable.
            GradientDrawable drawable = (GradientDrawable) holder.tvHeader.getBackground().mutate();
            if (!StringUtils.isEmpty(person.getImgColur())) {
                // The colour string must be one that Color.parseColor accepts, such as "#RRGGBB";
                // any other text throws IllegalArgumentException.
                drawable.setColor(Color.parseColor(person.getImgColur()));
            } else {
                drawable.setColor(Color.parseColor("#00ADF8"));
            }
            // A name of two or more characters shows its last two, so "ABC" shows "BC"; shorter
            // names are shown whole.
            if (!StringUtils.isEmpty(userName) && userName.length() >= 2) {
                holder.tvHeader.setText(userName.substring(userName.length() - 2));
            } else {
                holder.tvHeader.setText(userName);
            }
        } else {
            holder.ivHeader.setVisibility(View.VISIBLE);
            holder.tvHeader.setVisibility(View.GONE);
            // The stored img value is appended to AppConfig.IMAGE_FONT_URL to form the address to
            // load.
            ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + img, holder.ivHeader, mOption);
        }
        // A new listener replaces the one from the holder's previous bind, and it reports the
        // position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (onClickLisener != null) {
                    onClickLisener.setOnClickListener(holder.itemView, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnClickLisenerI clickListener) {
        onClickLisener = clickListener;
    }

    /**
     * Receives the tapped item's root view and its adapter position.
     */
    public interface OnClickLisenerI {
        void setOnClickListener(View view, int pos);
    }

    /**
     * Holds both avatar views; each bind makes one visible and hides the other.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvHeader;
        CircleImageView ivHeader;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvHeader = (TextView) itemView.findViewById(R.id.tv_person_header);
            ivHeader = (CircleImageView) itemView.findViewById(R.id.iv_person_header);
        }
    }
}
