/*
 * Lets a user view or file a problem report for a monitoring point, with either a photo grid or a
 * single video attached. Launch extras choose the mode: a non-empty feedbackId makes the screen
 * read-only, isLems and feedbackType pick the photo grid or the video panel, and isCanAdd decides
 * whether report details are fetched. Photos from the camera or the gallery picker go to the
 * presenter for upload. The presenter answers through setUploadImagesSuccess with server paths,
 * which are added in step to attaches (grid URLs), attachfiles (URLs for zoom and playback) and
 * needAttaches (relative paths sent on submit). Saving builds a MonitorFeedbackInfo for the
 * presenter, and setFeedbackInfo closes the screen when the result is "0".
 */
package com.ellelor.ssms.ui.activity.monitoring;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.bigkoo.pickerview.TimePickerView;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.smartMonitor.IMonitorwarnContract;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorFeedbackInfo;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.smartMonitor.MonitorFeedbackPresenterImpl;
import com.ellelor.ssms.ui.adapter.monitor.GridViewAddMonitorAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the presenter's view callbacks and as the single click handler for the save button,
 * the play icon and the popup buttons.
 */
public class MonitorFeedbackActivity extends BasePresenterActivity<IMonitorwarnContract.MonitorFeedbackPresenter,IMonitorwarnContract.MonitorFeedbackView> implements IMonitorwarnContract.MonitorFeedbackView, View.OnClickListener {

