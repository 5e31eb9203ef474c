/*
 * Adds, shows, edits and deletes one monitoring device record for a project on an Android screen
 * backed by a safety presenter. setView reads the launch extras ("type", ids, project) and sets
 * the screen up either as a read-only detail view or as an empty entry form. initWebData then asks
 * the presenter for the project's large equipment. In detail mode its callback,
 * setAllLargeEquipment, requests the monitor record, and setMonitorInfo matches the bound device
 * against that loaded list. The two header buttons act on mMode, and the success callbacks
 * broadcast "jump_currentIndex" and close the screen.
 */
package com.ellelor.lems.ui.activity.safety;

import android.app.Activity;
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
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.SelectDialogEntity;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.lems.contract.equipment.IEquipmentContract;
import com.ellelor.lems.model.equipment.entity.EquInfoBean;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;
import com.ellelor.lems.model.equipment.entity.MechineBean;
import com.ellelor.lems.model.equipment.entity.MonitorBean;
import com.ellelor.lems.model.equipment.entity.MonitorResponseBean;
import com.ellelor.lems.model.equipment.entity.WorkMechineBean;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;
import com.ellelor.lems.presenter.equipment.SafetyPresenterImpl;
import com.ellelor.lems.ui.activity.personinfo.SelectPersonTypeDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the view the presenter calls back and the click handler for the header buttons,
 * the scan icon and the two selection rows.
 */
public class MonitorAddActivity extends BasePresenterActivity<IEquipmentContract.SafetyPresenter, IEquipmentContract.SafetyView> implements IEquipmentContract.SafetyView, View.OnClickListener {

    private RelativeLayout mRlBack;
    private TextView mTvRight;
    private CommonMethond mMethod;
    private TextView mTvLeft;
    private EditText mEtNumber;//设备序列号
    private EditText mEtName;//设备名称
    private LinearLayout mLlBind;//绑定设备
    private TextView mTvBind;
    private ImageView mIvBind;
    private LinearLayout mLlType;
    private TextView mTvProject;
    private ImageView mIvtype;
    private LinearLayout mLlStatus;
    private TextView mTvStatus;
    private ImageView mIvStatus;
    private EditText mTvlocation;
    private EditText mTvRemark;

    /**
     * Read from shared preferences in setView but not sent in any request built here.
     */
    private String mUserId;//登陆的用户id
    private String mType;
    /**
     * Either "modify" (detail view: left button deletes, right button unlocks editing) or "submit"
     * (form: left button closes, right button sends). reFreshView moves it from the first state to
     * the second.
     */
    private String mMode = "";

    private int personType;//0获取到信息显示1.2 修改
    private String mProjectId;
    private String mProjectName;
    /**
     * Built in initDatas from the launch extras and overwritten by setMonitorInfo when the record
     * names a project. It is never set to null, so the project check in mustEntering does not
     * reject it.
     */
    private SelectDialogEntity mSelectProject;
    private List<SelectDialogEntity> mSelectProjects;
    private SelectPersonTypeDialog mSelectProjectDialog;

    /**
     * Stays null until the user picks a device or setMonitorInfo finds the record's device in
     * mAllEqus. The "无" choice is a SelectEntity with no id.
     */
    private SelectEntity mSelectEquInfo;//绑定的大型设备
    /**
     * Must be non-null before submitting: mustEntering checks it, and submitAddMonitor reads its
     * id.
     */
    private SelectEntity mSelectStaus;
    private SelectEntity mDeviceType;//设备类型
    private List<SelectEntity> mDeviceTypes;
    private List<SelectEntity> mDeviceStatus;
    /**
     * Starts as an empty list, so the size checks and the lookup loop in setMonitorInfo can run
     * before the equipment list has arrived.
     */
    private List<EquInfoBean> mAllEqus = new ArrayList<>();
    /**
     * Names the dialog that is open ("bind" or "status"), so that getInitSelecList knows which
     * options to build. onClick sets it before building the list.
     */
    private String mSelect = "";
    private SingleDialog mSingleDialog;
    private LinearLayout layout_action;
    private ImageView mtvScan;
    /**
     * Request code used to match the scanner result in onActivityResult.
     */
    private static final int REQUEST_SCAN = 0;


