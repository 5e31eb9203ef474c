/*
 * Builds and submits a new stocktaking sheet: the user picks a date, a project and a warehouse,
 * collects materials with counted quantities, and sends them through the presenter. setView sets
 * up the views and defaults, and setListener attaches the click handlers. Choices made in
 * CommonDialogHelper dialogs come back as messages to mHandler, which clears the material list
 * whenever the project or warehouse changes. Materials enter mSelectedMaterials either from
 * ChooseMaterialActivity through onActivityResult or from the presenter through
 * setMaterialListSuccess. Each row can be edited in a bottom dialog or deleted. onClick validates
 * the form and submits it, and setAddTakestockInfoSuccess closes the screen once the server
 * answers "0".
 */
package com.ellelor.ssms.ui.activity.material;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.recyclerviewPlugin.NonscrollRecylerview;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.material.IMaterialContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.helper.common.MaterialUtilHelper;
import com.ellelor.ssms.model.material.bean.MaterialInfo;
import com.ellelor.ssms.model.material.bean.MaterialPostInfo;
import com.ellelor.ssms.model.material.bean.MaterialRequestInfo;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.model.material.bean.OutstockPageEntity;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;
import com.ellelor.ssms.presenter.material.TakestockPresenterImpl;
import com.ellelor.ssms.ui.adapter.material.CheckMaterialAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the takestock view that the presenter reports back to, and as the shared click
 * listener for the date, project, warehouse and submit rows registered in setListener.
 */
public class TakestockAddActivity extends BasePresenterActivity<IMaterialContract.TakestockPresenter,IMaterialContract.TakestockView> implements IMaterialContract.TakestockView,View.OnClickListener {
    private RelativeLayout mBackLayout;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;

    /**
     * Set only by handler message 8014 and reset to empty when the project changes; an empty value
     * blocks material picking and submission.
     */
    private String warehouseId;
    private String warehouseName;
    /**
     * Date string sent as the stocktaking time; it starts as today in setView and is updated only
     * by handler message 8014's sibling, message 23.
     */
    private String outboundTime;
    private String businessTypeId;
    private String businessTypeName;
    /**
     * Comes either from the last cached project in setView or from handler message 20; the
     * warehouse dialog and material picking both require it.
     */
    private String projectId;
    /**
     * These remember the previous selection, so the handler clears materials only on a real
     * change; they start null, so the first dialog pick always counts as a change.
     */
    private String mLastProjectId;
    private String mLastWarehouseId;
    private String relateProjectId;
    private String relateProjectName;
    private CommonMethond commonMethond;

    private NonscrollRecylerview mRecyclerViewMaterial;
    //材料列表
    private CheckMaterialAdapter mStockMaterialAdapter;

    /**
     * Used both as the request code for ChooseMaterialActivity and as the result code
     * onActivityResult expects; both must equal 3 for a result to be applied.
     */
    private static final int RESULT_CHOOSE_MATERIAL_RECODE = 3;

    private TextView tvBelongProject;
    private TextView tvOutstockHouse;
    private TextView tvOutstockDate;

    private RelativeLayout rlAddMaterial;
    private RelativeLayout rlAddAllMaterial;
    private RelativeLayout rlChoseMaterial;
    private Button btnSubmit;
    private boolean isMoveStock = false;
    /**
     * Never reassigned in this class, so the detail dialog always takes its "check" branch.
     */
    private String fromType = "check";

    //已选择的材料列表
    private List<MaterialInfo> mSelectedMaterials = new ArrayList<>();

