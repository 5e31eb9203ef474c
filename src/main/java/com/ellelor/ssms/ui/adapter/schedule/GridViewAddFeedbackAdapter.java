/*
 * Feeds a grid of picture cells from a list of PicEntity paths, optionally followed by one extra
 * add tile, with a delete button on each picture. getCount decides how many cells exist, and
 * getView then fills each one: a position inside the list shows a picture, and the position past
 * the end shows the add tile or an empty cell. The list is shared with callers through getDatas,
 * setDatas and notifyDataSetChanged(List). Delete taps are reported through the OnClickListener
 * interface registered with setOnClickListener.
 */
package com.ellelor.ssms.ui.adapter.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.schedule.bean.PicEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridViewAddFeedbackAdapter extends BaseAdapter {
    private Context context;
    private List<PicEntity> datas=new ArrayList<>();
    private boolean isNeedAdd;//是否需要添加功能
    private LayoutInflater inflater;
    /**
     * Cell limit used by getCount in add mode; the add tile appears only while the pictures number
     * fewer than this.
     */
    private int maxImages=10;
    public void setDatas(List<PicEntity> datas){
        this.datas=datas;
        notifyDataSetChanged();
    }
    public void setIsNeedAdd(boolean isNeedAdd){
        this.isNeedAdd=isNeedAdd;
    }

    public boolean getIsNeedAdd(){
        return isNeedAdd;
    }
    public List<PicEntity> getDatas(){
        return datas;
    }
    /**
     * Builds a new list of image paths in the same order as datas; datas must not be null here.
     */
    public List<String> getAttachDatas(){
        List<String> attaches=new ArrayList<>();
        for(int i=0;i<datas.size();i++){
            attaches.add(datas.get(i).getImgPath());
        }
        return attaches;
    }
    public int getMaxImages(){
        return maxImages;
    }
    public void setMaxImages(int maxImages){
        this.maxImages=maxImages;
    }
    public GridViewAddFeedbackAdapter(List<PicEntity> datas, boolean isNeedAdd, Context context){
        this.datas=datas;
        this.context = context;
        this.isNeedAdd=isNeedAdd;
        inflater=LayoutInflater.from(context);
    }


    /**
     * 除了实际显示的图片个数，最后实际的数量还要加1
     * 用于添加图标。
     */
    @Override
    public int getCount() {
        // Without the add tile the count is just the number of pictures, so datas must be non-null
        // in this mode.
        if(!isNeedAdd){
            return datas.size();
        }
        int count = 1;
        if (datas != null) {
            count += datas.size();
        }
        // Once the pictures alone reach maxImages, the add tile is dropped. With
        // maxImages 10, 9 pictures give 10 cells; 10 pictures also give 10 cells, with no add tile.
        if (count > maxImages) {
            return datas.size();
        }
        return count;
    }

    public void notifyDataSetChanged(List<PicEntity> newDatas) {
        this.datas = newDatas;
        notifyDataSetChanged();
    }

    /**
     * getItem and getItemId return fixed values; picture data is read through getDatas instead.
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_samrtsite_img_add, parent, false);
            holder = new ViewHolder(convertView);
            // 加载一个自定义类，用于偷摸记录复用值
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A position inside the list is a picture cell; any later position is the add tile in add
        // mode, or a hidden cell otherwise.
        if(datas!=null&&position<datas.size()) {
            holder.ivimage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Picks the load source from the path. An http or https URL is loaded as is; any other
            // path is read as a local file in add mode, and is otherwise prefixed with
            // AppConfig.IMAGE_FONT_URL. So a path of "a.jpg" with add mode off loads
            // IMAGE_FONT_URL + "a.jpg".
            if(datas.get(position).getImgPath().startsWith("http://") || datas.get(position).getImgPath().startsWith("https://")){
                Glide.with(context).load(datas.get(position).getImgPath()).priority(Priority.HIGH).into(holder.ivimage);
            }else if(isNeedAdd){
                File file = new File(datas.get(position).getImgPath());
                Glide.with(context).load(file).priority(Priority.HIGH).into(holder.ivimage);
            }else{
                Glide.with(context).load(AppConfig.IMAGE_FONT_URL+datas.get(position).getImgPath()).priority(Priority.HIGH).into(holder.ivimage);
            }
            if(isNeedAdd) {
                holder.btdel.setVisibility(View.VISIBLE);
                holder.btdel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datas.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }else{
                holder.btdel.setVisibility(View.GONE);
            }
        }else{
            // The add tile switches to FIT_XY and hides the delete button; visibility is set
            // explicitly in both branches because a recycled view may still carry state from a
            // picture cell.
            if(isNeedAdd) {
                Glide.with(context).load(R.drawable.image_add).priority(Priority.HIGH).centerCrop().into(holder.ivimage);
                holder.ivimage.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.btdel.setVisibility(View.GONE);
                holder.ivimage.setVisibility(View.VISIBLE);
            }else{
                holder.ivimage.setVisibility(View.GONE);
                holder.btdel.setVisibility(View.GONE);
            }
        }

        // 删除按钮不论什么情况均设置点击事件
        holder.btdel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickListener!=null){
                    mOnClickListener.delSingleImg(position);
                }
            }
        });

        return convertView;
    }

    // 声明一个接口
    public interface OnClickListener {
        void delSingleImg(int pos);
    }
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }


    /**
     * Holds the image and delete button found once per inflated cell; it is stored as the view's
     * tag so recycled cells skip the lookups.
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
