/*
 * Shows the acceptance workbench: a header with date, weather and city, and three non-swipeable
 * tabs, each holding an AcceptanceFragment list. initView registers the broadcast receiver, builds
 * the pager through setFragmentPage and starts initCity, whose worker thread resolves a city and
 * hands it to handler. The handler then asks the presenter for weather, and the presenter answers
 * through setWeather. The receiver hides the loading view after three count broadcasts and updates
 * the tab badges from them. It also rebuilds the pager when the online/offline toggle broadcasts a
 * change. mProjectId is only set by the event-bus subscriber excuteAction and is sent with each
 * weather request.
 */
package com.ellelor.csms.ui.fragment.workbench.acceptance;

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
import android.widget.ImageView;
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
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IWorkbenchContract;
import com.ellelor.csms.model.entity.WeatherInfo;
import com.ellelor.csms.presenter.impl.WorkbenchPresenterImpl;
import com.ellelor.csms.ui.activity.main.WorkbenchActivity;
import com.ellelor.csms.ui.activity.offline.OfflineUpDownActivity;
import com.ellelor.csms.ui.base.BasePresenterFragment;
import com.ellelor.csms.ui.fragment.workbench.WorkbenchBaseListFragment;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.List;

public class SecurityFragment extends BasePresenterFragment<IWorkbenchContract.workbenchPresenter, IWorkbenchContract.workbenchView> implements IWorkbenchContract.workbenchView {

    private View view;

    private MyViewPager viewPager;
    private TabLayout tlTitle;
    private ImageView mIvWifi;

    /**
     * Tab title resources. Their order fixes each page's position, and getCount returns their
     * length.
     */
    private int[] TAB_TITLES =
            {R.string.project_no_accept, R.string.project_save, R.string.project_accept};

    /**
     * Placeholder instances that MyPagerAdapter.getItem hands out; instantiateItem overwrites each
     * slot with the fragment the FragmentManager really holds. The tab listener casts these slots
     * to WorkbenchBaseListFragment.
     */
    private final Fragment[] TAB_FRAGMENTS =
            {new AcceptanceFragment(), new AcceptanceFragment(), new AcceptanceFragment()};

    private String mProjectId;
    private LinearLayout mWeather;
    private TextView mTvTemperature;
    private TextView mTvWeather;
    private TextView mTvLocation;
    private TextView mTvCheckTimes;
    /**
     * Resolved city name. handler sets it and initWeather strips "市" from it before the request,
     * so setWeather later shows the shortened form.
     */
    String     latLongString;

    private WorkbenchActivity   homePageActivity;
    private LocationManager locationManager;
    private TextView tvTitle;

    /**
     * Page and tab to select first, read from the "jumpPosition" argument with a default of 0;
     * getArguments() must not be null.
     */
    private int jumpPosition;//记录跳转的位置

    private Dialog mDialog;
    private TabLayout.TabLayoutOnPageChangeListener mPageChangeListener;

    // 已收到的计数广播次数，三个列表都返回后结束loading
    int broadcastTimes = 0;

    @Override
    public void initTitleTabNum(String type, int finishCnt) {

    }

