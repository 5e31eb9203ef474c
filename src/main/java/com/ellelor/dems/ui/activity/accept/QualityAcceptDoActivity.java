/*
 * Runs one acceptance form for a batch, in quality mode or material mode, and saves and submits
 * its result. setView reads the intent and preferences, builds the five attachment grids, picks
 * the offline or the online database and calls initDatas. initDatas loads the batch either from
 * downloaded files or through the presenter, and refreshView then builds dominant rows with view
 * ids i + 100 and general rows with view ids i + 1000. Later code finds rows again only by these
 * ids, so the row order must match the item order in mBatchInfo. The commit button validates and
 * asks for confirmation, then uploads images and runs commitAcceptance, which scores the rows,
 * writes them to acceptanceDatabase and posts them. setPostQualityAcceptInfoCode handles the
 * reply, and its handler message removes the stored rows.
 */
package com.ellelor.dems.ui.activity.accept;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.CommUtil;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.FileUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.config.ConfigPath;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;
import com.ellelor.csms.model.entity.acceptance.ContractingInfo;
import com.ellelor.csms.model.entity.acceptance.ProjectTeamInfo;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.activity.acceptance.ConstructionTeamSelectActivity;
import com.ellelor.csms.ui.activity.acceptance.ContractingSelectActivity;
import com.ellelor.csms.ui.adapter.GridViewAddAttachAdpter;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.accept.IAcceptContract;
import com.ellelor.dems.db.AcceptanceDatabase;
import com.ellelor.dems.db.AcceptanceOfflineDatabase;
import com.ellelor.dems.helper.AcceptanceStandards;
import com.ellelor.dems.helper.InCaseDoubleClickUtil;
import com.ellelor.dems.helper.KeyBoard;
import com.ellelor.dems.helper.OfflineManager;
import com.ellelor.dems.model.bean.accept.AcceptPostInfo;
import com.ellelor.dems.model.bean.accept.AcceptRecordInfo;
import com.ellelor.dems.model.bean.accept.AcceptanceAttachParam;
import com.ellelor.dems.model.bean.accept.AcceptanceParam;
import com.ellelor.dems.model.bean.accept.AcceptancePointParam;
import com.ellelor.dems.model.bean.accept.BatchInfo;
import com.ellelor.dems.model.bean.accept.DominantItemInfo;
import com.ellelor.dems.model.bean.accept.DominantItemParam;
import com.ellelor.dems.model.bean.accept.GeneralItemInfo;
import com.ellelor.dems.model.bean.accept.GeneralItemParam;
import com.ellelor.dems.model.bean.accept.OperationInfo;
import com.ellelor.dems.model.bean.accept.SupervisorInfo;
import com.ellelor.dems.model.bean.accept.WorkBenchInfo;
import com.ellelor.dems.model.bean.offline.parse.AcceptanceNote;
import com.ellelor.dems.model.bean.offline.parse.Procedures;
import com.ellelor.dems.presenter.accept.QualityAcceptPresenterImp;
import com.ellelor.dems.ui.adapter.accept.OffsetAdapter;
import com.ellelor.dems.ui.adapter.accept.SampleCountAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.jeval.EvaluationException;
import net.sourceforge.jeval.Evaluator;

/**
 * 质量验收：新增派工
 * 质量验收：新增不合格复验
 * 质量验收：录入验收表
 */

public class QualityAcceptDoActivity extends BasePresenterActivity<IAcceptContract.QualityAcceptPresenter, IAcceptContract.QualityAcceptView> implements IAcceptContract.QualityAcceptView, KeyBoard.IKeyBoardStatus {
    /**
     * Supplies the presenter that getPresenter() returns. Its batch detail, image upload, posting
     * and supervisor requests are answered through the view-interface methods this activity
     * overrides further down, such as setQualityAcceptBatchDetail and
     * setPostQualityAcceptInfoCode.
     */
    @Override
    protected IAcceptContract.QualityAcceptPresenter createPresenter() {
        return new QualityAcceptPresenterImp();
    }

    private LinearLayout llProjInfo;
    private LinearLayout llDominantItem, llDominantItemSel, llGeneralItemSel;
    private LinearLayout llGeneralItem;
    private LinearLayout llAcceptanceDescribing;
    private ImageView ivProjinfoOpenorclose;
    private ImageView ivDominantItemOpenorclose;
    private ImageView ivGeneralItemOpenorclose;
    /**
     * One entry per general item, filled by refreshView in item order, next to gridViews and
     * etEnters; currentGridView indexes all three arrays.
     */
    private LinearLayout[] llGenerelItems;
    /**
     * Five attachment grids; each has its own adapter, image list and upload type code, and a tap
     * on its last cell opens the camera-or-gallery chooser for that grid.
     */
    private MyGridView gvPhoto, gvGoods, gvWitness, gvDoc, gvOthers;
    private MyGridView gvOffsetAccept, gvOffsetAccept2;
    private TextView tvApplyerName, tvApplyTime, tvRegionName, tvProcedureName, tvDominantRes, tvDominantText, tvGeneralRes, tvGeneralText, tvRes;
    private TextView tvConstructionTeam, tvSpecialContracting;
    private TextView tvGeneralContracting;
    private TextView tvDominantLabel;
    private TextView tvApplyerText;
    private TextView tvDescribe;
    private EditText etQuality;
    private LinearLayout llConstructionTeam, llSpecialContract;
    /**
     * Each attachment adapter is built over its matching image list; onActivityResult later reads
     * the list back from the adapter, appends to it and sets it again.
     */
    private GridViewAddAttachAdpter othersAdapter;
    private GridViewAddAttachAdpter docAdapter;
    private GridViewAddAttachAdpter witnessAdapter;
    private GridViewAddAttachAdpter goodsAdapter;
    private Dialog mProgressDialog;
    private ProgressBar mProgress;
    private TextView mTvProgressCount;
    private LinearLayout llProjInfoSel;
    private View keyboardView;
    private KeyBoard keyBoard;
    private LinearLayout llGeneralContract, llQualifier, llSupervisor, llBatchNum, llOverallResult, llAcceptResultLabel;
    private TextView tvBatchNum, tvQualifier, tvSupervisor;
    private Button btnCamera, btnPhoto;
    /**
     * Assigned in setView: an AcceptanceOfflineDatabase when the stored network state is
     * NETWORKSTATE_OFF, otherwise an AcceptanceDatabase. commitAcceptance writes every item, point
     * and header row under the commit batch id, and handler message 1 deletes them after a
     * successful post.
     */
    AcceptanceDatabase acceptanceDatabase;
    private PopupWindow mPopupWindow;
    private LinearLayout llPopup;
    /**
     * Request codes 17 and 18 must differ from 3 to 6 below, because onActivityResult tells all of
     * them apart by one switch.
     */
    private static final int PHOTO_REQUEST_CAREMA = 17;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 18;// 从相册中选择
    /**
     * Set by camera() just before the capture intent starts. The PHOTO_REQUEST_CAREMA branch
     * decodes this same file, because the capture intent writes to it and returns no image data.
     */
    private File photoFile;
    private Dialog dialog;
    private LinearLayout llMaterialAccept, llQualityAccept, llAcceptFroms, llAcceptQuality;
    private TextView tvAcceptTimeLabel;
    private GridViewAddAttachAdpter adapter;
    public static Bitmap bimap;
    private Toolbar toolbar;
    /**
     * Sized to the general item count in refreshView; getNextGridView and getCurrentGV step
     * through it with currentGridView.
     */
    private MyGridView[] gridViews;
    private EditText[] etEnters;
    private OffsetAdapter offsetAdapter, offsetAdapter2;
    private SampleCountAdapter sampleCountAdapter;
    /**
     * Row index shared by getNextGridView, getNextView, getCurrentGV and getCurrentView; the touch
     * listener of each H field sets it through setCurrentGV.
     */
    private int currentGridView;//要改变验收值的gridview
    private CheckBox cbSelectAll;
    private Button btnKeyQualified, btnDominantItem1, btnDominantItem2, btnQualified, btnCommit;
    private ImageView ivDominantItem1, ivDominantItem2;
    private TextView tvProcedureLabel,tvInspectorLabel;
    private BatchInfo mBatchInfo;
    private String mUserId;
    /**
     * Comes from the intent extra "id". When that is empty, refreshView fills it from mBatchInfo.
     * commitAcceptance uses it first when choosing the batch id, and the pickers send it as "id"
     * when they have no cached list.
     */
    private String mBatchId = "";
    // 本次提交写入本地库所用的验收批id，提交成功后按它删除
    private String mCommitBatchId;
    /**
     * Holds the text returned by CheckDesActivity. It is sent back to that screen as "content" and
     * stored as the remark of the AcceptanceParam.
     */
    private String describeContent = "";

    private boolean projInfoIsOpen = true;//项目信息选项栏开闭状态,默认标准项目信息展开
    private boolean dominantItemOpen = false;//主控项选项栏开闭状态,默认关闭
    private boolean generalItemOpen = false;//一般项选项栏开闭状态,默认关闭

    private final static int PICTURE_SELECT = 1;
    private final static int TAKE_PIC = 2;
    /**
     * Codes 3 to 6 go with startActivityForResult for the team, both contractor pickers and the
     * description screen; onActivityResult sorts the results by these values.
     */
    private final static int CONSTRUCTION_TEAM = 3;//验收详情施工班组
    private final static int GENERAL_CONTRACTING = 4;//验收详情总包商
    private final static int SPECIAL_CONTRACTING = 5;//验收详情专业承包商
    private final static int DESCRIB = 6;//验收描述
    private final static int Mars = 291;
    private final static int Moon = 1110;
    private final static int SCALE = 98;
    private final static int HEAD_PERSON = 0x16;
    private final static int SET_SIGNIMG = 0x17;
    /**
     * Set to 1 by the first tap on the general section header. When the batch has general items,
     * the commit button refuses to go on until this is 1, so the section must have been opened or
     * closed at least once.
     */
    private int mClickTime = 0;//点击计数
    private String mGeneralContractingId = "";
    private String mSpecialContractingId = "";
    /**
     * Both contractor pickers share this list, so the result of either picker replaces it for the
     * other. When it is null, the pickers get the batch id instead.
     */
    private ArrayList<ContractingInfo> mContractingList;
    private ArrayList<ProjectTeamInfo> mConstructionTeamList;
    private String mConstructionTeamId;
    /**
     * Written by commitAcceptance from AcceptanceStandards.totalCheckResult.
     * setPostQualityAcceptInfoCode reads it, and "1" sends the flow to the qualified tab or to the
     * supervisor lookup.
     */
    private String mTotalCheckResult = "";
    private String SELECT = "sel", NORMAL = "nor";
    private String mPostId;
    private boolean mCheckerStatus;
    /**
     * Read from the dems_networkstate preference. Compared with SysCode.NETWORKSTATE_OFF, it picks
     * the database, the file-based load in initDatas and the save-only path in showDialog.
     */
    private String mNetworkState;
    /**
     * Intent extra "acceptance_type". "add_new_acceptance" shows the batch count as batchTimes +
     * 1, and other values show batchNo. It is passed to postQualityAcceptInfo and, for offline
     * quality saves with operation info, stored as the acceptance type.
     */
    private String mAcceptanceType;
    private String mProjectPeriodId;
    /**
     * The five wait lists are cleared and refilled by setUpImgQualityAcceptList from the upload
     * result, sorted by attach type. commitAcceptance then turns each path into an
     * AcceptanceAttachParam of the same type.
     */
    private List<String> mWaitUploadImg = new ArrayList<>();//待上传图片
    private boolean isRecheck = false;//是否重新检查
    private boolean isFromList = false;//是否是从列表页面跳转过来
    private List<AcceptanceAttach> mImageList = new ArrayList<>();//相册选择集合
    private List<AcceptanceAttach> mGoodsImageList = new ArrayList<>();//相册选择集合
    private List<String> mWaitGoodsUploadImg = new ArrayList<>();//待上传图片
    private List<AcceptanceAttach> mWitnessImageList = new ArrayList<>();//相册选择集合
    private List<String> mWaitWitnessUploadImg = new ArrayList<>();//待上传图片
    private List<AcceptanceAttach> mDocImageList = new ArrayList<>();//相册选择集合
    private List<String> mWaitDocUploadImg = new ArrayList<>();//待上传图片
    private List<AcceptanceAttach> mOthersImageList = new ArrayList<>();//相册选择集合
    private List<String> mWaitOthersUploadImg = new ArrayList<>();//待上传图片

    /**
     * A grid's add cell sets it just before showdialog(). It decides which of the five lists a
     * camera or gallery result joins, and it stays null until an add cell has been tapped.
     */
    private String tempUploadImgType;//拍照或者相册添加图片的类型
    private int commonInspectScore;//0 为质量验收，其他为材料验收
    /**
     * Type codes "0" to "4" label the main, goods, witness, document and other attachments. They
     * are stored as attachType and used again to sort the upload result into the wait lists.
     */
    private String acceptUploadImgType = "0";
    private String goodsUploadImgType = "1";
    private String witnessUploadImgType = "2";
    private String docUploadImgType = "3";
    private String othersUploadImgType = "4";
    private String mPeriodName;
    private OperationInfo mOperationInfo;
    public boolean isMoved = false;
    public boolean needMove = false;

