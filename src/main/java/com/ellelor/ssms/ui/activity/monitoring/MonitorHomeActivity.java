/*
 * Shows the live-monitoring home screen for one of five categories picked by the "menuIndex"
 * extra, loads grouped project and device data through the presenter, and flattens it into an
 * expandable tree in a ListView. setView wires the views and registers a refresh receiver. Each
 * resume and each refresh broadcast calls initNetDatas, which clears the element lists and devMap
 * and asks the presenter for the common warning value and the list. The presenter answers through
 * setCommonWarnValue and setMonitorHomeList. setMonitorHomeList makes a level-0 element per group,
 * recureFunc appends nested items depth-first and files leaf devices under their project id, and
 * initTreeView hands all of it to a TreeViewAdapter.
 */
package com.ellelor.ssms.ui.activity.monitoring;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellelor.basepulgin.customtree.Element;
import com.ellelor.basepulgin.customtree.TreeViewAdapter;
import com.ellelor.basepulgin.customtree.TreeViewItemClickListener;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.scrollerview.ElasticScrollView;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.smartMonitor.IMonitorhomeContract;
import com.ellelor.ssms.model.smartMonitor.bean.BlackboxEntity;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorCommonWarnValue;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeGroupInfo;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeProjectInfo;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeReqest;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorRealtime;
import com.ellelor.ssms.presenter.smartMonitor.MonitorhomePresenterImpl;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZProbeDeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述 首页
 */
public class MonitorHomeActivity extends BasePresenterActivity<IMonitorhomeContract.MonitorHomePresenter,IMonitorhomeContract.MonitorHomeView> implements IMonitorhomeContract.MonitorHomeView {

    public RelativeLayout mBackLayout;
    private TextView tvTitle;
    private ListView treeview;
    private LinearLayout llList;
    private TextView rightTitleBtn;
    private LayoutInflater inflater;
    private TreeViewAdapter treeViewAdapter;
    private TreeViewItemClickListener treeViewItemClickListener;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    private ArrayList<Element> rootElements;
    private ArrayList<Element> allElements;
    private int indexType;
    /**
     * Maps a project id to the leaf device elements found under it, in the order recureFunc meets
     * them; the first element stored under each key is flagged with setFirst(true).
     */
    private Map<String, List<Element>> devMap=new HashMap<>();
    /**
     * Filled by setCommonWarnValue and read only when initTreeView builds the adapter, so the
     * adapter gets whatever value has arrived by then, possibly still null.
     */
    private MonitorCommonWarnValue warnValue;

