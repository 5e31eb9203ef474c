/*
 * Shows a paged, filterable list of people awaiting audit, and lets the user open, audit or delete
 * each one. Filters are held in fields (project id, team id, name, verification status).
 * initNetData packs them into a PeoplePageRequest and sends it to the presenter with currentPage.
 * The presenter answers through the PeopleView callbacks. Chief among them is
 * setPeopleInfoPageSuccess, which replaces the rows on page 1 and appends them on later pages.
 * Pull-to-refresh, load-more and the filter selections go through mHandler, which resets or
 * advances currentPage before calling initNetData, and successful audit or delete results reload
 * from page 1.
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
import com.ellelor.ssms.model.realname.bean.PeoplePageRequest;
import com.ellelor.ssms.model.realname.bean.PeopleRequestInfo;
import com.ellelor.ssms.model.realname.bean.PersonInfo;
import com.ellelor.ssms.model.realname.bean.PersonPageEntity;
import com.ellelor.ssms.presenter.realname.PeoplePresenterImpl;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;
import com.ellelor.ssms.ui.adapter.realname.PersonelAuditAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 描述：人员审核列表界面
 */
public class PersonnelAduitListActivity extends BasePresenterActivity<IRealnameContract.PeoplePresenter
        , IRealnameContract.PeopleView> implements IRealnameContract.PeopleView, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private static final String TAG = "PersonnelAduitListActivity";

    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * 1-based number of the page last requested. Load-more raises it before its request, and a
     * null response on a later page lowers it again.
     */
    private int currentPage = 1;
    /**
     * Page count from the last non-null page response. It stays 0 until one arrives, so a
     * load-more before that reports that there is no more data.
     */
    private int totalPage;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;

    private int mSelectCount = 1;
    private String mUserIdStr;

    private PersonelAuditAdapter personalAdapter;
    /**
     * Row data shared with the adapter, which is built over this same list. Row clicks, audit and
     * delete all index into it by adapter position, so it must stay in step with the rows shown.
     */
    private List<PersonInfo> mEntityList;
    private SelectEntity mBasicTableTypeEntity;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private TranformAlarm tranformAlarm;
    private SingleDialog mSingleDialog;

    private LinearLayout mProjectLL;
    private TextView mTopTitleTV1;
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<ProjectTreeMultiInfo>();
    private List<String> mProjectNames = new ArrayList<>();
    private List<String> mProjectIds = new ArrayList<>();
    private String mProjectIdStr;
    private SelectorDialog selectorDlg;

    private LinearLayout mSelectProjectLL;
    private LinearLayout mSearchNumLL;
    private LinearLayout mSelectTimeLL;


    private LinearLayout mSearchNumberLL;
    private EditText mEditSearchNumber;
    private Button mBtnSearch;

    private LinearLayout mRangeTimeLL;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private String mTimeType = "";
    private Button mBtnFilter;

    private TextView mTopTitleTv2;
    private TextView mTopTitleTv3;
    private Button mBtnSearchAll;
    private Button mBtnFilterAll;
    private ImageView mIvSearchDelete;

    private DateDialogFragment mDateDlg;
    /**
     * Filters sent with every page request. Null or empty values go into the request as they are.
     */
    private String mProjectId;
    private String mEmpName;
    private String mIsVerifyed;
    /**
     * Set by handler message 8008 and cleared by message 20, because a team belongs to the
     * selected project.
     */
    private String mWorkTypenameId;
    private String mWorkTypeName;
    private TextView mTopTitleTv4;
    private String mIsVerifyedNmae;

    @Override
    protected IRealnameContract.PeoplePresenter createPresenter() {
        return new PeoplePresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_realname_personal_list);
    }

    @Override
    protected void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("人员审核");
        tranformAlarm = TranformAlarm.getInstance(this);
        mUserIdStr = SharedPreferencesManager.getString("user_id");

        // Hands mHandler to the shared dialog helper under this tag. The selection cases in
        // mHandler (20, 8008, 8011) read the chosen id from msg.obj.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");

        // mProjectLL and mSelectProjectLL are both looked up from R.id.ll_select_project, so they
        // refer to the same layout.
        mProjectLL = (LinearLayout) findViewById(R.id.ll_select_project);
        mTopTitleTV1 = (TextView) findViewById(R.id.tv_light_project);

        mSelectProjectLL = (LinearLayout) findViewById(R.id.ll_select_project);
        mSearchNumLL = (LinearLayout) findViewById(R.id.ll_search_num);
        mSelectTimeLL = (LinearLayout) findViewById(R.id.ll_select_time);

        mSearchNumberLL = (LinearLayout) findViewById(R.id.ll_search_number);
        mSelectSynchroLL = (LinearLayout) findViewById(R.id.ll_select_slot);
        mEditSearchNumber = (EditText) findViewById(R.id.et_search_number);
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

        // searchSelected treats the selected flag of mSearchNumLL as the open state of the search
        // bar, so starting it at false means the first toggle opens the bar.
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

        mEntityList = new ArrayList<PersonInfo>();

        setTopTitle();

        initBGARefreshLayoutAndRecycleView();
        refreshWebData();
    }

    /**
     * Default header labels. The team label text "班组" doubles as the no-team marker: onClick
     * checks for it, and message 20 restores it.
     */
    private void setTopTitle() {
        mTopTitleTV1.setText("项目名称");
        mTopTitleTv2.setText("班组");
        mTopTitleTv3.setText("姓名");
        mTopTitleTv4.setText("状态");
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
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");
        // Each resume requests page 1 with the current filters, so the rows replace the list
        // rather than being appended to it.
        currentPage = 1;
        initNetData();
    }

    private void initNetData() {
        // Builds a fresh request from the current filter fields on every call, so a filter change
        // takes effect on the next request. The caller must set currentPage first, because it is
        // passed separately.
        PeoplePageRequest peoplePageRequestInfo = new PeoplePageRequest();
        peoplePageRequestInfo.setProjectId(mProjectId);
        peoplePageRequestInfo.setWorkTypenameId(mWorkTypenameId);
        peoplePageRequestInfo.setEmpName(mEmpName);
        peoplePageRequestInfo.setIsVerifyed(mIsVerifyed);
        getPresenter().getAduitPeropleInfoPage(peoplePageRequestInfo, currentPage);

    }


    private void initBGARefreshLayoutAndRecycleView() {
        // 为BGARefreshLayout设置代理
        mRefreshLayout.setDelegate(this);
        // The holder is kept in a field so the refresh and load-more callbacks can change its
        // loading text and image later.
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(this, true, true);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);

        // Because the adapter wraps mEntityList itself, clearing or filling that list and then
        // notifying the adapter updates the rows on screen.
        personalAdapter = new PersonelAuditAdapter(this, mEntityList);
        mRecyclerView.setAdapter(personalAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                personalAdapter.setScrollingMenu(null);
            }
        });
        personalAdapter.setOnItemClickListener(new PersonelAuditAdapter.IOnClickLisenter() {
            @Override
            public void setOnItemClickLisenter(int position) {

                // Opens the detail screen for the tapped row, passing its person id and project id
                // plus an auditType of "1".
                Intent intent = new Intent(PersonnelAduitListActivity.this,
                        PersonnelDetailActivity.class);
                intent.putExtra("personId", mEntityList.get(position).getId());
                intent.putExtra("projectId", mEntityList.get(position).getProjectId());
                intent.putExtra("auditType", "1");
                startActivity(intent);

            }

            @Override
            public void setFeedbackClickLisenter(View view, int position) {

            }

            // Only sends the audit request for the row's person and project. The list is reloaded
            // afterwards by setAuditPeopleInfoSuccess.
            @Override
            public void onMenuClick(int position, boolean hasMenu) {
                //审核
                getPresenter().auditPeopleInfo(mEntityList.get(position).getId(), mEntityList.get(position).getProjectId());
            }

            // Requests deletion of the row's person within its project. setDelPeopleInfoSuccess
            // reloads page 1 when the result is "0".
            @Override
            public void delItemClickListenter(int position) {
                getPresenter().delPeopleInfo(mEntityList.get(position).getId(), mEntityList.get(position).getProjectId());
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_no_data)));

        mRecyclerView.scrollToPosition(0);

        refreshWebData();
    }

    /**
     * Codes 3 and 4 are posted by pull-to-refresh and load-more, and code 5 only closes the
     * load-more footer. Codes 20, 8008 and 8011 carry the project, team or verification value
     * chosen in a filter dialog in msg.obj.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    currentPage = 1;
                    initNetData();
                    break;
                case 4:
                    // The page is advanced before the request. If the response is null,
                    // setPeopleInfoPageSuccess steps it back, so the same page is asked for next
                    // time.
                    currentPage++;
                    initNetData();
                    break;
                case 5:
                    mRefreshLayout.endLoadingMore();
                    break;
                case 20:
                    // 项目选择
                    mProjectId = (String) msg.obj;
                    // A new project invalidates the team filter, so the team id is dropped and the
                    // header returns to the placeholder. The name and verification filters are
                    // kept.
                    mWorkTypenameId = null;
                    mTopTitleTv2.setText("班组");
                    currentPage = 1;
                    // Rows are cleared at once so the previous project's people are not shown
                    // while the new page loads.
                    mEntityList.clear();
                    personalAdapter.notifyDataSetChanged();
                    initNetData();
                    break;
                case 8008:
                    //班组选择返回
                    mWorkTypenameId = (String) msg.obj;
                    // Turns the team header blue to mark an active team filter.
                    mTopTitleTv2.setTextColor(getResources().getColor(R.color.common_blue_color));
                    currentPage = 1;
                    mEntityList.clear();
                    personalAdapter.notifyDataSetChanged();
                    initNetData();
                    break;
                case 8011:
                    //是否审核返回
                    mIsVerifyed = (String) msg.obj;
                    // Same reset as the team case: the project and team filters stay, and only the
                    // verification value changes.
                    currentPage = 1;
                    mEntityList.clear();
                    personalAdapter.notifyDataSetChanged();
                    initNetData();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // 下拉刷新
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        // The page-1 reload runs one second later through message 3 rather than directly here.
        mHandler.sendEmptyMessageDelayed(3, 1000);

    }

    /**
     * Compares currentPage with totalPage. With totalPage 3, pages 1 and 2 post message 4 to fetch
     * the next page. Page 3 instead shows the no-more text, hides the image, and posts message 5
     * to close the footer. Both branches return true, and either way mHandler acts one second
     * later.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // 加载更多

        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000);
            return true;
        } else {
            mHandler.sendEmptyMessageDelayed(4, 1000);
            return true;
        }

    }

    private LinearLayout mSelectSynchroLL;

    /**
     * Opens or closes the name search bar based on mSearchNumLL's selected flag, and closing also
     * hides the keyboard. It is called from the ll_select_time click.
     */
    private void searchSelected() {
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
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        // Does nothing when no view has focus or the focused view has no window token, since there
        // is then no window to hide the keyboard from.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //项目树选择
            case R.id.ll_select_project:
                // Opening the project or status dialog also closes the name search bar and the
                // keyboard.
                hideSoftInput();
                mSearchNumberLL.setVisibility(View.GONE);
                CommonDialogHelper.getInstance().showRealnameProjectTreeDialog(PersonnelAduitListActivity.this, mTopTitleTV1, true, "common_project_type");


                break;
            case R.id.ll_search_num:

                // The team dialog is tied to the chosen project, so it needs mProjectId. When the
                // id is null or empty, a toast is shown instead.
                if (mProjectId == null || mProjectId.length() < 1) {

                    AppContext.showToast("请选择项目");
                } else {
                    // The header text is passed as the current team name, with the placeholder
                    // "班组" turned into an empty string meaning no team is chosen.
                    mWorkTypeName = mTopTitleTv2.getText().toString();
                    if ("班组".equals(mWorkTypeName)) {
                        mWorkTypeName = "";
                    }
                    CommonDialogHelper.getInstance().showAllTeamTypeByProjectDialog(PersonnelAduitListActivity.this, mTopTitleTv2, "请选择班组", mProjectId, mWorkTypenameId, mWorkTypeName, "common_project_team_type");
                }
                break;

            case R.id.ll_select_time:
                searchSelected();

                break;
            case R.id.ll_select_slot://选择审核情况
                hideSoftInput();
                mSearchNumberLL.setVisibility(View.GONE);
                CommonDialogHelper.getInstance().showIsVerifyedDialog(PersonnelAduitListActivity.this, mTopTitleTv4, "请选择审核情况", mProjectId, mIsVerifyedNmae, mIsVerifyed, "common_static_is_verifyed");
                break;
            // Clears only the text box. mEmpName keeps its old value until search is pressed, so
            // the list stays filtered by that name.
            case R.id.iv_search_delete:
                hideSoftInput();
                mEditSearchNumber.setText("");
                mIvSearchDelete.setVisibility(View.GONE);
                break;
            case R.id.btn_search:
                hideSoftInput();
                // The list is not cleared here. The page-1 response replaces the rows, or switches
                // to the no-data view if it has none.
                mEmpName = mEditSearchNumber.getText().toString();
                currentPage = 1;
                initNetData();

                break;
            case R.id.btn_search_all:
                hideSoftInput();
                mEditSearchNumber.setText("");
                // Sets the name filter to an empty string, not null, before reloading page 1.
                mEmpName = "";
                currentPage = 1;
                initNetData();
                break;
            default:
                break;
        }

    }

    @Override
    public void setUploadCommonImgsSuccess(String result) {

    }

    @Override
    public void setPeopleInfoPageSuccess(PersonPageEntity personPageEntity) {
        if (personPageEntity != null) {
            // Each non-null response updates totalPage, which onBGARefreshLayoutBeginLoadingMore
            // reads to decide whether another page exists.
            totalPage = personPageEntity.getTotalPage();

            if (totalPage > 0) {

                //显示列表

                if (personPageEntity.getResults() != null && personPageEntity.getResults().size() != 0) {
                    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);

                    // Example: with currentPage 2, the page-1 rows stay and the new rows follow
                    // them. With currentPage 1, the new rows replace everything.
                    if (currentPage == 1) {
                        mEntityList.clear();
                    }

                    mEntityList.addAll(personPageEntity.getResults());
                    // The same list object is handed back to the adapter after being changed.
                    personalAdapter.setmDatas(mEntityList);

                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                } else {
                    // An empty later page ends load-more without changing currentPage.
                    if (currentPage == 1) {
                        mRlNoData.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                }
            } else {
                if (currentPage == 1) {
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                    mRefreshLayout.endRefreshing();
                } else {
                    mRefreshLayout.endLoadingMore();
                }

            }
        } else {
            if (currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.endRefreshing();
            } else {
                // Load-more raised currentPage before this request, so a null response undoes that
                // step, and the next load-more asks for the same page again.
                currentPage--;
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    @Override
    public void setAddPeopleInfoSuccess(String result) {

    }

    @Override
    public void setDelPeopleInfoSuccess(String result) {
        // The list is reloaded from page 1 only when the result is "0". Any other result leaves the
        // list unchanged.
        if ("0".equals(result)) {
            currentPage = 1;
            initNetData();
        }
    }

    @Override
    public void setPeopleInfoDetail(PeopleRequestInfo peopleRequestInfo) {

    }

    @Override
    public void setOutPeopleInfo(String result) {

    }

    @Override
    public void setAuditPeopleInfoSuccess(String result) {
        // The reload uses the same filters as the list on screen, starting from page 1.
        if ("0".equals(result)) {
            currentPage = 1;
            initNetData();
        }
    }

}
