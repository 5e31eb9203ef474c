/*
 * Shows recipient persons as avatar tiles from item_person_list, each with a name below. The
 * avatar is either a downloaded photo or a coloured circle holding the last two characters of the
 * name. Every bind first resets the header, add and delete views, then picks the avatar according
 * to whether the person has an image path. Photos load through ImageLoader with the shared mOption
 * placeholders and memory-only caching. Taps on a tile go to the listener with the tile view and
 * the bound position.
 */
package com.ellelor.ssms.ui.adapter.schedule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.ssms.R;

import java.util.List;

/**
 * 接收人员列表
 */
public class CommonReportPersonsAdapter extends RecyclerView.Adapter<CommonReportPersonsAdapter.MyViewHolder> {
    private Context mContext;
    private List<PersonInfoEntity> mDatas;
    private OnClickListenerI onClickListener;
    private final LayoutInflater mInflater;
    private final boolean isShowFirst;
    /**
     * One placeholder serves for loading, for an empty URI and for failure, so a tile shows an
     * image while no photo is available. RGB_565 uses two bytes per pixel instead of four for
     * ARGB_8888, but it drops alpha.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.load_pho_default_image)          // 设置图片下载期间显示的图片
            .showImageForEmptyUri(R.drawable.load_pho_default_image)  // 设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.drawable.load_pho_default_image)       // 设置图片加载/解码过程中错误时候显示的图片
            .cacheInMemory(true)                        // 设置下载的图片是否缓存在内存中
            .cacheOnDisc(false)                         // 设置下载的图片是否缓存在SD卡中
            .bitmapConfig(Bitmap.Config.RGB_565)        // 设置图片的解码类型
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

    public CommonReportPersonsAdapter(Context context, List<PersonInfoEntity> list, boolean isShow) {
        mContext = context;
        mDatas = list;
        isShowFirst = isShow;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder;
        View view = mInflater.inflate(R.layout.item_person_list, parent, false);
        holder = new MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Visibility is reset first because holders are reused: the header text and name are
        // shown, and the add and delete icons are hidden for every tile in this adapter.
        holder.tvHeader.setVisibility(View.VISIBLE);
        holder.ivHeader.setVisibility(View.GONE);
        holder.tvName.setVisibility(View.VISIBLE);
        holder.ivAdd.setVisibility(View.GONE);
        String userName = mDatas.get(position).getUserName();
        String imgColur = mDatas.get(position).getImgColur();
        String img = mDatas.get(position).getImg();
        holder.ivDelete.setVisibility(View.GONE);
        if (StringUtils.isEmpty(img)) {
            holder.tvHeader.setVisibility(View.VISIBLE);
            holder.ivHeader.setVisibility(View.GONE);
            //获取GradientDrawable对象
            GradientDrawable myGrad = (GradientDrawable) holder.tvHeader.getBackground().mutate();
            if (!StringUtils.isEmpty(imgColur)) {
                // imgColur must be a colour string that Color.parseColor accepts, such as
                // "#RRGGBB"; an empty value falls back to #38AFF7.
                myGrad.setColor(Color.parseColor(imgColur));
            } else {
                myGrad.setColor(Color.parseColor("#38AFF7"));
            }
            if (!StringUtils.isEmpty(userName) && userName.length() >= 2) {
                // Keeps the last two characters, so a name "abcd" shows "cd"; a name shorter than
                // two characters, or an empty or null one, is passed through as it is.
                holder.tvHeader.setText(userName.substring(userName.length() - 2, userName.length()));
            } else {
                holder.tvHeader.setText(userName);
            }
        } else {
            holder.ivHeader.setVisibility(View.VISIBLE);
            holder.tvHeader.setVisibility(View.GONE);
            // The path is always prefixed with AppConfig.IMAGE_FONT_URL, unlike the http check in
            // TreeNodeProjectAdapter, so img is expected to be relative.
            ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + img, holder.ivHeader, mOption);
        }
        // tvName is set only for a non-empty name; otherwise it keeps whatever text the holder
        // already had.
        if (!StringUtils.isEmpty(userName))
            holder.tvName.setText(userName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClickListener is called without a null check, so setOnItemClickListener has to
                // be called before any tile can be tapped.
                onClickListener.setItemClick(holder.itemView, position);
            }
        });
    }

    public void setOnItemClickListener(OnClickListenerI onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * This adapter invokes only setItemClick; setDeleteClick and addNoticeItemPerson are never
     * called here.
     */
    public interface OnClickListenerI {
        void setItemClick(View view, int position);

        void setDeleteClick(int position);

        void addNoticeItemPerson(int type);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvHeader;
        ImageView ivHeader;
        TextView tvName;
        ImageView ivDelete;
        ImageView ivAdd;

        public MyViewHolder(View view) {
            super(view);
            tvHeader = (TextView) view.findViewById(R.id.tv_person_header);
            ivHeader = (ImageView) view.findViewById(R.id.iv_person_header);
            tvName = (TextView) view.findViewById(R.id.tv_person_name);
            ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
            ivAdd = (ImageView) view.findViewById(R.id.iv_add_click);
        }
    }


}
