/*
 * Binds ProjectStageEntity rows into a RecyclerView of SlidingMenu items, picking the status
 * label, the icons and the slide-menu text from the row's batch status id, co-signer count,
 * acceptance number, upload status and self-created flag. The status ids are compared in separate
 * blocks. Because the ids are distinct strings, at most one block runs per row. Taps on the
 * content and on the single menu label go to one OnClickListener with the bound position, and the
 * menu tap also reports whether the label asked to notify co-signers. The adapter holds the open
 * and scrollable menus, and closeOpenMenu closes the held open one before a menu tap is reported.
 */
package com.ellelor.csms.business.widget.slidingListView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.model.entity.acceptance.ProjectStageEntity;

import java.util.List;

public class AcceptanceAdapter extends RecyclerView.Adapter<AcceptanceAdapter.MyViewHolder> {
    private Context mContext;
    private List<ProjectStageEntity> mDatas;
    private OnClickListener mOnClickListener;
    //当前侧滑的viewholder
    private SlidingMenu mOpenMenu;
    //当前可以侧滑的viewholder
    private SlidingMenu mScrollingMenu;
    /**
     * Fixed at construction; when false, the menu label gets no click handler and the menu is
     * hidden.
     */
    private boolean isSilding  = true;

    public AcceptanceAdapter(Context context, List<ProjectStageEntity> datas,boolean isSilding) {
        mContext = context;
        mDatas = datas;
        this.isSilding = isSilding;
    }

    /**
     * Package-private, so only classes in this package can read the scrollable menu.
     */
    SlidingMenu getScrollingMenu() {
        return mScrollingMenu;
    }

    public void setScrollingMenu(SlidingMenu scrollingMenu) {
        mScrollingMenu = scrollingMenu;
    }

    public void holdOpenMenu(SlidingMenu openMenu) {
        mOpenMenu = openMenu;
    }

    /**
     * Closes and forgets the held menu only if it is open; an already closed held menu stays
     * referenced until holdOpenMenu replaces it.
     */
    public void closeOpenMenu() {
        if (mOpenMenu != null && mOpenMenu.isOpen()) {
            mOpenMenu.closeMenu();
            mOpenMenu = null;
        }
    }

    @Override
    public AcceptanceAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AcceptanceAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sliding_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AcceptanceAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ProjectStageEntity projectStageEntity = mDatas.get(position);
        // Each bind starts with both icons hidden and the status visible, so recycled holders do
        // not keep the previous row's icons.
        holder.nopassImg.setVisibility(View.GONE);
        holder.myImg.setVisibility(View.GONE);
        holder.tvStatus.setVisibility(View.VISIBLE);
        //已通知变色
        if("27".equals(projectStageEntity.getBatchStatusId())) {
            // The co-signer count picks the status text, its style, the menu label and the menu
            // background together; the menu label chosen here is what the menu tap later compares
            // to decide isNotify.
            if(projectStageEntity.getCountPersons() > 0) {
                holder.tvStatus.setText("已通知");
                holder.tvStatus.setBackgroundResource(R.drawable.shape_stauts_orange_bg);
                holder.tvStatus.setTextColor(Color.parseColor("#FD9426"));
                holder.menuText.setText("修改联签人员");
                holder.menu.setBackgroundColor(mContext.getResources().getColor(R.color.item_slide_gray ));
            }else{
                holder.tvStatus.setText("未通知");
                holder.tvStatus.setBackgroundResource(R.drawable.shape_stauts_blue_bg);
                holder.tvStatus.setTextColor(Color.parseColor("#1E8AE8"));
                holder.menuText.setText("通知联签人员");
                holder.menu.setBackgroundColor(mContext.getResources().getColor(R.color.item_slide_red ));
            }
            // Runs after the count branch and overrides only the status text and style: status
            // "27" with 3 persons and acceptance number 2 ends as "联签不过" with the no-pass icon,
            // while the menu still reads "修改联签人员".
            if(projectStageEntity.getBatchAcceptanceNo() > 1){
                holder.nopassImg.setVisibility(View.VISIBLE);
                holder.nopassImg.setImageResource(R.drawable.ys_icon_no_pass);
                holder.tvStatus.setText("联签不过");
                holder.tvStatus.setBackgroundResource(R.drawable.shape_stauts_blue_bg);
                holder.tvStatus.setTextColor(Color.parseColor("#1E8AE8"));
            }
        }
        //临时节点
        if("28".equals(projectStageEntity.getBatchStatusId())) {
            // For this id the status label is always hidden, and only the offline upload status
            // adds an icon.
            holder.tvStatus.setVisibility(View.GONE);
            String noUploadStatus = projectStageEntity.getNoUploadStatus();
            if(noUploadStatus != null && StringUtils.equals(noUploadStatus,"离线")){
                holder.nopassImg.setVisibility(View.VISIBLE);
                holder.nopassImg.setImageResource(R.drawable.ys_icon_temporary_no_pass);
            }
            String isCreateBySelf = projectStageEntity.getIsCreateBySelf();
            // The same flag is checked again after all status blocks, so this check changes
            // nothing on its own.
            if (isCreateBySelf != null && StringUtils.equals("1",isCreateBySelf)){
                holder.myImg.setVisibility(View.VISIBLE);
            }
        }
        //联签中变色,已完成状态不显示联签中
        if("29".equals(projectStageEntity.getBatchStatusId())) {
            // The text is cleared first; the offline case then hides the label entirely, and
            // otherwise the co-signer count chooses between the two texts below.
            holder.tvStatus.setText("");
            String noUploadStatus = projectStageEntity.getNoUploadStatus();
            if(noUploadStatus != null && StringUtils.equals(noUploadStatus,"离线")){
                holder.nopassImg.setVisibility(View.VISIBLE);
                holder.nopassImg.setImageResource(R.drawable.ys_icon_has_no_pass_inspection);
                holder.tvStatus.setVisibility(View.GONE);
            }else {
                holder.tvStatus.setVisibility(View.VISIBLE);
                // A positive count, for example 2, shows "联签中"; a count of 0 shows "已完成" in the
                // same style used for status "30".
                if(projectStageEntity.getCountPersons() > 0) {
                    holder.tvStatus.setText("联签中");
                    holder.tvStatus.setBackgroundResource(R.drawable.shape_stauts_blue_bg);
                    holder.tvStatus.setTextColor(Color.parseColor("#1E8AE8"));
                }else {
                    holder.tvStatus.setText("已完成");
                    holder.tvStatus.setBackgroundResource(R.drawable.shape_stauts_orange_bg);
                    holder.tvStatus.setTextColor(Color.parseColor("#FD9426"));
                }
            }

        }
        //已完成
        if("30".equals(projectStageEntity.getBatchStatusId())) {
            holder.tvStatus.setText("已完成");
            holder.tvStatus.setBackgroundResource(R.drawable.shape_stauts_orange_bg);
            holder.tvStatus.setTextColor(Color.parseColor("#FD9426"));
        }
        // Applies to every status and needs the flag to be exactly "1"; null or any other value
        // leaves the icon hidden.
        String isCreateBySelf = projectStageEntity.getIsCreateBySelf();
        if (isCreateBySelf != null && StringUtils.equals("1",isCreateBySelf)){
            holder.myImg.setVisibility(View.VISIBLE);
        }

