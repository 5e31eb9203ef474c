/*
 * Lists equipment beans as cards, with an optional single header view placed above them at adapter
 * position 0. Adapter positions are shifted by one when a header exists, both for view types and
 * for picking the bean. Each card shows the name, code, project and production date. It also shows
 * a status: fault when the trouble flag is "1", otherwise linked or unlinked by the device status.
 * Card taps report the index into the data list, not the adapter position.
 */
package com.ellelor.lems.ui.adapter.equipment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.lems.model.equipment.entity.EquInfoBean;

import java.util.List;

public class EquipmentAdapter extends RecyclerView.Adapter<EquipmentAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<EquInfoBean> mDatas;

    public EquipmentAdapter(Context context, List<EquInfoBean> datas) {
        mContext = context;
        mDatas = datas;
        mLayoutInflater = LayoutInflater.from(context);
    }



    private OnItemClickListener listener;

    @Override
    public int getItemCount() {
        // The count is the data rows plus one when a header exists. For example, 5 beans with a
        // header give 6; a null list with a header gives 1.
        return (mDatas == null ? 0 : mDatas.size()) + (haveHeaderView() ? 1 : 0);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The one stored header view is wrapped as its holder, so only a single header row can
        // ever exist.
        if (viewType == TYPE_HEADER) {
            return new MyViewHolder(VIEW_HEADER);
        }
        View view = mLayoutInflater.inflate(R.layout.item_lems_equipment, parent, false);
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's selectable background so a card shows pressed feedback when tapped.
        mContext.getTheme().resolveAttribute(com.necer.R.attr.selectableItemBackground, typedValue, true);
        view.setBackgroundResource(typedValue.resourceId);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Header rows have no bean and need no binding.
        if (isHeaderView(position)) {
            return;
        }
        Integer.parseInt(SharedPreferencesManager.getString("device_postid"));
        // Converts the adapter position to a list index. For example, with a header, position 3
        // maps to mDatas index 2.
        int index = haveHeaderView() ? position - 1 : position;
        EquInfoBean bean = mDatas.get(index);
        if(!StringUtils.isEmpty(bean.getDeviceName())){
            holder.tvEquName.setText(bean.getDeviceName());
        }else{
            holder.tvEquName.setText("");
        }
        if(!StringUtils.isEmpty(bean.getDeviceCode())){
            holder.tvEquNo.setText("设备编号：" + bean.getDeviceCode());
        }else{
            holder.tvEquNo.setText("设备编号：");
        }
        if(!StringUtils.isEmpty(bean.getProjectName())){
            holder.tvEquProject.setText("当前项目："+bean.getProjectName());
        }else{
            holder.tvEquProject.setText("当前项目：");
        }

        if(!StringUtils.isEmpty(bean.getDeviceProductionTime())){
            holder.tvEquDate.setText("出厂日期：" + bean.getDeviceProductionTime());
        }else{
            holder.tvEquDate.setText("出厂日期：");
        }
        String deviceStatus = bean.getDeviceStatus();
        // The fault flag takes precedence: when it is "1" the card shows the fault text, red
        // colour and trouble start time, and the device status is ignored.
        if(bean.getHasTrouble().equals("1")){
            holder.tvEquStatus.setText("故障");
            holder.tvEquTime.setText(bean.getTroubleBeginTime());
            holder.tvEquStatus.setTextColor(mContext.getResources().getColor(R.color.main_red));
        }else{
            holder.tvEquTime.setText("");
                    // Status "4" means not linked to a project; every other status value shows as
                    // linked.
                    if (StringUtils.equals(deviceStatus, "4")) {
                        holder.tvEquStatus.setText("未关联项目");
                        holder.tvEquStatus.setTextColor(mContext.getResources().getColor(R.color.project_conect));
                    } else {
                        holder.tvEquStatus.setText("已关联项目");
                        holder.tvEquStatus.setTextColor(mContext.getResources().getColor(R.color.common_blue_color_press));
                    }
        }
        // Passes the data index, so the listener can use it directly with the bean list.
        setOnClickListener(holder, index);
    }

    private void setOnClickListener(final MyViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler assumes setOnItemClickListener has been called before any card
                // is tapped.
                listener.setOnClick(holder.itemView, position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvEquName;
        TextView tvEquNo;
        TextView tvEquProject;
        TextView tvEquStatus;
        TextView tvEquDate;
        TextView tvEquTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvEquName = (TextView) itemView.findViewById(R.id.tv_equipment_name);
            tvEquNo = (TextView) itemView.findViewById(R.id.tv_equipment_no);
            tvEquStatus = (TextView) itemView.findViewById(R.id.tv_equipment_status);
            tvEquDate = (TextView) itemView.findViewById(R.id.tv_equipment_date);
            tvEquTime = (TextView) itemView.findViewById(R.id.tv_equipment_time);
            tvEquProject = (TextView) itemView.findViewById(R.id.tv_project);
        }
    }

    public interface OnItemClickListener {
        void setOnClick(View view, int position);
    }

    /**
     * Non-null means a header is present; getItemCount, getItemViewType and onBindViewHolder all
     * depend on this field.
     */
    private View VIEW_HEADER;
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001;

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

    /**
     * Allows only one header; a second call throws instead of replacing it.
     */
    public void addHeaderView(View headerView) {
        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {
            //避免出现宽度自适应
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            VIEW_HEADER = headerView;
            // Announces the new row at position 0, which shifts every existing card down by one.
            notifyItemInserted(0);
        }
    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }
}
