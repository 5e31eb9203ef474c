/*
 * Shows a ranking of projects or teams. The first entry goes in a header view and the rest go in a
 * list, by month, quarter or year. The "type" extra chooses the mode: "project" filters by several
 * inspector roles through SelectProjectDialog, and any other value picks one project period
 * through SingleDialog. setView reads the launch extras, builds the views and sends the first
 * month request. Each tab click or filter change either reuses a cached list or calls
 * requestRanking, which builds RankParams for the presenter. setRankStatistics caches the reply
 * under the current mode and hands it to refreshModels, which fills the header and the shared
 * adapter list.
 */
package com.ellelor.dems.ui.activity.appraisal;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.appraisal.IAppraisalContract;
import com.ellelor.dems.helper.RankTitleView;
import com.ellelor.dems.helper.SelectProjectDialog;
import com.ellelor.dems.model.bean.appraisal.ContractEntity;
import com.ellelor.dems.model.bean.appraisal.DataEnterEntity;
import com.ellelor.dems.model.bean.appraisal.InspectorRate;
import com.ellelor.dems.model.bean.appraisal.ProjectAcceptanceDetailCountEntity;
import com.ellelor.dems.model.bean.appraisal.RankParams;
import com.ellelor.dems.model.bean.appraisal.ReportformId;
import com.ellelor.dems.model.bean.appraisal.ReportformRate;
import com.ellelor.dems.model.bean.appraisal.SupervisorEntity;
import com.ellelor.dems.model.bean.appraisal.TransmitEntity;
import com.ellelor.dems.model.bean.reform.PostInfoModel;
import com.ellelor.dems.model.bean.reform.ProjectAcceptanceStatisticsModel;
import com.ellelor.dems.presenter.appraisal.ProjectAppraisalPresenterrImp;
import com.ellelor.dems.ui.adapter.appraisal.RankingAdapter;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */
public class RankingActivity extends BasePresenterActivity<IAppraisalContract.ProjectAppraisalPresenter,IAppraisalContract.ProjectAppraisalView> implements IAppraisalContract.ProjectAppraisalView,View.OnClickListener{
    private RecyclerView recyclerView;
    /**
     * Posts passed in at launch. They seed the filter dialogs, and in non-project mode they are
     * searched for the id to send with each request.
     */
    private ArrayList<TransmitEntity> transmits;
    /**
     * Role ids used as the request filter until the user picks one in the dialog. They also mark
     * which dialog entries start out selected.
     */
    private ArrayList<String> inspectorRoleListId;//筛选项Id的集合
    public TextView tvResultPost;// 上方筛选结果条件
    private RankingAdapter adapter;
    public RankTitleView rtv;
    public RelativeLayout relative;
    private LinearLayout linearLayout;

    /**
     * Comes from the launch extras and seeds mProjectInfo's id.
     */
    private String mProjectPeriodId;// 项目期Id


    /**
     * The order here sets the index used by isSelected, textViews and rtv.setSelectId: 0 is month,
     * 1 is season/quarter, 2 is year.
     */
    public int[] tvIds = {R.id.tv_month, R.id.tv_season, R.id.tv_year};
    public TextView[] textViews;
    public boolean[] isSelected;
    public TextView tvfirstperiodname;
    public TextView tvfirstqualifiedrate;

    /**
     * Passed by reference to RankingAdapter. Changing this list and then calling
     * notifyDataSetChanged is how the rows are updated.
     */
    List<ProjectAcceptanceStatisticsModel> mModels = new ArrayList<>();// 对应页面显示的数据

    /**
     * Sent as the request type and used to choose which cache a reply is stored in. It takes only
     * the values "month", "quarter" and "year".
     */
    private String mMode = "month";

    /**
     * 月、季度、年数据(防止多次衡量切换，多次请求数据)
     */
    List<ProjectAcceptanceStatisticsModel> mMonthModels = new ArrayList<>();
    List<ProjectAcceptanceStatisticsModel> mQuarterModels = new ArrayList<>();
    List<ProjectAcceptanceStatisticsModel> mYearModels = new ArrayList<>();

    private String mType;// 排名的类型("project":项目排名)
    /**
     * Stays null until the project filter dialog returns. After that, tab clicks stop reusing the
     * period caches and always send a new request.
     */
    private List<SelectEntity> mSelectTypes;// 筛选选择的类型
    /**
     * Its id is set from the launch extra in setView. It is replaced when SingleDialog returns a
     * different project period.
     */
    private SelectEntity mProjectInfo = new SelectEntity();// 当前项目期

