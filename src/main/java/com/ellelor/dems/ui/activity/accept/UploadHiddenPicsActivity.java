/*
 * Collects two groups of hidden-works photos for one household area and room, the "whole" grid and
 * the "branch" grid, and either saves their paths to an offline database or uploads them through
 * the presenter. setView reads the intent extras and builds both grid adapters, and when photoNum
 * is nonzero it asks the presenter for stored photos, which setHouseHiddenPics appends to the
 * lists. New photos arrive from the camera or the gallery in onActivityResult, and mTakePicType
 * decides which list gets them. An online upload runs in two steps: upLoadOnehousefileImg returns
 * the stored paths with tags, and setUpImgOnehousefileList sorts them into ZtPhotos and FbPhotos
 * and posts them. A "0" reply starts basicBusTimer, which posts a bus event and closes the screen.
 */
package com.ellelor.dems.ui.activity.accept;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.MessageBus;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.accept.IAcceptContract;
import com.ellelor.dems.db.AcceptanceDatabase;
import com.ellelor.dems.db.AcceptanceOfflineDatabase;
import com.ellelor.dems.helper.InCaseDoubleClickUtil;
import com.ellelor.dems.model.bean.accept.AcceptanceAttachParam;
import com.ellelor.dems.model.bean.accept.Building;
import com.ellelor.dems.model.bean.accept.HiddenPhotoInfo;
import com.ellelor.dems.model.bean.accept.HidePhotosInfo;
import com.ellelor.dems.model.bean.accept.HouseChartInfo;
import com.ellelor.dems.model.bean.accept.ImageIdInfo;
import com.ellelor.dems.model.bean.accept.OnehousefileInfo;
import com.ellelor.dems.model.bean.accept.PhotosInfo;
import com.ellelor.dems.model.bean.accept.UploadParam;
import com.ellelor.dems.presenter.accept.OnehouseOnfilePresenterImp;
import com.ellelor.dems.ui.adapter.accept.GvDemsAddAttachAdapter;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.squareup.otto.BasicBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 户规档案_上传隐蔽工程照片
 */
