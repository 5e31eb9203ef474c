/*
 * Adds, edits or audits an own person with project, job type, certificate and safety codes, a
 * validity date and three photos. setView reads pid and mState and shows either the submit button
 * or the pass/reject bar. initWebData loads the project list, warms the job type cache and, when a
 * pid is given, loads the detail that setCommonPersonInfoDetail writes into the form. A photo is
 * picked, uploaded by the presenter and stored by setDocumentPicSuccess in mPhotos at mPhotoIndex.
 * submit and audit both build their request through readForm, and each result callback closes the
 * page on code "0".
 */
package com.ellelor.lems.ui.activity.personinfo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.SelectDialogEntity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.lems.contract.personinfo.IPersoninfoContract;
import com.ellelor.lems.helper.PublicPersonInfoMethod;
import com.ellelor.lems.model.personinfo.entity.PersonEntity;
import com.ellelor.lems.model.personinfo.entity.PersonInfo;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;
import com.ellelor.lems.model.personinfo.entity.RentCardEntity;
import com.ellelor.lems.model.personinfo.entity.RequestPersonInfo;
import com.ellelor.lems.presenter.personinfo.PersoninfoPresenterImpl;
import com.ellelor.ssms.helper.common.CommonDialogHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 自有人员（机长岗）新增、编辑与审核。pid 为空时新增；mState 为 "1001" 时编辑、"1002" 时审核，
 * 编辑和审核先按 pid 取人员详情回填。审核时表单仍可修改，通过或驳回时连同表单一起提交。
 */
