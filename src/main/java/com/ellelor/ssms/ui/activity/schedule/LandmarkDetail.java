/*
 * Shows one milestone item, loaded by the "id" intent extra, and lets the user mark it as
 * completed. setView binds the views and calls initDatas, which asks LandmarkPresenterImpl for the
 * detail. The presenter answers through setLandmarkDetail, which fills the texts, picks status
 * colours from the deviation-day strings and lists the preceding tasks. The submit button opens a
 * confirmation dialog. Confirming posts the id through postLandmarkInfo, and the presenter reports
 * back through setSuccessPostLandmarkInfo, where "0" sends a refresh broadcast and closes the
 * screen.
 */
package com.ellelor.ssms.ui.activity.schedule;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.model.schedule.bean.PlanAuditListEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;
import com.ellelor.ssms.model.schedule.bean.Task;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.schedule.LandmarkPresenterImpl;
import com.ellelor.ssms.ui.adapter.schedule.SingleFeedbackAdapter;

import java.util.ArrayList;
import java.util.List;

public class LandmarkDetail  extends BasePresenterActivity<IScheduleContract.LandmarkPresenter,IScheduleContract.LandmarkView>
        implements IScheduleContract.LandmarkView ,View.OnClickListener {

    private TextView tvProjectName;
    private TextView tvStart;
    private TextView tvEnd;
    private TextView tvTaskName;
    private TextView tvTIme;
    private TextView tvStatus;
    private TextView tvLandmarkRemark;
    private TextView tvUser;
    private TextView tvCompeleteTime;
    private Button sumbitBtn;
    private RecyclerView lvfrontTask;
    private SingleFeedbackAdapter frontTaskAdapter;
    /**
     * Filled in place from the detail's preceding-task list; the click handler reads ids from this
     * same list.
     */
    private List<Task> frontTaskList=new ArrayList<>();
    private LinearLayout llFinish;
    /**
     * Used both to load the detail and to post the completion, so both calls refer to the same
     * milestone.
     */
    private String mId;
    @Override
    protected IScheduleContract.LandmarkPresenter createPresenter() {
        return new LandmarkPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_landmark_detail);
        TextView tvHeader=(TextView) findViewById(R.id.tv_title);
        tvHeader.setText("里程碑事项详情");
        mId=getIntent().getStringExtra("id");
        tvProjectName= (TextView) findViewById(R.id.tvProjectName);
        tvStart= (TextView) findViewById(R.id.tvStart);
        tvEnd= (TextView) findViewById(R.id.tvEnd);
        tvTaskName= (TextView) findViewById(R.id.tvTaskName);
        tvTIme= (TextView) findViewById(R.id.tvTIme);
        tvStatus= (TextView) findViewById(R.id.tvStatus);
        tvLandmarkRemark= (TextView) findViewById(R.id.tvLandmarkRemark);
        tvUser= (TextView) findViewById(R.id.tvUser);
        tvCompeleteTime= (TextView) findViewById(R.id.tvCompeleteTime);
        sumbitBtn= (Button) findViewById(R.id.bt_ikonw);
        llFinish= (LinearLayout) findViewById(R.id.llFinish);
        lvfrontTask= (RecyclerView) findViewById(R.id.lvfrontTask);

        // The button only opens the confirmation dialog; the request is sent from the dialog's
        // positive action.
        sumbitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        initDatas(mId);

    }
    /**
     * The positive listener sends the completion request, and the negative one only calls the base
     * listener's onClick.
     */
    private void showDialog(){
        // 办结确认框
        final MyDialog dialog = new MyDialog(
                this,
                AppContext.mResource.getString(R.string.nice_notify),
                AppContext.mResource.getString(R.string.nice_notify_landmark),
                AppContext.mResource.getString(R.string.confirm),
                AppContext.mResource
                        .getString(R.string.camera_cancel),
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        //请求接口
                        getPresenter().postLandmarkInfo(mId);
                    }
                }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
                super.onClick();
            }
        });
        dialog.show();
    }

    /**
     * There is no loading indicator on this screen; the result arrives in setLandmarkDetail.
     */
    private void initDatas(String id){
        getPresenter().getLandmarkDetail(id);
    }

    @Override
    public void setLandmarkPage(PlanAuditListEntity entity) {

    }

    @Override
    public void setLandmarkDetail(ScheduleEntity detailEntity) {
        if(detailEntity!=null){
            tvProjectName.setText(detailEntity.getProjectName());
            tvStart.setText("开始:"+detailEntity.getScheduleBeginTime());
            tvEnd.setText("完成:"+detailEntity.getScheduleEndTime());
            tvTaskName.setText(detailEntity.getScheduleName());
            tvLandmarkRemark.setText(detailEntity.getLandmarkRemark());
            tvUser.setText(detailEntity.getFeedbackUserName());
            // The completion time is shown only when it is longer than two characters, cut to at
            // most 16 characters; a 19-character value keeps its first 16, and a 10-character
            // value is shown whole.
            if(detailEntity.getExecuteCompleteTime()!=null && detailEntity.getExecuteCompleteTime().length()>2){
                tvCompeleteTime.setText(detailEntity.getExecuteCompleteTime().substring(0,Math.min(16,detailEntity.getExecuteCompleteTime().length())));
            }
            // A new adapter is built further down around this list after the status branches run.
            frontTaskList.addAll(detailEntity.getScheduleBeforTaskList());

            // The two branches use different fields: open items use today's deviation days, while
            // completed items use the final deviation days.
            if("0".equals(detailEntity.getScheduleDetailStatus())){//状态：0未办结，其他已办结
                llFinish.setVisibility(View.GONE);
                sumbitBtn.setText("办结");
                // For an open item, a value containing "-" such as "-2" is shown as "-2天" with the
                // delayed label; any other value, including null, gets the countdown label.
                if(detailEntity.getTodayDeviationDays() != null && detailEntity.getTodayDeviationDays().contains("-")){//偏差天数小于0-已延误
                    tvTIme.setText(detailEntity.getTodayDeviationDays()+"天");
                    tvTIme.setTextColor(Color.parseColor("#F0403D"));
                    tvStatus.setText("已延误");
                    tvStatus.setTextColor(Color.parseColor("#F0403D"));
                    tvStatus.setBackgroundResource(R.drawable.shape_status_red_bg);
                }else{//偏差天数>=0-距完成
                    // A null value leaves the day text empty but still shows the countdown label
                    // and colours.
                    tvTIme.setText(detailEntity.getTodayDeviationDays() == null ? "" : detailEntity.getTodayDeviationDays()+"天");
                    tvTIme.setTextColor(Color.parseColor("#00ADF8"));
                    tvStatus.setText("距完成");
                    tvStatus.setTextColor(Color.parseColor("#00ADF8"));
                    tvStatus.setBackgroundResource(R.drawable.shape_stauts_blue_bg);
                }
            }else{
                llFinish.setVisibility(View.VISIBLE);
                // Disabling the button on completed items keeps the dialog, and so a second
                // completion request, from being reached.
                sumbitBtn.setEnabled(false);
                sumbitBtn.setText("已办结");
                sumbitBtn.setTextColor(Color.parseColor("#999999"));
                sumbitBtn.setBackgroundResource(R.drawable.shape_button_gray);
                // For a completed item, exactly "0" shows "0天" in grey, a value containing "-"
                // gets the green style, and anything else, including null, gets the orange style.
                if(detailEntity.getDeviationDays() != null && detailEntity.getDeviationDays().equals("0")){//偏差天数等于0
                    tvTIme.setText("0天");
                    tvTIme.setTextColor(Color.parseColor("#999999"));
                    tvStatus.setText("偏差天数");
                    tvStatus.setTextColor(Color.parseColor("#999999"));
                    tvStatus.setBackgroundResource(R.drawable.shape_status_gray_bg);
                }else if(detailEntity.getDeviationDays() != null && detailEntity.getDeviationDays().contains("-")){//偏差天数为负数-提前天数
                    tvTIme.setText(detailEntity.getDeviationDays()+"天");
                    tvTIme.setTextColor(Color.parseColor("#06B966"));
                    tvStatus.setText("偏差天数");
                    tvStatus.setTextColor(Color.parseColor("#06B966"));
                    tvStatus.setBackgroundResource(R.drawable.shape_status_green_bg);
                }else{//偏差天数>0-延误天数
                    tvTIme.setText(detailEntity.getDeviationDays() == null ? "" : detailEntity.getDeviationDays()+"天");
                    tvTIme.setTextColor(Color.parseColor("#F5A623"));
                    tvStatus.setText("偏差天数");
                    tvStatus.setTextColor(Color.parseColor("#F5A623"));
                    tvStatus.setBackgroundResource(R.drawable.shape_stauts_orange_bg);
                }
            }
            frontTaskAdapter=new SingleFeedbackAdapter(this,frontTaskList,1);
            lvfrontTask.setLayoutManager(new LinearLayoutManager(this));
            lvfrontTask.setAdapter(frontTaskAdapter);
            // The clicked position indexes frontTaskList, and that task's id opens
            // SingleFeedbackDetail.
            frontTaskAdapter.setOnItemClickListener(new SingleFeedbackAdapter.OnItemClickListener() {
                @Override
                public void itemOnClick(int position) {
                    Intent intent = new Intent(LandmarkDetail.this, SingleFeedbackDetail.class);
                    intent.putExtra("id",frontTaskList.get(position).getId());
                    startActivity(intent);
                }
            });
            frontTaskAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends an implicit broadcast with the "action_landmark_refresh" action, so any receiver
     * registered for that action can reload.
     */
    private void sendReloadBroadcast() {
        Intent intent = new Intent();
        intent.setAction("action_landmark_refresh");
        sendBroadcast(intent);
    }

    @Override
    public void setSuccessPostLandmarkInfo(String result) {
        // Only the result "0" counts as success: it broadcasts, shows the success toast and
        // finishes; any other value, including null, only shows the failure toast and keeps the
        // screen open.
        if("0".equals(result)){
            sendReloadBroadcast();
            AppContext.showToast("操作成功！");
            finish();
        }else{
            AppContext.showToast("操作失败！");
        }
    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> entities) {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