        holder.regionNameTree.setText(projectStageEntity.getRegionNameTree());
        holder.tvHousrNum.setText(projectStageEntity.getRegionName());
        // A batch number of 0 leaves the times label unchanged; for example, 3 shows "第3次".
        if (projectStageEntity.getBatchNo() !=0){
            holder.tvTimes.setText("第"+projectStageEntity.getBatchNo()+"次");
        }
        holder.tvBrand.setText(projectStageEntity.getProcedureName());
        // An empty check time shows the placeholder text, and any other value is formatted as
        // "yyyy-MM-dd HH:mm".
        if (StringUtils.isEmpty(projectStageEntity.getSafetyCheckTime())){
            holder.tv_checktime.setText("验收时间："+"待定");
        }else{
            holder.tv_checktime.setText("验收时间："+DateUtils.getFormatDate("yyyy-MM-dd HH:mm",projectStageEntity.getSafetyCheckTime()));
        }

        if(isSilding){
            holder.menuText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeOpenMenu();
                    // True only when the label reads "通知联签人员", which the bind above sets for
                    // status "27" with no co-signers counted.
                    boolean isNotify = holder.menuText.getText().toString().equals("通知联签人员");
                    if (mOnClickListener != null) {
                        mOnClickListener.onMenuClick(position, isNotify);
                    }
                }
            });
        }else {
            // Turning off the horizontal scroll bar and hiding the menu keeps the slide actions
            // out of reach when sliding is disabled.
            holder.slidingMenu.setHorizontalScrollBarEnabled(false);
            holder.menu.setVisibility(View.GONE);
        }
        // Set on every row, so content taps reach onContentClick whether or not sliding is
        // enabled.
        holder.slidingMenu.setCustomOnClickListener(new SlidingMenu.CustomOnClickListener() {
            @Override
            public void onClick() {
                if (mOnClickListener != null) {
                    mOnClickListener.onContentClick(position);
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        SlidingMenu slidingMenu;
        LinearLayout content;
        LinearLayout menu;

        //工程/区域
        TextView regionNameTree;

        TextView tvHousrNum;

        TextView tvStatus;

        TextView tvBrand;

        TextView tvTimes;

        TextView menuText;
        ImageView nopassImg;
        ImageView myImg;
        TextView tv_checktime;



        public MyViewHolder(View view) {
            super(view);
            slidingMenu = (SlidingMenu) view.findViewById(R.id.slidingMenu);
            content = (LinearLayout) view.findViewById(R.id.content);
            regionNameTree = (TextView) view.findViewById(R.id.tv_company_project);
            menuText = (TextView) view.findViewById(R.id.menuText);
            tvHousrNum = (TextView) view.findViewById(R.id.tv_house_num);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
            tvBrand = (TextView) view.findViewById(R.id.tv_brand);
            tvTimes = (TextView) view.findViewById(R.id.tv_check_time);
            menu = (LinearLayout) view.findViewById(R.id.menu);
            nopassImg = (ImageView) view.findViewById(R.id.img_nopass);
            myImg = (ImageView) view.findViewById(R.id.img_myself);
            tv_checktime = (TextView) view.findViewById(R.id.tv_checktime);
        }
    }

    /**
     * onMenuClick receives the bind-time position and whether the tapped label was the notify
     * text.
     */
    public interface OnClickListener {
        public void onContentClick(int position);

        public void onMenuClick(int position, boolean isNotify);

    }
}
