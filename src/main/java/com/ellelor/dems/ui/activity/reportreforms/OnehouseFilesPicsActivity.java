/*
 * Lets the user pick a project and then a location within it, and opens
 * OnehouseFilesHiddenActivity for the chosen house. Clicks on the two selector rows open tree
 * dialogs through CommonDialogHelper, and the selections come back as messages to mHandler.
 * mHandler stores the project id, the location id and a location type derived from the location
 * text. The location row will not open until a project id is stored. The inspect button checks
 * that a project is chosen and that the location text has exactly three '>'-separated parts, then
 * passes on the id, the type and the combined name. The presenter's view callbacks are left empty.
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
import com.ellelor.dems.contract.accept.IAcceptContract;
import com.ellelor.dems.model.bean.accept.Building;
import com.ellelor.dems.model.bean.accept.HidePhotosInfo;
import com.ellelor.dems.model.bean.accept.HouseChartInfo;
import com.ellelor.dems.model.bean.accept.OnehousefileInfo;
import com.ellelor.dems.presenter.accept.OnehouseOnfilePresenterImp;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一户一档照片展示Activity
 */
public class OnehouseFilesPicsActivity extends BasePresenterActivity<IAcceptContract.OnehouseOnefilePresenter,IAcceptContract.OnehouseOnefileView> implements IAcceptContract.OnehouseOnefileView,View.OnClickListener{
    private LinearLayout llProject,llPart,llProceduce,llQualityor;
    private TextView tvProject,tvPart,tvProcedure,tvQuality;//已选择的项目
    private Button btnInspect;

    //记录人员选择条件
    private String mUserId=SharedPreferencesManager.getString("user_id");
    private String mPartId,mPartName;
    private String mProjectId,mProjectName;
    private String mQualityorId,mQualityor;
    private String mProcedureId,mProcedureName;

    private List<String> mProjectNames=new ArrayList<String>();
    private List<String> mProjectIds=new ArrayList<String>();


    //上次选中项目id
    private  String mLastProjectId;
    private  String mLastRegionId;
    private  String mLastProcedureId;
    /**
     * Set to "1" to "4" by the location message in mHandler and sent on as regionType; stays empty
     * until a location message arrives.
     */
    private String partType="";//选择的位置的类型
    @Override
    protected IAcceptContract.OnehouseOnefilePresenter createPresenter() {
        return new OnehouseOnfilePresenterImp();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_dems_realmeasure_reform);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("一户一档照片展示");
        // Hands mHandler to the shared dialog helper under this tag; mHandler is where the project
        // and location picked in the dialogs are recorded.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");
        llProject= (LinearLayout) findViewById(R.id.rl_select_project);
        llPart= (LinearLayout) findViewById(R.id.rl_select_location);
        tvProject= (TextView) findViewById(R.id.tv_select_check_project);
        tvPart= (TextView) findViewById(R.id.tv_select_check_location);
        btnInspect= (Button) findViewById(R.id.btnInspect);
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
                CommonDialogHelper.getInstance().showDemsMutipleTreeDialog(this, tvProject, false, "common_project_type");
                break;
            case R.id.rl_select_location:
                // The location tree is loaded per project, so it needs mProjectId, which only the
                // project message in mHandler sets.
                if (StringUtils.isEmpty(mProjectId)) {
                    AppContext.showToast("请选择项目");
                    return;
                }
                CommonDialogHelper.getInstance().showPartTreeDialogByProject(this, tvPart, false, "common_part_by_project", mProjectId, false);
                break;
            case R.id.btnInspect:
                String partStr = tvPart.getText().toString();
                // The location text is split on '>': "A>B>C" gives three parts and passes, while
                // an empty text gives one empty part and is rejected by the length check below.
                String[] partArray = partStr.split(">");
                String lastStrInPart = partArray[partArray.length - 1];

                if (StringUtils.isEmpty(mProjectId)) {
                    AppContext.showToast("请选择项目");
                    return;
                }
                if (partArray == null || partArray.length == 0) {
                    AppContext.showToast(R.string.going_check_no_select_location);
                    return;
                }
                // Only a three-level location path is accepted as a house.
                if(partArray.length!=3){
                    AppContext.showToast(R.string.please_select_house);
                    return;
                }
                Intent intent2 = new Intent(OnehouseFilesPicsActivity.this, OnehouseFilesHiddenActivity.class);
                // regionId is mPartId from the last location message, not parsed from the text;
                // regionName joins the project text and the location text, e.g. "P" and "A>B>C"
                // give "P>A>B>C".
                intent2.putExtra("regionId",mPartId);
                intent2.putExtra("regionType",partType);
                intent2.putExtra("regionName", tvProject.getText().toString()+">"+tvPart.getText().toString());
                startActivity(intent2);
                break;
        }
    }

    /**
     * common dialog
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 项目选择
                case 20:
                    // Project message: obj carries the chosen project id. If it differs from the
                    // previous id, the location text and id are cleared because they belonged to
                    // the old project; the first selection always clears them, since
                    // mLastProjectId starts null.
                    mProjectId = (String) msg.obj;
                    if (!mProjectId.equals(mLastProjectId)){
                        tvPart.setText("");
                        mPartId = "";
                    }
                    mLastProjectId = mProjectId;
                    break;
                // 位置选择
                case 8021:

                    // The type comes from the last '>' segment of the location text as it stands
                    // when this message is handled. For example, "X>本栋" gives "2", and any last
                    // segment other than the three listed gives "4".
                    String partSelectString = tvPart.getText().toString();
                    String[] partSelectArray = partSelectString.split(">");
                    String lastStrInPart = partSelectArray[partSelectArray.length-1];

                    // Location message: obj carries the chosen location id.
                    mPartId = (String) msg.obj;
                    if ("本期".equals(lastStrInPart)){
                        partType="1";
                    }else if ("本栋".equals(lastStrInPart)){
                        partType="2";
                    }else if ("本层".equals(lastStrInPart)){
                        partType="3";
                    }else{
                        partType="4";
                    }
                    mLastRegionId = mPartId;
                    break;
            }
        }
    };

    /**
     * The presenter view callbacks from here down do nothing on this screen.
     */
    @Override
    public void setHousefiles(HouseChartInfo houseChartInfo) {

    }

    @Override
    public void setOnehousefileInfoCode(String s) {

    }

    @Override
    public void setUpImgOnehousefileList(List<OnehousefileInfo> uploadImgInfos) {

    }

    @Override
    public void setDelHouseHiddenPics(String string) {

    }

    @Override
    public void setHouseHiddenPics(HidePhotosInfo hidePhotosListInfos) {

    }

    @Override
    public void setQualityCheckerPeriods(List<ProjectTreeMultiInfo> list) {

    }

    @Override
    public void setQualityCheckerPartTree(List<Building> building) {

    }
}
