/*
 * Hosts two pager tabs, one for attendance machines and one for safety monitors, under a shared
 * project selector. setView inflates the screen, registers a broadcast receiver, wires the pager
 * and tabs, and asks the presenter for the project period list. The presenter answers through
 * setProjectPeriodList, which fills the selector, picks the first project and broadcasts
 * "action_safety_refresh_list" with its id and name. Choosing a project in the dialog updates the
 * same fields and broadcasts again. The add button opens the add screen for the current tab, and a
 * "jump_currentIndex" broadcast switches the tab and refreshes that fragment.
 */
package com.ellelor.lems.ui.activity.safety;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.view.MyViewPager;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.SelectDialogEntity;
import com.ellelor.csms.ui.base.BaseFragment;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.lems.contract.equipment.IEquipmentContract;
import com.ellelor.lems.model.equipment.entity.EquInfoBean;
import com.ellelor.lems.model.equipment.entity.MechineBean;
import com.ellelor.lems.model.equipment.entity.MonitorBean;
import com.ellelor.lems.model.equipment.entity.MonitorResponseBean;
import com.ellelor.lems.model.equipment.entity.WorkMechineBean;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;
import com.ellelor.lems.presenter.equipment.SafetyPresenterImpl;
import com.ellelor.lems.ui.activity.personinfo.SelectPersonTypeDialog;
import com.ellelor.lems.ui.fragment.safety.AttendanceMachineFragment;
import com.ellelor.lems.ui.fragment.safety.SafetyDevFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the presenter's SafetyView, but only setProjectPeriodList does anything here; the other
 * view callbacks are empty.
 */
