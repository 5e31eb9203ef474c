/*
 * Hosts a three-tab acceptance screen in which a tab strip drives a pager of child list fragments,
 * and tabs are the only way to change page. initView reads the starting tab from the arguments and
 * calls setFragmentPage, which wires the tab listener, the adapter and the custom tab views, then
 * selects that tab. Selecting a tab moves the pager and asks that page's fragment to refresh. The
 * adapter writes each attached fragment back into TAB_FRAGMENTS, so the tab listener reaches the
 * live instances. Once registered, a receiver switches to the third tab when an
 * acceptance-finished broadcast arrives.
 */
package com.ellelor.dems.ui.fragment.accept;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.MessageBus;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.view.BadgeView;
import com.ellelor.csms.business.common.view.MyViewPager;
import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;
import com.ellelor.csms.ui.activity.main.WorkbenchActivity;
import com.ellelor.csms.ui.base.BasePresenterFragment;
import com.ellelor.csms.ui.fragment.workbench.WorkbenchBaseListFragment;
import com.ellelor.csms.ui.fragment.workbench.acceptance.AcceptanceFragment;
import com.ellelor.dems.contract.accept.IAcceptContract;
import com.ellelor.dems.model.bean.accept.AcceptRecordInfo;
import com.ellelor.dems.model.bean.accept.BatchInfo;
import com.ellelor.dems.model.bean.accept.SupervisorInfo;
import com.ellelor.dems.model.bean.accept.WorkBenchInfo;
import com.ellelor.dems.presenter.accept.QualityAcceptPresenterImp;
import com.squareup.otto.BasicBus;

import java.util.List;

public class QualityAcceptFragment extends BasePresenterFragment<IAcceptContract.QualityAcceptPresenter, IAcceptContract.QualityAcceptView> implements IAcceptContract.QualityAcceptView {
    private MyViewPager viewPager;
    private TabLayout tlTitle;
    private TextView tvTitle;
    /**
     * 当前第一次进入vp
     */
    public static boolean isFisrtLoadedVP = true;
    private WorkbenchActivity homePageActivity;
    private View view;
    private LinearLayout mWeather;
    private ImageView mIvWifi;
    private Dialog mDialog;
    /**
     * Index of the tab shown first, read from the "jumpPosition" argument with a default of 0; it
     * indexes the tabs, so it must be 0 to 2.
     */
    private int jumpPosition;
    private String mProjectId;

    /**
     * Order here is the tab order, and the length sets the page count through getCount; index 2 is
     * the tab picked after an acceptance finishes and the one left without a badge.
     */
    private int TAB_TITLES[] = new int[]{R.string.project_no_accept, R.string.project_accepted, R.string.project_agin_accept};
    /**
     * Pages parallel to TAB_TITLES; the listeners cast every entry to WorkbenchBaseListFragment,
     * so each entry must be one.
     */
    private final Fragment[] TAB_FRAGMENTS = new Fragment[]{new QualityUnacceptFragment(), new AcceptanceFragment(), new AcceptanceFragment()};
    public BasicBus mBasicBus = MessageBus.getBusInstance();
    int broadcastTimes = 0;

    @Override
    protected IAcceptContract.QualityAcceptPresenter createPresenter() {
        return new QualityAcceptPresenterImp();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_workbench;
    }

    @Override
    protected void initView(View rootView) {
        this.viewPager = (MyViewPager) rootView.findViewById(R.id.viewpager);
        this.tlTitle = (TabLayout) rootView.findViewById(R.id.tl_title);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvTitle.setText("验收");
        Bundle bundle = getArguments();
        // The fragment must be created with an arguments Bundle, because the Bundle is read
        // without a null check.
        jumpPosition = bundle.getInt("jumpPosition", 0);
        RelativeLayout rl_back = (RelativeLayout) rootView.findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
        setFragmentPage();
    }