    private LinearLayout llFeeddback;
    private LinearLayout llProblem;
    private TextView tvProblemProject, tvId, tvUpdatePerson, tvTime, tvDeviveName, tvLoca;
    private PopupWindow mPopupWindow;
    private RelativeLayout mParent;
    private RelativeLayout re_video;
    private LinearLayout ll_photo_list,ll_addbtn,llPopup;
    private Button btnCamera,btnPhoto,btnCancel;
    private ImageView iv_image,iv_play;
    private EditText feedbackContent;
    private TextView feedbackRecord,tvSave;
    /**
     * Grid adapter backed by attaches, so any change to that list must be followed by
     * notifyDataSetChanged.
     */
    private GridViewAddMonitorAdapter gridViewAddImgesAdpter;
    private MyGridView gv_photo;
    /**
     * Target file for the camera app. camera() sets it and onActivityResult reads it back, so it
     * must survive between the two calls.
     */
    private File photoFile;
    /**
     * Root view inflated in setView. It anchors the photo popup and supplies the window token used
     * to hide the keyboard.
     */
    private View parentView;
    /**
     * Request codes that let onActivityResult tell a camera capture from a gallery pick.
     */
    private static final int PHOTO_REQUEST_CAREMA = 17;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 18;// 从相册中选择
    private Bitmap mTempBitMap;
    /**
     * feedbackType "1" switches to the video panel and any other value keeps the photo grid. A
     * non-empty feedbackId turns off editing. indexPicpath, when given, is uploaded as soon as the
     * screen opens.
     */
    private String feedbackType,feedbackId,indexPicpath;
    /**
     * Grid items whose paths already carry the AppConfig.IMAGE_FONT_URL prefix, ready for display.
     */
    private List<AttachPic> attaches = new ArrayList<AttachPic>();
    private VideoView videoview;
    private MediaController mMediaController;
    private TimePickerView pvCustomTime;
    private CommonMethond mMethod;
    /**
     * Taken from the "id" extra. It is sent both with the detail request and with the submitted
     * feedback.
     */
    private String monitorId = "";
    /**
     * When 1, the record text shows a storage path and tapping it opens a content picker on that
     * folder.
     */
    private int isLems;
    /**
     * Makes onResume ask for the camera permission only once for each activity instance, so a
     * refusal does not bring the prompt back on every resume.
     */
    private boolean cameraPermissionRequested = false;
    /**
     * Same value as Activity.RESULT_CANCELED (0), so the camera branch runs for every result
     * except a cancel.
     */
    private static final int RESULT_RECODE = 0;
    /**
     * Server-relative attachment paths, without the URL prefix. These exact entries go into the
     * submitted MonitorFeedbackInfo.
     */
    private List<AttachPic> needAttaches = new ArrayList<AttachPic>();
    /**
     * Full URLs kept at the same indexes as attaches in photo mode. Used for zooming, video
     * playback and the nine-item limit.
     */
    List<String> attachfiles = new ArrayList<String>(); // 初始化一个空集合
    /**
     * Wraps one already-known path in a list and sends it through the normal upload path, so its
     * result also arrives in setUploadImagesSuccess.
     */
    private void GetServerImgTempPath(String serverImgTempPath, Bitmap imgBitmap) {
        List<String> imgNameList = new ArrayList<>();
        imgNameList.add(serverImgTempPath);
        uploadImages(imgNameList);
    }
    /**
     *  上传照片
     * @param attachs
     */
    private void uploadImages(List<String> attachs) {
        // Starts the loading state. setUploadImagesSuccess ends it with hideLoading once the
        // presenter answers.
        initLoading("");
        getPresenter().uploadImages(attachs);
    }
    /**
     * Creates an empty target file under AppConfig.PICTURE_PATH and starts the system camera to
     * write into it. The picture is handled later in onActivityResult under PHOTO_REQUEST_CAREMA.
     */
    private void camera() {
        // 判断存储卡是否可用，存储照片文件
        if (hasSdcard()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File path = new File(AppConfig.PICTURE_PATH);
            // mkdirs creates every missing parent, so a folder that was deleted still works on the
            // next capture.
            if(!path.exists()){
                path.mkdirs();
            }
            // A millisecond timestamp as the name keeps separate captures from overwriting each
            // other.
            String filename = String.valueOf(System.currentTimeMillis());
            photoFile = new File(path, filename + ".jpg");

            //适配7.0拍照权限
            if (TDevice.getOSVersion() < Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            }
            else{
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            }
        } else {
            // Shown when external storage is not mounted, so no photo file can be written.
            new AlertDialog.Builder(this).setTitle("提示").setMessage("请检查SD卡是否可用")
                    .setIcon(android.R.drawable.stat_sys_warning)
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    }).setNegativeButton("", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            }).show();
        }
    }
    /**
     * 判断是否有外部存储设备sdcard
     *
     * @return true | false
     */
    public boolean hasSdcard() {
        // Only MEDIA_MOUNTED counts. Read-only, removed or shared storage all return false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            return true;
        } else {

            return false;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 结果码不等于取消时候
        super.onActivityResult(requestCode, resultCode, data);
        // Processes camera results that were not cancelled. photoFile is null if camera() never
        // ran in this instance.
        if (requestCode == PHOTO_REQUEST_CAREMA && resultCode != RESULT_RECODE) {
            if (hasSdcard()) {
                if (photoFile != null) {
                    FileInputStream fis = null;
                    try {
                        // The file is missing when the camera app did not save a picture, which
                        // shows the error toast.
                        fis = new FileInputStream(photoFile.getAbsolutePath());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    TLog.log("before");
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decode settings keep memory low. inSampleSize 4 reads every fourth pixel on
                    // each side, so a 4000x3000 shot decodes to 1000x750, and RGB_565 uses 2 bytes
                    // per pixel, giving about 1.5 MB instead of 48 MB at full size in ARGB_8888.
                    options.inTempStorage = new byte[100 * 1024];
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    options.inPurgeable = true;
                    options.inSampleSize = 4;
                    options.inInputShareable = true;
                    Bitmap bitmap = BitmapFactory.decodeStream(fis, null, options);
                    try {
                        // The stream is closed right after decoding, and a close failure is only
                        // logged because the bitmap is already in memory.
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // decodeStream returns null for an empty or non-image file.
                    if (bitmap == null) {
                        Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(bitmap.getHeight() < bitmap.getWidth()){
                        Matrix matrix = new Matrix();
                        bitmap =  Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                    BitmapUtils.compressImage(bitmap);
                    AttachPic attachPic = new AttachPic();
                    attachPic.setAttachPath(photoFile.getAbsolutePath());
                    List<String> imgNameList = new ArrayList<>();
                    // The file on disk at photoFile is what gets uploaded, not the decoded bitmap.
                    imgNameList.add(photoFile.getAbsolutePath());
                    uploadImages(imgNameList);
                } else {
                    Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                    return;
                }

            } else {
                Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
                        .show();
            }

        } else if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data == null) {
                return;
            }
            // The image selector puts the chosen paths under "select_result". All of them are
            // uploaded in one request.
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            for (String imagePath : images) {
                AttachPic attachPic = new AttachPic();
                attachPic.setAttachPath(imagePath);
            }
            uploadImages(images);
        }
    }
    private static final int REQUEST_CODE_WHOLE = 1002;
    private static final int REQUEST_CODE_CAMERA_WHOLE = 1001;

    @Override
    protected IMonitorwarnContract.MonitorFeedbackPresenter createPresenter() {
        // Called by the base activity to create the presenter that getPresenter later returns.
        return new MonitorFeedbackPresenterImpl();
    }

    @Override
    public void setView() {
        // The inflated root is kept in parentView instead of being looked up later, because the
        // popup and keyboard code need it.
        parentView = getLayoutInflater().inflate(R.layout.activity_monitor_feedback, null);
        setContentView(parentView);
    }

    @Override
    public void setListener() {
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("问题反馈");
        videoview = (VideoView) findViewById(R.id.video_view);
        mMediaController = new MediaController(this);
        videoview.setMediaController(mMediaController);
        // The popup layout is inflated on its own, so its buttons are found through contentView
        // rather than the activity, and all of them go to onClick.
        View contentView = this.getLayoutInflater().inflate(R.layout.popup_upload_img, null);
        mParent = (RelativeLayout) contentView.findViewById(R.id.parent);
        llPopup = (LinearLayout) contentView.findViewById(R.id.ll_popup);
        btnCamera = (Button) contentView.findViewById(R.id.item_popupwindows_camera);
        btnPhoto = (Button) contentView.findViewById(R.id.item_popupwindows_Photo);
        btnCancel = (Button) contentView.findViewById(R.id.item_popupwindows_cancel);
        gv_photo = (MyGridView) findViewById(R.id.gv_photo);
        feedbackContent = (EditText)findViewById(R.id.feedback_content);
        feedbackRecord = (TextView)findViewById(R.id.tv_feedback_record);
        tvSave = (TextView)findViewById(R.id.tv_save);
        ll_addbtn = (LinearLayout)findViewById(R.id.ll_addbtn);
        re_video = (RelativeLayout)findViewById(R.id.re_video);
        ll_photo_list = (LinearLayout) findViewById(R.id.ll_photo_list);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        iv_play = (ImageView) findViewById(R.id.iv_play);
        tvSave.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        llFeeddback = (LinearLayout) findViewById(R.id.llFeeddback);
        llProblem = (LinearLayout) findViewById(R.id.llProblem);
        tvProblemProject = (TextView) findViewById(R.id.tvProblemProject);
        tvId = (TextView) findViewById(R.id.tvID);
        tvUpdatePerson = (TextView) findViewById(R.id.tvUpdatePerson);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvDeviveName = (TextView) findViewById(R.id.tvDeviveName);
        tvLoca = (TextView) findViewById(R.id.tvLoca);
        //创建popWindow
        mPopupWindow=new PopupWindow(this);
        //设置popWindow的宽和高
        mPopupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        //设置的显示效果
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //点击外部popWindow消失
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        //加载弹出框的布局
        mPopupWindow.setContentView(contentView);
        mParent.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        btnPhoto.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        mMethod = CommonMethond.getInstance();
        monitorId = getIntent().getStringExtra("id");
        feedbackType = getIntent().getStringExtra("feedbackType");
        feedbackId = getIntent().getStringExtra("feedbackId");
        indexPicpath = getIntent().getStringExtra("picpath");
        // Defaults to 0 when the extra is missing, and 0 makes the screen show the problem header
        // and fetch the details.
        int isCanAdd = getIntent().getIntExtra("isCanAdd",0);
        isLems = getIntent().getIntExtra("isLems",0);
        boolean isAdd = true;
        // View mode: with a feedbackId the add button and text input are hidden and the grid is
        // built without its add cell.
        if(!StringUtils.isEmpty(feedbackId)){
            ll_addbtn.setVisibility(View.GONE);
            feedbackContent.setEnabled(false);
            feedbackContent.setVisibility(View.GONE);
            isAdd = false;
        }else{
            ll_addbtn.setVisibility(View.VISIBLE);
            feedbackRecord.setVisibility(View.VISIBLE);
            isAdd = true;
        }
        // The launching intent must supply feedbackType, because both branches call equals on it.
        // Type "1" always turns off adding and shows the video panel.
        if(isLems == 1){
            if(feedbackType.equals("1")){
                re_video.setVisibility(View.VISIBLE);
                ll_photo_list.setVisibility(View.GONE);
                feedbackRecord.setText("存储路径："+AppConfig.VIDEO_FEEDBACK_PATH);
                isAdd = false;
            }else{
                feedbackRecord.setText("存储路径："+AppConfig.PIC_FEEDBACK_PATH);
            }
            feedbackRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File file = null;
                    if(feedbackType.equals("1")){
                        file = new File(AppConfig.VIDEO_FEEDBACK_PATH);
                    }else{
                        file = new File(AppConfig.PIC_FEEDBACK_PATH);
                    }
                    // Opens the parent folder of the configured path. For example, a path of
                    // a/b/c.mp4 leads the picker to a/b.
                    File file1 = new File(file.getParent());
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setDataAndType(Uri.fromFile(file1), "file/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivity(intent);
                }
            });
        }else{
            if(feedbackType.equals("1")){
                re_video.setVisibility(View.VISIBLE);
                ll_photo_list.setVisibility(View.GONE);
                isAdd = false;
            }
        }
        // isAdd at this point includes both the view-mode and the video-mode decisions, and the
        // adapter is capped at 10 cells.
        gridViewAddImgesAdpter = new GridViewAddMonitorAdapter(attaches,isAdd, this);
        gridViewAddImgesAdpter.setMaxImages(10);
        gv_photo.setAdapter(gridViewAddImgesAdpter);

        // Copied into a final local so the anonymous listener below can read it.
        final boolean finalIsAdd = isAdd;
        gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picker popup opens only when the last cell is tapped, adding is allowed and
                // attachfiles does not hold exactly 9 entries. Every other tap opens the zoom
                // view.
                if (position == gridViewAddImgesAdpter.getCount() - 1 && finalIsAdd == true && attachfiles.size() != 9) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard so it does not cover the popup that slides in from
                    // the bottom.
                    imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0); //强制隐藏键盘

                    //pop进入的动画效果
                    llPopup.startAnimation(AnimationUtils.loadAnimation(MonitorFeedbackActivity.this,
                            R.anim.activity_translate_in));
                    mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                }else {
                    // The grid position is used as an index into attachfiles, which relies on that
                    // list staying aligned with the grid's items.
                    PictureZoomActivity.actionStartFile(MonitorFeedbackActivity.this, attachfiles, position);
                }
            }
        });
        gridViewAddImgesAdpter.setOnClickListener(new GridViewAddMonitorAdapter.OnClickListener() {

            @Override
            public void delSingleImg(final int position) {
                //确认是否删除图标，若删除在移除图标集合
                new NoMsgDialog(MonitorFeedbackActivity.this, "确定删除该图片？",
                        "", AppContext.mResource.getString(R.string.makesure),
                        AppContext.mResource.getString(R.string.cancel),
                        new OnMyPositiveListener() {
                            @Override
                            public void onClick() {
                                // The same index is removed from all three lists so they stay
                                // aligned for later zooms, deletes and the submitted attachment
                                // list.
                                attaches.remove(attaches.get(position));
                                needAttaches.remove(needAttaches.get(position));
                                attachfiles.remove(position);

                                gridViewAddImgesAdpter.notifyDataSetChanged();
                            }
                        }, new OnMyNegativeListener() {
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                }).show();
            }
        });
        //获取附件图片
        if (StringUtils.isEmpty("feedbackId")) {
            attachfiles.clear();
        }
        // A picture path passed in by the caller is uploaded straight away and joins the lists
        // when setUploadImagesSuccess runs.
        if(!StringUtils.isEmpty(indexPicpath)) {
            attachfiles.clear();
            GetServerImgTempPath(indexPicpath, null);
        }
        // Only this case fetches the existing report. The reply arrives in
        // setCommonFeedbackDetail.
        if(isCanAdd == 0) {
            llProblem.setVisibility(View.VISIBLE);
            //获取反馈详情
            getPresenter().getCommonFeedbackDetail(monitorId);
        }else{
            llProblem.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permission is requested once on resume while it remains ungranted.
        if (!cameraPermissionRequested && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            cameraPermissionRequested = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_save:
                // The payload is built first but only sent when both checks pass: at least one
                // uploaded attachment, then a non-empty description.
                MonitorFeedbackInfo monitorFeedbackInfo = new MonitorFeedbackInfo();
                monitorFeedbackInfo.setMonitorId(monitorId);
                monitorFeedbackInfo.setFeedbackType(feedbackType);
                monitorFeedbackInfo.setAttachList(needAttaches);
                monitorFeedbackInfo.setProblemContent(feedbackContent.getText().toString());
                if(needAttaches.size() == 0){
                    AppContext.showToast("请选择要上传的图片");
                    return;
                }
                if(StringUtils.isEmpty(feedbackContent.getText().toString())){
                    AppContext.showToast("请输入问题描述");
                    return;
                }
                // The loading state set here is cleared in setFeedbackInfo.
                initLoading("正在提交...");
                getPresenter().sumbitFeedbackInfo(monitorFeedbackInfo);
                break;
            case R.id.iv_play:
                // In video mode the first attachfiles entry is the uploaded video's full URL. An
                // empty list or empty string shows the broken-video toast instead.
                if(!attachfiles.isEmpty() && attachfiles.get(0).length() > 0) {
                    videoview.setVisibility(View.VISIBLE);
                    iv_image.setVisibility(View.GONE);
                    Uri uri = Uri.parse(attachfiles.get(0));
                    videoview.setVideoURI(uri);
                    videoview.start();
                }else{
                    AppContext.showToast("视频源损坏，播放不了");
                }
                break;
            case R.id.item_popupwindows_Photo://相册
                // The picker opens through the image selector library with PHOTO_REQUEST_GALLERY,
                // so its result comes back through onActivityResult.
                overridePendingTransition(R.anim.activity_translate_in,
                        R.anim.activity_translate_out);
                mPopupWindow.dismiss();
                llPopup.clearAnimation();
                ImageSelectorUtils.openPhoto(this, PHOTO_REQUEST_GALLERY);
                break;
            case R.id.item_popupwindows_camera:
                // If the camera permission is not granted, the popup is closed and a toast is
                // shown instead of starting the camera.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    mPopupWindow.dismiss();
                    llPopup.clearAnimation();
                    AppContext.showToast("请新开启应用照相权限");
                    return;
                }
                camera();
                overridePendingTransition(R.anim.activity_translate_in,
                        R.anim.activity_translate_out);
                mPopupWindow.dismiss();
                llPopup.clearAnimation();
                break;

            case R.id.item_popupwindows_cancel:
                mPopupWindow.dismiss();
                llPopup.clearAnimation();
                break;
        }
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> infosList) {

    }

    @Override
    public void setCommonFeedbackList(NoticeListEntity noticeListEntity) {

    }

    @Override
    public void setCommonFeedbackDetail(WorkRemindInfo workRemindInfo) {
        // A null reply leaves the screen unchanged.
        if (null != workRemindInfo) {
            tvProblemProject.setText(workRemindInfo.getProjectName());
            tvId.setText(workRemindInfo.getId());
            tvUpdatePerson.setText(workRemindInfo.getFeedbackUserName());
            tvTime.setText(workRemindInfo.getFeedbackTime());
            tvDeviveName.setText(workRemindInfo.getMonitorName());
            tvLoca.setText(workRemindInfo.getMonitorAddr());
            // The recorded problem text goes into feedbackRecord. For isLems screens it is
            // replaced with the storage path just below.
            if(!StringUtils.isEmpty(workRemindInfo.getProblemContent())){
                feedbackRecord.setText(workRemindInfo.getProblemContent());
                llFeeddback.setVisibility(View.VISIBLE);
            }else{
                llFeeddback.setVisibility(View.GONE);
            }
            if(isLems == 1){
                feedbackRecord.setVisibility(View.VISIBLE);
                if(feedbackType.equals("0")){
                    feedbackRecord.setText("存储路径："+AppConfig.PIC_FEEDBACK_PATH);
                }else if(feedbackType.equals("1")){
                    feedbackRecord.setText("存储路径："+AppConfig.VIDEO_FEEDBACK_PATH);
                }
            }

            // Replaces needAttaches with the server's list of relative paths. Each path is then
            // prefixed with IMAGE_FONT_URL for display and zoom, so a path p becomes
            // IMAGE_FONT_URL + p in both attaches and attachfiles.
            needAttaches = workRemindInfo.getAttachList();
            gridViewAddImgesAdpter.notifyDataSetChanged();
            if(needAttaches.size() > 0){
                for(int i = 0; i < needAttaches.size(); i++){
                    AttachPic ap = new AttachPic();
                    ap.setAttachPath(AppConfig.IMAGE_FONT_URL+ needAttaches.get(i).getAttachPath());
                    attaches.add(ap);
                    attachfiles.add(AppConfig.IMAGE_FONT_URL + needAttaches.get(i).getAttachPath());
                }
                gridViewAddImgesAdpter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void setUploadImagesSuccess(List<String> res) {
        // Ends the loading state started by uploadImages, whatever the result holds.
        hideLoading();
        List<Bitmap> imgBitmaps = new ArrayList<>();
        List<String> picpath = new ArrayList<>();
        // Video mode uses only the first returned path. It is added to attachfiles and
        // needAttaches, and a frame from the remote file becomes the iv_image preview.
        if(feedbackType.equals("1")){
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            // The header map form of setDataSource accepts a network URL, which the retriever
            // reads directly from the server.
            media.setDataSource(AppConfig.IMAGE_FONT_URL + res.get(0), new HashMap<String, String>());
            attachfiles.add(AppConfig.IMAGE_FONT_URL + res.get(0));
            AttachPic ap = new AttachPic();
            ap.setAttachPath(res.get(0));
            needAttaches.add(ap);
            // With no time argument, getFrameAtTime returns a representative frame the retriever
            // chooses, used here as the thumbnail.
            Bitmap bitmap = media.getFrameAtTime();
            try {
                // The retriever holds native resources, so it is released as soon as the frame has
                // been read.
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            iv_image.setImageBitmap(bitmap);
        }else{
            // For each returned path the grid and zoom lists get the prefixed URL and needAttaches
            // gets the raw path, all at the same new index.
            for (int i = 0; i < res.size(); i++) {
                AttachPic apic = new AttachPic();
                AttachPic apic1 = new AttachPic();
                apic1.setAttachPath(res.get(i));
                apic.setAttachPath(AppConfig.IMAGE_FONT_URL + res.get(i));
                attaches.add(apic);
                attachfiles.add(AppConfig.IMAGE_FONT_URL + res.get(i));
                needAttaches.add(apic1);
            }
            gridViewAddImgesAdpter.notifyDataSetChanged();
        }
    }

    @Override
    public void setFeedbackInfo(String res) {
        hideLoading();
        // The presenter's result "0" counts as success and closes the screen. Any other value
        // leaves the form open for another try.
        if("0".equals(res)){
            AppContext.showToast("提交成功");
            finish();
        }else{
            AppContext.showToast("提交失败");
        }
    }
}
