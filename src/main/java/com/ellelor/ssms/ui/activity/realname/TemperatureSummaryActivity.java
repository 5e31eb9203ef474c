/*
 * Shows the temperature warning summary of one project and lets the user pick another project.
 * setView restores the last chosen project from a per-user cache; when there is none, it asks the
 * presenter for the project tree, and getDefaultProjects walks the first branch of that tree down
 * to a leaf, caches the path and selects the leaf. Every selection, whether from the cache, the
 * tree or the project dialog through mHandler, ends in getTemperatureByProject. Its answer arrives
 * in setProjectTemperatureSummary and supplies the date and threshold that the scan link passes to
 * TemperatureDetailActivity.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellelor.basepulgin.progressview.CircleProgressView;
import com.ellelor.basepulgin.progressview.CircleProgressView01;
import com.ellelor.basepulgin.progressview.CircleProgressView02;
import com.ellelor.basepulgin.progressview.SpeedView;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.realname.bean.PersonInfo;
import com.ellelor.ssms.model.realname.bean.PersonPageEntity;
import com.ellelor.ssms.model.realname.bean.TemperatureSummaryEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.realname.TemperaturePresenterImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 体温预警
 */
public class TemperatureSummaryActivity extends BasePresenterActivity<IRealnameContract.TemperaturePresenter, IRealnameContract.TemperatureView> implements IRealnameContract.TemperatureView, View.OnClickListener {

    private CircleProgressView circleProgressView;

    private CircleProgressView01 circleProgressView01;
    private CircleProgressView02 circleProgressView02;

    private boolean isAnimFinished = true;
    private SpeedView temperatureView;
    private TextView tvTotal;
    private TextView tvScan;

    private TextView chooseTv;

    private String projectId;
    private String dateId;
    private String mUserId;
    //当前所选项目
    private List<String> mProjectNames;
    private List<String> mProjectIds;

    /**
     * The detail screen receives "0" until a summary has arrived, and then each summary's
     * threshold.
     */
    private String temperatureThreshold = "0";

    /**
     * The user id prefixes both cache keys, so each user keeps a separate remembered project path.
     */
    public TemperatureSummaryActivity() {
        mUserId = SharedPreferencesManager.getString("user_id");
        mProjectNames = new ArrayList<>();
        mProjectIds = new ArrayList<>();
    }

