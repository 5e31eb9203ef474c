/*
 * Shows one contract approval or contract archiving record and, in archive mode, lets the user
 * attach stamped contract files and submit them. setView reads the launch extras, binds the views
 * and configures the screen by mode. It then asks the presenter for the record, and
 * setApprovalContractDetail fills the views, the shared lists and the action buttons. An upload
 * goes from showUploadDialog through camera, gallery or file picker to onActivityResult, then to
 * the presenter's upload calls; setUploadFile appends the returned path to both contract-file
 * lists. Submitting sends contractFileInfosTemp through actionContractFile; on success
 * setActionContractFile broadcasts a reload and finishes, and the registered receiver in other
 * open instances refetches the detail.
 */
package com.ellelor.ssms.ui.activity.approve;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.recyclerviewPlugin.NonscrollRecylerview;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.homepage.HomePageNumEntity;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.ui.adapter.CopyPersonListAdapter;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.approve.IApprovalContract;
import com.ellelor.ssms.model.approve.bean.ApprovalContractEntity;
import com.ellelor.ssms.model.approve.bean.ApprovalContractPage;
import com.ellelor.ssms.model.approve.bean.ApprovalContractReqestInfo;
import com.ellelor.ssms.model.approve.bean.ApprovalType;
import com.ellelor.ssms.model.approve.bean.FileInfo;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.approval.ApprovalPresenterImpl;
import com.ellelor.ssms.ui.activity.document.FileDisplayActivity;
import com.ellelor.ssms.ui.adapter.approve.OtherFilesAdapter;
import com.ellelor.ssms.ui.adapter.approve.TimelineApproveAdapter;
import com.werb.permissionschecker.PermissionChecker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.rosuh.filepicker.config.FilePickerManager;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 类描述：合同审批、合同归档详情
 */
