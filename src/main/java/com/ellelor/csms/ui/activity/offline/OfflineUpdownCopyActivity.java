/*
 * Shows offline projects and their periods as a selectable tree, starts downloads through
 * DownloadService and redraws rows from the download events it gets back. The presenter's project
 * list arrives in setProjectList. That method builds the element lists, indexes them in
 * mElementMap and mTreeMap, and merges stored progress from the ThreadDaoImpl; only then does
 * initTreeView create the adapter. Row checkbox taps and the select-all icon keep the selected
 * flags, per-project click counts, allClickCount and mSelectedList in step, and the bottom
 * download button sends everything in mSelectedList. Events come in on the main thread through
 * EventBus, which is registered in onCreate and unregistered in onDestroy, and downloadType and
 * oneKeyType, as set by the latest request, decide how each event is drawn.
 */
package com.ellelor.csms.ui.activity.offline;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.downloaoffline.event.EventMessage;
import com.ellelor.csms.business.common.downloaoffline.services.DownloadService;
import com.ellelor.csms.business.common.utils.CommUtil;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.storage.downloaddb.ThreadDaoImpl;
import com.ellelor.csms.business.widget.treeview.Element;
import com.ellelor.csms.business.widget.treeview.TreeViewAdapter;
import com.ellelor.csms.business.widget.treeview.TreeViewItemClickListener;
import com.ellelor.csms.contract.IOfflineContract;
import com.ellelor.csms.model.entity.offline.OfflinePeriodInfo;
import com.ellelor.csms.model.entity.offline.OfflineProjectInfo;
import com.ellelor.csms.presenter.impl.UpdownloadImpl;
import com.ellelor.csms.ui.base.BasePresenterActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements UpdownloadView so the presenter can hand back the project list, and serves as click
 * listener for the select-all icon and both bottom buttons.
 */
public class OfflineUpdownCopyActivity extends BasePresenterActivity<IOfflineContract.UpdownloadPresenter, IOfflineContract.UpdownloadView> implements IOfflineContract.UpdownloadView ,View.OnClickListener{

    private RelativeLayout mRlNoData;
    private ImageView ivNoData;
    private TextView tvNoData;
    private LinearLayout mLinearList;
    private CommonUtil mCommon;
    private LayoutInflater inflater;
    private ListView treeview;
    private TreeViewAdapter treeViewAdapter;
    private TreeViewItemClickListener treeViewItemClickListener;
    /**
     * Holds only the rows handed to the adapter at first: top-level projects, or the periods
     * themselves when there is a single project.
     */
    private ArrayList<Element> elements;
    /**
     * Holds every project and period element; id lookups, selection flags and download state all
     * go through this list.
     */
    private ArrayList<Element> elementsData;
    private List<OfflineProjectInfo> mAllPeriod = new ArrayList<>();
    private LinearLayout llAllLayout;
    private ImageView ivAllSelected;
    private TextView tvAllUpload;
    private TextView tvAllDown;
    private View parentView;

    @Override
    public void setView() {
        // Inflated with no parent, so the root's layout params from the XML are dropped before
        // setContentView.
        parentView = getLayoutInflater().inflate(R.layout.activity_offline_download, null);
        setContentView(parentView);
    }

    private String mPhone;
    /**
     * Maps a parent id to its child elements in list order; the key "-1" collects the top-level
     * entries.
     */
    private Map<String ,List<Element>>mTreeMap;
    /**
     * Maps each element id to its element, used to reach a period's project and to update elements
     * whose row is not on screen.
     */
    private Map<String ,Element> mElementMap;
    private TextView tvLoad;

    /**
     * Elements the bottom download button sends; the select-all icon adds periods only (level not
     * 0), while project taps add the project's children.
     */
    private List<Element> mSelectedList;
    /**
     * 0 means the next tap on the select-all icon selects everything, 1 means it clears; row taps
     * change the icon but not this value.
     */
    private int AllSelectedType = 0;
    /**
     * 0 for download, 1 for update; set by the latest request and read when events arrive, so it
     * applies to every download still running.
     */
    private int downloadType = 0;
    /**
     * Passed to the adapter; stays true for a single project and turns false once any project in a
     * longer list has periods.
     */
    private boolean isSingleProject = true;
    /**
     * Count of project plus period elements in the multi-project case, the target allClickCount
     * must equal for the select-all icon to turn on; it stays 0 for a single project.
     */
    private int allNum = 0;
    private int allClickCount = 0;
    /**
     * 1 after the bottom bar buttons, which makes updateProgress store progress on elements
     * instead of drawing rows; the row download and update buttons reset it to 0.
     */
    private int oneKeyType = 0;

