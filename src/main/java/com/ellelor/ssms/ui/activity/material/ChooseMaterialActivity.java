/*
 * Material picker screen: asks the presenter for a warehouse's material tree, shows its top-level
 * categories on the left and the materials of the chosen category on the right, and returns the
 * picked materials to the caller. setView reads the intent extras and wires both adapters, then
 * initDatas sends the request. setMaterialTreeSuccess flattens the tree with recursiveFn into
 * lists and maps keyed by category id and node id, and a category click refills the right list
 * through getSelectedMaterials. Tapping a material opens a bottom dialog whose confirm writes the
 * quantity, price and picker into the id map, the visible row and the selected list. fromType
 * ("in", "out", "check") changes the dialog fields, the validation and the request's quantity
 * parameter.
 */
package com.ellelor.ssms.ui.activity.material;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.ui.activity.acceptance.ChangePersonListActivity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.material.IMaterialContract;
import com.ellelor.ssms.helper.common.MaterialUtilHelper;
import com.ellelor.ssms.model.material.bean.MaterialInfo;
import com.ellelor.ssms.model.material.bean.MaterialRequestInfo;
import com.ellelor.ssms.presenter.material.MaterialPresenterImpl;
import com.ellelor.ssms.ui.adapter.material.MaterialInfoAdapter;
import com.ellelor.ssms.ui.adapter.material.MaterialInfoItemClickListener;
import com.ellelor.ssms.ui.adapter.material.MaterialTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：材料选择页面
 */

public class ChooseMaterialActivity extends BasePresenterActivity<IMaterialContract.MaterialPresenter, IMaterialContract.MaterialView> implements IMaterialContract.MaterialView, View.OnClickListener {
    /**
     * RESULT_NOTICE_RECODE is both the request code for the person picker and the result code
     * onActivityResult expects; RESULT_CHOOSE_MATERIAL_RECODE is the result code sent back when
     * this screen finishes with its selection.
     */
    private static final int RESULT_COPY_RECODE = 2;//当前接收复制人RESULTCODE
    private static final int RESULT_NOTICE_RECODE = 1;//当前接收通知人RESULTCODE
    private static final int RESULT_MODFIYSTARTMAN_RECODE = 22;//当前接收开始人RESULTCODE
    private static final int RESULT_CHOOSE_MATERIAL_RECODE = 3;//当前接收材料选择RESULTCODE
    private static final int RESULT_VIDEO_MATERIAL_RECODE = 4;//当前接收视频材料选择RESULTCODE

    private LinearLayout llSearchBtn;

    private String projectId;//项目id

    /**
     * List handed to the person picker; it is cleared and rebuilt each time the picker row is
     * tapped, and replaced with the picker's result when it returns.
     */
    private List<PersonInfoEntity> mNoticePersonDatas = new ArrayList<>();//通知人选择人员集合
    private ListView lvMaterialType, lvMaterialInfo;
    //列表适配器
    private MaterialTypeAdapter materialTypeAdapter;//左侧列表
    private MaterialInfoAdapter materialInfoAdapter;//右侧列表

    /**
     * Top-level categories, one per entry of the server list, in the same order as materialTypeIds
     * so the two share indexes.
     */
    private List<MaterialInfo> materialTypeList = new ArrayList<>();//材料类别集合
    /**
     * Every node below the categories, flattened depth-first with levels starting at 1, so a node
     * always comes before its descendants.
     */
    private List<MaterialInfo> materialInfoList = new ArrayList<>();//层级材料列表
    /**
     * Backing list of the right-hand adapter; it is always cleared and refilled in place, then
     * followed by notifyDataSetChanged, because the adapter was built with this reference.
     */
    private List<MaterialInfo> materialInfoRightList = new ArrayList<>();//右侧展示材料列表
    /**
     * Category ids in server order; index 0 is the category shown when the tree first loads.
     */
    private List<String> materialTypeIds = new ArrayList<>();//材料species ids
    /**
     * Category id to every flattened node under it at any depth, in flattened order, grouped by
     * each node's specialParentId.
     */
    private HashMap<String, List<MaterialInfo>> materialTypeMapMaterials = new HashMap<String, List<MaterialInfo>>();//材料species map材料所属材料
    /**
     * Node id to its flattened object, filled only for nodes that carry a material type id;
     * confirm edits these objects and adds them to the selected list.
     */
    private HashMap<String, MaterialInfo> materialIdMapMaterialInfo = new HashMap<String, MaterialInfo>();
    /**
     * Id to name for every flattened node, grouping nodes included, so the dialog can show a
     * material's parent name as its type.
     */
    private HashMap<String, String> materialIdMapMaterialName = new HashMap<String, String>();

