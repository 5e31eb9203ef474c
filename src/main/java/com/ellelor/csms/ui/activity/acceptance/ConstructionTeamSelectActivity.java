/*
 * Lets the user pick one construction team from a list of team names and hands the choice back to
 * the caller. initView uses the team list passed in the intent when it is non-empty. Otherwise
 * getProjectTeamList loads teams from the local database when the offline flag is set, or through
 * an asynchronous POST whose reply arrives in onHttpFinish. Both loading paths store the teams in
 * mConstructionTeamList and rebuild the adapter through refreshView. A tap returns the chosen name
 * and the whole current team list with result code 10 and closes the screen.
 */
package com.ellelor.csms.ui.activity.acceptance;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellelor.csms.R;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.acceptance.ProjectTeamInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.TeamInfo;
import com.ellelor.csms.ui.adapter.SelectAdapter;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 施工班组
 */
public class ConstructionTeamSelectActivity extends BaseActivity implements HttpCallback {

    private ListView lvContent;
    private SelectAdapter adapter;

    private String mProjectPeriodId;
    private String mProcedureId;
    private String mIsOfflineDetail;
    /**
     * Teams behind the names on screen, in the same order, so a row position is also an index
     * here; the whole list is sent back with every selection.
     */
    private ArrayList<ProjectTeamInfo> mConstructionTeamList;
    private String mCurrent;
    private String mId;

    @Override
    public void setView() {
        setContentView(R.layout.activity_list_select);
    }

    @Override
    public void setListener() {
        // Relies on lvContent having been found in initView, and on adapter having been built
        // there or in refreshView before any row can be tapped.
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds team names in list order, so position indexes both the adapter
                // data and mConstructionTeamList.
                String res = (String) adapter.getData().get(position);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("res", res);
                resultIntent.putParcelableArrayListExtra("list", mConstructionTeamList);
                // The caller receives result code 10 with "res" holding the name and "list"
                // holding all teams loaded here.
                setResult(10, resultIntent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        setTitle(AppContext.mResource.getString(R.string.select_constructionteam));
        lvContent = (ListView) findViewById(R.id.lv_content);

        mCurrent = getIntent().getStringExtra("current");
        mProjectPeriodId = getIntent().getStringExtra("projectPeriodId");
        mProcedureId = getIntent().getExtras().getString("procedureId");
        mId = getIntent().getStringExtra("id");
        mConstructionTeamList = getIntent().getParcelableArrayListExtra("list");

        // A non-empty passed list is shown as is, with no database or network load; an absent or
        // empty list falls through to loading.
        if(null != mConstructionTeamList && mConstructionTeamList.size() > 0) {
            List<String> resultList = new ArrayList<String>();
            for (int i = 0; i < mConstructionTeamList.size(); i++) {
                resultList.add(mConstructionTeamList.get(i).getTeamName());
            }

            adapter = new SelectAdapter(mCurrent);
            adapter.setData(resultList);
            lvContent.setAdapter(adapter);
        } else {
            // The offline flag is read only on the loading path, since a passed list needs no
            // source.
            mIsOfflineDetail = getIntent().getExtras().getString("isOfflineDetail");
            getProjectTeamList();
        }
    }

    private void getProjectTeamList() {
        // Only the exact value "offline" selects the local database; null or any other value sends
        // the network request.
        if(null != mIsOfflineDetail && StringUtils.equals(mIsOfflineDetail, "offline")) {
            TeamInfo teamInfo = new TeamInfo();
            teamInfo.setProjectPeriodId(mProjectPeriodId);
            try {
                // The TeamInfo instance with just the project period set is the example the query
                // matches against; the matching rows go straight to initTeamDatas on this thread.
                initTeamDatas(SimpleDao.Factory.create(TeamInfo.class).getDao().queryForMatching(teamInfo));
            } catch (SQLException e) {
                // On a database error the trace is printed and the list view is left without an
                // adapter.
                e.printStackTrace();
            }
        } else {
            // The request posts the project period and the id from the intent; the reply is
            // delivered to onHttpFinish on this activity.
            Map<String, String> map = new HashMap<>();
            map.put("projectPeriodId", mProjectPeriodId);
            map.put("id", mId);
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_PROJECTTEAM_URL)
                    .setParams(map)
                    .setMethodType("POST")
                    .setClz(ProjectTeamInfo[].class)
                    .build()
                    .sendAsyncHttpRequest(this);
        }
    }

    private void initTeamDatas(List<TeamInfo> teamInfoList) {
        // With no stored rows for the period nothing is shown and mConstructionTeamList keeps its
        // previous value.
        if (null == teamInfoList || teamInfoList.size() == 0) {
            return;
        }

        Gson gson = new Gson();
        // Only the first matching row is read; its team info field holds a JSON array of teams.
        List<ProjectTeamInfo> tempList = gson.fromJson(teamInfoList.get(0).getTeamInfo(),
                new TypeToken<List<ProjectTeamInfo>>() {
                }.getType());

        if (null == tempList) {
            return;
        }

        // Keeps teams whose procedure id equals the one from the intent; for procedure ids A, B, A
        // and mProcedureId A, two teams remain. An empty result still replaces the list and shows
        // an empty view.
        ArrayList<ProjectTeamInfo> resultList = new ArrayList<>();
        for (int i = 0; i < tempList.size(); i++) {
            ProjectTeamInfo projectTeamInfo = tempList.get(i);
            if (StringUtils.equals(projectTeamInfo.getProcedureId(), mProcedureId)) {
                resultList.add(projectTeamInfo);
            }
        }

        mConstructionTeamList = resultList;
        refreshView(resultList);
    }

    private void refreshView(List<ProjectTeamInfo> resultList) {
        if(resultList == null){
            return;
        }
        List<String> nameList = new ArrayList<String>();
        for(int i = 0; i < resultList.size(); i++) {
            nameList.add(resultList.get(i).getTeamName());
        }

        // A new adapter is built on each refresh, so the item click always reads the names
        // currently displayed.
        adapter = new SelectAdapter(mCurrent);
        adapter.setData(nameList);
        lvContent.setAdapter(adapter);
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> map, String s) {
        // The status is turned into text and compared with "0", so a status of 0 counts as success
        // and any other value shows the error toast.
        if(StringUtils.equals(response.getStatus() + "", "0")) {
            // A success with no result leaves the list and the view unchanged and shows no
            // message.
            if(null != response.getResult()) {
                mConstructionTeamList = (ArrayList<ProjectTeamInfo>) response.getResult();
                refreshView(mConstructionTeamList);
            }
        } else {
            AppContext.showToast(R.string.error_get_constructionteam);
        }
    }

}
