/*
 * Lists the projects a device has been used on and opens a detail screen for the one tapped.
 * initView reads deviceId and projectId from the arguments, attaches a UseRecordAdapter to the
 * RecyclerView and asks the presenter for the device's info by id alone. The reply lands in
 * setGetEquipmentInfoSuccess, which takes its record list and hands it to the adapter. The click
 * handler reads useRecordDatas by position, so it relies on that field holding the same list the
 * adapter shows.
 */
package com.ellelor.lems.ui.fragment.equipment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.ui.base.BasePresenterFragment;
import com.ellelor.lems.contract.equipment.IEquipmentContract;
import com.ellelor.lems.model.equipment.entity.AttachEntity;
import com.ellelor.lems.model.equipment.entity.DeviceBean;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;
import com.ellelor.lems.model.equipment.entity.EquTypeBean;
import com.ellelor.lems.model.equipment.entity.EquipRegisterInfo;
import com.ellelor.lems.model.equipment.entity.TowerLiftInfo;
import com.ellelor.lems.model.equipment.entity.UseRecordEntity;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;
import com.ellelor.lems.model.personinfo.entity.RentCardEntity;
import com.ellelor.lems.presenter.equipment.EquipmentPresenterImpl;
import com.ellelor.lems.ui.activity.equipment.EquimentUseRecordActivity;
import com.ellelor.lems.ui.adapter.equipment.UseRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class EquipmentProjectUseRecordFragment extends BasePresenterFragment<IEquipmentContract.EquipmentPresenter, IEquipmentContract.EquipmentView>
        implements IEquipmentContract.EquipmentView, View.OnClickListener {
    private RecyclerView useRecordView;
    private UseRecordAdapter useRecordAdapter;
    /**
     * Replaced rather than refilled when info arrives; it starts as an empty list so the adapter
     * has data to bind before the reply.
     */
    private List<UseRecordEntity> useRecordDatas = new ArrayList<>();
    private String mDeviceId;
    private String projectId;
    private boolean editType;
    private int documentType;

    @Override
    protected int getLayoutRes() {
        return R.layout.frg_lems_equipment_project_use_record;
    }

    @Override
    protected IEquipmentContract.EquipmentPresenter createPresenter() {
        return new EquipmentPresenterImpl();
    }

    @Override
    protected void initView(View view) {
        // Requires an arguments bundle; projectId is stored here, but the info request sends only
        // the device id.
        mDeviceId = getArguments().getString("deviceId");
        projectId = getArguments().getString("projectId");

        useRecordView = (RecyclerView) view.findViewById(R.id.rv_use_record);
        useRecordAdapter = new UseRecordAdapter(getActivity(), useRecordDatas);
        useRecordView.setAdapter(useRecordAdapter);
        useRecordView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        useRecordView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_unaccept_accept)));
        // position indexes useRecordDatas, which matches the adapter's rows because both are set
        // from the same list in setGetEquipmentInfoSuccess.
        useRecordAdapter.setOnItemClickListener(new UseRecordAdapter.OnItemClickListener() {
            @Override
            public void setOnClick(View view, int position) {
                Intent intent = new Intent();
                // The project id comes from the tapped record rather than from this fragment's own
                // projectId, and the device id travels under the key "id".
                intent.putExtra("projectId",useRecordDatas.get(position).getProjectId());
                intent.putExtra("id",mDeviceId);
                intent.setClass(getActivity(), EquimentUseRecordActivity.class);
                startActivity(intent);
            }
        });
        // Called last so the adapter and its click handler exist before any reply is applied.
        requestEquIfo();
    }

    /**
     * Single request keyed by the device id; the result comes back through
     * setGetEquipmentInfoSuccess.
     */
    private void requestEquIfo() {
        getPresenter().getEquipmentInfo(mDeviceId);
    }

    @Override
    public void setGetEquipmentInfoSuccess(EquInfoRequestBean equInfoRequestBean) {
        // A null reply keeps whatever list is currently on screen.
        if (equInfoRequestBean != null) {
            // The field is reassigned before the adapter gets the list, so click positions and
            // displayed rows refer to one list.
            useRecordDatas=equInfoRequestBean.getRecordList();
            useRecordAdapter.setmDatas(useRecordDatas);
        }
    }

    /**
     * Left empty, like the view callbacks below it; only the device-info reply is used here.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void setEquipmentRegisterInfo(EquipRegisterInfo equipRegisterInfo) {

    }

    @Override
    public void setEquipmentDocumentList(List<RentCardEntity> rentCardEntities) {

    }

    @Override
    public void setEquipmentDocumentOperateList(List<AttachEntity> attachEntities) {

    }

    @Override
    public void setPostEquipmentDocumentOperateIfo(String s) {

    }

    @Override
    public void setEquipmentTypeList(List<EquTypeBean> equTypeBeanList) {

    }

    @Override
    public void setEquipmentSectionList(List<TowerLiftInfo> towerLiftInfos) {

    }

    @Override
    public void setEquipmnetProjects(List<ProjectPeroidInfo> projectPeroidInfos) {

    }

    @Override
    public void setDelEquipmentInfoSuccess(String s) {

    }

    @Override
    public void setEditEquipmentInfoSuccess(String s) {

    }

    @Override
    public void setEquipmentDocumentPicSuccess(String s) {

    }

    @Override
    public void setbindOrUnbindEquipmentProjectCode(String s) {

    }

    @Override
    public void setAddEquipmentSectionSuccess(String s) {

    }

    @Override
    public void setDeleteEquipmentSectionSuccess(String s) {

    }

    @Override
    public void setEquipmentTroubleSuccess(String s) {

    }

    @Override
    public void setBindOrUnbindEquipmentOperatePersonsSuccess(String s) {

    }

    @Override
    public void setEquipemntOpeartePersons(List<PersonInfoEntity> personInfoList) {

    }

    @Override
    public void setGetEquipmentPageSuccess(DeviceBean deviceBean) {

    }
}
