/*
 * Shows patrol photo statistics as a two-part table. A left list and a right list are each driven
 * by a PatrolImageStatisticAdapter, and both adapters share the single patrolItemEntities list.
 * setView wires the views and calls iniDatas, which shows a loading state and asks the
 * StartInspImpl presenter for statistics for typeId. The presenter answers through
 * setPatrolImagesStatictis, which numbers the rows, prefixes the image paths, refills the shared
 * list and refreshes both adapters. The sort button opens a SingleDialog filled from
 * TranformAlarm's option list; picking an option stores its id as typeId and reloads. The
 * remaining view and selector callbacks do nothing or return null.
 */
package com.ellelor.csms.ui.activity.patrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ellelor.basepulgin.customlistview.LinkageScrollView;
import com.ellelor.basepulgin.customlistview.NoScrollListView;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.contract.IStartRunningInspectContract;
import com.ellelor.csms.model.entity.Inspector.ProjectTreeMultiInfo;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.model.entity.patrol.PatrolItemEntity;
import com.ellelor.csms.model.entity.runninginspect.PsTypeEntity;
import com.ellelor.csms.model.entity.runninginspect.PublishPsEntity;
import com.ellelor.csms.presenter.impl.StartInspImpl;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.adapter.PatrolImageStatisticAdapter;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;

import java.util.ArrayList;
import java.util.List;

/**
 *@Title 巡检照片统计
 *@Description 包含了不同排序条件下的统计
 *@Package com.ellelor.csms.ui.activity.patrol
 */
