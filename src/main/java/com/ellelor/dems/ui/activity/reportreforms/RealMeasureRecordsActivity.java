/*
 * Shows measurement records for a region as a grid of five cells per row, each cell showing a
 * region name and its check count. setView reads the region name, id and type from the intent,
 * shows the name, and asks the presenter for records. setRealMeasureRecord turns the delivered
 * records into parallel arrays plus a child region type, and initDynamicView builds the grid from
 * them. Tapping a cell opens RealMeasureProcedureRecordsActivity one level down. It passes this
 * screen's region name, the cell's record id, the child type and the cell's name.
 */
package com.ellelor.dems.ui.activity.reportreforms;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.reform.IReformContract;
import com.ellelor.dems.helper.ItemView;
import com.ellelor.dems.model.bean.reform.AcceptanceRecordModel;
import com.ellelor.dems.model.bean.reform.RegionAcceptanceRecordDetailInfoModel;
import com.ellelor.dems.model.bean.reform.RegionAcceptanceRecordInfoModel;
import com.ellelor.dems.presenter.reform.RealMeasurePresenterImp;

import java.util.ArrayList;
import java.util.List;

public class RealMeasureRecordsActivity extends BasePresenterActivity<IReformContract.RealMeasurePresenter, IReformContract.RealMeasureView> implements IReformContract.RealMeasureView, View.OnClickListener {
    TextView tvRegion;
    LinearLayout llRegion;
    /**
     * Deliveries are appended here rather than replacing earlier ones, and the arrays below are
     * sized from the whole accumulated list.
     */
    private List<AcceptanceRecordModel> mList = new ArrayList<>();
    String regionName;
    String regionId;
    String regionType;

    @Override
    protected IReformContract.RealMeasurePresenter createPresenter() {
        return new RealMeasurePresenterImp();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_dems_realmeasure_records);
        setTitle(AppContext.mResource.getString(R.string.measure_records));

        findViewById(R.id.iv_wifi_onff).setVisibility(View.GONE);
        llRegion = (LinearLayout) findViewById(R.id.ll_region);
        tvRegion = (TextView) findViewById(R.id.tv_region);

        regionName = getIntent().getStringExtra("regionName");
        regionId = getIntent().getStringExtra("regionId");
        regionType = getIntent().getStringExtra("regionType");

        tvRegion.setText(regionName);
        request();
    }

    private void request() {
        getPresenter().getRealMeasureRecord(regionId, regionType);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setRealMeasureRecord(List<AcceptanceRecordModel> courseList) {
        if (courseList != null) {
            mList.addAll(courseList);

            // Parallel arrays indexed like mList. qualifiedCount holds getCheckedFailTimes and
            // only decides whether a cell's count turns red.
            int[] checkCount = new int[mList.size()];
            int[] qualifiedCount = new int[mList.size()];
            String[] regionNames = new String[mList.size()];
            String[] recordsId = new String[mList.size()];

            for (int i = 0; i < mList.size(); i++) {
                checkCount[i] = mList.get(i).getCheckedTimes();
                qualifiedCount[i] = mList.get(i).getCheckedFailTimes();
                recordsId[i] = mList.get(i).getId();
                // The name shown in each cell depends on the current level: "0" uses the period
                // name, "1" the building name, and "2" and "3" the room name. Any other type
                // leaves the entry null.
                switch (regionType) {
                    case "0":
                        regionNames[i] = mList.get(i).getPeriodName();
                        break;
                    case "1":
                        regionNames[i] = mList.get(i).getBuildingName();
                        break;
                    case "2":
                        regionNames[i] = mList.get(i).getRoomName();
                        break;
                    case "3":
                        regionNames[i] = mList.get(i).getRoomName();
                        break;
                }
            }

            // The child level is the current type plus one for "0" to "3"; any other type gives an
            // empty string.
            String nextRegionType = "";
            switch (regionType) {
                case "0":
                    nextRegionType = "1";
                    break;
                case "1":
                    nextRegionType = "2";
                    break;
                case "2":
                    nextRegionType = "3";
                    break;
                case "3":
                    nextRegionType = "4";
                    break;
            }

            initDynamicView(mList.size(), checkCount, qualifiedCount, regionNames, recordsId, nextRegionType);
        }
    }

    /**
     * 动态添加view视图
     *
     */
    protected ViewGroup initDynamicView(int num, int[] checkCount, int[] qualifiedCount, String[] regionNames, String[] recordsId, String nextRegionType) {
        // The row count is ceil(num / 5). num / 5 is already integer division, Math.floor returns
        // a double such as "2.0", and the text before the dot is parsed. For num = 12: 12 / 5 = 2,
        // the remainder 2 adds a row, so hang = 3. For num = 0, hang is 0 and no rows are added.
        String tempStr = "" + Math.floor(num / 5);

        int yu = num % 5;

        tempStr = tempStr.substring(0, tempStr.indexOf("."));
        int hang = Integer.parseInt(tempStr);

        if (yu != 0) // 多加一行
            hang += 1;

        // Rows are added to the existing studio container without removing its earlier children,
        // so each call appends a fresh grid below any previous one.
        LinearLayout layout = (LinearLayout) this
                .findViewById(R.id.studio);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout[] Exercise = new LinearLayout[hang];
        ItemView itemArr[][] = new ItemView[hang][5];
        for (int j2 = 0; j2 < hang; j2++) {
            Exercise[j2] = new LinearLayout(this);
            Exercise[j2].setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            Exercise[j2].setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams itemViewParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            // Equal weight on every cell gives all five the same width.
            itemViewParams.weight = 1f;
            for (int j1 = 0; j1 < 5; j1++) {
                itemArr[j2][j1] = new ItemView(this);
                Exercise[j2].addView(itemArr[j2][j1], itemViewParams);
                final int j3 = j2;
                final int j4 = j1;
                // a is the flat index into the arrays; cells with a >= num get no text and no
                // listener.
                final int a = j2 * 5 + j1;
                if (a < num) {
                    itemArr[j3][j4].getEtOffSet().setText(checkCount[a] + "");
                    itemArr[j3][j4].getProjectName().setText(regionNames[a]);

                    itemArr[j3][j4].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // regionName here is this screen's own region name, not the cell's;
                            // the cell's name is sent as homeName.
                            RealMeasureProcedureRecordsActivity.actionStart(RealMeasureRecordsActivity.this, regionName, recordsId[a], nextRegionType, regionNames[a]);
                        }
                    });

                    //设置不合格项
                    if (qualifiedCount[a] > 0) {
                        itemArr[j3][j4].getEtOffSet().setTextColor(Color.RED);
                    }
                }

            }
            // Cells past num in the last row are set INVISIBLE, which keeps their space so the
            // visible cells keep the same width. For num = 12 and last row j2 = 2: length is 15,
            // quyu is 3 and system is 2, so columns 2 to 4 are hidden.
            int length = (j2 + 1) * 5;
            if (length > num) {
                int quyu = length - num;
                int system = 5 - quyu;
                for (int b = system; b < 5; b++) {
                    itemArr[j2][b].setVisibility(View.INVISIBLE);
                }
            }
            // 添加每行的容器
            layout.addView(Exercise[j2]);
        }
        return layout;
    }

    /**
     * The procedure-record callbacks are left empty on this screen.
     */
    @Override
    public void setRealMeasureProcedureRecord(List<RegionAcceptanceRecordInfoModel> courseList) {

    }

    @Override
    public void setRealMeasureProcedureDetail(RegionAcceptanceRecordDetailInfoModel courseRecord) {

    }
}