    private EditText etSearch;
    private TextView tvUser;//领料人
    /**
     * Replaced in setView by the caller's "selectedMaterials" extra, so the caller must always
     * pass it; entries are matched by id and their count is shown in tvSelected.
     */
    private List<MaterialInfo> selectedMaterialInfoList = new ArrayList<>();//已选择材料列表
    private TextView tvSelected, tvSelectedBtn;
    /**
     * key stays null until the first search click.
     */
    private String fromType, warehouseId, key;//初始请求参数 warehouseId：仓库id， key：搜索关键字
    private MaterialInfoItemClickListener materialInfoItemClickListener;//右侧子项目item监听
    /**
     * "1" or "0"; shared by all dialogs, reset from the material only when a dialog opens in "in"
     * mode, and changed by the radio buttons; when "1", confirm needs a userId.
     */
    private String isOutbound = "0";
    /**
     * Reset from the material each time a dialog opens and replaced by the picker's result;
     * confirm copies them into the saved material.
     */
    private String userId, userName;//领料人编号、名称
    /**
     * Index in materialInfoRightList of the row whose dialog is open; onActivityResult writes the
     * chosen picker into that row.
     */
    private int materialSelectedPosition;//当前选择材料item
    /**
     * Re-entry guards for the quantity and unit price text watchers.
     */
    private boolean isInput = false, isNumInput = false;
    private float materialNum = 0;//材料数量

