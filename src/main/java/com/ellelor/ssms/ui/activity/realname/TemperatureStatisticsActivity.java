/*
 * Shows a per-project temperature dashboard: a grouped bar chart of daily warn, normal and total
 * person counts over recent days, above a paged and filterable list of attendance records.
 * initView picks a project from the per-user cache, or else asks the presenter for the project
 * tree, and getDefaultProjects walks the first branch of that tree down to its deepest project.
 * The chart comes first: setTemperatureCharts draws it and then calls getAttendence, and the
 * requested page arrives in setAttendanceHistory. Filters for name, work type, temperature and
 * date range live in fields that getAttendence copies into every request. currentPage and
 * totalPage are shared by the click handlers, the Handler and the refresh callbacks.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.realname.bean.PersonInfo;
import com.ellelor.ssms.model.realname.bean.PersonPageEntity;
import com.ellelor.ssms.model.realname.bean.RealnameRequestEntity;
import com.ellelor.ssms.model.realname.bean.TemperatureSummaryEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.realname.TemperaturePresenterImpl;
import com.ellelor.ssms.ui.adapter.realname.TemperatureAttendenceAdapter;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the presenter's view and as the click and refresh delegate. Every button and panel in
 * the layout routes through onClick, and pull-down or pull-up gestures route through the
 * BGARefreshLayout callbacks into mHandler.
 */
public class TemperatureStatisticsActivity extends BasePresenterActivity<IRealnameContract.TemperaturePresenter, IRealnameContract.TemperatureView> implements IRealnameContract.TemperatureView, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate{

    private BGARefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    /**
     * Page count from the last attendance response. onBGARefreshLayoutBeginLoadingMore compares
     * currentPage against it to decide whether another page exists.
     */
    private int totalPage;
    protected TemperatureAttendenceAdapter everyDayAdapter;
    /**
     * Backing list shared with everyDayAdapter. Page 1 replaces its contents and later pages
     * append to it.
     */
    protected List<PersonInfo> mEntityList = new ArrayList<>();

    private LinearLayout mSelectProjectLL;
    private TextView tvSelectProject;
    private String projectId;
    private LinearLayout mTemperatureLL;
    private Button mBtnSearchTemperatureAll;
    private EditText mEditSearchTemperature;
    private Button mBtnSearchTemperature;
    private ImageView mIvSearchTemperatureDelete;
    private LinearLayout mSearchTeamLL;
    private LinearLayout mSearchNumberLL;
    private Button mBtnSearchAll;
    private EditText mEditSearchNumber;
    private Button mBtnSearch;
    private ImageView mIvSearchDelete;
    private LinearLayout mSelectTimeLL;
    public LinearLayout mTopTitleTv4Layout;
    public TextView mTopTitleTv4;
    public TextView mTopTitleTV1;
    public TextView mTopTitleTv2;
    /**
     * 1-based page that getAttendence requests. Every filter change resets it to 1, load-more
     * increments it, and a null response on a later page rolls it back.
     */
    private int currentPage = 1;
    public TextView mTopTitleTv3;
    private LinearLayout mSelectDateLL;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private Button btnSearchTime;
    private Button btnSearchAllTime;

    /**
     * Range bounds sent with each request. An empty string means no bound. btn_filter stores them
     * with a time suffix so each bound covers a whole day.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * Work-type id delivered through message 8008. It is cleared when the project changes.
     */
    private String mWorkTypeId;
    /**
     * Holds the text typed into the name search box, and is sent as the employee name.
     */
    private String mTeamName;
    private String mTemperature;
    public TextView mTopTitleTv5;
    public LinearLayout mTopTitleTv5Layout;

