/*
 * Collects a contract approval form, its attachments, one approver and copy recipients, then
 * submits them through the approval presenter. With no id extra it starts a new approval; with an
 * id it resubmits an existing one. setView builds the form and, in resubmit mode, asks the
 * presenter for the stored record, which comes back through setApprovalContractDetail and fills
 * every field. Selection dialogs report project and type ids to mHandler, while the person, file,
 * gallery and camera pickers report back through onActivityResult, and finished uploads arrive in
 * setUploadFile. Both person lists keep an empty-name entry at their end, and the validation and
 * submit code relies on it when it counts and slices them.
 */
package com.ellelor.ssms.ui.activity.approve;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.google.gson.Gson;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.recyclerviewPlugin.NonscrollRecylerview;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.homepage.HomePageNumEntity;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.ui.activity.acceptance.ChangePersonListActivity;
import com.ellelor.csms.ui.adapter.CopyPersonListAdapter;
import com.ellelor.csms.ui.adapter.NoticePersonListAdapter;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.approve.IApprovalContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.helper.common.MaterialUtilHelper;
import com.ellelor.ssms.model.approve.bean.ApprovalContractEntity;
import com.ellelor.ssms.model.approve.bean.ApprovalContractPage;
import com.ellelor.ssms.model.approve.bean.ApprovalType;
import com.ellelor.ssms.model.approve.bean.FileInfo;
import com.ellelor.ssms.model.approve.bean.PersonInfo;
import com.ellelor.ssms.model.approve.bean.StartApprovalInfo;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.approval.ApprovalPresenterImpl;
import com.ellelor.ssms.ui.adapter.approve.OtherFilesAdapter;
import com.werb.permissionschecker.PermissionChecker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeSet;

import me.rosuh.filepicker.config.FilePickerManager;

/**
 * Serves as its own presenter view and as the click listener for every form row, so user input
 * flows through onClick and server answers flow through the view callbacks further down.
 */
public class StartApproveActivity extends BasePresenterActivity<IApprovalContract.ApprovalPresenter, IApprovalContract.ApprovalView> implements IApprovalContract.ApprovalView, View.OnClickListener {

    private CommonMethond commonMethond;
    /**
     * Set to start or end just before a date picker opens, recording which of the two dates the
     * open picker belongs to.
     */
    private String mTimeType="";


    private RelativeLayout rlAddMaterial;
    private NonscrollRecylerview mRecyclerViewMaterial;
    private OtherFilesAdapter otherFilesAdapter;
    private RecyclerView mRecyclerViewInspect;
    private NoticePersonListAdapter mNoticeAdapter;
    /**
     * Approver rows shown in the approver grid; the adapter reads this same list object, and an
     * empty-name entry sits at its end, which is why a size of 1 means nobody has been chosen.
     */
    List<PersonInfoEntity> mNoticePersonDatas = new ArrayList<>();
    private RecyclerView mRecyclerViewCopy;
    private CopyPersonListAdapter mCopyAdapter;
    /**
     * Copy recipients shown in the copy grid; for a new approval it ends with an empty-name entry,
     * while in resubmit mode it starts empty and is filled from the loaded record without that
     * entry.
     */
    List<PersonInfoEntity> mCopyPersonDatas = new ArrayList<>();

    /**
     * A non-empty mId switches the screen to resubmit mode; mApprovalId and mTaskId come from the
     * loaded record and are sent back unchanged on resubmit.
     */
    private String mId,mApprovalId,mTaskId;
    /**
     * projectId is set from the loaded record or from handler code 20, contractTypeId from the
     * record or code 8033, and approveTypeId only from code 8032.
     */
    private String projectId,approveTypeId,contractTypeId;
    private String approveTypeName,contractTypeName;
    private String mType;
    /**
     * Name of the file most recently picked; it is set before an upload starts and read by
     * setUploadFile when the presenter answers, so a second pick before that answer would rename
     * the first upload.
     */
    private String tempFileName;

    //修改的时候的通知人
    private List<PersonInfoEntity> mNoticeUserList;
    //修改的时候的抄送人
    private List<PersonInfoEntity> mCopyUserList;


    private LinearLayout llNoCopy;
    private TextView tvapproveType,tvcontractType,tvstartTime,tvendTime,tvprojectName;
    private EditText etcontractName,etcontractCode,
            etcontractUint,etcontractPerson,etheUnit,ethePerson,etcontractMoney,etcontractRemark,etremark;

    private TextView tvReason1,tvReason2;

    /**
     * Request codes for startActivityForResult; onActivityResult checks the result code before the
     * request code, so the first two values also matter as result codes.
     */
    private static final int RESULT_NOTICE_RECODE = 1;
    private static final int RESULT_COPY_RECODE = 2;
    private static final int FILE_REQUEST_SELECTED = 19;
    private static final int PHOTO_REQUEST_CAREMA = 17;
    private static final int PHOTO_REQUEST_GALLERY = 18;
    private static final int RESULT_MODFIYSTARTMAN_RECODE = 22;

    @Override
    protected IApprovalContract.ApprovalPresenter createPresenter() {
        return new ApprovalPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_ssms_start_approve);

        commonMethond = CommonMethond.getInstance();

        // Registers mHandler under this tag so the project and type selection dialogs opened from
        // onClick can post the chosen ids back; it runs before any row can be clicked.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_worktype_tag");

        // Filled by actionEditApprove; an empty or missing id means a new approval, and any other
        // value means a resubmission, which also changes the title text.
        mId = getIntent().getStringExtra("id");

        if(StringUtils.isEmpty(mId)){
            ((TextView) findViewById(R.id.tv_title)).setText("发起审批");
        }else{
            ((TextView) findViewById(R.id.tv_title)).setText("重新发起审批");
        }

