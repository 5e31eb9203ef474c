/*
 * Shows a list of monitor records in a RecyclerView, with room for one header view at position 0.
 * Each record becomes a row with a name, a bound device and a status label, and each row has two
 * click targets that report to the listener. The stored header shifts every data position by one,
 * so item count, view type and binding all use the same header check to convert between adapter
 * positions and list indexes. setOnItemClickListener should be called before rows are tapped.
 */
package com.ellelor.lems.ui.adapter.safety;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.necer.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.lems.model.equipment.entity.MonitorBean;

import java.util.List;

public class MonitorDevAdapter extends RecyclerView.Adapter<MonitorDevAdapter.MyViewHolder> {

    private OnItemClickListener listener;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<MonitorBean> mDatas;
    /**
     * View-type codes: getItemViewType returns one of these two values, and onCreateViewHolder
     * compares against them to choose between the header view and an inflated row.
     */
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001;
    /**
     * When this is non-null, adapter position 0 belongs to the header and every record appears one
     * position lower.
     */
    private View VIEW_HEADER;

    public MonitorDevAdapter(Context context, List<MonitorBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and redraws every row, and the header stays in place.
     */
    public void setDatas(List<MonitorBean> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero records, so a header with no data still gives a count of 1.
        int itemCount = mDatas == null ? 0 : mDatas.size();
        if (VIEW_HEADER != null) {
            return itemCount + 1;
        } else {
            return itemCount;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        View view;
        // The header is not inflated. The holder wraps the one stored header view, so that single
        // instance is what gets shown.
        if (viewType == TYPE_HEADER) {
            TypedValue typedValue = new TypedValue();
            // Resolves the theme's selectableItemBackground attribute to a drawable resource id,
            // so the row shows touch feedback.
            mContext.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
            VIEW_HEADER.setBackgroundResource(typedValue.resourceId);
            return new MyViewHolder(VIEW_HEADER);
        }
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        view = mLayoutInflater.inflate(com.ellelor.csms.R.layout.item_lems_monitor_device, parent, false);
        TypedValue typedValue = new TypedValue();
        mContext.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        view.setBackgroundResource(typedValue.resourceId);
        holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int pos) {
        // The header row has no record to bind.
        if (isHeaderView(pos)) {
            return;
        }
        // With a header, adapter position 3 maps to list index 2. Without one, positions and
        // indexes are equal.
        final int position = haveHeaderView() ? pos - 1 : pos;
        MonitorBean rowData = mDatas.get(position);
        holder.tvEquName.setText(rowData.getName());
        // A missing device name shows a fixed placeholder text rather than an empty view.
        if (rowData.getDeviceName() != null) {
            holder.tvBindDev.setText(rowData.getDeviceName());
        } else {
            holder.tvBindDev.setText("无");
        }
        // Status "0" and "1" each get their own label, and any other value falls through to the
        // third label.
        if (StringUtils.equals(rowData.getMonitorStatus(), "0")) {
            holder.tvEquStatus.setText("启用中");
        } else if (StringUtils.equals(rowData.getMonitorStatus(), "1")){
            holder.tvEquStatus.setText("未使用");
        } else {
            holder.tvEquStatus.setText("故障");
        }
        // Listeners are reattached on every bind, so each recycled holder reports the index of the
        // record it now shows.
        setOnClickListener(holder, position);
    }

    private void setOnClickListener(final MyViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed on is the list index, not the adapter position.
                listener.setOnClick(holder.itemView, position);
            }
        });

        holder.playText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setPlayOnClick(holder.playText, position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 这个方法一定要重写
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeaderView(position)) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    private boolean isHeaderView(int position) {
        return haveHeaderView() && position == 0;
    }


    public void addHeaderView(final View headerView) {
        // Only one header is allowed, and a second call throws.
        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {
            // The header fills the width and is only as tall as its content.
            headerView.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            VIEW_HEADER = headerView;
            // Inserting at 0 lets the existing rows shift down without redrawing the whole list.
            this.notifyItemInserted(0);
        }
    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvEquName;
        public TextView tvBindDev;
        public TextView tvEquStatus;
        /**
         * Package-private, unlike the other views; this is the view that triggers the second
         * listener callback.
         */
        TextView playText;

        public MyViewHolder(View rowView) {
            super(rowView);
            tvEquName = (TextView) rowView.findViewById(com.ellelor.csms.R.id.tv_equipment_name);
            tvBindDev = (TextView) rowView.findViewById(com.ellelor.csms.R.id.tv_bind_dev);
            tvEquStatus = (TextView) rowView.findViewById(com.ellelor.csms.R.id.tv_equipment_status);
            playText = (TextView) rowView.findViewById(com.ellelor.csms.R.id.tv_equipment_look);
        }
    }

    public interface OnItemClickListener {

        void setOnClick(View v, int position);
        void setPlayOnClick(View v, int position);
    }
}
