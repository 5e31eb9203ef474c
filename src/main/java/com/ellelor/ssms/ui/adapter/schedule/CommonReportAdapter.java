/*
 * Binds daily work report entries to item_common_report rows that show the project name, a period
 * label and an unread marker. The constructor's type picks the period format: 1 gives a week
 * number and 2 a month, while other values set none of the period texts. Rows are replaced through
 * setmDatas with a full refresh, and a null list counts as empty. A tap anywhere on a row passes
 * the holder and its bound position to the registered listener.
 */
package com.ellelor.ssms.ui.adapter.schedule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.schedule.bean.CommonReportEntity;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;

import java.util.List;

/**
 * Description：日常工作报
 */
public class CommonReportAdapter extends RecyclerView.Adapter<CommonReportAdapter.MyViewHolder> {
    private Context mContext;
    private List<CommonReportEntity> mDatas;
    private final LayoutInflater mInflater;
    private TranformAlarm tranformAlarm;
    private IOnClickLisenter listener;
    /**
     * 1 selects weekly labels and 2 selects monthly labels in onBindViewHolder.
     */
    private int noticeType;

    public CommonReportAdapter(Context context, List<CommonReportEntity> list, int type) {
        mContext = context;
        mDatas = list;
        mInflater = LayoutInflater.from(mContext);
        noticeType = type;
        tranformAlarm = TranformAlarm.getInstance(context);
    }

    public List<CommonReportEntity> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<CommonReportEntity> mDatas) {
        this.mDatas = mDatas;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_common_report, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        CommonReportEntity reportEntity = mDatas.get(position);
        holder.tvProjectName.setText(reportEntity.getProjectName());
        if (noticeType == 1) {
            holder.tvStart.setText("开始:" + reportEntity.getReportBeginTime());
            holder.tvEnd.setText("完成:" + reportEntity.getReportEndTime());
            // A report week of 3 renders as 第3周.
            holder.tvDays.setText("第" + reportEntity.getReportWeek() + "周");
        } else if (noticeType == 2) {
            holder.tvStart.setText("开始:" + reportEntity.getReportBeginTime());
            holder.tvEnd.setText("完成:" + reportEntity.getReportEndTime());
            // A report month of 5 renders as 5月.
            holder.tvDays.setText(reportEntity.getReportMonth() + "月");
        }
        // A null, empty or "0" readStatus shows the red point, and any other value such as "1"
        // hides it. isEmpty is checked first, so equals is never called on null.
        if (StringUtils.isEmpty(reportEntity.getReadStatus()) || reportEntity.getReadStatus().equals("0")) {
            holder.red_point.setVisibility(View.VISIBLE);
        } else {
            // GONE is set explicitly so a recycled row from an unread entry does not keep its
            // marker.
            holder.red_point.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at tap time, so it can be registered after rows are
                // already bound.
                if (listener != null) {
                    listener.setOnClickLisenter(holder, position);
                }
            }
        });

    }

    /**
     * 自定义ViewHolder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvProjectName;
        TextView tvStart;//开始
        TextView tvEnd;//截止
        TextView tvDays;
        TextView red_point;

        public MyViewHolder(View view) {
            super(view);
            tvProjectName = (TextView) view.findViewById(R.id.tvProjectName);
            tvStart = (TextView) view.findViewById(R.id.tvStart);
            tvEnd = (TextView) view.findViewById(R.id.tvEnd);
            red_point = (TextView) view.findViewById(R.id.red_point);
            // tvDays is bound to the view with id tvTIme, which carries the week or month label.
            tvDays = (TextView) view.findViewById(R.id.tvTIme);

        }
    }


    public interface IOnClickLisenter {
        void setOnClickLisenter(MyViewHolder holder, int position);
    }

    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }
}
