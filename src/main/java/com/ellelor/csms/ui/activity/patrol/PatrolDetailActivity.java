/*
 * Loads one patrol check record through the presenter and lets the user edit it, save it, commit
 * it or sign it. setPatrolInfo fills the header, the check-content rows, the copy recipients, both
 * signer lists and the scene photo, and btnShowOrHide then chooses which controls show from the
 * status id, the creator and listType. Edits collect in the shared submitInfo object. On a submit,
 * problem images are uploaded first when online, and the record is sent only after the upload
 * callbacks have marked every problem done. Child screens report back through onActivityResult,
 * which sets isActivityBack so that the next onResume does not reload the record.
 */
package com.ellelor.csms.ui.activity.patrol;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.business.widget.timepopuwindow.TimePopupwindow;
import com.ellelor.csms.contract.IPatrolDetailContract;
import com.ellelor.csms.model.entity.Inspector.Building;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.acceptance.SelectedSignInfo;
import com.ellelor.csms.model.entity.patrol.PatrolTeamEntity;
import com.ellelor.csms.model.entity.patrol.PatrolTeamUserEntity;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.model.entity.patroldetail.CheckUser;
import com.ellelor.csms.model.entity.patroldetail.CopyUser;
import com.ellelor.csms.model.entity.patroldetail.LiveProblem;
import com.ellelor.csms.model.entity.patroldetail.PatrolDetailInfo;
import com.ellelor.csms.model.entity.patroldetail.PushRes;
import com.ellelor.csms.model.entity.runninginspect.PatrolTreeMutiInfo;
import com.ellelor.csms.presenter.impl.PatrolDetailImpl;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.activity.acceptance.ChangePersonListActivity;
import com.ellelor.csms.ui.activity.myinfo.SetupActivity;
import com.ellelor.csms.ui.adapter.AcceptanceSignInfoAdapter;
import com.ellelor.csms.ui.adapter.CheckContentAdapter;
import com.ellelor.csms.ui.adapter.GridViewPushPersonAdpter;
import com.ellelor.csms.ui.adapter.GridViewSceneAdapter;
import com.ellelor.csms.ui.adapter.OtherPersonStautsAdapter;
import com.ellelor.csms.ui.base.BasePresenterActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view side of the patrol detail contract and as the callback for the nested
 * selector dialog. Presenter replies arrive through the overridden view methods, and they can
 * arrive many times, because onResume and a successful delete both reload the record.
 */
@SuppressWarnings("all")
public class PatrolDetailActivity extends BasePresenterActivity<IPatrolDetailContract.Presenter,IPatrolDetailContract.View> implements SelectorDialog.ICallback,IPatrolDetailContract.View{
    /**
     * Set by isCommit when the record's isSubmit is "true", or when the current user's sign result
     * is "0". setCheckContentList passes it to setDisEditFlag, and the content editor receives it
     * in the bundle.
     */
    private boolean isSaveCommit = false;

    /**
     * Set by isCommit once the current user's sign result is "1". For status 35 it keeps the sign
     * bar hidden even when the stored network state is online.
     */
    private boolean isSignCommit=false;

    /**
     * Set by a content delete and cleared by the save, sign and commit buttons. While it is true,
     * submitSucces reloads the record and keeps the screen open instead of finishing it.
     */
    private boolean isDelFlag=false;

    /**
     * Request codes for startActivityForResult. onActivityResult switches on them, so each value
     * must stay different from the others, including the camera and gallery codes below.
     */
    private static final int RESULT_COPYSEND_RECODE = 19;

    private static  final int RESULT_PRESSINGPUSH_RECODE =20;

    private static  final int RESULT_CHANGEPERSONS_RECODE =21;

    private static final int RESULT_MODFIYSTARTMAN_RECODE=22;

    private static final int RESULT_PROJECTMANGER_RECODE=23;

    /**
     * ADD_CHECK_CONTENT comes back from the content editor. SET_SIGNIMG comes back from the
     * settings screen and has no case in onActivityResult.
     */
    private static final int ADD_CHECK_CONTENT=25;
    private static final int SET_SIGNIMG=24;
    private static final int PHOTO_REQUEST_CAREMA = 17;// 相机
    private static final int PHOTO_REQUEST_GALLERY = 18;// 单选

    private LinearLayout ll_select_checkdate,ll_modfiy_startman,ll_project_name,ll_check_type,ll_remark, ll_addcheck_content,ll_total_change_deadline,ll_total_project_head,
                        ll_total_change_require,ll_person_list;
    private ImageView iv_calendar,icon_modfiy_startman,icon_project_name,icon_check_type,icon_check_title,icon_total_change_deadline,icon_total_project_head;
    private TextView check_time,startman,project_name,check_type,check_title,total_change_deadline,total_project_head;
    private EditText remark,total_change_require;

    private RelativeLayout rl_copypushlist,rl_other_persons,rl_signstautslist,rl_check_content;
    private  View empty_view,project_head_spitline;
    private FrameLayout fl_saveandsign,fl_sign;
    private MyGridView gv_copypush_persons;
    /**
     * Adapter for the copy-recipient grid. initView creates it with the add cell shown, and
     * statuses 35 and 36 replace it with a read-only one. Its delete and add lists go into
     * submitInfo on every submit.
     */
    private GridViewPushPersonAdpter copysendPersonsAdpter;

    private RecyclerView re_other_prolist,rv_check_content,rv_signlist;

    /**
     * Holds the live list of check-content rows. That same list is what gets submitted. Its select
     * position marks the row that the time popup, the selector dialog and the image upload
     * callbacks write into.
     */
    private CheckContentAdapter checkContentAdapter;

    private Button btn_save,btn_sign,btn_commit,btn_signpass;
    private OtherPersonStautsAdapter otherPersonStautsAdapter;
    private AcceptanceSignInfoAdapter acceptanceSignInfoAdapter;


    private List<CopyUser> persondatas=new ArrayList<>();

    private List<LiveProblem> contentdatas=new ArrayList<>();
    private List<CheckUser> otherPersondatas=new ArrayList<>();
    /**
     * Check users from the latest load. Only the content editor reads them, through the bundle
     * built in onClickContent.
     */
    private List<CheckUser> checkUsers=new ArrayList<>();

    private CommonUtil  mCommon;

    private String projectPeriodId="";
    private String mUserName;
    private String mUserId;
    private String checkId;
    /**
     * acceptanceFrom, acceptanceStatusId and checkCreateUserId start as intent extras, and
     * setPatrolInfo overwrites checkCreateUserId and acceptanceFrom with the loaded values.
     * acceptanceFrom must hold a number, because Integer.parseInt is applied to it for the adapter
     * and the editor bundle.
     */
    private  String acceptanceFrom,acceptanceStatusId,checkCreateUserId,managerUserId,userdepartype="1";
    /**
     * The payload shared by every submit path. setPatrolInfo seeds its id, creator, begin time,
     * project, remark, scene image and reform person, the project-head result updates the reform
     * person, and submitPatrolInfo adds the form values and the problem list just before sending.
     */
    private PatrolDetailInfo  submitInfo=new PatrolDetailInfo();

    /**
     * Counts setUpLoadProblemPic callbacks during one submit. submitPatrolInfo resets it to 0, and
     * when it reaches the problem list size the whole record is sent.
     */
    private int upPronlemNum=0;
    /**
     * timeFlag selects the field that the shared time popup fills: 3 is the check time, 2 is the
     * selected row's reform deadline, and any other value is the total reform deadline. listType
     * comes from the intent and defaults to 1.
     */
    private int listType,timeFlag;

    private boolean isCommit;
    /**
     * Records which button started the submit, so that submitSucces can send the matching
     * broadcast index: "2" for save or commit, "3" for sign, "4" for sign-pass.
     */
    private String BTN_TYPE="2";
    /**
     * The flag of the last submitPatrolInfo call (1 save, 2 commit, 3 sign). When it equals 4,
     * image upload results go to addAcceptanceProblem for a single row instead of the whole-record
     * submit.
     */
    private int submitFlag=1;
    /**
     * 0 when the content editor was opened to add a row, 1 when it was opened on the existing row
     * at clickContentPostion. The offline ADD_CHECK_CONTENT result uses it to either append the
     * returned row or replace that row.
     */
    private int checkContentOprateType=0;
    private int clickContentPostion=0;
    /**
     * Set by results that change local state, so that the onResume which follows keeps those edits
     * instead of calling initWebData. onResume clears it again.
     */
    private boolean isActivityBack=false;

    private GridView gvDustPhoto;
    private GridViewSceneAdapter gvDustPhotoAdpter;
    private LinearLayout llScene;
    /**
     * Scene photo entries shown in the grid, each a full URL or a local path. dustImages holds the
     * server-relative names, and only its first entry is submitted as the scene image.
     */
    private List<AttachPic> dustPhotoDatas;
    private List<String> dustImages=new ArrayList<>();

    private SelectorDialog selectorDialog;
    /**
     * Decides whether the selector dialog callbacks work on the patrol content tree
     * ("PATROL_CONTENT") or on the team and user lists ("PATROL_TEAM").
     */
    private String selectorType="PATROL_CONTENT";
    /**
     * Recomputed on every full load in setPatrolInfo. It is true only for statuses 33 and 34 when
     * listType is not 5, and through isNeedAddPhoto it decides whether the photo grid shows an add
     * cell.
     */
    private boolean isCanUpload=true;
    private boolean isNeedUploadSceneImg=false;
    private int mSelectCount=1;
    /**
     * Created by whichever of the two date clicks happens first and reused after that. Both
     * listeners behave the same way, so the field that gets filled depends only on timeFlag at the
     * moment a date is picked.
     */
    private TimePopupwindow  mTimePopupwindow;
    private View activityView;

    List<String> mInspectProjectNames = new ArrayList<>();
    List<String> mInspectProjectIds = new ArrayList<>();
    List<String> mPatrolTeamNames = new ArrayList<>();
    List<String> mPatrolTeamIds = new ArrayList<>();
    ArrayList<SelectInfo> mSelectPatrolTeamUserList = new ArrayList<SelectInfo>();

    private String projectId = "";
    /**
     * Raw selections from the last selector dialog finish call, kept as untyped lists.
     */
    private List mSelectedId,mSelectedName;
    private List<PatrolTreeMutiInfo> mPatrolTreeInfoList =new ArrayList<PatrolTreeMutiInfo>();
    private List<PatrolTeamEntity> mPatrolTeamList=new ArrayList<PatrolTeamEntity>();
    private List<PatrolTeamUserEntity> mPatrolTeamUserList=new ArrayList<PatrolTeamUserEntity>();
    /**
     * Holds the children of the node picked at each level, keyed by the level number as a string.
     * Level n therefore searches the list stored under key n-1 and stores its own pick's children
     * under key n.
     */
    Map<String, List<PatrolTreeMutiInfo>> mPatrolTreeInfoMap;


    @Override
    public void setView() {
        // Keeps the inflated root in activityView, because the time popup needs it as its anchor.
        activityView = getLayoutInflater().inflate(R.layout.activity_patroldetail,
                null);
        setContentView(activityView);
    }

