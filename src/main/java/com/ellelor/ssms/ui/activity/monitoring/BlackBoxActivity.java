/*
 * Lets the user pick one black box from a list fetched through the presenter and bind it to the
 * device named in the launching intent. setView reads the intent extras, wires the views and ends
 * in initBGARefreshLayout, which builds the adapter over mBlackboxList and asks for the full list
 * with an empty keyword; the search button asks again with the typed text. The presenter answers
 * through setBlackboxList, which replaces the list and clears the selection, and a row tap marks
 * one entry and stores its id in blackboxId. Binding sends that id with deviceId and
 * deviceBoxIndex, and result code "0" sends a reload broadcast and closes the screen. The
 * pull-to-refresh and load-more callbacks post delayed messages to handler, which stops the
 * widget's indicators.
 */
package com.ellelor.ssms.ui.activity.monitoring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.smartMonitor.IMonitorhomeContract;
import com.ellelor.ssms.model.smartMonitor.bean.BlackboxEntity;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorCommonWarnValue;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeGroupInfo;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorRealtime;
import com.ellelor.ssms.presenter.smartMonitor.MonitorhomePresenterImpl;
import com.ellelor.ssms.ui.adapter.monitor.BlackboxAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：选择黑匣子
 */
public class BlackBoxActivity extends BasePresenterActivity<IMonitorhomeContract.MonitorHomePresenter, IMonitorhomeContract.MonitorHomeView> implements IMonitorhomeContract.MonitorHomeView, BGARefreshLayout.BGARefreshLayoutDelegate {

    private RelativeLayout mRlBack;
    private TextView tvSearch;
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private BlackboxAdapter mAdapter;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private EditText etSearch;
    private TextView tvLoad;

    private RelativeLayout rlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    private TextView tvBind;

    /**
     * Paging counters compared in onBGARefreshLayoutBeginLoadingMore to choose between the "no
     * more data" branch and the plain delayed message.
     */
    private int currentPage = 1;
    private int maxPage;
    /**
     * Passed to BlackboxAdapter at construction and changed here only in place (clear, addAll,
     * setClick), each change followed by notifyDataSetChanged so the list redraws.
     */
    private List<BlackboxEntity> mBlackboxList = new ArrayList<>();
    /**
     * deviceId and deviceBoxIndex come from the intent and go unchanged into the bind request.
     */
    private String deviceId;
    private String deviceBoxIndex;
    /**
     * Id of the selected entry; null means nothing is selected, and every list load resets it to
     * null until a row is tapped.
     */
    private String blackboxId;
    /**
     * indexType, curPos, mType, mId and ids are read from the intent and echoed unchanged in the
     * reload broadcast.
     */
    private int indexType;
    private int curPos;
    private int mType;
    private String mId;
    private List<String> ids;

