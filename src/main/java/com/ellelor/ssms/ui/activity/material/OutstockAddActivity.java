/*
 * Builds and submits a new outbound stock order. The user picks a project, outbound type,
 * warehouse and date through CommonDialogHelper dialogs, chooses materials in
 * ChooseMaterialActivity, and picks reviewers and copy recipients in ChangePersonListActivity; the
 * order is then sent through the presenter. Dialog choices come back as messages to mHandler,
 * which stores the ids and clears state that depends on them. A new project clears the persons,
 * materials and warehouse, and a new warehouse clears the materials. Each person list keeps a
 * blank placeholder entry at its end, and submission relies on that when it counts reviewers.
 */
package com.ellelor.ssms.ui.activity.material;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.ui.activity.acceptance.ChangePersonListActivity;
import com.ellelor.csms.ui.adapter.CopyPersonListAdapter;
import com.ellelor.csms.ui.adapter.NoticePersonListAdapter;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.material.IMaterialContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.helper.common.MaterialUtilHelper;
import com.ellelor.ssms.model.material.bean.MaterialInfo;
import com.ellelor.ssms.model.material.bean.MaterialPostInfo;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.model.material.bean.OutstockPageEntity;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;
import com.ellelor.ssms.model.schedule.bean.PicEntity;
import com.ellelor.ssms.presenter.material.OutstockPresenterImpl;
import com.ellelor.ssms.ui.adapter.material.StockMaterialAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeSet;

/**
 * Acts as both the view half of the outstock contract and the shared click listener for the
 * selectable rows and the submit button.
 */
