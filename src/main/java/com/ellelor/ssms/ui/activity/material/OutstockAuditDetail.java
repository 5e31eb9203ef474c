/*
 * Shows one outbound stock order, loaded by the "id" extra, in a review mode ("action") or a
 * read-only mode ("detail"). setView reads the extras, picks the layout and binds the rows, then
 * attaches three adapters to lists this activity owns. Each onResume asks the presenter for the
 * order, and the result arrives in setOutstockSuccess, which refills those lists in place and
 * notifies the adapters. In review mode the submit button opens a confirmation dialog that sends
 * the audit request. setAuditOutstockSuccess then clears the resend guard and closes the screen on
 * code "0".
 */
package com.ellelor.ssms.ui.activity.material;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.widget.recyclerviewPlugin.NonscrollRecylerview;
import com.ellelor.csms.model.entity.acceptance.SelectedSignInfo;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.material.IMaterialContract;
import com.ellelor.ssms.model.material.bean.MaterialInfo;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.model.material.bean.OutstockPageEntity;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;
import com.ellelor.ssms.presenter.material.OutstockPresenterImpl;
import com.ellelor.ssms.ui.adapter.material.OutstockSignInfoAdapter;
import com.ellelor.ssms.ui.adapter.material.StockMaterialAdapter;

import java.util.ArrayList;
import java.util.List;

public class OutstockAuditDetail extends BasePresenterActivity<IMaterialContract.OutstockPresenter, IMaterialContract.OutstockView> implements IMaterialContract.OutstockView, View.OnClickListener {

    private RelativeLayout rlAddMaterial;
    private RecyclerView recyclerview_inspect, recyclerview_copy;
    private NonscrollRecylerview mRecyclerViewMaterial;
    private TextView tvOutstockCode, tvOutstockTitle, tvBelongProject, tvOutstockType, tvOutstockHouse, tvOutstockDate, tvOutstockUser, tvInspect, tvRelateDepartment, tvRelateProject;
    private LinearLayout llInspect, llCopy;
    private OutstockSignInfoAdapter copySignInfoAdapter, acceptanceSignInfoAdapter;
    private StockMaterialAdapter mStockMaterialAdapter;
    private String mId, mAction;
    private Button btnSubmit;
    private ScrollView svContent;

    /**
     * The adapters hold these same list instances, so refreshes must clear and refill them rather
     * than assign new lists.
     */
    List<SelectedSignInfo> auditPersons = new ArrayList<>();
    List<SelectedSignInfo> copyPersons = new ArrayList<>();
    private List<MaterialInfo> mSelectedMaterials = new ArrayList<>();
    /**
     * Set true once the audit request is sent and cleared in setAuditOutstockSuccess, so repeat
     * taps on the confirm button while a request is pending send nothing.
     */
    private boolean isCanAudit = false;//防止快速点击

    @Override
    protected void onResume() {
        // Reloading here refreshes the order every time the screen returns to the foreground. It
        // relies on mId having already been read in setView.
        super.onResume();
        initWebData();
    }

    @Override
    public void initWebData() {
        // The response is delivered asynchronously to setOutstockSuccess rather than returned
        // here.
        getPresenter().getOutstockDetail(mId);
    }

    @Override
    protected IMaterialContract.OutstockPresenter createPresenter() {
        return new OutstockPresenterImpl();
    }

