/*
 * Shows CheckRecord rows with region, procedure, accepter, a month/day check date and a colored
 * status badge taken from the batch status id. Each row has a sliding menu: tapping its text
 * closes any open menu and passes the bound position to the listener's onMenuAddClick. The adapter
 * holds which sliding menu is open and which is scrolling, and outside code sets these through
 * holdOpenMenu and setScrollingMenu. isSilding starts true and no member here changes it, so the
 * menu branch is the one taken.
 */
package com.ellelor.dems.ui.adapter.accept;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.dems.model.bean.accept.CheckRecord;

import java.util.List;

/**
 * 验收记录查询Adapter
 */

public class CheckRecordAdapter extends RecyclerView.Adapter<CheckRecordAdapter.viewHolder> {

    private boolean isSilding = true;

    private Context mContext;
    private List<CheckRecord> mDatas;
    private IOnClickLisenter listener;
    //记录开启的条目
    private SlidingTeamInspectMenu mOpenMenu;
    //记录是否开启自由滑动的视图（一般就是滑块那个视图，自由滑动会改变）
    private SlidingTeamInspectMenu mScrollingMenu;

    /**
     * Package-private, so only classes in this package can ask which menu is scrolling.
     */
    SlidingTeamInspectMenu getScrollingMenu() {
        return mScrollingMenu;
    }

    public void setScrollingMenu(SlidingTeamInspectMenu menu) {
        mScrollingMenu = menu;
    }

    public void holdOpenMenu(SlidingTeamInspectMenu imcl) {
        mOpenMenu = imcl;
    }

    /**
     * Clears the held menu only when it is open; a held menu that is already closed stays
     * referenced until it is replaced.
     */
    public void closeOpenMenu() {
        if (mOpenMenu != null && mOpenMenu.isOpen()) {
            mOpenMenu.closeMenu();
            mOpenMenu = null;
        }
    }

    public CheckRecordAdapter(Context context, List<CheckRecord> itemList) {
        this.mContext = context;
        this.mDatas = itemList;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new viewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dems_team_inspect_record, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final viewHolder viewHolder, final int i) {
        final CheckRecord itemModel = mDatas.get(i);
        if (itemModel != null) {
            // Empty fields clear the view, so no text is left over from an earlier row.
            if (!StringUtils.isEmpty(itemModel.getRegionName())) {
                //位置
                viewHolder.tvLocation.setText(itemModel.regionName);
            } else {
                viewHolder.tvLocation.setText("");
            }
            if (!StringUtils.isEmpty(itemModel.getProcedureName())) {
                viewHolder.tvProcess.setText(itemModel.getProcedureName());
            } else {
                viewHolder.tvProcess.setText("");
            }
            if (!StringUtils.isEmpty(itemModel.getAccepter())) {
                viewHolder.tvAccepter.setText(itemModel.getAccepter());
            } else {
                viewHolder.tvAccepter.setText("");
            }
            //设置日期
            if (!StringUtils.isEmpty(itemModel.getTeamInspectorCheckTime())) {
                // Expects the month at characters 5–6 and the day at 8–9, as in a "yyyy-MM-dd"
                // text, so "MM/dd" is shown. A value shorter than 10 characters throws
                // StringIndexOutOfBoundsException.
                String month = (itemModel.getTeamInspectorCheckTime()).substring(5, 7);
                String day = (itemModel.getTeamInspectorCheckTime()).substring(8, 10);
                viewHolder.tvTime.setText(month + "/" + day);
            } else {
                viewHolder.tvTime.setText("");
            }

            //根据status设置显示的状态
            GradientDrawable drawable_status = (GradientDrawable) viewHolder.tvState.getBackground().mutate();
            // Only the ids "5", "7" and "6" have a badge; any other id, null included, gets blank
            // text and a zero-width transparent border.
            if ("5".equals(itemModel.getBatchStatusId())) {
                //未验收
                viewHolder.tvState.setText("未验收");
                viewHolder.tvState.setTextColor(ContextCompat.getColor(this.mContext,R.color.record_blue_color));
                drawable_status.setStroke(1,Color.parseColor("#1E8AE8"));
            } else if ("7".equals(itemModel.getBatchStatusId())) {
                //验收通过
                viewHolder.tvState.setText("已验收");
                viewHolder.tvState.setTextColor(ContextCompat.getColor(this.mContext,R.color.record_green_color));
                drawable_status.setStroke(1,Color.parseColor("#56CD8E"));
            } else if ("6".equals(itemModel.getBatchStatusId())) {
               //待复验
                viewHolder.tvState.setText("拟复验");
                viewHolder.tvState.setTextColor(ContextCompat.getColor(this.mContext,R.color.record_red_color));
                drawable_status.setStroke(1,Color.parseColor("#FC4044"));
            } else {
                viewHolder.tvState.setText("");
                drawable_status.setStroke(0, Color.TRANSPARENT);
            }

            //根据是否侧滑设置菜单
            if (isSilding) {
                viewHolder.llMenu.setVisibility(View.VISIBLE);
                // A new listener is set on every bind, so the position passed on is always that of
                // the current row.
                viewHolder.menuText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //关闭已打开的菜单
                        closeOpenMenu();
                        if (viewHolder.menuText.getText().toString().equals("取消报验")) {
                        }
                        if (listener != null) {
                            listener.onMenuAddClick(i);
                        }
                    }
                });
            } else {
                viewHolder.slidingMenu.setHorizontalScrollBarEnabled(false);
                viewHolder.llMenu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One listener is shared by all rows; until it is set, menu taps only close the open menu.
     */
    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    /**
     * In this adapter only onMenuAddClick is ever called.
     */
    public interface IOnClickLisenter {
        void setOnClickLisenter(int i);

        void onMenuAddClick(int i);

        void onMenuScanClick(int i);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the row views once per holder, including the sliding menu and its menu panel.
     */
    class viewHolder extends RecyclerView.ViewHolder {

        SlidingTeamInspectMenu slidingMenu;
        TextView menuText, menuText2,tvLocation,tvProcess,tvTime,tvState,tvAccepter;
        LinearLayout content, llMenu;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            slidingMenu = (SlidingTeamInspectMenu) itemView.findViewById(R.id.smAccept);
            content = (LinearLayout) itemView.findViewById(R.id.content);
            llMenu = (LinearLayout) itemView.findViewById(R.id.menu);
            menuText = (TextView) itemView.findViewById(R.id.menuText);
            tvLocation=(TextView) itemView.findViewById(R.id.tv_record_location);
            tvProcess=(TextView) itemView.findViewById(R.id.tv_record_process);
            tvTime=(TextView) itemView.findViewById(R.id.tv_record_time);
            tvAccepter=(TextView) itemView.findViewById(R.id.tv_record_accepter);
            tvState=(TextView) itemView.findViewById(R.id.tv_record_state);
        }
    }
}
