/*
 * Shows an equipment's project records in four tabs: install, register and uninstall documents,
 * each handled by an EquimentUseRecordFragment, and tower-lift records handled by an
 * EquipmentTowerliftRecordFragment. initView wires a TabLayout to a MyViewPager and reads the
 * device and project ids from the launching intent. The pager adapter passes those ids, with a
 * per-tab document type, into each fragment's arguments. Pages change only through tab selection,
 * since touches on the pager are consumed.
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
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.MessageBus;
import com.ellelor.csms.business.common.view.MyViewPager;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.lems.ui.fragment.equipment.EquimentUseRecordFragment;
import com.ellelor.lems.ui.fragment.equipment.EquipmentTowerliftRecordFragment;
import com.squareup.otto.BasicBus;

/**
 * 设备项目使用记录
 */
public class EquimentUseRecordActivity extends BaseActivity implements View.OnClickListener{
    private TextView more;
    private String mDeviceId,projectId;
    private int personType;

    //滑动机制代码
    private MyViewPager viewPager;
    private TabLayout tlTitle;
    private MyViewPagerAdapter adapter;
    /**
     * TAB_TITLES and TAB_FRAGMENTS are parallel by index, and COUNT, taken from TAB_TITLES, is the
     * page count, so both arrays need the same length (four here).
     */
    private final int[] TAB_TITLES = {R.string.install_doc,R.string.register_doc,R.string.uninstall_doc,R.string.towerlift_record};
    private final Fragment[] TAB_FRAGMENTS = {
            new EquimentUseRecordFragment(),
            new EquimentUseRecordFragment(),
            new EquimentUseRecordFragment(),
            new EquipmentTowerliftRecordFragment()
    };
    private final int COUNT=TAB_TITLES.length;
    //消息机制
    public com.squareup.otto.BasicBus mBasicBus = MessageBus.getBusInstance();

    @Override
    public void setView() {
        setContentView(R.layout.act_lems_equipment_use_record);
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {

    }


    @Override
    protected void initView() {
        super.initView();
        setTitle("项目记录");
        viewPager = (MyViewPager) findViewById(R.id.viewpager);
        tlTitle = (TabLayout) findViewById(R.id.tl_title);
        adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        tlTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switches without animation; this is the only way pages change, because swiping
                // is blocked below.
                viewPager.setCurrentItem(tab.getPosition(),false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTitle));
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch event, so the pager never sees swipe
                // gestures.
                return true;
            }
        });
        // Tabs are created from the adapter here, which must happen before setTabs so getTabAt
        // returns a tab for each title.
        tlTitle.setTabsFromPagerAdapter(adapter);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Keeps two pages on each side of the current one alive; for example, on tab 0 the
        // fragments for tabs 1 and 2 are retained.
        viewPager.setOffscreenPageLimit(2);

        // getExtras() is used directly, so the activity expects to be started with extras carrying
        // id and projectId.
        mDeviceId = getIntent().getExtras().getString("id");
        projectId = getIntent().getExtras().getString("projectId");
        // Integer.parseInt throws NumberFormatException when the stored string is not a decimal
        // integer.
        personType = Integer.parseInt(SharedPreferencesManager.getString("device_postid"));
        setTabs(tlTitle, getLayoutInflater(), TAB_TITLES);

    }

    @Override
    public void setListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each position returns its fixed fragment instance from the array, and its arguments
            // are set before it is handed to the pager.
            Fragment fragment = TAB_FRAGMENTS[position];
            Bundle bundle = new Bundle();
            bundle.putString("deviceId", mDeviceId);
            // The document type is the position plus one as a string; for example, tab 0 gives "1"
            // and tab 3 gives "4".
            bundle.putString("documentType", "" + (position + 1));
            bundle.putString("projectId", projectId);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return COUNT;
        }
    }
    private void setTabs(TabLayout tab, LayoutInflater inflater, int[] titles) {
        for (int i = 0; i < titles.length; i++) {
            // Each existing tab gets a custom view inflated from tab_workbench_item, showing its
            // title text.
            TabLayout.Tab tabAt = tlTitle.getTabAt(i);
            View view = View.inflate(this,R.layout.tab_workbench_item,null);
            TextView textView = (TextView) view.findViewById(R.id.tv_tab);
            textView.setText(titles[i]);
            tabAt.setCustomView(view);
        }
    }
}
