/*
 * Shows per-procedure construction progress for one building as side-by-side columns of floor
 * rows, with a shared floor axis on the left. After setup, initWebData asks the presenter for the
 * building's floors and for the period's procedure tree. The floor reply draws the axis and two
 * placeholder columns, and the procedure reply feeds the top level of a multi-level
 * SelectorDialog. As the user drills down, getNextSelectList caches each level's children in
 * mProjectTreeCalInfoMap, and the dialog's finish callback stores the picks in the app cache and
 * requests progress for the chosen ids. setProcedureProgressList then rebuilds one column per
 * returned procedure, using the cellHeight and floorNum computed from the floor reply.
 */
package com.ellelor.dems.ui.activity.appraisal;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.appraisal.IAppraisalContract;
import com.ellelor.dems.helper.MyListView;
import com.ellelor.dems.model.bean.appraisal.BuildInfo;
import com.ellelor.dems.model.bean.appraisal.FloorInfo;
import com.ellelor.dems.model.bean.appraisal.IdInfo;
import com.ellelor.dems.model.bean.appraisal.ProcedureFloorInfo;
import com.ellelor.dems.model.bean.appraisal.ProcedureInfo;
import com.ellelor.dems.model.bean.appraisal.ProcedureMultiInfo;
import com.ellelor.dems.model.bean.appraisal.ProcedureRoomInfo;
import com.ellelor.dems.model.bean.appraisal.ProcedureScheduleInfo;
import com.ellelor.dems.model.bean.appraisal.ProjPhotoInfo;
import com.ellelor.dems.model.bean.appraisal.RoomInfo;
import com.ellelor.dems.presenter.appraisal.ProjectProgressPresenterImp;
import com.ellelor.dems.ui.adapter.appraisal.ProcedureProgressAdapter;
import com.ellelor.dems.ui.adapter.appraisal.ProcedureProgressDefaultAdapter;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 进度汇总-分工序进度
 */

public class ProcedureProgressActivity extends BasePresenterActivity<IAppraisalContract.ProjectProgressPresenter, IAppraisalContract.ProjectProgressView> implements IAppraisalContract.ProjectProgressView, View.OnClickListener, SelectorDialog.ICallback {
    private LinearLayout[] llProcedures;
    private LinearLayout llSelectProcedure;
    /**
     * Number of floors left after the roof row is removed. roomWidth divides the available height
     * by it, so it must be set before either background is drawn.
     */
    private int floorNum;
    private LinearLayout llFloors;
    private LinearLayout llLines;
    private LinearLayout[] llBarLine;
    private LinearLayout llAlls;
    /**
     * One adapter per procedure column, reallocated on each refreshViews call to the size of the
     * returned list.
     */
    private ProcedureProgressAdapter[] mAdapter;
    /**
     * Adapters for the two placeholder columns drawn before any procedure is picked.
     */
    private ProcedureProgressDefaultAdapter[] mdAdapter;
    private MyListView[] lvChart;
    /**
     * Screen height in pixels. devHeight holds the same height converted to dp by px2dip, and
     * roomWidth uses one or the other depending on density.
     */
    private int DeviceHeight;
    private int devHeight;
    private String mPeriodId;
    private String mBuildingId;
    private String mMode = "";
    /**
     * Truncated to int, so roomWidth takes its pixel branch only when this is exactly 3.
     */
    private int density;
    /**
     * Pixel height of one floor row, set by setInitBackground and also used as the width of each
     * room divider line inside a column. refreshViews and refreshDefaultViews double it when their
     * list has more than 25 entries.
     */
    private int cellHeight;
    /**
     * Floors from the server in reversed order with the roof row dropped. clearData redraws the
     * default view from this list.
     */
    private List<FloorInfo> mFloorInfo;
    /**
     * Container holding the chart columns; it is emptied before each redraw.
     */
    private LinearLayout llHorizontalAdd;
    /**
     * Set from the dialog's newly selected names. refreshViews labels column i with entry i of
     * this list.
     */
    private List mSelectedNames;
    private List mSelectedIds;
    private SelectorDialog selectorDialog;
    /**
     * Children found at each drill-down step, keyed by the level number as a string, so level n
     * looks up its parent list under key n-1.
     */
    private Map<String, List<ProcedureMultiInfo>> mProjectTreeCalInfoMap;
    /**
     * Top level of the procedure tree. It starts empty and is filled by setProjectProcedureList.
     */
    private List<ProcedureMultiInfo> procedureMultiInfos = new ArrayList<>();
    private String projectPeriodName;
    private String buildingName;
    private TextView tvPeriodName;


