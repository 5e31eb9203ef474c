/*
 * Shows one reform problem and lets the current user act on it: initView reads the extras and
 * binds the views, initWebData asks the presenter for the detail, and setRepairDetail hands the
 * entity to datasFill. datasFill fills the fields and the two photo grids, then chooses a
 * read-only, reformer or rechecker layout from the status, the isRecord flag and a comparison of
 * user ids. Button clicks in onClick either post a request through the presenter or, when the
 * cached "repair_networkstate" preference is off, rewrite the locally cached RepairLocalInfo JSON.
 * Photo paths containing AppConfig.IMAGE_FONT_URL count as already on the server; any other path
 * is uploaded first, and the result continues in setUploadImagesSuccess. Successful online
 * callbacks delete the cached row, broadcast "jump_reform_currentItem" with a tab index, and
 * either close the screen or switch to the re-issue layout.
 */
package com.ellelor.csms.ui.activity.repair;

import android.Manifest;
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
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.ellelor.csms.R;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.common.view.MyTextView;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.timepopuwindow.TimePopupwindow;
import com.ellelor.csms.contract.IRepairDetailContract;
import com.ellelor.csms.model.entity.offline.safetycheck.RepairLocalInfo;
import com.ellelor.csms.model.entity.patrol.PatrolTeamEntity;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.model.entity.repair.RepairEntity;
import com.ellelor.csms.model.entity.repair.RepairReqInfo;
import com.ellelor.csms.presenter.impl.RepairDetailPresenterImpl;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.adapter.GridViewAddRepairAdapter;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.http.okhttp.json.JsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the single click listener: onClick switches on the view id
 * for the six buttons and the deadline row.
 */
public class RepairDetailActivity extends BasePresenterActivity<IRepairDetailContract.RepairDetailPresenter, IRepairDetailContract.RepairDetailView> implements IRepairDetailContract.RepairDetailView, View.OnLayoutChangeListener, View.OnClickListener{

    /**
     * All view fields below are bound once in initView and are null until it runs.
     */
    private TextView tvTitle, tvCode, tvStartman, tvCheckStarttime,tvReformTimes;
    private View parentView;
    private int screenHeight =0;//屏幕高度
    private int keyHeight=0; //软件盘弹起后所占高度
    private View activityRootView;
    private TextView repairContent, repairTeam, repairDate, repairRequire, tvCheckResult, tvChangetime, tvRecheckman, tvRecheckTime,mTvTime;
    /**
     * etRepairRemark and etRemark are both looked up from R.id.et_change_remark, so they refer to
     * the same widget; the remark text is read only through etRepairRemark.
     */
    private EditText etRepairRemark, etRecheckRemark, etRemark;
    private MyGridView gvRepairPhoto, gvProblemPhoto;
    private ImageView ivNoPhoto, ivNoProblem, ivResults, ivWifi;
    private Button btnSave, btnSubmit, btnPass, btnNo, btnSure, btnCancel;
    /**
     * mId, mType and mUserId come from the "id" extra, the "type" extra and the "user_id"
     * preference. Each action button sets mReformType before its request, and the success
     * callbacks read it to choose the broadcast tab and the next step. networkstate is a snapshot
     * of the preference taken in initView.
     */
    private String mId, mType, mUserId, mReformType, networkstate;//mReformType:问题反馈type
    private LinearLayout llCheckResult, llRepair, llRecheck, llPhotoList, llUploadList, llReformTips, llTime, llRecheckman, llRecheckTime, llChangetime;
    private FrameLayout frCheckBottom, frRepairBottom, frResultsBottom, frSureBottom;
    private TextView tvRecheckLabel, tvRepairLabel, tvResults;//tvRecheckLabel:复查单斜体，tvRepairLabel：整改单，tvResults：状态标识

    /**
     * The repair adapter may show a trailing add tile, depending on isNeedAddPhoto and on later
     * setIsNeedAdd calls. The problem adapter is built with false, so it only displays pictures.
     */
    private GridViewAddRepairAdapter gvRepairPhotoAdpter,gvProblemPhotoAdapter;
    /**
     * repairPhotoDatas is the list handed to the repair adapter; the photo handlers reassign it
     * from gvRepairPhotoAdpter.getDatas() before appending, so the field and the adapter keep
     * pointing at the same list.
     */
    private List<AttachPic> repairPhotoDatas,problemPhotoDatas;
    /**
     * dialog is the bottom picture-source picker; mDialog is the recheck-fail confirmation, kept
     * so toReformUI can dismiss it after the server accepts the rejection.
     */
    private Dialog dialog,mDialog;
    /**
     * Target file of the latest camera request; onActivityResult decodes it, and onResume deletes
     * it if it is still empty.
     */
    private File photoFile;
    /**
     * Request codes passed to startActivityForResult and ImageSelectorUtils, told apart in
     * onActivityResult.
     */
    private static final int PHOTO_REQUEST_CAREMA = 17;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 18;// 从相册中选择
    private LinearLayout llInspectResult;
    /**
     * Created on the first tap of the deadline row and reused afterwards.
     */
    private TimePopupwindow mTimePopupwindow;
    /**
     * Taken from the "isRecord" extra, defaulting to false; when true, datasFill shows visitorUI
     * whatever the user or status.
     */
    private boolean mIsRecord;

    @Override
    protected IRepairDetailContract.RepairDetailPresenter createPresenter() {
        return new RepairDetailPresenterImpl();
    }

