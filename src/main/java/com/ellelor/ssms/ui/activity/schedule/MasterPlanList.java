/*
 * Shows a paged, pull-to-refresh list of master plan entries that can be filtered by project and
 * by plan type, and opens a detail screen when an entry is tapped. initWebData builds a request
 * from mProjectId, mTypeId and currentPage and hands it to the presenter. The presenter answers
 * through setMasterPlanList, which either replaces or extends wdatas, the list the adapter shows.
 * Refresh and load-more gestures post delayed messages to mHandler, which reset or advance
 * currentPage before calling initWebData again. The project filter feeds SelectorDialog from the
 * project tree, and the plan-type filter reports back to mHandler through CommonDialogHelper.
 */
package com.ellelor.ssms.ui.activity.schedule;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.storage.ACache;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.schedule.bean.MasterPlanEntity;
import com.ellelor.ssms.model.schedule.bean.MasterPlanListEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleTree;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.schedule.MasterPlanPresenterImpl;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;
import com.ellelor.ssms.ui.adapter.schedule.PlanauditAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own MVP view, refresh delegate, click listener and selector-dialog callback,
 * so each of these paths ends in the shared page and filter fields below.
 */
public class MasterPlanList extends BasePresenterActivity<IScheduleContract.MasterPlanPresenter, IScheduleContract.MasterPlanView> implements IScheduleContract.MasterPlanView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener, SelectorDialog.ICallback{
    private RecyclerView mRecyclerView;
    private BGARefreshLayout mRefreshLayout;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    /**
     * totalPage is overwritten by every non-null response and is the bound that load-more checks;
     * noticeType comes from the "menuIndex" extra, with 0 when the extra is absent.
     */
    private int totalPage,noticeType;
    /**
     * currentPage is 1-based, and the value 1 tells setMasterPlanList to replace the list rather
     * than append to it.
     */
    private int currentPage=1;
    private PlanauditAdapter urgentAdapter;
    /**
     * wdatas is the same list the adapter displays, so item click positions index straight into
     * it.
     */
    private List<ScheduleEntity> wdatas;
    private LinearLayout mllProject;
    private TextView tvProject;
    private CommonMethond commonMethond;
    private LinearLayout mSelectProject,mSelectTime;
    private ScheduleRequestEntity alarmRequestEntity;
    private int mSelectCount=1;
    /**
     * mProjectId stays null until a project is picked, so the first requests are sent with a null
     * project id.
     */
    private String mProjectId,mUserId,mType = "project";
    private List mSelectedName;
    private List mSelectedId;
    private TranformAlarm tranformAlarm;
    private SelectEntity mBasicTableType;
    private TextView mTvLightTime;
    private String mTypeId, mTypeName;
    private SelectorDialog selectorDialog;
    /**
     * The root level of the project tree; while it is empty, opening the project dialog asks the
     * presenter to fetch it first.
     */
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();
    /**
     * Maps a depth, stored as a string such as "0" or "1", to the child list chosen at that depth.
     * It is created lazily in getNextSelectList.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;
    /**
     * mProjectNames and mProjectIds are parallel lists holding the picked path, root first. They
     * are handed back to each new dialog so it reopens with the earlier choice.
     */
    List<String> mProjectNames = new ArrayList<>();
    List<String> mProjectIds = new ArrayList<>();
    private SingleDialog mSingleDialog;
    @Override
    protected IScheduleContract.MasterPlanPresenter createPresenter() {
        return new MasterPlanPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_planaudit);
    }

    @Override
    protected void initView() {
        commonMethond=CommonMethond.getInstance();
        // Registers mHandler under this tag so the plan-type dialog can deliver its result as
        // message 8031. mHandler is a field initializer, so it already exists when this line runs.
        CommonDialogHelper.getInstance().setHandler(mHandler,"common_project_tag");
        TextView title = (TextView) findViewById(R.id.tv_title);
        tranformAlarm =TranformAlarm.getInstance(this);
        mUserId= SharedPreferencesManager.getString("user_id");
        mllProject=(LinearLayout)findViewById(R.id.ll_select_project);
        tvProject=(TextView)findViewById(R.id.tv_light_project);
        mllProject.setOnClickListener(this);

        // This is the same view id as mllProject, so the same view gets this activity as its
        // listener a second time.
        mSelectProject = (LinearLayout) findViewById(R.id.ll_select_project);
        mSelectTime = (LinearLayout) findViewById(R.id.ll_select_time);
        mTvLightTime = (TextView) findViewById(R.id.tvType);
        mSelectProject.setSelected(false);
        mSelectTime.setSelected(false);
        mSelectProject.setOnClickListener(this);
        mSelectTime.setOnClickListener(this);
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
        // The title and empty-state text depend on the stored tenant code. The type label text is
        // the same in both branches.
        if (SharedPreferencesManager.getString("tenant_code").equals("sczy")) {
            title.setText("运营报表");
            tvNoData.setText("暂无运营报表");
            mTvLightTime.setText("计划类型");
        } else {
            title.setText("计划报表");
            tvNoData.setText("暂无计划报表");
            mTvLightTime.setText("计划类型");
        }
        initBGARefreshLayout();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including a return from the detail screen, starts over at page 1 and
        // issues a new request.
        currentPage = 1;
        initWebData();
    }
    @Override
    public void initWebData() {
        // A fresh request is built on each call, so null filter ids are sent exactly as stored.
        alarmRequestEntity = new ScheduleRequestEntity();
        alarmRequestEntity.setProjectId(mProjectId);
        alarmRequestEntity.setScheduleTypeId(mTypeId);
        getPresenter().getMasterPlanList(alarmRequestEntity, currentPage);
    }

    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        settingRefreshingAndLoading(true, true);
        urgentAdapter = new PlanauditAdapter(this, wdatas, 2);
        mRecyclerView.setAdapter(urgentAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change clears the adapter's scrolling menu by passing null.
                urgentAdapter.setScrollingMenu(null);
            }
        });

        urgentAdapter.setOnItemClickListener(new PlanauditAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(int position) {
                Intent intent = new Intent(MasterPlanList.this, MasterPlanActivity.class);
                // The tapped entry's id is passed to MasterPlanActivity as the "id" extra.
                String messageId = wdatas.get(position).getId();
                intent.putExtra("id", messageId);
                startActivity(intent);
            }
            @Override
            public void onMenuClick(int position, boolean left) {
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_no_data)));
        refreshWebData();
    }

    private void settingRefreshingAndLoading(boolean isOpenRefreshing, boolean isOpenLoadingMore) {
        // Builds a new refresh holder with the application context, using the two flags to turn
        // pull-refresh and load-more on or off.
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, isOpenRefreshing, isOpenLoadingMore);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        // The reload is deferred one second through message 3. The refreshing indicator stays up
        // until setMasterPlanList ends it.
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Stops at the last page known from the server. For example, with totalPage 3 and
        // currentPage 3 this branch only shows the "no more" text and closes the footer after one
        // second through message 5; with currentPage 2, message 4 loads page 3. Both branches
        // return true, so the footer stays in loading state until endLoadingMore runs.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000);
            return true;
        }
        mHandler.sendEmptyMessageDelayed(4, 1000);
        return true;
    }

    /**
     * Uses the no-argument Handler constructor, which binds to the looper of the thread that
     * builds the activity.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 3:
                    // Message 3 is the delayed pull-to-refresh: it resets to the first page and
                    // reloads.
                    currentPage = 1;
                    initWebData();
                    break;
                case 4:
                    // Message 4 advances the page before the request. If the response comes back
                    // null, setMasterPlanList steps the page back again.
                    currentPage++;
                    initWebData();
                    break;
                case 5:
                    mRefreshLayout.endLoadingMore();
                    break;
                case 8031://通用类型选择列表
                    // The type id arrives in msg.obj. The name is read from mTvLightTime, the
                    // label passed to the type dialog in onClick, and is handed back to that
                    // dialog on its next opening.
                    mTypeId=(String)msg.obj;
                    mTypeName=mTvLightTime.getText().toString();
                    currentPage=1;
                    initWebData();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void clearData() {
    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> projectTreeInfoList) {
        // A non-empty result replaces the root level and fills the dialog if one is open. An empty
        // or null result keeps the old root list but gives the open dialog a null list.
        if(projectTreeInfoList!=null&&projectTreeInfoList.size()>0){
            mProjectTreeInfoList=projectTreeInfoList;
            if(selectorDialog!=null){
                selectorDialog.setInitSelecList(getInitSelecList(),"");
            }
        }else{
            if(selectorDialog!=null){
                selectorDialog.setInitSelecList(null,"");
            }
        }
    }

    @Override
    public void setMasterPlanTypeList(List<ScheduleEntity> results) {

    }

    @Override
    public void setMasterPlanList(MasterPlanListEntity masterPlanListEntity) {
        // Both indicators are ended first, whatever the response holds, so no outcome leaves a
        // spinner running.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        if (masterPlanListEntity != null) {
            totalPage = masterPlanListEntity.getTotalPage();
            // A totalPage of 0 shows the empty state on any page.
            if (totalPage > 0) {
                if (masterPlanListEntity.getResults() != null && masterPlanListEntity.getResults().size() != 0) {
                    if (mRecyclerView != null) {
                        if (mRecyclerView.getVisibility() != View.VISIBLE) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // On page 1 the list is cleared before adding, so a refresh replaces the rows;
                    // later pages append.
                    if (currentPage == 1) {
                        wdatas.clear();
                    }
                    wdatas.addAll(masterPlanListEntity.getResults());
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
            } else {
                // A null response on a later page undoes the increment from message 4, so the next
                // load-more asks for the same page again.
                currentPage--;
            }
        }

    }

    @Override
    public void setMasterPlanDetail(List<ScheduleEntity> scheduleEntities) {

    }

    @Override
    public void setMasterPlanLandmark(List<ScheduleTree> scheduleTreeList) {

    }

    @Override
    public void setMasterPlanDetail(MasterPlanEntity massterPlanEntity) {
    }

    private List<SelectEntity>getInitSelecSingleList(){
        return tranformAlarm.getSelectSingleList("4");
    }
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ll_select_project) {
             mType = "project";
            // A new dialog is built on each click and seeded with the previous path and the "snl"
            // type. If the root list is still empty, the projects are requested, and
            // setCommonProjects fills this dialog when they arrive because selectorDialog still
            // refers to it.
            selectorDialog = new SelectorDialog();
            selectorDialog.setTitle("选择项目");
            selectorDialog.setCallBack(this);
            //保持选中的值
            selectorDialog.setSingleSelectName(mProjectNames);
            selectorDialog.setSingleSelectId(mProjectIds);
            selectorDialog.setSelectCount(mSelectCount);
            selectorDialog.setmType("snl");
            if(mProjectTreeInfoList !=null&&mProjectTreeInfoList.size()!=0){
                selectorDialog.setInitSelecList(getInitSelecList(),"");
            }else{
                getPresenter().getCommonProjects();
            }
            selectorDialog.show(getSupportFragmentManager(), "tag");

        } else if (i == R.id.ll_select_time) {
            mType = "schedule";
            //计划类型选择
            CommonDialogHelper.getInstance().showScheduleTypeListDialog(this,mTvLightTime,"选择计划类型",mProjectId,mTypeId,mTypeName,"common_master_schedule_type_list");
        }
    }
    /**
     * Applies a chosen entry as the plan type: it shows its name in blue, stores its id as mTypeId
     * and reloads from page 1.
     */
    private void statusFinish(SelectEntity bean) {
        this.mBasicTableType = bean;
        mTvLightTime.setText(bean.getName());
        mTypeId=bean.getId();
        mTvLightTime.setTextColor(ContextCompat.getColor(this,R.color.common_blue_color));
        currentPage=1;
        initWebData();
    }
    /**
     * Applies the deepest level of the picked path. For example, names ["Site A", "Block 2"] with
     * ids ["10", "27"] set the label to "Block 2" and mProjectId to "27", and the list then
     * reloads from page 1.
     */
    private void showSeletorView() {
        List<String> namelist = new ArrayList<String>();
        List<String> idlist = new ArrayList<String>();
        if (mProjectNames.size() != 0 && mProjectIds.size() != 0) {
            namelist.addAll(mProjectNames);
            idlist.addAll(mProjectIds);
        }
        String str = "";
        for (int i = 0; i < namelist.size(); i++) {
            str = str + namelist.get(i) + " > ";
        }
        str.substring(0, str.length() - 3);
        tvProject.setText(namelist.get(namelist.size() - 1));
        tvProject.setTextColor(ContextCompat.getColor(this,R.color.common_blue_color));
        mProjectId = idlist.get(idlist.size() - 1);
        currentPage = 1;
        initWebData();
    }

    /**
     * Turns the root project list into dialog entries. Null entries are skipped, a null id leaves
     * the entry's id unset, and a null or empty name falls back to periodName.
     */
    private ArrayList<SelectInfo> getInitSelecList() {
        ArrayList<SelectInfo> dataList = new ArrayList<SelectInfo>();
        for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
            ProjectTreeMultiInfo mProjectTreeInfo = mProjectTreeInfoList.get(i);
            if (mProjectTreeInfo != null) {
                SelectInfo mSelectInfo = new SelectInfo();
                if(mProjectTreeInfo.getId()!=null){
                    mSelectInfo.setId(mProjectTreeInfo.getId());
                }
                if (mProjectTreeInfo.getName()!=null&&mProjectTreeInfo.getName().length() > 0) {
                    mSelectInfo.setName(mProjectTreeInfo.getName());

                } else {
                    mSelectInfo.setName(mProjectTreeInfo.getPeriodName());
                }
                dataList.add(mSelectInfo);
            }
        }
        return dataList;
    }

    @Override
    public void finish(List allSelectValues, List pValues, List cValues, List dValues, String tag) {

    }

    @Override
    public void finish(List selectedName, List selectedId, String type) {
        // Clearing selectorDialog means a late setCommonProjects response no longer touches a
        // dialog that has already closed.
        mSelectedName = selectedName;
        mSelectedId = selectedId;
        selectorDialog = null;
        ACache.get(this);
        // Only a result tagged "snl" replaces the stored path; any other type redisplays the
        // previous path.
        if ("snl".compareTo(type) == 0) {
            mProjectNames.clear();
            mProjectNames.addAll(mSelectedName);
            mProjectIds.clear();
            mProjectIds.addAll(mSelectedId);
        }
        showSeletorView();
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int pIndex, String pId) {
        ArrayList<SelectInfo> dataList = new ArrayList<SelectInfo>();
        // A null root list returns null, as does a name with no match at the end. A match with no
        // children returns an empty list.
        if (mProjectTreeInfoList == null) {
            return null;
        }
        if (pIndex == 0) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo pProjectTreeInfo = mProjectTreeInfoList.get(i);
                if (pProjectTreeInfo == null) continue;
                String pTree = StringUtils.isEmpty(pProjectTreeInfo.getName())?pProjectTreeInfo.getPeriodName():pProjectTreeInfo.getName();
                if (pProjectTreeInfo != null && StringUtils.equals(pId,pTree)) {
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<>();
                    }
                    List<ProjectTreeMultiInfo> pT = pProjectTreeInfo.getList();
                    if (pT != null) {
                        // Picking another branch at the same depth overwrites this key, so the
                        // cache always follows the latest path.
                        mProjectTreeInfoMap.put("" + pIndex, pT);
                    }
                    if (pT != null) {
                        for (int j = 0; j < pT.size(); j++) {
                            ProjectTreeMultiInfo pt_ProjectTreeInfo = pT.get(j);
                            if (pt_ProjectTreeInfo != null) {
                                SelectInfo pSelectInfo = new SelectInfo();
                                if (pt_ProjectTreeInfo.getName() != null && pt_ProjectTreeInfo.getName().length() > 0) {
                                    pSelectInfo.setName(pt_ProjectTreeInfo.getName());
                                } else {
                                    pSelectInfo.setName(pt_ProjectTreeInfo.getPeriodName());
                                }
                                pSelectInfo.setId(pt_ProjectTreeInfo.getId());
                                dataList.add(pSelectInfo);
                            }
                        }
                    }
                    return dataList;
                }
            }
        } else {
            // Without a cached list for the parent depth, such as a depth skipped before any depth
            // 0 match, the method falls through and returns null.
            if (mProjectTreeInfoMap != null) {
                if (mProjectTreeInfoMap.get("" + (pIndex - 1)) != null) {
                    for (int i = 0; i < mProjectTreeInfoMap.get("" + (pIndex - 1)).size(); i++) {
                        ProjectTreeMultiInfo pProjectTreeInfo = mProjectTreeInfoMap.get("" + (pIndex - 1)).get(i);
                        if (pProjectTreeInfo == null) continue;
                        String pTree = StringUtils.isEmpty(pProjectTreeInfo.getName())?pProjectTreeInfo.getPeriodName():pProjectTreeInfo.getName();
                        if (pProjectTreeInfo != null && StringUtils.equals(pId,pTree)) {
                            if (mProjectTreeInfoMap == null) {
                                mProjectTreeInfoMap = new HashMap<>();
                            }
                            List<ProjectTreeMultiInfo> pT = pProjectTreeInfo.getList();
                            if (pT != null) {
                                mProjectTreeInfoMap.put("" + pIndex, pT);
                            }
                            if (pT != null) {
                                for (int j = 0; j < pT.size(); j++) {
                                    ProjectTreeMultiInfo pt_ProjectTreeInfo = pT.get(j);
                                    if (pt_ProjectTreeInfo != null) {
                                        SelectInfo pSelectInfo = new SelectInfo();
                                        if (pt_ProjectTreeInfo.getName() != null && pt_ProjectTreeInfo.getName().length() > 0) {
                                            pSelectInfo.setName(pt_ProjectTreeInfo.getName());
                                        } else {
                                            pSelectInfo.setName(pt_ProjectTreeInfo.getPeriodName());
                                        }
                                        pSelectInfo.setId(pt_ProjectTreeInfo.getId());
                                        dataList.add(pSelectInfo);
                                    }
                                }

                            }
                            return dataList;
                        }
                    }
                }
            }
        }
        return null;

    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int fatherIndex, final int childIndex, String childId) {
        // childIndex is ignored: fatherIndex is used as the depth and childId as the name to
        // match.
        return getNextSelectList(fatherIndex, childId);

    }

}
