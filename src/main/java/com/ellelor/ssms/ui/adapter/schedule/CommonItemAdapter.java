/*
 * Lists schedule tasks in one of two row layouts, chosen by the type passed to the constructor.
 * Type 1 shows each task's sequence code, name and completion percentage; any other type shows its
 * start and end times. noticeType is read both when inflating in onCreateViewHolder and inside the
 * inner ViewHolder, which looks up and fills only the views that layout carries, so the two checks
 * must stay in step. Binding is delegated to ViewHolder.bindHolder, and taps on llItem report the
 * position to the registered listener.
 */
package com.ellelor.ssms.ui.adapter.schedule;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.ssms.R;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;

import java.util.List;

public class CommonItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ScheduleEntity> mDatas;
    private final LayoutInflater mInflater;
    private IOnClickLisenter listener;
    /**
     * The value 1 selects the completion layout; any other value selects the start/end layout.
     */
    private int noticeType;

    public CommonItemAdapter(Context context, List<ScheduleEntity> list, int type) {
        mContext = context;
        mDatas = list;
        mInflater = LayoutInflater.from(mContext);
        noticeType = type;
    }

    public List<ScheduleEntity> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<ScheduleEntity> mDatas) {
        this.mDatas = mDatas;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (noticeType == 1) {

            View view = mInflater.inflate(R.layout.item_common_report_same_second, parent, false);
            return new ViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_common_report_next_second, parent, false);
            return new ViewHolder(view);

        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ScheduleEntity reportEntity = mDatas.get(position);
        viewHolder.bindHolder(reportEntity);
        // The click handler is attached only if a listener is already set when the row binds. Rows
        // bound before setOnItemClickListener is called get no handler until they are bound again.
        if (listener != null) {
            viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setOnClickLisenter(position);
                }
            });
        }

    }


    /**
     * Declared as a non-static inner class so it can read the adapter's noticeType.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSeq;//序号
        TextView tvTaskName;//任务名称
        TextView tvStart;//开始
        TextView tvEnd;//截止
        TextView tvFinish;//完成
        LinearLayout llItem;

        public ViewHolder(View view) {
            super(view);
            llItem = (LinearLayout) view.findViewById(R.id.llItem);
            tvSeq = (TextView) view.findViewById(R.id.tvSeq);
            tvTaskName = (TextView) view.findViewById(R.id.tvTask);
            // Only the views present in the chosen layout are looked up. The others remain null,
            // and bindHolder never touches them because it branches on the same noticeType.
            if (noticeType == 1) {
                tvFinish = (TextView) view.findViewById(R.id.tvFinish);
            } else {
                tvStart = (TextView) view.findViewById(R.id.tvStart);
                tvEnd = (TextView) view.findViewById(R.id.tvEnd);
            }
        }

        public void bindHolder(ScheduleEntity reportEntity) {
            tvSeq.setText(reportEntity.getScheduleCode());
            tvTaskName.setText(reportEntity.getScheduleName());
            if (noticeType == 1) {
                // Every branch sets the colour of all three views, so a recycled row never keeps
                // the grey or red of its previous task.
                if (reportEntity.getExecuteSchedule() != null && reportEntity.getExecuteSchedule().length() > 0) {
                    // The progress is compared as an exact string: "100" shows 完成 in grey and "45"
                    // shows 45% in red. A value such as "100.0" counts as incomplete.
                    if (reportEntity.getExecuteSchedule().equals("100")) {
                        tvFinish.setText("完成");
                        tvFinish.setTextColor(Color.parseColor("#999999"));
                        tvSeq.setTextColor(Color.parseColor("#999999"));
                        tvTaskName.setTextColor(Color.parseColor("#999999"));
                    } else {
                        tvFinish.setTextColor(Color.parseColor("#F0403D"));
                        tvFinish.setText(reportEntity.getExecuteSchedule() + "%");
                        tvSeq.setTextColor(Color.parseColor("#F0403D"));
                        tvTaskName.setTextColor(Color.parseColor("#F0403D"));
                    }
                } else {
                    // A null or empty progress is shown as 0% and styled as incomplete.
                    tvFinish.setTextColor(Color.parseColor("#F0403D"));
                    tvSeq.setTextColor(Color.parseColor("#F0403D"));
                    tvTaskName.setTextColor(Color.parseColor("#F0403D"));
                    tvFinish.setText("0%");
                }
            } else {
                // Start and end times are displayed as the strings arrive, without formatting.
                tvStart.setText(reportEntity.getScheduleBeginTime());
                tvEnd.setText(reportEntity.getScheduleEndTime());
            }
        }
    }


    public interface IOnClickLisenter {
        void setOnClickLisenter(int position);
    }

    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }
}
