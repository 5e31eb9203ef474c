/*
 * Shows the material list of one outbound order in two list views that share one data list.
 * setView reads the order id from the launching intent and builds both adapters over the same list
 * with different mode arguments. It then links the two scroll views to each other and asks the
 * presenter for the detail while a loading indicator is shown. When the presenter calls
 * setOutstockSuccess, the indicator is hidden, the list is refilled with numbered materials and
 * both adapters are told to redraw.
 */
package com.ellelor.ssms.ui.activity.material;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ellelor.basepulgin.customlistview.LinkageScrollView;
import com.ellelor.basepulgin.customlistview.NoScrollListView;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.material.IMaterialContract;
import com.ellelor.ssms.model.material.bean.MaterialInfo;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.model.material.bean.OutstockPageEntity;
import com.ellelor.ssms.presenter.material.OutstockPresenterImpl;
import com.ellelor.ssms.ui.adapter.material.OutstockDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 出库明细
 */
public class OutstockDetailActivity extends BasePresenterActivity<IMaterialContract.OutstockPresenter, IMaterialContract.OutstockView>
        implements IMaterialContract.OutstockView, View.OnClickListener {
    private TextView tvTitle;
    private NoScrollListView lvPatrol;
    private NoScrollListView lvLeft;
    private LinkageScrollView svRight;
    private LinkageScrollView svRightTitle;

    private OutstockDetailAdapter patrolImageStatisticAdapter;
    private OutstockDetailAdapter patrolImageStatisticAdapterLeft;

    /**
     * Handed to both adapters; it is cleared and refilled in place rather than reassigned, so the
     * instance the adapters were built with stays the one that changes.
     */
    private List<MaterialInfo> patrolItemEntities = new ArrayList<>();

    private LayoutInflater inflater;

    private String mId;

    @Override
    protected IMaterialContract.OutstockPresenter createPresenter() {
        return new OutstockPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_ssms_outstock_detail_2);
        Intent intent = getIntent();
        // The id comes from the "id" extra and is passed unchanged to the presenter; if the extra
        // is missing it is null.
        mId = intent.getStringExtra("id");

        // 获取填充器
        inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);

        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("出库明细");

        lvPatrol = findViewById(R.id.lvPatrol);
        lvLeft = findViewById(R.id.left_list);
        svRightTitle = findViewById(R.id.svRightTitle);
        svRight = findViewById(R.id.svRight);
        // Each scroll view is given the other, so the link is set up in both directions.
        svRight.setScrollView(svRightTitle);
        svRightTitle.setScrollView(svRight);

        // Both adapters receive the same list and inflater and differ only in the last argument.
        patrolImageStatisticAdapterLeft = new OutstockDetailAdapter(this, patrolItemEntities, inflater, 1);
        lvLeft.setAdapter(patrolImageStatisticAdapterLeft);

        patrolImageStatisticAdapter = new OutstockDetailAdapter(this, patrolItemEntities, inflater, 2);
        lvPatrol.setAdapter(patrolImageStatisticAdapter);

        iniDatas();
    }

    private void iniDatas() {
        // The indicator shown here is removed in setOutstockSuccess, which calls hideLoading
        // before it checks the result, so a null result still clears it.
        initLoading("加载中...");
        getPresenter().getOutstockDetail(mId);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setAddOutstockInfoSuccess(String result) {

    }

    @Override
    public void setOutstockPageSuccess(OutstockPageEntity orderPageEntity) {

    }

    @Override
    public void setOutstockSuccess(OrderInfo orderInfoEntity) {
        hideLoading();
        if (orderInfoEntity != null) {
            patrolItemEntities.clear();
            // Assumes getMaterialList is non-null; an empty list leaves both views empty after the
            // clear above.
            if (orderInfoEntity.getMaterialList().size() > 0) {
                for (int i = 0; i < orderInfoEntity.getMaterialList().size(); i++) {
                    MaterialInfo materialInfo = orderInfoEntity.getMaterialList().get(i);
                    // Sequence numbers are 1-based strings written onto the response's own
                    // objects, e.g. the third material gets "3".
                    materialInfo.setSeq((i + 1) + "");
                    patrolItemEntities.add(materialInfo);
                }
            }
            patrolImageStatisticAdapterLeft.notifyDataSetChanged();
            patrolImageStatisticAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCancelOutstockSuccess(String result) {

    }

    @Override
    public void setAuditOutstockSuccess(String result) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }
}
