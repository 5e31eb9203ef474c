/*
 * A RecyclerView adapter for inspection records. Each row sits inside a SlidingInspectMenu that
 * can slide open a delete menu. Binding fills in project, part, procedure, batch number and a
 * month/day date, then shows or hides the menu according to the status id. The adapter remembers
 * the menu currently being dragged and the one left open, so callers can close the open menu, and
 * it does so itself before reporting a delete tap. Content taps and menu taps go to the optional
 * OnClickListener with the bound position.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.view.MyTextView;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.Inspector.InspectBean;

import java.util.List;

public class InspectionRecordAdapter extends RecyclerView.Adapter<InspectionRecordAdapter.MyViewHolder> {
    private List<InspectBean> mDatas;
    private DateUtils mDateInstance;
    /**
     * Recomputed on every bind from that row's status, and only read within the same bind to
     * decide whether the menu shows.
     */
    private boolean isSilding = true;
    private OnClickListener mOnClickListener;
    private Context mContext;
    private String mUserId;
    private SlidingInspectMenu mScrollingMenu;  // 正在做滑动的Menu
    private SlidingInspectMenu mOpenMenu;       // 已经打开的Menu

    /**
     * Package-private getter paired with setScrollingMenu, which records the menu currently being
     * dragged.
     */
    SlidingInspectMenu getScrollingMenu() {
        return mScrollingMenu;
    }

    public void setScrollingMenu(SlidingInspectMenu scrollingMenu) {
        this.mScrollingMenu = scrollingMenu;
    }

    /**
     * Records a menu as open so that closeOpenMenu can close it later.
     */
    public void holdOpenMenu(SlidingInspectMenu openMenu) {
        this.mOpenMenu = openMenu;
    }

    /**
     * Closes the remembered menu only if it is still open, then forgets it. A remembered menu that
     * is already closed stays referenced.
     */
    public void closeOpenMenu() {
        if (mOpenMenu != null && mOpenMenu.isOpen()) {
            mOpenMenu.closeMenu();
            mOpenMenu = null;
        }
    }

    public InspectionRecordAdapter(Context context, List<InspectBean> datas, String type) {
        mDateInstance = DateUtils.getInstance();
        mDatas = datas;
        mContext = context;
        mUserId = SharedPreferencesManager.getString("user_id");
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_inspect_record, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        InspectBean bean = mDatas.get(position);
        if (bean.getRegionNameTree() != null) {
            holder.tvInspectProject.setText(bean.getRegionNameTree());
            holder.tvInspectProject.setVisibility(View.VISIBLE);
        } else {
            holder.tvInspectProject.setVisibility(View.GONE);
        }
        holder.tvInspectPart.setText(bean.getRegionName());
        holder.tvInspectName.setText(bean.getProcedureName());
        holder.tvInspectNo.setText("第" + bean.getBatchNo() + "次");
        // Takes characters 5 to 6 and 8 to 9 of createTime, so a "yyyy-MM-dd..." value shows as
        // "MM/dd". A shorter string throws StringIndexOutOfBoundsException.
        holder.tvInspectDate.setText(bean.getCreateTime().substring(5, 7) + "/" + bean.getCreateTime().substring(8, 10));
        // Status id "29" marks a row as accepted, with an orange tag and no slide menu. Every
        // other value gets a blue tag and the delete menu.
        if (bean.getBatchStatusId().equals("29")) {
            isSilding = false;
            holder.tvInspectTag.setBackgroundResource(R.drawable.shape_stauts_orange_bg);
            holder.tvInspectTag.setText("已验收");
            holder.tvInspectTag.setTextColor(Color.parseColor("#FD9426"));
        } else {
            isSilding = true;
            holder.tvInspectTag.setBackgroundResource(R.drawable.shape_stauts_blue_bg);
            holder.tvInspectTag.setText("未验收");
            holder.tvInspectTag.setTextColor(Color.parseColor("#1E8AE8"));
        }
        if (isSilding) {
            holder.menu.setVisibility(View.VISIBLE);
            holder.menuTextDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes any open menu before reporting the tap. isCancel is true only when
                    // the menu label reads exactly "删除".
                    closeOpenMenu();
                    String delText = holder.menuTextDel.getText().toString();
                    boolean isCancel = false;
                    if (delText.equals("删除")) {
                        isCancel = true;
                    }
                    if (mOnClickListener != null) {
                        mOnClickListener.onMenuDelClick(position, isCancel);
                    }

                }
            });
        } else {
            // For accepted rows, the menu is hidden and the horizontal scroll bar is turned off.
            holder.slidingMenu.setHorizontalScrollBarEnabled(false);
            holder.menu.setVisibility(View.GONE);
        }
        // Set on every bind, so the content tap reports the position this holder currently shows.
        holder.slidingMenu.setCustomOnClickListener(new SlidingInspectMenu.CustomOnClickListener() {
            @Override
            public void onClick() {
                if (mOnClickListener != null) {
                    mOnClickListener.onContentClick(position);
                }
            }
        });
    }

    /**
     * Multiplies dp by the display density and adds 0.5 before truncating, which rounds positive
     * values to the nearest pixel. Example: 5dp at density 1.5 is 7.5, plus 0.5 is 8.0, giving
     * 8px.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * onContentClick reports a tap on a row's content. onMenuDelClick reports a tap on the slide
     * menu's delete item, together with the isCancel flag.
     */
    public interface OnClickListener {
        void onContentClick(int position);

        void onMenuDelClick(int position, boolean isCancel);
    }

    /**
     * Caches the sliding menu, its delete label and the record fields of one inflated row.
     * tvInspectProject and tvWaitProject both resolve R.id.tvProject, so they are the same view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvInspectPart, tvInspectNo, tvInspectName, tvInspectDate, tvInspectProject, tvInspectTag;
        RelativeLayout rlContent;
        TextView tvInspectTime, tvWaitTime, tvWaitDate, tvWaitPart, tvWaitName, tvWaitProject;
        SlidingInspectMenu slidingMenu;
        LinearLayout content, menu;
        TextView menuTextMod, menuTextDel;
        MyTextView tvMark;

        public MyViewHolder(View view) {
            super(view);
            slidingMenu = (SlidingInspectMenu) view.findViewById(R.id.slidingMenu);
            menuTextDel = (TextView) view.findViewById(R.id.menuText1);
            content = (LinearLayout) view.findViewById(R.id.content);
            menu = (LinearLayout) view.findViewById(R.id.menu);
            tvInspectPart = view.findViewById(R.id.tvInspectPart);
            tvInspectNo = view.findViewById(R.id.tvInspectNo);
            tvInspectName = view.findViewById(R.id.tvInspectName);
            tvInspectDate = view.findViewById(R.id.tvInspectDate);
            tvInspectProject = view.findViewById(R.id.tvProject);
            tvInspectTag = view.findViewById(R.id.tvTag);
            rlContent = view.findViewById(R.id.rl_content);

            tvInspectTime = view.findViewById(R.id.tv_check_time);
            tvWaitTime = view.findViewById(R.id.tvWaitTime);
            tvWaitDate = view.findViewById(R.id.tvWaitDate);
            tvWaitPart = view.findViewById(R.id.tvWaitPart);
            tvWaitName = view.findViewById(R.id.tvWaitName);
            tvWaitProject = view.findViewById(R.id.tvProject);
            tvMark = view.findViewById(R.id.tvMark);
        }
    }
}
