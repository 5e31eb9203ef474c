/*
 * Shows a quality-inspection screen (commonInspectScore 0) or a material-acceptance screen (any
 * other value). The user picks a project period, then a part (quality mode only), then a procedure
 * or material through a SelectorDialog, and the screen lists the matching acceptance batches under
 * all, checked and unchecked tabs. Each confirmed selection is kept in the app ACache under keys
 * built from the user id and INSPECT_SCORE_TAG, so reopening the screen restores it through
 * initViewDatas and refreshOperations. Online, trees and batch lists come from the presenter,
 * whose callbacks refill the open dialog or the list; offline, the same data is parsed with Gson
 * from text files under ConfigPath.downLoadDemsPath. Selections must be made in order, and
 * confirming a different earlier level clears every later one.
 */
package com.ellelor.dems.ui.activity.accept;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.FileUtils;
import com.ellelor.csms.business.common.utils.MessageBus;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.ConfigPath;
import com.ellelor.csms.business.constant.ResultStatus;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.accept.IAcceptContract;
import com.ellelor.dems.helper.KeyBoardCode;
import com.ellelor.dems.helper.OfflineManager;
import com.ellelor.dems.model.bean.accept.AcceptPostInfo;
import com.ellelor.dems.model.bean.accept.Building;
import com.ellelor.dems.model.bean.accept.Floor;
import com.ellelor.dems.model.bean.accept.OperationInfo;
import com.ellelor.dems.model.bean.accept.PrcessInfo;
import com.ellelor.dems.model.bean.accept.PrcessSecond;
import com.ellelor.dems.model.bean.accept.PrcessThird;
import com.ellelor.dems.model.bean.accept.Project;
import com.ellelor.dems.model.bean.accept.ProjectPeriod;
import com.ellelor.dems.model.bean.accept.Room;
import com.ellelor.dems.model.bean.offline.storage.AcceptanceBatchCache;
import com.ellelor.dems.presenter.accept.QualityAcceptRandomImp;
import com.ellelor.dems.ui.adapter.accept.OperationCheckAdapter;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.squareup.otto.BasicBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class QualityAcceptRandomInspectActivity extends BasePresenterActivity<IAcceptContract.QualityAcceptRandomPresenter, IAcceptContract.QualityAcceptRandomView> implements IAcceptContract.QualityAcceptRandomView , View.OnClickListener, SelectorDialog.ICallback {
    /**
     * Event bus shared through MessageBus; setView registers this activity on it and onDestroy
     * unregisters it, so the two calls must stay paired.
     */
    public BasicBus mBasicBus = MessageBus.getBusInstance();

    /** 点击最小间隔时间"1000毫秒" */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private TextView tvProject, tvPart, tvProcedure, tvNoData;
    private LinearLayout llProject, llPart, llProceduce, mLLOperationCheckList, mLLOperationAll, mLLChecked, mLLNoChecked, mLlNoData;
    private ListView mListView;
    private KeyBoardCode keyBoard;

    /**
     * 页面参数
     */
    private int commonInspectScore;
    private OperationCheckAdapter mAdapter;
    /**
     * Holds the child procedure lists reached while drilling down in the process selector, keyed
     * by level as a string. getNextSelectList stores the children of the node picked at level n
     * under key n, and level n+1 reads key n to find its parent; the map is created lazily on
     * first use.
     */
    Map<String, List<PrcessInfo>> mProcedureTreeInfoMap;
    private ImageView mIvWifi;
    /**
     * mNetworkState is compared with SysCode.NETWORKSTATE_OFF wherever the code chooses between
     * local files and the presenter. partType is the region type sent with the online batch query
     * and is "" when no part is selected.
     */
    private String mNetworkState, mUserId, partType = "";
    private SelectorDialog selectorDialog;

    /**
     * 质量员
     */
    private boolean mCheckerStatus;
    /**
     * mPostId is the user's post read from preferences in setView; it decides mCheckerStatus,
     * which cached operations count as the user's own, and which statement id new placeholder
     * batches get. mPartId and mProcedureId are the ids of the deepest selected part and
     * procedure.
     */
    private String mPostId, mProjectName, mPartName, mPartId, mPeriodName, mProcedureName, mProcedureId;
    private String mProjectPeriodId;
    private ArrayList<Project> mProject;
    /**
     * Backs the project selector; filled from the period file offline or replaced by
     * setQualityCheckerPeriods online.
     */
    private List<ProjectTreeMultiInfo> mPeriods = new ArrayList<>();
    /**
     * Top level of the part selector (buildings) for the selected period; getNextSelectList
     * indexes it by the row position the dialog reports.
     */
    private List<Building> mDatas = new ArrayList<>();
    private ArrayList<SelectInfo> mProjects = new ArrayList<>();
    private ArrayList<SelectInfo> mProjectPeriods = new ArrayList<>();
    private ArrayList<SelectInfo> mBuildings = new ArrayList<>();
    private ArrayList<SelectInfo> mFloors = new ArrayList<>();
    private ArrayList<SelectInfo> mRooms = new ArrayList<>();
    /**
     * Floors of the building picked at the first part level; getNextSelectList indexes it by
     * parentPosition when the user picks a floor.
     */
    private List<Floor> mFloorList = new ArrayList<>();
    /**
     * Rooms of the picked floor, filled offline only and mirrored to the ACache key ending in
     * "mRoomList", so initSunOperation can still build room batches after the screen is recreated.
     */
    private List<Room> mRoomList = new ArrayList<>();
    private List<ProjectPeriod> mProjectPeroidList = new ArrayList<>();
    private List<Building> mBuildingList = new ArrayList<>();
    /**
     * Top level of the procedure selector; offline it is replaced by the parsed file, online the
     * presenter callback appends to it, so it is cleared before each new online request.
     */
    private List<PrcessInfo> mPrcessFirst = new ArrayList<>();
    private List<SelectInfo> mPrcessLists = new ArrayList<>();
    private ArrayList<SelectInfo> mPrcessFirsts = new ArrayList<>();
    private ArrayList<SelectInfo> mPrcessSeconds = new ArrayList<>();
    private ArrayList<SelectInfo> mPrcessThirds = new ArrayList<>();
    private ArrayList<SelectInfo> mPrcessInfos = new ArrayList<>();
    private ArrayList<PrcessSecond> mPrcessSecondList = new ArrayList<>();
    private ArrayList<PrcessThird> mPrcessThirdList = new ArrayList<>();
    private ArrayList<PrcessInfo> mPrcessInfoList = new ArrayList<>();
    /**
     * mOperationAlls holds every batch of the current query; mCheckeds and mNoCheckeds hold the
     * subsets picked out by statement id in initPerationAlls. Batches whose statement id is in
     * neither set appear only under the all tab.
     */
    private List<OperationInfo> mOperationAlls = new ArrayList<>();
    private List<OperationInfo> mCheckeds = new ArrayList<>();
    private List<OperationInfo> mNoCheckeds = new ArrayList<>();
    /**
     * Floor-level and room-level procedure lists for the current period, parsed in the offline
     * branch of refreshOperations; initSunOperation reads them, so it must only run after that
     * parse.
     */
    private ArrayList<PrcessInfo> mProcessFloors, mProcessRooms;
    /**
     * The list handed to the adapter in setView; the tab handlers and initPerationAlls refill it
     * in place and then notify the adapter, rather than assigning a new list.
     */
    private List<OperationInfo> mOperations = new ArrayList<>();

    /**
     * 选择器
     */
    private List mPeriodSelectedName, mPeriodSelectedId, mLocationSelectedId, mLocationSelectedName, mProcessSelectedName, mProcessSelectedId;
    /**
     * Which selector is open: "project", "location" or "process". It tells initSelectorDialog,
     * getInitSelecList, getNextSelectList and finish which data and fields to use, and it is ""
     * until the first selector click.
     */
    private String mMode = "";
    private int mSelectCount = 1;
    /**
     * Confirmed selections as parallel name and id lists, one entry per selector level, so index i
     * of a names list matches index i of its ids list and the last entry is the deepest level
     * picked. They are passed to each new dialog as the current choice and mirrored in ACache.
     */
    List<String> mPeriodNames = new ArrayList<>();
    List<String> mPeriodIds = new ArrayList<>();
    List<String> mLocationNames = new ArrayList<>();
    List<String> mLocationIds = new ArrayList<>();
    List<String> mProcessNames = new ArrayList<>();
    List<String> mProcessIds = new ArrayList<>();
    private String initLocation, initProcess;
    /**
     * Prefix of every ACache key this screen uses. setView appends commonInspectScore so quality
     * and material selections are stored apart, and the user id goes in front; e.g. user u1 in
     * quality mode reads "u1inspectScore0period_operation_names".
     */
    private String INSPECT_SCORE_TAG = "inspectScore";

    @Override
    protected IAcceptContract.QualityAcceptRandomPresenter createPresenter() {
        return new QualityAcceptRandomImp();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mBasicBus.unregister(this);
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册广播接收者广播
     */
    protected void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        // Only these two actions reach the receiver. The wifi toggle in setListener broadcasts
        // "dems_state_wifi_change", which is not listed, so the toggle resets the page by calling
        // clearPageData directly.
        filter.addAction("csms_state_wifi_change");
        filter.addAction("action_acceptance_finish");
        TDevice.registerReceiver(this, receiver, filter);

    }

    /**
     * Reacts to a network-state change sent from elsewhere by dropping the cached selection and
     * reloading the page, and to a finished acceptance by re-running the batch query with the
     * current selection.
     */
    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.equals("csms_state_wifi_change", intent.getAction())) {
                // The new state is read from the ResultStatus.NETWORKSTATE2 key rather than
                // "dems_networkstate". When it is off, the period id saved under the user id plus
                // "projectPeriodId2" is restored; clearPageData then removes the cached period
                // names, so initViewDatas finds none and leaves this restored id in place.
                mNetworkState = SharedPreferencesManager.getString(ResultStatus.NETWORKSTATE2);
                if (StringUtils.equals(mNetworkState, SysCode.NETWORKSTATE_OFF)) {
                    mProjectPeriodId = SharedPreferencesManager.getString(mUserId + "projectPeriodId2");
                }
                clearPageData();
            } else if (StringUtils.equals("action_acceptance_finish", intent.getAction())) { // 质量检查
                // Re-reads the cached location and process names and queries again, so batch
                // statuses changed on the acceptance screen show up in the list.
                refreshOperations();
            }
        }
    };

    @Override
    public void setView() {
        setContentView(R.layout.act_dems_quality_accept_random);
        mBasicBus.register(this);
        registerBroadcast();
        mIvWifi = (ImageView) findViewById(R.id.ivWifi);
        // The launching intent must carry extras. The int is 0 for quality inspection and anything
        // else for material acceptance, and it stays fixed for the life of the screen.
        commonInspectScore = getIntent().getExtras().getInt("commonInspectScore");
        // Appended once here; every cache key built afterwards depends on it, so it must be set
        // before clearInitData runs.
        INSPECT_SCORE_TAG = INSPECT_SCORE_TAG + commonInspectScore;
        // Empty strings mean nothing is selected; the click handlers compare against "" to demand
        // a project or part first.
        mProjectPeriodId = "";
        mPartId = "";
        llProject = (LinearLayout) findViewById(R.id.rl_select_project);
        llPart = (LinearLayout) findViewById(R.id.rl_select_location);
        llProceduce = (LinearLayout) findViewById(R.id.rl_select_process);
        tvProject = (TextView) findViewById(R.id.tv_select_check_project);
        tvPart = (TextView) findViewById(R.id.tv_select_check_location);
        tvProcedure = (TextView) findViewById(R.id.tv_select_check_process);
        mLLOperationCheckList = (LinearLayout) findViewById(R.id.ll_operation_check_list);
        mLLOperationAll = (LinearLayout) findViewById(R.id.ll_operation_all);
        mLLChecked = (LinearLayout) findViewById(R.id.ll_operation_checked);
        mLLNoChecked = (LinearLayout) findViewById(R.id.ll_operation_no_checked);
        mLlNoData = (LinearLayout) findViewById(R.id.ll_no_check_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        mListView = (ListView) findViewById(R.id.lv_operation_content);
        // The adapter receives mOperations itself, so the in-place refills of that list are what
        // the ListView shows after notifyDataSetChanged.
        mAdapter = new OperationCheckAdapter(this, mPeriodName, commonInspectScore);
        mAdapter.setData(mOperations);
        mListView.setAdapter(mAdapter);

        // Material mode hides the part row and the wifi toggle, so a material selection goes from
        // period straight to material, and every material batch query goes through the presenter.
        if(commonInspectScore == 0){//质量
            ((TextView)findViewById(R.id.tv_title)).setText("质量抽验");
            mIvWifi.setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.tvPartLabel)).setText("选择抽验部位");
            ((TextView)findViewById(R.id.tvProcedureLabel)).setText("选择报验工序");
        } else {//材料
            ((TextView)findViewById(R.id.tv_title)).setText("材料验收");
            ((TextView)findViewById(R.id.tvPartLabel)).setText("选择验收部位");
            ((TextView)findViewById(R.id.tvProcedureLabel)).setText("选择验收材料");
            llPart.setVisibility(View.GONE);
            findViewById(R.id.vPart).setVisibility(View.GONE);
            mIvWifi.setVisibility(View.GONE);
        }

        mPostId = SharedPreferencesManager.getString("postid");
        // Posts "1", "2" and "3" mark the user as a checker; any other value, including none, does
        // not. Offline, a checker sees only batches recorded under its own post, while others also
        // take over post "3" batches whose batch status is "1".
        if (StringUtils.equals(mPostId, "3") || StringUtils.equals(mPostId, "2") || StringUtils.equals(mPostId, "1")) {
            mCheckerStatus = true;
        } else if (StringUtils.equals(mPostId, "4") || StringUtils.equals(mPostId, "5")) {
            mCheckerStatus = false;
        } else {
            mCheckerStatus = false;
        }
        mUserId = SharedPreferencesManager.getString("user_id");
        // initWifiState normalises the stored network flag. clearInitData resets the lists and
        // restores the cached selection into the fields and text views, and refreshOperations then
        // loads batches for it if a procedure is selected.
        initWifiState();
        clearInitData();
        refreshOperations();
    }

    /**
     * 初始化wifi状态
     */
    private void initWifiState() {
        // Any stored value other than NETWORKSTATE_OFF, null included, is rewritten as
        // NETWORKSTATE_ON, so later reads of "dems_networkstate" see one of the two values; the
        // icon is set to match.
        mNetworkState = SharedPreferencesManager.getString("dems_networkstate");
        if (mNetworkState != null && mNetworkState.equals(SysCode.NETWORKSTATE_OFF)) {
            mIvWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi_no);
            SharedPreferencesManager.putString("dems_networkstate", SysCode.NETWORKSTATE_OFF);
        } else {
            mIvWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi);
            SharedPreferencesManager.putString("dems_networkstate", SysCode.NETWORKSTATE_ON);
        }
    }

    private void clearPageData() {
        // Drops the cached period, part and procedure selections for this user and mode, then
        // clearInitData empties the in-memory lists. Since the cache is gone, initViewDatas
        // restores nothing and the page starts with no selection.
        AppContext.getACache().remove(mUserId + INSPECT_SCORE_TAG + "period_operation_names");
        AppContext.getACache().remove(mUserId + INSPECT_SCORE_TAG + "period_operation_ids");
        AppContext.getACache().remove(mUserId + INSPECT_SCORE_TAG + "location_operation_names");
        AppContext.getACache().remove(mUserId + INSPECT_SCORE_TAG + "location_operation_ids");
        AppContext.getACache().remove(mUserId + INSPECT_SCORE_TAG + "process_operation_names");
        AppContext.getACache().remove(mUserId + INSPECT_SCORE_TAG + "process_operation_ids");
        clearInitData();
    }

    @Override
    public void setListener() {
        // All six rows and tabs share onClick, which dispatches by view id; the wifi icon has its
        // own listener that switches between online and offline.
        llProject.setOnClickListener(this);
        llPart.setOnClickListener(this);
        llProceduce.setOnClickListener(this);
        mLLOperationAll.setOnClickListener(this);
        mLLChecked.setOnClickListener(this);
        mLLNoChecked.setOnClickListener(this);

        mIvWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the stored flag, updates the icon and re-reads mNetworkState so the next
                // request uses the new source; going offline also shows a toast.
                if (StringUtils.equals(SharedPreferencesManager.getString("dems_networkstate"), SysCode.NETWORKSTATE_OFF)) {
                    SharedPreferencesManager.putString("dems_networkstate", SysCode.NETWORKSTATE_ON);
                    mIvWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi);
                } else {
                    SharedPreferencesManager.putString("dems_networkstate", SysCode.NETWORKSTATE_OFF);
                    mIvWifi.setBackgroundResource(R.drawable.home_nav_right_icon_wifi_no);
                    AppContext.showToast(R.string.current_be_in_offline_state);
                }
                mNetworkState = SharedPreferencesManager.getString("dems_networkstate");
                Intent intent = new Intent();
                intent.setAction("dems_state_wifi_change");
                sendBroadcast(intent);
                // After the switch the page starts empty: the cached selections are removed, so
                // nothing chosen under the previous network mode is reused with the new data
                // source.
                clearPageData();
            }
        });
    }

    private void requestPeriods() {
        // Offline, the period list file is parsed synchronously and pushed to the open dialog;
        // content that parses to nothing gives null, which initSelectorDialog turns into an empty
        // selector. Online, the presenter answers later through setQualityCheckerPeriods.
        if (StringUtils.equals(mNetworkState, SysCode.NETWORKSTATE_OFF)) {
            String periodTree = FileUtils.readTxtFile(ConfigPath.downLoadDemsPath, SysCode.PERIOD_LIST);
            mPeriods = new Gson().fromJson(periodTree, new TypeToken<ArrayList<ProjectTreeMultiInfo>>() {
            }.getType());
            initSelectorDialog();
        } else {
            getPresenter().getQualityCheckerPeriods();
        }
    }

    private void getProcessDatas(List<String> locationData, List<String> locationId) {
        // Loads the procedure tree for the part path in locationData, using its last name to
        // decide the level. The list must hold at least one entry, because its last element is
        // read unconditionally.
        String lastPartName = locationData.get(locationData.size() - 1);
        String projectPeriodName = mPeriodName;
        TLog.log("regionName procedure -->" + lastPartName);

        if (StringUtils.equals(mNetworkState, SysCode.NETWORKSTATE_OFF)) {
            String procedurePart;
            // Picks the sub-directory of the offline procedure file from the depth and the last
            // name. Because && binds tighter than ||, the second test reads (one level and not
            // "本期") or last name "本栋". E.g. ["B"] gives "栋", ["B","本栋"] gives "栋", ["B","F"] gives
            // "层", and three levels give "".
            if (mCheckerStatus) {
                if ("本期".equals(lastPartName)) {
                    procedurePart = "期";
                } else if (locationData.size() == 1 && !"本期".equals(lastPartName) || "本栋".equals(lastPartName)) {
                    procedurePart = "栋";
                } else if (locationData.size() == 2 && !"本栋".equals(lastPartName)) {
                    procedurePart = "层";
                } else {
                    procedurePart = "";
                }
            } else {
                if ("本期".equals(lastPartName)) {
                    procedurePart = "期";
                } else if (locationData.size() == 1 && !"本期".equals(lastPartName) || "本栋".equals(lastPartName)) {
                    procedurePart = "栋";
                } else if (locationData.size() == 2 && !"本栋".equals(lastPartName)) {
                    procedurePart = "层";
                } else {
                    procedurePart = "";
                }
            }

            String content = "";
            // Two levels ending in a real floor read the combined file "层户工序列表" from the "层"
            // directory; every other case reads procedurePart plus "工序列表". E.g. ["B"] reads
            // "栋工序列表" from the period's "栋" directory.
            if (locationData.size() == 2 && !"本栋".equals(lastPartName)) {
                content = FileUtils.readTxtFile(ConfigPath.downLoadDemsPath + projectPeriodName + File.separator + procedurePart, "层户工序列表");
            } else {
                content = FileUtils.readTxtFile(ConfigPath.downLoadDemsPath + projectPeriodName + File.separator + procedurePart, procedurePart + "工序列表");
            }
            // Offline, the list is replaced by the parsed file, or by an empty list when nothing
            // parses. Online, results are appended later by setQualityCheckerProcedureTree.
            mPrcessFirst = new Gson().fromJson(content, new TypeToken<ArrayList<PrcessInfo>>() {
            }.getType());
            if (mPrcessFirst == null) {
                mPrcessFirst = new ArrayList<>();
            }
            initSelectorDialog();
        } else {
            // Online, regionType goes to the presenter and partType is kept for the later batch
            // query. "本期" gives 1 and "本栋" gives 2; for a checker, "本层" or "屋面层" gives partType 3
            // with regionType left at its default "3"; otherwise both are depth plus one, e.g.
            // ["B","F"] gives "3".
            String regionType = "3";
            if ("本期".equals(lastPartName)) {
                partType = "1";
                regionType = "1";
            } else if ("本栋".equals(lastPartName)) {
                partType = "2";
                regionType = "2";
            } else {
                if (mCheckerStatus) {
                    if ("本层".equals(lastPartName) || "屋面层".equals(lastPartName)) {
                        partType = "3";
                    } else {
                        regionType = (locationData.size() + 1) + "";
                        partType = (locationData.size() + 1) + "";
                    }
                } else {
                    regionType = (locationData.size() + 1) + "";
                    partType = (locationData.size() + 1) + "";
                }
            }

            // Quality mode asks for the tree of the computed region type with "0"; material mode
            // always asks with "1" and "2", whatever part is selected.
            if (commonInspectScore == 0) {
                getPresenter().getQualityCheckerProcedureTree(mProjectPeriodId, regionType, "0");
            } else {
                getPresenter().getQualityCheckerProcedureTree(mProjectPeriodId, "1", "2");
            }
        }
    }

    private void requestCheckerTrue() {
        // Loads the building tree of the selected period. Offline it reads "<period>全部部位树" from
        // the period's directory and falls back to an empty list; online the presenter fills
        // mDatas through setQualityCheckerPartTree, which appends, so the caller clears mDatas
        // first when the period changed.
        if (StringUtils.equals(mNetworkState, SysCode.NETWORKSTATE_OFF)) {
            String content = FileUtils.readTxtFile(ConfigPath.downLoadDemsPath + mPeriodName, mPeriodName + "全部部位树");
            mDatas = new Gson().fromJson(content, new TypeToken<ArrayList<Building>>() {
            }.getType());
            if (mDatas == null) {
                mDatas = new ArrayList<>();
            }
            initSelectorDialog();
        } else {
            getPresenter().getQualityCheckerPartTree(mProjectPeriodId);
        }
    }

    private void requestCheckerFalse() {
        if (StringUtils.equals(mNetworkState, SysCode.NETWORKSTATE_OFF)) {
            String content = FileUtils.readTxtFile(ConfigPath.downLoadDemsPath, "管理岗全部部位树");
            mProject = new Gson().fromJson(content, new TypeToken<ArrayList<Project>>() {
            }.getType());

            if (mProject == null || (mProject != null && mProject.size() == 0)) {
                AppContext.showToast(R.string.please_download_data);
                isHaveOffline = true;
            } else {
                isHaveOffline = false;
                initSelectorDialog();
            }
        } else {
            getPresenter().getQualityCheckerPartTree(mProjectPeriodId);
        }

    }

    private void initSelectorDialog() {
        // Pushes the top level for the current mode into the open dialog, or null when the backing
        // list is empty. Nothing happens when no dialog is open, e.g. when a presenter answer
        // arrives after finish has set selectorDialog to null.
        if ("project".equals(mMode)) {
            if (selectorDialog != null && (mPeriods != null && mPeriods.size() > 0)) {
                selectorDialog.setInitSelecList(getInitSelecList(), "");
            } else if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        } else if ("location".equals(mMode)) {
            if (selectorDialog != null && (mDatas != null && mDatas.size() > 0)) {
                selectorDialog.setInitSelecList(getInitSelecList(), "");
            } else if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        } else if ("process".equals(mMode)) {
            if (selectorDialog != null && (mPrcessFirst != null && mPrcessFirst.size() > 0)) {
                selectorDialog.setInitSelecList(getInitSelecList(), "");
            } else if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }
    }

    @Override
    public void setQualityAcceptRandomList(List<OperationInfo> list) {
        // Online batch result. A non-empty list goes through initPerationAlls with category
        // "line", which skips the local already-accepted marking; an empty one hides the whole
        // list section.
        if (list != null && list.size() > 0) {
            mLLOperationCheckList.setVisibility(View.VISIBLE);
            initPerationAlls(list, "line");
        } else {
            mLLOperationCheckList.setVisibility(View.GONE);
        }
    }

    @Override
    public void setQualityCheckerPartTree(List<Building> list) {
        // Appends rather than replaces, so the part row click clears mDatas before asking again
        // after a period change; an empty answer gives the dialog an empty top level.
        if (list != null && list.size() > 0) {
            mDatas.addAll(list);
            initSelectorDialog();
        } else {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }
    }

    @Override
    public void setQualityCheckerProcedureTree(List<PrcessInfo> list) {
        // Also appends; mPrcessFirst is cleared before a new request when the part or period
        // changed, and in finish whenever a part is confirmed.
        if (list != null && list.size() > 0) {
            mPrcessFirst.addAll(list);
            initSelectorDialog();
        } else {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }
    }

    @Override
    public void setQualityCheckerPeriods(List<ProjectTreeMultiInfo> infos) {
        // Unlike the two tree callbacks, this one replaces mPeriods, so repeated requests do not
        // pile up entries.
        if (infos != null && infos.size() > 0) {
            mPeriods = infos;
            initSelectorDialog();
        } else {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }
    }

    private void initPerationAlls(List<OperationInfo> info, String category) {
        // Shows a batch list and splits it among the tabs. Results are appended to mOperationAlls,
        // mNoCheckeds and mCheckeds, so callers clear those first, as refreshOperations does. The
        // all tab is always re-selected, and an empty list only swaps in the no-data view without
        // touching the adapter list.
        TLog.log("operationAlls -->" + new Gson().toJson(info));
        mLLOperationAll.setSelected(true);
        mLLNoChecked.setSelected(false);
        mLLChecked.setSelected(false);
        if (info == null || info.size() == 0) {
            mListView.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
        } else {
            // Offline batches are checked against the local upload records of the project stored
            // under the user id plus the period name, and any batch id reported as accepted gets
            // isAlready "1" before it is displayed.
            if ("offline".equals(category)) {
                TLog.log("initPerationAlls -->" + new Gson().toJson(info));
                String projectName = SharedPreferencesManager.getString(mUserId + mPeriodName);
                UploadLocalData.getInstance().init(QualityAcceptRandomInspectActivity.this, "offline", projectName);
                for (int i = 0; i < info.size(); i++) {
                    String batchId = info.get(i).getId();
                    if (UploadLocalData.getInstance().isAcceptanced(batchId)) {
                        info.get(i).setIsAlready("1");
                    }
                }
            }

            mOperationAlls.addAll(info);
            mListView.setVisibility(View.VISIBLE);
            mLlNoData.setVisibility(View.GONE);

            for (int i = 0; i < info.size(); i++) {
                // Statement ids 5, 8, 15, 18 and 21 go to the unchecked tab, and 7, 10, 17, 20 and
                // 23 go to the checked tab. The first set is exactly what createOperations assigns
                // per post, so every placeholder batch lands under unchecked; e.g. post "2" gives
                // "8".
                if ("5".equals(info.get(i).getStatementId()) || "8".equals(info.get(i).getStatementId()) || "15".equals(info.get(i).getStatementId())
                        || "18".equals(info.get(i).getStatementId()) || "21".equals(info.get(i).getStatementId())) {
                    mNoCheckeds.add(info.get(i));
                } else if ("7".equals(info.get(i).getStatementId()) || "10".equals(info.get(i).getStatementId()) || "17".equals(info.get(i).getStatementId())
                        || "20".equals(info.get(i).getStatementId()) || "23".equals(info.get(i).getStatementId())) {
                    mCheckeds.add(info.get(i));
                }
            }
            // The adapter list is reset to the whole result, matching the all tab selected above.
            mOperations.clear();
            mOperations.addAll(mOperationAlls);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // Three rows open a selector and three tabs filter the shown batches. The selector rows
        // share lastClickTime, so of two opens less than MIN_CLICK_DELAY_TIME apart only the first
        // counts: a project click at 5000 ms followed by a part click at 5800 ms is ignored,
        // because 800 is not above 1000.
        switch (view.getId()) {
            case R.id.rl_select_project:
                long currentPeriodTime = Calendar.getInstance().getTimeInMillis();
                if (currentPeriodTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentPeriodTime;
                    mMode = "project";
                    // A fresh dialog is made for each open and stored in selectorDialog so the
                    // asynchronous callbacks can reach it; the current names and ids are passed as
                    // the preselected path.
                    selectorDialog = new SelectorDialog();
                    selectorDialog.setCallBack(this);
                    selectorDialog.setTitle("选择项目");
                    selectorDialog.setSingleSelectName(mPeriodNames);
                    selectorDialog.setSingleSelectId(mPeriodIds);
                    selectorDialog.setSelectCount(mSelectCount);
                    selectorDialog.setmType("snl");

                    // The period list is fetched again whenever the selected id differs from the
                    // last one confirmed in finish. After launch mLastPeriodProjectId is "" while
                    // initViewDatas may have restored an id, so the first open requests again;
                    // otherwise cached mPeriods are shown at once, and only an empty list triggers
                    // a request.
                    if (!StringUtils.equals(mProjectPeriodId, mLastPeriodProjectId)) {
                        requestPeriods();
                    } else if (mPeriods != null && mPeriods.size() != 0) {
                        selectorDialog.setInitSelecList(getInitSelecList(), "");
                    } else {
                        requestPeriods();
                    }
                    selectorDialog.show(getSupportFragmentManager(), "tag");
                }
                break;
            case R.id.rl_select_location:
                // A part can only be chosen after a period; mProjectPeriodId stays "" until one is
                // confirmed or restored.
                if ("".equals(mProjectPeriodId) && mProjectPeriodId.length() == 0) {
                    AppContext.showToast("请选择项目");
                    return;
                }

                long currentLocationTime = Calendar.getInstance().getTimeInMillis();
                // 两次点击间隔超过最小间隔时间才响应
                if (currentLocationTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentLocationTime;
                    mMode = "location";
                    selectorDialog = new SelectorDialog();
                    selectorDialog.setCallBack(this);
                    selectorDialog.setTitle("选择部位");
                    selectorDialog.setSingleSelectName(mLocationNames);
                    selectorDialog.setSingleSelectId(mLocationIds);
                    selectorDialog.setSelectCount(mSelectCount);
                    selectorDialog.setmType("snl");

                    // isChangeProject is set by finish when the period changed, so the building
                    // tree is reloaded for the new period; otherwise the tree already in mDatas is
                    // reused.
                    if (isChangeProject) {
                        mDatas.clear();
                        requestCheckerTrue();
                    } else if (mDatas != null && mDatas.size() != 0) {
                        selectorDialog.setInitSelecList(getInitSelecList(), "");
                    } else {
                        requestCheckerTrue();
                    }

                    // When isHaveOffline is true, the click ends here without showing the dialog.
                    if (isHaveOffline) {
                        return;
                    }
                    selectorDialog.show(getSupportFragmentManager(), "tag");
                }
                break;
            case R.id.rl_select_process:
                if ("".equals(mProjectPeriodId) && mProjectPeriodId.length() == 0) {
                    AppContext.showToast("请选择项目");
                    return;
                }
                // Quality mode needs a part because the procedure tree is loaded for the selected
                // part path; material mode has no part row.
                if (commonInspectScore == 0) {
                    if ("".equals(mPartId) && mPartId.length() == 0) {
                        AppContext.showToast("请选择部位");
                        return;
                    }
                }

                mMode = "process";
                long currentProcessTime = Calendar.getInstance().getTimeInMillis();
                if (currentProcessTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentProcessTime;
                    selectorDialog = new SelectorDialog();
                    selectorDialog.setCallBack(this);
                    if(commonInspectScore == 0){
                        selectorDialog.setTitle("选择工序");
                    } else {
                        selectorDialog.setTitle("选择材料");
                    }
                    selectorDialog.setSingleSelectName(mProcessNames);
                    selectorDialog.setSingleSelectId(mProcessIds);
                    selectorDialog.setSelectCount(mSelectCount);
                    selectorDialog.setmType("snl");

                    // Quality mode reloads procedures when the part changed and material mode when
                    // the period changed; otherwise a non-empty mPrcessFirst is reused, and only
                    // an empty one is requested again.
                    if (commonInspectScore == 0) {
                        if (isChangePart) {
                            mPrcessFirst.clear();
                            getProcessDatas(mLocationNames, mLocationIds);
                        } else if (mPrcessFirst != null && mPrcessFirst.size() != 0) {
                            selectorDialog.setInitSelecList(getInitSelecList(), "");
                        } else {
                            getProcessDatas(mLocationNames, mLocationIds);
                        }
                    } else if (commonInspectScore == 1) {
                        if (isChangeProject) {
                            mPrcessFirst.clear();
                            getPresenter().getQualityCheckerProcedureTree(mProjectPeriodId, "1", "2");
                        } else if (mPrcessFirst != null && mPrcessFirst.size() != 0) {
                            selectorDialog.setInitSelecList(getInitSelecList(), "");
                        } else {
                            getPresenter().getQualityCheckerProcedureTree(mProjectPeriodId, "1", "2");
                        }
                    }
                    selectorDialog.show(getSupportFragmentManager(), "tag");
                }
                break;
            // The tab handlers refill mOperations from one of the three result lists, toggle the
            // tab highlight and the no-data view, and make no request.
            case R.id.ll_operation_all:
                mLLOperationAll.setSelected(true);
                mLLChecked.setSelected(false);
                mLLNoChecked.setSelected(false);
                mOperations.clear();
                mOperations.addAll(mOperationAlls);
                if (mOperations.size() == 0) {
                    mLlNoData.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                } else {
                    mListView.setVisibility(View.VISIBLE);
                    mLlNoData.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_operation_checked:
                mLLChecked.setSelected(true);
                mLLOperationAll.setSelected(false);
                mLLNoChecked.setSelected(false);
                mOperations.clear();
                mOperations.addAll(mCheckeds);
                if (mOperations.size() == 0) {
                    mLlNoData.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                } else {
                    mListView.setVisibility(View.VISIBLE);
                    mLlNoData.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_operation_no_checked:
                mLLNoChecked.setSelected(true);
                mLLOperationAll.setSelected(false);
                mLLChecked.setSelected(false);
                mOperations.clear();
                mOperations.addAll(mNoCheckeds);
                if (mOperations.size() == 0) {
                    mLlNoData.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                } else {
                    mListView.setVisibility(View.VISIBLE);
                    mLlNoData.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void refreshOperations() {
        // Rebuilds the batch list for the current selection. It reloads the location and process
        // names from ACache, sets partType, and returns early in quality mode without a part or in
        // either mode without a procedure. Offline quality mode builds batches from local files;
        // every other case sends one query to the presenter, answered through
        // setQualityAcceptRandomList.
        mOperationAlls.clear();
        mNoCheckeds.clear();
        mCheckeds.clear();

        String projectPeriodId = mProjectPeriodId;
        String procedureId = mProcedureId;
        String procedureName = mProcedureName;
        // The period name comes from the first confirmed period entry; it names the local data
        // directory and the preference keys written below.
        if (mPeriodNames.size() != 0) {
            mPeriodName = mPeriodNames.get(0);
        }
        String projectPeriodName = mPeriodName;

        String location = "";
        String lastPartName = "";
        // Cached names replace mLocationNames, but mLocationIds is used as it stands, so both must
        // describe the same path, as finish and initLocationNames keep them; the ids list must not
        // be empty when names are cached.
        List<String> dataLists = (List<String>) AppContext.getACache().getAsObject(mUserId + INSPECT_SCORE_TAG + "location_operation_names");
        if (dataLists != null && dataLists.size() > 0) {
            mLocationNames.clear();
            mLocationNames.addAll(dataLists);
            String lastPartId = mLocationIds.get(mLocationIds.size() - 1);
            lastPartName = mLocationNames.get(mLocationNames.size() - 1);
            // Same partType rules as the online branch of getProcessDatas, e.g. ["B","F"] gives
            // "3" and ["B","本栋"] gives "2".
            if ("本期".equals(lastPartName)) {
                partType = "1";
            } else if ("本栋".equals(lastPartName)) {
                partType = "2";
            } else {
                if (mCheckerStatus) {
                    if ("本层".equals(lastPartName) || "屋面层".equals(lastPartName)) {
                        partType = "3";
                    } else {
                        partType = (dataLists.size() + 1) + "";
                    }
                } else {
                    partType = (dataLists.size() + 1) + "";
                }
            }

            for (int i = 0; i < mLocationNames.size(); i++) {
                if (i != 0) {
                    location = location + mLocationNames.get(i) + ">";
                }
            }

            if (location.length() == 1) {
                location = location.substring(0, location.length() - 1);
            }
        }

        String process = "";
        // The procedure shown is the deepest cached level; without one the method stops below.
        List<String> processLists = (List<String>) AppContext.getACache().getAsObject(mUserId + INSPECT_SCORE_TAG + "process_operation_names");
        if (processLists != null && processLists.size() > 0) {
            mProcessNames.clear();
            mProcessNames.addAll(processLists);
            process = mProcessNames.get(mProcessNames.size() - 1);
        }

        if (commonInspectScore == 0 && mLocationNames.size() == 0) {
            return;
        }

        if (mProcessNames.size() == 0) {
            return;
        }

        mLLOperationCheckList.setVisibility(View.VISIBLE);
        // The period name is also stored under the user id plus the name itself, which
        // initPerationAlls reads back offline to open the local upload records.
        SharedPreferencesManager.putString(mUserId + "demsprojectPeriodName", projectPeriodName);
        SharedPreferencesManager.putString(mUserId + projectPeriodName, projectPeriodName);
        if (commonInspectScore == 0 && StringUtils.equals(mNetworkState, SysCode.NETWORKSTATE_OFF)) {
            List<OperationInfo> acceptOperations = new ArrayList<>();
            List<OperationInfo> checkerLists = new ArrayList<>();
            List<OperationInfo> mCheckCancelCollectionLists = new ArrayList<>();
            List<OperationInfo> mCheckCollectionLists = new ArrayList<>();

            // Offline quality path. The procedure name, location id and last location name are all
            // taken from the deepest selected level, so mLocationIds must not be empty here.
            procedureName = mProcessNames.get(mProcessNames.size() - 1);
            String lastLocationId = mLocationIds.get(mLocationIds.size() - 1);
            lastPartName = mLocationNames.get(mLocationNames.size() - 1);
            procedureId = mProcedureId;
            String regionTree = "";
            for (int i = 0; i < mLocationNames.size(); i++) {
                if (i == 0) {
                    regionTree = projectPeriodName + ">" + mLocationNames.get(0);
                } else {
                    regionTree = regionTree + mLocationNames.get(i) + ">";
                }
            }
            regionTree = regionTree.substring(0, regionTree.length() - 1);
            String fileTag = "";
            // fileTag picks the directory of the cached batch list using the same rules as
            // getProcessDatas; with three levels it stays "", and the file "验收批列表" is then looked
            // up directly under the period directory.
            if (mCheckerStatus) {
                if ("本期".equals(lastPartName)) {
                    fileTag = "期";
                } else if (mLocationNames.size() == 1 && !"本期".equals(lastPartName) || "本栋".equals(lastPartName)) {
                    fileTag = "栋";
                } else if (mLocationNames.size() == 2 && !"本栋".equals(lastPartName)) {
                    fileTag = "层";
                }
                TLog.log("regionTree 1 -->" + fileTag);
            } else {
                if ("本期".equals(lastPartName)) {
                    fileTag = "期";
                } else if (mLocationNames.size() == 1 && !"本期".equals(lastPartName) || "本栋".equals(lastPartName)) {
                    fileTag = "栋";
                } else if (mLocationNames.size() == 2 && !"本栋".equals(lastPartName)) {
                    fileTag = "层";
                }
                TLog.log("regionTree 2 -->" + fileTag);
            }
            // Floor and room procedure lists are loaded for initSunOperation, which uses them to
            // decide whether the chosen procedure produces room batches, floor batches or both.
            String floor = FileUtils.readTxtFile(ConfigPath.downLoadDemsPath + projectPeriodName + File.separator + "层", "层工序列表");
            mProcessFloors = new Gson().fromJson(floor, new TypeToken<ArrayList<PrcessInfo>>() {
            }.getType());
            String room = FileUtils.readTxtFile(ConfigPath.downLoadDemsPath + projectPeriodName + File.separator + "户", "户工序列表");
            mProcessRooms = new Gson().fromJson(room, new TypeToken<ArrayList<PrcessInfo>>() {
            }.getType());

            // Cached acceptance batches for the level in fileTag; null when the content parses to
            // nothing, which leads to the placeholder branch at the end.
            String content = FileUtils.readTxtFile(ConfigPath.downLoadDemsPath + projectPeriodName + File.separator + fileTag, fileTag + "验收批列表");
            ArrayList<AcceptanceBatchCache> allOperations = new Gson().fromJson(content, new TypeToken<ArrayList<AcceptanceBatchCache>>() {
            }.getType());

            TLog.log("allOperations -->" + new Gson().toJson(allOperations));

            if (allOperations != null) {
                for (int i = 0; i < allOperations.size(); i++) {
                    String regionTreeZip = allOperations.get(i).getRegioinIdTree();
                    if (regionTreeZip != null) {
                        String regionId = "";
                        // The region id is the last ">"-separated segment of the batch's id tree,
                        // or the whole value when it has no separator: "p>b>f" gives "f".
                        if (regionTreeZip.contains(">")) {
                            String[] idTreeSegments = regionTreeZip.split(">");
                            regionId = idTreeSegments[idTreeSegments.length - 1];
                        } else {
                            regionId = regionTreeZip;
                        }
                        // Only the batch for the chosen procedure at the chosen deepest region
                        // counts, and processing ends at the first such batch through the return
                        // below.
                        if (procedureId.equals(allOperations.get(i).getId()) && lastLocationId.equals(regionId)) {
                            List<OperationInfo> operations = allOperations.get(i).getOperationInfoList();
                            for (int j = 0; j < operations.size(); j++) {
                                // Operations recorded under the user's own post become the
                                // candidate list; those of post "3" are kept aside so a
                                // non-checker can take them over.
                                if (mPostId.equals(operations.get(j).getInspectorRole())) {
                                    acceptOperations.add(operations.get(j));
                                }
                                if (StringUtils.equals("3", operations.get(j).getInspectorRole())) {
                                    checkerLists.add(operations.get(j));
                                }
                            }

                            // A non-checker starts from post "3" operations with batch status "1",
                            // relabelled as its own, and its own status "1" operations then
                            // replace any entry with the same smallest region name and batch
                            // number. Only status "1" operations survive, so the user's own
                            // operations with another status are not shown.
                            if (!mCheckerStatus) {
                                if (checkerLists.size() != 0) {
                                    for (int j = 0; j < checkerLists.size(); j++) {
                                        if (StringUtils.equals(checkerLists.get(j).getBatchStatus(), "1")) {
                                            mCheckCancelCollectionLists.add(checkerLists.get(j));
                                        }
                                    }
                                    // Each inherited operation is rewritten in place with this
                                    // period, post, procedure and the post's statement id, and
                                    // gets region type "1", "2" or depth plus one, according to
                                    // the last part name.
                                    for (int j = 0; j < mCheckCancelCollectionLists.size(); j++) {
                                        OperationInfo bean = mCheckCancelCollectionLists.get(j);
                                        mCheckCancelCollectionLists.get(j).setProjectPeriodId(projectPeriodId);
                                        mCheckCancelCollectionLists.get(j).setInspectorRole(mPostId);
                                        mCheckCancelCollectionLists.get(j).setRegionId(bean.getRegionId());
                                        mCheckCancelCollectionLists.get(j).setRegionName(bean.getRegionName());
                                        mCheckCancelCollectionLists.get(j).setProcedureId(procedureId);
                                        mCheckCancelCollectionLists.get(j).setProcedureName(procedureName);
                                        mCheckCancelCollectionLists.get(j).setBatchTimes(bean.getBatchTimes());
                                        mCheckCancelCollectionLists.get(j).setBatchNo(bean.getBatchNo());
                                        mCheckCancelCollectionLists.get(j).setId(bean.getId());
                                        mCheckCancelCollectionLists.get(j).setRegionMinName(bean.getRegionMinName());
                                        if (StringUtils.equals(mPostId, "3")) {
                                            mCheckCancelCollectionLists.get(j).setStatementId("5");
                                        } else if (StringUtils.equals(mPostId, "2")) {
                                            mCheckCancelCollectionLists.get(j).setStatementId("8");
                                        } else if (StringUtils.equals(mPostId, "4")) {
                                            mCheckCancelCollectionLists.get(j).setStatementId("15");
                                        } else if (StringUtils.equals(mPostId, "5")) {
                                            mCheckCancelCollectionLists.get(j).setStatementId("18");
                                        } else {
                                            mCheckCancelCollectionLists.get(j).setStatementId("21");
                                        }
                                        if ("本期".equals(lastPartName)) {
                                            mCheckCancelCollectionLists.get(j).setRegionType("1");
                                        } else if ("本栋".equals(lastPartName)) {
                                            mCheckCancelCollectionLists.get(j).setRegionType("2");
                                        } else {
                                            mCheckCancelCollectionLists.get(j).setRegionType((mLocationNames.size() + 1) + "");
                                        }
                                    }
                                }
                                if (acceptOperations.size() != 0) {
                                    for (int j = 0; j < acceptOperations.size(); j++) {
                                        if (StringUtils.equals(acceptOperations.get(j).getBatchStatus(), "1")) {
                                            mCheckCollectionLists.add(acceptOperations.get(j));
                                        }
                                    }
                                }
                                // Example: inherited entries for R1 batches 1 and 2 and an own
                                // entry for R1 batch 2 record index 1, so the inherited batch 2 is
                                // dropped and the own one is appended after the rest.
                                List<Integer> deleteIndex = new ArrayList<>();
                                for (int j = 0; j < mCheckCancelCollectionLists.size(); j++) {
                                    for (int k = 0; k < mCheckCollectionLists.size(); k++) {
                                        if (StringUtils.equals(mCheckCancelCollectionLists.get(j).getRegionMinName(), mCheckCollectionLists.get(k).getRegionMinName()) && mCheckCancelCollectionLists.get(j).getBatchNo() == mCheckCollectionLists.get(k).getBatchNo()) {
                                            deleteIndex.add(j);
                                        }
                                    }
                                }


                                // The TreeSet removes repeated indices and sorts them ascending.
                                // Removing from the highest index down keeps the lower indices
                                // valid, and the (int) cast selects remove by index rather than by
                                // object; e.g. [2, 0, 2] becomes [0, 2] and index 2 goes first.
                                List<Integer> deleteIndexs = new ArrayList<>(new TreeSet(deleteIndex));//删除重复对象
                                for (int j = deleteIndexs.size() - 1; j >= 0; j--) {
                                    mCheckCancelCollectionLists.remove((int) deleteIndexs.get(j));
                                }
                                if (mCheckCollectionLists.size() != 0) {
                                    mCheckCancelCollectionLists.addAll(mCheckCollectionLists);
                                }
                                acceptOperations.clear();
                                acceptOperations.addAll(mCheckCancelCollectionLists);
                                // number mirrors batchNo so that Collections.sort, which uses
                                // OperationInfo's own ordering, can put the merged batches in
                                // order.
                                for (int j = 0; j < acceptOperations.size(); j++) {
                                    acceptOperations.get(j).setNumber(acceptOperations.get(j).getBatchNo() + "");
                                }
                                Collections.sort(acceptOperations);
                            }

                            // Period and building levels are shown as they stand, with a
                            // placeholder batch when none matched; deeper levels also go through
                            // initSunOperation, which adds the room batches under the chosen
                            // floor.
                            if ("本期".equals(lastPartName) || "本栋".equals(lastPartName)) {
                                if (acceptOperations.size() == 0) {
                                    acceptOperations.add(createOperations(lastLocationId, procedureId, regionTree, procedureName, lastPartName, mLocationNames, projectPeriodId));
                                }
                                initPerationAlls(acceptOperations, "offline");
                            } else {
                                if (acceptOperations.size() == 0) {
                                    acceptOperations.add(createOperations(lastLocationId, procedureId, regionTree, procedureName, lastPartName, mLocationNames, projectPeriodId));
                                }

                                // A single batch needs no numbering or sorting.
                                if (acceptOperations.size() > 1) {
                                    for (int j = 0; j < acceptOperations.size(); j++) {
                                        acceptOperations.get(j).setNumber(acceptOperations.get(j).getBatchNo() + "");
                                    }
                                    Collections.sort(acceptOperations);
                                }

                                initSunOperation(acceptOperations, lastLocationId, procedureId, regionTree, procedureName, lastPartName, mLocationNames, projectPeriodName, projectPeriodId);
                            }
                            // Returns after the first matching batch, so later entries for the
                            // same procedure and region are ignored.
                            return;
                        }
                    }
                }
                // Reached when no cached batch matched: a placeholder is created and shown the
                // same way as above.
                if ("本期".equals(lastPartName) || "本栋".equals(lastPartName)) {
                    if (acceptOperations.size() == 0) {
                        acceptOperations.add(createOperations(lastLocationId, procedureId, regionTree, procedureName, lastPartName, mLocationNames, projectPeriodId));
                    }
                    initPerationAlls(acceptOperations, "offline");
                } else {
                    if (acceptOperations.size() == 0) {
                        acceptOperations.add(createOperations(lastLocationId, procedureId, regionTree, procedureName, lastPartName, mLocationNames, projectPeriodId));
                        initSunOperation(acceptOperations, lastLocationId, procedureId, regionTree, procedureName, lastPartName, mLocationNames, projectPeriodName, projectPeriodId);
                    }
                }
            } else {
                // With no parsed batch file at all, a placeholder is still shown, so the user
                // always has one batch at the chosen level to start from.
                if ("本期".equals(lastPartName) || "本栋".equals(lastPartName)) {
                    acceptOperations.add(createOperations(lastLocationId, procedureId, regionTree, procedureName, lastPartName, mLocationNames, projectPeriodId));
                    initPerationAlls(acceptOperations, "offline");
                } else {
                    acceptOperations.add(createOperations(lastLocationId, procedureId, regionTree, procedureName, lastPartName, mLocationNames, projectPeriodId));
                    initSunOperation(acceptOperations, lastLocationId, procedureId, regionTree, procedureName, lastPartName, mLocationNames, projectPeriodName, projectPeriodId);
                }
            }
        } else {
            // Online or material mode sends one request with period, procedure and region. Quality
            // mode sends acceptance type "0" with the selected part and partType; material mode
            // sends type "2" with the period id as region and region type "1".
            AcceptPostInfo operationInfo = new AcceptPostInfo();
            operationInfo.setProjectPeriodId(mProjectPeriodId);
            operationInfo.setProcedureId(mProcedureId);
            if(commonInspectScore == 0){//质量
                operationInfo.setAcceptanceType("0");
                operationInfo.setRegionId(mPartId);
                operationInfo.setRegionType(partType);
            } else {//材料
                operationInfo.setAcceptanceType("2");
                operationInfo.setRegionId(mProjectPeriodId);
                operationInfo.setRegionType("1");
            }
            getPresenter().getQualityAcceptRandomList(operationInfo);
        }
    }

    /**
     * 创建验收批
     */
    private OperationInfo createOperations(String lastLocationId, String procedureId, String regionTree, String procedureName, String partName, List<String> mLocationNames, String projectPeriodId) {
        // Builds a single placeholder batch for the deepest selected part: batch number and times
        // 1, the current post as inspector role, and an id made of "abc", the location id and the
        // procedure id, so the same part and procedure always give the same id.
        OperationInfo bean = new OperationInfo();
        bean.setProjectPeriodId(projectPeriodId);
        bean.setInspectorRole(mPostId);
        bean.setRegionId(lastLocationId);
        bean.setRegionName(regionTree);
        bean.setProcedureId(procedureId);
        bean.setProcedureName(procedureName);
        bean.setBatchTimes(1);
        bean.setId("abc" + lastLocationId + procedureId);
        bean.setBatchNo(1);
        bean.setRegionMinName(partName);
        // Maps post to statement id: "3" gives "5", "2" gives "8", "4" gives "15", "5" gives "18",
        // and anything else gives "21"; the same table is repeated wherever batches are rewritten
        // for the current post.
        if (StringUtils.equals(mPostId, "3")) {
            bean.setStatementId("5");
        } else if (StringUtils.equals(mPostId, "2")) {
            bean.setStatementId("8");
        } else if (StringUtils.equals(mPostId, "4")) {
            bean.setStatementId("15");
        } else if (StringUtils.equals(mPostId, "5")) {
            bean.setStatementId("18");
        } else {
            bean.setStatementId("21");
        }

        // Region type is "1" for "本期", "2" for "本栋", and otherwise the number of location levels
        // plus one; e.g. ["B","F"] gives "3".
        if ("本期".equals(partName)) {
            bean.setRegionType("1");
        } else if ("本栋".equals(partName)) {
            bean.setRegionType("2");
        } else {
            bean.setRegionType((mLocationNames.size() + 1) + "");
        }
        return bean;
    }


    /**
     * Completes an offline floor-level list with room batches. It reads the room batch cache from
     * the period's "户" directory and keeps operations whose parent region is the chosen floor and
     * whose id is the procedure; for a room procedure it then builds entries for the rooms in
     * mRoomList from inherited, own or placeholder batches. selectList, the floor batches from
     * refreshOperations, is appended only for a floor procedure, so a procedure in neither list
     * ends with an empty result and the no-data view.
     */
    private void initSunOperation(List<OperationInfo> selectList, String lastPartId, String procedureId, String regionTree, String procedureName, String partName, List<String> mLocationNames, String periodName, String projectPeriodId) {
        List<OperationInfo> acceptOperations = new ArrayList<>();
        List<OperationInfo> checkerLists = new ArrayList<>();
        List<OperationInfo> mCheckCollectionLists = new ArrayList<>();
        List<OperationInfo> mCheckNoCollectionLists = new ArrayList<>();
        String room = FileUtils.readTxtFile(ConfigPath.downLoadDemsPath + periodName + File.separator + "户", "户验收批列表");
        ArrayList<AcceptanceBatchCache> lists = new Gson().fromJson(room, new TypeToken<ArrayList<AcceptanceBatchCache>>() {
        }.getType());
        if (lists != null) {
            for (int i = 0; i < lists.size(); i++) {
                String[] idTreeSegments = lists.get(i).getRegioinIdTree().split(">");
                // The parent region is the second-to-last segment of the id tree, so every cached
                // entry needs at least two segments: "p>b>f>r" gives "f", which is matched against
                // the floor id in lastPartId.
                String idName = idTreeSegments[idTreeSegments.length - 2];
                String id = lists.get(i).getId();
                if (lastPartId.equals(idName) && procedureId.equals(id)) {
                    List<OperationInfo> operations = lists.get(i).getOperationInfoList();
                    for (int j = 0; j < operations.size(); j++) {
                        if (mPostId.equals(operations.get(j).getInspectorRole())) {
                            acceptOperations.add(operations.get(j));
                        }

                        if (StringUtils.equals("3", operations.get(j).getInspectorRole())) {
                            checkerLists.add(operations.get(j));
                        }
                    }
                }
            }
        }

        boolean isFloorProcedure;
        boolean isRoomProcedure;
        // Both flags come from the lists parsed by refreshOperations; a procedure found in both
        // lists yields room entries followed by the floor batches.
        isFloorProcedure = OfflineManager.isProcedureContains(mProcessFloors, procedureId);
        isRoomProcedure = OfflineManager.isProcedureContains(mProcessRooms, procedureId);

        // After the screen is recreated mRoomList is empty, so the rooms picked last time are
        // restored from the ACache copy written by getNextSelectList.
        if (mRoomList.size() == 0) {
            List<Room> rooms = (List<Room>) AppContext.getACache().getAsObject(mUserId + INSPECT_SCORE_TAG + "mRoomList");
            if (rooms != null) {
                mRoomList.addAll(rooms);
            }
        }

        List<OperationInfo> selectList_ = new ArrayList<>();
        if (isRoomProcedure) {//户工序
            // Non-checker: takes over post "3" room operations with batch status "1", fills every
            // other room with a placeholder, and then lets the user's own status "1" operations
            // replace entries with the same region id and batch number.
            if (!mCheckerStatus) {
                if (acceptOperations.size() != 0) {
                    for (int i = 0; i < acceptOperations.size(); i++) {
                        if (StringUtils.equals(acceptOperations.get(i).getBatchStatus(), "1")) {
                            mCheckCollectionLists.add(acceptOperations.get(i));
                        }
                    }
                }

                // A shallow copy: rooms are removed from the copy as they receive a batch, while
                // mRoomList keeps every room for later refreshes.
                List<Room> mRoomListCopy = new ArrayList<>();
                mRoomListCopy.addAll(mRoomList);

                if (checkerLists.size() != 0) {
                    for (int i = 0; i < checkerLists.size(); i++) {
                        if (StringUtils.equals(checkerLists.get(i).getBatchStatus(), "1")) {
                            mCheckNoCollectionLists.add(checkerLists.get(i));
                        }
                    }

                    for (int j = 0; j < mCheckNoCollectionLists.size(); j++) {
                        OperationInfo bean = mCheckNoCollectionLists.get(j);
                        mCheckNoCollectionLists.get(j).setProjectPeriodId(projectPeriodId);
                        mCheckNoCollectionLists.get(j).setInspectorRole(mPostId);
                        mCheckNoCollectionLists.get(j).setRegionId(bean.getRegionId());
                        mCheckNoCollectionLists.get(j).setRegionName(bean.getRegionName());
                        mCheckNoCollectionLists.get(j).setProcedureId(procedureId);
                        mCheckNoCollectionLists.get(j).setProcedureName(procedureName);
                        mCheckNoCollectionLists.get(j).setBatchTimes(bean.getBatchTimes());
                        mCheckNoCollectionLists.get(j).setBatchNo(bean.getBatchNo());
                        mCheckNoCollectionLists.get(j).setId(bean.getId());
                        mCheckNoCollectionLists.get(j).setRegionMinName(bean.getRegionMinName());
                        if (StringUtils.equals(mPostId, "3")) {
                            mCheckNoCollectionLists.get(j).setStatementId("5");
                        } else if (StringUtils.equals(mPostId, "2")) {
                            mCheckNoCollectionLists.get(j).setStatementId("8");
                        } else if (StringUtils.equals(mPostId, "4")) {
                            mCheckNoCollectionLists.get(j).setStatementId("15");
                        } else if (StringUtils.equals(mPostId, "5")) {
                            mCheckNoCollectionLists.get(j).setStatementId("18");
                        } else {
                            mCheckNoCollectionLists.get(j).setStatementId("21");
                        }
                        // Room entries for non-checkers use the number of location levels as
                        // region type, e.g. ["B","F"] gives "2".
                        mCheckNoCollectionLists.get(j).setRegionType(mLocationNames.size() + "");
                    }

                    // Each inherited operation is matched to its room by id. Matched rooms are
                    // removed from the copy so they get no placeholder, and an operation whose
                    // room is not in the list is left out.
                    List<Integer> numberList = new ArrayList<>();
                    for (int i = 0; i < mCheckNoCollectionLists.size(); i++) {
                        String currentRegionId = mCheckNoCollectionLists.get(i).getRegionId();
                        for (int j = 0; j < mRoomListCopy.size(); j++) {
                            if (StringUtils.equals(currentRegionId, mRoomListCopy.get(j).getId())) {
                                numberList.add(j);
                                selectList_.add(mCheckNoCollectionLists.get(i));
                            }
                        }
                    }

                    List<Integer> removeList = new ArrayList<>(new TreeSet(numberList));
                    for (int j = removeList.size() - 1; j >= 0; j--) {
                        mRoomListCopy.remove((int) removeList.get(j));
                    }
                }

                // Every room still in the copy gets a placeholder with the id "abc" plus room id
                // plus procedure id, and a region name made of the region tree, ">" and the room
                // name.
                for (int i = 0; i < mRoomListCopy.size(); i++) {
                    String roomId = mRoomListCopy.get(i).getId();
                    String roomName = mRoomListCopy.get(i).getRoomName();
                    OperationInfo bean = new OperationInfo();
                    bean.setProjectPeriodId(projectPeriodId);
                    bean.setInspectorRole(mPostId);
                    bean.setRegionId(roomId);
                    bean.setRegionName(regionTree + ">" + roomName);
                    bean.setProcedureId(procedureId);
                    bean.setProcedureName(procedureName);
                    bean.setBatchTimes(1);
                    bean.setBatchNo(1);
                    bean.setId("abc" + roomId + procedureId);
                    bean.setRegionMinName(roomName);
                    if (StringUtils.equals(mPostId, "3")) {
                        bean.setStatementId("5");
                    } else if (StringUtils.equals(mPostId, "2")) {
                        bean.setStatementId("8");
                    } else if (StringUtils.equals(mPostId, "4")) {
                        bean.setStatementId("15");
                    } else if (StringUtils.equals(mPostId, "5")) {
                        bean.setStatementId("18");
                    } else {
                        bean.setStatementId("21");
                    }
                    bean.setRegionType(mLocationNames.size() + "");
                    selectList_.add(bean);
                }

                if (mCheckCollectionLists.size() != 0) {
                    List<Integer> deleteIndex = new ArrayList<>();
                    for (int i = 0; i < selectList_.size(); i++) {
                        for (int j = 0; j < mCheckCollectionLists.size(); j++) {
                            // Own operations win over inherited or placeholder entries for the
                            // same room and batch number; e.g. the placeholder for room r1 batch 1
                            // is removed when the user already has r1 batch 1 with status "1".
                            if (StringUtils.equals(selectList_.get(i).getRegionId(), mCheckCollectionLists.get(j).getRegionId()) && selectList_.get(i).getBatchNo() == mCheckCollectionLists.get(j).getBatchNo()) {
                                deleteIndex.add(i);
                            }
                        }
                    }
                    List<Integer> deleteIndexs = new ArrayList<>(new TreeSet(deleteIndex));//删除重复对象
                    for (int j = deleteIndexs.size() - 1; j >= 0; j--) {
                        selectList_.remove((int) deleteIndexs.get(j));
                    }
                    if (mCheckCollectionLists.size() != 0) {
                        selectList_.addAll(mCheckCollectionLists);
                    }
                }
            } else {
                // Checker: each room is numbered with its index in mRoomList, and the number is
                // written onto the Room objects both lists share, so own operations and
                // placeholders can be sorted back into room order.
                List<Room> mRoomListCopy = new ArrayList<>();
                mRoomListCopy.addAll(mRoomList);
                for (int i = 0; i < mRoomListCopy.size(); i++) {
                    mRoomListCopy.get(i).setNumber(i + "");
                }
                List<Integer> deleteIndex = new ArrayList<>();

                // Own operations whose region id matches a room take that room's index as number
                // and mark the room as covered; own operations for rooms not in the list are left
                // out.
                for (int i = 0; i < acceptOperations.size(); i++) {
                    String acceptId = acceptOperations.get(i).getRegionId();
                    for (int j = 0; j < mRoomListCopy.size(); j++) {
                        if (acceptId.equals(mRoomListCopy.get(j).getId())) {
                            deleteIndex.add(j);
                            acceptOperations.get(i).setNumber(j + "");
                            selectList_.add(acceptOperations.get(i));
                        }
                    }
                }

                List<Integer> deleteIndexs = new ArrayList<>(new TreeSet(deleteIndex));//删除重复对象
                for (int j = deleteIndexs.size() - 1; j >= 0; j--) {
                    mRoomListCopy.remove((int) deleteIndexs.get(j));
                }

                // Uncovered rooms get placeholders that carry the room's index number.
                for (int i = 0; i < mRoomListCopy.size(); i++) {
                    String roomId = mRoomListCopy.get(i).getId();
                    String number = mRoomListCopy.get(i).getNumber();
                    String roomName = mRoomListCopy.get(i).getRoomName();
                    OperationInfo bean = new OperationInfo();
                    bean.setProjectPeriodId(projectPeriodId);
                    bean.setInspectorRole(mPostId);
                    bean.setRegionId(roomId);
                    bean.setRegionName(regionTree + ">" + roomName);
                    bean.setProcedureId(procedureId);
                    bean.setProcedureName(procedureName);
                    bean.setBatchTimes(1);
                    bean.setBatchNo(1);
                    bean.setId("abc" + roomId + procedureId);
                    bean.setRegionMinName(roomName);
                    if (StringUtils.equals(mPostId, "3")) {
                        bean.setStatementId("5");
                    } else if (StringUtils.equals(mPostId, "2")) {
                        bean.setStatementId("8");
                    } else if (StringUtils.equals(mPostId, "4")) {
                        bean.setStatementId("15");
                    } else if (StringUtils.equals(mPostId, "5")) {
                        bean.setStatementId("18");
                    } else {
                        bean.setStatementId("21");
                    }

                    // For a checker the region type is depth plus two, e.g. ["B","F"] gives "4".
                    if (mCheckerStatus) {
                        bean.setRegionType((mLocationNames.size() + 2) + "");
                    } else {
                        bean.setRegionType((mLocationNames.size()) + "");
                    }
                    bean.setNumber(number);
                    selectList_.add(bean);
                }

                // The sort uses OperationInfo's own ordering over the numbers set above.
                Collections.sort(selectList_);
            }
        }

        if (isFloorProcedure) {//层工序
            selectList_.addAll(selectList);
        }
        // Shown with category "offline", so locally accepted batches are marked.
        initPerationAlls(selectList_, "offline");
    }

    @Override
    public void clearData() {

    }

    /**
     * Returns the children of the procedure node named parentName at level dataID, or null when no
     * node of that name exists there. Level 0 searches mPrcessFirst, and level n searches the list
     * stored under key n-1 by the previous call, so levels have to be requested in order. A node
     * matches by its type name when present, else by its procedure name, the same label
     * getInitSelecList shows.
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int dataID, String parentName) {
        if (mPrcessFirst == null) return null;
        if (dataID == 0) {
            for (int i = 0; i < mPrcessFirst.size(); i++) {
                PrcessInfo temp = mPrcessFirst.get(i);
                String partName = (temp.getProcedureTypeName() != null && temp.getProcedureTypeName().length() > 0) ? temp.getProcedureTypeName() : temp.getProcedureName();
                if (temp != null && StringUtils.equals(parentName, partName)) {
                    if (mProcedureTreeInfoMap == null) {
                        mProcedureTreeInfoMap = new HashMap<>();
                    }
                    List<PrcessInfo> _info = temp.getList();
                    // The matched node's children are stored under this level for the next level
                    // to search; a node without children returns an empty list and stores nothing.
                    if (_info != null)
                        mProcedureTreeInfoMap.put(dataID + "", _info);
                    ArrayList<SelectInfo> list = new ArrayList<>();
                    if (_info != null) {
                        for (int j = 0; j < _info.size(); j++) {
                            PrcessInfo _temp = _info.get(j);
                            if (_temp != null) {
                                SelectInfo info = new SelectInfo();
                                if (_temp.getProcedureTypeName() != null && _temp.getProcedureTypeName().length() > 0) {
                                    info.setName(_temp.getProcedureTypeName());
                                } else {
                                    info.setName(_temp.getProcedureName());
                                }
                                info.setId(_temp.getId());
                                list.add(info);
                            }
                        }
                    }
                    return list;
                }
            }
            return null;
        } else {
            // Without a stored list for the level above, e.g. when level 2 is asked for before
            // level 1, the result is null.
            if (mProcedureTreeInfoMap != null && mProcedureTreeInfoMap.get((dataID - 1) + "") != null) {
                for (int i = 0; i < mProcedureTreeInfoMap.get((dataID - 1) + "").size(); i++) {
                    PrcessInfo temp = mProcedureTreeInfoMap.get((dataID - 1) + "").get(i);
                    String partName = (temp.getProcedureTypeName() != null && temp.getProcedureTypeName().length() > 0) ? temp.getProcedureTypeName() : temp.getProcedureName();
                    if (temp != null && StringUtils.equals(parentName, partName)) {
                        if (mProcedureTreeInfoMap == null) {
                            mProcedureTreeInfoMap = new HashMap<>();
                        }
                        List<PrcessInfo> _info = temp.getList();
                        if (_info != null)
                            mProcedureTreeInfoMap.put(dataID + "", _info);
                        ArrayList<SelectInfo> list = new ArrayList<>();
                        if (_info != null) {
                            for (int j = 0; j < _info.size(); j++) {
                                PrcessInfo _temp = _info.get(j);
                                if (_temp != null) {
                                    SelectInfo info = new SelectInfo();
                                    if (_temp.getProcedureTypeName() != null && _temp.getProcedureTypeName().length() > 0) {
                                        info.setName(_temp.getProcedureTypeName());
                                    } else {
                                        info.setName(_temp.getProcedureName());
                                    }
                                    info.setId(_temp.getId());
                                    list.add(info);
                                }
                            }
                        }
                        return list;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Lookup that also gets the row position of the parent. In location mode, level 0 turns the
     * building at parentPosition in mDatas into its floors, and level 1 offline records the rooms
     * of the chosen floor and returns null; every other mode uses the name-based procedure lookup.
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int dataID, int parentPosition, String parentName) {
        if ("location".equals(mMode)) {
            if (dataID == 0) {
                mFloors.clear();
                if (mFloorList != null && mFloorList.size() != 0) {
                    mFloorList.clear();
                }
                // parentPosition indexes mDatas directly, so it has to match the order in which
                // getInitSelecList built the buildings; floors are labelled with getRoomName.
                // mFloors is reused and cleared on each call.
                if (mDatas.get(parentPosition).getFloors() != null) {
                    mFloorList.addAll(mDatas.get(parentPosition).getFloors());

                    for (int i = 0; i < mFloorList.size(); i++) {
                        SelectInfo mBuilding = new SelectInfo();
                        mBuilding.setName(mFloorList.get(i).getRoomName());
                        mBuilding.setId(mFloorList.get(i).getId());
                        mFloors.add(mBuilding);
                    }
                }
                return mFloors;
            } else if (dataID == 1 && StringUtils.equals(mNetworkState, SysCode.NETWORKSTATE_OFF)) {
                if (mRoomList != null && mRoomList.size() != 0) {
                    mRoomList.clear();
                }
                if (mFloorList.get(parentPosition).getRooms() != null) {
                    mRoomList.addAll(mFloorList.get(parentPosition).getRooms());
                }
                // The room list is cached under the user id, the tag and "mRoomList" so
                // initSunOperation can rebuild room batches after the screen is recreated. Only
                // the offline path records rooms; online, level 1 returns null without storing
                // anything.
                AppContext.getACache().put(mUserId + INSPECT_SCORE_TAG + "mRoomList", (Serializable) mRoomList);
                return null;
            } else {
                return null;
            }

        } else {
            return getNextSelectList(dataID, parentName);
        }
    }

    @Override
    public void finish(List topSelectList, List secondSelectList, List thirdSelectList, List fourthSelectList, String outSelectStr) {

    }

    /**
     * Time of the last accepted selector click, shared by the project, part and procedure rows;
     * starting at 0 lets the first click through.
     */
    private long lastClickTime = 0L;
    /**
     * When true, the part row click returns before showing its dialog.
     */
    boolean isHaveOffline = false;
    /**
     * Builds the top level of the active selector. For periods, getName wins over getPeriodName
     * when both are set. For procedures, the type name wins over the procedure name.
     */
    private ArrayList<SelectInfo> getInitSelecList() {
        // Always returns a list, empty when the backing data is null; null entries in the source
        // are skipped.
        ArrayList<SelectInfo> initlist = new ArrayList<>();
        if ("project".equals(mMode)) {
            if (mPeriods != null) {
                for (int i = 0; i < mPeriods.size(); i++) {
                    ProjectTreeMultiInfo temp = mPeriods.get(i);
                    if (temp != null) {
                        SelectInfo info = new SelectInfo();
                        if (temp.getId() != null)
                            info.setId(temp.getId());
                        if (temp.getPeriodName() != null && temp.getPeriodName().length() > 0) {
                            info.setName(temp.getPeriodName());
                        }
                        if (temp.getName() != null && temp.getName().length() > 0) {
                            info.setName(temp.getName());
                        }
                        initlist.add(info);
                    }
                }
            }
        } else if ("location".equals(mMode)) {
            if (mDatas != null) {
                for (int i = 0; i < mDatas.size(); i++) {
                    Building temp = mDatas.get(i);
                    if (temp != null) {
                        SelectInfo info = new SelectInfo();
                        if (temp.getId() != null)
                            info.setId(temp.getId());
                        if (temp.getBuildingName() != null) {
                            info.setName(temp.getBuildingName());
                        }
                        initlist.add(info);
                    }
                }
            }
        } else {// process
            if (mPrcessFirst != null) {
                for (int i = 0; i < mPrcessFirst.size(); i++) {
                    PrcessInfo temp = mPrcessFirst.get(i);
                    if (temp != null) {
                        SelectInfo info = new SelectInfo();
                        if (temp.getId() != null)
                            info.setId(temp.getId());
                        if (temp.getProcedureTypeName() != null && temp.getProcedureTypeName().length() > 0) {
                            info.setName(temp.getProcedureTypeName());
                        } else if (temp.getProcedureName() != null) {
                            info.setName(temp.getProcedureName());
                        }
                        initlist.add(info);
                    }
                }
            }
        }
        return initlist;
    }

    /**
     * Result of the single-path selector. The lists hold the chosen names and ids from the top
     * level down, and the current mode decides which selection they replace. Period and part
     * changes are detected against the last confirmed ids and clear every later selection; a
     * procedure choice is cached and triggers refreshOperations.
     */
    @Override
    public void finish(List mPeriodSelectedName, List mPeriodSelectedId, String outSelectStr) {
        // Clearing the reference makes initSelectorDialog ignore presenter answers that arrive
        // after the dialog has closed.
        selectorDialog = null;
        if ("project".equals(mMode)) {
            this.mPeriodSelectedName = mPeriodSelectedName;
            this.mPeriodSelectedId = mPeriodSelectedId;
            if (mPeriodNames.size() != 0) {
                mPeriodNames.clear();
                mPeriodIds.clear();
            }
            if (this.mPeriodSelectedName != null && this.mPeriodSelectedName.size() > 0) {
                mPeriodNames.addAll(this.mPeriodSelectedName);
            }
            if (this.mPeriodSelectedId != null && this.mPeriodSelectedId.size() > 0) {
                mPeriodIds.addAll(this.mPeriodSelectedId);
            }

            // The dialog must return at least one id; the first one is the period id.
            mProjectPeriodId = mPeriodIds.get(0);
            TLog.log("last period 1--> " + mProjectPeriodId + " ---- " + mLastPeriodProjectId);
            // Only a different period clears the cached part and procedure and the shown batches.
            // Re-picking the same period leaves them and sets isChangeProject false, so the next
            // part click reuses mDatas.
            if(!StringUtils.equals(mProjectPeriodId, mLastPeriodProjectId)){
                isChangeProject = true;
                AppContext.getACache().put(mUserId + INSPECT_SCORE_TAG + "period_operation_names", (Serializable) mPeriodNames);
                AppContext.getACache().put(mUserId + INSPECT_SCORE_TAG + "period_operation_ids", (Serializable) mPeriodIds);
                AppContext.getACache().remove(mUserId + INSPECT_SCORE_TAG + "location_operation_names");
                AppContext.getACache().remove(mUserId + INSPECT_SCORE_TAG + "location_operation_ids");
                AppContext.getACache().remove(mUserId + INSPECT_SCORE_TAG + "process_operation_names");
                AppContext.getACache().remove(mUserId + INSPECT_SCORE_TAG + "process_operation_ids");
                tvPart.setText("");
                tvProcedure.setText("");
                mLocationNames.clear();
                mLocationIds.clear();
                mProcessNames.clear();
                mProcessIds.clear();
                mOperationAlls.clear();
                mNoCheckeds.clear();
                mCheckeds.clear();
                mOperations.clear();
                mAdapter.notifyDataSetChanged();
                mLLOperationCheckList.setVisibility(View.GONE);
            } else {
                isChangeProject = false;
            }

            tvProject.setText(mPeriodNames.get(0));
            mPeriodName = mPeriodNames.get(0);
            // Stores the period name under the user id plus the name itself, the same key
            // refreshOperations writes.
            SharedPreferencesManager.putString(mUserId + mPeriodName, mPeriodName);

            // Recorded so the next project click and the next finish can tell whether the period
            // changed.
            mLastPeriodProjectId = mProjectPeriodId;
        } else if ("location".equals(mMode)) {
            this.mLocationSelectedName = mPeriodSelectedName;
            this.mLocationSelectedId = mPeriodSelectedId;
            if (mLocationNames.size() != 0) {
                mLocationNames.clear();
                mLocationIds.clear();
            }
            String location = "";
            if (this.mLocationSelectedName != null && this.mLocationSelectedName.size() > 0) {
                mLocationNames.addAll(this.mLocationSelectedName);
            }
            if (this.mLocationSelectedId != null && this.mLocationSelectedId.size() > 0) {
                mLocationIds.addAll(this.mLocationSelectedId);
            }
            // The deepest picked id becomes the part id, so the dialog must return at least one
            // id.
            mPartId = mLocationIds.get(mLocationIds.size() - 1);
            TLog.log("last period 2--> " + mPartId + " ---- " + mLastPartId);
            // A new part drops the cached procedure and the shown batches, and sets isChangePart
            // so the next procedure click reloads the tree.
            if(!StringUtils.equals(mPartId, mLastPartId)){
                isChangePart = true;
                AppContext.getACache().put(mUserId + INSPECT_SCORE_TAG + "location_operation_names", (Serializable) mLocationNames);
                AppContext.getACache().put(mUserId + INSPECT_SCORE_TAG + "location_operation_ids", (Serializable) mLocationIds);
                AppContext.getACache().remove(mUserId + INSPECT_SCORE_TAG + "process_operation_names");
                AppContext.getACache().remove(mUserId + INSPECT_SCORE_TAG + "process_operation_ids");
                tvProcedure.setText("");
                mProcessNames.clear();
                mProcessIds.clear();
                mOperationAlls.clear();
                mNoCheckeds.clear();
                mCheckeds.clear();
                mOperations.clear();
                mAdapter.notifyDataSetChanged();
                mLLOperationCheckList.setVisibility(View.GONE);
            } else {
                isChangePart = false;
            }
            // Whether or not the part changed, the in-memory procedure selection and tree are
            // dropped and the list is hidden, so a procedure has to be picked again after any part
            // choice; the cached procedure keys are removed only when the part changed.
            if (mProcessNames.size() != 0) {
                mProcessNames.clear();
                mProcessIds.clear();
            }
            if (mPrcessFirst != null && mPrcessFirst.size() != 0) {
                mPrcessFirst.clear();
            }
            mLLOperationCheckList.setVisibility(View.GONE);
            mOperationAlls.clear();
            mNoCheckeds.clear();
            mCheckeds.clear();

            TLog.log("mLocationNames finish" + new Gson().toJson(mLocationNames));
            // The label joins the names with ">" and trims the trailing one: ["B","F"] shows
            // "B>F".
            for (int i = 0; i < mLocationNames.size(); i++) {
                location = location + mLocationNames.get(i) + ">";
            }
            TLog.log("location finish" + location);
            TLog.log("tvpart finish -->" + location.substring(0, location.length() - 1));
            tvPart.setText(location.substring(0, location.length() - 1));

            mLastPartId = mPartId;
        } else if ("process".equals(mMode)) {
            // The deepest procedure id and name become the current procedure. Both lists are
            // cached so a restart or refresh can restore them, and refreshOperations then loads
            // the batches.
            this.mProcessSelectedName = mPeriodSelectedName;
            this.mProcessSelectedId = mPeriodSelectedId;

            if (mProcessNames.size() != 0) {
                mProcessNames.clear();
                mProcessIds.clear();
            }
            if (this.mProcessSelectedName != null && this.mProcessSelectedName.size() > 0) {
                mProcessNames.addAll(this.mProcessSelectedName);
            }
            if (this.mProcessSelectedId != null && this.mProcessSelectedId.size() > 0) {
                mProcessIds.addAll(this.mProcessSelectedId);
            }

            mProcedureId = mProcessIds.get(mProcessIds.size() - 1);


            tvProcedure.setText(this.mProcessNames.get(mProcessNames.size() - 1));

            AppContext.getACache().put(mUserId + INSPECT_SCORE_TAG + "process_operation_names", (Serializable) mProcessNames);
            AppContext.getACache().put(mUserId + INSPECT_SCORE_TAG + "process_operation_ids", (Serializable) mProcessIds);

            refreshOperations();
        }
    }


    /**
     * Empties the tree data, selections and batch lists and hides the list, then restores whatever
     * selection is still in ACache through initViewDatas, so it both resets and reloads.
     */
    private void clearInitData() {
        if (mDatas != null && mDatas.size() != 0) {
            mDatas.clear();
        }

        if (mPrcessFirst != null && mPrcessFirst.size() != 0) {
            mPrcessFirst.clear();
        }

        if (mPeriodNames.size() != 0) {
            mPeriodNames.clear();
            mPeriodIds.clear();
        }
        if (mLocationNames.size() != 0) {
            mLocationNames.clear();
            mLocationIds.clear();
        }
        if (mProcessNames.size() != 0) {
            mProcessNames.clear();
            mProcessIds.clear();
        }
        mOperationAlls.clear();
        mNoCheckeds.clear();
        mCheckeds.clear();
        mOperations.clear();
        mAdapter.notifyDataSetChanged();
        mLLOperationCheckList.setVisibility(View.GONE);
        initViewDatas();
    }

    /**
     * Restores the three cached selections into the lists, text views and current ids. The period
     * id comes from the first cached id, and the part and procedure ids from the last; an empty
     * selection clears its text and sets mPartId with partType, or mProcedureId, to "".
     */
    private void initViewDatas() {
        initPeriodNames();
        initLocationNames();
        initProcessNames();

        TLog.log("mPeriodNames initview" + new Gson().toJson(mPeriodNames));
        if (mPeriodNames == null || (mPeriodNames != null && mPeriodNames.size() == 0)) {
            tvProject.setText("");
        } else {
            mProjectPeriodId = mPeriodIds.get(0);
            tvProject.setText(mPeriodNames.get(0));
            SharedPreferencesManager.putString("initProject", mPeriodNames.get(0));
        }

        TLog.log("mLocationNames initview" + new Gson().toJson(mLocationNames));
        String location = "";
        if (mLocationNames == null || (mLocationNames != null && mLocationNames.size() == 0)) {
            tvPart.setText("");
            TLog.log("tvpart initview2 -->" + tvPart.getText().toString());
            TLog.log("location initview2" + tvPart.getText().toString());

            mPartId = "";
            partType = "";
        } else {
            String lastPartName = mLocationNames.get(mLocationNames.size() - 1);
            for (int i = 0; i < mLocationNames.size(); i++) {
                location = location + mLocationNames.get(i) + ">";
            }
            TLog.log("location initview1" + location);
            location = location.substring(0, location.length() - 1);
            if (!StringUtils.isEmpty(location)) {
                tvPart.setText(location);
                TLog.log("tvpart initview1 -->" + location);
            }
            mPartId = mLocationIds.get(mLocationIds.size() - 1);


            // For a checker, partType follows the same rules as refreshOperations, e.g. ["B","F"]
            // gives "3". For a non-checker this method uses depth minus one, so ["B","F"] gives
            // "1".
            if ("本期".equals(lastPartName)) {
                partType = "1";
            } else if ("本栋".equals(lastPartName)) {
                partType = "2";
            } else {
                if (mCheckerStatus) {
                    if ("本层".equals(lastPartName) || "屋面层".equals(lastPartName)) {
                        partType = "3";
                    } else {
                        partType = (mLocationNames.size() + 1) + "";
                    }
                } else {
                    partType = (mLocationNames.size() - 1) + "";
                }
            }

        }

        // The restored part and procedure labels are also written to the preferences keys
        // "initLocation" and "initProcess".
        initLocation = location;
        SharedPreferencesManager.putString("initLocation", initLocation);

        String process = "";
        if (mProcessNames == null || (mProcessNames != null && mProcessNames.size() == 0)) {
            tvProcedure.setText("");
            mProcedureId = "";
        } else {
            process = mProcessNames.get(mProcessNames.size() - 1);
            if (!StringUtils.isEmpty(process)) {
                tvProcedure.setText(process);
            }
            mProcedureId = mProcessIds.get(mProcessIds.size() - 1);
        }

        initProcess = process;
        SharedPreferencesManager.putString("initProcess", initProcess);
    }

    /**
     * Loads the cached period names and ids only when nothing is selected yet. finish and
     * clearPageData store and remove names and ids as a pair, and this code relies on that: ids
     * are added whenever names exist.
     */
    private void initPeriodNames() {
        if (mPeriodNames.size() == 0) {
            List<String> period = (List<String>) AppContext.getACache().getAsObject(mUserId + INSPECT_SCORE_TAG + "period_operation_names");
            List<String> periodIds = (List<String>) AppContext.getACache().getAsObject(mUserId + INSPECT_SCORE_TAG + "period_operation_ids");
            if (period != null) {
                mPeriodNames.addAll(period);
                mPeriodIds.addAll(periodIds);
            }
        }
    }

    /**
     * Same pairing rule as initPeriodNames, for the part path.
     */
    private void initLocationNames() {
        if (mLocationNames.size() == 0) {
            List<String> location = (List<String>) AppContext.getACache().getAsObject(mUserId + INSPECT_SCORE_TAG + "location_operation_names");
            List<String> locationIds = (List<String>) AppContext.getACache().getAsObject(mUserId + INSPECT_SCORE_TAG + "location_operation_ids");
            if (location != null) {
                mLocationNames.addAll(location);
                mLocationIds.addAll(locationIds);
            }
        }
    }

    /**
     * Same pairing rule as initPeriodNames, for the procedure path.
     */
    private void initProcessNames() {
        if (mProcessNames.size() == 0) {
            List<String> process = (List<String>) AppContext.getACache().getAsObject(mUserId + INSPECT_SCORE_TAG + "process_operation_names");
            List<String> processIds = (List<String>) AppContext.getACache().getAsObject(mUserId + INSPECT_SCORE_TAG + "process_operation_ids");
            if (process != null) {
                mProcessNames.addAll(process);
                mProcessIds.addAll(processIds);
            }
        }
    }


    /**
     * Set in finish when the chosen period or part differs from the previous one; the next part or
     * procedure click then reloads its tree instead of reusing the one already loaded.
     */
    private boolean isChangeProject = false;
    private boolean isChangePart = false;
    /**
     * Ids confirmed by the last finish in project and part mode. They are "" until then, so after
     * a restart even re-picking the restored period counts as a change in finish.
     */
    private String mLastPeriodProjectId = "";
    private String mLastPartId = "";
}
