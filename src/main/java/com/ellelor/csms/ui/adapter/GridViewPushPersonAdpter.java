/*
 * Shows a grid of people, each cell with either a loaded avatar or a coloured badge holding the
 * last two characters of the name, plus a trailing add cell while isShowAdd is true. setInitDatas
 * copies the starting members into oldDatas as a snapshot. Later edits to datas, such as deletes
 * from the cell buttons, are compared with that snapshot by user id. getAddList returns ids
 * present now but not in the snapshot, and getDelList returns ids in the snapshot that are gone
 * now.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.patroldetail.CopyUser;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 
 * @description 添加人员九宫格
 *
 */
public class GridViewPushPersonAdpter extends BaseAdapter {
	
    private List<CopyUser> datas;
    /**
     * Snapshot of the starting members, filled only by setInitDatas and read by getAddList and
     * getDelList.
     */
    private List<CopyUser> oldDatas = new ArrayList<CopyUser>();
    /**
     * Rebuilt from scratch on each call to getAddList.
     */
    private List<String> addList = new ArrayList<String>();
    /**
     * Rebuilt from scratch on each call to getDelList.
     */
    private List<String> delList = new ArrayList<String>();
    private int maxImages = 100;
    private Context context;
    /**
     * Defaults to true, so the two-argument constructor gives an editable grid.
     */
    private boolean isShowAdd = true;
    private LayoutInflater inflater;
	public boolean isShowAdd() {
		return isShowAdd;
	}

