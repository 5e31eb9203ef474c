/*
 * Binds a list of EquInfoBean records to RecyclerView rows, with an optional single header view at
 * adapter position 0 that shifts every item position by one. getItemViewType and
 * onCreateViewHolder choose between the header and an inflated equipment row. onBindViewHolder
 * fills the row's text fields and status label from the record, then wires a row click that
 * reports the list index, not the adapter position, to the registered OnItemClickListener.
 * mOpenMenu and mScrollingMenu hold the slide menu last opened and the one being touched, so
 * closeOpenMenu can collapse the open one.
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
import com.ellelor.lems.model.equipment.entity.EquInfoBean;

import java.util.List;

public class ProjectEquipmentAdapter extends RecyclerView.Adapter<ProjectEquipmentAdapter.MyViewHolder> {

    private Context mContext;
    private List<EquInfoBean> mDatas;
    private LayoutInflater mLayoutInflater;
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder compares only against
     * TYPE_HEADER, so any other value inflates an equipment row.
     */
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001;
    private boolean isSilding = false;
    private String currentUserId = "";
    private ProjectEquipmentAdapter.OnItemClickListener listener;
    private SlideProjectEquipment mOpenMenu; // for close last open menu
    private SlideProjectEquipment mScrollingMenu; // for hold current menu touching


    public ProjectEquipmentAdapter(Context context, List<EquInfoBean> mList) {
        this.mContext = context;
        this.mDatas = mList;
        mLayoutInflater = LayoutInflater.from(context);
    }
    SlideProjectEquipment getScrollingMenu() {
        return mScrollingMenu;
    }

    public void setScrollingMenu(SlideProjectEquipment mScrollingMenu) {
        this.mScrollingMenu = mScrollingMenu;
    }

    public void holdOpenMenu(SlideProjectEquipment recyclerMenu) {
        mOpenMenu = recyclerMenu;
    }

    /**
     * Closes the recorded menu only if it is still open and then forgets it; a menu that is
     * already closed stays recorded until holdOpenMenu replaces it.
     */
    public void closeOpenMenu() {
        if (mOpenMenu != null && mOpenMenu.isOpen()) {
            mOpenMenu.closeMenu();
            mOpenMenu = null;
        }
    }

    /**
     * Stores the given list itself and redraws every row. A null list shows no item rows, because
     * getItemCount then counts only the header, if any.
     */
    public void setmDatas(List<EquInfoBean> list){
        mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Item rows plus one for the header: five records with a header give six, and a null list
        // without a header gives zero.
        return (mDatas == null ? 0 : mDatas.size()) + (haveHeaderView() ? 1 : 0);
    }

    @Override
    public ProjectEquipmentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProjectEquipmentAdapter.MyViewHolder viewHolder = null;
        // The header holder wraps the single VIEW_HEADER view; its text fields are never written
        // because onBindViewHolder leaves the header position untouched.
        if (viewType == TYPE_HEADER) {
            return new ProjectEquipmentAdapter.MyViewHolder(VIEW_HEADER);
        }
        View view = mLayoutInflater.inflate(R.layout.item_lems_equipment, parent, false);
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's selectableItemBackground attribute to a drawable resource and uses
        // it as the row background, so rows show the theme's touch feedback.
        mContext.getTheme().resolveAttribute(com.necer.R.attr.selectableItemBackground, typedValue, true);
        view.setBackgroundResource(typedValue.resourceId);
        viewHolder = new ProjectEquipmentAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProjectEquipmentAdapter.MyViewHolder holder, final int position) {
        if (isHeaderView(position)){

        } else {
            //这里进行赋值加逻辑
            int index = haveHeaderView() ? position - 1 : position;
            EquInfoBean equInfoBean = mDatas.get(index);

            //设备名称_编号
            if(!StringUtils.isEmpty(equInfoBean.getDeviceName())){
                // Name and code are joined by an underscore, e.g. name Pump and code A01 show
                // Pump_A01; an empty name blanks the whole line.
                holder.tvEquName.setText(equInfoBean.getDeviceName() + "_" + equInfoBean.getDeviceCode());
            } else {
                holder.tvEquName.setText("");
            }
            //出厂日期
            if(!StringUtils.isEmpty(equInfoBean.getDeviceProductionTime())){
                holder.tvEquNo.setText("出厂日期：" + equInfoBean.getDeviceProductionTime());
            } else {
                // Each else branch still writes the label prefix, because a recycled holder would
                // otherwise keep the previous record's value.
                holder.tvEquNo.setText("出厂日期：");
            }
            //当前项目
            if(!StringUtils.isEmpty(equInfoBean.getProjectName())){
                holder.tvEquProject.setText("当前项目：" + equInfoBean.getProjectName());
            } else {
                holder.tvEquProject.setText("当前项目：");
            }
            //检测到期
            if(!StringUtils.isEmpty(equInfoBean.getDeviceValidDate())){
                holder.tvEquDate.setText("检测到期：" + equInfoBean.getDeviceValidDate());
            } else {
                holder.tvEquDate.setText("检测到期：");
            }
            //状态 时间
            String status = equInfoBean.getDeviceStatus();

            // A hasTrouble value of 1 shows the fault label in red with the trouble start time.
            // Any other value clears the time and shows the link state: device status 4 means not
            // linked to a project, and anything else means linked.
            if (equInfoBean.getHasTrouble().equals("1")) {
                //设置为故障
                holder.tvEquStatus.setText("故障");
                holder.tvEquTime.setText(equInfoBean.getTroubleBeginTime());
                holder.tvEquStatus.setTextColor(mContext.getResources()
                        .getColor(R.color.main_red));

            } else {
                holder.tvEquTime.setText("");;
                if(StringUtils.equals(status,"4")){
                    holder.tvEquStatus.setText("未关联项目");
                    holder.tvEquStatus.setTextColor(mContext.getResources()
                            .getColor(R.color.project_conect));
                }else{
                    holder.tvEquStatus.setText("已关联项目");
                    holder.tvEquStatus.setTextColor(mContext.getResources()
                            .getColor(R.color.common_blue_color_press));
                }
            }

            // Passes the list index, so the listener receives the same index that was used for
            // mDatas.get.
            setOnClickListener(holder, index);
        }
    }

    private void setOnClickListener(final ProjectEquipmentAdapter.MyViewHolder holder, final int position) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the row's root view and the index captured at bind time; rebinding a
                // recycled holder installs a new listener with the new index.
                listener.setOnClick(holder.itemView, position);
            }
        });

    }

    public interface OnItemClickListener {
        void setOnClick(View view, int position);
    }

    public void setOnItemClickListener(ProjectEquipmentAdapter.OnItemClickListener listener) {
            this.listener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvEquName;//设备名称
        TextView tvEquNo;//出厂日期
        TextView tvEquProject;//当前项目
        TextView tvEquDate;//检测到期
        TextView tvEquStatus;//状态
        TextView tvEquTime;//故障时间

        public MyViewHolder(View view) {
            super(view);
            tvEquName = (TextView)view.findViewById(R.id.tv_equipment_name);
            tvEquNo = (TextView)view.findViewById(R.id.tv_equipment_no);
            tvEquStatus = (TextView)view.findViewById(R.id.tv_equipment_status);
            tvEquDate = (TextView)view.findViewById(R.id.tv_equipment_date);
            tvEquTime = (TextView)view.findViewById(R.id.tv_equipment_time);
            tvEquProject = (TextView)view.findViewById(R.id.tv_project);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderView(position))
            return TYPE_HEADER;
        return TYPE_NORMAL;

    }


    /*
    * HeaderView
    * */
    private boolean isHeaderView(int position) {
        return haveHeaderView() && position == 0;
    }

    private View VIEW_HEADER;

    /**
     * Only one header is allowed, and a second call throws IllegalStateException. The width is
     * forced to MATCH_PARENT so the header spans the list, and notifyItemInserted(0) shifts the
     * existing rows down one position.
     */
    public void addHeaderView(View view) {
        if (haveHeaderView())
            throw new IllegalStateException("hearview has already exists!");
        else {
            //避免出现 宽度自适应
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            VIEW_HEADER = view;
            //重要 否则复用或导致显示空
            notifyItemInserted(0);
        }
    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

}
