/*
 * Lets the user pick a project period and then a location (building, floor, room) through a
 * SelectorDialog, and then opens QualityHiddenPicsActivity for the chosen room. The
 * "dems_networkstate" preference decides where the lists come from. When it is OFF, the lists are
 * read from downloaded text files and parsed with Gson. Otherwise the presenter is asked, and it
 * answers later through setQualityCheckerPeriods and setQualityCheckerPartTree, which both feed
 * initSelectorDialog. mMode is set before each dialog opens, and it decides which list
 * getInitSelecList builds and where finish stores the result. Choices are also cached in ACache
 * under keys prefixed with the user id, and the start button falls back to that cache. A project
 * must be chosen before a location can be opened, and both are needed before the start button does
 * anything.
 */
package com.ellelor.dems.ui.activity.accept;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.FileUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.ConfigPath;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.accept.IAcceptContract;
import com.ellelor.dems.model.bean.accept.Building;
import com.ellelor.dems.model.bean.accept.Floor;
import com.ellelor.dems.model.bean.accept.HidePhotosInfo;
import com.ellelor.dems.model.bean.accept.HouseChartInfo;
import com.ellelor.dems.model.bean.accept.OnehousefileInfo;
import com.ellelor.dems.model.bean.accept.Room;
import com.ellelor.dems.presenter.accept.OnehouseOnfilePresenterImp;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the MVP view that receives presenter results through the set... methods. It is also
 * the SelectorDialog callback, so the dialog calls finish and getNextSelectList on it.
 */
