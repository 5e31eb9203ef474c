/*
 * RecyclerView adapter that shows one InspectorEntity per row: the inspector, the team name and
 * the total inspection count, with rows striped in alternating colours. Each bind takes the entity
 * at that position and lets the holder fill its views. A null list shows no rows.
 */
package com.ellelor.dems.ui.adapter.appraisal;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.dems.model.bean.appraisal.InspectorEntity;

import java.util.List;

/**
 * 检查员、班组及检查次数列表
 */
public class InspectorAcceptanceAdapter extends RecyclerView.Adapter<InspectorAcceptanceAdapter.ViewHolder> {
    private Context mContext;
    private List<InspectorEntity> titles;

    public InspectorAcceptanceAdapter(Context context, List<InspectorEntity> datas) {
        mContext = context;
        titles = datas;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called on it.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public InspectorAcceptanceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching takes layout params from the
        // RecyclerView and leaves attaching to RecyclerView itself.
        return new InspectorAcceptanceAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inspector_acceptance, parent, false));
    }

    @Override
    public void onBindViewHolder(InspectorAcceptanceAdapter.ViewHolder viewHolder, int position) {
        InspectorEntity entity = titles.get(position);
        viewHolder.setData(entity, position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvInspector;
        TextView tvTeam;
        TextView tvInspectTimes;

        LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            tvInspector = (TextView) itemView.findViewById(R.id.tv_inspector);
            tvTeam = (TextView) itemView.findViewById(R.id.tv_team);
            tvInspectTimes = (TextView) itemView.findViewById(R.id.tv_inspect_times);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_inspector_list);
        }

        public void setData(InspectorEntity entity, int position) {

            // Even positions (0, 2, …) use bg_unaccept_accept and odd positions use white. The
            // colour is set on every bind, so a recycled row never keeps the previous row's
            // stripe.
            if (position % 2 == 0) {
                // The colour is resolved through the application context from AppContext, not
                // through the item view's context.
                linearLayout.setBackgroundColor(ContextCompat.getColor(AppContext.getInstance(), R.color.bg_unaccept_accept));
            } else {
                linearLayout.setBackgroundColor(ContextCompat.getColor(AppContext.getInstance(), R.color.white));
            }
            tvInspector.setText(entity.getTeamInspector());
            tvTeam.setText(entity.getTeamName());
            // Concatenating with "" passes a String to setText; an int would be read as a resource
            // id.
            tvInspectTimes.setText("" + entity.getTatolTimes());
        }
    }

}
