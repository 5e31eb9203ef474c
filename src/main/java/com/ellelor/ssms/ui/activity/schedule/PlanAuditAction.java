/*
 * Shows one schedule plan under review and lets the current user submit a review result for it.
 * setView reads the "id" and "mySelfAudit" extras, binds the views, seeds the reviewer grid with a
 * placeholder entry and asks the presenter for the detail, which comes back through
 * setPlanAuditDetail to fill the header, the status badge and the first- and second-level record
 * lists. The ivIsPull switch sets auditStatus to "1" (open) or "2" (closed), and that value
 * decides what the submit button checks before it builds a ProjectFeedbackEntity for
 * postPlanAuditInfo. Reviewers are picked in ChangePersonListActivity and come back through
 * onActivityResult.
 */
package com.ellelor.ssms.ui.activity.schedule;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.acceptance.SelectedSignInfo;
import com.ellelor.csms.ui.activity.acceptance.ChangePersonListActivity;
import com.ellelor.csms.ui.adapter.NoticePersonListAdapter;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.model.schedule.bean.PicEntity;
import com.ellelor.ssms.model.schedule.bean.PlanAuditEntity;
import com.ellelor.ssms.model.schedule.bean.PlanAuditListEntity;
import com.ellelor.ssms.model.schedule.bean.ProjectFeedbackEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.schedule.PlanAuditPresenterImpl;
import com.ellelor.ssms.ui.adapter.schedule.PersonAuditAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 计划审核详情页
 */

public class PlanAuditAction extends BasePresenterActivity<IScheduleContract.PlanAuditPresenter, IScheduleContract.PlanAuditView> implements IScheduleContract.PlanAuditView{
    private ImageView ivIsPull;
    /**
     * isAgree only ever holds one of these two strings, and they are compared with equals, so the
     * switch state is tracked by value, not by reference.
     */
    private String OPEN = "open";
    private String CLOSE = "close";
    private String isAgree;
    private TextView tvHeader;
    private TextView tvTag;
    private TextView tvProjectName;
    private TextView tvTaskName;
    private TextView tvStart;
    private TextView tvEnd;
    private TextView tvStatus;
    private TextView tvNextLabel;
    private Button sumbitBtn;
    private RecyclerView mRecyclerViewInspect;
    private NoticePersonListAdapter mNoticeAdapter;
    private LinearLayout llNextAudit;
    private LinearLayout llAuditSituation;
    private String mProjectId="";
    /**
     * Holds scheduleAuditType from the detail; it stays empty until the detail arrives, so the "2"
     * checks in the switch and submit listeners are false before then.
     */
    private String isAudit ="";
    /**
     * Starts as "2" to match the closed switch that setView sets up; it is sent unchanged as the
     * audit status on submit.
     */
    private String auditStatus = "2";
    /**
     * Holds the chosen reviewers followed by one placeholder entity with an empty user name, which
     * initRecyclerView and initIvDelete keep at the end; a size of 1 therefore means no reviewer
     * is chosen.
     */
    List<PersonInfoEntity> mNoticePersonDatas = new ArrayList<>();
    private RecyclerView firstRv, nextRv;
    private PersonAuditAdapter firstAdapter, nextAdapter;
    private List<SelectedSignInfo> firstRecord;
    private List<SelectedSignInfo> nextRecord;
    private EditText etAudit;
    private List<PicEntity> users = new ArrayList<>();
    /**
     * Holds scheduleAuditStatus from the detail; the reviewer section toggles, and reviewers are
     * required on submit, only when this is "1" and isAudit is "2".
     */
    private String allScheduleStatus="";
    /**
     * Request code for the reviewer picker, matched again in onActivityResult.
     */
    private static final int HEAD_PERSON = 25;
    /**
     * Cleared before each post and set back only in setPostPlanAuditInfoSuccess, so until that
     * callback runs, further submit clicks do nothing.
     */
    private boolean isCanSubmit = true;//提交按钮不能连续点击
    private TextView tvScan;
    private LinearLayout llSubmit;
    private LinearLayout llAction;

    private String mId;
    private String mySelfAudit;

