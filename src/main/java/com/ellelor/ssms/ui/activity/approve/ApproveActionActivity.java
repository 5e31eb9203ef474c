/*
 * Shows a screen where the user either returns or agrees to one approval task, then submits the
 * decision through the approval presenter. The static launchers actionBack and actionAgree put the
 * task, approval and project ids, the last-step flag and a status of "0" (return) or "1" (agree)
 * into the intent. setView reads these values, hides sections to match them, and calls
 * initRecyclerView to fill the person grids, each of which ends with a blank placeholder entry.
 * The sure button validates the input, builds an ApprovalContractReqestInfo and calls
 * actionApprovalInfo; setActionApprovalInfo then broadcasts a reload action and finishes. Picking
 * people and uploading a signature go through startActivityForResult, and onActivityResult writes
 * the results back into the shared lists and the cached signature path.
 */
package com.ellelor.ssms.ui.activity.approve;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.homepage.HomePageNumEntity;
import com.ellelor.csms.ui.activity.acceptance.ChangePersonListActivity;
import com.ellelor.csms.ui.activity.myinfo.SetupActivity;
import com.ellelor.csms.ui.adapter.CopyPersonListAdapter;
import com.ellelor.csms.ui.adapter.NoticePersonListAdapter;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.approve.IApprovalContract;
import com.ellelor.ssms.model.approve.bean.ApprovalContractEntity;
import com.ellelor.ssms.model.approve.bean.ApprovalContractPage;
import com.ellelor.ssms.model.approve.bean.ApprovalContractReqestInfo;
import com.ellelor.ssms.model.approve.bean.ApprovalType;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.approval.ApprovalPresenterImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 审批页面
 */
public class ApproveActionActivity extends BasePresenterActivity<IApprovalContract.ApprovalPresenter,IApprovalContract.ApprovalView> implements IApprovalContract.ApprovalView,View.OnClickListener {

    /**
     * Set from intent extras in setView and copied into every submit request; taskId and
     * approvalRelateId go out unchanged.
     */
    private String taskId;
    private String approvalRelateId;
    /**
     * "0" means return and "1" means agree; it selects the button text, the visible sections, the
     * validation path and the broadcast action.
     */
    private String approvalStatus;
    private String projectId;
    /**
     * "1" marks the last step of the flow: no next approver is shown or required, and no approver
     * id is sent.
     */
    private String isLastTask;

    private CopyPersonListAdapter mCopyAdapter;
    private NoticePersonListAdapter mNoticeAdapter;
    private EditText etRemark;
    private Button btnSure;


    private RecyclerView mRecyclerViewInspect;
    private RecyclerView mRecyclerViewCopy;



    /**
     * Backing list of the approver grid, shared by reference with mNoticeAdapter, so it is changed
     * in place and never reassigned. After initRecyclerView its last element is always a blank
     * placeholder, and entry 0 is taken as the chosen approver on submit.
     */
    List<PersonInfoEntity> mNoticePersonDatas = new ArrayList<>();
    /**
     * Backing list of the copy grid, shared with mCopyAdapter; it also ends with a blank
     * placeholder.
     */
    List<PersonInfoEntity> mCopyPersonDatas = new ArrayList<>();
    private static final int FILE_REQUEST_SELECTED = 19;
    private String mType;

    /**
     * Original person lists that the filter methods compare against. filterAddCheckPersons and
     * filterAddCopyPersons treat null as "no original people".
     */
    private List<PersonInfoEntity> mNoticeUserList;
    private List<PersonInfoEntity> mCopyUserList;
    /** 从审核人列表页面传回的数据  开始 **/
    	private static final int RESULT_NOTICE_RECODE = 1;
    	private static final int RESULT_COPY_RECODE = 2;
    	/**
    	 * Under the copy result case, this value is the only request code that is checked.
    	 */
    	private static final int RESULT_MODFIYSTARTMAN_RECODE = 22;
    /** 从审核人列表页面传回的数据  结束 **/
    /** 从我的》设置里面传回的数据  开始 **/
    	private static final  int  SET_SIGNIMG  = 23;
    /** 从我的》设置里面传回的数据  结束 **/
    private String remark;

