/*
 * Grid adapter that puts each PlatformEntity's name in its own cell, using the _data list and
 * layout inflater inherited from BaseGridAdapter.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.model.entity.Inspector.PlatformEntity;
import com.ellelor.csms.ui.base.BaseGridAdapter;

public class PlatformAdapter extends BaseGridAdapter {

    /**
     * Callback for a tap on a cell, given the cell view and its position.
     */
    public interface onCellListener {
        void onCellClick(View cellView, int position);
    }

    private Context mContext;
    private onCellListener mOnCellListener;

    @Override
    protected View getRealView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = getLayoutInflater(viewGroup.getContext());
        // A fresh view is inflated on every call, with no parent, so the passed-in view is never
        // reused and the row root's layout parameters are not resolved against the grid.
        View convertView = inflater.inflate(
                R.layout.item_inspect_platform, null);
        ViewHolder holder = new ViewHolder(convertView);
        // Guards against a null or empty list. The cast assumes every element is a PlatformEntity.
        if (_data != null && _data.size() != 0) {
            PlatformEntity bean = (PlatformEntity) _data.get(position);
            holder.tvName.setText(bean.getPlatformName());
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        public ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tvName);
        }
    }

    private void setOnCellListener(ViewHolder holder, final int position) {
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
