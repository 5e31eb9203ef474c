/*
 * Shows file attachments as RecyclerView rows with the attachment name, an action icon chosen by
 * the type string and, when the file flag is on, an archive line with the person from setFileUser
 * and the file's update time. Each row has two tap targets that forward the bound position to the
 * listener: the icon area calls setDeleteClick and the whole row calls onScanClick. setType,
 * setFileUser and setFile only change fields without notifying the adapter, so visible rows change
 * on their next bind.
 */
package com.ellelor.ssms.ui.adapter.approve;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.approve.bean.FileInfo;
import com.ellelor.ssms.ui.adapter.material.SlideStockMaterial;

import java.util.List;

public class OtherFilesAdapter extends RecyclerView.Adapter<OtherFilesAdapter.MyViewHolder> {
    private Context mContext;
    private List<FileInfo> mDatas;
    private LayoutInflater mInflater;
    private String mType;
    private String mFileUser;

    /**
     * A null listener makes both tap handlers do nothing.
     */
    public void setOnItemClick(IOnClickLisenter listener) {
        this.listener = listener;
    }

    public interface IOnClickLisenter {
        void setDeleteClick(int position);
        void onScanClick(int position);
    }

    private IOnClickLisenter listener;

    private SlideStockMaterial mScrollingMenu;
    private SlideStockMaterial mOpenMenu;
    private String currentUserId = "";

    /**
     * Leaves mType null, which selects the jump icon, and leaves mIsFile false, which hides the
     * archive line.
     */
    public OtherFilesAdapter(Context mContext, List<FileInfo> lst) {
        this.mContext = mContext;
        this.mDatas = lst;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public OtherFilesAdapter(Context mContext, List<FileInfo> lst,String type) {
        this.mContext = mContext;
        this.mDatas = lst;
        this.mInflater = LayoutInflater.from(mContext);
        this.mType = type;
    }

    /**
     * Defaults to false, so only the four-argument constructor or setFile turn on the archive
     * line.
     */
    private boolean mIsFile = false;
    public OtherFilesAdapter(Context mContext, List<FileInfo> lst,String type,boolean isFile) {
        this.mContext = mContext;
        this.mDatas = lst;
        this.mInflater = LayoutInflater.from(mContext);
        this.mType = type;
        this.mIsFile = isFile;
    }

    public List<FileInfo> getmDatas() {
        return mDatas;
    }

    /**
     * Stores the given reference and rebinds every row. A null list gives an empty list through
     * getItemCount.
     */
    public void setmDatas(List<FileInfo> list) {
        mDatas = list;
        notifyDataSetChanged();
    }
    /**
     * Does not rebind rows. Call setmDatas or a notify method after it to change icons already on
     * screen.
     */
    public void setType(String type) {
        this.mType = type;
    }

    public void setFileUser(String data) {
        this.mFileUser = data;
    }
    public void setFile(boolean file) {
        this.mIsFile = file;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_ssms_otherfile, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final FileInfo fileInfo = mDatas.get(position);

        holder.tvMaterialName.setText(fileInfo.getAttachName());
        TLog.log(" --------------->"+fileInfo.getAttachName());
        // The archive line is shown or hidden on every bind so that a recycled row matches the
        // current flag.
        if (mIsFile){
            holder.llFileInfo.setVisibility(View.VISIBLE);
            // If setFileUser was never called, string concatenation appends the text "null".
            holder.tvFileUser.setText("归档人："+mFileUser);
            // Keeps the first 16 characters of the update time. A shorter value throws
            // StringIndexOutOfBoundsException and null throws NullPointerException.
            holder.tvFileTime.setText(fileInfo.getUpdateTime().substring(0,16));
        }else {
            holder.llFileInfo.setVisibility(View.GONE);
        }

        // Type "0" shows the delete icon. Any other value, null included, shows the jump icon.
        if ("0".equals(mType)){
            holder.ivSelect.setBackgroundResource(R.drawable.approval_delete_icon);
        }else{
            holder.ivSelect.setBackgroundResource(R.drawable.jump_icon);
        }

        // The icon area and the row report separate events for the same position, captured as
        // final at bind time.
        holder.llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.setDeleteClick(position);
                }
            }
        });
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onScanClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvMaterialName;
        ImageView ivSelect;
        LinearLayout llSelect,llFileInfo;
        LinearLayout llItem;
        TextView tvFileUser;
        TextView tvFileTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvMaterialName = (TextView) itemView.findViewById(R.id.tvMaterialName);
            ivSelect = (ImageView) itemView.findViewById(R.id.ivSelect);
            llSelect= (LinearLayout) itemView.findViewById(R.id.llSelect);
            llItem= (LinearLayout) itemView.findViewById(R.id.llItem);
            llFileInfo = (LinearLayout) itemView.findViewById(R.id.llFileInfo);
            tvFileUser = (TextView) itemView.findViewById(R.id.tvFileUser);
            tvFileTime = (TextView) itemView.findViewById(R.id.tvFileTime);
        }
    }




}
