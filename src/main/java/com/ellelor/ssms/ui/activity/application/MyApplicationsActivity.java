/*
 * Shows the applications this device has downloaded, as stored by AppInfoDaoImpl, in a grid. No
 * presenter or network call is involved. onResume rebuilds the list from the database each time
 * the page is shown. It tags each entry with this page's LABEL and rechecks whether the package is
 * installed. Download events for beans with that label redraw the grid, and type 2 also shows a
 * completion toast. EventBus registration runs from initView to onDestroy.
 */
package com.ellelor.ssms.ui.activity.application;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellelor.csms.business.common.downloadapp.bean.AppInfoBean;
import com.ellelor.csms.business.common.downloadapp.event.EventMessage;
import com.ellelor.csms.business.common.utils.CommUtil;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.storage.downloaddb.AppInfoDaoImpl;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.ui.adapter.application.ApplicationAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 我的应用：本机下载过的应用（AppInfoDaoImpl 的记录），可继续下载、安装或打开
 */
public class MyApplicationsActivity extends BaseActivity {

    /**
     * The label is stamped on every entry in onResume. Events about beans from other pages carry a
     * different label and are skipped.
     */
    private static final String LABEL = "my_applications";

    private MyGridView mGridView;
    private RelativeLayout mRlNoData;
    private ApplicationAdapter mAdapter;
    /**
     * The adapter keeps this same list instance, so onResume refills it in place.
     */
    private ArrayList<AppInfoBean> mApplications = new ArrayList<>();

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_my_applications);
    }

    @Override
    protected void initView() {
        // The subscription is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mGridView = (MyGridView) findViewById(R.id.gv_applications);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        ((TextView) findViewById(R.id.tv_no_data)).setText("暂无下载的应用");
        mAdapter = new ApplicationAdapter(this);
        mAdapter.setData(mApplications);
        mGridView.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 回到本页时重读，装好或删掉的应用随即更新
        mApplications.clear();
        // A new AppInfoDaoImpl is created on every resume, and SysCode.APP_DOWNLOAD_URL is passed
        // as the query argument.
        for (AppInfoBean app : new AppInfoDaoImpl(this).getApps(SysCode.APP_DOWNLOAD_URL)) {
            // Without this label, getEventMessage would drop every download event for these
            // entries.
            app.setLabel(LABEL);
            // The installed flag is worked out again on each resume from the package name, so it
            // reflects the device as it is now.
            app.setIsInstall(CommUtil.getInstance().isInstalled(this, app.getAppPackageName()));
            mApplications.add(app);
        }
        mAdapter.notifyDataSetChanged();
        // An empty result, such as a device with no downloads, shows the no-data view with its
        // custom text.
        mRlNoData.setVisibility(mApplications.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventMessage message) {
        // The cast below depends on this type check.
        if (!(message.getObject() instanceof AppInfoBean)) {
            return;
        }
        AppInfoBean bean = (AppInfoBean) message.getObject();
        if (!LABEL.equals(bean.getLabel())) {
            return;
        }
        // Event type 2 adds the download-complete toast before the redraw.
        if (message.getType() == 2) {
            Toast.makeText(this, bean.getAppName() + "已下载完成", Toast.LENGTH_SHORT).show();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
