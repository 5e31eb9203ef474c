/*
 * Adds a new large device or edits an existing one, depending on the "type" extra. On load the
 * presenter fetches the device type list. In edit mode, arrival of that list triggers a fetch of
 * the device record, which fills the fields, certificate cards and bound operators. Picking a type
 * toggles the type-specific rows and reloads that type's certificate cards. Card photos and
 * validity dates come back through uploads and a date handler that write into a remembered card
 * position. Submitting validates the form, sends one request bean, and on status "0" broadcasts an
 * index and closes.
 */
package com.ellelor.lems.ui.activity.equipment;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.lems.contract.equipment.IEquipmentContract;
import com.ellelor.lems.model.equipment.entity.Attach;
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
import com.ellelor.lems.ui.adapter.personinfo.RentCardAdapter;
import com.ellelor.ssms.helper.common.CommonDialogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**机械信息--新增-修改大型设备页面
 */
public class EquipmentEditActivity extends BasePresenterActivity<IEquipmentContract.EquipmentPresenter, IEquipmentContract.EquipmentView> implements IEquipmentContract.EquipmentView, View.OnClickListener  {
    private TextView mTvType, mTvOperatePersons;
    private EditText mEtNumber, mEtName, mEtDetory, mEtRemark;
    private LinearLayout mLlCqdate, mLlType, mLlEquDate;
    private RelativeLayout mRlBack, rlOperate;
    private RecyclerView mRecyclerView;
    private RecyclerView mMeansView;
    private PersonListAdapter mAdapter;
    private RentCardAdapter meansAdapter;
    private TextView mTvLeft, mTvRight;
    private ImageView mIvCqdate, mIvType;
    /**
     * mSelectType holds the chosen device type. Its name decides which type-specific rows are
     * shown and checked, and its id is sent as the device type id. It stays null until a type is
     * picked or loaded, and mustEntering rejects that.
     */
    private SelectEntity mSelectStatus,  mSelectType;
    private String mUserId, mProjectId, mDeviceId;
    /**
     * Read from the "type" extra. "edit" locks the type row and leads to loading the saved device.
     * Any other value sets the page up for adding, and only "add" leaves the id out of the
     * submitted bean.
     */
    private String mType;
    private List<PersonInfoEntity> mBindPersons;
    List<PersonInfoEntity> mPersonDatas = new ArrayList<>();
    private CommonMethond mMethod;
    /**
     * Decides what the header buttons and the date picker do. "cqdate" and "equdate" route a
     * picked date to the property or production date, and reFreshView sets "submit". "modify"
     * makes the right button unlock the form instead of submitting. It starts empty, so the right
     * button submits.
     */
    private String mMode = "";
    /**
     * Type list from the presenter. setEquipmentTypeList appends to it, and the type dialog shows
     * its retry line while it is empty.
     */
    private List<EquTypeBean> mEquTypes = new ArrayList<>();
    private List<SelectEntity> mEquStatuss;
    private SingleDialog mSingleDialog,mSingleDialogBelong;
    /**
     * Tells getInitSelecList which source to build from: "type" for mEquTypes, "status" for
     * mEquStatuss. Any other value yields an empty list.
     */
    private String mSelect = "";
    private CommonMethond commonMethond;
    /**
     * Certificate cards. This same list object is handed to meansAdapter, so it is only cleared
     * and refilled in place. Adapter positions index straight into it.
     */
    private List<RentCardEntity> mDatas=new ArrayList<>();
    //型号
    private EditText mTypeNo;
    //出厂日期
    private TextView equDate;
    //制造单位
    private EditText madeUnit;
    //产权编号
    private EditText cqNumber;
    //产权单位
    private EditText cqUnitName;
    private TextView cqDate;
    private TextView mTvCqdate;
    private LinearLayout mLlcqDate;
    //设备归属
    private SelectEntity mSelectBelong=new SelectEntity();

    private TextView tvEquipmentBelongType;

    private LinearLayout llEquipmentHeight, llEquipmentCapacity, llEquipmentScope,llEquipmentBelongType;
    private EditText etEquipmentHeight, etEquipmentCapacity, etEquipmentScope, etEquipmentBelong;
    private EditText etEquipmentBaseHeight,etEquipmentStandrdHeight;
    //图片
    private RelativeLayout mParent;
    private LinearLayout llPopup;
    private View parentView;
    private PopupWindow mPopupWindow;
    private Button btnCamera;// 照相按钮
    private Button btnPhoto;// 本地图片
    private Button btnCancel;// 取消
    private static final int RESULT_RECODE = 0;
    /**
     * Request codes for the camera and the gallery. onActivityResult tells the two results apart
     * by them.
     */
    private static final int PHOTO_REQUEST_CAREMA = 17;
    private static final int PHOTO_REQUEST_GALLERY = 18;
    /**
     * Target file for the camera shot. It is set in camera() before the capture starts and read
     * again in onActivityResult.
     */
    private File photoFile;
    private String startTime="";
    private static final int REQUEST_CODE_CAMERA_WHOLE = 1001;
    private static final int REQUEST_CODE_WHOLE = 1002;
    /**
     * Card position whose add-photo button opened the popup. The uploaded image URL is appended to
     * that card.
     */
    private int cSelectPosition;
    /**
     * Card position whose validity date is being picked. handler reads it when the chosen date
     * arrives.
     */
    private int choiceCurrentTimePosition;
    private String mSelectedTempDate;
    private Bitmap mTempBitMap;
    /**
     * Device origin id sent on submit. "0" is shown as own and any other value as rented. An empty
     * value blocks submission in mustEntering.
     */
    private String mDeviceFrom;

