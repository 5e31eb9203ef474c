/*
 * Runs one patrol check-in screen in two modes chosen by the "isEdit" intent extra: 0 looks up a
 * checkpoint by code and lets the user write a log, pick a result and take photos, and 1 shows a
 * finished record read-only. Data moves through the presenter: getKeepwatchInfo or
 * getKeepwatchDetail fill the fields through setKeepwatchInfo or setKeepwatchDetail. Submitting
 * chains uploadCommonImg, setCommonUploadSuccess, addKeepwatchInfo and setAddKeepwatchInfo, which
 * closes the screen. A location service started in the background keeps mLocationStr current; that
 * text is stamped as a watermark on camera photos and sent as the inspection address. Photo
 * results re-read the adapter's list into mImageList before appending, so the grid and the submit
 * path work on the same list.
 */
package com.ellelor.ssms.ui.activity.keepwatch;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import com.ellelor.basepulgin.gps.LocationService;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.CommUtil;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.config.ConfigPath;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.adapter.GridViewAddAttachAdpter;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.keepwatch.IKeepwatchContract;
import com.ellelor.ssms.model.keepwatch.bean.Keepwatch;
import com.ellelor.ssms.model.keepwatch.bean.KeepwatchPage;
import com.ellelor.ssms.model.keepwatch.bean.KeepwatchRequest;
import com.ellelor.ssms.model.keepwatch.bean.KeepwathFormsData;
import com.ellelor.ssms.presenter.Keepwatch.KeepwatchPresenterImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the presenter's view and the click listener for its own widgets; onClick(View)
 * dispatches on the view id.
 */
public class KeepwatchDoActivity extends BasePresenterActivity<IKeepwatchContract.KeepwatchPresenter, IKeepwatchContract.KeepwatchView> implements IKeepwatchContract.KeepwatchView, View.OnClickListener {

    private RelativeLayout mRlBack;
    private ImageView mtvScan;

    /**
     * Screen mode: 0 is a new check-in and 1 views a saved record. In initView any other value
     * runs neither branch, while isNeedAddPhoto still treats it like 0.
     */
    private int isEdit;
    private String mProjectId;
    private String mProjectName;
    /**
     * Starts as the "id" extra and is replaced by the loaded record's id. It is sent as addressId
     * on submit and passed as "addressId" to the record list.
     */
    private String mKeepwatchId;
    /**
     * Checkpoint code from the "code" extra, looked up through getKeepwatchInfo in mode 0.
     */
    private String mCode;
    /**
     * Inspection result sent on submit: "1" while rbMan is chosen (the default) and "0" for
     * rbWoman. The detail view shows "0" as 异常 and any other value as 正常.
     */
    private String mSexType;
    private String mUserId;
    /**
     * Address text used for the photo watermark and for inspectAddress. It stays null until the
     * location listener or setKeepwatchInfo sets it, and whichever of them runs last wins.
     */
    private String mLocationStr;

    /**
     * Request code for the QR scan screen, checked first in onActivityResult.
     */
    private static final int REQUEST_SCAN = 0;

    private RadioButton rbMan;
    private RadioButton rbWoman;
    private LinearLayout llPatrolDo;
    private LinearLayout llPatrolRecord;

    private LinearLayout llAcceptTime;
    private LinearLayout llAcceptPerson;
    private LinearLayout llAcceptResult;
    private LinearLayout llAcceptDoResult;
    private TextView tvAcceptPerson;
    private TextView tvAcceptResult;

    private FrameLayout flPatrolDo;
    private TextView tvProject;
    private TextView tvPlace;
    private TextView tvPart;
    private TextView tvTime;
    private EditText tvDemand;
    private EditText etLog;

    private TextView tvLog;
    private TextView tvSubmit;