    @Override
    protected IRealnameContract.TemperaturePresenter createPresenter() {
        return new TemperaturePresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_realname_temperature_summary);
        // mHandler below reacts to a message whose what is 20 and whose obj is the chosen project
        // id as a String.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");
        TextView mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText("体温预警");
        circleProgressView01 = (CircleProgressView01) findViewById(R.id.circleProgressView01);
        tvScan = (TextView) findViewById(R.id.tvScan);
        chooseTv=(TextView)findViewById(R.id.chooseTv);
        tvTotal = (TextView) findViewById(R.id.tvTotal);
        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras hold whatever the last summary set, and dateId is still null if no
                // summary has arrived yet.
                Intent intent = new Intent(TemperatureSummaryActivity.this, TemperatureDetailActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("dateId", dateId);
                intent.putExtra("temperatureThreshold", temperatureThreshold);
                startActivity(intent);
            }
        });
        chooseTv.setOnClickListener(this);


        // These lists were written by getDefaultProjects on an earlier visit, and a missing or
        // empty entry keeps the empty lists from the constructor.
        List<String> names = (List<String>) AppContext.getACache().getAsObject(mUserId + "cache_project_names");
        if (names != null && names.size() > 0) {
            mProjectNames = names;
        }
        List<String> ids = (List<String>) AppContext.getACache().getAsObject(mUserId + "cache_project_ids");
        if (ids != null && ids.size() > 0) {
            mProjectIds = ids;
        }

        // The cache is used only when both lists have entries and no name is "全部". The last entry
        // is the deepest project: for example, names ["A","B"] with ids ["1","2"] select id "2"
        // and the label "B".
        if (mProjectNames.size() > 0 && mProjectIds.size() > 0&&!mProjectNames.contains("全部")) {
            projectId = mProjectIds.get(mProjectIds.size() - 1);
            chooseTv.setText(mProjectNames.get(mProjectNames.size() - 1));
            getTemperatureByProject();
        } else {
            // The lists are cleared because getDefaultProjects appends to them, and leftover
            // entries would prefix the new path.
            mProjectNames.clear();
            mProjectIds.clear();
            chooseTv.setText("请选择");
            getPresenter().getNoAllProjectTree();
        }
    }

    @Override
    public void setListener() {

    }


    private void getTemperatureByProject() {
        getPresenter().getProjectTemperatureSummary(projectId);
    }

    @Override
    public void setProjectTemperatureSummary(TemperatureSummaryEntity data) {
        if (data != null) {
            TLog.log("temperature -->" + new Gson().toJson(data));
            tvTotal.setText(data.getPersonCount());
            dateId = data.getDate();
            temperatureThreshold = data.getTemperatureThreshold();

            // Both counts are numeric strings, and Integer.parseInt throws NumberFormatException
            // on null or non-numeric text.
            circleProgressView01.setCreditValueWithAnim(Integer.parseInt(data.getWarnCount()), Integer.parseInt(data.getPersonCount()), data.getDate(),data.getTemperatureThreshold());
        }
    }

    @Override
    public void setProjectTemperatureDetail(List<PersonInfo> data) {

    }

    @Override
    public void setTemperatureCharts(List<TemperatureSummaryEntity> datas) {

    }

    @Override
    public void setAttendanceHistory(PersonPageEntity data) {

    }


    // Receives the project chosen in the project tree dialog
    @SuppressLint("handlerleak")
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 20) {
                // Only the project id changes here; this handler does not update the cached path
                // or the label.
                projectId = (String) msg.obj;
                getTemperatureByProject();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chooseTv:
                CommonDialogHelper.getInstance().showNoAllMutipleTreeDialog(this, chooseTv, false, "common_project_type");
                break;
        }
    }

    @Override
    public void setNoAllProjectTree(List<ProjectTreeMultiInfo> mResourceList) {
        if (mResourceList != null) {
            getDefaultProjects(mResourceList);
        }
    }

    /**
     * 获取非全部的项目
     *
     * @param mResourceList
     */
    private void getDefaultProjects(List<ProjectTreeMultiInfo> mResourceList) {
        // Only the first node of each level is followed, so the chosen project is the leaf of the
        // first branch.
        ProjectTreeMultiInfo entity = mResourceList.get(0);
        if (null != entity) {
            if (null != entity.getName() && entity.getName().length() > 0) {
                mProjectNames.add(entity.getName());
            } else {
                // The period name is used when the name is null or empty, which keeps the names
                // and ids lists the same length.
                mProjectNames.add(entity.getPeriodName());
            }
            mProjectIds.add(entity.getId());
            if (null != entity.getList() && entity.getList().size() > 0) {
                // This recurses one level deeper, and the lists grow by one entry per level.
                getDefaultProjects(entity.getList());
            } else {
                TLog.log("temperatureListProjects -->" + new Gson().toJson(mProjectNames) + "---" + new Gson().toJson(mProjectIds));
                // The lists are saved under the user's keys so the next setView can skip the tree
                // request.
                AppContext.getACache().put(mUserId + "cache_project_names", (Serializable) mProjectNames);
                AppContext.getACache().put(mUserId + "cache_project_ids", (Serializable) mProjectIds);

                // For a tree Org (id 1) → Site (id 7) with no children, the lists are
                // ["Org","Site"] and ["1","7"], so project "7" is selected and "Site" is shown.
                projectId = mProjectIds.get(mProjectIds.size() - 1);
                chooseTv.setText(mProjectNames.get(mProjectNames.size() - 1));
                getTemperatureByProject();
            }
        }
    }
}
