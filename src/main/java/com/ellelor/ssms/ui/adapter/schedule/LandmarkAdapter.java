/*
 * Shows ScheduleEntity items as RecyclerView rows built from the item_landmark layout, one row per
 * list entry. onBindViewHolder writes the project name, the title and name joined by ">", and the
 * begin and end times with fixed labels. It also sets a status badge and forwards row taps to the
 * IOnClickLisenter registered through setOnItemClickListener. setmDatas swaps the list and
 * refreshes all rows.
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

public class LandmarkAdapter extends RecyclerView.Adapter<LandmarkAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Backing list; it may be null, in which case getItemCount reports zero rows.
     */
    private List<ScheduleEntity> mDatas;
    private final LayoutInflater mInflater;
    private int noticeType;
    private TranformAlarm tranformAlarm;

    public LandmarkAdapter(Context mContext, List<ScheduleEntity> mDatas,int noticeType) {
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
     * Replaces the list reference and redraws every row; the adapter keeps using the caller's list
     * object.
     */
    public void setmDatas(List<ScheduleEntity> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_landmark, parent,
                false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }



    @Override
    public void onBindViewHolder(final LandmarkAdapter.MyViewHolder holder, final int position) {
        ScheduleEntity scheduleEntity = mDatas.get(position);

        holder.tvProjectName.setText(scheduleEntity.getProjectName());
        // With title "A" and name "B" the line reads "A>B".
        holder.tvTaskName.setText(scheduleEntity.getScheduleTitle()+">"+scheduleEntity.getScheduleName());
        holder.tvStart.setText("开始:"+scheduleEntity.getScheduleBeginTime());
        holder.tvEnd.setText("完成:"+scheduleEntity.getScheduleEndTime());
        // Only a detail status of exactly "0" gives the blue unfinished badge; any other value,
        // including null, gives the orange finished badge.
        if("0".equals(scheduleEntity.getScheduleDetailStatus())){
            holder.tvTime.setText("未办结");
            holder.tvTime.setTextColor(Color.parseColor("#00ADF8"));
            holder.tvTime.setBackgroundResource(R.drawable.shape_stauts_blue_bg);
        }else{
            holder.tvTime.setText("已办结");
            holder.tvTime.setTextColor(Color.parseColor("#F5A623"));
            holder.tvTime.setBackgroundResource(R.drawable.shape_stauts_orange_bg);
        }




        // A new listener is attached on each bind so that it carries this holder and the position
        // it was bound at; taps do nothing until a listener is set.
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
     * Looks up the row's text views once per inflated layout so that each bind reuses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvProjectName,tvStart,tvEnd,tvTime,tvFront,tvTaskName;

        public MyViewHolder(View view) {
            super(view);
            tvProjectName= (TextView) view.findViewById(R.id.tvProjectName);
            tvStart= (TextView) view.findViewById(R.id.tvStart);
            tvEnd= (TextView) view.findViewById(R.id.tvEnd);
            tvTime= (TextView) view.findViewById(R.id.tvTIme);
            tvTaskName=(TextView)view.findViewById(R.id.tvTaskName);
        }
    }
    private IOnClickLisenter listener;
    public void setOnItemClickListener(IOnClickLisenter listener){
        this.listener=listener;
    }

    /**
     * Callback for a tapped row, given the bound holder and its position.
     */
    public interface IOnClickLisenter{
        void setOnClickLisenter(MyViewHolder holder, int position);
    }
}
