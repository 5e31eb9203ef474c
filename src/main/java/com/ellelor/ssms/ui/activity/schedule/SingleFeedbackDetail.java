/*
 * Android screen that shows one schedule task's detail for the task id passed in the intent.
 * setView binds the widgets and reads the "id" and "isFeedback" extras, and each onResume asks the
 * presenter for that task's detail. setProjectfeedbackDetail receives the ScheduleEntity, fills
 * the text fields, progress bar, feedback timeline and predecessor/successor lists, and decides
 * whether the feedback button is usable. Tapping a linked task opens another instance of this
 * activity for that task, and the feedback button may open SingleFeedbackAdd.
 */
package com.ellelor.ssms.ui.activity.schedule;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.model.schedule.bean.FeedbackReasons;
import com.ellelor.ssms.model.schedule.bean.FeedbackTimelineEntity;
import com.ellelor.ssms.model.schedule.bean.MasterPlanListEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;
import com.ellelor.ssms.model.schedule.bean.Task;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.schedule.ProjectFeedbackPresenterImpl;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;
import com.ellelor.ssms.ui.adapter.schedule.SingleFeedbackAdapter;
import com.ellelor.ssms.ui.adapter.schedule.TimelineFeedbackAdapter;

import java.util.ArrayList;
import java.util.List;

public class SingleFeedbackDetail extends BasePresenterActivity<IScheduleContract.ProjectFeedbackPresenter, IScheduleContract.ProjectFeedbackView> implements IScheduleContract.ProjectFeedbackView {

    /**
     * lvfrontTask lists the entity's preceding tasks and lvEndTask its following tasks, and
     * rvFeedback holds the feedback timeline.
     */
    private RecyclerView lvEndTask, lvfrontTask,rvFeedback;
    private SeekBar seekBar;
    /**
     * Backing list for the timeline adapter, cleared and refilled on every detail callback.
     */
    private List<FeedbackTimelineEntity> feedbackList =new ArrayList<>();
    private TextView tvFeedback, tvPlan;
    private TextView tvProgress, tvTitle, tvPlanstime, tvPlanetime, tvFactstime, tvFactetime, tvPlanDay, tvFactDay, tvPlanPeople, tvOffsetDay, tvTaskTree, tvPartName, tvProcedureName;
    private LinearLayout llAuto;
    private SingleFeedbackAdapter frontTaskAdapter, endTaskAdapter;
    private TimelineFeedbackAdapter adapter;
    private TranformAlarm tranformAlarm;

    private TextView tvFbpeople;
    private String mId;

    private List<Task> frontTaskList = new ArrayList<>();
    private List<Task> endTaskList = new ArrayList<>();

    /**
     * Only the value 1 lets the feedback button stay active, and only if the current user is the
     * task's executor; a missing extra defaults to 0.
     */
    private int isFeedback = 0;

