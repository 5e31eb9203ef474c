/*
 * Shows a project's buildings as scaled floor-and-room grids and lets the user switch projects or
 * open one building's procedure progress. setView inflates the layout and asks the presenter for
 * the default projects. setDefaultProjects takes the first project and requests its building list,
 * and setProjectProgressList hands that list to refreshViews. refreshViews inflates one item per
 * building and sizes it from the screen height and the tallest building. mProjectId, mProjectName
 * and mBuildInfoList are shared by the title dialog, the callbacks and the building click
 * listeners, so those listeners read whatever list was loaded last.
 */
package com.ellelor.dems.ui.activity.appraisal;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.appraisal.IAppraisalContract;
import com.ellelor.dems.helper.ProgressUtils;
import com.ellelor.dems.model.bean.appraisal.BuildInfo;
import com.ellelor.dems.model.bean.appraisal.FloorInfo;
import com.ellelor.dems.model.bean.appraisal.ProcedureInfo;
import com.ellelor.dems.model.bean.appraisal.ProcedureMultiInfo;
import com.ellelor.dems.model.bean.appraisal.ProjPhotoInfo;
import com.ellelor.dems.model.bean.appraisal.RoomInfo;
import com.ellelor.dems.presenter.appraisal.ProjectProgressPresenterImp;
import com.ellelor.dems.ui.adapter.appraisal.ScheduleTreeAdapter;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 实体巡检--项目进度表（树形）
 */
public class ProjectProgressActivity  extends BasePresenterActivity<IAppraisalContract.ProjectProgressPresenter,IAppraisalContract.ProjectProgressView> implements IAppraisalContract.ProjectProgressView,View.OnClickListener{
    //标题栏到项目的点击事件
    private LinearLayout llTitleProject;
    //标题项目名称
    private TextView tvTitleType;
    //标题栏右侧的项目实景入口
    private TextView mTvRank;
    //动态添加楼栋的容器
    private LinearLayout llAddBuilds;
    //适配器
    private ScheduleTreeAdapter[] scheduleTreeAdapters;
    /**
     * Screen metrics recomputed at the start of every refreshViews pass that gets a non-null list;
     * density also feeds the pixel sizes of the no-floor layout.
     */
    private float density;
    private int deviceHeight;
    private int devStatusHeight;
    private int devDpHeight;
    private int dpHeight;

    /**
     * A new dialog is built on every title click, so this only holds the most recent one.
     */
    private SingleDialog mSingleDialog;

    /**
     * The entity last picked in the project dialog; it stays null until the user picks one, and it
     * is passed back into the next dialog.
     */
    private SelectEntity mProjectInfo;

    /**
     * Project list from the presenter; element 0 becomes the default project and the dialog's
     * source list.
     */
    protected List<ProjectTreeMultiInfo> mProjectPeroids;
    //标段ID
    private String projectPeriodId;
    //当前项目ID
    private String mProjectId;

    private String mProjectName;
    // 标题中的项目名
    private TextView tvProj;
    //标题名称
    private String projectPeriodName;
    //楼信息
    private List<BuildInfo> mBuildInfoList = new ArrayList<>();
    //项目实景
    private TextView tvProjrecords;


    @Override
    public void onClick(View v) {
        // Only the title bar and the project-photos entry register this activity as their listener
        // (see setListener), so no other id is handled.
        switch (v.getId()){
            case R.id.ll_title:
                mSingleDialog = new SingleDialog(this,mProjectInfo, new SingleDialog.DataBackListener() {
                    @Override
                    public void getData(SelectEntity obj) {
                        projectperiodFinish(obj);
                    }

                    @Override
                    public void loadTypes() {

                    }
                });
                mSingleDialog.setTitle("选择项目");
                // With no loaded projects the dialog gets a null list instead of an empty one.
                if (mProjectPeroids == null || mProjectPeroids.size() == 0){
                    mSingleDialog.setInitSelecList(null);
                }else{
                    mSingleDialog.setInitSelecList(getInitSelecList());
                }
                mSingleDialog.show();
                break;
            case R.id.tv_projrecords:
                // 点击项目实景,跳转至项目实景页面

                Intent intent = new Intent(ProjectProgressActivity.this,ProjectRealPicsActivity.class);
                // The extra keys "id" and "periodName" are what the photos screen reads; it
                // receives the current project id and name, not a period id.
                intent.putExtra("id",mProjectId);    //记录项目ID
                intent.putExtra("periodName",mProjectName);//记录项目名称
                startActivity(intent);
                break;
        }
    }