    @Override
    public void setView() {
        // The "action" extra decides the layout, the title and whether the submit button is shown.
        mId = getIntent().getStringExtra("id");
        mAction = getIntent().getStringExtra("action");
        // "action" loads the review layout; "detail" loads the read-only variant.
        if ("action".equals(mAction)){
            setContentView(R.layout.act_ssms_outstock_detail);
        }else if ("detail".equals(mAction)){
            setContentView(R.layout.act_ssms_outstock_detail_3);
        }
        /*基础信息*/
        ((TextView) (findViewById(R.id.baseInfo)).findViewById(R.id.title_tv)).setText("基础信息");
        ((TextView) (findViewById(R.id.outstockCode)).findViewById(R.id.title_tv)).setText("出库单号");
        ((TextView) (findViewById(R.id.materialInfo)).findViewById(R.id.title_tv)).setText("材料信息");
        /*出库标题*/
        ((TextView) (findViewById(R.id.outstockTitle)).findViewById(R.id.title_tv)).setText("出库标题");
        ((TextView) (findViewById(R.id.belongProject)).findViewById(R.id.title_tv)).setText("归属项目");
        ((TextView) (findViewById(R.id.outstockType)).findViewById(R.id.title_tv)).setText("出库类型");
        ((TextView) (findViewById(R.id.outstockHouse)).findViewById(R.id.title_tv)).setText("出库仓库");
        ((TextView) (findViewById(R.id.outstockUser)).findViewById(R.id.title_tv)).setText("制单人");
        ((TextView) (findViewById(R.id.outstockDate)).findViewById(R.id.title_tv)).setText("日期");
        ((TextView) (findViewById(R.id.relateDepartment)).findViewById(R.id.title_tv)).setText("领（拨）项目");
        // Each info row is an included layout with a title_tv label and a text value; the labels
        // are set above and the value views are kept here for setOutstockSuccess.
        tvOutstockCode = (TextView) (findViewById(R.id.outstockCode)).findViewById(R.id.text);
        tvOutstockTitle = (TextView) (findViewById(R.id.outstockTitle)).findViewById(R.id.text);
        tvBelongProject = (TextView) (findViewById(R.id.belongProject)).findViewById(R.id.text);
        tvOutstockType = (TextView) (findViewById(R.id.outstockType)).findViewById(R.id.text);
        tvOutstockHouse = (TextView) (findViewById(R.id.outstockHouse)).findViewById(R.id.text);
        tvOutstockDate = (TextView) (findViewById(R.id.outstockDate)).findViewById(R.id.text);
        tvOutstockUser = (TextView) (findViewById(R.id.outstockUser)).findViewById(R.id.text);
        tvRelateDepartment = (TextView) (findViewById(R.id.relateDepartment)).findViewById(R.id.text);
        tvInspect = (TextView) findViewById(R.id.tv_inspect_persons);
        llCopy = (LinearLayout) findViewById(R.id.ll_copy);
        llInspect = (LinearLayout) findViewById(R.id.ll_operate);
        mRecyclerViewMaterial = (NonscrollRecylerview) findViewById(R.id.recyclerview_material);
        recyclerview_inspect = (RecyclerView) findViewById(R.id.recyclerview_inspect);
        recyclerview_copy = (RecyclerView) findViewById(R.id.recyclerview_copy);
        svContent = (ScrollView) findViewById(R.id.svContent);
        // The adapter is given the auditPersons list itself, so later clear, addAll and notify
        // calls on that list update what it shows.
        acceptanceSignInfoAdapter = new OutstockSignInfoAdapter(this, auditPersons, 0);
        recyclerview_inspect.setLayoutManager(new LinearLayoutManager(this));
        recyclerview_inspect.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));
        recyclerview_inspect.setAdapter(acceptanceSignInfoAdapter);
        copySignInfoAdapter = new OutstockSignInfoAdapter(this, copyPersons, 1);
        recyclerview_copy.setLayoutManager(new LinearLayoutManager(this));
        recyclerview_copy.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));
        recyclerview_copy.setAdapter(copySignInfoAdapter);
        mRecyclerViewMaterial.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewMaterial.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));
        // The adapter wraps mSelectedMaterials directly, which setOutstockSuccess refills.
        mStockMaterialAdapter = new StockMaterialAdapter(this, mSelectedMaterials, 3, false);
        mRecyclerViewMaterial.setAdapter(mStockMaterialAdapter);
        // Only review mode shows and wires the submit button; in detail mode the button keeps its
        // layout state.
        if ("action".equals(mAction)){
            ((TextView) findViewById(R.id.tv_title)).setText("出库单审核");
            btnSubmit = (Button) findViewById(R.id.button);
            btnSubmit.setVisibility(View.VISIBLE);
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showExitDialog();
                }
            });
        }else if ("detail".equals(mAction)){
            ((TextView) findViewById(R.id.tv_title)).setText("出库单详情");
        }
    }

    private void showExitDialog() {
        // The positive button sends the audit; the negative button only runs the default listener
        // behaviour.
        MyDialog mExitDialog = new MyDialog(this, AppContext.mResource.getString(R.string.nice_notify),
                "你确定要签字通过？",  AppContext.mResource.getString(R.string.confirm),
                AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
            @Override
            public void onClick() {
                // The guard makes a second confirmation a no-op until a result resets it.
                if (!isCanAudit) {
                    OutstockRequestInfo info = new OutstockRequestInfo();
                    info.setId(mId);
                    // This screen only ever sends sign status "1", together with the order id.
                    info.setSignStatus("1");
                    getPresenter().auditOutstock(info);
                    isCanAudit = true;
                }
            }
        }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
                super.onClick();
            }
        });
        mExitDialog.show();
    }


    /**
     * No extra listeners are needed; the submit button gets its own anonymous listener in setView.
     */
    @Override
    public void setListener() {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void setOutstockSuccess(OrderInfo orderInfo) {
        // A null order is ignored, so the previously shown content stays on screen.
        if (orderInfo != null) {
            // A transfer outbound relabels the project row and the related row and shows the
            // related row; every other business type hides it.
            if ("调拨出库".equals(orderInfo.getBusinessTypeName())) {
                ((TextView) (findViewById(R.id.belongProject)).findViewById(R.id.title_tv)).setText("调出项目");
                ((TextView) (findViewById(R.id.relateDepartment)).findViewById(R.id.title_tv)).setText("领料单位");
                findViewById(R.id.relateDepartment).setVisibility(View.VISIBLE);
            }else {
                findViewById(R.id.relateDepartment).setVisibility(View.GONE);
            }
            //判断 是否是领用出库
            if ("2".equals(orderInfo.getOutboundType())){
                tvInspect.setText("领用人");
                llInspect.setVisibility(View.VISIBLE);
                llCopy.setVisibility(View.GONE);
            }else {
                tvInspect.setText("审核人");
            }
            tvOutstockCode.setText(orderInfo.getOutboundCode());
            tvOutstockTitle.setText(orderInfo.getOutboundTitle());
            tvBelongProject.setText(orderInfo.getProjectName());
            tvOutstockType.setText(orderInfo.getBusinessTypeName());
            tvOutstockHouse.setText(orderInfo.getWarehouseName());
            // Keeps the first ten characters of the time string, which for a "yyyy-MM-dd HH:mm:ss"
            // value is the date part.
            tvOutstockDate.setText(orderInfo.getOutboundTime().substring(0, 10));
            tvRelateDepartment.setText(orderInfo.getRelateDepartment());
            tvOutstockUser.setText(orderInfo.getUpdateUserName());
            // The list is cleared first, so a reload from onResume replaces the entries instead of
            // appending to them.
            auditPersons.clear();
            if (orderInfo.getSignList() != null) {
                auditPersons.addAll(orderInfo.getSignList());
            }
            // The adapter must be notified after the in-place change, or the RecyclerView keeps
            // stale rows.
            acceptanceSignInfoAdapter.notifyDataSetChanged();
            copyPersons.clear();
            if (orderInfo.getSendList() != null) {
                copyPersons.addAll(orderInfo.getSendList());
            }
            copySignInfoAdapter.notifyDataSetChanged();
            // A null or empty send list hides the copy section. Nothing here makes it visible
            // again.
            if (orderInfo.getSendList() == null || orderInfo.getSendList().size() == 0){
                findViewById(R.id.ll_copy).setVisibility(View.GONE);
            }
            mSelectedMaterials.clear();
            // A null material list leaves the list empty. For type "2", each material object of
            // the order is itself marked as outbound "1" before it is shown.
            for (int i = 0; orderInfo.getMaterialList() != null && i < orderInfo.getMaterialList().size(); i++) {
                if ("2".equals(orderInfo.getOutboundType())){
                    (orderInfo.getMaterialList().get(i)).setIsOutbound("1");
                    mSelectedMaterials.add(orderInfo.getMaterialList().get(i));
                }else {
                    mSelectedMaterials.add(orderInfo.getMaterialList().get(i));
                }
            }
            // This refreshes the material rows after the loop has rebuilt mSelectedMaterials.
            mStockMaterialAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAuditOutstockSuccess(String code) {
        // The guard is reset for any result code, so a non-"0" code allows another attempt while
        // the screen stays open.
        isCanAudit = false;
        // Only code "0" counts as success: it shows a toast and closes the screen.
        if ("0".equals(code)) {
            AppContext.showToast("操作成功");
            finish();
        }
    }

    /**
     * This screen shows a single order, so paged list results are ignored.
     */
    @Override
    public void setOutstockPageSuccess(OutstockPageEntity outstockPageEntity) {

    }

    /**
     * Cancelling is not offered on this screen, so the result is ignored.
     */
    @Override
    public void setCancelOutstockSuccess(String code) {

    }

    /**
     * Adding outbound info is not done from this screen, so the result is ignored.
     */
    @Override
    public void setAddOutstockInfoSuccess(String code) {

    }
}
