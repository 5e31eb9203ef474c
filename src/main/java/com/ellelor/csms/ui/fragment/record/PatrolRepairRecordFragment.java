/*
 * Hosts the patrol record and repair record lists as two pages of a pager, switched only through a
 * tab bar, and links them to the rest of the app through broadcasts. initView registers a receiver
 * and builds the pager through setFragmentPage, and setListener wires the sort button. A chosen
 * sort option is broadcast as "action_sort_record". The receiver hides the loading view after two
 * load broadcasts, rebuilds the pager on a network change, switches pages on request, and shows
 * incoming push messages in one reused dialog. onDestroy dismisses that dialog and unregisters the
 * receiver.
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
import com.ellelor.csms.business.common.view.MyTextView;
import com.ellelor.csms.business.common.view.MyViewPager;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全巡查记录，安全隐患两个tab页面的父页面
 */
public class PatrolRepairRecordFragment extends BaseFragment {

    @Override
    protected boolean hasLoading() {
        return true;
    }

    private FragmentActivity activity;

    private View view;

    private MyViewPager viewPager;

    private TabLayout tlTitle;

    private TabLayout.TabLayoutOnPageChangeListener pageChangeListener;
    /**
     * 排序选项
     */
    private SelectEntity mOrderType;

    private String sortIndex;

    private SingleDialog mSortDialog;

    private TextView tvRight;

    private Dialog mDialog; //通知消息对话框

    /**
     * Index i here is the page position and matches TAB_FRAGMENTS[i]; getItem also derives the
     * "type" argument from it, so patrol gets 1 and repair gets 2.
     */
    private int[] TAB_TITLES = new int[]{ //tab的标题
            R.string.check_record_patrol,
            R.string.check_record_repair
    };

    /**
     * These start as fresh instances, but instantiateItem overwrites each slot with the fragment
     * the FragmentManager actually attached, which may be a restored one, so onTabSelected talks
     * to the live page.
     */
    private final Fragment[] TAB_FRAGMENTS = new Fragment[]{
            new PatrolRecordFragment(),
            new RepairRecordFragment()
    };

