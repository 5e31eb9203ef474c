/*
 * Feeds an image grid of attachments whose paths may be local files or server-relative paths.
 * displayPath turns each path into something loadable. A path is kept when it is null, already a
 * full server URL or an existing local file; otherwise it gets IMAGE_FONT_URL in front. getView
 * loads URLs and files through Glide and adds one trailing add cell when isNeedAdd is set. It also
 * lets the user delete an image after a confirm dialog, which removes it from the caller's list in
 * place.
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
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 附件图片九宫格：数据为AcceptanceAttach，可添加时最后一格为"+"。
 */
public class GridViewAddAttachAdpter extends BaseAdapter {

    /**
     * 调用方的列表，不复制
     */
    private List<AcceptanceAttach> datas;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Controls both the trailing add cell and the delete buttons.
     */
    private boolean isNeedAdd;

    public GridViewAddAttachAdpter(List<AcceptanceAttach> datas, boolean isNeedAdd, Context context) {
        // A null list becomes an empty one so getCount and getView can call datas.size().
        this.datas = datas == null ? new ArrayList<AcceptanceAttach>() : datas;
        this.isNeedAdd = isNeedAdd;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<AcceptanceAttach> datas) {
        // Replaces the list by reference; later deletions act on this new list.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<AcceptanceAttach> getDatas() {
        return datas;
    }

    /**
     * 各附件的显示路径：本地已有的文件用本地路径，服务器上的附件在前面加上IMAGE_FONT_URL
     */
    public List<String> getAttachDatas() {
        List<String> paths = new ArrayList<>();
        for (AcceptanceAttach attach : datas) {
            paths.add(displayPath(attach.getAttachPath()));
        }
        return paths;
    }

    private String displayPath(String path) {
        // Example: upload/a.jpg that is not a file on the device becomes IMAGE_FONT_URL +
        // upload/a.jpg, while a path that exists on disk is kept so a freshly picked photo loads
        // from storage.
        if (path == null || path.startsWith(AppConfig.IMAGE_FONT_URL) || new File(path).exists()) {
            return path;
        }
        return AppConfig.IMAGE_FONT_URL + path;
    }

    @Override
    public int getCount() {
        // With isNeedAdd the extra last position is the add cell, so 3 attachments give 4 cells.
        return isNeedAdd ? datas.size() + 1 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so its position returns null.
        return position < datas.size() ? datas.get(position) : null;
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
        if (position < datas.size()) {
            holder.ivimage.setVisibility(View.VISIBLE);
            holder.ivimage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = displayPath(datas.get(position).getAttachPath());
            // Full server URLs go to Glide as strings; any other non-null path is opened as a
            // local File.
            if (path != null && path.startsWith(AppConfig.IMAGE_FONT_URL)) {
                Glide.with(context).load(path).priority(Priority.HIGH)
                        .error(R.drawable.ys_icon_picture_default).into(holder.ivimage);
            } else if (path != null) {
                Glide.with(context).load(new File(path)).priority(Priority.HIGH)
                        .error(R.drawable.ys_icon_picture_default).into(holder.ivimage);
            }
            if (isNeedAdd) {
                holder.btdel.setVisibility(View.VISIBLE);
                holder.btdel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new NoMsgDialog(context, "确定删除该图片？", "", AppContext.mResource.getString(R.string.makesure),
                                AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
                            @Override
                            public void onClick() {
                                // position is the one captured when this cell was bound; the list
                                // is changed in place and the grid redrawn, which renumbers the
                                // cells after it.
                                datas.remove(position);
                                notifyDataSetChanged();
                            }
                        }, new OnMyNegativeListener() {
                            @Override
                            public void onClick() {
                                super.onClick();
                            }
                        }).show();
                    }
                });
            } else {
                holder.btdel.setVisibility(View.GONE);
            }
        } else {
            // 可添加时的"+"格
            Glide.with(context).load(R.drawable.image_add).priority(Priority.HIGH).centerCrop().into(holder.ivimage);
            holder.ivimage.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.ivimage.setVisibility(View.VISIBLE);
            // The add cell hides the delete button and resets visibility because the view may be
            // recycled from an image cell.
            holder.btdel.setVisibility(View.GONE);
        }
        return view;
    }

    public class ViewHolder {
        public final ImageView ivimage;
        public final Button btdel;

        public ViewHolder(View view) {
            ivimage = (ImageView) view.findViewById(R.id.iv_image);
            btdel = (Button) view.findViewById(R.id.bt_del);
        }
    }
}