    private Button mBtnFilter;
    private Button mBtnFilterAll;
    private RealnameRequestEntity realnameRequestEntity;
    private CommonMethond commonMethond;
    private String mWorkTypeName;
    /**
     * Period code passed to the presenter with every chart request.
     */
    private String mType = "d";
    private String selTime;
    private LinearLayout mProjectLL;
    /**
     * Read once when the activity is constructed. It prefixes both project cache keys, so each
     * user keeps a separate cached project chain.
     */
    private String mUserId = SharedPreferencesManager.getString("user_id");
    /**
     * Parallel to mProjectIds, with the root first. The last entry of each list is the project in
     * use.
     */
    private List<String> mProjectNames = new ArrayList<>();
    private List<String> mProjectIds = new ArrayList<>();
    private String mTypeName;
    private BarChart chart;
    /**
     * Scratch holders reused while chart entries are built; they carry no meaning between calls.
     */
    private TemperatureSummaryEntity temp;
    /**
     * Maps a day string to its summary. It is cleared before each fresh chart result so days from
     * an older project can't leak in, and initBarChart fills it with zero rows for missing days.
     */
    private HashMap<String,TemperatureSummaryEntity> dateMapEntity = new HashMap<>();
    private ArrayList<BarEntry> barEntriesWarn= new ArrayList<>();
    private ArrayList<BarEntry> barEntriesNormal= new ArrayList<>();
    private ArrayList<BarEntry> barEntriesTotal= new ArrayList<>();
    private List<String> xValue = new ArrayList<>();
    private TemperatureSummaryEntity tempUse;
    private ArrayList<IBarDataSet> iBarDataSets= new ArrayList<>();
    private BarData barData;
    /**
     * With three bars per group, (0.23 + 0.0) × 3 + 0.3 = 0.99, so each day's group spans just
     * under one x unit and fits the 0..day-count x axis set up in initView.
     */
    private float groupSpace = 0.3f;//柱图组之间的间距
    private float barSpace = 0.0f;//柱图组内不同柱图之间的间距
    private float barWidth = 0.23f;//柱宽度


    /**
     * Funnels delayed refresh work and dialog results onto the main thread by message code.
     * initView also hands this handler to CommonDialogHelper.
     */
    protected Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //触发刷新
                case 3:
                    // Message 3 follows a pull-to-refresh. It restarts from the first page so that
                    // setAttendanceHistory replaces the list.
                    currentPage = 1;
                    getAttendence();
                    break;
                //触发加载更多
                case 4:
                    // Message 4 follows load-more. The page is bumped before the request, and
                    // setAttendanceHistory rolls it back if the response is null.
                    currentPage++;
                    getAttendence();
                    break;
                case 5:
                    // Message 5 only closes the load-more footer once no further page exists.
                    mRefreshLayout.endLoadingMore();
                    break;
                // A work type was picked. The list is emptied at once so stale rows don't show
                // while page 1 of the narrower query loads.
                case 8008:
                    mWorkTypeId = (String) msg.obj;
                    mTopTitleTv2.setTextColor(getResources().getColor(R.color.common_blue_color));
                    currentPage = 1;
                    mEntityList.clear();
                    everyDayAdapter.notifyDataSetChanged();
                    getAttendence();

