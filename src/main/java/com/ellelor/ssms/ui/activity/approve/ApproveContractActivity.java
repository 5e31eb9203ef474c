/*
 * Shows four contract-approval tabs, each backed by its own ApproveContractFragment, in a pager
 * that ignores swipes so only the tab strip changes pages. Selecting a tab stores its index as a
 * string and broadcasts it with action "action_contract_approve_position_frg"; the same broadcast
 * also goes out once with "0" after setup. A receiver registered in setView listens for
 * "action_approve_contract_totalrecord" and updates count badges on tabs 0 and 3 only, and
 * onDestroy unregisters it. setTabs must run after the tab strip is filled from the adapter,
 * because it replaces the custom view of each existing tab.
 */
package com.ellelor.ssms.ui.activity.approve;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.MessageBus;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.BadgeView;
import com.ellelor.csms.business.common.view.MyViewPager;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.ui.fragment.approve.ApproveContractFragment;
import com.squareup.otto.BasicBus;

public class ApproveContractActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout rlTab;
	private TabLayout tlTitle;
	private MyViewPager viewPager;

	/**
	 * TAB_TITLES and TAB_FRAGMENTS are paired by index, and COUNT is taken from the titles, so
	 * both arrays must stay the same length.
	 */
	private final int[] TAB_TITLES = new int[] { R.string.approve_tab_1,
			R.string.approve_tab_2, R.string.approve_tab_3,
			R.string.approve_tab_4 };
	private final Fragment[] TAB_FRAGMENTS = new Fragment[] {
			new ApproveContractFragment(), new ApproveContractFragment(),
			new ApproveContractFragment(), new ApproveContractFragment() };

	private final int COUNT = TAB_TITLES.length;
	private MyViewPagerAdapter adapter;
	public BasicBus mBasicBus = MessageBus.getBusInstance();
	/**
	 * Index of the selected tab as a decimal string, sent as the "type" extra by sendFrgBroadcast.
	 */
	private String mCurPosition;

	@Override
	protected void onActivityCreate(@Nullable Bundle savedInstanceState) {

	}

	@Override
	public void setView() {
		setContentView(R.layout.act_lems_equipment_files);
		setTitle("合同审批");
		registerBroadcast();

		rlTab = (RelativeLayout) this.findViewById(R.id.rlTab);
		viewPager = (MyViewPager) this.findViewById(R.id.viewpager);
		tlTitle = (TabLayout) this.findViewById(R.id.tl_title);

		adapter = new MyViewPagerAdapter(
				ApproveContractActivity.this.getSupportFragmentManager());
		tlTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// The position is stored before the broadcast so that sendFrgBroadcast carries the
				// newly selected index.
				mCurPosition = "" + tab.getPosition();
				viewPager.setCurrentItem(tab.getPosition(), false);
				sendFrgBroadcast();
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		// Keeps the tab indicator in step when the pager's page is changed in code.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(
				tlTitle));
		// Consume all touches so pages can only be switched via the tabs
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// Creates one tab per adapter page (four) before setTabs looks each tab up by index.
		tlTitle.setTabsFromPagerAdapter(adapter);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		mCurPosition = "0";
		// With four pages, a limit of 3 keeps every fragment alive, so switching tabs does not
		// recreate pages.
		viewPager.setOffscreenPageLimit(3);
		rlTab.setVisibility(View.VISIBLE);
		viewPager.setCurrentItem(0);
		this.setTabs(tlTitle, getLayoutInflater(), TAB_TITLES);
		// Initial broadcast carries "0", matching the first page shown.
		sendFrgBroadcast();
	}

	/**
	 * The index must be 0 or 3, because only those tabs get a view with id titletab_count in
	 * setTabs. A positive count shows the badge with that number, and zero or less hides it.
	 */
	private void refreshMsgView(int index, int totalSize) {
		BadgeView numberView = (BadgeView) tlTitle.getTabAt(index)
				.getCustomView().findViewById(R.id.titletab_count);
		if (totalSize > 0) {
			numberView.setVisibility(View.VISIBLE);
			numberView.setBadgeCount(totalSize);
		} else {
			numberView.setVisibility(View.GONE);
		}
	}

	private void setTabs(TabLayout tabs, LayoutInflater inflater,
			int[] TAB_TITLES) {
		FrameLayout.LayoutParams lp;
		int screenWitdth = getScreenWitdth();
		TLog.log("screenWidth -->" + screenWitdth);
		// A width of exactly 720 px gets a 30x30 badge offset 90 px. Any other width, such as
		// 1080, gets a 40x40 badge offset 135 px.
		if (screenWitdth == 720) {
			lp = new FrameLayout.LayoutParams(30, 30);
			lp.setMargins(90, 0, 0, 0);
		} else {
			lp = new FrameLayout.LayoutParams(40, 40);
			lp.setMargins(135, 0, 0, 0);
		}

		for (int i = 0; i < TAB_TITLES.length; i++) {
			TabLayout.Tab tab = tabs.getTabAt(i);
			View view = View.inflate(this, R.layout.tab_workbench_item, null);
			TextView tv = (TextView) view.findViewById(R.id.tv_tab);
			tv.setText(TAB_TITLES[i]);
			tab.setCustomView(view);

			// Badges are created only for tabs 0 and 3, matching the two types the receiver
			// handles, and they share one LayoutParams object.
			if (i == 0 || i == 3) {
				BadgeView numberView = new BadgeView(this);
				numberView.setId(R.id.titletab_count);
				numberView.setBadgeCount(0);
				numberView.setTargetView(tv);
				numberView.setLayoutParams(lp);
			}
		}
	}

	@Override
	public void setListener() {

	}

	@Override
	public void onClick(View v) {

	}

	private class MyViewPagerAdapter extends FragmentPagerAdapter {

		public MyViewPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public Fragment getItem(int position) {
			TLog.log("signStatus 1 -->" + position);
			// Returns the prebuilt fragment and puts its position into both the "signStatus" and
			// "inboundStatus" arguments, so position 2 gets "2" for each.
			Fragment fragment = TAB_FRAGMENTS[position];
			Bundle bundle = new Bundle();
			bundle.putString("signStatus", position + "");
			bundle.putString("inboundStatus", position + "");
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public int getCount() {
			return COUNT;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager treat every page as changed whenever
			// notifyDataSetChanged is called.
			return POSITION_NONE;
		}
	}

	protected void registerBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_contract_approve_position_frg");
		filter.addAction("action_approve_contract_totalrecord");
		TDevice.registerReceiver(this, receiver, filter);
	}

	protected BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the total-record action has an effect; the other registered action falls
			// through without doing anything.
			if (StringUtils.equals(
					"action_approve_contract_totalrecord",
					intent.getAction())) {
				Bundle bundle = intent.getExtras();
				if (bundle == null) {
					return;
				}
				// A type of "0" updates tab 0's badge and "3" updates tab 3's; any other value is
				// ignored. A missing totalSize reads as 0, which hides the badge.
				String type = bundle.getString("type");
				int totalSize = bundle.getInt("totalSize");
				if ("0".equals(type)) {
					refreshMsgView(0, totalSize);
				} else if ("3".equals(type)) {
					refreshMsgView(3, totalSize);
				}
				return;
			}
		}
	};

	private void sendFrgBroadcast() {
		Intent intent = new Intent();
		intent.putExtra("type", mCurPosition);
		intent.setAction("action_contract_approve_position_frg");
		this.sendBroadcast(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration made in setView.
		unregisterReceiver(receiver);
	}

	private int getScreenWitdth() {
		WindowManager wm1 = getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm1.getDefaultDisplay().getMetrics(dm);
		// Width in physical pixels, which setTabs compares with 720.
		return dm.widthPixels;
	}
}
