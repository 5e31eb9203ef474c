/*
 * Feeds a RecyclerView with one summary row per BreakingInfo record, showing its project name,
 * device code and the value from getFailureTimes. It has the same shape as the breaking-log
 * adapter: one inflated layout for every row, a holder that caches the views, and a list replaced
 * by reference through setmDatas.
 */
package com.ellelor.lems.ui.adapter.situation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.lems.model.equipment.entity.BreakingInfo;

import java.util.List;

public class BreakingStatisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_HEAD = 0;

    private final LayoutInflater mInflater;

    /**
     * Held by reference. Null yields zero rows instead of an error in getItemCount.
     */
    private List<BreakingInfo> mDatas;

    private int mType;

    private Context mContext;

    private IOnClickLisenter listener;

    public BreakingStatisticsAdapter(Context context, List<BreakingInfo> datas, int type) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(mContext);
        this.mType = type;
    }

    /**
     * Replaces the list and refreshes all rows. Null gives zero rows.
     */
    public void setmDatas(List<BreakingInfo> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        view = mInflater.inflate(R.layout.item_lems_breaking_statistics, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Reads the record at the bound position from the current list.
        final BreakingInfo breakingInfo = mDatas.get(position);
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.tvProject.setText(breakingInfo.getProjectName());
        myViewHolder.tvDeviceCode.setText(breakingInfo.getDeviceCode());
        // The third column, title3_tv held in tvDeviceName, shows the value from getFailureTimes.
        myViewHolder.tvDeviceName.setText(breakingInfo.getFailureTimes());


    }

    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    public interface IOnClickLisenter {
        public void setOnItemClickLisenter(RecyclerView.ViewHolder holder, int position);
        public void setFeedbackClickLisenter(View btnView, int position);

    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position itself, since VIEW_HEAD is 0. onCreateViewHolder ignores the type
        // and inflates the same layout for every row.
        return position==0 ? VIEW_HEAD : position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvProject;
        TextView tvDeviceCode;
        TextView tvDeviceName;
        TextView tvFailureTime;
        TextView tvSolvedTime;
        TextView tvFindUserName;
        TextView tvSolvedUserName;
        TextView tvFailureStatus;


        /**
         * Only the first three views are looked up, and the other five fields stay null. Binding
         * must therefore touch only tvProject, tvDeviceCode and tvDeviceName.
         */
        public MyViewHolder(View view) {
            super(view);
            tvProject = (TextView) view.findViewById(R.id.title_tv);
            tvDeviceCode = (TextView) view.findViewById(R.id.title2_tv);
            tvDeviceName = (TextView) view.findViewById(R.id.title3_tv);
        }
    }


}
