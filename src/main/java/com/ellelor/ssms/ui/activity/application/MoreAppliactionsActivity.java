/*
 * Lists every application in a grid and lets the user open one's detail page. initWebData asks
 * ApplicationPresenterImpl for the full list. On success, showApps fills the grid. On either
 * error, the list cached under "all_appinfo_list" is used instead. showApps turns each
 * MoreApplication into an AppInfoBean tagged with this page's LABEL, merges download state through
 * ApplicationAdapter, redraws the grid and shows the empty view when nothing is listed. The class
 * registers with EventBus in initView and unregisters in onDestroy; in between, download events
 * for beans tagged with LABEL redraw the grid.
 */
package com.ellelor.ssms.ui.activity.application;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ellelor.csms.business.common.downloadapp.bean.AppInfoBean;
import com.ellelor.csms.business.common.downloadapp.event.EventMessage;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.contract.IApplicationContract;
import com.ellelor.csms.ui.application.bean.AppInfoDetailInfo;
import com.ellelor.csms.ui.application.bean.ApplicationInfo;
import com.ellelor.csms.ui.application.bean.MoreApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.presenter.application.ApplicationPresenterImpl;
import com.ellelor.ssms.ui.adapter.application.ApplicationAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多应用：全部应用的宫格。取不到列表时（如没网）用应用中心页缓存的 "all_appinfo_list"。
 */
public class MoreAppliactionsActivity extends BasePresenterActivity<IApplicationContract.ApplicationPresenter, IApplicationContract.ApplicationView>
        implements IApplicationContract.ApplicationView {

    /**
     * Every bean built here carries this label. getEventMessage ignores events whose bean has any
     * other label, such as those from the my-applications page.
     */
    private static final String LABEL = "more_applications";

    private MyGridView mGridView;
    private RelativeLayout mRlNoData;
    private ApplicationAdapter mAdapter;
    /**
     * The adapter is given this same list instance. showApps clears and refills it rather than
     * replacing it, so the adapter never holds a stale list.
     */
    private ArrayList<AppInfoBean> mApplications = new ArrayList<>();

    @Override
    protected IApplicationContract.ApplicationPresenter createPresenter() {
        return new ApplicationPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_more_applications);
    }

    @Override
    protected void initView() {
        // Registration happens here, and the matching unregister is in onDestroy. A subscriber
        // left registered would keep receiving events after the page is gone.
        EventBus.getDefault().register(this);
        mGridView = (MyGridView) findViewById(R.id.gv_applications);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        mAdapter = new ApplicationAdapter(this);
        mAdapter.setData(mApplications);
        mGridView.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mApplications directly. This is valid because the adapter shows
                // that same list. An entry with a null id opens nothing.
                String appId = mApplications.get(position).getId();
                if (appId != null) {
                    Intent intent = new Intent(MoreAppliactionsActivity.this, ApplicationDeatilActivity.class);
                    intent.putExtra("id", appId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initWebData() {
        initLoading("");
        // The package string passed here is the argument the presenter uses for the all-apps
        // request.
        getPresenter().requestAllAppList("com.ellelor.csms");
    }

    @Override
    public void getAllAppList(List<MoreApplication> result) {
        hideLoading();
        showApps(result);
    }

    @Override
    public void setAllAppError() {
        showCachedApps();
    }

    @Override
    public void setAllAppInternetError() {
        showCachedApps();
    }

    private void showCachedApps() {
        hideLoading();
        // The cached object is cast to a list without a type check. A null result is handled in
        // showApps like an empty list.
        showApps((List<MoreApplication>) AppContext.getACache().getAsObject("all_appinfo_list"));
    }

    private void showApps(List<MoreApplication> result) {
        // The list is cleared first, so an empty or null result leaves no earlier entries on
        // screen.
        mApplications.clear();
        if (result != null) {
            for (MoreApplication app : result) {
                mApplications.add(ApplicationAdapter.newAppInfo(app.getId(), app.getName(), app.getAppIcon(),
                        app.getAppAndroidPath(), app.getAppPackageName(), app.getFileSize(), app.getVersionCode(), LABEL));
            }
        }
        // This runs on the filled list before the redraw, so any state it writes into the entries
        // appears in the same pass.
        ApplicationAdapter.mergeDownloads(this, mApplications);
        mAdapter.notifyDataSetChanged();
        // For example, a failed request with no cache leaves zero entries, and the no-data view
        // becomes visible.
        mRlNoData.setVisibility(mApplications.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 本页开始的下载：进度、暂停、完成都只需重画宫格（事件里的就是列表中的那一项）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventMessage message) {
        // Events can carry other objects. Only AppInfoBean payloads are handled, and the cast
        // below depends on this check.
        if (!(message.getObject() instanceof AppInfoBean)) {
            return;
        }
        AppInfoBean bean = (AppInfoBean) message.getObject();
        if (!LABEL.equals(bean.getLabel())) {
            return;
        }
        // Only event type 2 raises the download-complete toast. Other types just redraw the grid.
        if (message.getType() == 2) {
            Toast.makeText(this, bean.getAppName() + "已下载完成", Toast.LENGTH_SHORT).show();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAppInfoList(ApplicationInfo result) {
    }

    @Override
    public void getAppInfoDetail(AppInfoDetailInfo result) {
    }

    @Override
    public void setAppInfoError() {
    }

    @Override
    public void setAppInfoInternetError() {
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register call in initView.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
