/*
 * Shows inbound co-signing work in two tabs, pending and signed, each backed by a fragment from a
 * fixed array, with tab clicks driving the pager and swiping disabled. On each resume it asks the
 * presenter for page 1 of records with sign and inbound status "0", and the total record count it
 * gets back sets the badge on the first tab. A broadcast with action "material_inbound_sign_msg"
 * updates the same badge from its "totalSize" extra. The receiver is registered in initView and
 * unregistered in onDestroy.
 */
package com.ellelor.ssms.ui.activity.material;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.MessageBus;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.view.BadgeView;
import com.ellelor.csms.business.common.view.MyViewPager;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.material.IMaterialContract;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.model.material.bean.OutstockPageEntity;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;
import com.ellelor.ssms.presenter.material.InstockPresenterImpl;
import com.ellelor.ssms.ui.fragment.material.InstockUnitsignFragment;
import com.squareup.otto.BasicBus;

public class InstockUnitsignActivity extends BasePresenterActivity<IMaterialContract.InstockPresenter, IMaterialContract.InstockView> implements IMaterialContract.InstockView, View.OnClickListener {


    private int personType;

    private MyViewPager viewPager;


    private TabLayout tlTitle;


    private RelativeLayout rlTab;

    /**
     * Tab title resources; their order fixes positions 0 and 1, and their length sets the page
     * count.
     */
    private final int[] TAB_TITLES = new int[]{
            R.string.project_signwait,
            R.string.project_signover,
    };

    /**
     * Two instances of the same fragment class that differ only by the arguments getItem gives
     * them: position 0 is pending, position 1 is signed.
     */
    private final Fragment[] TAB_FRAGMENTS = new Fragment[]{
            new InstockUnitsignFragment(),  //待签收
            new InstockUnitsignFragment(),  //签收
    };

    private MyViewPagerAdapter adapter;


    /**
     * Taken from TAB_TITLES, so titles and pages stay the same length; TAB_FRAGMENTS needs at
     * least this many entries or getItem fails on the index.
     */
    private final int COUNT = TAB_TITLES.length;

    private TextView more;

    public BasicBus mBasicBus = MessageBus.getBusInstance();
    private String projectId;
    private String mDeviceId;
    private String mDeviceStatus;
    private String hastrouble;


    @Override
    public void setView() {
        setContentView(R.layout.act_lems_equipment_files);
    }


    @Override
    protected IMaterialContract.InstockPresenter createPresenter() {
        return new InstockPresenterImpl();
    }

