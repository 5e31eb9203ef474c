/*
 * Builds and submits a rectification request: the user picks a project from a tree selector,
 * optionally a part, fills one or more content items with photos, a responsible team and person
 * and a deadline, then submits. Clicks open a SelectorDialog whose callbacks (getNextSelectList,
 * finish) read lists that the presenter fills through setProjects and setTeamUserList, and the
 * selectorType field says which of the two selections is running. Photos from the camera or
 * gallery pass through onActivityResult to the presenter's UploadImages, and
 * setUploadImagesSuccess adds the returned path to the item remembered in tempUploadImgPosition.
 * lanchRepairSomething checks the form with rules that depend on mGroupType and hands a
 * LanchRepairInfo to the presenter, whose answer in setLanchRepairSuccess sends a broadcast and
 * closes the screen.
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
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.google.gson.Gson;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.business.widget.timepopuwindow.TimePopupwindow;
import com.ellelor.csms.contract.IRepairCreateContract;
import com.ellelor.csms.model.entity.Inspector.ProjectTreeMultiInfo;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.patrol.PatrolTeamEntity;
import com.ellelor.csms.model.entity.patrol.PatrolTeamUserEntity;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.model.entity.repair.LanchProblemInfo;
import com.ellelor.csms.model.entity.repair.LanchRepairInfo;
import com.ellelor.csms.model.entity.repair.RepairEntity;
import com.ellelor.csms.presenter.impl.RepairCreatePresenterImpl;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.activity.patrol.PsersonSingleSelsectActivity;
import com.ellelor.csms.ui.adapter.RepairContentAdapter;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.helper.common.CommonDialogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the MVP view for RepairCreatePresenterImpl, as the SelectorDialog callback for both
 * project and team selection, and as the click listener for its own fixed views, so one instance
 * is the target of every asynchronous answer.
 */
