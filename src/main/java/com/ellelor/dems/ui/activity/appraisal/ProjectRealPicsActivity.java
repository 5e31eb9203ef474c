/*
 * Shows the photos stored for one project period in a grid, and lets the user add photos from the
 * camera or the gallery, delete photos, and commit the final set. Server calls go through the
 * ProjectProgressPresenter, and the results come back through the view callbacks below. On start
 * it requests the photo list, which arrives in setProjectRealPics. Each picked or captured photo
 * is uploaded at once and then appended to mImageList by setUploadProjectRealPics. Tapping ivPhoto
 * turns on edit mode; a successful commit turns it off and reloads the list.
 */
package com.ellelor.dems.ui.activity.appraisal;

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
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.ellelor.csms.R;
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
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.appraisal.IAppraisalContract;
import com.ellelor.dems.model.bean.appraisal.BuildInfo;
import com.ellelor.dems.model.bean.appraisal.FloorInfo;
import com.ellelor.dems.model.bean.appraisal.PathInfo;
import com.ellelor.dems.model.bean.appraisal.PhotoParam;
import com.ellelor.dems.model.bean.appraisal.ProcedureInfo;
import com.ellelor.dems.model.bean.appraisal.ProcedureMultiInfo;
import com.ellelor.dems.model.bean.appraisal.ProjPhotoInfo;
import com.ellelor.dems.presenter.appraisal.ProjectProgressPresenterImp;
import com.ellelor.dems.ui.adapter.appraisal.GvProjectRealPicsAdapter;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目实景图页面
 */
public class ProjectRealPicsActivity extends BasePresenterActivity<IAppraisalContract.ProjectProgressPresenter, IAppraisalContract.ProjectProgressView> implements IAppraisalContract.ProjectProgressView, View.OnClickListener {

    private MyGridView gvPhoto;
    /**
     * Tapped to enter edit mode. It is hidden while editing and shown again after a successful
     * commit.
     */
    private ImageView ivPhoto;
    private Button btnCamera, btnPhoto, btnCancel;
    private PopupWindow mPopupWindow;
    private View parentView;
    private LinearLayout llPopup;

    private static final int PICTURE_SELECT = 1;
    private static final int TAKE_PIC = 2;
    private GvProjectRealPicsAdapter adapter;
    /**
     * Target file for the camera capture, assigned in camera(). The camera branch of
     * onActivityResult shows an error toast while it is still null.
     */
    private File photoFile;
    private static String PICTURE_NAME = "";

    /**
     * These two request codes are the only ones onActivityResult acts on; any other code falls
     * through to default.
     */
    private static final int PHOTO_REQUEST_CAREMA = 17;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 18;// 相册
    private static final int PHOTO_RESULT_CODE = 1110;
    public static Bitmap bimap;
    private static final int SET_SIGNIMG = 23;
    private static final int HEAD_PERSON = 22;
    private static final int DESCRIB = 6;
    private static final int CONSTRUCTION_TEAM = 3;
    private static final int GENERAL_CONTRACTING = 4;
    private static final int SPECIAL_CONTRACTING = 5;
    private String mProjectPeriodId;
    /**
     * Attachments behind the grid. Entries loaded from the server carry an id and an
     * IMAGE_FONT_URL-prefixed path; entries added by upload carry the prefix but no id.
     */
    private List<AcceptanceAttach> mImageList=new ArrayList<AcceptanceAttach>();
    private Button btCommit;
    private Dialog dialog;
    /**
     * Rebuilt from the adapter's paths on every commit.
     */
    private ArrayList<PathInfo> pathInfos = new ArrayList<>();
    /**
     * Index chosen in the delete dialog, kept so setDelProjectRealPicCode knows which entry to
     * remove once the server confirms.
     */
    private int delPosition;
    private RelativeLayout rlNoData;
    private TextView tvNoData;
    private TextView tvProjName;

    @Override
    protected IAppraisalContract.ProjectProgressPresenter createPresenter() {
        return new ProjectProgressPresenterImp();
    }

    private ArrayList<String> list;

    /**
     * Reads the "id" and "periodName" extras, builds the grid in read mode (isNeedAddPhoto() is
     * false, so no add tile), and starts the first load.
     */
    @Override
    public void setView() {
        setContentView(R.layout.act_dems_project_real_pics);
        mProjectPeriodId = getIntent().getStringExtra("id");
        gvPhoto = (MyGridView) findViewById(R.id.gv_photo);
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        btCommit = (Button) findViewById(R.id.bt_commit);
        tvProjName = (TextView) findViewById(R.id.tv_proj_name);
        SharedPreferencesManager.getString("user_id");

        String periodName = getIntent().getStringExtra("periodName");
        if (!StringUtils.isEmpty(periodName)){
            tvProjName.setText(periodName);
        }

        gvPhoto.setSelector(new ColorDrawable(Color.TRANSPARENT));

        adapter = new GvProjectRealPicsAdapter(mImageList,isNeedAddPhoto(),this);//图片展示的Adapter
        gvPhoto.setAdapter(adapter);
        gvPhoto.setFocusable(false);

        // In edit mode the last cell is the add tile. For example, with three photos the count is
        // 4, so position 3 opens the picker and positions 0–2 open the zoom viewer at that index.
        adapter.setOnItemClick(new GvProjectRealPicsAdapter.IOnClickLisenter() {
            @Override
            public void onItemClick(int position) {
                if(adapter.getIsNeedAdd() && position == adapter.getCount()-1){
                    showdialog();
                }
                else{
                    PictureZoomActivity.actionStartFile(ProjectRealPicsActivity.this,
                            adapter.getAttachDatas(), position);
                }
            }

            @Override
            public void onDeleteItem(int position) {
                showDelDialog(position);
            }
        });

        rlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        initNoDataView();

        // The result is delivered to setProjectRealPics.
        getPresenter().getProjectRealPics(mProjectPeriodId);
    }

