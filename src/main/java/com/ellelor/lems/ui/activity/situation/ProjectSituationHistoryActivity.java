/*
 * Lists device records for the projects passed in from ProjectSituationActivity on a chosen date.
 * setView reads the "ids" extra into id-only ProjectPeroidInfo entries and sets the date to today.
 * initWebData sends that date and project list to the presenter, which answers through
 * setHistoryProjectSiutation. Picking a date in the wheel picker reaches the handler through
 * CommonDialogHelper. The handler stores the date and reloads.
 */
package com.ellelor.lems.ui.activity.situation;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.lems.contract.equipment.IEquipmentContract;
import com.ellelor.lems.model.equipment.entity.DeviceEntity;
import com.ellelor.lems.model.equipment.entity.ProjectSituationEntity;
import com.ellelor.lems.model.equipment.entity.ProjectSituationParams;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;
import com.ellelor.lems.presenter.equipment.ProjectSituationPresenterImpl;
import com.ellelor.lems.ui.adapter.situation.ProjectSituationHistoryAdapter;
import com.ellelor.ssms.helper.common.CommonDialogHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProjectSituationHistoryActivity extends BasePresenterActivity<IEquipmentContract.ProjectSituationPresenter, IEquipmentContract.ProjectSituationView> implements View.OnClickListener, IEquipmentContract.ProjectSituationView {

    private TextView tvTitle;
    private TextView tvMod;
    private RelativeLayout rlRight;
    private TextView tvTilteTime;
    /**
     * Date string sent with each request; it starts as today and is replaced by the handler after
     * a pick.
     */
    private String teampDate;

    protected RecyclerView mRecyclerView;

    private ProjectSituationHistoryAdapter mAdapter;
    private CommonMethond commonMethond;

    private List<DeviceEntity> mDeviceList = new ArrayList<>();
    private List<ProjectPeroidInfo> projectPeroidInfos = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    private RelativeLayout rlNoData;
    private ImageView ivNoData;
    private TextView tvNoData;


    /**
     * Reacts only to message code 23, whose obj is the picked date string. It updates the header
     * and fetches records for that date, and other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 23){//时间选择回调
                teampDate = (String) msg.obj;
                tvTilteTime.setText("当前日期：" + teampDate);
                initWebData();
            }
        }
    };

    @Override
    protected IEquipmentContract.ProjectSituationPresenter createPresenter() {
        return new ProjectSituationPresenterImpl();
    }

    @Override
    public void setView() {

        setContentView(R.layout.act_lems_project_situation_history);

        // Registers the handler under "common_project_tag" before the picker can open, so the
        // picked date is delivered to this screen.
        CommonDialogHelper.getInstance().setHandler(handler, "common_project_tag");//注册回调监听
        commonMethond = CommonMethond.getInstance();
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTilteTime = (TextView) findViewById(R.id.tvTilteTime);

        tvMod = (TextView) findViewById(R.id.tv_titlebar_right);
        rlRight = (RelativeLayout) findViewById(R.id.rl_my_download);

        tvTitle.setText("设备概况详情");
        tvMod.setBackground(getResources().getDrawable(R.drawable.home_nav_icon_time));


        rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出时间选择控件
                String todayText = commonMethond.getDate(Calendar.getInstance());
                Calendar selectedDate = commonMethond.initCustomeTimer(todayText);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd((AppCompatActivity) ProjectSituationHistoryActivity.this, tvTilteTime, selectedDate);
            }
        });

        teampDate = commonMethond.getDate(Calendar.getInstance());
        tvTilteTime.setText("当前日期：" + teampDate);

        rlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        rlNoData.setBackground(ContextCompat.getDrawable(this, R.color.white));
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvNoData.setText("暂无该日设备记录");


        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // The adapter starts on the empty mDeviceList and is refreshed later through setmDatas.
        mAdapter = new ProjectSituationHistoryAdapter(this, mDeviceList);
        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Keeps up to 50 off-screen item views cached.
        mRecyclerView.setItemViewCacheSize(50);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL,
                2, getResources().getColor(R.color.bg_no_data)));

        // The activity must be started with an "ids" extra; ProjectSituationActivity puts its
        // selected project ids here.
        ids = getIntent().getStringArrayListExtra("ids");
        for (int i = 0; i < ids.size(); i++) {
            // Only the id is set, since no project names are passed to this screen.
            ProjectPeroidInfo projectPeroidInfo = new ProjectPeroidInfo();
            projectPeroidInfo.setId(ids.get(i));
            projectPeroidInfos.add(projectPeroidInfo);
        }

    }

    @Override
    protected void initWebData() {
        super.initWebData();
        initLoading("加载中...");
        ProjectSituationParams projectSituationParams = new ProjectSituationParams();
        projectSituationParams.setDate(teampDate);
        projectSituationParams.setProjectList(projectPeroidInfos);
        getPresenter().getHistoryProjectSituation(projectSituationParams);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setHistoryProjectSiutation(List<DeviceEntity> deviceEntities) {
        hideLoading();
        if (deviceEntities != null && deviceEntities.size() > 0) {
            mDeviceList.clear();
            rlNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mDeviceList.addAll(deviceEntities);
            // The same list instance is handed back to the adapter after being cleared and
            // refilled.
            mAdapter.setmDatas(mDeviceList);
        } else {
            rlNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTodayProjectSituation(List<ProjectSituationEntity> projectSituationEntities) {

    }
}
