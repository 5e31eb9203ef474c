/*
 * Shows the stored details of one piece of equipment and the actions allowed on it, using the
 * device id and project id passed in the starting intent. The data is requested through the
 * presenter when the views are set up and again on every resume. The presenter answers through
 * setGetEquipmentInfoSuccess, and refreshPageView then fills the form and chooses which button
 * bars show, based on the trouble flag, the status code and the user's post type. refreshPageView
 * also stores deviceStatus, hastrouble, baseHeight and standHeight, which onClick later reads to
 * allow or block install, register, tower-crane and uninstall screens. Joining a project goes
 * through a picker screen whose result is bound through the presenter, and a success code closes
 * this page.
 */
package com.ellelor.lems.ui.activity.equipment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.lems.contract.equipment.IEquipmentContract;
import com.ellelor.lems.model.equipment.entity.Attach;
import com.ellelor.lems.model.equipment.entity.AttachEntity;
import com.ellelor.lems.model.equipment.entity.DeviceBean;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;
import com.ellelor.lems.model.equipment.entity.EquTypeBean;
import com.ellelor.lems.model.equipment.entity.EquipRegisterInfo;
import com.ellelor.lems.model.equipment.entity.RequestEquipmentInfo;
import com.ellelor.lems.model.equipment.entity.TowerLiftInfo;
import com.ellelor.lems.model.equipment.entity.UseRecordEntity;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;
import com.ellelor.lems.model.personinfo.entity.RentCardEntity;
import com.ellelor.lems.presenter.equipment.EquipmentPresenterImpl;
import com.ellelor.lems.ui.activity.personinfo.PersonInfoDetailActivity;
import com.ellelor.lems.ui.adapter.equipment.AttachAdapter;
import com.ellelor.lems.ui.adapter.equipment.PersonListAdapter;
import com.ellelor.lems.ui.adapter.equipment.UseRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the whole equipment view contract, but only setGetEquipmentInfoSuccess and
 * setbindOrUnbindEquipmentProjectCode have a body here; every other callback does nothing on this
 * screen.
 */
