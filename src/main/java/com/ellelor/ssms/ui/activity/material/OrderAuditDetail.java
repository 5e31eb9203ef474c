/*
 * Read-only view of one order and its review records. The intent's recordType chooses the title
 * and whether the status label shows: 0, the default, shows both review title and status, and any
 * other value shows the plain title and hides the status. setView wires the views and asks the
 * presenter for the order; setOrderDetailSuccess fills the fields and splits the sign records into
 * first- and second-level lists, each shown in its own RecyclerView.
 */
package com.ellelor.ssms.ui.activity.material;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.model.entity.acceptance.SelectedSignInfo;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.material.IMaterialContract;
import com.ellelor.ssms.helper.common.MaterialUtilHelper;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.model.material.bean.OrderPageEntity;
import com.ellelor.ssms.presenter.material.OrderPresenterImpl;
import com.ellelor.ssms.ui.adapter.material.PersonAuditAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderAuditDetail extends BasePresenterActivity<IMaterialContract.OrderPresenter,IMaterialContract.OrderView>
    implements IMaterialContract.OrderView, View.OnClickListener{

    private RecyclerView firstRv;
    private RecyclerView nextRv;
    private PersonAuditAdapter firstAdapter;
    private PersonAuditAdapter nextAdapter;
    private List<SelectedSignInfo> firstRecord;
    private List<SelectedSignInfo> nextRecord;

    private TextView tvTag;
    private TextView tvOrderNum;
    private TextView tvOrderTime;
    private TextView tvName;
    private TextView tvTotal;
    private TextView tvContract;
    private TextView tvBelong;
    private TextView tvTime;
    private TextView tvScan;
    private TextView tvNextLabel;
    private TextView tvHeader;

    //0查看审核信息，1查看订单详情
    private int recordType;

    private String mId;

    /**
     * 初始化Presenter
     */
    @Override
    protected IMaterialContract.OrderPresenter createPresenter() {
        return new OrderPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_ssms_order_audit_detail);

        firstRecord = new ArrayList<SelectedSignInfo>();
        nextRecord = new ArrayList<SelectedSignInfo>();

        mId = getIntent().getStringExtra("id");
        // Missing extra defaults to 0, the review-detail mode.
        recordType = getIntent().getIntExtra("recordType",0);
        tvHeader = (TextView)findViewById(R.id.tv_title);
        if(recordType==0){
            tvHeader.setText("订单审核详情");
        }else {
            tvHeader.setText("订单详情");
        }
        tvTag = (TextView)findViewById(R.id.tvTag);
        tvOrderNum = (TextView)findViewById(R.id.tvOrderNum);
        tvOrderTime = (TextView)findViewById(R.id.tvOrderTime);
        tvName = (TextView)findViewById(R.id.tvName);
        tvTotal = (TextView)findViewById(R.id.tvTotal);
        tvContract = (TextView)findViewById(R.id.tvContract);
        tvBelong = (TextView)findViewById(R.id.tvBelong);
        tvTime = (TextView)findViewById(R.id.tvTime);
        tvScan = (TextView)findViewById(R.id.tvScan);

        // setFlags replaces every paint flag with the underline flag, so anti-aliasing is set
        // again next.
        tvScan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        tvScan.getPaint().setAntiAlias(true);
        // Opens the full order page for the same id.
        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderAuditDetail.this,OrderDetailActivity.class);
                intent.putExtra("id",mId);
                startActivity(intent);
            }
        });

        firstRv = (RecyclerView)findViewById(R.id.firstRv);
        nextRv = (RecyclerView)findViewById(R.id.nextRv);

        firstRv.addItemDecoration(new RecyclerViewDivider(this,  LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.gainsboro)));
        nextRv.addItemDecoration(new RecyclerViewDivider(this,  LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.gainsboro)));

        initDatas();
    }

    private void initDatas() {
        // The reply arrives in setOrderDetailSuccess; no other request is made.
        getPresenter().getOrderDetail(mId);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setOrderPageSuccess(OrderPageEntity orderPageEntity) {

    }

    @Override
    public void setOrderDetailSuccess(OrderInfo orderInfo) {
        if(orderInfo!=null){
            tvOrderNum.setText("订单单号："+orderInfo.getOrderCode());
            tvName.setText("订单标题："+orderInfo.getOrderTitle());
            tvTotal.setText("订单总数："+MaterialUtilHelper.getInstance().floatRetainThreeDecimal(orderInfo.getTotalNumber()));
            tvContract.setText("合同编号："+orderInfo.getContractCode());
            tvBelong.setText("归属项目："+orderInfo.getProjectName());
            // Keeps the first 16 characters, six more than OrderAuditAction shows; a shorter
            // string throws StringIndexOutOfBoundsException.
            tvTime.setText("订单时间："+orderInfo.getCreateTime().substring(0,16));


            String orderStatus = orderInfo.getOrderStatus();
            // Same code-to-label mapping as OrderAuditAction, but status "2" changes no panel
            // visibility here.
            if("1".equals(orderStatus)){
                tvOrderTime.setText("一级审核中");
                tvOrderTime.setTextColor(Color.parseColor("#00ADF8"));
            }else if("2".equals(orderStatus)){
                tvOrderTime.setText("二级审核中");
                tvOrderTime.setTextColor(Color.parseColor("#F5A623"));
            }else if("4".equals(orderStatus)){
                tvOrderTime.setText("审核不通过");
                tvOrderTime.setTextColor(Color.parseColor("#F0403D"));
            }else if("3".equals(orderStatus)){
                tvOrderTime.setText("审核通过");
                tvOrderTime.setTextColor(Color.parseColor("#06B957"));
            }else if("5".equals(orderStatus)){
                tvOrderTime.setText("已作废");
                tvOrderTime.setTextColor(Color.parseColor("#F0403D"));
            }

            // The label text and colour are set first, then hidden when recordType is not 0.
            if(recordType==0){
                tvOrderTime.setVisibility(View.VISIBLE);
            }else{
                tvOrderTime.setVisibility(View.GONE);
            }


            // Type "1" records go to the first list and type "2" records to the second. Others are
            // dropped.
            if(orderInfo.getsignList()!=null&&orderInfo.getsignList().size()>0){
                for(int i = 0; i < orderInfo.getsignList().size(); i++){
                    if("1".equals(orderInfo.getsignList().get(i).getSignType())){
                        firstRecord.add(orderInfo.getsignList().get(i));

                    } else if("2".equals(orderInfo.getsignList().get(i).getSignType())){
                        nextRecord.add(orderInfo.getsignList().get(i));
                    }
                }

            }

            // The second-level heading is found by id here and hidden when no type "2" record
            // exists.
            if(nextRecord.size()<=0){//二级没有数据则隐藏二审标签
                ((TextView)findViewById(R.id.tvSecondCheck)).setVisibility(View.GONE);
            }

            // Both lists get fresh adapters and vertical layouts on each detail load.
            firstAdapter = new PersonAuditAdapter(this,firstRecord);
            nextAdapter = new PersonAuditAdapter(this,nextRecord);
            firstRv.setLayoutManager(new LinearLayoutManager(this));
            nextRv.setLayoutManager(new LinearLayoutManager(this));
            firstRv.setAdapter(firstAdapter);
            nextRv.setAdapter(nextAdapter);
            firstAdapter.notifyDataSetChanged();
            nextAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCancelOrderSuccess(String msg) {

    }

    /**
     * Empty because this screen never sends an audit request; the method exists only to fulfil the
     * OrderView interface.
     */
    @Override
    public void setAuditOrderSuccess(String msg) {

    }
}
