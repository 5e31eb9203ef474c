/*
 * Builds an inbound stock form where the user picks project, inbound type, warehouse, supplier and
 * date, adds material lines, uploads photos of paper receipts, an optional video and co-signers,
 * then posts one OutstockRequestInfo through the presenter. Picker dialogs from CommonDialogHelper
 * report their choices back through mHandler, which stores the chosen ids in fields. Child
 * activities (material chooser, person chooser, camera, gallery, video recorder) return through
 * onActivityResult. Uploads go through the presenter and come back in setCommonUploadSuccess,
 * where mUploadType, set just before each upload, decides whether the url is the video or a
 * receipt photo. When an id extra is given, the form is filled from an order through
 * getOrderToInstockDetail, and only order lines that still owe stock are listed.
 */
package com.ellelor.ssms.ui.activity.material;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.BitmapUtils;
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
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.recyclerviewPlugin.NonscrollRecylerview;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.activity.acceptance.ChangePersonListActivity;
import com.ellelor.csms.ui.adapter.NoticePersonListAdapter;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.material.IMaterialContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.helper.common.MaterialUtilHelper;
import com.ellelor.ssms.model.material.bean.MaterialInfo;
import com.ellelor.ssms.model.material.bean.MaterialPostInfo;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.model.material.bean.OutstockPageEntity;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;
import com.ellelor.ssms.model.schedule.bean.PicEntity;
import com.ellelor.ssms.presenter.material.InstockPresenterImpl;
import com.ellelor.ssms.ui.adapter.material.StockMaterialAdapter;
import com.ellelor.ssms.ui.adapter.monitor.GridViewAddMonitorAdapter;
import com.ellelor.widget.VideoPlayActivity;
import com.ellelor.widget.VideoRecordActivity;
import com.werb.permissionschecker.PermissionChecker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeSet;

/**
 * 新增/转换入库单
 *
 */
public class InstockAddActivity extends BasePresenterActivity<IMaterialContract.InstockPresenter, IMaterialContract.InstockView> implements IMaterialContract.InstockView,View.OnClickListener {

    /**
     * Permissions checked before the video recorder opens; if any is missing they are requested,
     * and onRequestPermissionsResult starts recording only when every grant comes back for request
     * code 0.
     */
    static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    private RelativeLayout mBackLayout;

    private TextView tvOutstockTitle,tvBelongProject,tvSuppiler,tvOutstockType,tvOutstockHouse,tvOutstockDate,tvRelateProject;
    private EditText etOutstockTitle,etContract,etRemark,etRelateDepartment;
    private TextView tvOrderTitle,tvOrderCode;
    private Button btnSubmit;
    private CommonMethond commonMethond;
    private RelativeLayout rlAddMaterial;

    private PermissionChecker permissionChecker;
    private Dialog dialog;
    /**
     * Request codes for the camera and the gallery. onActivityResult reaches these two only after
     * its resultCode branches for 1 to 4 have been passed over.
     */
    private static final int PHOTO_REQUEST_CAREMA = 17;
    private static final int PHOTO_REQUEST_GALLERY = 18;
    private static final int HEAD_PERSON = 25;
    /**
     * Target file of the latest camera capture, set in camera() and read back in onActivityResult;
     * it stays null until the camera has been opened once.
     */
    private File photoFile;

    /**
     * Grid entries whose paths carry the IMAGE_FONT_URL prefix; dustImages holds the raw uploaded
     * urls in the same order, and only dustImages goes into the submitted imgList.
     */
    private List<AttachPic> dustPhotoDatas = new ArrayList<>();
    private GridViewAddMonitorAdapter gvDustPhotoAdpter;

    private GridView gvDustPhoto;
    private List<String> dustImages = new ArrayList<>();
    /**
     * Scratch list for the picker chooser of a single material line; it is rebuilt before each
     * launch and refilled, with a blank trailing entry, when the result returns.
     */
    private List<PersonInfoEntity> mNoticePersonDatas = new ArrayList<>();
    /**
     * Co-signers shown in the grid, ending with a blank placeholder entry (added in
     * initRecyclerView and re-added by initIvDelete); this is why submit treats a size of 1 as no
     * co-signer chosen.
     */
    private List<PersonInfoEntity> mCopyPersonDatas = new ArrayList<>();
    private NoticePersonListAdapter mNoticeAdapter;
    private RecyclerView mRecyclerViewInspect;

    private StockMaterialAdapter mStockMaterialAdapter;
    private NonscrollRecylerview mRecyclerViewMaterial;
    /**
     * Material lines on the form. A new form replaces it with the chooser's result; a converted
     * order fills it with remaining quantities. Each line's MaterialOutstockAmount is the quantity
     * being stocked in now.
     */
    private List<MaterialInfo> mSelectedMaterials = new ArrayList<>();
    private List<MaterialInfo> mOrderMaterials = new ArrayList<>();
    /**
     * True while the chosen type's name is "调拨入库"; it shows the issuing-unit field and makes that
     * field required on submit.
     */
    private boolean isMoveStock = false;
    /**
     * outboundTime holds the date sent as inboundTime; it starts as today and is replaced by
     * handler message 23. inboundVedio holds the url from the video upload and is cleared when the
     * video is deleted.
     */
    private String businessTypeId,businessTypeName,outboundTime,supplierId,supplierName,inboundVedio;
    private static final int RESULT_NOTICE_RECODE = 1;
    private static final int RESULT_COPY_RECODE = 2;
    private static final int RESULT_CHOOSE_MATERIAL_RECODE = 3;
    /**
     * fromType is fixed at "in" here; it is passed to the material chooser and decides in the
     * detail dialog whether the outbound radio shows and whether amounts are capped. auditType
     * comes from the intent: "0" is a new form, other values convert an order.
     */
    private String fromType = "in",auditType;
    /**
     * orderId is copied from id in setView and sent only when auditType is "1".
     */
    private String id,orderId;
    private LinearLayout ll_photo_list;
    private RelativeLayout re_video;
    private VideoView videoview;
    private ImageView iv_image,iv_play;
    private Button bt_del;
    private ImageView ivAddVideo;
    private PopupWindow popupVideo;
    private String mVideoPath;
    /**
     * Holds the one recorded video path for upload; it is cleared before each new recording result
     * is added.
     */
    private List<String> videoTemp=new ArrayList<>();
    private static final int RESULT_VIDEO_MATERIAL_RECODE = 4;
    private MediaController mMediaController;
    /**
     * Tells setCommonUploadSuccess how to treat the next url: "1" stores it as the video, "0" adds
     * it as a receipt photo. It is set right before each upload starts, so an upload of the other
     * kind begun before the first returns would flip where the first url goes.
     */
    private String mUploadType="0",warehouseId,warehouseName;
    /**
     * True when an order yields a single line; then choosing an inbound type rewrites the title as
     * that material's name followed by the type name.
     */
    private boolean isAllSingle = false;
    private boolean isFirstSelectedMaterial = false;
    private String singleMaterialName,firstSelectMaterial;
    private TextView tvUser;
    /**
     * Baseline for filterAddCheckPersons; while it is null every returned person counts as newly
     * added.
     */
    private List<PersonInfoEntity> mNoticeUserList;
    private static final int RESULT_MODFIYSTARTMAN_RECODE = 22;
    private String userId, userName;
    /**
     * Index of the line whose detail dialog is open; the picker result in onActivityResult writes
     * the chosen user into this line.
     */
    private int materialSelectedPosition;
    /**
     * Running sum of the remaining quantities added in setOrderToInstockDetail.
     */
    private float orderStockNum = 0;
    private MyDialog sureDialog;
    /**
     * Set when the user declines the near-complete prompt, so the next submit goes straight
     * through without asking again; reset after confirming and after a successful add.
     */
    private boolean isShowDialog = false;
    /**
     * Number of order lines still owing stock, fixed when the order loads; submit compares it with
     * the number of submitted lines to tell whether every remaining line was taken.
     */
    private int totalOrderStockNum;
    /**
     * mLastProjectId lets mHandler tell a real project change from a repeat choice of the same
     * project.
     */
    private String projectId, mLastProjectId, mLastWarehouseId;
    private String relateProjectId, relateProjectName;
    /**
     * Recomputed from zero at each submit and sent as strings.
     */
    private float inboundTotalPrice, inboundTotalQuantity;
    /**
     * Filled by filterAddCheckPersons with the people in the latest chooser result who are not in
     * mNoticeUserList.
     */
    List<PersonInfoEntity> newAddNoticePersons = new ArrayList<>();
    /**
     * Radio choice in the material dialog, held here until Save writes it into the line.
     */
    private String isOutbound = "0";
    /**
     * Re-entry guards for the two TextWatchers in the material dialog; each is set for the span of
     * one afterTextChanged call and cleared on every exit path.
     */
    private boolean isInput = false;
    private boolean isNumInput = false;

