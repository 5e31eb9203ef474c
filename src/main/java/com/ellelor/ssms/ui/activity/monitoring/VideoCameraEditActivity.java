/*
 * Lets the user add or edit the camera on one channel of a parent monitoring device, then submit
 * it through the video presenter. initView reads the parent id, channel number, an optional camera
 * id and a cameraType flag from the launching Intent. It locks the device-identity fields and asks
 * the presenter for the parent device and for the channel's current camera, and also for the
 * camera itself when an id was passed. The presenter answers through setVideoInfo,
 * setVideoChannelInfo and setCameraInfo, which fill the form and the selection lists held in
 * fields. Device type and project are picked in a SelectorDialog that calls back into
 * getInitSelecList, getNextSelectList and finish, with multiType recording which picker is open.
 * Submit checks type and name, builds a MonitorCameraInfo from fields and form text, and calls
 * edit when a camera id is known and add otherwise.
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

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频监控通道摄像头编辑
 */
public class VideoCameraEditActivity extends BasePresenterActivity<ISmartsiteContract.VideoPresenter, ISmartsiteContract.VideoView> implements ISmartsiteContract.VideoView, View.OnClickListener, SelectorDialog.ICallback {
    //返回
    private RelativeLayout mRlBack;
    //左边按钮
    private TextView mTvLeft;
    //右边按钮
    private TextView mTvRight;
    //设备
    private EditText etID;
    /**
     * layout_action and llTwoBtn are both bound to R.id.layout_action in initView, so they are the
     * same bar; llOneBtn is the single-button bar shown when not in add mode, where llBlock and
     * llDevType are hidden.
     */
    private LinearLayout layout_action, llBlock, llID, llDevType, llTwoBtn, llOneBtn;
    private String mMode = "";

    //摄像头编号
    private EditText mEtNumber;
    //摄像头名称
    private EditText mEtName;
    //所属项目
    private LinearLayout llProject;
    //所属项目选择
    private TextView mTvProject;
    //所属项目选择图标
    private ImageView mIvtype;
    //所在位置
    private EditText mTvlocation;
    //备注
    private EditText mTvRemark;
    private String mSelect = "";
    //扫描 获取结果
    private static final int REQUEST_SCAN = 0;
    /**
     * Scan button; initView hides it in both the edit and the new branch, and onClick opens the
     * scanner from it.
     */
    private ImageView mtvScan;
    //用户编号
    private String mUserId;
    private List<EquInfoBean> mAllEqus = new ArrayList<>();
    /**
     * Set to "0" in initView before initViewXml runs; initViewXml compares it with "detail" to
     * choose the read-only layout.
     */
    private String mType;
    private CommonMethond mMethod;

