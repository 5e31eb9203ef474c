/*
 * Edits the per-floor progress settings of one building, using the projectId, buildId and
 * buildName extras sent by RealScheduleDetail. setView builds five tabs for tenant "cjdc" and two
 * otherwise, each holding a RealScheduleSettingFragment in a pager that ignores swipes, so only
 * the tabs change pages. Fragments report edited floors through the post*Info callbacks, which
 * store the latest value per floor and tab type in mapFloor and keep first-edit order in floorIds.
 * The update button opens a confirm dialog that sends the collected floors to the presenter, and
 * setUpdateRealScheduleFloor toasts and closes the screen when the result is "0".
 */
package com.ellelor.ssms.ui.activity.schedule;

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

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.MessageBus;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.BadgeView;
import com.ellelor.csms.business.common.view.MyViewPager;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.model.bean.accept.Floor;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.model.schedule.bean.FloorSetInfo;
import com.ellelor.ssms.model.schedule.bean.ProjectperiodEntity;
import com.ellelor.ssms.model.schedule.bean.RealScheduleEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.schedule.RealSchedulePresenterImpl;
import com.ellelor.ssms.ui.fragment.schedule.RealScheduleSettingFragment;
import com.squareup.otto.BasicBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RealScheduleSetting extends BasePresenterActivity<IScheduleContract.RealSchedulePresenter, IScheduleContract.RealScheduleView> implements IScheduleContract.RealScheduleView, View.OnClickListener, RealScheduleSettingFragment.FragmentListener {

    private TabLayout tlTitle;
    private MyViewPager viewPager;
    private MyViewPagerAdapter adapter;
    private RelativeLayout rlTab;
    /**
     * TAB_TITLES and TAB_FRAGMENTS are parallel arrays filled in setView, and COUNT is their
     * shared length, which the pager adapter reports as its page count.
     */
    private int TAB_TITLES[] = null;
    private Fragment TAB_FRAGMENTS[] = null;
    public BasicBus mBasicBus = MessageBus.getBusInstance();
    private int COUNT;
    private String projectId, buildId, buildName;
    private List<FloorSetInfo> qtFloors = new ArrayList<>();
    private List<FloorSetInfo> ztFloors = new ArrayList<>();
    /**
     * Keys are the floor id plus a two-letter type suffix, so floor "12" edited on two tabs is
     * stored twice, as "12ZT" and "12QT"; a repeated edit replaces the value under the same key.
     */
    private HashMap<String, FloorSetInfo> mapFloor = new HashMap<>();
    /**
     * Lists each mapFloor key once, in the order it was first stored; this order is the order the
     * floors are sent in.
     */
    private List<String> floorIds = new ArrayList<>();
    private MyDialog updateDialog = null;
    private TextView tvBtn;

    @Override
    protected IScheduleContract.RealSchedulePresenter createPresenter() {
        return new RealSchedulePresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_lems_equipment_files);
        projectId = getIntent().getStringExtra("projectId");
        buildId = getIntent().getStringExtra("buildId");
        buildName = getIntent().getStringExtra("buildName");
        // The title is the building name followed by a fixed suffix.
        setTitle(buildName + "形象进度设置");

        // Tenant "cjdc" gets five setting tabs, and every other tenant gets only the first two.
        if (SharedPreferencesManager.getString("tenant_code").equals("cjdc")) {
            TAB_TITLES = new int[]{
                    R.string.realschedule_tab_1,
                    R.string.realschedule_tab_2,
                    R.string.realschedule_tab_3,
                    R.string.realschedule_tab_4,
                    R.string.realschedule_tab_5
            };

            TAB_FRAGMENTS = new Fragment[]{
                    new RealScheduleSettingFragment(),
                    new RealScheduleSettingFragment(),
                    new RealScheduleSettingFragment(),
                    new RealScheduleSettingFragment(),
                    new RealScheduleSettingFragment()
            };

            COUNT = TAB_TITLES.length;
        } else {
            TAB_TITLES = new int[]{
                    R.string.realschedule_tab_1,
                    R.string.realschedule_tab_2
            };

            TAB_FRAGMENTS = new Fragment[]{
                    new RealScheduleSettingFragment(),
                    new RealScheduleSettingFragment()
            };

            COUNT = TAB_TITLES.length;

        }

        tvBtn = (TextView) findViewById(R.id.tv_mod_btn);
        tvBtn.setText("更新");
        rlTab = (RelativeLayout) findViewById(R.id.rlTab);
        viewPager = (MyViewPager) findViewById(R.id.viewpager);
        tlTitle = (TabLayout) findViewById(R.id.tl_title);
        adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        tlTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switches pages without animation when a tab is chosen.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Pager changes are reflected back into the tab strip, so tab and page stay in step in
        // both directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTitle));
        // Returning true consumes every touch, so the pager cannot be swiped and pages change only
        // through the tab listener.
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Creates one tab per adapter page, which must happen before setTabs because setTabs
        // fetches the tabs by index.
        tlTitle.setTabsFromPagerAdapter(adapter);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // With five tabs, pages up to two away from the current one stay alive.
        viewPager.setOffscreenPageLimit(2);
        rlTab.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(0);
        setTabs(tlTitle, getLayoutInflater(), TAB_TITLES);
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void postZtInfo(FloorSetInfo floorSetInfo) {
        // For example, a first call for floor id "7" adds "7ZT" to floorIds; later calls for the
        // same floor only replace the stored value, so its place in the order stays.
        String tmpId = floorSetInfo.getId() + "ZT";
        if (!mapFloor.containsKey(tmpId)) {
            floorIds.add(tmpId);
        }
        mapFloor.put(tmpId, floorSetInfo);
        TLog.log("zt", new Gson().toJson(floorIds));
    }

    @Override
    public void postQtInfo(FloorSetInfo floorSetInfo) {
        // Same scheme as postZtInfo, keyed with the "QT" suffix.
        String tmpId = floorSetInfo.getId() + "QT";
        if (!mapFloor.containsKey(tmpId)) {
            floorIds.add(tmpId);
        }
        mapFloor.put(tmpId, floorSetInfo);
        TLog.log("qt", new Gson().toJson(floorIds));
    }

    @Override
    public void postMhInfo(FloorSetInfo floorSetInfo) {
        // Same scheme, keyed with the "MH" suffix.
        String tmpId = floorSetInfo.getId() + "MH";
        if (!mapFloor.containsKey(tmpId)) {
            floorIds.add(tmpId);
        }
        mapFloor.put(tmpId, floorSetInfo);
        TLog.log("mh", new Gson().toJson(floorIds));
    }

    @Override
    public void postWqInfo(FloorSetInfo floorSetInfo) {
        // Same scheme, keyed with the "WQ" suffix.
        String tmpId = floorSetInfo.getId() + "WQ";
        if (!mapFloor.containsKey(tmpId)) {
            floorIds.add(tmpId);
        }
        mapFloor.put(tmpId, floorSetInfo);
        TLog.log("wq", new Gson().toJson(floorIds));
    }

    @Override
    public void postGgInfo(FloorSetInfo floorSetInfo) {

        // Same scheme, keyed with the "GG" suffix.
        String tmpId = floorSetInfo.getId() + "GG";
        if (!mapFloor.containsKey(tmpId)) {
            floorIds.add(tmpId);
        }
        mapFloor.put(tmpId, floorSetInfo);
        TLog.log("gg", new Gson().toJson(floorIds));
    }

    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment made in setView and passes it the project id, the build id and
            // the tab position as a string, "0" to "4", in "type".
            Fragment fragment = TAB_FRAGMENTS[position];
            Bundle bundle = new Bundle();
            bundle.putString("projectId", projectId);
            bundle.putString("buildId", buildId);
            bundle.putString("type", position + "");
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return COUNT;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever the adapter is
            // notified.
            return POSITION_NONE;
        }
    }

    private void showExitDialog() {
        updateDialog = new MyDialog(this, AppContext.mResource.getString(R.string.nice_notify_progress), AppContext.mResource.getString(R.string.nice_notify_progress_msg), AppContext.mResource.getString(R.string.confirm), AppContext.mResource.getString(R.string.camera_cancel),
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        //push data to center
                        ztFloors = new ArrayList<>();
                        for (int i = 0; i < floorIds.size(); i++) {
                            ztFloors.add(mapFloor.get(floorIds.get(i)));
                        }
                        TLog.log("zt", new Gson().toJson(ztFloors));
                        getPresenter().updateRealScheduleFloors(ztFloors);
                    }
                }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
                super.onClick();
            }
        });

        updateDialog.show();
    }

    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, int[] id) {

        // The badge is 46 by 46 pixels with a 120 pixel left margin, and only the first tab gets
        // one, with a count of 0.
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(46,
                46);
        fl.setMargins(120, 0, 0, 0);

        for (int i = 0; i < id.length; i++) {
            // The tab exists because setTabsFromPagerAdapter made COUNT tabs, and COUNT equals the
            // length of the titles array passed in.
            TabLayout.Tab tab = tlTitle.getTabAt(i);
            View root = View.inflate(this, R.layout.tab_workbench_item, null);
            TextView textView = (TextView) root.findViewById(R.id.tv_tab);
            textView.setText(id[i]);
            tab.setCustomView(root);
            if (i == 0) {
                BadgeView badgeView = new BadgeView(this);
                badgeView.setId(R.id.titletab_count);
                badgeView.setBadgeCount(0);

                badgeView.setTargetView(textView);
                badgeView.setLayoutParams(fl);
            }
        }
    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> list) {

    }

    @Override
    public void setRealScheduleList(ProjectperiodEntity projectperiodEntity) {

    }

    @Override
    public void setRealRealScheduleDetail(RealScheduleEntity realScheduleEntity) {

    }

    @Override
    public void setRealScheduleFloorByBuild(List<Floor> floors) {

    }

    @Override
    public void setUpdateRealScheduleFloor(String data) {
        // Only the result "0" counts as success; any other value leaves the screen open without a
        // message.
        if ("0".equals(data)) {
            AppContext.showToast("操作完成");
            finish();
        }
    }

    @Override
    public void onClick(View view) {

    }

}