        // Both reason labels live inside the reasonTitle block, which is made visible only in
        // resubmit mode and filled by setApprovalContractDetail.
        tvReason1 = findViewById(R.id.reasonTitle).findViewById(R.id.tvReason1);
        tvReason2 = findViewById(R.id.reasonTitle).findViewById(R.id.tvReason2);

        ((TextView) findViewById(R.id.manInfoTitle).findViewById(R.id.title_tv)).setText("合同信息");
        ((TextView) findViewById(R.id.approveType).findViewById(R.id.title_tv)).setText("审批类型");
        ((TextView) findViewById(R.id.contractType).findViewById(R.id.title_tv)).setText("合同类型");
        ((TextView) findViewById(R.id.contractName).findViewById(R.id.title_tv)).setText("合同名称");
        ((TextView) findViewById(R.id.contractCode).findViewById(R.id.title_tv)).setText("合同编号");
        ((TextView) findViewById(R.id.startTime).findViewById(R.id.title_tv)).setText("开始日期");
        ((TextView) findViewById(R.id.endTime).findViewById(R.id.title_tv)).setText("结束日期");
        ((TextView) findViewById(R.id.projectName).findViewById(R.id.title_tv)).setText("项目名称");
        ((TextView) findViewById(R.id.contractUint).findViewById(R.id.title_tv)).setText("合同单位");
        ((TextView) findViewById(R.id.contractPerson).findViewById(R.id.title_tv)).setText("合同负责人");
        ((TextView) findViewById(R.id.heUnit).findViewById(R.id.title_tv)).setText("对方单位");
        ((TextView) findViewById(R.id.hePerson).findViewById(R.id.title_tv)).setText("对方负责人");
        ((TextView) findViewById(R.id.contractMoney).findViewById(R.id.title_tv)).setText("合同金额");
        ((TextView) findViewById(R.id.contractRemark).findViewById(R.id.title_tv)).setText("合同主要内容");
        ((TextView) findViewById(R.id.remark).findViewById(R.id.title_tv)).setText("备注");
        ((TextView) findViewById(R.id.otherInfoTitle).findViewById(R.id.title_tv)).setText("附件信息");
        ((TextView) findViewById(R.id.approveInfoTitle).findViewById(R.id.title_tv)).setText("审批人");
        ((TextView) findViewById(R.id.copyInfoTitle).findViewById(R.id.title_tv)).setText("抄送人员");

        ((TextView) findViewById(R.id.startTime).findViewById(R.id.star)).setText("");
        ((TextView) findViewById(R.id.endTime).findViewById(R.id.star)).setText("");
        ((TextView) findViewById(R.id.projectName).findViewById(R.id.star)).setText("");
        ((TextView) findViewById(R.id.contractPerson).findViewById(R.id.star)).setText("");
        ((TextView) findViewById(R.id.hePerson).findViewById(R.id.star)).setText("");
        ((TextView) findViewById(R.id.contractMoney).findViewById(R.id.star)).setText("");

        // Each form row is an included layout, so its value view is found inside the row by a
        // shared id, chooseTv for picker rows and edit for text rows, after the row itself is
        // resolved by its own id.
        tvapproveType = findViewById(R.id.approveType).findViewById(R.id.chooseTv);
        tvcontractType = findViewById(R.id.contractType).findViewById(R.id.chooseTv);

        etcontractName = findViewById(R.id.contractName).findViewById(R.id.edit);
        etcontractCode = findViewById(R.id.contractCode).findViewById(R.id.edit);

        tvstartTime = findViewById(R.id.startTime).findViewById(R.id.chooseTv);
        tvendTime = findViewById(R.id.endTime).findViewById(R.id.chooseTv);
        tvprojectName = findViewById(R.id.projectName).findViewById(R.id.chooseTv);

        etcontractUint = findViewById(R.id.contractUint).findViewById(R.id.edit);
        etcontractPerson = findViewById(R.id.contractPerson).findViewById(R.id.edit);
        etheUnit = findViewById(R.id.heUnit).findViewById(R.id.edit);
        ethePerson = findViewById(R.id.hePerson).findViewById(R.id.edit);
        etcontractMoney = findViewById(R.id.contractMoney).findViewById(R.id.edit);
        etcontractRemark = findViewById(R.id.contractRemark).findViewById(R.id.edit);
        etremark = findViewById(R.id.remark).findViewById(R.id.edit);

        mRecyclerViewInspect = (RecyclerView) findViewById(R.id.recyclerview_inspect);
        mRecyclerViewCopy = (RecyclerView) findViewById(R.id.recyclerview_copy);

