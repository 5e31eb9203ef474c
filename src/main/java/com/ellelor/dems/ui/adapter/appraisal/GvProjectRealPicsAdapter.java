/*
 * Grid adapter for photo attachments. In editing mode (isNeedAdd) it adds an "add" cell after the
 * photos and shows a delete button on each photo. Paths starting with AppConfig.IMAGE_FONT_URL are
 * loaded by Glide as URLs, and all others as local files. Taps on the image and on the delete
 * button are passed with the cell position to the IOnClickLisenter set through setOnItemClick. The
 * list is held by reference, so callers refresh the grid through setDatas or
 * notifyDataSetChanged(List).
 */
package com.ellelor.dems.ui.adapter.appraisal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 手机拍照图片适配器
 */
public class GvProjectRealPicsAdapter extends BaseAdapter {

    /**
     * Held by reference: setDatas stores the caller's list, and getDatas returns that same list.
     */
    private List<AcceptanceAttach> datas = new ArrayList<>();//图片数据源
    private Context context;
    /**
     * When true, the grid shows an add cell and delete buttons. When false, it shows only photos
     * with their dates.
     */
    private boolean isNeedAdd;//是否需要添加图片
    private IOnClickLisenter lisenter;

    private LayoutInflater inflater;

    /**
     * 监听事件
     */
    public interface IOnClickLisenter {
        void onDeleteItem(int position);

        void onItemClick(int position);
    }

    /**
     * 构造函数
     */
    public GvProjectRealPicsAdapter(List<AcceptanceAttach> datas, boolean isNeedAdd, Context context) {
        this.datas = datas;
        this.context = context;
        this.isNeedAdd = isNeedAdd;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 功能简述:设置点击监听器
     */
    public void setOnItemClick(IOnClickLisenter lisenter) {
        this.lisenter = lisenter;
    }

    /**
     * 功能简述:是否需要添加按钮
     */
    public void setIsNeedAdd(boolean isNeedAdd) {

        // Does not call notifyDataSetChanged, so the grid changes only on the next refresh.
        this.isNeedAdd = isNeedAdd;
    }

    /**
     * 设置数据
     */
    public void setDatas(List<AcceptanceAttach> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * 返回是否需要添加
     */
    public boolean getIsNeedAdd() {
        return isNeedAdd;
    }

    /**
     * 返回所有图片类
     */
    public List<AcceptanceAttach> getDatas() {
        return datas;
    }

    /**
     * 返回所有图片路径
     */
    public List<String> getAttachDatas() {
        // Collects one path per attachment, in list order.
        List<String> attachDatas = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            attachDatas.add((datas.get(i)).getAttachPath());
        }
        return attachDatas;
    }

    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    /**
     * Cap on cells in editing mode: once the photos plus the add cell reach it, the add cell is
     * dropped.
     */
    private int maxImages = 100;

    @Override
    public int getCount() {
        if (!isNeedAdd) {
            return datas.size();
        }
        // In editing mode the count is the photos plus one add cell, unless that total reaches
        // maxImages. With maxImages 100, 98 photos give 99 cells, and 99 photos also give 99 cells
        // with no add cell.
        int count = 1;
        if (datas != null) {
            count = datas.size() + 1;
        }
        if (count >= maxImages) {
            return datas.size();
        } else {
            return count;

        }
    }

    /**
     * 刷新界面
     */
    public void notifyDataSetChanged(List<AcceptanceAttach> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * getItem returns null and getItemId returns 0; the binding code indexes datas by position
     * instead.
     */
    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_realpics_grid,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions inside the list are photos; the position one past the end is the add cell.
        if (datas != null && position < datas.size()) {
            // 设置图片显示
            if (datas.get(position).getAttachPath().startsWith(AppConfig.IMAGE_FONT_URL)) {
                Glide.with(context).load(datas.get(position).getAttachPath()).priority(Priority.HIGH).into(holder.ivimage);
            } else {
                File file = new File(datas.get(position).getAttachPath());
                Glide.with(context).load(file).priority(Priority.HIGH).into(holder.ivimage);
            }

            // 设置是否需要显示删除
            if (isNeedAdd) {
                holder.btdel.setVisibility(View.VISIBLE);
                // Each bind creates a new listener that captures the current position, so a
                // recycled view reports the index it now shows.
                holder.btdel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        lisenter.onDeleteItem(position);
                    }
                });

            } else
                holder.btdel.setVisibility(View.GONE);

        } else {
            if (isNeedAdd) {
                Glide.with(context).load(R.drawable.image_add).priority(Priority.HIGH).centerCrop().into(holder.ivimage);
                // FIT_XY stretches the add icon to fill the cell.
                holder.ivimage.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.btdel.setVisibility(View.GONE);
                holder.ivimage.setVisibility(View.VISIBLE);
            } else {
                holder.ivimage.setVisibility(View.GONE);
                holder.btdel.setVisibility(View.GONE);
            }
        }
        // In editing mode the date bar is hidden only on the add cell.
        if (isNeedAdd) {
            if (datas == null || position == datas.size()) {
                holder.rlTime.setVisibility(View.GONE);
            } else {
                holder.rlTime.setVisibility(View.VISIBLE);
            }
        } else {
            holder.rlTime.setVisibility(View.VISIBLE);
            // Shows the attachment's update time, or today's date formatted as yyyy-MM-dd when
            // that field is empty.
            if (!StringUtils.isEmpty(datas.get(position).getUpdateTime())) {
                holder.tvTime.setText(datas.get(position).getUpdateTime());
            } else {
                Date date = new Date();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String str = format.format(date);
                holder.tvTime.setText(str);
            }
        }

        // 条目监听事件
        holder.ivimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lisenter.onItemClick(position);
            }
        });

        return convertView;

    }

    public class ViewHolder {
        public final View root;
        public final ImageView ivimage;
        public final Button btdel;
        public final TextView tvTime;
        public final RelativeLayout rlTime;

        public ViewHolder(View root) {
            ivimage = (ImageView) root.findViewById(R.id.iv_image);
            btdel = (Button) root.findViewById(R.id.bt_del);
            tvTime = (TextView) root.findViewById(R.id.tv_time);
            rlTime = (RelativeLayout) root.findViewById(R.id.rl_time);
            this.root = root;
        }
    }

}