    private MyGridView gvPhoto;
    private GridViewAddAttachAdpter adapter;
    /**
     * Attachments shown in the photo grid. In mode 0 they hold local file paths; in mode 1 they
     * hold paths prefixed with AppConfig.IMAGE_FONT_URL.
     */
    private List<AcceptanceAttach> mImageList = new ArrayList<>();
    /**
     * Server-side paths returned by the upload, rebuilt on each successful upload and sent as the
     * request's attach list.
     */
    private List<AcceptanceAttach> mWaitImgs = new ArrayList<>();
    private Dialog dialog;
    private static final int PHOTO_REQUEST_CAREMA = 17;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 18;// 从相册中选择
    private static final int HEAD_PERSON = 22;
    private static final int SET_SIGNIMG = 23;
    /**
     * Target file of the current camera capture. camera() sets it and onActivityResult reads it
     * back; it is null if no capture was started.
     */
    private File photoFile;
    public static Bitmap bimap;

    /**
     * Assigned on a background thread in initView, so it can still be null when onDestroy runs, in
     * which case stopping is skipped.
     */
    private LocationService locationService;


    /**
     * 是否需要添加图片
     *
     * @return
     */
    private boolean isNeedAddPhoto() {
        if (isEdit == 0) {
            return true;
        } else if (isEdit == 1) {
            return false;
        }

        // Any isEdit value other than 0 or 1 still shows the add-photo cell.
        return true;
    }

