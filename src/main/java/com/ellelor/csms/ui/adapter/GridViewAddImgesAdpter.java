/*
 * Feeds a grid view with picture cells built from a list of path or URL strings, followed by one
 * trailing plus cell while adding is enabled and the limit is not reached. getCount decides how
 * many cells exist, and getView decides for each position whether the cell shows a picture or the
 * plus sign, reusing inflated views through ViewHolder. Deleting a picture first asks for
 * confirmation in a dialog. It then removes the entry from datas and, when they were given, the
 * matching entries of attachPics and arrayDatas, and refreshes the grid.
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
import com.ellelor.csms.model.entity.patroldetail.AttachPic;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description 添加图片九宫格
 *
 */
public class GridViewAddImgesAdpter extends BaseAdapter {
	
    private List<String> datas = new ArrayList<String>();
    /**
     * Caps the number of cells, including the plus cell; see getCount.
     */
    private int maxImages = 100;
    private Context context;
    private LayoutInflater inflater;
    /**
     * When false the grid is read-only, with no plus cell and no delete buttons.
     */
    private boolean isNeedAdd;
    
    /**
     * Optional companion list kept in step with datas on delete; it is indexed the same way as
     * datas.
     */
    private List<AttachPic> attachPics;
	/**
	 * Optional list of strings matched by file name and pruned when a picture is deleted.
	 */
	private List<String> arrayDatas;

    public GridViewAddImgesAdpter(List<String> datas, List<AttachPic> attachPics,List<String> arrayDatas,boolean isNeedAdd, Context context) {
        this.datas = datas;
        this.context = context;
        this.isNeedAdd = isNeedAdd;
        inflater = LayoutInflater.from(context);
		this.attachPics = attachPics;
		this.arrayDatas = arrayDatas;
    }

    /**
     * Leaves attachPics and arrayDatas null, so a delete only edits datas.
     */
    public GridViewAddImgesAdpter(List<String> datas, boolean isNeedAdd, Context context) {
        this.datas = datas;
        this.context = context;
        this.isNeedAdd = isNeedAdd;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list itself rather than a copy, so the delete button edits that same
     * list.
     */
    public void setDatas(List<String> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    public List<String> getDatas() {
        return this.datas;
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
        // Adds one cell for the plus sign. With maxImages 100 and 98 pictures, count is 99 and the
        // plus cell shows; with 99 pictures, count reaches 100, so only the 99 pictures are
        // returned.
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


    public void notifyDataSetChanged(List<String> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }




    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_published_grida, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Positions below datas.size() are pictures, and the one just past the end is the plus
        // cell.
        if (datas != null && position < datas.size()) {//显示图片
        	// Restores the layout's scale type, because a recycled view may last have been the
        	// plus cell, which switches it to FIT_XY.
        	holder.ivimage.setScaleType(holder.scaleType);
        	// Strings already starting with the server prefix are loaded as they are, with a
        	// default picture on error.
        	if(datas.get(position) != null && datas.get(position).startsWith(AppConfig.IMAGE_FONT_URL)){
        		Glide.with(context)
                .load(datas.get(position))
                .priority(Priority.HIGH)
                .error(R.drawable.ys_icon_picture_default)
                .into(holder.ivimage);
        	}else if(datas.get(position) != null && datas.get(position).length() > 0){
        		// Other non-empty strings are tried as a local file first; if no file exists, they
        		// are treated as server-relative and prefixed. A null or empty string starts no
        		// load.
        		File mFile = new File(datas.get(position));
        		if(mFile.exists()){
        			Glide.with(context)
                    .load(mFile)
                    .priority(Priority.HIGH)
                    .into(holder.ivimage);
        		}else{
        			Glide.with(context)
                    .load(AppConfig.IMAGE_FONT_URL+datas.get(position))
                    .error(R.drawable.ys_icon_picture_default)
                    .priority(Priority.HIGH)
                    .into(holder.ivimage);
        		}
        	}
            if (isNeedAdd) {
                holder.btdel.setVisibility(View.VISIBLE);
                // The listener keeps this bind's position; notifyDataSetChanged after a delete
                // rebinds every cell, so the kept positions match the shortened list again.
                holder.btdel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    	new NoMsgDialog(context, "确定删除该图片？", "", AppContext.mResource.getString(R.string.makesure), 
                    			AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
								@Override
								public void onClick() {
									/**
		        					 * 删除附件
		        					 */
		        					datas.remove(position);
		        					// Relies on attachPics having the same order as datas, so the
		        					// same index removes the matching attachment.
		        					if(attachPics != null && attachPics.size() > 0){
		        						// 删除集合中存在的图片
		        						if(arrayDatas != null && arrayDatas.size() > 0){
		        							// Takes the file name after the last slash, e.g.
		        							// "a/b/c.jpg" gives "c.jpg", and removes the first
		        							// arrayDatas entry that contains it.
		        							String path = attachPics.get(position).getAttachPath().substring(attachPics.get(position).getAttachPath().lastIndexOf("/") + 1);
		        							for(String p : arrayDatas){
		        								if(p.contains(path)){
		        									arrayDatas.remove(p);
		        									// Leaving the loop right after the removal matters,
		        									// because advancing a for-each over a list it just
		        									// modified throws ConcurrentModificationException
		        									// for lists such as ArrayList.
		        									break;
		        								}
		        							}
		        						}
		        						attachPics.remove(position);
		        					}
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
        	// Plus cell: the add icon stretched with FIT_XY and no delete button.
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

        return view;
    }

        public class ViewHolder {
            public final ImageView ivimage;
            public final Button btdel;
            public final View root;
            public final ImageView.ScaleType scaleType;

            public ViewHolder(View view) {
                this.ivimage = (ImageView) view.findViewById(R.id.iv_image);
                // Read once at inflation, before any plus-cell override, so it holds the layout's
                // own scale type.
                this.scaleType = this.ivimage.getScaleType();
                this.btdel = (Button) view.findViewById(R.id.bt_del);
                this.root = view;
            }
        }
    }
