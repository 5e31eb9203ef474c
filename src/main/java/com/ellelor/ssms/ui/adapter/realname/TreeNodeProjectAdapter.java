/*
 * Binds a list of tree Element records to project rows inflated from item_tree_node_project. Each
 * row shows the name, location and photo, plus the first ten characters of the start-build time.
 * The list is held by reference and replaced through setmDatas, which redraws every row;
 * getItemCount treats a null list as empty. A listener registered with setOnItemClickListener
 * receives the bound position when a row's llItem is tapped.
 */
package com.ellelor.ssms.ui.adapter.realname;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellelor.basepulgin.customtree.Element;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.CircleImageView;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.ssms.R;

import java.util.List;

public class TreeNodeProjectAdapter extends RecyclerView.Adapter<TreeNodeProjectAdapter.MyViewHolder> {

    private Context mContext;
    private List<Element> mDatas;
    private final LayoutInflater mInflater;
    private IOnClickLisenter listener;
    private String currentUserId = "";
    private int noticeType;

    public TreeNodeProjectAdapter(Context context, List<Element> list, int type) {
        mContext = context;
        mDatas = list;
        mInflater = LayoutInflater.from(mContext);
        noticeType = type;
    }

    public List<Element> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<Element> mDatas) {
        this.mDatas = mDatas;
        // Replacing the reference and calling notifyDataSetChanged redraws every row, so callers
        // that change the list obtained from getmDatas must notify the adapter themselves.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_tree_node_project, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Element treeNode = mDatas.get(position);
        // Each bind builds a new Gson and serializes the whole element to JSON only to log it.
        TLog.log("treeNode2 -->" + new Gson().toJson(treeNode));
        holder.tvProjectName.setText(treeNode.getContentText());
        if(treeNode.getPhotoPath() != null && treeNode.getPhotoPath().length() >0){
            // Absolute http or https URLs are loaded as given. Any other non-empty path is treated as
            // relative and prefixed with AppConfig.IMAGE_FONT_URL.
            if (treeNode.getPhotoPath().startsWith("http://") || treeNode.getPhotoPath().startsWith("https://")) {
                ImageLoader.getInstance().displayImage(treeNode.getPhotoPath(), holder.ivProject);
            } else {
                ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + treeNode.getPhotoPath(), holder.ivProject);
            }
        } else {
            // A null URI is still passed to ImageLoader, so a recycled holder does not keep the
            // previous row's picture; what appears then depends on the loader's configuration.
            ImageLoader.getInstance().displayImage(null, holder.ivProject);
        }
        holder.tvNum.setText(treeNode.getLocation());
        // 时间
        if(treeNode.getStartBuildTime() != null && treeNode.getStartBuildTime().length() >0){
            // Keeps the first ten characters, so a value shaped like "YYYY-MM-DD hh:mm:ss" shows
            // as "YYYY-MM-DD"; a non-empty value must hold at least ten characters.
            holder.tvTime.setText(treeNode.getStartBuildTime().substring(0, 10));
        } else {
            // Cleared explicitly so a recycled holder does not show the previous row's date.
            holder.tvTime.setText("");
        }

        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // The position passed is the one captured when this row was bound.
                    listener.setOnClickLisenter(position);
                }
            }
        });
    }

    /**
     * 自定义ViewHolder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvProjectName;
        TextView tvPoint;
        TextView tvNum;
        CircleImageView ivProject;

        LinearLayout llItem;
        TextView menuEdit;
        TextView menuDel;
        TextView tvTime;
        TextView tvStatus;
        LinearLayout llMenu;

        /**
         * Only six of the declared views are looked up; tvPoint, menuEdit, menuDel and llMenu stay
         * null in this holder.
         */
        public MyViewHolder(View view) {
            super(view);
            tvProjectName = (TextView) view.findViewById(R.id.tvProjectName);
            tvNum = (TextView) view.findViewById(R.id.tvNum);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            // The field is named ivProject, but it is found by the id ivHeader in the row layout.
            ivProject = (CircleImageView) view.findViewById(R.id.ivHeader);
            llItem = (LinearLayout) view.findViewById(R.id.llItem);
        }
    }

    /**
     * Of these callbacks, this adapter invokes only setOnClickLisenter; the three menu methods are
     * never called here.
     */
    public interface IOnClickLisenter{
        void setOnClickLisenter(int position);
        void onMenuClick(int position, boolean isShow);
        void onMenuEditClick(int position, boolean isShow);
        void onMenuDelClick(int position, boolean isShow);
    }

    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }
}
