/*
 * Hosts three tabbed sign-record lists with count badges above them, and a weather header for the
 * user's city. initView registers the broadcast receiver, builds the pager and its custom tabs,
 * and then starts a background city lookup. That lookup posts to handler, which calls initWeather;
 * initWeather asks the presenter for weather, and the result comes back through setWeather. The
 * child lists report their totals through broadcasts, which update the badges and hide the loading
 * view after every third one. isFisrtLoadedVP is static, so every instance of this fragment shares
 * it.
 */
package com.ellelor.csms.ui.fragment.workbench.unitesign;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.view.BadgeView;
import com.ellelor.csms.business.common.view.MyViewPager;
import com.ellelor.csms.business.constant.ResultStatus;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IUnitesignContract;
import com.ellelor.csms.model.entity.WeatherInfo;
import com.ellelor.csms.model.entity.unitesign.UnitesignInfoEntity;
import com.ellelor.csms.presenter.impl.UnitesignPresenterImpl;
import com.ellelor.csms.ui.activity.main.WorkbenchActivity;
import com.ellelor.csms.ui.base.BasePresenterFragment;
import com.ellelor.csms.ui.fragment.workbench.WorkbenchBaseListFragment;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.List;

public class UnitesignFragment extends BasePresenterFragment<IUnitesignContract.UnitesignPresenter, IUnitesignContract.UnitesignView> implements IUnitesignContract.UnitesignView {
    private LinearLayout mWeather;
    private TextView mTvTemperature;
    private TextView mTvWeather;
    private TextView mTvLocation;
    private TextView mTvCheckTimes;
    private String mUserId;
    private String mProjectId;

    private TabLayout tlTitle;
    private MyViewPager viewPager;
    private Dialog mDialog;
    private TextView tvTitle;
    /**
     * Read from the arguments in initView, with a default of 0, and used as both the starting page
     * and the starting tab, so it must lie between 0 and 2.
     */
    private int jumpPosition; //从首页点击过来
    private WorkbenchActivity homePageActivity;

    /**
     * Its length of three sets the page count, the number of tabs that setTabs loops over, and the
     * type argument that getItem hands out (index + 1, so 1, 2 and 3).
     */
    private int[] TAB_TITLES = new int[]{R.string.project_checkwait, R.string.project_signwait, R.string.project_signover};
    /**
     * These instances are created once. The adapter stores the instances the pager actually shows
     * here, so TAB_FRAGMENTS[i] is the fragment that updateView is called on.
     */
    private final Fragment[] TAB_FRAGMENTS = new Fragment[]{new UnitesignListFragment(), new UnitesignListFragment(), new UnitesignListFragment()};
    //手动定位相关---------------------------------------------
    private LocationManager locationManager;
    /**
     * Holds a city name rather than coordinates. Only the main-thread handler sets it, from a
     * geocoded locality or from the fixed city, and initWeather then removes the "市" character
     * from it.
     */
    String latLongString;
    /**
     * Counts total-record broadcasts. It is reset in initView and each time it reaches three.
     */
    int broadcastTimes = 0;
    /**
     * Static, so it survives recreation of the fragment. The first tab selection clears it, and
     * this class never sets it back to true.
     */
    public static boolean isFisrtLoadedVP = true;


    @Override
    protected IUnitesignContract.UnitesignPresenter createPresenter() {
        return new UnitesignPresenterImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_workbench;
    }