    /**
     * One list is reused; getOrderTypes clears it before refilling, so opening the dialog again
     * does not duplicate the four options.
     */
    private List<SelectEntity> orderTypes = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_score_check_record;
    }

    @Override
    protected void onFragmentCreate(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
    }

    @Override
    protected void initView(View view) {
        this.view = view;

        // The receiver is registered before the pager is built below, so it is already in place
        // when the pages are created.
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
        setFragmentPage();
    }

    @Override
    protected void setListener() {
        /**
         * 排序方式点击事件
         */
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap and given the last chosen mOrderType;
                // loadTypes stays empty because the options are passed in through
                // setInitSelecList.
                mSortDialog = new SingleDialog(getActivity(), mOrderType, "2",
                        new SingleDialog.DataBackListener() {
                            @Override
                            public void getData(SelectEntity bean) {
                                mOrderType = bean;
                                orderList(bean);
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

    /**
     * 按照排序方式排序
     */
    private void orderList(SelectEntity mOrderType) {
        // Only the id is broadcast; for example, picking "时间升序" sends the extra sortIndex = "2".
        sortIndex = mOrderType.getId();
        sendReloadBroadcast(sortIndex);
    }

    /**
     * 排序选项
     */
    public List<SelectEntity> getOrderTypes() {
        // Produces four options with ids "1" to "4" in this order: time descending, time
        // ascending, project descending, project ascending.
        orderTypes.clear();
        SelectEntity lastTime = new SelectEntity();
        lastTime.setName("时间降序");
        lastTime.setId("1");
        orderTypes.add(lastTime);
        SelectEntity firstTime = new SelectEntity();
        firstTime.setName("时间升序");
        firstTime.setId("2");
        orderTypes.add(firstTime);
        SelectEntity lastProject = new SelectEntity();
        lastProject.setName("项目降序");
        lastProject.setId("3");
        orderTypes.add(lastProject);
        SelectEntity firstProject = new SelectEntity();
        firstProject.setName("项目升序");
        firstProject.setId("4");
        orderTypes.add(firstProject);
        return orderTypes;
    }

    /**
     * 发送广播，重新按照排序方式排序显示
     */
    private void sendReloadBroadcast(String sortIndex) {
        Intent intent = new Intent();
        // Any receiver must match both this action string and the "sortIndex" extra key.
        intent.setAction("action_sort_record");
        intent.putExtra("sortIndex", sortIndex);
        // Once the fragment is detached, getActivity is null and the broadcast is skipped; the
        // choice survives only in mOrderType.
        if (getActivity() != null) {
            getActivity().sendBroadcast(intent);
        }
    }

    protected void registerBroadcast() { //注册需要的广播

        IntentFilter filter = new IntentFilter();
        filter.addAction("csms_repair_state_wifi_change"); //网络状态变化后重新初始化页面
        filter.addAction("action_repair_totalrecord"); //修改查询条件后查询时加载窗效果
        filter.addAction("jump_reform_currentItem"); //选择整改类型跳转
        filter.addAction("action_jpush_notification_received");// 极光推送推送消息广播

        TDevice.registerReceiver(getActivity(), receiver, filter);
    }

    /**
     * 初始化tablayout
     */
    private void setFragmentPage() {
        // The method also runs again after a network change, so the loading view is shown again
        // and the completion counter restarts from zero for the new pair of pages.
        initLoading("", view);
        broadcastTimes = 0;

        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        final TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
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
        };

        tlTitle.setOnTabSelectedListener(listener);
        // Because the pager can be rebuilt, the previous tab-sync listener is removed first;
        // otherwise each rebuild would stack one more listener on the pager.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tlTitle);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Returning true consumes every touch before the pager handles it, so swiping is disabled
        // and pages change only through tabs or the jump broadcast.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The tabs must exist before setTabs, because setTabs calls getTabAt(i) and dereferences
        // the result.
        tlTitle.setTabsFromPagerAdapter(adapter);
        viewPager.setAdapter(adapter);
        // With two pages, a limit of 1 keeps both pages alive while either is shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0, false);

        setTabs();

        tlTitle.setTabMode(TabLayout.MODE_FIXED);
        tlTitle.getTabAt(0).select();
    }

    private void setTabs() {
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TabLayout.Tab tab = tlTitle.getTabAt(i);
            tab.setCustomView(R.layout.tab_record_title);
            TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
            title.setText(TAB_TITLES[i]);
            // Each tab gets its own left or right background selector; any index beyond 1 would
            // keep the layout default.
            if (i == 0) {
                title.setBackgroundResource(R.drawable.background_title_left_selector);
            } else if (i == 1) {
                title.setBackgroundResource(R.drawable.background_title_right_selector);
            }
        }
    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment already held by the FragmentManager instead of
            // calling getItem, so the array is updated here with whichever instance is used.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            TAB_FRAGMENTS[position] = fragment;
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getActivity().getResources().getString(TAB_TITLES[position]);
        }

        @Override
        public Fragment getItem(int position) {
            // Runs only when no fragment exists yet for the position; it passes the title
            // resource, acceptanceCategory "1" and type = position + 1.
            Fragment fragment = TAB_FRAGMENTS[position];
            Bundle args = new Bundle();
            args.putInt("title", TAB_TITLES[position]);
            args.putString("acceptanceCategory", "1");
            args.putInt("type", position + 1);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }

    }

    public static boolean isFisrtLoadedVP = true;

    /**
     * Counts "action_repair_totalrecord" broadcasts since the last pager build.
     */
    int broadcastTimes = 0;


    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.equals("action_repair_totalrecord", intent.getAction())) {
                broadcastTimes++;
                // Two completions clear the loading view; for example, the first broadcast brings
                // the count to 1, the second brings it to 2, then the loading view hides and the
                // count resets to 0.
                if (broadcastTimes == 2) {
                    broadcastTimes = 0;
                    //加载框消失
                    hideLoading();
                }
            } else if (StringUtils.equals("csms_repair_state_wifi_change", intent.getAction())) {
                setFragmentPage();//初始化tablayout
            } else if (StringUtils.equals("jump_reform_currentItem", intent.getAction())) {
                int currentIndex = intent.getIntExtra("currentIndex", 0);
                String stringData = SharedPreferencesManager.getString("repair_networkstate");
                // When the stored network state is "repair_networkstate_off", a request for page 1
                // is sent to page 0; any other request goes to the page asked for, and the index
                // defaults to 0.
                if (currentIndex == 1 && StringUtils.equals(stringData, "repair_networkstate_off")) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(currentIndex);
                }
            } else if (StringUtils.equals("action_jpush_notification_received", intent.getAction())) {//极光推送消息广播
                // Only one dialog is ever created; a later message dismisses the one showing and
                // reuses it with new content.
                if (mDialog == null) {
                    mDialog = new Dialog(getActivity(), R.style.select_dialog);
                    mDialog.setOwnerActivity(getActivity());
                } else {
                    if (mDialog.getOwnerActivity() != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
                // If the intent has no extras, the dialog text stays empty.
                String content = "";
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    content = bundle.getString(JPushInterface.EXTRA_ALERT);
                }

                mDialog.setContentView(R.layout.dialog_recevier_notification);
                MyTextView tvNotice = (MyTextView) mDialog.findViewById(R.id.tvNotice);
                Button btnInspect = (Button) mDialog.findViewById(R.id.btnInspect);
                tvNotice.setText(content);
                btnInspect.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                // Showing a dialog whose owner activity is finishing is skipped.
                if (!mDialog.getOwnerActivity().isFinishing())
                    mDialog.show();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Dismissing here keeps a visible dialog from outliving the fragment.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // The catch covers unregistering a receiver that was never registered, and a null activity
        // after detachment, so destruction always reaches super.onDestroy.
        try {
            getActivity().unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