public class EquimentDetailActivity extends BasePresenterActivity<IEquipmentContract.EquipmentPresenter,IEquipmentContract.EquipmentView> implements IEquipmentContract.EquipmentView,View.OnClickListener {
    private TextView tvInstall,tvRegister,tvUnInstall,tvTowerCrane;
    private ImageView ivSlot,ivDetail;
    private TimePickerView pvCustomTime;
    private String mMode = "";
    private String mSelect = "";
    private TextView jionprojectBtn,problemTime;
    private LinearLayout ll_btnlayout,ll_action;
    private EditText mEtNumber, mEtName, mEtDetory, madeUnit, mTypeNo, cqNumber, cqUnitName, etDeviceNo;
    private ImageView mIvType;
    private LinearLayout mLlType, mLlEquDate,mLlCqdate,llEquipmentBelongType,llEquipmentCapacity,llEquipmentHeight,llEquipmentScope;
    private LinearLayout mLlcqDate;
    private TextView mTvType, equDate, mTvCqdate, mTvOperatePersons,tvEquipmentBelongType;
    private TextView cqDate;
    private EditText etEquipmentCapacity,etEquipmentHeight,etEquipmentBelong,etEquipmentScope,etEquipmentBaseHeight,etEquipmentStandrdHeight;
    /**
     * Parsed from the loaded record only when the text is non-empty, so they stay 0 until a value
     * arrives, and a later load with an empty value keeps the previous number; the tower-crane
     * action needs both to be above 0.
     */
    private float baseHeight,standHeight;
    private RecyclerView mRecyclerView;
    private FrameLayout flBaseInfo;
    private PersonListAdapter mAdapter;
    private SingleDialog mSingleDialog;
    /**
     * The same list object is given to PersonListAdapter, cleared and refilled by refreshPageView,
     * and indexed by adapter position in the item click handler.
     */
    List<PersonInfoEntity> mPersonDatas = new ArrayList<>();
    private List<PersonInfoEntity> mBindPersons;
    private CommonMethond mMethod;private String mType;private String mDeviceFrom;
    private SelectEntity mSelectType;private String deviceStatus;
    private List<SelectEntity> mEquStatuss;private SelectEntity mSelectStatus;private TextView mDeviceStatus;
    /**
     * Parsed from the stored "device_postid" preference: 0 lets the edit icon open the
     * operator-person screen, 1 opens the equipment edit screen and shows the action bar, and any
     * other value gets a no-permission toast; a non-numeric stored value makes parseInt throw
     * NumberFormatException.
     */
    private int personType;
    private int cSelectPosition;
    private PopupWindow mPopupWindow;
    private LinearLayout llPopup;
    /**
     * hastrouble copies the record's trouble flag: "0" is normal, "1" blocks most actions in
     * onClick, and "2" is shown as scrapped by refreshPageView.
     */
    private String mUserId,hastrouble;
    private String tabIndex;
    private View parentView;
    /**
     * Both come from the starting intent extras "id" and "projectId" and are forwarded unchanged
     * to every screen this page launches.
     */
    private String mDeviceId,projectId;
    private ArrayList<EquTypeBean> mEquTypes;
    // 附件信息
    private RecyclerView mMeansView;
    private AttachAdapter meansAdapter;
    /**
     * Replaced by the record's attachment list on each refresh and then handed to meansAdapter
     * through setDatas.
     */
    private List<AttachEntity> mDatas = new ArrayList<>();
    private List<UseRecordEntity > useRecordDatas = new ArrayList<>();
    private Bitmap mTempBitMap;
    private RelativeLayout record_rl;
    private RecyclerView useRecordView;
    private UseRecordAdapter useRecordAdapter;
    private RelativeLayout mParent, mRlBack;
    private RelativeLayout rlOperate;
    private TextView tvTitle;
    private LinearLayout llContent;
    private ImageView mIvCqdate;
    /**
     * Indexed by the parsed status code, so "0" to "4" pick these five labels in order; for
     * example "4" picks the last label, the same status for which refreshPageView shows the
     * join-project bar.
     */
    private String[] statusArray={"安装中","登记中","使用中","运行中","已拆卸"};
    private static final int RESULT_RECODE = 0x13889;

    @Override
    public void setView() {
        // Inflates the equipment info layout that every findViewById call in initView depends on.
        setContentView(R.layout.fragment_lems_equipment_info);
    }

    @Override
    public void onResume() {
        super.onResume();
        requestEquIfo();
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("设备详情");
        ivSlot = (ImageView)findViewById(R.id.ivSlot);
        ivDetail = (ImageView)findViewById(R.id.ivDetail);
        mEtNumber =  (EditText) findViewById(R.id.et_equipment_number);
        mEtName = (EditText) findViewById(R.id.et_equipment_name);
        ivSlot.setBackgroundResource(R.drawable.nav_equipment_details_edit_icon);
        ivDetail.setBackgroundResource(R.drawable.nav_equipment_details_archives_icon);

        llContent = (LinearLayout)findViewById(R.id.llContent);

        mEtDetory = (EditText) findViewById(R.id.et_destory_number);
        madeUnit = (EditText) findViewById(R.id.et_made_unit);
        mTypeNo = (EditText) findViewById(R.id.et_type_no);
        cqNumber = (EditText) findViewById(R.id.et_cq_number);
        cqUnitName = (EditText) findViewById(R.id.et_cq_unitname);
        etDeviceNo = (EditText) findViewById(R.id.et_device_no);
        mDeviceStatus = (TextView) findViewById(R.id.tv_equipment_status);
        mLlEquDate = (LinearLayout) findViewById(R.id.ll_equipment_date);
        equDate = (TextView) findViewById(R.id.tv_equipment_date);
        problemTime = (TextView)findViewById(R.id.problem_time);
        jionprojectBtn = (TextView)findViewById(R.id.tv_jionproject_btn);
        ll_btnlayout = (LinearLayout)findViewById(R.id.ll_btnlayout);
        ll_action = (LinearLayout)findViewById(R.id.ll_action);
        jionprojectBtn.setOnClickListener(this);

        mLlType = (LinearLayout) findViewById(R.id.ll_equipment_type);
        mTvType = (TextView) findViewById(R.id.tv_equipment_type);
        mLlCqdate = (LinearLayout) findViewById(R.id.ll_cq_date);
        mTvCqdate = (TextView) findViewById(R.id.tv_cq_date);

        mTvOperatePersons = (TextView) findViewById(R.id.tv_operate_persons);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_horizontal);

