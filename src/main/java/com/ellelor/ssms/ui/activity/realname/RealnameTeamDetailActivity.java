/*
 * Shows one work team record read-only and lets the user delete it or open its editor. setView
 * labels the rows, reads the "id" extra and asks the presenter for the team. setTeamInfo fills the
 * company, name, type, contact and remark rows, then requests the team's project so that
 * setProjectInfo can fill the project row, which takes a second round trip. Delete goes through
 * delTreeInfo and finishes the screen only when the result is "0"; edit opens
 * RealnameTeamEditActivity with the same id.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.helper.common.CommonBizTransformMethod;
import com.ellelor.ssms.model.realname.bean.RealNameHomeInfo;
import com.ellelor.ssms.model.realname.bean.RealnameProjectInfo;
import com.ellelor.ssms.model.realname.bean.TreeRequestInfo;
import com.ellelor.ssms.presenter.realname.TreeListPresenterImpl;

import java.util.List;

/**
 * 班组详情
 */
public class RealnameTeamDetailActivity extends BasePresenterActivity<IRealnameContract.TreePresenter,IRealnameContract.TreeView> implements IRealnameContract.TreeView, View.OnClickListener {

    private TextView tvDel,tvEdit,tvSubmit;
    private LinearLayout llTwo;
    /**
     * Team id from the intent; it is used for the fetch, the delete and the editor. It is null
     * when the extra is absent.
     */
    private String id;
    private String projectName;
    private CommonBizTransformMethod commonBizTransformMethod;

    @Override
    protected IRealnameContract.TreePresenter createPresenter() {
        return new TreeListPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_realname_team_detail);
        ((TextView) findViewById(R.id.tv_title)).setText("班组详情");
        commonBizTransformMethod=CommonBizTransformMethod.getInstance(this);
        id = getIntent().getStringExtra("id");
        projectName = getIntent().getStringExtra("projectName");
        ((TextView) findViewById(R.id.trainTitle).findViewById(R.id.title_tv)).setText("项目信息");
        ((TextView) findViewById(R.id.project).findViewById(R.id.title_tv)).setText("项目名称");
        ((TextView) findViewById(R.id.company).findViewById(R.id.title_tv)).setText("所属企业");
        ((TextView) findViewById(R.id.teamName).findViewById(R.id.title_tv)).setText("班组名称");
        ((TextView) findViewById(R.id.workTypeName).findViewById(R.id.title_tv)).setText("班组类型");
        ((TextView) findViewById(R.id.linker).findViewById(R.id.title_tv)).setText("联系人");
        ((TextView) findViewById(R.id.linkerPhone).findViewById(R.id.title_tv)).setText("联系人电话");
        ((TextView) findViewById(R.id.remark).findViewById(R.id.title_tv)).setText("备注/其他信息");

        // The row shown only when the "double_system_role" preference is true.
        llTwo = (LinearLayout) findViewById(R.id.llTwo);
        tvDel = (TextView) findViewById(R.id.delTv);
        tvDel.setOnClickListener(this);
        tvEdit = (TextView) findViewById(R.id.submitTv);
        tvEdit.setOnClickListener(this);
        if(SharedPreferencesManager.getBoolean("double_system_role")){
            llTwo.setVisibility(View.VISIBLE);
        }else{
            llTwo.setVisibility(View.GONE);
        }
        // The team is requested only here; this class does not override onResume, so returning
        // from the editor does not request it again from this class.
        getPresenter().getTeamInfo(id);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.delTv://删除
                // Sends the team id with the fixed value 102; the subcontractor screen passes 104
                // to the same call.
                getPresenter().delTreeInfo(id,102);
                break;
            case R.id.submitTv://编辑
                Intent intent=new Intent(this,RealnameTeamEditActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setTreeListSuccess(List<RealNameHomeInfo> list) {

    }

    @Override
    public void setDelTreeInfoSuccess(String result) {
        // Any result other than "0" leaves the screen open without a message.
        if("0".equals(result)){
            AppContext.showToast("操作成功");
            finish();
        }
    }

    @Override
    public void setPostMechineInfoSuccess(String result) {

    }

    @Override
    public void setPostProjectInfoSuccess(String result) {

    }

    @Override
    public void setPostSubpackInfoSuccess(String result) {

    }

    @Override
    public void setPostTeamInfoSuccess(String result) {

    }

    @Override
    public void setUploadCommonImgsSuccess(String result) {

    }

    @Override
    public void setPostOragnizeInfoSuccess(String result) {

    }

    @Override
    public void setProjectInfo(RealnameProjectInfo info) {
        // The project row shows the period name of the first entry in the project list. An empty
        // list leaves the row as it was.
        if(info!=null && !info.getProjectInfoList().isEmpty()){
            ((TextView) findViewById(R.id.project).findViewById(R.id.chooseTv)).setText(info.getProjectInfoList().get(0).getPeriodName());
        }
    }

    @Override
    public void setTeamInfo(TreeRequestInfo info) {
        // A null record leaves every row, including the project row, unfilled, because the project
        // request is made only inside this branch.
        if(info!=null){
            // The project row is not filled from the team record; it waits for setProjectInfo,
            // which uses the first entry of the returned project list.
            getPresenter().getProjectInfo(info.getProjectId());
            ((TextView) findViewById(R.id.company).findViewById(R.id.chooseTv)).setText(info.getCompanyName());
            ((TextView) findViewById(R.id.teamName).findViewById(R.id.chooseTv)).setText(info.getTeamName());
            ((TextView) findViewById(R.id.workTypeName).findViewById(R.id.chooseTv)).setText(info.getWorkTypeName());
            ((TextView) findViewById(R.id.linker).findViewById(R.id.chooseTv)).setText(info.getLinker());
            ((TextView) findViewById(R.id.linkerPhone).findViewById(R.id.chooseTv)).setText(info.getLinkerPhone());
            ((EditText) findViewById(R.id.remark).findViewById(R.id.edit)).setFocusable(false);
            ((EditText) findViewById(R.id.remark).findViewById(R.id.edit)).setText(info.getRemark());
        }
    }

    @Override
    public void setMechineInfo(TreeRequestInfo info) {

    }

    @Override
    public void setOragnizeInfo(TreeRequestInfo info) {

    }

    @Override
    public void setSubpackInfo(TreeRequestInfo info) {

    }
}
