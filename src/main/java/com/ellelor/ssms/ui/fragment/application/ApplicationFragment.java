/*
 * Shows one page of apps in a grid, fetched through the presenter, and redraws tiles when EventBus
 * reports a change to one of them. The presenter's getAppInfoList callback rebuilds the
 * mApplications list, which backs the grid adapter. It then merges download data into the list and
 * switches between the grid and the no-data view. currentPage and totalPage drive paging: the
 * batch button moves to the next page and requests it again. The fragment registers on EventBus
 * when its presenter is created and unregisters in onDestroy.
 */
package com.ellelor.ssms.ui.fragment.application;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.downloadapp.bean.AppInfoBean;
import com.ellelor.csms.business.common.downloadapp.event.EventMessage;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.contract.IApplicationContract;
import com.ellelor.csms.ui.application.bean.AppInfoDetailInfo;
import com.ellelor.csms.ui.application.bean.Application;
import com.ellelor.csms.ui.application.bean.ApplicationInfo;
import com.ellelor.csms.ui.application.bean.MoreApplication;
import com.ellelor.csms.ui.base.BasePresenterFragment;
import com.ellelor.ssms.R;
import com.ellelor.ssms.presenter.application.ApplicationPresenterImpl;
import com.ellelor.ssms.ui.activity.application.ApplicationDeatilActivity;
import com.ellelor.ssms.ui.activity.application.MoreAppliactionsActivity;
import com.ellelor.ssms.ui.activity.application.MyApplicationsActivity;
import com.ellelor.ssms.ui.adapter.application.ApplicationAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用中心做成的tab页：一页9个应用，"换一批"翻到下一页（翻过最后一页回到第1页），
 * 另有"更多应用"和"我的应用"入口
 */
public class ApplicationFragment extends BasePresenterFragment<IApplicationContract.ApplicationPresenter, IApplicationContract.ApplicationView>
        implements IApplicationContract.ApplicationView, View.OnClickListener {

    /**
     * Every AppInfoBean built here carries this label, so events about beans from other screens do
     * not refresh this grid.
     */
    private static final String LABEL = "application_tab";
    /**
     * Package name sent with each list request.
     */
    private static final String APP_PACKAGE_NAME = "com.ellelor.csms";
    private static final int PAGE_SIZE = 9;

    private MyGridView mGridView;
    private LinearLayout mPageList;
    private RelativeLayout mRlNoData;
    private ApplicationAdapter mAdapter;
    /**
     * Handed to the adapter once in initView. After that it is only cleared and refilled, never
     * reassigned.
     */
    private ArrayList<AppInfoBean> mApplications = new ArrayList<>();
    /**
     * 1-based page number for the next request.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until the first result arrives, so a batch tap before then sends the page to 1.
     */
    private int totalPage;

    @Override
    protected IApplicationContract.ApplicationPresenter createPresenter() {
        return new ApplicationPresenterImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_application;
    }

    @Override
    protected void onPresenterCreate(@Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.rl_back).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_title)).setText("应用中心");
        TextView modBtn = (TextView) view.findViewById(R.id.tv_mod_btn);
        modBtn.setText("我的应用");
        modBtn.setOnClickListener(this);
        view.findViewById(R.id.tv_change_batch).setOnClickListener(this);
        view.findViewById(R.id.tv_more_applications).setOnClickListener(this);
        mGridView = (MyGridView) view.findViewById(R.id.gv_applications);
        mPageList = (LinearLayout) view.findViewById(R.id.ll_page_list);
        mRlNoData = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        mAdapter = new ApplicationAdapter(getActivity());
        mAdapter.setData(mApplications);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Grid positions map directly onto mApplications, and a tile with a null id opens
                // nothing.
                String appId = mApplications.get(position).getId();
                if (appId != null) {
                    Intent intent = new Intent(getActivity(), ApplicationDeatilActivity.class);
                    intent.putExtra("id", appId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initWebData() {
        getPresenter().requestAppInfoList(currentPage, PAGE_SIZE, APP_PACKAGE_NAME);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_change_batch) {
            // Wraps after the last page: with totalPage 3, taps go 1, 2, 3, 1. With a totalPage of
            // 0 or 1, page 1 is requested every time.
            currentPage = currentPage >= totalPage ? 1 : currentPage + 1;
            initWebData();
        } else if (id == R.id.tv_more_applications) {
            startActivity(new Intent(getActivity(), MoreAppliactionsActivity.class));
        } else if (id == R.id.tv_mod_btn) {
            startActivity(new Intent(getActivity(), MyApplicationsActivity.class));
        }
    }

    @Override
    public void getAppInfoList(ApplicationInfo result) {
        totalPage = result.getTotalPage();
        // The list is cleared even when results are null, so a page with no results shows the
        // no-data view.
        mApplications.clear();
        if (result.getResults() != null) {
            for (Application app : result.getResults()) {
                mApplications.add(ApplicationAdapter.newAppInfo(app.getId(), app.getName(), app.getAppIcon(),
                        app.getAppAndroidPath(), app.getAppPackageName(), app.getFileSize(), app.getVersionCode(), LABEL));
            }
        }
        // Runs after the list is rebuilt and before notifyDataSetChanged, so whatever it sets on
        // the beans is drawn in the same pass.
        ApplicationAdapter.mergeDownloads(getActivity(), mApplications);
        mAdapter.notifyDataSetChanged();
        showList(!mApplications.isEmpty());
    }

    @Override
    public void setAppInfoError() {
        // Both error callbacks only switch to the no-data view. They leave the previous list in
        // mApplications.
        showList(false);
    }

    @Override
    public void setAppInfoInternetError() {
        showList(false);
    }

    private void showList(boolean hasData) {
        mPageList.setVisibility(hasData ? View.VISIBLE : View.GONE);
        mRlNoData.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventMessage message) {
        // Only beans carrying this tab's label trigger a redraw. The event's bean is not put into
        // the list; the grid just redraws from mApplications.
        if (message.getObject() instanceof AppInfoBean && LABEL.equals(((AppInfoBean) message.getObject()).getLabel())) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The all-apps and detail callbacks of the shared view contract do nothing on this screen.
     */
    @Override
    public void getAllAppList(List<MoreApplication> result) {
    }

    @Override
    public void getAppInfoDetail(AppInfoDetailInfo result) {
    }

    @Override
    public void setAllAppError() {
    }

    @Override
    public void setAllAppInternetError() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching the fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
