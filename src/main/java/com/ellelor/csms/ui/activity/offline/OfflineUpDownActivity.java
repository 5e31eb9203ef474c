/*
 * Shows the user's offline projects and their periods as a checkable tree, downloads period data
 * through DownloadService and uploads locally saved records, with offLineType choosing the server
 * URLs and local tables. The presenter hands the project list to setProjectList, which fills
 * elementsData and the visible elements list, indexes them in mElementMap and mTreeMap, marks
 * periods already on the device and builds the adapter in initTreeView. Download progress arrives
 * as EventBus messages in getEventMessage, which write download or update progress onto the
 * matching Element. Uploads run through OfflineUpDataProcess with this activity as the
 * HttpCallback, and onHttpFinish routes each response by URL, deletes the uploaded local rows,
 * chains image uploads into record submissions and recomputes upload progress. Every click, event
 * and response handler looks elements up in the maps and lists, so setProjectList has to run
 * first.
 */
package com.ellelor.csms.ui.activity.offline;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.ellelor.csms.R;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.downloaoffline.event.EventMessage;
import com.ellelor.csms.business.common.downloaoffline.process.OfflineUpDataProcess;
import com.ellelor.csms.business.common.downloaoffline.services.DownloadService;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.storage.downloaddb.ThreadDaoImpl;
import com.ellelor.csms.business.widget.treeview.Element;
import com.ellelor.csms.business.widget.treeview.TreeViewAdapter;
import com.ellelor.csms.business.widget.treeview.TreeViewItemClickListener;
import com.ellelor.csms.contract.IOfflineContract;
import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;
import com.ellelor.csms.model.entity.acceptance.request.AcceptanceReqInfo;
import com.ellelor.csms.model.entity.offline.OfflinePeriodInfo;
import com.ellelor.csms.model.entity.offline.OfflineProjectInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.AcceptanceListInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.AcceptanceSaveInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.SafetyAcceptInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.AssignLocalInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.RepairLocalInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.SafetyCheckLocalInfo;
import com.ellelor.csms.model.entity.offline.safetyscore.SafetyScoreLocalInfo;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.model.entity.patroldetail.LiveProblem;
import com.ellelor.csms.model.entity.patroldetail.PatrolDetailInfo;
import com.ellelor.csms.model.entity.repair.RepairEntity;
import com.ellelor.csms.model.entity.repair.RepairReqInfo;
import com.ellelor.csms.presenter.impl.UpdownloadImpl;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.http.okhttp.json.JsonUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineUpDownActivity extends BasePresenterActivity<IOfflineContract.UpdownloadPresenter, IOfflineContract.UpdownloadView> implements IOfflineContract.UpdownloadView
        , View.OnClickListener,HttpCallback {
    /**
     * llAllLayout holds the select-all, upload-all and download-all controls and is made visible
     * only in setProjectList when there are several projects and at least one has periods; llTips
     * is the status banner that the tips methods show and hide.
     */
    private LinearLayout llAllLayout,llTips; //显示切换的区域
    private ImageView ivAllSelected; //点击切换  全选按钮
    /**
     * Toggled by the ivAllSelected click: 0 means the next tap selects everything, 1 means the
     * next tap clears everything.
     */
    private int AllSelectedType = 0; //全选类型 0 全都没选 1 全部选中了
    private TextView tvAllUpload,tvAllDown; //全部上传  全部下载
    /**
     * Rows the ListView shows right now; expanding a project inserts its periods into this list
     * right after the project row.
     */
    private ArrayList<Element> elements; //需要显示在视图中的元素
    /**
     * Every element, including periods of collapsed projects; expanding copies entries from here
     * into elements, and id lookups search this list.
     */
    private ArrayList<Element> elementsData; //存放元素的数据集合容器

    private TreeViewAdapter treeViewAdapter;
    private TreeViewItemClickListener treeViewItemClickListener;
    private LayoutInflater inflater; //视图填充器

    private ListView treeview; //主视图容器
    private int downloadType = 0; // 0 -- 下载  1---更新
    /**
     * Elements picked for the download-all and upload-all buttons; duplicates are kept out with
     * contains checks before each add.
     */
    private List<Element> mSelectedList;
    /**
     * Set to true when exactly one project comes back and to false once a multi-project list has a
     * project with periods; passed to the adapter when it is built.
     */
    private boolean isSingleProject = true; //是否是单项目登录
    /**
     * Counted only in the multi-project branch of setProjectList: one per project plus one per
     * period; select-all copies it into allClickCount.
     */
    private int allNum = 0; //总勾号 即项目  加 分期的总数
    /**
     * Running tally of checked project and period boxes, kept by setChoseClick and select-all and
     * clamped so it never goes below 0.
     */
    private int allClickCount = 0; //总勾选的数
    private ThreadDaoImpl mDao;

    /**
     * 1 when the download or upload comes from the all buttons, 0 for a single row;
     * getEventMessage uses it to decide when to show the finished tip.
     */
    private int oneKeyType = 0; //0 单个 1 一键下载
    private TextView tvTips;
    /**
     * Written by downloadSingleOfflineData, then the index is reset to 0 and counted up once per
     * finished download event until it equals the total.
     */
    private int onkeyDownIndex; //一键下载顺序
    private int onkeyDownTotal; //一键下载总数
    private String mPhone;
    /**
     * Element by id, filled by assembleTreeDatas from elementsData; progress handlers and parent
     * lookups read it and assume the id is present.
     */
    private Map<String, Element> mElementMap;
    /**
     * Child elements by parent id; all top-level rows share the key "-1", and a project's id maps
     * to its periods.
     */
    private Map<String, List<Element>> mTreeMap;
    /**
     * Read from the launching intent, defaulting to 0; 1 selects the check tables and URL, and any
     * value other than 0 or 1 selects the score ones.
     */
    private int offLineType = 0; //0 验收  1 检查  2 评分
    private RelativeLayout rlAllUpload,rlAllDown,mRlBack;
    /**
     * Used only to narrow the SafetyCheckLocalInfo lookup in upCheckLocalInfo to the current
     * user's rows.
     */
    private String mUserId;
    private CommonUtil mCommon;
    @Override
    public void setView() {
        // The inflated root is kept in parentView before it becomes the content view.
        parentView = getLayoutInflater().inflate(R.layout.activity_offline_download, null);
        setContentView(parentView);
    }

    private View parentView;

    @Override
    protected void setBack() {
        // The title-bar back row sends the same "back_send_broadcast" broadcast as the hardware
        // back key in onKeyDown before finishing, so any receiver registered for that action hears
        // of it either way.
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setAction("back_send_broadcast");
                sendBroadcast(it);
                finish();
            }
        });

    }

    @Override
    public void setListener() {

    }

    /**
     * Only the down event of the back key is consumed; returning true stops the default back
     * handling so finish runs once from here, while all other keys go to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            Intent it = new Intent();
            it.setAction("back_send_broadcast");
            sendBroadcast(it);

            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }
    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("下载上传");

        mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        mUserId = SharedPreferencesManager.getString("user_id");
        llAllLayout = (LinearLayout) findViewById(R.id.llAllLayout); //全选和全下载的显示隐藏标识容器
        ivAllSelected = (ImageView) findViewById(R.id.ivAllSelected); //全选类型切换
        tvAllUpload = (TextView) findViewById(R.id.tvAllUpload);
        tvAllDown = (TextView) findViewById(R.id.tvAllDown);
        ivAllSelected.setOnClickListener(this);
        tvAllUpload.setOnClickListener(this);
        tvAllDown.setOnClickListener(this);

        llTips = (LinearLayout) findViewById(R.id.ll_tips);
        tvTips = (TextView) findViewById(R.id.tvTips);

        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        treeview = (ListView) findViewById(R.id.listView);

        mPhone = SharedPreferencesManager.getString("phone");
        // The maps and the selection list are created before initNetDatas because the project list
        // callback writes into them through assembleTreeDatas and the click handlers.
        mTreeMap = new HashMap<>();
        mElementMap = new HashMap<>();
        mSelectedList = new ArrayList<>();
        initNetDatas();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy; while registered,
        // DownloadService events reach getEventMessage.
        EventBus.getDefault().register(this);
        mDao = new ThreadDaoImpl(this);
        // offLineType comes from the intent extra and defaults to 0 when the extra is absent.
        offLineType = getIntent().getIntExtra("offLineType", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops further download events from touching views of
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化treeview
     */
    private void initTreeView() {
        //初始化适配器
        treeViewAdapter = new TreeViewAdapter(elements, elementsData, inflater,isSingleProject);
        // The adapter gets both lists: elements for the rows on screen and elementsData for the
        // full tree, plus the single-project flag; the item click listener is built around the
        // same adapter.
        treeview.setAdapter(treeViewAdapter);
        //通过监听器实现适配器的可扩展性
        treeViewItemClickListener = new TreeViewItemClickListener(treeViewAdapter);
        treeview.setOnItemClickListener(treeViewItemClickListener);
        // The scroll listener only logs scroll states; its one effect is storing the first visible
        // position that getCorrectId uses to pick how it resolves ids.
        treeview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState){
                    // 当屏幕停止滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                        Log.i("lege", "空閒狀態");
                        break;
                    // 当屏幕滚动且用户使用的触碰或手指还在屏幕上时

                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        Log.i("lege", "滑動狀態");
                        break;
                    // 由于用户的操作，屏幕产生惯性滑动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        Log.i("lege", "慣性");
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.i("lege","首个条目"+ firstVisibleItem+"可见条目"+visibleItemCount+"总条目数" +totalItemCount);
                // Stays 0 until the first scroll callback, so before any scroll getCorrectId reads
                // ids from the row views.
                firstCurrentVisibleItem = firstVisibleItem;
            }

        });
        // Row callbacks from the adapter: the check box, upload, download and update buttons each
        // report a row position, which is turned into an element id before anything is changed.
        treeViewAdapter.setOnItemClickLinstener(new TreeViewAdapter.OnClickListenerImpl() {
            @Override
            public void setChoseClick(int num) {
                // The position is mapped to an id and the element found by a linear search of
                // elementsData; later lines assume the search found a match.
                String mId = getCorrectId(num);
                Element mElement = null;
                for (Element element : elementsData) {
                    if (element.getId().equals(mId)){
                        mElement = element;
                        break;
                    }
                }
                // Top-level rows (parent "-1") toggle themselves and every child listed under
                // their id in mTreeMap; in single-project mode the periods are themselves top
                // level, so their child list is empty and only the row itself changes.
                if (mElement.getParendId().equals("-1")){
                    mElement.setAlltype(true);
                    //总项目
                    if (mElement.isSelected()) {
                        // Clearing a project clears each child's check, removes it from
                        // mSelectedList, and resets the project's own count of checked children to
                        // 0.
                        mElement.setAlltype(false);
                        mElement.setSelected(false);
                        List<Element> mList = mTreeMap.containsKey(mElement.getId()) ? mTreeMap.get(mElement.getId()) : new ArrayList<Element>();
                        for (int i=0;i<mList.size();i++){
                            for (int a=0;a<elementsData.size();a++){
                                if (mList.get(i).getId().equals(elementsData.get(a).getId())) {
                                    elementsData.get(a).setSelected(false);
                                    mSelectedList.remove(elementsData.get(a));
                                    break;
                                }
                            }
                        }
                        mElement.setClickCount(0);
                        // The project's box and each child box are taken off the tally: a project
                        // with 3 periods and a tally of 4 drops to 4 - 3 - 1 = 0, and any negative
                        // result is raised to 0.
                        allClickCount = allClickCount - mList.size() - 1;
                        if (allClickCount < 0) {
                            allClickCount = 0;
                        }
                        TLog.log("allClickCount -->" + allClickCount + "<--allNum-->" + allNum);
                    } else {
                        //未选中
                        if (!mElement.isExpanded()) {
                            //并立即展开
                            singleDotOnClickListener(num);
                        }
                        // Selecting a project first expands it if needed, so its periods are in
                        // the visible list, then checks every child and adds each to mSelectedList
                        // once.
                        mElement.setSelected(true);
                        List<Element> mList = mTreeMap.containsKey(mElement.getId()) ? mTreeMap.get(mElement.getId()) : new ArrayList<Element>();
                        for (int i = 0; i < mList.size(); i++) {
                            for (int a = 0; a < elementsData.size(); a++) {
                                if (mList.get(i).getId().equals(elementsData.get(a).getId())) {
                                    elementsData.get(a).setSelected(true);
                                    if (!mSelectedList.contains(elementsData.get(a))) {
                                        mSelectedList.add(elementsData.get(a));
                                    }
                                    break;
                                }
                            }
                        }
                        mElement.setClickCount(mList.size());
                        // Each child box plus the project box is added: checking a project with 3
                        // periods raises the tally by 3 + 1 = 4, and the project's click count
                        // becomes 3.
                        allClickCount = allClickCount + mList.size() + 1;
                        TLog.log("allClickCount -->" + allClickCount + "<--allNum-->" + allNum);
                    }
                }else {
                    //分期
                    if (mElement.isSelected()){
                        // Unchecking a period always unchecks its parent and lowers the parent's
                        // click count; when the parent had every child checked, its own box was
                        // counted too, so the tally drops by 2 instead of 1.
                        mElement.setSelected(false);
                        Element mParentEl = mElementMap.get(mElement.getParendId());
                        // Example: a project with 3 periods all checked has clickCount 3 equal to
                        // childrenNum, so unchecking one leaves clickCount 2 and subtracts 2 from
                        // allClickCount.
                        if (mParentEl.getClickCount() == mParentEl.getChildrenNum()){
                            mParentEl.setSelected(false);
                            mParentEl.setClickCount(mParentEl.getClickCount()-1);
                            allClickCount = allClickCount - 2;
                        }else {
                            mParentEl.setSelected(false);
                            mParentEl.setClickCount(mParentEl.getClickCount()-1);
                            allClickCount = allClickCount - 1;
                        }
                        if (mParentEl.getClickCount()<0){
                            mParentEl.setClickCount(0);
                        }
                        if (allClickCount<0){
                            allClickCount=0;
                        }
                        mSelectedList.remove(mElement);
                        TLog.log("allClickCounts -->" + mParentEl.getClickCount() + "<--allNum-->" + mParentEl.getChildrenNum());
                        TLog.log("allClickCount -->" + allClickCount + "<--allNum-->" + allNum);
                    }else {
                        // Checking a period raises the parent's click count; when it reaches
                        // childrenNum, the parent becomes checked as well and both boxes are
                        // counted.
                        mElement.setSelected(true);
                        Element mParentEl = mElementMap.get(mElement.getParendId());
                        mParentEl.setClickCount(mParentEl.getClickCount()+1);
                        // Example: a project with 3 periods at clickCount 2 goes to 3 on this
                        // check, equal to childrenNum, so the parent is checked and allClickCount
                        // rises by 2.
                        if (mParentEl.getClickCount() == mParentEl.getChildrenNum()){
                            mParentEl.setSelected(true);
                            mParentEl.setAlltype(true);
                            allClickCount = allClickCount + 2;
                        }else {
                            mParentEl.setSelected(false);
                            allClickCount = allClickCount + 1;
                        }
                        TLog.log("allClickCounts -->" + mParentEl.getClickCount() + "<--allNum-->" + mParentEl.getChildrenNum());
                        TLog.log("allClickCount -->" + allClickCount + "<--allNum-->" + allNum);
                        if (!mSelectedList.contains(mElement)) {
                            mSelectedList.add(mElement);
                        }
                    }
                }

                // The redraw happens once after all flags and counts change, so the rows show the
                // new check states together.
                treeViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void setUploadClick(int num) {
                uploadOfflineDatas(num);
            }

            @Override
            public void setDownloadClick(int num) {
                // downloadType 0 makes progress land in the download-progress field of elements
                // not yet downloaded, and oneKeyType 0 makes each finished event show the done
                // tip.
                downloadType = 0;
                oneKeyType = 0;
                downloadOfflineDatas(num);
            }

            @Override
            public void setUpdateClick(int num) {
                // downloadType 1 routes progress into the update-progress field, which the
                // progress handlers also use for any element already marked downloaded.
                downloadType = 1;
                oneKeyType = 0;
                downloadOfflineDatas(num);
            }
        });
    }

    /*
        使某分组下的所有子条目显示
    */
    private void singleDotOnClickListener(int position) {
        // Works on the adapter's own lists, which are the same list objects this activity passed
        // to the adapter, so inserted rows appear in elements too.
        Element element = (Element) treeViewAdapter.getItem(position);
        ArrayList<Element> elements = treeViewAdapter.getElements();
        ArrayList<Element> elementsData = treeViewAdapter.getElementsData();
        // A row without children has nothing to expand, and its expanded flag stays unchanged.
        if (!element.isHasChildren()) {
            return;
        }
        element.setExpanded(true);
        // p is the insert offset past the parent row: with the parent at row 2, new children go to
        // rows 3, 4, 5 in elementsData order.
        int p = 1;
        for (Element data : elementsData) {
            // Children are matched on the parent id and id values the Element getters return,
            // compared by reference.
            if (data.getParendId() == element.getId()) {
                boolean isExist = false;
                // Inserted children start collapsed, so expanding a project shows only its direct
                // children.
                data.setExpanded(false);
                for (Element ele : elements) {
                    if (ele.getId() == data.getId()) {
                        isExist = true;
                    }

                }
                // Rows already present in elements are skipped and do not advance p, so an expand
                // that repeats adds nothing twice.
                if (!isExist) {
                    elements.add(position + p, data);
                    p = p + 1;
                }
            }
        }
        treeViewAdapter.notifyDataSetChanged();
    }
    /**
     * Turns a tree position into an element id. ListView.getChildAt counts only the visible rows,
     * so the id tag is read from the row view only while the first visible row is 0. In that case
     * child index and position agree. In every other case, and when the lookup throws or yields an
     * empty id, the id comes from the adapter's visible element at the same position.
     */
    private String getCorrectId(int position){
        String mId = "";
        if (firstCurrentVisibleItem == 0){
            try {View view = treeview.getChildAt(position);
                mId = (String) view.findViewById(R.id.tv_download_click).getTag();
            }catch (Exception e){
                mId="";
                e.printStackTrace();
            }

        }else {
            mId = ((Element) treeViewAdapter.getItem(position)).getId();
        }
        if (StringUtils.isEmpty(mId)){
            mId = ((Element) treeViewAdapter.getItem(position)).getId();
        }
        return mId;
    }
    public void hideLoading() {
        super.hideLoading();
    }

    private void tipsDowning() {
        // The download tips change only visibility and text, so after an upload the banner keeps
        // the background and text colour that the upload tips set.
        llTips.setVisibility(View.VISIBLE);
        tvTips.setText("下载中");
    }

    private void tipsDowned() {
        llTips.setVisibility(View.VISIBLE);
        tvTips.setText("下载完成");
    }

    private void tipsUploading() {
        llTips.setVisibility(View.VISIBLE);
        // Upload tips set their own background drawable and text colour on top of showing the
        // banner.
        llTips.setBackgroundResource(R.drawable.shape_offline_orange_tips);
        tvTips.setText("上传中");
        tvTips.setTextColor(Color.parseColor("#E38421"));
    }

    private void tipsUploaded() {
        llTips.setVisibility(View.VISIBLE);
        tvTips.setText("上传完成");
        llTips.setBackgroundResource(R.drawable.shape_offline_orange_tips);
        tvTips.setTextColor(Color.parseColor("#E38421"));
    }

    private void tipsDismiss() {
        // Hides the banner 2000 ms later through a Handler on the calling thread's looper; each
        // call posts its own runnable and none is cancelled, so an earlier dismiss can hide a
        // banner shown later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                llTips.setVisibility(View.GONE);
            }
        }, 2000);
    }

    private void downloadOfflineDatas(int num) {
        // The downloading banner is shown before the pending-data check, so it also appears when
        // that check refuses the download.
        tipsDowning();
        Element mElement = null;
        String mId = getCorrectId(num);
        for (Element element : elementsData) {
            if (element.getId().equals(mId)){
                mElement = element;
                break;
            }
        }
        // isExistNoUpData shows its own toast and returns true when the period still has local
        // changes waiting for upload, and then no download starts.
        if (!isExistNoUpData(mElement)) {
            // The OfflinePeriodInfo carries id, name, row position, phone, data type and the URL
            // for offLineType; the same URL and phone are the keys compareDatabase later passes to
            // ThreadDaoImpl.getPeriods.
            OfflinePeriodInfo info = new OfflinePeriodInfo();
            info.setId(mElement.getId());
            info.setPeriodName(mElement.getContentText());
            info.setPosition(num);
            info.setPhone(mPhone);
            info.setDataType(offLineType);
            if (offLineType==0){
                info.setUrl(AppConfig.WEBSERVICE_URL + AppConfig.GET_DOWNLOAD_PROJECT_URL);
            }else if (offLineType==1){
                info.setUrl(AppConfig.WEBSERVICE_URL + AppConfig.DOWNLOADOFFLINECHECK_URL);
            }else {
                info.setUrl(AppConfig.WEBSERVICE_URL + AppConfig.DOWNLOADSCORE_URL);
            }
            // The download runs in DownloadService, started with action "ACTION_START" and the
            // info under "PeriodBean"; its results come back as EventBus messages to
            // getEventMessage.
            Intent intent = new Intent(getBaseContext(), DownloadService.class);
            intent.setAction("ACTION_START");
            intent.putExtra("PeriodBean", info);
            startService(intent);
        }
    }
    private synchronized void downloadSingleOfflineData(Element mElement,int onekeyDownIndex,int onekeyDownTotal) {
        // Same pending-data gate as the single-row download; a refused element returns before the
        // one-key index and total are touched.
        if (isExistNoUpData(mElement)){
            return;
        }
        // Stores this call's position and the batch size; the batch loop in
        // downloadOfflineDatas(List) resets the index to 0 after starting every download.
        this.onkeyDownIndex = onekeyDownIndex;
        this.onkeyDownTotal = onekeyDownTotal;
        TLog.log("onekeyDownIndex -->"+onkeyDownIndex+"<---->"+onekeyDownTotal);
        OfflinePeriodInfo info = new OfflinePeriodInfo();
        info.setId(mElement.getId());
        info.setPeriodName(mElement.getContentText());
        info.setPhone(mPhone);
        info.setDataType(offLineType);
        if (offLineType==0){
            info.setUrl(AppConfig.WEBSERVICE_URL + AppConfig.GET_DOWNLOAD_PROJECT_URL);
        }else if (offLineType==1){
            info.setUrl(AppConfig.WEBSERVICE_URL + AppConfig.DOWNLOADOFFLINECHECK_URL);
        }else {
            info.setUrl(AppConfig.WEBSERVICE_URL + AppConfig.DOWNLOADSCORE_URL);
        }
        Intent intent = new Intent(getBaseContext(), DownloadService.class);
        intent.setAction("ACTION_START");
        intent.putExtra("PeriodBean", info);
        startService(intent);
    }
    private boolean isExistNoUpData(Element mElement){
        // offLineType 0 checks for AcceptanceSaveInfo rows with this period id; 1 and any other
        // value use the check or score counts, each covering three local tables.
        if (offLineType==0){
            try {
                // An SQLException here is printed and the method falls through to false, so the
                // download goes ahead.
                List<AcceptanceSaveInfo> mListSaveInfo = SimpleDao.Factory.create(AcceptanceSaveInfo.class).getDao().queryForEq("projectPeriodId", mElement.getId());
                if (mListSaveInfo.size()!=0){
                    AppContext.showToast("存在未上传的操作数据，请先上传");
                    return true;
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }else if (offLineType==1){
            if (sumUpCheckDataNum(mElement.getId())!=0){
                AppContext.showToast("存在未上传的操作数据，请先上传");
                return true;
            }
        }else {
            if (sumUpScoreDataNum(mElement.getId())!=0){
                AppContext.showToast("存在未上传的操作数据，请先上传");
                return true;
            }
        }
        return false;
    }
    private void downloadOfflineDatas(List<Element> selectedList) {
        tipsDowning();
        for (Element element : elementsData) {
            if (element.getId().equals(android.R.attr.id)){
                break;
            }
        }

        // One period with pending local changes blocks the whole batch; the scan stops at the
        // first hit, so only one toast appears.
        boolean isExistUPdata = false;
        //先判断是否存在没有上传的数据
        for (int a=0;a<selectedList.size();a++){
            if (isExistNoUpData(selectedList.get(a))){
                isExistUPdata = true;
                break;
            }
        }
        if (isExistUPdata==false){
            // Each call overwrites onkeyDownIndex and onkeyDownTotal. Afterwards the index is
            // reset to 0 so it counts finished downloads.
            for (int i = 0; i < selectedList.size(); i++) {
                downloadSingleOfflineData(selectedList.get(i),i,selectedList.size());
             }
            onkeyDownIndex = 0;
        }

    }
    private void uploadOfflineDatas(int num) {
        // The row position becomes an id, and the element with that id in elementsData is the only
        // one uploaded; when nothing matches, the method does nothing.
        String mId = getCorrectId(num);
        for (Element element : elementsData) {
            if (element.getId().equals(mId)) {
                try {
                    // Each mode first counts pending local rows and stops with a toast when there
                    // are none, so the banner and progress appear only when something will be
                    // sent.
                    if (offLineType==0){
                        // Acceptance rows for the period are read here and handed as a list to
                        // UpAcceptanceDatas; the check and score paths pass only the period id.
                        List<AcceptanceSaveInfo> mListSaveInfo = SimpleDao.Factory.create(AcceptanceSaveInfo.class).getDao().queryForEq("projectPeriodId", element.getId());
                        if (mListSaveInfo.size()==0){
                            AppContext.showToast("没有需要上传的操作数据");
                            return;
                        }
                        tipsUploading();
                        // A progress of 10 marks the upload as started; later responses raise it
                        // through the formulas in onHttpFinish and notifyProgess until it reaches
                        // 100.
                        mElementMap.get(element.getId()).setUpProgress(10);
                        treeViewAdapter.notifyDataSetChanged();
                        OfflineUpDataProcess.getInstance().UpAcceptanceDatas(mListSaveInfo,element.getId(),this);
                    }else if (offLineType==1){
                        if (sumUpCheckDataNum(element.getId())==0){
                            AppContext.showToast("没有需要上传的操作数据");
                            return;
                        }
                        tipsUploading();
                        mElementMap.get(element.getId()).setUpProgress(10);
                        treeViewAdapter.notifyDataSetChanged();
                        OfflineUpDataProcess.getInstance().UpCheckDatas(element.getId(),this);
                    }else {
                        if (sumUpScoreDataNum(element.getId())==0){
                            AppContext.showToast("没有需要上传的操作数据");
                            return;
                        }
                        tipsUploading();
                        mElementMap.get(element.getId()).setUpProgress(10);
                        treeViewAdapter.notifyDataSetChanged();
                        OfflineUpDataProcess.getInstance().upScoreDatas(element.getId(),this);
                        // In score mode the calling thread sleeps for 1000 ms after handing off
                        // the upload, and then recomputes progress through notifyProgess unless it
                        // is already 100.
                        Thread.sleep(1000);
                        if (mElementMap.get(element.getId()).getUpProgress()!=100){
                            notifyProgess(element.getId());

                         }
                    }

                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (InterruptedException e){
                    e.printStackTrace();
                }
                break;
            }
        }

    }




    private void uploadOfflineDatas(List<Element> selectedList) {
        // Each selected element is handled on its own; a SQLException on one is printed and the
        // loop goes on to the next.
        if (selectedList!=null){
            for (int i = 0; i < selectedList.size(); i++) {
                Element mElement = selectedList.get(i);
                try {
                    if (offLineType==0){
                        // Unlike the single-row upload, acceptance mode hands over the queried
                        // rows without checking their count; check and score modes skip elements
                        // that have nothing pending.
                        List<AcceptanceSaveInfo> mListSaveInfo = SimpleDao.Factory.create(AcceptanceSaveInfo.class).getDao().queryForEq("projectPeriodId", mElement.getId());
                        tipsUploading();
                        mElementMap.get(mElement.getId()).setUpProgress(10);
                        treeViewAdapter.notifyDataSetChanged();
                        OfflineUpDataProcess.getInstance().UpAcceptanceDatas(mListSaveInfo,mElement.getId(),this);
                    }else if (offLineType==1){
                        // Only elements with pending check, assign or repair rows start an upload,
                        // so skipped elements keep their current progress.
                        if (sumUpCheckDataNum(mElement.getId())!=0){
                            tipsUploading();
                            mElementMap.get(mElement.getId()).setUpProgress(10);
                            treeViewAdapter.notifyDataSetChanged();
                            OfflineUpDataProcess.getInstance().UpCheckDatas(mElement.getId(),this);
                        }
                    }else{
                        if (sumUpScoreDataNum(mElement.getId())!=0){
                            tipsUploading();
                            mElementMap.get(mElement.getId()).setUpProgress(10);
                            treeViewAdapter.notifyDataSetChanged();
                            OfflineUpDataProcess.getInstance().upScoreDatas(mElement.getId(),this);
                        }
                    }

                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }else {
            AppContext.showToast("没有需要上传的操作数据");
        }

    }

    /**
     * Delivered on the main thread, so the handlers can change views and call notifyDataSetChanged
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventMessage object) {
        TLog.log("AAA","安全下载");
        // Type 2 is handled as a finished download, 3 as a progress report and 6 as a failure that
        // resets progress; other types are ignored.
        switch (object.getType()) {
            // Each branch casts the event object to OfflinePeriodInfo; its id has to be in
            // mElementMap for the update methods.
            case 2:
                OfflinePeriodInfo periodBean = (OfflinePeriodInfo) object.getObject();
                updateFinished(periodBean);
                // In one-key mode the completion tip appears only when the count of finished
                // downloads reaches the total. Single downloads show it on every finished event.
                if(oneKeyType == 1){
                    if (++onkeyDownIndex == onkeyDownTotal) {
                        tipsDowned();
                        tipsDismiss();
                    }
                }else {
                    tipsDowned();
                    tipsDismiss();
                }

                break;
            case 3:
                OfflinePeriodInfo periodBean1 = (OfflinePeriodInfo) object.getObject();
                updateProgress(periodBean1);
                break;
            case 6:
                OfflinePeriodInfo periodBean2 = (OfflinePeriodInfo) object.getObject();
                if (downloadType == 0){
                    AppContext.showToast("网络不稳定！");
                }else {
                    AppContext.showToast("网络不稳定！");
                }
                // A failure hides the banner at once instead of waiting for tipsDismiss.
                llTips.setVisibility(View.GONE);
                updatePause(periodBean2);
                break;
        }
    }

    private void assembleTreeDatas(List<Element> elementsData){
        // Every element goes into mElementMap under its id and is appended to mTreeMap under its
        // parent id. Example: project P with periods A and B yields mTreeMap {"-1": [P], "P": [A,
        // B]}.
        for (int i =0; i<elementsData.size(); i++){
            mElementMap.put(elementsData.get(i).getId(),elementsData.get(i));
            // The first element with a given parent id creates that parent's list; later ones
            // append to the same list, so children keep elementsData order.
            if (mTreeMap.containsKey(elementsData.get(i).getParendId())){
                List<Element> mList = mTreeMap.get(elementsData.get(i).getParendId());
                mList.add(elementsData.get(i));
                mTreeMap.put(elementsData.get(i).getParendId(),mList);
            }else {
                List<Element> mList = new ArrayList<>();
                mList.add(elementsData.get(i));
                mTreeMap.put(elementsData.get(i).getParendId(),mList);
            }
        }
    }

    private void compareDatabase() {
        List<OfflinePeriodInfo> periodsData = new ArrayList<>();
        // The URL picked from offLineType, with the phone, is the key under which ThreadDaoImpl
        // keeps records of downloaded periods.
        if (offLineType==0){
            periodsData = mDao.getPeriods(AppConfig.WEBSERVICE_URL + AppConfig.GET_DOWNLOAD_PROJECT_URL, mPhone);
        }else if (offLineType==1){
            periodsData = mDao.getPeriods(AppConfig.WEBSERVICE_URL + AppConfig.DOWNLOADOFFLINECHECK_URL, mPhone);
        }else {
            periodsData = mDao.getPeriods(AppConfig.WEBSERVICE_URL + AppConfig.DOWNLOADSCORE_URL, mPhone);
        }
        TLog.log("periodsData.size 1= = "+ periodsData.size());
        if (periodsData == null || periodsData.size() == 0) {

        } else {
            // Each stored period marks the element with the same id as downloaded and copies its
            // length; the nested loop compares every stored period with every element.
            for (int i = 0; i < periodsData.size(); i++) {
                for (int a = 0; a < elementsData.size(); a++) {
                    if (periodsData.get(i).getId().equals(elementsData.get(a).getId())) {
                        TLog.log("periodsData id 1 =<--index-->" + i + "<--->" + periodsData.get(i).getId());
                        elementsData.get(a).setDownloaded(1);
                        elementsData.get(a).setLength(periodsData.get(i).getLength());
                    }
                }
            }
        }
        // The adapter is built only after the downloaded flags are set, so the first drawing
        // already shows which periods exist locally.
        initTreeView();
    }

    private void finishedCompareDatabase() {
        List<OfflinePeriodInfo> periodsData = new ArrayList<>();
        // Same matching as compareDatabase but without building a new adapter; updateFinished
        // calls it so the finished period flips to downloaded in place.
        if (offLineType==0){
            periodsData = mDao.getPeriods(AppConfig.WEBSERVICE_URL + AppConfig.GET_DOWNLOAD_PROJECT_URL, mPhone);
        }else if (offLineType==1){
            periodsData = mDao.getPeriods(AppConfig.WEBSERVICE_URL + AppConfig.DOWNLOADOFFLINECHECK_URL, mPhone);
        }else {
            periodsData = mDao.getPeriods(AppConfig.WEBSERVICE_URL + AppConfig.DOWNLOADSCORE_URL, mPhone);
        }

        TLog.log("periodsData.size 2= = "+ periodsData.size());
        if (periodsData == null || periodsData.size() == 0) {

        } else {
            // Rows are only ever marked downloaded here, never unmarked, so a period stays flagged
            // while its record is present.
            for (int i = 0; i < periodsData.size(); i++) {
                for (int a = 0; a < elementsData.size(); a++) {
                    if (periodsData.get(i).getId().equals(elementsData.get(a).getId())) {
                        TLog.log("periodsData id 2 =<--index-->" + i + "<--->" + periodsData.get(i).getId());
                        elementsData.get(a).setDownloaded(1);
                        elementsData.get(a).setLength(periodsData.get(i).getLength());
                    }
                }
            }
        }
    }

    private void updateFinished(OfflinePeriodInfo periodsData) {
            // Percent done from finished and total length: finished 3000 of length 4000 gives 0.75
            // * 100 = 75 after the int cast.
            int progress = (int) (((periodsData.getFinished() * 1.0f) / periodsData.getLength()) * 100);
            // Downloaded elements always take update progress; others take download progress when
            // downloadType is 0 and update progress when it is 1.
            if (mElementMap.get(periodsData.getId()).getDownloaded() == 1){
                mElementMap.get(periodsData.getId()).setUpdateProgress(progress);
            }else {
                if (downloadType == 0){
                    mElementMap.get(periodsData.getId()).setDownProgress(progress);
                }else {
                    mElementMap.get(periodsData.getId()).setUpdateProgress(progress);
                }
            }

        treeViewAdapter.notifyDataSetChanged();

        // Refreshing the downloaded flags after a finish means later events for the same period
        // land in the update-progress field.
        finishedCompareDatabase();
        treeViewAdapter.notifyDataSetChanged();
    }

    private void updateProgress(OfflinePeriodInfo periodsData) {
        // Same field choice as updateFinished, with the percent worked out inside each branch, but
        // the downloaded flags are not refreshed.
        if (mElementMap.get(periodsData.getId()).getDownloaded() == 1){
            int progress = (int) (((periodsData.getFinished() * 1.0f) / periodsData.getLength()) * 100);
            mElementMap.get(periodsData.getId()).setUpdateProgress(progress);
        }else {
            if (downloadType == 0) {
                int progress = (int) (((periodsData.getFinished() * 1.0f) / periodsData.getLength()) * 100);
                mElementMap.get(periodsData.getId()).setDownProgress(progress);
            }else {
                int progress = (int) (((periodsData.getFinished() * 1.0f) / periodsData.getLength()) * 100);
                mElementMap.get(periodsData.getId()).setUpdateProgress(progress);
            }

        }

        treeViewAdapter.notifyDataSetChanged();
    }

    private void updatePause(OfflinePeriodInfo periodsData) {
        // A failed download zeroes whichever progress field the element would have received,
        // picked by the same rules as the progress handlers.
        if (mElementMap.get(periodsData.getId()).getDownloaded() == 1){
            mElementMap.get(periodsData.getId()).setUpdateProgress(0);
        }else {
            if (downloadType == 0) {
                mElementMap.get(periodsData.getId()).setDownProgress(0);
            }else {
                mElementMap.get(periodsData.getId()).setUpdateProgress(0);
            }
        }

        treeViewAdapter.notifyDataSetChanged();
    }


    /**
     * Position of the first visible row, kept by the scroll listener and read by getCorrectId.
     */
    private int firstCurrentVisibleItem;

    private void initNetDatas() {
        // The loading view stays up until setProjectList, the view callback for getProjectList,
        // hides it.
        initLoading("加载中...");
        getPresenter().getProjectList();
    }

    @Override
    protected IOfflineContract.UpdownloadPresenter createPresenter() {
        return new UpdownloadImpl();
    }

    @Override
    public void setProjectList(List<OfflineProjectInfo> infos) {
        // Loading is hidden even for a null list, and in that case no tree or adapter is built.
        hideLoading();
        if (infos != null) {
            List<OfflineProjectInfo> mInfos = infos;
            elements = new ArrayList<Element>();
            elementsData = new ArrayList<Element>();
            //如果只有一个项目，则项目不显示，分期显示在第一层
            if (mInfos.size() == 1) {
                // With a single project, its periods become the top-level rows: each is level 1
                // with parent "-1" and is added to both lists, so no expanding is needed.
                OfflineProjectInfo mProjectInfo = mInfos.get(0);
                // A project with no period list is treated as having zero periods, which leaves
                // both lists empty.
                List<OfflinePeriodInfo> mPeriodList = mProjectInfo.getList() != null ? mProjectInfo.getList() : new ArrayList<OfflinePeriodInfo>();
                isSingleProject = true;
                Element mProjectRoot = new Element(mProjectInfo.getProjectName(), 0, mProjectInfo.getId(), "-1", true, true);
                mProjectRoot.setUrl(AppConfig.WEBSERVICE_URL + AppConfig.GET_DOWNLOAD_PROJECT_URL);
                mProjectRoot.setPhone(mPhone);
                mProjectRoot.setAlltype(false);
                mProjectRoot.setChildrenNum(mPeriodList.size());
                mProjectRoot.setClickCount(0);
                for (int j = 0; j < mPeriodList.size(); j++) {
                    OfflinePeriodInfo mPeriodInfo = mPeriodList.get(j);
                    Element mPeriodRoot = new Element(mPeriodInfo.getPeriodName(), 1, mPeriodInfo.getId(), "-1", true, true);
                    mPeriodRoot.setUrl(AppConfig.WEBSERVICE_URL + AppConfig.GET_DOWNLOAD_PROJECT_URL);
                    mPeriodRoot.setPhone(mPhone);
                    if (!elements.contains(mPeriodRoot)) {
                        elements.add(mPeriodRoot);
                    }
                    if (!elementsData.contains(mPeriodRoot)) {
                        elementsData.add(mPeriodRoot);
                    }
                }

            } else {
                // An empty project list also takes this branch; the loop adds nothing and
                // isSingleProject keeps its current value.
                for (int i = 0; i < infos.size(); i++) {
                    OfflineProjectInfo mProjectInfo = mInfos.get(i);
                    List<OfflinePeriodInfo> mPeriodList = mProjectInfo.getList();
                    // Each project adds 1 to allNum and each of its periods 1 more: two projects,
                    // one with 3 periods and one with none, give 1 + 3 + 1 = 5.
                    allNum = allNum + 1;
                    //项目根节点
                    if (mPeriodList!=null&&mPeriodList.size()>0){
                        // Any project with periods switches the screen into tree mode and shows
                        // the all-actions bar.
                        isSingleProject = false;
                        llAllLayout.setVisibility(View.VISIBLE);
                        // A project with periods goes into both lists with its childrenNum set and
                        // click count 0, which setChoseClick compares when periods are checked.
                        Element mProjectRoot = new Element(mProjectInfo.getProjectName(), 0, mProjectInfo.getId(), "-1", true, false);
                        mProjectRoot.setUrl(AppConfig.WEBSERVICE_URL + AppConfig.GET_DOWNLOAD_PROJECT_URL);
                        mProjectRoot.setPhone(mPhone);
                        mProjectRoot.setAlltype(false);
                        mProjectRoot.setChildrenNum(mPeriodList.size());
                        mProjectRoot.setClickCount(0);
                        if (!elements.contains(mProjectRoot)) {
                            elements.add(mProjectRoot);
                        }
                        if (!elementsData.contains(mProjectRoot)) {
                            elementsData.add(mProjectRoot);
                        }
                        for (int j = 0; j < mPeriodList.size(); j++) {
                            allNum = allNum + 1;
                            OfflinePeriodInfo mPeriodInfo = mPeriodList.get(j);
                            // Periods carry the project id as parent and go only into
                            // elementsData, so they stay hidden until the project is expanded.
                            Element mPeriodRoot = new Element(mPeriodInfo.getPeriodName(), 1, mPeriodInfo.getId(), mProjectRoot.getId(), true, false);
                            mPeriodRoot.setUrl(AppConfig.WEBSERVICE_URL + AppConfig.GET_DOWNLOAD_PROJECT_URL);
                            mPeriodRoot.setPhone(mPhone);
                            elementsData.add(mPeriodRoot);
                        }
                    }else {
                        // A project without periods goes into both lists with no childrenNum set
                        // and gets no child rows.
                        Element mProjectRoot = new Element(mProjectInfo.getProjectName(), 0, mProjectInfo.getId(), "-1", false, false);
                        mProjectRoot.setUrl(AppConfig.WEBSERVICE_URL + AppConfig.GET_DOWNLOAD_PROJECT_URL);
                        mProjectRoot.setPhone(mPhone);
                        mProjectRoot.setAlltype(false);
                        if (!elements.contains(mProjectRoot)) {
                            elements.add(mProjectRoot);
                        }
                        if (!elementsData.contains(mProjectRoot)) {
                            elementsData.add(mProjectRoot);
                        }
                    }
                }
            }

            TLog.log("allNum -->" + allNum);
            // Indexing comes before compareDatabase, which ends by building the adapter, so the
            // maps are full before any row callback can run.
            assembleTreeDatas(elementsData);
            compareDatabase();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAllSelected:
                // With nothing selected yet, the tap checks every element and swaps the icon to
                // the checked image.
                if (AllSelectedType == 0) {
                    ivAllSelected.setImageResource(R.drawable.tz_icon_sel_check);
                    AllSelectedType = 1;
                    //全选
                    for (int i = 0; i < elementsData.size(); i++) {
                        // Only elements above level 0 go into mSelectedList, so in tree mode the
                        // all buttons act on periods, not on project rows.
                        elementsData.get(i).setSelected(true);
                        // Top-level rows are also marked expanded so their arrows match the rows
                        // inserted below.
                        if (elementsData.get(i).getLevel()!=0){
                            if (!mSelectedList.contains(elementsData.get(i))) {
                                mSelectedList.add(elementsData.get(i));
                            }
                        }

                        if (elementsData.get(i).getParendId().equals("-1")){
                            elementsData.get(i).setExpanded(true);
                            List<Element> mlsit = mTreeMap.get(elementsData.get(i).getId());
                        }
                    }
                    // Rows that pass the test go in from row 1 onward when they are missing from
                    // elements; p advances for every match, present or not, and each inserted row
                    // starts collapsed.
                    int p=1;
                    for (Element data : elementsData) {
                        if (data.getParendId() == elementsData.get(0).getId() ||
                                (data.getId()!=elementsData.get(0).getId() && data.getParendId().equals("-1"))) {
                            data.setExpanded(false);
                            if (!elements.contains(data)) {
                                elements.add(p, data);
                            }
                            p++;
                        }
                    }
                    // Everything checked means every project and period box counts, which is
                    // exactly allNum.
                    allClickCount = allNum;
                    treeViewAdapter.notifyDataSetChanged();
                } else {
                    // Clearing unchecks every element and removes the periods from mSelectedList,
                    // but leaves the expanded rows in place.
                    ivAllSelected.setImageResource(R.drawable.tz_icon_normal_check);
                    AllSelectedType = 0;
                    //全不选
                    for (int i = 0; i < elementsData.size(); i++) {
                        elementsData.get(i).setSelected(false);
                        if (elementsData.get(i).getLevel()!=0){
                            mSelectedList.remove(elementsData.get(i));
                        }

                    }
                    allClickCount = 0;
                }

                treeViewAdapter.notifyDataSetChanged();
                break;

            case R.id.tvAllDown:
                // oneKeyType is set to 1 before the empty check, so it stays 1 even when only the
                // toast appears.
                oneKeyType = 1;
                if (mSelectedList == null || mSelectedList.size() <= 0) {
                    AppContext.showToast("请先选中需要下载的项目！");
                } else {
                    downloadOfflineDatas(mSelectedList);
                }
                break;

            case R.id.tvAllUpload:
                // The upload path runs each selected element through uploadOfflineDatas(List) one
                // by one.
                oneKeyType = 1;
                if (mSelectedList == null || mSelectedList.size() <= 0) {
                    AppContext.showToast("请先选中需要上传的项目！");
                } else {
                    uploadOfflineDatas(mSelectedList);
                }
                break;
        }
    }

    @Override
    public void onHttpFinish(ServerResponse serverResponse, Map<String, String> map, String url) {
        // Responses are routed by checking which known endpoint the URL contains; each branch
        // reads ids from the tag map attached to the request.
        if (url.contains(AppConfig.IMG_UPLOAD_URL)) {
            // Status is compared as text, so "0" is the only value that leads on to image handling
            // in this branch.
            if (StringUtils.equals(serverResponse.getStatus() + "", "0")) {
                Map<String,Object> mTagMap = serverResponse.getRequestTagMap();
                // The "offLineType" tag picks the image handler: "0" (also the default when the
                // tag is absent) goes to the acceptance handler, "1" to the check and repair
                // handler, anything else is dropped.
                String regionId = "0";
                for (String key : mTagMap.keySet()) {
                    if (key.equals("offLineType")) {
                        regionId = (String) mTagMap.get(key);
                    }
                }

                if (serverResponse.getResult() != null) {
                    TLog.log("IMG_UPLOAD_URL ===================================");
                    // The lock is on this response object, so it orders only code that holds the
                    // same response.
                    synchronized (serverResponse) {
                        if (regionId.equals("0")) {
                            processAcceptUpImg(serverResponse);
                        }
                        if (regionId.equals("1")){
                            processCheckUpImg(serverResponse);
                        }
                    }
                }
            } else if (StringUtils.equals(serverResponse.getStatus() + "", "5004")) {
                // Status "5004" gets its own toast; other non-zero statuses get the generic
                // failure toast.
                AppContext.showToast("该数据已经验收成功了！");
            } else {
                AppContext.showToast("上传失败");
            }
        } else if (url.contains(AppConfig.WEBSERVICE_URL + AppConfig.ADD_ACCEPTANCE_INFO)) {
            // A saved acceptance batch was accepted: its rows are deleted from all three local
            // tables, then progress is recomputed from what remains for the period.
            if (StringUtils.equals(serverResponse.getStatus() + "", "0")) {
                Map<String,Object> mTagMap = serverResponse.getRequestTagMap();
                String projectPeriodId ="";
                String batchId = "";
                for (String key : mTagMap.keySet()) {
                    if (key.equals("projectPeriodId")) {
                        projectPeriodId = (String) mTagMap.get(key);
                    }
                    if (key.equals("batchId")) {
                        batchId = (String) mTagMap.get(key);
                    }
                }
                // Rows are matched on the "batchId" tag; when the tag is absent, batchId stays an
                // empty string.
                try {
                    List<AcceptanceSaveInfo> mList = SimpleDao.Factory.create(AcceptanceSaveInfo.class).getDao().queryForEq("batchId", batchId);
                    TLog.log("数据的条数："+mList.size());
                    DeleteBuilder<AcceptanceSaveInfo, Integer> deleteBuilder = SimpleDao.Factory.create(AcceptanceSaveInfo.class).getDao().deleteBuilder();
                    Where<AcceptanceSaveInfo, Integer> where = deleteBuilder.where();
                    where.eq("batchId",batchId);
                    int res = deleteBuilder.delete();
                    TLog.log("删除的条数："+res);

                    // The same batchId clears SafetyAcceptInfo and AcceptanceListInfo too, so no
                    // local row of the batch is left.
                    DeleteBuilder<SafetyAcceptInfo, Integer> deleteBuilder2 = SimpleDao.Factory.create(SafetyAcceptInfo.class).getDao().deleteBuilder();
                    Where<SafetyAcceptInfo, Integer> where2 = deleteBuilder2.where();
                    where2.eq("batchId",batchId);
                    deleteBuilder2.delete();

                    DeleteBuilder<AcceptanceListInfo, Integer> deleteBuilder3 = SimpleDao.Factory.create(AcceptanceListInfo.class).getDao().deleteBuilder();
                    Where<AcceptanceListInfo, Integer> where3 = deleteBuilder3.where();
                    where3.eq("batchId",batchId);
                    deleteBuilder3.delete();

                } catch (SQLException e) {
                    e.printStackTrace();
                }
                try {
                    // The remaining AcceptanceSaveInfo rows for the period decide progress; none
                    // left means the period is fully uploaded.
                    List<AcceptanceSaveInfo> mListSaveInfo = SimpleDao.Factory.create(AcceptanceSaveInfo.class).getDao().queryForEq("projectPeriodId", projectPeriodId);
                    if (mListSaveInfo==null||mListSaveInfo.size()==0){
                        mElementMap.get(projectPeriodId).setUpProgress(100);
                        treeViewAdapter.notifyDataSetChanged();
                        tipsUploaded();
                        tipsDismiss();
                    }else {
                        // Fewer rows left gives a higher value: 3 left gives 10 + (int)(100 / 4) =
                        // 35, and 1 left gives 10 + 50 = 60.
                        int progress = 10 + (int)(100.0f/(mListSaveInfo.size()+1));
                        if (progress>100){
                            progress=80;
                        }
                        mElementMap.get(projectPeriodId).setUpProgress(progress);
                        treeViewAdapter.notifyDataSetChanged();
                    }

                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else if (StringUtils.equals(serverResponse.getStatus() + "", "5004")) {
                AppContext.showToast("该数据已经验收成功了！");
            } else {
                AppContext.showToast("有数据上传失败");
            }
        } else if (url.contains(AppConfig.WEBSERVICE_URL + AppConfig.ADD_ACCEPTANCERECORD_URL)) {
            // For check records, status "0" and "5004" are handled alike: the local check row goes
            // and progress is recomputed.
            if (StringUtils.equals(serverResponse.getStatus() + "", "0")||StringUtils.equals(serverResponse.getStatus() + "", "5004")) {

                Map<String,Object> mTagMap = serverResponse.getRequestTagMap();
                String projectPeriodId ="";
                String checkId = "";
                for (String key : mTagMap.keySet()) {
                    if (key.equals("projectPeriodId")) {
                        projectPeriodId = (String) mTagMap.get(key);
                    }
                    if (key.equals("checkId")) {
                        checkId = (String) mTagMap.get(key);
                    }
                }
                try {
                    List<SafetyCheckLocalInfo> mList = SimpleDao.Factory.create(SafetyCheckLocalInfo.class).getDao().queryForEq("checkId", checkId);
                    TLog.log("数据的条数："+mList.size());
                    // The local SafetyCheckLocalInfo row is deleted by the checkId that
                    // upCheckLocalInfo put in the request tags.
                    DeleteBuilder<SafetyCheckLocalInfo, Integer> deleteBuilder = SimpleDao.Factory.create(SafetyCheckLocalInfo.class).getDao().deleteBuilder();
                    Where<SafetyCheckLocalInfo, Integer> where = deleteBuilder.where();
                    where.eq("checkId",checkId);
                    int res = deleteBuilder.delete();
                    TLog.log("删除的条数："+res);
                    notifyProgess(projectPeriodId);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else {
                AppContext.showToast("上传失败");
            }
        } else if (url.contains(AppConfig.WEBSERVICE_URL + AppConfig.ADD_DISTRIBUTE_ORDER_URL)) {
            // Tags are read before the status check; only status "0" deletes the assign row, and
            // other statuses change nothing and show nothing.
            Map<String,Object> mTagMap = serverResponse.getRequestTagMap();
            String projectPeriodId ="";
           String assignId = "";
            for (String key : mTagMap.keySet()) {
                if (key.equals("projectPeriodId")) {
                    projectPeriodId = (String) mTagMap.get(key);
                }
                if (key.equals("assignId")) {
                    assignId = (String) mTagMap.get(key);
                }
            }
            if (StringUtils.equals(serverResponse.getStatus() + "", "0")) {
                try {
                    // The assign row is found by its assignProblemId column, matched against the
                    // "assignId" tag.
                    DeleteBuilder<AssignLocalInfo, Integer> deleteBuilder2 = SimpleDao.Factory.create(AssignLocalInfo.class).getDao().deleteBuilder();
                    Where<AssignLocalInfo, Integer> where2 = deleteBuilder2.where();
                    where2.eq("assignProblemId",assignId);
                    deleteBuilder2.delete();
                    notifyProgess(projectPeriodId);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }else if (url.contains(AppConfig.WEBSERVICE_URL + AppConfig.POST_RECHECK_INFO_URL)) {
            // Recheck and repair submissions are handled the same way: status "0" or "5008"
            // deletes the repair row matched by reformProblemId.
            Map<String,Object> mTagMap = serverResponse.getRequestTagMap();
            String projectPeriodId ="";
            String repairId = "";
            for (String key : mTagMap.keySet()) {
                if (key.equals("projectPeriodId")) {
                    projectPeriodId = (String) mTagMap.get(key);
                }
                if (key.equals("repairId")) {
                    repairId= (String) mTagMap.get(key);
                }
            }
            // Any other status leaves the repair row in place, so it still counts as pending in
            // sumUpCheckDataNum.
            if (StringUtils.equals(serverResponse.getStatus() + "", "0")||StringUtils.equals(serverResponse.getStatus() + "","5008")) {
                try {
                    DeleteBuilder<RepairLocalInfo, Integer> deleteBuilder2 = SimpleDao.Factory.create(RepairLocalInfo.class).getDao().deleteBuilder();
                    Where<RepairLocalInfo, Integer> where2 = deleteBuilder2.where();
                    where2.eq("reformProblemId",repairId);
                    deleteBuilder2.delete();
                    notifyProgess(projectPeriodId);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

        }else if (url.contains(AppConfig.WEBSERVICE_URL + AppConfig.POST_REPAIR_INFO_URL)) {
            // The response to the request posted by upRepairLocalInfo, whose "repairId" tag is the
            // repair id.
            Map<String,Object> mTagMap = serverResponse.getRequestTagMap();
            String projectPeriodId ="";
            String repairId = "";
            for (String key : mTagMap.keySet()) {
                if (key.equals("projectPeriodId")) {
                    projectPeriodId = (String) mTagMap.get(key);
                }
                if (key.equals("repairId")) {
                    repairId= (String) mTagMap.get(key);
                }
            }
            if (StringUtils.equals(serverResponse.getStatus() + "", "0")||StringUtils.equals(serverResponse.getStatus() + "","5008")) {
                try {
                    DeleteBuilder<RepairLocalInfo, Integer> deleteBuilder2 = SimpleDao.Factory.create(RepairLocalInfo.class).getDao().deleteBuilder();
                    Where<RepairLocalInfo, Integer> where2 = deleteBuilder2.where();
                    where2.eq("reformProblemId",repairId);
                    deleteBuilder2.delete();
                    notifyProgess(projectPeriodId);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }else if (url.contains(AppConfig.WEBSERVICE_URL+ AppConfig.GET_ADD_ACCEPTANCE_SCORERECORD_URL)){
            // The scoreId and projectPeriodId tags name the local score row to delete and the
            // period whose progress is recomputed.
            Map<String,Object> mTagMap = serverResponse.getRequestTagMap();
            String projectPeriodId ="";
            String scoreId = "";
            for (String key : mTagMap.keySet()) {
                if (key.equals("projectPeriodId")) {
                    projectPeriodId = (String) mTagMap.get(key);
                }
                if (key.equals("scoreId")) {
                    scoreId = (String) mTagMap.get(key);
                }
            }
            // The local score row is deleted only when the server returns status "0".
            if (StringUtils.equals(serverResponse.getStatus() + "", "0")) {
            try {
                List<SafetyScoreLocalInfo> mList = SimpleDao.Factory.create(SafetyScoreLocalInfo.class).getDao().queryForEq("scoreId", scoreId);
                TLog.log("数据的条数："+mList.size());
                DeleteBuilder<SafetyScoreLocalInfo, Integer> deleteBuilder = SimpleDao.Factory.create(SafetyScoreLocalInfo.class).getDao().deleteBuilder();
                Where<SafetyScoreLocalInfo, Integer> where = deleteBuilder.where();
                where.eq("scoreId",scoreId);
                int res = deleteBuilder.delete();
                TLog.log("删除的条数："+res);
                notifyProgess(projectPeriodId);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            }
        }
    }


    /**
     * Counts the period's pending check-mode rows across three tables, each queried with an
     * example object whose set fields must all match; ORMLite's queryForMatching ignores fields
     * left at their default value.
     */
    private int sumUpCheckDataNum(String projectPeriodId) {
        int upNum = 0;
        try {
            // Check rows count when their period id matches and isUpdate is "1".
            SafetyCheckLocalInfo mLocalQuery = new SafetyCheckLocalInfo();
            mLocalQuery.setProjectPeriodId(projectPeriodId);
            mLocalQuery.setIsUpdate("1");
            List<SafetyCheckLocalInfo> mlist = SimpleDao.Factory.create(SafetyCheckLocalInfo.class).getDao().queryForMatching(mLocalQuery);
            if (null != mlist && mlist.size() > 0) {
                upNum = upNum + mlist.size();
            }

            // Assign rows are matched through their projectId field, given the period id, with
            // isUpdate "1".
            AssignLocalInfo mAssignQuery = new AssignLocalInfo();
            mAssignQuery.setProjectId(projectPeriodId);
            mAssignQuery.setIsUpdate("1");
            List<AssignLocalInfo> mAssignList = SimpleDao.Factory.create(AssignLocalInfo.class).getDao().queryForMatching(mAssignQuery);
            if (null != mAssignList && mAssignList.size() > 0) {
                upNum = upNum + mAssignList.size();
            }

            // Repair rows count when offlineOperate is "1". Example: 2 check rows, 1 assign row
            // and 0 repair rows give 3.
            RepairLocalInfo mRepairQuery = new RepairLocalInfo();
            mRepairQuery.setProjectId(projectPeriodId);
            mRepairQuery.setOfflineOperate("1");
            List<RepairLocalInfo> mRepairList = SimpleDao.Factory.create(RepairLocalInfo.class).getDao().queryForMatching(mRepairQuery);
            if (null != mRepairList && mRepairList.size() > 0) {
                upNum = upNum + mRepairList.size();
            }

        } catch (SQLException e) {
            // A SQLException stops the counting and returns whatever was summed before it, so a
            // failure early on reads as 0 pending.
            e.printStackTrace();
        }
        return upNum;
    }
    private int sumUpScoreDataNum(String projectPeriodId) {
        int upNum = 0;
        try {
            // Same three-part count as sumUpCheckDataNum, but the first table is
            // SafetyScoreLocalInfo; the assign and repair parts are identical.
            SafetyScoreLocalInfo mScoreQuery = new SafetyScoreLocalInfo();
            mScoreQuery.setProjectPeriodId(projectPeriodId);
            mScoreQuery.setIsUpdate("1");
            List<SafetyScoreLocalInfo> mlist = SimpleDao.Factory.create(SafetyScoreLocalInfo.class).getDao().queryForMatching(mScoreQuery);
            if (null != mlist && mlist.size() > 0) {
                upNum = upNum + mlist.size();
            }

            AssignLocalInfo mAssignQuery = new AssignLocalInfo();
            mAssignQuery.setProjectId(projectPeriodId);
            mAssignQuery.setIsUpdate("1");
            List<AssignLocalInfo> mAssignList = SimpleDao.Factory.create(AssignLocalInfo.class).getDao().queryForMatching(mAssignQuery);
            if (null != mAssignList && mAssignList.size() > 0) {
                upNum = upNum + mAssignList.size();
            }

            RepairLocalInfo mRepairQuery = new RepairLocalInfo();
            mRepairQuery.setProjectId(projectPeriodId);
            mRepairQuery.setOfflineOperate("1");
            List<RepairLocalInfo> mRepairList = SimpleDao.Factory.create(RepairLocalInfo.class).getDao().queryForMatching(mRepairQuery);
            if (null != mRepairList && mRepairList.size() > 0) {
                upNum = upNum + mRepairList.size();
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return upNum;
    }
    public void processAcceptUpImg(ServerResponse serverResponse){
        // Tags: "tagId" is the batch id of the saved acceptance, "webImgList" the paths uploaded
        // so far, "probelmSize" how many images the batch needs, and "projectPeriodId" the period.
        Map<String,Object> mTagMap = serverResponse.getRequestTagMap();
        String imgId = "";
        List<String> webImgList = new ArrayList<String>();
        String projectPeriodId = "";
        // The -1 default never equals a list size, so without the tag the record is never
        // submitted from here.
        int probelmSize = -1;
        for (String key : mTagMap.keySet()) {
            if (key.equals("tagId")) {
                imgId = (String) mTagMap.get(key);
            }
            if (key.equals("webImgList")) {
                webImgList = (List<String>) mTagMap.get(key);
            }
            if (key.equals("probelmSize")) {
                probelmSize = (Integer) mTagMap.get(key);
            }
            if (key.equals("projectPeriodId")) {
                projectPeriodId = (String) mTagMap.get(key);
            }
        }
        try {
            // The first saved row of the batch holds the acceptance request as JSON; later code
            // assumes at least one row exists.
            List<AcceptanceSaveInfo> mList = SimpleDao.Factory.create(AcceptanceSaveInfo.class).getDao().queryForEq("batchId", imgId);
            AcceptanceReqInfo acceptanceReqInfo = JsonUtils.json2bean(mList.get(0).getAcceptInfo(),AcceptanceReqInfo.class);
            String path = (String) serverResponse.getResult();
            // The returned server path is prefixed with IMAGE_FONT_URL and appended to the list
            // from the tag map.
            webImgList.add(AppConfig.IMAGE_FONT_URL + path);
            acceptanceReqInfo.setAttachPaths(webImgList);
            // The grown path list is written back into the stored JSON, so the local row records
            // each image as it completes.
            mList.get(0).setAcceptInfo(JsonUtils.bean2Json(acceptanceReqInfo));
            SimpleDao.Factory.create(AcceptanceSaveInfo.class).update(mList.get(0));

            // Submission waits until the list holds as many paths as the batch needs. Example:
            // probelmSize 3 with 2 paths already there, so this response makes 3 and triggers the
            // post.
            if (probelmSize==webImgList.size()){
                Map<String, String> mParamsMap = new HashMap<String, String>();
                List<AcceptanceAttach> newList = new ArrayList<AcceptanceAttach>();
                List<String> attachPaths = acceptanceReqInfo.getAttachPaths();
                // Only paths carrying IMAGE_FONT_URL become attachments, and the prefix is
                // stripped again, leaving the server's own relative path.
                for (String item : attachPaths){
                    if (item.contains(AppConfig.IMAGE_FONT_URL)){
                        AcceptanceAttach mAcceptanceAttach = new AcceptanceAttach();
                        mAcceptanceAttach.setAttachPath(item.replace(AppConfig.IMAGE_FONT_URL,""));
                        newList.add(mAcceptanceAttach);
                    }
                }
                acceptanceReqInfo.setAcceptanceAttach(newList);
                acceptanceReqInfo.clearSubmitReqInfo();
                mParamsMap.put("params", new Gson().toJson(acceptanceReqInfo));
                Map<String, Object> mTagsMap = new HashMap<String, Object>();
                mTagsMap.put("projectPeriodId", projectPeriodId);
                // The request id is tagged as "batchId"; the ADD_ACCEPTANCE_INFO branch of
                // onHttpFinish deletes local rows by that value.
                mTagsMap.put("batchId",acceptanceReqInfo.getId());
                HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.ADD_ACCEPTANCE_INFO).setParams(mParamsMap)
                        .setTagMap(mTagsMap).setMethodType("POST").setClz(String.class).build()
                        .sendAsyncHttpRequest(this);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }


    }
    public void processCheckUpImg(ServerResponse serverResponse){
        // The "checkType" tag picks the handler: "check" for patrol records, "repair" for repair
        // records; other values, or no tag, do nothing.
        Map<String,Object> mTagMap = serverResponse.getRequestTagMap();

        String checkType = "";
        for (String key : mTagMap.keySet()) {
            if (key.equals("checkType")) {
                checkType = (String) mTagMap.get(key);
            }
        }
        if (checkType.equals("check")) {
            upCheckLocalInfo(serverResponse);
        }else if (checkType.equals("repair")){
            upRepairLocalInfo(serverResponse);
        }

    }
    /**
     * Synchronized on the activity, so two image responses cannot read and rewrite the same stored
     * record at the same time.
     */
    private synchronized void upCheckLocalInfo(ServerResponse serverResponse) {
        // Tags: "tagId" is the check id, "projectPeriodId" the period, "probelm" the LiveProblem
        // whose image was just uploaded.
        String checkId = "";
        String projectPeriodId = "";
        LiveProblem mLiveProbelm = null;
        Map<String,Object> mTagMap = serverResponse.getRequestTagMap();
        for (String key : mTagMap.keySet()) {
            if (key.equals("tagId")) {
                checkId = (String) mTagMap.get(key);
            }
            if (key.equals("projectPeriodId")) {
                projectPeriodId = (String) mTagMap.get(key);
            }
            if (key.equals("probelm")) {
                mLiveProbelm = (LiveProblem) mTagMap.get(key);
            }
        }
        TLog.log("liveproblem ......checkId :"+checkId);
        try {
            SafetyCheckLocalInfo mCheckQuery = new SafetyCheckLocalInfo();
            mCheckQuery.setCheckId(checkId);
            mCheckQuery.setUserId(mUserId);

            // The stored record is found by check id plus the logged-in user id; the first match
            // is the one updated.
            List<SafetyCheckLocalInfo> mlist = SimpleDao.Factory.create(SafetyCheckLocalInfo.class).getDao().queryForMatching(mCheckQuery);
            PatrolDetailInfo mDetailInfo = JsonUtils.json2bean(mlist.get(0).getCheckSubmitInfo(),PatrolDetailInfo.class);

                String patrolInfo = (String) serverResponse.getResult();
                List<LiveProblem> mProbelmInfo = mDetailInfo.getProblemList();
                // The uploaded path goes to the first problem whose index and attachment paths
                // match the tagged problem, so problems that share an index but differ in images
                // are kept apart.
                for (LiveProblem problem : mProbelmInfo) {
                    TLog.log("liveproblem ......"+mLiveProbelm.getCheckContent()+":"+compareAttachList(mLiveProbelm,problem));
                    if (compareAttachList(mLiveProbelm,problem)){
                        // A path already present is not added twice, and a problem whose array
                        // already has one entry per attachment gets no more.
                        if (!problem.getAttachArray().contains(patrolInfo)){
                            if (problem.getAttachArray().size()<problem.getAttachList().size()){
                                TLog.log("liveproblem ......");
                                problem.getAttachArray().add(patrolInfo);
                                break;
                            }
                        }
                    }
                }
                // The updated record is saved after every image, so progress survives even when
                // the final submit never happens.
                mlist.get(0).setCheckSubmitInfo(JsonUtils.bean2Json(mDetailInfo));
                SimpleDao.Factory.create(SafetyCheckLocalInfo.class).insertOrUpdate(mlist.get(0));

            // The whole patrol record is posted only once every problem with attachments has all
            // its uploaded paths; the response goes to the ADD_ACCEPTANCERECORD_URL branch of
            // onHttpFinish.
            if (isUpImgFinsh(mDetailInfo)){
                    Map<String, String> mParams = new HashMap<String, String>();
                    mParams.put("params", new Gson().toJson(mDetailInfo));
                    Map<String, Object> mTagsMap = new HashMap<String, Object>();
                    mTagsMap.put("projectPeriodId", projectPeriodId);
                    mTagsMap.put("checkId",mDetailInfo.getId());
                    HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.ADD_ACCEPTANCERECORD_URL).setParams(mParams)
                            .setTagMap(mTagsMap).setMethodType("POST").setClz(String.class).build()
                            .sendAsyncHttpRequest(this);
                }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds one uploaded repair image to the stored repair record and, once all images are in,
     * posts the repair to POST_REPAIR_INFO_URL with the period and repair id as tags.
     */
    private void upRepairLocalInfo(ServerResponse serverResponse){
        Map<String,Object> mTagMap = serverResponse.getRequestTagMap();
        String projectPeriodId = "";
        String checkId = "";
        for (String key : mTagMap.keySet()) {
            if (key.equals("tagId")) {
                checkId = (String) mTagMap.get(key);
            }
            if (key.equals("projectPeriodId")) {
                projectPeriodId = (String) mTagMap.get(key);
            }
        }
        try {
            // The repair row is matched on period id, reformProblemId from the "tagId" tag and
            // offlineOperate "1"; the first match is used.
            RepairLocalInfo mRepairQuery = new RepairLocalInfo();
            mRepairQuery.setProjectId(projectPeriodId);
            mRepairQuery.setReformProblemId(checkId);
            mRepairQuery.setOfflineOperate("1");
            List<RepairLocalInfo> mList = SimpleDao.Factory.create(RepairLocalInfo.class).getDao().queryForMatching(mRepairQuery);
            RepairEntity mRepairInfo = JsonUtils.json2bean(mList.get(0).getRepairLoacalInfo(),RepairEntity.class);

            String patrolInfo = (String) serverResponse.getResult();
            // A path is appended only while fewer paths than pictures exist, so late duplicate
            // responses cannot overfill the array.
            if (mRepairInfo.getReformPicList().size()>mRepairInfo.getReformPicArray().size()){
                mRepairInfo.getReformPicArray().add(patrolInfo);
            }
            mList.get(0).setRepairLoacalInfo(JsonUtils.bean2Json(mRepairInfo));
            SimpleDao.Factory.create(RepairLocalInfo.class).insertOrUpdate(mList.get(0));
            // When the counts match, the request is built from the stored repair, with the
            // uploaded paths as its picture list.
            if (mRepairInfo.getReformPicList().size()==mRepairInfo.getReformPicArray().size()){
                RepairReqInfo repairReqInfo = new RepairReqInfo();
                repairReqInfo.setId(mRepairInfo.getId());
                repairReqInfo.setReformExecuteRemark(mRepairInfo.getReformExecuteRemark());
                repairReqInfo.setReformStatus(mRepairInfo.getReformStatus());
                // An offlineType of "1" or "2" replaces the stored reform status with a fixed
                // code; any other value, or null, keeps the stored status.
                String offlineType = mRepairInfo.getOfflineType();
                if (offlineType != null){
                    if(StringUtils.equals(offlineType, "1")){
                        repairReqInfo.setReformStatus("38");
                    }else if(StringUtils.equals(offlineType, "2")){
                        repairReqInfo.setReformStatus("39");
                    }
                }
                repairReqInfo.setReformPicList(mRepairInfo.getReformPicArray());
                Map<String, String> mParams = new HashMap<String, String>();
                mParams.put("params", new Gson().toJson(repairReqInfo));
                Map<String, Object> mTagsMap = new HashMap<String, Object>();
                mTagsMap.put("projectPeriodId", projectPeriodId);
                mTagsMap.put("repairId",repairReqInfo.getId());
                HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.POST_REPAIR_INFO_URL).setParams(mParams)
                        .setTagMap(mTagsMap).setMethodType("POST").setClz(String.class).build()
                        .sendAsyncHttpRequest(this);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }



    /**
     * True only when every problem that has attachments holds exactly as many uploaded paths as
     * attachments; an empty problem list gives true.
     */
    private boolean isUpImgFinsh(PatrolDetailInfo info) {
        boolean isFinsh = true;
        List<LiveProblem> list = info.getProblemList();
        for (LiveProblem problem : list) {
            // Problems with no attachment list, or an empty one, never hold up the submit.
            // Example: sizes 2/2 and 0/0 give true, 2/1 gives false.
            if (problem.getAttachList() != null && problem.getAttachList().size() > 0) {
                TLog.log("problem:" + problem.getId() + " ,problem.getAttachList() :" + problem.getAttachList().size() + " problem.getAttachArray():" + problem.getAttachArray().size());
                if (problem.getAttachList().size() != problem.getAttachArray().size()) {
                    isFinsh = false;
                }
            }

        }
        return  isFinsh;
    }





    /**
     * Two problems match when their index values are equal and their non-empty attachment paths
     * are the same in the same order.
     */
    private boolean compareAttachList(LiveProblem curMapProblem ,LiveProblem sameCodeProblem){
        if (!curMapProblem.getIndex().equals(sameCodeProblem.getIndex())) return false;
        // Empty paths are dropped before comparing: ["a", "", "b"] and ["a", "b"] both become
        // ["a", "b"] and count as equal.
        List<String> myAttchArray=  new ArrayList<String>();
        for (AttachPic item : curMapProblem.getAttachList()){
            if(!StringUtils.isEmpty(item.getAttachPath())){
                myAttchArray.add(item.getAttachPath());
            }
        }
        List<String> tmpAttchArray=  new ArrayList<String>();
        for (AttachPic item : sameCodeProblem.getAttachList()){
            if(!StringUtils.isEmpty(item.getAttachPath())){
                tmpAttchArray.add(item.getAttachPath());
            }
        }
        // Different path counts mean no match, without comparing the paths one by one.
        if(myAttchArray.size()!=tmpAttchArray.size()){
            return false;
        }else {
            for(int i=0;i<myAttchArray.size();i++){
                if(!myAttchArray.get(i).equals(tmpAttchArray.get(i))){
                    return false;
                }
            }
        }

        return true;
    }


    /**
     * Recomputes a period's upload progress from the rows still pending; check-mode responses and
     * score uploads both land here.
     */
    private void notifyProgess(String projectPeriodId){
        int upNum = 0;
        // Only offLineType 1 counts check rows; every other value, including 0, counts score rows.
        if (offLineType==1){
            upNum = sumUpCheckDataNum(projectPeriodId);
        }else {
            upNum = sumUpScoreDataNum(projectPeriodId);
        }
        TLog.log("notifyProgess waitUpNum=="+upNum);
        // Nothing pending means the period is done: progress goes to 100 and the finished banner
        // and success toast are shown.
        if (upNum==0){
            mElementMap.get(projectPeriodId).setUpProgress(100);
            treeViewAdapter.notifyDataSetChanged();
            tipsUploaded();
            tipsDismiss();
            AppContext.showToast("上传成功");
        }else {
            // Same formula as the acceptance path: 2 rows left give 10 + (int)(100 / 3) = 43, and
            // 1 row left gives 60.
            int progress = 10 + (int)(100.0f/(upNum+1));
            if (progress>100){
                progress=80;
            }
            mElementMap.get(projectPeriodId).setUpProgress(progress);
            treeViewAdapter.notifyDataSetChanged();
        }
    }
}
