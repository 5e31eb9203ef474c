/*
 * Binds ScheduleEntity plan items into RecyclerView rows whose behaviour depends on the noticeType
 * given at construction. onBindViewHolder fills in the title, times and a plan-type tag. It then
 * chooses the audit badge by noticeType and audit status, and uses the isSilding field to decide
 * whether the row's menu view llMenu is shown. The adapter also tracks SlidePlanAudit rows through
 * mScrollingMenu and mOpenMenu, so a held menu can be closed before a menu action is reported. Row
 * taps and menu taps go to the IOnClickLisenter registered through setOnItemClickListener.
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

import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;

import java.util.List;

public class PlanauditAdapter extends RecyclerView.Adapter<PlanauditAdapter.MyViewHolder> {

    private Context mContext;
    private List<ScheduleEntity> mDatas;
    private final LayoutInflater mInflater;
    private int noticeType;
    private TranformAlarm tranformAlarm;
    /**
     * Recomputed during each bind for noticeType 0 and 1, and read at the end of that bind to show
     * or hide the menu.
     */
    private boolean isSilding = false;
    /**
     * Read once from SharedPreferencesManager at construction; each row compares its update user
     * id against it.
     */
    private String currentUserId = "";

    public PlanauditAdapter(Context mContext, List<ScheduleEntity> mDatas, int noticeType) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mInflater = LayoutInflater.from(mContext);
        this.noticeType = noticeType;
        tranformAlarm = TranformAlarm.getInstance(mContext);
        currentUserId = SharedPreferencesManager.getString("user_id");
    }

    SlidePlanAudit getScrollingMenu() {
        return mScrollingMenu;
    }

    public void setScrollingMenu(SlidePlanAudit scrollingMenu) {
        mScrollingMenu = scrollingMenu;
    }

    /**
     * Records the row whose menu is held so that closeOpenMenu can reach it later.
     */
    public void holdOpenMenu(SlidePlanAudit view) {
        mOpenMenu = view;
    }

    /**
     * Closes and forgets the held row only when isOpen returns true; a held row that is not open
     * stays referenced.
     */
    public void closeOpenMenu() {
        if (mOpenMenu != null && mOpenMenu.isOpen()) {
            mOpenMenu.closeMenu();
            mOpenMenu = null;
        }
    }

    /**
     * mScrollingMenu is exposed through getScrollingMenu and setScrollingMenu; mOpenMenu is
     * written by holdOpenMenu and cleared by closeOpenMenu.
     */
    private SlidePlanAudit mScrollingMenu;
    private SlidePlanAudit mOpenMenu;

    public List<ScheduleEntity> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<ScheduleEntity> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_planaudit, parent,
                false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }


    @Override
    public void onBindViewHolder(final PlanauditAdapter.MyViewHolder holder, final int position) {
        ScheduleEntity scheduleEntity = mDatas.get(position);

        holder.tvProjectName.setText(scheduleEntity.getScheduleTitle());

        holder.tvStart.setText("开始:" + scheduleEntity.getScheduleBeginTime());
        holder.tvEnd.setText("完成:" + scheduleEntity.getScheduleEndTime());
        // Keeps the first 16 characters of the update time; a null value or one shorter than 16
        // characters throws.
        holder.tvTaskName.setText(scheduleEntity.getUpdateTime().substring(0, 16));

        // The type name must be non-null. Three names map to a one-character tag with a coloured
        // background, and any other name sets nothing here.
        if (scheduleEntity.getScheduleTypeName().equals("周计划")) {
            holder.tvPlan.setText("周");
            holder.tvPlan.setBackgroundResource(R.drawable.shape_tag_orange);
        } else if (scheduleEntity.getScheduleTypeName().equals("月计划")) {
            holder.tvPlan.setText("月");
            holder.tvPlan.setBackgroundResource(R.drawable.shape_tag_green);
        } else if (scheduleEntity.getScheduleTypeName().equals("总计划")) {
            holder.tvPlan.setText("总");
            holder.tvPlan.setBackgroundResource(R.drawable.shape_status_tag);
        }

        // noticeType 0 shows the audit progress badge, 1 shows a final-result badge, and 2 hides
        // the badge.
        if (noticeType == 0) {
            holder.tvAduit.setVisibility(View.VISIBLE);
            // Schedule audit statuses "0" and "1" both show first-level review; "2" shows
            // second-level, "3" rejected, "4" approved and "5" voided.
            if ("1".equals(scheduleEntity.getScheduleAuditStatus()) || "0".equals(scheduleEntity.getScheduleAuditStatus())) {
                holder.tvAduit.setText("一级审核中");
                holder.tvAduit.setTextColor(Color.parseColor("#00ADF8"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_stauts_blue_bg);
            } else if ("2".equals(scheduleEntity.getScheduleAuditStatus())) {
                holder.tvAduit.setText("二级审核中");
                holder.tvAduit.setTextColor(Color.parseColor("#F5A623"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_stauts_orange_bg);
            } else if ("3".equals(scheduleEntity.getScheduleAuditStatus())) {
                holder.tvAduit.setText("审核不通过");
                holder.tvAduit.setTextColor(Color.parseColor("#F0403D"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_status_red_bg);
            } else if ("4".equals(scheduleEntity.getScheduleAuditStatus())) {
                holder.tvAduit.setText("审核通过");
                holder.tvAduit.setTextColor(Color.parseColor("#06B957"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_status_green_bg);
            } else if ("5".equals(scheduleEntity.getScheduleAuditStatus())) {
                //已被废
                holder.tvAduit.setText("已作废");
                holder.tvAduit.setTextColor(Color.parseColor("#F0403D"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_status_red_bg);
            }
            // tvPoint is shown only when the entity's own audit status is "0", which is separate
            // from the schedule audit status above.
            if ("0".equals(scheduleEntity.getAuditStatus())) {
                holder.tvPoint.setVisibility(View.VISIBLE);
            } else {
                holder.tvPoint.setVisibility(View.GONE);
            }
            // The menu is enabled only for a plan with status "3" whose last update came from the
            // current user; getUpdateUserId must be non-null.
            if (scheduleEntity.getUpdateUserId().equals(currentUserId) && "3".equals(scheduleEntity.getScheduleAuditStatus())) {
                isSilding = true;
            } else {
                isSilding = false;
            }
        } else if (noticeType == 1) {
            //已完成,已作废,有问题
            holder.tvAduit.setVisibility(View.VISIBLE);
            isSilding = false;
            // Every status other than "4" and "5", including null, falls into the problem badge.
            if("4".equals(scheduleEntity.getScheduleAuditStatus())){
                holder.tvAduit.setText("已完成");
                holder.tvAduit.setTextColor(Color.parseColor("#06B957"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_status_green_bg);
            }else if("5".equals(scheduleEntity.getScheduleAuditStatus())){
                holder.tvAduit.setText("已作废");
                holder.tvAduit.setTextColor(Color.parseColor("#F0403D"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_status_red_bg);
            }else{
                holder.tvAduit.setText("有问题");
                holder.tvAduit.setTextColor(Color.parseColor("#F0403D"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_status_red_bg);
            }
        } else if (noticeType == 2) {
            holder.tvAduit.setVisibility(View.GONE);

        }

        if (isSilding) {
            holder.llMenu.setVisibility(View.VISIBLE);
            // Closes any held open menu first, then reports the position with isDele set to true
            // only when the menu label is exactly "作废"; any other label gives false.
            holder.menuText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeOpenMenu();
                    String menuLabel = holder.menuText.getText().toString();
                    boolean isDele = false;
                    if (menuLabel.equals("作废")) {
                        isDele = true;
                    }
                    if (listener != null) {
                        listener.onMenuClick(position, isDele);
                    }
                }
            });

        } else {
            // Rows without a menu get the horizontal scroll bar disabled and the menu hidden.
            holder.slidePlan.setHorizontalScrollBarEnabled(false);
            holder.llMenu.setVisibility(View.GONE);
        }
        // Taps on the row body go through SlidePlanAudit's custom click callback rather than
        // itemView, and report the bound position.
        holder.slidePlan.setCustomOnClickListener(new SlidePlanAudit.CustomOnClickListener() {
            @Override
            public void onClick() {
                if (listener != null) {
                    listener.setOnClickLisenter(position);
                }
            }
        });
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvProjectName, tvStart, tvEnd, tvTime, tvAduit, tvTaskName, tvPoint, menuText, tvPlan;
        SlidePlanAudit slidePlan;
        LinearLayout llMenu, llItem;

        public MyViewHolder(View view) {
            super(view);
            tvProjectName = (TextView) view.findViewById(R.id.tvProjectName);
            tvStart = (TextView) view.findViewById(R.id.tvStart);
            tvEnd = (TextView) view.findViewById(R.id.tvEnd);
            tvTime = (TextView) view.findViewById(R.id.tvTIme);
            tvTaskName = (TextView) view.findViewById(R.id.tvTaskName);
            tvAduit = (TextView) view.findViewById(R.id.tvAduit);
            tvPlan = (TextView) view.findViewById(R.id.tvPlan);
            slidePlan = (SlidePlanAudit) view.findViewById(R.id.slidePlan);
            llMenu = (LinearLayout) view.findViewById(R.id.menu);
            menuText = (TextView) view.findViewById(R.id.menuText);
            tvPoint = (TextView) view.findViewById(R.id.tvPoint);
            llItem = (LinearLayout) view.findViewById(R.id.llItem);
        }

    }

    private IOnClickLisenter listener;

    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    /**
     * setOnClickLisenter receives a row tap; onMenuClick receives a menu tap, together with
     * whether the label matched "作废".
     */
    public interface IOnClickLisenter {
        void setOnClickLisenter(int position);

        void onMenuClick(int position, boolean isDele);
    }
}
