/*
 * Shows a paged, filterable list of project personnel in a RecyclerView inside a pull-to-refresh
 * layout, with pages fetched through the presenter. The current filters (project id, name,
 * employee status and sync flag) live in fields, and initNetData packs them with currentPage into
 * one page request. Pull-down, pull-up and filter selections all end in mHandler, which sets
 * currentPage and any filter before it requests again. setPeopleInfoPageSuccess replaces the rows
 * when currentPage is 1 and appends them otherwise, then ends the matching refresh or load-more
 * state. Row actions open the detail screen or go to the presenter, and a delete or add reply of
 * "0" reloads page 1.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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

import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.business.widget.timepopuwindow.DateDialogFragment;
import com.ellelor.csms.model.entity.ProjectTreeMultiInfo;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.realname.bean.Contract;
import com.ellelor.ssms.model.realname.bean.PeoplePageRequest;
import com.ellelor.ssms.model.realname.bean.PeopleRequestInfo;
import com.ellelor.ssms.model.realname.bean.PersonInfo;
import com.ellelor.ssms.model.realname.bean.PersonPageEntity;
import com.ellelor.ssms.model.realname.bean.ProjectPersonInfo;
import com.ellelor.ssms.presenter.realname.PeoplePresenterImpl;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;
import com.ellelor.ssms.ui.adapter.realname.PersonalListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * function:人员管理列表
 */
