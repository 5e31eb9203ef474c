/*
 * Binds a list of UnitesignEntity rows into RecyclerView items whose visible parts depend on the
 * page type given at construction. Type 1 shows the check time and remark, type 3 shows a status
 * badge, and the region path, region name, batch count and procedure name are filled for every
 * row. onCreateViewHolder inflates the row and gives it the theme's selectable background, and
 * MyViewHolder looks up its views once. onBindViewHolder then sets each view's text and visibility
 * on every bind, because holders are recycled. Row taps go to the OnItemClickListener set through
 * setOnItemClickListener, together with the position and the page type.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.model.entity.unitesign.UnitesignEntity;

import java.util.List;

/**
 * 功能描述：工序联签列表adapter
 */
public class UnitesignAdapter extends RecyclerView.Adapter<UnitesignAdapter.MyViewHolder> {
    private Context mContext;
    private List<UnitesignEntity> mDatas;
    private final CommonUtil mCommon;
    private int mType;//页面类型，1-显示时间与备注，3-显示联签状态
    public UnitesignAdapter(Context pContext, List<UnitesignEntity> pDatas,int pType) {
        mContext = pContext;
        mDatas = pDatas;
        mType = pType;
        mCommon = CommonUtil.getInstance();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.unitesign_item, parent, false);
        TypedValue typedValue = new TypedValue();
        // Resolves the theme attribute to a resource id so each row gets the theme's
        // touch-feedback background; passing true follows attribute references through to the
        // final resource.
        mContext.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        view.setBackgroundResource(typedValue.resourceId);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The list is read directly, so it must hold an entry for every position that getItemCount
        // reported.
        UnitesignEntity unitesignEntity = mDatas.get(position);

        // Each branch sets the visibility of every view it uses, because a recycled holder may
        // still carry the state of a row bound under the other branch.
        if(mType == 1){
            holder.rlTime.setVisibility(View.VISIBLE);
            String safetyCheckTime = unitesignEntity.getSafetyCheckTime();
            String remark = unitesignEntity.getRemark();
            // With a check time, the day-time and date labels are both derived from the same
            // string by getDayTime, using the keys "dayTime" and "date"; without one, only the
            // undetermined label is shown.
            if(!StringUtils.isEmpty(safetyCheckTime)){
                holder.tvUndetermined.setVisibility(View.GONE);
                holder.tvDayTime.setVisibility(View.VISIBLE);
                holder.tvDate.setVisibility(View.VISIBLE);
                holder.tvDayTime.setText(mCommon.getDayTime(safetyCheckTime,"dayTime"));
                holder.tvDate.setText(mCommon.getDayTime(safetyCheckTime,"date"));
            }else{
                holder.tvDayTime.setVisibility(View.GONE);
                holder.tvDate.setVisibility(View.GONE);
                holder.tvUndetermined.setVisibility(View.VISIBLE);
            }

            if(!StringUtils.isEmpty(remark)){
                holder.tvMark.setVisibility(View.VISIBLE);
                // The remark is inserted into the sign_remark format string rather than shown on
                // its own.
                holder.tvMark.setText(mContext.getResources().getString(R.string.sign_remark,remark));
            }else{
                holder.tvMark.setVisibility(View.GONE);
            }
        }else{
            holder.rlTime.setVisibility(View.GONE);
            holder.tvUndetermined.setVisibility(View.GONE);
            holder.tvMark.setVisibility(View.GONE);
        }
        /*
         * 区域路径
         */
        holder.tvRegionTreeName.setText(unitesignEntity.getRegionNameTree());

        /*
         * 区域名称
         */
        holder.tvRegionName.setText(unitesignEntity.getRegionName());

        /*
         * 联签次数
         */
        holder.tvTimes.setText(mContext.getResources().getString(R.string.acceptance_times, unitesignEntity.getBatchNo() + ""));

        /*
         * 工序名称
         */
        holder.tvProcedureName.setText(unitesignEntity.getProcedureName());

        /*
         * 联签状态
         */
        if(mType == 3){
            // The badge stays visible for every type-3 row, even when its text ends up empty.
            holder.tvStatus.setVisibility(View.VISIBLE);
            String batchStatusId = unitesignEntity.getBatchStatusId();
            if(!StringUtils.isEmpty(batchStatusId)) {
                // Status "29" depends on the person count. A count of 2 shows 联签中 in blue, while a
                // count of 0 or less shows 已完成 in orange.
                if (StringUtils.equals(batchStatusId, "29")) {
                    if (unitesignEntity.getCountPersons() > 0) {//人数大于0，显示联签中
                        holder.tvStatus.setText("联签中");
                        holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.unitesign_status_blue_color));
                        holder.tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_unitesigning_status));
                    } else {
                        holder.tvStatus.setText("已完成");
                        holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.unitesign_status_orange_color));
                        holder.tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_unitesiged_status));
                    }
                } else if (StringUtils.equals(batchStatusId, "30")) {//完成
                    holder.tvStatus.setText("已完成");
                    holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.unitesign_status_orange_color));
                    holder.tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_unitesiged_status));
                } else {//其他状态暂不处理
                    // Other statuses only clear the text, so the badge does not keep the label of
                    // a row this holder showed before.
                    holder.tvStatus.setText("");
                }
            }else {
                holder.tvStatus.setText("");
            }
        }else{
            holder.tvStatus.setVisibility(View.GONE);
        }
        // The click handler is attached again on every bind so that it carries this bind's
        // position.
        setOnClickListener(holder, position);
    }

    /**
     * Turns a row tap into a call on the listener with the row view, the bound position and mType,
     * so one listener can tell the pages apart. setOnItemClickListener must have been called
     * before any row is tapped, because the call has no null check.
     */
    private void setOnClickListener(final MyViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnClick(holder.itemView, position,mType);
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvDayTime;
        TextView tvDate;
        TextView tvRegionName;
        TextView tvRegionTreeName;
        TextView tvTimes;
        TextView tvProcedureName;
        TextView tvMark;
        TextView tvStatus;
        RelativeLayout rlTime;
        TextView tvUndetermined;
        public MyViewHolder(View view) {
            super(view);
            tvDayTime = (TextView) view.findViewById(R.id.tv_daytime);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            // Several view ids differ from the field names: the region name goes into
            // tv_check_date, the batch count into tv_check_time and the procedure name into
            // tv_check_name.
            tvRegionName = (TextView) view.findViewById(R.id.tv_check_date);
            tvRegionTreeName = (TextView) view.findViewById(R.id.tv_region_tree_name);
            tvTimes = (TextView) view.findViewById(R.id.tv_check_time);
            tvProcedureName = (TextView) view.findViewById(R.id.tv_check_name);
            tvMark = (TextView) view.findViewById(R.id.tv_mark);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
            rlTime = (RelativeLayout) view.findViewById(R.id.rl_time);
            tvUndetermined = (TextView) view.findViewById(R.id.tv_undetermined);
        }
    }

    /**
     * Receives row taps; type is the page type that was passed to the constructor.
     */
    public interface OnItemClickListener {
        void setOnClick(View v, int position,int type);
    }

    /**
     * Stays null until setOnItemClickListener is called after construction.
     */
    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener1) {
        this.listener = listener1;
    }
}
