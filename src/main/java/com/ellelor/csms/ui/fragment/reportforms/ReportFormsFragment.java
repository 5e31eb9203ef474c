/*
 * Shows a per-project report of inspection, acceptance or scoring data as a stack of table views,
 * with filters for project, date range, unit display and sort order. Every filter change ends in
 * getAcceptReports, which reads the shared filter state (projectIdList, the unit and order
 * entities, the start and end date texts), posts it as JSON and rebuilds the tables in
 * onHttpFinish. The project filter uses a multi-level SelectorDialog. Its top level comes from
 * getProjects, each deeper level comes from getNextSelectList, and its confirm callback finish
 * turns the chosen path into projectIdList. initView must run before any request, because it sets
 * reportType and the two select entities that getAcceptReports dereferences.
 */
package com.ellelor.csms.ui.fragment.reportforms;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.business.widget.table.Tableview;
import com.ellelor.csms.business.widget.timepopuwindow.DateDialogFragment;
import com.ellelor.csms.model.entity.Inspector.ProjectTreeMultiInfo;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.model.entity.report.AcceptReportData;
import com.ellelor.csms.model.entity.report.ReportReq;
import com.ellelor.csms.ui.adapter.ReportTableAdapter;
import com.ellelor.csms.ui.base.BaseFragment;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener, selector-dialog callback and HTTP callback. onHttpFinish
 * therefore receives both report and project-tree responses and tells them apart by URL.
 */
public class ReportFormsFragment extends BaseFragment implements View.OnClickListener, SelectorDialog.ICallback, HttpCallback {
    private LinearLayout mSelectProject, mSelectTime;
    // 项目多选弹出
    private int mSelectCount = 10;
    private FragmentActivity activity;
    private Context context;
    /**
     * Names from the last confirmed project selection, one per tree level, with the deepest pick
     * last. They are fed back to the dialog as its multi-select state; mInspectProjectIds below
     * holds the matching ids in the same order.
     */
    List<String> mInspectProjectNames = new ArrayList<>();
    List<String> mInspectProjectIds = new ArrayList<>();
    /**
     * Top level of the project tree. It stays empty until a project-tree response arrives, and
     * onClick requests the tree again while it is empty.
     */
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();
    private SelectorDialog selectorDialog;
    private LinearLayout mSearchNumber, mRangeTime, mSearchNum,mSelectUnit,mSelectOrder;
    private EditText mEtSearchNumber;
    private DateDialogFragment mDialog;
    private TextView mTvStartTime, mTvEndTime, mTvLightProject, mTvLightNum, mTvLightTime;
    private Button mBtnSearch, mBtnFilter, mBtnSearchAll, mBtnFilterAll;
    private ImageView mIvSearchDelete;
    /**
     * "start" makes getDate write into the start-date view; any other value writes the end date.
     */
    private String mTimeType = "";//选择的哪个时间
    private View parentView;
    /**
     * Project ids sent as the report filter. clearData sets it to null, which sends a request
     * without a project list.
     */
    private List<String> projectIdList = new ArrayList<>();

    private LinearLayout reportTable;
    private SingleDialog mUnitSingleDialog,mOrderSingleDialog;
    private SelectEntity mSelectUnitEntity,mSelectOrderEntity;
    private List<AcceptReportData> acceptReportList;
    private ReportTableAdapter reportTableAdapter;
    /**
     * Read from the fragment arguments. "INSPECT" and "ACCEPT" select those reports; any other
     * value selects the score or check report.
     */
    private String reportType;
    private TextView ts_title,cs_title,ts_record,cs_join,ts_total,cs_total;
    /**
     * URL of the latest report request. onHttpFinish compares against it to tell report responses
     * from project-tree responses.
     */
    private String reqUrl;
    /**
     * Only consulted in the score/check branch. A nonzero value switches the labels to check
     * wording and adds acceptance category "5" to the request.
     */
    private int commonInspectScore;