    public static void actionStart(Context context) {
        final Intent intent = new Intent(context, RepairDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * The keys "id", "type" and "isRecord" must match the ones initView reads; the boxed isRecord
     * is unboxed by putBoolean.
     */
    public static void actionStart(Context context, String id,String type,Boolean isRecord) {
        final Intent intent = new Intent(context, RepairDetailActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", type);
        bundle.putBoolean("isRecord", isRecord);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * 操作成功后发送广播，通知列表切换到对应页
     * @param reformType
     */
    private void sendSuccessBroadcast(String reformType){
        Intent intent = new Intent();
        intent.setAction("jump_reform_currentItem");
        intent.putExtra("reformType", reformType);
        if(reformType.equals("37")){
            intent.putExtra("currentIndex", 1);
        }else if(reformType.equals("38")){
            intent.putExtra("currentIndex", 1);
        }else if(reformType.equals("39")){
            intent.putExtra("currentIndex", 2);
        }else if(reformType.equals("40")){
            intent.putExtra("currentIndex", 3);
        }else if(reformType.equals("41")){
            intent.putExtra("currentIndex", 3);
        }else if(reformType.equals("42")){
            intent.putExtra("currentIndex", 3);
        }
        sendBroadcast(intent);
    }

    /**
     * The answer arrives in setRepairDetail.
     */
    protected void initWebData() {
        getPresenter().getRepairDetail(mId);
    }

    @Override
    public void setRepairDetail(RepairEntity historyDetailEntity) {
        TLog.log("BufferedReader123 -->" + new Gson().toJson(historyDetailEntity));
        if(historyDetailEntity != null){
            datasFill(historyDetailEntity);
        }else{
            AppContext.showToast("网络异常！");
        }
    }

    @Override
    public void setUploadImagesSuccess(List<String> list) {
        List<String> repairImgs = new ArrayList<>();
        needUploadServiceImgs = list;
        for (int i = 0; i < repairPhotoDatas.size(); i++) {
            if (repairPhotoDatas.get(i).getId() != null) {//没有id就是未上传的
                repairImgs.add(repairPhotoDatas.get(i).getAttachPath().replace(AppConfig.IMAGE_FONT_URL, ""));
            }
        }

        needUploadServiceImgs.addAll(repairImgs);
        initLoading("提交中...");
        toReform(needUploadServiceImgs);
    }

    /**
     * Sends the remark text and picture list under the status in mReformType ("38" from Save, "39"
     * from Submit), so a caller must set mReformType first.
     */
    private void toReform(List<String> needUploadServiceImgs){
        RepairReqInfo info = new RepairReqInfo();
        info.setId(mId);
        info.setReformExecuteRemark(etRepairRemark.getText().toString());
        info.setReformStatus(mReformType);
        info.setReformPicList(needUploadServiceImgs);
        postDatasToService(info);
    }

    @Override
    public void getRepairInfoSuccess(String reslut) {
        if (reslut.equals("0")){
            try {
                Dao<RepairLocalInfo, Integer> dao = SimpleDao.Factory.create(RepairLocalInfo.class).getDao();
                DeleteBuilder<RepairLocalInfo, Integer> builder = dao.deleteBuilder();
                Where<RepairLocalInfo, Integer> where = builder.where();
                where.eq("userId", mUserId).and().eq("reformProblemId", mId);
                builder.delete();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            AppContext.showToast("操作成功！");
            hideLoading();
            sendSuccessBroadcast(mReformType);
            finish();
        }else{
            AppContext.showToast("操作失败！");
            hideLoading();
        }
    }

    @Override
    public void getRecheckInfoSuccess(String reslut) {
        if(reslut.equals("0")){
            hideLoading();
            try {
                Dao<RepairLocalInfo, Integer> dao = SimpleDao.Factory.create(RepairLocalInfo.class).getDao();
                DeleteBuilder<RepairLocalInfo, Integer> builder = dao.deleteBuilder();
                Where<RepairLocalInfo, Integer> where = builder.where();
                where.eq("userId", mUserId).and().eq("reformProblemId", mId);
                builder.delete();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            sendSuccessBroadcast(mReformType);
            if(mReformType.equals("40")){
                AppContext.showToast("审核通过！");
                finish();
            }else{
                toReformUI();
            }
        }else{
            AppContext.showToast("操作失败！");
            hideLoading();
        }
    }

    @Override
    public void getRefreshReformSuccess(String reslut) {
        if(reslut.equals("0")){
            AppContext.showToast("第"+(reformTimes+1)+"次发整改单成功！");
            hideLoading();
            sendSuccessBroadcast(mReformType);
            finish();
        }else{
            AppContext.showToast("重新发整改单失败！");
            hideLoading();
        }
    }

    @Override
    public void setView() {
        // parentView is kept because TimePopupwindow is anchored to it.
        parentView =getLayoutInflater().inflate(R.layout.activity_repair_detail, null);//获取根视图
        setContentView(parentView);
    }

    @Override
    public void setListener() {
    }
    @Override
    protected void initView() {
        mUserId = SharedPreferencesManager.getString("user_id");
        mId = getIntent().getStringExtra("id");
        mType = getIntent().getStringExtra("type");
        mIsRecord = getIntent().getBooleanExtra("isRecord", false);
        llInspectResult = (LinearLayout) findViewById(R.id.ll_repair_result);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        tvCode = (TextView)findViewById(R.id.tvCode);
        tvStartman = (TextView)findViewById(R.id.tv_startman);
        tvCheckStarttime = (TextView)findViewById(R.id.tv_check_starttime);
        tvChangetime = (TextView)findViewById(R.id.tv_change_time);
        llChangetime = (LinearLayout)findViewById(R.id.ll_change_time);
        llRecheckman = (LinearLayout)findViewById(R.id.ll_recheckman);
        llRecheckTime = (LinearLayout)findViewById(R.id.ll_recheck_time);
        tvRecheckman = (TextView)findViewById(R.id.tv_recheckman);
        tvRecheckTime = (TextView)findViewById(R.id.tv_recheck_time);
        ((RelativeLayout)findViewById(R.id.rl_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivWifi = (ImageView)findViewById(R.id.ivWifi);
        ivWifi.setVisibility(View.GONE);
        // Read only here; the offline branches in onClick compare this snapshot, so a later change
        // to the preference does not switch the path until the screen is reopened.
        networkstate = SharedPreferencesManager.getString("repair_networkstate");
        // The icon is GONE, so this only runs if it is shown. In the "on" branch the same value is
        // written back with the connected icon; any other value is stored as "off" with the
        // offline icon and a toast. networkstate itself is not updated.
        ivWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtils.equals(SharedPreferencesManager.getString("repair_networkstate"), "repair_networkstate_on")){
                    SharedPreferencesManager.putString("repair_networkstate", "repair_networkstate_on");
                    ivWifi.setImageResource(R.drawable.home_nav_right_icon_wifi);
                }else{
                    SharedPreferencesManager.putString("repair_networkstate", "repair_networkstate_off");
                    ivWifi.setImageResource(R.drawable.home_nav_right_icon_wifi_no);
                    AppContext.showToast(R.string.current_be_in_offline_state);
                }
            }
        });
        ivNoPhoto = (ImageView)findViewById(R.id.ivNoPhoto);
        ivNoProblem = (ImageView)findViewById(R.id.ivNoProblem);
        llTime = (LinearLayout)findViewById(R.id.ll_time);
        llTime.setOnClickListener(this);
        mTvTime = (TextView)findViewById(R.id.tv_reform_deadline);
        tvReformTimes = (TextView)findViewById(R.id.tvReformTimes);
        llCheckResult = (LinearLayout)findViewById(R.id.ll_repair_result);
        llRepair = (LinearLayout)findViewById(R.id.ll_change_remark);
        llRecheck = (LinearLayout)findViewById(R.id.ll_check_remark);
        tvRecheckLabel = (TextView) findViewById(R.id.tvRecheckLabel);
        etRecheckRemark = (EditText)findViewById(R.id.et_recheck_remark);
        tvCheckResult = (TextView)findViewById(R.id.tv_repair_result);
        llPhotoList = (LinearLayout)findViewById(R.id.ll_photo_list);
        llUploadList = (LinearLayout)findViewById(R.id.ll_upload_list);
        llReformTips = (LinearLayout)findViewById(R.id.ll_refrom_tips);
        frCheckBottom = (FrameLayout)findViewById(R.id.fr_check);
        frRepairBottom = (FrameLayout)findViewById(R.id.fr_bottom);
        frResultsBottom = (FrameLayout)findViewById(R.id.fr_state);
        frSureBottom = (FrameLayout)findViewById(R.id.fr_reform);
        tvResults = (TextView)findViewById(R.id.tvResults);
        ivResults = (ImageView)findViewById(R.id.ivResults);
        etRemark = (EditText)findViewById(R.id.et_change_remark);
        tvRepairLabel = (TextView) findViewById(R.id.tvRepairLabel);
        repairContent = (TextView) findViewById(R.id.repairContent);
        repairTeam = (TextView) findViewById(R.id.tv_change_team);
        repairDate = (TextView) findViewById(R.id.tv_change_deadline);
        repairRequire = (TextView) findViewById(R.id.tv_change_require);
        btnSave = (Button)findViewById(R.id.btnSave);
        btnSubmit = (Button) findViewById(R.id.btnSumbit);
        btnPass = (Button) findViewById(R.id.btnPass);
        btnNo = (Button) findViewById(R.id.btnNo);
        btnSure = (Button) findViewById(R.id.btnSure);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnSave.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnPass.setOnClickListener(this);
        btnNo.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        etRepairRemark = (EditText)findViewById(R.id.et_change_remark);
        gvRepairPhoto = (MyGridView)findViewById(R.id.gv_upload);

        repairPhotoDatas = new ArrayList<>();
        // A tile for adding pictures appears only for types 37 and 38; datasFill may turn it off
        // again for offline types 2 to 4.
        gvRepairPhotoAdpter = new GridViewAddRepairAdapter(repairPhotoDatas, isNeedAddPhoto(),RepairDetailActivity.this);
        gvRepairPhoto.setAdapter(gvRepairPhotoAdpter);
        gvRepairPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //最后一项为添加按钮时弹出选图框，否则查看大图
                if(position == gvRepairPhotoAdpter.getCount() - 1 && gvRepairPhotoAdpter.getIsNeedAdd()) {
                    showUploadDialog();
                }else{
                    PictureZoomActivity.actionStartFile(RepairDetailActivity.this, gvRepairPhotoAdpter.getAttachDatas(), position);
                }
            }
        });
        gvRepairPhotoAdpter.setOnClickListener(new GridViewAddRepairAdapter.OnClickListener(){
            @Override
            public void delSingleImg(final int position) {
                // Removal uses the object at the position in repairPhotoDatas, which relies on the
                // field and the adapter sharing one list.
                new NoMsgDialog(RepairDetailActivity.this, "确定删除该图片？", "", AppContext.mResource.getString(R.string.makesure), AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        repairPhotoDatas.remove(repairPhotoDatas.get(position));
                        gvRepairPhotoAdpter.notifyDataSetChanged();
                    }
                }, new OnMyNegativeListener() {
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                }).show();
            }
        });

