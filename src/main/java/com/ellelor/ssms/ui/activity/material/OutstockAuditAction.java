/*
 * Shows one outbound stock order and, when opened with action "action", lets the user approve or
 * reject it with a remark. setView reads the order id and mode from the intent, binds the views
 * and sets the title, then initDatas asks the presenter for the order. The presenter answers
 * through setOutstockSuccess, which fills the header texts, the status label and the signer list.
 * Pressing submit builds an OutstockRequestInfo from the switch state and remark and passes it to
 * auditOutstock, whose answer arrives in setAuditOutstockSuccess. The shared state is auditStatus,
 * set by the switch, and isCanSubmit, which blocks repeat submissions while a request is pending.
 */
package com.ellelor.ssms.ui.activity.material;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.acceptance.SelectedSignInfo;
import com.ellelor.csms.ui.adapter.NoticePersonListAdapter;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.material.IMaterialContract;
import com.ellelor.ssms.helper.common.MaterialUtilHelper;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.model.material.bean.OutstockPageEntity;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;
import com.ellelor.ssms.model.schedule.bean.PicEntity;
import com.ellelor.ssms.presenter.material.OutstockPresenterImpl;
import com.ellelor.ssms.ui.adapter.material.OutstockPersonAuditAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 出库单详情+审核
 */

