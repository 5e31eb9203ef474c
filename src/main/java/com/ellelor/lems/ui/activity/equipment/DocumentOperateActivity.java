/*
 * Shows and edits one device's document checklist for one project and one document type, then
 * submits it. initView reads the device, project, type and edit flag from the intent, and builds
 * the list and a bottom photo popup. initWebData asks the presenter for the checklist, which comes
 * back through setEquipmentDocumentOperateList into the shared mDatas list. In edit mode, tapping
 * a row's add cell stores the row in cSelectPosition and opens the popup. Camera or gallery
 * results return through onActivityResult and are uploaded, and each returned url is appended to
 * that row. Save checks the required rows and posts the whole list.
 */
package com.ellelor.lems.ui.activity.equipment;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.lems.contract.equipment.IEquipmentContract;
import com.ellelor.lems.model.equipment.entity.Attach;
import com.ellelor.lems.model.equipment.entity.AttachEntity;
import com.ellelor.lems.model.equipment.entity.DeviceBean;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;
import com.ellelor.lems.model.equipment.entity.EquTypeBean;
import com.ellelor.lems.model.equipment.entity.EquipRegisterInfo;
import com.ellelor.lems.model.equipment.entity.RequestEquipmentInfo;
import com.ellelor.lems.model.equipment.entity.TowerLiftInfo;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;
import com.ellelor.lems.model.personinfo.entity.RentCardEntity;
import com.ellelor.lems.presenter.equipment.EquipmentPresenterImpl;
import com.ellelor.lems.ui.adapter.equipment.DocumentAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 设备资料：安装（documentType 1）、登记（2）、维保（3）、拆卸（4）。先取这台设备在该项目下这类资料的
 * 清单，editType 为 true 时可给每项选有效期、拍照或选图上传，保存时整张清单交给 editDocument。
 */
