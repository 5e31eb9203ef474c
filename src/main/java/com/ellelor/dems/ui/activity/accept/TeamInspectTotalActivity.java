/*
 * Shows the team inspection area as two tabs in a view pager, a TeamInspectFragment and a
 * TeamInspectRecordFragment. The screen title and the tab labels depend on the tenant code in
 * shared preferences. setView reads processType from the Intent, links the TabLayout to the pager,
 * then gives each tab a custom view. The adapter hands each fragment its tab index and processType
 * as arguments; the presenter's view callbacks are empty here.
 */
package com.ellelor.dems.ui.activity.accept;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.MessageBus;
import com.ellelor.csms.business.common.view.BadgeView;
import com.ellelor.csms.business.common.view.MyViewPager;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.activity.main.WorkbenchActivity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.accept.IAcceptContract;
import com.ellelor.dems.model.bean.accept.CheckRecordInfo;
import com.ellelor.dems.presenter.accept.TeamInspectPresenterImp;
import com.ellelor.dems.ui.fragment.accept.TeamInspectFragment;
import com.ellelor.dems.ui.fragment.accept.TeamInspectRecordFragment;
import com.squareup.otto.BasicBus;

/**
 * 班组报验
 */
public class TeamInspectTotalActivity extends BasePresenterActivity<IAcceptContract.TeamInspectPresenter, IAcceptContract.TeamInspectView> implements IAcceptContract.TeamInspectView{

    private    MyViewPager viewPager;
    private Context mContext;
    private TabLayout tlTitle;
    /**
     * TAB_TITLES and TAB_TITLES2 are parallel; the length of TAB_TITLES sets both the page count
     * and the setTabs loop, so these arrays and TAB_FRAGMENTS must keep the same length.
     */
    private int[] TAB_TITLES = new int[]{R.string.project_check,
            R.string.project_checklist};
    private int[] TAB_TITLES2 = new int[]{R.string.project_check2,
            R.string.project_checklist2};
    private MyViewPagerAdapter adapter;
    /**
     * Both fragments are created once with the activity, and getItem returns these same instances.
     */
    private Fragment[] TAB_FRAGMENTS = new Fragment[]{new TeamInspectFragment(),new TeamInspectRecordFragment()};
    public static boolean isFisrtLoadedVP = true;
    private WorkbenchActivity homePageActivity;
    private TextView mTvInspectTimes;
    private String mUserId;
    private String mProjectId;
    private Dialog mDialog;
    private int totalNum = 0;
    private TextView tvTitle;
    private BadgeView mBadgeView;
    private int position;
    private String processType;

    private BasicBus mBasicBus = MessageBus.getBusInstance();


    @Override
    protected IAcceptContract.TeamInspectPresenter createPresenter() {
        return new TeamInspectPresenterImp();
    }

    @Override
    public void setInspectPage(CheckRecordInfo info) {

    }

    @Override
    public void setDelInspectCode(String code) {

    }

    @Override
    public void setListener() {
    }

    @Override
    public void setPostInpsectInfo(String code) {

    }

    @Override
    public void setView() {
        setContentView(R.layout.act_dems_quality_accept_manage);
        viewPager=(MyViewPager)findViewById(R.id.viewpager);
        tlTitle = (TabLayout) findViewById(R.id.tl_title);
        tvTitle = ((TextView) findViewById(R.id.tv_title));
        // Tenant code "sczy" selects the other title and tab texts; any other code uses the
        // defaults.
        if(SharedPreferencesManager.getString("tenant_code").equals("sczy")){
            tvTitle.setText("工作计划");
        }else{
            tvTitle.setText("班组报验");
        }

        processType = getIntent().getStringExtra("processType");

        // The listener only records which tab is selected.
        tlTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                position = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter, so setTabs must run after it for
        // getTabAt to return them.
        tlTitle.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // A limit of 2 keeps both pages in memory, so switching tabs does not rebuild either
        // fragment.
        viewPager.setOffscreenPageLimit(2);
        setTabs();
    }


    /**
     * 为每个tab设置自定义标题视图
     */
    private void setTabs() {
        // 自定义组件放的位置，自定义
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(46,
                46);
        params.setMargins(215, 0, 0, 0);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            // Each tab's view is replaced with main_top_menu_item, whose title follows the same
            // tenant rule as the page titles.
            TabLayout.Tab tab = tlTitle.getTabAt(i);
            View tabView = View
                    .inflate(this, R.layout.main_top_menu_item, null);
            TextView tvMainMenuTitle = (TextView) tabView
                    .findViewById(R.id.tv_main_menu_title);
            if(SharedPreferencesManager.getString("tenant_code").equals("sczy")){
                tvMainMenuTitle.setText(TAB_TITLES2[i]);
            }else{
                tvMainMenuTitle.setText(TAB_TITLES[i]);
            }

            tab.setCustomView(tabView);
            tab.setCustomView(tabView).setTag(tab.setCustomView(tabView));
        }
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 更新tab的小红点
     *
     * @param position 哪个Tab
     * @param count    显示内容
     */
    private void refreshMsgView(int position, int count) {
        // Relies on the custom view from setTabs containing titletab_count. Example: count 3 shows
        // a badge of 3, while 0 or less hides it.
        View tabView = tlTitle.getTabAt(position).getCustomView();
        BadgeView badgeView = (BadgeView) tabView.findViewById(R.id.titletab_count);
        if (count > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setBadgeCount(count);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Arguments are set on each call: "type" is the position as text, "0" for the first
            // tab and "1" for the second, plus the processType from the Intent.
            Fragment fragment = TAB_FRAGMENTS[position];
            Bundle bundle = new Bundle();
            bundle.putString("type", position + "");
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
            // Page titles follow the tenant rule, though setTabs covers them with its custom
            // views.
            if(SharedPreferencesManager.getString("tenant_code").equals("sczy")){
                return getResources().getString(TAB_TITLES2[position]);
            }
            return getResources().getString(TAB_TITLES[position]);
        }
    }

}
