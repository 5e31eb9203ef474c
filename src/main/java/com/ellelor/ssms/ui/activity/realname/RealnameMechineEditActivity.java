/*
 * Edits or creates an attendance-machine record. setView labels a form built from reusable rows
 * and, when an "id" extra is present, asks the presenter for the existing record. The presenter
 * answers through setMechineInfo and setProjectInfo, which fill the edit texts, the project row
 * and the four coded pickers. Picker dialogs report choices through statusFinish, and the project
 * tree dialog reports the project id through the handler; both keep the chosen codes in fields.
 * The save button gathers the edit-text contents and those codes into a TreeRequestInfo for
 * postMechineInfo, and a "0" result closes the screen.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.helper.common.CommonBizTransformMethod;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.realname.bean.RealNameHomeInfo;
import com.ellelor.ssms.model.realname.bean.RealnameProjectInfo;
import com.ellelor.ssms.model.realname.bean.TreeRequestInfo;
import com.ellelor.ssms.presenter.realname.TreeListPresenterImpl;

import java.util.List;

/**
 * Serves both as the TreeView the presenter calls back into and as the click listener for every
 * row and the save button, so all user and presenter events land on this one instance.
 */
public class RealnameMechineEditActivity extends BasePresenterActivity<IRealnameContract.TreePresenter, IRealnameContract.TreeView> implements IRealnameContract.TreeView, View.OnClickListener{

    /**
     * Keys that statusFinish compares with equals to choose which of the four selections a dialog
     * result updates; only their being distinct matters, not their exact text.
     */
    public static final String DEVICE_STATUS = "device_status";
    public static final String DEVICE_RECONG = "device_recong";
    public static final String DEVICE_BRAND = "device_brand";
    public static final String DEVICE_DIRECT = "device_driect";
    /**
     * These start as empty entities rather than null, so each picker dialog has a current
     * selection to open with before anything is loaded or chosen; setMechineInfo fills them and
     * statusFinish replaces them.
     */
    private SelectEntity mSelectDeviceStatusEntity = new SelectEntity();
    private SelectEntity mSelectDeviceRecongType = new SelectEntity();
    private SelectEntity mSelectDeviceBrand = new SelectEntity();
    private SelectEntity mSelectDeviceDirect = new SelectEntity();

    private SingleDialog mSingleDialog;
    private TextView tvProject;
    private TextView tvStatus;
    private TextView tvType;
    private TextView tvBrand;
    private TextView tvDirect;
    private TextView tvSubmit;
    /**
     * Record id from the intent. A non-empty value means edit mode: setView loads the record and
     * the save request carries the id back.
     */
    private String id;
    /**
     * Set from the loaded record or by the handler when the project tree dialog reports a pick; in
     * add mode it stays null until a project is chosen.
     */
    private String projectId;
    private String projectName;
    private EditText etDeviceName;
    private EditText etDeviceCode;
    private EditText etIpAddress;
    private EditText etDevicePort;
    private EditText etArea;
    private EditText etRemark;
    /**
     * These hold codes, not display names, for the four picker choices, and they are what save
     * sends.
     */
    private String deviceStatus;
    private String deviceType;
    private String deviceBrand;
    private String deviceDirect;
    private String deviceRecongType;
    /**
     * Copies of the loaded record; save reads the edit texts instead, so whatever the user types
     * there is what gets posted.
     */
    private String deviceName;
    private String deviceCode;
    private String ipAddress;
    private String devicePort;
    private String area;
    private String remark;
    private String deviceLocation;

    private CommonBizTransformMethod commonBizTransformMethod;

    @Override
    protected IRealnameContract.TreePresenter createPresenter() {
        return new TreeListPresenterImpl();
    }