    @Override
    public void setView() {
        setContentView(R.layout.activtiy_monitor_home);

        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        registerBroadcastReceiver();

        // Category index, matching the titles set below: 0 dust, 1 video, 2 power, 3 tower crane,
        // 4 hoist. A missing extra reads as 0.
        indexType=getIntent().getIntExtra("menuIndex",0);

        esview=(ElasticScrollView)findViewById(R.id.esview);

        llList=(LinearLayout)findViewById(R.id.ll_list);

        TextView tvTitle=(TextView)findViewById(R.id.tv_title);

        rightTitleBtn = (TextView) findViewById(R.id.tv_mod_btn);
        // The add button is hidden for crane and hoist because the click handler below has no
        // branch for 3 or 4.
        if (indexType == 3 || indexType == 4){
            rightTitleBtn.setVisibility(View.GONE);
        }else {
            rightTitleBtn.setVisibility(View.VISIBLE);
        }

        rightTitleBtn.setText("新增");
        rightTitleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dust and power open their edit screens with isEdit "0", while video first asks
                // which camera entry type to add through showdialog.
                if (indexType==0){
                     //粉尘实况
                    Intent intent=new Intent(MonitorHomeActivity.this,DustEditActivity.class);
                    intent.putExtra("menuIndex",indexType);
                    intent.putExtra("isEdit","0");
                    startActivity(intent);
                }else if (indexType==1){
                     //视频实况
                    showdialog();

                }else if (indexType==2){
                    //用电实况
                    Intent intent=new Intent(MonitorHomeActivity.this,PowerEditActivity.class);
                    intent.putExtra("menuIndex",indexType);
                    intent.putExtra("isEdit","0");
                    startActivity(intent);
                }
            }
        });

        if (indexType==0){
            tvTitle.setText("扬尘实况");
        }else if (indexType==1){
            tvTitle.setText("视频实况");
        }else if (indexType==2){
            tvTitle.setText("用电实况");
        }else if (indexType==3) {
            tvTitle.setText("塔吊实况");
        }else if (indexType==4){
            tvTitle.setText("升降机实况");
        }

        treeview=(ListView) this.findViewById(R.id.treeview);

        mRlNoData=(RelativeLayout)findViewById(R.id.rl_no_data);
        tvNoData=(TextView)findViewById(R.id.tv_no_data);
        ivNoData=(ImageView)findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无相关数据");

        // Both lists must exist before initNetDatas runs, since onResume calls it and it clears
        // them.
        rootElements=new ArrayList<>();
        allElements=new ArrayList<>();

        // The video SDK is set up here with the app key so that later probeDeviceInfo calls in
        // getVideoStatus have an initialised instance.
        EZOpenSDK.initLib(AppContext.getInstance(), "YOUR_EZOPEN_APP_KEY");

    }


    @Override
    public void setListener() {
    }

    @Override
    protected IMonitorhomeContract.MonitorHomePresenter createPresenter() {
        return new MonitorhomePresenterImpl();
    }



    /**
     * Builds a fresh adapter and click listener on every load from the current lists, devMap,
     * category and warning value, so a reload replaces the previous adapter rather than updating
     * it.
     */
    private void initTreeView(){
        TLog.log("devMap -->"+new Gson().toJson(devMap));
        treeViewAdapter = new TreeViewAdapter(MonitorHomeActivity.this, rootElements, allElements,devMap,indexType,warnValue,inflater);
        treeViewItemClickListener = new TreeViewItemClickListener(treeViewAdapter);
        // 设置Adapter到ListView
        treeview.setAdapter(treeViewAdapter);
        // 设置ListView的item如果响应，必须是setOnItemClickListener
        treeview.setOnItemClickListener(treeViewItemClickListener);
        treeViewAdapter.notifyDataSetChanged();
    }
    /**
     * Clears every tree collection before asking for data so that rows from an earlier load or
     * another category never mix with the new response.
     */
    private void initNetDatas(int indexType) {
        treeview.setVisibility(View.GONE);
        //获取通用报警值
        getPresenter().getCommonWarnValue();
        initLoading("加载中...");
        TLog.log("homeLoading--->");
        rootElements.clear();
        allElements.clear();
        devMap.clear();
        // Only crane (type "1") and hoist (type "2") set a request type; for indexes 0 to 2 the
        // request goes out with no type and indexType alone tells the presenter which list to
        // fetch.
        MonitorHomeReqest monitorHomeReqest=new MonitorHomeReqest();
        if (indexType==3){
          //塔吊
            monitorHomeReqest.setType("1");
        }else if (indexType==4){
            //升降机
            monitorHomeReqest.setType("2");
        }

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        //获取实况列表数据
        getPresenter().getMonitorHomeList(monitorHomeReqest,indexType);
    }


    @Override
    public void setMonitorRealtimeDetail(MonitorRealtime monitorRealtime) {

    }

    private Dialog dialog;
    /**
     * Builds a full-width dialog anchored to the bottom of the screen with two choices and a
     * cancel; each choice dismisses the dialog before starting CameraEditActivity.
     */
    public void showdialog() {

        LayoutInflater mInflater = LayoutInflater.from(MonitorHomeActivity.this);
        View mView = mInflater.inflate(R.layout.dialog_video_type, null);
        TextView tv_camera=(TextView)mView.findViewById(R.id.tv_camera);
        TextView tv_gallery=(TextView)mView.findViewById(R.id.tv_gallery);
        TextView tv_cancel=(TextView)mView.findViewById(R.id.tv_cancel);

        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(mView);

        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);

        //设置dialog的宽度者是背景距离屏幕的宽度
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); //获取对话框当前的参值
        // Setting the window width to the display width makes the bottom sheet span the whole
        // screen instead of the style's default width.
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
        dialog.show();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent=new Intent();
                intent.setClass(MonitorHomeActivity.this,CameraEditActivity.class);
                // cameraType "1" and "2" tell CameraEditActivity which of the two entry options
                // was picked; cancel only dismisses.
                intent.putExtra("cameraType","1");
                startActivity(intent);


            }
        });

        tv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent=new Intent();
                intent.setClass(MonitorHomeActivity.this,CameraEditActivity.class);
                intent.putExtra("cameraType","2");
                startActivity(intent);

            }
        });

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }


    private ElasticScrollView esview;

    /**
     * Example: groups [A with two projects, B with an empty list] give allElements A, A's projects
     * with their descendants, then B. A group with no children still gets a row, and a null or
     * empty response shows the no-data panel instead of the tree.
     */
    @Override
    public void setMonitorHomeList(List<MonitorHomeGroupInfo> monitorHomeGroupInfoList) {
        rootElements.clear();
        allElements.clear();
        devMap.clear();
        if (monitorHomeGroupInfoList != null && monitorHomeGroupInfoList.size() > 0) {
            for (int i = 0; i < monitorHomeGroupInfoList.size(); i++) {
                MonitorHomeGroupInfo groupIndex = monitorHomeGroupInfoList.get(i);
                List<MonitorHomeProjectInfo> monitorHomeInfoList = groupIndex.getList();
                if (monitorHomeInfoList != null && monitorHomeInfoList.size() > 0) {
                    // A group with an empty name falls back to its period name as the row title.
                    String title=groupIndex.getName().equals("") ? groupIndex.getPeriodName()
                            : groupIndex.getName();
                    // Group rows sit at level 0 with parent "-1", which marks them as roots.
                    Element treeNode =
                            new Element(title, 0, groupIndex.getId(), "-1", true, true);
                    treeNode.setGroup(true);
                    if (groupIndex.getIds()!=null) {
                        treeNode.setIds(groupIndex.getIds());
                    }
                    // The contains check relies on Element equality, so a group equal to one
                    // already added is not added twice.
                    if (!allElements.contains(treeNode)) {
                        allElements.add(treeNode);
                    }
                    // Children of a group start at level 1.
                    recureFunc(monitorHomeInfoList, 1);
                } else {
                    String title=groupIndex.getName().equals("") ? groupIndex.getPeriodName()
                            : groupIndex.getName();
                    Element treeNode =
                            new Element(title, 0, groupIndex.getId(), "-1", true, true);
                    treeNode.setGroup(true);
                    if (groupIndex.getIds()!=null) {
                        treeNode.setIds(groupIndex.getIds());
                    }
                    if (!allElements.contains(treeNode)) {
                        allElements.add(treeNode);
                    }

                }
            }
            // rootElements receives every element, not just the level-0 groups, in the depth-first
            // order built above.
            rootElements.addAll(allElements);
            hideLoading();
            mRlNoData.setVisibility(View.GONE);
            treeview.setVisibility(View.VISIBLE);
            initTreeView();
        }else{
            hideLoading();
            treeview.setVisibility(View.GONE);
            mRlNoData.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Picks the element kind from the first non-null field in this order: periodName makes a
     * project, monitorSeriesNumber a video leaf, devName or deviceName a device leaf, and name a
     * nested group. Each element is appended to allElements before its children, and children
     * recurse at level + 1, giving a pre-order list.
     */
    private List<Element> recureFunc(List<MonitorHomeProjectInfo> monitorHomeInfoList, int level) {
        List<Element> returnList = new ArrayList<>();
        Element currentElement = null;
        for (int i = 0; i < monitorHomeInfoList.size(); i++) {
            MonitorHomeProjectInfo monitorHomeInfo = monitorHomeInfoList.get(i);
            List<MonitorHomeProjectInfo> childList = monitorHomeInfo.getList();
            if (monitorHomeInfo.getPeriodName() != null) {
                // Project rows hang under their comId, while leaves use projectId and nested
                // groups use parentId as the parent key.
                currentElement = new Element(monitorHomeInfo.getPeriodName(), level + 0, monitorHomeInfo.getId(), monitorHomeInfo.getComId(), true, true);
                currentElement.setProject(true);
            } else if (monitorHomeInfo.getMonitorSeriesNumber() != null) {
                currentElement = new Element(monitorHomeInfo.getName(), level + 0, monitorHomeInfo.getId(), monitorHomeInfo.getProjectId(), false, true);
                currentElement.setLeaf(true);
                currentElement.setVedio(true);
                currentElement.setChannelNo(monitorHomeInfo.getChannelNo());
                currentElement.setMonitorRealPic(monitorHomeInfo.getMonitorRealPic());

            } else if (monitorHomeInfo.getDevName() != null) {
                currentElement = new Element(monitorHomeInfo.getDevName(), level + 0, monitorHomeInfo.getId(), monitorHomeInfo.getProjectId(), false, true);
                currentElement.setLeaf(true);
            } else if (monitorHomeInfo.getDeviceName() != null) {
                currentElement = new Element(monitorHomeInfo.getDeviceName(), level + 0, monitorHomeInfo.getId(), monitorHomeInfo.getProjectId(), false, true);
                currentElement.setLeaf(true);
            } else if (monitorHomeInfo.getName() != null) {
                currentElement = new Element(monitorHomeInfo.getName(), level + 0, monitorHomeInfo.getId(), monitorHomeInfo.getParentId(), true, true);
                currentElement.setGroup(true);
            }
            // Every metric and video field is copied whatever the element kind, so the adapter can
            // read any of them; fields the server left empty are copied as they are.
            currentElement.setDeviceCount(monitorHomeInfo.getDeviceCount());
            currentElement.setProjectStatus(monitorHomeInfo.getProjectStatus());
            currentElement.setWarningCount(monitorHomeInfo.getWarningCount());
            currentElement.setIsOffline(monitorHomeInfo.getIsOffline());
            currentElement.setRtCabTemp(monitorHomeInfo.getRtCabTemp());
            currentElement.setRtEnvTemp(monitorHomeInfo.getRtEnvTemp());
            currentElement.setRtLeakEleCurrent(monitorHomeInfo.getRtLeakEleCurrent());
            currentElement.setPm10(monitorHomeInfo.getPm10());
            currentElement.setPm25(monitorHomeInfo.getPm25());
            currentElement.setTsp(monitorHomeInfo.getTsp());
            currentElement.setBindCount(monitorHomeInfo.getBindCount());
            currentElement.setDeviceHeight(monitorHomeInfo.getDeviceHeight());
            currentElement.setDeviceLoadCapacity(monitorHomeInfo.getDeviceLoadCapacity());
            currentElement.setDeviceMoment(monitorHomeInfo.getDeviceMoment());
            currentElement.setWeight(monitorHomeInfo.getWeight());
            currentElement.setHeight(monitorHomeInfo.getHeight());
            currentElement.setMoment(monitorHomeInfo.getMoment());
            currentElement.setAccessToken(monitorHomeInfo.getAccessToken());
            currentElement.setAppkey(monitorHomeInfo.getAppkey());
            currentElement.setMonitorDeviceType(monitorHomeInfo.getMonitorDeviceType());
            currentElement.setChannelNo(monitorHomeInfo.getChannelNo());
            currentElement.setMonitorSeriesNumber(monitorHomeInfo.getMonitorSeriesNumber());
            currentElement.setIds(monitorHomeInfo.getIds());
            currentElement.setMonitorId(monitorHomeInfo.getMonitorId());
            currentElement.setrRange(monitorHomeInfo.getrRange());


            // Later checks overwrite earlier ones, so monitorSeriesNumber beats devCode, which
            // beats deviceCode. An item with devCode "D1" and monitorSeriesNumber "S1" ends with
            // idCode "S1".
            if (monitorHomeInfo.getDeviceCode() != null) {
                currentElement.setIdCode(monitorHomeInfo.getDeviceCode());
            }
            if (monitorHomeInfo.getDevCode() != null) {
                currentElement.setIdCode(monitorHomeInfo.getDevCode());
            }
            if (monitorHomeInfo.getMonitorSeriesNumber() != null) {
                currentElement.setIdCode(monitorHomeInfo.getMonitorSeriesNumber());
            }

            currentElement.setMonitorDeviceType(monitorHomeInfo.getMonitorDeviceType());

            // For a leaf, the first element in allElements whose id equals the leaf's projectId is
            // marked as a node that has devices, and the leaf is then filed in devMap under that
            // projectId.
            if (currentElement.isLeaf()) {
                for (int m = 0; m < allElements.size(); m++) {
                    Element thisElement = allElements.get(m);
                    if (thisElement.getId().equals(monitorHomeInfo.getProjectId())) {
                        thisElement.setNode(true);
                        break;
                    }
                }
                // An existing key appends to its list; a new key starts a list whose first element
                // gets setFirst(true). For leaves P1-a, P1-b and P2-a, only P1-a and P2-a are
                // flagged first.
                if (devMap.containsKey(monitorHomeInfo.getProjectId())) {
                    devMap.get(monitorHomeInfo.getProjectId()).add(currentElement);//添加进map集合中

                } else {
                    List<Element> value = new ArrayList<>();
                    currentElement.setFirst(true);
                    value.add(currentElement);
                    devMap.put(monitorHomeInfo.getProjectId(), value);//不包含键，则添加集合以及键进去
                }
            }
            // Copies ids from every element whose id equals this item's projectId; with no break,
            // the last match in allElements wins.
            for (int m = 0; m < allElements.size(); m++) {
                Element thisElement = allElements.get(m);
                if (thisElement.getId().equals(monitorHomeInfo.getProjectId())) {
                    currentElement.setIds(thisElement.getIds());
                }
            }
            // The element is appended after the devMap and ids steps and before the recursion,
            // which keeps parents ahead of their children in the list.
            allElements.add(currentElement);
            if (childList != null && childList.size() > 0) {
                recureFunc(childList, level + 1);
            }
        }

        return returnList;
    }


    @Override
    public void setCommonWarnValue(MonitorCommonWarnValue event) {
        this.warnValue=event;
    }

    @Override
    public void setYsyDeviceStatusCode(String event) {
        TLog.log("ysy device code -->"+event);

    }

    @Override
    public void setBindBlackBoxSuccess(String event) {

    }

    @Override
    public void setBlackboxList(List<BlackboxEntity> event) {

    }

    private int getVideoStatus(final String mDeviceSerial) throws BaseException {
        final int[] isOnline = {1};
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EZProbeDeviceInfo info=null;
                try {
                    info = EZOpenSDK.getInstance().probeDeviceInfo(mDeviceSerial);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
                TLog.log("ez opensdk -->"+new Gson().toJson(info));
                // A probe status of 1 or a failed probe stores 0; any other status stores 1.
                if (info!=null){
                    if (info.getStatus()==1){
                        isOnline[0]=0;
                    }else {
                        isOnline[0]=1;
                    }
                }else {
                    isOnline[0]=0;
                }
            }
        });

        return isOnline[0];
    }

    /**
     * Listens for the blackbox and power refresh actions; the receiver is unregistered in
     * onDestroy.
     */
    private void registerBroadcastReceiver() {
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("action_blackbox_refresh");
        actionFilter.addAction("action_power_refresh");
        TDevice.registerReceiver(this, receiver, actionFilter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions reload the same way. The index comes from the extras, and a missing
            // "indexType" key (or no extras) reads as 0.
            if (StringUtils.equals("action_blackbox_refresh", intent.getAction())) {
               indexType=intent.getIntExtra("indexType", 0);
                initNetDatas(indexType);

            }else if (StringUtils.equals("action_power_refresh",intent.getAction())){
                indexType=intent.getIntExtra("indexType", 0);
                initNetDatas(indexType);
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that setView registered, so the activity is not held by it
        // after destruction.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after setView, so coming back from an
        // edit or camera screen shows fresh data for the current indexType.
        initNetDatas(indexType);
    }

}
