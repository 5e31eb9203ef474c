/*
 * Builds an inspection workbench screen with a header (date, weather, location, counts) and three
 * list tabs in a pager that can't be swiped. initView wires the tabs, pager and adapter, then asks
 * the presenter for the waiting-to-join list, which comes back through setWaitJoinList to set the
 * badge on the third tab. Weather arrives through setWeather and uses the city in latLongString,
 * which initCity and handleAddress fill via a background thread and the handler. A broadcast
 * receiver registered on the host activity shows the incoming alert text in a reusable dialog.
 */
package com.ellelor.csms.ui.fragment.workbench.inspection;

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
import com.ellelor.csms.business.common.utils.MessageBus;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.view.BadgeView;
import com.ellelor.csms.business.common.view.MyTextView;
import com.ellelor.csms.business.common.view.MyViewPager;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IInspectorContract;
import com.ellelor.csms.model.entity.Inspector.InspectRecordEntity;
import com.ellelor.csms.model.entity.WeatherInfo;
import com.ellelor.csms.presenter.impl.InspectPresenterImpl;
import com.ellelor.csms.ui.activity.main.WorkbenchActivity;
import com.ellelor.csms.ui.base.BasePresenterFragment;
import com.ellelor.csms.ui.fragment.workbench.WorkbenchBaseListFragment;
import com.squareup.otto.BasicBus;

import java.io.IOException;
import java.util.List;

/**
 * @describe 巡检首页
 */
public class InspectionFragment extends BasePresenterFragment<IInspectorContract.InspectMainPresenter, IInspectorContract.InspectMainView> implements IInspectorContract.InspectMainView, View.OnClickListener {
    private TextView tvTitle;
    private TextView mTvWeather;
    private TextView mTvTemperature;
    private LinearLayout mWeather;
    private TextView mTvLocation,mTvCheckTimes, mTvInspectTimes;
    /**
     * Created only in setTabs on the third tab; setWaitJoinList writes to it, so the tabs must be
     * set up before the presenter answers.
     */
    private BadgeView mBadgeView;
    private MyViewPager viewPager;
    private String mUserId;
    /**
     * Set to an empty string in initView and passed unchanged to both presenter requests.
     */
    private String mProjectId;
    private TabLayout tlTitle;
    /** 从首页跳转过来的position **/
    private int jumpPosition;

    private Context mContext;
    private Dialog mDialog;//推送通知dialog
    private WorkbenchActivity homePageActivity;

    /**
     * Sets the tab count, the tab labels and the title argument passed to each page, index by
     * index, in the same order as TAB_FRAGMENTS.
     */
    private int TAB_TITLES[] = new int[]{ R.string.project_check, R.string.project_checklist, R.string.project_checkwait};

    /**
     * The adapter stores the instances the pager actually shows here, so the tab listener can call
     * updateView on them directly. Each entry must extend WorkbenchBaseListFragment, or the casts in the listener
     * throw. The order must match TAB_TITLES.
     */
    private final Fragment[] TAB_FRAGMENTS = {
            new IWantFragment(),
            new InspectRecordFragment(),
            new WaitJoinFragment()
    };
    /**
     * Static, so once any tab selection clears it, it stays false for later instances of this
     * fragment in the same process.
     */
    public static boolean isFisrtLoadedVP = true;

    /**
     * Last total reported by the waiting-to-join request, mirrored in the badge.
     */
    private int totalNum = 0;

    private BasicBus mBasicBus = MessageBus.getBusInstance();

    @Override
    protected IInspectorContract.InspectMainPresenter createPresenter() {
        // Called by the base class; the presenter reports back through the InspectMainView methods
        // below.
        return new InspectPresenterImpl();
    }

    @Override
    public void showLoading(int messageId, boolean cancelAvailable) {

    }