    private SingleDialog mSingleDialog;
    /**
     * Device types offered by the type picker, filled by initMonitorAllType with ids "0" and "1";
     * getInitSelecList reads it, so it must be built before the picker opens.
     */
    private List<MonitorAllType> devtypeList;
    /**
     * Picker currently open; finish clears it, and setCommonProjects fills it when the project
     * list arrives after the dialog was shown.
     */
    private SelectorDialog selectorDialog;
    /**
     * Top level of the project tree from getCommonProjects; an empty list makes the project picker
     * request it again.
     */
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();
    /**
     * Children of the node picked at each level, keyed by the level as a string; a lookup at level
     * n reads the entry stored at key n-1.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;
    /**
     * Picked project path names, parallel to mProjectIds; the last entry is the deepest node and
     * is what the form shows.
     */
    List<String> mProjectNames = new ArrayList<>();
    List<String> mProjectIds = new ArrayList<>();
    /**
     * Picked device type name and id, parallel lists; finish replaces them on every confirm and
     * the dialog gets them as its preselection.
     */
    List<String> mDevtypeNames = new ArrayList<>();
    List<String> mDevtypeIds = new ArrayList<>();
    private TextView tvSelectDevtype;
    /**
     * Id of the chosen device type, "0" or "1"; an empty value blocks submit.
     */
    private String mDevtypeId = "";
    private List mSelectedId;
    private List mSelectedName;
    /**
     * Passed as the selection count to both pickers.
     */
    private int mSelectCount = 1;
    /**
     * The "cameraType" extra; "1" selects the add title and the two-button bar, any other value
     * the edit title and the single-button bar.
     */
    private String addType = "";
    /**
     * Project sent on submit: set from the parent device in setVideoInfo, or from the deepest id
     * of a project picked in showSeletorView.
     */
    private String mProjectId;
    private String mProjectName;
    private EditText checkNumber;
    private String mNumberText;
    private String mNameText;
    /**
     * Which picker is open, "PROJECT_TYPE" or "DEV_TYPE"; the dialog callbacks branch on it.
     */
    private String multiType = "";
    /**
     * Camera id: starts as the "id" extra and is overwritten by setVideoChannelInfo; non-null
     * makes submit edit instead of add.
     */
    private String monitorId;
    private int personType;
    private String monitorParentId = "";
    /**
     * Verify code and serial number are copied from the parent device in setVideoInfo and sent
     * back unchanged on submit.
     */
    private String monitorVerifyCode;
    private String monitorSeriesNumber;
    /**
     * Channel of the parent device this camera belongs to; used in the channel request, shown in
     * the check field and submitted.
     */
    private String channelNo = "";
    private TextView tvOneBtn;
    private boolean isChannelCamera = false;//是否是通道摄像头
    private SelectEntity mSelectEquInfo;
    private SelectDialogEntity mSelectProject;
    private SelectEntity mSelectStaus;

    /**
     * The presenter's results come back to this activity through the VideoView callbacks below.
     */
    @Override
    protected ISmartsiteContract.VideoPresenter createPresenter() {
        return new VideoPresenterImpl();
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void clearData() {
    }

    /**
     * Inflates the form layout that every findViewById in initView depends on.
     */
    @Override
    public void setView() {
        setContentView(R.layout.activity_video_edit);
    }

    @Override
    public void setListener() {

    }

    /**
     * 退出
     */
    @Override
    protected void setBack() {
        // Back goes through a confirmation dialog instead of finishing at once, so typed input is
        // not lost by accident.
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

    }

    /**
     * 退出按钮 点击时的dialog显示
     */
    private void showExitDialog() {
        // The positive button hides the keyboard before finish so the window token is still valid;
        // the negative button only dismisses, leaving the form open.
        new MyDialog(this, AppContext.mResource.getString(R.string.nice_notify),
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
        }).show();
    }


