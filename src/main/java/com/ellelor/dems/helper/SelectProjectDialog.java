/*
 * Bottom-sheet dialog for picking several SelectEntity items, with two tabs that share one list
 * view. The please-select tab shows an extra select-all row at index 0 followed by every entry of
 * selectList, and the selected tab shows only the entries flagged as selected. mSelects backs the
 * adapter and holds references to the same entity objects as selectList, so toggling a row in
 * either tab changes the shared selection flags. setInitSelecList must run after construction to
 * load entries and pick the opening tab; the finish button then passes the flagged entities,
 * without the select-all row, to DataListener.
 */
package com.ellelor.dems.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.UninterceptableListView;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.dems.ui.adapter.appraisal.SelectTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectProjectDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout rlNoData;
    /**
     * Backing list of the adapter; it is cleared and refilled in place so the adapter keeps the
     * same list reference.
     */
    private List<SelectEntity> mSelects = new ArrayList<>();
    private SelectTypeAdapter mAdapter;//选择类型适配器
    private UninterceptableListView mListView;
    /**
     * Current tab; starts empty, so row taps change nothing until one of the tabs has been chosen.
     */
    private String mMode = "";
    private String  title;//标題类型
    private TextView tvSelected, tvPleaseSelect, tvTitle;//点击选择的布局
    /**
     * Caller's entries; null until setInitSelecList runs, and the clear, finish and tab handlers
     * return early while it is null.
     */
    private List<SelectEntity> selectList;
    /**
     * Entries treated as already chosen; their ids are matched against the entries given to
     * setInitSelecList.
     */
    private List<SelectEntity> mSelectProjects;
    private DataListener listener; private Context context;

    public SelectProjectDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only this constructor calls init, so views exist and setTitle and setInitSelecList can be
     * used after it.
     */
    public SelectProjectDialog(@NonNull Context context, List<SelectEntity> list, DataListener listener) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.listener = listener;
        this.mSelectProjects = list;
        init();
    }

    protected SelectProjectDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Full width and a fixed height of 413 dp converted to pixels, anchored to the bottom of the
     * screen.
     */
    public void init() {
        setContentView(R.layout.layout_project_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = dip2px(context,413);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);//设置窗口显示位置
        initView();//初始化视图
    }

    /**
     * Needs tvTitle found by initView, which only runs through init.
     */
    public void setTitle(String title ) {
        this.title = title;
        tvTitle.setText(title);
    }

    private void initView() {
        TextView tvClear = (TextView) findViewById(R.id.tv_clear);
        TextView tvFinish = (TextView) findViewById(R.id.tv_finish);
        tvSelected = (TextView) findViewById(R.id.tv_selected);
        tvPleaseSelect = (TextView) findViewById(R.id.tv_please_select);
        tvTitle = (TextView) findViewById(R.id.tv_select_title);

        rlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        TextView tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ImageView ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvNoData.setText(R.string.loading_view_no_data);
        tvClear.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        tvSelected.setOnClickListener(this);
        tvPleaseSelect.setOnClickListener(this);
        mListView = (UninterceptableListView) findViewById(R.id.listView);
        mAdapter = new SelectTypeAdapter(context);
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        mAdapter.setData(mSelects);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In please-select, tapping row 0 sets every row, including itself, to the
                // opposite of row 0's current flag.
                if (StringUtils.equals(mMode, "please_select")) {
                    if (position == 0) {
                        if (mSelects.get(position).isSelect()) {
                            for (int i = 0; i < mSelects.size(); i++) {
                                mSelects.get(i).setSelect(false);
                            }
                        } else {
                            for (int i = 0; i < mSelects.size(); i++) {
                                mSelects.get(i).setSelect(true);
                            }
                        }
                    } else {
                        // Deselecting any real row also clears select-all, since not every entry
                        // is selected anymore.
                        if (mSelects.get(position).isSelect()) {
                            mSelects.get(position).setSelect(false);
                            //取消全选
                            mSelects.get(0).setSelect(false);
                        } else {
                            mSelects.get(position).setSelect(true);
                            boolean allSelected = true;
                            // Select-all is recomputed from rows 1 onward; with three entries of
                            // which two were selected, selecting the third sets row 0 to true.
                            for (int i = 1; i < mSelects.size(); i++) {
                                if (!mSelects.get(i).isSelect()) {
                                    allSelected = false;
                                    break;
                                }
                            }
                            mSelects.get(0).setSelect(allSelected);
                        }
                    }
                }
                // In the selected tab a tap unselects the entry in selectList with the same id,
                // then drops the row from the visible list.
                if (StringUtils.equals(mMode, "selected")) {

                    for (int i = 0; i < selectList.size(); i++) {
                        if (StringUtils.equals(mSelects.get(position).getId(), selectList.get(i).getId())) {
                            selectList.get(i).setSelect(false);
                            break;
                        }
                    }

                    mSelects.remove(position);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    //初始化选择数据
    public void setInitSelecList(List<SelectEntity> list) {
        selectList = list;
        if(list != null) {
            rlNoData.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            // Runs only when there are chosen projects; otherwise the entries keep the flags they
            // came with.
            if(mSelectProjects != null && mSelectProjects.size() >0) {
                if (mSelectProjects.size() != 0) {

                    // First pass sets every entry whose id matches a chosen project to unselected.
                    for(int i=0 ;i<list.size();i++){
                        //重复去掉
                        for(int j=0;j<mSelectProjects.size();j++){
                            if(list.get(i).getId().equals(mSelectProjects.get(j).getId())){
                                list.get(i).setSelect(false);
                            }
                        }

                    }

                    // 反转所有选择状态
                    for (int i = 0; i < list.size(); i++) {
                        // Second pass flips every flag. Example: A true, B false, C false with
                        // chosen {B} becomes A false, B true, C true; matched entries therefore
                        // always end selected.
                        if (list.get(i).isSelect()) {
                            list.get(i).setSelect(false);
                        } else {
                            list.get(i).setSelect(true);
                        }
                    }
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                }
            }


            // Opens on the selected tab when at least one entry is selected, else on
            // please-select.
            if (isShowSelectedTab(list)) {
                clickSelected();
            } else {
                clickPleaseSelect();
            }

        } else {
            // A null list shows the no-data view in place of the list.
            mListView.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        }
    }

    // 是否显示已选择
    private boolean isShowSelectedTab(List<SelectEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect())
                return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clear unselects every visible row; in the selected tab the rows are removed as well.
            case R.id.tv_clear://清空
                if(selectList == null) {
                    return;
                }
                for (int i = 0; i < mSelects.size(); i++) {
                    mSelects.get(i).setSelect(false);
                }
                if (StringUtils.equals(mMode, "selected")) {
                    mSelects.clear();
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_finish://完成
                // With no entries loaded, finish just closes without calling the listener.
                if(selectList == null) {
                    dismiss();
                    return;
                }

                boolean hasSelectAllEntry = StringUtils.equals(mMode, "please_select");
                List<SelectEntity> list = new ArrayList<>();
                // In the selected tab, the visible list is refilled from all of selectList so the
                // result covers every entry, not only the rows still shown.
                if (StringUtils.equals(mMode, "selected")) {
                    mSelects.clear();
                    mSelects.addAll(selectList);
                }
                // Example: three entries all selected in please-select gives four flagged rows,
                // equal to mSelects' size, so the select-all row at index 0 is removed and three
                // entities are passed on.
                for (int i = 0; i < mSelects.size(); i++) {
                    if (mSelects.get(i).isSelect()) {
                        list.add(mSelects.get(i));
                    }
                }
                // 去掉"全选"项
                if(hasSelectAllEntry && list.size() == mSelects.size() && list.size() != 0){
                    // Select-all is flagged only when every real entry is flagged, so the size
                    // match identifies it as the first row.
                    list.remove(0);

                }
                listener.getData(list);
                dismiss();
                break;
            case R.id.tv_please_select://请选择
                clickPleaseSelect();
                break;
            case R.id.tv_selected://已选择
                clickSelected();
                break;
        }
    }

    private void clickPleaseSelect() {

        // Mode and tab highlight are switched before the null check, so the tab changes even with
        // no entries loaded.
        mMode = "please_select";
        tvPleaseSelect.setSelected(true);
        tvSelected.setSelected(false);

        if(selectList == null) {
            return;
        }

        mSelects.clear();
        // 添加全选条件
        SelectEntity selectAll = new SelectEntity();
        // Select-all starts true and turns false at the first unselected entry; with an empty
        // selectList it stays true, and finish then drops it, passing an empty list.
        selectAll.setSelect(true);
        for (int i = 0; i < selectList.size(); i++) {
            if (!selectList.get(i).isSelect()) {
                selectAll.setSelect(false);
                break;
            }
        }
        // A new select-all entity is created on each switch to this tab; it is not part of
        // selectList.
        selectAll.setName("全选");
        mSelects.add(0, selectAll);
        mSelects.addAll(selectList);
        mAdapter.notifyDataSetChanged();
    }

    private void clickSelected() {
        mMode = "selected";
        tvSelected.setSelected(true);
        tvPleaseSelect.setSelected(false);

        if(selectList == null) {
            return;
        }

        // Lists the same entity objects as selectList, so unselecting here also updates
        // selectList.
        mSelects.clear();
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).isSelect()) {
                mSelects.add(selectList.get(i));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 根据手机的分辨率从 dip(像素) 的单位 转成为 px
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 413 dp at density 1.5 gives
        // 619.5 + 0.5 = 620 px.
        float scale = context.getResources().getDisplayMetrics().density;
        int px = (int) (dpValue * scale + 0.5f);
        return px;
    }

    /**
     * Builds the dialog through the theme-only constructor, which does not call init, and shows it
     * at once.
     */
    public static SelectProjectDialog show(Context context) {
        SelectProjectDialog typeDialog = new SelectProjectDialog(context, R.style.bottom_dialog);
        typeDialog.show();
        return typeDialog;
    }

    /**
     * Receives the selected entities when the finish button is pressed.
     */
    public interface DataListener{
        void getData(List<SelectEntity> list);
    }

}
