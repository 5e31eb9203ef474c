/*
 * Shows a paged list of schedule plans either awaiting audit or already finished, chosen by the
 * "auditType" intent extra ("0" for audit, otherwise finished records). Every load goes through
 * initWebData, which builds a request from auditType, the chosen project id and the chosen status
 * and hands it to the presenter with currentPage. The answer comes back in setPlanAuditPage, which
 * replaces the rows on page 1 and appends them on later pages. Pull-to-refresh and load-more post
 * delayed Handler messages that reset or advance currentPage before requesting. The project filter
 * walks a project tree through SelectorDialog callbacks, and the status filter uses a
 * SingleDialog.
 */
package com.ellelor.ssms.ui.activity.schedule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.ACache;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.business.widget.timepopuwindow.DateDialogFragment;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.model.schedule.bean.PlanAuditEntity;
import com.ellelor.ssms.model.schedule.bean.PlanAuditListEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.schedule.PlanAuditPresenterImpl;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;
import com.ellelor.ssms.ui.adapter.schedule.PlanauditAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, the refresh layout's delegate, the click listener for the filter
 * bar and the SelectorDialog callback, so every result and user action lands back in this one
 * class.
 */
public class PlanAuditActivity extends BasePresenterActivity<IScheduleContract.PlanAuditPresenter,IScheduleContract.PlanAuditView>
        implements IScheduleContract.PlanAuditView,BGARefreshLayout.BGARefreshLayoutDelegate,View.OnClickListener, SelectorDialog.ICallback {
    private LinearLayout mSelectProject, mSelectTime;
    private BGARefreshLayout mRefreshLayout;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private RecyclerView mRecyclerView;
    private ImageView mIvSearchDelete;
    private TextView mTvStartTime, mTvEndTime, mTvLightTime,mTvLightProject;
    private Button mBtnSearch, mBtnFilter, mBtnSearchAll, mBtnFilterAll;
    private TextView mTvLightNum;
    private RelativeLayout mRlNoData;
    private ImageView ivNoData;
    private PlanauditAdapter urgentAdapter;
    private List<ScheduleEntity> wdatas;
    private DateDialogFragment mDialog;
    /**
     * One-based page number of the last request; page 1 means a full reload, and higher pages
     * append to wdatas.
     */
    private int currentPage = 1;
    private Context context;
    /**
     * Page count reported by the last response; it stays 0 until the first response arrives, so
     * load-more before then goes straight to the "no more data" branch.
     */
    private int totalPage;
    private SelectorDialog selectorDialog;
    private List mSelectedName, mSelectedId;
    /**
     * Children of the node picked at each level of the project tree, keyed by the level number as
     * a string ("0", "1", ...), so the next level can look up the list the user is browsing.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;
    /**
     * Passed to SelectorDialog as its select count each time the project dialog opens.
     */
    private int mSelectCount = 1;
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<ProjectTreeMultiInfo>();
    /**
     * Names of the last confirmed project path, top level first; showSeletorView displays only the
     * last entry.
     */
    List<String> mProjectNames = new ArrayList<String>();
    /**
     * Ids matching mProjectNames by position; the last one becomes mProjectId.
     */
    List<String> mProjectIds = new ArrayList<String>();
    private SelectEntity mBasicTableType;
    private String mUserId;
    private String mTimeType = "";
    /**
     * Project filter sent with every request; it stays null until a project is chosen.
     */
    private String mProjectId;
    /**
     * Status filter sent with every request; it is set from the SingleDialog choice and stays null
     * until then.
     */
    private String selectedAlarmType;
    private String selectedStartTime;
    private String selectedEndTime;
    private SingleDialog mSingleDialog;
    private ScheduleRequestEntity alarmRequestEntity;
    /**
     * Read from the "menuIndex" extra and forwarded as "noticeType" to the detail and action
     * screens.
     */
    private int noticeType;
    private TextView tvProject,tvType,tvNoData;
    /**
     * 转化告警工具类
     */
    private TranformAlarm tranformAlarm;
    /**
     * Must be present in the launching intent: initView calls equals on it, and the adapter setup
     * parses it with Integer.parseInt, so it has to be a numeric string.
     */
    private String auditType="";
    /** 是否允许滑动  */
    private Boolean isSlide = true;
    private LinearLayout mllProject;
    private int noticeTypetemp;
    private String alarmType;
    @Override
    protected IScheduleContract.PlanAuditPresenter createPresenter() {
        return new PlanAuditPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_planaudit);
    }

    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);

        tranformAlarm = TranformAlarm.getInstance(this);
        // Read before any use below, because the title, the empty-state text, the adapter mode and
        // the status list all branch on this value.
        auditType=getIntent().getStringExtra("auditType");
        mUserId = SharedPreferencesManager.getString("user_id");
        mllProject = findViewById(R.id.ll_select_project);
        tvProject = findViewById(R.id.tv_light_project);
        mllProject.setOnClickListener(this);
        mSelectProject = findViewById(R.id.ll_select_project);
        mSelectTime = findViewById(R.id.ll_select_time);
        mBtnSearch = findViewById(R.id.btn_search);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mBtnFilter = findViewById(R.id.btn_filter);
        mTvLightProject = findViewById(R.id.tv_light_project);
        mTvLightNum = findViewById(R.id.tv_light_number);
        tvType = findViewById(R.id.tvType);
        mTvLightTime = findViewById(R.id.tv_light_time);
        mBtnSearchAll = findViewById(R.id.btn_search_all);
        mBtnFilterAll = findViewById(R.id.btn_filter_all);
        mIvSearchDelete = findViewById(R.id.iv_search_delete);
        mSelectProject.setSelected(false);
        mSelectTime.setSelected(false);
        mSelectProject.setOnClickListener(this);
        mSelectTime.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mBtnFilter.setOnClickListener(this);
        mBtnSearchAll.setOnClickListener(this);
        mBtnFilterAll.setOnClickListener(this);
        mIvSearchDelete.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.recyclerview);
        mRefreshLayout = findViewById(R.id.refresh_layout);

        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));
        wdatas = new ArrayList<ScheduleEntity>();
        noticeType=getIntent().getIntExtra("menuIndex",0);
        // "0" selects the audit screen with sliding rows; any other value shows finished records
        // with sliding turned off.
        if(auditType.equals("0")){
            tvTitle.setText("计划审核");
            tvNoData.setText("暂无计划审核");
            isSlide = true;
        }else{
            isSlide = false;
            tvTitle.setText("办结记录");
            tvNoData.setText("暂无办结记录");
        }
        tvType.setText("状态");
        initBGARefreshLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded every time the screen comes back to the front, such as after
        // returning from a detail or action screen. It reloads from page 1.
        currentPage = 1;
        initWebData();
    }

    @Override
    public void initWebData() {
        alarmRequestEntity = new ScheduleRequestEntity();
        alarmRequestEntity.setType(auditType);
        alarmRequestEntity.setProjectId(mProjectId);
        alarmRequestEntity.setScheduleAuditStatus(selectedAlarmType);
        getPresenter().getPlanAuditPage(alarmRequestEntity,currentPage);
    }

    /**
     * Wires the refresh delegate and the adapter over the shared wdatas list; the same list is
     * later cleared and appended in setPlanAuditPage.
     */
    private void initBGARefreshLayout(){
        mRefreshLayout.setDelegate(this);
        settingRefreshingAndLoading(true, true);
        // The adapter receives the numeric audit type, so rows are drawn for the same mode as the
        // title.
        urgentAdapter = new PlanauditAdapter(this, wdatas,Integer.parseInt(auditType));
        mRecyclerView.setAdapter(urgentAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll-state change clears the adapter's scrolling menu, so an open swipe
                // menu does not stay attached to a row that is scrolling away.
                urgentAdapter.setScrollingMenu(null);
            }
        });
        urgentAdapter.setOnItemClickListener(new PlanauditAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(final int position) {
                Intent intent = null;
                if(auditType.equals("0")) {
                    // getScheduleAuditStatus is dereferenced directly, so each row in audit mode
                    // is expected to carry a status.
                    if(wdatas.get(position).getScheduleAuditStatus().equals("3") || wdatas.get(position).getScheduleAuditStatus().equals("4")){
                        intent = new Intent(PlanAuditActivity.this, PlanAuditDetail.class);
                    }else if(wdatas.get(position).getAuditStatus() != null){
                        intent = new Intent(PlanAuditActivity.this, PlanAuditAction.class);
                        intent.putExtra("mySelfAudit",wdatas.get(position).getAuditStatus());
                    }else{
                        intent = new Intent(PlanAuditActivity.this, PlanAuditDetail.class);
                    }

                }else if(auditType.equals("1")){
                    intent = new Intent(PlanAuditActivity.this, PlanAuditDetail.class);
                }
                intent.putExtra("noticeType",noticeType);
                intent.putExtra("id",wdatas.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onMenuClick(int position, boolean isOpen) {

                // The swipe menu's button asks for confirmation before a cancel request is sent
                // for that row.
                showCancelDialog(wdatas.get(position));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(PlanAuditActivity.this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                PlanAuditActivity.this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_no_data)));
        refreshWebData();
    }

    /**
     * Row whose cancel request is in flight; setPostPlanAuditCancelSuccess removes this exact
     * object from wdatas. Only one is held, so a second confirmation before the first reply
     * replaces it.
     */
    private ScheduleEntity delScheduleEntity=new ScheduleEntity();
    private void showCancelDialog(final ScheduleEntity taskInfoPremit) {
        MyDialog cancel = new MyDialog(PlanAuditActivity.this, AppContext.mResource.getString(R.string.nice_notify),
                AppContext.mResource.getString(R.string.cancel_message_tip),
                AppContext.mResource.getString(R.string.confirm),
                AppContext.mResource.getString(R.string.cancel),
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        // Stored before the request is posted so the reply handler can find the
                        // row.
                        delScheduleEntity=taskInfoPremit;
                        getPresenter().postPlanAuditCancel(taskInfoPremit.getId());
                    }
            }, new OnMyNegativeListener() {
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                });
        cancel.show();
    }



    /**
     * Installs a new refresh-view holder that enables or disables pull-to-refresh and load-more;
     * mDefineRefreshWithLoadView is kept because the load-more callbacks change its text and
     * image.
     */
    private void settingRefreshingAndLoading(boolean isRefreshEnabled, boolean isLoadMoreEnabled) {
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext,
                isRefreshEnabled, isLoadMoreEnabled);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(3, 1000);

    }

    @SuppressLint("HandlerLeak")
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    currentPage = 1;
                    initWebData();
                    break;
                case 4:
                    currentPage++;
                    initWebData();
                    break;
                case 5:
                    mRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000);
            return true;
        }
        mHandler.sendEmptyMessageDelayed(4, 1000);
        return true;
    }


    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> mProjectTreeInfoList) {
        if (mProjectTreeInfoList != null && mProjectTreeInfoList.size()>0) {
            this.mProjectTreeInfoList = mProjectTreeInfoList;
            if (selectorDialog != null)
                selectorDialog.setInitSelecList(getInitSelecList(), "");
        } else {
            if (selectorDialog != null)
                selectorDialog.setInitSelecList(null, "");
        }
    }

    @Override
    public void setPlanAuditPage(PlanAuditListEntity alarmListEntity) {
        if(alarmListEntity != null) {
            totalPage = alarmListEntity.getTotalPage();
            if (totalPage > 0) {
                if (alarmListEntity.getResults() != null && alarmListEntity.getResults().size() != 0) {
                    if (mRecyclerView != null) {
                        if(mRecyclerView.getVisibility() != View.VISIBLE){
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // Clearing only on page 1 is what makes pull-to-refresh replace the list while
                    // load-more extends it.
                    if (currentPage == 1) {
                        wdatas.clear();
                    }
                    wdatas.addAll(alarmListEntity.getResults());
                    urgentAdapter.setmDatas(wdatas);
                    if (currentPage == 1) {
                        // Which animation to stop follows from the page: page 1 came from a
                        // refresh, later pages from load-more.
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                } else {
                    if (currentPage == 1) {
                        mRlNoData.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                    }
                    endRequestWithoutRows();
                }
            } else {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                endRequestWithoutRows();
            }
        }else{
            if(currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
            endRequestWithoutRows();
        }
    }

    /**
     * Closes whichever animation started the request. On a later page it also steps currentPage
     * back, so a failed or empty page is requested again next time. For example, if page 2 comes
     * back empty, currentPage returns to 1 and the next load-more asks for page 2 again.
     */
    private void endRequestWithoutRows() {
        if (currentPage == 1) {
            mRefreshLayout.endRefreshing();
        } else {
            currentPage--;
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void setPlanAuditDetail(PlanAuditEntity alarmListEntity) {

    }

    @Override
    public void setPostPlanAuditInfoSuccess(String data){

    }

    @Override
    public void setPostPlanAuditCancelSuccess(String data) {
        if("0".equals(data)){
            // List.remove(Object) matches by equals, and delScheduleEntity is the same object
            // taken from wdatas, so the cancelled row is the one removed.
            wdatas.remove(delScheduleEntity);
            urgentAdapter.notifyDataSetChanged();
            AppContext.showToast("操作成功");
        }

    }

    /**
     * 状态的选择
     *
     * @param mBasicTableType 选中的状态
     */
    private void statusFinish( SelectEntity mBasicTableType) {
        // The chosen entity is kept because the status dialog is rebuilt with mBasicTableType on
        // each opening, so it can show the current choice.
        this.mBasicTableType = mBasicTableType;
        tvType.setText(mBasicTableType.getName());
        selectedAlarmType=mBasicTableType.getId();
        tvType.setTextColor(ContextCompat.getColor(this, R.color.common_blue_color));
        // A new filter always reloads from page 1, so rows that match the old filter are not mixed
        // in.
        currentPage = 1;
        initWebData();
    }
    private List<SelectEntity> getInitSelecSingleList() {
        // Chooses the status options from TranformAlarm by audit type; for any auditType other
        // than "0" or "1" it returns null.
        List<SelectEntity> listSingle=null;
        if(auditType.equals("0")){
            listSingle= tranformAlarm.getSelectSingleList("7");
        }else if(auditType.equals("1")){
            listSingle=tranformAlarm.getSelectSingleList("6");
        }
        return listSingle;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A new SelectorDialog is built on each tap. If the tree is already cached it is
            // filled at once; otherwise the presenter is asked for the projects and
            // setCommonProjects fills the dialog when the reply arrives.
            case R.id.ll_select_project:
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setCallBack(this);
                selectorDialog.setSingleSelectName(mProjectNames);
                selectorDialog.setSingleSelectId(mProjectIds);
                selectorDialog.setSelectCount(mSelectCount);
                // The "snl" type set here is checked again in finish, and only that type copies
                // the chosen path into mProjectNames and mProjectIds.
                selectorDialog.setmType("snl");
                if (mProjectTreeInfoList != null && mProjectTreeInfoList.size() != 0)
                    selectorDialog.setInitSelecList(getInitSelecList(), "");
                else
                    getPresenter().getCommonProjects();
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            // This entry opens the status filter, not a time picker; the chosen entity is passed
            // to statusFinish.
            case R.id.ll_select_time:
                mSingleDialog = new SingleDialog(PlanAuditActivity.this, mBasicTableType, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void getData(SelectEntity entity) {
                        statusFinish(entity);
                    }

                    @Override
                    public void loadTypes() {

                    }
                });
                mSingleDialog.setSelectTitle("选择类型");
                mSingleDialog.setInitSelecList(getInitSelecSingleList(), "");
                mSingleDialog.show();

                break;
        }
    }


    private void showSeletorView() {
        // Works on copies of the confirmed path and needs at least one entry, since it reads the
        // last element. For example, names ["A", "B"] build "A > B > " for the log, substring
        // removes the trailing " > ", the label shows "B", and the last id becomes mProjectId.
        List<String> listNewNames = new ArrayList<String>();
        List<String> listNewIds = new ArrayList<String>();

        // The copy happens only when both names and ids are non-empty, so the two lists stay the
        // same length.
        if (mProjectNames.size() != 0 && mProjectIds.size() != 0) {
            listNewNames.addAll(mProjectNames);
            listNewIds.addAll(mProjectIds);
        }
        String showLocation = "";
        for (int i = 0; i < listNewNames.size(); i++) {
            showLocation += listNewNames.get(i) + " > ";
        }
        TLog.log("location -->" + showLocation.substring(0, showLocation.length() - 3));
        // 只显示最后一级的项目
        tvProject.setText(listNewNames.get(listNewNames.size() - 1));
        tvProject.setTextColor(ContextCompat.getColor(this, R.color.common_blue_color));
        mProjectId = listNewIds.get(listNewIds.size() - 1);
        // A project change reloads from page 1 with the new mProjectId.
        currentPage = 1;
        initWebData();
    }

    /**
     * 构造选择框的一级项目列表
     */
    private ArrayList<SelectInfo> getInitSelecList() {
        // Turns the top level of the cached tree into dialog entries. Null nodes are skipped, the
        // id is set only when present, and the display name falls back to getPeriodName when the
        // name is null or empty.
        ArrayList<SelectInfo> list = new ArrayList<SelectInfo>();
        ProjectTreeMultiInfo info;
        for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
            info = mProjectTreeInfoList.get(i);

            if (info != null) {
                SelectInfo selectInfo = new SelectInfo();
                if(info.getId()!=null) {
                    selectInfo.setId(info.getId());
                }
                if(info.getName()!=null&&info.getName().length()>0){
                    selectInfo.setName(info.getName());
                }else{
                    selectInfo.setName(info.getPeriodName());
                }
                list.add(selectInfo);
            }
        }
        return list;
    }

    @Override
    public void finish(List names, List ids, String type) {
        mSelectedName = names;
        mSelectedId = ids;
        // Dropping the dialog reference means a later setCommonProjects reply no longer writes
        // into a dialog that has already closed.
        selectorDialog = null;
        ArrayList<ProjectTreeMultiInfo> mNewProjectInfoList = new ArrayList<ProjectTreeMultiInfo>();
        ACache mCache = ACache.get(this);
        mNewProjectInfoList = new ArrayList<ProjectTreeMultiInfo>();
        if ("snl".compareTo(type) == 0) {
            mProjectNames.clear();
            mProjectNames.addAll(mSelectedName);
            mProjectIds.clear();
            mProjectIds.addAll(mSelectedId);
        }
        showSeletorView();
    }

    @Override
    public void finish(List names, List ids, List otherNames, List otherIds, String type) {

    }

    @Override
    public void clearData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, int index, String uid) {
        // The index is ignored; lookup goes by level and the display name only.
        return getNextSelectList(level, uid);
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, String uid) {
        if(null == mProjectTreeInfoList) {
            return null;
        }
        String name = "";
        if (level == 0) {
            ProjectTreeMultiInfo info;
            for(int i=0;i<mProjectTreeInfoList.size();i++) {
                info = mProjectTreeInfoList.get(i);
                if (info == null) continue;
                if (StringUtils.isEmpty(info.getName())) {
                    name = info.getPeriodName();
                } else {
                    name = info.getName();
                }
                if (info != null && StringUtils.equals(uid, name)) {
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<String, List<ProjectTreeMultiInfo>>();
                    }
                    // Caching the children under this level is what the next deeper call uses to
                    // find its search list; a node without children caches nothing.
                    List<ProjectTreeMultiInfo> nextList = info.getList();
                    if (nextList != null)
                        mProjectTreeInfoMap.put(level + "", nextList);

                    ArrayList<SelectInfo> ret = new ArrayList<SelectInfo>();
                    if (nextList != null) {
                        for (int j = 0; j < nextList.size(); j++) {
                            ProjectTreeMultiInfo nextInfo = nextList.get(j);
                            if (nextInfo != null) {
                                SelectInfo selectInfo = new SelectInfo();
                                if(nextInfo.getName()!=null&&nextInfo.getName().length()>0){
                                    selectInfo.setName(nextInfo.getName());
                                }else {
                                    selectInfo.setName(nextInfo.getPeriodName());
                                }
                                selectInfo.setId(nextInfo.getId());
                                ret.add(selectInfo);
                            }
                        }
                    }
                    // A match returns an empty list when the node has no children, while no match
                    // at all returns null.
                    return ret;
                }
            }
            return null;
        } else {
            // Deeper levels depend on the previous call having cached the parent list; without it
            // the result is null.
            if (mProjectTreeInfoMap != null) {
                if (mProjectTreeInfoMap.get((level - 1) + "") != null) {
                    for (int i = 0; i < mProjectTreeInfoMap.get((level - 1) + "").size(); i++) {
                        ProjectTreeMultiInfo info = mProjectTreeInfoMap.get((level - 1) + "").get(i);
                        if (info == null) continue;
                        if (StringUtils.isEmpty(info.getName())) {
                            name = info.getPeriodName();
                        } else {
                            name = info.getName();
                        }
                        if (info != null && StringUtils.equals(uid, name)) {
                            if (mProjectTreeInfoMap == null) {
                                mProjectTreeInfoMap = new HashMap<String, List<ProjectTreeMultiInfo>>();
                            }
                            List<ProjectTreeMultiInfo> nextList = info.getList();
                            if (nextList != null)
                                mProjectTreeInfoMap.put(level + "", nextList);

                            ArrayList<SelectInfo> ret = new ArrayList<SelectInfo>();
                            if (nextList != null) {
                                for (int j = 0; j < nextList.size(); j++) {
                                    ProjectTreeMultiInfo nextInfo = nextList.get(j);
                                    if (nextInfo != null) {
                                        SelectInfo selectInfo = new SelectInfo();
                                        if(nextInfo.getName()!=null&&nextInfo.getName().length()>0){
                                            selectInfo.setName(nextInfo.getName());
                                        }else {
                                            selectInfo.setName(nextInfo.getPeriodName());
                                        }
                                        selectInfo.setId(nextInfo.getId());

                                        ret.add(selectInfo);
                                    }
                                }
                            }
                            return ret;
                        }
                    }
                }

            }
            // Reached when the cache is missing or no child name matches uid.
            return null;
        }
    }


}