        mMeansView = (RecyclerView) findViewById(R.id.rv_card_content);

        rlOperate = (RelativeLayout) findViewById(R.id.rl_operate);

        // 设备操作
        tvInstall = (TextView)findViewById(R.id.tv_install_btn);
        tvRegister = (TextView)findViewById(R.id.tv_register_btn);
        tvUnInstall = (TextView)findViewById(R.id.tv_uninstall_btn);
        tvTowerCrane = (TextView)findViewById(R.id.tv_tower_crane);
        tvInstall.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvUnInstall.setOnClickListener(this);
        tvTowerCrane.setOnClickListener(this);

        mUserId = SharedPreferencesManager.getString("user_id");
        // personType is fixed for the life of the page, so later permission checks in the click
        // handlers and refreshPageView all use this one value.
        personType = Integer.parseInt(SharedPreferencesManager.getString("device_postid"));

        mMethod = CommonMethond.getInstance();
        // Builds the status options for the "equip" kind through the shared CommonMethond
        // instance.
        mEquStatuss = mMethod.initDeviceStatus("equip");

        mDeviceId = getIntent().getStringExtra("id");
        projectId = getIntent().getStringExtra("projectId");

        llEquipmentBelongType = (LinearLayout)findViewById(R.id.ll_equipment_belong_type);
        llEquipmentCapacity = (LinearLayout)findViewById(R.id.llEquipmentCapacity);
        llEquipmentHeight = (LinearLayout)findViewById(R.id.llEquipmentHeight);
        llEquipmentScope = (LinearLayout)findViewById(R.id.llEquipmentScope);
        etEquipmentCapacity = (EditText)findViewById(R.id.et_equipment_capacity);
        etEquipmentHeight = (EditText)findViewById(R.id.et_equipment_height);
        etEquipmentBelong = (EditText)findViewById(R.id.et_equipment_belong);
        etEquipmentScope = (EditText)findViewById(R.id.et_equipment_scope);
        etEquipmentBaseHeight = (EditText) findViewById(R.id.et_equipment_base_height);
        etEquipmentStandrdHeight = (EditText)findViewById(R.id.et_equipment_standard_height);
        tvEquipmentBelongType = (TextView)findViewById(R.id.tv_equipment_belong_type);

