/*
 * Shows a schedule plan as an expandable tree in a ListView and can switch between the full plan
 * and a milestone-only view. setView reads the plan id from the intent and asks the presenter for
 * the full plan. The presenter answers through setMasterPlanDetail or setMasterPlanLandmark, which
 * rebuild the shared rootElements and allElements lists and then build a new TreeMasterPlanAdapter
 * over them. Taps on a row either expand or collapse it by editing the adapter's visible list in
 * place, or open SingleFeedbackDetail for that row. Every reload clears both lists first, so each
 * response replaces the previous tree instead of adding to it.
 */
package com.ellelor.ssms.ui.activity.schedule;

import android.app.Dialog;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.basepulgin.customtree.MasterPlanElement;
import com.ellelor.basepulgin.customtree.TreeMasterPlanAdapter;
import com.ellelor.basepulgin.customtree.TreeMasterPlanClickListener;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.model.schedule.bean.MasterPlanEntity;
import com.ellelor.ssms.model.schedule.bean.MasterPlanListEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleTree;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorCommonWarnValue;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.schedule.MasterPlanPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MasterPlanActivity extends BasePresenterActivity<IScheduleContract.MasterPlanPresenter, IScheduleContract.MasterPlanView> implements IScheduleContract.MasterPlanView {

    private LinearLayout llList;
    private HorizontalScrollView esview;
    private TreeMasterPlanAdapter treeViewAdapter;
    private TreeMasterPlanClickListener treeViewItemClickListener;
    private LayoutInflater inflater;
    private ListView treeview;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    private TextView tvBtn;
    private  String idStr;

    /**
     * Handed to each new adapter; nothing in this class puts entries into it.
     */
    private Map<String,List<MasterPlanElement>> devMap=new HashMap<>();

    /**
     * Filled with a copy of every element in allElements once a response has been flattened, so it
     * holds descendants too, not only level-0 rows.
     */
    private ArrayList<MasterPlanElement> rootElements;
    /**
     * Every node of the current response in depth-first order (each parent directly followed by
     * its subtree); the expand handler looks up children here by parent id.
     */
    private ArrayList<MasterPlanElement> allElements;

    private TextView rightTitleBtn;
    private Dialog dialog;
    public RelativeLayout mBackLayout;
    private TextView tvTitle;

    private MonitorCommonWarnValue warnValue;
    /**
     * 0 means the full plan and 1 means milestones only; it is read when initTreeView builds the
     * adapter, so it must be set before the matching response arrives.
     */
    private int defaultType=0;
    /**
     * Read from the "isPlan" intent extra; only the value 1 enables the milestone toggle button.
     */
    private int isPlan;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Supplies the presenter that serves the getMasterPlanDetail and getMasterPlanLandmark
     * requests made below.
     */
    @Override
    protected IScheduleContract.MasterPlanPresenter createPresenter() {
        return new MasterPlanPresenterImpl();
    }

    @Override
    public void setView() {
        this.setContentView(R.layout.activity_master_plan);
        inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        esview= (HorizontalScrollView)findViewById(R.id.esview);
        llList= (LinearLayout)findViewById(R.id.ll_list);
        TextView tvTitle=(TextView)findViewById(R.id.tv_title);
        tvBtn=(TextView)findViewById(R.id.tv_mod_btn);

        // The "id" extra is passed unchanged to both presenter requests; a missing "isPlan" extra
        // defaults to 0, which disables the toggle.
        idStr=getIntent().getStringExtra("id");
        isPlan=getIntent().getIntExtra("isPlan",0);
        tvTitle.setText("计划");

        treeview = (ListView)findViewById(R.id.treeview);
        mRlNoData=(RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData=(TextView)findViewById(R.id.tv_no_data);
        ivNoData=(ImageView)findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无相关数据");

        rootElements = new ArrayList<MasterPlanElement>();
        allElements = new ArrayList<MasterPlanElement>();

        if(isPlan==1){
            tvBtn.setText("只看里程碑");
            tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap flips the mode and the label, then reloads from the presenter. The
                    // adapter is rebuilt only when the response arrives, so the new defaultType
                    // takes effect then.
                    if(defaultType==0){
                        defaultType=1;
                        tvBtn.setText("查看全部");
                        initLandmark(idStr);
                    }else{
                        defaultType=0;
                        tvBtn.setText("只看里程碑");
                        initNetDatas(idStr);
                    }

                }
            });
        }else{
            // Without isPlan == 1 the button is blanked and disabled, so the screen always shows
            // the full plan.
            tvBtn.setText("");
            tvBtn.setEnabled(false);
        }

        // The first load is always the full plan, matching the initial defaultType of 0.
        initNetDatas(idStr);
    }

    @Override
    public void setListener() {
    }

    /**
     * Clears both lists and notifies any existing adapter so it redraws after they are emptied.
     * Unlike initNetDatas, it leaves the ListView visible while the milestone request runs.
     */
    private void initLandmark(String str) {
        initLoading("加载中...");
        TLog.log("homeLoading--->");
        rootElements.clear();
        allElements.clear();
        if(treeViewAdapter!=null){
            treeViewAdapter.notifyDataSetChanged();
        }
        getPresenter().getMasterPlanLandmark(str);
    }


    private void initTreeView(){
        // A new adapter replaces the old one on every load and takes the current lists and
        // defaultType.
        treeViewAdapter = new TreeMasterPlanAdapter(MasterPlanActivity.this, rootElements, allElements, devMap,0,warnValue,inflater,defaultType);
        treeview.setAdapter(treeViewAdapter);
        treeViewAdapter.setOnCellClickListener(new TreeMasterPlanAdapter.OnCellClickListener() {
            @Override
            public void onExpend(View view, int treeIndex) {
                // The tapped row is looked up by treeIndex in the adapter's current list, where
                // rows are inserted and removed.
                MasterPlanElement element = treeViewAdapter.getElements().get(treeIndex);
                ArrayList<MasterPlanElement> currentAllNodeData = treeViewAdapter.getElements();
                ArrayList<MasterPlanElement> precreateAllNodeData = treeViewAdapter.getElementsData();
                // Rows without children ignore the expand tap.
                if (!element.isHasChildren()) {
                    return;
                }
                // Collapse removes the rows that follow the tapped row for as long as their level
                // is deeper than its level. Example: visible rows A(0) B(1) C(2) D(1) E(0);
                // collapsing A at index 0 removes B, C and D and stops at E.
                if (element.isExpanded()) {
                    element.setExpanded(false);
                    List<MasterPlanElement> readyToBeremovedTreeIndex = new ArrayList<MasterPlanElement>();
                    for(int i=treeIndex + 1;i<currentAllNodeData.size();i++){
                        if (element.getLevel() < currentAllNodeData.get(i).getLevel()){
                            readyToBeremovedTreeIndex.add(currentAllNodeData.get(i));
                        }else{
                            break;
                        }
                    }
                    currentAllNodeData.removeAll(readyToBeremovedTreeIndex);
                    treeViewAdapter.notifyDataSetChanged();
                } else {
                    // Expand inserts, just after the tapped row and in data-list order, each
                    // element whose parent id equals the tapped row's id. Example: data A,
                    // B(parent A), C(parent B), D(parent A); expanding A at index 0 inserts B at 1
                    // and D at 2. C stays hidden because B is inserted collapsed.
                    int start_index = treeIndex + 1;
                    element.setExpanded(true);
                    for (MasterPlanElement e : precreateAllNodeData) {
                        if (e.getParentId().equals(element.getId())) {
                            e.setExpanded(false);
                            currentAllNodeData.add(start_index,e);
                            start_index++;
                        }
                    }
                    // Expanding or collapsing shifts the index of every later row, so the adapter
                    // is redrawn for treeIndex to match the visible list again.
                    treeViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDetailClick(View view, int treeIndex) {
                Intent intent=new  Intent(MasterPlanActivity.this,SingleFeedbackDetail.class);
                // Opens the detail screen for the element at treeIndex in the adapter's current
                // list, passing its id under the "id" extra.
                intent.putExtra("id",treeViewAdapter.getElements().get(treeIndex).getId());
                startActivity(intent);
            }
        });
        treeViewAdapter.notifyDataSetChanged();
    }

    private void initNetDatas(String str) {
        // The list is hidden until the response arrives, so stale rows are not shown while the
        // lists are empty.
        treeview.setVisibility(View.GONE);
        initLoading("加载中...");
        TLog.log("homeLoading--->");
        rootElements.clear();
        allElements.clear();
        getPresenter().getMasterPlanDetail(str);
    }

    /**
     * Builds a bottom-anchored dialog as wide as the display. The dialog is kept in a field so the
     * cancel listener can dismiss it.
     */
    public void showdialog(){
        View view = LayoutInflater.from(MasterPlanActivity.this).inflate(R.layout.dialog_video_type, null);
        TextView tvCamera=(TextView)view.findViewById(R.id.tv_camera);
        TextView tvGallery=(TextView)view.findViewById(R.id.tv_gallery);
        TextView tvCancel=(TextView)view.findViewById(R.id.tv_cancel);
        dialog = new Dialog(MasterPlanActivity.this, R.style.custom_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp= dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Required by the view contract; this screen does nothing with this response.
     */
    @Override
    public void setMasterPlanList(MasterPlanListEntity data) {

    }

    @Override
    public void setMasterPlanDetail(List<ScheduleEntity> data) {

    }

    /**
     * Expects a non-null data object; a null or empty schedule tree shows the no-data panel
     * instead of the list.
     */
    @Override
    public void setMasterPlanDetail(MasterPlanEntity data) {
        List<ScheduleTree> trees=data.getScheduleTree();
        if(trees!=null&&trees.size()>0){
            for(int i=0;i<trees.size();i++){
                ScheduleTree bean=trees.get(i);
                List<ScheduleTree> treeList=bean.getList();
                String name=bean.getScheduleName();
                // Top-level items become level-0 elements with parent id "-1", which no expand
                // lookup matches, so roots are only ever shown from the initial list.
                MasterPlanElement element=new MasterPlanElement(name,0,bean.getId(),"-1",true,true);
                element.setDurationDays(bean.getDurationDays());
                element.setIsLandmark(bean.getIsLandmark());
                element.setParentId("-1");
                element.setRemindDays(bean.getRemindDays());
                element.setScheduleBeginTime(bean.getScheduleBeginTime());
                element.setScheduleEndTime(bean.getScheduleEndTime());
                element.setScheduleCode(bean.getScheduleCode());
                element.setId(bean.getId());
                element.setScheduleInfoId(bean.getScheduleInfoId());
                element.setExecuteCompleteTime(bean.getExecuteCompleteTime());
                element.setDeviationDays(bean.getDeviationDays());
                element.setExecuteSchedule(bean.getExecuteSchedule());
                element.setTaskList(bean.getTaskList());
                // Equality here is MasterPlanElement's equals. Only roots are checked for
                // duplicates; descendants added by recureFunc are appended without the check.
                if(!allElements.contains(element)){
                    allElements.add(element);
                }

                if(treeList!=null&&treeList.size()>0){
                    // Appends the whole subtree right after its root, so allElements ends up in
                    // depth-first order, for example Root1, Child1, Grandchild1, Child2, Root2.
                    recureFunc(treeList,1);
                }
            }
            // Copies the full flattened list, descendants included, as the initial visible rows.
            rootElements.addAll(allElements);
            hideLoading();
            treeview.setVisibility(View.VISIBLE);
            mRlNoData.setVisibility(View.GONE);
            initTreeView();
        }else{
            hideLoading();
            treeview.setVisibility(View.GONE);
            mRlNoData.setVisibility(View.VISIBLE);
        }


    }

    // Flattens the subtree depth-first into allElements; the returned list stays empty
    private List<MasterPlanElement> recureFunc(List<ScheduleTree> beans, int level){
        List<MasterPlanElement> eleLists=new ArrayList<>();
        for(int i=0;i<beans.size();i++){
            ScheduleTree bean=beans.get(i);
            List<ScheduleTree> treeList=bean.getList();
            // Level is the depth below the roots (1 for a root's children, 2 for grandchildren).
            // The parent id comes from scheduleParentId, which the expand handler compares with
            // the tapped row's id.
            MasterPlanElement element=new MasterPlanElement(bean.getScheduleName(),0+level,bean.getId(),bean.getScheduleParentId(),true,true);
            // hasChildren mirrors whether the nested list is non-empty; the expand handler returns
            // early when it is false.
            if(treeList!=null&&treeList.size()>0){
                element.setHasChildren(true);
            }else{
                element.setHasChildren(false);
            }
            element.setDurationDays(bean.getDurationDays());
            element.setIsLandmark(bean.getIsLandmark());
            element.setParentId(bean.getScheduleParentId());
            element.setRemindDays(bean.getRemindDays());
            element.setScheduleBeginTime(bean.getScheduleBeginTime());
            element.setScheduleEndTime(bean.getScheduleEndTime());
            element.setScheduleCode(bean.getScheduleCode());
            element.setId(bean.getId());
            element.setScheduleInfoId(bean.getScheduleInfoId());
            element.setExecuteCompleteTime(bean.getExecuteCompleteTime());
            element.setDeviationDays(bean.getDeviationDays());
            element.setExecuteSchedule(bean.getExecuteSchedule());
            element.setTaskList(bean.getTaskList());

            allElements.add(element);


            if(treeList!=null&&treeList.size()>0){
                // Recursion depth equals the depth of the server tree.
                recureFunc(treeList,level+1);
            }
        }
        // Returns eleLists, which is never added to.
        return eleLists;

    }

    /**
     * Required by the view contract; this screen does nothing with this response.
     */
    @Override
    public void setMasterPlanTypeList(List<ScheduleEntity> data) {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void setMasterPlanLandmark(List<ScheduleTree> data) {
        // Builds level-0 elements with parent id "-1" from the milestone response. Nested lists
        // are not turned into elements here, so the milestone tree holds only these rows.
        if(data!=null&&data.size()>0){
            for(int i=0;i<data.size();i++){
                ScheduleTree bean=data.get(i);
                List<ScheduleTree> treeList=bean.getList();
                String name=bean.getScheduleName();
                MasterPlanElement element=new MasterPlanElement(name,0,bean.getId(),"-1",true,true);
                element.setDurationDays(bean.getDurationDays());
                element.setIsLandmark(bean.getIsLandmark());
                element.setParentId("-1");
                element.setRemindDays(bean.getRemindDays());
                element.setScheduleBeginTime(bean.getScheduleBeginTime());
                element.setScheduleEndTime(bean.getScheduleEndTime());
                element.setScheduleCode(bean.getScheduleCode());
                element.setId(bean.getId());
                element.setScheduleInfoId(bean.getScheduleInfoId());
                element.setExecuteCompleteTime(bean.getExecuteCompleteTime());
                element.setDeviationDays(bean.getDeviationDays());
                element.setExecuteSchedule(bean.getExecuteSchedule());
                element.setTaskList(bean.getTaskList());
                if(!allElements.contains(element)){
                    allElements.add(element);
                }

                if(treeList!=null&&treeList.size()>0){
                }
            }
            // The result is shown with the same flow as the full plan, and the adapter is rebuilt
            // with defaultType already set to 1 by the toggle.
            rootElements.addAll(allElements);
            hideLoading();
            treeview.setVisibility(View.VISIBLE);
            mRlNoData.setVisibility(View.GONE);
            initTreeView();
        }else{
            // An empty or null milestone list shows the no-data panel and hides the tree.
            hideLoading();
            treeview.setVisibility(View.GONE);
            mRlNoData.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Required by the view contract; this screen does nothing with this response.
     */
    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> data) {
    }

}
