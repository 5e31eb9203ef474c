/*
 * Displays two record lists as tabs in a pager: a score or check list, and a repair list. Swiping
 * is blocked, so only tab taps change the page. initView registers a broadcast receiver, reads
 * commonInspectScore from the arguments and builds the pager with setFragmentPage.
 * commonInspectScore picks the tab titles and the category that each child fragment gets. The sort
 * dialog sends its chosen id as an "action_sort_record" broadcast. The receiver hides the loading
 * view, rebuilds the pager, jumps to a page or shows a push notice, depending on the action.
 * onDestroy dismisses the notice dialog and unregisters the receiver.
 */
package com.ellelor.csms.ui.fragment.record;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyTextView;
import com.ellelor.csms.business.common.view.MyViewPager;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Title : ScoreCheckRecordFragment
 * Description: 检查检查的整改记录
 */
public class ScoreCheckRecordFragment extends BaseFragment {
    private FragmentActivity activity;
    private View view;
    public static boolean isFisrtLoadedVP = true;//是否第一次加载ViewPager

    private SingleDialog mSortDialog;
    /**
     * The sort option chosen last; it is handed to each new sort dialog.
     */
    private SelectEntity mOrderType;
    private List<SelectEntity> orderTypes = new ArrayList<>();
    private String sortIndex;

    private MyViewPager viewPager;
    private TabLayout tlTitle;
    private TabLayout.TabLayoutOnPageChangeListener pageChangeListener;
    private TextView tvRight;
    /**
     * Titles used when commonInspectScore is 0; TAB_TITLES2 is used for any other value. Both
     * arrays hold two entries, index for index with TAB_FRAGMENTS.
     */
    private int[] TAB_TITLES = new int[]{R.string.check_record_score, R.string.check_record_repair};
    private int[] TAB_TITLES2 = new int[]{R.string.check_record_check, R.string.check_record_repair};
    /**
     * Entries are replaced in instantiateItem with the instance the FragmentManager actually
     * returns, so later lookups by tab position reach the live fragment.
     */
    private final Fragment[] TAB_FRAGMENTS = new Fragment[]{new ScoreRecordFragment(), new RepairRecordFragment()};

    private Dialog mDialog;
    /**
     * Defaults to 0 when the argument is absent, which selects TAB_TITLES and category "2".
     */
    private int commonInspectScore = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_score_check_record;
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected void onFragmentCreate(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
    }

    @Override
    protected void initView(View view) {
        this.view = view;
        // The receiver is registered before the pager is built, so the children's total-record
        // broadcasts can be counted from the start.
        registerBroadcast();

        RelativeLayout rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        viewPager = (MyViewPager) view.findViewById(R.id.viewpager);
        tlTitle = (TabLayout) view.findViewById(R.id.tl_title);
        tvRight = (TextView) view.findViewById(R.id.list_order);
        // getArguments() must not be null here; calling getInt on a null Bundle would throw.
        commonInspectScore = getArguments().getInt("commonInspectScore", 0);
        TLog.log("commonInapectScore -- > " + commonInspectScore);
        //加载
        setFragmentPage();
    }

    @Override
    protected void setListener() {
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on every tap. It is given the last choice, mOrderType,
                // and its callback stores the new choice.
                mSortDialog = new SingleDialog((ScoreCheckRecordFragment.this).getActivity(),
                        mOrderType, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void getData(SelectEntity data) {
                        mOrderType = data;
                        // Storing the choice before broadcasting means the next dialog opens with
                        // it.
                        orderList(data);
                    }

                    @Override
                    public void loadTypes() {
                    }
                });
                mSortDialog.setSelectTitle("选择排序方式");
                mSortDialog.setInitSelecList(getOrderTypes(), "");