    /**
     * Hides the empty-state view; called at start and again when edit mode begins, so an empty
     * screen can still take new photos.
     */
    private void initNoDataView() {
        rlNoData.setVisibility(View.GONE);
        tvNoData.setText("暂无项目实景图");
    }

    /**
     * 弹出删除图片的Dialog
     */
    private void showDelDialog(final int position) {
        // Photos that have a server id are deleted through the presenter, and removal waits for
        // the callback. Photos without an id, such as fresh uploads, are removed from the list at
        // once.
        NoMsgDialog noMsgDialog = new NoMsgDialog(ProjectRealPicsActivity.this, "确定删除该图片？", "",
                AppContext.mResource.getString(R.string.makesure),
                AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
            @Override
            public void onClick() {
                delPosition = position;
                if (mImageList.get(position).getId() != null && mImageList.get(position).getId().length() > 0) {
                    getPresenter().delProjectRealPic(mImageList.get(position).getId());
                } else {
                    mImageList.remove(position);
                    adapter.notifyDataSetChanged();
                }


            }
        }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
                super.onClick();
            }
        });
        noMsgDialog.show();
    }

    /**
     * 底部弹出Dialog
     */
    public void showdialog() {
        // Bottom sheet stretched to the full display width. Both the camera and gallery options
        // dismiss it before starting the next step.
        View bottomView = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);// 底部弹出框
        TextView tv_camera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView tv_gallery = (TextView) bottomView.findViewById(R.id.tv_gallery);
        TextView tv_cancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        dialog = new Dialog(this,R.style.custom_dialog);
        dialog.setContentView(bottomView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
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
                // The selection comes back in onActivityResult under PHOTO_REQUEST_GALLERY as the
                // "select_result" string list.
                ImageSelectorUtils.openPhoto(ProjectRealPicsActivity.this, PHOTO_REQUEST_GALLERY);
            }
        });

    }

    /**
     * 启动摄像头
     */
    private void camera() {
        // Needs mounted external storage. Names the file with the current millisecond time so each
        // capture gets its own file under AppConfig.PICTURE_PATH.
        if (hasSdcard()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File fileDir = new File(AppConfig.PICTURE_PATH);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }

            String docNo = String.valueOf(System.currentTimeMillis());
            photoFile = new File(fileDir, docNo + ".jpg");
            //兼容7.0
            if(TDevice.getOSVersion()<Build.VERSION_CODES.N){
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            }else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                contentValues));
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            }
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("提示").setMessage("请检查SD卡是否可用")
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
                    }).show();
        }
    }

    /**
     * 判断SdCard是否存在
     */
    public boolean hasSdcard() {
        // True only when the external storage state equals MEDIA_MOUNTED; read-only or removed
        // storage counts as absent.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_REQUEST_GALLERY:
                if(data != null) {
                    ArrayList<String> images = data.getStringArrayListExtra("select_result");
                    List<AcceptanceAttach> arrayList = new ArrayList<AcceptanceAttach>();
                    for(String str : images){
                        AcceptanceAttach imgInfo = new AcceptanceAttach();
                        imgInfo.setAttachPath(str);
                        arrayList.add(imgInfo);
                    }
                    uploadTempImgs(arrayList);
                }
                break;
            case PHOTO_REQUEST_CAREMA:
                if(resultCode != RESULT_CANCELED) {
                    if (hasSdcard()) {
                        if(photoFile != null) {
                            FileInputStream in = null;
                            try {
                                in = new FileInputStream(photoFile.getAbsolutePath());
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(ProjectRealPicsActivity.this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            TLog.log("before");
                            //缩小采样读取图片
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // inSampleSize 4 decodes a quarter of the width and height, so a
                            // 4000×3000 photo becomes 1000×750 (one sixteenth of the pixels).
                            // RGB_565 uses 2 bytes per pixel, which keeps the decode small.
                            options.inTempStorage = new byte[100 * 1024];
                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                            options.inPurgeable = true;
                            options.inSampleSize = 4;
                            options.inInputShareable = true;
                            Bitmap bmp = BitmapFactory.decodeStream(in, null, options);
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // A failed decode means the file holds no readable image, so nothing
                            // is uploaded.
                            if (bmp == null) {
                                Toast.makeText(ProjectRealPicsActivity.this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            if (bmp.getHeight() < bmp.getWidth()) {
                                //定义矩阵对象
                                Matrix matrix = new Matrix();
                                Bitmap bitmap = bmp;
                                bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            }
                            BitmapUtils.compressImage(bmp);

                            // The upload sends photoFile's path, not the decoded bmp.
                            List<AcceptanceAttach> arrayList = new ArrayList<AcceptanceAttach>();
                            AcceptanceAttach imgInfo = new AcceptanceAttach();
                            imgInfo.setAttachPath(photoFile.getAbsolutePath());
                            arrayList.add(imgInfo);
                            uploadTempImgs(arrayList);
                        }
                        else {
                            Toast.makeText(ProjectRealPicsActivity.this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ProjectRealPicsActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    //上传图片工具
    private void uploadTempImgs(List<AcceptanceAttach> list)
    {
        List<String> pathList = new ArrayList<String>();
        for(AcceptanceAttach imgInfo : list) {
            if(!imgInfo.getAttachPath().contains(AppConfig.IMAGE_FONT_URL)){
                pathList.add(imgInfo.getAttachPath());
            }
        }
        //进行图片上传
        getPresenter().uploadProjectRealPics(pathList);
    }

    @Override
    public void setListener() {
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initNoDataView();
                adapter.setIsNeedAdd(true);
                adapter.notifyDataSetChanged();
                v.setVisibility(View.GONE);
                btCommit.setVisibility(View.VISIBLE);
                setTitle(AppContext.mResource.getString(R.string.progress_uploadprojrecords));
            }
        });
        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every server path has the IMAGE_FONT_URL prefix stripped, so the request carries
                // relative paths. For example, prefix + "a/b.jpg" is sent as "a/b.jpg". Paths
                // without the prefix are sent unchanged.
                PhotoParam photoParam = new PhotoParam();
                photoParam.setProjectPeriodId(mProjectPeriodId);
                pathInfos.clear();
                for (String path : adapter.getAttachDatas()) {
                    PathInfo pathInfo = new PathInfo();
                    if (path.contains(AppConfig.IMAGE_FONT_URL)) {
                        pathInfo.setPath(path.replace(AppConfig.IMAGE_FONT_URL, ""));
                        pathInfos.add(pathInfo);
                    }else {
                        pathInfo.setPath(path);
                        pathInfos.add(pathInfo);
                    }
                }

                photoParam.setProjectPeriodPhotos(pathInfos);
                getPresenter().postProjectRealPicsInfo(photoParam);
            }
        });

    }

    /**
     * Required by ProjectProgressView; these list callbacks are left empty on this screen.
     */
    @Override
    public void setProcedureProgressList(List<ProcedureInfo> procedureInfos) {

    }

    @Override
    public void setProjectProcedureList(List<ProcedureMultiInfo> procedureInfos) {

    }

    @Override
    public void setProjectBuildFloorList(List<FloorInfo> floorInfos) {

    }

    @Override
    public void setProjectProgressList(List<BuildInfo> buildInfos) {

    }

    @Override
    public void setDefaultProjects(List<ProjectTreeMultiInfo> infoList) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void setProjectRealPics(List<ProjPhotoInfo> datas) {
        hideLoading();
        if(datas != null && datas.size() > 0) {
            mImageList.clear();
            List<AcceptanceAttach> list = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                AcceptanceAttach acceptanceAttach = new AcceptanceAttach();
                acceptanceAttach.setAttachPath(AppConfig.IMAGE_FONT_URL + datas.get(i).getPath());
                acceptanceAttach.setId(datas.get(i).getId());
                acceptanceAttach.setUpdateTime(datas.get(i).getUpdateTime().substring(0, 10));
                mImageList.add(acceptanceAttach);
            }
            adapter.notifyDataSetChanged();
        } else if (mImageList.isEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUploadProjectRealPics(String path) {
        AcceptanceAttach attach = new AcceptanceAttach();
        attach.setAttachPath(AppConfig.IMAGE_FONT_URL + path);
        mImageList.add(attach);
        adapter.setDatas(mImageList);
    }

    @Override
    public void setPostProjectRealPicsCode(String status) {
        hideLoading();
        if("0".equals(status)) {
            adapter.setIsNeedAdd(false);
            adapter.notifyDataSetChanged();
            ivPhoto.setVisibility(View.VISIBLE);
            btCommit.setVisibility(View.INVISIBLE);
            setTitle(AppContext.mResource.getString(R.string.progress_readprojrecords));
            getPresenter().getProjectRealPics(mProjectPeriodId);
        }
    }

    @Override
    public void setDelProjectRealPicCode(String status) {
        if("0".equals(status)) {
            AppContext.showToast("删除照片成功");
            mImageList.remove(delPosition);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Always false, so the grid starts without the add tile until ivPhoto is tapped.
     */
    private boolean  isNeedAddPhoto(){
        return false;
    }
}