    @Override
    protected void initView() {
        mRlBack = findViewById(R.id.rl_back);
        TextView title = findViewById(R.id.tv_title);
        // addType is dereferenced further down, so the launching Intent must carry "cameraType";
        // "id" may be absent for a new camera.
        addType = getIntent().getStringExtra("cameraType");
        monitorId = getIntent().getStringExtra("id");
        monitorParentId = getIntent().getStringExtra("monitorParentId");
        channelNo = getIntent().getStringExtra("channelNo");

        // Forces the non-detail branches of initViewXml for this screen.
        mType = "0";
        mTvRight = findViewById(R.id.tv_mechine_right);
        mTvLeft = findViewById(R.id.tv_mechine_left);
        layout_action = findViewById(R.id.layout_action);
        llBlock = findViewById(R.id.llBlock);
        llID = findViewById(R.id.llID);
        llDevType = findViewById(R.id.llDevtype);
        llTwoBtn = findViewById(R.id.layout_action);
        llOneBtn = findViewById(R.id.layout_action_one);

        llProject = findViewById(R.id.ll_project);
        mtvScan = findViewById(R.id.tv_scan);

        //如果类型是提交
        mTvLeft.setText("取消");
        mTvRight.setText("提交");
        mMode = "submit";

        mEtNumber = findViewById(R.id.et_mechine_number);
        mEtName = findViewById(R.id.et_mechine_name);
        checkNumber = findViewById(R.id.et_check_number);
        etID = (EditText) findViewById(R.id.et_id);
        llProject.setEnabled(true);
        mTvProject = findViewById(R.id.tv_type);
        mIvtype = findViewById(R.id.iv_type);
        mTvlocation = findViewById(R.id.tv_location);
        mTvRemark = findViewById(R.id.tv_remark);
        tvSelectDevtype = findViewById(R.id.tv_device);
        tvOneBtn = findViewById(R.id.tv_mechine_one);

        //根据类型 选择不同的编辑方式设置
        initViewXml();

        mTvRight.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
        mtvScan.setOnClickListener(this);
        llDevType.setOnClickListener(this);
        tvOneBtn.setOnClickListener(this);


        // Both requests go out on every open, keyed by the parent id and channel; their answers
        // arrive in setVideoInfo and setVideoChannelInfo.
        getPresenter().getVideoInfo(monitorParentId);
        getPresenter().getVideoChannelInfo(monitorParentId,channelNo);

        // Both branches lock the id, number, project and check fields, since those come from the
        // parent device; only the edit branch shows the id row and fetches the camera itself.
        if (monitorId != null) {//编辑
            if (addType.equals("1")) {
                setTitle("新增通道摄像头");
            } else {
                setTitle("编辑通道摄像头");
            }
            etID.setEnabled(false);
            mEtNumber.setEnabled(false);
            mEtNumber.setFocusableInTouchMode(false);
            mTvProject.setEnabled(false);
            checkNumber.setEnabled(false);
            checkNumber.setFocusableInTouchMode(false);
            mtvScan.setVisibility(View.GONE);

            llID.setVisibility(View.VISIBLE);
            mTvLeft.setVisibility(View.GONE);
            // The answer lands in setCameraInfo, which fills the form and preselects type and
            // project.
            getPresenter().getCameraInfo(monitorId);

        } else {//新增
            // New camera: the same fields are locked and the cancel and scan buttons are hidden.
            mTvLeft.setVisibility(View.GONE);
            if (addType.equals("1")) {
                setTitle("新增通道摄像头");
                mtvScan.setVisibility(View.GONE);
            } else {
                setTitle("编辑通道摄像头");
                mtvScan.setVisibility(View.GONE);
            }
            etID.setEnabled(false);
            mEtNumber.setEnabled(false);
            mEtNumber.setFocusableInTouchMode(false);
            mTvProject.setEnabled(false);
            checkNumber.setEnabled(false);
            checkNumber.setFocusableInTouchMode(false);

        }
        // Builds the device type list the type picker reads when it opens.
        initMonitorAllType();
    }


    //根据类型选择所有view的 填充状态
    private void initViewXml() {
        //查看状态 设置页面中每一个的数据和是否可编辑
        if (StringUtils.equals(mType, "detail")) {
            //设置标题为查看状态
            setTitle("监控设备信息");
            //摄像头编号
            mEtNumber.setHint("");
            // Dropping focus and the background makes the field look like plain text in detail
            // mode.
            mEtNumber.setFocusable(false);
            mEtNumber.setFocusableInTouchMode(false);
            mEtNumber.setBackground(null);
            //摄像头名称
            mEtName.setHint("");
            mEtName.setFocusable(false);
            mEtName.setFocusableInTouchMode(false);
            mEtName.setBackground(null);
            checkNumber.setEnabled(false);
            //可查看 不可点击 无图标模式
            llProject.setEnabled(false);
            mTvProject.setText("");
            mIvtype.setVisibility(View.INVISIBLE);
            //所在位置
            mTvlocation.setEnabled(false);
            mTvlocation.setHint("未填写");
            //备注
            mTvRemark.setEnabled(false);
            mTvRemark.setHint("未填写");
        } else if (addType.equals("1")) {
            //底部操作栏 显示
            llTwoBtn.setVisibility(View.VISIBLE);
        } else {
            //单按钮操作栏
            llBlock.setVisibility(View.GONE);
            // Outside add mode the type row and block are hidden and a single button leads to the
            // parent device editor.
            llDevType.setVisibility(View.GONE);
            llOneBtn.setVisibility(View.VISIBLE);
        }
    }


