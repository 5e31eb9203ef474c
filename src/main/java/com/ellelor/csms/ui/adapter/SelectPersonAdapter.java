/*
 * Shows person avatars in a RecyclerView. Entities marked selected appear with their photo or a
 * coloured initials circle; unselected ones appear as a plain circle with initials in the divider
 * colour. Data is set at construction or by setDatas, which swaps the reference and redraws. Each
 * row tap goes to a single listener with the view and its position, and a selected-position value
 * is only stored and returned for callers.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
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

public class SelectPersonAdapter extends RecyclerView.Adapter<SelectPersonAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference; getItemCount treats null as zero rows.
     */
    private List<PersonInfoEntity> mDatas;
    /**
     * Binding does not read this; each row's look comes from its entity's isSelected().
     */
    private int mSelectPosition;
    private SelectPersonAdapter.OnClickLisenerI onClickLisener;

    /**
     * The same loading, fallback and memory-only caching options apply to every avatar.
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

    public SelectPersonAdapter(Context mContext, List<PersonInfoEntity> datas) {
        this.mContext = mContext;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setDatas(List<PersonInfoEntity> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public List<PersonInfoEntity> getDatas() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (mDatas != null) {
            count = mDatas.size();
        }
        return count;
    }

    public void setSelectPosition(int select) {
        mSelectPosition = select;
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    @Override
    public SelectPersonAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached to it, so the item layout's own size
        // parameters are honoured.
        View view = mInflater.inflate(R.layout.item_select_person, parent,false);
        SelectPersonAdapter.MyViewHolder holder = new SelectPersonAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SelectPersonAdapter.MyViewHolder holder, final int position) {
        String userName = mDatas.get(position).getUserName();
        String imgColur = mDatas.get(position).getImgColur();
        String img = mDatas.get(position).getImg();
        // Only selected entries get full avatars; every other entry goes to the plain branch
        // below, whatever its image or colour.
        if(mDatas.get(position).isSelected()) {
            if (StringUtils.isEmpty(img)) {
                holder.tvPerson.setVisibility(View.VISIBLE);
                holder.ivHeader.setVisibility(View.GONE);
                // mutate() keeps the colour change on this row's background rather than the shared
                // drawable state.
                GradientDrawable drawable = (GradientDrawable) holder.tvPerson.getBackground().mutate();
                // Uses the entry's colour if set, else a fixed default; the string must be in a
                // format Color.parseColor accepts.
                if (!StringUtils.isEmpty(imgColur)) {
                    drawable.setColor(Color.parseColor(imgColur));
                } else {
                    drawable.setColor(Color.parseColor("#FD9426"));
                }
                if (!StringUtils.isEmpty(userName)) {
                    // Names of two or more characters are cut to their last two, so "ABCD" becomes
                    // "CD". A one-character name is kept, and a null or empty name becomes an
                    // empty label.
                    if(userName.length() > 1) {
                        userName = userName.substring(userName.length() - 2, userName.length());
                    }
                }else{
                    userName = "";
                }
                holder.tvPerson.setText(userName);
                // Text colour is set on each bind because the unselected branch sets a different
                // one on the same recycled view.
                holder.tvPerson.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                holder.ivHeader.setVisibility(View.VISIBLE);
                holder.tvPerson.setVisibility(View.GONE);
                // An image value that already contains the base URL is used as is; a bare path
                // gets the base prefixed, so "a/b.png" becomes the base followed by "a/b.png".
                if(img.contains(AppConfig.IMAGE_FONT_URL)) {
                    ImageLoader.getInstance().displayImage(img, holder.ivHeader, mOption);
                }else{
                    ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + img, holder.ivHeader, mOption);
                }
            }
        }else{
            // Unselected rows always use the initials circle with a fixed fill and the divider
            // text colour, even when a photo exists.
            holder.tvPerson.setVisibility(View.VISIBLE);
            holder.ivHeader.setVisibility(View.GONE);
            GradientDrawable drawable = (GradientDrawable) holder.tvPerson.getBackground().mutate();
            drawable.setColor(Color.parseColor("#EEEEEE"));
            if (!StringUtils.isEmpty(userName)) {
                if(userName.length() > 1) {
                    userName = userName.substring(userName.length() - 2, userName.length());
                }
            }else{
                userName = "";
            }
            holder.tvPerson.setText(userName);
            holder.tvPerson.setTextColor(ContextCompat.getColor(mContext, R.color.form_divider));
        }

        // A new listener is set on each bind and captures that bind's position.
        // setOnItemClickListener must be called before any row is tapped, because onClick calls
        // the listener without a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLisener.setOnClickListener(holder.itemView,position);
            }
        });
    }

    public void setOnItemClickListener(SelectPersonAdapter.OnClickLisenerI clickListener) {
        onClickLisener = clickListener;
    }

    //自定义接口
    public interface OnClickLisenerI {
        /**
         * Receives the tapped row view and the position captured when that row was bound.
         */
        void setOnClickListener(View view, int pos);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvPerson;
        CircleImageView ivHeader;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvPerson = (TextView) itemView.findViewById(R.id.tv_person_header);
            ivHeader = (CircleImageView) itemView.findViewById(R.id.iv_person_header);
        }
    }
}