    /**
     * Reacts only to the sign message action; a missing "totalSize" extra falls back to 0, which
     * hides the badge.
     */
    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (StringUtils.equals("material_inbound_sign_msg", action)) {
                int totalSize = intent.getIntExtra("totalSize", 0);
                refreshMsgView(0, totalSize);
            }
        }
    };

    /**
     * Paired with the unregisterReceiver call in onDestroy.
     */
    protected void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("material_inbound_sign_msg");
        TDevice.registerReceiver(this, receiver, intentFilter);
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("入库联签");
        registerBroadcast();

        //tab栏
        rlTab = (RelativeLayout) findViewById(R.id.rlTab);
        viewPager = (MyViewPager) findViewById(R.id.viewpager);
        tlTitle = (TabLayout) findViewById(R.id.tl_title);
        adapter = new MyViewPagerAdapter(getSupportFragmentManager());

        // Selecting a tab jumps straight to the matching page with no scroll animation.
        tlTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), false);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //界面更改视图监听器
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTitle));
        // Returning true consumes every touch, so the page changes only through tab selection.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //true:不进行其他响应事件，禁止滑动
                return true;
            }
        });

        // Creates one tab per adapter page; setTabs later fetches these tabs by index, so this
        // must run first.
        tlTitle.setTabsFromPagerAdapter(adapter);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // A limit of 2 covers both pages, so neither fragment is torn down when the other is
        // shown.
        viewPager.setOffscreenPageLimit(2);

        //显示或隐藏tab
        rlTab.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(0);
        // Replaces each tab's content with a custom view, which the badge logic in refreshMsgView
        // depends on.
        setTabs(tlTitle, getLayoutInflater(), TAB_TITLES);
    }

    @Override
    public void initWebData() {
        // Status "0" for both fields matches the arguments of the pending tab at position 0; the
        // trailing 1 requests the first page.
        OutstockRequestInfo outstockRequestInfo = new OutstockRequestInfo();
        outstockRequestInfo.setSignStatus("0");
        outstockRequestInfo.setInboundStatus("0");
        getPresenter().getInstockUnitsignPage(outstockRequestInfo, 1);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps the pending badge current after returning from other
        // screens.
        initWebData();
    }

    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the preallocated fragment after attaching arguments built from the position;
            // for example, position 1 gives signStatus "1" and inboundStatus "1".
            Fragment currentFragment = TAB_FRAGMENTS[position];
            Bundle bundle = new Bundle();
            bundle.putString("signStatus", position + "");
            bundle.putString("inboundStatus", position + "");
            TAB_FRAGMENTS[position].setArguments(bundle);
            return currentFragment;
        }

        @Override
        public int getCount() {
            return COUNT;
        }

        @Override
        public int getItemPosition(Object object) {

            // POSITION_NONE makes the pager treat every item as changed whenever the adapter is
            // notified of a data change.
            return POSITION_NONE;
        }
    }

    /**
     * 显示红色小标
     *
     * @param index
     * @param count
     */
    private void refreshMsgView(int index, int count) {
        // Only tab 0 gets a badge with id titletab_count in setTabs, so callers pass index 0; the
        // custom view must already exist.
        BadgeView goldCountView = (BadgeView) tlTitle.getTabAt(index).getCustomView().findViewById(R.id.titletab_count);
        // A count of 5 shows "5"; zero or a negative count hides the badge instead of showing a
        // number.
        if (count > 0) {
            goldCountView.setVisibility(View.VISIBLE);
            goldCountView.setBadgeCount(count);
        } else {
            goldCountView.setVisibility(View.GONE);
        }
    }

    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, int[] tabs) {
        // Badge size and left margin are raw pixel values passed straight to the layout params.
        FrameLayout.LayoutParams lpTab = new FrameLayout.LayoutParams(46, 46);
        lpTab.setMargins(120, 0, 0, 0);
        for (int i = 0; i < tabs.length; ++i) {
            TabLayout.Tab tab = tlTitle.getTabAt(i);
            View view = View.inflate(InstockUnitsignActivity.this, R.layout.tab_workbench_item, null);
            TextView tvTab = (TextView) view.findViewById(R.id.tv_tab);
            tvTab.setText(tabs[i]);
            tab.setCustomView(view);
            if (i == 0) {
                // The id lets refreshMsgView find this badge later through the tab's custom view;
                // it starts at 0.
                BadgeView goldCountView = new BadgeView(this);
                goldCountView.setId(R.id.titletab_count);
                goldCountView.setBadgeCount(0);
                //设置红点的目标tab标签
                goldCountView.setTargetView(tvTab);
                //设置红点的偏移
                goldCountView.setLayoutParams(lpTab);
            }
        }
    }


    @Override
    public void setInstockSuccess(OrderInfo data) {

    }

    @Override
    public void setInstockTemporaryPageSuccess(OutstockPageEntity data) {

    }

    @Override
    public void setInstockUnitsignPageSuccess(OutstockPageEntity data) {
        if (data != null) {
            // A null result leaves the badge as it was.
            refreshMsgView(0, data.getTotalRecord());
        }
    }

    @Override
    public void setAddInstockInfoSuccess(String success) {

    }

    @Override
    public void setOrderToInstockSuccess(String success) {

    }

    @Override
    public void setCommonUploadSuccess(String success) {

    }

    @Override
    public void setOrderToInstockDetail(OrderInfo data) {

    }

    @Override
    public void setSignInstockSuccess(String data) {

    }

    @Override
    public void onDestroy() {
        try {
            // Wrapped so that a failed unregister cannot stop super.onDestroy from running.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }
}
