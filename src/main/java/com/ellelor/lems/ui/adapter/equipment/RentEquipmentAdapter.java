/*
 * Binds EquInfoBean records to swipeable rows of a rental-equipment list, with an optional header
 * at adapter position 0 that shifts each item index by one. onBindViewHolder fills the text
 * fields, then uses hasTrouble to choose the status label, the swipe-menu captions and whether the
 * menu appears at all. mPersonType 1 additionally shows the relate and maintain buttons. Each menu
 * button closes the open menu and reports the data index plus a flag derived from its current
 * caption to the OnItemClickListener, and a tap on the row body reports the index through
 * SlideRentEquipment's click hook. mOpenMenu and mScrollingMenu hold the menu last opened and the
 * one being touched.
 */
package com.ellelor.lems.ui.adapter.equipment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.lems.model.equipment.entity.EquInfoBean;

import java.util.List;

public class RentEquipmentAdapter extends RecyclerView.Adapter<RentEquipmentAdapter.MyViewHolder>{

    private Context mContext;
    private List<EquInfoBean> mDatas;
    private LayoutInflater mLayoutInflater;
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001;
    /**
     * Written by each bind branch that recognises hasTrouble and read right after to show or hide
     * the swipe menu; it is one field for all rows, so it holds the choice of the row bound last.
     */
    private boolean isSilding = true;
    private String currentUserId = "";
    private OnItemClickListener listener;
    private SlideRentEquipment mOpenMenu; // for close last open menu
    private SlideRentEquipment mScrollingMenu; // for hold current menu touching
    /**
     * Person type passed by the caller: 1 shows the relate and maintain buttons, and any other
     * value hides them, leaving only the fault button.
     */
    private int mPersonType;

    public RentEquipmentAdapter(Context context, List<EquInfoBean> mList,int personType) {
        this.mContext = context;
        this.mDatas = mList;
        this.mPersonType = personType;
        mLayoutInflater = LayoutInflater.from(context);
    }

    SlideRentEquipment getScrollingMenu() {
        return mScrollingMenu;
    }

    public void setScrollingMenu(SlideRentEquipment mScrollingMenu) {
        this.mScrollingMenu = mScrollingMenu;
    }

