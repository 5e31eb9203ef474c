/*
 * Shows a paged list of monthly wage records, filtered by project, employee name, month and a
 * minimum and maximum gross pay. Each filter control updates a field, resets currentPage to 1 and
 * calls initWebData. initWebData sends every current filter with the page number to the presenter,
 * and the presenter answers through setWagePage, which replaces or appends rows in mEntityList.
 * Pull-to-refresh and load-more are routed through mHandler with a one-second delay. Dialog
 * selections also arrive as mHandler messages, with the chosen value in msg.obj.
 */
package com.ellelor.ssms.ui.activity.realname;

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

import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.realname.bean.AttenceEntity;
import com.ellelor.ssms.model.realname.bean.AttencePageEntity;
import com.ellelor.ssms.model.realname.bean.PersonInfoRNEntity;
import com.ellelor.ssms.model.realname.bean.PersonPageEntity;
import com.ellelor.ssms.model.realname.bean.RealnameRequestEntity;
import com.ellelor.ssms.model.realname.bean.WageInfoEntity;
import com.ellelor.ssms.model.realname.bean.WagePageEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.realname.AttendancePresenterImpl;
import com.ellelor.ssms.ui.adapter.realname.WageAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the presenter's view, the refresh layout's delegate and the click listener for the
 * filter controls, so touches, refresh gestures and dialog results all end in initWebData.
 */
