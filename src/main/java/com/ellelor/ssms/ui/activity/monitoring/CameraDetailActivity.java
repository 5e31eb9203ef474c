/*
 * Shows one camera's details read-only and offers delete and edit actions. initView reads the "id"
 * extra, finds the views and calls initViewXml to turn the input fields into non-editable
 * displays. Each onResume asks the presenter for the camera, and setCameraInfo fills the fields
 * and stores monitorParentId and channelNo. Those values decide which edit screen the right button
 * opens. Deleting asks for confirmation, and result code "0" broadcasts action_del_this_camera and
 * closes the screen.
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

import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.model.entity.SelectDialogEntity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.smartMonitor.ISmartsiteContract;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorCameraInfo;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.model.smartMonitor.bean.VideoChannelInfo;
import com.ellelor.ssms.presenter.smartMonitor.VideoPresenterImpl;

import java.util.List;

/**
 * 功能：查看摄像头详情
 */
public class CameraDetailActivity extends BasePresenterActivity<ISmartsiteContract.VideoPresenter, ISmartsiteContract.VideoView> implements ISmartsiteContract.VideoView, View.OnClickListener {
    private RelativeLayout mRlBack;
    private String mMode = "";
    private EditText mEtName;
    private EditText mEtNumber;
    private EditText checkNumber;
    private EditText mTvlocation;
    private EditText mTvRemark;
    private ImageView mIvtype;
    private TextView mTvProject;
    private SelectDialogEntity mSelectProject;
    private String mUserId;
    /**
     * Camera id from the "id" extra; used to fetch and delete the camera, passed to
     * CameraEditActivity and shown in the device field.
     */
    private String monitorId;
    private LinearLayout llProject;
    private String mProjectId;
    private String mProjectName;
    private String mType;
    private String addType;
    private int personType;
    private LinearLayout llBlock;
    private String mNumberText;
    private String mNameText;
    private TextView mTvRight;
    private TextView mTvLeft;
    private LinearLayout llDevType;
    private LinearLayout layout_action;
    private String mDevtypeId;
    private TextView tvSelectDevtype;
    private String channelNo;
    /**
     * Null until setCameraInfo stores it; a non-null value sends the edit button to the channel
     * edit screen.
     */
    private String monitorParentId;
    private String monitorSeriesNumber;
    private String monitorVerifyCode;