    /**
     * Set when a search is sent and cleared when the tree response arrives, so the search button
     * does nothing while a request is pending.
     */
    private boolean isCanSubmit = false;//避免重复点击

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected IMaterialContract.MaterialPresenter createPresenter() {
        return new MaterialPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_ssms_choose_material);
        // Extras are read before initDatas because the request is built from warehouseId, fromType
        // and the search key.
        fromType = getIntent().getStringExtra("fromType");
        warehouseId = getIntent().getStringExtra("warehouseId");
        projectId = getIntent().getStringExtra("projectId");
        selectedMaterialInfoList = (List<MaterialInfo>) getIntent().getSerializableExtra("selectedMaterials");
        ((TextView) findViewById(R.id.tv_title)).setText("选择材料");
        lvMaterialType = (ListView) findViewById(R.id.llMaterialType);
        lvMaterialInfo = (ListView) findViewById(R.id.llMaterialInfo);
        tvSelected = (TextView) findViewById(R.id.tv_equipment_left);
        tvSelectedBtn = (TextView) findViewById(R.id.tv_equipment_right);
        tvSelectedBtn.setOnClickListener(this);
        etSearch = (EditText) findViewById(R.id.search_key);
        llSearchBtn = (LinearLayout) findViewById(R.id.search_btn);
        llSearchBtn.setOnClickListener(this);
        initDatas();
        materialTypeAdapter = new MaterialTypeAdapter(ChooseMaterialActivity.this, materialTypeList);
        lvMaterialType.setAdapter(materialTypeAdapter);
        materialTypeAdapter.setOnItemClickListener(new MaterialTypeAdapter.IOnClickListenter() {
            @Override
            public void setOnItemClick(int middlePosition) {
                // Marks the clicked category as the only selected one, then refills the right list
                // with that category's level-1 nodes, merged with saved amounts.
                String specialParentId = materialTypeList.get(middlePosition).getId();
                materialTypeList.get(middlePosition).setSelected(true);
                // The bound comes from materialTypeIds, which always has the same length as
                // materialTypeList because both are filled in the same loop.
                for (int i = 0; i < materialTypeIds.size(); i++) {
                    if (i != middlePosition) {
                        materialTypeList.get(i).setSelected(false);
                    }
                }
                materialTypeAdapter.notifyDataSetChanged();
                TLog.log("map -->" + specialParentId + "---" + materialTypeList.get(middlePosition).getName() + "---" + new Gson().toJson(materialTypeMapMaterials.get(specialParentId)));
                materialInfoRightList.clear();
                // getSelectedMaterials returns only level-1 nodes, so any rows the user had
                // expanded are dropped and deeper nodes show again only through spreadItem.
                materialInfoRightList.addAll(getSelectedMaterials(selectedMaterialInfoList, materialTypeMapMaterials.get(specialParentId)));
                materialInfoAdapter.notifyDataSetChanged();
            }
        });
        materialTypeAdapter.notifyDataSetChanged();
        materialInfoAdapter = new MaterialInfoAdapter(this, materialInfoRightList, fromType);
        lvMaterialInfo.setAdapter(materialInfoAdapter);
        materialInfoAdapter.setOnItemClickListener(new MaterialInfoAdapter.IOnClickListenter() {
            @Override
            public void setOnItemClick(int middlePosition) {
                // A plain row click toggles expansion of that node.
                spreadItem(middlePosition);
            }

            @Override
            public void setOnItemMaterialInfoClick(final int middlePosition, MaterialInfo materialInfoChoice) {
                // Keyboard is hidden first so the dialog opens over a full-height list.
                hideSoftInput();
                TLog.log("scan choose -->" + middlePosition + "---" + materialInfoChoice.getName());
                // Saved so the picker result can be applied to this same row after the dialog has
                // started another activity.
                materialSelectedPosition = middlePosition;
                showMaterialDetailDialog(materialInfoRightList.get(middlePosition), middlePosition);
            }
        });
        materialInfoAdapter.notifyDataSetChanged();
        // Shows the count of materials the caller passed in.
        initSelectedMaterials();
    }

    @Override
    public void setListener() {

    }

    private void initSelectedMaterials() {
        tvSelected.setText("已选(" + selectedMaterialInfoList.size() + ")个");
    }

    /**
     * 点击伸展树
     *
     * @param position
     */
    private void spreadItem(int position) {
        // Collapse removes the unbroken run of rows after position that are deeper than the node,
        // which is all its visible descendants. Example with rows A(1), B(2), C(3), D(1):
        // collapsing A at 0 removes B and C and stops at D. Expand inserts the node's direct
        // children from materialInfoList just below it.
        MaterialInfo materialInfo = (MaterialInfo) materialInfoAdapter.getItem(position);
        List<MaterialInfo> original = materialInfoAdapter.getElements();
        List<MaterialInfo> allList = materialInfoList;
        // Rows whose hasChildren flag is false, which recursiveFn sets for materials, ignore
        // clicks.
        if (!materialInfo.isHasChildren()) return;
        if (materialInfo.isExpanded()) {
            materialInfo.setExpanded(false);
            List<MaterialInfo> temp = new ArrayList<MaterialInfo>();

            for (int i = position + 1; i < original.size(); i++) {
                //从下一级开始遍历
                if (materialInfo.getLevel() < original.get(i).getLevel()) temp.add(original.get(i));
                else break;
            }
            // Collected first and removed afterwards, so the list is not changed while it is being
            // walked.
            original.removeAll(temp);
            materialInfoAdapter.notifyDataSetChanged();
        } else {
            //	虚拟数据展开
            materialInfo.setExpanded(true);
            int index = 1;

            // Children are found by comparing each flattened node's parentId with this node's id,
            // keeping their flattened order.
            if (!materialInfo.isLeaf()) {
                for (MaterialInfo temp : allList) {
                    if (temp.getParentId().equals(materialInfo.getId())) {
                        // Each inserted child starts collapsed, so grandchildren stay hidden until
                        // the child itself is tapped.
                        temp.setExpanded(false);
                        // position plus a growing index places the children in order, directly
                        // below the parent.
                        original.add(position + index, temp);
                        index++;
                    }
                }
                materialInfoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds a full-width bottom dialog prefilled from the row, sets up its fields according to
     * fromType, and on confirm stores the edits in three places and updates the selected count.
     */
    private void showMaterialDetailDialog(final MaterialInfo materialInfo, final int position) {
        //获取dialog布局
        LayoutInflater inflaterDl = LayoutInflater.from(this);
        View layout = inflaterDl.inflate(R.layout.dialog_edit_material_detail, null);

        TextView tvMaterialType = (TextView) layout.findViewById(R.id.tvMaterialType);
        TextView tvMaterialName = (TextView) layout.findViewById(R.id.tvMaterialName);
        TextView tvMaterialModel = (TextView) layout.findViewById(R.id.tvMaterialModel);
        TextView tvMaterialUnit = (TextView) layout.findViewById(R.id.tvMaterialUnit);
        TextView tvItemNum = (TextView) layout.findViewById(R.id.tvItemNum);
        LinearLayout llTotalStock = (LinearLayout) layout.findViewById(R.id.llTotalStock);
        TextView tvTotalStock = (TextView) layout.findViewById(R.id.tvTotalStock);

        RelativeLayout rlRadio = (RelativeLayout) layout.findViewById(R.id.rlRadio);
        RadioButton rbYes = (RadioButton) layout.findViewById(R.id.radioMale);
        RadioButton rbNo = (RadioButton) layout.findViewById(R.id.radioFemale);
        RelativeLayout rlUser = (RelativeLayout) layout.findViewById(R.id.rlUser);
        // The tvUser field is pointed at this dialog's label so onActivityResult can show the
        // picked person in the dialog that is open.
        tvUser = (TextView) layout.findViewById(R.id.chooseTv);

        final EditText etNum = (EditText) layout.findViewById(R.id.etMaterialNum);
        final EditText etMaterialUnitPrice = (EditText) layout.findViewById(R.id.etMaterialUnitPrice);
        final TextView tvTotalPrice = (TextView) layout.findViewById(R.id.etMaterialTotalPrice);

        final TextView tv_left = (TextView) layout.findViewById(R.id.tv_left);
        final TextView tv_right = (TextView) layout.findViewById(R.id.tv_right);

        TLog.log("choice materialInfo -->" + new Gson().toJson(materialInfo));

        // "out" and "check" show stock, hide the outbound radio and make the price not focusable;
        // "in" shows the radio and shows the picker row only when the material is outbound. Any
        // other fromType leaves the layout as inflated.
        if ("out".equals(fromType)) {
            llTotalStock.setVisibility(View.VISIBLE);
            rlRadio.setVisibility(View.GONE);
            etMaterialUnitPrice.setFocusable(false);
        } else if ("in".equals(fromType)) {
            llTotalStock.setVisibility(View.GONE);
            rlRadio.setVisibility(View.VISIBLE);
            etMaterialUnitPrice.setFocusable(true);
            if ("1".equals(materialInfo.getIsOutbound())) {
                rbYes.setChecked(true);
                // Only "in" mode resets isOutbound here; in other modes it keeps the value left by
                // the previous dialog.
                isOutbound = "1";
                rlRadio.setVisibility(View.VISIBLE);
                rlUser.setVisibility(View.VISIBLE);
            } else {
                rbNo.setChecked(true);
                isOutbound = "0";
                rlRadio.setVisibility(View.VISIBLE);
                rlUser.setVisibility(View.GONE);
            }
        } else if ("check".equals(fromType)) {//盘点
            // Check mode also relabels the quantity field, which here holds the counted amount.
            tvItemNum.setText("盘点数量");
            llTotalStock.setVisibility(View.VISIBLE);
            rlRadio.setVisibility(View.GONE);
            etMaterialUnitPrice.setFocusable(false);
        }

        // Stock is shown with three decimals, and the type label is the name of the material's
        // parent taken from the name map.
        tvTotalStock.setText(MaterialUtilHelper.getInstance().floatRetainThreeDecimal(materialInfo.getMaterialQuantity()));
        tvMaterialType.setText(materialIdMapMaterialName.get(materialInfo.getParentId()));
        tvMaterialName.setText(materialInfo.getName());
        tvMaterialModel.setText(materialInfo.getMaterialModel());
        tvMaterialUnit.setText(materialInfo.getMaterialUnit());
        etMaterialUnitPrice.setText(MaterialUtilHelper.getInstance().floatRetainDoubleDecimal(materialInfo.getMaterialUnitPrice()));
        // A zero amount leaves the quantity field empty, so confirm asks for a quantity until one
        // is typed.
        if (materialInfo.getMaterialOutstockAmount() != 0) {
            etNum.setText(MaterialUtilHelper.getInstance().floatRetainThreeDecimal(materialInfo.getMaterialOutstockAmount()));
        }

        tvUser.setText(materialInfo.getUserName());
        // userId and userName start from the row each time, so a picker chosen in an earlier
        // dialog does not carry over.
        userId = materialInfo.getUserId();
        userName = materialInfo.getUserName();

        // Cursors go to the end of the prefilled text so typing appends.
        etMaterialUnitPrice.setSelection(etMaterialUnitPrice.getText().toString().length());
        etNum.setSelection(etNum.getText().toString().length());
        // The saved amount is rounded to three decimals and parsed back before being multiplied by
        // the unit price; for example price 2.5 and amount 4 give 10, which is then formatted with
        // two decimals.
        float totalPrice = materialInfo.getMaterialUnitPrice() * Float.parseFloat(MaterialUtilHelper.getInstance().floatRetainThreeDecimal(materialInfo.getMaterialOutstockAmount()));
        tvTotalPrice.setText("" + MaterialUtilHelper.getInstance().floatRetainDoubleDecimal(totalPrice));

        //创建dialog
        final Dialog dialog = new Dialog(this, R.style.custom_dialog);
        //指定自定义layout
        dialog.setContentView(layout);
        //指定dialog的位置
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        Display display = getWindowManager().getDefaultDisplay();
        //设置属性，宽度充满屏幕，显示在底部
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is set to the screen width so the bottom dialog spans it.
        lp.width = display.getWidth(); //设置宽度为将屏幕宽度
        dialog.getWindow().setAttributes(lp);
        //显示dialog
        dialog.show();

        //取消按钮监听
        tv_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Cancel closes the dialog without writing anything; the watchers only changed the
                // dialog's own total label.
                dialog.dismiss();
            }
        });

        //确定领料人
        rlUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入选人界面
                //首先清除已有通知人数据
                mNoticePersonDatas.clear();
                PersonInfoEntity personInfoEntity = new PersonInfoEntity();
                if (!StringUtils.isEmpty(materialInfo.getUserName())) {
                    personInfoEntity.setUserName(materialInfo.getUserName());
                    personInfoEntity.setId(materialInfo.getUserId());
                    //显示原通知人 领料人数据
                    mNoticePersonDatas.add(personInfoEntity);
                    PersonInfoEntity noticePerson = new PersonInfoEntity();
                    noticePerson.setUserName("");
                    mNoticePersonDatas.add(noticePerson);
                }
                //进入通知人选择界面
                Intent intent = new Intent(ChooseMaterialActivity.this, ChangePersonListActivity.class);
                //传递当前动作类型到选人界面
                intent.putExtra("type", "info");
                intent.putExtra("title", "picker");
                intent.putExtra("patrol", "audit_user");
                //传递项目id
                intent.putExtra("id", projectId);
                //动作类型 0 单选 1 多选
                intent.putExtra("isToggle", "0");
                //传递已有数据
                intent.putExtra("personDatas", (Serializable) mNoticePersonDatas);
                // The result comes back in onActivityResult with this request code.
                startActivityForResult(intent, RESULT_NOTICE_RECODE);
            }
        });

        //确定按钮监听
        tv_right.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                // Checks run in this order: quantity not empty, price not empty, stock limit in
                // "out" mode, then a picker when outbound is "1"; any failure shows a toast and
                // leaves the dialog open.
                if (StringUtils.isEmpty(etNum.getText().toString())) {
                    AppContext.showToast("请输入数量");
                } else if (StringUtils.isEmpty(etMaterialUnitPrice.getText().toString())) {
                    AppContext.showToast("请输入单价");
                } else {

                    if ("out".equals(fromType)) {
                        materialNum = MaterialUtilHelper.getInstance().parseFloatOrZero(etNum.getText().toString());
                        // Example: with stock 5, an entry of 6 shows the stock toast and stops
                        // here.
                        if (materialNum > materialInfo.getMaterialQuantity()) {
                            AppContext.showToast("不能大于库存数");
                            return;
                        }
                    }

                    if ("1".equals(isOutbound) && StringUtils.isEmpty(userId)) {
                        AppContext.showToast("请选择领料人");
                    } else {
                        //实现领料功能
                        float materialUnitPrice = MaterialUtilHelper.getInstance().parseFloatOrZero(etMaterialUnitPrice.getText().toString());
                        float materialOutstockAmount = MaterialUtilHelper.getInstance().parseFloatOrZero(etNum.getText().toString());
                        // Worked out in every mode; for a count of 8 against stock 10 it is -2.
                        float stocktakingQuantity = materialOutstockAmount - materialInfo.getMaterialQuantity();
                        float totalPrice = materialUnitPrice * materialOutstockAmount;
                        // The same edits go to the id map object, the visible row and any selected
                        // entry with the same id, because these can be separate objects that each
                        // get read later.
                        MaterialInfo materialInfoEdit = materialIdMapMaterialInfo.get(materialInfo.getId());
                        materialIdMapMaterialInfo.get(materialInfo.getId()).setEdit(true);
                        materialIdMapMaterialInfo.get(materialInfo.getId()).setMaterialUnitPrice(materialUnitPrice);
                        materialIdMapMaterialInfo.get(materialInfo.getId()).setMaterialOutstockAmount(materialOutstockAmount);
                        materialIdMapMaterialInfo.get(materialInfo.getId()).setParentName(materialIdMapMaterialName.get(materialInfo.getParentId()));
                        materialIdMapMaterialInfo.get(materialInfo.getId()).setTotalPrice(totalPrice);
                        materialIdMapMaterialInfo.get(materialInfo.getId()).setStocktakingQuantity(stocktakingQuantity);
                        materialIdMapMaterialInfo.get(materialInfo.getId()).setIsOutbound(isOutbound);
                        materialIdMapMaterialInfo.get(materialInfo.getId()).setUserId(userId);
                        materialIdMapMaterialInfo.get(materialInfo.getId()).setUserName(userName);

                        materialInfoRightList.get(position).setEdit(true);
                        materialInfoRightList.get(position).setMaterialUnitPrice(materialUnitPrice);
                        materialInfoRightList.get(position).setMaterialOutstockAmount(materialOutstockAmount);
                        materialInfoRightList.get(position).setParentName(materialIdMapMaterialName.get(materialInfo.getParentId()));
                        materialInfoRightList.get(position).setTotalPrice(totalPrice);
                        materialInfoRightList.get(position).setStocktakingQuantity(stocktakingQuantity);
                        materialInfoRightList.get(position).setIsOutbound(isOutbound);
                        materialInfoRightList.get(position).setUserId(userId);
                        materialInfoRightList.get(position).setUserName(userName);
                        TLog.log("sure user -->" + userId + "<--->" + userName);
                        // Looks for the id in the selection and updates the first match in place;
                        // only when no match exists is the map object appended, so this path adds
                        // each id at most once.
                        if (selectedMaterialInfoList.size() > 0) {
                            boolean isCanAdd = true;
                            for (int i = 0; i < selectedMaterialInfoList.size(); i++) {
                                if (materialInfo.getId().equals(selectedMaterialInfoList.get(i).getId())) {
                                    isCanAdd = false;
                                    selectedMaterialInfoList.get(i).setEdit(true);
                                    selectedMaterialInfoList.get(i).setMaterialUnitPrice(materialUnitPrice);
                                    selectedMaterialInfoList.get(i).setMaterialOutstockAmount(materialOutstockAmount);
                                    selectedMaterialInfoList.get(i).setParentName(materialIdMapMaterialName.get(materialInfo.getParentId()));
                                    selectedMaterialInfoList.get(i).setTotalPrice(totalPrice);
                                    selectedMaterialInfoList.get(i).setStocktakingQuantity(stocktakingQuantity);
                                    selectedMaterialInfoList.get(i).setIsOutbound(isOutbound);
                                    selectedMaterialInfoList.get(i).setUserId(userId);
                                    selectedMaterialInfoList.get(i).setUserName(userName);
                                    break;
                                }
                            }

                            if (isCanAdd) {
                                selectedMaterialInfoList.add(materialIdMapMaterialInfo.get(materialInfo.getId()));
                            }
                        } else {
                            selectedMaterialInfoList.add(materialIdMapMaterialInfo.get(materialInfo.getId()));
                        }
                        TLog.log("scan choose 2 -->" + position + "---" + materialInfoRightList.get(position).getName());
                        materialInfoAdapter.notifyDataSetChanged();
                        // The label is refreshed because the selection may have grown by one.
                        tvSelected.setText("已选(" + selectedMaterialInfoList.size() + ")个");
                        dialog.dismiss();
                    }
                }
            }
        });

        // Recomputes the total as quantity times unit price on each edit; an empty quantity counts
        // as 0, and an empty price leaves the total as it was.
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The guard stops a nested call while this one is still running.
                if (isNumInput) return;
                isNumInput = true;
                String str = s.toString();
                if (TextUtils.isEmpty(str)) {
                    str = "0";
                }
                float materialNum = MaterialUtilHelper.getInstance().parseFloatOrZero(str);
                ChooseMaterialActivity.this.materialNum = materialNum;
                TLog.log("materialNum -->" + ChooseMaterialActivity.this.materialNum);
                // Only "out" checks the quantity against stock; any other fromType passes through
                // this chain unchanged.
                if ("chek".equals(fromType)) {
                } else if ("in".equals(fromType)) {
                } else if ("out".equals(fromType)) {
                    if (materialNum > materialInfo.getMaterialQuantity()) {
                        AppContext.showToast("不能大于库存数");
                        // The guard is cleared on every early return; if it were not, later edits
                        // would never update the total.
                        isNumInput = false;
                        return;
                    }
                }
                if (TextUtils.isEmpty(etMaterialUnitPrice.getText().toString())) {
                    isNumInput = false;
                    return;
                }
                // Example: quantity 3 and price 2.5 give 7.5 before formatting.
                float totalPrice = materialNum * MaterialUtilHelper.getInstance().parseFloatOrZero(etMaterialUnitPrice.getText().toString());
                tvTotalPrice.setText("" + MaterialUtilHelper.getInstance().floatRetainDoubleDecimal(totalPrice));
                isNumInput = false;
            }
        });

        // Mirrors the quantity watcher: the total is recomputed when the price changes, but only
        // while a quantity has been entered.
        etMaterialUnitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isInput) return;
                isInput = true;
                String str = s.toString();
                if (TextUtils.isEmpty(str)) {
                    str = "0";
                }
                // An empty price has already been turned into "0", so the total drops to zero
                // rather than staying stale.
                float materialUnitPrice = MaterialUtilHelper.getInstance().parseFloatOrZero(str);
                if (TextUtils.isEmpty(etNum.getText().toString())) {
                    isInput = false;
                    return;
                }
                float totalPrice = MaterialUtilHelper.getInstance().parseFloatOrZero(etNum.getText().toString()) * materialUnitPrice;
                tvTotalPrice.setText("" + MaterialUtilHelper.getInstance().floatRetainDoubleDecimal(totalPrice));
                isInput = false;
            }
        });

        // Choosing yes makes confirm need a picker and shows the picker row.
        rbYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbYes.setChecked(true);
                isOutbound = "1";
                rlUser.setVisibility(View.VISIBLE);
            }
        });

        rbNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing no hides the picker row but keeps userId and userName, which confirm
                // still writes into the material.
                rbNo.setChecked(true);
                isOutbound = "0";
                rlUser.setVisibility(View.GONE);
            }
        });

    }


    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * 初始化参数
     */
    private void initDatas() {
        // Clears the category and row lists and the category map before each request; the id and
        // name maps are not cleared, so entries from an earlier load stay until a new load writes
        // the same id, and the selection is kept across searches.
        initLoading("加载中...");
        materialTypeList.clear();
        materialInfoList.clear();
        materialInfoRightList.clear();
        materialTypeIds.clear();
        materialTypeMapMaterials.clear();
        MaterialRequestInfo materialRequestInfo = new MaterialRequestInfo();
        materialRequestInfo.setWarehouseId(warehouseId);
        materialRequestInfo.setKey(key);
        // "in" requests with an empty quantity parameter, and every other fromType sends "1".
        if ("in".equals(fromType)) {
            materialRequestInfo.setQuantity("");
        } else {
            materialRequestInfo.setQuantity("1");
        }
        getPresenter().getMaterialTree(materialRequestInfo);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when a focused view is attached to a window; otherwise
        // nothing happens.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void setMaterialTreeSuccess(List<MaterialInfo> materialList) {
        if (null != materialList && materialList.size() > 0) {
            for (int i = 0; i < materialList.size(); i++) {
                MaterialInfo materialInfo = materialList.get(i);
                if (i == 0) {
                    materialInfo.setSelected(true);
                }
                materialTypeIds.add(materialInfo.getId());
                materialTypeList.add(materialInfo);
                if (materialList.get(i).getList() != null && materialList.get(i).getList().size() > 0) {
                    // Children start at level 1 and are tagged with the category id so they can be
                    // grouped later.
                    recursiveFn(materialList.get(i).getList(), 1, materialInfo.getId());
                }
            }
            TLog.log("map1 --->" + new Gson().toJson(materialInfoList));
            // Grouping keeps the flattened order, so each category's list still has parents before
            // their children.
            for (int i = 0; i < materialInfoList.size(); i++) {
                String specialParentId = materialInfoList.get(i).getSpecialParentId();
                if (materialTypeMapMaterials.containsKey(specialParentId)) {
                    materialTypeMapMaterials.get(specialParentId).add(materialInfoList.get(i));
                } else {
                    List<MaterialInfo> materialInfoListChoice = new ArrayList<MaterialInfo>();
                    materialInfoListChoice.add(materialInfoList.get(i));
                    materialTypeMapMaterials.put(specialParentId, materialInfoListChoice);
                }
            }
            hideLoading();
            // Allows the search button again now that the response has arrived.
            isCanSubmit = false;
            // Index 0 exists here because this branch runs only for a non-empty list; the first
            // category's level-1 rows are shown with any saved amounts.
            materialInfoRightList.addAll(getSelectedMaterials(selectedMaterialInfoList, materialTypeMapMaterials.get(materialTypeIds.get(0))));
            materialTypeAdapter.notifyDataSetChanged();
            materialInfoAdapter.notifyDataSetChanged();
        } else {
            hideLoading();
            isCanSubmit = false;
        }

    }

    /**
     * Depth-first walk that appends each node before its descendants. A node with a material type
     * id becomes a leaf material and goes into the id map; any other node becomes a grouping node.
     * Example: category C holds group G, and G holds material M; G gets level 1 and M level 2, and
     * both get specialParentId C.
     */
    private void recursiveFn(List<MaterialInfo> materialList, int level, String specialParentId) {
        for (int i = 0; i < materialList.size(); i++) {
            MaterialInfo materialInfo = materialList.get(i);
            String name = materialList.get(i).getName();
            String id = materialList.get(i).getId();
            String parentId = materialList.get(i).getParentId();
            // Every node's name is recorded, groups included, because a material's parent may be a
            // group.
            materialIdMapMaterialName.put(materialInfo.getId(), materialInfo.getName());
            MaterialInfo materialInfoChoice;//材料
            if (!StringUtils.isEmpty(materialList.get(i).getMaterialTypeId())) {//有数据，直接添加
                materialInfoChoice = new MaterialInfo(name, level + 0, id, materialList.get(i).getMaterialTypeId(), false, false);
                materialInfoChoice.setLeaf(true);
                materialInfoChoice.setNode(true);
                materialIdMapMaterialInfo.put(materialInfoChoice.getId(), materialInfoChoice);
            } else {//无数据，做展开标示，递归添加子数据
                materialInfoChoice = new MaterialInfo(name, level + 0, id, parentId, true, false);
                materialInfoChoice.setLeaf(false);
                materialInfoChoice.setNode(false);
            }
            materialInfoChoice.setSpecialParentId(specialParentId);//设置所属材料parentId
            materialInfoChoice.setMaterialModel(materialList.get(i).getMaterialModel());
            materialInfoChoice.setMaterialUnit(materialList.get(i).getMaterialUnit());
            materialInfoChoice.setMaterialQuantity(materialList.get(i).getMaterialQuantity());
            materialInfoChoice.setMaterialUnitPrice(materialList.get(i).getMaterialUnitPrice());
            materialInfoChoice.setTotalQuantity(materialList.get(i).getTotalQuantity());
            materialInfoChoice.setIsOutbound(materialList.get(i).getIsOutbound());
            materialInfoList.add(materialInfoChoice);
            // Recursion runs for any node with a sub-list, materials included, so the level grows
            // by one for each step down.
            if (materialList.get(i).getList() != null && materialList.get(i).getList().size() > 0) {//有子数据递归添加
                recursiveFn(materialList.get(i).getList(), level + 1, specialParentId);
            }
        }
    }

    /**
     * 功能：获取已选择的材料数据列表
     *
     * @param selectedMaterialInfoList 已选择的材料数据列表
     * @param materialInfoRightList    当前展示的材料列表
     * @return
     */
    private List<MaterialInfo> getSelectedMaterials(List<MaterialInfo> selectedMaterialInfoList, List<MaterialInfo> materialInfoRightList) {
        // Copies the saved amount, total and edit flag from the selection onto every matching row
        // by id, which changes the shared row objects, then returns only the level-1 rows. A null
        // category list gives an empty result.
        List<MaterialInfo> materialInfoListChoice = new ArrayList<MaterialInfo>();
        if (materialInfoRightList == null) return materialInfoListChoice;
        // When nothing is selected, the level-1 rows are also reset to collapsed; when something
        // is selected, their expanded flags are left as they were.
        if (selectedMaterialInfoList.size() > 0) {
            for (int j = 0; j < materialInfoRightList.size(); j++) {
                MaterialInfo materialInfo = materialInfoRightList.get(j);
                for (int i = 0; i < selectedMaterialInfoList.size(); i++) {
                    if (materialInfo.getId().equals(selectedMaterialInfoList.get(i).getId())) {
                        materialInfo.setMaterialOutstockAmount(selectedMaterialInfoList.get(i).getMaterialOutstockAmount());
                        materialInfo.setTotalPrice(selectedMaterialInfoList.get(i).getTotalPrice());
                        materialInfo.setEdit(true);
                    }
                }
                // Merging covers rows of every level, but only level-1 rows are returned, so
                // deeper rows get their amounts now and show them once expanded.
                if (materialInfoRightList.get(j).getLevel() == 1) {
                    materialInfoListChoice.add(materialInfo);
                }
            }
        } else {
            for (int i = 0; i < materialInfoRightList.size(); i++) {
                if (materialInfoRightList.get(i).getLevel() == 1) {
                    materialInfoRightList.get(i).setExpanded(false);
                    materialInfoListChoice.add(materialInfoRightList.get(i));
                }
            }
        }
        return materialInfoListChoice;
    }

    @Override
    public void onClick(View v) {
        // Search reloads the tree with the typed key and is ignored while a request is pending;
        // the right button returns the selection with result code 3 and closes this screen.
        switch (v.getId()) {
            case R.id.search_btn:
                if (!isCanSubmit) {
                    key = etSearch.getText().toString();
                    initDatas();
                    isCanSubmit = true;
                }
                break;
            case R.id.tv_equipment_right:
                Intent noticeIntent = new Intent();
                noticeIntent.putExtra("selectedMaterials", (Serializable) selectedMaterialInfoList);
                setResult(RESULT_CHOOSE_MATERIAL_RECODE, noticeIntent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs only when both the request code and the result code equal RESULT_NOTICE_RECODE.
        if (resultCode == RESULT_NOTICE_RECODE) {
            switch (requestCode) {
                case RESULT_NOTICE_RECODE://来自选择领料人，确认
                    //拿到返回的通知人数据
                    List<PersonInfoEntity> personInfoEntities = (List<PersonInfoEntity>) data.getSerializableExtra("personDatas");
                    //更新数据
                    mNoticePersonDatas.clear();
                    // The person picker's list replaces the old one and gets a blank entry added
                    // at the end.
                    mNoticePersonDatas.addAll(personInfoEntities);
                    //添加一个空白数据
                    PersonInfoEntity endPerson = new PersonInfoEntity();
                    endPerson.setUserName("");
                    mNoticePersonDatas.add(endPerson);
                    //取得id，name，设置文本控件
                    userId = mNoticePersonDatas.get(0).getId();
                    userName = mNoticePersonDatas.get(0).getUserName();

                    // Only the row and the open dialog's label change here; the saved material
                    // gets the picker when confirm is pressed.
                    materialInfoRightList.get(materialSelectedPosition).setUserId(userId);
                    materialInfoRightList.get(materialSelectedPosition).setUserName(userName);
                    tvUser.setText(mNoticePersonDatas.get(0).getUserName());
                    break;
            }
        }
    }
}
