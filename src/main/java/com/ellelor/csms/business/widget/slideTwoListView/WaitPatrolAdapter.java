/*
 * Binds a list of PatrolItemEntity rows into a RecyclerView, each row wrapped in a SlidingTwoMenu
 * whose hidden menu holds a modify label and a delete label. The menu is shown only when the row's
 * creator id equals the user id read at construction and sliding was enabled; every other row
 * hides it. Taps on the row content and on the menu labels go to the adapter's OnClickListener
 * with the bound position, and a second listener handles delete only when the first is absent. The
 * adapter also holds the currently open and currently scrollable menus, and every menu tap calls
 * closeOpenMenu before reporting.
 */
package com.ellelor.csms.business.widget.slideTwoListView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.model.entity.patrol.PatrolItemEntity;

import java.util.List;

public class WaitPatrolAdapter extends RecyclerView.Adapter<WaitPatrolAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Held by reference as passed in, so binding and getItemCount read the caller's list directly.
     */
    private List<PatrolItemEntity> mDatas;
    private OnClickListener mOnClickListener;
    private OnClickListener mDelClickListener;
    //当前侧滑的viewholder
    private SlidingTwoMenu mOpenMenu;
    //当前可以侧滑的viewholder
    private SlidingTwoMenu mScrollingMenu;
    private DateUtils mDateInstance = DateUtils.getInstance();
    /**
     * Fixed at construction; when false, no row ever shows the menu, even the user's own rows.
     */
    private boolean isSilding  = true;
    /**
     * Read once in the constructor, so ownership checks compare against the id stored at that
     * moment.
     */
    private String mUserId;

    public WaitPatrolAdapter(Context context, List<PatrolItemEntity> datas, boolean isSilding) {
        mContext = context;
        mDatas = datas;
        this.isSilding = isSilding;
        mUserId = SharedPreferencesManager.getString("user_id");
    }

    /**
     * Package-private, so only classes in this package can read the scrollable menu.
     */
    SlidingTwoMenu getScrollingMenu() {
        return mScrollingMenu;
    }

    public void setScrollingMenu(SlidingTwoMenu scrollingMenu) {
        mScrollingMenu = scrollingMenu;
    }

    /**
     * Only records the reference; closeOpenMenu is what acts on it later.
     */
    public void holdOpenMenu(SlidingTwoMenu openMenu) {
        mOpenMenu = openMenu;
    }

    /**
     * Closes and forgets the held menu only if it is open; a held menu that is already closed
     * stays referenced until holdOpenMenu replaces it.
     */
    public void closeOpenMenu() {
        if (mOpenMenu != null && mOpenMenu.isOpen()) {
            mOpenMenu.closeMenu();
            mOpenMenu = null;
        }
    }

    @Override
    public WaitPatrolAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WaitPatrolAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.patrol_slide_item, parent, false));
    }

    @Override
    public void onBindViewHolder(WaitPatrolAdapter.MyViewHolder holder, final int position) {
        PatrolItemEntity item = mDatas.get(position);
        // Holders are recycled, so the own-item icon, the project and the remark are reset before binding.
        // Otherwise they would carry over from the row that used this holder before.
        holder.ivByMyself.setVisibility(View.GONE);
        holder.tvProject.setText("");
        holder.tvProject.setVisibility(View.GONE);
        holder.tvRemark.setText("");
        holder.tvRemark.setVisibility(View.GONE);
        // Packs the item's type id, name and color into a SelectEntity, the form setPPsType takes
        // when it fills the type label.
        SelectEntity selectEntity = new SelectEntity();
        selectEntity.setId(item.getTypeId());
        selectEntity.setName(item.getAcceptanceTypeName());
        selectEntity.setBackgroundColor(item.getAcceptanceTypeColor());
        CommonUtil.getInstance().setPPsType(selectEntity,holder.tvType);
        // An empty project tree leaves the label hidden with no text, as the reset above left it.
        if(item.getProjectNameTree().length() > 0) {
            holder.tvProject.setText(item.getProjectNameTree());
            holder.tvProject.setVisibility(View.VISIBLE);
        }

        holder.tvTitle.setText(item.getAcceptanceTitle());
        holder.tvDate.setText(mDateInstance.getFormatDate(item.getCheckBeginTime()));
        if(item.getRemark().length() > 0) {
            holder.tvRemark.setText("备注:"+item.getRemark());
            holder.tvRemark.setVisibility(View.VISIBLE);
        }
        // Ownership needs a non-empty creator id equal to mUserId: creator id "u7" with stored id
        // "u7" shows the icon, while an empty creator id never does.
        if (!StringUtils.isEmpty(item.getCheckCreateUserId()) && item.getCheckCreateUserId().equals(mUserId)){
            holder.ivByMyself.setVisibility(View.VISIBLE);
            if(isSilding){
                holder.menu.setVisibility(View.VISIBLE);
                holder.menuTextMod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the open menu before the listener runs, so the revealed row does
                        // not stay slid open behind whatever the listener does.
                        closeOpenMenu();
                        // True only when the label reads exactly "修改"; the position passed is the
                        // one captured at bind time.
                        boolean isNotify = holder.menuTextMod.getText().toString().equals("修改");
                        if (mOnClickListener != null) {
                            mOnClickListener.onMenuModClick(position, isNotify);
                        }
                    }
                });
                holder.menuTextDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeOpenMenu();
                        boolean isNotify = holder.menuTextDel.getText().toString().equals("删除");
                        // The general listener takes priority; mDelClickListener is used only when
                        // no general listener is set, and only for delete.
                        if (mOnClickListener != null) {
                            mOnClickListener.onMenuDelClick(position, isNotify);
                        } else if (mDelClickListener != null) {
                            mDelClickListener.onMenuDelClick(position, isNotify);
                        }
                    }
                });
            }else {
                // Both non-menu branches hide the menu, so a recycled holder never keeps a
                // previous owner row's visible menu.
                holder.slidingMenu.setHorizontalScrollBarEnabled(false);
                holder.menu.setVisibility(View.GONE);
            }
        }else {
            holder.slidingMenu.setHorizontalScrollBarEnabled(false);
            holder.menu.setVisibility(View.GONE);
        }
        // Set for every row, owned or not, so content taps always reach onContentClick.
        holder.slidingMenu.setCustomOnClickListener(new SlidingTwoMenu.CustomOnClickListener() {
            @Override
            public void onClick() {
                if (mOnClickListener != null) {
                    mOnClickListener.onContentClick(position);
                }
            }
        });
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10dp at density 2.75 gives 27.5
     * + 0.5 = 28.0, so 28.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Consulted only by the delete label, and only when setOnClickListener has not supplied a
     * listener.
     */
    public void setOnDelClickListener(OnClickListener onClickListener) {
        mDelClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        SlidingTwoMenu slidingMenu;
        LinearLayout content;
        LinearLayout menu;

        TextView tvType;

        TextView tvProject;

        TextView tvTitle;

        TextView tvDate;

        TextView tvRemark;

        TextView menuTextMod;
        TextView menuTextDel;

        ImageView ivByMyself;
        ImageView ivNoPass;


        public MyViewHolder(View view) {
            super(view);
            slidingMenu = (SlidingTwoMenu) view.findViewById(R.id.slidingMenu);
            content = (LinearLayout) view.findViewById(R.id.content);
            menu = (LinearLayout) view.findViewById(R.id.menu);
            // The delete label is the view with id menuText1, and the modify label is the one with
            // id menuText.
            menuTextDel = (TextView) view.findViewById(R.id.menuText1);
            menuTextMod = (TextView) view.findViewById(R.id.menuText);
            tvType = (TextView) view.findViewById(R.id.tvPatrolType);
            tvProject = (TextView) view.findViewById(R.id.tvPatrolProject);
            tvTitle = (TextView) view.findViewById(R.id.tvPatrolTitle);
            tvDate = (TextView) view.findViewById(R.id.tvPatrolDate);
            tvRemark = (TextView) view.findViewById(R.id.tvPatrolRemark);
            ivByMyself = (ImageView) view.findViewById(R.id.ivByMyself);
        }
    }

    /**
     * For the menu callbacks, isNotify reports whether the tapped label's text matched the exact
     * string its handler compares against.
     */
    public interface OnClickListener {
        public void onContentClick(int position);

        public void onMenuModClick(int position, boolean isNotify);

        public void onMenuDelClick(int position, boolean isNotify);

    }
}
