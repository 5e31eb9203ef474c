/*
 * Shows a paged list of projects' real-time image progress, with pull-to-refresh and load-more.
 * initView binds the views, registers mHandler with CommonDialogHelper and sets up the refresh
 * layout and adapter over wdatas. onResume and the refresh callbacks lead to initWebData, which
 * asks the presenter for currentPage filtered by mProjectId. The refresh callbacks first post
 * delayed messages to mHandler, which adjust currentPage before fetching. The reply comes back in
 * setRealScheduleList, which updates totalPage and either replaces or extends wdatas. Tapping a
 * row opens RealScheduleDetail with that row's id and name.
 */
package com.ellelor.ssms.ui.activity.schedule;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.model.bean.accept.Floor;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.schedule.bean.ProjectperiodEntity;
import com.ellelor.ssms.model.schedule.bean.RealScheduleEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.schedule.RealSchedulePresenterImpl;
import com.ellelor.ssms.ui.adapter.schedule.RealSceduleProjectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时形象进度列表
 *
 */
public class RealScheduleActivity extends BasePresenterActivity<IScheduleContract.RealSchedulePresenter, IScheduleContract.RealScheduleView>
        implements IScheduleContract.RealScheduleView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener{

    private RecyclerView mRecyclerView;
    private RealSceduleProjectAdapter urgentAdapter;
    /**
     * Rows currently shown. The list is cleared for page 1 or a new project, extended for later
     * pages, and read by index in the item click listener.
     */
    private List<ProjectTreeMultiInfo> wdatas;
    /**
     * Project filter sent with every request. It stays null until a message with code 20 supplies
     * a project id.
     */
    private String mProjectId;
    private String mUserId;
    private RelativeLayout mRlNoData;
    private ImageView ivNoData;
    private TextView tvNoData;
    private BGARefreshLayout mRefreshLayout;
    /**
     * 1-based page that initWebData requests. It is raised on load-more and lowered again when a
     * later page comes back null.
     */
    private int currentPage = 1;
    private LinearLayout mSelectProject;
    private LinearLayout mSelectTime;
    private TextView tvType;
    private ScheduleRequestEntity alarmRequestEntity;
    private int mSelectCount = 1;
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<ProjectTreeMultiInfo>();
    private List<ProjectTreeMultiInfo> mDatas = new ArrayList<ProjectTreeMultiInfo>();
    private SelectorDialog selectorDialog;
    private TextView tvProject;
    private LinearLayout mllProject;
    /**
     * Page count from the last response. It is 0 until the first response arrives, so load-more
     * before then takes the "no more data" branch.
     */
    private int totalPage;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;

    /**
     * Message codes: 3 reloads from page 1, 4 loads the next page, 5 only ends the load-more
     * animation, and 20 switches to the project id carried in msg.obj.
     */
    protected Handler mHandler = new Handler() {

        //该方法运行在主线程中
        //接收到handler发送的消息，对UI进行操作
        public void handleMessage(android.os.Message msg) {
            //处理消息

            switch (msg.what) {
                case 4:
                    //有更多
                    currentPage++;
                        initWebData();
                    break;
                case 5:
                    mRefreshLayout.endLoadingMore();
                    break;
                case 3:
                    //刷新
                    currentPage = 1;
                    initWebData();
                    break;
                case 20:
                    // msg.obj is cast to String. The old rows are cleared before fetching, so the
                    // previous project's rows never mix with the new ones.
                    mProjectId = (String) msg.obj;
                    currentPage = 1;
                    wdatas.clear();
                    urgentAdapter.notifyDataSetChanged();
                    initWebData();
                    break;
            }

        }

        ;
    };



    @Override
    protected IScheduleContract.RealSchedulePresenter createPresenter() {
        return new RealSchedulePresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_real_schedule);

    }

    @Override
    public void setListener() {



    }

    @Override
    protected void initView() {
        // Registers mHandler with CommonDialogHelper under "common_project_tag". The project
        // picker opened in onClick belongs to that helper.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");
        TextView tvHeader= (TextView) findViewById(R.id.tv_title);

        mUserId = SharedPreferencesManager.getString("user_id");
        //bottem日期选择，项目选择
        mllProject = (LinearLayout) findViewById(R.id.ll_select_project_temp);
        tvProject = (TextView) findViewById(R.id.tv_light_project_temp);
        mllProject.setOnClickListener(this);

        // This is the same view id as mllProject, so the listener set here replaces the earlier
        // one with the same listener.
        mSelectProject = (LinearLayout) findViewById(R.id.ll_select_project_temp);
        mSelectTime = (LinearLayout) findViewById(R.id.ll_select_time);
        tvType= (TextView) findViewById(R.id.tvType);
        mSelectProject.setSelected(false);
        mSelectTime.setSelected(false);
        mSelectProject.setOnClickListener(this);
        mSelectTime.setOnClickListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData= (TextView) findViewById(R.id.tv_no_data);
        ivNoData= (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // addItemDecoration adds rather than replaces, so this divider is drawn together with the
        // one added in initBGARefreshLayout.
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));

        wdatas = new ArrayList<ProjectTreeMultiInfo>();

        tvHeader.setText("实时形象进度");
        tvNoData.setText("暂无实时形象进度");
        tvType.setText("类型");
        // Must run after wdatas is created, because the adapter is built over that list.
        initBGARefreshLayout();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetches again from page 1 each time the screen comes back to the front, using whatever
        // mProjectId holds at that moment.
        currentPage = 1;
        initWebData();
    }

    @Override
    public void initWebData() {
        // A new request is built on every call; only the project id is set on it, and the page is
        // passed separately.
        alarmRequestEntity = new ScheduleRequestEntity();

        alarmRequestEntity.setProjectId(mProjectId);

        getPresenter().getRealScheduleList(alarmRequestEntity, currentPage);
    }

    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);

        // Enables both pull-down refresh and pull-up load-more.
        settingRefreshingAndLoading(true, true);
        urgentAdapter = new RealSceduleProjectAdapter(RealScheduleActivity.this, wdatas, 1);
        mRecyclerView.setAdapter(urgentAdapter);
        urgentAdapter.setOnItemClickListener(new RealSceduleProjectAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(RealSceduleProjectAdapter.MyViewHolder holder, int position) {
                Intent intent = new Intent(RealScheduleActivity.this, RealScheduleDetail.class);
                // The position indexes wdatas, the same list the adapter was given.
                intent.putExtra("id", wdatas.get(position).getId());
                intent.putExtra("name", wdatas.get(position).getProjectName());
                startActivity(intent);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_no_data)));

        refreshWebData();

    }

    /**
     * 设置为刷新和加载更多
     *
     * @param isRefresh       是否能刷新
     * @param isLoadingMore true 是否能加载更多
     */
    private void settingRefreshingAndLoading(boolean isRefresh, boolean isLoadingMore) {
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, isRefresh, isLoadingMore);
        //   设置下拉刷新和上拉加载更多的风格
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);


    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Shows the loading text, then posts message 3 one second later, which resets currentPage
        // to 1 and fetches.
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: with totalPage 3 and currentPage 3, this shows "no more data" and message 5
        // ends loading after 1 s. With currentPage 2, message 4 raises it to 3 and fetches. Both
        // branches return true.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000);
        } else {
            mHandler.sendEmptyMessageDelayed(4, 1000);
        }

        return true;
    }



    /**
     * totalPage is updated from every response. A total of 0, or an empty result list for page 1,
     * shows the no-data view and hides the refresh layout; a later page without rows keeps the rows
     * already shown.
     */
    @Override
    public void setRealScheduleList(ProjectperiodEntity data) {
        // Both indicators are stopped first, whatever the outcome below.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        if (data!= null) {
            totalPage = data.getTotalPage();
            // A total of 0 or less shows the no-data view on any page, even when rows were already
            // listed.
            if (totalPage > 0) {

                if (data.getResults() == null || data.getResults().size() == 0) {
                    // An empty later page is ignored and the rows already shown stay.
                    if (currentPage == 1) {
                        mRlNoData.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE)
                        mRecyclerView.setVisibility(View.VISIBLE);
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);

                    // Page 1 replaces the rows; later pages append them. With 10 rows per page,
                    // page 2 leaves 20 rows.
                    if (currentPage == 1)
                        wdatas.clear();
                    wdatas.addAll(data.getResults());
                    urgentAdapter.setmDatas(wdatas);

                    if (currentPage == 1)
                        mRefreshLayout.endRefreshing();
                    else
                        mRefreshLayout.endLoadingMore();

                }
            } else {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            // A null reply on page 1 shows the no-data view. On a later page, currentPage is
            // rolled back so the next load-more asks for the same page again.
            if (currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                currentPage--;
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ll_select_project_temp:
                final TextView projectView = (TextView) findViewById(R.id.tv_light_project_temp);
                // Opens CommonDialogHelper's tree picker, which writes into the project TextView
                // under type "common_project_type".
                CommonDialogHelper.getInstance().showMutipleTreeDialog(RealScheduleActivity.this, projectView, true, "common_project_type");
                break;
            default:
                break;
        }
    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> projectList) {

    }

    @Override
    public void setRealScheduleFloorByBuild(List<Floor> floorList) {

    }



    @Override
    public void setRealRealScheduleDetail(RealScheduleEntity bean) {

    }
    private List<SelectEntity> getInitSelecSingleList() {
        return null;
    }

    @Override
    public void setUpdateRealScheduleFloor(String msg) {

    }

}