    /**
     * Handles the three picker rows and the submit button, all registered in setListener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.outstockDate:
                // The keyboard is hidden first so it does not cover the bottom picker dialog.
                hideSoftInput();
                Calendar selectedDate;
                // An empty date text opens the wheel at the default from an empty string;
                // otherwise the wheel opens at the date already shown.
                Calendar defaultDate = commonMethond.initCustomeTimer("");
                if (StringUtils.isEmpty(tvOutstockDate.getText().toString())) {
                    selectedDate = defaultDate;
                } else {
                    selectedDate = commonMethond.initCustomeTimer(tvOutstockDate.getText().toString());
                }
                CommonDialogHelper.getInstance().showWheelTimepickerYmdFromToadyToLast(this, tvOutstockDate, selectedDate);
                break;
            case R.id.belongProject:
                hideSoftInput();
                // The dialog writes the chosen name into tvBelongProject; the project id arrives
                // separately as handler message 20.
                CommonDialogHelper.getInstance().showNoAllMutipleTreeDialog(this, tvBelongProject, false, "common_project_type");//归属项目
                break;
            case R.id.outstockHouse:
                hideSoftInput();
                // Warehouses are listed per project, so the warehouse dialog is refused until a
                // project id exists.
                if (StringUtils.isEmpty(projectId)) {
                    AppContext.showToast("请选择项目");
                    return;
                }
                CommonDialogHelper.getInstance().showWarehouseDialog(this, tvOutstockHouse, "请选择出库仓库", projectId, warehouseId, warehouseName, "common_warehouse_name");//出库仓库
                break;

            // Checks date, project, warehouse and a non-empty list in that order; the first gap
            // shows a toast and stops the submit.
            case R.id.button:
                if (StringUtils.isEmpty(outboundTime)) {
                    AppContext.showToast("请选择盘点日期");
                    return;
                }
                if (StringUtils.isEmpty(projectId)) {
                    AppContext.showToast("请选择项目");
                    return;
                }
                if (StringUtils.isEmpty(warehouseId)) {
                    AppContext.showToast("请选择盘点仓库");
                    return;
                }
                if (mSelectedMaterials.size() == 0) {
                    AppContext.showToast("请选择材料");
                    return;
                }
                OutstockRequestInfo postInfo = new OutstockRequestInfo();
                postInfo.setProjectId(projectId);
                postInfo.setWarehouseId(warehouseId);
                postInfo.setStocktakingTime(outboundTime);
                // Each selected material becomes one MaterialPostInfo; the counted amount is
                // turned into text by string concatenation, so 12.5f is sent as "12.5" and 10f as
                // "10.0".
                List<MaterialPostInfo> postList = new ArrayList<>();
                for (int i = 0; i < mSelectedMaterials.size(); i++) {
                    MaterialPostInfo info = new MaterialPostInfo();
                    info.setMaterialId(mSelectedMaterials.get(i).getId());
                    info.setStocktakingTotalQuantity(mSelectedMaterials.get(i).getMaterialOutstockAmount() + "");
                    postList.add(info);
                }
                postInfo.setMaterialList(postList);
                // The loading indicator goes up before the asynchronous call; the result returns
                // through setAddTakestockInfoSuccess.
                initLoading("提交中...");
                getPresenter().addTakestockInfo(postInfo);
                break;
        }
    }

    @Override
    protected IMaterialContract.TakestockPresenter createPresenter() {
        return new TakestockPresenterImpl();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only when both the result code and the request code equal 3 and the intent carries
        // data; any other result leaves the list untouched.
        switch (resultCode) {
            case RESULT_CHOOSE_MATERIAL_RECODE:
                if (resultCode == RESULT_CHOOSE_MATERIAL_RECODE) {
                    if (requestCode == RESULT_CHOOSE_MATERIAL_RECODE && data != null) {
                        // The field is replaced by the returned list and the adapter is pointed at
                        // it with setmDatas, so later edits and deletes still reach the rows on
                        // screen.
                        mSelectedMaterials.clear();
                        mSelectedMaterials = (List<MaterialInfo>) data.getSerializableExtra("selectedMaterials");
                        mStockMaterialAdapter.setmDatas(mSelectedMaterials);
                        // Launching the chooser hid the add buttons, so an empty returned list has
                        // to bring them back.
                        if (mSelectedMaterials.size() == 0) {
                            rlAddMaterial.setVisibility(View.VISIBLE);
                            rlAddAllMaterial.setVisibility(View.VISIBLE);
                            rlChoseMaterial.setVisibility(View.GONE);
                        }
                    }
                }

                break;
        }
    }

    /**
     * The back row opens a confirm dialog instead of closing at once; any exception while finding
     * or wiring it is caught and ignored, leaving it without a listener.
     */
    @Override
    protected void setBack() {
        try {
            mBackLayout = (RelativeLayout) findViewById(R.id.rl_back);
            mBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MaterialUtilHelper.getInstance().showBackDialog(TakestockAddActivity.this, TakestockAddActivity.this);

                }
            });
        } catch (Exception e) {
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the two add buttons whenever the list is empty, which covers returning from the
        // chooser without picking anything.
        if (mSelectedMaterials.size() == 0) {
            rlAddMaterial.setVisibility(View.VISIBLE);
            rlAddAllMaterial.setVisibility(View.VISIBLE);
            rlChoseMaterial.setVisibility(View.GONE);

        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setView() {
        // Sets up the layout, the adapter, the default date and the default project; setListener
        // relies on the views looked up here.
        setContentView(R.layout.act_ssms_takestock_add);

        setBack();

        commonMethond = CommonMethond.getInstance();
        // Registers mHandler with the dialog helper, so selections made in its dialogs return as
        // handler messages; this must happen before any picker dialog opens.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_worktype_tag");
        //初始化标题
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("新增盘点单");

        ((TextView) findViewById(R.id.baseInfo).findViewById(R.id.title_tv)).setText("基础信息");
        ((TextView) findViewById(R.id.materialInfo).findViewById(R.id.title_tv)).setText("盘点信息");
        ((TextView) findViewById(R.id.outstockDate).findViewById(R.id.title_tv)).setText("盘点日期");
        ((TextView) findViewById(R.id.belongProject).findViewById(R.id.title_tv)).setText("归属项目");
        ((TextView) findViewById(R.id.outstockHouse).findViewById(R.id.title_tv)).setText("盘点仓库");

        // Each form row reuses the same child ids, so every lookup goes through the row container
        // first to reach the right chooseTv.
        tvBelongProject = (TextView) findViewById(R.id.belongProject).findViewById(R.id.chooseTv);
        tvOutstockHouse = (TextView) findViewById(R.id.outstockHouse).findViewById(R.id.chooseTv);
        tvOutstockDate = (TextView) findViewById(R.id.outstockDate).findViewById(R.id.chooseTv);
        btnSubmit = (Button) findViewById(R.id.button);

        rlAddMaterial = (RelativeLayout) findViewById(R.id.rlAddMaterial);
        rlAddAllMaterial = (RelativeLayout) findViewById(R.id.rlAddAllMaterial);
        rlChoseMaterial = (RelativeLayout) findViewById(R.id.rlChoseMaterial);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("该仓库暂无材料");
        mRecyclerViewMaterial = (NonscrollRecylerview) findViewById(R.id.recyclerview_material);
        mRecyclerViewMaterial.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewMaterial.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL,
                20, getResources().getColor(R.color.bg_no_data)));
        // The adapter is built on mSelectedMaterials itself, so in-place changes to that list
        // become visible after notifyDataSetChanged.
        mStockMaterialAdapter = new CheckMaterialAdapter(this, mSelectedMaterials, 1, true);
        mRecyclerViewMaterial.setAdapter(mStockMaterialAdapter);
        mStockMaterialAdapter.setOnItemClickListener(new CheckMaterialAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(int position) {
                // A tap opens the edit dialog for that row and a swipe-menu click opens the delete
                // confirmation, both keyed by adapter position.
                showMaterialDetailDialog(mSelectedMaterials.get(position), position);
            }

            @Override
            public void onMenuClick(int position, boolean isLeftSwipe) {
                showDelDialog(position);
            }
        });

        //盘点日期默认为当天
        outboundTime = DateUtils.getInstance().getCurrentDate();
        tvOutstockDate.setText(DateUtils.getInstance().getCurrentDate());

        //初始化归属项目,默认取缓存中的最后一个项目
        String userId = SharedPreferencesManager.getString("user_id");
        // Reads per-user cached project names and ids (keys are userId plus a suffix) and takes
        // the last entry of each, on the assumption that the two lists are parallel; for names
        // [P1, P2] and ids [1, 2] it shows P2 and sets projectId to 2.
        List<String> projectNames = (List<String>) AppContext.getACache().getAsObject(userId + "cache_project_names");
        List<String> projectIds = (List<String>) AppContext.getACache().getAsObject(userId + "cache_project_ids");
        if (projectNames != null) {
            tvBelongProject.setText(projectNames.get(projectNames.size() - 1));
            projectId = projectIds.get(projectIds.size() - 1);
        }
    }

    /**
     * The position is captured when the dialog opens; confirming removes that index from the
     * shared list and refreshes the adapter.
     */
    private void showDelDialog(final int position) {
        MyDialog myDialog = new MyDialog(TakestockAddActivity.this,
                AppContext.mResource.getString(R.string.nice_notify), AppContext.mResource.getString(R.string.nice_notify_delmsg), AppContext.mResource.getString(R.string.confirm),
                AppContext.mResource.getString(R.string.cancel),
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        mSelectedMaterials.remove(position);
                        mStockMaterialAdapter.notifyDataSetChanged();
                    }
                }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
                super.onClick();
            }
        });
        myDialog.show();
    }

    /**
     * Guard flag for the count watcher: it is set on entry so that text changes arising while the
     * total is updated do not recurse, and it is cleared at the end of a full pass.
     */
    private boolean isInput = false;

    /**
     * Shows a full-width bottom dialog for one material, where the counted amount can be edited;
     * confirming writes the amount, the total price and the profit-or-loss back into
     * mSelectedMaterials at the given position.
     */
    private void showMaterialDetailDialog(final MaterialInfo info, final int position) {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edit_material_detail, null);
        TextView tvMaterialType = (TextView) view.findViewById(R.id.tvMaterialType);
        TextView tvMaterialName = (TextView) view.findViewById(R.id.tvMaterialName);
        TextView tvMaterialModel = (TextView) view.findViewById(R.id.tvMaterialModel);
        TextView tvMaterialUnit = (TextView) view.findViewById(R.id.tvMaterialUnit);
        TextView tvItemNum = (TextView) view.findViewById(R.id.tvItemNum);
        final LinearLayout llTotalStock = (LinearLayout) view.findViewById(R.id.llTotalStock);
        final TextView tvTotalStock = (TextView) view.findViewById(R.id.tvTotalStock);
        RelativeLayout rlRadio = (RelativeLayout) view.findViewById(R.id.rlRadio);
        final RadioButton radioMale = (RadioButton) view.findViewById(R.id.radioMale);
        final RadioButton radioFemale = (RadioButton) view.findViewById(R.id.radioFemale);
        final EditText etMaterialNum = (EditText) view.findViewById(R.id.etMaterialNum);
        final EditText etMaterialUnitPrice = (EditText) view.findViewById(R.id.etMaterialUnitPrice);
        final TextView etMaterialTotalPrice = (TextView) view.findViewById(R.id.etMaterialTotalPrice);
        TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
        TextView tvRight = (TextView) view.findViewById(R.id.tv_right);

        // Only the "check" branch runs here; it relabels the amount field, shows the book stock,
        // hides the radio row and makes the unit price read-only.
        if ("out".equals(fromType)) {
            //出库
            llTotalStock.setVisibility(View.GONE);
            rlRadio.setVisibility(View.GONE);
            etMaterialUnitPrice.setFocusable(false);
        } else if ("in".equals(fromType)) {
            //入库
            llTotalStock.setVisibility(View.GONE);
            rlRadio.setVisibility(View.VISIBLE);
            etMaterialUnitPrice.setFocusable(true);
        } else if ("check".equals(fromType)) {
            //盘点
            tvItemNum.setText("盘点数量");
            llTotalStock.setVisibility(View.VISIBLE);
            rlRadio.setVisibility(View.GONE);
            etMaterialUnitPrice.setFocusable(false);
        }
        // The book stock is shown to three decimals so the user can compare it with the count
        // being entered.
        tvTotalStock.setText(MaterialUtilHelper.getInstance().floatRetainThreeDecimal(info.getMaterialQuantity()));
        // Type and name each fall back to an alternate field when the preferred one is empty, so
        // rows filled by either source still show text.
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
        etMaterialUnitPrice.setText(MaterialUtilHelper.getInstance().floatRetainDoubleDecimal(info.getMaterialUnitPrice()));
        etMaterialNum.setText(MaterialUtilHelper.getInstance().floatRetainThreeDecimal(info.getMaterialOutstockAmount()));
        //计算总价
        float totalPrice = info.getMaterialUnitPrice() * Float.parseFloat(MaterialUtilHelper.getInstance().floatRetainThreeDecimal(info.getMaterialOutstockAmount()));
        etMaterialTotalPrice.setText(MaterialUtilHelper.getInstance().floatRetainDoubleDecimal(totalPrice) + "");

        // The dialog sits at the bottom and its width is set to the screen width.
        final Dialog dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(p);
        dialog.show();

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Both fields must parse as floats; if either is empty or unparsable, the count prompt is
        // shown and nothing is saved.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float price;
                float num;
                try {
                    price = Float.parseFloat(etMaterialUnitPrice.getText().toString());//单价
                    num = Float.parseFloat(etMaterialNum.getText().toString());//数量
                } catch (NumberFormatException e) {
                    AppContext.showToast("请输入盘点数量");
                    return;
                }
                // For example, a book stock of 10 and a count of 8 give -2.
                float stockNum = num - info.getMaterialQuantity();//盘点数-原库存量=盈亏

                // Writes through the list entry at the captured position, then refreshes the
                // adapter so the row shows the new count.
                mSelectedMaterials.get(position).setMaterialOutstockAmount(num);
                mSelectedMaterials.get(position).setTotalPrice(price * num);
                mSelectedMaterials.get(position).setStocktakingQuantity(stockNum);
                mStockMaterialAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        // Recomputes the displayed total on every keystroke in the count field as count times unit
        // price; the total is shown only and is not saved until confirm.
        etMaterialNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isInput) {
                    return;
                }
                isInput = true;
                String input = s.toString();
                float numInput;
                try {
                    // An empty or unparsable count is treated as 0, so the total shows 0 while the
                    // user is still typing.
                    numInput = Float.parseFloat(TextUtils.isEmpty(input) ? "0" : input);
                } catch (NumberFormatException e) {
                    numInput = 0;
                }
                String unitPrice = etMaterialUnitPrice.getText().toString();
                // With no unit price there is nothing to multiply, so the total is left as it was.
                if (TextUtils.isEmpty(unitPrice)) {
                    return;
                }

                float unitPriceInput = Float.parseFloat(etMaterialUnitPrice.getText().toString());
                float totalePriceInput = numInput * unitPriceInput;
                etMaterialTotalPrice.setText(MaterialUtilHelper.getInstance().floatRetainDoubleDecimal(totalePriceInput) + "");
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

        // The radio buttons set isOutbound to "1" or "0"; in check mode their row is hidden.
        final RadioButton rbYes = radioMale;
        rbYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbYes.setChecked(true);
                isOutbound = "1";
            }
        });
        final RadioButton rbNo = radioFemale;
        rbNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbNo.setChecked(true);
                isOutbound = "0";
            }
        });
    }

    /**
     * Hides the keyboard only when a focused view with a window token exists.
     */
    public void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Holds the radio choice from the detail dialog and starts as "0".
     */
    private String isOutbound = "0";

    @Override
    public void setListener() {
        // Adding materials one by one needs both a project and a warehouse; the current list goes
        // along so the chooser can start from it, and the buttons are switched to the "choose" row
        // before any result arrives.
        rlAddMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(projectId)) {
                    AppContext.showToast("请选择项目");
                    return;
                }
                if (StringUtils.isEmpty(warehouseId)) {
                    AppContext.showToast("请先选择盘点仓库");
                    return;
                }
                Intent intent = new Intent(TakestockAddActivity.this, ChooseMaterialActivity.class);
                intent.putExtra("fromType", "check");
                intent.putExtra("warehouseId", warehouseId);
                intent.putExtra("selectedMaterials", (Serializable) mSelectedMaterials);
                startActivityForResult(intent, RESULT_CHOOSE_MATERIAL_RECODE);
                rlAddMaterial.setVisibility(View.GONE);
                rlAddAllMaterial.setVisibility(View.GONE);
                rlChoseMaterial.setVisibility(View.VISIBLE);
            }
        });
        // Adding all materials needs only a warehouse; it asks the presenter for that warehouse's
        // materials with quantity "1" and hides all three rows, leaving setMaterialListSuccess to
        // decide what shows next.
        rlAddAllMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(warehouseId)) {
                    AppContext.showToast("请先选择盘点仓库");
                    return;
                }
                MaterialRequestInfo info = new MaterialRequestInfo();
                info.setQuantity("1");
                info.setWarehouseId(warehouseId);
                getPresenter().getMaterialList(info);
                rlAddMaterial.setVisibility(View.GONE);
                rlAddAllMaterial.setVisibility(View.GONE);
                rlChoseMaterial.setVisibility(View.GONE);
            }
        });
        // Reopens the chooser with the current selection, using the same checks and extras as the
        // add-one-by-one row.
        rlChoseMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(projectId)) {
                    AppContext.showToast("请选择项目");
                    return;
                }
                if (StringUtils.isEmpty(warehouseId)) {
                    AppContext.showToast("请先选择盘点仓库");
                    return;
                }
                Intent intent = new Intent(TakestockAddActivity.this, ChooseMaterialActivity.class);
                intent.putExtra("fromType", "check");
                intent.putExtra("warehouseId", warehouseId);
                intent.putExtra("selectedMaterials", (Serializable) mSelectedMaterials);
                startActivityForResult(intent, RESULT_CHOOSE_MATERIAL_RECODE);
                rlAddMaterial.setVisibility(View.GONE);
                rlAddAllMaterial.setVisibility(View.GONE);
                rlChoseMaterial.setVisibility(View.VISIBLE);
            }
        });

        // These rows and the submit button share the activity's onClick.
        findViewById(R.id.belongProject).setOnClickListener(this);
        findViewById(R.id.outstockHouse).setOnClickListener(this);
        findViewById(R.id.outstockDate).setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    // 20: 归属项目, 8014: 盘点仓库, 23: 盘点日期
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A new project voids the warehouse, so the material list, warehouse id, warehouse
                // name and no-data view are all reset and the add buttons are shown again.
                case 20:
                    projectId = (String) msg.obj;
                    if (!TextUtils.equals(projectId, mLastProjectId)) {
                        mSelectedMaterials.clear();
                        mStockMaterialAdapter.notifyDataSetChanged();

                        warehouseId = "";
                        warehouseName = "";
                        tvOutstockHouse.setText(warehouseName);
                        mRlNoData.setVisibility(View.GONE);
                        rlAddMaterial.setVisibility(View.VISIBLE);
                        rlAddAllMaterial.setVisibility(View.VISIBLE);
                    }
                    mLastProjectId = projectId;
                    break;

                case 8014:
                    warehouseId = (String) msg.obj;
                    // The warehouse dialog has already written the name into tvOutstockHouse, so
                    // the name is read back from there.
                    warehouseName = tvOutstockHouse.getText().toString();
                    // Changing the warehouse empties the selected materials, since they belong to
                    // the old warehouse.
                    if (!TextUtils.equals(warehouseId, mLastWarehouseId)) {
                        //修改仓库，清空已选材料
                        mSelectedMaterials.clear();
                        mStockMaterialAdapter.notifyDataSetChanged();
                        mRlNoData.setVisibility(View.GONE);
                        rlAddMaterial.setVisibility(View.VISIBLE);
                        rlAddAllMaterial.setVisibility(View.VISIBLE);
                    }
                    mLastWarehouseId = warehouseId;

                    break;

                case 23:
                    // The date text was already set by the picker; this keeps the value that gets
                    // submitted in step with it.
                    outboundTime = (String) msg.obj;
                    break;
            }
        }
    };

    /**
     * Only "0" counts as success and closes the screen; any other value leaves the activity open.
     */
    @Override
    public void setAddTakestockInfoSuccess(String data) {
        if ("0".equals(data)) {
            AppContext.showToast("操作成功！");
            finish();
        }
    }

    @Override
    public void setMaterialListSuccess(List<MaterialInfo> data) {

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                MaterialInfo materialInfo = data.get(i);
                materialInfo.setMaterialOutstockAmount(data.get(i).getMaterialQuantity());
                mSelectedMaterials.add(materialInfo);
            }
            if (mSelectedMaterials.size() > 0) {
                mStockMaterialAdapter.notifyDataSetChanged();
                mRlNoData.setVisibility(View.GONE);
                // The add-all row is hidden on every path, so the button works once until a
                // project or warehouse change shows it again.
                rlAddAllMaterial.setVisibility(View.GONE);
            } else {
                mRlNoData.setVisibility(View.VISIBLE);
                rlAddAllMaterial.setVisibility(View.GONE);
            }
        } else {
            mRlNoData.setVisibility(View.VISIBLE);
            rlAddAllMaterial.setVisibility(View.GONE);
        }
    }

    /**
     * The view interface also requires these callbacks; this screen does nothing with them.
     */
    @Override
    public void setTakestockSuccess(OrderInfo order) {

    }

    @Override
    public void setTakestockProlitLossSuccess(OutstockPageEntity data) {

    }

    @Override
    public void setTakestockRecordPageSuccess(OutstockPageEntity data) {

    }
}