public class OutstockAuditAction
        extends BasePresenterActivity<IMaterialContract.OutstockPresenter, IMaterialContract.OutstockView>
        implements IMaterialContract.OutstockView, View.OnClickListener{
    private ImageView ivIsPull;
    /**
     * Marker values for isAgree, compared with equals to decide which switch image to show and
     * which auditStatus to use.
     */
    private String OPEN="open";
    private String CLOSE="close";
    private String isAgree;
    private String mId;
    private String mAction;
    private String mProjectId = "";
    private String isAudit = "";
    /**
     * Sent as the sign status: "2" (reject) matches the initial CLOSE switch, "1" (approve) is set
     * when the switch is turned on.
     */
    private String auditStatus = "2";
    private TextView tvHeader;
    private String mySelfAudit;
    private TextView tvTag, tvOrderNum, tvOrderTime, tvName, tvTotal, tvContract, tvBelong, tvTime,tvScan,tvNextLabel;
    private LinearLayout llNextAudit;
    private Button sumbitBtn;
    private EditText etAudit;
    private LinearLayout llSubmit,llAction,llAuditSituation;
    private RecyclerView firstRv, nextRv;
    private OutstockPersonAuditAdapter firstAdapter, nextAdapter;
    /**
     * Backing list for firstAdapter; setOutstockSuccess appends to it rather than replacing it.
     */
    private List<SelectedSignInfo> firstRecord, nextRecord;
    private String allScheduleStatus = "";
    /**
     * Cleared just before an audit request is sent and set again only when the server answer is
     * not "0", so double taps cannot send two requests.
     */
    private boolean isCanSubmit = true;

    @Override
    protected IMaterialContract.OutstockPresenter createPresenter(){ return new OutstockPresenterImpl();}
    private RecyclerView mRecyclerViewInspect;

    private NoticePersonListAdapter mNoticeAdapter;
    List<PersonInfoEntity> mNoticePersonDatas = new ArrayList<PersonInfoEntity>();
    private static final int HEAD_PERSON = 25;
    private List<PicEntity> users = new ArrayList<PicEntity>();

    @Override
    public void setView() {
        setContentView(R.layout.act_ssms_outstock_audit_action);
        // mId is reused for the detail request, the scan link and the audit request.
        mId = getIntent().getStringExtra("id");
        mySelfAudit = getIntent().getStringExtra("mySelfAudit");
        mAction = getIntent().getStringExtra("action");
        tvHeader = (TextView) findViewById(R.id.tv_title);
        firstRecord = new ArrayList<>();
        nextRecord = new ArrayList<>();
        ivIsPull = (ImageView)findViewById(R.id.iv_is_pull_message);
        tvTag = (TextView) findViewById(R.id.tvTag);
        tvOrderNum = (TextView) findViewById(R.id.tvOrderNum);
        tvOrderTime = (TextView) findViewById(R.id.tvOrderTime);
        tvName = (TextView) findViewById(R.id.tvName);
        tvTotal = (TextView) findViewById(R.id.tvTotal);
        tvContract = (TextView) findViewById(R.id.tvContract);
        tvBelong = (TextView) findViewById(R.id.tvBelong);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvScan = (TextView) findViewById(R.id.tvScan);
        tvNextLabel = (TextView)findViewById(R.id.tvNextLabel);
        llNextAudit = (LinearLayout) findViewById(R.id.llNextAudit);
        sumbitBtn = (Button) findViewById(R.id.bt_ikonw);
        etAudit = (EditText) findViewById(R.id.et_install_localtion);
        mRecyclerViewInspect = (RecyclerView) findViewById(R.id.recyclerview_inspect);

        llSubmit = (LinearLayout) findViewById(R.id.llSubmit);
        llAction = (LinearLayout)findViewById(R.id.llAction);
        llAuditSituation = (LinearLayout)findViewById(R.id.llAuditSituation);
        firstRv = (RecyclerView) findViewById(R.id.firstRv);
        // Adds a 1-pixel gainsboro divider between rows of the signer list.
        firstRv.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.gainsboro)));
        // Underlines the scan label so it reads as a link; tapping it opens OutstockDetailActivity
        // with the same order id.
        tvScan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvScan.getPaint().setAntiAlias(true);//抗锯齿

        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OutstockAuditAction.this,OutstockDetailActivity.class);
                intent.putExtra("id",mId);
                startActivity(intent);
            }
        });
        // Only "detail" hides the submit and switch panels; any other value, including null,
        // leaves them visible, and only "action" and "detail" set a title.
        if ("action".equals(mAction)) {
            tvHeader.setText("出库审核");
        } else if ("detail".equals(mAction)) {
            tvHeader.setText("出库详情");
            llSubmit.setVisibility(View.GONE);
            llAction.setVisibility(View.GONE);
        }
        // Must be set before initDatas, which reads isAgree to pick the switch image; CLOSE here
        // keeps it in step with the default auditStatus "2".
        isAgree = CLOSE;
        initDatas();
    }

    @Override
    public void setListener() {
        ivIsPull.setOnClickListener(this);
        sumbitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_is_pull_message:
                // Flips between the two states: OPEN becomes CLOSE with status "2", anything else
                // becomes OPEN with status "1".
                if (isAgree.equals(OPEN)){
                    isAgree = CLOSE;
                    auditStatus = "2";
                    ivIsPull.setImageResource(R.drawable.my_switch_btn_close);
                }else {
                    isAgree = OPEN;
                    auditStatus = "1";
                    ivIsPull.setImageResource(R.drawable.my_switch_btn_default_open);
                }
                break;
            case R.id.bt_ikonw:// 提交审核
                OutstockRequestInfo requestInfo = new OutstockRequestInfo();
                requestInfo.setId(mId);
                // Approval ("1") needs no remark, while rejection ("2") needs a non-empty one; an
                // empty remark shows the dialog and returns before isCanSubmit is touched, so the
                // user can fill it in and retry.
                if (auditStatus.equals("1")) {
                } else if (auditStatus.equals("2")) {
                    // 不同意时必须填写审核意见
                    if (etAudit.getText().toString() == null
                            || etAudit.getText().toString().length() <= 0) {
                        showPushDialog("请填写审核意见");
                        return;
                    }
                }
                requestInfo.setSignStatus(auditStatus);
                requestInfo.setSignRemark(etAudit.getText().toString());
                // The remark is sent as typed, even when empty for an approval.
                if (isCanSubmit){
                    isCanSubmit = false;
                    getPresenter().auditOutstock(requestInfo);
                }
                break;
        }
    }

    /**
     * 显示alert dialog
     *
     * @param content
     */
    private void showPushDialog(String content) {
        // Both buttons only dismiss the dialog, so it serves as a plain message with no follow-up
        // action.
        final Dialog mDialog = new Dialog(this, R.style.select_dialog);
        mDialog.setContentView(R.layout.alert_dialog_delete_photo);
        TextView tv_info = (TextView) mDialog.findViewById(R.id.tv_info);
        tv_info.setText(content);
        TextView confirm_but = (TextView) mDialog.findViewById(R.id.confirm_inspect);
        confirm_but.setText(R.string.patrol_confirm);
        TextView cancel_but = (TextView) mDialog.findViewById(R.id.cancel_inspect);
        confirm_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        cancel_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    private void initDatas() {

        // Syncs the switch image with isAgree before the detail request; the result arrives later
        // in setOutstockSuccess.
        if(isAgree.equals(CLOSE)){
            ivIsPull.setImageResource(R.drawable.my_switch_btn_close);
        }else if(isAgree.equals(OPEN)){
            ivIsPull.setImageResource(R.drawable.my_switch_btn_default_open);
        }
        getPresenter().getOutstockDetail(mId);
    }

    /**
     * Required by the OutstockView contract; this screen takes no action on this result.
     */
    @Override
    public void setAddOutstockInfoSuccess(String mes) {

    }

    /**
     * Required by the OutstockView contract; this screen takes no action on this result.
     */
    @Override
    public void setOutstockPageSuccess(OutstockPageEntity data) {

    }

    /**
     * Required by the OutstockView contract; this screen takes no action on this result.
     */
    @Override
    public void setCancelOutstockSuccess(String mes) {

    }

    @Override
    public void setOutstockSuccess(OrderInfo data) {
        isAudit = data.getOrderSignType();
        allScheduleStatus = data.getOutboundStatus();

        tvOrderNum.setText("出库单号：" + data.getOutboundCode());
        tvName.setText("出库标题：" + data.getOutboundTitle());
        tvTotal.setText("出库类型：" + data.getBusinessTypeName());
        // An empty total is shown as "0.000"; otherwise the helper formats it to three decimals.
        if (!StringUtils.isEmpty(data.getOutboundTotalQuantity())) {
            tvContract.setText("出库总数：" + MaterialUtilHelper.getInstance().stringRetainThreeDecimal(data.getOutboundTotalQuantity()));
        } else {
            tvContract.setText("出库总数：0.000");
        }
        tvBelong.setText("归属项目：" + data.getProjectName());
        // Keeps only the first 16 characters, e.g. "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd
        // HH:mm"; a shorter string would make substring throw StringIndexOutOfBoundsException.
        tvTime.setText("提交时间：" + data.getOutboundTime().substring(0, 16));
        String outboundStatus = data.getOutboundStatus();
        // Status "0" is pending, shown as awaiting signature when outboundType is "2" and as under
        // review otherwise, in orange; "2" is rejected (red), "1" approved (green) and "3" voided
        // (red). Any other value leaves the label as it is.
        if ("0".equals(outboundStatus)) {
            if("2".equals(data.getOutboundType())) {
                tvOrderTime.setText("待签章");
            }else {
                tvOrderTime.setText("审核中");
            }
            tvOrderTime.setTextColor(Color.parseColor("#F5A623"));
        } else if ("2".equals(outboundStatus)) {
            tvOrderTime.setText("审核不通过");
            tvOrderTime.setTextColor(Color.parseColor("#F0403D"));
        } else if ("1".equals(outboundStatus)) {
            tvOrderTime.setText("审核通过");
            tvOrderTime.setTextColor(Color.parseColor("#06B957"));
        }else if ("3".equals(outboundStatus)) {
            tvOrderTime.setText("已作废");
            tvOrderTime.setTextColor(Color.parseColor("#F0403D"));
        }

        // A null or empty sign list hides the audit section; otherwise each entry is copied into
        // firstRecord, and for type "2" orders each entry's outboundType is set to "2" before it
        // is added.
        if (data.getsignList() != null && data.getsignList().size() > 0) {
            for (int i = 0; i < data.getsignList().size(); i++) {
                //对出库单类型进行设置
                if ("2".equals(data.getOutboundType())){
                    data.getsignList().get(i).setOutboundType("2");
                }
                firstRecord.add(data.getsignList().get(i));
            }
            TLog.log("firstRecord -->" + new Gson().toJson(firstRecord));
            // A new adapter and layout manager are attached on each call, each wrapping the same
            // firstRecord list.
            firstAdapter = new OutstockPersonAuditAdapter(this, firstRecord);
            firstRv.setLayoutManager(new LinearLayoutManager(this));
            firstRv.setAdapter(firstAdapter);

            firstAdapter.notifyDataSetChanged();
            llAuditSituation.setVisibility(View.VISIBLE);
        } else {
            llAuditSituation.setVisibility(View.GONE);
        }

    }

    @Override
    public void setAuditOutstockSuccess(String mes) {

        // "0" means the audit was accepted: show a toast and close the screen. Any other answer
        // re-enables submit so the user can try again.
        if ("0".equals(mes)) {
            AppContext.showToast("操作成功");
            finish();
        } else {
            isCanSubmit = true;
        }
    }
}
