/*
 * Lets the user add or edit one monitoring device. The device is a standalone camera when the
 * intent extra cameraType is "1" and a video recorder for any other value, and an "id" extra
 * switches the screen from add mode to edit mode. initView sets up the form and, when editing,
 * asks the VideoPresenter for the record, which returns through setCameraInfo or setVideoInfo to
 * prefill the fields and selection lists. The project is picked in a SelectorDialog that drills
 * through a tree loaded by getCommonProjects, the camera type from a fixed two-entry list, and
 * both selections return through finish(List, List, String), which reads the shared multiType
 * field to tell them apart. A scan button fills serial number and verification code from a
 * barcode, and the submit buttons validate the form before calling the matching presenter add or
 * edit method.
 */
package com.ellelor.ssms.ui.activity.monitoring;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.ACache;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.model.entity.SelectDialogEntity;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.smartMonitor.ISmartsiteContract;
import com.ellelor.ssms.model.smartMonitor.bean.EquInfoBean;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorAllType;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorCameraInfo;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.model.smartMonitor.bean.VideoChannelInfo;
import com.ellelor.ssms.presenter.smartMonitor.VideoPresenterImpl;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own presenter view, click listener for every interactive control, and callback for
 * the selector dialogs it opens, so all user input and server replies land in this one class.
 */
public class CameraEditActivity extends BasePresenterActivity<ISmartsiteContract.VideoPresenter,ISmartsiteContract.VideoView> implements ISmartsiteContract.VideoView ,View.OnClickListener ,SelectorDialog.ICallback{

    private EditText mEtNumber,mEtName;
    private EditText checkNumber;
    private TextView mTvProject;
    private TextView mTvLeft, mTvRight;
    private LinearLayout layout_action;
    private RelativeLayout mRlBack;
    private ImageView mIvtype;
    private EditText mTvlocation;
    private EditText mTvRemark;
    private EditText etID;
    private TextView tvSelectDevtype;
    private LinearLayout llBlock,llID,llDevType,llTwoBtn,llOneBtn;
    private TextView tvOneBtn,tvOneLeftBtn;

