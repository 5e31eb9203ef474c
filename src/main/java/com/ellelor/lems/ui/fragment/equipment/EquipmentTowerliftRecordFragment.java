/*
 * Shows a tower crane or lift's installation history: a summary header plus a list of installation
 * sections and wall attachments. initView reads documentType, deviceId and projectId from the
 * arguments, sets up a reversed, non-scrolling list over towerLiftInfos, resets both counters and
 * requests the section list for the device and project. setEquipmentSectionList sorts each
 * returned item by its add type: type "2" fills the header, while types "0" and "1" are numbered
 * with their own counters and appended to the list. Tapping a row flips its expanded flag and
 * redraws only that row.
 */
package com.ellelor.lems.ui.fragment.equipment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.TLog;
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
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;
import com.ellelor.lems.model.personinfo.entity.RentCardEntity;
import com.ellelor.lems.presenter.equipment.EquipmentPresenterImpl;
import com.ellelor.lems.ui.adapter.equipment.TowerLiftDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备塔机/升降机安装明细记录
 */
public class EquipmentTowerliftRecordFragment extends BasePresenterFragment<IEquipmentContract.EquipmentPresenter, IEquipmentContract.EquipmentView> implements IEquipmentContract.EquipmentView {
    private RecyclerView mRecyclerView;
    private TextView tvStandardNum;
    private TextView tvInstallHeight;
    private TextView tvUser;
    private TextView tvInstallTime;
    private TowerLiftDetailAdapter mAdapter;
    /**
     * The adapter's backing list; it is cleared only in initView, so each reply appends to what an
     * earlier reply added.
     */
    private List<TowerLiftInfo> towerLiftInfos = new ArrayList<>();
    private String mDeviceId;
    private String projectId;
    private String documentType;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    private LinearLayout llTower;
    private TextView tvUser2;
    private TextView tvNodeCell;
    private TextView tvNodeTime;
    private TextView tvNodeHeight;
    private TextView tvSubmit;
    /**
     * Each counter gives 1-based numbers in arrival order. They are reset when the view is
     * created, so numbering keeps rising across replies until then.
     */
    private int totalNodeIndex = 0;//安装节的总数
    private int totalWallIndex = 0;//附墙的总数

    @Override
    protected int getLayoutRes() {
        return R.layout.frg_lems_equipment_towerlift_record;
    }

    @Override
    protected IEquipmentContract.EquipmentPresenter createPresenter() {
        return new EquipmentPresenterImpl();
    }