    @Override
    protected ISmartsiteContract.VideoPresenter createPresenter() {
        return new VideoPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_camera_info);
    }

    @Override
    protected void setBack() {
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before closing the screen.
                closeKeyboard();
                finish();
            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void initView() {
        mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        TextView title = (TextView) findViewById(R.id.tv_title);
        addType = getIntent().getStringExtra("cameraType");
        mType = "detail";
        mTvRight = (TextView) findViewById(R.id.tv_mechine_right);
        mTvLeft = (TextView) findViewById(R.id.tv_mechine_left);
        layout_action = (LinearLayout) findViewById(R.id.layout_action);
        llBlock = (LinearLayout) findViewById(R.id.llBlock);
        llDevType = (LinearLayout) findViewById(R.id.ll_dev_type);
        llProject = (LinearLayout) findViewById(R.id.ll_project);
        // The caller must supply extras containing "id"; getExtras() returns null when the intent
        // has no extras at all.
        monitorId = getIntent().getExtras().getString("id");
        setTitle("摄像头详情");
        mTvLeft.setText("删除");
        mTvRight.setText("编辑");
        mMode = "modify";
        mEtNumber = (EditText) findViewById(R.id.et_mechine_number);
        mEtName = (EditText) findViewById(R.id.et_mechine_name);
        checkNumber = (EditText) findViewById(R.id.et_check_number);
        // initViewXml later calls setEnabled(false) on the same row, and the last call wins, so
        // the project row ends up disabled.
        llProject.setEnabled(true);
        mTvProject = (TextView) findViewById(R.id.tv_type);
        mIvtype = (ImageView) findViewById(R.id.iv_type);
        mTvlocation = (EditText) findViewById(R.id.tv_location);
        mTvRemark = (EditText) findViewById(R.id.tv_remark);
        tvSelectDevtype = (TextView) findViewById(R.id.tv_device);
        // Runs after every lookup above because it changes those same fields.
        initViewXml();
        mTvRight.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
        llDevType.setOnClickListener(this);
        llProject.setOnClickListener(this);
    }

    private void initViewXml() {
        setTitle("摄像头详情");
        mEtNumber.setHint("");
        // Clearing both focus flags stops the field from taking focus by touch or key, and
        // removing the background drops the underline, so the value reads as plain text.
        mEtNumber.setFocusable(false);
        mEtNumber.setFocusableInTouchMode(false);
        mEtNumber.setBackground(null);

        mEtName.setHint("");
        mEtName.setFocusable(false);
        mEtName.setFocusableInTouchMode(false);
        mEtName.setBackground(null);

        // The remaining fields are simply disabled rather than made non-focusable.
        checkNumber.setEnabled(false);

        llProject.setEnabled(false);
        mTvProject.setText("");

        mTvlocation.setEnabled(false);
        mTvlocation.setHint("");

        mTvRemark.setEnabled(false);
        mTvRemark.setHint("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, so changes made on an edit screen appear on return; the
        // reply lands in setCameraInfo.
        getPresenter().getCameraInfo(monitorId);
    }

    @Override
    protected void initWebData() {
        // The loading indicator started here is dismissed by hideLoading in setCameraInfo.
        initLoading("");
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // The left button deletes after confirmation; the right button opens an edit screen.
        switch (v.getId()) {
            case R.id.tv_mechine_left:
                showDeleteDialog();
                break;
            case R.id.tv_mechine_right:
                // A camera with a parent is edited by parent id and channel number with cameraType
                // "2". Otherwise it is edited by its own id with "1", which is also the path taken
                // if tapped before setCameraInfo has run.
                if (monitorParentId != null) {
                    Intent intent = new Intent(CameraDetailActivity.this, VideoCameraEditActivity.class);
                    intent.putExtra("cameraType", "2");
                    intent.putExtra("monitorParentId", monitorParentId);
                    intent.putExtra("channelNo", channelNo);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(CameraDetailActivity.this, CameraEditActivity.class);
                    intent.putExtra("id", monitorId);
                    intent.putExtra("cameraType", "1");
                    startActivity(intent);
                }
                break;
        }
    }

    private void showDeleteDialog() {
        // The positive button requests the delete; the negative listener does nothing.
        new NoMsgDialog(this, "确定是否删除？", "", "确定", "取消", new OnMyPositiveListener() {
            @Override
            public void onClick() {
                // The outcome comes back through setDelSuccess.
                getPresenter().delThisCamera(monitorId);
            }
        }, new OnMyNegativeListener() {
            @Override
            public void onClick() {

            }
        }).show();
    }

    private void closeKeyboard() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void sendReloadBroadcast() {
        // Sent without extras; receivers get only the action.
        Intent intent = new Intent();
        intent.setAction("action_del_this_camera");
        sendBroadcast(intent);
    }

    @Override
    public void setDelSuccess(String code) {
        // Putting the literal first keeps a null code from throwing; any code other than "0"
        // leaves the screen open with no message.
        if ("0".equals(code)) {
            sendReloadBroadcast();
            finish();
        }
    }

    @Override
    public void setVideoInfo(MonitorCameraInfo info) {

    }

    @Override
    public void setVideoInfoSuccess(String code) {

    }

    @Override
    public void setVideoChannelInfo(MonitorCameraInfo info) {

    }

    @Override
    public void setVideoChannelList(List<VideoChannelInfo> list) {

    }

    @Override
    public void setCameraInfo(MonitorCameraInfo info) {
        hideLoading();
        // The device field shows the camera id, not a value from info.
        tvSelectDevtype.setText(monitorId);
        mEtName.setText(info.getName());
        mEtNumber.setText(info.getMonitorSeriesNumber());
        checkNumber.setText(info.getMonitorVerifyCode());
        mTvProject.setText(info.getProjectName());
        mTvlocation.setText(info.getMonitorAddr());
        mTvRemark.setText(info.getRemark());
        // Stored for onClick, which picks the edit screen from monitorParentId and passes
        // channelNo along.
        monitorParentId=info.getMonitorParentId();
        channelNo=info.getChannelNo();
    }

    @Override
    public void setCameraInfoSuccess(String code) {

    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> list) {

    }
}