    /**
     * Turns the loaded projects into dialog entries in the same order, so index 0 matches the
     * default picked in setDefaultProjects.
     */
    public List<SelectEntity> getInitSelecList(){
        List<SelectEntity> mList = new ArrayList<>();
        for (int i=0;mProjectPeroids !=null && i<mProjectPeroids.size();i++){
            ProjectTreeMultiInfo periodInfo = mProjectPeroids.get(i);
            SelectEntity mSelectEntity = new SelectEntity();
            mSelectEntity.setId(periodInfo.getId());
            mSelectEntity.setName(periodInfo.getPeriodName());
            // Only the first entry is pre-selected, because the list is rebuilt from scratch on
            // each click.
            if (i == 0){
                mSelectEntity.setSelect(true);
            }else{
                mSelectEntity.setSelect(false);
            }
            mList.add(mSelectEntity);
        }
        return mList;
    }

    /**
     * Callback for a dialog pick: it replaces the current project id and name, updates the title
     * and reloads the building list for the new id.
     */
    private void projectperiodFinish(SelectEntity obj) {
        mProjectInfo = obj;
        mProjectInfo = obj;
        mProjectId = mProjectInfo.getId();
        mProjectName = mProjectInfo.getName();
        tvTitleType.setText(mProjectInfo.getName());

        //重新请求数据
        initProjectProgress();
    }

    @Override
    protected IAppraisalContract.ProjectProgressPresenter createPresenter() {
        return new ProjectProgressPresenterImp();
    }

    @Override
    public void setView() {
        // Views must be looked up before initDefaultProject runs, because the presenter callbacks
        // write into tvTitleType and llAddBuilds.
        setContentView(R.layout.act_dems_project_progress);
        tvTitleType = (TextView) findViewById(R.id.tv_proj);
        tvTitleType.setVisibility(View.VISIBLE);
        llTitleProject = (LinearLayout) findViewById(R.id.ll_title);
        mTvRank = (TextView) findViewById(R.id.tv_projrecords);
        llAddBuilds = (LinearLayout) findViewById(R.id.ll_add_builds);
        tvProj = (TextView) findViewById(R.id.tv_title);
        tvProj.setText(projectPeriodName);

        // The status bar height is read once here and later subtracted in
        // getMaxBuildingAreaHeight.
        devStatusHeight = TDevice.getStatusHeight(getApplicationContext());
        //项目实景
        mTvRank.setVisibility(View.VISIBLE);
        mTvRank.setText("项目实景");
        //默认数据
        initDefaultProject();
    }

    /**
     * Starts the chain: default projects, then setDefaultProjects, then initProjectProgress, then
     * setProjectProgressList.
     */
    private void initDefaultProject() {
        initLoading("");
        getPresenter().getDefaultProjects();
    }

    //请求项目进度数据
    private void initProjectProgress() {

        // The progress request uses whatever mProjectId holds, so the id has to be assigned before
        // this call.
        initLoading("");
        getPresenter().getProjectProgressList(mProjectId);
    }


    @Override
    public void setListener() {
        llTitleProject.setOnClickListener(this);
        mTvRank.setOnClickListener(this);
    }

