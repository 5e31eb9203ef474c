/*
 * Serves as the home screen, showing one fragment in a view pager whose tab strip stays hidden.
 * AuthManager chooses the fragment from the menu index, menu type, jump page and inspection score
 * that initView reads from the launch intent. The activity registers with the shared message bus
 * in onCreate. In onDestroy it unregisters, clears the fragment held by AuthManager and then tears
 * down. The back key finishes the screen.
 */
package com.ellelor.csms.ui.activity.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.MessageBus;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyViewPager;
import com.ellelor.csms.contract.ISidenavContract;
import com.ellelor.csms.model.entity.UpdateResponModel;
import com.ellelor.csms.presenter.impl.UpdateversionPresenterImpl;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.csms.ui.fragment.AuthManager;
import com.squareup.otto.BasicBus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * 主页
 */
public class WorkbenchActivity extends BasePresenterActivity<ISidenavContract.UpdateversionPresenter, ISidenavContract.UpdateversionView> implements ISidenavContract.UpdateversionView
{
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 2;
    public static final int RELOAD_DATA = 1;

    /**
     * Handler supplied from outside through setHandler; this class only stores it.
     */
    public Handler mHandler;

    /**
     * Bus instance taken when the activity is constructed; register in onCreate and unregister in
     * onDestroy must stay paired.
     */
    public BasicBus mBasicBus = MessageBus.getBusInstance();
    private TabLayout mTabLayout;
    private MyViewPager mViewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private int menuIndex;//哪个界面
    /**
     * Start item for the pager, also forwarded to AuthManager as a fragment argument; 0 when the
     * intent lacks it.
     */
    private int jumpPage;
    /**
     * Score from the intent, 0 when absent, passed on to the fragment.
     */
    private int commonInspectScore;
    private String menuType;
    private ArrayList<String> list;
    private long exitTime = 0;

    @Override
    public void setView() {
        setContentView(R.layout.activity_home_page);

    }

    @Override
    protected void onDestroy() {
        try {
            // The unregister is guarded, so a bus error is only logged and the fragment clearing
            // and super.onDestroy still run.
            mBasicBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resets AuthManager's fragment as part of teardown, after the bus is left and before the
        // superclass finishes destroying.
        AuthManager.clearFragment();
        super.onDestroy();
    }

    @Override
    protected ISidenavContract.UpdateversionPresenter createPresenter() {
        return new UpdateversionPresenterImpl();
    }

    @Override
    public void initView(){
        super.initView();
        menuIndex = getIntent().getIntExtra("menuIndex",0);
        jumpPage = getIntent().getIntExtra("jumpPage",0);
        commonInspectScore = getIntent().getIntExtra("commonInspectScore",0);
        menuType = getIntent().getStringExtra("menuType");
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // The tab strip is hidden but still wired to the pager below.
        mTabLayout.setVisibility(View.GONE);
        myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        mViewPager = (MyViewPager) findViewById(R.id.viewPager);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setTabsFromPagerAdapter(myViewPagerAdapter);
        mViewPager.setAdapter(myViewPagerAdapter);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // jumpPage picks the start item, though the adapter reports a single page.
        mViewPager.setCurrentItem(jumpPage);
        mViewPager.setOffscreenPageLimit(4);
    }

    /**
     * Adapter with exactly one page. Its fragment depends on the fields read in initView rather
     * than on position, so those fields must be set before the pager asks for an item.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {


        public MyViewPagerAdapter(FragmentManager fm){
            super(fm);
        }
        @Override
        public Fragment getItem(int position)
        {
            TLog.log("commonInspectScore 2-->" + commonInspectScore);

            // FragmentPagerAdapter calls getItem only when the fragment for that page is not
            // already in the FragmentManager, so AuthManager is not asked for a new fragment on
            // every page switch.
            return AuthManager.getFragment(menuIndex, menuType, jumpPage, commonInspectScore);
        }

        @Override
        public int getCount()
        {
          return 1;
        }
    }
    @Override
    protected void initWebData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setUpdateCode(UpdateResponModel updateResponModel) {
    }

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate; String events posted to this bus then reach the
        // @Subscribe method.
        mBasicBus.register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 自动添加项到操作栏， 如果它存在的话。
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed and does nothing; other items go to super.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back on key-down finishes the activity, and the event is still passed to super
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            finish();
       }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Otto calls this for every String posted to the bus while the activity is registered; the
     * body is empty, so such events are ignored.
     */
    @Subscribe
    public void excuteAction(String msg) {



    }

}
