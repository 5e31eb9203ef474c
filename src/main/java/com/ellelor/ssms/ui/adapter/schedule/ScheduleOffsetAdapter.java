/*
 * Shows one row per ScheduleEntity with its delay cause type name, a read-only SeekBar and a
 * percentage text. The bar's maximum is noticeType, its progress is the entity's delay count, and
 * the text is that count as a percent of noticeType. The list is held by reference, and setmDatas
 * swaps it and redraws every row.
 */
package com.ellelor.ssms.ui.adapter.schedule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ellelor.ssms.R;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;

import java.util.List;

public class ScheduleOffsetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private final LayoutInflater mInflater;
    private List<ScheduleEntity> mDatas;
    private IOnClickLisenter listener;
    private int noticeType;

    public ScheduleOffsetAdapter(Context context, List<ScheduleEntity> datas, int noticeType) {
        mContext = context;
        mDatas = datas;
        this.mInflater = LayoutInflater.from(context);
        this.noticeType = noticeType;
    }

    public List<ScheduleEntity> getmDatas() {
        return mDatas;
    }

    /**
     * Stores the caller's list itself, not a copy. Later changes made outside to that same list
     * still need a notify call before they show.
     */
    public void setmDatas(List<ScheduleEntity> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // mDatas must be non-null here, because the row count is read straight from it.
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_schedule_offset, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        final ScheduleEntity scheduleEntity = mDatas.get(position);
        mHolder.bindHolder(scheduleEntity);
    }


    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    public interface IOnClickLisenter {
        public void setOnClickLisenter(ViewHolder holder, int position);
    }


    /**
     * reclcyclerview 的item view holder
     */

    public class ViewHolder extends RecyclerView.ViewHolder {
        SeekBar seekBar1;//自定义seekbar
        TextView tvName;//单位或子单位名称
        TextView tvProgress1;//进度

        public ViewHolder(View itemView) {
            super(itemView);
            seekBar1 = (SeekBar) itemView.findViewById(R.id.seekBar1);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvProgress1 = (TextView) itemView.findViewById(R.id.tvProgress1);
        }

        public void bindHolder(ScheduleEntity mScheduleEntity){
            // The delay count arrives as a String. A value that is not a whole number, such as
            // "2.5", makes parseInt throw NumberFormatException and the row fails to bind.
            int delayCount = Integer.parseInt(mScheduleEntity.getDelayCount());

            tvName.setText(mScheduleEntity.getDelayCauseTypeName());
            // Multiplying by 1.0 keeps the division in floating point. For example, delayCount 3
            // and noticeType 8 give 3/8*100 = 37.5, which prints as "37.50%". With noticeType 0
            // the double division gives Infinity (or NaN for a zero count) rather than throwing.
            tvProgress1.setText(String.format("%.2f", (double)delayCount / (1.0 * noticeType) * 100)+"%");
            // The maximum is set before the progress because SeekBar clamps progress to the
            // current maximum, and a larger count would otherwise be cut short.
            seekBar1.setMax(noticeType);//进度条最大刻度
            seekBar1.setProgress(delayCount);//进度条当前进度

            //解决进度条可拖动的问题
            seekBar1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Consuming every touch event keeps it from reaching the SeekBar's own
                    // handling, so progress changes only through setProgress. A new listener
                    // replaces the old one on each bind.
                    return true;
                }
            });


        }
    }
}
