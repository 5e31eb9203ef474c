/*
 * Renders schedule task rows in a RecyclerView, styling each row from a ScheduleEntity by whether
 * the task is unfinished or completed and whether its progress is fed back manually or
 * automatically. onCreateViewHolder inflates item_project_feedback and MyViewHolder caches its
 * views. onBindViewHolder then sets text, colours, drawables and visibility on every bind, because
 * holders are recycled and keep the previous row's state. TranformAlarm supplies the task title
 * and the plan-type badge styling. Row clicks and taps on the feedback label are passed, with the
 * bound position, to the IOnClickLisenter registered through setOnItemClickListener.
 */
package com.ellelor.ssms.ui.adapter.schedule;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;

import java.util.List;

public class ProjectFeedbackAdapter extends RecyclerView.Adapter<ProjectFeedbackAdapter.MyViewHolder> {


    /**
     * Holds the row's views, looked up once at creation so each bind does not search the layout
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvTaskName, tvProjectName, tvStarttime, tvEndtime, tvFrontTask, tvDruing, tvProgress1,tvFeedback, tvOffsetLabel, tvProgressLabel,tvPlan;



        LinearLayout llFeedbackProgress;

        ImageView ivLabel,ivComplete;
        RelativeLayout rlFeedback;
        SeekBar seekBar1;

        public MyViewHolder(View view) {
            super(view);

            tvTaskName = (TextView) view.findViewById(R.id.tvTaskName);
            tvProjectName = (TextView) view.findViewById(R.id.tvProjectName);
            tvStarttime = (TextView) view.findViewById(R.id.tvStarttime);
            tvEndtime = (TextView) view.findViewById(R.id.tvEndtime);
            tvFrontTask = (TextView) view.findViewById(R.id.tvFrontTask);
            tvDruing = (TextView) view.findViewById(R.id.tvDruing);
            seekBar1 = (SeekBar) view.findViewById(R.id.seekBar1);
            tvProgress1 = (TextView) view.findViewById(R.id.tvProgress1);
            tvOffsetLabel = (TextView) view.findViewById(R.id.tvOffsetLabel);
            tvFeedback = (TextView) view.findViewById(R.id.tvFeedback);
            llFeedbackProgress = (LinearLayout) view.findViewById(R.id.llFeedbackProgress);
            ivLabel = view.findViewById(R.id.ivLabel);
            ivComplete = view.findViewById(R.id.ivComplete);
            rlFeedback = view.findViewById(R.id.rlFeedback);
            tvProgressLabel = view.findViewById(R.id.tvProgressLabel);
            tvPlan = view.findViewById(R.id.tvPlan);


        }
    }

    /**
     * The adapter keeps this reference rather than a copy, so outside changes to the list appear
     * only after setmDatas or a notify call.
     */
    private List<ScheduleEntity> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private IOnClickLisenter listener;
    private int noticeType;
    private boolean mIsSimple;
    private TranformAlarm tranformAlarm;

