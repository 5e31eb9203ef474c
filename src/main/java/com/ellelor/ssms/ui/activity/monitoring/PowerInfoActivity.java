/*
 * Shows the details of one power-monitoring device, identified by the "devId" intent extra, in a
 * read-only form with one photo. On every resume it asks the presenter for the detail. The
 * presenter answers through setPowerDetail, which stores the PowerInfo and fills the form through
 * initUI. Delete goes through a confirmation dialog to the presenter, and edit opens
 * PowerEditActivity with the same id. A "0" result from delete or edit sends the
 * "action_del_this_device" broadcast and closes the screen.
 */
package com.ellelor.ssms.ui.activity.monitoring;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.SoftKeyboardUtil;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.smartMonitor.ISmartsiteContract;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorAllType;
import com.ellelor.ssms.model.smartMonitor.bean.PowerInfo;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.smartMonitor.PowerPresenterImpl;
import com.ellelor.ssms.ui.adapter.monitor.GridViewAddMonitorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用电详情
 */
public class PowerInfoActivity extends BasePresenterActivity<ISmartsiteContract.PowerPresenter, ISmartsiteContract.PowerView> implements ISmartsiteContract.PowerView, View.OnClickListener {
    /**
     * Grid for the device photo. The field holds the MyGridView looked up in initView and is fed
     * by gvDustPhotoAdpter.
     */
    private GridView gvDustPhoto;
    private GridViewAddMonitorAdapter gvDustPhotoAdpter;
    /**
     * Passed to the adapter when it is built. initUI and setUploadImagesSuccess clear and refill
     * this list in place instead of replacing it.
     */
    private List<AttachPic> dustPhotoDatas;
    /**
     * Holds the raw image paths as returned by the upload callback, without the IMAGE_FONT_URL
     * prefix. Each non-empty upload result replaces it with a new list.
     */
    private List<String> dustImages = new ArrayList<>();

    /**
     * devId comes from the intent and keys every presenter call. mProjectId is copied from the
     * detail in initUI.
     */
    private String mUserId, devId, multiType, mProjectId;
    private Integer isEdit;
    private LinearLayout llTwo, llOne, mllProject, mllDevtype, mllInstallevr;
    private ImageView ivProject;
    private TextView tv_title, tvProject, tvSelectedPro, tvMonitorBtn, tvInstallEvr, tvSelectDevtype;
    private TextView tvMonitorDel, tvMonitorEdit, tvSiteRemark, tvDevName, tvDevCode, tvProjectName;
    private EditText etDevId, etSiteName, etEquipName, etDeviceCode, etCompanyAddr, etInstallAddr, etLong, etLat, etDtu;
    /**
     * Read from the "indexType" extra and forwarded to the edit screen under the key "menuIndex".
     */
    private int menuIndex;
    /**
     * Keeps onResume from asking for the camera permission more than once per activity instance,
     * although onResume runs on every return to the screen.
     */
    private boolean cameraPermissionRequested = false;
    private RelativeLayout mBackLayout;
    /**
     * Fixed code/label lists built by initMonitorAllType, one for device types and one for install
     * environments.
     */
    private List<MonitorAllType> devtypeList, installEvrList;
    /**
     * Stays null until setPowerDetail runs. initUI dereferences it without a check, so initUI must
     * run only after that callback.
     */
    private PowerInfo mPowerInfo;

    @Override
    protected ISmartsiteContract.PowerPresenter createPresenter() {
        return new PowerPresenterImpl();
    }

    @Override
    public void setView() {
        // The layout must be set before setBack, because setBack looks up rl_back in it.
        setContentView(R.layout.activity_power_info);
        SoftKeyboardUtil.hideSoftKeyboard(this);
        setBack();
        initMonitorAllType();
    }

