/*
 * Shows today's device status for the projects the user picks, as one ring chart per device type.
 * setView builds the views and wipes any cached selection, then initWebData asks the presenter for
 * today's data using projectPeroidInfos. The presenter answers through setTodayProjectSituation,
 * which turns five status counts per device type into percentage slices and colors in colorMap and
 * rateMap, keyed by project name and type id, and hands them to a new adapter. Tapping the project
 * row opens a multi-select SelectorLemsDialog. Its finish or clearData callback rebuilds the
 * selection, writes it to ACache and reloads, while the more link passes the selected ids to
 * ProjectSituationHistoryActivity.
 */
package com.ellelor.lems.ui.activity.situation;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorLemsDialog;
import com.ellelor.csms.model.entity.SelectDialogEntity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.lems.contract.equipment.IEquipmentContract;
import com.ellelor.lems.helper.PublicPersonInfoMethod;
import com.ellelor.lems.model.equipment.entity.DeviceEntity;
import com.ellelor.lems.model.equipment.entity.DeviceTypeEntity;
import com.ellelor.lems.model.equipment.entity.ProjectSituationEntity;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;
import com.ellelor.lems.presenter.equipment.ProjectSituationPresenterImpl;
import com.ellelor.lems.ui.adapter.situation.ProjectSituationAdapter;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ProjectSituationActivity extends BasePresenterActivity<IEquipmentContract.ProjectSituationPresenter, IEquipmentContract.ProjectSituationView> implements IEquipmentContract.ProjectSituationView, SelectorLemsDialog.ICallback, View.OnClickListener {

    protected ProjectSituationAdapter everyDayAdapter;
    protected RecyclerView mRecyclerView;

    private CommonMethond commonMethond;

    private ImageView ivNoData;
    private TextView tvNoData;
    private RelativeLayout mRlNoData;


    /**
     * Request parameter for today's data. It is rebuilt from the dialog selection in finish and
     * emptied in clearData, so the first load sends an empty list.
     */
    private List<ProjectPeroidInfo> projectPeroidInfos = new ArrayList<>();
    /**
     * Same list instance is passed to the adapter, so it is cleared and refilled rather than
     * replaced.
     */
    protected List<ProjectSituationEntity> mEntityList = new ArrayList<>();
    private List<SelectDialogEntity> selectProjectEntities = new ArrayList<>();

    /**
     * Parallel to mProjectIds: the name at index j belongs to the id at index j, and finish relies
     * on this when building projectPeroidInfos.
     */
    private List<String> mProjectNames = new ArrayList<>();
    private List<String> mProjectIds = new ArrayList<>();

    private TextView mTopTitleTV1;
    private TextView mTopTitleTv2, mTopTitleTv3, mTopTitleTv4, mTopTitleTv5;
    private LinearLayout mTopTitleTv2Layout, mTopTitleTv4Layout;
    private LinearLayout mTimeLL;
    private LinearLayout mProjectLL;


    /**
     * Keyed by projectName + "_" + device type id. Every type with data maps to the one shared
     * colorList instance, not to a copy.
     */
    private Map<String, List<Integer>> colorMap = new HashMap<>();
    /**
     * Same keys as colorMap. Entries are overwritten when a key comes back on a reload, but the
     * maps are never cleared, so keys from earlier loads stay.
     */
    private Map<String, List<Float>> rateMap = new HashMap<>();
    private List<Integer> colorList = new ArrayList<>();
    /**
     * Together with noDataRateList, this gives a single full grey slice (100) for device types
     * whose total is not above zero.
     */
    private List<Integer> noDataColorList = new ArrayList<>();
    private List<Float> noDataRateList = new ArrayList<>();

    /**
     * Raw selection lists from the last dialog finish. They are only stored and not read elsewhere
     * in this class.
     */
    private List mSelectedNames;
    private List mSelectedIds;

    /**
     * ACache keys that hold the nested name and id lists plus the title text, so reopening the
     * dialog can restore the last selection.
     */
    private static String CACHE_PROJECT_MULTIPLE_NAMES = "lems_project_multiple_list_names";//项目多选名称
    private static String CACHE_PROJECT_MULTIPLE_IDS = "lems_project_multiple_list_ids";//项目多选ids
    private static String CACHE_PROJECT_MULTIPLE_CHOICED = "lems_project_multiple_choiced";//已选择标签显示项目
    private SelectorLemsDialog selectorDialog;
    /**
     * setTodayProjectSituation runs on every reload, and without this flag each run would stack
     * another divider decoration.
     */
    private boolean mDividerAdded = false;

    @Override
    protected IEquipmentContract.ProjectSituationPresenter createPresenter() {
        return new ProjectSituationPresenterImpl();
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_lems_project_situation_today);
        commonMethond = CommonMethond.getInstance();
        // Colors and no-data lists must exist before the first data callback reads them.
        colorList = initColors();
        noDataRateList.add(100f);
        noDataColorList.add(R.color.colorgray3);


        ((TextView) findViewById(R.id.tv_title)).setText("设备实况");
        TextView today_mroe = (TextView) findViewById(R.id.today_mroe);
        today_mroe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProjectSituationActivity.this, ProjectSituationHistoryActivity.class);
                // The cast holds because mProjectIds is created as an ArrayList. The history
                // screen receives whatever ids are selected at tap time.
                intent.putStringArrayListExtra("ids", (ArrayList<String>) mProjectIds);
                startActivity(intent);
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无数据");
        mProjectLL = (LinearLayout) findViewById(R.id.ll_select_project);
        mTimeLL = (LinearLayout) findViewById(R.id.ll_select_time);
        mTopTitleTv2Layout = (LinearLayout) findViewById(R.id.ll_search_num);
        mTopTitleTV1 = (TextView) findViewById(R.id.tv_light_project);
        mTopTitleTv2 = (TextView) findViewById(R.id.tv_light_number);
        mTopTitleTv3 = (TextView) findViewById(R.id.tv_light_time);
        mTopTitleTv4 = (TextView) findViewById(R.id.tv_light_slot);
        mTopTitleTv5 = (TextView) findViewById(R.id.tv_light_slot2);
        mTopTitleTv4Layout = (LinearLayout) findViewById(R.id.ll_select_slot);

        // Loaded once here and loaded again each time the project dialog opens.
        selectProjectEntities = PublicPersonInfoMethod.getInstance().getNoAllProjectPeriodList(this, false);

        //设置Top title
        setTopTitle();
    }


    /**
     * Resets the header to the "choose project" state and hides the time, number and slot filters.
     * It also removes the cached selection, so each launch of this screen starts with no projects
     * chosen.
     */
    public void setTopTitle() {
        mTopTitleTV1.setText("请选择项目");
        mTimeLL.setVisibility(View.GONE);
        mTopTitleTv2Layout.setVisibility(View.GONE);
        mTopTitleTv4Layout.setVisibility(View.GONE);

        //cache
        AppContext.getACache().remove(CACHE_PROJECT_MULTIPLE_NAMES);
        AppContext.getACache().remove(CACHE_PROJECT_MULTIPLE_IDS);
        AppContext.getACache().remove(CACHE_PROJECT_MULTIPLE_CHOICED);
        mProjectNames.clear();
        mProjectIds.clear();
    }

    @Override
    protected void initWebData() {
        super.initWebData();
        initLoading("加载中...");
        getPresenter().getTodayProjectSituation(projectPeroidInfos);
    }

    @Override
    public void setTodayProjectSituation(List<ProjectSituationEntity> projectSituationEntities) {
        hideLoading();
        if (projectSituationEntities != null && projectSituationEntities.size() > 0) {
            // The list is cleared only when new data arrived. On an empty reply the old entries
            // stay in the list but the RecyclerView is hidden.
            mEntityList.clear();
            mRlNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mEntityList.addAll(projectSituationEntities);
            for (int i = 0; i < mEntityList.size(); i++) {
                ProjectSituationEntity entity = mEntityList.get(i);
                String projectName = entity.getProjectName();
                for (int j = 0; j < entity.getTypeList().size(); j++) {
                    DeviceTypeEntity deviceTypeEntity = entity.getTypeList().get(j);
                    //计算各占比
                    DecimalFormat df = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));
                    String azzPercent = df.format((Float.parseFloat(deviceTypeEntity.getDeviceAzzTotal()) * 100) / Float.parseFloat(deviceTypeEntity.getDeviceTypeTotal()));
                    String djzPercent = df.format((Float.parseFloat(deviceTypeEntity.getDeviceDjzTotal()) * 100) / Float.parseFloat(deviceTypeEntity.getDeviceTypeTotal()));
                    String wyxPercent = df.format((Float.parseFloat(deviceTypeEntity.getDeviceWyxTotal()) * 100) / Float.parseFloat(deviceTypeEntity.getDeviceTypeTotal()));
                    String yccPercent = df.format((Float.parseFloat(deviceTypeEntity.getDeviceYccTotal()) * 100) / Float.parseFloat(deviceTypeEntity.getDeviceTypeTotal()));
                    String gzzPercent = df.format((Float.parseFloat(deviceTypeEntity.getDeviceGzzTotal()) * 100) / Float.parseFloat(deviceTypeEntity.getDeviceTypeTotal()));
                    //环形图信息
                    List<Float> rateList2 = new ArrayList<>();
                    // Here the total must be a whole-number string for Integer.parseInt. A total
                    // of zero or below takes the grey no-data branch instead of the five-slice
                    // chart.
                    if (Integer.parseInt(deviceTypeEntity.getDeviceTypeTotal()) > 0) {
                        rateList2.clear();
                        rateList2.add(Float.parseFloat(azzPercent));
                        rateList2.add(Float.parseFloat(djzPercent));
                        rateList2.add(Float.parseFloat(wyxPercent));
                        rateList2.add(Float.parseFloat(yccPercent));
                        rateList2.add(Float.parseFloat(gzzPercent));
                        colorMap.put(projectName + "_" + deviceTypeEntity.getId(), colorList);
                        rateMap.put(projectName + "_" + deviceTypeEntity.getId(), rateList2);

                        TLog.log("rateList2 -->" + new Gson().toJson(rateMap) + "---");
                    } else {
                        colorMap.put(projectName + "_" + deviceTypeEntity.getId(), noDataColorList);
                        rateMap.put(projectName + "_" + deviceTypeEntity.getId(), noDataRateList);
                    }
                }
            }

            // A new adapter is built on every load, so it sees the freshly filled list and maps.
            everyDayAdapter = new ProjectSituationAdapter(this, mEntityList, colorMap, rateMap);
            mRecyclerView.setAdapter(everyDayAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            if (!mDividerAdded) {
                // The divider is 10 units high in the bg_no_data color and is added only once per
                // activity because of mDividerAdded.
                mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL,
                        10, getResources().getColor(R.color.bg_no_data)));
                mDividerAdded = true;
            }
        } else {
            // Empty or null result: only visibility changes, and the maps and list keep their
            // previous contents.
            mRlNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHistoryProjectSiutation(List<DeviceEntity> deviceEntities) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            selectProjectEntities.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish(List backSelectNameList, List backSelectIdList, List selectNameList, List selectIdList, String choiceIds) {
        mSelectedNames = selectNameList;
        mSelectedIds = selectIdList;
        selectorDialog = null;
        List<List<String>> cacheNames = new ArrayList<>();
        for (int i = 0; i < backSelectNameList.size(); i++) {
            List<String> subCacheNames = new ArrayList<>();
            for (int j = 0; j < ((List) backSelectNameList.get(i)).size(); j++) {
                String sName = (String) ((List) backSelectNameList.get(i)).get(j);
                subCacheNames.add(sName);
            }
            cacheNames.add(subCacheNames);
        }

        List<List<String>> cacheIds = new ArrayList<>();
        for (int i = 0; i < backSelectIdList.size(); i++) {
            List<String> subCacheIds = new ArrayList<>();
            for (int j = 0; j < ((List) backSelectIdList.get(i)).size(); j++) {
                String sId = (String) ((List) backSelectIdList.get(i)).get(j);
                subCacheIds.add(sId);
            }
            cacheIds.add(subCacheIds);
        }
        // If the user unchecks everything, cacheIds becomes [[]], so clearData runs and nothing is
        // cached here.
        if ((cacheIds.size() > 0) && (cacheIds.get(0) != null) && cacheIds.get(0).size() <= 0) {
            clearData();
            return;
        }
        // With a null selectNameList the lists and header are left unchanged, but the caches are
        // still written and the data reloaded.
        if (selectNameList != null) {
            //清空一下数据 ，数据与ID 的对应
            mProjectNames.clear();
            mProjectIds.clear();
            projectPeroidInfos.clear();
            mProjectNames.addAll(selectNameList);
            mProjectIds.addAll(selectIdList);

            TLog.log("ids -->" + mProjectNames);

            // Example: names [A, B] and ids [1, 2] give two ProjectPeroidInfo entries, A/1 and
            // B/2.
            for (int j = 0; j < mProjectNames.size(); j++) {
                ProjectPeroidInfo projectPeroidInfo = new ProjectPeroidInfo();
                projectPeroidInfo.setId(mProjectIds.get(j));
                projectPeroidInfo.setProjectName(mProjectNames.get(j));
                projectPeroidInfos.add(projectPeroidInfo);
            }

            mTopTitleTV1.setText("已选择项目" + mProjectNames.size() + "个");
            mTopTitleTV1.setTextColor(getResources().getColor(R.color.common_blue_color_press));
        }
        AppContext.getACache().put(CACHE_PROJECT_MULTIPLE_NAMES, (Serializable) cacheNames);
        AppContext.getACache().put(CACHE_PROJECT_MULTIPLE_IDS, (Serializable) cacheIds);
        // The header text is cached alongside the lists, with the same count shown in
        // mTopTitleTV1.
        AppContext.getACache().put(CACHE_PROJECT_MULTIPLE_CHOICED, "已选择项目" + mProjectNames.size() + "个");

        initWebData();

    }

    @Override
    public void finish(List backSelectNameList, List backSelectIdList, String choiceStr) {

    }

    @Override
    public void clearData() {
        AppContext.getACache().remove(CACHE_PROJECT_MULTIPLE_NAMES);
        AppContext.getACache().remove(CACHE_PROJECT_MULTIPLE_IDS);
        AppContext.getACache().remove(CACHE_PROJECT_MULTIPLE_CHOICED);
        mProjectNames.clear();
        mProjectIds.clear();
        projectPeroidInfos.clear();

        mTopTitleTV1.setText("请选择项目");
        mTopTitleTV1.setTextColor(getResources().getColor(R.color.acceptance_childitem_textcolor));
        initWebData();
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int Deep, int position, String MUITIORSINGLE) {
        return null;
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int Deep, String MUITIORSINGLE) {
        return null;
    }

    @Override
    public void setListener() {
        // Only the project row is wired to onClick, so the switch handles just ll_select_project.
        mProjectLL.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_project:// 项目选择
                // Ignores taps while a dialog is still showing, so only one selector is open at a
                // time.
                if (selectorDialog != null && !selectorDialog.isDismissed()) {
                    return;
                }
                selectorDialog = new SelectorLemsDialog();
                selectorDialog.setCallBack(this);
                // Null on the first open and after clearData, in which case the dialog gets no
                // preselection.
                List<List<String>> selectNameList = (List<List<String>>) AppContext.getACache().getAsObject(CACHE_PROJECT_MULTIPLE_NAMES);
                List mSelectName = null;
                if (selectNameList != null) {
                    mSelectName = new ArrayList();
                    mSelectName.addAll(selectNameList);
                }
                List<List<String>> selectIdList = (List<List<String>>) AppContext.getACache().getAsObject(CACHE_PROJECT_MULTIPLE_IDS);
                List mSelectId = null;
                if (selectIdList != null) {
                    mSelectId = new ArrayList();
                    mSelectId.addAll(selectIdList);
                }
                selectorDialog.setTitle("请选择项目");
                selectorDialog.setmType("multi");
                selectorDialog.setmSelectName(mSelectName);
                selectorDialog.setmSelectId(mSelectId);
                // Only the first inner list of the cached ids and names is used as the
                // multi-select preselection.
                if (mSelectId != null && mSelectId.size() > 0) {
                    selectorDialog.setmMultiSelectId((List) mSelectId.get(0));
                }
                if (mSelectName != null && mSelectName.size() > 0) {
                    selectorDialog.setmMultiSelectName((List) mSelectName.get(0));
                }
                selectorDialog.setSelectCount(7);
                selectorDialog.setDialogTitleHeight(85);
                // The project list is fetched again on each open. When it is null, the dialog gets
                // a null initial list.
                selectProjectEntities = PublicPersonInfoMethod.getInstance().getNoAllProjectPeriodList(this, false);
                if (selectProjectEntities != null) {
                    selectorDialog.setInitSelecList(getInitSelecList(), "");
                } else {
                    selectorDialog.setInitSelecList(null, "");
                }

                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
        }
    }

    /**
     * 获取默认选中的项目list集合
     */
    private ArrayList<SelectInfo> getInitSelecList() {
        ArrayList<SelectInfo> selectInfoArrayList = new ArrayList<>();
        if (selectProjectEntities != null) {
            for (int i = 0; i < selectProjectEntities.size(); i++) {
                SelectInfo selectInfo = new SelectInfo();
                selectInfo.setId(selectProjectEntities.get(i).getmSelectId());
                selectInfo.setName(selectProjectEntities.get(i).getmSelectName());
                selectInfoArrayList.add(selectInfo);
            }
        }
        return selectInfoArrayList;
    }

    @Override
    public void hideLoading() {
        // Only delegates to the base class.
        super.hideLoading();
    }

    /**
     * 初始化各设备状态环飞图颜色
     */
    private List<Integer> initColors() {
        // Order matters: index i colors the slice at index i of each rateList2 (azz, djz, wyx,
        // ycc, gzz).
        List<Integer> colors = new ArrayList<>();
        colors.add(R.color.ringview1);
        colors.add(R.color.ringview2);
        colors.add(R.color.ringview3);
        colors.add(R.color.ringview5);
        colors.add(R.color.ringview6);
        return colors;
    }
}
