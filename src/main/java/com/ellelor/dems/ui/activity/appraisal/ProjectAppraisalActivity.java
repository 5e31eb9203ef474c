/*
 * Lets the user pick a statistics mode, filters and a date range, then asks the presenter for the
 * matching statistics and shows them on a histogram, a single-series histogram or a list. Modes 3
 * to 5 first load their default choice lists through a chain of presenter callbacks: periods then
 * post types for mode 3, periods then teams for mode 4, and contractors for mode 5. The last
 * callback in each chain calls getStatisticsChart. That method builds one ProjectParam from the
 * current range and selections, and the answer arrives in one of the set*Statistics methods.
 * Dialog results come back through listener callbacks or as messages to mHandler, which also
 * switches modes and resets the shared selection list. State lives in fields, so the mode id, the
 * loaded lists and dialogType must be set before the methods that read them run.
 */
package com.ellelor.dems.ui.activity.appraisal;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.appraisal.IAppraisalContract;
import com.ellelor.dems.helper.HistogramView;
import com.ellelor.dems.helper.SelectProjectDialog;
import com.ellelor.dems.helper.SingleHistogramView;
import com.ellelor.dems.model.bean.appraisal.ContractEntity;
import com.ellelor.dems.model.bean.appraisal.DataEnterEntity;
import com.ellelor.dems.model.bean.appraisal.InspectorEntity;
import com.ellelor.dems.model.bean.appraisal.InspectorRate;
import com.ellelor.dems.model.bean.appraisal.ProjectAcceptanceDetailCountEntity;
import com.ellelor.dems.model.bean.appraisal.ProjectId;
import com.ellelor.dems.model.bean.appraisal.ProjectParam;
import com.ellelor.dems.model.bean.appraisal.ReportformId;
import com.ellelor.dems.model.bean.appraisal.ReportformRate;
import com.ellelor.dems.model.bean.appraisal.SupervisorEntity;
import com.ellelor.dems.model.bean.appraisal.TransmitEntity;
import com.ellelor.dems.model.bean.reform.PostInfoModel;
import com.ellelor.dems.model.bean.reform.ProjectAcceptanceStatisticsModel;
import com.ellelor.dems.presenter.appraisal.ProjectAppraisalPresenterrImp;
import com.ellelor.dems.ui.adapter.appraisal.DataEnterRecordsAdapter;
import com.ellelor.dems.ui.adapter.appraisal.InspectorAcceptanceAdapter;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Description 项目部分析
 */

