/*
 * A read-only detail screen for one channel of a video recorder, identified by the parent id and
 * channel number passed in the launching intent. On every resume it asks the presenter for the
 * recorder's data and the channel's data; the presenter answers through setVideoInfo and
 * setVideoChannelInfo, which fill the fields and set monitorId to the channel's record id. The
 * left button confirms and deletes that record, then broadcasts a reload action and closes; the
 * right button opens the edit screen for the same recorder and channel. The project and
 * device-type pickers share one SelectorDialog callback, and multiType decides which data each
 * callback reads and writes.
 */
package com.ellelor.ssms.ui.activity.monitoring;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.SingleDialog;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCameraDetailActivity extends BasePresenterActivity<ISmartsiteContract.VideoPresenter, ISmartsiteContract.VideoView> implements ISmartsiteContract.VideoView, View.OnClickListener, SelectorDialog.ICallback {

    private static final int REQUEST_SCAN = 0;
    private TextView tvOneBtn;
    private EditText mEtNumber;
    private ImageView mtvScan;
    private EditText mEtName;
    private TextView mTvProject;
    private EditText mTvlocation;
    private EditText mTvRemark;
    private RelativeLayout mRlBack;
    private LinearLayout layout_action;
    private TextView mTvRight;
    private TextView mTvLeft;
    private String mMode = "";
    private SingleDialog mSingleDialog;
    private String mSelect = "";
    private List<EquInfoBean> mAllEqus = new ArrayList<>();
    private String mUserId;
    private String mNameText;
    private String mNumberText;
    private SelectDialogEntity mSelectProject;
    private SelectEntity mSelectStaus;
    private SelectEntity mSelectEquInfo;
    private CommonMethond mMethod;
    /**
     * Set to "0" in initView; the selector callback's own mType parameter shadows this field, so
     * that callback never reads it.
     */
    private String mType;
    private LinearLayout llBlock;
    private TextView tvSelectDevtype;
    private LinearLayout llID;
    private LinearLayout llDevType, llTwoBtn, llOneBtn, llProject;
    private int personType;
    /**
     * Starts as the intent's "id" extra and is replaced by the channel record id in
     * setVideoChannelInfo; the delete request always sends its current value.
     */
    private String monitorId;
    private SelectorDialog selectorDialog;
    private List mSelectedName;
    private List mSelectedId;
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<ProjectTreeMultiInfo>();
    /**
     * Cache of project-tree children keyed by picker level as a string ("0", "1", ...), so level n
     * can look up the list chosen at level n-1.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;
    List<String> mProjectNames = new ArrayList<>();
    List<String> mProjectIds = new ArrayList<>();
    List<String> mDevtypeNames = new ArrayList<>();
    List<String> mDevtypeIds = new ArrayList<>();
    private String mProjectId;
    private String mDevtypeId;
    /**
     * Passed to both pickers as their selection count; nothing in this class changes it from 1.
     */
    private int mSelectCount = 1;
    private String addType = "";
    private EditText etID;
    private EditText checkNumber;
    /**
     * Either "PROJECT_TYPE" or "DEV_TYPE", set when a picker opens; finish, getInitSelecList,
     * getNextSelectList and showSeletorView all branch on it, so it must be set before the dialog
     * calls back.
     */
    private String multiType = "";
    private String mProjectName;
    private List<MonitorAllType> devtypeList;
    private boolean isChannelCamera = false;
    private String monitorVerifyCode;
    private String monitorSeriesNumber;
    /**
     * Recorder id and channel number from the intent; together they key both presenter queries and
     * are forwarded unchanged to the edit screen.
     */
    private String monitorParentId = "", channelNo = "";

    @Override
    protected ISmartsiteContract.VideoPresenter createPresenter() {
        return new VideoPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_video_detail);
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void setBack() {
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard();
                finish();
            }
        });
    }

    @Override
    protected void initView() {

        mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        TextView toolTitle = (TextView) findViewById(R.id.tv_title);
        // All four extras are read before any view is filled, because onResume and the click
        // handlers rely on them.
        addType = getIntent().getStringExtra("cameraType");
        monitorId = getIntent().getStringExtra("id");
        monitorParentId = getIntent().getStringExtra("monitorParentId");
        channelNo = getIntent().getStringExtra("channelNo");
        mType = "0";
        mTvRight = (TextView) findViewById(R.id.tv_mechine_right);
        mTvLeft = (TextView) findViewById(R.id.tv_mechine_left);

        layout_action = (LinearLayout) findViewById(R.id.layout_action);
        llBlock = (LinearLayout) findViewById(R.id.llBlock);
        llID = (LinearLayout) findViewById(R.id.llID);
        llDevType = (LinearLayout) findViewById(R.id.llDevtype);
        // Looked up by the same id as layout_action, so both fields refer to one view.
        llTwoBtn = (LinearLayout) findViewById(R.id.layout_action);
        llOneBtn = (LinearLayout) findViewById(R.id.layout_action_one);
        llProject = (LinearLayout) findViewById(R.id.ll_project);

        mtvScan = (ImageView) findViewById(R.id.tv_scan);
        mTvLeft.setText("删除");
        mTvRight.setText("编辑");
        mMode = "submit";

        mEtNumber = (EditText) findViewById(R.id.et_mechine_number);
        mEtName = (EditText) findViewById(R.id.et_mechine_name);
        checkNumber = (EditText) findViewById(R.id.et_check_number);
        etID = (EditText)findViewById(R.id.et_id);
        llProject.setEnabled(true);
        mTvProject = (TextView) findViewById(R.id.tv_type);
        mTvlocation = (EditText) findViewById(R.id.tv_location);
        mTvRemark = (EditText) findViewById(R.id.tv_remark);
        tvSelectDevtype = (TextView) findViewById(R.id.tv_device);
        tvOneBtn = (TextView) findViewById(R.id.tv_mechine_one);

        // Runs after the project row was enabled above, so that row ends up disabled and the whole
        // screen is read-only.
        initViewXml();

        mTvRight.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
        mtvScan.setVisibility(View.GONE);
        setTitle("通道录像机详情");
    }

    /**
     * Number and name fields lose focusability and their background so they display like plain
     * text; the remaining inputs are disabled, with a placeholder shown when location or remark is
     * empty.
     */
    private void initViewXml() {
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
        mTvlocation.setEnabled(false);
        mTvlocation.setHint("未填写");
        mTvRemark.setEnabled(false);
        mTvRemark.setHint("未填写");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both queries run on every resume, not just the first, so values saved on the edit screen
        // appear when the user comes back.
        getPresenter().getVideoInfo(monitorParentId);
        getPresenter().getVideoChannelInfo(monitorParentId,channelNo);
    }


    /**
     * Turns the picker's stored selection into on-screen text and the chosen id, after finish has
     * refreshed the name and id lists.
     */
    private void showSeletorView() {
        List<String> nameList = new ArrayList<String>();
        List<String> idList = new ArrayList<String>();
        if (multiType.equals("PROJECT_TYPE")) {
            if (mProjectNames.size() != 0 && mProjectIds.size() != 0) {
                nameList.addAll(mProjectNames);
                idList.addAll(mProjectIds);
            }
            // Joins every chosen level with " > " for the log; for names [A, B, C] this builds "A
            // > B > C > ", and the substring drops the last three characters to give "A > B > C".
            String location = "";
            for (int i = 0; i < nameList.size(); i++) {
                location += nameList.get(i) + " > ";
            }
            TLog.log("location -->" + location.substring(0, location.length() - 3));
            // The last entry is the deepest level picked, so with [A, B, C] the label shows C and
            // mProjectId takes C's id.
            mTvProject.setText(nameList.get(nameList.size() - 1));
            mProjectId = idList.get(idList.size() - 1);
        } else if (multiType.equals("DEV_TYPE")) {
            if (mDevtypeNames.size() != 0 && mDevtypeIds.size() != 0) {
                nameList.addAll(mDevtypeNames);
                idList.addAll(mDevtypeIds);
            }
            // Only the first selected device type is used, and only the part of its id before the
            // first ">".
            mDevtypeId = mDevtypeIds.get(0).split(">")[0];
            tvSelectDevtype.setText(nameList.get(0));
        }
    }

    /**
     * Builds the first page of options for whichever picker is open: top-level projects from the
     * loaded tree, or every loaded device type.
     */
    private ArrayList<SelectInfo> getInitSelecList() {
        ArrayList<SelectInfo> initSelecList = new ArrayList<SelectInfo>();
        if (multiType.equals("PROJECT_TYPE")) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo project = mProjectTreeInfoList.get(i);
                // Null projects are skipped, and a null id or name simply leaves that property of
                // the option unset.
                if (project != null) {
                    SelectInfo info = new SelectInfo();
                    if (project.getId() != null) {
                        info.setId(project.getId());
                    }
                    if (project.getName() != null) {
                        info.setName(project.getName());
                    }
                    initSelecList.add(info);
                }
            }
        } else if (multiType.equals("DEV_TYPE")) {
            // Unlike the project branch, every device type entry is added and its name is copied
            // even when null.
            for (int i = 0; i < devtypeList.size(); i++) {
                SelectInfo info = new SelectInfo();

                if (devtypeList.get(i).getId() != null) {

                    info.setId(devtypeList.get(i).getId());
                }
                info.setName(devtypeList.get(i).getName());
                initSelecList.add(info);
            }
        }
        return initSelecList;
    }


    @Override
    public void finish(List nameList, List idList, String mType) {
        this.mSelectedName = nameList;
        this.mSelectedId = idList;
        selectorDialog = null;
        ACache aCache = ACache.get(this);
        List<String> nameList1 = new ArrayList<String>();
        List<String> idList1 = new ArrayList<String>();
        if (multiType.equals("PROJECT_TYPE")) {
            // The project lists are replaced only when the dialog reports type "snl", the type
            // both pickers are given when opened.
            if ("snl".compareTo(mType) == 0) {
                mProjectNames.clear();
                mProjectNames.addAll(mSelectedName);
                mProjectIds.clear();
                mProjectIds.addAll(mSelectedId);
            }
        } else if (multiType.equals("DEV_TYPE")) {
            // The device-type lists are always replaced by the new choice; clearing first stops an
            // earlier selection from lingering at index 0.
            if (mDevtypeNames.size() != 0) {
                mDevtypeNames.clear();
                mDevtypeIds.clear();
            }
            mDevtypeNames.addAll(mSelectedName);
            mDevtypeIds.addAll(mSelectedId);
        }
        showSeletorView();
    }

    // Level 0 searches the top project list; deeper levels search the children cached for the previous level.
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int targetLevel, String name) {
        // With no project tree loaded there is nothing to expand, so the dialog receives null.
        if (mProjectTreeInfoList == null) {
            return null;
        }
        if (targetLevel == 0) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo info = mProjectTreeInfoList.get(i);
                // An entry is matched by its name, or by its period name when the name is empty,
                // so period nodes can be picked even without a name.
                String tempName = "";
                if (StringUtils.isEmpty(info.getName())) {
                    tempName = info.getPeriodName();
                } else {
                    tempName = info.getName();
                }
                if (info != null && StringUtils.equals(name, tempName)) {
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<>();
                    }
                    List<ProjectTreeMultiInfo> list = info.getList();
                    if (list != null) {
                        // Storing the chosen node's children under this level is what lets the
                        // next call, at targetLevel + 1, find them under key targetLevel.
                        mProjectTreeInfoMap.put(targetLevel + "", list);
                    }
                    ArrayList<SelectInfo> nextList = new ArrayList<SelectInfo>();
                    if (list != null) {
                        for (int j = 0; j < list.size(); j++) {
                            ProjectTreeMultiInfo item = list.get(j);
                            if (item != null) {
                                SelectInfo selectInfo = new SelectInfo();
                                // Each child becomes an option named by its name, or by its period
                                // name when the name is null; the id is copied whenever present.
                                if (item.getName() != null) {
                                    selectInfo.setName(item.getName());
                                    if (item.getId() != null) {
                                        selectInfo.setId(item.getId());
                                    }
                                } else {
                                    if (item.getPeriodName() != null) {
                                        selectInfo.setName(item.getPeriodName());
                                    }
                                    if (item.getId() != null) {
                                        selectInfo.setId(item.getId());
                                    }
                                }
                                nextList.add(selectInfo);

                            }
                        }
                    }
                    return nextList;
                }
            }
        } else {
            // Deeper levels only search the children cached by the previous call; e.g. picking A
            // at level 0 stores A's children under "0", then picking B at level 1 searches "0" and
            // stores B's children under "1".
            if (mProjectTreeInfoMap != null && mProjectTreeInfoMap.get((targetLevel - 1) + "") != null) {
                for (int i = 0; i < mProjectTreeInfoMap.get((targetLevel - 1) + "").size(); i++) {
                    ProjectTreeMultiInfo info = mProjectTreeInfoMap.get((targetLevel - 1) + "").get(i);
                    String tempName = "";
                    if (StringUtils.isEmpty(info.getName())) {
                        tempName = info.getPeriodName();
                    } else {
                        tempName = info.getName();
                    }
                    if (info != null && StringUtils.equals(name, tempName)) {
                        if (mProjectTreeInfoMap == null) {
                            mProjectTreeInfoMap = new HashMap<>();
                        }
                        List<ProjectTreeMultiInfo> list = info.getList();
                        if (list != null) {
                            mProjectTreeInfoMap.put(targetLevel + "", list);
                        }
                        ArrayList<SelectInfo> nextList = new ArrayList<SelectInfo>();
                        if (list != null) {
                            for (int j = 0; j < list.size(); j++) {
                                ProjectTreeMultiInfo item = list.get(j);
                                if (item != null) {
                                    SelectInfo selectInfo = new SelectInfo();
                                    if (item.getName() != null) {
                                        selectInfo.setName(item.getName());
                                        if (item.getId() != null) {
                                            selectInfo.setId(item.getId());
                                        }
                                    } else {
                                        if (item.getPeriodName() != null) {
                                            selectInfo.setName(item.getPeriodName());
                                        }
                                        if (item.getId() != null) {
                                            selectInfo.setId(item.getId());
                                        }
                                    }
                                    nextList.add(selectInfo);

                                }
                            }
                        }
                        return nextList;
                    }
                }
            }
        }
        // Reached when no entry has the given name, or when nothing is cached for the previous
        // level.
        return null;
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int levelNum, int currentPos, String name) {
        // Only the project picker is hierarchical: the position argument is ignored, and the
        // device-type picker always gets null, which leaves it with a single level.
        if (multiType.equals("PROJECT_TYPE")) {
            return getNextSelectList(levelNum, name);
        } else if (multiType.equals("DEV_TYPE")) {

        }
        return null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mechine_left:
                showDeleteDialog();
                break;
            case R.id.tv_mechine_right:
                // The edit screen gets cameraType "1" together with the recorder id and channel
                // number, which are enough for it to load the same channel.
                Intent intent = new Intent(VideoCameraDetailActivity.this,VideoCameraEditActivity.class);
                intent.putExtra("cameraType", "1");
                intent.putExtra("monitorParentId",monitorParentId);
                intent.putExtra("channelNo",channelNo);
                startActivity(intent);
                break;
            case R.id.llDevtype:
                // Opens the device-type picker preloaded with the current selection, so the dialog
                // can mark what is already chosen.
                multiType = "DEV_TYPE";
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择设备类型");
                selectorDialog.setCallBack(this);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                selectorDialog.setSingleSelectName(mDevtypeNames);
                selectorDialog.setSingleSelectId(mDevtypeIds);
                selectorDialog.setInitSelecList(getInitSelecList(), "");
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;

            case R.id.ll_project:
                multiType = "PROJECT_TYPE";
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setCallBack(this);
                selectorDialog.setSingleSelectName(mProjectNames);
                selectorDialog.setSingleSelectId(mProjectIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                // When the project tree has not been loaded, the dialog is shown empty and the
                // request is sent; setCommonProjects fills the open dialog once the presenter
                // answers.
                if (mProjectTreeInfoList == null || mProjectTreeInfoList.size() == 0) {
                    getPresenter().getCommonProjects();
                } else {
                    selectorDialog.setInitSelecList(getInitSelecList(), "");
                }
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
        }
    }

    private void showDeleteDialog() {
        // Deletion happens only on the positive button, using whatever monitorId holds at that
        // moment; the negative button just closes the dialog.
        NoMsgDialog dialog = new NoMsgDialog(this, "确定是否删除？", "",
                "确定", "取消", new OnMyPositiveListener() {
            @Override
            public void onClick() {
                getPresenter().delThisCamera(monitorId);
            }
        }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
            }
        });
        dialog.show();
    }

    private void closeKeyboard() {
        // peekDecorView returns null before the window's decor exists, in which case there is no
        // window token and nothing to hide.
        View localView = getWindow().peekDecorView();
        if (null != localView) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // 关闭键盘
            imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }

    @Override
    protected boolean hasLoading() {
        // Tells the base activity that this screen shows a loading indicator; the success
        // callbacks below hide it.
        return true;
    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> result) {
        // A non-empty result replaces the cached tree and refreshes the open dialog's first level;
        // an empty or null result sets the dialog's list to null.
        if (result != null && result.size() > 0) {
            mProjectTreeInfoList = result;
            selectorDialog.setInitSelecList(getInitSelecList(), "");
        } else {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }
    }

    @Override
    public void setCameraInfoSuccess(String result) {
        hideLoading();
        // The result "0" counts as success: a toast is shown and the screen closes; any other
        // result only hides the loading indicator.
        if ("0".equals(result)){
            AppContext.showToast("操作成功");
            VideoCameraDetailActivity.this.finish();
        }
    }

    @Override
    public void setVideoInfoSuccess(String result) {
        hideLoading();
    }

    private void sendReloadBroadcast() {
        // The broadcast carries only the action "action_del_this_camera" and no extras, so a
        // receiver learns that a deletion happened but not which camera.
        Intent delCaminfo=new Intent();
        delCaminfo.setAction("action_del_this_camera");
        sendBroadcast(delCaminfo);
    }

    @Override
    public void setDelSuccess(String result) {
        // Only result "0" triggers the broadcast and closes the screen; any other result leaves
        // the detail view open.
        if ("0".equals(result)){
            sendReloadBroadcast();
            VideoCameraDetailActivity.this.finish();
        }
    }

    @Override
    public void setCameraInfo(MonitorCameraInfo item) {
        // Device type code "0" selects the first fixed label and any other code selects the
        // second; the label goes both on screen and into the picker's name list, with the raw code
        // stored as its id.
        if (item.getMonitorDeviceType().equals("0")){
            tvSelectDevtype.setText("球机");
            mDevtypeNames.add("球机");
        }else {
            tvSelectDevtype.setText("枪机");
            mDevtypeNames.add("枪机");
        }
        mDevtypeIds.add(item.getMonitorDeviceType());
        mProjectNames.add(item.getProjectName());
        // Uses whatever mProjectId already holds, which comes from setVideoInfo, since this item's
        // own project id is not read here.
        mProjectIds.add(mProjectId);
        mEtName.setText(item.getName());
        mTvlocation.setText(item.getMonitorAddr());
        mTvRemark.setText(item.getRemark());
    }

    @Override
    public void setVideoInfo(MonitorCameraInfo item) {
        // The ID field shows the recorder id from the intent and the check-number field shows the
        // channel number, not values from the returned item.
        etID.setText(monitorParentId);
        monitorVerifyCode = item.getMonitorVerifyCode();
        monitorSeriesNumber = item.getMonitorSeriesNumber();
        mProjectId = item.getProjectId();
        mEtNumber.setText(item.getName());
        checkNumber.setText(channelNo);
        mTvProject.setText(item.getProjectName());
    }

    @Override
    public void setVideoChannelList(List<VideoChannelInfo> dataList) {

    }

    @Override
    public void setVideoChannelInfo(MonitorCameraInfo item) {
        // The channel's record id replaces the id from the intent, so a later delete targets this
        // channel's record.
        monitorId=item.getId();
        // When the channel has no record id, the device type, name, location and remark fields
        // keep their earlier contents.
        if (monitorId!=null){
            if (item.getMonitorDeviceType().equals("0")){
                tvSelectDevtype.setText("球机");
                mDevtypeNames.add("球机");
            }else {
                tvSelectDevtype.setText("枪机");
                mDevtypeNames.add("枪机");
            }
            mDevtypeIds.add(item.getMonitorDeviceType());
            mEtName.setText(item.getName());
            mTvlocation.setText(item.getMonitorAddr());
            mTvRemark.setText(item.getRemark());
        }

    }

    /**
     * Required by the view contract; this screen keeps no data that needs clearing.
     */
    @Override
    public void clearData() {

    }

    /**
     * The multi-list variant of the selector callback does nothing here, so only the two-list
     * finish above reacts to picker results.
     */
    @Override
    public void finish(List projectNames, List projectIds, List projectParentIds, List labels, String type) {

    }
}
