/*
 * Shows a paged list of attendance messages fetched through a presenter, and lets the user narrow
 * it by project and by a date range. Each load goes through initDatas, which builds a request from
 * the chosen project id, the two selected times and the intent's noticeType and asks the presenter
 * for currentPage. The presenter answers through setTemperatureMessageList, which fills the shared
 * wdatas list or shows the empty panel. Pull-to-refresh and load-more only post delayed messages
 * to mHandler, which resets or advances currentPage and reloads. The project filter is a
 * SelectorDialog fed from a project tree the presenter loads on first use; walking that tree fills
 * mProjectTreeInfoMap, and the final pick sets mProjectId and reloads page 1.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.content.Context;
import android.content.Intent;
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

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.ACache;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.business.widget.timepopuwindow.DateDialogFragment;
import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.ui.adapter.UrgentNoticeAdapter;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.realname.TemperatureMsgPresenterImpl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemperatureMessageActivity extends BasePresenterActivity<IRealnameContract.TemperatureMsgPresenter, IRealnameContract.TemperatureMsgView>
        implements IRealnameContract.TemperatureMsgView, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, SelectorDialog.ICallback{
    /**
     * Created as a field, so it runs on the main thread with the activity. Message 3 restarts from
     * page 1, message 4 moves one page forward before loading, and message 5 only closes the
     * load-more footer without a request.
     */
    protected Handler mHandler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 3: {
                    currentPage = 1;
                    initDatas();
                    break;
                }
                case 4: {
                    currentPage++;
                    initDatas();
                    break;
                }
                case 5: {
                    mRefreshLayout.endLoadingMore();
                    break;
                }
            }
        }
    };
    private ImageView ivNoData;
    private TextView tvNoData;
    private RelativeLayout mRlNoData;
    private Context context;
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private List<WorkRemindInfo> wdatas;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private UrgentNoticeAdapter urgentAdapter;
    /**
     * Page that the next initDatas call asks for; it is 1-based, so page 1 replaces the rows and
     * higher pages append to them.
     */
    private int currentPage = 1;
    /**
     * Taken from the last non-null response; load-more compares currentPage against it to decide
     * whether another page exists.
     */
    private int totalPage;
    private int noticeType;
    private View parentView;
    private LinearLayout mllProject;
    private TextView tvProject;
    private SelectorDialog selectorDialog;
    /**
     * Passed to the selector dialog on every open as its selection count.
     */
    private int mSelectCount = 1;
    /**
     * Top level of the project tree; it stays empty until setCommonProjects stores the presenter's
     * result, and while empty each project click asks the presenter again.
     */
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();
    /**
     * Children of the node picked at each tree level, keyed by the level number as a string, so
     * key "0" holds the children of the chosen top-level node.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;
    /**
     * Names and ids from the last finished selection, in the dialog's order; showSeletorView takes
     * the last entry of each as the chosen project.
     */
    List<String> mProjectNames = new ArrayList<>();
    List<String> mProjectIds = new ArrayList<>();
    private List mSelectedName;
    private List mSelectedId;

    private LinearLayout mRangeTime, mSearchNum, mSearchNumber;

    private LinearLayout mSelectProject, mSelectTime;

    private Button mBtnFilter, mBtnSearch, mBtnFilterAll, mBtnSearchAll;

    /**
     * 按时间过滤控件
     */
    private TextView mTvStartTime, mTvEndTime;

    /**
     * 序号输入框
     */
    private EditText mEtSearchNumber;

    /**
     * 按钮提示
     */
    private TextView mTvLightProject, mTvLightNum, mTvLightTime;

    /**
     * 删除按钮
     */
    private ImageView mIvSearchDelete;

    /**
     * 选中开始时间 结束时间
     * 前台寄存  日期型写字符串
     */
    private String selectedStartTime;
    private String selectedEndTime;
    private ScheduleRequestEntity requestEntity;
    /**
     * Sent as the project filter; it stays null until a project has been picked.
     */
    private String mProjectId;

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        // The reload happens one second later through message 3, which sets currentPage to 1
        // before calling initDatas.
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // No more pages once the current page reaches the total: with totalPage 3 and currentPage
        // 3 only the footer text changes and message 5 closes it. A totalPage of 0 from an empty
        // first page also lands here.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000);
            return true;
        }
        // Message 4 increments currentPage before loading, so from page 2 the request asks for
        // page 3.
        mHandler.sendEmptyMessageDelayed(4, 1000);
        return true;
    }
    @Override
    protected IRealnameContract.TemperatureMsgPresenter createPresenter() {
        return new TemperatureMsgPresenterImpl();
    }

    @Override
    public void clearData() {

    }

    /**
     * 初始化数据
     */
    private void initDatas(){
        // Starts the loading indicator that setTemperatureMessageList closes with hideLoading.
        initLoading("加载中...");
        // This local shadows the field and is read again from the intent on each load, defaulting
        // to 0; it is sent as text, so 0 becomes "0".
        int noticeType = getIntent().getIntExtra("noticeType", 0);
        requestEntity = new ScheduleRequestEntity();
        requestEntity.setProjectId(mProjectId);
        // The times are null until a date is chosen, the string "null" for a side left blank when
        // filtering, and empty strings after clearing all filters.
        requestEntity.seteTime(selectedEndTime);
        requestEntity.setsTime(selectedStartTime);
        requestEntity.setType(noticeType + "");
        getPresenter().getTemperatureMessageList(requestEntity, currentPage);
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_real_schedule_message);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        // mllProject and mSelectProject are found by the same id, so they are one view with the
        // same click listener set twice; tvProject and mTvLightProject likewise share one id.
        mllProject = (LinearLayout) findViewById(R.id.ll_select_project);
        tvProject = (TextView) findViewById(R.id.tv_light_project);
        mllProject.setOnClickListener(this);
        mSelectProject = (LinearLayout) findViewById(R.id.ll_select_project);
        mSelectTime = (LinearLayout) findViewById(R.id.ll_select_time);
        mBtnSearch = (Button) findViewById(R.id.btn_search);
        mRangeTime = (LinearLayout) findViewById(R.id.ll_range_time);
        mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
        mTvEndTime = (TextView) findViewById(R.id.tv_end_time);
        mBtnFilter = (Button) findViewById(R.id.btn_filter);
        mTvLightProject = (TextView) findViewById(R.id.tv_light_project);
        mTvLightNum = (TextView) findViewById(R.id.tv_light_number);
        mTvLightTime = (TextView) findViewById(R.id.tvType);
        mBtnSearchAll = (Button) findViewById(R.id.btn_search_all);
        mBtnFilterAll = (Button) findViewById(R.id.btn_filter_all);
        mIvSearchDelete = (ImageView) findViewById(R.id.iv_search_delete);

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

        // initBGARefreshLayout sets a layout manager and divider again; addItemDecoration appends,
        // so this divider stays as well.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewDivider divider = new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider));
        mRecyclerView.addItemDecoration(divider);
        wdatas = new ArrayList<>();
        // Kept in the field so item clicks can forward the same notice type to the detail screen.
        noticeType = getIntent().getIntExtra("noticeType", 0);
        tvTitle.setText("考勤消息");
        tvNoData.setText("暂无考勤消息");
        // Must run after wdatas is created, since the adapter built there is handed this same
        // list.
        initBGARefreshLayout();
    }

    @Override
    public void setListener() {

    }

    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        settingRefreshingAndLoading(true, true);
        // The adapter is given wdatas itself, so rows added or cleared in
        // setTemperatureMessageList are the rows it shows.
        urgentAdapter = new UrgentNoticeAdapter(this, wdatas, 12);
        mRecyclerView.setAdapter(urgentAdapter);
        urgentAdapter.setOnItemClickListener(new UrgentNoticeAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(UrgentNoticeAdapter.MyViewHolder holder, int position) {
                // Opens the detail screen for the tapped row, passing the notice type and the id
                // of the entry at that position in wdatas.
                Intent mIntent = new Intent(TemperatureMessageActivity.this, TemperatureMessageDetail.class);
                mIntent.putExtra("noticeType", noticeType);
                mIntent.putExtra("id", wdatas.get(position).getId());
                startActivity(mIntent);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewDivider divider = new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 2,
                getResources().getColor(R.color.bg_no_data));
        mRecyclerView.addItemDecoration(divider);
        refreshWebData();
    }

    private void settingRefreshingAndLoading(boolean noRefresh, boolean noMorn) {
        // Built with the application context rather than the activity; the two flags are passed
        // straight to the view holder.
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, noRefresh, noMorn);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    @Override
    public void setTemperatureMessageList(NoticeListEntity entity) {
        // Closes the loading indicator started by initDatas, whatever the response holds.
        hideLoading();
        // A null entity means nothing usable arrived. The list is hidden and the empty panel
        // replaces the refresh layout only on page 1, so an earlier page stays shown.
        if (entity != null) {
            totalPage = entity.getTotalPage();
            // A totalPage of 0 or less, or a response with no results, shows the empty panel on
            // page 1; a later page keeps the rows already shown.
            if (totalPage > 0) {
                if (entity.getResults() == null || entity.getResults().size() == 0) {
                    if (currentPage == 1) {
                        mRlNoData.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                } else {
                    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // Page 1 replaces the rows and later pages append: ten rows from page 1
                    // followed by ten from page 2 leave twenty in wdatas.
                    if (currentPage == 1) {
                        wdatas.clear();
                    }
                    List<WorkRemindInfo> results = entity.getResults();
                    wdatas.addAll(results);
                    urgentAdapter.setmDatas(wdatas);
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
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
                mRecyclerView.setVisibility(View.GONE);
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.endRefreshing();
            } else {
                // A failed later page steps currentPage back, so after page 3 fails the counter
                // returns to 2 and the next load-more asks for page 3 again. An empty later page
                // with totalPage above 0 keeps the counter unchanged.
                currentPage--;
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    @Override
    public void setTemperatureMessageDetail(WorkRemindInfo info) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return from another screen, such as the detail view,
        // from page 1 with the current filters.
        currentPage = 1;
        initDatas();
    }

    /**
     * 用于选择起始和结束时间
     */
    private DateDialogFragment mDialog;
    /**
     * 时间类型，起始or结束
     */
    private String mTimeType = "";

    /**
     * 弹出日期选择框
     */
    private synchronized void timePopupwindow() {
        // Returns while the dialog is already showing, because showing the same added fragment a
        // second time fails.
        if (mDialog != null && mDialog.isAdded()) {
            return;
        }
        // One date dialog is created and then reused; its callback hands each picked date to
        // getDate, which reads mTimeType to decide which field it fills.
        if (mDialog == null) {
            mDialog = new DateDialogFragment();
            mDialog.setOnClickListener(new DateDialogFragment.DateBackListener() {
                @Override
                public void getData(String date) {
                    getDate(date);
                }
            });
        }
        mDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 时间选择fragment 返回数据
     *
     * @param date
     */
    private void getDate(String date) {
        // 起始
        if (StringUtils.equals(mTimeType, "start")) {
            mTvStartTime.setText(date);
            // Picking a date only stores it; nothing reloads until the filter button is pressed.
            selectedStartTime=date;
        } else {
            // 结束
            mTvEndTime.setText(date);
            selectedEndTime = date;
        }
    }

    /**
     * 点击按项目过滤按钮
     */
    private void projectSelected() {
        mSearchNum.setSelected(false);
        mSelectTime.setSelected(false);
        mRangeTime.setVisibility(View.GONE);
        hideSoftInput();
        initTvTime();
    }

    /**
     * 查询
     */
    private void searchSelected() {
        if (mSearchNum.isSelected()) {
            hideSoftInput();
        } else {
            mSelectTime.setSelected(false);
            mRangeTime.setVisibility(View.GONE);
            mSearchNum.setSelected(true);
            initTvTime();
        }
    }

    /**
     * 点击按时间过滤按钮
     */
    private void timeSelected() {
        if (mSelectTime.isSelected()) {
            mSelectTime.setSelected(false);
            mRangeTime.setVisibility(View.GONE);
            initTvTime();
        } else {
            mSelectTime.setSelected(true);
            mRangeTime.setVisibility(View.VISIBLE);
            hideSoftInput();
        }
    }

    /**
     * 点击其他选项后 提示是否有内容
     */
    private void initTvTime() {
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTime.getText().toString();
        // The time hint turns gray only when both fields are empty and blue as soon as either has
        // a date.
        if (StringUtils.isEmpty(startTime) && StringUtils.isEmpty(endTime)) {
            mTvLightTime.setTextColor(ContextCompat.getColor(TemperatureMessageActivity.this, R.color.txt_gray_shallow));
        } else {
            mTvLightTime.setTextColor(ContextCompat.getColor(TemperatureMessageActivity.this, R.color.common_blue_color));
        }
    }

    /**
     * 隐藏所有键盘
     */
    public void hideSoftInput() {
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE));
        // Hides the keyboard only when some view has focus and is attached to a window; otherwise
        // it does nothing.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 时间校验
     *
     * @param startTime
     * @param endTime
     * @return
     */
    private boolean judgeTime(String startTime, String endTime) {
        // Both strings must be in year-month-day form.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // True only when the start is strictly after the end, so the same day for both passes;
            // a string that fails to parse is logged and the method returns false, letting the
            // filter go ahead.
            if (format.parse(startTime).after(format.parse(endTime))) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 初始化叉号
     *
     * @param outOrInside 输入内容
     */
    private void initIvDelete(String outOrInside) {
        // The delete icon shows only while the given text is non-empty.
        if (!StringUtils.isEmpty(outOrInside)) {
            mIvSearchDelete.setVisibility(View.VISIBLE);
        } else {
            mIvSearchDelete.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_project:
                // A new dialog is built on each click and preloaded with the previous selection;
                // the type "snl" is the value finish checks before storing the result.
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setCallBack(this);
                selectorDialog.setSingleSelectName(mProjectNames);
                selectorDialog.setSingleSelectId(mProjectIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                // With no tree loaded yet the dialog is shown empty and filled later, when the
                // presenter answers through setCommonProjects.
                if (mProjectTreeInfoList == null || mProjectTreeInfoList.size() == 0) {
                    getPresenter().getCommonProjects();
                } else {
                    ArrayList<SelectInfo> selecList = getInitSelecList();
                    selectorDialog.setInitSelecList(selecList, "");
                }
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            case R.id.ll_select_time:

                timeSelected();
                break;
            case R.id.btn_search:
                break;
            case R.id.tv_start_time:
                mTimeType = "start";
                timePopupwindow();
                break;
            case R.id.tv_end_time:
                mTimeType = "end";
                timePopupwindow();
                break;
            case R.id.btn_filter:

                String startTime = mTvStartTime.getText().toString();
                String endTime = mTvEndTime.getText().toString();
                //都没有
                if (StringUtils.isEmpty(startTime + endTime)) {
                    return;
                }
                //有起始和结束 但是起始时间在结束时间之后
                else if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime) && judgeTime(startTime, endTime)) {
                    AppContext.showToast("开始时间不能在结束时间之后");
                } else {
                    if (StringUtils.isEmpty(startTime)) {
                        // A blank side is sent as the literal string "null", so a start with no
                        // end filters from the start alone.
                        startTime = "null";
                    }
                    if (StringUtils.isEmpty(endTime)) {
                        endTime = "null";
                    }
                    selectedStartTime=startTime;
                    selectedEndTime=endTime;
                    // Filtering always restarts from page 1 so the new rows replace the old ones.
                    currentPage=1;
                    initDatas();
                }
                break;
            case R.id.btn_filter_all:
                // Clears both date fields and the stored times, then reloads page 1 with no time
                // filter, sending empty strings.
                mTvStartTime.setText("");
                mTvEndTime.setText("");
                initTvTime();
                selectedStartTime="";
                selectedEndTime="";
                currentPage=1;
                initDatas();
                break;
            default:
                break;
        }
    }

    private void showSeletorView(){
        List<String> fromNames=new ArrayList<>();
        List<String> fromIds=new ArrayList<>();
        // Copies the stored selection only when both names and ids are non-empty; the rest of the
        // method expects at least one entry in each.
        if(mProjectNames.size()!=0&&mProjectIds.size()!=0){
            fromNames.addAll(mProjectNames);
            fromIds.addAll(mProjectIds);
        }
        String log="";
        // Builds a path such as "P > Q > " and trims the final three characters, logging "P > Q".
        for(int i=0;i<fromNames.size();i++){
            log+=fromNames.get(i)+" > ";
        }
        TLog.log("location -->"+log.substring(0,log.length()-3));
        // The last name and id are the deepest node picked: with names [P, Q] and ids [1, 2], the
        // label shows Q and mProjectId becomes 2 before page 1 reloads.
        tvProject.setText(fromNames.get(fromNames.size()-1));
        tvProject.setTextColor(ContextCompat.getColor(this, R.color.common_blue_color));
        mProjectId = fromIds.get(fromIds.size()-1);
        currentPage = 1;
        initDatas();
    }

    //获取首页显示列表
    private ArrayList<SelectInfo> getInitSelecList() {
        // Turns each non-null top-level node into a dialog entry, using the period name when the
        // name is null or empty; the id is copied only when it is not null.
        ArrayList<SelectInfo> list = new ArrayList<>();
        for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
            ProjectTreeMultiInfo treeInfo = mProjectTreeInfoList.get(i);
            if (treeInfo != null) {
                SelectInfo selectInfo = new SelectInfo();
                if (treeInfo.getId() != null)
                    selectInfo.setId(treeInfo.getId());
                if (treeInfo.getName() != null && treeInfo.getName().length() > 0) {
                    selectInfo.setName(treeInfo.getName());
                } else {
                    selectInfo.setName(treeInfo.getPeriodName());
                }
                list.add(selectInfo);
            }
        }
        return list;
    }

    @Override
    public void finish(List selectedName, List selectedId, List typeName, List typeId, String mType) {

    }

    @Override
    public void finish(List mSelectedName, List mSelectedId, String mType) {
        // Dropping the dialog reference means a later setCommonProjects call will not reach this
        // dialog.
        this.mSelectedName = mSelectedName;
        this.mSelectedId = mSelectedId;
        selectorDialog = null;
        ACache cache = ACache.get(TemperatureMessageActivity.this);
        List<String> names = new ArrayList<String>();
        List<String> ids = new ArrayList<String>();
        // Only a result of type "snl" replaces the stored names and ids; any other type reloads
        // with the previous selection.
        if ("snl".compareTo(mType) == 0) {
            mProjectNames.clear();
            mProjectNames.addAll(this.mSelectedName);
            mProjectIds.clear();
            mProjectIds.addAll(this.mSelectedId);
        }
        showSeletorView();
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, String itemTypeId) {
        // Returns the children of the node the user tapped, matched by its display name, not its
        // id. If siblings share a name, the first match wins; null means no tree, no match, or no
        // stored list for the level above.
        if (mProjectTreeInfoList == null) {
            return null;
        }
        //根据点击的树的位置-（树节点上的说明来选择） 初始化
        if (level == 0) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo treeInfo = mProjectTreeInfoList.get(i);
                String typeName = StringUtils.isEmpty(treeInfo.getName()) ? treeInfo.getPeriodName() : treeInfo.getName();

                if (treeInfo != null && StringUtils.equals(itemTypeId, typeName)) {

                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<String, List<ProjectTreeMultiInfo>>();
                    }
                    List<ProjectTreeMultiInfo> childTreeInfo = treeInfo.getList();
                    if (childTreeInfo != null)
                        mProjectTreeInfoMap.put(level + "", childTreeInfo);
                    ArrayList<SelectInfo> selecList = new ArrayList<>();
                    if (childTreeInfo != null) {
                        for (int j = 0; j < childTreeInfo.size(); j++) {
                            ProjectTreeMultiInfo childInfo = childTreeInfo.get(j);
                            if (childInfo != null) {
                                SelectInfo childSelectInfo = new SelectInfo();
                                if (childInfo.getName() != null && childInfo.getName().length() > 0) {
                                    childSelectInfo.setName(childInfo.getName());
                                } else {
                                    childSelectInfo.setName(childInfo.getPeriodName());
                                }

                                childSelectInfo.setId(childInfo.getId());

                                selecList.add(childSelectInfo);
                            }
                        }
                    }
                    return selecList;
                }
            }
            return null;
        } else if (mProjectTreeInfoMap != null && mProjectTreeInfoMap.get((level - 1) + "") != null) {
            for (int i = 0; i < mProjectTreeInfoMap.get((level - 1) + "").size(); i++) {
                ProjectTreeMultiInfo treeInfo = mProjectTreeInfoMap.get((level - 1) + "").get(i);
                String itemName = StringUtils.isEmpty(treeInfo.getName()) ? treeInfo.getPeriodName() : treeInfo.getName();
                if (treeInfo != null && StringUtils.equals(itemTypeId, itemName)) {
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<String, List<ProjectTreeMultiInfo>>();
                    }
                    List<ProjectTreeMultiInfo> childTreeInfo = treeInfo.getList();
                    // A node without children stores nothing, so a key left over from an earlier
                    // walk keeps its old list.
                    if (childTreeInfo != null)
                        mProjectTreeInfoMap.put(level + "", childTreeInfo);
                    ArrayList<SelectInfo> selecList = new ArrayList<>();
                    if (childTreeInfo != null) {
                        for (int j = 0; j < childTreeInfo.size(); j++) {
                            ProjectTreeMultiInfo childInfo = childTreeInfo.get(j);
                            if (childInfo != null) {
                                SelectInfo childSelectInfo = new SelectInfo();
                                if (childInfo.getName() != null && childInfo.getName().length() > 0) {
                                    childSelectInfo.setName(childInfo.getName());
                                } else {
                                    childSelectInfo.setName(childInfo.getPeriodName());
                                }
                                childSelectInfo.setId(childInfo.getId());
                                selecList.add(childSelectInfo);
                            }
                        }
                    }
                    return selecList;
                }
            }
            return null;
        }
        return null;
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, int currentIndex, String itemTypeId) {
        // The index is ignored; lookup goes by level and name only.
        return getNextSelectList(level, itemTypeId);
    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> projects) {
        // With no projects the open dialog gets a null list and the stored tree stays as it was,
        // so the next click asks again.
        if (projects == null || projects.size() <= 0) {
            if (selectorDialog != null)
                selectorDialog.setInitSelecList(null, "");
            return;
        }
        // Keeps the tree for later clicks and fills the dialog opened by the click that requested
        // it.
        this.mProjectTreeInfoList = projects;
        ArrayList<SelectInfo> selecList = getInitSelecList();
        selectorDialog.setInitSelecList(selecList, "");
    }
}