    //监控设备对象
    private String monitorId;
    private String monitorSeriesNumber;

    private String mNameText;
    private String mNumberText;
    private EditText checkNumber;
    private String monitorVerifyCode;

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected IEquipmentContract.SafetyPresenter createPresenter() {
        return new SafetyPresenterImpl();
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
    public void setView() {
        setContentView(R.layout.act_lems_monitor_info);
        mRlBack = findViewById(R.id.rl_back);
        // The launch intent must carry extras. Only the value "detail" selects the read-only view,
        // and any other value gives the entry form.
        mType = getIntent().getExtras().getString("type");
        mTvRight = findViewById(R.id.tv_mechine_right);
        mTvLeft = findViewById(R.id.tv_mechine_left);
        layout_action = findViewById(R.id.layout_action);
        mtvScan = findViewById(R.id.tv_scan);
        // Integer.parseInt throws if the stored string is missing or not a number. When the value
        // is 0, the header buttons and the scan icon are hidden, so the screen can only be viewed.
        personType = Integer.parseInt(SharedPreferencesManager.getString("device_postid"));
        if (personType==0){
            layout_action.setVisibility(View.GONE);
            mtvScan.setVisibility(View.GONE);
        }
        // In detail mode, the id, serial number and verify code from the extras are kept so that
        // setAllLargeEquipment can later fetch the full record with them.
        if (StringUtils.equals(mType, "detail")) {//查看详情
            monitorId = getIntent().getExtras().getString("id");
            monitorSeriesNumber = getIntent().getExtras().getString("monitorSeriesNumber");
            monitorVerifyCode = getIntent().getExtras().getString("monitorVerifyCode");
            mtvScan.setVisibility(View.GONE);
            setTitle("监控设备信息");
            mTvLeft.setText("删除");
            mTvRight.setText("修改");
            mTvLeft.setVisibility(View.VISIBLE);
            mMode = "modify";
        } else {
            setTitle("新增监控");
            mTvLeft.setText("取消");
            mTvRight.setText("提交");
            mTvLeft.setVisibility(View.GONE);
            mMode = "submit";
        }

        //设备序列号
        mEtNumber = findViewById(R.id.et_mechine_number);
        //设备名称
        mEtName = findViewById(R.id.et_mechine_name);
        //验证码名称
        checkNumber = findViewById(R.id.et_check_number);
        //绑定设备
        mLlBind = findViewById(R.id.ll_equipment_bind);
        mTvBind = findViewById(R.id.tv_equipment_bind);
        mIvBind = findViewById(R.id.iv_equipment_bind);

        //监控类型
        mLlType = findViewById(R.id.ll_type);
        //无需点击
        mLlType.setEnabled(false);
        mTvProject = findViewById(R.id.tv_type);
        mIvtype = findViewById(R.id.iv_type);

        //状态
        mLlStatus = findViewById(R.id.ll_status);
        mTvStatus = findViewById(R.id.tv_status);
        mIvStatus = findViewById(R.id.iv_status);

        //位置信息
        mTvlocation = findViewById(R.id.tv_location);
        //备注
        mTvRemark = findViewById(R.id.tv_remark);


        // The project id and name come from the launch extras and go into mSelectProject in
        // initDatas. In add mode, the id is also sent as the request's project id.
        mUserId = SharedPreferencesManager.getString("user_id");
        // 项目绑定
        mProjectId = getIntent().getExtras().getString("projectId");
        mProjectName = getIntent().getExtras().getString("projectName");

        // initViewXml must run after every view above has been looked up, because it disables them
        // all in detail mode. mMethod must be assigned before initDatas, which uses it to build
        // the type and status lists.
        initViewXml();
        mMethod = CommonMethond.getInstance();
        initDatas();

        mTvRight.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
        mLlBind.setOnClickListener(this);
        mLlStatus.setOnClickListener(this);
        mtvScan.setOnClickListener(this);
    }

    private void initDatas() {
        // The status list is the one the status dialog offers. It is also the list setMonitorInfo
        // searches when turning a status id from the server into its display name.
        mDeviceTypes = mMethod.initDeviceTypes();
        mDeviceStatus = mMethod.initDeviceStatus("monitor");
        //绑定项目
        mSelectProject = new SelectDialogEntity();
        mSelectProject.setmSelectName(mProjectName);
        mSelectProject.setmSelectId(mProjectId);
        // The project name is shown in the type row. That row is disabled, so the user cannot
        // change it.
        if (!StringUtils.isEmpty(mProjectName)) {
            mTvProject.setText(mProjectName);
        }
    }

    /**
     * Starts the loading chain. The equipment list has to arrive first, because in detail mode the
     * monitor record is requested only after it and its bound device is looked up in it.
     */
    @Override
    protected void initWebData() {
        initLoading("");
        getPresenter().getAllLargeEquipement(mProjectId);
    }


    @Override
    public void setListener() {

    }

    /**
     * Does something only when mType is "detail": it makes every input read-only and blanks the
     * text rows until setMonitorInfo fills them. It runs again after a successful save to lock the
     * form again.
     */
    private void initViewXml() {
        //查看详情
        if (StringUtils.equals(mType, "detail")) {
            setTitle("监控设备信息");
            mEtNumber.setHint("");
            mEtNumber.setFocusable(false);
            mEtNumber.setFocusableInTouchMode(false);
            // Removing the background and focusability makes the EditText look like plain text
            // without disabling it.
            mEtNumber.setBackground(null);

            mEtName.setHint("");
            mEtName.setFocusable(false);
            mEtName.setFocusableInTouchMode(false);
            mEtName.setBackground(null);

            //不能编辑
            checkNumber.setEnabled(false);

            mLlBind.setEnabled(false);
            mTvBind.setText("");
            mIvBind.setVisibility(View.INVISIBLE);

            //不能点击
            mLlType.setEnabled(false);
            mTvProject.setText("");
            mIvtype.setVisibility(View.INVISIBLE);
            mLlStatus.setEnabled(false);
            mTvStatus.setText("");
            mIvStatus.setVisibility(View.INVISIBLE);

            mTvlocation.setEnabled(false);
            mTvlocation.setHint("未填写");
            mTvRemark.setEnabled(false);
            mTvRemark.setHint("未填写");
        }
    }

    private void jumpScanPage() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled scan, is ignored and the fields keep their
        // values.
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK) {
            // scan: 最终的条码结果
            try {
                String barCode = data.getStringExtra("barCode");
                // URL-encoding turns each carriage return into the literal token "%0D", so a plain
                // string split can separate the fields. The pieces written to the fields stay in
                // their encoded form.
                String decode = URLEncoder.encode(barCode, "UTF-8");
                // 条码各字段以回车符（%0D）分隔：第二段为序列号，第三段为验证码
                mEtNumber.setText(decode.split("%0D")[1]);
                checkNumber.setText(decode.split("%0D")[2]);
            } catch (Exception e) {
                Toast.makeText(this, "监控设备不符合", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_scan:
                //跳转扫码
                jumpScanPage();
                break;
            //左边
            case R.id.tv_mechine_left:
                if (StringUtils.equals(mMode, "modify")) {
                    this.showDeleteDialog();
                } else {
                    this.finish();
                }
                break;
            //提交
            case R.id.tv_mechine_right:
                // In "modify" mode the first press of the right button only unlocks the form.
                // reFreshView switches mMode to "submit", so the next press sends the request.
                if (StringUtils.equals(mMode, "modify")) {
                    reFreshView();
                } else {
                    this.submitAddMonitor();
                }
                break;
            //绑定大型设备
            case R.id.ll_equipment_bind:
                mSelect = "bind";
                // The dialog receives the current selection so it can mark it. Its result comes
                // back through getData to equInfoFinish.
                mSingleDialog = new SingleDialog(this, mSelectEquInfo, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void loadTypes() {

                    }

                    @Override
                    public void getData(SelectEntity entity) {
                        equInfoFinish(entity);
                    }
                });
                mSingleDialog.setSelectTitle(getResources().getString(R.string.select_bind_equipment));
                // If no equipment has loaded, the dialog gets null instead of a list, so in that
                // case not even the "无" entry is offered.
                if (mAllEqus == null || mAllEqus.size() == 0) {
                    mSingleDialog.setInitSelecList(null);
                } else {
                    mSingleDialog.setInitSelecList(getInitSelecList());
                }
                mSingleDialog.show();
                break;
            //状态
            case R.id.ll_status:
                mSelect = "status";
                mSingleDialog = new SingleDialog(this, mSelectStaus, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void loadTypes() {

                    }

                    @Override
                    public void getData(SelectEntity entity) {
                        statusFinish(entity);
                    }
                });
                mSingleDialog.setSelectTitle(getResources().getString(R.string.select_status));
                // The status options come from mDeviceStatus, built locally in initDatas, so this
                // dialog does not depend on the network load.
                if (mDeviceStatus == null || mDeviceStatus.size() == 0) {
                    mSingleDialog.setInitSelecList(null);
                } else {
                    mSingleDialog.setInitSelecList(getInitSelecList());
                }
                mSingleDialog.show();
                break;
        }
    }

    private void submitAddMonitor() {
        // mustEntering also copies the name, serial and verify code into fields, so it must run
        // before those fields are read below.
        if (!mustEntering()) {
            return;
        }
        EquInfoRequestBean requestBean = new EquInfoRequestBean();

        // 添加标志、修改标志
        if (StringUtils.equals(mType, "add")) {
            requestBean.setFlag("add");
        } else {
            requestBean.setFlag("edit");
        }
        // 监控id、绑定项目的id
        if (StringUtils.equals(mType, "detail")) {
            requestBean.setId(monitorId);
        } else {
            requestBean.setProjectId(mProjectId);
        }
        //设备序列号
        requestBean.setMonitorSeriesNumber(mNumberText);
        //设备名称
        requestBean.setName(mNameText);
        //位置
        if (mTvlocation.getText().toString() != null) {
            requestBean.setMonitorAddr(mTvlocation.getText().toString());
        }
        //备注
        if (mTvRemark.getText().toString() != null) {
            requestBean.setRemark(mTvRemark.getText().toString());
        }
        //验证码
        requestBean.setMonitorVerifyCode(checkNumber.getText().toString());
        // mustEntering has already checked that mSelectStaus is non-null, so reading its id here
        // cannot hit a null selection.
        requestBean.setMonitorStatus(mSelectStaus.getId());
        //绑定设备
        if (mSelectEquInfo != null && !StringUtils.isEmpty(mSelectEquInfo.getId())) {
            requestBean.setDeviceId(mSelectEquInfo.getId());
        }

        initLoading("");
        // The presenter's answer arrives in setUpdateMonitorInfo, which hides the loading view
        // started just above.
        getPresenter().updateMonitorInfo(requestBean);
    }

    private void showDeleteDialog() {
        new NoMsgDialog(this, "确定是否删除？", "", "确定", "取消", new OnMyPositiveListener() {
            @Override
            public void onClick() {
                // Deletion is sent only in detail mode, the only mode in which monitorId was read
                // from the extras.
                if (StringUtils.equals(mType, "detail")) {//查看详情
                    getPresenter().deleteMonitorInfo(monitorId);
                }
            }
        }, new OnMyNegativeListener() {
            @Override
            public void onClick() {

            }
        }).show();

    }

    /**
     * 所有大型设备列表
     */
    @Override
    public void setAllLargeEquipment(List<EquInfoBean> list) {
        hideLoading();
        // A null list leaves the previously loaded equipment in place rather than clearing it.
        if (list != null) {
            mAllEqus.clear();
            mAllEqus.addAll(list);
        }
        if (StringUtils.equals(mType, "detail")) {// 查看详情
            // The detail fetch is chained here so that setMonitorInfo can resolve the bound device
            // id against an already filled mAllEqus.
            getPresenter().getMonitorInfo(monitorId, monitorSeriesNumber, monitorVerifyCode);
        } else {
            hideLoading();
        }
    }

    /**
     * 获取监控基本信息
     */
    @Override
    public void setMonitorInfo(MonitorBean entity) {
        // A null record leaves every field as initViewXml blanked it.
        if (entity == null) {
            return;
        }
        //设备序列号
        if (!StringUtils.isEmpty(entity.getMonitorSeriesNumber())) {
            mEtNumber.setText(entity.getMonitorSeriesNumber());
        }
        //设备名称
        if (!StringUtils.isEmpty(entity.getName())) {
            mEtName.setText(entity.getName());
        }
        //验证码
        if (!StringUtils.isEmpty(entity.getMonitorVerifyCode())) {
            checkNumber.setText(entity.getMonitorVerifyCode());
        }
        //项目
        if (!StringUtils.isEmpty(entity.getProjectName())) {
            mTvProject.setText(entity.getProjectName());
            // The project selection is replaced only when the record names a project, so otherwise
            // the values from the launch extras remain.
            mSelectProject.setmSelectName(entity.getProjectName());
            mSelectProject.setmSelectId(entity.getProjectId());
        }
        //位置
        if (!StringUtils.isEmpty(entity.getMonitorAddr())) {
            mTvlocation.setText(entity.getMonitorAddr());
        }
        //备注
        if (!StringUtils.isEmpty(entity.getRemark())) {
            mTvRemark.setText(entity.getRemark());
        }
        //设备  deviceName为空
        if (StringUtils.isEmpty(entity.getDeviceName())) {
            // "无" is the text for "no device bound". mSelectEquInfo stays null, so a later submit
            // sends no device id.
            mTvBind.setText("无");
        } else {
            // The record's device id is looked up in the loaded equipment list. If it is not
            // found, mSelectEquInfo and the bind text stay unchanged. When it is found, the shown
            // text is the record's deviceName, and the entity keeps the list's name.
            for (int i = 0; i < mAllEqus.size(); i++) {
                String equId = mAllEqus.get(i).getId();
                if (StringUtils.equals(equId, entity.getDeviceId())) {
                    SelectEntity equEntity = new SelectEntity();
                    equEntity.setId(equId);
                    equEntity.setName(mAllEqus.get(i).getDeviceName());
                    equEntity.setSelect(false);
                    mSelectEquInfo = equEntity;
                    mTvBind.setText(entity.getDeviceName());
                    break;
                }
            }

        }

        //状态
        if (!StringUtils.isEmpty(entity.getMonitorStatus())) {
            // The status id from the server is matched against the local status list. An id that
            // is not in the list leaves the status empty, and mustEntering will then block saving.
            for (int i = 0; i < mDeviceStatus.size(); i++) {
                SelectEntity bean = mDeviceStatus.get(i);
                if (StringUtils.equals(bean.getId(), entity.getMonitorStatus())) {
                    mSelectStaus = mDeviceStatus.get(i);
                    mTvStatus.setText(mSelectStaus.getName());
                    break;
                }
            }
        }

    }


    /**
     * 修改监控的基本信息
     */
    @Override
    public void setUpdateMonitorInfo(String code) {
        hideLoading();
        // "0" is the only code handled. Any other code hides the loading view and leaves the form
        // unchanged for another try.
        if ("0".equals(code)) {
            // sendCurrentItemBroadcast also calls finish(). The toast and the re-locking below
            // still run, while the screen is closing.
            sendCurrentItemBroadcast(0);
            if (StringUtils.equals(mType, "add")) {
                AppContext.showToast("提交成功");
            } else {
                AppContext.showToast("修改成功");
            }
            mType = "detail";
            initViewXml();
        }
    }

    @Override
    public void setDeleteMonitorInfo(String code) {
        // Only code "0" is acted on. The broadcast tells listeners to move to index 0, and then
        // the screen closes.
        if ("0".equals(code)) {
            sendCurrentItemBroadcast(0);
            AppContext.showToast("删除成功");
            finish();
        }
    }

    @Override
    public void setUpdateWorkMechineInfoCode(String code) {

    }

    @Override
    public void setDeleteWorkMechine(String code) {

    }


    @Override
    public void setProjectPeriodList(List<ProjectPeroidInfo> list) {

    }

    /**
     * 安全设备数据集合
     */
    @Override
    public void setSafetyDevicePages(MonitorResponseBean list) {

    }

    @Override
    public void setAttendanceMachinePages(MechineBean list) {

    }

    @Override
    public void setWorkMechineInfo(WorkMechineBean info) {

    }

    /**
     * Checks the fields in a fixed order and stops at the first problem, showing one toast. The
     * order is name, serial, verify code, project, then status. Values are read as typed, so an
     * input of only spaces passes if StringUtils.isEmpty treats it as non-empty.
     */
    private boolean mustEntering() {
        mNumberText = mEtNumber.getText().toString();
        mNameText = mEtName.getText().toString();
        monitorVerifyCode = checkNumber.getText().toString();

        if (StringUtils.isEmpty(mNameText)) {
            AppContext.showToast(R.string.please_entering_device_name);
            return false;
        }
        if (StringUtils.isEmpty(mNumberText)) {
            AppContext.showToast("请输入设备的序列号");
            return false;
        }
        if (StringUtils.isEmpty(monitorVerifyCode)) {
            AppContext.showToast("请输入设备的验证码");
            return false;
        }
        if (mSelectProject == null) {
            AppContext.showToast(R.string.please_select_bind_project);
            return false;
        }
        if (mSelectStaus == null) {
            AppContext.showToast(R.string.please_select_status);
            return false;
        }

        return true;
    }

    private void statusFinish(SelectEntity entity) {
        // Stores the whole entity from the dialog, so a later submit sends its id as the monitor
        // status.
        mSelectStaus = entity;
        mTvStatus.setText(entity.getName());

    }

    private void typeFinish(SelectEntity entity) {
        mDeviceType = entity;
        mTvProject.setText(entity.getName());

    }

    private void equInfoFinish(SelectEntity entity) {
        mSelectEquInfo = entity;
        mTvBind.setText(entity.getName());
    }


    /**
     * Builds a new list on every call, so entries from an earlier dialog never pile up. Any
     * mSelect value that matches no branch returns an empty list.
     */
    private List<SelectEntity> getInitSelecList() {
        List<SelectEntity> initSelectList = new ArrayList<>();
        if (StringUtils.equals(mSelect, "bind")) {
            for (int i = 0; i < mAllEqus.size(); i++) {
                EquInfoBean bean = mAllEqus.get(i);

                SelectEntity entity = new SelectEntity();
                entity.setId(bean.getId());
                entity.setName(bean.getDeviceName());
                entity.setSelect(false);
                initSelectList.add(entity);
            }
            // The "无" entry has no id and is put at index 0. With two devices loaded, the list is
            // "无" followed by the two devices in load order.
            SelectEntity entity = new SelectEntity();
            entity.setName("无");
            entity.setSelect(false);
            initSelectList.add(0, entity);
        } else if (StringUtils.equals(mSelect, "type")) {
            initSelectList.addAll(mDeviceTypes);
        } else if (StringUtils.equals(mSelect, "status")) {
            initSelectList.addAll(mDeviceStatus);
        }
        return initSelectList;

    }

    /**
     * Turns the detail view into an edit form. Name, bound device, status, location and remark
     * become editable. Serial number, verify code and the project row stay locked, and delete is
     * hidden.
     */
    private void reFreshView() {
        setTitle("修改监控设备信息");
        mTvLeft.setVisibility(View.GONE);
        mtvScan.setVisibility(View.GONE);
        //设备名称
        mEtName.setFocusable(true);
        mEtName.setFocusableInTouchMode(true);
        mEtName.requestFocus();
        mEtName.setSelection(mEtName.getText().length());

        mEtNumber.setFocusable(true);
        mEtNumber.setFocusableInTouchMode(true);
        mEtNumber.requestFocus();
        mEtNumber.setSelection(mEtNumber.getText().length());
        // The serial number gets focus and cursor setup but is then disabled, so it stays
        // read-only while editing.
        mEtNumber.setEnabled(false);

        checkNumber.setEnabled(false);

        mLlBind.setEnabled(true);
        mIvBind.setVisibility(View.VISIBLE);

        mLlType.setEnabled(false);
        mIvtype.setVisibility(View.GONE);
        mLlStatus.setEnabled(true);
        mIvStatus.setVisibility(View.VISIBLE);

        mTvlocation.setEnabled(true);
        mTvRemark.setEnabled(true);
        mMode = "submit";
        mTvLeft.setText("取消");
        mTvRight.setText("提交");
    }

    /**
     * Always closes the screen after sending, so every caller ends this activity.
     */
    private void sendCurrentItemBroadcast(int currentIndex) {
        Intent intent = new Intent();
        intent.setAction("jump_currentIndex");
        intent.putExtra("currentIndex", currentIndex);
        sendBroadcast(intent);
        finish();
    }

    private void closeKeyboard() {
        // peekDecorView returns null if the window's decor view has not been created yet, and then
        // there is no keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
