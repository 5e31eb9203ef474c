/*
 * Lists rectification assignments in a RecyclerView, with each row showing the acceptance type
 * badge, an optional region tree, the title, the order code, an optional start time and a status
 * badge. The status depends on whether the entry's reform user equals the logged-in user id, read
 * once in the constructor. For the user's own entries, local unsent states take precedence over
 * the server-side perfectStatus. Row clicks go to the OnItemClickListener registered through
 * setOnItemClickListener, which should be set before rows can be tapped.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.model.entity.repair.AssignEntity;

import java.util.List;

public class AssignListAdapter extends RecyclerView.Adapter<AssignListAdapter.MyViewHolder> {
    private Context mContext;
    private List<AssignEntity> mDatas;
    private final CommonUtil common;
    private String mUserId;

    public AssignListAdapter(Context mContext, List<AssignEntity> assignList) {
        this.mContext = mContext;
        this.mDatas = assignList;
        common = CommonUtil.getInstance();
        // Read once, so a change of stored user id is not seen by this adapter instance.
        mUserId = SharedPreferencesManager.getString("user_id");
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        if (mDatas == null){
            return 0;
        }else {
            return mDatas.size();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_assign,parent,false);
        TypedValue value = new TypedValue();
        // Resolves the theme's selectableItemBackground into a resource id so each row gets the
        // standard touch feedback.
        mContext.getTheme().resolveAttribute(R.attr.selectableItemBackground, value, true);
        view.setBackgroundResource(value.resourceId);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final AssignEntity assignEntity = mDatas.get(position);
        // Wraps the type fields in a SelectEntity so CommonUtil.setPPsType can render the badge
        // from them.
        SelectEntity entity = new SelectEntity();
        entity.setId(assignEntity.getAcceptanceTypeId());
        entity.setName(assignEntity.getAcceptanceTypeName());
        entity.setBackgroundColor(assignEntity.getAcceptanceTypeColor());
        //设置验收类型显示
        common.setPPsType(entity,holder.tvPatrolType);
        //设置区域树
        if (!StringUtils.isEmpty(assignEntity.getProjectNameTree())){
            holder.tvRegionTreeName.setVisibility(View.VISIBLE);
            holder.tvRegionTreeName.setText(assignEntity.getProjectNameTree());
        }else {
            holder.tvRegionTreeName.setVisibility(View.GONE);
        }
        //设置验收名称
        holder.tvCheckName.setText(assignEntity.getAcceptanceTitle());
        //设置整改单号
        holder.tvNumber.setText(mContext.getResources().getString(R.string.repair_code,assignEntity.getReformOrderCode()));
        //设置开始时间
        if (!StringUtils.isEmpty(assignEntity.getCheckBeginTime())) {
            String startDate = common.getDayTime(assignEntity.getCheckBeginTime(), "timeType5");
            holder.tvDate.setVisibility(View.VISIBLE);
            holder.tvDate.setText(mContext.getResources().getString(R.string.repair_check_start_time,startDate));
        } else {
            holder.tvDate.setVisibility(View.GONE);
        }
        //设置状态
        if (!StringUtils.isEmpty(assignEntity.getPerfectStatus()) && !StringUtils.isEmpty(assignEntity.getReformUserId())) {
            // Set visible again here because a recycled row may have been hidden by an earlier
            // bind.
            holder.tvStatus.setVisibility(View.VISIBLE);
            // mutate() gives this view its own drawable state, so changing the stroke color does
            // not recolor other rows sharing the same background.
            GradientDrawable drawable = (GradientDrawable) holder.tvStatus.getBackground().mutate();
            // For the user's own entries, updateType is checked before perfectStatus, e.g.
            // updateType "2" with perfectStatus "1" shows the submit-not-uploaded text in red.
            if (StringUtils.equals(assignEntity.getReformUserId(), mUserId)) {

                if (StringUtils.equals(assignEntity.getUpdateType(), "1")) {
                    holder.tvStatus.setText(R.string.save_no_upload);
                    holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_paple_color));
                    drawable.setStroke(1, Color.parseColor("#7383D2"));
                } else if (StringUtils.equals(assignEntity.getUpdateType(), "2")) {
                    holder.tvStatus.setText(R.string.submit_no_upload);
                    holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_red_color));
                    drawable.setStroke(1, Color.parseColor("#FC4044"));
                } else if (StringUtils.equals(assignEntity.getPerfectStatus(), "1")) {
                    holder.tvStatus.setText(R.string.repair_status_assign);
                    holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_orange_color));
                    drawable.setStroke(1, Color.parseColor("#FD9426"));
                } else if (StringUtils.equals(assignEntity.getPerfectStatus(), "2")) {
                    holder.tvStatus.setText(R.string.repair_status_save);
                    holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_blue_color));
                    drawable.setStroke(1, Color.parseColor("#1E8AE8"));
                } else {
                    holder.tvStatus.setVisibility(View.GONE);
                }

            } else {
                // Entries reformed by someone else always show the assigning status in orange,
                // whatever their perfectStatus.
                holder.tvStatus.setText(R.string.repair_status_assigning);
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_orange_color));
                drawable.setStroke(1, Color.parseColor("#FD9426"));
            }
        } else {
            holder.tvStatus.setVisibility(View.GONE);
        }
        setOnClickListener(holder,position);
    }
    /**
     * The listener gets the position captured at bind time together with the row view.
     */
    private void setOnClickListener(final MyViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnClick(holder.itemView,position);
            }
        });
    }


    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvPatrolType;
        TextView tvRegionTreeName;
        TextView tvCheckName;
        TextView tvNumber;
        TextView tvDate;
        TextView tvStatus;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvPatrolType = itemView.findViewById(R.id.tvPatrolType);
            tvRegionTreeName = itemView.findViewById(R.id.tv_region_tree_name);
            tvCheckName = itemView.findViewById(R.id.tv_check_name);
            tvDate = itemView.findViewById(R.id.tv_check_date);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvNumber = itemView.findViewById(R.id.tv_number);
        }
    }

    /**
     * Callback for row taps, receiving the tapped row view and its bound position.
     */
    public interface OnItemClickListener{
        void setOnClick(View v, int Position);
    }

    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