public class PersonnelListActivity extends BasePresenterActivity<IRealnameContract.PeoplePresenter, IRealnameContract.PeopleView> implements IRealnameContract.PeopleView, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private static final String TAG = "PersonnelListActivity";
    private SelectorDialog selectorDlg;
    private TranformAlarm tranformAlarm;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    /**
     * Page that the next request asks for, starting at 1. Page 1 means the reply replaces the rows
     * and ends refreshing; a higher page means the reply is appended and ends loading more.
     */
    private int currentPage = 1;
    /**
     * Set from every non-null page reply. Before the first reply it is 0, so a pull-up compares 1
     * >= 0 and reports that there is no more data.
     */
    private int totalPage;

    private TextView rightBtn;
    private PersonalListAdapter personalAdapter;

    private LinearLayout mProjectLL;
    private TextView mTopTitleTV1, mTopTitleTv2, mTopTitleTv3, mTopTitleTv4;
    private LinearLayout mSearchNumLL, mSelectTimeLL, mSelectSynchroLL;
    private LinearLayout mSearchNumberLL;
    private EditText mEditSearchNumber;
    private Button mBtnSearch, mBtnFilter, mBtnSearchAll, mBtnFilterAll;
    private int mSelectCount = 1;
    private ImageView mIvSearchDelete;
    private LinearLayout mSelectProjectLL;
    private DateDialogFragment mDateDlg;
    private LinearLayout mRangeTimeLL;
    private TextView mTvStartTime, mTvEndTime;
    /**
     * The same list instance is given to the adapter and passed again through setmDatas, so clear
     * and addAll change what the adapter shows. Adapter callback positions index into this list.
     */
    private List<PersonInfo> mEntityList;
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();
    private List mSelectedIdList, mSelectedNameList;
    private SingleDialog mSingleDialog;
    /**
     * These filter fields start as null or empty and go into the request as they are, until a
     * search or a dialog selection sets them.
     */
    private String mTimeType = "";
    private String mProjectId, mUserIdStr;
    private String mEmpName;
    private List<String> mProjectNames = new ArrayList<>(), mProjectIds = new ArrayList<>();
    private String mProjectIdStr;
    private String mEmpStatus;
    private String mIsSynchro, mIsSynchroName;
    private SelectEntity mBasicTableTypeEntity;

    @Override
    protected IRealnameContract.PeoplePresenter createPresenter() {
        return new PeoplePresenterImpl();
    }
    @Override
    public void setView() {
        setContentView(R.layout.activity_realname_personal_list);
        ((TextView) findViewById(R.id.tv_title)).setText("人员列表");
        tranformAlarm = TranformAlarm.getInstance(this);

        // Gives mHandler to CommonDialogHelper under the tag "common_project_tag". The handler's
        // cases 20, 8009 and 8010 take the new filter value from msg.obj.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");
        mUserIdStr = SharedPreferencesManager.getString("user_id");
        rightBtn = (TextView) findViewById(R.id.tv_mod_btn);
        rightBtn.setText("新增");
        rightBtn.setOnClickListener(this);
        // A view keeps only one click listener, so this one replaces the activity set on the line
        // above. The add screen opens only when the stored double_system_role flag is true;
        // otherwise a no-permission toast is shown.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPreferencesManager.getBoolean("double_system_role")) {
                    // The add screen receives menuIndex 1 and menuType "REALNAME" as extras.
                    Intent intent = new Intent(PersonnelListActivity.this, PersonnelAddActivity.class);
                    intent.putExtra("menuIndex", 1);
                    intent.putExtra("menuType", "REALNAME");
                    startActivity(intent);
                } else {
                    AppContext.showToast("无此操作权限");
                }
            }
        });

        // mProjectLL and mSelectProjectLL are found by the same id, ll_select_project, so both
        // fields refer to one view and setListener gives it the same listener twice.
        mProjectLL = (LinearLayout) findViewById(R.id.ll_select_project);
        mTopTitleTV1 = (TextView) findViewById(R.id.tv_light_project);

        mSelectProjectLL = (LinearLayout) findViewById(R.id.ll_select_project);
        mSearchNumLL = (LinearLayout) findViewById(R.id.ll_search_num);
        mSelectTimeLL = (LinearLayout) findViewById(R.id.ll_select_time);
        mSearchNumberLL = (LinearLayout) findViewById(R.id.ll_search_number);
        mSelectSynchroLL = (LinearLayout) findViewById(R.id.ll_select_slot);
        mEditSearchNumber = (EditText)findViewById(R.id.et_search_number);
        mBtnSearch = (Button) findViewById(R.id.btn_search);
        mRangeTimeLL = (LinearLayout) findViewById(R.id.ll_range_time);
        mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
        mTvEndTime = (TextView) findViewById(R.id.tv_end_time);
        mBtnFilter = (Button) findViewById(R.id.btn_filter);
        mTopTitleTv2 = (TextView) findViewById(R.id.tv_light_number);
        mTopTitleTv3 = (TextView) findViewById(R.id.tv_light_time);
        mTopTitleTv4 = (TextView) findViewById(R.id.tv_light_slot);
        mBtnSearchAll = (Button) findViewById(R.id.btn_search_all);
        mBtnFilterAll = (Button) findViewById(R.id.btn_filter_all);
        mIvSearchDelete = (ImageView) findViewById(R.id.iv_search_delete);

        // Starting unselected means the first tap on the name header opens the search box in
        // searchSelected instead of closing it.
        mSelectProjectLL.setSelected(false);
        mSearchNumLL.setSelected(false);
        mSelectTimeLL.setSelected(false);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无人员列表数据");
        // The list must exist before initBGARefreshLayoutAndRecycleView, because the adapter is
        // built with this reference.
        mEntityList = new ArrayList<>();
        setTopTitle();
        initBGARefreshLayoutAndRecycleView();
        refreshWebData();
    }
    /**
     * Sets the labels of the four header filters. The header found as tv_light_time is labelled as
     * status and is passed to the status dialog in onClick.
     */
    private void setTopTitle() {
        mTopTitleTV1.setText("项目");
        mTopTitleTv2.setText("姓名");
        mTopTitleTv3.setText("状态");
        mTopTitleTv4.setText("同步情况");
        mEditSearchNumber.setHint("输入姓名可搜索");
    }

    @Override
    public void setListener() {
        mProjectLL.setOnClickListener(this);
        mSelectProjectLL.setOnClickListener(this);
        mSearchNumLL.setOnClickListener(this);
        mSelectTimeLL.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mBtnFilter.setOnClickListener(this);
        mBtnSearchAll.setOnClickListener(this);
        mBtnFilterAll.setOnClickListener(this);
        mIvSearchDelete.setOnClickListener(this);
        mSelectSynchroLL.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes mHandler again on each resume, as setView does, before reloading page 1.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");
        // Resume requests page 1 with the current filters, so the rows replace the list rather
        // than being appended to it.
        currentPage = 1;
        initNetData();
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 项目人员列表
     */

    private void initNetData() {
        // The page number is passed separately from the filters. The reply arrives in
        // setPeopleInfoPageSuccess, which reads currentPage, so currentPage must be set before
        // this call and left alone until the reply comes.
        PeoplePageRequest peopleRequestInfo = new PeoplePageRequest();
        peopleRequestInfo.setProjectId(mProjectId);
        peopleRequestInfo.setEmpName(mEmpName);
        peopleRequestInfo.setEmpStatus(mEmpStatus);
        peopleRequestInfo.setIsSynchro(mIsSynchro);
        getPresenter().getPeopleInfoPage(peopleRequestInfo, currentPage);
    }

    private void initBGARefreshLayoutAndRecycleView() {
        // With the delegate set, pull-down and pull-up reach onBGARefreshLayoutBeginRefreshing and
        // onBGARefreshLayoutBeginLoadingMore.
        mRefreshLayout.setDelegate(this);// 为BGARefreshLayout设置代理
        // 设置下拉刷新和上拉加载更多的风格
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(this, true, true);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
        // 设置适配器
        personalAdapter = new PersonalListAdapter(this, mEntityList);
        mRecyclerView.setAdapter(personalAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                personalAdapter.setScrollingMenu(null);
            }
        });
        personalAdapter.setOnItemClickListener(new PersonalListAdapter.IOnClickLisenter() {
            /**
             * 查看
             */
            @Override
            public void setOnItemClickLisenter(PersonalListAdapter.MyViewHolder holder, int position) {
                Intent intent = new Intent(PersonnelListActivity.this, PersonnelDetailActivity.class);
                // The row at this position supplies the person id and project id, and auditType
                // "0" is sent with them to the detail screen.
                intent.putExtra("personId", mEntityList.get(position).getId());
                intent.putExtra("projectId", mEntityList.get(position).getProjectId());
                intent.putExtra("auditType", "0");
                startActivity(intent);
            }

            /**
             * 删除
             */
            @Override
            public void delItemClickListenter(int position) {
                // Deletes by person id and project id. The reply goes to setDelPeopleInfoSuccess,
                // which reloads page 1 only when the reply is "0".
                getPresenter().delPeopleInfo(mEntityList.get(position).getId(), mEntityList.get(position).getProjectId());
            }

            /**
             * 退场
             */
            @Override
            public void outItemClickListener(int position) {
                // Builds an exit request from the chosen row. It copies the id code, project id,
                // contract status, worker, category and job-type ids, sets empStatus to "0", and
                // attaches an empty Contract.
                PersonInfo personInfo = mEntityList.get(position);
                PeopleRequestInfo request = new PeopleRequestInfo();
                PersonInfo personInfo1 = new PersonInfo();
                ProjectPersonInfo projectPersonInfo = new ProjectPersonInfo();
                Contract contract = new Contract();
                request.setProjectId(personInfo.getProjectId());
                personInfo1.setIdCode(personInfo.getIdCode());
                personInfo1.setProjectId(personInfo.getProjectId());
                request.setPersonInfo(personInfo1);
                projectPersonInfo.setContractStatus(personInfo.getContractStatus());
                projectPersonInfo.setWorkerId(personInfo.getWorkerId());
                projectPersonInfo.setEmpCategoryId(personInfo.getEmpCategoryId());
                projectPersonInfo.setJobTypenameId(personInfo.getJobTypenameId());
                projectPersonInfo.setEmpStatus("0");
                projectPersonInfo.setId(personInfo.getProjectId());
                projectPersonInfo.setId(personInfo.getProjectPersonId());
                request.setProjectPersonInfo(projectPersonInfo);
                request.setContract(contract);
                // The reply reaches setOutPeopleInfo, which is empty, so the list is not reloaded
                // after an exit.
                getPresenter().outPeopleInfo(request);
            }

            @Override
            public void setFeedbackClickLisenter(View v, int position) {

            }
        });

        // Rows are laid out vertically, with a 2-unit divider drawn in the bg_no_data colour.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 2,
                getResources().getColor(R.color.bg_no_data)));
        mRecyclerView.scrollToPosition(0);

        refreshWebData();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // 在这里加载最新数据
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        // After a 1000 ms delay, case 3 resets currentPage to 1 and requests again. The reply ends
        // refreshing because the page is 1.
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // 在这里加载更多数据，或者更具产品需求实现上拉加载更多
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000);
            // Both branches return true; the load-more state stays open until endLoadingMore is
            // called by case 5 or by the page reply.
            return true;
        }
        mHandler.sendEmptyMessageDelayed(4, 1000);
        return true;
    }

    /**
     * All reloads from pulls and filter selections go through here. Cases 20, 8009 and 8010 clear
     * the rows and notify the adapter at once, so the old rows disappear before the new reply
     * arrives.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                    // The page moves forward before the request. If the reply is null,
                    // setPeopleInfoPageSuccess steps it back so the next pull-up asks for the same
                    // page again.
                    currentPage++ ;
                    initNetData();
                    break;
                case 3:
                    // The list is not cleared here; the reply replaces it because currentPage is
                    // 1.
                    currentPage = 1;
                    initNetData();
                    break;
                case 5:
                    mRefreshLayout.endLoadingMore();
                    break;
                case 20:
                    mProjectId = (String) msg.obj;
                    currentPage = 1;
                    mEntityList.clear();
                    personalAdapter.notifyDataSetChanged();
                    initNetData();
                    break;
                case 8009:
                    mEmpStatus = (String) msg.obj;
                    currentPage = 1;
                    mEntityList.clear();
                    personalAdapter.notifyDataSetChanged();
                    initNetData();
                    break;
                case 8010:
                    mIsSynchro = (String) msg.obj;
                    currentPage = 1;
                    mEntityList.clear();
                    personalAdapter.notifyDataSetChanged();
                    initNetData();
                    break;
            }
        }
    };

    /**
     * 展示搜索框
     */
    private void searchSelected() {
        // Toggles the name search box. The header's selected state decides whether the box is
        // open, and closing it also hides the keyboard.
        if (mSearchNumLL.isSelected()) {
            mSearchNumLL.setSelected(false);
            mSearchNumberLL.setVisibility(View.GONE);
            hideSoftInput();
        } else {
            mSearchNumberLL.setVisibility(View.VISIBLE);
            mSearchNumLL.setSelected(true);
        }
    }

    /**
     * Opening the time range also closes the name search box and clears its selected state, so
     * only one of the two panels is open.
     */
    private void showHideTimeLL() {
        if (mSelectTimeLL.isSelected()) {
            mSelectTimeLL.setSelected(false);
            mRangeTimeLL.setVisibility(View.GONE);
        } else {
            mSearchNumLL.setSelected(false);
            mSearchNumberLL.setVisibility(View.GONE);
            mSelectTimeLL.setSelected(true);
            mRangeTimeLL.setVisibility(View.VISIBLE);
            hideSoftInput();
        }
    }

    public void hideSoftInput() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to close the keyboard from, so both are
        // checked first.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_project:
                // Opens the project tree dialog with the project header view and the tag
                // "common_project_type".
                CommonDialogHelper.getInstance().showRealnameProjectTreeDialog(
                        this, mTopTitleTV1, true, "common_project_type");
                break;
            case R.id.ll_search_num:
                searchSelected();
                break;
            case R.id.ll_select_time:
                // Opens the employee status dialog and passes the current project, name and status
                // filters to it.
                CommonDialogHelper.getInstance().showEmpStatusDialog(this, mTopTitleTv3,
                        "请选择人员状态", mProjectId, mEmpName, mEmpStatus,
                        "common_static_emp_status");
                break;
            case R.id.iv_search_delete:
                // Clearing the text does not change mEmpName or reload the list, so the last
                // searched name stays in effect until a search or a search-all.
                hideSoftInput();
                mEditSearchNumber.setText("");
                mIvSearchDelete.setVisibility(View.GONE);
                break;
            case R.id.btn_search:
                hideSoftInput();
                // An empty box sends "" as the name, and the request starts again from page 1.
                mEmpName = mEditSearchNumber.getText().toString();
                currentPage = 1;
                initNetData();
                break;
            case R.id.btn_filter:
                break;
            case R.id.btn_search_all:
                hideSoftInput();
                // Clears both the box and the name filter, then reloads page 1 with the other
                // filters kept.
                mEditSearchNumber.setText("");
                mEmpName = ""; // 姓名置空
                currentPage = 1;
                initNetData();
                break;
            case R.id.btn_filter_all:

                break;
            case R.id.ll_select_slot:
                // Opens the sync status dialog and passes the current project, sync name and sync
                // filter to it.
                CommonDialogHelper.getInstance().showSynchroStatusDialog(this, mTopTitleTv4,
                        "请选择同步情况", mProjectId, mIsSynchroName, mIsSynchro,
                        "common_static_synchro_status");
                break;
            default:
                break;
        }
    }

    @Override
    public void setPeopleInfoPageSuccess(PersonPageEntity entity) {
        // For example, with currentPage 2, totalPage 5 and 10 results, the rows are appended and
        // loading more ends. With currentPage 1 and a null reply, the no-data view replaces the
        // list.
        if (entity != null) {
            totalPage = entity.getTotalPage();
            if (totalPage > 0) {
                if (entity.getResults() != null && entity.getResults().size() != 0) {
                    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // On page 1 the old rows are dropped, so a refresh or a new filter replaces
                    // the list instead of adding to it.
                    if (currentPage == 1 )mEntityList.clear();
                    mEntityList.addAll(entity.getResults());
                    // Passes the same list instance back to the adapter after the change.
                    personalAdapter.setmDatas(mEntityList);
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                } else if (currentPage == 1) {
                    // An empty result, or a total page count of zero, hides the refresh layout and
                    // shows the no-data view on page 1. On later pages the rows stay on screen.
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                    mRefreshLayout.endRefreshing();
                } else {
                    mRefreshLayout.endLoadingMore();
                }
            } else if (currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.endRefreshing();
            } else {
                mRefreshLayout.endLoadingMore();
            }
        } else {
            if (currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.endRefreshing();
            } else {
                // Steps the page back after a null reply on a later page. For example, a failed
                // request for page 2 leaves currentPage at 1, so the next pull-up asks for page 2
                // again.
                currentPage--;
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    @Override
    public void setDelPeopleInfoSuccess(String usersDetail) {
        // The reply "0" counts as success; any other value shows the failure toast. On success the
        // list is reloaded from page 1.
        if ("0".equals(usersDetail)) {
            currentPage = 1;
            initNetData();
            AppContext.showToast("删除成功");
        } else {
            AppContext.showToast("删除失败");
        }
    }
    /**
     * Exit replies are not acted on, so the rows stay as they are until another reload.
     */
    @Override
    public void setOutPeopleInfo(String outInfo) {

    }

    @Override
    public void setAuditPeopleInfoSuccess(String usersDetail) {
    }

    @Override
    public void setAddPeopleInfoSuccess(String entityList) {
        // Only the reply "0" reloads page 1; any other reply leaves the list unchanged and shows
        // no message.
        if ("0".equals(entityList)) {
            currentPage = 1;
            initNetData();
        }
    }

    @Override
    public void setPeopleInfoDetail(PeopleRequestInfo baseTableTypeEntities) {

    }

    @Override
    public void setUploadCommonImgsSuccess(String usersDetail) {

    }
}