        // Operator persons are laid out six per row; the grid is made non-focusable so it does not
        // take focus away from the form fields above it.
        GridLayoutManager manager = new GridLayoutManager(this, 6);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new PersonListAdapter(this, mPersonDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(false);
        mAdapter.setOnItemClickListener(new PersonListAdapter.OnClickListenerI() {
            @Override
            public void setItemClick(View view, int position) {
                Intent intent = new Intent(EquimentDetailActivity.this, PersonInfoDetailActivity.class);
                intent.putExtra("pstate", "8003");
                intent.putExtra("pid", mPersonDatas.get(position).getProjectPersonId());
                startActivity(intent);

            }
            @Override
            public void setDeleteClick(int position) {

            }
        });


        // Mode 2 is passed here and again in refreshPageView's setDatas call, so the adapter keeps
        // the same display mode after each reload.
        meansAdapter = new AttachAdapter(this,mDatas, 2);
        mMeansView.setAdapter(meansAdapter);
        // Vertical scrolling is turned off so the attachment list does not scroll by itself inside
        // the page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // 禁止recyclerview滑动
                return false;
            }
        };
        mMeansView.setLayoutManager(layoutManager);
        meansAdapter.setOnClickListener(new AttachAdapter.OnClickListener() {
            @Override
            public void onAddPhotoClick(int position , int fileIndex , int flag) {
                List<Attach> fileList = meansAdapter.getMdatas().get(position).getFileList();
                List<String> list = new ArrayList<>();
                for (int i = 0 ;fileList != null && i < fileList.size() ;i++){
                    list.add(fileList.get(i).getAttach());
                }
                if (fileList != null && fileList.size() > 0){
                    PictureZoomActivity.actionStartFile(EquimentDetailActivity.this, list,fileIndex);
                }
            }
        });

        ivSlot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action depends on the user's post type; deviceStatus sent here is whatever
                // the last refresh stored, and is null if no record has arrived yet.
                if(personType == 0){
                    Intent intent = new Intent();
                    intent.setClass(EquimentDetailActivity.this, OperatePersonAddActivity.class);
                    intent.putExtra("deviceId",mDeviceId);
                    intent.putExtra("projectId",projectId);
                    intent.putExtra("mStatus",deviceStatus);
                    startActivity(intent);
                }else if(personType == 1){
                    Intent intent = new Intent();
                    intent.setClass(EquimentDetailActivity.this, EquipmentEditActivity.class);
                    intent.putExtra("type","edit");
                    intent.putExtra("id",mDeviceId);
                    startActivity(intent);
                }else {
                    AppContext.showToast("没有操作权限");
                }
            }
        });

        ivDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the equipment archive screen for this device, with empty status and
                // trouble extras.
                Intent intent =  new Intent(EquimentDetailActivity.this,EquipmentFilesActivity.class);
                intent.putExtra("id",mDeviceId);
                intent.putExtra("status","");
                intent.putExtra("hasTrouble","");
                intent.putExtra("projectId",projectId);
                startActivity(intent);
            }
        });
        // First load; the result arrives later through setGetEquipmentInfoSuccess and not as a
        // return value.
        requestEquIfo();
    }

    private void requestEquIfo() {
      // The call returns before the data arrives; the presenter delivers the record to
      // setGetEquipmentInfoSuccess, which passes non-null records to refreshPageView.
      getPresenter().getEquipmentInfo(mDeviceId);
    }

    private void bindProject(String proId) {  // 绑定项目
       // Builds a request with this device id and the picked project id; the presenter reports the
       // outcome through setbindOrUnbindEquipmentProjectCode.
       RequestEquipmentInfo bean = new RequestEquipmentInfo();
       bean.setId(mDeviceId);
       bean.setProjectId(proId);
       getPresenter().bindOrUnbindEquipmentProject(bean);
    }

    private void refreshPageView(EquInfoRequestBean bean) {
        // Copies every field of the record into the form and sets the state that onClick depends
        // on; the order matters, because hastrouble and deviceStatus are assigned before the
        // branches that pick button visibility.
        mEtNumber.setText(bean.getDeviceCode());
        mEtName.setText(bean.getDeviceName());
        mEtDetory.setText(bean.getDeviceValidityPeriod());
        madeUnit.setText(bean.getDeviceManufacturer());
        mTypeNo.setText(bean.getDeviceModel());
        cqNumber.setText(bean.getDevicePropertyRecord());
        cqUnitName.setText(bean.getDevicePropertyCompany());
        if(!StringUtils.isEmpty(bean.getDeviceProductionTime())){
            // A value ending in " 00:00:00" is shown with that suffix cut off, leaving only the
            // date part; a value with another time is shown as it is. Empty values leave the
            // previous text in place.
            equDate.setText(bean.getDeviceProductionTime().replace(" 00:00:00",""));
        }
        if(!StringUtils.isEmpty(bean.getDevicePropertyTime())){
            mTvCqdate.setText(bean.getDevicePropertyTime().replace(" 00:00:00",""));
        }
        // The device number field shows the same device code as mEtNumber.
        etDeviceNo.setText(bean.getDeviceCode());
        if(!StringUtils.isEmpty(bean.getDeviceTypeName())){
            mTvType.setText(bean.getDeviceTypeName());
        }
        hastrouble = bean.getHasTrouble();
        // Any flag other than "0" shows the trouble start time; for "2" the branch below hides it
        // again.
        if(bean.getHasTrouble().equals("0")){  // 正常
            problemTime.setVisibility(View.GONE);
        }else{ // 故障中
            problemTime.setVisibility(View.VISIBLE);
            problemTime.setText("故障开始时间:"+bean.getTroubleBeginTime());
        }
        deviceStatus = bean.getDeviceStatus();
        // A scrapped device hides both button bars and the trouble time whatever its status code,
        // so no action can be started from this page.
        if("2".equals(bean.getHasTrouble())){ // 已经报废
            mDeviceStatus.setText("已报废");
            ll_btnlayout.setVisibility(View.GONE);
            ll_action.setVisibility(View.GONE);
            problemTime.setVisibility(View.GONE);
        }else {
            if(!StringUtils.isEmpty(bean.getDeviceStatus())){
              // The status code is turned into an integer and used as an index into statusArray,
              // so it must be one of "0" to "4"; an empty status shows a fixed label instead.
              mDeviceStatus.setText(statusArray[Integer.parseInt(deviceStatus)]);
            }else {
              mDeviceStatus.setText("使用中");
            }
            // Status "4" shows ll_btnlayout and hides the action bar; any other status hides
            // ll_btnlayout and leaves the action bar to the user's post type.
            if("4".equals(deviceStatus)){ // 显示未绑定按钮
               ll_btnlayout.setVisibility(View.VISIBLE);
               ll_action.setVisibility(View.GONE);
                ll_action.setVisibility(View.GONE);
            }else {
                ll_btnlayout.setVisibility(View.GONE);
                if(personType == 1){
                    ll_action.setVisibility(View.VISIBLE);
                } else {
                    // For users other than post type 1 the action bar is hidden and llContent is
                    // given MATCH_PARENT width and height through new FrameLayout params.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    llContent.setLayoutParams(params);
                    ll_action.setVisibility(View.GONE);
                }
            }
        }

        // Only "0" counts as owned; every other value, null included, is shown as rented, because
        // the constant is the receiver of equals.
        if ("0".equals(bean.getDeviceFrom())){
            tvEquipmentBelongType.setText("自有");
        }else{
            tvEquipmentBelongType.setText("外租");
        }

        etEquipmentCapacity.setText(bean.getDeviceLoadCapacity());
        etEquipmentHeight.setText(bean.getDeviceHeight());
        etEquipmentScope.setText(bean.getDeviceMaxScope());
        etEquipmentBaseHeight.setText(bean.getBaseSectionHeight());
        etEquipmentStandrdHeight.setText(bean.getStandardSectionHeight());
        etEquipmentBelong.setText(bean.getDeviceBelongTo());
        // Heights are parsed only when non-empty; a non-numeric value makes Float.parseFloat throw
        // NumberFormatException.
        if(bean.getBaseSectionHeight() !=null && bean.getBaseSectionHeight().length()>0){
            baseHeight = Float.parseFloat(bean.getBaseSectionHeight());
        }
        if(bean.getStandardSectionHeight() !=null && bean.getStandardSectionHeight().length()>0){
            standHeight = Float.parseFloat(bean.getStandardSectionHeight());
        }
        // The type name decides which extra rows show: a tower crane shows capacity, height and
        // scope, a construction lift shows capacity and height but leaves the scope row as it was,
        // and every other type hides all three.
        if("塔式起重机".equals(bean.getDeviceTypeName())){ // 塔吊
            llEquipmentCapacity.setVisibility(View.VISIBLE);
            llEquipmentHeight.setVisibility(View.VISIBLE);
            llEquipmentScope.setVisibility(View.VISIBLE);
        }else if("施工升降机".equals(bean.getDeviceTypeName())){ // 施工电梯
            llEquipmentCapacity.setVisibility(View.VISIBLE);
            llEquipmentHeight.setVisibility(View.VISIBLE);
        }else{
            llEquipmentCapacity.setVisibility(View.GONE);
            llEquipmentHeight.setVisibility(View.GONE);
            llEquipmentScope.setVisibility(View.GONE);
        }
        // The field is pointed at the record's list, and the adapter is then given that same list
        // with mode 2.
        mDatas = bean.getAttachList();
        meansAdapter.setDatas(mDatas,2);

        // The bound person list is rebuilt in place: rlOperate shows only when the record's list
        // is non-empty, null entries are skipped, and each kept entry gets delete status "0"
        // before the adapter is told to redraw.
        mPersonDatas.clear();
        if(bean.getBindPersonList() !=null && bean.getBindPersonList().size()>0){
            rlOperate.setVisibility(View.VISIBLE);
        }else {
            rlOperate.setVisibility(View.GONE);
        }
        if(bean.getBindPersonList() !=null){
            for(PersonInfoEntity entity : bean.getBindPersonList()){
                if(entity !=null){
                    entity.setDeleteStatus("0");
                    mPersonDatas.add(entity);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the same bar layout that refreshPageView uses for status "4": join bar shown, action
     * bar hidden.
     */
    public void ubbindRefresh(){
        ll_btnlayout.setVisibility(View.VISIBLE);
        ll_action.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_jionproject_btn: // 加入项目
                if(hastrouble.equals("1")){
                    AppContext.showToast("请先取消故障");
                }else {
                    Intent intent = new Intent();
                    intent.setClass(EquimentDetailActivity.this, SelectProjectActivity.class);
                    // The picked project returns through onActivityResult, which then calls
                    // bindProject with the returned id.
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.tv_install_btn: // 安装操作
                if(hastrouble.equals("1")){
                    AppContext.showToast("请先取消故障");
                }else {
                    Intent intent1 = new Intent();
                    intent1.setClass(EquimentDetailActivity.this, DocumentOperateActivity.class);
                    intent1.putExtra("deviceId", mDeviceId);
                    // Document type 1 is sent for install, 2 for register and 4 for uninstall,
                    // always with editType true and the current device and project ids.
                    intent1.putExtra("documentType", 1);
                    intent1.putExtra("projectId", projectId);
                    intent1.putExtra("editType", true);
                    startActivity(intent1);
                }
                break;
            case R.id.tv_register_btn:
                if(hastrouble.equals("1")){
                    AppContext.showToast("请先取消故障");
                }else {
                    // Register is refused while the status is "0" or "4", with a toast asking for
                    // install documents first.
                    if("0".equals(deviceStatus) || "4".equals(deviceStatus)){
                        AppContext.showToast("请先上传安装资料");
                    }else {
                        Intent intent2 = new Intent();
                        intent2.setClass(EquimentDetailActivity.this, DocumentOperateActivity.class);
                        intent2.putExtra("deviceId", mDeviceId);
                        intent2.putExtra("documentType", 2);
                        intent2.putExtra("projectId", projectId);
                        intent2.putExtra("editType", true);
                        startActivity(intent2);
                    }
                }

                break;
            case R.id.tv_tower_crane:  //塔吊
                if(hastrouble.equals("1")){
                    AppContext.showToast("请先取消故障");
                }else {
                    if("0".equals(deviceStatus) || "4".equals(deviceStatus)){
                        AppContext.showToast("请先上传安装资料");
                    }else {
                        //基础节和标准节高度大于0
                        if(baseHeight > 0 && standHeight > 0){
                            Intent intent3 = new Intent();
                            intent3.setClass(EquimentDetailActivity.this, TowerAndLiftActivity.class);
                            intent3.putExtra("deviceId", mDeviceId);
                            intent3.putExtra("projectId", projectId);
                            intent3.putExtra("baseHeight", baseHeight);
                            intent3.putExtra("standHeight", standHeight);
                            startActivity(intent3);
                        }else {
                            AppContext.showToast("请先添加基础节和标准节高度");
                        }
                    }
                }
                break;
            case R.id.tv_uninstall_btn: // 拆卸
                if(hastrouble.equals("1")){
                    toUnInstall();
                }else {
                    // Without trouble, statuses "0", "4" and "1" are refused: "1" gets the
                    // not-yet-registered message and the other two get the
                    // upload-install-documents message.
                    if("0".equals(deviceStatus) || "4".equals(deviceStatus) || "1".equals(deviceStatus)){
                        if(deviceStatus.equals("1")){
                            AppContext.showToast("设备还未登记");
                        }else {
                            AppContext.showToast("请先上传安装资料");
                        }
                    }else {
                        toUnInstall();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void toUnInstall() {
        // Opens the document screen with type 4 and edit mode on; it is reached either directly
        // for a device in trouble or after the status checks pass.
        Intent intent4 = new Intent();
        intent4.setClass(EquimentDetailActivity.this, DocumentOperateActivity.class);
        intent4.putExtra("deviceId", mDeviceId);
        intent4.putExtra("documentType", 4);
        intent4.putExtra("projectId", projectId);
        intent4.putExtra("editType", true);
        startActivity(intent4);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String projectid = data.getExtras().getString("id");
            bindProject(projectid);
        }
    }

    /**
     * Marks every bound person deletable ("1") and adds a blank-named entry also marked "1"; each
     * call adds one more blank entry to the list.
     */
    private void initIvDelete() {

        for (int i = 0; i < mPersonDatas.size(); i++) {
            mPersonDatas.get(i).setDeleteStatus("1");
        }

        PersonInfoEntity personInfoEntity = new PersonInfoEntity();
        personInfoEntity.setEmpName("");
        personInfoEntity.setDeleteStatus("1");
        mPersonDatas.add(personInfoEntity);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected IEquipmentContract.EquipmentPresenter createPresenter() {
        return new EquipmentPresenterImpl();
    }

    @Override
    public void setEquipmentTroubleSuccess(String msg) {

    }

    @Override
    public void setEquipmnetProjects(List<ProjectPeroidInfo> list) {

    }

    @Override
    public void setAddEquipmentSectionSuccess(String msg) {

    }

    @Override
    public void setDeleteEquipmentSectionSuccess(String msg) {

    }

    @Override
    public void setEquipmentSectionList(List<TowerLiftInfo> list) {

    }

    @Override
    public void setEditEquipmentInfoSuccess(String msg) {

    }

    @Override
    public void setDelEquipmentInfoSuccess(String msg) {

    }

    @Override
    public void setbindOrUnbindEquipmentProjectCode(String code) {
       // Code "0" shows the action bar, confirms with a toast and closes the page; any other code
       // leaves the page unchanged, with no message.
       if("0".equals(code)){
           ll_btnlayout.setVisibility(View.GONE);
           ll_action.setVisibility(View.VISIBLE);
           AppContext.showToast("操作成功");
           finish();
       }
    }

    @Override
    public void setPostEquipmentDocumentOperateIfo(String msg) {

    }

    @Override
    public void setEquipmentDocumentPicSuccess(String msg) {

    }

    @Override
    public void setEquipmentRegisterInfo(EquipRegisterInfo bean) {

    }

    @Override
    public void setBindOrUnbindEquipmentOperatePersonsSuccess(String msg) {

    }

    @Override
    public void setEquipemntOpeartePersons(List<PersonInfoEntity> list) {

    }

    @Override
    public void setGetEquipmentInfoSuccess(EquInfoRequestBean bean) {
        // A null record is ignored, so the form keeps whatever the previous load showed.
        if(bean !=null){
           refreshPageView(bean);
        }
    }

    @Override
    public void setEquipmentTypeList(List<EquTypeBean> list) {

    }

    @Override
    public void setEquipmentDocumentOperateList(List<AttachEntity> list) {

    }

    @Override
    public void setEquipmentDocumentList(List<RentCardEntity> list) {

    }

    @Override
    public void setGetEquipmentPageSuccess(DeviceBean bean) {

    }
}
