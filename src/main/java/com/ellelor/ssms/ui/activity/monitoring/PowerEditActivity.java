/*
 * Lets the user create a new power-monitoring device record or edit an existing one, covering
 * project, device type, install environment, addresses, coordinates, DTU id and one photo.
 * initView reads the intent extras. With a devId it asks the presenter for the record and fills
 * the form when setPowerDetail answers; otherwise it opens an empty form that the location
 * listener fills with latitude and longitude. The three pickers share one SelectorDialog and the
 * multiType field, which decides how getInitSelecList, getNextSelectList, finish and
 * showSeletorView read and write the parallel name and id lists. A camera or gallery photo is
 * uploaded at once; submit validates the form, builds a PowerInfo and calls the presenter's edit
 * or add method, closing on result "0".
 */
package com.ellelor.ssms.ui.activity.monitoring;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.ellelor.basepulgin.gps.BDLocationUtils;
import com.ellelor.basepulgin.gps.LocationService;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.SoftKeyboardUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.ACache;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen that is both the presenter's view and the callback target for its own click listeners and
 * for every SelectorDialog it opens; createPresenter supplies a PowerPresenterImpl, and all
 * network results come back through the set... methods below.
 */
public class PowerEditActivity extends BasePresenterActivity<ISmartsiteContract.PowerPresenter, ISmartsiteContract.PowerView> implements ISmartsiteContract.PowerView, View.OnClickListener, SelectorDialog.ICallback {
    /**
     * Record loaded from the presenter; it is assigned only in setPowerDetail and read only by
     * initUI in edit mode, so edit mode needs setPowerDetail to have run first.
     */
    private PowerInfo mPowerInfo;
    private RelativeLayout mBackLayout;
    private LocationService locationService;
    private LinearLayout mllProject, mllDevtype, mllInstallevr,llID;
    private EditText etDevId,etDeviceCode,etEquipName,etSiteName,etCompanyAddr,etInstallAddr,etLat,etLong,etDtu;
    private ImageView ivProject;
    private LinearLayout llOne,llTwo;
    private TextView tv_title;
    private GridView gvDustPhoto;
    /**
     * Backing list for the photo grid. Entries hold local file paths straight after a capture or
     * pick, and server paths prefixed with IMAGE_FONT_URL after a successful upload.
     */
    private List<AttachPic> dustPhotoDatas;
    private GridViewAddMonitorAdapter gvDustPhotoAdpter;
    private TextView tvDevName,tvDevCode,tvProjectName,tvSiteRemark,tvSelectedPro,tvSelectDevtype,tvInstallEvr;

    private String mUserId;
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private static final int PHOTO_REQUEST_CAREMA  = 17;
    private static final int PHOTO_REQUEST_GALLERY = 18;
    private Dialog dialog;
    /**
     * Output file for the current capture; written by camera(), decoded in onActivityResult, and
     * removed in onResume when it is still empty.
     */
    private File photoFile;//当前图片文件
    private TextView tvMonitorBtn,tvMonitorDel,tvMonitorEdit,tvProject;

    /**
     * Fixed option lists for the device type and install environment pickers, built once in
     * initMonitorAllType from setView.
     */
    private List<MonitorAllType> devtypeList;
    private List<MonitorAllType> installEvrList;
    /**
     * Used only to reach getInstance() when initUI maps stored names back to option ids.
     */
    private TranformAlarm tranformAlarm;

    /**
     * Project id sent on submit and required by validation; it comes from the loaded record in
     * edit mode or from the last id of the path picked in the project dialog.
     */
    private String mProjectId;
    private String mLatitude;//纬度
    private String mLongtitude;//经度
    /**
     * Server-relative paths returned by the upload, kept index-aligned with dustPhotoDatas; only
     * the first entry is sent as the photo path on submit.
     */
    private List<String> dustImages = new ArrayList<>();//上传后返回的图片路径集合
    /**
     * Read from the intent with a default of 0 and only put into the refresh broadcast built by
     * sendReloadBroadcast.
     */
    private int menuIndex;

    /**
     * Which picker is open: "PROJECT_TYPE", "DEV_TYPE" or "EVR_TYPE". It is set in onClick before
     * a dialog is shown, and it is null until then, so getInitSelecList, finish, showSeletorView
     * and the three-argument getNextSelectList must run after a picker click.
     */
    private String multiType;
    /**
     * Single-selection limit passed to every SelectorDialog.
     */
    private int mSelectCount = 1;  //选择数
    private SelectorDialog selectorDialog;

    /**
     * Children of the node chosen at each level of the project tree, keyed by the level number as
     * a string ("0", "1", ...), so getNextSelectList can find the next level's nodes from the
     * previous choice.
     */
    Map<String,List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;  //选择框的map
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();

    /**
     * Current project selection as a path from root to leaf; names and ids stay parallel, so the
     * last id is the chosen project.
     */
    List<String> mProjectNames = new ArrayList<>();
    List<String> mProjectIds = new ArrayList<>();

    /**
     * Current device type selection, parallel name and id lists holding at most the one chosen
     * entry after finish.
     */
    List<String> mDevtypeNames = new ArrayList<>();
    List<String> mDevtypeIds = new ArrayList<>();

    /**
     * Current install environment selection, kept the same way as the device type lists.
     */
    List<String> mInstallevrNames = new ArrayList<>();
    List<String> mInstallevrIds = new ArrayList<>();

