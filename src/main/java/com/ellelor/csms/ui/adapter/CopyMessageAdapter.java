package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;

import java.util.List;

/**
 * Shows one row per WorkRemindInfo. Each row is laid out either as a notification or as a result,
 * chosen by notifyType.
 */
public class CopyMessageAdapter extends RecyclerView.Adapter<CopyMessageAdapter.MyViewHolder> {
    private List<WorkRemindInfo> mDatas;
    private final LayoutInflater mInflater;
    private Context mContext;
    private IOnClickLisenter listener;

    public CopyMessageAdapter(Context mContext, List<WorkRemindInfo> mDatas) {
        this.mContext= mContext;
        this.mDatas= mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    public List<WorkRemindInfo> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the list reference rather than copying its contents, then redraws every row.
     * Passing null gives an empty list.
     */
    public void setmDatas(List<WorkRemindInfo> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas== null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_copy_message, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        WorkRemindInfo mRemind = mDatas.get(position);
        SelectEntity entity = new SelectEntity();
        entity.setId(mRemind.getAcceptanceTypeId());
        entity.setBackgroundColor(mRemind.getAcceptanceTypeColor());
        // Only "1" selects the notification layout; any other value selects the result layout.
        // Both branches set the visibility of every toggled view because holders are recycled
        // between rows.
        if (mRemind.getNotifyType().equals("1")){
            entity.setName(mRemind.getAcceptanceTypeName()+"通知");
            CommonUtil.getInstance().setPPsType(entity, holder.tvType);
            holder.tvContent.setText("检查标题："+mRemind.getAcceptanceTitle());
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.accept_type.setVisibility(View.GONE);
            holder.tv_check_date.setVisibility(View.GONE);
        }else {
            entity.setName(mRemind.getAcceptanceTypeName()+"结果");
            CommonUtil.getInstance().setPPsType(entity, holder.tvType);
            holder.accept_type.setText(mRemind.getAcceptanceTitle());
            holder.tv_check_date.setText(DateUtils.getInstance().messageShowDate(mRemind.getCheckBeginTime()));
            holder.tvContent.setVisibility(View.GONE);
            holder.accept_type.setVisibility(View.VISIBLE);
            holder.tv_check_date.setVisibility(View.VISIBLE);
        }
        // Only an explicit "0" shows the unread dot. Null, empty or any other value hides it.
        if (!StringUtils.isEmpty(mRemind.getReadStatus()) && mRemind.getReadStatus().equals("0")) {
            holder.red_point.setVisibility(View.VISIBLE);
        }else {
            holder.red_point.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(mRemind.getProjectNameTree());
        if (!StringUtils.isEmpty(mRemind.getCreateTime())) {
            // Keeps the text before the first space, so "yyyy-MM-dd HH:mm:ss" shows as
            // "yyyy-MM-dd". A value without a space is shown whole.
            String[] time = mRemind.getCreateTime().split(" ");
            holder.tvTime.setText(time[0]);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until setOnItemClickListener is called.
                if (listener != null){
                    listener.setOnClickLisenter(holder,position);
                }
            }
        });
    }


    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    public  class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvType;
        TextView tvTitle;
        TextView tvTime;
        ImageView ivImg;
        TextView tvNum;
        TextView tvContent, accept_type, red_point,tv_check_date;

        public MyViewHolder(View view) {
            super(view);
            tvType = (TextView) view.findViewById(R.id.tvPatrolType);
            tvTitle = (TextView) view.findViewById(R.id.tv_copy_message_title);
            tvTime = (TextView) view.findViewById(R.id.tv_copy_message_time);
            tvContent = (TextView) view.findViewById(R.id.tv_copy_message_content);
            accept_type = (TextView) view.findViewById(R.id.accept_type);
            tv_check_date = (TextView) view.findViewById(R.id.tv_check_date);
            red_point = (TextView) view.findViewById(R.id.tv_copy_number);
        }
    }

    public  interface IOnClickLisenter{

        void setOnClickLisenter(MyViewHolder holder, int position);

    }

}
