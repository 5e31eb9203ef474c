/*
 * Hosts a two-tab contract filing screen where each tab is a ContractFileFragment shown in a
 * ViewPager that cannot be swiped, so pages change only through the TabLayout. setView builds the
 * pager and tabs and registers a broadcast receiver, and onDestroy unregisters it. Fragments
 * report their record totals by broadcast, and the receiver turns a total for the first tab into a
 * count badge on that tab's custom view. Tab views and badges are built once in setTabs, and
 * refreshMsgView later finds each badge by its view id.
 */
package com.ellelor.ssms.ui.activity.approve;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.MessageBus;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.BadgeView;
import com.ellelor.csms.business.common.view.MyViewPager;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.ui.fragment.approve.ContractFileFragment;
import com.squareup.otto.BasicBus;

public class ContractFileActivity extends BaseActivity implements View.OnClickListener  {
    private LinearLayout mTopSearch1,mTopSearch3;
    private LinearLayout mTopLayout1,mTopLayout2,mTopLayout3,mTopLayout4,mTopLayout5;
    private Button mTopBtn1,mTopBtnAll1,mTopBtn3,mTopBtnAll3;
    private EditText mTopEdit1;
    private TextView mTopTitleTV1,mTopTitleTv2,mTopTitleTv3,mTopTitleTv4;
    private CommonMethond commonMethond;
    private String mProjectId;
    private String mOrderCode,mOrderStatus,mOrderStatusName;
    private String mSdate ,mEdate;
    private TextView mTopStartTv,mTopEndTv;

    /**
     * Parallel to TAB_FRAGMENTS by index, so COUNT, the pager size, is 2.
     */
    private final int[] TAB_TITLES = new int[]{R.string.contract_tab_1, R.string.contract_tab_2};
    /**
     * Both fragment instances are created with the activity and handed out again by the adapter's
     * getItem instead of being built on demand.
     */
    private final Fragment[] TAB_FRAGMENTS = new Fragment[]{
            new ContractFileFragment(),
            new ContractFileFragment()
    };
    private final int COUNT = TAB_TITLES.length;

    public BasicBus mBasicBus = MessageBus.getBusInstance();
    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (StringUtils.equals("action_contract_file_totalrecord", action)) {
                String type = intent.getStringExtra("type");
                int totalSize = intent.getIntExtra("totalSize", 0);
                // Only type "0" updates a badge, on the first tab; type "1" is ignored, so the
                // second tab's badge keeps the count set in setTabs.
                if("0".equals(type)){//待处理
                    refreshMsgView(0,totalSize);
                }else if("1".equals(type)){//已处理
                }
            }
        }
    };

    @Override
    public void setView() {
        setContentView(R.layout.act_ssms_approve_contract_frg);
        setTitle("合同归档");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity's view setup.
        registerBroadcast();
        rlTab = (RelativeLayout) findViewById(R.id.rlTab);
        viewPager = (MyViewPager) findViewById(R.id.viewpager);
        tlTitle = (TabLayout) findViewById(R.id.tl_title);
        adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        tlTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored as a string because it is sent as the "type" extra in sendFrgBroadcast.
                curPagePosition = tab.getPosition()+"";
                // False jumps without a scroll animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Keeps the tab indicator in step when the pager's page changes programmatically.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTitle));
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch disables swiping, leaving tab taps as the only way to
                // change pages.
                return true;
            }
        });
        // Creates one tab per adapter page; it must run before setTabs, which calls getTabAt for
        // each index and would get null for a missing tab.
        tlTitle.setTabsFromPagerAdapter(adapter);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        curPagePosition = "0";

        rlTab.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(0);
        setTabs(tlTitle,getLayoutInflater(),TAB_TITLES);

    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onActivityCreate(Bundle savedInStanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    private void setTabs(TabLayout tabs, LayoutInflater inflater, int[] tabtitles) {
        int screenWitdth = getScreenWitdth();

        TLog.log("screenWidth -->" + screenWitdth);

        FrameLayout.LayoutParams lpTextNumber;
        // Exact match only: a 1080-pixel-wide screen, for example, falls to the else branch and
        // gets 40x40 badges offset by 176.
        if (screenWitdth == 720) {//720 屏幕的大小
            lpTextNumber = new FrameLayout.LayoutParams(30, 30);
            lpTextNumber.setMargins(120, 0, 0, 0);
        } else {
            lpTextNumber = new FrameLayout.LayoutParams(40, 40);
            lpTextNumber.setMargins(176, 0, 0, 0);
        }
        for (int i = 0; i < tabtitles.length; i++) {
            TabLayout.Tab tabAt = tlTitle.getTabAt(i);
            View tabView = View.inflate(this, R.layout.tab_workbench_item, null);
            TextView tvTab = (TextView) tabView.findViewById(R.id.tv_tab);
            // With two titles both indexes pass, so every tab gets a badge.
            if(i==0||i==1){
                BadgeView tvCount = new BadgeView(this);
                // This id is how refreshMsgView finds the badge inside the tab's custom view.
                tvCount.setId(R.id.titletab_count);
                tvCount.setBadgeCount(0);
                tvCount.setTargetView(tvTab);
                tvCount.setLayoutParams(lpTextNumber);
            }
            tvTab.setText(tabtitles[i]);
            tabAt.setCustomView(tabView);
        }
    }

    private void refreshMsgView(int position, int totalSize) {
        // Assumes setTabs already gave this tab a custom view holding a badge.
        View customView = tlTitle.getTabAt(position).getCustomView();
        BadgeView tvCount = (BadgeView)customView.findViewById(R.id.titletab_count);
        // A total of 5 shows the badge reading 5; a total of 0 or less hides it with GONE, so it
        // takes no space.
        if(totalSize > 0){
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setBadgeCount(totalSize);
        }else{
            tvCount.setVisibility(View.GONE);
        }
    }

    protected void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_contract_file_search_frg");
        filter.addAction("action_contract_file_totalrecord");
        TDevice.registerReceiver(this, receiver, filter);
    }

    private void sendFrgBroadcast() {
        // Carries the current tab index as "type"; this activity's own receiver matches only the
        // total-record action, so it does nothing with this broadcast.
        Intent intent = new Intent();
        intent.putExtra("type", curPagePosition);
        intent.setAction("action_contract_file_search_frg");
        sendBroadcast(intent);
    }


    @Override
    public void onClick(View v) {

    }

    private RelativeLayout rlTab;
    private MyViewPager viewPager;
    private TabLayout tlTitle;
    private MyViewPagerAdapter adapter;
    private String curPagePosition;

    private int getScreenWitdth() {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        // Width in physical pixels of the default display, compared against 720 in setTabs.
        return dm.widthPixels;
    }

    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return COUNT;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever
            // notifyDataSetChanged is called, so it asks getItem again.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the preallocated instance for this index, so repeated calls yield the same
            // fragment.
            Fragment fragment = TAB_FRAGMENTS[position];
            Bundle bundle = new Bundle();
            // Position 0 gives "0" and position 1 gives "1", set under both keys.
            bundle.putString("signStatus", position + "");
            bundle.putString("inboundStatus", position + "");
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
