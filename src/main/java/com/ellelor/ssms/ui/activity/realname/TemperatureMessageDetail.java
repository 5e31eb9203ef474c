/*
 * Shows one temperature warning message. setView binds the views, reads the message id from the
 * "id" extra and calls initWebData, which asks the presenter for that message; the answer arrives
 * in setTemperatureMessageDetail, which fills the views. The list and project callbacks of the
 * shared view contract do nothing here.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.realname.TemperatureMsgPresenterImpl;

import java.util.List;

public class TemperatureMessageDetail extends BasePresenterActivity<IRealnameContract.TemperatureMsgPresenter, IRealnameContract.TemperatureMsgView> implements IRealnameContract.TemperatureMsgView {
    private TextView tvTitle;
    private TextView tvProject;
    private TextView tvContent;
    private TextView tvSrc;
    private TextView tvPush;
    private String mId;
    private TextView tvPerson;//预警人员

    @Override
    protected IRealnameContract.TemperatureMsgPresenter createPresenter() {
        return new TemperatureMsgPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_real_schedule_msg_detail);
        // This is null when the launching intent has no "id" extra, and it is passed to the
        // presenter unchanged.
        mId = getIntent().getStringExtra("id");
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvProject = (TextView) findViewById(R.id.tvProject);
        tvContent =(TextView) findViewById(R.id.tvContent);
        tvSrc = (TextView) findViewById(R.id.tvSrc);
        tvPush = (TextView) findViewById(R.id.tvPush);
        LinearLayout llPerson = (LinearLayout) findViewById(R.id.ll_warn_person);
        // The warned-person row is made visible on this screen because the detail callback fills
        // tvPerson.
        llPerson.setVisibility(View.VISIBLE);
        tvPerson = (TextView) findViewById(R.id.tvPerson);
        // A fixed title until the detail names its project, as the other message details do.
        tvTitle.setText("消息详情");
        // This call comes last, after every view is bound, because the presenter's answer writes
        // into these views.
        initWebData();
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void initWebData() {
        super.initWebData();
        getPresenter().getTemperatureMessageDetail(mId);
    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> mResourceList) {

    }

    @Override
    public void setTemperatureMessageList(NoticeListEntity data) {

    }

    @Override
    public void setTemperatureMessageDetail(WorkRemindInfo mInfo) {
        // The info is logged as JSON before the null check, so a null info is logged as "null".
        TLog.log(new Gson().toJson(mInfo));
        // A null info leaves every view as setView left it, including the fixed title.
        if (mInfo != null) {
            tvProject.setText(mInfo.getNameTree());
            tvContent.setText(mInfo.getWarnContent());
            // The source label is fixed text, not taken from the info.
            tvSrc.setText("劳务实名制");
            tvPush.setText(mInfo.getWarnTime());
            // This replaces the fixed title set in setView with the project name.
            tvTitle.setText(mInfo.getProjectName());
            tvPerson.setText(mInfo.getPersonName());
        }
    }
}