    /**
     * Builds a bottom sheet from dialog_add_picture offering camera and cancel. Because the
     * gallery entry is set to GONE, only the camera path can be reached from this sheet.
     */
    public void showdialog(){
        View localView = LayoutInflater.from(this).inflate(
                R.layout.dialog_add_picture, null);
        TextView camera = (TextView) localView.findViewById(R.id.tv_camera);
        TextView gallery = (TextView) localView.findViewById(R.id.tv_gallery);
        TextView cancel = (TextView) localView.findViewById(R.id.tv_cancel);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(localView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        gallery.setVisibility(View.GONE);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wl = dialog.getWindow()
                .getAttributes();

        // Stretches the sheet to the full display width; the setAttributes call that follows is
        // what applies the change.
        wl.width = display.getWidth();

        dialog.getWindow().setAttributes(wl);
        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {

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
                ImageSelectorUtils.openPhoto(KeepwatchDoActivity.this, PHOTO_REQUEST_GALLERY);// 开启图库

            }
        });
    }

    private void camera() {
        if (hasSdcard()) {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // 存储照片文件
            File dir = new File(AppConfig.PICTURE_PATH);

            if (!dir.exists()) {
                dir.mkdirs();
            }

            // A millisecond timestamp gives each capture a distinct file name.
            String filename = String.valueOf(System
                    .currentTimeMillis());
            photoFile = new File(dir, filename + ".jpg");

            if (TDevice.getOSVersion() < Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            }
        } else {

            // Shown instead of the camera when hasSdcard() is false, so no capture starts and
            // photoFile keeps its old value.
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    this);

            builder.setTitle("提示").setMessage("请检查SD卡是否可用")
                    .setIcon(android.R.drawable.stat_sys_warning);

            builder.setPositiveButton("",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            dialog.dismiss();
                        }
                    });
            builder.setNegativeButton("",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }
    }

    /**
     * 判断sdcard是否已经挂载
     *
     * @return
     */
    public boolean hasSdcard() {
        // MEDIA_MOUNTED means the external storage is present with read and write access.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Receives location fixes. For any non-null fix that is not a server error it stores the
     * address, or mProjectName when the address is empty; the rest of the handler only logs
     * latitude, longitude and address.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location){
            //以下只列举部分获取经纬度相关（常用）的结果信息

            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                // If a fix arrives before the checkpoint has loaded, mProjectName is still null
                // here and so mLocationStr becomes null.
                if(StringUtils.isEmpty(location.getAddrStr())){
                    mLocationStr = mProjectName;
                }else{
                    mLocationStr = location.getAddrStr();
                }

                //Receive Location
                StringBuffer sb = new StringBuffer(256);
                sb.append("纬度");
                sb.append("latitude");
                sb.append(" :");
                sb.append(location.getLatitude());
                sb.append("\n");
                sb.append("l经度");
                sb.append("ongtitude");
                sb.append(" :");
                sb.append(location.getLongitude());
                sb.append("\n");
                sb.append("addr");
                sb.append(" : ");
                sb.append(location.getAddrStr());
                TLog.log(sb.toString());
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            super.onConnectHotSpotMessage(s, i);
        }

        @Override
        public void onLocDiagnosticMessage(int i, int i1, String s) {
            super.onLocDiagnosticMessage(i, i1, s);
        }
    };

    @Override
    protected void initView() {
        mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("巡更打卡详情");
        mtvScan = (ImageView) findViewById(R.id.tv_scan);

        Intent intent = getIntent();
        isEdit = intent.getIntExtra("isEdit", 0);
        mKeepwatchId = intent.getStringExtra("id");
        mCode = intent.getStringExtra("code");

        rbMan = (RadioButton) findViewById(R.id.rbMan);
        rbWoman = (RadioButton) findViewById(R.id.rbWoman);
        rbMan.setChecked(true);
        mSexType = "1";

        llPatrolDo = (LinearLayout) findViewById(R.id.llPatrolDo);
        llPatrolRecord = (LinearLayout) findViewById(R.id.llPatrolRecord);

        llAcceptTime = (LinearLayout) findViewById(R.id.llAcceptTime);
        llAcceptDoResult = (LinearLayout) findViewById(R.id.llAcceptDoResult);

        llAcceptPerson = (LinearLayout) findViewById(R.id.llAcceptPerson);
        tvAcceptPerson = (TextView) findViewById(R.id.tvAcceptPerson);

        flPatrolDo = (FrameLayout) findViewById(R.id.btn_accept_fl);
        llAcceptResult = (LinearLayout) findViewById(R.id.llAcceptResult);
        tvAcceptResult = (TextView) findViewById(R.id.tvAcceptResult);

        tvProject = (TextView) findViewById(R.id.tvProject);
        tvPlace = (TextView) findViewById(R.id.tvPlace);
        tvPart = (TextView) findViewById(R.id.tvPart);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvDemand = (EditText) findViewById(R.id.tvDemand);

        tvSubmit = (TextView) findViewById(R.id.tv_mechine_one);
        etLog = (EditText) findViewById(R.id.tv_remark);
        tvLog = (TextView) findViewById(R.id.tvLog);

        gvPhoto = (MyGridView) findViewById(R.id.gv_photo);
        gvPhoto.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridViewAddAttachAdpter(mImageList, isNeedAddPhoto(), this);
        gvPhoto.setAdapter(adapter);
        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isNeedAddPhoto() && position == adapter.getCount() - 1) {
                    showdialog();
                } else {
                    PictureZoomActivity.actionStartFile(KeepwatchDoActivity.this, adapter.getAttachDatas(), position);
                }

            }
        });
        gvPhoto.setFocusable(false);

        //启动定位
        new Thread(new Runnable() {
            @Override
            public void run() {
                locationService = ((AppContext) getApplication()).locationService;
                locationService.registerListener(mListener);
                locationService.setLocationOption(locationService.getDefaultLocationClientOption());
                locationService.start();
            }
        }).start();

        // The "keepwatch_do_auth" preference decides below whether the check-in form is offered.
        TLog.log("keepwatch do auth -->"+SharedPreferencesManager.getString("keepwatch_do_auth"));

        // Mode 0 loads the checkpoint by code. When the auth value is "1" it shows the form and
        // submit frame; otherwise it shows only the record link. The result, time and person rows
        // are hidden in both cases.
        if (isEdit == 0) {
            getPresenter().getKeepwatchInfo(mCode);
            if(SharedPreferencesManager.getString("keepwatch_do_auth").equals("1")){
                llPatrolRecord.setVisibility(View.GONE);
                llPatrolDo.setVisibility(View.VISIBLE);
                flPatrolDo.setVisibility(View.VISIBLE);
            }else{
                llPatrolRecord.setVisibility(View.VISIBLE);
                llPatrolDo.setVisibility(View.GONE);
                flPatrolDo.setVisibility(View.GONE);
            }
            //隐藏
            llAcceptResult.setVisibility(View.GONE);
            llAcceptTime.setVisibility(View.GONE);
            llAcceptPerson.setVisibility(View.GONE);
        } else if (isEdit == 1) {
            //显示
            tvLog.setCompoundDrawables(null, null, null, null);
            llPatrolRecord.setVisibility(View.VISIBLE);
            llAcceptTime.setVisibility(View.VISIBLE);
            //隐藏
            flPatrolDo.setVisibility(View.GONE);
            llPatrolRecord.setVisibility(View.GONE);
            llAcceptDoResult.setVisibility(View.GONE);
            llAcceptPerson.setVisibility(View.VISIBLE);
            getPresenter().getKeepwatchDetail(mKeepwatchId);
        }
    }

    /**
     * Opens the ZXing capture screen; the scanned text comes back in onActivityResult under
     * REQUEST_SCAN.
     */
    private void jumpScanPage() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_SCAN);
    }

    /**
     * In mode 0 the back button goes through the confirmation dialog; in any other mode it
     * finishes right away.
     */
    @Override
    protected void setBack() {
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEdit == 0) {
                    showExitDialog();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * The positive action hides the soft keyboard before finishing; the negative action only runs
     * the listener's default.
     */
    private void showExitDialog() {
        MyDialog dialog = new MyDialog(KeepwatchDoActivity.this, AppContext.mResource.getString(R.string.nice_notify),
                AppContext.mResource.getString(R.string.nice_notify_exitmsg),
                AppContext.mResource.getString(R.string.cancel_input),
                AppContext.mResource.getString(R.string.continue_input),
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        closeKeyboard();
                        finish();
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

    private void closeKeyboard() {
        // peekDecorView returns null if the window has no decor yet, in which case there is no
        // keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected IKeepwatchContract.KeepwatchPresenter createPresenter() {
        return new KeepwatchPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_ssms_keepwatch_do);
    }

    /**
     * Routes the record link, scan icon, both result radios and the submit button to
     * onClick(View).
     */
    @Override
    public void setListener() {
        llPatrolRecord.setOnClickListener(this);
        mtvScan.setOnClickListener(this);
        rbMan.setOnClickListener(this);
        rbWoman.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener before stopping so that no more fixes reach this activity after
        // it is destroyed.
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        super.onDestroy();
    }

    /**
     * Required by the view contract; this screen leaves it empty, and so do the next two
     * callbacks.
     */
    @Override
    public void setKeepwatchForms(List<KeepwathFormsData> keepwathFormsDatas) {

    }

    @Override
    public void setKeepwatchList(List<KeepwatchPage> keepwatchPages) {

    }

    @Override
    public void setKeepwatchPage(KeepwatchPage keepwatchPage) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the record list for this checkpoint. The ids come from the presenter
            // callbacks, so they are null until a lookup returns.
            case R.id.llPatrolRecord:
                Intent intent = new Intent(KeepwatchDoActivity.this, KeepwatchRecordActivity.class);
                intent.putExtra("addressId", mKeepwatchId);
                intent.putExtra("projectId", mProjectId);
                startActivity(intent);
                break;

            // Each radio both checks itself and sets the result code that will be submitted.
            case R.id.rbMan:
                rbMan.setChecked(true);
                mSexType = "1";
                break;
            case R.id.rbWoman:
                rbWoman.setChecked(true);
                mSexType = "0";
                break;
            case R.id.tv_mechine_one:

                // Submitting requires a non-empty log and at least one photo; only then is the
                // confirmation dialog shown.
                String log = etLog.getText().toString();
                if (log.length() <= 0) {
                    AppContext.showToast("请填写巡更日志");
                    return;
                }

                if (mImageList.size() <= 0) {
                    AppContext.showToast("请拍巡更照片");
                    return;
                }
                showDialog();
                break;
            case R.id.tv_scan:
                jumpScanPage();
                break;
        }
    }

    /**
     * Confirmation dialog. Confirming shows the loading state and starts the photo upload, and the
     * network request follows in setCommonUploadSuccess.
     */
    private void showDialog() {
        final Dialog mDialog = new Dialog(KeepwatchDoActivity.this, R.style.select_dialog);
        mDialog.setContentView(R.layout.commit_dialog);
        mDialog.findViewById(R.id.confirm_inspect).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mImageList.size() > 0) {
                    initLoading("提交中...");
                    AppContext.showToast("提交中...");
                    submitPhoto();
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

    /**
     * 提交图片
     */
    private void submitPhoto() {
        // Uploads only paths that do not contain IMAGE_FONT_URL, i.e. local files. For example
        // [/sdcard/a.jpg, IMAGE_FONT_URL+"b.jpg"] uploads just /sdcard/a.jpg.
        List<String> attachs = new ArrayList<>();
        if (mImageList.size() > 0) {
            for (AcceptanceAttach attach : mImageList) {
                if (!attach.getAttachPath().contains(AppConfig.IMAGE_FONT_URL)) {
                    attachs.add(attach.getAttachPath());
                }
            }
        }
        //上传图片
        getPresenter().uploadCommonImg(attachs);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned text is URL-encoded as UTF-8 before lookup, so "A 1" is sent as "A+1". If
        // data or its "barCode" extra is null, encode throws and the catch shows the invalid-code
        // toast.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK) {
            try {
                TLog.log(" ###############################");
                String code = URLEncoder.encode(data.getStringExtra("barCode"), "UTF-8");
                String code1 = data.getStringExtra("barCode");
                TLog.log("" + code);
                TLog.log("" + code1);
                TLog.log(" ###############################");
                if (code != null && code.length() > 0) {
                    getPresenter().getKeepwatchInfo(code);
                }
            } catch (Exception e) {
                Toast.makeText(KeepwatchDoActivity.this, "此二维码不符合", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == PHOTO_REQUEST_GALLERY) {//图库选择图片
            if (data != null) {
                // Gallery picks arrive as the "select_result" path list and are each appended as a
                // new attachment.
                ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                // Takes the adapter's current list so that mImageList and the grid hold the same
                // entries before appending.
                mImageList = adapter.getDatas();
                for (String path : pathList) {
                    AcceptanceAttach attach = new AcceptanceAttach();
                    attach.setAttachPath(path);
                    mImageList.add(attach);
                }
                adapter.setDatas(mImageList);
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {// 拍照
            // Any result other than RESULT_CANCELED is treated as a finished capture.
            if (resultCode != RESULT_CANCELED) {
                if (hasSdcard()) {
                    if (photoFile != null) {
                        FileInputStream is = null;
                        try {
                            is = new FileInputStream(photoFile.getAbsolutePath());
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            Toast.makeText(KeepwatchDoActivity.this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        TLog.log("before");
                        // RGB_565 uses 2 bytes per pixel and inSampleSize 4 divides each side by
                        // 4, so a 4000x3000 photo decodes to 1000x750, about 1.5 MB.
                        BitmapFactory.Options opts1 = new BitmapFactory.Options();
                        opts1.inTempStorage = new byte[1024 * 100];
                        opts1.inPreferredConfig = Bitmap.Config.RGB_565;
                        opts1.inPurgeable = true;
                        opts1.inSampleSize = 4;
                        opts1.inInputShareable = true;
                        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opts1);
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // A file that cannot be decoded leaves the list unchanged.
                        if (bitmap == null) return;
                        //获取图片是否倾斜
                        int height = bitmap.getHeight();
                        int width = bitmap.getWidth();
                        if (height < width) {
                            Matrix matrix = new Matrix();
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        }
                        BitmapUtils.compressImage(bitmap);
                        File file = null;
                        // The watermark is drawn on a fresh bitmap that CommonUtil.getBitmap reads
                        // from photoFile's path. The result is saved under
                        // ConfigPath.downloadAddwaterImagePath with the original file name.
                        Bitmap bitmap1 = CommonUtil.getInstance().getBitmap(photoFile.getAbsolutePath());
                        if (bitmap1 != null) {
                            Bitmap bmpWaterMark = CommUtil.getInstance().addTextWaterBitmap(KeepwatchDoActivity.this, bitmap1, mLocationStr);
                            try {
                                file = CommonUtil.saveFile(bmpWaterMark, ConfigPath.downloadAddwaterImagePath, CommonUtil.getPicNameFromPath(photoFile.getPath()));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Only the watermarked copy is added. If reading or saving failed, file
                        // stays null and the grid is refreshed without a new photo.
                        mImageList = adapter.getDatas();
                        if (file != null) {
                            AcceptanceAttach attach = new AcceptanceAttach();
                            attach.setAttachPath(file.getAbsolutePath());
                            mImageList.add(attach);
                        }
                        adapter.setDatas(mImageList);

                    } else {
                        Toast.makeText(KeepwatchDoActivity.this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(KeepwatchDoActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Fills the form from the looked-up checkpoint. mProjectName joins project and address names,
     * e.g. "Park" + "Gate 3" gives "ParkGate 3", and it seeds mLocationStr until a located address
     * replaces it.
     */
    @Override
    public void setKeepwatchInfo(Keepwatch keepwatch) {
        if (keepwatch != null) {
            tvProject.setText(keepwatch.getProjectName());
            mProjectName = keepwatch.getProjectName() + keepwatch.getAddressName();
            mLocationStr = mProjectName;
            tvPart.setText(keepwatch.getAddressDetail());
            tvPlace.setText(keepwatch.getAddressName());
            tvDemand.setText(keepwatch.getPatrolDemand());
            // These replace the intent's id; submitting and the record link use the values set
            // here.
            mKeepwatchId = keepwatch.getId();
            mProjectId = keepwatch.getProjectId();
        }
    }

    @Override
    public void setAddKeepwatchInfo(String str) {
        // Any non-null response counts as success: it shows a toast and closes the screen.
        if (str != null) {
            AppContext.showToast("巡更成功");
            finish();
        }
    }

    /**
     * Shows a saved record read-only. The result text maps "0" to 异常 and anything else to 正常.
     */
    @Override
    public void setKeepwatchDetail(Keepwatch keepwatch) {
        if (keepwatch != null) {
            mProjectName = keepwatch.getProjectName() + keepwatch.getAddressName();
            tvProject.setText(keepwatch.getProjectName());
            tvPart.setText(keepwatch.getAddressDetail());
            tvPlace.setText(keepwatch.getAddressName());
            tvDemand.setText(keepwatch.getPatrolDemand());
            mKeepwatchId = keepwatch.getId();
            mProjectId = keepwatch.getProjectId();

            //巡查结果
            if(keepwatch.getInspectResult().equals("0")){
                //异常
                tvAcceptResult.setText("异常");
            }else{
                tvAcceptResult.setText("正常");
            }

            // Turns the log field into plain display text: no background, no focus, no hint.
            etLog.setBackground(null);
            etLog.setFocusable(false);
            etLog.setHint("");
            etLog.setText(keepwatch.getInspectDesc());
            // Keeps the first 16 characters; for a "yyyy-MM-dd HH:mm:ss" value that drops the
            // seconds.
            tvTime.setText(keepwatch.getInspectTime().substring(0, 16));

            String personMeage = "姓名：" + keepwatch.getInspectUserName() + "\n" + "手机：" + keepwatch.getInspectUserPhone() + "\n" + "定位：" + keepwatch.getInspectAddress();
            tvAcceptPerson.setText(personMeage);

            // Each saved path is prefixed with IMAGE_FONT_URL to make it a loadable address, added
            // to mImageList, and then the adapter is notified.
            for (int i = 0; i < keepwatch.getAttachList().size(); i++) {
                AcceptanceAttach attach = keepwatch.getAttachList().get(i);
                attach.setAttachPath(AppConfig.IMAGE_FONT_URL + keepwatch.getAttachList().get(i).getAttachPath());
                mImageList.add(attach);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the check-in request from the uploaded paths, the log text, the result code, the
     * checkpoint id and the current address. A null or empty list only hides loading, so nothing
     * is submitted and the user stays on the screen.
     */
    @Override
    public void setCommonUploadSuccess(List<String> list) {
        hideLoading();
        if (list != null && list.size() > 0) {
            // Cleared first so that a second submit does not resend paths from an earlier upload.
            mWaitImgs.clear();
            for (int i = 0; i < list.size(); i++) {
                AcceptanceAttach attach = new AcceptanceAttach();
                attach.setAttachPath(list.get(i));
                mWaitImgs.add(attach);
            }
            KeepwatchRequest acceptInfoRequest = new KeepwatchRequest();
            acceptInfoRequest.setInspectDesc(etLog.getText().toString());
            acceptInfoRequest.setInspectResult(mSexType);
            acceptInfoRequest.setAddressId(mKeepwatchId);
            acceptInfoRequest.setAttachList(mWaitImgs);
            acceptInfoRequest.setInspectAddress(mLocationStr);

            getPresenter().addKeepwatchInfo(acceptInfoRequest);
        } else {
            hideLoading();
        }
    }

}
