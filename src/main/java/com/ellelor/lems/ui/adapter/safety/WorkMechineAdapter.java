/*
 * Shows WorkMechineBean rows in a RecyclerView, with an optional single header at adapter position
 * 0. The header view is supplied once through addHeaderView and used as given. Every other row is
 * inflated from a layout and gets the theme's selectable background. While a header exists,
 * getItemCount, getItemViewType and onBindViewHolder all apply the same one-position offset, so
 * the click listener gets the data index.
 */
package com.ellelor.lems.ui.adapter.safety;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.lems.model.equipment.entity.WorkMechineBean;

import java.util.List;

/**
 * 考勤机/工人标签列表，可带一个表头（位置0）。点击回调的位置是列表下标（已减去表头）。
 */
public class WorkMechineAdapter extends RecyclerView.Adapter<WorkMechineAdapter.MyViewHolder> {

    /**
     * View type ids; the only requirement is that the two differ.
     */
    private static final int TYPE_NORMAL = 1000;
    private static final int TYPE_HEADER = 1001;

    private OnItemClickListener listener;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<WorkMechineBean> mDatas;
    /**
     * The single header view; null means no header, and it also drives the item count and the
     * position offset.
     */
    private View VIEW_HEADER;

    public WorkMechineAdapter(Context context, List<WorkMechineBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<WorkMechineBean> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int itemCount = mDatas == null ? 0 : mDatas.size();
        // For example, 5 items with a header gives 6 positions.
        return VIEW_HEADER != null ? itemCount + 1 : itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderView(position) ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header holder wraps the caller's view; its field lookups may find nothing, which
            // is harmless because binding returns early for the header.
            return new MyViewHolder(VIEW_HEADER);
        }
        View view = mLayoutInflater.inflate(R.layout.item_lems_work_mechine, parent, false);
        TypedValue typedValue = new TypedValue();
        // Resolves selectableItemBackground from the current theme, so rows show touch feedback.
        mContext.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        view.setBackgroundResource(typedValue.resourceId);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int pos) {
        if (isHeaderView(pos)) {
            // The header has no data to bind.
            return;
        }
        // For example, with a header, adapter position 3 maps to list index 2.
        final int position = VIEW_HEADER != null ? pos - 1 : pos;
        WorkMechineBean rowData = mDatas.get(position);
        holder.tvName.setText(rowData.getName());
        holder.tvCode.setText(rowData.getDeviceCode());
        holder.tvType.setText(rowData.getDeviceTypeName());
        // Shows "无" when no bound device name is set.
        holder.tvBindDev.setText(StringUtils.isEmpty(rowData.getDeviceName()) ? "无" : rowData.getDeviceName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.setOnClick(holder.itemView, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 只能加一个表头，宽度占满
     */
    public void addHeaderView(View headerView) {
        // A second call throws IllegalStateException; there is no way to remove or replace the
        // header.
        if (VIEW_HEADER != null) {
            throw new IllegalStateException("hearview has already exists!");
        }
        // Replaces any existing layout params with full width and wrapped height.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        VIEW_HEADER = headerView;
        // Reports one insert at 0, so the existing rows shift down without a full refresh.
        notifyItemInserted(0);
    }

    private boolean isHeaderView(int position) {
        // Position 0 is the header only while one exists.
        return VIEW_HEADER != null && position == 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvCode;
        TextView tvType;
        TextView tvBindDev;

        public MyViewHolder(View rowView) {
            super(rowView);
            tvName = (TextView) rowView.findViewById(R.id.tv_equipment_name);
            tvCode = (TextView) rowView.findViewById(R.id.tv_equipment_code);
            tvType = (TextView) rowView.findViewById(R.id.tv_equipment_type);
            tvBindDev = (TextView) rowView.findViewById(R.id.tv_bind_dev);
        }
    }

    public interface OnItemClickListener {
        void setOnClick(View view, int position);
    }
}
