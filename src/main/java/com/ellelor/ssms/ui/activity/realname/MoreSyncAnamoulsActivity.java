/*
 * Shows a filterable list of synchronization exceptions, drawn from person, training and company
 * queries, and opens a tapped row in a detail screen. Filters for project, object name, type and
 * time range live in fields. Each filter change resets the page to 1 and calls initWebData, which
 * picks the presenter query from mInterfaceType. The presenter answers through the three
 * set...PageSuccess callbacks, which tag each result with a type label, fill mEntityList (the same
 * list the adapter holds) and switch between the list and the no-data view. Dialog selections and
 * the delayed refresh and load-more work arrive as messages on mHandler, which setView hands to
 * CommonDialogHelper.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.realname.bean.RealnameRequestEntity;
import com.ellelor.ssms.model.realname.bean.SynchroExceptionInfo;
import com.ellelor.ssms.model.realname.bean.SynchroExceptionPage;
import com.ellelor.ssms.presenter.realname.SafetySynchroPresenterImpl;
import com.ellelor.ssms.ui.adapter.realname.SyncoAnamoulsAdapter;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Description 同步异常列表<br>
 */
public class MoreSyncAnamoulsActivity extends BasePresenterActivity<IRealnameContract.SafetySynchroPresenter, IRealnameContract.SafetySynchroView> implements IRealnameContract.SafetySynchroView, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Refresh header and footer view; the refresh and load-more callbacks change its loading text
     * and image before they post their delayed messages.
     */
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private RecyclerView mRecyclerView;//列表
    private RelativeLayout mRlNoData;//无数据
    private TextView mTopTitleTv2;
    private TextView mTopTitleTV1;
    private TextView mTopTitleTv3;
    private TextView mTopTitleTv4;
    private LinearLayout mTopLayout1;
    private LinearLayout mTopLayout2;
    private LinearLayout mTopLayout3;
    private LinearLayout mTopLayout4;
    private LinearLayout mTopLayout5;
    private EditText mTopEdit1;
    private LinearLayout mTopSearch1;
    private Button mTopBtn1;
    private Button mTopBtnAll1;
    private BGARefreshLayout mRefreshLayout;
    private RealnameRequestEntity realnameRequestEntity;
    /**
     * Built over mEntityList itself, so clearing or filling that list changes what it shows once
     * it is notified or given the list again through setmDatas.
     */
    private SyncoAnamoulsAdapter everyDayAdapter;//同步异常列表适配器
    private CommonMethond commonMethond;
    /**
     * Last value picked in the time dialog, or "全部"; when the time picker opens again, this value
     * sets its starting position.
     */
    private String selTime;
    private ImageView ivNoData;//无数据图标
    private TextView tvNoData;//无数据
    /**
     * Project filter; an empty selection is stored as null rather than "".
     */
    private String mProjectId;//项目
    private String mWorkTypeId;
    /**
     * Chooses which query initWebData sends and which branch of each success callback runs; a
     * value other than "0" to "3" sends no request at all.
     */
    private String mInterfaceType = "0";//0：全部，1：人员异常，2：培训，3：企业
    /**
     * Start and end of the time filter as date plus hour:minute strings; setView sets them to
     * yesterday 00:00 through today 23:59, and picking "全部" sets both to "".
     */
    private String mStartTime;//开始时间
    private String mEndTime;//结束时间
    /**
     * In mode "0" this list collects person, training and company rows across three chained
     * responses before anything is shown.
     */
    private List<SynchroExceptionInfo> mEntityList = new ArrayList<>();
    /**
     * currentPage is only ever set to 1, and every success callback sets totalPage to 1, so the
     * load-more check always finds no further page.
     */
    private int currentPage = 1;//当前页,初始化为第一页
    private int totalPage = 1;//总页数
    /**
     * Object-name filter taken from the search box; it is null until the first search and "" after
     * a reset.
     */
    private String mEmpName;
    /**
     * Set true after a time pick and false after a project or type pick; the single-type callbacks
     * clear the list first when it is true.
     */
    private boolean isChooseTime = false;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Cases 20, 21 and 23 read a String from msg.obj: a project id, a type code and a
            // picked time. Cases 3 and 5 are posted with a delay by this class's own refresh and
            // load-more callbacks.
            switch (msg.what) {
                case 3://下拉刷新
                    // Old rows are cleared and the adapter notified before the refetch.
                    // endRefreshing runs right after the request is sent, not when its response
                    // arrives.
                    mEntityList.clear();
                    everyDayAdapter.notifyDataSetChanged();
                    currentPage = 1;
                    initWebData();
                    mRefreshLayout.endRefreshing();
                    break;
                // Closes the load-more footer one second after the "没有更多数据啦" text was shown.
                case 5://没有更多数据
                    mRefreshLayout.endLoadingMore();
                    break;
                case 20://选择项目
                    // An empty id is turned into null so that the request entity holds null and
                    // not an empty string.
                    mProjectId = (String) msg.obj;
                    if (mProjectId.length() == 0) {
                        mProjectId = null;
                    }
                    mEntityList.clear();
                    // Both the list and the no-data view stay hidden until the new response
                    // decides which one to show.
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                    isChooseTime = false;
                    currentPage = 1;
                    initWebData();
                    break;
                case 21://刷新同步类型数据
                    // The new type code takes effect in initWebData and in the branch choice
                    // inside each success callback.
                    mInterfaceType = (String) msg.obj;
                    mEntityList.clear();
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                    currentPage = 1;
                    isChooseTime = false;
                    initWebData();
                    break;
                case 23://选择时间
                    selTime = (String) msg.obj;
                    // Example: picking day D gives the range D 00:00 to D 23:59, one whole day;
                    // "全部" clears both bounds instead.
                    if ("全部".equals(selTime)) {
                        mStartTime = "";
                        mEndTime = "";
                    } else {
                        mStartTime = selTime + " 00:00";
                        mEndTime = selTime + " 23:59";
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                    // Turns the time picker title blue after a pick, including a pick of "全部".
                    mTopTitleTv4.setTextColor(ContextCompat.getColor(MoreSyncAnamoulsActivity.this, R.color.common_blue_color));
                    currentPage = 1;
                    isChooseTime = true;
                    mEntityList.clear();
                    initWebData();
                    break;
            }
        }
    };

    @Override
    protected IRealnameContract.SafetySynchroPresenter createPresenter() {
        // This presenter runs the three queries and answers through this view's set...PageSuccess
        // methods.
        return new SafetySynchroPresenterImpl();
    }

    @Override
    protected void initWebData() {
        super.initWebData();
        // A new entity is built on each call from the current filter fields, so it sends whatever
        // they hold at that moment. The page number is passed separately.
        RealnameRequestEntity realnameRequestEntity = new RealnameRequestEntity();
        realnameRequestEntity.setStartTime(mStartTime);
        realnameRequestEntity.setEndTime(mEndTime);
        realnameRequestEntity.setProjectId(mProjectId);
        realnameRequestEntity.setEmpName(mEmpName);
        realnameRequestEntity.setIsSynchro("2");
        // Modes "0" and "1" both start with the person query; in "0" the callbacks then chain to
        // the training and company queries.
        if (mInterfaceType.equals("0")) {//全部
            getPresenter().getSynchroPersonExceptionPage(realnameRequestEntity, currentPage);
        } else if (mInterfaceType.equals("1")) {//人员异常
            getPresenter().getSynchroPersonExceptionPage(realnameRequestEntity, currentPage);
        } else if (mInterfaceType.equals("2")) {//培训
            // Training queries ask for 1000 rows in a single page, both here and in the chained
            // "全部" path.
            realnameRequestEntity.setPageSize(1000);
            realnameRequestEntity.setIsSynchro("2");
            getPresenter().getSafetyEducationPage(realnameRequestEntity, currentPage);
        } else if (mInterfaceType.equals("3")) {//企业
            getPresenter().getSynchroCompanyExceptionPage(realnameRequestEntity, currentPage);
        }
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_realname_synchro_exception);
        // mHandler is handed to the dialog helper here, before initPickerLayout wires up the
        // pickers that open its dialogs.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");
        commonMethond = CommonMethond.getInstance();
        TextView titleTV = (TextView) findViewById(R.id.tv_title);
        titleTV.setText("同步异常");
        // The default range covers yesterday and today. The end is today's date plus " 23:59". The
        // start is the date one DAY_OF_MONTH earlier plus " 00:00", and Calendar rolls that back
        // across month and year ends.
        mEndTime = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()) + " 23:59";
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        mStartTime = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()) + " 00:00";
        mTopLayout1 = (LinearLayout) findViewById(R.id.ll_picker_1);
        mTopLayout2 = (LinearLayout) findViewById(R.id.ll_picker_2);
        mTopLayout3 = (LinearLayout) findViewById(R.id.ll_picker_3);
        mTopLayout4 = (LinearLayout) findViewById(R.id.ll_picker_4);
        mTopLayout5 = (LinearLayout) findViewById(R.id.ll_picker_5);
        mTopSearch1 = (LinearLayout) findViewById(R.id.ll_search_1);
        mTopTitleTV1 = (TextView) findViewById(R.id.tv_picker_1);
        mTopTitleTv2 = (TextView) findViewById(R.id.tv_picker_2);
        mTopTitleTv3 = (TextView) findViewById(R.id.tv_picker_3);
        mTopTitleTv4 = (TextView) findViewById(R.id.tv_picker_4);
        mTopEdit1 = (EditText) findViewById(R.id.et_search_1);
        mTopBtn1 = (Button) findViewById(R.id.btn_search_1);
        mTopBtnAll1 = (Button) findViewById(R.id.btn_search_all_1);
        // Starts unselected, which initHiddenLayout reads as the search row being closed.
        mTopLayout3.setSelected(false);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无数据");
        //默认请求全部
        mInterfaceType = "0";
        initPickerLayout();
        initBGRefreshLayout();
        refreshWebData();
    }

    /**
     * 设置监听
     */
    @Override
    public void setListener() {
    }

    /**
     * 初始化顶部筛选栏
     */
    public void initPickerLayout() {
        // Four pickers are shown and the fifth is hidden. Every picker and both search buttons are
        // handled in onClick.
        mTopLayout1.setVisibility(View.VISIBLE);
        mTopLayout2.setVisibility(View.VISIBLE);
        mTopLayout3.setVisibility(View.VISIBLE);
        mTopLayout4.setVisibility(View.VISIBLE);
        mTopLayout5.setVisibility(View.GONE);
        mTopTitleTV1.setText("项目名称");
        mTopTitleTv2.setText("对象");
        mTopTitleTv3.setText("类型");
        mTopTitleTv4.setText("时间");
        mTopEdit1.setHint("请输入对象");
        mTopLayout1.setOnClickListener(this);
        mTopLayout2.setOnClickListener(this);
        mTopLayout3.setOnClickListener(this);
        mTopLayout4.setOnClickListener(this);
        mTopBtn1.setOnClickListener(this);
        mTopBtnAll1.setOnClickListener(this);
    }


    private void initBGRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(this, true, true);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
        // The 2 passed here is a constant mode for the adapter; the list object passed is the same
        // one that every callback fills.
        everyDayAdapter = new SyncoAnamoulsAdapter(this, mEntityList, 2);
        mRecyclerView.setAdapter(everyDayAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_no_data)));
        // A row tap opens MoreSyncDetailActivity with that row's SynchroExceptionInfo under the
        // "detail" extra. The cast throws ClassCastException at tap time if the item type is not
        // Serializable.
        everyDayAdapter.setOnItemClickListener(new SyncoAnamoulsAdapter.IOnClickLisenter() {
            @Override
            public void setOnItemClickLisenter(RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(MoreSyncAnamoulsActivity.this, MoreSyncDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail", (Serializable) mEntityList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void setFeedbackClickLisenter(View view, int position) {
            }
        });
        refreshWebData();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Shows the loading text and image at once, and defers the real reset and refetch by 1000
        // ms through message 3.
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With both page counters fixed at 1, this branch always runs. It shows "没有更多数据啦", hides
        // the image and ends loading after 1000 ms through message 5. The method returns true on
        // both paths.
        if (currentPage >= totalPage) {
            //没有更多数据了
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000);
            return true;
        }
        mHandler.sendEmptyMessageDelayed(4, 1000);
        return true;
    }

    @Override
    public void setSafetyEducationPageSuccess(SynchroExceptionPage entityPage) {
        // In "全部" mode this is the second step of the chain. Training rows are added after the
        // person rows without clearing them, and then the company query is sent. The views are
        // left for the company callback to update.
        if (mInterfaceType.equals("0")) {//全部
            if (entityPage != null) {
                totalPage = 1;
                if (totalPage > 0 && entityPage.getResults() != null && entityPage.getResults().size() != 0) {
                    for (int i = 0; i < entityPage.getResults().size(); i++) {
                        SynchroExceptionInfo mSynchroExceptionInfo = new SynchroExceptionInfo();
                        mSynchroExceptionInfo = entityPage.getResults().get(i);
                        // The type label is written onto the returned object itself; the new
                        // SynchroExceptionInfo made on the line above is replaced at once.
                        mSynchroExceptionInfo.setTypeName("培训");
                        mEntityList.add(mSynchroExceptionInfo);
                    }
                }
            }
            // The chained company request carries only the time, project and name filters.
            RealnameRequestEntity realnameRequestEntity = new RealnameRequestEntity();
            realnameRequestEntity.setStartTime(mStartTime);
            realnameRequestEntity.setEndTime(mEndTime);
            realnameRequestEntity.setProjectId(mProjectId);
            realnameRequestEntity.setEmpName(mEmpName);
            getPresenter().getSynchroCompanyExceptionPage(realnameRequestEntity, currentPage);
        } else if (mInterfaceType.equals("2")) {//培训
            // In training-only mode this response replaces the list contents. A null page or an
            // empty result shows the no-data view.
            if (isChooseTime) mEntityList.clear();
            if (entityPage != null) {
                mEntityList.clear();
                totalPage = 1;
                if (totalPage > 0) {
                    if (entityPage.getResults() != null && entityPage.getResults().size() != 0) {
                        if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                        for (int i = 0; i < entityPage.getResults().size(); i++) {
                            SynchroExceptionInfo mSynchroExceptionInfo = new SynchroExceptionInfo();
                            mSynchroExceptionInfo = entityPage.getResults().get(i);
                            mSynchroExceptionInfo.setTypeName("培训");
                            mEntityList.add(mSynchroExceptionInfo);
                        }
                        mRlNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // setmDatas receives the same list instance the adapter was built with.
                        everyDayAdapter.setmDatas(mEntityList);

                    } else {
                        mRlNoData.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            } else {
                mRlNoData.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setSynchroCompanyExceptionPageSuccess(SynchroExceptionPage entityPage) {
        // In "全部" mode this is the last step, and the only one that updates the views. Company
        // rows are added, and the view is chosen from the combined list. Example: 2 person rows, 0
        // training and 0 company rows still show the list with 2 rows.
        if (mInterfaceType.equals("0")) {//全部
            if (entityPage != null) {
                    totalPage = 1;
                    if (totalPage > 0) {
                        if (entityPage.getResults() != null && entityPage.getResults().size() != 0) {
                            // When the company page has rows, the list is shown and filled. When
                            // it has none, the rows already gathered from the person and training
                            // steps decide the view.
                            if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                            mRlNoData.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            for (int i = 0; i < entityPage.getResults().size(); i++) {
                                SynchroExceptionInfo mSynchroExceptionInfo = new SynchroExceptionInfo();
                                mSynchroExceptionInfo = entityPage.getResults().get(i);
                                mSynchroExceptionInfo.setTypeName("企业");
                                mEntityList.add(mSynchroExceptionInfo);
                            }
                            everyDayAdapter.setmDatas(mEntityList);
                        } else {
                            if (mEntityList != null && mEntityList.size() > 0) {
                                mRlNoData.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                everyDayAdapter.setmDatas(mEntityList);
                            } else {
                                mRlNoData.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                everyDayAdapter.setmDatas(mEntityList);
                            }
                        }
                    } else {
                        if (mEntityList != null && mEntityList.size() > 0) {
                            mRlNoData.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            mRlNoData.setVisibility(View.VISIBLE);
                        }
                    }
            } else {
                // A null company page leaves the adapter untouched and shows the list only if the
                // earlier steps added rows.
                if (mEntityList != null && mEntityList.size() > 0) {
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mRlNoData.setVisibility(View.VISIBLE);
                }
            }
        } else if (mInterfaceType.equals("3")) {//企业
            // In company-only mode this response replaces the list contents, as the training and
            // person branches do.
            if (isChooseTime) mEntityList.clear();
            if (entityPage != null) {
                mEntityList.clear();
                totalPage = 1;
                if (totalPage > 0) {
                    if (entityPage.getResults() != null && entityPage.getResults().size() != 0) {
                        if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                        mRlNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        for (int i = 0; i < entityPage.getResults().size(); i++) {
                            SynchroExceptionInfo mSynchroExceptionInfo = new SynchroExceptionInfo();
                            mSynchroExceptionInfo = entityPage.getResults().get(i);
                            mSynchroExceptionInfo.setTypeName("企业");
                            mEntityList.add(mSynchroExceptionInfo);
                        }
                        everyDayAdapter.setmDatas(mEntityList);

                    } else {
                        mRlNoData.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            } else {
                mRlNoData.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setSynchroPersonExceptionPageSuccess(SynchroExceptionPage entityPage) {
        // In "全部" mode this is the first step. When the page is non-null, the list is cleared,
        // only here, and person rows are added. The training query is then sent for up to 1000
        // rows. Nothing is shown until the company callback runs.
        if (mInterfaceType.equals("0")) {//全部
            if (entityPage != null) {
                mEntityList.clear();
                totalPage = 1;
                if (totalPage > 0) {
                    if (entityPage.getResults() != null && entityPage.getResults().size() != 0) {
                        for (int i = 0; i < entityPage.getResults().size(); i++) {
                            SynchroExceptionInfo mSynchroExceptionInfo = new SynchroExceptionInfo();
                            mSynchroExceptionInfo = entityPage.getResults().get(i);
                            mSynchroExceptionInfo.setTypeName("人员");
                            mEntityList.add(mSynchroExceptionInfo);
                        }
                    }
                }
            }
            RealnameRequestEntity realnameRequestEntity = new RealnameRequestEntity();
            realnameRequestEntity.setPageSize(1000);
            realnameRequestEntity.setIsSynchro("2");
            realnameRequestEntity.setStartTime(mStartTime);
            realnameRequestEntity.setEndTime(mEndTime);
            realnameRequestEntity.setProjectId(mProjectId);
            realnameRequestEntity.setEmpName(mEmpName);
            getPresenter().getSafetyEducationPage(realnameRequestEntity, currentPage);
        } else if (mInterfaceType.equals("1")) {//人员异常
            // In person-only mode this response replaces the list contents. A null page or an
            // empty result shows the no-data view.
            if (isChooseTime) mEntityList.clear();
            if (entityPage != null) {
                mEntityList.clear();
                totalPage = 1;
                if (totalPage > 0) {
                    if (entityPage.getResults() != null && entityPage.getResults().size() != 0) {
                        if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                        mRlNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        for (int i = 0; i < entityPage.getResults().size(); i++) {
                            SynchroExceptionInfo mSynchroExceptionInfo = new SynchroExceptionInfo();
                            mSynchroExceptionInfo = entityPage.getResults().get(i);
                            mSynchroExceptionInfo.setTypeName("人员");
                            mEntityList.add(mSynchroExceptionInfo);
                        }
                        everyDayAdapter.setmDatas(mEntityList);
                    } else {
                        mRlNoData.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            } else {
                mRlNoData.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setSafetyEducationSuccess(String s) {
    }

    @Override
    public void setUploadImagesSuccess(List<String> list) {
    }


    /**
     * Toggles the name-search row and uses mTopLayout3's selected flag as its open or closed
     * state; closing the row also hides the keyboard.
     */
    private void initHiddenLayout() {
        if(mTopLayout3.isSelected()) {
            mTopLayout3.setSelected(false);
            mTopSearch1.setVisibility(View.GONE);
            hideSoftInput();//隐藏软键盘
        } else {
            mTopLayout3.setSelected(true);
            mTopSearch1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch first hides the keyboard. Pickers 1, 3 and 4 also close the search row, and
        // picker 2 toggles it.
        switch (v.getId()) {
            case R.id.ll_picker_1:
                hideSoftInput();
                mTopSearch1.setVisibility(View.GONE);
                // Opens the project tree dialog, bound to mTopTitleTV1, under the
                // "common_project_type" tag.
                CommonDialogHelper.getInstance().showRealnameProjectTreeDialog(MoreSyncAnamoulsActivity.this, mTopTitleTV1, true,"common_project_type");
                break;
            case R.id.ll_picker_2:
                hideSoftInput();
                initHiddenLayout();
                break;
            case R.id.ll_picker_3:
                hideSoftInput();
                mTopSearch1.setVisibility(View.GONE);
                //下拉框选择类型
                CommonDialogHelper.getInstance().showSingleStaticDialog(MoreSyncAnamoulsActivity.this, mTopTitleTv3, R.id.ll_search_num, "选择类型", "common_static_single_exception");
                break;
            case R.id.ll_picker_4:
                hideSoftInput();
                mTopSearch1.setVisibility(View.GONE);
                // The wheel starts at the last picked value. Before any pick, it starts at the
                // value from commonMethond.initCurrentStartTime().
                String lastTime = commonMethond.initCurrentStartTime();
                Calendar custome = null;
                if (StringUtils.isEmpty(selTime)) {
                    custome = commonMethond.initCustomeTimer(lastTime);
                } else {
                    custome = commonMethond.initCustomeTimer(selTime);
                }
                CommonDialogHelper.getInstance().showWheelAllTimepicker(MoreSyncAnamoulsActivity.this, mTopTitleTv4, custome);
                break;
            case R.id.btn_search_1://搜索
                hideSoftInput();
                // The box text is used as it is, including "", and page 1 is fetched again with
                // the other filters unchanged.
                mEmpName = mTopEdit1.getText().toString();
                mEntityList.clear();
                everyDayAdapter.notifyDataSetChanged();
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_search_all_1://全部重置
                hideSoftInput();
                // The reset clears only the name filter and leaves the project, type and time
                // filters as they were.
                mTopEdit1.setText("");
                mEmpName = "";
                currentPage = 1;
                mEntityList.clear();
                everyDayAdapter.notifyDataSetChanged();
                initWebData();
                break;
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        // Hides the keyboard only when some view has focus and a window token. HIDE_NOT_ALWAYS
        // leaves the keyboard up if it was forced open.
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
