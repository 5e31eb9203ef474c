/*
 * Shows attendance check settings as rows of item_more_check_setting, each with project, name,
 * worker id and device names plus a swipe menu inside a SlideMoreCheckSetting view. The adapter
 * keeps two menu references: one stored by setScrollingMenu and read by getScrollingMenu, and the
 * open menu stored by holdOpenMenu and closed by closeOpenMenu. Tapping a row's menu text closes
 * any open menu first. It then reports the position, and whether the text is the delete label, to
 * the registered listener.
 */
package com.ellelor.ssms.ui.adapter.realname;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.ssms.R;
import com.ellelor.ssms.model.realname.bean.AttenceEntity;

import java.util.List;

/**
 * Recycyleview Adapter编写流程
 * 1.实现myViewHolder类
 * 2.实现Adapter类
 * 3.具体实现
 * 4.RecyclerView设置数据
 */
public class MoreCheckSettingAdapter extends RecyclerView.Adapter<MoreCheckSettingAdapter.MyViewHolder> {

    private List<AttenceEntity> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private IOnClickLisenter listener;
    /**
     * Menu stored through setScrollingMenu; this adapter only stores it and returns it.
     */
    private SlideMoreCheckSetting mScrollingMenu;
    /**
     * Menu recorded by holdOpenMenu so that closeOpenMenu can close it before a menu action is
     * reported.
     */
    private SlideMoreCheckSetting mOpenMenu;

    private String currentUserId = "";
    /**
     * Starts true, which makes each row show its menu and wire the menu click. When false the menu
     * is hidden and the slide view's horizontal scroll bar is disabled.
     */
    private boolean isSilding = true;

    /**
     * Package-private accessor for the menu stored through setScrollingMenu; returns null until
     * one is set.
     */
    SlideMoreCheckSetting getScrollingMenu() {
        return mScrollingMenu;
    }

    public void setScrollingMenu(SlideMoreCheckSetting mScrollingMenu) {
        this.mScrollingMenu = mScrollingMenu;
    }

    public void holdOpenMenu(SlideMoreCheckSetting menu) {
        mOpenMenu = menu;
    }

    /**
     * Closes and forgets the held menu only if it is still open; a held menu that is already
     * closed stays referenced until holdOpenMenu replaces it.
     */
    public void closeOpenMenu() {
        if (mOpenMenu != null && mOpenMenu.isOpen()) {
            mOpenMenu.closeMenu();
            mOpenMenu = null;
        }
    }

    public void setmDatas(List<AttenceEntity> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public MoreCheckSettingAdapter(Context context, List<AttenceEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = mInflater.inflate(R.layout.item_more_check_setting, parent, false);
        MyViewHolder holder = new MyViewHolder(item);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        AttenceEntity info = mDatas.get(position);
        holder.tvProjectName.setText(info.getProjectName());
        holder.tvName.setText(info.getEmpName());
        holder.tvWorkNo.setText(info.getWorkerId());
        holder.tvDevices.setText(info.getDeviceNames());
        if (isSilding) {
            holder.llMenu.setVisibility(View.VISIBLE);
            // The click handler is attached again on each bind and captures that bind's holder and
            // position.
            holder.menuText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any open menu is closed before the callback, so no menu is left open after
                    // the action.
                    closeOpenMenu();
                    String menuLabel = holder.menuText.getText().toString();
                    boolean isDelete = false;
                    // The delete flag comes from the menu text itself: only the exact delete label
                    // sets it, and any other text reports false.
                    if (menuLabel.equals("删除")) {
                        isDelete = true;
                    }
                    if (listener != null) {
                        listener.onMenuClick(position, isDelete);
                    }
                }
            });
        } else {
            holder.slidePlan.setHorizontalScrollBarEnabled(false);
            holder.llMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the text views, the slide container and its menu layout for each inflated row so
     * binding needs no lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvProjectName;
        TextView tvName;
        TextView tvWorkNo;
        TextView tvDevices;
        TextView menuText;
        SlideMoreCheckSetting slidePlan;
        LinearLayout llMenu;
        LinearLayout llItem;
        TextView tvPoint;

        public MyViewHolder(View view) {
            super(view);
            tvProjectName = view.findViewById(R.id.title_tv);
            tvName = view.findViewById(R.id.title2_tv);
            tvWorkNo = view.findViewById(R.id.title3_tv);
            tvDevices = view.findViewById(R.id.title4_tv);
            slidePlan = view.findViewById(R.id.slidePlan);
            llMenu = view.findViewById(R.id.menu);
            menuText = view.findViewById(R.id.menuText);
            tvPoint = view.findViewById(R.id.tvPoint);
            llItem = view.findViewById(R.id.llItem);

        }
    }


    /**
     * onMenuClick carries the row position and the delete flag read from the menu label.
     */
    public interface IOnClickLisenter {
        void setOnClickLisenter(int position);

        void onMenuClick(int position, boolean isDelete);
    }

    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }
}
