/*
 * Shows one attendance machine ("考勤机详情", attendance machine details) read-only, with the option to
 * delete it or open it for editing. setView reads the machine id from the launching intent and
 * labels each row. Every onResume asks the presenter for the machine record. setMechineInfo fills
 * the rows and then asks for the machine's project, which comes back through setProjectInfo.
 * Delete goes through delTreeInfo and closes the screen when setDelTreeInfoSuccess receives "0".
 * Edit starts RealnameMechineEditActivity with the same id.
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

public class RealnameMechineDetailActivity extends BasePresenterActivity<IRealnameContract.TreePresenter, IRealnameContract.TreeView>
        implements IRealnameContract.TreeView, View.OnClickListener{
    private TextView tvEdit;
    private TextView tvDel;
    private LinearLayout llTwo;
    /**
     * Turns status, type, direction and brand codes into display text; it is assigned in setView
     * and has to be set before setMechineInfo calls through it.
     */
    private CommonBizTransformMethod commonBizTransformMethod;
    /**
     * Machine id taken from the intent extra "id"; it is used for fetching, deleting and the edit
     * screen.
     */
    private String id;
    private String projectName;

    @Override
    public void onClick(View v) {
        // Only the delete and edit buttons register this listener, so any other id falls through
        // with no effect.
        switch (v.getId()) {
            case R.id.delTv:
                // 108 identifies the delete-tree request to the presenter
                getPresenter().delTreeInfo(id, MoreCheckMachineMng.INDEX_TYPE_MORE_CHECK_MACHINE);
                break;
            case R.id.submitTv:
                // Passes the same "id" extra key this screen reads, so the edit screen loads the
                // same machine.
                Intent intent = new Intent(RealnameMechineDetailActivity.this, RealnameMechineEditActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected IRealnameContract.TreePresenter createPresenter() {
        return new TreeListPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_realname_mechine_detail);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("考勤机详情");
        // Obtained here so the converter exists before any machine data arrives in setMechineInfo.
        commonBizTransformMethod = CommonBizTransformMethod.getInstance(this);
        id = getIntent().getStringExtra("id");
        projectName = getIntent().getStringExtra("projectName");
        // Each included row layout reuses the child ids title_tv and chooseTv, so lookups go
        // through the row's container first to reach the right label.
        TextView titletv = (TextView) findViewById(R.id.trainTitle).findViewById(R.id.title_tv);
        titletv.setText("项目信息");
        titletv = (TextView) findViewById(R.id.project).findViewById(R.id.title_tv);
        titletv.setText("项目名称");
        titletv = (TextView) findViewById(R.id.deviceCode).findViewById(R.id.title_tv);
        titletv.setText("SN号");
        titletv = (TextView) findViewById(R.id.deviceName).findViewById(R.id.title_tv);
        titletv.setText("设备名称");
        titletv = (TextView) findViewById(R.id.ipAddress).findViewById(R.id.title_tv);
        titletv.setText("IP地址");
        titletv = (TextView) findViewById(R.id.devicePort).findViewById(R.id.title_tv);
        titletv.setText("端口号");
        titletv = (TextView) findViewById(R.id.deviceStatus).findViewById(R.id.title_tv);
        titletv.setText("设备状态");
        titletv = (TextView) findViewById(R.id.deviceRecongType).findViewById(R.id.title_tv);
        titletv.setText("类型");
        titletv = (TextView) findViewById(R.id.deviceDirect).findViewById(R.id.title_tv);
        titletv.setText("考勤机方向");
        titletv = (TextView) findViewById(R.id.deviceBrand).findViewById(R.id.title_tv);
        titletv.setText("设备品牌");
        titletv = (TextView) findViewById(R.id.area).findViewById(R.id.title_tv);
        titletv.setText("所在区域");
        // Container holding the delete and edit buttons.
        llTwo = (LinearLayout) findViewById(R.id.llTwo);
        tvDel = (TextView) findViewById(R.id.delTv);
        tvDel.setOnClickListener(this);
        tvEdit = (TextView) findViewById(R.id.submitTv);
        tvEdit.setOnClickListener(this);
        // The stored flag under "double_system_role" decides whether the delete and edit buttons
        // are shown at all; when false the container is GONE and takes no space.
        boolean roleBoolean = SharedPreferencesManager.getBoolean("double_system_role");
        if (roleBoolean) {
            llTwo.setVisibility(View.VISIBLE);
        } else {
            llTwo.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume, not once in setView, means returning from the edit screen
        // shows the updated values.
        getPresenter().getMechineInfo(id);
    }

    @Override
    public void setTreeListSuccess(List<RealNameHomeInfo> listResults) {

    }

    @Override
    public void setDelTreeInfoSuccess(String responseStr) {
        // Only the exact string "0" counts as success; any other response keeps the screen open
        // and shows nothing.
        if ("0".equals(responseStr)) {
            AppContext.showToast("操作成功");
            finish();
        }
    }

    @Override
    public void setProjectInfo(RealnameProjectInfo projectInfo) {
        // A null result or an empty list leaves the project name blank, and only the first entry's
        // period name is shown.
        if (projectInfo != null && !projectInfo.getProjectInfoList().isEmpty()) {
            TextView titletv = (TextView) findViewById(R.id.project).findViewById(R.id.chooseTv);
            titletv.setText(projectInfo.getProjectInfoList().get(0).getPeriodName());
        }
    }

    /**
     * The organization, subcontractor and team callbacks belong to the shared tree contract and
     * have nothing to show on this screen.
     */
    @Override
    public void setOragnizeInfo(TreeRequestInfo requestInfo) {

    }

    @Override
    public void setSubpackInfo(TreeRequestInfo requestInfo) {

    }

    @Override
    public void setTeamInfo(TreeRequestInfo requestInfo) {

    }

    @Override
    public void setMechineInfo(TreeRequestInfo requestInfo) {
        if (requestInfo != null) {
            // The project lookup is chained here because the project id is only known from the
            // machine record; its answer arrives in setProjectInfo.
            getPresenter().getProjectInfo(requestInfo.getProjectId());
            TextView titletv = (TextView) findViewById(R.id.deviceCode).findViewById(R.id.chooseTv);
            titletv.setText(requestInfo.getDeviceCode());
            titletv = (TextView) findViewById(R.id.deviceName).findViewById(R.id.chooseTv);
            titletv.setText(requestInfo.getDeviceName());
            titletv = (TextView) findViewById(R.id.ipAddress).findViewById(R.id.chooseTv);
            titletv.setText(requestInfo.getIpAddress());
            titletv = (TextView) findViewById(R.id.devicePort).findViewById(R.id.chooseTv);
            titletv.setText(requestInfo.getDevicePort());
            titletv = (TextView) findViewById(R.id.deviceStatus).findViewById(R.id.chooseTv);
            // Status, recognition type, direction and brand arrive as codes and are mapped to
            // readable labels; SN, name, IP, port and area are shown as received.
            titletv.setText(commonBizTransformMethod.getAttendMechineToStatus(requestInfo.getDeviceStatus()));
            titletv = (TextView) findViewById(R.id.deviceRecongType).findViewById(R.id.chooseTv);
            titletv.setText(commonBizTransformMethod.getAttendMechineTypeToName(requestInfo.getDeviceRecongType()));
            titletv = (TextView) findViewById(R.id.deviceDirect).findViewById(R.id.chooseTv);
            titletv.setText(commonBizTransformMethod.getAttendMechineTypeToDirect(requestInfo.getDeviceDirect()));
            titletv = (TextView) findViewById(R.id.deviceBrand).findViewById(R.id.chooseTv);
            titletv.setText(commonBizTransformMethod.getAttendMechineTypeToBrand(requestInfo.getDeviceBrand()));
            titletv = (TextView) findViewById(R.id.area).findViewById(R.id.chooseTv);
            titletv.setText(requestInfo.getArea());
            EditText remarkedit = (EditText) findViewById(R.id.remark).findViewById(R.id.edit);
            // Making the remark field unfocusable keeps it read-only on this detail screen while
            // still showing the text.
            remarkedit.setFocusable(false);
            remarkedit.setText(requestInfo.getRemark());
        }
    }

    @Override
    public void setPostOragnizeInfoSuccess(String responseStr) {

    }

    @Override
    public void setPostSubpackInfoSuccess(String responseStr) {

    }

    @Override
    public void setPostTeamInfoSuccess(String responseStr) {

    }

    /**
     * The post and upload callbacks serve editing screens that share this contract, so this
     * read-only view leaves them empty.
     */
    @Override
    public void setPostMechineInfoSuccess(String responseStr) {

    }

    @Override
    public void setPostProjectInfoSuccess(String responseStr) {

    }

    @Override
    public void setUploadCommonImgsSuccess(String responseStr) {

    }
}
