/*
 * Shows one material message. setView reads the "id" extra, binds the text views and asks the
 * presenter for that message. setMaterialMessageDetail then fills the views from the returned
 * entity.
 */
package com.ellelor.ssms.ui.activity.material;

import android.view.View;
import android.widget.TextView;

import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.material.IMaterialContract;
import com.ellelor.ssms.presenter.material.MaterialMsgPresenterImpl;

public class MaterialMessageDetail extends BasePresenterActivity<IMaterialContract.MsgPresenter, IMaterialContract.MsgView>
        implements IMaterialContract.MsgView, View.OnClickListener {

    private TextView tvTitle,tvProject,tvContent,tvSrc,tvPush;
    private String mId,mProject;




    @Override
    protected IMaterialContract.MsgPresenter createPresenter() {
        return new MaterialMsgPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_real_schedule_msg_detail);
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
        // The base class load step runs first, then the detail request for mId is sent.
        super.initWebData();
        getPresenter().getMaterialMessageDetail(mId);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void setMaterialMessageList(NoticeListEntity noticeListEntity) {

    }

    @Override
    public void setMaterialMessageDetail(WorkRemindInfo entity) {
        // A null entity leaves the layout text as it is, with the header still reading "消息详情".
        if(entity != null){
            tvProject.setText(entity.getNameTree());
            tvContent.setText(entity.getMessageContent());
            tvSrc.setText("物料管理");
            tvPush.setText(entity.getPushTime());
            // The header title changes from the fixed text to the message's project name.
            tvTitle.setText(entity.getProjectName());
        }
    }
}
