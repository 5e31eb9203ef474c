/*
 * Shows a paged, filterable list of material management messages and opens a detail screen for a
 * tapped row. Top-bar controls either set filter fields and reload directly in onClick, or open
 * CommonDialogHelper dialogs whose choices come back through mHandler. Every load goes through
 * initWebData, which sends the project, date and type filters plus currentPage to the presenter.
 * The answer arrives in setMaterialMessageList, which replaces or extends wdatas, the list the
 * adapter shows. Pull-to-refresh and load-more post delayed handler messages that reset or advance
 * currentPage before reloading.
 */
package com.ellelor.ssms.ui.activity.material;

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

import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.ui.adapter.UrgentNoticeAdapter;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.material.IMaterialContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.presenter.material.MaterialMsgPresenterImpl;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MaterialMessageActivity extends BasePresenterActivity<IMaterialContract.MsgPresenter, IMaterialContract.MsgView>
        implements IMaterialContract.MsgView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {

    private LinearLayout mTopLayout1,mTopLayout2,mTopLayout3,mTopLayout4,mTopLayout5;
    private LinearLayout mTopSearch1,mTopSearch3;
    private TextView mTopTitleTV1,mTopTitleTv2,mTopTitleTv3,mTopTitleTv4;
    private EditText mTopEdit1;
    private Button mTopBtn1,mTopBtnAll1,mTopBtn3,mTopBtnAll3;
    private TextView mTopStartTv,mTopEndTv;
    private RecyclerView mRecyclerView;
    private BGARefreshLayout mRefreshLayout;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;

    private ImageView ivNoData;
    /**
     * Passed as the "noticeType" extra when a row opens MaterialMessageDetail.
     */
    private int noticeType;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private UrgentNoticeAdapter urgentAdapter;
    /**
     * Owned by this screen and handed to the adapter, so clearing or adding here changes what the
     * list shows once the adapter is notified.
     */
    private List<WorkRemindInfo> wdatas = new ArrayList<>();
    /**
     * One-based page index; any new filter or refresh sets it back to 1 so the next response
     * replaces the list instead of appending to it.
     */
    private int currentPage = 1;
    /**
     * Taken from each response; load-more stops asking once currentPage has reached it.
     */
    private int totalPage;
    private ScheduleRequestEntity requestEntity;
    /**
     * Replaced in setView by the "auditType" intent extra, which is null when the extra is absent.
     */
    private String auditType = "0";
    private CommonMethond commonMethond;
    private String mProjectId;
    private String mOrderCode,mSdate,mEdate;
    private String mOrderStatus,mOrderStatusName;

    /**
     * Runs on the main thread, so paging state and the list change only here and in UI callbacks.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted by pull-to-refresh: reload from the first page.
                case 3:
                    currentPage = 1;
                    initWebData();
                    break;
                // Posted by load-more: fetch the next page, which setMaterialMessageList appends.
                case 4:
                    currentPage++;
                    initWebData();
                    break;
                // Posted when no pages are left; it only closes the load-more footer.
                case 5:
                    mRefreshLayout.endLoadingMore();
                    break;

                // project selected in the tree dialog
                case 200:
                    mProjectId = (String) msg.obj;
                    currentPage = 1;
                    // Empties the list at once so rows from the old project are not shown while
                    // the new page loads.
                    wdatas.clear();
                    urgentAdapter.notifyDataSetChanged();
                    initWebData();
                    break;
                // message type selected in the type dialog
                case 8019:
                    mOrderStatus = (String) msg.obj;
                    currentPage = 1;
                    wdatas.clear();
                    urgentAdapter.notifyDataSetChanged();
                    initWebData();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_picker_1:
                hideSoftInput();
                // Opens the project tree dialog; the handler's case 200 receives the chosen
                // project id.
                CommonDialogHelper.getInstance().showMutipleTreeDialog(this,mTopTitleTV1,true,"common_all_project_type");
                break;
            case R.id.ll_picker_2:
                hideSoftInput();
                // Pickers 2 and 3 each toggle a search panel; opening one hides the other so only
                // one panel shows at a time.
                if(mTopLayout2.isSelected()){
                    mTopLayout2.setSelected(false);
                    mTopSearch1.setVisibility(View.GONE);
                    mTopSearch3.setVisibility(View.GONE);
                }else{
                    mTopLayout2.setSelected(true);
                    mTopSearch1.setVisibility(View.VISIBLE);
                    mTopSearch3.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_picker_3:
                hideSoftInput();
                if(mTopLayout3.isSelected()){
                    mTopLayout3.setSelected(false);
                    mTopSearch1.setVisibility(View.GONE);
                    mTopSearch3.setVisibility(View.GONE);
                }else{
                    mTopLayout3.setSelected(true);
                    mTopSearch3.setVisibility(View.VISIBLE);
                    mTopSearch1.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_picker_4:
                hideSoftInput();
                // The current project, type name and type are passed in; the handler's case 8019
                // receives the chosen type.
                CommonDialogHelper.getInstance().showMaterialMessageTypeDialog(this, mTopTitleTv4, "请选择类型", mProjectId, mOrderStatusName, mOrderStatus, "common_static_material_message_type");
                break;

            case R.id.btn_search_1:
                hideSoftInput();
                // Stores the typed code and reloads from page 1.
                mOrderCode = mTopEdit1.getText().toString();
                currentPage =1;
                initWebData();
                break;
            case R.id.btn_search_all_1:
                hideSoftInput();
                // Clears only the code search; project, type and dates stay as they are.
                mTopEdit1.setText("");
                mOrderCode = "";
                currentPage =1;
                initWebData();
                break;
            case R.id.btn_search_3:
                String startTime = mTopStartTv.getText().toString();
                String endTime = mTopEndTv.getText().toString();
                // The placeholder text means no date was picked, so it counts as empty.
                if("开始时间".equals(startTime)){
                    startTime = "";
                }
                if("结束时间".equals(endTime)){
                    endTime = "";
                }
                // With neither date picked the search does nothing.
                if(StringUtils.isEmpty(startTime+endTime)){
                    return;
                }
                // Order is checked only when both dates are set; a start on the 10th with an end
                // on the 5th of the same month is rejected, while equal dates pass.
                if(!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)){
                    boolean isCompair = judgeTime(startTime,endTime);
                    if(isCompair){
                        AppContext.showToast("开始时间不能在结束时间之后");
                        return;
                    }
                }
                // A single date is allowed and the other bound is sent empty.
                mSdate = startTime;
                mEdate = endTime;
                currentPage =1;
                initWebData();
                break;
            case R.id.btn_search_all_3:
                hideSoftInput();
                // Resets the code and both dates and puts the placeholders back, but keeps the
                // project and type filters.
                mTopEdit1.setText("");
                mOrderCode = "";
                mSdate = "";
                mEdate = "";
                mTopStartTv.setText("开始时间");
                mTopEndTv.setText("结束时间");
                currentPage =1;
                initWebData();
                break;

            case R.id.tv_start_time:
                // Both pickers are seeded from the same initCurrentStartTime value and get the
                // target text view, whose text btn_search_3 later reads.
                String mStartTime = commonMethond.initCurrentStartTime();
                Calendar calendar = commonMethond.initCustomeTimer(mStartTime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this, mTopStartTv, calendar);
                break;
            case R.id.tv_end_time:
                String mEndTime = commonMethond.initCurrentStartTime();
                Calendar calendar1 = commonMethond.initCustomeTimer(mEndTime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this, mTopEndTv, calendar1);
                break;

        }
    }

    /**
     * Returns true only when the start is strictly after the end. If either string fails to parse
     * as yyyy-MM-dd the result stays false, so the search goes ahead.
     */
    private boolean judgeTime(final String sTime, final String eTime){
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        boolean isCompair = false;
        try {
            Date start = df.parse(sTime);
            Date end = df.parse(eTime);
            isCompair = start.after(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isCompair;
    }

    /**
     * The reload is posted with a one-second delay as message 3 rather than run at once.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    /**
     * Returning true accepts the load-more gesture in both branches. With totalPage 3 and
     * currentPage 3 no request is sent and message 5 only closes the footer.
     */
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
    protected void onResume() {
        super.onResume();
        // Registers again on each resume, since the helper is a shared instance and its handler
        // may have been set elsewhere while this screen was hidden.
        CommonDialogHelper.getInstance().setHandler(mHandler,"common_worktype_tag");
        // Reloads with the current filters from page 1 every time the screen becomes visible,
        // including on return from the detail screen.
        currentPage = 1;
        initWebData();
    }

    @Override
    public void initWebData() {
        initLoading("加载中...");
        OutstockRequestInfo materialRequestInfo = new OutstockRequestInfo();
        materialRequestInfo.setProjectId(mProjectId);
        materialRequestInfo.setSdate(mSdate);
        materialRequestInfo.setEdate(mEdate);
        materialRequestInfo.setMessageType(mOrderStatus);
        getPresenter().getMaterialMessageList(materialRequestInfo, currentPage);
    }

    @Override
    public void setListener() {

    }

    /**
     * Pickers 1, 3 and 4 are shown and 2 and 5 hidden; listeners are still set on hidden picker 2.
     */
    private void initPickerLayout(){
        mTopLayout1.setVisibility(View.VISIBLE);
        mTopLayout2.setVisibility(View.GONE);
        mTopLayout3.setVisibility(View.VISIBLE);
        mTopLayout4.setVisibility(View.VISIBLE);
        mTopLayout5.setVisibility(View.GONE);

        mTopTitleTV1.setText("项目");
        mTopTitleTv2.setText("单号");
        mTopTitleTv3.setText("时间");
        mTopTitleTv4.setText("状态");

        mTopEdit1.setHint("请搜索出库单号");
        mTopLayout1.setOnClickListener(this);
        mTopLayout2.setOnClickListener(this);
        mTopLayout3.setOnClickListener(this);
        mTopLayout4.setOnClickListener(this);
        mTopBtn1.setOnClickListener(this);
        mTopBtnAll1.setOnClickListener(this);
        mTopStartTv.setOnClickListener(this);
        mTopEndTv.setOnClickListener(this);
        mTopBtn3.setOnClickListener(this);
        mTopBtnAll3.setOnClickListener(this);
    }

    @Override
    protected IMaterialContract.MsgPresenter createPresenter() {
        return new MaterialMsgPresenterImpl();
    }

    @Override
    public void setView() {
        // The views must be found before initPickerLayout and initBGARefreshLayout run, since both
        // use them.
        setContentView(R.layout.act_ssms_order_audit);
        commonMethond = CommonMethond.getInstance();
        CommonDialogHelper.getInstance().setHandler(mHandler,"common_worktype_tag");
        auditType = getIntent().getStringExtra("auditType");
        TextView headTitle = (TextView) findViewById(R.id.tv_title);
        headTitle.setText("物料管理消息");

        mTopLayout1 = (LinearLayout) findViewById(R.id.ll_picker_1);
        mTopLayout2 = (LinearLayout) findViewById(R.id.ll_picker_2);
        mTopLayout3 = (LinearLayout) findViewById(R.id.ll_picker_3);
        mTopLayout4 = (LinearLayout) findViewById(R.id.ll_picker_4);
        mTopLayout5 = (LinearLayout) findViewById(R.id.ll_picker_5);

        mTopSearch1 = (LinearLayout) findViewById(R.id.ll_search_1);
        mTopSearch3 = (LinearLayout) findViewById(R.id.ll_search_3);

        mTopTitleTV1 = (TextView) findViewById(R.id.tv_picker_1);
        mTopTitleTv2 = (TextView) findViewById(R.id.tv_picker_2);
        mTopTitleTv3 = (TextView) findViewById(R.id.tv_picker_3);
        mTopTitleTv4 = (TextView) findViewById(R.id.tv_picker_4);

        mTopEdit1 = (EditText) findViewById(R.id.et_search_1);
        mTopBtn1 = (Button) findViewById(R.id.btn_search_1);

        mTopStartTv = (TextView) findViewById(R.id.tv_start_time);
        mTopEndTv = (TextView) findViewById(R.id.tv_end_time);

        mTopBtnAll1 = (Button) findViewById(R.id.btn_search_all_1);
        mTopBtn3 = (Button) findViewById(R.id.btn_search_3);
        mTopBtnAll3 = (Button) findViewById(R.id.btn_search_all_3);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);

        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));

        initPickerLayout();
        initBGARefreshLayout();

    }

    /**
     * Sets up the refresh delegate, the footer view and the adapter over wdatas. Tapping a row
     * opens the detail screen with that row's id.
     */
    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        settingRefreshingAndLoading(true, true);
        urgentAdapter = new UrgentNoticeAdapter(this,wdatas,11);
        mRecyclerView.setAdapter(urgentAdapter);
        urgentAdapter.setOnItemClickListener(new UrgentNoticeAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(UrgentNoticeAdapter.MyViewHolder holder, int position) {
                Intent intent = new Intent(MaterialMessageActivity.this, MaterialMessageDetail.class);
                intent.putExtra("noticeType", noticeType);
                // The position indexes wdatas directly, so the list and the adapter must stay in
                // step.
                intent.putExtra("id", wdatas.get(position).getId());
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_no_data)));
        refreshWebData();
    }

    private void settingRefreshingAndLoading(boolean isPullRefreshing, boolean isLoadMore) {
        // Both pull-to-refresh and load-more are enabled; the same holder object later gets the
        // footer text and image changes.
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, isPullRefreshing, isLoadMore);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }
    @Override
    public void setMaterialMessageList(NoticeListEntity noticeListEntity) {
        hideLoading();
        if (noticeListEntity != null) {
            totalPage = noticeListEntity.getTotalPage();
            if (totalPage > 0) {
                if (noticeListEntity.getResults() == null || noticeListEntity.getResults().size() == 0) {
                    if (currentPage == 1) {
                        mRlNoData.setVisibility(View.VISIBLE);
                        this.mRefreshLayout.setVisibility(View.GONE);
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                } else {
                    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    this.mRefreshLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    if (currentPage == 1) {
                        wdatas.clear();
                    }
                    wdatas.addAll(noticeListEntity.getResults());
                    // The same list object is passed back to the adapter after it changes.
                    urgentAdapter.setmDatas(wdatas);
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                }
            }else{
                mRlNoData.setVisibility(View.VISIBLE);
                this.mRefreshLayout.setVisibility(View.GONE);
                if (currentPage == 1) {
                    mRefreshLayout.endRefreshing();
                } else {
                    mRefreshLayout.endLoadingMore();
                }
            }
        } else {
            // With a null response on the first page the list is hidden and the no-data view is
            // shown. On a later page the list stays, the footer ends and the page steps back.
            if (currentPage == 1) {
                mRecyclerView.setVisibility(View.GONE);
                mRlNoData.setVisibility(View.VISIBLE);
                this.mRefreshLayout.setVisibility(View.GONE);
            } else {
                currentPage--;
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    @Override
    public void setMaterialMessageDetail(WorkRemindInfo entity) {

    }

    /**
     * Hides the keyboard only when some view has focus and a window token, since the input manager
     * needs that token.
     */
    public void hideSoftInput(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus()!=null && getCurrentFocus().getWindowToken()!=null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