public class OutstockAddActivity extends BasePresenterActivity<IMaterialContract.OutstockPresenter,
        IMaterialContract.OutstockView> implements IMaterialContract.OutstockView, View.OnClickListener {
    /**
     * Project id from the previous project message, kept so the handler can tell a real project
     * change from picking the same project again.
     */
    private String mLastProjectId;
    /**
     * Warehouse id from the previous warehouse message, kept so the selected materials are cleared
     * only when the warehouse actually changes.
     */
    private String mLastWarehouseId;
    private TextView tvBelongProject;
    private TextView tvOutstockType;
    private TextView tvOutstockHouse;
    private TextView tvOutstockDate;
    private TextView tvRelateProject;
    private Button btnSubmit;
    private EditText etOutstockTitle;
    private EditText etRelateDepartment;
    /**
     * Stays null until it is restored from the cache in setView or set by a project message. The
     * person pickers check it against null, and submit and warehouse selection check it for
     * emptiness.
     */
    private String projectId;
    private String relateProjectId;
    private String relateProjectName;
    private RecyclerView mRecyclerViewInspect;
    private RecyclerView mRecyclerViewCopy;
    private NonscrollRecylerview mRecyclerViewMaterial;
    private NoticePersonListAdapter mNoticeAdapter;
    private CopyPersonListAdapter mCopyAdapter;
    private List<PersonInfoEntity> mNoticeUserList;
    private List<PersonInfoEntity> mCopyUserList;
    /**
     * The same list object is handed to mNoticeAdapter, so the code edits it in place and then
     * notifies the adapter. It always ends with a placeholder whose user name is empty.
     */
    private List<PersonInfoEntity> mNoticePersonDatas = new ArrayList<>();
    private List<PersonInfoEntity> mCopyPersonDatas = new ArrayList<>();
    private RelativeLayout mBackLayout;
    /**
     * These request codes are also compared against resultCode in onActivityResult, so a picker
     * has to return the same value as its result code for its data to be read.
     */
    private static final int RESULT_NOTICE_RECODE = 1;
    private static final int RESULT_COPY_RECODE = 2;
    private static final int RESULT_CHOOSE_MATERIAL_RECODE = 3;
    private static final int RESULT_MODFIYSTARTMAN_RECODE = 22;
    private CommonMethond commonMethond;
    private StockMaterialAdapter mStockMaterialAdapter;
    /**
     * Shared with mStockMaterialAdapter. onActivityResult replaces this reference with the
     * picker's list and passes the new list to the adapter through setmDatas.
     */
    private List<MaterialInfo> mSelectedMaterials = new ArrayList<>();
    private String businessTypeId;
    /**
     * The date string that is actually submitted. It starts as today's date and is replaced by
     * handler case 23. The date text view is only used to seed the picker.
     */
    private String outboundTime;
    /**
     * True when the chosen outbound type label equals "调拨出库". In that case the
     * receiving-department field becomes required and is included in the request.
     */
    private boolean isMoveStock = false;
    /**
     * Fixed at "out" in this screen. It selects the outbound branch of the material detail dialog:
     * no radio row, read-only unit price, and a stock ceiling on the quantity.
     */
    private String fromType = "out";
    /**
     * CommonDialogHelper posts the results of its selection dialogs here after setView registers
     * this handler. Each case reads the chosen id from msg.obj, and the display name from the text
     * view the dialog has already filled.
     */
    protected Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The outbound type label decides the form layout. A match relabels the project
                // row to "调出项目" and shows the department row; anything else restores "归属项目" and
                // hides it.
                case 8013:
                    businessTypeId = (String) msg.obj;
                    businessTypeName = tvOutstockType.getText().toString();
                    if (businessTypeName.equals("调拨出库")) {
                        TextView tvReceivePerson = (TextView) OutstockAddActivity.this.findViewById(R.id.belongProject).findViewById(R.id.title_tv);
                        tvReceivePerson.setText("调出项目");
                        OutstockAddActivity.this.findViewById(R.id.relateDepartment).setVisibility(View.VISIBLE);
                        isMoveStock = true;
                    } else {
                        TextView tvReceivePerson = (TextView) OutstockAddActivity.this.findViewById(R.id.belongProject).findViewById(R.id.title_tv);
                        tvReceivePerson.setText("归属项目");
                        OutstockAddActivity.this.findViewById(R.id.relateDepartment).setVisibility(View.GONE);
                        isMoveStock = false;
                    }
                    break;
                // Materials are chosen per warehouse, so picking a different warehouse discards
                // the current selection. Re-picking the same warehouse keeps it.
                case 8014:
                    warehouseId = (String) msg.obj;
                    warehouseName = tvOutstockHouse.getText().toString();
                    if (!StringUtils.equals(warehouseId, mLastWarehouseId)) {
                        mSelectedMaterials.clear();
                        mStockMaterialAdapter.notifyDataSetChanged();
                    }
                    mLastWarehouseId = warehouseId;
                    break;
                // Stores the picked date string as outboundTime. This is the value the submit
                // handler checks and sends.
                case 23:
                    outboundTime = (String) msg.obj;
                    break;
                // A different project invalidates the chosen persons, materials and warehouse.
                // Each person list is cleared and then given a fresh placeholder, so the adapters
                // keep their trailing blank entry. The warehouse id, name and label are emptied,
                // which forces the user to choose a warehouse again.
                case 20:
                    projectId = (String) msg.obj;
                    if (!StringUtils.equals(projectId, mLastProjectId)) {
                        mNoticePersonDatas.clear();
                        mCopyPersonDatas.clear();
                        mSelectedMaterials.clear();
                        PersonInfoEntity ems = new PersonInfoEntity();
                        ems.setUserName("");
                        mNoticePersonDatas.add(ems);
                        PersonInfoEntity copy = new PersonInfoEntity();
                        copy.setUserName("");
                        mCopyPersonDatas.add(copy);
                        mNoticeAdapter.notifyDataSetChanged();
                        mCopyAdapter.notifyDataSetChanged();
                        mStockMaterialAdapter.notifyDataSetChanged();
                        warehouseId = "";
                        warehouseName = "";
                        tvOutstockHouse.setText("");
                    }
                    mLastProjectId = projectId;
                    break;
                case 8015:
                    relateProjectId = (String) msg.obj;
                    relateProjectName = tvRelateProject.getText().toString();
                    break;
            }
        }
    };
    private RelativeLayout rlAddMaterial;

    /**
     * Supplies the presenter that BasePresenterActivity binds to this view; the submit handler
     * uses it to call addOutstockInfo.
     */
    @Override
    protected IMaterialContract.OutstockPresenter createPresenter() {
        return new OutstockPresenterImpl();
    }

    /**
     * Routes the back row to a confirmation dialog from MaterialUtilHelper instead of closing the
     * screen directly. Any exception during lookup or listener setup is ignored.
     */
    @Override
    protected void setBack() {
        try {
            mBackLayout = (RelativeLayout) findViewById(R.id.rl_back);
            mBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MaterialUtilHelper.getInstance().showBackDialog(OutstockAddActivity.this, OutstockAddActivity.this);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Inflates the layout, registers mHandler with CommonDialogHelper, labels the shared row
     * layouts and caches their input views. initRecyclerView must run before any handler message
     * arrives, because the handler notifies the adapters it creates. It ends by seeding today's
     * date and restoring the most recently cached project.
     */
    @Override
    public void setView() {
        setContentView(R.layout.act_ssms_outstock_add);
        setBack();
        commonMethond = CommonMethond.getInstance();
        // Without this registration, selections made in the helper's dialogs never reach mHandler,
        // and the ids stay unset.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_worktype_tag");
        TextView tvTitle = (TextView) this.findViewById(R.id.tv_title);
        tvTitle.setText("新增出库");

        // Each row is the same included layout, so each one is found by its container id first and
        // then by the shared child id, such as title_tv, chooseTv or edit.
        TextView tvBaseInfo = (TextView) this.findViewById(R.id.baseInfo).findViewById(R.id.title_tv);
        tvBaseInfo.setText("基础信息");
        TextView tvMaterialInfo = (TextView) this.findViewById(R.id.materialInfo).findViewById(R.id.title_tv);
        tvMaterialInfo.setText("材料信息");
        TextView tvOutStockTitle = (TextView) this.findViewById(R.id.outstockTitle).findViewById(R.id.title_tv);
        tvOutStockTitle.setText("出库标题");
        TextView tvBelongProjectTitle = (TextView) this.findViewById(R.id.belongProject).findViewById(R.id.title_tv);
        tvBelongProjectTitle.setText("归属项目");
        TextView tvOutStockType = (TextView) this.findViewById(R.id.outstockType).findViewById(R.id.title_tv);
        tvOutStockType.setText("出库类型");
        TextView tvOutStockHouse = (TextView) this.findViewById(R.id.outstockHouse).findViewById(R.id.title_tv);
        tvOutStockHouse.setText("出库仓库");
        TextView tvOutStockDate = (TextView) this.findViewById(R.id.outstockDate).findViewById(R.id.title_tv);
        tvOutStockDate.setText("日期");
        TextView tvRelateDepartment = (TextView) this.findViewById(R.id.relateDepartment).findViewById(R.id.title_tv);
        tvRelateDepartment.setText("领料单位");
        // Hidden until an outbound type labelled "调拨出库" is chosen; see handler case 8013.
        this.findViewById(R.id.relateDepartment).setVisibility(View.GONE);

        etOutstockTitle = (EditText) this.findViewById(R.id.outstockTitle).findViewById(R.id.edit);
        etOutstockTitle.setHint("选材料自动生成出库标题");
        tvBelongProject = (TextView) this.findViewById(R.id.belongProject).findViewById(R.id.chooseTv);
        tvOutstockType = (TextView) this.findViewById(R.id.outstockType).findViewById(R.id.chooseTv);
        tvOutstockHouse = (TextView) this.findViewById(R.id.outstockHouse).findViewById(R.id.chooseTv);
        tvOutstockDate = (TextView) this.findViewById(R.id.outstockDate).findViewById(R.id.chooseTv);
        etRelateDepartment = (EditText) this.findViewById(R.id.relateDepartment).findViewById(R.id.edit);
        btnSubmit = (Button) this.findViewById(R.id.button);
        mRecyclerViewMaterial = (NonscrollRecylerview) this.findViewById(R.id.recyclerview_material);
        mRecyclerViewInspect = (RecyclerView) this.findViewById(R.id.recyclerview_inspect);
        mRecyclerViewCopy = (RecyclerView) this.findViewById(R.id.recyclerview_copy);
        rlAddMaterial = (RelativeLayout) this.findViewById(R.id.rlAddMaterial);
        mRecyclerViewMaterial.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewMaterial.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));

        initRecyclerView();

        // Both the stored value and the displayed text start as today's date, so submission passes
        // the date check without the user opening the picker.
        outboundTime = DateUtils.getInstance().getCurrentDate();
        tvOutstockDate.setText(DateUtils.getInstance().getCurrentDate());
        String uid = SharedPreferencesManager.getString("user_id");
        // The project cache is keyed by the user id. The last element of the names list supplies
        // the label, and the last element of the ids list supplies projectId, so the two lists are
        // expected to line up by index. When there is no names cache, projectId stays null.
        List<String> cacheList = (List<String>) AppContext.getACache().getAsObject(uid + "cache_project_names");
        List<String> cacheListIds = (List<String>) AppContext.getACache().getAsObject(uid + "cache_project_ids");
        if (null != cacheList) {
            tvBelongProject.setText(cacheList.get(cacheList.size() - 1));
            projectId = cacheListIds.get(cacheListIds.size() - 1);
        }
    }

    /**
     * Sets up the reviewer and copy grids with six columns, each seeded with one placeholder
     * person, and the material list, with each adapter sharing its list with this activity. It
     * then wires the adapter callbacks: person delete and add actions go to the helpers below, and
     * a material tap or menu press opens the edit or delete dialog.
     */
    private void initRecyclerView() {
        GridLayoutManager layoutManagerStep = new GridLayoutManager(this, 6);
        mRecyclerViewInspect.setLayoutManager(layoutManagerStep);
        // The placeholder, with an empty user name, is the entry the adapter reports through
        // addNoticeItemPerson. Submission treats a list of size 1 as having no reviewer.
        PersonInfoEntity entity = new PersonInfoEntity();
        entity.setUserName("");
        mNoticePersonDatas.add(entity);
        mNoticeAdapter = new NoticePersonListAdapter(this, mNoticePersonDatas, false);
        mRecyclerViewInspect.setAdapter(mNoticeAdapter);
        mRecyclerViewInspect.setFocusable(false);
        GridLayoutManager layoutManagerPartake = new GridLayoutManager(this, 6);
        mRecyclerViewCopy.setLayoutManager(layoutManagerPartake);
        PersonInfoEntity entity1 = new PersonInfoEntity();
        entity1.setUserName("");
        mCopyPersonDatas.add(entity1);
        mCopyAdapter = new CopyPersonListAdapter(this, mCopyPersonDatas, true);
        mRecyclerViewCopy.setAdapter(mCopyAdapter);
        mRecyclerViewCopy.setFocusable(false);
        mStockMaterialAdapter = new StockMaterialAdapter(this, mSelectedMaterials, 0, true);
        mRecyclerViewMaterial.setAdapter(mStockMaterialAdapter);
        mNoticeAdapter.setOnItemClickListener(new NoticePersonListAdapter.OnClickListenerI() {
            @Override
            public void setItemClick(View view, int position) {

            }

            @Override
            public void setDeleteClick(int position) {
                deleteNoticePerson(position);
            }

            @Override
            public void addNoticeItemPerson(int position) {
                addNoticePerson();
            }
        });
        mCopyAdapter.setOnItemClickListener(new CopyPersonListAdapter.OnClickListenerI() {
            @Override
            public void setItemClick(View view, int position) {

            }

            @Override
            public void setDeleteClick(int position) {
                deleteCopyPerson(position);
            }

            @Override
            public void addCopyPersonClick(int position) {
                addCopyPerson();
            }
        });
        // Positions refer to mSelectedMaterials, which this adapter displays, so a position can be
        // used as an index into that list.
        mStockMaterialAdapter.setOnItemClickListener(new StockMaterialAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(int position) {
                showMaterialDetailDialog(mSelectedMaterials.get(position), position);
            }

            @Override
            public void onSelectClick(int position) {

            }

            @Override
            public void onMenuClick(int position, boolean isCheck) {
                showDelDialog(position);
            }
        });

    }

    /**
     * Asks for confirmation before removing a material. The position is captured when the dialog
     * is created, and the row at that index is removed on confirm. Cancel only closes the dialog.
     */
    private void showDelDialog(final int position) {
        MyDialog dialog = new MyDialog(this, AppContext.mResource.getString(R.string.nice_notify), AppContext.mResource.getString(R.string.nice_notify_delmsg), AppContext.mResource.getString(R.string.confirm), AppContext.mResource.getString(R.string.cancel),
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
        dialog.show();
    }

    /**
     * Removes the person at the adapter-reported index from the shared list and redraws the grid.
     * The placeholder stays removable like any other entry.
     */
    private void deleteNoticePerson(int position) {
        mNoticePersonDatas.remove(position);
        mNoticeAdapter.notifyDataSetChanged();
    }

    private void deleteCopyPerson(int position) {
        mCopyPersonDatas.remove(position);
        mCopyAdapter.notifyDataSetChanged();
    }

    /*增加检查人员*/
    public void addNoticePerson() {
        if (projectId == null) {
            AppContext.showToast("请先选择项目！");
            return;
        }
        Intent intent = new Intent(this, ChangePersonListActivity.class);
        intent.putExtra("type", "info");
        intent.putExtra("title", "auditor");
        intent.putExtra("patrol", "audit_user");
        intent.putExtra("id", projectId);
        intent.putExtra("personDatas", (Serializable) mNoticePersonDatas);

        startActivityForResult(intent, RESULT_NOTICE_RECODE);

    }

    /**
     * Same flow as addNoticePerson, but it asks for "copy" recipients, passes mCopyPersonDatas,
     * and is answered under RESULT_COPY_RECODE.
     */
    private void addCopyPerson() {
        if (projectId == null) {
            AppContext.showToast("请先选择项目！");
            return;
        }
        Intent intent = new Intent(this, ChangePersonListActivity.class);
        intent.putExtra("type", "info");
        intent.putExtra("title", "copy");
        intent.putExtra("patrol", "audit_user");
        intent.putExtra("id", projectId);
        intent.putExtra("personDatas", (Serializable) mCopyPersonDatas);
        startActivityForResult(intent, RESULT_COPY_RECODE);
    }

    /**
     * Dispatches on resultCode first and requestCode second. For persons, the returned list
     * replaces the shared list, and initIvDelete appends a new placeholder. For materials, the
     * returned list becomes mSelectedMaterials, may generate a title, and hides the empty hint.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //检查人员
        if (resultCode == RESULT_NOTICE_RECODE) {
            if (requestCode == RESULT_NOTICE_RECODE) {
                ArrayList<PersonInfoEntity> partakePersons = (ArrayList<PersonInfoEntity>) data.getSerializableExtra("personDatas");
                // Fills newAddNoticePersons before the shared list is overwritten. mNoticeUserList
                // is the baseline, and when it is null every returned person counts as new.
                filterAddCheckPersons(partakePersons);
                mNoticePersonDatas.clear();
                mNoticePersonDatas.addAll(partakePersons);
                initIvDelete("notice_patrol");
            } else if (requestCode == RESULT_COPY_RECODE) {
                ArrayList<PersonInfoEntity> partakePersons = (ArrayList<PersonInfoEntity>) data.getSerializableExtra("personDatas");
                filterAddCopyPersons(partakePersons);
                mCopyPersonDatas.clear();
                mCopyPersonDatas.addAll(partakePersons);
                initIvDelete("copy_patrol");
            }
        } else if (resultCode == RESULT_COPY_RECODE) {
            if (requestCode == RESULT_MODFIYSTARTMAN_RECODE && data != null) {
                PersonInfoEntity person = (PersonInfoEntity) data.getSerializableExtra("selectPerson");
            }
        } else if (resultCode == RESULT_CHOOSE_MATERIAL_RECODE) {
            if (requestCode == RESULT_CHOOSE_MATERIAL_RECODE && data != null) {
                mSelectedMaterials.clear();
                // The old list object is cleared and then replaced by the returned one, so the
                // adapter still holds the old, now empty, list until setmDatas passes it the new
                // reference.
                mSelectedMaterials = (List<MaterialInfo>) data.getSerializableExtra("selectedMaterials");
                mStockMaterialAdapter.setmDatas(mSelectedMaterials);

                // Only fills an empty title. For example, a first material named "钢筋" with type
                // "调拨出库" gives "钢筋调拨出库"; if no type has been chosen, only the material name is
                // used.
                if (etOutstockTitle.getText().toString().length() <= 0 && mSelectedMaterials.size() > 0) {
                    etOutstockTitle.setText(mSelectedMaterials.get(0).getName() + (businessTypeName == null ? "" : businessTypeName));
                }
                if (mSelectedMaterials.size() > 0) {
                    TextView tvAddMaterialInfo = (TextView) this.findViewById(R.id.tvAddMaterialInfo);
                    tvAddMaterialInfo.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Fills newAddNoticePersons with the returned persons whose id does not match any id in
     * mNoticeUserList. Every index in newList that matches a baseline id is recorded. The TreeSet
     * removes duplicate indices and sorts them, and removal runs from the highest index down, so
     * earlier removals never shift the indices still waiting. Example: baseline ids {A}, returned
     * [A, B, A]; indices 0 and 2; removing 2 and then 0 leaves [B].
     */
    private void filterAddCheckPersons(List<PersonInfoEntity> partakePersons) {
        newAddNoticePersons.clear();

        List<PersonInfoEntity> leaderList = new ArrayList<>();
        if (null != mNoticeUserList) {
            leaderList.addAll(mNoticeUserList);
        }
        List<PersonInfoEntity> newList = new ArrayList<>();
        newList.addAll(partakePersons);

        List<Integer> cacheList = new ArrayList<>();
        for (int i = 0; i < leaderList.size(); i++) {
            String cacheId = leaderList.get(i).getId();

            for (int j = 0; j < newList.size(); j++) {
                String newId = newList.get(j).getId();

                if (StringUtils.equals(cacheId, newId)) {
                    cacheList.add(j);
                }
            }
        }

        List<Integer> listTemp = new ArrayList(new TreeSet(cacheList));
        for (int i = listTemp.size() - 1; i >= 0; i--) {

            // Declared as a primitive int so that remove(int) drops the entry at that index,
            // rather than remove(Object) looking for an Integer element.
            int temp = listTemp.get(i);

            newList.remove(temp);

        }

        newAddNoticePersons.addAll(newList);
    }

    /**
     * Same index-collecting filter as filterAddCheckPersons, applied to copy recipients against
     * mCopyUserList, with the result placed in newAddCopyPersons.
     */
    private void filterAddCopyPersons(List<PersonInfoEntity> partakePersons) {
        newAddCopyPersons.clear();

        List<PersonInfoEntity> leaderList = new ArrayList<>();
        if (null != mCopyUserList) {
            leaderList.addAll(mCopyUserList);
        }
        List<PersonInfoEntity> newList = new ArrayList<>();
        newList.addAll(partakePersons);

        List<Integer> cacheList = new ArrayList<>();
        for (int i = 0; i < leaderList.size(); i++) {
            String cacheId = leaderList.get(i).getId();

            for (int j = 0; j < newList.size(); j++) {
                String newId = newList.get(j).getId();

                if (StringUtils.equals(cacheId, newId)) {
                    cacheList.add(j);
                }
            }
        }

        List<Integer> listTemp = new ArrayList(new TreeSet(cacheList));
        for (int i = listTemp.size() - 1; i >= 0; i--) {

            int temp = listTemp.get(i);

            newList.remove(temp);

        }

        newAddCopyPersons.addAll(newList);
    }

    /**
     * Persons returned by the last picker result whose ids were not in the baseline list; rebuilt
     * on each result by the filter methods.
     */
    List<PersonInfoEntity> newAddNoticePersons = new ArrayList<PersonInfoEntity>();
    List<PersonInfoEntity> newAddCopyPersons = new ArrayList<PersonInfoEntity>();

    /**
     * Appends a fresh placeholder after a picker result so the grid keeps its trailing blank
     * entry. Only "notice_patrol" selects the reviewer list; any other tag goes to the copy list.
     */
    private void initIvDelete(String str) {

        PersonInfoEntity person = new PersonInfoEntity();
        person.setUserName("");
        if (StringUtils.equals(str, "notice_patrol")) {

            mNoticePersonDatas.add(person);
            mNoticeAdapter.notifyDataSetChanged();

        } else {
            mCopyPersonDatas.add(person);
            mCopyAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Attaches the click handlers once the views from setView exist. Adding materials requires a
     * warehouse, because the chooser lists stock for that warehouse; the current selection is
     * passed along so the chooser can show it. The four selectable rows and the submit button
     * share onClick.
     */
    @Override
    public void setListener() {
        rlAddMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isEmpty(warehouseId)) {
                    AppContext.showToast("请先选择出库仓库");
                    return;
                }

                Intent intent = new Intent(OutstockAddActivity.this, ChooseMaterialActivity.class);
                intent.putExtra("fromType", "out");
                intent.putExtra("warehouseId", warehouseId);
                intent.putExtra("selectedMaterials", (Serializable) mSelectedMaterials);
                OutstockAddActivity.this.startActivityForResult(intent, RESULT_CHOOSE_MATERIAL_RECODE);
            }
        });
        findViewById(R.id.belongProject).setOnClickListener(this);
        findViewById(R.id.outstockType).setOnClickListener(this);
        findViewById(R.id.outstockHouse).setOnClickListener(this);
        findViewById(R.id.outstockDate).setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * Set when a submit request is sent and cleared only in setAddOutstockInfoSuccess, so repeated
     * taps while a request is pending send nothing more.
     */
    private boolean isCanSubmit = false;

    @Override
    public void setOutstockSuccess(OrderInfo entity) {

    }

    @Override
    public void setOutstockPageSuccess(OutstockPageEntity entity) {

    }

    /**
     * Any response clears the pending flag, but only "0" shows the success toast and closes the
     * screen. Other values leave the form open for another submit.
     */
    @Override
    public void setAddOutstockInfoSuccess(String entity) {
        isCanSubmit = false;
        if ("0".equals(entity)) {
            AppContext.showToast("操作成功");
            this.finish();
        }
    }

    @Override
    public void setAuditOutstockSuccess(String entity) {

    }

    @Override
    public void setCancelOutstockSuccess(String entity) {

    }

    /**
     * Handles submit and the four selectable rows. Submit checks fields in a fixed order and stops
     * at the first missing one with a toast, then builds an OutstockRequestInfo from the stored
     * ids rather than from the visible labels.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                if (StringUtils.isEmpty(etOutstockTitle.getText().toString())) {
                    AppContext.showToast("请输入出库标题");
                    return;
                }
                if (StringUtils.isEmpty(projectId)) {
                    AppContext.showToast("请选择项目");
                    return;
                }
                if (StringUtils.isEmpty(businessTypeId)) {
                    AppContext.showToast("请选择出库类型");
                    return;
                }
                if (StringUtils.isEmpty(warehouseId)) {
                    AppContext.showToast("请选择出库仓库");
                    return;
                }
                // The receiving department is required only for move-stock orders, where its row
                // is visible.
                if (isMoveStock && etRelateDepartment.getText().toString().length() <= 0) {
                    AppContext.showToast("请输入领料单位");
                    return;
                }
                if (StringUtils.isEmpty(outboundTime)) {
                    AppContext.showToast("请选择出库日期");
                    return;
                }
                if (mSelectedMaterials.size() == 0) {
                    AppContext.showToast("请选择材料");
                    return;
                }
                // A size of 1 means only the placeholder is present, so no reviewer has been
                // picked.
                if (mNoticePersonDatas.size() == 1) {
                    AppContext.showToast("请选择审核人");
                    return;
                }
                OutstockRequestInfo orderInfo = new OutstockRequestInfo();
                orderInfo.setOutboundTitle(etOutstockTitle.getText().toString());
                orderInfo.setBusinessTypeId(businessTypeId);
                orderInfo.setProjectId(projectId);
                orderInfo.setWarehouseId(warehouseId);
                orderInfo.setOutboundTime(outboundTime);
                if (isMoveStock) {
                    orderInfo.setRelateDepartment(etRelateDepartment.getText().toString());
                }

                List<MaterialPostInfo> materialPostList = new ArrayList<>();
                for (int i = 0; i < mSelectedMaterials.size(); i++) {
                    MaterialPostInfo info = new MaterialPostInfo();
                    // Float values become strings by concatenation, so an amount of 2.5f is sent
                    // as "2.5" and 2f as "2.0".
                    info.setOutboundQuantity("" + mSelectedMaterials.get(i).getMaterialOutstockAmount());
                    info.setMaterialId(mSelectedMaterials.get(i).getId());
                    info.setMaterialUnitPrice("" + mSelectedMaterials.get(i).getMaterialUnitPrice());
                    info.setTotalPrice("" + mSelectedMaterials.get(i).getTotalPrice());
                    materialPostList.add(info);
                }
                orderInfo.setMaterialList(materialPostList);

                List<PicEntity> noticeEntities = new ArrayList<>();
                List<PicEntity> copyEntities = new ArrayList<>();
                // Every entry, the trailing placeholder included, becomes a PicEntity. The user id
                // is set only when the person has one, so the placeholder yields an entry with no
                // user id.
                for (int i = 0; i < mNoticePersonDatas.size(); i++) {
                    PicEntity entity = new PicEntity();
                    if (mNoticePersonDatas.get(i).getId() != null)
                        entity.setUserId(mNoticePersonDatas.get(i).getId());
                    noticeEntities.add(entity);
                }
                for (int i = 0; i < mCopyPersonDatas.size(); i++) {
                    PicEntity entity = new PicEntity();
                    if (mCopyPersonDatas.get(i).getId() != null)
                        entity.setUserId(mCopyPersonDatas.get(i).getId());
                    copyEntities.add(entity);
                }

                // Order-level totals are sent as "0"; per-material quantities and totals are
                // carried in the material list instead.
                orderInfo.setOutboundTotalPrice("0");
                orderInfo.setOutboundTotalQuantity("0");

                orderInfo.setSignList(noticeEntities);
                orderInfo.setSendList(copyEntities);
                // Shows the loading indicator and calls the presenter only when no request is
                // pending; the flag is set after the call is made.
                if (!isCanSubmit) {
                    initLoading("提交中...");
                    getPresenter().addOutstockInfo(orderInfo);
                    isCanSubmit = true;
                }
                break;
            case R.id.belongProject:
                hideSoftInput();
                // The project tree dialog writes the name into tvBelongProject and reports the id
                // through the handler under the "common_project_type" tag.
                CommonDialogHelper.getInstance().showNoAllMutipleTreeDialog(OutstockAddActivity.this,
                        tvBelongProject, false, "common_project_type");
                break;
            case R.id.outstockType:
                hideSoftInput();
                // Passes the current type id and name so the dialog can preselect them. The chosen
                // id arrives in handler case 8013.
                CommonDialogHelper.getInstance().showStockTypeDialog(OutstockAddActivity.this,
                        tvOutstockType, "请选择出库类型", projectId, businessTypeId, businessTypeName,
                        "common_stock_type", "2", "0");
                break;
            case R.id.outstockHouse:
                hideSoftInput();
                // Warehouses are listed per project, so the dialog is not opened until a project
                // is chosen.
                if (StringUtils.isEmpty(projectId)) {
                    AppContext.showToast("请选择项目");
                    return;
                }
                CommonDialogHelper.getInstance().showWarehouseDialog(OutstockAddActivity.this,
                        tvOutstockHouse, "请选择出库仓库", projectId, warehouseId, warehouseName,
                        "common_warehouse_name");
                break;
            case R.id.outstockDate:
                hideSoftInput();
                // The picker opens at the date currently shown. If the label is empty, it opens at
                // the start time computed by CommonMethond. The picked date updates the label, and
                // the handler's case 23 stores outboundTime.
                String strWheelTiming = commonMethond.initCurrentStartTime();
                Calendar timingDatePicker = commonMethond.initCustomeTimer(strWheelTiming);
                Calendar selectDatePicker;
                if (!StringUtils.isEmpty(tvOutstockDate.getText().toString())) {
                    String wheelstartTime = tvOutstockDate.getText().toString();
                    selectDatePicker = commonMethond.initCustomeTimer(wheelstartTime);
                } else {
                    selectDatePicker = timingDatePicker;
                }
                CommonDialogHelper.getInstance().showWheelTimepickerYmdFromToadyToLast(this,
                        tvOutstockDate, selectDatePicker);
                break;
        }
    }

    /**
     * Set by the radio buttons in the material dialog; those buttons are hidden on this outbound
     * screen.
     */
    private String isOutbound = "0";
    /**
     * Null until a warehouse is chosen and reset to "" when the project changes; both values fail
     * the StringUtils.isEmpty checks used before picking materials and before submit.
     */
    private String warehouseId;
    private String businessTypeName;
    private String warehouseName;

    /**
     * Shows a full-width bottom dialog for one selected material, where the user edits its
     * outbound quantity. The total is recomputed live as quantity times unit price. Confirm
     * rejects a quantity above the stock on hand; otherwise it writes the quantity and total back
     * to the entry at the given position and redraws the list. Cancel discards the edits.
     */
    private void showMaterialDetailDialog(final MaterialInfo materialInfo, final int Position) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edit_material_detail, null);
        final TextView tvMaterialType = (TextView) view.findViewById(R.id.tvMaterialType);
        final TextView tvMaterialName = (TextView) view.findViewById(R.id.tvMaterialName);
        final TextView tvMaterialModel = (TextView) view.findViewById(R.id.tvMaterialModel);
        final TextView tvMaterialUnit = (TextView) view.findViewById(R.id.tvMaterialUnit);
        final TextView tvTotalStock = (TextView) view.findViewById(R.id.tvTotalStock);
        final RelativeLayout rlRadio = (RelativeLayout) view.findViewById(R.id.rlRadio);
        final RadioButton radioMale = (RadioButton) view.findViewById(R.id.radioMale);
        final RadioButton radioFemale = (RadioButton) view.findViewById(R.id.radioFemale);
        final EditText etMaterialNum = (EditText) view.findViewById(R.id.etMaterialNum);
        final EditText etMaterialUnitPrice = (EditText) view.findViewById(R.id.etMaterialUnitPrice);
        final TextView etMaterialTotalPrice = (TextView) view.findViewById(R.id.etMaterialTotalPrice);
        final TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        final TextView tv_right = (TextView) view.findViewById(R.id.tv_right);
        if ("out".equals(fromType)) {
            rlRadio.setVisibility(View.GONE);
            etMaterialUnitPrice.setFocusable(false);
            tvTotalStock.setText(MaterialUtilHelper.getInstance().floatRetainThreeDecimal(materialInfo.getMaterialQuantity()));
        } else if ("in".equals(fromType)) {
            rlRadio.setVisibility(View.VISIBLE);
            etMaterialUnitPrice.setFocusable(true);
        }
        tvMaterialType.setText(materialInfo.getParentName());
        // Entries may carry the display name in either name or materialName, so an empty name
        // falls back to materialName.
        if (StringUtils.isEmpty(materialInfo.getName())) {
            tvMaterialName.setText(materialInfo.getMaterialName());
        } else {
            tvMaterialName.setText(materialInfo.getName());
        }
        tvMaterialModel.setText(materialInfo.getMaterialModel());
        tvMaterialUnit.setText(materialInfo.getMaterialUnit());
        etMaterialUnitPrice.setText(MaterialUtilHelper.getInstance().floatRetainDoubleDecimal(materialInfo.getMaterialUnitPrice()));
        etMaterialNum.setText(MaterialUtilHelper.getInstance().floatRetainThreeDecimal(materialInfo.getMaterialOutstockAmount()));
        etMaterialUnitPrice.setSelection(etMaterialUnitPrice.getText().toString().length());
        etMaterialNum.setSelection(etMaterialNum.getText().toString().length());
        // The starting total uses the formatted quantity text, so a unit price of 12.5 with a
        // quantity of 4 shows 50 after two-decimal formatting.
        float totalPrice = materialInfo.getMaterialUnitPrice() * Float.parseFloat(etMaterialNum.getText().toString());
        etMaterialTotalPrice.setText(MaterialUtilHelper.getInstance().floatRetainDoubleDecimal(totalPrice));

        final Dialog dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Anchors the dialog to the bottom of the screen and stretches it to the display width.
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = d.getWidth();
        dialogWindow.setAttributes(p);
        dialog.show();

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parsing with parseFloatOrZero means empty or unparsable text is treated as 0,
                // which passes the stock check.
                materialNum = MaterialUtilHelper.getInstance().parseFloatOrZero(etMaterialNum.getText().toString());
                if (materialNum > materialInfo.getMaterialQuantity()) {
                    AppContext.showToast("不能大于库存数");
                    return;
                } else {
                    float price = MaterialUtilHelper.getInstance().parseFloatOrZero(etMaterialUnitPrice.getText().toString());
                    float num = MaterialUtilHelper.getInstance().parseFloatOrZero(etMaterialNum.getText().toString());
                    mSelectedMaterials.get(Position).setMaterialOutstockAmount(num);
                    // The stored total is recomputed from the dialog's price and quantity, so it
                    // matches what the total field showed.
                    mSelectedMaterials.get(Position).setTotalPrice(price * num);
                    mStockMaterialAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        });
        etMaterialNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // isNumInput guards against handling this callback again while it is still
                // running; each exit path resets it so the next edit is processed.
                if (isNumInput) {
                    return;
                }
                isNumInput = true;
                String temp = s.toString();
                float num = MaterialUtilHelper.getInstance().parseFloatOrZero(temp);
                materialNum = num;
                // Outbound quantity may not exceed the stock on hand
                if (!"chek".equals(fromType) && !"in".equals(fromType) && "out".equals(fromType)
                        && num > materialInfo.getMaterialQuantity()) {
                    AppContext.showToast("不能大于库存数");
                    isNumInput = false;
                } else {
                    // With no unit price there is nothing to multiply, so the total keeps its last
                    // value.
                    if (TextUtils.isEmpty(etMaterialUnitPrice.getText().toString())) {
                        isNumInput = false;
                        return;
                    }
                    float totalPrice = num * Float.parseFloat(etMaterialUnitPrice.getText().toString());
                    etMaterialTotalPrice.setText("" + MaterialUtilHelper.getInstance().floatRetainDoubleDecimal(totalPrice));
                    isNumInput = false;
                }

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
                // isInput guards this watcher in the same way isNumInput guards the quantity
                // watcher. An empty price counts as 0, so clearing the price shows a total of 0.
                if (isInput) {
                    return;
                }
                isInput = true;
                String temp = s.toString();
                float price = Float.parseFloat(TextUtils.isEmpty(temp) ? "0" : temp);
                if (TextUtils.isEmpty(etMaterialNum.getText().toString())) {
                    isInput = false;
                    return;
                }
                float totalPrice = price * Float.parseFloat(etMaterialNum.getText().toString());
                etMaterialTotalPrice.setText("" + MaterialUtilHelper.getInstance().floatRetainDoubleDecimal(totalPrice));
                isInput = false;
            }
        });
        // The two radio buttons set isOutbound to "1" or "0"; their row is visible only when
        // fromType is "in".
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
     * Re-entry guards for the price and quantity watchers in the material dialog.
     */
    private boolean isInput = false;
    private boolean isNumInput = false;
    /**
     * The quantity last parsed in the material dialog, written by both the quantity watcher and
     * the confirm handler.
     */
    private float materialNum = 0;

    /**
     * Hides the keyboard before a selection dialog opens. It acts only when a focused view with a
     * window token exists, because that token is what hideSoftInputFromWindow needs.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null)
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }
}
