/*
 * Shows the detail of one weekly or monthly schedule report, picked by the "id" and "reportType"
 * intent extras. setView binds the views and builds the lists and adapters, then initDatas shows a
 * loading indicator and asks CommonReportPresenterImpl for the report. The presenter answers
 * through setCommonReportDetail, which hides the loading indicator, fills the header texts, counts
 * and coloured deviation, copies the returned lists into the lists the adapters were built with,
 * and refreshes every list view. Tapping a row in the current or next-period list opens
 * SingleFeedbackDetail for that row's id.
 */
package com.ellelor.ssms.ui.activity.schedule;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.model.schedule.bean.CommonReportEntity;
import com.ellelor.ssms.model.schedule.bean.CommonReportList;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.schedule.CommonReportPresenterImpl;
import com.ellelor.ssms.ui.adapter.schedule.CommonItemAdapter;
import com.ellelor.ssms.ui.adapter.schedule.CommonReportPersonsAdapter;
import com.ellelor.ssms.ui.adapter.schedule.ScheduleOffsetAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonReportDetail extends BasePresenterActivity<IScheduleContract.CommonReportPresenter,IScheduleContract.CommonReportView>
        implements IScheduleContract.CommonReportView{

    private TextView tvHeader;
    private TextView tvMainLabel;
    private TextView tvSecondSitua;
    private TextView tvNextSitua;
    private TextView tvProjectName;
    private TextView tvStart;
    private TextView tvEnd;
    private TextView tvTag;
    private TextView tvUpdate;
    private TextView tvTaskNum;
    private TextView tvTaskLabel;
    private TextView tvDelayNum;
    private TextView tvFinishNum;
    private TextView tvOffsetNum;
    private TextView tvScan;

    private RecyclerView curRv;
    private CommonItemAdapter curAdapter;
    /**
     * Created once and filled in place by setCommonReportDetail, so the same list object stays
     * behind curAdapter and the click handler for the current-period rows.
     */
    private List<ScheduleEntity> curScheduleList=new ArrayList<>();
    private RecyclerView nextRv;
    private CommonItemAdapter nextAdapter;
    private List<ScheduleEntity> nextScheduleList=new ArrayList<>();
    private RecyclerView offsetRv;
    private ScheduleOffsetAdapter offsetAdapter;
    /**
     * Filled from the feedback delay type list; its adapter is only built after the report
     * arrives, because it also needs allTaskNum.
     */
    private List<ScheduleEntity> offsetList=new ArrayList<>();

    private RecyclerView mRecyclerViewInspect;
    private CommonReportPersonsAdapter mNoticeAdapter;

    /**
     * Backs the grid of readers; holds one entry with an empty user name until the report replaces
     * it.
     */
    private List<PersonInfoEntity> mNoticePersonDatas = new ArrayList<>();

    private String mId;
    /**
     * "1" selects the weekly texts; any other value selects the monthly ones, here and in
     * setCommonReportDetail.
     */
    private String reportType;
    /**
     * Set from the report's delay count string and passed to ScheduleOffsetAdapter; stays 0 until
     * a report arrives.
     */
    private int allTaskNum=0;
    @Override
    public void setView() {
        setContentView(R.layout.activity_commonreport_detail);
        mId = getIntent().getStringExtra("id");
        reportType = getIntent().getStringExtra("reportType");
        tvHeader= (TextView) findViewById(R.id.tv_title);
        tvMainLabel= (TextView) findViewById(R.id.tvMainLabel);
        tvSecondSitua= (TextView) findViewById(R.id.tvSecondSitua);
        tvNextSitua= (TextView) findViewById(R.id.tvNextSitua);
        tvProjectName= (TextView) findViewById(R.id.tvProjectName);
        tvStart= (TextView) findViewById(R.id.tvStart);
        tvEnd= (TextView) findViewById(R.id.tvEnd);
        tvTag= (TextView) findViewById(R.id.tvTag);
        tvUpdate= (TextView) findViewById(R.id.tvUpdate);
        tvTaskNum= (TextView) findViewById(R.id.tvTaskNum);
        tvTaskLabel= (TextView) findViewById(R.id.tvTaskLabel);
        tvDelayNum= (TextView) findViewById(R.id.tvDelayNum);
        tvFinishNum= (TextView) findViewById(R.id.tvFinishNum);
        tvOffsetNum= (TextView) findViewById(R.id.tvOffsetNum);
        tvScan = (TextView) findViewById(R.id.tvScan);

        curRv= (RecyclerView) findViewById(R.id.curRv);
        nextRv= (RecyclerView) findViewById(R.id.nextRv);
        offsetRv= (RecyclerView) findViewById(R.id.offsetRv);
        mRecyclerViewInspect = ((RecyclerView) findViewById(R.id
                .recyclerview_inspect));

        curAdapter=new CommonItemAdapter(this,curScheduleList,1);
        curRv.setLayoutManager(new LinearLayoutManager(this));
        curRv.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL,
                1, getResources().getColor(R.color.txt_gray_divider)));
        curRv.setAdapter(curAdapter);
        // The clicked position indexes curScheduleList, and that entry's id is sent as the "id"
        // extra, so the list must hold the same rows the adapter draws.
        curAdapter.setOnItemClickListener(new CommonItemAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(int postion) {
                Intent intent = new Intent(CommonReportDetail.this, SingleFeedbackDetail.class);
                intent.putExtra("id",curScheduleList.get(postion).getId());
                startActivity(intent);
            }
        });
        nextAdapter=new CommonItemAdapter(this,nextScheduleList,2);
        nextRv.setLayoutManager(new LinearLayoutManager(this));
        nextRv.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL,
                1, getResources().getColor(R.color.txt_gray_divider)));
        nextRv.setAdapter(nextAdapter);
        nextAdapter.setOnItemClickListener(new CommonItemAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(int postion) {
                Intent intent = new Intent(CommonReportDetail.this, SingleFeedbackDetail.class);
                intent.putExtra("id",nextScheduleList.get(postion).getId());
                startActivity(intent);
            }
        });

        // The list is cleared before the single empty-name entry is added, so the grid starts with
        // exactly one item.
        mNoticePersonDatas.clear();

        // Six columns per row for the reader grid.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 6);
        mRecyclerViewInspect.setLayoutManager(gridLayoutManager1);
        PersonInfoEntity info = new PersonInfoEntity();
        info.setUserName("");
        mNoticePersonDatas.add(info);
        mNoticeAdapter = new CommonReportPersonsAdapter(this, mNoticePersonDatas, false);
        mRecyclerViewInspect.setAdapter(mNoticeAdapter);
        mRecyclerViewInspect.setFocusable(false);
        // All three callbacks are left empty, so tapping, adding or deleting in the reader grid
        // does nothing on this screen.
        mNoticeAdapter.setOnItemClickListener(new CommonReportPersonsAdapter.OnClickListenerI() {
            @Override
            public void addNoticeItemPerson(int postion) {
            }

            @Override
            public void setItemClick(View view, int position) {
            }

            @Override
            public void setDeleteClick(int postion) {
            }
        });
        if(reportType.equals("1")){
            tvHeader.setText("周报详情");
        }else{
            tvHeader.setText("月报详情");
        }
        // Must run last, after the adapters exist, because the presenter's answer updates them
        // through notifyDataSetChanged.
        initDatas();
    }

    private void initDatas(){
        // The loading indicator shown here is hidden again at the start of setCommonReportDetail.
        initLoading("加载中...");
        getPresenter().getCommonReportDetail(mId);
    }

    @Override
    protected IScheduleContract.CommonReportPresenter createPresenter() {
        return new CommonReportPresenterImpl();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void setCommonReportDetail(CommonReportEntity entity) {
        // Hidden first, so the indicator also goes away when the entity is null and nothing else
        // is drawn.
        hideLoading();
        if(entity!=null){
            // Each size stays 0 when its list is null or empty; for example, three schedule rows
            // and no next-period list give "（3）" and "（0）" in the section titles.
            int curSise=0;
            int nextSise=0;
            int userSise=0;
            if(entity.getScheduleDetailList() != null && entity.getScheduleDetailList().size() >0){
                curSise=entity.getScheduleDetailList().size();
            }
            if(entity.getAfterScheduleDetailList() != null && entity.getAfterScheduleDetailList().size() >0){
                nextSise=entity.getAfterScheduleDetailList().size();
            }
            if(entity.getUserList() != null && entity.getUserList().size() >0){
                userSise=entity.getUserList().size();
            }
            if(reportType.equals("1")){//1：周报，其他：月报
                tvMainLabel.setText("周报信息");
                tvSecondSitua.setText("本周施工情况（"+curSise+"）");
                tvNextSitua.setText("下周计划（"+nextSise+"）");
                // Weekly reports show the week number (for example "第5周"), monthly ones show the
                // month followed by "月".
                tvTag.setText("第"+entity.getReportWeek() +"周");
                tvTaskLabel.setText("本周任务");
            }else{
                tvMainLabel.setText("月报信息");
                tvSecondSitua.setText("本月施工情况（"+curSise+"）");
                tvNextSitua.setText("下月计划（"+nextSise+"）");
                tvTag.setText(entity.getReportMonth()+"月");
                tvTaskLabel.setText("本月任务");
            }
            tvStart.setText("开始:"+entity.getReportBeginTime());
            tvEnd.setText("完成:"+entity.getReportEndTime());
            // Integer.parseInt needs the delay count to be a plain decimal string such as "12".
            allTaskNum=Integer.parseInt(entity.getDelayCount());
            tvScan.setText("查阅（"+userSise+"）");
            tvProjectName.setText(entity.getProjectName());
            if(entity.getReadTime() != null){
                // Only the first ten characters of the read time are shown; without a read time
                // the label shows "--".
                tvUpdate.setText("查阅时间："+entity.getReadTime().substring(0,10));
            }else{
                tvUpdate.setText("查阅时间：--");
            }
            tvTaskNum.setText(entity.getTaskCount()+"个");
            tvDelayNum.setText(entity.getDelayTaskCount()+"个");
            tvFinishNum.setText(entity.getUnfinishedTaskCount()+"个");
            // The deviation string picks the colour and sign: "0" gives "0天", a value containing
            // "-" such as "-3" is shown as "-3天", and any other value such as "5" gets a plus sign
            // and becomes "+5天".
            if(entity.getDeviationCountDays().equals("0")){//0默认色
                tvOffsetNum.setTextColor(Color.parseColor("#333333"));
                tvOffsetNum.setText(entity.getDeviationCountDays()+"天");
            }else if(entity.getDeviationCountDays().contains("-")){//小于0绿色
                tvOffsetNum.setTextColor(Color.parseColor("#06B966"));
                tvOffsetNum.setText(entity.getDeviationCountDays()+"天");
            }else{//大于0 红色
                tvOffsetNum.setTextColor(Color.parseColor("#F0403D"));
                tvOffsetNum.setText("+"+entity.getDeviationCountDays()+"天");
            }
            // Clearing here drops the initial empty-name entry, so the grid shows only the readers
            // from the report, or nothing when the user list is null.
            mNoticePersonDatas.clear();
            // The other lists are appended to without clearing, and null lists are skipped so
            // their sections stay empty.
            if(entity.getScheduleDetailList() != null){
                curScheduleList.addAll(entity.getScheduleDetailList());
            }
            if(entity.getAfterScheduleDetailList() != null){
                nextScheduleList.addAll(entity.getAfterScheduleDetailList());
            }
            if(entity.getFeedbackDelayTypeList() != null){
                offsetList.addAll(entity.getFeedbackDelayTypeList());
            }
            if(entity.getUserList() != null){
                mNoticePersonDatas.addAll(entity.getUserList());
            }

            // A new adapter is created on each call, using the allTaskNum value just parsed.
            offsetAdapter=new ScheduleOffsetAdapter(this,offsetList,allTaskNum);
            offsetRv.setLayoutManager(new LinearLayoutManager(this));
            offsetRv.setAdapter(offsetAdapter);
            offsetAdapter.notifyDataSetChanged();
            // The other three adapters were built in setView around these same list objects, so
            // notifying them is enough to show the new rows.
            mNoticeAdapter.notifyDataSetChanged();
            curAdapter.notifyDataSetChanged();
            nextAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCommonReportList(CommonReportList entities) {

    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> entities) {

    }
}