    /**
     * Builds a confirmation dialog whose positive button sends the same request as onClick,
     * without the remark and signature checks. When the user agrees, it reads the approver from
     * entry 0, which always exists once initRecyclerView has added the placeholder.
     */
    private void showDialog(Context context,String message){
        MyDialog myDialog = new MyDialog(context, AppContext.mResource.getString(R.string.nice_notify),message,
                AppContext.mResource.getString(R.string.confirm), AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
            @Override
            public void onClick() {
                ApprovalContractReqestInfo info = new ApprovalContractReqestInfo();
                info.setApprovalId(approvalRelateId);
                info.setApprovalStatus(approvalStatus);
                info.setApprovalRemark(etRemark.getText().toString());
                info.setTaskId(taskId);
                if("1".equals(approvalStatus)){
                    info.setApprovalUserId(mNoticePersonDatas.get(0).getId());
                }
                getPresenter().actionApprovalInfo(info);
            }
        }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
                super.onClick();
            }
        });
        myDialog.show();
    }
    @Override
    public void onClick(View v) {
        // Only the sure button is handled; the checks run in a fixed order, so a return never
        // looks at the approver list.
        switch (v.getId()){
            case R.id.btnSure:

                // A return needs a non-empty remark first, then a stored signature path. Without a
                // signature, the upload prompt is shown instead of submitting.
                if("0".equals(approvalStatus)){//退回
                    if(etRemark.getText().toString().length() == 0){
                        AppContext.showToast("请输入退回意见");
                        return;
                    }
                    if(StringUtils.isEmpty(signPicImg)){
                           showSetsignImgDialog();
                            return;
                    }
                    ApprovalContractReqestInfo info = new ApprovalContractReqestInfo();
                    info.setApprovalId(approvalRelateId);
                    info.setApprovalStatus(approvalStatus);
                    info.setApprovalRemark(etRemark.getText().toString());
                    info.setTaskId(taskId);
                    // Shows a progress indicator that stays up until setActionApprovalInfo hides
                    // it.
                    initLoading("正在提交...");
                    getPresenter().actionApprovalInfo(info);

                }else if("1".equals(isLastTask)){//最后环节
                    if(StringUtils.isEmpty(signPicImg)){
                        showSetsignImgDialog();
                        return;
                    }
                    ApprovalContractReqestInfo info = new ApprovalContractReqestInfo();
                    info.setApprovalId(approvalRelateId);
                    info.setApprovalStatus(approvalStatus);
                    info.setApprovalRemark(etRemark.getText().toString());
                    info.setTaskId(taskId);
                    initLoading("正在提交...");
                    getPresenter().actionApprovalInfo(info);
                }else if(mNoticePersonDatas.size() == 1){//审批人为空
                    AppContext.showToast("选择审批人");
                    return;
                }else{

                    if(StringUtils.isEmpty(signPicImg)){
                        showSetsignImgDialog();
                        return;
                    }
                    ApprovalContractReqestInfo info = new ApprovalContractReqestInfo();
                    info.setApprovalId(approvalRelateId);
                    info.setApprovalStatus(approvalStatus);
                    info.setApprovalRemark(etRemark.getText().toString());
                    info.setTaskId(taskId);
                    // By this branch approvalStatus is not "0" and isLastTask is not "1", so the
                    // id is set whenever the status is "1".
                    if("1".equals(approvalStatus)){    
                        if (!"1".equals(isLastTask)){  
                            info.setApprovalUserId(mNoticePersonDatas.get(0).getId());
                        }


                    }
                    initLoading("正在提交...");
                    getPresenter().actionApprovalInfo(info);
                }

                break;
        }
    }



    /**
     * Prompts the user to upload a signature. Confirming opens SetupActivity with signForward=true
     * and request code SET_SIGNIMG; signPicImg is refreshed afterwards in onActivityResult.
     */
    private void showSetsignImgDialog(){
        new NoMsgDialog(ApproveActionActivity.this, "您还未上传签名照，请前往我的>设置>上传签名照，上传签名照片。",
                "", AppContext.mResource.getString(R.string.makesure),
                AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(ApproveActionActivity.this,SetupActivity.class);
                intent.putExtra("signForward", true);
                startActivityForResult(intent,SET_SIGNIMG);
            }
        }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
                super.onClick();
            }
        }).show();
    }

    /**
     * 初始化人员列表 RecyclerView
     */

    private void initRecyclerView() {
        // Six people per row; the approver grid and the copy grid each use their own layout
        // manager.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 6);
        mRecyclerViewInspect.setLayoutManager(gridLayoutManager1);
        // For one specific stored tenant code, a fixed approver is inserted ahead of the
        // placeholder, and the adapter gets an extra true flag. Every other tenant starts with
        // only the placeholder.
        if (SharedPreferencesManager.getString("tenant_code").equals("cjdc")) {   //该租户预置审批人
            //添加一个人员数据
            PersonInfoEntity data = new PersonInfoEntity();
            data.setUserName("李明");
            data.setId("8c66edce1d024d3796ba93079f87b1b8");
            mNoticePersonDatas.add(data);
            PersonInfoEntity data1 = new PersonInfoEntity();
            data1.setUserName("");
            mNoticePersonDatas.add(data1);
            mNoticeAdapter = new NoticePersonListAdapter(this, mNoticePersonDatas, true, true);
            mRecyclerViewInspect.setAdapter(mNoticeAdapter);
            mRecyclerViewInspect.setFocusable(false);//禁止自动滚动
        }else {
            //添加一个空的占位数据
            PersonInfoEntity data1 = new PersonInfoEntity();
            data1.setUserName("");
            mNoticePersonDatas.add(data1);
            mNoticeAdapter = new NoticePersonListAdapter(this, mNoticePersonDatas, false);
            mRecyclerViewInspect.setAdapter(mNoticeAdapter);
            mRecyclerViewInspect.setFocusable(false);//禁止自动滚动
        }
        // The copy grid is built and wired even though setView always hides it.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 6);
        mRecyclerViewCopy.setLayoutManager(gridLayoutManager2);
        PersonInfoEntity data2 = new PersonInfoEntity();
        data2.setUserName( "");
        mCopyPersonDatas.add(data2);
        mCopyAdapter = new CopyPersonListAdapter(this,mCopyPersonDatas,true);
        mRecyclerViewCopy.setAdapter(mCopyAdapter);
        mRecyclerViewCopy.setFocusable(false);//禁止自动滚动

        // Routes the adapter's delete and add callbacks to this activity. Item clicks do nothing.
        mNoticeAdapter.setOnItemClickListener(new NoticePersonListAdapter.OnClickListenerI() {
            @Override
            public void setDeleteClick(int position) {
                deleteNoticePerson( position);
            }


            @Override
            public void addNoticeItemPerson(int position) {
                addNoticePerson();
            }

            @Override
            public void setItemClick(View itemView, int position) {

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
            public void setItemClick(View itemView, int position) {

            }
        });

    }


    /**
     * 删除指定通知人
     * @param position 第几个
     */
    private void deleteNoticePerson(int position){
        // Removes by adapter position and refreshes the grid. The trailing placeholder stays last
        // as long as its own position is never passed in.
        mNoticePersonDatas.remove(position);//记录用户所有
        //设置适配器
        mNoticeAdapter.notifyDataSetChanged();
    }
    /**
     * 删除指定抄送人
     * @param position 第几个
     */
    private void deleteCopyPerson(int position){
        mCopyPersonDatas.remove(position);//记录用户所有
        mCopyAdapter.notifyDataSetChanged();
    }
    List<PersonInfoEntity> newDeleteNoticePersons = new ArrayList<>();
    List<PersonInfoEntity> newDeleteCopyPersons = new ArrayList<>();
    /**
     * 经过删除操作后重新筛选收集 需要删除的 检查人数据
     */
    private void filterDeleteNoticePersons() {
        newDeleteNoticePersons.clear();
        List<PersonInfoEntity> orginList = new ArrayList<>();
        orginList.addAll(mNoticeUserList);//原始 检查人列表
        List<PersonInfoEntity> afterDeleList = new ArrayList<>();
        // Drops the trailing placeholder so that it never counts as a remaining person.
        afterDeleList.addAll(mNoticePersonDatas.subList(0,mNoticePersonDatas.size()-1));//已经删除后 剩余的检查人 列表
        List<Integer> indexLists = new ArrayList<>();//保存相同项的 position
        for (int i = 0; i < afterDeleList.size(); i++) {
            String id = afterDeleList.get(i).getId();
            for (int j = 0; j < orginList.size(); j++) {
                if (StringUtils.equals( orginList.get(j).getId(), id)) {
                    indexLists.add(j);
                }
            }
        }
        // The TreeSet removes duplicate indexes, for example when two grid entries share an id,
        // and sorts them in ascending order.
        List<Integer> deleteIndexlists = new ArrayList<Integer>(new TreeSet<Integer>(indexLists));
        // Removing from the highest index down keeps the lower indexes still to be removed valid;
        // going upward would shift them.
        for (int i = deleteIndexlists.size() - 1; i >= 0; i--) {
            int itemPosition = deleteIndexlists.get(i);
            orginList.remove(itemPosition);//逆向删除 保证执行正确
        }
        newDeleteNoticePersons.addAll(orginList);
    }
    /**
     * 经过删除操作后重新筛选收集 需要删除的 抄送人数据
     */
    private void filterDeleteCopyPersons() {
        newDeleteCopyPersons.clear();
        List<PersonInfoEntity> orginList = new ArrayList<>();
        orginList.addAll(mCopyUserList);//原始 抄送人列表
        List<PersonInfoEntity> afterDeleList = new ArrayList<>();
        afterDeleList.addAll(mCopyPersonDatas.subList(0,mCopyPersonDatas.size()-1));//已经删除后 剩余的抄送人 列表
        List<Integer> indexLists = new ArrayList<>();//保存相同项的 position
        for (int i = 0; i < afterDeleList.size(); i++) {
            String id = afterDeleList.get(i).getId();
            for (int j = 0; j < orginList.size(); j++) {
                if (StringUtils.equals( orginList.get(j).getId(), id)) {
                    indexLists.add(j);
                }
            }
        }
        List<Integer> deleteIndexlists = new ArrayList<Integer>(new TreeSet<Integer>(indexLists));
        for (int i = deleteIndexlists.size() - 1; i >= 0; i--) {
            int itemPosition = deleteIndexlists.get(i);
            orginList.remove(itemPosition);//逆向删除 保证执行正确
        }
        newDeleteCopyPersons.addAll(orginList);
    }
    /**
     * 添加审批人
     */
    public void addNoticePerson(){
//        mType ==  "intent_start_patrol" 时在审核人页面显示常用审核人标签

        Intent intent = new Intent (this, ChangePersonListActivity.class);
        intent.putExtra("type","info");
        intent.putExtra("patrol","process_approval_user");
        // The frequently-used-approver option is requested only when mType equals
        // "intent_start_patrol".
        if (StringUtils.equals(mType, "intent_start_patrol")) {
            intent.putExtra("isSelectOften","select_often");
        }
        intent.putExtra("isToggle","0");
        intent.putExtra("id",projectId);
        // Passes the current list, placeholder included, to the picker. The cast holds because the
        // list is an ArrayList.
        intent.putExtra("personDatas", (Serializable)mNoticePersonDatas);
        intent.putExtra("title","auditor");
        // The picker's result comes back to onActivityResult and is handled when its request code
        // equals RESULT_NOTICE_RECODE.
        startActivityForResult(intent, RESULT_NOTICE_RECODE);
    }
    /**
     * 添加抄送人
     */
    private void addCopyPerson(){
        // Same picker as addNoticePerson, opened with the copy list and title, and without the
        // toggle or often-used extras.
        Intent  intent  = new Intent(this,ChangePersonListActivity.class);
        intent.putExtra("type", "info");
        intent.putExtra("patrol", "process_approval_user");
        intent.putExtra("id", projectId);
        intent.putExtra("personDatas", (Serializable)mCopyPersonDatas);
        intent.putExtra("title","copy");
        startActivityForResult(intent, RESULT_COPY_RECODE);
    }
    /**
     * Path of the stored signature image, read from the "sign_IMG" preference. When empty, every
     * submit path shows the upload prompt instead of sending.
     */
    private String signPicImg; //签名图片





	
	/* 人员列表页面返回
	 *
	 *
	 */
    @SuppressWarnings("unchecked")
	@Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);

		TLog.log("signPicImg -->" + requestCode + " -- " + resultCode + " -- " + data);
		// Branches on the result code, not the request code. An activity that finishes without
		// calling setResult reports RESULT_CANCELED, which lands in the first case.
		switch (resultCode){
			case RESULT_CANCELED: {
				// Re-reads the signature preference so that a signature uploaded in the setup
				// screen is used by the next submit, without reopening this screen.
				signPicImg = SharedPreferencesManager.getString("sign_IMG");    //签名照图片
				TLog.log("signPicImg -->" + signPicImg);
				break;
			}
		 	case RESULT_COPY_RECODE:{
                if (requestCode == RESULT_MODFIYSTARTMAN_RECODE&& data != null) {
                    PersonInfoEntity selectPerson = (PersonInfoEntity) data.getSerializableExtra("selectPerson");

                }
                break;
            }
            case RESULT_NOTICE_RECODE: {
                // Order matters here: first the additions are computed from the returned list,
                // then the shared list is refilled in place so the adapter keeps its reference,
                // and then initIvDelete appends the placeholder again. It expects data to carry
                // "personDatas".
                if (requestCode == RESULT_NOTICE_RECODE) {
                    ArrayList<PersonInfoEntity> addPersons = (ArrayList<PersonInfoEntity>) data.getSerializableExtra("personDatas");
                    filterAddCheckPersons(addPersons);
                    mNoticePersonDatas.clear();
                    mNoticePersonDatas.addAll(addPersons);
                    initIvDelete("notice_patrol");
                } else if (requestCode == RESULT_COPY_RECODE) {
                    ArrayList<PersonInfoEntity> addPersons = (ArrayList<PersonInfoEntity>) data.getSerializableExtra("personDatas");
                    filterAddCopyPersons(addPersons);
                    mCopyPersonDatas.clear();
                    mCopyPersonDatas.addAll(addPersons);
                    initIvDelete("copy_patrol");
                }
                break;
            }
        }
    }
    List<PersonInfoEntity> newAddNoticePersons = new ArrayList<>();
    List<PersonInfoEntity> newAddCopyPersons = new ArrayList<>();
    /**
     * 经过添加操作后筛选收集 新的检查人列表数据
     */
    private void filterAddCheckPersons(List<PersonInfoEntity> addPersons) {
        newAddNoticePersons.clear();
        List<PersonInfoEntity> orginList = new ArrayList<>();
        if (mNoticeUserList != null) {
            orginList.addAll(mNoticeUserList);//原始 检查人列表
        }
        List<PersonInfoEntity> addDataLists = new ArrayList<>();
        addDataLists.addAll(addPersons);//经过添加操作后的 检查人列表 列表
        List<Integer> indexLists = new ArrayList<>();//保存相同项的 position
        for (int i = 0; i < orginList.size(); i++) {
            String id = orginList.get(i).getId();
            for (int j = 0; j < addDataLists.size(); j++) {
                if (StringUtils.equals(id, addDataLists.get(j).getId())) {
                    indexLists.add(j);
                }
            }
        }
        // Sorts and deduplicates the indexes so that the backward removal below deletes each
        // matched entry exactly once.
        List<Integer> deleteIndexlists = new ArrayList<Integer>(new TreeSet<Integer>(indexLists));
        for (int i = deleteIndexlists.size() - 1; i >= 0; i--) {
            int itemPosition = deleteIndexlists.get(i);
            addDataLists.remove(itemPosition);//逆向删除 保证执行正确
        }
        newAddNoticePersons.addAll(addDataLists);
    }
    /**
     * 经过添加操作后筛选收集 新的抄送人列表数据
     */
    private void filterAddCopyPersons(List<PersonInfoEntity> addPersons) {
        newAddCopyPersons.clear();
        List<PersonInfoEntity> orginList = new ArrayList<>();
        if (mCopyUserList != null) {
            orginList.addAll(mCopyUserList);//原始 抄送人列表
        }
        List<PersonInfoEntity> addDataLists = new ArrayList<>();
        addDataLists.addAll(addPersons);//经过添加操作后的 抄送人列表 列表
        List<Integer> indexLists = new ArrayList<>();//保存相同项的 position
        for (int i = 0; i < orginList.size(); i++) {
            String id = orginList.get(i).getId();
            for (int j = 0; j < addDataLists.size(); j++) {
                if (StringUtils.equals(id, addDataLists.get(j).getId())) {
                    indexLists.add(j);
                }
            }
        }
        List<Integer> deleteIndexlists = new ArrayList<Integer>(new TreeSet<Integer>(indexLists));
        for (int i = deleteIndexlists.size() - 1; i >= 0; i--) {
            int itemPosition = deleteIndexlists.get(i);
            addDataLists.remove(itemPosition);//逆向删除 保证执行正确
        }
        newAddCopyPersons.addAll(addDataLists);
    }
    /**
     * 重新初始化数据 （检查人/ 抄送人）
     * @param taskType 不同的页面
     */
    private void initIvDelete(String taskType) {
        // Appends the blank placeholder that onClick's size check and the delete filters depend
        // on. Any taskType other than "notice_patrol" goes to the copy list.
        PersonInfoEntity data2 = new PersonInfoEntity();
        data2.setUserName( "");

        if (StringUtils.equals(taskType, "notice_patrol")) {
            mNoticePersonDatas.add(data2);
            mNoticeAdapter.notifyDataSetChanged();
        }  else {
            mCopyPersonDatas.add(data2);
            mCopyAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected IApprovalContract.ApprovalPresenter createPresenter() {
        return new ApprovalPresenterImpl();
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }
    /**
     * Starts a return (status "0"). No new-task flag is set, so callers should pass an Activity
     * context.
     */
    public static void actionBack(Context context,String taskId,String approvalRelateId,String projectId,String isLastTask){
        Intent intent = new Intent(context,ApproveActionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("taskId",taskId);
        bundle.putString("approvalRelateId",approvalRelateId);
        bundle.putString("approvalStatus","0");
        bundle.putString("projectId",projectId);
        bundle.putString("isLastTask",isLastTask);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Starts an agree (status "1"), with the same extras and context rule as actionBack.
     */
    public static void actionAgree(Context context,String taskId,String approvalRelateId,String projectId,String isLastTask){
        Intent intent = new Intent(context,ApproveActionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("taskId",taskId);
        bundle.putString("approvalRelateId",approvalRelateId);
        bundle.putString("approvalStatus","1");
        bundle.putString("projectId",projectId);
        bundle.putString("isLastTask",isLastTask);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setView() {
        // Reads the extras before any view setup, because the visibility choices below depend on
        // approvalStatus and isLastTask.
        setContentView(R.layout.act_ssms_action_approve_info);
        taskId = getIntent().getStringExtra("taskId");
        approvalRelateId = getIntent().getStringExtra("approvalRelateId");
        approvalStatus = getIntent().getStringExtra("approvalStatus");
        projectId = getIntent().getStringExtra("projectId");
        isLastTask = getIntent().getStringExtra("isLastTask");
        signPicImg = SharedPreferencesManager.getString("sign_IMG");    //把保存的签名图片赋值给signPicImg
        ((TextView)findViewById(R.id.tv_title)).setText("审批");
        ((TextView)findViewById(R.id.approveInfoTitle).findViewById(R.id.title_tv)).setText("审批人");
        ((TextView)findViewById(R.id.copyInfoTitle).findViewById(R.id.title_tv)).setText("抄送人员");
        mRecyclerViewInspect = (RecyclerView)findViewById(R.id.recyclerview_inspect);
        mRecyclerViewCopy = (RecyclerView)findViewById(R.id.recyclerview_copy);
        etRemark = (EditText) findViewById(R.id.remark).findViewById(R.id.edit);
        // The copy section is hidden whatever the status, before the status branches run.
        findViewById(R.id.copyInfoTitle).setVisibility(View.GONE);
        mRecyclerViewCopy.setVisibility(View.GONE);
        btnSure = (Button)findViewById(R.id.btnSure);
        btnSure.setOnClickListener(this);
        // A return hides both person sections and relabels the remark as the return reason. An
        // agree hides the approver section only on the last step.
        if("0".equals(approvalStatus)){//退回
            btnSure.setText("确认退回");

            findViewById(R.id.approveInfoTitle).setVisibility(View.GONE);
            findViewById(R.id.copyInfoTitle).setVisibility(View.GONE);
            mRecyclerViewInspect.setVisibility(View.GONE);
            mRecyclerViewCopy.setVisibility(View.GONE);

            ((TextView) findViewById(R.id.remark).findViewById(R.id.title_tv)).setText("退回原因");
        }else{//同意
            if("1".equals(isLastTask)){//最后环节
                findViewById(R.id.approveInfoTitle).setVisibility(View.GONE);
                mRecyclerViewInspect.setVisibility(View.GONE);
            }
            mRecyclerViewCopy.setVisibility(View.GONE);
            btnSure.setText("确认同意");
            ((TextView) findViewById(R.id.remark).findViewById(R.id.title_tv)).setText("审批意见");
        }
        // Runs last, because it needs the recycler views that were looked up above.
        initRecyclerView();
    }

    @Override
    public void setListener() {

    }

    /**
     * Like the other result callbacks from the shared approval contract that are left empty here,
     * this changes nothing on this screen; only setActionApprovalInfo drives it.
     */
    @Override
    public void setAuditApproval(String result) {

    }

    @Override
    public void setReadApproveForMe(String result) {

    }

    @Override
    public void setActionApprovalInfo(String result) {
       // Hides the loading indicator for every result; only "0" counts as success, and any other
       // value leaves the screen open with no message.
       hideLoading();
        if("0".equals(result)){//0 成功
            AppContext.showToast("操作成功");
            // The broadcast action depends on the decision, so receivers registered for
            // "action_approve_back" or "action_approve_agree" can reload before this screen
            // closes.
            if("0".equals(approvalStatus)){
                sendReloadBroadcast("action_approve_back");
            }else{
                sendReloadBroadcast("action_approve_agree");
            }
            finish();
        }
    }

    /**发广播
     *
     * @param action
     */
    private void sendReloadBroadcast(String action){
        // Sends an implicit broadcast that carries only the action and no extras.
        Intent intent = new Intent();
        intent.setAction(action);
        sendBroadcast(intent);
    }
    @Override
    public void setApprovalCopyNum(HomePageNumEntity data) {

    }

    @Override
    public void setApprovalContractDetail(ApprovalContractEntity data) {

    }

    @Override
    public void setStartApprovalSuccess(String result) {

    }

    @Override
    public void setApproalPage(ApprovalContractPage data) {

    }

    @Override
    public void setContractFilePage(ApprovalContractPage data, boolean isHome) {

    }

    @Override
    public void setContractTypeList(List<ApprovalType> data) {

    }

    @Override
    public void setActionContractFile(String result) {

    }

    @Override
    public void setMyContractFileNum(ApprovalContractPage data) {

    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> data) {

    }

    @Override
    public void setUploadFile(List<String> imgUrlList) {

    }

    @Override
    public void setUploadFile(List<String> imgUrlList, boolean background) {

    }

}
