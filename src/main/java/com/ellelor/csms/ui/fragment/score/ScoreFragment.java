/*
 * Android support fragment with a four-tab pager of list fragments, whose title bar and tab labels
 * depend on the `commonInspectScore` argument: 0 shows the score bar with an online/offline
 * toggle, and 1 shows the inspection bar. `initView` registers a broadcast receiver, reads the
 * arguments, wires the chosen bar and then calls `setFragmentPage`, which builds the adapter, the
 * tabs and their badge views. Pages change only through tab selection or `setCurrentItem`, and
 * each tab selection calls `updateView` on the matching fragment held in `TAB_FRAGMENTS`.
 * Broadcasts set badge counts, jump to a page, show a push-alert dialog, or rebuild the pager
 * after the network state is toggled.
 */
package com.ellelor.csms.ui.fragment.score;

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
import com.ellelor.csms.contract.IScoreContract;
import com.ellelor.csms.model.entity.acceptance.SafetyAcceptEntity;
import com.ellelor.csms.model.entity.patrol.PatrolListEntity;
import com.ellelor.csms.model.entity.score.ScoreListEntity;
import com.ellelor.csms.presenter.impl.ScoreListPresenterImpl;
import com.ellelor.csms.ui.activity.main.WorkbenchActivity;
import com.ellelor.csms.ui.activity.score.StartScoreActivity;
import com.ellelor.csms.ui.base.BasePresenterFragment;
import com.ellelor.csms.ui.fragment.workbench.WorkbenchBaseListFragment;

/**
 * Acts as the contract's view for the presenter built in `createPresenter`, but every view
 * callback below has an empty body, so presenter results change nothing on this screen.
 */
