/*
 * Feeds a grid of attachment thumbnails from a list of AcceptanceAttach entries. In edit mode
 * (isNeedAdd) each picture shows a delete button and one extra "add" cell follows the pictures,
 * unless that would bring the count up to maxImages. getView loads paths that begin with
 * AppConfig.IMAGE_FONT_URL as URLs and all other paths as local files, both through Glide. Taps on
 * a picture, the add cell or a delete button go to the IClickLisenter given to
 * setOnItemClickListener. That listener is called without a check, so it should be set before the
 * grid can be tapped.
 */
package com.ellelor.dems.ui.adapter.accept;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ellelor.csms.R;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GvDemsAddAttachAdapter extends BaseAdapter {
    private Context context;
    /**
     * When true, the grid is editable: each picture has a delete button and an add cell may follow
     * the pictures.
     */
    private boolean isNeedAdd;
    private List<AcceptanceAttach> datas = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Limits the add cell. With 99 attachments the count would be 100, which is not below 100, so
     * no add cell is shown. With 98 attachments the count is 99 and the add cell appears.
     */
    private int maxImages = 100;

    public GvDemsAddAttachAdapter(List<AcceptanceAttach> datas, boolean isNeedAdd, Context context) {
        // The caller's list is kept by reference, so the caller's later changes appear on the next
        // refresh.
        this.datas = datas;
        this.context = context;
        this.isNeedAdd = isNeedAdd;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Does not refresh the grid, so the caller must call notifyDataSetChanged afterwards for the
     * change to appear.
     */
    public void setIsNeedAdd(boolean isNeedAdd) {
        this.isNeedAdd = isNeedAdd;
    }

    public void setDatas(List<AcceptanceAttach> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public boolean getIsNeedAdd() {
        return isNeedAdd;
    }

    public List<AcceptanceAttach> getDatas() {
        return datas;
    }

    /**
     * Returns the attachment paths in the same order as the grid cells.
     */
    public List<String> getAttachDatas() {
        List<String> attachPaths = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            attachPaths.add(datas.get(i).getAttachPath());
        }

        return attachPaths;
    }

    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    @Override
    public int getCount() {
        // When not editing, the grid has exactly one cell per attachment.
        if (!isNeedAdd) {
            return datas.size();
        }
        // Adds one slot for the add cell after the pictures.
        int count = 1 + (datas == null ? 0 : datas.size());
        if (count >= maxImages)
            return datas.size();
        else
            return count;
    }

    public void notifyDataSetChanged(List<AcceptanceAttach> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Items are not exposed through the adapter API; a position indexes directly into getDatas().
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public class ViewHolder {
        public final ImageView ivimage;
        public final Button btdel;
        public final View root;
        /**
         * Holds the scale type from the inflated layout, so a recycled cell that was last used as
         * the add cell can go back to it.
         */
        public final ImageView.ScaleType defaultScaleType;

        public ViewHolder(View view) {
            ivimage = (ImageView) view.findViewById(R.id.iv_image);
            defaultScaleType = ivimage.getScaleType();
            btdel = (Button) view.findViewById(R.id.bt_del);
            root = view;
        }

    }

    /**
     * onDelClick receives the attachment index. onItemClick receives the cell position, which
     * equals datas.size() for the add cell.
     */
    public interface IClickLisenter {
        void onDelClick(int index);

        void onItemClick(int index);
    }

    private IClickLisenter listener;

    public void setOnItemClickListener(IClickLisenter lisenter) {
        this.listener = lisenter;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions below datas.size() are pictures; any later position is the add cell.
        if (datas != null && position < datas.size()) {        //有图片，显示
            // Restores the scale type, because the add-cell branch switches a recycled view to
            // FIT_XY.
            holder.ivimage.setScaleType(holder.defaultScaleType);
            // A path starting with the configured URL prefix is loaded as a remote URL; any other
            // path is treated as a file on the device.
            if (datas.get(position).getAttachPath().startsWith(AppConfig.IMAGE_FONT_URL)) {
                Glide.with(context).load(datas.get(position).getAttachPath()).priority(Priority.HIGH).into(holder.ivimage);
            } else {
                File imgFile = new File(datas.get(position).getAttachPath());
                Glide.with(context).load(imgFile).priority(Priority.HIGH).into(holder.ivimage);
            }
            if (isNeedAdd) {
                holder.btdel.setVisibility(View.VISIBLE);
                holder.btdel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onDelClick(position);
                    }
                });
            } else {
                holder.btdel.setVisibility(View.GONE);
            }
        } else {                               //没图片，判断是不是能添加图片，能显示 加号 ，不能显示空白 ，消失
            if (isNeedAdd) {
                Glide.with(context)
                        .load(R.drawable.image_add)
                        .priority(Priority.HIGH)
                        .centerCrop()
                        .into(holder.ivimage);
                // FIT_XY is set after the Glide request has been started for the add image.
                holder.ivimage.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.btdel.setVisibility(View.GONE);
                // Made visible again because the non-editing branch hides the image view, and the
                // view may be recycled.
                holder.ivimage.setVisibility(View.VISIBLE);
            } else {
                holder.ivimage.setVisibility(View.GONE);
                holder.btdel.setVisibility(View.GONE);
            }
        }
        // Set on every cell, so tapping a picture or the add cell both report the position.
        holder.ivimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        return convertView;
    }
}