public class RepairCreatActivity extends BasePresenterActivity<IRepairCreateContract.RepairCreatePresenter, IRepairCreateContract.RepairCreateView>
        implements IRepairCreateContract.RepairCreateView, SelectorDialog.ICallback, View.OnClickListener {
    private LinearLayout ll_addcheck_content, ll_total_change_deadline,
            ll_total_change_require, ll_total_project_head;
    private TextView total_change_deadline, total_project_head;
    private EditText total_change_require;
    private FrameLayout fl_sign;
    private RecyclerView rv_check_content;
    private RelativeLayout rl_check_content;
    private RepairContentAdapter checkContentAdapter;
    /**
     * The list handed to RepairContentAdapter at construction; later code reads and edits items
     * through checkContentAdapter.getDatas(), and the adapter's select position indexes into it.
     */
    private List<RepairEntity> contentdatas = new ArrayList<>();
    private Dialog dialog;
    private Button btn_signpass;
    private LinearLayout llGroup,llProjectName;
    /**
     * Read from the preference "userdepartype". "2" shows llGroup and makes the overall manager,
     * deadline and requirement mandatory; "1" makes team, person, deadline and standards mandatory
     * on every content item instead. It is also parsed as an int for the adapter.
     */
    private String mGroupType;
    /**
     * Part id delivered by CommonDialogHelper through mHandler and copied into every submitted
     * problem.
     */
    private String mPartId;//部位id
    private String mUserId;
    /**
     * A new dialog is created each time a selector opens; finish() drops the reference so later
     * presenter callbacks only reach the dialog that is current.
     */
    private SelectorDialog selectorDialog;
    private List mSelectedName;
    private List mSelectedId;
    /**
     * Passed to every SelectorDialog as its selection count.
     */
    private int mSelectCount = 1;
    /**
     * Names and ids along the chosen project path, root first; the last id becomes mProjectId.
     */
    List<String> mInspectProjectNames = new ArrayList<>();
    List<String> mInspectProjectIds = new ArrayList<>();

    /**
     * Result of a team selection: index 0 is the team and index 1 the person, taken from the two
     * levels of the team tree.
     */
    List<String> mPatrolTeamNames = new ArrayList<>();
    List<String> mPatrolTeamIds = new ArrayList<>();
    /**
     * User rows for the team chosen at tree level 0, rebuilt on every team choice and returned to
     * the dialog as the second level.
     */
    ArrayList<SelectInfo> mSelectPatrolTeamUserList = new ArrayList<>();
    /**
     * mProjectId as it was before the latest project selection, compared with the new id to decide
     * whether per-item team data must be cleared.
     */
    private String mPreProjectId;
    private String mProjectId;
    private LinearLayout llProjectRegion;
    private TextView tvProjectRegion,tvProjectName;
    private  String mLastRegionId;
    private EditText etTitle,remark;
    /**
     * Project tree roots from the presenter; once non-empty, opening the project selector builds
     * its list from here without a new request.
     */
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();
    private List<PatrolTeamEntity> mPatrolTeamList = new ArrayList<>();
    private List<PatrolTeamUserEntity> mPatrolTeamUserList = new ArrayList<>();
    /**
     * One popup shared by the item deadline and the overall deadline; its listener is created only
     * once, so the target of a chosen time is decided by timeFlag at callback time.
     */
    private TimePopupwindow mTimePopupwindow;
    private String partType;
    /**
     * Either "REPAIR_PROJECT" or "REPAIR_TEAM"; set just before a selector opens and read by the
     * shared callbacks to know which data and which target apply.
     */
    private String selectorType = "REPAIR_PROJECT";
    /**
     * Id of the overall responsible person chosen in PsersonSingleSelsectActivity; required on
     * submit when mGroupType is "2" and cleared when the project changes.
     */
    private String managerUserId;
    private static final int PHOTO_REQUEST_CAREMA = 17;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 18;// 从相册中选择
    private static final int RESULT_PROJECTMANGER_RECODE = 23;//项目经理
    /**
     * File the camera writes to; it must still be set when PHOTO_REQUEST_CAREMA returns, since the
     * result intent carries no image.
     */
    private File photoFile;
    private View activityView;
    /**
     * Item index captured when an upload starts, so the path returned later lands on that item
     * even if another item has been selected meanwhile.
     */
    private int tempUploadImgPosition;
    private String tempUploadImgPath = "";

    /**
     * 1 routes a chosen time to the overall deadline text, 2 to the selected item's deadline, and
     * 3 only closes the popup.
     */
    private int timeFlag;
    /**
     * Children of the node chosen at each tree level, keyed by the level as a string, so level n
     * looks up the list stored for level n-1.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;

    /**
     * Starts this screen; acceptanceCategory is read back from the launch intent when submitting,
     * so callers should start it through this method.
     */
    public static void startRepairCreatActivity(Context mContext,String userType, String acceptanceCategory) {
        Intent intent = new Intent(mContext, RepairCreatActivity.class);
        intent.putExtra("userType", userType);
        intent.putExtra("acceptanceCategory", acceptanceCategory);
        mContext.startActivity(intent);
    }

    @Override
    protected IRepairCreateContract.RepairCreatePresenter createPresenter() {
        return new RepairCreatePresenterImpl();
    }

    @Override
    public void setView() {
        // The inflated root is kept because TimePopupwindow is anchored to it.
        activityView = getLayoutInflater().inflate(R.layout.activity_setupreform, null);
        setContentView(activityView);
    }

    @Override
    protected void initView() {
        // Registers mHandler under this tag so part selections made through CommonDialogHelper
        // come back as messages handled below.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");
        mUserId = SharedPreferencesManager.getString("user_id");
        mGroupType = SharedPreferencesManager.getString("userdepartype");
        llGroup = (LinearLayout) findViewById(R.id.llGroup);
        llProjectName = (LinearLayout) findViewById(R.id.ll_project_name);
        tvProjectName = (TextView) findViewById(R.id.tv_project_name);
        etTitle = (EditText) findViewById(R.id.et_check_name);
        ll_addcheck_content = (LinearLayout) findViewById(R.id.ll_addcheck_content);
        ll_total_change_deadline = (LinearLayout) findViewById(R.id.ll_total_change_deadline);
        ll_total_change_require = (LinearLayout) findViewById(R.id.ll_total_change_require);
        ll_total_project_head = (LinearLayout) findViewById(R.id.ll_total_project_head);
        total_change_deadline = (TextView) findViewById(R.id.tv_total_change_deadline);
        total_project_head = (TextView) findViewById(R.id.tv_total_project_head);
        total_change_require = (EditText) findViewById(R.id.ed_total_change_require);
        fl_sign = (FrameLayout) findViewById(R.id.fl_sign);
        rv_check_content = (RecyclerView) findViewById(R.id.rv_setup_content);
        btn_signpass = (Button) findViewById(R.id.btn_signpass);

        btn_signpass.setOnClickListener(this);
        //项目部位
        llProjectRegion = (LinearLayout) findViewById(R.id.ll_project_region);
        tvProjectRegion = (TextView) findViewById(R.id.tv_project_region);
        llProjectRegion.setOnClickListener(this);

        // The screen opens with one expanded, selected item so the user can fill the first content
        // at once.
        RepairEntity repairEntity = new RepairEntity();
        repairEntity.isSpread(true);
        contentdatas.add(repairEntity);
        // mGroupType must hold an integer string here, or Integer.parseInt throws.
        checkContentAdapter = new RepairContentAdapter(this, contentdatas, Integer.parseInt(mGroupType));
        checkContentAdapter.setSelectPosition(0);
        // Vertical scrolling is turned off in the list itself, so its items move only with the
        // surrounding layout.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // With reverse layout the last item of the data list is drawn first, so items added
        // through ll_addcheck_content appear above older ones.
        layoutManager1.setStackFromEnd(true);
        rv_check_content.setLayoutManager(layoutManager1);
        layoutManager1.setReverseLayout(true);
        // Keeps up to 50 item views alive, so content typed into items is not rebound while the
        // user moves around the form.
        rv_check_content.setItemViewCacheSize(50);
        rv_check_content.setDrawingCacheEnabled(true);
        rv_check_content.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rv_check_content.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 0, getResources().getColor(R.color.txt_gray_divider)));
        // The adapter is told when scrolling runs and redraws everything once it stops, letting it
        // skip work during the scroll.
        rv_check_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkContentAdapter.setScrolling(false);
                    checkContentAdapter.notifyDataSetChanged();
                } else {
                    checkContentAdapter.setScrolling(true);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        rv_check_content.setAdapter(checkContentAdapter);
        checkContentAdapter.setOnClickListener(clickCheckContentAdapterListener());

        llProjectName.setOnClickListener(this);
        ll_total_change_deadline.setOnClickListener(this);
        ll_total_project_head.setOnClickListener(this);
        setTitle("发起整改");
        // Only the group type "2" shows the overall section, matching the overall fields checked
        // on submit.
        if (mGroupType.equals("2")){
            llGroup.setVisibility(View.VISIBLE);
        }
        readProjectCache();
    }

    /**
     * Routes row events from the adapter: adding or viewing photos, deleting an item, choosing a
     * team and choosing an item deadline.
     */
    private RepairContentAdapter.OnClickListener clickCheckContentAdapterListener() {
        return new RepairContentAdapter.OnClickListener() {
            @Override
            public void onAddPhotoClick(int selectposition, int entityposition, int imgsize) {
                // With no images yet the source chooser opens; otherwise the tapped image opens in
                // the zoom viewer, with every stored path prefixed by AppConfig.IMAGE_FONT_URL and
                // entityposition as the starting image.
                if (imgsize == 0) {
                   showdialog();
                } else {
                    List<AttachPic> problemPicList = checkContentAdapter.getDatas().get(selectposition).getProblemPicList();
                    List<String> contentPaths = new ArrayList<>();
                    for (AttachPic selectObject : problemPicList) {
                        contentPaths.add(AppConfig.IMAGE_FONT_URL + selectObject.getAttachPath());
                    }
                    PictureZoomActivity.actionStartUrl(RepairCreatActivity.this, contentPaths, entityposition);
                }
            }

            @Override
            public void onDelItemConentClick(int position) {
                // After confirmation the adapter's current select position is the item that gets
                // removed, followed by a full redraw.
                new NoMsgDialog(RepairCreatActivity.this,
                        "确定删除该整改内容？", "", AppContext.mResource.getString(R.string.makesure),
                        AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        int selectPosition=checkContentAdapter.getSelectPosition();
                        checkContentAdapter.notifyItemRemoved(selectPosition);
                        if (selectPosition!=checkContentAdapter.getDatas().size()){
                            checkContentAdapter.notifyItemRangeChanged(selectPosition, checkContentAdapter.getDatas().size()-selectPosition);
                        }

                        checkContentAdapter.getDatas().remove(selectPosition);
                        checkContentAdapter.notifyDataSetChanged();
                    }
                }, new OnMyNegativeListener() {
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                }).show();
            }

            @Override
            public void onSelectChangeTeamClick() {
                // Teams are fetched per project, so a project must be chosen first. The dialog is
                // shown before the data arrives; setTeamUserList fills it, or clears it on an
                // error.
                if (!StringUtils.isEmpty(mProjectId)){
                    selectorType = "REPAIR_TEAM";
                    selectorDialog = new SelectorDialog();
                    selectorDialog.setTitle("选择整改方");
                    selectorDialog.setCallBack(RepairCreatActivity.this);
                    selectorDialog.setSelectCount(mSelectCount);
                    selectorDialog.setmType("snl");
                    getPresenter().getTeamUserList(mProjectId);
                    selectorDialog.show(getSupportFragmentManager(), "tag");
                }else{
                    AppContext.showToast("请先选择项目！");
                }
            }

            @Override
            public void onSelectChangeDeadlineClick(int selectposition) {
                // Setting the flag before showing matters because the popup may already exist with
                // the listener built by the overall deadline click; both listeners branch on
                // timeFlag in the same way.
                timeFlag = 2;
                if (mTimePopupwindow==null){
                    mTimePopupwindow=new TimePopupwindow(RepairCreatActivity.this, activityView, new TimePopupwindow.DataBackListener() {
                        @Override
                        public void getData(String date, String time) {
                            if (timeFlag==3) {
                                mTimePopupwindow.dismiss();
                            }else if(timeFlag==2) {
                                int selectPosition=checkContentAdapter.getSelectPosition();
                                // The item deadline is stored as the raw "date time" text, while
                                // the overall deadline is reformatted to "yyyy-MM-dd HH:mm".
                                checkContentAdapter.getDatas().get(selectPosition).setReformLastTime(date + " " + time);
                                checkContentAdapter.notifyItemChanged(selectPosition);
                                mTimePopupwindow.dismiss();
                            }else {
                                total_change_deadline.setText(DateUtils.getFormatDate("yyyy-MM-dd HH:mm",date + " " + time));
                                mTimePopupwindow.dismiss();
                            }
                        }
                    },"","");
                }
                mTimePopupwindow.show();
            }
        };
    }

    @Override
    public void setListener() {
        // Appends an empty item and selects it. Example: one item, select position 0; after a tap
        // the list has 2 items, notifyItemInserted(0) and notifyItemRangeChanged(0, 2) run, and
        // the select position becomes 1.
        ll_addcheck_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RepairEntity repairEntity = new RepairEntity();
                checkContentAdapter.getDatas().add(repairEntity);
                int selectPosition=checkContentAdapter.getSelectPosition();
                checkContentAdapter.notifyItemInserted(selectPosition);
                if (selectPosition!=checkContentAdapter.getDatas().size()) {
                    checkContentAdapter.notifyItemRangeChanged(selectPosition, checkContentAdapter.getDatas().size() - selectPosition);
                }
                checkContentAdapter.setSelectPosition(checkContentAdapter.getDatas().size()-1);
            }
        });
    }

    /**
     * Opens a bottom sheet offering camera, gallery or cancel, stretched to the display width;
     * every choice dismisses it first.
     */
    public void showdialog() {
        // 1、使用Dialog、设置style
        View camera = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);
        // 2、设置布局
        TextView tv_camera = (TextView) camera.findViewById(R.id.tv_camera);
        TextView tv_gallery = (TextView) camera.findViewById(R.id.tv_gallery);
        TextView tv_cancel = (TextView) camera.findViewById(R.id.tv_cancel);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(camera);
        Window window = dialog.getWindow();
        // 设置窗口的大小
        window.setGravity(Gravity.BOTTOM);// 从底部弹出
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = d.getWidth();
        dialog.getWindow().setAttributes(lp);
        // 3、显示窗口
        dialog.show();
        // 4、设置窗口中各控件的点击事件，点击后关闭当前对话框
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
                // The gallery picker returns through onActivityResult with request code 18 and the
                // paths in the "select_result" extra.
                ImageSelectorUtils.openPhoto(RepairCreatActivity.this, PHOTO_REQUEST_GALLERY);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * *
     * 关键方法一：调用相机
     */
    private void camera() {
        if (hasSdcard()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //创建保存图片的文件夹
            File dir = new File(AppConfig.PICTURE_PATH);
            if (!dir.exists())
                dir.mkdirs();
            //获取当前系统时间 作为文件名  将照片按拍摄时间保存
            String mTime = String.valueOf(System.currentTimeMillis());
            //创建照片的保存路径
            photoFile =new File(dir, mTime + ".jpg");
            if (TDevice.getOSVersion() < Build.VERSION_CODES.N) {
                //小于当前版本默认相机的调用方式
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            } else {
                //当前版本（7.0）等于或者大于  系统默认相机的调用方式
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                //拍照获取图片
                Uri imageFileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            }
        } else {
            // Shown instead of the camera when external storage is not mounted.
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("请检查SD卡是否可用")
                    .setIcon(android.R.drawable.stat_sys_warning)
                    .setPositiveButton("",
                            new DialogInterface.OnClickListener() {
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
     * * 关键方法二：判断SD卡是否可用
     */
    public boolean hasSdcard() {
        // Counts as available only when the state equals MEDIA_MOUNTED; a read-only mount returns
        // false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * * 关键方法三：将拍照回来的返回图片路径解析回传给activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches by request code: the person picker, the camera and the gallery; other codes
        // are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Only the first person in the returned list is used as the overall manager.
            case RESULT_PROJECTMANGER_RECODE:    //选取项目负责人
                if(data!=null){
                    List<PersonInfoEntity>personList= (List<PersonInfoEntity>) data.getSerializableExtra("personDatas");
                    if (personList!=null&&personList.size()>0){
                        total_project_head.setText(personList.get(0).getUserName());
                        managerUserId = personList.get(0).getId();
                    }
                }
                break;
            case PHOTO_REQUEST_CAREMA:
                // A cancelled capture leaves everything unchanged; any other result reads
                // photoFile back from storage.
                if (resultCode != RESULT_CANCELED) {
                    if (hasSdcard()) {
                        if (photoFile != null) {
                            InputStream stream = null;
                            try {
                                stream = new FileInputStream(photoFile.getAbsolutePath());
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(this,"相机异常请稍后再试！",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // inSampleSize 4 decodes a quarter of the width and height, for
                            // example a 4000x3000 photo becomes 1000x750, and RGB_565 uses 2 bytes
                            // per pixel, about 1.5 MB here. The decode only confirms the file
                            // holds a readable image.
                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            opts.inTempStorage = new byte[100 * 1024];
                            opts.inPreferredConfig = Bitmap.Config.RGB_565;
                            opts.inPurgeable = true;
                            opts.inSampleSize = 4;
                            opts.inInputShareable = true;//设置图片可以被回收
                            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, opts);
                            try {
                                stream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (bitmap == null) {
                                Toast.makeText(this,"相机异常请稍后再试！",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (bitmap.getHeight()<bitmap.getWidth()) {
                                Matrix m = new Matrix();
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                            }
                            //图片压缩
                            BitmapUtils.compressImage(bitmap);
                            // The file written by the camera is what gets uploaded, tagged
                            // "REPAIR" so uploadSingleImg keeps it.
                            tempUploadImgPosition = checkContentAdapter.getSelectPosition();
                            List<AttachPic> tempRepairSourceAttachPic=new ArrayList<>();
                            AttachPic attachPic=new AttachPic();
                            attachPic.setAttachPath(photoFile.getAbsolutePath());
                            attachPic.setType("REPAIR");
                            tempRepairSourceAttachPic.add(attachPic);
                            uploadSingleImg(tempRepairSourceAttachPic);

                        } else {
                            Toast.makeText(this,"相机异常请稍后再试！",Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this,"未找到存储卡，无法存储照片！",Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case PHOTO_REQUEST_GALLERY:
                if (null != data) {
                    // Every selected path becomes one "REPAIR" entry and all of them go to the
                    // presenter in a single upload call.
                    ArrayList<String> selectData = data.getStringArrayListExtra("select_result");
                    tempUploadImgPosition = checkContentAdapter.getSelectPosition();
                    List<AttachPic> tempRepairSourceAttachPic=new ArrayList<>();
                    for (String singelselect:selectData) {
                        AttachPic attachPic=new AttachPic();
                        attachPic.setAttachPath(singelselect);
                        attachPic.setType("REPAIR");
                        tempRepairSourceAttachPic.add(attachPic);
                    }
                    uploadSingleImg(tempRepairSourceAttachPic);
                }
                break;
        }

    }

    /**
     * Collects the paths of entries whose type is set, shows the upload spinner and asks the
     * presenter to upload; the answer comes back through setUploadImagesSuccess.
     */
    private void uploadSingleImg(List<AttachPic> tempRepairSourceAttachPic) {
        List<String> imgPath = new ArrayList<>();
        for (int i = 0; i < tempRepairSourceAttachPic.size(); i++) {
            if (tempRepairSourceAttachPic.get(i).getType() != null){
                imgPath.add(tempRepairSourceAttachPic.get(i).getAttachPath());
            }
        }
        initLoading("上传中...");
        getPresenter().UploadImages(imgPath);
    }

    //读取项目缓存
    private void readProjectCache(){
        mInspectProjectNames.clear();
        mInspectProjectIds.clear();
        if(mInspectProjectNames.size()==0||mInspectProjectIds.size()==0){
           return;
        }else {
            String tempSelectedProjectName="";
            for (int i=0;i<mInspectProjectNames.size();i++){
                tempSelectedProjectName=tempSelectedProjectName+mInspectProjectNames.get(i)+" > ";
            }
            String selectedProjectName = tempSelectedProjectName.substring(0, tempSelectedProjectName.length() - 3);
            tvProjectName.setText(selectedProjectName);
            mProjectId = mInspectProjectIds.get(mInspectProjectIds.size() - 1);
        }
    }
    /**
     * Team and person belong to a project, so when the previous project id is null or differs from
     * the current one, every item loses its team and person. Example: "A" then "B" clears them;
     * "A" then "A" keeps them.
     */
    private void clearNextSelector(String preId, String currentId) {
        if (preId == null || !preId.equals(currentId)){
            TLog.log("clearTeam ---"+new Gson().toJson(checkContentAdapter.getDatas()));
            List<RepairEntity> teamUserList=new ArrayList<>();
            teamUserList=checkContentAdapter.getDatas();
            if (teamUserList!=null){
                for (int i=0;i<teamUserList.size();i++){
                    RepairEntity repairEntity=new RepairEntity();
                    checkContentAdapter.getDatas().get(i).setReformTeamId("");
                    checkContentAdapter.getDatas().get(i).setReformTeamName("");
                    checkContentAdapter.getDatas().get(i).setReformUserId("");
                    checkContentAdapter.getDatas().get(i).setReformUserName("");
                }
                checkContentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void finish(List names, List ids, String treeLevel) {
        this.mSelectedName = names;
        this.mSelectedId = ids;
        selectorDialog = null;
        String selectedProjectName="";
        List<String> tempSelectedProjectIds=new ArrayList<>();
        List<String> tempSelectedProjectNames=new ArrayList<>();
        if (mSelectedName!=null&&mSelectedName.size()>0){
            tempSelectedProjectNames.clear();
            tempSelectedProjectNames.addAll(mSelectedName);
        }
        if (mSelectedId!=null&&mSelectedId.size()>0){
            tempSelectedProjectIds.clear();
            tempSelectedProjectIds.addAll(mSelectedId);
        }
        if (selectorType.equals("REPAIR_PROJECT")) {
            // Runs before the stored path is replaced, so it compares the new project with the
            // previous one.
            clearPersonData(tempSelectedProjectIds);
            if(mInspectProjectNames.size()!=0){
                mInspectProjectNames.clear();
                mInspectProjectIds.clear();
            }
            mInspectProjectNames.addAll(tempSelectedProjectNames);
            mInspectProjectIds.addAll(tempSelectedProjectIds);
            StringBuffer idsBuffer=new StringBuffer();
            for (String id:mInspectProjectNames) {
                idsBuffer.append(id);
            }
            for (int i=0;i<mInspectProjectNames.size();i++){
                selectedProjectName=selectedProjectName+mInspectProjectNames.get(i)+" > ";
            }
            // mPreProjectId takes the old mProjectId, possibly null, before it is replaced below.
            if (mProjectId!=null){
                mPreProjectId=mProjectId;
            }else{
                mPreProjectId=mProjectId;
            }
            // The names are joined with " > " and the trailing three characters removed. Example:
            // ["P1", "Stage 2"] gives "P1 > Stage 2".
            selectedProjectName = selectedProjectName.substring(0, selectedProjectName.length() - 3);
            String tempIds = idsBuffer.toString().substring(0, idsBuffer.toString().length() - 2);
            String selectRegionId = mInspectProjectIds.get(mInspectProjectIds.size() - 1);
            // The deepest node chosen is the project id used by every later request and by the
            // submit.
            mProjectId=mInspectProjectIds.get(mInspectProjectIds.size() - 1);
            tvProjectName.setText(selectedProjectName);

            //选择项目后关联查询部位
            CommonDialogHelper.getInstance().getPartTreeDataByProject(this,mProjectId,true);

            clearNextSelector(mPreProjectId,mProjectId);
        }else if (selectorType.equals("REPAIR_TEAM")){
            if (mPatrolTeamNames.size()!=0){
                mPatrolTeamNames.clear();
                mPatrolTeamIds.clear();
            }
            mPatrolTeamIds.addAll(tempSelectedProjectIds);
            mPatrolTeamNames.addAll(tempSelectedProjectNames);

            for (int i=0;i<mPatrolTeamNames.size();i++){
                selectedProjectName=selectedProjectName+mPatrolTeamNames.get(i)+" > ";
            }
            selectedProjectName = selectedProjectName.substring(0, selectedProjectName.length() - 3);
            int selectPosition=checkContentAdapter.getSelectPosition();
            // The item is updated only when both a team and a person were chosen; with a single
            // level chosen it stays unchanged.
            if (mPatrolTeamIds.size()==2) {
                // 整改班组与整改人都已选定
                checkContentAdapter.getDatas().get(selectPosition).setReformTeamId(mPatrolTeamIds.get(0));
                checkContentAdapter.getDatas().get(selectPosition).setReformUserId(mPatrolTeamIds.get(1));
                checkContentAdapter.getDatas().get(selectPosition).setReformTeamName(mPatrolTeamNames.get(0));
                checkContentAdapter.getDatas().get(selectPosition).setReformUserName(mPatrolTeamNames.get(1));
                checkContentAdapter.notifyItemChanged(selectPosition);
            }
        }
    }

    //比较项目id是否一致
    private void clearPersonData(List<String> projectId){
        // Keeps the overall manager when the new project's last id equals the stored one;
        // otherwise clears both the displayed name and managerUserId.
        String currentProjectId=null;
        String preProjectId=null;
        currentProjectId=projectId.get(projectId.size() - 1);
        if (mInspectProjectIds.size()>0){
            preProjectId=mInspectProjectIds.get(mInspectProjectIds.size()-1);
        }
        if(currentProjectId!=null&&preProjectId!=null&&StringUtils.equals(currentProjectId,preProjectId)){
            return;
        }
        total_project_head.setText("");
        managerUserId = null;

    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int treeLevel, String selected) {
        if (mProjectTreeInfoList == null) {
            return null;
        }
        if(treeLevel == 0) {

            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo tempInfo = mProjectTreeInfoList.get(i);
                String name = "";
                if(StringUtils.isEmpty(tempInfo.getName())) {
                    name = tempInfo.getPeriodName();
                } else {
                    name = tempInfo.getName();
                }

                if (tempInfo != null && StringUtils.equals(selected, name)) {
                    if(mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<>();
                    }
                    List<ProjectTreeMultiInfo> infoList = tempInfo.getList();
                    if(infoList != null) {
                        mProjectTreeInfoMap.put(treeLevel + "", infoList);
                    }

                    ArrayList<SelectInfo> infos = new ArrayList<>();
                    if (infoList != null) {
                        for (int m = 0; m < infoList.size(); m++) {
                            ProjectTreeMultiInfo info = infoList.get(m);
                            if (info != null) {
                                SelectInfo selectInfo = new SelectInfo();
                                // Rows fall back to the period name when a node has no name,
                                // matching how names are compared above.
                                if (info.getName() != null) {
                                    selectInfo.setName(info.getName());
                                    if (info.getId() != null) {
                                        selectInfo.setId(info.getId());
                                    }
                                } else {
                                    if (info.getPeriodName() != null) {
                                        selectInfo.setName(info.getPeriodName());
                                    }
                                    if (info.getId() != null) {
                                        selectInfo.setId(info.getId());
                                    }
                                }
                                infos.add(selectInfo);
                            }
                        }
                    }
                    return infos;
                }
            }
            return null;
        } else {
            if(mProjectTreeInfoMap != null && mProjectTreeInfoMap.get((treeLevel - 1) + "") != null) {
                for (int i = 0; i < mProjectTreeInfoMap.get((treeLevel - 1) + "").size(); i++) {
                    ProjectTreeMultiInfo tempInfo = mProjectTreeInfoMap.get((treeLevel - 1) + "").get(i);
                    String name = "";
                    if (StringUtils.isEmpty(tempInfo.getName())) {
                        name = tempInfo.getPeriodName();
                    } else {
                        name = tempInfo.getName();
                    }

                    if (tempInfo != null && StringUtils.equals(selected, name)) {
                        if (mProjectTreeInfoMap == null) {
                            mProjectTreeInfoMap = new HashMap<>();
                        }
                        List<ProjectTreeMultiInfo> infoList = tempInfo.getList();
                        if (infoList != null) {
                            mProjectTreeInfoMap.put(treeLevel + "", infoList);
                        }

                        ArrayList<SelectInfo> infos = new ArrayList<>();
                        if (infoList != null) {
                            for (int m = 0; m < infoList.size(); m++) {
                                ProjectTreeMultiInfo info = infoList.get(m);
                                if (info != null) {
                                    SelectInfo selectInfo = new SelectInfo();
                                    if (info.getName() != null) {
                                        selectInfo.setName(info.getName());
                                        if (info.getId() != null) {
                                            selectInfo.setId(info.getId());
                                        }
                                    } else {
                                        if (info.getPeriodName() != null) {
                                            selectInfo.setName(info.getPeriodName());
                                        }
                                        if (info.getId() != null) {
                                            selectInfo.setId(info.getId());
                                        }
                                    }
                                    infos.add(selectInfo);
                                }
                            }
                        }
                        return infos;
                    }
                }

            }
        }
        return null;
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int treeLevel, int position, String treeCode) {
        if (selectorType.equals("REPAIR_PROJECT")){
            return getNextSelectList(treeLevel, treeCode);
        } else if (selectorType.equals("REPAIR_TEAM")) {
            if (treeLevel==0) {
                mSelectPatrolTeamUserList.clear();
                if (mPatrolTeamUserList!=null&&mPatrolTeamUserList.size()!=0){
                    mPatrolTeamUserList.clear();
                }
                if (mPatrolTeamList.get(position).getList()!=null) {
                    mPatrolTeamUserList.addAll(mPatrolTeamList.get(position).getList());
                    for (int i = 0; i < mPatrolTeamUserList.size(); i++) {
                        SelectInfo info = new SelectInfo();
                        info.setName(mPatrolTeamUserList.get(i).getUserName());
                        info.setId(mPatrolTeamUserList.get(i).getId());
                        mSelectPatrolTeamUserList.add(info);
                    }
                }
                return mSelectPatrolTeamUserList;
            }else{
               return null;
            }
        }
        return null;
    }


    /**
     * Builds the first level of the open selector: project roots with id and name, or teams with
     * id and team name; null entries are skipped.
     */
    private ArrayList<SelectInfo> getInitSelecTreeList() {
        ArrayList<SelectInfo> selectInfos = new ArrayList<>();
        if(selectorType.equals("REPAIR_PROJECT")){
            for(int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo tempInfo = mProjectTreeInfoList.get(i);
                if (tempInfo != null) {
                    SelectInfo selectInfo = new SelectInfo();
                    if (tempInfo.getId() != null) {
                        selectInfo.setId(tempInfo.getId());
                    }
                    if (tempInfo.getName() != null) {
                        selectInfo.setName(tempInfo.getName());
                    }
                    selectInfos.add(selectInfo);
                }
            }
        }else {
            for(int i = 0; i < mPatrolTeamList.size(); i++) {
                PatrolTeamEntity tempPatrolTeamEntity = mPatrolTeamList.get(i);
                if (tempPatrolTeamEntity != null) {
                    SelectInfo selectInfo = new SelectInfo();
                    if (tempPatrolTeamEntity.getId() != null) {
                        selectInfo.setId(tempPatrolTeamEntity.getId());
                    }
                    if (tempPatrolTeamEntity.getTeamName() != null) {
                        selectInfo.setName(tempPatrolTeamEntity.getTeamName());
                    }
                    selectInfos.add(selectInfo);
                }
            }
        }
        return selectInfos;
    }


    /**
     * Receives results from CommonDialogHelper. 8032 stores the part id and shows the literal
     * "本期". 8021 stores the part id and derives partType from the last segment of the region text
     * split on ">": the three fixed names map to "1", "2" and "3", and any other name gives the
     * segment count plus one, for example "X>Y>Z" gives "4".
     */
    protected Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 8032:
                    mPartId = (String) msg.obj;
                    tvProjectRegion.setText("本期");
                    TLog.log("mPartId 1 -->"+mPartId);
                    break;
                case 8021:
                    String tempProjectPart = tvProjectRegion.getText().toString();
                    String[] regionName = tempProjectPart.split(">");
                    String parentRegionName = regionName[regionName.length - 1];
                    mPartId = (String) msg.obj;
                    if ("本期".equals(parentRegionName)) {
                        partType="1";
                    } else if("本栋".equals(parentRegionName)) {
                        partType="2";
                    }else if("本层".equals(parentRegionName)) {
                        partType="3";
                    }else {
                        partType=""+(regionName.length+1);
                    }
                    if (mPartId.equals(mLastRegionId)) {

                    } else{
                    }
                    TLog.log("mPartId 2 -->"+mPartId);
                    mLastRegionId=mPartId;
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        // 1.先判断是否有权限
        int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {//若App还没有该Manifest.permission.CAMERA权限
            // 2.申请
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            // 3.前往RequestPermissionResult处 处理结果
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * Handles only request code 1. An empty grant array, as for an interrupted request, is
     * ignored; a refusal shows a toast and closes the screen.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    private boolean compareAttachList(List<AttachPic> oldPicList, List<AttachPic> newPicList) {
        List<String> oldAttachIdList = new ArrayList<>();
        for (AttachPic pic : oldPicList) {
            oldAttachIdList.add(pic.getAttachPath());
        }
        List<String> newAttachIdList = new ArrayList<>();
        for (AttachPic pic : newPicList) {
            newAttachIdList.add(pic.getAttachPath());
        }
        if (oldAttachIdList.size() != newAttachIdList.size()) return false;
        Collections.sort(oldAttachIdList);
        Collections.sort(newAttachIdList);
        for (int i = 0, size = oldAttachIdList.size(); i < size; i++) {
            if (!oldAttachIdList.get(i).equals(newAttachIdList.get(i))) return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The current path is handed to the dialog for preselection. A cached tree fills it at
            // once; otherwise the presenter is asked and setProjects fills it when the data
            // arrives.
            case R.id.ll_project_name:
                selectorType = "REPAIR_PROJECT";
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setCallBack(this);
                selectorDialog.setSingleSelectName(mInspectProjectNames);
                selectorDialog.setSingleSelectId(mInspectProjectIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");

                //项目列表
                if(mProjectTreeInfoList != null && mProjectTreeInfoList.size() != 0) {
                    selectorDialog.setInitSelecList(getInitSelecTreeList(), "");
                } else {
                    getPresenter().getProjects();
                }

                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            case R.id.ll_project_region:
                // The part tree is loaded per project, so a project must be chosen first.
                if (StringUtils.isEmpty(mProjectId)){
                    AppContext.showToast("请选择项目");
                }else {
                    CommonDialogHelper.getInstance().showPartTreeDialogByProject(this, tvProjectRegion, false, "common_part_by_project", mProjectId, true);
                }
                break;
            case R.id.ll_total_change_deadline:
                // Routes the chosen time to the overall deadline text.
                timeFlag = 1;
                if (mTimePopupwindow==null){
                    mTimePopupwindow=new TimePopupwindow(RepairCreatActivity.this, activityView, new TimePopupwindow.DataBackListener() {
                        @Override
                        public void getData(String date, String time) {
                            if (timeFlag==3) {
                                mTimePopupwindow.dismiss();
                            }else if(timeFlag==2) {
                                int selectPosition=checkContentAdapter.getSelectPosition();
                                checkContentAdapter.getDatas().get(selectPosition).setReformLastTime(date + " " + time);
                                checkContentAdapter.notifyItemChanged(selectPosition);

                                mTimePopupwindow.dismiss();
                            }else {
                                total_change_deadline.setText(DateUtils.getFormatDate("yyyy-MM-dd HH:mm",date + " " + time));
                                mTimePopupwindow.dismiss();
                            }
                        }
                    },"","");
                }
                mTimePopupwindow.show();
                break;
            case R.id.ll_total_project_head:
                // The picker is limited to the current project and receives the current manager
                // for preselection; the answer returns with RESULT_PROJECTMANGER_RECODE.
                if (StringUtils.isEmpty(mProjectId)) {
                    AppContext.showToast("请先选择项目");
                }else {
                    Intent intent = new Intent(this, PsersonSingleSelsectActivity.class);
                    //项目负责人加参数mProjectId
                    intent.putExtra("projectPeriodId",mProjectId);
                    intent.putExtra("personId",managerUserId);
                    startActivityForResult(intent, RESULT_PROJECTMANGER_RECODE);
                }
                break;
            case  R.id.btn_signpass:
                lanchRepairSomething();
                break;
        }
    }
    /**
     * Checks the form in order and stops at the first failure with a toast: project, title, then
     * for each item its content and, for group type "1", its team person, deadline and standards.
     * For group type "2" the overall manager, deadline and requirement are checked after the loop.
     * Only then is the spinner shown, acceptanceCategory taken from the launch intent and the
     * request passed to the presenter.
     */
    private void lanchRepairSomething() {
        //校验
        if (StringUtils.isEmpty(mProjectId)){
            AppContext.showToast("请先选择项目！");
            return;
        }
        if (StringUtils.isEmpty(etTitle.getText().toString())) {
            AppContext.showToast("请填写检查标题！");
            return;
        }
        LanchRepairInfo lanchRepairInfo = new LanchRepairInfo();
        List<LanchProblemInfo> lanchProblemInfo = new ArrayList<>();
        List<String> imgPath = new ArrayList<>();
        List<RepairEntity> repairEntityList=new ArrayList<>();
        repairEntityList=checkContentAdapter.getDatas();
        TLog.log("imgPath -->"+new Gson().toJson(repairEntityList));
        lanchRepairInfo.setProjectId(mProjectId);
        lanchRepairInfo.setAcceptanceFrom(mGroupType);
        lanchRepairInfo.setAcceptanceTitle(etTitle.getText().toString());
        if (checkContentAdapter.getDatas().size()>0) {
            for (int i=0; i<checkContentAdapter.getDatas().size(); i++) {
                LanchProblemInfo problemInfo = new LanchProblemInfo();
                if (StringUtils.isEmpty(repairEntityList.get(i).getCheckResult())) {
                    AppContext.showToast("请填写整改内容！");
                    return;
                }
                problemInfo.setCheckContent(repairEntityList.get(i).getCheckResult());
                if (mGroupType.equals("1")) {
                    if (StringUtils.isEmpty(repairEntityList.get(i).getReformUserId())) {
                        AppContext.showToast("请选择整改方！");
                        return;
                    }
                    if (StringUtils.isEmpty(repairEntityList.get(i).getReformLastTime())) {
                        AppContext.showToast("请选择整改期限！");
                        return;
                    }
                    if (StringUtils.isEmpty(repairEntityList.get(i).getReformStandards())) {
                        AppContext.showToast("请选择整改要求！");
                        return;
                    }
                    problemInfo.setReformTeamId(repairEntityList.get(i).getReformTeamId());
                    problemInfo.setReformUserId(repairEntityList.get(i).getReformUserId());
                    problemInfo.setReformStandards(repairEntityList.get(i).getReformStandards());
                    problemInfo.setReformLastTime(repairEntityList.get(i).getReformLastTime());
                }
                // Every problem carries the same part id and part label, the ones chosen once for
                // the whole request.
                problemInfo.setCheckRegionId(mPartId);
                problemInfo.setCheckRegionName(tvProjectRegion.getText().toString());
                // Only paths are sent; an item without a picture list gets no attach list.
                if (repairEntityList.get(i).getProblemPicList()!=null) {
                    List<String> attachList=new ArrayList<>();
                    for (int p=0;p<repairEntityList.get(i).getProblemPicList().size();p++){
                        attachList.add(repairEntityList.get(i).getProblemPicList().get(p).getAttachPath());
                    }
                    problemInfo.setAttachList(attachList);
                }
                lanchProblemInfo.add(problemInfo);
            }
            lanchRepairInfo.setProblemList(lanchProblemInfo);
            if (mGroupType.equals("2")) {
                if(StringUtils.isEmpty(managerUserId)) {
                    AppContext.showToast("请选择总改方！");
                    return;
                }
                if (StringUtils.isEmpty(total_change_deadline.getText().toString())) {
                    AppContext.showToast("请选择整改期限！");
                    return;
                }
                if (StringUtils.isEmpty(total_change_require.getText().toString())) {
                    AppContext.showToast("请选择整改要求！");
                    return;
                }

                lanchRepairInfo.setReformStandards(total_change_require.getText().toString());
                lanchRepairInfo.setReformLastTime(total_change_deadline.getText().toString());
                lanchRepairInfo.setReformUserId(managerUserId);
            }
            TLog.log("imgPath -->"+new Gson().toJson(lanchRepairInfo));
            initLoading("提交中...");
            Bundle bundle=getIntent().getExtras();
            String acceptanceCategory=bundle.getString("acceptanceCategory");
            TLog.log("acceptanceCategory ===="+acceptanceCategory);
            lanchRepairInfo.setAcceptanceCategory(acceptanceCategory);
            getPresenter().lanchRepairSomething(lanchRepairInfo);
        }else{
            AppContext.showToast("请添加整改内容！");
        }

    }


    @Override
    public void setProjects(List<ProjectTreeMultiInfo> projectTreeInfoList) {
        if(projectTreeInfoList == null || projectTreeInfoList.size() <= 0) {
            if(selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
            return;
        }

        mProjectTreeInfoList = projectTreeInfoList;
        selectorDialog.setInitSelecList(getInitSelecTreeList(), "");
    }

    @Override
    public void setProjectsError() {
        if (selectorDialog != null) {
            selectorDialog.setInitSelecList(null, "");
        }
    }

    @Override
    public void setProjectsInternetError() {
        if (selectorDialog != null) {
            selectorDialog.setInitSelecList(null, "failure_internet");
        }
    }

    @Override
    public void setTeamUserList(List<PatrolTeamEntity> patrolTeamList) {
        if(patrolTeamList == null || patrolTeamList.size() <= 0) {
            if(selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
            return;
        }

        mPatrolTeamList = patrolTeamList;
        selectorDialog.setInitSelecList(getInitSelecTreeList(), "");
    }

    @Override
    public void setPatrolTeamInternetError() {
        if (selectorDialog != null) {
            selectorDialog.setInitSelecList(null, "failure_internet");
        }
    }

    @Override
    public void setPatrolTeamError() {
        if (selectorDialog != null) {
            selectorDialog.setInitSelecList(null, "");
        }
    }

    @Override
    public void setLanchRepairSuccess(String result) {
        if (result.equals("0")) {
            AppContext.showToast("发起整改成功！");
            if (StringUtils.equals(mGroupType,"1")){
                sendBroadcastItem(1);
            }else {
                sendBroadcastItem(0);
            }
            hideLoading();
            finish();
        }else {
            hideLoading();
            AppContext.showToast("发起整改失败！");
        }
    }

    /**
     * Sends an implicit broadcast with action "jump_reform_currentItem" and the index in the
     * "currentIndex" extra.
     */
    private void sendBroadcastItem(int index){
        Intent sendIntent=new Intent();
        sendIntent.setAction("jump_reform_currentItem");
        sendIntent.putExtra("currentIndex",index);
        sendBroadcast(sendIntent);
    }

    @Override
    public void setUploadImagesSuccess(String result) {
        if (result.length() > 0) {
            hideLoading();
            AttachPic attachPic = new AttachPic();
            List<AttachPic> oldPattachPicList = checkContentAdapter.getDatas().get(tempUploadImgPosition).getProblemPicList();
            List<AttachPic> patrolPictures = new ArrayList<>();
            if (oldPattachPicList == null) {
                patrolPictures = new ArrayList<>();
            } else {
                for (int i = 0; i < oldPattachPicList.size(); i++) {
                    if (oldPattachPicList.get(i).getType() != null) {
                        AttachPic tempAttachPic=new AttachPic();
                        tempAttachPic.setType("REPAIR");
                        tempAttachPic.setAttachPath(oldPattachPicList.get(i).getAttachPath());
                        patrolPictures.add(tempAttachPic);
                    }
                }
            }
            tempUploadImgPath=result;
            attachPic.setType("REPAIR");
            attachPic.setAttachPath(tempUploadImgPath);
            patrolPictures.add(attachPic);
            checkContentAdapter.getDatas().get(tempUploadImgPosition).setProblemPicList(patrolPictures);
            checkContentAdapter.notifyDataSetChanged();

        }else {
            hideLoading();
            AppContext.showToast("上传失败！");
        }

    }

    @Override
    public void clearData() {

    }

    /**
     * Loading is shown through initLoading and hidden through hideLoading, so these contract
     * methods do nothing here.
     */
    @Override
    public void showLoading(String msg, boolean cancel) {

    }

    @Override
    public void showLoading(int msgRourseId, boolean cancel) {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Five-argument selector callback; this screen takes no action on it.
     */
    @Override
    public void finish(List mSelectedPeriodName, List mSelectedPeriodId, List checkTeamName, List checkTeamId, String treeLevel) {
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

}
