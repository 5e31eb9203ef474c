/*
 * Fills the rows of a drop-down list with the name of each DownBean. Each row view carries its
 * ViewHolder in its tag, so a recycled row skips inflation and the view lookups. Only the row at
 * position 1 hides its divider.
 */
package com.ellelor.csms.business.common.view.downpopuwindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.ui.base.MyBaseAdapter;

public class DownAdapter extends MyBaseAdapter {
    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A recycled view that has no tag is inflated again, because the holder can only come from
        // the tag.
        if (convertView != null && convertView.getTag() != null) {
            mViewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_down_select, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        }
        if (_data != null) {
            // Holder设置数据和显示
            DownBean downBean = (DownBean) _data.get(position);
            mViewHolder.tvName.setText(downBean.getName());
            // Only position 1 loses its divider. Every other row shows it, so a recycled row from
            // position 1 gets its divider back.
            if(position==1){
            	mViewHolder.viewDivider.setVisibility(View.GONE);
            } else {
            	mViewHolder.viewDivider.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }


    public class ViewHolder {
        TextView tvName;
        View viewDivider;
        public ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            viewDivider = view.findViewById(R.id.view_divider);
        }
    }

}