    private CommonMethond mMethod;
    private ImageView mtvScan;
    private String mNumberText,mNameText;
    /**
     * Request code that onActivityResult uses to recognise the barcode scanner's result.
     */
    private static final int REQUEST_SCAN = 0;
    private String mType;
    private SingleDialog mSingleDialog;
    private SelectDialogEntity mSelectProject;
    private SelectEntity mSelectStaus;
    private SelectEntity mSelectEquInfo;
    private String mProjectId, mProjectName,mDevtypeId;
    /**
     * mType is set to "0" in initView before initViewXml reads it, so the form takes the editable
     * branch there unless mType is changed first.
     */
    private String mMode = "";
    private String mSelect = "";
    private String mUserId;
    private LinearLayout llProject;
    private List<EquInfoBean> mAllEqus = new ArrayList<>();
    private List<MonitorAllType> devtypeList;
    /**
     * Raw selection last reported by the selector dialog; finish copies it into the project or
     * device-type lists depending on multiType.
     */
    private List mSelectedId;
    private List mSelectedName;
    private SelectorDialog selectorDialog;
    /**
     * Top level of the project tree from the server; an empty list makes the project selector
     * request it again.
     */
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();
    /**
     * Children found while drilling through the project tree, keyed by the level as a string ("0",
     * "1", ...), so the next level can be searched among the nodes chosen one level up.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;
    /**
     * Current project selection path, outermost first; the dialog is seeded with it and the last
     * id becomes mProjectId.
     */
    List<String> mProjectNames = new ArrayList<>();
    List<String> mProjectIds = new ArrayList<>();
    /**
     * Current camera type selection; its first entry decides mDevtypeId and the label shown.
     */
    List<String> mDevtypeNames = new ArrayList<>();
    List<String> mDevtypeIds = new ArrayList<>();
    /**
     * Passed to both selector dialogs as their selection count.
     */
    private int mSelectCount = 1;
    private int personType;
    /**
     * Copy of the cameraType extra: "1" means standalone camera, anything else means video
     * recorder.
     */
    private String addType="";
    /**
     * Which selector is open, "PROJECT_TYPE" or "DEV_TYPE"; finish, getInitSelecList and
     * getNextSelectList all branch on it.
     */
    private String multiType = "";
    private boolean isChannelCamera = false;
    private String monitorParentId = "";
    /**
     * monitorId holds the "id" extra; a non-null value means edit mode and is sent back as the
     * record id on submit.
     */
    private String monitorVerifyCode,monitorId,monitorSeriesNumber;
    @Override
    protected ISmartsiteContract.VideoPresenter createPresenter() {
        return new VideoPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_camera);
    }

    /**
     * The header back button asks for confirmation through showExitDialog instead of leaving at
     * once.
     */
    @Override
    protected void setBack() {
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });
    }

    /**
     * The positive button hides the soft keyboard before finish so the input method does not
     * linger, and the negative button only dismisses the dialog and keeps the form.
     */
    private void showExitDialog() {
        final MyDialog dialog = new MyDialog(this, AppContext.mResource.getString(R.string.nice_notify),
                AppContext.mResource.getString(R.string.nice_notify_exitmsg),
                AppContext.mResource.getString(R.string.cancel_input),
                AppContext.mResource.getString(R.string.continue_input),
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        closeKeyboard();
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
     * Binds the views and branches on monitorId and addType; the cameraType extra must be present,
     * because addType.equals is called on it without a null check.
     */
    @Override
    protected void initView() {
        mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        TextView title = (TextView)findViewById(R.id.tv_title);
        //获取cameraType 0：录像机，1：独立摄像头
        addType = getIntent().getStringExtra("cameraType");
        //获取详情id
        monitorId = getIntent().getStringExtra("id");
        mType = "0";
        mTvRight = (TextView) findViewById(R.id.tv_mechine_right);
        mTvLeft = (TextView) findViewById(R.id.tv_mechine_left);
        layout_action = (LinearLayout) findViewById(R.id.layout_action);
        llBlock = (LinearLayout)findViewById(R.id.llBlock);
        llID = (LinearLayout) findViewById(R.id.llID);
        llDevType = (LinearLayout)findViewById(R.id.llDevtype);
        llTwoBtn = (LinearLayout)findViewById(R.id.layout_action);
        llOneBtn = (LinearLayout)findViewById(R.id.layout_action_one);
        llProject = (LinearLayout) findViewById(R.id.ll_project);
        mtvScan = (ImageView) findViewById(R.id.tv_scan);
        mTvLeft.setText("取消");
        mTvRight.setText("提交");
        mMode = "submit";
        mEtNumber = (EditText) findViewById(R.id.et_mechine_number);
        mEtName = (EditText) findViewById(R.id.et_mechine_name);

        checkNumber = (EditText) findViewById(R.id.et_check_number);
        etID = (EditText) findViewById(R.id.et_id);
        llProject.setEnabled(true);
        mTvProject = (TextView) findViewById(R.id.tv_type);
        mIvtype = (ImageView) findViewById(R.id.iv_type);
        mTvlocation = (EditText)findViewById(R.id.tv_location);
        mTvRemark = (EditText)findViewById(R.id.tv_remark);
        tvSelectDevtype = (TextView)findViewById(R.id.tv_device);
        tvOneBtn = (TextView)findViewById(R.id.tv_mechine_one);
        tvOneLeftBtn = (TextView)findViewById(R.id.tv_mechine_left_one);


        // initViewXml must run after every view above is bound, because it reads and hides several
        // of them.
        initViewXml();
        mTvRight.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
        mtvScan.setOnClickListener(this);
        llDevType.setOnClickListener(this);
        llProject.setOnClickListener(this);
        tvOneBtn.setOnClickListener(this);
        tvOneLeftBtn.setOnClickListener(this);

        //编辑操作
        if(null != monitorId) {
            if(addType.equals("1")){
                setTitle("编辑独立摄像头");
                getPresenter().getCameraInfo(monitorId);
            }else{
                setTitle("编辑录像机");
                ((TextView) findViewById(R.id.tvDevlabel)).setText("录像机名称");
                getPresenter().getVideoInfo(monitorId);
            }
            mEtNumber.setFocusable(false);
            mEtNumber.setFocusableInTouchMode(false);
            checkNumber.setEnabled(false);
            checkNumber.setFocusableInTouchMode(false);
            mtvScan.setVisibility(View.GONE);
            llID.setVisibility(View.VISIBLE);
            etID.setFocusable(false);
            etID.setFocusableInTouchMode(false);
            mTvLeft.setVisibility(View.GONE);
        }else{
            mTvLeft.setVisibility(View.GONE);
            //新增操作
            if(addType.equals("1")){
                setTitle("新增独立摄像头");
            }else{
                setTitle("新增录像机");
                ((TextView)findViewById(R.id.tvDevlabel)).setText("录像机名称");
            }
        }


        // The camera type list is built last and is read only when the type selector is opened.
        initMonitorAllType();
    }

    /**
     * When mType is "detail" every field becomes read-only with empty or placeholder hints;
     * otherwise it shows the two-button bar for a standalone camera, or hides the block and
     * device-type rows and shows the single button for a recorder.
     */
    private void initViewXml() {
        if (StringUtils.equals(mType, "detail")) {
            setTitle("监控设备信息");
            mEtNumber.setHint("");
            mEtNumber.setFocusable(false);
            mEtNumber.setFocusableInTouchMode(false);
            mEtNumber.setBackground(null);
            mEtName.setHint("");
            mEtName.setFocusable(false);
            mEtName.setFocusableInTouchMode(false);
            mEtName.setBackground(null);
            checkNumber.setEnabled(false);
            llProject.setEnabled(false);
            mTvProject.setText("");
            mIvtype.setVisibility(View.INVISIBLE);

            mTvlocation.setEnabled(false);
            mTvlocation.setHint("未填写");

            mTvRemark.setEnabled(false);
            mTvRemark.setHint("未填写");
        } else {
            //新增状态 两个按钮
            if(addType.equals("1")){
                llTwoBtn.setVisibility(View.VISIBLE);
            }else {//录像机 一个按钮
                llBlock.setVisibility(View.GONE);
                llDevType.setVisibility(View.GONE);
                llOneBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the result of the last selector dialog. For projects the deepest level wins: names
     * [Park, Phase1] and ids [p1, p1a] show "Phase1", set mProjectId to "p1a" and log "Park >
     * Phase1", where substring drops the trailing " > ".
     */
    private void showSeletorView(){

        List tmpNames = new ArrayList<>();
        List tmpIds = new ArrayList<>();

        if(multiType.equals("PROJECT_TYPE")){
            if(mProjectNames.size() != 0 && mProjectIds.size() != 0) {
                tmpNames.addAll(mProjectNames);
                tmpIds.addAll(mProjectIds);
            }
            String location = "";
            for(int i=0; i < tmpNames.size(); i++){
                location = location + tmpNames.get(i) +" > ";
            }

            TLog.log("location -->"+location.substring(0,location.length()-3));
            mTvProject.setText((CharSequence) tmpNames.get(tmpNames.size()-1));
            mProjectId=(String) tmpIds.get(tmpIds.size()-1);
        }else if(multiType.equals("DEV_TYPE")){
            if(mDevtypeNames.size() != 0 && mDevtypeIds.size() != 0) {
                tmpNames.addAll(mDevtypeNames);
                tmpIds.addAll(mDevtypeIds);
            }
            // The camera type id is the text before the first ">" of the first selected id, so "1"
            // and "1>x" both give "1".
            mDevtypeId = mDevtypeIds.get(0).split(">")[0];
            tvSelectDevtype.setText((CharSequence) tmpNames.get(0));
        }
    }

    /**
     * Selector dialog callback. The project lists are replaced only when fromType is "snl", the
     * tag the project dialog is given in onClick, while camera types are always replaced. Clearing
     * selectorDialog stops a late setCommonProjects reply from writing into a closed dialog.
     */
    @Override
    public void finish(List selectedName, List selectedId,String fromType) {
        mSelectedName = selectedName;
        mSelectedId = selectedId;
        selectorDialog = null;

        ACache aCache = ACache.get(this);

        List tmpProList = new ArrayList<>();
        List tmpTypeList = new ArrayList<>();

        if(multiType.equals("PROJECT_TYPE")) {
            if ("snl".compareTo(fromType) == 0) {
                mProjectNames.clear();
                mProjectNames.addAll(mSelectedName);
                mProjectIds.clear();
                mProjectIds.addAll(mSelectedId);
            }
        }else if(multiType.equals("DEV_TYPE")){
            if(mDevtypeNames.size() != 0) {
                mDevtypeNames.clear();
                mDevtypeIds.clear();
            }
            mDevtypeNames.addAll(mSelectedName);
            mDevtypeIds.addAll(mSelectedId);
        }

        showSeletorView();
    }

    /**
     * Returns the children of the node called name for the next level of the project tree. Level 0
     * searches the top-level list; level n searches the nodes cached under key n-1 and caches the
     * match's children under key n. Names match on name, or on periodName when name is empty. The
     * first match wins, and null means nothing matched.
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, String name) {

        if (mProjectTreeInfoList == null) {
            return null;
        } else if (level == 0) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo info = mProjectTreeInfoList.get(i);
                String info_name = StringUtils.isEmpty( info.getName()) ? info.getPeriodName() : info.getName();
                if (info != null && StringUtils.equals(name,info_name)) {
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<>();
                    }
                    List<ProjectTreeMultiInfo> childList = info.getList();
                    if (childList != null) {
                        mProjectTreeInfoMap.put(level + "", childList);
                    }
                    ArrayList<SelectInfo> infoList = new ArrayList<>();
                    if (childList != null) {
                        for (int j = 0; j < childList.size(); j++) {
                            ProjectTreeMultiInfo childInfo = childList.get(j);
                            if (childInfo != null) {
                                SelectInfo selectInfo = new SelectInfo();
                                if(childInfo.getName() != null && childInfo.getName().length() > 0) {
                                    selectInfo.setName(childInfo.getName());
                                }else{
                                    selectInfo.setName(childInfo.getPeriodName());
                                }
                                selectInfo.setId(childInfo.getId());
                                infoList.add(selectInfo);
                            }
                        }
                    }
                    return infoList;
                }

            }
        } else if (mProjectTreeInfoMap != null && mProjectTreeInfoMap.get((level - 1) + "") != null) {
            for (int i = 0; i < mProjectTreeInfoMap.get((level - 1) + "").size(); i++) {
                ProjectTreeMultiInfo info = mProjectTreeInfoMap.get((level - 1) + "").get(i);
                String info_name = StringUtils.isEmpty( info.getName()) ? info.getPeriodName() : info.getName();
                if (info != null && StringUtils.equals(name, info_name)) {
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<>();
                    }
                    List<ProjectTreeMultiInfo> childList = info.getList();
                    if (childList != null) {
                        mProjectTreeInfoMap.put(level + "", childList);
                    }
                    ArrayList<SelectInfo> infoList = new ArrayList<>();
                    if (childList != null) {
                        for (int j = 0; j < childList.size(); j++) {
                            ProjectTreeMultiInfo childInfo = childList.get(j);
                            if (childInfo != null) {
                                SelectInfo selectInfo = new SelectInfo();
                                if(childInfo.getName() != null && childInfo.getName().length() > 0) {
                                    selectInfo.setName(childInfo.getName());
                                }else{
                                    selectInfo.setName(childInfo.getPeriodName());
                                }
                                selectInfo.setId(childInfo.getId());
                                infoList.add(selectInfo);
                            }
                        }
                    }
                    return infoList;
                }

            }
        }
        return null;

    }

    /**
     * Camera types have no sub-levels, so only the project selector ever gets a next level; every
     * other case returns null.
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, int parentId, String name) {
        if(multiType.equals("PROJECT_TYPE")) {
            return getNextSelectList(level, name);
        }else if(multiType.equals("DEV_TYPE")){

        }
        return null;
    }

    /**
     * Builds the first screen of whichever selector multiType names: top-level project nodes, with
     * periodName used when name is empty and the id copied only when present, or the fixed camera
     * types.
     */
    private ArrayList<SelectInfo> getInitSelecList() {
        ArrayList<SelectInfo> list = new ArrayList<>();
        if(multiType.equals("PROJECT_TYPE")) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo projectTree = mProjectTreeInfoList.get(i);
                if (projectTree != null) {
                    SelectInfo info = new SelectInfo();
                    if (projectTree.getId() != null) {
                        info.setId(projectTree.getId());
                    }
                    if (projectTree.getName() != null && projectTree.getName().length() > 0) {
                        info.setName(projectTree.getName());
                    } else {
                        info.setName(projectTree.getPeriodName());
                    }

                    list.add(info);
                }
            }
        }else if(multiType.equals("DEV_TYPE")){
            for(int i=0; i < devtypeList.size(); i++){
                SelectInfo info = new SelectInfo();
                if(devtypeList.get(i).getId() != null){
                    info.setId(devtypeList.get(i).getId());

                }
                info .setName(devtypeList.get(i).getName());
                list.add(info);
            }
        }
        return list;
    }

    /**
     * The scanner's result comes back through onActivityResult with REQUEST_SCAN.
     */
    private void jumpScanPage() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN) {
            if (resultCode == RESULT_OK) {
                // A missing result, a null barcode or fewer than three segments all throw inside
                // this block, so they end in the "device does not match" toast and leave the
                // fields unchanged.
                try {
                    TLog.log(data+"");
                    // URL-encoding turns each carriage return into "%0D", which the split then
                    // uses as its separator. For example, "A\rSN123\rVC9" becomes
                    // "A%0DSN123%0DVC9" and then [A, SN123, VC9]. Each segment is decoded back
                    // to its original text before it is written into its field.
                    String tmpCode = URLEncoder.encode(data.getStringExtra("barCode"), "UTF-8");
                    // 扫码内容按回车分段：第二段为序列号，第三段为验证码
                    String [] tmpData = tmpCode.split("%0D");
                    mEtNumber.setText(URLDecoder.decode(tmpData[1], "UTF-8"));
                    checkNumber.setText(URLDecoder.decode(tmpData[2], "UTF-8"));
                }catch (Exception e){
                    Toast.makeText(this, "监控设备不符合", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Fixed camera types with ids "0" and "1"; setCameraInfo maps a loaded device type back to
     * these labels the same way.
     */
    private void initMonitorAllType(){
        devtypeList = new ArrayList<>();
        MonitorAllType tmpTypeApp = new MonitorAllType("0", "球机");
        MonitorAllType tmpTypeApp1 = new MonitorAllType("1", "枪机");
        devtypeList.add(tmpTypeApp);
        devtypeList.add(tmpTypeApp1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_scan: {
                jumpScanPage();
                break;
            }
            // Both cancel buttons close the screen directly, with no confirmation dialog.
            case R.id.tv_mechine_left_one:{
                finish();
                break;
            }
            case R.id.tv_mechine_left: {
                finish();
                break;
            }
            // Recorder submit. Fields are checked in order (serial number, verification code,
            // name, project) and the first empty one shows a toast and stops. Edit mode calls
            // editVideoCameraInfo with the id set, and add mode calls editVideoInfo.
            case R.id.tv_mechine_one: {
                MonitorCameraInfo editInfo = new MonitorCameraInfo();
                if (StringUtils.isEmpty(mEtNumber.getText().toString())) {
                    AppContext.showToast("请输入序列号");
                    return;
                }
                if (StringUtils.isEmpty(checkNumber.getText().toString())) {
                    AppContext.showToast("请输入验证码");
                    return;
                }

                if (StringUtils.isEmpty(mEtName.getText().toString())) {
                    AppContext.showToast("请输入设备名称");
                    return;
                }
                if (StringUtils.isEmpty(mProjectId)) {
                    AppContext.showToast("请选择项目");
                    return;
                }

                if(monitorId != null){
                    editInfo.setId(monitorId);
                }
                editInfo.setName(mEtName.getText().toString());
                editInfo.setMonitorSeriesNumber(mEtNumber.getText().toString());
                editInfo.setMonitorVerifyCode(checkNumber.getText().toString());
                editInfo.setProjectId(mProjectId);

                // The loading indicator stays up until the presenter's success callback calls
                // hideLoading.
                initLoading("提交中");

                if(monitorId != null){
                    getPresenter().editVideoCameraInfo(editInfo);
                }else{
                    getPresenter().editVideoInfo(editInfo);
                }

                break;
            }
            // Standalone camera submit. It validates the camera type first and then the same
            // fields as the recorder. Location and remark are attached only when addType is "1",
            // and edit or add mode picks editCameraInfo or addCameraInfo.
            case R.id.tv_mechine_right: {
                MonitorCameraInfo editInfo = new MonitorCameraInfo();
                if (StringUtils.isEmpty(mDevtypeId)) {
                    AppContext.showToast("请选择设备类型");
                    return;
                }
                if (StringUtils.isEmpty(mEtNumber.getText().toString())) {
                    AppContext.showToast("请输入序列号");
                    return;
                }

                if (StringUtils.isEmpty(checkNumber.getText().toString())) {
                    AppContext.showToast("请输入验证码");
                    return;
                }

                if (StringUtils.isEmpty(mEtName.getText().toString())) {
                    AppContext.showToast("请输入设备名称");
                    return;
                }
                if (StringUtils.isEmpty(mProjectId)) {
                    AppContext.showToast("请选择项目");
                    return;
                }

                if(monitorId != null){
                    editInfo.setId(monitorId);
                }
                editInfo.setName(mEtName.getText().toString());
                editInfo.setMonitorSeriesNumber(mEtNumber.getText().toString());
                editInfo.setMonitorVerifyCode(checkNumber.getText().toString());
                editInfo.setMonitorDeviceType(mDevtypeId);
                editInfo.setProjectId(mProjectId);
                if(addType.equals("1")) {
                    editInfo.setMonitorAddr(mTvlocation.getText().toString());
                    editInfo.setRemark(mTvRemark.getText().toString());
                }
                initLoading("提交中");

                if(monitorId != null){
                    getPresenter().editCameraInfo(editInfo);
                }else{
                    getPresenter().addCameraInfo(editInfo);
                }
                break;
            }
            // Opens the project selector seeded with the current selection. If the tree has not
            // been loaded yet, the dialog opens empty and setCommonProjects fills it through the
            // selectorDialog field when the server replies.
            case R.id.ll_project: {
                multiType = "PROJECT_TYPE";
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setCallBack(this);
                selectorDialog.setSingleSelectName(mProjectNames);
                selectorDialog.setSingleSelectId(mProjectIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");

                if (mProjectTreeInfoList == null || mProjectTreeInfoList.size() == 0) {
                    getPresenter().getCommonProjects();
                } else {
                    selectorDialog.setInitSelecList(getInitSelecList(), "");
                }
                selectorDialog.show(getSupportFragmentManager(), "tag");

                break;
            }
            // The camera type list is local, so this selector is filled before it is shown.
            case R.id.llDevtype:{
                multiType = "DEV_TYPE";
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择设备类型");
                selectorDialog.setCallBack(this);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                selectorDialog.setSingleSelectName(mDevtypeNames);
                selectorDialog.setSingleSelectId(mDevtypeIds);
                selectorDialog.setInitSelecList(getInitSelecList(),"");
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            }
            default:
                break;
        }
    }

    private void showDeleteDialog() {
        final NoMsgDialog dialog = new NoMsgDialog(this, "确定是否删除？", "", "确定", "取消",
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        if (StringUtils.equals(mType, "detail")) {

                        }
                    }
                }, new OnMyNegativeListener() {
            @Override
            public void onClick() {

            }
        });
        dialog.show();
    }

    //关闭软件盘
    private void closeKeyboard() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Edit-mode prefill for a recorder. Adding the loaded project to the selection lists
     * preselects it in the dialog, and setting mProjectId lets the form pass the project check
     * without a new selection.
     */
    @Override
    public void setVideoInfo(MonitorCameraInfo info) {
        mProjectNames.add(info.getProjectName());
        mProjectIds.add(info.getProjectId());
        etID.setText(monitorId);
        mProjectId = info.getProjectId();
        mEtName.setText(info.getName());
        mEtNumber.setText(info.getMonitorSeriesNumber());
        checkNumber.setText(info.getMonitorVerifyCode());
        mTvProject.setText(info.getProjectName());
    }

    /**
     * Edit-mode prefill for a standalone camera: device type "0" gets the first label and any
     * other value the second, and the id goes into both mDevtypeIds and mDevtypeId so the type
     * check passes; the project is seeded as in setVideoInfo.
     */
    @Override
    public void setCameraInfo(MonitorCameraInfo info) {
        if(info.getMonitorDeviceType().equals("0")){
            tvSelectDevtype.setText("球机");
            mDevtypeNames.add("球机");
        }else{
            tvSelectDevtype.setText("枪机");
            mDevtypeNames.add("枪机");
        }
        mDevtypeIds.add(info.getMonitorDeviceType());
        mDevtypeId = info.getMonitorDeviceType();

        mProjectNames.add(info.getProjectName());
        mProjectIds.add(info.getProjectId());
        etID.setText(monitorId);
        mProjectId = info.getProjectId();
        mEtName.setText(info.getName());
        mEtNumber.setText(info.getMonitorSeriesNumber());
        checkNumber.setText(info.getMonitorVerifyCode());
        mTvProject.setText(info.getProjectName());
        mTvlocation.setText(info.getMonitorAddr());
        mTvRemark.setText(info.getRemark());
    }

    /**
     * Recorder saves only hide the loading indicator; the screen stays open.
     */
    @Override
    public void setVideoInfoSuccess(String id) {
        hideLoading();
    }

    /**
     * A returned id of "0" just closes the screen; any other id opens VideoEditActivity with that
     * id before this screen finishes.
     */
    @Override
    public void setCameraInfoSuccess(String id) {
        hideLoading();
        if("0".equals(id)){
            AppContext.showToast("操作成功");
            finish();
        }else{
            AppContext.showToast("操作成功");
            Intent intent = new Intent(this, VideoEditActivity.class);
            intent.putExtra("id",id);
            startActivity(intent);
            finish();
        }
    }


    @Override
    public void setDelSuccess(String type) {

    }

    /**
     * 获取项目列表成功
     *
     * @param projectTreeInfoList
     */
    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> projectTreeInfoList) {
        if (projectTreeInfoList == null || projectTreeInfoList.size() <= 0) {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
            return;
        }
        mProjectTreeInfoList = projectTreeInfoList;
        if (selectorDialog != null) {
            selectorDialog.setInitSelecList(getInitSelecList(), "");
        }
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void clearData() {

    }

    @Override
    public void finish(List list, List list1, List list2, List list3, String s) {

    }

    @Override
    public void setVideoChannelList(List<VideoChannelInfo> videoChannelInfoList) {

    }

    @Override
    public void setVideoChannelInfo(MonitorCameraInfo mMonitorCameraInfo) {

    }
}