public class PatrolImageStatistics extends BasePresenterActivity<IStartRunningInspectContract.StartInspPresenter,
        IStartRunningInspectContract.StartInspView> implements View.OnClickListener,
        IStartRunningInspectContract.StartInspView,SelectorDialog.ICallback{

    /**
     * The last option picked in the sort dialog, handed to each new SingleDialog. It is null until
     * the first pick.
     */
    private SelectEntity mBasicTableType;
    private SingleDialog mSingleDialog;
    private TextView tvTitle;
    private TextView tvSolt;
    private NoScrollListView lvPatrol;
    private PatrolImageStatisticAdapter patrolImageStatisticAdapter;
    private PatrolImageStatisticAdapter patrolImageStatisticAdapterLeft;
    private LinkageScrollView svRight;
    private LinkageScrollView svRightTitle;
    private NoScrollListView lvLeft;
    private TranformAlarm tranformAlarm;
    /**
     * Id of the picked option, copied straight into typeId.
     */
    private String selectedAlarmType;
    private LayoutInflater inflater;
    /**
     * The single list backing both adapters. It is cleared and refilled in place rather than
     * replaced, and both adapters are notified afterwards.
     */
    private List<PatrolItemEntity> patrolItemEntities = new ArrayList<>();
    /**
     * Starts empty, and that empty value is what the first request sends before any option is
     * picked.
     */
    private String typeId = "";

    @Override
    public void setView() {
        setContentView(R.layout.activity_patrol_image_statistics);
        tranformAlarm = TranformAlarm.getInstance(this);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSolt = (TextView) findViewById(R.id.tv_mod_btn);
        lvPatrol = (NoScrollListView) findViewById(R.id.lvPatrol);
        lvLeft = (NoScrollListView) findViewById(R.id.left_list);
        svRightTitle = (LinkageScrollView) findViewById(R.id.svRightTitle);
        svRight = (LinkageScrollView) findViewById(R.id.svRight);
        // Each LinkageScrollView is handed the other, which links the right header's scrolling to
        // the right body's.
        svRight.setScrollView(svRightTitle);
        svRightTitle.setScrollView(svRight);
        // Both adapters receive the same list and inflater and differ only in the last argument, 1
        // for the left list and 2 for the right.
        patrolImageStatisticAdapterLeft = new PatrolImageStatisticAdapter(this,
                patrolItemEntities,inflater,1);
        lvLeft.setAdapter(patrolImageStatisticAdapterLeft);
        patrolImageStatisticAdapter = new PatrolImageStatisticAdapter(this,
                patrolItemEntities,inflater,2);
        lvPatrol.setAdapter(patrolImageStatisticAdapter);
        // Only the right list gets a row-tap listener.
        patrolImageStatisticAdapter.setOnItemClickListener(new PatrolImageStatisticAdapter.IOnClickLisenter() {
            @Override
            public void setOnItemClickLisenter(int position) {
                // A null or empty sceneImg gives a toast. Any other value is already a full URL,
                // because setPatrolImagesStatictis prefixed it.
                if(patrolItemEntities.get(position).getSceneImg() != null && patrolItemEntities.get(position).getSceneImg().length() > 0 ){
                    PictureZoomActivity.actionStartUrl(PatrolImageStatistics.this,patrolItemEntities.get(position).getSceneImg());
                }else{
                    AppContext.showToast("暂无最近上传图片");
                }
            }
        });
        tvTitle.setText("巡检照片统计");
        tvSolt.setText("排序");
        tvSolt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every press, seeded with the previous choice. Its
                // loadTypes callback is left empty, so only getData has an effect.
                mSingleDialog = new SingleDialog(PatrolImageStatistics.this, mBasicTableType, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void getData(SelectEntity selectEntity) {
                        statusFinish(selectEntity);
                    }

                    @Override
                    public void loadTypes() {

                    }
                });
                mSingleDialog.setSelectTitle("选择排序类型");
                mSingleDialog.setInitSelecList(getInitSelecSingleList(), "");
                mSingleDialog.show();
            }
        });
        iniDatas();
    }

    /**
     * Records the chosen option, makes its id the new typeId and reloads. For example, picking an
     * option whose id is "3" leads to requestPatrolImagesStatictis("3").
     */
    private void statusFinish(SelectEntity selectEntity) {
        mBasicTableType = selectEntity;
        selectedAlarmType = selectEntity.getId();
        typeId = selectedAlarmType;
        iniDatas();
    }
    private List<SelectEntity> getInitSelecSingleList() {
        List<SelectEntity> mAppListBeen = new ArrayList<>();
        // The empty list created above is discarded and replaced by TranformAlarm's option list
        // for key "8".
        mAppListBeen = tranformAlarm.getSelectSingleList("8");
        return mAppListBeen;
    }

    /**
     * Called once from setView and again after each sort choice. The loading indicator stays up
     * until setPatrolImagesStatictis hides it.
     */
    private void iniDatas() {
        initLoading("加载中...");
        getPresenter().requestPatrolImagesStatictis(typeId);
    }

    @Override
    public void initLoading() {
        initLoading("");
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void setPatrolImagesStatictis(List<PatrolItemEntity> list) {
        // The old rows are always cleared, so a null list leaves the table empty rather than
        // stale.
        hideLoading();
        patrolItemEntities.clear();
        if(list != null){
            for(int i = 0 ; i<list.size();i++){
                PatrolItemEntity patrolItemEntity = list.get(i);
                // Seq is the 1-based position as a string, so three rows are numbered "1", "2" and
                // "3" in the order the presenter returned them.
                patrolItemEntity.setSeq((i+1)+"");
                // Only non-empty paths get the AppConfig.IMAGE_FONT_URL prefix, so rows without an
                // image still fail the emptiness check on tap and show the toast.
                if(patrolItemEntity.getSceneImg() != null && patrolItemEntity.getSceneImg().length()>0){
                    patrolItemEntity.setSceneImg( AppConfig.IMAGE_FONT_URL + patrolItemEntity.getSceneImg());
                }
                patrolItemEntities.add(patrolItemEntity);
            }
        }
        // Both adapters are refreshed because both read the shared list.
        patrolImageStatisticAdapterLeft.notifyDataSetChanged();
        patrolImageStatisticAdapter.notifyDataSetChanged();
    }

    /**
     * Returning true switches on the base class's loading support that initLoading and hideLoading
     * rely on.
     */
    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void setListener() {

    }

    /**
     * Left empty because the sort button has its own listener.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void clearData() {

    }

    @Override
    public void finish(List list, List list1, String s) {

    }

    /**
     * SelectorDialog callbacks are not used on this screen: both lookups return null and both
     * finish variants do nothing.
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int index, String type) {
        return null;
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int index, int selTier, String priId) {
        return null;
    }

    @Override
    public void finish(List mResult, List mResultParent, List mResultRoot, List selTier, String Type) {

    }
    @Override
    protected IStartRunningInspectContract.StartInspPresenter createPresenter() {
        return new StartInspImpl();
    }

    /**
     * The inspection-type, project, start and submit callbacks of the contract view are left
     * empty, because this screen only consumes setPatrolImagesStatictis.
     */
    @Override
    public void setInspectTypes(List<PsTypeEntity> psTypeList) {

    }

    @Override
    public void setInspectTypesInternetError() {

    }

    @Override
    public void setInspectTypesError() {

    }

    @Override
    public void setProjects(List<ProjectTreeMultiInfo> projectTreeMultiInfoList) {

    }

    @Override
    public void setProjectsInternetError() {

    }

    @Override
    public void setProjectsError() {

    }

    @Override
    public void setStartPatrolInfo(PublishPsEntity publishPsEntity) {

    }

    @Override
    public void setSubmitResult() {

    }

    @Override
    public void setSubmitInternetError() {

    }

    @Override
    public void setSubmitError() {

    }

    @Override
    public void setChangePatrolResult() {

    }
}