    /**
     * Device types use the string codes "1" to "5" and install environments use "6" to "8". The
     * lists are rebuilt fresh each time this is called.
     */
    private void initMonitorAllType() {
        devtypeList = new ArrayList<>();
        installEvrList = new ArrayList<>();
        MonitorAllType monitorAllType1 = new MonitorAllType("1", "复合型漏电流探测器(漏电流+温感)");
        MonitorAllType monitorAllType2 = new MonitorAllType("2", "三相电流表");
        MonitorAllType monitorAllType3 = new MonitorAllType("3", "空气开关");
        MonitorAllType monitorAllType4 = new MonitorAllType("4", "烟感探测器");
        MonitorAllType monitorAllType5 = new MonitorAllType("5", "防火门探测器");

        MonitorAllType monitorAllType6 = new MonitorAllType("6", "生活区");
        MonitorAllType monitorAllType7 = new MonitorAllType("7", "施工现场");
        MonitorAllType monitorAllType8 = new MonitorAllType("8", "配电房");

        devtypeList.add(monitorAllType1);
        devtypeList.add(monitorAllType2);
        devtypeList.add(monitorAllType3);
        devtypeList.add(monitorAllType4);
        devtypeList.add(monitorAllType5);
        installEvrList.add(monitorAllType6);
        installEvrList.add(monitorAllType7);
        installEvrList.add(monitorAllType8);
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected void setBack() {
        // If rl_back is absent, the null dereference is caught here and the screen simply has no
        // back handler.
        try {
            mBackLayout = (RelativeLayout) findViewById(R.id.rl_back);
            mBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    protected void initView() {
        super.initView();
        tv_title = (TextView) findViewById(R.id.tv_title);
        // Null when the extra is missing. The null is then passed on to the presenter and the edit
        // screen.
        devId = getIntent().getStringExtra("devId");
        // This screen reads "isEdit" as an int with a default of 0. The edit screen is started
        // with "isEdit" as the String "1".
        isEdit = getIntent().getIntExtra("isEdit", 0);
        menuIndex = getIntent().getIntExtra("indexType", 0);
        mUserId = SharedPreferencesManager.getString("user_id");
        mllProject = (LinearLayout) findViewById(R.id.ll_equipment_type); //选择项目
        mllDevtype = (LinearLayout) findViewById(R.id.ll_dev_type); //设备类型
        mllInstallevr = (LinearLayout) findViewById(R.id.ll_install_evr); //安装环境
        tvProject = (TextView) findViewById(R.id.tv_select_project);
        // onClick has cases only for the delete and edit ids, so clicks on these rows and on
        // tvMonitorBtn match no case.
        mllProject.setOnClickListener(this);
        mllDevtype.setOnClickListener(this);
        mllInstallevr.setOnClickListener(this);

        tvSiteRemark = (TextView) findViewById(R.id.tvSiteRemark); //备注
        tvDevName = (TextView) findViewById(R.id.tvDevName);
        tvDevCode = (TextView) findViewById(R.id.tvDevCode);
        tvProjectName = (TextView) findViewById(R.id.tvProjectName);
        tvSelectedPro = (TextView) findViewById(R.id.tv_select_project);
        tvSelectDevtype = (TextView) findViewById(R.id.tv_select_devtype);
        tvInstallEvr = (TextView) findViewById(R.id.tv_select_evr);
        etDevId = (EditText) findViewById(R.id.et_device_id);
        etSiteName = (EditText) findViewById(R.id.et_site_name);
        etEquipName = (EditText) findViewById(R.id.et_equipment_name);
        etDeviceCode = (EditText) findViewById(R.id.et_device_code);
        etCompanyAddr = (EditText) findViewById(R.id.et_company_addr);
        etInstallAddr = (EditText) findViewById(R.id.et_install_site);
        etLong = (EditText) findViewById(R.id.et_long);
        etLat = (EditText) findViewById(R.id.et_lat);
        etDtu = (EditText) findViewById(R.id.et_dtu);
        ivProject = (ImageView) findViewById(R.id.iv_equipment_type);
        llTwo = (LinearLayout) findViewById(R.id.llTwo);
        llOne = (LinearLayout) findViewById(R.id.llOne);
        tvMonitorBtn = (TextView) findViewById(R.id.tv_monitor_btn);
        tvMonitorBtn.setOnClickListener(this);
        tvMonitorDel = (TextView) findViewById(R.id.tv_equipment_left); //删除按钮
        tvMonitorDel.setOnClickListener(this);
        tvMonitorEdit = (TextView) findViewById(R.id.tv_equipment_right); //编辑按钮
        tvMonitorEdit.setOnClickListener(this);
        gvDustPhoto = (MyGridView) findViewById(R.id.gv_upload);
        dustPhotoDatas = new ArrayList<AttachPic>();
        // isNeedAddPhoto returns false, so the adapter is built without the trailing add cell.
        gvDustPhotoAdpter = new GridViewAddMonitorAdapter(dustPhotoDatas, isNeedAddPhoto(),
                this);
        gvDustPhoto.setAdapter(gvDustPhotoAdpter);
        gvDustPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the adapter is in add mode, its last cell is the add placeholder. For
                // example, with one photo the count is 2 and position 1 is that placeholder.
                if (position == gvDustPhotoAdpter.getCount() - 1
                        && gvDustPhotoAdpter.getIsNeedAdd()) {
                    // the trailing "add" cell opens no preview
                } else {
                    // Opens the zoom screen with the adapter's whole attachment list, starting at
                    // the tapped position.
                    PictureZoomActivity.actionStartFile(PowerInfoActivity.this, gvDustPhotoAdpter.getAttachDatas(), position);
                }
            }
        });
    }

