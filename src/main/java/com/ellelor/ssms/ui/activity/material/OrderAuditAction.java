/*
 * Shows one order so the current user can approve or reject it. setView reads the order id, wires
 * the views and seeds the notify-person grid with a blank entry, then asks the presenter for the
 * order; setOrderDetailSuccess fills the fields and splits the sign records into first- and
 * second-level lists. The switch keeps isAgree and auditStatus in step ("open" with "1", "close"
 * with "2"). Submit checks the input against auditStatus and the loaded isAudit/allScheduleStatus,
 * then calls auditOrder. isCanSubmit blocks repeat calls until setAuditOrderSuccess clears it.
 */
package com.ellelor.ssms.ui.activity.material;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.acceptance.SelectedSignInfo;
import com.ellelor.csms.ui.activity.acceptance.ChangePersonListActivity;
import com.ellelor.csms.ui.adapter.NoticePersonListAdapter;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.material.IMaterialContract;
import com.ellelor.ssms.helper.common.MaterialUtilHelper;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.model.material.bean.OrderPageEntity;
import com.ellelor.ssms.model.material.bean.OrderRequestInfo;
import com.ellelor.ssms.model.schedule.bean.PicEntity;
import com.ellelor.ssms.presenter.material.OrderPresenterImpl;
import com.ellelor.ssms.ui.adapter.material.PersonAuditAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderAuditAction extends BasePresenterActivity<IMaterialContract.OrderPresenter,IMaterialContract.OrderView>
implements IMaterialContract.OrderView, View.OnClickListener{
    /**
     * Marker values for isAgree; they are compared with equals, so only these two strings pick a
     * switch image.
     */
    private String OPEN = "open";
    private String CLOSE = "close";

    private ImageView ivIsPull;
    private String isAgree;
    private LinearLayout llNextAudit;
    private LinearLayout llAction;
    private LinearLayout llSubmit;
    private LinearLayout llAuditSituation;
    private EditText etAudit;
    private Button sumbitBtn;
    private RecyclerView firstRv;
    private RecyclerView nextRv;
    private PersonAuditAdapter firstAdapter;
    private PersonAuditAdapter nextAdapter;
    private List<SelectedSignInfo> firstRecord;
    private List<SelectedSignInfo> nextRecord;

    private String mProjectId = "";
    /**
     * Empty until the order detail loads, so the second-level checks in the switch and submit
     * handlers stay false before then.
     */
    private String isAudit = "";
    /**
     * Starts at "2" to match the initial "close" state set in setView; this value is sent as the
     * sign status.
     */
    private String auditStatus = "2";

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
    private String mId,mySelfAudit;
    private TextView tvHeader;

    /**
     * Request code for the person picker; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int HEAD_PERSON = 0x19;
    /**
     * Normally ends with one entry whose user name is empty, added in initRecyclerView and again
     * after each pick. Submit therefore treats a size of 1 or less as "no reviewer chosen".
     */
    List<PersonInfoEntity> mNoticePersonDatas = new ArrayList<>();
    private RecyclerView mRecyclerViewInspect;
    private NoticePersonListAdapter mNoticeAdapter;

    private List<PicEntity> users = new ArrayList<PicEntity>();
    private String allScheduleStatus = "";

    /**
     * Cleared when a request is sent and set again only in setAuditOrderSuccess, so repeated taps
     * send a single audit request.
     */
    private boolean isCanSubmit = true;

    /**
     * 初始化Presenter
     */
    @Override
    protected IMaterialContract.OrderPresenter createPresenter() {
        return new OrderPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_ssms_order_audit_action);
        mId = getIntent().getStringExtra("id");
        mySelfAudit = getIntent().getStringExtra("mySelfAudit");
        tvHeader = (TextView)findViewById(R.id.tv_title);
        tvHeader.setText("订单审核");

        firstRecord = new ArrayList<SelectedSignInfo>();
        nextRecord = new ArrayList<SelectedSignInfo>();
        ivIsPull = (ImageView)findViewById(R.id.iv_is_pull_message);
        tvTag = (TextView)findViewById(R.id.tvTag);
        tvOrderNum = (TextView)findViewById(R.id.tvOrderNum);
        tvOrderTime = (TextView)findViewById(R.id.tvOrderTime);
        tvName = (TextView)findViewById(R.id.tvName);
        tvTotal = (TextView)findViewById(R.id.tvTotal);
        tvContract = (TextView)findViewById(R.id.tvContract);
        tvBelong = (TextView)findViewById(R.id.tvBelong);
        tvTime = (TextView)findViewById(R.id.tvTime);
        tvScan = (TextView)findViewById(R.id.tvScan);
        tvNextLabel = (TextView)findViewById(R.id.tvNextLabel);
        llNextAudit = (LinearLayout)findViewById(R.id.llNextAudit);
        sumbitBtn = (Button) findViewById(R.id.bt_ikonw);
        etAudit = (EditText)findViewById(R.id.et_install_localtion);
        mRecyclerViewInspect = (RecyclerView) findViewById(R.id.recyclerview_inspect);
        llSubmit = (LinearLayout)findViewById(R.id.llSubmit);
        llAction = (LinearLayout)findViewById(R.id.llAction);
        llAuditSituation = (LinearLayout)findViewById(R.id.llAuditSituation);

        firstRv = (RecyclerView)findViewById(R.id.firstRv);
        nextRv = (RecyclerView)findViewById(R.id.nextRv);
        firstRv.addItemDecoration(new RecyclerViewDivider(this,  LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.gainsboro)));
        nextRv.addItemDecoration(new RecyclerViewDivider(this,  LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.gainsboro)));
        tvScan = (TextView)findViewById(R.id.tvScan);
        // setFlags replaces every paint flag with the underline flag alone, which is why
        // anti-aliasing is turned back on in the next line.
        tvScan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        tvScan.getPaint().setAntiAlias(true);
        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full order page for the same id this screen was started with.
                Intent intent = new Intent(OrderAuditAction.this,OrderDetailActivity.class);
                intent.putExtra("id",mId);
                startActivity(intent);
            }
        });

        // Must be set before initDatas, which calls equals on it to choose the switch image.
        isAgree = CLOSE;
        initRecyclerView();
        initDatas();
    }

    private void initRecyclerView() {
        mNoticePersonDatas.clear();
        // Six people per row in the notify-person grid.
        GridLayoutManager manager = new GridLayoutManager(OrderAuditAction.this, 6);
        mRecyclerViewInspect.setLayoutManager(manager);
        // Blank entry with no id; submit skips it because its id is null.
        PersonInfoEntity personeFlushInfo = new PersonInfoEntity();
        personeFlushInfo.setUserName("");
        mNoticePersonDatas.add(personeFlushInfo);
        mNoticeAdapter = new NoticePersonListAdapter(OrderAuditAction.this, mNoticePersonDatas, false);
        mRecyclerViewInspect.setAdapter(mNoticeAdapter);
        mRecyclerViewInspect.setFocusable(false);
        mNoticeAdapter.setOnItemClickListener(new NoticePersonListAdapter.OnClickListenerI() {
            @Override
            public void setDeleteClick(int pos) {
                deleteNoticePerson(pos);
            }

            @Override
            public void addNoticeItemPerson(int pos) {
                addNoticePerson();
            }

            @Override
            public void setItemClick(View view, int position) {

            }
        });
    }

    /**
     * 通知人员删除
     */
    private void deleteNoticePerson(int pos) {
        // pos is the adapter position, so it indexes mNoticePersonDatas directly; the whole grid
        // is redrawn afterwards.
        mNoticePersonDatas.remove(pos);
        mNoticeAdapter.notifyDataSetChanged();
    }

    /**
     * 添加通知人员
     */
    public void addNoticePerson() {
        Intent infoIntent = new Intent(OrderAuditAction.this, ChangePersonListActivity.class);
        infoIntent.putExtra("type", "info");
        infoIntent.putExtra("title","audit");
        infoIntent.putExtra("patrol","audit_user");
        infoIntent.putExtra("id",mProjectId);
        // The current list, blank entry included, goes out under "personDatas", the same key
        // onActivityResult reads back.
        infoIntent.putExtra("personDatas", (Serializable)mNoticePersonDatas);
        startActivityForResult(infoIntent, HEAD_PERSON);
    }


    private void initDatas()  {
        // A value other than the two markers leaves the image unchanged; the detail request is
        // sent either way.
        if (isAgree.equals(CLOSE)){
            ivIsPull.setImageResource(R.drawable.my_switch_btn_close);
        }else if (isAgree.equals(OPEN)){
            ivIsPull.setImageResource(R.drawable.my_switch_btn_default_open);
        }
        // The reply arrives later in setOrderDetailSuccess.
        getPresenter().getOrderDetail(mId);
    }

    @Override
    public void setListener() {
        ivIsPull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAgree.equals(OPEN)){
                    isAgree = CLOSE;
                    auditStatus = "2";
                    // The reviewer panel is shown or hidden only for an order whose sign type is
                    // "2" and whose status is "1" (the status labelled first-level review).
                    if (isAudit.equals("2")&&allScheduleStatus.equals("1")) {
                        llNextAudit.setVisibility(View.GONE);
                    }
                    ivIsPull.setImageResource(R.drawable.my_switch_btn_close);
                }else {
                    isAgree = OPEN;
                    auditStatus = "1";
                    if (isAudit.equals("2")&&allScheduleStatus.equals("1")) {
                        llNextAudit.setVisibility(View.VISIBLE);
                    }
                    ivIsPull.setImageResource(R.drawable.my_switch_btn_default_open);
                }
            }
        });

        sumbitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderRequestInfo orderRequestInfo = new OrderRequestInfo();
                orderRequestInfo.setId(mId);
                // Open state on a two-level order at status "1" requires picked reviewers. Close
                // state ("2") requires a non-empty remark. Example: a list of [picked person,
                // blank entry] has size 2, passes the check, and yields one PicEntity.
                if (auditStatus.equals("1")){
                    if (isAudit.equals("2")&&allScheduleStatus.equals("1")) {
                        if (mNoticePersonDatas.size() <= 1) {
                            showPushDialog("请选择二级审核人");
                            return;
                        }

                        // Rebuilt from scratch on each tap, so users left over from an earlier
                        // attempt that failed validation are not sent.
                        users = new ArrayList<PicEntity>();
                        for (int j = 0; j < mNoticePersonDatas.size(); j++) {
                            PicEntity user = new PicEntity();
                            // Entries with a null id, such as the blank entry, are left out of the
                            // sign list.
                            if (mNoticePersonDatas.get(j) != null && mNoticePersonDatas.get(j).getId() != null) {
                                user.setUserId(mNoticePersonDatas.get(j).getId());
                                users.add(user);
                            }
                        }
                        orderRequestInfo.setSignList(users);
                    }
                }else {
                    if (auditStatus.equals("2")){
                        // toString never returns null, so only the length decides; a remark of
                        // only spaces passes.
                        if(etAudit.getText().toString()!=null&&etAudit.getText().toString().length()>0){
                        }else {
                            showPushDialog("请填写审核意见");
                            return;
                        }
                    }
                }
                // Status and remark are sent in every case; in the open state the remark may be
                // empty.
                orderRequestInfo.setSignStatus(auditStatus);
                orderRequestInfo.setSignRemark(etAudit.getText().toString());

                if (isCanSubmit) {
                    isCanSubmit = false;
                    initLoading("提交中...");
                    getPresenter().auditOrder(orderRequestInfo);
                }
            }
        });
    }

    /**
     * 显示提示对话框
     */
    private void showPushDialog(String error) {
        // Both buttons only close the dialog; it changes no state.
        final Dialog mDialog = new Dialog(this, R.style.select_dialog);
        mDialog.setContentView(R.layout.alert_dialog_delete_photo);

        TextView info = (TextView) mDialog.findViewById(R.id.tv_info);
        info.setText(error);
        final TextView confirmInspect = (TextView) mDialog.findViewById(R.id.confirm_inspect);
        confirmInspect.setText(R.string.close_push_confirm_close);
        TextView cancelInspect = (TextView) mDialog.findViewById(R.id.cancel_inspect);

        confirmInspect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        cancelInspect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no Intent leaves the current list untouched. resultCode is not
        // checked.
        if (requestCode == HEAD_PERSON && data != null) {
            ArrayList<PersonInfoEntity> personeFlushEntities = (ArrayList<PersonInfoEntity>) data.getSerializableExtra("personDatas");
            // The picker's list replaces the current one wholesale, then initIvDelete appends the
            // blank entry again.
            mNoticePersonDatas.clear();
            mNoticePersonDatas.addAll(personeFlushEntities);
            initIvDelete();
        }
    }

    /**
     * 加删除图标
     */
    private void initIvDelete() {
        // Restores the blank trailing entry that the submit size check relies on.
        PersonInfoEntity personeFlushInfo = new PersonInfoEntity();
        personeFlushInfo.setUserName("");
        mNoticePersonDatas.add(personeFlushInfo);
        mNoticeAdapter.notifyDataSetChanged();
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
            // These two values feed the switch and submit conditions, so they must be set before
            // the user acts on the form.
            isAudit = orderInfo.getOrderSignType();
            allScheduleStatus = orderInfo.getOrderStatus();
            tvOrderNum.setText("订单单号："+orderInfo.getOrderCode());
            tvName.setText("订单标题："+orderInfo.getOrderTitle());
            tvTotal.setText("订单总数："+MaterialUtilHelper.getInstance().floatRetainThreeDecimal(orderInfo.getTotalNumber()));
            tvContract.setText("合同编号："+orderInfo.getContractCode());
            tvBelong.setText("归属项目："+orderInfo.getProjectName());
            // Keeps the first 10 characters; a shorter string throws
            // StringIndexOutOfBoundsException.
            tvTime.setText("订单时间："+orderInfo.getCreateTime().substring(0,10));

            String orderStatus = orderInfo.getOrderStatus();
            // Status codes map to labels: "1" first-level review, "2" second-level review (also
            // shows the audit-status block and hides the reviewer panel), "3" approved, "4"
            // rejected, "5" voided. Any other value leaves the label as laid out.
            if("1".equals(orderStatus)){
                tvOrderTime.setText("一级审核中");
                tvOrderTime.setTextColor(Color.parseColor("#00ADF8"));
            }else if("2".equals(orderStatus)){
                tvOrderTime.setText("二级审核中");
                tvOrderTime.setTextColor(Color.parseColor("#F5A623"));
                llAuditSituation.setVisibility(View.VISIBLE);
                llNextAudit.setVisibility(View.GONE);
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
            // Records are split by signType: "1" goes to the first list and "2" to the second.
            // Other types are dropped.
            if(orderInfo.getsignList()!=null&&orderInfo.getsignList().size()>0){
                for(int i = 0; i < orderInfo.getsignList().size(); i++){
                    if("1".equals(orderInfo.getsignList().get(i).getSignType())){
                        firstRecord.add(orderInfo.getsignList().get(i));
                    } else if("2".equals(orderInfo.getsignList().get(i).getSignType())){
                        nextRecord.add(orderInfo.getsignList().get(i));
                    }
                }
            }

            // The second-level label is hidden when no type "2" record exists; the empty list is
            // still bound below.
            if(nextRecord.size()<=0){//二级没有数据则隐藏二审标签
                tvNextLabel.setVisibility(View.GONE);
            }
            // New adapters are built on every detail load and bound to the two lists.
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

    @Override
    public void setAuditOrderSuccess(String msg) {
        hideLoading();
        isCanSubmit = true;
        // Only "0" counts as success and closes the screen; any other reply only re-enables
        // submit.
        if("0".equals(msg)){
            AppContext.showToast("操作成功！");

            finish();
        }
    }
}
