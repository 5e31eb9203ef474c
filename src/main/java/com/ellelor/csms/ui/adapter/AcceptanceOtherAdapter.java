/*
 * RecyclerView adapter for other check items, each row showing a grading standard label and an
 * editable result field. Each holder's EditText gets one TextSwitcher watcher when the holder is
 * created. Binding stores the row position in the field's tag, and on every text change the
 * watcher reads that tag and writes the text back into the matching SafetyOtherItemInfo in mDatas.
 * Editing is allowed only when batchStautsId is 27 or 28; otherwise fields are disabled and
 * recoloured green. Callers read the edited results back through getDatas.
 */
package com.ellelor.csms.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.model.entity.acceptance.SafetyOtherItemInfo;

import java.util.ArrayList;
import java.util.List;

public class AcceptanceOtherAdapter extends RecyclerView.Adapter<AcceptanceOtherAdapter.MyViewHolder>{

    private Context mContext;
    /**
     * The empty list is replaced by the constructor argument, which may be null; getItemCount
     * treats null as zero rows.
     */
    private List<SafetyOtherItemInfo> mDatas = new ArrayList<>();
    private String batchStautsId;
    public AcceptanceOtherAdapter(Context context, List<SafetyOtherItemInfo> datas, String batchStautsId) {
        this.mContext = context;
        this.mDatas = datas;
        this.batchStautsId = batchStautsId;
    }

    public List<SafetyOtherItemInfo> getDatas(){
        return this.mDatas;
    }

    public void setmDatas(List<SafetyOtherItemInfo> mDatas) {
        // Holders keep their watchers across this swap, and each watcher reads whichever list
        // mDatas points to when the text changes.
        this.mDatas = mDatas;
        this.notifyDataSetChanged();


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_acceptanceother, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final SafetyOtherItemInfo otherItemInfo = mDatas.get(position);
        holder.standard.setText(otherItemInfo.getGradingStandard() + ":");
        // The tag must be set before setText, because setText fires the watcher, which uses the
        // tag to pick the item; in the reverse order a recycled row would write this item's result
        // into the item it showed before.
        holder.et_result.setTag(position);
        holder.et_result.setText(otherItemInfo.getCheckedResult());

        //状态不是27、28时只读
        if (!"27".equals(batchStautsId) && !"28".equals(batchStautsId)) {
            // batchStautsId is fixed for the whole adapter, so every row takes the same branch,
            // and recycled holders never need their enabled state restored.
            holder.et_result.setEnabled(false);
            holder.et_result.setTextColor(mContext.getResources().getColor(R.color.item_green_text));
            if(StringUtils.isEmpty(otherItemInfo.getCheckedResult())){
                holder.et_result.setHint("未填");
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        } else {
            return mDatas.size();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView standard;
        EditText et_result;

        public MyViewHolder(View itemView) {
            super(itemView);

            standard = (TextView) itemView.findViewById(R.id.other_standard);
            et_result = (EditText) itemView.findViewById(R.id.et_result);
            // The watcher is attached once per holder here rather than on every bind, so rebinding
            // never stacks extra watchers on the same field.
            et_result.addTextChangedListener(new TextSwitcher(this));
        }
    }

    //输入内容写回对应位置的数据
    class TextSwitcher implements TextWatcher {

        private MyViewHolder mHolder;

        public TextSwitcher(MyViewHolder holder) {
            this.mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The tag is the Integer position stored during binding; the cast unboxes it to index
            // mDatas.
            int pos = (int) mHolder.et_result.getTag();
            SafetyOtherItemInfo otherItem = mDatas.get(pos);
            otherItem.setCheckedResult(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