        rlAddMaterial = (RelativeLayout) findViewById(R.id.rlAddMaterial);
        mRecyclerViewMaterial = (NonscrollRecylerview) findViewById(R.id.recyclerview_material);
        llNoCopy = (LinearLayout) findViewById(R.id.llNoCopy);
        //设置 item 列表形式显示
        mRecyclerViewMaterial.setLayoutManager(new LinearLayoutManager(this));
        //增加 item 分隔线
        mRecyclerViewMaterial.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.gainsboro)));

        ((RelativeLayout) findViewById(R.id.approveType)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.contractType)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.startTime)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.endTime)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.projectName)).setOnClickListener(this);

        ((TextView) findViewById(R.id.saveTV)).setOnClickListener(this);

        rlAddMaterial.setOnClickListener(this);

        // The adapter receives the fileInfos list object itself, so attachments are added or
        // removed by changing fileInfos and calling notifyDataSetChanged. fileInfos is a field
        // initializer, so it already exists here although it is declared further down.
        otherFilesAdapter = new OtherFilesAdapter(this,fileInfos,"0");
        mRecyclerViewMaterial.setAdapter(otherFilesAdapter);

        otherFilesAdapter.setOnItemClick(new OtherFilesAdapter.IOnClickLisenter() {
            @Override
            public void setDeleteClick(int position) {
                // Only the visible list loses the entry; contractFileInfosTemp still holds the
                // same FileInfo object, so in resubmit mode the flag set below goes out with the
                // submitted files, whereas a new approval submits fileInfos and simply omits the
                // removed file.
                FileInfo removedFile = fileInfos.remove(position);

                //编辑时标记被删除的附件
                if(!StringUtils.isEmpty(mId)){
                    removedFile.setIsSealed("1");
                }

                otherFilesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScanClick(int position) {

            }
        });

        // With the approval type row hidden, approveTypeId stays null unless a message with code
        // 8032 reaches mHandler, and it is submitted as it stands.
        findViewById(R.id.approveType).setVisibility(View.GONE);
        setBack();
        // Called after mId is read, because how the copy list is set up depends on whether this is
        // a resubmission.
        initRecyclerView();

        if(!StringUtils.isEmpty(mId)){
            findViewById(R.id.reasonTitle).setVisibility(View.VISIBLE);

            // The record arrives asynchronously in setApprovalContractDetail, which also supplies
            // mApprovalId and mTaskId needed before a resubmit.
            getPresenter().getApprovalContractDetail(mId);
        }else{
            findViewById(R.id.reasonTitle).setVisibility(View.GONE);
        }
    }

    @Override
    protected void setBack() {
        // Replaces the default back behaviour with a confirmation dialog from MaterialUtilHelper;
        // if the rl_back view cannot be wired, the exception is ignored and the screen keeps
        // working without that handler.
        try {
            mBackLayout = (RelativeLayout) findViewById(R.id.rl_back);
            mBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MaterialUtilHelper.getInstance().showBackDialog(StartApproveActivity.this, StartApproveActivity.this);
                }
            });
        }catch (Exception e){

        }
    }

    private void initRecyclerView(){

        // For one tenant code the approver grid starts with a fixed approver followed by the empty
        // entry and uses the four-argument adapter; every other tenant starts with only the empty
        // entry.
        if( SharedPreferencesManager.getString("tenant_code").equals("cjdc")){
            PersonInfoEntity personInfoEntity = new PersonInfoEntity();
            personInfoEntity.setUserName("张三");
            personInfoEntity.setId("c2ffd35bc56242dba8cd6f271c8d6ba4");
            mNoticePersonDatas.add(personInfoEntity);

            PersonInfoEntity personInfoEntity2 = new PersonInfoEntity();
            personInfoEntity2.setUserName("");
            mNoticePersonDatas.add(personInfoEntity2);

            TLog.log("init tenant -->"+new Gson().toJson(mNoticePersonDatas));

            mNoticeAdapter = new NoticePersonListAdapter(this, mNoticePersonDatas, true, true);
            mRecyclerViewInspect.setAdapter(mNoticeAdapter);
            mRecyclerViewInspect.setFocusable(false);
            mNoticeAdapter.notifyDataSetChanged();
        }else {
            PersonInfoEntity personInfoEntity = new PersonInfoEntity();
            personInfoEntity.setUserName("");
            mNoticePersonDatas.add(personInfoEntity);
            mNoticeAdapter = new NoticePersonListAdapter(this, mNoticePersonDatas, false);
            mRecyclerViewInspect.setAdapter(mNoticeAdapter);
            mRecyclerViewInspect.setFocusable(false);
        }

        // Both person grids show six people per row.
        GridLayoutManager mInspectLayoutManager = new GridLayoutManager(this, 6);
        mRecyclerViewInspect.setLayoutManager(mInspectLayoutManager);

        GridLayoutManager mCopyLayoutManager = new GridLayoutManager(this, 6);
        mRecyclerViewCopy.setLayoutManager(mCopyLayoutManager);

        // Resubmit mode builds the copy adapter over an empty list with false, and the copy users
        // arrive later from the record; a new approval adds the empty entry first and passes true.
        if(!StringUtils.isEmpty(mId)){
            mCopyAdapter = new CopyPersonListAdapter(this, mCopyPersonDatas, false);
        }else {
            PersonInfoEntity personInfoEntity2 = new PersonInfoEntity();
            personInfoEntity2.setUserName("");
            mCopyPersonDatas.add(personInfoEntity2);
            mCopyAdapter = new CopyPersonListAdapter(this, mCopyPersonDatas, true);
        }
        mRecyclerViewCopy.setAdapter(mCopyAdapter);
        mRecyclerViewCopy.setFocusable(false);

        // Delete and add taps from the grids are routed to the methods below; plain item taps do
        // nothing.
        mNoticeAdapter.setOnItemClickListener(new NoticePersonListAdapter.OnClickListenerI() {
            @Override
            public void setDeleteClick(int position) {
                deleteNoticePerson(position);
            }

            @Override
            public void addNoticeItemPerson(int position) {
                addNoticePerson();
            }

            @Override
            public void setItemClick(View view, int position) {

            }
        });

        mCopyAdapter.setOnItemClickListener(new CopyPersonListAdapter.OnClickListenerI() {
            @Override
            public void setDeleteClick(int position) {
                deleteCopyPerson(position);
            }

            @Override
            public void addCopyPersonClick(int position) {
                addCopyPerson();
            }

            @Override
            public void setItemClick(View view, int position) {

            }
        });
    }

    /**
     * Removes by position from the list the adapter shares, then redraws the whole grid.
     */
    private void deleteNoticePerson(int position) {
        mNoticePersonDatas.remove(position);
        mNoticeAdapter.notifyDataSetChanged();
    }
    private void deleteCopyPerson(int position) {
        mCopyPersonDatas.remove(position);
        mCopyAdapter.notifyDataSetChanged();
    }

    List<PersonInfoEntity> newDeleteNoticePersons = new ArrayList<>();
    /**
     * Fills newDeleteNoticePersons with the people in the original approver list mNoticeUserList
     * whose id is no longer in the current selection, with the last entry of mNoticePersonDatas,
     * the empty one, left out. It needs mNoticeUserList set and mNoticePersonDatas non-empty.
     * Example: original ids A, B, C and current A, C plus the empty entry give matching indexes 0
     * and 2, which are removed from the copy, leaving B.
     */
    private void filterDeleteNoticePersons(){
        newDeleteNoticePersons.clear();

        List<PersonInfoEntity> tempArray = new ArrayList<>();
        tempArray.addAll(mNoticeUserList);

        List<PersonInfoEntity> addEntities = new ArrayList<>();
        addEntities.addAll(mNoticePersonDatas.subList(0,mNoticePersonDatas.size()-1));

        List<Integer> delelteCheckName = new ArrayList<>();
        for(int i = 0; i < addEntities.size(); i++) {
            //所有新增抄送名称
            String admitName = addEntities.get(i).getId();
            for (int j = 0; j < tempArray.size(); j++) {
                String addCheckName = tempArray.get(j).getId();
                if(StringUtils.equals(addCheckName,admitName)){
                    delelteCheckName.add(j);
                }
            }
        }

        // The TreeSet drops repeated indexes, which appear when an id occurs more than once in the
        // selection, and sorts them ascending. Removing from the highest index down keeps lower
        // indexes valid, and the int local makes remove take the position overload rather than
        // remove(Object).
        List<Integer> deleteCopyNameNew = new ArrayList(new TreeSet(delelteCheckName));

        for (int k = deleteCopyNameNew.size() - 1; k >= 0; k--) {
            int index = deleteCopyNameNew.get(k);
            tempArray.remove(index);
        }

        newDeleteNoticePersons.addAll(tempArray);
    }

    List<PersonInfoEntity> newDeleteCopyPersons = new ArrayList<>();
    /**
     * Same computation as filterDeleteNoticePersons, run over mCopyUserList and mCopyPersonDatas,
     * with the result in newDeleteCopyPersons.
     */
    private void filterDeleteCopyPersons(){
        newDeleteCopyPersons.clear();

        List<PersonInfoEntity> tempArray = new ArrayList<>();
        tempArray.addAll(mCopyUserList);

        List<PersonInfoEntity> addEntities = new ArrayList<>();
        addEntities.addAll(mCopyPersonDatas.subList(0,mCopyPersonDatas.size()-1));

        List<Integer> delelteCheckName = new ArrayList<>();
        for(int i = 0; i < addEntities.size(); i++) {
            //所有新增抄送名称
            String admitName = addEntities.get(i).getId();
            for (int j = 0; j < tempArray.size(); j++) {
                String addCheckName = tempArray.get(j).getId();
                if(StringUtils.equals(addCheckName,admitName)){
                    delelteCheckName.add(j);
                }
            }
        }

        List<Integer> deleteCopyNameNew = new ArrayList(new TreeSet(delelteCheckName));

        for (int k = deleteCopyNameNew.size() - 1; k >= 0; k--) {
            int index = deleteCopyNameNew.get(k);
            tempArray.remove(index);
        }

        newDeleteCopyPersons.addAll(tempArray);
    }


    /**
     * Opens the person picker with the current approver list, including its empty entry, and
     * projectId as the id extra, which is null until a project is known. The answer returns to
     * onActivityResult under RESULT_NOTICE_RECODE.
     */
    public void addNoticePerson(){

        Intent intent = new Intent(this, ChangePersonListActivity.class);
        intent.putExtra("type", "info");
        intent.putExtra("patrol","process_approval_user");

        // The extra asking for frequently selected people is added only when mType holds this
        // exact value.
        if(StringUtils.equals(mType,"intent_start_patrol")){
            intent.putExtra("isSelectOften","select_often");
        }

        intent.putExtra("isToggle","0");
        intent.putExtra("id",projectId);
        intent.putExtra("personDatas", (Serializable) mNoticePersonDatas);
        intent.putExtra("title", "approve");
        startActivityForResult(intent, RESULT_NOTICE_RECODE);
    }

    /**
     * Same picker as addNoticePerson, titled copy and without the frequent-selection or toggle
     * extras, answered under RESULT_COPY_RECODE.
     */
    private void addCopyPerson(){
        Intent intent = new Intent(this, ChangePersonListActivity.class);
        intent.putExtra("type", "info");
        intent.putExtra("patrol","process_approval_user");
        intent.putExtra("id",projectId);
        intent.putExtra("personDatas", (Serializable) mCopyPersonDatas);
        intent.putExtra("title", "copy");
        startActivityForResult(intent, RESULT_COPY_RECODE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.contractType:
                // Hides the keyboard first so it does not cover the dialog about to open; the same
                // is done for every picker row.
                hideSoftInput();

                // Passes the current contract type id and name along with projectId; the chosen id
                // comes back to mHandler as code 8033.
                CommonDialogHelper.getInstance().showContractApproveTypeDialog(this, tvcontractType,"请选择合同类型", projectId,contractTypeId,contractTypeName, "common_contract_approve_type");
                break;
            case R.id.approveType:
                hideSoftInput();

                CommonDialogHelper.getInstance().showApproveTypeDialog(this, tvapproveType,"请选择审批类型", projectId,approveTypeId,approveTypeName, "common_approve_type");
                break;
            case R.id.projectName:
                hideSoftInput();

                // Project tree selection, single choice; the chosen project id comes back to
                // mHandler as code 20.
                CommonDialogHelper.getInstance().showNoAllMutipleTreeDialog(this, tvprojectName, false, "common_project_type");
                break;
            case R.id.startTime:
                hideSoftInput();

                // Both date pickers are seeded from initStartTime, so the end date picker opens on
                // the same initial value as the start date picker.
                mTimeType = "start";
                String startTIme_str = commonMethond.initStartTime();
                Calendar mStartTime = commonMethond.initCustomeTimer(startTIme_str);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this, tvstartTime, mStartTime);
                break;
            case R.id.endTime:
                hideSoftInput();

                mTimeType = "end";
                String endTime_str = commonMethond.initStartTime();
                Calendar mEndTime = commonMethond.initCustomeTimer(endTime_str);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this, tvendTime, mEndTime);
                break;
            case R.id.saveTV:
                TLog.log("mNoticeUserList --?"+new Gson().toJson(mNoticePersonDatas));
                // Only the contract name, type, code, both units and main content are checked
                // here, plus attachments and approver below; start and end dates, project, both
                // managers and the amount may stay empty, matching the rows whose required-star
                // text setView clears.
                if(StringUtils.isEmpty(etcontractName.getText().toString())){
                    AppContext.showToast("填写合同名称");
                    return;
                }
                if(StringUtils.isEmpty(contractTypeId)){
                    AppContext.showToast("选择合同类型");
                    return;
                }
                if(StringUtils.isEmpty(etcontractCode.getText().toString())){
                    AppContext.showToast("填写合同编号");
                    return;
                }
                if(StringUtils.isEmpty(etcontractUint.getText().toString())){
                    AppContext.showToast("填写合同单位");
                    return;
                }
                if(StringUtils.isEmpty(etheUnit.getText().toString())){
                    AppContext.showToast("填写对方单位");
                    return;
                }
                if(StringUtils.isEmpty(etcontractRemark.getText().toString())){
                    AppContext.showToast("填写合同主要内容");
                    return;
                }
                // This checks fileInfos, the visible list, so in resubmit mode removing every
                // attachment blocks submission even though contractFileInfosTemp is not empty.
                if(fileInfos==null || (fileInfos!=null && fileInfos.size() == 0)){
                    AppContext.showToast("上传附件");
                    return;
                }
                // A size of 1 means only the trailing empty entry is present; for example, after
                // choosing one approver the list holds two entries and the check passes.
                if(mNoticePersonDatas==null || (mNoticePersonDatas!=null && mNoticePersonDatas.size() == 1)){
                    AppContext.showToast("选择审批人");
                    return;
                }

                StartApprovalInfo startApprovalInfo = new StartApprovalInfo();
                startApprovalInfo.setApprovalTypeId(approveTypeId);
                startApprovalInfo.setContractTypeId(contractTypeId);
                startApprovalInfo.setContractTitle(etcontractName.getText().toString());
                startApprovalInfo.setContractCode(etcontractCode.getText().toString());
                startApprovalInfo.setContractBeginTime(tvstartTime.getText().toString());
                startApprovalInfo.setContractEndTime(tvendTime.getText().toString());
                startApprovalInfo.setProjectId(projectId);
                startApprovalInfo.setOwnDepartment(etcontractUint.getText().toString());
                startApprovalInfo.setOtherManager(ethePerson.getText().toString());
                startApprovalInfo.setOtherDepartment(etheUnit.getText().toString());
                startApprovalInfo.setOwnManager(etcontractPerson.getText().toString());
                startApprovalInfo.setContractAmount(etcontractMoney.getText().toString());
                startApprovalInfo.setContractContent(etcontractRemark.getText().toString());
                startApprovalInfo.setContractRemark(etremark.getText().toString());

                TLog.log("mNoticeUserList --?"+new Gson().toJson(mNoticePersonDatas));
                // Only the first entry is sent as the approver, so any further people in the grid
                // are not submitted.
                startApprovalInfo.setApprovalUserId(mNoticePersonDatas.get(0).getId());
                // In resubmit mode every attachment ever held, including removed ones flagged with
                // isSealed, is sent; a new approval sends only the attachments still shown.
                if(!StringUtils.isEmpty(mId)){
                    startApprovalInfo.setFiles(contractFileInfosTemp);
                }else {
                    startApprovalInfo.setFiles(fileInfos);
                }

                 // A resubmission sends the stored approval and task ids with status string 3
                 // through actionApprovalInfo and attaches no copy users; a new approval builds
                 // the copy list and calls startApproval. Either answer hides the loading view in
                 // its callback.
                 if(!StringUtils.isEmpty(mId)){
                     startApprovalInfo.setApprovalId(mApprovalId);
                     startApprovalInfo.setTaskId(mTaskId);
                     startApprovalInfo.setApprovalStatus("3");

                     initLoading("正在提交...");
                     getPresenter().actionApprovalInfo(startApprovalInfo);
                 }else {
                     List<PersonInfo> copyUsers = new ArrayList<>();
                     // Stops before the last entry, the empty one; with only that entry present
                     // the copy list is sent empty.
                     for(int i = 0; i < mCopyPersonDatas.size() - 1; i++){
                         PersonInfo personInfo = new PersonInfo();
                         personInfo.setId(mCopyPersonDatas.get(i).getId());
                         copyUsers.add(personInfo);
                     }
                     startApprovalInfo.setCopyUsers(copyUsers);

                     initLoading("正在提交...");
                     getPresenter().startApproval(startApprovalInfo);
                 }
                break;
            case R.id.rlAddMaterial:
                showUploadDialog();
                break;
        }
    }

    private Dialog dialog;
    /**
     * Shows a bottom-anchored, full-width sheet with camera, gallery, file and cancel options;
     * each option closes the sheet before starting its picker.
     */
    private void showUploadDialog(){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_pic_file, null);
        TextView tvCamera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tvGallery = (TextView) view.findViewById(R.id.tv_gallery);
        TextView tvFile = (TextView) view.findViewById(R.id.tv_file);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(view);
        Window dlgWindow = dialog.getWindow();
        dlgWindow.setGravity(Gravity.BOTTOM);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dlgWindow.getAttributes();
        lp.width = display.getWidth();
        dlgWindow.setAttributes(lp);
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
                // Gallery picks return under PHOTO_REQUEST_GALLERY with their paths in the
                // select_result extra.
                ImageSelectorUtils.openPhoto(StartApproveActivity.this, PHOTO_REQUEST_GALLERY, true, 1);
            }
        });
        tvFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                selectFile();
            }
        });
    }

    //拍照后照片存放的位置
    private File photoFile;
    /**
     * Captures a photo into a timestamp-named jpg under AppConfig.PICTURE_PATH and remembers it in
     * photoFile, which the camera branch of onActivityResult reads back.
     */
    private void camera(){
        boolean hasSD = hasSdcard();
        if(hasSD){
            Intent shotPic = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //存放照片的文件夹
            File fileDir = new File(AppConfig.PICTURE_PATH);
            if(!fileDir.exists()){
                fileDir.mkdirs();
            }
            //照片的命名，目标文件夹下，以当前时间数字串为名称
            String picName = String.valueOf(System.currentTimeMillis());
            photoFile = new File(fileDir,picName+".jpg");
            // Below Android N the camera app gets a file Uri. From N onwards, passing a file Uri
            // in an Intent raises FileUriExposedException, so a MediaStore row pointing at the
            // same path is inserted and its content Uri is passed instead.
            if (TDevice.getOSVersion() < Build.VERSION_CODES.N) {
                // 从文件中创建uri
                shotPic.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(shotPic, PHOTO_REQUEST_CAREMA);
            } else {
                // update for Android N
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                shotPic.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(shotPic, PHOTO_REQUEST_CAREMA);
            }
        }else {
            // Without mounted external storage no capture starts and only a warning dialog
            // appears.
            new AlertDialog.Builder(this).setTitle("提示").setMessage("请检查SD卡是否可用").setIcon(android.R.drawable.stat_sys_warning).setPositiveButton("", new DialogInterface.OnClickListener() {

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
     * 判断是否存在SD卡
     * @return
     */
    public boolean hasSdcard(){
        // Storage counts as present only in the MEDIA_MOUNTED state; read-only and every other
        // state return false.
        String state = Environment.getExternalStorageState();
        if(state.equals(Environment.MEDIA_MOUNTED)){
            return true;
        }else {
            return false;
        }
    }

    private PermissionChecker permissionChecker;
    /**
     * Permissions this screen is associated with; onRequestPermissionsResult reacts only to
     * request code 0 and shows the checker dialog when any permission was denied.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (!permissionChecker.hasAllPermissionsGranted(grantResults)) {
                    permissionChecker.showDialog();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TLog.log("resultCode-->"+resultCode+" requestCode-->"+requestCode);
        // Dispatch is on resultCode first. A result code of 1, the value of RESULT_NOTICE_RECODE,
        // is treated as a person-picker answer, and the request code then says which list it
        // fills. RESULT_OK (-1) and RESULT_CANCELED (0) both fall to default, where file, gallery
        // and camera answers are told apart by request code.
        switch (resultCode) {
            case RESULT_NOTICE_RECODE:
                if(requestCode==RESULT_NOTICE_RECODE){
                    ArrayList<PersonInfoEntity> personDatas = (ArrayList<PersonInfoEntity>) data.getSerializableExtra("personDatas");

                    // Order matters: the selection is compared with the original list before
                    // mNoticePersonDatas is replaced, and initIvDelete then appends a fresh empty
                    // entry after the returned people.
                    filterAddCheckPersons(personDatas);

                    mNoticePersonDatas.clear();
                    mNoticePersonDatas.addAll(personDatas);

                    initIvDelete("notice_patrol");
                }else if(requestCode==RESULT_COPY_RECODE){
                    ArrayList<PersonInfoEntity> personDatas = (ArrayList<PersonInfoEntity>) data.getSerializableExtra("personDatas");

                    filterAddCopyPersons(personDatas);

                    mCopyPersonDatas.clear();
                    mCopyPersonDatas.addAll(personDatas);

                    initIvDelete("copy_patrol");
                }
                break;
            case RESULT_COPY_RECODE:
                if(requestCode==RESULT_MODFIYSTARTMAN_RECODE){
                    if(data!=null){
                        PersonInfoEntity mModifyStartPerson = (PersonInfoEntity) data.getSerializableExtra("selectPerson");
                    }
                }
                break;
            default:
                // The file picker is limited to one file, so only the first path is checked and
                // named.
                if(requestCode==FILE_REQUEST_SELECTED){
                    if(data!=null){
                        List<String> filePathList = FilePickerManager.INSTANCE.obtainData();
                        TLog.log("list -->"+new Gson().toJson(filePathList));
                        // Rejects a path with no dot anywhere in it; for example
                        // /sdcard/Download/report shows the toast, while
                        // /sdcard/Download/report.pdf goes on to upload.
                        if(!filePathList.get(0).contains(".")){
                            AppContext.showToast("不是正常文件格式");
                            return ;
                        }
                        tempFileName = new File(filePathList.get(0)).getName();

                        uploadCommonFiles(filePathList);
                    }
                }else if(requestCode==PHOTO_REQUEST_GALLERY){
                    if(data!=null){
                        List<AttachPic> attachPics = new ArrayList<>();
                        // Every picked path is uploaded, but only the first one's name is kept in
                        // tempFileName.
                        List<String> picList = data.getStringArrayListExtra("select_result");
                        for(String path : picList){
                            AttachPic pic = new AttachPic();
                            pic.setAttachPath(path);
                            attachPics.add(pic);
                        }

                        tempFileName = new File(attachPics.get(0).getAttachPath()).getName();
                        uploadTempImages(attachPics);
                    }
                }else if(requestCode==PHOTO_REQUEST_CAREMA){
                    // Inside default a cancelled capture arrives as 0, and this check makes it a
                    // no-op.
                    if (resultCode != RESULT_CANCELED) {
                        boolean hasSD = hasSdcard();
                        if (hasSD) {
                            if (photoFile != null) {
                                List<AttachPic> attachPics = new ArrayList<>();
                                FileInputStream is = null;

                                try {
                                    is = new FileInputStream(photoFile.getAbsolutePath());
                                    tempFileName = photoFile.getName();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    Toast.makeText(StartApproveActivity.this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                TLog.log("before");

                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // inSampleSize 4 decodes each dimension at a quarter of its size,
                                // so a 4000 by 3000 photo becomes 1000 by 750, and RGB_565 stores
                                // 2 bytes per pixel.
                                options.inTempStorage = new byte[100 * 1024];
                                options.inPreferredConfig = Bitmap.Config.RGB_565;
                                options.inPurgeable = true;
                                options.inSampleSize = 4;
                                options.inInputShareable = true;
                                Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // If the file cannot be decoded as an image, the method returns
                                // without uploading.
                                if (bitmap == null) return;
                                if ((bitmap.getHeight() < bitmap.getWidth()) == true) {
                                    Matrix matrix = new Matrix();
                                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                }
                                //压缩大小
                                BitmapUtils.compressImage(bitmap);

                                AttachPic pic = new AttachPic();
                                // The upload uses the file at photoFile's path.
                                pic.setAttachPath(photoFile.getAbsolutePath());
                                attachPics.add(pic);

                                uploadTempImages(attachPics);
                            } else {
                                Toast.makeText(StartApproveActivity.this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(StartApproveActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }



    List<PersonInfoEntity> newAddNoticePersons = new ArrayList<>();
    /**
     * Fills newAddNoticePersons with the returned people whose id is not in mNoticeUserList; a
     * null original list counts as empty, so every returned person is then new. Example: original
     * ids A and B with a returned selection of B, C, B give indexes 0 and 2, which are
     * deduplicated, removed from the highest down, and leave C.
     */
    private void filterAddCheckPersons(List<PersonInfoEntity> personDatas){
        newAddNoticePersons.clear();
        List<PersonInfoEntity> tempArray = new ArrayList<>();
        if(mNoticeUserList!=null){
            tempArray.addAll(mNoticeUserList);
        }

        List<PersonInfoEntity> addEntities = new ArrayList<>();
        addEntities.addAll(personDatas);

        List<Integer> delelteCheckName = new ArrayList<>();
        for(int i = 0; i < tempArray.size(); i++) {
            //所有默认抄送
            String admitName = tempArray.get(i).getId();
            for (int j = 0; j < addEntities.size(); j++) {
                String addCheckName = addEntities.get(j).getId();
                if(StringUtils.equals(admitName,addCheckName)){
                    delelteCheckName.add(j);
                }
            }
        }
        List<Integer> deleteCopyNameNew = new ArrayList(new TreeSet(delelteCheckName));

        for (int k = deleteCopyNameNew.size() - 1; k >= 0; k--) {
            int index = deleteCopyNameNew.get(k);
            addEntities.remove(index);
        }

        newAddNoticePersons.addAll(addEntities);
    }

    List<PersonInfoEntity> newAddCopyPersons = new ArrayList<>();
    /**
     * Same computation as filterAddCheckPersons for copy recipients, comparing against
     * mCopyUserList and storing the result in newAddCopyPersons.
     */
    private void filterAddCopyPersons(List<PersonInfoEntity> personDatas){
        newAddCopyPersons.clear();
        List<PersonInfoEntity> tempArray = new ArrayList<>();
        if(mCopyUserList!=null){
            tempArray.addAll(mCopyUserList);
        }

        List<PersonInfoEntity> addEntities = new ArrayList<>();
        addEntities.addAll(personDatas);

        List<Integer> delelteCheckName = new ArrayList<>();
        for(int i = 0; i < tempArray.size(); i++) {
            //所有默认抄送
            String admitName = tempArray.get(i).getId();
            for (int j = 0; j < addEntities.size(); j++) {
                String addCheckName = addEntities.get(j).getId();
                if(StringUtils.equals(admitName,addCheckName)){
                    delelteCheckName.add(j);
                }
            }
        }
        List<Integer> deleteCopyNameNew = new ArrayList(new TreeSet(delelteCheckName));

        for (int k = deleteCopyNameNew.size() - 1; k >= 0; k--) {
            int index = deleteCopyNameNew.get(k);
            addEntities.remove(index);
        }

        newAddCopyPersons.addAll(addEntities);
    }

    /**
     * Appends a new empty-name entry to the chosen list and refreshes its grid; any flag other
     * than notice_patrol targets the copy list.
     */
    private void initIvDelete(String flag){

        //末尾追加空占位项
        PersonInfoEntity startPersonInfoEntity = new PersonInfoEntity();
        startPersonInfoEntity.setUserName("");

        if(StringUtils.equals(flag,"notice_patrol")){
            mNoticePersonDatas.add(startPersonInfoEntity);
            mNoticeAdapter.notifyDataSetChanged();
        }else {
            mCopyPersonDatas.add(startPersonInfoEntity);
            mCopyAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Opens the file picker limited to one file; the answer returns under FILE_REQUEST_SELECTED
     * and is read from FilePickerManager rather than from the Intent.
     */
    public void selectFile() {
        FilePickerManager.INSTANCE.from(this)
                .setTheme(R.style.FilePickerThemeRail)
                .maxSelectable(1)
                .forResult(FILE_REQUEST_SELECTED);
    }

    /**
     * Reduces the picks to their local paths and hands them to the presenter, whose answer arrives
     * in setUploadFile.
     */
    private void uploadTempImages(List<AttachPic> attachPics){
        List<String> localImages = new ArrayList<>();

        for(int s = 0; s < attachPics.size(); s++){
            localImages.add(attachPics.get(s).getAttachPath());
        }
        getPresenter().uploadImages(localImages);
    }

    private void uploadCommonFiles(List<String> filePath){
        getPresenter().uploadFiles(filePath);
    }

    /**
     * 发起审批回调
     */
    @Override
    public void setStartApprovalSuccess(String msg) {
        // Loading is hidden whatever the answer; only the string 0 counts as success and closes
        // the screen, and any other value leaves the filled form open.
        hideLoading();
        if("0".equals(msg)){
            AppContext.showToast("发起成功");
            finish();
        }
    }

    /**
     * fileInfos is what the attachment list shows. contractFileInfosTemp collects every loaded and
     * uploaded attachment, removed ones included, and is what a resubmission sends.
     */
    List<FileInfo> fileInfos = new ArrayList<>();
    private List<FileInfo> contractFileInfosTemp = new ArrayList<>();
    @Override
    public void setApprovalContractDetail(ApprovalContractEntity entity) {

        if(entity!=null){
            mApprovalId = entity.getApprovalId();
            mTaskId = entity.getTaskId();
            projectId = entity.getProjectId();
            //合同类型id
            contractTypeId = entity.getContractTypeId();
            contractTypeName = entity.getContractTypeName();
            tvcontractType.setText(contractTypeName);

            tvprojectName.setText(entity.getProjectName());
            tvstartTime.setText(entity.getContractBeginTime());
            tvendTime.setText(entity.getContractEndTime());
            etcontractName.setText(entity.getContractTitle());
            etcontractCode.setText(entity.getContractCode());
            etcontractUint.setText(entity.getOwnDepartment());
            etcontractPerson.setText(entity.getOwnManager());
            etheUnit.setText(entity.getOtherDepartment());
            ethePerson.setText(entity.getOtherManager());
            etcontractMoney.setText(entity.getContractAmount());
            etcontractRemark.setText(entity.getContractContent());
            etremark.setText(entity.getContractRemark());

            // Both lists receive the same FileInfo objects, which lets the isSealed flag set
            // through a delete in fileInfos appear in contractFileInfosTemp.
            fileInfos.addAll(entity.getFiles());
            contractFileInfosTemp.addAll(entity.getFiles());
            otherFilesAdapter.notifyDataSetChanged();

            // Copy users from the record are added without an empty entry; llNoCopy is shown only
            // when the record has none.
            if(entity.getCopyUsers()!=null && entity.getCopyUsers().size()>0){
                mCopyPersonDatas.addAll(entity.getCopyUsers());
                mCopyAdapter.notifyDataSetChanged();

                llNoCopy.setVisibility(View.GONE);
            }else {
                llNoCopy.setVisibility(View.VISIBLE);
            }

            // The second-to-last entry of the approval user list supplies who returned the
            // process, at which node and with what remark. The list needs at least two entries:
            // with three entries, index 1 is used.
            PersonInfoEntity lastUserEntity = entity.getApprovalUsers().get(entity.getApprovalUsers().size()-2);
            //回退原因
            String first = "【退回流程】该流程为【"+lastUserEntity.getUserName()+"】在节点【"+lastUserEntity.getApprovalType()+"】退回";
            //回退备注
            String second = "退回备注【"+lastUserEntity.getApprovalRemark()+"】";

            tvReason1.setText(first);
            tvReason2.setText(second);
        }

    }

    @Override
    public void setUploadFile(List<String> filePath, boolean isContractFile) {

    }

    @Override
    public void setUploadFile(List<String> filePath){
        // Only the first returned path becomes an attachment, named from tempFileName and added to
        // both lists, so it is shown now and also sent on resubmit.
        FileInfo pic = new FileInfo();
        if(filePath!=null && filePath.size()>0){
            pic.setAttachPath(filePath.get(0));
            pic.setAttachName(tempFileName);
            fileInfos.add(pic);
            contractFileInfosTemp.add(pic);

            otherFilesAdapter.notifyDataSetChanged();
        }
        TLog.log("fileInfos -->"+new Gson().toJson(fileInfos));
    }

    @Override
    public void setActionApprovalInfo(String string) {
        // As with starting an approval, loading is hidden first and only the string 0 reports
        // success and closes the screen.
        hideLoading();
        if("0".equals(string)){
            AppContext.showToast("修改成功");
            finish();
        }

    }

    @Override
    public void setActionContractFile(String string) {

    }

    @Override
    public void setReadApproveForMe(String string) {

    }

    @Override
    public void setAuditApproval(String string) {

    }

    @Override
    public void setApprovalCopyNum(HomePageNumEntity homePageNumEntity) {

    }

    @Override
    public void setApproalPage(ApprovalContractPage approvalContractPage) {

    }

    @Override
    public void setMyContractFileNum(ApprovalContractPage contractPage) {

    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> list) {

    }

    @Override
    public void setContractTypeList(List<ApprovalType> list){

    }

    @Override
    public void setContractFilePage(ApprovalContractPage data, boolean isContractFile) {

    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when some view has focus and is attached to a window; otherwise
        // there is nothing to hide.
        if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //接收选择对话框的结果：20 项目，8032 审批类型，8033 合同类型
    protected Handler mHandler = new Handler() {

        // Created during construction on the main thread, so these messages are handled there, in
        // the same thread as onClick, which reads the ids stored here.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20:
                    projectId = (String) msg.obj;
                    // The project id is also kept in mLastProjectId.
                    mLastProjectId = projectId;
                    break;
                case 8032:
                    approveTypeId = (String) msg.obj;
                    break;
                case 8033:
                    contractTypeId = (String) msg.obj;
                    break;
                default:
                    break;

            }
        }

    };

    /**
     * Last project id chosen in the project dialog, set only by handler code 20.
     */
    private String mLastProjectId;//上回选择的项目ID

    @Override
    protected boolean hasLoading() {
        // Returns true to tell the base class that this screen uses the loading view shown by
        // initLoading during submission.
        return true;
    }


    /**
     * Opens this screen in resubmit mode; the id placed in the extras bundle is the one setView
     * reads with getStringExtra.
     */
    public static void actionEditApprove(Context context, String id){
        Intent intent = new Intent(context, StartApproveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setListener() {

    }
}