    /**
     * 接收选择弹框回传的选中结果
     */
    protected Handler mHandler = new Handler() {
        // msg.obj carries the chosen id, while display names are read back from the TextView
        // passed to the dialog, so this relies on the dialog writing the text before it sends the
        // message.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20:
                    projectId = (String) msg.obj;
                    // 切换项目后清空已选仓库
                    if (!StringUtils.equals(projectId, mLastProjectId)) {
                        // Both id and name are cleared because showWarehouseDialog is given
                        // projectId and submit checks only warehouseId, so an old warehouse would
                        // otherwise be sent with a new project.
                        warehouseId = "";
                        warehouseName = "";
                        tvOutstockHouse.setText("");
                    }
                    // Updated after the comparison so the next message is compared with this
                    // choice.
                    mLastProjectId = projectId;
                    break;
                case 23:
                    // Set from the date picker, which also writes tvOutstockDate.
                    outboundTime = (String) msg.obj;
                    break;
                case 8013:
                    businessTypeId = (String) msg.obj;
                    businessTypeName = tvOutstockType.getText().toString();
                    // The displayed type name switches the form between transfer mode (project
                    // label 调入项目, issuing unit shown, supplier hidden) and normal mode; the
                    // add-material gate and submit test the same name for their supplier checks.
                    if (businessTypeName.equals("调拨入库")) {
                        ((TextView)findViewById(R.id.belongProject).findViewById(R.id.title_tv)).setText("调入项目");
                        findViewById(R.id.relateDepartment).setVisibility(View.VISIBLE);
                        findViewById(R.id.suppiler).setVisibility(View.GONE);
                        isMoveStock = true;
                    } else {
                        ((TextView)findViewById(R.id.belongProject).findViewById(R.id.title_tv)).setText("归属项目");
                        findViewById(R.id.relateDepartment).setVisibility(View.GONE);
                        isMoveStock = false;
                        findViewById(R.id.suppiler).setVisibility(View.VISIBLE);
                    }
                    // Only for a single-line order: the title is overwritten with material name
                    // plus type name, e.g. name "A" and type "B" give "AB", even if the user typed
                    // a title.
                    if (isAllSingle) {
                        etOutstockTitle.setText(singleMaterialName + businessTypeName);
                    }
                    break;
                case 8014:
                    warehouseId = (String) msg.obj;
                    // The name is kept so the warehouse dialog can be reopened with the current
                    // choice.
                    warehouseName = tvOutstockHouse.getText().toString();
                    mLastWarehouseId = warehouseId;
                    break;
                case 8015:
                    relateProjectId = (String) msg.obj;
                    relateProjectName = tvRelateProject.getText().toString();
                    break;
                case 8018:
                    supplierId = (String) msg.obj;
                    supplierName = tvSuppiler.getText().toString();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected IMaterialContract.InstockPresenter createPresenter() {
        return new InstockPresenterImpl();
    }

    @Override
    protected void setBack() {
        try {
            mBackLayout = (RelativeLayout) findViewById(R.id.rl_back);
            mBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MaterialUtilHelper
                            .getInstance()
                            .showBackDialog(InstockAddActivity.this,InstockAddActivity.this);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(popupVideo != null && popupVideo.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_ssms_instock_add);

        setBack();

        permissionChecker = new PermissionChecker(this);
        commonMethond = CommonMethond.getInstance();

        // Registers mHandler with the shared dialog helper before any picker can be opened, so
        // every later selection reaches this activity.
        CommonDialogHelper.getInstance().setHandler(mHandler,"common_worktype_tag");

        auditType = getIntent().getStringExtra("auditType");
        id = getIntent().getStringExtra("id");
        // Only "0" is treated as a new form; any other value, null included, takes the conversion
        // branch and hides the add-material hint.
        if("0".equals(auditType)) {
            ((TextView) findViewById(R.id.tv_title)).setText("新增入库单");
        } else {
            ((TextView) findViewById(R.id.tv_title)).setText("转换入库单");
            findViewById(R.id.tvAddMaterialInfo).setVisibility(View.GONE);
        }

        orderId = id;

        // Empty rather than null so the equals("调拨入库") checks in the add-material click and in
        // submit can't throw before a type is chosen.
        businessTypeName = "";

        ((TextView)findViewById(R.id.baseInfo).findViewById(R.id.title_tv)).setText("基础信息");
        ((TextView)findViewById(R.id.materialInfo).findViewById(R.id.title_tv)).setText("材料信息");
        ((TextView)findViewById(R.id.videoInfo).findViewById(R.id.title_tv)).setText("视频（选填）");
        ((TextView)findViewById(R.id.orderTitle).findViewById(R.id.title_tv)).setText("订单标题");
        ((TextView)findViewById(R.id.relateOrder).findViewById(R.id.title_tv)).setText("关联订单号");
        ((TextView)findViewById(R.id.outstockTitle).findViewById(R.id.title_tv)).setText("入库标题");
        ((TextView)findViewById(R.id.suppiler).findViewById(R.id.title_tv)).setText("供应商");
        ((TextView)findViewById(R.id.belongProject).findViewById(R.id.title_tv)).setText("归属项目");
        ((TextView)findViewById(R.id.outstockType).findViewById(R.id.title_tv)).setText("入库类型");
        ((TextView)findViewById(R.id.outstockHouse).findViewById(R.id.title_tv)).setText("入库仓库");
        ((TextView)findViewById(R.id.relateDepartment).findViewById(R.id.title_tv)).setText("发料单位");
        ((TextView)findViewById(R.id.outstockDate).findViewById(R.id.title_tv)).setText("入库日期");
        ((TextView)findViewById(R.id.contract).findViewById(R.id.title_tv)).setText("合同编号");
        ((TextView)findViewById(R.id.contract).findViewById(R.id.star)).setText("");
        ((TextView)findViewById(R.id.remark).findViewById(R.id.title_tv)).setText("备注");

        // Hidden until the transfer type is chosen in mHandler.
        findViewById(R.id.relateDepartment).setVisibility(View.GONE);

        etOutstockTitle = ((EditText)findViewById(R.id.outstockTitle).findViewById(R.id.edit));
        etOutstockTitle.setHint("选材料自动生成入库标题");
        tvBelongProject = ((TextView)findViewById(R.id.belongProject).findViewById(R.id.chooseTv));
        tvSuppiler = ((TextView)findViewById(R.id.suppiler).findViewById(R.id.chooseTv));
        tvOutstockType = ((TextView)findViewById(R.id.outstockType).findViewById(R.id.chooseTv));
        tvOutstockHouse = ((TextView)findViewById(R.id.outstockHouse).findViewById(R.id.chooseTv));
        tvOutstockDate = ((TextView)findViewById(R.id.outstockDate).findViewById(R.id.chooseTv));
        etContract = ((EditText)findViewById(R.id.contract).findViewById(R.id.edit));
        etRemark = ((EditText)findViewById(R.id.remark).findViewById(R.id.edit));
        etRelateDepartment = ((EditText)findViewById(R.id.relateDepartment).findViewById(R.id.edit));
        btnSubmit = (Button)findViewById(R.id.button);
        rlAddMaterial = (RelativeLayout) findViewById(R.id.rlAddMaterial);
        mRecyclerViewMaterial = (NonscrollRecylerview) findViewById(R.id.recyclerview_material);
        mRecyclerViewInspect = (RecyclerView) findViewById(R.id.recyclerview_inspect);
        tvOrderTitle = ((TextView)findViewById(R.id.orderTitle).findViewById(R.id.text));
        tvOrderCode = ((TextView)findViewById(R.id.relateOrder).findViewById(R.id.text));
        mRecyclerViewMaterial.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewMaterial.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL,1, getResources().getColor(R.color.gainsboro)));
        re_video = (RelativeLayout) findViewById(R.id.re_video);
        ll_photo_list = (LinearLayout) findViewById(R.id.ll_photo_list);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        iv_play = (ImageView) findViewById(R.id.iv_play);
        bt_del = (Button) findViewById(R.id.bt_del);
        ivAddVideo = (ImageView) findViewById(R.id.ivAddVideo);

        gvDustPhoto = (MyGridView) findViewById(R.id.gv_upload);
        dustPhotoDatas = new ArrayList<AttachPic>();

        // isNeedAddPhoto() returns true, so the adapter is built with its add option on; 10 is
        // passed to setMaxImages.
        gvDustPhotoAdpter = new GridViewAddMonitorAdapter(dustPhotoDatas,isNeedAddPhoto(),this);
        gvDustPhotoAdpter.setMaxImages(10);
        gvDustPhoto.setAdapter(gvDustPhotoAdpter);

        gvDustPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell acts as the add button only when the adapter reports that one is
                // shown; any other cell opens the zoom viewer at that index.
                if (position == gvDustPhotoAdpter.getCount() - 1 && gvDustPhotoAdpter.getIsNeedAdd()) {
                    showUploadDialog();
                } else {
                    PictureZoomActivity.actionStartFile(InstockAddActivity.this, gvDustPhotoAdpter.getAttachDatas(), position);
                }
            }
        });

        gvDustPhotoAdpter.setOnClickListener(new GridViewAddMonitorAdapter.OnClickListener() {
            @Override
            public void delSingleImg(final int position) {
                new NoMsgDialog(InstockAddActivity.this,"确定删除该图片？","",AppContext.mResource.getString(R.string.makesure), AppContext.mResource.getString(R.string.cancel),
                        new OnMyPositiveListener() {
                            /**
                             * positive 点击调用此方法
                             */
                            @Override
                            public void onClick() {
                                // Removes from both lists so the raw url list sent on submit keeps
                                // matching the grid.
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
                        }).show();
            }
        });

        // Creates mStockMaterialAdapter and the co-signer adapter, which must exist before the
        // order detail arrives and calls setmDatas.
        initRecyclerView();

        // A non-empty id means converting an order: the order title row stays hidden, the order
        // code row shows, manual adding is hidden, and the fields come from the server.
        if (!StringUtils.isEmpty(id)) {
            findViewById(R.id.orderTitle).setVisibility(View.GONE);
            findViewById(R.id.relateOrder).setVisibility(View.VISIBLE);
            rlAddMaterial.setVisibility(View.GONE);
            getPresenter()
                    .getOrderToInstockDetail(id);
        } else {
            findViewById(R.id.orderTitle).setVisibility(View.GONE);
            findViewById(R.id.relateOrder).setVisibility(View.GONE);
            rlAddMaterial.setVisibility(View.VISIBLE);
        }

        // The date field and outboundTime both start as today, so the date check on submit passes
        // without opening the picker.
        tvOutstockDate.setText(DateUtils.getInstance().getCurrentDate());
        outboundTime = DateUtils.getInstance().getCurrentDate();
        // This local userId is the logged-in user and hides the field of the same name used for
        // the picker. The default project is the last entry of two cached per-user lists, read as
        // parallel lists; a later order load overwrites it.
        String userId = SharedPreferencesManager.getString("user_id");
        List<String> mProjectNames = (List<String>) AppContext.getACache().getAsObject(userId+"cache_project_names");
        List<String> mProjectIds = (List<String>) AppContext.getACache().getAsObject(userId+"cache_project_ids");
        if(mProjectNames != null) {
            tvBelongProject.setText(mProjectNames.get(mProjectNames.size()-1));
            projectId = mProjectIds.get(mProjectIds.size()-1);
        }
    }

    /**
     * Bottom sheet with camera, gallery and cancel, widened to the display width; each choice
     * dismisses the sheet before starting its activity.
     */
    private void showUploadDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);
        TextView tvCaremaDust = (TextView) view.findViewById(R.id.tv_camera);
        TextView tvGalleryDust = (TextView) view.findViewById(R.id.tv_gallery);
        TextView tvCancle = (TextView) view.findViewById(R.id.tv_cancel);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        final WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = d.getWidth();
        dialog.getWindow().setAttributes(params);
        dialog.show();
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvCaremaDust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                camera();
            }
        });
        tvGalleryDust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The gallery result comes back under PHOTO_REQUEST_GALLERY, and onActivityResult
                // reads the paths from the "select_result" extra.
                ImageSelectorUtils.openPhoto(InstockAddActivity.this, PHOTO_REQUEST_GALLERY, true, 1);
            }
        });
    }

    private void camera() {
        if (hasSdcard()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final File file = new File(AppConfig.PICTURE_PATH);
            if(!file.exists()) {
                file.mkdirs();
            }
            // Millisecond timestamps keep successive captures from overwriting one another.
            final String fileName = String.valueOf(System.currentTimeMillis());
            photoFile = new File(file, fileName + ".jpg");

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
            // Without mounted external storage only an alert is shown and no capture starts.
            new AlertDialog.Builder(this).setTitle("提示").setMessage("请检查SD卡是否可用")
                    .setIcon(android.R.drawable.stat_sys_warning)
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Collects the local paths and uploads them with type "0"; the returned url is handled by
     * setCommonUploadSuccess, which appends it to the grid.
     */
    private void uploadTempImages(List<AttachPic> imgs) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            AttachPic item = imgs.get(i);
            paths.add(item.getAttachPath());
        }

        initLoading("上传中...");
        getPresenter()
                .uploadCommonFiles(paths,"0");
    }

    @Override
    public void setListener() {
        rlAddMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gate checks the type first, then the supplier unless the type is the
                // transfer type, then the warehouse; a non-transfer type without a supplier shows
                // the supplier toast even when no warehouse is set.
                if(StringUtils.isEmpty(businessTypeId)) {
                    AppContext.showToast("请先选择入库类型");
                    return;
                }

                if(businessTypeName.equals("调拨入库") || !StringUtils.isEmpty(supplierId)){
                    if(StringUtils.isEmpty(warehouseId)) {
                        AppContext.showToast("请先选择入库仓库");
                        return;
                    }

                    Intent _intent = new Intent(InstockAddActivity.this,ChooseMaterialActivity.class);
                    _intent.putExtra("fromType", fromType);
                    _intent.putExtra("warehouseId", warehouseId);
                    _intent.putExtra("projectId", projectId);
                    // The current selection goes to the chooser, and its result replaces the whole
                    // list in onActivityResult.
                    _intent.putExtra("selectedMaterials", (Serializable) mSelectedMaterials);
                    startActivityForResult(_intent, RESULT_CHOOSE_MATERIAL_RECODE);
                } else {
                    AppContext.showToast("请先选择供应商");
                }
            }
        });

        if("0".equals(auditType)) {
            findViewById(R.id.belongProject).setOnClickListener(this);
            findViewById(R.id.outstockType).setOnClickListener(this);
            findViewById(R.id.outstockHouse).setOnClickListener(this);
            findViewById(R.id.outstockDate).setOnClickListener(this);
            findViewById(R.id.suppiler).setOnClickListener(this);
        } else {
            findViewById(R.id.outstockHouse).setOnClickListener(this);
            findViewById(R.id.outstockType).setOnClickListener(this);
            findViewById(R.id.outstockDate).setOnClickListener(this);

            findViewById(R.id.belongProject).findViewById(R.id.chooseImg).setVisibility(View.INVISIBLE);
            findViewById(R.id.suppiler).findViewById(R.id.chooseImg).setVisibility(View.INVISIBLE);
        }

        btnSubmit.setOnClickListener(this);
        ivAddVideo.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        bt_del.setOnClickListener(this);
    }

    /**
     * Asked when every submitted line is at least 98% stocked but not all are complete. Confirm
     * submits with inboundStatus "2" as set by the caller; cancel clears the status, submits
     * anyway, and sets isShowDialog so a retry skips this prompt.
     */
    public void showUpdateDialog(final OutstockRequestInfo info) {
        sureDialog = new MyDialog(this, AppContext.mResource.getString(R.string.nice_notify),
                AppContext.mResource.getString(R.string.nice_notify_updatemsg),
                AppContext.mResource.getString(R.string.confirm),
                AppContext.mResource.getString(R.string.cancel),
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        initLoading("提交中...");
                        getPresenter()
                                .addIntstockInfo(info);
                        sureDialog.dismiss();
                        isShowDialog = false;
                    }
                },
                new OnMyNegativeListener() {
                    @Override
                    public void onClick() {
                        initLoading("提交中...");
                        info.setInboundStatus("");
                        getPresenter()
                                .addIntstockInfo(info);
                        sureDialog.dismiss();
                        isShowDialog = true;
                        super.onClick();
                    }
                });
        sureDialog.show();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            if (permissionChecker.hasAllPermissionsGranted(grantResults)) {
                startVideo();
            } else {
                permissionChecker.showDialog();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==RESULT_NOTICE_RECODE){
            if (requestCode == RESULT_NOTICE_RECODE) {
                // Picker result for one material line: a blank entry is appended for the adapter,
                // and the first element becomes the picker written onto the line at
                // materialSelectedPosition and into the open dialog's tvUser. With an empty
                // selection that first element is the blank entry, so the picker name becomes
                // empty.
                ArrayList<PersonInfoEntity> listDatas = (ArrayList<PersonInfoEntity>) data.getSerializableExtra("personDatas");
                mNoticePersonDatas.clear();
                mNoticePersonDatas.addAll(listDatas);
                PersonInfoEntity personInfoEntity = new PersonInfoEntity();
                personInfoEntity.setUserName("");
                mNoticePersonDatas.add(personInfoEntity);

                userId = mNoticePersonDatas.get(0).getId();
                userName = mNoticePersonDatas.get(0).getUserName();
                mSelectedMaterials.get(materialSelectedPosition).setUserName(userName);
                mSelectedMaterials.get(materialSelectedPosition).setUserId(userId);

                tvUser.setText(mNoticePersonDatas.get(0).getUserName());
            } else if(requestCode==RESULT_COPY_RECODE){
                // Co-signer result: filterAddCheckPersons records who is new, then the list is
                // replaced and the blank placeholder is appended again by initIvDelete.
                ArrayList<PersonInfoEntity> listDatas = (ArrayList<PersonInfoEntity>) data.getSerializableExtra("personDatas");
                filterAddCheckPersons(listDatas);
                mCopyPersonDatas.clear();
                mCopyPersonDatas.addAll(listDatas);
                initIvDelete("copy_patrol");
            }
        } else if(resultCode == RESULT_COPY_RECODE) {
            if(requestCode == RESULT_MODFIYSTARTMAN_RECODE) {
                if (data != null) {
                    // Same handling as the co-signer result above, for request 22 answered with
                    // resultCode 2.
                    ArrayList<PersonInfoEntity> listDatas = (ArrayList<PersonInfoEntity>) data.getSerializableExtra("personDatas");
                    filterAddCheckPersons(listDatas);
                    mCopyPersonDatas.clear();
                    mCopyPersonDatas.addAll(listDatas);
                    initIvDelete("copy_patrol");
                }
            }
        } else if(resultCode == RESULT_CHOOSE_MATERIAL_RECODE) {
            if(requestCode == RESULT_CHOOSE_MATERIAL_RECODE) {
                if (data != null) {
                    // clear() empties the old list object the adapter may still hold, then the
                    // field is pointed at the returned list and handed to setmDatas.
                    mSelectedMaterials.clear();
                    mSelectedMaterials = (List<MaterialInfo>) data.getSerializableExtra("selectedMaterials");
                    mStockMaterialAdapter.setmDatas(mSelectedMaterials);
                    // The title is filled only while it is empty, from the first line's name plus
                    // the type name, so a title the user typed is kept.
                    if(etOutstockTitle.getText().toString().length() <= 0 && mSelectedMaterials.size() > 0) {
                        etOutstockTitle.setText(mSelectedMaterials.get(0).getName() +    businessTypeName);
                    }
                    if (mSelectedMaterials.size() > 0) {
                        ((TextView)findViewById(R.id.tvAddMaterialInfo)).setVisibility(View.GONE);
                    }
                }
            }
        } else if (resultCode == RESULT_VIDEO_MATERIAL_RECODE) {
            if (requestCode == RESULT_VIDEO_MATERIAL_RECODE) {
                if (data != null) {
                    videoTemp.clear();
                    // mUploadType is set to "1" before the upload starts so the returned url is
                    // stored as inboundVedio; the preview and delete button show straight away,
                    // before the upload finishes.
                    mVideoPath = data.getStringExtra("filePath");
                    String fileImg = data.getStringExtra("fileImg");
                    videoTemp.add(mVideoPath);
                    mUploadType="1";
                    re_video.setVisibility(View.VISIBLE);
                    ivAddVideo.setVisibility(View.GONE);
                    bt_del.setVisibility(View.VISIBLE);
                    iv_play.setVisibility(View.VISIBLE);
                    iv_image.setVisibility(View.VISIBLE);
                    getPresenter()
                            .uploadCommonFiles(videoTemp,"1");
                }
            }
        } else if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                // Each selected path becomes an AttachPic and all of them are uploaded as receipt
                // photos.
                List<AttachPic> imgs = new ArrayList<>();
                List<String> images = data.getStringArrayListExtra("select_result");
                for (String item:images) {
                    AttachPic imgItem = new AttachPic();
                    imgItem.setAttachPath(item);
                    imgs.add(imgItem);
                }
                mUploadType="0";
                uploadTempImages(imgs);
            }
        }
        else if(requestCode == PHOTO_REQUEST_CAREMA) {
            // A cancelled capture leaves nothing to read, so it returns without a toast.
            if(resultCode ==RESULT_CANCELED) {
                return;
            }
            if (hasSdcard()) {
                if(this.photoFile != null) {
                    List<AttachPic> imgs = new ArrayList<>();
                    FileInputStream fis = null;
                    try {
                        // photoFile still points at the latest camera target; if the capture wrote
                        // nothing, opening it fails and a toast is shown.
                        fis = new FileInputStream(this.photoFile.getAbsolutePath());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    TLog.log("before");
                    BitmapFactory.Options option = new BitmapFactory.Options();
                    // 设置缓存
                    option.inTempStorage = new byte[100 * 1024];
                    // 宽高缩放为原来的1/4
                    option.inSampleSize = 4;
                    option.inPreferredConfig = Bitmap.Config.RGB_565;
                    option.inPurgeable = true;
                    option.inInputShareable = true;
                    // A null bitmap means the file couldn't be decoded, which is reported with the
                    // same toast.
                    Bitmap bitmap = BitmapFactory.decodeStream(fis, null, option);
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bitmap == null) {
                        Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // For landscape bitmaps a copy is made with an identity Matrix, so no rotation
                    // is applied.
                    if (bitmap.getHeight() < bitmap.getWidth()) {
                        //矩阵对象
                        Matrix matrix = new Matrix();
                        bitmap = Bitmap.createBitmap(
                                bitmap,
                                0,
                                0,
                                bitmap.getWidth(),
                                bitmap.getHeight(),
                                matrix,
                                true);
                    }
                    // compressImage gets the decoded bitmap, while the upload below sends the file
                    // at photoFile's path.
                    BitmapUtils.compressImage(bitmap);

                    AttachPic imgItem = new AttachPic();
                    imgItem.setAttachPath(this.photoFile.getAbsolutePath());
                    imgs.add(imgItem);
                    mUploadType="0";
                    uploadTempImages(imgs);
                } else {
                    Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * True only for MEDIA_MOUNTED; read-only mounts and other states count as unavailable.
     */
    public boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The co-signer grid uses 6 columns and starts with only the blank placeholder. The material
     * adapter gets auditType parsed as an int, so this needs a numeric auditType.
     */
    private void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(this,6);
        mRecyclerViewInspect.setLayoutManager(manager);
        PersonInfoEntity personInfoEntity = new PersonInfoEntity();
        personInfoEntity.setUserName("");
        mCopyPersonDatas.add(personInfoEntity);

        mNoticeAdapter = new NoticePersonListAdapter(this,mCopyPersonDatas,false);
        mRecyclerViewInspect.setAdapter(mNoticeAdapter);
        mRecyclerViewInspect.setFocusable(false);

        mStockMaterialAdapter = new StockMaterialAdapter(this,mSelectedMaterials,Integer.parseInt(auditType),true);
        mRecyclerViewMaterial.setAdapter(mStockMaterialAdapter);

        mNoticeAdapter.setOnItemClickListener(new NoticePersonListAdapter.OnClickListenerI() {
            @Override
            public void setDeleteClick(int position) {
                deleteNoticePerson(position);
            }

            @Override
            public void setItemClick(View view, int position) {

            }

            @Override
            public void addNoticeItemPerson(int position) {
                addNoticePerson();
            }
        });

        mStockMaterialAdapter.setOnItemClickListener(new StockMaterialAdapter.IOnClickLisenter() {
            /**
             * 修改材料数量等弹框
             * @param pos
             */
            @Override
            public void setOnClickLisenter(int pos) {
                // Stored so a picker result in onActivityResult knows which line to update.
                materialSelectedPosition = pos;
                showMaterialDetailDialog(mSelectedMaterials.get(pos),pos);
            }

            @Override
            public void onMenuClick(int pos, boolean isSlideToDelete) {
                showDelDialog(pos);
            }

            @Override
            public void onSelectClick(int pos) {
                // Toggles a line; in conversion mode only selected lines are submitted. Once any
                // line has been selected, a later toggle fills an empty title with that line's
                // name plus the type name.
                if(mSelectedMaterials.get(pos).isSelect()) {
                    mSelectedMaterials.get(pos).setSelect(false);
                } else {
                    mSelectedMaterials.get(pos).setSelect(true);
                    isFirstSelectedMaterial = true;
                    firstSelectMaterial = mSelectedMaterials.get(pos).getMaterialName();
                }

                if(isFirstSelectedMaterial) {
                    if(StringUtils.isEmpty(etOutstockTitle.getText().toString())) {
                        etOutstockTitle.setText( mSelectedMaterials.get(pos).getMaterialName() +  businessTypeName);
                    }
                }

                mStockMaterialAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 删除提示框
     */
    private void showDelDialog(final int position) {
        MyDialog dialog = new MyDialog(this, AppContext.mResource.getString(R.string.nice_notify),
                AppContext.mResource.getString(R.string.nice_notify_delmsg),
                AppContext.mResource.getString(R.string.confirm),
                AppContext.mResource.getString(R.string.cancel),
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        // Only the list changes here; totals are recomputed from the list at
                        // submit.
                        mSelectedMaterials.remove(position);
                        mStockMaterialAdapter.notifyDataSetChanged();
                    }
                },
                new OnMyNegativeListener() {
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                });
        dialog.show();
    }

    private void deleteNoticePerson(int pos) {
        // Called from the co-signer adapter's delete callback with a position in mCopyPersonDatas.
        mCopyPersonDatas.remove(pos);
        mNoticeAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the person chooser for the current project with the current co-signer list,
     * placeholder included; the result comes back under RESULT_COPY_RECODE. Only a null projectId
     * is rejected here.
     */
    public void addNoticePerson() {
        if(projectId == null) {
            AppContext.showToast("请先选择项目！");
            return;
        }

        Intent intent = new Intent(this,ChangePersonListActivity.class);
        intent.putExtra("type", "info");
        intent.putExtra("title","sign");
        intent.putExtra("patrol","audit_user");
        intent.putExtra("id",projectId);
        intent.putExtra("personDatas", (Serializable) mCopyPersonDatas);
        startActivityForResult(intent, RESULT_COPY_RECODE);
    }

    public void hideSoftInput() {
        // Called before each picker dialog so the keyboard doesn't cover it; it does nothing when
        // there is no focused view with a window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View v) {
        // One handler for the form rows, the video controls and submit, chosen by view id.
        switch (v.getId()) {
            case R.id.belongProject:
                hideSoftInput();
                // The chosen project comes back through mHandler, where a change clears the
                // warehouse.
                CommonDialogHelper.getInstance().showNoAllMutipleTreeDialog(this,tvBelongProject,false, "common_project_type");
                break;
            case R.id.outstockType:
                hideSoftInput();
                CommonDialogHelper.getInstance().showStockTypeDialog(this,tvOutstockType,"请选择入库类型",projectId,businessTypeId,businessTypeName,"common_stock_type","1",auditType);
                break;
            case R.id.suppiler:
                hideSoftInput();
                CommonDialogHelper.getInstance().showMaterialSupplierDialog(this,tvSuppiler,"请选择供应商",projectId,supplierId,supplierName,"common_material_suppliers");
                break;
            case R.id.outstockDate:
                hideSoftInput();
                // startCalendar is only the fallback; when the date field has text, the picker
                // opens at that date instead.
                String startDateTime = commonMethond.initCurrentStartTime();
                Calendar startCalendar = commonMethond.initCustomeTimer(startDateTime);
                Calendar endCalendar = startCalendar;
                if(!StringUtils.isEmpty(tvOutstockDate.getText().toString())) {
                    endCalendar = commonMethond.initCustomeTimer(tvOutstockDate.getText().toString());
                }
                CommonDialogHelper.getInstance().showWheelTimepickerYmdFromToadyToLast(InstockAddActivity.this, tvOutstockDate, endCalendar);
                break;
            case R.id.outstockHouse:
                hideSoftInput();
                // The warehouse dialog is given projectId, so a project is required first.
                if(StringUtils.isEmpty(projectId)) {
                    AppContext.showToast("请选择项目");
                    return;
                }
                CommonDialogHelper.getInstance().showWarehouseDialog(this,tvOutstockHouse,"请选择入库仓库",projectId,warehouseId,warehouseName,"common_warehouse_name");
                break;
            case R.id.iv_play:
                // Plays the local recording; after a delete mVideoPath is empty and the toast is
                // shown instead.
                if(mVideoPath.length()>0) {
                    Intent intent = new Intent(this, VideoPlayActivity.class);
                    intent.putExtra("videoPath", mVideoPath);
                    startActivity(intent);
                } else {
                    AppContext.showToast("视频源损坏，播放不了");
                }
                break;
            case R.id.bt_del:
                re_video.setVisibility(View.GONE);
                bt_del.setVisibility(View.GONE);
                ivAddVideo.setVisibility(View.VISIBLE);
                // Hides the preview and clears the local path and the uploaded address.
                mVideoPath="";
                inboundVedio = null;
                break;
            case R.id.ivAddVideo:
                // Recording needs all three permissions; if any is missing they are requested and
                // startVideo runs from onRequestPermissionsResult.
                if (permissionChecker.isLackPermissions(PERMISSIONS)) {
                    permissionChecker.requestPermissions();
                } else {
                    startVideo();
                }
                break;
            case R.id.button:
                // Checks run in a fixed order and stop at the first missing field with a toast;
                // nothing is sent until all of them pass.
                if(StringUtils.isEmpty(etOutstockTitle.getText().toString())) {
                    AppContext.showToast("请输入入库标题");
                    return;
                }
                if(StringUtils.isEmpty(projectId)) {
                    AppContext.showToast("请选择项目");
                    return;
                }
                if(StringUtils.isEmpty(businessTypeId)) {
                    AppContext.showToast("请选择入库类型");
                    return;
                }
                // A supplier is required unless the type is the transfer type.
                if(!businessTypeName.equals("调拨入库") && StringUtils.isEmpty(supplierId)) {
                    AppContext.showToast("请先选择供应商");
                    return;
                }
                if(StringUtils.isEmpty(warehouseId)) {
                    AppContext.showToast("请选择入库仓库");
                    return;
                }
                if(isMoveStock) {
                    if(etRelateDepartment.getText().toString().length() <= 0){
                        AppContext.showToast("请输入发料单位");
                        return;
                    }
                }
                if(StringUtils.isEmpty(outboundTime)) {
                    AppContext.showToast("请选择入库日期");
                    return;
                }
                if(mSelectedMaterials.size() == 0) {
                    AppContext.showToast("请选择材料");
                    return;
                }
                // At least one uploaded receipt photo is needed; picks whose upload hasn't
                // returned don't count, because dustImages grows only on upload success.
                if(dustImages.size() == 0) {
                    AppContext.showToast("请上传纸质单据");
                    return;
                }
                // A size of 1 means only the blank placeholder is left, so no co-signer was
                // chosen.
                if(mCopyPersonDatas.size() == 1) {
                    AppContext.showToast("请选择联签人员");
                    return;
                }

                OutstockRequestInfo info = new OutstockRequestInfo();
                // Only conversion ("1") links the source order.
                if("1".equals(auditType)) {
                    info.setOrderId(orderId);
                }
                info.setInboundTitle(etOutstockTitle.getText().toString());
                info.setBusinessTypeId(businessTypeId);
                info.setProjectId(projectId);
                info.setWarehouseId(warehouseId);
                info.setInboundTime(outboundTime);
                info.setInboundVedio(inboundVedio);
                info.setSupplierId(supplierId);
                if(isMoveStock) {
                    info.setRelateDepartment(etRelateDepartment.getText().toString());
                }
                info.setContractCode(etContract.getText().toString());
                info.setInboundRemark(etRemark.getText().toString());
                List<MaterialPostInfo> materials = new ArrayList<>();

                // 近似全部入库（>=98%）的材料数
                int orderStockNum2 = 0;
                // 完全入库的材料数
                int selectCount = 0;
                // Totals restart from zero so a repeated submit doesn't add onto the previous
                // attempt.
                inboundTotalQuantity = 0;
                inboundTotalPrice = 0;
                for(int i=0;i<mSelectedMaterials.size();i++) {
                    MaterialPostInfo _item = new MaterialPostInfo();
                    // Quantity is sent as a string made from the float, e.g. 12.5f gives "12.5".
                    _item.setInboundQuantity("" + mSelectedMaterials.get(i).getMaterialOutstockAmount());
                    // New form: every line is sent, with the line's own id as materialId.
                    if("0".equals(auditType)) {
                        _item.setMaterialId(mSelectedMaterials.get(i).getId());
                        _item.setMaterialUnitPrice("" + mSelectedMaterials.get(i).getMaterialUnitPrice());
                        _item.setTotalPrice("" + mSelectedMaterials.get(i).getTotalPrice());

                        _item.setIsOutbound(mSelectedMaterials.get(i).getIsOutbound());

                        // Lines with isOutbound "1" (stocked in and handed out at once) need a
                        // picker; one without aborts the whole submit.
                        if("1".equals(mSelectedMaterials.get(i).getIsOutbound())) {
                            if(StringUtils.isEmpty(mSelectedMaterials.get(i).getUserId())) {
                                AppContext.showToast("请给即进即出的材料选择领料人");
                                return;
                            }
                            _item.setUserId(mSelectedMaterials.get(i).getUserId());
                        }

                        inboundTotalQuantity += mSelectedMaterials.get(i).getMaterialOutstockAmount();
                        inboundTotalPrice += mSelectedMaterials.get(i).getTotalPrice();

                        materials.add(_item);
                    } else {
                        // Conversion: only selected lines are sent, with the order line id as id
                        // and the material's id as materialId.
                        if(mSelectedMaterials.get(i).isSelect()) {
                            // num is the amount entered divided by the remaining order quantity;
                            // e.g. 49 of 50 gives 0.98, which counts as near-complete but not
                            // complete, while 50 of 50 or more counts as both.
                            float num = mSelectedMaterials.get(i).getMaterialOutstockAmount()/mSelectedMaterials.get(i).getMaterialQuantity();
                            // Counts lines at or above 98%, including complete and over-delivered
                            // ones.
                            if((num>=0.98 && num<1)||(mSelectedMaterials.get(i).getMaterialOutstockAmount()==mSelectedMaterials.get(i).getMaterialQuantity())||(mSelectedMaterials.get(i).getMaterialOutstockAmount()>mSelectedMaterials.get(i).getMaterialQuantity())) {
                                orderStockNum2++;
                            }
                            // Counts only complete or over-delivered lines.
                            if(num >= 1 || (mSelectedMaterials.get(i).getMaterialOutstockAmount()==mSelectedMaterials.get(i).getMaterialQuantity())||(mSelectedMaterials.get(i).getMaterialOutstockAmount()>mSelectedMaterials.get(i).getMaterialQuantity())) {
                                selectCount++;
                            }
                            TLog.log("orderStockNum2 -->" + num + "----" + orderStockNum2 + "<---->" + selectCount);

                            _item.setId(mSelectedMaterials.get(i).getId());
                            _item.setMaterialId(mSelectedMaterials.get(i).getMaterialId());
                            _item.setMaterialUnitPrice("" + mSelectedMaterials.get(i).getMaterialUnitPrice());
                            _item.setTotalPrice("" + mSelectedMaterials.get(i).getTotalPrice());

                            _item.setIsOutbound(mSelectedMaterials.get(i).getIsOutbound());

                            if("1".equals(mSelectedMaterials.get(i).getIsOutbound())) {
                                if(StringUtils.isEmpty(mSelectedMaterials.get(i).getUserId())) {
                                    AppContext.showToast("请给即进即出的材料选择领料人");
                                    return;
                                }
                                _item.setUserId(mSelectedMaterials.get(i).getUserId());
                            }

                            inboundTotalQuantity += mSelectedMaterials.get(i).getMaterialOutstockAmount();
                            inboundTotalPrice += mSelectedMaterials.get(i).getTotalPrice();

                            materials.add(_item);
                        }
                    }
                }

                // In conversion mode a list with lines but none selected stops here.
                if(materials.size() == 0) {
                    AppContext.showToast("请选择材料");
                    return;
                }

                int materialSize = materials.size();
                TLog.log("orderStockNum3-->" + materialSize);

                info.setMaterialList(materials);

                List<PicEntity> signList = new ArrayList<>();
                // The blank placeholder has no id, so only real co-signers go into signList.
                for (int i=0;i<mCopyPersonDatas.size();i++) {
                    PicEntity curPerson1 = new PicEntity();
                    if (mCopyPersonDatas.get(i) != null && mCopyPersonDatas.get(i).getId() != null) {
                        curPerson1.setUserId(mCopyPersonDatas.get(i).getId());
                        signList.add(curPerson1);
                    }
                }

                List<PicEntity> imgList = new ArrayList<>();
                // Raw urls without the display prefix are sent.
                for (int i = 0; i < dustImages.size(); i++) {
                    PicEntity curImg = new PicEntity();
                    curImg.setImgPath(dustImages.get(i));
                    imgList.add(curImg);
                }
                // Totals are float strings, e.g. line totals 2 and 3.5 give "5.5".
                info.setInboundTotalPrice(inboundTotalPrice + "");
                info.setInboundTotalQuantity(inboundTotalQuantity + "");
                info.setSignList(signList);
                info.setImgList(imgList);

                if("1".equals(auditType)) {
                    // Status "2" is sent when every remaining order line is submitted and each is
                    // complete. Example with remaining 10 and 20: amounts 10 and 20 give "2"; 10
                    // and 19.7 (0.985) raise the prompt; 10 and 15 submit without a status.
                    if (selectCount == materialSize && totalOrderStockNum == materialSize) {
                        info.setInboundStatus("2");
                        initLoading("提交中...");
                        getPresenter()
                                .addIntstockInfo(info);
                    } else if ((orderStockNum2 == materialSize && totalOrderStockNum == materialSize)) {
                        // After a declined prompt the request is built fresh and sent without
                        // status "2".
                        if (!isShowDialog) {
                            info.setInboundStatus("2");
                            showUpdateDialog(info);
                        } else {
                            initLoading("提交中...");
                            getPresenter()
                                    .addIntstockInfo(info);
                        }
                    } else {
                        initLoading("提交中...");
                        getPresenter()
                                .addIntstockInfo(info);
                    }
                } else {
                    initLoading("提交中...");
                    getPresenter()
                            .addIntstockInfo(info);
                }

                break;
        }
    }

    /**
     * 开启视频录制
     */
    private void startVideo() {
        Intent _intent = new Intent();
        _intent.setClass(this,VideoRecordActivity.class);
        // The result is handled only when the recorder returns RESULT_VIDEO_MATERIAL_RECODE as its
        // resultCode too, because onActivityResult checks both codes.
        startActivityForResult(_intent, RESULT_VIDEO_MATERIAL_RECODE);
    }

    @Override
    public void setAddInstockInfoSuccess(String result) {
        hideLoading();

        isShowDialog = false;

        if("0".equals(result)) {
            AppContext.showToast("操作成功");

            finish();
        }
    }

    @Override
    public void setCommonUploadSuccess(String url) {
        hideLoading();
        if("1".equals(mUploadType)) {
            inboundVedio = url;//视频地址
        } else if("0".equals(mUploadType)) {
            if(url.length()>0){
                List<AttachPic> attachPics = new ArrayList<AttachPic>();
                AttachPic attachPic = new AttachPic();
                attachPic.setAttachPath(AppConfig.IMAGE_FONT_URL + url);
                attachPics.add(attachPic);
                dustImages.add(url);
                dustPhotoDatas.add(attachPic);
                gvDustPhotoAdpter.setDatas(dustPhotoDatas);
            }
        }
    }

    /**
     * No action is taken on this callback here.
     */
    @Override
    public void setOrderToInstockSuccess(String result) {

    }

    @Override
    public void setOrderToInstockDetail(OrderInfo result) {
        if(result != null) {
            tvOrderCode.setText(result.getOrderCode());
            projectId = result.getProjectId();
            tvBelongProject.setText(result.getProjectName());

            warehouseId = result.getWarehouseId();
            warehouseName = result.getWarehouseName();
            tvOutstockHouse.setText(result.getWarehouseName());

            tvSuppiler.setText(result.getSupplierName());
            supplierName = result.getSupplierName();
            supplierId = result.getSupplierId();

            tvOutstockType.setText(result.getBusinessTypeName());
            businessTypeId = result.getBusinessTypeId();

            etContract.setText(result.getContractCode());

            // The contract code from the order can't be edited.
            etContract.setFocusable(false);

            for (int i = 0; i < result.getMaterialList().size(); i++) {
                // With a one-line order that line is marked single and preselected, and
                // isAllSingle drives the title in mHandler.
                if (result.getMaterialList().size() == 1) {
                    result.getMaterialList().get(i).setSingle(true);
                    isAllSingle = true;
                    singleMaterialName = result.getMaterialList().get(i).getMaterialName();
                    result.getMaterialList().get(i).setSelect(true);
                } else {
                    result.getMaterialList().get(i).setSelect(false);
                }
                float materialQuantity = result.getMaterialList().get(i).getMaterialQuantity() - Float.parseFloat(result.getMaterialList().get(i).getInboundQuantity());

                float totalPrice = materialQuantity * result.getMaterialList().get(i).getMaterialUnitPrice();

                // 只保留尚未入库完的材料
                if (materialQuantity == 0 || materialQuantity < 0) {

                } else {
                    orderStockNum += materialQuantity;
                    // The default amount is rounded to three decimals through the helper's string
                    // form, then parsed back to a float.
                    result.getMaterialList().get(i).setMaterialOutstockAmount(Float.parseFloat(MaterialUtilHelper.getInstance().floatRetainThreeDecimal(materialQuantity)));
                    result.getMaterialList().get(i).setTotalPrice(totalPrice);
                    result.getMaterialList().get(i).setMaterialQuantity(materialQuantity);
                    mSelectedMaterials.add(result.getMaterialList().get(i));
                }
            }

            // Counted after filtering, so it is the number of lines still owed; submit compares
            // against it.
            totalOrderStockNum = mSelectedMaterials.size();

            // If filtering leaves one line, it is preselected too, so it can be submitted without
            // tapping it.
            if(mSelectedMaterials.size() == 1) {
                mSelectedMaterials.get(0).setSingle(true);
                isAllSingle = true;
                singleMaterialName = mSelectedMaterials.get(0).getMaterialName();
                mSelectedMaterials.get(0).setSelect(true);
            }

            TLog.log("orderStockNum1 -->" + orderStockNum);
            mStockMaterialAdapter.setmDatas(mSelectedMaterials);
        }
    }

    /**
     * 筛选出新增的人员
     */
    private void filterAddCheckPersons(List<PersonInfoEntity> personList) {
        newAddNoticePersons.clear();
        List<PersonInfoEntity> oldPersons = new ArrayList<>();
        if (mNoticeUserList != null) {
            oldPersons.addAll(mNoticeUserList);
        }
        List<PersonInfoEntity> newAddpersons = new ArrayList<>();
        newAddpersons.addAll(personList);
        List<Integer> delIndexs = new ArrayList<Integer>();
        // Collects each index in the new list whose id matches an old person; an index can be
        // collected twice when old ids repeat, so a TreeSet removes duplicates and sorts them.
        for (int oldIndex = 0; oldIndex < oldPersons.size(); oldIndex++) {
            String oldUserId = oldPersons.get(oldIndex).getId();
            for (int newIndex = 0; newIndex < newAddpersons.size(); newIndex++) {
                if (StringUtils.equals(oldUserId, newAddpersons.get(newIndex).getId())) {
                    delIndexs.add(newIndex);
                }
            }
        }
        List<Integer> result = new ArrayList<Integer>(new TreeSet<Integer>(delIndexs));
        // Removing from the highest index down keeps the lower indexes valid, e.g. {1, 3} removes
        // 3 then 1; intValue() makes this remove(int index) rather than remove(Object).
        for (int i = result.size() - 1; i >= 0; i--) {
            newAddpersons.remove(result.get(i).intValue());
        }
        newAddNoticePersons.addAll(newAddpersons);
    }

    /**
     * 是否需要添加图片
     * @return
     */
    private boolean isNeedAddPhoto(){
        return true;
    }

    /**
     * Appends the blank placeholder after a new co-signer list is loaded; other column values do
     * nothing.
     */
    private void initIvDelete(String column) {
        PersonInfoEntity personInfoEntity = new PersonInfoEntity();
        personInfoEntity.setUserName("");
        if (StringUtils.equals(column, "copy_patrol")) {
            mCopyPersonDatas.add(personInfoEntity);
            mNoticeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 材料信息编辑弹框
     * @param item
     * @param pos
     */
    private void showMaterialDetailDialog(final MaterialInfo item , final int pos) {
        View view = LayoutInflater.from( this ).inflate(R.layout.dialog_edit_material_detail,null);
        TextView tvMaterialType = (TextView) view.findViewById(R.id.tvMaterialType);
        TextView tvMaterialName = (TextView) view.findViewById(R.id.tvMaterialName);
        TextView tvMaterialModel = (TextView) view.findViewById(R.id.tvMaterialModel);
        TextView tvMaterialUnit = (TextView) view.findViewById(R.id.tvMaterialUnit);
        RelativeLayout rlRadio = (RelativeLayout) view.findViewById(R.id.rlRadio);
        final RadioButton radioYes = (RadioButton) view.findViewById(R.id.radioMale);
        final RadioButton radioNo = (RadioButton) view.findViewById(R.id.radioFemale);

        final RelativeLayout rlUser = (RelativeLayout) view.findViewById(R.id.rlUser);
        // tvUser is a field so a picker result in onActivityResult can update this open dialog.
        tvUser = (TextView) view.findViewById(R.id.chooseTv);

        final EditText etMaterialNum = (EditText) view.findViewById(R.id.etMaterialNum);
        final EditText etMaterialUnitPrice = (EditText) view.findViewById(R.id.etMaterialUnitPrice);
        final TextView etMaterialTotalPrice = (TextView) view.findViewById(R.id.etMaterialTotalPrice);
        TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
        TextView tvRight = (TextView) view.findViewById(R.id.tv_right);

        LinearLayout llTotalStock = (LinearLayout) view.findViewById(R.id.llTotalStock);

        if("1".equals(auditType)) {
            llTotalStock.setVisibility(View.GONE);
        }

        // The total-stock row ends hidden whatever auditType is.
        llTotalStock.setVisibility(View.GONE);

        // fromType is "in" here, so the outbound radio shows and the unit price stays editable.
        if("out".equals(fromType)) {
            rlRadio.setVisibility(View.GONE);
            etMaterialUnitPrice.setFocusable(false);
        } else if("in".equals(fromType)) {
            rlRadio.setVisibility(View.VISIBLE);
            etMaterialUnitPrice.setFocusable(true);
        }

        // The radio choice sits in the isOutbound field until Save writes it into the line; cancel
        // leaves amount, price and flag unchanged.
        if("1".equals(item.getIsOutbound())) {
            radioYes.setChecked(true);
            isOutbound = "1";
            rlUser.setVisibility(View.VISIBLE);
        } else {
            radioNo.setChecked(true);
            isOutbound = "0";
            rlUser.setVisibility(View.GONE);
        }

        tvMaterialType.setText(item.getParentName());

        // Falls back to materialName when name is empty.
        if(StringUtils.isEmpty(item.getName())) {
            tvMaterialName.setText(item.getMaterialName());
        } else {
            tvMaterialName.setText(item.getName());
        }

        tvMaterialModel.setText(item.getMaterialModel());
        tvMaterialUnit.setText(item.getMaterialUnit());
        etMaterialUnitPrice.setText(MaterialUtilHelper.getInstance().floatRetainDoubleDecimal(item.getMaterialUnitPrice()));
        etMaterialNum.setText(MaterialUtilHelper.getInstance().floatRetainThreeDecimal(item.getMaterialOutstockAmount()));
        tvUser.setText(item.getUserName());
        userId = item.getUserId();

        // Puts the cursor at the end of each prefilled value.
        etMaterialUnitPrice.setSelection(etMaterialUnitPrice.getText().toString().length());
        etMaterialNum.setSelection(etMaterialNum.getText().toString().length());

        // The first total uses the amount as rounded to three decimals and the unrounded unit
        // price.
        float materialNum = Float.parseFloat(etMaterialNum.getText().toString());
        float totalPrice = item.getMaterialUnitPrice() * materialNum;

        etMaterialTotalPrice.setText(MaterialUtilHelper.getInstance().floatRetainDoubleDecimal(totalPrice));

        final Dialog dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        final WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = d.getWidth();
        dialog.getWindow().setAttributes(params);
        dialog.show();

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rlUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preloads the current picker plus a blank entry so the chooser opens with that
                // person; with no picker the list stays empty.
                mNoticePersonDatas.clear();
                PersonInfoEntity personInfoEntity = new PersonInfoEntity();
                if(!StringUtils.isEmpty(item.getUserName())) {
                    personInfoEntity.setUserName(item.getUserName());
                    personInfoEntity.setId(item.getUserId());
                    mNoticePersonDatas.add(personInfoEntity);
                    PersonInfoEntity personInfoEntity1 = new PersonInfoEntity();
                    personInfoEntity1.setUserName("");
                    mNoticePersonDatas.add(personInfoEntity1);
                }

                Intent intent = new Intent(InstockAddActivity.this,ChangePersonListActivity.class);
                intent.putExtra("type", "info");
                intent.putExtra("title","picker");
                intent.putExtra("patrol","audit_user");
                intent.putExtra("id",projectId);
                intent.putExtra("isToggle","0");
                intent.putExtra("personDatas", (Serializable) mNoticePersonDatas);
                startActivityForResult(intent, RESULT_NOTICE_RECODE);
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save writes amount, price, total and outbound flag into the line; the total is
                // recomputed here, e.g. 2.5 × 4 = 10, rather than read from the rounded text
                // shown.
                float materialPrice = MaterialUtilHelper.getInstance().parseFloatOrZero(etMaterialUnitPrice.getText().toString());
                float materialNum = MaterialUtilHelper.getInstance().parseFloatOrZero(etMaterialNum.getText().toString());

                mSelectedMaterials.get(pos).setMaterialOutstockAmount(materialNum);
                mSelectedMaterials.get(pos).setTotalPrice(materialNum * materialPrice);
                mSelectedMaterials.get(pos).setMaterialUnitPrice(materialPrice);
                mSelectedMaterials.get(pos).setIsOutbound(isOutbound);
                // item was passed in as mSelectedMaterials.get(pos), so its picker already holds
                // any result chosen while the dialog was open.
                mSelectedMaterials.get(pos).setUserId(item.getUserId());
                mSelectedMaterials.get(pos).setUserName(item.getUserName());

                mStockMaterialAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        etMaterialNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(isNumInput){
                    return;
                }
                isNumInput = true;
                // Empty text is treated as "0" before parsing.
                String mMaterialUnitPrice = s.toString();
                if(TextUtils.isEmpty(mMaterialUnitPrice))
                    mMaterialUnitPrice = "0";
                float materialNum = MaterialUtilHelper.getInstance().parseFloatOrZero(mMaterialUnitPrice);

                // For "in" there is no cap; only "out" refuses amounts above the line's quantity.
                if("chek".equals(fromType) || "in".equals(fromType)) {

                } else if("out".equals(fromType) && materialNum > item.getMaterialQuantity()) {
                    AppContext.showToast("不能大于库存数");
                    isNumInput = false;
                    return;
                }
                // Without a unit price the shown total is left as it was.
                if(TextUtils.isEmpty(etMaterialUnitPrice.getText().toString())){
                    isNumInput = false;
                    return;
                }
                float materialPrice = MaterialUtilHelper.getInstance().parseFloatOrZero(etMaterialUnitPrice.getText().toString());
                float totalPrice = materialNum * materialPrice;
                // Shows the new total in the helper's two-decimal form; nothing is written to the
                // line until Save.
                etMaterialTotalPrice.setText(""+MaterialUtilHelper.getInstance().floatRetainDoubleDecimal(totalPrice));
                isNumInput = false;
            }
        });

        etMaterialUnitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(isInput){
                    return;
                }
                isInput = true;
                // Mirror of the amount watcher: recomputes the shown total from the new price and
                // the current amount.
                String mMaterialUnitPrice = s.toString();
                if(TextUtils.isEmpty(mMaterialUnitPrice))
                    mMaterialUnitPrice = "0";
                float materialPrice = MaterialUtilHelper.getInstance().parseFloatOrZero(mMaterialUnitPrice);

                // Without an amount the shown total is left as it was.
                if(TextUtils.isEmpty(etMaterialNum.getText().toString())){
                    isInput = false;
                    return;
                }

                float materialNum = MaterialUtilHelper.getInstance().parseFloatOrZero(etMaterialNum.getText().toString());
                float totalPrice = materialNum * materialPrice;
                etMaterialTotalPrice.setText(""+MaterialUtilHelper.getInstance().floatRetainDoubleDecimal(totalPrice));
                isInput = false;
            }
        });

        radioYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing yes shows the picker row; the flag reaches the line only on Save.
                radioYes.setChecked(true);
                isOutbound = "1";
                rlUser.setVisibility(View.VISIBLE);
            }
        });

        radioNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing no hides the picker row; a picker already set on the line is still
                // written back on Save.
                radioNo.setChecked(true);
                isOutbound = "0";
                rlUser.setVisibility(View.GONE);
            }
        });
    }

    /**
     * No action is taken on these view callbacks here.
     */
    @Override
    public void setInstockSuccess(OrderInfo result) {

    }

    @Override
    public void setInstockTemporaryPageSuccess(OutstockPageEntity result) {

    }

    @Override
    public void setInstockUnitsignPageSuccess(OutstockPageEntity result) {

    }

    @Override
    public void setSignInstockSuccess(String result) {

    }
}