    /**
     * Packs the extras that initView and initWebData read back. initView falls back to listType 1
     * when the extra is missing.
     */
    public static void startPatrolDetailACtivity(Context context,String checkId,String acceptanceFrom,
                                                 String acceptanceStatusId,String checkCreateUserId,int listType){
        Intent intent =new Intent(context,PatrolDetailActivity.class);
        intent.putExtra("checkId",checkId);
        intent.putExtra("acceptanceFrom",acceptanceFrom);
        intent.putExtra("acceptanceStatusId",acceptanceStatusId);
        intent.putExtra("checkCreateUserId",checkCreateUserId);
        intent.putExtra("listType",listType);

        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        // The intent's status id and creator drive a first call to btnShowOrHide here.
        // setPatrolInfo calls it again with the loaded values.
        super.initView();
        mCommon=CommonUtil.getInstance();
        acceptanceFrom=getIntent().getStringExtra("acceptanceFrom");
        acceptanceStatusId = getIntent().getStringExtra("acceptanceStatusId");
        checkCreateUserId = getIntent().getStringExtra("checkCreateUserId");
        listType=getIntent().getIntExtra("listType",1);

        ll_select_checkdate=(LinearLayout)findViewById(R.id.ll_select_checkdate);
        ll_modfiy_startman=(LinearLayout)findViewById(R.id.ll_modfiy_startman);
        ll_project_name=(LinearLayout)findViewById(R.id.ll_project_name);
        ll_check_type=(LinearLayout)findViewById(R.id.ll_check_type);
        ll_remark=(LinearLayout)findViewById(R.id.ll_remark);
        ll_addcheck_content=(LinearLayout)findViewById(R.id.ll_addcheck_content);
        ll_total_change_deadline=(LinearLayout)findViewById(R.id.ll_total_change_deadline);
        ll_total_change_require = (LinearLayout)findViewById(R.id.ll_total_change_require);
        ll_total_project_head=(LinearLayout)findViewById(R.id.ll_total_project_head);
        ll_person_list = (LinearLayout)findViewById(R.id.ll_person_list);
        empty_view=findViewById(R.id.empty_view);
        project_head_spitline=findViewById(R.id.project_head_spitline);



        check_time=(TextView)findViewById(R.id.check_time);
        startman=(TextView)findViewById(R.id.tv_startman);
        project_name=(TextView)findViewById(R.id.tv_project_name);
        check_type=(TextView)findViewById(R.id.tv_type);
        check_title=(TextView)findViewById(R.id.tv_check_title);
        total_change_deadline=(TextView)findViewById(R.id.tv_total_change_deadline);
        total_project_head=(TextView)findViewById(R.id.tv_total_project_head);
        remark=(EditText)findViewById(R.id.et_remark);
        total_change_require=(EditText)findViewById(R.id.ed_total_change_require);

        icon_modfiy_startman=(ImageView)findViewById(R.id.icon_modfiy_startman);
        icon_project_name=(ImageView)findViewById(R.id.icon_project_name);
        icon_check_type=(ImageView)findViewById(R.id.icon_check_type);
        icon_check_title=(ImageView)findViewById(R.id.icon_check_title);
        icon_total_change_deadline =(ImageView)findViewById(R.id.icon_total_change_deadline);
        icon_total_project_head=(ImageView)findViewById(R.id.icon_otal_project_head);

        iv_calendar=(ImageView)findViewById(R.id.iv_calendar);
        rl_copypushlist=(RelativeLayout)findViewById(R.id.rl_copypushlist);

        rl_other_persons=(RelativeLayout)findViewById(R.id.rl_other_persons);
        rl_signstautslist=(RelativeLayout)findViewById(R.id.rl_signstautslist);
        fl_saveandsign=(FrameLayout)findViewById(R.id.fl_saveandsign);
        fl_sign=(FrameLayout)findViewById(R.id.fl_sign);
        gv_copypush_persons = (MyGridView)findViewById(R.id.gv_copypush_persons) ;
        re_other_prolist=(RecyclerView)findViewById(R.id.re_other_prolist);
        rv_check_content=(RecyclerView)findViewById(R.id.rv_check_content);
        rv_signlist=(RecyclerView)findViewById(R.id.rv_signlist);

        btn_save=(Button)findViewById(R.id.btn_save);
        btn_sign=(Button)findViewById(R.id.btn_sign);
        btn_commit=(Button)findViewById(R.id.btn_commit);
        btn_signpass=(Button)findViewById(R.id.btn_signpass);
        //场景上传
        llScene=(LinearLayout)findViewById(R.id.ll_upload_list);
        gvDustPhoto=(MyGridView)findViewById(R.id.gv_upload);

        btnShowOrHide(acceptanceStatusId,false);

        copysendPersonsAdpter=new GridViewPushPersonAdpter(persondatas,this,true);
        gv_copypush_persons.setAdapter(copysendPersonsAdpter);
        gv_copypush_persons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell acts as the add button only while isShowAdd is true. Any other
                // cell, and the last cell of a read-only grid, ignores the tap.
                if(position==copysendPersonsAdpter.getCount()-1&&copysendPersonsAdpter.isShowAdd()){
                    //点击“添加”按钮
                    toAddperson(copysendPersonsAdpter.getDatas(),RESULT_COPYSEND_RECODE);
                }
            }
        });

        otherPersonStautsAdapter=new OtherPersonStautsAdapter(this,otherPersondatas);
        re_other_prolist.setLayoutManager(new LinearLayoutManager(this));
        re_other_prolist.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 0, this.getResources().getColor(R.color.txt_gray_divider)));
        re_other_prolist.setAdapter(otherPersonStautsAdapter);

        // Integer.parseInt throws NumberFormatException when the acceptanceFrom extra is missing
        // or not numeric, so this screen needs that extra in order to start.
        checkContentAdapter=new CheckContentAdapter(this,contentdatas, Integer.parseInt(acceptanceFrom),acceptanceStatusId);
        // Returning false stops this RecyclerView from scrolling vertically on its own, so its
        // rows only move with the view that contains it.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // With stackFromEnd the rows are laid out from the bottom edge. When the stored network
        // state is off, reverse layout also flips the order, which puts the first data row at the
        // bottom.
        linearLayoutManager.setStackFromEnd(true);
        rv_check_content.setLayoutManager(linearLayoutManager);
        String networkState = SharedPreferencesManager.getString("check_networkstate");
        if (StringUtils.equals(networkState, SysCode.NETWORKSTATE_OFF))
            linearLayoutManager.setReverseLayout(true);
        // Keeps up to 50 off-screen row views, so rows that scroll back into view can be reused
        // without being bound again.
        rv_check_content.setItemViewCacheSize(50);
        rv_check_content.setDrawingCacheEnabled(true);
        rv_check_content.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rv_check_content.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 0, this.getResources().getColor(R.color.txt_gray_divider)));
        // The adapter's scrolling flag follows the scroll state. When the list comes to rest, a
        // full notifyDataSetChanged binds every row again with the flag off.
        rv_check_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkContentAdapter.setScrolling(false);
                    checkContentAdapter.notifyDataSetChanged();
                } else {
                    checkContentAdapter.setScrolling(true);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        rv_check_content.setAdapter(checkContentAdapter);

        checkContentAdapter.setOnClickListener(clickCheckContentAdapterListener());
        setTitle(AppContext.mResource.getString(R.string.menu_xj));
        // For listType 5 the title changes, and photo uploads are blocked before any data arrives.
        if(listType==5){
            setTitle("巡检结果");
            isCanUpload=false;
        }
        hideIcon();
        llScene.setVisibility(View.VISIBLE);
    }

    //是否需要添加图片
    private boolean isNeedAddPhoto(){
        // Returns the current isCanUpload value, which setPatrolInfo passes to the photo adapter
        // as its show-add-cell switch.
        Boolean aBoolean = true;
        if(isCanUpload){
            return aBoolean;
        }else
            return false;
    }

    //上传场景照片
    private  Dialog dialog;
    /**
     * Shows a bottom sheet with camera, gallery and cancel entries. Each entry dismisses the sheet
     * before it acts, so a second sheet is never stacked on top of this one.
     */
    private void showUploadDialog(){
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);
        TextView tvCamera=(TextView)dialogView.findViewById(R.id.tv_camera);
        TextView tvGallery=(TextView)dialogView.findViewById(R.id.tv_gallery);
        TextView tvCancel=(TextView)dialogView.findViewById(R.id.tv_cancel);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Display d =getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The dialog window is set to the full display width, so the sheet spans the screen at the
        // bottom.
        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p);
        dialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                camera();
            }
        });

        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The picker allows up to mSelectCount images, which is 1. The choice comes back
                // under PHOTO_REQUEST_GALLERY as the "select_result" string list.
                ImageSelectorUtils.openPhoto(PatrolDetailActivity.this, PHOTO_REQUEST_GALLERY, true, mSelectCount);
            }
        });
    }


    /**
     * 判断手机是否有SD卡。
     *
     * @return 有SD卡返回true，没有返回false。
     */
    public boolean hasSdcard() {
        // Only Environment.MEDIA_MOUNTED counts as usable. A card mounted read-only or removed
        // returns false, and camera then shows a warning instead of starting.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Target file of the last camera capture. onActivityResult reads it back, so it has to hold
     * the same path until the camera returns.
     */
    private File photoFile;

    private void camera() {
        if (hasSdcard()) {
            //用于保存调用相机拍照后所生成的文件
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Creates the picture folder under AppConfig.PICTURE_PATH the first time it is needed,
            // including any missing parent folders.
            final File tempFacePhoto = new File(AppConfig.PICTURE_PATH);
            if (!tempFacePhoto.exists()) {
                tempFacePhoto.mkdirs();
            }
            // Naming the file after the current milliseconds gives each capture a separate file,
            // so one capture does not overwrite the previous one.
            String fileName = String.valueOf(System.currentTimeMillis());
            photoFile = new File(tempFacePhoto, fileName + ".jpg");
            // Android 7.0 及以上通过 ContentResolver 生成输出 Uri
            if (TDevice.getOSVersion() >= Build.VERSION_CODES.N) {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            }
        } else {
            // Shown when hasSdcard is false. Both buttons only dismiss, so no photo is taken.
            new AlertDialog.Builder(PatrolDetailActivity.this).setTitle("提示")
                    .setMessage("请检查SD卡是否可用")
                    .setIcon(android.R.drawable.stat_sys_warning)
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

    //上传场景照片
    private void uploadTempImages(List<AttachPic> attachPics) {
        // Gathers the attach paths, shows the loading view and asks the presenter to upload them.
        // setUploadSceneImagesSuccess handles the reply and replaces the grid with the server
        // names.
        List<String> imgFiles = new ArrayList<>();
        for (int i = 0; i < attachPics.size(); i++) {
            imgFiles.add(attachPics.get(i).getAttachPath());
        }
        initLoading("上传中...");
        getPresenter().uploadSceneImages(imgFiles);
    }


    //点击检查内容监听
    private CheckContentAdapter.OnClickListener clickCheckContentAdapterListener() {
        // Builds the row callbacks for the content adapter: delete asks for confirmation, and a
        // tap opens the row in CheckContentAddActivity.
        return new CheckContentAdapter.OnClickListener()
        {
            @Override
            public void onDelItemConentClick(int position) {

                String noDeleConent= AppContext.mResource.getString(R.string.delete_checkcontent_dialog);
                new NoMsgDialog(
                        PatrolDetailActivity.this,
                        noDeleConent,"",
                        AppContext.mResource.getString(R.string.makesure),
                        AppContext.mResource.getString(R.string.cancel),
                        new OnMyPositiveListener() {
                            @Override
                            public void onClick() {

                                 // Setting isDelFlag first makes submitSucces reload the record
                                 // and stay open after a server-side delete, instead of finishing
                                 // as a save would.
                                 isDelFlag=true;
                                 PatrolDetailInfo info=new PatrolDetailInfo();
                                 LiveProblem  liveProblem=checkContentAdapter.getDatas().get(position);
                                 // A row without an id exists only on this device. It is removed
                                 // locally at the adapter's current select position, later rows
                                 // are bound again so they show their new positions, and the
                                 // selection is cleared to -1.
                                 if(StringUtils.isEmpty(liveProblem.getId())){
                                     int selectPosition=checkContentAdapter.getSelectPosition();
                                     checkContentAdapter.notifyItemRemoved(selectPosition);
                                     if(selectPosition!=checkContentAdapter.getDatas().size()){
                                         checkContentAdapter.notifyItemRangeChanged(selectPosition,checkContentAdapter.getDatas().size()-selectPosition);
                                     }
                                     checkContentAdapter.getDatas().remove(selectPosition);
                                     checkContentAdapter.setNeedLoad(true);
                                     checkContentAdapter.setSelectPosition(-1);
                                     checkContentAdapter.notifyDataSetChanged();
                                 }else{
                                                // A saved row is marked with isSealed "1" and sent
                                                // alone under this check's id. Offline it goes
                                                // through delLiveProblem, online through
                                                // submitPatroldetail, and on success submitSucces
                                                // reloads because isDelFlag is set.
                                                initLoading("正在删除");
                                                liveProblem.setIsSealed("1");
                                                List<LiveProblem> data=new ArrayList<>();
                                                data.add(liveProblem);
                                                info.setId(checkId);
                                                info.setProblemList(data);
                                                String networkState = SharedPreferencesManager.getString("check_networkstate");
                                                if(StringUtils.equals(networkState,SysCode.NETWORKSTATE_OFF)){
                                                    getPresenter().delLiveProblem(info);
                                                }else
                                                    getPresenter().submitPatroldetail(info);
                                 }
                            }
                        },
                        new OnMyNegativeListener() {
                            @Override
                            public void onClick() {
                                super.onClick();
                            }
                        }

                ).show();
            }

            @Override
            public void onClickContent(int position) {
                clickContentPostion=position;
                checkContentOprateType=1;
                Intent intent =new Intent(PatrolDetailActivity.this,CheckContentAddActivity.class);
                Bundle bundle=new Bundle();
                LiveProblem liveProblem=checkContentAdapter.getDatas().get(position);

                bundle.putSerializable("liveProblem",liveProblem);
                bundle.putInt("checkUserType",Integer.parseInt(acceptanceFrom));
                bundle.putString("acceptanceStatusId",acceptanceStatusId);
                bundle.putString("projectId",projectId);
                bundle.putString("checkId",checkId);
                bundle.putBoolean("isSaveCommit",isSaveCommit);
                bundle.putSerializable("checkUserList",(Serializable)checkUsers);
                intent.putExtras(bundle);
                startActivityForResult(intent,ADD_CHECK_CONTENT);
            }


        };
    }

    @Override
    public void initWebData() {
        // Reads the current user's id, name and department type from shared preferences, with
        // userdepartype defaulting to "1". It then requests the record, and the presenter answers
        // through setPatrolInfo.
        checkId=getIntent().getStringExtra("checkId");
        mUserId = SharedPreferencesManager.getString("user_id");
        mUserName=SharedPreferencesManager.getString("realname");
        userdepartype= SharedPreferencesManager.getString("userdepartype","1");
        initLoading("正在加载...");
        getPresenter().getPatroldetail(checkId);

    }




    //跳转到人员选择页面
    private void toAddperson(List<CopyUser> personDatas,int recodeNum){

        // Converts the current recipients into PersonInfoEntity rows for the picker. The request
        // code decides the "title" extra: push or copy. The picker's result returns under that
        // same request code.
        Intent intent=new Intent(this, ChangePersonListActivity.class);
        intent.putExtra("type","info");
        intent.putExtra("id",projectId);
        if(recodeNum==RESULT_PRESSINGPUSH_RECODE)
            intent.putExtra("title","push");
        else if(recodeNum==RESULT_COPYSEND_RECODE)
            intent.putExtra("title","copy");

        List<PersonInfoEntity> personData=new ArrayList<>();
        for(CopyUser copyUser:personDatas){
            PersonInfoEntity entity=new PersonInfoEntity();
            entity.setId(copyUser.getId());
            entity.setUserName(copyUser.getUserName());
            entity.setImg(copyUser.getImg());
            entity.setImgColur(copyUser.getImgColur());
            personData.add(entity);
        }

        // One blank PersonInfoEntity is always appended after the real recipients before the list
        // is sent to the picker.
        personData.add(new PersonInfoEntity());
        intent.putExtra("patrol","copy_patrol");
        intent.putExtra("personDatas", (Serializable) personData);
        startActivityForResult(intent,recodeNum);
    }
    @Override
    public void setListener() {
        iv_calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar icon sets timeFlag to 3, so the picked date and time replace the
                // check time.
                timeFlag=3;
                if(mTimePopupwindow==null){
                    mTimePopupwindow =new TimePopupwindow(
                            PatrolDetailActivity.this,activityView, new TimePopupwindow.DataBackListener() {
                        @Override
                        public void getData(String date, String time) {
                            if(timeFlag==3){
                                // Date and time are joined with a space and reformatted to
                                // "yyyy-MM-dd HH:mm" before they are shown.
                                check_time.setText(DateUtils.getFormatDate("yyyy-MM-dd HH:mm",date+" "+time) );
                                mTimePopupwindow.dismiss();
                            }else if(timeFlag==2){
                                int position=checkContentAdapter.getSelectPosition();
                                // The selected row receives the raw "date time" string, not the
                                // formatted one, and only that row is redrawn.
                                checkContentAdapter.getDatas().get(position).setReformLastTime(date+" "+time);
                                checkContentAdapter.notifyItemChanged(position);
                                mTimePopupwindow.dismiss();
                            } else {
                                //与检查日期比较
                                if(DateUtils.compareDateRetInt(check_time.getText().toString(),date+" "+time)!=3){
                                    AppContext.showToast("总整改期限需要晚于检查时间");
                                    mTimePopupwindow.dismiss();
                                    return;
                                }
                                total_change_deadline.setText(DateUtils.getFormatDate("yyyy-MM-dd HH:mm",date+" "+time) );
                                mTimePopupwindow.dismiss();
                            }
                        }
                    },"","");
                }
                mTimePopupwindow.show();
            }
        });

        ll_addcheck_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                checkContentOprateType=0;
                // A new row is prefilled with the current user as checker and the record creator
                // as order creator. It is marked selected and not uploaded. Operation type 0 tells
                // an offline result to append it.
                LiveProblem liveProblem =new LiveProblem();
                liveProblem.setCheckUserId(mUserId);
                liveProblem.setCheckUserName(mUserName);
                liveProblem.setUpPic(false);
                liveProblem.setSelect(true);
                liveProblem.setOrderCreateUserId(checkCreateUserId);


                Intent intent =new Intent(PatrolDetailActivity.this,CheckContentAddActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("liveProblem",liveProblem);
                bundle.putInt("checkUserType",Integer.parseInt(acceptanceFrom));
                bundle.putString("acceptanceStatusId",acceptanceStatusId);
                bundle.putString("projectId",projectId);
                bundle.putString("checkId",checkId);
                intent.putExtras(bundle);
                startActivityForResult(intent,ADD_CHECK_CONTENT);
            }
        });

        ll_total_change_deadline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // timeFlag 1 falls into the last branch of the time listener, which checks the
                // pick against the check time before setting the total deadline.
                timeFlag=1;
                if(mTimePopupwindow==null){
                    mTimePopupwindow=new TimePopupwindow(PatrolDetailActivity.this, activityView, new TimePopupwindow.DataBackListener() {
                        @Override
                        public void getData(String date, String time) {
                            if(timeFlag==3){
                                check_time.setText(DateUtils.getFormatDate("yyyy-MM-dd HH:mm", date+" "+time));
                                mTimePopupwindow.dismiss();
                            }else if(timeFlag==2){
                                int position=checkContentAdapter.getSelectPosition();
                                checkContentAdapter.getDatas().get(position).setReformLastTime(date+" "+time);
                                checkContentAdapter.notifyItemChanged(position);
                                mTimePopupwindow.dismiss();
                            }else {
                                //与检查日期比较
                                if(DateUtils.compareDateRetInt(check_time.getText().toString(),date+" "+time)!=3){
                                    AppContext.showToast("总整改期限需要晚于检查时间");
                                    mTimePopupwindow.dismiss();
                                    return;
                                }
                                total_change_deadline.setText(DateUtils.getFormatDate("yyyy-MM-dd HH:mm",date+" "+time));
                                mTimePopupwindow.dismiss();
                            }
                        }
                    },"","");
                }
                mTimePopupwindow.show();
            }
        });



        ll_total_project_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens single-person selection, preselecting the current reform user when there
                // is one. The reply arrives under RESULT_PROJECTMANGER_RECODE.
                Intent intent=new Intent(PatrolDetailActivity.this,PsersonSingleSelsectActivity.class);
                if (!StringUtils.isEmpty(submitInfo.getReformUserId())) {
                    intent.putExtra("personId",submitInfo.getReformUserId());
                }
                intent.putExtra("projectPeriodId",projectId);

                intent.putExtra("type","info");
                intent.putExtra("isOfflineDetail", "line");
                startActivityForResult(intent,RESULT_PROJECTMANGER_RECODE);
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled to block repeated taps. It is enabled again when
                // validation fails, when the confirmation dialog is cancelled, or in submitFail.
                // isSubmit "false" with flag 1 makes this a save.
                btn_save.setEnabled(false);
                isDelFlag=false;
                submitInfo.setIsSubmit("false");
                submitPatrolInfo(1);
                BTN_TYPE="2";
            }
        });
        btn_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSubmit "true" with flag 3 makes this the sign submit, and BTN_TYPE "3" later
                // selects broadcast index 2.
                btn_sign.setEnabled(false);
                isDelFlag=false;
                submitInfo.setIsSubmit("true");
                submitPatrolInfo(3);
                BTN_TYPE="3";
            }
        });

        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSubmit "true" with flag 2 makes this a commit. BTN_TYPE is set before the
                // submit starts, so the later broadcast index is 1.
                btn_commit.setEnabled(false);
                isDelFlag=false;
                submitInfo.setIsSubmit("true");
                BTN_TYPE="2";
                submitPatrolInfo(2);
            }
        });


        btn_signpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signing needs a stored "sign_IMG". Without one, the user is sent toward the
                // settings screen and nothing is submitted. With one, doSign runs and BTN_TYPE "4"
                // selects broadcast index 3.
                if(StringUtils.isEmpty(SharedPreferencesManager.getString("sign_IMG"))){
                    showSetsignImgDialog();
                    return;
                }else{
                    BTN_TYPE="4";
                    initLoading("正在提交");

                    getPresenter().doSign(checkId);


                }
            }
        });

    }

    /**
     * Project, type and title are always shown as read-only text on this screen, so their edit
     * icons are hidden.
     */
    public void hideIcon(){
        icon_project_name.setVisibility(View.GONE);
        icon_check_type.setVisibility(View.GONE);
        icon_check_title.setVisibility(View.GONE);
    }
    /**
     * Status ids 33 and 34 keep the record editable for the creator (sign) or others (commit). 35
     * and 36 show it read-only with the signer list. Any other id shows only the save bar.
     * listType 5 locks everything in the statuses that check it, and later calls can override
     * earlier visibility because they run in sequence.
     */
    private void btnShowOrHide(String acceptanceStatusId,boolean isCommit){

      switch (acceptanceStatusId){
          case "33":
          case "34":
              fl_saveandsign.setVisibility(View.VISIBLE);
              // The creator gets the sign button and the signer list. Other users get commit, and
              // once they have committed, the save bar and the add-row entry are hidden as well.
              if(checkCreateUserId.equals(mUserId)){
                  btn_commit.setVisibility(View.GONE);
                  btn_sign.setVisibility(View.VISIBLE);
                  iv_calendar.setVisibility(View.GONE);
                  ll_modfiy_startman.setVisibility(View.GONE);
                  ll_person_list.setVisibility(View.VISIBLE);
              }else{
                  if(!isCommit)
                      btn_commit.setVisibility(View.VISIBLE);
                  else {
                      fl_saveandsign.setVisibility(View.GONE);
                      btn_commit.setVisibility(View.GONE);
                      ll_addcheck_content.setVisibility(View.GONE);
                  }

                  btn_sign.setVisibility(View.GONE);
                  ll_person_list.setVisibility(View.GONE);
                  ll_modfiy_startman.setVisibility(View.GONE);
                  iv_calendar.setVisibility(View.GONE);

              }

              // The total reform fields are hidden unless listType is 5, or the current user is
              // the creator and acceptanceFrom is "2". For example, creator with acceptanceFrom
              // "1" and listType 1 hides them, while creator with "2" keeps them.
              if(listType!=5&&(!checkCreateUserId.equals(mUserId)||!acceptanceFrom.equals("2"))){
                  ll_total_change_deadline.setVisibility(View.GONE);
                  ll_total_change_require.setVisibility(View.GONE);
                  empty_view.setVisibility(View.GONE);
                  ll_total_project_head.setVisibility(View.GONE);
                  project_head_spitline.setVisibility(View.GONE);
              }
              fl_sign.setVisibility(View.GONE);
              remark.setEnabled(false);
              remark.setHint("");

              // For listType 5 this runs after the branches above and hides every action,
              // including the signer list, and locks the total reform fields for display only.
              if(listType==5){
                  btn_commit.setVisibility(View.GONE);
                  fl_saveandsign.setVisibility(View.GONE);
                  btn_commit.setVisibility(View.GONE);
                  ll_addcheck_content.setVisibility(View.GONE);
                  btn_sign.setVisibility(View.GONE);
                  ll_person_list.setVisibility(View.GONE);
                  ll_modfiy_startman.setVisibility(View.GONE);
                  iv_calendar.setVisibility(View.GONE);
                  fl_sign.setVisibility(View.GONE);
                  rl_signstautslist.setVisibility(View.GONE);
                  icon_total_change_deadline.setVisibility(View.GONE);
                  ll_total_change_deadline.setEnabled(false);

                  icon_total_project_head.setVisibility(View.GONE);
                  ll_total_project_head.setEnabled(false);
                  total_change_require.setBackground(null);
                  total_change_require.setHint("");
                  total_change_require.setEnabled(false);
              }

              break;
          case "35":
              fl_saveandsign.setVisibility(View.GONE);
              String networkstate = SharedPreferencesManager.getString("check_networkstate");
              // The sign bar shows only if the user has not signed yet, the stored network state
              // is not off, and listType is not 2.
              if(!isSignCommit&&!StringUtils.equals(networkstate,SysCode.NETWORKSTATE_OFF)&&listType!=2){
                  fl_sign.setVisibility(View.VISIBLE);
              }else{
                  fl_sign.setVisibility(View.GONE);
              }
              remark.setEnabled(false);
              remark.setHint("");
              ll_addcheck_content.setVisibility(View.GONE);
              ll_modfiy_startman.setEnabled(false);
              ll_modfiy_startman.setVisibility(View.GONE);
              icon_modfiy_startman.setVisibility(View.GONE);
              // With acceptanceFrom "2" the total reform fields stay visible but locked. Their
              // icons go, their rows stop taking taps, and the requirement box loses its
              // background and hint.
              if(acceptanceFrom.equals("2")){
                  icon_total_change_deadline.setVisibility(View.GONE);
                  ll_total_change_deadline.setEnabled(false);

                  icon_total_project_head.setVisibility(View.GONE);
                  ll_total_project_head.setEnabled(false);
                  total_change_require.setBackground(null);
                  total_change_require.setHint("");
                  total_change_require.setEnabled(false);
                  ll_total_project_head.setVisibility(View.VISIBLE);
              }else{
                  ll_total_change_deadline.setVisibility(View.GONE);
                  ll_total_change_require.setVisibility(View.GONE);
                  empty_view.setVisibility(View.GONE);
                  ll_total_project_head.setVisibility(View.GONE);
                  project_head_spitline.setVisibility(View.GONE);
              }
              rl_other_persons.setVisibility(View.GONE);
              rl_signstautslist.setVisibility(View.VISIBLE);
              iv_calendar.setVisibility(View.GONE);
              // A new adapter with the add cell turned off replaces the editable one. This works
              // because setPatrolInfo calls setCopyPushPersons after btnShowOrHide, which fills
              // the new adapter.
              copysendPersonsAdpter=new GridViewPushPersonAdpter(persondatas,this,false);
              gv_copypush_persons.setAdapter(copysendPersonsAdpter);
              if(listType==5){
                  fl_sign.setVisibility(View.GONE);
                  icon_total_change_deadline.setVisibility(View.GONE);
                  ll_total_change_deadline.setEnabled(false);

                  icon_total_project_head.setVisibility(View.GONE);
                  ll_total_project_head.setEnabled(false);
                  total_change_require.setBackground(null);
                  total_change_require.setHint("");
                  total_change_require.setEnabled(false);

              }
              break;
          case "36":
              remark.setEnabled(false);
              remark.setHint("");
              fl_saveandsign.setVisibility(View.GONE);
              fl_sign.setVisibility(View.GONE);
              ll_addcheck_content.setVisibility(View.GONE);
              ll_modfiy_startman.setEnabled(false);
              ll_modfiy_startman.setVisibility(View.GONE);
               icon_modfiy_startman.setVisibility(View.GONE);
              if(acceptanceFrom.equals("2")){
                  ll_total_change_deadline.setVisibility(View.VISIBLE);
                  ll_total_change_require.setVisibility(View.VISIBLE);
                  empty_view.setVisibility(View.VISIBLE);
                  ll_total_project_head.setVisibility(View.VISIBLE);
                  project_head_spitline.setVisibility(View.VISIBLE);
                  icon_total_change_deadline.setVisibility(View.GONE);
                  ll_total_change_deadline.setEnabled(false);

                  icon_total_project_head.setVisibility(View.GONE);
                  ll_total_project_head.setEnabled(false);
                  total_change_require.setBackground(null);
                  total_change_require.setHint("");
                  total_change_require.setEnabled(false);
              }else{
                  ll_total_change_deadline.setVisibility(View.GONE);
                  ll_total_change_require.setVisibility(View.GONE);
                  empty_view.setVisibility(View.GONE);
                  ll_total_project_head.setVisibility(View.GONE);
                  project_head_spitline.setVisibility(View.GONE);
              }
              rl_other_persons.setVisibility(View.GONE);
              rl_signstautslist.setVisibility(View.VISIBLE);
              iv_calendar.setVisibility(View.GONE);
              copysendPersonsAdpter=new GridViewPushPersonAdpter(persondatas,this,false);
              gv_copypush_persons.setAdapter(copysendPersonsAdpter);
              if(listType==5){
                  fl_sign.setVisibility(View.GONE);
                  icon_total_change_deadline.setVisibility(View.GONE);
                  ll_total_change_deadline.setEnabled(false);

                  icon_total_project_head.setVisibility(View.GONE);
                  ll_total_project_head.setEnabled(false);
                  total_change_require.setBackground(null);
                  total_change_require.setHint("");
                  total_change_require.setEnabled(false);

              }
              break;
          default:
              fl_saveandsign.setVisibility(View.VISIBLE);
              fl_sign.setVisibility(View.GONE);
              break;

      }

    }


    /**
     * When isSubmit is non-null, its "true" value alone decides the result. When it is null and
     * check users exist, the current user's sign result decides: "0" sets isSaveCommit, "1" sets
     * isSignCommit. Example: isSubmit null with users [A, me="1"] gives isSignCommit true and
     * returns true.
     */
    private boolean isCommit(PatrolDetailInfo data){
        boolean  isCommitted=false;
        if(data.getIsSubmit()!=null){
            isSaveCommit=data.getIsSubmit().equals("true")?true:false;
            isCommitted=isSaveCommit;
        }else if((StringUtils.isEmpty(data.getIsSubmit())||data.getIsSubmit().equals("false"))&&(data.getCheckUserList()!=null&&data.getCheckUserList().size()>0)){

            for(CheckUser checkUser:data.getCheckUserList()){
                 // Only the entry whose id equals mUserId can set a flag, and the loop stops at
                 // the first flag set.
                 if(checkUser.getId().equals(mUserId)&&(checkUser.getSignResult()!=null&&checkUser.getSignResult().equals("0")))
                     isSaveCommit=true;
                 if(checkUser.getId().equals(mUserId)&&(checkUser.getSignResult()!=null&&checkUser.getSignResult().equals("1")))
                     isSignCommit=true;

                if(isSaveCommit||isSignCommit){
                    isCommitted=true;
                    break;
                }

            }


        }

        return isCommitted;
    }
    /**
     * Called with the record's acceptanceFrom value. Value 2 shows the total deadline, project
     * head and requirement rows, and any other value hides them. btnShowOrHide runs after this and
     * can hide or lock the rows again.
     */
    private void layoutShowOrHide(int listType){
        switch (listType){
            case 2:
                ll_total_change_deadline.setVisibility(View.VISIBLE);
                ll_total_project_head.setVisibility(View.VISIBLE);
                ll_total_change_require.setVisibility(View.VISIBLE);
                empty_view.setVisibility(View.VISIBLE);
                project_head_spitline.setVisibility(View.VISIBLE);
                break;

            default:
                ll_total_change_deadline.setVisibility(View.GONE);
                ll_total_project_head.setVisibility(View.GONE);
                project_head_spitline.setVisibility(View.GONE);
                ll_total_change_require.setVisibility(View.GONE);
                empty_view.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            case PHOTO_REQUEST_CAREMA:
                 // Any result other than RESULT_CANCELED is treated as a capture, and the file is
                 // read back from photoFile instead of the returned intent.
                 if(resultCode!=RESULT_CANCELED){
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
                             // Decoding with inSampleSize 4 cuts both sides to a quarter, and
                             // RGB_565 uses 2 bytes per pixel. A 4000×3000 capture becomes
                             // 1000×750, about 1.5 MB instead of 48 MB at full size in ARGB_8888.
                             BitmapFactory.Options mOptions = new BitmapFactory.Options();
                             mOptions.inTempStorage = new byte[100 * 1024];
                             mOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                             mOptions.inPurgeable = true;
                             mOptions.inSampleSize = 4; // 1/4
                             mOptions.inInputShareable = true;// 当系统内存不够时候图片自动被回收
                             Bitmap bmp = BitmapFactory.decodeStream(fis, null, mOptions);
                             try {
                                 fis.close();
                             } catch (IOException e) {
                                 e.printStackTrace();
                             }
                             // decodeStream returns null when the file is not a readable image.
                             // The user is told, and nothing is cleared or uploaded.
                             if (bmp == null) {
                                 Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                 return;
                             }
                             // A new capture replaces the scene photo, so the old lists and
                             // adapter data are cleared once it has decoded.
                             if (dustImages != null)
                                 dustImages.clear();
                             if (dustPhotoDatas != null)
                                 dustPhotoDatas.clear();
                             else
                                 dustPhotoDatas = new ArrayList<>();
                             gvDustPhotoAdpter.getDatas().clear();
                             // With an identity Matrix, createBitmap returns a same-size copy of a
                             // landscape bitmap.
                             if (bmp.getHeight() < bmp.getWidth()) {
                                 Matrix mat = new Matrix();
                                 bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mat, true);
                             }
                             BitmapUtils.compressImage(bmp);
                             AttachPic pic = new AttachPic();
                             // The upload list gets the file path, so uploadTempImages sends the
                             // file on disk, not the decoded bitmap.
                             pic.setAttachPath(photoFile.getAbsolutePath());
                             dustPhotoDatas.add(pic);
                             uploadTempImages(dustPhotoDatas);
                         } else {
                             Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                         }
                     } else {
                         Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                     }
                 }
                break;
            case PHOTO_REQUEST_GALLERY:// 相册选择图片返回
                 // data is null when the user backs out of the picker. Otherwise the old scene
                 // images are dropped and every selected path is uploaded.
                 if(data!=null){
                     if (dustImages != null)
                         dustImages.clear();
                     if (dustPhotoDatas != null)
                         dustPhotoDatas.clear();
                     else
                         dustPhotoDatas = new ArrayList<>();
                     gvDustPhotoAdpter.getDatas().clear();
                     ArrayList<String> images = data.getStringArrayListExtra("select_result");
                     for (String url : images) {
                         AttachPic pic=new AttachPic();
                         pic.setAttachPath(url);
                         dustPhotoDatas.add(pic);
                     }
                     uploadTempImages(dustPhotoDatas);
                 }
                 break;
            /////////////////////////////////////复制发送
             case RESULT_COPYSEND_RECODE:
                 if(data!=null){
                     isActivityBack=true;
                     // The picker's returned list is mapped back to CopyUser objects and replaces
                     // the recipient grid's data. isActivityBack stops onResume from reloading the
                     // record over this choice.
                     List<PersonInfoEntity> datas= (List<PersonInfoEntity>) data.getSerializableExtra("personDatas");
                     List<CopyUser> copyUsers=new ArrayList<>();

                     for(PersonInfoEntity entity:datas){
                         CopyUser copyUser=new CopyUser();
                         copyUser.setImg(entity.getImg());
                         copyUser.setUserName(entity.getUserName());
                         copyUser.setId(entity.getId());
                         copyUser.setImgColur(entity.getImgColur());
                         copyUsers.add(copyUser);

                     }

                     if(requestCode==RESULT_COPYSEND_RECODE)
                         copysendPersonsAdpter.setDatas(copyUsers);
                     else{
                         int position= checkContentAdapter.getSelectPosition();
                         checkContentAdapter.getDatas().get(position).setCopyUserList(copyUsers);
                         checkContentAdapter.notifyItemChanged(position);
                     }
                 }
                 break;
             //////////////////////////////////////更改负责人
             case RESULT_MODFIYSTARTMAN_RECODE:
                 ////////////////////////////////////限界项目负责人
             case  RESULT_PROJECTMANGER_RECODE:
                 // Both request codes read "selectPerson". The start-man case only changes the
                 // label. The project-head case takes the first entry of "personDatas" as the
                 // reform user in submitInfo, and updates the name in the reform order when one
                 // exists.
                 if(data!=null){
                     isActivityBack=true;
                     PersonInfoEntity changeStartMan=(PersonInfoEntity)data.getSerializableExtra("selectPerson");
                     if(requestCode==RESULT_MODFIYSTARTMAN_RECODE){
                         startman.setText(changeStartMan.getUserName());
                     }else{
                         List<PersonInfoEntity> headDatas= (List<PersonInfoEntity>) data.getSerializableExtra("personDatas");
                         if(headDatas!=null&&headDatas.size()>0){
                             total_project_head.setText(headDatas.get(0).getUserName());
                             submitInfo.setReformUserId(headDatas.get(0).getId());
                             if(submitInfo.getReformOrder()!=null){
                                 submitInfo.getReformOrder().setReformUserName(headDatas.get(0).getUserName());
                                 submitInfo.setReformUserName(headDatas.get(0).getUserName());
                             }

                         }
                     }

                 }
                 break;
             case ADD_CHECK_CONTENT:
                 // Only an offline result with data is merged here, either by replacing the tapped
                 // row or by appending a new one. Online, isActivityBack stays false, so onResume
                 // reloads the record from the presenter.
                 String networkState = SharedPreferencesManager.getString("check_networkstate");
                 if(StringUtils.equals(networkState,SysCode.NETWORKSTATE_OFF)&&data!=null){
                           isActivityBack=true;
                          if(checkContentOprateType==1){
                              checkContentAdapter.getDatas().set(clickContentPostion,(LiveProblem)data.getSerializableExtra("liveProblem")) ;
                              checkContentAdapter.notifyItemChanged(clickContentPostion);
                          }else{
                              checkContentAdapter.getDatas().add((LiveProblem)data.getSerializableExtra("liveProblem"));
                              checkContentAdapter.notifyDataSetChanged();
                          }
                       }

                 break;
        }

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected boolean hasLoading() {
        // Returning true tells the base activity that this screen uses its loading view, which
        // initLoading and hideLoading show and hide.
        return true;
    }

    @Override
    protected IPatrolDetailContract.Presenter createPresenter() {
        return new PatrolDetailImpl();
    }

    /**
     * Stores the content tree and fills the dialog's first level. The success path uses
     * selectorDialog without a null check, so the dialog has to exist before this reply arrives.
     */
    @Override
    public void setPatrolTypes(List<PatrolTreeMutiInfo> result) {
        if (result != null && result.size() > 0) {
            mPatrolTreeInfoList = result;
            selectorDialog.setInitSelecList(getInitSelecTreeList(), "");
        } else {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }
    }

    @Override
    public void setTeamUserList(List<PatrolTeamEntity> result) {
        if (result != null && result.size() > 0) {
            mPatrolTeamList = result;
            selectorDialog.setInitSelecList(getInitSelecTreeList(), "");
        } else {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }
    }
    /**
     * Both error paths clear the dialog's list. The network error also passes "failure_internet"
     * so the dialog can show that state.
     */
    @Override
    public void setPatrolTypesError() {
        if (selectorDialog != null) {
            selectorDialog.setInitSelecList(null, "");
        }
    }

    @Override
    public void setPatrolTypesInternetError() {
        if (selectorDialog != null) {
            selectorDialog.setInitSelecList(null, "failure_internet");
        }
    }

    /**
     * Left empty, so these presenter callbacks have no effect on this screen.
     */
    @Override
    public void setInspectPart(List<Building> list) {

    }

    @Override
    public void setPatrolTeamError() {

    }

    @Override
    public void setPatrolTeamInternetError() {

    }

    @Override
    public void showLoading(int layoutId, boolean isLocalClose) {

    }

    @Override
    public void showLoading(String msg, boolean isLocalClose) {

    }

    @Override
    public void clearData() {

    }

    @Override
    public void setPatrolInfo(PatrolDetailInfo data) {
        // The content list is refreshed on every load, before the early return below, so reloads
        // after a delete or a resume always show the current rows.
        hideLoading();
          if(data.getReformOrder()!=null&&data.getReformOrder().getProblemList()!=null){
              checkUsers=data.getCheckUserList();
              setCheckContentList(data.getReformOrder().getProblemList(),data.getCheckUserList(),data.getAcceptanceFrom());
          }

          // check_title is filled only further down. Once a load has set a non-empty title, later
          // loads stop here and leave the header, buttons, photos and signer lists as they are.
          if(!StringUtils.isEmpty(check_title.getText().toString()))
              return;
          checkCreateUserId=data.getCheckCreateUserId();
          managerUserId =data.getManagerUserId();
          acceptanceFrom=data.getAcceptanceFrom();
          projectId=data.getProjectId();

          check_time.setText(DateUtils.getFormatDate("yyyy-MM-dd HH:mm",data.getCheckBeginTime()));
          startman.setText(data.getCheckCreateUserName());
          project_name.setText(data.getProjectNameTree());

          SelectEntity  selectEntity=new SelectEntity();
          selectEntity.setName(data.getAcceptanceTypeName());
          selectEntity.setId(data.getAcceptanceTypeId());
          selectEntity.setBackgroundColor(data.getAcceptanceTypeColor());
          mCommon.setPPsType(selectEntity,check_type);
          check_title.setText(data.getAcceptanceTitle());
          if(!StringUtils.isEmpty(data.getRemark())){
              remark.setText(data.getRemark());
              submitInfo.setRemark(data.getRemark());
          }

        // Reform field visibility by acceptanceFrom is set before btnShowOrHide, so the status
        // rules can still hide or lock those rows afterwards.
        if(!StringUtils.isEmpty(data.getAcceptanceFrom())){
            //设置布局
            layoutShowOrHide(Integer.parseInt(data.getAcceptanceFrom()));
            submitInfo.setAcceptanceFrom(data.getAcceptanceFrom());
        }



          // isCommit must run before btnShowOrHide, because its result decides whether a
          // non-creator in status 33 or 34 still sees the commit button.
          isCommit=isCommit(data);
          btnShowOrHide(data.getAcceptanceStatusId(),isCommit);
          // Boolean.parseBoolean returns true only for "true", ignoring case. A null or any other
          // value counts as not complete.
          boolean isSignComplete=Boolean.parseBoolean(data.getIsSignComplete());
        // The sign button is disabled when signing is not complete and another checker has an
        // empty sign result. With checkers [me, A="1", B=""] it is disabled unless isSignComplete
        // is "true". A record without a check user list leaves the flag true.
        boolean isCanSignflag = true;
        if(data.getCheckUserList()!=null)
        for(CheckUser checkUser:data.getCheckUserList()){
              if(StringUtils.isEmpty(checkUser.getSignResult())&&!checkUser.getId().equals(mUserId)){
                  isCanSignflag = false;
              }
        }
        if (!isSignComplete && !isCanSignflag){
            btn_sign.setEnabled(false);
            btn_sign.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_button_gray));
            btn_sign.setTextColor(getResources().getColor(R.color.tab_tv_normal));
        }else{
              btn_sign.setEnabled(true);
              btn_sign.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_button_login));
              btn_sign.setTextColor(getResources().getColor(R.color.login_button_textcolor));
        }

          submitInfo.setId(data.getId());
          submitInfo.setCheckCreateUserId(checkCreateUserId);
          submitInfo.setCheckBeginTime(data.getCheckBeginTime());
          submitInfo.setProjectId(data.getProjectId());
          //没有提交前才能上传
        if(data.getAcceptanceStatusId().equals("33")||data.getAcceptanceStatusId().equals("34")){
            if(listType==5)
                isCanUpload=false;
            else
                isCanUpload=true;

        }else
            isCanUpload=false;

          // Each full load builds a new photo adapter over a fresh list, limited to 2 images, with
          // the add cell controlled by isCanUpload.
          dustPhotoDatas = new ArrayList<>();
          gvDustPhotoAdpter =new GridViewSceneAdapter(dustPhotoDatas,isNeedAddPhoto(), this);
          gvDustPhotoAdpter.setMaxImages(2);
          gvDustPhoto.setAdapter(gvDustPhotoAdpter);
          gvDustPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
              @Override
              public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                  // The last cell opens the camera or gallery sheet when the adapter shows an add
                  // cell. Every other cell opens the zoom viewer at that position.
                  if (position == gvDustPhotoAdpter.getCount() - 1 && gvDustPhotoAdpter.getIsNeedAdd()) {
                      //点击“添加”按钮
                       showUploadDialog();
                  } else {
                      //查看大图
                      PictureZoomActivity.actionStartFile(PatrolDetailActivity.this,gvDustPhotoAdpter.getAttachDatas(),position);
                  }
              }
          });

        gvDustPhotoAdpter.setOnClickListener(new GridViewSceneAdapter.OnClickListener() {
            @Override
            public void delSingleImg(int position) {
                String noDelePhoto="确定删除该图片？";
                new NoMsgDialog(
                        PatrolDetailActivity.this,
                        noDelePhoto,"",
                        AppContext.mResource.getString(R.string.makesure),
                        AppContext.mResource.getString(R.string.cancel),
                        new OnMyPositiveListener() {
                            @Override
                            public void onClick() {
                                // The same index is removed from both the server-name list and the
                                // display list, which keeps the two lists aligned for the next
                                // submit.
                                dustImages.remove(dustImages.get(position));
                                dustPhotoDatas.remove(dustPhotoDatas.get(position));
                                gvDustPhotoAdpter.notifyDataSetChanged();
                            }
                        },
                        new OnMyNegativeListener() {
                            @Override
                            public void onClick() {
                                super.onClick();
                            }
                        }

                ).show();

            }
        });

        // An existing scene image is shown through its full URL, while the relative name goes to
        // dustImages and submitInfo. Statuses 33 and 34 keep an empty grid so an image can be
        // added. Other statuses with no image show the ivNoPhoto placeholder and hide the grid.
        if(data.getAcceptanceStatusId().equals("33")||data.getAcceptanceStatusId().equals("34")){
            if(data.getSceneImg()!=null&&data.getSceneImg().length()>0){
                submitInfo.setSceneImg(data.getSceneImg());
                AttachPic pics=new AttachPic();
                pics.setAttachPath(AppConfig.IMAGE_FONT_URL+data.getSceneImg());
                dustPhotoDatas.add(pics);
                dustImages.add(data.getSceneImg());
                gvDustPhotoAdpter.notifyDataSetChanged();
            }else {
                submitInfo.setSceneImg("");
            }
        }else{
            if(data.getSceneImg()!=null&&data.getSceneImg().length()>0){
                submitInfo.setSceneImg(data.getSceneImg());
                AttachPic pics=new AttachPic();
                pics.setAttachPath(AppConfig.IMAGE_FONT_URL+data.getSceneImg());
                dustPhotoDatas.add(pics);
                dustImages.add(data.getSceneImg());
                gvDustPhotoAdpter.notifyDataSetChanged();
            }else{//没有图片加载空图
                submitInfo.setSceneImg("");
                ImageView image=(ImageView)findViewById(R.id.ivNoPhoto);
                image.setVisibility(View.VISIBLE);
                gvDustPhoto.setVisibility(View.GONE);
            }
        }



          // Reform deadline, head and standards are taken from the reform order when present. The
          // head's id and name also go into submitInfo so that a later submit keeps them.
          if(data.getReformOrder()!=null&&!StringUtils.isEmpty(data.getReformOrder().getReformLastTime()))
              total_change_deadline.setText(DateUtils.getFormatDate("yyyy-MM-dd HH:mm",data.getReformOrder().getReformLastTime()));
          if(data.getReformOrder()!=null&&!StringUtils.isEmpty(data.getReformOrder().getReformUserName())){
              total_project_head.setText(data.getReformOrder().getReformUserName());
              submitInfo.setReformUserId(data.getReformOrder().getReformUserId());
              submitInfo.setReformUserName(data.getReformOrder().getReformUserName());
          }

          if(data.getReformOrder()!=null&&!StringUtils.isEmpty(data.getReformOrder().getReformStandards()))
              total_change_require.setText(data.getReformOrder().getReformStandards());
          if(data.getEcopyUserList()!=null&&!data.getEcopyUserList().isEmpty())
              setCopyPushPersons(data.getEcopyUserList());
          // setSignStautsGridView must run first. setOtherPersonsStauts removes the current user
          // from this same list object, and the signer list would otherwise lose that user's row.
          if(data.getCheckUserList()!=null&&!data.getCheckUserList().isEmpty()){
              setSignStautsGridView(data.getCheckUserList());
              setOtherPersonsStauts(data.getCheckUserList());
          }


    }

    @Override
    public synchronized void setUpLoadProblemPic(LiveProblem liveProblem) {
          if(submitFlag==4){
              addAcceptanceProblem(liveProblem);
          }else{
              upPronlemNum++;
              TLog.log("upPronlemNum == "+upPronlemNum+" ,submitInfo.getProblemList().size()=="+submitInfo.getProblemList().size());
              if(upPronlemNum==submitInfo.getProblemList().size()){
                  getPresenter().submitPatroldetail(submitInfo);
              }
          }
    }
    @Override
    public void setProblemAttachArray(LiveProblem liveProblem,String path) {
        TLog.log("setProblemAttachArray  == ");
        if (path == null){
            for (LiveProblem liveproblem : submitInfo.getProblemList()) {
                if (compareAttachList(liveproblem,liveProblem)){
                    liveproblem.setUpPic(true);
                    TLog.log("setProblemAttachArray  == "+liveProblem.getId()+"被设置为 true");
                    liveproblem.setAttachArray(removeDuplicate(liveProblem.getAttachArray()));
                    if(submitFlag==4){
                        addAcceptanceProblem(liveProblem);
                    }
                }
                else
                    TLog.log(liveProblem.getId()+"状态为"+liveProblem.isUpPic());
            }
        }else {
            if (submitInfo.getProblemList() != null) {
                for (LiveProblem liveproblem : submitInfo.getProblemList()) {
                    if (compareAttachList(liveproblem,liveProblem)) {
                        liveproblem.getAttachArray().add(path);
                        if (liveproblem.getAttachList() != null&&liveproblem.getAttachList().size()!=0){
                            TLog.log("liveproblem.getAttachArray().size() = " + liveproblem.getAttachArray().size()+" ：liveproblem.getAttachList().size() ="+liveproblem.getAttachList().size());
                            if (liveproblem.getAttachArray().size() == liveproblem.getAttachList().size()) {
                                liveproblem.setAttachArray(removeDuplicate(liveproblem.getAttachArray()));
                                liveproblem.setUpPic(true);
                                if(submitFlag==4){
                                    addAcceptanceProblem(liveProblem);
                                }
                            }
                            break;
                        }
                        // A matching problem with no attach list counts as done as soon as any
                        // path arrives.
                        liveproblem.setUpPic(true);
                    }
                }
            }
        }
            // Outside flag 4, every callback checks all problems, and the first callback that
            // finds them all done sends the record.
            if (submitFlag != 4) {
                if (isUpImgFinsh(submitInfo)) {
                    getPresenter().submitPatroldetail(submitInfo);
                }
            }
    }
    //去掉重复的路径
    public List<String> removeDuplicate(List<String> strings) {
        if(strings==null)
            return null;
        List<String> destStrings=new ArrayList<String>();
        for(int i=0;i<strings.size();i++) {
            if(!destStrings.contains(strings.get(i))) {
                destStrings.add(strings.get(i));
            }
        }

        return destStrings;
    }

    /**
     * Returns true only when every problem's isUpPic is true. An empty problem list returns true.
     */
    private boolean isUpImgFinsh(PatrolDetailInfo submitInfo){
        boolean isUpImgFinsh=true;
        for(LiveProblem liveProblem:submitInfo.getProblemList()){
            if(!liveProblem.isUpPic()){
                isUpImgFinsh=false;
                break;
            }

        }
        TLog.log("全部图片上传的结果为 : "+isUpImgFinsh);
        return isUpImgFinsh;
    }
    /**
     * Writes the uploaded paths to the selected row twice: as full URLs in its attach list for
     * display, and as relative names in its attach array. It then sends only that row with this
     * check's id. The reply comes back in setProblemId.
     */
    private void addAcceptanceProblem(LiveProblem liveProblem){
        int position=checkContentAdapter.getSelectPosition();
        PatrolDetailInfo addInfo=new PatrolDetailInfo();
        addInfo.setId(checkId);
        List<AttachPic> attachPics=new ArrayList<>();

        for(String addLiveProblemImgPath:liveProblem.getAttachArray()){
            AttachPic  attachPic =new AttachPic();
            attachPic.setAttachPath(AppConfig.IMAGE_FONT_URL+addLiveProblemImgPath);
            attachPics.add(attachPic);
        }
        checkContentAdapter.getDatas().get(position).setAttachList(attachPics);
        checkContentAdapter.getDatas().get(position).setAttachArray(liveProblem.getAttachArray());
        addInfo.setSafetyProblemInfo(checkContentAdapter.getDatas().get(position));
        getPresenter().addCheckProblem(addInfo);
    }


    @Override
    public void setProblemId(PushRes pushRes) {
        int position= checkContentAdapter.getSelectPosition();
        checkContentAdapter.getDatas().get(position).setId(pushRes.getId());
        //本地不存在的图片转换成网络地址
        List<AttachPic> attachPics=new ArrayList<>();
        List<String> attachStrs=new ArrayList<>();
        for(String addLiveProblemImgPath:pushRes.getPicList()){
            File file1=new File(addLiveProblemImgPath);
            AttachPic  attachPic =new AttachPic();
            if (!file1.exists()){
                attachStrs.add(addLiveProblemImgPath);
                attachPic.setAttachPath(AppConfig.IMAGE_FONT_URL+addLiveProblemImgPath);
            }else {
                attachPic.setAttachPath(addLiveProblemImgPath);
            }
            attachPics.add(attachPic);
        }
          checkContentAdapter.getDatas().get(position).setPush(true);
          checkContentAdapter.getDatas().get(position).setAttachList(attachPics);
        checkContentAdapter.getDatas().get(position).setAttachArray(attachStrs);
        checkContentAdapter.setNeedLoad(true);
          checkContentAdapter.notifyItemChanged(position);

    }

    /**
     * Clears each row's upload flag and sets its order creator to the record creator. Online,
     * every non-empty attach path that is not an existing local file gets the IMAGE_FONT_URL
     * prefix. The adapter then receives the rows, the users, the parsed acceptanceFrom and the
     * edit lock from isSaveCommit.
     */
    public void setCheckContentList(List<LiveProblem> contentdatas,List<CheckUser> checkUsers,String acceptanceFrom) {
         if(contentdatas==null)
             return;
        String networkState = SharedPreferencesManager.getString("check_networkstate");
         for(LiveProblem liveProblem:contentdatas){
            liveProblem.setUpPic(false);
            liveProblem.setOrderCreateUserId(checkCreateUserId);
            if(!StringUtils.equals(networkState,SysCode.NETWORKSTATE_OFF)){
                List<AttachPic> listData=liveProblem.getAttachList();
                if(listData!=null){
                    for(AttachPic attachPic:listData){
                        if(attachPic.getAttachPath()!=null&&attachPic.getAttachPath().length()>0){
                            File file =new File(attachPic.getAttachPath());
                            if(!file.exists()){
                                attachPic.setAttachPath(AppConfig.IMAGE_FONT_URL+attachPic.getAttachPath());
                            }
                        }
                    }
                }
            }

        }
        this.contentdatas = contentdatas;
        checkContentAdapter.setCheckUserType(Integer.parseInt(acceptanceFrom));
        checkContentAdapter.notifyDataSetChanged();
        checkContentAdapter.setDatas(this.contentdatas,checkUsers);
        checkContentAdapter.setDisEditFlag(isSaveCommit);

    }

    public  void setCopyPushPersons(List<CopyUser> datas){

        copysendPersonsAdpter.setInitDatas(datas);
    }
    /**
     * Removes the first entry whose id is the current user from the caller's list itself. Breaking
     * right after the removal keeps the for-each loop from throwing
     * ConcurrentModificationException.
     */
    public void setOtherPersonsStauts(List<CheckUser> datas){

        for(CheckUser checkUser:datas){
            if(checkUser.getId().equals(mUserId)){
                datas.remove(checkUser);
                break;
            }

        }
        otherPersonStautsAdapter.setDatas(datas);
    }
    /**
     * Prefixes each non-empty avatar path with IMAGE_FONT_URL on the caller's objects, then copies
     * name, avatar, colour, sign result and sign picture into SelectedSignInfo rows for the signer
     * list.
     */
    public void setSignStautsGridView(List<CheckUser> datas) {
        if (datas != null && datas.size() > 0) {
            for(int i=0;i<datas.size();i++){
                if(!(StringUtils.isEmpty(datas.get(i).getImg()))){
                    datas.get(i).setImg(AppConfig.IMAGE_FONT_URL+datas.get(i).getImg());
                }
            }

            List<SelectedSignInfo> signDatas=new ArrayList<>();
            for(CheckUser checkUsers:datas){
                SelectedSignInfo signInfo=new SelectedSignInfo();
                signInfo.setImgColur(checkUsers.getImgColur());
                signInfo.setImg(checkUsers.getImg());
                signInfo.setUserName(checkUsers.getUserName());
                signInfo.setSignResult(checkUsers.getSignResult());
                signInfo.setUserSignPic(checkUsers.getUserSignPic());
                signDatas.add(signInfo);
            }
            acceptanceSignInfoAdapter = new AcceptanceSignInfoAdapter(this,signDatas);
            rv_signlist.setLayoutManager(new LinearLayoutManager(this));
            rv_signlist.addItemDecoration(new RecyclerViewDivider(
                    this, LinearLayoutManager.HORIZONTAL, 1, this.getResources().getColor(R.color.txt_gray_divider)));
            rv_signlist.setAdapter(acceptanceSignInfoAdapter);

        }

    }
    ////////////////////////////////////////////////////////////////////检查单提交

    public void submitPatrolInfo(int flag){


        // Fills submitInfo from the form, then sends it. Offline it is sent at once. Online, each
        // problem's images are uploaded first and the record is sent from the upload callbacks. On
        // a validation message the buttons are enabled again and nothing is sent.
        submitFlag=flag;
        upPronlemNum=0;
        // Only non-empty text overwrites, so a blank field keeps the reform standards or deadline
        // that setPatrolInfo seeded.
        if(!StringUtils.isEmpty(total_change_require.getText().toString()))
            submitInfo.setReformStandards(total_change_require.getText().toString());
        if(!StringUtils.isEmpty(total_change_deadline.getText().toString()))
            submitInfo.setReformLastTime(total_change_deadline.getText().toString());
        submitInfo.setRemark(remark.getText().toString());

        submitInfo.setDelCopyUserArray(copysendPersonsAdpter.getDelList());
        submitInfo.setCopyUserArray(copysendPersonsAdpter.getAddList());
        //设置场景图
        if(dustImages.size()>0){
            submitInfo.setSceneImg(dustImages.get(0));
        }else  submitInfo.setSceneImg("");

        // The problem list is the adapter's own list, so upload callbacks that mark isUpPic change
        // the same rows the adapter displays.
        List<LiveProblem> contentData=this.checkContentAdapter.getDatas();

         submitInfo.setProblemList(contentData);
       /////////////////////////////////////////////////////////////////////////////////////////断网提交
        String networkState = SharedPreferencesManager.getString("check_networkstate");
        // Offline, the status id is set locally: 34 for save or commit, 35 for sign. The record is
        // then sent without any image upload step.
        if (StringUtils.equals(networkState,SysCode.NETWORKSTATE_OFF)){
            //1暂存 2提交 3签到
              if(flag==1||flag==2)
                  submitInfo.setAcceptanceStatusId("34");
              else if(flag==3)
                  submitInfo.setAcceptanceStatusId("35");
            if(!submitInfo.getEmptyInput(flag).equals("")){
                AppContext.showToast(submitInfo.getEmptyInput(flag));
                btn_save.setEnabled(true);
                btn_sign.setEnabled(true);
                btn_commit.setEnabled(true);
                return;
            }
            initLoading("正在保存");
            getPresenter().submitPatroldetail(submitInfo);

        }else{/////////////////////////////////////////////////////////////////////////////////////////联网提交
            if(!submitInfo.getEmptyInput(flag).equals("")){
                // Any non-empty message other than "1000" is shown as a toast and stops the
                // submit. "1000" instead asks for confirmation. Confirming clears the selected
                // row's copy users and starts the per-problem image uploads.
                if(!(submitInfo.getEmptyInput(flag).equals("1000"))){
                    AppContext.showToast(submitInfo.getEmptyInput(flag));
                    btn_save.setEnabled(true);
                    btn_sign.setEnabled(true);
                    btn_commit.setEnabled(true);
                    return;
                }
                String illegalMsg =  AppContext.mResource.getString(R.string.pushmsg_no_dialog);
                new NoMsgDialog(
                        PatrolDetailActivity.this,
                        illegalMsg,"",
                        AppContext.mResource.getString(R.string.makesure),
                        AppContext.mResource.getString(R.string.cancel),
                        new OnMyPositiveListener() {
                            @Override
                            public void onClick() {

                                initLoading("正在提交");
                                int position=checkContentAdapter.getSelectPosition();
                                checkContentAdapter.getDatas().get(position).setCopyUserList(null);
                                checkContentAdapter.getDatas().get(position).setCopyUserArray(null);
                                List<LiveProblem>  contentData= checkContentAdapter.getDatas();
                                submitInfo.setProblemList(contentData);
                                for (LiveProblem liveproblem : contentData) {
                                    getPresenter().upLoadProblemImg(liveproblem);
                                }
                            }
                        },
                        new OnMyNegativeListener() {
                            @Override
                            public void onClick() {
                                super.onClick();
                                btn_save.setEnabled(true);
                                btn_sign.setEnabled(true);
                                btn_commit.setEnabled(true);
                            }
                        }

                ).show();
                return;
            }
            initLoading("正在提交");

            // Each row's done flag is reset before its upload starts, so isUpImgFinsh waits for
            // fresh callbacks. With no rows, no callback would ever come, so the record is sent at
            // once.
            if(contentData!=null&&contentData.size()!=0){
                for (LiveProblem liveproblem : contentData) {
                    liveproblem.setUpPic(false);
                    getPresenter().upLoadProblemImg(liveproblem);
                }
            }else{
                getPresenter().submitPatroldetail(submitInfo);
            }
        }
      ///////////////////////////////////////////////////////////////////////////////////////////////////


    }


    @Override
    public void submitSucces() {
        hideLoading();
        if(!isDelFlag&&submitFlag!=4){
            finish();
             if(BTN_TYPE.equals("2"))
                 sendSuccessBroadcast(1);
            else if(BTN_TYPE.equals("3"))
                 sendSuccessBroadcast(2);
             else if(BTN_TYPE.equals("4"))
                 sendSuccessBroadcast(3);
        }else{
            initWebData();
        }
    }

    @Override
    public void submitFail() {
        // Enables all three submit buttons again so the user can retry after a failure.
        hideLoading();
        btn_save.setEnabled(true);
        btn_sign.setEnabled(true);
        btn_commit.setEnabled(true);
    }

    @Override
    public void setUploadSceneImagesSuccess(List<String> result) {
        hideLoading();
        dustPhotoDatas.clear();
        if (result.size() > 0) {
            dustImages = new ArrayList<>();
            List<AttachPic> slist = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                AttachPic attach = new AttachPic();
                attach.setAttachPath(AppConfig.IMAGE_FONT_URL + result.get(i));
                slist.add(attach);
                dustImages.add(result.get(i));
            }
            dustPhotoDatas.addAll(slist);
            gvDustPhotoAdpter.setDatas(dustPhotoDatas);

            gvDustPhotoAdpter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setBack() {
        try {
            mBackLayout = (RelativeLayout) findViewById(R.id.rl_back);
            mBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(fl_saveandsign.getVisibility()==View.VISIBLE)
                        showExitDialog();
                    else
                        finish();

                }
            });
        } catch (Exception e) {

        }
    }


    //回退键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back returns true here; every other key goes to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the save and sign bar is visible, back opens the exit confirmation instead of
            // closing the screen.
            if(fl_saveandsign.getVisibility()==View.VISIBLE)
                showExitDialog();
            else
                super.onKeyDown(keyCode, event);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the confirmation from string resources. The positive listener finishes the activity,
     * and the negative one only closes the dialog so editing can continue.
     */
    private void showExitDialog() {
        String title, message;
        String inputBtnLeft="",inputBtnRight="";

        title = AppContext.mResource.getString(R.string.nice_notify);
        message = AppContext.mResource.getString(R.string.nice_notify_exitmsg);
        inputBtnLeft=AppContext.mResource.getString(R.string.cancel_input);
        inputBtnRight=AppContext.mResource.getString(R.string.continue_input);
        new MyDialog(PatrolDetailActivity.this, title,message,inputBtnLeft,inputBtnRight,
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                }, new OnMyNegativeListener(){
            @Override
            public void onClick() {
                super.onClick();
                //继续填写
            }
        }).show();
    }

    /**
     * Receivers get currentIndex set to broadTpye. The action set by the second setAction call,
     * "refresh_patrol_list", is the one the intent carries.
     */
    private void sendSuccessBroadcast(int broadTpye) {
        Intent intent = new Intent();
        intent.setAction("jump_currentItem");
        intent.setAction("refresh_patrol_list");
        intent.putExtra("currentIndex", broadTpye);
        sendBroadcast(intent);
    }

    //////////////////////////////////////////////////////////////////////////选择类型///////////////////////////////////////////
    @Override
    public void finish(List selectedName, List selectedId,String titile) {
        mSelectedName = selectedName;
        mSelectedId = selectedId;
        selectorDialog=null;
        List<String> mTempNames = new ArrayList<>();
        List<String> mTempIds = new ArrayList<>();
        if (mSelectedName != null && mSelectedName.size() > 0) {
            mTempNames.clear();
            mTempNames.addAll(mSelectedName);
        }
        if (mSelectedId != null && mSelectedId.size() > 0) {
            mTempIds.clear();
            mTempIds.addAll(mSelectedId);
        }
        if (StringUtils.equals(selectorType,"PATROL_CONTENT")) {
            if (mInspectProjectNames.size() != 0) {
                mInspectProjectNames.clear();
                mInspectProjectIds.clear();
            }
            mInspectProjectNames.addAll(mTempNames);
            mInspectProjectIds.addAll(mTempIds);

            StringBuffer sb = new StringBuffer();
            for (String str : mInspectProjectNames) {
                sb.append(str);
                sb.append("||");
            }
            String projectName = sb.toString().substring(0, sb.toString().length() - 2);
            // This local projectId holds the leaf item id and hides the field of the same name,
            // which stays unchanged.
            String projectId = mInspectProjectIds.get(mInspectProjectIds.size() - 1);

            int position= checkContentAdapter.getSelectPosition();
            checkContentAdapter.getDatas().get(position).setCheckContent(projectName);
            checkContentAdapter.getDatas().get(position).setAcceptanceTableItemId(projectId);
            checkContentAdapter.notifyItemChanged(position);

        } else if (StringUtils.equals(selectorType,"PATROL_TEAM")) {//选择人员
            if (mPatrolTeamNames.size() != 0) {
                mPatrolTeamNames.clear();
                mPatrolTeamIds.clear();
            }
            mPatrolTeamIds.addAll(mTempIds);
            mPatrolTeamNames.addAll(mTempNames);

            int position= checkContentAdapter.getSelectPosition();
            if(mPatrolTeamIds.size()==2){
                checkContentAdapter.getDatas().get(position).setReformTeamId(mPatrolTeamIds.get(0));
                checkContentAdapter.getDatas().get(position).setReformUserId(mPatrolTeamIds.get(1));
                checkContentAdapter.getDatas().get(position).setReformTeamName(mPatrolTeamNames.get(0));
                checkContentAdapter.getDatas().get(position).setReformUserName(mPatrolTeamNames.get(1));
                checkContentAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void finish(List selectedName, List selectedId, List selectedName1, List selectedId1,String id) {
    }


    /**
     * id is compared with node names, not ids. Level 0 searches the top list, and deeper levels
     * search the children stored under key level-1. The matched node's children are stored under
     * key level and returned as SelectInfo rows, with gradingStandard used as the name when a
     * child has no name. No match returns null.
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, String id) {

            if(mPatrolTreeInfoList==null)
                return null;
            if(level==0){
                for(int i=0;i< mPatrolTreeInfoList.size();i++){
                    PatrolTreeMutiInfo  treeInfo= mPatrolTreeInfoList.get(i);
                    String name=treeInfo.getName();
                    if(treeInfo!=null&&StringUtils.equals(id,name)){
                        if(mPatrolTreeInfoMap==null)
                            mPatrolTreeInfoMap=new HashMap<>();
                        List<PatrolTreeMutiInfo> patrolInfo= treeInfo.getList();
                        if(patrolInfo!=null)
                            mPatrolTreeInfoMap.put(level+"",patrolInfo);

                        ArrayList<SelectInfo> selectInfoList = new ArrayList<SelectInfo>();
                        if(patrolInfo!=null){
                            for(int j=0;j< patrolInfo.size();j++){
                                PatrolTreeMutiInfo info= patrolInfo.get(j);
                                if(info!=null){
                                    SelectInfo selectInfo = new SelectInfo();
                                    if(info.getName()!=null){
                                        selectInfo.setName(info.getName());
                                        if(info.getId()!=null)
                                            selectInfo.setId(info.getId());
                                    }else {
                                        if(info.getGradingStandard()!=null)
                                            selectInfo.setName(info.getGradingStandard());
                                        if(info.getId()!=null)
                                            selectInfo.setId(info.getId());
                                    }
                                    selectInfoList.add(selectInfo);
                                }


                            }

                        }
                        return selectInfoList;

                    }

                }

            }else{
                if(mPatrolTreeInfoMap!=null&&mPatrolTreeInfoMap.get((level-1)+"")!=null){
                    for(int i=0;i< mPatrolTreeInfoMap.get((level-1)+"").size();i++){
                        PatrolTreeMutiInfo  treeInfo= mPatrolTreeInfoMap.get((level-1)+"").get(i);
                        String name=treeInfo.getName();
                        if(treeInfo!=null&&StringUtils.equals(id,name)){
                            if(mPatrolTreeInfoMap==null)
                                mPatrolTreeInfoMap=new HashMap<>();
                            List<PatrolTreeMutiInfo> patrolInfo= treeInfo.getList();
                            if(patrolInfo!=null)
                                mPatrolTreeInfoMap.put(level+"",patrolInfo);

                            ArrayList<SelectInfo> selectInfoList = new ArrayList<SelectInfo>();
                            if(patrolInfo!=null){
                                for(int j=0;j< patrolInfo.size();j++){
                                    PatrolTreeMutiInfo info= patrolInfo.get(j);
                                    if(info!=null){
                                        SelectInfo selectInfo = new SelectInfo();
                                        if(info.getName()!=null){
                                            selectInfo.setName(info.getName());
                                            if(info.getId()!=null)
                                                selectInfo.setId(info.getId());
                                        }else {
                                            if(info.getGradingStandard()!=null)
                                                selectInfo.setName(info.getGradingStandard());
                                            if(info.getId()!=null)
                                                selectInfo.setId(info.getId());
                                        }
                                        selectInfoList.add(selectInfo);
                                    }


                                }

                            }
                            return selectInfoList;

                        }

                    }

                }

            }


        return null;
    }

    /**
     * For content, the search by name above is used. For teams at level 0, the users of the team
     * at position are listed in the shared mSelectPatrolTeamUserList, which is cleared on each
     * call. Every other case returns null.
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, int position, String id) {

        if(selectorType.equals("PATROL_CONTENT")){
            return getNextSelectList(level, id);
        }else if(selectorType.equals("PATROL_TEAM")){
            if(level==0){
                mSelectPatrolTeamUserList.clear();

                if(mPatrolTeamUserList!=null&&mPatrolTeamUserList.size()!=0)
                    mPatrolTeamUserList.clear();
                if(mPatrolTeamList.get(position).getList()!=null)
                    mPatrolTeamUserList.addAll(mPatrolTeamList.get(position).getList());
                for(int j=0;j<mPatrolTeamUserList.size();j++){
                    SelectInfo info = new SelectInfo();
                    info.setName(mPatrolTeamUserList.get(j).getUserName());
                    info.setId(mPatrolTeamUserList.get(j).getId());
                    mSelectPatrolTeamUserList.add(info);
                }
                return  mSelectPatrolTeamUserList;
            }
        }

        return null;
    }


    //设置数据到选择框中显示
    private ArrayList<SelectInfo> getInitSelecTreeList() {
        ArrayList<SelectInfo> selectInfoList = new ArrayList<SelectInfo>();
        if(selectorType.equals("PATROL_CONTENT")){
            for(int i=0;i<mPatrolTreeInfoList.size();i++){
                PatrolTreeMutiInfo info=mPatrolTreeInfoList.get(i);
                if(info!=null){
                    SelectInfo selectInfo=new SelectInfo();
                    if(info.getId()!=null)
                        selectInfo.setId(info.getId());
                    if(info.getName()!=null)
                        selectInfo.setName(info.getName());
                    selectInfoList.add(selectInfo);
                }


            }
        }else{
            for(int i=0;i<mPatrolTeamList.size();i++){
                PatrolTeamEntity info=mPatrolTeamList.get(i);
                if(info!=null){
                    SelectInfo selectInfo=new SelectInfo();
                    if(info.getId()!=null)
                        selectInfo.setId(info.getId());
                    if(info.getTeamName()!=null)
                        selectInfo.setName(info.getTeamName());
                    selectInfoList.add(selectInfo);
                }


            }

        }

        return selectInfoList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the camera permission with request code 1 whenever it is not granted. doNext
        // handles the answer.
        int permissionCom = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
        if(permissionCom!=PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"},1);
        }

        // onActivityResult runs before onResume, so a result handler that set isActivityBack
        // causes this resume to keep local edits instead of reloading.
        if(!isActivityBack)
             initWebData();
        else
            isActivityBack=false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode,grantResults);

    }

    /**
     * Closes the screen when the camera permission is denied. An empty grant array, from an
     * interrupted request, changes nothing.
     */
    private void doNext(int requestCode, int[] grantResults) {

        if(requestCode==1){
            if(grantResults.length>0&&grantResults[0]!=PackageManager.PERMISSION_GRANTED){
                Toast.makeText(this,"请在应用管理中打开“相机”访问权限！",Toast.LENGTH_LONG).show();
                finish();
            }

        }
    }

    /**
     * Sends the user to the settings screen with "signForward". SET_SIGNIMG has no case in
     * onActivityResult, so coming back leaves isActivityBack false and onResume reloads the
     * record.
     */
    private void showSetsignImgDialog() {
        String message =  "您还未上传签名照，请前往我的>设置>上传签名照，上传签名照片。";
        new NoMsgDialog(
                PatrolDetailActivity.this,
                message,
                "",
                AppContext.mResource.getString(R.string.makesure),
                AppContext.mResource.getString(R.string.cancel),
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        Intent signIntent=new Intent(PatrolDetailActivity.this, SetupActivity.class);
                        signIntent.putExtra("signForward",true) ;
                        startActivityForResult(signIntent,SET_SIGNIMG);
                    }
                },
                new OnMyNegativeListener() {
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                }

        ).show();
    }

    /**
     * Two problems match when their index values are equal and their non-empty attach paths are
     * the same, in the same order. Empty paths are skipped, so [a, "", b] matches [a, b], while
     * [a, b] does not match [b, a].
     */
    private boolean compareAttachList(LiveProblem liveproblemSrc,LiveProblem liveproblemDis) {
        if(!liveproblemSrc.getIndex().equals(liveproblemDis.getIndex())){
            return false;
        }
       List<String> aliveproblemSrcList = new ArrayList<>();
       if(liveproblemSrc.getAttachList()!=null){
           for (AttachPic attachPic : liveproblemSrc.getAttachList()) {
               if (!StringUtils.isEmpty(attachPic.getAttachPath())){
                   aliveproblemSrcList.add(attachPic.getAttachPath());
               }
           }
       }
        List<String> aliveproblemDisList = new ArrayList<>();
        if(liveproblemDis.getAttachList()!=null){
            for (AttachPic attachPic : liveproblemDis.getAttachList()) {
                if (!StringUtils.isEmpty(attachPic.getAttachPath())){
                    aliveproblemDisList.add(attachPic.getAttachPath());
                }
            }
        }
        if(aliveproblemSrcList.size()!=aliveproblemDisList.size()){
            return false;
        }
        for (int i=0;i<aliveproblemSrcList.size();i++){
            if (!aliveproblemSrcList.get(i).equals(aliveproblemDisList.get(i))){
                return false;
            }
        }
        return true;
    }
}
