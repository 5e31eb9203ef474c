/*
 * Lets the user pick a project and then a part of that project through shared tree dialogs, and
 * then opens RealMeasureRecordsActivity for the chosen part. setView registers mHandler with
 * CommonDialogHelper, and the dialogs report choices back to it as messages: what 20 carries the
 * project id and what 8021 carries the part id. The 8021 case also derives partType from the part
 * path text in tvPart. The part dialog opens only once a project id is set, and the inspect button
 * needs both ids. The presenter result callbacks have empty bodies here.
 */
package com.ellelor.dems.ui.activity.reportreforms;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.reform.IReformContract;
import com.ellelor.dems.model.bean.reform.AcceptanceRecordModel;
import com.ellelor.dems.model.bean.reform.RegionAcceptanceRecordDetailInfoModel;
import com.ellelor.dems.model.bean.reform.RegionAcceptanceRecordInfoModel;
import com.ellelor.dems.presenter.reform.RealMeasurePresenterImp;
import com.ellelor.ssms.helper.common.CommonDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class RealMeasureRefromActivity extends BasePresenterActivity<IReformContract.RealMeasurePresenter, IReformContract.RealMeasureView>
        implements IReformContract.RealMeasureView,View.OnClickListener {

    private LinearLayout llProject, llPart, llProceduce, llQualityor;
    private TextView tvProject, tvPart, tvProcedure, tvQuality;
    private Button btnInspect;

    private String mQualityor, mProjectName, mPartName, mProcedureName, mProjectId, mPartId, mProcedureId, mLastProjectId, mLastRegionId, mLastProcedureId, mQualityorId;
    private String mUserId = SharedPreferencesManager.getString("user_id");
    private List<String> mProjectNames = new ArrayList<>();
    private List<String> mProjectIds = new ArrayList<>();
    /**
     * Set only by message 8021 and sent as the regionType extra, so it stays empty until a part is
     * picked.
     */
    private String partType="";//部位节点类型

    //接收选择对话框传回的数据
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message codes must match the ones the dialog helper sends for the project dialog
            // and the part dialog.
            switch (msg.what) {
                case 20:
                    //设置项目
                    mProjectId = (String) msg.obj;
                    //如果项目发生变化，清空部位
                    if (!mProjectId.equals(mLastProjectId)) {
                        //清空部位
                        tvPart.setText("");
                        // Clearing the part id makes the inspect button refuse to continue until a
                        // part of the new project is picked, so a part from another project is
                        // never sent.
                        mPartId = "";

                    }
                    // Kept so that picking the same project again leaves the chosen part in place.
                    mLastProjectId = mProjectId;
                    break;
                case 8021:
                    // The part text is read as a ">"-separated path, and its last segment names
                    // the level that was picked.
                    String str[] = tvPart.getText().toString().split(">");
                    String partName=str[str.length-1];
                    mPartId = (String) msg.obj;
                    if (("本期").equals(partName)) {
                        partType = "1";
                    } else if (("本栋").equals(partName)) {
                        partType = "2";
                    } else if (("本层").equals(partName)) {
                        partType = "3";
                    } else {
                        // Any other level is typed by depth: a four-segment path such as "A>B>C>D"
                        // gives 4 + 1 = "5".
                        partType = (str.length + 1) + "";
                    }
                    mLastRegionId = mPartId;
                    break;
            }
        }
    };

    @Override
    protected IReformContract.RealMeasurePresenter createPresenter() {
        return new RealMeasurePresenterImp();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_dems_realmeasure_reform);
        TextView tvTitle=(TextView)findViewById(R.id.tv_title);
        tvTitle.setText("实测实量报表");
        // Must run before any dialog opens, or the selections posted under this tag would not
        // reach mHandler.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");
        llProject = (LinearLayout) findViewById(R.id.rl_select_project);
        llPart = (LinearLayout) findViewById(R.id.rl_select_location);
        tvProject = (TextView) findViewById(R.id.tv_select_check_project);
        tvPart = (TextView) findViewById(R.id.tv_select_check_location);
        btnInspect=(Button) findViewById(R.id.btnInspect);
    }

    @Override
    public void setListener() {
        llProject.setOnClickListener(this);
        llPart.setOnClickListener(this);
        btnInspect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_project:
                CommonDialogHelper.getInstance().showDemsMutipleTreeDialog(RealMeasureRefromActivity.this, tvProject, false,
                        "common_project_type");
                break;
            case R.id.rl_select_location:
                // The part tree is loaded for mProjectId, so a project has to be chosen first.
                if (StringUtils.isEmpty(mProjectId)) {
                    AppContext.showToast("请选择项目");
                    return;
                }
                CommonDialogHelper.getInstance().showPartFloorTreeDialogByProject(RealMeasureRefromActivity.this, tvPart,
                        false, "common_part_floor_by_project", mProjectId);
                break;
            case R.id.btnInspect:
            {
                if (StringUtils.isEmpty(mProjectId)) {
                    AppContext.showToast("请选择项目");
                    return;
                }
                if (StringUtils.isEmpty(mPartId)) {
                    AppContext.showToast(R.string.going_check_no_select_location);
                    return;
                }
                // regionName joins the project and part texts with ">", the same separator used
                // for the part path.
                Intent intent = new Intent(this, RealMeasureRecordsActivity.class);
                intent.putExtra("regionId", mPartId);
                intent.putExtra("regionType", partType);
                intent.putExtra("regionName",tvProject.getText().toString() + ">" + tvPart.getText().toString());
                this.startActivity(intent);
            }
        }
    }


    /**
     * The record callbacks of the view contract have no work to do on this screen.
     */
    @Override
    public void setRealMeasureProcedureRecord(List<RegionAcceptanceRecordInfoModel> acceptanceRecordInfoModels) {

    }

    @Override
    public void setRealMeasureProcedureDetail(RegionAcceptanceRecordDetailInfoModel acceptanceRecordDetailModel) {

    }

    @Override
    public void setRealMeasureRecord(List<AcceptanceRecordModel> acceptanceRecordModels) {

    }
}