    public void holdOpenMenu(SlideRentEquipment recyclerMenu) {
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

    public void setmDatas(List<EquInfoBean> list){
        mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Item rows plus one for the header: five records with a header give six.
        return (mDatas == null ? 0 : mDatas.size()) + (haveHeaderView() ? 1 : 0);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = null;
        if (viewType == TYPE_HEADER) {
            // The header holder looks up every child id inside VIEW_HEADER, but binding skips the
            // header position, so those fields are never used.
            return new MyViewHolder(VIEW_HEADER);
        }
        View view = mLayoutInflater.inflate(R.layout.item_lems_equipment, parent, false);
        TypedValue typedValue = new TypedValue();
        // Uses the theme's selectableItemBackground resource as the row background, giving rows
        // the theme's touch feedback.
        mContext.getTheme().resolveAttribute(com.necer.R.attr.selectableItemBackground, typedValue, true);
        view.setBackgroundResource(typedValue.resourceId);
        viewHolder = new MyViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (isHeaderView(position)){

        } else {
            //这里进行赋值加逻辑
            final int index = haveHeaderView() ? position - 1 : position;
            EquInfoBean equInfoBean = mDatas.get(index);

            //设备名称_编号
            if(!StringUtils.isEmpty(equInfoBean.getDeviceName())){
                holder.tvEquName.setText(equInfoBean.getDeviceName() + "_" + equInfoBean.getDeviceCode());
            } else {
                holder.tvEquName.setText("");
            }
            //出厂日期
            if(!StringUtils.isEmpty(equInfoBean.getDeviceProductionTime())){
                holder.tvEquNo.setText("出厂日期：" + equInfoBean.getDeviceProductionTime());
            } else {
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

            // hasTrouble 1 marks a fault: the status turns red with the trouble start time, and
            // the fault button offers to cancel the fault. Device status 4 then picks the
            // relate-project and base-maintenance captions, and other statuses pick cancel-link
            // and plain maintenance; the status label itself does not depend on status in this
            // branch.
            if(equInfoBean.getHasTrouble().equals("1")){
                isSilding = true;
                //设置为故障
                holder.tvEquStatus.setText("故障");
                holder.tvEquTime.setText(equInfoBean.getTroubleBeginTime());
                holder.tvEquStatus.setTextColor(mContext.getResources()
                        .getColor(R.color.main_red));

                holder.menuBreak.setText("取消\n故障");
                if(StringUtils.equals(status, "4")){
                    holder.menuRelate.setText("关联\n项目");
                    holder.menuMaintain.setText("基地\n维保");
                }else{
                    holder.menuRelate.setText("取消\n关联");
                    holder.menuMaintain.setText("维保");
                }
            }else if(equInfoBean.getHasTrouble().equals("0")){
                // hasTrouble 0 means no fault: the fault button offers to set one and the time is
                // cleared. Status 4 shows not-linked in the project colour, and other statuses
                // show linked in blue.
                isSilding = true;
                holder.menuBreak.setText("设为\n故障");
                holder.tvEquTime.setText("");
                if(StringUtils.equals(status, "4")){
                    holder.menuRelate.setText("关联\n项目");
                    holder.menuMaintain.setText("基地\n维保");
                    holder.tvEquStatus.setText("未关联项目");
                    holder.tvEquStatus.setTextColor(mContext.getResources()
                            .getColor(R.color.project_conect));
                } else {
                    holder.menuRelate.setText("取消\n关联");
                    holder.menuMaintain.setText("维保");

                    holder.tvEquStatus.setText("已关联项目");
                    holder.tvEquStatus.setTextColor(mContext.getResources()
                            .getColor(R.color.common_blue_color_press));
                }
            }else if (equInfoBean.getHasTrouble().equals("2")){
                // hasTrouble 2 marks scrapped equipment: only the grey status label is shown, and
                // the menu is hidden below, so the menu captions are not updated here.
                isSilding = false;
                holder.tvEquTime.setText("");
                holder.tvEquStatus.setText("已报废");
                holder.tvEquStatus.setTextColor(mContext.getResources()
                        .getColor(R.color.txt_gray_shallow));
            }

            // Set both ways on every bind so the buttons match mPersonType whatever state the
            // recycled holder had before.
            if (mPersonType == 1) {
                holder.menuRelate.setVisibility(View.VISIBLE);
                holder.menuMaintain.setVisibility(View.VISIBLE);
            } else {
                holder.menuRelate.setVisibility(View.GONE);
                holder.menuMaintain.setVisibility(View.GONE);
            }

            if (isSilding) {
                //显示侧滑菜单
                holder.llMenu.setVisibility(View.VISIBLE);

                //关联
                holder.menuRelate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collapses the recorded open menu before reporting, so the menu closes
                        // when any of its buttons is used.
                        closeOpenMenu();
                        // The caption set during binding encodes the action: 取消\n关联 (cancel link)
                        // gives isCancle true, and 关联\n项目 (relate project) gives false, so
                        // changing a caption in the bind branches changes this flag.
                        boolean isCancle = holder.menuRelate.getText().toString().equals("取消\n关联") ? true : false;
                        if (listener != null) {
                            listener.onMenuRelateClick(index, isCancle);
                        }
                    }
                });

                //设为故障
                holder.menuBreak.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeOpenMenu();
                        // The set-fault caption gives true, and the cancel-fault caption 取消\n故障
                        // gives false.
                        boolean isSetFault = holder.menuBreak.getText().toString().equals("设为\n故障") ? true : false;
                        if (listener != null) {
                            listener.onMenuBreakClick(index, isSetFault);
                        }
                    }
                });

                //维保
                holder.menuMaintain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeOpenMenu();
                        // Plain 维保, set when the status is not 4, gives true; 基地\n维保, set for
                        // status 4, gives false.
                        boolean isSetMaintenance = holder.menuMaintain.getText().toString().equals("维保") ? true : false;
                        if (listener != null) {
                            listener.onMenuMaintainClick(index, isSetMaintenance);
                        }
                    }
                });
            } else {
                // Scrapped rows: the horizontal scrollbar is turned off on the slide view and the
                // menu container is hidden, so no action buttons appear.
                holder.slideEquipemnt.setHorizontalScrollBarEnabled(false);
                //隐藏侧滑菜单
                holder.llMenu.setVisibility(View.GONE);
            }

            // Row taps arrive through SlideRentEquipment's own click hook rather than itemView and
            // report the data index, scrapped rows included.
            holder.slideEquipemnt.setCustomOnClickListener(new SlideRentEquipment.CustomOnClickListener(){
                @Override
                public void onClick() {
                    if (listener != null) {
                        listener.setOnClickLisenter(index);
                    }
                }
            });

        }

    }


    /**
     * Every callback receives the data index, and each menu callback's boolean comes from the
     * button caption at the moment of the click.
     */
    public interface OnItemClickListener {
        void setOnClickLisenter(int position);
        void onMenuRelateClick(int position, boolean isCancle);
        void onMenuBreakClick(int position, boolean isSetFault);
        void onMenuMaintainClick(int position, boolean isSetMaintenance);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tvEquName;//设备名称
        TextView tvEquNo;//出厂日期
        TextView tvEquProject;//当前项目
        TextView tvEquDate;//检测到期
        TextView tvEquStatus;//状态
        TextView tvEquTime;//故障时间
        SlideRentEquipment slideEquipemnt;
        LinearLayout llMenu;
        LinearLayout llItem;
        TextView menuRelate;
        TextView menuBreak;
        TextView menuMaintain;


        public MyViewHolder(View view) {
            super(view);
            tvEquName = (TextView)view.findViewById(R.id.tv_equipment_name);
            tvEquNo = (TextView)view.findViewById(R.id.tv_equipment_no);
            tvEquStatus = (TextView)view.findViewById(R.id.tv_equipment_status);
            tvEquDate = (TextView)view.findViewById(R.id.tv_equipment_date);
            tvEquTime = (TextView)view.findViewById(R.id.tv_equipment_time);
            tvEquProject = (TextView)view.findViewById(R.id.tv_project);
            slideEquipemnt = (SlideRentEquipment) view.findViewById(R.id.slideRent);
            llMenu = (LinearLayout) view.findViewById(R.id.menu);
            llItem = (LinearLayout) view.findViewById(R.id.llItem);
            menuRelate = (TextView) view.findViewById(R.id.menuRelate);
            menuBreak = (TextView) view.findViewById(R.id.menuBreak);
            menuMaintain = (TextView) view.findViewById(R.id.menuMaintain);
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
