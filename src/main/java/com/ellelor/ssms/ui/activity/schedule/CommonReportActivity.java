/*
 * Shows a paged list of weekly or monthly reports, picked by the "reportType" intent extra, and
 * lets the user filter the list by project and by year-month. The current filters live in fields:
 * mProjectId, selectedStartTime and currentPage. Each reload goes through initWebData, which
 * builds a request from those fields and hands it to the presenter. The presenter answers through
 * setCommonReportList and setCommonProjects. Pull-to-refresh and load-more gestures are delayed
 * one second through mHandler before they reset or advance currentPage and reload. The project
 * filter walks a tree level by level through the SelectorDialog callbacks.
 */
package com.ellelor.ssms.ui.activity.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.storage.ACache;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.model.schedule.bean.CommonReportEntity;
import com.ellelor.ssms.model.schedule.bean.CommonReportList;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.schedule.CommonReportPresenterImpl;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;
import com.ellelor.ssms.ui.adapter.schedule.CommonReportAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonReportActivity extends BasePresenterActivity<IScheduleContract.CommonReportPresenter, IScheduleContract.CommonReportView> implements IScheduleContract.CommonReportView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener, SelectorDialog.ICallback {
    private String mUserId;
    private BGARefreshLayout mRefreshLayout;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private RecyclerView mRecyclerView;
    /**
     * 1-based page of the latest request. Callers set it before calling initWebData. The handler
     * increments it for load-more, and setCommonReportList steps it back when a later page comes
     * back null.
     */
    private int currentPage = 1;
    /**
     * Page count from the latest response. It stays 0 until the first response arrives, so a
     * load-more before then takes the "no more data" path, because 1 >= 0.
     */
    private int totalPage;
    private CommonReportAdapter urgentAdapter;
    private CommonMethond commonMethond;
    /**
     * 日历控件
     */
    private TimePickerView pvCustomTime;
    private SelectorDialog selectorDialog;
    private ImageView ivNoData;
    private TextView tvNoData;
    /**
     * The same list instance is handed to the adapter. A page-1 response replaces its contents and
     * later pages append to it. Item clicks read it by adapter position, so it must stay in step
     * with what the adapter shows.
     */
    private List<CommonReportEntity> wdatas;
    private LinearLayout mRangeTime;
    private List mSelectedName;
    private List mSelectedId;
    private LinearLayout mSelectProject;
    private LinearLayout mSelectTime;
    private TextView mTvStartTime;
    private TextView mTvLightProject;
    private TextView mTvLightTime;
    private TextView mTvLightNum;

    private ScheduleRequestEntity alarmRequestEntity;

    /**
     * Month sent as the report begin time, in yyyy-MM form. It is empty at start and after the
     * "all" button.
     */
    private String selectedStartTime;

    private int noticeType;

    private int noticeTypetemp;

    private LinearLayout mllProject;
    private TextView tvProject;

    private TranformAlarm tranformAlarm;
    private String reportType;
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();
    /**
     * Names of the project path picked last, root first. mProjectIds holds the matching ids in the
     * same order, and both are filled by finish.
     */
    List<String> mProjectNames = new ArrayList<>();
    List<String> mProjectIds = new ArrayList<>();
    private Context context;
    private RelativeLayout mRlNoData;
    private String mTimeType = "";
    private String alarmType;
    /**
     * Id of the deepest project picked, which is the last entry of mProjectIds. It is null until
     * the first selection and is sent as is.
     */
    private String mProjectId;
    /**
     * Passed to each new SelectorDialog as its selection count.
     */
    private int mSelectCount = 1;
    /**
     * Child lists along the current picker path, keyed by level number as a string. Key "n" holds
     * the children of the node chosen at level n, and getNextSelectList reads key n-1 to resolve a
     * pick at level n.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;

    @Override
    protected IScheduleContract.CommonReportPresenter createPresenter() {
        return new CommonReportPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_common_report);
    }

    @Override
    protected void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tranformAlarm = TranformAlarm.getInstance(this);
        mUserId = SharedPreferencesManager.getString("user_id");
        // The launching intent must carry this extra. It is compared here and later parsed as an
        // int for the adapter, so it must be numeric text.
        reportType = getIntent().getStringExtra("reportType");
        mllProject = (LinearLayout) findViewById(R.id.ll_select_project);
        tvProject = (TextView) findViewById(R.id.tv_light_project);
        mllProject.setOnClickListener(this);
        // Same view id as mllProject, so both fields refer to one view and onClick receives its
        // clicks.
        mSelectProject = (LinearLayout) findViewById(R.id.ll_select_project);
        mSelectTime = (LinearLayout) findViewById(R.id.ll_select_time);
        mRangeTime = (LinearLayout) findViewById(R.id.ll_range_time);
        mTvStartTime = (TextView) findViewById(R.id.tvType);
        mTvLightProject = (TextView) findViewById(R.id.tv_light_project);
        mTvLightNum = (TextView) findViewById(R.id.tv_light_number);
        mTvLightTime = (TextView) findViewById(R.id.tv_light_time);
        mSelectProject.setSelected(false);
        mSelectTime.setSelected(false);
        mSelectProject.setOnClickListener(this);
        mSelectTime.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        /**列表主体*/
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));
        wdatas = new ArrayList<>();
        noticeType = getIntent().getIntExtra("menuIndex", 0);

        // "1" selects the weekly titles and empty-list text, and "2" the monthly ones. Any other
        // value leaves the layout defaults.
        if (reportType.equals("1")) {
            tvTitle.setText("周报");
            tvNoData.setText("暂无周报");
            noticeTypetemp = 4;
            alarmType = "0";
        } else if (reportType.equals("2")) {
            tvTitle.setText("月报");
            tvNoData.setText("暂无月报");
            noticeTypetemp = 3;
            alarmType = "1";
        }

        // initDateTime must run before any picker is built, because it assigns commonMethond,
        // which the picker range and the default start month come from.
        initDateTime();
        initBGARefreshLayout();
    }

    /**
     * Puts the time label in its placeholder state. onClick and changeSelectDate treat that
     * placeholder text like "all" and fall back to commonMethond.initStartTime().
     */
    private void initDateTime() {
        commonMethond = CommonMethond.getInstance();
        mTvStartTime.setText("时间");
        selectedStartTime = "";
    }

    /**
     * Builds a new year-month picker on each call, seeded with the given calendar and limited to
     * commonMethond.mStartDate..mEndDate. The type array turns on only the year and month wheels.
     */
    private void initCustomTimePicker(Calendar calendar) {
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                changeSelectDate(date);
            }
        }).setDate(calendar)
                .setRangDate(commonMethond.mStartDate, commonMethond.mEndDate)
                .setContentSize(18)
                .setTextColorCenter(ContextCompat.getColor(getApplicationContext(),
                        R.color.txt_black))
                .setTextColorOut(ContextCompat.getColor(getApplicationContext(),
                        R.color.txt_black))
                .setLayoutRes(R.layout.picker_common_report, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel value to onTimeSelect, which runs
                                // changeSelectDate and reloads. Dismiss alone would close the
                                // picker without applying the choice.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        TextView tvAll = (TextView) v.findViewById(R.id.tv_all);
                        tvAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The "all" button clears the month filter without going through
                                // changeSelectDate. It restarts at page 1 and keeps the project
                                // filter.
                                mTvStartTime.setText("全部");
                                selectedStartTime = "";
                                currentPage = 1;
                                mTvStartTime.setTextColor(ContextCompat.getColor(CommonReportActivity.this, R.color.common_blue_color));
                                initLoading("");
                                initWebData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isCenterLabel(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvCustomTime.show();
    }

    /**
     * 选中日历，进行操作
     * 日历的点击进行设置。
     */
    private void changeSelectDate(Date date) {
        // Reads the month currently shown, falling back to the default start month when the label
        // is the placeholder or "all". The label text is parsed with the same yyyy-MM pattern that
        // getTime writes, so the two patterns must match.
        String time = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        if ("时间".equals(mTvStartTime.getText().toString()) || "全部".equals(mTvStartTime.getText().toString())) {
            time = commonMethond.initStartTime();
        } else {
            time = mTvStartTime.getText().toString();
        }
        Date date2 = null;
        try {
            date2 = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date2.after(date)) {

        }
        // The label and selectedStartTime get the same yyyy-MM text. The label doubles as state
        // and is re-read the next time the picker opens.
        mTvStartTime.setText(getTime(date));
        selectedStartTime = getTime(date);
        // A new month filter restarts paging, so the page-1 response replaces the list instead of
        // appending to it.
        currentPage = 1;
        mTvStartTime.setTextColor(ContextCompat.getColor(CommonReportActivity.this, R.color.common_blue_color));
        initLoading("");
        initWebData();
    }

    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including a return from the detail screen, using the current
        // filters, from the first page.
        currentPage = 1;
        initWebData();
    }

    @Override
    public void initWebData() {
        // A fresh request is built on every call, so it reflects the filter fields at that moment.
        // The page travels separately as currentPage, which callers must have set first.
        alarmRequestEntity = new ScheduleRequestEntity();
        alarmRequestEntity.setProjectId(mProjectId);
        alarmRequestEntity.setReportType(reportType);
        alarmRequestEntity.setReportBeginTime(selectedStartTime);
        getPresenter().getCommonReportList(alarmRequestEntity,currentPage);
    }

    /**
     * Sets this activity as refresh delegate, installs the header and footer view, and binds the
     * adapter to wdatas. It parses reportType to an int, so "1" gives 1.
     */
    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        settingRefreshingAndLoading(true, true);
        //初始化adapter
        urgentAdapter = new CommonReportAdapter(this, wdatas, Integer.parseInt(reportType));
        mRecyclerView.setAdapter(urgentAdapter);
        urgentAdapter.setOnItemClickListener(new CommonReportAdapter.IOnClickLisenter() {

            @Override
            public void setOnClickLisenter(CommonReportAdapter.MyViewHolder holder, int position) {
                // Opens the detail screen with the clicked item's id and the same report type.
                // onResume reloads page 1 when the user comes back.
                Intent intent = new Intent(CommonReportActivity.this, CommonReportDetail.class);
                intent.putExtra("id", wdatas.get(position).getId());
                intent.putExtra("reportType", reportType);
                startActivity(intent);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_no_data)));
        refreshWebData();
    }

    /**
     * Keeps the created view in a field because the refresh callbacks later update its loading
     * text and image.
     */
    private void settingRefreshingAndLoading(boolean isRefreshing, boolean isLoaded) {
        //自定义BAGRefreshHeadView的方法封装在这里
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, isRefreshing, isLoaded);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //下拉刷新回调
        //改变下拉刷新的时候文字和增加动画
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        // The actual reload waits one second and happens in mHandler as message 3.
        // setCommonReportList ends the refresh animation when the response arrives.
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    /**
     * 上拉加载
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //上拉加载回调
        if (currentPage >= totalPage) {
            //最后一页了
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000);
        } else {
            //不是最后一页
            mHandler.sendEmptyMessageDelayed(4, 1000);
        }
        return true;
    }

    // 3: 刷新第一页, 4: 加载下一页, 5: 没有更多数据
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    currentPage = 1;
                    initWebData();
                    break;
                case 5:
                    mRefreshLayout.endLoadingMore();
                    break;
                case 4:
                    // Advanced before the request. setCommonReportList steps it back if this page
                    // comes back null, so the next load-more asks for the same page again.
                    currentPage++;
                    initWebData();
                    break;
            }
        }
    };


    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> list) {
        if (list != null && list.size() > 0) {
            mProjectTreeInfoList = list;
            ArrayList<SelectInfo> selectInfos = getInitSelecList();
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(selectInfos, "");
            }
        } else {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }
    }

    /**
     * 获得周报/月报列表
     *
     * @param commonReportList
     */
    @Override
    public void setCommonReportList(CommonReportList commonReportList) {
        if (commonReportList != null) {
            // Stored before the checks, so load-more uses the page count of the latest response
            // even when that response has no rows.
            totalPage = commonReportList.getTotalPage();
            if (totalPage > 0) {
                if (commonReportList.getResults() != null && commonReportList.getResults().size() != 0) {
                    if (mRecyclerView != null && mRecyclerView.getVisibility() != RecyclerView.VISIBLE) {
                        mRecyclerView.setVisibility(RecyclerView.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    if (currentPage == 1) {
                        wdatas.clear();
                    }
                    wdatas.addAll(commonReportList.getResults());
                    urgentAdapter.setmDatas(wdatas);
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                } else if (currentPage == 1) {
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
            } else {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            if (currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        }
        // Ends whichever animation the current page started. A null response on page 2 or later
        // drops currentPage by one, undoing the handler's increment; for example, page 3 failing
        // leaves currentPage at 2.
        if (currentPage == 1) {
            mRefreshLayout.endRefreshing();
        } else {
            mRefreshLayout.endLoadingMore();
            if (commonReportList == null) {
                currentPage--;
            }
        }
    }

    @Override
    public void setCommonReportDetail(CommonReportEntity commonReportEntity) {

    }

    @Override
    public void setListener() {
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //判断input是否被选中
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_project:

                // A new dialog on each click, pre-selected with the last chosen path and tagged
                // "snl". That tag is the only type for which finish updates the project lists.
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setCallBack(this);
                selectorDialog.setSingleSelectName(mProjectNames);
                selectorDialog.setSingleSelectId(mProjectIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");

                // With no cached tree, the dialog is shown empty and filled later.
                // setCommonProjects finds it through the selectorDialog field when the presenter
                // answers.
                if (mProjectTreeInfoList == null || mProjectTreeInfoList.size() == 0) {
                    getPresenter().getCommonProjects();
                } else {
                    ArrayList<SelectInfo> selectInfos = getInitSelecList();
                    selectorDialog.setInitSelecList(selectInfos, "");
                }

                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            case R.id.tvType:
                break;
            case R.id.ll_select_time:
                String time = "";
                // Seeds the picker with the month shown, or with commonMethond's default start
                // month while the label is the placeholder or "all".
                if ("时间".equals(mTvStartTime.getText().toString()) || "全部".equals(mTvStartTime.getText().toString())) {
                    time = commonMethond.initStartTime();
                } else {
                    time = mTvStartTime.getText().toString();
                }
                Calendar calendar = commonMethond.initCustomeTimerYM(time);
                initCustomTimePicker(calendar);
                break;
        }
    }

    /**
     * Expects finish to have filled mProjectNames and mProjectIds with at least one entry each.
     * For the names [A, B] it logs "A > B", which is the built "A > B > " with the trailing three
     * characters cut. The label then shows B, and the id of B becomes the project filter before
     * paging restarts.
     */
    private void showSeletorView() {
        List namelist = new ArrayList();
        List idList = new ArrayList();
        if (mProjectNames.size() != 0 && mProjectIds.size() != 0) {
            namelist.addAll(mProjectNames);
            idList.addAll(mProjectIds);
        }
        /**
         * 获取项目位置进行显示
         */
        String str = "";
        for (int i = 0; i < namelist.size(); i++) {
            str += namelist.get(i) + " > ";
        }
        TLog.log("location -->" + str.substring(0, str.length() - 3));
        tvProject.setText((String) namelist.get(namelist.size() - 1));
        tvProject.setTextColor(ContextCompat.getColor(this, R.color.common_blue_color));

        mProjectId = (String) idList.get(idList.size() - 1);
        currentPage = 1;
        initWebData();
    }


    /**
     * Turns the cached root nodes into dialog entries and skips null nodes. A node with no name
     * shows its period name, and the id is set only when it is non-null.
     */
    private ArrayList<SelectInfo> getInitSelecList() {
        ArrayList<SelectInfo> selectInfos = new ArrayList<>();
        for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
            ProjectTreeMultiInfo projectTreeMultiInfo = mProjectTreeInfoList.get(i);
            if (projectTreeMultiInfo != null) {
                SelectInfo selectInfo = new SelectInfo();
                if (projectTreeMultiInfo.getId() != null) {
                    selectInfo.setId(projectTreeMultiInfo.getId());
                }
                if (projectTreeMultiInfo.getName() != null && projectTreeMultiInfo.getName().length() > 0) {
                    selectInfo.setName(projectTreeMultiInfo.getName());
                } else {
                    selectInfo.setName(projectTreeMultiInfo.getPeriodName());
                }
                selectInfos.add(selectInfo);
            }
        }
        return selectInfos;
    }
    @Override
    public void clearData() {

    }

    @Override
    public void finish(List list, List list1, List list2, List list3, String mType) {

    }

    @Override
    public void finish(List selectedName, List selectedId, String mType) {
        mSelectedName = selectedName;
        mSelectedId = selectedId;
        selectorDialog = null;
        ACache.get(this);
        List<String> mRepairSelectIds = new ArrayList<>();
        List<String> mRepairSelectNames = new ArrayList<>();

        if ("snl".compareTo(mType) == 0) {
            mProjectNames.clear();
            mProjectNames.addAll(mSelectedName);
            mProjectIds.clear();
            mProjectIds.addAll(mSelectedId);
        }
        showSeletorView();
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int currLevel, String mSelectData) {
        if (mProjectTreeInfoList == null) {
            return null;
        }
        if (currLevel == 0) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo projectTreeMultiInfo = mProjectTreeInfoList.get(i);
                if (projectTreeMultiInfo == null) continue;
                String mName = projectTreeMultiInfo.getName();
                if (StringUtils.isEmpty(projectTreeMultiInfo.getName())) {
                    mName = projectTreeMultiInfo.getPeriodName();
                }
                if (projectTreeMultiInfo != null && StringUtils.equals(mSelectData, mName)) {

                    // 存储到缓存中去 mProjectTreeInfoMap
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<>();
                    }
                    List<ProjectTreeMultiInfo> second = projectTreeMultiInfo.getList();
                    if (second != null) {
                        mProjectTreeInfoMap.put(currLevel + "", second);
                    }
                    ArrayList<SelectInfo> selectInfos = new ArrayList<>();
                    //获取下一级数据
                    if (second != null) {
                        for (int j = 0; j < second.size(); j++) {
                            ProjectTreeMultiInfo projectTreeMultiInfo2 = second.get(j);
                            if (projectTreeMultiInfo2 != null) {
                                SelectInfo selectInfo = new SelectInfo();
                                if (projectTreeMultiInfo2.getName() != null && projectTreeMultiInfo2.getName().length() > 0) {
                                    selectInfo.setName(projectTreeMultiInfo2.getName());
                                } else {
                                    selectInfo.setName(projectTreeMultiInfo2.getPeriodName());
                                }
                                selectInfo.setId(projectTreeMultiInfo2.getId());
                                selectInfos.add(selectInfo);
                            }
                        }
                    }
                    return selectInfos;
                }
            }
        } else {
            // Levels above 0 search only the children cached for the previous level, so picks must
            // arrive in level order starting at 0.
            if (mProjectTreeInfoMap != null && mProjectTreeInfoMap.get((currLevel - 1) + "") != null) {
                for (int i = 0; i < mProjectTreeInfoMap.get((currLevel - 1) + "").size(); i++) {
                    ProjectTreeMultiInfo projectTreeMultiInfo = mProjectTreeInfoMap.get((currLevel - 1) + "").get(i);
                    if (projectTreeMultiInfo == null) continue;
                    String mName = projectTreeMultiInfo.getName();
                    if (StringUtils.isEmpty(projectTreeMultiInfo.getName())) {
                        mName = projectTreeMultiInfo.getPeriodName();
                    }
                    //存储到缓存中去 mProjectTreeInfoMap
                    if (projectTreeMultiInfo != null && StringUtils.equals(mSelectData, mName)) {
                        if (mProjectTreeInfoMap == null) {
                            mProjectTreeInfoMap = new HashMap<>();
                        }
                        List<ProjectTreeMultiInfo> second = projectTreeMultiInfo.getList();
                        if (second != null) {
                            mProjectTreeInfoMap.put(currLevel + "", second);
                        }
                        ArrayList<SelectInfo> selectInfos = new ArrayList<>();
                        //获取下一级数据
                        if (second != null) {
                            for (int j = 0; j < second.size(); j++) {
                                ProjectTreeMultiInfo projectTreeMultiInfo2 = second.get(j);
                                if (projectTreeMultiInfo2 != null) {
                                    SelectInfo selectInfo = new SelectInfo();
                                    if (projectTreeMultiInfo2.getName() != null && projectTreeMultiInfo2.getName().length() > 0) {
                                        selectInfo.setName(projectTreeMultiInfo2.getName());
                                    } else {
                                        selectInfo.setName(projectTreeMultiInfo2.getPeriodName());
                                    }
                                    selectInfo.setId(projectTreeMultiInfo2.getId());
                                    selectInfos.add(selectInfo);
                                }
                            }
                        }
                        return selectInfos;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int currLevel, int maxLevel, String mSelectData) {
        // maxLevel is ignored, and resolution is the same as in the two-argument form.
        return getNextSelectList(currLevel, mSelectData);
    }
}
