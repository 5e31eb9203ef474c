/*
 * Shows the pictures of a scene as a grid of AttachPic entries, with a trailing plus cell while
 * adding is enabled and the count stays below maxImages, which defaults to 10 here. getView loads
 * each attach path either as a web address or as a local file, and reuses inflated cells through
 * ViewHolder. Delete taps are reported by position to the OnClickListener set through
 * setOnClickListener, and the owner removes the entry and refreshes the grid.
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

public class GridViewSceneAdapter extends BaseAdapter {
	
    private List<AttachPic> datas = new ArrayList<AttachPic>();
    /**
     * Counts the plus cell as well, so the plus cell only has room while there are at most 8
     * pictures; see getCount.
     */
    private int maxImages = 10;
    private Context context;
    private LayoutInflater inflater;
    private boolean isNeedAdd;

    public GridViewSceneAdapter(List<AttachPic> datas, boolean isNeedAdd, Context context) {
        this.datas = datas;
        this.context = context;
        this.isNeedAdd = isNeedAdd;
        inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<AttachPic> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }
    
    /**
     * Changes no cells until notifyDataSetChanged is called.
     */
    public void setIsNeedAdd(boolean isNeedAdd) {
        this.isNeedAdd = isNeedAdd;
    }
    
    public boolean getIsNeedAdd(){
    	return this.isNeedAdd;
    }

    public List<AttachPic> getDatas() {
        return this.datas;
    }
    
    /**
     * Builds a new list of attach paths in grid order; editing it leaves datas untouched.
     */
    public List<String> getAttachDatas(){
    	List<String> list = new ArrayList<String>();
    	for(int i = 0; i < datas.size(); i++){
    		list.add(datas.get(i).getAttachPath());
    	}
    	return list;
    }

    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    @Override
    public int getCount() {
        if (!isNeedAdd) {
            return datas.size();
        }
        // With the default limit, 8 pictures give count 9, so there are 9 cells including the plus
        // cell; 9 pictures give count 10, which reaches the limit, so only the 9 pictures are
        // shown.
        int count = datas == null ? 1 : datas.size() + 1;
        if (count >= maxImages) {
            return datas.size();
        }
        return count;

    }


    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    /**
     * Same as setDatas: stores the reference and refreshes.
     */
    public void notifyDataSetChanged(List<AttachPic> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    //调此方法获取Button的点击事件
    public void setOnClickListener(OnClickListener listener){
        this.mOnClickListener=listener;
    }

    /**
     * Implemented by the owning screen to react to a delete tap at a given position.
     */
    public interface OnClickListener{
        //点击某个Button的接口回调
        void delSingleImg(int position);
    }

    private OnClickListener mOnClickListener;


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_samrtsite_img_add, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (datas != null && position < datas.size()) {//显示图片
            // Restores the scale type captured at inflation, since a recycled plus cell leaves
            // FIT_XY behind.
            holder.ivimage.setScaleType(holder.defaultScaleType);
        	if(datas.get(position).getAttachPath().startsWith("http://") || datas.get(position).getAttachPath().startsWith("https://")){
        		Glide.with(context)
                .load(datas.get(position).getAttachPath())
                .priority(Priority.HIGH)
                .into(holder.ivimage);
        	}else{
        		File mFile = new File(datas.get(position).getAttachPath());
        		Glide.with(context)
                .load(mFile)
                .priority(Priority.HIGH)
                .into(holder.ivimage);
        	}
            if (isNeedAdd) {
                holder.btdel.setVisibility(View.VISIBLE);
                holder.btdel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        datas.remove(position);
                        notifyDataSetChanged();
                    }
                });
            } else {
                holder.btdel.setVisibility(View.GONE);
            }
        } else {
        	// Plus cell: the add icon stretched to fill the cell, without a delete button.
        	if (isNeedAdd) {//显示+
                Glide.with(context)
                    .load(R.drawable.image_add)
                    .priority(Priority.HIGH)
                    .centerCrop()
                    .into(holder.ivimage);
                holder.ivimage.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.btdel.setVisibility(View.GONE);
                holder.ivimage.setVisibility(View.VISIBLE);
            }else{
            	holder.ivimage.setVisibility(View.GONE);	
            	holder.btdel.setVisibility(View.GONE);
            }
            
        }

        holder.btdel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //通知到activity，说某某Button被点击了
            	if(mOnClickListener != null){
            		// This listener is set on every cell after the branches above, so each delete
            		// tap arrives here with the position bound in this call. The adapter removes
            		// nothing itself, and without a registered listener the tap does nothing.
            		mOnClickListener.delSingleImg(position);
            	}
            }
        });

        return view;
    }

        public class ViewHolder {
            public final ImageView ivimage;
            public final Button btdel;
            public final View root;
            public final ImageView.ScaleType defaultScaleType;

            public ViewHolder(View view) {
                this.ivimage = (ImageView) view.findViewById(R.id.iv_image);
                // Read before any FIT_XY override, so it is the layout's own scale type.
                this.defaultScaleType = this.ivimage.getScaleType();
                this.btdel = (Button) view.findViewById(R.id.bt_del);
                this.root = view;
            }
        }
    }
