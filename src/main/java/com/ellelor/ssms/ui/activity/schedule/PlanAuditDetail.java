/*
 * Shows one plan's audit details. setView reads the "id" extra, binds the views and asks the
 * presenter for the detail. The presenter answers through setPlanAuditDetail, which fills the type
 * tag, title, dates and audit status, and splits the audit records into two lists, each shown by
 * its own RecyclerView. The underlined link opens MasterPlanActivity for the same id. The other
 * view callbacks of the contract do nothing here.
 */
package com.ellelor.ssms.ui.activity.schedule;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellelor.csms.model.entity.acceptance.SelectedSignInfo;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.model.schedule.bean.PlanAuditEntity;
import com.ellelor.ssms.model.schedule.bean.PlanAuditListEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.schedule.PlanAuditPresenterImpl;
import com.ellelor.ssms.ui.adapter.schedule.PersonAuditAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 计划审核
 *
 */
public class PlanAuditDetail extends BasePresenterActivity<IScheduleContract.PlanAuditPresenter, IScheduleContract.PlanAuditView>
        implements IScheduleContract.PlanAuditView {


    private TextView tvHeader;

    private PersonAuditAdapter firstAdapter;
    private PersonAuditAdapter nextAdapter;
    private RecyclerView firstRv;
    private RecyclerView nextRv;
    private TextView tvStatus;
    private TextView tvTag;
    private TextView tvProjectName;
    private TextView tvTaskName;
    private TextView tvStart;
    private TextView tvEnd;
    private TextView tvScan;

    /**
     * Records whose audit type is "1", shown by firstAdapter. Nothing in this class clears either
     * list, so each call to setPlanAuditDetail appends to what is already there.
     */
    private List<SelectedSignInfo> firstRecord;
    /**
     * Records whose audit type is "2", shown by nextAdapter. When this list is empty, the
     * second-check heading is hidden.
     */
    private List<SelectedSignInfo> nextRecord;
    /**
     * Plan id from the launching intent. getStringExtra gives null when the extra is absent, and
     * that null is then sent to the presenter and forwarded as is.
     */
    private String mId;

    @Override
    protected IScheduleContract.PlanAuditPresenter createPresenter() {
        return new PlanAuditPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_planaudit_detail);
        firstRecord=new ArrayList<>();
        nextRecord=new ArrayList<>();
        mId = getIntent().getStringExtra("id");
        tvHeader = (TextView) findViewById(R.id.tv_title);
        tvHeader.setText("计划审核详情");
        tvTag=(TextView) findViewById(R.id.tvTag);
        tvProjectName=(TextView) findViewById(R.id.tvProjectName);
        tvTaskName=(TextView) findViewById(R.id.tvTaskName);
        tvStart=(TextView) findViewById(R.id.tvStart);
        tvEnd=(TextView) findViewById(R.id.tvEnd);
        tvScan=(TextView) findViewById(R.id.tvScan);
        tvStatus=(TextView) findViewById(R.id.tvStatus);

        // setFlags replaces every paint flag rather than adding one, so anti-aliasing is switched
        // back on in the next line after underlining.
        tvScan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvScan.getPaint().setAntiAlias(true);

        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MasterPlanActivity for the same plan id, with the extra "isPlan" set to 1.
                Intent intent=new Intent(PlanAuditDetail.this, MasterPlanActivity.class);
                intent.putExtra("id", mId);
                intent.putExtra("isPlan",1);
                startActivity(intent);
            }
        });

        firstRv=(RecyclerView) findViewById(R.id.firstRv);
        nextRv=(RecyclerView) findViewById(R.id.nextRv);

        // The request is sent only after every view field is bound, because the reply in
        // setPlanAuditDetail writes straight into those fields.
        initDatas();
    }


    /**
     * The presenter delivers its result through setPlanAuditDetail.
     */
    private void initDatas() {
        //调用接口获取信息封装变量
        getPresenter().getPlanAuditDetail(mId);

    }

    @Override
    public void setListener() {

    }

    @Override
    public void setPlanAuditPage(PlanAuditListEntity planAuditListEntity) {
    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> projectList) {

    }

    @Override
    public void setPostPlanAuditInfoSuccess(String commitTo) {

    }

    @Override
    public void setPlanAuditDetail(PlanAuditEntity bean) {
        // A null bean leaves the layout untouched, and no adapters are attached to either
        // RecyclerView.
        if(bean==null){
            return;
        }
         // The schedule type name picks a one-character tag and its background. A name that
         // matches none of the three leaves the tag as laid out, and a null name throws here
         // because equals is called on it.
         if(bean. getScheduleTypeName().equals("周计划")){
           tvTag.setText("周");
           tvTag.setBackgroundResource(R.drawable.shape_tag_orange);
         }else if(bean. getScheduleTypeName().equals("月计划")){
             tvTag.setText("月");
             tvTag.setBackgroundResource(R.drawable.shape_tag_green);
         }else if( bean. getScheduleTypeName().equals("总计划")){
             tvTag.setText("总");
             tvTag.setBackgroundResource(R.drawable.shape_status_tag);
         }
        tvProjectName.setText(bean.getScheduleTitle());
        tvStart.setText("开始:"+bean.getScheduleBeginTime());
        tvEnd.setText("完成:"+bean.getScheduleEndTime());
        if(bean.getUpdateTime()!=null){
            // Keeps the first 16 characters, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd HH:mm".
            // A string shorter than 16 characters throws StringIndexOutOfBoundsException.
            tvTaskName.setText(""+bean.getUpdateTime().substring(0,16));
        }
        // Sorts the records by audit type: "1" goes to firstRecord, "2" goes to nextRecord, and
        // any other type is dropped.
        if(bean.getRecordList()!=null&&bean.getRecordList().size() > 0 ) {
            for (int i = 0; i < bean.getRecordList().size() ; i++) {
               if("1".equals(bean.getRecordList().get(i).getAuditType())){
                   firstRecord.add(bean.getRecordList().get(i));
               }else if("2".equals(bean.getRecordList().get(i).getAuditType())){
                   nextRecord.add(bean.getRecordList().get(i));
               }
            }
        }
        // Only the heading is hidden; nextRv is still given its adapter below, over an empty list.
        if(nextRecord.size() <= 0){
           TextView tvSecondCheck= (TextView) findViewById(R.id.tvSecondCheck);
            tvSecondCheck.setVisibility(View.GONE);
        }
        // Audit statuses "1" to "5" each set a text, a text colour and a background. Any other
        // value leaves tvStatus as the layout defines it.
        if("1".equals(bean.getScheduleAuditStatus())){
            tvStatus.setText("一级审核中");
            tvStatus.setTextColor(Color.parseColor("#00ADF8"));
            tvStatus.setBackgroundResource(R.drawable.shape_stauts_blue_bg);
        }else if("2".equals(bean.getScheduleAuditStatus())){
            tvStatus.setText("二级审核中");
            tvStatus.setTextColor(Color.parseColor("#F5A623"));
            tvStatus.setBackgroundResource(R.drawable.shape_stauts_orange_bg);
        }else if("3".equals(bean.getScheduleAuditStatus())){
            tvStatus.setText("审核不通过");
            tvStatus.setTextColor(Color.parseColor("#F0403D"));
            tvStatus.setBackgroundResource(R.drawable.shape_status_red_bg);
        }else if("4".equals(bean.getScheduleAuditStatus())){
            tvStatus.setText("已完成");
            tvStatus.setTextColor(Color.parseColor("#06B957"));
            tvStatus.setBackgroundResource(R.drawable.shape_status_green_bg);
        }else if("5".equals(bean.getScheduleAuditStatus())){
            tvStatus.setText("已作废");
            tvStatus.setTextColor(Color.parseColor("#F0403D"));
            tvStatus.setBackgroundResource(R.drawable.shape_status_red_bg);
        }

        // The adapters are created only after both lists are filled, and they are built over those
        // same list objects.
        firstAdapter = new PersonAuditAdapter(PlanAuditDetail.this,firstRecord);
        nextAdapter = new PersonAuditAdapter(PlanAuditDetail.this,nextRecord);
        firstRv.setLayoutManager(new LinearLayoutManager(PlanAuditDetail.this));
        nextRv.setLayoutManager(new LinearLayoutManager(PlanAuditDetail.this));
        firstRv.setAdapter(firstAdapter);
        nextRv.setAdapter(nextAdapter);
        firstAdapter.notifyDataSetChanged();
        nextAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPostPlanAuditCancelSuccess(String isRedo) {

    }


}