    public ProjectFeedbackAdapter(Context context, List<ScheduleEntity> datas, int type,boolean isSimple) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
        noticeType = type;
        mIsSimple = isSimple;
        // Obtains the TranformAlarm helper through getInstance; its show methods style the title
        // and plan badge during each bind.
        tranformAlarm = tranformAlarm.getInstance(mContext);


    }

    public List<ScheduleEntity> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the whole list and redraws every row; a null list shows zero rows because
     * getItemCount checks for null.
     */
    public void setmDatas(List<ScheduleEntity> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the layout gets the parent's layout
        // parameters and the RecyclerView adds the view itself.
        View view = mInflater.inflate(R.layout.item_project_feedback,
                parent, false);

        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ScheduleEntity scheduleEntity = mDatas.get(position);
        Spanned spanedNameTree;
        Spanned spanedNameTreeComplete;
        // The name tree must not be null. It is split at its first '>' into a bold top-level name
        // and a grey middle part with the task's own name removed. For example, "A>B>Task" with
        // schedule name "Task" gives grand "A" and parent "B", shown as bold A, then '>', then
        // grey B. "A>Task" gives grand "A" and an empty parent.
        String nameTree = scheduleEntity.getNameTree();
        if (nameTree.contains(">")) {
            String grandNameStr = nameTree.substring(0, nameTree.indexOf(">"));
            // replace removes every occurrence of the top-level prefix, not only the leading one.
            String lastNameTrue = nameTree.replace(grandNameStr + ">", "");
            if (lastNameTrue.contains(">")) {
                // Strips '>' plus the schedule name so that only the middle segments remain; if
                // that name is not found, the whole remainder is shown.
                String parentNameStr = lastNameTrue.replace(">" + scheduleEntity.getScheduleName(), "");
                spanedNameTree = Html.fromHtml("<strong><font color=#333333>" + grandNameStr + "</font></strong>" + ">" + "<font color=#999999>" + parentNameStr + "</font>");
                // A second, all light-grey version is built for completed rows.
                spanedNameTreeComplete = Html.fromHtml("<strong><font color=#c8c8c8>" + grandNameStr + "</font></strong>" + ">" + "<font color=#c8c8c8>" + parentNameStr + "</font>");
            } else {
                // With a single '>' the remainder is normally just the task name, so parentNameStr
                // is usually empty, and no separator follows the top-level name.
                String parentNameStr = lastNameTrue.replace(scheduleEntity.getScheduleName(), "");
                spanedNameTree = Html.fromHtml("<strong><font color=#333333>" + grandNameStr + "</font></strong>" + "<font color=#999999>" + parentNameStr + "</font>");
                spanedNameTreeComplete = Html.fromHtml("<strong><font color=#c8c8c8>" + grandNameStr + "</font></strong>" + "<font color=#c8c8c8>" + parentNameStr + "</font>");
            }
        } else {
            // Without any '>' the whole tree is shown bold.
            spanedNameTree = Html.fromHtml("<strong><font color=#333333>" + nameTree + "</font></strong></font>");
            spanedNameTreeComplete = Html.fromHtml("<strong><font color=#c8c8c8>" + nameTree + "</font></strong></font>");
        }

        tranformAlarm.showPlanTypeTitle(holder.tvTaskName,scheduleEntity);
        // The prefixes read "Start:" and "Finish:".
        holder.tvStarttime.setText("开始:" + scheduleEntity.getScheduleBeginTime());
        holder.tvEndtime.setText("完成:" + scheduleEntity.getScheduleEndTime());

        // Consume touches so the seek bar is display-only
        holder.seekBar1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        //未完成
        if (scheduleEntity.getScheduleDetailStatus().equals("0")) {
            holder.rlFeedback.setVisibility(View.VISIBLE);
            holder.ivComplete.setVisibility(View.GONE);

            holder.tvTaskName.setTextColor(Color.parseColor("#333333"));
            holder.tvProjectName.setTextColor(Color.parseColor("#C8C8C8"));
            holder.tvStarttime.setTextColor(Color.parseColor("#333333"));
            holder.tvEndtime.setTextColor(Color.parseColor("#333333"));
            // The grey bar is only a default here; the manual branch below swaps it for the adjust
            // or orange drawable.
            holder.seekBar1.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bg_gray_seek_bar));
            holder.tvProgress1.setTextColor(Color.parseColor("#00ADF8"));
            holder.tvFrontTask.setVisibility(View.GONE);
            holder.tvProgressLabel.setTextColor(Color.parseColor("#333333"));
            tranformAlarm.showPlanTypeCommonShape(holder.tvPlan,scheduleEntity);

            holder.tvProjectName.setText(spanedNameTree);
            TLog.log("curdate -->"+DateUtils.getInstance().getCurrentDate()+"--fbdate--"+scheduleEntity.getFeedbackTime());
            // Execute type "0" means manual feedback; for this label, every other value is treated
            // as automatic.
            if (scheduleEntity.getScheduleExecuteType().equals("0")) {
                // A missing or "0" progress reads "manual, not fed back" and any other progress
                // reads "manual feedback in progress", both in blue with the manual icon.
                if(scheduleEntity.getExecuteSchedule()==null||scheduleEntity.getExecuteSchedule().equals("0")){
                    holder.tvFeedback.setText("手动未反馈");
                    holder.tvFeedback.setTextColor(Color.parseColor("#00ADF8"));
                    holder.ivLabel.setBackgroundResource(R.drawable.schedule_list_feedback_icon);
                } else if (scheduleEntity.getExecuteSchedule().equals("0")&&scheduleEntity.getExecuteSchedule().equals("100")&&scheduleEntity.getFeedbackTime().length()<=0){

                }else {
                    holder.tvFeedback.setText("手动反馈中");
                    holder.tvFeedback.setTextColor(Color.parseColor("#00ADF8"));
                    holder.ivLabel.setBackgroundResource(R.drawable.schedule_list_feedback_icon);
                }

            } else {
                // Automatic tasks are labelled by whether a feedback time exists. None or empty
                // gives "automatic, not fed back"; otherwise it reads "automatic feedback in
                // progress". Both use green and the automatic icon.
                if(scheduleEntity.getFeedbackTime()==null||scheduleEntity.getFeedbackTime().length()<=0){
                    holder.tvFeedback.setText("自动未反馈");
                    holder.tvFeedback.setTextColor(Color.parseColor("#06B966"));
                    holder.ivLabel.setBackgroundResource(R.drawable.schedule_list_automatic_feedback_icon);

                }else {
                    holder.tvFeedback.setText("自动反馈中");
                    holder.tvFeedback.setTextColor(Color.parseColor("#06B966"));
                    holder.ivLabel.setBackgroundResource(R.drawable.schedule_list_automatic_feedback_icon);
                }

            }

            // A minus sign in today's deviation marks a delay. "-3" drops its first character and
            // shows "3天" in red under "delayed". Otherwise "5" shows "5天" in blue under "until
            // completion", and null shows empty text.
            if (scheduleEntity.getTodayDeviationDays() != null && scheduleEntity.getTodayDeviationDays().contains("-")) {
                holder.tvDruing.setText(scheduleEntity.getTodayDeviationDays().substring(1, scheduleEntity.getTodayDeviationDays().length()) + "天");
                holder.tvDruing.setTextColor(Color.parseColor("#F0403D"));
                holder.tvOffsetLabel.setText("已延误");
                holder.tvOffsetLabel.setTextColor(Color.parseColor("#F0403D"));
                holder.tvOffsetLabel.setBackgroundResource(R.drawable.shape_status_red_bg);

            } else {
                holder.tvDruing.setText(scheduleEntity.getTodayDeviationDays() == null ? "" : scheduleEntity.getTodayDeviationDays() + "天");
                holder.tvDruing.setTextColor(Color.parseColor("#00ADF8"));
                holder.tvOffsetLabel.setText("距完成");
                holder.tvOffsetLabel.setTextColor(Color.parseColor("#00ADF8"));
                holder.tvOffsetLabel.setBackgroundResource(R.drawable.shape_stauts_blue_bg);
            }


            // Unlike the label above, only types "0" and "1" are handled here; other types leave
            // the progress row and feedback line as last bound.
            if (scheduleEntity.getScheduleExecuteType().equals("0")) {
                //手动
                holder.llFeedbackProgress.setVisibility(View.VISIBLE);
                holder.seekBar1.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bg_adjust_seek_bar));

                if (scheduleEntity.getExecuteSchedule() != null) {
                    // The progress string must parse as an integer, or parseInt throws
                    // NumberFormatException; a null progress shows 0%.
                    holder.seekBar1.setProgress(Integer.parseInt(scheduleEntity.getExecuteSchedule()));
                    holder.tvProgress1.setText(scheduleEntity.getExecuteSchedule() + "%");
                } else {
                    holder.seekBar1.setProgress(0);
                    holder.tvProgress1.setText("0%");
                }


                // The feedback time's first 10 characters are compared with DateUtils' current
                // date, so both must share one format. Feedback made today turns the bar and the
                // "fed back: today" text orange. Older feedback shows its first 16 characters in
                // grey and restores the adjust bar. Times shorter than 16 characters make
                // substring throw.
                if (scheduleEntity.getFeedbackTime() != null && scheduleEntity.getFeedbackTime().length() > 0) {
                    holder.tvFrontTask.setVisibility(View.VISIBLE);
                    if (DateUtils.getInstance().getCurrentDate().equals(scheduleEntity.getFeedbackTime().substring(0, 10))) {
                        holder.seekBar1.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bg_orange_seek_bar));
                        holder.tvFrontTask.setText("已反馈:今天");
                        holder.tvFrontTask.setTextColor(Color.parseColor("#F5A623"));
                    } else {
                        holder.tvFrontTask.setText("已反馈:" + scheduleEntity.getFeedbackTime().substring(0, 16));
                        holder.tvFrontTask.setTextColor(Color.parseColor("#999999"));
                        holder.seekBar1.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bg_adjust_seek_bar));
                        if (scheduleEntity.getExecuteSchedule() != null) {
                            holder.seekBar1.setProgress(Integer.parseInt(scheduleEntity.getExecuteSchedule()));
                            holder.tvProgress1.setText(scheduleEntity.getExecuteSchedule() + "%");
                        } else {
                            holder.seekBar1.setProgress(0);
                            holder.tvProgress1.setText("0%");
                        }

                    }
                } else {
                    holder.tvFrontTask.setVisibility(View.GONE);
                }

            } else if (scheduleEntity.getScheduleExecuteType().equals("1")) {
                //自动
                holder.llFeedbackProgress.setVisibility(View.GONE);

                if (scheduleEntity.getFeedbackTime() != null && scheduleEntity.getFeedbackTime().length() > 0) {
                    holder.tvFrontTask.setVisibility(View.VISIBLE);
                    if (DateUtils.getInstance().getCurrentDate().equals(scheduleEntity.getFeedbackTime().substring(0, 10))) {
                        holder.tvFrontTask.setText("已反馈:今天");
                        holder.tvFrontTask.setTextColor(Color.parseColor("#F5A623"));
                    } else {
                        holder.tvFrontTask.setText("已反馈:" + scheduleEntity.getFeedbackTime().substring(0, 16));
                        holder.tvFrontTask.setTextColor(Color.parseColor("#999999"));
                    }
                } else {
                    holder.tvFrontTask.setVisibility(View.GONE);
                }

            }
        } else if (scheduleEntity.getScheduleDetailStatus().equals("1")) {
            //计划完成
            holder.rlFeedback.setVisibility(View.GONE);
            holder.ivComplete.setVisibility(View.VISIBLE);

            holder.tvTaskName.setTextColor(Color.parseColor("#C8C8C8"));
            holder.tvProjectName.setTextColor(Color.parseColor("#C8C8C8"));
            holder.tvStarttime.setTextColor(Color.parseColor("#C8C8C8"));
            holder.tvEndtime.setTextColor(Color.parseColor("#C8C8C8"));
            holder.seekBar1.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bg_gray_seek_bar));
            holder.tvProgress1.setTextColor(Color.parseColor("#C8C8C8"));
            holder.tvFrontTask.setVisibility(View.VISIBLE);
            holder.tvFrontTask.setTextColor(Color.parseColor("#C8C8C8"));
            holder.tvProgressLabel.setTextColor(Color.parseColor("#C8C8C8"));
            tranformAlarm.showPlanTypeGrayShape(holder.tvPlan,scheduleEntity);

            // Shows the first 16 characters of the feedback time, or hides the line when there is
            // none.
            if (scheduleEntity.getFeedbackTime() != null && scheduleEntity.getFeedbackTime().length() > 0) {
                holder.tvFrontTask.setText("已反馈:" + scheduleEntity.getFeedbackTime().substring(0, 16));
            } else {
                holder.tvFrontTask.setVisibility(View.GONE);
            }
            holder.tvProjectName.setText(spanedNameTreeComplete);
            if (scheduleEntity.getScheduleExecuteType().equals("0")) {
                // Completed manual tasks always show a full bar and 100%, whatever progress is
                // stored.
                holder.llFeedbackProgress.setVisibility(View.VISIBLE);
                //计划进度
                holder.seekBar1.setProgress(100);
                holder.tvProgress1.setText("100%");
            } else if (scheduleEntity.getScheduleExecuteType().equals("1")) {
                holder.llFeedbackProgress.setVisibility(View.GONE);
            }

            // Completed rows show the final deviation in grey under "deviation days". "0" gives
            // "0天", "-2" keeps its sign as "-2天", "3" gets a plus as "+3天", and null gives empty
            // text.
            if (scheduleEntity.getDeviationDays() != null && scheduleEntity.getDeviationDays().equals("0")) {
                holder.tvDruing.setText("0天");
                holder.tvDruing.setTextColor(Color.parseColor("#C8C8C8"));
                holder.tvOffsetLabel.setText("偏差天数");
                holder.tvOffsetLabel.setTextColor(Color.parseColor("#C8C8C8"));
                holder.tvOffsetLabel.setBackgroundResource(R.drawable.shape_status_gray_bg);

            } else {
                holder.tvDruing.setText(scheduleEntity.getDeviationDays());
                if (scheduleEntity.getDeviationDays() != null && scheduleEntity.getDeviationDays().contains("-")) {
                    holder.tvDruing.setText(scheduleEntity.getDeviationDays() + "天");
                    holder.tvDruing.setTextColor(Color.parseColor("#C8C8C8"));
                    holder.tvOffsetLabel.setText("偏差天数");
                    holder.tvOffsetLabel.setTextColor(Color.parseColor("#C8C8C8"));
                    holder.tvOffsetLabel.setBackgroundResource(R.drawable.shape_status_gray_bg);
                } else {
                    holder.tvDruing.setText(scheduleEntity.getDeviationDays() == null ? "" : "+" + scheduleEntity.getDeviationDays() + "天");
                    holder.tvDruing.setTextColor(Color.parseColor("#C8C8C8"));
                    holder.tvOffsetLabel.setText("偏差天数");
                    holder.tvOffsetLabel.setTextColor(Color.parseColor("#C8C8C8"));
                    holder.tvOffsetLabel.setBackgroundResource(R.drawable.shape_status_gray_bg);
                }
            }

        }


        // Uses the entity's own isSimple flag. Simple rows clamp the name to one line at a fixed
        // 50 pixels; other rows size to line count times line height.
        if (scheduleEntity.isSimple()) {
            holder.tvProjectName.setHeight(50);
            holder.tvProjectName.setSingleLine(true);

        } else {
            int totalHeight = holder.tvProjectName.getLineCount() * holder.tvProjectName.getLineHeight();
            holder.tvProjectName.setHeight(totalHeight);
            holder.tvProjectName.setSingleLine(false);
        }
        // Listeners are set anew on each bind, so the captured position matches the item now shown
        // in this recycled holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.setOnItemClickLisenter(holder, position);

                }
            }
        });

        holder.tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the tapped label view rather than the holder, along with the bound
                    // position.
                    listener.setFeedbackClickLisenter(v, position);
                }
            }
        });

    }

    /**
     * Only one listener is kept and a later call replaces it; null makes taps do nothing, because
     * both handlers check for it.
     */
    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for a tap on the whole row and for a tap on the feedback label.
     */
    public  interface IOnClickLisenter {
        void setOnItemClickLisenter(MyViewHolder holder, int position);
        void setFeedbackClickLisenter(View view,int position);

    }




}
