/*
 * Shows one project person's details, fetched again through the presenter every time the screen
 * resumes. setView reads the pid and pstate extras and binds the views. onResume sends the
 * request. The presenter answers through setCommonPersonInfoDetail, which fills the text fields
 * and loads up to three photos. When pstate is the list value, an edit button opens
 * PersonInfoAddActivity in modify mode for the same pid. The other view callbacks of the contract
 * do nothing on this screen.
 */
package com.ellelor.lems.ui.activity.personinfo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.lems.contract.personinfo.IPersoninfoContract;
import com.ellelor.lems.model.personinfo.entity.PersonEntity;
import com.ellelor.lems.model.personinfo.entity.PersonInfo;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;
import com.ellelor.lems.model.personinfo.entity.RentCardEntity;
import com.ellelor.lems.model.personinfo.entity.RequestPersonInfo;
import com.ellelor.lems.presenter.personinfo.PersoninfoPresenterImpl;

import java.util.List;

/**
 * 自有人员详情。pid 为项目人员id；pstate：8001 人员列表进入（可编辑），8002 人员审核进入，8003 设备操作人员进入（只读）。
 * 每次回到本页都重新取详情，编辑后即显示新内容。
 */
public class PersonInfoDetailActivity extends BasePresenterActivity<IPersoninfoContract.PersonInfoPresenter, IPersoninfoContract.PersonInfoView>
        implements IPersoninfoContract.PersonInfoView {

    /**
     * Compared against the pstate extra in setView; only this value shows the edit button.
     */
    public static final String STATE_LIST = "8001";

    /**
     * Project person id from the "pid" extra, used both in the detail request and in the edit
     * Intent.
     */
    private String mPid;
    private String mState;
    private TextView mTvName, mTvWorkerId, mTvIdCard, mTvPhone, mTvProject, mTvJobType, mTvVerify;
    private TextView mTvCertificateCode, mTvValidDate, mTvSafetyCode, mTvRemark;
    /**
     * Photo views in fixed order: head, special certificate, safety assessment. The photos array
     * in setCommonPersonInfoDetail must keep the same order, because both are indexed together.
     */
    private ImageView[] mIvPhotos;

    @Override
    protected IPersoninfoContract.PersonInfoPresenter createPresenter() {
        return new PersoninfoPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_lems_person_detail);
        setTitle("人员详情");
        // onResume sends mPid in the request, so these extras must be read before the first
        // resume.
        mPid = getIntent().getStringExtra("pid");
        mState = getIntent().getStringExtra("pstate");
        mTvName = (TextView) findViewById(R.id.tv_person_name);
        mTvWorkerId = (TextView) findViewById(R.id.tv_worker_id);
        mTvIdCard = (TextView) findViewById(R.id.tv_id_card);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvProject = (TextView) findViewById(R.id.tv_project);
        mTvJobType = (TextView) findViewById(R.id.tv_job_type);
        mTvVerify = (TextView) findViewById(R.id.tv_verify_state);
        mTvCertificateCode = (TextView) findViewById(R.id.tv_certificate_code);
        mTvValidDate = (TextView) findViewById(R.id.tv_valid_date);
        mTvSafetyCode = (TextView) findViewById(R.id.tv_safety_code);
        mTvRemark = (TextView) findViewById(R.id.tv_remark);
        mIvPhotos = new ImageView[]{(ImageView) findViewById(R.id.iv_head_photo),
                (ImageView) findViewById(R.id.iv_special_photo), (ImageView) findViewById(R.id.iv_safety_photo)};

        TextView tvEdit = (TextView) findViewById(R.id.tv_mod_btn);
        // Any other pstate, such as 8002 or 8003, hides the button entirely.
        if (StringUtils.equals(mState, STATE_LIST)) {
            tvEdit.setText("编辑");
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PersonInfoDetailActivity.this, PersonInfoAddActivity.class);
                    intent.putExtra("pid", mPid);
                    // The edit screen gets its mode under the key "mState", not "pstate", with the
                    // value STATE_MODIFY.
                    intent.putExtra("mState", PersonInfoAddActivity.STATE_MODIFY);
                    startActivity(intent);
                }
            });
        } else {
            tvEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh request object is built on each resume, with personAddType "0" and the current
        // pid.
        RequestPersonInfo info = new RequestPersonInfo();
        info.setPersonAddType("0");
        info.setProjectPersonId(mPid);
        getPresenter().getCommonPeronInfoDetail(info);
    }

    /**
     * 审核状态：0 待审核，1 已审核，2 已驳回
     */
    static String verifyName(String verifyed) {
        if ("1".equals(verifyed)) {
            return "已审核";
        } else if ("2".equals(verifyed)) {
            return "已驳回";
        }
        return "待审核";
    }

    @Override
    public void setCommonPersonInfoDetail(PersonEntity data) {
        // A null response leaves whatever the fields showed before.
        if (data == null) {
            return;
        }
        mTvName.setText(data.getName());
        mTvWorkerId.setText(data.getWorkerId());
        mTvIdCard.setText(data.getIdCard());
        mTvPhone.setText(data.getPhoneNum());
        mTvProject.setText(data.getProjectName());
        mTvJobType.setText(data.getJobTypename());
        mTvVerify.setText(verifyName(data.getVerifyed()));
        mTvCertificateCode.setText(data.getCertificateCode());
        mTvValidDate.setText(data.getCertificateValidDate());
        mTvSafetyCode.setText(data.getSafetyAssessCode());
        mTvRemark.setText(data.getRemark());
        // Index i of this array feeds mIvPhotos[i]. An empty path skips its view, which keeps its
        // previous image. A non-empty path is appended to AppConfig.IMAGE_FONT_URL, and a failed
        // load shows ys_icon_picture_default.
        String[] photos = {data.getHeadPhoto(), data.getSpecialCertificatePhoto(), data.getSafetyAssessPhoto()};
        for (int i = 0; i < photos.length; i++) {
            if (!StringUtils.isEmpty(photos[i])) {
                Glide.with(this).load(AppConfig.IMAGE_FONT_URL + photos[i]).error(R.drawable.ys_icon_picture_default).into(mIvPhotos[i]);
            }
        }
    }

    /**
     * This and the following contract callbacks are not used by the detail screen.
     */
    @Override
    public void setProjectPeriodList(List<ProjectPeroidInfo> data) {
    }

    @Override
    public void setPersonSuccess(PersonInfo data) {
    }

    @Override
    public void setAduitPersonInfoSuccess(String code) {
    }

    @Override
    public void setModPersonInfoSuccess(String code) {
    }

    @Override
    public void setAddPersonInfoSuccess(String code) {
    }

    @Override
    public void setDocumentPicSuccess(String code) {
    }

    @Override
    public void setRentInfoList(List<RentCardEntity> data) {
    }
}
