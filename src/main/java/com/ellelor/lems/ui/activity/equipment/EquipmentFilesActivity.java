/*
 * Shows a device's record as two tabbed pages, documents and project use records, whose titles and
 * fragments are paired by index in parallel arrays. initView links tab clicks and pager moves both
 * ways, reads the device id and other extras from the launching intent, and uses the stored login
 * role to decide whether the tab row shows and which page opens. The adapter hands each fragment
 * the device id and its tab index as arguments.
 */
package com.ellelor.lems.ui.activity.equipment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.MessageBus;
import com.ellelor.csms.business.common.view.MyViewPager;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.lems.ui.fragment.equipment.EquipmentDocumentOperateFragment;
import com.ellelor.lems.ui.fragment.equipment.EquipmentProjectUseRecordFragment;
import com.squareup.otto.BasicBus;

/**
 * desc   : 设备档案
 */

public class EquipmentFilesActivity extends BaseActivity implements View.OnClickListener {

    private String mDeviceId;
    private RelativeLayout rlTab;
    private TextView more;
    private TabLayout tlTitle;
    private MyViewPager viewPager;
    private MyViewPagerAdapter adapter;
    private int personType;//登录人身份
    private String hastrouble;
    private String projectId;//项目id
    private String mDeviceStatus;

    /**
     * Entry i of TAB_TITLES labels entry i of TAB_FRAGMENTS, so both arrays must keep the same
     * order and length; COUNT is therefore 2.
     */
    private final int[] TAB_TITLES = new int[]{R.string.base_doc, R.string.used_record};
    private final Fragment[] TAB_FRAGMENTS = new Fragment[]{new EquipmentDocumentOperateFragment(), new EquipmentProjectUseRecordFragment()};
    private final int COUNT = TAB_TITLES.length;
    public BasicBus mBasicBus;

    public EquipmentFilesActivity() {
        mBasicBus = MessageBus.getBusInstance();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_lems_equipment_files);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("档案");
        rlTab = (RelativeLayout) findViewById(R.id.rlTab);
        viewPager = (MyViewPager) findViewById(R.id.viewpager);
        tlTitle = (TabLayout) findViewById(R.id.tl_title);
        adapter = new MyViewPagerAdapter(getSupportFragmentManager());

        // Tab clicks jump the pager to that page without animation; the page change listener added
        // below moves the tab indicator when the page changes the other way.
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
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTitle));

        // Returning true consumes touches that reach the pager itself, so swiping there does not
        // turn pages; pages change through the tabs or code.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        // Tabs are created here from the adapter's page count; setTabs fetches them by index, so
        // it must run after this call.
        tlTitle.setTabsFromPagerAdapter(adapter);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(2);


        // The launching intent must carry extras, since getExtras() is dereferenced directly for
        // each key.
        mDeviceId = getIntent().getExtras().getString("id");
        hastrouble = getIntent().getExtras().getString("hasTrouble");
        projectId = getIntent().getExtras().getString("projectId");
        mDeviceStatus = getIntent().getExtras().getString("status");



        // A missing or non-numeric stored role throws NumberFormatException here. Role 1 sees the
        // tab row and opens on the document page; any other role has the tab row hidden and opens
        // on the use-record page.
        personType = Integer.parseInt(SharedPreferencesManager.getString("device_postid"));
        if (personType == 1) {
            rlTab.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(0);
        } else {
            rlTab.setVisibility(View.GONE);
            viewPager.setCurrentItem(1);
        }

        setTabs(tlTitle, getLayoutInflater(), TAB_TITLES);

    }

    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            // Each call sets fresh arguments on the same fragment instance from TAB_FRAGMENTS: the
            // device id as it stands at that moment, the position as a string under tabIndex, and
            // an empty projectId.
            Fragment fragment = TAB_FRAGMENTS[position];
            Bundle b = new Bundle();
            b.putString("deviceId", mDeviceId);
            b.putString("tabIndex", position + "");
            b.putString("projectId", "");
            fragment.setArguments(b);
            return fragment;
        }

        @Override
        public int getCount() {
            return COUNT;
        }


        /**
         * POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the pager drop
         * and re-add each page.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Gives each tab an inflated item view showing the title resource at its index; the adapter
     * supplies no page titles, so this is where the tab text comes from.
     */
    private void setTabs(final TabLayout tabLayout, LayoutInflater inflater, int[] tabTitles) {

        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tlTitle.getTabAt(i);
            View view = View.inflate(this, R.layout.tab_workbench_item, null);
            TextView tabTitle = (TextView) view.findViewById(R.id.tv_tab);
            tabTitle.setText(tabTitles[i]);
            tab.setCustomView(view);
        }
    }

}