public class UploadHiddenPicsActivity extends BasePresenterActivity<IAcceptContract.OnehouseOnefilePresenter, IAcceptContract.OnehouseOnefileView> implements
        IAcceptContract.OnehouseOnefileView, View.OnClickListener {
    private View parentView;
    /**
     * Shared Otto bus. setView registers it and onDestroy unregisters it. The handler posts
     * "area_upload_images" on it just before the screen closes.
     */
    public BasicBus mBasicBus = MessageBus.getBusInstance();
    private Button mBtUploadImages;
    private MyGridView gvWholePhoto;
    private MyGridView gvBranchPhoto;
    private GvDemsAddAttachAdapter mWholeAdapter;
    private GvDemsAddAttachAdapter mBranchAdapter;
    /**
     * Backing lists for the two grids, and each adapter is built on one of them. delHiddenPic and
     * setDelHouseHiddenPics remove entries from these fields by index and then notify the matching
     * adapter.
     */
    private List<AcceptanceAttach> mWholeList = new ArrayList<AcceptanceAttach>();
    private List<AcceptanceAttach> mBranchList = new ArrayList<AcceptanceAttach>();
    /**
     * Request codes: 17 for the camera and 18 for the gallery. showdialog passes the literal 18 to
     * the image selector, which matches PHOTO_REQUEST_GALLERY in onActivityResult.
     */
    private static final int PHOTO_REQUEST_CAREMA = 17;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 18;// 从相册中选择
    private static final int HEAD_PERSON = 22;
    private static final int SET_SIGNIMG = 23;
    private Dialog dialog;
    private String mPostId;
    private String mUserId;
    /**
     * Progress dialog shared by handler message 0, progressDismiss and showProgressDialog. Each of
     * them sets it back to null after dismissing, so the next showProgressDialog call builds a new
     * dialog.
     */
    private Dialog mProgressDialog;
    private TextView mTvProgressCount;
    private ProgressBar mProgress;
    /**
     * Created lazily by basicBusTimer and cancelled and cleared by cancelTimer in onDestroy.
     */
    private Timer mTimer;

    private String mMode;
    private File photoFile;
    /**
     * hiddenType is set to "1" (whole) or "2" (branch) by the grid delete clicks.
     * setDelHouseHiddenPics reads it to decide which list loses the row.
     */
    private String mPeriodName, householdAreaId,roomId,hiddenType;
    private String type;

    /**
     * Index of the row whose server delete is pending. It is saved before the presenter call so
     * the callback removes that row, and a later delete click replaces it.
     */
    private int delPosition;
    /**
     * Refilled from the upload reply in setUpImgOnehousefileList and passed as ZtPhotos and
     * FbPhotos.
     */
    ArrayList<AcceptanceAttachParam> mWholeWaitPhotoList = new ArrayList<AcceptanceAttachParam>();
    ArrayList<AcceptanceAttachParam> mBranchWaitPhotoList = new ArrayList<AcceptanceAttachParam>();
    /**
     * Set in setView from the stored post id. It is true only for "1", "2" or "3".
     */
    private boolean mCheckerStatus;

    /**
     * Message 0 dismisses and clears the progress dialog. Message 1 comes from basicBusTimer's
     * timer thread and runs here on the thread that created the handler. It posts the bus event,
     * sets result 0 and finishes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                        mProgressDialog = null;
                    }
                    break;
                case 1:
                    mBasicBus.post("area_upload_images");
                    setResult(0);
                    finish();
                    break;
            }
        }
    };
    /**
     * Opened in setView only when type is "offline". Only the offline branch of the upload button
     * uses it.
     */
    AcceptanceDatabase acceptanceDatabase;

    /**
     * Shows a bottom dialog with camera, gallery and cancel choices. Camera calls camera().
     * Gallery opens the image selector with request code 18, and its result comes back in
     * onActivityResult. The caller sets mTakePicType first.
     */
    public void showdialog() {
        View parent = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);
        TextView tv_camera = (TextView) parent.findViewById(R.id.tv_camera);
        TextView tv_gallery = (TextView) parent.findViewById(R.id.tv_gallery);
        TextView tv_cancel = (TextView) parent.findViewById(R.id.tv_cancel);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(parent);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Sets the dialog width to the display width so the bottom sheet spans the screen.
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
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
                ImageSelectorUtils.openPhoto(UploadHiddenPicsActivity.this, 18);
            }
        });
    }

    /**
     * Creates an empty target jpg named after the current milliseconds in AppConfig.PICTURE_PATH.
     * It keeps the file in photoFile, which onActivityResult reads after the camera returns.
     */
    private void camera() {
        if (hasSdcard()) {
            Intent camera = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);// 打开相机
            File pictureFileDir = new File(AppConfig.PICTURE_PATH);
            if (!pictureFileDir.exists()) {
                pictureFileDir.mkdirs();// 可以是多级的路径
            }
            // 保存图片的名字
            String picName = String.valueOf(System.currentTimeMillis());
            photoFile = new File(pictureFileDir, picName + ".jpg");

            // Below Android N the camera gets a plain file Uri. From N on, passing file Uris to
            // another app throws FileUriExposedException, so the code inserts a MediaStore row
            // whose DATA column is the same path and passes that content Uri instead.
            if (TDevice.getOSVersion() < Build.VERSION_CODES.N) {
                camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(camera, PHOTO_REQUEST_CAREMA);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(camera, PHOTO_REQUEST_CAREMA);
            }
        } else {
            // Shown when external storage is not mounted, and no photo is taken.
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
     * 判断SDCard是否存在
     */
    public boolean hasSdcard() {
        // Returns true only for MEDIA_MOUNTED. A read-only mount reports MEDIA_MOUNTED_READ_ONLY
        // and so counts as unavailable.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_REQUEST_CAREMA:// 当选择拍照时调用
                // A cancelled capture returns without changing either list.
                if (resultCode != RESULT_CANCELED) {

                    if (hasSdcard()) {
                        if (photoFile != null) {
                            String filePath = photoFile.getAbsolutePath();
                            FileInputStream fis;
                            try {
                                // Opening the file fails if the camera did not write to photoFile.
                                // The user then sees a toast and nothing is added.
                                fis = new FileInputStream(filePath);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(UploadHiddenPicsActivity.this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            TLog.log("before");
                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            // inSampleSize 4 decodes a quarter of the width and height, so a
                            // 4000x3000 photo becomes 1000x750, one sixteenth of the pixels.
                            // RGB_565 uses 2 bytes per pixel, which keeps the decode small.
                            opts.inTempStorage = new byte[100 * 1024];
                            opts.inPreferredConfig = Bitmap.Config.RGB_565;
                            opts.inPurgeable = true;
                            opts.inSampleSize = 4;
                            opts.inInputShareable = true;
                            Bitmap pBitmap = BitmapFactory.decodeStream(fis, null,
                                    opts);
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // A null bitmap means the file could not be decoded. In that case the
                            // photo is not added.
                            if (pBitmap == null) {
                                Toast.makeText(UploadHiddenPicsActivity.this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (pBitmap.getHeight() < pBitmap.getWidth()) {
                                Matrix matrix = new Matrix();
                                pBitmap = Bitmap.createBitmap(pBitmap, 0, 0,
                                        pBitmap.getWidth(), pBitmap.getHeight(), matrix, true);
                            }
                            pBitmap = BitmapUtils.compressImage(pBitmap);

                            // The new entry holds only the file path and no server id.
                            // delHiddenPic therefore removes it locally, and the upload treats it
                            // as new because the path lacks IMAGE_FONT_URL.
                            if (mTakePicType.equals(ALL_PIC_TYPE)) {
                                mWholeList=mWholeAdapter.getDatas();
                                AcceptanceAttach acceptanceAttach=new AcceptanceAttach();
                                acceptanceAttach.setAttachPath(photoFile.getAbsolutePath());
                                mWholeList.add(acceptanceAttach);
                                mWholeAdapter.setDatas(mWholeList);
                            } else if (mTakePicType.equals(PART_PIC_TYPE)) {
                                mBranchList=mBranchAdapter.getDatas();
                                AcceptanceAttach acceptanceAttach=new AcceptanceAttach();
                                acceptanceAttach.setAttachPath(photoFile.getAbsolutePath());
                                mBranchList.add(acceptanceAttach);
                                mBranchAdapter.setDatas(mBranchList);
                            }

                        } else {
                            Toast.makeText(UploadHiddenPicsActivity.this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(UploadHiddenPicsActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    return;
                }
                break;
            case PHOTO_REQUEST_GALLERY:// 当选择从本地获取图片时
                // 做非空判断
                if (data != null) {
                    // Each selected path becomes an entry without an id in the list chosen by
                    // mTakePicType, the same as a camera photo.
                    ArrayList<String> mPhotoList = data.getStringArrayListExtra(ImageSelectorUtils.SELECT_RESULT);

                    if (mTakePicType.equals(ALL_PIC_TYPE)) {
                        mWholeList=mWholeAdapter.getDatas();
                        for(String curPhotoPath:mPhotoList){
                            AcceptanceAttach acceptanceAttach=new AcceptanceAttach();
                            acceptanceAttach.setAttachPath(curPhotoPath);
                            mWholeList.add(acceptanceAttach);
                        }
                        mWholeAdapter.setDatas(mWholeList);
                    } else if (mTakePicType.equals(PART_PIC_TYPE)) {
                        mBranchList=mBranchAdapter.getDatas();
                        for(String curPhotoPath:mPhotoList){
                            AcceptanceAttach acceptanceAttach=new AcceptanceAttach();
                            acceptanceAttach.setAttachPath(curPhotoPath);
                            mBranchList.add(acceptanceAttach);
                        }
                        mBranchAdapter.setDatas(mBranchList);

                    }


                    break;
                }
        }
    }

    @Override
    protected IAcceptContract.OnehouseOnefilePresenter createPresenter() {
        return new OnehouseOnfilePresenterImp();
    }

    @Override
    public void setView() {
        // Reads "type", "id", "roomId", "locationName", "periodName" and "photoNum" from the
        // intent extras, so the caller must supply an extras bundle. An "offline" type opens the
        // offline database named by the period name.
        parentView = getLayoutInflater().inflate(R.layout.act_dems_upload_hidden_pics, null);
        setContentView(parentView);
        mBasicBus.register(this);
        TextView title = (TextView) findViewById(R.id.tv_title);// 头布局
        title.setText(R.string.upload_hide_photo_title);
        ImageView iv_wifi_onff = (ImageView) findViewById(R.id.iv_wifi_onff);
        iv_wifi_onff.setVisibility(View.GONE);

        type = getIntent().getExtras().getString("type");
        mPostId = SharedPreferencesManager.getString("postid");
        householdAreaId = getIntent().getExtras().getString("id");
        roomId = getIntent().getExtras().getString("roomId");
        String locationName = getIntent().getExtras().getString("locationName");

        mPeriodName = getIntent().getExtras().getString("periodName");

        // Post ids "1", "2" and "3" set mCheckerStatus true, and any other value, including null,
        // sets it false.
        if (StringUtils.equals(mPostId, "3") || StringUtils.equals(mPostId, "2") || StringUtils.equals(mPostId, "1")) {
            mCheckerStatus = true;
        } else if (StringUtils.equals(mPostId, "4") || StringUtils.equals(mPostId, "5")) {
            mCheckerStatus = false;
        } else {
            mCheckerStatus = false;
        }

        mUserId = SharedPreferencesManager.getString("user_id");
        if ("offline".equals(type)) {
            acceptanceDatabase = new AcceptanceOfflineDatabase(this, mPeriodName);
            acceptanceDatabase.open();
        }


        TextView tvLocation = (TextView) findViewById(R.id.tv_detail_location);
        tvLocation.setText(locationName);

        // A nonzero photoNum triggers the fetch of stored photos at the end of setView.
        int photoNum = getIntent().getExtras().getInt("photoNum");

        mBtUploadImages = (Button) findViewById(R.id.bt_upload_images);
        gvWholePhoto = (MyGridView) findViewById(R.id.gv_whole_photo);
        gvWholePhoto.setSelector(new ColorDrawable(0));
        // isNeedAddPhoto is always true, so each adapter is built with its add tile enabled.
        mWholeAdapter = new GvDemsAddAttachAdapter(mWholeList, isNeedAddPhoto(), this);
        gvWholePhoto.setAdapter(mWholeAdapter);
        mWholeAdapter.setOnItemClickListener(new GvDemsAddAttachAdapter.IClickLisenter() {
            @Override
            public void onItemClick(int curPosition) {
                // The last cell, at getCount() - 1, is the add tile. With 3 photos the count is 4,
                // so position 3 opens the picker dialog and positions 0 to 2 open the zoom screen.
                if (isNeedAddPhoto() && curPosition == mWholeAdapter.getCount() - 1) {
                    mTakePicType = ALL_PIC_TYPE;
                    showdialog();

                } else {
                    PictureZoomActivity.actionStartFile(UploadHiddenPicsActivity.this, mWholeAdapter.getAttachDatas(), curPosition);
                }
            }

            @Override
            public void onDelClick(int curPosition) {
                // Records the list and position for the server callback before delHiddenPic runs.
                hiddenType="1";
                delPosition=curPosition;
                delHiddenPic(mWholeList.get(curPosition),"1",curPosition);
            }
        });

        gvWholePhoto.setAdapter(mWholeAdapter);
        gvWholePhoto.setFocusable(false);

        gvBranchPhoto = (MyGridView) findViewById(R.id.gv_branch_photo);
        gvBranchPhoto.setSelector(new ColorDrawable(0));
        mBranchAdapter = new GvDemsAddAttachAdapter(mBranchList, isNeedAddPhoto(), this);
        gvBranchPhoto.setAdapter(mBranchAdapter);
        mBranchAdapter.setOnItemClickListener(new GvDemsAddAttachAdapter.IClickLisenter() {
            @Override
            public void onItemClick(int curPosition) {
                // Same add-tile rule as the whole grid, but it targets the branch list through
                // PART_PIC_TYPE.
                if (isNeedAddPhoto() && curPosition == mBranchAdapter.getCount() - 1) {
                    mTakePicType = PART_PIC_TYPE;
                    showdialog();
                } else {
                    PictureZoomActivity.actionStartFile(UploadHiddenPicsActivity.this, mBranchAdapter.getAttachDatas(), curPosition);
                }
            }

            @Override
            public void onDelClick(int curPosition) {
                // The branch grid uses tag "2" for both hiddenType and delHiddenPic.
                hiddenType="2";
                delPosition=curPosition;
                delHiddenPic(mBranchList.get(curPosition),"2",curPosition);
            }
        });
        gvBranchPhoto.setAdapter(mBranchAdapter);
        gvBranchPhoto.setFocusable(false);

        if (photoNum != 0) {
            getHidePhoto();
        }
    }

    /**
     * An entry with an empty id exists only on the device, so it is removed and the grid refreshed
     * at once. An entry with an id is sent to the presenter as a one-item HiddenPhotoInfo. Its row
     * is removed only when setDelHouseHiddenPics gets "0".
     */
    private void delHiddenPic(AcceptanceAttach acceptanceAttach,String picType,int position){
        if(StringUtils.isEmpty(acceptanceAttach.getId())){
            if(picType.equals("1")){
                mWholeList.remove(position);
                mWholeAdapter.notifyDataSetChanged();
            }else{
                mBranchList.remove(position);
                mBranchAdapter.notifyDataSetChanged();
            }
        }else{
            List<ImageIdInfo> list=new ArrayList<>();
            ImageIdInfo imageIdInfo=new ImageIdInfo();
            imageIdInfo.setId(acceptanceAttach.getId());
            list.add(imageIdInfo);
            HiddenPhotoInfo hiddenPhotoInfo=new HiddenPhotoInfo();
            hiddenPhotoInfo.setHiddenPhotos(list);
            getPresenter().delHouseHiddenPics(hiddenPhotoInfo);
        }



    }

    /**
     * Builds a dialog whose "更新" button just dismisses it. Its cancel button sets result 0,
     * finishes and then dismisses.
     */
    private void showDeleteDialog() {
        final Dialog mDialog = new Dialog(this, R.style.select_dialog);
        mDialog.setContentView(R.layout.alert_dialog_delete_photo);
        TextView tvDialogInfo = (TextView) mDialog.findViewById(R.id.tv_info);
        tvDialogInfo.setText(R.string.submit_photo_dialog);

        TextView confirmInspect = (TextView) mDialog.findViewById(R.id.confirm_inspect);
        confirmInspect.setText("更新");

        TextView cancelInspect = (TextView) mDialog.findViewById(R.id.cancel_inspect);

        confirmInspect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        cancelInspect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(0);
                finish();
                mDialog.dismiss();
            }
        });

        mDialog.show();
    }

    private static final String ALL_PIC_TYPE = "all_pic_type";
    private static final String PART_PIC_TYPE = "part_pic_type";
    /**
     * Target list for the next camera or gallery result. Each grid's add-tile click sets it just
     * before showdialog.
     */
    private String mTakePicType = ALL_PIC_TYPE;

    /**
     * 获取户规隐蔽工程
     */
    private void getHidePhoto() {
        if ("offline".equals(type)) {
            return;
        }
        initLoading("加载中...");
        getPresenter().getHouseHiddenPics(householdAreaId,roomId);
    }

    @Override
    public void setListener() {
        mBtUploadImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is handled only when InCaseDoubleClickUtil.isFastClick() returns true.
                // Both lists being empty stops with a toast.
                if (InCaseDoubleClickUtil.isFastClick()) {
                    if (mWholeList.size() == 0 && mBranchList.size() == 0) {
                        AppContext.showToast("您还没有选择图片！");
                        return;
                    } else {
                        if ("offline".equals(type)) {
                            // Offline mode joins each list's paths with a comma after every path.
                            // For example, "a.jpg" and "b.jpg" give "a.jpg,b.jpg,".
                            String zhouyuitype = "", chengshitype = "";
                            for (int i = 0; i < mWholeList.size(); i++) {
                                zhouyuitype += mWholeList.get(i).getAttachPath() + ",";
                            }
                            for (int i = 0; i < mBranchList.size(); i++) {
                                chengshitype += mBranchList.get(i).getAttachPath() + ",";
                            }
                            // Only a result other than -1 counts as a saved row and triggers the
                            // bus notice and toast; the timer then closes the screen. A failed
                            // save closes it at once.
                            if (acceptanceDatabase.insertOneArchives(roomId,householdAreaId, zhouyuitype, chengshitype) != -1) {
                                basicBusTimer();
                                AppContext.showToast("保存该区域数据成功！");
                            } else {
                                finish();
                            }
                            return;
                        }
                        List<String> listpaths = new ArrayList<String>();
                        List<String> listTags = new ArrayList<String>();

                        // Paths that contain IMAGE_FONT_URL came from the server through
                        // setHouseHiddenPics and are skipped. listpaths and listTags grow
                        // together, so index i of each describes the same file, tagged "1" for
                        // whole and "2" for branch.
                        for (AcceptanceAttach acceptanceAttach : mWholeList) {
                            if (!acceptanceAttach.getAttachPath().contains(AppConfig.IMAGE_FONT_URL)) {
                                listpaths.add(acceptanceAttach.getAttachPath());
                                listTags.add(PHOTOTAG_1);
                            }
                        }

                        for (AcceptanceAttach acceptanceAttach : mBranchList) {
                            if (!acceptanceAttach.getAttachPath().contains(AppConfig.IMAGE_FONT_URL)) {
                                listpaths.add(acceptanceAttach.getAttachPath());
                                listTags.add(PHOTOTAG_2);
                            }
                        }

                        // With no new local files there is nothing to upload, so the screen closes
                        // through the timer without a request.
                        if (listpaths.size() > 0) {
                            submitToWeb(listpaths, listTags);
                        } else {
                            basicBusTimer();
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the loading view and starts the file upload, whose reply arrives in
     * setUpImgOnehousefileList.
     */
    private void submitToWeb(List<String> listpaths, List<String> listTags) {
        initLoading("正在提交...");
        getPresenter().upLoadOnehousefileImg(listpaths, listTags);
    }

    @Override
    public void setHousefiles(HouseChartInfo houseChartInfo) {

    }

    /**
     * The upload reply carries each stored path with its tag. "1" goes to ZtPhotos and "2" to
     * FbPhotos; other tags are dropped. The two wait lists are fields and are refilled on each
     * call.
     */
    @Override
    public void setUpImgOnehousefileList(List<OnehousefileInfo> listOnehousefileinfo) {
        int size = listOnehousefileinfo.size();
        mWholeWaitPhotoList.clear();
        mBranchWaitPhotoList.clear();
        for (int i = 0; i < size; i++) {
            if (listOnehousefileinfo.get(i).getImgTag().equals("1")) {
                AcceptanceAttachParam acceptanceAttachParam = new AcceptanceAttachParam();
                acceptanceAttachParam.setAttachPath(listOnehousefileinfo.get(i).getImgPath());
                mWholeWaitPhotoList.add(acceptanceAttachParam);
            } else if (listOnehousefileinfo.get(i).getImgTag().equals("2")) {
                AcceptanceAttachParam acceptanceAttachParam = new AcceptanceAttachParam();
                acceptanceAttachParam.setAttachPath(listOnehousefileinfo.get(i).getImgPath());
                mBranchWaitPhotoList.add(acceptanceAttachParam);
            }
        }

        // The posted parameter carries only the paths returned by this upload, grouped by tag,
        // together with the area and room ids from the intent.
        UploadParam uploadParam = new UploadParam();
        uploadParam.setHouseholdAreaId(householdAreaId);
        uploadParam.setRoomId(roomId);
        uploadParam.setZtPhotos(mWholeWaitPhotoList);
        uploadParam.setFbPhotos(mBranchWaitPhotoList);
        getPresenter().postOnehousefileInfo(uploadParam);
    }

    /**
     * 获取户规档案隐蔽工程照片
     */
    @Override
    public void setHouseHiddenPics(HidePhotosInfo info) {
        // Each stored photo gets the IMAGE_FONT_URL prefix and its server id. The prefix marks it
        // as already uploaded, and the id lets delHiddenPic delete it on the server. Entries are
        // appended to the existing lists, not swapped in.
        hideLoading();
        if (info != null) {
            List<PhotosInfo> listImgs = info.getZtPhotos();
            if(listImgs!=null&&listImgs.size()!=0){
                for (int i = 0; i < listImgs.size(); i++) {
                    AcceptanceAttach acceptanceAttach = new AcceptanceAttach();
                    acceptanceAttach.setAttachPath(AppConfig.IMAGE_FONT_URL + listImgs.get(i).getAttachPath());
                    acceptanceAttach.setId(listImgs.get(i).getId());
                    mWholeList.add(acceptanceAttach);
                }
                mWholeAdapter.notifyDataSetChanged();
            }

            List<PhotosInfo> listImgs1 = info.getFbPhotos();
            if(listImgs1!=null&&listImgs1.size()!=0){
                for (int i = 0; i < listImgs1.size(); i++) {
                    AcceptanceAttach acceptanceAttach = new AcceptanceAttach();
                    acceptanceAttach.setAttachPath(AppConfig.IMAGE_FONT_URL + listImgs1.get(i).getAttachPath());
                    acceptanceAttach.setId(listImgs1.get(i).getId());
                    mBranchList.add(acceptanceAttach);
                }
                mBranchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setQualityCheckerPeriods(List<ProjectTreeMultiInfo> list) {

    }

    @Override
    public void setQualityCheckerPartTree(List<Building> list) {

    }

    @Override
    public void setOnehousefileInfoCode(String code) {
        // Only code "0" hides the loading view, shows success and starts the close timer. Any
        // other code changes nothing here.
        if (code.equals("0")) {
            hideLoading();
            AppContext.showToast(R.string.success_commit_acceptance_images);
            basicBusTimer();
        }
    }

    @Override
    public void setDelHouseHiddenPics(String code) {
        // Removes the row saved in hiddenType and delPosition only when the server reports "0".
        if("0".equals(code)){
            if("1".equals(hiddenType)){
                mWholeList.remove(delPosition);
                mWholeAdapter.notifyDataSetChanged();
            }else{
                mBranchList.remove(delPosition);
                mBranchAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Waits 300 ms on the timer thread, then sends message 1, so the bus post and finish run on
     * the handler's thread. The Timer is reused if one already exists.
     */
    private void basicBusTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 300);
    }

    /**
     * Timer.cancel discards scheduled tasks, so a close pending when the activity is destroyed
     * does not fire.
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private static final String PHOTOTAG_1 = "1";
    private static final String PHOTOTAG_2 = "2";

    /**
     * Dismisses only when the dialog exists and is showing, then clears the field for the next
     * showProgressDialog.
     */
    private void progressDismiss() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * The first call builds and shows the dialog at the given percent, and later calls update it.
     * Reaching 100 on a later call, for example 40 then 100, dismisses the dialog at once.
     * Reaching 100 on the very first call shows it and sends message 0 after 500 ms.
     */
    private void showProgressDialog(int count) {
        synchronized (this) {
            if (mProgressDialog == null) {
                mProgressDialog = new Dialog(this, R.style.select_dialog);
                mProgressDialog.setContentView(R.layout.loading_dialog);
                mProgress = (ProgressBar) mProgressDialog.findViewById(R.id.progressBar);
                mTvProgressCount = (TextView) mProgressDialog.findViewById(R.id.tv_progress_count);
                mProgress.setMax(100);
                mProgress.setProgress(count);
                mTvProgressCount.setText(count + "%");
                mProgressDialog.show();
                if (count == 100) {
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            } else {
                mProgress.setProgress(count);
                mTvProgressCount.setText(count + "%");
                if (count == 100) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering from the bus and cancelling the timer together stop bus events and the
        // delayed close from reaching a destroyed activity.
        mBasicBus.unregister(this);
        cancelTimer();
    }

    /**
     * Always true, so both adapters show an add tile and both grid click handlers treat the last
     * cell as that tile.
     */
    private boolean isNeedAddPhoto() {
        return true;
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }
}
