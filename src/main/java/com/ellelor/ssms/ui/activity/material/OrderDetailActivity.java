/*
 * Shows the materials of one order, whose id comes from the "id" intent extra, in two side-by-side
 * lists built over one shared list. setView wires two scroll views to follow each other, attaches
 * both adapters and then asks the presenter for the order detail. setOrderDetailSuccess refills
 * the shared list with numbered items and refreshes both adapters, so the two columns always show
 * the same rows.
 */
package com.ellelor.ssms.ui.activity.material;

import android.content.Context;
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
import com.ellelor.ssms.model.material.bean.OrderPageEntity;
import com.ellelor.ssms.presenter.material.OrderPresenterImpl;
import com.ellelor.ssms.ui.adapter.material.OrderDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 物料订单详情
 */
public class OrderDetailActivity extends BasePresenterActivity<IMaterialContract.OrderPresenter, IMaterialContract.OrderView> implements IMaterialContract.OrderView, View.OnClickListener {

    private LayoutInflater    inflater;

    private NoScrollListView lvPatrol;
    private OrderDetailAdapter patrolImageStatisticAdapter;
    private OrderDetailAdapter patrolImageStatisticAdapterLeft;

    private LinkageScrollView svRightTitle, svRight;

    private TextView tvTitle,tvSolt;

    /**
     * Both adapters are built from this list, and setOrderDetailSuccess only clears and refills it
     * in place rather than replacing it.
     */
    private List<MaterialInfo> patrolItemEntities = new ArrayList<MaterialInfo>();
    private String mId;

    private NoScrollListView lvLeft;

    @Override
    protected IMaterialContract.OrderPresenter createPresenter() {
        return new OrderPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_ssms_order_detail);
        // A missing extra leaves mId null, and that value is passed to the presenter as is.
        mId = getIntent().getStringExtra("id");
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("订单明细");
        lvPatrol = (NoScrollListView) findViewById(R.id.lvPatrol);
        lvLeft = (NoScrollListView) findViewById(R.id.left_list);
      /*两个滚动视图相互联动*/
        svRightTitle = (LinkageScrollView) findViewById(R.id.svRightTitle);
        svRight = (LinkageScrollView) findViewById(R.id.svRight);
        // Each scroll view is given the other, so scrolling the header row or the body moves both
        // together.
        svRight.setScrollView(svRightTitle);
        svRightTitle.setScrollView(svRight);
        // The two adapters differ only in their last argument, 1 here and 2 for the right-hand
        // list.
        patrolImageStatisticAdapterLeft = new OrderDetailAdapter(this,patrolItemEntities,inflater,1);
        lvLeft.setAdapter(patrolImageStatisticAdapterLeft);

    /*左右两侧列表共用同一份数据*/
        patrolImageStatisticAdapter = new OrderDetailAdapter(this,patrolItemEntities,inflater,2);
        lvPatrol.setAdapter(patrolImageStatisticAdapter);

        // The request is sent only after both adapters are attached, so the reply's notify calls
        // always have adapters to refresh.
        iniDatas();
    }

    private void iniDatas() {
        // The loading indicator shown here is hidden in setOrderDetailSuccess.
        initLoading("加载中...");
        getPresenter().getOrderDetail(mId);
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Empty: this screen registers no listeners, and onClick below ignores every click.
     */
    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void setOrderDetailSuccess(OrderInfo entity) {
        // Loading is hidden even when entity is null, and a null entity leaves the rows already
        // shown unchanged.
        hideLoading();
        if (entity != null) {
            patrolItemEntities.clear();
            if (entity.getMaterialList().size() > 0) {
                for (int i = 0; i < entity.getMaterialList().size(); i++) {
                    MaterialInfo item = entity.getMaterialList().get(i);
                    // Rows are numbered from 1 in list order, so the third material gets the
                    // sequence "3".
                    item.setSeq(""+(i + 1));
                    patrolItemEntities.add(item);
                }
            }
            // Both adapters read the same list, so each must be told it changed.
            patrolImageStatisticAdapterLeft.notifyDataSetChanged();
            patrolImageStatisticAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setOrderPageSuccess(OrderPageEntity entity) {

    }

    @Override
    public void setCancelOrderSuccess(String bean) {

    }

    @Override
    public void setAuditOrderSuccess(String bean) {

    }
}