    /**
     * Mode parsed from the intent; 1 means edit (form filled from the record, presenter edit
     * call), any other value means add.
     */
    private int isEdit; //1为编辑，非1为新增
    /**
     * Record id from the intent; when non-null it triggers the detail fetch and is set as the id
     * on submit, and while it is empty the location fix is written into the coordinate fields.
     */
    private String devId;
    /**
     * Raw selection lists from the last dialog callback, copied into the matching name and id
     * lists in finish.
     */
    private List mSelectedName;
    private List mSelectedId;
    //百度地图定位
    private BDLocationUtils bdLocationUtils = null;
    /**
     * Location listener registered in initView and removed in onDestroy; each fix updates the
     * cached latitude and longitude strings.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix, or one whose location type code is 167, is ignored, so the previous
            // coordinates stay in place.
            if (location == null || location.getLocType() == 167) {
                return;
            }
            // Numbers become strings by concatenation with "", giving the default double text such
            // as "30.5" or "114.3".
            mLatitude = location.getLatitude() + "";//获取纬度信息
            mLongtitude = location.getLongitude() + "";//获取经度信息
            // Only the add form is auto-filled; an edited record keeps the coordinates loaded from
            // the server even as new fixes arrive.
            if (StringUtils.isEmpty(devId)){
                etLong.setText(mLongtitude);
                etLat.setText(mLatitude);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            super.onConnectHotSpotMessage(s, i);
        }

        @Override
        public void onLocDiagnosticMessage(int i, int i1, String s) {
            super.onLocDiagnosticMessage(i, i1, s);
        }
    };

    /**
     * Five-argument selector callback; this screen handles selections only in the three-argument
     * finish below.
     */
    @Override
    public void finish(List names, List ids, List brochoseIds, List culurors, String hasTypeTwo) {
    }

    /**
     * Registered in setView for "action_blackbox_refresh" and unregistered in onDestroy; onReceive
     * does nothing with the intent.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Presenter instance used by every getPresenter() call in this screen.
     */
    @Override
    protected ISmartsiteContract.PowerPresenter createPresenter() {
        return new PowerPresenterImpl();
    }

    @Override
    public void setListener() {
    }

    /**
     * Layout first, because setBack looks up rl_back in it; the option lists are built here so
     * they exist before any picker can be opened.
     */
    @Override
    public void setView() {
        setContentView(R.layout.activity_power_edit);
        SoftKeyboardUtil.hideSoftKeyboard(this);
        //首先注册广播
        registerBroadcastReceiver();
        //返回监听事件
        setBack();
        //初始化设备种类＼安装环境
        initMonitorAllType();
    }

    /**
     * 初始化设备种类＼安装环境
     */
    private void initMonitorAllType(){
        // Device types use ids "1" to "5" and install environments "6" to "8", so an id names one
        // option across both lists.
        devtypeList = new ArrayList<>();
        installEvrList = new ArrayList<>();
        MonitorAllType a1 = new MonitorAllType("1","复合型漏电流探测器(漏电流+温感)");
        MonitorAllType a2 = new MonitorAllType("2","三相电流表");
        MonitorAllType a3 = new MonitorAllType("3","空气开关");
        MonitorAllType a4 = new MonitorAllType("4","烟感探测器");
        MonitorAllType a5 = new MonitorAllType("5","防火门探测器");
        MonitorAllType b1 = new MonitorAllType("6","生活区");
        MonitorAllType b2 = new MonitorAllType("7","施工现场");
        MonitorAllType b3 = new MonitorAllType("8","配电房");
        devtypeList.add(a1);
        devtypeList.add(a2);
        devtypeList.add(a3);
        devtypeList.add(a4);
        devtypeList.add(a5);
        installEvrList.add(b1);
        installEvrList.add(b2);
        installEvrList.add(b3);
    }

