/*
 * Shows a grid of applications one page at a time, nine per page, fetched through the presenter,
 * and merges each entry with the download state stored in the local download database. initView
 * builds the views, registers with EventBus and asks for the full application list, which is
 * cached under "all_appinfo_list". onResume asks for the current page. The presenter answers
 * through getAppInfoList or the error callbacks, which switch between the grid and the no-data
 * panel. Download events then update single grid cells, matched by the bean's position and id
 * against mApplications, the list the adapter was given.
 */
package com.ellelor.ssms.ui.activity.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellelor.csms.business.common.downloadapp.bean.AppInfoBean;
import com.ellelor.csms.business.common.downloadapp.event.EventMessage;
import com.ellelor.csms.business.common.utils.CommUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.downloaddb.AppInfoDaoImpl;
import com.ellelor.csms.contract.IApplicationContract;
import com.ellelor.csms.ui.application.bean.AppInfoDetailInfo;
import com.ellelor.csms.ui.application.bean.Application;
import com.ellelor.csms.ui.application.bean.ApplicationInfo;
import com.ellelor.csms.ui.application.bean.MoreApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.presenter.application.ApplicationPresenterImpl;
import com.ellelor.ssms.ui.activity.application.ApplicationDeatilActivity;
import com.ellelor.ssms.ui.activity.application.MoreAppliactionsActivity;
import com.ellelor.ssms.ui.activity.application.MyApplicationsActivity;
import com.ellelor.ssms.ui.adapter.application.ApplicationAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplicationActivity extends BasePresenterActivity<IApplicationContract.ApplicationPresenter, IApplicationContract.ApplicationView> implements IApplicationContract.ApplicationView, View.OnClickListener {
    private MyGridView mGridView;      // GridView

    private LinearLayout llMyDownload;  //我的下载

    private TextView mTvPage;  //多页
    private Activity activity;

    private RelativeLayout mRlNoData;
    private LinearLayout mPageList;
    private TextView tvNoData;
    private ImageView ivNoData;
    private TextView tvLoad;//网络连接错误时提示

    private ApplicationAdapter mAdapter;

    /**
     * Backing list for the grid: refreshDatas clears and refills it in place and then calls
     * notifyDataSetChanged instead of calling setData again, and grid positions index straight
     * into it.
     */
    private ArrayList<AppInfoBean> mApplications = new ArrayList<>();

    private List<AppInfoBean> mAppInfoBeans;
    private AppInfoDaoImpl mDao;
    /**
     * Either "click" or "resume"; only "click" makes requestAppInfoList show the loading dialog,
     * so a resume refresh loads silently.
     */
    private String mType;
    /**
     * Taken from each page response and used by the change-batch handler to detect the last full
     * page.
     */
    private int totalRecord;
    /**
     * One-based page number; the change-batch handler may set it to 0 just before incrementing, so
     * a request always goes out with page 1 or more.
     */
    private int currentPage = 1;      //当前页
    private int pageSize = 9;   //每页数据条数
    private List<MoreApplication> mResults;
    private List<AppInfoBean> updatedInstalls = new ArrayList<>();
    private String appPackageName = "com.ellelor.csms";
    private View mView;

    @Override
    protected IApplicationContract.ApplicationPresenter createPresenter() {
        return new ApplicationPresenterImpl();
    }

    @Override
    protected void initView() {
        try {
            this.activity = this;
            // Registration and DAO creation share one try block, so a failure is only printed and
            // setup continues; the EventBus registration is undone in onDestroy.
            EventBus.getDefault().register(this);
            mDao = new AppInfoDaoImpl(activity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        TextView tvTitle = (TextView) findViewById(com.ellelor.ssms.R.id.tv_title);
        tvTitle.setText("靠得住体系产品");
        mGridView = (MyGridView) findViewById(com.ellelor.ssms.R.id.gv_applications);
        mPageList = (LinearLayout) findViewById(com.ellelor.ssms.R.id.ll_page_list);
        mRlNoData = (RelativeLayout) findViewById(com.ellelor.ssms.R.id.rl_no_data);
        tvNoData = (TextView) findViewById(com.ellelor.ssms.R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(com.ellelor.ssms.R.id.iv_no_data);
        tvLoad = (TextView) findViewById(com.ellelor.ssms.R.id.tv_again_loading);
        // The retry text only appears after a network error; it restores the grid, marks the
        // request as a click so the loading dialog shows, and re-requests the same currentPage.
        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlNoData.setVisibility(View.GONE);
                mPageList.setVisibility(View.VISIBLE);
                mType = "click";
                requestAppInfoList();
            }
        });
        initNoDataView();
        TextView mChangeBatch = (TextView) findViewById(com.ellelor.ssms.R.id.tv_change_batch);
        TextView mMoreApplications = (TextView) findViewById(com.ellelor.ssms.R.id.tv_more_applications);
        TextView modBtn = (TextView) findViewById(com.ellelor.ssms.R.id.tv_mod_btn);
        modBtn.setText("我的应用");
        modBtn.setOnClickListener(this);
        mChangeBatch.setOnClickListener(this);
        mMoreApplications.setOnClickListener(this);
        mAdapter = new ApplicationAdapter(activity);
        mAdapter.setData(mApplications);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps directly to mApplications because that list feeds the adapter;
                // items whose id stayed null in refreshDatas open no detail screen.
                String uuid = mApplications.get(position).getId();
                if (uuid != null) {
                    Intent detailIntent = new Intent(activity, ApplicationDeatilActivity.class);
                    detailIntent.putExtra("id", uuid);
                    startActivity(detailIntent);
                }
            }
        });
        //获取所有应用信息
        getPresenter().requestAllAppList(appPackageName);
    }

    private void requestAppInfoList() {
        // The default no-data text and image are reset only on page 1, which replaces a previous
        // network-error icon before the first page is fetched again.
        if (currentPage == 1) {
            initNoDataView();
        }
        if (StringUtils.equals(mType, "click")) {
            initLoading("加载中...");
        }
        //获取列表信息
        getPresenter().requestAppInfoList(currentPage, pageSize, appPackageName);
    }

    private void initNoDataView() {
        tvNoData.setText(com.ellelor.ssms.R.string.no_applications_data);
        ivNoData.setImageResource(com.ellelor.ssms.R.drawable.pop_window_choose_no_content);
    }


    /**
     * Matches the full application list against download records by id and collects downloads
     * still relevant to the user; a null or empty record list returns before any matching.
     */
    private void initMyDownloads(List<MoreApplication> results) {
        mAppInfoBeans = mDao.getApps(SysCode.APP_DOWNLOAD_URL);
        ArrayList<AppInfoBean> list = new ArrayList<>();
        if (mAppInfoBeans == null || mAppInfoBeans.size() == 0) return;
        for (int i = 0; i < results.size(); i++) {
            for (int j = 0; j < mAppInfoBeans.size(); j++) {
                if (results.get(i).getId() != null && results.get(i).getId().equals(mAppInfoBeans.get(j).getId())) {
                    // Progress is finished over length as a percentage truncated to int, for
                    // example 512 of 2048 gives 0.25 * 100 = 25.
                    int progress = (int) (mAppInfoBeans.get(j).getFinished() * 1.0f / mAppInfoBeans.get(j).getLength() * 100);
                    // A finished download is collected only when its version matches the server's
                    // and its package is not installed yet; an unfinished download is always
                    // collected.
                    if (progress == 100) {//完成100%
                        if (results.get(i).getVersionCode().equals(mAppInfoBeans.get(j).getVersionCode())) {
                            if (!CommUtil.getInstance().isInstalled(activity, mAppInfoBeans.get(j).getAppPackageName())) {
                                list.add(mAppInfoBeans.get(j));
                            }
                        }
                    } else {    //小于100%
                        list.add(mAppInfoBeans.get(j));
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marking the request as "resume" skips the loading dialog when returning to the screen.
        mType = "resume";
        requestAppInfoList();
    }

    @Override
    public void getAllAppList(List<MoreApplication> result) {
        mResults = result;
        // An empty or null list leaves the cache and download matching untouched.
        if (mResults == null || mResults.size() == 0) return;
        initMyDownloads(mResults);
        // The list is stored as Serializable, so its runtime class must be serializable for the
        // cache put to work.
        AppContext.getACache().put("all_appinfo_list", (Serializable) mResults);
    }

    @Override
    public void getAppInfoList(ApplicationInfo appInfo) {
        // The loading dialog is hidden first, because any click-triggered request may have shown
        // it.
        hideLoading();
        totalRecord = appInfo.totalRecord;
        ArrayList<Application> results = appInfo.getResults();
        // An empty page hides the grid and shows the no-data panel, leaving mApplications and the
        // adapter as they were.
        if (results != null && results.size() != 0) {
            refreshDatas(results);
        } else {
            mPageList.setVisibility(View.GONE);
            mRlNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getAppInfoDetail(AppInfoDetailInfo appInfoDetailInfo) {

    }

    @Override
    public void setAllAppError() {

    }

    @Override
    public void setAppInfoInternetError() {
        hideLoading();
        ivNoData.setImageResource(com.ellelor.ssms.R.drawable.no_internet_icon);
        // The network-error variant swaps in a different icon and message and also shows the retry
        // text, which the plain error path does not.
        tvNoData.setText(AppContext.mResource.getString(com.ellelor.ssms.R.string.please_check_network));
        mPageList.setVisibility(View.GONE);
        mRlNoData.setVisibility(View.VISIBLE);
        tvLoad.setVisibility(View.VISIBLE);

    }

    @Override
    public void setAppInfoError() {
        hideLoading();
        mPageList.setVisibility(View.GONE);
        mRlNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAllAppInternetError() {
    }

    /**
     * Rebuilds mApplications from the page results, then overlays any saved download progress,
     * update flags and installed state before the grid is redrawn.
     */
    private void refreshDatas(ArrayList<Application> results) {
        mApplications.clear();
        for (int i = 0; i < results.size(); i++) {
            AppInfoBean appInfo = new AppInfoBean();
            if (!StringUtils.isEmpty(results.get(i).getId())) {
                appInfo.setId(results.get(i).getId());
            }
            // The download URL and icon URL are built by prefixing the server path with the
            // configured base addresses.
            appInfo.setUrl(SysCode.APP_DOWNLOAD_URL + results.get(i).getAppAndroidPath());
            appInfo.setAppName(results.get(i).getName());
            appInfo.setAppIcon(AppConfig.IMAGE_FONT_URL + results.get(i).getAppIcon());
            appInfo.setFileSize(results.get(i).getFileSize());
            appInfo.setVersionCode(results.get(i).getVersionCode());
            appInfo.setAppPackageName(results.get(i).getAppPackageName());
            appInfo.setBasicUrl(SysCode.APP_DOWNLOAD_URL);
            // This label is what the EventBus handler checks, so download events raised for items
            // from other screens are ignored here.
            appInfo.setLabel("application");
            mApplications.add(appInfo);
        }
        mAppInfoBeans = mDao.getApps(SysCode.APP_DOWNLOAD_URL);
        if (mAppInfoBeans != null && mAppInfoBeans.size() != 0) {
            for (int i = 0; i < mApplications.size(); i++) {
                for (int j = 0; j < mAppInfoBeans.size(); j++) {
                    // Matching is by id, so entries without an id never take saved progress; a
                    // stored record with a different version code marks the entry as having an
                    // update.
                    if (mApplications.get(i).getId() != null && mApplications.get(i).getId().equals(mAppInfoBeans.get(j).getId())) {
                        mApplications.get(i).setFinished(mAppInfoBeans.get(j).getFinished());
                        mApplications.get(i).setLength(mAppInfoBeans.get(j).getLength());
                        String versionCodeIndatabase = mApplications.get(i).getVersionCode();
                        if (null != versionCodeIndatabase) {
                            if (!versionCodeIndatabase.equals(mAppInfoBeans.get(j).getVersionCode())) {
                                mApplications.get(i).setIsUpdate(true);
                            }
                        }
                        if (mAppInfoBeans.get(j).getAppPackageName() != null) {
                            boolean isInstalled = CommUtil.getInstance().isInstalled(activity, mAppInfoBeans.get(j).getAppPackageName());
                            mApplications.get(i).setIsInstall(isInstalled);
                        }
                    }
                }
            }
        } else {
            // With no saved downloads, each entry's installed flag comes only from checking its
            // package name on the device.
            for (int i = 0; i < mApplications.size(); i++) {
                if (mApplications.get(i).getAppPackageName() != null) {
                    boolean isInstalled = CommUtil.getInstance().isInstalled(activity, mApplications.get(i).getAppPackageName());
                    mApplications.get(i).setIsInstall(isInstalled);
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.ellelor.ssms.R.id.tv_change_batch:
                mType = "click";

                // A partial page means the last page was reached: on page 1 nothing more exists
                // and no request is sent; otherwise paging wraps to the start.
                if (mApplications.size() > 0 && mApplications.size() < pageSize) {
                    if (currentPage == 1) {
                        return;
                    } else {
                        currentPage = 0;
                    }
                }
                // An exact fit also wraps, for example totalRecord 18 on page 2 gives 2 * 9 == 18,
                // so currentPage becomes 0 and then 1.
                if (currentPage * pageSize == totalRecord) {
                    currentPage = 0;
                }
                // Example with totalRecord 20: pages 1 and 2 hold 9 items each, page 3 holds 2, so
                // the next click from page 3 sets 0 and then 1, and the first page is requested
                // again.
                ++currentPage;
                requestAppInfoList();
                break;
            case com.ellelor.ssms.R.id.tv_more_applications:
                Intent moreAppIntent = new Intent(activity, MoreAppliactionsActivity.class);
                startActivity(moreAppIntent);
                break;
            case R.id.tv_mod_btn:
                startActivity(new Intent(activity, MyApplicationsActivity.class));
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventMessage message) {
        // Type 2 is a finished download, 3 progress, 4 pause and 5 a count refresh; the first
        // three carry an AppInfoBean and are ignored unless it has the "application" label.
        switch (message.getType()) {
            case 2:
                AppInfoBean bean = (AppInfoBean) message.getObject();
                if (!"application".equals(bean.getLabel())) {
                    return;
                }
                Toast.makeText(activity, bean.getAppName() + "已下载完成", Toast.LENGTH_SHORT).show();
                updateFinished(bean);
                break;
            case 3:
                AppInfoBean progressBean = (AppInfoBean) message.getObject();
                if (!"application".equals(progressBean.getLabel())) {
                    return;
                }
                updateProgress(progressBean);
                break;
            case 4:
                AppInfoBean pauseBean = (AppInfoBean) message.getObject();
                if (!"application".equals(pauseBean.getLabel())) {
                    return;
                }
                updatePause(pauseBean);
                break;
            case 5://数字提醒
                initNumber();
                break;
        }

    }

    /**
     * Only a package-added broadcast does any work, rerunning the download matching; removed and
     * replaced actions are matched but left empty.
     */
    class getBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {// add
                initNumber();
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {// remove

            } else if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {// replace
            }
        }
    }

    private void initNumber() {
        if (mResults == null || mResults.size() == 0) return;
        initMyDownloads(mResults);
    }

    private void updateFinished(AppInfoBean bean) {
        int position = bean.getPosition();
        // getChildAt only returns children currently attached to the grid, so an event whose
        // position has no child returns without touching the UI.
        View view = mGridView.getChildAt(position);
        if (view == null) return;
        final TextView tvDownloadClick = (TextView) view.findViewById(com.ellelor.ssms.R.id.tv_download_click);
        TextView tvPauseClick = (TextView) view.findViewById(com.ellelor.ssms.R.id.tv_pause_click);
        ProgressBar progressBar = (ProgressBar) view.findViewById(com.ellelor.ssms.R.id.progressBar);
        TextView tvInstallApk = (TextView) view.findViewById(com.ellelor.ssms.R.id.tv_install_apk);
        TextView tvOpenApp = (TextView) view.findViewById(com.ellelor.ssms.R.id.tv_open_app);
        for (AppInfoBean appInfo : mApplications) {
            // The cell is changed only when the event's id still belongs to an entry on the
            // current page, so an event for an item from an earlier batch leaves the cell alone.
            if (appInfo.getId().equals(bean.getId())) {
                tvDownloadClick.setVisibility(View.GONE);
                tvPauseClick.setVisibility(View.GONE);
                tvOpenApp.setVisibility(View.GONE);
                // On completion every action button is hidden except install, and the progress bar
                // is reset to 0.
                progressBar.setProgress(0);
                tvInstallApk.setVisibility(View.VISIBLE);
                tvInstallApk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The install click passes the app name, captured from the event bean, to
                        // CommUtil rather than a file path.
                        CommUtil.getInstance().installApk(activity, bean.getAppName());
                    }
                });
                break;
            }
        }

    }

    private void updatePause(AppInfoBean bean) {
        int position = bean.getPosition();
        View view = mGridView.getChildAt(position);
        if (view == null) return;
        TextView tvDownloadClick = (TextView) view.findViewById(com.ellelor.ssms.R.id.tv_download_click);
        TextView tvPauseClick = (TextView) view.findViewById(com.ellelor.ssms.R.id.tv_pause_click);
        ProgressBar progressBar = (ProgressBar) view.findViewById(com.ellelor.ssms.R.id.progressBar);
        for (AppInfoBean appInfo : mApplications) {
            if (appInfo.getId().equals(bean.getId())) {
                // The paused cell keeps its partial progress and turns the download button into a
                // "继续" (continue) button in the pause color.
                int progress = (int) (bean.getFinished() * 1.0f / bean.getLength() * 100);
                tvPauseClick.setVisibility(View.GONE);
                tvDownloadClick.setVisibility(View.VISIBLE);
                tvDownloadClick.setText("继续");
                tvDownloadClick.setTextColor(getResources().getColor(R.color.off_line_pause));
                progressBar.setProgress(progress);
                break;
            }
        }
    }

    public void updateProgress(AppInfoBean bean) {
        int position = bean.getPosition();
        View view = mGridView.getChildAt(position);
        if (view == null) return;
        TextView tvDownloadClick = (TextView) view.findViewById(com.ellelor.ssms.R.id.tv_download_click);
        TextView tvPauseClick = (TextView) view.findViewById(com.ellelor.ssms.R.id.tv_pause_click);
        ProgressBar progressBar = (ProgressBar) view.findViewById(com.ellelor.ssms.R.id.progressBar);
        for (AppInfoBean appInfo : mApplications) {
            if (appInfo.getId().equals(bean.getId())) {
                int progress = (int) (bean.getFinished() * 1.0f / bean.getLength() * 100);
                // Buttons switch to the pause state only for progress strictly between 0 and 100;
                // at 0 or 100 only the bar moves.
                if (progress > 0 && progress < 100) {
                    tvDownloadClick.setVisibility(View.GONE);
                    tvPauseClick.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(progress);
                TLog.log("finished::" + bean.getFinished());
                TLog.log("progress" + progress);
                break;
            }
        }
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void setView() {
        setContentView(R.layout.fragment_application);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in initView, so no EventBus messages reach this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
