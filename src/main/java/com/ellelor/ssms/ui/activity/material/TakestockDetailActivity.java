/*
 * Shows one stock-taking record read-only: header fields, a list of counted materials, and a
 * bottom dialog with one material's figures. setView reads the record id from the intent, labels
 * each header row, and wires the list adapter whose item clicks open the dialog. Each onResume
 * calls initWebData, which asks the presenter for the detail using the id stored by setView, so
 * the screen reloads whenever it returns to the foreground. The presenter answers through
 * setTakestockSuccess, which fills the header texts and replaces the list contents. The dialog's
 * editors are made non-focusable and both its buttons only dismiss it, so nothing is written back.
 */
package com.ellelor.ssms.ui.activity.material;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.widget.recyclerviewPlugin.NonscrollRecylerview;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.material.IMaterialContract;
import com.ellelor.ssms.helper.common.MaterialUtilHelper;
import com.ellelor.ssms.model.material.bean.MaterialInfo;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.model.material.bean.OutstockPageEntity;
import com.ellelor.ssms.presenter.material.TakestockPresenterImpl;
import com.ellelor.ssms.ui.adapter.material.CheckMaterialAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看盘点
 */
public class TakestockDetailActivity extends BasePresenterActivity<IMaterialContract.TakestockPresenter, IMaterialContract.TakestockView>
        implements IMaterialContract.TakestockView, View.OnClickListener {

    private String mAction;
    private String mId;

    private NonscrollRecylerview mRecyclerViewMaterial;

    //数据源
    private List<MaterialInfo> mSelectedMaterials = new ArrayList<MaterialInfo>();
    private TextView tvOutstockCode;
    private TextView tvBelongProject;
    private TextView tvOutstockHouse;
    private TextView tvOutstockDate;
    private TextView tvTotal;
    private TextView tvOutstockUser;
    private TextView tvTotalProfit;

    private CheckMaterialAdapter mStockMaterialAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from another screen fetches the
        // record again.
        initWebData();
    }

    @Override
    public void initWebData() {
        // Relies on mId having been stored by setView; the answer arrives through
        // setTakestockSuccess.
        getPresenter().getTakestockDetail(mId);
    }

    @Override
    protected IMaterialContract.TakestockPresenter createPresenter() {
        return new TakestockPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_ssms_takestock_detail);
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");

        //设置标题
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("盘点单详情");

        ((TextView) (findViewById(R.id.baseInfo).findViewById(R.id.title_tv))).setText("基础信息");
        ((TextView) (findViewById(R.id.materialInfo).findViewById(R.id.title_tv))).setText("盘点材料");
        ((TextView) (findViewById(R.id.outstockCode).findViewById(R.id.title_tv))).setText("盘点单号");
        ((TextView) (findViewById(R.id.belongProject).findViewById(R.id.title_tv))).setText("归属项目");
        ((TextView) (findViewById(R.id.outstockTotal).findViewById(R.id.title_tv))).setText("共盘点");
        ((TextView) (findViewById(R.id.outstockHouse).findViewById(R.id.title_tv))).setText("盘点仓库");
        ((TextView) (findViewById(R.id.outstockUser).findViewById(R.id.title_tv))).setText("盘点人");
        ((TextView) (findViewById(R.id.outstockDate).findViewById(R.id.title_tv))).setText("盘点日期");
        ((TextView) (findViewById(R.id.totalProfit).findViewById(R.id.title_tv))).setText("总盈亏");

        // Each header row is an included layout with a title_tv label, set above, and a text value
        // view; these fields keep the value views for setTakestockSuccess to fill.
        tvOutstockCode = ((TextView) (findViewById(R.id.outstockCode).findViewById(R.id.text)));
        tvBelongProject = ((TextView) (findViewById(R.id.belongProject).findViewById(R.id.text)));
        tvOutstockHouse = ((TextView) (findViewById(R.id.outstockHouse).findViewById(R.id.text)));
        tvOutstockDate = ((TextView) (findViewById(R.id.outstockDate).findViewById(R.id.text)));
        tvTotal = ((TextView) (findViewById(R.id.outstockTotal).findViewById(R.id.text)));
        tvOutstockUser = ((TextView) (findViewById(R.id.outstockUser).findViewById(R.id.text)));
        tvTotalProfit = ((TextView) (findViewById(R.id.totalProfit).findViewById(R.id.text)));

        mRecyclerViewMaterial = (NonscrollRecylerview) findViewById(R.id.recyclerview_material);
        mRecyclerViewMaterial.setLayoutManager(new LinearLayoutManager(TakestockDetailActivity.this));
        //设置间距
        mRecyclerViewMaterial.addItemDecoration(new RecyclerViewDivider(TakestockDetailActivity.this, LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.bg_no_data)));
        mStockMaterialAdapter = new CheckMaterialAdapter(TakestockDetailActivity.this, mSelectedMaterials, 2, false);
        mRecyclerViewMaterial.setAdapter(mStockMaterialAdapter);
        mStockMaterialAdapter.setOnItemClickListener(new CheckMaterialAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(int position) {
                // The adapter position is used directly as the index into mSelectedMaterials, so
                // the adapter and the list must stay in the same order.
                showMaterialDetailDialog(mSelectedMaterials.get(position), position);
            }

            @Override
            public void onMenuClick(int position, boolean isDelete) {

            }
        });
    }

    private void showMaterialDetailDialog(MaterialInfo info, int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edit_material_detail, null);
        TextView tvMaterialType = (TextView) view.findViewById(R.id.tvMaterialType);
        TextView tvMaterialName = (TextView) view.findViewById(R.id.tvMaterialName);
        TextView tvMaterialModel = (TextView) view.findViewById(R.id.tvMaterialModel);
        TextView tvMaterialUnit = (TextView) view.findViewById(R.id.tvMaterialUnit);
        TextView tvItemNum = (TextView) view.findViewById(R.id.tvItemNum);
        LinearLayout llTotalStock = (LinearLayout) view.findViewById(R.id.llTotalStock);
        LinearLayout llBottom = (LinearLayout) view.findViewById(R.id.llBottom);
        TextView tvTotalStock = (TextView) view.findViewById(R.id.tvTotalStock);
        RelativeLayout rlRadio = (RelativeLayout) view.findViewById(R.id.rlRadio);
        RadioButton radioMale = (RadioButton) view.findViewById(R.id.radioMale);
        RadioButton radioFemale = (RadioButton) view.findViewById(R.id.radioFemale);
        EditText etMaterialNum = (EditText) view.findViewById(R.id.etMaterialNum);
        EditText etMaterialUnitPrice = (EditText) view.findViewById(R.id.etMaterialUnitPrice);
        TextView etMaterialTotalPrice = (TextView) view.findViewById(R.id.etMaterialTotalPrice);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) view.findViewById(R.id.tv_right);

        tvItemNum.setText("盘点数量");
        llTotalStock.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
        rlRadio.setVisibility(View.GONE);
        // Both editors are made non-focusable so the user cannot type into them; the dialog only
        // displays values.
        etMaterialUnitPrice.setFocusable(false);
        etMaterialNum.setFocusable(false);
        tvTotalStock.setText(MaterialUtilHelper.getInstance().floatRetainThreeDecimal(info.getTotalQuantity()));
        // The type shown prefers the parent name and falls back to the material type name when the
        // parent name is empty; the name below follows the same preference between getName and
        // getMaterialName.
        if (StringUtils.isEmpty(info.getParentName())) {
            tvMaterialType.setText(info.getMaterialTypeName());
        } else {
            tvMaterialType.setText(info.getParentName());
        }
        if (StringUtils.isEmpty(info.getName())) {
            tvMaterialName.setText(info.getMaterialName());
        } else {
            tvMaterialName.setText(info.getName());
        }
        tvMaterialModel.setText(info.getMaterialModel());
        tvMaterialUnit.setText(info.getMaterialUnit());

        etMaterialUnitPrice.setText(MaterialUtilHelper.getInstance().floatRetainDoubleDecimal(info.getUnitPrice()));
        etMaterialNum.setText(MaterialUtilHelper.getInstance().floatRetainThreeDecimal(info.getStocktakingTotalQuantity()));
        // The quantity is passed through the same three-decimal formatting used for the quantity
        // field and parsed back, so the total is computed from the displayed quantity; e.g. unit
        // price 2.5 and quantity 4 give 10, shown through the two-decimal formatter. Parsing
        // assumes the formatter returns plain number text.
        float total = info.getUnitPrice() * Float.parseFloat(MaterialUtilHelper.getInstance().floatRetainThreeDecimal(info.getStocktakingTotalQuantity()));
        etMaterialTotalPrice.setText(MaterialUtilHelper.getInstance().floatRetainDoubleDecimal(total) + "");

        final Dialog dialog = new android.app.Dialog(this, R.style.custom_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
        // Width is set to the full display width so the bottom-anchored dialog spans the screen.
        p.width = d.getWidth(); //宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(p);
        dialog.show();//显示对话框

        // Both buttons only dismiss the dialog; neither one saves the shown values.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The watchers are attached after the initial setText calls, so filling the fields above
        // does not trigger them.
        etMaterialNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // isInput guards against re-entry while the total is being rewritten; it is set
                // before the update and cleared after it.
                if (isInput) {
                    return;
                }
                isInput = true;
                String str = s.toString();
                // An empty quantity counts as 0, so clearing the field gives a total of 0 as long
                // as a unit price is present; e.g. quantity 4 with unit price 2.5 gives 10.
                if (TextUtils.isEmpty(str)) {
                    str = "0";
                }
                float inputNum = Float.parseFloat(str);
                if (TextUtils.isEmpty(etMaterialUnitPrice.getText().toString())) {
                    return;
                }
                float value = inputNum * Float.parseFloat(etMaterialUnitPrice.getText().toString());
                etMaterialTotalPrice.setText(MaterialUtilHelper.getInstance().floatRetainDoubleDecimal(value) + "");
                isInput = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etMaterialUnitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The radio row is hidden in this dialog; a click on either button would store "1" or "0"
        // in isOutbound.
        radioMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioMale.setChecked(true);
                isOutbound = "1";
            }
        });

        radioFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioFemale.setChecked(true);
                isOutbound = "0";
            }
        });
    }

    /**
     * Fields shared with the dialog's listeners; isOutbound starts as "0" and isInput starts
     * false.
     */
    private String isOutbound = "0";
    private boolean isInput = false;

    @Override
    public void setListener() {

    }

    @Override
    public void setTakestockRecordPageSuccess(OutstockPageEntity orderPageEntity) {

    }

    @Override
    public void setTakestockSuccess(OrderInfo orderInfo) {
        // A null record leaves every field and the list unchanged.
        if (orderInfo != null) {
            tvOutstockCode.setText(orderInfo.getStocktakingCode());
            tvBelongProject.setText(orderInfo.getProjectName());
            tvOutstockHouse.setText(orderInfo.getWarehouseName());
            // Keeps the first ten characters of the stocktaking time, e.g. the date part of a
            // value shaped like yyyy-MM-dd HH:mm:ss; a string shorter than ten characters would
            // throw.
            tvOutstockDate.setText(orderInfo.getStocktakingTime().substring(0, 10));
            tvOutstockUser.setText(orderInfo.getStocktakingUserName());
            // The count is the number of material entries, e.g. three entries give the text with 3
            // in it.
            tvTotal.setText("共盘点" + orderInfo.getMaterialList().size() + "种材料");
            // The overall quantity is parsed as a float to choose the sign: values above zero get
            // a leading "+", while zero and negatives are shown as formatted, e.g. "1.5" shows
            // with a "+" in front and "-2" shows without one.
            if (Float.parseFloat(orderInfo.getStocktakingQuantity()) > 0) {
                tvTotalProfit.setText("+" + MaterialUtilHelper.getInstance().stringRetainThreeDecimal(orderInfo.getStocktakingQuantity()));
            } else {
                tvTotalProfit.setText(MaterialUtilHelper.getInstance().stringRetainThreeDecimal(orderInfo.getStocktakingQuantity()));
            }

            // Clearing and adding into the same list keeps the instance the adapter was built
            // with, so notifyDataSetChanged sees the new entries.
            mSelectedMaterials.clear();
            mSelectedMaterials.addAll(orderInfo.getMaterialList());
            mStockMaterialAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAddTakestockInfoSuccess(String id) {

    }

    @Override
    public void setMaterialListSuccess(List<MaterialInfo> materialInfoList) {

    }

    @Override
    public void setTakestockProlitLossSuccess(OutstockPageEntity orderPageEntity) {

    }

    @Override
    public void onClick(View v) {

    }
}
