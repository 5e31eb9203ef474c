/*
 * Lets the user pick one project to link and returns it to the caller. On creation it starts
 * loading and asks the presenter for the project list; the reply is turned into selectable entries
 * for the list view. Taps keep at most one entry selected, tracked in selectEntity, and the add
 * button asks for confirmation before finishing with the chosen project's id and name as the
 * result.
 */
package com.ellelor.lems.ui.activity.equipment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.view.UninterceptableListView;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.SelectDialogEntity;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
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
import com.ellelor.lems.ui.adapter.personinfo.SelectTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 关联项目
 */
public class SelectProjectActivity extends BasePresenterActivity<IEquipmentContract.EquipmentPresenter, IEquipmentContract.EquipmentView> implements IEquipmentContract.EquipmentView, View.OnClickListener {

    private UninterceptableListView projectListView;
    private SelectTypeAdapter selectTypeAdapter;
    /**
     * The entry currently selected, or null when none is; the confirm path reads it.
     */
    private SelectDialogEntity selectEntity;
    private List<SelectDialogEntity> mSelectProjects = new ArrayList<>();
    /**
     * Static, so the last loaded list is shared by every instance of this class and any subclass
     * and outlives the screen; each load clears and refills it.
     */
    protected static List<ProjectPeroidInfo> mProjectPeroids = new ArrayList<>();
    private LinearLayout addbtn;

    @Override
    protected IEquipmentContract.EquipmentPresenter createPresenter() {
        return new EquipmentPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_lems_equipment_select_project);
        setTitle("选择项目");

        projectListView = (UninterceptableListView) findViewById(R.id.project_list_view);
        selectTypeAdapter = new SelectTypeAdapter(this);
        addbtn = (LinearLayout) findViewById(R.id.ll_addbtn);
        addbtn.setOnClickListener(this);
        projectListView.setAdapter(selectTypeAdapter);
        requestProjectPeriod();
        projectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single-choice toggle indexed by position into mSelectProjects: tapping the
                // selected entry clears the choice, tapping another clears every selection first.
                // With A selected, tapping B leaves only B selected and selectEntity set to B;
                // tapping B again leaves none selected and selectEntity null.
                if (mSelectProjects.get(position).ismIsSelect()) {
                    mSelectProjects.get(position).setmIsSelect(false);
                    selectEntity = null;
                } else {
                    for (SelectDialogEntity en : mSelectProjects) {
                        if (en.ismIsSelect()) {
                            en.setmIsSelect(false);
                        }
                    }
                    selectEntity = mSelectProjects.get(position);
                    mSelectProjects.get(position).setmIsSelect(true);
                }
                selectTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    public void requestProjectPeriod() {
        // initLoading is called before the request; the answer comes back through
        // setEquipmnetProjects.
        initLoading("");
        getPresenter().getEquipmnetProjects();
    }

    @Override
    protected boolean hasLoading() {

        return true;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View view) {
        // Only the add button registers this listener, so any click here is a confirm attempt;
        // without a selection it only shows a prompt.
        if (selectEntity == null) {
            AppContext.showToast("请选择要关联的项目");
        } else {
            showDialog();
        }
    }

    private void showDialog() {
        // The positive button reads selectEntity when pressed and finishes with RESULT_OK and
        // extras "id" and "name" for the caller's onActivityResult; the negative listener does
        // nothing.
        new NoMsgDialog(this, "确定是否关联此项目？", "", "确定", "取消", new OnMyPositiveListener() {
            @Override
            public void onClick() {
                //提交数据
                Intent intent = new Intent();
                Bundle authorPro = new Bundle();//绑定项目Id
                authorPro.putString("id", selectEntity.getmSelectId());
                authorPro.putString("name", selectEntity.getmSelectName());
                intent.putExtras(authorPro);
                setResult(RESULT_OK, intent);
                finish();
            }
        }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
            }
        }).show();
    }

    @Override
    public void setEquipmnetProjects(List<ProjectPeroidInfo> result) {
        // A null result leaves the current list and selection untouched. Otherwise each project
        // becomes one entry, with its periodName as the label and its id as the value, in server
        // order, and that list is what the adapter is given.
        if (result != null) {
            mSelectProjects.clear();
            mProjectPeroids.clear();
            mProjectPeroids.addAll(result);
            for (ProjectPeroidInfo projectName : mProjectPeroids) {
                SelectDialogEntity entity = new SelectDialogEntity();
                entity.setmSelectName(projectName.getPeriodName());
                entity.setmSelectId(projectName.getId());
                mSelectProjects.add(entity);
            }

            selectTypeAdapter.setData(mSelectProjects);
            selectTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The remaining callbacks belong to the shared equipment view contract and do nothing on this
     * screen.
     */
    @Override
    public void setEquipmentRegisterInfo(EquipRegisterInfo info) {

    }
    @Override
    public void setPostEquipmentDocumentOperateIfo(String result) {

    }

    @Override
    public void setEquipmentDocumentPicSuccess(String result) {

    }

    @Override
    public void setbindOrUnbindEquipmentProjectCode(String result) {

    }

    @Override
    public void setEquipmentDocumentOperateList(List<AttachEntity> result) {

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
    public void setGetEquipmentInfoSuccess(EquInfoRequestBean result) {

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
    public void setEquipmentDocumentList(List<RentCardEntity> result) {

    }

    @Override
    public void setBindOrUnbindEquipmentOperatePersonsSuccess(String result) {

    }

    @Override
    public void setEquipemntOpeartePersons(List<PersonInfoEntity> result) {

    }

    @Override
    public void setEquipmentSectionList(List<TowerLiftInfo> result) {

    }
}
