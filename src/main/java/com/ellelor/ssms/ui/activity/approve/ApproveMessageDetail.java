/*
 * Shows a single approval message. setView reads the id extra set by the list screen's row tap,
 * binds the text views and asks the presenter for that message's detail. The reply comes back
 * through setApprovalMessageDetail, which fills in title, content, a fixed source label and push
 * time; a null reply leaves the views as they were.
 */
package com.ellelor.ssms.ui.activity.approve;

import android.view.View;
import android.widget.TextView;

import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.approve.IApprovalContract;
import com.ellelor.ssms.presenter.approval.ApprovalMsgPresenterImpl;

/**
 * 审批消息详情
 */
public class ApproveMessageDetail extends BasePresenterActivity<IApprovalContract.ApprovalMessagePresenter,
        IApprovalContract.ApprovalMessageView> implements IApprovalContract.ApprovalMessageView
        ,View.OnClickListener{

    private String mId;
    private TextView tvTitle;
    private TextView tvProject;
    private TextView tvContent;
    private TextView tvSrc;
    private TextView tvPush;
    private String mProject;

    @Override
    protected IApprovalContract.ApprovalMessagePresenter createPresenter() {
        return new ApprovalMsgPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_real_schedule_msg_detail);

        // The row id put into the intent by ApproveMessageActivity; it is passed unchanged to the
        // presenter.
        mId = getIntent().getStringExtra("id");

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvProject = (TextView) findViewById(R.id.tvProject);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvSrc = (TextView) findViewById(R.id.tvSrc);
        tvPush = (TextView) findViewById(R.id.tvPush);

        tvTitle.setText("消息详情");

        initWebData();
    }

    @Override
    protected void initWebData() {
        super.initWebData();
        getPresenter().getApprovalMessageDetail(mId);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void setApprovalMessageList(NoticeListEntity data) {

    }

    @Override
    public void setApprovalMessageDetail(WorkRemindInfo data) {
        if (data!=null) {
            // The message title goes into tvProject, while tvTitle keeps the fixed heading set in
            // setView.
            tvProject.setText(data.getMessageTitle());
            tvContent.setText(data.getMessageContent());
            tvSrc.setText("审批管理");
            tvPush.setText(data.getPushTime());
        }
    }
}
