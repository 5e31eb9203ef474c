/*
 * Collects a new safety-education record (project, training time, text fields, participants and an
 * optional photo) and passes it to the presenter to submit. Project and time choices arrive as
 * messages on mHandler, which initView registers with CommonDialogHelper. Participants come back
 * from ChangePersonListActivity through onActivityResult. A camera or gallery image is first
 * uploaded through the presenter, and setUploadImagesSuccess replaces the local paths with the
 * returned names kept in dustImages. Saving in onClick checks the required inputs in a fixed
 * order, builds a RequestSafetyEduInfo, and setSafetyEducationSuccess closes the page when the
 * result is "0".
 */
package com.ellelor.ssms.ui.activity.realname;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.google.gson.Gson;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.activity.acceptance.ChangePersonListActivity;
import com.ellelor.csms.ui.adapter.NoticePersonListAdapter;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.realname.bean.RequestSafetyEduInfo;
import com.ellelor.ssms.model.realname.bean.SynchroExceptionPage;
import com.ellelor.ssms.model.schedule.bean.PicEntity;
import com.ellelor.ssms.presenter.realname.SafetySynchroPresenterImpl;
import com.ellelor.ssms.ui.adapter.monitor.GridViewAddMonitorAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 更多安全教育页面
 */
public class MoreSafeEducationActivity extends BasePresenterActivity<IRealnameContract.SafetySynchroPresenter,IRealnameContract.SafetySynchroView> implements IRealnameContract.SafetySynchroView,View.OnClickListener {

    /**
     * Log tag, used when the handler is released in onDestroy.
     */
    private static final String TAG = "MoreSafeEducationActivity";

    /**
     * Input boxes taken from the R.id.edit child of each shared row layout; they are read only
     * when saving.
     */
    private EditText etEduOrganization;
    private EditText etEduClasshour;
    private EditText etEduCoursename;
    private EditText etEduAddr;
    private EditText etEduTeacher;
    private EditText etEduContent;
    /**
     * Display targets handed to the CommonDialogHelper pickers; saving uses mProjectId and
     * mEduTime, not the text shown here.
     */
    private TextView tvProject;
    private TextView tvEduTime;
    private TextView saveTV;
    private GridView gvDustPhoto;

    /**
     * Receives picker results: what 20 stores msg.obj as the project id and what 23 stores it as
     * the training date, and any other code is ignored. No other code in this class assigns these
     * two fields, so project and time checks on save depend on these messages.
     */
    protected Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 20:
                    mProjectId = (String) msg.obj;
                    break;
                case 23:
                    mEduTime = (String) msg.obj;
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Request code for participant selection (0x19 is 25), distinct from the camera (17) and
     * gallery (18) codes so onActivityResult can tell the three results apart.
     */
    private static final int HEAD_PERSON = 0x19;
    private NoticePersonListAdapter mNoticeAdapter;
    private GridViewAddMonitorAdapter gvDustPhotoAdpter;

    private RecyclerView mRecyclerViewInspect;
    /**
     * 相机
     */
    private static final int PHOTO_REQUEST_CAREMA = 17;
    //选取图片
    private static final int PHOTO_REQUEST_GALLERY = 18;
    /**
     * File the last camera launch asked the camera to write; it must stay set between camera() and
     * the PHOTO_REQUEST_CAREMA result, which reads it back.
     */
    private File photoFile;
    private String mProjectId;
    private Dialog dialog;
    private String mEduTime;
    /**
     * List shown by the photo grid and shared with gvDustPhotoAdpter; it holds local paths while
     * an upload runs and full image URLs once setUploadImagesSuccess returns.
     */
    private List<AttachPic> dustPhotoDatas;
    /**
     * Names returned by the upload, filled in the same loop as dustPhotoDatas so indexes line up;
     * only element 0 is sent as the education photo.
     */
    private List<String> dustImages = new ArrayList<>();
    /**
     * Chosen participants followed by one placeholder entry with an empty user name, which the
     * adapter shows as the add tile.
     */
    List<PersonInfoEntity> mNoticePersonDatas = new ArrayList<>();
    private List<PicEntity> users = new ArrayList<>();
    /**
     * Project-person ids collected from mNoticePersonDatas, rebuilt on every save.
     */
    private List<String> persons = new ArrayList<>();
    private CommonMethond commonMethond;

    @Override
    public void setView() {
        setContentView(R.layout.act_realname_more_safe_education);
    }