    /**
     * 选择拍照或相册添加图片
     */
    public void showdialog() {
        // Shows the chooser sheet at the bottom of the screen. Camera calls camera(), and gallery
        // opens ImageSelectorUtils with request code 18. Both results come back through
        // onActivityResult. The dialog field is replaced on every call.
        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);
        TextView tvCamera = (TextView) view1.findViewById(R.id.tv_camera);
        TextView tvGallery = (TextView) view1.findViewById(R.id.tv_gallery);
        TextView tvCancel = (TextView) view1.findViewById(R.id.tv_cancel);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(view1);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Sets the dialog width to the display width, so the bottom sheet spans the screen.
        p.width = d.getWidth(); // 宽度设置为屏幕的1.0
        dialog.getWindow().setAttributes(p);
        dialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                camera();
            }
        });
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ImageSelectorUtils.openPhoto(QualityAcceptDoActivity.this, PHOTO_REQUEST_GALLERY);
            }
        });
    }

    /**
     * 打开相机
     */
    private void camera() {
        // The capture is only started when external storage is mounted, because the photo is
        // written under AppConfig.PICTURE_PATH. Without storage, a warning dialog is shown
        // instead.
        if (hasSdcard()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File dir = new File(AppConfig.PICTURE_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // The current time in milliseconds becomes the file name, and onActivityResult later
            // reads the same file through photoFile.
            String name = String.valueOf(System.currentTimeMillis());
            photoFile = new File(dir, name + ".jpg");
            if (TDevice.getOSVersion() < Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            } else {
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            }
        } else {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("请检查SD卡是否可用").setIcon(android.R.drawable.stat_sys_warning)
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    //判断SD卡是否可用
    public boolean hasSdcard() {
        // True only for MEDIA_MOUNTED. A read-only mount or a missing card gives false, and then
        // both camera() and the camera result branch show a message.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    private static String PICTURE_NAME = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String content;
        switch (requestCode) {
            case PHOTO_REQUEST_CAREMA://相机
                // Any result code other than RESULT_CANCELED is taken as a capture. The data
                // intent is not read, because the image is already in photoFile.
                if (resultCode != RESULT_CANCELED) {
                    if (hasSdcard()) {
                        if (photoFile != null) {
                            FileInputStream fs = null;
                            try {
                                fs = new FileInputStream(photoFile.getAbsolutePath());//获取图片
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            TLog.log("before");
                            // inSampleSize 4 decodes every fourth pixel on each axis. For example,
                            // a 4000 x 3000 photo becomes 1000 x 750, and with RGB_565 at two
                            // bytes per pixel that needs about 1.5 MB instead of 48 MB at full
                            // size.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inTempStorage = new byte[100 * 1024];
                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                            options.inPurgeable = true;
                            options.inSampleSize = 4;//图片大小
                            options.inInputShareable = true;

                            // A null bitmap means the file could not be decoded, so the entry is
                            // not added and a toast is shown.
                            Bitmap btp = BitmapFactory.decodeStream(fs, null, options);
                            try {
                                fs.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (btp == null) {
                                Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            if (btp.getHeight() < btp.getWidth()) {
                                Matrix m = new Matrix();
                                int w = btp.getWidth(); // 得到图片的宽，高
                                int h = btp.getHeight();
                                Bitmap bmp2 = Bitmap.createBitmap(btp, 0, 0, w, h, m, true);
                                btp = bmp2;
                            }
                            BitmapUtils.compressImage(btp);

                            // The new entry records only photoFile's path, so the grid and the
                            // later upload work from the file on disk and not from the decoded
                            // bitmap.
                            if (tempUploadImgType.equals(acceptUploadImgType)) {
                                // The field is replaced by the list from getDatas before the new
                                // entry is appended. This keeps the field in step with what the
                                // grid shows, and the commit checks and submitPhoto read that
                                // field.
                                mImageList = adapter.getDatas();
                            AcceptanceAttach mAcceptanceAttach = new AcceptanceAttach();
                                mAcceptanceAttach.setAttachPath(photoFile.getAbsolutePath());
                                mImageList.add(mAcceptanceAttach);
                                adapter.setDatas(mImageList);
                            } else if (tempUploadImgType.equals(goodsUploadImgType)) {
                                mGoodsImageList = goodsAdapter.getDatas();
                            AcceptanceAttach mGoodsAttach = new AcceptanceAttach();
                                mGoodsAttach.setAttachPath(photoFile.getAbsolutePath());
                                mGoodsImageList.add(mGoodsAttach);
                                goodsAdapter.setDatas(mGoodsImageList);
                            } else if (tempUploadImgType.equals(witnessUploadImgType)) {
                                mWitnessImageList = witnessAdapter.getDatas();
                            AcceptanceAttach mWitnessAttach = new AcceptanceAttach();
                                mWitnessAttach.setAttachPath(photoFile.getAbsolutePath());
                                mWitnessImageList.add(mWitnessAttach);
                                witnessAdapter.setDatas(mWitnessImageList);
                            } else if (tempUploadImgType.equals(docUploadImgType)) {
                                mDocImageList = docAdapter.getDatas();
                            AcceptanceAttach mDocAttach = new AcceptanceAttach();
                                mDocAttach.setAttachPath(photoFile.getAbsolutePath());
                                mDocImageList.add(mDocAttach);
                                docAdapter.setDatas(mDocImageList);
                            } else if (tempUploadImgType.equals(othersUploadImgType)) {
                                mOthersImageList = othersAdapter.getDatas();
                            AcceptanceAttach mOthersAttach = new AcceptanceAttach();
                                mOthersAttach.setAttachPath(photoFile.getAbsolutePath());
                                mOthersImageList.add(mOthersAttach);
                                othersAdapter.setDatas(mOthersImageList);
                            }
                        } else {
                            Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case PHOTO_REQUEST_GALLERY://相册
                if (data != null) {
                    // 获取返回的图片列表
                    ArrayList<String> path = data.getStringArrayListExtra("select_result");
                    if (tempUploadImgType.equals(acceptUploadImgType)) {
                        mImageList = adapter.getDatas();
                        for (String item : path) {
                            AcceptanceAttach mAcceptanceAttach = new AcceptanceAttach();
                            mAcceptanceAttach.setAttachPath(item);
                            mImageList.add(mAcceptanceAttach);
                        }
                        adapter.setDatas(mImageList);
                    } else if (tempUploadImgType.equals(goodsUploadImgType)) {
                        mGoodsImageList = goodsAdapter.getDatas();
                        for (String item : path) {
                            AcceptanceAttach mGoodsAttach = new AcceptanceAttach();
                            mGoodsAttach.setAttachPath(item);
                            mGoodsImageList.add(mGoodsAttach);
                        }
                        goodsAdapter.setDatas(mGoodsImageList);
                    } else if (tempUploadImgType.equals(witnessUploadImgType)) {
                        mWitnessImageList = witnessAdapter.getDatas();
                        for (String item : path) {
                            AcceptanceAttach mWitnessAttach = new AcceptanceAttach();
                            mWitnessAttach.setAttachPath(item);
                            mWitnessImageList.add(mWitnessAttach);
                        }
                        witnessAdapter.setDatas(mWitnessImageList);
                    } else if (tempUploadImgType.equals(docUploadImgType)) {
                        mDocImageList = docAdapter.getDatas();
                        for (String item : path) {
                            AcceptanceAttach mDocAttach = new AcceptanceAttach();
                            mDocAttach.setAttachPath(item);
                            mDocImageList.add(mDocAttach);
                        }
                        docAdapter.setDatas(mDocImageList);
                    } else if (tempUploadImgType.equals(othersUploadImgType)) {
                        mOthersImageList = othersAdapter.getDatas();
                        for (String item : path) {
                            AcceptanceAttach mOthersAttach = new AcceptanceAttach();
                            mOthersAttach.setAttachPath(item);
                            mOthersImageList.add(mOthersAttach);
                        }
                        othersAdapter.setDatas(mOthersImageList);
                    }
                }
                break;
            // describeContent changes only when the "res" extra is present, so a missing extra
            // keeps the earlier text. The label shows written or unwritten depending on the
            // returned value.
            case DESCRIB:
                if (data != null) {
                    if ((content = data.getStringExtra("res")) != null) {
                        describeContent = content;
                    }
                    if (!StringUtils.isEmpty(content)) {
                        tvDescribe.setText(AppContext.mResource.getString(R.string.writed));
                    } else {
                        tvDescribe.setText(AppContext.mResource.getString(R.string.unwrite));
                    }
                }

                break;
            // The picker returns the chosen company name in "res" and its candidate list in
            // "list". The first entry whose corporate name matches gives the id. If no entry
            // matches, the label changes but the id keeps its earlier value.
            case SPECIAL_CONTRACTING:
                if (data != null) {
                    content = data.getStringExtra("res");
                    mContractingList = data.getParcelableArrayListExtra("list");
                    if (mContractingList != null && !StringUtils.isEmpty(content)) {
                        for (int i = 0; i < mContractingList.size(); i++) {
                            if (StringUtils.equals(mContractingList.get(i).getCorporateName(), content)) {
                                mSpecialContractingId = mContractingList.get(i).getId();
                                break;
                            }
                        }
                        tvSpecialContracting.setText(content);
                    }
                }
                break;
            case GENERAL_CONTRACTING:
                if (data != null) {
                    content = data.getStringExtra("res");
                    mContractingList = data.getParcelableArrayListExtra("list");
                    if (mContractingList != null && !StringUtils.isEmpty(content)) {
                        for (int i = 0; i < mContractingList.size(); i++) {
                            if (StringUtils.equals(mContractingList.get(i).getCorporateName(), content)) {
                                mGeneralContractingId = mContractingList.get(i).getId();
                                break;
                            }
                        }
                        tvGeneralContracting.setText(content);
                    }
                }
                break;
            // Same matching as the contractor results, but by team name. An empty name or a
            // missing list leaves both the label and mConstructionTeamId unchanged.
            case CONSTRUCTION_TEAM:
                if (data != null) {
                    content = data.getStringExtra("res");
                    mConstructionTeamList = data.getParcelableArrayListExtra("list");
                    if (mConstructionTeamList != null && !StringUtils.isEmpty(content)) {
                        for (int i = 0; i < mConstructionTeamList.size(); i++) {
                            if (StringUtils.equals(mConstructionTeamList.get(i).getTeamName(), content)) {
                                mConstructionTeamId = mConstructionTeamList.get(i).getId();
                                break;
                            }
                        }
                        tvConstructionTeam.setText(content);
                    }
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the activity, here the main thread. Both messages it gets are posted with a 500 ms
     * delay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0 closes the progress dialog. Message 1 deletes the stored rows for
                // mCommitBatchId from five tables, and a failed delete only shows a toast before the
                // next table.
                case 0://进度条100%后延时500ms关闭进度条
                    if (null != mProgressDialog) {
                        mProgressDialog.dismiss();
                        mProgressDialog = null;
                    }
                    break;
                case 1://验收成功，删除当前的基本信息
                    try {
                        // Removes every row of this commit from five tables by the batch id that
                        // commitAcceptance wrote them under. If a second commit changed
                        // mCommitBatchId within the 500 ms, that newer id is the one used here.
                        if (!acceptanceDatabase.deleteById("table_acceptanceparam", mCommitBatchId)) {
                            AppContext.showToast("消息删除验收数据失败");
                        }
                        if (!acceptanceDatabase.delete("table_dominantitemparam", mCommitBatchId)) {
                            AppContext.showToast("消息删除主控数据失败");
                        }
                        if (!acceptanceDatabase.delete("table_generalitemparam", mCommitBatchId)) {
                            AppContext.showToast("消息删除一般数据失败");
                        }
                        if (!acceptanceDatabase.delete("table_acceptanceattachparam", mCommitBatchId)) {
                            AppContext.showToast("消息删除附件数据失败");
                        }
                        if (!acceptanceDatabase.delete("table_acceptancepointparam", mCommitBatchId)) {
                            AppContext.showToast("消息删除验收点数据失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Callback from KeyBoard when it closes. Rescoring here means the values just typed show up in
     * the general result and the total result.
     */
    @Override
    public void close() {
        checkGeneralRes();
    }

    /**
     * Back while the custom keyboard is showing closes it and consumes the key-up. Otherwise the
     * key goes to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyBoard.mKeyboard.isShowing()) {
            keyBoard.close();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public int moveHeight;
    public int touchX;//触摸点X坐标
    public int touchY;//触摸点Y坐标
    public int touchToBottomDistance;//触摸点到底部的距离

    /**
     * Records the position of every touch before normal dispatch. For example, on a
     * 1920-pixel-high screen a touch at y = 1500 gives touchToBottomDistance = 420. The event is
     * then passed on unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        touchX = (int) ev.getX();
        touchY = (int) ev.getY();

        int height = TDevice.getHeightPixels(this);
        touchToBottomDistance = height - touchY;
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns the last stored distance. dispatchTouchEvent writes it, and so does the H-field
     * touch listener, which measures from the field's top on screen.
     */
    public int getDistanceToBottome() {
        return touchToBottomDistance;
    }

    /**
     * Moves currentGridView one row forward and returns that row's grid. For example, with three
     * rows at index 1 it moves to 2 and returns gridViews[2]. At index 2 it returns null and the
     * index stays.
     */
    public MyGridView getNextGridView() {
        if (currentGridView < gridViews.length - 1) {
            currentGridView++;
            return gridViews[currentGridView];
        } else {
            return null;
        }
    }

    /**
     * Moves forward to the next row whose general checkbox is ticked, calling itself once per
     * unticked row. For example, with rows 0 to 3, row 2 unticked and index 1, it moves to 3 and
     * returns that row. When no ticked row follows, it returns null with the index left on the
     * last row.
     */
    public LinearLayout getNextView() {
        if (currentGridView < llGenerelItems.length - 1) {
            currentGridView++;
            CheckBox cbGeneralitem = (CheckBox) llGenerelItems[currentGridView].findViewById(R.id.cb_general_item);
            if (cbGeneralitem.isChecked()) {
                return llGenerelItems[currentGridView];
            } else {
                return getNextView();
            }
        } else {
            return null;
        }
    }

    /**
     * No range check is done. getCurrentGV and getCurrentView index the arrays with this value, so
     * callers must pass a row index built by refreshView.
     */
    public void setCurrentGV(int position) {
        currentGridView = position;
    }

    /**
     * Returns null before any general rows exist or when the batch has none. Otherwise it returns
     * the grid of the current row.
     */
    public MyGridView getCurrentGV() {
        if (gridViews != null && !(gridViews.length == 0)) {
            return gridViews[currentGridView];
        }
        return null;
    }

    /**
     * Same null rule as getCurrentGV, but it returns the whole row layout, which the H-field
     * listener hands to keyBoard.setCurrentView.
     */
    public LinearLayout getCurrentView() {
        if (llGenerelItems != null && !(llGenerelItems.length == 0)) {
            return llGenerelItems[currentGridView];
        }
        return null;
    }

    /**
     * Reads the intent and preferences, binds the views and attachment grids, switches labels
     * between quality and material mode, opens the database and then loads the batch through
     * initDatas. The database is opened here so it is ready before any commit writes to it.
     */
    @Override
    public void setView() {
        setContentView(R.layout.act_dems_quality_accept_do);

        setTitle("验收表");
        mPostId = SharedPreferencesManager.getString("postid");
        mUserId = SharedPreferencesManager.getString("user_id");

        Bundle bundle = getIntent().getExtras();
        // A missing commonInspectScore extra reads as 0, which selects quality mode below and
        // acceptance type "0" when committing.
        commonInspectScore = bundle.getInt("commonInspectScore");
        isRecheck = getIntent().getBooleanExtra("isRecheck", false);
        isFromList = getIntent().getBooleanExtra("isFromList", false);

        // Post ids "1", "2" and "3" set mCheckerStatus to true, and every other value, including
        // "4", "5" and an empty one, sets it to false.
        if (StringUtils.equals(mPostId, "3") || StringUtils.equals(mPostId, "2")
                || StringUtils.equals(mPostId, "1")) {
            mCheckerStatus = true;
        } else if (StringUtils.equals(mPostId, "4") || StringUtils.equals(mPostId, "5")) {
            mCheckerStatus = false;
        } else {
            mCheckerStatus = false;
        }
        mBatchId = getIntent().getStringExtra("id");
        mAcceptanceType = getIntent().getStringExtra("acceptance_type");
        mProjectPeriodId = getIntent().getStringExtra("projectPeriodId");
        mPeriodName = SharedPreferencesManager.getString(mUserId + "demsprojectPeriodName");

        mOperationInfo = (OperationInfo) getIntent().getSerializableExtra("operationInfo");
        // Both branches read the same dems_networkstate preference, so operation info does not
        // change the network state used below.
        if (mOperationInfo != null) {
            mNetworkState = SharedPreferencesManager.getString("dems_networkstate");
        } else {
            mNetworkState = SharedPreferencesManager.getString("dems_networkstate");
        }

        View view = findViewById(R.id.sv_content);
        // The custom keyboard is bound to the scroll content sv_content. Registering this activity
        // as its status listener is what makes close() rescore the general items.
        keyBoard = new KeyBoard(this, view);
        keyBoard.setiKeyBoardStatus(this);

        ivProjinfoOpenorclose = (ImageView) findViewById(R.id.iv_projinfo_openorclose);
        ivDominantItemOpenorclose = (ImageView) findViewById(R.id.iv_dominant_item_openorclose);
        llProjInfo = (LinearLayout) findViewById(R.id.ll_proj_info);
        llProjInfoSel = (LinearLayout) findViewById(R.id.ll_projinfo_sel);
        llDominantItemSel = (LinearLayout) findViewById(R.id.ll_dominant_item_sel);
        llDominantItem = (LinearLayout) findViewById(R.id.ll_dominant_item);
        llGeneralItemSel = (LinearLayout) findViewById(R.id.ll_general_item_sel);
        llGeneralItem = (LinearLayout) findViewById(R.id.ll_general_item);
        llAcceptanceDescribing = (LinearLayout) findViewById(R.id.ll_acceptance_describing);
        ivGeneralItemOpenorclose = (ImageView) findViewById(R.id.iv_generalitem_openorclose);

        btnQualified = (Button) findViewById(R.id.btn_key_qualified);
        btnCommit = (Button) findViewById(R.id.bt_commit);
        tvInspectorLabel = (TextView) findViewById(R.id.tvInspectorLabel);

        gvPhoto = (MyGridView) findViewById(R.id.gv_photo);
        gvPhoto.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Each grid's click handler treats the last position as the add cell. For example, with
        // two photos the count is 3, so position 2 opens the chooser with this grid's type code,
        // and positions 0 and 1 open PictureZoomActivity at that picture.
        adapter = new GridViewAddAttachAdpter(mImageList, isNeedAddPhoto(), QualityAcceptDoActivity.this);
        gvPhoto.setAdapter(adapter);
        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isNeedAddPhoto()) {
                    if (position == adapter.getCount() - 1) {
                        tempUploadImgType = acceptUploadImgType;
                        showdialog();
                    } else {
                        PictureZoomActivity.actionStartFile(
                                QualityAcceptDoActivity.this, adapter.getAttachDatas(), position);
                    }
                } else {
                    PictureZoomActivity.actionStartFile(
                            QualityAcceptDoActivity.this, adapter.getAttachDatas(), position);
                }
            }
        });
        // The attachment grids are made non-focusable so they do not take focus inside the scroll
        // view.
        gvPhoto.setFocusable(false);

        tvRegionName = (TextView) findViewById(R.id.tv_regionname);
        tvProcedureName = (TextView) findViewById(R.id.tv_procedure_name);
        tvApplyTime = (TextView) findViewById(R.id.tv_apply_time);
        tvApplyerName = (TextView) findViewById(R.id.tv_applyer);
        tvApplyerText = (TextView) findViewById(R.id.tv_applyer_text);
        llConstructionTeam = (LinearLayout) findViewById(R.id.ll_construction_team);
        llGeneralContract = (LinearLayout) findViewById(R.id.ll_general_contract);
        llSpecialContract = (LinearLayout) findViewById(R.id.ll_special_contract);
        tvConstructionTeam = (TextView) findViewById(R.id.tv_construction_team);
        tvGeneralContracting = (TextView) findViewById(R.id.tv_general_contracting);
        tvSpecialContracting = (TextView) findViewById(R.id.tv_special_contracting);
        cbSelectAll = (CheckBox) findViewById(R.id.cb_select_all);
        btnKeyQualified = (Button) findViewById(R.id.btn_key_qualified);
        tvDescribe = (TextView) findViewById(R.id.tv_describe);
        tvDominantRes = (TextView) findViewById(R.id.tv_dominant_res);
        tvGeneralRes = (TextView) findViewById(R.id.tv_general_res);
        tvRes = (TextView) findViewById(R.id.tv_res);
        tvProcedureLabel = (TextView) findViewById(R.id.tvProcedureLabel);
        tvDominantText = (TextView) findViewById(R.id.tv_dominant_text);
        tvGeneralText = (TextView) findViewById(R.id.tv_general_text);
        llOverallResult = (LinearLayout) findViewById(R.id.ll_overall_result);
        llAcceptResultLabel = (LinearLayout) findViewById(R.id.llAcceptResultLabel);
        llBatchNum = (LinearLayout) findViewById(R.id.ll_batch_num);
        llQualifier = (LinearLayout) findViewById(R.id.ll_qualifier);
        llSupervisor = (LinearLayout) findViewById(R.id.ll_supervisor);
        tvBatchNum = (TextView) findViewById(R.id.tv_batch_num);
        tvQualifier = (TextView) findViewById(R.id.tv_qualifier);
        tvSupervisor = (TextView) findViewById(R.id.tv_supervisor);
        tvAcceptTimeLabel = (TextView) findViewById(R.id.tvAcceptTimeLabel);
        llMaterialAccept = (LinearLayout) findViewById(R.id.llMaterialAccept);
        llQualityAccept = (LinearLayout) findViewById(R.id.llQualityAccept);
        llAcceptFroms = (LinearLayout) findViewById(R.id.llAcceptFroms);
        llAcceptQuality = (LinearLayout) findViewById(R.id.llAcceptQuality);
        tvDominantLabel = (TextView) findViewById(R.id.tvDominantLabel);
        etQuality = (EditText) findViewById(R.id.etQuality);
        gvGoods = (MyGridView) findViewById(R.id.gv_goods);
        gvGoods.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gvWitness = (MyGridView) findViewById(R.id.gv_witness);
        gvWitness.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gvDoc = (MyGridView) findViewById(R.id.gv_doc);
        gvDoc.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gvOthers = (MyGridView) findViewById(R.id.gv_others);
        gvOthers.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The goods, witness, document and other grids repeat the gvPhoto pattern. Each one sets
        // its own type code before showdialog(), so the camera or gallery result lands in its own
        // list.
        goodsAdapter = new GridViewAddAttachAdpter(mGoodsImageList, isNeedAddPhoto(), QualityAcceptDoActivity.this);
        gvGoods.setAdapter(goodsAdapter);
        gvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isNeedAddPhoto()) {
                    if (position == goodsAdapter.getCount() - 1) {
                        tempUploadImgType = goodsUploadImgType;
                        showdialog();
                    } else {
                        PictureZoomActivity.actionStartFile(
                                QualityAcceptDoActivity.this, goodsAdapter.getAttachDatas(), position);
                    }
                } else {
                    PictureZoomActivity.actionStartFile(
                            QualityAcceptDoActivity.this, goodsAdapter.getAttachDatas(), position);
                }
            }
        });
        gvGoods.setFocusable(false);
        witnessAdapter = new GridViewAddAttachAdpter(mWitnessImageList, isNeedAddPhoto(), QualityAcceptDoActivity.this);
        gvWitness.setAdapter(witnessAdapter);
        gvWitness.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isNeedAddPhoto()) {
                    if (position == witnessAdapter.getCount() - 1) {
                        tempUploadImgType = witnessUploadImgType;
                        showdialog();
                    } else {
                        PictureZoomActivity.actionStartFile(
                                QualityAcceptDoActivity.this, witnessAdapter.getAttachDatas(), position);
                    }
                } else {
                    PictureZoomActivity.actionStartFile(
                            QualityAcceptDoActivity.this, witnessAdapter.getAttachDatas(), position);
                }
            }
        });
        gvWitness.setFocusable(false);
        docAdapter = new GridViewAddAttachAdpter(mDocImageList, isNeedAddPhoto(), QualityAcceptDoActivity.this);
        gvDoc.setAdapter(docAdapter);
        gvDoc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isNeedAddPhoto()) {
                    if (position == docAdapter.getCount() - 1) {
                        tempUploadImgType = docUploadImgType;
                        showdialog();
                    } else {
                        PictureZoomActivity.actionStartFile(
                                QualityAcceptDoActivity.this, docAdapter.getAttachDatas(), position);
                    }
                } else {
                    PictureZoomActivity.actionStartFile(
                            QualityAcceptDoActivity.this, docAdapter.getAttachDatas(), position);
                }
            }
        });
        gvDoc.setFocusable(false);
        othersAdapter = new GridViewAddAttachAdpter(mOthersImageList, isNeedAddPhoto(), QualityAcceptDoActivity.this);
        gvOthers.setAdapter(othersAdapter);
        gvOthers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isNeedAddPhoto()) {
                    if (position == othersAdapter.getCount() - 1) {
                        tempUploadImgType = othersUploadImgType;
                        showdialog();
                    } else {
                        PictureZoomActivity.actionStartFile(
                                QualityAcceptDoActivity.this, othersAdapter.getAttachDatas(), position);
                    }
                } else {
                    PictureZoomActivity.actionStartFile(
                            QualityAcceptDoActivity.this, othersAdapter.getAttachDatas(), position);
                }
            }
        });
        gvOthers.setFocusable(false);

        TLog.log("commonInspectScore --> " + commonInspectScore);
        // Quality mode shows the team and contractor section, the procedure label and the overall
        // result label. Material mode hides them and relabels the dominant section and the time.
        if (commonInspectScore == 0) {//质量验收
            llMaterialAccept.setVisibility(View.GONE);
            llQualityAccept.setVisibility(View.VISIBLE);
            tvAcceptTimeLabel.setText("报验时间：");
            llAcceptFroms.setVisibility(View.VISIBLE);
            tvDominantLabel.setText("主控项目验收");
            llAcceptQuality.setVisibility(View.GONE);
            tvProcedureLabel.setText("工序：");
            llAcceptResultLabel.setVisibility(View.VISIBLE);
            // Only for the one tenant code tested here are the inspector, time and applicant
            // labels renamed. Every other tenant keeps the default inspector label.
            if(SharedPreferencesManager.getString("tenant_code").equals("sczy")){
                tvInspectorLabel.setText("责任人员：");
                tvAcceptTimeLabel.setText("指派时间：");
                tvApplyerText.setText("指派人员：");
            }else {
                tvInspectorLabel.setText("质检员：");
            }
        } else {//材料验收
            llMaterialAccept.setVisibility(View.VISIBLE);
            llQualityAccept.setVisibility(View.GONE);
            tvAcceptTimeLabel.setText("验收时间：");
            llAcceptFroms.setVisibility(View.GONE);
            tvDominantLabel.setText("材料验收项");
            llAcceptQuality.setVisibility(View.GONE);
            tvProcedureLabel.setText("材料：");
            llAcceptResultLabel.setVisibility(View.GONE);
        }

        // The offline database is built with the stored period name, so saves made without a
        // network go to a database for that period.
        if (StringUtils.equals(mNetworkState, SysCode.NETWORKSTATE_OFF)) {
            acceptanceDatabase = new AcceptanceOfflineDatabase(this, mPeriodName);
        } else {
            acceptanceDatabase = new AcceptanceDatabase(this);
        }
        acceptanceDatabase.open();
        initDatas();
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    /**
     * 是否可以添加图片
     */
    private boolean isNeedAddPhoto() {
        return true;
    }

    //初始化验收记录数据
    private void initDatas() {
        // Builds the detail request. Without operation info it asks only by batch id. With
        // operation info it copies each non-empty field and the batch number, and it also takes
        // mProjectPeriodId from the operation info.
        AcceptPostInfo info = new AcceptPostInfo();
        // Only the value 1 marks the request as material acceptance type "2". Quality mode leaves
        // the type unset.
        if (commonInspectScore == 1) {
            info.setAcceptanceType("2");
        }
        String operationRegionName = "";//区域类型名称
        if (mOperationInfo == null) {
            info.setId(mBatchId);
        } else {
            mProjectPeriodId = mOperationInfo.getProjectPeriodId();
            if (!StringUtils.isEmpty(mOperationInfo.getId())) {
                info.setId(mOperationInfo.getId());
            }
            if (!StringUtils.isEmpty(mOperationInfo.getProjectPeriodId())) {
                info.setProjectPeriodId(mOperationInfo.getProjectPeriodId());
            }
            if (!StringUtils.isEmpty(mOperationInfo.getProcedureId())) {
                info.setProcedureId(mOperationInfo.getProcedureId());
            }

            if (!StringUtils.isEmpty(mOperationInfo.getRegionType())) {
                info.setRegionType(mOperationInfo.getRegionType());
            }

            if (!StringUtils.isEmpty(mOperationInfo.getRegionId())) {
                info.setRegionId(mOperationInfo.getRegionId());
            }

            if (!StringUtils.isEmpty(mOperationInfo.getInspectorRole())) {
                info.setInspectorRole(mOperationInfo.getInspectorRole());
            }
            info.setBatchNo("" + mOperationInfo.getBatchNo());
        }
        // Builds from downloaded files only when offline and not opened from a list. Opening from
        // a list, even offline, or being online always goes through the presenter.
        if (StringUtils.equals(mNetworkState, SysCode.NETWORKSTATE_OFF) && !isFromList) {

            // Offline without operation info, no file is read and the page keeps its empty fields.
            if (mOperationInfo != null) {
                String periodName = SharedPreferencesManager.getString(mUserId + "demsprojectPeriodName");
                TLog.log("mOperationInfo --> " + mPeriodName + " ---> " + new Gson().toJson(mOperationInfo));
                // The region type picks a folder and file-name prefix. For example, type "2" reads
                // "栋承包商列表" and "栋验收工序列表" from downLoadDemsPath + period + "/栋". Types other than
                // "1" to "4" leave the prefix empty.
                if (StringUtils.equals(mOperationInfo.getRegionType(), "1")) {
                    operationRegionName = "期";
                } else if (StringUtils.equals(mOperationInfo.getRegionType(), "2")) {
                    operationRegionName = "栋";
                } else if (StringUtils.equals(mOperationInfo.getRegionType(), "3")) {
                    operationRegionName = "层";
                } else if (StringUtils.equals(mOperationInfo.getRegionType(), "4")) {
                    operationRegionName = "户";
                }
                mConstructionTeamList = OfflineManager.getConstructionTeam(periodName, operationRegionName, mOperationInfo.getProcedureId());
                //承包商
                String generalContract = FileUtils.readTxtFile(ConfigPath.downLoadDemsPath + periodName + File.separator + operationRegionName, operationRegionName + "承包商列表");
                // A contractor file that is empty makes Gson return null. mContractingList then
                // stays null, and the pickers send the batch id instead of a list.
                mContractingList = new Gson().fromJson(generalContract, new TypeToken<ArrayList<ContractingInfo>>() {
                }.getType());
                String projectProcedure = FileUtils.readTxtFile(ConfigPath.downLoadDemsPath + periodName + File.separator + operationRegionName, operationRegionName + "验收工序列表");
                List<Procedures> proJson = new Gson().fromJson(projectProcedure, new TypeToken<ArrayList<Procedures>>() {
                }.getType());
                // Without a procedure list nothing is shown, and mBatchInfo stays as it was.
                if (proJson == null) {
                    return;
                } else {
                    mBatchInfo = new BatchInfo();
                    // Only the first procedure whose id matches the operation's procedure is used,
                    // because of the break after refreshView.
                    for (int i = 0; i < proJson.size(); i++) {
                        Procedures procedures = proJson.get(i);
                        if (procedures != null && StringUtils.equals(procedures.getId(), mOperationInfo.getProcedureId())) {
                            List<AcceptanceNote> acceptanceNotes = procedures.getAcceptanceNotes();

                            // Every note matching both the procedure and the region is applied in
                            // turn, so the last matching note's inspector and time win.
                            for (int j = 0; j < acceptanceNotes.size(); j++) {
                                AcceptanceNote acceptanceNote = acceptanceNotes.get(j);
                                if (acceptanceNote != null && StringUtils.equals(acceptanceNote.getProcedureId(), mOperationInfo.getProcedureId()) && StringUtils.equals(acceptanceNote.getRegionId(), mOperationInfo.getRegionId())) {
                                    if (acceptanceNote.getTeamInspector() != null) {
                                        mBatchInfo.setTeamInspector(acceptanceNote.getTeamInspector());
                                    }
                                    try {
                                        // The check time is cut to a long and formatted by
                                        // DateUtils.stampToDate. A failure is only logged, and the
                                        // time stays unset.
                                        long notify = (long) acceptanceNote.getTeamInspectorCheckTime();
                                        String receiverD = DateUtils.stampToDate("" + notify);

                                        if (receiverD != null) {
                                            mBatchInfo.setTeamInspectorCheckTime(receiverD);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            if (mOperationInfo.getRegionName() != null) {
                                mBatchInfo.setRegionName(mOperationInfo.getRegionName());
                            }
                            if (mOperationInfo.getProcedureName() != null) {
                                mBatchInfo.setProcedureName(mOperationInfo.getProcedureName());
                            }
                            mBatchInfo.setBatchTimes(mOperationInfo.getBatchTimes());
                            mBatchInfo.setBatchNo(mOperationInfo.getBatchNo());

                            List<DominantItemInfo> dominantItemInfo = procedures.getDominantItem();
                            if (dominantItemInfo != null) {
                                // Only dominant and general items whose isSealed equals "0" are
                                // kept before they are shown.
                                List<DominantItemInfo> dominantItemInfos = reloadDominantItemInfo(dominantItemInfo);
                                mBatchInfo.setDominantItem(dominantItemInfos);
                            }

                            List<GeneralItemInfo> generalItemInfo = procedures.getGeneralItem();
                            if (generalItemInfo != null) {
                                List<GeneralItemInfo> generalItemInfos = reloadGeneralItemInfo(generalItemInfo);
                                mBatchInfo.setGeneralItem(generalItemInfos);
                            }
                            refreshView(mBatchInfo);
                            break;
                        }
                    }
                }
            }
        } else {
            // The presenter answers in setQualityAcceptBatchDetail.
            getPresenter().getQualityAcceptBatchDetail(info);
        }
    }

    @Override
    public void setQualityAcceptBatchDetail(BatchInfo batchInfo) {
        if (batchInfo != null) {
            // mBatchInfo must be set before refreshView runs, because refreshView reads
            // mBatchInfo.getId() when mBatchId is empty.
            mBatchInfo = batchInfo;
            refreshView(batchInfo);
        }
    }

    @Override
    public void setUpImgQualityAcceptList(List<AcceptanceAttach> dataList) {
        TLog.log("upload img --." + new Gson().toJson(dataList));
        mWaitUploadImg.clear();
        mWaitGoodsUploadImg.clear();
        mWaitWitnessUploadImg.clear();
        mWaitDocUploadImg.clear();
        mWaitOthersUploadImg.clear();
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                AcceptanceAttach mAcceptanceAttach = dataList.get(i);
                // Only the type codes "0" to "4" are placed. An attachment with any other type is
                // left out of the commit.
                if (mAcceptanceAttach.getAttachType().equals(acceptUploadImgType)) {
                    mWaitUploadImg.add(mAcceptanceAttach.getAttachPath());
                } else if (mAcceptanceAttach.getAttachType().equals(goodsUploadImgType)) {
                    mWaitGoodsUploadImg.add(mAcceptanceAttach.getAttachPath());
                } else if (mAcceptanceAttach.getAttachType().equals(witnessUploadImgType)) {
                    mWaitWitnessUploadImg.add(mAcceptanceAttach.getAttachPath());
                } else if (mAcceptanceAttach.getAttachType().equals(docUploadImgType)) {
                    mWaitDocUploadImg.add(mAcceptanceAttach.getAttachPath());
                } else if (mAcceptanceAttach.getAttachType().equals(othersUploadImgType)) {
                    mWaitOthersUploadImg.add(mAcceptanceAttach.getAttachPath());
                }
            }
            commitAcceptance(false);
        } else {
            hideLoading();
            btnCommit.setEnabled(true);
            btnCommit.setBackgroundColor(Color.parseColor("#38AFF7"));
        }
    }

    @Override
    public void setPostQualityAcceptInfoCode(String code, String batchId) {
        hideLoading();
        if (code.equals("0")) {
            handler.sendEmptyMessageDelayed(1, 500);
            if (mOperationInfo == null) {
                // Without operation info, a qualified total goes to tab 1, or to the supervisor
                // lookup when the post id is "3". Any other total goes to tab 2.
                if (StringUtils.equals(mTotalCheckResult, "1")) {
                    if (StringUtils.equals(SharedPreferencesManager.getString("postid"), "3")) {
                        // An empty batch id from the server falls back to mBatchId, so the
                        // supervisor request always names a batch.
                        if (StringUtils.isEmpty(batchId)) {
                            batchId = mBatchId;
                        }
                        getSupervisor(mBatchInfo.getAcceptanceNoteId(), batchId);
                    } else {
                        sendBroadcast();
                        sendCurrentItemBroadcast(1);
                        returnHomepage(1);
                    }
                } else {
                    sendBroadcast();
                    sendCurrentItemBroadcast(2);
                    returnHomepage(2);
                }
            } else {
                sendBroadcast();
                AppContext.showToast("验收成功");
                finish();
            }
        }
        btnCommit.setEnabled(true);
        btnCommit.setBackgroundColor(Color.parseColor("#38AFF7"));
    }

    private void getSupervisor(String id, String batchId) {
        getPresenter().getQualityAcceptSupervisor(id, batchId);
    }

    @Override
    public void setQualityAcceptSupervisor(List<SupervisorInfo> supervisorInfo, String batchId) {
        if (supervisorInfo != null && supervisorInfo.size() > 0) {
            selectSurvey((ArrayList<SupervisorInfo>) supervisorInfo, batchId);
        } else {
            sendBroadcast();
            sendCurrentItemBroadcast(1);
            returnHomepage(1);
        }
    }

    @Override
    public void setAcceptRecordPage(WorkBenchInfo info) {

    }

    @Override
    public void setCommonQualityAcceptPage(WorkBenchInfo workBenchInfo, String batchId) {

    }

    @Override
    public void setQualityAcceptDetail(AcceptRecordInfo recordInfo) {

    }

    @Override
    public void show() {

    }

    @Override
    public void setListener() {
        llProjInfoSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The open flag flips after the visibility change. The keyboard is closed because
                // the row it was bound to may be hidden.
                if (!projInfoIsOpen) {
                    llProjInfo.setVisibility(View.VISIBLE);
                    ivProjinfoOpenorclose.setImageResource(R.drawable.ic_acceptance_item_opened);
                } else {
                    llProjInfo.setVisibility(View.GONE);
                    ivProjinfoOpenorclose.setImageResource(R.drawable.ic_acceptance_item_closed);
                }

                projInfoIsOpen = !projInfoIsOpen;
                keyBoard.close();

                isDataSaved = false;
            }
        });

        llDominantItemSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!dominantItemOpen) {
                    llDominantItem.setVisibility(View.VISIBLE);
                    ivDominantItemOpenorclose.setImageResource(R.drawable.ic_acceptance_item_opened);
                } else {
                    llDominantItem.setVisibility(View.GONE);
                    ivDominantItemOpenorclose.setImageResource(R.drawable.ic_acceptance_item_closed);
                }

                dominantItemOpen = !dominantItemOpen;
                keyBoard.close();

                isDataSaved = false;

                // When the dominant section is toggled and the loaded batch has no dominant items,
                // a notice is shown; the section still opens or closes.
                if (mBatchInfo != null) {
                    if (mBatchInfo.getDominantItem() == null || mBatchInfo.getDominantItem().size() == 0) {
                        AppContext.showToast(R.string.no_dominantitem);
                    }
                }
            }
        });

        llGeneralItemSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set on every tap, whether opening or closing. One tap is enough for the
                // general-item check in the commit handler.
                mClickTime = 1;
                if (!generalItemOpen) {
                    llGeneralItem.setVisibility(View.VISIBLE);
                    ivGeneralItemOpenorclose.setImageResource(R.drawable.ic_acceptance_item_opened);
                } else {
                    llGeneralItem.setVisibility(View.GONE);
                    ivGeneralItemOpenorclose.setImageResource(R.drawable.ic_acceptance_item_closed);
                }
                generalItemOpen = !generalItemOpen;
                keyBoard.close();

                isDataSaved = false;
                if (mBatchInfo != null) {
                    if (mBatchInfo.getGeneralItem() == null || mBatchInfo.getGeneralItem().size() == 0) {
                        AppContext.showToast(R.string.no_generalitem);
                    }
                }
            }
        });

        btnQualified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyBoard.close();
            }
        });

        // Opens CheckDesActivity with the current text and mode "accept". The text comes back as
        // "res" under the DESCRIB request code.
        llAcceptanceDescribing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyBoard.close();
                Intent intent = new Intent(QualityAcceptDoActivity.this, CheckDesActivity.class);
                intent.putExtra("content", describeContent);
                intent.putExtra("mode", "accept");
                startActivityForResult(intent, DESCRIB);

                isDataSaved = false;
            }
        });

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Everything below runs only when InCaseDoubleClickUtil.isFastClick() returns
                // true.
                if (InCaseDoubleClickUtil.isFastClick()) {
                    keyBoard.close();
                    // In quality mode the team, both contractors and at least one main photo are
                    // required. The goods, witness, document and other lists are not checked here.
                    if (commonInspectScore == 0) {
                        if (StringUtils.isEmpty(tvConstructionTeam.getText().toString())) {
                            AppContext.showToast(R.string.please_constructionteam);
                            return;
                        }
                        if (StringUtils.isEmpty(tvGeneralContracting.getText().toString())) {
                            AppContext.showToast(R.string.please_generalcontracting);
                            return;
                        }
                        if (StringUtils.isEmpty(tvSpecialContracting.getText().toString())) {
                            AppContext.showToast(R.string.please_special_contracting);
                            return;
                        }
                        if (mImageList == null || mImageList.size() == 0) {
                            AppContext.showToast("请上传验收图片");
                            return;
                        }
                    }
                    // This reads mBatchInfo directly, so the batch must be loaded before commit is
                    // pressed.
                    List<GeneralItemInfo> generalItemInfo = mBatchInfo.getGeneralItem();
                    if (generalItemInfo != null && generalItemInfo.size() != 0) {
                        if (mClickTime != 1) {
                            AppContext.showToast(R.string.please_input_selectitem);
                            return;
                        } else {
                            for (int i = 0; i < generalItemInfo.size(); i++) {
                                // General item rows are found by view id i + 1000, as assigned in
                                // refreshView. Every checked row with a visible offset grid needs
                                // at least one non-empty offset cell.
                                View linearLayout = llGeneralItem.findViewById(i + 1000);
                                CheckBox cbGeneralitem = (CheckBox) linearLayout.findViewById(R.id.cb_general_item);
                                if (cbGeneralitem.isChecked() && linearLayout.findViewById(R.id.gv_offset).getVisibility() == View.VISIBLE) {
                                    MyGridView gvOffset = (MyGridView) linearLayout.findViewById(R.id.gv_offset);
                                    int selected = 0;//该项是否选择了验收值
                                    // getChildAt(j) is matched with adapter position j. This holds
                                    // while every cell of the grid is laid out as a child, which
                                    // is the case for the five cells refreshView gives each offset
                                    // grid.
                                    for (int j = 0; j < gvOffset.getAdapter().getCount(); j++) {
                                        View view1 = gvOffset.getChildAt(j);
                                        EditText etOffset = (EditText) view1.findViewById(R.id.et_offset);
                                        if (!StringUtils.isEmpty(etOffset.getText().toString())) {
                                            selected++;
                                        }
                                    }
                                    if (selected == 0) {
                                        AppContext.showToast(R.string.please_input_selectitem);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // Passing the checks only opens the confirm dialog. Nothing is saved until the
                    // user confirms there.
                    showDialog();
                }
            }
        });

        // The view passed in is the select-all box itself. Ticking it ticks every dominant row.
        // Clearing it clears both boxes of every row, so no row keeps a pass mark without being
        // selected. Both results are then recalculated.
        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDataSaved = false;
                List<DominantItemInfo> dominantItemInfo = mBatchInfo.getDominantItem();
                if (dominantItemInfo != null) {
                    for (int i = 0; i < dominantItemInfo.size(); i++) {
                        View linearLayout = llDominantItem.findViewById(i + 100);
                        TextView tvDominantItem = (TextView) linearLayout.findViewById(R.id.tv_dominant);
                        TextView tvDominantRemark = (TextView) linearLayout.findViewById(R.id.tv_dominant_remark);
                        EditText etDominantRemark = (EditText) linearLayout.findViewById(R.id.et_dominant_remark);

                        if (((CheckBox) view).isChecked()) {
                            CheckBox checkBox = (CheckBox) linearLayout.findViewById(R.id.cb_dominant_item);
                            checkBox.setChecked(true);
                            tvDominantItem.setTextColor(AppContext.mResource.getColor(R.color.unaccept_accept_item_textcolor));
                            tvDominantRemark.setTextColor(AppContext.mResource.getColor(R.color.acceptance_childitem_access_textcolor));
                        } else {
                            CheckBox cbDominantItem = (CheckBox) linearLayout.findViewById(R.id.cb_dominant_item);
                            cbDominantItem.setChecked(false);
                            CheckBox cbDominantItemOk = (CheckBox) linearLayout.findViewById(R.id.cb_dominant_item_ok);
                            cbDominantItemOk.setChecked(false);
                            tvDominantItem.setTextColor(AppContext.mResource.getColor(R.color.acceptance_item_unselect));
                            tvDominantRemark.setTextColor(AppContext.mResource.getColor(R.color.acceptance_item_unselect));
                        }
                    }
                }
                checkDominantRes();
                checkGeneralRes();
            }
        });

        // Ticks the pass box only on rows whose selection box is ticked. Unselected rows keep
        // their state, and then both results are recalculated.
        btnKeyQualified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDataSaved = false;
                List<DominantItemInfo> dominantItemInfo = mBatchInfo.getDominantItem();
                if (dominantItemInfo != null) {
                    for (int i = 0; i < dominantItemInfo.size(); i++) {
                        View linearLayout = llDominantItem.findViewById(i + 100);
                        CheckBox checkBox = (CheckBox) linearLayout.findViewById(R.id.cb_dominant_item);
                        if (checkBox.isChecked()) {
                            CheckBox cbDominantItemOk = (CheckBox) linearLayout.findViewById(R.id.cb_dominant_item_ok);
                            cbDominantItemOk.setChecked(true);
                        }
                    }
                }
                checkDominantRes();
                checkGeneralRes();
            }
        });

        // Sends the current name and period. A cached team list is sent when one exists, otherwise
        // the batch id. The chosen team returns under CONSTRUCTION_TEAM.
        llConstructionTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDataSaved = false;
                Intent intentConstructionTeam = new Intent(QualityAcceptDoActivity.this, ConstructionTeamSelectActivity.class);
                intentConstructionTeam.putExtra("current", tvConstructionTeam.getText().toString());
                intentConstructionTeam.putExtra("projectPeriodId", mProjectPeriodId);
                if (mConstructionTeamList != null) {
                    intentConstructionTeam.putParcelableArrayListExtra("list", mConstructionTeamList);
                } else {
                    intentConstructionTeam.putExtra("id", mBatchId);
                }
                startActivityForResult(intentConstructionTeam, CONSTRUCTION_TEAM);
            }
        });

        // Both contractor pickers open ContractingSelectActivity and differ only in title, current
        // name and request code. The GENERAL_CONTRACTING result sets mGeneralContractingId.
        llGeneralContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDataSaved = false;
                Intent intentContracting = new Intent(QualityAcceptDoActivity.this, ContractingSelectActivity.class);
                intentContracting.putExtra("current", tvGeneralContracting.getText().toString());
                intentContracting.putExtra("projectPeriodId", mProjectPeriodId);
                if (mContractingList != null) {
                    intentContracting.putParcelableArrayListExtra("list", mContractingList);
                } else {
                    intentContracting.putExtra("id", mBatchId);
                }
                intentContracting.putExtra("title", AppContext.mResource.getString(R.string.selectgeneralcontract));
                startActivityForResult(intentContracting, GENERAL_CONTRACTING);
            }
        });

        // The SPECIAL_CONTRACTING result sets mSpecialContractingId and the special contractor
        // label.
        llSpecialContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDataSaved = false;
                Intent intentContracting = new Intent(QualityAcceptDoActivity.this, ContractingSelectActivity.class);
                intentContracting.putExtra("current", tvSpecialContracting.getText().toString());
                intentContracting.putExtra("projectPeriodId", mProjectPeriodId);
                if (mContractingList != null) {
                    intentContracting.putParcelableArrayListExtra("list", mContractingList);
                } else {
                    intentContracting.putExtra("id", mBatchId);
                }
                intentContracting.putExtra("title", AppContext.mResource.getString(R.string.selectspecialcontract));
                startActivityForResult(intentContracting, SPECIAL_CONTRACTING);
            }
        });
    }

    /**
     * 刷新页面验收数据
     *
     * @param info
     */
    private void refreshView(BatchInfo info) {
        // Fills the header labels, the batch count and any preset team or contractors. It then
        // builds one dominant row per item with id i + 100 and one general row per item with id i
        // + 1000, each with its listeners. Rows are only appended to the two containers.
        if (info == null) {
            return;
        }
        if (StringUtils.isEmpty(mBatchId)) {
            // Reads mBatchInfo rather than info. Both callers set mBatchInfo to the same batch
            // before calling.
            mBatchId = mBatchInfo.getId();
        }
        if (!StringUtils.isEmpty(info.getRegionName())) {
            tvRegionName.setText(info.getRegionName());
        }
        if (!StringUtils.isEmpty(info.getProcedureName())) {
            tvProcedureName.setText(info.getProcedureName());
        }
        if (!StringUtils.isEmpty(info.getTeamInspectorCheckTime())) {
            try {
                // Only the part before the first space is shown, so a value like "yyyy-MM-dd
                // HH:mm:ss" displays as its date part.
                String[] split = info.getTeamInspectorCheckTime().split(" ");
                tvApplyTime.setText(split[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!StringUtils.isEmpty(info.getTeamInspector())) {
            tvApplyerName.setText(info.getTeamInspector());
        } else {
            tvApplyerText.setVisibility(View.GONE);
            tvApplyerName.setVisibility(View.GONE);
        }
        int batchTimes = info.getBatchTimes();//已验收的次数
        int batch_No = info.getBatchNo();//记录验收次数
        // For "add_new_acceptance" the label counts the new attempt. For example, batchTimes 2
        // shows 3. Every other type shows batchNo as it is.
        if (StringUtils.equals(mAcceptanceType, "add_new_acceptance")) {
            tvBatchNum.setText(String.format(getResources().getString(R.string.accept_record_batch_times), "" + (batchTimes + 1)));
        } else if (StringUtils.equals(mAcceptanceType, "add_acceptance")) {
            tvBatchNum.setText(String.format(getResources().getString(R.string.accept_record_batch_times), "" + batch_No));
        } else {
            tvBatchNum.setText(String.format(getResources().getString(R.string.accept_record_batch_times), "" + batch_No));
        }

        if (!StringUtils.isEmpty(info.getConstructionTeamId())) {
            mConstructionTeamId = info.getConstructionTeamId();
        }
        if (!StringUtils.isEmpty(info.getConstructionTeam())) {
            tvConstructionTeam.setText(info.getConstructionTeam());
        }

        if (!StringUtils.isEmpty(info.getContractingProId())) {
            mSpecialContractingId = info.getContractingProId();
        }
        if (!StringUtils.isEmpty(info.getContractingPro())) {
            tvSpecialContracting.setText(info.getContractingPro());
        }
        // The supervisor company fields of the batch fill the general contractor id and label,
        // which commitAcceptance later sends back as the supervisor company id.
        if (!StringUtils.isEmpty(info.getSupervisorCompanyId())) {
            mGeneralContractingId = info.getSupervisorCompanyId();
        }
        if (!StringUtils.isEmpty(info.getSupervisorCompany())) {
            tvGeneralContracting.setText(info.getSupervisorCompany());
        }

        // The qualifier row is made visible only when the batch names a construction inspector.
        if (!StringUtils.isEmpty(info.getConstructionInspector())) {
            llQualifier.setVisibility(View.VISIBLE);
            tvQualifier.setText(info.getConstructionInspector());
        }

        List<DominantItemInfo> dominantItemInfo = info.getDominantItem();

        // The same reordering is done in commitAcceptance. Because of this, row id i + 100 refers
        // to the same item in both places, even though mBatchInfo keeps the original order.
        dominantItemInfo = calDominantItem(dominantItemInfo);
        if (dominantItemInfo != null && dominantItemInfo.size() > 0) {
            tvDominantText.setVisibility(View.VISIBLE);
            tvDominantRes.setVisibility(View.VISIBLE);
            if (llDominantItemSel.getVisibility() == View.GONE) {
                llDominantItemSel.setVisibility(View.VISIBLE);
            }
            boolean allSelected = true;//默认主控项全选
            int size = dominantItemInfo.size();//主控项子项总数
            boolean flag = false;
            for (int i = 0; i < dominantItemInfo.size(); i++) {
                if (dominantItemInfo.get(i) == null) {
                    return;
                }
                View view = LayoutInflater.from(this).inflate(R.layout.layout_dominant_item, null);
                // checkDominantRes, commitAcceptance and both bulk buttons find this row again by
                // the id i + 100.
                view.setId(i + 100);
                if (view != null) {
                    if (StringUtils.equals(dominantItemInfo.get(i).getIsGeneral(), "1")) {
                        // Before the first item whose isGeneral is "1", a 10 dp white spacer is
                        // added and that row's own divider is hidden. With density 3.0 the spacer
                        // is 30 px. The flag stops a second spacer.
                        if (!flag) {
                            View viewDivider = view.findViewById(R.id.view_divider);
                            viewDivider.setVisibility(View.GONE);
                            View dividerView = new View(this);
                            dividerView.setBackgroundColor(AppContext.mResource.getColor(R.color.white));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (10 * TDevice.getDensity(this)));
                            llDominantItem.addView(dividerView, params);
                            flag = true;
                        }
                        view.setBackgroundColor(AppContext.mResource.getColor(R.color.bg_dominant_general));
                    }
                }
                TextView tvDominantItem = (TextView) view.findViewById(R.id.tv_dominant);
                TextView tvDominantRemark = (TextView) view.findViewById(R.id.tv_dominant_remark);
                EditText etDominantRemark = (EditText) view.findViewById(R.id.et_dominant_remark);
                if (dominantItemInfo.get(i).getGradingStandard() != null) {
                    tvDominantItem.setText(String.valueOf(i + 1) + "、" + dominantItemInfo.get(i).getGradingStandard());
                }
                if (!StringUtils.isEmpty(dominantItemInfo.get(i).getRemark())) {
                    tvDominantRemark.setText(dominantItemInfo.get(i).getRemark());
                    tvDominantRemark.setVisibility(View.VISIBLE);
                } else {
                    tvDominantRemark.setVisibility(View.GONE);
                }
                // allSelected turns false only when some item's isSelected is exactly "0". The row
                // box, however, is ticked only for "1". So an item with an empty value starts
                // unticked but does not clear select-all.
                String dominantItemInfosSelected = dominantItemInfo.get(i).getIsSelected();
                if (StringUtils.isEmpty(dominantItemInfosSelected) ||
                        !(StringUtils.equals(dominantItemInfosSelected, "0"))) {
                } else {
                    allSelected = false;
                }
                CheckBox cbDominantItem = (CheckBox) view.findViewById(R.id.cb_dominant_item);
                if (!StringUtils.isEmpty(dominantItemInfosSelected) &&
                        StringUtils.equals(dominantItemInfosSelected, "1")) {
                    cbDominantItem.setChecked(true);
                    tvDominantItem.setTextColor(AppContext.mResource.getColor(R.color.unaccept_accept_item_textcolor));
                    tvDominantRemark.setTextColor(AppContext.mResource.getColor(R.color.acceptance_childitem_access_textcolor));
                } else {
                    cbDominantItem.setChecked(false);
                    tvDominantItem.setTextColor(AppContext.mResource.getColor(R.color.acceptance_item_unselect));
                    tvDominantRemark.setTextColor(AppContext.mResource.getColor(R.color.acceptance_item_unselect));
                }

                CheckBox cbDominantItemOk = (CheckBox) view.findViewById(R.id.cb_dominant_item_ok);

                // Ticking a row counts the ticked rows. Select-all is ticked only when the count
                // equals the item count, for example 4 of 4 but not 3 of 4. Unticking a row also
                // clears its pass box and select-all.
                cbDominantItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isDataSaved = false;
                        if (((CheckBox) v).isChecked()) {
                            int recordSelectAll = 0;//记录主控项选中子项的个数
                            for (int i = 0; i < size; i++) {
                                View linearLayout = llDominantItem.findViewById(i + 100);
                                CheckBox checkBox = (CheckBox) linearLayout.findViewById(R.id.cb_dominant_item);
                                if (checkBox.isChecked()) {
                                    recordSelectAll++;
                                }
                            }
                            if (recordSelectAll == size) {
                                cbSelectAll.setChecked(true);
                            } else {
                                cbSelectAll.setChecked(false);
                            }
                            tvDominantItem.setTextColor(AppContext.mResource.getColor(R.color.unaccept_accept_item_textcolor));
                            tvDominantRemark.setTextColor(AppContext.mResource.getColor(R.color.acceptance_childitem_access_textcolor));
                        } else {
                            cbDominantItemOk.setChecked(false);
                            cbSelectAll.setChecked(false);
                            tvDominantItem.setTextColor(AppContext.mResource.getColor(R.color.acceptance_item_unselect));
                            tvDominantRemark.setTextColor(AppContext.mResource.getColor(R.color.acceptance_item_unselect));
                        }
                        checkDominantRes();
                        checkGeneralRes();
                    }
                });

                // A pass mark on an unselected row is cleared at once, so a ticked pass box always
                // sits on a selected row.
                cbDominantItemOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isDataSaved = false;
                        if (!cbDominantItem.isChecked()) {
                            ((CheckBox) v).setChecked(false);
                        }
                        checkDominantRes();
                        checkGeneralRes();
                    }
                });

                llDominantItem.addView(view);
            }
            cbSelectAll.setChecked(allSelected);
        } else {
            llDominantItemSel.setVisibility(View.GONE);
            tvDominantText.setVisibility(View.GONE);
            tvDominantRes.setVisibility(View.GONE);
        }

        List<GeneralItemInfo> generalItemInfo = info.getGeneralItem();
        if (generalItemInfo != null && generalItemInfo.size() > 0) {
            tvGeneralRes.setVisibility(View.VISIBLE);
            tvGeneralText.setVisibility(View.VISIBLE);
            if (llGeneralItemSel.getVisibility() == View.GONE) {
                llGeneralItemSel.setVisibility(View.VISIBLE);
            }
            // The three arrays share row indexes with the general items and with view ids i +
            // 1000.
            gridViews = new MyGridView[generalItemInfo.size()];
            etEnters = new EditText[generalItemInfo.size()];
            llGenerelItems = new LinearLayout[generalItemInfo.size()];
            for (int i = 0; i < generalItemInfo.size(); i++) {

                if (i != 0) {
                    //添加视图之间的分割线
                    View view1 = new View(this);
                    // These divider ids repeat the dominant row ids. The dividers sit under
                    // llGeneralItem, and dominant lookups search only llDominantItem, so they are
                    // not found by those lookups.
                    view1.setId(i + 100);
                    view1.setBackgroundColor(AppContext.mResource.getColor(R.color.divider_unaccept_accept));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);

                    params.leftMargin = (int) (40 * TDevice.getDensity(this));
                    llGeneralItem.addView(view1, params);
                }
                View view = LayoutInflater.from(this).inflate(R.layout.layout_general_item, null);
                // checkGeneralRes, the commit checks and commitAcceptance find this row again by
                // the id i + 1000.
                view.setId(i + 1000);
                StringBuffer stringBuffer = new StringBuffer();
                LinearLayout llEnterH = (LinearLayout) view.findViewById(R.id.ll_enter_h);
                TextView tvVariable = (TextView) view.findViewById(R.id.tv_variable);
                EditText etEnterH = (EditText) view.findViewById(R.id.et_enter_h);
                final TextView tvOffset = (TextView) view.findViewById(R.id.tv_offset);
                // Input for this row's H field is handled by keyBoard: its touch listener below
                // calls keyBoard.showKeyBoard on it.
                TDevice.hideSoftInputMethod(QualityAcceptDoActivity.this, etEnterH);
                String type = generalItemInfo.get(i).getCalculateType();
                //展示一般项的内容
                final CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_general_item);
                final MyGridView gridView = (MyGridView) view.findViewById(R.id.gv_offset);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    gridView.setNestedScrollingEnabled(false);
                }
                // Five placeholder entries give the offset grid five input cells. The
                // offsetAdapter field ends up holding the adapter of the last row only.
                offsetAdapter = new OffsetAdapter(QualityAcceptDoActivity.this, keyBoard, i, checkBox, llEnterH, etEnterH);
                ArrayList<String> list = new ArrayList<>();
                for (int j = 0; j < 5; j++) {
                    list.add("1");
                }
                offsetAdapter.setData(list);
                gridView.setAdapter(offsetAdapter);
                final MyGridView gvCalculate = (MyGridView) view.findViewById(R.id.gv_calculate);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    gvCalculate.setNestedScrollingEnabled(false);
                }
                // The calculation grid starts with one cell. setRang hands it the calculation type
                // and the allowed minimum and maximum expressions.
                sampleCountAdapter = new SampleCountAdapter(QualityAcceptDoActivity.this, keyBoard, checkBox);
                sampleCountAdapter.setRang(type, generalItemInfo.get(i).getAllowMinExpression(), generalItemInfo.get(i).getAllowMaxExpression());
                ArrayList<String> list1 = new ArrayList<>();
                list1.add("1");
                sampleCountAdapter.setData(list1);
                gvCalculate.setAdapter(sampleCountAdapter);
                final EditText etEnter = etEnterH;
                if (StringUtils.equals("B", type)
                        || StringUtils.equals("C", type)
                        || StringUtils.equals("D", type)
                        || StringUtils.equals("E", type)) {
                    llEnterH.setVisibility(View.VISIBLE);
                } else {
                    llEnterH.setVisibility(View.GONE);
                }
                //根据配置显示抽测项
                if (StringUtils.equals("H", type) || StringUtils.equals("I", type)) {
                    gridView.setVisibility(View.GONE);
                    gvCalculate.setVisibility(View.VISIBLE);
                } else {
                    gvCalculate.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                }

                // The row starts ticked only when isSelected is exactly "1". Empty and any other
                // value start it unticked and greyed.
                String selected = generalItemInfo.get(i).getIsSelected();
                if (StringUtils.isEmpty(selected) ||
                        !(StringUtils.equals(selected, "1"))) {
                    checkBox.setChecked(false);
                    tvVariable.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.acceptance_item_unselect));
                    tvOffset.setTextColor(AppContext.mResource.getColor(R.color.acceptance_item_unselect));
                } else {
                    checkBox.setChecked(true);
                    tvVariable.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.txt_black));
                    tvOffset.setTextColor(AppContext.mResource.getColor(R.color.unaccept_accept_item_textcolor));
                }
                final int finalI = i;
                // Acts only on a ticked row. If the focused field is one of the current row's
                // offset cells and holds a non-number, the touch is consumed with a toast.
                // Otherwise the row becomes current and the keyboard opens for this H field. For
                // example, a field top at y = 1400 on a 2000-pixel screen gives a distance of 600.
                etEnterH.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (checkBox.isChecked()) {
                            EditText currentEditTxt = (EditText) QualityAcceptDoActivity.this.getCurrentView()
                                    .findViewById(R.id.et_enter_h);

                            View temp = getWindow().getDecorView().findFocus();

                            MyGridView gv = (MyGridView) QualityAcceptDoActivity.this.getCurrentView()
                                    .findViewById(R.id.gv_offset);
                            //验收值校验
                            for (int i = 0; i < gv.getAdapter().getCount(); i++) {
                                View view = gv.getChildAt(i);
                                EditText et = (EditText) view.findViewById(R.id.et_offset);
                                if (temp instanceof EditText) {
                                    if (et.equals(temp)) {
                                        if (!StringUtils.isEmpty(et.getText().toString())) {
                                            if (!AcceptanceStandards.isNumeric(et.getText().toString())) {
                                                AppContext.showTextToast("输入错误");
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }

                            int[] location = new int[2];

                            v.getLocationOnScreen(location);

                            int height = TDevice.getHeightPixels(getApplicationContext());
                            touchToBottomDistance = height - location[1];
                            QualityAcceptDoActivity.this.setCurrentGV(finalI);
                            keyBoard.setCurrentView(QualityAcceptDoActivity.this.getCurrentView());
                            keyBoard.showKeyBoard(etEnter);
                            return false;
                        } else {
                            return false;
                        }
                    }
                });

                // Builds the item label. For example, item 0 reads "1、" + standard + the
                // allow_offset text + error range + unit + ")". The closing bracket is added even
                // when the standard is missing.
                if (generalItemInfo.get(i).getGradingStandard() != null) {
                    stringBuffer.append(String.valueOf(i + 1) + "、");
                    stringBuffer.append(generalItemInfo.get(i).getGradingStandard());
                    stringBuffer.append(AppContext.mResource.getString(R.string.allow_offset));
                }
                if (generalItemInfo.get(i).getErrorRange() != null) {
                    stringBuffer.append(generalItemInfo.get(i).getErrorRange());
                }
                if (generalItemInfo.get(i).getUnit() != null) {
                    stringBuffer.append(generalItemInfo.get(i).getUnit());
                }
                stringBuffer.append(")");
                tvOffset.setText(stringBuffer.toString());

                // Ticking a row makes its H field and offset cells editable. Unticking it clears
                // them, makes them non-focusable and greys them. The general result is
                // recalculated either way.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (((CheckBox) v).isChecked()) {
                            etEnter.setFocusable(true);
                            etEnter.setFocusableInTouchMode(true);
                            tvVariable.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.txt_black));
                            tvOffset.setTextColor(AppContext.mResource.getColor(R.color.unaccept_accept_item_textcolor));
                            setHintColor(gridView, true);
                        } else {
                            etEnter.setFocusable(false);
                            etEnter.setFocusableInTouchMode(false);
                            tvVariable.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.acceptance_item_unselect));
                            if (!StringUtils.isEmpty(etEnter.getText().toString())) {
                                etEnter.setText("");
                            }
                            tvOffset.setTextColor(AppContext.mResource.getColor(R.color.acceptance_item_unselect));
                            setHintColor(gridView, false);
                        }
                        checkGeneralRes();
                    }
                });

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.setNestedScrollingEnabled(false);
                }
                llGeneralItem.addView(view);
                etEnters[i] = etEnterH;
                llGenerelItems[i] = (LinearLayout) view;
                gridViews[i] = gridView;
            }
            // The keyboard is bound to the row at currentGridView, which is 0 unless a touch has
            // already moved it.
            keyBoard.setCurrentView(getCurrentView());
        } else {
            tvGeneralRes.setVisibility(View.GONE);
            tvGeneralText.setVisibility(View.GONE);
            llGeneralItemSel.setVisibility(View.GONE);
        }
    }

    /**
     * 设置验收框提示字样的字体颜色
     *
     * @param gridView
     * @param flag     true -- 能够输入的状态 false -- 置灰的状态
     */
    private void setHintColor(MyGridView gridView, boolean flag) {
        // Only a visible offset grid is changed, so calculation grids and H/I rows are not
        // touched. Disabling clears each filled cell, turns its background grey and makes it
        // non-focusable. Enabling makes the cells focusable again with a grey hint.
        if (gridView.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
                if (!flag) {//置灰的状态
                    View view = gridView.getChildAt(i);
                    EditText et = (EditText) view.findViewById(R.id.et_offset);
                    RelativeLayout rlGrid = (RelativeLayout) view.findViewById(R.id.rl_offset);
                    if (!StringUtils.isEmpty(et.getText().toString())) {
                        et.setText("");
                        rlGrid.setBackgroundResource(R.drawable.shape_accept_offset_gray);
                    }
                    et.setHintTextColor(ContextCompat.getColor(getApplicationContext(), R.color.acceptance_item_unselect));
                    et.setFocusable(false);
                    et.setFocusableInTouchMode(false);
                } else {
                    EditText et = (EditText) gridView.getChildAt(i).findViewById(R.id.et_offset);
                    et.setFocusable(true);
                    et.setFocusableInTouchMode(true);
                    et.setHintTextColor(ContextCompat.getColor(getApplicationContext(), R.color.txt_gray));
                }
            }
        }
    }

    /**
     * 主控项验收结果计算
     */
    private void checkDominantRes() {
        // Unqualified as soon as one selected row lacks its pass mark. For example, A selected and
        // passed, B selected and not passed gives unqualified. No items, or no selected rows, give
        // qualified. Any exception, such as mBatchInfo not yet loaded, is only logged.
        try {
            List<DominantItemInfo> dominantItemInfo = mBatchInfo.getDominantItem();
            if (dominantItemInfo != null && dominantItemInfo.size() > 0) {
                for (int recoder = 0; recoder < dominantItemInfo.size(); recoder++) {
                    View linearLayout = llDominantItem.findViewById(recoder + 100);
                    CheckBox cbDominantItem = (CheckBox) linearLayout.findViewById(R.id.cb_dominant_item);
                    if (cbDominantItem.isChecked()) {
                        CheckBox cbDominantItemOk = (CheckBox) linearLayout.findViewById(R.id.cb_dominant_item_ok);
                        if (!cbDominantItemOk.isChecked()) {
                            tvDominantRes.setText(AppContext.mResource.getString(R.string.unqualified));
                            return;
                        }
                    }
                }
            }
            tvDominantRes.setText(AppContext.mResource.getString(R.string.qualified));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 一般项验收结果计算
     */
    public void checkGeneralRes() {
        // For each ticked general row it collects the filled offset values and stores the H value
        // of types B to E on the item. AcceptanceStandards then gives the item's score, rate and
        // pass result. Unticked rows leave a null result and add no score. The general and
        // dominant results are then combined into the total label.
        try {
            List<GeneralItemInfo> generalItemInfos = mBatchInfo.getGeneralItem();
            int generalCount = generalItemInfos == null ? 0 : generalItemInfos.size();
            String[] generalRes = new String[generalCount];
            List<String> generalScores = new ArrayList<>();
            float[] calResult = new float[generalCount];
            if (generalItemInfos != null && generalItemInfos.size() > 0) {
                for (int i = 0; i < generalItemInfos.size(); i++) {
                    View linearLayout = llGeneralItem.findViewById(i + 1000);
                    MyGridView gvOffset = (MyGridView) linearLayout.findViewById(R.id.gv_offset);
                    CheckBox checkBox = (CheckBox) linearLayout.findViewById(R.id.cb_general_item);
                    LinearLayout llEnterH = (LinearLayout) linearLayout.findViewById(R.id.ll_enter_h);
                    EditText etEnterH = (EditText) linearLayout.findViewById(R.id.et_enter_h);
                    if (checkBox.isChecked()) {
                        ArrayList<String> calRes = new ArrayList<>();//存放一般项验收值集合
                        // Only the offset grid is read here. Values from the calculation grid are
                        // scored only in commitAcceptance.
                        for (int j = 0; j < gvOffset.getAdapter().getCount(); j++) {
                            View view = gvOffset.getChildAt(j);
                            EditText et = (EditText) view.findViewById(R.id.et_offset);
                            if (!StringUtils.isEmpty(et.getText().toString())) {
                                calRes.add(et.getText().toString());
                            }
                        }
                        String type = generalItemInfos.get(i).getCalculateType();
                        if (StringUtils.equals("B", type) || StringUtils.equals("C", type) || StringUtils.equals("D", type) || StringUtils.equals("E", type)) {
                            llEnterH.setVisibility(View.VISIBLE);
                            etEnterH.setVisibility(View.VISIBLE);
                            String enterHStr = etEnterH.getText().toString();
                            if (!StringUtils.isEmpty(enterHStr)) {
                                generalItemInfos.get(i).setEditH(enterHStr);
                            }
                        } else {
                            etEnterH.setVisibility(View.GONE);
                            llEnterH.setVisibility(View.GONE);
                        }
                        float score = AcceptanceStandards.calScore(calRes, generalItemInfos.get(i));
                        TLog.log("单项分数" + score);
                        generalScores.add("" + score);
                        float rate = AcceptanceStandards.calEligibleRate(score);
                        calResult[i] = rate;
                        generalRes[i] = AcceptanceStandards.calEligible(rate, AcceptanceStandards.calOverRange(calRes, generalItemInfos.get(i)), generalItemInfos.get(i).getMinPassRatio());
                    }
                }
            }
            // The dominant result is read from the rows inside llDominantItem, so it follows the
            // boxes on screen and not stored flags.
            String generalHalf = AcceptanceStandards.dominantItemCheckResult(mBatchInfo, llDominantItem);
            String generalResNum = AcceptanceStandards.generalItemCheckResult(generalRes, generalScores);
            String totalCheckResult = AcceptanceStandards.totalCheckResult(generalHalf, generalResNum);
            StringBuffer stringBuffer = new StringBuffer();
            if (StringUtils.equals(generalResNum, "1")) {
                stringBuffer.append(AppContext.mResource.getString(R.string.qualified));
            } else {
                stringBuffer.append(AppContext.mResource.getString(R.string.unqualified));
            }
            if (generalItemInfos != null && generalItemInfos.size() > 0) {
                // The score in brackets is added only when the batch has general items.
                stringBuffer.append("(" + AcceptanceStandards.generalItemCheckScore(generalScores) + "分)");
            }
            tvGeneralRes.setText(stringBuffer.toString());
            if (StringUtils.equals(totalCheckResult, "1")) {
                tvRes.setText(AppContext.mResource.getString(R.string.qualified));
            } else {
                tvRes.setText(AppContext.mResource.getString(R.string.unqualified));
            }
        } catch (Exception e) {
            e.printStackTrace();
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
                        showExitDialog();
                    } else {
                        finish();
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    private void showExitDialog() {
        // Confirming closes the activity without saving. Cancelling only dismisses the dialog.
        MyDialog mMyDialog = new MyDialog(QualityAcceptDoActivity.this, AppContext.mResource.getString(R.string.nice_notify),
                AppContext.mResource.getString(R.string.nice_notify_exitmsg), AppContext.mResource.getString(R.string.makesure),
                AppContext.mResource.getString(R.string.cancel),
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
        });
        mMyDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isDataSaved) {
                showExitDialog();
            } else {
                super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts false and is set true only by showFailureDialog in this class, so back normally asks
     * before leaving.
     */
    private boolean isDataSaved = false;

    /**
     * 离线状态下直接保存验收数据
     */
    private void savePhotoUrl() {
        // Offline save path. It runs commitAcceptance with isOffline true, which stores local
        // photo paths and closes the screen without posting.
        List<String> imageList = new ArrayList<>();
        commitAcceptance(true);
    }

    /**
     * Set when the commit is confirmed, in the format yyyy-MM-dd HH:mm:ss, and written with every
     * database row of that attempt, so the rows of one attempt share one time.
     */
    private String mCurrentCommitTime = "";

    private ArrayList<AcceptanceAttachParam> acceptanceAttachList = new ArrayList<>();

    /**
     * 提交质量验收数据
     *
     * @param isOffline
     */
    private void commitAcceptance(boolean isOffline) {
        // The batch id comes from mBatchId, else from the operation id, else from "abc" followed
        // by region type, procedure id and region id. For example, type "2", procedure "p7" and
        // region "r9" give "abc2p7r9".
        String batchId = "abc";
        if (!StringUtils.isEmpty(mBatchId)) {
            batchId = mBatchId;
        } else if (mOperationInfo != null) {
            if (!StringUtils.isEmpty(mOperationInfo.getId())) {
                batchId = mOperationInfo.getId();
            } else {
                if (!StringUtils.isEmpty(mOperationInfo.getRegionType())) {
                    batchId += mOperationInfo.getRegionType();
                }
                if (!StringUtils.isEmpty(mOperationInfo.getProcedureId())) {
                    batchId += mOperationInfo.getProcedureId();
                }
                if (!StringUtils.isEmpty(mOperationInfo.getRegionId())) {
                    batchId += mOperationInfo.getRegionId();
                }
            }
        }
        mCommitBatchId = batchId;

        mTotalCheckResult = "";
        ArrayList<DominantItemParam> dominantItemParams = new ArrayList<>();
        List<DominantItemInfo> dominantItemInfos = mBatchInfo.getDominantItem();

        // The order must match refreshView, so that index i here and row id i + 100 describe the
        // same item.
        dominantItemInfos = calDominantItem(dominantItemInfos);
        if (dominantItemInfos != null) {
            for (int i = 0; i < dominantItemInfos.size(); i++) {
                DominantItemParam dominantItemParam = new DominantItemParam();
                View linearLayout = llDominantItem.findViewById(i + 100);
                CheckBox cbDominantItem = (CheckBox) linearLayout.findViewById(R.id.cb_dominant_item);
                // Only selected rows become parameters. eligible is "1" when the pass box is
                // ticked and "0" when it is not, and the remark comes from the row's remark field.
                // Each row is inserted as soon as it is built.
                if (cbDominantItem.isChecked()) {
                    CheckBox cbDominantItemOk = (CheckBox) linearLayout.findViewById(R.id.cb_dominant_item_ok);
                    if (cbDominantItemOk.isChecked()) {
                        dominantItemParam.setDominantItemId(dominantItemInfos.get(i).getId());
                        dominantItemParam.setEligible("1");
                        dominantItemParam.setIsSelected(dominantItemInfos.get(i).getIsSelected());
                        EditText etDominantRemark = (EditText) linearLayout.findViewById(R.id.et_dominant_remark);
                        dominantItemParam.setDominantItemEvaluate(etDominantRemark.getText().toString());
                    } else {
                        dominantItemParam.setDominantItemId(dominantItemInfos.get(i).getId());
                        dominantItemParam.setEligible("0");
                        dominantItemParam.setIsSelected(dominantItemInfos.get(i).getIsSelected());
                        EditText etDominantRemark = (EditText) linearLayout.findViewById(R.id.et_dominant_remark);
                        dominantItemParam.setDominantItemEvaluate(etDominantRemark.getText().toString());
                    }
                    acceptanceDatabase.insertDominantItemParam(dominantItemParam, batchId, mCurrentCommitTime);
                    dominantItemParams.add(dominantItemParam);
                }
            }
        }

        ArrayList<GeneralItemParam> generalItemParams = new ArrayList<>();
        List<GeneralItemInfo> generalItemInfos = mBatchInfo.getGeneralItem();
        // The arrays are sized to all general items. Unticked rows keep a null result and a 0 rate
        // in their slots.
        int generalSize = generalItemInfos == null ? 0 : generalItemInfos.size();
        String[] elisbleStrs = new String[generalSize];
        float[] scores = new float[generalSize];
        List<String> scoresStrs = new ArrayList<>();
        float[] eligbleRates = new float[generalSize];
        if (generalItemInfos != null) {
            for (int i = 0; i < generalItemInfos.size(); i++) {
                View linearLayout = llGeneralItem.findViewById(i + 1000);

                LinearLayout llEnterH = (LinearLayout) linearLayout.findViewById(R.id.ll_enter_h);
                EditText etEnterH = (EditText) linearLayout.findViewById(R.id.et_enter_h);
                CheckBox cbGeneralitem = (CheckBox) linearLayout.findViewById(R.id.cb_general_item);
                if (cbGeneralitem.isChecked()) {
                    MyGridView gvOffset = (MyGridView) linearLayout.findViewById(R.id.gv_offset);

                    MyGridView gvCalculate = (MyGridView) linearLayout.findViewById(R.id.gv_calculate);

                    GeneralItemParam generalItemParam = new GeneralItemParam();
                    ArrayList<AcceptancePointParam> acceptancePointParams = new ArrayList<>();
                    String type = generalItemInfos.get(i).getCalculateType();

                    // For types B to E with an H value, formatExpression puts H into the stored
                    // max and min expressions and JEval evaluates them. If the formatted max were
                    // "1200/100", evaluate returns "12.0" and maxVal is "12.0". An evaluation
                    // failure is only logged and leaves that bound unset.
                    if (StringUtils.equals("B", type) || StringUtils.equals("C", type) || StringUtils.equals("D", type) || StringUtils.equals("E", type)) {
                        llEnterH.setVisibility(View.VISIBLE);
                        etEnterH.setVisibility(View.VISIBLE);
                        String enterHStr = etEnterH.getText().toString();
                        if (!StringUtils.isEmpty(enterHStr)) {
                            generalItemInfos.get(i).setEditH(enterHStr);
                            generalItemParam.setExpressionValue(enterHStr);
                            String max = generalItemInfos.get(i).getAllowMaxExpression();
                            String min = generalItemInfos.get(i).getAllowMinExpression();
                            if (max != null) {
                                String maxE = AcceptanceStandards.formatExpression(enterHStr, max);
                                Evaluator maxEvaluator = new Evaluator();
                                try {
                                    float maxValue = Float.parseFloat(maxEvaluator.evaluate(maxE));
                                    generalItemParam.setMaxVal("" + maxValue);
                                } catch (EvaluationException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (min != null) {
                                String minE = AcceptanceStandards.formatExpression(enterHStr, min);
                                Evaluator minEvaluator = new Evaluator();
                                try {
                                    float minValue = Float.parseFloat(minEvaluator.evaluate(minE));
                                    generalItemParam.setMinVal("" + minValue);
                                } catch (EvaluationException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        etEnterH.setVisibility(View.GONE);
                        llEnterH.setVisibility(View.GONE);
                    }

                    // Holds the signed value with the largest magnitude. For example, entries 3,
                    // -5 and 4 give -5.
                    float maxDifference = 0;
                    int realNum = 0;//验收项验收点的个数 如果是验收项是空的,个数为0
                    ArrayList<String> calRes = new ArrayList<>();//存放一般项验收值集合
                    // Filled cells are numbered in sequence, skipping blanks. For example, cells
                    // "2", "" and "-1" get order numbers 1 and 2. Each is scored by singleScore
                    // and inserted at once. A visible grid with no filled cell stops the commit
                    // and enables the button again.
                    if (gvOffset.getVisibility() == View.VISIBLE) {
                        int offsetNum = 0;//已填写的验收值个数
                        for (int j = 0; j < gvOffset.getAdapter().getCount(); j++) {
                            AcceptancePointParam acceptancePointParam = new AcceptancePointParam();
                            View view = gvOffset.getChildAt(j);
                            EditText et = (EditText) view.findViewById(R.id.et_offset);
                            if (!StringUtils.isEmpty(et.getText().toString())) {
                                offsetNum++;
                                acceptancePointParam.setOrderNo("" + offsetNum);
                                acceptancePointParam.setRealVal(et.getText().toString());
                                acceptancePointParam.setDeviationVal("");
                                acceptancePointParam.setCheckedResult(AcceptanceStandards.singleScore(et.getText().toString(), generalItemInfos.get(i)));
                                realNum++;
                                acceptancePointParams.add(acceptancePointParam);
                                float maxDifferencetemp = Math.abs(Float.parseFloat(et.getText().toString()));
                                if (Math.abs(maxDifference) < maxDifferencetemp) {
                                    maxDifference = Float.parseFloat(et.getText().toString());
                                }
                                acceptanceDatabase.insertAcceptancePointParam(acceptancePointParam, batchId, generalItemInfos.get(i).getId(), mCurrentCommitTime);
                                calRes.add(et.getText().toString());
                            }
                        }
                        if (offsetNum == 0) {
                            AppContext.showToast(R.string.please_input_selectitem);
                            hideLoading();
                            btnCommit.setEnabled(true);
                            btnCommit.setBackgroundColor(Color.parseColor("#38AFF7"));
                            return;
                        }
                    }
                    if (gvCalculate.getVisibility() == View.VISIBLE) {
                        int realCalculateItem = 0;
                        int orderNum = 1; //验收项次
                        for (int m = 0; m < gvCalculate.getAdapter().getCount(); m++) {
                            View view = gvCalculate.getChildAt(m);
                            TextView tvCalculate1 = (TextView) view.findViewById(R.id.tv_jisuan);
                            TextView tvResult = (TextView) view.findViewById(R.id.tv_result);
                            if (!StringUtils.isEmpty(tvCalculate1.getText().toString())) {
                                String[] split1 = tvCalculate1.getText().toString().split(",  ");
                                if (split1.length == 5) {
                                    realCalculateItem++;
                                }
                                if (split1.length > 0 && split1.length < 5) {
                                    AppContext.showToast(R.string.please_inputdone_selectitem);
                                    hideLoading();
                                    btnCommit.setEnabled(true);
                                    btnCommit.setBackgroundColor(Color.parseColor("#38AFF7"));
                                    return;
                                }
                                String[] split2 = tvResult.getText().toString().split(",");
                                for (String str : split1) {//用于添加子项
                                    AcceptancePointParam acceptancePointParam = new AcceptancePointParam();
                                    // orderNum runs across all cells of the row, so the second
                                    // complete cell starts at 6.
                                    acceptancePointParam.setOrderNo("" + orderNum);
                                    acceptancePointParam.setDeviationVal(str);
                                    double value = Double.parseDouble(str) - CommUtil.getMinNum(split1);
                                    if (StringUtils.equals("I", type)) {
                                        value = Double.parseDouble(str) - CommUtil.getMaxNum(split1);
                                    }
                                    acceptancePointParam.setCheckedResult(AcceptanceStandards.singleScore(value + "", generalItemInfos.get(i)));
                                    acceptancePointParam.setRealVal(Math.abs(value) + "");
                                    realNum++;
                                    orderNum++;
                                    acceptancePointParams.add(acceptancePointParam);
                                    float maxDifferencetemp = Math.abs(Float.parseFloat(str));
                                    if (Math.abs(maxDifference) < maxDifferencetemp) {
                                        maxDifference = Float.parseFloat(str);
                                    }
                                    acceptanceDatabase.insertAcceptancePointParam(acceptancePointParam, batchId, generalItemInfos.get(i).getId(), mCurrentCommitTime);
                                }
                                // The tv_result text, split on commas and trimmed, becomes the
                                // values used for scoring, not the raw tv_jisuan numbers.
                                for (String str : split2) {//用于存放计算值
                                    calRes.add(str.trim());
                                }
                            }

                        }
                        // A calculation grid with no complete cell stops the commit, just like an
                        // empty offset grid.
                        if (realCalculateItem == 0) {
                            AppContext.showToast(R.string.please_inputdone_selectitem);
                            hideLoading();
                            btnCommit.setEnabled(true);
                            btnCommit.setBackgroundColor(Color.parseColor("#38AFF7"));
                            return;
                        }
                    }
                    // realNum counts every stored point, from offset cells and calculation cells
                    // alike.
                    generalItemParam.setCheckPointMaxDiff("" + maxDifference);
                    generalItemParam.setCheckPointSize("" + realNum);
                    generalItemParam.setAcceptancePoint(acceptancePointParams);

                    generalItemParam.setGeneralItemId(generalItemInfos.get(i).getId());
                    generalItemParam.setUnit(generalItemInfos.get(i).getUnit());
                    generalItemParam.setIsSelected(generalItemInfos.get(i).getIsSelected());

                    // Scoring uses the same AcceptanceStandards steps as checkGeneralRes, so the
                    // saved result matches the label shown, except that values from the
                    // calculation grid are added here.
                    float calScore = AcceptanceStandards.calScore(calRes, generalItemInfos.get(i));
                    generalItemParam.setScore(calScore + "");
                    scores[i] = calScore;
                    scoresStrs.add(calScore + "");

                    float calEligibleRate = AcceptanceStandards.calEligibleRate(calScore);

                    generalItemParam.setEligibleRate(calEligibleRate + "");

                    eligbleRates[i] = calEligibleRate;

                    String calEligible = AcceptanceStandards.calEligible(calEligibleRate,
                            AcceptanceStandards.calOverRange(calRes, generalItemInfos.get(i)), generalItemInfos.get(i).getMinPassRatio());
                    generalItemParam.setEligible(calEligible);
                    elisbleStrs[i] = calEligible;
                    generalItemParam.setMinPassRatio(generalItemInfos.get(i).getMinPassRatio() + "");
                    acceptanceDatabase.insertGeneralItemParam(generalItemParam, batchId, mCurrentCommitTime);
                    generalItemParams.add(generalItemParam);
                }
            }
        }

        // Quality mode also sends the supervisor company, special contractor and construction team
        // ids that the pickers or the batch detail filled in.
        AcceptanceParam acceptanceParam = new AcceptanceParam();
        acceptanceParam.setId(batchId);

        if (commonInspectScore == 0) {//质量验收
            acceptanceParam.setSupervisorCompanyId(mGeneralContractingId);
            acceptanceParam.setContractingProId(mSpecialContractingId);
            acceptanceParam.setConstructionTeamId(mConstructionTeamId);
        }

        // The total result combines the dominant result read from the rows with the general result
        // built from each item's pass result and score. Quality mode also records the general
        // score as the total score with type "0", and material mode uses type "2".
        String dominantItemCheckResult = AcceptanceStandards.dominantItemCheckResult(mBatchInfo, llDominantItem);
        String generalItemCheckResult = AcceptanceStandards.generalItemCheckResult(elisbleStrs, scoresStrs);
        acceptanceParam.setDominantItemCheckResult(dominantItemCheckResult);
        acceptanceParam.setGeneralItemCheckResult(generalItemCheckResult);
        acceptanceParam.setGeneralItemCheckScore(AcceptanceStandards.generalItemCheckScore(scoresStrs) + "");
        mTotalCheckResult = AcceptanceStandards.totalCheckResult(dominantItemCheckResult, generalItemCheckResult);
        if (commonInspectScore == 0) {
            acceptanceParam.setTotalCheckScore(AcceptanceStandards.generalItemCheckScore(scoresStrs) + "");
            acceptanceParam.setAcceptanceType("0");
        } else {//材料验收
            acceptanceParam.setAcceptanceType("2");
        }
        acceptanceParam.setTotalCheckResult(mTotalCheckResult);
        acceptanceParam.setEligibleRate("" + AcceptanceStandards.calTotalEligibleRate(eligbleRates));
        acceptanceParam.setAcceptanceDominantItem(dominantItemParams);
        acceptanceParam.setAcceptanceGeneralItem(generalItemParams);
        acceptanceParam.setRemark(describeContent);
        // A recheck is marked by nfy "1". Otherwise nfy is not set.
        if (isRecheck) {//复检设置为1
            acceptanceParam.setNfy("1");
        }
        acceptanceAttachList = new ArrayList<>();
        // Online, the attachments are the uploaded paths from the five wait lists, each tagged
        // with its type. Offline, they are the local paths of the main photo list only, with no
        // type.
        if (!isOffline) {
            if (mWaitUploadImg != null && mWaitUploadImg.size() > 0) {
                for (int i = 0; i < mWaitUploadImg.size(); i++) {
                    AcceptanceAttachParam mAcceptanceAttach = new AcceptanceAttachParam();
                    mAcceptanceAttach.setAttachPath(mWaitUploadImg.get(i));
                    mAcceptanceAttach.setAttachType(acceptUploadImgType);
                    // Entries are appended to the field acceptanceAttachList, which this method
                    // renews for each commit.
                    acceptanceAttachList.add(mAcceptanceAttach);
                }
            }
            if (mWaitGoodsUploadImg != null && mWaitGoodsUploadImg.size() > 0) {
                for (int i = 0; i < mWaitGoodsUploadImg.size(); i++) {
                    AcceptanceAttachParam mAcceptanceAttach = new AcceptanceAttachParam();
                    mAcceptanceAttach.setAttachPath(mWaitGoodsUploadImg.get(i));
                    mAcceptanceAttach.setAttachType(goodsUploadImgType);
                    acceptanceAttachList.add(mAcceptanceAttach);
                }
            }
            if (mWaitWitnessUploadImg != null && mWaitWitnessUploadImg.size() > 0) {
                for (int i = 0; i < mWaitWitnessUploadImg.size(); i++) {
                    AcceptanceAttachParam mAcceptanceAttach = new AcceptanceAttachParam();
                    mAcceptanceAttach.setAttachPath(mWaitWitnessUploadImg.get(i));
                    mAcceptanceAttach.setAttachType(witnessUploadImgType);
                    acceptanceAttachList.add(mAcceptanceAttach);
                }
            }
            if (mWaitDocUploadImg != null && mWaitDocUploadImg.size() > 0) {
                for (int i = 0; i < mWaitDocUploadImg.size(); i++) {
                    AcceptanceAttachParam mAcceptanceAttach = new AcceptanceAttachParam();
                    mAcceptanceAttach.setAttachPath(mWaitDocUploadImg.get(i));
                    mAcceptanceAttach.setAttachType(docUploadImgType);
                    acceptanceAttachList.add(mAcceptanceAttach);
                }
            }
            if (mWaitOthersUploadImg != null && mWaitOthersUploadImg.size() > 0) {
                for (int i = 0; i < mWaitOthersUploadImg.size(); i++) {
                    AcceptanceAttachParam mAcceptanceAttach = new AcceptanceAttachParam();
                    mAcceptanceAttach.setAttachPath(mWaitOthersUploadImg.get(i));
                    mAcceptanceAttach.setAttachType(othersUploadImgType);
                    acceptanceAttachList.add(mAcceptanceAttach);
                }
            }
        } else {
            if (mImageList != null && mImageList.size() > 0) {
                for (int i = 0; i < mImageList.size(); i++) {
                    AcceptanceAttachParam mAcceptanceAttach = new AcceptanceAttachParam();
                    mAcceptanceAttach.setAttachPath(mImageList.get(i).getAttachPath());
                    acceptanceAttachList.add(mAcceptanceAttach);
                }
            }
        }
        acceptanceParam.setAcceptanceAttach(acceptanceAttachList);
        // With operation info, its fields replace the batch fields. The acceptance type becomes
        // "0" for quality online, mAcceptanceType for quality offline and "2" for material.
        // Without operation info, only the batch number of mBatchInfo is set.
        if (mOperationInfo != null) {
            if (!StringUtils.isEmpty(mOperationInfo.getProjectPeriodId())) {
                acceptanceParam.setProjectPeriodId(mOperationInfo.getProjectPeriodId());
            }
            if (!StringUtils.isEmpty(mOperationInfo.getProcedureId())) {
                acceptanceParam.setProcedureId(mOperationInfo.getProcedureId());
            }

            if (!StringUtils.isEmpty(mOperationInfo.getRegionType())) {
                acceptanceParam.setRegionType(mOperationInfo.getRegionType());
            }

            if (!StringUtils.isEmpty(mOperationInfo.getRegionId())) {
                acceptanceParam.setRegionId(mOperationInfo.getRegionId());
            }

            if (!StringUtils.isEmpty(mOperationInfo.getInspectorRole())) {
                acceptanceParam.setInspectorRole(mOperationInfo.getInspectorRole());
            }
            acceptanceParam.setBatchNo(mOperationInfo.getBatchNo());
            if (commonInspectScore == 0) {
                if (!isOffline) {
                    acceptanceParam.setAcceptanceType("0");
                } else {
                    acceptanceParam.setAcceptanceType(mAcceptanceType);
                }
            } else {
                acceptanceParam.setAcceptanceType("2");
            }
        } else {
            acceptanceParam.setBatchNo(mBatchInfo.getBatchNo());
        }
        // The main photo paths are joined with commas, for example "/a.jpg,/b.jpg", and stored
        // with the header row. An empty list gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mImageList.size(); i++) {
            if (i == 0) {
                stringBuffer.append(mImageList.get(i).getAttachPath());
            } else {
                stringBuffer.append("," + mImageList.get(i).getAttachPath());
            }
        }
        acceptanceDatabase.insertAcceptanceParam(acceptanceParam, stringBuffer.toString(), mCurrentCommitTime);
        // isOffline is true only through savePhotoUrl, which runs only when the network state is
        // off. That path shows the offline success toast, sends the finish broadcast and closes.
        // Online, the reply comes back in setPostQualityAcceptInfoCode.
        if (isOffline) {
            if (StringUtils.equals(mNetworkState, SysCode.NETWORKSTATE_OFF)) {
                hideLoading();
                btnCommit.setEnabled(true);
                btnCommit.setBackgroundColor(Color.parseColor("#38AFF7"));
                AppContext.showToast(R.string.offline_success_acceptance);
                sendBroadcast();
                finish();
            }
        } else {
            getPresenter().postQualityAcceptInfo(acceptanceParam, false, mAcceptanceType);
        }
    }

    /**
     * 主控项数据排序，通用子项排在最后
     */
    private List<DominantItemInfo> calDominantItem(List<DominantItemInfo> dominantItemInfos) {
        // Stable split that moves items whose isGeneral is "1" to the end. For example,
        // [A(general), B, C(general), D] becomes [B, D, A, C]. Null entries are dropped, and a
        // null list returns null.
        if (dominantItemInfos == null) {
            return null;
        }
        List<DominantItemInfo> dominantItem = new ArrayList<>();//非通用子项主控项存放集合
        List<DominantItemInfo> dominantGeneral = new ArrayList<>();//通用子项主控项存放集合
        for (int i = 0; i < dominantItemInfos.size(); i++) {
            DominantItemInfo dominantItemInfo = dominantItemInfos.get(i);
            if (dominantItemInfo == null) {
                continue;
            }
            if (!StringUtils.equals(dominantItemInfo.getIsGeneral(), "1")) {
                dominantItem.add(dominantItemInfo);
            } else {
                dominantGeneral.add(dominantItemInfo);
            }
        }
        dominantItem.addAll(dominantGeneral);
        return dominantItem;
    }

    /**
     * 过滤主控项数据
     */
    private List<DominantItemInfo> reloadDominantItemInfo(List<DominantItemInfo> dominantItemInfos) {
        // Keeps only items whose isSealed equals exactly "0". Empty and other values are dropped,
        // and a null list returns null.
        if (dominantItemInfos == null) {
            return null;
        }
        List<DominantItemInfo> dominantItem = new ArrayList<>();
        for (int i = 0; i < dominantItemInfos.size(); i++) {
            DominantItemInfo dominantItemInfo = dominantItemInfos.get(i);
            if (dominantItemInfo == null) {
                continue;
            }
            if (StringUtils.equals(dominantItemInfo.getIsSealed(), "0")) {
                dominantItem.add(dominantItemInfo);
            }
        }
        return dominantItem;
    }

    /**
     * 过滤一般项数据
     */
    private List<GeneralItemInfo> reloadGeneralItemInfo(List<GeneralItemInfo> generalItemInfos) {
        // Same filter as for dominant items, on general items, also used only by the offline file
        // load.
        if (generalItemInfos == null) {
            return null;
        }
        List<GeneralItemInfo> generalItemInfo = new ArrayList<>();
        for (int i = 0; i < generalItemInfos.size(); i++) {
            GeneralItemInfo generalItemInfo1 = generalItemInfos.get(i);
            if (generalItemInfo1 == null) {
                continue;
            }
            if (StringUtils.equals(generalItemInfo1.getIsSealed(), "0")) {
                generalItemInfo.add(generalItemInfo1);
            }
        }
        return generalItemInfo;
    }

    private void showProgressDialog(int value) {
        // The first call creates and shows the dialog. If that first value is already 100, message
        // 0 closes it 500 ms later. Later calls update the bar, and a call with 100 closes it at
        // once and clears the field so the next call creates a new one.
        synchronized (this) {
            if (null == mProgressDialog) {
                mProgressDialog = new Dialog(this, R.style.select_dialog);
                mProgressDialog.setContentView(R.layout.loading_dialog);
                mProgress = (ProgressBar) mProgressDialog.findViewById(R.id.progressBar);
                mTvProgressCount = (TextView) mProgressDialog.findViewById(R.id.tv_progress_count);
                mProgress.setMax(100);
                mProgress.setProgress(value);
                mTvProgressCount.setText(value + "%");
                mProgressDialog.show();
                if (value == 100) {
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            } else {
                mProgress.setProgress(value);
                mTvProgressCount.setText(value + "%");
                if (value == 100) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
            }
        }

    }

    /**
     * 跳转返回页面
     *
     * @param currentItem
     */
    private void returnHomepage(int currentItem) {
        // Puts the tab index into an intent with no action, broadcasts it and closes the screen.
        // The index is 1 for a qualified total and 2 otherwise.
        Intent intent = new Intent();
        intent.putExtra("currentIndex", currentItem);
        sendBroadcast(intent);
        finish();
    }


    private void selectSurvey() {
        // Opens the supervisor selection with the current batch id and stays on this screen.
        Intent intent = new Intent(QualityAcceptDoActivity.this, SelectSurveyActivity.class);
        intent.putExtra("acceptanceNoteId", mBatchInfo.getAcceptanceNoteId());
        intent.putExtra("batchId", mBatchId);
        startActivity(intent);
    }

    private void selectSurvey(ArrayList<SupervisorInfo> list, String batchID) {
        // Passes the fetched supervisor list and the batch id from the post reply, then closes
        // this screen, which comes after a successful post.
        Intent intent = new Intent(QualityAcceptDoActivity.this, SelectSurveyActivity.class);
        intent.putExtra("acceptanceNoteId", mBatchInfo.getAcceptanceNoteId());
        intent.putParcelableArrayListExtra("list", list);
        intent.putExtra("batchId", batchID);
        startActivity(intent);
        finish();
    }

    private void showFailureDialog() {
        // Marks the data as saved, so a later back press leaves without asking. Confirming the
        // dialog closes the activity.
        isDataSaved = true;
        MyDialog mMyDialog = new MyDialog(this, AppContext.mResource.getString(R.string.failure_commit),
                AppContext.mResource.getString(R.string.error_commit_notity), AppContext.mResource.getString(R.string.makesure),
                AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
            @Override
            public void onClick() {
                finish();
            }
        }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
                super.onClick();
            }
        });
        mMyDialog.show();
    }

    private void showDialog() {
        // Confirming stamps the commit time, shows the loading view and disables the button.
        // Offline, it saves at once. Online, it commits directly when all five image lists are
        // empty and uploads images first otherwise. In quality mode the commit checks already
        // require a main photo, so the direct path is reached only in material mode.
        final Dialog mDialog = new Dialog(this, R.style.select_dialog);
        mDialog.setContentView(R.layout.commit_dialog);
        mDialog.findViewById(R.id.confirm_inspect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mCurrentCommitTime = DateUtils.getDate("yyyy-MM-dd HH:mm:ss");
                initLoading("提交中...");
                // The button stays disabled and grey until a result callback, the offline save, an
                // empty upload result or a failed check enables it again.
                btnCommit.setEnabled(false);
                btnCommit.setBackgroundColor(Color.parseColor("#999999"));
                if (StringUtils.equals(mNetworkState, SysCode.NETWORKSTATE_OFF)) {
                    savePhotoUrl();
                } else {
                    if (mImageList.size() <= 0
                            && mGoodsImageList.size() <= 0
                            && mWitnessImageList.size() <= 0
                            && mDocImageList.size() <= 0
                            && mOthersImageList.size() <= 0) {//没有图片时直接提交
                        commitAcceptance(false);
                    } else {
                        submitPhoto();
                    }
                }
            }
        });
        mDialog.findViewById(R.id.cancel_inspect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    private void submitPhoto() {
        // Collects the entries of all five lists and tags each with its type code. Paths
        // containing AppConfig.IMAGE_FONT_URL are skipped. The presenter uploads the rest, and its
        // result arrives in setUpImgQualityAcceptList, which starts the commit.
        List<AcceptanceAttach> allAcceptanceAttach = new ArrayList<>();
        if (mImageList.size() > 0) {
            for (AcceptanceAttach acceptanceAttach : mImageList) {
                if (!acceptanceAttach.getAttachPath().contains(AppConfig.IMAGE_FONT_URL)) {
                    AcceptanceAttach mAcceptanceAttach = new AcceptanceAttach();
                    mAcceptanceAttach.setAttachPath(acceptanceAttach.getAttachPath());
                    mAcceptanceAttach.setAttachType(acceptUploadImgType);
                    allAcceptanceAttach.add(mAcceptanceAttach);
                }
            }
        }
        if (mGoodsImageList.size() > 0) {
            for (AcceptanceAttach acceptanceAttach : mGoodsImageList) {
                if (!acceptanceAttach.getAttachPath().contains(AppConfig.IMAGE_FONT_URL)) {
                    AcceptanceAttach mAcceptanceAttach = new AcceptanceAttach();
                    mAcceptanceAttach.setAttachPath(acceptanceAttach.getAttachPath());
                    mAcceptanceAttach.setAttachType(goodsUploadImgType);
                    allAcceptanceAttach.add(mAcceptanceAttach);
                }
            }
        }
        if (mWitnessImageList.size() > 0) {
            for (AcceptanceAttach acceptanceAttach : mWitnessImageList) {
                if (!acceptanceAttach.getAttachPath().contains(AppConfig.IMAGE_FONT_URL)) {
                    AcceptanceAttach mAcceptanceAttach = new AcceptanceAttach();
                    mAcceptanceAttach.setAttachPath(acceptanceAttach.getAttachPath());
                    mAcceptanceAttach.setAttachType(witnessUploadImgType);
                    allAcceptanceAttach.add(mAcceptanceAttach);
                }
            }
        }
        if (mDocImageList.size() > 0) {
            for (AcceptanceAttach acceptanceAttach : mDocImageList) {
                if (!acceptanceAttach.getAttachPath().contains(AppConfig.IMAGE_FONT_URL)) {
                    AcceptanceAttach mAcceptanceAttach = new AcceptanceAttach();
                    mAcceptanceAttach.setAttachPath(acceptanceAttach.getAttachPath());
                    mAcceptanceAttach.setAttachType(docUploadImgType);
                    allAcceptanceAttach.add(mAcceptanceAttach);
                }
            }
        }
        if (mOthersImageList.size() > 0) {
            for (AcceptanceAttach acceptanceAttach : mOthersImageList) {
                if (!acceptanceAttach.getAttachPath().contains(AppConfig.IMAGE_FONT_URL)) {
                    AcceptanceAttach mAcceptanceAttach = new AcceptanceAttach();
                    mAcceptanceAttach.setAttachPath(acceptanceAttach.getAttachPath());
                    mAcceptanceAttach.setAttachType(othersUploadImgType);
                    allAcceptanceAttach.add(mAcceptanceAttach);
                }
            }
        }
        TLog.log("wait upload image list -->" + new Gson().toJson(allAcceptanceAttach));
        getPresenter().upLoadQualityAcceptImg(allAcceptanceAttach);
    }

    /**
     * 进度对话框消失
     */
    private void progressDismiss() {
        // Closes the progress dialog if it is open and clears the field, so a later
        // showProgressDialog call creates a new one.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * 发送切换页签的广播
     *
     * @param mCurrentIndex
     */

    private void sendCurrentItemBroadcast(int mCurrentIndex) {
        // Sends the tab index under action jump_currentIndex, with the same value that
        // returnHomepage broadcasts next.
        Intent intent = new Intent();
        intent.setAction("jump_currentIndex");
        intent.putExtra("currentIndex", mCurrentIndex);
        sendBroadcast(intent);
    }

    /**
     * 发送验收完成广播
     */

    private void sendBroadcast() {
        // Sent with action action_acceptance_finish on each finishing path after a successful post
        // or an offline save.
        Intent intent = new Intent();
        intent.setAction("action_acceptance_finish");
        sendBroadcast(intent);
    }

    public void showToast(String s) {
        // Passes the message to AppContext.showToast.
        AppContext.showToast(s);
    }

}