                mSortDialog.show();
            }
        });
    }

    private void orderList(SelectEntity data) {
        sortIndex = data.getId();
        sendReloadBroadcast(sortIndex);
    }

    /**
     * 设置排序
     */
    public List<SelectEntity> getOrderTypes() {
        // The list is cleared first, so repeated dialog opens keep exactly four options instead of
        // appending duplicates. Ids "1" to "4" become the sortIndex that is broadcast.
        orderTypes.clear();
        SelectEntity entity = new SelectEntity();
        entity.setName("时间降序");
        entity.setId("1");
        orderTypes.add(entity);
        entity = new SelectEntity();
        entity.setName("时间升序");
        entity.setId("2");
        orderTypes.add(entity);
        entity = new SelectEntity();
        entity.setName("项目降序");
        entity.setId("3");
        orderTypes.add(entity);
        entity = new SelectEntity();
        entity.setName("项目升序");
        entity.setId("4");
        orderTypes.add(entity);
        return orderTypes;
    }

    private void sendReloadBroadcast(String sortIndex) {
        Intent intent = new Intent();
        intent.setAction("action_sort_record");
        intent.putExtra("sortIndex", sortIndex);
        // When the fragment is detached there is no activity, and the sort broadcast is dropped.
        if (getActivity() != null)
            getActivity().sendBroadcast(intent);
    }

    /**
     * Counts "action_repair_totalrecord" broadcasts since the last setFragmentPage, which resets
     * it to 0.
     */
    int broadcastTimes = 0;

    protected void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("csms_repair_state_wifi_change");
        intentFilter.addAction("action_repair_totalrecord");
        intentFilter.addAction("jump_reform_currentItem");
        intentFilter.addAction("action_jpush_notification_received");
        TDevice.registerReceiver(getActivity(), receiver, intentFilter);
    }

    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.equals("action_repair_totalrecord", intent.getAction())) {
                broadcastTimes++;
                // The loading view waits for a second broadcast. The first sets the count to 1;
                // the second reaches 2, resets it to 0 and hides loading. A third broadcast starts
                // a new count.
                if (broadcastTimes == 2) {
                    broadcastTimes = 0;
                    hideLoading();
                }
            } else if (StringUtils.equals("csms_repair_state_wifi_change", intent.getAction())) {
                //网络状态切换时重新加载viewpager
                setFragmentPage();
            } else if (StringUtils.equals("jump_reform_currentItem", intent.getAction())) {
                // This local shadows the field, so the field and the tab titles are unchanged. For
                // example, index 1 with the stored state "repair_networkstate_off" shows page 0;
                // otherwise the requested page is shown.
                int commonInspectScore = intent.getIntExtra("currentIndex", 0);
                String state = SharedPreferencesManager.getString("repair_networkstate");
                if (commonInspectScore == 1 && StringUtils.equals(state, "repair_networkstate_off")) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(commonInspectScore);
                }
            } else if (StringUtils.equals("action_jpush_notification_received", intent.getAction())) {
                // One dialog is created lazily and reused. If it is already showing, it is
                // dismissed before its content is replaced.
                if (mDialog == null) {
                    mDialog = new Dialog(getActivity(), R.style.select_dialog);
                    mDialog.setOwnerActivity(getActivity());
                } else if (mDialog.getOwnerActivity() != null) {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }

                // Stays empty when the intent has no extras; getString returns null if the alert
                // key is missing.
                String notice = "";
                if (intent.getExtras() != null) {
                    notice = intent.getExtras().getString(JPushInterface.EXTRA_ALERT);
                }

                mDialog.setContentView(R.layout.dialog_recevier_notification);
                MyTextView tvNotice = (MyTextView) mDialog.findViewById(R.id.tvNotice);
                Button btnInspect = (Button) mDialog.findViewById(R.id.btnInspect);

                tvNotice.setText(notice);
                btnInspect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });

                // Showing a dialog for an activity that is finishing is skipped.
                if (!mDialog.getOwnerActivity().isFinishing()) {
                    mDialog.show();
                }
            }
        }
    };

    private void setFragmentPage() {
        // Runs at start-up and again on every network-state broadcast. Resetting the counter makes
        // the loading view wait for two fresh total-record broadcasts.
        initLoading("", view);
        broadcastTimes = 0;
        final ScoreCheckRecordFragment.MyPagerAdapter adapter = new ScoreCheckRecordFragment.MyPagerAdapter(getChildFragmentManager());
        tlTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((RecordBaseListFragment) TAB_FRAGMENTS[tab.getPosition()]).currentFragment(tab.getPosition());
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The old listener is removed first, so rebuilding does not stack duplicate listeners that
        // update the tabs several times.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tlTitle);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Returning true consumes every touch, so the pager cannot be swiped.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Creates the tabs from the adapter's page titles. This must run before setTabs, which
        // reads them with getTabAt.
        tlTitle.setTabsFromPagerAdapter(adapter);
        viewPager.setAdapter(adapter);

        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0, false);
        setTabs();
        tlTitle.setTabMode(TabLayout.MODE_FIXED);
        tlTitle.getTabAt(0).select();
    }

    //给tab插入view
    private void setTabs() {
        // Each tab gets a custom view. Index 0 gets the left-edge background and index 1 the
        // right-edge one.
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TabLayout.Tab tab = tlTitle.getTabAt(i);
            tab.setCustomView(R.layout.tab_record_title);
            TextView p = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
            if (commonInspectScore == 0) {
                p.setText(TAB_TITLES[i]);
            } else {
                p.setText(TAB_TITLES2[i]);
            }
            if (i == 0) {
                p.setBackgroundResource(R.drawable.background_title_left_selector);
            } else if (i == 1) {
                p.setBackgroundResource(R.drawable.background_title_right_selector);
            }
        }
    }

    class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem may return a fragment the FragmentManager already holds
            // instead of calling getItem; saving it keeps TAB_FRAGMENTS in step.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            TAB_FRAGMENTS[position] = fragment;
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Reuses the array's instance and sets its arguments. For example, commonInspectScore
            // 0 and position 1 give title TAB_TITLES[1], acceptanceCategory "2", type 2 and
            // commonInspectScore 0.
            Fragment fragment = TAB_FRAGMENTS[position];
            Bundle bundle = new Bundle();
            if (commonInspectScore == 0) {
                bundle.putInt("title", TAB_TITLES[position]);
                bundle.putString("acceptanceCategory","2");
            }else {
                bundle.putInt("title", TAB_TITLES2[position]);
                bundle.putString("acceptanceCategory","5");
            }
            bundle.putInt("type", position + 1);
            bundle.putInt("commonInspectScore",commonInspectScore);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // TAB_TITLES and TAB_TITLES2 have the same length, so the count holds for either title
            // set.
            return TAB_TITLES.length;
        }

        @Override public CharSequence getPageTitle(final int position) {
            if (commonInspectScore == 0){
                return getActivity().getResources().getString(TAB_TITLES[position]);
            }else {
                return getActivity().getResources().getString(TAB_TITLES2[position]);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Any exception from unregistering is printed and ignored, so super.onDestroy still runs.
        try {
            getActivity().unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