        gvProblemPhoto = (MyGridView)findViewById(R.id.gv_photo);
        problemPhotoDatas = new ArrayList<>();

        // The problem pictures only open the zoom view and cannot be changed.
        gvProblemPhotoAdapter = new GridViewAddRepairAdapter(problemPhotoDatas, false, this);
        gvProblemPhoto.setAdapter(gvProblemPhotoAdapter);
        gvProblemPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PictureZoomActivity.actionStartFile(RepairDetailActivity.this, gvProblemPhotoAdapter.getAttachDatas(), position);
            }
        });
        gvProblemPhoto.setFocusable(true);
        gvRepairPhoto.setFocusable(false);
    }

    /**
     * 图片上传弹出框
     */
    private void showUploadDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);
        TextView tvCamera, tvGallery, tvCancel;
        tvCamera = (TextView)dialogView.findViewById(R.id.tv_camera);
        tvGallery = (TextView)dialogView.findViewById(R.id.tv_gallery);
        tvCancel = (TextView)dialogView.findViewById(R.id.tv_cancel);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        Display display = getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow()
                .getAttributes();
        params.width = display.getWidth();
        dialog.getWindow().setAttributes(params);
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
                ImageSelectorUtils.openPhoto(RepairDetailActivity.this, PHOTO_REQUEST_GALLERY);
            }
        });
    }

    /**
     * true only for type "37" or "38"; mType must be non-null.
     */
    private boolean isNeedAddPhoto() {
        if(mType.equals("38")||mType.equals("37")){//待整改
            return true;
        }
        return false;
    }

    /**
     * 跳转相机
     */
    private void camera() {
        if (hasSdcard()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //保存路径
            File dir = new File(AppConfig.PICTURE_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String time = String.valueOf(System.currentTimeMillis());
            photoFile = new File(dir, time + ".jpg");
            if (TDevice.getOSVersion() < Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);// 用户点击了从照相机获取
            } else {
                ContentValues cv = new ContentValues(1);
                cv.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                Uri contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);// 用户点击了从照相机获取
            }
        } else {
            // Shown when storage is not mounted; both buttons only dismiss the dialog.
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("请检查SD卡是否可用")
                    .setIcon(android.R.drawable.stat_sys_warning)
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setNegativeButton("", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //拍照
            case PHOTO_REQUEST_CAREMA:
                // Any result other than RESULT_CANCELED is processed, and photoFile is expected to
                // hold the captured image.
                if (resultCode != RESULT_CANCELED) {
                    if (hasSdcard()) {
                        if (photoFile != null) {
                            FileInputStream fis;
                            try {
                                fis = new FileInputStream(photoFile.getAbsolutePath());
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            TLog.log("before");
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // inSampleSize 4 decodes at a quarter of the width and height. A
                            // 4000x3000 photo becomes 1000x750, and at RGB_565's 2 bytes per pixel
                            // that is about 1.5 MB. The 100 KB array is the decoder's scratch
                            // buffer.
                            options.inTempStorage = new byte[100 * 1024];
                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                            options.inPurgeable = true;
                            options.inSampleSize = 4;//压缩高和宽byte
                            options.inInputShareable = true;
                            Bitmap bitmap = BitmapFactory.decodeStream(fis, null, options);
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // decodeStream returns null for an empty or undecodable file, for
                            // example when the camera wrote nothing.
                            if (bitmap == null) {
                                Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (bitmap.getHeight() < bitmap.getWidth()) {
                                Matrix m = new Matrix();
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                        bitmap.getHeight(), m, true);
                            }
                            // The grid entry below stores photoFile's path, not the decoded
                            // bitmap.
                            BitmapUtils.compressImage(bitmap);
                            // Re-reads the adapter's list so the field and the adapter stay the
                            // same list, appends a new AttachPic without an id (so it counts as
                            // not yet uploaded), and hands it back to refresh the grid.
                            repairPhotoDatas = gvRepairPhotoAdpter.getDatas();
                            AttachPic attachPic = new AttachPic();
                            attachPic.setAttachPath(photoFile.getAbsolutePath());
                            repairPhotoDatas.add(attachPic);
                            gvRepairPhotoAdpter.setDatas(repairPhotoDatas);
                        } else {
                            Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case PHOTO_REQUEST_GALLERY:// 从相册中选择
                // data is null when the picker is cancelled. "select_result" carries the chosen
                // file paths, and each becomes an AttachPic without an id, to be uploaded on save
                // or submit.
                if (data != null) {
                    ArrayList<String> photos = data.getStringArrayListExtra("select_result");
                    repairPhotoDatas = gvRepairPhotoAdpter.getDatas();
                    for(String uri:photos) {
                        AttachPic attachPic = new AttachPic();
                        attachPic.setAttachPath(uri);
                        repairPhotoDatas.add(attachPic);
                    }
                    gvRepairPhotoAdpter.setDatas(repairPhotoDatas);
                }

                break;
        }
    }

    /**
     * Only MEDIA_MOUNTED counts; read-only or removed storage returns false.
     */
    public boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(photoFile != null) {
            if (photoFile.length() == 0) {
                photoFile.delete();
            }
        }
        //从所设置页返回,再次请求权限
        if (TDevice.getOSVersion() > Build.VERSION_CODES.LOLLIPOP_MR1) {        //判断是否android6.0以上
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (TDevice.getOSVersion() > Build.VERSION_CODES.LOLLIPOP_MR1) {        //判断是否android6.0以上
            doNext(requestCode, grantResults);
        }
    }

    /**
     * For request code 1, an empty result (interrupted request) or a grant does nothing; a denial
     * shows a toast and closes the screen.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1){
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED){
            }
            else{
                Toast.makeText(this, "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * 软件盘弹起后所占屏幕高度改变回调
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param oldLeft
     * @param oldTop
     * @param oldRight
     * @param oldBottom
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
        //oldBottom代表之前的布局高度  bottom代表软键盘弹出后的高度 除开状态栏的高度
        if (oldBottom != 0 && bottom != 0 &&(oldBottom - bottom > keyHeight)){
        }else if(oldBottom != 0 && bottom != 0 &&(bottom - oldBottom > keyHeight)){
        }
    }

    /**
     * Replaced by the presenter's list in setUploadImagesSuccess before being extended and sent.
     */
    private List<String> needUploadServiceImgs = new ArrayList<>();
    //提交整改单数据到服务器
    private void postDatasToService(RepairReqInfo repairReqInfo){
        getPresenter().postRepairInfo(repairReqInfo);
    }

    @Override
    public void setTeamInfo(List<PatrolTeamEntity> data) {
        TLog.log("BufferedReader12 -->" + new Gson().toJson(data));

    }

    /**
     * 回显详情数据
     * @param repairEntity
     */
    private void datasFill(RepairEntity repairEntity){
        TLog.log("RepairEntity -->" + new Gson().toJson(repairEntity));
        String offlineType = repairEntity.getOfflineType();
        String reformStatus = repairEntity.getReformStatus();
        String reformUserId = repairEntity.getReformUserId();
        String operatUserId = repairEntity.getOperatUserId();
        tvCode.setText(repairEntity.getProblemCode());
        tvStartman.setText(repairEntity.getCheckUserName());
        tvCheckStarttime.setText(repairEntity.getCheckBeginTime());
        if(!StringUtils.isEmpty(repairEntity.getCheckContent())){
            repairContent.setText(repairEntity.getCheckContent());
        }else{
            repairContent.setText("未填写");
        }
        // Without a check result the whole result row is hidden rather than showing a placeholder.
        if(!StringUtils.isEmpty(repairEntity.getCheckResult())){
            tvCheckResult.setText(repairEntity.getCheckResult());
        }else{
            llInspectResult.setVisibility(View.GONE);
        }
        repairTeam.setText(repairEntity.getReformUserName());
        // The deadline is shown only when present, formatted through CommonUtil with the "type1"
        // pattern.
        if(!StringUtils.isEmpty(repairEntity.getReformLastTime())&&repairEntity.getReformLastTime().length() > 0){
            repairDate.setText(CommonUtil.getInstance().getDayTime(repairEntity.getReformLastTime(), "type1"));
        }
        // Kept for the count in the re-issue success toast.
        reformTimes = repairEntity.getReformTimes();
        tvReformTimes.setText("整改不通过，第"+repairEntity.getReformTimes()+"次发整改单");
        // getProblemPicList must be non-null.
        if (repairEntity.getProblemPicList().size()>0){
            gvProblemPhoto.setVisibility(View.VISIBLE);
            ivNoProblem.setVisibility(View.GONE);
            for (int i = 0; i < repairEntity.getProblemPicList().size(); i++) {
                AttachPic attachPic = repairEntity.getProblemPicList().get(i);
                String attachPath = repairEntity.getProblemPicList().get(i).getAttachPath();
                File file = new File(attachPath);
                // Path resolution: an existing local file is kept as is, an absolute http or https
                // address is kept as is, and anything else is treated as relative to the image
                // host. For example "img/1.jpg" becomes IMAGE_FONT_URL + "img/1.jpg". Whether a
                // path contains IMAGE_FONT_URL later decides whether it is uploaded again.
                if(file.exists()){//发现单的问题图片可能还没上传
                    attachPic.setAttachPath(attachPath);
                } else {
                    if(attachPath.contains("http://") || attachPath.contains("https://")){
                        attachPic.setAttachPath(attachPath);
                    } else {
                        attachPic.setAttachPath(AppConfig.IMAGE_FONT_URL + attachPath);
                    }
                }
                problemPhotoDatas.add(attachPic);
            }
            gvProblemPhotoAdapter.notifyDataSetChanged();
        }else{
            gvProblemPhoto.setVisibility(View.GONE);
            ivNoProblem.setVisibility(View.VISIBLE);
        }

        // For types other than 37 and 38 the reform pictures are shown if any exist, otherwise the
        // empty-photo image is shown. Paths that are not local files always get the host prefix;
        // unlike the problem pictures, no http check is made here.
        if(!mType.equals("37")&&!mType.equals("38")){
            if (repairEntity.getReformPicList().size()>0){
                gvRepairPhoto.setVisibility(View.VISIBLE);
                ivNoPhoto.setVisibility(View.GONE);
                for (int i = 0; i < repairEntity.getReformPicList().size(); i++) {
                    AttachPic attachPic = repairEntity.getReformPicList().get(i);
                    String attachPath = repairEntity.getReformPicList().get(i).getAttachPath();
                    File file = new File(attachPath);
                    if(file.exists()){//发现单的问题图片可能还没上传
                        attachPic.setAttachPath(attachPath);
                    } else {
                        attachPic.setAttachPath(AppConfig.IMAGE_FONT_URL + attachPath);
                    }
                    repairPhotoDatas.add(attachPic);
                }
                // Offline types "2", "3" and "4" remove the add tile, so no photos can be added
                // after an offline submit or recheck.
                if(offlineType != null){
                    if(StringUtils.equals(offlineType, "2")||
                            StringUtils.equals(offlineType, "3")||
                            StringUtils.equals(offlineType, "4")){
                        gvRepairPhotoAdpter.setIsNeedAdd(false);
                    }
                }
                gvRepairPhotoAdpter.notifyDataSetChanged();
            }else{
                gvRepairPhoto.setVisibility(View.GONE);
                ivNoPhoto.setVisibility(View.VISIBLE);
            }
        }else{//待整改
            gvRepairPhoto.setVisibility(View.VISIBLE);
            ivNoPhoto.setVisibility(View.GONE);
            if (repairEntity.getReformPicList().size()>0){
                gvRepairPhoto.setVisibility(View.VISIBLE);
                ivNoPhoto.setVisibility(View.GONE);
                for (int i = 0; i < repairEntity.getReformPicList().size(); i++) {
                    AttachPic attachPic = repairEntity.getReformPicList().get(i);
                    String attachPath = repairEntity.getReformPicList().get(i).getAttachPath();
                    File file = new File(attachPath);
                    if(file.exists()){//发现单的问题图片可能还没上传
                        attachPic.setAttachPath(attachPath);
                    } else {
                        attachPic.setAttachPath(AppConfig.IMAGE_FONT_URL + attachPath);
                    }
                    repairPhotoDatas.add(attachPic);
                }
                if(offlineType != null){
                    if(StringUtils.equals(offlineType, "2")||
                            StringUtils.equals(offlineType, "3")||
                            StringUtils.equals(offlineType, "4")){
                        gvRepairPhotoAdpter.setIsNeedAdd(false);
                    }
                }
                gvRepairPhotoAdpter.notifyDataSetChanged();
            }
        }

        if(!StringUtils.isEmpty(repairEntity.getReformStandards())){
            repairRequire.setText(repairEntity.getReformStandards());
        }else{
            repairRequire.setText("未填写");
        }
        // The placeholders filled in here may be replaced by reformUserUI or recheckUserUI with an
        // empty string when the field is editable.
        if(!StringUtils.isEmpty(repairEntity.getReformExecuteRemark())){
            etRepairRemark.setText(repairEntity.getReformExecuteRemark());
        }else{
            etRepairRemark.setText("未填写");
        }
        if(!StringUtils.isEmpty(repairEntity.getReformCheckSuggestion())){
            etRecheckRemark.setText(repairEntity.getReformCheckSuggestion());
        }else{
            etRecheckRemark.setText("未填写");
        }
        if(!StringUtils.isEmpty(repairEntity.getReformExecuteTime())){
            tvChangetime.setText(DateUtils.getFormatDate("yyyy-MM-dd HH:mm", repairEntity.getReformExecuteTime()));
        }
        if(!StringUtils.isEmpty(repairEntity.getReformCheckUserName())){
            llRecheckman.setVisibility(View.VISIBLE);
            tvRecheckman.setText(repairEntity.getReformCheckUserName());
        }
        if(!StringUtils.isEmpty(repairEntity.getRefromCheckTime())){
            llRecheckTime.setVisibility(View.VISIBLE);
            tvRecheckTime.setText(DateUtils.getFormatDate("yyyy-MM-dd HH:mm", repairEntity.getRefromCheckTime()));
        }

        TLog.log("mUserId -->"+ mUserId);
        // Layout choice. A record gives visitorUI. Otherwise status 37 or 38 gives reformUserUI.
        // For any other status, a matching operatUserId gives recheckUserUI, a matching
        // reformUserId gives reformUserUI, and anything else gives visitorUI. Example: status "39"
        // with operatUserId equal to mUserId opens the recheck form. reformStatus and operatUserId
        // must be non-null.
        if(mIsRecord){//是记录
            visitorUI(reformStatus);
        }else{
            if(reformStatus.equals("38")||reformStatus.equals("37")){//待整改或重新发单等进入该UI
                reformUserUI(reformStatus,repairEntity);
            }else{
                if(operatUserId.equals(mUserId)){//复查人先登陆
                    recheckUserUI(reformStatus,repairEntity);
                }else if(!StringUtils.isEmpty(reformUserId)&&reformUserId.equals(mUserId)){//复查人后登陆
                    reformUserUI(reformStatus,repairEntity);
                }else{
                    visitorUI(reformStatus);
                }
            }
        }
        // offlineType "2" (submitted offline) hides the reform buttons. "3" or "4" (rechecked
        // offline) hides the pass/fail bar. In both cases the remarks are made read-only.
        if(offlineType != null){//显示按钮隐藏输入框
            if(StringUtils.equals(offlineType, "2")){
                frRepairBottom.setVisibility(View.GONE);
                etRepairRemark.setEnabled(false);
                etRepairRemark.setBackground(null);
                etRepairRemark.setPadding(0,0,0,0);
            }else if(StringUtils.equals(offlineType, "3")
                    ||StringUtils.equals(offlineType, "4")){
                frCheckBottom.setVisibility(View.GONE);
                etRepairRemark.setEnabled(false);
                etRepairRemark.setBackground(null);
                etRepairRemark.setPadding(0,0,0,0);
                etRecheckRemark.setEnabled(false);
                etRecheckRemark.setBackground(null);
                etRecheckRemark.setPadding(0,0,0,0);
            }
        }
    }

    //既不是整改人或接收人或操作人，只能查看
    private void visitorUI(String reformStatus) {
        frResultsBottom.setVisibility(View.VISIBLE);
        etRepairRemark.setEnabled(false);
        llRecheck.setVisibility(View.VISIBLE);
        etRecheckRemark.setEnabled(false);
        etRecheckRemark.setBackground(null);
        etRepairRemark.setBackground(null);
        etRecheckRemark.setPadding(0,0,0,0);
        etRepairRemark.setPadding(0,0,0,0);
        if(reformStatus.equals("38")||reformStatus.equals("37")){//待整改
            tvTitle.setText("整改单记录");
            llUploadList.setVisibility(View.GONE);
            llRecheck.setVisibility(View.GONE);
            ivResults.setBackgroundResource(R.drawable.rectification_status_progress_01);

        }else if(reformStatus.equals("39")){//已整改,未审核
            tvTitle.setText("复查单记录");
            llRecheckman.setVisibility(View.VISIBLE);
            llRecheckTime.setVisibility(View.VISIBLE);
            ivResults.setBackgroundResource(R.drawable.rectification_status_progress_02);
        }else if(reformStatus.equals("40")){
            tvTitle.setText("查看整改记录");
            ivResults.setBackgroundResource(R.drawable.rectification_status_progress_03);
        }else if(reformStatus.equals("41")||reformStatus.equals("42")){
            tvTitle.setText("查看整改记录");
            ivResults.setBackgroundResource(R.drawable.rectification_status_progress_04);
        }
    }

    /**
     * 复查单等待整改人UI显示
     * @param reformStatus
     */
    private void reformUserUI(String reformStatus, RepairEntity repairEntity) {
        if(reformStatus.equals("38")||reformStatus.equals("37")){//待整改
            tvTitle.setText("整改单");
            llChangetime.setVisibility(View.GONE);
            frRepairBottom.setVisibility(View.VISIBLE);
            llRecheck.setVisibility(View.GONE);
            // The "未填写" placeholder set in datasFill is cleared so the reformer starts from an
            // empty field.
            if(!StringUtils.isEmpty(repairEntity.getReformExecuteRemark())) {
                etRepairRemark.setText(repairEntity.getReformExecuteRemark());
            }else{
                etRepairRemark.setText("");
            }
        }else if(reformStatus.equals("39")){//已整改,未审核
            tvTitle.setText("复查整改单");
            llRecheck.setVisibility(View.VISIBLE);
            etRecheckRemark.setEnabled(false);
            etRecheckRemark.setBackground(null);
            etRepairRemark.setBackground(null);
            etRecheckRemark.setPadding(0,0,0,0);
            etRepairRemark.setPadding(0,0,0,0);
            etRepairRemark.setEnabled(false);
            frResultsBottom.setVisibility(View.VISIBLE);
            ivResults.setBackgroundResource(R.drawable.rectification_status_progress_02);

        }else if (reformStatus.equals("40")){//已合格
            tvTitle.setText("复查记录");
            llRecheck.setVisibility(View.VISIBLE);
            etRecheckRemark.setEnabled(false);
            etRepairRemark.setEnabled(false);
            etRecheckRemark.setBackground(null);
            etRepairRemark.setBackground(null);
            etRecheckRemark.setPadding(0,0,0,0);
            etRepairRemark.setPadding(0,0,0,0);
            etRepairRemark.setEnabled(false);
            etRecheckRemark.setEnabled(false);
            frResultsBottom.setVisibility(View.VISIBLE);
            ivResults.setBackgroundResource(R.drawable.rectification_status_progress_03);
        }else if(reformStatus.equals("41")||reformStatus.equals("42")){
            tvTitle.setText("查看整改记录");
            llRecheck.setVisibility(View.VISIBLE);
            etRecheckRemark.setEnabled(false);
            etRecheckRemark.setBackground(null);
            etRepairRemark.setBackground(null);
            etRecheckRemark.setPadding(0,0,0,0);
            etRepairRemark.setPadding(0,0,0,0);
            etRepairRemark.setEnabled(false);
            etRecheckRemark.setEnabled(false);
            frResultsBottom.setVisibility(View.VISIBLE);
            ivResults.setBackgroundResource(R.drawable.rectification_status_progress_04);
        }

    }

    /**
     * 复查单操作人UI显示
     * @param reformStatus
     */
    private void recheckUserUI(String reformStatus, RepairEntity repairEntity) {
        llRecheck.setVisibility(View.VISIBLE);
        etRepairRemark.setEnabled(false);
        etRepairRemark.setBackground(null);
        etRepairRemark.setPadding(0,0,0,0);
        if(reformStatus.equals("38")||reformStatus.equals("37")){//待整改
            tvTitle.setText("整改单记录");
            frResultsBottom.setVisibility(View.VISIBLE);
            llUploadList.setVisibility(View.GONE);
            llRecheck.setVisibility(View.GONE);
            ivResults.setBackgroundResource(R.drawable.rectification_status_progress_01);
        }else if(reformStatus.equals("39")){//未复查
            tvTitle.setText("复查单");
            etRecheckRemark.setEnabled(true);
            if(!StringUtils.isEmpty(repairEntity.getReformCheckSuggestion())) {
                etRecheckRemark.setText(repairEntity.getReformCheckSuggestion());
            }else{
                etRecheckRemark.setText("");
            }
            frResultsBottom.setVisibility(View.GONE);
            frCheckBottom.setVisibility(View.VISIBLE);
        }else if(reformStatus.equals("40")){//已合格
            forReformRecheckResult(R.drawable.rectification_status_progress_03);
        }else if (reformStatus.equals("41")){//复查不通过，重发整改单
            toReformUI();
        }else{
            forReformRecheckResult(R.drawable.rectification_status_progress_04);
        }
    }

    /**
     * Shared read-only setup for finished rechecks; only the progress drawable differs.
     */
    private void forReformRecheckResult(int progressRes){
        tvTitle.setText("查看整改记录");
        etRepairRemark.setEnabled(false);
        etRecheckRemark.setBackground(null);
        etRepairRemark.setBackground(null);
        etRecheckRemark.setPadding(0,0,0,0);
        etRepairRemark.setPadding(0,0,0,0);
        etRepairRemark.setEnabled(false);
        etRecheckRemark.setEnabled(false);
        frResultsBottom.setVisibility(View.VISIBLE);
        ivResults.setBackgroundResource(progressRes);
    }

    /**
     * Set from the entity in datasFill and read in getRefreshReformSuccess.
     */
    private int reformTimes;
    /**
     * Hides the recheck, remark and upload sections and shows the deadline picker with the confirm
     * bar. mDialog is dismissed when this is reached after a rejected recheck.
     */
    private void toReformUI() {
        tvTitle.setText("重发整改单");
        etRepairRemark.setEnabled(false);
        frCheckBottom.setVisibility(View.GONE);
        llRecheck.setVisibility(View.GONE);
        llRepair.setVisibility(View.GONE);
        llUploadList.setVisibility(View.GONE);
        frSureBottom.setVisibility(View.VISIBLE);
        llReformTips.setVisibility(View.VISIBLE);
        if(mDialog != null){
            mDialog.dismiss();
        }
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void showLoading(String loadingMsg, boolean canCancel) {
    }

    @Override
    public void showLoading(int resId, boolean canCancel) {
    }
    /**
     * 隐藏等待框
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_time://整改期限
                // The callback writes "date time" into mTvTime, whose text btnSure requires before
                // re-issuing.
                if (mTimePopupwindow == null){
                    mTimePopupwindow = new TimePopupwindow(RepairDetailActivity.this, parentView, new TimePopupwindow.DataBackListener() {
                        @Override
                        public void getData(String date, String time) {
                            mTvTime.setText(date + " " + time);
                            mTimePopupwindow.dismiss();
                        }
                    }, "", "");
                }
                mTimePopupwindow.show();
                break;
            // Save: offline goes to local storage. With no pictures an empty list is sent. If
            // every picture is already on the host, the prefix is stripped and they are sent
            // directly. Otherwise only the new files are uploaded and the flow continues in
            // setUploadImagesSuccess. Example: grid ["<IMAGE_FONT_URL>a.jpg", "/sdcard/b.jpg"]
            // uploads just "/sdcard/b.jpg".
            case R.id.btnSave://保存
                mReformType = "38";
                if(StringUtils.equals(networkstate, "repair_networkstate_off")){//离线
                    offlineOperateRepairDatas(mReformType);
                    return;
                }
                List<String> waitUpdateImgs = new ArrayList<>();
                waitUpdateImgs = waitUploadImgs();
                if(waitUpdateImgs.size()<=0&& repairPhotoDatas.size()<=0){
                    toReform(new ArrayList<String>());
                    return;
                }
                if(repairPhotoDatas.size()>0&&waitUpdateImgs.size()==0){
                    List<String> attachList = new ArrayList<>();
                    for (int i = 0; i < repairPhotoDatas.size(); i++) {
                        attachList.add(repairPhotoDatas.get(i).getAttachPath().replace(AppConfig.IMAGE_FONT_URL, ""));
                    }
                    toReform(attachList);
                    return;
                }
                initLoading("提交中...");
                getPresenter().UploadImages(waitUpdateImgs);
                break;
            // Same three-way flow as Save, but sent with status "39".
            case R.id.btnSumbit://提交整改
                mReformType = "39";
                if(StringUtils.equals(networkstate, "repair_networkstate_off")){//离线
                    offlineOperateRepairDatas(mReformType);
                    return;
                }
                List<String> ImgToUpdate = new ArrayList<>();
                ImgToUpdate = waitUploadImgs();
                if(ImgToUpdate.size()<=0&& repairPhotoDatas.size()<=0){
                    toReform(new ArrayList<String>());
                    return;
                }
                if(repairPhotoDatas.size()>0&&ImgToUpdate.size()==0){
                    List<String> imgLists = new ArrayList<>();
                    for (int i = 0; i < repairPhotoDatas.size(); i++) {
                        imgLists.add(repairPhotoDatas.get(i).getAttachPath().replace(AppConfig.IMAGE_FONT_URL, ""));
                    }
                    toReform(imgLists);
                    return;
                }
                initLoading("提交中...");
                getPresenter().UploadImages(ImgToUpdate);

                break;
            // mReformType is set before the offline check; offline stores result "1", while online
            // asks for confirmation and then posts result "1" with the recheck remark.
            case R.id.btnPass://审核通过
                mReformType = "40";
                if(StringUtils.equals(networkstate, "repair_networkstate_off")){//离线
                    offlineOperateRecheckDatas("1");
                    return;
                }
                new NoMsgDialog(this,"是否审核通过？","", AppContext.mResource.getString(R.string.makesure), AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        RepairReqInfo info = new RepairReqInfo();
                        info.setId(mId);
                        info.setReformCheckSuggestion(etRecheckRemark.getText().toString());
                        info.setReformCheckResult("1");
                        initLoading("提交中...");
                        getPresenter().postRecheckInfo(info);
                    }
                }, new OnMyNegativeListener() {
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                }).show();
                break;
            // Offline stores result "0" immediately. Online, mReformType becomes "41" only when
            // the dialog is confirmed, and the dialog stays open until getRecheckInfoSuccess
            // switches the layout.
            case R.id.btnNo://复查不通过
                if(StringUtils.equals(networkstate, "repair_networkstate_off")){//离线
                    offlineOperateRecheckDatas("0");
                    return;
                }
                mDialog = new Dialog(this,R.style.select_dialog);
                mDialog.setContentView(R.layout.dialog_repair_sure);
                MyTextView tvNotice = (MyTextView)mDialog.findViewById(R.id.tvNotice);
                TextView btnSure = (TextView)mDialog.findViewById(R.id.btnSure);
                TextView btnCancel = (TextView)mDialog.findViewById(R.id.btnCancel);
                // The notice quotes the displayed check content, which may be the placeholder when
                // none was filled in.
                tvNotice.setText("确定”" + repairContent.getText() + "“整改单复查不通过？");
                btnSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mReformType = "41";
                        RepairReqInfo info = new RepairReqInfo();
                        info.setId(mId);
                        info.setReformCheckSuggestion(etRecheckRemark.getText().toString());
                        info.setReformCheckResult("0");
                        initLoading("提交中...");
                        getPresenter().postRecheckInfo(info);
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                mDialog.show();
                break;
            // Re-issuing requires a deadline chosen through the popup; until then mTvTime's text
            // is empty and only a toast is shown.
            case R.id.btnSure://重发整改单提示
                if(mTvTime.getText().toString().length()>0){
                    mReformType = "42";
                    RepairReqInfo info = new RepairReqInfo();
                    info.setId(mId);
                    info.setReformLastTime(mTvTime.getText().toString());
                    initLoading("提交中...");
                    getPresenter().postRerefreshReform(info);
                }else{
                    AppContext.showToast("请先选择整改期限！");
                }
                break;
            // This is the cancel on the re-issue bar, not the dialog's cancel, which is a separate
            // view found on mDialog.
            case R.id.btnCancel://重发整改单提示取消
                finish();
                break;
        }
    }

    /**
     * 整改操作 本地保存数据
     * @param reformStatus  区分保存和提交整改的操作
     */
    private void offlineOperateRepairDatas(String reformStatus) {
        List<String> waitUpdateImgs = new ArrayList<>();
        List<AttachPic> picLists = new ArrayList<>();
        waitUpdateImgs = waitUploadImgs();
        if (waitUpdateImgs.size() > 0) {//将选择的图片转化为AttachPic
            for (int i = 0; i < waitUpdateImgs.size(); i++) {
                AttachPic attachPic = new AttachPic();
                attachPic.setAttachPath(waitUpdateImgs.get(i));
                picLists.add(attachPic);
            }
        }
        try {
            Dao<RepairLocalInfo, Integer> dao = SimpleDao.Factory.create(RepairLocalInfo.class).getDao();
            List<RepairLocalInfo> repairLocalInfos = dao.queryBuilder().where().eq("reformProblemId", mId).query();
            if(repairLocalInfos != null && repairLocalInfos.size() > 0){
                RepairEntity repairEntity = JsonUtils.json2bean(repairLocalInfos.get(0).getRepairLoacalInfo(), RepairEntity.class);
                if(reformStatus.equals("38")){
                    repairEntity.setOfflineType("1");
                }else if(reformStatus.equals("39")){
                    repairEntity.setOfflineType("2");
                }
                repairEntity.setReformExecuteRemark(etRepairRemark.getText().toString());
                repairEntity.setReformPicList(picLists);
                repairEntity.setOfflineOperate(true);
                repairEntity.setProjectId(repairLocalInfos.get(0).getProjectId());
                repairLocalInfos.get(0).setOfflineOperate("1");
                repairLocalInfos.get(0).setRepairLoacalInfo(JsonUtils.bean2Json(repairEntity));
                SimpleDao.Factory.create(RepairLocalInfo.class).insertOrUpdate(repairLocalInfos.get(0));
            }
            AppContext.showToast("操作成功！");
            sendOfflineBroadcast();
            finish();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 复查操作  本地保存数据
     * @param result
     */
    private void offlineOperateRecheckDatas(String result) {
        try {
            Dao<RepairLocalInfo, Integer> dao = SimpleDao.Factory.create(RepairLocalInfo.class).getDao();
            List<RepairLocalInfo> repairLocalInfos = dao.queryBuilder().where().eq("reformProblemId", mId).query();
            if(repairLocalInfos != null && repairLocalInfos.size() > 0){
                RepairEntity repairEntity = JsonUtils.json2bean(repairLocalInfos.get(0).getRepairLoacalInfo(), RepairEntity.class);
                if(result.equals("0")){
                    repairEntity.setOfflineType("4");
                }else if(result.equals("1")){
                    repairEntity.setOfflineType("3");
                }
                repairEntity.setReformCheckSuggestion(etRecheckRemark.getText().toString());
                repairEntity.setReformCheckResult(result);
                repairEntity.setOfflineOperate(true);
                repairEntity.setProjectId(repairLocalInfos.get(0).getProjectId());
                repairLocalInfos.get(0).setOfflineOperate("1");
                repairLocalInfos.get(0).setRepairLoacalInfo(JsonUtils.bean2Json(repairEntity));
                SimpleDao.Factory.create(RepairLocalInfo.class).insertOrUpdate(repairLocalInfos.get(0));
            }
            AppContext.showToast("操作成功！");
            sendOfflineBroadcast();
            finish();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 本地操作后，刷新相应列表
     */
    private void sendOfflineBroadcast(){
        Intent intent = new Intent();
        intent.setAction("offline_refresh_list");
        sendBroadcast(intent);
    }

    /**
     * 获取将要上传服务器的图片列表
     * @return
     */
    private List<String> waitUploadImgs() {
        List<String> waitUpdateImgs;
        waitUpdateImgs = new ArrayList<>();
        List<String> dataLists = gvRepairPhotoAdpter.getAttachDatas();
        for (int i = 0; i < dataLists.size(); i++) {
            if (!dataLists.get(i).contains(AppConfig.IMAGE_FONT_URL)) {
                waitUpdateImgs.add(dataLists.get(i));
            }
        }
        return waitUpdateImgs;
    }
}
