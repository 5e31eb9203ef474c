/*
 * Binds a list of RepairEntity records into RecyclerView rows, one item_repair_record view per
 * record. The constructor keeps the caller's list and context and reads the user id from
 * SharedPreferencesManager. getItemCount and onBindViewHolder both read that list by position.
 * onCreateViewHolder inflates a row and gives it the theme's selectable background, and
 * MyViewHolder looks up the child views once, so each bind only sets text, colors and visibility.
 * A status code on the record picks the badge label, color and border, and row taps go to the
 * OnItemClickListener registered through setOnItemClickListener.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.repair.RepairEntity;

import java.util.List;

public class RepairRecordAdapter extends RecyclerView.Adapter<RepairRecordAdapter.MyViewHolder> {
    /**
     * Held by reference, not copied, so changes the caller makes to this list show once the
     * RecyclerView is notified.
     */
    private List<RepairEntity> mDatas;
    private Context mContext;
    /**
     * Null until setOnItemClickListener is called; the row click checks for null and then does
     * nothing.
     */
    private OnItemClickListener listener;
    private final CommonUtil common;
    private String mUserId;

    public RepairRecordAdapter(Context context, List<RepairEntity> datas){
        this.mContext = context;
        this.mDatas = datas;
        common = CommonUtil.getInstance();
        mUserId = SharedPreferencesManager.getString("user_id");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView draws no rows and never calls
        // onBindViewHolder.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //先填充布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_repair_record, parent, false);
        // Resolves the theme attribute to a drawable resource id, with resolveRefs true following
        // references, so each row gets the theme's pressed feedback as its background.
        TypedValue typedValue = new TypedValue();
        mContext.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        view.setBackgroundResource(typedValue.resourceId);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final RepairEntity repairItem = mDatas.get(position);
        // Rows without a project path collapse the view with GONE instead of keeping an empty
        // line; both branches set visibility because holders are recycled between records.
        if (!StringUtils.isEmpty(repairItem.getProjectNameTree())) {
            holder.tvRegionTreeName.setVisibility(View.VISIBLE);
            holder.tvRegionTreeName.setText(repairItem.getProjectNameTree());
        } else {
            holder.tvRegionTreeName.setVisibility(View.GONE);
        }

        holder.tvCheckContent.setText(repairItem.getCheckContent());
        holder.tvNumber.setText(mContext.getResources().getString(R.string.repair_code, repairItem.getProblemCode()));
        // The self marker is hidden on every bind; nothing in this adapter shows it.
        holder.imageMySelf.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(repairItem.getReformLastTime())) {
            holder.tvFinish.setVisibility(View.VISIBLE);
            // The last reform time is formatted by CommonUtil.getDayTime with the "timeType5" key
            // before it fills the repair_reform_lasttime string.
            String useTime = common.getDayTime(repairItem.getReformLastTime(), "timeType5");
            holder.tvFinish.setText(mContext.getResources().getString(R.string.repair_reform_lasttime, useTime));
        } else {
            holder.tvFinish.setVisibility(View.GONE);
        }
        String reformStatus = repairItem.getReformStatus();
        // mutate() gives this row's badge background its own state, so setStroke below recolors
        // only this badge and not other views built from the same drawable; the background must be
        // a GradientDrawable or the cast throws.
        GradientDrawable packagedWay = (GradientDrawable) holder.tvStatus.getBackground().mutate();
        // Each code from 37 to 42 sets the badge text, text color and a 1-pixel stroke; an empty
        // or unlisted code changes none of them, and tvSendRepair is only touched for 40, 41 and
        // 42.
        if (!StringUtils.isEmpty(reformStatus)) {
            if (StringUtils.equals(reformStatus, "37")) {
                holder.tvStatus.setText(R.string.repair_repairing_status);
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.record_blue_color));
                packagedWay.setStroke(1, Color.parseColor("#1E8AE8"));
            } else if (StringUtils.equals(reformStatus, "38")) {
                holder.tvStatus.setText(R.string.repair_status_save);
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.record_orange_color));
                packagedWay.setStroke(1, Color.parseColor("#FD9426"));
            } else if (StringUtils.equals(reformStatus, "39")) {
                holder.tvStatus.setText(R.string.repair_reviewing_status);
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.record_blue_color));
                packagedWay.setStroke(1, Color.parseColor("#1E8AE8"));
            } else if (StringUtils.equals(reformStatus, "40")) {
                holder.tvStatus.setText(R.string.repair_passed);
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.record_orange_color));
                packagedWay.setStroke(1, Color.parseColor("#FD9426"));
                holder.tvSendRepair.setVisibility(View.GONE);
            } else if (StringUtils.equals(reformStatus, "41")) {
                // Codes 41 and 42 both show repair_no_passed on the badge and differ in its color
                // and in the send-repair label: 41 uses no_send_repair_form in item_slide_red, 42
                // uses sended_repair_form in txt_gray_shallow.
                holder.tvSendRepair.setVisibility(View.VISIBLE);
                holder.tvStatus.setText(R.string.repair_no_passed);
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.record_red_color));
                packagedWay.setStroke(1, Color.parseColor("#FC4044"));
                holder.tvSendRepair.setText(R.string.no_send_repair_form);
                holder.tvSendRepair.setTextColor(ContextCompat.getColor(mContext, R.color.item_slide_red));
            } else if (StringUtils.equals(reformStatus, "42")) {
                holder.tvSendRepair.setVisibility(View.VISIBLE);
                holder.tvStatus.setText(R.string.repair_no_passed);
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.record_green_color));
                packagedWay.setStroke(1, Color.parseColor("#56CD8E"));
                holder.tvSendRepair.setText(R.string.sended_repair_form);
                holder.tvSendRepair.setTextColor(ContextCompat.getColor(mContext, R.color.txt_gray_shallow));
            }
        }

        // The count label appears only from the second reform on: 0 or 1 hides it, and 3 shows
        // acceptance_times filled with "3"; appending "" turns the int into the string argument.
        if (repairItem.getReformTimes() > 1) {
            holder.tvTimes.setVisibility(View.VISIBLE);
            holder.tvTimes.setText(mContext.getResources().getString(R.string.acceptance_times, repairItem.getReformTimes() + ""));
        } else {
            holder.tvTimes.setVisibility(View.GONE);
        }

        //设置item的点击事件
        holder.relativeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound, so that is what the
                // listener receives even if the list shifts before a rebind.
                if (listener != null) {
                    listener.setOnClick(position);
                }
            }
        });
    }
    /**
     * Caches the row's child views by id once per inflated layout, so binding only updates their
     * content.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvPatrolType;
        TextView tvRegionTreeName;
        TextView tvCheckContent;
        TextView tvNumber;
        TextView tvStatus;
        ImageView imageMySelf;
        RelativeLayout relativeItem;
        TextView tvFinish;
        TextView tvSendRepair;
        TextView tvTimes;

        public MyViewHolder(View view) {
            super(view);
            relativeItem = (RelativeLayout) view.findViewById(R.id.rl_item);
            tvPatrolType = (TextView) view.findViewById(R.id.tvPatrolType);
            tvRegionTreeName = (TextView) view.findViewById(R.id.tv_region_tree_name);
            tvCheckContent = (TextView) view.findViewById(R.id.tv_check_content);
            tvNumber = (TextView) view.findViewById(R.id.tv_number);
            tvSendRepair = (TextView) view.findViewById(R.id.tv_send_repair_status);
            tvStatus = (TextView) view.findViewById(R.id.tv_repair_status);
            imageMySelf = (ImageView) view.findViewById(R.id.img_myself);
            tvTimes = (TextView) view.findViewById(R.id.tv_times);
            tvFinish = (TextView) view.findViewById(R.id.tv_finish_date);
        }
    }

    //define interface
    public interface OnItemClickListener {
        void setOnClick(int position);
        void onMenuClick(int position, boolean isDele);
    }

    /**
     * Replaces any earlier listener; passing null turns row clicks into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