public class ProjectAppraisalActivity extends BasePresenterActivity<IAppraisalContract.ProjectAppraisalPresenter, IAppraisalContract.ProjectAppraisalView>
        implements IAppraisalContract.ProjectAppraisalView, View.OnClickListener{

    private LinearLayout llSelectInspectorType;
    private LinearLayout mLlType;
    private LinearLayout mLlStartTime;
    private LinearLayout mLlEndTime;
    private TextView tvTitleType;
    private LinearLayout llInspectors;
    private TextView mTvProject;
    private TextView mTvType;
    private TextView mTvProjectLabel;
    private LinearLayout mLlStartTime1;
    private LinearLayout mLlEndTime1;
    private TextView mTvStartTime1;
    private TextView mTvEndTime1;
    private Button btSummit;



    public RecyclerView recyclerView;
    public ListView lvContent;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    private TextView tvTitle;
    private LinearLayout llTitleProject;
    private TextView mTvRank;

    private String mEndTime;
    /**
     * Current choice from the multi-choice dialog. Depending on the mode, its entries carry
     * period, team or contractor ids. When it is empty, getStatisticsChart sends every loaded
     * entry instead.
     */
    private List<SelectEntity> mSelectedProjects = new ArrayList<>();
    /**
     * Periods loaded by setDefaultProjects. They supply the mode 3 fallback ids, the mode 4
     * default period, the period dialogs and both ranking screens.
     */
    protected List<ProjectTreeMultiInfo> mProjectPeroids = new ArrayList<>();
    private HistogramView mInclude;
    private SingleHistogramView mSingleInclude;
    /**
     * Post types chosen for mode 3. It stays null until the first choice from the type dialog.
     */
    private List<SelectEntity> mSelectedTypes;
    private SelectProjectDialog mInspectorsDialog;

    private String mMode = "";
    private String mRoleType;
    private String mProjectId;
    /**
     * Range sent with each request. In every mode but 6, getStatisticsChart refreshes it from the
     * first pair of fields.
     */
    private String mStartTime;
    private String mInspectorTypeId;
    private String mInsectorTypeName;
    private TextView mTvEndTime;
    private TextView mTvStartTime;
    private String mProjectName;
    /**
     * Current mode id, "3" to "6". It is set in setView and by the 8028 branch of mHandler, and
     * nearly every method here branches on it.
     */
    private String mStatisticsTypeId;
    private String mStatisticsTypeName;

    /**
     * Period picked in the single-choice dialog. Null means mode 4 uses the first loaded period.
     */
    private SelectEntity mProjectInfo;
    private SingleDialog mSingleDialog;

    /**
     * Teams of the current period from setDefaultTeams. They are sent as the mode 4 ids when
     * nothing is chosen.
     */
    private List<SupervisorEntity> mSupervisors = new ArrayList<>();
    private List<InspectorEntity> mDatas = new ArrayList<>();
    private List<InspectorEntity> mTeamInspectors = new ArrayList<>();
    /**
     * Post types from setDefaultTeamType. The field is null until they load, which the ranking
     * click checks before using it.
     */
    private List<PostInfoModel> mPostInfos;
    /**
     * Contractors from setDefaultContracts, used as the mode 5 fallback when nothing is chosen.
     */
    private List<ContractEntity> mContracts = new ArrayList<>();

    /**
     * Names the source list that getInitSelecList builds from. Each dialog case sets it just
     * before that call.
     */
    private String dialogType = "project";

    private LinearLayout mLlProject;
    private TextView mProjectTv;
    private TimePickerView pvCustomTime;
    private CommonMethond commonMethond;
    //数据录入记录
    public DataEnterRecordsAdapter dataAdapter;
    /**
     * Rows shown in mode 6. The item listener indexes into this list by row position.
     */
    public List<DataEnterEntity> mList = new ArrayList<>();
    public InspectorAcceptanceAdapter adapter;
    private LinearLayout llProject;
    private LinearLayout includeLayoutSelect;

    private LinearLayout includeLayoutTime;
    /**
     * Id and period name of the last clicked mode 6 row.
     */
    String mmId ;
    String mmName ;

    @Override
    public void onClick(View v) {
        // Each case either opens a picker or dialog for one filter, or, for the commit button,
        // checks and applies the second date pair. Results come back later through listeners or
        // mHandler, not from this method.
        switch (v.getId()) {
            //开始时间
            case R.id.ll_select_start_time:
                mMode = "start";
                // The current text is parsed by initCustomeTimer into a Calendar that presets the
                // picker. The field itself is also passed, so the picker is tied to that view.
                String startTime = mTvStartTime.getText().toString();
                Calendar cal = commonMethond.initCustomeTimer(startTime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmdFromToadyToLastOneMonth(ProjectAppraisalActivity.this, mTvStartTime, cal);
                break;
            //结束时间
            case R.id.ll_select_end_time:
                mMode = "end";
                String endTime = mTvEndTime.getText().toString();
                Calendar cal1 = commonMethond.initCustomeTimer(endTime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmdFromToadyToLastOneMonth(ProjectAppraisalActivity.this, mTvEndTime, cal1);
                break;
            //开始时间
            case R.id.ll_select_start_time_1:
                mMode = "start";
                // Same as above for the second pair of fields. Their values reach a request only
                // in mode 6, because getStatisticsChart overwrites the range in other modes.
                String startTime0 = mTvStartTime1.getText().toString();
                Calendar cal0 = commonMethond.initCustomeTimer(startTime0);
                CommonDialogHelper.getInstance().showWheelTimepickerYmdFromToadyToLastOneMonth(ProjectAppraisalActivity.this, mTvStartTime1, cal0);
                break;
            //结束时间
            case R.id.ll_select_end_time_2:
                mMode = "end";
                String endTime0 = mTvEndTime1.getText().toString();
                Calendar cal2 = commonMethond.initCustomeTimer(endTime0);
                CommonDialogHelper.getInstance().showWheelTimepickerYmdFromToadyToLastOneMonth(ProjectAppraisalActivity.this, mTvEndTime1, cal2);
                break;
            case R.id.ll_project:
                // Single-choice period picker. The chosen period goes to projectperiodFinish,
                // which reloads the teams for it.
                mSingleDialog = new SingleDialog(this, mProjectInfo, new SingleDialog.DataBackListener() {
                    @Override
                    public void getData(SelectEntity projectInfo) {
                        projectperiodFinish(projectInfo);
                    }

                    @Override
                    public void loadTypes() {

                    }
                });
                // dialogType must be set before getInitSelecList runs, since that method picks its
                // source list and select flag by it. "projectTeam" builds the periods with none
                // marked selected.
                dialogType = "projectTeam";
                mSingleDialog.setTitle("选择项目");
                // With no periods loaded, the dialog gets null instead of an empty list.
                if (mProjectPeroids == null || mProjectPeroids.size() == 0) {
                    mSingleDialog.setInitSelecList(null);
                } else {
                    mSingleDialog.setInitSelecList(getInitSelecList());
                }
                mSingleDialog.show();
                break;
            case R.id.ll_select_project:
                // All three branches build the same SelectProjectDialog from the shared
                // mSelectedProjects, reporting to projectsFinish. Only the title and source list
                // chosen below differ.
                if(mStatisticsTypeId.equals("3")){
                    mInspectorsDialog = new SelectProjectDialog(this, mSelectedProjects, new SelectProjectDialog.DataListener() {
                        @Override
                        public void getData(List<SelectEntity> selectedProject) {
                            projectsFinish(selectedProject);
                        }

                    });
                }else if(mStatisticsTypeId.equals("4")){
                    mInspectorsDialog = new SelectProjectDialog(this, mSelectedProjects, new SelectProjectDialog.DataListener() {
                        @Override
                        public void getData(List<SelectEntity> selectedProject) {
                            projectsFinish(selectedProject);
                        }

                    });
                }else if(mStatisticsTypeId.equals("5")){
                    mInspectorsDialog = new SelectProjectDialog(this, mSelectedProjects, new SelectProjectDialog.DataListener() {
                        @Override
                        public void getData(List<SelectEntity> selectedProject) {
                            projectsFinish(selectedProject);
                        }

                    });
                }

                // Mode 3 offers the periods, mode 4 the teams in mSupervisors and mode 5 the
                // contractors in mContracts. getInitSelecList flags each entry as selected.
                if(mStatisticsTypeId.equals("3")){
                    dialogType = "project";
                    mInspectorsDialog.setTitle("选择项目");
                    if (mProjectPeroids == null || mProjectPeroids.size() <= 0) {
                        mInspectorsDialog.setInitSelecList(null);
                    } else {
                        mInspectorsDialog.setInitSelecList(getInitSelecList());
                    }
                }else if(mStatisticsTypeId.equals("4")){
                    dialogType = "team";
                    mInspectorsDialog.setTitle("选择班组");
                    if (mSupervisors != null && mSupervisors.size() > 0) {
                        mInspectorsDialog.setInitSelecList(getInitSelecList());
                    } else {
                        mInspectorsDialog.setInitSelecList(null);
                    }
                }else if(mStatisticsTypeId.equals("5")){
                    dialogType = "contract";
                    mInspectorsDialog.setTitle("选择总承包");
                    if (mContracts != null && mContracts.size() > 0) {
                        mInspectorsDialog.setInitSelecList(getInitSelecList());
                    } else {
                        mInspectorsDialog.setInitSelecList(null);
                    }
                }
                mInspectorsDialog.show();

                break;
            case R.id.ll_select_type:
                // The type dialog starts from mSelectedTypes, which is null until a first type
                // choice has been made.
                mInspectorsDialog = new SelectProjectDialog(this, mSelectedTypes, new SelectProjectDialog.DataListener() {
                    @Override
                    public void getData(List<SelectEntity> mSelectedType) {
                        teamTypeFinish(mSelectedType);
                    }
                });

                // Only mode 3 has a post type filter. The 8028 branch of mHandler hides its row in
                // the other modes.
                if(mStatisticsTypeId.equals("3")){
                    dialogType = "teamtype";
                    mInspectorsDialog.setTitle("选择班组类别");
                    if (mPostInfos != null && mPostInfos.size() > 0) {
                        mInspectorsDialog.setInitSelecList(getInitSelecList());
                    } else {
                        mInspectorsDialog.setInitSelecList(null);
                    }
                }
                mInspectorsDialog.show();

                break;
            //统计类别
            case R.id.ll_title:
                // The dialog gets tvTitleType along with the current mode id and name. The 8028
                // branch of mHandler later reads a new mode id and takes the name from
                // tvTitleType.
                CommonDialogHelper.getInstance().showStatistaicsTypeDialog(this, tvTitleType,
                        "请选择统计类别", mProjectId, mStatisticsTypeId, mStatisticsTypeName,"common_dems_statistics_project_type");
                break;
            case R.id.bt_commit:
                String startTime1 = mTvStartTime1.getText().toString();
                String endTime1 = mTvEndTime1.getText().toString();
                // With both fields empty, nothing is sent. With only one field empty, the range is
                // stored and sent without the order check.
                if(StringUtils.isEmpty(startTime1+endTime1)){
                    return;
                }
                if(StringUtils.isEmpty(startTime1) || StringUtils.isEmpty(endTime1)){
                    mStartTime = startTime1;
                    mEndTime = endTime1;
                    getStatisticsChart();
                    return;
                }

                // judgeTime is true only when both strings parse and the start is strictly after
                // the end, so equal days pass.
                boolean judge = judgeTime(startTime1,endTime1);
                if(judge){
                    AppContext.showToast("开始时间不能在结束时间之后");
                }else{
                    mStartTime = startTime1;
                    mEndTime = endTime1;
                    getStatisticsChart();
                }
                break;
        }


    }

    /**
     * Parses both strings as yyyy-MM-dd and reports whether the start lies after the end. A string
     * that fails to parse is logged and yields false, so the caller accepts that order. A new
     * formatter is built on each call.
     */
    private boolean judgeTime(String mStartTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd") ;
        java.util.Date beginTime = null;
        try {
            beginTime = sdf.parse(mStartTime);
            java.util.Date endTime1 = sdf.parse(endTime);
            return beginTime.after(endTime1);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds the entries a dialog starts with, from the list that dialogType names. It returns an
     * empty list, not null, when dialogType matches no branch or the source list is null or empty.
     */
    public List<SelectEntity> getInitSelecList() {
        List<SelectEntity> list = new ArrayList<>();
        if (StringUtils.equals(dialogType, "project")) {
            if(mProjectPeroids != null && mProjectPeroids.size() > 0){
                for (int i = 0; i < mProjectPeroids.size(); i++) {
                    ProjectTreeMultiInfo beiPublic = mProjectPeroids.get(i);
                    SelectEntity entity = new SelectEntity();
                    entity.setId(beiPublic.getId());
                    entity.setName(beiPublic.getPeriodName());
                    entity.setSelect(true);
                    list.add(entity);
                }
            }

        } else if (StringUtils.equals(dialogType, "projectTeam")) {
            if(mProjectPeroids != null && mProjectPeroids.size() > 0){
                for (int i = 0; i < mProjectPeroids.size(); i++) {
                    ProjectTreeMultiInfo beiPublic = mProjectPeroids.get(i);
                    SelectEntity entity = new SelectEntity();
                    entity.setId(beiPublic.getId());
                    entity.setName(beiPublic.getPeriodName());
                    // Multi-choice sources start with every entry selected. The single period
                    // picker starts with none, so no period appears chosen.
                    entity.setSelect(false);
                    list.add(entity);
                }
            }

        } else if (StringUtils.equals(dialogType, "teamtype")) {
            if(mPostInfos != null && mPostInfos.size() > 0){
                for (int i = 0; i < mPostInfos.size(); i++) {
                    PostInfoModel model = mPostInfos.get(i);
                    // Null elements are skipped. A null id or name is left unset on the entry
                    // rather than copied; the same applies to the team branch.
                    if (model != null) {
                        SelectEntity entity = new SelectEntity();
                        if (model.getId() != null) {
                            entity.setId(model.getId());
                        }
                        if (model.getPostName() != null) {
                            entity.setName(model.getPostName());
                        }
                        entity.setSelect(true);
                        list.add(entity);
                    }
                }
            }

        }else if(StringUtils.equals(dialogType, "team")){
            if(mSupervisors != null && mSupervisors.size() > 0){
                for (int i = 0; i < mSupervisors.size(); i++) {
                    SupervisorEntity supervisorEntity = mSupervisors.get(i);
                    if (supervisorEntity != null) {
                        SelectEntity entity = new SelectEntity();
                        if (supervisorEntity.getId() != null) {
                            entity.setId(supervisorEntity.getId());
                        }
                        if (supervisorEntity.getTeamName() != null) {
                            entity.setName(supervisorEntity.getTeamName());
                        }
                        entity.setSelect(true);
                        list.add(entity);
                    }

                }
            }

        }else if(StringUtils.equals(dialogType, "contract")){
            if(mContracts != null && mContracts.size() > 0){
                for(int i =0;i < mContracts.size();i++){
                    ContractEntity contractEntity = mContracts.get(i);
                    SelectEntity entity = new SelectEntity();
                    entity.setId(contractEntity.getId());
                    entity.setName(contractEntity.getCorporateName());
                    entity.setSelect(true);
                    list.add(entity);
                }
            }

        }
        return list;
    }

    /**
     * Records the period chosen in the single dialog: its name goes to the label, and its id
     * becomes mProjectId. mProjectInfo is what mode 4 later matches against mProjectPeroids. The
     * shared selection is replaced with an empty list so teams picked under the old period are not
     * sent with the new one. The teams of the new period are then fetched, and setDefaultTeams
     * requests the chart.
     */
    private void projectperiodFinish(SelectEntity beiPublic) {
        mProjectInfo = beiPublic;
        mProjectTv.setText(mProjectInfo.getName());
        mProjectId = mProjectInfo.getId();
        mSelectedProjects = new ArrayList<>();
        initDefaultTeam();
    }

    /**
     * Stores the choice from the project, team or contractor dialog and shows its size through the
     * selected_number string. It then shows the loading view and asks for the chart. An empty
     * choice falls back to every loaded entry: choosing none of 5 loaded teams in mode 4 sends all
     * 5 team ids.
     */
    private void projectsFinish(List<SelectEntity> selectedProject) {
        mSelectedProjects = selectedProject;
        mTvProject.setText(String.format(getResources().getString(R.string.selected_number), mSelectedProjects.size() + ""));
        initLoading("");
        getStatisticsChart();
    }

    /**
     * Same flow for the mode 3 post type filter. The stored list drives the inspector role ids of
     * the next request and the ids passed to the ranking screen.
     */
    private void teamTypeFinish(List<SelectEntity> mSelectedType) {
        mSelectedTypes = mSelectedType;
        mTvType.setText(String.format(getResources().getString(R.string.selected_number), mSelectedTypes.size() + ""));
        initLoading("");
        getStatisticsChart();
    }

    /**
     * 【Function】：获取统计图
     */
    private void getStatisticsChart() {
        // Which fields are filled and which presenter call follows depends only on
        // mStatisticsTypeId. A mode outside 3 to 6 sends nothing.
        ProjectParam projectParam = new ProjectParam();
        // Every mode except 6 reads the range from the toolbar time fields. Mode 6 keeps the
        // mStartTime and mEndTime copied from the second pair of fields by the commit button or the
        // switch to mode 6, so the two ranges stay independent.
        if(!mStatisticsTypeId.equals("6")) {
            mStartTime = mTvStartTime.getText().toString();
            mEndTime = mTvEndTime.getText().toString();
        }
        projectParam.setBeginTime(mStartTime);
        projectParam.setEndTime(mEndTime);
        if(mStatisticsTypeId.equals("3")){
            List<ProjectId> projectIds = new ArrayList<>();
            List<ProjectId> postIds = new ArrayList<>();
            // Mode 3 sends all loaded periods when the selection is null or empty. For example, 4
            // loaded periods and no choice give 4 ids, while a choice of 2 gives just those 2.
            if (mSelectedProjects == null || mSelectedProjects.size() <= 0) {
                for (int i = 0; i < mProjectPeroids.size(); i++) {
                    ProjectId projectId = new ProjectId();
                    projectId.setId(mProjectPeroids.get(i).getId());
                    projectIds.add(projectId);
                }
            } else {
                if(mSelectedProjects.size() != 0){
                    for (int i = 0; i < mSelectedProjects.size(); i++) {
                        ProjectId projectId = new ProjectId();
                        projectId.setId(mSelectedProjects.get(i).getId());
                        projectIds.add(projectId);
                    }
                }else{
                    ProjectId projectId = new ProjectId();
                    projectIds.add(projectId);
                }

            }

            // Post type ids follow the same rule, with mPostInfos as the fallback. The loop
            // condition also covers a null mPostInfos, which gives an empty role list.
            if (mSelectedTypes == null || mSelectedTypes.size() <= 0) {
                for (int i = 0; mPostInfos != null && i < mPostInfos.size(); i++) {
                    ProjectId postId = new ProjectId();
                    postId.setId(mPostInfos.get(i).getId());
                    postIds.add(postId);
                }
            } else {
                if(mSelectedTypes.size() != 0){
                    for (int i = 0; i < mSelectedTypes.size(); i++) {
                        ProjectId postId = new ProjectId();
                        postId.setId(mSelectedTypes.get(i).getId());
                        postIds.add(postId);
                    }
                }else{
                    ProjectId postId = new ProjectId();
                    postIds.add(postId);
                }

            }

            projectParam.setInspectorRole(postIds);
            projectParam.setProjectPeriod(projectIds);

            getPresenter().getProjectStatistics(projectParam);
        }else if(mStatisticsTypeId.equals("4")){
            // Mode 4 needs one period id. It takes the first loaded period when mProjectInfo is
            // null, which needs a non-empty mProjectPeroids. Otherwise it takes the loaded period
            // whose id matches the pick, and stays null if none matches.
            String periodid = null;
            if (mProjectInfo == null) {
                periodid = mProjectPeroids.get(0).getId();
            } else {
                for (int i = 0; i < mProjectPeroids.size(); i++) {
                    if (StringUtils.equals(mProjectPeroids.get(i).getId(), mProjectInfo.getId())) {
                        periodid = mProjectPeroids.get(i).getId();
                        break;
                    }
                }
            }
            List<ReportformId> teamInfoIds = new ArrayList<>();
            // Team ids come from the shared selection, or from every loaded supervisor when the
            // selection is empty.
            if (mSelectedProjects == null || mSelectedProjects.size() <= 0) {
                for (int i = 0; i < mSupervisors.size(); i++) {
                    ReportformId teamInfoId = new ReportformId();
                    teamInfoId.setId(mSupervisors.get(i).getId());
                    teamInfoIds.add(teamInfoId);
                }
            } else {
                if(mSelectedProjects.size() != 0){
                    for (int i = 0; i < mSelectedProjects.size(); i++) {
                        ReportformId teamInfoId = new ReportformId();
                        teamInfoId.setId(mSelectedProjects.get(i).getId());
                        teamInfoIds.add(teamInfoId);
                    }
                }else{
                    ReportformId teamInfoId = new ReportformId();
                    teamInfoIds.add(teamInfoId);
                }

            }

            projectParam.setProjectPeriodId(periodid);
            projectParam.setTeamInfo(teamInfoIds);
            getPresenter().getTeamStatistics(projectParam);
        }else if(mStatisticsTypeId.equals("5")){
            // Mode 5 applies the same rule to contractor ids, which are sent as the company list.
            List<ReportformId> teamInfoIds = new ArrayList<>();
            if (mSelectedProjects == null || mSelectedProjects.size() <= 0) {
                for (int i = 0; i < mContracts.size(); i++) {
                    ReportformId teamInfoId = new ReportformId();
                    teamInfoId.setId(mContracts.get(i).getId());
                    teamInfoIds.add(teamInfoId);
                }
            } else {
                if(mSelectedProjects.size() == 0){
                    ReportformId teamInfoId = new ReportformId();
                    teamInfoIds.add(teamInfoId);
                }else{
                    for (int i = 0; i < mSelectedProjects.size(); i++) {
                        ReportformId teamInfoId = new ReportformId();
                        teamInfoId.setId(mSelectedProjects.get(i).getId());
                        teamInfoIds.add(teamInfoId);
                    }
                }

            }

            projectParam.setCompany(teamInfoIds);
            getPresenter().getContractStatistics(projectParam);
        }else if(mStatisticsTypeId.equals("6")){
            // Mode 6 sends only the date range, copied earlier from the second pair of fields.
            getPresenter().getInformationEntryStatistics(projectParam);
        }

    }

    @Override
    protected IAppraisalContract.ProjectAppraisalPresenter createPresenter() {
        return new ProjectAppraisalPresenterrImp();
    }

    @Override
    public void setView() {
        // Builds the startup state: mode 3, both date pairs showing the same default range from
        // CommonMethond, and the mode 6 time area hidden. mHandler is registered with the dialog
        // helper under a tag here.
        setContentView(R.layout.act_dems_projectappraisal);
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");
        tvTitleType = (TextView) findViewById(R.id.tv_proj);
        tvTitleType.setVisibility(View.VISIBLE);
        llTitleProject = (LinearLayout) findViewById(R.id.ll_title);

        includeLayoutSelect = (LinearLayout) findViewById(R.id.includeLayoutSelect);
        includeLayoutTime = (LinearLayout) findViewById(R.id.includeLayoutTime);
        // includeLayoutTime is shown only in mode 6, by the 8028 branch of mHandler.
        includeLayoutTime.setVisibility(View.GONE);
        mTvRank = (TextView) findViewById(R.id.tv_projrecords);
        llProject = (LinearLayout) findViewById(R.id.ll_project);
        mProjectTv = (TextView) findViewById(R.id.tv_project);
        LinearLayout llSelectProjectperiod = (LinearLayout) findViewById(R.id.llSelectProjectperiod);
        // Mode 3 filters by several periods through the project dialog, so this single-period
        // selector is hidden. Only mode 4 shows it.
        llSelectProjectperiod.setVisibility(View.GONE);
        mLlProject = (LinearLayout) findViewById(R.id.ll_select_project);
        mTvProject = (TextView) findViewById(R.id.tv_selected_project);
        mTvProjectLabel = (TextView) findViewById(R.id.tv_dems_project_label);
        llSelectInspectorType = (LinearLayout) findViewById(R.id.llSelectInspectorType);
        mLlType = (LinearLayout) findViewById(R.id.ll_select_type);
        mTvType = (TextView) findViewById(R.id.tv_selected_type);
        mLlStartTime = (LinearLayout) findViewById(R.id.ll_select_start_time);
        mTvStartTime = (TextView) findViewById(R.id.tv_selected_start_time);
        mLlEndTime = (LinearLayout) findViewById(R.id.ll_select_end_time);
        mTvEndTime = (TextView) findViewById(R.id.tv_selected_end_time);
        mLlStartTime1 = (LinearLayout) findViewById(R.id.ll_select_start_time_1);
        mTvStartTime1 = (TextView) findViewById(R.id.tv_selected_start_time_1);
        mLlEndTime1 = (LinearLayout) findViewById(R.id.ll_select_end_time_2);
        mTvEndTime1 = (TextView) findViewById(R.id.tv_selected_end_time_2);

        mInclude = (HistogramView) findViewById(R.id.include);
        mSingleInclude = (SingleHistogramView) findViewById(R.id.singleinclude);
        llInspectors = (LinearLayout) findViewById(R.id.llInspectors);

        lvContent = (ListView) findViewById(R.id.lv_content);

        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);

        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvNoData.setText(R.string.no_inspector_list_data);

        // commonMethond must be assigned here, because every date picker case in onClick calls it.
        commonMethond = CommonMethond.getInstance();
        mTvStartTime.setText(commonMethond.initStartTime());
        mTvEndTime.setText(commonMethond.initEndTime());
        mStartTime = commonMethond.initStartTime();
        // The range fields start equal to the displayed defaults.
        mEndTime = commonMethond.initEndTime();
        mTvStartTime1.setText(commonMethond.initStartTime());
        mTvEndTime1.setText(commonMethond.initEndTime());
        btSummit = (Button) findViewById(R.id.bt_commit);
        mRoleType = "3";
        // The mode is fixed to 3 here, so the check below takes the first branch. Startup loads
        // periods, then post types, then the chart.
        mStatisticsTypeId = "3";
        mStatisticsTypeName = "各项目合格率情况";
        tvTitleType.setText(mStatisticsTypeName);
        mTvProjectLabel.setText("项目");
        mTvRank.setText("榜单");
        mTvRank.setVisibility(View.VISIBLE);
        if(mStatisticsTypeId.equals("3")){
            initDefaultProject();
        }else if(mStatisticsTypeId.equals("4")){
            initDefaultProject();
        }else if(mStatisticsTypeId.equals("5")){
        }
    }

    /**
     * Shows the loading view and asks for contractors with both arguments null. The answer arrives
     * in setDefaultContracts.
     */
    private void initDefaultContract() {
        initLoading("");
        getPresenter().getDefaultContracts(null, null);
    }

    /**
     * Starts the mode 3 and mode 4 load chains. The answer goes to setDefaultProjects, which
     * branches on the mode current when the answer arrives.
     */
    private void initDefaultProject() {
        initLoading("");
        getPresenter().getDefaultProjects();
    }

    /**
     * Called only from setDefaultProjects in mode 3. No loading view is started here, because the
     * one from initDefaultProject is still showing.
     */
    private void initDefaultPost() {
        getPresenter().getDefaultTeamType();
    }


    /**
     * Fetches the teams of mProjectId, so mProjectId must be set first, as setDefaultProjects and
     * projectperiodFinish do. The answer goes to setDefaultTeams.
     */
    private void initDefaultTeam() {
        getPresenter().getDefaultTeams(mProjectId, "");
    }


    @Override
    public void setListener() {
        // All filter rows, both date pairs, the title row and the commit button share onClick. The
        // ranking label gets its own listener below.
        llProject.setOnClickListener(this);
        mLlProject.setOnClickListener(this);
        mLlType.setOnClickListener(this);
        mLlStartTime.setOnClickListener(this);
        mLlEndTime.setOnClickListener(this);
        mLlStartTime1.setOnClickListener(this);
        mLlEndTime1.setOnClickListener(this);
        llTitleProject.setOnClickListener(this);
        btSummit.setOnClickListener(this);
        //榜单页面
        mTvRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TLog.log("mStatisticsTypeId -->"+mStatisticsTypeId);
                // Mode 3 returns early until post types are loaded. It passes the chosen type ids
                // and names, plus the full type list. Only a null mSelectedTypes falls back to all
                // types; an empty choice sends empty id and name lists.
                if(mStatisticsTypeId.equals("3")){
                    if(mPostInfos == null){
                        return;
                    }
                    ArrayList<String> ids = new ArrayList<>();
                    ArrayList<String> names = new ArrayList<>();
                    if(mSelectedTypes == null){
                        for(int i = 0;i<mPostInfos.size();i++){
                            ids.add(mPostInfos.get(i).getId());
                            names.add(mPostInfos.get(i).getPostName());
                        }
                    }else{
                        for(int i = 0;i<mSelectedTypes.size();i++){
                            ids.add(mSelectedTypes.get(i).getId());
                            names.add(mSelectedTypes.get(i).getName());
                        }
                    }

                    List<TransmitEntity> mPostInfosList = new ArrayList<TransmitEntity>();
                    for(int i = 0 ;i < mPostInfos.size();i++){
                        TransmitEntity transmitEntity = new TransmitEntity();
                        transmitEntity.setId(mPostInfos.get(i).getId());
                        transmitEntity.setName(mPostInfos.get(i).getPostName());
                        mPostInfosList.add(transmitEntity);
                    }

                    RankingActivity.startAction(ProjectAppraisalActivity.this,ids,names,mPostInfosList,"","","project");
                }else if(mStatisticsTypeId.equals("4")){
                    // Mode 4 sends empty id and name lists and instead passes the period in use,
                    // picked as in getStatisticsChart, along with the full period list. Modes 5
                    // and 6 hide this label, and a click in them does nothing.
                    ArrayList<String> ids = new ArrayList<>();
                    ArrayList<String> names = new ArrayList<>();

                    String periodid = null;
                    String periodname = null;
                    if (mProjectInfo == null) {
                        periodid = mProjectPeroids.get(0).getId();
                        periodname = mProjectPeroids.get(0).getPeriodName();

                    } else {
                        for (int i = 0; i < mProjectPeroids.size(); i++) {
                            if (StringUtils.equals(mProjectPeroids.get(i).getId(), mProjectInfo.getId())) {
                                periodid = mProjectPeroids.get(i).getId();
                                periodname = mProjectPeroids.get(i).getPeriodName();
                                break;
                            }
                        }
                    }

                    List<TransmitEntity> mPostInfosList = new ArrayList<TransmitEntity>();
                    for(int i = 0 ;i < mProjectPeroids.size();i++){
                        TransmitEntity transmitEntity = new TransmitEntity();
                        transmitEntity.setId(mProjectPeroids.get(i).getId());
                        transmitEntity.setName(mProjectPeroids.get(i).getPeriodName());
                        mPostInfosList.add(transmitEntity);
                    }


                    RankingActivity.startActionFromTeam(ProjectAppraisalActivity.this,ids,names,mPostInfosList,periodid,periodname,"team");
                }
            }
        });


    }

    //各项目合格率
    @Override
    public void setProjectStatistics(List<ReportformRate> inspectorRates) {
        // The chart is refreshed only for a non-empty answer. A null or empty answer just removes
        // the loading view and leaves the previous bars shown.
        hideLoading();
        if (inspectorRates != null && inspectorRates.size() > 0) {
            mInclude.refreshRecView(inspectorRates);
        }
    }

    //各班组合格率
    @Override
    public void setTeamStatistics(List<ReportformRate> inspectorRates) {
        // Mode 4 answers are drawn on the same histogram as mode 3, and an empty answer also keeps
        // the old bars.
        hideLoading();
        if (inspectorRates != null && inspectorRates.size() > 0) {
            mInclude.refreshRecView(inspectorRates);
        }
    }

    //各总承包合格率
    @Override
    public void setContractStatistics(List<InspectorRate> inspectorRates) {
        // Mode 5 draws on the single-series view with the "contract" tag. An empty answer keeps
        // the old chart.
        hideLoading();
        if (inspectorRates != null && inspectorRates.size() > 0) {
            mSingleInclude.refreshRecView(inspectorRates, "contract");
        }
    }

    //信息录入
    @Override
    public void setInformationEntryStatistics(List<DataEnterEntity> inspectorRates) {
        // Each non-empty answer replaces mList and installs a new adapter and item listener. An
        // empty answer keeps the list already shown.
        hideLoading();
        if(inspectorRates != null && inspectorRates.size() > 0){
            mList = inspectorRates;
            //设置adapter
            dataAdapter = new DataEnterRecordsAdapter();
            dataAdapter.setData(mList);
            lvContent.setAdapter(dataAdapter);
            lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row's id and period name are saved and passed to the detail screen, with
                    // the range held in mStartTime and mEndTime when the row is clicked.
                    mmId = mList.get(position).getId();
                    mmName = mList.get(position).getPeriodName();
                    ProjectStatisticsDetailActivity.actionStart(ProjectAppraisalActivity.this,mmId,mStartTime,mEndTime,mmName);
                }
            });
        }
    }

    //信息录入点击显示详情
    @Override
    public void setInformationEntryDetail(ProjectAcceptanceDetailCountEntity inspectorRates) {

    }

    @Override
    public void setRankStatistics(List<ProjectAcceptanceStatisticsModel> inspectorRates) {

    }


    @Override
    public void setDefaultProjects(List<ProjectTreeMultiInfo> projects) {
        // The old period list is emptied before the check, so an empty answer leaves no periods
        // and only removes the loading view.
        mProjectPeroids.clear();
        if (projects == null || projects.size() <= 0) {
            hideLoading();
            return;
        }
        mProjectPeroids = projects;
        if(mProjectPeroids != null && mProjectPeroids.size() > 0){
            // Mode 3 shows the count of all periods and goes on to load post types. Mode 4 makes
            // the first period current and clears mProjectInfo so getStatisticsChart uses that
            // period, then loads its teams. In both cases the loading view stays up until the
            // chart answer.
            if(mStatisticsTypeId.equals("3")){
                mTvProject.setText(String.format(getResources().getString(R.string.selected_number), mProjectPeroids.size() + ""));
                initDefaultPost();
            }else if(mStatisticsTypeId.equals("4")){
                mProjectId = mProjectPeroids.get(0).getId();
                mProjectInfo = null;
                mProjectTv.setText(mProjectPeroids.get(0).getPeriodName());
                mProjectName = mProjectPeroids.get(0).getPeriodName();
                initDefaultTeam();

            }
        }

    }


    @Override
    public void setDefaultTeamType(List<PostInfoModel> teamTypes) {
        // An empty answer ends the mode 3 chain with the loading view hidden and no chart request.
        // mSelectedTypes is not reset here, so an earlier type choice still filters the request.
        if (teamTypes == null || teamTypes.size() <= 0) {
            hideLoading();
            return;
        }
        mPostInfos = teamTypes;
        if(mPostInfos != null){
            mTvType.setText(String.format(getResources().getString(R.string.selected_number), mPostInfos.size() + ""));
            getStatisticsChart();

        }


    }

    @Override
    public void setDefaultTeams(List<SupervisorEntity> supervisors) {
        // The loading view is hidden before the chart request below. An empty team list stops the
        // chain and keeps the previous mSupervisors.
        hideLoading();
        if (supervisors == null || supervisors.size() <= 0) {
            return;
        }
        mSupervisors = supervisors;
        if(mSupervisors != null){
            mTvProject.setText(String.format(getResources().getString(R.string.selected_number), mSupervisors.size() + ""));
            getStatisticsChart();
        }

    }

    @Override
    public void setDefaultContracts(List<ContractEntity> contracts) {
        // An empty answer hides loading and stops. Otherwise the contractor count is shown and the
        // mode 5 chart is requested, with the loading view from initDefaultContract still up.
        if (contracts == null || contracts.size() <= 0) {
            hideLoading();
            return;
        }
        mContracts = contracts;
        mTvProject.setText(String.format(getResources().getString(R.string.selected_number), mContracts.size() + ""));
        getStatisticsChart();
    }



    @Override
    protected boolean hasLoading() {
        return true;
    }


    //消息
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This handler is registered with the dialog helper in setView. Cases 20, 8027 and
            // 8028 cast msg.obj to String.
            switch (msg.what) {
                //项目Id
                case 20:
                    // Stores the id only. The name is read from the period label's current text,
                    // and nothing is reloaded.
                    mProjectId = (String) msg.obj;
                    mProjectName = mProjectTv.getText().toString();
                    break;
                //点击头确定
                case 8027 :
                    // Stores the id and the type label text, then shows loading and requests a new
                    // chart at once.
                    mInspectorTypeId = (String) msg.obj;
                    mInsectorTypeName = mTvType.getText().toString();
                    initLoading("");
                    getStatisticsChart();
                    break;
                //时间确定
                case 23:
                        // In mode 6, this case sends nothing. After the switch to mode 6, a new
                        // request goes out only through the commit button.
                        if(!mStatisticsTypeId.equals("6")){
                            mStartTime = mTvStartTime.getText().toString();
                            mEndTime = mTvEndTime.getText().toString();
                            initLoading("");
                            getStatisticsChart();
                        }
                    break;
                case 8028 :

                    // The shared selection is emptied first because the same list holds period,
                    // team or contractor ids depending on the mode. An old choice would otherwise
                    // be sent as ids of the wrong kind.
                    mSelectedProjects .clear();

                    mStatisticsTypeId = (String) msg.obj;
                    // The new name is read from tvTitleType, the view handed to the mode dialog.
                    mStatisticsTypeName = tvTitleType.getText().toString();
                    // Each branch shows only the views of its mode, then starts that mode's load
                    // chain. Only mode 4 shows the period selector, and only modes 3 and 4 show
                    // the ranking label.
                    if(mStatisticsTypeId.equals("3")){
                        LinearLayout llSelectProjectperiod = (LinearLayout) findViewById(R.id.llSelectProjectperiod);
                        llSelectProjectperiod.setVisibility(View.GONE);
                        llSelectInspectorType.setVisibility(View.VISIBLE);
                        mInclude.setVisibility(View.VISIBLE);
                        mSingleInclude.setVisibility(View.GONE);
                        llInspectors.setVisibility(View.GONE);
                        includeLayoutTime.setVisibility(View.GONE);
                        includeLayoutSelect.setVisibility(View.VISIBLE);
                        mTvRank.setVisibility(View.VISIBLE);
                        mTvProjectLabel.setText("项目");
                        initDefaultProject();
                    }else if(mStatisticsTypeId.equals("4")){
                        llSelectInspectorType.setVisibility(View.GONE);
                        mInclude.setVisibility(View.VISIBLE);
                        mSingleInclude.setVisibility(View.GONE);
                        llInspectors.setVisibility(View.GONE);
                        mTvProjectLabel.setText("班组");
                        includeLayoutTime.setVisibility(View.GONE);
                        includeLayoutSelect.setVisibility(View.VISIBLE);
                        LinearLayout llSelectProjectperiod = (LinearLayout) findViewById(R.id.llSelectProjectperiod);
                        llSelectProjectperiod.setVisibility(View.VISIBLE);
                        mTvRank.setVisibility(View.VISIBLE);
                        // mProjectInfo is not cleared here, but setDefaultProjects resets it.
                        // Re-entering mode 4 therefore starts again from the first period.
                        initDefaultProject();
                    }else if(mStatisticsTypeId.equals("5")){
                        llSelectInspectorType.setVisibility(View.GONE);
                        mInclude.setVisibility(View.GONE);
                        mSingleInclude.setVisibility(View.VISIBLE);
                        llInspectors.setVisibility(View.VISIBLE);
                        includeLayoutTime.setVisibility(View.GONE);
                        includeLayoutSelect.setVisibility(View.VISIBLE);
                        mTvProjectLabel.setText("总承包");
                        mTvRank.setVisibility(View.GONE);
                        LinearLayout llSelectProjectperiod = (LinearLayout) findViewById(R.id.llSelectProjectperiod);
                        llSelectProjectperiod.setVisibility(View.GONE);
                        initDefaultContract();
                    }else if(mStatisticsTypeId.equals("6")){
                        LinearLayout llSelectProjectperiod = (LinearLayout) findViewById(R.id.llSelectProjectperiod);
                        llSelectProjectperiod.setVisibility(View.GONE);
                        llSelectInspectorType.setVisibility(View.GONE);
                        mInclude.setVisibility(View.GONE);
                        mSingleInclude.setVisibility(View.GONE);
                        llInspectors.setVisibility(View.VISIBLE);
                        includeLayoutSelect.setVisibility(View.GONE);
                        includeLayoutTime.setVisibility(View.VISIBLE);
                        mTvRank.setVisibility(View.GONE);
                        // Mode 6 has no default lists to fetch, so the request goes out directly
                        // with the range taken from the second pair of time fields.
                        mStartTime = mTvStartTime1.getText().toString();
                        mEndTime = mTvEndTime1.getText().toString();
                        getStatisticsChart();
                    }

                    break;
            }
        }
    };




}
