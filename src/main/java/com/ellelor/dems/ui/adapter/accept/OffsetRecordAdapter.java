/*
 * Shows recorded Point values in a read-only grid. Each cell shows realVal, in blue when
 * checkedResult is "1" and in red otherwise. setPointsData replaces the list and refreshes the
 * grid.
 */
package com.ellelor.dems.ui.adapter.accept;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ellelor.csms.R;
import com.ellelor.csms.ui.base.BaseGridAdapter;
import com.ellelor.dems.model.bean.accept.Point;

import java.util.ArrayList;
import java.util.List;

public class OffsetRecordAdapter extends BaseGridAdapter {
    private Activity activity;
    /**
     * Replaced by reference in setPointsData; the cells read it by position.
     */
    private List<Point> mData = new ArrayList<>();

    public OffsetRecordAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View getRealView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null || view.getTag() == null) {
            view = getLayoutInflater(viewGroup.getContext()).inflate(R.layout.item_acceptance_offset, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.etOffset.setText(mData.get(i).getRealVal() + "");
        // Comparing from the constant side sends a null checkedResult to the red branch and avoids
        // an exception.
        if("1".equals(mData.get(i).getCheckedResult())) {
            holder.etOffset.setTextColor(activity.getResources().getColor(R.color.common_blue_color));
        }else {
            holder.etOffset.setTextColor(activity.getResources().getColor(R.color.unqualified_red_color));
        }
        return view;
    }

    class ViewHolder {
        EditText etOffset;

        public ViewHolder(View view) {
            etOffset = (EditText) view.findViewById(R.id.et_offset);
            // Hides the cursor so that the cell reads as a displayed value.
            etOffset.setCursorVisible(false);
        }
    }

    public void setPointsData(List<Point> pointsData) {
        mData = pointsData;
        notifyDataSetChanged();
    }
}