    @Override
    protected void setBack() {
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before finishing, since the search box may still hold
                // focus.
                closeKeyboard();
                finish();
            }
        });
    }

    @Override
    protected IMonitorhomeContract.MonitorHomePresenter createPresenter() {
        return new MonitorhomePresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_blackbox);
        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // activity's life.
        registerBroadcastReceiver();
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("选择黑匣子");
        // Missing string extras come back as null and missing int extras as 0.
        deviceId = getIntent().getStringExtra("deviceId");
        deviceBoxIndex = getIntent().getStringExtra("deviceBoxIndex");
        indexType = getIntent().getIntExtra("indexType", 0);
        curPos = getIntent().getIntExtra("position", 0);
        mType = getIntent().getIntExtra("type", 0);
        mId = getIntent().getStringExtra("id");
        ids = getIntent().getStringArrayListExtra("ids");
        mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        rlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        tvLoad = (TextView) findViewById(R.id.tv_again_loading);
        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshWebData();
            }
        });
        tvBind = (TextView) findViewById(R.id.tvBind);
        tvBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A bind needs a selection; after a fresh load or a search, blackboxId stays null
                // until a row is tapped, so the toast is shown instead.
                if (blackboxId != null) {
                    BlackboxEntity requestEntity = new BlackboxEntity();
                    requestEntity.setId(blackboxId);
                    requestEntity.setDeviceId(deviceId);
                    requestEntity.setDeviceBoxIndex(deviceBoxIndex);
                    // The outcome comes back through setBindBlackBoxSuccess.
                    getPresenter().bindBlackbox(requestEntity);
                } else {
                    AppContext.showToast("请选择黑匣子");
                }
            }
        });

        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无相关黑匣子");
        etSearch = (EditText) findViewById(R.id.etSearch);
        tvSearch = (TextView) findViewById(R.id.tvSearch);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" turns the Editable into a String; an empty box sends "",
                // the same keyword as the first load.
                getPresenter().getBlackboxList("" + etSearch.getText());
            }
        });
        // Runs last because it uses mRefreshLayout and mRecyclerView found above and starts the
        // first data request.
        initBGARefreshLayout();
    }

    private void closeKeyboard() {
        // peekDecorView returns null while the window's decor view is not yet created, so the
        // keyboard is hidden only when a view exists.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void setListener() {

    }

    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(this, true, true);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
        mAdapter = new BlackboxAdapter(BlackBoxActivity.this, mBlackboxList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(BlackBoxActivity.this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.gainsboro)));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickListener(new BlackboxAdapter.OnClickListener() {
            @Override
            public void onImageViewClick(int position) {
                // Single selection: every flag is cleared before the tapped one is set. For
                // example, tapping position 2 after position 0 leaves only entry 2 marked and
                // blackboxId holding its id.
                for (int i = 0; i < mBlackboxList.size(); i++) {
                    mBlackboxList.get(i).setClick(false);
                }
                mBlackboxList.get(position).setClick(true);
                blackboxId = mBlackboxList.get(position).getId();
                mAdapter.notifyDataSetChanged();
            }
        });
        // First load with an empty keyword.
        initNetDatas();
    }

    private void initNetDatas() {
        getPresenter().getBlackboxList("");
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Shows the loading text, then posts message 0, which ends the refresh one second later;
        // the list is not reloaded here.
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When currentPage has reached maxPage, it shows the no-more-data text and posts message
        // 2, which ends load-more after one second; otherwise it posts message 1. Both branches
        // return true.
        if (currentPage >= maxPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            handler.sendEmptyMessageDelayed(2, 1000);
            return true;
        }
        handler.sendEmptyMessageDelayed(1, 1000);
        return true;
    }

    /**
     * A Handler built without a Looper binds to the thread that creates it, here the main thread
     * that constructs the activity, so handleMessage may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mRefreshLayout.endRefreshing();
                    break;
                case 1:
                    break;
                case 2:
                    mRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };

    @Override
    public void setYsyDeviceStatusCode(String code) {

    }

    @Override
    public void setMonitorRealtimeDetail(MonitorRealtime monitorRealtime) {

    }

    @Override
    public void setCommonWarnValue(MonitorCommonWarnValue monitorCommonWarnValue) {

    }

    @Override
    public void setMonitorHomeList(List<MonitorHomeGroupInfo> list) {

    }

    @Override
    public void setBlackboxList(List<BlackboxEntity> list) {
        // Each call replaces the whole list and drops the selection, so a search can never leave
        // blackboxId pointing at an entry that is no longer shown.
        mBlackboxList.clear();
        blackboxId = null;
        // A null or empty list shows the no-data panel. Both branches notify the adapter so the
        // cleared list is redrawn.
        if (list != null && list.size() > 0) {
            rlNoData.setVisibility(View.GONE);
            mBlackboxList.addAll(list);
            mAdapter.notifyDataSetChanged();
        } else {
            rlNoData.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setBindBlackBoxSuccess(String code) {
        // Only "0" counts as success; any other code keeps the screen open with a failure toast.
        if (code.equals("0")) {
            sendReloadBroadcast();
            finish();
        } else {
            AppContext.showToast("绑定设备失败");
        }
    }

    private void sendReloadBroadcast() {
        // Carries the extras this screen was started with, so a listener for
        // action_blackbox_refresh gets the same index, type, id, ids and position back.
        Intent intent = new Intent();
        intent.setAction("action_blackbox_refresh");
        intent.setAction("action_blackbox_refresh");
        intent.putExtra("indexType", indexType);
        intent.putExtra("type", mType);
        intent.putExtra("id", mId);
        // getStringArrayListExtra returns an ArrayList, so the cast holds; a null list is passed
        // on as null.
        intent.putStringArrayListExtra("ids", (ArrayList<String>) ids);
        intent.putExtra("position", curPos);
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in setView.
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    /**
     * Registered for the same action that sendReloadBroadcast sends; onReceive takes no action.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    private void registerBroadcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("action_blackbox_refresh");
        myIntentFilter.addAction("action_blackbox_refresh");
        //注册广播
        TDevice.registerReceiver(this, receiver, myIntentFilter);
    }
}
