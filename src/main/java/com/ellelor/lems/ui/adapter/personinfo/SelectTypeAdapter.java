/*
 * List adapter for a selection dialog in which each row shows an entry's name. A selected entry
 * gets a check mark and blue text, and any other entry gets black text with no mark.
 */
package com.ellelor.lems.ui.adapter.personinfo;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.model.entity.SelectDialogEntity;
import com.ellelor.csms.ui.base.MyBaseAdapter;

public class SelectTypeAdapter extends MyBaseAdapter {

    private final Context context;

    public SelectTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled view with no tag is treated like a missing one and inflated again, since the
        // holder is only found through the tag.
        if (convertView == null || convertView.getTag() == null) {
            final LayoutInflater factory = getLayoutInflater(parent.getContext());
            convertView = factory.inflate(R.layout.item_person_select_type, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // With a null or empty data list the row is returned without binding any entry.
        if (_data != null && _data.size() > 0) {
            final SelectDialogEntity dao = (SelectDialogEntity) _data.get(position);
            boolean isSelect = dao.ismIsSelect();
            viewHolder.tvName.setText(dao.getmSelectName());
            if (isSelect) {
                viewHolder.ivSelect.setVisibility(View.VISIBLE);
                viewHolder.tvName.setTextColor(ContextCompat.getColor(context, R.color.common_blue_color));
            } else {
                viewHolder.ivSelect.setVisibility(View.GONE);
                viewHolder.tvName.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
        }
        return convertView;
    }

    public class ViewHolder {
        private final TextView tvName;
        private final ImageView ivSelect;

        public ViewHolder(View v) {
            tvName = (TextView) v.findViewById(R.id.textView);
            ivSelect = (ImageView) v.findViewById(R.id.imageViewCheckMark);
            // Storing the holder as the view's tag is what lets getRealView reuse it when a view
            // is recycled.
            v.setTag(this);
        }


    }
}