    @Override
    public void showLoading(String message, boolean cancelAvailable) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_workbench;
    }

    @Override
    protected boolean hasLoading() {
        // Tells the base class this screen has no loading view of its own.
        return false;
    }

    @Override
    public void onDestroy() {
        // Dismissed before teardown so the dialog window is not left attached to the finishing
        // activity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void initView(View view) {
        // Registered on the host activity, which is why onDestroy unregisters it.
        registerBroadcastReceiver();
        mContext = getActivity();
        TextView tvTitleMain = (TextView) view.findViewById(R.id.tv_title);
        mWeather = (LinearLayout) view.findViewById(R.id.ll_weather);
        mTvTemperature = (TextView) view.findViewById(R.id.tv_temperature);
        mTvInspectTimes = (TextView) view.findViewById(R.id.tv_time_title);
        mTvWeather = (TextView) view.findViewById(R.id.tv_weather_txt);
        mTvCheckTimes = (TextView) view.findViewById(R.id.tv_check_times);
        mTvLocation = (TextView) view.findViewById(R.id.tv_weather_location);

        TextView tvWeek = (TextView) view.findViewById(R.id.tv_weather_week);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_weather_time);
        tvWeek.setText(CommUtil.haveWeek());
        tvTime.setText(CommUtil.haveDate());

        viewPager = (MyViewPager) view.findViewById(R.id.viewpager);
        tlTitle = (TabLayout) view.findViewById(R.id.tl_title);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("报验");
        // Arguments must be present; the value picks the starting tab and must be 0 to 2, because
        // getTabAt below returns null for any other index.
        jumpPosition = getArguments().getInt("jumpPosition", 0);

        RelativeLayout rlBack = (RelativeLayout)view.findViewById(R.id.rl_back);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Child fragment manager, so the tab pages belong to this fragment rather than to the
        // activity.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        tlTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Pager moves without animation; the tab taps are the only way to change page
                // because swipes are blocked below.
                viewPager.setCurrentItem(tab.getPosition(), false);
                // The very first selection, if it is tab 0, gets updateView(false); every other
                // selection gets true. Example: starting on tab 0 gives false, then tapping tab 1
                // gives true, then tapping back to tab 0 gives true.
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
        // Keeps the tab strip in step when the pager page is changed in code.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTitle));
        // 禁止手势滑动切换页面
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch stops the pager from handling drags, so the page changes
                // only when a tab is selected.
                return true;
            }
        });
        // Creates one tab per adapter page; setTabs depends on these tabs already existing,
        // because it fetches them with getTabAt.
        tlTitle.setTabsFromPagerAdapter(myPagerAdapter);
        viewPager.setAdapter(myPagerAdapter);
        viewPager.setCurrentItem(jumpPosition, false);
        setTabs(tlTitle, getActivity().getLayoutInflater(), TAB_TITLES);
        tlTitle.setTabMode(TabLayout.MODE_FIXED);

        // Selecting goes through the tab listener, so the starting page gets its updateView call.
        tlTitle.getTabAt(jumpPosition).select();

        mUserId = SharedPreferencesManager.getString("user_id");
        mProjectId = "";
        // The result arrives in setWaitJoinList; by this point setTabs has created the badge that
        // method writes to.
        getPresenter().getWaitJoinList(1, mProjectId);

    }

    String latLongString;
    private LocationManager locationManager;

    /**
     * 获取用户地理位置信息
     */
    private void initCity(){
        // The lookup runs on a worker thread that only posts messages. It sends what 1 with a
        // latitude/longitude pair, or what 2 when neither location permission is granted or no
        // last known network fix exists.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        new Thread(){
            @Override
            public void run(){
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    Message message = handler.obtainMessage();
                    message.what = 2;
                    handler.sendMessage(message);
                    return;
                }
                Location loc =  locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                //这里有可能为空 需要做非空判断
                if(loc!=null){
                    // Index 0 is latitude and index 1 is longitude, the order handleAddress reads
                    // them in.
                    double[] location_i = new double[2];
                    location_i[0] = loc.getLatitude();
                    location_i[1] = loc.getLongitude();
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.obj = location_i;
                    handler.sendMessage(message);
                }else{
                    // 无法定位时使用默认城市
                    Message message = handler.obtainMessage();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }

        }.start();
    }

    /**
     * 根据经纬度 获取对应城市名
     * @param latAndLng
     */
    private void handleAddress(double[] latAndLng) {
        // Asks for at most one address; an IOException leaves result null, and the code then falls
        // through to the default city.
        Geocoder gc = new Geocoder(getActivity().getApplicationContext());

        List<Address> result = null;
        try {
            result = gc.getFromLocation(latAndLng[0], latAndLng[1], 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (result != null && result.size() > 0) {
            // Each pass overwrites latLongString, so the last address wins; with a limit of one,
            // that is the only address.
            for (int lp = 0; lp < result.size(); lp++) {

                Address locationDetails = result.get(lp);

                latLongString = locationDetails.getLocality();
            }
        }
        // Covers a failed lookup, an empty result and an address with no locality.
        if (StringUtils.isEmpty(latLongString)) {
            latLongString = "深圳市";
        }
    }

    // what: 1 定位成功, 2 使用默认城市
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 2:
                    latLongString = "深圳市";
                    break;
                case 1:
                    double[] location_i = (double[]) msg.obj;
                    handleAddress(location_i);
                    break;
            }
        }
    };

    private void initWeather() {
        // Does nothing until the location step has produced a city name.
        if(StringUtils.isEmpty(latLongString)){
            return;
        }

        // Removes the city suffix character, for example "深圳市" becomes "深圳", and overwrites the
        // field, so setWeather later shows the shortened name.
        latLongString = latLongString.replace("市","");

        getPresenter().requestWeather(latLongString,mProjectId);
    }

    private void setTabs(TabLayout tabs, LayoutInflater inflater, int[] tabTitle) {
        // One shared layout object, applied only to the badge.
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(46,46);
        params.setMargins(215, 0, 0, 0);
        for (int i = 0; i < tabTitle.length; i++) {
            TabLayout.Tab tab = tlTitle.getTabAt(i);
            // Each tab gets an inflated custom view whose text is the string resource for that
            // index.
            View view = View.inflate(getActivity(), R.layout.main_top_menu_item, null);
            TextView tv_main_menu_title = (TextView) view.findViewById(R.id.tv_main_menu_title);
            tv_main_menu_title.setText(tabTitle[i]);
            tab.setCustomView(view);

            // Only the third tab carries a badge, starting at 0 until setWaitJoinList reports a
            // total.
            if (i == 2) {
                mBadgeView = new BadgeView(getActivity());
                mBadgeView.setId(R.id.titletab_count);
                mBadgeView.setTargetView(tv_main_menu_title);
                mBadgeView.setBadgeCount(0);
                mBadgeView.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setWeather(WeatherInfo info) {
        // A null result still resets the header to the first background, and the weather text,
        // temperature and counts are left unchanged.
        if(info==null){
            mWeather.setBackgroundResource(R.drawable.home_bg_weather_01);
            return;
        }
        String weatherStr = info.getWeather();
        if (!StringUtils.isEmpty(weatherStr)) {
            // An exact match picks the background; an unlisted weather string keeps the current
            // background but still updates the text.
            if ("多云".equals(weatherStr)) {
                mWeather.setBackgroundResource(R.drawable.home_bg_weather_01);
            } else if ("晴".equals(weatherStr)) {
                mWeather.setBackgroundResource(R.drawable.home_bg_weather_02);
            } else if ("阴".equals(weatherStr)) {
                mWeather.setBackgroundResource(R.drawable.home_bg_weather_04);
            } else if ("雷阵雨".equals(weatherStr)) {
                mWeather.setBackgroundResource(R.drawable.home_bg_weather_06);
            } else if ("雨".equals(weatherStr)) {
                mWeather.setBackgroundResource(R.drawable.home_bg_weather_08);
            } else if ("雪".equals(weatherStr)) {
                mWeather.setBackgroundResource(R.drawable.home_bg_weather_09);
            }
            mTvWeather.setText(weatherStr);
        }
        mTvTemperature.setText(info.getTemperature()+"℃");
        // getCountTimes must not be null; an empty value is shown as "0".
        if(info.getCountTimes().length()>0){
            mTvCheckTimes.setText(info.getCountTimes());
        }else{
            mTvCheckTimes.setText("0");
        }
        // Shows whatever city the location step stored, or nothing if it has not run.
        mTvLocation.setText(latLongString);
    }

    @Override
    public void setWaitJoinList(InspectRecordEntity info) {
        totalNum = info.getTotalRecord();
        // Shows the full count from the response, e.g. a total of 12 shows 12 on the third tab.
        mBadgeView.setBadgeCount(totalNum);
    }

    /**
     * Hands out the preset instances from TAB_FRAGMENTS instead of building new pages.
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
            String postid = SharedPreferencesManager.getString("postid");
            // getItem runs only when the fragment manager has no fragment for this page, so the
            // arguments are set before the fragment is attached; the title is the string resource
            // id, not the text.
            Fragment f = TAB_FRAGMENTS[position];
            Bundle data = new Bundle();
            data.putInt("title", TAB_TITLES[position]);
            f.setArguments(data);
            return f;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After the activity is recreated, the manager may return a restored fragment instead
            // of calling getItem, so the array slot is replaced with the instance actually shown.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            TAB_FRAGMENTS[position] = f;
            return f;
        }

        @Override
        public int getCount() {
            // Page count follows the title array, so both arrays must keep the same length.
            return TAB_TITLES.length;
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the notification-received action is handled; other actions are ignored.
            final String action = intent.getAction();
            if (StringUtils.equals("action_jpush_notification_received", action)) {
                // One dialog is reused; if it is already showing, it is dismissed and its content
                // rebuilt, so a newer alert replaces the older one.
                if (mDialog == null) {
                    mDialog = new Dialog(getActivity(), R.style.select_dialog);
                } else if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // The alert text from the push extras becomes the dialog message; the button only
                // closes the dialog.
                String str = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
                mDialog.setContentView(R.layout.dialog_recevier_notification);
                MyTextView tvNotice = (MyTextView) mDialog.findViewById(R.id.tvNotice);
                Button btnInspect = (Button) mDialog.findViewById(R.id.btnInspect);
                tvNotice.setText(str);
                btnInspect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });
                mDialog.show();
            }
        }
    };

    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_jpush_notification_received");
        // Registered against the activity with this single action; the matching unregister is in
        // onDestroy.
        TDevice.registerReceiver(getActivity(), receiver, intentFilter);
    }

    /** 交给WorkbenchActivity使用的handler **/
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a WorkbenchActivity, otherwise this cast throws a ClassCastException on
        // attach.
        homePageActivity = (WorkbenchActivity) activity;
        homePageActivity.setHandler(mHandler);
    }

}
