/*
 * Shows the procedure records for one region in a list and opens the detail screen for a tapped
 * record. actionStart packs the region name, id and type and a home name into the intent. setView
 * reads them back, builds a header label from the region name and the home name, and asks the
 * presenter for the records by region id and type. The presenter delivers the list to
 * setRealMeasureProcedureRecord, which fills the adapter and maps each row position to its record
 * id for the click. The other view callbacks are empty.
 */
package com.ellelor.dems.ui.activity.reportreforms;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.reform.IReformContract;
import com.ellelor.dems.model.bean.reform.AcceptanceRecordModel;
import com.ellelor.dems.model.bean.reform.RegionAcceptanceRecordDetailInfoModel;
import com.ellelor.dems.model.bean.reform.RegionAcceptanceRecordInfoModel;
import com.ellelor.dems.presenter.reform.RealMeasurePresenterImp;
import com.ellelor.dems.ui.adapter.reforms.ProcedureRecordsAdapter;

import java.util.List;

/**
 * 工程的工序记录
 */
public class RealMeasureProcedureRecordsActivity extends BasePresenterActivity<IReformContract.RealMeasurePresenter, IReformContract.RealMeasureView> implements IReformContract.RealMeasureView, View.OnClickListener {
    private ListView lvContent;
    private ProcedureRecordsAdapter mAdapter;
    private TextView tvRegion;
    /**
     * Record ids in list order, indexed by the clicked row position.
     */
    String[] ids;
    String regionName;
    String regionId;
    String regionType;
    String homeName;

    /**
     * These extra keys must match the getStringExtra keys read in setView.
     */
    public static void actionStart(Context context, String regionName, String regionId, String regionType, String homeName) {
        Intent intent = new Intent(context, RealMeasureProcedureRecordsActivity.class);
        intent.putExtra("regionName", regionName);
        intent.putExtra("regionId", regionId);
        intent.putExtra("regionType", regionType);
        intent.putExtra("homeName", homeName);
        context.startActivity(intent);
    }

    @Override
    protected IReformContract.RealMeasurePresenter createPresenter() {
        return new RealMeasurePresenterImp();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_dems_realmeasure_procedure_records);
        setTitle(AppContext.mResource.getString(R.string.provstatforms_procedure_records));

        findViewById(R.id.iv_wifi_onff).setVisibility(View.GONE);
        regionName = getIntent().getStringExtra("regionName");
        regionId = getIntent().getStringExtra("regionId");
        regionType = getIntent().getStringExtra("regionType");
        homeName = getIntent().getStringExtra("homeName");

        lvContent = (ListView) findViewById(R.id.lv_content);

        tvRegion = (TextView) findViewById(R.id.tv_regionName);

        // The header drops everything up to the first '>' unless the name contains "本项目". With no
        // '>' at all, index is -1, so substring(0) keeps the whole name.
        int index = regionName.indexOf(">");
        String nameIndex2;
        if(regionName.contains("本项目")){
            nameIndex2=regionName;
        }else{
            nameIndex2=regionName.substring(index+1,regionName.length());
        }
        // Header rules, traced for home name "H": a name containing "本项目" shows just "H"; "P>Q>本期"
        // shows "Q>本期>H"; "P>Q>本栋" cuts the last three characters ">本栋" from "Q>本栋" and shows
        // "Q>H"; any other name shows the full region name followed by ">H".
        if(nameIndex2.contains("本项目")){
            tvRegion.setText(homeName);
        }else if(nameIndex2.contains("本期")){
            tvRegion.setText(nameIndex2+">"+homeName);
        }else if(nameIndex2.contains("本栋")){
            tvRegion.setText(nameIndex2.substring(0,nameIndex2.length()-3)+">"+homeName);
        }else{
            tvRegion.setText(regionName+">"+homeName);
        }

        // The request is sent at the end of setView, after lvContent is found, so the result
        // callback has a list view to fill.
        request();
    }

    private void request() {
        getPresenter().getRealMeasureProcedureRecord(regionId, regionType);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void setRealMeasureRecord(List<AcceptanceRecordModel> courseList) {

    }

    @Override
    public void setRealMeasureProcedureRecord(List<RegionAcceptanceRecordInfoModel> courseList) {
        // A null list leaves the screen as it is; each non-null delivery replaces both the adapter
        // and the id array.
        if (courseList != null) {
            mAdapter = new ProcedureRecordsAdapter();
            // ids is built in the same order as the adapter data, so click position i maps to the
            // id of courseList.get(i).
            ids = new String[courseList.size()];
            for (int i = 0; i < courseList.size(); i++) {
                ids[i] = courseList.get(i).getId();
            }
            mAdapter.setData(courseList);
            lvContent.setAdapter(mAdapter);
            lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    RealMeasureProcedureDetailActivity.actionStart(RealMeasureProcedureRecordsActivity.this, ids[position]);
                }
            });
        }
    }

    @Override
    public void setRealMeasureProcedureDetail(RegionAcceptanceRecordDetailInfoModel courseRecord) {

    }
}
