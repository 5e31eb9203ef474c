/*
 * Feeds a grid of attached pictures to an AdapterView, loading each AttachPic path with Glide,
 * either as a URL or as a local file. When isNeedAdd is true, the grid is in edit mode: each
 * picture shows a delete button, and a trailing add cell is shown while there is room under
 * maxImages. getAttachDatas extracts the paths in display order. Taps on the delete button go to
 * the registered OnClickListener with the picture's position.
 */
package com.ellelor.ssms.ui.adapter.monitor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.ssms.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridViewAddMonitorAdapter extends BaseAdapter {
    private Context context;
    private List<AttachPic> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private boolean isNeedAdd;
    private OnClickListener mOnClickListener;
    /**
     * Used by getCount to decide when the trailing add cell disappears.
     */
    private int maxImages = 10;

    public GridViewAddMonitorAdapter(List<AttachPic> datas, boolean isNeedAdd, Context context) {
        this.datas = datas;
        this.context = context;
        this.isNeedAdd = isNeedAdd;
        inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<AttachPic> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the grid, so the new mode takes effect on the next notifyDataSetChanged.
     */
    public void setIsNeedAdd(boolean isNeedAdd){
        this.isNeedAdd = isNeedAdd;
    }

    public boolean getIsNeedAdd(){
        return isNeedAdd;
    }

    public List<AttachPic> getDatas(){
        return datas;
    }

    /**
     * Builds a new list of paths in the same order as the pictures. It requires datas to be
     * non-null.
     */
    public List<String> getAttachDatas(){
        List<String> datas1 = new ArrayList<>();
        for (int i = 0;i < datas.size();i++){
            datas1.add(datas.get(i).getAttachPath());
        }
        return datas1;
    }

    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    @Override
    public int getCount() {
        // In view mode, the count is just the number of pictures.
        if (!isNeedAdd) {
            return datas.size();
        } else {
            // With maxImages 10: 8 pictures give a count of 9, which is below 10, so the add cell
            // is shown. 9 pictures give 10, so 9 is returned and the add cell is hidden. A null
            // list gives 1, a lone add cell.
            int count = datas == null ? 1 : datas.size() + 1;
            if (count >= maxImages) {
                return datas.size();
            } else {
                return count;
            }
        }
    }

    @Override
    public Object getItem(int position) {
        // Always null, with an ID of 0, so callers must use the position with getDatas to find the
        // picture.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Replaces the list and refreshes in one call, like setDatas.
     */
    public void notifyDataSetChanged(List<AttachPic> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view is inflated only when there is none to reuse. The holder is kept in the
        // view's tag so that recycled views skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_samrtsite_img_add,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions inside the list are pictures, and the single position past the end is the add
        // cell.
        if (datas != null && position < datas.size()) {
            holder.ivimage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (datas.get(position).getAttachPath().startsWith("http://") || datas.get(position).getAttachPath().startsWith("https://")) { // 判断是http还是图片
                Glide.with(context)
                        .load(datas.get(position).getAttachPath())
                        .priority(Priority.HIGH).into(
                        holder.ivimage);
            } else {
                File image = new File(datas.get(position).getAttachPath());
                Glide.with(context)
                        .load(image)
                        .priority(Priority.HIGH).into(
                        holder.ivimage);
            }
            // In edit mode each picture's delete button is shown. In view mode it is hidden,
            // because a recycled view may still have it visible.
            if (isNeedAdd) {
                holder.btdel.setVisibility(View.VISIBLE);
                holder.btdel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datas.remove(position);
                        GridViewAddMonitorAdapter.this
                                .notifyDataSetChanged();
                    }
                });
            } else {
                holder.btdel.setVisibility(View.GONE);
            }
        } else {
            if (isNeedAdd) {
                // The add cell draws the image_add drawable. Visibility is set back to VISIBLE
                // because a recycled view may have been hidden by the view-mode branch below.
                Glide.with(context).load(R.drawable.image_add).priority(Priority.HIGH).centerCrop().into(holder.ivimage);
                holder.ivimage.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.btdel.setVisibility(View.GONE);
                holder.ivimage.setVisibility(View.VISIBLE);
            } else {
                // Outside edit mode the extra position draws nothing.
                holder.ivimage.setVisibility(View.GONE);
                holder.btdel.setVisibility(View.GONE);
            }
        }
        // This runs for every cell after the branches above, so it is the handler that stays on
        // the delete button. A tap reports the position to delSingleImg, and any change to the
        // list is up to that callback.
        holder.btdel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.delSingleImg(position);
                }
            }
        });
        return convertView;
    }

    public interface OnClickListener {
        void delSingleImg(int position);
    }

    /**
     * Holds the image and delete button found once per inflated cell.
     */
    public class ViewHolder {

        public final View root;

        public final ImageView ivimage;

        public final Button btdel;

        public ViewHolder(View root) {
            ivimage = (ImageView) root.findViewById(R.id.iv_image);
            btdel = (Button) root.findViewById(R.id.bt_del);
            this.root = root;
        }
    }
}
