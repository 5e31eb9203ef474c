/*
 * Shows SelectEntity items as rows with a name and a check mark, highlighting the selected ones in
 * blue. getRealView reuses a row when convertView carries a holder in its tag, which the
 * ViewHolder constructor stores; otherwise it inflates a new row.
 */
package com.ellelor.dems.ui.adapter.appraisal;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.ui.base.MyBaseAdapter;

/**
 * 类型选择列表适配器
 */
public class SelectTypeAdapter extends MyBaseAdapter {

    private final Context context;

    public SelectTypeAdapter(Context context){
        this.context = context;
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view without a tag has no holder, so a fresh row is inflated instead of casting a null
        // tag.
        if (convertView == null || convertView.getTag()==null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_select_type, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (_data != null && _data.size() > 0) {
            SelectEntity item = (SelectEntity) _data.get(position);
            boolean isSelect = item.isSelect();
            holder.tvName.setText(item.getName());
            // Both branches set the check mark visibility and the text colour, so a recycled row
            // never keeps the previous item's selected look.
            if(isSelect){
                holder.ivSelect.setVisibility(View.VISIBLE);
                holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.common_blue_color));
            } else {
                holder.ivSelect.setVisibility(View.GONE);
                holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
        }

        return convertView;
    }

    public class ViewHolder {
        private final TextView tvName;
        private final ImageView ivSelect;

        public ViewHolder(View convertView) {
            tvName = (TextView) convertView.findViewById(R.id.textView);
            ivSelect = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);
            // Storing the holder as the tag is what lets getRealView reuse this row later.
            convertView.setTag(this);
        }
    }
}