    @Override
    protected IAppraisalContract.ProjectProgressPresenter createPresenter() {
        return new ProjectProgressPresenterImp();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_dems_procedure_progress);
        density = (int) TDevice.getDensity(this);
        DeviceHeight = TDevice.getHeightPixels(this);
        devHeight = px2dip(this, DeviceHeight);
        // Drops selections cached by an earlier visit, so the dialog opens with nothing
        // preselected.
        AppContext.getACache().remove("procedure_progress_list_names");
        AppContext.getACache().remove("procedure_progress_list_ids");
        setTitle(AppContext.mResource.getString(R.string.progress_everyprodure));
        mPeriodId = getIntent().getStringExtra("periodId");
        mBuildingId = getIntent().getStringExtra("buildingId");
        buildingName = getIntent().getStringExtra("buildingName");
        llSelectProcedure = (LinearLayout) findViewById(R.id.ll_select_procedure);
        llFloors = (LinearLayout) findViewById(R.id.ll_floors);
        llLines = (LinearLayout) findViewById(R.id.ll_lines);
        llAlls = (LinearLayout) findViewById(R.id.ll_all);
        llHorizontalAdd = (LinearLayout) findViewById(R.id.ll_horizontal_add);
        tvPeriodName = (TextView) findViewById(R.id.tv_periodname);
        SharedPreferencesManager.getString("user_id");
        projectPeriodName = getIntent().getStringExtra("projectPeriodName");
        tvPeriodName.setText(projectPeriodName + ">" + buildingName);

