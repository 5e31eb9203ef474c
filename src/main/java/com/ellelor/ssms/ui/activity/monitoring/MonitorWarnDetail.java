/*
 * Shows one alarm's details. initView reads the "id" and "noticeType" extras, maps noticeType to
 * an internal code and shows the section for that kind. initWebData sets the title and asks the
 * presenter for the detail by that id. setCommonWarnDetail fills the text views once a non-null
 * result comes back, using TranformAlarm to turn the warning type code into text.
 */
package com.ellelor.ssms.ui.activity.monitoring;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.smartMonitor.IMonitorwarnContract;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.smartMonitor.MonitorwarnPresenterImpl;

import java.util.List;

public class MonitorWarnDetail extends BasePresenterActivity<IMonitorwarnContract.MonitorwarnPresenter, IMonitorwarnContract.MonitorwarnView> implements IMonitorwarnContract.MonitorwarnView, View.OnClickListener {
    private FrameLayout fl_urgent,fl_public;
    private TextView total_project_head, check_content, push_time, check_type,tvAlarmNum, change_deadline,tvZylbj;
    private LinearLayout llZd, llBjsz, llZyl;
    private Button bt_ikonw;
    private String id;
    private TextView tvProjectTree;
    private TextView check_id;
    private int noticeType;
    /**
     * Turns a warningType code into display text for the type row.
     */
    private TranformAlarm tranformAlarm;
    /**
     * Derived from noticeType: 0 becomes 4, 1 becomes 3, 2 becomes 1 and 3 becomes 2; any other
     * value leaves it at 0.
     */
    private int noticeTypetemp;

    @Override
    public void setView() {
        setContentView(R.layout.monitor_warn_detail);
    }

    @Override
    public void setListener() {
    }

    @Override
    protected IMonitorwarnContract.MonitorwarnPresenter createPresenter() {
        return new MonitorwarnPresenterImpl();
    }

    @Override
    protected void initView() {

        fl_urgent = (FrameLayout)findViewById(R.id.fl_urgent);
        llZd = (LinearLayout) findViewById(R.id.llZd);
        llBjsz = (LinearLayout) findViewById(R.id.ll_check_type1);
        llZyl = (LinearLayout)findViewById(R.id.llZyl);
        check_id = (TextView)findViewById(R.id.check_id);
        tvProjectTree = (TextView)findViewById(R.id.tvProjectTree);
        check_type = (TextView) findViewById(R.id.check_type);
        tvAlarmNum =(TextView) findViewById(R.id.check_type1);
        check_content = (TextView) findViewById(R.id.check_content);
        total_project_head = (TextView) findViewById(R.id.total_project_head);
        push_time = (TextView) findViewById(R.id.push_time);
        change_deadline = (TextView) findViewById(R.id.change_deadline);
        tvZylbj=(TextView) findViewById(R.id.tvZylbj);

        id = getIntent().getStringExtra("id");
        noticeType = getIntent().getIntExtra("noticeType",0);
        tranformAlarm = TranformAlarm.getInstance(this);
        // Only noticeType 0 reveals the llZd section and only 3 reveals the llZyl section; other
        // types show neither.
        if(noticeType == 0){
            noticeTypetemp = 4;
            llZd.setVisibility(View.VISIBLE);
        }else if(noticeType == 1){
            noticeTypetemp = 3;
        }else if(noticeType == 2){
            noticeTypetemp = 1;
        }else if(noticeType == 3){
            noticeTypetemp = 2;
            llZyl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initWebData() {
        TextView mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText("报警详情");
        // The request uses the id read in initView, so initView must have run before this call.
        getPresenter().getCommonWarnDetail(id);
    }
    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> listEntity) {
    }
    @Override
    public void setCommonWarnList(NoticeListEntity listEntity) {

    }
    @Override
    public void setCommonWarnDetail(WorkRemindInfo workRemindInfo) {
        // A null result leaves every field as the layout defined it.
        if (workRemindInfo != null) {
            setUrgentNoticeDetail(workRemindInfo);
        }
    }

    /**
     * 报警详情设置
     *
     * @param workRemindInfo 报警详情
     */
    private void setUrgentNoticeDetail(WorkRemindInfo workRemindInfo) {
        // The id shown comes from the launching intent, not from the response.
        check_id.setText(id);
        tvProjectTree.setText(workRemindInfo.getProjectNameTree());
        // Warning types "3" to "7" hide the whole type row; any other type gets its text from
        // tranformAlarm. A non-null warning type is expected here.
        if (workRemindInfo.getWarningType().equals("3")||workRemindInfo.getWarningType().equals("4")
                ||workRemindInfo.getWarningType().equals("5")||workRemindInfo.getWarningType().equals("6")
                ||workRemindInfo.getWarningType().equals("7")){
            llBjsz.setVisibility(View.GONE);
        }else{
            check_type.setText(tranformAlarm.tranformWarnContent(workRemindInfo.getWarningType()));
        }

        total_project_head.setText(workRemindInfo.getDeviceName());
        push_time.setText(workRemindInfo.getWarningTime());
        tvAlarmNum.setText(workRemindInfo.getWarningContent());
        // Box index "0" is a single cage, "1" the left and "2" the right. Any other value, null
        // included, leaves the text unchanged, because the literal is compared first.
        if("0".equals(workRemindInfo.getWarningBoxIndex())){
            tvZylbj.setText("单笼");
        }else if("1".equals(workRemindInfo.getWarningBoxIndex())){
            tvZylbj.setText("左笼");
        }else if("2".equals(workRemindInfo.getWarningBoxIndex())){
            tvZylbj.setText("右笼");
        }
    }

    /**
     * State "0" enables the button with the login-style background and text colour; any other
     * state disables it and greys it out.
     */
    private void setIkonwBtn(String operationState) {
        bt_ikonw.setVisibility(View.VISIBLE);
        if (operationState.equals("0")) {//操作状态为未完成时
            bt_ikonw.setEnabled(true);
            bt_ikonw.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_button_login));
            bt_ikonw.setTextColor(getResources().getColor(R.color.login_button_textcolor));
        } else {                                                //否则不可点击
            bt_ikonw.setEnabled(false);
            bt_ikonw.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_button_gray));
            bt_ikonw.setTextColor(getResources().getColor(R.color.tab_tv_normal));
        }
    }
}