public class PersonInfoAddActivity extends BasePresenterActivity<IPersoninfoContract.PersonInfoPresenter, IPersoninfoContract.PersonInfoView>
        implements IPersoninfoContract.PersonInfoView, View.OnClickListener {

    /**
     * Only STATE_AUDIT is checked; any other mState, including STATE_MODIFY or none, takes the
     * add/edit branch, where pid alone decides between add and edit.
     */
    public static final String STATE_MODIFY = "1001";
    public static final String STATE_AUDIT = "1002";
    private static final int REQUEST_PHOTO = 21;

    private TextView mTvRight;
    private EditText mEtName, mEtWorkerId, mEtIdCard, mEtPhone, mEtCertificateCode, mEtSafetyCode, mEtRemark;
    private TextView mTvProject, mTvJobType, mTvValidDate;
    /**
     * Same order as mPhotos, so the view at index i shows the path at index i: head, special
     * certificate, safety assessment.
     */
    private ImageView[] mIvPhotos;
    private LinearLayout mLlAudit;

    private String mPid;
    private String mState;
    private SelectDialogEntity mSelectProject, mSelectJobType;
    /**
     * Built in setProjectPeriodList; empty until that response arrives, so a project dialog opened
     * earlier has no entries.
     */
    private List<SelectDialogEntity> mProjects = new ArrayList<>();
    //人员照片、特种作业证照片、安全考核证照片的服务器路径
    private String[] mPhotos = new String[3];
    /**
     * Slot 0 to 2 of mPhotos that the next uploaded path fills; set by pickPhoto before the
     * selector opens.
     */
    private int mPhotoIndex;

    // 有效期选择结果（what == 23）；选择框只把结果发给最后登记的页面，所以本页自己登记
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The text set here is what readForm sends as the validity date, without trimming.
            if (msg.what == 23 && msg.obj != null) {
                mTvValidDate.setText((String) msg.obj);
            }
        }
    };

    @Override
    protected IPersoninfoContract.PersonInfoPresenter createPresenter() {
        return new PersoninfoPresenterImpl();
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_lems_person_add);
        CommonDialogHelper.getInstance().setHandler(handler, "common_project_tag");
        mPid = getIntent().getStringExtra("pid");
        mState = getIntent().getStringExtra("mState");

        mTvRight = (TextView) findViewById(R.id.tv_mod_btn);
        mEtName = (EditText) findViewById(R.id.et_person_name);
        mEtWorkerId = (EditText) findViewById(R.id.et_worker_id);
        mEtIdCard = (EditText) findViewById(R.id.et_id_card);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mTvProject = (TextView) findViewById(R.id.tv_project);
        mTvJobType = (TextView) findViewById(R.id.tv_job_type);
        mEtCertificateCode = (EditText) findViewById(R.id.et_certificate_code);
        mTvValidDate = (TextView) findViewById(R.id.tv_valid_date);
        mEtSafetyCode = (EditText) findViewById(R.id.et_safety_code);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        mIvPhotos = new ImageView[]{(ImageView) findViewById(R.id.iv_head_photo),
                (ImageView) findViewById(R.id.iv_special_photo), (ImageView) findViewById(R.id.iv_safety_photo)};
        mLlAudit = (LinearLayout) findViewById(R.id.ll_audit);

        if (StringUtils.equals(mState, STATE_AUDIT)) {
            setTitle("人员审核");
            mTvRight.setVisibility(View.GONE);
            mLlAudit.setVisibility(View.VISIBLE);
        } else {
            setTitle(StringUtils.isEmpty(mPid) ? "新增人员" : "编辑人员");
            mTvRight.setText("提交");
            mLlAudit.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        mTvRight.setOnClickListener(this);
        findViewById(R.id.ll_project).setOnClickListener(this);
        findViewById(R.id.ll_job_type).setOnClickListener(this);
        mTvValidDate.setOnClickListener(this);
        findViewById(R.id.tv_audit_pass).setOnClickListener(this);
        findViewById(R.id.tv_audit_reject).setOnClickListener(this);
        for (ImageView iv : mIvPhotos) {
            iv.setOnClickListener(this);
        }
    }

    @Override
    protected void initWebData() {
        // The project list comes back through setProjectPeriodList.
        getPresenter().getProjectPeriodList();
        // 工种列表先请求好，打开选择框时直接用
        PublicPersonInfoMethod.getInstance().getCommonPersonType(this, false);
        if (!StringUtils.isEmpty(mPid)) {
            RequestPersonInfo info = new RequestPersonInfo();
            // Own persons use type "0" and are looked up by project person id.
            info.setPersonAddType("0");
            info.setProjectPersonId(mPid);
            getPresenter().getCommonPeronInfoDetail(info);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mod_btn:
                submit();
                break;
            case R.id.tv_audit_pass:
                audit("1");
                break;
            case R.id.tv_audit_reject:
                audit("2");
                break;
            case R.id.ll_project:
                SelectPersonTypeDialog projectDialog = new SelectPersonTypeDialog(this, mSelectProject, new SelectPersonTypeDialog.DataBackListener() {
                    @Override
                    public void getData(SelectDialogEntity entity) {
                        mSelectProject = entity;
                        mTvProject.setText(entity.getmSelectName());
                    }
                });
                projectDialog.setInitSelecList(mProjects);
                projectDialog.setTitle("请选择项目");
                projectDialog.show();
                break;
            case R.id.ll_job_type:
                SelectPersonTypeDialog typeDialog = new SelectPersonTypeDialog(this, mSelectJobType, new SelectPersonTypeDialog.DataBackListener() {
                    @Override
                    public void getData(SelectDialogEntity entity) {
                        mSelectJobType = entity;
                        mTvJobType.setText(entity.getmSelectName());
                    }
                });
                typeDialog.setInitSelecList(withoutAll(PublicPersonInfoMethod.getInstance().getCommonPersonType(this, false)));
                typeDialog.setTitle("请选择工种");
                typeDialog.show();
                break;
            case R.id.tv_valid_date:
                // The result comes back through the handler registered in setView.
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this, mTvValidDate, Calendar.getInstance());
                break;
            case R.id.iv_head_photo:
                pickPhoto(0);
                break;
            case R.id.iv_special_photo:
                pickPhoto(1);
                break;
            case R.id.iv_safety_photo:
                pickPhoto(2);
                break;
        }
    }

    /**
     * 工种列表与人员列表共用缓存，列表页请求时带了"全部"（id为空），这里去掉
     */
    static List<SelectDialogEntity> withoutAll(List<SelectDialogEntity> list) {
        // Builds a new list and leaves the input unchanged; for entries with ids "", "5", "7" the
        // result keeps just "5" and "7".
        List<SelectDialogEntity> types = new ArrayList<>();
        for (SelectDialogEntity entity : list) {
            if (!StringUtils.isEmpty(entity.getmSelectId())) {
                types.add(entity);
            }
        }
        return types;
    }

    /**
     * Saves which slot the upload fills, then opens the image selector.
     */
    private void pickPhoto(int index) {
        mPhotoIndex = index;
        ImageSelectorUtils.openPhoto(this, REQUEST_PHOTO, true, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data is present; a non-empty path list is
        // uploaded, and the returned path lands in slot mPhotoIndex.
        if (requestCode == REQUEST_PHOTO && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra(ImageSelectorUtils.SELECT_RESULT);
            if (paths != null && paths.size() > 0) {
                getPresenter().uploadDocumentPic(paths);
            }
        }
    }

    /**
     * 校验并取表单，缺必填项时提示并返回null
     */
    private RequestPersonInfo readForm() {
        String name = mEtName.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            AppContext.showToast(R.string.person_name_tip);
            return null;
        }
        if (mSelectProject == null || StringUtils.isEmpty(mSelectProject.getmSelectId())) {
            AppContext.showToast(R.string.project_name_tips);
            return null;
        }
        if (mSelectJobType == null || StringUtils.isEmpty(mSelectJobType.getmSelectId())) {
            AppContext.showToast("请选择工种");
            return null;
        }
        RequestPersonInfo info = new RequestPersonInfo();
        info.setPersonAddType("0");
        info.setEmpName(name);
        info.setWorkerId(mEtWorkerId.getText().toString().trim());
        info.setIdCard(mEtIdCard.getText().toString().trim());
        info.setPhoneNum(mEtPhone.getText().toString().trim());
        info.setProjectId(mSelectProject.getmSelectId());
        info.setProjectName(mSelectProject.getmSelectName());
        info.setJobTypenameId(mSelectJobType.getmSelectId());
        info.setJobTypename(mSelectJobType.getmSelectName());
        info.setCertificateCode(mEtCertificateCode.getText().toString().trim());
        // Read untrimmed from the date text view; empty when no date was chosen or loaded.
        info.setCertificateValidDate(mTvValidDate.getText().toString());
        info.setSafetyAssessCode(mEtSafetyCode.getText().toString().trim());
        // Photo slots never filled are sent as null.
        info.setHeadPhoto(mPhotos[0]);
        info.setSpecialCertificatePhoto(mPhotos[1]);
        info.setSafetyAssessPhoto(mPhotos[2]);
        info.setRemark(mEtRemark.getText().toString().trim());
        return info;
    }

    /**
     * Only an add sets the verify field, to "0"; an edit leaves it unset and sends the pid as id.
     */
    private void submit() {
        RequestPersonInfo info = readForm();
        if (info == null) {
            return;
        }
        initLoading("提交中...");
        if (StringUtils.isEmpty(mPid)) {
            // 新增的人员待审核
            info.setIsVerifyed("0");
            getPresenter().postAddPersonInfo(info);
        } else {
            info.setId(mPid);
            getPresenter().postModPersonInfo(info);
        }
    }

    /**
     * result：1 通过，2 驳回
     */
    private void audit(String result) {
        // Shares submit's validation, so pass or reject is blocked until name, project and job
        // type are set.
        RequestPersonInfo info = readForm();
        if (info == null) {
            return;
        }
        // The audit request names the person by id, while the detail request in initWebData used
        // the project person id.
        info.setId(mPid);
        info.setIsVerifyed(result);
        initLoading("提交中...");
        getPresenter().postAduitPersonInfo(info);
    }

    @Override
    public void setCommonPersonInfoDetail(PersonEntity data) {
        if (data == null) {
            return;
        }
        mEtName.setText(data.getName());
        mEtWorkerId.setText(data.getWorkerId());
        mEtIdCard.setText(data.getIdCard());
        mEtPhone.setText(data.getPhoneNum());
        if (!StringUtils.isEmpty(data.getProjectId())) {
            mSelectProject = new SelectDialogEntity();
            mSelectProject.setmSelectId(data.getProjectId());
            mSelectProject.setmSelectName(data.getProjectName());
            mTvProject.setText(data.getProjectName());
        }
        if (!StringUtils.isEmpty(data.getJobTypenameId())) {
            mSelectJobType = new SelectDialogEntity();
            mSelectJobType.setmSelectId(data.getJobTypenameId());
            mSelectJobType.setmSelectName(data.getJobTypename());
            mTvJobType.setText(data.getJobTypename());
        }
        mEtCertificateCode.setText(data.getCertificateCode());
        mTvValidDate.setText(data.getCertificateValidDate());
        mEtSafetyCode.setText(data.getSafetyAssessCode());
        mEtRemark.setText(data.getRemark());
        String[] photos = {data.getHeadPhoto(), data.getSpecialCertificatePhoto(), data.getSafetyAssessPhoto()};
        for (int i = 0; i < photos.length; i++) {
            if (!StringUtils.isEmpty(photos[i])) {
                mPhotos[i] = photos[i];
                showPhoto(i);
            }
        }
    }

    private void showPhoto(int index) {
        // The stored path is joined to AppConfig.IMAGE_FONT_URL to load it, and a failed load
        // shows the default picture.
        Glide.with(this).load(AppConfig.IMAGE_FONT_URL + mPhotos[index]).error(R.drawable.ys_icon_picture_default).into(mIvPhotos[index]);
    }

    @Override
    public void setDocumentPicSuccess(String path) {
        // An empty path leaves the slot and image unchanged; the slot is whichever pickPhoto set
        // last.
        if (!StringUtils.isEmpty(path)) {
            mPhotos[mPhotoIndex] = path;
            showPhoto(mPhotoIndex);
        }
    }

    @Override
    public void setProjectPeriodList(List<ProjectPeroidInfo> data) {
        if (data == null) {
            return;
        }
        mProjects.clear();
        for (ProjectPeroidInfo info : data) {
            SelectDialogEntity entity = new SelectDialogEntity();
            entity.setmSelectId(info.getId());
            entity.setmSelectName(info.getPeriodName());
            mProjects.add(entity);
        }
    }

    @Override
    public void setAddPersonInfoSuccess(String code) {
        // The loading is hidden whatever the code; only "0" shows a toast and closes the page.
        hideLoading();
        if ("0".equals(code)) {
            AppContext.showToast("添加成功");
            finish();
        }
    }

    @Override
    public void setModPersonInfoSuccess(String code) {
        hideLoading();
        if ("0".equals(code)) {
            AppContext.showToast("修改成功");
            finish();
        }
    }

    @Override
    public void setAduitPersonInfoSuccess(String code) {
        // Same handling as add and modify: any other code keeps the page open so the audit can be
        // sent again.
        hideLoading();
        if ("0".equals(code)) {
            AppContext.showToast("审核完成");
            finish();
        }
    }

    /**
     * Not used here; they belong to the shared view contract.
     */
    @Override
    public void setPersonSuccess(PersonInfo data) {
    }

    @Override
    public void setRentInfoList(List<RentCardEntity> data) {
    }
}
