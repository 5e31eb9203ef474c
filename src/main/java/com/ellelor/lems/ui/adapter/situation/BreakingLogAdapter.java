/*
 * Feeds a RecyclerView with one card per BreakingInfo record, showing its project, device code and
 * name, failure time, hours to solve, finder and solver names, and a handled or unhandled status.
 * Every row inflates the same item_lems_breaking_log layout. MyViewHolder looks up the eight
 * TextViews once, and onBindViewHolder fills them from the record at that position. The list is
 * held by reference and replaced as a whole through setmDatas, which redraws every row.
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

public class BreakingLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_HEAD = 0;

    private final LayoutInflater mInflater;

    /**
     * Held by reference, not copied. Null is allowed and shows as zero rows through getItemCount.
     */
    private List<BreakingInfo> mDatas;

    private int mType;

    private Context mContext;

    private IOnClickLisenter listener;

    public BreakingLogAdapter(Context context, List<BreakingInfo> datas, int type) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(mContext);
        this.mType = type;
    }

    /**
     * Swaps in a new list and redraws every row. Passing null empties the view.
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
        view = mInflater.inflate(R.layout.item_lems_breaking_log, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Reads the record at the adapter position, so the list must not shrink without a
        // setmDatas call to refresh the adapter.
        final BreakingInfo breakingInfo = mDatas.get(position);
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.tvProject.setText(breakingInfo.getProjectName());
        myViewHolder.tvDeviceCode.setText(breakingInfo.getDeviceCode());
        myViewHolder.tvDeviceName.setText(breakingInfo.getDeviceName());
        myViewHolder.tvFailureTime.setText(breakingInfo.getFailureTime());
        // Appends the hours unit, so a value of 2.5 shows as 2.5小时.
        myViewHolder.tvSolvedTime.setText(breakingInfo.getSolvedHours()+"小时");
        myViewHolder.tvFindUserName.setText(breakingInfo.getFindUserName());
        myViewHolder.tvSolvedUserName.setText(breakingInfo.getSolvedUserName());
        // Only the exact string "0" counts as unhandled (未处理). Any other value, null included,
        // shows as handled (已处理). The constant is on the left so a null status does not throw.
        if (("0").equals(breakingInfo.getFailureStatus())) {
            myViewHolder.tvFailureStatus.setText("未处理");
        }else {
            myViewHolder.tvFailureStatus.setText("已处理");
        }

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
        // Position 0 maps to VIEW_HEAD, which is also 0, so each position gets its own type.
        // onCreateViewHolder ignores the type and inflates the same layout for all rows.
        // RecyclerView reuses a holder only for rows of the same type.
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



        public MyViewHolder(View view) {
            super(view);
            // The layout ids run from title_tv through title8_tv in display order. Each is looked
            // up once here, so binding does not repeat findViewById calls.
            tvProject = (TextView) view.findViewById(R.id.title_tv);
            tvDeviceCode = (TextView) view.findViewById(R.id.title2_tv);
            tvDeviceName = (TextView) view.findViewById(R.id.title3_tv);
            tvFailureTime = (TextView) view.findViewById(R.id.title4_tv);
            tvSolvedTime = (TextView) view.findViewById(R.id.title5_tv);
            tvFindUserName = (TextView) view.findViewById(R.id.title6_tv);
            tvSolvedUserName = (TextView) view.findViewById(R.id.title7_tv);
            tvFailureStatus = (TextView) view.findViewById(R.id.title8_tv);
        }
    }


}
