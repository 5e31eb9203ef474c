/*
 * Runs the progress feedback form for one schedule task. On creation it asks the presenter for the
 * delay-reason list and the task detail, and the detail callback fills the header, seeds the
 * slider and progress field, and decides whether a delay reason is required. Camera or gallery
 * photos are uploaded through the presenter, and each returned server path is kept twice: prefixed
 * with the image base URL for display, and raw for submission. Submitting checks the reason and
 * the progress, posts a ProjectFeedbackEntity, and on status "0" broadcasts a list refresh and
 * closes the screen.
 */
package com.ellelor.ssms.ui.activity.schedule;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.ellelor.basepulgin.customedittext.LastInputEditText;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.model.schedule.bean.FeedbackReasons;
import com.ellelor.ssms.model.schedule.bean.MasterPlanListEntity;
import com.ellelor.ssms.model.schedule.bean.PicEntity;
import com.ellelor.ssms.model.schedule.bean.ProjectFeedbackEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.schedule.ProjectFeedbackPresenterImpl;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;
import com.ellelor.ssms.ui.adapter.schedule.GridViewAddFeedbackAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, as the click listener for the reason row and submit button, and as
 * the selector dialog's callback.
 */
public class SingleFeedbackAdd extends BasePresenterActivity<IScheduleContract.ProjectFeedbackPresenter, IScheduleContract.ProjectFeedbackView> implements IScheduleContract.ProjectFeedbackView,View.OnClickListener, SelectorDialog.ICallback{
    private static final String TAG = "SingleFeedbackAdd.class";
    private LinearLayout llFeedbackReasons;
    private TextView tvFbReason;
    private TextView tvSumbit;
    private GridView gvFeedbackPhoto;
    private GridViewAddFeedbackAdapter gvFeedbackPhotoAdpter;
    /**
     * Id of the chosen delay reason. It is empty until the selector dialog's finish callback sets
     * it, and submit checks its length only when finishStatus is "1".
     */
    private String mReasonId;
    /**
     * New progress percent kept as a string. It starts as "0" and is overwritten by the detail
     * callback, slider drags and field edits; submit parses it with Integer.parseInt.
     */
    private String mProgress;
    /**
     * Passed to the selector dialog as its selection count; finish reads only the first selected
     * entry.
     */
    private int mSelectCount = 1;
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private static final int PHOTO_REQUEST_CAREMA = 17;
    private static final int PHOTO_REQUEST_GALLERY = 18;

    /**
     * Target file of the latest camera launch. onActivityResult reads it back, so it must be set
     * before the capture intent starts.
     */
    private File photoFile;
    private Dialog dialog;

    private TextView tvPlan;
    private TextView tvTaskName;
    private TextView tvStarttime;
    private TextView tvEndtime;
    private TextView tvDruing;
    private TextView tvLabel;
    private SeekBar sb;
    private TextView tvProgress;
    private LastInputEditText etProgress;
    /**
     * Progress stored for the task when the detail loaded. For feedback type "0", submit rejects
     * any value that is not above it.
     */
    private int currentProgress;
    private EditText etReasons;
    private LinearLayout llProgress;
    private LinearLayout rlReason;

    private String mTaskId;
    /**
     * Display entries whose paths carry the image base URL. They are shared with the grid adapter
     * and kept index-aligned with feedbackImages.
     */
    private List<PicEntity> feedbackPhotoData;
    /**
     * Raw server paths sent on submit; position i here matches position i in feedbackPhotoData.
     */
    private List<PicEntity> feedbackImages = new ArrayList<PicEntity>();
    /**
     * Reasons returned by the presenter, turned into SelectInfo options each time the reason row
     * is tapped.
     */
    private List<FeedbackReasons> feedbackEntityList= new ArrayList<>();
    private SelectorDialog selectorDialog;
    private List mSelectedName;
    private List mSelectedId;
    /**
     * Names and ids of the current reason selection. They are handed back to a new dialog so it
     * can show the previous pick.
     */
    List<String> mFeedbackReasons = new ArrayList<>();
    List<String> mFeedbackIds = new ArrayList<>();
    /**
     * Becomes "1" only when the detail shows an overdue task (a deviation containing "-"), which
     * makes a delay reason mandatory on submit.
     */
    private String finishStatus = "0";
    /**
     * Set while afterTextChanged writes back into etProgress, so the nested text-change event
     * returns at once instead of recursing.
     */
    private boolean isInput = false;

