/*
 * Shows a score item's attachment pictures in a grid, loading http and https paths as URLs and
 * anything else as a local file through Glide. With isEdit set each cell gets a delete button. The
 * adapter removes nothing itself: it passes the position to the registered OnClickListener, whose
 * owner must update the list and refresh the grid.
 */
package com.ellelor.csms.ui.adapter;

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
import com.ellelor.csms.model.entity.patroldetail.AttachPic;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 评分小项的图片列表。只显示图片，添加图片由评分行自己的按钮完成；可编辑时每张图片带删除按钮，
 * 删除交给 OnClickListener 处理。
 */
public class GridViewScoreAdapter extends BaseAdapter {

    /**
     * The initial empty list is replaced by the constructor argument, which may be null; getCount
     * treats null as empty.
     */
    private List<AttachPic> datas = new ArrayList<AttachPic>();
    private Context context;
    private LayoutInflater inflater;
    private boolean isEdit;
    private OnClickListener mOnClickListener;

    public GridViewScoreAdapter(List<AttachPic> datas, boolean isEdit, Context context) {
        // The caller's list is kept by reference, so changes made there show after
        // notifyDataSetChanged.
        this.datas = datas;
        this.isEdit = isEdit;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    /**
     * Receives the position of the cell whose delete button was tapped.
     */
    public interface OnClickListener {
        void delSingleImg(int position);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_published_grida, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String path = datas.get(position).getAttachPath();
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            Glide.with(context)
                    .load(path)
                    .priority(Priority.HIGH)
                    .error(R.drawable.ys_icon_picture_default)
                    .into(holder.ivimage);
        } else if (path != null) {
            Glide.with(context)
                    .load(new File(path))
                    .priority(Priority.HIGH)
                    .error(R.drawable.ys_icon_picture_default)
                    .into(holder.ivimage);
        }
        if (isEdit) {
            holder.btdel.setVisibility(View.VISIBLE);
            holder.btdel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered the tap does nothing.
                    if (mOnClickListener != null) {
                        mOnClickListener.delSingleImg(position);
                    }
                }
            });
        } else {
            // Hidden in read-only mode, which also resets cells recycled from an editable state.
            holder.btdel.setVisibility(View.GONE);
        }
        return view;
    }

    public class ViewHolder {
        public final ImageView ivimage;
        public final Button btdel;

        public ViewHolder(View view) {
            this.ivimage = (ImageView) view.findViewById(R.id.iv_image);
            this.btdel = (Button) view.findViewById(R.id.bt_del);
        }
    }
}