    /**
     * Replaced by each loaded detail; the feedback click handler reads this field when it is
     * clicked, so it always acts on the latest loaded entity.
     */
    private ScheduleEntity scheduleEntity = new ScheduleEntity();

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_singlefb_detail);
        // Helper used later to style the title and plan-type badge from the loaded entity.
        tranformAlarm=TranformAlarm.getInstance(SingleFeedbackDetail.this);
        rvFeedback =(RecyclerView)findViewById(R.id.rvFeedback);
        ((TextView) findViewById(R.id.tv_title)).setText("任务详情");
        tvFeedback = (TextView) findViewById(R.id.tv_mod_btn);
        tvFeedback.setText("反馈");


        // Read here, before any detail arrives, because setProjectfeedbackDetail branches on it.
        isFeedback = getIntent().getIntExtra("isFeedback", 0);

        tvPlan = (TextView) findViewById(R.id.tvPlan);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvProgress = (TextView) findViewById(R.id.tvProgress);
        tvFbpeople = (TextView) findViewById(R.id.tvFbpeople);
        tvPlanstime = (TextView) findViewById(R.id.tvPlanstime);
        tvPlanetime = (TextView) findViewById(R.id.tvPlanetime);
        tvFactstime = (TextView) findViewById(R.id.tvFactstime);
        tvFactetime = (TextView) findViewById(R.id.tvFactetime);
        tvPlanDay = (TextView) findViewById(R.id.tvPlanDay);
        tvFactDay = (TextView) findViewById(R.id.tvFactDay);
        tvPlanPeople = (TextView) findViewById(R.id.tvPlanPeople);
        tvOffsetDay = (TextView) findViewById(R.id.tvOffsetDay);
        tvTaskTree = (TextView) findViewById(R.id.tvTaskTree);
        llAuto = (LinearLayout) findViewById(R.id.llAuto);
        tvPartName = (TextView) findViewById(R.id.tvPartName);
        tvProcedureName = (TextView) findViewById(R.id.tvProcedureName);

        seekBar = (SeekBar) findViewById(R.id.seekBar);

        // Progress is display-only; swallow touch events
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch so the user can never drag the thumb, while
                // setProgress from code still updates it.
                return true;
            }

        });
        lvEndTask = (RecyclerView) findViewById(R.id.lvEndTask);
        lvfrontTask = (RecyclerView) findViewById(R.id.lvfrontTask);

        // Every load uses this id; linked-task clicks start a new activity with a different id
        // rather than changing it here.
        mId = getIntent().getStringExtra("id");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the screen when the user returns, for example after
        // submitting feedback in SingleFeedbackAdd.
        initData();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    private void initData() {
        // Shows the loading state that setProjectfeedbackDetail ends with hideLoading as its first
        // step.
        initLoading("");
        getPresenter().getProjectfeedbackDetail(mId);
    }


    @Override
    public void setProjectfeedbackList(MasterPlanListEntity entity) {

    }

    @Override
    public void setProjectfeedbackDetail(ScheduleEntity mEntity) {
        hideLoading();
        // The lists are cleared first because each resume triggers a reload, and appending without
        // clearing would duplicate the rows.
        frontTaskList.clear();
        endTaskList.clear();
        feedbackList.clear();
        scheduleEntity = mEntity;
        tranformAlarm.showPlanTypeTitle(tvTitle,scheduleEntity);
        tranformAlarm.showPlanTypeCommonShape(tvPlan,scheduleEntity);
        SharedPreferencesManager.getString("user_id");
        tvFbpeople.setText(mEntity.getFeedbackUserName());/*谁反馈的展示名字*/
        // The button keeps its label only when isFeedback is 1, the executor id is non-empty and
        // it equals the stored "user_id"; e.g. executor "42" and user "42" keeps "反馈", any other
        // case blanks and disables it.
        if (isFeedback == 1) {
            if (mEntity.getScheduleExecuteUserId() != null && mEntity.getScheduleExecuteUserId().length() > 0) {
                if (mEntity.getScheduleExecuteUserId().equals(SharedPreferencesManager.getString("user_id"))) {
                    tvFeedback.setText("反馈");
                } else {
                    tvFeedback.setText("");
                    tvFeedback.setEnabled(false);
                }

            } else {
                tvFeedback.setText("");
                tvFeedback.setEnabled(false);
            }

        } else {
            tvFeedback.setText("");
            tvFeedback.setEnabled(false);
        }


        tvPlanstime.setText(mEntity.getScheduleBeginTime());
        tvPlanetime.setText(mEntity.getScheduleEndTime());
        tvFactstime.setText("--");
        tvFactetime.setText(mEntity.getExecuteCompleteTime());
        String durationDays = mEntity.getDurationDays();
        // Planned days are shown without their fractional part, e.g. "12.5" becomes "12", while
        // "7" with no dot is shown as is.
        int dotIndex = durationDays.indexOf(".");
        tvPlanDay.setText(dotIndex >= 0 ? durationDays.substring(0, dotIndex) : durationDays);
        tvFactDay.setText("--");
        tvPlanPeople.setText(mEntity.getNeedEmpCount());
        TextView tv = (TextView) findViewById(R.id.tvOffsetLabel);

        // Only the label colour depends on the sign: grey when the deviation contains a minus
        // sign, orange otherwise.
        if (mEntity.getDeviationDays().contains("-")) {
            tv.setTextColor(Color.parseColor("#999999"));
        } else {
            tv.setTextColor(Color.parseColor("#F5A623"));
        }
        // The deviation value itself is shown, in orange, only for status "1"; any other status
        // shows "--".
        if (mEntity.getScheduleDetailStatus().equals("1")) {
            tvOffsetDay.setText(mEntity.getDeviationDays());
            tvOffsetDay.setTextColor(Color.parseColor("#F5A623"));
        } else {
            tvOffsetDay.setText("--");
        }
        tvTaskTree.setText(mEntity.getNameTree());
        if (mEntity.getExecuteSchedule() != null) {
            // The progress is expected as an integer string, e.g. "45" gives progress 45 and the
            // text "45%"; a null value falls back to 0.
            seekBar.setProgress(Integer.parseInt(mEntity.getExecuteSchedule()));
            tvProgress.setText(mEntity.getExecuteSchedule() + "%");
        } else {
            seekBar.setProgress(0);
            tvProgress.setText("0%");
        }

        frontTaskList.addAll(mEntity.getScheduleBeforTaskList());
        endTaskList.addAll(mEntity.getScheduleLastTaskList());
        feedbackList.addAll(mEntity.getFeedbackList());

        TextView tvFeedbackNodata =(TextView)findViewById(R.id.tvFeedbackNodata);
        // With at least one feedback entry, a new timeline adapter is built with the schedule end
        // time and the empty-state text is hidden; with none, only the empty-state text shows.
        if (feedbackList.size()>0){
            rvFeedback.setVisibility(View.VISIBLE);
            tvFeedbackNodata.setVisibility(View.GONE);
            adapter =new TimelineFeedbackAdapter(this,feedbackList,mEntity.getScheduleEndTime());
            rvFeedback.setLayoutManager(new LinearLayoutManager(this));
            rvFeedback.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else{
            rvFeedback.setVisibility(View.GONE);
            tvFeedbackNodata.setVisibility(View.VISIBLE);
        }


        // Execute type "1" switches to the auto layout, showing procedure and region names and
        // hiding the current-progress block.
        if (mEntity.getScheduleExecuteType().equals("1")) {
            llAuto.setVisibility(View.VISIBLE);
            ((LinearLayout) findViewById(R.id.llCurrentProgress)).setVisibility(View.GONE);
            tvProcedureName.setText(mEntity.getProcedureName());
            tvPartName.setText(mEntity.getRegionName());
        }

        // Adapters are rebuilt on every callback, with type 1 for preceding tasks and type 2 for
        // following tasks, over the just-refilled lists.
        frontTaskAdapter = new SingleFeedbackAdapter(this, frontTaskList, 1);
        endTaskAdapter = new SingleFeedbackAdapter(this, endTaskList, 2);
        lvEndTask.setLayoutManager(new LinearLayoutManager(this));
        lvfrontTask.setLayoutManager(new LinearLayoutManager(this));
        lvEndTask.setAdapter(endTaskAdapter);
        lvfrontTask.setAdapter(frontTaskAdapter);
        frontTaskAdapter.notifyDataSetChanged();
        endTaskAdapter.notifyDataSetChanged();

        // Opening a linked task passes only its id, so the new screen's isFeedback defaults to 0
        // and its feedback button is disabled.
        frontTaskAdapter.setOnItemClickListener(new SingleFeedbackAdapter.OnItemClickListener() {
            @Override
            public void itemOnClick(int position) {
                Intent intent = new Intent(SingleFeedbackDetail.this, SingleFeedbackDetail.class);
                intent.putExtra("id", frontTaskList.get(position).getId());
                startActivity(intent);
            }
        });
        endTaskAdapter.setOnItemClickListener(new SingleFeedbackAdapter.OnItemClickListener() {
            @Override
            public void itemOnClick(int position) {
                Intent intent = new Intent(SingleFeedbackDetail.this, SingleFeedbackDetail.class);
                intent.putExtra("id", endTaskList.get(position).getId());
                startActivity(intent);
            }
        });
        // The listener is installed even when the button was disabled above, but a disabled view
        // does not deliver clicks.
        tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "0" with type "0" always opens the feedback form for this task; status
                // "0" with type "1" opens it only when today's deviation contains a minus sign,
                // otherwise a toast points the user to another app; any other status shows a
                // "completed" toast.
                if (scheduleEntity.getScheduleDetailStatus().equals("0") && scheduleEntity.getScheduleExecuteType().equals("0")) {
                    Intent intent = new Intent(SingleFeedbackDetail.this, SingleFeedbackAdd.class);
                    intent.putExtra("id", scheduleEntity.getId());
                    startActivity(intent);
                } else if (scheduleEntity.getScheduleDetailStatus().equals("0") && scheduleEntity.getScheduleExecuteType().equals("1")) {
                    if (scheduleEntity.getTodayDeviationDays() != null && scheduleEntity.getTodayDeviationDays().contains("-")) {
                        Intent intent = new Intent(SingleFeedbackDetail.this, SingleFeedbackAdd.class);
                        intent.putExtra("id", scheduleEntity.getId());
                        startActivity(intent);
                    } else {
                        AppContext.showToast("请在远航质检APP中验收该部位工序。");
                    }

                } else {
                    AppContext.showToast("已完成！");
                }
            }
        });

    }



    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> commonProjects) {

    }

    @Override
    public void setProjectFeedbackReasons(List<FeedbackReasons> mReasons) {

    }

    @Override
    public void setPostProjectfeedbackSuccess(String id) {

    }

    /**
     * The presenter created here is what getPresenter() returns in initData.
     */
    @Override
    protected IScheduleContract.ProjectFeedbackPresenter createPresenter() {
        return new ProjectFeedbackPresenterImpl();
    }

    @Override
    public void setUploadImagesSuccess(List<String> urlList) {

    }
}