    @Override
    public void setDefaultProjects(List<ProjectTreeMultiInfo> treeMultiInfoList) {/**请求项目请求到数据之后**/


        // Only a non-empty list triggers the second request; otherwise the loading indicator is
        // dismissed here, because no progress callback will arrive to do it.
        if (treeMultiInfoList!=null&&treeMultiInfoList.size()>0) {
            //展示到弹出框
            mProjectPeroids = treeMultiInfoList;
            if (mProjectPeroids != null && mProjectPeroids.size() > 0) {
                mProjectId = mProjectPeroids.get(0).getId();
                tvTitleType.setText(mProjectPeroids.get(0).getPeriodName());
                mProjectName = mProjectPeroids.get(0).getPeriodName();
                //拿到项目id后，再去请求项目进度接口
                initProjectProgress();
            }
        }else{
            hideLoading();
        }
    }



    @Override
    public void setProjectProgressList(List<BuildInfo> projectProgressBeanList) {
        // The loading indicator is hidden before any view work, so it closes on empty responses as
        // well.
        hideLoading();
        //刷新页面的时候先把数组清空
        mBuildInfoList.clear();

        if (projectProgressBeanList!=null&&projectProgressBeanList.size()>0) {
            // The field now refers to the presenter's list itself, and the building click
            // listeners read this same reference.
            mBuildInfoList= projectProgressBeanList;
            refreshViews(mBuildInfoList);
        }else{
            // An empty response clears any buildings drawn for a previous project.
            llAddBuilds.removeAllViews();
        }
    }

    @Override
    public void setProcedureProgressList(List<ProcedureInfo> procedureProgressListBean) {

    }

    @Override
    public void setProjectProcedureList(List<ProcedureMultiInfo> projectProcedureListBeanList) {

    }

    @Override
    public void setProjectRealPics(List<ProjPhotoInfo> projectRealPicsBeanList) {

    }

    @Override
    public void setProjectBuildFloorList(List<FloorInfo> projectBuildfloorListBeanList) {

    }

    @Override
    public void setUploadProjectRealPics(String uploadProjectRealPicsBeanList) {

    }

    @Override
    public void setDelProjectRealPicCode(String delProjectRealPicCode) {

    }

    @Override
    public void setPostProjectRealPicsCode(String postProjectRealPicsCode) {

    }



    @Override
    protected boolean hasLoading() {
        return true;
    }


    //获得楼层中最大的层数楼用于计算表格高度，
    public int getMaxBuildingFloors(List<BuildInfo> buildInfoList) {
        // Null buildings and buildings without floors count as zero. For example, buildings with
        // 8, null and 12 floors give 12.
        int maxFloors = 0;
        if (buildInfoList!=null&&buildInfoList.size()>0) {
            for (int i=0;i<buildInfoList.size();i++) {
                if (buildInfoList.get(i)!=null&& buildInfoList.get(i).getFloors()!=null &&buildInfoList.get(i).getFloors().size() > maxFloors) {
                    maxFloors = buildInfoList.get(i).getFloors().size();
                }
            }
        }
        return maxFloors;

    }

    //获取楼层区域可用高度：屏幕高度减去50dp、25dp、状态栏和35dp
    //均用像素高度计算
    public int getMaxBuildingAreaHeight(float density,int deviceHeight,int devDpHeight) {

        // Worked example at density 3, 1920 px height and a 72 px status bar: 1920 - 150 - 75 - 72
        // - 105 = 1518 px. The devDpHeight argument does not enter the result.
        int temp;

        // This is an exact float comparison. Both branches subtract the px offsets from the pixel
        // height.
        if (density==3){
            temp =deviceHeight-dp2px(50)-dp2px(25)-devStatusHeight-dp2px(35);
        }else {


            temp =deviceHeight-dp2px(50)-dp2px(25)-devStatusHeight-dp2px(35);

        }
        return temp;

    }

    //获得每个楼层的高度
    //楼层高度x，楼层间隔y=x/4，区域高度=x*n+(n+1)*y，则x=(区域高度-顶部高度)*4/(5n+1)
    public int getFloorHeight(int heightH,int MaxBuildingFloors,int topHeight) {
        // Integer arithmetic. With 1800 px area, 225 px top and 10 floors: 1575*4/51 = 123 px. A
        // gap of 123/4 = 30 then gives 10*123 + 11*30 + 225 = 1785 px, which fits inside 1800.
        return (heightH-topHeight)*4/(5*MaxBuildingFloors+1);
    }


