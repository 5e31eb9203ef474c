/*
 * Shows real-time monitoring details for a list of devices as swipeable pages, one page per id
 * passed in the launching intent. Each onResume clears the loaded data and starts a chain of
 * requests. The presenter first returns the common warning value. Device details are then
 * requested one id at a time, each reply asking for the next, until there are as many details as
 * ids and the pager is built. Tapping a page opens a per-type detail screen or a dial prompt,
 * swiping keeps the position indicator and curPos in step, and a broadcast can replace the ids to
 * load or close the screen.
 */
package com.ellelor.ssms.ui.activity.monitoring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.smartMonitor.IMonitorhomeContract;
import com.ellelor.ssms.model.smartMonitor.bean.BlackboxEntity;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorCommonWarnValue;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeGroupInfo;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorRealtime;
import com.ellelor.ssms.presenter.smartMonitor.MonitorhomePresenterImpl;
import com.ellelor.ssms.ui.adapter.monitor.MonitorPagerAdapter;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

public class DustDetailActivity extends BasePresenterActivity<IMonitorhomeContract.MonitorHomePresenter, IMonitorhomeContract.MonitorHomeView> implements IMonitorhomeContract.MonitorHomeView {
    private ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    private List<View> listViews;
    private List<String> mData = new ArrayList<>();
    private MonitorPagerAdapter monitorPagerAdapter;
    private TextView tvIndicator;
    private TextView tvAll;
    /**
     * Page index shown by the indicator; it starts from the launching intent's position, follows
     * swipes, and is forwarded to the black box screen.
     */
    private int curPos;
    /**
     * Holds details in the same order as ids, because each request is made only after the previous
     * reply; the adapter is given this very list, not a copy made here.
     */
    private List<MonitorRealtime> mDatas;
    private int mType;
    private String mId;
    private List<String> ids;
    /**
     * Number of pages expected; the load chain stops and the pager is built once mDatas reaches
     * this size.
     */
    private int allSize;
    private int slidePos;

