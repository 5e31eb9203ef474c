package com.ellelor.csms.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ellelor.csms.R;
import com.ellelor.ssms.ui.fragment.application.ApplicationFragment;
import com.ellelor.ssms.ui.fragment.main.HomePageFragment;
import com.ellelor.ssms.ui.fragment.main.MainFragment;
import com.ellelor.ssms.ui.fragment.main.MessageFragment;
import com.ellelor.ssms.ui.fragment.main.MyInfoFragment;

/**
 * Each bottom tab's fragment is kept in a static field and built only once; the activity showing
 * them calls release() when it is destroyed, to let them go.
 */
public class MainFragmentManager {

	public static final int[] TAB_TITLES = { R.string.tab_first, R.string.message, R.string.tab_apps,  R.string.tab_mine };

	private static MainFragment mainFragment;
	private static ApplicationFragment applicationFragment;
	private static MessageFragment messageFragment;
	private static HomePageFragment homePageFragment;
	private static MyInfoFragment myInfoFragment;

	public static Fragment getFragment(int position) {

		if (position == 0) {
			if (mainFragment == null) {
				mainFragment = new MainFragment();
				Bundle args = new Bundle();
				args.putInt("title", TAB_TITLES[position]);
				mainFragment.setArguments(args);
			}
			return mainFragment;
		}
		if (position == 1) {
			if (messageFragment == null) {
				messageFragment = new MessageFragment();
				Bundle args = new Bundle();
				args.putInt("title", TAB_TITLES[position]);
				messageFragment.setArguments(args);
			}
			return messageFragment;
		}
		if (position == 2) {
			if (applicationFragment == null) {
				applicationFragment = new ApplicationFragment();
				Bundle args = new Bundle();
				// The title is tab_tools, which is not one of the TAB_TITLES entries.
				args.putInt("title", R.string.tab_tools);
				applicationFragment.setArguments(args);
			}
			return applicationFragment;
		}

		if (position == 3) {
			if (myInfoFragment == null) {
				// Created with no arguments, so this fragment gets no title.
				myInfoFragment = new MyInfoFragment();
			}
			return myInfoFragment;
		}
		// Any position outside 0 to 3 gets a new WorkSpaceFragment titled TAB_TITLES[1]. This
		// fragment is not cached.
		WorkSpaceFragment fragment = new WorkSpaceFragment();
		Bundle args = new Bundle();
		args.putInt("title", TAB_TITLES[1]);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Lets go of the tab fragments once the activity showing them is destroyed, so they do not keep
	 * it alive and the next activity gets new ones.
	 */
	public static void release() {
		mainFragment = null;
		messageFragment = null;
		applicationFragment = null;
		myInfoFragment = null;
	}
}