    /**
     * Execute type copied from the detail. Type "0" shows the progress row (when the detail status
     * is also "0") and requires the progress to increase on submit.
     */
    private String feedbackType = "0";
    private TranformAlarm tranformAlarm;

    @Override
    protected IScheduleContract.ProjectFeedbackPresenter createPresenter() {
        return new ProjectFeedbackPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_singlefb_add);
        tranformAlarm = TranformAlarm.getInstance(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("任务进度反馈");
        // The task id from the "id" extra is used both for the detail request and as the id of the
        // submitted entity.
        mTaskId = getIntent().getStringExtra("id");
        mProgress = "0";
        mReasonId = "";
        llFeedbackReasons = (LinearLayout) findViewById(R.id.ll_dev_type);
        tvFbReason = (TextView) findViewById(R.id.tv_select_devtype);
        llProgress=(LinearLayout) findViewById(R.id.llProgress);
        rlReason=(LinearLayout) findViewById(R.id.rlReason);
        etReasons= (EditText) findViewById(R.id.et_install_localtion);
        etProgress=(LastInputEditText) findViewById(R.id.etProgress);
        tvSumbit = (TextView) findViewById(R.id.tv_monitor_btn);
        tvPlan=(TextView) findViewById(R.id.tvPlan);
        tvTaskName=(TextView) findViewById(R.id.tvTaskName);
        tvStarttime=(TextView) findViewById(R.id.tvStarttime);
        tvEndtime=(TextView) findViewById(R.id.tvEndtime);
        tvDruing=(TextView) findViewById(R.id.tvDruing);
        tvLabel=(TextView) findViewById(R.id.tvLabel);
        sb=(SeekBar) findViewById(R.id.sb);
        tvProgress=(TextView) findViewById(R.id.tvProgress);

        llFeedbackReasons.setOnClickListener(this);
        tvSumbit.setOnClickListener(this);
        gvFeedbackPhoto = (MyGridView) findViewById(R.id.gv_upload);
        feedbackPhotoData = new ArrayList<>();
        feedbackImages = new ArrayList<>();
        // The adapter receives the feedbackPhotoData list itself, so later additions and removals
        // on that list appear after notifyDataSetChanged. The adapter is capped at four images.
        gvFeedbackPhotoAdpter = new GridViewAddFeedbackAdapter(feedbackPhotoData, isNeedAddPhoto(), this);
        gvFeedbackPhotoAdpter.setMaxImages(4);
        gvFeedbackPhoto.setAdapter(gvFeedbackPhotoAdpter);
        gvFeedbackPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // When the adapter reports an add tile, the last cell is that tile and opens the
                // picker dialog. Any other cell opens the zoom viewer at that index, over the
                // adapter's attached data.
                if ((i == gvFeedbackPhotoAdpter.getCount() - 1) && gvFeedbackPhotoAdpter.getIsNeedAdd()) {
                    showUploadDialog();
                } else {
                    PictureZoomActivity.actionStartFile(SingleFeedbackAdd.this,
                            gvFeedbackPhotoAdpter.getAttachDatas(),
                            i);
                }
            }
        });

        gvFeedbackPhotoAdpter.setOnClickListener(new GridViewAddFeedbackAdapter.OnClickListener() {
            @Override
            public void delSingleImg(final int position) {
                new NoMsgDialog(SingleFeedbackAdd.this,
                        "确定删除该图片？", "",
                        AppContext.mResource.getString(R.string.makesure),
                        AppContext.mResource.getString(R.string.cancel),
                        new OnMyPositiveListener() {
                            @Override
                            public void onClick() {
                                // The same position is removed from both lists to keep raw paths
                                // and display entries aligned. Otherwise a later submit would send
                                // the wrong images.
                                feedbackImages.remove(feedbackImages.get(position));
                                feedbackPhotoData.remove(feedbackPhotoData.get(position));
                                gvFeedbackPhotoAdpter.notifyDataSetChanged();
                            }
                        }, new OnMyNegativeListener() {
                            @Override
                            public void onClick() {
                                super.onClick();
                            }
                        }).show();
            }
        });
        // One loading indicator covers both requests; setProjectfeedbackDetail hides it.
        initLoading("加载中...");
        getPresenter().getProjectfeedbackReasons();
        getPresenter().getProjectfeedbackDetail(mTaskId);

        etProgress.addTextChangedListener(new EditTextWatcher());

        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                                          public void onStopTrackingTouch(SeekBar seekBar) {
                                              Log.d("MainActivity", "结束滑动时触发该事件");
                                          }

                                          public void onStartTrackingTouch(SeekBar seekBar) {
                                              Log.d("MainActivity", "开始滑动时触发该事件");
                                          }

                                          // Only user drags are handled here. Calls to setProgress
                                          // from the text watcher or the detail callback pass
                                          // fromUser as false, so they do not bounce back into the
                                          // field.
                                          public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                              if (fromUser) {
                                                  mProgress = progress + "";
                                                  tvProgress.setText(mProgress + "%");
                                                  // Writing the field fires EditTextWatcher, which
                                                  // clamps the same value again and sets the slider to
                                                  // it.
                                                  etProgress.setText(mProgress + "");
                                              }
                                          }
                                      }

        );
    }

    private class EditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Clamps the typed value to 0..100 and mirrors it into mProgress, the label, the field and
         * the slider. For example, typing "150" sets 100 everywhere.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if(isInput){
                return;
            }
            isInput = true;
            String progress = etProgress.getText().toString();
            // An empty field counts as "0". The first condition below then short-circuits, so the
            // empty text is never parsed.
            if(TextUtils.isEmpty(progress)){
                progress = "0";
            }
            int parseProgress ;
            if(progress.equals("0") || Integer.parseInt(s.toString()) < 0){
                parseProgress = 0;
            }else if(Integer.parseInt(s.toString()) > 100){
                parseProgress = 100;
            }else{
                parseProgress = Integer.parseInt(s.toString());
            }
            mProgress = parseProgress + "";
            tvProgress.setText(mProgress + "%");
            // Rewriting the field fires this watcher again; the isInput flag set above makes that
            // nested call return immediately.
            etProgress.setText(mProgress + "");
            // The slider is set in code, so its listener sees fromUser as false and ignores the
            // change.
            sb.setProgress(Integer.parseInt(mProgress));
            isInput = false;
        }
    }


    @Override
    protected void setBack() {
        try {
            // The back row hides the keyboard before finishing. If the lookup or the listener
            // setup throws, the exception is dropped and back is left unwired.
            mBackLayout = (RelativeLayout) findViewById(R.id.rl_back);
            mBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideSoftInput();
                    finish();
                }
            });
        } catch (Exception e) {
        }
    }

    public void hideSoftInput() {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService
                (Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when a focused view with a window token exists; otherwise
        // nothing is done.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Shows a bottom-anchored sheet with camera, gallery and cancel actions. Each action dismisses
     * the sheet first.
     */
    private void showUploadDialog(){
        View uploadView = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);
        TextView tv_camera = (TextView) uploadView.findViewById(R.id.tv_camera);
        TextView tv_gallery = (TextView) uploadView.findViewById(R.id.tv_gallery);
        TextView tv_cancel = (TextView) uploadView.findViewById(R.id.tv_cancel);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(uploadView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The sheet's width is set to the display width so it spans the screen.
        params.width = display.getWidth();
        dialog.getWindow().setAttributes(params);
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                camera();
            }
        });
        tv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The gallery picker returns the chosen paths under the "select_result" extra,
                // which the PHOTO_REQUEST_GALLERY branch reads.
                ImageSelectorUtils.openPhoto(SingleFeedbackAdd.this, PHOTO_REQUEST_GALLERY, true, 1);
            }
        });
    }

    /**
     * Launches the camera to write a JPEG named with the current millisecond time into
     * AppConfig.PICTURE_PATH. The folder is created when it is missing.
     */
    private void camera() {
        if (hasSdcard()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File picFileDir = new File(AppConfig.PICTURE_PATH);
            if (!picFileDir.exists()) {
                picFileDir.mkdirs();
            }
            String filename = String.valueOf(System.currentTimeMillis());
            photoFile = new File(picFileDir, filename + ".jpg");

            // Below Android N the file Uri is passed directly. From N on, file Uris shared with
            // another app are refused, so the path is inserted into MediaStore and the returned
            // content Uri becomes the output target.
            if (TDevice.getOSVersion() < Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            } else {

                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            }

        } else {
            // Without mounted external storage, an alert is shown instead of the camera.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示").setMessage("请检查SD卡是否可用").setIcon(android.R.drawable.stat_sys_warning).setPositiveButton("", new DialogInterface.OnClickListener() {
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

    /**
     * Uploads the given local paths in one presenter call behind a loading indicator. The result
     * arrives in setUploadImagesSuccess, which hides the indicator.
     */
    private void uploadTempImages(List<PicEntity> pics) {
        List<String> paths = new ArrayList<String>();
        for (int i = 0; i < pics.size(); i++) {
            paths.add(pics.get(i).getImgPath());
        }
        initLoading("上传中...");
        getPresenter().uploadImages(paths);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_REQUEST_CAREMA:
                // Any result other than cancelled is handled. The photo is read from photoFile,
                // not from the returned intent.
                if (resultCode != RESULT_CANCELED) {
                    if (hasSdcard()) {
                        if (photoFile != null) {
                            List<PicEntity> uploadPics = new ArrayList<PicEntity>();
                            String fileName = photoFile.getAbsolutePath();
                            FileInputStream fis = null;
                            try {
                                fis = new FileInputStream(fileName);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            TLog.log("before");
                            // Decodes at a sample size of 4 with 2-byte RGB_565 pixels to limit
                            // memory. For example, a 4000x3000 photo decodes to 1000x750.
                            BitmapFactory.Options bfOptions = new BitmapFactory.Options();
                            bfOptions.inTempStorage = new byte[100 * 1024];
                            bfOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                            bfOptions.inPurgeable = true;
                            bfOptions.inSampleSize = 4;
                            bfOptions.inInputShareable = true;
                            Bitmap bitmap = BitmapFactory.decodeStream(fis, null, bfOptions);
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // A failed decode shows the camera-error toast and uploads nothing.
                            if (bitmap == null) {
                                Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if(bitmap.getHeight() < bitmap.getWidth() ){
                                Matrix mtx = new Matrix();
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mtx, true);
                            }
                            BitmapUtils.compressImage(bitmap);
                            PicEntity picEntity = new PicEntity();
                            // The path queued for upload is the captured file's absolute path.
                            picEntity.setImgPath(photoFile.getAbsolutePath());
                            uploadPics.add(picEntity);
                            uploadTempImages(uploadPics);
                        }else{
                            Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case PHOTO_REQUEST_GALLERY:
                // Data is null when the picker returns nothing. Each selected path becomes a
                // PicEntity, and all of them go up in one upload call.
                if (data != null) {
                    ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                    List<PicEntity> tempEntities = new ArrayList<PicEntity>();
                    for (String picture : paths) {
                        PicEntity tempEnity = new PicEntity();
                        tempEnity.setImgPath(picture);
                        tempEntities.add(tempEnity);
                    }
                    uploadTempImages(tempEntities);
                }
                break;
        }

    }

    public boolean hasSdcard() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each returned path is stored twice: with AppConfig.IMAGE_FONT_URL prefixed for display, and
     * raw in feedbackImages for submission. For example, "a/b.jpg" becomes
     * IMAGE_FONT_URL+"a/b.jpg" and "a/b.jpg". An empty result shows the upload-failed toast.
     * Loading is hidden in both cases.
     */
    @Override
    public void setUploadImagesSuccess(List<String> result) {
        if (result.size() > 0) {
            List<PicEntity> tempPics = new ArrayList<PicEntity>();
            for (int i = 0; i < result.size(); i++) {
                PicEntity imgurl = new PicEntity();
                PicEntity imgPath = new PicEntity();
                imgurl.setImgPath(AppConfig.IMAGE_FONT_URL + result.get(i));
                imgPath.setImgPath(result.get(i));
                tempPics.add(imgurl);
                feedbackImages.add(imgPath);
                feedbackPhotoData.add(imgurl);
            }
            gvFeedbackPhotoAdpter.setDatas(feedbackPhotoData);
            gvFeedbackPhotoAdpter.notifyDataSetChanged();
        } else {
            AppContext.showToast("上传失败");
        }
        hideLoading();
    }

    /**
     * Sends a broadcast with the action action_project_feedback_refresh_list for any receiver
     * registered for it.
     */
    private void sendReloadBroadcast() {
        Intent intent = new Intent();
        intent.setAction("action_project_feedback_refresh_list");
        sendBroadcast(intent);
    }

    /**
     * Status "0" counts as success: it broadcasts the refresh, shows a toast and closes the
     * screen. Any other status only shows the failure toast and leaves the form open for another
     * try.
     */
    @Override
    public void setPostProjectfeedbackSuccess(String statusCode) {
        hideLoading();
        if(statusCode.equals("0")){
            sendReloadBroadcast();
            AppContext.showToast("提交成功");
            finish();
        }else{
            AppContext.showToast("提交失败");
        }

    }
    @Override
    public void setProjectFeedbackReasons(List<FeedbackReasons> feedbackReasons) {
        // A null list is ignored. Results are appended, so a second delivery would duplicate the
        // options.
        if(feedbackReasons!=null){
            feedbackEntityList.addAll(feedbackReasons);
        }
    }

    @Override
    public void setProjectfeedbackList(MasterPlanListEntity listEntity) {

    }
    /**
     * Fills the header from the task detail, seeds progress state, and sets finishStatus plus row
     * visibility from the detail status, execute type and deviation days.
     */
    @Override
    public void setProjectfeedbackDetail(ScheduleEntity scheduleEntity) {
        hideLoading();
        tranformAlarm.showPlanTypeTitle(tvTaskName,scheduleEntity);
        tranformAlarm.showPlanTypeCommonShape(tvPlan,scheduleEntity);
        if (scheduleEntity.getScheduleBeginTime()!=null){
            // Keeps the first ten characters of the time string. For a value in yyyy-MM-dd
            // HH:mm:ss form, that leaves the date.
            tvStarttime.setText("开始:"+scheduleEntity.getScheduleBeginTime().substring(0,10));
        }else{
            tvStarttime.setText("开始:"+scheduleEntity.getScheduleBeginTime());
        }
        if(scheduleEntity.getScheduleEndTime()!=null){
            tvEndtime.setText("完成:"+scheduleEntity.getScheduleEndTime().substring(0,10));
        }else{
            tvEndtime.setText("完成:"+scheduleEntity.getScheduleEndTime());
        }
        tvDruing.setText(scheduleEntity.getTodayDeviationDays());
        tvLabel.setText("距完成");
        if(scheduleEntity.getExecuteSchedule()!=null){
            tvProgress.setText(scheduleEntity.getExecuteSchedule()+"%");
            // Setting the field fires EditTextWatcher, which also clamps the value and writes
            // mProgress.
            etProgress.setText(scheduleEntity.getExecuteSchedule()+"");
        }else{
            tvProgress.setText("0%");
            etProgress.setText("0");
        }
        feedbackType = scheduleEntity.getScheduleExecuteType();
        // The slider, currentProgress and mProgress all start from the stored progress, or 0 when
        // it is null. For example, "40" seeds the slider at 40 and means a percent-type submit
        // needs at least 41.
        if(scheduleEntity.getExecuteSchedule()!=null){
            sb.setProgress(Integer.parseInt(scheduleEntity.getExecuteSchedule()));
            currentProgress = Integer.parseInt(scheduleEntity.getExecuteSchedule());
            mProgress =scheduleEntity.getExecuteSchedule();
        }else {
            sb.setProgress(0);
            currentProgress = 0;
            mProgress = "0";
        }
        // For detail status "0", the progress row is shown only for execute type "0". For either
        // type, a deviation containing "-" marks the task as overdue: finishStatus becomes "1" and
        // the reason and remark rows are shown.
        if(scheduleEntity.getScheduleDetailStatus().equals("0")){
            if(scheduleEntity.getScheduleExecuteType().equals("0")){
                llProgress.setVisibility(View.VISIBLE);
                if(scheduleEntity.getTodayDeviationDays()!=null && scheduleEntity.getTodayDeviationDays().contains("-")){
                    finishStatus = "1";
                    llFeedbackReasons.setVisibility(View.VISIBLE);
                    rlReason.setVisibility(View.VISIBLE);
                }else{
                    rlReason.setVisibility(View.GONE);
                }
            }else{
                llProgress.setVisibility(View.GONE);
                if(scheduleEntity.getTodayDeviationDays()!=null && scheduleEntity.getTodayDeviationDays().contains("-")){
                    finishStatus = "1";
                    llFeedbackReasons.setVisibility(View.VISIBLE);
                    rlReason.setVisibility(View.VISIBLE);
                }else{
                    rlReason.setVisibility(View.GONE);
                }
            }
            if(scheduleEntity.getTodayDeviationDays()!=null && scheduleEntity.getTodayDeviationDays().contains("-")){
                // For an overdue task, the leading minus is stripped, so "-3" shows "3天" with the
                // delay label and the red shape. Otherwise the days get a "+" prefix with the
                // remaining-time label, or stay blank when null.
                tvDruing.setText(scheduleEntity.getTodayDeviationDays().substring(1,scheduleEntity.getTodayDeviationDays().length())+"天");
                tvDruing.setTextColor(Color.parseColor("#F0403D"));
                tvLabel.setText("已延误");
                tvLabel.setTextColor(Color.parseColor("#F0403D"));
                tvLabel.setBackgroundResource(R.drawable.shape_status_red_bg);
            }else{
                tvDruing.setText(scheduleEntity.getTodayDeviationDays() == null ? "" : "+"+scheduleEntity.getTodayDeviationDays()+"天");
                tvDruing.setTextColor(Color.parseColor("#00ADF8"));
                tvLabel.setText("距完成");
                tvLabel.setTextColor(Color.parseColor("#00ADF8"));
                tvLabel.setBackgroundResource(R.drawable.shape_stauts_blue_bg);
            }
        }else{
            // For any other status the progress row is hidden and finishStatus stays "0", so no
            // reason is required. A task that is not overdue shows getDeviationDays without a plus
            // sign.
            llProgress.setVisibility(View.GONE);
            if(scheduleEntity.getTodayDeviationDays()!=null && scheduleEntity.getTodayDeviationDays().contains("-")){
                tvDruing.setText(scheduleEntity.getTodayDeviationDays().substring(1,scheduleEntity.getTodayDeviationDays().length())+"天");
                tvDruing.setTextColor(Color.parseColor("#F0403D"));
                tvLabel.setText("已延误");
                tvLabel.setTextColor(Color.parseColor("#F0403D"));
                tvLabel.setBackgroundResource(R.drawable.shape_status_red_bg);
            }else{
                tvDruing.setText(scheduleEntity.getDeviationDays() == null ? "" : scheduleEntity.getDeviationDays()+"天");
                tvDruing.setTextColor(Color.parseColor("#00ADF8"));
                tvLabel.setText("距完成");
                tvLabel.setTextColor(Color.parseColor("#00ADF8"));
                tvLabel.setBackgroundResource(R.drawable.shape_stauts_blue_bg);
            }
        }

    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> projectTreeMultiInfos) {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_dev_type:
                // A new dialog is built on every tap from the loaded reasons. The previous names
                // and ids are passed in so the earlier choice can be shown.
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("请选择未完成原因");
                selectorDialog.setCallBack(this);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                selectorDialog.setSingleSelectName(mFeedbackReasons);
                selectorDialog.setSingleSelectId(mFeedbackIds);
                selectorDialog.setInitSelecList(getInitSelecList(),"");
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            case R.id.tv_monitor_btn:
                ProjectFeedbackEntity projectFeedbackEntity = new ProjectFeedbackEntity();
                projectFeedbackEntity.setId(mTaskId);
                // A reason is demanded only for overdue tasks; otherwise no delay cause id is set.
                if(finishStatus.equals("1")){
                    if(mReasonId.length() > 0){
                        projectFeedbackEntity.setDelayCauseId(mReasonId);
                    }else{
                        AppContext.showToast("请选择未完成原因");
                        return;
                    }
                }
                // The remark is always sent, even when it is empty.
                projectFeedbackEntity.setDelayCauseRemark(etReasons.getText()+"");
                // For percent-type tasks the new value must exceed the loaded one. With
                // currentProgress 40, a value of "40" is rejected and "41" is accepted. Other
                // types skip this check.
                if(feedbackType.equals("0") && currentProgress >= Integer.parseInt(mProgress)){
                    AppContext.showToast("不能小于或等于当前进度值"+currentProgress+"%");
                    return;
                }
                projectFeedbackEntity.setExecuteSchedule(mProgress + "");
                // Only the raw server paths are attached, not the display URLs, and only when at
                // least one image was uploaded.
                if (feedbackImages.size() > 0) {
                    projectFeedbackEntity.setImgList(feedbackImages);
                }
                initLoading("提交中...");
                getPresenter().postProjectfeedbackInfo(projectFeedbackEntity);
                break;
        }
    }

    /**
     * Maps each loaded reason to a SelectInfo, in the same order. The id is copied only when it is
     * non-null; the name is always copied.
     */
    private ArrayList<SelectInfo> getInitSelecList() {
        ArrayList<SelectInfo> list_select = new ArrayList<>();
        for (int i = 0; i < feedbackEntityList.size(); i++) {
            SelectInfo selectInfo = new SelectInfo();
            if(feedbackEntityList.get(i).getId()!=null){
                selectInfo.setId(feedbackEntityList.get(i).getId());
            }
            selectInfo.setName(feedbackEntityList.get(i).getDelayCauseTypeName());
            list_select.add(selectInfo);
        }
        return list_select;
    }

    /**
     * Replaces the stored selection with the dialog's names and ids. The first id becomes
     * mReasonId and the first name is shown in the reason row.
     */
    @Override
    public void finish(List list, List list1, String s) {
        mSelectedName = list;
        mSelectedId = list1;
        selectorDialog = null;
        if (mFeedbackIds.size() != 0){
            mFeedbackReasons.clear();
            mFeedbackIds.clear();
        }
        mFeedbackReasons.addAll(mSelectedName);
        mFeedbackIds.addAll(mSelectedId);
        List<String> monitorReasonName = new ArrayList<>();
        List<String> monitorReasonId = new ArrayList<>();
        // This needs at least one selected id; an empty selection throws IndexOutOfBoundsException
        // here.
        mReasonId = mFeedbackIds.get(0);

        tvFbReason.setText(mFeedbackReasons.get(0));
    }

    @Override
    public void finish(List list, List list1, List list2, List list3, String s) {

    }

    /**
     * No second selection level is used here, so no next list is supplied.
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int i, int j, String s) {
        return null;
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int i, String s) {
        return null;
    }

    @Override
    public void clearData() {

    }

    /**
     * Always true, so the adapter is always created with its add-photo flag set.
     */
    private boolean isNeedAddPhoto() {
        return true;
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }
}
