/*
 * Lists copy notices page by page, opens the matching detail screen when one is tapped, and first
 * marks that notice read on the server. Pull-to-refresh and load-more callbacks from
 * BGARefreshLayout post delayed messages to mHandler. The handler resets or advances currentPage
 * and calls requestCopyNotice. Both the list request and the mark-read request report to
 * onHttpFinish, and list pages are merged into wdatas by setNoticeListEntity. The shared fields
 * currentPage, totalPage, wdatas and clickPosition carry state between these steps.
 */
package com.ellelor.csms.ui.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.ui.activity.patrol.PatrolDetailActivity;
import com.ellelor.csms.ui.activity.score.ScoreTableActivity;
import com.ellelor.csms.ui.adapter.CopyMessageAdapter;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 抄送消息
 */
public class CopyMessageActivity extends BaseActivity implements  HttpCallback,BGARefreshLayout.BGARefreshLayoutDelegate {

    private RecyclerView mRecyclerView;
    private CopyMessageAdapter mAdapter;
    private BGARefreshLayout mRefreshLayout;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    /**
     * Holds every loaded page in order; the adapter and the click handling both index into it by
     * position.
     */
    private List<WorkRemindInfo> wdatas = new ArrayList<>();
    private String mUserId;
    /**
     * The page number is 1-based: 1 means a fresh load that replaces wdatas, and anything higher
     * appends.
     */
    private int currentPage = 1;
    /**
     * This is the page count from the most recent list response, used to decide whether load-more
     * sends another request.
     */
    private int totalPage;
    /**
     * The tapped row index is saved here so the mark-read response, which carries no row, can find
     * the item to open.
     */
    private int clickPosition;
    private String acceptanceCategory;
    @Override
    public void setView() {
        setContentView(R.layout.activity_copy_message);
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        TextView mTvTitle=((TextView)findViewById(R.id.tv_title));
        mTvTitle.setText("抄送消息");
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvNoData.setText(R.string.no_data);
        initBGARefreshLayout();
    }

