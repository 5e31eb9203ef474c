/*
 * Shows one paged list of unitesign records for the current project period and keeps the tab badge
 * count in step by broadcast. initView reads the "type" argument and the stored project id, binds
 * UnitesignAdapter to the shared mUnitesignList, and fires the first load. Pull-to-refresh and
 * load-more go through a Handler that waits one second before calling requestList. The presenter
 * answers through setUnitesignList or setReqError, which replace or append rows and choose between
 * the list, an empty panel and a network-error panel. currentPage is the shared cursor: 1 on
 * refresh, advanced before a load-more and rolled back when that load-more fails.
 */
package com.ellelor.csms.ui.fragment.workbench.unitesign;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IUnitesignContract;
import com.ellelor.csms.model.entity.WeatherInfo;
import com.ellelor.csms.model.entity.unitesign.UnitesignEntity;
import com.ellelor.csms.model.entity.unitesign.UnitesignInfoEntity;
import com.ellelor.csms.presenter.impl.UnitesignPresenterImpl;
import com.ellelor.csms.ui.activity.acceptance.AcceptanceInfoActivity;
import com.ellelor.csms.ui.adapter.UnitesignAdapter;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.fragment.workbench.WorkbenchBaseListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 联签列表，参数 type：1 待验收，2 待联签，3 已联签。每次加载把总数以 action_unitesign_totalrecord
 * 广播给 UnitesignFragment 的标签角标。
 */
public class UnitesignListFragment extends WorkbenchBaseListFragment<IUnitesignContract.UnitesignPresenter, IUnitesignContract.UnitesignView> implements IUnitesignContract.UnitesignView, BGARefreshLayout.BGARefreshLayoutDelegate {

    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout rlNoData;
    private RelativeLayout mRlParent;
    private ImageView ivNoData;
    private TextView tvNoData;
    private TextView tvLoad;
    private UnitesignAdapter mAdapter;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    /**
     * Never reassigned, only cleared and appended, because the adapter holds this exact instance
     * and the click handler indexes into it by position.
     */
    private List<UnitesignEntity> mUnitesignList = new ArrayList<>();
    /**
     * 1-based number of the page last requested; setReqError lowers it again when a later page
     * fails, so the next load-more asks for the same page.
     */
    private int currentPage = 1;
    /**
     * Page count from the latest reply; it is 0 until the first answer arrives, so a load-more
     * before then takes the no-more-data path.
     */
    private int totalPage;
    /**
     * Sent with each request, handed to the adapter and attached to every total broadcast so the
     * receiver can tell the lists apart.
     */
    private int type;
    private String mProjectId;
    /**
     * True while mRlParent sits shifted upward by updateView; it flips only when an animation
     * actually starts.
     */
    private boolean isHided = false;

    @Override
    protected IUnitesignContract.UnitesignPresenter createPresenter() {
        return new UnitesignPresenterImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_work_acceptance;
    }

    @Override
    protected boolean isAutoInit() {
        return true;
    }