    //显示选择结果
    private void showSeletorView() {
        // Project: joins the path for logging and shows the deepest node, e.g. names [A, B, C]
        // with ids [1, 2, 3] log "A > B > C", show C and set mProjectId to 3. Device type: shows
        // the first name and takes its id.
        List<String> snames = new ArrayList<>();
        List<String> sids = new ArrayList<>();
        String showItems = "";
        if (multiType.equals("PROJECT_TYPE")) {
            if (mProjectNames.size() != 0 && mProjectIds.size() != 0) {
                snames.addAll(mProjectNames);
                sids.addAll(mProjectIds);
            }
            //拼接项目名字
            for (int i = 0; i < snames.size(); i++) {
                String sname = snames.get(i);
                showItems += sname + " > ";
            }
            // Cutting 3 characters removes the trailing " > " left by the loop.
            TLog.log("location -->" + showItems.substring(0, showItems.length() - 3));
            //默认展示最后一个选中的
            mTvProject.setText(snames.get(snames.size() - 1));
            mProjectId = sids.get(sids.size() - 1);

        } else if (multiType.equals("DEV_TYPE")) {
            if (mDevtypeNames.size() != 0 && mDevtypeIds.size() != 0) {
                snames.addAll(mDevtypeNames);
                sids.addAll(mDevtypeIds);
            }
            // Keeps the part before the first ">", so "1>x" gives "1" and a plain "1" stays "1".
            mDevtypeId = mDevtypeIds.get(0).split(">")[0];
            tvSelectDevtype.setText(snames.get(0));
        }
    }

