/*
 * Shows one acceptance batch form and drives its editing, saving, submitting and joint-sign
 * actions. initWebData asks the presenter for the batch, and the answer arrives through the View
 * callbacks setAcceptanceInfo, setAcceptItemListView, setAcceptOtherListView,
 * setAcceptsignGridView and setAcceptPhotoGridView, which fill the adapters that then hold the
 * user's edits. On save or sign, buildAcceptInfo copies those adapters and the picked ids into the
 * shared acceptanceReqInfo. In offline mode the request is stored as JSON through SimpleDao;
 * online, new local images are uploaded first and then submitAcceptanceInfo is called. acceptType,
 * signType and mBatchStatusId decide which parts can be edited and which buttons show.
 */
package com.ellelor.csms.ui.activity.acceptance;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.google.gson.Gson;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.ellelor.csms.R;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.constant.ResultStatus;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.recyclerviewPlugin.CustomLinearLayoutManager;
import com.ellelor.csms.business.widget.timepopuwindow.TimePopupwindow;
import com.ellelor.csms.contract.IAcceptanceDetailContract;
import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;
import com.ellelor.csms.model.entity.acceptance.AcceptanceItemInfo;
import com.ellelor.csms.model.entity.acceptance.ContractingInfo;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.acceptance.ProjectTeamInfo;
import com.ellelor.csms.model.entity.acceptance.SafetyAcceptFormInfo;
import com.ellelor.csms.model.entity.acceptance.SafetyOtherItemInfo;
import com.ellelor.csms.model.entity.acceptance.SelectedSignInfo;
import com.ellelor.csms.model.entity.acceptance.request.AcceptanceReqInfo;
import com.ellelor.csms.model.entity.acceptance.request.SafetyAcceptanceItem;
import com.ellelor.csms.model.entity.acceptance.request.SafetyOtherItem;
import com.ellelor.csms.model.entity.offline.safetyaccept.AcceptanceListInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.AcceptanceSaveInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.SafetyAcceptInfo;
import com.ellelor.csms.presenter.impl.AcceptanceDetailImpl;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.activity.myinfo.SetupActivity;
import com.ellelor.csms.ui.adapter.AcceptanceOtherAdapter;
import com.ellelor.csms.ui.adapter.AcceptanceSignInfoAdapter;
import com.ellelor.csms.ui.adapter.AcceptanceSingleAdapter;
import com.ellelor.csms.ui.adapter.GridViewAddAttachAdpter;
import com.ellelor.csms.ui.adapter.GridViewSignPersonAdpter;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.http.okhttp.json.JsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract View so presenter results land here, and is itself the click listener
 * for the calendar icon through onClick.
 */