    //刷新view
    private void refreshViews(List<BuildInfo> mBuildInfoList) {
        // A null list clears the container and shows a toast. An empty list clears it and inflates
        // nothing.
        if (mBuildInfoList==null){
            llAddBuilds.removeAllViews();
            AppContext.showToast("暂时没有数据");
        }else{
            //在刷新楼信息前把数据删除
            llAddBuilds.removeAllViews();
            int viewCount =mBuildInfoList.size();
            // A fresh array is allocated on every pass, so each slot is null when checked below
            // and each building gets a new adapter.
            scheduleTreeAdapters =new ScheduleTreeAdapter[viewCount];
            LayoutInflater inflater =LayoutInflater.from(ProjectProgressActivity.this);
            density =TDevice.getDensity(ProjectProgressActivity.this);
            deviceHeight= TDevice.getHeightPixels(ProjectProgressActivity.this);//px

            // devDpHeight and dpHeight are only logged here; the layout sizes below use the pixel
            // values.
            devDpHeight =px2dip(ProjectProgressActivity.this,deviceHeight);//dp
            dpHeight =dip2dp(deviceHeight,devDpHeight);
            TLog.log("deviceHeight -->"+ devDpHeight+"DeviceHeight -->"+deviceHeight+"density -->"+density);
            //获取楼层中楼最大的层数楼
            int MaxBuildingFloors =getMaxBuildingFloors(mBuildInfoList);
            //获取楼层高度区域(能包裹楼层中楼最大的层数楼)
            int  MaxBuildingBoxHeight =getMaxBuildingAreaHeight(density,deviceHeight,devDpHeight);
            int mCharacterHeightOld =dp2px(50);

            int mCharacterHeight =dp2px(25);
            //楼层列表的顶部距离
            int topHeight =mCharacterHeightOld+mCharacterHeight;
            int mCharacterTextHeight =dp2px(60);
            int mBartvNameHeight =dp2px(19);
            //楼栋左边距
            int mBuildMarginLeft =dp2px(16);

            int mdoubleImageHeight =dp2px(40);
            //表格到背景的左边距
            int cellspaceHeight =dp2px(3);

            //每个单元格的高度————cellHeight
            int cellHeight =getFloorHeight(MaxBuildingBoxHeight,MaxBuildingFloors,topHeight);
            //楼层间隔高度
            int buildSpaceHeight =cellHeight/4;

            for (int i=0;i<viewCount;i++){
               final View addView = inflater.inflate(R.layout.item_scheduletree,null);
                ListView schedule_grid = (ListView) addView.findViewById(R.id.lv_build);
                LinearLayout ll_build = (LinearLayout) addView.findViewById(R.id.ll_build);
                FrameLayout fl_build =(FrameLayout) addView.findViewById(R.id.fl_build);
                View v_bar =addView.findViewById(R.id.v_bar);
                TextView tv_buildName = (TextView) addView.findViewById(R.id.tv_buildName);
                View v_build_bg =addView.findViewById(R.id.v_build_bg);

                // Buildings with a null entry or null floors go to the fixed-size placeholder
                // branch at the bottom.
                if (mBuildInfoList.get(i)!=null&&mBuildInfoList.get(i).getFloors()!=null) {
                    List<FloorInfo> floorlist = mBuildInfoList.get(i).getFloors();
                    //楼层区域高度=楼层数*楼层高度+(楼层数+1)*楼层间隔
                    int ll_buildHeight =
                            (floorlist.size() + 1) * buildSpaceHeight + floorlist.size() * cellHeight;

                    //加上顶部高度
                    int ll_buildHeight2 =ll_buildHeight+topHeight;

                    // Works on a reversed copy, top floor first, so removing roof rows below
                    // leaves the building's own floor list intact for the click listeners.
                    List<FloorInfo> floors=reverseList(floorlist);
                    int removeFloorCount=0;

                    //统计名称含"-"的楼层数，并去掉屋顶层
                    for (int j=0;j<floors.size();j++) {
                        FloorInfo floorInfo = floors.get(j);
                        // Floors whose names contain "-" are only counted here. The count is
                        // subtracted from the floor total shown in the building name.
                        if(floorInfo.getRoomName().contains("-")|floorInfo.getRoomName().contains("-")){
                            removeFloorCount=removeFloorCount+1;
                        }

                        if (floorInfo != null && StringUtils.equals(floorInfo.getRoomName(), AppContext.mResource.getString(R.string.progress_roof))) {
                            floors.remove(floorInfo);
                            // After a removal the following floors shift down one index, so j
                            // steps back to avoid skipping the next floor.
                            j--;
                        }


                    }

                    // With no floors left, the adapter receives null room names.
                    String[] roomNames =floors.size()>0?ProgressUtils.getRoomNamess(floors):null;

                    // The widest floor sets the column count. If no floor has rooms, it falls back
                    // to 5 columns.
                    int RoomsPerFloor = floors.size()>0?getRoomsPerFloor(floors):0;
                    if (RoomsPerFloor<=0)
                        RoomsPerFloor=5;//默认每层5间

                    //单元格宽度，楼层数超过25时加倍
                    int cellWidth =getRoomWidth(cellHeight,25,floors.size());

                    int mCellSpaceWidth =cellWidth/4;
                    // The same quarter-cell gap is used at both edges and between rooms. The
                    // result is raised to at least 80 dp so narrow buildings stay clickable.
                    int ll_buildWidth =getFloorWidth(RoomsPerFloor,cellWidth,mCellSpaceWidth,mCellSpaceWidth,mCellSpaceWidth);
                    //宽度至少80dp
                    if (ll_buildWidth<(dp2px(80)))
                        ll_buildWidth=dp2px(80);

                    TLog.log("cellheight -->"+ cellHeight+"floor -->"+floors.size());
                    if (scheduleTreeAdapters[i]==null) {
                        scheduleTreeAdapters[i] = new ScheduleTreeAdapter(ProjectProgressActivity.this,roomNames,cellWidth,cellHeight,MaxBuildingFloors);
                    }

                    scheduleTreeAdapters[i].setData(floors);
                    scheduleTreeAdapters[i].setRoomsPerFloor(RoomsPerFloor);
                    schedule_grid.setAdapter(scheduleTreeAdapters[i]);
                    // The grid gets an explicit pixel size so the ListView shows all floors
                    // without scrolling inside the horizontal row.
                    ViewGroup.LayoutParams llp =schedule_grid.getLayoutParams();
                    llp.width =ll_buildWidth;
                    llp.height= ll_buildHeight;
                    schedule_grid.setLayoutParams(llp);
                    // The top margin equals topHeight (75 dp), which leaves room above the grid
                    // for the building header.
                    setMargins(schedule_grid,cellspaceHeight,mCharacterHeightOld+mCharacterHeight,0,0);

                    ViewGroup.LayoutParams llpBar = ll_build.getLayoutParams();
                    llpBar.height=ll_buildHeight2;
                    TLog.log("deviceHeight -->"+ llpBar.height);
                    ll_build.setLayoutParams(llpBar);
                    setMargins(ll_build,mBuildMarginLeft,0,0,0);

                    ViewGroup.LayoutParams v_build_bgBar=  v_build_bg.getLayoutParams();
                    v_build_bgBar.width=ll_buildWidth+cellspaceHeight+mCharacterTextHeight+mBartvNameHeight;
                    TLog.log("deviceHeight -->"+ v_build_bgBar.height);
                    v_build_bg.setLayoutParams(v_build_bgBar);
                    setMargins(v_build_bg,0,0,0,0);

                    ViewGroup.LayoutParams vllp =v_bar.getLayoutParams();
                    vllp.width=ll_buildWidth+mBuildMarginLeft*2+mBartvNameHeight;
                    // The bar is 85 dp tall but never taller than the grid plus 25 dp, so it
                    // cannot overhang short buildings.
                    vllp.height=(int) (density*85);
                    if (vllp.height>ll_buildHeight+mCharacterHeight) {
                        vllp.height = ll_buildHeight + mCharacterHeight;
                    }
                    v_bar.setLayoutParams(vllp);
                    setMargins(v_bar,0,mdoubleImageHeight,0,0);

                    // With 12 floors after roof removal, two of them with "-" names, the label
                    // shows the building name followed by 10 and the floor string.
                    tv_buildName.setText(mBuildInfoList.get(i).getBuildingName()+"("+(floors.size()-removeFloorCount)+AppContext.mResource.getString(R.string.floor)+")");

                    ViewGroup.LayoutParams fllp = fl_build.getLayoutParams();

                    fllp.width= v_build_bgBar.width+mBuildMarginLeft;
                    fl_build.setLayoutParams(fllp);

                    final int position =i;
                    // The frame and the grid rows both open the same building's procedure screen;
                    // the grid row index itself is ignored.
                    fl_build.setOnClickListener(new buildOnClickListener(i) {
                        @Override
                        public void onClick(View v) {
                            super.onClick(v);
                        }
                    });

                    schedule_grid.setOnItemClickListener(new buildOnItemClick(position) {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            super.onItemClick(parent, view, position, id);
                        }
                    });






                }else{
                    //无数据
                    ViewGroup.LayoutParams llp =ll_build.getLayoutParams();
                    // Fixed placeholder sizes scaled by density. At density 3: width 249*1.56 =
                    // 388 px, height 356 px, left margin 24 px.
                    llp.width = (int) ((18 * density + 65 * density) *1.56);
                    llp.height =(int) (108*density*1.1);
                    ll_build.setLayoutParams(llp);
                    setMargins(ll_build,(int) ((18 * density + 65 * density)*0.1),0,0,0);

                    //比例1.35
                    ViewGroup.LayoutParams vllp =v_bar.getLayoutParams();
                    // At density 3 the bar is 336 px wide and 255 px tall.
                    vllp.width=(int) ((18 * density + 65 * density) *1.35);
                    vllp.height=(int) (85*density);
                    v_bar.setLayoutParams(vllp);
                    tv_buildName.setText(mBuildInfoList.get(i)!=null?mBuildInfoList.get(i).getBuildingName():"");
                    final int position =i;
                    fl_build.setOnClickListener(new buildOnClickListener(position){
                        @Override
                        public void onClick(View v) {
                            super.onClick(v);
                        }
                    });

                    schedule_grid.setOnItemClickListener(new buildOnItemClick(position) {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            super.onItemClick(parent, view, position, id);
                        }
                    });
                    fl_build.setVisibility(View.VISIBLE);
                }

                // Items are appended in list order, so the view index matches the position
                // captured by the listeners.
                llAddBuilds.addView(addView);


            }
        }
    }




    /**
     * px转dp的方法
     */
    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        TLog.log("scale -->"+scale);
        // Adding 0.5 before truncating rounds to the nearest dp. For example, 1920 px at scale 3
        // gives 640.
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * 由px高度和dp高度估算屏幕dpi
     */

    public int dip2dp(int px,int dp) {


        // dp/160 is integer division and truncates. For example, dip2dp(1920, 640) gives 1920/4 =
        // 480.
        return  px /(dp/160);
    }
    /**
     * Converts dp to pixels through the platform metrics and truncates the float result toward
     * zero.
     */
    private int dp2px(int value) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    //设置边距
    private void setMargins (View v, int l, int t, int r, int b) {
        // Views whose layout params carry no margins are left unchanged.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Returns a new list in reverse order and drops null entries, so later loops can call floor
     * methods without null checks.
     */
    private List<FloorInfo> reverseList(List<FloorInfo> floors){
        // A null or empty input returns an empty list.
        if (floors == null || floors.size() ==0) return new ArrayList<>();

        List<FloorInfo> resultFloor = new ArrayList<>();

        for (int i =floors.size()-1;i>=0;i--){
            FloorInfo floorInfo = floors.get(i);
            if (floorInfo != null){
                resultFloor.add(floorInfo);
            }
        }

        return resultFloor;
    }

    /**
     * Largest room count over all floors; floors with null room lists are skipped, and all-null
     * input gives 0.
     */
    private int getRoomsPerFloor(List<FloorInfo> floors) {
        int max = 0;
        for(int i=0;i<floors.size();i++){
            FloorInfo floorInfo=floors.get(i);
            if(floorInfo!=null){
                List<RoomInfo> rooms=floorInfo.getRooms();
                if(rooms!=null&&max<rooms.size()){
                    max=rooms.size();
                }
            }
        }
        return max;
    }

    /**
     * Example: 5 rooms with 120 px cells and 30 px gaps give 600 + 4*30 + 30 + 30 = 780 px.
     */
    public int getFloorWidth(int RoomsPerFloor, int cellWidth, int headSpaceWidth, int middleSpaceWidth, int lastSpaceWidth) {

        return cellWidth*RoomsPerFloor+(RoomsPerFloor-1)*middleSpaceWidth+headSpaceWidth+lastSpaceWidth;
    }

    /*@param cellHeight 设置的单元格高度
    @param maxFloorsAtSingleWidth 楼层数超过该值时宽度放大两倍
    @param floorCount 楼层的个数
     */
    public int getRoomWidth(int cellHeight, int maxFloorsAtSingleWidth, int floorCount) {
        // The width matches the height, giving square cells, until the floor count passes the
        // threshold. At that point the cell doubles in width.
        int gridWidth ;
        if (floorCount>maxFloorsAtSingleWidth){
            gridWidth = 2 * cellHeight;
        }else{
            gridWidth =  cellHeight ;
        }

        return gridWidth;
    }

    //建筑
    public class buildOnClickListener implements View.OnClickListener {

        /**
         * Index of the building in mBuildInfoList at the time the views were built.
         */
        private int position;
        
        public buildOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent =new Intent(ProjectProgressActivity.this, ProcedureProgressActivity.class);
            intent.putExtra("periodId",mProjectId);
            intent.putExtra("projectPeriodName",mProjectName);
            // If the building is null or has no floors, nothing opens. If the list is empty, the
            // screen opens with only the project extras.
            if (mBuildInfoList!=null&&mBuildInfoList.size()>0) {
                BuildInfo buildInfo = mBuildInfoList.get(position);
                if (buildInfo == null) return;
                List<FloorInfo> floors = buildInfo.getFloors();
                if (floors == null || floors.size() == 0) return;
                // The building id comes from the first floor of the building's own unreversed
                // floor list.
                intent.putExtra("buildingId", floors.get(0).getBuildingId());
                intent.putExtra("buildingName", buildInfo.getBuildingName());
            }
            startActivity(intent);
        }
    }

    public class buildOnItemClick implements AdapterView.OnItemClickListener {

        private int mPosition;

        public buildOnItemClick(int position) {
            mPosition = position;

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Same navigation as buildOnClickListener; mPosition is the building index, while the
            // position parameter is the clicked row and is not used.
            Intent intent =new Intent(ProjectProgressActivity.this, ProcedureProgressActivity.class);
            intent.putExtra("periodId",mProjectId);
            intent.putExtra("projectPeriodName",mProjectName);
            if (mBuildInfoList!=null&&mBuildInfoList.size()>0) {
                BuildInfo buildInfo = mBuildInfoList.get(mPosition);
                if (buildInfo == null) return;
                List<FloorInfo> floors = buildInfo.getFloors();
                if (floors == null || floors.size() == 0) return;
                intent.putExtra("buildingId", floors.get(0).getBuildingId());
                intent.putExtra("buildingName", buildInfo.getBuildingName());
            }
            startActivity(intent);
        }
    }
}
