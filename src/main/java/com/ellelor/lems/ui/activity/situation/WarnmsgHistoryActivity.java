/*
 * Shows a paged list of warning messages that can be filtered by project, warning type and a
 * start/end date range. Every filter change resets curPage to 1 and calls getWarnMessageList,
 * which builds a request from the shared fields mProjectId, mDeviceTypeId, mStime and mEtime and
 * hands it to the presenter. The presenter answers through setWarnMessageList, which either
 * replaces the list (page 1) or appends to it. Tapping an item stores it in mWarnmsgEntity and
 * asks the presenter to mark it read. The detail screen opens from setReadThisWarnMessageSuccess.
 * Pull-to-refresh and load-more both go through a Handler message posted 2 seconds later.
 */
package com.ellelor.lems.ui.activity.situation;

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

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.DefineBAGRefreshView;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.SelectDialogEntity;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.lems.contract.equipment.IEquipmentContract;
import com.ellelor.lems.helper.PublicPersonInfoMethod;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;
import com.ellelor.lems.model.equipment.entity.WarnMsgEntity;
import com.ellelor.lems.model.equipment.entity.WarnNoticeEntity;
import com.ellelor.lems.model.equipment.entity.WarnNoticePage;
import com.ellelor.lems.presenter.equipment.WarnMsgPresenterImpl;
import com.ellelor.lems.ui.activity.personinfo.SelectPersonTypeDialog;
import com.ellelor.lems.ui.adapter.situation.WarnmsgAdapter;
import com.ellelor.ssms.helper.common.CommonDialogHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 预警消息列表
 */