    @Override
    protected void initView(View view) {
        // Arguments are read with get and a cast, so a non-String value under these keys throws
        // ClassCastException, and a missing bundle throws NullPointerException.
        documentType = (String) getArguments().get("documentType");
        mDeviceId = (String) getArguments().get("deviceId");
        projectId = (String) getArguments().get("projectId");
        tvStandardNum = (TextView) view.findViewById(R.id.tvStandardNum);
        tvInstallHeight = (TextView) view.findViewById(R.id.tvInstallHeight);
        tvInstallTime = (TextView) view.findViewById(R.id.tvInstallTime);
        tvUser = (TextView) view.findViewById(R.id.tvUser);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        llTower = (LinearLayout) view.findViewById(R.id.llTower);
        mRlNoData = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) view.findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无相关数据");
        LinearLayoutManager manager=new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false){
            //禁止RecyclerView滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setStackFromEnd(true);//列表再底部开始展示，反转后由上面开始展示
        mRecyclerView.setLayoutManager(manager);
        manager.setReverseLayout(true);//列表翻转
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.whitesmoke)));
        towerLiftInfos.clear();
        totalNodeIndex = 0;
        totalWallIndex = 0;
        // The adapter holds the same list object that setEquipmentSectionList appends to; setDatas
        // there passes that object back again.
        mAdapter = new TowerLiftDetailAdapter(getActivity(), towerLiftInfos, 1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickListener(clickTowerAndLiftListener());
        //请求数据接口
        getPresenter().getEquipmentSectionList(mDeviceId, projectId);

    }

    /**
     * Only row toggling does anything here; the add, minus, date and first-delete callbacks are
     * left empty.
     */
    private TowerLiftDetailAdapter.OnClickListener clickTowerAndLiftListener() {
        return new TowerLiftDetailAdapter.OnClickListener() {
            @Override
            public void onAddClick(int id) {

            }

            @Override
            public void onMinusClick(int id) {

            }

            @Override
            public void onSelectDateClick(int id, TextView mTextView) {

            }

            @Override
            public void onFirstDeleteClick(int id) {

            }

            @Override
            public void onToggleItemClick(int id) {
                // id is used as a position into towerLiftInfos, so it must lie within the list or
                // get throws.
                TowerLiftInfo wallBean = towerLiftInfos.get(id);
                if (wallBean.isExtend()) {
                    wallBean.setExtend(false);
                } else {
                    wallBean.setExtend(true);
                }
                // Only this row is rebound, so other rows keep their expanded state.
                mAdapter.notifyItemChanged(id);
            }
        };
    }


    @Override
    public void setEquipmentSectionList(List<TowerLiftInfo> towerLiftInfos) {
        // Logs the whole reply as JSON before any filtering.
        TLog.log("sectionList -->" + new Gson().toJson(towerLiftInfos));

        // A null or empty reply hides the header block and shows the no-data panel; earlier list
        // entries stay in the adapter.
        if (towerLiftInfos != null && towerLiftInfos.size() > 0) {
            llTower.setVisibility(View.VISIBLE);
            mRlNoData.setVisibility(View.GONE);
            // The parameter shadows the field, so plain towerLiftInfos here is the reply and
            // this.towerLiftInfos is the displayed list. Example: types 2, 0, 1, 0 give a header
            // from the first item, section numbers 1 and 2, wall number 1, and three list entries
            // in that order.
            for (int i = 0; i < towerLiftInfos.size(); i++) {
                TowerLiftInfo bean = new TowerLiftInfo();
                // getAddType must be non-null or equals throws; items whose type is not 2, 0 or 1
                // are skipped.
                if (towerLiftInfos.get(i).getAddType().equals("2")) {//塔机/升降机
                    // If several type 2 items arrive, the header keeps the values of the last one.
                    TowerLiftInfo Info = towerLiftInfos.get(i);

                    // The int cast shows a whole number, so a fractional value such as 12.7 would
                    // print as 12.
                    tvStandardNum.setText((int) Info.getStandardSectionNumber()+"");
                    tvInstallHeight.setText(Info.getTotalHeight() + "");
                    if(Info.getAddTime() != null){
                        // Keeps the first ten characters, e.g. the yyyy-MM-dd part of a yyyy-MM-dd
                        // HH:mm:ss string; a shorter string throws
                        // StringIndexOutOfBoundsException.
                        tvInstallTime.setText(Info.getAddTime().substring(0,10));
                    }
                    tvUser.setText(Info.getAddUserName());


                } else if (towerLiftInfos.get(i).getAddType().equals("0")) {//安装节
                    TowerLiftInfo nodeInfo = towerLiftInfos.get(i);
                    // Increments before setting, so the first section gets 1; the reply's own
                    // object is numbered and stored, not a copy.
                    totalNodeIndex++;
                    nodeInfo.setTotalNodeIndex(totalNodeIndex);
                    this.towerLiftInfos.add(nodeInfo);
                } else if (towerLiftInfos.get(i).getAddType().equals("1")) {//附墙
                    TowerLiftInfo wallInfo = towerLiftInfos.get(i);
                    // Wall attachments are counted separately, so a wall and a section can both be
                    // number 1.
                    totalWallIndex++;
                    wallInfo.setTotalWallIndex(totalWallIndex);
                    this.towerLiftInfos.add(wallInfo);
                }
            }
            // Passes the accumulated field list, not only this reply's items.
            mAdapter.setDatas(this.towerLiftInfos);

        } else {
            llTower.setVisibility(View.GONE);
            mRlNoData.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Left empty, like the callbacks below: only the section-list reply is used by this fragment.
     */
    @Override
    public void setbindOrUnbindEquipmentProjectCode(String s) {

    }

    @Override
    public void setEquipmentDocumentOperateList(List<AttachEntity> attachEntities) {

    }

    @Override
    public void setPostEquipmentDocumentOperateIfo(String s) {

    }

    @Override
    public void setEquipmentDocumentPicSuccess(String s) {

    }

    @Override
    public void setEquipemntOpeartePersons(List<PersonInfoEntity> personInfoList) {

    }

    @Override
    public void setDelEquipmentInfoSuccess(String s) {

    }

    @Override
    public void setEditEquipmentInfoSuccess(String s) {

    }

    @Override
    public void setGetEquipmentInfoSuccess(EquInfoRequestBean equInfoRequestBean) {

    }

    @Override
    public void setEquipmnetProjects(List<ProjectPeroidInfo> projectPeroidInfos) {

    }

    @Override
    public void setEquipmentRegisterInfo(EquipRegisterInfo equipRegisterInfo) {

    }

    @Override
    public void setEquipmentDocumentList(List<RentCardEntity> rentCardEntities) {

    }

    @Override
    public void setEquipmentTypeList(List<EquTypeBean> equTypeBeanList) {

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
    public void setGetEquipmentPageSuccess(DeviceBean deviceBean) {

    }
}