        // The whole chart area stays hidden until setProjectBuildFloorList receives at least one
        // floor.
        llAlls.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        llSelectProcedure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A second tap while the dialog is still showing does nothing. finish sets
                    // selectorDialog to null, so the next tap after confirming builds a new
                    // dialog.
                    if (null != selectorDialog && !selectorDialog.isDismissed()){
                        return;
                    }
                    selectorDialog = new SelectorDialog();
                    selectorDialog.setCallBack(ProcedureProgressActivity.this);
                    //已选择
                    List mSelectNames = (List) AppContext.getACache().getAsObject("procedure_progress_list_names");
                    // The cached nested lists are copied into new outer lists, so the dialog does
                    // not get the cached list object itself. A missing cache entry stays null and
                    // the dialog opens with no preselection.
                    List<List<String>> tempName = null;
                    if (mSelectNames != null) {
                        tempName = new ArrayList<>();
                        tempName.addAll(mSelectNames);
                    }
                    List mSelectIds = (List) AppContext.getACache().getAsObject("procedure_progress_list_ids");
                    List<List<String>> tempId = null;
                    if (mSelectIds != null) {
                        tempId = new ArrayList<>();
                        tempId.addAll(mSelectIds);
                    }
                    selectorDialog.setmType("multi");
                    selectorDialog.setmSelectName(tempName);
                    selectorDialog.setmSelectId(tempId);
                    // Only the first group of ids and names is handed to the dialog as its
                    // multi-select state.
                    if (tempId != null && tempId.size() > 0) {
                        selectorDialog.setmMultiSelectId(tempId.get(0));
                    }
                    if (tempName != null && tempName.size() > 0) {
                        selectorDialog.setmMultiSelectName(tempName.get(0));
                    }
                    //最大选择数目限制
                    selectorDialog.setSelectCount(7);
                    selectorDialog.setDialogTitleHeight(85);
                    // The top level is built from whatever procedures have arrived so far. If the
                    // list is still empty, setProjectProcedureList pushes the entries into this
                    // dialog once they load.
                    if (procedureMultiInfos != null){
                        selectorDialog.setInitSelecList(getInitSelecList(), "");
                    }else {
                        selectorDialog.setInitSelecList(null, mMode);
                    }
                    selectorDialog.show(getSupportFragmentManager(), "tag");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Maps each non-null top-level procedure to a selector entry. The entry is labelled with the
     * type name, or with the procedure name when the type name is empty, and getNextSelectList
     * later matches the chosen entry by this same label. A procedure with a null id gets an entry
     * without an id.
     */
    private ArrayList<SelectInfo> getInitSelecList(){
        ArrayList<SelectInfo> arrayList = new ArrayList<>();
        if (procedureMultiInfos != null){
            for (int i = 0;i < procedureMultiInfos.size();i++){
                ProcedureMultiInfo procedureMultiInfo = procedureMultiInfos.get(i);
                if (procedureMultiInfo != null){
                    SelectInfo selectInfo = new SelectInfo();
                    if (procedureMultiInfo.getId() != null){
                        selectInfo.setId(procedureMultiInfo.getId());
                    }
                    if (StringUtils.isEmpty(procedureMultiInfo.getProcedureTypeName())){
                        selectInfo.setName(procedureMultiInfo.getProcedureName());
                    }else {
                        selectInfo.setName(procedureMultiInfo.getProcedureTypeName());
                    }
                    arrayList.add(selectInfo);
                }
            }
        }
        return arrayList;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void finish(List names, List ids, String tag) {

    }

    /**
     * Called when the user confirms. hasSelect* hold the nested selection state to remember for
     * the next opening, while newSelect* are the flat names and ids used to draw the columns.
     */
    @Override
    public void finish(List hasSelectNames, List hasSelectIds, List newSelectNames, List newSelectIds, String tag) {
        mSelectedNames = newSelectNames;
        mSelectedIds = newSelectIds;
        selectorDialog = null;
        // Copies each inner list element by element into typed string lists, so the cached value
        // is a nested list of strings that the click handler can read back.
        List<List<String>> tempName = new ArrayList<>();
        for (int i = 0; i < hasSelectNames.size(); i++) {
            List<String> itemTemp = new ArrayList<>();
            for (int j = 0; j < ((List) hasSelectNames.get(i)).size(); j++) {
                itemTemp.add((String) ((List) hasSelectNames.get(i)).get(j));
            }
            tempName.add(itemTemp);
        }

        List<List<String>> tempId = new ArrayList<>();
        for (int i = 0; i < hasSelectIds.size(); i++) {
            List<String> itemTemp = new ArrayList<>();
            for (int j = 0; j < ((List) hasSelectIds.get(i)).size(); j++) {
                itemTemp.add((String) ((List) hasSelectIds.get(i)).get(j));
            }
            tempId.add(itemTemp);
        }
        //如果选到了最后一步，但是没有选择
        if (tempId != null && tempId.size() > 0 && tempId.get(0) != null && tempId.get(0).size() <= 0){
            if (llHorizontalAdd != null){
                clearData();
                return;
            }
        }
        // The nested selection is cached under the same keys the click handler reads, so reopening
        // the dialog shows these picks.
        AppContext.getACache().put("procedure_progress_list_names", (Serializable) tempName);
        AppContext.getACache().put("procedure_progress_list_ids", (Serializable) tempId);
        // Requests progress for the flat id list; the reply arrives in setProcedureProgressList.
        getProcedureSchedule(mBuildingId, mSelectedIds);
    }

    /**
     * Returns the children of the entry the user just chose at depth level, or null when nothing
     * matches. The id argument is compared with the entry's label (its type name, or its procedure
     * name when that is empty), not with its id.
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, String id) {
        if (procedureMultiInfos == null){
            return null;
        }
        Map<String, List<ProcedureMultiInfo>> temp;
        // Level 0 searches the top-level procedures, and deeper levels search the children stored
        // for the previous level. Example: choosing "A" stores A's children under "0", then
        // choosing "A1" at level 1 finds A1 in list "0" and stores its children under "1".
        if (level == 0){
            for (int i = 0; i < procedureMultiInfos.size(); i++) {
                ProcedureMultiInfo procedureMultiInfo = procedureMultiInfos.get(i);
                String name;
                if (StringUtils.isEmpty(procedureMultiInfo.getProcedureTypeName())) {
                    name = procedureMultiInfo.getProcedureName();
                }else{
                    name = procedureMultiInfo.getProcedureTypeName();
                }
                if (procedureMultiInfo != null && StringUtils.equals(id, name)) {
                    if (mProjectTreeCalInfoMap == null) {
                        mProjectTreeCalInfoMap = new HashMap<>();
                    }
                    temp = mProjectTreeCalInfoMap;
                    List<ProcedureMultiInfo> list = procedureMultiInfo.getList();
                    if (list != null) {
                        // Stored only when the children list is non-null; otherwise any earlier
                        // list under this key stays in place.
                        temp.put(level + "", list);
                    }
                    ArrayList<SelectInfo> selectInfoList = new ArrayList<>();
                    if (list != null) {
                        for (int m = 0; m < list.size(); m++) {
                            ProcedureMultiInfo projectTreeCalInfo = list.get(m);
                            if (projectTreeCalInfo != null) {
                                SelectInfo selectInfo = new SelectInfo();
                                // A child with a type name is shown as another group to open. A
                                // child without one is listed by its procedure name and tagged
                                // "finish".
                                if (projectTreeCalInfo.getProcedureTypeName() != null) {
                                    selectInfo.setName(projectTreeCalInfo.getProcedureTypeName());
                                    if (projectTreeCalInfo.getId() != null) {
                                        selectInfo.setId(projectTreeCalInfo.getId());
                                    }
                                } else {
                                    if (projectTreeCalInfo.getProcedureName() != null) {
                                        selectInfo.setName(projectTreeCalInfo.getProcedureName());
                                        selectInfo.setTag("finish");
                                    }
                                    if (projectTreeCalInfo.getId() != null) {
                                        selectInfo.setId(projectTreeCalInfo.getId());
                                    }
                                }
                                selectInfoList.add(selectInfo);
                            }
                        }
                    }
                    return selectInfoList;
                }
            }
        }else {
            // If no children were recorded for level-1, the lookup falls through to return null.
            if (mProjectTreeCalInfoMap != null && mProjectTreeCalInfoMap.get((level - 1) + "") != null) {
                for (int i = 0; i < mProjectTreeCalInfoMap.get((level - 1) + "").size(); i++) {
                    ProcedureMultiInfo building = mProjectTreeCalInfoMap.get((level - 1) + "").get(i);
                    String name;
                    if (StringUtils.isEmpty(building.getProcedureTypeName())) {
                        name = building.getProcedureName();
                    }else{
                        name = building.getProcedureTypeName();
                    }
                    if (building != null && StringUtils.equals(id, name)) {
                        temp = mProjectTreeCalInfoMap;
                        List<ProcedureMultiInfo> list = building.getList();
                        if (list != null) {
                            temp.put(level + "", list);
                        }
                        ArrayList<SelectInfo> selectInfoList = new ArrayList<>();
                        if (list != null) {
                            for (int m = 0; m < list.size(); m++) {
                                ProcedureMultiInfo projectTreeCalInfo = list.get(m);
                                if (projectTreeCalInfo != null) {
                                    SelectInfo selectInfo = new SelectInfo();
                                    if (projectTreeCalInfo.getProcedureTypeName() != null) {
                                        selectInfo.setName(projectTreeCalInfo.getProcedureTypeName());
                                        if (projectTreeCalInfo.getId() != null) {
                                            selectInfo.setId(projectTreeCalInfo.getId());
                                        }
                                    } else {
                                        if (projectTreeCalInfo.getProcedureName() != null) {
                                            selectInfo.setName(projectTreeCalInfo.getProcedureName());
                                            selectInfo.setTag("finish");
                                        }
                                        if (projectTreeCalInfo.getId() != null) {
                                            selectInfo.setId(projectTreeCalInfo.getId());
                                        }
                                    }
                                    selectInfoList.add(selectInfo);
                                }
                            }
                        }
                        return selectInfoList;
                    }
                }
            }
        }
        // Reached when no entry at this level has a matching label.
        return null;
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, int floor, String name) {
        // The floor argument is ignored; the lookup goes by level and label only.
        return getNextSelectList(level, name);
    }

    @Override
    public void clearData() {
        //清除本地缓存
        llHorizontalAdd.removeAllViews();
        setInitBackground(mFloorInfo);
        refreshDefaultViews(mFloorInfo);
        AppContext.getACache().remove("procedure_progress_list_names");
        AppContext.getACache().remove("procedure_progress_list_ids");
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected void initWebData() {
        super.initWebData();
        getDefaultFloors();
        getProcedure();
    }

    /**
     * Builds the progress request. Blank ids are skipped, each remaining id is wrapped in an
     * IdInfo in selection order, and the building id is attached only when it is non-null.
     */
    private void getProcedureSchedule(String buildingId, List<String> strings) {
        initLoading("数据加载中...");
        List<IdInfo> idList = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            if (!StringUtils.isEmpty(strings.get(i))) {
                IdInfo id = new IdInfo();
                id.setId(strings.get(i));
                idList.add(id);
            }
        }
        ProcedureScheduleInfo procedureSchedule = new ProcedureScheduleInfo();
        if (buildingId != null)
            procedureSchedule.setBuildingId(buildingId);
        procedureSchedule.setProcedureInfo(idList);
        // The presenter's reply is delivered to setProcedureProgressList.
        getPresenter().getProcedureProgressList(procedureSchedule);
    }

