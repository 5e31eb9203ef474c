/*
 * A RecyclerView adapter that lists InspectBean rows in one of two layouts, chosen by the type
 * string fixed in the constructor. With "INSPECT_RECORD", each row shows a batch number, a
 * month/day date from the creation time and an accepted or not-accepted tag. With any other type,
 * each row shows a scheduled time and date, or "待定" when no time is set, plus an optional remark.
 * onCreateViewHolder and onBindViewHolder test type the same way, so only views of the inflated
 * layout are bound. A tap on a row is passed to the optional OnItemClickListener with the row's
 * position.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.view.MyTextView;
import com.ellelor.csms.model.entity.Inspector.InspectBean;

import java.util.List;

public class InspectRecordAdpater extends RecyclerView.Adapter<InspectRecordAdpater.MyViewHolder> {
    private List<InspectBean> mDatas;
    /**
     * Set once in the constructor and read for every view creation and bind. It must not be null,
     * because equals is called on it directly.
     */
    private String type;

    /**
     * Callback for row taps. It receives the row's root view and the position it was bound at.
     */
    public interface OnItemClickListener {
        void setOnClick(View view, int position);
    }

    private OnItemClickListener listener;
    private Context mContext;

    public InspectRecordAdpater(Context context, List<InspectBean> datas, String mType) {
        mContext = context;
        mDatas = datas;
        type = mType;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Must use the same test as onBindViewHolder, so that every holder field the bind touches
        // exists in this layout.
        if (type.equals("INSPECT_RECORD"))
            view = LayoutInflater.from(mContext).inflate(R.layout.item_inspect_record, parent, false);
        else
            view = LayoutInflater.from(mContext).inflate(R.layout.item_wait_join, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        InspectBean bean = mDatas.get(position);
        if (type.equals("INSPECT_RECORD")) {
            if (bean.getRegionNameTree() != null) {
                holder.tvInspectProject.setText(bean.getRegionNameTree());
                holder.tvInspectProject.setVisibility(View.VISIBLE);
            } else {
                holder.tvInspectProject.setVisibility(View.GONE);
            }
            holder.tvInspectPart.setText(bean.getRegionName());
            holder.tvInspectName.setText(bean.getProcedureName());
            holder.tvInspectNo.setText("第" + bean.getBatchNo() + "次");
            // Takes characters 5 to 6 and 8 to 9 of createTime, so a "yyyy-MM-dd..." value shows
            // as "MM/dd". Any shorter string throws StringIndexOutOfBoundsException.
            holder.tvInspectDate.setText(bean.getCreateTime().substring(5, 7) + "/" + bean.getCreateTime().substring(8, 10));
            // Status id "29" shows the orange "已验收" tag. Any other value shows the blue "未验收" tag.
            // A null status id throws here.
            if (bean.getBatchStatusId().equals("29")) {
                holder.tvInspectTag.setBackgroundResource(R.drawable.shape_stauts_orange_bg);
                holder.tvInspectTag.setText("已验收");
                holder.tvInspectTag.setTextColor(Color.parseColor("#FD9426"));
            } else {
                holder.tvInspectTag.setBackgroundResource(R.drawable.shape_stauts_blue_bg);
                holder.tvInspectTag.setText("未验收");
                holder.tvInspectTag.setTextColor(Color.parseColor("#1E8AE8"));
            }
        } else {
            if (bean.getRegionNameTree() != null) {
                holder.tvWaitProject.setVisibility(View.VISIBLE);
                holder.tvWaitProject.setText(bean.getRegionNameTree());
            } else {
                holder.tvWaitProject.setVisibility(View.GONE);
            }
            holder.tvInspectTime.setText("第" + bean.getBatchNo() + "次");
            holder.tvWaitPart.setText(bean.getRegionName());
            holder.tvWaitName.setText(bean.getProcedureName());
            // safetyCheckTime is read as "yyyy-MM-dd HH:mm...": characters 11 to 15 give "HH:mm",
            // and the month and day become "MM月dd日". A null value shows "待定" with an empty date.
            if (bean.getSafetyCheckTime() != null) {
                holder.tvWaitTime.setText(bean.getSafetyCheckTime().substring(11, 16));
                holder.tvWaitDate.setText(bean.getSafetyCheckTime().substring(5, 7) + "月" + bean.getSafetyCheckTime().substring(8, 10) + "日");
            } else {
                holder.tvWaitTime.setText("待定");
                holder.tvWaitDate.setText("");
            }
            // The remark is inserted into the sign_remark string resource, and the view is hidden
            // when the remark is null or empty.
            if (bean.getRemark() != null && bean.getRemark().length() > 0) {
                holder.tvMark.setVisibility(View.VISIBLE);
                holder.tvMark.setText(mContext.getResources().getString(R.string.sign_remark, bean.getRemark()));
            } else {
                holder.tvMark.setVisibility(View.GONE);
            }
        }

        // Re-registered on every bind, so a recycled holder reports the position of the row it now
        // shows.
        setOnClickListener(holder, position);

    }

    /**
     * The listener field is read at click time, so a listener set after binding still receives
     * taps. The position is the one captured at this bind.
     */
    private void setOnClickListener(final MyViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    //holder.itemView->代表整个view对象;position->position的值是当前项的position值
                    listener.setOnClick(holder.itemView, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the views of both layouts. Ids absent from the inflated layout leave their field
     * null, which is why binding touches only the fields of the layout chosen by type.
     * tvInspectProject and tvWaitProject both resolve R.id.tvProject, so they are the same view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvInspectPart;
        TextView tvInspectNo;
        TextView tvInspectName;
        TextView tvInspectDate;
        TextView tvInspectProject;
        TextView tvInspectTag;
        RelativeLayout rlContent;
        TextView tvInspectTime;
        TextView tvWaitTime;
        TextView tvWaitDate;
        TextView tvWaitPart;
        TextView tvWaitName;
        TextView tvWaitProject;
        MyTextView tvMark;

        public MyViewHolder(View view) {
            super(view);
            tvInspectPart = view.findViewById(R.id.tvInspectPart);
            tvInspectNo = view.findViewById(R.id.tvInspectNo);
            tvInspectName = view.findViewById(R.id.tvInspectName);
            tvInspectDate = view.findViewById(R.id.tvInspectDate);
            tvInspectProject = view.findViewById(R.id.tvProject);
            tvInspectTag = view.findViewById(R.id.tvTag);
            rlContent = view.findViewById(R.id.rl_content);

            tvInspectTime = view.findViewById(R.id.tv_check_time);
            tvWaitTime = view.findViewById(R.id.tvWaitTime);
            tvWaitDate = view.findViewById(R.id.tvWaitDate);
            tvWaitPart = view.findViewById(R.id.tvWaitPart);
            tvWaitName = view.findViewById(R.id.tvWaitName);
            tvWaitProject = view.findViewById(R.id.tvProject);
            tvMark = view.findViewById(R.id.tvMark);
        }
    }
}
