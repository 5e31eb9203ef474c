/*
 * Shows a device's operation documents as a list, with editing switched off. initView reads
 * deviceId and projectId from the arguments and connects a RecyclerView to a DocumentAdapter
 * backed by mDatas. It then sends one list request through the presenter. The reply arrives in
 * setEquipmentDocumentOperateList, which refills mDatas and switches between the list and the
 * no-data panel. Tapping a photo in a row collects that row's attachment paths and opens them in
 * PictureZoomActivity, while documentType and editType, fixed in initView, decide the adapter mode
 * and whether the add-button bar shows.
 */
package com.ellelor.lems.ui.fragment.equipment;

import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.base.BasePresenterFragment;
import com.ellelor.lems.contract.equipment.IEquipmentContract;
import com.ellelor.lems.model.equipment.entity.Attach;
import com.ellelor.lems.model.equipment.entity.AttachEntity;
import com.ellelor.lems.model.equipment.entity.DeviceBean;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;
import com.ellelor.lems.model.equipment.entity.EquTypeBean;
import com.ellelor.lems.model.equipment.entity.EquipRegisterInfo;
import com.ellelor.lems.model.equipment.entity.RequestEquipmentInfo;
import com.ellelor.lems.model.equipment.entity.TowerLiftInfo;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;
import com.ellelor.lems.model.personinfo.entity.RentCardEntity;
import com.ellelor.lems.presenter.equipment.EquipmentPresenterImpl;
import com.ellelor.lems.ui.adapter.equipment.DocumentAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备操作资料
 */
public class EquipmentDocumentOperateFragment extends BasePresenterFragment<IEquipmentContract.EquipmentPresenter, IEquipmentContract.EquipmentView> implements IEquipmentContract.EquipmentView, View.OnClickListener {

    private LinearLayout ll_addbtn;
    private RecyclerView mRecyclerView;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    private RelativeLayout mParent;
    private LinearLayout llPopup;
    private TimePickerView pvCustomTime;// 自定义时间控件

    private DocumentAdapter mAdapter;
    /**
     * Device and project ids copied from the fragment arguments; both are put into the list
     * request built in initDocInfo.
     */
    private String mDeviceId;
    private String projectId;
    /**
     * Sent with the request as the string "3" and checked again when the reply arrives; it is
     * assigned only in initView.
     */
    private int documentType;
    /**
     * When false, the add-button bar stays hidden and the adapter is given mode 2 when data
     * arrives; it is assigned only in initView.
     */
    private boolean editType;
    /**
     * The same list object is handed to mAdapter, so it is refilled in place rather than replaced,
     * keeping the adapter and this field in step.
     */
    List<AttachEntity> mDatas = new ArrayList<>();
    private PopupWindow mPopupWindow;
    private File photoFile;
    private Bitmap mTempBitMap;
    private static final int PHOTO_REQUEST_CAREMA = 17;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 18;// 从相册中选择
    private CommonMethond mMethod;
    private static final int REQUEST_CODE_CAMERA_WHOLE = 1001;
    private static final int REQUEST_CODE_WHOLE = 1002;


    private static final int RESULT_RECODE = 0;
    private Button btnPhoto;
    private Button btnCamera;
    private Button btnCancel;
    private int cSelectPosition;
    private TextView tvSave;
    private View parentView;

    @Override
    protected int getLayoutRes() {
        return R.layout.frg_lems_document_operate;
    }

    @Override
    protected IEquipmentContract.EquipmentPresenter createPresenter() {
        return new EquipmentPresenterImpl();
    }

