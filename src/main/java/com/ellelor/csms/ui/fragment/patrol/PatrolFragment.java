/*
 * Shows the patrol screen as four fixed tabs over a pager that ignores swipes, so pages change
 * only through tab taps or setCurrentItem calls. initView registers one broadcast receiver, sets
 * up the header and its online/offline toggle, then calls setFragmentPage to build the adapter and
 * custom tab views. Broadcasts then drive the screen: they update tab badge counts, jump to a
 * page, rebuild the pages after an online/offline change, or show a push notification dialog. The
 * offline flag lives in shared preferences under "check_networkstate" and is read afresh at each
 * decision point, and TAB_FRAGMENTS is rewritten by the adapter so the tab listener reaches the
 * attached page instances.
 */
package com.ellelor.csms.ui.fragment.patrol;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.BadgeView;
import com.ellelor.csms.business.common.view.MyTextView;
import com.ellelor.csms.business.common.view.MyViewPager;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IPatrolContract;
import com.ellelor.csms.model.entity.patrol.PatrolListEntity;
import com.ellelor.csms.presenter.impl.CommonPatrolPresenterImpl;
import com.ellelor.csms.ui.activity.main.WorkbenchActivity;
import com.ellelor.csms.ui.activity.patrol.StartRunningInspectActivity;
import com.ellelor.csms.ui.base.BasePresenterFragment;
import com.ellelor.csms.ui.fragment.workbench.WorkbenchBaseListFragment;

public class PatrolFragment extends BasePresenterFragment<IPatrolContract.CommonPatrolPresenter, IPatrolContract.CommonPatrolView> implements IPatrolContract.CommonPatrolView {
    private WorkbenchActivity homePageActivity;
    /**
     * Index of the tab to show when pages are built; taken from the "jumpPosition" argument, then
     * overwritten with the current page just before a rebuild.
     */
    private int jumpPosition;
    private TabLayout tlTitle;
    private TextView tvTitle;
    private MyViewPager viewPager;
    /**
     * Array order fixes the tab indices 0 to 3; its length sets getCount and the number of custom
     * tab views.
     */
    private int[] TAB_TITLES = {R.string.project_wait_inspect, R.string.project_save, R.string.project_wait_sign, R.string.project_signed};
    /**
     * Every slot is cast to WorkbenchBaseListFragment in the tab listener, so each entry must be
     * of that type; instantiateItem replaces slots with the instances actually attached.
     */
    private final Fragment[] TAB_FRAGMENTS = {
            new WaitPatrolFragment(), new PatrolListFragment(), new PatrolListFragment(), new PatrolListFragment(),
    };
    /**
     * Static, so the flag is shared across instances and stays cleared after the first tab
     * selection for as long as the class stays loaded.
     */
    public static boolean isFisrtLoadedVP = true;
    private int totalNum=0;
    private Dialog mDialog;
    private BadgeView mBadgeView;
    private TextView mTvRight;
    /**
     * Kept so a rebuild can detach the previous listener before adding a new one; otherwise each
     * rebuild would stack another listener on the pager.
     */
    private TabLayout.TabLayoutOnPageChangeListener mPageChangeListener;
    