    @Override
    protected IMonitorhomeContract.MonitorHomePresenter createPresenter() {
        return new MonitorhomePresenterImpl();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dust_detail);
        registerBroadcastReceiver();
        // Type 0 is dust, 2 power, 3 tower crane and 4 elevator, judging by the titles set below;
        // any other value leaves the title as the layout defines it.
        mType = getIntent().getIntExtra("type", 0);
        mId = getIntent().getStringExtra("id");
        ids = getIntent().getStringArrayListExtra("ids");
        curPos = getIntent().getIntExtra("position", 0);
        TextView textView = (TextView) findViewById(R.id.tv_title);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvIndicator = (TextView) findViewById(R.id.tvIndicator);
        tvAll = (TextView) findViewById(R.id.tvAll);
        if (mType == 0) {
            textView.setText("扬尘监测");
        } else if (mType == 2) {
            textView.setText("用电监测");
        } else if (mType == 3) {
            textView.setText("塔吊监测");
        } else if (mType == 4) {
            textView.setText("升降机监测");
        }
        allSize = ids.size();
        // The indicator is one-based: position 0 of 5 pages reads "1" and "/5".
        tvIndicator.setText(curPos + 1 + "");
        tvAll.setText("/" + allSize);
        mDatas = new ArrayList<>();
    }

    private void initViewPager() {
        // Built only after every detail and the warning value have arrived, so the adapter
        // receives the complete list and the stored warning value.
        monitorPagerAdapter = new MonitorPagerAdapter(this, mDatas, mType, allSize, mWarnValue);
        viewPager = (ViewPager) findViewById(R.id.year_viewPager);
        // Keeping allSize pages off screen means every page stays created once built, so swiping
        // does not recreate them.
        viewPager.setOffscreenPageLimit(allSize);
        // The negative margin makes neighbouring pages overlap by 20 pixels.
        viewPager.setPageMargin(-20);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.setAdapter(monitorPagerAdapter);
        // Returns to the page selected before the reload, or to the launching position on the
        // first load.
        viewPager.setCurrentItem(curPos);
        monitorPagerAdapter.setOnDetailClickListener(new MonitorPagerAdapter.OnDetailClickListener() {
            @Override
            public void onDetailClick(View v, int position, String boxIndex) {
                // Dust and power pages open their own info screens keyed by the record id, while
                // crane and elevator pages open the black box screen keyed by device id and box
                // index.
                if (mType == 0) {
                    Intent mIntent = new Intent(DustDetailActivity.this, DustInfoActivty.class);
                    mIntent.putExtra("devId", mDatas.get(position).getId());
                    mIntent.putExtra("indexType", mType);
                    startActivity(mIntent);
                } else if (mType == 2) {
                    Intent mIntent = new Intent(DustDetailActivity.this, PowerInfoActivity.class);
                    mIntent.putExtra("devId", mDatas.get(position).getId());
                    mIntent.putExtra("indexType", mType);
                    startActivity(mIntent);
                } else if (mType == 3) {                                                                                                  //黑匣子
                    Intent mIntent = new Intent(DustDetailActivity.this, BlackBoxActivity.class);
                    mIntent.putExtra("deviceId", mDatas.get(position).getDeviceId());
                    mIntent.putExtra("deviceBoxIndex", boxIndex);
                    mIntent.putExtra("indexType", mType);                                                                                 //指标
                    // Passes on this screen's type, id, ids and current page, so the black box
                    // screen has the same device list context.
                    mIntent.putExtra("type", mType);
                    mIntent.putExtra("id", mId);
                    mIntent.putExtra("position", curPos);
                    // The cast holds because both places that set ids, the intent extra and the
                    // refresh bundle, return an ArrayList.
                    mIntent.putStringArrayListExtra("ids", (ArrayList<String>) ids);
                    startActivity(mIntent);
                } else if (mType == 4) {
                    Intent mIntent = new Intent(DustDetailActivity.this, BlackBoxActivity.class);
                    mIntent.putExtra("deviceId", mDatas.get(position).getDeviceId());
                    mIntent.putExtra("deviceBoxIndex", boxIndex);
                    mIntent.putExtra("indexType", mType);                                                                                 //指标
                    mIntent.putExtra("type", mType);
                    mIntent.putExtra("id", mId);
                    mIntent.putExtra("position", curPos);
                    mIntent.putStringArrayListExtra("ids", (ArrayList<String>) ids);
                    startActivity(mIntent);
                }
            }

            @Override
            public void toPhoneClick1(View v, int position, final String phone) {
                // Only a null number shows the empty-number toast; an empty string still opens the
                // dial dialog.
                if (phone != null) {
                    showDialDialog(phone);
                } else {
                    AppContext.showToast("号码为空！");
                }
            }

            @Override
            public void toPhoneClick2(View v, int position, final String phone) {

            }
        });

        // The same ViewPager view is looked up again on every rebuild, so listeners from earlier
        // loads are removed first to avoid duplicate callbacks.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                TLog.log("onPageScrolled() called with: position = [" + position + "]");

            }

            @Override
            public void onPageSelected(int position) {
                TLog.log("onPageSelected() called with: position = [" + position + "]");
                // curPos follows the selection so that a later reload or black box launch returns
                // to this page.
                curPos = position;
                tvIndicator.setText(position + 1 + "");
                tvAll.setText("/" + allSize);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                TLog.log("onPageScrollStateChanged() called with: position = [" + state + "]");
            }
        });
        TLog.log("monitorpageradapter --> 1");
        monitorPagerAdapter.notifyDataSetChanged();
    }


    private void showDialDialog(final String number) {
        MyDialog myDialog = new MyDialog(DustDetailActivity.this, "拨号", number, "确定", "取消",
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                        startActivity(intent);
                    }
                },
                new OnMyNegativeListener() {
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                });
        myDialog.show();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setView() {
    }

    private boolean isContinue = false;
    /**
     * Index into ids of the next detail to request; it is reset to 0 in onResume and advanced once
     * per reply.
     */
    private int forIndex = 0;

    private void initAllDatas() {
        // The loading view stays up until the last detail arrives in setMonitorRealtimeDetail.
        initLoading("");
        mDatas.clear();
        synchronized (this) {
            // Only the warning value is requested here; its callback starts the per-device
            // requests.
            getPresenter().getCommonWarnValue();
        }
    }


    @Override
    public void setYsyDeviceStatusCode(String code) {

    }

    @Override
    public void setMonitorHomeList(List<MonitorHomeGroupInfo> list) {

    }

    private MonitorCommonWarnValue mWarnValue;

    @Override
    public void setCommonWarnValue(MonitorCommonWarnValue monitorCommonWarnValue) {
        mWarnValue = monitorCommonWarnValue;
        // 阈值到了再取设备数据，页面要用阈值着色
        getPresenter().getMonitorRealtimeDetail(ids.get(forIndex), mType);
    }

    @Override
    public void setBindBlackBoxSuccess(String blackBoxSuccess) {

    }

    @Override
    public void setBlackboxList(List<BlackboxEntity> list) {

    }

    private MonitorRealtime mMonitorRealtime;

    // Details are requested one device at a time; the pager is built once all have arrived.
    @Override
    public void setMonitorRealtimeDetail(MonitorRealtime monitorRealtimeDetail) {
        // Example with three ids: replies one and two each request the next id, and the third
        // makes the size equal three, so loading ends and the pager is built.
        mDatas.add(monitorRealtimeDetail);
        isContinue = false;
        forIndex++;
        if (mDatas.size() == allSize) {
            hideLoading();
            initViewPager();
        } else {
            synchronized (this) {
                getPresenter().getMonitorRealtimeDetail(ids.get(forIndex), mType);
            }
        }
    }


    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A refresh only replaces the fields; the next onResume reloads the data using the new
            // ids and size. A refresh without extras is ignored.
            if (StringUtils.equals("action_blackbox_refresh", intent.getAction())) {
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    return;
                }
                mType = bundle.getInt("type");
                mId = bundle.getString("id");
                ids = bundle.getStringArrayList("ids");
                curPos = bundle.getInt("position");
                allSize = ids.size();
            } else if (StringUtils.equals("action_del_this_device", intent.getAction())) {
                // On the delete action the screen simply finishes.
                finish();
            }
        }
    };

    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_blackbox_refresh");
        intentFilter.addAction("action_del_this_device");
        // Registered in onCreate and unregistered in onDestroy, so broadcasts are also received
        // while the screen is in the background and a refresh takes effect on return.
        TDevice.registerReceiver(this, receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads from scratch using the current ids, including any
        // replaced by a refresh broadcast.
        forIndex = 0;
        mDatas.clear();
        if (monitorPagerAdapter != null) // the pager on screen still holds this list
            monitorPagerAdapter.notifyDataSetChanged();
        // Dropping both references makes the next rebuild create a fresh adapter.
        viewPager = null;
        monitorPagerAdapter = null;
        isContinue = true;
        TLog.log("monitorpageradapter -->onresume");
        initAllDatas();
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }
}