    @Override
    protected void setBack() {
        // Replaces the base back handling so that leaving asks for confirmation first; any
        // exception from the lookup or cast is caught, and the back row then gets no listener.
        try{
            mBackLayout = (RelativeLayout) this.findViewById(R.id.rl_back);
            mBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showExitDialog();
                }
            });
        }catch(Exception e) {
        }
    }

    private void showExitDialog()
    {
        // The positive button finishes the activity and drops any unsaved input; the negative one
        // only runs the listener's default handling, so the form stays as it is.
        new MyDialog(this, AppContext.mResource.getString(R.string.nice_notify), AppContext.mResource.getString(R.string.realname_notify_exitmsg), AppContext.mResource.getString(R.string.confirm), AppContext.mResource.getString(R.string.camera_cancel), new OnMyPositiveListener()
        {
            @Override
            public void onClick()
            {
                RealnameMechineEditActivity.this.finish();
            }
        }, new OnMyNegativeListener()
        {
            @Override
            public void onClick()
            {
                super.onClick();
            }
        }).show();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_realname_mechine_edit);
        // Registers the handler so the project tree dialog can deliver the picked project id; this
        // happens before the project row can be clicked.
        CommonDialogHelper.getInstance().setHandler(handler, "common_project_tag");
        commonBizTransformMethod = CommonBizTransformMethod.getInstance();

        id = this.getIntent().getStringExtra("id");
        projectName = this.getIntent().getStringExtra("projectName");
        // Each row is an included layout that reuses the child ids title_tv, star, edit and
        // chooseTv, so every lookup goes through the row first to reach the right child.
        TextView tvTrainTitle = (TextView) findViewById(R.id.trainTitle).findViewById(R.id.title_tv);
        tvTrainTitle.setText("项目信息");

        TextView tvProjectName = (TextView) findViewById(R.id.project).findViewById(R.id.title_tv);
        tvProjectName.setText("项目名称");

        TextView tvSn = (TextView) findViewById(R.id.deviceCode).findViewById(R.id.title_tv);
        tvSn.setText("SN号");

        TextView tvDeviceName = (TextView) findViewById(R.id.deviceName).findViewById(R.id.title_tv);
        tvDeviceName.setText("设备名称");

        TextView tvIpAddress = (TextView) findViewById(R.id.ipAddress).findViewById(R.id.title_tv);
        tvIpAddress.setText("IP地址");

        TextView tvDevicePort = (TextView) findViewById(R.id.devicePort).findViewById(R.id.title_tv);
        tvDevicePort.setText("端口号");

        TextView tvDeviceStatus = (TextView) findViewById(R.id.deviceStatus).findViewById(R.id.title_tv);
        tvDeviceStatus.setText("设备状态");

        TextView tvDeviceRecongType = (TextView) findViewById(R.id.deviceRecongType).findViewById(R.id.title_tv);
        tvDeviceRecongType.setText("类型");

        TextView tvDeviceDirect = (TextView) findViewById(R.id.deviceDirect).findViewById(R.id.title_tv);
        tvDeviceDirect.setText("考勤机方向");

        TextView tvDeviceBrand = (TextView) findViewById(R.id.deviceBrand).findViewById(R.id.title_tv);
        tvDeviceBrand.setText("设备品牌");

        TextView tvArea = (TextView) findViewById(R.id.area).findViewById(R.id.title_tv);
        tvArea.setText("所在区域");

        TextView tvRemark = (TextView) findViewById(R.id.remark).findViewById(R.id.title_tv);
        tvRemark.setText("备注");

        // Blanks the star marker on these seven rows; the project, SN, device name and remark rows
        // keep the marker text from the layout.
        TextView tvStarIpAddress = (TextView) findViewById(R.id.ipAddress).findViewById(R.id.star);
        tvStarIpAddress.setText("");
        TextView tvStarDevicePort = (TextView) findViewById(R.id.devicePort).findViewById(R.id.star);
        tvStarDevicePort.setText("");
        TextView tvStarDeviceStatus = (TextView) findViewById(R.id.deviceStatus).findViewById(R.id.star);
        tvStarDeviceStatus.setText("");
        TextView tvStarDeviceRecongType = (TextView) findViewById(R.id.deviceRecongType).findViewById(R.id.star);
        tvStarDeviceRecongType.setText("");
        TextView tvStarDeviceDirect = (TextView) findViewById(R.id.deviceDirect).findViewById(R.id.star);
        tvStarDeviceDirect.setText("");
        TextView tvStarDeviceBrand = (TextView) findViewById(R.id.deviceBrand).findViewById(R.id.star);
        tvStarDeviceBrand.setText("");
        TextView tvStarArea = (TextView) findViewById(R.id.area).findViewById(R.id.star);
        tvStarArea.setText("");

        // The save button gets its listener here, while the picker rows are wired in setListener.
        tvSubmit = (TextView) findViewById(R.id.saveTV);
        tvSubmit.setOnClickListener(this);


        etDeviceCode = (EditText) findViewById(R.id.deviceCode).findViewById(R.id.edit);
        etDeviceName = (EditText) findViewById(R.id.deviceName).findViewById(R.id.edit);
        etIpAddress = (EditText) findViewById(R.id.ipAddress).findViewById(R.id.edit);
        etDevicePort = (EditText) findViewById(R.id.devicePort).findViewById(R.id.edit);
        etArea = (EditText) findViewById(R.id.area).findViewById(R.id.edit);
        etRemark = (EditText) findViewById(R.id.remark).findViewById(R.id.edit);

        tvProject = (TextView) findViewById(R.id.project).findViewById(R.id.chooseTv);
        tvStatus = (TextView) findViewById(R.id.deviceStatus).findViewById(R.id.chooseTv);
        tvType = (TextView) findViewById(R.id.deviceRecongType).findViewById(R.id.chooseTv);
        tvBrand = (TextView) findViewById(R.id.deviceBrand).findViewById(R.id.chooseTv);
        tvDirect = (TextView) findViewById(R.id.deviceDirect).findViewById(R.id.chooseTv);

        // Edit mode: the fetched record arrives later in setMechineInfo, so the form shows empty
        // until that callback runs.
        if(id != null && id.length() > 0){
            TextView tvMechineTitle = (TextView) findViewById(R.id.tv_title);
            tvMechineTitle.setText("编辑考勤机");
            getPresenter().getMechineInfo(id);
        }else{
            TextView tvMechineTitle = (TextView) findViewById(R.id.tv_title);
            tvMechineTitle.setText("新增考勤机");
        }

    }

    @Override
    public void setListener() {
        // The whole rows take the clicks, not their chooseTv children, which is why onClick
        // switches on the row ids.
        findViewById(R.id.project).setOnClickListener(this);
        findViewById(R.id.deviceStatus).setOnClickListener(this);
        findViewById(R.id.deviceRecongType).setOnClickListener(this);
        findViewById(R.id.deviceBrand).setOnClickListener(this);
        findViewById(R.id.deviceDirect).setOnClickListener(this);
    }

    @Override
    public void setTreeListSuccess(List<RealNameHomeInfo> commonBriefProjectInfoList) {

    }

    @Override
    public void setMechineInfo(TreeRequestInfo treeRequestInfo) {
        if(treeRequestInfo != null){
            // Requests the project so that setProjectInfo can show its name; the id itself is also
            // kept for save.
            getPresenter().getProjectInfo(treeRequestInfo.getProjectId());
            projectId = treeRequestInfo.getProjectId();
            deviceName = treeRequestInfo.getDeviceName();
            deviceCode = treeRequestInfo.getDeviceCode();
            deviceStatus = treeRequestInfo.getDeviceStatus();
            deviceType = treeRequestInfo.getDeviceType();
            deviceBrand = treeRequestInfo.getDeviceBrand();
            deviceRecongType = treeRequestInfo.getDeviceRecongType();
            deviceDirect = treeRequestInfo.getDeviceDirect();
            ipAddress = treeRequestInfo.getIpAddress();
            devicePort = treeRequestInfo.getDevicePort();
            deviceLocation = treeRequestInfo.getDeviceLocation();
            remark = treeRequestInfo.getRemark();

            // Free-text values go straight into the edit texts, and save reads them back from
            // there.
            etDeviceCode.setText(treeRequestInfo.getDeviceCode());
            etDeviceName.setText(treeRequestInfo.getDeviceName());
            etIpAddress.setText(treeRequestInfo.getIpAddress());
            etDevicePort.setText(treeRequestInfo.getDevicePort());
            etArea.setText(treeRequestInfo.getArea());
            etRemark.setText(treeRequestInfo.getRemark());

            // Each non-empty code is shown as its display name and stored in the matching
            // SelectEntity, with the code as id and the name as name. The picker then opens with
            // the stored value chosen, and saving without touching it sends the same code. For
            // example, a loaded status code becomes tvStatus text through
            // getAttendMechineToStatus, while deviceStatus keeps the raw code. A null or empty
            // code leaves the row and its entity blank.
            if(treeRequestInfo.getDeviceStatus() != null && treeRequestInfo.getDeviceStatus().length() > 0){
                tvStatus.setText(commonBizTransformMethod.getAttendMechineToStatus(treeRequestInfo.getDeviceStatus()));
                mSelectDeviceStatusEntity.setId(treeRequestInfo.getDeviceStatus());
                mSelectDeviceStatusEntity.setName(commonBizTransformMethod.getAttendMechineToStatus(treeRequestInfo.getDeviceStatus()));
            }
            if(treeRequestInfo.getDeviceRecongType() != null && treeRequestInfo.getDeviceRecongType().length() > 0){
                tvType.setText(commonBizTransformMethod.getAttendMechineTypeToName(treeRequestInfo.getDeviceRecongType()));
                mSelectDeviceRecongType.setId(treeRequestInfo.getDeviceRecongType());
                mSelectDeviceRecongType.setName(commonBizTransformMethod.getAttendMechineTypeToName(treeRequestInfo.getDeviceRecongType()));
            }
            if(treeRequestInfo.getDeviceBrand() != null && treeRequestInfo.getDeviceBrand().length() > 0){
                tvBrand.setText(commonBizTransformMethod.getAttendMechineTypeToBrand(treeRequestInfo.getDeviceBrand()));
                mSelectDeviceBrand.setId(treeRequestInfo.getDeviceBrand());
                mSelectDeviceBrand.setName(commonBizTransformMethod.getAttendMechineTypeToBrand(treeRequestInfo.getDeviceBrand()));
            }
            if(treeRequestInfo.getDeviceDirect() != null && treeRequestInfo.getDeviceDirect().length() > 0){
                mSelectDeviceDirect.setId(treeRequestInfo.getDeviceDirect());
                mSelectDeviceDirect.setName(commonBizTransformMethod.getAttendMechineTypeToDirect(treeRequestInfo.getDeviceDirect()));
                tvDirect.setText(commonBizTransformMethod.getAttendMechineTypeToDirect(treeRequestInfo.getDeviceDirect()));
            }

        }
    }

    @Override
    public void setUploadCommonImgsSuccess(String string) {

    }

    @Override
    public void setSubpackInfo(TreeRequestInfo treeRequestInfo) {

    }

    @Override
    public void setProjectInfo(RealnameProjectInfo realnameProjectInfo) {

        // Shows the period name of the first project in the list; an empty list leaves the project
        // row unchanged.
        if(realnameProjectInfo != null && !realnameProjectInfo.getProjectInfoList().isEmpty()){
            tvProject.setText(realnameProjectInfo.getProjectInfoList().get(0).getPeriodName());
        }
    }

    @Override
    public void setTeamInfo(TreeRequestInfo treeRequestInfo) {

    }

    @Override
    public void setOragnizeInfo(TreeRequestInfo treeRequestInfo) {

    }

    @Override
    public void setPostMechineInfoSuccess(String result) {
        // Only "0" closes the screen; any other result leaves the form filled so the user can try
        // again.
        if("0".equals(result)){
            finish();
        }
    }

    @Override
    public void setPostSubpackInfoSuccess(String returnCode) {

    }

    @Override
    public void setPostTeamInfoSuccess(String returnCode) {

    }

    @Override
    public void setPostOragnizeInfoSuccess(String result) {

    }

    @Override
    public void setDelTreeInfoSuccess(String returnCode) {

    }

    @Override
    public void setPostProjectInfoSuccess(String returnCode) {

    }

    /**
     * Created without a Looper argument, so it runs on the thread that constructed the activity,
     * the main thread; messages with any other what value are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // project picked in the project tree dialog
            if (msg.what == 20) {
                projectId = (String) msg.obj;
            }
        }
    };

    /**
     * Applies a picker result to one of the four selections, chosen by the key constant. For
     * example, statusFinish(entity, DEVICE_BRAND) stores the entity, puts its id into deviceBrand
     * and shows its name in tvBrand.
     */
    private void statusFinish(SelectEntity entity, String type) {
        // type must be non-null; every call here passes one of the four constants, and an
        // unmatched key changes nothing.
        if (type.equals(DEVICE_STATUS)) {
            // Keeping the whole entity lets the next dialog for this row open with the same choice
            // selected.
            mSelectDeviceStatusEntity=entity;
            deviceStatus = mSelectDeviceStatusEntity.getId();
            tvStatus.setText(entity.getName());
        } else if(type.equals(DEVICE_DIRECT)) {
            mSelectDeviceDirect=entity;
            deviceDirect = mSelectDeviceDirect.getId();
            tvDirect.setText(entity.getName());
        } else if(type.equals(DEVICE_RECONG)) {
            mSelectDeviceRecongType=entity;
            deviceRecongType = mSelectDeviceRecongType.getId();
            tvType.setText(entity.getName());
        } else if(type.equals(DEVICE_BRAND)) {
            mSelectDeviceBrand=entity;
            deviceBrand = mSelectDeviceBrand.getId();
            tvBrand.setText(entity.getName());
        }
    }


    @Override
    public void onClick(View v) {
        // Each picker case builds a fresh SingleDialog with the row's current entity and routes
        // the choice to statusFinish with that row's key; the option lists come from
        // CommonBizTransformMethod.
        switch (v.getId()){
            case R.id.deviceStatus:
                mSingleDialog = new SingleDialog(this, mSelectDeviceStatusEntity, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void getData(SelectEntity selectEntity) {
                        statusFinish(selectEntity, DEVICE_STATUS);
                    }

                    // Required by the listener interface; these pickers use the fixed list set
                    // just below instead of loading one.
                    @Override
                    public void loadTypes() {
                    }
                });
                // The status picker and the type picker share this same title.
                mSingleDialog.setSelectTitle("选择类型");
                mSingleDialog.setInitSelecList(commonBizTransformMethod.getAttendMechineStatusList(), "");
                mSingleDialog.show();
                break;
            case R.id.deviceBrand:
                mSingleDialog = new SingleDialog(this, mSelectDeviceBrand, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void getData(SelectEntity selectEntity) {
                        statusFinish(selectEntity, DEVICE_BRAND);
                    }

                    @Override
                    public void loadTypes() {
                    }
                });
                mSingleDialog.setSelectTitle("选择品牌类型");
                mSingleDialog.setInitSelecList(commonBizTransformMethod.getAttendMechineBrandList(), "");
                mSingleDialog.show();
                break;
            case R.id.deviceDirect:
                mSingleDialog = new SingleDialog(this, mSelectDeviceDirect, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void getData(SelectEntity selectEntity) {
                        statusFinish(selectEntity, DEVICE_DIRECT);
                    }

                    @Override
                    public void loadTypes() {
                    }
                });
                mSingleDialog.setSelectTitle("选择进出方向");
                mSingleDialog.setInitSelecList(commonBizTransformMethod.getAttendMechineDirectList(), "");
                mSingleDialog.show();
                break;
            case R.id.deviceRecongType:
                mSingleDialog = new SingleDialog(this, mSelectDeviceRecongType, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void getData(SelectEntity selectEntity) {
                        statusFinish(selectEntity, DEVICE_RECONG);
                    }

                    @Override
                    public void loadTypes() {
                    }
                });
                mSingleDialog.setSelectTitle("选择类型");
                mSingleDialog.setInitSelecList(commonBizTransformMethod.getAttendMechineTypeList(), "");
                mSingleDialog.show();
                break;
            case R.id.project: {
                // Opens the project tree, which is handed tvProject; the chosen id comes back
                // through the handler as what 20, not as a result of this call.
                CommonDialogHelper.getInstance().showNoAllRealnameProjectTreeDialog(this, tvProject, false, "common_project_type");
            }
            break;
            case R.id.saveTV:
                // Builds the request from the current screen state at the moment of the click, so
                // unsaved edits made after a load are included.
                TreeRequestInfo treeRequestInfo = new TreeRequestInfo();
                // The id is set only in edit mode, so its absence is what marks the request as a
                // new record.
                if(id != null && id.length() > 0){
                    treeRequestInfo.setId(id);
                }
                treeRequestInfo.setDeviceName(etDeviceName.getText().toString());
                treeRequestInfo.setDeviceCode(etDeviceCode.getText().toString());
                // Selections come from the code fields, which are null for any picker that was
                // never loaded or chosen.
                treeRequestInfo.setDeviceBrand(deviceBrand);
                treeRequestInfo.setDeviceDirect(deviceDirect);
                treeRequestInfo.setDeviceStatus(deviceStatus);
                treeRequestInfo.setDevicePort(etDevicePort.getText().toString());
                treeRequestInfo.setIpAddress(etIpAddress.getText().toString());
                treeRequestInfo.setArea(etArea.getText().toString());
                treeRequestInfo.setRemark(etRemark.getText().toString());
                treeRequestInfo.setDeviceRecongType(deviceRecongType);
                // Sent as it stands, which is null if no project was loaded or picked.
                treeRequestInfo.setProjectId(projectId);
                // The server's answer comes back through setPostMechineInfoSuccess.
                getPresenter().postMechineInfo(treeRequestInfo);
                break;
            default:
                break;
        }
    }
}
