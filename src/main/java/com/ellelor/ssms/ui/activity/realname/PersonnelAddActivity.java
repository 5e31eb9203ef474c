/*
 * Collects a worker's personal, ID-card, bank, project and contract details, checks them and sends
 * one request through the presenter, either as a new record or, when the launching intent carries
 * id and projectId, as an edit of a record loaded through setPeopleInfoDetail. Selection dialogs
 * report ids back through the handler or statusFinish, and date pickers write straight into their
 * TextViews, which addPersonInfo reads back at submit time. Tapping the header or an ID-card image
 * sets mTempPhotoCode and opens a bottom popup; onActivityResult uploads the chosen file, and
 * setUploadCommonImgsSuccess stores the returned path in realPic, IDFrontPic or IDOPpositePic
 * depending on that shared code. ID-card and bank-card captures go through an OCR SDK whose token
 * initView requests, and recognition results fill the form. In edit mode the face engine is
 * activated, and each new face photo is also registered with FaceServer under the person's ID
 * number.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.arcsoft.face.ActiveFileInfo;
import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.FaceEngine;
import com.arcsoft.imageutil.ArcSoftImageFormat;
import com.arcsoft.imageutil.ArcSoftImageUtil;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.google.gson.Gson;
import com.obnerel.commonsurport.util.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellelor.arcface.faceserver.FaceServer;
import com.ellelor.arcface.model.FacePreviewInfo;
import com.ellelor.arcface.util.ImageUtils;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.utils.ValidatorUtil;
import com.ellelor.csms.business.common.view.CircleImageView;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.config.ConfigPath;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.SelectDialogEntity;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.lems.model.equipment.entity.Attach;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;
import com.ellelor.lems.model.personinfo.entity.RequestPersonInfo;
import com.ellelor.lems.ui.activity.personinfo.SelectPersonTypeDialog;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.helper.common.CommonBizTransformMethod;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.realname.bean.Contract;
import com.ellelor.ssms.model.realname.bean.PeopleRequestInfo;
import com.ellelor.ssms.model.realname.bean.PersonInfo;
import com.ellelor.ssms.model.realname.bean.PersonPageEntity;
import com.ellelor.ssms.model.realname.bean.ProjectPersonInfo;
import com.ellelor.ssms.presenter.realname.PeoplePresenterImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the people view of the realname contract and as the single click listener for every
 * clickable row, image and popup button, so onClick dispatches on the view id.
 */
public class PersonnelAddActivity extends BasePresenterActivity<IRealnameContract.PeoplePresenter,IRealnameContract.PeopleView> implements IRealnameContract.PeopleView,View.OnClickListener{
    private static final String TAG = "PersonnelAddActivity";
    private TextView tvSave;
    private Context mContext;
    private RelativeLayout mParent;
    private Button btnCamera,btnPhoto,btnCancel,btnSubmit;
    private LinearLayout llPopup;
    private CircleImageView ivHeader;
    private ImageView ivOpposite,ivFront;
    private int photoposition;
    private TextView tvTitle;
    /**
     * sex, hasCertificate, isSynchro and contractStatus start as "0" and are switched between "0"
     * and "1" by the radio listeners in initRadio and by setPeopleInfoDetail; addPersonInfo sends
     * these strings as they are.
     */
    private String projectId,projectPersonId,realPic,IDFrontPic,IDOPpositePic,startPassTime,endPassTime,sex = "0",hasCertificate = "0", id,IdStartTime,IdEndTime,isSynchro = "0",contractStatus = "0";
    private EditText etJobNum,etEmpName,etIdCode,etAge,etHomeAddr,etIdAgency,etEmpPhone,etEmergencyContact,etEmpCardnum,etEmpBankname,etCertificateName,etEmergencyPhone,etContractNo;
    private TextView tvProjectName,tvIdStartTime,tvIdEndTime,tvPassStart,tvPassEnd,tvContractDate,tvContractExpireDate;
    private TextView tvEmpNation,tvEmpNativeplace,tvUserEducation,tvTeam,tvEmpCateory,tvJobTypeName,tvJobName,tvUnit,specialTypeLable,tvSelectPersonType,tvSpecialType;
    private RadioButton rbWoman,rbMan;
    private AlertDialog.Builder alertDialog;
    private Bitmap bmp;
    private File photoFile;
    /**
     * Both the READ_PHONE_STATE request in activeEngine and the CAMERA request in onResume use
     * this code, so onRequestPermissionsResult runs the same branches for either request.
     */
    private static final int ACTION_REQUEST_PERMISSIONS = 0x001;
    private static String PICTURE_NAME = "";
    /**
     * Request code for the system camera intent started by camera(); onActivityResult decodes
     * photoFile when this code comes back.
     */
    private static final int PHOTO_REQUEST_CAREMA = 17;// 拍照
    /**
     * Request code for the multi-image selector used by the ID-card images; its result is a list
     * of file paths, not a Uri.
     */
    private static final int PHOTO_REQUEST_GALLERY = 18;// 从相册中选择
    /**
     * mTempPhotoCode records which image the next upload belongs to: 10010 for the face photo,
     * 10020 for the ID front and 10030 for the ID back. setUploadCommonImgsSuccess and the camera
     * result path both read it.
     */
    private int mTempPhotoCode,mTempCameraCode;
    /**
     * 8001 marks the face photo flow, whose gallery choice goes through the system picker and the
     * crop step; 8002 marks the ID-card images, which use the image selector without cropping.
     */
    private int tempTakePhotoCode = 8001;
    private List<Attach> attaches = new ArrayList<>();
    List<String> attachfiles = new ArrayList<>();
    private SingleDialog mSingleDialog;
    private CommonBizTransformMethod commonBizTransformMethod;
    private RequestPersonInfo requestPersonInfo = new RequestPersonInfo();
    private SelectDialogEntity mSelectProject;
    private List<SelectDialogEntity> mSelectProjects = new ArrayList<>();
    private List<SelectDialogEntity> selectProjectEntities = new ArrayList<>();
    private List<ProjectPeroidInfo> mProjectPeroids;
    private SelectPersonTypeDialog mSelectProjectDialog;
    private String mProjectId,mProjectName,mUnitId,mUnitName,mTeamId,mTeamName,mCategoryId,mCategoryName,mJobtypeId,mJobtypeName,mJobnameId,mJobnameName,mUserId;
    private CommonMethond commonMethond;
    private String currentTime = "";
    private String empNativeplace,empNation,empNativeplaceId,empNationId,empStatus,empCategoryId,jobTypenameId,jobNameId,jobDept,passPeriod,teamId;
    private SelectEntity mSelectNative = new SelectEntity(),mSelectProvince = new SelectEntity(),mSelectEduation = new SelectEntity();
    public static final String SELECT_NATIVE = "select_native",SELECT_PROVINCE = "select_province",SELECT_EDUATION = "select_eduation";
    private SelectPersonTypeDialog mSelectTypeDialog,mSpecialTypeDialog;
    private SelectDialogEntity mSelectSpecialType, mSelectPerosnType;
    private List<SelectDialogEntity> mSelectSpecialTypes, mSelectPerosnTypes;
    public String tempSelectedPersonType = "";
    private View parentView;
    private PopupWindow mPopupWindow;
    /**
     * Becomes true only in the success callbacks of the OCR token requests; checkTokenStatus reads
     * it to block the OCR capture buttons until a token exists.
     */
    private boolean hasGotToken = false;
    /**
     * Request codes for startActivityForResult. onActivityResult handles 102, 111, 201 and 202
     * here, together with 17, 18 and the crop codes 12293 to 12295.
     */
    private static final int REQUEST_CODE_GENERAL = 105;
    private static final int REQUEST_CODE_GENERAL_BASIC = 106;
    private static final int REQUEST_CODE_ACCURATE_BASIC = 107;
    private static final int REQUEST_CODE_ACCURATE = 108;
    private static final int REQUEST_CODE_GENERAL_ENHANCED = 109;
    private static final int REQUEST_CODE_GENERAL_WEBIMAGE = 110;
    private static final int REQUEST_CODE_BANKCARD = 111;
    private static final int REQUEST_CODE_VEHICLE_LICENSE = 120;
    private static final int REQUEST_CODE_DRIVING_LICENSE = 121;
    private static final int REQUEST_CODE_LICENSE_PLATE = 122;
    private static final int REQUEST_CODE_BUSINESS_LICENSE = 123;
    private static final int REQUEST_CODE_RECEIPT = 124;
    private static final int REQUEST_CODE_PASSPORT = 125;
    private static final int REQUEST_CODE_NUMBERS = 126;
    private static final int REQUEST_CODE_QRCODE = 127;
    private static final int REQUEST_CODE_BUSINESSCARD = 128;
    private static final int REQUEST_CODE_HANDWRITING = 129;
    private static final int REQUEST_CODE_LOTTERY = 130;
    private static final int REQUEST_CODE_VATINVOICE = 131;
    private static final int REQUEST_CODE_CUSTOM = 132;
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * A single-element list that recIDCard clears and refills, so each OCR capture uploads exactly
     * one file.
     */
    List<String> ocrImgs = new ArrayList<>();
    /**
     * The ID number loaded in setPeopleInfoDetail. It is passed as the registration name when a
     * new face photo is sent to FaceServer.
     */
    private String personCardid;
    private Bitmap mTempBitMap = null;

    private Toast toast = null;

    private FaceEngine faceEngine = new FaceEngine();

    private List<FacePreviewInfo> mPersonFaceInfo =new ArrayList<>();
    private int scale = 32;

    private int maxFaceNum = 5;

