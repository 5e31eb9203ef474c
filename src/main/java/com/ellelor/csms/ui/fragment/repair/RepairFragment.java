/*
 * Builds the repair screen: a title bar chosen by the "commonInspectScore" argument, over a
 * four-tab pager of list fragments that cannot be swiped. initView registers the broadcast
 * receiver, sets up the title bar and then calls setFragmentPage, which links the TabLayout to the
 * pager, gives the tabs custom views with badges and selects the tab named by "jumpPosition". The
 * receiver updates tab badges from count broadcasts and hides the loading view after every fourth
 * one. It also switches pages on request, rebuilds the pager when the online/offline toggle flips,
 * and shows a dialog for push notifications. The online/offline choice is kept in
 * SharedPreferences under a global key and a per-category key.
 */
package com.ellelor.csms.ui.fragment.repair;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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
import com.ellelor.csms.business.common.view.BadgeView;
import com.ellelor.csms.business.common.view.MyTextView;
import com.ellelor.csms.business.common.view.MyViewPager;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.activity.repair.RepairCreatActivity;
import com.ellelor.csms.ui.base.BaseFragment;

/** 整改 */
public class RepairFragment extends BaseFragment {
    private MyViewPager viewPager;
    private TabLayout tlTitle;
    /**
     * Array order fixes the tab positions 0 to 3, and getItem passes position + 1 as "type". So
     * tab 0 gets type 1, and the receiver's "1", "2" and "3" count types map back to the badges on
     * tabs 0, 1 and 2.
     */
    private int[] TAB_TITLES = {R.string.repair_assign, R.string.repair_repair, R.string.repair_review, R.string.repair_result};
    /**
     * These starting instances are replaced in instantiateItem by the fragments the
     * FragmentManager actually attaches, so the tab listener always acts on the live fragment.
     * Positions 1 and 2 use the same class and differ only by their "type" argument. Every entry
     * is cast to RepairBaseListFragment when a tab is selected.
     */
    private final Fragment[] TAB_FRAGMENTS = new Fragment[]{new AssignListFragment(), new RepairListFragment(), new RepairListFragment(), new ResultListFragment()};
    /**
     * Static, so every instance of this class shares it. It is set to false after the first tab
     * selection and is never set back to true here.
     */
    public static boolean isFisrtLoadedVP = true; //是否是首次加载viewpager
    private int jumpPosition;
    private View view;
    private TextView tvTitle;
    private TextView tvTitle2;
    /**
     * A value of 0 shows layoutBar1 with the wifi toggle, and 1 shows layoutBar2 without it. Any
     * other value wires no title-bar buttons, but the pager is still built.
     */
    private int commonInspectScore;
    String acceptanceCategory;
    //已收到的总数广播次数
    int broadcastTimes = 0;

    private FragmentActivity activity;

    private Dialog mDialog;

    private ImageView mIvWifi;

    private TabLayout.TabLayoutOnPageChangeListener pageChangeListener;

    @Override
    protected void onFragmentCreate(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
    }

