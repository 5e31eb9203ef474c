/*
 * Shows a RecyclerView checklist of acceptance grading standards. Each row has a checkbox plus
 * either one result picker or a result-and-conclusion pair, chosen by whether the item's
 * hasConclusion is "1". onBindViewHolder writes the checkbox state back into the shared list
 * mDatas, greys out unchecked rows, and opens a SelectPopupWindow on tap only when the row is
 * checked. Text that lands in a row's result TextViews flows back to mDatas through three
 * TextWatchers attached once per view holder; they find the row's index from the view tag set on
 * every bind. Calling isSelectedOpen(false) turns every row read-only: pickers disabled, checkbox
 * hidden and results colored by setResultColor.
 */
package com.ellelor.csms.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.widget.popupwindow.SelectPopupWindow;
import com.ellelor.csms.model.entity.acceptance.AcceptanceItemInfo;

import java.util.ArrayList;
import java.util.List;

public class AcceptanceSingleAdapter extends RecyclerView.Adapter<AcceptanceSingleAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Holds the caller's list reference, not a copy made here, so selection and result edits made
     * by this adapter land in that same list and getDatas returns it.
     */
    private List<AcceptanceItemInfo> mDatas = new ArrayList<>();

    private SelectPopupWindow selectPopupWindow;

    /**
     * True means rows can be ticked and edited; false renders them read-only and also stops the
     * TextWatchers from writing into mDatas.
     */
    private boolean isSelectedOpen = true;

    public AcceptanceSingleAdapter(Context context, List<AcceptanceItemInfo> datas){
        mContext = context;
        mDatas = datas;
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller must trigger a
     * refresh itself.
     */
    public void setDatas(List<AcceptanceItemInfo> datas){
        mDatas = datas;
    }

    public List<AcceptanceItemInfo> getDatas(){
        return mDatas;
    }

    /*
     * 设置是否可选
     */
    public void isSelectedOpen(boolean b){
        isSelectedOpen = b;
        // A full rebind is needed because the read-only styling is applied inside
        // onBindViewHolder.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new MyViewHolder(inflater.inflate(R.layout.item_acceptancesingle,parent,false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final AcceptanceItemInfo acceptanceItemInfo= mDatas.get(position);
        // The watchers are created once per holder, so the tag is how they learn which item the
        // recycled views currently show; it must be set before any setText below fires them.
        holder.checkedResult.setTag(position);
        holder.checkedResultB.setTag(position);
        holder.checkedConclusion.setTag(position);
        // Detaching first stops setChecked from firing the listener left by an earlier bind, which
        // captured another position and would write into that other item.
        holder.checkBoxItem.setOnCheckedChangeListener(null);
        // Any value other than 1 is normalized to 0 in the model, e.g. an isSelected of 2 is
        // stored back as 0.
        if(acceptanceItemInfo.getIsSelected()==1){
            holder.checkBoxItem.setChecked(true);
            mDatas.get(position).setIsSelected(1);
        }else{
            holder.checkBoxItem.setChecked(false);
            mDatas.get(position).setIsSelected(0);
        }

        // Rows are numbered from 1, so position 0 shows "1、" followed by the grading standard.
        holder.standard.setText((position + 1) + "、" + acceptanceItemInfo.getGradingStandard());
        // Only the TextViews of the visible layout variant are recolored: grey when unchecked,
        // black when checked.
        if (mDatas.get(position).getIsSelected()==0){
            holder.standard.setTextColor(mContext.getResources().getColor(R.color.darkgrey));
            if ("1".equals(acceptanceItemInfo.getHasConclusion())){
                holder.checkedResultB.setTextColor(mContext.getResources().getColor(R.color.darkgrey));
                holder.checkedConclusion.setTextColor(mContext.getResources().getColor(R.color.darkgrey));
            }else {
                holder.checkedResult.setTextColor(mContext.getResources().getColor(R.color.darkgrey));
            }
        }else {
            holder.standard.setTextColor(mContext.getResources().getColor(R.color.txt_black));
            if ("1".equals(acceptanceItemInfo.getHasConclusion())){
                holder.checkedResultB.setTextColor(mContext.getResources().getColor(R.color.txt_black));
                holder.checkedConclusion.setTextColor(mContext.getResources().getColor(R.color.txt_black));
            }else {
                holder.checkedResult.setTextColor(mContext.getResources().getColor(R.color.txt_black));
            }
        }

        // Repeats the bind-time coloring so a toggle updates the model and the look at once
        // without a rebind.
        holder.checkBoxItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (holder.checkBoxItem.isChecked()){
                    mDatas.get(position).setIsSelected(1);
                    holder.standard.setTextColor(mContext.getResources().getColor(R.color.txt_black));
                    if ("1".equals(acceptanceItemInfo.getHasConclusion())){
                        holder.checkedResultB.setTextColor(mContext.getResources().getColor(R.color.txt_black));
                        holder.checkedConclusion.setTextColor(mContext.getResources().getColor(R.color.txt_black));
                    }else {
                        holder.checkedResult.setTextColor(mContext.getResources().getColor(R.color.txt_black));
                    }

                }else {
                    mDatas.get(position).setIsSelected(0);
                    holder.standard.setTextColor(mContext.getResources().getColor(R.color.darkgrey));
                    if ("1".equals(acceptanceItemInfo.getHasConclusion())){
                        holder.checkedResultB.setTextColor(mContext.getResources().getColor(R.color.darkgrey));
                        holder.checkedConclusion.setTextColor(mContext.getResources().getColor(R.color.darkgrey));
                    }else {
                        holder.checkedResult.setTextColor(mContext.getResources().getColor(R.color.darkgrey));
                    }
                }
            }
        });


        // "1" shows the two pickers and the divider; any other value, null included, shows the
        // single picker.
        if ("1".equals(acceptanceItemInfo.getHasConclusion())) {
            holder.select_ll.setVisibility(View.GONE);
            holder.checkresult_ll.setVisibility(View.VISIBLE);
            holder.spit_line.setVisibility(View.VISIBLE);
            // Clearing the text keeps a recycled view from showing the previous row's value;
            // because the tag already points here, any watcher write lands on this row's own item.
            if (!StringUtils.isEmpty(acceptanceItemInfo.getCheckedResult())){
                holder.checkedResultB.setText(acceptanceItemInfo.getCheckedResult());
            }else {
                holder.checkedResultB.setText("");
            }
            if (!StringUtils.isEmpty(acceptanceItemInfo.getCheckedConclusion())){
                holder.checkedConclusion.setText(acceptanceItemInfo.getCheckedConclusion());
            }else {
                holder.checkedConclusion.setText("");
            }
            // Picking is refused with a toast until the row is ticked; text that later appears on
            // the result TextView is copied into mDatas by the watcher.
            holder.checkresultb_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!holder.checkBoxItem.isChecked()){
                        AppContext.showToast("请先选中该验收项");
                    }else {
                        selectPopupWindow = new SelectPopupWindow(mContext, holder.checkresultb_ll, holder.checkedResultB);
                    }
                }
            });
            holder.conclusion_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!holder.checkBoxItem.isChecked()){
                        AppContext.showToast("请先选中该验收项");
                    }else {
                        selectPopupWindow = new SelectPopupWindow(mContext, holder.conclusion_ll, holder.checkedConclusion);
                    }
                }
            });
            // Read-only mode strips the picker background and drawables, disables clicks, lets
            // text wrap, hides the checkbox and colors each value.
            if (!isSelectedOpen){
                holder.checkresultb_ll.setBackground(null);
                holder.conclusion_ll.setBackground(null);
                holder.checkresultb_ll.setEnabled(false);
                holder.conclusion_ll.setEnabled(false);
                holder.checkedResultB.setCompoundDrawables(null,null,null,null);
                holder.checkedConclusion.setCompoundDrawables(null,null,null,null);
                holder.checkBoxItem.setVisibility(View.GONE);
                holder.checkedResultB.setSingleLine(false);
                holder.checkedConclusion.setSingleLine(false);
                setResultColor(holder.checkedResultB,acceptanceItemInfo.getCheckedResult());
                setResultColor(holder.checkedConclusion,acceptanceItemInfo.getCheckedConclusion());
            }
        }else {
            holder.select_ll.setVisibility(View.VISIBLE);
            holder.checkresult_ll.setVisibility(View.GONE);
            holder.spit_line.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(acceptanceItemInfo.getCheckedResult())){
                holder.checkedResult.setText(acceptanceItemInfo.getCheckedResult());
            }else {
                holder.checkedResult.setText("");
            }
            holder.select_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!holder.checkBoxItem.isChecked()){
                        AppContext.showToast("请先选中该验收项");
                    }else {
                        selectPopupWindow = new SelectPopupWindow(mContext, holder.select_ll, holder.checkedResult);
                    }
                }
            });
            if (!isSelectedOpen){
                holder.select_ll.setBackground(null);
                holder.select_ll.setEnabled(false);
                holder.checkedResult.setCompoundDrawables(null,null,null,null);
                holder.checkedResult.setSingleLine(false);
                holder.checkBoxItem.setVisibility(View.GONE);
                setResultColor(holder.checkedResult,acceptanceItemInfo.getCheckedResult());
            }
        }
    }

    /**
     * Feeds edits of the single-picker result view back into checkedResult of the item whose index
     * is in the view's tag.
     */
    class TextSwitcherA implements TextWatcher{

        private String strValue;
        private MyViewHolder mHolder;

        public TextSwitcherA( MyViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Remembers the old text so onTextChanged can tell a real change from setText
            // repeating the same value.
            strValue = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // With editing closed nothing is written, so the "未选" placeholder that setResultColor
            // sets never reaches the model.
            if (isSelectedOpen && !strValue.equals(s.toString())) {
                int position = (int)mHolder.checkedResult.getTag();
                mDatas.get(position).setCheckedResult(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Watches the result view of the two-picker layout and writes into the same checkedResult
     * field as TextSwitcherA.
     */
    class TextSwitcherB implements TextWatcher{

        private String strValue;
        private MyViewHolder mHolder;

        public TextSwitcherB( MyViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            strValue = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isSelectedOpen && !strValue.equals(s.toString())) {
                int position = (int)mHolder.checkedResultB.getTag();
                mDatas.get(position).setCheckedResult(s.toString());

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Writes conclusion text into checkedConclusion, using the same old-text comparison and
     * editing gate as the other watchers.
     */
    class TextSwitcherC implements TextWatcher{

        private String strValue;
        private MyViewHolder mHolder;

        public TextSwitcherC( MyViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            strValue = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isSelectedOpen && !strValue.equals(s.toString())) {
                int position = (int)mHolder.checkedConclusion.getTag();
                mDatas.get(position).setCheckedConclusion(s.toString());

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private void checkBoxNoSelected() {

    }


    /**
     * An empty result shows "未选" in grey, gets wrap_content params with a 100-pixel left margin,
     * and so drops its original layout params; "符合要求" turns green and any other non-empty text
     * red.
     */
    public void setResultColor(TextView tv , String result){
        if (StringUtils.isEmpty(result)) {
            tv.setText("未选");
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.setMargins(100, 0, 0, 0);
            tv.setLayoutParams(linearParams);
            tv.setTextColor(Color.parseColor("#999999"));
        } else if ("符合要求".equals(result)){
            tv.setTextColor(mContext.getResources().getColor(R.color.item_green_text));
        }else {
            tv.setTextColor(mContext.getResources().getColor(R.color.item_slide_red));
        }
    }

    /**
     * The watchers are attached here rather than in onBindViewHolder, so each TextView keeps
     * exactly one watcher however often the holder is rebound.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        CheckBox checkBoxItem;
        TextView standard;
        LinearLayout select_ll;
        TextView checkedResult;
        View spit_line;
        LinearLayout checkresult_ll;
        LinearLayout checkresultb_ll;//选中为黑色正常文字 未选为灰色
        LinearLayout conclusion_ll;//选中为黑色正常文字 未选为灰色
        TextView checkedConclusion;
        TextView checkedResultB;

        public MyViewHolder(View itemView) {
            super(itemView);
            checkBoxItem = (CheckBox) itemView.findViewById(R.id.item_checkbox);
            standard = (TextView) itemView.findViewById(R.id.standard_tv);

            select_ll = (LinearLayout) itemView.findViewById(R.id.select_ll);
            checkedResult = (TextView) itemView.findViewById(R.id.select_tv);
            spit_line = itemView.findViewById(R.id.spit_line);

            checkresult_ll = (LinearLayout) itemView.findViewById(R.id.checkresult_ll);
            checkedConclusion = (TextView) itemView.findViewById(R.id.checked_conclusion);
            checkedResultB = (TextView) itemView.findViewById(R.id.check_result_b);
            checkresultb_ll = (LinearLayout)itemView.findViewById(R.id.checkresultb_ll);
            conclusion_ll = (LinearLayout)itemView.findViewById(R.id.conclusion_ll);
            checkedResult.addTextChangedListener(new TextSwitcherA(MyViewHolder.this));
            checkedResultB.addTextChangedListener(new TextSwitcherB(MyViewHolder.this));
            checkedConclusion.addTextChangedListener(new TextSwitcherC(MyViewHolder.this));
        }
    }



}
