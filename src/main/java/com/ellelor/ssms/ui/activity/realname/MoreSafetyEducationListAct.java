/*
 * Android screen listing safety education records page by page, filtered by project, team and
 * employee name. setView binds the views and the adapter, and onResume reloads page 1 through
 * initData, which sends the current filters and page number to the presenter. Results come back in
 * setSafetyEducationPageSuccess, which replaces or extends mEntityList, the same list the adapter
 * draws from. Pull-to-refresh, load-more and picker dialog results all arrive as messages on
 * mHandler, which adjusts currentPage or the filters before calling initData again.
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
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.realname.bean.RealnameRequestEntity;
import com.ellelor.ssms.model.realname.bean.SynchroExceptionInfo;
import com.ellelor.ssms.model.realname.bean.SynchroExceptionPage;
import com.ellelor.ssms.presenter.realname.SafetySynchroPresenterImpl;
import com.ellelor.ssms.ui.adapter.realname.SafetyEducationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全教育日常
 */
public class MoreSafetyEducationListAct extends BasePresenterActivity<IRealnameContract.SafetySynchroPresenter,IRealnameContract.SafetySynchroView>
        implements  IRealnameContract.SafetySynchroView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {
    private RecyclerView mRecyclerView;
    private BGARefreshLayout mRefreshLayout;
    private SafetyEducationAdapter everyDayAdapter;
    /**
     * Shared with the adapter as its data source: a page-1 response replaces its contents and
     * later pages append, so clearing it followed by notifyDataSetChanged empties the screen at
     * once.
     */
    private List<SynchroExceptionInfo> mEntityList = new ArrayList<>();
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    /**
     * One-based page to request next; message 4 increments it and a null later-page response steps
     * it back, so a failed load-more retries the same page.
     */
    private int currentPage = 1;
    /**
     * Total page count from the last response; it starts at 0, so a load-more before any response
     * sees currentPage 1 >= 0 and reports no more data.
     */
    private int totalPage;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    private LinearLayout mTopLayout1; //项目名
    private LinearLayout mTopLayout2; //班组
    private LinearLayout mTopLayout3; //人员
    private LinearLayout mTopLayout4; //区域
    private LinearLayout mTopLayout5; //项工
    private LinearLayout mTopSearch1; //名字搜索
    private TextView mTopTitleTV1;
    private TextView mTopTitleTv2;
    private TextView mTopTitleTv3;
    private EditText mTopEdit1;
    private Button mTopBtn1;
    private Button mTopBtnAll1;
    /**
     * Set to "" in setView so the team picker's length check works before any project is chosen;
     * message 200 replaces it with the picked id.
     */
    private String mProjectId;
    /**
     * Null means no team filter; picking a new project resets it to null so a team from the old
     * project is not sent.
     */
    private String mWorkTypeId;
    private String mWorkTypeName;
    /**
     * Stays null until a name search runs; the show-all button sets it to "".
     */
    private String mEmpName;
    @Override
    protected IRealnameContract.SafetySynchroPresenter createPresenter() {
        // initData requests pages through getSafetyEducationPage on this presenter, and the
        // response is handled by setSafetyEducationPageSuccess.
        return new SafetySynchroPresenterImpl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picker dialogs report back through this handler. Registering again on every resume keeps
        // their results coming to this screen, and the list reloads with the current filters
        // from page 1.
        CommonDialogHelper.getInstance().setHandler(mHandler,"common_worktype_tag");
        currentPage = 1;
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending message stops the delayed refresh and load-more messages from
        // calling initData after the screen is gone.
        if (mHandler!=null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.removeMessages(20);
            mHandler = null;
        }
    }
    @Override
    public void setView() {
        setContentView(R.layout.act_realname_more_safety_education);
        // Registers the handler under the same tag as onResume, so picker results reach this
        // screen from its first display.
        CommonDialogHelper.getInstance().setHandler(mHandler,"common_worktype_tag");
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("安全教育");
        TextView tvMOdBtn = (TextView) findViewById(R.id.tv_mod_btn);
        // The add button is labelled and wired only when the double_system_role preference is
        // true; otherwise it keeps its layout default and gets no listener.
        if (SharedPreferencesManager.getBoolean("double_system_role")) {
            tvMOdBtn.setText("新增");
            tvMOdBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MoreSafetyEducationListAct.this, MoreSafeEducationActivity.class);
                    startActivity(intent);
                }
            });
        }
        mTopLayout1 = (LinearLayout) findViewById(R.id.ll_picker_1);
        mTopLayout2 = (LinearLayout) findViewById(R.id.ll_picker_2);
        mTopLayout3 = (LinearLayout) findViewById(R.id.ll_picker_3);
        mTopLayout4 = (LinearLayout) findViewById(R.id.ll_picker_4);
        mTopLayout5 = (LinearLayout) findViewById(R.id.ll_picker_5);
        mTopSearch1 = (LinearLayout) findViewById(R.id.ll_search_1);
        mTopTitleTV1 = (TextView) findViewById(R.id.tv_picker_1);
        mTopTitleTv2 = (TextView) findViewById(R.id.tv_picker_2);
        mTopTitleTv3 = (TextView) findViewById(R.id.tv_picker_3);
        mTopEdit1 = (EditText) findViewById(R.id.et_search_1);
        mTopBtn1 = (Button) findViewById(R.id.btn_search_1);
        mTopBtnAll1 = (Button) findViewById(R.id.btn_search_all_1);

        // The name picker starts unselected, which matches the search row being collapsed; onClick
        // toggles both together.
        mTopLayout3.setSelected(false);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无数据");
        mProjectId = "";
        initPickerLayout();
        initBGRefreshLayout();
    }

    @Override
    public void setListener() {}

    /**
     * Shows only the project, team and name pickers and routes their clicks and the two search
     * buttons to onClick, which dispatches on view id.
     */
    public void initPickerLayout() {
        mTopLayout1.setVisibility(View.VISIBLE);
        mTopLayout2.setVisibility(View.VISIBLE);
        mTopLayout3.setVisibility(View.VISIBLE);
        mTopLayout4.setVisibility(View.GONE);
        mTopLayout5.setVisibility(View.GONE);
        mTopTitleTV1.setText("项目名称");
        mTopTitleTv2.setText("班组");
        mTopTitleTv3.setText("姓名");
        mTopLayout1.setOnClickListener(this);
        mTopLayout2.setOnClickListener(this);
        mTopLayout3.setOnClickListener(this);
        mTopBtn1.setOnClickListener(this);
        mTopBtnAll1.setOnClickListener(this);
    }

    private void initBGRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        settingRefreshingAndLoading(true, true);
        // The adapter receives mEntityList itself rather than a copy, so changes made to the field
        // show up in the list.
        everyDayAdapter = new SafetyEducationAdapter(
                this,
                mEntityList,1);
        mRecyclerView.setAdapter(everyDayAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_no_data)));
        refreshWebData();
    }

    /**
     * Builds a refresh view holder from the two flags and installs it, so the layout has both a
     * pull-to-refresh header and a load-more footer.
     */
    private void settingRefreshingAndLoading(boolean isSetRefreshing, boolean isSetLoadMore) {
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(
                BaseApplication.mContext, isSetRefreshing, isSetLoadMore);

        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        // After one second, message 3 resets currentPage to 1 and reloads with the current
        // filters.
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: with currentPage 3 and totalPage 3 the footer shows the no-more text and
        // message 5 stops loading; with currentPage 2 it sends message 4, which requests page 3.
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

    /**
     * Created with the no-argument constructor during field initialisation, so it runs on the
     * looper of the thread that builds the activity; messages 3, 4 and 5 come from the refresh
     * callbacks above, and 200 and 8008 come from the picker dialogs.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200: // project selected
                    // msg.obj carries the project id. The list is cleared and loading restarts
                    // from page 1 under the new project, and the team filter is cleared.
                    mProjectId = (String)msg.obj;
                    mWorkTypeId = null;
                    mTopTitleTv2.setText("班组");
                    currentPage = 1;
                    mEntityList.clear();
                    everyDayAdapter.notifyDataSetChanged();
                    initData();
                    break;
                case 3: // refresh
                    currentPage = 1;
                    initData();
                    break;
                case 4: // load next page
                    currentPage++;
                    initData();
                    break;
                case 5: // no more pages
                    mRefreshLayout.endLoadingMore();
                    break;
                // A team change keeps the project and the name filter, turns the team title blue,
                // and restarts from an emptied page 1.
                case 8008: // team selected
                    mWorkTypeId = (String)msg.obj;
                    mTopTitleTv2.setTextColor(getResources().getColor(R.color.common_blue_color));
                    currentPage = 1;
                    mEntityList.clear();
                    everyDayAdapter.notifyDataSetChanged();
                    initData();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A new request is built on every call from the current project, team and name fields, so all
     * active filters are combined and each reload reflects the latest selections.
     */
    private void initData() {
        RealnameRequestEntity synchroRequestEntity = new RealnameRequestEntity();
        synchroRequestEntity.setProjectId(mProjectId);
        synchroRequestEntity.setWorkTypenameId(mWorkTypeId);
        synchroRequestEntity.setEmpName(mEmpName);

        getPresenter().getSafetyEducationPage(
                synchroRequestEntity,
                currentPage);
    }

    /**
     * This screen only calls getSafetyEducationPage, so the contract's other result callbacks have
     * nothing to do here.
     */
    @Override
    public void setSynchroCompanyExceptionPageSuccess(SynchroExceptionPage entityPage) {
    }

    @Override
    public void setSynchroPersonExceptionPageSuccess(SynchroExceptionPage entityPage) {
    }

    /**
     * Response handling branches on currentPage: page 1 ends the refresh and either replaces the
     * rows or shows the no-data view, while later pages end the load-more and append rows or leave
     * the current rows as they are. For example, if page 2 brings 10 rows onto 10 already shown,
     * the list grows to 20. A null page on a later request decrements currentPage so the next
     * load-more asks for the same page again.
     */
    @Override
    public void setSafetyEducationPageSuccess(SynchroExceptionPage entityPage) {
        hideLoading();
        if (entityPage != null) {
            totalPage = entityPage.getTotalPage();
            if(totalPage >0){
                if (entityPage.getResults() != null && entityPage.getResults().size() != 0) {
                    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // Clearing only for page 1 stops a refresh or new search from stacking its
                    // rows under the old ones.
                    if (currentPage == 1) {
                        mEntityList.clear();
                    }
                    mEntityList.addAll(entityPage.getResults());
                    // The adapter is handed the same list object again; this is its update path
                    // after the append.
                    everyDayAdapter.setmDatas(mEntityList);
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                } else if (currentPage == 1) {
                    // An empty results list shows the no-data view on page 1; a later page keeps
                    // the rows already shown.
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                    mRefreshLayout.endRefreshing();
                } else {
                    mRefreshLayout.endLoadingMore();
                }
            }else if (currentPage == 1) {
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

    @Override
    public void setUploadImagesSuccess(List<String> imgList) {
    }

    @Override
    public void setSafetyEducationSuccess(String msg) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_picker_1:
                hideSoftInput();
                CommonDialogHelper.getInstance().showRealnameProjectTreeDialog(
                        this,
                        mTopTitleTV1,true,"common_all_project_type");
                break;
            case R.id.ll_picker_2:
                hideSoftInput();
                // The team dialog needs a project id, so with none chosen only a toast appears and
                // no dialog opens.
                if (mProjectId.length() <= 0) {
                    AppContext.showToast("请先选择项目");
                    return;
                }
                CommonDialogHelper.getInstance().showTeamTypeByProjectDialog(
                        this,
                        mTopTitleTv2, "请选择班组",
                        mProjectId, mWorkTypeId, mWorkTypeName,"common_project_team_type");
                break;
            case R.id.ll_picker_3:
                hideSoftInput();
                // Toggles the name search row; closing it also hides the keyboard, and the name
                // filter already applied stays in effect.
                if (mTopLayout3.isSelected()) {
                    mTopLayout3.setSelected(false);
                    mTopSearch1.setVisibility(View.GONE);
                    hideSoftInput();
                } else {
                    mTopLayout3.setSelected(true);
                    mTopSearch1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_search_1:
                hideSoftInput();
                // The typed text becomes the name filter and page 1 is requested; the old rows
                // stay until the page-1 response replaces them.
                mEmpName = mTopEdit1.getText().toString();
                currentPage = 1;
                initData();
                break;
            case R.id.btn_search_all_1:
                hideSoftInput();
                // Clears both the input box and the name filter, then reloads page 1 with only the
                // project and team filters.
                mTopEdit1.setText("");
                mEmpName = "";
                currentPage = 1;
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * 收起软键盘
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the focused view's window token, so when nothing has
        // focus or the token is null no call is made.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
