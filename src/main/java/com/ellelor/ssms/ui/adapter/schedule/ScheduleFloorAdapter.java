/*
 * Builds list rows through MyBaseAdapter, one per Cell in mList. Each row shows the cell's name
 * and a horizontal RecyclerView of the cells that the map stores under that same name. Row views
 * are reused through a ViewHolder kept in their tag.
 */
package com.ellelor.ssms.ui.adapter.schedule;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.ui.base.MyBaseAdapter;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.schedule.bean.Cell;

import java.util.HashMap;
import java.util.List;

public class ScheduleFloorAdapter extends MyBaseAdapter {

    private HashMap<String,List<Cell>> mMap;
    private Context mContext;
    private ScheduleUnitAdapter mScheduleUnitAdapter;
    private List<Cell> mList;

    public ScheduleFloorAdapter(Context context, List<Cell> mList, HashMap<String, List<Cell>> map){
        this.mContext = context;
        this.mList = mList;
        this.mMap = map;
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A recycled view with no tag is inflated again instead of being cast, so getTag() is read
        // as a holder only when one was stored.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_project_schedule, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // With an empty mList the row's views keep whatever they held when inflated or recycled.
        if(mList.size() > 0) {
            mViewHolder.tvProjName.setText(mList.get(position).getName());

            // With no map entry, the nested list is left without an adapter.
            if (mMap.get(mList.get(position).getName()) != null) {

                TLog.log("cellHash -->"+mMap.get(mList.get(position).getName()).size());

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mViewHolder.mRecyclerView.setLayoutManager(linearLayoutManager);
                // The map is keyed by name, so cells that share a name show the same nested list.
                // A new ScheduleUnitAdapter is made on every call.
                mScheduleUnitAdapter = new ScheduleUnitAdapter(mContext, mMap.get(mList.get(position).getName()));
                mViewHolder.mRecyclerView.setAdapter(mScheduleUnitAdapter);
            } else {
                // Clearing the adapter stops a recycled row from still showing the previous name's
                // cells.
                mViewHolder.mRecyclerView.setAdapter(null);
            }
        }
        return convertView;
    }

    public class ViewHolder{
        TextView tvProjName;
        RecyclerView mRecyclerView;

        /**
         * Stores itself as the row's tag, so the later setTag in getRealView sets the same object
         * again.
         */
        public ViewHolder(View row){
            tvProjName = (TextView)row.findViewById(R.id.tvProjectStatus);
            mRecyclerView = (RecyclerView)row.findViewById(R.id.recyclerview);
            row.setTag(this);
        }
    }
}
