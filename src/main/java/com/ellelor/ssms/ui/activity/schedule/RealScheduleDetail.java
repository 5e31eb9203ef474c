/*
 * Shows a project's real schedule as two horizontal building strips and a pager of landmark
 * entries. On every resume it shows a loading indicator and asks the presenter for the detail of
 * the project id taken from the intent. The presenter answers through setRealRealScheduleDetail,
 * which rebuilds all three adapters from the result. The left and right arrows and pager swipes
 * share curPos as the current landmark index, bounded by allSize. Tapping a building opens a
 * landmark dialog, and tapping its tag opens RealScheduleSetting when the manual_do_auth
 * preference is "1"; the tenant code preference switches the graphic mode and some labels.
 */
package com.ellelor.ssms.ui.activity.schedule;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.model.bean.accept.Floor;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.schedule.bean.ProjectperiodEntity;
import com.ellelor.ssms.model.schedule.bean.RealScheduleBuild;
import com.ellelor.ssms.model.schedule.bean.RealScheduleEntity;
import com.ellelor.ssms.model.schedule.bean.RealScheduleFloor;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.schedule.RealSchedulePresenterImpl;
import com.ellelor.ssms.ui.adapter.schedule.RealSceduleLandmarkAdapter;
import com.ellelor.ssms.ui.adapter.schedule.RealScheduleGraphicAdapter;
import com.ellelor.ssms.ui.adapter.schedule.RealScheduleProgressAdapter;

import java.util.ArrayList;
import java.util.List;

public class RealScheduleDetail extends BasePresenterActivity<IScheduleContract.RealSchedulePresenter, IScheduleContract.RealScheduleView> implements IScheduleContract.RealScheduleView, View.OnClickListener {

    private RecyclerView rvProgress, rvGraphic;
    private String mId;
    private ImageView ivLeft, ivRight;
    private List<RealScheduleBuild> realScheduleEntityList = new ArrayList<>();
    private RealScheduleProgressAdapter realScheduleProgressAdapter;
    private RealScheduleGraphicAdapter realScheduleGraphicAdapter;
    private LinearLayout llAddBuilds, llNostart;
    private TextView tvProj, tvFinishedLabel, tvLandmarkLabel;

    private Dialog mDialog;
    private LayoutInflater inflater;
    /**
     * curPos is the landmark page index moved by the arrows and by pager scrolling; allSize is the
     * landmark count from the last detail result and stays 0 until one arrives.
     */
    private int curPos = 0, allSize;
    /**
     * landmarkList holds the server landmarks, and landmarkTempList holds one derived display
     * entry per landmark; the same temp list instance is cleared and refilled on each result.
     */
    private List<ScheduleEntity> landmarkList, landmarkTempList;
    private ViewPager viewPager;
    private RealSceduleLandmarkAdapter landmarkAdapter;
    private HorizontalScrollView hscroller_view;

    /**
     * Holds the "manual_do_auth" preference read in initView; only the exact value "1" lets a
     * building tag open the settings screen.
     */
    private String isCanManualDo = "0";

    /**
     * Set to 1 for tenant code "cjdc" and 0 otherwise, then handed to the graphic adapter.
     */
    private int isDefault = 0;


