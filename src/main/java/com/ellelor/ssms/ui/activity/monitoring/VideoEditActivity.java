/*
 * Shows a recorder's details and its channel list as a view-only screen. initView finds the views,
 * locks the text fields through initViewXml and wires the click handlers. Each time the screen
 * comes to the front, onResume asks the presenter for the recorder info and the channel list using
 * the recorder id from the launching intent. The presenter calls back setVideoInfo and
 * setVideoChannelList, which fill the fields and refill the list shared with the adapter. Tapping
 * a channel or the top-right button opens another screen and passes this recorder's id along, and
 * the back row asks for confirmation before closing.
 */
package com.ellelor.ssms.ui.activity.monitoring;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.context.AppContext;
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
import com.ellelor.ssms.ui.adapter.monitor.VideoChannelAdapter;

import java.util.ArrayList;
import java.util.List;

/*
* 录像机详情
*/
public class VideoEditActivity extends BasePresenterActivity<ISmartsiteContract.VideoPresenter, ISmartsiteContract.VideoView> implements ISmartsiteContract.VideoView, View.OnClickListener {

    private TextView mTvLeft;
    private TextView mTvRight;
    private RelativeLayout mRlBack;
    private String mMode = "";
    private EditText mEtNumber;
    private ImageView mtvScan;
    private TextView mTvProject;
    private EditText mEtName;
    private LinearLayout layout_action;
    private EditText mTvlocation;
    private EditText mTvRemark;
    private EditText etID;
    private String mDevtypeId;
    private String mProjectId;
    private String mSelect = "";
    private static final int REQUEST_SCAN = 0x0000;
    private List<EquInfoBean> mAllEqus = new ArrayList<>();
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();
    List<String> mProjectNames = new ArrayList<>();
    List<String> mProjectIds = new ArrayList<>();
    List<String> mDevtypeNames = new ArrayList<>();
    List<String> mDevtypeIds = new ArrayList<>();
    private List mSelectedId;
    private List mSelectedName;
    private int mSelectCount = 1;
    private SingleDialog mSingleDialog;
    private TextView tvSelectDevtype;
    private ImageView mIvtype;
    private LinearLayout llDevType;
    private LinearLayout llProject;
    private LinearLayout llBlock;
    private LinearLayout llID;
    private EditText checkNumber;
    private String mType;
    private String addType;
    private CommonMethond mMethod;
    private String mUserId;
    private String mProjectName;
    private String multiType = "";
    private SelectEntity mSelectEquInfo;
    private SelectDialogEntity mSelectProject;
    private SelectEntity mSelectStaus;
    private SelectorDialog selectorDialog;
    private List<MonitorAllType> devtypeList;
    /**
     * Read once in initView from the "id" intent extra. It is passed to both presenter requests
     * and to every screen this one starts, and it is shown in the ID field.
     */
    private String monitorId;
    private String mNumberText;
    private String mNameText;
    private ListView lvChannel;
    private VideoChannelAdapter channelAdapter;
    /**
     * The adapter holds this same list object, so setVideoChannelList refills it in place instead
     * of assigning a new list.
     */
    private List<VideoChannelInfo> channelInfos = new ArrayList<>();
    private int personType;
    private String monitorVerifyCode;
    private String monitorSeriesNumber;