    @Override
    protected IScheduleContract.PlanAuditPresenter createPresenter() {
        return new PlanAuditPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_planaudit_action);
        // mId is used for the detail request, for the submitted entity and for the
        // MasterPlanActivity link.
        mId = getIntent().getStringExtra("id");
        mySelfAudit = getIntent().getStringExtra("mySelfAudit");
        tvHeader = (TextView) findViewById(R.id.tv_title);
        tvHeader.setText("计划审核");
        firstRecord = new ArrayList<>();
        nextRecord = new ArrayList<>();
        ivIsPull = (ImageView) findViewById(R.id.iv_is_pull_message);
        tvTag = (TextView) findViewById(R.id.tvTag);
        tvProjectName = (TextView) findViewById(R.id.tvProjectName);
        tvTaskName = (TextView) findViewById(R.id.tvTaskName);
        tvStart = (TextView) findViewById(R.id.tvStart);
        tvEnd = (TextView) findViewById(R.id.tvEnd);
        tvEnd = (TextView) findViewById(R.id.tvEnd);
        tvScan = (TextView) findViewById(R.id.tvScan);
        tvStatus = (TextView) findViewById(R.id.tvStatus);
        tvNextLabel = (TextView) findViewById(R.id.tvNextLabel);
        llNextAudit = (LinearLayout) findViewById(R.id.llNextAudit);
        sumbitBtn = (Button) findViewById(R.id.bt_ikonw);
        etAudit = (EditText) findViewById(R.id.et_install_localtion);
        mRecyclerViewInspect = (RecyclerView) findViewById(R.id.recyclerview_inspect);
        llSubmit = findViewById(R.id.llSubmit);
        llAction = findViewById(R.id.llAction);
        llAuditSituation = findViewById(R.id.llAuditSituation);
        firstRv = findViewById(R.id.firstRv);
        nextRv = findViewById(R.id.nextRv);
        tvScan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvScan.getPaint().setAntiAlias(true);//抗锯齿
        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PlanAuditAction.this, MasterPlanActivity.class);
                intent.putExtra("id",mId);
                // The isPlan flag of 1 is passed to MasterPlanActivity alongside the same plan id.
                intent.putExtra("isPlan",1);
                startActivity(intent);
            }
        });
        isAgree = CLOSE;
        // Any mySelfAudit value other than null or "0" hides both the submit and action areas,
        // leaving the page view-only.
        if (mySelfAudit != null && !mySelfAudit.equals("0")) {
            llSubmit.setVisibility(View.GONE);
            llAction.setVisibility(View.GONE);
        }
        // The reviewer grid and its placeholder are set up before the detail request is sent.
        initRecyclerView();
        initDatas();
    }

    private void initRecyclerView() {
        mNoticePersonDatas.clear();
        // Six-column grid; at start it holds only the placeholder entity, so the adapter begins
        // with no real reviewer.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        mRecyclerViewInspect.setLayoutManager(gridLayoutManager);
        PersonInfoEntity entity = new PersonInfoEntity();
        entity.setUserName("");
        mNoticePersonDatas.add(entity);
        mNoticeAdapter = new NoticePersonListAdapter(this, mNoticePersonDatas,false);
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
            public void addNoticeItemPerson(int position) {
                addNoticePerson();
            }
        });
    }

    /**
     * Removes by the position the adapter reports and then redraws the whole list.
     */
    private void deleteNoticePerson(int position) {
        mNoticePersonDatas.remove(position);
        mNoticeAdapter.notifyDataSetChanged();
    }

    /**
     * 去选择二级审核人列表
     */
    public void addNoticePerson() {
        Intent intent = new Intent(this, ChangePersonListActivity.class);
        intent.putExtra("type","info");
        intent.putExtra("title","audit");
        intent.putExtra("patrol","audit_user");
        // mProjectId is still "" until setPlanAuditDetail has run. The current list, placeholder
        // included, is passed to the picker, and the result returns under HEAD_PERSON.
        intent.putExtra("id",mProjectId);
        intent.putExtra("personDatas", (Serializable) mNoticePersonDatas);
        startActivityForResult(intent, HEAD_PERSON);
    }

    private void initDatas() {
        // setView sets isAgree to CLOSE just before this call, so the closed image is the one
        // shown at start.
        if (isAgree.equals(CLOSE)) {
            ivIsPull.setImageResource(R.drawable.my_switch_btn_close);
        } else if (isAgree.equals(OPEN)) {
            ivIsPull.setImageResource(R.drawable.my_switch_btn_default_open);
        }
        // The presenter answers through setPlanAuditDetail.
        getPresenter().getPlanAuditDetail(mId);
    }

    @Override
    public void setListener() {
        ivIsPull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the state. For example, from closed a tap sets OPEN and
                // auditStatus "1", and shows llNextAudit only when isAudit is "2" and
                // allScheduleStatus is "1"; the next tap reverses all of this.
                if (isAgree.equals(OPEN)) {
                    isAgree = CLOSE;
                    auditStatus = "2";
                    if(isAudit.equals("2")&& allScheduleStatus.equals("1")){
                        llNextAudit.setVisibility(View.GONE);
                    }
                    ivIsPull.setImageResource(R.drawable.my_switch_btn_close);
                } else {
                    isAgree = OPEN;
                    auditStatus = "1";
                    if(isAudit.equals("2") && allScheduleStatus.equals("1")) {
                        llNextAudit.setVisibility(View.VISIBLE);
                    }
                    ivIsPull.setImageResource(R.drawable.my_switch_btn_default_open);
                }
            }
        });
        sumbitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProjectFeedbackEntity entity = new ProjectFeedbackEntity();
                entity.setId(mId);
                // When auditStatus is "1", reviewers are checked only in the isAudit "2" and
                // allScheduleStatus "1" case; when it is "2", a suggestion is required. Any other
                // value skips both checks.
                if(auditStatus.equals("1")){
                     if(isAudit.equals("2")&& allScheduleStatus.equals("1")) {
                         // Trace: with one chosen reviewer the list has size 2, so the check
                         // passes and the loop runs for i = 0 only, skipping the trailing
                         // placeholder and producing one PicEntity.
                         if(!(mNoticePersonDatas.size()>1)){
                             showPushDialog("请选择二级审核人");
                             return;
                         }else {
                             users.clear();
                             for(int i=0;i<mNoticePersonDatas.size()-1;i++){
                                 PicEntity picEntity = new PicEntity();
                                 // A reviewer with a null id still adds a PicEntity, only with its
                                 // id left unset.
                                 if(mNoticePersonDatas.get(i).getId() != null){
                                     picEntity.setId(mNoticePersonDatas.get(i).getId());
                                 }
                                 users.add(picEntity);
                             }
                             entity.setUserList(users);
                         }
                     }
                }else if(auditStatus.equals("2")){
                    // An empty suggestion is refused here, but text made only of spaces has length
                    // above zero and passes.
                    if(etAudit.getText().toString() == null || !(etAudit.getText().toString().length()>0)){
                        showPushDialog("请填写审核意见");
                        return;
                    }
                }
                entity.setAuditStatus(auditStatus);
                entity.setAuditSuggestion(etAudit.getText().toString());
                // Guards against a second post while the first is still pending; the validation
                // above still runs on every click.
                if(isCanSubmit){
                    isCanSubmit=false;
                    getPresenter().postPlanAuditInfo(entity);
                }
            }
        });
    }

    /**
     * Used only for validation notices. The confirm text is replaced with a string resource, and
     * both buttons just dismiss the dialog.
     */
    private void showPushDialog(String title) {
        final Dialog mDialog = new Dialog(this, R.style.select_dialog);
        mDialog.setContentView(R.layout.alert_dialog_delete_photo);
        TextView info = (TextView) mDialog.findViewById(R.id.tv_info);
        info.setText(title);
        TextView tvOpenPush = (TextView) mDialog.findViewById(R.id.confirm_inspect);
        tvOpenPush.setText(R.string.close_push_confirm_close);
        TextView tvClosePush = (TextView) mDialog.findViewById(R.id.cancel_inspect);
        tvOpenPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        tvClosePush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    @Override
    public void setPlanAuditPage(PlanAuditListEntity entity) {

    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> list) {

    }

    @Override
    public void setPlanAuditDetail(PlanAuditEntity entity) {
        // A null detail leaves every view as it was and leaves isAudit, mProjectId and
        // allScheduleStatus unchanged.
        if(entity==null){
            return;
        }
        // Only these three type names change tvTag; any other name leaves its text and background
        // untouched.
        if(entity.getScheduleTypeName().equals("周计划")){
            tvTag.setText("周");
            tvTag.setBackgroundResource(R.drawable.shape_tag_orange);
        }else if(entity.getScheduleTypeName().equals("月计划")){
            tvTag.setText("月");
            tvTag.setBackgroundResource(R.drawable.shape_tag_green);
        }else if(entity.getScheduleTypeName().equals("总计划")){
            tvTag.setText("总");
            tvTag.setBackgroundResource(R.drawable.shape_status_tag);
        }
        // Stored for the switch and submit listeners, which read them on later clicks.
        isAudit = entity.getScheduleAuditType();
        mProjectId=entity.getProjectId();
        tvProjectName.setText(entity.getScheduleTitle());
        allScheduleStatus = entity.getScheduleAuditStatus();
        tvStart.setText("开始:"+entity.getScheduleBeginTime());
        tvEnd.setText("完成:"+entity.getScheduleEndTime());
        if(entity.getUpdateTime()!=null){
            // Shows the first 16 characters of the update time in tvTaskName.
            tvTaskName.setText(""+entity.getUpdateTime().substring(0,16));
        }
        // Codes "1" to "5" each set a text, colour and background; any other value leaves the
        // badge as laid out. Only "2" also shows llAuditSituation and hides llNextAudit.
        if("1".equals(entity.getScheduleAuditStatus())){
            tvStatus.setText("一级审核中");
            tvStatus.setTextColor(Color.parseColor("#00ADF8"));
            tvStatus.setBackgroundResource(R.drawable.shape_stauts_blue_bg);
        }else if("2".equals(entity.getScheduleAuditStatus())){
            tvStatus.setText("二级审核中");
            tvStatus.setTextColor(Color.parseColor("#F5A623"));
            tvStatus.setBackgroundResource(R.drawable.shape_stauts_orange_bg);
            llAuditSituation.setVisibility(View.VISIBLE);
            llNextAudit.setVisibility(View.GONE);
        }else if("3".equals(entity.getScheduleAuditStatus())){
            tvStatus.setText("审核不通过");
            tvStatus.setTextColor(Color.parseColor("#F0403D"));
            tvStatus.setBackgroundResource(R.drawable.shape_status_red_bg);
        }else if("4".equals(entity.getScheduleAuditStatus())){
            tvStatus.setText("审核通过");
            tvStatus.setTextColor(Color.parseColor("#06B957"));
            tvStatus.setBackgroundResource(R.drawable.shape_status_green_bg);
        }else if("5".equals(entity.getScheduleAuditStatus())){
            tvStatus.setText("已作废");
            tvStatus.setTextColor(Color.parseColor("#F0403D"));
            tvStatus.setBackgroundResource(R.drawable.shape_status_red_bg);
        }
        // 区分一级和二级审核
        if(entity.getRecordList() != null && entity.getRecordList().size()>0){
            // Records with audit type "1" go to firstRecord and type "2" to nextRecord; any other
            // type is left out. Both lists are appended to without being cleared first.
            for(int i =0;i<entity.getRecordList().size();i++){
                if("1".equals(entity.getRecordList().get(i).getAuditType())){
                    firstRecord.add(entity.getRecordList().get(i));
                }else if("2".equals(entity.getRecordList().get(i).getAuditType())){
                    nextRecord.add(entity.getRecordList().get(i));
                }
            }
        }
        // The second-level label is hidden when no type "2" record exists, though nextRv still
        // gets an adapter.
        if(nextRecord.size()<=0){
            tvNextLabel.setVisibility(View.GONE);
        }
        // 设置adapter并显示界面
        firstAdapter = new PersonAuditAdapter(this, firstRecord);
        nextAdapter = new PersonAuditAdapter(this, nextRecord);
        // New adapters and layout managers are attached on each call, built over the same two
        // record lists.
        firstRv.setLayoutManager(new LinearLayoutManager(this));
        nextRv.setLayoutManager(new LinearLayoutManager(this));
        firstRv.setAdapter(firstAdapter);
        nextRv.setAdapter(nextAdapter);
        firstAdapter.notifyDataSetChanged();
        nextAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPostPlanAuditCancelSuccess(String s) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择审核人返回
        if (requestCode == HEAD_PERSON) {
            if(data != null){
                // The picker's list replaces the current one completely, and initIvDelete then
                // adds the trailing placeholder again. If data is null, the current selection is
                // kept.
                List<PersonInfoEntity> ownerInfos = (ArrayList<PersonInfoEntity>) data.getSerializableExtra("personDatas");
                mNoticePersonDatas.clear();
                mNoticePersonDatas.addAll(ownerInfos);
                initIvDelete();
            }
        }
    }

    /**
     * Restores the rule that the placeholder is always last, which the size check and loop bound
     * in the submit listener rely on.
     */
    private void initIvDelete() {
        PersonInfoEntity entity = new PersonInfoEntity();
        entity.setUserName("");
        mNoticePersonDatas.add(entity);
        mNoticeAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPostPlanAuditInfoSuccess(String code) {
        // Submitting is unlocked whatever the code is; only "0" shows the toast and closes the
        // page, and any other code leaves the user on it.
        isCanSubmit = true;
        if("0".equals(code)){
            AppContext.showToast("操作成功！");
            finish();
        }
    }
}
