package com.ellelor.ssms.ui.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ellelor.csms.ui.fragment.WorkSpaceFragment;
import com.ellelor.ssms.R;
import com.ellelor.ssms.ui.fragment.application.ApplicationFragment;

/**
 * Fragment转换
 */
public class MainFragmentManager {

    /**
     * Static fields keep one instance per tab until release(), which MainActivity calls when it is
     * destroyed. Repeated calls return the same fragment, and its arguments are set only on first
     * creation.
     */
    private static MainFragment mainFragment;
    private static HomePageFragment homePageFragment;
    private static ProjectAuthManageFragment projectPageFragment;

    private static ApplicationFragment applicationFragment;
    private static WisdomFragment wisdomFragment;
    private static MessageFragment messageFragment;
    private static MyInfoFragment myInfoFragment;

    public static final int[] TAB_TITLES = new int[]{
            R.string.tab_first,
            R.string.tab_project,
            R.string.tab_apps,
            R.string.tab_mine,
    };

    /**
     * checkId 0 to 3 selects a tab. Any other value builds a new WorkSpaceFragment on every call,
     * uncached, titled with TAB_TITLES[1].
     */
    public static Fragment getFragment(int checkId) {

        switch (checkId) {
            case 0:
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                    Bundle bundle_first = new Bundle();
                    bundle_first.putInt("title", R.string.tab_first);
                    mainFragment.setArguments(bundle_first);
                }
                return mainFragment;
            case 1:
                if (projectPageFragment == null) {
                    projectPageFragment = new ProjectAuthManageFragment();
                    Bundle bundle_project = new Bundle();
                    // This tab's title comes from tab_project1, which is not an entry of
                    // TAB_TITLES.
                    bundle_project.putInt("title", R.string.tab_project1);
                    projectPageFragment.setArguments(bundle_project);
                }
                return projectPageFragment;
            case 2:
                if (wisdomFragment == null) {
                    wisdomFragment = new WisdomFragment();
                    Bundle bundle_apps = new Bundle();
                    bundle_apps.putInt("title", R.string.tab_apps);
                    wisdomFragment.setArguments(bundle_apps);
                }
                return wisdomFragment;
            case 3:
                if (myInfoFragment == null) {
                    myInfoFragment = new MyInfoFragment();
                    // This tab gets no title bundle. It fetches the user info itself in initView,
                    // once it is attached.
                }
                return myInfoFragment;
            default:
                WorkSpaceFragment fragment = new WorkSpaceFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("title", TAB_TITLES[1]);
                fragment.setArguments(bundle);
                return fragment;
        }
    }

    /**
     * Lets go of the tab fragments once the activity showing them is destroyed, so they do not
     * keep it alive and the next MainActivity gets new ones.
     */
    public static void release() {
        mainFragment = null;
        projectPageFragment = null;
        wisdomFragment = null;
        myInfoFragment = null;
    }
}