    // 接收证件有效期选择结果（what == 24）
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 24) {
                mSelectedTempDate = (String) msg.obj;
                if (mSelectedTempDate != null) {
                    // The date goes to the card remembered by onSelectEndTime, and only that row
                    // is redrawn. A null payload leaves the card unchanged.
                    mDatas.get(choiceCurrentTimePosition).setCertificateValidDate(mSelectedTempDate);
                    meansAdapter.notifyItemChanged(choiceCurrentTimePosition);
                }
            }
        }
    };

    @Override
    public void setView() {
        // The root view is kept because the popup is anchored to it and its window token is used
        // to hide the keyboard.
        parentView = getLayoutInflater().inflate(R.layout.act_lems_equipment_edit, null);
        setContentView(parentView);
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void setBack() {
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first, so the input method closes together with the page.
                closeKeyboard();
                finish();
            }
        });
    }


    @Override
    protected void initView() {
        commonMethond = CommonMethond.getInstance();
        // Registers handler with the shared dialog helper under this tag, so the validity-date
        // wheel picker can post its result back here.
        CommonDialogHelper.getInstance().setHandler(handler, "common_project_tag");
        mRlBack = findViewById(R.id.rl_back);
        Bundle bundle = this.getIntent().getExtras();
        // Precondition: the starting intent must carry extras, since a null bundle would throw
        // here.
        mType = bundle.getString("type");
        mTvRight = findViewById(R.id.tv_equipment_right);
        mTvLeft = findViewById(R.id.tv_equipment_left);
        mEtNumber = findViewById(R.id.et_equipment_number);
        mEtName = findViewById(R.id.et_equipment_name);
        mEtDetory = findViewById(R.id.et_destory_number);
        madeUnit = findViewById(R.id.et_made_unit);
        mTypeNo = findViewById(R.id.et_type_no);
        cqNumber = findViewById(R.id.et_cq_number);
        cqUnitName = findViewById(R.id.et_cq_unitname);
        mLlEquDate = findViewById(R.id.ll_equipment_date);
        equDate = findViewById(R.id.tv_equipment_date);
        mLlType = findViewById(R.id.ll_equipment_type);
        mTvType = findViewById(R.id.tv_equipment_type);
        mIvType = findViewById(R.id.iv_equipment_type);
        mLlCqdate = findViewById(R.id.ll_cq_date);
        mTvCqdate = findViewById(R.id.tv_cq_date);
        mIvCqdate = findViewById(R.id.iv_cq_date);
        mTvOperatePersons = findViewById(R.id.tv_operate_persons);
        mRecyclerView = findViewById(R.id.recyclerview_horizontal);
        mMeansView = findViewById(R.id.rv_card_content);
        rlOperate = findViewById(R.id.rl_operate);
        // The project period id is stored per user, under the user id followed by
        // "projectPeriodId".
        mUserId = SharedPreferencesManager.getString("user_id");
        mProjectId = SharedPreferencesManager.getString(mUserId + "projectPeriodId");
        mMethod = CommonMethond.getInstance();
        // Status choices used by the "status" branch of getInitSelecList.
        mEquStatuss = mMethod.initDeviceStatus("equip");
        mTvRight.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
        mLlType.setOnClickListener(this);
        mLlCqdate.setOnClickListener(this);
        mLlEquDate.setOnClickListener(this);
        llEquipmentBelongType = findViewById(R.id.ll_equipment_belong_type);
        llEquipmentCapacity = findViewById(R.id.llEquipmentCapacity);
        llEquipmentHeight = findViewById(R.id.llEquipmentHeight);
        llEquipmentScope = findViewById(R.id.llEquipmentScope);
        etEquipmentCapacity = findViewById(R.id.et_equipment_capacity);
        etEquipmentHeight = findViewById(R.id.et_equipment_height);
        etEquipmentBelong = findViewById(R.id.et_equipment_belong);
        etEquipmentScope = findViewById(R.id.et_equipment_scope);
        etEquipmentBaseHeight = findViewById(R.id.et_equipment_base_height);
        etEquipmentStandrdHeight = findViewById(R.id.et_equipment_standard_height);
        tvEquipmentBelongType = findViewById(R.id.tv_equipment_belong_type);

        mPopupWindow = new PopupWindow(this);
        View view = this.getLayoutInflater().inflate(
                R.layout.popup_upload_img, null);
        mParent = view.findViewById(R.id.parent);
        llPopup = view.findViewById(R.id.ll_popup);
        btnCamera = view.findViewById(R.id.item_popupwindows_camera);
        btnPhoto = view.findViewById(R.id.item_popupwindows_Photo);
        btnCancel = view.findViewById(R.id.item_popupwindows_cancel);

        // Edit mode locks the type row and hides its arrow. Add mode hides the left button and the
        // operator section, and labels the right button as submit.
        if (StringUtils.equals(mType, "edit")) {
            setTitle("编辑设备");
            mLlType.setEnabled(false);
            mIvType.setVisibility(View.GONE);
        } else {
            setTitle("新增设备");
            mTvLeft.setVisibility(View.GONE);
            mTvRight.setText("提交");
            rlOperate.setVisibility(View.GONE);
        }

        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // The background drawable, together with focusable and outside-touchable, lets a touch
        // outside the popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setContentView(view);

        mParent.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        btnPhoto.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        llEquipmentBelongType.setOnClickListener(this);
        // Operators are laid out six per row. Tapping one opens that person's detail page with the
        // project person id.
        GridLayoutManager manager = new GridLayoutManager(this, 6);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new PersonListAdapter(this, mPersonDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(false);
        mAdapter.setOnItemClickListener(new PersonListAdapter.OnClickListenerI() {
            @Override            public void setItemClick(View view, int position) {
                Intent intent = new Intent(EquipmentEditActivity.this, PersonInfoDetailActivity.class);
                intent.putExtra("pstate", "8003");
                intent.putExtra("pid", mPersonDatas.get(position).getProjectPersonId());
                startActivity(intent);
            }

            @Override            public void setDeleteClick(int position) {    }
        });

        // The third constructor argument and the second argument of setDatas are modes passed to
        // RentCardAdapter. This page passes 1 for type-driven lists and uploads, and 2 after
        // loading a saved device.
        meansAdapter = new RentCardAdapter(this, mDatas, 1);
        mMeansView.setAdapter(meansAdapter);
        meansAdapter.setNeedShowNoLayout(false);
        // Vertical scrolling is turned off, so the card list never scrolls on its own and vertical
        // drags are not consumed by it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mMeansView.setLayoutManager(linearLayoutManager);
        meansAdapter.setOnClickListener(new RentCardAdapter.OnClickListener() {
            @Override
            public void onAddPhotoClick(int position,int childPosition,int addType) {
                // Add type 0 hides the keyboard and opens the camera/gallery popup. The position
                // is saved so the later upload result lands on this card.
                if(addType==0) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
                    llPopup.startAnimation(AnimationUtils.loadAnimation(EquipmentEditActivity.this, R.anim.activity_translate_in));
                    // The popup is shown at the bottom of the root view, and the slide-in
                    // animation runs on its inner panel.
                    mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                    cSelectPosition=position;
                }else{
                    RentCardEntity rentCardEntity=meansAdapter.getMdatas().get(position);
                    List<String> mFileList=rentCardEntity.getFileList();
                    if(mFileList!=null){
                        int size=mFileList.size();
                    }
                }
            }
            @Override
            public void onSelectEndTime(int position,EditText et) {
                // The wheel picker starts at today's date. The chosen value comes back through
                // handler, which finds the card by choiceCurrentTimePosition.
                choiceCurrentTimePosition=position;
                startTime = commonMethond.getDate(Calendar.getInstance());
                Calendar cal = commonMethond.initCustomeTimer(startTime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(EquipmentEditActivity.this, et, cal);
            }
        });
    }


    /**
     * The device record arrives in setGetEquipmentInfoSuccess.
     */
    private void requestEquIfo() {
        getPresenter().getEquipmentInfo(mDeviceId);
    }

    /**
     * Fills the form from a loaded device: text fields, dates, type, origin, type-specific rows,
     * certificate cards and bound operators. Cards and operators are added to the lists already
     * held.
     */
    private void refreshPageView(EquInfoRequestBean equInfo) {
        mEtNumber.setText(equInfo.getDeviceCode());
        mEtName.setText(equInfo.getDeviceName());
        mEtDetory.setText(equInfo.getDeviceValidityPeriod());
        madeUnit.setText(equInfo.getDeviceManufacturer());
        mTypeNo.setText(equInfo.getDeviceModel());
        cqNumber.setText(equInfo.getDevicePropertyRecord());
        cqUnitName.setText(equInfo.getDevicePropertyCompany());
        if(!StringUtils.isEmpty(equInfo.getDeviceProductionTime())){
            // Server times carry a midnight time part. Stripping " 00:00:00" leaves the plain
            // yyyy-MM-dd text that the date pickers also write.
            equDate.setText(equInfo.getDeviceProductionTime().replace(" 00:00:00",""));
        }
        if(!StringUtils.isEmpty(equInfo.getDevicePropertyTime())){
            mTvCqdate.setText(equInfo.getDevicePropertyTime().replace(" 00:00:00",""));
        }
        // A new SelectEntity built from the loaded type lets the type dialog mark it, and lets
        // mustEntering and submit see a type.
        mSelectType=new SelectEntity();
        mSelectType.setId(equInfo.getDeviceTypeId());
        mSelectType.setSelect(true);

        mSelectType.setId(equInfo.getDeviceTypeId());
        mTvType.setText(equInfo.getDeviceTypeName());
        mSelectType.setName(equInfo.getDeviceTypeName());

        mSelectBelong.setId(equInfo.getDeviceFrom());
        mDeviceFrom=equInfo.getDeviceFrom();
        // Only "0" maps to own. Any other value, null included, is shown as rented, while
        // mDeviceFrom keeps the raw value.
        if ("0".equals(equInfo.getDeviceFrom())){
            mSelectBelong.setName("自有");
            tvEquipmentBelongType.setText("自有");
        }else{
            mSelectBelong.setName("外租");
            tvEquipmentBelongType.setText("外租");
        }
        etEquipmentCapacity.setText(equInfo.getDeviceLoadCapacity());
        etEquipmentHeight.setText(equInfo.getDeviceHeight());
        etEquipmentScope.setText(equInfo.getDeviceMaxScope());

        // A base or standard section height already on record makes its field non-focusable, so it
        // cannot be typed over. Empty values stay editable.
        if(equInfo.getBaseSectionHeight()!=null&&equInfo.getBaseSectionHeight().length()>0){
            etEquipmentBaseHeight.setFocusable(false);
        }
        if(equInfo.getStandardSectionHeight()!=null&&equInfo.getStandardSectionHeight().length()>0){
            etEquipmentStandrdHeight.setFocusable(false);
        }
        etEquipmentBaseHeight.setText(equInfo.getBaseSectionHeight());
        etEquipmentStandrdHeight.setText(equInfo.getStandardSectionHeight());

        etEquipmentBelong.setText(equInfo.getDeviceBelongTo());

        // Tower crane shows the capacity, height and scope rows. The hoist shows capacity and
        // height and leaves the scope row as it is. Other types hide all three.
        if ("塔式起重机".equals(equInfo.getDeviceTypeName())) {
            llEquipmentCapacity.setVisibility(View.VISIBLE);
            llEquipmentHeight.setVisibility(View.VISIBLE);
            llEquipmentScope.setVisibility(View.VISIBLE);
        } else if ("施工升降机".equals(equInfo.getDeviceTypeName())) {
            llEquipmentCapacity.setVisibility(View.VISIBLE);
            llEquipmentHeight.setVisibility(View.VISIBLE);
        } else {
            llEquipmentCapacity.setVisibility(View.GONE);
            llEquipmentHeight.setVisibility(View.GONE);
            llEquipmentScope.setVisibility(View.GONE);
        }
        // Each saved attachment becomes a card with its document name and id, certificate code and
        // date, and a flat list of file URLs taken from its Attach entries. getAttachList() must
        // be non-null here.
        for(AttachEntity entity:equInfo.getAttachList()){
            RentCardEntity mRentCardEntity=new RentCardEntity();
            mRentCardEntity.setName(entity.getDocumentName());
            mRentCardEntity.setId(entity.getDocumentId());
            mRentCardEntity.setCertificateCode(entity.getCertificateCode());
            mRentCardEntity.setCertificateValidDate(entity.getCertificateValidDate());
            mRentCardEntity.setHasValidityDate(entity.getHasValidityDate());
            for(Attach str:entity.getFileList()){
                mRentCardEntity.getFileList().add(str.getAttach());
            }
            mDatas.add(mRentCardEntity);
        }
        meansAdapter.setDatas(mDatas,2);

        // The bound-person count is formatted into the operate_persons string; for example, three
        // bound persons fill it with "3".
        mTvOperatePersons.setText(getResources().getString(R.string.operate_persons, equInfo.getBindPersonList().size() + ""));
        mBindPersons = equInfo.getBindPersonList();
        for(int i=0;i<mBindPersons.size();i++){
            // Every loaded operator is marked with delete status "0" before being shown.
            mBindPersons.get(i).setDeleteStatus("0");
        }
        // Operators are appended to the list mAdapter already holds, then the whole grid is
        // redrawn.
        mPersonDatas.addAll(mBindPersons);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected void initWebData() {
        // The loading indicator is hidden in setEquipmentTypeList.
        initLoading("");
        Bundle bundle = this.getIntent().getExtras();
        mDeviceId = bundle.getString("id");
        mType = bundle.getString("type");
        // Device details are not fetched here. In edit mode they are requested from
        // setEquipmentTypeList, after the type list arrives.
        requestEquType();
    }

    private void requestEquType() {
        getPresenter().getEquipmentTypeList();
    }
    //请求证件信息
    private void initCardinfo(String deviceTypeId){
        // The resulting cards arrive in setEquipmentDocumentList, which replaces the current
        // cards.
        getPresenter().getEquipmentDocumentList(deviceTypeId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_popupwindows_Photo: //图库
                // The result returns to onActivityResult under PHOTO_REQUEST_GALLERY, with the
                // chosen paths in "select_result".
                ImageSelectorUtils.openPhoto(this, PHOTO_REQUEST_GALLERY, true, 1);
                overridePendingTransition(R.anim.activity_translate_in,R.anim.activity_translate_out);
                mPopupWindow.dismiss();
                llPopup.clearAnimation();
                break;
            case R.id.item_popupwindows_camera: //拍照
                // Without camera permission the popup just closes with a toast. The permission
                // itself is requested in onResume.
                if (ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    mPopupWindow.dismiss();
                    llPopup.clearAnimation();
                    AppContext.showToast("请新开启应用照相权限");
                } else {
                    camera();
                    mPopupWindow.dismiss();
                    llPopup.clearAnimation();
                }
                break;
            case R.id.item_popupwindows_cancel:
                overridePendingTransition(R.anim.activity_translate_in,R.anim.activity_translate_out);
                mPopupWindow.dismiss();
                llPopup.clearAnimation();
                break;
            // The chosen origin is written into mSelectBelong, mDeviceFrom and the label. The
            // choices come from initEquipmentBelong.
            case R.id.ll_equipment_belong_type://设备归属
                mSingleDialogBelong = new SingleDialog(EquipmentEditActivity.this, mSelectBelong, "2", new SingleDialog.DataBackListener() {
                    @Override                    public void loadTypes() {    }

                    @Override
                    public void getData(SelectEntity entity) {
                        mSelectBelong.setId(entity.getId());
                        mSelectBelong.setName(entity.getName());
                        mDeviceFrom=entity.getId();
                        tvEquipmentBelongType.setText(entity.getName());
                    }
                });
                mSingleDialogBelong.setSelectTitle("请选择设备归属");
                mSingleDialogBelong.setInitSelecList(mMethod.initEquipmentBelong());
                mSingleDialogBelong.show();
                break;
            case R.id.tv_equipment_right:
                // In "modify" mode a tap unlocks the fields. In every other mode it validates and
                // submits.
                if (StringUtils.equals(mMode, "modify")) {
                    reFreshView();
                } else {
                    submitAddLargeEqu();
                }
                break;
            case R.id.tv_equipment_left:
                // Does nothing in "modify" mode; in any other mode it closes the page.
                if (StringUtils.equals(mMode, "modify")) {
                } else {
                    finish();
                }
                break;
            case R.id.ll_equipment_type:
                mSelect = "type";
                // Picking a type updates the type rows, then requests the certificate cards for
                // that type id. Those replace any cards filled for the previous type.
                mSingleDialog = new SingleDialog(EquipmentEditActivity.this, mSelectType, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void loadTypes() {
                        requestEquType();
                    }
                    @Override
                    public void getData(SelectEntity entity) {
                        equTypeFinish(entity);
                        initCardinfo(entity.getId());
                    }
                });
                mSingleDialog.setSelectTitle(getResources().getString(R.string.select_device_type));
                // When the type list has not loaded or is empty, the dialog shows its retry line, which
                // reloads the list through loadTypes.
                if(mEquTypes==null||mEquTypes.size()==0){
                    mSingleDialog.setInitSelecList(null, "failure_internet");
                }else{
                    mSingleDialog.setInitSelecList(getInitSelecList());
                }
                mSingleDialog.show();
                break;
            case R.id.ll_cq_date:
                closeKeyboard();
                // mMode records which date field the picker fills. The picker opens at the date
                // initCustomeTimer builds from the field's current text, and it cannot go past
                // today.
                mMode = "cqdate";
                String date1 = mTvCqdate.getText().toString();
                initCustomTimePicker(mMethod.initCustomeTimer(date1), Calendar.getInstance());
                break;
            case R.id.ll_equipment_date:
                closeKeyboard();
                mMode = "equdate";
                String date = equDate.getText().toString();
                initCustomTimePicker(mMethod.initCustomeTimer(date), Calendar.getInstance());
                break;
            default:
                break;
        }
    }

    /**
     * 构造删除设备的请求参数
     */
    private void requestDeleteEquInfo() {
        // Wraps the device id as {"params": {"id": ...}} and encodes it as a UTF-8 request body.
        JSONObject json = new JSONObject();
        try {
            JSONObject jsonParent = new JSONObject();
            json.put("id", mDeviceId);
            jsonParent.put("params", json);
            new StringEntity(jsonParent.toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //设备状态
    private void equStatusFinish(SelectEntity selectEntity) {
        // Keeps the chosen status and shows its name in the property-date text view.
        mSelectStatus = selectEntity;
        mTvCqdate.setText(selectEntity.getName());
    }

    /**
     * Returns without a request when validation fails. Otherwise each text field is copied as
     * typed, so an empty field sends an empty string. The id is set for any mode other than "add",
     * and each card becomes an AttachEntity with one Attach per file URL. The reply arrives in
     * setEditEquipmentInfoSuccess.
     */
    private void submitAddLargeEqu() {
        if (!mustEntering()) {
            return;
        }
        // This loading indicator is hidden in setEditEquipmentInfoSuccess.
        initLoading("正在提交...");
        EquInfoRequestBean mequInfo = new EquInfoRequestBean();
        if(!StringUtils.equals(mType, "add")) {
            mequInfo.setId(mDeviceId);
        }
        mequInfo.setDeviceCode(mEtNumber.getText().toString());
        mequInfo.setDeviceName(mEtName.getText().toString());
        mequInfo.setDeviceTypeId(mSelectType.getId());
        mequInfo.setDeviceModel(mTypeNo.getText().toString());
        mequInfo.setDeviceManufacturer(madeUnit.getText().toString());
        mequInfo.setDeviceProductionTime(equDate.getText().toString());
        mequInfo.setDevicePropertyTime(mTvCqdate.getText().toString());
        mequInfo.setDevicePropertyCompany(cqUnitName.getText().toString());
        mequInfo.setDeviceValidityPeriod(mEtDetory.getText().toString());
        mequInfo.setDevicePropertyRecord(cqNumber.getText().toString());
        // 塔式起重机字段
        mequInfo.setDeviceLoadCapacity(etEquipmentCapacity.getText().toString());
        mequInfo.setDeviceHeight(etEquipmentHeight.getText().toString());
        mequInfo.setDeviceMaxScope(etEquipmentScope.getText().toString());
        // These values are sent even when their rows are hidden, carrying whatever text the fields
        // hold.
        mequInfo.setDeviceBelongTo(etEquipmentBelong.getText().toString());
        mequInfo.setBaseSectionHeight(etEquipmentBaseHeight.getText().toString());
        mequInfo.setStandardSectionHeight(etEquipmentStandrdHeight.getText().toString());
        mequInfo.setDeviceFrom(mDeviceFrom);
        for(RentCardEntity rc:mDatas){
            AttachEntity attachEntity=new AttachEntity();
            attachEntity.setCertificateCode(rc.getCertificateCode());
            attachEntity.setCertificateValidDate(rc.getCertificateValidDate());
            attachEntity.setDocumentId(rc.getId());
            for(String str:rc.getFileList()){
                Attach attach=new Attach();
                attach.setAttach(str);
                attachEntity.getFileList().add(attach);
            }
            mequInfo.getAttachList().add(attachEntity);
        }
        getPresenter().editEquipmentInfo(mequInfo);
    }

    /**
     * Checks fields in a fixed order and stops at the first gap with a toast: name, origin, type,
     * the type's limits, number, production date, scrap years, then every non-empty certificate
     * date via DateUtils.checkInputTime. For example, a tower crane with capacity and height but
     * no scope fails at the scope check, even if the number is also empty.
     */
    private boolean mustEntering() {

        if (StringUtils.isEmpty(mEtName.getText().toString())) {
            AppContext.showToast(R.string.please_entering_equipment_name);
            return false;
        }
        if (StringUtils.isEmpty(mDeviceFrom)) {
            AppContext.showToast("请选择设备归属");
            return false;
        }
        if (mSelectType == null) {
            AppContext.showToast(R.string.select_device_type);
            return false;
        } else {
            // Tower crane needs capacity, height and scope. The hoist needs capacity and height.
            // Other types need none of them.
            if ("塔式起重机".equals(mSelectType.getName())) {
                if (StringUtils.isEmpty(etEquipmentCapacity.getText().toString())) {
                    AppContext.showToast("请输入最大载重");
                    return false;
                }
                if (StringUtils.isEmpty(etEquipmentHeight.getText().toString())) {
                    AppContext.showToast("请输入最大高度");
                    return false;
                }
                if (StringUtils.isEmpty(etEquipmentScope.getText().toString())) {
                    AppContext.showToast("请输入最大幅度");
                    return false;
                }
            } else if ("施工升降机".equals(mSelectType.getName())) {

                if (StringUtils.isEmpty(etEquipmentCapacity.getText().toString())) {
                    AppContext.showToast("请输入最大载重");
                    return false;
                }
                if (StringUtils.isEmpty(etEquipmentHeight.getText().toString())) {
                    AppContext.showToast("请输入最大高度");
                    return false;
                }

            }
        }
        if (StringUtils.isEmpty(mEtNumber.getText().toString())) {
            AppContext.showToast(R.string.please_entering_equipment_number);
            return false;
        }
        if (StringUtils.isEmpty(equDate.getText().toString())) {
            AppContext.showToast("请选择出厂日期");
            return false;
        }
        if (StringUtils.isEmpty(mEtDetory.getText().toString())) {
            AppContext.showToast("请输入报废年限");
            return false;
        }
        // Cards with an empty validity date pass. Only filled dates are format-checked, and the
        // toast names that card.
        for(RentCardEntity mRentCardEntity:mDatas){
            if(!StringUtils.isEmpty(mRentCardEntity.getCertificateValidDate())){
                if(!DateUtils.checkInputTime(mRentCardEntity.getCertificateValidDate())){
                    AppContext.showToast(mRentCardEntity.getName()+"有效期格式错误");
                    return false;
                }
            }
        }
        return true;
    }

    //类型选择完毕

    private void equTypeFinish(SelectEntity selectEntity){
        // Shows the picked type and toggles rows. Tower crane shows all three limit rows, the
        // hoist shows capacity and height, and any other type hides them. Text already typed into
        // hidden rows stays in the fields.
        mSelectType=null;
        mSelectType = selectEntity;
        mTvType.setText(selectEntity.getName());
        if ("塔式起重机".equals(mSelectType.getName())) {
            llEquipmentCapacity.setVisibility(View.VISIBLE);
            llEquipmentHeight.setVisibility(View.VISIBLE);
            llEquipmentScope.setVisibility(View.VISIBLE);
        } else if ("施工升降机".equals(mSelectType.getName())) {
            llEquipmentCapacity.setVisibility(View.VISIBLE);
            llEquipmentHeight.setVisibility(View.VISIBLE);
            llEquipmentScope.setVisibility(View.GONE);
        } else {
            llEquipmentCapacity.setVisibility(View.GONE);
            llEquipmentHeight.setVisibility(View.GONE);
            llEquipmentScope.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh list on each call. Type entries are created unselected, so the dialog's own
     * selected entity decides what is marked. For example, with mSelect "type" and two loaded
     * types it returns two entries.
     */
    private List<SelectEntity> getInitSelecList() {
        List<SelectEntity> mSelectDatas = new ArrayList<>();
        if (StringUtils.equals(mSelect, "type")) {
            for (int i = 0; i < mEquTypes.size(); i++) {
                EquTypeBean equ = mEquTypes.get(i);
                SelectEntity se = new SelectEntity();
                se.setId(equ.getId());
                se.setName(equ.getTypeName());
                se.setSelect(false);
                mSelectDatas.add(se);
            }
        } else if (StringUtils.equals(mSelect, "status")) {
            mSelectDatas.addAll(mEquStatuss);
        }
        return mSelectDatas;
    }

    /**
     * Makes the text fields editable and requests focus on each in turn, so the number field ends
     * up focused with the caret at its end. It re-enables the type and property-date rows with
     * their arrows. It then sets mMode to "submit", so the next right-button tap submits.
     */
    private void reFreshView() {
        mEtName.setFocusable(true);
        mEtName.setFocusableInTouchMode(true);
        mEtName.requestFocus();
        mEtName.setSelection(mEtName.getText().length());
        mEtDetory.setFocusable(true);
        mEtDetory.setFocusableInTouchMode(true);
        mEtDetory.requestFocus();
        mEtDetory.setSelection(mEtDetory.getText().length());
        mEtRemark.setFocusable(true);
        mEtRemark.setFocusableInTouchMode(true);
        mEtRemark.requestFocus();
        mEtRemark.setSelection(mEtRemark.getText().length());
        mEtNumber.setFocusable(true);
        mEtNumber.setFocusableInTouchMode(true);
        mEtNumber.requestFocus();
        mEtNumber.setSelection(mEtNumber.getText().length());
        mLlType.setEnabled(true);
        mIvType.setVisibility(View.VISIBLE);
        mLlCqdate.setEnabled(true);
        mIvCqdate.setVisibility(View.VISIBLE);
        mMode = "submit";
        setTitle(AppContext.mResource.getString(R.string.modify_large_equipment));
        mTvLeft.setText("取消");
        mTvRight.setText("提交");
    }

    private TimePickerView pvCustomTime;

    /**
     * Builds a new year-month-day picker on each call. The range runs from mMethod.mStartDate to
     * endDate, which callers pass as now, so future dates cannot be picked. The custom finish
     * button calls returnData, which fires onTimeSelect and so changeSelectDate, then dismisses
     * the picker.
     */
    private void initCustomTimePicker(Calendar selectedDate, Calendar endDate) {
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                changeSelectDate(date);
            }
        })
                .setDate(selectedDate)
                .setRangDate(mMethod.mStartDate, endDate)
                .setContentSize(18)
                .setTextColorCenter(ContextCompat.getColor(getApplicationContext(), R.color.txt_black))
                .setTextColorOut(ContextCompat.getColor(getApplicationContext(), R.color.txt_black))
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvCustomTime.show();
    }

    private String getTime(Date date) {
        // Formats as yyyy-MM-dd in the default locale, using a new formatter per call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Routes the picked date by mMode. Any other mode ignores the date.
     */
    private void changeSelectDate(Date date) {
        if (StringUtils.equals(mMode, "cqdate")) {
            mTvCqdate.setText(getTime(date));
        } else if (StringUtils.equals(mMode, "equdate")) {
            equDate.setText(getTime(date));
        }
    }

    /**
     * Tells receivers of "jump_currentIndex" which list index to show, then closes this page.
     * Callers here pass 1.
     */
    private void sendCurrentItemBroadcast(int index){
        Intent intent = new Intent();
        intent.setAction("jump_currentIndex");
        intent.putExtra("currentIndex", index);
        sendBroadcast(intent);
        finish();
    }

    private void closeKeyboard() {
        //关闭软键盘，开启方法相同
        View view = getWindow().peekDecorView();
        // peekDecorView returns null before the window decor exists, and then there is no keyboard
        // window to hide.
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private int dp2px(int dp) {
        // Converts dp to pixels for this display, truncating any fraction. For example, 16 dp at
        // density 2.0 gives 32 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected IEquipmentContract.EquipmentPresenter createPresenter() {
        return new EquipmentPresenterImpl();
    }

    @Override
    public void setEquipmentRegisterInfo(EquipRegisterInfo equipRegisterInfo) {

    }

    @Override
    public void setEquipmnetProjects(List<ProjectPeroidInfo> equipmentProjects) {

    }

    @Override
    public void setbindOrUnbindEquipmentProjectCode(String deviceCode) {

    }

    @Override
    public void setEquipemntOpeartePersons(List<PersonInfoEntity> personInfoEntityList) {

    }

    @Override
    public void setEditEquipmentInfoSuccess(String editstatus) {
        hideLoading();
        // Only status "0" counts as success: it broadcasts index 1, closes and shows a toast. Any
        // other status just hides the loading indicator and keeps the form.
        if ("0".equals(editstatus)) {
            sendCurrentItemBroadcast(1);
            finish();
            AppContext.showToast("操作成功");
        }

    }

    @Override
    public void setGetEquipmentInfoSuccess(EquInfoRequestBean equInfo) {
        // A null result leaves the form as it was.
        if (equInfo != null) {
            refreshPageView(equInfo);
        }
    }


    @Override
    public void setDelEquipmentInfoSuccess(String editstatus) {
        hideLoading();
        // Uses the same handling as an edit: status "0" broadcasts index 1, closes and shows a
        // toast.
        if ("0".equals(editstatus)) {
            sendCurrentItemBroadcast(1);
            finish();
            AppContext.showToast("操作成功");

        }
    }


    @Override
    public void setGetEquipmentPageSuccess(DeviceBean equInfo) {

    }

    @Override
    public void setEquipmentTroubleSuccess(String result) {

    }

    @Override
    public void setAddEquipmentSectionSuccess(String result) {

    }

    @Override
    public void setEquipmentSectionList(List<TowerLiftInfo> equInfo) {

    }

    @Override
    public void setDeleteEquipmentSectionSuccess(String result) {

    }

    @Override
    public void setEquipmentDocumentPicSuccess(String  urlStr) {
        hideLoading();
        // The URL is appended to the card that opened the popup, then the cards are rebound. A
        // null URL only hides the loading indicator.
        if (urlStr != null) {
            mDatas.get(cSelectPosition).getFileList().add(urlStr);
            meansAdapter.setDatas(mDatas,1);
        }
    }

    @Override
    public void setEquipmentDocumentList(List<RentCardEntity> mapList) {
        // Replaces the cards in place. A null list empties them.
        if (mapList != null ) {
            mDatas.clear();
            mDatas.addAll(mapList);
            meansAdapter.setDatas(mDatas,1);
        } else {
            mDatas.clear();
            meansAdapter.setDatas(mDatas,1);
        }
    }
    @Override
    public void setEquipmentDocumentOperateList(List<AttachEntity> equInfo) {

    }

    @Override
    public void setPostEquipmentDocumentOperateIfo(String documentPersonIfo) {

    }

    @Override
    public void setBindOrUnbindEquipmentOperatePersonsSuccess(String status) {

    }

    @Override
    public void setEquipmentTypeList(List<EquTypeBean> typeList) {
        hideLoading();
        // A null list only hides the loading indicator. A non-null list is appended, and an open
        // type dialog is refreshed at once. In edit mode each such load then requests the device
        // details.
        if (typeList != null) {
            mEquTypes.addAll(typeList);
            if (mSingleDialog != null && mSingleDialog.isShowing()) mSingleDialog.setInitSelecList(getInitSelecList());
            if (StringUtils.equals(mType, "edit")) {
                requestEquIfo();
            }
        }
    }


    //图片处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_REQUEST_CAREMA:
                // A cancelled capture does nothing. Otherwise the photo is decoded only to check
                // that it can be read, and its original file path is what gets uploaded.
                if (resultCode != RESULT_CANCELED) {
                    if (hasSdcard()) {
                        if (photoFile != null) {
                            final FileInputStream fis;
                            try {
                                fis = new FileInputStream(photoFile.getAbsolutePath());
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            final BitmapFactory.Options options = new BitmapFactory.Options();
                            // Decoding at a quarter of each side in RGB_565 keeps memory low. For
                            // example, a 4000x3000 photo decodes to 1000x750 at 2 bytes per pixel,
                            // about 1.5 MB.
                            options.inTempStorage = new byte[100 * 1024];
                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                            options.inPurgeable = true;
                            options.inSampleSize = 4;
                            options.inInputShareable = true;
                            Bitmap LargeImage = BitmapFactory.decodeStream(fis, null, options);
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // A file the decoder cannot read stops here with a toast, before any
                            // upload.
                            if (LargeImage == null) {
                                Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (LargeImage.getHeight() < LargeImage.getWidth()) {
                                int width = LargeImage.getWidth();
                                int height = LargeImage.getHeight();
                                Matrix matrix = new Matrix();
                                LargeImage = Bitmap.createBitmap(LargeImage, 0, 0, width, height, matrix, true);
                            }
                            Bitmap bitmap = BitmapUtils.compressImage(LargeImage);
                            AttachPic picture=new AttachPic();
                            picture.setAttachPath(photoFile.getAbsolutePath());
                            List<String> multipartFilePaths=new ArrayList<>();
                            // The list holds exactly one path, the captured file.
                            multipartFilePaths.add(photoFile.getAbsolutePath());
                            uploadCommonFiles(multipartFilePaths);
                        } else {
                            Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case PHOTO_REQUEST_GALLERY:
                // Without result data nothing happens. Otherwise every returned path goes into one
                // upload call.
                if (data != null) {
                    ArrayList<String> resultData = data.getStringArrayListExtra("select_result");
                    for (String attachFilePath : resultData) {
                        AttachPic picture=new AttachPic();
                        picture.setAttachPath(attachFilePath);
                    }
                    uploadCommonFiles(resultData);
                }
                break;
            default:
                break;
        }
    }

    private void uploadCommonFiles(List<String> paths) {
        // The loading indicator is hidden in setEquipmentDocumentPicSuccess, where the result is
        // attached to the card at cSelectPosition.
        initLoading("正在上传中...");
        getPresenter().uploadEquipmentDocumentPic(paths);
    }


    private void camera() {
        // Without mounted external storage no capture starts, and an alert is shown instead.
        if (hasSdcard()) {
            Intent intentFromCapture = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // The folder under AppConfig.PICTURE_PATH is created on first use.
            File file = new File(AppConfig.PICTURE_PATH);
            if (!file.exists()) {
                // 创建文件夹
                file.mkdirs();
            }
            // Millisecond timestamps give each capture file a distinct name within a run.
            String filename = String.valueOf(System.currentTimeMillis());
            photoFile = new File(file, filename + ".jpg");
            // Below Android N the camera gets a plain file Uri. From N on, a MediaStore entry
            // whose DATA column points at the same file is inserted, and its content Uri is passed
            // instead of a file Uri.
            if (TDevice.getOSVersion() < Build.VERSION_CODES.N) {
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                // 一定要在startActivityForResult()调用之前插入EXTRA_OUTPUT键
                startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAREMA);
            } else {
                // 1创建ContentValues对象
                ContentValues values = new ContentValues(1);
                // 2设置图片的保存路径
                values.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                // 3创建Image的URI
                //使用contentProvider 透传
                Uri uri = getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // 4启动拍照
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAREMA);
            }
        } else {
            AlertDialog.Builder sDialog = new AlertDialog.Builder(this);
            sDialog.setTitle("提示");
            sDialog.setMessage("请检查SD卡是否可用");
            sDialog.setIcon(android.R.drawable.stat_sys_warning);
            sDialog.setPositiveButton(
                    "",
                    (dialog, which) -> {
                        dialog.dismiss();
                    });
            sDialog.setNegativeButton(
                    "",
                    (dialog, which) -> {
                        dialog.dismiss();
                    });
            sDialog.show();
        }
    }
    @Override 
    protected void onResume() { 
        super.onResume();
        // Runtime permissions apply above API 22. While camera permission is missing, each resume
        // requests it with code 1, and doNext handles the answer.
        if(TDevice.getOSVersion()>Build.VERSION_CODES.LOLLIPOP_MR1){
            if ( ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.CAMERA )
                    != PackageManager.PERMISSION_GRANTED ) {
                // 先判断有没有权限 ，没有就在这里进行权限的申请
                ActivityCompat.requestPermissions( this,
                        new String[]{android.Manifest.permission.CAMERA},1);
            }
        }
    } 
 
    /** 
     * 权限 授权之后 的 回调 操作在这里处理 
     */ 
    @Override 
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) { 
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // doNext runs only above API 22, the same versions for which onResume asks.
        if(TDevice.getOSVersion()>Build.VERSION_CODES.LOLLIPOP_MR1) {
            doNext(requestCode,grantResults);
        } 
    }

    /**
     *
     * 判断相机是否授权
     * @param requestCode
     * @param grantResults
     */
    private void doNext(int requestCode, int[] grantResults) {
        // A denial closes the page after a toast. An empty result array, as when the request is
        // interrupted, lets the page stay open.
        if ( requestCode == 1 ) {
            if ( grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                //用户拒绝后提示并关闭页面
                Toast.makeText(this, "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }
    @SuppressWarnings("deprecation")
    public boolean hasSdcard() { // 判断是否有内存卡
        String status = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED, meaning readable and writable, counts. Read-only or missing media
        // returns false.
        return status.equals(Environment.MEDIA_MOUNTED);
    }
}
