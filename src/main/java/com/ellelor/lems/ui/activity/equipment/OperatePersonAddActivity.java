/*
 * Edits the list of people bound to operate one device. On creation it asks the presenter for the
 * device info; the reply fills a six-column grid with the bound people plus a trailing placeholder
 * entry and keeps their ids as a snapshot. The user can remove entries or replace the list from
 * the person picker, and save compares the grid with the snapshot, sending at most one add and one
 * delete request. A counter of open requests and a failure flag decide, as answers arrive, whether
 * the screen reports success and closes.
 */
package com.ellelor.lems.ui.activity.equipment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.ui.activity.acceptance.ChangePersonListActivity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.lems.contract.equipment.IEquipmentContract;
import com.ellelor.lems.model.equipment.entity.AttachEntity;
import com.ellelor.lems.model.equipment.entity.DeviceBean;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;
import com.ellelor.lems.model.equipment.entity.EquTypeBean;
import com.ellelor.lems.model.equipment.entity.EquipRegisterInfo;
import com.ellelor.lems.model.equipment.entity.TowerLiftInfo;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;
import com.ellelor.lems.model.personinfo.entity.RentCardEntity;
import com.ellelor.lems.presenter.equipment.EquipmentPresenterImpl;
import com.ellelor.lems.ui.activity.personinfo.PersonInfoDetailActivity;
import com.ellelor.lems.ui.adapter.equipment.PersonListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OperatePersonAddActivity extends BasePresenterActivity<IEquipmentContract.EquipmentPresenter, IEquipmentContract.EquipmentView> implements IEquipmentContract.EquipmentView, View.OnClickListener {
    private static final int RESULT_RECODE = 0;
    private RecyclerView mRecyclerView;
    private PersonListAdapter mAdapter;
    private TextView tvSave, tvCancel;
    private List<String> unbindPersons,newbindPersons,bindPersons;
    List<PersonInfoEntity> mPersonDatas = new ArrayList<>();
    private String mStatus = "";
    private String mDeviceId = "";
    private String mProjectId = "";
    /**
     * Number of bind requests sent by the current save that have not yet answered.
     */
    private int mPendingBinds = 0;
    /**
     * Set by any answer other than "0" and cleared only when the next save starts, so a later
     * successful answer alone does not close the screen.
     */
    private boolean mBindFailed = false;

    @Override
    protected IEquipmentContract.EquipmentPresenter createPresenter() {
        return new EquipmentPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_lems_add_operate_person);
        setTitle("编辑操作人员");
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_horizontal);
        tvCancel = (TextView) findViewById(R.id.tv_save);
        tvSave = (TextView) findViewById(R.id.tv_cancel);
        // onClick dispatches on view id, so the tv_save view always saves and the tv_cancel view
        // always closes, whichever field holds each.
        tvCancel.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        GridLayoutManager mManager = new GridLayoutManager(OperatePersonAddActivity.this, 6);
        mRecyclerView.setLayoutManager(mManager);
        mAdapter = new PersonListAdapter(OperatePersonAddActivity.this, mPersonDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(false);
        // Item taps open the person detail screen for that entry's project person id; delete taps
        // remove the entry at that index from the grid only, and nothing is sent until save.
        mAdapter.setOnItemClickListener(new PersonListAdapter.OnClickListenerI() {
            @Override
            public void setItemClick(View view, int i) {
                Intent intent = new Intent(OperatePersonAddActivity.this, PersonInfoDetailActivity.class);
                intent.putExtra("pstate", "8003");
                intent.putExtra("pid", mPersonDatas.get(i).getProjectPersonId());
                startActivity(intent);
            }

            @Override
            public void setDeleteClick(int i) {
                deletePerson(i);
            }
        });
        // The intent must carry extras. The device info request is answered through
        // setGetEquipmentInfoSuccess, which fills both the grid and the snapshot.
        mDeviceId = getIntent().getExtras().getString("deviceId");
        mStatus = getIntent().getExtras().getString("mStatus");
        mProjectId = getIntent().getExtras().getString("projectId");
        requestEquIfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                setBindPersons(mPersonDatas);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void setListener() {

    }

    private void requestEquIfo() {
        getPresenter().getEquipmentInfo(mDeviceId);
    }

    private void refreshView(EquInfoRequestBean bean) {
        // Rebuilds the grid from the server list, skipping null entries and copying personId into
        // id and facephoto into img for the adapter.
        mPersonDatas.clear();
        for (PersonInfoEntity entity : bean.getBindPersonList()) {
            if (entity != null) {
                entity.setId(entity.getPersonId());
                entity.setImg(entity.getFacephoto());
                entity.setUserName(entity.getUserName());
                mPersonDatas.add(entity);
            }
        }
        // The snapshot is taken before initIvDelete appends the placeholder, so it holds only ids
        // bound on the server; setBindPersons diffs against it.
        bindPersons=new ArrayList<>();
        for(int i=0;i<mPersonDatas.size();i++){
            mPersonDatas.get(i).setDeleteStatus("0");
            bindPersons.add(mPersonDatas.get(i).getPersonId());

        }

        initIvDelete();

        mAdapter.notifyDataSetChanged();
    }


    //转场到所有人员列表页面
    public void addPerson() {
        // Sends the current list, placeholder included, to the person picker; the answer returns
        // to onActivityResult under RESULT_RECODE.
        Intent intent = new Intent(OperatePersonAddActivity.this, ChangePersonListActivity.class);
        intent.putExtra("id", mProjectId);
        intent.putExtra("title","moreCheckSettingAdd");
        intent.putExtra("personDatas", (Serializable) mPersonDatas);
        intent.putExtra("type", "info");
        intent.putExtra("patrol", "equipment_operate_user");
        startActivityForResult(intent, RESULT_RECODE);
    }

    /**
     * Marks every entry with delete status "1" and appends one placeholder entry drawn as the add
     * button. Each call appends another placeholder, so both callers clear the list first.
     */
    private void initIvDelete() {
        for (int i = 0; i < mPersonDatas.size(); i++) {
            mPersonDatas.get(i).setDeleteStatus("1");
        }
        PersonInfoEntity entity= new PersonInfoEntity();
        entity.setEmpName("");
        entity.setDeleteStatus("1");
        mPersonDatas.add(entity);//此条数据为绘制“添加”按钮
        mAdapter.notifyDataSetChanged();
    }

    private void deletePerson(int i) {
        mPersonDatas.remove(i);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker signals a choice with result code 1 rather than RESULT_OK; any other code
        // leaves the grid unchanged. The returned list replaces the grid and a placeholder is
        // appended again.
        if (resultCode == 1 && requestCode == RESULT_RECODE) {
            List<PersonInfoEntity> list = (List<PersonInfoEntity>) data.getSerializableExtra("personDatas");
            mPersonDatas.clear();
            mPersonDatas.addAll(list);
            initIvDelete();
        }
    }

    /**
     * This diffs the edited list against the server snapshot. For example, bound [A, B] and a list
     * of [B, C, placeholder] sends add [C] and del [A]. Empty ids, such as the placeholder, are
     * skipped. bindPersons comes from refreshView; until the device info has loaded, save does
     * nothing. If nothing changed, no request is sent and the screen stays open.
     */
    private void setBindPersons(List<PersonInfoEntity> list) {
        if (bindPersons == null) {
            return;
        }
        // Counter and failure flag restart for this save; each bindPerson call below adds one to
        // the counter.
        mPendingBinds = 0;
        mBindFailed = false;
        List<String> totalPersons=new ArrayList<>();
        for(int i=0;i<list.size();i++){
            totalPersons.add(list.get(i).getPersonId());
        }
        newbindPersons=new ArrayList<>();
        for(int i=0;i<totalPersons.size();i++){
            if(StringUtils.isEmpty(totalPersons.get(i))) {
                continue;
            }
            if(!bindPersons.contains(totalPersons.get(i))){
                newbindPersons.add(totalPersons.get(i));
            }
        }
        if(newbindPersons.size()>0){
            bindPerson(newbindPersons,"add");
        }

        unbindPersons = new ArrayList<>();
        for (int i=0;i<bindPersons.size();i++){
            if(StringUtils.isEmpty(bindPersons.get(i))) {
                continue;
            }
            if(!totalPersons.contains(bindPersons.get(i))){
                unbindPersons.add(bindPersons.get(i));
            }

        }
        if(unbindPersons.size()>0){
            bindPerson(unbindPersons,"del");
        }
    }

    /*
    绑定或解绑人员
    */
    private void bindPerson(List<String> persons,String flag) {
        // toArray fills the pre-sized array. The counter is raised before the presenter call so
        // this request is already counted whenever its answer arrives.
        String[] personIds = new String[persons.size()];
        EquInfoRequestBean bean = new EquInfoRequestBean();
        bean.setId(mDeviceId);
        bean.setFlag(flag);
        bean.setPersons(persons.toArray(personIds));
        mPendingBinds++;
        getPresenter().bindOrUnbindEquipmentOperatePersons(bean);
    }


    @Override
    public void setGetEquipmentInfoSuccess(EquInfoRequestBean bean) {
        // A null reply is ignored and leaves the grid as it was.
        if (bean != null) {
            refreshView(bean);
        }
    }

    @Override
    public void setPostEquipmentDocumentOperateIfo(String result) {

    }

    @Override
    public void setBindOrUnbindEquipmentOperatePersonsSuccess(String result) {
        // Only "0" counts as saved. When both an add and a del are sent, the screen closes once
        // every sent request has answered "0".
        mPendingBinds--;
        if(!result.equals("0")){
            mBindFailed = true;
            AppContext.showToast("保存失败");
        }
        // With an add and a del sent, the counter starts at 2: a first "0" leaves 1 and the screen
        // open, a second "0" reaches 0 and closes it; if either answered otherwise, the flag keeps
        // the screen open even at 0.
        if(mPendingBinds <= 0 && !mBindFailed){
            AppContext.showToast("保存成功");
            finish();
        }
    }

    /**
     * The remaining callbacks belong to the shared equipment view contract and do nothing on this
     * screen.
     */
    @Override
    public void setEquipmentDocumentPicSuccess(String result) {

    }

    @Override
    public void setbindOrUnbindEquipmentProjectCode(String result) {

    }

    @Override
    public void setGetEquipmentPageSuccess(DeviceBean deviceBean) {

    }

    @Override
    public void setDeleteEquipmentSectionSuccess(String result) {

    }

    @Override
    public void setAddEquipmentSectionSuccess(String result) {

    }

    @Override
    public void setEditEquipmentInfoSuccess(String result) {

    }

    @Override
    public void setDelEquipmentInfoSuccess(String result) {

    }

    @Override
    public void setEquipmentTroubleSuccess(String result) {

    }

    @Override
    public void setEquipmentTypeList(List<EquTypeBean> devList) {

    }

    @Override
    public void setEquipmentRegisterInfo(EquipRegisterInfo info) {

    }

    @Override
    public void setEquipmentDocumentOperateList(List<AttachEntity> result) {

    }

    @Override
    public void setEquipmentDocumentList(List<RentCardEntity> result) {

    }

    @Override
    public void setEquipemntOpeartePersons(List<PersonInfoEntity> result) {

    }

    @Override
    public void setEquipmentSectionList(List<TowerLiftInfo> result) {

    }

    @Override
    public void setEquipmnetProjects(List<ProjectPeroidInfo> result) {

    }
}
