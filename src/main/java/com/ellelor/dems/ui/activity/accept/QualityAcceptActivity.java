/*
 * Hosts a screen with three tabbed list pages and shows a count badge on the first and third tabs.
 * setView builds the layout, registers the broadcast receiver, wires the TabLayout and the pager
 * so each follows the other, and then decorates the tabs. Badge counts arrive from the presenter
 * through setCommonQualityAcceptPage and from the list pages through refresh broadcasts, and both
 * paths end in refreshMsgView. The receiver is registered in setView and released in onDestroy,
 * and the message bus is registered in onCreate and released in onDestroy.
 */
package com.ellelor.dems.ui.activity.accept;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.MessageBus;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.view.BadgeView;
import com.ellelor.csms.business.common.view.MyViewPager;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.accept.IAcceptContract;
import com.ellelor.dems.model.bean.accept.AcceptRecordInfo;
import com.ellelor.dems.model.bean.accept.BatchInfo;
import com.ellelor.dems.model.bean.accept.SupervisorInfo;
import com.ellelor.dems.model.bean.accept.WorkBenchInfo;
import com.ellelor.dems.presenter.accept.QualityAcceptPresenterImp;
import com.ellelor.dems.ui.fragment.accept.QualityUnacceptFragment;
import com.squareup.otto.BasicBus;

import java.util.List;

public class QualityAcceptActivity extends BasePresenterActivity<IAcceptContract.QualityAcceptPresenter, IAcceptContract.QualityAcceptView> implements IAcceptContract.QualityAcceptView, View.OnClickListener {

    private TabLayout tlTitle;

    /**
     * Each position keeps this one fragment instance, so getItem hands back the same object every
     * time that position is asked for.
     */
    private Fragment[] TAB_FRAGMENTS = { new QualityUnacceptFragment(),
            new QualityUnacceptFragment(),new QualityUnacceptFragment()};

    /**
     * The array's length sets the page count, and its string resource ids give the tab labels and
     * the "title" argument for each page.
     */
    private int[] TAB_TITLES = new int[] { R.string.project_no_accept,
            R.string.project_accepted,R.string.project_agin_accept };
    private MyViewPagerAdapter adapter;
    private MyViewPager viewPager;
    private String mProjectId = "";
    private String mProjectName;
    public static boolean isFisrtLoadedVP = true;

    private String processType;

    @Override
    protected IAcceptContract.QualityAcceptPresenter createPresenter() {
        return new QualityAcceptPresenterImp();
    }
    @Override
    public void setPostQualityAcceptInfoCode(String ret_code, String msg) {

    }

    @Override
    public void setQualityAcceptDetail(AcceptRecordInfo qualityAcceptInfo) {

    }

    @Override
    public void setUpImgQualityAcceptList(List<AcceptanceAttach> attaches) {

    }

    @Override
    public void setView() {
        setContentView(R.layout.act_dems_quality_accept_manage);
        registerBroadcast();
        viewPager = (MyViewPager) findViewById(R.id.viewpager);
        tlTitle = (TabLayout) findViewById(R.id.tl_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // The title text depends only on the stored tenant code: one fixed string for "sczy" and
        // another for every other tenant.
        if(SharedPreferencesManager.getString("tenant_code").equals("sczy")){
            tvTitle.setText("工作执行");
        }else {
            tvTitle.setText("实测实量");
        }

        processType = getIntent().getStringExtra("processType");
        // Picking a tab jumps the pager to that page without animation and records the index in
        // position. Reselecting the same tab scrolls to it again with animation.
        tlTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                position = tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });

        adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        // This keeps the tab indicator in step when the page changes in code, for example on a
        // jump_currentIndex broadcast.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTitle));
        // swiping between pages is disabled
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch means pages change only through the tabs or the jump
                // broadcast.
                return true;
            }
        });
        // Tabs are created from the adapter here, so setTabs further down must run after this to
        // find a tab at each index.
        tlTitle.setTabsFromPagerAdapter(adapter);
        viewPager.setAdapter(adapter);

        // With three pages, a limit of 2 keeps all of them alive, so every list page can load its
        // data and report its count while hidden.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);//初始化显示第一个页面

        setTabs();
        tlTitle.setTabMode(TabLayout.MODE_FIXED);
        // Selecting tab 0 explicitly fires the tab listener, so position and the pager start out
        // matching the first tab.
        tlTitle.getTabAt(0).select();
    }
    /**
     * The bus instance is taken when the activity is constructed, before onCreate registers this
     * activity on it.
     */
    public BasicBus mBasicBus = MessageBus.getBusInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBasicBus.register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is guarded so that a bus error cannot stop the broadcast receiver from
        // being unregistered after it.
        try {
            mBasicBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        unregisterReceiver(receiver);
    }



    private int position;

    private void sendReloadBroadcast() {
        Intent intent = new Intent();
        intent.setAction("action_safety_refresh_list");
        intent.putExtra("projectId", mProjectId);
        intent.putExtra("projectName", mProjectName);
        sendBroadcast(intent);
    }

    private TextView tvTitle;

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setListener() {

    }

    protected void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("jump_currentIndex");
        intentFilter.addAction("dems_state_wifi_change");
        intentFilter.addAction("action_dems_unaccept_refresh_list");
        intentFilter.addAction("action_dems_aginaccept_refresh_list");
        intentFilter.addAction("action_acceptance_finish");
        TDevice.registerReceiver(this, receiver, intentFilter);
    }

    @Override
    public void setAcceptRecordPage(WorkBenchInfo queryResult) {
    }

    /**
     * Loading is hidden even when queryResult is null. Type "1" updates the badge on tab 0, type
     * "2" updates tab 2, and any other type leaves both badges unchanged.
     */
    @Override
    public void setCommonQualityAcceptPage(WorkBenchInfo queryResult, String type) {
        hideLoading();
        if(queryResult !=null){
            int totalRecord = queryResult.getTotalRecord();
            if(type.equals("1")){
                refreshMsgView(0, totalRecord);
            }else if(type.equals("2")){
                refreshMsgView(2, totalRecord);
            }
        }
    }

    @Override
    public void setQualityAcceptSupervisor(List<SupervisorInfo> supervisorInfos, String type) {

    }

    @Override
    public void setQualityAcceptBatchDetail(BatchInfo batchInfo) {

    }


    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives the tab's title resource, its own index as the string "type"
            // ("0", "1" or "2"), and the processType taken from the launching intent.
            Fragment fragment = TAB_FRAGMENTS[position];
            Bundle bundle = new Bundle();
            bundle.putInt("title", TAB_TITLES[position]);
            bundle.putString("type", position+"");
            bundle.putString("processType", processType);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position] + "";
        }
    }

    /**
     * Every tab gets a custom view built from main_top_menu_item with its label. Only tabs 0 and 2
     * get a BadgeView with the id titletab_count, which starts at 0 and uses a fixed pixel size
     * and left margin.
     */
    private void setTabs() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(46, 46);
        params.setMargins(215, 0, 0, 0);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TabLayout.Tab tab = tlTitle.getTabAt(i);
            View view = View.inflate(this, R.layout.main_top_menu_item, null);

            TextView tvTitle = (TextView) view.findViewById(R.id.tv_main_menu_title);
            tvTitle.setText(TAB_TITLES[i]);
            tab.setCustomView(view);
            tab.setCustomView(view).setTag(tab.setCustomView(view));
            // the "accepted" tab shows no badge
            if(i != 1){
                BadgeView msgCount = new BadgeView(this);
                msgCount.setId(R.id.titletab_count);
                msgCount.setBadgeCount(0);
                msgCount.setTargetView(tvTitle);
                msgCount.setLayoutParams(params);
            }
        }
    }
    /**
     * Counts refresh broadcasts of both refresh kinds together. The loading indicator is hidden on
     * every third one, one for each of the three pages.
     */
    private int broadcastTimes = 0;

    /**
     * j must be a tab that setTabs gave a badge, which means 0 or 2. A count of 5 shows the badge
     * with 5, while 0 or a negative count hides it completely.
     */
    private void refreshMsgView(int j, int count) {
        TabLayout.Tab tab = tlTitle.getTabAt(j);
        View v = tab.getCustomView();
        BadgeView msgaccept = (BadgeView) v.findViewById(R.id.titletab_count);
        if (count > 0) {
            msgaccept.setVisibility(View.VISIBLE);
            msgaccept.setBadgeCount(count);
        } else {
            msgaccept.setVisibility(View.GONE);
        }
    }
    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The unaccept refresh sends type and totalSize as strings. Integer.parseInt throws if
            // totalSize is missing or not a number.
            if (StringUtils.equals("action_dems_unaccept_refresh_list", intent.getAction())) {
                broadcastTimes++;
                // For example, the counter goes 1, 2, 3, and then the loading is hidden and the
                // counter resets to 0.
                if(broadcastTimes == 3){
                    broadcastTimes = 0;
                    hideLoading();
                }

                String type = intent.getStringExtra("type");
                String totalSize = intent.getStringExtra("totalSize");
                if("1".equals(type)){
                    refreshMsgView(0, Integer.parseInt(totalSize));
                }else if("2".equals(type)){
                    refreshMsgView(2, Integer.parseInt(totalSize));
                }
            }else if (StringUtils.equals("action_dems_aginaccept_refresh_list", intent.getAction())) {
                broadcastTimes++;
                if(broadcastTimes == 3){
                    broadcastTimes = 0;
                    hideLoading();
                }

                // The re-accept refresh sends type and totalSize as int extras, and both default
                // to 0. Type 2 with a totalSize of 7 sets the badge on tab 2 to 7.
                int type = intent.getIntExtra("type", 0);
                int totalSize = intent.getIntExtra("totalSize", 0);
                if(type==1){
                    refreshMsgView(0, totalSize);
                }else if(type==2){
                    refreshMsgView(2, totalSize);
                }
            }else if (StringUtils.equals("jump_currentIndex", intent.getAction())) {
                // The pager's page listener moves the tab indicator to follow this jump. A missing
                // index falls back to page 0.
                int currentItem = intent.getIntExtra("currentIndex", 0);
                viewPager.setCurrentItem(currentItem);
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        getTotalRecord();
    }

    private void getTotalRecord() {
    }
}
