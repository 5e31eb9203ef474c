/*
 * Lists attendance devices as rows of the item_more_check_devname layout, each with the device
 * name, a colored status badge and a selection check icon. The check icon mirrors the entity's
 * isSelected flag. Tapping the icon only reports the position to the registered listener, so the
 * icon changes once the data is updated and the row is bound again.
 */
package com.ellelor.ssms.ui.adapter.realname;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelor.ssms.R;
import com.ellelor.ssms.model.realname.bean.AttenceEntity;

import java.util.List;

/**
 * Recycyleview Adapter编写流程
 * 1.实现myViewHolder类
 * 2.实现Adapter类
 * 3.具体实现
 * 4.RecyclerView设置数据
 */
public class MoreCheckDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AttenceEntity> mDatas;
    private Context mContext;
    private final LayoutInflater mInflater;
    private IOnClickLisenter listener;
    private int mType;
    private static final int VIEW_HEAD = 0;

    /**
     * Replaces the list by reference and redraws all rows.
     */
    public void setmDatas(List<AttenceEntity> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public MoreCheckDeviceAdapter(Context context, List<AttenceEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas==null?0:mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = mInflater.inflate(R.layout.item_more_check_devname, parent, false);
        MyViewHolder holder = new MyViewHolder(item);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        AttenceEntity info = mDatas.get(position);
        MyViewHolder holder = (MyViewHolder) vh;
        holder.tvDevName.setText(info.getDeviceName());
        // Status "0" gets the orange stopped badge, "1" the blue normal badge, and any other
        // value, null included, the red fault badge. Each branch sets background, text color and
        // text together, so a recycled row never shows a mix of two states.
        if ("0".equals(info.getDeviceStatus())) {
            holder.tvDevstatus.setBackgroundResource(R.drawable.shape_tv_organe);
            holder.tvDevstatus.setTextColor(Color.parseColor("#F5A623"));
            holder.tvDevstatus.setText("停用");
        }else if ("1".equals(info.getDeviceStatus())){
            holder.tvDevstatus.setBackgroundResource(R.drawable.shape_tv_blue);
            holder.tvDevstatus.setTextColor(Color.parseColor("#00ADF8"));
            holder.tvDevstatus.setText("正常");
        }else {
            holder.tvDevstatus.setBackgroundResource(R.drawable.shape_tv_red);
            holder.tvDevstatus.setTextColor(Color.parseColor("#FB4B46"));
            holder.tvDevstatus.setText("故障");
        }
        // Both icon states are set explicitly so a recycled holder does not keep the previous
        // row's check mark.
        if(info.isSelected()) {
            holder.ivSelect.setImageResource(R.drawable.data_management_upload_sel_icon);
        } else {
            holder.ivSelect.setImageResource(R.drawable.data_management_upload_nor_icon);
        }
        // Only the check icon is clickable, not the whole row; the listener receives the position
        // captured at this bind.
        holder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.setOnItemClickLisenter(position);
                }
            }
        });
    }

    /**
     * Holds the name, status and selection views; the check icon's id in the layout is ivSelecte.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvDevName;
        TextView tvDevstatus;
        ImageView ivSelect;

        public MyViewHolder(View view) {
            super(view);
            tvDevName = view.findViewById(R.id.tvDevName);
            tvDevstatus = view.findViewById(R.id.tvDevstatus);
            ivSelect = view.findViewById(R.id.ivSelecte);
        }
    }

    /**
     * setOnItemClickLisenter receives the row position when that row's check icon is tapped.
     */
    public interface IOnClickLisenter{
        void setOnItemClickLisenter(int position);

        void setFeedbackClickLisenter(View view, int position);
    }

    public void setOnItemClickListener(IOnClickLisenter listener){
        this.listener = listener;
    }

    /**
     * Row 0 maps to VIEW_HEAD and each later row to its own position as its view type, while
     * onCreateViewHolder inflates the same layout whatever the type.
     */
    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case VIEW_HEAD: {
                return VIEW_HEAD;
            }
            default: {
                return position;
            }
        }
    }
}