public class AcceptanceInfoActivity extends BasePresenterActivity<IAcceptanceDetailContract.Presenter, IAcceptanceDetailContract.View>
        implements IAcceptanceDetailContract.View, View.OnClickListener {
    private ImageView ivProjinfoOpenorclose, ivDominantItemOpenorclose, ivOtherItemOpenorclose;
    private LinearLayout llProjInfo, llDominantItem;
    private LinearLayout ll_select_all;
    private LinearLayout llProjInfoSel, llDominantItemSel;
    private LinearLayout all_check_ll;
    private ImageView calendar;
    private TextView acceptanceTime;
    private RecyclerView acceptListview;
    private RecyclerView acceptOtherListview;
    private CheckBox cbSelectAll;
    private GridView gw;
    private GridView headgw;
    private LinearLayout llotherInfo;
    private ToggleButton total_checkresult;
    private Button bt_sign, bt_finish, bt_save, bt_nosign, bt_signpass;
    private Dialog dialog;

    private LinearLayout llConstructionTeam, llGeneralContract, llSpecialContract;
    private TextView tvConstructionTeam, tvGeneralContracting, tvSpecialContracting, tvRegionName, tvProcedureName, tvApplyTime, tvApplyerName, tvCheckuser;
    /**
     * mBatchId is the batch key sent to every presenter call and picker intent; isSign stays null
     * until a joint-sign button sets "0" or "1", and submitSucces reads it to choose which index
     * to broadcast.
     */
    private String mBatchId, mPostId, mUserId, isSign;
    /**
     * Passed only by the first actionStart; when it is above zero and the status is "29",
     * initViewByType greys out and disables the finish button.
     */
    private int pcount;
    /**
     * Read from the intent only when acceptType is 3: 2 shows the sign buttons and hides the
     * person list, 1 hides only the person list, and setAcceptanceInfo uses it to pick the title.
     */
    private int signType;
    private String mProjectPeriodId, mProcedureId;
    private Button allPassKey;

    private ArrayList<ContractingInfo> mContractingList;
    private ArrayList<ProjectTeamInfo> mConstructionTeamList;
    private AcceptanceOtherAdapter acceptanceOtherAdapter;
    private AcceptanceSignInfoAdapter acceptanceSignInfoAdapter;
    private AcceptanceSingleAdapter acceptanceSingleAdapter;

    private List<SafetyOtherItemInfo> acceptanceOtherData;
    /**
     * Attachment list; the camera and gallery results replace it with the adapter's own list
     * before appending, so both refer to the same list afterwards.
     */
    private List<AcceptanceAttach> datas;
    /**
     * persondatas backs the sign-person grid and is cleared and refilled on each HEAD_PERSON
     * result; oldPersons is set only when the loaded detail is marked "offline" and is handed to
     * setInitDatas.
     */
    private List<SelectedSignInfo> persondatas, oldPersons;

    private GridViewAddAttachAdpter gridViewAddImgesAdpter;
    private GridViewSignPersonAdpter gridViewSignPersonAdpter;
    /**
     * Request object that lives for the whole screen: created with the batch id in initWebData,
     * filled by setAcceptanceInfo, buildAcceptInfo and setSignPersons, then either submitted or
     * stored as JSON.
     */
    private AcceptanceReqInfo acceptanceReqInfo;

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, so each must
     * stay distinct. The camera permission request uses code 1 on its own path.
     */
    private static final int PHOTO_REQUEST_CAREMA = 17;// 摄像头拍摄
    private static final int PHOTO_REQUEST_GALLERY = 18;// 相册选择
    private static final int HEAD_PERSON = 22;//选择联签人员返回值
    private static final int CONSTRUCTION_TEAM = 19;// 选择施工班组返回值
    private static final int GENERAL_CONTRACTING = 20;// 选择总承包单位返回值
    private static final int SPECIAL_CONTRACTING = 21;// 选择专业承包单位返回值
    private static final int SET_SIGNIMG = 23;
    private RecyclerView signListview;
    private RelativeLayout signheadlist, signlist;
    /**
     * Target file of the most recent camera launch; onResume deletes it when it is still empty,
     * for example after the camera came back without writing it.
     */
    private File photoFile;
    private View parentView;

    /**
     * Starts as "" and gets the intent value only inside isNeedAddPhoto, which initView calls;
     * every later status check depends on that call having run.
     */
    private String mBatchStatusId = "";
    private TextView tvTime;
    private TextView tvDate;
    /**
     * Ids of the picked units and team; setAcceptanceInfo loads them from the server and the
     * picker results replace them, and buildAcceptInfo copies them into the request.
     */
    private String mGeneralContractingId = "", mSpecialContractingId = "", mConstructionTeamId = "";
    private int acceptType;
    private TimePopupwindow mTimePopupwindow;
    private String pickDate, pickTime;
    private ImageView iconConstructionTeam, iconGeneralContracting, iconSpecialContracting;
    /**
     * Value from the loaded form, compared against "offline" and "line" to decide person and image
     * path handling, and forwarded to each picker activity.
     */
    private String isOfflineDetail;
    private String safetyCheckTime = "";
    /**
     * Remark from the loaded form or from the person-picker result; it is sent back to
     * ChangePersonListActivity when that picker opens.
     */
    private String remark = "";
    /**
     * Set in initView from the stored network-state preference and used to choose between local
     * storage and server submission.
     */
    private boolean isOffline;
    private Button mBtnDate;
    /**
     * Entry used for acceptance; it is the only overload that passes pcount, mBatchStatusId and
     * projectPeriodId, and it marks isAcceptance "true". The other overloads leave those extras
     * absent, so they read back as null or 0.
     */
    public static void actionStart(Context context, String batchId, int pcount, int acceptType, String mBatchStatusId, String projectPeriodId) {
        Intent intent = new Intent(context, AcceptanceInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("batchId", batchId);
        bundle.putInt("pcount", pcount);
        bundle.putInt("acceptType", acceptType);
        bundle.putString("mBatchStatusId", mBatchStatusId);
        bundle.putString("projectPeriodId", projectPeriodId);
        bundle.putString("isAcceptance","true");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    public static void actionStart(Context context, String batchId, int acceptType) {
        Intent intent = new Intent(context, AcceptanceInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("batchId", batchId);
        bundle.putInt("acceptType", acceptType);
        bundle.putString("isAcceptance","false");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Same as the two-argument entry plus signType, which initViewByType reads only when
     * acceptType is 3.
     */
    public static void actionStart(Context context, String batchId, int acceptType,int signType) {
        Intent intent = new Intent(context, AcceptanceInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("batchId", batchId);
        bundle.putInt("acceptType", acceptType);
        bundle.putInt("signType",signType);
        bundle.putString("isAcceptance","false");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    @Override
    protected IAcceptanceDetailContract.Presenter createPresenter() {
        return new AcceptanceDetailImpl();
    }


    @Override
    public void setView() {
        // The inflated root is kept in parentView because TimePopupwindow needs it as its anchor.
        parentView = getLayoutInflater().inflate(R.layout.activity_unacceptance_accept, null);
        setContentView(parentView);
    }

    @Override
    protected void initWebData() {
        mProjectPeriodId = getIntent().getStringExtra("projectPeriodId");
        mBatchId = getIntent().getStringExtra("batchId");
        String isAcceptance = getIntent().getStringExtra("isAcceptance");
        acceptType = getIntent().getIntExtra("acceptType", 0);
        pcount = getIntent().getIntExtra("pcount", 0);
        acceptanceReqInfo = new AcceptanceReqInfo();
        acceptanceReqInfo.setId(mBatchId);

        // Hides buttons by type before the load, so actions for the wrong state never show while
        // data arrives.
        initViewByType(acceptType);

        // isAcceptance is forwarded as the string "true" or "false" set by actionStart.
        getPresenter().getAcceptanceInfo(mBatchId, mProjectPeriodId,isAcceptance);
    }

    @Override
    public void setListener() {
        // Marks every item whose isSelected is 1 with "符合要求" as both result and conclusion;
        // unselected items keep what they had. setDatas and notifyDataSetChanged redraw the list.
        allPassKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<AcceptanceItemInfo> datas=acceptanceSingleAdapter.getDatas();
                for(AcceptanceItemInfo acceptanceItemInfo:datas){
                    if(1==acceptanceItemInfo.getIsSelected()){
                        acceptanceItemInfo.setCheckedResult("符合要求");
                        acceptanceItemInfo.setCheckedConclusion("符合要求");
                    }
                }
                acceptanceSingleAdapter.setDatas(datas);
                acceptanceSingleAdapter.notifyDataSetChanged();
            }
        });
        // The three section headers each toggle their body between GONE and VISIBLE and swap the
        // arrow icon; setAcceptanceInfo hides the icons and disables these headers in read-only
        // states.
        llProjInfoSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llProjInfo.getVisibility() == View.GONE) {
                    llProjInfo.setVisibility(View.VISIBLE);
                    ivProjinfoOpenorclose.setImageResource(R.drawable.ys_list_icon_undold);
                } else {
                    llProjInfo.setVisibility(View.GONE);
                    ivProjinfoOpenorclose.setImageResource(R.drawable.ys_list_icon_narrowed);
                }
            }
        });

        llDominantItemSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llDominantItem.getVisibility() == View.GONE) {
                    llDominantItem.setVisibility(View.VISIBLE);
                    ivDominantItemOpenorclose.setImageResource(R.drawable.ys_list_icon_undold);
                } else {
                    llDominantItem.setVisibility(View.GONE);
                    ivDominantItemOpenorclose.setImageResource(R.drawable.ys_list_icon_narrowed);
                }
            }
        });

        llotherInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (acceptOtherListview.getVisibility() == View.GONE) {
                    acceptOtherListview.setVisibility(View.VISIBLE);
                    ivOtherItemOpenorclose.setImageResource(R.drawable.ys_list_icon_undold);
                } else {
                    acceptOtherListview.setVisibility(View.GONE);
                    ivOtherItemOpenorclose.setImageResource(R.drawable.ys_list_icon_narrowed);
                }
            }
        });

        llConstructionTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing isDataSaved makes the back bar and back key go through the exit check
                // for unsaved edits.
                isDataSaved = false;
                // The current text is passed so the picker can show the present choice; the result
                // returns under CONSTRUCTION_TEAM with the name in "res" and the list in "list".
                Intent intent = new Intent(AcceptanceInfoActivity.this, ConstructionTeamSelectActivity.class);
                intent.putExtra("current", tvConstructionTeam.getText().toString());
                intent.putExtra("projectPeriodId", mProjectPeriodId);
                intent.putExtra("procedureId", mProcedureId);
                intent.putExtra("isOfflineDetail", isOfflineDetail);
                intent.putExtra("id",mBatchId);
                startActivityForResult(intent, CONSTRUCTION_TEAM);
            }
        });

        // The general and special contracting rows open the same ContractingSelectActivity and
        // differ only by title and request code, which onActivityResult uses to decide which id to
        // set.
        llGeneralContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDataSaved = false;
                Intent intent = new Intent(AcceptanceInfoActivity.this, ContractingSelectActivity.class);
                intent.putExtra("current", tvGeneralContracting.getText().toString());
                intent.putExtra("projectPeriodId", mProjectPeriodId);
                intent.putExtra("id",mBatchId);
                intent.putExtra("isOfflineDetail", isOfflineDetail);
                intent.putExtra("title", AppContext.mResource.getString(R.string.selectgeneralcontract));
                startActivityForResult(intent, GENERAL_CONTRACTING);
            }
        });

        llSpecialContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDataSaved = false;
                Intent intent = new Intent(AcceptanceInfoActivity.this, ContractingSelectActivity.class);
                intent.putExtra("current", tvSpecialContracting.getText().toString());
                intent.putExtra("projectPeriodId", mProjectPeriodId);
                intent.putExtra("isOfflineDetail", isOfflineDetail);
                intent.putExtra("id",mBatchId);
                intent.putExtra("title", AppContext.mResource.getString(R.string.selectspecialcontract));
                startActivityForResult(intent, SPECIAL_CONTRACTING);
            }
        });

        // Uses the checkbox state after the click: checked sets isSelected to 1 on every item,
        // unchecked sets 0 on every item.
        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<AcceptanceItemInfo> datas=acceptanceSingleAdapter.getDatas();
                if(cbSelectAll.isChecked()){
                    for(AcceptanceItemInfo acceptanceItemInfo:datas){
                        acceptanceItemInfo.setIsSelected(1);
                    }
                }else {
                    for(AcceptanceItemInfo acceptanceItemInfo:datas){
                        acceptanceItemInfo.setIsSelected(0);
                    }
                }
                acceptanceSingleAdapter.setDatas(datas);
                acceptanceSingleAdapter.notifyDataSetChanged();
            }
        });
        // Tapping the row flips the checkbox first and then applies the same rule, so the row and
        // the box give the same result.
        ll_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<AcceptanceItemInfo> datas=acceptanceSingleAdapter.getDatas();
                if(cbSelectAll.isChecked()){
                    cbSelectAll.setChecked(false);
                }else {
                    cbSelectAll.setChecked(true);
                }
                if(cbSelectAll.isChecked()){
                    for(AcceptanceItemInfo acceptanceItemInfo:datas){
                        acceptanceItemInfo.setIsSelected(1);
                    }
                }else {
                    for(AcceptanceItemInfo acceptanceItemInfo:datas){
                        acceptanceItemInfo.setIsSelected(0);
                    }
                }
                acceptanceSingleAdapter.setDatas(datas);
                acceptanceSingleAdapter.notifyDataSetChanged();
            }
        });

        // Save submits with status "28" and sign with "29"; both go through submitAcceptanceImg,
        // which puts the status on the request before any checks read it.
        bt_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                submitAcceptanceImg("28");
            }
        });

        bt_sign.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                submitAcceptanceImg("29");
            }
        });

        bt_finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Completion sends only the batch id; no form data from the screen goes with it.
                initLoading("正在提交");
                getPresenter().updateComplete(mBatchId);
            }
        });


        bt_nosign.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // isSign is set before the dialog opens, so it stays "0" even if the user then
                // cancels.
                isSign = "0";
                showsignDialog("0");
            }
        });

        bt_signpass.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Signing as passed needs a stored signature image under "sign_IMG"; without one
                // the user is sent to SetupActivity instead of the confirm dialog.
                if (StringUtils.isEmpty(SharedPreferencesManager.getString("sign_IMG"))) {
                    showSetsignImgDialog();
                } else {
                    isSign = "1";
                    showsignDialog("1");
                }

            }
        });
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected void onPresenterCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(photoFile!=null){
            long fileSize = photoFile.length();
            if (fileSize == 0){
                photoFile.delete();
            }
        }
        if (TDevice.getOSVersion() > Build.VERSION_CODES.LOLLIPOP_MR1 && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{Manifest.permission.CAMERA};
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (TDevice.getOSVersion() > Build.VERSION_CODES.LOLLIPOP_MR1) {
            doNext(requestCode, grantResults);
        }
    }

    /**
     * Denial of the camera permission shows a hint and closes the screen; an empty grantResults
     * array, as for an interrupted request, is ignored.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void initView() {
        setTitle(AppContext.mResource.getString(R.string.unacceptance_accept_title));
        mPostId = SharedPreferencesManager.getString("postid");
        mUserId = SharedPreferencesManager.getString("user_id");
        // Offline whenever a stored value exists and differs from "accept_networkstate_on"; a
        // missing value counts as online. Example: "accept_networkstate_off" gives isOffline true,
        // null gives false.
        String networkState = SharedPreferencesManager.getString(ResultStatus.ACCEPT_NETWORKSTATE);
        if(networkState != null && !StringUtils.equals(networkState,"accept_networkstate_on")){
            isOffline = true;
        }else {
            isOffline = false;
        }
        llConstructionTeam = (LinearLayout) findViewById(R.id.ll_construction_team);
        llGeneralContract = (LinearLayout) findViewById(R.id.ll_general_contract);
        llSpecialContract = (LinearLayout) findViewById(R.id.ll_special_contract);
        tvConstructionTeam = (TextView) findViewById(R.id.tv_construction_team);
        tvGeneralContracting = (TextView) findViewById(R.id.tv_general_contracting);
        tvSpecialContracting = (TextView) findViewById(R.id.tv_special_contracting);
        acceptanceTime = (TextView) findViewById(R.id.acceptance_time);
        iconConstructionTeam = (ImageView) findViewById(R.id.icon_construction_team);
        iconGeneralContracting =(ImageView)findViewById(R.id.icon_general_contracting);
        iconSpecialContracting = (ImageView)findViewById(R.id.icon_special_contracting);

        tvRegionName = (TextView) findViewById(R.id.tv_regionname);
        tvProcedureName = (TextView) findViewById(R.id.tv_check_name);
        tvApplyTime = (TextView) findViewById(R.id.tv_apply_time);
        tvApplyerName = (TextView) findViewById(R.id.tv_applyer);
        tvCheckuser = (TextView) findViewById(R.id.tv_checkuser);
        ivProjinfoOpenorclose = (ImageView) findViewById(R.id.iv_projinfo_openorclose);
        ivDominantItemOpenorclose = (ImageView) findViewById(R.id.iv_dominant_item_openorclose);
        ivOtherItemOpenorclose = (ImageView) findViewById(R.id.iv_otherinfo_openorclose);
        llProjInfo = (LinearLayout) findViewById(R.id.ll_proj_info);
        llProjInfoSel = (LinearLayout) findViewById(R.id.ll_projinfo_sel);
        llDominantItem = (LinearLayout) findViewById(R.id.ll_dominant_item);
        llDominantItemSel = (LinearLayout) findViewById(R.id.ll_dominant_item_sel);
        all_check_ll = (LinearLayout) findViewById(R.id.all_check_ll);
        llotherInfo = (LinearLayout) findViewById(R.id.ll_other_info);
        allPassKey = (Button)findViewById(R.id.btn_key_qualified);
        gw = (GridView) findViewById(R.id.gv_photo);
        headgw = (GridView) findViewById(R.id.gv_headimg);
        acceptListview = (RecyclerView) findViewById(R.id.accept_listview);
        // This manager has scrolling disabled, so the list does not scroll by itself;
        // setAcceptItemListView later replaces it with another non-scrolling manager.
        CustomLinearLayoutManager customLinearLayoutManager = new
                CustomLinearLayoutManager(BaseApplication.mContext);
        customLinearLayoutManager.setScrollEnabled(false);
        acceptListview.setLayoutManager(customLinearLayoutManager);
        acceptOtherListview = (RecyclerView) findViewById(R.id.accept_otehrlistview);
        cbSelectAll = (CheckBox) findViewById(R.id.cb_select_all);
        ll_select_all = (LinearLayout) findViewById(R.id.ll_select_all);
        total_checkresult = (ToggleButton) findViewById(R.id.total_checkresult);
        bt_save = (Button) findViewById(R.id.bt_save);
        bt_sign = (Button) findViewById(R.id.bt_sign);
        bt_finish = (Button) findViewById(R.id.bt_finish);
        bt_nosign = (Button) findViewById(R.id.bt_nosign);
        bt_signpass = (Button) findViewById(R.id.bt_signpass);
        signheadlist = (RelativeLayout) findViewById(R.id.rl_signheadlist);
        signlist = (RelativeLayout) findViewById(R.id.rl_signlist);
        signListview = (RecyclerView) findViewById(R.id.re_signlist);
        datas = new ArrayList<>();
        // isNeedAddPhoto decides whether the grid has a trailing add cell, and as a side effect
        // loads acceptType and mBatchStatusId from the intent.
        gridViewAddImgesAdpter = new GridViewAddAttachAdpter(datas, isNeedAddPhoto(), this);
        gw.setAdapter(gridViewAddImgesAdpter);
        gw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // When adding is allowed the last position is the add cell. Example: three photos
                // give a count of 4, so position 3 opens the picker dialog and positions 0 to 2
                // open the zoom view.
                if (isNeedAddPhoto() && position == gridViewAddImgesAdpter.getCount() - 1) {
                    showdialog();
                } else {
                    PictureZoomActivity.actionStartFile(AcceptanceInfoActivity.this, gridViewAddImgesAdpter.getAttachDatas(), position);
                }
            }
        });

        // The adapter receives mBatchStatusId as it is now, after isNeedAddPhoto has loaded it.
        acceptanceOtherAdapter = new AcceptanceOtherAdapter(this, acceptanceOtherData,mBatchStatusId);
        // Vertical scrolling is switched off for this list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        acceptOtherListview.setLayoutManager(layoutManager);
        acceptOtherListview.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));
        acceptOtherListview.setAdapter(acceptanceOtherAdapter);

        persondatas = new ArrayList<>();
        gridViewSignPersonAdpter = new GridViewSignPersonAdpter(persondatas, this);
        headgw.setAdapter(gridViewSignPersonAdpter);
        headgw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Only the last cell reacts. It converts the current sign persons into
                // PersonInfoEntity objects and opens the person picker; the edited list comes back
                // under HEAD_PERSON.
                if (position == gridViewSignPersonAdpter.getCount() - 1) {
                    Intent intent = new Intent(AcceptanceInfoActivity.this, ChangePersonListActivity.class);
                    intent.putExtra("id", mBatchId);
                    intent.putExtra("title", "sign");
                    intent.putExtra("projectPeriodId", mProjectPeriodId);
                    intent.putExtra("type", "info");
                    intent.putExtra("remark", remark);
                    intent.putExtra("isOfflineDetail", isOfflineDetail);
                    List<PersonInfoEntity> personList = new ArrayList<>();
                    for (SelectedSignInfo signInfo : gridViewSignPersonAdpter.getDatas()) {
                        PersonInfoEntity personInfoEntity = new PersonInfoEntity();
                        personInfoEntity.setRid(signInfo.getRid());
                        personInfoEntity.setId(signInfo.getId());
                        personInfoEntity.setUserName(signInfo.getUserName());
                        personInfoEntity.setImg(signInfo.getImg());
                        personInfoEntity.setImgColur(signInfo.getImgColur());
                        personList.add(personInfoEntity);
                    }
                    // ArrayList is Serializable, which lets the list travel as a single extra.
                    intent.putExtra("personDatas", (Serializable) personList);
                    startActivityForResult(intent, HEAD_PERSON);
                }
            }
        });

        calendar = (ImageView) findViewById(R.id.iv_calendar);
        calendar.setOnClickListener(this);

        // Keeps the sign button's enabled state and colours in step with the overall result;
        // setAcceptanceInfo relies on this listener when it checks the toggle from server data.
        total_checkresult.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bt_sign.setEnabled(true);
                    bt_sign.setTextColor(Color.parseColor("#ffffff"));
                    bt_sign.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_button_login));
                } else {
                    bt_sign.setEnabled(false);
                    bt_sign.setTextColor(Color.parseColor("#999999"));
                    bt_sign.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_button_gray));
                }
            }
        });

    }

    /**
     * Hides action groups by type. Type 1 hides accept and sign buttons and the calendar. Type 3
     * reads signType and hides the accept buttons. Type 2 with "30" hides all three frames, with
     * "29" keeps only finish. Any other type 2 status leaves everything visible.
     */
    public void initViewByType(int acceptType) {
        FrameLayout btnAcceptFl = (FrameLayout) findViewById(R.id.btn_accept_fl);
        FrameLayout btnSignFl = (FrameLayout) findViewById(R.id.btn_sign_fl);
        FrameLayout btnAcceptOverFl = (FrameLayout) findViewById(R.id.btn_acceptover_fl);
        // When the calendar icon is hidden, the time text gets these wrap-content params with a 20
        // pixel right margin in its place.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 20, 0);
        if (acceptType == 1) {//未报验
            btnAcceptFl.setVisibility(View.GONE);
            btnSignFl.setVisibility(View.GONE);
            calendar.setClickable(false);
            calendar.setVisibility(View.GONE);
            acceptanceTime.setLayoutParams(params);
        } else if (acceptType == 3) {//已验收
            signType = getIntent().getIntExtra("signType",0);
            calendar.setClickable(false);
            calendar.setVisibility(View.GONE);
            acceptanceTime.setLayoutParams(params);
            btnAcceptFl.setVisibility(View.GONE);
            LinearLayout llPersonList = (LinearLayout) findViewById(R.id.ll_person_list);
            // signType 2 shows the sign buttons and hides the person list; 1 hides the list; any
            // other value leaves both as laid out.
            if(signType==2){//待联签
                btnSignFl.setVisibility(View.VISIBLE);
                llPersonList.setVisibility(View.GONE);
            }else if(signType==1){//已联签
                llPersonList.setVisibility(View.GONE);
            }
        } else if(acceptType==2){//待验收
            if (StringUtils.equals("30", mBatchStatusId)) {//已提交
                btnAcceptFl.setVisibility(View.GONE);
                btnSignFl.setVisibility(View.GONE);
                btnAcceptOverFl.setVisibility(View.GONE);
                calendar.setClickable(false);
                calendar.setVisibility(View.GONE);
                acceptanceTime.setLayoutParams(params);
            } else if(StringUtils.equals("29", mBatchStatusId)){//待提交
                btnAcceptFl.setVisibility(View.GONE);
                btnSignFl.setVisibility(View.GONE);
                calendar.setClickable(false);
                calendar.setVisibility(View.GONE);
                acceptanceTime.setLayoutParams(params);
                // With pcount above zero the finish button is disabled and greyed; at zero it
                // stays as laid out.
                if (pcount > 0) {
                    bt_finish.setEnabled(false);
                    bt_finish.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_button_gray));
                }
            }
        }
    }

    /**
     * Opens a full-width dialog at the bottom with camera, gallery and cancel; every choice
     * dismisses the dialog before acting.
     */
    public void showdialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);
        TextView cameraTv = (TextView) dialogView.findViewById(R.id.tv_camera);
        TextView galleryTv = (TextView) dialogView.findViewById(R.id.tv_gallery);
        TextView cancelTv = (TextView) dialogView.findViewById(R.id.tv_cancel);

        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Display width in pixels, so the dialog spans the whole screen.
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
        dialog.show();

        cancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();

            }
        });
        cameraTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                camera();
            }
        });
        galleryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                // The gallery result comes back under PHOTO_REQUEST_GALLERY with the chosen paths
                // in "select_result".
                ImageSelectorUtils.openPhoto(AcceptanceInfoActivity.this, PHOTO_REQUEST_GALLERY);
            }
        });
    }

    /**
     * Each shot gets a new file named by the current time in milliseconds under
     * AppConfig.PICTURE_PATH, and photoFile points at it for onActivityResult and onResume.
     */
    private void camera() {
        if (hasSdcard()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File dir = new File(AppConfig.PICTURE_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String filename = String.valueOf(System.currentTimeMillis());
            photoFile = new File(dir, filename + ".jpg");
            if(TDevice.getOSVersion()<Build.VERSION_CODES.N){
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            }else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                Uri URI = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT,URI);
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            }

        } else {
            new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("请检查SD卡是否可用").setIcon(android.R.drawable.stat_sys_warning)
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    public boolean hasSdcard() {
        // True only for MEDIA_MOUNTED; read-only media or no media count as missing.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        int bitmapWidth;
        int bitmapHeight;
        switch (requestCode) {
            case PHOTO_REQUEST_CAREMA:// 当选择拍照时调用
                // The photo is decoded at a quarter of each side in RGB_565 to prove it is
                // readable; for example a 4000x3000 image decodes to 1000x750. A null bitmap shows
                // a toast and adds nothing, and the attachment stores the file path, not the
                // bitmap.
                if (resultCode != RESULT_CANCELED) {
                    if (hasSdcard()) {
                        if (photoFile != null) {
                            FileInputStream fis = null;
                            try {
                                fis = new FileInputStream(photoFile.getAbsolutePath());
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            TLog.log("before");
                            BitmapFactory.Options option = new BitmapFactory.Options();
                            // A 100 KB scratch buffer is given to the decoder.
                            option.inTempStorage = new byte[100 * 1024];
                            option.inPreferredConfig = Bitmap.Config.RGB_565;// 表示16位位图
                            // 565代表对应三原色占的位数
                            option.inPurgeable = true;
                            option.inSampleSize = 4;// 生成缩略图减少内存
                            option.inInputShareable = true;
                            bitmap = BitmapFactory.decodeStream(fis, null, option);
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (bitmap == null) {
                                Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            bitmapHeight = bitmap.getHeight();
                            bitmapWidth = bitmap.getWidth();
                            if (bitmapHeight < bitmapWidth) {
                                Matrix matrix = new Matrix();
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                                        matrix, true);
                            }
                            BitmapUtils.compressImage(bitmap);
                            // The new attachment is appended to the adapter's own list, which is
                            // then handed back so the grid refreshes.
                            datas = gridViewAddImgesAdpter.getDatas();
                            AcceptanceAttach photoInfo = new AcceptanceAttach();
                            photoInfo.setAttachPath(photoFile.getAbsolutePath());
                            datas.add(photoInfo);
                            gridViewAddImgesAdpter.setDatas(datas);
                        } else {
                            Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }

                }

                break;
            case PHOTO_REQUEST_GALLERY:// 当选择从本地获取图片时
                if (data != null) {
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    datas = gridViewAddImgesAdpter.getDatas();
                    // Each selected path becomes one attachment appended after the existing ones.
                    for(String path_select : list) {
                        AcceptanceAttach photoInfo = new AcceptanceAttach();
                        photoInfo.setAttachPath(path_select);
                        datas.add(photoInfo);
                    }
                    gridViewAddImgesAdpter.setDatas(datas);
                }
                break;
            case CONSTRUCTION_TEAM:
                if (data != null) {
                    String teamName = data.getStringExtra("res");
                    mConstructionTeamList = data.getParcelableArrayListExtra("list");
                    // The id comes from the first team whose name equals the returned name; with
                    // no match the text changes but mConstructionTeamId keeps its old value. An
                    // empty name or missing list changes nothing.
                    if (mConstructionTeamList != null && !StringUtils.isEmpty(teamName)) {
                        for (int i = 0; i < mConstructionTeamList.size(); i++) {
                            if (StringUtils.equals(mConstructionTeamList.get(i).getTeamName(), teamName)) {
                                mConstructionTeamId = mConstructionTeamList.get(i).getId();
                                break;
                            }
                        }
                        tvConstructionTeam.setText(teamName);
                    }
                }
                break;
            case GENERAL_CONTRACTING:
                if (data != null) {
                    String contractingName = data.getStringExtra("res");
                    // mContractingList is shared by both contracting pickers and holds whichever
                    // list came back last; the id is matched by corporate name.
                    mContractingList = data.getParcelableArrayListExtra("list");
                    if (mContractingList != null && !StringUtils.isEmpty(contractingName)) {
                        for (int i = 0; i < mContractingList.size(); i++) {
                            if (StringUtils.equals(mContractingList.get(i).getCorporateName(), contractingName)) {
                                mGeneralContractingId = mContractingList.get(i).getId();
                                break;
                            }
                        }
                        tvGeneralContracting.setText(contractingName);
                    }
                }
                break;
            case SPECIAL_CONTRACTING:
                if (data != null) {
                    String contractingName = data.getStringExtra("res");
                    mContractingList = data.getParcelableArrayListExtra("list");
                    if (mContractingList != null && !StringUtils.isEmpty(contractingName)) {
                        for (int i = 0; i < mContractingList.size(); i++) {
                            if (StringUtils.equals(mContractingList.get(i).getCorporateName(), contractingName)) {
                                mSpecialContractingId = mContractingList.get(i).getId();
                                break;
                            }
                        }
                        tvSpecialContracting.setText(contractingName);
                    }
                }
                break;
            case HEAD_PERSON:
                if (data != null) {
                    // The returned list replaces all current sign persons. Image paths get
                    // AppConfig.IMAGE_FONT_URL in front unless they already contain it, for
                    // example "a.png" becomes the prefix plus "a.png"; empty images stay unset.
                    // remark takes the returned value.
                    List<PersonInfoEntity> personList = (List<PersonInfoEntity>) data.getSerializableExtra("personDatas");
                    remark = data.getStringExtra("remark");
                    persondatas.clear();
                    for (PersonInfoEntity personInfoEntity : personList) {
                        SelectedSignInfo signInfo = new SelectedSignInfo();
                        if (!StringUtils.isEmpty(personInfoEntity.getImg())) {
                            if(personInfoEntity.getImg().contains(AppConfig.IMAGE_FONT_URL)){
                                signInfo.setImg(personInfoEntity.getImg());
                            }else {
                                signInfo.setImg(AppConfig.IMAGE_FONT_URL + personInfoEntity.getImg());
                            }
                        }
                        signInfo.setUserName(personInfoEntity.getUserName());
                        signInfo.setId(personInfoEntity.getId());
                        signInfo.setImgColur(personInfoEntity.getImgColur());
                        signInfo.setRid(personInfoEntity.getRid());
                        persondatas.add(signInfo);
                    }
                    gridViewSignPersonAdpter.setDatas(persondatas);
                }
                break;
            // Nothing to do here; the next tap on the pass button reads the signature preference
            // again.
            case SET_SIGNIMG:
                break;
            default:
                break;
        }
    }

    @Override
    protected void setBack() {
        try {
            mBackLayout = (RelativeLayout) findViewById(R.id.rl_back);
            mBackLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!isDataSaved) {
                        if (acceptType == 2 && (StringUtils.equals("27", mBatchStatusId)||StringUtils.equals("28", mBatchStatusId)))
                            showExitDialog();
                        else finish();
                    }else
                        finish();

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The positive button closes the screen and loses edits; the negative one only closes the
     * dialog.
     */
    private void showExitDialog() {
        new MyDialog(
                this,
                AppContext.mResource.getString(R.string.nice_notify),
                AppContext.mResource.getString(R.string.nice_notify_exitmsg),
                AppContext.mResource.getString(R.string.cancel_input),
                AppContext.mResource.getString(R.string.continue_input),
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                }, new OnMyNegativeListener() {

            @Override
            public void onClick() {
                super.onClick();
            }
        }).show();
    }

    /**
     * result "0" swaps in the no-sign message; confirming shows loading and sends addSignResult,
     * cancelling leaves isSign as the button set it.
     */
    private void showsignDialog(final String result) {
        String message = AppContext.mResource.getString(R.string.commit_sign_tips);
        if ("0".equals(result)) {
            message = AppContext.mResource.getString(R.string.commit_nosign_tips);
        }
        new NoMsgDialog(
                this,
                message,
                "",
                AppContext.mResource.getString(R.string.makesure),
                AppContext.mResource.getString(R.string.cancel),
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        initLoading("正在提交");
                        getPresenter().addSignResult(mBatchId, result);
                    }
                }, new OnMyNegativeListener() {

            @Override
            public void onClick() {
                super.onClick();
            }
        }).show();
    }

    private void showSetsignImgDialog() {
        String message = "您还未上传签名照，请前往我的>设置>上传签名照，上传签名照片。";
        new NoMsgDialog(
                this,
                message,
                "",
                AppContext.mResource.getString(R.string.makesure),
                AppContext.mResource.getString(R.string.cancel),
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        // signForward tells SetupActivity it was opened from this flow; the result
                        // code SET_SIGNIMG does nothing on return.
                        Intent intent = new Intent(AcceptanceInfoActivity.this, SetupActivity.class);
                        intent.putExtra("signForward", true);
                        startActivityForResult(intent, SET_SIGNIMG);
                    }
                }, new OnMyNegativeListener() {

            @Override
            public void onClick() {
                super.onClick();
            }
        }).show();
    }

    /**
     * Read by both back handlers; when false, certain states ask before leaving.
     */
    private boolean isDataSaved;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Uses the same rule as the back bar, so both ways out behave alike.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isDataSaved) {
                if ((acceptType == 2 && (StringUtils.equals("27", mBatchStatusId)||StringUtils.equals("28", mBatchStatusId))))
                    showExitDialog();
                else super.onKeyDown(keyCode, event);
            }
            else
                super.onKeyDown(keyCode, event);
        }
        // Returns true for the back key only; every other key goes to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * 当前表单状态是否允许添加照片
     */
    private boolean isNeedAddPhoto() {
        // True only for acceptType 2 with a status other than "29" or "30". Example: type 2 with
        // "28" gives true, type 3 gives false. It also refreshes acceptType and mBatchStatusId
        // from the intent each time it runs.
        acceptType = getIntent().getIntExtra("acceptType", 0);
        mBatchStatusId = getIntent().getStringExtra("mBatchStatusId");//表单当前状态
        if (acceptType == 2) {
            if (StringUtils.equals("29", mBatchStatusId) || StringUtils.equals("30", mBatchStatusId)) {
                return false;
            } else return true;
        } else {
            return false;
        }
    }

    /**
     * Local paths are the ones without AppConfig.IMAGE_FONT_URL; paths carrying the prefix came
     * from the server and are not uploaded again.
     */
    public void upLoadAcceptanceImg(String batchStatusId) {
        List<String> paths = new ArrayList<String>();
        for (String path : gridViewAddImgesAdpter.getAttachDatas()) {
            if(!path.contains(AppConfig.IMAGE_FONT_URL)){
                paths.add(path);
            }
        }

        // Builds the request first so the emptiness check sees the current screen; a non-empty
        // message is shown and stops the save.
        buildAcceptInfo();

        if (!StringUtils.isEmpty(acceptanceReqInfo.getEmptyInput())){
            AppContext.showToast(acceptanceReqInfo.getEmptyInput());
            return;
        }

        // Offline path: signing with "29" needs at least one photo; every attachment is stored by
        // its saveAttachPath when set, otherwise by attachPath.
        if (isOffline) {
            if (paths.size() == 0 && StringUtils.equals("29", batchStatusId)
                    && gridViewAddImgesAdpter != null && gridViewAddImgesAdpter.getDatas().isEmpty()) {
                AppContext.showToast("验收图片不能为空");
                return;
            }

            List<AcceptanceAttach> list = gridViewAddImgesAdpter.getDatas();
            List<String> offlinePaths = new ArrayList<String>();
            for (int i = 0; i < list.size(); i++) {
                String saveAttachPath = list.get(i).getSaveAttachPath();
                String attachPath = list.get(i).getAttachPath();
                if (!StringUtils.isEmpty(saveAttachPath)) {
                    offlinePaths.add(saveAttachPath);
                } else {
                    offlinePaths.add(attachPath);
                }
            }
            acceptanceReqInfo.setAttachPaths(offlinePaths);
            acceptanceReqInfo.setAcceptAttach(list);

            // A false result has already shown its toast, so nothing is stored.
            if(!setSignPersons())
                return;

            // A stored row for this batch keeps its row id, so insertOrUpdate overwrites it rather
            // than adding a second one, and its NoAcceptance and JumpStatus carry over.
            try {
                List<AcceptanceSaveInfo> saveInfoList = SimpleDao.Factory.create(AcceptanceSaveInfo.class).getDao()
                        .queryForEq("batchId", acceptanceReqInfo.getId());
                AcceptanceSaveInfo acceptanceSaveInfo = new AcceptanceSaveInfo(mUserId, acceptanceReqInfo.getId()
                        , mProjectPeriodId, "");
                if (saveInfoList != null && saveInfoList.size() != 0) {
                    acceptanceSaveInfo.setId(saveInfoList.get(0).getId());
                    // This local shadows the field only inside this block; the unqualified uses
                    // further down mean the field again.
                    AcceptanceReqInfo acceptanceReqInfo = new Gson().fromJson(saveInfoList.get(0).getAcceptInfo()
                            , AcceptanceReqInfo.class);
                    this.acceptanceReqInfo.setNoAcceptance(acceptanceReqInfo.getNoAcceptance());
                    this.acceptanceReqInfo.setJumpStatus(acceptanceReqInfo.getJumpStatus());
                }
                // Save ("28") from status "27" marks NoAcceptance and JumpStatus "1"; status
                // becomes "28". Sign ("29") from "27" marks NoAcceptance "1"; from "28",
                // JumpStatus is "3" if NoAcceptance "1" carried over, else "2". Example: saved
                // earlier from "27", reopened as "28" and signed, JumpStatus becomes "3".
                if (StringUtils.equals("28", batchStatusId)) {
                    if (StringUtils.equals("27", mBatchStatusId)) {//未报验点击保存 标记为未验收
                        this.acceptanceReqInfo.setNoAcceptance("1");
                        this.acceptanceReqInfo.setJumpStatus("1");
                    } else if (StringUtils.equals("28", mBatchStatusId)) {//待验收重新报验
                    }
                    this.acceptanceReqInfo.setBatchStatusId("28");
                } else {
                    if (StringUtils.equals("27", mBatchStatusId)) {//未报验点击提交
                        this.acceptanceReqInfo.setNoAcceptance("1");
                    } else if (StringUtils.equals("28", mBatchStatusId)) {
                        if (acceptanceReqInfo != null && acceptanceReqInfo.getNoAcceptance() != null
                                && StringUtils.equals("1", acceptanceReqInfo.getNoAcceptance())) {//待验收来源是未验收提交则跳状态为3
                            if (StringUtils.equals("1", acceptanceReqInfo.getNoAcceptance())) {
                                this.acceptanceReqInfo.setJumpStatus("3");
                            }
                        } else {
                            this.acceptanceReqInfo.setJumpStatus("2");
                        }
                    }
                    this.acceptanceReqInfo.setBatchStatusId("29");
                }
                // The whole request goes in as JSON; on SQLException a toast shows and the screen
                // stays open.
                acceptanceSaveInfo.setAcceptInfo(JsonUtils.bean2Json(this.acceptanceReqInfo));
                SimpleDao.Factory.create(AcceptanceSaveInfo.class).insertOrUpdate(acceptanceSaveInfo);
            } catch (SQLException e) {
                e.printStackTrace();
                AppContext.showToast("保存失败，请重试");
                return;
            }
            // After storing, a save broadcasts index 1 and a sign index 2, then the screen closes.
            if(StringUtils.equals("28",batchStatusId)){
                AppContext.showToast(R.string.offline_success_save);
                sendOfflineAcceptanceBroadcast(1);
            }else {
                AppContext.showToast(R.string.offline_success_signed);
                sendOfflineSignedBroadcast(2);
            }
            finish();
        } else {
            // Online: new local files are uploaded first and the flow goes on from the upload
            // callback; with none, signing still needs at least one photo, and setUpImgList(null)
            // submits straight away.
            if (paths.size() > 0) {
                initLoading("正在提交");
                getPresenter().upLoadAcceptImg(paths);
            } else {
                if (StringUtils.equals("29", batchStatusId) && gridViewAddImgesAdpter != null && gridViewAddImgesAdpter.getDatas().isEmpty()) {
                    AppContext.showToast("验收图片不能为空");
                    return;
                }
                initLoading("正在提交");
                setUpImgList(null);
            }
        }
    }


    /**
     * 发送离线联签成功广播
     */
    private void sendOfflineSignedBroadcast(int index) {
        // Broadcasts "jump_currentItem" with the given index after an offline sign.
        Intent intent = new Intent();
        intent.setAction("jump_currentItem");
        intent.putExtra("currentIndex", index);
        sendBroadcast(intent);
    }
    /**
     * 发送离线报验成功广播
     */
    private void sendOfflineAcceptanceBroadcast(int index) {
        // Broadcasts "jump_currentItem" with the given index after an offline save.
        Intent intent = new Intent();
        intent.setAction("jump_currentItem");
        intent.putExtra("currentIndex", index);
        sendBroadcast(intent);
    }

    public void submitAcceptanceImg(String batchStatusId) {
        // The status must be on the request before upLoadAcceptanceImg runs, because
        // setSignPersons reads it from there.
        acceptanceReqInfo.setBatchStatusId(batchStatusId);
        upLoadAcceptanceImg(batchStatusId);
    }

    @Override
    public void setUpImgList(List<String> list) {
        List<AcceptanceAttach> acceptanceAttachList = new ArrayList<>();
        if(list != null) {
            for (String imgName : list) {
                AcceptanceAttach attach = new AcceptanceAttach();
                attach.setAttachPath(imgName);
                acceptanceAttachList.add(attach);
            }
        }

        for(String path : gridViewAddImgesAdpter.getAttachDatas()){

            AcceptanceAttach attach = new AcceptanceAttach();
            if(path.contains(AppConfig.IMAGE_FONT_URL)){
                attach.setAttachPath(path.replace(AppConfig.IMAGE_FONT_URL,""));
                acceptanceAttachList.add(attach);
            }
        }

        acceptanceReqInfo.setAcceptanceAttach(acceptanceAttachList);

        if(!setSignPersons())
            return;

        getPresenter().submitAcceptanceInfo(acceptanceReqInfo);

    }

    /**
     * For "29" an empty person list hides loading, shows a toast and returns false. Otherwise the
     * add and delete lists from the adapter go on the request, and offline mode also stores the
     * full list. A null adapter returns false without a message.
     */
    private boolean setSignPersons() {
        if(gridViewSignPersonAdpter != null){
            if (StringUtils.equals("29", acceptanceReqInfo.getBatchStatusId()) && gridViewSignPersonAdpter != null && gridViewSignPersonAdpter.getDatas().isEmpty()) {
                hideLoading();
                AppContext.showToast("联签人员不能为空");
                return false;
            }

            acceptanceReqInfo.setAddList(gridViewSignPersonAdpter.getAddList());
            acceptanceReqInfo.setDelList(gridViewSignPersonAdpter.getDelList());

            //离线版本签名人员相关逻辑
            if(isOffline)
                acceptanceReqInfo.setSelectedSignList(gridViewSignPersonAdpter.getDatas());

            return true;
        }
        return false;
    }

    private void buildAcceptInfo() {

        // Offline saves also keep the shown names, next to the ids set below.
        if(isOffline){
            acceptanceReqInfo.setSupervisorCompanyTxt(tvGeneralContracting.getText().toString());
            acceptanceReqInfo.setContractingProTxt(tvSpecialContracting.getText().toString());
            acceptanceReqInfo.setConstructionTeamTxt(tvConstructionTeam.getText().toString());
        }
        acceptanceReqInfo.setSupervisorCompanyId(mGeneralContractingId);
        acceptanceReqInfo.setContractingProId(mSpecialContractingId);
        acceptanceReqInfo.setConstructionTeamId(mConstructionTeamId);
        acceptanceReqInfo.setTotalCheckResult(total_checkresult.isChecked() ? "1" : "0");
        // "待定" is the placeholder shown when no time is known; it is skipped so the check time set
        // earlier stays.
        if(!acceptanceTime.getText().toString().equals("待定")){
            acceptanceReqInfo.setSafetyCheckTime(acceptanceTime.getText().toString());
        }

        List<SafetyOtherItem> otherList = new ArrayList<>();
        if (acceptanceOtherAdapter != null && acceptanceOtherAdapter.getDatas() != null
                && !acceptanceOtherAdapter.getDatas().isEmpty()) {
            for (SafetyOtherItemInfo info : acceptanceOtherAdapter.getDatas()) {
                SafetyOtherItem item = new SafetyOtherItem();
                item.setItemId(info.getId());
                item.setCheckedResult(info.getCheckedResult());
                otherList.add(item);
                // Each result is also stored under period_user_procedure_gradingStandard so
                // setAcceptOtherListView can fill it in again. Example key: "P1_U7_PR3_G2".
                SharedPreferencesManager.putString(mProjectPeriodId + "_" + mUserId + "_" +
                        info.getProcedureId() + "_" + info.getGradingStandard(), info.getCheckedResult());
            }
        }
        acceptanceReqInfo.setSafetyOtherItem(otherList);

        List<SafetyAcceptanceItem> acceptList = new ArrayList<>();
        if (acceptanceSingleAdapter != null && acceptanceSingleAdapter.getDatas() != null
                && !acceptanceSingleAdapter.getDatas().isEmpty()) {
            for (AcceptanceItemInfo itemInfo : acceptanceSingleAdapter.getDatas()) {
                SafetyAcceptanceItem singleItem = new SafetyAcceptanceItem();
                singleItem.setItemId(itemInfo.getId());
                singleItem.setCheckedResult(itemInfo.getCheckedResult());
                singleItem.setHasConclusion(itemInfo.getHasConclusion());
                singleItem.setHasResult(itemInfo.getHasResult());
                // The conclusion is copied only when hasConclusion is "1"; otherwise it stays
                // unset on the request item.
                if ("1".equals(itemInfo.getHasConclusion())) {
                    singleItem.setCheckedConclusion(itemInfo.getCheckedConclusion());
                }
                singleItem.setIsSelected(itemInfo.getIsSelected());
                acceptList.add(singleItem);
            }
        }
        acceptanceReqInfo.setSafetyAcceptanceItem(acceptList);
    }

    @Override
    public void submitSucces() {
        String batchId = acceptanceReqInfo.getId();
        try {
            DeleteBuilder deleteListInfoBuilder, deleteSaveInfoBuilder, deleteAcceptInfoBuilder;
            deleteListInfoBuilder = SimpleDao.Factory.create(AcceptanceListInfo.class).getDao().deleteBuilder();
            deleteListInfoBuilder.where().eq("userId", mUserId).and().eq("batchId", batchId);
            deleteListInfoBuilder.delete();
            deleteSaveInfoBuilder = SimpleDao.Factory.create(AcceptanceSaveInfo.class).getDao().deleteBuilder();
            deleteSaveInfoBuilder.where().eq("userId", mUserId).and().eq("batchId", batchId);
            deleteSaveInfoBuilder.delete();
            deleteAcceptInfoBuilder = SimpleDao.Factory.create(SafetyAcceptInfo.class).getDao().deleteBuilder();
            deleteAcceptInfoBuilder.where().eq("batchId", batchId);
            deleteAcceptInfoBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        hideLoading();
        // finish() does not end this method, so the broadcasts below are still sent.
        finish();
        if(acceptanceReqInfo != null){
            // Status "29" broadcasts index 2 and any other status index 1.
            if(StringUtils.equals("29",acceptanceReqInfo.getBatchStatusId())){
                sendSuccessBroadcast(2);
            }else{
                sendSuccessBroadcast(1);
            }
        }

        // After a joint-sign action, "0" broadcasts index 0 and "1" index 2 on
        // "jump_currentIndex"; with isSign null nothing more is sent.
        if(StringUtils.equals(isSign,"0"))
            sendCurrentItemBroadcast(0);
        else if (StringUtils.equals(isSign,"1"))
            sendCurrentItemBroadcast(2);
    }

    /**
     * 发送提交成功广播
     */
    private void sendSuccessBroadcast(int index) {
        // Broadcasts "jump_currentItem" with the given index after an online submit.
        Intent intent = new Intent();
        intent.setAction("jump_currentItem");
        intent.putExtra("currentIndex", index);
        sendBroadcast(intent);
    }

    private void sendCurrentItemBroadcast(int index) {
        // Uses the separate action "jump_currentIndex", which only submitSucces sends.
        Intent intent = new Intent();
        intent.setAction("jump_currentIndex");
        intent.putExtra("currentIndex", index);
        sendBroadcast(intent);
    }

    @Override
    public void setAcceptanceInfo(SafetyAcceptFormInfo info) {

        isOfflineDetail = info.getIsOfflineDetail();
        if(StringUtils.equals(isOfflineDetail,"offline")){
            oldPersons = info.getOldPersons();
        }

        if (!StringUtils.isEmpty(info.getRegionName()))
            tvRegionName.setText(info.getRegionName());
        if (!StringUtils.isEmpty(info.getProcedureName()))
            tvProcedureName.setText(info.getProcedureName());
        if (!StringUtils.isEmpty(info.getCreateTime()))
            tvApplyTime.setText(DateUtils.getFormatDate("yyyy-MM-dd HH:mm", info.getCreateTime()));
        if (!StringUtils.isEmpty(info.getCreateTeamUserName()))
            tvApplyerName.setText(info.getCreateTeamUserName());
        if (!StringUtils.isEmpty(info.getAcceptancePersonName()))
            tvCheckuser.setText(info.getAcceptancePersonName());
        if (!StringUtils.isEmpty(info.getSafetyCheckTime())) {
            safetyCheckTime = info.getSafetyCheckTime();
            acceptanceReqInfo.setSafetyCheckTime(safetyCheckTime);
            acceptanceTime.setText(DateUtils.getFormatDate("yyyy-MM-dd HH:mm", safetyCheckTime));
            selectedTime = CommonUtil.getInstance().getDayTime(safetyCheckTime, "dayTime");
            selectedDate = CommonUtil.getInstance().getDayTime(safetyCheckTime,"timeType4");
        } else acceptanceTime.setText("待定");

        if (!StringUtils.isEmpty(info.getRemark())) {
            remark = info.getRemark();
            acceptanceReqInfo.setRemark(remark);
        }

        // The ids loaded here are the values buildAcceptInfo sends unless a picker result replaces
        // them.
        tvGeneralContracting.setText(info.getSupervisorCompany());
        tvSpecialContracting.setText(info.getContractingPro());
        tvConstructionTeam.setText(info.getConstructionTeam());
        mGeneralContractingId = info.getSupervisorCompanyId();
        mSpecialContractingId = info.getContractingProId();
        mConstructionTeamId = info.getConstructionTeamId();
        mProcedureId = info.getProcedureId();
        // Editable only for type 2 outside "29" and "30": item selection opens and the sign grid
        // shows. Other cases pick a title, hide icons and disable headers, pickers and the toggle.
        // The null checks matter because the item adapter only exists after setAcceptItemListView.
        if (acceptType == 2 && !StringUtils.equals("30", mBatchStatusId)&&!(StringUtils.equals("29",mBatchStatusId))) {//待验收
            if(acceptanceSingleAdapter!=null)
                acceptanceSingleAdapter.isSelectedOpen(true);
            signheadlist.setVisibility(View.VISIBLE);
            signlist.setVisibility(View.GONE);
        } else {
            if (acceptType == 3 && signType == 2) {//待联签
                setTitle(AppContext.mResource.getString(R.string.project_sign));
            }else if (acceptType == 3 && signType != 2){//已验收
                setTitle(AppContext.mResource.getString(R.string.accept_record));
            }else if (acceptType == 2) {//已提交
                setTitle(AppContext.mResource.getString(R.string.accept_record));
            } else
                setTitle(AppContext.mResource.getString(R.string.unacceptance_accept_title));
            ivProjinfoOpenorclose.setVisibility(View.GONE);
            ivDominantItemOpenorclose.setVisibility(View.GONE);
            ivOtherItemOpenorclose.setVisibility(View.GONE);
            llProjInfoSel.setEnabled(false);
            llDominantItemSel.setEnabled(false);
            llotherInfo.setEnabled(false);
            iconConstructionTeam.setVisibility(View.GONE);
            iconGeneralContracting.setVisibility(View.GONE);
            iconSpecialContracting.setVisibility(View.GONE);
            this.all_check_ll.setVisibility(View.GONE);

            llConstructionTeam.setEnabled(false);
            llGeneralContract.setEnabled(false);
            llSpecialContract.setEnabled(false);
            this.total_checkresult.setEnabled(false);
            signheadlist.setVisibility(View.GONE);
            signlist.setVisibility(View.VISIBLE);
            if(acceptanceSingleAdapter!=null)
                acceptanceSingleAdapter.isSelectedOpen(false);
        }

        // Checking the toggle lets its listener enable the sign button; an unchecked toggle fires
        // no change, so the button is disabled directly.
        if ("1".equals(info.getTotalCheckResult())) {
            total_checkresult.setChecked(true);
        } else {
            bt_sign.setEnabled(false);
            bt_sign.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_button_gray));
        }
    }

    @Override
    public void setAcceptItemListView(List<AcceptanceItemInfo> infos) {
        if (infos != null && infos.size() > 0) {
            acceptanceSingleAdapter = new AcceptanceSingleAdapter(this, infos);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            acceptListview.setLayoutManager(layoutManager);
            acceptListview.addItemDecoration(new RecyclerViewDivider(
                    this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));
            acceptListview.setAdapter(acceptanceSingleAdapter);
        } else
            llDominantItem.setVisibility(View.GONE);
    }

    @Override
    public void setAcceptOtherListView(List<SafetyOtherItemInfo> Infos) {
        if (Infos != null && Infos.size() > 0) {
            for(SafetyOtherItemInfo otherItemInfo:Infos){
                String checkedResult = SharedPreferencesManager.getString(mProjectPeriodId + "_" + mUserId + "_"
                        + otherItemInfo.getProcedureId() + "_" + otherItemInfo.getGradingStandard());
                if(acceptType == 2 && !StringUtils.equals("30",mBatchStatusId)&&!StringUtils.equals("29",mBatchStatusId)){
                    if(!StringUtils.isEmpty(checkedResult) && StringUtils.isEmpty(otherItemInfo.getCheckedResult())){
                        otherItemInfo.setCheckedResult(checkedResult);
                    }
                }

            }
            acceptanceOtherAdapter.setmDatas(Infos);
        }
    }

    @Override
    public void setAcceptsignGridView(List<SelectedSignInfo> infos) {

        if (infos != null && infos.size() > 0) {

            if(!isOffline){
                for(int i=0;i<infos.size();i++){
                    if(StringUtils.equals(isOfflineDetail,"line")){
                        if(infos.get(i).getImg() != null){
                            infos.get(i).setImg(AppConfig.IMAGE_FONT_URL + infos.get(i).getImg());
                        }
                    }
                }
            }

            gridViewSignPersonAdpter.setInitDatas(infos,oldPersons,isOfflineDetail);
            acceptanceSignInfoAdapter = new AcceptanceSignInfoAdapter(this, infos);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            signListview.setLayoutManager(layoutManager);
            signListview.addItemDecoration(new RecyclerViewDivider(
                    this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));
            signListview.setAdapter(acceptanceSignInfoAdapter);
        } else {
            // With no persons the section is hidden, except for type 2, where the user can still
            // add them.
            if (acceptType != 2) {
                LinearLayout llPersonList = (LinearLayout) findViewById(R.id.ll_person_list);
                llPersonList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setAcceptPhotoGridView(List<AcceptanceAttach> infos) {
        LinearLayout llPhotoList = (LinearLayout) findViewById(R.id.ll_photo_list);
        if (infos.size() == 0 && acceptType != 2)
            llPhotoList.setVisibility(View.GONE);
        else {
            if (infos.size() > 0) {
                for(AcceptanceAttach attach : infos){
                    if(!isOffline){
                        if(StringUtils.equals(isOfflineDetail,"line")){
                            attach.setAttachPath(AppConfig.IMAGE_FONT_URL + attach.getAttachPath());
                        }
                    }
                }
                if (infos != null && infos.size() > 0) {
                    gridViewAddImgesAdpter.setDatas(infos);
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showLoading(String message, boolean canCancel) {

    }

    @Override
    public void showLoading(int resId, boolean canCancel) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_calendar: {
                if (mTimePopupwindow == null) {
                    mTimePopupwindow = new TimePopupwindow(AcceptanceInfoActivity.this,parentView,
                            new TimePopupwindow.DataBackListener() {
                                @Override
                                public void getData(String date, String time) {
                                    timeFinish(date,time);
                                }
                            },selectedDate ,selectedTime );
                }
                mTimePopupwindow.show();
                break;
            }
        }
    }

    /**
     * Filled by setAcceptanceInfo in the "timeType4" and "dayTime" forms and by timeFinish; empty
     * until one of them runs.
     */
    private String selectedDate = "";
    private String selectedTime = "";
    /**
     * Writes date and time joined by a space into the time text, which buildAcceptInfo later sends
     * as the check time.
     */
    private void timeFinish(String date,String time) {
        acceptanceTime.setText(date+" "+time);
        mTimePopupwindow.dismiss();
        selectedDate = date;
        selectedTime = time;
    }
}
