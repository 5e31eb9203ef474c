/*
 * Loads the offline quality-acceptance periods through the presenter, picks one of two layouts
 * from the stored post id, and shows the periods either as one flat list with a collapsible footer
 * or as one expandable group per project. Before the rows are shown, saved download progress from
 * ThreadDaoImpl is copied onto the period objects by id. Download events from EventBus update the
 * matching row's buttons and progress bar. A finished download also starts a background thread
 * that parses the downloaded file. The activity and every adapter it registers with EventBus are
 * unregistered in onDestroy.
 */
package com.ellelor.dems.ui.activity.accept;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommUtil;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.storage.downloaddb.ThreadDaoImpl;
import com.ellelor.csms.model.entity.offline.OfflinePeriodInfo;
import com.ellelor.csms.model.entity.offline.OfflineProjectInfo;
import com.ellelor.csms.ui.adapter.OfflineAdapter;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.accept.IAcceptContract;
import com.ellelor.dems.downloadDemsOffline.event.EventDemsMessage;
import com.ellelor.dems.helper.MyListView;
import com.ellelor.dems.helper.OfflineManager;
import com.ellelor.dems.presenter.accept.QualityOfflineDownPresenterImp;
import com.ellelor.dems.ui.adapter.accept.ManagerOffAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function ：质量验收离线下载
 */
public class QualityOfflineDownActivity extends BasePresenterActivity<IAcceptContract.QualityOfflineDownPresenter, IAcceptContract.QualityOfflineDownView> implements IAcceptContract.QualityOfflineDownView,View.OnClickListener{

    /**
     * Event type codes compared with EventDemsMessage.getType() in getDemsEventMessage; only the
     * stop, failed, loading and finished codes have a case there, and any other type passes
     * through the switch with no effect.
     */
    public static final int DOWN_START = 8800;//下载开始
    public static final int DOWN_LOADING = 8801;//下载中
    public static final int DOWN_FINISHED = 8802;//下载完成
    public static final int DOWN_STOP = 8803;//下载暂停
    public static final int DOWN_FIALED = 8804;//下载失败
    public static final int UPLOAD_FINISHED = 8805;//上传成功
    public static final int UPLOAD_FIALED = 8806;//上传失败
    public static final String DOWN_DEMS_TAG = "down_dems_tag";

    private TextView tvLoad;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    /**
     * OPEN and CLOSE are stored as view tags to record whether a section is expanded; they are
     * compared with equals, so the same String values must be used when setting and reading a tag.
     */
    private String OPEN = "open";
    private String CLOSE = "close";
    private ListView mListView;
    private LinearLayout mLinearList;
    /**
     * Periods the update methods search by id; in flat mode it also backs the adapter and holds
     * either the first period or all of them, and in manager mode it holds the periods of every
     * project.
     */
    private List<OfflinePeriodInfo> mPeriods = new ArrayList<>();
    private OfflineAdapter mAdapter;
    private String mPostId;//身份id
    /**
     * Fixed once in setView; every later branch (click handling, list callback, event updates)
     * follows it, so the two modes never mix within one activity.
     */
    private boolean mCheckerStatus;//是否使用经理展示界面
    private LinearLayout mManagerList;//经理展示界面
    private String mPhone;
    private CommonUtil mCommon;
    private LinearLayout mLLSpread;
    private ImageView mIvTaskOpenORClose;
    /**
     * Full flattened period list for flat mode; mPeriods is refilled from it whenever the footer
     * is toggled.
     */
    private List<OfflinePeriodInfo> mAllPeriod = new ArrayList<>();
    private View view;
    /**
     * Reads persisted download records, looked up by download URL and phone.
     */
    private ThreadDaoImpl mDao;
    // 列表的 adapter 在本页存续期间收上传完成事件
    private List<Object> mEventAdapters = new ArrayList<>();