    @Override
    protected void initView(View view) {
        this.view = view;
        // Registered before the pager and its child lists are created, so their count broadcasts
        // already have a receiver.
        registerBroadcast();
        viewPager = (MyViewPager) view.findViewById(R.id.viewpager);
        tlTitle = (TabLayout) view.findViewById(R.id.tl_title);

        // getArguments() must not be null; the host has to supply a Bundle. Missing keys default
        // to tab 0 and bar variant 0.
        jumpPosition = getArguments().getInt("jumpPosition", 0);

        commonInspectScore = getArguments().getInt("commonInspectScore", 0);
        // May be null. String concatenation then makes the preference key "repair_typenull".
        acceptanceCategory = (String) getArguments().get("acceptanceCategory");
        if(commonInspectScore == 0) {
            RelativeLayout relativeLayoutBar1 = (RelativeLayout) view.findViewById(R.id.layoutBar1);
            relativeLayoutBar1.setVisibility(View.VISIBLE);
            RelativeLayout relativeLayoutBar2 = (RelativeLayout) view.findViewById(R.id.layoutBar2);
            relativeLayoutBar2.setVisibility(View.GONE);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitle.setText("整改");

            RelativeLayout rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
            rl_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            TextView tv_mod_btn = (TextView) view.findViewById(R.id.tv_mod_btn);
            tv_mod_btn.setText("发起");
            tv_mod_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RepairCreatActivity.startRepairCreatActivity(getActivity(), "1", acceptanceCategory);
                }
            });

            mIvWifi = (ImageView) view.findViewById(R.id.ivWifi);
            mIvWifi.setVisibility(View.VISIBLE);

            // Must run after mIvWifi is looked up, because it sets that view's background.
            initWifiState();

            mIvWifi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String networkState = SharedPreferencesManager.getString("repair_networkstate");
                    String defaultState = SharedPreferencesManager.getString("repair_type"+acceptanceCategory);
                    // The global key decides which way the toggle goes. Both keys get the new
                    // value, so initWifiState restores the choice for this category next time. The
                    // broadcast sent below reaches this fragment's own receiver, which rebuilds
                    // the pager.
                    if (StringUtils.equals(networkState, "repair_networkstate_off")) {
                        SharedPreferencesManager.putString("repair_networkstate", "repair_networkstate_on");
                        SharedPreferencesManager.putString("repair_type"+acceptanceCategory, "repair_networkstate_on");
                        mIvWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi);
                    } else {
                        SharedPreferencesManager.putString("repair_networkstate", "repair_networkstate_off");
                        SharedPreferencesManager.putString("repair_type"+acceptanceCategory, "repair_networkstate_off");
                        mIvWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi_no);
                        AppContext.showToast(R.string.current_be_in_offline_state);
                    }
                    Intent intent = new Intent();
                    intent.setAction("csms_repair_state_wifi_change");
                    // getActivity() is null once the fragment is detached, so no broadcast is sent
                    // then.
                    if (getActivity() != null) {
                        getActivity().sendBroadcast(intent);
                    }
                }
            });
        }
        else if(commonInspectScore == 1){
            RelativeLayout relativeLayoutBar2 = (RelativeLayout) view.findViewById(R.id.layoutBar2);
            relativeLayoutBar2.setVisibility(View.VISIBLE);
            RelativeLayout relativeLayoutBar1 = (RelativeLayout) view.findViewById(R.id.layoutBar1);
            relativeLayoutBar1.setVisibility(View.GONE);
            tvTitle2 = (TextView) view.findViewById(R.id.tv_title_two);
            tvTitle2.setText("整改");

            RelativeLayout rl_back = (RelativeLayout) view.findViewById(R.id.rl_back_two);
            rl_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

            TextView tv_mod_btn = (TextView) view.findViewById(R.id.tv_mod_btn_two);
            tv_mod_btn.setText("发起");
            tv_mod_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RepairCreatActivity.startRepairCreatActivity(getActivity(), "1", acceptanceCategory);
                }
            });
        }
        // Both bar variants reach this point, as do unknown values of commonInspectScore.
        setFragmentPage();
    }

    /**
     * 更改wifi按钮的背景图片
     */
    private void initWifiState() {
        // The per-category value decides. Only the exact string "repair_networkstate_off" means
        // offline, while null or any other value means online. The result is copied into the
        // global key, for example: "repair_type2" is off, so the icon shows no wifi and the global
        // state becomes off.
        String defaultState = SharedPreferencesManager.getString("repair_type"+acceptanceCategory);
        if (defaultState != null && defaultState.equals("repair_networkstate_off")) {
            mIvWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi_no);
            SharedPreferencesManager.putString("repair_networkstate", "repair_networkstate_off");
        } else {
            mIvWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi);
            SharedPreferencesManager.putString("repair_networkstate", "repair_networkstate_on");
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_repair;
    }

    /**
     * 注册广播
     */
    protected void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        //wifi状态切换广播
        filter.addAction("csms_repair_state_wifi_change");
        //获取totalSize(总数)广播
        filter.addAction("action_repair_totalrecord");
        //获取远程数据接收之后，根据条件切换显示的界面
        filter.addAction("jump_reform_currentItem");
        //收到推送的通知
        filter.addAction("action_jpush_notification_received");
        // onDestroy undoes this registration through the activity's unregisterReceiver.
        TDevice.registerReceiver(getActivity(), receiver, filter);
    }

    /**
     * 根据从Activity中传过来的tab类型参数设置Fragment对应的界面
     */
    private void setFragmentPage() {
        // Shows the loading view and restarts the count, so each build, including rebuilds from
        // the wifi toggle, waits for four fresh count broadcasts before hiding it.
        initLoading("", view);
        broadcastTimes = 0;
        // A new adapter is made on every call. Its instantiateItem then refreshes the
        // TAB_FRAGMENTS slots.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        //注册Tab选中接口
        tlTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tells the fragment its position, moves the pager there without animation, and
                // then refreshes the list.
                RepairBaseListFragment fragment = (RepairBaseListFragment) TAB_FRAGMENTS[tab.getPosition()];
                fragment.currentFragment(tab.getPosition());
                //选中Tab后，需要将对应的ViewPager切换在对应的Tab上
                viewPager.setCurrentItem(tab.getPosition(), false);
                //首次加载viewpager时第一个Tab不强制刷新
                if (RepairFragment.isFisrtLoadedVP && tab.getPosition() == 0) {
                    ((RepairBaseListFragment) TAB_FRAGMENTS[tab.getPosition()]).updateView(false);
                } else {
                    ((RepairBaseListFragment) TAB_FRAGMENTS[tab.getPosition()]).updateView(true);
                }
                // Only the first tab-0 selection after the flag is set passes false, so that list
                // is not forced to reload. Every later selection passes true. Example: first load
                // on tab 0 gives updateView(false), and picking tab 2 afterwards gives
                // updateView(true).
                if (RepairFragment.isFisrtLoadedVP) {
                    RepairFragment.isFisrtLoadedVP = false;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting refreshes without forcing a reload, then repeats the position notice.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //重新选中Tab后，需要刷新当前Fragment
                ((RepairBaseListFragment) TAB_FRAGMENTS[tab.getPosition()]).updateView(false);
                ((RepairBaseListFragment) TAB_FRAGMENTS[tab.getPosition()]).currentFragment(tab.getPosition());
            }
        });

        //ViewPager和Tabs联系起来
        if (pageChangeListener != null) {
            // Each call to setFragmentPage adds a page listener, so the earlier one is removed
            // first. Otherwise every rebuild would stack another listener on the pager.
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tlTitle);
        viewPager.addOnPageChangeListener(pageChangeListener);
        //禁止滑动
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consuming every touch stops swiping, so pages change only through tab selection
                // or setCurrentItem calls.
                return true;
            }
        });
        // Creates one tab for each page title. setTabs below relies on tabs 0 to 3 existing when
        // it swaps in their custom views.
        tlTitle.setTabsFromPagerAdapter(pagerAdapter);
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every page created at once, so switching tabs
        // destroys none of them and the TAB_FRAGMENTS entries stay attached.
        viewPager.setOffscreenPageLimit(3);
        //跳转到指定页面
        viewPager.setCurrentItem(jumpPosition, false);
        setTabs();
        tlTitle.setTabMode(TabLayout.MODE_FIXED);
        // jumpPosition must lie between 0 and 3, or getTabAt returns null and this call fails.
        tlTitle.getTabAt(jumpPosition).select();
    }

    /**
     * 根据Type类型的不同，展示相应TotalSize
     *
     * @param jumpAddress Tab的位置
     * @param totalSize 要显示的总数
     */
    private void refreshMsgView(int jumpAddress, int totalSize) {
        // Finds the badge that setTabs gave this tab through its id. Only tabs 0 to 2 have one,
        // and the receiver only asks for those positions. A count of zero or less hides the badge.
        BadgeView tabNum = (BadgeView) tlTitle.getTabAt(jumpAddress).getCustomView().findViewById(R.id.titletab_count);
        if (totalSize > 0) {
            tabNum.setVisibility(View.VISIBLE);
            tabNum.setBadgeCount(totalSize);
        } else {
            tabNum.setVisibility(View.GONE);
        }
    }

    /**
     * 自定义Tab的布局样式
     */
    private void setTabs() {
        // The integer sizes are pixels: a 42 by 42 badge placed 142 pixels from the left.
        FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(42, 42);
        vlp.setMargins(142, 0, 0, 0);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TabLayout.Tab tab = tlTitle.getTabAt(i);
            // This local view shadows the root view field for the length of the loop.
            View view = View.inflate(getActivity(), R.layout.main_top_menu_item, null);
            TextView titleName = (TextView) view.findViewById(R.id.tv_main_menu_title);
            titleName.setText(TAB_TITLES[i]);
            tab.setCustomView(view);
            tab.setCustomView(view).setTag(tab.setCustomView(view));

            // The last tab, for results, gets no badge. This matches the receiver, which never
            // updates position 3.
            if (i != 3) {
                BadgeView badgeView = new BadgeView(getActivity());
                badgeView.setId(R.id.titletab_count);
                badgeView.setBadgeCount(0);
                badgeView.setTargetView(titleName);
                badgeView.setLayoutParams(vlp);
            }
        }
    }

    /**
     * 接收整改相关的广播:
     * "action_repair_totalrecord",
     * "csms_repair_state_wifi_change",
     * "jump_reform_currentItem",
     * "action_jpush_notification_received"
     */
    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any type of count broadcast adds one. On the fourth since the last reset, the
            // loading view is hidden and counting starts again.
            if (StringUtils.equals("action_repair_totalrecord", intent.getAction())) {
                broadcastTimes++;
                if (broadcastTimes == 4) {
                    broadcastTimes = 0;
                    hideLoading();
                }
                // Types "1" to "3" update the badge at position type - 1. Any other type, or a
                // missing type, still counts toward the loading check but changes no badge.
                String type = intent.getStringExtra("type");
                int totalSize = intent.getIntExtra("totalSize", 0);
                if (StringUtils.equals(type, "1")) {
                    //刷新Tab对应titletab_count的提示数目
                    refreshMsgView(0, totalSize);
                } else if (StringUtils.equals(type, "2")) {
                    //刷新Tab对应titletab_count的提示数目
                    refreshMsgView(1, totalSize);
                } else if (StringUtils.equals(type, "3")) {
                    //刷新Tab对应titletab_count的提示数目
                    refreshMsgView(2, totalSize);
                }
            } else if (StringUtils.equals("csms_repair_state_wifi_change", intent.getAction())) {
                setFragmentPage();
            } else if (StringUtils.equals("jump_reform_currentItem", intent.getAction())) {
                int currentIndex = intent.getIntExtra("currentIndex", 0);
                // While offline, a request for page 1 goes to page 0 instead, and any other index
                // is honoured. Example: currentIndex 1 with state off shows page 0. The page
                // listener keeps the tab strip in step with the pager.
                String networkState = SharedPreferencesManager.getString("repair_networkstate");
                //用来处理离线状态不进行跳转到第二个界面
                if (currentIndex == 1 && StringUtils.equals(networkState, "repair_networkstate_off")) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(currentIndex);
                }
            } else if (StringUtils.equals("action_jpush_notification_received", intent.getAction())) {
                //创建dialog
                if (mDialog == null) {
                    // The dialog is made once and reused. If it is already showing, it is
                    // dismissed below so the new notice replaces the old one.
                    mDialog = new Dialog(getActivity(), R.style.select_dialog);
                    mDialog.setOwnerActivity(getActivity());
                } else {
                    if (mDialog.getOwnerActivity() != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
                // Stays empty when the intent has no extras. getString can still give null if the
                // alert key is missing.
                String notice = "";
                if (intent.getExtras() != null) {
                    //获取通知内容
                    notice = intent.getExtras().getString(JPushInterface.EXTRA_ALERT);
                }
                // The layout is set again each time, so the lookups below find the views of this
                // showing.
                mDialog.setContentView(R.layout.dialog_recevier_notification);
                //获取对应控件
                MyTextView tvNotice = (MyTextView) mDialog.findViewById(R.id.tvNotice);
                Button btnInspect = (Button) mDialog.findViewById(R.id.btnInspect);
                //进行填充
                tvNotice.setText(notice);
                btnInspect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                // The owner activity was set when the dialog was made. Showing is skipped while
                // that activity is finishing, because its window is going away.
                if (!mDialog.getOwnerActivity().isFinishing()) {
                    mDialog.show();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        try {
            // The catch also covers a null activity and a receiver that is no longer registered,
            // both of which would otherwise throw here.
            getActivity().unregisterReceiver(receiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Dismissed here so the dialog does not outlive the activity that owns it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Supplies pages from TAB_FRAGMENTS, with titles taken from TAB_TITLES.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getActivity().getResources().getString(TAB_TITLES[position]);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem reuses a fragment the FragmentManager already holds for this
            // position, or calls getItem to make one. Storing the result keeps the array pointing
            // at the attached fragment.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            TAB_FRAGMENTS[position] = fragment;
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Hands out the instance already in the array, with fresh arguments. Example: position
            // 2 gets title repair_review and type 3.
            Fragment fragment = TAB_FRAGMENTS[position];
            Bundle args = new Bundle();
            args.putInt("title", TAB_TITLES[position]);
            args.putInt("type", position + 1);
            //将整改类型传给对应的Fragment
            args.putString("acceptanceCategory", acceptanceCategory);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count comes from TAB_TITLES, so TAB_FRAGMENTS must have the same length,
            // four.
            return TAB_TITLES.length;
        }
    }
}
