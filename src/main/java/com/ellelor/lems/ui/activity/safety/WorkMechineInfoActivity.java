/*
 * A form for one work-machine record, whose type comes from initTypes, with an optional bound
 * large equipment. initWebData requests the project's large equipment. setAllLargeEquipment stores
 * it in mAllEqus and, for a detail screen, only then requests the record, so that
 * setWorkMechineInfo can match the record's deviceId against that list. mMode switches the two
 * buttons between viewing ("modify": left deletes, right unlocks the form) and editing ("submit":
 * left finishes, right submits). submit validates the fields and sends an EquInfoRequestBean
 * flagged "edit" or "add". A "0" code from update or delete sends a broadcast and closes the
 * screen.
 */
package com.ellelor.lems.ui.activity.safety;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤机/工人标签的新增、查看、修改与删除。type 为 "detail" 时按 id 取记录只读显示，左键删除、右键改为可编辑；
 * 否则为新增，记录绑在 projectId 项目下。岗位 device_postid 为 0 时只能查看。
 */
public class WorkMechineInfoActivity extends BasePresenterActivity<IEquipmentContract.SafetyPresenter, IEquipmentContract.SafetyView>
        implements IEquipmentContract.SafetyView, View.OnClickListener {

    /**
     * What these buttons do depends on mMode, not on their current text.
     */
    private TextView mTvLeft, mTvRight;
    private EditText mEtName, mEtNumber, mEtRemark;
    private LinearLayout mLlType, mLlBind;
    private TextView mTvType, mTvBind;
    private ImageView mIvType, mIvBind;

    /**
     * Fixed from the Intent. It decides whether submit sends "edit" with mId or "add" with
     * mProjectId, even after the form is unlocked.
     */
    private String mType;
    /**
     * Changes at run time: "modify" means viewing a record, and "submit" means the form is
     * editable.
     */
    private String mMode;
    private String mId;
    private String mProjectId;
    /**
     * Required by submit. It is set by the type dialog or, when a record loads, by a matching type
     * id.
     */
    private SelectEntity mSelectType;
    /**
     * Null, or an entry without an id (the "无" entry), means no bound equipment.
     */
    private SelectEntity mSelectEquInfo;
    /**
     * Filled before the record is requested, so that setWorkMechineInfo can resolve the bound
     * device's name.
     */
    private List<EquInfoBean> mAllEqus = new ArrayList<>();

    @Override
    protected IEquipmentContract.SafetyPresenter createPresenter() {
        return new SafetyPresenterImpl();
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_lems_work_mechine_info);
        mType = getIntent().getStringExtra("type");
        mId = getIntent().getStringExtra("id");
        mProjectId = getIntent().getStringExtra("projectId");

        mTvLeft = (TextView) findViewById(R.id.tv_mechine_left);
        mTvRight = (TextView) findViewById(R.id.tv_mechine_right);
        mEtName = (EditText) findViewById(R.id.et_mechine_name);
        mEtNumber = (EditText) findViewById(R.id.et_mechine_number);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        mLlType = (LinearLayout) findViewById(R.id.ll_type);
        mTvType = (TextView) findViewById(R.id.tv_type);
        mIvType = (ImageView) findViewById(R.id.iv_type);
        mLlBind = (LinearLayout) findViewById(R.id.ll_equipment_bind);
        mTvBind = (TextView) findViewById(R.id.tv_equipment_bind);
        mIvBind = (ImageView) findViewById(R.id.iv_equipment_bind);

        if (StringUtils.equals(mType, "detail")) {
            setTitle("作业机械信息");
            mTvLeft.setText("删除");
            mTvRight.setText("修改");
            // A record opens read-only; the right button later unlocks it.
            mMode = "modify";
            setEditable(false);
        } else {
            setTitle("新增作业机械");
            mTvLeft.setVisibility(View.GONE);
            mTvRight.setText("提交");
            // Adding a record hides the left button, so the right button can only submit.
            mMode = "submit";
            setEditable(true);
        }
        // A stored post id of 0 hides both buttons, leaving either mode view-only. The stored
        // value must parse as an integer.
        if (Integer.parseInt(SharedPreferencesManager.getString("device_postid")) == 0) {
            mTvLeft.setVisibility(View.GONE);
            mTvRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mLlType.setOnClickListener(this);
        mLlBind.setOnClickListener(this);
    }

    /**
     * 先取项目下的大型设备，再（查看时）取记录，回填时据此找到绑定的设备
     */
    @Override
    protected void initWebData() {
        // This loading indicator is hidden in setAllLargeEquipment.
        initLoading("");
        getPresenter().getAllLargeEquipement(mProjectId);
    }

    private void setEditable(boolean editable) {
        mEtName.setEnabled(editable);
        mEtNumber.setEnabled(editable);
        mEtRemark.setEnabled(editable);
        mLlType.setEnabled(editable);
        mLlBind.setEnabled(editable);
        // The arrows become INVISIBLE rather than GONE, so the rows keep their layout when locked.
        mIvType.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
        mIvBind.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 类型：1 考勤机，2 工人标签
     */
    static List<SelectEntity> initTypes() {
        List<SelectEntity> types = new ArrayList<>();
        // These ids are sent as deviceTypeId and matched against the record's deviceTypeId when it
        // loads.
        String[][] items = {{"1", "考勤机"}, {"2", "工人标签"}};
        for (String[] item : items) {
            SelectEntity entity = new SelectEntity();
            entity.setId(item[0]);
            entity.setName(item[1]);
            types.add(entity);
        }
        return types;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mechine_left:
                // Once the form is unlocked, the left button reads 取消 and closes the screen
                // without saving.
                if (StringUtils.equals(mMode, "modify")) {
                    showDeleteDialog();
                } else {
                    finish();
                }
                break;
            case R.id.tv_mechine_right:
                if (StringUtils.equals(mMode, "modify")) {
                    // The field contents are kept, and mType stays "detail", so the later submit
                    // sends flag "edit" with mId.
                    setTitle("修改作业机械");
                    mMode = "submit";
                    mTvLeft.setText("取消");
                    mTvRight.setText("提交");
                    setEditable(true);
                } else {
                    submit();
                }
                break;
            case R.id.ll_type:
                // The dialog is built on each tap with the current choice, so it ticks the last
                // selected type.
                SingleDialog typeDialog = new SingleDialog(this, mSelectType, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void loadTypes() {
                    }

                    @Override
                    public void getData(SelectEntity entity) {
                        mSelectType = entity;
                        mTvType.setText(entity.getName());
                    }
                });
                typeDialog.setSelectTitle("请选择类型");
                typeDialog.setInitSelecList(initTypes());
                typeDialog.show();
                break;
            case R.id.ll_equipment_bind:
                SingleDialog bindDialog = new SingleDialog(this, mSelectEquInfo, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void loadTypes() {
                    }

                    @Override
                    public void getData(SelectEntity entity) {
                        mSelectEquInfo = entity;
                        mTvBind.setText(entity.getName());
                    }
                });
                bindDialog.setSelectTitle(getResources().getString(R.string.select_bind_equipment));
                // Built fresh from mAllEqus on each tap. If the equipment request has not returned
                // yet, only "无" is offered.
                bindDialog.setInitSelecList(getEquSelectList());
                bindDialog.show();
                break;
        }
    }

    /**
     * 项目下的大型设备，首项"无"（不绑定，没有id）
     */
    private List<SelectEntity> getEquSelectList() {
        List<SelectEntity> list = new ArrayList<>();
        // The "无" entry has no id, which submit turns into an empty device id and name.
        SelectEntity none = new SelectEntity();
        none.setName("无");
        list.add(none);
        for (EquInfoBean bean : mAllEqus) {
            SelectEntity entity = new SelectEntity();
            entity.setId(bean.getId());
            entity.setName(bean.getDeviceName());
            list.add(entity);
        }
        return list;
    }

    private void submit() {
        String name = mEtName.getText().toString().trim();
        String number = mEtNumber.getText().toString().trim();
        // Checked in order: name, number, type, then (for a new record) project. The first failure
        // shows a toast and stops.
        if (StringUtils.isEmpty(name)) {
            AppContext.showToast(R.string.please_entering_device_name);
            return;
        }
        if (StringUtils.isEmpty(number)) {
            AppContext.showToast("请输入设备编号");
            return;
        }
        if (mSelectType == null) {
            AppContext.showToast("请选择类型");
            return;
        }
        EquInfoRequestBean requestBean = new EquInfoRequestBean();
        if (StringUtils.equals(mType, "detail")) {
            requestBean.setFlag("edit");
            requestBean.setId(mId);
        } else {
            // For example, an add screen opened without projectId passes the other checks but
            // stops here.
            if (StringUtils.isEmpty(mProjectId)) {
                AppContext.showToast(R.string.please_select_bind_project);
                return;
            }
            requestBean.setFlag("add");
            requestBean.setProjectId(mProjectId);
        }
        requestBean.setName(name);
        requestBean.setDeviceCode(number);
        requestBean.setDeviceTypeId(mSelectType.getId());
        requestBean.setDeviceTypeName(mSelectType.getName());
        // 选"无"时发空的设备id，解除绑定
        requestBean.setDeviceId(mSelectEquInfo == null || mSelectEquInfo.getId() == null ? "" : mSelectEquInfo.getId());
        // The device name is blanked under the same condition as the id, so the two always agree.
        requestBean.setDeviceName(mSelectEquInfo == null || mSelectEquInfo.getId() == null ? "" : mSelectEquInfo.getName());
        requestBean.setRemark(mEtRemark.getText().toString().trim());
        // Hidden again in setUpdateWorkMechineInfoCode.
        initLoading("提交中...");
        getPresenter().updateWorkMechineInfo(requestBean);
    }

    private void showDeleteDialog() {
        new NoMsgDialog(this, "确定是否删除？", "", "确定", "取消", new OnMyPositiveListener() {
            @Override
            public void onClick() {
                // Deletes by the record id from the Intent; no loading indicator is shown.
                getPresenter().deleteWorkMechine(mId);
            }
        }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
            }
        }).show();
    }

    /**
     * 通知列表页刷新作业机械一栏后关闭
     */
    private void backToList() {
        Intent intent = new Intent();
        intent.setAction("jump_currentIndex");
        // currentIndex is 0 for both a save and a delete; the screen finishes right after sending.
        intent.putExtra("currentIndex", 0);
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void setAllLargeEquipment(List<EquInfoBean> list) {
        hideLoading();
        // A null list keeps the previous entries, and the detail request is still sent.
        if (list != null) {
            mAllEqus.clear();
            mAllEqus.addAll(list);
        }
        // The record is requested only after the equipment list arrives, so the bound device can
        // be matched.
        if (StringUtils.equals(mType, "detail")) {
            getPresenter().getWorkMechineInfo(mId);
        }
    }

    @Override
    public void setWorkMechineInfo(WorkMechineBean info) {
        // A null record leaves the form empty and mSelectType unset.
        if (info == null) {
            return;
        }
        mEtName.setText(info.getName());
        mEtNumber.setText(info.getDeviceCode());
        mEtRemark.setText(info.getRemark());
        // An unknown type id leaves mSelectType null, so a later submit asks for a type.
        for (SelectEntity type : initTypes()) {
            if (StringUtils.equals(type.getId(), info.getDeviceTypeId())) {
                mSelectType = type;
                mTvType.setText(type.getName());
            }
        }
        // Defaults to "无". Equipment with an empty id is skipped, so a record with an empty
        // deviceId never matches one. If nothing matches, mSelectEquInfo keeps its current value.
        mTvBind.setText("无");
        for (EquInfoBean bean : mAllEqus) {
            if (!StringUtils.isEmpty(bean.getId()) && StringUtils.equals(bean.getId(), info.getDeviceId())) {
                mSelectEquInfo = new SelectEntity();
                mSelectEquInfo.setId(bean.getId());
                mSelectEquInfo.setName(bean.getDeviceName());
                mTvBind.setText(bean.getDeviceName());
                break;
            }
        }
    }

    @Override
    public void setUpdateWorkMechineInfoCode(String code) {
        hideLoading();
        // Any other code hides the loading indicator and stays on the form without a message from
        // this method.
        if ("0".equals(code)) {
            AppContext.showToast(StringUtils.equals(mType, "detail") ? "修改成功" : "提交成功");
            backToList();
        }
    }

    @Override
    public void setDeleteWorkMechine(String code) {
        // A non-"0" code leaves the screen open without any message from this method.
        if ("0".equals(code)) {
            AppContext.showToast("删除成功");
            backToList();
        }
    }

    /**
     * This and the following contract callbacks are not used by this screen.
     */
    @Override
    public void setProjectPeriodList(List<ProjectPeroidInfo> data) {
    }

    @Override
    public void setAttendanceMachinePages(MechineBean mechineBean) {
    }

    @Override
    public void setSafetyDevicePages(MonitorResponseBean monitorResponseBean) {
    }

    @Override
    public void setMonitorInfo(MonitorBean data) {
    }

    @Override
    public void setUpdateMonitorInfo(String code) {
    }

    @Override
    public void setDeleteMonitorInfo(String code) {
    }
}