    @Override
    protected ISmartsiteContract.VideoPresenter createPresenter() {
        return new VideoPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_video);
    }

    @Override
    protected void setBack() {
        // Back asks for confirmation through a dialog instead of closing straight away.
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    private void showExitDialog() {
        // Title and message come first, then the two button labels. Only the positive choice
        // closes the screen, after hiding the soft keyboard.
        MyDialog myDialog = new MyDialog(this, AppContext.mResource.getString(R.string.nice_notify), AppContext.mResource.getString(R.string.nice_notify_exitmsg), AppContext.mResource.getString(R.string.cancel_input), AppContext.mResource.getString(R.string.continue_input), new OnMyPositiveListener() {
            @Override
            public void onClick() {
                closeKeyboard();
                finish();
            }

        }, new OnMyNegativeListener() {

            @Override
            public void onClick() {
                // Falls back to the listener's default behaviour, so the screen stays open.
                super.onClick();
            }
        });
        myDialog.show();
    }
    @Override
    protected void initView() {
        mRlBack = findViewById(R.id.rl_back);
        TextView mTvTitle = findViewById(R.id.tv_title);
        addType = "2";
        monitorId = getIntent().getStringExtra("id");
        mType = "0";//录像机
        mTvRight = findViewById(R.id.tv_mechine_right);
        mTvLeft = findViewById(R.id.tv_mechine_left);
        layout_action = findViewById(R.id.layout_action);
        llBlock = findViewById(R.id.llBlock);
        llID = findViewById(R.id.llID);
        llDevType = findViewById(R.id.ll_dev_type);
        llProject = findViewById(R.id.ll_project);
        mtvScan = findViewById(R.id.tv_scan);
        lvChannel = findViewById(R.id.lvchannel);

        // The list stays empty until the first setVideoChannelList callback arrives.
        channelAdapter = new VideoChannelAdapter(this, channelInfos);
        lvChannel.setAdapter(channelAdapter);
        lvChannel.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 已接入摄像头的通道先看详情（可删除），空闲通道直接去接入
                Intent intent = new Intent(VideoEditActivity.this, StringUtils.isEmpty(channelInfos.get(position).getId()) ? VideoCameraEditActivity.class : VideoCameraDetailActivity.class);
                // Every channel screen gets cameraType "1", this recorder's id as monitorParentId,
                // and the tapped channel's number.
                intent.putExtra("cameraType", "1");
                intent.putExtra("monitorParentId", monitorId);
                intent.putExtra("channelNo", channelInfos.get(position).getChannelNo());
                startActivity(intent);
            }
        });
        mMode = "submit";
        mEtNumber = findViewById(R.id.et_mechine_number);
        mEtName = findViewById(R.id.et_mechine_name);
        checkNumber = findViewById(R.id.et_check_number);
        etID = findViewById(R.id.et_id);
        // This value is overridden by initViewXml just below, so the project row ends up disabled
        // even though it gets a click listener.
        llProject.setEnabled(true);
        mTvProject = findViewById(R.id.tv_type);
        mTvlocation = findViewById(R.id.tv_location);
        mTvRemark = findViewById(R.id.tv_remark);
        tvSelectDevtype = findViewById(R.id.tv_device);

        initViewXml();
        mTvRight.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
        mtvScan.setOnClickListener(this);
        llDevType.setOnClickListener(this);
        llProject.setOnClickListener(this);

        // These calls repeat initViewXml's locking of the number and check-code fields. Hiding
        // scan and showing the ID and block rows completes the view-only layout.
        mEtNumber.setFocusable(false);
        mEtNumber.setFocusableInTouchMode(false);
        checkNumber.setEnabled(false);
        checkNumber.setFocusableInTouchMode(false);
        mtvScan.setVisibility(View.GONE);
        llID.setVisibility(View.VISIBLE);
        llBlock.setVisibility(View.VISIBLE);

        setTitle("录像机详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, not only on first start, so coming back from a
        // channel's edit or detail screen reloads the info and the channel list.
        getPresenter().getVideoInfo(monitorId );
        getPresenter().getVideoChannelList(monitorId);
    }

    private void initViewXml() {
        // Clearing the hints and backgrounds and removing focus makes these edit texts look and
        // act like plain labels. The project text stays blank until setVideoInfo fills it.
        mEtNumber.setHint("");
        mEtNumber.setFocusable(false);
        mEtNumber.setFocusableInTouchMode(false);
        mEtNumber.setBackground(null);
        mEtName.setHint("");
        mEtName.setFocusable(false);
        mEtName.setFocusableInTouchMode(false);
        mEtName.setBackground(null);
        checkNumber.setEnabled(false);
        checkNumber.setFocusableInTouchMode(false);
        etID.setFocusable(false);
        etID.setFocusableInTouchMode(false);
        llProject.setEnabled(false);
        mTvProject.setText("");
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Starts CameraEditActivity with cameraType "2" and this recorder's id under "id".
            case R.id.tv_mechine_right://添加监测点
                Intent intent = new Intent(this, CameraEditActivity.class);
                intent.putExtra("cameraType", "2");
                intent.putExtra("id", monitorId);
                startActivity(intent);
                break;
            case R.id.tv_mechine_left:
                finish();
                break;
        }
    }

    private void closeKeyboard() {
        // peekDecorView returns null when the window has no decor yet; in that case there is no
        // keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void setVideoInfo(MonitorCameraInfo info) {
        // The ID field shows the id from the intent rather than a value from info. The device type
        // and project ids are only stored here.
        etID.setText(monitorId);
        mDevtypeId = info.getMonitorDeviceType();
        mProjectId = info.getProjectId();
        mEtName.setText(info.getName());
        mEtNumber.setText(info.getMonitorSeriesNumber());
        checkNumber.setText(info.getMonitorVerifyCode());
        mTvProject.setText(info.getProjectName());
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setCameraInfo(MonitorCameraInfo info) {

    }

    @Override
    public void setCameraInfoSuccess(String msg) {
        // Hides the loading indicator that hasLoading enables for this screen.
        hideLoading();
    }

    @Override
    public void setDelSuccess(String msg) {

    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> projectTreeMultiInfos) {

    }

    @Override
    public void setVideoInfoSuccess(String msg) {

    }

    @Override
    public void setVideoChannelInfo(MonitorCameraInfo info) {

    }

    @Override
    public void setVideoChannelList(List<VideoChannelInfo> info) {
        // Clears and then adds the new entries in place so the adapter sees the change on
        // notifyDataSetChanged. A null list would throw at addAll.
        channelInfos.clear();
        channelInfos.addAll(info);
        channelAdapter.notifyDataSetChanged();
    }
}
