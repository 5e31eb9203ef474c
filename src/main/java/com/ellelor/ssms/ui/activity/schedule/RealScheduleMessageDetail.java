/*
 * Shows the detail of one progress message: initView reads the message id, binds the text views,
 * sets a placeholder title and then calls initWebData to ask the presenter for the detail. The
 * presenter answers through setRealScheduleMessageDetail, which fills the views; the other view
 * callbacks do nothing here.
 */
package com.ellelor.ssms.ui.activity.schedule;

import android.widget.TextView;

import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.schedule.RealScheduleMessagePresenterImpl;

import java.util.List;

public class RealScheduleMessageDetail extends BasePresenterActivity<IScheduleContract.RealScheduleMessagePresenter, IScheduleContract.RealScheduleMessageView> implements IScheduleContract.RealScheduleMessageView {
    private String mId;
    private TextView tvTitle, tvProject, tvContent, tvSrc, tvPush;


    @Override
    protected IScheduleContract.RealScheduleMessagePresenter createPresenter() {
        return new RealScheduleMessagePresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_real_schedule_msg_detail);
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void initView() {
        super.initView();

        // Read before initWebData runs, since that request uses this id.
        mId = getIntent().getStringExtra("id");

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvProject = (TextView) findViewById(R.id.tvProject);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvSrc = (TextView) findViewById(R.id.tvSrc);
        tvPush = (TextView) findViewById(R.id.tvPush);

        // A fixed title until the detail names its project, as the other message details do.
        tvTitle.setText("消息详情");

        // Called only after every view is bound, because the detail callback writes into those
        // views.
        initWebData();
    }

    @Override
    protected void initWebData() {
        super.initWebData();
        // The base initWebData runs first, then the presenter is asked for the detail of the id
        // from the intent.
        getPresenter().getRealScheduleMessageDetail(mId);
    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> list) {

    }

    @Override
    public void setRealScheduleMessageList(NoticeListEntity noticeListEntity) {

    }

    /**
     * A null result leaves the views as initView set them. On success the title is replaced by
     * the project name, and the source label is fixed text.
     */
    @Override
    public void setRealScheduleMessageDetail(WorkRemindInfo workRemindInfo) {
        if (workRemindInfo!= null){
            tvProject.setText(workRemindInfo.getNameTree());
            tvContent.setText(workRemindInfo.getMessageContent());
            tvSrc.setText("进度管理");
            tvPush.setText(workRemindInfo.getPushTime());
            tvTitle.setText(workRemindInfo.getProjectName());
        }
    }
}
