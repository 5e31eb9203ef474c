/*
 * Binds a list of repair records to RecyclerView rows, each row laid out inside a SlidingMenu. The
 * constructor reads the current user id once, and onBindViewHolder compares it with each record to
 * decide whether the "myself" icon and the side menu appear. The reform status code picks the
 * status badge and the send-repair text. The adapter keeps at most one remembered open menu, set
 * through holdOpenMenu and cleared by closeOpenMenu, plus a separately stored scrolling menu. Row
 * taps and menu taps go to the OnItemClickListener with the bound position.
 */
package com.ellelor.csms.business.widget.slidingListViewMenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.repair.RepairEntity;

import java.util.List;

public class ResultListAdapter extends RecyclerView.Adapter<ResultListAdapter.MyViewHolder> {
    private List<RepairEntity> mDatas;
    private Context mContext;
    private OnItemClickListener listener;
    /**
     * Fixed at construction; when false, no row ever shows its side menu, whatever the record
     * holds.
     */
    private final boolean mIsSilding;
    private final CommonUtil common;
    /**
     * Read once in the constructor, so a user change after construction is not seen until a new
     * adapter is built.
     */
    private String mUserId;
    private SlidingMenu mOpenMenu;//这个是展开的item,同一时间只能展开一个
    /**
     * Only stored and returned here; this adapter itself never reads it.
     */
    private SlidingMenu mScrollingMenu;

    SlidingMenu getScrollingMenu() {
        return mScrollingMenu;
    }

    public void setScrollingMenu(SlidingMenu mScrollingMenu) {
        this.mScrollingMenu = mScrollingMenu;
    }

    /**
     * Replaces any earlier reference without closing that menu, so a caller that wants one open
     * row should call closeOpenMenu first.
     */
    public void holdOpenMenu(SlidingMenu openMenu) {
        mOpenMenu = openMenu;
    }

    /**
     * Clears the reference only when the menu was actually open; a held menu that is already
     * closed stays referenced.
     */
    public void closeOpenMenu() {
        if (mOpenMenu != null && mOpenMenu.isOpen()) {
            mOpenMenu.closeMenu();
            mOpenMenu = null;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        SlidingMenu slidingMenu;
        TextView tvPatrolType;//巡检类型
        TextView tvRegionTreeName;//标段
        TextView tvCheckContent;//问题内容
        TextView tvNumber;//定单号
        TextView tvSendRepair;//压条整改单状态
        TextView tvStatus;//整改状态
        ImageView imageMySelf;//是否为通知复查人
        TextView tvTimes;//复查次数
        TextView tvFinish;//整改时间
        TextView menuText;//通知复查人
        LinearLayout menu;
        public MyViewHolder(View itemView) {
            super(itemView);
            slidingMenu = (SlidingMenu) itemView.findViewById(R.id.slidingMenu);
            tvPatrolType = (TextView) itemView.findViewById(R.id.tvPatrolType);
            tvRegionTreeName = (TextView) itemView.findViewById(R.id.tv_region_tree_name);
            tvCheckContent = (TextView) itemView.findViewById(R.id.tv_check_content);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            tvSendRepair = (TextView) itemView.findViewById(R.id.tv_send_repair_status);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_repair_status);
            imageMySelf = (ImageView) itemView.findViewById(R.id.img_myself);
            tvTimes = (TextView) itemView.findViewById(R.id.tv_times);
            tvFinish = (TextView) itemView.findViewById(R.id.tv_finish_date);
            menuText = (TextView) itemView.findViewById(R.id.menuText);
            menu = (LinearLayout) itemView.findViewById(R.id.menu);
        }
    }