public class WageActiviy extends BasePresenterActivity<IRealnameContract.AttendancePresenter, IRealnameContract.AttendanceView> implements IRealnameContract.AttendanceView,
        BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {
    /**
     * Null until a message 20 arrives; it is put into the request as is, so the first load goes
     * out with no project id.
     */
    private String mProjectId;
    /**
     * Starts as the empty string from initDateTime and is replaced only by the value carried in
     * message 23.
     */
    private String mStartTime;
    /**
     * Holds the name filter text copied from mEditSearchNumber by btn_search; btn_search_all
     * resets it to the empty string.
     */
    private String mTeamName;
    /**
     * Total page count from the last non-null response. It starts at 0, so a load-more before any
     * response takes the "no more data" branch.
     */
    private int totalPage;

    protected RecyclerView mRecyclerView;
    protected WageAdapter everyDayAdapter;
    /**
     * The same list instance is given to the adapter and later passed to setmDatas, so row clicks
     * can index into it directly.
     */
    protected List<WageInfoEntity> mEntityList = new ArrayList<>();
    private BGARefreshLayout mRefreshLayout;
    /**
     * One-based page index; each filter change sets it back to 1, and load-more increments it
     * before requesting.
     */
    private int currentPage = 1;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private CommonMethond commonMethond;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    public TextView mTopTitleTV1, mTopTitleTv2, mTopTitleTv3;
    public TextView mTopTitleTv4, mTopTitleTv5;
    public LinearLayout mTopTitleTv4Layout,mTopTitleTv5Layout;
    /**
     * mSelectProjectLL and mProjectLL are looked up from the same id, so they refer to one view.
     * mSearchTeamLL is bound to ll_search_num, and mSearchNumLL is bound to ll_select_time.
     */
    private LinearLayout mSelectProjectLL, mSearchTeamLL, mSearchNumLL;
    private LinearLayout mProjectLL;
    private LinearLayout mSearchPayLL;
    private LinearLayout mSearchNumberLL;
    private EditText mEditSearchNumber;
    private EditText mEtPayMax, mEtPayMin;

    private Button mBtnSearch, mBtnFilter;
    private Button mBtnSearchAll,mBtnFilterAll;
    private Button mBtnPay;
    private Button mBtnPayAll;
    private ImageView mIvSearchDelete;

    //请求参数
    private RealnameRequestEntity realnameRequestEntity;

    private String mWorkTypeId;

    /**
     * Raw text from the pay range boxes. Both stay null until btn_pay or btn_pay_all is pressed;
     * after btn_pay_all they are empty strings, not null.
     */
    private String payMin;
    private String payMax;

    @Override
    protected IRealnameContract.AttendancePresenter createPresenter() {
        return new AttendancePresenterImpl();
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_realname_wage_page);
    }

    @Override
    protected void initView() {
        // Registers mHandler under this tag so dialogs can post their selections back; it runs
        // before any dialog can be opened from a click.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");
        ((TextView) findViewById(R.id.tv_title)).setText("月工资");
        mProjectLL = (LinearLayout) findViewById(R.id.ll_select_project);
        mSelectProjectLL = (LinearLayout) findViewById(R.id.ll_select_project);
        mSearchTeamLL = (LinearLayout) findViewById(R.id.ll_search_num);
        mSearchNumLL = (LinearLayout) findViewById(R.id.ll_select_time);
        mSearchNumberLL = (LinearLayout) findViewById(R.id.ll_search_number);
        mEditSearchNumber = (EditText) findViewById(R.id.et_search_number);
        mBtnSearch = (Button) findViewById(R.id.btn_search);
        mBtnFilter = (Button) findViewById(R.id.btn_filter);
        mTopTitleTV1 = (TextView) findViewById(R.id.tv_light_project);
        mTopTitleTv2 = (TextView) findViewById(R.id.tv_light_number);
        mTopTitleTv3 = (TextView) findViewById(R.id.tv_light_time);
        mTopTitleTv4 = (TextView) findViewById(R.id.tv_light_slot);
        mTopTitleTv5 = (TextView) findViewById(R.id.tv_light_slot2);
        mTopTitleTv4Layout = (LinearLayout) findViewById(R.id.ll_select_slot);

        mSearchPayLL = (LinearLayout) findViewById(R.id.ll_must_pay);
        mEtPayMin = (EditText) findViewById(R.id.et_pay_min);
        mEtPayMax = (EditText) findViewById(R.id.et_pay_max);
        mBtnPay = (Button) findViewById(R.id.btn_pay);
        mBtnPayAll = (Button) findViewById(R.id.btn_pay_all);

        mBtnSearchAll = (Button) findViewById(R.id.btn_search_all);
        mBtnFilterAll = (Button) findViewById(R.id.btn_search);
        mIvSearchDelete = (ImageView) findViewById(R.id.iv_search_delete);

        // The selected state of these headers doubles as the open or closed flag of the filter
        // panels. Clearing it means the first tap on a header opens its panel.
        mSelectProjectLL.setSelected(false);
        mSearchNumLL.setSelected(false);
        mTopTitleTv4Layout.setSelected(false);


        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无数据");

        // initDateTime runs after setTopTitle and sets the month header text again.
        // initBGRefreshLayout runs last because it needs the list and refresh views found above,
        // and it starts the first load.
        setTopTitle();
        initDateTime();
        initBGRefreshLayout();
    }

    private void initDateTime() {
        commonMethond = CommonMethond.getInstance();
        mTopTitleTv3.setText("时间");
        mStartTime = "";
    }

    public void setTopTitle() {
        mTopTitleTV1.setText("项目名称");
        mTopTitleTv2.setText("姓名");
        mTopTitleTv3.setText("时间");
        mTopTitleTv4.setText("应发");
        mEditSearchNumber.setHint("输入姓名");
    }

    @Override
    public void setListener() {
        mProjectLL.setOnClickListener(this);
        mSearchTeamLL.setOnClickListener(this);
        mSelectProjectLL.setOnClickListener(this);
        mSearchNumLL.setOnClickListener(this);
        mBtnSearchAll.setOnClickListener(this);
        mBtnFilterAll.setOnClickListener(this);
        mIvSearchDelete.setOnClickListener(this);
        mTopTitleTv4Layout.setOnClickListener(this);
        mBtnPay.setOnClickListener(this);
        mBtnPayAll.setOnClickListener(this);
    }

    /**
     * Toggles the name search panel, using mSearchNumLL's selected state as the open flag. Opening
     * it deselects the pay header and hides the pay panel, so at most one panel shows. Closing it
     * also hides the keyboard.
     */
    private void showHideNameLL() {
        if (mSearchNumLL.isSelected()) {
            mSearchNumLL.setSelected(false);
            mSearchNumberLL.setVisibility(View.GONE);
            mSearchPayLL.setVisibility(View.GONE);
            hideSoftInput();
        } else {
            mSearchNumLL.setSelected(true);
            mTopTitleTv4Layout.setSelected(false);
            mSearchNumberLL.setVisibility(View.VISIBLE);
            mSearchPayLL.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors showHideNameLL for the pay range panel, with its open flag kept in
     * mTopTitleTv4Layout's selected state. Opening the pay panel clears the name panel's flag and
     * hides that panel.
     */
    private void showPayRangeLL() {
        if(mTopTitleTv4Layout.isSelected()){
            mTopTitleTv4Layout.setSelected(false);
            mSearchPayLL.setVisibility(View.GONE);
            mSearchNumberLL.setVisibility(View.GONE);
            hideSoftInput();
        }else{
            mTopTitleTv4Layout.setSelected(true);
            mSearchNumLL.setSelected(false);
            mSearchPayLL.setVisibility(View.VISIBLE);
            mSearchNumberLL.setVisibility(View.GONE);
        }
    }

    /**
     * 方法简介：用来隐藏键盘
     */
    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getCurrentFocus returns null when no view has focus, so both checks come before asking
        // for the window token. HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it
        // explicitly.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Builds a new request on each call from the current field values, so every filter is sent
     * together with the page number held at that moment; the reply arrives in setWagePage.
     * Example: after btn_pay with min "3000" and max "", the request carries payGrossMin "3000",
     * payGrossMax "" and page 1.
     */
    @Override
    protected void initWebData() {
        initLoading("加载中...");
        realnameRequestEntity = new RealnameRequestEntity();
        realnameRequestEntity.setProjectId(mProjectId);
        realnameRequestEntity.setEmpName(mTeamName);
        realnameRequestEntity.setStartTime(mStartTime);
        realnameRequestEntity.setPayGrossMin(payMin);
        realnameRequestEntity.setPayGrossMax(payMax);
        getPresenter().getWagePage(realnameRequestEntity, currentPage);
    }

    /**
     * Attaches the adapter to mEntityList and sets up the item click, the vertical layout and the
     * divider. It then calls the inherited refreshWebData.
     */
    private void initBGRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        settingRefreshingAndLoading(true, true);

        everyDayAdapter = new WageAdapter(this, mEntityList, 1);
        mRecyclerView.setAdapter(everyDayAdapter);
        everyDayAdapter.setOnItemClickListener(new WageAdapter.IOnClickLisenter() {
            @Override
            public void setOnItemClickLisenter(RecyclerView.ViewHolder holder, int posistion) {
                Intent intent = new Intent(WageActiviy.this, WageDetailActiviy.class);
                // The position indexes mEntityList directly, which stays valid because the adapter
                // shows that same list.
                intent.putExtra("personId", mEntityList.get(posistion).getPersonId());
                intent.putExtra("projectId", mEntityList.get(posistion).getProjectId());
                startActivity(intent);
            }

            @Override
            public void setFeedbackClickLisenter(View view, int posistion) {

            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Adds a divider drawn in the bg_no_data colour between rows.
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_no_data)));
        refreshWebData();
    }


    /**
     * Creates a new header and footer holder each call, and keeps it in mDefineRefreshWithLoadView
     * so the load-more text and image can be changed later.
     */
    private void settingRefreshingAndLoading(boolean isRefresh, boolean isLoading) {
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, isRefresh, isLoading);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    /**
     * After one second, message 3 resets to page 1 and reloads; setWagePage calls endRefreshing
     * when the reply arrives.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    /**
     * Returning true keeps the footer visible until endLoadingMore is called. Example: with
     * totalPage 3 and currentPage 3, message 5 ends the footer after one second. With currentPage
     * 2, message 4 raises it to 3 and requests that page.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_project:
                // Opens the project tree dialog, which writes into the project header text view.
                CommonDialogHelper.getInstance().showRealnameProjectTreeDialog(WageActiviy.this, mTopTitleTV1, true, "common_project_type");
                break;
            case R.id.ll_search_num:
                showHideNameLL();
                break;
            case R.id.ll_select_time:
                // Seeds the month wheel from the header when it shows a picked month. If the
                // header still reads the placeholder or "全部", initStartTime supplies the starting
                // month instead.
                String monthStr = "时间";
                if (!"时间".equals(mTopTitleTv3.getText().toString()) && !"全部".equals(mTopTitleTv3.getText().toString())) {
                    monthStr = mTopTitleTv3.getText().toString();
                } else {
                    monthStr = commonMethond.initStartTime();
                }

                // Converts the year-month text into a Calendar so the wheel opens at that month.
                Calendar calendar = commonMethond.initCustomeTimerYM(monthStr);

                CommonDialogHelper.getInstance().showWheelTimepicker(this, mTopTitleTv3, calendar);

                break;
            // Clears only the name filter; the project, month and pay range are kept for the new
            // page 1 request.
            case R.id.btn_search_all:
                hideSoftInput();
                mEditSearchNumber.setText("");
                mTeamName = "";
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_search:
                hideSoftInput();
                // Takes the box text untrimmed; an empty box sends an empty name.
                mTeamName = mEditSearchNumber.getText().toString();
                currentPage = 1;
                initWebData();
                break;
            case R.id.iv_search_delete:
                // Only clears the box without reloading, so the list keeps the old results until a
                // search is pressed.
                mEditSearchNumber.setText("");
                mIvSearchDelete.setVisibility(View.GONE);
                break;
            case R.id.ll_select_slot:
                showPayRangeLL();
                break;
            case R.id.btn_pay:
                hideSoftInput();
                payMin = mEtPayMin.getText().toString();
                payMax = mEtPayMax.getText().toString();
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_pay_all:
                hideSoftInput();
                mEtPayMin.setText("");
                mEtPayMax.setText("");

                // Reading back the just-cleared boxes gives empty strings, so the pay range is
                // sent empty.
                payMin = mEtPayMin.getText().toString();
                payMax = mEtPayMax.getText().toString();
                currentPage = 1;
                initWebData();
                break;
            default:
                break;
        }
    }

    /**
     * Handles each page reply. Page 1 replaces the list and ends the refresh; later pages append
     * and end the load-more.
     */
    @Override
    public void setWagePage(WagePageEntity wagePageEnity) {
        hideLoading();
        // A null response, a totalPage of 0 or an empty result list blanks the list only on page 1,
        // so a failed later page keeps the rows already shown.
        if (wagePageEnity != null) {
            totalPage = wagePageEnity.getTotalPage();
            if (totalPage > 0) {
                if (wagePageEnity.getResults() != null && wagePageEnity.getResults().size() != 0) {
                    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // Example: page 1 with 10 rows and then page 2 with 10 rows leaves 20 rows; a
                    // new page 1 drops the old rows first.
                    if (currentPage == 1) {
                        mEntityList.clear();
                    }
                    mEntityList.addAll(wagePageEnity.getResults());
                    // Passes the same list back, so the adapter shows what mEntityList now holds.
                    everyDayAdapter.setmDatas(mEntityList);
                    if (currentPage == 1) {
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
                currentPage--;
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    // 3: refresh, 4: load more, 5: load complete, 20/21/23: project, work type and month picked in dialogs
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is built on the activity's thread, so these cases run on the UI thread.
            // Cases 20, 21 and 23 clear the rows and notify the adapter before requesting, so
            // stale rows vanish at once. Case 3 keeps the old rows until setWagePage replaces
            // them.
            switch (msg.what) {
                case 3:
                    // A refresh always starts from page 1, whatever page was loaded last.
                    currentPage = 1;
                    initWebData();
                    break;
                case 5:
                    mRefreshLayout.endLoadingMore();
                    break;
                case 4:
                    // The page is raised before the request. If the reply is null, setWagePage
                    // steps it back down.
                    currentPage++;
                    initWebData();
                    break;
                case 20:
                    mProjectId = (String) msg.obj;
                    currentPage = 1;
                    mEntityList.clear();
                    everyDayAdapter.notifyDataSetChanged();
                    initWebData();
                    break;
                case 21:
                    mWorkTypeId = (String) msg.obj;
                    currentPage = 1;
                    mEntityList.clear();
                    everyDayAdapter.notifyDataSetChanged();
                    initWebData();
                    break;
                case 23:
                    mStartTime = (String) msg.obj;
                    currentPage = 1;
                    mEntityList.clear();
                    everyDayAdapter.notifyDataSetChanged();
                    initWebData();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * The remaining view callbacks do nothing; this screen acts only on setWagePage.
     */
    @Override
    public void setBindDevicesAndPersonCode(String bindDevicesAndPersonCode) {

    }

    @Override
    public void setDelDevicesAndPersonCode(String delDevicesAndPersonCode) {

    }

    @Override
    public void setAttendancePage(PersonPageEntity personPageEntity) {

    }

    @Override
    public void setAttendanceProjects(List<ProjectTreeMultiInfo> projectInfoList) {

    }

    @Override
    public void setAttendanceHistory(PersonPageEntity personPageEntity) {

    }

    @Override
    public void setAttendanceByProjectIdList(List<AttenceEntity> attenceEntityList) {

    }

    @Override
    public void setAttendanceSettingPage(AttencePageEntity attencePageEntity) {

    }

    @Override
    public void setPersonWageDetail(PersonInfoRNEntity personInfoRNEntity) {

    }

    @Override
    public void setWageDetail(WageInfoEntity wageInfoEntity) {

    }
}
