/*
 * Shows monitoring alarm notices from WorkRemindInfo records as RecyclerView rows with project,
 * alarm text, device and time. TranformAlarm turns the alarm type into display text before the raw
 * warning value is appended. A red point marks unread records. A tap anywhere on a row passes the
 * row's holder and position to the registered IOnClickLisenter.
 */
package com.ellelor.ssms.ui.adapter.monitor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.ssms.R;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;

import java.util.List;

public class MonitorAlarmAdapter extends RecyclerView.Adapter<MonitorAlarmAdapter.MyViewHolder> {

    private List<WorkRemindInfo> mDatas;
    private final LayoutInflater mInflater;

    private IOnClickLisenter listener;
    private Context mContext;
    private int noticeType;
    private TranformAlarm tranformAlarm;

    /**
     * The TranformAlarm singleton is fetched once here and reused for every bind.
     */
    public MonitorAlarmAdapter(Context mContext, List<WorkRemindInfo> data, int noticeType) {
        this.mContext = mContext;
        this.mDatas = data;
        this.mInflater = LayoutInflater.from(mContext);
        this.noticeType = noticeType;
        tranformAlarm = TranformAlarm.getInstance(mContext);
    }

    public List<WorkRemindInfo> getmDatas() {
        return mDatas;
    }

    /**
     * Stores the new list by reference and redraws all rows. A null list shows nothing.
     */
    public void setmDatas(List<WorkRemindInfo> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_monitor_alarm, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        WorkRemindInfo item = mDatas.get(position);

        holder.tvTitle.setText(item.getProjectName());
        // Joins the translated alarm type, two spaces, the label 报警值: and the raw warning content
        // into one line.
        holder.tvContent.setText(tranformAlarm.tranformWarnContent(item.getWarningType())+"  报警值:"+item.getWarningContent());
        holder.tvId.setText("设备:"+item.getDeviceName());
        holder.tvTime.setText(item.getWarningTime());

        // An empty status or "0" counts as unread. The emptiness check runs first, so equals is
        // reached only for a non-empty status, and any other value hides the red point.
        if (StringUtils.isEmpty(item.getReadStatus()) || item.getReadStatus().equals("0")) {//未读
            holder.red_point.setVisibility(View.VISIBLE);
        } else {
            holder.red_point.setVisibility(View.GONE);
        }

        // The whole item view is the click target. Passing the holder lets the callback reach this
        // row's views directly.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.setOnClickLisenter(holder,position);
                }
            }
        });
    }

    /**
     * Caches the row's text views, including the red point, once per inflated layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;//标题
        TextView tvTime;//时间
        TextView tvContent;//内容
        TextView tvId;//设备id
        TextView red_point;//已读未读

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_notice_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_notice_time);
            tvContent = (TextView) itemView.findViewById(R.id.tv_notice_content);
            red_point = (TextView) itemView.findViewById(R.id.red_point);
            tvId = (TextView) itemView.findViewById(R.id.tv_device_id);
        }
    }

    public interface IOnClickLisenter {
        void setOnClickLisenter(MyViewHolder holder,int pos);
    }

    /**
     * Only one listener is kept, and a null listener makes taps do nothing.
     */
    public void setOnItemClickListener(IOnClickLisenter onClickListener) {
        this.listener = onClickListener;
    }
}