    private boolean isNeedAddPhoto() {
        return false;
    }

    /**
     * Shows llTwo and hides llOne, then copies each PowerInfo field into its view. pIsEdit is not
     * read here.
     */
    private void initUI(int pIsEdit) {
        tv_title.setText("设备详情");
        llTwo.setVisibility(View.VISIBLE);
        llOne.setVisibility(View.GONE);
        etDevId.setText(devId);
        etSiteName.setText(mPowerInfo.getCompanyName());
        etEquipName.setText(mPowerInfo.getDevName());
        etDeviceCode.setText(mPowerInfo.getDevCode());
        etCompanyAddr.setText(mPowerInfo.getCompanyAddress());
        etInstallAddr.setText(mPowerInfo.getInstallAddress());
        etLong.setText(mPowerInfo.getLongtitude());
        etLat.setText(mPowerInfo.getLatitude());
        etDtu.setText(mPowerInfo.getDtuId());
        mProjectId = mPowerInfo.getProjectId();
        tvSelectedPro.setText(mPowerInfo.getProjectName());
        tvSelectDevtype.setText(mPowerInfo.getDevTypeName());
        tvInstallEvr.setText(mPowerInfo.getInstallAddrtype());
        // The list is cleared because this runs on every detail load. Without the clear, each
        // resume would add the same photo again.
        if (dustPhotoDatas != null) {
            dustPhotoDatas.clear();
        } else {
            dustPhotoDatas = new ArrayList<AttachPic>();
        }
        // Only a non-empty path shows the grid, otherwise the no-photo image is shown. For a path
        // "a.jpg" the cell's path becomes IMAGE_FONT_URL + "a.jpg", and at most one photo is ever
        // added.
        if (mPowerInfo.getPhotoPath() != null && mPowerInfo.getPhotoPath().length() > 0) {
            ((ImageView) findViewById(R.id.ivNoPhoto)).setVisibility(View.GONE);
            gvDustPhoto.setVisibility(View.VISIBLE);
            AttachPic mAttachPic = new AttachPic();
            mAttachPic.setAttachPath(AppConfig.IMAGE_FONT_URL + mPowerInfo.getPhotoPath());
            dustPhotoDatas.add(mAttachPic);
            gvDustPhotoAdpter.notifyDataSetChanged();
        } else {
            ((ImageView) findViewById(R.id.ivNoPhoto)).setVisibility(View.VISIBLE);
            gvDustPhoto.setVisibility(View.GONE);

        }
    }