    /**
     * The delegate and refresh view holder are set before the first load, because refreshWebData
     * and the handler messages both use mDefineRefreshWithLoadView and mRefreshLayout.
     */
    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新
        settingRefreshingAndLoading(true, true);
        mAdapter = new CopyMessageAdapter(this,wdatas);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CopyMessageAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(CopyMessageAdapter.MyViewHolder holder, int position) {
                    // Tapping only sends the mark-read request; navigation waits for that request
                    // to succeed in onHttpFinish.
                    postMessageRead(wdatas.get(position).getId());
                    clickPosition = position;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_no_data)));
        refreshWebData();
    }

    @Override
    public void refreshWebData() {
        if (mDefineRefreshWithLoadView != null) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
            mDefineRefreshWithLoadView.showLoadingMoreImg();
        }
        currentPage = 1;
        requestCopyNotice();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded from page 1 every time the screen comes back, so read states
        // changed in a detail screen are picked up.
        refreshWebData();
    }

    /**
     * 设置下拉刷新和加载更多
     *
     * @param isPullDownRefresh true 可下拉刷新 false 不可下拉刷新
     * @param isLoadMore        true 可加载更多 false 不可加载更多
     */
    private void settingRefreshingAndLoading(boolean isPullDownRefresh, boolean isLoadMore) {
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, isPullDownRefresh, isLoadMore);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    @Override
    public void setListener() {

    }

    /**
     * 消息已读
     * @param id
     */
    public void postMessageRead(String id) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("id",id);
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL+AppConfig.POST_READED_MES)
                .setParams(params).setMethodType("POST").setClz(String.class).build()
                .sendAsyncHttpRequest(this);
    }
    /**
     * 获取抄送列表
     */
    private void requestCopyNotice() {
        // The category is read again from the launching intent on each request, so the intent must
        // carry extras, because getExtras() returns null otherwise.
        acceptanceCategory = getIntent().getExtras().getString("acceptanceCategory");
        Map<String,String> params = new HashMap<String,String>();
        // Each page request asks for 10 items; for example, page 3 returns items 21 to 30 of the
        // server's list.
        params.put("pageNo",""+currentPage);
        params.put("pageSize","10");
        params.put("acceptanceCategory",acceptanceCategory);
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL+AppConfig.GET_COPY_PAGE)
                .setParams(params).setMethodType("POST").setClz(NoticeListEntity.class).build()
                .sendAsyncHttpRequest(this);
    }

    @Override
    public void onHttpFinish(ServerResponse serverResponse, Map<String, String> headers, String url) {
        // Both requests report here and are told apart by URL. Any URL other than mark-read is
        // treated as a list page. A non-zero status only closes the refresh and load-more
        // animations.
        if (StringUtils.equals("" + serverResponse.getStatus(), "0")) {
            if(StringUtils.equals(url, AppConfig.WEBSERVICE_URL +AppConfig.POST_READED_MES)){
                // The saved position picks the item, and its notifyType selects the target screen:
                // "1" opens CheckCopyActivity, "5" ScoreCopyActivity, "2" PatrolDetailActivity and
                // "6" ScoreTableActivity; any other type opens nothing.
                if(wdatas.get(clickPosition).getNotifyType().equals("1")){
                    Intent intent = new Intent(this, CheckCopyActivity.class);
                    intent.putExtra("id",wdatas.get(clickPosition).getAcceptanceInfoId());
                    startActivity(intent);
                }else if(wdatas.get(clickPosition).getNotifyType().equals("5")){
                    Intent intent = new Intent(this, ScoreCopyActivity.class);
                    intent.putExtra("id",wdatas.get(clickPosition).getAcceptanceInfoId());
                    startActivity(intent);
                }else if(wdatas.get(clickPosition).getNotifyType().equals("2")){
                    // Type "2" goes through PatrolDetailActivity's own static starter with fixed
                    // arguments instead of an Intent built here.
                    PatrolDetailActivity.startPatrolDetailACtivity(CopyMessageActivity.this,wdatas.get(clickPosition).getAcceptanceInfoId(),"1", "36" ,"",5);
                }else if(wdatas.get(clickPosition).getNotifyType().equals("6")){
                    Intent intent = new Intent(this, ScoreTableActivity.class);
                    intent.putExtra("id",wdatas.get(clickPosition).getAcceptanceInfoId());
                    // ScoreTableActivity gets listType 4 alongside the id; the other targets
                    // receive only the id.
                    intent.putExtra("listType", 4);
                    startActivity(intent);
                }
            }else{
                setNoticeListEntity((NoticeListEntity) serverResponse.getResult());
            }
        } else {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
    }

    /**
     * 填充列表
     *
     * @param noticeListEntity
     */
    public void setNoticeListEntity(NoticeListEntity noticeListEntity) {
        // A missing body, or a totalPage of 0 or less, or an empty result list, shows the no-data
        // view and hides the refresh layout. A missing body on a page after the first only hides
        // the list.
        super.hideLoading();
        if (noticeListEntity != null) {
            totalPage = noticeListEntity.getTotalPage();
            if(totalPage>0){
                if (noticeListEntity.getResults() == null || noticeListEntity.getResults().size() == 0) {
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                } else {
                    if(mRecyclerView!=null && mRecyclerView.getVisibility()!=View.VISIBLE){
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // For example, a refresh at page 1 replaces all rows, while load-more at page
                    // 2 with 4 results appends them after the first 10, giving 14 rows.
                    if(currentPage==1){
                        wdatas.clear();
                    }
                    wdatas.addAll(noticeListEntity.getResults());
                    mAdapter.setmDatas(wdatas);
                    // Only the animation matching the request kind is ended: refreshing for page 1
                    // and loading-more for later pages.
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                }
            }else{
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            // A missing body on a later page hides the list but keeps the refresh layout visible,
            // so earlier rows stay loaded in wdatas.
            mRecyclerView.setVisibility(View.GONE);
            if (currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        // 在这里加载最新数据
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // With totalPage 3 and currentPage 3, no request is sent, and message 5 ends the load-more
        // spinner after one second. Returning true in both branches keeps the layout in
        // loading-more state until endLoadingMore runs.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            // 没有更多数据了
            mHandler.sendEmptyMessageDelayed(5, 1000);
            return true;
        }
        // 在这里加载更多数据
        mHandler.sendEmptyMessageDelayed(4, 1000);
        return true;
    }

    /**
     * The handler is built without a Looper argument, so it runs on the thread that creates the
     * activity. It maps message 3 to a reload of page 1, message 4 to the next page, and message 5
     * to ending the load-more state without a request.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 刷新
                case 3:
                    currentPage = 1;
                    requestCopyNotice();
                    break;
                // 加载more
                case 4:
                    currentPage += 1;
                    requestCopyNotice();
                    break;
                // 加载完毕
                case 5:
                    mRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };
}