    @Override
    protected void initView(View view) {
        // The receiver field is already set here because field initializers run when the fragment
        // is constructed, before initView; onDestroy unregisters it.
        registerBroadcast();
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        rlNoData = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        ivNoData = (ImageView) view.findViewById(R.id.iv_no_data);
        tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        tvLoad = (TextView) view.findViewById(R.id.tv_again_loading);
        mRlParent = (RelativeLayout) view.findViewById(R.id.rl_content);
        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshWebData();
            }
        });
        // Needs an arguments bundle; a missing "type" key reads as 0, which the click handler
        // treats like 3 through its else branch.
        type = getArguments().getInt("type");
        String userId = SharedPreferencesManager.getString("user_id");
        // The project id is stored per user under the user id followed by "projectPeriodId", for
        // example "u1projectPeriodId" for user "u1".
        mProjectId = SharedPreferencesManager.getString(userId + "projectPeriodId");
        // Sets the plain empty-state look before any reply can switch the panel to the
        // network-error look.
        initNoDataView();

        mRefreshLayout.setDelegate(this);
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, true, true);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
        mAdapter = new UnitesignAdapter(getActivity(), mUnitesignList, type);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Picks the AcceptanceInfoActivity arguments by type: 1 gives (id, 1), 2 gives (id, 3, 2),
        // anything else (id, 3, 1).
        mAdapter.setOnItemClickListener(new UnitesignAdapter.OnItemClickListener() {
            @Override
            public void setOnClick(View v, int position, int type) {
                String id = mUnitesignList.get(position).getId();
                if (type == 1) {//待验收
                    AcceptanceInfoActivity.actionStart(getActivity(), id, 1);
                } else if (type == 2) {//待联签
                    AcceptanceInfoActivity.actionStart(getActivity(), id, 3, 2);
                } else {//已联签
                    AcceptanceInfoActivity.actionStart(getActivity(), id, 3, 1);
                }
            }
        });
        refreshWebData();
    }

    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("jump_currentIndex");
        filter.addAction("action_jpush_notification_received");
        TDevice.registerReceiver(getActivity(), receiver, filter);
    }

    /**
     * 联签提交后（jump_currentIndex）或收到推送时重新加载
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.equals("jump_currentIndex", intent.getAction())
                    || StringUtils.equals("action_jpush_notification_received", intent.getAction())) {
                refreshWebData();
            }
        }
    };

    @Override
    public void refreshWebData() {
        // Resetting to page 1 makes setUnitesignList clear the list and end the pull-down spinner
        // instead of appending.
        currentPage = 1;
        requestList();
    }

    private void requestList() {
        getPresenter().getUnitesignList(type, currentPage, mProjectId);
    }

    /**
     * Treats the reply as a fresh first page when currentPage is 1 and as an appended page
     * otherwise, so currentPage must already name the page this reply answers.
     */
    @Override
    public void setUnitesignList(UnitesignInfoEntity info) {
        totalPage = info.getTotalPage();
        // Sent on every successful reply, so the badge follows the server count rather than the
        // number of rows loaded.
        sendTotalBroadcast(info.getTotalRecord());
        if (currentPage == 1) {
            mUnitesignList.clear();
            mRefreshLayout.endRefreshing();
        } else {
            mRefreshLayout.endLoadingMore();
        }
        // A null result list still ends the spinner and refreshes the adapter; on page 1 that
        // leaves the empty panel.
        if (info.getResults() != null) {
            mUnitesignList.addAll(info.getResults());
        }
        mAdapter.notifyDataSetChanged();
        if (mUnitesignList.size() == 0) {
            // Restores the no-data icon and text, since an earlier setReqError may have left the
            // network-error look and retry button.
            initNoDataView();
            showNoData(true);
        } else {
            showNoData(false);
        }
    }

    /**
     * For a failed later page it steps currentPage back, e.g. from 3 to 2, and keeps rows already
     * shown; only a failed first page, or a failed later page with nothing loaded, zeroes the
     * badge and shows the network-error panel.
     */
    @Override
    public void setReqError() {
        if (currentPage > 1) {
            currentPage--;
            mRefreshLayout.endLoadingMore();
            if (!mUnitesignList.isEmpty()) {
                return;
            }
        } else {
            mRefreshLayout.endRefreshing();
        }
        sendTotalBroadcast(0);
        showNoData(true);
        if (ivNoData != null) {
            ivNoData.setImageResource(R.drawable.no_internet_icon);
            tvNoData.setText(AppContext.mResource.getString(R.string.please_check_network));
            tvLoad.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setWeather(WeatherInfo weatherInfo) {
    }

    @Override
    public void showToast(String message) {
        AppContext.showToast(message);
    }

    /**
     * Nothing is sent once the fragment has no activity, as a reply can arrive after it detaches.
     */
    private void sendTotalBroadcast(int totalSize) {
        Intent intent = new Intent();
        intent.setAction("action_unitesign_totalrecord");
        intent.putExtra("type", type);
        intent.putExtra("totalSize", totalSize);
        if (getActivity() != null) {
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * Does nothing before initView has found the views.
     */
    private void showNoData(boolean noData) {
        if (rlNoData == null) {
            return;
        }
        rlNoData.setVisibility(noData ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(noData ? View.GONE : View.VISIBLE);
    }

    private void initNoDataView() {
        if (rlNoData == null || getActivity() == null) {
            return;
        }
        rlNoData.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvNoData.setText(AppContext.mResource.getString(R.string.no_data));
        tvLoad.setVisibility(View.GONE);
    }

    /**
     * After a one-second delay, message 0 reloads page 1.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // No further page once currentPage has reached totalPage, e.g. 3 of 3: show the no-more
        // text and end load-more after one second without a request.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            handler.sendEmptyMessageDelayed(2, 1000);
            return true;
        }
        // Returning true keeps BGARefreshLayout loading until endLoadingMore comes from
        // setUnitesignList, setReqError or message 2.
        handler.sendEmptyMessageDelayed(1, 1000);
        return true;
    }

    /**
     * Runs the delayed steps on the looper of the thread that built the fragment: 0 reloads page
     * 1, 1 requests the next page, 2 only ends load-more.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message m) {
            switch (m.what) {
                case 0:
                    currentPage = 1;
                    requestList();
                    break;
                case 1:
                    // Advanced before the request so setUnitesignList appends; setReqError undoes
                    // this on failure.
                    currentPage++;
                    requestList();
                    break;
                case 2:
                    mRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };

    /**
     * Slides mRlParent up by 1.2 times its height and back to 0, e.g. height 200 px moves to -240
     * px. Show animates only when hidden; hide moves up when shown and back down when hidden, so
     * repeated hides toggle. Before layout the height is 0, so nothing moves yet isHided still
     * flips.
     */
    @Override
    public void updateView(boolean isShow) {
        View view = mRlParent;
        if (view == null) {
            return;
        }
        ObjectAnimator animator = null;
        if (isShow) {
            if (isHided) {
                animator = ObjectAnimator.ofFloat(view, "translationY", -1.2f * view.getHeight(), 0);
            }
        } else if (!isHided) {
            animator = ObjectAnimator.ofFloat(view, "translationY", 0, -1.2f * view.getHeight());
        } else {
            animator = ObjectAnimator.ofFloat(view, "translationY", -1.2f * view.getHeight(), 0);
        }
        if (animator != null) {
            animator.setDuration(500);
            animator.start();
            isHided = !isHided;
        }
    }

    @Override
    public View getAnimatorView() {
        return mRlParent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }
}