public class OnehouseOnefileActivity extends BasePresenterActivity<IAcceptContract.OnehouseOnefilePresenter, IAcceptContract.OnehouseOnefileView>
        implements IAcceptContract.OnehouseOnefileView, View.OnClickListener, SelectorDialog.ICallback{

    /**
     * 当前网络状态
     */
    private String mNetworkState;
    /**
     * 项目期列表
     */
    private List<ProjectTreeMultiInfo> mPeriods = new ArrayList<>();
    /**
     * Building tree for location mode. The presenter path appends to it and the offline path
     * replaces it. Its order matches the first-level rows of the dialog, so a position passed to
     * getNextSelectList indexes straight into it.
     */
    private List<Building> mDatas = new ArrayList<>();
    /**
     * 返回选择的条目个数
     */
    private int mSelectCount = 1;
    /**
     * 显示的模式
     */
    private String mMode = "";

    /**
     * 选择的checker项目、部位
     */
    List<String> mPeriodNames = new ArrayList<>();
    /**
     * After a project choice, the first entry here becomes mProjectPeriodId.
     */
    List<String> mPeriodIds = new ArrayList<>();
    /**
     * Holds one name per level picked in the location dialog. The start button requires exactly
     * three entries.
     */
    List<String> mLocationNames = new ArrayList<>();
    /**
     * Same order as mLocationNames. The last entry becomes mPartId and may carry a composite
     * "roomId>chartId" value.
     */
    List<String> mLocationIds = new ArrayList<>();
    /**
     * 选择的检查工序
     */
    List<String> mProcessNames = new ArrayList<>();
    List<String> mProcessIds = new ArrayList<>();

    private String partType  = "";

    private List<Building> mBuildingList = new ArrayList<>();

    /**
     * Floors of the building picked at level 0. A level-1 lookup indexes into this list, so a
     * level-0 call must come first.
     */
    private List<Floor> mFloorList = new ArrayList<>();

    private List<Room> mRoomList = new ArrayList<>();

    private ArrayList<SelectInfo> mBuildings = new ArrayList<>();

    /**
     * Reused for every level-0 answer. It is cleared each time, so the dialog always gets the same
     * list object with new contents.
     */
    private ArrayList<SelectInfo> mFloors = new ArrayList<>();

    /**
     * Reused for every level-1 answer in the same way as mFloors.
     */
    private ArrayList<SelectInfo> mRooms = new ArrayList<>();
    private List mPeriodSelectedId;
    private List mPeriodSelectedName;
    /**
     * 当前选择的承接查验对象名称和id
     */
    private String mQualityor;
    private String mQualityorId;


    private List mLocationSelectedId;
    private List mLocationSelectedName;

    /**
     * 部位id：
     */
    private String mPartId;

    /**
     * Debounce window in milliseconds, applied only to the project row.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    private LinearLayout llProject;
    private LinearLayout llPart;
    private LinearLayout llProceduce;
    private LinearLayout llQualityor;

    private TextView tvProject;
    private TextView tvPart;
    private TextView tvProcedure;
    private TextView tvQuality;
    private Button btnInspect;
    /**
     * 所选项目名称
     */
    private String mProjectName;
    /**
     *  所选择部位名称
     */
    private String mPartName;
    /**
     *  所选择工序名称
     */
    private String mProcedureName;
    private ImageView mIvWifi;
    private String mPeriodName;

    /**
     * Receives results from CommonDialogHelper, which setView registers under
     * "common_project_tag". msg.what selects which field msg.obj is stored into.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 20:
                    // The id comes from the message, and the name is taken from whatever the
                    // project TextView shows at that moment.
                    mProjectPeriodId = (String) msg.obj;
                    mPeriodName = tvProject.getText().toString();
                    break;
                case 8021:
                            //部位,部位id
                    mPartName = tvPart.getText().toString();
                    mPartId = (String) msg.obj;
                    break;
                case 8022:
                            //工序,工序id
                    mProcedureId = (String) msg.obj;
                    break;
                case 8023:
                            //承接查验对象,id
                    mQualityorId = (String)msg.obj;
                    break;
            }
        }
    };


    private String mProcedureId;
    /**
     * Supplies the presenter that answers the period and part-tree requests.
     */
    @Override
    protected IAcceptContract.OnehouseOnefilePresenter createPresenter() {
        return new OnehouseOnfilePresenterImp();
    }

    @Override
    public void setView() {
        // Binds the layout and looks up the views that setListener and the click handling use
        // later, so it must run before them.
        setContentView(R.layout.act_dems_quality_onehousefile);
        //用于接受不同界面的选择结果
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");

        ((TextView)findViewById(R.id.tv_title)).setText("一户一档");
        mIvWifi = (ImageView) findViewById(R.id.ivWifi);
        // For one tenant code the network toggle icon is hidden, and every other tenant sees it.
        if(SharedPreferencesManager.getString("tenant_code").equals("sczy")){
            mIvWifi.setVisibility(View.GONE);
        }else{
            mIvWifi.setVisibility(View.VISIBLE);
        }
        llProject = (LinearLayout) findViewById(R.id.rl_select_project);
        llPart = (LinearLayout) findViewById(R.id.rl_select_location);
        tvProject = (TextView) findViewById(R.id.tv_select_check_project);
        tvPart = (TextView) findViewById(R.id.tv_select_check_location);
        btnInspect = (Button)findViewById(R.id.btnInspect);

        // The user id prefixes every ACache key used here, so it must be loaded before any
        // selection is cached or cleared.
        mUserId = SharedPreferencesManager.getString("user_id");

        // Runs last because it needs mIvWifi to be bound already.
        initWifiState();
    }

    private void initWifiState(){
        // Normalises the stored state. Any value other than OFF, including null, is treated as ON
        // and written back, so later equals checks only ever see the two SysCode values.
        mNetworkState = SharedPreferencesManager.getString("dems_networkstate");
        if(mNetworkState != null && mNetworkState.equals(SysCode.NETWORKSTATE_OFF)) {
            mIvWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi_no);
            SharedPreferencesManager.putString("dems_networkstate",SysCode.NETWORKSTATE_OFF);
        }else{
            mIvWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi);
            SharedPreferencesManager.putString("dems_networkstate",SysCode.NETWORKSTATE_ON);
        }
    }

    /**
     * 清除在线和离线切换的页面缓存
     */
    private void clearPageData() {
        // Removes the cached choices so that a mode switch does not reuse data that came from the
        // other source.
        AppContext.getACache().remove(mUserId + "project_operation_names2");
        AppContext.getACache().remove(mUserId + "project_operation_ids2");
        AppContext.getACache().remove(mUserId + "location_operation_names2");
        AppContext.getACache().remove(mUserId + "location_operation_ids2");
        clearInitData();
        // Empties mPartId so the start button demands a new location choice.
        mPartId = "";
    }

    /**
     * 清除看界面数据
     */
    private void clearInitData() {
        // Empties the selection lists in place rather than replacing them, because the same list
        // objects are handed to each new SelectorDialog as its selected names and ids.
        if(mPeriodIds != null && mPeriodIds.size() != 0) {
            mPeriodIds.clear();
        }
        if(mPeriodNames != null && mPeriodNames.size() != 0) {
            mPeriodNames.clear();
            mPeriodNames.clear();
        }

        if(mLocationNames != null ) {
            mLocationNames.clear();
        }

        if(mLocationIds != null ) {
            mLocationIds.clear();
        }

        if(mPeriods != null && mPeriods.size() != 0) {
            mPeriods.clear();
        }

        if(mDatas != null && mDatas.size() != 0) {
            mDatas.clear();
        }

        // Blanks both displayed choices so the screen matches the emptied lists.
        tvProject.setText("");
        tvPart.setText("");

    }


    /**
     * 设置监听
     */
    @Override
    public void setListener() {
        // Both selector rows and the start button go through onClick, while the wifi icon has its
        // own handler.
        llProject.setOnClickListener(this);
        llPart.setOnClickListener(this);
        btnInspect.setOnClickListener(this);
        mIvWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the stored state between ON and OFF. A toast is shown only when switching
                // to offline.
                if(StringUtils.equals(SharedPreferencesManager.getString("dems_networkstate"),SysCode.NETWORKSTATE_OFF)){
                    SharedPreferencesManager.putString("dems_networkstate", SysCode.NETWORKSTATE_ON);
                    mIvWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi);
                }
                else{
                    SharedPreferencesManager.putString("dems_networkstate",SysCode.NETWORKSTATE_OFF);
                    mIvWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi_no);
                    AppContext.showToast(R.string.current_be_in_offline_state);
                }
                // Refreshes the field that requestPeriods, requestCheckerTrue and the start button
                // compare against.
                mNetworkState = SharedPreferencesManager.getString("dems_networkstate");
                Intent intent = new Intent();
                // Broadcasts the change so other components can react to the mode switch.
                intent.setAction("dems_state_wifi_change");
                sendBroadcast(intent);
                // Drops the current choices because they came from the source that was just
                // switched away from.
                clearPageData();
            }
        });
    }

    @Override
    public void setQualityCheckerPeriods(List<ProjectTreeMultiInfo> list) {
        // Replaces the period list with the presenter result. When the result is empty or null, an
        // open dialog is given a null list instead.
        if (list != null && list.size() > 0) {
            mPeriods = list;
            initSelectorDialog();
        } else {
            if(selectorDialog != null)
                selectorDialog.setInitSelecList(null,"");
        }
    }


    @Override
    public void setQualityCheckerPartTree(List<Building> buildings) {
        if (buildings != null && buildings.size() > 0) {
            // Appends rather than replaces. The location click therefore clears mDatas first when
            // the project has changed, to avoid mixing two projects' trees.
            mDatas.addAll(buildings);
            initSelectorDialog();
        } else {
            if(selectorDialog != null)
                selectorDialog.setInitSelecList(null,"");
        }
    }

    @Override
    public void setOnehousefileInfoCode(String s) {

    }

    @Override
    public void setUpImgOnehousefileList(List<OnehousefileInfo> list) {

    }

    @Override
    public void setHousefiles(HouseChartInfo houseChartInfo) {

    }

    @Override
    public void setHouseHiddenPics(HidePhotosInfo hidePhotosInfo) {

    }

    @Override
    public void setDelHouseHiddenPics(String code) {

    }

    /**
     * Time of the last accepted project-row click, used for the debounce.
     */
    private long lastClickTime = 0;
    boolean isHaveOffline = false;
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.rl_select_project:
                // Example: if the last accepted click was at 1000 ms, a click at 1800 ms gives a
                // difference of 800, which is not above 1000, so the click is ignored.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    mMode = "project";
                    // A new dialog is built on every open and configured before show. It receives
                    // the live selection lists so it can mark the current choice.
                    selectorDialog = new SelectorDialog();
                    selectorDialog.setCallBack(this);
                    selectorDialog.setTitle("选择项目");
                    selectorDialog.setSingleSelectName(mPeriodNames);
                    selectorDialog.setSingleSelectId(mPeriodIds);
                    selectorDialog.setSelectCount(mSelectCount);
                    selectorDialog.setmType("snl");
                    //加入缓存的周期
                    if (mProjectPeriodId != mLastPeriodProjectId) {
                        //切换了周期id
                        requestPeriods();
                    } else {
                        //查缓存
                        if (mPeriods == null || mPeriods.size() == 0) {
                            // Nothing is cached yet, so the list is loaded. Online it arrives
                            // later through setQualityCheckerPeriods.
                            requestPeriods();
                        } else {
                            // Reuses the periods already held, with no new request.
                            selectorDialog.setInitSelecList(getInitSelecList(), "");
                        }
                    }
                    selectorDialog.show(getSupportFragmentManager(), "tag");
                }

                break;
            case R.id.rl_select_location:
                // A location tree is per project period, so a project must be chosen first.
                if (StringUtils.isEmpty(mProjectPeriodId)) {
                    AppContext.showToast("请选择项目");
                    return;
                }
                mMode = "location";
                selectorDialog = new SelectorDialog();
                selectorDialog.setCallBack(this);
                selectorDialog.setTitle("选择部位");
                selectorDialog.setSingleSelectName(mLocationNames);
                selectorDialog.setSingleSelectId(mLocationIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                // isChangeProject is set by finish after a new project id is chosen. It forces the
                // old tree to be dropped and reloaded.
                if(isChangeProject) {
                    mDatas.clear();
                    requestCheckerTrue();
                }else{
                    if(mDatas != null && mDatas.size() != 0) {
                        // The same project was chosen and the tree is already loaded, so the
                        // dialog is filled straight away.
                        selectorDialog.setInitSelecList(getInitSelecList(), "");
                    }else{
                        requestCheckerTrue();
                    }
                }
                if(isHaveOffline) return;
                // The dialog is shown even while an online request is still pending. The later
                // setQualityCheckerPartTree call fills it through initSelectorDialog.
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            case R.id.btnInspect:
                //开始查验
                if(StringUtils.isEmpty(mProjectPeriodId)){
                    AppContext.showToast("请选择项目");
                    return;
                }
                // mPartId is set only by a location choice, so this blocks starting with just a
                // project.
                if(StringUtils.isEmpty(mPartId)){
                    AppContext.showToast("请选择部位");
                    return;
                }

                //获取楼栋/楼层/户型信息
                List<String> names = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                // Uses the in-memory choice when there is one, and otherwise the lists that finish
                // cached for this user.
                if(mLocationNames.size() != 0) {
                    names.addAll(mLocationNames);
                    ids.addAll(mLocationIds);
                    TLog.log("locationIds 1-->" + new Gson().toJson(ids));
                } else {
                    names = (List<String>) AppContext.getACache().getAsObject(mUserId + "location_operation_names2");
                    ids = (List<String>) AppContext.getACache().getAsObject(mUserId + "location_operation_ids2");
                    TLog.log("locationIds 2-->" + new Gson().toJson(ids));
                }

                String locaName = "";
                // Builds a breadcrumb. Example: mPeriodName "P1" and names [B1, F2, R3] give
                // "P1>B1>F2>R3>", and the next step trims the trailing ">".
                for(int i = 0; i < names.size(); i++) {
                    if(i == 0) {
                        locaName = mPeriodName + ">" + names.get(0) + ">";
                    } else {
                        locaName = locaName + names.get(i) + ">";
                    }
                }
                // Drops the final ">" added by the loop. This relies on names being non-empty.
                String regionName = locaName.substring(0, locaName.length()-1);

                String regionID="";
                // The last id may be "roomId>chartId", as built in getNextSelectList. Splitting on
                // ">" gives the region id at index 0 and, when present, the chart id at index 1.
                String idName = ids.get(ids.size() - 1);
                String[] split = idName.split(">");
                regionID=split[0];
                // Only a full three-level choice (building, floor, room) continues. A shorter path
                // shows a toast and stops here.
                if(mLocationNames.size() != 3){//只有是三级的下面才有户型图
                    AppContext.showToast("该部位没有户型信息！");
                    return;
                }

                TLog.log("split -->" + new Gson().toJson(split));
                String householdChartId = "";
                // The offline screen also gets the chart id, which stays empty when the room had
                // none. The online screen gets only the region id and names.
                if(StringUtils.equals(mNetworkState, SysCode.NETWORKSTATE_OFF)){
                    if(split.length == 2){
                        householdChartId=split[1];
                    }
                    TLog.log("householdChartId -->" + householdChartId);
                    Intent intent = new Intent(OnehouseOnefileActivity.this,QualityHiddenPicsActivity.class);
                    intent.putExtra("mode","offline");
                    intent.putExtra("regionId",regionID);
                    intent.putExtra("householdChartId",householdChartId);
                    intent.putExtra("regionName",regionName);
                    intent.putExtra("periodName",mPeriodName);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(OnehouseOnefileActivity.this,QualityHiddenPicsActivity.class);
                    intent.putExtra("mode","line");
                    intent.putExtra("regionId",regionID);
                    intent.putExtra("regionName",regionName);
                    intent.putExtra("periodName",mPeriodName);
                    startActivity(intent);
                }
                break;
        }
    }
    /**
     * 请求部位
     */
    private void requestCheckerTrue() {
        // Offline, the tree is read from a file under the folder named after the period. An
        // unparsable or empty result becomes an empty list so later size checks do not fail.
        if(StringUtils.equals(mNetworkState, SysCode.NETWORKSTATE_OFF)){
            String dataProString = FileUtils.readTxtFile(ConfigPath.downLoadDemsPath + mPeriodName, mPeriodName + "全部部位树");
            mDatas = new Gson().fromJson(dataProString, new TypeToken<ArrayList<Building>>() {}.getType());
            if (mDatas == null) {
                mDatas = new ArrayList<>();
            }
            initSelectorDialog();
        } else {
            // Online, the result comes back asynchronously through setQualityCheckerPartTree.
            getPresenter().getQualityCheckerPartTree(mProjectPeriodId);
        }
    }

    /**
     * 请求项目列表
     */
    private void requestPeriods() {
        if(StringUtils.equals(mNetworkState, SysCode.NETWORKSTATE_OFF)){
            // Offline, the period list is read from the shared download folder. A null parse
            // result is left as is and handled by initSelectorDialog's null check.
            String perListStr = FileUtils.readTxtFile(ConfigPath.downLoadDemsPath, SysCode.PERIOD_LIST);
            mPeriods = new Gson().fromJson(perListStr, new TypeToken<ArrayList<ProjectTreeMultiInfo>>() {}.getType());

            initSelectorDialog();
        } else {
            // The result arrives later through setQualityCheckerPeriods.
            getPresenter().getQualityCheckerPeriods();
        }
    }

    /**
     * 初始化选择框，返回首次数据
     */
    private void initSelectorDialog() {
        // Fills the currently open dialog for the active mode. It does nothing when no dialog
        // exists, such as after finish has set it to null. An empty source gives the dialog null,
        // which is how an empty list is signalled.
        if ("project".equals(mMode)) {
            if (selectorDialog != null) {
                if (mPeriods != null && mPeriods.size() > 0) {
                    selectorDialog.setInitSelecList(getInitSelecList(), "");
                } else {
                    selectorDialog.setInitSelecList(null, "");
                }
            }
        } else if ("location".equals(mMode)) {
            if (selectorDialog != null) {
                if (mDatas != null && mDatas.size() > 0) {
                    selectorDialog.setInitSelecList(getInitSelecList(), "");
                } else {
                    selectorDialog.setInitSelecList(null, "");
                }
            }
        }
    }

    /**
     * 根据类型获取区域赋值
     * @return
     */
    private ArrayList<SelectInfo> getInitSelecList() {
        // Builds the first-level rows. Project mode yields one row per period. Location mode
        // yields one row per building, in list order, so row positions line up with the mDatas
        // indexes that getNextSelectList uses. Null entries are skipped.
        ArrayList<SelectInfo> list = new ArrayList<>();
        if ("project".equals(mMode)) {
            if (mPeriods != null) {
                for (int i = 0; i < mPeriods.size(); i++) {
                    ProjectTreeMultiInfo projectTreeMultiInfo = mPeriods.get(i);
                    if (projectTreeMultiInfo != null) {
                        SelectInfo selectInfo = new SelectInfo();
                        if (projectTreeMultiInfo.getId() != null)
                            selectInfo.setId(projectTreeMultiInfo.getId());
                        if (projectTreeMultiInfo.getPeriodName() != null
                                && projectTreeMultiInfo.getPeriodName().length() > 0)
                            selectInfo.setName(projectTreeMultiInfo.getPeriodName());
                        // A non-empty getName overrides the period name. Example: periodName
                        // "Phase 1" and name "Tower A" produce the row name "Tower A".
                        if (projectTreeMultiInfo.getName() != null
                                && projectTreeMultiInfo.getName().length() > 0)
                            selectInfo.setName(projectTreeMultiInfo.getName());
                        list.add(selectInfo);
                    }
                }
            }
        } else if ("location".equals(mMode)) {
            if (mDatas != null) {
                for (int i = 0; i < mDatas.size(); i++) {
                    Building data = mDatas.get(i);
                    if (data != null) {
                        SelectInfo selectInfo = new SelectInfo();
                        if (data.getId() != null)
                            selectInfo.setId(data.getId());
                        if (data.getBuildingName() != null)
                            selectInfo.setName(data.getBuildingName());
                        list.add(selectInfo);
                    }
                }
            }
        }

        return list;
    }
    private SelectorDialog selectorDialog;
    private String mProjectPeriodId;
    /**
     * Starts as an empty string, so the first project picked always counts as a change.
     */
    private String mLastPeriodProjectId = "";
    private String mUserId;
    private String mLastPartId = "";
    /**
     * Set in finish and read by the next location click to decide whether to reload the tree.
     */
    private boolean isChangeProject = false;
    /**
     * 处理返回数据
     *
     * @param nameList
     * @param idList
     * @param tag
     */
    @Override
    public void finish(List nameList, List idList, String tag) {
        // Drops the dialog reference so that a late presenter result does not try to fill a dialog
        // that has already closed.
        selectorDialog = null;
        String name = "";
        if ("project".equals(mMode)) {
            mPeriodSelectedName = nameList;
            mPeriodSelectedId = idList;
            // Empties the previous choice in place so the same list objects keep being shared with
            // new dialogs.
            if (mPeriodNames.size() != 0) {
                //清除之前的缓存
                mPeriodNames.clear();
                mPeriodIds.clear();
            }
            if (mPeriodSelectedName != null && mPeriodSelectedName.size() > 0) {
                mPeriodNames.addAll(mPeriodSelectedName);
            }
            if (mPeriodSelectedId != null && mPeriodSelectedId.size() > 0) {
                mPeriodIds.addAll(mPeriodSelectedId);
            }

            // The first id becomes the active period, so the dialog must return at least one id
            // here.
            mProjectPeriodId = mPeriodIds.get(0);
            TLog.log("last period 1--> " + mProjectPeriodId + " ---- " + mLastPeriodProjectId);
            // When the period differs from the last one, the old location choice, its cache and
            // mPartId are all reset, and isChangeProject forces the next location click to reload
            // the tree.
            if (!StringUtils.equals(mProjectPeriodId, mLastPeriodProjectId)) {
                isChangeProject = true;
                //切换了项目
                AppContext.getACache().put(mUserId + "period_operation_names2", (Serializable) mPeriodNames);
                AppContext.getACache().put(mUserId + "period_operation_ids2", (Serializable) mPeriodIds);
                AppContext.getACache().remove(mUserId + "location_operation_names2");
                AppContext.getACache().remove(mUserId + "location_operation_ids2");
                tvPart.setText("");
                mLocationNames.clear();
                mLocationIds.clear();
                mPartId = "";
            }else{
                isChangeProject = false;
            }
            tvProject.setText(mPeriodNames.get(0));
            // Keeps the period name for the offline file path and for the breadcrumb the start
            // button builds.
            mPeriodName = mPeriodNames.get(0);
            // Remembered so that the next choice can be compared against it.
            mLastPeriodProjectId = mProjectPeriodId;

        } else if ("location".equals(mMode)) {
            mLocationSelectedName = nameList;
            mLocationSelectedId = idList;

            // Replaces the previous location path in place.
            if (mLocationNames.size() != 0) {
                //清除之前的缓存
                mLocationNames.clear();
                mLocationIds.clear();
            }
            if (mLocationSelectedName != null && mLocationSelectedName.size() > 0) {
                mLocationNames.addAll(mLocationSelectedName);
            }
            if (mLocationSelectedId != null && mLocationSelectedId.size() > 0) {
                mLocationIds.addAll(mLocationSelectedId);
            }
            // Caches the path so the start button can use it when the in-memory lists are empty.
            AppContext.getACache().put(mUserId + "location_operation_names2", (Serializable) mLocationNames);
            AppContext.getACache().put(mUserId + "location_operation_ids2", (Serializable) mLocationIds);

            TLog.log("mLocationNames finish" + new Gson().toJson(mLocationNames));
            String locaName = "";
            // Joins the level names. Example: [B1, F2, R3] becomes "B1>F2>R3>", and the trailing
            // ">" is cut before display.
            for (int i = 0; i < mLocationNames.size(); i++) {

                locaName = locaName + mLocationNames.get(i) + ">";
            }
            TLog.log("location finish" + locaName);
            // The deepest level chosen identifies the part. For a room with a chart id, this is
            // the composite "roomId>chartId" value.
            mPartId = mLocationIds.get(mLocationIds.size() - 1);//取所有选中的部位id最后一个

            TLog.log("tvpart finish -->" + locaName.substring(0, locaName.length() - 1));
            tvPart.setText(locaName.substring(0, locaName.length() - 1));

        }
    }

    @Override
    public void finish(List area, List building, List floor, List houseIds, String userList) {

    }

    @Override
    public void clearData() {

    }

    /**
     * Supplies the child rows when the user taps a row. Level 0 returns the floors of the building
     * at that position, and level 1 returns the rooms of the floor at that position in mFloorList.
     * Any other level or mode returns null.
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, int position, String userList) {
        if("location".equals(mMode)) {
            if(level == 0) {
                mFloors.clear();
                if(mFloorList != null && mFloorList.size() != 0 ) {
                    mFloorList.clear();
                }
                // A building with no floors returns an empty mFloors, not null.
                if (mDatas.get(position).getFloors() != null) {
                    mFloorList.addAll(mDatas.get(position).getFloors());
                    for (int j = 0; j < mFloorList.size(); j++) {
                        SelectInfo info = new SelectInfo();
                        // Floor rows take their label from getRoomName.
                        info.setName(mFloorList.get(j).getRoomName());
                        info.setId(mFloorList.get(j).getId());
                        mFloors.add(info);
                    }
                }
                return mFloors;
            } else if (level == 1) {
                mRooms.clear();
                if(mRoomList != null && mRoomList.size() != 0 ) {
                    mRoomList.clear();
                }
                if (mFloorList.get(position).getRooms() != null) {
                    mRoomList.addAll(mFloorList.get(position).getRooms());
                    for (int n = 0; n < mRoomList.size(); n++) {
                        SelectInfo info = new SelectInfo();
                        info.setName(mRoomList.get(n).getRoomName());
                        // When a room has a chart id, it is appended after ">" so that a single id
                        // string carries both values to finish and to the start button.
                        if(mRoomList.get(n).getHouseholdChartId()!=null){
                            info.setId(mRoomList.get(n).getId() + ">" + mRoomList.get(n).getHouseholdChartId());
                        }else{
                            info.setId(mRoomList.get(n).getId() );
                        }
                        mRooms.add(info);
                    }
                }
                return mRooms;
            }
        }
        // Only location mode has child levels, so project mode returns null here.
        return null;
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, String userList) {
        return null;
    }

}
