/*
 * Screen for adding or editing a dust-monitoring device record through the DustPresenter contract.
 * It reads devId and isEdit from the launching intent and asks the presenter for the record's
 * details; the form is filled only after setDustDetail calls back. With no devId the empty add
 * form is shown at once. A single photo from the camera or gallery is uploaded right away, and the
 * server paths come back in setUploadImagesSuccess. The project comes from a SelectorDialog whose
 * tree is loaded on first use and walked level by level. Submitting sends the form fields,
 * mProjectId and the first entry of dustImages to editDustDetail or addDustDetail.
 */
package com.ellelor.ssms.ui.activity.monitoring;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.SoftKeyboardUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.ACache;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.smartMonitor.ISmartsiteContract;
import com.ellelor.ssms.model.smartMonitor.bean.DustInfo;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.smartMonitor.DustPresenterImpl;
import com.ellelor.ssms.ui.adapter.monitor.GridViewAddMonitorAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view, as the click listener for the form buttons and as the selector
 * dialog's callback, so all three kinds of events update the same fields.
 */
public class DustEditActivity extends BasePresenterActivity<ISmartsiteContract.DustPresenter,ISmartsiteContract.DustView>
        implements ISmartsiteContract.DustView ,View.OnClickListener,SelectorDialog.ICallback{
    private RelativeLayout mBackLayout;
    private TextView tvSiteRemark,tvDevName,tvDevCode,tvProjectName;
   /**
    * Relative image paths exactly as the upload returned them. Only the first one is sent as
    * deviceImg on submit.
    */
   private List<String> dustImages = new ArrayList<>();
    /**
     * Items shown in the photo grid. The adapter is built on this list, so it holds local paths
     * before an upload finishes and IMAGE_FONT_URL-prefixed paths after it.
     */
    private List<AttachPic> dustPhotoDatas;
    private GridView gvDustPhoto;
    private GridViewAddMonitorAdapter gvDustPhotoAdpter;
    /**
     * Request codes that onActivityResult uses to tell a camera capture from a gallery pick.
     */
    private static final int PHOTO_REQUEST_CAREMA = 17;
    private static final int PHOTO_REQUEST_GALLERY = 18;
    /**
     * File the camera app is asked to write into. onActivityResult reads it, and onResume deletes
     * it if it is still empty.
     */
    private File photoFile;
    private Dialog dialog;
    private EditText etId,etSiteName,etEquipName,etDeviceCode,etInstall,etUnit;
    private TextView tvMonitorBtn,tvMonitorDel,tvMonitorEdit,tvSelectedPro,tv_title;
    private int menuIndex;
    private LinearLayout llOne,llTwo,llDevId;
    private ImageView ivProject;
    private LinearLayout mllProject;
    private TextView tvProject;
    private SelectorDialog selectorDialog;
    /**
     * Raw name and id lists from the most recent selector dialog confirmation.
     */
    private List mSelectedName, mSelectedId;
    /**
     * Passed to the selector dialog as its select count.
     */
    private int mSelectCount = 1;
    private DustInfo mDustInfo;
    /**
     * Top-level project tree from getCommonProjects. While it is empty, opening the project picker
     * triggers a load.
     */
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();
    private String mUserId;
    /**
     * Children of the node picked at each level, keyed by the level as a string. The lookup for
     * level n reads key n-1.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;
    /**
     * Names and ids of the path picked in the dialog. The last entries are the chosen project.
     */
    List<String> mProjectNames = new ArrayList<>();
    List<String> mProjectIds = new ArrayList<>();

    /**
     * preProjectId holds the project the record had when it loaded, and mProjectId the current
     * choice. setDustEditSuccess compares the two.
     */
    private String devId,mProjectId,preProjectId;
    /**
     * 1 selects edit mode. Any other value shows the add form.
     */
    private int isEdit = 0;

    @Override
    protected ISmartsiteContract.DustPresenter createPresenter() {
        return new DustPresenterImpl();
    }

    @Override
    public void setListener() {

    }

    /**
     * The receiver registered here is unregistered in onDestroy, so both always happen in the same
     * activity lifecycle.
     */
    @Override
    public void setView() {
        setContentView(R.layout.activity_dust_edit);
        SoftKeyboardUtil.hideSoftKeyboard(this);

        registerBroadcastReceiver();
        setBack();

        SoftKeyboardUtil.hideSoftKeyboard(this);
    }

    /**
     * The back area opens a confirmation dialog instead of finishing directly. Any exception while
     * finding or wiring the view is caught and ignored.
     */
    @Override
    protected void setBack() {
        try {
            mBackLayout = (RelativeLayout) findViewById(R.id.rl_back);
            mBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showExitDialog();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Only the positive listener closes the activity. The negative one just runs the default
     * dialog handling.
     */
    private void showExitDialog() {
        MyDialog myDialog = new MyDialog(this, AppContext.mResource.getString(R.string.nice_notify), AppContext.mResource
                .getString(R.string.nice_notify_exitmsg), AppContext.mResource
                .getString(R.string.cancel_input), AppContext.mResource
                .getString(R.string.continue_input), new OnMyPositiveListener() {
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
        myDialog.show();
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    /**
     * Reads the intent extras, binds views and wires the photo grid. It then either requests
     * details for devId or builds the form straight away.
     */
    @Override
    protected void initView() {
        super.initView();
        tv_title = findViewById(R.id.tv_title);
        devId = getIntent().getStringExtra("devId");
        // isEdit must arrive as a numeric string extra. Integer.parseInt throws on a missing or
        // non-numeric value.
        isEdit = Integer.parseInt(getIntent().getStringExtra("isEdit"));
        menuIndex = getIntent().getIntExtra("menuIndex",0);
        mUserId = SharedPreferencesManager.getString("user_id");

        mllProject = findViewById(R.id.ll_equipment_type);
        llDevId = findViewById(R.id.llDevId);
        tvProject = findViewById(R.id.tv_select_project);
        mllProject.setOnClickListener(this);


        tvSiteRemark = findViewById(R.id.tvSiteRemark);
        tvDevName = findViewById(R.id.tvDevName);
        tvDevCode = findViewById(R.id.tvDevCode);
        tvProjectName = findViewById(R.id.tvProjectName);
        tvSelectedPro = findViewById(R.id.tv_select_project);

        etId = findViewById(R.id.et_device_id);
        etSiteName = findViewById(R.id.et_site_name);
        etEquipName = findViewById(R.id.et_equipment_name);
        etDeviceCode = findViewById(R.id.et_device_code);
        etInstall = findViewById(R.id.et_install_localtion);
        etUnit = findViewById(R.id.et_unit);
        ivProject = findViewById(R.id.iv_equipment_type);
        llTwo = findViewById(R.id.llTwo);
        llOne = findViewById(R.id.llOne);

        tvMonitorBtn = findViewById(R.id.tv_monitor_btn);
        tvMonitorBtn.setOnClickListener(this);
        tvMonitorDel = findViewById(R.id.tv_equipment_left);
        tvMonitorDel.setOnClickListener(this);
        tvMonitorEdit = findViewById(R.id.tv_equipment_right);
        tvMonitorEdit.setOnClickListener(this);
        // The adapter shares the dustPhotoDatas list and is capped at two images, and
        // isNeedAddPhoto always asks for an add cell.
        gvDustPhoto = (MyGridView) findViewById(R.id.gv_upload);
        dustPhotoDatas = new ArrayList<>();
        gvDustPhotoAdpter = new GridViewAddMonitorAdapter(dustPhotoDatas,isNeedAddPhoto(),this);
        gvDustPhotoAdpter.setMaxImages(2);
        gvDustPhoto.setAdapter(gvDustPhotoAdpter);
        gvDustPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //添加相片
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // When the last cell is tapped and the adapter reports an add cell, the upload
                // dialog opens. Any other cell opens the zoom viewer at that index.
                if (i == gvDustPhotoAdpter.getCount() - 1 && gvDustPhotoAdpter.getIsNeedAdd()) {
                    showUploadDialog();
                } else {
                    PictureZoomActivity.actionStartFile(DustEditActivity.this, gvDustPhotoAdpter.getAttachDatas(), i);
                }
            }
        });
        gvDustPhotoAdpter.setOnClickListener(new GridViewAddMonitorAdapter.OnClickListener() {
            @Override
            public void delSingleImg(int position) {
                // Removing the same position from both lists keeps the server paths aligned with
                // the displayed items.
                new NoMsgDialog(DustEditActivity.this, "确定删除该图片？", "", AppContext.mResource.getString(R.string.makesure),
                        AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        dustImages.remove(dustImages.get(position));
                        dustPhotoDatas.remove(dustPhotoDatas.get(position));
                        gvDustPhotoAdpter.notifyDataSetChanged();
                    }
                }, new OnMyNegativeListener() {
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                }).show();
            }
        });

        // With a devId the form is built later in setDustDetail. Without one the add layout is
        // shown immediately.
        if(devId != null){
            getPresenter().getDustDetail(devId);
        }else {
            initUI(isEdit);
        }

    }

    /**
     * Edit mode swaps to the llTwo button row and fills every field from mDustInfo, so mDustInfo
     * must already be set. Any other value shows the llOne add layout and leaves the fields empty.
     */
    private void initUI(int isEdit) {
        if(isEdit==1){
            tv_title.setText("设备编辑");
            llDevId.setVisibility(View.VISIBLE);
            llTwo.setVisibility(View.VISIBLE);
            llOne.setVisibility(View.GONE);
            tvMonitorDel.setText("取消");
            tvMonitorEdit.setText("提交");
            etId.setText(devId);
            etSiteName.setText(mDustInfo.getDevSite());
            etEquipName.setText(mDustInfo.getDevName());
            etDeviceCode.setText(mDustInfo.getMn());
            etInstall.setText(mDustInfo.getInstalAddress());
            etUnit.setText(mDustInfo.getInstalCompany());
            // preProjectId and mProjectId both start at the loaded project, so saving without
            // picking a new project counts as unchanged.
            preProjectId = mDustInfo.getProjectId();
            mProjectId = mDustInfo.getProjectId();
            tvSelectedPro.setText(mDustInfo.getProjectName());
            dustPhotoDatas.clear();
            if (mDustInfo.getDeviceImg() != null && mDustInfo.getDeviceImg().length() > 0) {
                AttachPic attachPic = new AttachPic();
                // The grid shows the prefixed URL, but dustImages keeps the bare path, and the
                // bare path is what gets submitted.
                attachPic.setAttachPath(AppConfig.IMAGE_FONT_URL+mDustInfo.getDeviceImg());
                dustPhotoDatas.add(attachPic);
                dustImages.add(mDustInfo.getDeviceImg());
                gvDustPhotoAdpter.notifyDataSetChanged();
            }else {
                dustPhotoDatas = new ArrayList<>();
                gvDustPhotoAdpter.notifyDataSetChanged();
            }

        }else {
            tv_title.setText("新增设备");
            llTwo.setVisibility(View.GONE);
            llOne.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a bottom-anchored dialog as wide as the screen. Camera goes to camera(), and gallery
     * opens the image selector with request code 18 and the arguments true and 1.
     */
    private void showUploadDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_gallery = (TextView) view.findViewById(R.id.tv_gallery);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Display mDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = mDisplay.getWidth();
        dialog.getWindow().setAttributes(lp);
        dialog.show();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                ImageSelectorUtils.openPhoto(DustEditActivity.this, PHOTO_REQUEST_GALLERY, true, 1);
            }
        });

    }

    // 拍照上传
    private void camera() {
        // The photo is named after the current milliseconds inside AppConfig.PICTURE_PATH, and the
        // directory is created if needed.
        if (hasSdcard()) {
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(AppConfig.PICTURE_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            String filename = String.valueOf(System.currentTimeMillis());
            photoFile = new File(file, filename + ".jpg");
            if (TDevice.getOSVersion() < Build.VERSION_CODES.N) {
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAREMA);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAREMA);
            }
        } else {
            // Without mounted external storage no capture starts, and this alert is shown instead.
            new AlertDialog.Builder(this).setTitle("提示").setMessage("请检查SD卡是否可用").setIcon(android.R.drawable.stat_sys_warning).setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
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
     * Collects the attachment paths, shows the loading view and hands the list to the presenter.
     * The result arrives in setUploadImagesSuccess, which hides the loading view again.
     */
    private void uploadTempImages(List<AttachPic> mImages) {
        List<String> imageStrs = new ArrayList<String>();
        for (int i = 0; i < mImages.size(); i++){
            String path = mImages.get(i).getAttachPath();
            imageStrs.add(path);
        }
        initLoading("上传中...");
        getPresenter().uploadImages(imageStrs);

    }

    @Override
    public void hideLoading() {
        super.hideLoading();

    }

    /**
     * Both branches clear the old images before uploading, so each new pick or capture replaces
     * the photo instead of adding one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_REQUEST_GALLERY: // 相册
                // A null data intent means the gallery pick was abandoned, and the current images
                // are kept.
                if (data == null) {
                    return;
                } else {
                    if (dustImages != null) {
                        dustImages.clear();
                    }
                    if (dustPhotoDatas != null) {
                        dustPhotoDatas.clear();
                    } else {
                        dustPhotoDatas = new ArrayList<>();
                    }
                    gvDustPhotoAdpter.getDatas().clear();
                    // Local paths come back under the "select_result" extra.
                    List<String> mSelectImages = data.getStringArrayListExtra("select_result");
                    for (String imgPicPath : mSelectImages) {
                        AttachPic imgBean = new AttachPic();
                        imgBean.setAttachPath(imgPicPath);
                        dustPhotoDatas.add(imgBean);
                    }
                    uploadTempImages(dustPhotoDatas);
                }
                break;
            case PHOTO_REQUEST_CAREMA: // 相机
                // Any result except RESULT_CANCELED is processed, including a capture with no data
                // intent.
                if (resultCode != RESULT_CANCELED) {
                    if (hasSdcard()) {
                        if (photoFile != null) {
                            FileInputStream fis = null;
                            try {
                                fis = new FileInputStream(photoFile.getAbsolutePath());
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(this
                                        , "相机异常请稍后再试！"
                                        , Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Bitmap bitmap = null;
                            TLog.log("before");
                            // Decoding only checks that the capture produced a readable image.
                            // With inSampleSize 4, a 4000x3000 photo decodes to 1000x750, which is
                            // about 1.5 MB at 2 bytes per RGB_565 pixel.
                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            opts.inTempStorage = new byte[100 * 1024];
                            opts.inPreferredConfig = Bitmap.Config.RGB_565;
                            opts.inPurgeable = true;
                            opts.inSampleSize = 4;
                            opts.inInputShareable = true;
                            bitmap = BitmapFactory.decodeStream(fis, null, opts);
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // A null bitmap means the file holds no decodable image, so the
                            // existing images are left untouched.
                            if (bitmap == null) {
                                Toast.makeText(this
                                        , "相机异常请稍后再试！"
                                        , Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (dustImages != null) {
                                dustImages.clear();
                            }
                            if (dustPhotoDatas != null) {
                                dustPhotoDatas.clear();
                            } else {
                                dustPhotoDatas = new ArrayList<>();
                            }
                            gvDustPhotoAdpter.getDatas().clear();
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            if (height < width) {
                                Matrix matrix = new Matrix();
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                        bitmap.getHeight(), matrix, true);
                            }
                            // 压缩bitmap 等待发送
                            BitmapUtils.compressImage(bitmap);

                            AttachPic imgBean = new AttachPic();
                            // The upload uses the full-size file on disk, not the decoded bitmap.
                            imgBean.setAttachPath(photoFile.getAbsolutePath());
                            dustPhotoDatas.add(imgBean);
                            uploadTempImages(dustPhotoDatas);


                        } else {
                            Toast.makeText(this
                                    , "相机异常请稍后再试！"
                                    , Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this
                                , "未找到存储卡，无法存储照片！"
                                , Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }

    }

    /**
     * 检查是否存在SDCard
     */
    public boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void clearData() {

    }


    /**
     * Handles the project picker and the submit, add and cancel buttons.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_equipment_type:
                // A new dialog is built on every open and seeded with the previously picked path.
                // When the tree is not loaded yet, the dialog is shown at once and filled later by
                // setCommonProjects.
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setCallBack(this);
                selectorDialog.setSingleSelectName(mProjectNames);
                selectorDialog.setSingleSelectId(mProjectIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                if (mProjectTreeInfoList == null || mProjectTreeInfoList.size() == 0) {
                    getPresenter().getCommonProjects();
                } else {
                    selectorDialog.setInitSelecList(getInitSelecList(), "");
                }

                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            // Edit submit checks site name, device name, device code and project, in that order,
            // and the first empty one shows a toast and stops. Install address and unit are
            // optional. The record carries devId, and deviceImg is set to "" when there is no
            // image.
            case R.id.tv_equipment_right:
                DustInfo dustInfo = new DustInfo();
                if (StringUtils.isEmpty(etSiteName.getText() + "")) {
                    AppContext.showToast("请输入站点名称");
                    return;
                }
                if (StringUtils.isEmpty(etEquipName.getText() + "")) {
                    AppContext.showToast("请输入设备名称");
                    return;
                }
                if (StringUtils.isEmpty(etDeviceCode.getText() + "")) {
                    AppContext.showToast("请输入设备编号");
                    return;
                }
                if (StringUtils.isEmpty(mProjectId)) {
                    AppContext.showToast("请选择关联项目");
                    return;
                }

                dustInfo.setId(devId);
                dustInfo.setDevSite(etSiteName.getText() + "");
                dustInfo.setDevName(etEquipName.getText() + "");
                dustInfo.setMn(etDeviceCode.getText() + "");
                dustInfo.setInstalAddress(etInstall.getText() + "");
                dustInfo.setInstalCompany(etUnit.getText() + "");
                dustInfo.setProjectId(mProjectId);
                if (dustImages.size() > 0) {
                    dustInfo.setDeviceImg(dustImages.get(0));
                }else {
                    dustInfo.setDeviceImg("");
                }
                getPresenter().editDustDetail(dustInfo);
                break;
            // Add submit runs the same checks and builds the same record, except that it sets no
            // id.
            case R.id.tv_monitor_btn:
                dustInfo = new DustInfo();
                if (StringUtils.isEmpty(etSiteName.getText() + "")) {
                    AppContext.showToast("请输入站点名称");
                    return;
                }
                if (StringUtils.isEmpty(etEquipName.getText() + "")) {
                    AppContext.showToast("请输入设备名称");
                    return;
                }
                if (StringUtils.isEmpty(etDeviceCode.getText() + "")) {
                    AppContext.showToast("请输入设备编号");
                    return;
                }
                if (StringUtils.isEmpty(mProjectId)) {
                    AppContext.showToast("请选择关联项目");
                    return;
                }

                dustInfo.setDevSite(etSiteName.getText() + "");
                dustInfo.setDevName(etEquipName.getText() + "");
                dustInfo.setMn(etDeviceCode.getText() + "");
                dustInfo.setInstalAddress(etInstall.getText() + "");
                dustInfo.setInstalCompany(etUnit.getText() + "");
                dustInfo.setProjectId(mProjectId);
                if (dustImages.size() > 0) {
                    dustInfo.setDeviceImg(dustImages.get(0));
                }else {
                    dustInfo.setDeviceImg("");
                }
                getPresenter().addDustDetail(dustInfo);
                break;
            // Cancel closes the screen without the exit confirmation.
            case R.id.tv_equipment_left:
                finish();
                break;

        }

    }

    /**
     * 获取初始化项目组织结构列表
     */
    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> projectTreeMultiInfos) {
        // A non-empty result is stored and fed to the open dialog. This depends on onClick having
        // created selectorDialog before it requested the tree. An empty or null result passes null
        // to the dialog.
        if (projectTreeMultiInfos != null && projectTreeMultiInfos.size() > 0) {
            mProjectTreeInfoList = projectTreeMultiInfos;
            selectorDialog.setInitSelecList(getInitSelecList(), "");
        } else {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }
    }

    /**
     * Listens for action_blackbox_refresh and takes no action when it arrives.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };


    /**
     * 注册广播接收者
     */
    private void registerBroadcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("action_blackbox_refresh");
        TDevice.registerReceiver(this, receiver, myIntentFilter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Only the result "0" closes the screen, and result must not be null. In edit mode, a project
     * that differs from the loaded one first sends the action_del_this_device broadcast.
     */
    @Override
    public void setDustEditSuccess(String result) {
        if(result.equals("0")){
            if(isEdit==1){
                if(StringUtils.equals(preProjectId, mProjectId)){
                    finish();
                }else {
                    //发送广播
                    sendReloadBroadcast();
                    finish();
                }

            }else {
                finish();
            }
        }
    }

    @Override
    public void setDustDelSuccess(String result) {

    }


    /**
     * Sends an intent that carries only the action and no extras.
     */
    private void sendReloadBroadcast() {
        Intent intent = new Intent();
        intent.setAction("action_del_this_device");
        sendBroadcast(intent);
    }


    /**
     * Replaces the display list and the server paths together. For example, an upload returning
     * ["a/b.jpg"] makes the grid show IMAGE_FONT_URL + "a/b.jpg", sets dustImages to ["a/b.jpg"],
     * and a later submit sends "a/b.jpg". An empty list leaves both lists empty, so deviceImg is
     * sent as "".
     */
    @Override
    public void setUploadImagesSuccess(List<String> urlList) {
        hideLoading();
        dustPhotoDatas.clear();

        if (urlList.size() > 0) {
            dustImages = new ArrayList<>();
            List<AttachPic> imgBeans = new ArrayList<AttachPic>();
            for (int i = 0; i < urlList.size(); i++) {
                AttachPic imgBean = new AttachPic();
               imgBean.setAttachPath(AppConfig.IMAGE_FONT_URL + urlList.get(i));
                imgBeans.add(imgBean);

                dustImages.add(urlList.get(i));
            }


            dustPhotoDatas.addAll(imgBeans);
            gvDustPhotoAdpter.setDatas(dustPhotoDatas);
            gvDustPhotoAdpter.notifyDataSetChanged();

        }
    }

    /**
     * A null result keeps any earlier record. In edit mode, having no record at all skips building
     * the form, but add mode builds it anyway.
     */
    @Override
    public void setDustDetail(DustInfo dustInfo) {
        if(dustInfo != null){
            mDustInfo = dustInfo;
        }
        if (mDustInfo == null && isEdit == 1) {
            return;
        }
        initUI(isEdit);

    }

    /**
     * 点击确定后的回调
     *
     * @param mSelectedId 选择的多组id
     * @param mType       判断是哪一个widget回调给的该activity
     */
    @Override
    public void finish(List mSelectedName, List mSelectedId, String mType) {
        this.mSelectedName = mSelectedName;
        this.mSelectedId = mSelectedId;
        selectorDialog = null;

        ACache mCache = ACache.get(this);
        List<String> cacheTeamNames = new ArrayList<String>();
        List<String> cacheTeamIds = new ArrayList<String>();

        if ("snl".compareTo(mType) == 0) {
            mProjectNames.clear();
            mProjectNames.addAll(this.mSelectedName);
            mProjectIds.clear();
            mProjectIds.addAll(this.mSelectedId);
        }
        showSeletorView();

    }

    @Override
    public void finish(List names, List ids, List range, List selectedLevelIds, String tag) {

    }

    // 显示所选择的项目
    private void showSeletorView() {
        List<String> teamNames = new ArrayList<String>();
        List<String> teamIds = new ArrayList<String>();
        if(mProjectNames.size()!=0&&mProjectIds.size()!=0){
            teamNames.addAll(mProjectNames);
            teamIds.addAll(mProjectIds);
        }

        String location = "";
        for(int i=0;i<teamNames.size();i++){
            location += teamNames.get(i) + " > ";
        }
        TLog.log("location -->" + location.substring(0,location.length()-3));
        tvProject.setText(teamNames.get(teamNames.size()-1));
        mProjectId = teamIds.get(teamIds.size()-1);
    }

    /**
     * parentId is matched against display names, not ids, where the display name is name, or
     * periodName when name is empty. Level 0 searches the top-level list, and deeper levels search
     * the children stored under key level-1. The matched node's children are stored under key
     * level, so the next level can find them. For example, level 0 with "North" stores North's
     * children at "0", and level 1 with "Phase 1" searches "0" and stores its children at "1".
     * When nothing matches, null is returned.
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, String parentId) {
        if (mProjectTreeInfoList == null) {
            return null;
        }
        if (level == 0) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo projectTreeInfo = mProjectTreeInfoList.get(i);
                String planName = StringUtils.isEmpty(projectTreeInfo.getName()) == true ? projectTreeInfo.getPeriodName() : projectTreeInfo.getName();
                if (projectTreeInfo != null && StringUtils.equals(parentId, planName)) {
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<>();
                    }
                    List<ProjectTreeMultiInfo> projectList = projectTreeInfo.getList();
                    if (projectList != null) {
                        mProjectTreeInfoMap.put(level + "", projectList);
                    }

                    ArrayList<SelectInfo> projectInfos = new ArrayList<>();

                    if (projectList != null) {
                        for (int j = 0; j < projectList.size(); j++) {
                            ProjectTreeMultiInfo projectTreeMultiInfo = projectList.get(j);
                            if (projectTreeMultiInfo != null) {
                                SelectInfo selectInfo = new SelectInfo();
                                if (projectTreeMultiInfo.getName() != null && projectTreeMultiInfo.getName().length() > 0) {
                                    selectInfo.setName(projectTreeMultiInfo.getName());
                                } else {
                                    selectInfo.setName(projectTreeMultiInfo.getPeriodName());
                                }
                                selectInfo.setId(projectTreeMultiInfo.getId());
                                projectInfos.add(selectInfo);
                            }
                        }
                    }
                    return projectInfos;
                }
            }
        }

        // A level-0 miss also falls through to here, but it looks up key "-1", which is never
        // stored, and returns null.
        if (mProjectTreeInfoMap != null && mProjectTreeInfoMap.get((level - 1) + "") != null) {
            for (int i = 0; i < mProjectTreeInfoMap.get((level - 1) + "").size(); i++) {
                ProjectTreeMultiInfo projectTreeInfo = mProjectTreeInfoMap.get((level - 1) + "").get(i);
                String planName = StringUtils.isEmpty(projectTreeInfo.getName()) == true ? projectTreeInfo.getPeriodName() : projectTreeInfo.getName();
                if (projectTreeInfo != null && StringUtils.equals(parentId, planName)) {
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<>();
                    }
                    List<ProjectTreeMultiInfo> projectList = projectTreeInfo.getList();
                    if (projectList != null) {
                        mProjectTreeInfoMap.put(level + "", projectList);
                    }

                    ArrayList<SelectInfo> projectInfos = new ArrayList<>();

                    if (projectList != null) {
                        for (int j = 0; j < projectList.size(); j++) {
                            ProjectTreeMultiInfo projectTreeMultiInfo = projectList.get(j);
                            if (projectTreeMultiInfo != null) {
                                SelectInfo selectInfo = new SelectInfo();
                                if (projectTreeMultiInfo.getName() != null && projectTreeMultiInfo.getName().length() > 0) {
                                    selectInfo.setName(projectTreeMultiInfo.getName());
                                } else {
                                    selectInfo.setName(projectTreeMultiInfo.getPeriodName());
                                }
                                selectInfo.setId(projectTreeMultiInfo.getId());
                                projectInfos.add(selectInfo);
                            }
                        }
                    }
                    return projectInfos;
                }

            }
        }

        return null;
    }

    // 构建项目选择的初始列表
    private ArrayList<SelectInfo> getInitSelecList() {
        ArrayList<SelectInfo> selectInfos = new ArrayList<>();
        for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
            ProjectTreeMultiInfo projectTreeMultiInfo = mProjectTreeInfoList.get(i);

            if (projectTreeMultiInfo != null) {
                SelectInfo selectInfo = new SelectInfo();
                if (projectTreeMultiInfo.getId() != null) {
                    selectInfo.setId(projectTreeMultiInfo.getId());
                }
                if (projectTreeMultiInfo.getName() != null && projectTreeMultiInfo.getName().length() > 0) {
                    selectInfo.setName(projectTreeMultiInfo.getName());
                } else {
                    selectInfo.setName(projectTreeMultiInfo.getPeriodName());
                }
                selectInfos.add(selectInfo);
            }
        }
        return selectInfos;
    }

    /**
     * The position argument is ignored, and the lookup uses only the level and the parent's name.
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, int position, String parentId) {
        return this.getNextSelectList(level, parentId);

    }

    /**
     * A zero-length photoFile is left behind when a capture writes nothing, so it is deleted here.
     * On API levels above 22, where permissions are granted at runtime, CAMERA is requested again
     * with code 1 on every resume while it is not granted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (photoFile != null) {
            if (photoFile.length() == 0) {
                photoFile.delete();
            }
        }
        if (TDevice.getOSVersion() > Build.VERSION_CODES.LOLLIPOP_MR1) {
            int flag = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (flag != PackageManager.PERMISSION_GRANTED) {//授权被拒
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CAMERA}, 1);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (TDevice.getOSVersion() > Build.VERSION_CODES.LOLLIPOP_MR1) {
            doNext(requestCode, grantResults);
        }
    }

    /**
     * Refusal of request 1 shows a toast and closes the screen. An empty grantResults array, as
     * from an interrupted request, leaves the screen open.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Always returns true, so the adapter is always built with an add cell.
     */
    private boolean isNeedAddPhoto() {
        return true;
    }
}