    // 接收各选择弹窗回传的选中id
    private Handler handler = new Handler(){
        // CommonDialogHelper receives this handler in initView. Each message carries the selected
        // id as a String in obj: what 20 sets the project, 21 the department, and 8003 to 8006 the
        // team, category, job type and job name, matching the field each branch writes.
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                case 20:
                    // Teams, categories, job types, job names and units are per project, so a new
                    // project clears them.
                    String newProjectId = (String) msg.obj;
                    // Null-safe inequality test. With old "A" and new "A" nothing is cleared. With
                    // old "A" and new "B", or old null and new "A", the dependent ids and texts
                    // are reset. With both null nothing changes.
                    if (newProjectId == null ? mProjectId != null : !newProjectId.equals(mProjectId)) {
                        mUnitId = mTeamId = mCategoryId = mJobtypeId = mJobnameId = null;
                        tvUnit.setText("");
                        tvTeam.setText("");
                        tvEmpCateory.setText("");
                        tvJobTypeName.setText("");
                        tvJobName.setText("");
                    }
                    // Assigned after the comparison because the test above needs the previous
                    // project id.
                    mProjectId = newProjectId;
                    break;
                case 21:
                    mUnitId = (String) msg.obj;
                    break;
                case 8003:
                    mTeamId = (String) msg.obj;
                    break;
                case 8004:
                    mCategoryId = (String) msg.obj;
                    break;
                case 8005:
                    mJobtypeId = (String) msg.obj;
                    break;
                case 8006:
                    mJobnameId = (String) msg.obj;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 激活引擎
     * @param view 传入一个被点击的view，方便处理点击事件，如果是null则没有事件处理
     */
    public void activeEngine(final View view){
        // Without READ_PHONE_STATE the method asks for it and stops; onRequestPermissionsResult
        // calls activeEngine(null) again once every requested permission is granted.
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, ACTION_REQUEST_PERMISSIONS);
            return;
        }
        // Disables the clicked view so activation cannot start twice; onNext makes it clickable
        // again after a result arrives.
        if(view != null)
            view.setClickable(false);
        // activeOnline runs on an io scheduler so the main thread does not block, and the result
        // is delivered back on the main thread, where logging and view changes happen.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                int activeCode = FaceEngine.activeOnline(PersonnelAddActivity.this, "YOUR_ARCFACE_APP_ID", "YOUR_ARCFACE_SDK_KEY");
                emitter.onNext(activeCode);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer activeCode) {
                        // MOK and MERR_ASF_ALREADY_ACTIVATED both count as an active engine. Any
                        // other code is logged and starts a new activation through
                        // activeEngine(null), so failing codes keep re-entering this method until
                        // one of the two success codes comes back.
                        if (activeCode == ErrorInfo.MOK) {
                            Log.i(TAG, getString(R.string.active_success));
                        } else if(activeCode == ErrorInfo.MERR_ASF_ALREADY_ACTIVATED){
                            Log.i(TAG, getString(R.string.already_activated));
                        }else {
                            Log.i(TAG, getString(R.string.active_failed, activeCode));
                            //未激活的重新激活
                            activeEngine(null);
                        }

                        if(view != null)
                            view.setClickable(true);


                        // Once a result is handled, the active-file details are read and logged,
                        // but only when getActiveFileInfo itself returns MOK.
                        ActiveFileInfo activeFileInfo=new ActiveFileInfo();
                        int res = FaceEngine.getActiveFileInfo(PersonnelAddActivity.this,activeFileInfo);
                        if (res == ErrorInfo.MOK) {
                            Log.i(TAG, activeFileInfo.toString());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 权限检查
     * @param neededPermissions 权限
     * @return 是否获取权限成功
     */
    private boolean checkPermissions(String[] neededPermissions) {
        // A null or empty list counts as granted, so callers with nothing to check go straight on.
        if (neededPermissions == null || neededPermissions.length == 0) {
            return true;
        }
        boolean allGranted = true;
        for (String neededPermission : neededPermissions) {
            // The &= form checks every permission without stopping early; the result is true only
            // if each one is granted.
            allGranted &= ContextCompat.checkSelfPermission(this, neededPermission) == PackageManager.PERMISSION_GRANTED;
        }
        return allGranted;
    }

    // 所需要的动态权限
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE};


    /**
     * 展示Toast.
     * @param str 提示信息
     */
    private void showToast(String str) {
        // Reuses a single Toast, so a second message within the display time replaces the text of
        // the first instead of queueing behind it.
        if (toast == null) {
            toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            toast.setText(str);
            toast.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Routes every registered click by view id. Unknown ids fall through to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.rbMan:
                rbMan.setChecked(true);
                sex = "1";
                break;
            case R.id.rbWoman:
                rbWoman.setChecked(true);
                sex = "0";
                break;
            // The save text in the title bar starts validation and submission.
            case R.id.saveTV:
                addPersonInfo();
                break;
            // Team, job type, category, job name and department lists are all filtered by project,
            // so each of these rows first requires mProjectId and only shows a toast without it.
            case R.id.teamgroup:
                if (StringUtils.isEmpty(mProjectId)) {
                    AppContext.showToast("请先选择项目");
                    return;
                }
                // Reads the current label so the dialog can preselect it. The chosen id comes back
                // through the handler, and the dialog writes the label into tvTeam.
                mTeamName = tvTeam.getText().toString();
                CommonDialogHelper.getInstance().showTeamByProjectDialog(PersonnelAddActivity.this,tvTeam,"请选择所属班组",mProjectId,mTeamId,mTeamName,"common_project_team");
                break;
            case R.id.manType:
                if (StringUtils.isEmpty(mProjectId)) {
                    AppContext.showToast("请先选择项目");
                    return;
                }
                mJobtypeName = tvJobTypeName.getText().toString();
                CommonDialogHelper.getInstance().showLaborJobtypeByProjectDialog(PersonnelAddActivity.this,tvJobTypeName,"请选择人员类别",mProjectId,mJobtypeId,mJobtypeName,"common_project_people_type");
                break;
            case R.id.manMoudle:
                if (StringUtils.isEmpty(mProjectId)) {
                    AppContext.showToast("请先选择项目");
                    return;
                }
                mCategoryName = tvEmpCateory.getText().toString();
                CommonDialogHelper.getInstance().showLaborCategoryByProjectDialog(PersonnelAddActivity.this,tvEmpCateory,"请选择人员类型",mProjectId,mCategoryId,mCategoryName,"common_project_people_category");
                break;
            case R.id.workName:
                if (StringUtils.isEmpty(mProjectId)) {
                    AppContext.showToast("请先选择项目");
                    return;
                }
                mJobnameName = tvJobName.getText().toString();
                CommonDialogHelper.getInstance().showLaborJobnameByProjectDialog(PersonnelAddActivity.this,tvJobName,"请选择工种名称",mProjectId,mJobnameId,mJobnameName,"common_project_work_name");
                break;
            case R.id.department:
                if (StringUtils.isEmpty(mProjectId)) {
                    AppContext.showToast("请先选择项目");
                    return;
                }
                mUnitName = tvUnit.getText().toString();
                CommonDialogHelper.getInstance().showOrgDialog(PersonnelAddActivity.this,tvUnit,"请选择所属部门",mProjectId,mUnitId,mUnitName,"common_org_type");
                break;
            // Hides the keyboard so the bottom popup is not covered. Codes 10010 and 8001 send the
            // later result to the face photo and to the gallery-plus-crop flow.
            case R.id.ivHeader:
                //拍照之前 关闭软键盘
                hideSoftInput();
                mTempPhotoCode = 10010;
                mTempCameraCode = 10011;
                tempTakePhotoCode = 8001;
                llPopup.startAnimation(AnimationUtils.loadAnimation(PersonnelAddActivity.this, R.anim.activity_translate_in));
                mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            // 10020 makes the next upload fill IDFrontPic and ivFront; 8002 makes a gallery choice
            // use the image selector without cropping.
            case R.id.ivFront:
                //拍照之前 关闭软键盘
                hideSoftInput();
                mTempPhotoCode = 10020;
                mTempCameraCode = 10021;
                tempTakePhotoCode = 8002;
                llPopup.startAnimation(AnimationUtils.loadAnimation(PersonnelAddActivity.this, R.anim.activity_translate_in));
                mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            // 10030 makes the next upload fill IDOPpositePic and ivOpposite; it shares 8002 with
            // the front image.
            case R.id.ivOpposite:
                //拍照之前 关闭软键盘
                hideSoftInput();
                mTempPhotoCode = 10030;
                mTempCameraCode = 10031;
                tempTakePhotoCode = 8002;
                llPopup.startAnimation(AnimationUtils.loadAnimation(PersonnelAddActivity.this, R.anim.activity_translate_in));
                mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            // Tapping the dim area of the popup layout closes it and stops the slide-in animation.
            case R.id.parent:
                mPopupWindow.dismiss();
                llPopup.clearAnimation();
                break;
            // Only checks CAMERA here. When it is missing the popup closes with a toast; the
            // permission request itself is made in onResume.
            case R.id.item_popupwindows_camera:
                int permissionCheck = ContextCompat.checkSelfPermission(PersonnelAddActivity.this, Manifest.permission.CAMERA);
                if ((permissionCheck != PackageManager.PERMISSION_GRANTED)) {
                    mPopupWindow.dismiss();
                    llPopup.clearAnimation();
                    AppContext.showToast("请新开启应用照相权限");
                }else {
                    // Both branches start camera() identically. The image the photo belongs to is
                    // decided later through mTempPhotoCode.
                    if (tempTakePhotoCode == 8001) {
                        camera();
                        overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                        mPopupWindow.dismiss();
                        llPopup.clearAnimation();
                    }else {
                        camera();
                        overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                        mPopupWindow.dismiss();
                        llPopup.clearAnimation();
                    }
                }
                break;
            // The face photo uses the system picker with request 12294, whose result is cropped
            // before upload. The ID images use the image selector in single-choice mode with
            // request 18 and are uploaded uncropped.
            case R.id.item_popupwindows_Photo:
                if (tempTakePhotoCode == 8001){
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 12294);
                    overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                    mPopupWindow.dismiss();
                    llPopup.clearAnimation();
                }else {
                    ImageSelectorUtils.openPhoto(this, PHOTO_REQUEST_GALLERY, true, 1);// 单选
                    overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                    mPopupWindow.dismiss();
                    llPopup.clearAnimation();
                }
                break;
            case R.id.item_popupwindows_cancel:
                mPopupWindow.dismiss();
                llPopup.clearAnimation();
                break;
            // Opens the project tree; the selected project id reaches the handler, which clears
            // the project-scoped choices when the project changes.
            case R.id.projectName:
                CommonDialogHelper.getInstance().showNoAllRealnameProjectTreeDialog(PersonnelAddActivity.this,tvProjectName,false,"common_project_type");
                break;
            // Passes the current mSelectNative so the dialog opens on the previous choice. The
            // picked entity comes back through getData into statusFinish, which copies it into the
            // nation fields.
            case R.id.nation:
                mSingleDialog = new SingleDialog(this, mSelectNative, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void getData(SelectEntity mSelectEntity) {
                        statusFinish(mSelectEntity, SELECT_NATIVE);
                    }

                    @Override
                    public void loadTypes() {

                    }
                });
                mSingleDialog.setSelectTitle("请选择民族");
                mSingleDialog.setInitSelecList(commonBizTransformMethod.getChinaNativeList(),"");
                mSingleDialog.show();
                break;
            case R.id.birthplace:
                mSingleDialog = new SingleDialog(this, mSelectProvince, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void getData(SelectEntity mSelectEntity) {
                        statusFinish(mSelectEntity, SELECT_PROVINCE);
                    }

                    @Override
                    public void loadTypes() {

                    }
                });
                mSingleDialog.setSelectTitle("请选择籍贯");
                mSingleDialog.setInitSelecList(commonBizTransformMethod.getChinaProvinceList(),"");
                mSingleDialog.show();
                break;
            case R.id.schoolRecord:
                mSingleDialog = new SingleDialog(this, mSelectEduation, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void getData(SelectEntity mSelectEntity) {
                        statusFinish(mSelectEntity, SELECT_EDUATION);
                    }

                    @Override
                    public void loadTypes() {

                    }
                });
                mSingleDialog.setSelectTitle("请选择学历");
                mSingleDialog.setInitSelecList(commonBizTransformMethod.getEduationList(),"");
                mSingleDialog.show();
                break;
            // Each date row seeds the wheel picker with commonMethond.initStartTime and lets the
            // helper write the chosen date into the target TextView; addPersonInfo reads that text
            // at submit time.
            case R.id.startTime:
                hideSoftInput();
                //初始化日期
                String startTime = commonMethond.initStartTime();
                Calendar startCalendar = commonMethond.initCustomeTimer(startTime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(PersonnelAddActivity.this, tvPassStart, startCalendar);
                break;
            case R.id.endTime:
                hideSoftInput();
                //初始化日期
                String endTime = commonMethond.initStartTime();
                Calendar endCalendar = commonMethond.initCustomeTimer(endTime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(PersonnelAddActivity.this, tvPassEnd, endCalendar);
                break;
            case R.id.contractStartTime:
                hideSoftInput();
                //初始化日期
                String contractTime = commonMethond.initStartTime();
                Calendar contractCalendar = commonMethond.initCustomeTimer(contractTime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(PersonnelAddActivity.this, tvContractDate, contractCalendar);
                break;
            case R.id.contractEndTime:
                hideSoftInput();
                //初始化日期
                String expireTime = commonMethond.initStartTime();
                Calendar expireCalendar = commonMethond.initCustomeTimer(expireTime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(PersonnelAddActivity.this, tvContractExpireDate, expireCalendar);
                break;
            // tvStart and tvEnd are the two halves of the ID validity row; setPeopleInfoDetail and
            // the OCR back-side result also write them.
            case R.id.tvStart:
                hideSoftInput();
                //初始化日期
                String startTime2 = commonMethond.initStartTime();
                Calendar startCalendar2 = commonMethond.initCustomeTimer(startTime2);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(PersonnelAddActivity.this, tvIdStartTime, startCalendar2);
                break;
            case R.id.tvEnd:
                hideSoftInput();
                //初始化日期
                String endTime2 = commonMethond.initStartTime();
                Calendar endCalendar2 = commonMethond.initCustomeTimer(endTime2);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(PersonnelAddActivity.this, tvIdEndTime, endCalendar2);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the whole entity so reopening the dialog preselects it, and keeps the id, the name and
     * the shown label. Only the name reaches the request. Any other whichSelect value changes
     * nothing.
     */
    private void statusFinish(SelectEntity mSelectEntity, String whichSelect) {
        if (whichSelect.equals(SELECT_NATIVE)){
            mSelectNative = mSelectEntity;
            empNationId = mSelectEntity.getId();
            empNation = mSelectEntity.getName();
            tvEmpNation.setText(mSelectEntity.getName());
        }else if (whichSelect.equals(SELECT_PROVINCE)){
            mSelectProvince = mSelectEntity;
            empNativeplaceId = mSelectEntity.getId();
            empNativeplace = mSelectEntity.getName();
            tvEmpNativeplace.setText(mSelectEntity.getName());
        }else if (whichSelect.equals(SELECT_EDUATION)){
            mSelectEduation = mSelectEntity;
            userEducationId = mSelectEntity.getId();
            userEducation = mSelectEntity.getName();
            tvUserEducation.setText(mSelectEntity.getName());
        }
    }

    /**
     * 隐藏软式键盘
     */
    public void hideSoftInput() {
        // Hides the keyboard only when a focused view with a window token exists; otherwise
        // nothing happens.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Filled by statusFinish and setPeopleInfoDetail. addPersonInfo sends only userEducation.
     */
    private String userEducation,userEducationId;

    // 信息处理
    private void addPersonInfo() {
        // currentTime is refreshed on every submit from commonMethond.getDate.
        currentTime = commonMethond.getDate(Calendar.getInstance());
        TLog.log("mProjectId -",mProjectId);
        //判断隐藏属性
        if (isSynchro.equals("0")){
            if (StringUtils.isEmpty(mProjectId)) {
                AppContext.showToast(R.string.project_name_tips);
                return;
            } else if (etJobNum.getText().toString().length() < 1) {
                AppContext.showToast(R.string.person_work_num);
                return;
            } else if (etEmpName.getText().toString().length() < 1) {
                AppContext.showToast(R.string.person_name_tip);
                return;
            }else if (!ValidatorUtil.isChinese(etEmpName.getText().toString())) {
                AppContext.showToast(R.string.person_name_err);
                return;
            }else if (etIdCode.getText().toString().length() < 1){
                AppContext.showToast("请输入身份证号码");
                return;
            }
        }else {
            // The face photo is checked first in sync mode. realPic is "" from initView until an
            // upload succeeds, so this test fails until the face image has actually been uploaded.
            if (realPic == null || realPic.length() < 1) {
                AppContext.showToast(R.string.person_realpic_tip);
                return;
            }else if (StringUtils.isEmpty(mProjectId)) {
                AppContext.showToast(R.string.project_name_tips);
                return;
            } else if (etJobNum.getText().toString().length() < 1) {
                AppContext.showToast(R.string.person_work_num);
                return;
            } else if (etEmpName.getText().toString().length() < 1) {
                AppContext.showToast(R.string.person_name_tip);
                return;
            }else if (!ValidatorUtil.isChinese(etEmpName.getText().toString())) {
                AppContext.showToast(R.string.person_name_err);
                return;
            }else if (etIdCode.getText().toString().length() < 1){
                AppContext.showToast("请输入身份证号码");
                return;
            }else if (etAge.getText().toString().length() < 1) {
                AppContext.showToast("请输入年龄");
                return;
            } else if (empNation == null || empNation.length() < 1){
                AppContext.showToast("请选择民族");
                return;
            } else if (etHomeAddr.getText().toString().length() < 1) {
                AppContext.showToast("请输入地址");
                return;
            } else if (etIdAgency.getText().toString().length() < 1) {
                AppContext.showToast("请输入签发机关");
                return;
            } else if (tvIdStartTime.getText().toString().length() < 1) {
                AppContext.showToast("请选择有效期开始时间");
                return;
            } else if (tvIdEndTime.getText().toString().length() < 1) {
                AppContext.showToast("请选择有效期截止时间");
                return;
            }else if (empNativeplace == null || empNativeplace.length() < 1) {
                AppContext.showToast("请选择籍贯");
                return;
            } else if (IDFrontPic == null || IDFrontPic.length() < 1) {
                AppContext.showToast(R.string.person_idfpic_tip);
                return;
            } else if (IDOPpositePic == null || IDOPpositePic.length() < 1) {
                AppContext.showToast(R.string.person_idopic_tip);
                return;
            } else if (etEmpPhone.getText().toString().length() < 1) {
                AppContext.showToast("请输入手机号码");
                return;
            }else if (mTeamId == null || mTeamId.length() < 1) {
                AppContext.showToast("请选择班组");
                return;
            }else if (mCategoryId == null || mCategoryId.length() < 1) {
                AppContext.showToast("请选择人员类型");
                return;
            }else if (mJobtypeId == null || mJobtypeId.length() < 1) {
                AppContext.showToast("请选择人员类别");
                return;
            } else if (mJobnameId == null || mJobnameId.length() < 1) {
                AppContext.showToast("请选择工种名称");
                return;
            }else if (tvPassStart.getText().toString().length() < 1) {
                AppContext.showToast("请选择通行开始时段");
                return;
            }else if (tvPassEnd.getText().toString().length() < 1) {
                AppContext.showToast("请选择通行结束时段");
                return;
            }
        }

        PeopleRequestInfo peopleRequestInfo = new PeopleRequestInfo();
        PersonInfo personInfo = new PersonInfo();
        ProjectPersonInfo projectPersonInfo = new ProjectPersonInfo();
        Contract contractInfo = new Contract();

        // projectPersonId is sent only when the activity was opened with both id and
        // projectPersonId extras, which marks the request as an edit of an existing project
        // person.
        if (id != null && projectPersonId!= null) {
            projectPersonInfo.setId(projectPersonId);
        }

        peopleRequestInfo.setProjectId(mProjectId);
        personInfo.setProjectId(mProjectId);
        personInfo.setEmpName(etEmpName.getText().toString());
        // Spaces are removed, so an ID number typed or recognised in space-separated groups is
        // sent as one unbroken string.
        personInfo.setIdCode(etIdCode.getText().toString().replace(" ", ""));
        personInfo.setSex(sex);
        // Empty inputs are sent as null rather than "", and this applies to each optional field
        // below in the same way.
        if (!StringUtils.isEmpty(etAge.getText().toString())) {
            personInfo.setAge(etAge.getText().toString());
        } else {
            personInfo.setAge(null);
        }
        if (!StringUtils.isEmpty(empNation)) {
            personInfo.setEmpNation(empNation);
        } else {
            personInfo.setEmpNation(null);
        }
        if (!StringUtils.isEmpty(etHomeAddr.getText().toString())) {
            personInfo.setHomeAddr(etHomeAddr.getText().toString());
        } else {
            personInfo.setHomeAddr(null);
        }
        if (!StringUtils.isEmpty(etIdAgency.getText().toString())) {
            personInfo.setIdAgency(etIdAgency.getText().toString());
        } else {
            personInfo.setIdAgency(null);
        }
        // The validity is stored as start + "-" + end when either side is set. With a start S and
        // an empty end the value is "S-". setPeopleInfoDetail later splits this string at fixed
        // offsets 0–10 and 11–21.
        if (!StringUtils.isEmpty(tvIdStartTime.getText().toString()) || !StringUtils.isEmpty(tvIdEndTime.getText().toString())){
            personInfo.setIdValiddate(tvIdStartTime.getText().toString() + "-" + tvIdEndTime.getText().toString());
        }else {
            personInfo.setIdValiddate(null);
        }
        if (!StringUtils.isEmpty(empNativeplace)) {
            personInfo.setEmpNativeplace(empNativeplace);
        } else {
            personInfo.setEmpNativeplace(null);
        }
        if (!StringUtils.isEmpty(userEducation)) {
            personInfo.setUserEducation(userEducation);
        } else {
            personInfo.setUserEducation(null);
        }
        if (!StringUtils.isEmpty(IDFrontPic)) {
            personInfo.setIdphotoScan(IDFrontPic);
        } else {
            personInfo.setIdphotoScan(null);
        }
        if (!StringUtils.isEmpty(IDOPpositePic)) {
            personInfo.setIdphotoScan2(IDOPpositePic);
        } else {
            personInfo.setIdphotoScan2(null);
        }
        if (!StringUtils.isEmpty(etEmpPhone.getText().toString())) {
            personInfo.setEmpPhone(etEmpPhone.getText().toString());
        } else {
            personInfo.setEmpPhone(null);
        }
        if (!StringUtils.isEmpty(etEmergencyContact.getText().toString())) {
            personInfo.setEmergencyContact(etEmergencyContact.getText().toString());
        } else {
            personInfo.setEmergencyContact(null);
        }
        if (!StringUtils.isEmpty(etEmergencyPhone.getText().toString())) {
            personInfo.setEmergencyPhone(etEmergencyPhone.getText().toString());
        } else {
            personInfo.setEmergencyPhone(null);
        }
        if (!StringUtils.isEmpty(hasCertificate)) {
            personInfo.setHasCertificate(hasCertificate);
        } else {
            personInfo.setHasCertificate(null);
        }
        if (!StringUtils.isEmpty(etCertificateName.getText().toString())) {
            personInfo.setCertificateName(etCertificateName.getText().toString());
        } else {
            personInfo.setCertificateName(null);
        }
        peopleRequestInfo.setPersonInfo(personInfo);
        projectPersonInfo.setProjectId(mProjectId);
        // isVerifyed is always "1" for requests built here, and isTrans carries the sync radio
        // state.
        projectPersonInfo.setIsVerifyed("1");
        projectPersonInfo.setIsTrans(isSynchro);
        projectPersonInfo.setEmpStatus(empStatus);
        projectPersonInfo.setContractStatus(contractStatus);
        // The work number goes into ProjectPersonInfo as workerId; setPeopleInfoDetail reads it
        // back from personInfo.getWorkerId.
        projectPersonInfo.setWorkerId(etJobNum.getText().toString());
        if (!StringUtils.isEmpty(realPic)) {
            projectPersonInfo.setFacephoto(realPic);
        } else {
            projectPersonInfo.setFacephoto(null);
        }
        if (!StringUtils.isEmpty(etEmpBankname.getText().toString())) {
            projectPersonInfo.setEmpBankname(etEmpBankname.getText().toString());
        } else {
            projectPersonInfo.setEmpBankname(null);
        }
        if (!StringUtils.isEmpty(etEmpCardnum.getText().toString())) {
            projectPersonInfo.setEmpCardnum(etEmpCardnum.getText().toString());
        } else {
            projectPersonInfo.setEmpCardnum(null);
        }
        if (!StringUtils.isEmpty(mTeamId)) {
            projectPersonInfo.setTeamId(mTeamId);
        } else {
            projectPersonInfo.setTeamId(null);
        }
        if (!StringUtils.isEmpty(mCategoryId)) {
            projectPersonInfo.setEmpCategoryId(mCategoryId);
        } else {
            projectPersonInfo.setEmpCategoryId(null);
        }
        if (!StringUtils.isEmpty(mJobtypeId)) {
            projectPersonInfo.setJobTypenameId(mJobtypeId);
        } else {
            projectPersonInfo.setJobTypenameId(null);
        }
        if (!StringUtils.isEmpty(mJobnameId)) {
            projectPersonInfo.setJobNameId(mJobnameId);
        } else {
            projectPersonInfo.setJobNameId(null);
        }
        if (!StringUtils.isEmpty(mUnitId)) {
            // The department id is sent as jobDept.
            projectPersonInfo.setJobDept(mUnitId);
        } else {
            projectPersonInfo.setJobDept(null);
        }

        // The pass period is sent only when both ends are set, joined with ":" as start:end, and
        // setPeopleInfoDetail reads it back at offsets 0–10 and 11–21. The start and end are also
        // sent separately as enterTime and leaveTime.
        if (!StringUtils.isEmpty(tvPassStart.getText().toString()) && !StringUtils.isEmpty(tvPassEnd.getText().toString())) {
            projectPersonInfo.setPassPeriod(tvPassStart.getText().toString() + ":" + tvPassEnd.getText().toString());
        } else {
            projectPersonInfo.setPassPeriod(null);
        }
        if (!StringUtils.isEmpty(tvPassStart.getText().toString())) {
            projectPersonInfo.setEnterTime(tvPassStart.getText().toString());
        } else {
            projectPersonInfo.setEnterTime(null);
        }
        if (!StringUtils.isEmpty(tvPassEnd.getText().toString())) {
            projectPersonInfo.setLeaveTime(tvPassEnd.getText().toString());
        } else {
            projectPersonInfo.setLeaveTime(null);
        }
        peopleRequestInfo.setProjectPersonInfo(projectPersonInfo);


        // The contract fields are read from their views whatever contractStatus is, so text left
        // in the hidden contract layout is still sent.
        if (!(etContractNo.getText().toString()==null) && etContractNo.getText().toString().length() > 0) {
            contractInfo.setContractNo(etContractNo.getText().toString());
        } else {
            contractInfo.setContractNo(null);
        }
        if (!(tvContractDate.getText().toString() == null) && tvContractDate.getText().toString().length() > 0) {
            contractInfo.setContractDate(tvContractDate.getText().toString());
        } else {
            contractInfo.setContractDate(null);
        }
        if (!(tvContractExpireDate.getText().toString() == null) && tvContractExpireDate.getText().toString().length() > 0) {
            contractInfo.setContractExpireDate(tvContractExpireDate.getText().toString());
        } else {
            contractInfo.setContractExpireDate(null);
        }
        peopleRequestInfo.setContract(contractInfo);
        // The loading view stays up while the presenter submits; the reply comes back through
        // setAddPeopleInfoSuccess.
        initLoading("正在提交...");
        getPresenter().addPeopleInfo(peopleRequestInfo);
    }

    @Override
    public void setView() {
        // Keeps the inflated root in parentView because the image popup uses it as its anchor in
        // showAtLocation.
        parentView = getLayoutInflater().inflate(R.layout.activity_realname_personal_add,
                null);
        setContentView(parentView);
    }

    @Override
    protected void setBack() {
        // The back area asks for confirmation instead of closing at once. Any exception while
        // finding or binding rl_back is swallowed, so no back listener is set in that case.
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
     * 退出提示
     */
    private void showExitDialog() {
      // Positive finishes the activity, which drops any unsaved input; negative only runs the
      // default listener behaviour.
      new MyDialog(PersonnelAddActivity.this, AppContext.mResource.getString(R.string.nice_notify),
              AppContext.mResource.getString(R.string.realname_notify_exitmsg),
              AppContext.mResource.getString(R.string.confirm),
              AppContext.mResource.getString(R.string.camera_cancel),
              new OnMyPositiveListener() {
                  @Override
                  public void onClick() {
                      finish();
                  }
              },
              new OnMyNegativeListener() {
                  @Override
                  public void onClick() {
                      super.onClick();
                  }
              }
      ).show();
    }



    private void initAccessToken() {
        // Requests an OCR token with the SDK's built-in credentials. On success the token is kept
        // in SharedPreferences under "ocr_aktoken" and hasGotToken is set. On error only the stack
        // trace is printed, so hasGotToken stays false and checkTokenStatus blocks the capture
        // buttons.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
                SharedPreferencesManager.putString("ocr_aktoken",token);
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }

        },getApplicationContext());
    }

    private void initAccessTokenWithAkSk() {
        // Requests a token with an API key and secret pair. Unlike initAccessToken it only sets
        // hasGotToken and does not store the token.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();
                hasGotToken = true;
            }
            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, this,"YOUR_OCR_API_KEY","YOUR_OCR_SECRET_KEY");    }

    private void alertText(final String title, final String message) {
        // Runs on the UI thread so it can be called from SDK callbacks. It reuses the single
        // builder created in initView, so each call sets that builder's title and message again
        // before showing a new dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);

        alertDialog = new AlertDialog.Builder(this);
        // Registers the handler with the dialog helper under "common_project_tag"; this is how the
        // selection dialogs opened from onClick deliver their ids.
        CommonDialogHelper.getInstance().setHandler(handler,"common_project_tag");
        commonBizTransformMethod = CommonBizTransformMethod.getInstance();
        commonMethond = CommonMethond.getInstance();
        tvTitle.setText("新增人员");
        // The token request starts at once so it is usually ready by the time a capture button is
        // tapped.
        initAccessToken();//获取token

        // id and projectId together switch the screen into edit mode further down, and
        // projectPersonId lets addPersonInfo tag the request as an edit.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        projectId = intent.getStringExtra("projectId");
        projectPersonId = intent.getStringExtra("projectPersonId");

        //初始化
        (( TextView)findViewById(R.id.manInfoTitle).findViewById(R.id.title_tv)).setText("个人信息");
        (( TextView)findViewById(R.id.projectName).findViewById(R.id.title_tv)).setText("项目名称");
        findViewById(R.id.projectName).setOnClickListener(this);
        (( TextView)findViewById(R.id.manCode).findViewById(R.id.title_tv)).setText("工号");
        (( TextView)findViewById(R.id.manName).findViewById(R.id.title_tv)).setText("姓名");
        (( TextView)findViewById(R.id.idCode).findViewById(R.id.title_tv)).setText("身份证号码");
        (( TextView)findViewById(R.id.sex).findViewById(R.id.title_tv)).setText("性别");
        (( TextView)findViewById(R.id.age).findViewById(R.id.title_tv)).setText("年龄");
        (( TextView)findViewById(R.id.nation).findViewById(R.id.title_tv)).setText("民族");
        findViewById(R.id.nation).setOnClickListener(this);
        (( TextView)findViewById(R.id.address).findViewById(R.id.title_tv)).setText("地址");
        (( TextView)findViewById(R.id.authority).findViewById(R.id.title_tv)).setText("签发机关");
        findViewById(R.id.authority).setOnClickListener(this);
        (( TextView)findViewById(R.id.expirtyDate).findViewById(R.id.title_tv)).setText("有效期限");
        (( TextView)findViewById(R.id.birthplace).findViewById(R.id.title_tv)).setText("籍贯");
        findViewById(R.id.birthplace).setOnClickListener(this);

        (( TextView)findViewById(R.id.idCardPicTitle).findViewById(R.id.title_tv)).setText("身份证照片");
        (( TextView)findViewById(R.id.schoolRecord).findViewById(R.id.title_tv)).setText("学历");
        findViewById(R.id.schoolRecord).setOnClickListener(this);
        // A hidden star marks a row as optional; the sync-mode checks in addPersonInfo cover only
        // the rows that keep their star.
        findViewById(R.id.schoolRecord).findViewById(R.id.star).setVisibility(View.INVISIBLE);

        (( TextView)findViewById(R.id.phoneNum).findViewById(R.id.title_tv)).setText("手机号码");
        (( TextView)findViewById(R.id.emergencyName).findViewById(R.id.title_tv)).setText("紧急联系人姓名");
        findViewById(R.id.emergencyName).findViewById(R.id.star).setVisibility(View.INVISIBLE);
        (( TextView)findViewById(R.id.emergencyPhone).findViewById(R.id.title_tv)).setText("紧急联系人电话");
        findViewById(R.id.emergencyPhone).findViewById(R.id.star).setVisibility(View.INVISIBLE);

        (( TextView)findViewById(R.id.bankcardTitle).findViewById(R.id.title_tv)).setText("银行卡信息");
        (( TextView)findViewById(R.id.bankcardAccount).findViewById(R.id.title_tv)).setText("银行卡号");
        findViewById(R.id.bankcardAccount).findViewById(R.id.star).setVisibility(View.INVISIBLE);

        (( TextView)findViewById(R.id.bankOfcard).findViewById(R.id.title_tv)).setText("开户银行");
        findViewById(R.id.bankOfcard).findViewById(R.id.star).setVisibility(View.INVISIBLE);

        (( TextView)findViewById(R.id.projectInfoTile).findViewById(R.id.title_tv)).setText("项目信息");
        (( TextView)findViewById(R.id.teamgroup).findViewById(R.id.title_tv)).setText("所属班组");
        findViewById(R.id.teamgroup).setOnClickListener(this);
        (( TextView)findViewById(R.id.manMoudle).findViewById(R.id.title_tv)).setText("人员类型");
        findViewById(R.id.manMoudle).setOnClickListener(this);
        (( TextView)findViewById(R.id.manType).findViewById(R.id.title_tv)).setText("人员类别");
        findViewById(R.id.manType).setOnClickListener(this);
        (( TextView)findViewById(R.id.workName).findViewById(R.id.title_tv)).setText("工种名称");
        findViewById(R.id.workName).setOnClickListener(this);
        (( TextView)findViewById(R.id.department).findViewById(R.id.title_tv)).setText("所属部门");
        findViewById(R.id.department).setOnClickListener(this);
        findViewById(R.id.department).findViewById(R.id.star).setVisibility(View.INVISIBLE);

        (( TextView)findViewById(R.id.startTime).findViewById(R.id.title_tv)).setText("通行开始时段");
        findViewById(R.id.startTime).setOnClickListener(this);
        (( TextView)findViewById(R.id.endTime).findViewById(R.id.title_tv)).setText("通行结束时段");
        findViewById(R.id.endTime).setOnClickListener(this);

        (( TextView)findViewById(R.id.certificate).findViewById(R.id.title_tv)).setText("有无特种证书");
        findViewById(R.id.certificate).findViewById(R.id.star).setVisibility(View.INVISIBLE);
        (( TextView)findViewById(R.id.certificateInput).findViewById(R.id.title_tv)).setText("特种证书名称");
        ((TextView)findViewById(R.id.certificateInput).findViewById(R.id.star)).setText("");
        // The certificate name row stays hidden until the certificate radio switches to yes in
        // initRadio or setPeopleInfoDetail.
        findViewById(R.id.certificateInput).setVisibility(View.GONE);

        (( TextView)findViewById(R.id.contract).findViewById(R.id.title_tv)).setText("有无合同办理");
        // The contract number and dates stay hidden until the contract radio is set to yes.
        findViewById(R.id.contractExtendLayout).setVisibility(View.GONE);
        (( TextView)findViewById(R.id.contractCode).findViewById(R.id.title_tv)).setText("合同编号");
        ((TextView)findViewById(R.id.contractCode).findViewById(R.id.star)).setText("");
        (( TextView)findViewById(R.id.contractStartTime).findViewById(R.id.title_tv)).setText("合同办理日期");
        ((TextView)findViewById(R.id.contractStartTime).findViewById(R.id.star)).setText("");
        findViewById(R.id.contractStartTime).setOnClickListener(this);
        (( TextView)findViewById(R.id.contractEndTime).findViewById(R.id.title_tv)).setText("合同结束日期");
        ((TextView)findViewById(R.id.contractEndTime).findViewById(R.id.star)).setText("");
        findViewById(R.id.contractEndTime).setOnClickListener(this);

        (( TextView)findViewById(R.id.isSyhrco).findViewById(R.id.title_tv)).setText("是否同步住建局");
        ((TextView)findViewById(R.id.isSyhrco).findViewById(R.id.star)).setText("");

        tvSave = (TextView) findViewById(R.id.saveTV);
        tvSave.setOnClickListener(this);
        ivHeader = (CircleImageView) findViewById(R.id.profile).findViewById(R.id.ivHeader);
        ivHeader.setOnClickListener(this);
        ivOpposite = (ImageView) findViewById(R.id.idCardPic).findViewById(R.id.ivOpposite);
        ivOpposite.setOnClickListener(this);
        ivFront = (ImageView) findViewById(R.id.idCardPic).findViewById(R.id.ivFront);
        ivFront.setOnClickListener(this);
        //个人信息
        tvProjectName = (TextView) findViewById(R.id.projectName).findViewById(R.id.chooseTv);
        tvEmpNation = (TextView) findViewById(R.id.nation).findViewById(R.id.chooseTv);
        tvEmpNativeplace = (TextView) findViewById(R.id.birthplace).findViewById(R.id.chooseTv);
        tvUserEducation = (TextView) findViewById(R.id.schoolRecord).findViewById(R.id.chooseTv);
        tvIdStartTime = (TextView) findViewById(R.id.expirtyDate).findViewById(R.id.tvStart);
        tvIdEndTime = (TextView) findViewById(R.id.expirtyDate).findViewById(R.id.tvEnd);
        tvIdStartTime.setOnClickListener(this);
        tvIdEndTime.setOnClickListener(this);

        //项目信息
        tvTeam = (TextView) findViewById(R.id.teamgroup).findViewById(R.id.chooseTv);
        tvEmpCateory = (TextView) findViewById(R.id.manMoudle).findViewById(R.id.chooseTv);
        tvJobTypeName = (TextView) findViewById(R.id.manType).findViewById(R.id.chooseTv);
        tvJobName = (TextView) findViewById(R.id.workName).findViewById(R.id.chooseTv);
        tvUnit = (TextView) findViewById(R.id.department).findViewById(R.id.chooseTv);
        tvPassStart = (TextView) findViewById(R.id.startTime).findViewById(R.id.chooseTv);
        tvPassEnd = (TextView) findViewById(R.id.endTime).findViewById(R.id.chooseTv);


        //合同时间choose
        tvContractDate = (TextView) findViewById(R.id.contractStartTime).findViewById(R.id.chooseTv);
        tvContractExpireDate = (TextView) findViewById(R.id.contractEndTime).findViewById(R.id.chooseTv);


        etJobNum = (EditText) findViewById(R.id.manCode).findViewById(R.id.edit);
        etEmpName = (EditText) findViewById(R.id.manName).findViewById(R.id.edit);
        etIdCode = (EditText) findViewById(R.id.idCode).findViewById(R.id.edit);
        etAge = (EditText) findViewById(R.id.age).findViewById(R.id.edit);
        etHomeAddr = (EditText) findViewById(R.id.address).findViewById(R.id.edit);
        etIdAgency = (EditText) findViewById(R.id.authority).findViewById(R.id.edit);
        etEmpPhone = (EditText) findViewById(R.id.phoneNum).findViewById(R.id.edit);
        // Phone input type brings up the dial pad for the phone number field.
        etEmpPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        etEmergencyContact = (EditText) findViewById(R.id.emergencyName).findViewById(R.id.edit);
        etEmergencyPhone = (EditText) findViewById(R.id.emergencyPhone).findViewById(R.id.edit);
        etEmpCardnum = (EditText) findViewById(R.id.bankcardAccount).findViewById(R.id.edit);
        etEmpBankname = (EditText) findViewById(R.id.bankOfcard).findViewById(R.id.edit);
        etCertificateName = (EditText) findViewById(R.id.certificateInput).findViewById(R.id.edit);
        etContractNo = (EditText)findViewById(R.id.contractCode).findViewById(R.id.edit);


        //头像底部弹窗
        View view = getLayoutInflater().inflate(R.layout.popup_upload_img, null);
        mParent = (RelativeLayout) view.findViewById(R.id.parent);
        llPopup = (LinearLayout) view.findViewById(R.id.ll_popup);
        btnCamera = (Button) view.findViewById(R.id.item_popupwindows_camera);
        btnPhoto = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        btnCancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        // A background drawable together with focusable and outside-touchable settings lets a
        // touch outside the popup or the back key close it.
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setContentView(view);
        mParent.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        btnPhoto.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // The three photo paths start as "" so the length checks in addPersonInfo treat them as
        // missing until an upload fills them.
        realPic = "";IDFrontPic = "";IDOPpositePic = "";


        initRadio();

        /*编辑人员*/
        if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(projectId)) {
            tvTitle.setText("编辑人员");
            getPresenter().getPeopleInfoDetail(id,projectId);
            etIdCode.setFocusable(false);
            activeEngine(null);
        }

    }

    /**
     * Each radio row reuses the radioMale and radioFemale ids with its own labels. In every group
     * radioFemale maps to "0" and the other button to "1", and the certificate and contract groups
     * also show or hide their extra rows.
     */
    private void initRadio() {
        (( RadioButton)findViewById(R.id.sex).findViewById(R.id.radioMale)).setText("男");
        (( RadioButton)findViewById(R.id.sex).findViewById(R.id.radioFemale)).setText("女");
        ((RadioGroup)findViewById(R.id.sex).findViewById(R.id.real_radioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioFemale){
                    sex = "0";
                 }else {
                    sex = "1";
                 }
            }
        });
        (( RadioButton)findViewById(R.id.certificate).findViewById(R.id.radioMale)).setText("有");
        (( RadioButton)findViewById(R.id.certificate).findViewById(R.id.radioFemale)).setText("无");
        ((RadioGroup)findViewById(R.id.certificate).findViewById(R.id.real_radioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.radioFemale){
                    findViewById(R.id.certificateInput).setVisibility(View.GONE);
                    hasCertificate = "0";
                }else {
                    findViewById(R.id.certificateInput).setVisibility(View.VISIBLE);
                    hasCertificate = "1";
                }
            }
        });
        (( RadioButton)findViewById(R.id.contract).findViewById(R.id.radioMale)).setText("有");
        (( RadioButton)findViewById(R.id.contract).findViewById(R.id.radioFemale)).setText("无");
        ((RadioGroup)findViewById(R.id.contract).findViewById(R.id.real_radioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.radioFemale){
                    findViewById(R.id.contractExtendLayout).setVisibility(View.GONE);
                    contractStatus = "0";
                }else {
                    findViewById(R.id.contractExtendLayout).setVisibility(View.VISIBLE);
                    contractStatus = "1";
                }
            }
        });
        (( RadioButton)findViewById(R.id.isSyhrco).findViewById(R.id.radioMale)).setText("是");
        (( RadioButton)findViewById(R.id.isSyhrco).findViewById(R.id.radioFemale)).setText("否");
        ((RadioGroup)findViewById(R.id.isSyhrco).findViewById(R.id.real_radioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.radioFemale){
                    isSynchro = "0";
                }else {
                    isSynchro = "1";
                }
            }
        });
    }

    @Override
    public void setListener() {
        // The camera icon in the profile block has an empty listener, so tapping it does nothing.
        findViewById(R.id.profile).findViewById(R.id.cameraImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Bank-card capture. It needs an OCR token and writes the photo to FileUtil's save file,
        // which onActivityResult hands to RecognizeService under REQUEST_CODE_BANKCARD.
        findViewById(R.id.profile).findViewById(R.id.leftImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkTokenStatus()) {
                    return;
                }
                Intent intent = new Intent(PersonnelAddActivity.this, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_BANK_CARD);
                startActivityForResult(intent, REQUEST_CODE_BANKCARD);
            }
        });
        // Starts ID-card capture with the front side. After the front is recognised, recIDCard
        // launches the back-side capture by itself with the same request code.
        findViewById(R.id.profile).findViewById(R.id.rightImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkTokenStatus()) {
                    return;
                }
                Intent intent = new Intent(PersonnelAddActivity.this, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }
        });
    }

     /**
      * Shows a long toast when no OCR token has arrived yet and returns the flag, so callers
      * simply return on false.
      */
     private boolean checkTokenStatus() {
        if (!hasGotToken) {
            Toast.makeText(getApplicationContext(), "该设备暂不支持此功能", Toast.LENGTH_LONG).show();
        }
        return hasGotToken;
    }

    private void showConfirmDlg() {
        new MyDialog(this, "提示", "确认删除吗？","确定", "取消",
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {

                    }
                },
                new OnMyNegativeListener() {
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                }
        ).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the OCR SDK when the screen closes; any exception during release is ignored.
        try {
            OCR.getInstance(this).release();
        }catch (Exception e){
        }
    }

    @Override
    protected IRealnameContract.PeoplePresenter createPresenter() {
        return new PeoplePresenterImpl();
    }

    @Override
    public void setAddPeopleInfoSuccess(String result) {
        // "0" means the save succeeded; any other result leaves the screen as it is. Edit mode
        // finishes with a success toast. Add mode asks whether to add another person: confirm
        // finishes and opens a fresh copy of this activity, cancel finishes.
        if("0".equals(result)){
            if(id != null && projectId != null) {
                finish();
                AppContext.showToast("操作成功");
            }else{
                new MyDialog(PersonnelAddActivity.this, AppContext.mResource.getString(R.string.nice_notify),
                        AppContext.mResource.getString(R.string.realname_notify_people_msg),
                        AppContext.mResource.getString(R.string.confirm),
                        AppContext.mResource.getString(R.string.camera_cancel),
                        new OnMyPositiveListener() {
                            @Override
                            public void onClick() {
                                finish();
                                Intent intent =  new Intent(PersonnelAddActivity.this,PersonnelAddActivity.class);
                                startActivity(intent);
                            }
                        },
                        new OnMyNegativeListener() {
                            @Override
                            public void onClick() {
                                super.onClick();
                                finish();
                            }
                        }
                ).show();
            }
        }
    }

    @Override
    public void setOutPeopleInfo(String success_msg) {

    }

    @Override
    public void setDelPeopleInfoSuccess(String success_msg) {

    }

    @Override
    public void setAuditPeopleInfoSuccess(String success_msg) {

    }

    @Override
    public void setUploadCommonImgsSuccess(String result) {
        // result is the server path of the uploaded file. The raw path is stored for the request
        // and the IMAGE_FONT_URL-prefixed address is shown. The target comes from mTempPhotoCode,
        // which must still hold the value set when the upload started. A null result only hides
        // the loading view.
        hideLoading();
        if (result != null){
            String imgUrl = AppConfig.IMAGE_FONT_URL + result;
            if (mTempPhotoCode == 10010){
                realPic = result;
                ImageLoader.getInstance().displayImage(imgUrl, ivHeader);
            }else if (mTempPhotoCode == 10020){
                IDFrontPic = result;
                ImageLoader.getInstance().displayImage(imgUrl, ivFront);
            }else if (mTempPhotoCode == 10030){
                IDOPpositePic = result;
                ImageLoader.getInstance().displayImage(imgUrl, ivOpposite);
            }
        }
    }


    @Override
    public void setPeopleInfoDetail(PeopleRequestInfo peopleRequestInfo) {
        if (peopleRequestInfo != null){

            // The timestamp is appended as a query so each load asks for a new URL and the image
            // loader does not reuse a cached copy of a replaced photo.
            long timeStamp = new Date().getTime();
            PersonInfo personInfo = peopleRequestInfo.getPersonInfo();
            ProjectPersonInfo projectPersonInfo = peopleRequestInfo.getProjectPersonInfo();
            Contract contractInfo = peopleRequestInfo.getContract();
            realPic = personInfo.getFacephoto();
            IDFrontPic = personInfo.getIdphotoScan();
            IDOPpositePic = personInfo.getIdphotoScan2();
            // Both project id fields are taken from the record, so the project-scoped dialogs work
            // without a fresh project choice.
            mProjectId = personInfo.getProjectId();
            projectId = personInfo.getProjectId();

            ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + personInfo.getFacephoto() + "?=" + timeStamp,ivHeader);
            ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + personInfo.getIdphotoScan() + "?=" + timeStamp,ivFront);
            ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + personInfo.getIdphotoScan2() + "?=" + timeStamp,ivOpposite);

            (( TextView)findViewById(R.id.projectName).findViewById(R.id.chooseTv)).setText(personInfo.getProjectName());
            (( TextView)findViewById(R.id.manCode).findViewById(R.id.edit)).setText(personInfo.getWorkerId());
            (( TextView)findViewById(R.id.manName).findViewById(R.id.edit)).setText(personInfo.getEmpName());
            (( TextView)findViewById(R.id.idCode).findViewById(R.id.edit)).setText(personInfo.getIdCode());
            // Stored for face registration, since the ID field is locked in edit mode.
            personCardid = personInfo.getIdCode();
            // Only "1" means male; any other value shows the female button and keeps sex at "0".
            if (personInfo.getSex().equals("1")){
                sex = "1";
                ((RadioButton)findViewById(R.id.sex).findViewById(R.id.radioMale)).setChecked(true);
            }else {
                sex = "0";
                ((RadioButton)findViewById(R.id.sex).findViewById(R.id.radioFemale)).setChecked(true);
            }

            (( TextView)findViewById(R.id.age).findViewById(R.id.edit)).setText(personInfo.getAge());
            empNation = personInfo.getEmpNation();
            if (personInfo.getEmpNation() != null && personInfo.getEmpNation().length() > 0){
                // Reverse lookups turn the stored names back into ids, so the nation, native place
                // and education dialogs open on the current value.
                mSelectNative.setId(commonBizTransformMethod.getChinaNativeToType(empNation));
                mSelectNative.setName(empNation);
            }
            (( TextView)findViewById(R.id.nation).findViewById(R.id.chooseTv)).setText(personInfo.getEmpNation());
            (( TextView)findViewById(R.id.address).findViewById(R.id.edit)).setText(personInfo.getHomeAddr());
            (( TextView)findViewById(R.id.authority).findViewById(R.id.edit)).setText(personInfo.getIdAgency());

            // Spaces are removed first. A value shorter than 21 characters gets one "0" appended.
            // The start is always the first 10 characters. The end is either the literal 长期 or
            // characters 11 to 21; for example "S-E" with 10-character dates S and E is 21 long,
            // giving start S and end E.
            if (personInfo.getIdValiddate() != null && personInfo.getIdValiddate().length() > 1){
                String idTime = personInfo.getIdValiddate().replace(" ", "");
                if (idTime.contains("长期")){
                    if (idTime.length() < 21){
                        idTime += "0";
                    }
                    (( TextView)findViewById(R.id.expirtyDate).findViewById(R.id.tvStart)).setText(idTime.substring(0,10));
                    (( TextView)findViewById(R.id.expirtyDate).findViewById(R.id.tvEnd)).setText("长期");
                }else {
                    if (idTime.length() < 21){
                        idTime+="0";
                    }
                    (( TextView)findViewById(R.id.expirtyDate).findViewById(R.id.tvStart)).setText(idTime.substring(0,10));
                    (( TextView)findViewById(R.id.expirtyDate).findViewById(R.id.tvEnd)).setText(idTime.length() >= 21 ? idTime.substring(11,21) : "");
                }
            }
            (( TextView)findViewById(R.id.birthplace).findViewById(R.id.chooseTv)).setText(personInfo.getEmpNativeplace());
            empNativeplace = personInfo.getEmpNativeplace();
            if (personInfo.getEmpNativeplace() != null && personInfo.getEmpNativeplace().length() > 0){
                mSelectProvince.setName(empNativeplace);
                mSelectProvince.setId(commonBizTransformMethod.getChinaProvinceToName(personInfo.getEmpNativeplace()));
            }
            userEducation = personInfo.getUserEducation();
            if (personInfo.getUserEducation() != null && personInfo.getUserEducation().length() > 0){
                mSelectEduation.setId(commonBizTransformMethod.getEduationToName(personInfo.getUserEducation()));
                mSelectEduation.setName(personInfo.getUserEducation());
            }
            (( TextView)findViewById(R.id.schoolRecord).findViewById(R.id.chooseTv)).setText(personInfo.getUserEducation());
            (( TextView)findViewById(R.id.phoneNum).findViewById(R.id.edit)).setText(personInfo.getEmpPhone());
            (( TextView)findViewById(R.id.emergencyName).findViewById(R.id.edit)).setText(personInfo.getEmergencyContact());
            (( TextView)findViewById(R.id.emergencyPhone).findViewById(R.id.edit)).setText(personInfo.getEmergencyPhone());
            (( TextView)findViewById(R.id.bankcardAccount).findViewById(R.id.edit)).setText(personInfo.getEmpCardnum());
            (( TextView)findViewById(R.id.bankOfcard).findViewById(R.id.edit)).setText(personInfo.getEmpBankname());

            //项目信息
            (( TextView)findViewById(R.id.teamgroup).findViewById(R.id.chooseTv)).setText(personInfo.getTeamName());
            (( TextView)findViewById(R.id.manMoudle).findViewById(R.id.chooseTv)).setText(personInfo.getEmpCategoryName());
            (( TextView)findViewById(R.id.manType).findViewById(R.id.chooseTv)).setText(personInfo.getJobTypename());
            (( TextView)findViewById(R.id.workName).findViewById(R.id.chooseTv)).setText(personInfo.getJobName());
            (( TextView)findViewById(R.id.department).findViewById(R.id.chooseTv)).setText(personInfo.getJobDeptName());
            // The ids are restored alongside the labels so the pickers preselect them and
            // addPersonInfo resends them unchanged.
            mTeamId = personInfo.getTeamId();
            mTeamName = personInfo.getTeamName();
            mCategoryId = personInfo.getEmpCategoryId();
            mCategoryName = personInfo.getEmpCategoryName();
            mJobtypeId = personInfo.getJobTypenameId();
            mJobnameName = personInfo.getJobTypename();
            mJobnameId = personInfo.getJobNameId();
            mJobnameName = personInfo.getJobName();
            mUnitId = personInfo.getJobDept();
            mUnitName = personInfo.getJobDeptName();

            // The stored pass period is "start:end" from addPersonInfo. A value longer than 4
            // characters yields the first 10 as the start, and one longer than 12 also yields
            // characters 11 to 21 as the end.
            if (personInfo.getPassPeriod() != null && personInfo.getPassPeriod().length() > 4){
                (( TextView)findViewById(R.id.startTime).findViewById(R.id.chooseTv)).setText(personInfo.getPassPeriod().substring(0,10));
                if (personInfo.getPassPeriod().length() >12){
                    (( TextView)findViewById(R.id.endTime).findViewById(R.id.chooseTv)).setText(personInfo.getPassPeriod().substring(11,21));
                }else {
                    (( TextView)findViewById(R.id.endTime).findViewById(R.id.chooseTv)).setText("");
                }
            }else {
                (( TextView)findViewById(R.id.startTime).findViewById(R.id.chooseTv)).setText("");
                (( TextView)findViewById(R.id.endTime).findViewById(R.id.chooseTv)).setText("");
            }

            // hasCertificate is copied from the record, and the matching radio is checked so the
            // certificate name row follows it. An empty value falls back to "0" with the row
            // hidden.
            if (!StringUtils.isEmpty(personInfo.getHasCertificate())){
                hasCertificate = personInfo.getHasCertificate();
                if (personInfo.getHasCertificate().equals("0")){
                    findViewById(R.id.certificateInput).setVisibility(View.GONE);
                    ((RadioButton)findViewById(R.id.certificate).findViewById(R.id.radioFemale)).setChecked(true);
                }else {
                    findViewById(R.id.certificateInput).setVisibility(View.VISIBLE);
                    ((RadioButton)findViewById(R.id.certificate).findViewById(R.id.radioMale)).setChecked(true);
                }
            }else {
                hasCertificate = "0"; findViewById(R.id.certificateInput).setVisibility(View.GONE);
                ((RadioButton)findViewById(R.id.certificate).findViewById(R.id.radioFemale)).setChecked(true);
            }
            (( TextView)findViewById(R.id.certificateInput).findViewById(R.id.edit)).setText(personInfo.getCertificateName());


            // A non-zero contract status shows the contract section only when the record includes
            // a contract object; the stored dates are cut to their first 10 characters.
            if (!StringUtils.isEmpty(personInfo.getContractStatus())){
                contractStatus = personInfo.getContractStatus();
                if (personInfo.getContractStatus().equals("0")){
                    findViewById(R.id.contractExtendLayout).setVisibility(View.GONE);
                    ((RadioButton)findViewById(R.id.contract).findViewById(R.id.radioFemale)).setChecked(true);
                }else {
                   if (contractInfo != null){
                       findViewById(R.id.contractExtendLayout).setVisibility(View.VISIBLE);
                       ((RadioButton)findViewById(R.id.contract).findViewById(R.id.radioMale)).setChecked(true);
                       (( TextView)findViewById(R.id.contractCode).findViewById(R.id.edit)).setText(contractInfo.getContractNo());
                       if (!StringUtils.isEmpty(contractInfo.getContractDate()) && contractInfo.getContractDate() !=null && contractInfo.getContractDate().length() > 0){
                           (( TextView)findViewById(R.id.contractStartTime).findViewById(R.id.chooseTv)).setText(contractInfo.getContractDate().substring(0,10));
                       }
                       if (!StringUtils.isEmpty(contractInfo.getContractExpireDate()) && contractInfo.getContractExpireDate() !=null &&  contractInfo.getContractExpireDate().length() > 0){
                           (( TextView)findViewById(R.id.contractEndTime).findViewById(R.id.chooseTv)).setText(contractInfo.getContractExpireDate().substring(0,10));
                       }
                   }else {
                       findViewById(R.id.contractExtendLayout).setVisibility(View.GONE);
                       ((RadioButton)findViewById(R.id.contract).findViewById(R.id.radioFemale)).setChecked(true);
                   }
                }
            }else {
                contractStatus ="0"; findViewById(R.id.contractExtendLayout).setVisibility(View.GONE);
                ((RadioButton)findViewById(R.id.contract).findViewById(R.id.radioFemale)).setChecked(true);
            }


            // A missing isTrans defaults to "1", which makes addPersonInfo use the full sync-mode
            // checks.
            if (!StringUtils.isEmpty(personInfo.getIsTrans())){
                isSynchro = personInfo.getIsTrans();
                if (personInfo.getIsTrans().equals("0")){
                    ((RadioButton)findViewById(R.id.isSyhrco).findViewById(R.id.radioFemale)).setChecked(true);
                }else {
                    ((RadioButton)findViewById(R.id.isSyhrco).findViewById(R.id.radioMale)).setChecked(true);
                }
            }else {
                isSynchro = "1";
                ((RadioButton)findViewById(R.id.isSyhrco).findViewById(R.id.radioMale)).setChecked(true);
            }
        }
    }

    @Override
    public void setPeopleInfoPageSuccess(PersonPageEntity list) {

    }

    @Override
    protected void initWebData() {

    }

    @Override
    protected void refreshWebData() {

    }

    @Override
    protected boolean hasLoading() {
        // Turns on the base class loading view that initLoading and hideLoading use.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A cancelled camera is ignored. Otherwise the photo is read from photoFile, which
            // camera() set before launching the capture.
            case PHOTO_REQUEST_CAREMA: // 拍照
                if (resultCode != RESULT_CANCELED ) {
                    if (hasSdcard()) {
                        if (photoFile != null) {
                            //确认照片文件存在
                            try {
                                // Opening and closing a stream confirms the photo file exists; if
                                // not, the method returns without a message.
                                new FileInputStream(photoFile.getAbsolutePath()).close();
                            } catch (IOException e) {
                                e.printStackTrace();
                                return;
                            }
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving
                            // the memory of the decoded photo.
                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                            Bitmap  bmp = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
                            if (bmp == null) {
                                Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            //调用矫正角度的方法
                            int takeRoratDegree = ImageUtils.readPictureDegree(photoFile.getAbsolutePath());
                            TLog.log("takeRoratDegree",takeRoratDegree + "");
                            if (takeRoratDegree != 0){
                                Bitmap  bitmap = ImageUtils.rotaingImageView(360-takeRoratDegree, bmp);
                                try {
                                    ImageUtils.saveFile(bitmap,AppConfig.RORATE_PIC_NAME,AppConfig.RORATE_PIC_PATH);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                File file = new File(AppConfig.RORATE_PIC_PATH + File.separator + AppConfig.RORATE_PIC_NAME);
                                new AttachPic().setAttachPath(file.getAbsolutePath());
                                List<String> realFiles = new ArrayList<>();
                                realFiles.add(file.getAbsolutePath());
                                // Face registration runs only in edit mode (id and projectId both
                                // present) for the face photo and uses the unrotated bitmap, keyed
                                // by personCardid.
                                if (id != null && projectId != null && mTempPhotoCode == 10010){
                                    imageTransformNv21(bmp, personCardid);
                                }
                                // 上传图片
                                uploadCommonFiles(realFiles);
                            }else {
                                new AttachPic().setAttachPath(photoFile.getAbsolutePath());
                                // 上传图片
                                List<String> realFiles = new ArrayList<>();
                                realFiles.add(photoFile.getAbsolutePath());
                                if (id != null && projectId != null && mTempPhotoCode == 10010){
                                    imageTransformNv21(bmp, personCardid);
                                }
                                uploadCommonFiles(realFiles);
                            }
                        } else {
                            Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            // The selector returns a list of local paths, and the whole list is uploaded;
            // mTempPhotoCode decides whether the result becomes the ID front or back.
            case PHOTO_REQUEST_GALLERY: // 从相册中选择
                if (data != null) {
                    ArrayList<String> selectPhotos2 = data.getStringArrayListExtra(ImageSelectorUtils.SELECT_RESULT);
                    for (String path : selectPhotos2) {
                        AttachPic attachPic = new AttachPic();
                        attachPic.setAttachPath(path);
                    }
                    // 上传图片
                    uploadCommonFiles(selectPhotos2);
                }
                break;
            // The content type returned by the OCR camera decides which side is recognised; the
            // image is always read from FileUtil's shared save file.
            case REQUEST_CODE_CAMERA:
                if (data != null) {
                    String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                    String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                    if (!TextUtils.isEmpty(contentType)) {
                        if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                            recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                        } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                            recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                        }
                    }
                }
                break;
            case REQUEST_CODE_BANKCARD:
                RecognizeService.recBankCard(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),
                        new RecognizeService.ServiceListener() {
                            @Override
                            public void onResult(String result) {
                                if (resultCode == RESULT_OK) {
                                    TLog.log("bank -->" + new Gson().toJson(result));
                                    String selectRes[] = result.split("\n");
                                    etEmpCardnum.setText(selectRes[0].replace("卡号：", ""));
                                    etEmpBankname.setText(selectRes[2].replace("发卡行：",""));
                                }
                            }
                        });
                break;
            // The picked image Uri is resolved to a file path before recognition.
            case REQUEST_CODE_PICK_IMAGE_FRONT:
                recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, getRealPathFromURI(data.getData()));
                break;
            case REQUEST_CODE_PICK_IMAGE_BACK:
                recIDCard(IDCardParams.ID_CARD_SIDE_BACK, getRealPathFromURI(data.getData()));
                break;
            // Crops the camera output named from PICTURE_PATH and PICTURE_NAME; the crop result
            // arrives as 12295.
            case 12293: // 拍照后裁剪
                getCropImg(Uri.fromFile(new File(AppConfig.PICTURE_PATH + PICTURE_NAME + ".jpg")));
                break;
            // A system-picker choice from the face photo flow is cropped before upload.
            case 12294: // 相册选取后裁剪
                if (data != null) {
                    getCropImg(data.getData());
                }
                break;
            // The crop writes a fixed file, and a missing file, such as after a cancelled crop,
            // ends handling silently. Only the face photo flow reaches this step, so the upload
            // lands in realPic, and in edit mode the crop is first registered as a face.
            case 12295: // 裁剪结果
                File f2 = new File(AppConfig.PICTURE_PATH + "cutUserProait.jpg");
                if (!f2.exists()) {
                    return;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap cutBitmap = BitmapFactory.decodeFile(f2.getAbsolutePath(), options);
                if (cutBitmap == null) {
                    Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (id != null && projectId != null){
                    imageTransformNv21(cutBitmap, personCardid);
                }
                List<String> paths = new ArrayList<>();
                paths.add(f2.getAbsolutePath());
                uploadCommonFiles(paths);

                break;
            default:
                break;
        }
    }

    private void imageTransformNv21(Bitmap bitmap, String name) {
        // Aligns the bitmap for the face SDK, then copies it into a BGR24 buffer of width × height
        // × 3 bytes; a 300 × 300 crop needs 270000 bytes.
        bitmap = ArcSoftImageUtil.getAlignedBitmap(bitmap, true);

        byte[] bgr24 = ArcSoftImageUtil.createImageData(bitmap.getWidth(), bitmap.getHeight(), ArcSoftImageFormat.BGR24);
        ArcSoftImageUtil.bitmapToImageData(bitmap, bgr24, ArcSoftImageFormat.BGR24);

        if (bitmap == null) {
            return;
        }

        try {
            FaceServer.getInstance().registerBgr24(this, bgr24, bitmap.getWidth(), bitmap.getHeight(), name);
            // Registers the face buffer under the given name; the boolean result from
            // registerBgr24 only decides which log line is written.
            if (FaceServer.getInstance().registerBgr24(this, bgr24, bitmap.getWidth(), bitmap.getHeight(), name)) {
                Log.d(TAG, "detectFaces ok!");
                //注册成功
            } else {
                Log.d(TAG, "detectFaces error!");
                //注册失败
            }
            // The aligned bitmap is recycled after registration; any exception from registration
            // is printed and ignored.
            bitmap.recycle();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 根据图片的Uri获取图片的绝对路径
     *
     * @param contentUri 图片的Uri
     * @return 图片的绝对路径
     */
    private String getRealPathFromURI(Uri contentUri) {
        // A null cursor means the resolver cannot query the Uri, so its own path is used.
        // Otherwise the first row's DATA column gives the file path.
        String res = null;
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (null == cursor) {
            res = contentUri.getPath();
            TLog.log("getRealPathFromURI -->"+contentUri.getPath());
        } else {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
            cursor.close();
        }
        return res;
    }

    // 识别身份证
    private void recIDCard(final String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        TLog.log("id filePath -->" + filePath);
        // The side decides mTempPhotoCode, so the upload started here fills IDFrontPic ("front")
        // or IDOPpositePic (any other side). The upload and the recognition run at the same time
        // on the same file.
        if (idCardSide.equals("front")){
            mTempPhotoCode = 10020;
        }else {
            mTempPhotoCode = 10030;
        }
        ocrImgs.clear();
        ocrImgs.add(filePath);
        uploadCommonFiles(ocrImgs);
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量0-100, 越大图像质量越好但是请求时间越长。 不设置则默认值为20
        param.setImageQuality(20);
        // Direction detection lets a rotated card be read, and quality 20 keeps the request small.
        // The callback fills the form only when the image status is not one of the rejected
        // values.
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    TLog.log("idcard -->" + new Gson().toJson(result));
                    if (result != null) {
                        // Each rejected status only shows a toast; the form and the automatic
                        // back-side capture are skipped.
                        if (result.getImageStatus().equals("unknown") || result.getImageStatus().equals("other_type_card")) {
                            AppContext.showToast("不是身份证");
                        } else if (result.getImageStatus().equals("blurred")) {
                            AppContext.showToast("身份证模糊");
                        } else if (result.getImageStatus().equals("over_exposure") || result.getImageStatus().equals("over_dark")) {
                            AppContext.showToast("身份证反光");
                        } else if (result.getImageStatus().equals("reversed_side")) {
                            AppContext.showToast("身份证正反面颠倒");
                        } else {
                            if (result.getIdCardSide().toString().equals("front")){
                                if (result.getName() != null){
                                    etEmpName.setText(result.getName().toString());
                                }
                                if (result.getIdNumber() != null){
                                    etIdCode.setText(result.getIdNumber().toString());
                                }
                                if (result.getAddress() != null){
                                    etHomeAddr.setText(result.getAddress().toString());
                                }

                                if (result.getGender() != null){
                                    if (result.getGender().toString().equals("男")){
                                        sex = "1";
                                        ((RadioButton)findViewById(R.id.sex).findViewById(R.id.radioMale)).setChecked(true);
                                    }else {
                                        sex = "0";
                                        ((RadioButton)findViewById(R.id.sex).findViewById(R.id.radioFemale)).setChecked(true);
                                    }

                                }
                                // Age is the current year minus the first four characters of the
                                // birthday, so month and day are not taken into account.
                                if (result.getBirthday() != null && result.getBirthday().toString().length() > 0){
                                    Calendar ca = Calendar.getInstance();
                                    int year = ca.get(Calendar.YEAR);		//获取年份

                                    int age = year - Integer.parseInt(result.getBirthday().toString().substring(0,4));
                                    etAge.setText(""+ age);
                                }
                                if (result.getEthnic() != null){
                                    mSelectNative.setName(result.getEthnic().toString());
                                    tvEmpNation.setText(result.getEthnic().toString());
                                    empNation = result.getEthnic().toString();
                                }
                                // Native place is the address up to and including the first 省, or
                                // else up to the first 市. If neither appears, indexOf gives -1,
                                // substring throws, and the exception is ignored, leaving the
                                // field as it was.
                                if (result.getAddress() != null && result.getAddress().toString().length() > 0){
                                    boolean hasProvince =  result.getAddress().toString().contains("省");
                                    try {
                                        if (hasProvince){
                                            tvEmpNativeplace.setText(result.getAddress().toString().substring(0, result.getAddress().toString().indexOf("省"))+"省");
                                            empNativeplace = result.getAddress().toString().substring(0, result.getAddress().toString().indexOf("省"))+"省";
                                        }else {
                                            tvEmpNativeplace.setText(result.getAddress().toString().substring(0, result.getAddress().toString().indexOf("市"))+"市");
                                            empNativeplace = result.getAddress().toString().substring(0, result.getAddress().toString().indexOf("市"))+"市";
                                        }
                                    }catch (Exception e){

                                    }
                                }
                                //跳转到反面拍照
                                Intent intent = new Intent(PersonnelAddActivity.this, CameraActivity.class);
                                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                                        CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                            }else {

                               // The back side supplies the issuing authority and turns yyyyMMdd
                               // sign and expiry values into yyyy-MM-dd. Values shorter than 8
                               // characters throw inside the try and leave the field unchanged.
                               if (result.getIssueAuthority() != null){
                                   etIdAgency.setText(result.getIssueAuthority().toString());
                               }

                               if (result.getSignDate() != null && result.getExpiryDate() != null){
                                    String startTime = result.getSignDate().toString();
                                    String endTime = result.getExpiryDate().toString();
                                   if (startTime.length() > 0){
                                       try{
                                           tvIdStartTime.setText(startTime.substring(0,4) + "-" + startTime.substring(4,6) + "-" + startTime.substring(6,8));
                                       }catch (Exception e){
                                       }
                                   }
                                   if (endTime.length() > 0){
                                       try {
                                           tvIdEndTime.setText(endTime.substring(0,4) + "-" + endTime.substring(4,6) + "-" + endTime.substring(6,8));
                                       }catch (Exception e){
                                       }

                                   }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
            }
        });
    }



    // 信息展示
    private void infoPopText(final String text) {
        // Shows the text in the shared alert dialog with an empty title.
        alertText("", text);
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    private void getCropImg(Uri uri) {

        // 调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The system crop is asked for a square 300 × 300 JPEG written to a fixed file.
        // return-data is false, so 12295 reads the file instead of the intent extras.
        intent.setDataAndType(uri, "image/*");
        // 如果要剪裁一个自定义大小的图片，使用再加下面这些配置
        File f = new File(ConfigPath.demsPath);
        // mkdir creates only the last folder, so these two checks make the parent and picture
        // folders one after the other.
        if (!f.exists()) {
            f.mkdir();
        }
        File pictureDir = new File(AppConfig.PICTURE_PATH);
        if (!pictureDir.exists()) {
            pictureDir.mkdir();
        }
        intent.putExtra("output", Uri
                .fromFile(new File(AppConfig.PICTURE_PATH + "cutUserProait.jpg")));
        intent.putExtra("return-data", false);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); // 相当于方法setOutputFormat()
        // 设置输出的格式
        intent.putExtra("noFaceDetection", true);// 人脸检测
        startActivityForResult(intent, 12295);
    }

    /**
     * 上传文件
     *
     * @param attachfiles
     */
    private void uploadCommonFiles(List<String> attachfiles) {
        // Shows the loading view; the presenter reports back through setUploadCommonImgsSuccess,
        // which hides it.
        initLoading("正在上传中...");
        getPresenter().uploadCommonImgs(attachfiles);
    }

    /**
     * 调用相机拍照
     */
    private void camera() {
        // 判断存储卡是否可用，存储照片文件
        if (hasSdcard()) {
            // The photo file is named by the current time in milliseconds, so each capture gets
            // its own file, and photoFile keeps it for onActivityResult.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File _path = new File(AppConfig.PICTURE_PATH);
            if (!_path.exists()) {
                _path.mkdirs();
            }
            String fileName = String.valueOf(System.currentTimeMillis());
            photoFile = new File(_path, fileName + ".jpg");
          /**
             * 两种启动相机的方式
             * 1.TDevice.getOSVersion() <Build.VERSION_CODES.N
             * 2. TDevice.getOSVersion() >= Build.VERSION_CODES.N
             *
             */
            if (TDevice.getOSVersion() < Build.VERSION_CODES.N) {
                // Before Android N a file Uri is passed to the camera. From N on, a MediaStore row
                // holding the file path is inserted and its content Uri is passed, because file
                // Uris can no longer be shared across apps.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            }
        } else {
            // 为确认取消按钮添加事件
            new AlertDialog.Builder(this).setTitle("提示").setMessage("请检查SD卡是否可用").setIcon(android.R.drawable.stat_sys_warning).setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setNegativeButton("", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On API levels above 22, where permissions are granted at runtime, CAMERA is requested
        // again on every resume while it is missing.
        if (TDevice.getOSVersion() > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},ACTION_REQUEST_PERMISSIONS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Runs three checks in order. doNext may finish the screen; a granted first result
        // refreshes the OCR token; and a matching request code with every result granted activates
        // the face engine. Because CAMERA and READ_PHONE_STATE share the code, granting either one
        // starts activation.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (TDevice.getOSVersion() > Build.VERSION_CODES.LOLLIPOP_MR1) {
            doNext(requestCode, grantResults);
        }

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initAccessToken();
        } else {
            Toast.makeText(getApplicationContext(), "需要android.permission.READ_PHONE_STATE", Toast.LENGTH_LONG).show();
        }

        if (requestCode == ACTION_REQUEST_PERMISSIONS) {
            boolean isAllGranted = true;
            for (int grantResult : grantResults) {
                isAllGranted &= (grantResult == PackageManager.PERMISSION_GRANTED);
            }
            if (isAllGranted) {
                activeEngine(null);
            } else {
                showToast(getString(R.string.permission_denied));
            }
        }

    }

    private void doNext(int requestCode, int[] grantResults) {
        // When the first result of this request code is denied, it shows a long toast and closes
        // the screen.
        if (requestCode == ACTION_REQUEST_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * 判断是否有外部存储设备sdcard
     *
     * @return true | false
     */
    public boolean hasSdcard() {
        // External storage counts as present only when its state is MEDIA_MOUNTED; camera() and
        // the camera result path both check this first.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


}