    /**
     * Root entries for the open picker: top-level projects or the two device types; a null id or
     * name is left unset on the entry.
     */
    private ArrayList<SelectInfo> getInitSelecList() {
        ArrayList<SelectInfo> initList = new ArrayList<>();
        if (multiType.equals("PROJECT_TYPE")) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo temp = mProjectTreeInfoList.get(i);
                if (null != temp) {
                    SelectInfo sselectinfo = new SelectInfo();
                    if (temp.getId() != null) {
                        sselectinfo.setId(temp.getId());
                    }
                    if (temp.getName() != null) {
                        sselectinfo.setName(temp.getName());
                    }
                    initList.add(sselectinfo);
                }
            }
        } else if (multiType.equals("DEV_TYPE")) {
            for (int i = 0; i < devtypeList.size(); i++) {
                SelectInfo sselectinfo = new SelectInfo();
                if (devtypeList.get(i).getId() != null) {
                    sselectinfo.setId(devtypeList.get(i).getId());
                }
                sselectinfo.setName(devtypeList.get(i).getName());
                initList.add(sselectinfo);
            }
        }
        return initList;
    }

    /**
     * Called when the picker confirms. Project picks are kept only when the dialog mode is "snl",
     * the mode onClick sets; device type picks always replace the previous one. The form is then
     * refreshed through showSeletorView.
     */
    @Override
    public void finish(List selectedNames, List selectedIds, String str) {
        //保存选中的名字、id
        mSelectedName = selectedNames;
        mSelectedId = selectedIds;
        selectorDialog = null;
        ArrayList<String> areaNames;
        ArrayList<String> areaIds;
        ACache mCache = ACache.get(this);
        areaNames = new ArrayList<>();
        areaIds = new ArrayList<>();
        if (multiType.equals("PROJECT_TYPE")) {
            // str is the dialog's mode string, compared with the "snl" passed in setmType.
            if ("snl".compareTo(str) == 0) {
                mProjectNames.clear();
                mProjectNames.addAll(mSelectedName);

                mProjectIds.clear();
                mProjectIds.addAll(mSelectedId);
            }
        } else if (multiType.equals("DEV_TYPE")) {
            // Clearing first keeps one type in the lists instead of adding to earlier picks.
            if (mDevtypeNames.size() != 0) {
                mDevtypeNames.clear();
                mDevtypeIds.clear();
            }
            mDevtypeNames.addAll(mSelectedName);
            mDevtypeIds.addAll(mSelectedId);
        }
        showSeletorView();
    }

    /**
     * Drill-down for the project tree. It finds the tapped node by display name among the roots
     * (level 0) or among the children stored for the previous level, saves that node's children
     * under the current level, and returns them as entries. E.g. tapping "P" at level 0 saves P's
     * children at "0"; tapping "Q" at level 1 searches "0" and saves Q's children at "1". A node
     * without children gives an empty list; no match gives null.
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int indexLevel, String selectStr) {
        if (mProjectTreeInfoList == null) {
            return null;
        }
        if (indexLevel == 0) {
            for (int ii = 0; ii < mProjectTreeInfoList.size(); ii++) {
                ProjectTreeMultiInfo temp = mProjectTreeInfoList.get(ii);
                String itemName = "";
                // Nodes with an empty name are matched by period name, the same fallback used when
                // building the entries.
                if (StringUtils.isEmpty(temp.getName())) {
                    itemName = temp.getPeriodName();
                } else {
                    itemName = temp.getName();
                }
                if (null != temp && StringUtils.equals(selectStr, itemName)) {
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<>();
                    }
                    List<ProjectTreeMultiInfo> temps = temp.getList();
                    if (temps != null) {
                        // Saved so the next level can search these children by name.
                        mProjectTreeInfoMap.put(indexLevel + "", temps);
                    }
                    ArrayList<SelectInfo> nextlist = new ArrayList<>();
                    if (temps != null) {
                        for (int i = 0; i < temps.size(); i++) {
                            ProjectTreeMultiInfo projectinfo = temps.get(i);
                            if (null != projectinfo) {
                                SelectInfo sselectinfo = new SelectInfo();

                                if (projectinfo.getName() != null && projectinfo.getName().length() > 0) {
                                    sselectinfo.setName(projectinfo.getName());
                                } else {
                                    sselectinfo.setName(projectinfo.getPeriodName());
                                }
                                sselectinfo.setId(projectinfo.getId());
                                nextlist.add(sselectinfo);
                            }
                        }
                    }
                    return nextlist;
                }
            }
        } else {
            // Deeper levels only search the children the previous call saved; if that level was
            // never opened, the result is null.
            if (mProjectTreeInfoMap != null && mProjectTreeInfoMap.get((indexLevel - 1) + "") != null) {
                for (int jj = 0; jj < mProjectTreeInfoMap.get((indexLevel - 1) + "").size(); jj++) {
                    ProjectTreeMultiInfo temp = mProjectTreeInfoMap.get((indexLevel - 1) + "").get(jj);
                    String itemName = "";
                    if (StringUtils.isEmpty(temp.getName())) {
                        itemName = temp.getPeriodName();
                    } else {
                        itemName = temp.getName();
                    }
                    if (null != temp && StringUtils.equals(selectStr, itemName)) {
                        if (mProjectTreeInfoMap == null) {
                            mProjectTreeInfoMap = new HashMap<>();
                        }
                        List<ProjectTreeMultiInfo> temps = temp.getList();
                        if (temps != null) {
                            mProjectTreeInfoMap.put(indexLevel + "", temps);
                        }
                        ArrayList<SelectInfo> nextlist = new ArrayList<>();
                        if (temps != null) {
                            for (int i = 0; i < temps.size(); i++) {
                                ProjectTreeMultiInfo projectinfo = temps.get(i);
                                if (null != projectinfo) {
                                    SelectInfo sselectinfo = new SelectInfo();
                                    if (projectinfo.getName() != null && projectinfo.getName().length() > 0) {
                                        sselectinfo.setName(projectinfo.getName());
                                    } else {
                                        sselectinfo.setName(projectinfo.getPeriodName());
                                    }
                                    sselectinfo.setId(projectinfo.getId());
                                    nextlist.add(sselectinfo);
                                }
                            }
                        }
                        return nextlist;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only the project picker has deeper levels; the device type picker is flat, so it returns
     * null.
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int indexLevel, int id, String selectStr) {
        if (multiType.equals("PROJECT_TYPE")) {
            return getNextSelectList(indexLevel, selectStr);
        } else if (multiType.equals("DEV_TYPE")) {

            return null;
        }
        return null;
    }

    /**
     * 跳转到扫描界面
     */
    private void jumpScanPage() {
        // The result returns to onActivityResult under REQUEST_SCAN.
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_SCAN);
    }

    /**
     * 接收扫描结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK) {
            try {
                TLog.log("" + data);
                String temp = data.getStringExtra("barCode");
                // URL-encoding turns carriage returns into "%0D" so the code can be split on them:
                // "A\rB\rC" becomes "A%0DB%0DC", giving B as the number and C as the check code.
                String result = URLEncoder.encode(temp, "UTF-8");
                mEtNumber.setText(result.split("%0D")[1]);
                checkNumber.setText(result.split("%0D")[2]);
            } catch (Exception e) {
                // A code with fewer than three segments, or no data, throws and ends here with a
                // toast instead of filling the fields.
                Toast.makeText(VideoCameraEditActivity.this, "监控设备不符合", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 初始化设备类型
     */
    private void initMonitorAllType() {
        // Ids "0" and "1" match the values setCameraInfo and setVideoChannelInfo map to these two
        // names.
        devtypeList = new ArrayList<>();
        MonitorAllType ball = new MonitorAllType("0", "球机");
        MonitorAllType qiang = new MonitorAllType("1", "枪机");
        devtypeList.add(ball);
        devtypeList.add(qiang);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // Each picker sets multiType before building the dialog, because the dialog's callbacks
        // branch on it.
        switch (view.getId()) {
            case R.id.llDevtype:
                //选择设备类型
                multiType = "DEV_TYPE";
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择设备类型");
                selectorDialog.setCallBack(this);
                selectorDialog.setSelectCount(mSelectCount);
                // "snl" is the mode finish checks before keeping project picks.
                selectorDialog.setmType("snl");
                selectorDialog.setSingleSelectName(mDevtypeNames);
                selectorDialog.setSingleSelectId(mDevtypeIds);
                selectorDialog.setInitSelecList(getInitSelecList(), "");
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            case R.id.ll_project:
                //选择所属项目
                multiType = "PROJECT_TYPE";
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setCallBack(this);
                selectorDialog.setSingleSelectName(mProjectNames);
                selectorDialog.setSingleSelectId(mProjectIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                // With no project tree yet, the dialog opens empty and setCommonProjects fills it
                // through the selectorDialog field when the list arrives.
                if (mProjectTreeInfoList == null || mProjectTreeInfoList.size() == 0) {
                    getPresenter().getCommonProjects();
                } else {
                    selectorDialog.setInitSelecList(getInitSelecList(), "");
                }
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            case R.id.tv_mechine_one:
                // Opens the parent device editor with the parent id, not this camera's id.
                Intent intentone = new Intent(this, VideoEditActivity.class);
                intentone.putExtra("id", monitorParentId);
                startActivity(intentone);
                break;
            case R.id.tv_mechine_left:
                finish();
                break;
            case R.id.tv_mechine_right:
                // Type is checked before name; location and remark may be empty and are sent as
                // typed.
                MonitorCameraInfo info = new MonitorCameraInfo();
                if (StringUtils.isEmpty(mDevtypeId)) {
                    AppContext.showToast("请选择设备类型");
                    return;
                }
                if (StringUtils.isEmpty(mEtName.getText().toString())) {
                    AppContext.showToast("请输入设备名称");
                    return;
                }
                // The id is set only for an edit; an add leaves it for the server to assign.
                if (monitorId != null) {
                    info.setId(monitorId);
                }
                info.setName(mEtName.getText().toString());
                info.setMonitorDeviceType(mDevtypeId);
                info.setProjectId(mProjectId);
                info.setMonitorParentId(monitorParentId);
                info.setChannelNo(channelNo);
                info.setMonitorVerifyCode(monitorVerifyCode);
                info.setMonitorSeriesNumber(monitorSeriesNumber);
                info.setMonitorAddr(mTvlocation.getText().toString());
                info.setRemark(mTvRemark.getText().toString());
                // The loading shown here is hidden in setCameraInfoSuccess.
                initLoading("提交中");
                if (monitorId != null) {
                    getPresenter().editCameraInfo(info);
                } else {
                    getPresenter().addVideoCameraInfo(info);
                }
                break;
            case R.id.tv_scan:
                jumpScanPage();
                break;
        }
    }


    /**
     * 删除的对话框
     */
    private void showDeleteDialog() {
        NoMsgDialog noMsgDialog = new NoMsgDialog(this, "确定是否删除？", "", "确定",
                "取消", new OnMyPositiveListener() {
            @Override
            public void onClick() {
                StringUtils.equals(mType, "detail");
            }
        }, new OnMyNegativeListener() {
            @Override
            public void onClick() {

            }
        });
        noMsgDialog.show();

    }

    /**
     * 关闭键盘事件
     */
    private void closeKeyboard() {
        // peekDecorView returns null if the window has no decor yet, in which case there is no
        // keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> projectList) {
        // A non-empty list is stored and shown as the picker's root level; an empty or null list
        // gives the open dialog a null root list.
        if (projectList != null && projectList.size() > 0) {
            mProjectTreeInfoList = projectList;
            selectorDialog.setInitSelecList(getInitSelecList(), "");
        } else {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }

        }
    }

    @Override
    public void setCameraInfoSuccess(String status) {
        // Loading is hidden for any status, but only "0" shows success and closes the screen; any
        // other status leaves the form open for another try.
        hideLoading();
        if ("0".equals(status)) {
            AppContext.showToast("操作成功");
            finish();
        }
    }

    @Override
    public void setDelSuccess(String status) {

    }

    /**
     * Maps type "0" to the first name and any other value to the second, and appends type and
     * project to the selection lists so the pickers open preselected. The project id added is
     * whatever mProjectId holds at that moment, which setVideoInfo sets from the parent device.
     */
    @Override
    public void setCameraInfo(MonitorCameraInfo info) {
        if (info.getMonitorDeviceType().equals("0")) {
            tvSelectDevtype.setText("球机");
            mDevtypeNames.add("球机");
        } else {
            tvSelectDevtype.setText("枪机");
            mDevtypeNames.add("枪机");
        }
        mDevtypeIds.add(info.getMonitorDeviceType());
        mProjectNames.add(info.getProjectName());
        mProjectIds.add(mProjectId);
        mDevtypeId = info.getMonitorDeviceType();
        mEtName.setText(info.getName());
        mTvlocation.setText(info.getMonitorAddr());
        mTvRemark.setText(info.getRemark());
    }

    /**
     * Only ends the loading indicator.
     */
    @Override
    public void setVideoInfoSuccess(String videoList) {
        hideLoading();
    }

    /**
     * Fills the locked identity fields from the parent device and keeps its verify code, serial
     * number and project id for submit.
     */
    @Override
    public void setVideoInfo(MonitorCameraInfo info) {
        etID.setText(monitorParentId);
        monitorVerifyCode = info.getMonitorVerifyCode();
        monitorSeriesNumber = info.getMonitorSeriesNumber();
        mProjectId = info.getProjectId();
        mEtNumber.setText(info.getName());
        checkNumber.setText(channelNo);
        mTvProject.setText(info.getProjectName());
    }


    @Override
    public void setVideoChannelInfo(MonitorCameraInfo info) {
        // A null id means the channel has no camera yet, so submit stays on add; a non-null id
        // switches the title and submit to edit.
        monitorId = info.getId();

        if(monitorId!=null) {
            setTitle("编辑通道摄像头");
            // Same mapping as setCameraInfo, without touching the project lists.
            if (info.getMonitorDeviceType().equals("0")) {
                tvSelectDevtype.setText("球机");
                mDevtypeNames.add("球机");
            } else {
                tvSelectDevtype.setText("枪机");
                mDevtypeNames.add("枪机");
            }
            mDevtypeIds.add(info.getMonitorDeviceType());
            mDevtypeId = info.getMonitorDeviceType();
            mEtName.setText(info.getName());
            mTvlocation.setText(info.getMonitorAddr());
            mTvRemark.setText(info.getRemark());
        }
    }

    /**
     * Channel lists are not used by this form.
     */
    @Override
    public void setVideoChannelList(List<VideoChannelInfo> videoList) {

    }
}
