/*
 * Binds one row per building with three progress bars for the Mh, Az and Zx execute schedules,
 * each beside a percent label. The bars only display values: their touch listeners consume every
 * touch event, so the user cannot drag them. Each progress row is shown or hidden from the
 * building's show-type strings. The whole block disappears when all three are "0".
 */
package com.ellelor.ssms.ui.adapter.schedule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ellelor.ssms.R;
import com.ellelor.ssms.model.schedule.bean.RealScheduleBuild;

import java.util.List;

public class RealScheduleProgressAdapter extends RecyclerView.Adapter<RealScheduleProgressAdapter.MyViewHolder> {

    private Context mContext;
    private List<RealScheduleBuild> mDatas;
    private final LayoutInflater mInflater;
    private int noticeType;

    public RealScheduleProgressAdapter(Context mContext, List<RealScheduleBuild> mDatas,int noticeType) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
        this.noticeType = noticeType;
    }

    public List<RealScheduleBuild> getmDatas() {
        return mDatas;
    }

    /**
     * Swaps the list reference without copying and redraws all rows.
     */
    public void setmDatas(List<RealScheduleBuild> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDatas==null?0:mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = mInflater.inflate(R.layout.item_real_schedule_progress, parent, false);
        MyViewHolder holder = new MyViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        RealScheduleBuild build = mDatas.get(position);
        holder.tvProjectName.setText(build.getBuildName());

        // The schedule values go straight into SeekBar progress, which clamps them to the bar's
        // range. The text labels below print the raw number, so a value above the max shows a full
        // bar next to its own larger percentage.
        holder.seekBar1.setProgress(build.getMhExecuteSchedule());
        holder.seekBar2.setProgress(build.getAzExecuteSchedule());
        holder.seekBar3.setProgress(build.getZxExecuteSchedule());

        holder.tvProgress1.setText(build.getMhExecuteSchedule()+"%");
        holder.tvProgress2.setText(build.getAzExecuteSchedule()+"%");
        holder.tvProgress3.setText(build.getZxExecuteSchedule()+"%");
        
        // Only the exact string "0" hides a row. Null or any other value keeps it visible.
        if("0".equals(build.getMhShowType())){
            holder.llProgress1.setVisibility(View.GONE);
        }else{
            holder.llProgress1.setVisibility(View.VISIBLE);
        }

        if("0".equals(build.getZxShowType())){
            holder.llProgress2.setVisibility(View.GONE);
        }else{
            holder.llProgress2.setVisibility(View.VISIBLE);
        }

        if("0".equals(build.getAzShowType())){
            holder.llProgress3.setVisibility(View.GONE);
        }else{
            holder.llProgress3.setVisibility(View.VISIBLE);
        }

        // The outer block is hidden only when all three show types are "0". If any one is not "0",
        // the block stays and only the "0" rows are collapsed.
        if("0".equals(build.getMhShowType()) && "0".equals(build.getZxShowType())
                && "0".equals(build.getAzShowType())){
            holder.llBlock.setVisibility(View.GONE);
        }else{
            holder.llBlock.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches the views of item_real_schedule_progress and makes the three SeekBars read-only in
     * its constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvProjectName;
        SeekBar seekBar1;
        SeekBar seekBar2;
        SeekBar seekBar3;
        TextView tvProgress1;
        TextView tvProgress2;
        TextView tvProgress3;
        LinearLayout llProgress1;
        LinearLayout llProgress2;
        LinearLayout llProgress3;
        RecyclerView mRecyclerView;
        LinearLayout llBlock;
        
        public MyViewHolder(View itemView) {
            super(itemView);
            tvProjectName = (TextView) itemView.findViewById(R.id.tvProjectName);
            seekBar1 = (SeekBar) itemView.findViewById(R.id.seekBar1);
            seekBar2 = (SeekBar) itemView.findViewById(R.id.seekBar2);
            seekBar3 = (SeekBar) itemView.findViewById(R.id.seekBar3);
            tvProgress1 = (TextView) itemView.findViewById(R.id.tvProgress1);
            tvProgress2 = (TextView) itemView.findViewById(R.id.tvProgress2);
            tvProgress3 = (TextView) itemView.findViewById(R.id.tvProgress3);
            llProgress1 = (LinearLayout) itemView.findViewById(R.id.llProgress1);
            llProgress2 = (LinearLayout) itemView.findViewById(R.id.llProgress2);
            llProgress3 = (LinearLayout) itemView.findViewById(R.id.llProgress3);
            llBlock = (LinearLayout) itemView.findViewById(R.id.llBlock);

            // Returning true marks each touch as handled, so the SeekBar never processes it and
            // its thumb cannot be moved. setProgress from onBindViewHolder still updates it.
            seekBar1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            seekBar2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            seekBar3.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    private IOnClickLisenter listener;

    public interface IOnClickLisenter {
        void setOnClickLisenter(MyViewHolder viewholder, int position);
    }

    public void setOnItemClickListener(IOnClickLisenter lisenter) {
        this.listener = lisenter;
    }

}
