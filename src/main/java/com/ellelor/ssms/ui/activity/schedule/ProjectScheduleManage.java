/*
 * Shows a building's floors as a list, built from cells generated locally. initDatas fills
 * cellList with 30 floor cells and maps each floor name in mCellHash to a list of 20 unit cells.
 * setView runs initDatas before creating ScheduleFloorAdapter over both collections, so the
 * adapter starts with full data. The presenter callback is empty, so no server data reaches the
 * list.
 */
package com.ellelor.ssms.ui.activity.schedule;

import android.content.Context;
import android.widget.ListView;

import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.model.schedule.bean.Cell;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeGroupInfo;
import com.ellelor.ssms.presenter.schedule.ProjectSchedulePresenterImpl;
import com.ellelor.ssms.ui.adapter.schedule.ScheduleFloorAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 工程进度管理
 *
 */
public class ProjectScheduleManage extends BasePresenterActivity<IScheduleContract.ProjectSchedulePresenter, IScheduleContract.ProjectScheduleView> implements IScheduleContract.ProjectScheduleView{

    private Context mContext;
    private ListView lvFloor;
    private ListView lvBuild;
    /**
     * Floor rows in display order, from the top floor down.
     */
    private List<Cell> cellList = new ArrayList<>();
    /**
     * Maps a floor name such as "30层" to that floor's unit cells.
     */
    private HashMap<String, List<Cell>> mCellHash = new HashMap<>();
    private ScheduleFloorAdapter mScheduleFloorAdapter;


    @Override
    protected IScheduleContract.ProjectSchedulePresenter createPresenter() {
        return new ProjectSchedulePresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_project_schedule);
        mContext = getApplicationContext();
        // Must run before the adapter is created, which receives cellList and mCellHash as they
        // are at that moment.
        initDatas();
        lvFloor = (ListView) findViewById(R.id.lvFloor);
        mScheduleFloorAdapter = new ScheduleFloorAdapter(mContext, cellList, mCellHash);
        mScheduleFloorAdapter.setData(cellList);
        lvFloor.setAdapter(mScheduleFloorAdapter);
    }

    private void initDatas(){
        List<Cell> cells = new ArrayList<>();
        // Twenty unit cells named "1户" to "20户", with indexes "0" to "19".
        for (int k=0;k<20;k++){
            Cell cell = new Cell();
            cell.setName((k+1)+"户");
            cell.setIndex(k+"");
            cells.add(cell);
        }

        // Counts the floors down: j = 0 gives "30层" and j = 29 gives "1层", so the top floor is
        // first. Every key maps to the same cells list object, so a change to one floor's units
        // shows on all floors.
        for (int j = 0; j < 30; j++) {
            Cell cell = new Cell();
            cell.setIndex((30 - j)+"");
            cell.setName((30 - j)+"层");
            mCellHash.put((30 - j)+"层", cells);
            cellList.add(cell);
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setProjectScheduleDetail(List<MonitorHomeGroupInfo> list) {

    }
}