    /**
     * Fetches the floors of mBuildingId in mPeriodId; the reply goes to setProjectBuildFloorList.
     */
    private void getDefaultFloors() {
        initLoading("数据加载中...");
        getPresenter().getProjectBuildFloorList(mPeriodId, mBuildingId);
    }

    /**
     * Fetches the procedure tree for the period; the reply goes to setProjectProcedureList.
     */
    private void getProcedure(){
        initLoading("数据加载中...");
        getPresenter().getProjectProcedureList(mPeriodId);
    }

    @Override
    public void setProjectRealPics(List<ProjPhotoInfo> realPics) {

    }

    @Override
    public void setUploadProjectRealPics(String info) {

    }

    @Override
    public void setPostProjectRealPicsCode(String code) {

    }

    @Override
    public void setDelProjectRealPicCode(String code) {

    }

    @Override
    public void setProjectProgressList(List<BuildInfo> buildInfoList) {

    }

    @Override
    public void setProcedureProgressList(List<ProcedureInfo> list) {
        hideLoading();
        // An empty or null reply leaves the current columns as they are.
        if (list != null && list.size() > 0) {
            refreshViews(list);
        }
    }

    @Override
    public void setProjectBuildFloorList(List<FloorInfo> floorInfoList) {
        hideLoading();
        if (floorInfoList != null && floorInfoList.size() > 0) {
            // Stores the floors reversed with the roof row removed, so the row count used by
            // roomWidth matches the rows drawn. floorNum must be set before setInitBackground
            // runs.
            mFloorInfo = floorInfoList;
            mFloorInfo = reverseInitList(mFloorInfo);
            floorNum = mFloorInfo.size();
            setInitBackground(mFloorInfo);
            refreshDefaultViews(mFloorInfo);
            llAlls.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDefaultProjects(List<ProjectTreeMultiInfo> projectTreeMultiInfoList) {

    }

    @Override
    public void setProjectProcedureList(List<ProcedureMultiInfo> procedureMultiInfoList) {
        hideLoading();
        if (procedureMultiInfoList != null && procedureMultiInfoList.size() > 0){
            // Appends to the existing top-level list, so a repeated reply adds its entries again.
            // An open dialog is given the updated top level.
            procedureMultiInfos.addAll(procedureMultiInfoList);
            if (selectorDialog != null){
                if (procedureMultiInfos != null && procedureMultiInfos.size() > 0){
                    selectorDialog.setInitSelecList(getInitSelecList(), "");
                }else {
                    selectorDialog.setInitSelecList(null, "");
                }
            }
        }
    }

    /**
     * Rebuilds one column per returned procedure. The floor axis is redrawn from the first
     * procedure's floors. Each column gets a header from mSelectedNames at the same index, a row
     * of thin divider views with one per room on the widest floor, and an adapter over its floors
     * in reversed order without the roof.
     */
    private void refreshViews(List<ProcedureInfo> list) {
        if (list != null && list.size() != 0) {
            llHorizontalAdd.removeAllViews();
            mAdapter = new ProcedureProgressAdapter[list.size()];
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            // The test is on the number of procedures in the reply. Each call that passes it
            // doubles the current cellHeight, the value setInitBackground set.
            if (list.size() > 25) {
                cellHeight = 2 * cellHeight;
            }
            List<ProcedureFloorInfo> buildFloors = list.get(0).getFloors();
            List<ProcedureFloorInfo> reversedFloors = reverseList(buildFloors);
            if (reversedFloors != null) {
                setBackground(reversedFloors);
            }
            int barWidth = 0;
            for (int i = 0; i < list.size(); i++) {
                ProcedureInfo procedureInfo = list.get(i);
                if (procedureInfo != null) {
                    View llProcedureChart = layoutInflater.inflate(R.layout.layout_procedure_chart, null);

                    LinearLayout llBarLine = (LinearLayout) llProcedureChart.findViewById(R.id.ll_bar_line);
                    MyListView lvChart = (MyListView) llProcedureChart.findViewById(R.id.lv_chart);
                    final TextView tvProcedureName = (TextView) llProcedureChart.findViewById(R.id.tv_procedurename);

                    // Relies on the reply listing procedures in the same order as the selected
                    // names.
                    tvProcedureName.setText((String) mSelectedNames.get(i));
                    List<ProcedureFloorInfo> floors = procedureInfo.getFloors();
                    // Copies floor-level check values onto the rooms before the room count and
                    // names are read.
                    List<ProcedureFloorInfo> tempProcedure = rebuildData(floors);
                    int roombsPerFloor = getRoomsPerFloor(tempProcedure);
                    String[] roombNames = getRoomNames(tempProcedure);
                    if (tempProcedure.size() > 25) {
                        tvProcedureName.setTextSize(8.0f);
                    } else {
                        tvProcedureName.setTextSize(10.0f);
                    }
                    List<ProcedureFloorInfo> floorse = reverseList(tempProcedure);
                    // A procedure with no floors ends the whole refresh, and the columns added so
                    // far stay in place.
                    if (floorse == null) {
                        return;
                    }
                    if (barWidth < floorse.size())
                        barWidth = floorse.size();
                    // Adds one horizontal divider per room on the widest floor, each cellHeight
                    // wide and 1 px tall.
                    for (int j = 0; j < roombsPerFloor; j++) {
                        View line = new View(this);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(cellHeight, 1);
                        line.setBackgroundColor(AppContext.mResource.getColor(R.color.progress_bg_bottom_line));
                        line.setLayoutParams(layoutParams);
                        llBarLine.addView(line);
                    }
                    // The array was just reallocated, so a new adapter is built with this column's
                    // room count and room labels.
                    if (mAdapter[i] == null) {
                        mAdapter[i] = new ProcedureProgressAdapter(ProcedureProgressActivity.this, roombsPerFloor, roombNames);
                    }
                    mAdapter[i].setData(floorse);
                    lvChart.setAdapter(mAdapter[i]);
                    llHorizontalAdd.addView(llProcedureChart);
                }
            }

        }
    }

    /**
     * Pushes each floor's construction-inspector and supervisor check values down to its rooms
     * when either value is set. Floors with neither value keep their room list as it is.
     */
    private List<ProcedureFloorInfo> rebuildData(List<ProcedureFloorInfo> floors){
        List<ProcedureFloorInfo> floorInfoList = new ArrayList<>();
        for (int i = 0; floors != null && i < floors.size(); i++) {
            ProcedureFloorInfo procedureFloorInfo = new ProcedureFloorInfo();
            List<ProcedureRoomInfo> procedureRoomInfos = new ArrayList<>();
            // The object created just above is replaced by the input floor, so the room and floor
            // edits below change the caller's objects in place. The floor's rooms list is then
            // replaced by a new list holding the same rooms.
            procedureFloorInfo = floors.get(i);
            List<ProcedureRoomInfo> rooms = procedureFloorInfo.getRooms();
            if (procedureFloorInfo != null && (procedureFloorInfo.getConstructionInspectorChecked() != null || procedureFloorInfo.getSupervisorChecked() != null)){
                for (int j = 0; j < rooms.size(); j++) {
                    ProcedureRoomInfo procedureRoomInfo = new ProcedureRoomInfo();
                    procedureRoomInfo = rooms.get(j);
                    if(procedureFloorInfo.getConstructionInspectorChecked() != null){
                        procedureRoomInfo.setConstructionInspectorChecked(procedureFloorInfo.getConstructionInspectorChecked());
                    }
                    if (procedureFloorInfo.getSupervisorChecked() != null){
                        procedureRoomInfo.setSupervisorChecked(procedureFloorInfo.getSupervisorChecked());
                    }
                    procedureRoomInfos.add(procedureRoomInfo);
                }
                procedureFloorInfo.setRooms(procedureRoomInfos);
            }else{
                procedureFloorInfo.setRooms(rooms);
            }
            floorInfoList.add(procedureFloorInfo);
        }
        return floorInfoList;
    }

    /**
     * Draws two placeholder columns labelled 工序1 and 工序2 (procedure 1 and 2) from the default
     * floor list. It uses the same column layout as refreshViews, so the screen has its grid
     * before any procedure is picked.
     */
    private void refreshDefaultViews(List<FloorInfo> list) {
        if (list != null && list.size() != 0) {
            llHorizontalAdd.removeAllViews();
            // A new two-slot array is made on each call, so both adapters are rebuilt with the
            // current room count and labels.
            mdAdapter = new ProcedureProgressDefaultAdapter[2];

            LayoutInflater layoutInflater = LayoutInflater.from(this);
            // Doubles cellHeight when there are more than 25 floors. Both callers run
            // setInitBackground just before this, and that resets it.
            if (list.size() > 25) {
                cellHeight = 2 * cellHeight;
            }
            for (int i = 0; i < 2; i++) {
                if (list != null) {
                    View llProcedureChart = layoutInflater.inflate(R.layout.layout_procedure_chart, null);
                    LinearLayout llBarLine = (LinearLayout) llProcedureChart.findViewById(R.id.ll_bar_line);
                    MyListView lvChart = (MyListView) llProcedureChart.findViewById(R.id.lv_chart);
                    final TextView tvProcedureName = (TextView) llProcedureChart.findViewById(R.id.tv_procedurename);
                    tvProcedureName.setText("工序"+(i+1)+"");
                    if (list.size() > 25) {
                        tvProcedureName.setTextSize(8.0f);
                    } else {
                        tvProcedureName.setTextSize(10.0f);
                    }

                    if (list == null) {
                        return;
                    }
                    int roombsPerFloor = getRoombsPerFloor(list);
                    String[] roombNames = getRoombNames(list);
                    for (int j = 0; j < roombsPerFloor; j++) {
                        View line = new View(this);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(cellHeight, 1);
                        line.setBackgroundColor(AppContext.mResource.getColor(R.color.progress_bg_bottom_line));

                        line.setLayoutParams(layoutParams);
                        llBarLine.addView(line);
                    }
                    if (mdAdapter[i] == null) {
                        mdAdapter[i] = new ProcedureProgressDefaultAdapter(ProcedureProgressActivity.this, roombsPerFloor, roombNames, list);
                    }
                    mdAdapter[i].setData(list);
                    lvChart.setAdapter(mdAdapter[i]);
                    llHorizontalAdd.addView(llProcedureChart);
                }
            }

        }
    }

    /**
     * Returns the floors in reverse order without any floor whose room name equals the roof label;
     * null entries are kept. Example: [1F, 2F, roof] gives [2F, 1F]. A null or empty input gives
     * null rather than an empty list.
     */
    private List<ProcedureFloorInfo> reverseList(List<ProcedureFloorInfo> list) {
        if (list == null || list.size() == 0) {
            return null;
        } else {
            List<ProcedureFloorInfo> temp = new ArrayList<>();
            for (int i = list.size() - 1; i >= 0; i--) {
                ProcedureFloorInfo info = list.get(i);
                if (info == null || !StringUtils.equals(info.getRoomName(), AppContext.mResource.getString(R.string.progress_roof))) {//楼顶
                    temp.add(info);
                }
            }
            return temp;
        }
    }

    /**
     * Does the same reversal and roof filtering as reverseList, for the floor list behind the axis
     * and the placeholder columns.
     */
    private List<FloorInfo> reverseInitList(List<FloorInfo> list) {
        if (list == null || list.size() == 0) {
            return null;
        } else {
            List<FloorInfo> temp = new ArrayList<>();
            for (int i = list.size() - 1; i >= 0; i--) {
                FloorInfo info = list.get(i);
                if (info == null || !StringUtils.equals(info.getRoomName(), AppContext.mResource.getString(R.string.progress_roof))) {//楼顶
                    temp.add(info);
                }
            }
            return temp;
        }
    }

    /**
     * Returns the largest room count over all floors, skipping null floors and null room lists, or
     * 0 when the list is empty.
     */
    private int getRoombsPerFloor(List<FloorInfo> list) {
        int result = 0;
        for (int i = 0; i < list.size(); i++) {
            FloorInfo info = list.get(i);
            if (info != null) {
                List<RoomInfo> rooms = info.getRooms();
                if (rooms != null) {
                    if (result < rooms.size())
                        result = rooms.size();
                }
            }
        }
        return result;
    }

    /**
     * Computes the same maximum as getRoombsPerFloor, over procedure floors.
     */
    private int getRoomsPerFloor(List<ProcedureFloorInfo> list) {
        int result = 0;
        for (int i = 0; i < list.size(); i++) {
            ProcedureFloorInfo info = list.get(i);
            if (info != null) {
                List<ProcedureRoomInfo> rooms = info.getRooms();
                if (rooms != null) {
                    if (result < rooms.size())
                        result = rooms.size();
                }
            }
        }
        return result;
    }

    /**
     * Builds column labels from the floor with the most rooms, taking the first such floor on a
     * tie. It cuts the floor number's digits off the front of each room name. Example: floor 12
     * has a two-character prefix, so room 1203 gets label 03. Null rooms leave null labels, and a
     * floor without rooms gives null.
     */
    private String[] getRoombNames(List<FloorInfo> list) {
        int max = 0;
        int k = 0;
        for (int i = 0; i < list.size(); i++) {
            FloorInfo info = list.get(i);
            if (info != null) {
                List<RoomInfo> rooms = info.getRooms();
                if (rooms != null) {
                    if (max < rooms.size()) {
                        max = rooms.size();
                        k = i;
                    }
                }
            }
        }
        FloorInfo info = list.get(k);
        int floor = info.getFloor();
        List<RoomInfo> rooms = info.getRooms();
        if (rooms == null || rooms.size() == 0) {
            return null;
        } else {
            String[] result = new String[rooms.size()];
            for (int j = 0; j < rooms.size(); j++) {
                RoomInfo roomInfo = rooms.get(j);
                if (roomInfo != null) {
                    String roomName = roomInfo.getRoomName();
                    // Assumes each room name starts with its floor number. The cut length is the
                    // character count of the floor as text, so floor -1 cuts two characters.
                    result[j] = roomName.substring((floor + "").length(), roomName.length());
                }
            }
            return result;
        }
    }

    /**
     * Labels columns the same way as getRoombNames for procedure floors, except that an empty list
     * returns null.
     */
    private String[] getRoomNames(List<ProcedureFloorInfo> list) {
        int max = 0;
        int k = 0;
        for (int i = 0; i < list.size(); i++) {
            ProcedureFloorInfo info = list.get(i);
            if (info != null) {
                List<ProcedureRoomInfo> rooms = info.getRooms();
                if (rooms != null) {
                    if (max < rooms.size()) {
                        max = rooms.size();
                        k = i;
                    }
                }
            }
        }
        if (list.isEmpty()) {
            return null;
        }
        ProcedureFloorInfo info = list.get(k);
        int floor = info.getFloor();
        List<ProcedureRoomInfo> rooms = info.getRooms();
        if (rooms == null || rooms.size() == 0) {
            return null;
        } else {
            String[] result = new String[rooms.size()];
            for (int j = 0; j < rooms.size(); j++) {
                ProcedureRoomInfo roomInfo = rooms.get(j);
                if (roomInfo != null) {
                    String roomName = roomInfo.getRoomName();
                    result[j] = roomName.substring((floor + "").length(), roomName.length());
                }
            }
            return result;
        }
    }

    /**
     * Returns the pixel height of one floor row: the screen height minus the fixed header and
     * footer heights, split evenly over num floors. In the other branch, a 640 dp screen gives 640
     * - 312 = 328 dp, which is converted to pixels before it is split. Integer division drops the remainder, and
     * num must not be 0.
     */
    private int roomWidth(int num) {
        int dR;
        // This branch converts each fixed height to pixels separately and subtracts it from the
        // pixel screen height. The other branch subtracts in dp and converts once, so rounding can
        // differ between the two.
        if (density == 3) {//无底部栏的高度（50+41+60+22+22+59+10+48）
            dR = DeviceHeight - dp2px(50) - dp2px(41) - dp2px(60) - dp2px(22) - dp2px(22) - dp2px(59) - dp2px(10) - dp2px(48);
        } else {
            dR = dp2px(devHeight - 50 - 41 - 60 - 22 - 22 - 59 - 10 - 48);
        }

        int floor = dR / num;
        TLog.log("bHeight -- >" + dR + "floor -->" + num + "roomWidth -->" + floor);
        return floor;
    }

    private int dp2px(int dp) {
        // Converts dp to pixels with the display metrics and truncates; 50 dp at a scale of 3.0
        // gives 150 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public int px2dip(Context context, float pxValue) {
        // Divides pixels by the display scale and rounds to the nearest dp: 1920 px at scale 3.0
        // gives 640 + 0.5, which truncates to 640.
        final float scale = context.getResources().getDisplayMetrics().density;
        TLog.log("scale -->" + scale);
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * Redraws the floor axis and recomputes cellHeight from floorNum. For each non-null floor it
     * adds an "nF" label cellHeight tall to llFloors. In llLines it adds a 1 px divider followed
     * by a blank spacer cellHeight tall, so the grid lines line up with the labels. More than 25
     * floors switch the label size from 8 to 5.
     */
    private void setInitBackground(List<FloorInfo> list) {
        llFloors.removeAllViews();
        llLines.removeAllViews();
        cellHeight = roomWidth(floorNum);
        for (int i = 0; i < list.size(); i++) {
            FloorInfo info = list.get(i);
            if (info == null) {
                continue;
            }
            TextView textView = new TextView(this);
            int floor = info.getFloor();
            if (list.size() > 25) {
                textView.setTextSize(5);
            } else {
                textView.setTextSize(8);
            }
            textView.setText(floor + "F");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = cellHeight;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            llFloors.addView(textView, layoutParams);

            View view = new View(this);
            view.setBackgroundColor(AppContext.mResource.getColor(R.color.progress_bg_line));
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            llLines.addView(view, layoutParams1);

            View view1 = new View(this);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, cellHeight);
            llLines.addView(view1, layoutParams2);
        }
    }

    /**
     * Draws the axis the same way as setInitBackground, for the procedure floors. The row height
     * comes from a local value computed from floorNum, and cellHeight is left unchanged.
     */
    private void setBackground(List<ProcedureFloorInfo> list) {
        llFloors.removeAllViews();
        llLines.removeAllViews();
        TDevice.getDensity(this);
        int r = roomWidth(floorNum);
        for (int i = 0; i < list.size(); i++) {
            ProcedureFloorInfo info = list.get(i);
            if (info == null) {
                continue;
            }
            TextView textView = new TextView(this);
            textView.setText(info.getFloor() + "F");
            if (list.size() > 25) {
                textView.setTextSize(5);
            } else {
                textView.setTextSize(8);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, r);
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = r;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            llFloors.addView(textView, layoutParams);

            View view = new View(this);
            view.setBackgroundColor(AppContext.mResource.getColor(R.color.progress_bg_line));
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            llLines.addView(view, layoutParams1);

            View view1 = new View(this);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, r);
            llLines.addView(view1, layoutParams2);
        }
    }

}
