/*
 * Shows a list of WorkBench records, and every row is drawn with the same green "已验收" status. Each
 * row shows the project, region, batch number, procedure and update time. Tapping a row opens
 * QualityAcceptScanActivity with the record id and mViewType. The adapter keeps the list it is
 * given by reference, so changes to that list show only after the caller notifies the adapter.
 */
package com.ellelor.dems.ui.adapter.accept;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.dems.model.bean.accept.WorkBench;
import com.ellelor.dems.ui.activity.accept.QualityAcceptScanActivity;

import java.util.List;

/**
 *  历史记录
 */
public class AcceptanceRecordAdapter extends RecyclerView.Adapter<AcceptanceRecordAdapter.MyViewHolder> {
    private Context mContext;
    private List<WorkBench> mDatas;
    /**
     * Passed on as the commonInspectScore extra; it stays 0 when the two-argument constructor is
     * used.
     */
    private int mViewType;


    public AcceptanceRecordAdapter(Context context, List<WorkBench> itemList){
        this.mContext = context;
        this.mDatas = itemList;
    }
    public AcceptanceRecordAdapter(Context context, List<WorkBench> itemList, int type){
        this.mContext = context;
        this.mDatas = itemList;
        this.mViewType = type;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.acceptance_record_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int i) {
        WorkBench itemModel = mDatas.get(i);
        // Both images are hidden on every bind, because a recycled holder must not keep images
        // from an earlier row.
        holder.nopassImg.setVisibility(View.GONE);
        holder.myImg.setVisibility(View.GONE);
        // The status background is cast to GradientDrawable, so the layout must give tv_status a
        // shape drawable, or this cast throws ClassCastException.
        GradientDrawable drawable5 = (GradientDrawable) holder.tvStatus.getBackground();
        holder.tvStatus.setText("已验收");
        holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.record_green_color));
        // A one-pixel green border that matches the accepted text color.
        drawable5.setStroke(1, Color.parseColor("#56CD8E"));

        holder.regionNameTree.setText(itemModel.getProjectName());
        holder.tvHousrNum.setText(itemModel.getRegionName());
        // A batch number of 0 clears tvTimes. A batch number of 2 shows "第2次".
        if (itemModel.getBatchNo() != 0) {
            holder.tvTimes.setText("第" + itemModel.getBatchNo() + "次");
        } else {
            holder.tvTimes.setText("");
        }
        holder.tvBrand.setText(itemModel.getProcedureName());
        holder.tvTime.setText("验收时间：" + itemModel.getUpdateTime());

        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, QualityAcceptScanActivity.class);
                // The click reads the record at the position captured when the row was bound.
                intent.putExtra("id", mDatas.get(i).getId());
                intent.putExtra("commonInspectScore", mViewType);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the row views once per holder so onBindViewHolder avoids repeated lookups; the two
     * images are found here but are hidden on every bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView regionNameTree, tvHousrNum, tvBrand, tvTime, tvStatus, tvTimes;
        LinearLayout content;
        ImageView nopassImg, myImg;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            content = (LinearLayout) itemView.findViewById(R.id.content);
            regionNameTree = (TextView) itemView.findViewById(R.id.tv_company_project);
            tvHousrNum = (TextView) itemView.findViewById(R.id.tv_house_num);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvBrand = (TextView) itemView.findViewById(R.id.tv_brand);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvTimes = (TextView) itemView.findViewById(R.id.tv_check_time);
            nopassImg = (ImageView) itemView.findViewById(R.id.img_nopass);
            myImg = (ImageView) itemView.findViewById(R.id.img_myself);
        }
    }

}