    @Override
    protected void onFragmentCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_report;
    }

    @Override
    protected void initView(View view) {
        parentView = view;
        // The arguments must contain "reportType", because it is dereferenced here and again in
        // getInitSelecOrderList and getAcceptReports.
        reportType = (String) getArguments().get("reportType");
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        commonInspectScore = getArguments().getInt("commonInspectScore",0);
        mSelectProject = (LinearLayout) view.findViewById(R.id.ll_select_project);
        mSelectTime = (LinearLayout) view.findViewById(R.id.ll_select_time);
        mSearchNumber = (LinearLayout) view.findViewById(R.id.ll_search_number);
        mEtSearchNumber = (EditText) view.findViewById(R.id.et_search_number);
        mBtnSearch = (Button) view.findViewById(R.id.btn_search);
        mRangeTime = (LinearLayout) view.findViewById(R.id.ll_range_time);
        mTvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
        mTvEndTime = (TextView) view.findViewById(R.id.tv_end_time);
        mBtnFilter = (Button) view.findViewById(R.id.btn_filter);
        mTvLightProject = (TextView) view.findViewById(R.id.tv_light_project);
        mTvLightNum = (TextView) view.findViewById(R.id.tv_light_number);
        mTvLightTime = (TextView) view.findViewById(R.id.tv_light_time);
        mBtnSearchAll = (Button) view.findViewById(R.id.btn_search_all);
        mBtnFilterAll = (Button) view.findViewById(R.id.btn_filter_all);
        mIvSearchDelete = (ImageView) view.findViewById(R.id.iv_search_delete);
        mSelectUnit = (LinearLayout) view.findViewById(R.id.ll_select_unit);
        mSelectOrder = (LinearLayout) view.findViewById(R.id.ll_search_order);
        reportTable = (LinearLayout)view.findViewById(R.id.ll_report_table);
        ts_title = (TextView) view.findViewById(R.id.ts_title);
        cs_title = (TextView) view.findViewById(R.id.cs_title);
        ts_record = (TextView) view.findViewById(R.id.ts_record);
        ts_total = (TextView) view.findViewById(R.id.ts_total);
        cs_join = (TextView) view.findViewById(R.id.cs_join);
        cs_total = (TextView) view.findViewById(R.id.cs_total);
        // Only the label texts differ between report types; the layout and the filters are shared.
        if (reportType.equals("INSPECT")){
            tvTitle.setText("查看巡检数据");
            ts_title.setText("累计巡检条数");
            cs_title.setText("累计巡检次数");
            ts_record.setText("录入条数");
            cs_join.setText("参加次数");
        }else if(reportType.equals("ACCEPT")){
            tvTitle.setText("查看验收数据");
            ts_title.setText("累计验收条数");
            cs_title.setText("累计报验次数");
            ts_record.setText("验收次数");
            cs_join.setText("报验次数");
        }else{
            // Within the fallback branch, commonInspectScore 0 gives score labels and any other
            // value gives check labels.
            if (commonInspectScore == 0) {
                tvTitle.setText("查看评分数据");
                ts_title.setText("累计评分条数");
                cs_title.setText("累计评分次数");
                ts_record.setText("评分条数");
                cs_join.setText("评分次数");
            }else{
                tvTitle.setText("查看检查数据");
                ts_title.setText("累计检查条数");
                cs_title.setText("累计检查次数");
                ts_record.setText("检查条数");
                cs_join.setText("检查次数");
            }

        }


        // timeSelected toggles on mSelectTime's selected state, so both headers start unselected
        // to make the first tap open the date range.
        mSelectProject.setSelected(false);
        mSelectTime.setSelected(false);
        mSelectProject.setOnClickListener(this);
        mSelectTime.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mBtnFilter.setOnClickListener(this);
        mBtnSearchAll.setOnClickListener(this);
        mBtnFilterAll.setOnClickListener(this);
        mIvSearchDelete.setOnClickListener(this);
        mSelectUnit.setOnClickListener(this);
        mSelectOrder.setOnClickListener(this);
        RelativeLayout rlBack = (RelativeLayout) view.findViewById(R.id.rl_back);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });



        // Defaults for the unit and order filters. Their types become allData and orderBy in the
        // request, so they must exist before the getAcceptReports call below. Unit type "0" is the
        // first option of getInitSelecUnitList, and order type "1" is the first option of
        // getInitSelecOrderList, because order types are index plus one.
        mSelectUnitEntity = new SelectEntity();
        mSelectUnitEntity.setId("0");
        mSelectUnitEntity.setSelect(false);
        mSelectUnitEntity.setType("0");
        mSelectOrderEntity = new SelectEntity();
        mSelectOrderEntity.setId("0");
        mSelectOrderEntity.setSelect(false);
        mSelectOrderEntity.setType("1");
        // Initial load with no project or date filter.
        getAcceptReports();


    }

    /**
     * Set in onAttach. onHttpFinish builds table rows only while this is non-null.
     */
    protected Activity mActivity;

    /**
     * Called when a fragment is first attached to its activity.
     * {@link #onCreate(Bundle)} will be called after this.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * Handles clicks on the filter bar, search buttons and selection dialogs
     */
    @Override
    public void onClick(View v) {
        // Every branch that changes a filter ends by calling getAcceptReports, so the report
        // always reflects the current filter state.
        switch (v.getId()) {
            case R.id.ll_select_project:
                // A new dialog is built on each open. The path confirmed earlier is restored from
                // preSelectId and preSelectName so the dialog reopens on the same selection.
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setLeftText("全部");
                selectorDialog.setCallBack(this);
                selectorDialog.setmType("multi");
                if (preSelectId!=null && preSelectId.size()>0) {
                    selectorDialog.setmSelectId(preSelectId);
                    selectorDialog.setmSelectName(preSelectName);
                }
                selectorDialog.setmMultiSelectName(mInspectProjectNames);
                selectorDialog.setmMultiSelectId(mInspectProjectIds);
                selectorDialog.setSelectCount(mSelectCount);
                // If the tree is not loaded yet, it is requested, and onHttpFinish fills this
                // dialog later through the selectorDialog field. Otherwise the top level is filled
                // at once.
                if (mProjectTreeInfoList == null || mProjectTreeInfoList.size() == 0) {
                    getProjects();
                } else {
                    selectorDialog.setInitSelecList(getInitSelecTreeList(), "");
                }
                selectorDialog.show(getActivity().getSupportFragmentManager(), "tag");
                // Opening the project filter collapses the number-search and date-range panels.
                projectSelected();
                break;
            case R.id.ll_select_time:
                timeSelected();
                break;
            case R.id.btn_search_all:
                hideSoftInput();
                getAcceptReports();
                break;
            case R.id.btn_search:
                hideSoftInput();
                getAcceptReports();
                break;
            // Clears both dates first so that initTvTime greys the time label and the reload goes
            // out without a date range.
            case R.id.btn_filter_all:
                mTvStartTime.setText("");
                mTvEndTime.setText("");
                initTvTime();
                getAcceptReports();
                break;
            case R.id.btn_filter:
                String startTime = mTvStartTime.getText().toString();
                String endTime = mTvEndTime.getText().toString();
                // Both dates empty means there is nothing to filter, so no request is sent.
                if (StringUtils.isEmpty(startTime + endTime)) {
                    return;
                }
                // The order is checked only when both ends are set; judgeTime returns true when
                // the start date falls after the end date.
                if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
                    if (judgeTime(startTime, endTime)) {
                        AppContext.showToast("开始时间不能在结束时间之后");
                        return;
                    }
                }
                String time = (StringUtils.isEmpty(startTime) ? "null" : startTime) + "|" + (StringUtils.isEmpty(endTime) ? "null" : endTime);
                getAcceptReports();
                break;
            case R.id.tv_start_time:
                mTimeType = "start";
                timePopupwindow();
                break;
            case R.id.tv_end_time:
                mTimeType = "end";
                timePopupwindow();
                break;
            case R.id.iv_search_delete:
                hideSoftInput();
                mEtSearchNumber.setText("");
                break;
            case R.id.ll_select_unit:
                // Picking a unit option stores the entity and reloads. The dialog's loadTypes
                // callback reloads as well.
                mUnitSingleDialog = new SingleDialog(getActivity(), mSelectUnitEntity, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void getData(SelectEntity entity) {
                        mSelectUnitEntity = entity;
                        getAcceptReports();
                    }

                    @Override
                    public void loadTypes() {
                        getAcceptReports();
                    }
                });
                mUnitSingleDialog.setSelectTitle(getResources().getString(R.string.select_unit_type));
                mUnitSingleDialog.setInitSelecList(getInitSelecUnitList(), "");
                mUnitSingleDialog.show();
                break;

            case R.id.ll_search_order:

                // Picking an order option stores the entity and reloads; loadTypes does nothing
                // for this dialog.
                mOrderSingleDialog = new SingleDialog(getActivity(), mSelectOrderEntity, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void getData(SelectEntity entity) {
                        mSelectOrderEntity = entity;
                        getAcceptReports();
                    }

                    @Override
                    public void loadTypes() {

                    }
                });
                mOrderSingleDialog.setSelectTitle("请选择排序类型");
                mOrderSingleDialog.setInitSelecList(getInitSelecOrderList(), "");
                mOrderSingleDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the two unit options with id and type equal to their index ("0" and "1"). The chosen
     * type is sent as allData.
     */
    private List<SelectEntity> getInitSelecUnitList(){
        List<SelectEntity> mList = new ArrayList<>();
        String [] mUnitList = {"不显示安全项目部","显示安全项目部"};
        for (int i = 0;i<mUnitList.length;i++){
            SelectEntity mEntity = new SelectEntity();
            mEntity.setId(""+i);
            mEntity.setName(mUnitList[i]);
            mEntity.setSelect(false);
            mEntity.setType(""+i);
            mList.add(mEntity);
        }
        return mList;
    }

    /**
     * Option labels follow reportType. The type is index plus one ("1" and "2") and is sent as
     * orderBy, while the id stays the index.
     */
    private List<SelectEntity> getInitSelecOrderList(){
        List<SelectEntity> mList = new ArrayList<>();
        String [] mUnitList;
        if (reportType.equals("INSPECT")){
            mUnitList = new String[]{"按巡检条数降序","按巡检次数降序"};
        }else if(reportType.equals("ACCEPT")){
            mUnitList = new String[]{"按验收条数降序","按报验次数降序"};
        }else{
            mUnitList = new String[]{"按评分条数降序","按评分次数降序"};
        }

        for (int i = 0;i<mUnitList.length;i++){
            SelectEntity mEntity = new SelectEntity();
            mEntity.setId(""+i);
            mEntity.setName(mUnitList[i]);
            mEntity.setSelect(false);
            mEntity.setType(""+(i+1));
            mList.add(mEntity);
        }
        return mList;
    }


    /**
     * Requests the project tree with isContains=false, parsed as ProjectTreeMultiInfo[]. Its URL
     * differs from reqUrl, so onHttpFinish handles the reply in its project-tree branch.
     */
    private void getProjects() {
        Map<String, String> params = new HashMap<>();
        params.put("isContains", "false");
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_PROJECT_URL).
                setParams(params).setMethodType("POST").setClz(ProjectTreeMultiInfo[].class).build().
                sendAsyncHttpRequest(this);
    }

    /**
     * Judge start time end time
     *
     * @param time2: Starting time
     * @param time1: End time
     * @return
     */
    private boolean judgeTime(String time2, String time1) {
        // Parses both values as yyyy-MM-dd and returns true only when the first argument (the
        // start) is strictly after the second. Equal dates return false. Text that fails to parse
        // also returns false, so the filter goes ahead.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dateTime1 = df.parse(time1);
            Date dateTime2 = df.parse(time2);
            if (dateTime2.after(dateTime1)) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * The project state is refreshed
     */
    private void projectSelected() {
        // Hides the number search and the date range, clears the time header's selected state, and
        // recolours the time label from the current dates.
        mSearchNumber.setVisibility(View.GONE);
        mSelectTime.setSelected(false);
        mRangeTime.setVisibility(View.GONE);
        initTvTime();
    }


    /**
     * Hide soft keyboard
     */
    public void hideSoftInput() {
        // Hiding needs the window token of the focused view; with no focused view the keyboard is
        // left as it is.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getActivity().
                            getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Time on the pop-up window
     */
    private synchronized void timePopupwindow() {
        try {
            // Only one date dialog is shown at a time. The instance is created once and reused,
            // and its callback routes the picked date to getDate.
            if (mDialog != null && mDialog.isAdded()) {
                return;
            }
            if (mDialog == null) {
                mDialog = new DateDialogFragment();
                mDialog.setOnClickListener(new DateDialogFragment.DateBackListener() {
                    @Override
                    public void getData(String date) {
                        getDate(date);
                    }
                });
            }
            mDialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getDate(String date) {
        // mTimeType was set by the start or end view that opened the dialog.
        if (StringUtils.equals(mTimeType, "start")) {
            mTvStartTime.setText(date);

        } else {
            mTvEndTime.setText(date);
        }

    }

    /**
     * The time label turns orange when at least one date is set and grey when both are empty.
     */
    private void initTvTime() {
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTime.getText().toString();
        if (StringUtils.isEmpty(startTime) && StringUtils.isEmpty(endTime)) {
            mTvLightTime.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_gray_shallow));
        } else {
            mTvLightTime.setTextColor(ContextCompat.getColor(getContext(), R.color.common_orange_color));
        }
    }


    /**
     * Toggles the date-range panel. Closing it recolours the time label; opening it hides the
     * number-search panel.
     */
    private void timeSelected() {
        if (mSelectTime.isSelected()) {
            mSelectTime.setSelected(false);
            mRangeTime.setVisibility(View.GONE);
            initTvTime();
        } else {
            mSearchNumber.setVisibility(View.GONE);
            mSelectTime.setSelected(true);
            mRangeTime.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 获取初始选择树形钥匙
     *
     * @return
     */
    private ArrayList<SelectInfo> getInitSelecTreeList() {
        // Converts each non-null top-level node into a SelectInfo. A null id or name is left unset
        // on the SelectInfo rather than copied.
        ArrayList<SelectInfo> mList = new ArrayList<>();
        for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
            ProjectTreeMultiInfo mPeriodData = mProjectTreeInfoList.get(i);
            if (mPeriodData != null) {
                SelectInfo mInitSelecInfo = new SelectInfo();
                if (mPeriodData.getId() != null) {
                    mInitSelecInfo.setId(mPeriodData.getId());
                }
                if (mPeriodData.getName() != null) {
                    mInitSelecInfo.setName(mPeriodData.getName());
                }
                mList.add(mInitSelecInfo);
            }
        }
        return mList;
    }


    /**
     * Key is the tree depth as a string and the value is the children of the node picked at that
     * depth. getNextSelectList writes it and reads depth n-1 to resolve depth n.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;

    /**
     * Leaf nodes collected by filterIds. finish clears them once their ids are taken.
     */
    List<ProjectTreeMultiInfo> mMultiInfoIds = new ArrayList<>();
    /**
     * Position in mInspectProjectIds that filterList is matching. It is reset to 0 after each
     * walk.
     */
    int loop = 0;
    /**
     * 第一层
     */
    List<ProjectTreeMultiInfo> mMultiInfos = new ArrayList<>();

    /**
     * get all ids
     */
    private void filterIds(List<ProjectTreeMultiInfo> multiInfos) {
        // Depth-first walk that skips any node with an empty id together with its subtree,
        // collects nodes without children, and descends into the rest. Example: A (id a) with
        // children B (leaf, id b) and C (id c, child D, leaf id d) adds B and D.
        for (int i = 0; i < multiInfos.size(); i++) {
            List<ProjectTreeMultiInfo> infos = multiInfos.get(i).getList();
            if(!StringUtils.isEmpty(multiInfos.get(i).getId())) {
                if (infos == null || infos.size() == 0) {
                    // Adds only the current leaf node.
                    mMultiInfoIds.add(multiInfos.get(i));
                } else {
                    filterIds(multiInfos.get(i).getList());
                }
            }
        }
    }

    /**
     * filter the list
     */
    private void filterList(List<ProjectTreeMultiInfo> multiInfos) {
        // Follows mInspectProjectIds down the tree. At each level it finds the node whose id
        // equals the id at position loop, advances loop and descends into that node's children.
        // When the id at the current position is empty, it copies the current siblings into
        // mMultiInfos. Example: ids [p1, ""] matches p1 at the top, then meets "" and stores p1's
        // children. If no sibling matches, or a child list is empty, mMultiInfos is left
        // unchanged.
        if (multiInfos == null || multiInfos.size() == 0) {
            return;
        }
        for (int i = 0; i < multiInfos.size(); i++) {
            String id = multiInfos.get(i).getId();
            String mSelectId = mInspectProjectIds.get(loop);
            if (StringUtils.isEmpty(mSelectId)) {
                loop = 0;
                mMultiInfos.clear();
                mMultiInfos.addAll(multiInfos);
                return;
            }

            if (StringUtils.equals(mSelectId, id)) {
                loop++;
                List<ProjectTreeMultiInfo> infos = multiInfos.get(i).getList();
                filterList(infos);
                return;
            }
        }
    }

    /**
     * Deepest-level names and ids from the last confirm, copied into the mInspectProject lists.
     */
    private List mSelectedName;
    private List mSelectedId;

    /**
     * Callback of the multiple select pop-up's confirm button
     */
    @Override
    public void finish(List resultNameList, List mResultIdList, List mResultLastNameList, List mResultLastIdList, String selectType) {
        // The result name and id lists are lists of per-level lists. They are copied element by
        // element into preSelectName and preSelectId so the next dialog can restore the path.
        mSelectedName = mResultLastNameList;
        mSelectedId = mResultLastIdList;
        //store select data
        List<String> mResultNameList1 = new ArrayList<>();
        List<String> mResultIdList1 = new ArrayList<>();
        if (mSelectedName != null && mSelectedName.size() > 0) {
            mResultNameList1.addAll(mSelectedName);
        }
        if (mSelectedId != null && mSelectedId.size() > 0) {
            mResultIdList1.addAll(mSelectedId);
        }
        // Dropping the reference stops a later project-tree response from updating a closed
        // dialog.
        selectorDialog = null;
        List<List<String>> mResultNameList2 = new ArrayList<>();
        for (int i = 0; i < resultNameList.size(); i++) {
            List<String> last = new ArrayList<>();
            for (int j = 0; j < ((List<String>) resultNameList.get(i)).size(); j++) {
                last.add(((List<String>) resultNameList.get(i)).get(j));
            }
            mResultNameList2.add(last);
        }
        preSelectName.clear();
        preSelectName.addAll(mResultNameList2);

        List<List<String>> mResultIdList2 = new ArrayList<>();
        for (int i = 0; i < mResultIdList.size(); i++) {
            List<String> last = new ArrayList<>();
            for (int j = 0; j < ((List<String>) mResultIdList.get(i)).size(); j++) {
                last.add(((List<String>) mResultIdList.get(i)).get(j));
            }
            mResultIdList2.add(last);
        }
        preSelectId.clear();
        preSelectId.addAll(mResultIdList2);


        // By default the report filters on every id of the confirmed path.
        projectIdList = mResultIdList1;

        if (mInspectProjectNames.size() != 0) {
            mInspectProjectNames.clear();
            mInspectProjectIds.clear();
        }
        mInspectProjectNames.addAll(mResultNameList1);
        mInspectProjectIds.addAll(mResultIdList1);

        List<String> resultIds = new ArrayList<>();

        String lastId = "";
        String projectName = "";
        // The last entry is the deepest pick, and its name decides whether the "全部" handling below
        // applies.
        if (mInspectProjectIds.size() > 0) {
            lastId = mInspectProjectIds.get(mInspectProjectIds.size() - 1);
            projectName = mInspectProjectNames.get(mInspectProjectNames.size() - 1);
        }

        /**
         * next mSelect level
         */
        if (!StringUtils.isEmpty(projectName)) {
            // When "全部" is the only entry, the label returns to its grey placeholder. When "全部"
            // follows a parent, the label shows the parent's name and projectIdList is replaced by
            // the distinct non-empty leaf ids under that parent. Example: a path p1 then "全部"
            // shows p1 and filters on p1's leaves.
            if (StringUtils.equals(projectName, "全部")) {
                if (mInspectProjectIds.size() == 1) {
                    mTvLightProject.setText("项目名称");
                    mTvLightProject.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_gray_shallow));
                } else if (mInspectProjectIds.size() > 1) {
                    mTvLightProject.setText(mInspectProjectNames.get(mInspectProjectNames.size() - 2));
                    filterList(mProjectTreeInfoList);
                    // filterList leaves loop at the depth it reached, so loop is reset before the
                    // next walk.
                    loop = 0;
                    // If filterList found no level, projectIdList keeps the full path of ids.
                    if (mMultiInfos != null && mMultiInfos.size() != 0) {
                        filterIds(mMultiInfos);
                        for (int i = 0; i < mMultiInfoIds.size(); i++) {
                            String id = mMultiInfoIds.get(i).getId();
                            if (!StringUtils.isEmpty(id) && !resultIds.contains(id)) {
                                resultIds.add(id);
                            }
                        }
                        projectIdList = resultIds;
                        mMultiInfoIds.clear();
                        mMultiInfos.clear();
                    }
                }
            } else {
                resultIds.add(lastId);
            }
        } else {
            resultIds.add(lastId);
        }
        // The report reloads on every confirm, including when the project is unchanged.
        getAcceptReports();

    }


    @Override
    public ArrayList<SelectInfo> getNextSelectList(int groupPosition, String name) {
        /**
         * 如果第一层的实体类变为null，则直接返回null。
         */
        if (mProjectTreeInfoList == null) {
            return null;
        }
        // Depth 0 searches the top level by display name, falling back to periodName when the name
        // is empty. It caches the matched node's children under "0" and returns them as
        // SelectInfo.
        if (groupPosition == 0) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo mPeriodData = mProjectTreeInfoList.get(i);
                String mPeriodName = StringUtils.isEmpty(mPeriodData.getName()) ? mPeriodData.getPeriodName() : mPeriodData.getName();
                if (mPeriodData != null && StringUtils.equals(name, mPeriodName)) {

                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<>();
                    }
                    List<ProjectTreeMultiInfo> mList = mPeriodData.getList();
                    if (mList != null) {
                        mProjectTreeInfoMap.put("" + groupPosition, mList);
                    }
                    ArrayList<SelectInfo> mData = new ArrayList<>();
                    if (mList != null) {
                        for (int j = 0; j < mList.size(); j++) {
                            ProjectTreeMultiInfo mChildData = mList.get(j);
                            if (mChildData != null) {
                                SelectInfo mSelectInfo = new SelectInfo();
                                // A child's label is its name when present and otherwise its
                                // periodName; its id is copied only when non-null.
                                if (mChildData.getName() != null) {
                                    mSelectInfo.setName(mChildData.getName());
                                    if (mChildData.getId() != null) {
                                        mSelectInfo.setId(mChildData.getId());
                                    }
                                } else {
                                    if (mChildData.getPeriodName() != null) {
                                        mSelectInfo.setName(mChildData.getPeriodName());
                                    }
                                    if (mChildData.getId() != null) {
                                        mSelectInfo.setId(mChildData.getId());
                                    }
                                }
                                mData.add(mSelectInfo);
                            }
                        }
                    }
                    return mData;
                }
            }
        } else {
            // A deeper level resolves the name among the children cached for the level above. It
            // therefore works only after that level was requested, and it returns null when
            // nothing matches.
            if (mProjectTreeInfoMap != null && mProjectTreeInfoMap.get("" + (groupPosition - 1)) != null) {
                for (int i = 0; i < mProjectTreeInfoMap.get("" + (groupPosition - 1)).size(); i++) {
                    ProjectTreeMultiInfo mPeriodData = mProjectTreeInfoMap.get("" + (groupPosition - 1)).get(i);
                    String mPeriodName = StringUtils.isEmpty(mPeriodData.getName()) ?
                            mPeriodData.getPeriodName() :
                            mPeriodData.getName();
                    if (mPeriodData != null && StringUtils.equals(name, mPeriodName)) {
                        if (mProjectTreeInfoMap == null) {
                            mProjectTreeInfoMap = new HashMap<>();
                        }
                        List<ProjectTreeMultiInfo> mList = mPeriodData.getList();
                        if (mList != null) {
                            mProjectTreeInfoMap.put("" + groupPosition, mList);
                        }
                        ArrayList<SelectInfo> mData = new ArrayList<>();
                        if (mList != null) {
                            for (int j = 0; j < mList.size(); j++) {
                                ProjectTreeMultiInfo mChildData = mList.get(j);
                                if (mChildData != null) {
                                    SelectInfo mSelectInfo = new SelectInfo();
                                    if (mChildData.getName() != null) {
                                        mSelectInfo.setName(mChildData.getName());
                                        if (mChildData.getId() != null) {
                                            mSelectInfo.setId(mChildData.getId());
                                        }
                                    } else {
                                        if (mChildData.getPeriodName() != null) {
                                            mSelectInfo.setName(mChildData.getPeriodName());
                                        }
                                        if (mChildData.getId() != null) {
                                            mSelectInfo.setId(mChildData.getId());
                                        }
                                    }
                                    mData.add(mSelectInfo);
                                }
                            }
                        }
                        return mData;
                    }
                }
            }
        }

        return null;
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int groupPosition, int childPosition, String name) {
        // The child position plays no part; only depth and name select the next level.
        return getNextSelectList(groupPosition, name);
    }

    /**
     * Per-level name and id lists of the last confirmed path. They are reused to preselect the
     * dialog when it is opened again.
     */
    private List<List<String>> preSelectName = new ArrayList<>();
    private List<List<String>> preSelectId = new ArrayList<>();

    @Override
    public void clearData() {
        // Clearing the selection drops the project filter entirely and reloads.
        projectIdList = null;
        getAcceptReports();
    }


    /**
     * Reads the filter state at call time, so each caller must update the fields before calling.
     * The loading overlay shown here is hidden in onHttpFinish.
     */
    public void getAcceptReports() {
        initLoading("正在加载", parentView);
        ReportReq mReportReq = new ReportReq();
        mReportReq.setAllData(mSelectUnitEntity.getType());
        mReportReq.setOrderBy(mSelectOrderEntity.getType());
        mReportReq.setStartTime(mTvStartTime.getText().toString());
        mReportReq.setEndTime(mTvEndTime.getText().toString());
        mReportReq.setProjectIds(projectIdList);
        // Starts from the inspect report URL; the branches below swap in the accept or score URL.
        // Every report type except ACCEPT uses the inspect or score endpoint.
        reqUrl = AppConfig.WEBSERVICE_URL+AppConfig.CHECK_DATA_REPORT;
        if (reportType.equals("INSPECT")){
            reqUrl = AppConfig.WEBSERVICE_URL+AppConfig.CHECK_DATA_REPORT;
        }else if(reportType.equals("ACCEPT")){
            reqUrl = AppConfig.WEBSERVICE_URL+AppConfig.ACCEPT_DATA_REPORT;
        }else{
            if (commonInspectScore!=0){
                mReportReq.setAcceptanceCategory("5");
            }
            reqUrl = AppConfig.WEBSERVICE_URL+AppConfig.SOCRE_DATA_REPORT;
        }
        Map<String, String> mparams = new HashMap<>();
        // The whole ReportReq travels as one "json" form parameter.
        mparams.put("json", new Gson().toJson(mReportReq));
        HttpInvoker.createBuilder(reqUrl).
                setParams(mparams).setMethodType("POST").setClz(AcceptReportData[].class).build()
                .sendAsyncHttpRequest(this);
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> params, String url) {
        // Status 0 counts as success. It is compared as text because the status is concatenated to
        // a string.
        if (StringUtils.equals(response.getStatus() + "", "0")) {
            // Any successful response whose URL differs from reqUrl is treated as the project
            // tree.
            if (StringUtils.equals(url,reqUrl)) {
                List<AcceptReportData> acptionList = (List<AcceptReportData>) response.getResult();
                if (acptionList!=null) {
                    // Old rows are removed before the new ones are added, and each response row
                    // becomes one Tableview. A null result just empties the table.
                    reportTable.removeAllViews();
                    for (AcceptReportData acceptData : acptionList) {
                        if (mActivity != null) {
                            Tableview myTable = new Tableview(mActivity, acceptData);
                            reportTable.addView(myTable);
                        }
                    }
                }else{
                    reportTable.removeAllViews();
                }
                hideLoading();

            }else{
                // A non-empty tree replaces mProjectTreeInfoList and fills any open dialog. An
                // empty or null tree keeps the old list and gives the dialog a null list.
                List<ProjectTreeMultiInfo> mData = (List<ProjectTreeMultiInfo>) response.getResult();
                if (mData != null && mData.size() > 0) {
                    mProjectTreeInfoList = mData;
                    if (selectorDialog != null) {
                        selectorDialog.setInitSelecList(getInitSelecTreeList(), "");
                    }
                }else{
                    if (selectorDialog!= null){
                        selectorDialog.setInitSelecList(null,"");
                    }
                }
            }

        }else{
            // On a failed response the overlay is hidden, and an open dialog is given a null list
            // so it does not wait for a tree.
            hideLoading();
            if (selectorDialog!= null){
                selectorDialog.setInitSelecList(null,"");
            }
        }

    }

    /**
     * The three-argument confirm variant is not used by this screen's multi-select dialog.
     */
    @Override
    public void finish(List resultNameList, List mResultIdList, String selectType) {
        //nothing to do

    }
}