                    break;
                // A new project was picked. The team filter and its header label are reset because
                // a team id belongs to the old project. Only the chart is requested here;
                // setTemperatureCharts then loads the list.
                case 20:
                    projectId = (String) msg.obj;
                    currentPage = 1;
                    mWorkTypeId = null;
                    mTopTitleTv2.setText("\u73ed\u7ec4");
                    getTemperatureChartsByProject();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Rebuilds the three bar series from scratch for the days returned by
     * DateUtils.getBeforeSevenDay(7). Each day's normal count is person count minus warn count:
     * person "12" and warn "3" give "9". A day with no summary gets a zero row, so every day keeps
     * its slot and x positions stay aligned with the labels. Counts go through Integer.parseInt,
     * so a non-numeric count string throws NumberFormatException. A null list clears the map,
     * which yields an all-zero chart.
     */
    private void initBarChart(List<TemperatureSummaryEntity> temperatureSummaryEntities) {
        String[] beforeSevenDay = DateUtils.getBeforeSevenDay(7);
        // These series and label lists are fields reused across calls. They must be emptied before
        // appending, or bars would pile up from earlier results.
        barEntriesWarn.clear();
        barEntriesNormal.clear();
        barEntriesTotal.clear();
        iBarDataSets.clear();
        xValue.clear();

        if (temperatureSummaryEntities == null){
            dateMapEntity.clear();
        }else {
            for (int j = 0; j < temperatureSummaryEntities.size(); j++) {
                // A later entry for the same day overwrites an earlier one.
                dateMapEntity.put(temperatureSummaryEntities.get(j).getDayDate(),temperatureSummaryEntities.get(j));
            }
        }

        for (int i = 0; i < beforeSevenDay.length; i++) {
            temp = dateMapEntity.get(beforeSevenDay[i]);
            if (temp != null){
                // Writes the derived count back into the stored entity, and the normal series
                // reads it from the map below.
                int i1 = Integer.parseInt(temp.getPersonCount()) - Integer.parseInt(temp.getWarnCount());
                dateMapEntity.get(beforeSevenDay[i]).setNormalCount(i1 + "");
            }else {
                temp = new TemperatureSummaryEntity();
                temp.setDayDate(beforeSevenDay[i]);
                temp.setNormalCount("0");
                temp.setPersonCount("0");
                temp.setWarnCount("0");
                dateMapEntity.put(beforeSevenDay[i],temp);
            }
            tempUse = dateMapEntity.get(beforeSevenDay[i]);
            barEntriesWarn.add(new BarEntry(i,Integer.parseInt(tempUse.getWarnCount())));
            barEntriesNormal.add(new BarEntry(i,Integer.parseInt(tempUse.getNormalCount())));
            barEntriesTotal.add(new BarEntry(i,Integer.parseInt(tempUse.getPersonCount())));
            TLog.log("barEntriesTotal -->" + new Gson().toJson(temp));
            // Drops the first five characters of the day key; for a yyyy-MM-dd key this leaves
            // MM-dd.
            xValue.add(beforeSevenDay[i].substring(5,beforeSevenDay[i].length()));
        }

        // The order in which the sets are added fixes the bar order inside each group: warn,
        // normal, total from left to right. The empty labels are never seen, because initView
        // disables the legend.
        BarDataSet barDataSetWarn = new BarDataSet(barEntriesWarn,"");
        barDataSetWarn.setColor(Color.parseColor("#FF6A71"));
        BarDataSet barDataSetNormal = new BarDataSet(barEntriesNormal,"");
        barDataSetNormal.setColor(Color.parseColor("#FBBF5C"));
        BarDataSet barDataSetTotal = new BarDataSet(barEntriesTotal,"");
        barDataSetTotal.setColor(Color.parseColor("#5CB1FB"));
        iBarDataSets.add(barDataSetWarn);
        iBarDataSets.add(barDataSetNormal);
        iBarDataSets.add(barDataSetTotal);
        barData = new BarData(iBarDataSets);
        barData.setValueFormatter(new LargeValueFormatter());
        barData.setDrawValues(true);
        barData.setValueTextSize(5);
        // The bar width has to be in place before groupBars, which uses it together with the two
        // spacings to lay out each group.
        barData.setBarWidth(barWidth);
        chart.setData(barData);
        /***
         * groupBars
         * 按组方式安排现有的并排数据集的方法
         * fromX –x的值，在该点开始分组数据集
         * groupSpace –组之间的空间
         * barSpace –组内数据集之间的空间
         */
        chart.groupBars(0, groupSpace, barSpace);
        // Forces a redraw with the new data.
        chart.invalidate();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_realname_temperature_statistics);
    }

    /**
     * Views are looked up before setTopTitle and initBGRefreshLayout touch them. The chart is
     * configured before any project request is sent, because such a request ends in initBarChart.
     */
    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("\u4f53\u6e29\u68c0\u6d4b\u7edf\u8ba1");
        // Hands mHandler to the shared dialog helper under a tag before any dialog can be opened
        // from onClick.
        CommonDialogHelper.getInstance().setHandler(mHandler,"common_project_tag");
        commonMethond = CommonMethond.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);   //日期减1
        // Empty bounds mean the first requests carry no date filter.
        mEndTime = "";
        mStartTime = "";

        tvSelectProject = (TextView) findViewById(R.id.tv_light_project_temp);
        mSelectProjectLL = (LinearLayout) findViewById(R.id.ll_select_project);
        mSearchTeamLL = (LinearLayout) findViewById(R.id.ll_search_num);
        mSelectTimeLL = (LinearLayout) findViewById(R.id.ll_select_time);

        mSelectDateLL = (LinearLayout) findViewById(R.id.ll_range_time);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        btnSearchTime = (Button) findViewById(R.id.btn_filter);
        btnSearchAllTime = (Button) findViewById(R.id.btn_filter_all);
        mSearchNumberLL = (LinearLayout) findViewById(R.id.ll_search_plan_name);
        mEditSearchNumber = (EditText) findViewById(R.id.et_search_plan_name);
        mBtnSearch = (Button) findViewById(R.id.btn_search_plan_name);
        mTopTitleTV1 = (TextView) findViewById(R.id.tv_light_project);
        mTopTitleTv2 = (TextView) findViewById(R.id.tv_light_number);
        mTopTitleTv3 = (TextView) findViewById(R.id.tv_light_time);
        mTopTitleTv4 = (TextView) findViewById(R.id.tv_light_slot);
        mTopTitleTv5 = (TextView) findViewById(R.id.tv_light_slot2);

        mTopTitleTv4Layout = (LinearLayout) findViewById(R.id.ll_select_slot);


        mTemperatureLL = (LinearLayout) findViewById(R.id.ll_search_temperature);
        mEditSearchTemperature = (EditText) findViewById(R.id.et_search_temperature);
        mBtnSearchTemperature = (Button) findViewById(R.id.btn_search_temperature);
        mBtnSearchTemperatureAll = (Button) findViewById(R.id.btn_search_all_temperature);
        mIvSearchTemperatureDelete = (ImageView) findViewById(R.id.iv_search_delete_temperature);

        mBtnSearchAll = (Button) findViewById(R.id.btn_search_all_plan_name);
        mIvSearchDelete = (ImageView) findViewById(R.id.iv_search_delete_plan_name);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);

        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("\u6682\u65e0\u6570\u636e");

        setTopTitle();
        initBGRefreshLayout();
        chart = (BarChart) findViewById(R.id.chart1);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);
        // Value labels stay enabled because the limit is far above the 21 bars that seven days of
        // three series produce.
        chart.setMaxVisibleValueCount(1000);
        chart.setDrawGridBackground(false);
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        chart.setPinchZoom(false);
        //设置动画效果
        chart.animateY(1000);
        chart.setDrawBorders(false);
        // An identity scale keeps both x and y at 1, so the chart starts unzoomed.
        Matrix m=new Matrix();
        m.postScale(1f,1f);//两个参数分别是x,y轴的缩放比例
        chart.getViewPortHandler().refresh(m, chart, false);//将图表动画显示之前进行缩放
        chart.animateX(1000);
        // The axis labels are built once here from the same day range that initBarChart uses. The
        // axis formatter keeps this local list.
        String[] beforeSixDay = DateUtils.getBeforeSevenDay(7);
        final List<String> xValue = new ArrayList<>();
        for (int i = 0; i < beforeSixDay.length; i++) {
            xValue.add(beforeSixDay[i].substring(5,beforeSixDay[i].length()));
        }
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularity(1);
        xAxis.setTextSize(8);
        // Centered labels, together with a minimum of 0, a maximum equal to the day count and
        // granularity 1, place each label under the middle of the group that groupBars(0, ...)
        // starts at that integer x.
        xAxis.setCenterAxisLabels(true);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setLabelCount(xValue.size());
        xAxis.setAxisMaximum(xValue.size());
        xAxis.setAxisMinimum(0);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xValue));
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawGridLinesBehindData(true);
        // The counts are whole numbers, so granularity 1 and a minimum of 0 keep the left axis
        // free of fractional or negative ticks.
        leftAxis.setGranularity(1);
        leftAxis.setAxisMinimum(0);
        leftAxis.setSpaceBottom(0f);
        leftAxis.setValueFormatter(new LargeValueFormatter());

        YAxis rightAxis = chart.getAxisRight();
        // The right axis is disabled, so the settings below have no visible effect.
        rightAxis.setEnabled(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawGridLinesBehindData(false);
        rightAxis.setGranularity(1);
        rightAxis.setAxisMinimum(0);
        rightAxis.setAxisMaximum(100);
        rightAxis.setSpaceBottom(0f);
        rightAxis.setValueFormatter(new LargeValueFormatter());
        // The cache holds the project chain saved by the last getDefaultProjects walk. A missing
        // or empty list leaves the field as an empty list.
        if ((List<String>) AppContext.getACache().getAsObject(mUserId+"cache_project_names") != null &&
                ((List<String>) AppContext.getACache().getAsObject(mUserId+"cache_project_names")).size()>0) {
            mProjectNames = (List<String>)AppContext.getACache().getAsObject(mUserId+"cache_project_names");
        }
        if ((List<String>) AppContext.getACache().getAsObject(mUserId+"cache_project_ids") != null && ((List<String>) AppContext.getACache().getAsObject(mUserId+"cache_project_ids")).size()>0) {
            mProjectIds = (List<String>)AppContext.getACache().getAsObject(mUserId+"cache_project_ids");
        }
        // A cached chain is used only when both lists are non-empty and the names don't contain
        // the literal tested here. The deepest, last entry becomes the selected project.
        if (mProjectNames.size() > 0 && mProjectIds.size() > 0 && !mProjectNames.contains("\u5168\u90e8")) {
            projectId = mProjectIds.get(mProjectIds.size()-1);
            tvSelectProject.setText(mProjectNames.get(mProjectNames.size()-1));
            tvSelectProject.setTextColor(ContextCompat.getColor(this,R.color.common_blue_color));
            getTemperatureChartsByProject();
            getAttendence();
        } else {
            mProjectNames.clear();
            mProjectIds.clear();
            tvSelectProject.setText("\u8bf7\u9009\u62e9");
            getPresenter().getNoAllProjectTree();
        }

    }

    /**
     * Builds a new request from the current filter fields on every call, so the latest filters set
     * by onClick or mHandler always apply. The loading indicator opened here is closed in
     * setAttendanceHistory.
     */
    private void getAttendence() {
        initLoading("\u52a0\u8f7d\u4e2d...");
        realnameRequestEntity = new RealnameRequestEntity();
        realnameRequestEntity.setProjectId(projectId);
        realnameRequestEntity.setWorkTypenameId(mWorkTypeId);
        realnameRequestEntity.setEmpName(mTeamName);
        realnameRequestEntity.setStartTime(mStartTime);
        realnameRequestEntity.setEndTime(mEndTime);
        realnameRequestEntity.setTemperature(mTemperature);
        getPresenter().getAttendanceHistory(realnameRequestEntity, currentPage);
    }

    private void initBGRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        settingRefreshingAndLoading(true, true);

        // The adapter is built on mEntityList itself, so later clears and appends to that list are
        // what it displays.
        everyDayAdapter = new TemperatureAttendenceAdapter(this, mEntityList, 2);
        mRecyclerView.setAdapter(everyDayAdapter);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL,
                2, getResources().getColor(R.color.bg_no_data)));
        refreshWebData();
    }

    private void settingRefreshingAndLoading(boolean isLoadMore, boolean isShowAdvanceView) {
        // The instance is kept in a field because the refresh callbacks later change its text and
        // image.
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, isLoadMore, isShowAdvanceView);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);

    }

    public void setTopTitle() {
        mTopTitleTV1.setText("\u59d3\u540d");
        mTopTitleTv2.setText("\u73ed\u7ec4");
        mTopTitleTv3.setText("\u6e29\u5ea6");
        mTopTitleTv4.setText("\u65f6\u95f4");
        mEditSearchNumber.setHint("\u8f93\u5165\u59d3\u540d");
    }

    @Override
    public void setListener() {
        mSearchTeamLL.setOnClickListener(this);
        mSelectProjectLL.setOnClickListener(this);
        mSelectTimeLL.setOnClickListener(this);
        mBtnSearchAll.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mIvSearchDelete.setOnClickListener(this);
        mTopTitleTv4Layout.setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_select_project_temp)).setOnClickListener(this);
        mTemperatureLL.setOnClickListener(this);

        mBtnSearchTemperatureAll.setOnClickListener(this);
        mBtnSearchTemperature.setOnClickListener(this);
        mIvSearchTemperatureDelete.setOnClickListener(this);
        btnSearchTime.setOnClickListener(this);
        btnSearchAllTime.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);

    }

    /**
     * Toggles the name-search panel and hides the other two, so at most one filter panel shows
     * afterwards. The open state is kept in this panel's own selected flag.
     */
    private void showHideNameLL() {
        //选中时收起面板并取消选中，未选中时展开面板
        if (mSearchNumberLL.isSelected()) {
            mSearchNumberLL.setSelected(false);
            mSearchNumberLL.setVisibility(View.GONE);
            mTemperatureLL.setVisibility(View.GONE);
            mSelectDateLL.setVisibility(View.GONE);
            hideSoftInput();
        } else {
            mSearchNumberLL.setSelected(true);
            mSearchNumberLL.setVisibility(View.VISIBLE);
            mTemperatureLL.setVisibility(View.GONE);
            mSelectDateLL.setVisibility(View.GONE);
        }
    }
    /**
     * Same pattern for the temperature panel, keyed on that panel's selected flag.
     */
    private void showHideTemperatureLL() {
        //选中时收起面板并取消选中，未选中时展开面板
        if (mTemperatureLL.isSelected()) {
            mTemperatureLL.setSelected(false);
            mSearchNumberLL.setVisibility(View.GONE);
            mTemperatureLL.setVisibility(View.GONE);
            mSelectDateLL.setVisibility(View.GONE);
            hideSoftInput();
        } else {
            mTemperatureLL.setSelected(true);
            mTemperatureLL.setVisibility(View.VISIBLE);
            mSearchNumberLL.setVisibility(View.GONE);
            mSelectDateLL.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern for the date-range panel. Here the open state is kept on mSelectTimeLL, while
     * mSelectDateLL is the panel that shows.
     */
    private void showHideTimeLL() {
        //选中时收起面板并取消选中，未选中时展开面板
        if (mSelectTimeLL.isSelected()) {
            mSelectTimeLL.setSelected(false);
            mSearchNumberLL.setVisibility(View.GONE);
            mTemperatureLL.setVisibility(View.GONE);
            mSelectDateLL.setVisibility(View.GONE);
            hideSoftInput();
        } else {
            mSelectTimeLL.setSelected(true);
            mSelectDateLL.setVisibility(View.VISIBLE);
            mSearchNumberLL.setVisibility(View.GONE);
            mTemperatureLL.setVisibility(View.GONE);
        }
    }

    /**
     * Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. With no focused window there is nothing to
     * hide, so the call is skipped.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch that changes a filter resets currentPage to 1 before getAttendence, so
        // results restart from the first page.
        switch (v.getId()) {
            // Opens the project tree picker bound to tvSelectProject.
            case R.id.ll_select_project_temp:
                CommonDialogHelper.getInstance().showNoAllMutipleTreeDialog(this,tvSelectProject,false, "common_project_type");
                break;
            // ll_select_project opens the name search. In the cases below, ll_select_slot opens
            // the date range and ll_select_time opens the temperature search.
            case R.id.ll_select_project:
                showHideNameLL();
                break;
            case R.id.ll_select_slot:
                hideSoftInput();
                showHideTimeLL();
                break;
            case R.id.ll_select_time:
                showHideTemperatureLL();
                break;
            case R.id.ll_search_num:
                //判断项目是否为空，为空提示先选择项目
                if (projectId == null || projectId.length() < 1) {
                    AppContext.showToast("\u8bf7\u9009\u62e9\u9879\u76ee");
                    return;
                }

                // The header text doubles as the current team name. The placeholder literal, which
                // setTopTitle and message 20 also write, is turned into an empty name.
                mWorkTypeName = mTopTitleTv2.getText().toString();
                if ("\u73ed\u7ec4".equals(mWorkTypeName)) {
                    mWorkTypeName = "";
                }

                CommonDialogHelper.getInstance().showAllTeamTypeByProjectDialog(this, mTopTitleTv2, "\u8bf7\u9009\u62e9\u73ed\u7ec4", projectId, mWorkTypeId, mWorkTypeName, "common_project_team_type");
                break;
            case R.id.tv_start_time:
                // Both date pickers open at the same default time from CommonMethond, whatever
                // date is already shown.
                String time = commonMethond.initCurrentStartTime();
                Calendar tempTimer = commonMethond.initCustomeTimer(time);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this,tvStartTime,tempTimer);
                break;
            case R.id.tv_end_time:
                String time2 = commonMethond.initCurrentStartTime();
                Calendar tempTimer2 = commonMethond.initCustomeTimer(time2);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this,tvEndTime,tempTimer2);
                break;
            case R.id.btn_filter:
                // endTime holds the start text and endTime2 holds the end text.
                String endTime = tvStartTime.getText().toString();
                String endTime2 = tvEndTime.getText().toString();
                // Both fields empty means there is nothing to filter, so no request is sent.
                if (StringUtils.isEmpty(endTime + endTime2)) {
                    return;
                }
                if (!StringUtils.isEmpty(endTime) && !StringUtils.isEmpty(endTime2)) {
                    // Order is checked only when both ends are set, so a one-sided range passes
                    // straight through.
                    if (judgeTime(endTime,endTime2)) {
                        AppContext.showToast("\u5f00\u59cb\u65f6\u95f4\u4e0d\u80fd\u5728\u7ed3\u675f\u65f6\u95f4\u4e4b\u540e");
                        return;
                    }
                }
                TLog.log("endTime2 -->" + endTime);
                // Text containing the literal tested here counts as no bound. Appending 00:00 to
                // the start and 23:59 to the end makes both end days inclusive; the same day
                // picked for both bounds yields that whole day.
                if (endTime != null && endTime.length() > 0 && !endTime.contains("\u65f6\u95f4")) {
                    mStartTime = endTime+" 00:00";
                } else {
                    mStartTime = "";
                }
                TLog.log("endTime2 -->" + endTime2);
                if (endTime2 != null && endTime2.length() > 0 && !endTime2.contains("\u65f6\u95f4")) {
                    mEndTime = endTime2+" 23:59";
                } else {
                    mEndTime = "";
                }
                currentPage = 1;
                getAttendence();
                break;
            case R.id.btn_filter_all:
                hideSoftInput();
                // Clears both bounds, restores both placeholders, then reloads page 1 without a
                // date filter.
                mStartTime = "";
                mEndTime = "";
                tvStartTime.setText("\u5f00\u59cb\u65f6\u95f4");
                tvEndTime.setText("\u7ed3\u675f\u65f6\u95f4");
                currentPage = 1;
                getAttendence();
                break;
            case R.id.btn_search_all_temperature:
                hideSoftInput();
                mEditSearchTemperature.setText("");
                mTemperature = "";
                currentPage = 1;
                getAttendence();
                break;
            case R.id.btn_search_temperature:
                hideSoftInput();
                mTemperature = mEditSearchTemperature.getText().toString();
                currentPage = 1;
                getAttendence();
                break;
            case R.id.iv_search_delete_temperature:
                // Only clears the box. mTemperature keeps its value until one of the temperature
                // buttons is pressed.
                mEditSearchTemperature.setText("");
                mIvSearchTemperatureDelete.setVisibility(View.GONE);
                break;
            case R.id.btn_search_all_plan_name:
                hideSoftInput();
                mEditSearchNumber.setText("");
                mTeamName = "";
                currentPage = 1;
                getAttendence();
                break;
            case R.id.iv_search_delete_plan_name:
                hideSoftInput();
                // Likewise, mTeamName is unchanged until search or show-all is pressed.
                mEditSearchNumber.setText("");
                mIvSearchDelete.setVisibility(View.GONE);
                break;
            case R.id.btn_search_plan_name:
                hideSoftInput();
                mTeamName = mEditSearchNumber.getText().toString();
                currentPage = 1;
                getAttendence();
                break;

            default:
                break;
        }
    }

    /**
     * Returns true only when the start date is strictly after the end date, so equal dates pass. A
     * string that doesn't parse as yyyy-MM-dd is logged and gives false, so the filter goes ahead.
     */
    private boolean judgeTime(String startTime, String endTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = dateFormat.parse(startTime);
            Date date2 = dateFormat.parse(endTime);
            if (date1.after(date2)){
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Presenter used through getPresenter(); its results come back through the set… callbacks in
     * this class.
     */
    @Override
    protected IRealnameContract.TemperaturePresenter createPresenter() {
        return new TemperaturePresenterImpl();
    }

    @Override
    public void setNoAllProjectTree(List<ProjectTreeMultiInfo> results) {
        // A null or empty tree is ignored, which leaves the project unset and the placeholder
        // shown.
        if (results != null && results.size() > 0){
            List<ProjectTreeMultiInfo> finalProjects = results;
            getDefaultProjects(finalProjects);
        }
    }
    /**
     * Walks the first child at each level and appends that level's name, or its period name when
     * the name is empty, plus its id. At a leaf it caches both lists for this user and selects the
     * leaf. Example: root A whose first child B has no children gives names [A, B], and projectId
     * becomes B's id. A null first child stops the walk without selecting anything.
     */
    private void getDefaultProjects(List<ProjectTreeMultiInfo> finalProjects) {
        ProjectTreeMultiInfo entity = finalProjects.get(0);
        if (entity != null) {
            if (entity.getName() != null && entity.getName().length() > 0) {
                mProjectNames.add(entity.getName());
            } else {
                mProjectNames.add(entity.getPeriodName());
            }
            mProjectIds.add(entity.getId());
            if (entity.getList() != null && entity.getList().size() > 0) {
                List<ProjectTreeMultiInfo> infoList = entity.getList();
                getDefaultProjects(infoList);
            } else {
                TLog.log("temperatureListProjects -->" + new Gson().toJson(mProjectNames)+"---"+new Gson().toJson(mProjectIds));
                // These cached lists are what initView reads on the next start.
                AppContext.getACache().put(mUserId+"cache_project_names", (Serializable)mProjectNames);
                    AppContext.getACache().put(mUserId+"cache_project_ids", (Serializable) mProjectIds);
                projectId = mProjectIds.get(mProjectIds.size()-1);
                tvSelectProject.setText(mProjectNames.get(mProjectNames.size() - 1));
                // Only the chart is requested here; setTemperatureCharts then loads the list.
                getTemperatureChartsByProject();
                return;
            }
        }
    }

    /**
     * Starts the list request first, for every chart result including an empty one, so a project
     * change refreshes both parts. The map is cleared before a non-empty result so only the new
     * project's days remain. A null or empty result takes initBarChart's null branch, which also
     * clears the map.
     */
    @Override
    public void setTemperatureCharts(List<TemperatureSummaryEntity> temperatureSummaryEntities) {
        getAttendence();
        if (temperatureSummaryEntities != null && temperatureSummaryEntities.size()>0){
            dateMapEntity.clear();
            initBarChart(temperatureSummaryEntities);
        }else {
            initBarChart(null);
        }
    }

    private void getTemperatureChartsByProject() {
        getPresenter().getTemperatureCharts(projectId,mType);
    }

    /**
     * Page 1 results replace the list and later pages append. Any empty outcome on page 1 swaps in
     * the no-data view, while on a later page it only closes the load-more footer. Only a null
     * response rolls currentPage back, which undoes the increment from message 4 so the same page
     * is requested again next time.
     */
    @Override
    public void setAttendanceHistory(PersonPageEntity personPageEntity) {
        hideLoading();
        if (personPageEntity != null) {
            totalPage = personPageEntity.getTotalPage();
            // A positive page count with an empty result page still shows the no-data view on
            // page 1; a later page keeps the rows already shown.
            if (totalPage > 0) {
                if (personPageEntity.getResults() == null || personPageEntity.getResults().size() == 0) {
                    if (currentPage == 1) {
                        mRlNoData.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                } else {
                    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE){
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    if (currentPage == 1) {
                        mEntityList.clear();
                    }
                    mEntityList.addAll(personPageEntity.getResults());
                    // Hands the same list object back to the adapter after the append.
                    everyDayAdapter.setmDatas(mEntityList);
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                }
            } else if (currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.endRefreshing();
            } else {
                mRefreshLayout.endLoadingMore();
            }
        } else {
            if (currentPage == 1){
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.endRefreshing();
            } else {
                currentPage--;
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    @Override
    public void setProjectTemperatureDetail(List<PersonInfo> datas) {

    }

    @Override
    public void setProjectTemperatureSummary(TemperatureSummaryEntity temperatureSummaryEntity) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The footer text is reset before the reload, and the reload itself runs one second later
        // through message 3.
        mDefineRefreshWithLoadView.updateLoadingMoreText("\u52a0\u8f7d\u4e2d...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Once the last known page is reached, the footer shows the no-more text and message 5
        // closes it. Otherwise message 4 fetches the next page, and every later-page branch of
        // setAttendanceHistory calls endLoadingMore. Either way the footer is closed after true is
        // returned.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u5566");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000);
        } else {
            mHandler.sendEmptyMessageDelayed(4, 1000);
        }

        return true;
    }
}