    private void setFragmentPage() {
        initLoading("", view);
        broadcastTimes = 0;
        MyPagerAdapter fragmentDrawer = new MyPagerAdapter(getChildFragmentManager());
        this.tlTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), false);
                // Only the very first selection, when it lands on tab 0, refreshes with false;
                // every other selection passes true. The flag is static, so it stays cleared for
                // later instances too. Example: open with jumpPosition 1 and that tab gets
                // updateView(true), clearing the flag, so a later pick of tab 0 also passes true.
                if (isFisrtLoadedVP && tab.getPosition() == 0) {
                    ((WorkbenchBaseListFragment) TAB_FRAGMENTS[tab.getPosition()]).updateView(false);
                } else {
                    ((WorkbenchBaseListFragment) TAB_FRAGMENTS[tab.getPosition()]).updateView(true);
                }
                if (isFisrtLoadedVP) {
                    isFisrtLoadedVP = false;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the current tab again refreshes it with false.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //刷新当前页面
                ((WorkbenchBaseListFragment) TAB_FRAGMENTS[tab.getPosition()]).updateView(false);
            }
        });

        // Keeps the tab indicator in step when the pager is moved by code.
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTitle));
        //禁止viewpager滚动
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch stops swiping, so the pager only moves through tab
                // selection.
                return true;
            }
        });
        // Tabs are created from the adapter's titles here; setTabs later assumes tabs 0 to 2
        // exist.
        this.tlTitle.setTabsFromPagerAdapter(fragmentDrawer);
        this.viewPager.setAdapter(fragmentDrawer);
        // A limit of 2 keeps all three pages alive once created.
        this.viewPager.setOffscreenPageLimit(2);
        this.viewPager.setCurrentItem(jumpPosition, false);
        setTabs(tlTitle, getActivity().getLayoutInflater(), TAB_TITLES);
        tlTitle.setTabMode(TabLayout.MODE_FIXED);

        // Selecting the start tab through the TabLayout routes it through the tab listener
        // callbacks, not just the pager move above.
        tlTitle.getTabAt(jumpPosition).select();
    }


    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, int TAB_TITLES[]) {
        //新建一个textview来显示未阅数量
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(46, 46);
        // The one params object is shared by both badges, and its values are raw pixels, so the
        // badge position does not scale with screen density.
        layoutParams.setMargins(215, 0, 0, 0);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            // Reads tabs from the field tlTitle rather than the tabLayout parameter.
            TabLayout.Tab tab = tlTitle.getTabAt(i);
            View tabs = View.inflate(getActivity(), R.layout.main_top_menu_item, null);
            TextView textView = (TextView) tabs.findViewById(R.id.tv_main_menu_title);
            textView.setText(TAB_TITLES[i]);
            tab.setCustomView(tabs);
            // setCustomView returns the tab itself, so the tag stored on the tab is the tab.
            tab.setCustomView(tabs).setTag(tab.setCustomView(tabs));
            //动态添加badgeview
            if (i != 2) {
                // Only the first two tabs get a badge, starting at a count of 0 and attached to
                // the tab's title text.
                BadgeView badgeView = new BadgeView(getActivity());
                badgeView.setId(R.id.titletab_count);
                badgeView.setBadgeCount(0);
                badgeView.setTargetView(textView);
                badgeView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * The receiver reacts to these two actions only after this method has been called.
     */
    protected void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("csms_state_wifi_change");
        filter.addAction("action_acceptance_finish");
        TDevice.registerReceiver(getActivity(), receiver, filter);
    }

    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 验收完成后切换到第三个tab
            if (!StringUtils.equals("csms_state_wifi_change", intent.getAction())
                    && StringUtils.equals("action_acceptance_finish", intent.getAction())) {
                // Only the acceptance-finish action acts: it selects index 2, and the tab listener
                // then refreshes that page with updateView(true).
                tlTitle.getTabAt(2).select();
            }
        }
    };

    @Override
    public void setCommonQualityAcceptPage(WorkBenchInfo info, String projectName) {

    }

    @Override
    public void setQualityAcceptDetail(AcceptRecordInfo acceptRecordInfo) {

    }

    @Override
    public void setQualityAcceptBatchDetail(BatchInfo batchInfo) {

    }

    @Override
    public void setAcceptRecordPage(WorkBenchInfo info) {

    }

    @Override
    public void setPostQualityAcceptInfoCode(String code, String retMsg) {

    }

    @Override
    public void setUpImgQualityAcceptList(List<AcceptanceAttach> acceptanceAttachList) {

    }

    @Override
    public void setQualityAcceptSupervisor(List<SupervisorInfo> mSupervisorInfo, String phone) {

    }

    //内部类，fragment的适配器类
    class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Needs the fragment to be attached, because it goes through getActivity().
            return getActivity().getResources().getString(TAB_TITLES[position]);
        }

        /**
         * Hands back the preset instance rather than a new one and gives it a title id and a type
         * of position + 1, so types run 1, 2, 3; the two AcceptanceFragment pages differ only by
         * that type.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = TAB_FRAGMENTS[position];

            Bundle args = new Bundle();
            args.putInt("title", TAB_TITLES[position]);
            args.putInt("type", position + 1);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // super may return a fragment the FragmentManager restored instead of the one from
            // getItem; storing it keeps TAB_FRAGMENTS pointing at the attached instance.
            TAB_FRAGMENTS[position] = fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows the title array, so the titles and fragments must stay the
            // same length.
            return TAB_TITLES.length;
        }
    }
}
