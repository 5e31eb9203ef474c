/*
 * Binds a list of person entries into RecyclerView tiles that show either a network avatar or a
 * colored badge holding the last two characters of the name. The fixed edit flag picks one of two
 * binding paths: in edit mode every tile but the last gets a delete icon and a tile click, and the
 * last position becomes an add slot. Taps on the add, delete and tile views go to one
 * OnClickListenerI. That listener must be set with setOnItemClickListener before any tap.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;

import java.util.List;

/**
 * 选择人员
 *
 */
public class CopyPersonListAdapter extends RecyclerView.Adapter<CopyPersonListAdapter.MyViewHolder> {
    private List<PersonInfoEntity> mDatas;
    private final LayoutInflater mInflater;
    private Context mContext;
    /**
     * Fixed for the adapter's lifetime, so one instance never mixes the edit and read-only
     * bindings.
     */
    private final boolean isEdit;
    private OnClickListenerI onClickListener;

    /**
     * Loading, empty-URI and failed loads all show the same default picture. Bitmaps are cached in
     * memory only and decoded as RGB_565, which uses two bytes per pixel and has no alpha.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.load_pho_default_image).showImageForEmptyUri(R.drawable.load_pho_default_image)
            .showImageOnFail(R.drawable.load_pho_default_image).cacheInMemory(true)
            .cacheOnDisc(false).bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

    public CopyPersonListAdapter(Context mContext, List<PersonInfoEntity> mDatas, boolean isEdit) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.isEdit = isEdit;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_person_list, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Holders are recycled, so each bind first resets visibilities that either branch may have
     * changed.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvHeader.setVisibility(View.VISIBLE);
        holder.ivHeader.setVisibility(View.GONE);
        holder.tvName.setVisibility(View.VISIBLE);
        holder.ivAdd.setVisibility(View.GONE);
        String name = mDatas.get(position).getUserName();
        String color = mDatas.get(position).getImgColur();
        String img = mDatas.get(position).getImg();
        if (isEdit) {
            // In edit mode the last entry is drawn as the add tile and its own name, color and
            // image are not shown.
            if (position == mDatas.size() - 1) {
                holder.tvHeader.setVisibility(View.GONE);
                holder.ivHeader.setVisibility(View.GONE);
                holder.tvName.setText("添加");
                holder.ivDelete.setVisibility(View.GONE);
                holder.ivAdd.setVisibility(View.VISIBLE);
                // Clears any tile listener left from an earlier bind of this recycled holder, so
                // only the add icon reacts.
                holder.itemView.setOnClickListener(null);

                holder.ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the position from bind time, not a fresh adapter position.
                        onClickListener.addCopyPersonClick(position);
                    }
                });
            } else {
                holder.ivDelete.setVisibility(View.VISIBLE);
                holder.ivAdd.setVisibility(View.GONE);
                holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.setDeleteClick(position);
                    }
                });
            }

            // Only real entries, not the add tile, get an avatar, a name and a tile click.
            if (position != mDatas.size() - 1) {

                if (StringUtils.isEmpty(img)) {
                    holder.tvHeader.setVisibility(View.VISIBLE);
                    holder.ivHeader.setVisibility(View.GONE);
                    // mutate() gives this view its own drawable state, so the color change does
                    // not spread to other tiles built from the same background resource.
                    GradientDrawable drawable = (GradientDrawable) holder.tvHeader.getBackground().mutate();

                    if (!StringUtils.isEmpty(color)) {
                        drawable.setColor(Color.parseColor(color));
                    } else {
                        // A fixed default badge color is used when the entry has no color of its
                        // own.
                        drawable.setColor(Color.parseColor("#38AFF7"));
                    }
                    String headStr = "";
                    //横向布局取最后两个字显示在头像处
                    if (!StringUtils.isEmpty(name) && name.length() >= 2) {
                        // For "ABCDE" this takes substring(3, 5), which is "DE". For a
                        // one-character name the else branch shows the name unchanged.
                        headStr = name.substring(name.length() - 2, name.length());
                    } else {
                        headStr = name;
                    }
                    holder.tvHeader.setText(headStr);
                } else {
                    holder.ivHeader.setVisibility(View.VISIBLE);
                    holder.tvHeader.setVisibility(View.GONE);
                    // The edit path always prefixes the image base URL, unlike the read-only path
                    // below.
                    ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + img, holder.ivHeader, mOption);
                }

                // An empty name clears the label text from the previous bind of this holder.
                holder.tvName.setText(StringUtils.isEmpty(name) ? "" : name);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.setItemClick(holder.itemView, position);
                    }
                });
            }
        } else {
            // The read-only path never sets click listeners, and the delete icon is always hidden.
            holder.tvName.setText(name);
            holder.ivDelete.setVisibility(View.GONE);
            if (StringUtils.isEmpty(img)) {
                holder.tvHeader.setVisibility(View.VISIBLE);
                holder.ivHeader.setVisibility(View.GONE);
                GradientDrawable drawable = (GradientDrawable) holder.tvHeader.getBackground().mutate();

                if (!StringUtils.isEmpty(color)) {
                    drawable.setColor(Color.parseColor(color));
                } else {
                    drawable.setColor(Color.parseColor("#FD9426"));
                }

                String headStr = "";
                // Here an empty or null name leaves the badge text "". A name longer than one
                // character shows its last two characters.
                if (!StringUtils.isEmpty(name)) {
                    //横向布局取最后两个字显示在头像处
                    if (name.length() > 1) {
                        headStr = name.substring(name.length() - 2, name.length());
                    } else {
                        headStr = name;
                    }
                }
                holder.tvHeader.setText(headStr);
            } else {
                holder.ivHeader.setVisibility(View.VISIBLE);
                holder.tvHeader.setVisibility(View.GONE);
                // A value that already contains the base URL is used as it is, so the prefix is
                // not added twice.
                if (img.contains(AppConfig.IMAGE_FONT_URL)) {
                    ImageLoader.getInstance().displayImage(img, holder.ivHeader, mOption);
                } else {
                    ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + img, holder.ivHeader, mOption);
                }
            }
        }

    }


    /**
     * Taps go through this single listener, which has no null check.
     */
    public void setOnItemClickListener(OnClickListenerI onClickListener) {
        this.onClickListener = onClickListener;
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

    /**
     * setItemClick is for tapping a person tile, setDeleteClick for the delete icon and
     * addCopyPersonClick for the add slot's icon. Each gets the position from bind time.
     */
    public interface OnClickListenerI {

        void setItemClick(View view, int position);

        void setDeleteClick(int position);

        void addCopyPersonClick(int position);
    }

}
