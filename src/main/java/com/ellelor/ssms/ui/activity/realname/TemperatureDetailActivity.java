/*
 * Shows, for one project and one day, the list of people with temperature records, optionally
 * narrowed to one team. setView reads the project, date and threshold from the intent, wires the
 * list, the empty-state panel, the calendar and the team chooser, then loads once. A calendar
 * change and a team choice (delivered through mHandler) each update the request parameters and
 * call getTemperatureDetial, which shows a loading view and asks the presenter. The presenter
 * answers through setProjectTemperatureDetail, which refills the shared list and switches between
 * the list and the no-data panel.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui10Calendar;
import com.necer.listener.OnCalendarChangedListener;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.realname.bean.PersonInfo;
import com.ellelor.ssms.model.realname.bean.PersonPageEntity;
import com.ellelor.ssms.model.realname.bean.TemperatureSummaryEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.realname.TemperaturePresenterImpl;
import com.ellelor.ssms.ui.adapter.realname.TemperatureTeamPersonListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class TemperatureDetailActivity extends BasePresenterActivity<IRealnameContract.TemperaturePresenter, IRealnameContract.TemperatureView> implements IRealnameContract.TemperatureView, View.OnClickListener {

    /**
     * projectId stays fixed after setView; dateId starts from the intent and is replaced by each
     * date picked on the calendar.
     */
    private String projectId,dateId;
    protected RecyclerView mRecyclerView;
    private TemperatureTeamPersonListAdapter personalAdapter;
    /**
     * Handed to the adapter once in setView; setProjectTemperatureDetail clears and refills this
     * same instance instead of assigning a new list.
     */
    private List<PersonInfo> mEntityList = new ArrayList<>();
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    private TextView chooseTv;
    /**
     * Null until a team is chosen, and sent to the presenter as it is, so the first load uses no
     * team.
     */
    private String teamId;
    private String mWorkTypeId;
    private String mWorkTypeName;
    private String temperatureThreshold;//体温 编辑标线
    private Miui10Calendar miui10Calendar;

    /**
     * Message 8008 carries the chosen id as a String in obj; it becomes both the team filter and
     * the current selection handed back to the dialog, then the list reloads. Other message codes
     * are ignored.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 8008:
                    mWorkTypeId = (String) msg.obj;
                    teamId=mWorkTypeId;
                    getTemperatureDetial();
                    break;
            }
        }
    };

    /**
     * Every reload goes through here, on first display, on a date change or on a team choice, so
     * the current projectId, teamId and dateId are always sent together.
     */
    private void getTemperatureDetial() {
        initLoading("加载中...");
        getPresenter().getProjectTemperatureDetail(projectId,teamId,dateId);
    }

    @Override
    public void setView() {
        //多项目
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");
        setContentView(R.layout.act_realname_temperature_detail);
        ((TextView) findViewById(R.id.tv_title)).setText("体温报警详情");
        projectId = getIntent().getStringExtra("projectId");
        dateId = getIntent().getStringExtra("dateId");
        temperatureThreshold = getIntent().getStringExtra("temperatureThreshold");
        //多职种
        chooseTv = (TextView) findViewById(R.id.chooseTv);
        RelativeLayout rlChoose = (RelativeLayout) findViewById(R.id.rlChoose);
        rlChoose.setOnClickListener(this);

        //Recycleview列表
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // The threshold string from the intent is passed on unchanged and may be null if the extra
        // was absent.
        personalAdapter = new TemperatureTeamPersonListAdapter(this, mEntityList,temperatureThreshold);
        mRecyclerView.setAdapter(personalAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_no_data)));
        mRecyclerView.scrollToPosition(0); //滚动置顶
        //无数据显示
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        mRlNoData.setBackgroundColor(Color.parseColor("#f5f5f5"));
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无数据");

        //日历：切换日期后重新加载
        miui10Calendar = (Miui10Calendar) findViewById(R.id.miui10Calendar);
        miui10Calendar.setMonthStretchEnable(true);
        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                Log.e("onCalendarChange", "onCalendarChange:::" +localDate);
                // The string form of a Joda LocalDate is year-month-day, so dateId takes that
                // format on every date change.
                dateId=localDate+"";
                getTemperatureDetial();
            }
        });

        chooseTv.setText("请选择班组");
        // The first load uses the intent's dateId and a null teamId.
        getTemperatureDetial();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlChoose:
                //多职种弹框
                CommonDialogHelper.getInstance().showAllTeamTypeByProjectDialog(TemperatureDetailActivity.this, chooseTv, "请选择班组", projectId, mWorkTypeId, mWorkTypeName, "common_project_team_type");
                break;
        }
    }

    @Override
    protected IRealnameContract.TemperaturePresenter createPresenter() {
        return new TemperaturePresenterImpl();
    }

    @Override
    protected boolean hasLoading() {
        // Returning true turns on the loading view that initLoading and hideLoading drive.
        return true;
    }

    /**
     * These contract callbacks have empty bodies, so any data they receive is not shown on this
     * screen.
     */
    @Override
    public void setNoAllProjectTree(List<ProjectTreeMultiInfo> projectTreeMultiInfoList) {

    }

    @Override
    public void setAttendanceHistory(PersonPageEntity mPersonPageEntity) {

    }

    @Override
    public void setProjectTemperatureDetail(List<PersonInfo> projectTemperatureDetailList) {
        // Clearing first means a null or empty response leaves no rows from the previous date or
        // team.
        mEntityList.clear();
        hideLoading();
        // A null list and a list with no items are handled the same way: the no-data panel is
        // shown.
        if (projectTemperatureDetailList != null && projectTemperatureDetailList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRlNoData.setVisibility(View.GONE);
            mEntityList.addAll(projectTemperatureDetailList);
            personalAdapter.notifyDataSetChanged();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mRlNoData.setVisibility(View.VISIBLE);
            // Notifying here as well lets the adapter drop the rows just cleared above.
            personalAdapter.notifyDataSetChanged();
        }
    }



    @Override
    public void setProjectTemperatureSummary(TemperatureSummaryEntity mTemperatureSummaryEntity) {

    }

    @Override
    public void setTemperatureCharts(List<TemperatureSummaryEntity> mEntityList) {

    }
}