    /**
     * mDatas is kept as the same list reference, so later changes to that list show up once the
     * adapter is notified.
     */
    public ResultListAdapter(Context mContext, List<RepairEntity> mDatas, boolean isSlidingOpen) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mIsSilding = isSlidingOpen;
        common = CommonUtil.getInstance();
        mUserId=SharedPreferencesManager.getString("user_id");
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public ResultListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_result, parent, false);
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's selectableItemBackground attribute to a resource id, so the ripple
        // matches the current theme.
        mContext.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        view.setBackgroundResource(typedValue.resourceId);//设置点击波纹效果
        return new ResultListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ResultListAdapter.MyViewHolder holder, final int position) {
        // Every field is set or hidden on each bind, because a recycled holder still carries the
        // views of an earlier record.
        final RepairEntity data = mDatas.get(position);
        if(!StringUtils.isEmpty(data.getProjectNameTree())){
            holder.tvRegionTreeName.setVisibility(View.VISIBLE);
            holder.tvRegionTreeName.setText(data.getProjectNameTree());
        }else{
            holder.tvRegionTreeName.setVisibility(View.GONE);
        }

        holder.tvCheckContent.setText(data.getCheckContent());
        holder.tvNumber.setText(mContext.getResources().getString(R.string.repair_code, data.getProblemCode()));
        // Both ids may be null here; StringUtils.equals decides the result, so the icon shows only
        // when the perfect user matches the current user.
        if(StringUtils.equals(data.getPerfectUserId(),mUserId)){
            //如果是视自己，则显示是否为通复查人
            holder.imageMySelf.setVisibility(View.VISIBLE);
        }else{
            holder.imageMySelf.setVisibility(View.GONE);
        }

        if(!StringUtils.isEmpty(data.getRefromCheckTime())){
            holder.tvFinish.setVisibility(View.VISIBLE);
            // The raw time is formatted by CommonUtil with the "timeType5" pattern before it is
            // put into the string resource.
            String finishTime = common.getDayTime(data.getRefromCheckTime(),"timeType5");
            holder.tvFinish.setText(mContext.getResources().getString(R.string.repair_reform_finishtime, finishTime));
        }else{
            holder.tvFinish.setVisibility(View.GONE);
        }

        String reFormStatus = data.getReformStatus();
        // mutate() gives this row its own copy of the background, so changing the stroke does not
        // recolour other rows that share the drawable. The cast assumes the layout gives tvStatus
        // a GradientDrawable background.
        GradientDrawable drawable = (GradientDrawable) holder.tvStatus.getBackground().mutate();
        // Both labels start hidden, so an empty status, or a code other than 40, 41 or 42, leaves
        // no badge from the previous binding.
        holder.tvStatus.setVisibility(View.GONE);
        holder.tvSendRepair.setVisibility(View.GONE);
        if(!StringUtils.isEmpty(reFormStatus)){
            if(StringUtils.equals(reFormStatus,"40")){
                //已完成
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText(R.string.repair_passed);
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_blue_color));//蓝色字体
                 // The stroke is 1 pixel wide. Codes 41 and 42 set their own colour, so each shown
                 // badge gets a matching border.
                 drawable.setStroke(1, Color.parseColor("#1E8AE8"));//设置边框颜色
                 holder.tvSendRepair.setVisibility(View.GONE);
            }else{
                //未完成
                holder.tvSendRepair.setVisibility(View.VISIBLE);
                if(StringUtils.equals(reFormStatus,"41")){
                    //未完成，未通过
                    holder.tvStatus.setText(R.string.repair_no_passed);
                    holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.item_slide_red));//红色字体
                    drawable.setStroke(1, Color.parseColor("#FF3A30"));//设置边框颜色
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    holder.tvSendRepair.setText(R.string.no_send_repair_form);
                    holder.tvSendRepair.setTextColor(ContextCompat.getColor(mContext, R.color.item_slide_red));//红色字体
                }else if(StringUtils.equals(reFormStatus,"42")){
                    //未完成，已发压条
                    holder.tvStatus.setText(R.string.repair_no_passed);
                    holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.item_slide_red));//红色字体
                    drawable.setStroke(1, Color.parseColor("#FF3A30"));//设置边框颜色
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    holder.tvSendRepair.setText(R.string.sended_repair_form);
                    holder.tvSendRepair.setTextColor(ContextCompat.getColor(mContext, R.color.txt_gray_shallow));//灰色字体
                }else{
                    // For an unknown code, the send-repair label made visible above is hidden
                    // again and tvStatus stays hidden, so the row shows no status at all.
                    holder.tvSendRepair.setVisibility(View.GONE);
                }
            }
        }

        // The count is shown only from the second reform onward; for example, 1 hides the label
        // and 3 shows it with "3".
        if(data.getReformTimes() > 1){
            holder.tvTimes.setVisibility(View.VISIBLE);
            holder.tvTimes.setText(mContext.getResources().getString(R.string.acceptance_times,""+data.getReformTimes()));
        }else{
            holder.tvTimes.setVisibility(View.GONE);
        }

        final String operatorId = data.getOperatUserId();//通知验收人员，只有未通过的做时通知验收人员
        if(mIsSilding){
            // The menu needs three things together: sliding enabled, status "41", and the operator
            // being the current user. Every other case goes through one of the two hide branches
            // below.
            if (!StringUtils.isEmpty(reFormStatus) && StringUtils.equals(reFormStatus, "41")
                    && !StringUtils.isEmpty(operatorId) && StringUtils.equals(operatorId, mUserId)) {
                holder.menu.setVisibility(View.VISIBLE);
                holder.menuText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        closeOpenMenu();//自动关闭已经展开的条目
                        // The flag is true only when the label text equals that exact literal, so
                        // changing the menu label's text changes what listeners receive.
                        String text = holder.menuText.getText().toString();
                        boolean confirmNotice = "通知验收人员".equals(text);
                        if(listener != null){
                            // position is the value captured at bind time, not looked up again
                            // when the click happens.
                            listener.onMenuClick(position,confirmNotice);
                        }
                    }
                });
            } else {
                holder.slidingMenu.setHorizontalScrollBarEnabled(false);//隐藏水平滚动条
                holder.menu.setVisibility(View.GONE);
            }
        }else{
            holder.slidingMenu.setHorizontalScrollBarEnabled(false);//隐藏水平滚动条
            holder.menu.setVisibility(View.GONE);
        }
        // Set on every bind, whatever the menu state, so every row forwards its tap to setOnClick.
        holder.slidingMenu.setCustomOnClickListener(new SlidingMenu.CustomOnClickListener() {
            @Override
            public void onClick() {
                if(listener != null){
                    listener.setOnClick(position);
                }
            }
        });

    }

    /**
     * May be null or replaced at any time; both click paths check for null before calling it.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * onMenuClick receives the row position and the label-derived flag; setOnClick receives the
     * position of a plain row tap.
     */
    public interface OnItemClickListener{
        void onMenuClick(int position, boolean confirmNotice);
        void setOnClick(int position);
    }
}