    @Override
    protected void initView(View view) {
        // These must be set before initDocInfo runs at the end of this method, because the request
        // carries documentType.
        documentType = 3;
        editType = false;
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_horizontal);
        tvSave = (TextView) view.findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        ll_addbtn = (LinearLayout) view.findViewById(R.id.ll_addbtn);
        mRlNoData = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) view.findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无相关数据");
        mMethod = CommonMethond.getInstance();
        // Requires an arguments bundle; a missing key only leaves a null id, which is then sent in
        // the request.
        mDeviceId = getArguments().getString("deviceId");
        projectId = getArguments().getString("projectId");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.bg_unaccept_accept)));
        // The adapter starts in mode 1 and is switched by setDatas when the reply arrives.
        mAdapter = new DocumentAdapter(getActivity(), mDatas, 1);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(false);
        mAdapter.setOnClickListener(new DocumentAdapter.OnClickListener() {
            @Override
            public void onAddPhotoClick(int position, int deletePosition, int id) {
                // position picks the document row; its file list may be null, which the loop below
                // treats as an empty list.
                List<Attach> photoVideoList = mAdapter.getMdatas().get(position).getFileList();
                List<String> mListPic = new ArrayList<>();
                for (Attach pictureBean : photoVideoList != null ? photoVideoList : new ArrayList<Attach>()) {
                    mListPic.add(pictureBean.getAttach());
                }
                // With no attachment paths nothing opens; otherwise all of the row's paths go to
                // the zoom screen with deletePosition passed on unchanged.
                if (photoVideoList == null || mListPic.size() <= 0) {

                } else {
                    PictureZoomActivity.actionStartFile(getActivity(), mListPic, deletePosition);
                }
            }

            @Override
            public void onSelectDateClick(int id) {
            }
        });
        // With editType set to false above, this hides the bar before any data has arrived.
        if (editType) {
            ll_addbtn.setVisibility(View.VISIBLE);
        } else {
            ll_addbtn.setVisibility(View.GONE);
        }
        // Runs last so the adapter and the no-data views exist before the reply can update them.
        initDocInfo();
    }

    /**
     * Builds the request from the stored ids and type and hands it to the presenter; the result
     * comes back through setEquipmentDocumentOperateList.
     */
    private void initDocInfo() {
        RequestEquipmentInfo requestEquipmentInfo = new RequestEquipmentInfo();
        requestEquipmentInfo.setId(mDeviceId);
        requestEquipmentInfo.setProjectId(projectId);
        requestEquipmentInfo.setDocumentType(documentType + "");
        getPresenter().getEquipmentDocumentOperateList(requestEquipmentInfo);
    }

    @Override
    public void setEquipmentDocumentOperateList(List<AttachEntity> attachEntities) {
        // A null or empty reply shows the no-data panel but leaves mDatas, the adapter and the add
        // bar as they were.
        if (attachEntities != null && attachEntities.size() > 0) {
            // Clear then addAll keeps the list object the adapter already holds, so no new list
            // has to be passed around.
            mDatas.clear();
            mDatas.addAll(attachEntities);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRlNoData.setVisibility(View.GONE);
            // Mode 1 when editing, 2 otherwise; with the values set in initView this passes 2.
            if (editType) {
                mAdapter.setDatas(mDatas, 1);
            } else {
                mAdapter.setDatas(mDatas, 2);
            }
            if (mDatas.size() > 0) {
                // Trace with documentType 3 and editType false: the else branch runs and the add
                // bar is hidden; any other documentType would show the bar whenever rows exist.
                if (documentType != 3) {
                    ll_addbtn.setVisibility(View.VISIBLE);
                } else {
                    if (editType) {
                        ll_addbtn.setVisibility(View.VISIBLE);
                    } else {
                        ll_addbtn.setVisibility(View.GONE);
                    }
                }
            } else {
                ll_addbtn.setVisibility(View.GONE);
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mRlNoData.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Left empty, like the other view callbacks below: this fragment only requests the
     * operation-document list, so only that reply is acted on.
     */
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
    public void setPostEquipmentDocumentOperateIfo(String s) {

    }

    @Override
    public void setEquipmentSectionList(List<TowerLiftInfo> towerLiftInfos) {

    }

    @Override
    public void setGetEquipmentInfoSuccess(EquInfoRequestBean equInfoRequestBean) {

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

    @Override
    public void onClick(View v) {
    }
}