public class ScoreFragment extends BasePresenterFragment<IScoreContract.ScorePresenter, IScoreContract.View>
        implements IScoreContract.View {

    private TabLayout tlTitle;
    private MyViewPager viewPager;
    /**
     * Index of the tab to select whenever the pager is built; it comes from the arguments and is
     * refreshed from the pager's current item before a rebuild.
     */
    private int jumpPosition;
    /**
     * 0 selects the score bar and `TAB_TITLES`; 1 selects the inspection bar. Any other value sets
     * neither bar's visibility in `initView`, while `setFragmentPage` falls into its `TAB_TITLES2`
     * branch.
     */
    private int commonInspectScore;
    private int[] TAB_TITLES = new int[]{R.string.project_wait_pf, R.string.project_save,
            R.string.project_wait_sign, R.string.project_signed};
    /**
     * Differs from `TAB_TITLES` only in the first label; `getCount` reads `TAB_TITLES.length`, so
     * the two arrays must keep the same length.
     */
    private int[] TAB_TITLES2 = new int[]{R.string.project_wait_jc, R.string.project_save,
            R.string.project_wait_sign, R.string.project_signed};
    /**
     * Starts with fresh instances that `getItem` hands out; `instantiateItem` overwrites each slot
     * with the fragment actually attached, and the tab listener casts every slot to
     * `WorkbenchBaseListFragment`.
     */
    private final Fragment[] TAB_FRAGMENTS = new Fragment[]{
            new ScoreListFragment(),
            new ScoreListFragment(),
            new ScoreListFragment(),
            new ScoreListFragment()
    };
    private TextView tvTitle, tvTitle2, mTvRight, mTvRight2;
    /**
     * Static, so the flag is shared by all instances: once any instance has handled a tab
     * selection, it stays false for the rest of the process unless something resets it.
     */
    public static boolean isFisrtLoadedVP = true;


    private int totalNum = 0;
    /**
     * Last count for each tab, kept so `setTabs` can restore the badges on the new custom views
     * after `setFragmentPage` rebuilds the tabs.
     */
    private int[] badgeCounts = new int[4];
    /**
     * Held so that a rebuild removes the previous listener before adding a new one; otherwise each
     * rebuild would leave one more listener syncing the same tab layout.
     */
    private TabLayout.TabLayoutOnPageChangeListener pageChangeListener;
    private WorkbenchActivity homePageActivity;
    private BadgeView mBadgeView;
    private Dialog mDialog;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_score_workbench;
    }

    @Override
    protected void initView(View view) {
        // Registered before anything else and unregistered in `onDestroy` through the host
        // activity.
        registerBroadcast();
        viewPager = (MyViewPager) view.findViewById(R.id.viewpager);
        tlTitle = (TabLayout) view.findViewById(R.id.tl_title);

        Bundle bundle = getArguments();
        // `getArguments()` must be non-null here; a fragment created without arguments fails on
        // this call.
        jumpPosition = bundle.getInt("jumpPosition", 0);

        Bundle bundle2 = getArguments();
        commonInspectScore = bundle2.getInt("commonInspectScore", 0);
        TLog.log("commonInspectScore ScoreFragment-->"+commonInspectScore);
        if(commonInspectScore == 0){
            ((RelativeLayout) view.findViewById(R.id.layoutBar1)).setVisibility(View.VISIBLE);
            ((RelativeLayout) view.findViewById(R.id.layoutBar2)).setVisibility(View.GONE);

            tvTitle = (TextView)view.findViewById(R.id.tv_title);
            tvTitle.setText("评分");

            final ImageView ivWifi = (ImageView) view.findViewById(R.id.ivWifi);
            ivWifi.setVisibility(View.VISIBLE);
            mTvRight = (TextView) view.findViewById(R.id.tv_mod_btn);
            mTvRight.setText("发起");
            // Only the stored `NETWORKSTATE_OFF` value counts as offline: it hides the launch
            // button and shows a toast, while a missing or any other value counts as online.
            String str = SharedPreferencesManager.getString("score_networkstate");
            if (StringUtils.equals(str, SysCode.NETWORKSTATE_OFF)) {
                mTvRight.setVisibility(View.GONE);
                ivWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi_no);
                AppContext.showToast(R.string.current_offline_state);
            } else {
                mTvRight.setVisibility(View.VISIBLE);
                ivWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi);
            }

            // Flips the stored state, the icon and the launch button, then broadcasts
            // `csms_state_wifi_change`. This fragment's own receiver listens for that action, so a
            // toggle also rebuilds the pager on the current tab.
            ivWifi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String state = SharedPreferencesManager
                            .getString("score_networkstate");
                    if (StringUtils.equals(state, SysCode.NETWORKSTATE_OFF)) {
                        SharedPreferencesManager.putString(
                                "score_networkstate",
                                SysCode.NETWORKSTATE_ON);
                        ivWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi);
                        mTvRight.setVisibility(View.VISIBLE);
                    } else {
                        SharedPreferencesManager.putString(
                                "score_networkstate",
                                SysCode.NETWORKSTATE_OFF);
                        ivWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi_no);
                        mTvRight.setVisibility(View.GONE);
                        AppContext.showToast(R.string.current_be_in_offline_state);
                    }

                    Intent intent = new Intent();
                    intent.setAction("csms_state_wifi_change");

                    // The click can arrive after the fragment is detached, when `getActivity()`
                    // returns null.
                    if (getActivity() != null) {
                        getActivity().sendBroadcast(intent);
                    }
                }
            });

            ((RelativeLayout) view.findViewById(R.id.rl_back)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });

            // Passes the mode on so the started screen follows the same score or inspection flow.
            mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), StartScoreActivity.class);
                    intent.putExtra("type", "intent_start_patrol");
                    intent.putExtra("commonInspectScore", commonInspectScore);
                    startActivity(intent);
                }
            });
        }else if(commonInspectScore == 1){
            TLog.log("commonInspectScore ScoreFragment ##-->"+commonInspectScore);
            ((RelativeLayout) view.findViewById(R.id.layoutBar2)).setVisibility(View.VISIBLE);
            ((RelativeLayout) view.findViewById(R.id.layoutBar1)).setVisibility(View.GONE);

            tvTitle2 = (TextView)view.findViewById(R.id.tv_title_two);
            tvTitle2.setText("检查");

            mTvRight2 = (TextView) view.findViewById(R.id.tv_mod_btn_two);
            mTvRight2.setText("发起");

            ((RelativeLayout) view.findViewById(R.id.rl_back_two)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });

            mTvRight2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), StartScoreActivity.class);
                    intent.putExtra("type", "intent_start_patrol");
                    intent.putExtra("commonInspectScore", commonInspectScore);
                    startActivity(intent);
                }
            });
        }

        // Needs `tlTitle`, `viewPager` and `commonInspectScore`, all set above.
        setFragmentPage();
    }

    /**
     * Called from `initView` and again on each network-state broadcast; every call creates a new
     * adapter and re-creates the tabs and their badges.
     */
    private void setFragmentPage() {
        MyPagerAdapter vpAdapter = new MyPagerAdapter(getChildFragmentManager());
        tlTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                viewPager.setCurrentItem(tab.getPosition(), false);
                // Only the first selection of tab 0 while the static flag is still set passes
                // false; every other selection passes true, and a reselection passes false.
                if (isFisrtLoadedVP && tab.getPosition() == 0) {
                    ((WorkbenchBaseListFragment) TAB_FRAGMENTS[tab
                            .getPosition()]).updateView(false);
                } else {
                    ((WorkbenchBaseListFragment) TAB_FRAGMENTS[tab
                            .getPosition()]).updateView(true);
                }
                if (isFisrtLoadedVP) {
                    isFisrtLoadedVP = false;
                }
                TLog.log("tabClick -->" + tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                ((WorkbenchBaseListFragment) TAB_FRAGMENTS[tab.getPosition()])
                        .updateView(false);
            }
        });

        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        // Keeps the tab indicator in step when the page is changed from code, for example by the
        // `jump_currentItem` broadcast.
        pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tlTitle);
        viewPager
                .addOnPageChangeListener(pageChangeListener);
        // 拦截触摸事件，禁止手势滑动切换页面
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Creates the tabs from `getPageTitle`; this must run before `setTabs`, which calls
        // `getTabAt(i)` and would get null for tabs that don't exist yet.
        tlTitle.setTabsFromPagerAdapter(vpAdapter);
        viewPager.setAdapter(vpAdapter);
        // With four pages and a limit of 2, being on page 1 or 2 keeps all four alive, while page
        // 0 keeps only pages 0 to 2.
        viewPager.setOffscreenPageLimit(2);
        // `jumpPosition` must be 0 to 3; `getTabAt` returns null outside that range, and the
        // `select()` call below would then fail.
        viewPager.setCurrentItem(jumpPosition, false);

        if(commonInspectScore == 0){
            setTabs(tlTitle, getActivity().getLayoutInflater(), TAB_TITLES);
        }else{
            setTabs(tlTitle, getActivity().getLayoutInflater(), TAB_TITLES2);
        }

        tlTitle.setTabMode(TabLayout.MODE_FIXED);
        // Selecting a tab that is already current is reported as a reselection, so that case ends
        // in `updateView(false)` instead of going through `onTabSelected`.
        tlTitle.getTabAt(jumpPosition).select();
    }

    /**
     * Stores the count and shows or hides the badge found inside the tab's custom view. For
     * example, a total of 5 shows "5", while 0 or a negative value hides the badge. Tab 3 has no
     * badge, so callers must pass 0 to 2.
     */
    private void refreshMsgView(int i, int total) {

        badgeCounts[i] = total;
        TabLayout.Tab tab = tlTitle.getTabAt(i);
        BadgeView badgeView = (BadgeView) tab.getCustomView().findViewById(R.id.titletab_count);

        if (total > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setBadgeCount(total);
        } else {
            badgeView.setVisibility(View.GONE);

        }
    }

    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, int[] tabTitles) {

        // 原点大小
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(42, 42);
        // `FrameLayout.LayoutParams` sizes and margins are raw pixels, so the badge's size and
        // offset vary with screen density.
        params.setMargins(156, 0, 0, 0);
        // Assumes the layout already holds at least `tabTitles.length` tabs.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tlTitle.getTabAt(i);
            View customview = View.inflate(getActivity(),
                    R.layout.main_top_menu_item,null);
            TextView tvMenuTitle = (TextView) customview.findViewById(R.id.tv_main_menu_title);
            tvMenuTitle.setText(tabTitles[i]);
            tab.setCustomView(customview);
            // 设置徽标
            if (i != 3) {
                // The last tab never gets a badge, which is why the receiver only addresses tabs 0
                // to 2.
                BadgeView badgeView = new BadgeView(getActivity());
                badgeView.setId(R.id.titletab_count);
                badgeView.setBadgeCount(0);
                badgeView.setTargetView(tvMenuTitle);
                badgeView.setLayoutParams(params);
                // On the first build every stored count is 0, so all badges start hidden; on later
                // rebuilds the saved counts reappear.
                refreshMsgView(i, badgeCounts[i]);
            }
        }
    }

    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.equals(
                    "action_jpush_notification_received", intent.getAction())) {
                // One dialog is created lazily and reused; a dialog that is still showing is
                // dismissed first, so only the latest alert is displayed.
                if (mDialog == null) {
                    mDialog = new Dialog(getActivity(), R.style.select_dialog);
                } else if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                String alertTxt = "";
                if (intent.getExtras() != null) {
                    alertTxt = intent.getExtras().getString(JPushInterface.EXTRA_ALERT);
                }

                mDialog.setContentView(R.layout.dialog_recevier_notification);
                MyTextView tvNotice = (MyTextView) mDialog.findViewById(R.id.tvNotice);
                Button btnInspect = (Button) mDialog.findViewById(R.id.btnInspect);
                tvNotice.setText(alertTxt);
                /* 点击按钮关闭通知对话框 */
                btnInspect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });
                // Showing a dialog on a finishing activity would fail with a window token error,
                // so the dialog is kept but not shown.
                if (!getActivity().isFinishing()) {
                    mDialog.show();
                }
            } else if (StringUtils.equals("action_patrol_totalrecord", intent.getAction())) {
                // Maps type 1 to 3 onto tabs 0 to 2, matching the `type` argument (`position + 1`)
                // given to each page; other values are ignored. For example, type 2 with
                // `totalSize` 7 shows 7 on tab 1.
                int type = intent.getIntExtra("type", 0);
                int totalSize = intent.getIntExtra("totalSize", 0);
                if (type == 1) {
                    refreshMsgView(0, totalSize);
                } else if (type == 2) {
                    refreshMsgView(1, totalSize);
                } else if (type == 3) {
                    refreshMsgView(2, totalSize);
                }
            } else if (StringUtils.equals("jump_patrol_workbench", intent.getAction())) {

            } else if (StringUtils.equals("jump_currentItem", intent.getAction())) {
                int currentIndex = intent.getIntExtra("currentIndex", 0);
                String str = SharedPreferencesManager.getString("score_networkstate");
                // When offline, a request for page 2 lands on page 1 instead; for example,
                // `currentIndex` 2 with the stored state off gives page 1, and `currentIndex` 3 is
                // still honoured.
                if (currentIndex == 2 && StringUtils.equals(str, SysCode.NETWORKSTATE_OFF)) {
                    viewPager.setCurrentItem(1);
                } else {
                    viewPager.setCurrentItem(currentIndex);
                }
            } else if (StringUtils.equals("csms_state_wifi_change", intent.getAction())) {
                // Saving the current page first lets the rebuild reselect the same tab instead of
                // the one from the original arguments.
                jumpPosition = viewPager.getCurrentItem();
                setFragmentPage();
            }

        }

    };

    /**
     * These action strings must match the ones compared in the receiver.
     */
    protected void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_patrol_totalrecord");
        filter.addAction("jump_currentItem");
        filter.addAction("jump_patrol_workbench");
        filter.addAction("csms_state_wifi_change");
        filter.addAction("action_jpush_notification_received");
        TDevice.registerReceiver(getActivity(), receiver, filter);
    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment already held by the child fragment manager for
            // this position, or else calls `getItem`. Storing it keeps the tab listener talking to
            // the fragment that is actually on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            TAB_FRAGMENTS[position] = fragment;
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (commonInspectScore == 0) {
                return getActivity().getResources().getString(TAB_TITLES[position]);
            }else{
                return getActivity().getResources().getString(TAB_TITLES2[position]);
            }

        }

        @Override
        public Fragment getItem(int position) {
            // Reuses the array instance instead of creating a new fragment, so the arguments are
            // set on whatever fragment occupies the slot.
            Fragment f = TAB_FRAGMENTS[position];
            Bundle arg = new Bundle();
            if (commonInspectScore == 0) {
                arg.putInt("title", TAB_TITLES[position]);
            }else{
                arg.putInt("title", TAB_TITLES2[position]);
            }
            // Position 0 becomes type 1 and position 3 becomes type 4, which is the same numbering
            // the `action_patrol_totalrecord` broadcast uses.
            arg.putInt("type", position + 1);
            arg.putInt("commonInspectScore",commonInspectScore);
            f.setArguments(arg);
            return f;
        }


        @Override
        public int getCount() {
            // Always sized from `TAB_TITLES`, even in inspection mode.
            return TAB_TITLES.length;
        }
    }

    @Override
    protected IScoreContract.ScorePresenter createPresenter() {
        return new ScoreListPresenterImpl();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setScoreList(ScoreListEntity scoreListEntity) {

    }

    @Override
    public void setAcceptanceList(SafetyAcceptEntity safetyAcceptEntity) {

    }

    @Override
    public void setPatrolList(PatrolListEntity patrolListEntity) {

    }

    @Override
    public void setInternetErr() {

    }

    @Override
    public void setDelCode(String num) {

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a `WorkbenchActivity`, or this cast throws. `mHandler` is already set
        // here because field initializers run when the fragment is constructed.
        homePageActivity = (WorkbenchActivity) activity;
        homePageActivity.setHandler(mHandler);
    }

    @Override
    public void onDestroy() {
        // Dismissing before the fragment is torn down avoids leaking the dialog's window.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
        // Unregisters through the same activity that `registerBroadcast` passed to
        // `TDevice.registerReceiver`.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * 交给 WorkbenchActivity 使用的 handler
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 0) {
            }
        }
    };

}