    /**
     * Puts the role ids, role names, posts, project period id and name, and type into the Intent
     * that setView reads back. The posts are cast to Serializable, so the list passed in must be
     * serializable.
     */
    public static void startAction(Context context,ArrayList<String> inspectorRoleIds,ArrayList<String> inspectorRoleNames,List<TransmitEntity> postInfos,String projectPeriodId,String projectPeroidName,String type) {
        Intent intent = new Intent(context, RankingActivity.class);
        intent.putStringArrayListExtra("inspectorRoleId", inspectorRoleIds);
        intent.putStringArrayListExtra("inspectorRoleName", inspectorRoleNames);
        intent.putExtra("postInfos",(Serializable) postInfos);
        intent.putExtra("projectPeriodId",projectPeriodId);
        intent.putExtra("projectPeroidName",projectPeroidName);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    /**
     * Builds the same extras under the same keys as startAction, so the screen behaves identically
     * whichever of the two launches it.
     */
    public static void startActionFromTeam(Context context,ArrayList<String> inspectorRoleIds,ArrayList<String> inspectorRoleNames,List<TransmitEntity> postInfos,String projectPeriodId,String projectPeriodName,String type){
        Intent intent = new Intent(context,RankingActivity.class);
        intent.putStringArrayListExtra("inspectorRoleId",inspectorRoleIds);
        intent.putStringArrayListExtra("inspectorRoleName",inspectorRoleNames);
        intent.putExtra("postInfos",(Serializable)postInfos);
        intent.putExtra("projectPeriodId",projectPeriodId);
        intent.putExtra("projectPeroidName",projectPeriodName);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    @Override
    protected IAppraisalContract.ProjectAppraisalPresenter createPresenter() {
        return new ProjectAppraisalPresenterrImp();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_dems_ranking);
        // Any type other than "project" gets the contract title and the single-choice project
        // filter.
        mType = getIntent().getExtras().getString("type");
        if(StringUtils.equals(mType,"project")){
            setTitle(AppContext.mResource.getString(R.string.ranking_title));
        }else{
            setTitle(AppContext.mResource.getString(R.string.ranking_contract_title));
        }
        mProjectPeriodId = getIntent().getExtras().getString("projectPeriodId");

        String projectPeroidName = getIntent().getExtras().getString("projectPeroidName");
        mProjectInfo.setId(mProjectPeriodId);
        inspectorRoleListId = getIntent().getStringArrayListExtra("inspectorRoleId");
        ArrayList<String> role = getIntent().getStringArrayListExtra("inspectorRoleName");
        transmits = (ArrayList<TransmitEntity>) getIntent().getSerializableExtra("postInfos");
        RelativeLayout rlMyDownload = (RelativeLayout) findViewById(R.id.rl_my_download);
        TextView title = (TextView) findViewById(R.id.tv_titlebar_right);
        title.setText("筛选");
        rtv = (RankTitleView) findViewById(R.id.rtv);
        tvResultPost = (TextView) findViewById(R.id.tv_result_post);
        relative = (RelativeLayout) findViewById(R.id.relative);
        linearLayout = (LinearLayout) findViewById(R.id.ll_recyclerview);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // The list is arranged vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Project mode shows the launch role names as the filter text. Other modes show the
        // project period name instead.
        if(StringUtils.equals(mType,"project")){
            refreshFilterRole(role);
        }else{
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("类别筛选结果：").append(projectPeroidName);
            tvResultPost.setText(stringBuffer);
        }

        rlMyDownload.setOnClickListener(this);

        textViews = new TextView[tvIds.length];
        for(int i = 0;i<tvIds.length;i++){
            textViews[i] = (TextView) findViewById(tvIds[i]);
            textViews[i].setOnClickListener(this);
        }

        // The adapter holds mModels, so later calls to refreshModels only need to change that
        // list.
        adapter = new RankingAdapter(this, mModels, mType);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_rank_headview, null);
        tvfirstperiodname = (TextView) view.findViewById(R.id.tv_periodname);
        tvfirstqualifiedrate = (TextView) view.findViewById(R.id.tv_qualifiedrate);
        // The header view shows the first-ranked entry, which refreshModels leaves out of mModels.
        adapter.addHeaderView(view);
        recyclerView.setAdapter(adapter);
        // Clears all caches and resets the mode to month, so the first request below always asks
        // for monthly data.
        initModels();

        requestRanking();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        // A new array is made on every click. A filter click leaves it all false, but it never
        // calls setTitleColor, so that state is never read.
        isSelected = new boolean[3];
        switch (v.getId()){
            case R.id.rl_my_download://筛选
                if(StringUtils.equals(mType,"project")){
                    // The dialog receives the current mSelectTypes, which is null before the first
                    // filter choice. Its result comes back through selectTypeFinish.
                    SelectProjectDialog dialog = new SelectProjectDialog(this, mSelectTypes, new SelectProjectDialog.DataListener() {
                        @Override
                        public void getData(List<SelectEntity> mSelectTypes) {
                            selectTypeFinish(mSelectTypes);
                        }
                    });

                    // With no posts, the dialog gets a null initial list rather than an empty one.
                    if(transmits!=null&&transmits.size()!=0){
                        dialog.setInitSelecList(getInitSelecList());
                    }else {
                        dialog.setInitSelecList(null);
                    }

                    dialog.show();
                }else{
                    // Single-choice dialog, seeded with the current project period. Its choice is
                    // handled by projectFinish.
                    SingleDialog singleDialog = new SingleDialog(this, mProjectInfo, new SingleDialog.DataBackListener() {
                        @Override
                        public void loadTypes() {

                        }

                        @Override
                        public void getData(SelectEntity selectEntity) {
                            projectFinish(selectEntity);
                        }
                    });
                    if(transmits!=null&&transmits.size()!=0){
                        singleDialog.setInitSelecList(getInitSelecList());
                    }else {
                        singleDialog.setInitSelecList(null);
                    }
                    singleDialog.show();
                }
                break;
            case R.id.tv_month:
                mMode = "month";
                isSelected[0] = true;
                isSelected[1] = false;
                isSelected[2] = false;
                setTitleColor();
                // In project mode, a non-empty monthly cache is reused only while no filter has
                // been chosen. Once mSelectTypes is set, every tab click sends a request. Other
                // modes always send one.
                if(StringUtils.equals(mType,"project")){
                    if(mMonthModels.size() != 0 && mSelectTypes == null){
                        refreshModels(mMonthModels);
                    }else{
                        requestRanking();
                    }
                }else{
                    requestRanking();
                }
                break;
            case R.id.tv_season:
                // The mode string sent to the server is "quarter", although the tab id is
                // tv_season.
                mMode = "quarter";
                isSelected[0] = false;
                isSelected[1] = true;
                isSelected[2] = false;
                setTitleColor();
                if(StringUtils.equals(mType,"project")){
                    if(mQuarterModels.size() != 0&& mSelectTypes == null){
                        refreshModels(mQuarterModels);
                    }else{
                        requestRanking();
                    }
                }else{
                    requestRanking();
                }
                break;
            case R.id.tv_year:
                mMode = "year";
                isSelected[0] = false;
                isSelected[1] = false;
                isSelected[2] = true;
                setTitleColor();
                if(StringUtils.equals(mType,"project")){
                    if(mYearModels.size() != 0&& mSelectTypes == null){
                        refreshModels(mYearModels);
                    }else{
                        requestRanking();
                    }
                }else{
                    requestRanking();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Choosing the project period that is already current does nothing, so no extra request is
     * sent.
     */
    private void projectFinish(SelectEntity selectEntity){
        // 当前选择与之前选择一致，不做刷新
        if(mProjectInfo != null && StringUtils.equals(mProjectInfo.getId(),selectEntity.getId())){
            return;
        }
        mProjectInfo = selectEntity;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("类别筛选结果：").append(selectEntity.getName());
        tvResultPost.setText(stringBuffer);
        requestRanking();
    }

    /**
     * Stores the dialog's choice, shows the chosen names as filter text and requests data again. A
     * list with no entries still counts as a choice, because mSelectTypes becomes non-null.
     */
    private void selectTypeFinish(List<SelectEntity> mSelectTypes){
        this.mSelectTypes = mSelectTypes;
        ArrayList<String> roleNames = new ArrayList<>();
        for(int i = 0;i<mSelectTypes.size();i++){
            roleNames.add(mSelectTypes.get(i).getName());
        }
        refreshFilterRole(roleNames);
        requestRanking();
    }

    /**
     * 初始化筛选项列表
     */
    public ArrayList<SelectEntity> getInitSelecList(){
        ArrayList<SelectEntity> selectEntities = new ArrayList<>();
        if(transmits!=null){
            if(StringUtils.equals(mType,"project")){
                for(int i = 0;i<transmits.size();i++){
                    TransmitEntity transmit = transmits.get(i);
                    if(transmit!=null){
                        SelectEntity workerSelect = new SelectEntity();
                        if(transmit.getId()!=null){
                            workerSelect.setId(transmit.getId());
                        }
                        if(transmit.getName()!=null){
                            workerSelect.setName(transmit.getName());
                        }
                        // All entries start selected here. initDialogData then inverts them
                        // against the role ids.
                        workerSelect.setSelect(true);
                        selectEntities.add(workerSelect);
                    }
                }
                return initDialogData(inspectorRoleListId,selectEntities);
            }else{
                for(int i = 0;i<transmits.size();i++){
                    TransmitEntity transmit = transmits.get(i);
                    if(transmit!=null){
                        SelectEntity workerSelect = new SelectEntity();
                        if(transmit.getId()!=null){
                            workerSelect.setId(transmit.getId());
                        }
                        if(transmit.getName()!=null){
                            workerSelect.setName(transmit.getName());
                        }
                        workerSelect.setSelect(false);
                        selectEntities.add(workerSelect);
                    }
                }
                return selectEntities;
            }

        }
        return null;
    }

    /**
     * When listId has entries, the first loop clears the flag on entries whose id is in listId,
     * and the second loop flips every flag. The net effect is that only the listed ids stay
     * selected. Example: entries a, b, c all true and listId [b] give false, true, false. When
     * listId is null or empty, every entry keeps the flag it came in with.
     */
    private ArrayList<SelectEntity> initDialogData(ArrayList<String> listId,ArrayList<SelectEntity> selectEntities) {
        if (listId != null) {
            if (listId.size() != 0) {
                for (int i = 0; i < selectEntities.size(); i++) {
                    for (int j = 0; j < listId.size(); j++) {
                        if (selectEntities.get(i).getId().equals(listId.get(j))) {
                            selectEntities.get(i).setSelect(false);
                        }
                    }
                }
                for (int i = 0; i < selectEntities.size(); i++) {
                    if (selectEntities.get(i).isSelect()) {
                        selectEntities.get(i).setSelect(false);
                    } else {
                        selectEntities.get(i).setSelect(true);
                    }
                }
            }
        }
        return selectEntities;

    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    /**
     * 请求数据
     */
    private void requestRanking(){
        // Shows the loading indicator. setRankStatistics hides it again.
        initLoading("");
        RankParams params = new RankParams();
        if(StringUtils.equals(mType,"project")){
            List<String> ids = new ArrayList<>();
            // A chosen filter supplies the ids. An empty choice sends a single entry with an empty
            // id, not an empty list. With no choice yet, the launch role ids are sent.
            if(mSelectTypes != null){
                if(mSelectTypes.size() != 0){
                    for(int m = 0;m<mSelectTypes.size();m++){
                        ids.add(mSelectTypes.get(m).getId());
                    }
                }else{
                    ids.add("");
                }
            }else{
                ids.addAll(inspectorRoleListId);
            }
            List<ReportformId> list = new ArrayList<>();
            // Each id is wrapped in its own ReportformId, so the request keeps one entry per role
            // and preserves their order.
            for(int i = 0;i<ids.size();i++){
                ReportformId item = new ReportformId();
                item.setId(ids.get(i));
                list.add(item);
            }
            params.setInspectorRole(list);
            params.setType(mMode);
        }else{
            // Looks up the post whose id equals the current project period. If none matches, the
            // period id in the request stays null.
            String listId = null;
            for (int m = 0;m<transmits.size();m++){
                if(StringUtils.equals(transmits.get(m).getId(),mProjectInfo.getId())){
                    listId = transmits.get(m).getId();
                    break;
                }
            }
            params.setProjectPeriodId(listId);
            params.setType(mMode);
        }

        // mType is passed along with the params. setRankStatistics is the callback in this class
        // that handles the ranking list.
        getPresenter().getRankStatistics(params,mType);
    }

    /**
     * These contract callbacks are left empty. setRankStatistics is the only one that changes this
     * screen.
     */
    @Override
    public void setProjectStatistics(List<ReportformRate> list) {

    }
    @Override
    public void setTeamStatistics(List<ReportformRate> list) {

    }

    @Override
    public void setContractStatistics(List<InspectorRate> list) {

    }

    @Override
    public void setDefaultContracts(List<ContractEntity> list) {

    }

    @Override
    public void setDefaultProjects(List<ProjectTreeMultiInfo> list) {

    }

    @Override
    public void setDefaultTeamType(List<PostInfoModel> list) {

    }

    @Override
    public void setDefaultTeams(List<SupervisorEntity> list) {

    }

    @Override
    public void setRankStatistics(List<ProjectAcceptanceStatisticsModel> list) {
        hideLoading();
        if(list != null && list.size() > 0){
            // A reply with data shows the list container again and hides the no-data view, undoing
            // an earlier showNoData.
            if(linearLayout != null&& linearLayout.getVisibility()==View.GONE){
                linearLayout.setVisibility(View.VISIBLE);
            }
            if(relative != null&&relative.getVisibility() == View.VISIBLE){
                relative.setVisibility(View.GONE);
            }

            // The list is cached under the mode mMode holds when the reply is handled. Caching
            // happens in every mode, but only project mode reads the caches.
            if(StringUtils.equals(mMode,"month")){
                mMonthModels.clear();
                mMonthModels.addAll(list);

            }else if(StringUtils.equals(mMode,"quarter")){
                mQuarterModels.clear();
                mQuarterModels.addAll(list);

            }else if(StringUtils.equals(mMode,"year")){
                mYearModels.clear();
                mYearModels.addAll(list);
            }
            refreshModels(list);
        }else{
            showNoData();
        }

    }

    @Override
    public void setInformationEntryStatistics(List<DataEnterEntity> list) {

    }

    @Override
    public void setInformationEntryDetail(ProjectAcceptanceDetailCountEntity entity) {

    }

    /**
     * Empties the three period caches and the shown list, and sets the mode back to month.
     */
    private void initModels(){
        if(mMonthModels.size() != 0){
            mMonthModels.clear();
        }
        if(mQuarterModels.size() != 0){
            mQuarterModels.clear();
        }
        if(mYearModels.size() != 0){
            mYearModels.clear();
        }
        if(mModels.size() != 0){
            mModels.clear();
        }
        mMode = "month";
    }

    /**
     * 没有数据的时候，显示无数据
     */
    private void showNoData(){
        // Switches views only if the no-data view is hidden now. It does not clear mModels.
        if(relative != null && relative.getVisibility() == View.GONE){
            relative.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 第一名显示在头部，其余显示在列表中
     */
    private void refreshModels(List<ProjectAcceptanceStatisticsModel> firstModels){
        if(StringUtils.equals(mType,"project")){
            tvfirstperiodname.setText(firstModels.get(0).getPeriodName());
        }else{
            tvfirstperiodname.setText(firstModels.get(0).getTeamName());
        }
        DecimalFormat df = new DecimalFormat("#.#");
        // The rate is scaled to a percentage and formatted with at most one decimal. For example,
        // 0.8567 becomes 85.67 and then "合格率： 85.7%", and 1.0 becomes "100%".
        tvfirstqualifiedrate.setText("合格率： "+df.format(firstModels.get(0).getQualifiedRate() * 100.0F)+"%");

        // firstModels may be one of the period caches. mModels is a separate list, so removing its
        // first entry leaves the cache whole.
        mModels.clear();
        mModels.addAll(firstModels);
        mModels.remove(0);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads isSelected, so it must only run after onClick has filled that array. The selected
     * index also goes to rtv, and rtv is redrawn.
     */
    private void setTitleColor(){
        for(int i = 0;i<tvIds.length;i++){
            if(isSelected[i]){
                textViews[i].setTextColor(ContextCompat.getColor(this, R.color.ranktitleColor));
                rtv.setSelectId(i);
                rtv.invalidate();
            }else{
                textViews[i].setTextColor(ContextCompat.getColor(this, R.color.black));
            }
        }
    }

    /**
     * Used at startup with the launch role names and again after each project filter choice.
     */
    private void refreshFilterRole(ArrayList<String> names){
        if(names != null){
            StringBuffer stringBuffer = new StringBuffer("类别筛选结果：");
            for(int i = 0;i<names.size();i++){
                stringBuffer.append(names.get(i)+",");
            }
            // Each name is followed by a comma and the trailing comma is dropped, so ["A","B"]
            // gives "类别筛选结果：A,B". A null list leaves the text unchanged.
            tvResultPost.setText(names.size() > 0 ? stringBuffer.substring(0, stringBuffer.length() - 1) : stringBuffer.toString());
        }
    }
}