    @Override
    protected void initView() {
        commonMethond = CommonMethond.getInstance();
        // Hands mHandler to the shared dialog helper under this tag; the project and time pickers
        // opened in onClick come from the same helper.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("新增安全教育");
        // Each row is the same included layout, so the title, edit box, chooser text and star are
        // found by the same child ids inside different row containers.
        TextView tvProjectTitle = findViewById(R.id.project).findViewById(R.id.title_tv);
        tvProjectTitle.setText("项目名称");
        TextView trainTitle = findViewById(R.id.trainTitle).findViewById(R.id.title_tv);
        trainTitle.setText("培训信息");

        TextView tvEduOrganization = findViewById(R.id.training).findViewById(R.id.title_tv);
        tvEduOrganization.setText("培训机构");

        TextView tvEduTimeTitle = findViewById(R.id.trainTime).findViewById(R.id.title_tv);
        tvEduTimeTitle.setText("培训时间");

        TextView tvEduClasshour = findViewById(R.id.trainNums).findViewById(R.id.title_tv);
        tvEduClasshour.setText("培训课时");
        // Hiding the star marks a row as optional; the starred rows (project, organization, time,
        // course) match the fields that save refuses to leave empty.
        findViewById(R.id.trainNums).findViewById(R.id.star).setVisibility(View.INVISIBLE);

        TextView tvEduCoursename = findViewById(R.id.trainClassName).findViewById(R.id.title_tv);
        tvEduCoursename.setText("培训课程");

        TextView tvEduAddr = findViewById(R.id.trainAdress).findViewById(R.id.title_tv);
        tvEduAddr.setText("培训地址");
        findViewById(R.id.trainAdress).findViewById(R.id.star).setVisibility(View.INVISIBLE);

        TextView tvEduTeacher = findViewById(R.id.trainTeacher).findViewById(R.id.title_tv);
        tvEduTeacher.setText("培训老师");
        findViewById(R.id.trainTeacher).findViewById(R.id.star).setVisibility(View.INVISIBLE);

        TextView tvEduContent = findViewById(R.id.trainContent).findViewById(R.id.title_tv);
        tvEduContent.setText("培训内容");
        findViewById(R.id.trainContent).findViewById(R.id.star).setVisibility(View.INVISIBLE);

        tvProject = findViewById(R.id.project).findViewById(R.id.chooseTv);
        tvEduTime = findViewById(R.id.trainTime).findViewById(R.id.chooseTv);

        saveTV = findViewById(R.id.saveTV);

        etEduOrganization = findViewById(R.id.training).findViewById(R.id.edit);
        etEduClasshour = findViewById(R.id.trainNums).findViewById(R.id.edit);
        etEduCoursename = findViewById(R.id.trainClassName).findViewById(R.id.edit);
        etEduAddr = findViewById(R.id.trainAdress).findViewById(R.id.edit);
        etEduTeacher = findViewById(R.id.trainTeacher).findViewById(R.id.edit);
        etEduContent = findViewById(R.id.trainContent).findViewById(R.id.edit);

        //显示图片的配置
        gvDustPhoto = (MyGridView) findViewById(R.id.gv_upload);
        dustPhotoDatas = new ArrayList<>();
        gvDustPhotoAdpter = new GridViewAddMonitorAdapter(dustPhotoDatas, isNeedAddPhoto(), this);
        // The adapter is capped at two images; the camera path replaces the list with a single
        // photo, and the gallery request asks for at most one.
        gvDustPhotoAdpter.setMaxImages(2);
        gvDustPhoto.setAdapter(gvDustPhotoAdpter);
        gvDustPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击添加按钮上传图片，点击图片显示大图
                if (position == gvDustPhotoAdpter.getCount() - 1 && gvDustPhotoAdpter.getIsNeedAdd()) {
                    showUploadDialog();
                } else {
                    PictureZoomActivity.actionStartFile(MoreSafeEducationActivity.this, gvDustPhotoAdpter.getAttachDatas(), position);
                }
            }
        });
        gvDustPhotoAdpter.setOnClickListener(new GridViewAddMonitorAdapter.OnClickListener() {
            @Override
            public void delSingleImg(final int position) {
                // After confirmation, removes the same index from dustImages and dustPhotoDatas,
                // which stay aligned because setUploadImagesSuccess fills both together, then
                // refreshes the grid.
                new NoMsgDialog(MoreSafeEducationActivity.this, "确定删除该图片？",
                        "", AppContext.mResource.getString(R.string.makesure), AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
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

        //addPerson
        this.initAddPersonRecyclerView();
    }

    /**
     * 初始化被通知人列表
     */
    private void initAddPersonRecyclerView(){
        // Starts from an empty list so that exactly one placeholder add entry exists before the
        // adapter is attached.
        mNoticePersonDatas.clear();
        mRecyclerViewInspect = (RecyclerView) findViewById(R.id.recyclerview_inspect);
        // Six participant tiles per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MoreSafeEducationActivity.this, 6);
        mRecyclerViewInspect.setLayoutManager(gridLayoutManager);
        //初始化数据
        PersonInfoEntity personInfoEntity = new PersonInfoEntity();
        personInfoEntity.setUserName("");
        mNoticePersonDatas.add(personInfoEntity);
        mNoticeAdapter = new NoticePersonListAdapter(MoreSafeEducationActivity.this, mNoticePersonDatas,false);

        mRecyclerViewInspect.setAdapter(mNoticeAdapter);
        mRecyclerViewInspect.setFocusable(false);
        mNoticeAdapter.setOnItemClickListener(new NoticePersonListAdapter.OnClickListenerI() {
            @Override
            public void setItemClick(View view, int position) {
            }

            @Override
            public void setDeleteClick(int position) {
                deleteNoticePerson(position);
            }

            @Override
            public void addNoticeItemPerson(int isEdit) {
                addNoticePerson();
            }
        });
    }

    private void deleteNoticePerson(int position) {
        // Removes by adapter position. The placeholder stays last, so indexes of real participants
        // match their positions.
        mNoticePersonDatas.remove(position);
        mNoticeAdapter.notifyDataSetChanged();
    }

    public void addNoticePerson() {
        // Picking participants needs a project, because the project id is sent to the person list
        // as its "id" extra.
        if (mProjectId !=null && mProjectId.length()>0){
            Intent intent = new Intent(this, ChangePersonListActivity.class);
            intent.putExtra("type", "info");
            intent.putExtra("title", "moreCheckSettingAdd");
            intent.putExtra("patrol", "realname_safety_edu_user");
            intent.putExtra("id", mProjectId);
            // mNoticePersonDatas is an ArrayList, so the Serializable cast holds; the list sent
            // still ends with the placeholder entry.
            intent.putExtra("personDatas", (Serializable) mNoticePersonDatas);
            startActivityForResult(intent, HEAD_PERSON);
        }
        else {
            AppContext.showToast("请先选择项目");
        }
    }

    @Override
    public void setListener() {
        // Listeners sit on the whole time and project rows, so a tap anywhere on a row opens its
        // picker.
        findViewById(R.id.trainTime).setOnClickListener(this);
        findViewById(R.id.project).setOnClickListener(this);
        saveTV.setOnClickListener(this);
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected void initWebData() {

    }

    @Override
    protected IRealnameContract.SafetySynchroPresenter createPresenter() {
        return new SafetySynchroPresenterImpl();
    }

    /**
     * 显示上传图片dialog
     */
    private void showUploadDialog() {
        // Builds a bottom-anchored sheet stretched to the full display width, offering camera,
        // gallery and cancel.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);
        TextView tvCamera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tvGallery = (TextView) view.findViewById(R.id.tv_gallery);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        dialog.getWindow().setAttributes(layoutParams);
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
                // Opens the image selector for one image (last argument 1); the chosen paths
                // return under PHOTO_REQUEST_GALLERY.
                ImageSelectorUtils.openPhoto(MoreSafeEducationActivity.this,PHOTO_REQUEST_GALLERY,true, 1);
            }
        });
    }

    private void camera() {
        // The capture target is a new file named with the current time in milliseconds plus ".jpg"
        // under AppConfig.PICTURE_PATH; the folder is created first if it is missing.
        if (hasSdcard()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File dir = new File(AppConfig.PICTURE_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String filename = String.valueOf(System.currentTimeMillis());
            photoFile = new File(dir, filename + ".jpg");
            if (TDevice.getOSVersion() < Build.VERSION_CODES.N) {
                Uri uri = Uri.fromFile(photoFile);
                intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            }
            else{
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            }
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("请检查SD卡是否可用")
                    .setIcon(android.R.drawable.stat_sys_warning)
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * 把本地path整合成实体上传到服务器
     *
     * @param dataList
     */
    private void uploadTempImages(List<AttachPic> dataList) {
        // Only the attach paths are sent. A loading indicator is shown and the presenter uploads
        // them; the result comes back in setUploadImagesSuccess, which hides the indicator.
        List<String> imagesList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            imagesList.add(dataList.get(i).getAttachPath());
        }
        initLoading("上传中...");
        getPresenter().uploadImages(imagesList);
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
                // Any result other than a cancel is treated as a capture. If the file cannot be
                // opened or decoded, a toast is shown and the earlier images stay.
                if (resultCode != RESULT_CANCELED) {
                    if (hasSdcard()) {
                        if (photoFile != null) {
                            FileInputStream fs = null;
                            try {
                                fs = new FileInputStream(photoFile.getAbsolutePath());
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            TLog.log("before");
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Decodes at a sample size of 4, i.e. a quarter of the width and
                            // height (4000x3000 becomes 1000x750), in RGB_565 at 2 bytes per
                            // pixel, so a full camera photo is never held in memory.
                            options.inTempStorage = new byte[100 * 1024];
                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                            options.inPurgeable = true;
                            options.inSampleSize = 4;
                            options.inInputShareable = true;
                            // decodeStream returns null when the file is not a decodable image;
                            // that case shows the camera error toast and returns before any lists
                            // are touched.
                            Bitmap bitmap = BitmapFactory.decodeStream(fs, null, options);
                            try {
                                fs.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (bitmap == null) {
                                Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // A new photo replaces earlier ones, so both lists and the adapter's
                            // own list are cleared before the single new item is added.
                            if (null != dustImages) {
                                dustImages.clear();
                            }
                            if (null != dustPhotoDatas) {
                                dustPhotoDatas.clear();
                            } else {
                                dustPhotoDatas = new ArrayList<>();
                            }
                            gvDustPhotoAdpter.getDatas().clear();
                            if(bitmap.getHeight()<bitmap.getWidth()){
                                Matrix matrix = new Matrix();
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            }
                            BitmapUtils.compressImage(bitmap);

                            AttachPic attachpic = new AttachPic();
                            // The item to upload points at the file the camera wrote, identified
                            // by its absolute path.
                            attachpic.setAttachPath(photoFile.getAbsolutePath());
                            dustPhotoDatas.add(attachpic);
                            uploadTempImages(dustPhotoDatas);
                        } else {
                            Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case PHOTO_REQUEST_GALLERY:
                // The selector returns no data when the user backs out, and then the current
                // images stay unchanged.
                if (data != null) {
                    if (null != dustImages)
                        dustImages.clear();
                    if (null != dustPhotoDatas) {
                        dustPhotoDatas.clear();
                    } else {
                        dustPhotoDatas = new ArrayList<>();
                    }
                    gvDustPhotoAdpter.getDatas().clear();
                    // Paths chosen in the selector are read from the "select_result" extra; each
                    // becomes one AttachPic, and they are all uploaded together.
                    List<String> paths = data.getStringArrayListExtra("select_result");

                    for (String path : paths) {
                        AttachPic attachpic = new AttachPic();
                        attachpic.setAttachPath(path);
                        dustPhotoDatas.add(attachpic);
                    }
                    uploadTempImages(dustPhotoDatas);
                }
                break;
            case HEAD_PERSON:
                if (data != null) {
                    // The returned list replaces the current participants, and initIvDelete then
                    // appends a fresh placeholder at the end.
                    ArrayList<PersonInfoEntity> datas = (ArrayList<PersonInfoEntity>) data.getSerializableExtra("personDatas");
                    mNoticePersonDatas.clear();
                    mNoticePersonDatas.addAll(datas);
                    initIvDelete();
                }
                break;
        }
    }

    /**
     * 设置人员信息list，末尾追加添加按钮占位项
     */
    private void initIvDelete() {
        // Re-adds the empty-name placeholder as the last item so the adapter shows the add tile
        // again, then refreshes the list.
        PersonInfoEntity personInfoEntity = new PersonInfoEntity();
        personInfoEntity.setUserName("");
        mNoticePersonDatas.add(personInfoEntity);
        mNoticeAdapter.notifyDataSetChanged();
    }

    public boolean hasSdcard() {
        // Only MEDIA_MOUNTED counts as available; a read-only or missing card returns false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.trainTime:
                // Hides the keyboard first so it does not cover the wheel picker.
                hideSoftInput();
                // Today's date is formatted and parsed back into a Calendar to use as the wheel's
                // starting date.
                String date = commonMethond.getDate(Calendar.getInstance());
                Calendar calendarEdu = commonMethond.initCustomeTimer(date);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(MoreSafeEducationActivity.this, tvEduTime,calendarEdu);
                break;
            case R.id.project:
                CommonDialogHelper.getInstance().showNoAllRealnameProjectTreeDialog(MoreSafeEducationActivity.this,tvProject,false,"common_project_type");
                break;
            case R.id.saveTV:

                // Only entries with a non-empty id add their project-person id, which leaves out
                // the placeholder. For example, two chosen people plus the placeholder give a
                // persons list of size 2.
                persons.clear();
                if (mNoticePersonDatas != null && mNoticePersonDatas.size() > 0) {
                    for (int i = 0; i < mNoticePersonDatas.size(); i++) {
                        if (mNoticePersonDatas.get(i).getId() != null && mNoticePersonDatas.get(i).getId().length() > 0) {
                            persons.add(mNoticePersonDatas.get(i).getProjectPersonId());
                        }
                    }
                }
                TLog.log("Strings -->" + new Gson().toJson(persons));
                // Checks run in this order: project, participants, organization, time, course. The
                // first one that fails shows its toast and ends the save; classhour, address,
                // teacher and content may be empty.
                if (mProjectId == null){
                    AppContext.showToast("请先选择项目");
                    return;
                }
                if (persons.size() == 0){
                    AppContext.showToast("请先选择人员");
                    return;
                }
                if(etEduOrganization.getText().toString().isEmpty()){
                    AppContext.showToast("请输入培训机构");
                    return;
                }
                if(mEduTime == null){
                    AppContext.showToast("请输入培训时间");
                    return;
                }
                if(etEduCoursename.getText().toString().isEmpty()){
                    AppContext.showToast("请输入培训课程");
                    return;
                }
                RequestSafetyEduInfo info = new RequestSafetyEduInfo();
                info.setProjectId(mProjectId);
                info.setProjectPersonIdList(persons);
                info.setEduOrganization(this.etEduOrganization.getText().toString());
                info.setEduTime(mEduTime);
                info.setEduClasshour(this.etEduClasshour.getText().toString());
                info.setEduCoursename(this.etEduCoursename.getText().toString());
                info.setEduAddr(this.etEduAddr.getText().toString());
                info.setEduTeacher(this.etEduTeacher.getText().toString());
                info.setEduContent(this.etEduContent.getText().toString());
                // Sends the first uploaded name, or an empty string when no image was uploaded.
                if(dustImages.size()>0){
                    info.setEduPhoto(dustImages.get(0));
                }else{
                    info.setEduPhoto("");
                }
                // The save result comes back through setSafetyEducationSuccess.
                getPresenter().editSafetyEducationInfo(info);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the keyboard only when a view has focus and that view is attached to a window.
     */
    public void hideSoftInput() {
        View view;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            if ((view = getCurrentFocus()).getWindowToken() != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    private void showConfirmDlg() {
        new MyDialog(this, "提示", "确认删除吗？", "确定", "取消",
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
                }).show();
    }

    @Override
    protected void onDestroy() {
        // Removes pending project messages and clears the activity's reference to the handler.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeMessages(20);
            mHandler = null;
            TLog.log(TAG,"release mHandler success");
        }
    }

    @Override
    public void setSafetyEducationPageSuccess(SynchroExceptionPage item) {

    }

    @Override
    public void setSynchroCompanyExceptionPageSuccess(SynchroExceptionPage item) {

    }

    @Override
    public void setSynchroPersonExceptionPageSuccess(SynchroExceptionPage item) {

    }

    @Override
    public void setSafetyEducationSuccess(String result) {
        // Only a "0" result closes the page; the toast goes through AppContext, so it can still
        // show after finish.
        if ("0".equals(result)) {
            this.finish();
            AppContext.showToast("操作成功");
        }
    }

    @Override
    public void setUploadImagesSuccess(List<String> list) {
        // Replaces the local-path items with the uploaded ones. For example, a returned name
        // "a.jpg" becomes an item with path IMAGE_FONT_URL + "a.jpg", and "a.jpg" itself goes into
        // dustImages. If the list is empty, the grid is left without images.
        hideLoading();
        dustPhotoDatas.clear();
        if (list.size() > 0) {
            dustImages = new ArrayList<>();
            List<AttachPic> attachlist = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                AttachPic attach = new AttachPic();
                attach.setAttachPath(AppConfig.IMAGE_FONT_URL + list.get(i));
                attachlist.add(attach);
                dustImages.add(list.get(i));
            }
            dustPhotoDatas.addAll(attachlist);
            // The adapter is given the same list object this activity keeps, so later changes to
            // dustPhotoDatas show after notifyDataSetChanged.
            gvDustPhotoAdpter.setDatas(dustPhotoDatas);
            gvDustPhotoAdpter.notifyDataSetChanged();
        }
    }

    /**
     * Always true, so the grid adapter is built with the add tile enabled.
     */
    private boolean isNeedAddPhoto() {
        return true;
    }
}