    @Override
    public void setListener() {


    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_equipment_left: //删除
                String strMessage = "是否删除该设备？";
                showDelete(devId, strMessage);
                break;
            case R.id.tv_equipment_right: //编辑
                Intent intent = new Intent(this, PowerEditActivity.class);
                intent.putExtra("devId", devId);
                // The edit screen receives the same devId, so it edits the record shown here.
                intent.putExtra("isEdit", "1");
                intent.putExtra("menuIndex", menuIndex);
                startActivity(intent);
                break;

        }
    }

    /**
     * Positive asks the presenter to delete the given id, and negative only runs the listener's
     * default onClick. The result arrives later in setPowerDelSuccess.
     */
    private void showDelete(final String id, String msg) {
        new MyDialog(this, "提示", msg, "确定", "取消",
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        getPresenter().delThisPower(id);
                    }
                }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
                super.onClick();
            }
        }).show();
    }


    @Override
    public void setPowerDetail(PowerInfo powerInfo) { //获取用电设备详情接口回调
        // Called in answer to the getPowerDetail request made in onResume.
        mPowerInfo = powerInfo;
        initUI(isEdit);
    }

    @Override
    public void setPowerDelSuccess(String powerDel) { //删除用电设备接口回调
        // Only "0" counts as success. Any other value leaves the screen open and, unlike the edit
        // callback, shows no toast.
        if ("0".equals(powerDel)) {
            sendReloadBroadcast();
            finish();
        }
    }

    @Override
    public void setPowerEditSuccess(String result) { //编辑用电设备接口回调
        // Same success rule as delete: "0" reloads listeners and closes the screen, and anything
        // else shows a failure toast.
        if ("0".equals(result)) {
            sendReloadBroadcast();
            finish();
        } else {
            AppContext.showToast("操作失败！");
        }
    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> commonObjectList) {

    }

    @Override
    public void setUploadImagesSuccess(List<String> uploadImgList) {
        // The list is cleared even when the result is empty. The adapter is only refreshed inside
        // the non-empty branch. For ["x.jpg","y.jpg"] it gets two cells with prefixed paths, and
        // dustImages becomes ["x.jpg","y.jpg"].
        hideLoading();
        dustPhotoDatas.clear();
        if (uploadImgList.size() > 0) {
            dustImages = new ArrayList<String>();
            List<AttachPic> list = new ArrayList<>();
            for (int i = 0; i < uploadImgList.size(); i++) {
                AttachPic mAttachPic = new AttachPic();
                mAttachPic.setAttachPath(AppConfig.IMAGE_FONT_URL + uploadImgList.get(i));
                list.add(mAttachPic);
                dustImages.add(uploadImgList.get(i));
            }
            dustPhotoDatas.addAll(list);
            gvDustPhotoAdpter.setDatas(dustPhotoDatas);
            gvDustPhotoAdpter.notifyDataSetChanged();
        }
    }

    /**
     * onReceive is empty, so a matching broadcast has no effect on this screen.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_blackbox_refresh");
        // Registration goes through TDevice with the "action_blackbox_refresh" filter.
        TDevice.registerReceiver(this, receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The same action is sent after both a delete and an edit success, so a listening screen
     * reloads in either case.
     */
    private void sendReloadBroadcast() {
        Intent it = new Intent();
        it.setAction("action_del_this_device");
        sendBroadcast(it);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is fetched again on every resume, so coming back from PowerEditActivity shows
        // the edited values.
        getPresenter().getPowerDetail(devId);
        // The runtime check only runs above API 22, since older releases grant permissions at
        // install. Request code 1 is passed on to onRequestPermissionsResult.
        if (TDevice.getOSVersion() > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!cameraPermissionRequested && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                cameraPermissionRequested = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the base handling runs here. A denied camera permission is not reported to the
        // user.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
