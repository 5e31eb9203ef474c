/*
 * Shows a list of scoring-standard rows, each with its standard text, a score label, a photo grid,
 * an add-photo button and a remark field, plus an optional footer view after the last row.
 * onBindViewHolder fills each row from its TableSmaItemEntity and writes user input back into that
 * entity. The score dialog stores the chosen score, and a text watcher stores the typed remark.
 * Photo add, delete and view actions go to the IOnClickLisenter set by setOnItemClickListener.
 * Before forwarding, every row callback records its row index in selectposition. The listener must
 * be set before users interact with rows, because the callbacks call it directly.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.common.view.scoredialog.ScoreDialog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.model.entity.score.TableSmaItemEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TableItemAdapter extends RecyclerView.Adapter<TableItemAdapter.MyViewHolder> {

    private final LayoutInflater mInflater;
    /**
     * Held by reference, not copied: the row callbacks change these entities in place, so the
     * caller's list sees the new scores, remarks and cleared attachments.
     */
    private List<TableSmaItemEntity> mDatas;
    private IOnClickLisenter listener;
    private Context mContext;
    /**
     * When true, rows are read-only: the add-photo button is hidden, the remark cannot be edited,
     * the score row is disabled and the photo grid is built as non-editable.
     */
    private final boolean isStatic;
    private int mViewType;
    /**
     * Stays -1 until a row callback fires, then holds the index of the data row last acted on.
     */
    private int selectposition = -1;

    private int TYPE_NORMAL=1000;
    private int TYPE_FOOTER=1002;
    /**
     * When non-null, adds one extra row after the data rows.
     */
    private View mFooterView;

    /**
     * Replaces the list and redraws every row; a footer, if set, stays last.
     */
    public void setDatas(List<TableSmaItemEntity> datas) {
        this.mDatas = datas;
        this.notifyDataSetChanged();
    }

    public List<TableSmaItemEntity> getDatas() {
        return this.mDatas;
    }

    public int getSelectposition() {
        return selectposition;
    }

    /**
     * Only stores the index; nothing is redrawn.
     */
    public void setSelectposition(int position) {
        this.selectposition = position;
    }


    public TableItemAdapter(Context context, List<TableSmaItemEntity> datas, boolean isStatic) {
        this.mContext = context;
        this.mDatas = datas;
        this.isStatic = isStatic;
        this.mInflater = LayoutInflater.from(context);
    }


    public TableItemAdapter(Context context, List<TableSmaItemEntity> datas, boolean isStatic, int viewType) {
        this.mContext = context;
        this.mDatas = datas;
        this.isStatic = isStatic;
        this.mViewType = viewType;
        this.mInflater = LayoutInflater.from(context);
    }


    public View getFooterView() {
        return mFooterView;
    }

    /**
     * The footer is forced to full width and wrap-content height. It is assigned before the insert
     * is announced, so getItemCount()-1 is already the footer's index: with 3 data items the count
     * is 4 and the insert is at index 3.
     */
    public void setFooterView(View FooterView) {
        FooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooterView=FooterView;
        notifyItemInserted(getItemCount()-1);
    }


    @Override
    public int getItemViewType(int position) {
        // With no footer every index is a data row; with a footer only the last index is the
        // footer.
        if (mFooterView == null){
            return TYPE_NORMAL;
        }
        if (position == getItemCount()-1){
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // The footer adds one row, but only when a list exists: 5 items give 6 rows, while a null
        // list gives 0 rows even with a footer.
        if (mFooterView != null){
            if (mDatas != null){
                return mDatas.size()+1;
            }else{
                return 0;
            }
        }else{
            if (mDatas != null){
                return mDatas.size();
            }else{
                return 0;
            }
        }
    }

    @Override
    public TableItemAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every footer holder wraps the same mFooterView instance. Data rows inflate without
        // attaching, and the RecyclerView attaches them itself.
        if(mFooterView != null && viewType == TYPE_FOOTER){
            return new MyViewHolder(mFooterView);
        }
        View view = mInflater.inflate(R.layout.item_table_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Only data rows are bound; the footer branch does nothing.
        if(getItemViewType(position) == TYPE_NORMAL){
            final TableSmaItemEntity tableSmaItemEntity = mDatas.get(position);
            // The remark field loses its key listener, so it cannot be typed into. The else branch
            // only shows the button again, but isStatic is final, so one adapter never mixes the
            // two modes on a recycled holder.
            if (isStatic) {
                holder.tableItemBt.setVisibility(View.GONE);
                holder.tableItemEt.setFocusable(false);
                holder.tableItemEt.setFocusableInTouchMode(false);
                holder.tableItemEt.setKeyListener(null);
            } else {
                holder.tableItemBt.setVisibility(View.VISIBLE);
            }
            // Rows are numbered from 1, so position 0 gives "1、". For tenant "sczy" the deduct
            // standard goes on a new line in brackets; otherwise it follows a comma. Without a
            // deduct standard only the grading standard is shown.
            if(SharedPreferencesManager.getString("tenant_code").equals("sczy")) {
                if(!StringUtils.isEmpty(tableSmaItemEntity.getDeductScoreStandard())){
                    holder.tableItemText.setText((position + 1) + "、" + tableSmaItemEntity.getGradingStandard() + "\n[ " + tableSmaItemEntity.getDeductScoreStandard()+" ]");
                }else{
                    holder.tableItemText.setText((position + 1) + "、" + tableSmaItemEntity.getGradingStandard());
                }
            } else {
                if(!StringUtils.isEmpty(tableSmaItemEntity.getDeductScoreStandard())){
                    holder.tableItemText.setText((position + 1) + "、" + tableSmaItemEntity.getGradingStandard()+ "," +tableSmaItemEntity.getDeductScoreStandard());
                }else{
                    holder.tableItemText.setText((position + 1) + "、" + tableSmaItemEntity.getGradingStandard());
                }
            }
            // A disabled row does not deliver clicks, so the score dialog below cannot open in
            // read-only mode.
            if (isStatic) {
                holder.tableItemll.setEnabled(false);
                holder.tableItemll.setBackground(null);
                holder.tableItemSelect.setCompoundDrawables(null, null, null, null);
            }
            // A null score means the row is unscored: the label shows a pending text and the
            // remark field stays hidden.
            if (tableSmaItemEntity.getCheckScoreResult() == null) {// 未打分
                if(tableSmaItemEntity.getIsDominant().equals("3")) {// 加分项
                    holder.tableItemSelect.setText("待加分");
                } else {
                    holder.tableItemSelect.setText("待扣分");
                }
                holder.tableItemSelect.setTextColor(ContextCompat.getColor(mContext, R.color.txt_gray));
                holder.tableItemEt.setVisibility(View.GONE);
            } else {
                // The label joins the prefix with the score, so a deduct item with score 2 reads
                // "扣2分". A score above 0 shows the remark field in orange; 0 or less shows green
                // and hides the remark.
                if(tableSmaItemEntity.getIsDominant().equals("3")) {// 加分项
                    holder.tableItemSelect.setText("加" + tableSmaItemEntity.getCheckScoreResult().toString()+"分");
                } else {
                    holder.tableItemSelect.setText("扣" + tableSmaItemEntity.getCheckScoreResult().toString()+"分");
                }
                // 有分值时显示问题说明并标橙，否则隐藏问题说明
                if (tableSmaItemEntity.getCheckScoreResult() > 0) {
                    holder.tableItemEt.setVisibility(View.VISIBLE);
                    holder.tableItemSelect.setTextColor(ContextCompat.getColor(mContext, R.color.common_orange_color));
                } else {
                    holder.tableItemSelect.setTextColor(ContextCompat.getColor(mContext, R.color.item_green_text));
                    holder.tableItemEt.setVisibility(View.GONE);
                }
            }
            // 打分选项点击事件
            holder.tableItemll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The dialog receives the row's current label text, its entity and the row
                    // layout.
                    String currText = holder.tableItemSelect.getText().toString();// 当前选择
                    final ScoreDialog scoredialog = new ScoreDialog(mContext, tableSmaItemEntity, currText, holder.tableItemll);
                    scoredialog.show();
                    scoredialog.setOnItemClickListener(new ScoreDialog.IOnClickLisenter() {
                        @Override
                        public void setOnClickLisenter(int position1) {
                            selectposition = position;
                            mDatas.get(position).setCheckScoreResult(position1);
                            if (position1 == 0) {
                                holder.tableItemEt.setText("");
                                mDatas.get(position).getAttachList().clear();
                                mDatas.get(position).setCheckRemark("");
                            }
                            listener.scoreChangeClickLisenter(position, position1);
                            notifyItemChanged(selectposition);
                        }
                    });
                }
            });


            // The id and path are copied into new AttachPic objects, so the URL prefixing below
            // changes only these copies and never the paths stored in the entity.
            List<AttachPic> list = new ArrayList<>();
            for (int i = 0; i < tableSmaItemEntity.getAttachList().size(); i++) {
                AttachPic attachPic1 = new AttachPic();
                AttachPic attachPic = tableSmaItemEntity.getAttachList().get(i);
                attachPic1.setId(attachPic.getId());
                attachPic1.setAttachPath(attachPic.getAttachPath());
                list.add(attachPic1);
            }
            for (int i1 = 0; i1 < list.size(); i1++) {
                AttachPic attachPic = list.get(i1);
                String path = attachPic.getAttachPath();
                File file = new File(path);
                // A path that is not an existing local file and not an http(s) URL is treated as
                // server-relative: "a/b.jpg" becomes AppConfig.IMAGE_FONT_URL + "a/b.jpg".
                if (!file.exists() && !path.contains("http://") && !path.contains("https://")) {
                    attachPic.setAttachPath(AppConfig.IMAGE_FONT_URL + path);
                }
            }
            // 设置图片列表
            final GridViewScoreAdapter gridViewScoreAdapter = new GridViewScoreAdapter(list, !isStatic, mContext);
            holder.tableItemGrid.setAdapter(gridViewScoreAdapter);
            holder.tableItemGrid.setFocusable(false);
            // Photo deletes, photo taps and add-photo clicks all pass the data row index. Deletes
            // and taps also pass the image index within that row's grid.
            gridViewScoreAdapter.setOnClickListener(new GridViewScoreAdapter.OnClickListener() {
                @Override
                public void delSingleImg(int position_in) {
                    selectposition = position;
                    listener.deletePhotoClickLisenter(position, position_in);
                }
            });
            holder.tableItemGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position_in, long id) {
                    selectposition = position;
                    listener.showPhotoClickLisenter(position, position_in);
                }
            });

            // 添加图片点击事件
            holder.tableItemBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectposition = position;
                    listener.addPhotoClickLisenter(position);

                }
            });
            // 一个编辑框移除以前tag的TextWatcher
            if (holder.tableItemEt.getTag() instanceof TextWatcher) {
                holder.tableItemEt.removeTextChangedListener((TextWatcher) holder.tableItemEt.getTag());
            }
            // 设置问题编辑框的显示
            String checkRemark = tableSmaItemEntity.getCheckRemark();
            if (!StringUtils.isEmpty(checkRemark)) {
                holder.tableItemEt.setText(checkRemark);
                // Puts the cursor after the restored remark.
                holder.tableItemEt.setSelection(holder.tableItemEt.getText().length());
            } else {
                // In read-only mode an empty remark is hidden. In editable mode the text is
                // cleared so a recycled field does not show another row's remark.
                if (isStatic) {
                    holder.tableItemEt.setHint("未填写");
                    holder.tableItemEt.setVisibility(View.GONE);
                } else {
                    holder.tableItemEt.setText("");
                }
            }
            // This watcher is added only after the text has been set, so binding alone never
            // writes to the entity. Afterwards every edit stores the text, or "" when empty, as
            // the remark of the bound row.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s.toString())) {
                        mDatas.get(position).setCheckRemark("");
                    } else {
                        mDatas.get(position).setCheckRemark(s.toString());
                    }
                }
            };
            holder.tableItemEt.addTextChangedListener(watcher);
            // The tag keeps this watcher so the next bind of this holder can remove it.
            holder.tableItemEt.setTag(watcher);
        }else if(getItemViewType(position) == TYPE_FOOTER){

        }
    }

    /**
     * Must be set before any row is tapped; the row callbacks call it without a null check.
     */
    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    /**
     * A footer holder skips the lookups, so all of its view fields stay null; only data-row
     * holders use them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout tableItemll;
        TextView tableItemText;
        MyGridView tableItemGrid;
        TextView tableItemSelect;
        Button tableItemBt;
        EditText tableItemEt;
        LinearLayout tableItemContent;

        public MyViewHolder(View view) {
            super(view);
            if(view == mFooterView)return;

            tableItemll = (LinearLayout) view.findViewById(R.id.select_ll);
            tableItemText = (TextView) view.findViewById(R.id.standard_tv);
            tableItemGrid = (MyGridView) view.findViewById(R.id.gv_photo);
            tableItemSelect = (TextView) view.findViewById(R.id.select_tv);
            tableItemBt = (Button) view.findViewById(R.id.bt_add_photo);
            tableItemEt = (EditText) view.findViewById(R.id.et_problem);
            tableItemContent = (LinearLayout) view.findViewById(R.id.ll_deduct_score);
        }
    }

    /**
     * position is the data row index, position_in the image index within that row's grid, and
     * position1 the chosen score.
     */
    public interface IOnClickLisenter {
        void addPhotoClickLisenter(int position);

        void deletePhotoClickLisenter(int position1, int position_in);

        void showPhotoClickLisenter(int position, int position_in);

        void scoreChangeClickLisenter(int position, int position1);
    }
}