    /**
     * Registered in initView and unregistered in onDestroy; it dispatches on the intent action.
     */
    protected BroadcastReceiver receiver=new BroadcastReceiver(){ 
        public void onReceive(Context context,Intent intent) {
            if(StringUtils.equals("action_jpush_notification_received",intent.getAction())){
                // The dialog is created once and reused; if one is already showing, it is
                // dismissed before its content is replaced.
                if (mDialog == null) {
                    mDialog = new Dialog(getActivity(), R.style.select_dialog);
                } else if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                String message = "";
                // Without extras the message stays empty.
                if (intent.getExtras() != null) {
                    message = intent.getExtras().getString(JPushInterface.EXTRA_ALERT);
                }
                mDialog.setContentView(R.layout.dialog_recevier_notification);
                MyTextView tvNotice = (MyTextView)mDialog.findViewById(R.id.tvNotice);
                Button btnInspect = (Button)mDialog.findViewById(R.id.btnInspect);
                tvNotice.setText(message);

                btnInspect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });
                // Shows the dialog only while the host activity is not finishing; any exception
                // from show is swallowed.
                if (!getActivity().isFinishing()) {
                    try {
                        mDialog.show();

                    } catch (Exception e) {
                    }
                }
            }else if(StringUtils.equals("action_patrol_totalrecord",intent.getAction())){
                // Maps type 1, 2 and 3 to tabs 0, 1 and 2 (type minus one), matching the type
                // argument set in getItem. Other types, including the default 0, are ignored. For
                // example, type 2 with totalSize 5 shows 5 on tab 1's badge.
                int type = intent.getIntExtra("type", 0);
                int totalSize = intent.getIntExtra("totalSize", 0);
                if(type ==1){
                    refreshMsgView(0,totalSize);
                }else if(type ==2){
                    refreshMsgView(1,totalSize);
                }else if(type ==3){
                    refreshMsgView(2,totalSize);
                }
            }else if(StringUtils.equals("jump_patrol_workbench",intent.getAction())){
            }else if(StringUtils.equals("jump_currentItem",intent.getAction()) || StringUtils.equals("refresh_patrol_list",intent.getAction())){
                // When offline, a jump to index 2 lands on index 1 instead; for example,
                // currentIndex 2 with the offline flag set shows tab 1. A missing index defaults
                // to 0.
                int currentPager = intent.getIntExtra("currentIndex", 0);
                String checkNetWorkState = SharedPreferencesManager.getString("check_networkstate");
                if(currentPager==2 && StringUtils.equals(checkNetWorkState, SysCode.NETWORKSTATE_OFF)){
                    currentPager =1;
                    viewPager.setCurrentItem(currentPager);
                }else{
                    viewPager.setCurrentItem(currentPager);
                }
            }else if(StringUtils.equals("csms_state_wifi_change",intent.getAction())){//wifi切换监听
               // Saving the current page first makes setFragmentPage reselect the same tab after
               // it rebuilds the adapter.
               jumpPosition = viewPager.getCurrentItem();
               setFragmentPage();
            }
        }
    };

    @Override
    protected void initView(View view) {
        registerBroadcast();
        viewPager = (MyViewPager) view.findViewById(R.id.viewpager);
        tlTitle = (TabLayout) view.findViewById(R.id.tl_title);
        tvTitle = (TextView)view.findViewById(R.id.tv_title);
        tvTitle.setText("巡检");
        // Requires an arguments bundle; getArguments returning null would throw here.
        jumpPosition = getArguments().getInt("jumpPosition", 0);
        RelativeLayout tabBack = (RelativeLayout)view.findViewById(R.id.rl_back);
        tabBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mTvRight = (TextView)view.findViewById(R.id.tv_mod_btn);
        mTvRight.setText("发起");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),StartRunningInspectActivity.class);
                intent.putExtra("type", "intent_start_patrol");
                startActivity(intent);
            }
        });
        final ImageView ivWifi = (ImageView)view.findViewById(R.id.ivWifi);
        ivWifi.setVisibility(View.VISIBLE);
        // Sets the initial header state: when offline, the start button is hidden, the no-wifi
        // icon is shown and a toast is raised.
        String checkNetWorkState = SharedPreferencesManager.getString("check_networkstate");
        if(StringUtils.equals(checkNetWorkState, SysCode.NETWORKSTATE_OFF)){
            mTvRight.setVisibility(View.GONE);
            ivWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi_no);
            AppContext.showToast(R.string.current_offline_state);
        }else{
            mTvRight.setVisibility(View.VISIBLE);
            ivWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi);
        }
        ivWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the preference again at click time. Only the exact OFF value switches to
                // online; any other value, including a missing one, switches to offline.
                String xCheckNetWorkState = SharedPreferencesManager.getString("check_networkstate");
                if(StringUtils.equals(xCheckNetWorkState,SysCode.NETWORKSTATE_OFF)){
                    SharedPreferencesManager.putString("check_networkstate", SysCode.NETWORKSTATE_ON);
                    ivWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi);
                    mTvRight.setVisibility(View.VISIBLE);
                }else{
                    SharedPreferencesManager.putString("check_networkstate", SysCode.NETWORKSTATE_OFF);
                    ivWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi_no);
                    mTvRight.setVisibility(View.GONE);
                    AppContext.showToast(R.string.current_be_in_offline_state);
                }
                // This broadcast also reaches this fragment's own receiver, which rebuilds the
                // pages on the current tab.
                Intent intent = new Intent();
                intent.setAction("csms_state_wifi_change");
                if(getActivity()!=null){
                    getActivity().sendBroadcast(intent);
                }
            }
        });
        setFragmentPage();
    }
    /**
     * Builds a new adapter on every call. The custom tab views must be set after
     * setTabsFromPagerAdapter has created the tabs, and the final select call fires onTabSelected
     * for jumpPosition.
     */
    private void setFragmentPage(){
        MyPagerAdapter mFragmentPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        tlTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Jumps without smooth scrolling.
                viewPager.setCurrentItem(tab.getPosition(), false);
                // Only the very first selection, when it lands on tab 0, passes false; every other
                // selection passes true. The flag is cleared on the first selection whatever its
                // position.
                if(isFisrtLoadedVP==true && tab.getPosition()==0){
                    ((WorkbenchBaseListFragment) TAB_FRAGMENTS[tab.getPosition()]).updateView(false);
                }else{
                    ((WorkbenchBaseListFragment) TAB_FRAGMENTS[tab.getPosition()]).updateView(true);
                }

                if(isFisrtLoadedVP==true){
                    isFisrtLoadedVP=false;
                }
                TLog.log("tabClick -->" + tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting a tab always passes false to updateView.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                ((WorkbenchBaseListFragment) TAB_FRAGMENTS[tab.getPosition()]).updateView(false);
            }
        });
        if(mPageChangeListener!=null){
            viewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tlTitle);
        viewPager.addOnPageChangeListener(mPageChangeListener);
        // Consumes every touch, so the user cannot swipe between pages.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Creates one tab per adapter page, using getPageTitle for the labels.
        tlTitle.setTabsFromPagerAdapter(mFragmentPagerAdapter);
        viewPager.setAdapter(mFragmentPagerAdapter);
        // Keeps up to two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(jumpPosition, false);
        setTabs(tlTitle, getActivity().getLayoutInflater(), TAB_TITLES);
        tlTitle.setTabMode(TabLayout.MODE_FIXED);
        // jumpPosition must be between 0 and 3; getTabAt returns null outside that range, and
        // select would then throw.
        TabLayout.Tab tab = tlTitle.getTabAt(jumpPosition);
        tab.select();
    }
    /**
     * Relies on the custom view built by setTabs and on its badge id. Tab 3 has no badge, so
     * calling this with position 3 would fail. A count of zero or less hides the badge.
     */
    private void refreshMsgView(int position,int totalSize){
        TabLayout.Tab tab = tlTitle.getTabAt(position);
        View view = tab.getCustomView();
        BadgeView badgeView = (BadgeView) view.findViewById(R.id.titletab_count);
        if(totalSize > 0){
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setBadgeCount(totalSize);
        }else{
            badgeView.setVisibility(View.GONE);
        }

    }
    /**
     * One set of layout params is shared by every badge: 42 by 42 with a left margin of 156.
     */
    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, int[] tabTitles) {
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width=42;
        layoutParams.height=42;
        layoutParams.setMargins(156,0,0,0);
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tabAt = tlTitle.getTabAt(i);
            View rootView = View.inflate(getActivity(), R.layout.main_top_menu_item, null);
            TextView tvTabContent = (TextView) rootView.findViewById(R.id.tv_main_menu_title);
            tvTabContent.setText(tabTitles[i]);
            tabAt.setCustomView(rootView);
            // Tab 3 gets no badge; refreshMsgView finds the others through the titletab_count id
            // under each tab's custom view.
            if(i!=3){
                BadgeView mBadgeView = new BadgeView(getActivity());
                mBadgeView.setId(R.id.titletab_count);
                mBadgeView.setBadgeCount(0);
                mBadgeView.setTargetView(tvTabContent);
                mBadgeView.setLayoutParams(layoutParams);
            }

        }
    }
    /**
     * Handed to the host WorkbenchActivity in onAttach.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
            }
        }
    };
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The child FragmentManager may return an already attached fragment without calling
            // getItem; storing it keeps TAB_FRAGMENTS in step with what is on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            TAB_FRAGMENTS[position] = fragment;
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Supplies the tab labels read by setTabsFromPagerAdapter.
            return getActivity().getResources().getString(TAB_TITLES[position]);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the preallocated instance with arguments "title" (the string resource id)
            // and "type", which is position plus one, so types run from 1 to 4.
            Fragment fragment = TAB_FRAGMENTS[position];
            Bundle args= new Bundle();
            args.putInt("title", TAB_TITLES[position]);
            args.putInt("type", position+1);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }
    }

    /**
     * The host must be a WorkbenchActivity, or the cast throws.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        homePageActivity = (WorkbenchActivity) activity;
        homePageActivity.setHandler(mHandler);
    }

    /**
     * Lists the six actions that the receiver's dispatch checks.
     */
    protected void registerBroadcast(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_patrol_totalrecord");
        filter.addAction("jump_currentItem");
        filter.addAction("refresh_patrol_list");
        filter.addAction("jump_patrol_workbench");
        filter.addAction("csms_state_wifi_change");
        //极光消息提醒
        filter.addAction("action_jpush_notification_received");
        TDevice.registerReceiver(getActivity(), receiver, filter);
    }

    @Override
    protected IPatrolContract.CommonPatrolPresenter createPresenter() {
        return new CommonPatrolPresenterImpl();
    }

    @Override
    public void onDestroy() {
        // Dismisses a visible notification dialog before the fragment is torn down, then
        // unregisters the receiver from the host activity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    protected int getLayoutRes() {
        // This layout must contain every view id that initView looks up, including viewpager,
        // tl_title and ivWifi.
        return R.layout.fragment_workbench;
    }

    @Override
    public void setCommonPatrolList(PatrolListEntity patrolListEntity) {

    }

    @Override
    public void setInternetErr() {

    }

    @Override
    public void reLoadListView() {

    }

    @Override
    public void hideLoading() {

    }
}