    @Override
    public void onClick(View v) {
        // Two click sources reach this listener: the manager-layout header ll_spread_close and the
        // flat-list footer, which refreshView() gives the id 101.
        switch (v.getId()){
            case R.id.ll_spread_close:
                // The header tag starts as CLOSE in setView, so the first click shows the manager
                // list and swaps the arrow icon.
                if(mLLSpread.getTag().equals(CLOSE)){
                    mIvTaskOpenORClose.setImageResource(R.drawable.ys_tab_icon_pack_up);
                    mManagerList.setVisibility(View.VISIBLE);
                    mLLSpread.setTag(OPEN);
                }else{
                    mIvTaskOpenORClose.setImageResource(R.drawable.ys_tab_icon_unfold);
                    mManagerList.setVisibility(View.GONE);
                    mLLSpread.setTag(CLOSE);
                }
                break;
            case 101:
                // v is the footer view itself, so its label and icon are found inside it.
                TextView tvSpread = (TextView) v.findViewById(R.id.tv_spread_offline_download);
                ImageView ivSpread = (ImageView) v.findViewById(R.id.iv_is_spread);
                // The footer label decides the direction: expanding copies every period from
                // mAllPeriod, and collapsing keeps only the first. For example, with 5 periods,
                // expanding shows 5 rows and collapsing shows 1.
                if("展开".equals(tvSpread.getText())){
                    mPeriods.clear();
                    mPeriods.addAll(mAllPeriod);
                    tvSpread.setText("收起");
                    ivSpread.setImageResource(R.drawable.ys_tab_icon_pack_up);
                }else{
                    mPeriods.clear();
                    mPeriods.add(mAllPeriod.get(0));
                    tvSpread.setText("展开");
                    ivSpread.setImageResource(R.drawable.ys_tab_icon_unfold);
                }
                // Saved progress is merged into the rows that are now selected before the adapter
                // is notified, so the newly shown rows display their persisted finished and length
                // values.
                refreshData();
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected IAcceptContract.QualityOfflineDownPresenter createPresenter() {
        return new QualityOfflineDownPresenterImp();
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets getDemsEventMessage receive download events; the matching unregister call is in
        // onDestroy.
        EventBus.getDefault().register(this);
        mDao = new ThreadDaoImpl(this);
    }

    @Override
    public void setView() {
        // Post ids "1", "2" and "3" choose the flat list layout; "4", "5" and every other value
        // choose the manager layout, because the last two branches are identical.
        mPostId = SharedPreferencesManager.getString("postid");
        if(StringUtils.equals(mPostId, "3") || StringUtils.equals(mPostId, "2") || StringUtils.equals(mPostId, "1")){
            mCheckerStatus = false;
            setContentView(R.layout.act_dems_offline_down);
        }else if(StringUtils.equals(mPostId, "4") || StringUtils.equals(mPostId, "5")){
            mCheckerStatus = true;
            setContentView(R.layout.act_dems_manager_offline_down);
        }else{
            mCheckerStatus = true;
            setContentView(R.layout.act_dems_manager_offline_down);
        }
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("离线验收");
        // Only the views of the chosen layout are looked up. In manager mode mListView and
        // mAdapter stay null, so flat-mode paths must not run then.
        if(mCheckerStatus){
            mLLSpread = (LinearLayout) findViewById(R.id.ll_spread_close);
            mLinearList = (LinearLayout) findViewById(R.id.ll_list);
            mManagerList = (LinearLayout) findViewById(R.id.ll_manager_list);
            mIvTaskOpenORClose = (ImageView) findViewById(R.id.iv_task_item_openorclose);
            mLLSpread.setTag(CLOSE);
            mLLSpread.setOnClickListener(this);
        }else {
            mListView = (ListView) findViewById(R.id.listView);
            mLinearList = (LinearLayout) findViewById(R.id.ll_list);
            mAdapter = new OfflineAdapter(this);
            // The flat adapter is registered on EventBus here. Manager-mode adapters are
            // registered one per project in refreshView(List).
            EventBus.getDefault().register(mAdapter);
            mEventAdapters.add(mAdapter);
        }

        //无数据
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        tvNoData.setText(R.string.no_off_line_list_data);

        //重新加载
        tvLoad = (TextView) findViewById(R.id.tv_again_loading);
        // Retry hides the empty state, shows the list container again and re-requests the data.
        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlNoData.setVisibility(View.GONE);
                mLinearList.setVisibility(View.VISIBLE);
                getPeriodList();
            }
        });


