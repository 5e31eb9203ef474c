/*
 * Shows a rented person's details and certificate rows read-only and opens the edit page for the
 * same pid. The detail request is sent from onResume. Its response arrives in
 * setCommonPersonInfoDetail, which fills the text views and replaces the certificate rows in
 * place. Every other view callback is left empty.
 */
package com.ellelor.lems.ui.activity.personinfo;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.lems.contract.personinfo.IPersoninfoContract;
import com.ellelor.lems.model.personinfo.entity.PersonEntity;
import com.ellelor.lems.model.personinfo.entity.PersonInfo;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;
import com.ellelor.lems.model.personinfo.entity.RentCardEntity;
import com.ellelor.lems.model.personinfo.entity.RequestPersonInfo;
import com.ellelor.lems.presenter.personinfo.PersoninfoPresenterImpl;
import com.ellelor.lems.ui.adapter.personinfo.RentDetailCardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 租赁人员详情：基本信息与证件资料（只读），右上角进入编辑。每次回到本页都重新取详情。
 */
public class PersonForRentDetailActivity extends BasePresenterActivity<IPersoninfoContract.PersonInfoPresenter, IPersoninfoContract.PersonInfoView>
        implements IPersoninfoContract.PersonInfoView {

    private String mPid;
    private TextView mTvName, mTvWorkerId, mTvIdCard, mTvPhone, mTvJobType, mTvRemark;
    private RentDetailCardAdapter mCardAdapter;
    /**
     * Certificate rows handed to RentDetailCardAdapter; cleared and refilled on each detail
     * response.
     */
    private List<RentCardEntity> mDatas = new ArrayList<>();

    @Override
    protected IPersoninfoContract.PersonInfoPresenter createPresenter() {
        return new PersoninfoPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_lems_rent_person_detail);
        setTitle("人员详情");
        // Without a pid extra mPid is null, and that null is still sent as the id in the detail
        // request and in the edit intent.
        mPid = getIntent().getStringExtra("pid");
        mTvName = (TextView) findViewById(R.id.tv_person_name);
        mTvWorkerId = (TextView) findViewById(R.id.tv_worker_id);
        mTvIdCard = (TextView) findViewById(R.id.tv_id_card);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvJobType = (TextView) findViewById(R.id.tv_job_type);
        mTvRemark = (TextView) findViewById(R.id.tv_remark);
        RecyclerView cardView = (RecyclerView) findViewById(R.id.rv_card_content);
        mCardAdapter = new RentDetailCardAdapter(this, mDatas);
        cardView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        cardView.setAdapter(mCardAdapter);

        TextView tvEdit = (TextView) findViewById(R.id.tv_mod_btn);
        tvEdit.setText("编辑");
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonForRentDetailActivity.this, PersonForRentAddActivity.class);
                // With this pid the add page loads the person and posts a modify instead of an
                // add.
                intent.putExtra("pid", mPid);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Type "1" with setId is the same request shape the edit page uses to load a rented
        // person.
        RequestPersonInfo info = new RequestPersonInfo();
        info.setPersonAddType("1");
        info.setId(mPid);
        getPresenter().getCommonPeronInfoDetail(info);
    }

    @Override
    public void setCommonPersonInfoDetail(PersonEntity data) {
        // A null response keeps whatever the views showed before.
        if (data == null) {
            return;
        }
        mTvName.setText(data.getName());
        mTvWorkerId.setText(data.getWorkerId());
        mTvIdCard.setText(data.getIdCard());
        mTvPhone.setText(data.getPhoneNum());
        mTvJobType.setText(data.getJobName());
        mTvRemark.setText(data.getRemark());
        // A null document list empties the certificate section rather than keeping old rows.
        mDatas.clear();
        if (data.getDocumentList() != null) {
            mDatas.addAll(data.getDocumentList());
        }
        mCardAdapter.setDatas(mDatas);
    }

    /**
     * These callbacks belong to the shared view contract; this page sends only the detail request,
     * so they do nothing.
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