public class ApproveContractDetailActivity extends BasePresenterActivity<IApprovalContract.ApprovalPresenter,IApprovalContract.ApprovalView>
        implements IApprovalContract.ApprovalView, View.OnClickListener{

    /**
     * Bound in setView and filled from the entity in setApprovalContractDetail on every load, so
     * any new field must be bound before the first presenter request is sent.
     */
    private TextView tvApproveType, tvApproveStatus, tvStartPerson, tvAddTime, tvProjectName, tvContractTitle, tvContractCode, tvContractType, tvStartTime, tvEndTime
            , tvContractUint, tvContractPerson, tvOtherUnit, tvOtherUnitPerson, tvContractMoney;

    /**
     * Return and confirm buttons inside llAction; this activity handles their clicks in onClick,
     * and btnSure's label changes with the mode and the edit state.
     */
    private Button btnBack;
    private Button btnSure;

    /**
     * The material list shows the record's general attachments, and the contract-file list shows
     * the archived or newly uploaded contract files.
     */
    private NonscrollRecylerview mRecyclerViewMaterial;
    private NonscrollRecylerview mRecyclerViewContractfile;
    private RecyclerView mRecyclerViewCopy;
    private RecyclerView mRecyclerViewApprove;

    /**
     * Adapter for fileInfos, created with type "1" and given an empty delete handler, so these
     * attachments can only be opened.
     */
    private OtherFilesAdapter otherFilesAdapter;

    /**
     * Both adapters hold the list instances below, so those lists are cleared and refilled in
     * place and never reassigned.
     */
    private TimelineApproveAdapter timelineApproveAdapter;
    private CopyPersonListAdapter mCopyAdapter;

    private EditText etRemark, etContractContent;

    /**
     * Holds entity.getFiles(); cleared and refilled on each detail load.
     */
    private List<FileInfo> fileInfos = new ArrayList<>();

    /**
     * mId is the record id sent with every detail request. mType picks the mode: "1" approval, "2"
     * archive with submit, "3" archive with the action bar and add button hidden.
     */
    private String mId, mType;

    /**
     * Backs contractFilesAdapter: what the user sees. Loaded archived files and each uploaded file
     * are added here and to contractFileInfosTemp.
     */
    private List<FileInfo> contractFileInfos = new ArrayList<>();

    /**
     * The list that showDialog sends as the archived files. It holds the same FileInfo objects as
     * contractFileInfos, so a flag set on an item of one list is seen through the other.
     */
    private List<FileInfo> contractFileInfosTemp = new ArrayList<>();

    /**
     * Copy recipients for the six-column grid; llNoCopy shows when the entity has none.
     */
    private List<PersonInfoEntity> mCopyPersonDatas = new ArrayList<>();

    /**
     * Approval timeline entries; when the approval status is "2" a closing entry is appended after
     * the server's entries.
     */
    private List<PersonInfoEntity> mApprovalUsers = new ArrayList<>();

    private OtherFilesAdapter contractFilesAdapter;
    /**
     * Tab position from the caller, compared with "0" to "3" in approval mode to pick the action
     * bar and the status text; when it is null, no status branch matches.
     */
    private String mCurPosition;
    /**
     * Read from shared preferences under "user_id" and compared with the entity's approval user
     * id, which decides whether this user may act on the record.
     */
    private String mCurrentUserId;
    private LinearLayout llAction, llTips, llNoCopy, llNoFile;
    /**
     * In archive mode with archived status "1", true after a load means the screen is in view
     * state and btnSure opens an edit instance. Starts from the "isEdit" extra and flips on each
     * load of that state.
     */
    private boolean mIsEdit = false;

    /**
     * "0" in archive modes; stays null in approval mode. Passed to contractFilesAdapter when it is
     * created.
     */
    private String mAddContractfileType;//文件类型

    /**
     * Read from the "listType" extra and only stored.
     */
    private String mListType;

    /**
     * Set only when mode "2" loads; sent as the contract id in the submit request.
     */
    private String mContractId;//合同id

    /**
     * "0" not archived, "1" archived (per the inline note); decides the status text outside
     * approval mode.
     */
    private String archivedStatus;//归档状态

    private static final int RESULT_NOTICE_RECODE = 1;

    private static final int RESULT_COPY_RECODE = 2;

    private String filePath;//附件路径
    private String contractfilePath;//合同文件路径

    //归档文件类型
    private final static int PHOTO_REQUEST_CAREMA = 17;// 拍照
    /**
     * Request codes told apart in onActivityResult: camera, gallery and file picker.
     */
    private final static int PHOTO_REQUEST_GALLERY = 18;//相册
    private final static int FILE_REQUEST_SELECTED = 19;// 选择文件
    /**
     * Kept as a field so each option's click listener can dismiss the bottom dialog before
     * starting its picker.
     */
    private Dialog dialog;
    /**
     * Target file for the camera capture; onActivityResult reads it back, so it must survive until
     * the camera returns.
     */
    private File photoFile;

    private PermissionChecker permissionChecker;
    /**
     * 代码中权限申请用到的权限列表（该列表不要超过权限清单中的）
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private static final int RESULT_MODFIYSTARTMAN_RECODE = 22;

    /**
     * Copied from the entity on each load. taskId, approvalRelateId, projectId and isLastTask are
     * forwarded to ApproveActionActivity by the return and confirm buttons.
     */
    private String approvalStatus;
    private String isLastTask;
    private String taskId;
    private String approvalRelateId;
    private String projectId;

    /**
     * The upload callbacks return only paths, so the file name is kept here when a file is picked
     * or photographed and read back as the attach name in setUploadFile.
     */
    private String tempFileName;
    /**
     * Set from the isPhoto flag of the two-argument upload callback and written to the log there.
     */
    private boolean mUploadTag = false;

    /**
     * Registered in setView for three actions and unregistered in onDestroy. Agree and return
     * actions simply refetch the detail.
     */
    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(StringUtils.equals("action_approve_agree", intent.getAction()) ||
                    StringUtils.equals("action_approve_back", intent.getAction())){
                getPresenter().getApprovalContractDetail(mId);
            }else if(StringUtils.equals("action_contract_file_edit", intent.getAction())){
                // mIsEdit is reset before the refetch. With archived status "1", a load flips
                // false to true, so the reloaded screen returns to view state with the edit
                // button.
                mIsEdit = false;
                getPresenter().getApprovalContractDetail(mId);
            }
        }
    };

    /**
     * Launch with only id and type. curPosition stays null, so in approval mode the action bar
     * stays hidden and the status text is not set.
     */
    public static void actionApproveContractDetail(Context context, String id, String type) {
        Intent intent = new Intent(context, ApproveContractDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Launch from an approval list tab: curPosition decides whether this user's action bar and
     * which status text appear.
     */
    public static void actionApproveContractDetail(Context context, String id, String type,String curPosition,String listType) {
        Intent intent = new Intent(context, ApproveContractDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", type);
        bundle.putString("curPosition", curPosition);
        bundle.putString("listType", listType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Puts the same extras as the two-argument approval launcher; used for archive entries.
     */
    public static void actionContractFileDetail(Context context, String id, String type) {
        Intent intent = new Intent(context, ApproveContractDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens the archive screen directly in edit state. The first detail load sees isEdit true,
     * sets it false and shows the submit button and add row.
     */
    public static void actionContractFileDetail(Context context, String id, String type, Boolean isEdit) {
        Intent intent = new Intent(context, ApproveContractDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", type);
        bundle.putBoolean("isEdit", isEdit);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Asks for confirmation before submitting. On confirm it sends mContractId and every FileInfo
     * in contractFileInfosTemp; the result returns in setActionContractFile.
     */
    private void showDialog(Context context, String msg) {
        MyDialog myDialog = new MyDialog(context, AppContext.mResource.getString(R.string.nice_notify), msg,
                AppContext.mResource.getString(R.string.confirm),
                AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
            @Override
            public void onClick() {
                ApprovalContractReqestInfo approvalContractReqestInfo = new ApprovalContractReqestInfo();
                approvalContractReqestInfo.setContractId(mContractId);
                approvalContractReqestInfo.setArchivedFiles(contractFileInfosTemp);
                getPresenter().actionContractFile(approvalContractReqestInfo);
            }
        }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
                super.onClick();
            }
        });
        myDialog.show();
    }

    @Override
    public void onClick(View v) {
        // btnBack is shown only in approval mode, and rlAddContractfile gets this listener only in
        // archive modes.
        switch (v.getId()) {
            // Return opens ApproveActionActivity with the same task, approval and project ids as
            // agree, plus "0" as the last argument.
            case R.id.btnBack:
                //退回
                ApproveActionActivity.actionBack(this, taskId, approvalRelateId, projectId, "0");
                break;
            case R.id.btnSure:
                // In mode "1" confirm means agree. In mode "2" the action depends on the edit
                // state, and mode "3" has no branch here.
                if ("1".equals(mType)) {
                    //审批通过
                    ApproveActionActivity.actionAgree(this, taskId, approvalRelateId, projectId, isLastTask);
                } else if ("2".equals(mType)) {
                    // The view state does not switch in place; a new instance opens with isEdit
                    // true. When it later submits, its broadcast makes this one reload.
                    if (mIsEdit) {
                        actionContractFileDetail(this, mId, mType, true);
                    } else {
                        // Submitting needs at least one shown contract file. Example: one uploaded
                        // file gives size 1, so the confirmation dialog opens.
                        if(contractFileInfos.size() == 0){
                            AppContext.showToast("\u8bf7\u4e0a\u4f20\u76d6\u7ae0\u5408\u540c");
                        }else{
                            showDialog(this, "\u662f\u5426\u4e0a\u4f20\u76d6\u7ae0\u5408\u540c\uff1f");
                        }
                    }
                }
                break;
            case R.id.rlAddContractfile:
                showUploadDialog();
                break;
        }
    }

    /** 选择文件列表 */
    public void selectFile() {
        // Picker limited to one item; the chosen paths are read back through
        // FilePickerManager.obtainData under FILE_REQUEST_SELECTED.
        FilePickerManager.INSTANCE.from(this)
                .setTheme(R.style.FilePickerThemeRail)
                .maxSelectable(1)
                .forResult(FILE_REQUEST_SELECTED);
    }

    /**
     * 文件上传入口选择对话框
     */
    private void showUploadDialog() {
        // Inflates a bottom sheet with camera, gallery, file and cancel options, then widens the
        // window to the display width so it spans the screen.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_pic_file, null);
        TextView camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView gallery = (TextView) view.findViewById(R.id.tv_gallery);
        TextView file = (TextView) view.findViewById(R.id.tv_file);
        TextView cancle = (TextView) view.findViewById(R.id.tv_cancel);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        Display d = getWindowManager().getDefaultDisplay();  //获取屏幕宽、高用
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth();    //宽度设置为屏幕
        dialog.getWindow().setAttributes(p);     //设置生效
        dialog.show();
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                camera();
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The gallery picker is limited to one image; the paths return in the
                // "select_result" extra.
                ImageSelectorUtils.openPhoto(ApproveContractDetailActivity.this, PHOTO_REQUEST_GALLERY, true, 1);
            }
        });

        file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                selectFile();
            }
        });
    }

    /**
     * 拍照
     */
    private void camera() {
        // Capture needs mounted external storage. The photo goes to AppConfig.PICTURE_PATH,
        // created if missing, under a millisecond-timestamp name such as 1700000000000.jpg.
        if (hasSdcard()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File dir = new File(AppConfig.PICTURE_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String fileNames = String.valueOf(System.currentTimeMillis());
            // Below Android N a file Uri is passed as the output. From N on, a file Uri handed to
            // another app throws FileUriExposedException, so a MediaStore entry is inserted for
            // the path and its content Uri is passed.
            photoFile = new File(dir, fileNames + ".jpg");
            //兼容7.0以上系统处理方法
            if (TDevice.getOSVersion() < Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            }
        } else {
            // Without mounted storage no capture starts; the alert's two buttons only dismiss it.
            new AlertDialog.Builder(this)
                    .setTitle("\u63d0\u793a")
                    .setMessage("\u8bf7\u68c0\u67e5SD\u5361\u662f\u5426\u53ef\u7528")
                    .setIcon(android.R.drawable.stat_sys_warning)
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * True only for MEDIA_MOUNTED; read-only or removed states return false.
     */
    public boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    //Android 6.0以后处理  二次授权返回值
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Handles only request code 0 and shows the checker's dialog when any permission in the
        // result was denied.
        if (requestCode == 0) {
            if (!permissionChecker.hasAllPermissionsGranted(grantResults)) {
                permissionChecker.showDialog();
            }
        }
    }

    @Override
    protected IApprovalContract.ApprovalPresenter createPresenter() {
        // Factory the base activity calls to get the presenter behind getPresenter.
        return new ApprovalPresenterImpl();
    }

    @Override
    public void setView() {
        // The layout must be set before any findViewById. The receiver is registered first, then
        // the extras are read; isEdit defaults to false when absent.
        setContentView(R.layout.act_ssms_approve_contract_detail);
        registerBroadcast();
        mCurrentUserId = SharedPreferencesManager.getString("user_id");
        mId = getIntent().getStringExtra("id");
        mType = getIntent().getStringExtra("type");
        mIsEdit = getIntent().getBooleanExtra("isEdit", false);
        mCurPosition = getIntent().getStringExtra("curPosition");
        TLog.log("approvefragment2 signStatus -->" + mCurPosition);
        mListType = getIntent().getStringExtra("listType");

        tvApproveType = (TextView) findViewById(R.id.tvApproveType);
        tvApproveStatus = (TextView) findViewById(R.id.tvApproveStatus);
        tvStartPerson = (TextView) findViewById(R.id.tvStartPerson);
        tvAddTime = (TextView) findViewById(R.id.tvAddTime);
        tvProjectName = (TextView) findViewById(R.id.tvProjectName);
        tvContractTitle = (TextView) findViewById(R.id.tvContractTitle);
        tvContractCode = (TextView) findViewById(R.id.tvContractCode);
        tvContractType = (TextView) findViewById(R.id.tvContractType);
        tvStartTime = (TextView) findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) findViewById(R.id.tvEndTime);
        tvContractUint = (TextView) findViewById(R.id.tvContractUint);
        tvContractPerson = (TextView) findViewById(R.id.tvContractPerson);
        tvOtherUnit = (TextView) findViewById(R.id.tvOtherUnit);
        tvOtherUnitPerson = (TextView) findViewById(R.id.tvOtherUnitPerson);
        tvContractMoney = (TextView) findViewById(R.id.tvContractMoney);

        ((TextView) findViewById(R.id.contractMark).findViewById(R.id.title_tv)).setText("\u5408\u540c\u4e3b\u8981\u5185\u5bb9");
        ((TextView) findViewById(R.id.remark).findViewById(R.id.title_tv)).setText("\u5907\u6ce8");

        // Content and remark reuse one included layout with title_tv and edit children. Clearing
        // background and hint and removing focus turns both edit boxes into display-only text.
        etContractContent = (EditText) findViewById(R.id.contractMark).findViewById(R.id.edit);
        etRemark = (EditText) findViewById(R.id.remark).findViewById(R.id.edit);

        etContractContent.setBackground(null);
        etContractContent.setHint("");

        etRemark.setBackground(null);

        etContractContent.setFocusable(false);
        etRemark.setFocusable(false);

        etRemark.setHint("");

        mRecyclerViewMaterial = (NonscrollRecylerview) findViewById(R.id.recyclerview_material);
        mRecyclerViewContractfile = (NonscrollRecylerview) findViewById(R.id.recyclerview_contractfile);
        mRecyclerViewCopy = (RecyclerView) findViewById(R.id.recyclerview_copy);
        mRecyclerViewApprove = (RecyclerView) findViewById(R.id.recyclerview_aprove);

        //抄送人员列表
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);//每行6列
        // Copy recipients show six per row. Copy and timeline adapters are built over the field
        // lists so that later addAll plus notify refreshes them.
        mRecyclerViewCopy.setLayoutManager(gridLayoutManager);
        //设置适配器
        mCopyAdapter = new CopyPersonListAdapter(this, mCopyPersonDatas, false);
        mRecyclerViewCopy.setAdapter(mCopyAdapter);
        mRecyclerViewCopy.setFocusable(false);

        // Both file lists are vertical with a one-pixel divider coloured from R.color.gainsboro.
        mRecyclerViewMaterial.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewMaterial.addItemDecoration(new RecyclerViewDivider(this,
                LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.gainsboro)));

        mRecyclerViewContractfile.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewContractfile.addItemDecoration(new RecyclerViewDivider(this,
                LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.gainsboro)));

        mRecyclerViewApprove.setLayoutManager(new LinearLayoutManager(this));
        timelineApproveAdapter = new TimelineApproveAdapter(this, mApprovalUsers);
        mRecyclerViewApprove.setAdapter(timelineApproveAdapter);

        btnBack = (Button) findViewById(R.id.btnBack);
        btnSure = (Button) findViewById(R.id.btnSure);
        llAction = (LinearLayout) findViewById(R.id.llAction);
        llTips = (LinearLayout) findViewById(R.id.llTips);

        llNoCopy = (LinearLayout) findViewById(R.id.llNoCopy);
        llNoFile = (LinearLayout) findViewById(R.id.llNoFile);

        btnBack.setOnClickListener(this);
        btnSure.setOnClickListener(this);

        // The scan handler builds the full URL from AppConfig.IMAGE_FONT_URL plus the stored path.
        // When storage permissions are missing it only requests them, so the user taps again after
        // granting.
        otherFilesAdapter = new OtherFilesAdapter(this, fileInfos, "1");
        mRecyclerViewMaterial.setAdapter(otherFilesAdapter);


        otherFilesAdapter.setOnItemClick(new OtherFilesAdapter.IOnClickLisenter() {
            @Override
            public void setDeleteClick(int pos) {

            }

            @Override
            public void onScanClick(int pos) {
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                filePath = AppConfig.IMAGE_FONT_URL + fileInfos.get(pos).getAttachPath();
                if (!EasyPermissions.hasPermissions(ApproveContractDetailActivity.this, perms)) {
                    //没有申请过权限，现在去申请
                    /**
                     *@param host Context对象
                     *@param rationale  权限弹窗上的提示语。
                     *@param requestCode 请求权限的唯一标识码
                     *@param perms 一系列权限
                     */
                    EasyPermissions.requestPermissions(ApproveContractDetailActivity.this, "\u9700\u8981\u8bbf\u95ee\u624b\u673a\u5b58\u50a8\u6743\u9650\uff01", 10086, perms);
                } else {
                    FileDisplayActivity.show(ApproveContractDetailActivity.this,
                            filePath, fileInfos.get(pos).getAttachName());
                }
            }
        });

        // The approval-type row stays hidden in every mode.
        findViewById(R.id.llApprovalType).setVisibility(View.GONE);

        // Sets layout, title and buttons by mode. In archive modes the add row opens the upload
        // sheet, and tv_mod_btn reopens this activity in mode "1" for the same id.
        if ("1".equals(mType)) {//审批
            setTitle("\u5ba1\u6279\u8be6\u60c5");
            findViewById(R.id.llApproveContract).setVisibility(View.VISIBLE);
            findViewById(R.id.llContractFile).setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
        } else if ("2".equals(mType) || "3".equals(mType)) {//归档
            setTitle("\u5f52\u6863\u8be6\u60c5");

            findViewById(R.id.llApproveContract).setVisibility(View.GONE);
            findViewById(R.id.llContractFile).setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.GONE);
            findViewById(R.id.rlAddContractfile).setVisibility(View.VISIBLE);
            ((RelativeLayout) findViewById(R.id.rlAddContractfile)).setOnClickListener(this);
            btnSure.setText("\u63d0\u4ea4");
            mAddContractfileType = "0";
            ((TextView) findViewById(R.id.tv_mod_btn)).setText("\u67e5\u770b\u5ba1\u6279");
            ((TextView) findViewById(R.id.tv_mod_btn)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionApproveContractDetail(ApproveContractDetailActivity.this, mId, "1");
                }
            });
        }

        // Created after the mode setup so it receives mAddContractfileType, which is null in
        // approval mode.
        contractFilesAdapter = new OtherFilesAdapter(this, contractFileInfos, mAddContractfileType);
        mRecyclerViewContractfile.setAdapter(contractFilesAdapter);
        contractFilesAdapter.setOnItemClick(new OtherFilesAdapter.IOnClickLisenter() {
            @Override
            public void setDeleteClick(int pos) {
                // 待提交列表中同一对象标记为删除
                FileInfo removed = contractFileInfos.remove(pos);
                // Removing from the shown list drops the file from the submit-count check, while
                // the flagged object stays in contractFileInfosTemp and goes out on submit.
                removed.setIsSealed("1");
                contractFilesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScanClick(int pos) {
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Same permission-then-open flow as the material list, but it reads
                // contractFileInfos.
                contractfilePath = AppConfig.IMAGE_FONT_URL + contractFileInfos.get(pos).getAttachPath();
                if (!EasyPermissions.hasPermissions(ApproveContractDetailActivity.this, perms)) {
                    //没有申请过权限，现在去申请
                    /**
                     *@param host Context对象
                     *@param rationale  权限弹窗上的提示语。
                     *@param requestCode 请求权限的唯一标识码
                     *@param perms 一系列权限
                     */
                    EasyPermissions.requestPermissions(ApproveContractDetailActivity.this, "\u9700\u8981\u8bbf\u95ee\u624b\u673a\u5b58\u50a8\u6743\u9650\uff01", 10086, perms);
                } else {
                    FileDisplayActivity.show(ApproveContractDetailActivity.this,
                            contractfilePath, contractFileInfos.get(pos).getAttachName());
                }
            }

        });

        // Sent last, after every adapter is attached, so the callback can fill the shared lists
        // and notify them.
        getPresenter().getApprovalContractDetail(mId);

    }

    @Override
    public void setListener() {
    }

    /**
     * TDevice.registerReceiver receives the three actions the receiver handles, and onDestroy
     * unregisters the receiver again.
     */
    protected void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_approve_agree");
        filter.addAction("action_approve_back");
        filter.addAction("action_contract_file_edit");
        TDevice.registerReceiver(this, receiver, filter);
    }

    /**
     * Plain broadcast with only an action, so any registered instance of this screen refetches its
     * detail.
     */
    private void sendReloadBroadcast(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops reload broadcasts from reaching a destroyed activity.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data means the picker was cancelled. Only the first path is used, matching
        // maxSelectable(1), and the whole list still goes to uploadFiles.
        if (requestCode == FILE_REQUEST_SELECTED) {//文件返回
            if (data != null) {
                // 得到缓存的文件列表
                List<String> list = FilePickerManager.INSTANCE.obtainData();

                TLog.log("list -->" + new Gson().toJson(list));

                // A path without a dot, such as /sdcard/notes, is rejected with a toast and is not
                // uploaded.
                if(!list.get(0).contains(".")){
                    AppContext.showToast("\u4e0d\u662f\u6b63\u5e38\u6587\u4ef6\u683c\u5f0f");
                    return;
                }

                File file = new File(list.get(0));

                tempFileName = file.getName();

                uploadCommonFiles(list);
            }
        } else if (requestCode == PHOTO_REQUEST_GALLERY) {//相册返回
            if (data != null) {
                // 得到选择的图片列表
                ArrayList<String> imagePaths = data.getStringArrayListExtra("select_result");
                // Paths are wrapped into AttachPic and unwrapped again in uploadTempImages; the
                // file name is taken from the first image.
                List<AttachPic> attachFiles = new ArrayList<>();
                for (int i = 0; i < imagePaths.size(); i++) {
                    AttachPic attachPic = new AttachPic();
                    attachPic.setAttachPath(imagePaths.get(i));
                    attachFiles.add(attachPic);
                }

                File file = new File(attachFiles.get(0).getAttachPath());

                tempFileName = file.getName();

                uploadTempImages(attachFiles);
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {//照相返回
            // A cancelled capture returns without upload. The photo is decoded here, but the
            // upload uses photoFile's path on disk.
            if (resultCode == RESULT_CANCELED) return;
            //是否有SD卡
            if (hasSdcard()) {
                if (null != photoFile) {
                    FileInputStream fis = null;
                    List<AttachPic> attachFiles = new ArrayList<>();
                    try {
                        fis = new FileInputStream(photoFile.getAbsolutePath());
                        tempFileName = photoFile.getName();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                    BitmapFactory.Options options1 = null;
                    TLog.log("before");
                    // create inSampleSize
                    options1 = new BitmapFactory.Options();
                    // Decodes at inSampleSize 4, a quarter of each side (4000x3000 becomes
                    // 1000x750), in RGB_565 at two bytes per pixel, with a 100 KB temp buffer.
                    options1.inTempStorage = new byte[100 * 1024];
                    options1.inPreferredConfig = Bitmap.Config.RGB_565;
                    options1.inPurgeable = true;
                    options1.inSampleSize = 4;// 图片的宽高缩小为原来的四分之一
                    options1.inInputShareable = true;
                    Bitmap photo = BitmapFactory.decodeStream(fis, null, options1);
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // If the stream cannot be decoded, nothing is uploaded.
                    if (photo == null) return;
                    if (photo.getHeight() < photo.getWidth()) {
                        Matrix matrix = new Matrix();
                        photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(),
                                photo.getHeight(), matrix, true);
                    }
                    BitmapUtils.compressImage(photo);
                    AttachPic attachFile = new AttachPic();

                    attachFile.setAttachPath(photoFile.getAbsolutePath());
                    attachFiles.add(attachFile);

                    uploadTempImages(attachFiles);
                } else {
                    Toast.makeText(ApproveContractDetailActivity.this, "\u76f8\u673a\u5f02\u5e38\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01", Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(ApproveContractDetailActivity.this, "\u672a\u627e\u5230\u5b58\u50a8\u5361\uff0c\u65e0\u6cd5\u5b58\u50a8\u7167\u7247\uff01", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends plain paths to the presenter's image upload; setUploadFile below appends a returned
     * path.
     */
    private void uploadTempImages(List<AttachPic> attachPics) {
        List<String> imageArrays = new ArrayList<>();
        for (int i = 0; i < attachPics.size(); i++) {
            imageArrays.add(attachPics.get(i).getAttachPath());
        }
        getPresenter().uploadImages(imageArrays);
    }

    private void uploadCommonFiles(List<String> list) {
        getPresenter().uploadFiles(list);
    }

    /**
     * A null entity returns early and leaves the old data. The four lists are cleared in place
     * because the adapters hold them, and each section then refills them.
     */
    @Override
    public void setApprovalContractDetail(ApprovalContractEntity entity) {
        if (entity == null) return;

        mApprovalUsers.clear();
        contractFileInfos.clear();
        mCopyPersonDatas.clear();
        fileInfos.clear();

        tvApproveType.setText(entity.getApprovalTypeName());

        tvStartPerson.setText(entity.getApprovalAddUserName());

        tvAddTime.setText(entity.getApprovalStartTime());

        tvProjectName.setText(entity.getProjectName());

        tvContractTitle.setText(entity.getContractTitle());

        tvContractCode.setText(entity.getContractCode());

        tvContractType.setText(entity.getContractTypeName());

        tvStartTime.setText(entity.getContractBeginTime());

        tvEndTime.setText(entity.getContractEndTime());

        tvContractUint.setText(entity.getOwnDepartment());

        tvContractPerson.setText(entity.getOwnManager());

        tvOtherUnit.setText(entity.getOtherDepartment());

        tvOtherUnitPerson.setText(entity.getOtherManager());

        tvContractMoney.setText(entity.getContractAmount());

        etContractContent.setText(entity.getContractContent());

        // A null or empty remark shows the placeholder text instead.
        if (entity.getContractRemark() != null && entity.getContractRemark().length() > 0) {
            etRemark.setText(entity.getContractRemark());
        } else {
            etRemark.setText("\u672a\u586b\u5199");
        }

        // Stored for the return and confirm buttons in onClick.
        isLastTask = entity.getIsLastTask();
        taskId = entity.getTaskId();
        approvalRelateId = entity.getApprovalId();
        projectId = entity.getProjectId();
        approvalStatus = entity.getApprovalStatus();//审批状态，2-已办结

        // The action bar shows only on tab "0" when the current user is the entity's approval user
        // and the task key is not "edit". Example: tab "0", ids match, key "edit" leaves it
        // hidden.
        if ("1".equals(mType)) {
            //显示底部审批按钮
            if (("0".equals(mCurPosition))) {
                if (mCurrentUserId.equals(entity.getApprovalUserId())) {
                    llAction.setVisibility(View.VISIBLE);
                } else {
                    llAction.setVisibility(View.GONE);
                }
                if ("edit".equals(entity.getTaskKey())){
                    llAction.setVisibility(View.GONE);
                }
            } else {
                llAction.setVisibility(View.GONE);
            }
            llTips.setVisibility(View.GONE);

        } else if ("2".equals(mType)) {

            // Archive mode with submit. For status "0" the adapter uses type "0", actions and tips
            // show, and the server's archived files are not added to the lists.
            mContractId = entity.getContractId();
            archivedStatus = entity.getArchivedStatus();//0-未归档，1-已归档
            if ("0".equals(archivedStatus)) {
                contractFilesAdapter.setType("0");
                llAction.setVisibility(View.VISIBLE);
                llTips.setVisibility(View.VISIBLE);
            } else if ("1".equals(archivedStatus)) {
                // Status "1" alternates per load. From a list (isEdit false) it shows read-only
                // files and the edit label; the edit instance (isEdit true) shows submit, tips and
                // the add row.
                llAction.setVisibility(View.VISIBLE);
                if (mIsEdit) {
                    mIsEdit = false;
                    btnSure.setText("\u63d0\u4ea4");
                    contractFilesAdapter.setType("0");
                    contractFilesAdapter.setFile(false);
                    llTips.setVisibility(View.VISIBLE);
                    findViewById(R.id.rlAddContractfile).setVisibility(View.VISIBLE);
                } else {
                    mIsEdit = true;
                    btnSure.setText("\u7f16\u8f91");
                    llTips.setVisibility(View.GONE);
                    contractFilesAdapter.setType("1");
                    contractFilesAdapter.setFile(true);
                    contractFilesAdapter.setFileUser(entity.getApprovalAddUserName());
                    findViewById(R.id.rlAddContractfile).setVisibility(View.GONE);
                }

                if (entity.getArchivedFiles() != null) {
                    contractFileInfos.addAll(entity.getArchivedFiles());
                    contractFileInfosTemp.addAll(entity.getArchivedFiles());
                }

                contractFilesAdapter.notifyDataSetChanged();
            }

        } else if ("3".equals(mType)) {
            // Read-only archive view: actions, tips and add row are hidden, files are shown with
            // the uploader name, and llNoFile shows when there are none.
            archivedStatus = entity.getArchivedStatus();//0-未归档，1-已归档
            //底部按钮隐藏
            llAction.setVisibility(View.GONE);
            llTips.setVisibility(View.GONE);
            findViewById(R.id.rlAddContractfile).setVisibility(View.GONE);
            contractFilesAdapter.setType("1");
            contractFilesAdapter.setFile(true);
            contractFilesAdapter.setFileUser(entity.getApprovalAddUserName());
            if (entity.getArchivedFiles() != null) {
                contractFileInfos.addAll(entity.getArchivedFiles());
                contractFileInfosTemp.addAll(entity.getArchivedFiles());
            }

            contractFilesAdapter.notifyDataSetChanged();

            if(entity.getArchivedFiles() != null && entity.getArchivedFiles().size() > 0){
                llNoFile.setVisibility(View.GONE);
            }else{
                llNoFile.setVisibility(View.VISIBLE);
            }

        }

        // General attachments and copy recipients are filled in every mode.
        fileInfos.addAll(entity.getFiles());
        otherFilesAdapter.notifyDataSetChanged();

        if (entity.getCopyUsers() != null && entity.getCopyUsers().size() > 0) {
            mCopyPersonDatas.addAll(entity.getCopyUsers());
            mCopyAdapter.notifyDataSetChanged();
            llNoCopy.setVisibility(View.GONE);
        } else {
            llNoCopy.setVisibility(View.VISIBLE);
        }

        // For approval status "2" a closing entry is appended with status "8", an empty user name
        // and the last server entry's approval time.
        mApprovalUsers.addAll(entity.getApprovalUsers());
        if ("2".equals(entity.getApprovalStatus())) {
            String approvalTime = mApprovalUsers.get(mApprovalUsers.size() - 1).getApprovalTime();
            PersonInfoEntity personInfoEntity = new PersonInfoEntity();
            personInfoEntity.setUserName("");
            personInfoEntity.setApprovalTime(approvalTime);
            personInfoEntity.setApprovalStatus("8");
            personInfoEntity.setApprovalType("\u5df2\u529e\u7ed3");
            mApprovalUsers.add(personInfoEntity);
        }

        timelineApproveAdapter.notifyDataSetChanged();

        PersonInfoEntity personInfoEntity = mApprovalUsers.get(mApprovalUsers.size() - 1);
        // Approval mode picks the status by tab. "3" clears it; "0" separates returned and pending
        // by task key. "1" shows returned only for key "edit" and a matching user, else by
        // approval status. Other modes use archivedStatus; other values leave the text alone.
        if ("1".equals(mType)) {
            if ("3".equals(mCurPosition)) {
                tvApproveStatus.setText("");
            } else if ("0".equals(mCurPosition)) {
                if ("edit".equals(entity.getTaskKey())){
                    tvApproveStatus.setText("\u5df2\u9000\u56de");
                    tvApproveStatus.setTextColor(Color.parseColor("#FB4B46"));
                }else{
                    tvApproveStatus.setText("\u5f85\u5ba1\u6279");
                    tvApproveStatus.setTextColor(Color.parseColor("#F5A623"));
                }
            } else if ("1".equals(mCurPosition)) {
                if ("edit".equals(entity.getTaskKey()) && mCurrentUserId.equals(entity.getApprovalUserId())) {
                    tvApproveStatus.setText("\u5df2\u9000\u56de");
                    tvApproveStatus.setTextColor(Color.parseColor("#FB4B46"));
                } else {
                    if ("1".equals(entity.getApprovalStatus())) {
                        tvApproveStatus.setText("\u5ba1\u6279\u4e2d");
                        tvApproveStatus.setTextColor(Color.parseColor("#F5A623"));
                    } else {//已办结
                        tvApproveStatus.setText("\u5df2\u529e\u7ed3");
                        tvApproveStatus.setTextColor(Color.parseColor("#06B957"));
                    }
                }

            } else if ("2".equals(mCurPosition)) {
                if ("2".equals(entity.getApprovalStatus())) {
                    tvApproveStatus.setText("\u5df2\u529e\u7ed3");
                    tvApproveStatus.setTextColor(Color.parseColor("#06B957"));
                } else {
                    tvApproveStatus.setText("\u5df2\u5904\u7406");
                    tvApproveStatus.setTextColor(Color.parseColor("#00ADF8"));
                }
            }
        } else {
            if ("0".equals(archivedStatus)) {
                tvApproveStatus.setText("\u672a\u5f52\u6863");
                tvApproveStatus.setTextColor(Color.parseColor("#F5A623"));
            } else if ("1".equals(archivedStatus)) {
                tvApproveStatus.setText("\u5df2\u5f52\u6863");
                tvApproveStatus.setTextColor(Color.parseColor("#00ADF8"));
            }
        }

        //查看我待审批列表详情
        getPresenter().readApproveForMe(entity.getApprovalId());

    }

    /**
     * These view callbacks are required by IApprovalContract.ApprovalView, and this screen takes
     * no action in them.
     */
    @Override
    public void setReadApproveForMe(String result) {

    }

    @Override
    public void setAuditApproval(String result) {
    }

    @Override
    public void setActionApprovalInfo(String result) {
    }

    @Override
    public void setStartApprovalSuccess(String result) {
    }

    @Override
    public void setContractTypeList(List<ApprovalType> approvalTypes) {
    }

    @Override
    public void setApproalPage(ApprovalContractPage page) {
    }

    @Override
    public void setContractFilePage(ApprovalContractPage page, boolean isRefresh) {
    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> projectTreeEntities) {
    }

    /**
     * 上传文件通知界面操作
     *
     * @param attachPaths
     */
    @Override
    public void setUploadFile(List<String> attachPaths) {
        // Only the first returned path is used, named with tempFileName. It goes into both lists,
        // so it is shown and submitted. A null or empty result only logs the list.
        FileInfo fileInfo = new FileInfo();
        if (attachPaths != null && attachPaths.size() > 0) {
            fileInfo.setAttachPath(attachPaths.get(0));
            fileInfo.setAttachName(tempFileName);
            contractFilesAdapter.setType("0");
            contractFileInfos.add(fileInfo);
            contractFileInfosTemp.add(fileInfo);
            contractFilesAdapter.notifyDataSetChanged();
        }
        TLog.log("contractfileInfos -->" + new Gson().toJson(contractFileInfos));
    }

    /**
     * 上传文件通知界面操作
     *
     * @param attachPaths
     */
    @Override
    public void setUploadFile(List<String> attachPaths, boolean isPhoto) {
        // Same as the one-argument version, and it also stores isPhoto in mUploadTag before
        // appending.
        FileInfo fileInfo = new FileInfo();
        if (attachPaths != null && attachPaths.size() > 0) {
            mUploadTag = isPhoto;
            fileInfo.setAttachPath(attachPaths.get(0));
            fileInfo.setAttachName(tempFileName);
            contractFilesAdapter.setType("0");
            contractFileInfos.add(fileInfo);
            contractFileInfosTemp.add(fileInfo);
            contractFilesAdapter.notifyDataSetChanged();
        }
        TLog.log("contractfileInfos11 -->" + mUploadTag +new Gson().toJson(contractFileInfos));
    }

    /**
     * 上传合同通知界面操作
     *
     * @param result
     */
    @Override
    public void setActionContractFile(String result) {
        // Only result "0" counts as success: toast, reload broadcast for other open instances,
        // then finish. Any other result leaves the screen as it is.
        if ("0".equals(result)) {
            AppContext.showToast("\u64cd\u4f5c\u6210\u529f");
            sendReloadBroadcast("action_contract_file_edit");
            finish();
        }
    }

    /**
     * Counter callbacks from the shared view interface; this screen leaves them empty.
     */
    @Override
    public void setApprovalCopyNum(HomePageNumEntity homePageNumEntity) {

    }

    @Override
    public void setMyContractFileNum(ApprovalContractPage approvalContractPage) {

    }

}