public class DocumentOperateActivity extends BasePresenterActivity<IEquipmentContract.EquipmentPresenter, IEquipmentContract.EquipmentView>
        implements IEquipmentContract.EquipmentView, View.OnClickListener {

    /**
     * These two request codes are matched in onActivityResult to tell a camera capture from a
     * gallery pick, so they must stay distinct.
     */
    private static final int PHOTO_REQUEST_CAREMA = 17;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 18;// 从相册中选择
    /**
     * This array is indexed by documentType - 1, so its order must follow the numbering 1 to 4;
     * for example, type 3 gives TITLES[2].
     */
    private static final String[] TITLES = {"安装资料", "登记资料", "维保资料", "拆卸资料"};

    private RecyclerView mRecyclerView;
    private LinearLayout llAddbtn;
    private RelativeLayout mRlNoData;
    /**
     * The inflated root is kept as the anchor view for mPopupWindow.showAtLocation.
     */
    private View parentView;
    private PopupWindow mPopupWindow;
    private LinearLayout llPopup;
    /**
     * This is a field because the finish button listener inside customLayout must call back into
     * the picker. A new picker is built on every showDatePicker call.
     */
    private TimePickerView pvCustomTime;

    private DocumentAdapter mAdapter;
    /**
     * This list is shared with the adapter and refilled in place; submit sends this same list, so
     * edits to dates and files made through it are what gets posted.
     */
    private List<AttachEntity> mDatas = new ArrayList<>();
    private String mDeviceId;
    private String mProjectId;
    private int documentType;
    /**
     * This sets adapter mode 1 for editing or 2 for viewing, and also decides whether the popup,
     * the date picker and the add button are available.
     */
    private boolean editType;
    /**
     * This is read each time an upload returns, so it always names the row last chosen for adding.
     */
    private int cSelectPosition;
    /**
     * This is the file the camera app writes into; onActivityResult checks that it exists before
     * uploading it.
     */
    private File photoFile;
    private CommonMethond mMethod;

    @Override
    protected IEquipmentContract.EquipmentPresenter createPresenter() {
        return new EquipmentPresenterImpl();
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void setView() {
        // The root is inflated by hand instead of by layout id so that it can be kept in
        // parentView.
        parentView = getLayoutInflater().inflate(R.layout.act_lems_document_operate, null);
        setContentView(parentView);
    }

    @Override
    protected void initView() {
        mMethod = CommonMethond.getInstance();
        mDeviceId = getIntent().getStringExtra("deviceId");
        mProjectId = getIntent().getStringExtra("projectId");
        // If the extra is missing, the type defaults to 1, and if the edit flag is missing, the
        // screen opens read-only.
        documentType = getIntent().getIntExtra("documentType", 1);
        editType = getIntent().getBooleanExtra("editType", false);
        // Values outside 1 to 4, such as 0 or 5, get the generic title instead of indexing past
        // the array.
        setTitle(documentType >= 1 && documentType <= TITLES.length ? TITLES[documentType - 1] : "设备资料");

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_horizontal);
        llAddbtn = (LinearLayout) findViewById(R.id.ll_addbtn);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        ((ImageView) findViewById(R.id.iv_no_data)).setImageResource(R.drawable.message_police_icon_no_information);
        ((TextView) findViewById(R.id.tv_no_data)).setText("暂无相关数据");
        findViewById(R.id.tv_save).setOnClickListener(this);
        // The add button stays hidden until a non-empty list arrives in edit mode.
        llAddbtn.setVisibility(View.GONE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.bg_unaccept_accept)));
        mAdapter = new DocumentAdapter(this, mDatas, editType ? 1 : 2);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickListener(new DocumentAdapter.OnClickListener() {
            @Override
            public void onAddPhotoClick(int position, int childPos, int flag) {
                // 编辑时格子的最后一格是“添加”，其余格子查看大图
                if (editType && flag == 0) {
                    // The row is stored before the popup opens because the upload result comes
                    // back later, with no position attached.
                    cSelectPosition = position;
                    llPopup.startAnimation(AnimationUtils.loadAnimation(DocumentOperateActivity.this, R.anim.activity_translate_in));
                    mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                } else {
                    // View mode, or a cell that is not the add cell, opens the row's images in the
                    // zoom viewer at the tapped index. A row with no files opens nothing.
                    List<String> paths = new ArrayList<>();
                    for (Attach attach : mDatas.get(position).getFileList()) {
                        paths.add(attach.getAttach());
                    }
                    if (paths.size() > 0) {
                        PictureZoomActivity.actionStartFile(DocumentOperateActivity.this, paths, childPos);
                    }
                }
            }

            @Override
            public void onSelectDateClick(int position) {
                if (editType) {
                    // In view mode, taps on the date are ignored.
                    showDatePicker(position);
                }
            }
        });
        // initPopup must run before any row tap, since the add branch uses llPopup and
        // mPopupWindow.
        initPopup();
    }

    private void initPopup() {
        View view = getLayoutInflater().inflate(R.layout.popup_upload_img, null);
        llPopup = (LinearLayout) view.findViewById(R.id.ll_popup);
        Button btnCamera = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button btnPhoto = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button btnCancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        // A tap on the dim backdrop falls into the default branch of onClick and closes the popup.
        view.findViewById(R.id.parent).setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        btnPhoto.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Setting a background together with outside-touchable lets a touch outside the popup
        // close it on older Android releases.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setContentView(view);
    }

    @Override
    protected void initWebData() {
        // This fetches the checklist using the same id, project and type that submit later sends;
        // the answer arrives in setEquipmentDocumentOperateList.
        initLoading("");
        RequestEquipmentInfo request = new RequestEquipmentInfo();
        request.setId(mDeviceId);
        request.setProjectId(mProjectId);
        request.setDocumentType(documentType + "");
        getPresenter().getEquipmentDocumentOperateList(request);
    }

    /**
     * This is left empty because all listeners are wired in initView and initPopup.
     */
    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                submit();
                break;
            case R.id.item_popupwindows_camera:
                // The popup is closed first in each branch, so it does not stay open over the
                // camera or the gallery.
                dismissPopup();
                // The permission is only checked, never requested here; without it, the user sees
                // a message and no capture starts.
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    AppContext.showToast("请新开启应用照相权限");
                } else {
                    camera();
                }
                break;
            case R.id.item_popupwindows_Photo:
                dismissPopup();
                // The selection comes back to onActivityResult under PHOTO_REQUEST_GALLERY in the
                // "select_result" extra.
                ImageSelectorUtils.openPhoto(this, PHOTO_REQUEST_GALLERY, true, 1);
                break;
            default:
                // The backdrop and the cancel button both land here.
                dismissPopup();
                break;
        }
    }

    private void dismissPopup() {
        mPopupWindow.dismiss();
        // The enter animation started on llPopup is cleared so that it does not replay the next
        // time the popup opens.
        llPopup.clearAnimation();
    }

    /**
     * 必传（isMustNeed "1"）的资料至少要有一张图片；通过后整张清单连同设备、项目和资料类型一起提交。
     */
    private void submit() {
        // The first required row with no files stops submission and is named in the message. Rows
        // whose isMustNeed is not "1" pass even when empty, and a null file list counts as empty.
        for (AttachEntity entity : mDatas) {
            if ("1".equals(entity.getIsMustNeed()) && (entity.getFileList() == null || entity.getFileList().isEmpty())) {
                AppContext.showToast("请上传" + entity.getDocumentName());
                return;
            }
        }
        initLoading("正在提交...");
        RequestEquipmentInfo request = new RequestEquipmentInfo();
        request.setId(mDeviceId);
        request.setProjectId(mProjectId);
        request.setDocumentType(documentType + "");
        // The whole list is sent, including optional rows that have no files, together with any
        // dates chosen in the picker.
        request.setAttachList(mDatas);
        // The outcome arrives in setPostEquipmentDocumentOperateIfo.
        getPresenter().postEquipmentDocumentOperateIfo(request);
    }

    private void showDatePicker(final int position) {
        String date = mDatas.get(position).getCertificateValidDate();
        // The picker opens on the row's current date, or on today's date when the row has none,
        // after parsing by initCustomeTimer.
        Calendar selected = mMethod.initCustomeTimer(StringUtils.isEmpty(date) ? mMethod.getDate(Calendar.getInstance()) : date);
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The date is written back as yyyy-MM-dd, and only this row is redrawn.
                mDatas.get(position).setCertificateValidDate(new SimpleDateFormat("yyyy-MM-dd").format(date));
                mAdapter.notifyItemChanged(position);
            }
        })
                .setDate(selected)
                .setContentSize(18)
                .setTextColorCenter(ContextCompat.getColor(getApplicationContext(), R.color.txt_black))
                .setTextColorOut(ContextCompat.getColor(getApplicationContext(), R.color.txt_black))
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheel's current value;
                                // dismiss then closes the picker.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvCustomTime.show();
    }

    private void camera() {
        File dir = new File(AppConfig.PICTURE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name comes from the current time in milliseconds, so each capture gets its own file
        // in AppConfig.PICTURE_PATH.
        photoFile = new File(dir, System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (TDevice.getOSVersion() < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(photoFile);
        } else {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, or a cancelled or empty result, leave paths empty, and nothing is
        // uploaded.
        super.onActivityResult(requestCode, resultCode, data);
        List<String> paths = new ArrayList<>();
        // The camera returns no data, so success is judged by the result code and by the target
        // file existing.
        if (requestCode == PHOTO_REQUEST_CAREMA && resultCode != RESULT_CANCELED && photoFile != null && photoFile.exists()) {
            paths.add(photoFile.getAbsolutePath());
        } else if (requestCode == PHOTO_REQUEST_GALLERY && data != null && data.getStringArrayListExtra("select_result") != null) {
            paths.addAll(data.getStringArrayListExtra("select_result"));
        }
        // Every collected path is uploaded, each under the row stored in cSelectPosition.
        if (paths.size() > 0) {
            initLoading("正在上传中...");
            getPresenter().uploadEquipmentDocumentPic(paths);
        }
    }

    @Override
    public void setEquipmentDocumentOperateList(List<AttachEntity> data) {
        hideLoading();
        // The list is cleared before refilling, and null data leaves it empty, which shows the
        // no-data view.
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        // The adapter gets the same list instance again, along with the mode that matches
        // editType.
        mAdapter.setDatas(mDatas, editType ? 1 : 2);
        mRecyclerView.setVisibility(mDatas.size() > 0 ? View.VISIBLE : View.GONE);
        mRlNoData.setVisibility(mDatas.size() > 0 ? View.GONE : View.VISIBLE);
        // Saving is offered only in edit mode and only when at least one row exists.
        llAddbtn.setVisibility(editType && mDatas.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 每张图上传完都会回到这里，地址加到点“添加”时那一项资料里。
     */
    @Override
    public void setEquipmentDocumentPicSuccess(String url) {
        hideLoading();
        // A null url adds nothing, but the loading view is still hidden.
        if (url != null) {
            Attach attach = new Attach();
            attach.setAttach(url);
            mDatas.get(cSelectPosition).getFileList().add(attach);
            // Only the affected row is redrawn, so that it shows the new image.
            mAdapter.notifyItemChanged(cSelectPosition);
        }
    }

    @Override
    public void setPostEquipmentDocumentOperateIfo(String code) {
        hideLoading();
        // Only code "0" counts as success and closes the screen; any other code just hides the
        // loading view and keeps the edits in place.
        if ("0".equals(code)) {
            AppContext.showToast("操作成功");
            finish();
        }
    }

    /**
     * The callbacks from here to the end come from the shared equipment contract. This screen
     * issues only the list, upload and submit requests, so these are left empty.
     */
    @Override
    public void setEquipemntOpeartePersons(List<PersonInfoEntity> data) {

    }

    @Override
    public void setbindOrUnbindEquipmentProjectCode(String data) {

    }

    @Override
    public void setEquipmentSectionList(List<TowerLiftInfo> data) {

    }

    @Override
    public void setAddEquipmentSectionSuccess(String code) {

    }

    @Override
    public void setEditEquipmentInfoSuccess(String code) {

    }

    @Override
    public void setDeleteEquipmentSectionSuccess(String code) {

    }

    @Override
    public void setEquipmentTroubleSuccess(String data) {

    }

    @Override
    public void setBindOrUnbindEquipmentOperatePersonsSuccess(String data) {

    }

    @Override
    public void setDelEquipmentInfoSuccess(String data) {

    }

    @Override
    public void setGetEquipmentPageSuccess(DeviceBean deviceBean) {

    }

    @Override
    public void setGetEquipmentInfoSuccess(EquInfoRequestBean requestBean) {

    }

    @Override
    public void setEquipmentTypeList(List<EquTypeBean> data) {

    }

    @Override
    public void setEquipmnetProjects(List<ProjectPeroidInfo> data) {

    }

    @Override
    public void setEquipmentRegisterInfo(EquipRegisterInfo data) {

    }

    /**
     * Documents for this screen arrive as AttachEntity lists through
     * setEquipmentDocumentOperateList, so this RentCardEntity callback does nothing here.
     */
    @Override
    public void setEquipmentDocumentList(List<RentCardEntity> data) {

    }
}