    @Override
    protected IWorkbenchContract.workbenchPresenter createPresenter() {
        return new WorkbenchPresenterImpl();
    }



    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_workbench;
    }

    @Override
    protected void initView(View rootView) {
        // Kept so setFragmentPage can hand the root to initLoading on later rebuilds triggered by
        // the receiver.
        view=rootView;
        // Registered before the pager is built, so count broadcasts sent while the pages load are
        // not missed.
        registerBroadcast();
        //显示天气
        mWeather = (LinearLayout) rootView.findViewById(R.id.ll_weather);
        mTvTemperature = (TextView) rootView.findViewById(R.id.tv_temperature);
        mTvWeather = (TextView) rootView.findViewById(R.id.tv_weather_txt);
        mTvLocation = (TextView) rootView.findViewById(R.id.tv_weather_location);
        mTvCheckTimes = (TextView) rootView.findViewById(R.id.tv_check_times);
        //星期、日期
        TextView tvWeek = (TextView) rootView.findViewById(R.id.tv_weather_week);
        TextView tvDate = (TextView) rootView.findViewById(R.id.tv_weather_time);
        tvWeek.setText(CommUtil.haveWeek());
        tvDate.setText(CommUtil.haveDate());
        //fragment
        viewPager = (MyViewPager) rootView.findViewById(R.id.viewpager);
        tlTitle = (TabLayout) rootView.findViewById(R.id.tl_title);
        //设置标题栏
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvTitle.setText("验收");
        jumpPosition = getArguments().getInt("jumpPosition",0);
        RelativeLayout rlBack = (RelativeLayout) rootView.findViewById(R.id.rl_back);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        TextView tvDownLoad = (TextView) rootView.findViewById(R.id.tv_mod_btn);
        tvDownLoad.setText("下载上传");
        tvDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), OfflineUpDownActivity.class);
                // Type 0 is passed as the offline mode for OfflineUpDownActivity.
                intent.putExtra("offLineType",0);
                startActivity(intent);
            }
        });
        //切换wifi 正常或者离线
        mIvWifi = (ImageView) rootView.findViewById(R.id.ivWifi);
        mIvWifi.setVisibility(View.VISIBLE);
        initWifiState();
        // The flag is static and shared by every instance. It is set again here so the first tab
        // selection after a fresh view gets the first-load treatment in setFragmentPage.
        isFisrtLoadedVP=true;
        setFragmentPage();
        initCity();
    }
    public static boolean isFisrtLoadedVP=true;

    private void setFragmentPage() {
        // Shows loading on each build, including rebuilds after an online/offline change; the
        // receiver hides it once all three lists have sent their totals.
        initLoading("", view);
        broadcastTimes=0;
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        tlTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), false);
                // While the first-load flag is set, selecting tab 0 calls updateView(false). Every
                // other selection calls updateView(true), and the first selection clears the flag.
                if (isFisrtLoadedVP&&tab.getPosition()==0){
                    ((WorkbenchBaseListFragment) TAB_FRAGMENTS[tab.getPosition()]).updateView(false);
                }else {
                    ((WorkbenchBaseListFragment) TAB_FRAGMENTS[tab.getPosition()]).updateView(true);
                }
                if (isFisrtLoadedVP){
                    isFisrtLoadedVP=false;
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
        // The old page-change listener is removed first, so repeated rebuilds don't leave several
        // listeners driving the same TabLayout.
        if (mPageChangeListener != null) {
            viewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tlTitle);
        viewPager.addOnPageChangeListener(mPageChangeListener);
        //禁止viewpager滑动
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch blocks swiping, so pages change only through the tabs,
                // setCurrentItem calls or the jump broadcast.
                return true;
            }
        });

        tlTitle.setTabsFromPagerAdapter(adapter);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps all of them alive from any current page. That way
        // all three lists can send the count broadcasts the receiver waits for.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(jumpPosition, false);
        // Custom tab views must be set after the adapter has created the tabs, because setTabs
        // uses getTabAt for each index.
        setTabs(tlTitle, getActivity().getLayoutInflater(), TAB_TITLES);
        tlTitle.setTabMode(TabLayout.MODE_FIXED);
        TabLayout.Tab tab = tlTitle.getTabAt(jumpPosition);
        // getTabAt returns null if jumpPosition is outside 0..2, and select() would then throw.
        tab.select();

    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    /**
     * 初始化WiFi状态
     */
    private void initWifiState() {
        String accept_networkstate = SharedPreferencesManager.getString(ResultStatus.ACCEPT_NETWORKSTATE);
        // Offline is shown only when the stored value equals "accept_networkstate_off"; a missing
        // or any other value shows the online icon.
        if(accept_networkstate != null && StringUtils.equals(accept_networkstate, "accept_networkstate_off")){
            mIvWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi_no);
        }else{
            mIvWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi);
        }
    }

    @Override
    protected void setListener() {
        mIvWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String accept_networkstate = SharedPreferencesManager.getString(ResultStatus.ACCEPT_NETWORKSTATE);
                // Toggles the stored state. A stored "off" becomes "on", and anything else, null
                // included, becomes "off" with an offline toast. The icon is updated to match.
                if(StringUtils.equals(accept_networkstate, "accept_networkstate_off")){
                    SharedPreferencesManager.putString(ResultStatus.ACCEPT_NETWORKSTATE, "accept_networkstate_on");
                    mIvWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi);
                } else{
                    SharedPreferencesManager.putString(ResultStatus.ACCEPT_NETWORKSTATE, "accept_networkstate_off");
                    mIvWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi_no);
                    AppContext.showToast(R.string.current_be_in_offline_state);
                }
                //发送广播，重新获取数据列表
                Intent intent = new Intent();
                intent.setAction("csms_state_wifi_change");
                if(getActivity() != null){
                    getActivity().sendBroadcast(intent);
                }
            }
        });
    }

    protected BroadcastReceiver receiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Each list sends one total broadcast. Type 1 updates the badge on tab 0 and
                    // type 2 the badge on tab 1; other types only count toward the three needed to
                    // end loading.
                    if (StringUtils.equals("action_acceptane_totalrecord", intent.getAction())) {
                        broadcastTimes++;
                        if (broadcastTimes==3){
                            broadcastTimes=0;
                            //结束loading效果
                            hideLoading();
                        }
                        int type = intent.getIntExtra("type", 0);
                        int totalSize = intent.getIntExtra("totalSize", 0);
                        if (type==1){
                            refreshMsgView(0,totalSize);
                        }else if (type==2){
                            refreshMsgView(1,totalSize);
                        }
                    } else if(StringUtils.equals("csms_state_wifi_change", intent.getAction())){
                        setFragmentPage();
                    }else if(StringUtils.equals("jump_currentItem", intent.getAction())){
                        int currentIndex = intent.getIntExtra("currentIndex", 0);
                        // Unlike setFragmentPage, this call passes no smoothScroll flag, so
                        // ViewPager uses its default scrolling.
                        viewPager.setCurrentItem(currentIndex);
                    } else if(StringUtils.equals("action_jpush_notification_received", intent.getAction())){
                        // A single dialog is reused. If it is already showing it is dismissed,
                        // then filled with the new alert text from the JPush extra.
                        if (mDialog == null) {
                            mDialog = new Dialog(getActivity(), R.style.select_dialog);
                        }else if(mDialog.isShowing()){
                            mDialog.dismiss();
                        }
                        String messageContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
                        mDialog.setContentView(R.layout.dialog_recevier_notification);
                        TextView tvNotice = (TextView) mDialog.findViewById(R.id.tvNotice);
                        Button btnInspect = (Button) mDialog.findViewById(R.id.btnInspect);
                        tvNotice.setText(messageContent);
                        btnInspect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });

                        // Showing is skipped while the activity is finishing, and any exception
                        // from show() is swallowed so a late notification can't crash the screen.
                        if(!getActivity().isFinishing()){
                            try{
                                mDialog.show();
                            }catch (Exception e){

                            }
                        }
                    }
                }
            };

    protected void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("csms_state_wifi_change");
        filter.addAction("jump_currentItem");
        filter.addAction("action_acceptane_totalrecord");
        filter.addAction("action_jpush_notification_received");
        // Registered with the activity context; onDestroy unregisters it the same way.
        TDevice.registerReceiver(getActivity(), receiver, filter);
    }

    private void refreshMsgView(int pos,int totalSize){
        // Expects setTabs to have added a BadgeView with id titletab_count to this tab's custom
        // view. For example, totalSize 5 shows a badge of 5, and 0 hides it.
        View customView = tlTitle.getTabAt(pos).getCustomView();
        BadgeView badgeView = (BadgeView) customView
                .findViewById(R.id.titletab_count);
        if (totalSize > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setBadgeCount(totalSize);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    // 项目期切换时更新当前项目期
    @Subscribe
    public void excuteAction(String extraInfo) {
        String userId = SharedPreferencesManager
                .getString("user_id");
        if ("change_project_period".equals(extraInfo)) {
            String projectPeriodId = SharedPreferencesManager.getString(userId + "projectPeriodId");
            if(!StringUtils.equals(projectPeriodId, mProjectId)){
                mProjectId = projectPeriodId;
            }
        }
    }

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
            bundle.putInt("title", TAB_TITLES[position]);
            bundle.putInt("type", position + 1);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Records the fragment the FragmentManager actually uses, which may be a restored one
            // and not the new instance in the array, so casts in the tab listener reach live
            // pages.
            TAB_FRAGMENTS[position] = fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }
    }

    @Override
    public void onDestroy() {
        // A dialog left showing would stay tied to the activity's window after the fragment is
        // gone.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        try {
            // Wrapped in try/catch because unregistering a receiver that is not registered throws.
            getActivity().unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void initCity() {
        locationManager = (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);
        final Context appContext = getActivity().getApplicationContext();
        // Permission checks and geocoding run off the UI thread. Every outcome posts one message
        // to handler, and handler does the UI-side work.
        new Thread(){
            public void run() {
                /**
                 * 判断用户是否允许该App获取定位权限,并做相应的操作
                 * */
                if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    handler.sendMessage(msg);
                    return;
                }

                // Only the network provider's cached fix is used; no new location update is
                // requested.
                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                if (location != null){
                    List<Address>list = null;
                    Geocoder geocoder = new Geocoder(appContext);
                    try {
                        // At most one address is asked for. If an IOException occurs, list stays
                        // null and locality stays null.
                        list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    String locality = null;
                    if ( null != list && list.size() > 0 ) {
                        // Keeps the locality of the last address; with a limit of 1 this is the
                        // only one.
                        for ( int i = 0; i< list.size(); i++ ) {
                            Address address = list.get(i);
                            locality = address.getLocality();
                        }
                    }
                    // what=1 carries a city that may be null; handler replaces a null or empty
                    // value with the default.
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = locality;
                    handler.sendMessage(msg);
                }else{
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
            }

        }.start();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both paths leave latLongString non-empty. For example, a denied permission (what=2)
            // sets "深圳市", and initWeather then sends "深圳".
            switch (msg.what){
                case 1:
                    latLongString = (String) msg.obj;
                    if(StringUtils.isEmpty(latLongString)) {
                        latLongString ="深圳市";
                    }
                    break;
                case 2:
                    latLongString = "深圳市";
                    break;
            }
            initWeather();
        }
    };

    private void initWeather() {
        if(StringUtils.isEmpty(latLongString)) {
            return;
        }
        // Every "市" is removed, so for example "广州市" is requested as "广州". mProjectId is null
        // until excuteAction has received a period change.
        latLongString = latLongString.replace("市","");
        getPresenter().requestWeather(latLongString,mProjectId);
    }

    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, int[] tabTitles) {
        // 46x46 pixels with a left margin of 215 pixels, shared by every badge. These are raw
        // pixels and are not scaled for screen density.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(46, 46);
        lp.setMargins(215, 0 , 0, 0);
        for(int i = 0; i < tabTitles.length; i++){
            TabLayout.Tab tabAt = tlTitle.getTabAt(i);
            View tabView = View.inflate(getActivity(), R.layout.main_top_menu_item, null);
            TextView tv = (TextView) tabView.findViewById(R.id.tv_main_menu_title);
            tv.setText(tabTitles[i]);
            tabAt.setCustomView(tabView);
            tabAt.setCustomView(tabView).setTag(tabAt.setCustomView(tabView));
            // Only the first two tabs get a badge, matching the two count types refreshMsgView
            // handles. Calling refreshMsgView for tab 2 would fail to find a BadgeView.
            if (i!=2){
                BadgeView badgeView = new BadgeView(getActivity());
                // This id is the key refreshMsgView uses to find the badge inside the tab's custom
                // view.
                badgeView.setId(R.id.titletab_count);
                badgeView.setBadgeCount(0);
                badgeView.setTargetView(tv);
                badgeView.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void setWeather(WeatherInfo weatherInfo) {
        //首页的天气
        if(weatherInfo == null) {
            mWeather.setBackgroundResource(R.drawable.home_bg_weather_01);
            return;
        }
        if(!StringUtils.isEmpty(weatherInfo.getWeather())) {
            //设置天气背景
            if("多云".equals(weatherInfo.getWeather())) {
                mWeather.setBackgroundResource(R.drawable.home_bg_weather_01);
            }else if("晴".equals(weatherInfo.getWeather())) {
                mWeather.setBackgroundResource(R.drawable.home_bg_weather_02);
            }else if("阴".equals(weatherInfo.getWeather())) {
                mWeather.setBackgroundResource(R.drawable.home_bg_weather_04);
            }else if("雷阵雨".equals(weatherInfo.getWeather())) {
                mWeather.setBackgroundResource(R.drawable.home_bg_weather_06);
            }else if("雨".equals(weatherInfo.getWeather())) {
                mWeather.setBackgroundResource(R.drawable.home_bg_weather_08);
            }else if("雪".equals(weatherInfo.getWeather())) {
                mWeather.setBackgroundResource(R.drawable.home_bg_weather_09);
            }
            mTvWeather.setText(weatherInfo.getWeather());
        }
        // For example, a temperature of 25 is shown as "25℃".
        mTvTemperature.setText(weatherInfo.getTemperature()+"℃");
        mTvCheckTimes.setText(weatherInfo.getCountTimes());
        mTvLocation.setText(latLongString);
    }

    private Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch(msg.what){
                case 0:
                    break;
            }

        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a WorkbenchActivity and throws ClassCastException
        // otherwise; mHandler is then handed to that activity.
        homePageActivity = (WorkbenchActivity) activity;
        homePageActivity.setHandler(mHandler);
    }
}
