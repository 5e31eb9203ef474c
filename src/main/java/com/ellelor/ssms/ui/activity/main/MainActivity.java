/*
 * Hosts the four-tab home screen: a TabLayout bound to a MyViewPager whose adapter takes each
 * page's fragment from MainFragmentManager by position. On creation it registers with the message
 * bus and a broadcast receiver; on destroy it unregisters both and releases the fragment manager.
 * initView also starts a two-step permission request, first storage and camera and then location
 * from the result callback, and asks the update presenter for the latest version. setUpdateCode
 * compares version codes and may show an update dialog that opens the download URL in a browser.
 * Exiting takes two back presses within two seconds.
 */
package com.ellelor.ssms.ui.activity.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.MessageBus;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.utils.VersionUtil;
import com.ellelor.csms.business.common.view.MyViewPager;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.contract.ISidenavContract;
import com.ellelor.csms.model.entity.UpdateResponModel;
import com.ellelor.csms.presenter.impl.UpdateversionPresenterImpl;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.ui.fragment.main.MainFragmentManager;
import com.ellelor.ssms.ui.fragment.main.MyInfoFragment;
import com.squareup.otto.BasicBus;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends BasePresenterActivity<ISidenavContract.UpdateversionPresenter, ISidenavContract.UpdateversionView>
        implements ISidenavContract.UpdateversionView, OnDownloadListener ,View.OnClickListener , OnButtonClickListener {


    private ListView FunctionList;
    private ArrayList<String> list;
    private LinearLayout llHomePage;
    public Handler mHandler;
    private TabLayout mTabLayout;
    private MyViewPager mViewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 2;
    private String permissionInfo;
    /**
     * Becomes true the first time storage and camera are requested and stays true for this
     * instance. It stops setPermission from asking again, and it tells initView whether to request
     * location now or leave that to the permission callback.
     */
    private boolean storagePermissionRequested = false;
    public final static int RELOAD_DATA = 0x01;
    /**
     * Parallel to TAB_IMGS, index by index: entry i gives tab i its title and its icon. Both
     * arrays hold four entries.
     */
    public final int[] TAB_TITLES = new int[]{
            R.string.tab_first,
            R.string.tab_project,
            R.string.tab_apps,
            R.string.tab_mine
    };
    private final int[] TAB_IMGS = new int[]{
            R.drawable.tab_workbench_selector,
            R.drawable.tab_message_selector,
            R.drawable.tab_tools_selector,
            R.drawable.tab_provincestatisticsforms_selector
    };

    /**
     * Four, the length of TAB_TITLES. It fixes the page count of the pager adapter.
     */
    private final int COUNT = TAB_TITLES.length;
    private int mWorkbenchCurrentIndex = 0;
    private final int SDK_PERMISSION_REQUEST = 127;
    private int maxLevel = 0;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // A notification broadcast makes the page currently shown run onResume, so it reloads
            // its data without a tab switch.
            if("action_jpush_notification_received".equals(intent.getAction())){
                ((Fragment) myViewPagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem())).onResume();
            } else if (StringUtils.equals("jump_currentIndex", intent.getAction())) {
            }
        }
    };
    public BasicBus mBasicBus;

    public MainActivity() {
        // The bus is fetched at construction so it is ready before onCreate registers this
        // activity and before onDestroy unregisters it.
        mBasicBus = MessageBus.getBusInstance();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_home_page);
    }

    @Override
    protected void onDestroy() {
        if (receiver != null){
            unregisterReceiver(receiver);
        }
        // Any exception from unregister is caught so the fragment release and super.onDestroy
        // below still run.
        try {
            mBasicBus.unregister(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The tab fragments belong to this activity: let them go so a new one builds its own.
        MainFragmentManager.release();

        super.onDestroy();

    }

    @Override
    protected ISidenavContract.UpdateversionPresenter createPresenter() {
        return new UpdateversionPresenterImpl();
    }

    @Override
    public void initView() {
        super.initView();
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        //初始化LinearLayout
        llHomePage = (LinearLayout) findViewById(R.id.ll_home_page);
        myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        mViewPager = (MyViewPager) findViewById(R.id.viewPager);
        // The pager reports page changes to the tabs here, and the tab listener in setListener
        // moves the pager, so each side follows the other.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // Tabs are created from the adapter's count of four before setTabs runs; setTabs needs
        // them to exist when it fetches each one with getTabAt.
        mTabLayout.setTabsFromPagerAdapter(myViewPagerAdapter);
        mViewPager.setAdapter(myViewPagerAdapter);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        setTabs(mTabLayout, getLayoutInflater(), TAB_TITLES, TAB_IMGS);
        mViewPager.setCurrentItem(0);
        // With four pages, a limit of 4 covers the other three pages from any position, so no page
        // is destroyed when the user leaves it.
        mViewPager.setOffscreenPageLimit(4);

        // If write access is missing, setPermission sets the flag and asks for storage and camera,
        // and getPersimmions is deferred to the result callback. If write access is already
        // granted, the flag stays false and location is requested right here.
        setPermission();
        if (!storagePermissionRequested) {
            getPersimmions();
        }
        // The current version code is sent as a string; the presenter's reply arrives in
        // setUpdateCode.
        requestVersion(VersionUtil.getVersionCode(this)+"");
    }

    @TargetApi(23)
    private void getPersimmions() {
        // Below API 23 nothing is requested. On newer versions, missing fine and coarse location
        // are always added; write storage goes through addPermission. Everything collected is
        // requested at once under code 127.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<String>();
            /***
             * 定位权限为必须权限，用户如果禁止，则每次进入都会申请
             */
            // 定位精确位置
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            // 读写权限
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }

            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }

        } else {
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setPermission();
    }

    private void setPermission() {
        int write = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (write != PackageManager.PERMISSION_GRANTED && !storagePermissionRequested) {
            // Runs on every resume. While write access is denied it requests read, write and
            // camera together once per instance, under request code 2, whose result then
            // starts the location request below.
            storagePermissionRequested = true;
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Code 2 is the storage and camera request from setPermission. Its result always moves on
        // to the location request, whether the user granted or denied. Other codes, including 127,
        // go to super.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                getPersimmions();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

        }
    }

    @Override
    protected void initWebData() {
    }

    @Override
    public void setListener() {
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Jumps without smooth scrolling, then forces the page's onResume, because
                // kept-alive pages get no lifecycle call on a tab switch. The page is taken from the
                // pager: after a rebuild (e.g. rotation) it shows fragments restored from the saved
                // state, not those of MainFragmentManager.
                mViewPager.setCurrentItem(tab.getPosition(), false);
                ((Fragment) myViewPagerAdapter.instantiateItem(mViewPager, tab.getPosition())).onResume();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                ((Fragment) myViewPagerAdapter.instantiateItem(mViewPager, tab.getPosition())).onResume();
            }
        });

    }


    private void requestVersion(String versionCode){
        // The package name is fixed here rather than read from the context, so the server is
        // always asked about this exact package.
        UpdateResponModel model=new UpdateResponModel();
        model.setVersionCode(versionCode);
        model.setAppPackageName("com.ellelor.ssms");
        getPresenter().Updateversion(model);
    }

    public void showUpdateDialog(Context mContext,final UpdateResponModel model){
        String newVersionName = model.getVersionName();
        String updateContent = model.getUpdateContent();
        // The download link is the configured base URL joined with the path from the server reply.
        final String url = AppConfig.APK_URL+model.getAppAndroidPath();
        // A null or empty update note is replaced with a default text that reads "optimise user
        // experience".
        if (updateContent == null || updateContent.length() <= 0) {
            updateContent= "优化用户体验";
        }
        MyDialog myDialog=new MyDialog(mContext, "发现" + newVersionName + "新版本啦",
                updateContent, "更新", "暂不更新",
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        // Confirming opens the link in a browser; this activity does not download
                        // the file itself.
                        MyInfoFragment.openBrowser(MainActivity.this, url);
                    }
                },
                new OnMyNegativeListener() {
                    @Override
                    public void onClick()
                    {
                        super.onClick();
                    }
                });
        // The dialog can be closed only with one of its two buttons, not by tapping outside it.
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();
    }


    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment for that position is already in the
     * FragmentManager, so MainFragmentManager is asked only for pages that have not been created
     * yet.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return MainFragmentManager.getFragment(position);
        }

        @Override
        public int getCount() {
            return COUNT;
        }
    }

    /**
     * Each tab gets an inflated custom view with its title and icon. tabTitles and tabImgs must be
     * the same length, and no longer than the number of tabs the layout already holds.
     */
    private void setTabs(TabLayout mTabLayout, LayoutInflater inflater, int[] tabTitles, int[] tabImgs) {
        TabLayout.Tab tab;
        View view;
        TextView tvContent;
        ImageView imageView;
        for (int i = 0; i < tabTitles.length; i++) {
            tab = mTabLayout.getTabAt(i);
            view = View.inflate(this, R.layout.tab_custom, null);
            tvContent = view.findViewById(R.id.tv_tab);
            imageView = view.findViewById(R.id.img_tab);
            tvContent.setText(tabTitles[i]);
            imageView.setImageResource(tabImgs[i]);
            tab.setCustomView(view);
        }
    }

    private void registerBroadcastReceiver(){
        // Listens for the notification action and the jump action that the receiver checks for.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_jpush_notification_received");
        filter.addAction("jump_currentIndex");
        TDevice.registerReceiver(this, receiver, filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens after super.onCreate; it is undone in onDestroy.
        mBasicBus.register(this);
        registerBroadcastReceiver();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // exitTime starts at 0, so the first back press always shows the toast. Example:
            // presses at t=0 and t=1500 ms exit the app; presses at t=0 and t=2500 ms show the
            // toast again and restart the window.
            if (System.currentTimeMillis() - exitTime > 2000) {
                AppContext.showToast(R.string.press_again_exit_app);
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // finish is followed by System.exit(0), so the whole process ends, not just this
                // screen.
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void start() {

    }

    @Override
    public void downloading(int max, int progress) {

    }

    @Override
    public void done(File apk) {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void error(Exception e) {

    }

    @Override
    public void setUpdateCode(UpdateResponModel bean) {
        // The whole server reply is logged as JSON before any check.
        TLog.log("bean -->" + new Gson().toJson(bean));
        int version = VersionUtil.getVersionCode(this);
        if (bean != null){
            // The server's versionCode is parsed as an int and compared with the installed one.
            // For example, server "12" against installed 11 shows the dialog, and "11" does
            // nothing. A non-numeric value makes Integer.parseInt throw NumberFormatException.
            if (Integer.parseInt(bean.getVersionCode()) <= version){

            }else {
                String url = AppConfig.APK_URL+bean.getAppAndroidPath();
                showUpdateDialog(MainActivity.this,bean);
            }
        }else {
            // A null reply is taken as a failed check; the toast reads "failed to get update".
            Toast.makeText(this,"获取更新失败",Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void excuteAction(String event) {

    }

    @Override
    public void onClick(View v) {
    }

    public void setMessageNum(final int num){

    }

    @Override
    public void onButtonClick(int num) {

    }
}
