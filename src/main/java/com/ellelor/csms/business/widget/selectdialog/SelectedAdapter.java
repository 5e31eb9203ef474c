/*
 * Binds SelectInfo entries from the inherited _data list to rows inflated from item_selector. Each
 * row shows the entry's name beside a selection icon that is always visible. Rows are reused
 * through a ViewHolder kept in the row's tag.
 */
package com.ellelor.csms.business.widget.selectdialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.ui.base.MyBaseAdapter;

public class SelectedAdapter extends MyBaseAdapter {
    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;
        // A convertView without a holder tag is treated like no view at all, and a new row is
        // inflated.
        if (view == null || view.getTag() == null) {
            view = getLayoutInflater(parent.getContext()).inflate(
                    R.layout.item_selector, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Empty data, a null entry or an empty name leaves the row's text untouched.
        if (_data != null && _data.size() > 0) {
            SelectInfo selectInfo = (SelectInfo) _data.get(position);
            if (selectInfo != null) {
                if (!StringUtils.isEmpty(selectInfo.getName())) {
                    holder.tvName.setText(selectInfo.getName());
                }
            }
        }

        return view;
    }

    /**
     * Looks up the icon and name views once per inflated row; the icon is made visible here and
     * never hidden.
     */
    public class ViewHolder {
        ImageView ivSelected;
        TextView tvName;

        public ViewHolder(View view) {
            ivSelected = (ImageView) view.findViewById(R.id.iv_selected);
            ivSelected.setVisibility(View.VISIBLE);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