    public GridViewPushPersonAdpter(List<CopyUser> datas, Context context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    
    public GridViewPushPersonAdpter(List<CopyUser> datas, Context context,boolean isShowAdd) {
    	this.isShowAdd = isShowAdd;
    	this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    /**
     * Appends to oldDatas without clearing it, so calling this twice merges both lists into the
     * snapshot; datas keeps the passed list itself, not the copy.
     */
    public void setInitDatas(List<CopyUser> datas){
    	for(CopyUser user : datas){
    		oldDatas.add(user);
    	}
        this.datas = datas;
        this.notifyDataSetChanged();
    }
    public void setDatas(List<CopyUser> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    public List<CopyUser> getDatas() {
        return this.datas;
    }
    
    /**
     * Current member ids in grid order.
     */
    public List<String> getUserList(){
    	List<String> list = new ArrayList<String>();
    	for(CopyUser pic : datas){
    		list.add(pic.getId());
    	}
    	return list;
    }
    /**
     * Example: snapshot ids [a, b] and current ids [b, c] give [c]. An id that appears twice in
     * datas and is absent from the snapshot is added twice.
     */
    public List<String> getAddList(){
    	addList = new ArrayList<String>();
    	List<String> newLists = new ArrayList<String>();
    	for(CopyUser pic : datas){
    		newLists.add(pic.getId());
    	}
    	List<String> oldlist = new ArrayList<String>();
    	for(CopyUser pic : oldDatas){
    		oldlist.add(pic.getId());
    	}
    	for(String id : newLists){
    		if(!oldlist.contains(id)){
    			addList.add(id);
    		}
    	}
    	return addList;
    }
    public List<String> getDelList(){
    	delList = new ArrayList<String>();
    	// With an empty snapshot nothing counts as deleted, and an empty list is returned.
    	if(oldDatas != null && oldDatas.size() != 0){
    		List<CopyUser> newLists = new ArrayList<CopyUser>();
        	newLists.addAll(datas);
        	List<CopyUser> oldlist = new ArrayList<CopyUser>();
        	oldlist.addAll(oldDatas);
        	// For each current member, collects the index of every snapshot entry with the same
        	// id; those entries are still members, and whatever is left after removing them was
        	// deleted.
        	List<Integer> equalsIds = new ArrayList<Integer>();
        	for(int i = 0; i< newLists.size(); i++){
        		String newId = newLists.get(i).getId();
        		for(int j = 0; j < oldlist.size(); j++){
        			String oldId = oldlist.get(j).getId();
        			if(StringUtils.equals(newId, oldId)){
        				equalsIds.add(j);
        			}
        		}
        	}
    	
	    	// 去重并升序，从后往前删除
	    	TreeSet<Integer> tempIds= new TreeSet<Integer>(equalsIds);
	    	ArrayList<Integer> uniqueIds = new ArrayList<Integer>(tempIds);
	    	for(int i = uniqueIds.size() -1; i>=0; i--){
	    		// intValue() selects remove(int) rather than remove(Object), which would search
	    		// the user list for an Integer. Going from the highest index down keeps the lower
	    		// indices pointing at the same entries. Example: snapshot [a, b, c] and current
	    		// [b, d] give indices {1}, leaving [a, c] as the result.
	    		oldlist.remove(uniqueIds.get(i).intValue());
	    	}
	    	for(int i = 0; i< oldlist.size(); i++){	
	    		delList.add(oldlist.get(i).getId());
	    	}
    	}
	    return delList;
    }
    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    @Override
    public int getCount() {
        if (!isShowAdd) {
            return datas.size();
        }else{
	        // The add cell is dropped once size + 1 reaches maxImages, e.g. at 99 people with the
	        // default of 100.
	        int count = datas == null ? 1 : datas.size() + 1;
	        if (count >= maxImages) {
	            return datas.size();
	        }
	        return count;
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    public void notifyDataSetChanged(List<CopyUser> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_headimg_grida, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (datas != null && position < datas.size()) {//显示图片
        	// A person cell hides the add icon, which a recycled add cell may have left visible.
        	holder.add_icon.setVisibility(View.GONE);
        	if(!StringUtils.isEmpty(datas.get(position).getImg())){
        		holder.ivimage.setVisibility(View.VISIBLE);
        		holder.nameHead.setVisibility(View.GONE);
        		// The avatar value is a server-relative path joined to the server prefix and
        		// loaded with Universal Image Loader.
        		ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + datas.get(position).getImg(),holder.ivimage);
        	}else{
        		holder.ivimage.setVisibility(View.GONE);
        		holder.nameHead.setVisibility(View.VISIBLE);
        		String name = datas.get(position).getUserName();
                String flagName = "";
                // Keeps the last two characters, e.g. a four-character name shows its final two; a
                // name of two or fewer characters is shown whole.
                if(name.length() > 2){
            		flagName = name.substring(name.length() - 2, name.length());
            	}else{
            		flagName = name;
            	}
        		holder.nameHead.setText(flagName);
                // mutate() gives this view its own drawable state, so recolouring one badge does
                // not recolour other views that share the background resource.
                GradientDrawable drawable1 = (GradientDrawable) holder.nameHead.getBackground().mutate();
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse;
                // an empty value falls back to a fixed default colour.
                if(!StringUtils.isEmpty(datas.get(position).getImgColur())){
                	drawable1.setColor(Color.parseColor(datas.get(position).getImgColur())/* 设置颜色*/);
                }else{
                	drawable1.setColor(Color.parseColor("#FD9426")/* 设置颜色*/);
                }
        	}
        	holder.person_name.setText(datas.get(position).getUserName());
            holder.btdel.setVisibility(View.VISIBLE);
            // Removes the person from datas, which is the list the caller passed in, and
            // refreshes, so the removal then shows in getUserList and getDelList.
            holder.btdel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    datas.remove(position);
                    notifyDataSetChanged();
                }
            });
            // In a read-only grid, the delete button shown above is hidden again.
            if(!isShowAdd){
            	holder.btdel.setVisibility(View.GONE);
            }
        } else {
        	if (isShowAdd) {//显示+
            	// Add cell: only the add icon and its label stay visible.
            	holder.add_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ys_icon_add_personnel));
                holder.ivimage.setVisibility(View.GONE);
                holder.btdel.setVisibility(View.GONE);
                holder.nameHead.setVisibility(View.GONE);
                holder.add_icon.setVisibility(View.VISIBLE);
                holder.person_name.setText("添加");
            }else{
            	holder.btdel.setVisibility(View.GONE);
            	holder.nameHead.setVisibility(View.GONE);
            	holder.add_icon.setVisibility(View.GONE);
            	holder.person_name.setText("");
            }
            
        }

        return view;
    }

        public class ViewHolder {
            public final ImageView ivimage;
            public final Button btdel;
            public final TextView nameHead;
            public final TextView person_name;
            public final View root;
            public final ImageView add_icon;
            public ViewHolder(View view) {
                this.ivimage = (ImageView) view.findViewById(R.id.iv_person_header);
                this.btdel = (Button) view.findViewById(R.id.bt_del);
                this.nameHead = (TextView) view.findViewById(R.id.tv_person_header);
                this.person_name = (TextView) view.findViewById(R.id.person_name);
                this.add_icon = (ImageView) view.findViewById(R.id.add_icon);
                this.root = view;
            }
        }
    }
