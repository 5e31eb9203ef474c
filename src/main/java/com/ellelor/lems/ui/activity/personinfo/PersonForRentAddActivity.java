/*
 * Adds or edits a rented person: a job post plus certificate rows, each with a validity date and
 * uploaded pictures. setView wires the form and certificate list, then initWebData loads the
 * certificate template or the person's detail, and the presenter fills mDatas through
 * setRentInfoList or setCommonPersonInfoDetail. The row list is shared by the adapter, the date
 * handler and the upload callback. Those last two write into the row saved in mDatePosition or
 * mCardPosition before the date picker or image selector opened. submit checks name and post,
 * posts an add or a modify, and closes the page on code "0".
 */
package com.ellelor.lems.ui.activity.personinfo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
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
import com.ellelor.lems.ui.adapter.personinfo.RentCardAdapter;
import com.ellelor.ssms.helper.common.CommonDialogHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 租赁人员（特种车长岗）新增与编辑。pid 为空时新增，证件资料取证件模板；否则取该人员详情回填，证件资料用他已有的。
 */
public class PersonForRentAddActivity extends BasePresenterActivity<IPersoninfoContract.PersonInfoPresenter, IPersoninfoContract.PersonInfoView>
        implements IPersoninfoContract.PersonInfoView, View.OnClickListener {

    /**
     * Request code handed to the image selector; onActivityResult acts on this code alone.
     */
    private static final int REQUEST_PHOTO = 22;

    private TextView mTvRight;
    private EditText mEtName, mEtWorkerId, mEtIdCard, mEtPhone, mEtRemark;
    private TextView mTvJobType;
    private RecyclerView mCardView;
    private RentCardAdapter mCardAdapter;
    /**
     * Certificate rows passed to the adapter and sent as the document list on submit; they are
     * cleared and refilled in place rather than replaced by a new list.
     */
    private List<RentCardEntity> mDatas = new ArrayList<>();

    private String mPid;
    /**
     * Chosen post; null until the dialog returns a choice or the detail carries a job id, and
     * submit refuses to post while it is null or has an empty id.
     */
    private SelectDialogEntity mSelectJobType;
    //正在添加图片的证件行
    private int mCardPosition;
    //正在选有效期的证件行
    private int mDatePosition;

    // 证件有效期选择结果（what == 24）；选择框只把结果发给最后登记的页面，所以本页自己登记
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The index check drops a date whose row no longer exists, for example when
            // setRentInfoList shrank the list after the picker opened.
            if (msg.what == 24 && msg.obj != null && mDatePosition < mDatas.size()) {
                mDatas.get(mDatePosition).setCertificateValidDate((String) msg.obj);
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
        setContentView(R.layout.act_lems_rent_person_add);
        CommonDialogHelper.getInstance().setHandler(handler, "common_project_tag");
        mPid = getIntent().getStringExtra("pid");
        setTitle(StringUtils.isEmpty(mPid) ? "新增人员" : "编辑人员");
        mTvRight = (TextView) findViewById(R.id.tv_mod_btn);
        mTvRight.setText("提交");
        mEtName = (EditText) findViewById(R.id.et_person_name);
        mEtWorkerId = (EditText) findViewById(R.id.et_worker_id);
        mEtIdCard = (EditText) findViewById(R.id.et_id_card);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mTvJobType = (TextView) findViewById(R.id.tv_job_type);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        mCardView = (RecyclerView) findViewById(R.id.rv_card_content);

        mCardAdapter = new RentCardAdapter(this, mDatas, 1);
        mCardView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mCardView.setAdapter(mCardAdapter);
        mCardAdapter.setOnClickListener(new RentCardAdapter.OnClickListener() {
            @Override
            public void onAddPhotoClick(int selectPosition, int imgPosition, int imgOption) {
                // 只有最后一格（上传格）添加图片
                if (imgOption == 0) {
                    // Saved now because the uploaded path arrives later in setDocumentPicSuccess,
                    // which appends it to this row's file list.
                    mCardPosition = selectPosition;
                    ImageSelectorUtils.openPhoto(PersonForRentAddActivity.this, REQUEST_PHOTO, true, 1);
                }
            }

            @Override
            public void onSelectEndTime(int itemPosition, EditText editText) {
                // Saved for the handler, which writes the chosen date into mDatas at this index
                // when the result message arrives.
                mDatePosition = itemPosition;
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(PersonForRentAddActivity.this, editText, Calendar.getInstance());
            }
        });
    }

    @Override
    public void setListener() {
        mTvRight.setOnClickListener(this);
        findViewById(R.id.ll_job_type).setOnClickListener(this);
    }

    @Override
    protected void initWebData() {
        // Requests the rent post list; the post dialog makes the same call again and uses its
        // result as the choice list.
        PublicPersonInfoMethod.getInstance().getCommonRentPersonType(this, false);
        // A new person gets the certificate template at once; an existing one is loaded by id with
        // type "1", and the template is fetched only if that detail has no documents.
        if (StringUtils.isEmpty(mPid)) {
            getPresenter().getRentCardinfoList();
        } else {
            RequestPersonInfo info = new RequestPersonInfo();
            info.setPersonAddType("1");
            info.setId(mPid);
            getPresenter().getCommonPeronInfoDetail(info);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mod_btn:
                submit();
                break;
            case R.id.ll_job_type:
                SelectPersonTypeDialog typeDialog = new SelectPersonTypeDialog(this, mSelectJobType, new SelectPersonTypeDialog.DataBackListener() {
                    @Override
                    public void getData(SelectDialogEntity entity) {
                        mSelectJobType = entity;
                        mTvJobType.setText(entity.getmSelectName());
                    }
                });
                // withoutAll removes entries with an empty id, so such an entry cannot be chosen
                // as a post.
                typeDialog.setInitSelecList(PersonInfoAddActivity.withoutAll(PublicPersonInfoMethod.getInstance().getCommonRentPersonType(this, false)));
                typeDialog.setTitle("请选择岗位");
                typeDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data is present; a non-empty path list is
        // uploaded in one call, so all selected paths go together.
        if (requestCode == REQUEST_PHOTO && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra(ImageSelectorUtils.SELECT_RESULT);
            if (paths != null && paths.size() > 0) {
                getPresenter().uploadDocumentPic(paths);
            }
        }
    }

    /**
     * Only name and post are required; worker id, ID card, phone and remark may be empty strings.
     * Type "1" marks a rented person, and with a pid the request also carries the id and goes out
     * as a modify.
     */
    private void submit() {
        String name = mEtName.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            AppContext.showToast(R.string.person_name_tip);
            return;
        }
        if (mSelectJobType == null || StringUtils.isEmpty(mSelectJobType.getmSelectId())) {
            AppContext.showToast("请选择岗位");
            return;
        }
        RequestPersonInfo info = new RequestPersonInfo();
        info.setPersonAddType("1");
        info.setEmpName(name);
        info.setWorkerId(mEtWorkerId.getText().toString().trim());
        info.setIdCard(mEtIdCard.getText().toString().trim());
        info.setPhoneNum(mEtPhone.getText().toString().trim());
        info.setJobNameId(mSelectJobType.getmSelectId());
        info.setJobName(mSelectJobType.getmSelectName());
        info.setRemark(mEtRemark.getText().toString().trim());
        info.setDocumentList(mDatas);
        // The loading is hidden again in setAddPersonInfoSuccess or setModPersonInfoSuccess.
        initLoading("提交中...");
        if (StringUtils.isEmpty(mPid)) {
            getPresenter().postAddPersonInfo(info);
        } else {
            info.setId(mPid);
            getPresenter().postModPersonInfo(info);
        }
    }

    @Override
    public void setRentInfoList(List<RentCardEntity> data) {
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        mCardAdapter.setDatas(mDatas, 1);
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
        mEtRemark.setText(data.getRemark());
        if (!StringUtils.isEmpty(data.getJobNameId())) {
            mSelectJobType = new SelectDialogEntity();
            mSelectJobType.setmSelectId(data.getJobNameId());
            mSelectJobType.setmSelectName(data.getJobName());
            mTvJobType.setText(data.getJobName());
        }
        // 没有存过证件的人员按模板补录
        if (data.getDocumentList() == null || data.getDocumentList().isEmpty()) {
            getPresenter().getRentCardinfoList();
        } else {
            setRentInfoList(data.getDocumentList());
        }
    }

    @Override
    public void setDocumentPicSuccess(String path) {
        // Ignored when the path is empty or the saved row is past the end; with 3 rows and
        // mCardPosition 3 the path is dropped.
        if (!StringUtils.isEmpty(path) && mCardPosition < mDatas.size()) {
            mDatas.get(mCardPosition).getFileList().add(path);
            mCardAdapter.setDatas(mDatas, 1);
        }
    }

    @Override
    public void setAddPersonInfoSuccess(String code) {
        hideLoading();
        // Any other code keeps the page open with the loading hidden, so the user can submit
        // again.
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

    /**
     * Audit, project period and own-person results come through the shared view contract; this
     * page does not use them.
     */
    @Override
    public void setAduitPersonInfoSuccess(String code) {
    }

    @Override
    public void setProjectPeriodList(List<ProjectPeroidInfo> data) {
    }

    @Override
    public void setPersonSuccess(PersonInfo data) {
    }
}