    @Override
    protected void initView(View view) {
        // Registered before the pager is built, so that count broadcasts from child lists created
        // during setup are not missed. onDestroy unregisters it through the activity.
        registerBroadcastReceiver();
        mWeather = (LinearLayout) view.findViewById(R.id.ll_weather);
        mTvTemperature = (TextView) view.findViewById(R.id.tv_temperature);
        mTvWeather = (TextView) view.findViewById(R.id.tv_weather_txt);
        mTvLocation = (TextView) view.findViewById(R.id.tv_weather_location);
        mTvCheckTimes = (TextView) view.findViewById(R.id.tv_check_times);
        TextView tvWeatherWeek = (TextView) view.findViewById(R.id.tv_weather_week);
        TextView tvWeatherTime = (TextView) view.findViewById(R.id.tv_weather_time);
        tvWeatherWeek.setText(CommUtil.haveWeek());
        tvWeatherTime.setText(CommUtil.haveDate());
        viewPager = (MyViewPager) view.findViewById(R.id.viewpager);
        tlTitle = (TabLayout) view.findViewById(R.id.tl_title);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("联签");
        // getArguments() must not be null here, or this line throws.
        jumpPosition = getArguments().getInt("jumpPosition", 0);
        RelativeLayout rlBack = (RelativeLayout) view.findViewById(R.id.rl_back);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The loading view shown here is hidden only by the receiver, on the third total-record
        // broadcast.
        initLoading("", view);
        broadcastTimes = 0;
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        tlTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), false);
                // Only the first selection, and only when it lands on tab 0, calls
                // updateView(false). Every other selection calls updateView(true), and reselecting
                // a tab always calls updateView(false).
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

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                ((WorkbenchBaseListFragment) TAB_FRAGMENTS[tab.getPosition()]).updateView(false);
            }
        });
        // Keeps the tab strip's selection in step with page changes made in code, such as those
        // from the jump_currentIndex broadcast.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTitle));
        // Returning true takes every touch, so the user cannot swipe between pages. Pages change
        // only through tab taps or setCurrentItem.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Creates one tab per page from getPageTitle. setTabs must run after this line, because it
        // fetches those tabs by index and gives each one a custom view.
        tlTitle.setTabsFromPagerAdapter(adapter);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of two keeps every page instantiated, so each entry of
        // TAB_FRAGMENTS stays live.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(jumpPosition, false);
        setTabs(tlTitle, getActivity().getLayoutInflater(), TAB_TITLES);
        tlTitle.setTabMode(TabLayout.MODE_FIXED);
        // If jumpPosition is outside 0–2, getTabAt returns null and this call throws.
        tlTitle.getTabAt(jumpPosition).select();
        // The lookup runs last, once the views it will fill through setWeather exist.
        initCity();
    }


    /**
     * 注册广播
     */
    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_unitesign_totalrecord");
        intentFilter.addAction("jump_currentIndex");
        intentFilter.addAction("action_jpush_notification_received");
        TDevice.registerReceiver(getActivity(), receiver, intentFilter);
    }

    /**
     * BroadcastReceiver.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Type 1 updates the badge on tab 0 and type 2 the badge on tab 1. Any other type only
            // adds to the count, since setTabs gives no badge to the last tab.
            if (StringUtils.equals("action_unitesign_totalrecord", intent.getAction())) {
                broadcastTimes++;
                // Example: the first and second broadcasts only raise the count. The third hides
                // loading and sets the count back to 0, so a fourth broadcast starts a new cycle
                // of three.
                if (broadcastTimes == 3) {
                    broadcastTimes = 0;
                    hideLoading();
                }
                int type = intent.getIntExtra("type", 0);
                int totalRecord = intent.getIntExtra("totalSize", 0);
                if (type == 1) {
                    refreshMsgView(0, totalRecord);
                } else if (type == 2) {
                    refreshMsgView(1, totalRecord);
                }
            } else if (StringUtils.equals("jump_currentIndex", intent.getAction())) {
                int currentIndex = intent.getIntExtra("currentIndex", 0);
                // Uses the default animated scroll. The page-change listener then selects the
                // matching tab, which runs onTabSelected and its updateView call.
                viewPager.setCurrentItem(currentIndex);
            } else if (StringUtils.equals("action_jpush_notification_received", intent.getAction())) {
                // One dialog is created lazily and reused. A dialog that is still showing is
                // dismissed before its content is replaced, so at most one notification is visible
                // at a time.
                if (null == mDialog) {
                    mDialog = new Dialog(getActivity(), R.style.select_dialog);
                } else if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                String message = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
                //添加xml布局和设置监听等
                mDialog.setContentView(R.layout.dialog_recevier_notification);
                TextView tv = (TextView) mDialog.findViewById(R.id.tvNotice);
                Button btn = (Button) mDialog.findViewById(R.id.btnInspect);
                tv.setText(message);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                mDialog.show();
            }
        }
    };

    /**
     * 刷新信息栏消息数目
     */
    private void refreshMsgView(int position, int totalRecord) {
        // Relies on setTabs having placed a BadgeView with id titletab_count in the tab's custom
        // view. Only positions 0 and 1 have one. A total of zero or less hides the badge instead
        // of showing 0.
        TabLayout.Tab tab = tlTitle.getTabAt(position);
        BadgeView badgeView = (BadgeView) tab.getCustomView().findViewById(R.id.titletab_count);
        if (totalRecord > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setBadgeCount(totalRecord);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }


    /**
     * what 1 carries the geocoded locality, which may be null. what 2 means there is no location permission or no
     * last known location, so the fixed city is used.
     */
    private Handler handler = new Handler() {
        // Created with the no-argument constructor, so it runs on the looper of the thread that
        // built the fragment. This moves the result of the lookup thread onto that thread before
        // any views are touched.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    latLongString = (String) msg.obj;
                    if (StringUtils.isEmpty(latLongString)) {
                        latLongString = "深圳市";
                    }
                    break;
                case 2:
                    latLongString = "深圳市";
                    break;
            }
            // Runs for every message. A what value other than 1 or 2 leaves latLongString as it
            // was, and initWeather returns early if it is still empty.
            initWeather();
        }
    };

    private void initCity() {
        // 获取地址信息
        locationManager = (LocationManager) getActivity().getSystemService(getActivity().LOCATION_SERVICE);
        // The worker uses only the application context, for the permission checks and the
        // Geocoder.
        final Context appContext = getActivity().getApplicationContext();
        new Thread() {
            public void run() {
                // Sends what 2 only when neither fine nor coarse location is granted. Permission
                // is checked here but never requested.
                if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    Message msgs = handler.obtainMessage();
                    msgs.what = 2;
                    handler.sendMessage(msgs);
                    return;
                }
                //系统定位方法
                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (null != location) {
                    double[] ls = new double[]{location.getLatitude(), location.getLongitude()};
                    //通过经纬度，进行逆编码查询当前所在省市
                    Geocoder mGeocoder = new Geocoder(appContext);
                    List<Address> listAddresses = null;
                    try {
                        // At most one result is asked for. An IOException leaves the list null, so
                        // city stays null and the handler replaces it with the fixed city.
                        listAddresses = mGeocoder.getFromLocation(ls[0], ls[1], 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    String city = null;
                    if (listAddresses != null && listAddresses.size() > 0) {
                        // Keeps the locality of the last address in the list. With a limit of one,
                        // that is the only address.
                        for (int i = 0; i < listAddresses.size(); i++) {
                            Address address = listAddresses.get(i);
                            city = address.getLocality();
                        }
                    }
                    //更新经纬度
                    Message msgs = handler.obtainMessage();
                    msgs.what = 1;
                    msgs.obj = city;
                    handler.sendMessage(msgs);
                } else {
                    Message msgs = handler.obtainMessage();
                    msgs.what = 2;
                    handler.sendMessage(msgs);
                }
            }

            ;
        }.

                start();
    }

    private void initWeather() {
        // Returns while no city is known, so a project change that arrives before the lookup
        // finishes sends no request.
        if (StringUtils.isEmpty(latLongString)) {
            return;
        }
        mUserId = SharedPreferencesManager.getString("user_id");
        // The key is the user id followed by "projectPeriodId", the same key excuteAction reads.
        mProjectId = SharedPreferencesManager.getString(mUserId + "projectPeriodId");
        //获取天气
        latLongString = latLongString.replace("市", "");
        getPresenter().requestWeather(latLongString, mProjectId);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void setUnitesignList(UnitesignInfoEntity unitesignInfoEntity) {

    }

    @Override
    public void setReqError() {

    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void showToast(String message) {

    }

    protected String getProjIdKey() {
        return "projectPeriodId";
    }

    protected String getProjNameKey() {
        return "projectPeriodName";
    }

    protected String getNetworkStateKey() {
        return ResultStatus.NETWORKSTATE1;
    }

    @Subscribe
    public void excuteAction(String action) {
        // This local variable hides the field of the same name, and the field is not updated here.
        String mUserId = SharedPreferencesManager.getString("user_id");
        if ("change_project_period".equals(action)) {
            String projectId = SharedPreferencesManager.getString(mUserId + "projectPeriodId");
            // Weather is requested again only when the stored project id differs from the current
            // one, and only once a city is known.
            if (!StringUtils.equals(projectId, mProjectId)) {
                // Stored before initWeather runs, so a later broadcast with the same id does not
                // trigger another request.
                mProjectId = projectId;
                initWeather();
            }
        }
    }

    @Override
    public void setWeather(WeatherInfo weatherInfo) {
        // A null result only resets the background; the text fields keep their earlier values.
        if (weatherInfo == null) {
            mWeather.setBackgroundResource(R.drawable.home_bg_weather_01);
            return;
        }
        if (!StringUtils.isEmpty(weatherInfo.getWeather())) {
            // Only these exact strings change the background. Any other non-empty weather text
            // keeps the current background but is still shown. Empty weather text leaves both the
            // background and the text unchanged, while the count and temperature below are still
            // updated.
            if ("多云".equals(weatherInfo.getWeather())) {
                mWeather.setBackgroundResource(R.drawable.home_bg_weather_01);
            } else if ("晴".equals(weatherInfo.getWeather())) {
                mWeather.setBackgroundResource(R.drawable.home_bg_weather_02);
            } else if ("阴".equals(weatherInfo.getWeather())) {
                mWeather.setBackgroundResource(R.drawable.home_bg_weather_04);
            } else if ("雷阵雨".equals(weatherInfo.getWeather())) {
                mWeather.setBackgroundResource(R.drawable.home_bg_weather_05);
            } else if ("雨".equals(weatherInfo.getWeather())) {
                mWeather.setBackgroundResource(R.drawable.home_bg_weather_03);
            } else if ("雪".equals(weatherInfo.getWeather())) {
                mWeather.setBackgroundResource(R.drawable.home_bg_weather_06);
            }

            mTvWeather.setText(weatherInfo.getWeather());
        }
        mTvCheckTimes.setText(weatherInfo.getCountTimes());
        mTvTemperature.setText(weatherInfo.getTemperature() + "℃");
        mTvLocation.setText(latLongString);
    }

    /**
     * FragmentPagerAdapter calls getItem only when the child FragmentManager has no fragment for a
     * position. instantiateItem may therefore return a restored instance instead of the one in
     * TAB_FRAGMENTS, and writing it back keeps updateView aimed at the fragment the pager shows.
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
        public Fragment getItem(int position) {
            Fragment fragment = TAB_FRAGMENTS[position];
            Bundle bundle = new Bundle();
            // Example: position 1 receives the second title resource and type 2.
            bundle.putInt("title", TAB_TITLES[position]);
            bundle.putInt("type", position + 1);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            TAB_FRAGMENTS[position] = fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }
    }

    /**
     * initTab
     *
     * @param tableLayout
     * @param inflater
     * @param tabNames
     */
    private void setTabs(TabLayout tableLayout, LayoutInflater inflater, int[] tabNames) {
        // One pixel-sized LayoutParams object, 46 by 46 with a left margin of 215, is shared by
        // both badges.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(46, 46);
        params.setMargins(215, 0, 0, 0);
        for (int i = 0; i < tabNames.length; i++) {
            // Must come after setTabsFromPagerAdapter has created the tabs; otherwise getTabAt
            // returns null.
            TabLayout.Tab tabAt = tlTitle.getTabAt(i);
            View view = View.inflate(getActivity(), R.layout.main_top_menu_item, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_main_menu_title);
            tv.setText(tabNames[i]);
            tabAt.setCustomView(view);
            // The last tab gets no BadgeView, so refreshMsgView must never be called for it.
            if (i != tabNames.length - 1) {
                BadgeView badgeView = new BadgeView(getActivity());
                badgeView.setId(R.id.titletab_count);
                badgeView.setBadgeCount(0);
                badgeView.setTargetView(tv);
                badgeView.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a WorkbenchActivity, or this cast throws ClassCastException.
        homePageActivity = (WorkbenchActivity) activity;
        homePageActivity.setHandler(mHandler);
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy, because a dialog that is still showing when its
        // activity goes away leaks its window.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
        // Undoes registerBroadcastReceiver. getActivity() is still non-null during onDestroy.
        getActivity().unregisterReceiver(receiver);
    }


}