        mCommon = CommonUtil.getInstance();
        // A missing phone becomes an empty string, so it can be stamped on each period and passed
        // to the DAO lookup.
        mPhone = SharedPreferencesManager.getString("phone");
        if(mPhone == null){
            mPhone = "";
        }
        // The first request is made only after all views are found, because the callback uses
        // mLinearList, mRlNoData and the list views.
        getPeriodList();
    }

    @Override
    public void setListener() {

    }

    private void getPeriodList(){
        // The loading indicator shown here is hidden at the start of setQualityPeriodList.
        initLoading("");
        getPresenter().getQualityPeriodList();
    }

    @Override
    public void setQualityPeriodList(List<OfflineProjectInfo> periodList) {
        hideLoading();
        if(periodList == null || periodList.size() == 0){
            mLinearList.setVisibility(View.GONE);
            mRlNoData.setVisibility(View.VISIBLE);
        }else{
            if(mCheckerStatus){
                // URL and phone are stamped on every period so they match the key that
                // ThreadDaoImpl uses for saved records.
                for (int i = 0; i < periodList.size(); i++) {
                    List<OfflinePeriodInfo> periods = periodList.get(i).getList();
                    for(int  j = 0; j < periods.size(); j++){
                        periods.get(j).setUrl(SysCode.OFFLINE_DEMS_DOWNLOAD_URL);
                        periods.get(j).setPhone(mPhone);
                    }
                }
                // Every project's periods are appended to mPeriods so the event handlers can find
                // them by id; the list is not cleared first.
                for(int i = 0; i < periodList.size(); i++){
                    mPeriods.addAll(periodList.get(i).getList());
                }
                // Saved records for the same URL and phone are matched to periods by id, and
                // finished and length are copied onto each match. For example, a saved 30 of 120
                // later shows as 25 percent.
                List<OfflinePeriodInfo> periods = mDao.getPeriods(SysCode.OFFLINE_DEMS_DOWNLOAD_URL,mPhone);
                if(periods != null && periods.size() != 0){
                    for(int i = 0; i < periodList.size(); i++){
                        for(int j = 0; j < periodList.get(i).getList().size(); j++){
                            List<OfflinePeriodInfo> infos = periodList.get(i).getList();
                            // Each period is compared with every saved record, so if two records
                            // share an id, the later one wins.
                            for(int k = 0; k < periods.size(); k++){
                                if(infos.get(j).getId().equals(periods.get(k).getId())){
                                    infos.get(j).setFinished(periods.get(k).getFinished());
                                    infos.get(j).setLength(periods.get(k).getLength());
                                }
                            }
                        }
                    }
                }
                // Builds one expandable group per project in mManagerList.
                refreshView(periodList);
            }else{
                // Flat mode rebuilds mAllPeriod from scratch on each call, then stamps the URL and
                // phone on each period.
                mAllPeriod.clear();
                for (int i = 0; i < periodList.size(); i++) {
                    mAllPeriod.addAll(periodList.get(i).getList());
                }
                for(int k = 0; k < mAllPeriod.size(); k++){
                    mAllPeriod.get(k).setUrl(SysCode.OFFLINE_DEMS_DOWNLOAD_URL);
                    mAllPeriod.get(k).setPhone(mPhone);
                }

                // The flat view starts collapsed, showing only the first period.
                refreshView();
            }
        }
    }

    /**
     * Copies persisted finished and length values onto the entries in mPeriods by id. mPeriods
     * holds the same objects as mAllPeriod, so those entries change as well.
     */
    private void refreshData(){
        List<OfflinePeriodInfo> periods = mDao.getPeriods(SysCode.OFFLINE_DEMS_DOWNLOAD_URL,mPhone);
        if(periods != null && periods.size() != 0){
            for (int i = 0; i < mPeriods.size(); i++) {
                for (int j = 0; j < periods.size(); j++) {
                    if(mPeriods.get(i).getId().equals(periods.get(j).getId())){
                        mPeriods.get(i).setFinished(periods.get(j).getFinished());
                        mPeriods.get(i).setLength(periods.get(j).getLength());
                    }
                }
            }
        }
    }

    /**
     * Inflates one group per project with view id index + 1000; for example, the third project
     * gets 1002. That id is stored as each period's position so the event handlers can find the
     * group with mManagerList.findViewById.
     */
    private void refreshView(List<OfflineProjectInfo> list){
        for (int i = 0; i < list.size(); i++) {
            View inflate = getLayoutInflater().inflate(R.layout.item_manager_offline, null);
            final int position = i+1000;
            inflate.setId(position);
            RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.rl_manager_item);
            final LinearLayout llManagerDetail = (LinearLayout) inflate.findViewById(R.id.ll_manager_detail);
            final ImageView ivTaskOpenORClose = (ImageView) inflate.findViewById(R.id.iv_expandable);
            TextView tv = (TextView) inflate.findViewById(R.id.tv_project_title);
            tv.setText(list.get(i).getProjectName());
            // Each group starts collapsed. Clicking the header toggles the detail area and the
            // arrow icon, using the tag as the state.
            ivTaskOpenORClose.setTag(CLOSE);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ivTaskOpenORClose.getTag().equals(CLOSE)){
                        llManagerDetail.setVisibility(View.VISIBLE);
                        ivTaskOpenORClose.setImageResource(R.drawable.ic_acceptance_item_opened);
                        ivTaskOpenORClose.setTag(OPEN);
                    }else{
                        llManagerDetail.setVisibility(View.GONE);
                        ivTaskOpenORClose.setImageResource(R.drawable.ic_acceptance_item_closed);
                        ivTaskOpenORClose.setTag(CLOSE);
                    }
                }
            });
            MyListView lvContent = (MyListView) inflate.findViewById(R.id.lv_content);
            List<OfflinePeriodInfo> datas = list.get(i).getList();
            for(int j = 0; j < datas.size(); j++){
                // The group's view id is recorded on each period so an event carrying the period
                // can be routed back to this group.
                datas.get(j).setPosition(position);
            }
            // Each project gets its own adapter, which is registered with EventBus and recorded so
            // onDestroy can unregister it.
            ManagerOffAdapter adapter = new ManagerOffAdapter(this);
            EventBus.getDefault().register(adapter);
            mEventAdapters.add(adapter);
            adapter.setData(datas);
            lvContent.setAdapter(adapter);
            // Groups are appended to mManagerList, so every call adds further groups after the
            // existing ones.
            mManagerList.addView(inflate);
        }
    }
    /**
     * Flat-mode setup: select the first period, merge its saved progress, then attach the footer
     * before setting the adapter. The footer's id of 101 routes its clicks to onClick.
     */
    private void refreshView(){
        mPeriods.clear();
        mPeriods.add(mAllPeriod.get(0));
        refreshData();
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_textview_spread, null);
        inflate.setId(101);
        inflate.setOnClickListener(this);
        mListView.addFooterView(inflate);
        mAdapter.setData(mPeriods);
        mListView.setAdapter(mAdapter);
    }
    /**
     * Runs on the main thread because every branch touches views. The event's object is cast to
     * OfflinePeriodInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDemsEventMessage(EventDemsMessage eventMessage) {
        switch (eventMessage.getType()) {
            case DOWN_STOP:
                OfflinePeriodInfo stopInfo = (OfflinePeriodInfo) eventMessage.getObject();
                updatePause(stopInfo);
                break;
            case DOWN_FIALED:
                OfflinePeriodInfo failedInfo = (OfflinePeriodInfo) eventMessage.getObject();
                // A failed download is marked in the adapter's map: by period id in manager mode
                // (a static map on ManagerOffAdapter) or by position in flat mode. The row then
                // gets the same paused look as a stop.
                if(mCheckerStatus)
                    ManagerOffAdapter.offManagerMap.put(failedInfo.getId(), true);
                else
                    mAdapter.offlineMap.put(failedInfo.getPosition(),true);
                updatePause(failedInfo);
                break;
            case DOWN_LOADING:
                TLog.log("AAA","质量页面下载进度");
                OfflinePeriodInfo loadingInfo = (OfflinePeriodInfo) eventMessage.getObject();
                updateProgress(loadingInfo);
                break;
            case DOWN_FINISHED:
                OfflinePeriodInfo finishedInfo = (OfflinePeriodInfo) eventMessage.getObject();
                TLog.log("com.ellelor.dems download finished -->  ################");
                // Shows a toast with the period name before the row itself is updated.
                Toast.makeText(this,finishedInfo.getPeriodName() + "已下载完成" , Toast.LENGTH_SHORT).show();
                updateFinished(finishedInfo);
                break;

        }
    }
    /**
     * Marks the period as done in the adapter map, then parses the file named after the period on
     * a new thread so the main thread is not blocked. The row updates below do not wait for the
     * parse to finish.
     */
    private void updateFinished(OfflinePeriodInfo finishedInfo) {
        if(mCheckerStatus){
            ManagerOffAdapter.offManagerMap.put(finishedInfo.getId(), true);
            final String fileName = finishedInfo.getPeriodName();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    TLog.log("offline parse start");
                    OfflineManager.parseStorage(fileName);
                    TLog.log("offline parse end");
                }
            }).start();
            int position = finishedInfo.getPosition();
            int childPosition = finishedInfo.getChildPosition();
            // Finds the project group by its index + 1000 id, then the child row through
            // CommonUtil.getViewByPosition.
            View linearItem = mManagerList.findViewById(position);
            ListView listView = (ListView) linearItem.findViewById(R.id.lv_content);
            View childView = mCommon.getViewByPosition(childPosition, listView);
            TextView tvDownload = (TextView) childView.findViewById(R.id.tv_download_click);
            TextView tvPause = (TextView) childView.findViewById(R.id.tv_pause_click);
            RelativeLayout rlDownClick = (RelativeLayout)childView.findViewById(R.id.rl_offline_download);
            RelativeLayout rlUpClick = (RelativeLayout)childView.findViewById(R.id.rl_offline_upload);
            ProgressBar progressBar = (ProgressBar) childView.findViewById(R.id.progressBar);
            // The row changes only when the event's id matches a period in mPeriods, and the loop
            // stops at the first match. The download button gets the update label, the progress
            // bar is reset, and the button is shifted 86dp from the right so the upload button can
            // show beside it.
            for (OfflinePeriodInfo p : mPeriods) {
                if (p.getId().equals(finishedInfo.getId())) {
                    tvDownload.setVisibility(View.VISIBLE);
                    tvPause.setVisibility(View.GONE);
                    tvDownload.setText("更新");
                    tvDownload.setTextColor(getResources().getColor(R.color.common_blue_color));
                    progressBar.setProgress(0);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlDownClick.getLayoutParams();
                    layoutParams.setMargins(0,0, CommUtil.dp2px(this,86),0);
                    rlDownClick.setLayoutParams(layoutParams);
                    rlUpClick.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }else
        {
            mAdapter.offlineMap.put(finishedInfo.getPosition(),true);
            final String fileName = finishedInfo.getPeriodName();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    OfflineManager.parseStorage(fileName);
                }
            }).start();
            int position = finishedInfo.getPosition();
            // position is the adapter position; only a row currently attached to the ListView is updated.
            View childView = getListRow(position);
            // If the row is not attached, nothing on screen changes, but the map entry and the
            // background parse have already happened.
            if (childView == null) {
                return;
            }
            TextView tvDownload = (TextView) childView.findViewById(R.id.tv_download_click);
            TextView tvPause = (TextView) childView.findViewById(R.id.tv_pause_click);
            RelativeLayout rlDownClick = (RelativeLayout)childView.findViewById(R.id.rl_offline_download);
            RelativeLayout rlUpClick = (RelativeLayout)childView.findViewById(R.id.rl_offline_upload);
            ProgressBar progressBar = (ProgressBar) childView.findViewById(R.id.progressBar);
            for (OfflinePeriodInfo p : mPeriods) {
                if (p.getId().equals(finishedInfo.getId())) {
                    tvDownload.setVisibility(View.VISIBLE);
                    tvPause.setVisibility(View.GONE);
                    tvDownload.setText("更新");
                    tvDownload.setTextColor(getResources().getColor(R.color.common_blue_color));
                    progressBar.setProgress(0);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlDownClick.getLayoutParams();
                    layoutParams.setMargins(0,0, CommUtil.dp2px(this,86),0);
                    rlDownClick.setLayoutParams(layoutParams);
                    rlUpClick.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
    }private void updatePause(OfflinePeriodInfo stopInfo) {
        if(mCheckerStatus){
            int position = stopInfo.getPosition();
            int childPosition = stopInfo.getChildPosition();
            View linearItem = mManagerList.findViewById(position);
            ListView listView = (ListView) linearItem.findViewById(R.id.lv_content);
            View childView = mCommon.getViewByPosition(childPosition, listView);
            TextView tvDownload = (TextView) childView.findViewById(R.id.tv_download_click);
            TextView tvPause = (TextView) childView.findViewById(R.id.tv_pause_click);
            ProgressBar progressBar = (ProgressBar) childView.findViewById(R.id.progressBar);
            for (OfflinePeriodInfo p : mPeriods) {
                if (p.getId().equals(stopInfo.getId())) {
                    int progress = (int) ((1.0f * stopInfo.getFinished() / stopInfo.getLength()) * 100);
                    tvPause.setVisibility(View.GONE);
                    tvDownload.setVisibility(View.VISIBLE);
                    tvDownload.setText("继续");
                    tvDownload.setTextColor(getResources().getColor(R.color.off_line_pause));
                    progressBar.setProgress(progress);
                    return;
                }
            }
        }else{
            // Flat mode finds the row from the adapter position and gives up quietly when that row
            // is not on screen.
            int position = stopInfo.getPosition();
            View childView = getListRow(position);
            if (childView == null) {
                return;
            }
            TextView tvDownload = (TextView) childView.findViewById(R.id.tv_download_click);
            TextView tvPause = (TextView) childView.findViewById(R.id.tv_pause_click);
            ProgressBar progressBar = (ProgressBar) childView.findViewById(R.id.progressBar);
            for (OfflinePeriodInfo p : mPeriods) {
                if (p.getId().equals(stopInfo.getId())) {
                    int progress = (int) ((1.0f * stopInfo.getFinished() / stopInfo.getLength()) * 100);
                    tvPause.setVisibility(View.GONE);
                    tvDownload.setVisibility(View.VISIBLE);
                    tvDownload.setText("继续");
                    tvDownload.setTextColor(getResources().getColor(R.color.off_line_pause));
                    progressBar.setProgress(progress);
                    return;
                }
            }
        }

    }
    /**
     * Uses the same percentage formula as updatePause. The buttons swap only when progress is
     * strictly between 0 and 100, so at 0 or 100 their visibility stays as it was, while the bar
     * is still set.
     */
    public void updateProgress(OfflinePeriodInfo info) {
        if(mCheckerStatus){
            int position = info.getPosition();
            int childPosition = info.getChildPosition();
            View linearItem = mManagerList.findViewById(position);
            ListView listView = (ListView) linearItem.findViewById(R.id.lv_content);
            View childView = mCommon.getViewByPosition(childPosition, listView);
            TextView tvDownload = (TextView) childView.findViewById(R.id.tv_download_click);
            TextView tvPause = (TextView) childView.findViewById(R.id.tv_pause_click);
            ProgressBar progressBar = (ProgressBar) childView.findViewById(R.id.progressBar);
            for (OfflinePeriodInfo p : mPeriods) {
                if (p.getId().equals(info.getId())) {
                    int progress = (int) ((1.0f * info.getFinished() / info.getLength()) * 100);
                    if(progress>0&&progress<100){
                        tvDownload.setVisibility(View.GONE);
                        tvPause.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(progress);
                    TLog.log("finished::"+info.getFinished());
                    TLog.log("progress"+progress);
                    return;
                }
            }
        }else{
            // Flat-mode counterpart of the branch above; the position comes from the event's
            // period, and an off-screen row is skipped.
            int position = info.getPosition();
            View childView = getListRow(position);
            if (childView == null) {
                return;
            }
            TextView tvDownload = (TextView) childView.findViewById(R.id.tv_download_click);
            TextView tvPause = (TextView) childView.findViewById(R.id.tv_pause_click);
            ProgressBar progressBar = (ProgressBar) childView.findViewById(R.id.progressBar);
            for (OfflinePeriodInfo p : mPeriods) {
                if (p.getId().equals(info.getId())) {
                    int progress = (int) ((1.0f * info.getFinished() / info.getLength()) * 100);
                    if(progress>0&&progress<100){
                        tvDownload.setVisibility(View.GONE);
                        tvPause.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(progress);
                    TLog.log("finished::"+info.getFinished());
                    TLog.log("progress"+progress);
                    return;
                }
            }
        }

    }
    /**
     * Converts an adapter position to a child index by subtracting the first visible position; for
     * example, position 7 with first visible 5 gives child 2. Null is returned for a position
     * outside mPeriods, which also excludes the footer, or for a row that is not currently
     * attached.
     */
    private View getListRow(int position) {
        int index = position - mListView.getFirstVisiblePosition();
        if (position < 0 || position >= mPeriods.size() || index < 0 || index >= mListView.getChildCount()) {
            return null;
        }
        return mListView.getChildAt(index);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering the activity and every recorded adapter stops EventBus from holding
        // references to them after the screen is destroyed.
        EventBus.getDefault().unregister(this);
        for (Object adapter : mEventAdapters) {
            EventBus.getDefault().unregister(adapter);
        }
    }
}