public class WarnmsgHistoryActivity extends BasePresenterActivity<IEquipmentContract.LemsWarnPresenter, IEquipmentContract.LemsWarnView> implements IEquipmentContract.LemsWarnView, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private TextView tvTitle;
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Backing list shared with the adapter. It is cleared for page 1 and appended to for later
     * pages, so its order follows the pages as they arrive.
     */
    private List<WarnNoticeEntity> mWarnMsgList = new ArrayList<>();
    private WarnmsgAdapter mWarnAdapter;
    private RelativeLayout rlNoData;
    private ImageView ivNoData;
    private TextView tvNoData;
    /**
     * Page requested by the next getWarnMessageList call. Filters and refresh reset it to 1, and
     * load-more increments it before checking it against totalPage.
     */
    private int curPage = 1;
    private int maxPage = 1;
    /**
     * Last reported page count. It stays 0 until the first page arrives, so load-more is refused
     * until then.
     */
    private int totalPage;
    public LinearLayout mTopTitleTv4Layout;
    public LinearLayout mTopTitleTv2Layout;
    public TextView mTopTitleTV1;
    public TextView mTopTitleTv2;
    public TextView mTopTitleTv3;
    public TextView mTopTitleTv4;
    public TextView mTopTitleTv5;
    private SelectPersonTypeDialog mSelectProjectDialog;        //选择项目
    private List<SelectDialogEntity> mSelectProjects;           //项目对象集合
    private SelectDialogEntity mSelectProject;                  //项目对象
    private String mUserId, mProjectId;                         //用户id，项目id
    /**
     * Item that was tapped last. setReadThisWarnMessageSuccess reads its fields when the read call
     * returns, so a second tap before that reply changes which message opens.
     */
    private WarnNoticeEntity mWarnmsgEntity = new WarnNoticeEntity();        //所选预警消息的对象
    private Button mBtnFilterAll, mBtnSearchAll;               //时间筛选的查询和重置按钮
    private LinearLayout mTimeLL;                                //时间筛选的整个view
    public TextView mTvStartTime, mTvEndTime;       //startTime the endTime
    private ImageView mIvSearchDelete;              //搜索删除按钮
    private LinearLayout mProjectLL, mSelectProjectLL;      //项目选择

    private LinearLayout mRangeTime;            //时间选择范围view
    /**
     * mStime and mEtime start as null and are sent as they are in the first request. The filter
     * buttons later set them to text, to an empty string or to the literal "null".
     */
    private String mTimeType = "", mStime, mEtime;  //时间类型，start时间和end时间

    private CommonMethond commonMethond;

    private SelectPersonTypeDialog mSelectTypeDialog;
    private SelectDialogEntity mSelectType;
    private String mDeviceTypeId;
    private List<SelectDialogEntity> mSelectDeviceTypes;

    @Override
    protected IEquipmentContract.LemsWarnPresenter createPresenter() {
        return new WarnMsgPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_lems_warnmsg_history);

        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        tvTitle.setText("预警消息");

        commonMethond = CommonMethond.getInstance();

        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        rlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        // mProjectLL and mSelectProjectLL are looked up with the same id, so both fields refer to
        // one view. setListener registers this listener on that view twice.
        mProjectLL = (LinearLayout) findViewById(R.id.ll_select_project);

        //初始化view
        mSelectProjectLL = (LinearLayout) findViewById(R.id.ll_select_project);
        mTimeLL = (LinearLayout) findViewById(R.id.ll_select_time);
        mTopTitleTv2Layout = (LinearLayout) findViewById(R.id.ll_search_num);
        mTopTitleTV1 = (TextView) findViewById(R.id.tv_light_project);
        mTopTitleTv2 = (TextView) findViewById(R.id.tv_light_number);
        mTopTitleTv3 = (TextView) findViewById(R.id.tv_light_time);
        mTopTitleTv4 = (TextView) findViewById(R.id.tv_light_slot);
        mTopTitleTv5 = (TextView) findViewById(R.id.tv_light_slot2);
        mTopTitleTv4Layout = (LinearLayout) findViewById(R.id.ll_select_slot);
        mBtnSearchAll = (Button) findViewById(R.id.btn_filter_all);
        mBtnFilterAll = (Button) findViewById(R.id.btn_filter);
        mIvSearchDelete = (ImageView) findViewById(R.id.iv_search_delete);

        //区分点击状态
        mSelectProjectLL.setSelected(false);
        mTopTitleTv4Layout.setSelected(false);
        //时间筛选范围
        mRangeTime = (LinearLayout) findViewById(R.id.ll_range_time);
        //时间输入框
        mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
        mTvEndTime = (TextView) findViewById(R.id.tv_end_time);

        //topLayout
        setTopTitle();
        //获取项目集合信息
        mSelectProjects = PublicPersonInfoMethod.getInstance().getProjectPeriodList(this, true);
        //获取设备类型信息
        PublicPersonInfoMethod.getInstance().getDeviceType(this, true);

        // initBGARefreshLayout runs last because it fires the first list request, which needs the
        // presenter and all views to be in place.
        initNoDataView();
        initBGARefreshLayout();
    }

    //title的内容控制
    public void setTopTitle() {
        mTopTitleTV1.setText("项目");
        mTopTitleTv2.setText("预警类型");
        mTopTitleTv4.setText("时间");

        //设置时间不可见
        mTimeLL.setVisibility(View.GONE);
    }

    /**
     * 初始化没有数据的显示
     */
    private void initNoDataView() {
        // Only ivNoData is null-checked, and the three no-data views are assumed to exist
        // together.
        if (ivNoData == null) {
            return;
        } else {
            rlNoData.setBackground(ContextCompat.getDrawable(this, R.color.white));
            ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
            tvNoData.setText("暂无预警消息");
        }
    }

    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        DefineBAGRefreshView refreshView = new DefineBAGRefreshView(BaseApplication.mContext, true, true);
        mRefreshLayout.setRefreshViewHolder(refreshView);
        // The adapter is given mWarnMsgList itself, and setWarnMessageList later passes the same
        // list back through setDatas.
        mWarnAdapter = new WarnmsgAdapter(this, mWarnMsgList);
        mRecyclerView.setAdapter(mWarnAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The position comes from the adapter and indexes mWarnMsgList directly, which relies on
        // the adapter showing that list in order.
        mWarnAdapter.setOnItemClickListener(new WarnmsgAdapter.OnItemClickListener() {
            @Override
            public void setOnClick(View view, int position) {
                WarnNoticeEntity warnNotice = mWarnMsgList.get(position);
                mWarnmsgEntity = mWarnMsgList.get(position);
                readWarnMsg(warnNotice);
            }
        });
        getWarnMessageList();
    }

    private void readWarnMsg(WarnNoticeEntity item) {
        // Only the id is sent. The detail screen is opened later, from the presenter's callback,
        // using the fields of mWarnmsgEntity.
        getPresenter().readThisWarnMessage(item.getId());
    }

    //设置参数，按项目、预警类型和时间筛选，分页加载
    private void getWarnMessageList() {
        // A fresh bean is built on every call, so each filter field is re-sent each time,
        // including null or empty values for filters never chosen.
        EquInfoRequestBean requestBean = new EquInfoRequestBean();
        requestBean.setProjectId(mProjectId);
        requestBean.setWarnType(mDeviceTypeId);
        requestBean.setsTime(mStime);
        requestBean.seteTime(mEtime);
        getPresenter().getWarnMessageList(requestBean, curPage);
    }

    @Override
    public void setListener() {
        mProjectLL.setOnClickListener(this);
        mTopTitleTv2Layout.setOnClickListener(this);
        mSelectProjectLL.setOnClickListener(this);
        mBtnSearchAll.setOnClickListener(this);
        mBtnFilterAll.setOnClickListener(this);
        mIvSearchDelete.setOnClickListener(this);

        mTopTitleTv4Layout.setOnClickListener(this);
        //startTime和endTime
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
    }

    @Override
    public void setWarnMessageList(WarnNoticePage page) {
        if (page != null) {
            // totalPage is kept as the upper bound for load-more. A null page or a total of 0
            // switch to the no-data view, and so does an empty result list on page 1.
            totalPage = page.getTotalPage();
            if (totalPage > 0) {
                if (page.getResults() != null && page.getResults().size() != 0) {
                    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                    // Page 1 replaces the contents and later pages append. For example, with 10
                    // items per page, loading page 2 leaves 20 entries in the list.
                    if (curPage == 1) {
                        mWarnMsgList.clear();
                    }
                    mWarnMsgList.addAll(page.getResults());
                    mWarnAdapter.setDatas(mWarnMsgList);

                    // The refresh or load-more indicator is ended here only when a non-empty page
                    // arrives. An empty page after page 1 changes nothing in the list or the
                    // indicators.
                    if (curPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                } else if (curPage == 1) {
                    initNoData();
                }
            } else {
                initNoData();
            }
        } else {
            initNoData();
        }
    }

    @Override
    public void setWarnMessageDetail(WarnMsgEntity entity) {

    }

    private void initNoData() {
        // The inner check only switches views when no-data is not already showing, so repeated
        // empty responses do no extra layout work.
        if (rlNoData == null) {
            return;
        }
        if (rlNoData != null && rlNoData.getVisibility() != View.VISIBLE) {
            rlNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setReadThisWarnMessageSuccess(String data) {
        // The detail screen opens only when the server reply is exactly "0". Any other reply
        // leaves the user on the list without a message.
        if ("0".equals(data)) {
            Intent intent = new Intent(this, WarnmsgDetailActivity.class);
            intent.putExtra("wmDev", mWarnmsgEntity.getWarnObjectName());
            intent.putExtra("wmCnt", mWarnmsgEntity.getWarnContent());
            intent.putExtra("wmTime", mWarnmsgEntity.getWarnTime());
            intent.putExtra("wmCode", mWarnmsgEntity.getWarnObjectCode());
            intent.putExtra("wmProject", mWarnmsgEntity.getProjectName());
            intent.putExtra("wmType", mWarnmsgEntity.getWarnType());
            startActivity(intent);
        }
    }

    //时间筛选
    private void timeSelected() {
        // Toggles the date-range panel. Collapsing it also recolours the Time title so it shows
        // whether any date text is still entered.
        if (mTopTitleTv4Layout.isSelected()) {
            mTopTitleTv4Layout.setSelected(false);
            mRangeTime.setVisibility(View.GONE);
            this.initTvTime();
        } else {
            mTopTitleTv4Layout.setSelected(true);
            mRangeTime.setVisibility(View.VISIBLE);
        }
    }

    //设置时间标题的颜色
    private void initTvTime() {
        String start = mTvStartTime.getText().toString();
        String end = mTvEndTime.getText().toString();
        // The title is grey only when both date fields are empty. A single filled date is enough
        // to turn it blue.
        if (StringUtils.isEmpty(start) && StringUtils.isEmpty(end)) {
            mTopTitleTv4.setTextColor(ContextCompat.getColor(this, R.color.txt_gray_shallow));
        } else {
            mTopTitleTv4.setTextColor(ContextCompat.getColor(this, R.color.common_blue_color_press));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_filter://时间筛选查询
                // The previous values are kept so that a rejected range can restore the last
                // accepted filter.
                String prevStime = mStime;
                String prevEtime = mEtime;
                mStime = mTvStartTime.getText().toString();
                mEtime = mTvEndTime.getText().toString();
                // When both fields are empty, nothing is queried. By then mStime and mEtime have
                // already taken the empty text and are not restored.
                if (StringUtils.isEmpty(mStime + mEtime)) {
                    return;
                }

                //判断时间前后
                if (!StringUtils.isEmpty(mStime) && !StringUtils.isEmpty(mEtime)) {
                    // judgeTime returns true only when both strings parse as yyyy-MM-dd and the
                    // start is later than the end. Text that cannot be parsed passes this check.
                    if (judgeTime(mStime, mEtime)) {
                        AppContext.showToast("开始时间不能在结束时间之后");
                        mStime = prevStime;
                        mEtime = prevEtime;
                        return;
                    }
                }
                // A missing side is sent as the text "null". For example, a start date with no end
                // date gives mEtime the value "null", not an empty string.
                if (StringUtils.isEmpty(mStime)) {
                    mStime = "null";
                }
                if (StringUtils.isEmpty(mEtime)) {
                    mEtime = "null";
                }
                //点击查询按钮后
                String str = mStime + "|" + mEtime;
                // A new filter must start from page 1. Otherwise setWarnMessageList would append
                // the filtered results to the old list.
                curPage = 1;
                getWarnMessageList();
                break;
            case R.id.btn_filter_all://清除时间筛选
                // Reset clears both the date text and the filter fields, and sets mStime and
                // mEtime to "" rather than "null" before re-querying.
                mTvStartTime.setText("");
                mTvEndTime.setText("");
                this.initTvTime();
                mStime = "";
                mEtime = "";
                curPage = 1;
                getWarnMessageList();
                break;
            case R.id.ll_search_num:
                mRangeTime.setVisibility(View.GONE);
                mTopTitleTv4Layout.setSelected(false);
                // The dialog is built with the current selection, mSelectType, and the panel for
                // the time filter is collapsed first so only one filter UI is open.
                mSelectTypeDialog = new SelectPersonTypeDialog(WarnmsgHistoryActivity.this, mSelectType, new SelectPersonTypeDialog.DataBackListener() {
                    @Override
                    public void getData(SelectDialogEntity selectDialogEntity) {
                        // The chosen id is stored as the warning-type filter. It is sent through
                        // setWarnType even though the field is named for device types.
                        mDeviceTypeId = selectDialogEntity.getmSelectId();
                        mSelectType = selectDialogEntity;
                        mTopTitleTv2.setText(mSelectType.getmSelectName());
                        mTopTitleTv2.setTextColor(getResources().getColor(R.color.common_blue_color_press));
                        curPage = 1;
                        getWarnMessageList();
                    }
                });
                // The type list is fetched each time the dialog opens. This field stays null until
                // then, which matters in onDestroy.
                mSelectDeviceTypes = PublicPersonInfoMethod.getInstance().getWarnType(this);
                mSelectTypeDialog.setInitSelecList(mSelectDeviceTypes);
                mSelectTypeDialog.setTitle("请选择预警类型");
                mSelectTypeDialog.show();
                break;
            case R.id.ll_select_project://选择项目
                mRangeTime.setVisibility(View.GONE);
                mTopTitleTv4Layout.setSelected(false);
                // The project dialog works the same way as the type dialog. Its callback sets
                // mProjectId, highlights the title and reloads from page 1.
                mSelectProjectDialog = new SelectPersonTypeDialog(WarnmsgHistoryActivity.this, mSelectProject, new SelectPersonTypeDialog.DataBackListener() {
                    @Override
                    public void getData(SelectDialogEntity selectDialogEntity) {
                        mProjectId = selectDialogEntity.getmSelectId();
                        mSelectProject = selectDialogEntity;
                        mTopTitleTV1.setText(mSelectProject.getmSelectName());
                        mTopTitleTV1.setTextColor(getResources().getColor(R.color.common_blue_color_press));
                        curPage = 1;
                        getWarnMessageList();
                    }
                });
                // The project list is reloaded on each open, replacing the one fetched in setView.
                mSelectProjects = PublicPersonInfoMethod.getInstance().getProjectPeriodList(this, true);
                mSelectProjectDialog.setInitSelecList(mSelectProjects);
                mSelectProjectDialog.setTitle("请选择项目");
                mSelectProjectDialog.show();
                break;
            case R.id.ll_select_slot://选择时间范围
                this.timeSelected();
                break;
            case R.id.tv_end_time://结束时间
                mTimeType = "end";
                // Both pickers start from the same initial Calendar and are given the target
                // TextView. The filter query later reads whatever text that view holds.
                String endTime = commonMethond.initStartTime();
                Calendar endCalendar = commonMethond.initCustomeTimer(endTime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this, mTvEndTime, endCalendar);
                break;
            case R.id.tv_start_time://开始时间
                mTimeType = "start";
                String startTime = commonMethond.initStartTime();
                Calendar startCalendar = commonMethond.initCustomeTimer(startTime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this, mTvStartTime, startCalendar);
                break;
        }
    }

        @Override
        public void onDestroy () {
            super.onDestroy();
            // Removes pending refresh or load-more messages, so that getWarnMessageList is not
            // called on a destroyed activity.
            handler.removeCallbacksAndMessages(null);
            // mSelectDeviceTypes is null unless the type dialog was opened, so the clear calls run
            // inside the catch.
            try {
                mSelectDeviceTypes.clear();
                mSelectProjects.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //开始时间是否在结束时间之后
        private boolean judgeTime (String start, String end){
            boolean res = false;
            // The pattern is yyyy-MM-dd, so only the date part is compared. The same day for start
            // and end gives false, and that range is accepted.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date;
            try {
                date = format.parse(start);
                Date toDate = format.parse(end);
                res = date.after(toDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A ParseException leaves res false, which callers treat as a valid order.
            return res;
        }

        @Override
        public void onBGARefreshLayoutBeginRefreshing (BGARefreshLayout bgaRefreshLayout){
            //刷新
            curPage = 1;
            // The actual reload runs in handler case 0 two seconds later. curPage is already reset
            // here.
            handler.sendEmptyMessageDelayed(0, 2000);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore (BGARefreshLayout bgaRefreshLayout){
            //上拉加载更多
            curPage++;
            // curPage is incremented before the check, so it can end above totalPage. For example,
            // with totalPage 3, a fourth pull sets curPage to 4 and returns false, leaving it at 4
            // until a refresh or filter resets it.
            if(curPage>totalPage){
                return false;
            }
            handler.sendEmptyMessageDelayed(1, 2000);
            return true;
        }

        /**
         * Message 0 performs a refresh and message 1 performs load-more. Both are posted with a
         * 2-second delay from the refresh delegate methods.
         */
        private Handler handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case 0://下拉刷新
                        // The list is cleared before the request, so the RecyclerView shows empty
                        // until the presenter calls setWarnMessageList with page 1.
                        curPage = 1;
                        // The indicator is ended right after the request is sent, without waiting
                        // for the response.
                        mWarnMsgList.clear();
                        getWarnMessageList();
                        mWarnAdapter.notifyDataSetChanged();
                        mRefreshLayout.endRefreshing();
                        break;
                    case 1://上拉加载
                        // Requests the page that onBGARefreshLayoutBeginLoadingMore already
                        // incremented. The results are appended when setWarnMessageList runs.
                        getWarnMessageList();
                        mWarnAdapter.notifyDataSetChanged();
                        mRefreshLayout.endLoadingMore();
                        break;
                }
            }
        };
    }
