/*
 * Binds schedule entities to plan-review rows in a RecyclerView, showing each entity's title,
 * planned period, submit time, a plan-type tag and an audit-status badge. The constructor stores
 * the list and a noticeType mode, and setmDatas swaps the list and redraws. onBindViewHolder
 * chooses the badge text, colour and drawable from noticeType together with the entity's status
 * strings. Row taps go to a listener registered through setOnItemClickListener, and that field is
 * read only when a tap happens.
 */
package com.ellelor.ssms.ui.adapter.schedule;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellelor.ssms.R;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;

import java.util.List;

public class RealScheduleAdapter extends RecyclerView.Adapter<RealScheduleAdapter.MyViewHolder> {
    private List<ScheduleEntity> mDatas;
    private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Badge mode: 0 and 1 each use their own status mapping, and 2 hides the badge.
     */
    private int noticeType;
    private IOnClickLisenter listener;

    public RealScheduleAdapter(Context mContext, List<ScheduleEntity> mDatas, int noticeType) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mInflater = LayoutInflater.from(mContext);
        this.noticeType = noticeType;
        tranformAlarm = TranformAlarm.getInstance(mContext);
    }

    public List<ScheduleEntity> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the whole list and rebinds every row; null is accepted because getItemCount treats
     * it as zero items.
     */
    public void setmDatas(List<ScheduleEntity> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    private TranformAlarm tranformAlarm;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_planaudit, parent, false);

        MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ScheduleEntity entity = mDatas.get(position);

        holder.tvProjectName.setText(entity.getScheduleTitle());
        // tvStart carries both begin and end times joined by "~", so tvEnd is set to an empty
        // string for every row.
        holder.tvStart.setText("计划时间:" + entity.getScheduleBeginTime() + "~" + entity.getScheduleEndTime());
        holder.tvEnd.setText("");
        holder.tvTaskName.setText("提交时间:" + entity.getUpdateTime());

        // Visibility is reset on every bind because holders are recycled, and a row hidden in mode
        // 1 would otherwise stay hidden when reused.
        if(noticeType==2){
            holder.tvAduit.setVisibility(View.GONE);
        }else{
            holder.tvAduit.setVisibility(View.VISIBLE);
        }

        // The type name must be non-null for these equals calls; a name matching none of the three
        // leaves tvPlan with the text and background it last had.
        if (entity.getScheduleTypeName().equals("周计划")) {
            holder.tvPlan.setText("周计划");
            holder.tvPlan.setBackgroundResource(R.drawable.shape_tag_orange);
        } else if (entity.getScheduleTypeName().equals("月计划")) {
            holder.tvPlan.setText("月计划");
            holder.tvPlan.setBackgroundResource(R.drawable.shape_tag_green);
        } else if (entity.getScheduleTypeName().equals("总计划")) {
            holder.tvPlan.setText("总计划");
            holder.tvPlan.setBackgroundResource(R.drawable.shape_status_tag);
        }

        if(noticeType==0) {

            // In mode 0, schedule audit status "3" or "4" always shows 已完成. Otherwise auditStatus
            // decides: "0" gives 待审核, and any other value, null included, gives 已完成. Example:
            // scheduleAuditStatus "1" with auditStatus "0" yields 待审核.
            if("3".equals(entity.getScheduleAuditStatus())||"4".equals(entity.getScheduleAuditStatus())){
                holder.tvAduit.setText("已完成");
                holder.tvAduit.setTextColor(Color.parseColor("#06B957"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_status_green_bg);
            }else {
                if ("0".equals(entity.getAuditStatus())) {
                    holder.tvAduit.setText("待审核");
                    holder.tvAduit.setTextColor(Color.parseColor("#00ADF8"));
                    holder.tvAduit.setBackgroundResource(R.drawable.shape_stauts_blue_bg);
                } else {
                    holder.tvAduit.setText("已完成");
                    holder.tvAduit.setTextColor(Color.parseColor("#06B957"));
                    holder.tvAduit.setBackgroundResource(R.drawable.shape_status_green_bg);
                }
            }
        }else if(noticeType==1){

            // Mode 1 maps "1" and "2" to the two pending levels, "3" to 审核不通过 and "4" to 审核通过.
            // Comparing from the literal lets a null status fall through without an exception.
            if("1".equals(entity.getScheduleAuditStatus())){
                holder.tvAduit.setText("一级待审核");
                holder.tvAduit.setTextColor(Color.parseColor("#00ADF8"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_stauts_blue_bg);
            }else if("2".equals(entity.getScheduleAuditStatus())){
                holder.tvAduit.setText("二级待审核");
                holder.tvAduit.setTextColor(Color.parseColor("#00ADF8"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_stauts_blue_bg);
            }else if("3".equals(entity.getScheduleAuditStatus())){
                holder.tvAduit.setText("审核不通过");
                holder.tvAduit.setTextColor(Color.parseColor("#F0403D"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_status_red_bg);
            }else if("4".equals(entity.getScheduleAuditStatus())){
                holder.tvAduit.setText("审核通过");
                holder.tvAduit.setTextColor(Color.parseColor("#06B957"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_status_green_bg);
            }else{
                // Any other status, null included, hides the badge; the visibility reset above
                // shows it again on the next bind.
                holder.tvAduit.setVisibility(View.GONE);
            }
        }

        // A listener set after binding still receives clicks, and the position passed is the one
        // captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.setOnClickLisenter(holder, position);
                }

            }
        });

    }

    /**
     * Looks up the row's text views once per inflated view; tvTime comes from the id tvTIme and is
     * not written during binding.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvProjectName;
        TextView tvStart;
        TextView tvEnd;
        TextView tvTime;
        TextView tvTaskName;
        TextView tvAduit;
        TextView tvPlan;

        public MyViewHolder(View view) {
            super(view);
            tvProjectName = (TextView) view.findViewById(R.id.tvProjectName);
            tvStart = (TextView) view.findViewById(R.id.tvStart);
            tvEnd = (TextView) view.findViewById(R.id.tvEnd);
            tvTime = (TextView) view.findViewById(R.id.tvTIme);
            tvTaskName = (TextView) view.findViewById(R.id.tvTaskName);
            tvAduit = (TextView) view.findViewById(R.id.tvAduit);
            tvPlan = (TextView) view.findViewById(R.id.tvPlan);
        }

    }

    public void setOnItemClickListener(IOnClickLisenter itemOnClickListener) {
        this.listener = itemOnClickListener;
    }

    public interface IOnClickLisenter {
        void setOnClickLisenter(MyViewHolder viewHolder, int position);
    }
}
