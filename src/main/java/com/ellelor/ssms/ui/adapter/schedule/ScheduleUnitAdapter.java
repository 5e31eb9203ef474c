/*
 * Lists Cell objects one per row and shows only each cell's name in the item_project_schedule_cell
 * layout. The list passed in is kept by reference and there is no setter. A caller that changes
 * the list must notify the adapter itself.
 */
package com.ellelor.ssms.ui.adapter.schedule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelor.ssms.R;
import com.ellelor.ssms.model.schedule.bean.Cell;

import java.util.List;

public class ScheduleUnitAdapter extends RecyclerView.Adapter<ScheduleUnitAdapter.MyViewHolder> {
    private Context mContext;
    private java.util.List<Cell> doorList;
    private LayoutInflater mInflater;

    public ScheduleUnitAdapter(Context context, List<Cell> doorList) {
        this.mContext = context;
        this.doorList = doorList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_project_schedule_cell, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position indexes doorList directly, so rows follow the list order.
        String strName = doorList.get(position).getName();
        holder.tvProjName.setText(strName);
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from doorList, which must be non-null.
        return doorList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvProjName;//项目名字
        HorizontalScrollView hsv;//水平滚动布局
        ListView lvCell;//子单位列表

        public MyViewHolder(View itemView) {
            super(itemView);
            // The text view id (tvProjectCell) differs from the field name. Only this view is
            // looked up from the inflated row.
            tvProjName = (TextView) itemView.findViewById(R.id.tvProjectCell);

        }
    }
}