public class SafetyActivity extends BasePresenterActivity<IEquipmentContract.SafetyPresenter, IEquipmentContract.SafetyView>
        implements IEquipmentContract.SafetyView, View.OnClickListener {

    private TextView tvAddOrMore;
    private LinearLayout llParent;
    private MyViewPager viewPager;
    private TabLayout tlTitle;
    private TextView tvProj;
    private MyViewPagerAdapter adapter;
    private boolean isHided = false;
    private boolean mHasLoadedOnce = false;
    /**
     * The length of this array sets the pager's page count and the number of tabs styled in
     * setTabs; index 0 is the machine tab and index 1 the monitor tab.
     */
    private final int[] TAB_TITLES = new int[]{R.string.work_machine, R.string.work_monitor};
    /**
     * Index order must match TAB_TITLES. These instances are handed out by getItem, and each entry is
     * replaced in instantiateItem by the page the pager actually shows, so the receiver below can
     * call the live fragment by the same index.
     */
    private final Fragment[] TAB_FRAGMENTS = new Fragment[]{
            new AttendanceMachineFragment(),
            new SafetyDevFragment()};
    /**
     * Parsed from the "device_postid" preference in setView; a value of 0 hides the add button.
     */
    private int personType;
    /**
     * Index of the selected tab, written by the tab listener and read in onClick to choose which
     * add screen to open.
     */
    private int position = 0;
    private LinearLayout mProjectLL, mSelectProjectLL, mSearchTeamLL, mSearchNumLL, mSearchNumberLL, mTopTitleTv4Layout;
    private SelectPersonTypeDialog mSelectProjectDialog;
    /**
     * Empty until the presenter returns periods; after that it refers to the same list object as
     * selectProjectEntities, so a later clear-and-refill updates both.
     */
    private List<SelectDialogEntity> mSelectProjects = new ArrayList<>();
    private List<SelectDialogEntity> selectProjectEntities = new ArrayList<>();
    private List<ProjectPeroidInfo> mProjectPeroids;
    /**
     * Current project selection; mProjectId and mProjectName stay null until the period list
     * arrives or the user picks a project.
     */
    private SelectDialogEntity mSelectProject;
    private String mProjectName;
    private String mProjectId;
    public TextView mTopTitleTV1;

    /**
     * Click debounce window in milliseconds, checked against lastClickTime in onClick.
     */
    public final static int MIN_CLICK_DELAY_TIME = 1200;
    private long lastClickTime = 0;

    @Override
    protected IEquipmentContract.SafetyPresenter createPresenter() {
        return new SafetyPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_lems_safety_manage);
        // Registered before the pager exists so that no jump broadcast is missed once the
        // fragments start.
        registerBroadcast();

        ((TextView) findViewById(R.id.tv_title)).setText("实名安防");
        llParent = (LinearLayout) findViewById(R.id.ll_parent);
        tvAddOrMore = (TextView) findViewById(R.id.tv_add_or_more);
        tvAddOrMore.setOnClickListener(this);
        viewPager = (MyViewPager) findViewById(R.id.viewpager);
        tlTitle = (TabLayout) findViewById(R.id.tl_title);
        tvProj = (TextView) findViewById(R.id.tv_proj);
        mProjectLL = (LinearLayout) findViewById(R.id.ll_select_project);
        mSelectProjectLL = (LinearLayout) findViewById(R.id.ll_select_project);
        mSearchTeamLL = (LinearLayout) findViewById(R.id.ll_search_num);
        mSearchNumLL = (LinearLayout) findViewById(R.id.ll_select_time);
        mSearchNumberLL = (LinearLayout) findViewById(R.id.ll_search_number);
        mTopTitleTv4Layout = (LinearLayout) findViewById(R.id.ll_select_slot);
        mTopTitleTV1 = (TextView) findViewById(R.id.tv_light_project);

        // The preference must hold a decimal integer string, or parseInt throws and setView stops
        // here.
        personType = Integer.parseInt(SharedPreferencesManager.getString("device_postid"));
        if (personType == 0) {
            tvAddOrMore.setVisibility(View.GONE);
        }

        tlTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                position = tab.getPosition();
                // With the two defined tabs the index is always 0 or 1, so the add label is what
                // shows.
                if (position == 0 || position == 1) {
                    tvAddOrMore.setText(R.string.add_workmechine_and_equipment);
                } else {
                    tvAddOrMore.setText(R.string.more_record);
                }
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
        // Creates one tab per adapter page; setTabs below relies on these tabs existing, because
        // getTabAt would otherwise return null.
        tlTitle.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // A limit of 2 keeps both pages' views created, so both fragments are active when a
        // refresh broadcast arrives.
        viewPager.setOffscreenPageLimit(2);
        setTopTitle();
        // The result comes back asynchronously through setProjectPeriodList, so setTabs below may
        // broadcast while mProjectId is still null.
        getPresenter().getProjectPeriodList();
        setTabs();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Example: the first click at any time passes against lastClickTime 0; a second click 800
        // ms later fails 800 > 1200 and is dropped.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
        } else {
            return;
        }
        switch (vId) {
            case R.id.ll_select_project:
                // A new dialog is built on every click, preselecting the current mSelectProject;
                // its callback updates the id, name and title, then broadcasts so the fragments
                // reload.
                mSelectProjectDialog = new SelectPersonTypeDialog(SafetyActivity.this, mSelectProject, new SelectPersonTypeDialog.DataBackListener() {
                    @Override
                    public void getData(SelectDialogEntity dialogEntity) {
                        mProjectId = dialogEntity.getmSelectId();
                        mTopTitleTV1.setText(dialogEntity.getmSelectName());
                        mProjectName = dialogEntity.getmSelectName();
                        mTopTitleTV1.setTextColor(ContextCompat.getColor(SafetyActivity.this, R.color.common_blue_color));
                        mSelectProject = dialogEntity;
                        sendReloadBroadcast();
                    }
                });
                // Empty if the period list has not arrived yet.
                mSelectProjectDialog.setInitSelecList(mSelectProjects);
                mSelectProjectDialog.setTitle("请选择项目");
                mSelectProjectDialog.show();
                break;
            case R.id.tv_add_or_more:
                // The add screen gets "type"="add" and the current projectId, which may be null;
                // the monitor screen also receives the project name.
                if (position == 0 || position == 1) {
                    if (position == 0) {
                        Intent intent = new Intent(SafetyActivity.this, WorkMechineInfoActivity.class);
                        intent.putExtra("type", "add");
                        intent.putExtra("projectId", mProjectId);
                        startActivity(intent);
                    } else if (position == 1) {
                        Intent intent = new Intent(SafetyActivity.this, MonitorAddActivity.class);
                        intent.putExtra("type", "add");
                        intent.putExtra("projectId", mProjectId);
                        intent.putExtra("projectName", mProjectName);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * FragmentPagerAdapter over TAB_FRAGMENTS that keeps the array pointing at the fragments the
     * pager really shows.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only called when the fragment manager has no fragment for this page, so the
            // arguments hold the project id current at creation; later changes reach the fragments
            // only through broadcasts.
            Fragment fragment = TAB_FRAGMENTS[position];
            Bundle data = new Bundle();
            data.putString("projectId", mProjectId);
            fragment.setArguments(data);
            return fragment;
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After the activity is recreated, super returns the fragment the manager restored
            // rather than the array's fresh instance; storing it keeps the receiver's index lookup
            // on the live page.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            TAB_FRAGMENTS[position] = fragment;
            return fragment;
        }
    }

    /**
     * Shows a placeholder project label until the periods load, makes the project row clickable
     * and hides the team, time and slot filters.
     */
    public void setTopTitle() {
        mTopTitleTV1.setText("项目名称");
        mProjectLL.setOnClickListener(this);
        mSearchTeamLL.setVisibility(View.GONE);
        mSearchNumLL.setVisibility(View.GONE);
        mTopTitleTv4Layout.setVisibility(View.GONE);
    }

    /**
     * Must run after setupWithViewPager, since it styles the tabs that call created; the left and
     * right drawables give indices 0 and 1 their own backgrounds.
     */
    private void setTabs() {
        int length = TAB_TITLES.length;
        for (int i = 0; i < length; i++) {
            final int number = i;
            TabLayout.Tab tabAt = tlTitle.getTabAt(i);
            tabAt.setCustomView(R.layout.tab_manage_equipment);
            TextView tab = (TextView) tabAt.getCustomView().findViewById(R.id.tv_tab);
            tab.setText(TAB_TITLES[i]);
            if (number == 0) {
                tab.setBackgroundResource(R.drawable.manage_background_left_selector);
            } else if (number == 1) {
                tab.setBackgroundResource(R.drawable.manage_background_right_selector);
            }
            // Sent inside the loop, so it goes out once per tab, twice with the current titles.
            sendReloadBroadcast();
        }
    }

    /**
     * Acts only on "jump_currentIndex"; the refresh action it is also registered for reaches this
     * method and is left alone here.
     */
    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (StringUtils.equals("jump_currentIndex", action)) {
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    return;
                }
                // A missing key reads as 0, which selects the first tab.
                int currentIndex = bundle.getInt("currentIndex");
                // Out-of-range indices are ignored, so only 0 and 1 switch pages.
                if (currentIndex < 0 || currentIndex >= TAB_FRAGMENTS.length) {
                    return;
                }
                viewPager.setCurrentItem(currentIndex);
                // Uses the array entry that instantiateItem replaced, so refreshWebData reaches
                // the fragment on screen.
                BaseFragment baseFragment = (BaseFragment) TAB_FRAGMENTS[currentIndex];
                baseFragment.refreshWebData();
            }
        }
    };

    protected void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("jump_currentIndex");
        filter.addAction("action_safety_refresh_list");
        TDevice.registerReceiver(this, receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setView; the receiver is held until the activity is
        // destroyed.
        unregisterReceiver(receiver);
    }

    @Override
    public void setProjectPeriodList(List<ProjectPeroidInfo> data) {
        // A null or empty list leaves the current selection and title unchanged.
        if (data != null && data.size() > 0) {
            // Clears in place; after the first call mSelectProjects points to this same list.
            selectProjectEntities.clear();
            mProjectPeroids = data;
            for (ProjectPeroidInfo projectPeroidInfo : mProjectPeroids) {
                SelectDialogEntity entity = new SelectDialogEntity();
                entity.setmSelectName(projectPeroidInfo.getPeriodName());
                entity.setmSelectId(projectPeroidInfo.getId());
                selectProjectEntities.add(entity);
            }

            mSelectProjects = selectProjectEntities;
            // The first period becomes the default. For example, periods [A, B] select A, show A's
            // name in blue and broadcast A's id.
            mSelectProject = mSelectProjects.get(0);
            mProjectName = mSelectProject.getmSelectName();
            mProjectId = mSelectProject.getmSelectId();

            mTopTitleTV1.setText(mProjectName);
            mTopTitleTV1.setTextColor(ContextCompat.getColor(SafetyActivity.this, R.color.common_blue_color));
            sendReloadBroadcast();
        }
    }

    /**
     * Any component registered for this action receives the current id and name; both values may
     * be null before a project is known.
     */
    private void sendReloadBroadcast() {
        Intent currentIntent = new Intent();
        currentIntent.setAction("action_safety_refresh_list");
        currentIntent.putExtra("projectId", mProjectId);
        currentIntent.putExtra("projectName", mProjectName);
        sendBroadcast(currentIntent);
    }

    /**
     * These callbacks are empty in this activity; the per-tab data is not handled here.
     */
    @Override
    public void setAllLargeEquipment(List<EquInfoBean> allLargeEquipmentInfo) {

    }

    @Override
    public void setAttendanceMachinePages(MechineBean page) {

    }

    @Override
    public void setSafetyDevicePages(MonitorResponseBean page) {

    }

    @Override
    public void setWorkMechineInfo(WorkMechineBean info) {

    }

    @Override
    public void setMonitorInfo(MonitorBean info) {

    }

    @Override
    public void setUpdateMonitorInfo(String code) {

    }

    @Override
    public void setUpdateWorkMechineInfoCode(String code) {

    }

    @Override
    public void setDeleteMonitorInfo(String code) {

    }

    @Override
    public void setDeleteWorkMechine(String code) {

    }
}