    @Override
    protected IScheduleContract.RealSchedulePresenter createPresenter() {
        return new RealSchedulePresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_real_schedule_detail);

    }

    @Override
    public void setListener() {
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The "id" extra is kept as the project id that onResume passes to the presenter.
        mId = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("name");
        //控制是否可以更改设定
        isCanManualDo = SharedPreferencesManager.getString("manual_do_auth");
        if (SharedPreferencesManager.getString("tenant_code").equals("cjdc")) {
            isDefault = 1;
        } else {
            isDefault = 0;
        }

        tvProj = (TextView) findViewById(R.id.tv_title);
        tvProj.setText(name);
        mDialog = new Dialog(this, R.style.select_dialog);

        realScheduleEntityList = new ArrayList<>();
        landmarkTempList = new ArrayList<>();
        landmarkList = new ArrayList<>();

        ivLeft = (ImageView) findViewById(R.id.ivLeft1);
        ivRight = (ImageView) findViewById(R.id.ivRight);

        rvProgress = (RecyclerView) findViewById(R.id.rvProgress);
        rvGraphic = (RecyclerView) findViewById(R.id.rvGraphic);
        viewPager = (ViewPager) findViewById(R.id.vpLandmark);

        // Each RecyclerView gets its own LinearLayoutManager because one manager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager linearLayoutManager0 = new LinearLayoutManager(this);
        linearLayoutManager0.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);

        rvProgress.setLayoutManager(linearLayoutManager0);
        rvGraphic.setLayoutManager(linearLayoutManager1);

        llNostart = (LinearLayout) findViewById(R.id.llNostart);
        tvFinishedLabel = (TextView) findViewById(R.id.tvFinishedLabel);
        tvLandmarkLabel = (TextView) findViewById(R.id.tvLandmarkLabel);
        hscroller_view = (HorizontalScrollView) findViewById(R.id.hscroller_view);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left arrow stops at index 0 with a toast instead of going negative.
                if (curPos == 0) {
                    AppContext.showToast("已经到头了!");
                    return;
                }
                curPos--;
                TLog.log("curPos -->" + curPos);
                viewPager.setCurrentItem(curPos);
            }
        });

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right arrow stops at the last landmark; with allSize 3 a press at curPos 2
                // only toasts, and before any data allSize is 0 so every press toasts.
                if (curPos >= allSize - 1) {
                    AppContext.showToast("已经到头了!");
                    return;
                }
                curPos++;
                TLog.log("curPos -->" + curPos);
                viewPager.setCurrentItem(curPos);
            }
        });

        // For tenant "sczy" the not-started legend is made INVISIBLE, which keeps its space in the
        // layout, and the two legend labels get other texts.
        if (SharedPreferencesManager.getString("tenant_code").equals("sczy")) {

            llNostart.setVisibility(View.INVISIBLE);
            tvFinishedLabel.setText("主体");
            tvLandmarkLabel.setText("砌体");
        }
        // Logged during initView, before the first layout pass, when the scroller has not been
        // measured yet.
        TLog.log("setting llbuildBg ------ " + hscroller_view.getHeight());  //测量自适应高度

    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> list) {

    }

    @Override
    public void setRealScheduleList(ProjectperiodEntity projectperiodEntity) {

    }

    @Override
    public void setRealRealScheduleDetail(RealScheduleEntity realScheduleEntity) {
        // A null result only dismisses the loading indicator and leaves the previous content
        // shown.
        if (realScheduleEntity != null) {
            realScheduleEntityList = realScheduleEntity.getBuildingList();
            landmarkList = realScheduleEntity.getLandmarkList();
            allSize = landmarkList.size();

            landmarkTempList.clear();
            // Each landmark becomes an entry whose first name joins title and name with ">", for
            // example title "A" and name "B" give "A>B", and whose first time is the begin time.
            for (int i = 0; i < allSize; i++) {
                ScheduleEntity scheduleEntity = new ScheduleEntity();
                scheduleEntity.setFirstName(landmarkList.get(i).getScheduleTitle() + ">" + landmarkList.get(i).getScheduleName());
                scheduleEntity.setFirstTime(landmarkList.get(i).getScheduleBeginTime());
                landmarkTempList.add(scheduleEntity);
            }

            // Both building adapters are rebuilt on every result and share the same building list,
            // so positions in either strip index realScheduleEntityList.
            realScheduleProgressAdapter = new RealScheduleProgressAdapter(this, realScheduleEntityList, 1);
            rvProgress.setAdapter(realScheduleProgressAdapter);

            realScheduleGraphicAdapter = new RealScheduleGraphicAdapter(this, realScheduleEntityList,isDefault,isCanManualDo,this);
            rvGraphic.setAdapter(realScheduleGraphicAdapter);

            landmarkAdapter = new RealSceduleLandmarkAdapter(this, landmarkTempList);
            // An offscreen limit equal to allSize keeps every landmark page alive, and the page
            // margin of -20 pixels makes neighbouring pages overlap.
            viewPager.setOffscreenPageLimit(allSize);
            viewPager.setPageMargin(-20);
            viewPager.setAdapter(landmarkAdapter);
            viewPager.setCurrentItem(0);
            // Old listeners are removed first because this method runs after every resume, and
            // otherwise each refresh would add another listener.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    TLog.log("onPageScrolled() called with: " + "position = [" + position + "]");
                    // Scrolling writes the reported position into curPos, so arrow taps continue
                    // from where a swipe left the pager.
                    curPos = position;
                }

                @Override
                public void onPageSelected(int position) {
                    TLog.log("onPageSelected() called with: " + "position = [" + position + "]");
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    TLog.log("onPageScrollStateChanged() called with: " + "position = [" + state + "]");
                }
            });

            realScheduleGraphicAdapter.setOnItemClickListener(new RealScheduleGraphicAdapter.IOnClickLisenter() {
                @Override
                public void setOnClickLisenter(RealScheduleGraphicAdapter.MyViewHolder holder, int position) {
                    // The dialog opens only if at least one floor of the tapped building has a
                    // non-null landmark; otherwise the tap does nothing.
                    List<RealScheduleFloor> realScheduleFloors = realScheduleEntityList.get(position).getFloorList();
                    boolean isHasLandmark = false;
                    for (int j = 0; j < realScheduleFloors.size(); j++) {
                        if (realScheduleFloors.get(j).getLandmark() != null) {
                            isHasLandmark = true;
                        }
                    }
                    if (isHasLandmark) {
                        CommonDialogHelper.getInstance().showLandmarkDialog(RealScheduleDetail.this, realScheduleFloors);
                    }
                }

                @Override
                public void setOnTagClickLisenter(RealScheduleGraphicAdapter.MyViewHolder holder, int position) {
                    // The project id, build id and build name put here are the extras
                    // RealScheduleSetting reads in its setView.
                    if ("1".equals(isCanManualDo)) {
                        Intent settingIntent = new Intent(RealScheduleDetail.this, RealScheduleSetting.class);
                        settingIntent.putExtra("projectId", realScheduleEntityList.get(position).getProjectId());
                        settingIntent.putExtra("buildId", realScheduleEntityList.get(position).getBuildId());
                        settingIntent.putExtra("buildName", realScheduleEntityList.get(position).getBuildName());
                        startActivity(settingIntent);
                    }
                }
            });

            realScheduleProgressAdapter.notifyDataSetChanged();
            realScheduleGraphicAdapter.notifyDataSetChanged();
            landmarkAdapter.notifyDataSetChanged();
            // Both branches hide the indicator that initDatas showed, so loading never stays on
            // screen after a callback.
            hideLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void setRealScheduleFloorByBuild(List<Floor> floors) {

    }

    @Override
    public void setUpdateRealScheduleFloor(String data) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means returning from RealScheduleSetting shows the updated
        // schedule.
        initDatas(mId);
    }

    /**
     * Shows the loading indicator before the request; the result comes back through
     * setRealRealScheduleDetail.
     */
    private void initDatas(String projectId) {
        initLoading("加载中...");
        getPresenter().getRealScheduleDetail(projectId);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }
}