    /**
     * 设置返回键点击事件
     */
    @Override
    protected void setBack() {
        // Any exception while finding or wiring the back view is swallowed, so a layout without
        // rl_back still opens, only without this handler.
        try {
            mBackLayout = (RelativeLayout) findViewById(R.id.rl_back);
            mBackLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showExitDialog();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Back asks for confirmation: the positive button, labelled with the cancel-input string,
     * closes the screen and drops the form; the negative one keeps editing.
     */
    private void showExitDialog() {
        MyDialog dialog = new MyDialog(this, AppContext.mResource.getString(R.string.nice_notify),
                AppContext.mResource.getString(R.string.nice_notify_exitmsg),
                AppContext.mResource.getString(R.string.cancel_input),
                AppContext.mResource.getString(R.string.continue_input),
                new OnMyPositiveListener() {

                    @Override
                    public void onClick() {
                        finish();
                    }
                }, new OnMyNegativeListener() {

            @Override
            public void onClick() {
                super.onClick();
            }
        });
        dialog.show();

    }
    /**
     * Reads the launch extras, binds views and listeners, wires the photo grid, then either
     * fetches the record or builds the add form, and finally starts location updates.
     */
    @Override
    protected void initView() {
        super.initView();
        tv_title = (TextView) findViewById(R.id.tv_title);
        // Null when the screen is opened for a new device.
        devId = getIntent().getStringExtra("devId");
        // The isEdit extra must be a decimal string such as "1"; a missing or non-numeric value
        // makes Integer.parseInt throw NumberFormatException.
        isEdit = Integer.parseInt(getIntent().getStringExtra("isEdit"));
        menuIndex = getIntent().getIntExtra("menuIndex", 0);
        // User id from shared preferences; it is stored here and not read again in this screen.
        mUserId = SharedPreferencesManager.getString("user_id");
        mllProject = (LinearLayout) findViewById(R.id.ll_equipment_type);
        llID = (LinearLayout) findViewById(R.id.llID);
        mllDevtype = (LinearLayout) findViewById(R.id.ll_dev_type);
        mllInstallevr = (LinearLayout) findViewById(R.id.ll_install_evr);
        tvProject = (TextView) findViewById(R.id.tv_select_project);
        mllProject.setOnClickListener(this);
        mllDevtype.setOnClickListener(this);
        mllInstallevr.setOnClickListener(this);

        etDevId = (EditText) findViewById(R.id.et_device_id);
        tvSiteRemark = (TextView) findViewById(R.id.tvSiteRemark);
        tvDevName = (TextView) findViewById(R.id.tvDevName);
        tvDevCode = (TextView) findViewById(R.id.tvDevCode);
        tvProjectName = (TextView) findViewById(R.id.tvProjectName);
        tvSelectedPro = (TextView) findViewById(R.id.tv_select_project);
        tvSelectDevtype = (TextView) findViewById(R.id.tv_select_devtype);
        tvInstallEvr = (TextView) findViewById(R.id.tv_select_evr);


        etSiteName = (EditText) findViewById(R.id.et_site_name);//单位名称
        etEquipName = (EditText) findViewById(R.id.et_equipment_name);//设备名称
        etDeviceCode = (EditText) findViewById(R.id.et_device_code);//设备编码
        etCompanyAddr = (EditText) findViewById(R.id.et_company_addr);//单位地址
        etInstallAddr = (EditText) findViewById(R.id.et_install_site);//安装位置
        etLong = (EditText) findViewById(R.id.et_long);//经度
        etLat = (EditText) findViewById(R.id.et_lat);//纬度
        etDtu = (EditText) findViewById(R.id.et_dtu);//DTU

        ivProject = (ImageView) findViewById(R.id.iv_equipment_type);
        llTwo = (LinearLayout) findViewById(R.id.llTwo);
        llOne = (LinearLayout) findViewById(R.id.llOne);

        tvMonitorBtn = (TextView) findViewById(R.id.tv_monitor_btn);
        tvMonitorBtn.setOnClickListener(this);
        tvMonitorDel = (TextView) findViewById(R.id.tv_equipment_left);
        tvMonitorDel.setOnClickListener(this);
        tvMonitorEdit = (TextView) findViewById(R.id.tv_equipment_right);
        tvMonitorEdit.setOnClickListener(this);
        /**
         * 设置上传图片对应的gridview
         */
        gvDustPhoto = (MyGridView) findViewById(R.id.gv_upload);
        // 图片数据
        dustPhotoDatas = new ArrayList<AttachPic>();
        // The adapter shares dustPhotoDatas, so clearing or filling that list and calling
        // notifyDataSetChanged updates the grid; isNeedAddPhoto always returns true.
        gvDustPhotoAdpter = new GridViewAddMonitorAdapter(dustPhotoDatas, isNeedAddPhoto(), this);
        gvDustPhoto.setAdapter(gvDustPhotoAdpter);
        // At most two images in the grid, although the capture and gallery paths here add one
        // picture at a time.
        gvDustPhotoAdpter.setMaxImages(2);
        gvDustPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // When the adapter shows its add cell, that cell is the last position and opens
                // the camera/gallery sheet; any other cell opens the zoom view over the adapter's
                // attachments at that index.
                if (position == gvDustPhotoAdpter.getCount() - 1 && gvDustPhotoAdpter.getIsNeedAdd()) {
                    showUploadDialog();
                } else {
                    PictureZoomActivity.actionStartFile(PowerEditActivity.this, gvDustPhotoAdpter.getAttachDatas(), position);
                }
            }
        });
        // Per-image delete button from the adapter, confirmed by a dialog before anything is
        // removed.
        gvDustPhotoAdpter.setOnClickListener(new GridViewAddMonitorAdapter.OnClickListener() {
            @Override
            public void delSingleImg(final int position) {
                NoMsgDialog noMsgDialog = new NoMsgDialog(PowerEditActivity.this, "确定删除该图片？", "", AppContext.mResource.getString(R.string.makesure), AppContext.mResource.getString(R.string.cancel),
                        new OnMyPositiveListener() {

                            @Override
                            public void onClick() {
                                // Removes from both lists at the same index, which depends on
                                // dustImages and dustPhotoDatas staying aligned;
                                // remove(get(position)) on dustImages drops the first equal
                                // string, so duplicate paths would lose the earliest copy.
                                dustImages.remove(dustImages.get(position));
                                dustPhotoDatas.remove(dustPhotoDatas.get(position));
                                gvDustPhotoAdpter.notifyDataSetChanged();
                            }
                        }, new OnMyNegativeListener() {

                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                });
                noMsgDialog.show();
            }
        });
        //获取设备监控详情，同时给各数据赋值
        if (devId!=null){
            // In this branch the form is filled later, when the presenter answers through
            // setPowerDetail, which then calls initUI.
            getPresenter().getPowerDetail(devId);
        }else {
            // No id: the add layout is built immediately without waiting for the network.
            initUI(isEdit);
        }
        //初始化定位
        locationService = ((AppContext) getApplication()).locationService;
        //注册监听
        locationService.registerListener(mListener);
        //设置定位参数
        LocationService.setLocationOption(locationService.getDefaultLocationClientOption());
        // Location runs for the whole life of the screen; onDestroy unregisters mListener and
        // stops the service.
        locationService.start();
    }
    /**
     * 界面处理 1为编辑，其他为新增
     *
     */
    private void initUI(int type){
        // Edit branch: every field is copied from mPowerInfo, so it needs a non-null record;
        // setPowerDetail returns early in edit mode when the record is null.
        if(type==1){
            tv_title.setText("设备编辑");
            llTwo.setVisibility(View.GONE);
            llOne.setVisibility(View.VISIBLE);
            etDevId.setText(devId);
            etSiteName.setText(mPowerInfo.getCompanyName());//单位名称
            etEquipName.setText(mPowerInfo.getDevName());//设备名称
            etDeviceCode.setText(mPowerInfo.getDevCode());//设备编码
            etCompanyAddr.setText(mPowerInfo.getCompanyAddress());//单位地址
            etInstallAddr.setText(mPowerInfo.getInstallAddress());//安装位置
            etLong.setText(mPowerInfo.getLongtitude());//经度
            etLat.setText(mPowerInfo.getLatitude());//纬度
            etDtu.setText(mPowerInfo.getDtuId());//DTU
            mProjectId = mPowerInfo.getProjectId();
            tvSelectedPro.setText(mPowerInfo.getProjectName());//项目
            tvSelectDevtype.setText(mPowerInfo.getDevTypeName());//设备类型
            // The picker id lists are derived from the stored display names through
            // tranformTypeContent, so reopening a picker starts with the saved choice preselected.
            mDevtypeIds.add(tranformAlarm.getInstance().tranformTypeContent(mPowerInfo.getDevTypeName()));
            mInstallevrIds.add(tranformAlarm.getInstance().tranformTypeContent(mPowerInfo.getInstallAddrtype()));
            mDevtypeNames.add(mPowerInfo.getDevTypeName());
            mInstallevrNames.add(mPowerInfo.getInstallAddrtype());
            tvInstallEvr.setText(mPowerInfo.getInstallAddrtype());
            //监控设备图片地址查询
            if (dustPhotoDatas!=null){
                dustPhotoDatas.clear();
            }else{
                dustPhotoDatas = new ArrayList<>();
            }
            // A stored photo is shown through the IMAGE_FONT_URL prefix, while the raw path goes
            // into dustImages so a submit without a new photo resends it unchanged.
            if (mPowerInfo.getPhotoPath()!=null
                    && mPowerInfo.getPhotoPath().length()>0){
                AttachPic pic = new AttachPic();
                pic.setAttachPath(AppConfig.IMAGE_FONT_URL+mPowerInfo.getPhotoPath());
                dustPhotoDatas.add(pic);
                dustImages.add(mPowerInfo.getPhotoPath());
                gvDustPhotoAdpter.notifyDataSetChanged();
            }else {
                // With no stored photo the field is set to null and the grid refreshed; the
                // capture and gallery handlers create a new list when they find null.
                dustPhotoDatas = null;
                gvDustPhotoAdpter.notifyDataSetChanged();
            }
        }else{
            // Add mode hides the device id row, since there is no id until the server creates the
            // record.
            llID.setVisibility(View.GONE);
            tv_title.setText("新增设备");
            llTwo.setVisibility(View.GONE);
            llOne.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示拍照上传的对话框
     * */
    private void showUploadDialog() {
        // Bottom sheet widened to the full screen width; each button dismisses it before acting.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);
        TextView tvCamera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tvGallery = (TextView) view.findViewById(R.id.tv_gallery);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  // 获取对话框当前的参数值
        p.width = display.getWidth(); // 宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(p);
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                camera();
            }
        });
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Gallery selection is returned to onActivityResult under request code 18, with a
                // limit argument of 1.
                ImageSelectorUtils.openPhoto(PowerEditActivity.this, PHOTO_REQUEST_GALLERY, true, 1);

            }
        });
    }
    /**
     * 拍照功能
     */
    private void camera() {
        // 判断存储卡是否可以用，可用进行存储
        if (hasSdcard()) {
            // Capture into a new file under PICTURE_PATH, named by the current time in
            // milliseconds such as "1700000000000.jpg", so each shot gets a fresh name.
            Intent intentFromCapture = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // 在指定路径下创建文件
            File path = new File(AppConfig.PICTURE_PATH);
            if (!path.exists()) {
                path.mkdirs();
            }
            String picName = String.valueOf(System.currentTimeMillis());
            // 指定图片存放位置
            photoFile = new File(path, picName + ".jpg");
            // Before Android N a file URI is passed to the camera app; from N on, sharing a file
            // URI with another app raises FileUriExposedException, so a MediaStore row holding the
            // file's path is inserted and its content URI is passed instead.
            if (TDevice.getOSVersion() < Build.VERSION_CODES.N) {
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAREMA);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
                startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAREMA);

            }
        } else {
            // Without mounted external storage no capture is started; the alert only offers
            // buttons that dismiss it.
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    this);
            builder.setTitle("提示").setMessage("请检查SD卡是否可用")
                    .setIcon(android.R.drawable.stat_sys_warning)
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
                    .show();
        }
    }
    /**
     * 上传图片刷新列表
     */
    private void uploadTempImages(List<AttachPic> dustPhotoDatas) {
        // 整理数据
        List<String> images = new ArrayList<String>();
        // Copies each attachment path into a plain string list for the presenter; the result comes
        // back through setUploadImagesSuccess, which hides the loading indicator shown here.
        for (int i = 0; i < dustPhotoDatas.size(); i++) {
            images.add(dustPhotoDatas.get(i).getAttachPath());
        }
        initLoading("上传中...");
        getPresenter().uploadImages(images);//上传填报多张图片
    }
    @Override
    public void clearData() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }




    /**
     * Both branches replace the current photo: old paths and grid entries are cleared first, and
     * the new picture is uploaded straight away.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_REQUEST_CAREMA:// 拍照
                // Any result other than RESULT_CANCELED is treated as a finished capture; the file
                // itself is then checked by opening and decoding it.
                if (resultCode != RESULT_CANCELED) {
                    if (hasSdcard()) {
                        if (photoFile != null) {
                            // If the camera wrote nothing, opening the file fails, a toast is
                            // shown and break leaves the switch.
                            FileInputStream fis = null;
                            try {
                                fis = new FileInputStream(photoFile.getAbsolutePath());
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                break;
                            }

                            TLog.log("before");
                            // Decoding with inSampleSize 4 keeps one pixel in sixteen, and RGB_565
                            // uses 2 bytes per pixel: a 4000x3000 photo decodes to 1000x750, about
                            // 1.5 MB instead of 48 MB at full ARGB_8888 size.
                            BitmapFactory.Options opt = new BitmapFactory.Options();
                            opt.inTempStorage = new byte[100 * 1024];
                            opt.inPreferredConfig = Bitmap.Config.RGB_565;
                            opt.inPurgeable = true;
                            opt.inSampleSize = 4;
                            opt.inInputShareable = true;

                            Bitmap bitmap = BitmapFactory.decodeStream(fis, null, opt);
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // A file that does not decode as an image ends the case with a toast
                            // and leaves the current photos untouched.
                            if (bitmap == null) {
                                Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            // The previous photo is cleared only after the new one decoded, so a
                            // failed capture does not wipe it.
                            if(dustImages != null){
                                dustImages.clear();
                            }
                            if(dustPhotoDatas != null){
                                dustPhotoDatas.clear();
                            }else{
                                dustPhotoDatas = new ArrayList<AttachPic>();
                            }
                            // The adapter's own list is cleared as well, in case it holds a
                            // different list than dustPhotoDatas after setDatas.
                            gvDustPhotoAdpter.getDatas().clear();
                            // For a landscape bitmap createBitmap is called with a Matrix left at
                            // identity, so the copy keeps the same size and orientation.
                            if (bitmap.getHeight() < bitmap.getWidth()) {
                                Matrix m = new Matrix();

                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                            }
                            BitmapUtils.compressImage(bitmap);
                            // The path queued for upload is the camera's output file photoFile.
                            AttachPic pic = new AttachPic();
                            pic.setAttachPath(photoFile.getAbsolutePath());
                            dustPhotoDatas.add(pic);
                            uploadTempImages(dustPhotoDatas);

                        } else {
                            Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                break;

            case PHOTO_REQUEST_GALLERY:
                // A null intent, for example when the picker is backed out of, leaves the current
                // photos as they are.
                if (data != null){
                    if(dustImages != null){
                        dustImages.clear();
                    }
                    if(dustPhotoDatas != null){
                        dustPhotoDatas.clear();
                    }else{
                        dustPhotoDatas = new ArrayList<AttachPic>();
                    }
                    gvDustPhotoAdpter.getDatas().clear();
                    // The image selector returns the chosen paths under the "select_result" key;
                    // each becomes one attachment and the whole list is uploaded in one call.
                    ArrayList<String> photoList = data.getStringArrayListExtra("select_result");
                    for (String photo : photoList) {
                        AttachPic pic = new AttachPic();
                        pic.setAttachPath(photo);
                        dustPhotoDatas.add(pic);
                    }
                    uploadTempImages(dustPhotoDatas);
                }
                break;
        }
    }
    /**
     * 是否有存储卡
     *
     */
    public boolean hasSdcard() {
        // True only when external storage reports MEDIA_MOUNTED; read-only or removed storage
        // counts as absent.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The three picker rows set multiType and open a fresh SelectorDialog; the submit button
     * validates and saves.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_dev_type:   //设备类型
                // Each dialog gets the current name and id lists, so it opens with the previous
                // choice marked, plus the flat option list from getInitSelecList.
                multiType = "DEV_TYPE";
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择设备类型");
                selectorDialog.setCallBack(this);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                selectorDialog.setSingleSelectName(mDevtypeNames);
                selectorDialog.setSingleSelectId(mDevtypeIds);
                selectorDialog.setInitSelecList(getInitSelecList(), "");//传入一级数据
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            case R.id.ll_equipment_type:  //关联项目
                multiType = "PROJECT_TYPE";
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setCallBack(this);
                selectorDialog.setSingleSelectName(mProjectNames);
                selectorDialog.setSingleSelectId(mProjectIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                //判断下一级是否为空
                if (mProjectTreeInfoList ==null || mProjectTreeInfoList.size()==0){
                    // The project tree is loaded once: on the first open the dialog is shown empty
                    // and setCommonProjects fills it when the presenter answers; later opens reuse
                    // the cached list.
                    getPresenter().getCommonProjects();
                }else {
                    selectorDialog.setInitSelecList(getInitSelecList(), ""); //传入根节点信息
                }
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            case R.id.ll_install_evr:  //安装环境
                multiType = "EVR_TYPE";
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择安装环境");
                selectorDialog.setCallBack(this);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                selectorDialog.setSingleSelectName(mInstallevrNames);
                selectorDialog.setSingleSelectId(mInstallevrIds);
                selectorDialog.setInitSelecList(getInitSelecList(), "");//传入一级数据
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            // Checks run in form order and the first empty field shows a toast and returns;
            // company address, coordinates and photo are not required.
            case R.id.tv_monitor_btn:

                //若设备编码为空
                if(StringUtils.isEmpty(etDeviceCode.getText()+"")){
                    AppContext.showToast("请输入设备编号");
                    return;
                }
                //若设备名称为空
                if(StringUtils.isEmpty(etEquipName.getText()+"")){
                    AppContext.showToast("请输入设备名称");
                    return;
                }
                //若设备类型为空
                if(StringUtils.isEmpty(tvSelectDevtype.getText()+"")){
                    AppContext.showToast("请选择设备类型");
                    return;
                }
                //若安装单位为空
                if(StringUtils.isEmpty(etSiteName.getText()+"")){
                    AppContext.showToast("请输入安装单位");
                    return;
                }
                //若关联项目为空
                if(StringUtils.isEmpty(mProjectId)){
                    AppContext.showToast("请选择关联项目");
                    return;
                }
                //若安装地址为空
                if(StringUtils.isEmpty(etInstallAddr.getText()+"")){
                    AppContext.showToast("请输入安装地址");
                    return;
                }
                //若安装环境为空
                if(StringUtils.isEmpty(tvInstallEvr.getText()+"")){
                    AppContext.showToast("请选择安装环境");
                    return;
                }
                //若DTU为空
                if(StringUtils.isEmpty(etDtu.getText()+"")){
                    AppContext.showToast("请输入DTU");
                    return;
                }

                // Field values are taken from the views as text; the id is set only when the
                // screen was opened with a devId.
                PowerInfo powerInfo1= new PowerInfo();
                if (devId!=null){
                    powerInfo1.setId(devId);
                }
                powerInfo1.setDevCode(etDeviceCode.getText()+"");//设备编码
                powerInfo1.setDevName(etEquipName.getText()+"");//设备名称
                powerInfo1.setDevTypeName(tvSelectDevtype.getText()+"");//设备类型
                powerInfo1.setCompanyName(etSiteName.getText()+"");//安装单位
                powerInfo1.setCompanyAddress(etCompanyAddr.getText()+"");//单位地址
                powerInfo1.setInstallAddress(etInstallAddr.getText()+"");//安装位置
                powerInfo1.setInstallAddrtype(tvInstallEvr.getText()+"");//安装环境
                powerInfo1.setLongtitude(etLong.getText()+"");//经度
                powerInfo1.setLatitude(etLat.getText()+"");//纬度
                powerInfo1.setDtuId(etDtu.getText()+"");//DTU
                powerInfo1.setProjectId(mProjectId);//关联项目ID
                // Only the first uploaded path is sent; an empty string is sent when no photo
                // remains, so the server clears the stored photo.
                if (dustImages.size()>0){
                    powerInfo1.setPhotoPath(dustImages.get(0));//取集合中第一个图片的路径
                }else{
                    powerInfo1.setPhotoPath("");//当新增和集合没有图片的情况下，传空去后台抹掉图片
                }

                // isEdit, not devId, decides between the edit and add calls; both answer through
                // setPowerEditSuccess.
                if (isEdit == 1) {
                    getPresenter().editPowerDetail(powerInfo1);
                } else {
                    getPresenter().addPowerDetail(powerInfo1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Caches the project tree for later opens and pushes its first level into the open dialog; an
     * empty or null result gives the dialog a null list.
     */
    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> infos) {
        if(infos != null && infos.size()>0){
            mProjectTreeInfoList = infos;
            selectorDialog.setInitSelecList(getInitSelecList(), "");
        }else{
            if(selectorDialog != null)
                selectorDialog.setInitSelecList(null, "");
        }
    }

    @Override
    public void setPowerEditSuccess(String string) {
        // Result "0" means saved and closes the screen; any other value keeps the form open with a
        // failure toast.
        if ("0".equals(string)){
            //保存成功
            finish();
        }else{
            AppContext.showToast("操作失败！");
        }
    }

    @Override
    public void setPowerDelSuccess(String string) {

    }

    /**
     * Receiver registration goes through the TDevice helper and listens only for
     * "action_blackbox_refresh".
     */
    private void registerBroadcastReceiver() {
        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_blackbox_refresh");
        TDevice.registerReceiver(this, receiver, filter);
    }

    /**
     * Releases what setView and initView started: the broadcast receiver and the location listener
     * and service.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
    }
    /**
     * Broadcasts "action_power_refresh" with the menuIndex received at launch.
     */
    private void sendReloadBroadcast() {
        Intent intent = new Intent();
        intent.setAction("action_power_refresh");
        intent.putExtra("menuIndex", menuIndex);
        sendBroadcast(intent);
    }

    /**
     * 图片上传多张返回
     * @param images 图片地址数组
     */
    @Override
    public void setUploadImagesSuccess(List<String> images) {
        // Hides the loading shown by uploadTempImages and rebuilds both photo lists from the
        // server reply.
        hideLoading();
        dustPhotoDatas.clear();
        // Example: reply ["a/b.jpg"] gives one grid entry IMAGE_FONT_URL + "a/b.jpg" and
        // dustImages ["a/b.jpg"]. An empty reply leaves the grid empty and dustImages as cleared
        // before the upload.
        if(images.size()>0){
            dustImages = new ArrayList<String>();
            List<AttachPic> attachPics = new ArrayList<AttachPic>();
            for (int i = 0;i < images.size();i++){
                AttachPic attachPic = new AttachPic();
                attachPic.setAttachPath(AppConfig.IMAGE_FONT_URL+images.get(i));
                attachPics.add(attachPic);
                dustImages.add(images.get(i));
            }
            dustPhotoDatas.addAll(attachPics);
            gvDustPhotoAdpter.setDatas(dustPhotoDatas);
            gvDustPhotoAdpter.notifyDataSetChanged();
        }
    }
    /**
     * 设备监控详情查询
     * @param infoImpl 监控设备详情
     */
    @Override
    public void setPowerDetail(PowerInfo infoImpl) {
        // In edit mode a null record leaves the form untouched; in add mode initUI never reads the
        // record, so null is harmless there.
        mPowerInfo = infoImpl;
        if (mPowerInfo == null && isEdit == 1) {
            return;
        }
        initUI(isEdit);
    }

    // 根据选择结果刷新界面
    private void showSeletorView(){
        // Updates the label of the picker named by multiType from the lists finish has just
        // filled.
        List<String> nameList = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        // Example: names ["Region", "Site"] and ids ["r1", "s9"] log "Region > Site", show "Site"
        // and set mProjectId to "s9". At least one entry is needed, since the last index and the
        // trimmed " > " suffix are read directly.
        if(multiType.equals("PROJECT_TYPE")){  //表示关联项目
            if (mProjectNames.size()==0 || mProjectIds.size()==0){

            }else{
                nameList.addAll(mProjectNames);
                idList.addAll(mProjectIds);
            }
            //组成显示位置
            String nodeName = "";
            for (int i =0; i<nameList.size();i++){
                nodeName += nameList.get(i) + " > ";
            }
            TLog.log("location -->" + nodeName.substring(0, nodeName.length() - 3));
            tvProject.setText(nameList.get(nameList.size() -1));
            mProjectId = idList.get(idList.size() -1);
        }else if(multiType.equals("DEV_TYPE")){  //表示设备类型
            if (mDevtypeNames.size()==0 || mDevtypeIds.size()==0){

            }else{
                nameList.addAll(mDevtypeNames);
                idList.addAll(mDevtypeIds);
            }

            mDevtypeIds.get(0).split(">");
            // Device type and install environment are single level, so only the first selected
            // name is shown.
            tvSelectDevtype.setText(nameList.get(0));
        }else if(multiType.equals("EVR_TYPE")){    //表示安装环境
            if (mInstallevrNames.size()==0 || mInstallevrIds.size()==0){

            }else{
                nameList.addAll(mInstallevrNames);
                idList.addAll(mInstallevrIds);
            }
            mInstallevrIds.get(0).split(">");
            tvInstallEvr.setText(nameList.get(0));
        }
    }
    /**
     * Builds the first level shown by a picker. Project nodes use their name, or the period name
     * when the name is empty; null nodes are skipped and null ids are left unset.
     */
    private ArrayList<SelectInfo> getInitSelecList(){
        ArrayList<SelectInfo> selectInfos = new ArrayList<>();
        if(multiType.equals("PROJECT_TYPE")) {  //默认显示关联项目的第一级
            for (int i=0; i<mProjectTreeInfoList.size();i++){
                ProjectTreeMultiInfo info = mProjectTreeInfoList.get(i);
                if (info != null) {
                    SelectInfo selectInfo = new SelectInfo();
                    if (info.getId() != null) {
                        selectInfo.setId(info.getId());
                    }
                    if(info.getName()!=null && info.getName().length() >0){
                        selectInfo.setName(info.getName());
                    }else{
                        selectInfo.setName(info.getPeriodName());
                    }
                    selectInfos.add(selectInfo);
                }
            }
        }else if(multiType.equals("DEV_TYPE")) {  //默认显示设备类型的第一级
            for (int i=0; i<devtypeList.size();i++){
                SelectInfo selectInfo = new SelectInfo();
                if (devtypeList.get(i).getId() != null) {
                    selectInfo.setId(devtypeList.get(i).getId());
                }
                selectInfo.setName(devtypeList.get(i).getName());
                selectInfos.add(selectInfo);
            }
        }else if(multiType.equals("EVR_TYPE")) {  //默认显示安装环境的第一级
            for (int i=0; i<installEvrList.size();i++){
                SelectInfo selectInfo = new SelectInfo();
                if (installEvrList.get(i).getId() != null) {
                    selectInfo.setId(installEvrList.get(i).getId());
                }
                selectInfo.setName(installEvrList.get(i).getName());
                selectInfos.add(selectInfo);
            }
        }
        return selectInfos;
    }
    /**
     * Selector callback after confirmation. Project lists are replaced only when the dialog
     * reports the "snl" mode that every picker here sets; type and environment lists are always
     * replaced. showSeletorView then refreshes the label.
     */
    @Override
    public void finish(List names, List ids, String hasTypeTwo) {
        mSelectedName = names;
        mSelectedId = ids;
        // The dialog is finished, so the reference is dropped; the next click builds a new one.
        this.selectorDialog = null;
        ACache mCache = ACache.get(this);
        //在多选情况下 单选会清空对应数据
        List<String> dataSourceName = new ArrayList<String>();
        List<String> dataSourceId = new ArrayList<String>();
        if(multiType.equals("PROJECT_TYPE")){   //关联项目
             if ("snl".compareTo(hasTypeTwo) == 0) {//单选
                mProjectNames.clear();
                mProjectNames.addAll(mSelectedName);
                mProjectIds.clear();
                mProjectIds.addAll(mSelectedId);
            }
        }else if (multiType.equals("DEV_TYPE")) { //选择设备类型
            if (mDevtypeNames.size()!=0){
                mDevtypeNames.clear();
                mDevtypeIds.clear();
            }
            mDevtypeNames.addAll(mSelectedName);
            mDevtypeIds.addAll(mSelectedId);
        } else if (multiType.equals("EVR_TYPE")){ //选择安装环境
            if (mInstallevrNames.size()!=0){
                mInstallevrNames.clear();
                mInstallevrIds.clear();
            }
            mInstallevrNames.addAll(mSelectedName);
            mInstallevrIds.addAll(mSelectedId);
        }
        showSeletorView();
    }
    /**
     * Returns the children of the node named currentName, using the same name-or-period-name rule
     * as the first level, and stores them under the current level so the next call can search
     * them.
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int currentLevel, String currentName) {
        if(mProjectTreeInfoList == null){
            return null;
        }
        // Level 0 searches the root project list; deeper levels search the children saved under
        // the previous level's key.
        if(currentLevel == 0){     //currentLevel = 0为第一级
            for(int i =0;i<mProjectTreeInfoList.size();i++){
                ProjectTreeMultiInfo info = mProjectTreeInfoList.get(i);
                String infoName = StringUtils.isEmpty(info.getName()) ? info.getPeriodName() : info.getName();
                // Nodes are matched by display name, so with duplicate names at one level the
                // first match wins.
                if (info != null && StringUtils.equals(currentName, infoName)) {
                    if(mProjectTreeInfoMap == null){
                        mProjectTreeInfoMap = new HashMap<String, List<ProjectTreeMultiInfo>>();
                    }
                    List<ProjectTreeMultiInfo> list = info.getList();
                    if(list != null) {
                        // Example: picking "North" at level 0 stores its children under "0";
                        // picking "Site A" at level 1 searches "0" and stores that node's children
                        // under "1".
                        mProjectTreeInfoMap.put("" + currentLevel, list);
                    }
                    //组装数据
                    ArrayList<SelectInfo> selectInfos = new ArrayList<>();
                    if(list != null && list.size()>0){
                        for(int j = 0;j<list.size();j++){
                            ProjectTreeMultiInfo temp = list.get(j);
                            if(temp != null){
                                SelectInfo selectInfo = new SelectInfo();
                                if(temp.getName()!=null &&temp.getName().length() >0){
                                    selectInfo.setName(temp.getName());
                                }else{
                                    selectInfo.setName(temp.getPeriodName());
                                }
                                selectInfo.setId(temp.getId());
                                selectInfos.add(selectInfo);
                            }
                        }
                    }
                    // A matched node without children yields an empty list, while no match at all
                    // yields null.
                    return selectInfos;
                }
            }
        }else {
            if (mProjectTreeInfoMap != null && mProjectTreeInfoMap.get(""+(currentLevel-1))!=null) {
                for(int i =0;i<mProjectTreeInfoMap.get(""+(currentLevel-1)).size();i++){
                    ProjectTreeMultiInfo info = mProjectTreeInfoMap.get(""+(currentLevel-1)).get(i);
                    String infoName = StringUtils.isEmpty(info.getName()) ? info.getPeriodName() : info.getName();
                    if (info != null && StringUtils.equals(currentName, infoName)) {
                        if(mProjectTreeInfoMap == null){
                            mProjectTreeInfoMap = new HashMap<String, List<ProjectTreeMultiInfo>>();
                        }
                        List<ProjectTreeMultiInfo> list = info.getList();
                        if(list != null) {
                            mProjectTreeInfoMap.put("" + currentLevel, list);
                        }
                        //组装数据
                        ArrayList<SelectInfo> selectInfos = new ArrayList<>();
                        if(list != null && list.size()>0){
                            for(int j = 0;j<list.size();j++){
                                ProjectTreeMultiInfo temp = list.get(j);
                                if(temp != null){
                                    SelectInfo selectInfo = new SelectInfo();
                                    if(temp.getName()!=null &&temp.getName().length() >0){
                                        selectInfo.setName(temp.getName());
                                    }else{
                                        selectInfo.setName(temp.getPeriodName());
                                    }
                                    selectInfo.setId(temp.getId());
                                    selectInfos.add(selectInfo);
                                }
                            }
                        }
                        return selectInfos;
                    }
                }
            }
            // Null also when the previous level's children were never stored, such as a level
            // reached without a prior choice.
            return null;
        }
        return null;
    }

    /**
     * Tells the base activity this screen uses its loading indicator, shown during uploads.
     */
    @Override
    protected boolean hasLoading() {
        return true;
    }

    /**
     * Only projects form a tree; device type and install environment have no second level, so they
     * return null.
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int currentLevel, int currentPosition, String currentName) {
        if(multiType.equals("PROJECT_TYPE")){   //关联项目
            return getNextSelectList(currentLevel, currentName);
        }else if(multiType.equals("DEV_TYPE")){
            return null;
        }else if(multiType.equals("EVR_TYPE")){
            return null;
        }
        return null;
    }
    /**
     * 照相权限判断
     */
    @Override
    protected void onResume() {
        // A capture file that is still empty when the screen returns, for example after a
        // cancelled shot, is deleted; File.length() is also 0 for a file that was never written.
        super.onResume();
        if(photoFile != null){
            if(photoFile.length() == 0){
                photoFile.delete();
            }
        }
        // 为了兼容，提至6.0请求照相权限
        if (TDevice.getOSVersion() > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Runtime permissions start with API 23, one above LOLLIPOP_MR1; the camera permission
            // is requested with code 1, which doNext checks.
            if (ContextCompat.checkSelfPermission(PowerEditActivity.this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {// 没有权限
                // 申请相机权限
                ActivityCompat.requestPermissions(PowerEditActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                return;
            }
        }
    }
    /**
     * The result is handled only on API 23 and above, matching where onResume made the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (TDevice.getOSVersion() > Build.VERSION_CODES.LOLLIPOP_MR1) {
            doNext(requestCode, grantResults);
        }
    }
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            // An empty result, as when the request is interrupted, is treated as granted; a denial
            // shows a toast and closes the screen.
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {// Permission
                // Granted
            } else {
                Toast.makeText(PowerEditActivity.this, "请在应用管理中打开“相机”访问权限！",
                        Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }
    /**
     * Always true, so the photo grid keeps its add cell.
     */
    private boolean isNeedAddPhoto() {
        //现在弃用此值，默认可以添加
        return true;
    }
}