    @Override
    protected void initView() {
        ((TextView)findViewById(R.id.tv_title)).setText("下载上传");
        ((RelativeLayout)findViewById(R.id.rl_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        llAllLayout = (LinearLayout) findViewById(R.id.llAllLayout);
        ivAllSelected = (ImageView)findViewById(R.id.ivAllSelected);
        tvAllUpload = (TextView)findViewById(R.id.tvAllUpload);
        tvAllDown = (TextView)findViewById(R.id.tvAllDown);

        ivAllSelected.setOnClickListener(this);
        tvAllUpload.setOnClickListener(this);
        tvAllDown.setOnClickListener(this);

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        treeview = (ListView)findViewById(R.id.listView);

        // The phone number goes with every download request and, together with the URL, selects
        // the stored periods in compareDatabase.
        mPhone= SharedPreferencesManager.getString("phone");
        mTreeMap = new HashMap<>();
        mElementMap = new HashMap<>();
        mSelectedList = new ArrayList<>();
        // The maps and mSelectedList are created above because setProjectList and the click
        // handlers read them once the list arrives.
        initNetDatas();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets getEventMessage receive download events; mDao, created just after,
        // is what compareDatabase reads when the project list comes in.
        EventBus.getDefault().register(this);
        mDao = new ThreadDaoImpl(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus keeps registered subscribers referenced, so without this it would keep calling
        // getEventMessage on the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Built only after compareDatabase has merged stored progress into the elements. Plain row
     * taps go to TreeViewItemClickListener, while checkbox and button taps come back through the
     * OnClickListenerImpl callbacks below.
     */
    private void initTreeView(){
        treeViewAdapter = new TreeViewAdapter(elements, elementsData, inflater, isSingleProject);
        treeview.setAdapter(treeViewAdapter);

        treeViewItemClickListener = new TreeViewItemClickListener(treeViewAdapter);

        treeview.setOnItemClickListener(treeViewItemClickListener);

        treeViewAdapter.setOnItemClickLinstener(new TreeViewAdapter.OnClickListenerImpl() {
            @Override
            public void setChoseClick(int position) {
                // position indexes the adapter's shown rows, not the ListView's child views. The
                // row's element id is used to find the matching entry in elementsData.
                String tag = ((Element) treeViewAdapter.getItem(position)).getId();

                Element treeElement = null;
                for (Element element: elementsData) {
                    if (element.getId().equals(tag)){
                        treeElement = element;
                        break;
                    }
                }
                // A parent id of "-1" marks a top-level row. In the single-project layout the
                // periods also carry "-1", so a period tap there takes this branch, finds no
                // children in mTreeMap under its own id and toggles only itself.
                if (treeElement.getParendId().equals("-1")){
                    treeElement.setAlltype(true);
                    // Deselecting a project clears each child listed under its id in mTreeMap and
                    // drops it from mSelectedList, resets the click count and lowers the tally by
                    // the children plus one, floored at 0.
                    if (treeElement.isSelected()){
                        treeElement.setAlltype(false);
                        treeElement.setSelected(false);

                        List<Element> elements = mTreeMap.containsKey(treeElement.getId()) ? mTreeMap.get(treeElement.getId()) : new ArrayList<Element>();
                        for (int i = 0 ; i < elements.size(); i ++){
                            for (int j = 0 ; j < elementsData.size() ; j++) {
                                if (elements.get(i).getId().equals(elementsData.get(j).getId())){
                                    elementsData.get(j).setSelected(false);
                                    mSelectedList.remove(elementsData.get(j));
                                    break;
                                }
                            }

                        }
                        treeElement.setClickCount(0);

                        allClickCount = allClickCount - elements.size() - 1;
                        if (allClickCount < 0){
                            allClickCount =0;
                        }
                        TLog.log("allClickCount -->"+allClickCount + "<--allNum-->"+allNum);
                        ivAllSelected.setImageResource(R.drawable.tz_icon_normal_check);
                    } else {
                        treeElement.setSelected(true);

                        List<Element> elements = mTreeMap.containsKey(treeElement.getId()) ? mTreeMap.get(treeElement.getId()) : new ArrayList<Element>();
                        for (int i = 0 ; i < elements.size(); i ++){
                            for (int j = 0 ; j < elementsData.size() ; j++) {
                                if (elements.get(i).getId().equals(elementsData.get(j).getId())){
                                    elementsData.get(j).setSelected(true);
                                    if (!mSelectedList.contains(elementsData.get(j))) {
                                        mSelectedList.add(elementsData.get(j));
                                    }
                                    break;
                                }
                            }

                        }
                        // Read before the overwrite below, because children picked one by one
                        // earlier were already counted in allClickCount.
                        int selectedBefore = treeElement.getClickCount();
                        treeElement.setClickCount(elements.size());

                        // Selecting a project adds its not yet selected children plus itself. For
                        // example, 3 unselected periods add 4. The select-all icon turns on only
                        // when the tally equals allNum exactly.
                        allClickCount = allClickCount + elements.size() - selectedBefore + 1;

                        TLog.log("allClickCount -->"+allClickCount + "<--allNum-->"+allNum);

                        if (allClickCount == allNum){
                            ivAllSelected.setImageResource(R.drawable.tz_icon_sel_check);
                        }
                    }

                } else {
                    // A project whose click count equals its children number was counted as
                    // selected too, so the tally drops by 2, the period and its project; otherwise
                    // by 1. For example, 3 of 3 periods selected, deselecting one gives click
                    // count 2 and a tally 2 lower.
                    if (treeElement.isSelected()) {
                        treeElement.setSelected(false);

                        // Found because assembleTreeDatas indexed every element by id, projects
                        // included.
                        Element elementParent = mElementMap.get(treeElement.getParendId());

                        if (elementParent.getClickCount() == elementParent.getChildrenNum()) {
                            elementParent.setSelected(false);
                            elementParent.setClickCount(elementParent.getClickCount() -1);
                            allClickCount -= 2;
                        } else {
                            elementParent.setSelected(false);
                            elementParent.setClickCount(elementParent.getClickCount() -1);
                            allClickCount -= 1;
                        }

                        if (elementParent.getClickCount() < 0){
                            elementParent.setClickCount(0);
                        }

                        if (allClickCount < 0){
                            allClickCount =0;
                        }

                        mSelectedList.remove(treeElement);

                        TLog.log("allClickCounts -->"+elementParent.getClickCount() + "<--allNum-->"+elementParent.getChildrenNum());
                        TLog.log("allClickCount -->"+allClickCount + "<--allNum-->"+allNum);

                        ivAllSelected.setImageResource(R.drawable.tz_icon_normal_check);
                    } else {

                        // Each selected period raises its project's click count; when it reaches
                        // the children number the project becomes selected and counts too. With 2
                        // periods, the first tap gives count 1 and tally +1, the second gives
                        // count 2 and tally +2, 3 in all for the project and both periods.
                        treeElement.setSelected(true);
                        Element elementParent = mElementMap.get(treeElement.getParendId());

                        elementParent.setClickCount(elementParent.getClickCount() + 1);

                        if (elementParent.getClickCount() == elementParent.getChildrenNum()) {
                            elementParent.setSelected(true);
                            elementParent.setAlltype(true);

                            allClickCount += 2;
                        } else {
                            elementParent.setSelected(false);

                            allClickCount += 1;
                        }

                       TLog.log("allClickCounts -->"+elementParent.getClickCount() + "<--allNum-->"+elementParent.getChildrenNum());
                       TLog.log("allClickCount -->"+allClickCount + "<--allNum-->"+allNum);
                        if (allClickCount == allNum){
                            ivAllSelected.setImageResource(R.drawable.tz_icon_sel_check);
                        }
                        mSelectedList.add(treeElement);
                    }
                }
                // Redraws the rows from the selected flags changed above.
                treeViewAdapter.notifyDataSetChanged();


            }

            @Override
            public void setUploadClick(int position) {
                // Upload is not wired to any request here; only a toast is shown.
                AppContext.showToast("上传！");
            }

            @Override
            public void setDownloadClick(int position) {
                // A row download sets oneKeyType to 0 so updateProgress draws on that row's own
                // views.
                downloadType = 0;
                oneKeyType = 0;
                downloadOfflineDatas(position);
            }

            @Override
            public void setUpdateClick(int position) {
                // Update uses the same request path; downloadType 1 only switches the toast
                // wording and which text and bar updateProgress draws.
                downloadType = 1;
                oneKeyType = 0;
                downloadOfflineDatas(position);
            }
        });

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Resolves the shown row to its element by id and starts DownloadService with an
     * OfflinePeriodInfo under "PeriodBean"; later events carry the id back so findRowView can find
     * the row.
     */
    private void downloadOfflineDatas(int position){
        String tag = ((Element) treeViewAdapter.getItem(position)).getId();
        Element views = null;
        for (Element element: elementsData) {
            if (element.getId().equals(tag)){
                views = element;
                break;
            }
        }

        OfflinePeriodInfo period = new OfflinePeriodInfo();
        period.setId(views.getId());
        period.setPeriodName(views.getContentText());
        // The row position travels with the request.
        period.setPosition(position);
        period.setPhone(mPhone);
        period.setUrl(AppConfig.WEBSERVICE_URL + AppConfig.GET_DOWNLOAD_PROJECT_URL);

        Intent intent = new Intent(getBaseContext(), DownloadService.class);
        intent.setAction("ACTION_START");
        intent.putExtra("PeriodBean", period);
        startService(intent);
    }

    /**
     * Starts one DownloadService request per element in the list, without a row position.
     */
    private void downloadOfflineDatas(List<Element> selectedList) {
        Element views = null;
        for (Element element: elementsData) {
            if (element.getId().equals(android.R.attr.id)){
                views = element;
                break;
            }
        }
        // Each selected element becomes its own service start, so one tap may run several
        // downloads that report back independently.
        for (Element element : selectedList) {
            OfflinePeriodInfo period = new OfflinePeriodInfo();
            period.setId(element.getId());
            period.setPeriodName(element.getContentText());
            period.setPhone(mPhone);
            period.setUrl(AppConfig.WEBSERVICE_URL + AppConfig.GET_DOWNLOAD_PROJECT_URL);

            Intent intent = new Intent(getBaseContext(), DownloadService.class);
            intent.setAction("ACTION_START");
            intent.putExtra("PeriodBean", period);
            startService(intent);
        }
    }

    private void uploadOfflineDatas(int position){
        String tag = ((Element) treeViewAdapter.getItem(position)).getId();
        Element views = null;
        for (Element element: elementsData) {
            if (element.getId().equals(tag)){
                views = element;
                break;
            }
        }



    }

    private void uploadOfflineDatas(List<Element> list) {
        for (int i = 0 ; i < list.size(); i ++){
            Element element = list.get(i);

        }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the handlers may touch views directly. Type
     * 6 is a failure, 3 progress and 2 completion; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventMessage event) {
        switch (event.getType()){
            // download error
            case 6:
                OfflinePeriodInfo errorList = (OfflinePeriodInfo)event.getObject();
                if (downloadType == 0) {
                    AppContext.showToast(errorList.getPeriodName() + "下载异常！");
                } else {
                    AppContext.showToast(errorList.getPeriodName() + "更新异常！");
                }
                break;
            // progress update
            case 3:
                updateProgress((OfflinePeriodInfo)event.getObject());

                break;
            // download finished
            case 2:
                // Marks the row finished before the toast; the wording comes from downloadType at
                // arrival time, not from the request the event belongs to.
                OfflinePeriodInfo finishList = (OfflinePeriodInfo)event.getObject();
                updateFinished(finishList);
                if (downloadType == 0){
                    AppContext.showToast(finishList.getPeriodName() + "下载完成！");
                } else {
                    AppContext.showToast(finishList.getPeriodName() + "更新完成！");
                }
                break;
        }
    }

    /**
     * Indexes each element by id and groups it under its parent id. The maps are created once in
     * initView and not cleared here, so entries from earlier calls stay; a repeated id replaces
     * the earlier element in mElementMap but both remain in their parent's list.
     */
    private void assembleTreeDatas(List<Element> list){
        for (int i = 0; i < list.size(); i++){
            mElementMap.put(list.get(i).getId(), list.get(i));

            if (mTreeMap.containsKey(list.get(i).getParendId())){
                List<Element> elementList = mTreeMap.get(list.get(i).getParendId());
                elementList.add(list.get(i));
                mTreeMap.put(list.get(i).getParendId(),elementList);
            } else {
                // The first child seen for a parent id starts that parent's list.
                List<Element> elementList = new ArrayList<>();
                elementList.add(list.get(i));
                mTreeMap.put(list.get(i).getParendId(),elementList);
            }
        }
    }

    private ThreadDaoImpl mDao;
    /**
     * Reads the periods stored for this URL and phone and copies, for each element with a matching
     * id, finished divided by length as its downloaded value and the length itself. Stored periods
     * with no matching element are skipped.
     */
    private void compareDatabase(){
        List<OfflinePeriodInfo> list = mDao.getPeriods(AppConfig.WEBSERVICE_URL + AppConfig.GET_DOWNLOAD_PROJECT_URL, mPhone);

        if (list != null && list.size() != 0){
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < elementsData.size(); j++) {
                    if (list.get(i).getId().equals(elementsData.get(j).getId())){
                        elementsData.get(j).setDownloaded(list.get(i).getFinished() / list.get(i).getLength());
                        elementsData.get(j).setLength(list.get(i).getLength());
                    }
                }
            }
        }

        // Runs whether or not anything was stored, so the adapter is built for every non-null
        // project list.
        initTreeView();
    }

    /**
     * Searches only the row views the ListView has attached right now, matching the id against the
     * tag on each row's download button. Rows scrolled out of view give null, and callers then
     * change element state instead.
     */
    private View findRowView(String id) {
        for (int i = 0; i < treeview.getChildCount(); i++) {
            View child = treeview.getChildAt(i);
            View tagView = child.findViewById(R.id.tv_download_click);
            if (tagView != null && id.equals(tagView.getTag())) {
                return child;
            }
        }
        return null;
    }

    /**
     * For an off-screen row only the element is marked downloaded and the adapter redraws it. A
     * visible row is switched in place: the download layout is hidden with a 100 dp right margin,
     * update and upload layouts are shown, the update button is restyled and the bar reset.
     */
    private void updateFinished(OfflinePeriodInfo offlinePeriodInfo) {
        View view = findRowView(offlinePeriodInfo.getId());
        if (view == null) {
            Element element = mElementMap.get(offlinePeriodInfo.getId());
            if (element != null) {
                element.setDownloaded(1);
            }
            treeViewAdapter.notifyDataSetChanged();
            return;
        }

        RelativeLayout updateLayout = (RelativeLayout) view.findViewById(R.id.rl_offline_download);
        RelativeLayout updateTwoLayout = (RelativeLayout) view.findViewById(R.id.rl_offline_update);
        RelativeLayout uploadLayout = (RelativeLayout) view.findViewById(R.id.rl_offline_upload);
        TextView updateText = (TextView) view.findViewById(R.id.tv_update_click);
        ProgressBar uploadBar = (ProgressBar) view.findViewById(R.id.progressBarU);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) updateLayout.getLayoutParams();
        int rightMargin = CommUtil.dp2px(this, 100.0F);
        layoutParams.setMargins(0, 0, rightMargin, 0);

        for (int i = 0; i < elementsData.size(); i++) {
            if (elementsData.get(i).getId().equals(offlinePeriodInfo.getId())) {
                elementsData.get(i).setDownloaded(1);
                updateTwoLayout.setVisibility(View.VISIBLE);
                updateLayout.setVisibility(View.GONE);
                uploadLayout.setVisibility(View.VISIBLE);

                updateText.setText("更新");
                updateText.setTextColor(Color.parseColor("#6DD231"));
                updateText.setBackgroundResource(R.drawable.offline_update_shape);
                uploadBar.setProgress(0);
                break;
            }
        }

        treeViewAdapter.notifyDataSetChanged();
    }

    /**
     * Progress is finished over length times 100, truncated; 512 of 2048 gives 25. The division is
     * in float, so a zero length gives 0 when nothing is finished and Integer.MAX_VALUE otherwise
     * under Java's float-to-int cast.
     */
    private void updateProgress(OfflinePeriodInfo offlinePeriod) {
        View view = findRowView(offlinePeriod.getId());
        TextView downText = view == null ? null : (TextView) view.findViewById(R.id.tv_download_click);
        TextView updateText = view == null ? null : (TextView) view.findViewById(R.id.tv_update_click);
        ProgressBar downBar = view == null ? null : (ProgressBar) view.findViewById(R.id.progressBar);
        ProgressBar updateBar = view == null ? null : (ProgressBar) view.findViewById(R.id.progressBarU);


        if (oneKeyType == 1) {
            // one-key download: progress is kept on the element and drawn by the adapter
            int progress = (int) ((offlinePeriod.getFinished() * 1.0f) / offlinePeriod.getLength() * 100);
            if (downloadType == 0) {
                // Stored on the element keyed by id so the adapter can draw it whenever that row
                // is bound, visible or not.
                mElementMap.get(offlinePeriod.getId()).setDownProgress(progress);
            } else {
                mElementMap.get(offlinePeriod.getId()).setUpdateProgress(progress);
            }
        } else if (view == null) {
            // the row is not on screen, so there is nothing to draw
        } else if (downloadType == 0){
            // Text turns white above 20 percent and stays blue up to it; 20 stays blue, 21 turns
            // white. The body runs once for each element with the id.
            for (Element element: elementsData) {
                if (element.getId().equals(offlinePeriod.getId())){
                    downText.setText("下载中");

                    int progress = (int) ((offlinePeriod.getFinished() * 1.0f) / (offlinePeriod.getLength() * 1.0f) * 100);

                    if (progress > 20) {
                        downText.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        downText.setTextColor(Color.parseColor("#38AFF7"));
                    }

                    downBar.setProgress(progress );
                }
            }

        } else {
            // Same drawing for an update, with the green text and the second bar.
            for (Element element: elementsData) {
                if (element.getId().equals(offlinePeriod.getId())){
                    updateText.setText("更新中");

                    int progress = (int) ((offlinePeriod.getFinished() * 1.0f) / (offlinePeriod.getLength() * 1.0f) * 100);

                    if (progress > 20) {
                        updateText.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        updateText.setTextColor(Color.parseColor("#6DD231"));
                    }
                    updateBar.setProgress(progress );
                }
            }

        }

        // Refreshes the adapter in every case so progress stored on elements is drawn as well.
        treeViewAdapter.notifyDataSetChanged();
    }


    /**
     * The loading message stays until setProjectList calls hideLoading with the presenter's
     * answer.
     */
    private void initNetDatas() {
        initLoading("玩命加载中...");
        getPresenter().getProjectList();

    }

    @Override
    protected IOfflineContract.UpdownloadPresenter createPresenter() {
        return new UpdownloadImpl();
    }


    @Override
    public void setProjectList(List<OfflineProjectInfo> list) {
        // Hidden first, so a null list still ends the loading state but leaves the tree and
        // adapter unbuilt.
        hideLoading();
        if (list != null) {
            elements = new ArrayList<Element>();
            elementsData = new ArrayList<Element>();

            // One project: the project element goes into neither list, and its periods become
            // top-level rows at level 1 with parent "-1". allNum is not raised and the select-all
            // bar is not shown from this branch.
            if (list.size() == 1) {
                OfflineProjectInfo info = list.get(0);
                List<OfflinePeriodInfo> periodList = info.getList() != null ? info.getList() : new ArrayList<OfflinePeriodInfo>();
                isSingleProject = true;
                Element itemElement = new Element(info.getProjectName(), 0, info.getId(), "-1", true, true);
                itemElement.setUrl(AppConfig.WEBSERVICE_URL + AppConfig.GET_DOWNLOAD_PROJECT_URL);
                itemElement.setPhone(mPhone);
                itemElement.setAlltype(false);
                itemElement.setChildrenNum(periodList.size());
                itemElement.setClickCount(0);
                for (int i = 0 ; i < periodList.size(); i++) {
                    OfflinePeriodInfo period = periodList.get(i);
                    Element subordinate = new Element(period.getName(), 1, period.getId(), "-1", true, true);
                    subordinate.setUrl(AppConfig.WEBSERVICE_URL + AppConfig.GET_DOWNLOAD_PROJECT_URL);
                    subordinate.setPhone(mPhone);
                    elements.add(subordinate);
                    elementsData.add(subordinate);
                }
            } else {
                // Several projects: each project adds one to allNum whether or not it has periods.
                for (int i = 0; i < list.size(); i++) {
                    OfflineProjectInfo info = list.get(i);
                    List<OfflinePeriodInfo> periodList = info.getList();

                    allNum ++;


                    // Projects with periods appear as rows; their periods go only into
                    // elementsData with the project id as parent, each adding one to allNum.
                    if (periodList != null && periodList.size() > 0){
                        isSingleProject = false;
                        llAllLayout.setVisibility(View.VISIBLE);
                        Element itemElement = new Element(info.getProjectName(), 0, info.getId(), "-1", true, false);
                        itemElement.setUrl(AppConfig.WEBSERVICE_URL + AppConfig.GET_DOWNLOAD_PROJECT_URL);
                        itemElement.setPhone(mPhone);
                        itemElement.setAlltype(false);
                        itemElement.setChildrenNum(periodList.size());
                        itemElement.setClickCount(0);
                        elements.add(itemElement);
                        elementsData.add(itemElement);

                        for (int j = 0; j < periodList.size(); j++) {
                            allNum ++;
                            OfflinePeriodInfo period = periodList.get(j);
                            Element subordinate = new Element(period.getName(), 1, period.getId(), itemElement.getId(), true, false);
                            subordinate.setUrl(AppConfig.WEBSERVICE_URL + AppConfig.GET_DOWNLOAD_PROJECT_URL);
                            subordinate.setPhone(mPhone);
                            elementsData.add(subordinate);
                        }
                    } else {
                        // A project without periods is a plain top-level row with no click count
                        // or children number set.
                        Element itemElement = new Element(info.getProjectName(), 0, info.getId(), "-1", false, false);
                        itemElement.setUrl(AppConfig.WEBSERVICE_URL + AppConfig.GET_DOWNLOAD_PROJECT_URL);
                        itemElement.setPhone(mPhone);
                        itemElement.setAlltype(false);
                        elements.add(itemElement);
                        elementsData.add(itemElement);
                    }



                }
            }

            TLog.log("allNum -->" + allNum);
            // The maps are built before compareDatabase creates the adapter, so no checkbox tap
            // can reach the handlers before they exist.
            assembleTreeDatas(elementsData);
            compareDatabase();
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    /**
     * Handles the select-all icon and both bottom buttons; nothing happens for other views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivAllSelected:

                if (AllSelectedType == 0) {
                    ivAllSelected.setImageResource(R.drawable.tz_icon_sel_check);
                    AllSelectedType = 1;
                    for (int i = 0 ; i < elementsData.size(); i ++){
                        elementsData.get(i).setSelected(true);
                        // Only periods enter mSelectedList, so a batch download sends period ids,
                        // never project ids.
                        if (elementsData.get(i).getLevel() != 0 && !mSelectedList.contains(elementsData.get(i))){
                            mSelectedList.add(elementsData.get(i));
                        }
                    }
                    // Set directly to allNum (or 0 below) so later row taps count up or down from
                    // a consistent tally.
                    allClickCount = allNum;
                } else {
                    ivAllSelected.setImageResource(R.drawable.tz_icon_normal_check);
                    AllSelectedType = 0;
                    for (int i = 0 ; i < elementsData.size(); i ++){
                        elementsData.get(i).setSelected(false);
                        if (elementsData.get(i).getLevel() != 0){
                            mSelectedList.remove(elementsData.get(i));
                        }
                    }
                    allClickCount = 0;
                }
                treeViewAdapter.notifyDataSetChanged();
                break;
            case R.id.tvAllUpload:
                // Only the flag and a toast; no upload request is made.
                oneKeyType = 1;
                AppContext.showToast("一键上传！");
                break;
            case R.id.tvAllDown:
                // Batch mode sends progress to the elements; an empty selection shows a prompt
                // instead of starting anything.
                oneKeyType = 1;
                downloadType = 0;
                if (mSelectedList != null && mSelectedList.size() > 0)
                    downloadOfflineDatas(mSelectedList);
                else {
                    AppContext.showToast("请先选中需要下载的项目！");
                }

                TLog.log("mSelectedList -->" + new Gson().toJson(mSelectedList));
                break;
        }
    }
}
