/*
 * Binds a list of score items into swipeable rows of a RecyclerView, with one row layout inflated
 * per holder. The constructor reads the current user id from shared preferences. onBindViewHolder
 * compares each item's creator id with that user id to decide whether the self marker shows, which
 * swipe menu panels appear and whether menu click handlers are wired. The int type passed at
 * construction picks one of four badge and menu arrangements. Clicks go to a single
 * OnClickListener set by the host, and each menu click first closes the menu last recorded through
 * holdOpenMenu.
 */
package com.ellelor.csms.ui.adapter.score;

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
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.model.entity.score.ScoreItemEntity;

import java.util.List;

public class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.MyViewHolder> {
    /**
     * Kept by reference: getItemCount and onBindViewHolder read this list directly, so host edits
     * show up only when the adapter is notified and rows are rebound.
     */
    private List<ScoreItemEntity> mDatas;
    /**
     * The one menu recorded as open; closeOpenMenu closes it and drops the reference.
     */
    private SlidingMenu mOpenMenu;
    private Context mContext;
    /**
     * Receives content clicks and both modify and delete menu clicks.
     */
    private OnClickListener mOnClickListener;
    private OnClickListener mDelClickListener;

    /**
     * Read once in the constructor, so a change of stored user id afterwards is not seen by this
     * adapter.
     */
    private String mUserId;
    private DateUtils mDateInstance = DateUtils.getInstance();

    /**
     * One flag for the whole adapter, not per row: the type 2, 3 and 4 branches overwrite it for
     * each item just before the handler-wiring block reads it.
     */
    private boolean isSilding = true;
    /**
     * Selects the bind branch; values 1 to 4 are handled, and any other value skips all
     * type-specific steps.
     */
    private int mType;

    /**
     * The isSilding argument only seeds the shared swipe flag; type 1 rows never change it, so
     * they keep whatever value it holds when they are bound.
     */
    public ScoreAdapter(Context mContext, List<ScoreItemEntity> mDatas, int mType, boolean isSilding) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.isSilding = isSilding;
        this.mUserId = SharedPreferencesManager.getString("user_id");
        this.mType = mType;
    }

    /**
     * Plain accessor pair for mScrollingMenu, which this adapter only stores and never reads
     * itself.
     */
    SlidingMenu getScrollingMenu() {
        return mScrollingMenu;
    }

    public void setScrollingMenu(SlidingMenu mScrollingMenu) {
        this.mScrollingMenu = mScrollingMenu;
    }

    private SlidingMenu mScrollingMenu;

    /**
     * Replaces any earlier held menu without closing it, so the host should call this as each menu
     * opens.
     */
    public void holdOpenMenu(SlidingMenu menu) {
        mOpenMenu = menu;
    }

    /**
     * The reference is cleared only when the menu was open; a held menu that has already closed
     * stays held until replaced.
     */
    public void closeOpenMenu() {
        if (mOpenMenu != null) {
            if (mOpenMenu.isOpen()) {
                mOpenMenu.closeMenu();
                mOpenMenu = null;
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attach false lets the row take layout params from the
        // RecyclerView, which attaches it later itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.score_slide_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Holders are recycled, so the self marker is reset to GONE first; the type branches below
        // may show it again.
        final ScoreItemEntity entity = mDatas.get(position);
        //设置控件的数据
        holder.ivByMyself.setVisibility(View.GONE);

        // An empty remark hides the line; otherwise the text comes from the sign_remark string
        // resource with the remark as its argument.
        if (StringUtils.isEmpty(entity.getRemark())){
            holder.tvRemark.setText("");
            holder.tvRemark.setVisibility(View.GONE);
        } else {
            holder.tvRemark.setText(mContext.getResources().getString(R.string.sign_remark,entity.getRemark()));
            holder.tvRemark.setVisibility(View.VISIBLE);
        }

        //检查种类
        SelectEntity entity1 = new SelectEntity();
        // Copies the acceptance type id, name and colour into a SelectEntity so CommonUtil's
        // setPPsType can style tvType from them.
        entity1.setId(entity.getAcceptanceTypeId());
        entity1.setName(entity.getAcceptanceTypeName());
        entity1.setBackgroundColor(entity.getAcceptanceTypeColor());
        CommonUtil.getInstance().setPPsType(entity1, holder.tvType);

        // A non-empty project path is shown; an empty one clears the text and hides the view.
        if (entity.getProjectNameTree().length() > 0) {
            holder.tvProject.setText(entity.getProjectNameTree());
            holder.tvProject.setVisibility(View.VISIBLE);
        } else {
            holder.tvProject.setText("");
            holder.tvProject.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(entity.getAcceptanceTitle());
        holder.tvDate.setText(mDateInstance.getFormatDate(entity.getCheckBeginTime()));
        // Type 1: the self marker shows for the user's own items, and the no-table icon shows when
        // the total is empty or parses to zero, e.g. "0" shows it and "3" hides it.
        if (mType == 1) {
            if (!StringUtils.isEmpty(entity.getCheckCreateUserId()) && entity.getCheckCreateUserId().equals(mUserId)) {
                holder.ivByMyself.setVisibility(View.VISIBLE);
            } else {
                holder.ivByMyself.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(entity.getTotalTables()) && (Integer.parseInt(entity.getTotalTables()) != 0)) {
                holder.ivNoPass.setVisibility(View.GONE);
            } else {
                holder.ivNoPass.setVisibility(View.VISIBLE);
                holder.ivNoPass.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pf_no_table_icon));
            }
        } else if (mType == 2) {
            //只有由自己创建的才可以左滑处理
            if (!StringUtils.isEmpty(entity.getCheckCreateUserId()) && entity.getCheckCreateUserId().equals(mUserId)) {
                // Own item: only the delete panel is visible, and the swipe flag is set so the
                // handlers below get wired.
                holder.ivByMyself.setVisibility(View.VISIBLE);
                isSilding = true;
                holder.delmenu.setVisibility(View.VISIBLE);
                holder.menu.setVisibility(View.GONE);
                holder.modmenu.setVisibility(View.GONE);
            } else {
                // Hiding ivNoPass here is overridden by the isUpdate check that follows, which
                // sets its visibility for every type 2 row.
                holder.ivNoPass.setVisibility(View.GONE);
                isSilding = false;
                holder.delmenu.setVisibility(View.GONE);
                holder.menu.setVisibility(View.GONE);
                holder.modmenu.setVisibility(View.GONE);
            }
            // With isUpdate "1", status "45" takes the sign icon first; otherwise isSubmit "1"
            // takes the submit icon, empty or "0" takes the temporary no-pass icon, and any other
            // value leaves the current image unchanged.
            if (entity.getIsUpdate() != null && entity.getIsUpdate().equals("1")) {
                holder.ivNoPass.setVisibility(View.VISIBLE);
                if (entity.getAcceptanceStatusId().equals("45")) {
                    holder.ivNoPass.setImageDrawable(mContext.getResources().getDrawable(R.drawable.xj_icon_so_sign));
                }
                else if (!StringUtils.isEmpty(entity.getIsSubmit()) && !entity.getIsSubmit().equals("0")) {
                    if (!StringUtils.isEmpty(entity.getIsSubmit()) && entity.getIsSubmit().equals("1")) {
                        holder.ivNoPass.setImageDrawable(mContext.getResources().getDrawable(R.drawable.xj_icon_submit));
                    }
                } else {
                    holder.ivNoPass.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ys_icon_temporary_no_pass));
                }
            } else {
                holder.ivNoPass.setVisibility(View.GONE);
            }

        } else if (mType == 3) {
            // Type 3: the user's own items get only the modify panel and may swipe; other items
            // get neither panel and no swipe.
            if (!StringUtils.isEmpty(entity.getCheckCreateUserId()) && entity.getCheckCreateUserId().equals(mUserId)) {
                holder.ivByMyself.setVisibility(View.VISIBLE);
                isSilding = true;
                holder.menu.setVisibility(View.GONE);
                holder.modmenu.setVisibility(View.VISIBLE);
            } else {
                isSilding = false;
                holder.ivByMyself.setVisibility(View.GONE);
                holder.menu.setVisibility(View.GONE);
                holder.modmenu.setVisibility(View.GONE);
            }

        } else if (mType == 4) {
            // Type 4 never swipes or shows the self marker; status "45" gets a blue text badge,
            // "46" an orange one, and any other status hides the badge.
            holder.ivByMyself.setVisibility(View.GONE);
            isSilding = false;
            //需要把图标换成联签中
            if (entity.getAcceptanceStatusId().equals("45")) {
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText("联签中");
                holder.tvStatus.setBackgroundResource(R.drawable.shape_stauts_blue_bg);
                holder.tvStatus.setTextColor(Color.parseColor("#1E8AE8"));
            } else if (entity.getAcceptanceStatusId().equals("46")) {
                holder.tvStatus.setText("已签章");
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setBackgroundResource(R.drawable.shape_stauts_orange_bg);
                holder.tvStatus.setTextColor(Color.parseColor("#FD9426"));
            } else {
                holder.tvStatus.setVisibility(View.GONE);
            }
        }
        // Menu handlers are wired only for the user's own item while the swipe flag is set; every
        // other case hides both the menu and modify panels.
        if (!StringUtils.isEmpty(entity.getCheckCreateUserId()) && entity.getCheckCreateUserId().equals(mUserId)) {
            if (isSilding) {
                holder.menuTextMod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeOpenMenu();
                        // The flag passed on is true only when the label reads exactly "修改"; the
                        // two modify views report through the same callback.
                        final boolean close = holder.menuTextMod.getText().toString().equals("修改");
                        if (mOnClickListener != null) {
                            mOnClickListener.onMenuModClick(position, close);
                        }
                    }
                });
                holder.modfiy_menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeOpenMenu();
                        final boolean close = holder.modfiy_menu.getText().toString().equals("修改");
                        if (mOnClickListener != null) {
                            mOnClickListener.onMenuModClick(position, close);
                        }
                    }
                });
                holder.menuTextDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeOpenMenu();
                        // As with modify, both delete views compare their label with "删除" and
                        // forward the result as the second argument.
                        final boolean close = holder.menuTextDel.getText().toString().equals("删除");
                        if (mOnClickListener != null) {
                            mOnClickListener.onMenuDelClick(position, close);
                        }

                    }
                });
                holder.del_menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeOpenMenu();
                        final boolean close = holder.del_menu.getText().toString().equals("删除");
                        if (mOnClickListener != null) {
                            mOnClickListener.onMenuDelClick(position, close);
                        }

                    }
                });
            } else {
                holder.slidingMenu.setHorizontalScrollBarEnabled(false);
                holder.menu.setVisibility(View.GONE);
                holder.modmenu.setVisibility(View.GONE);
            }
        } else {
            holder.slidingMenu.setHorizontalScrollBarEnabled(false);
            holder.menu.setVisibility(View.GONE);
            holder.modmenu.setVisibility(View.GONE);
        }


        // Set for every row regardless of owner or type; it reports the position captured at this
        // bind, not a value looked up at click time.
        holder.slidingMenu.setCustomOnClickListener(new SlidingMenu.CustomOnClickListener() {
            @Override
            public void onClick() {
                if (mOnClickListener != null) {
                    mOnClickListener.onContentClick(position);
                }
            }
        });
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 15 dp at density 1.5 gives 22.5
     * + 0.5 = 23.0, so 23 px.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public void setOnClickListener(OnClickListener li) {
        this.mOnClickListener = li;
    }

    /**
     * Only stores the listener; delete clicks are reported through the listener set by
     * setOnClickListener.
     */
    public void setOnDelClickListener(OnClickListener li) {
        this.mDelClickListener = li;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up each row view once when the holder is created, so onBindViewHolder only sets values
     * and listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvType;
        TextView tvProject;
        TextView tvTitle;
        TextView tvDate;
        TextView tvRemark;
        ImageView ivByMyself;
        SlidingMenu slidingMenu;
        LinearLayout content;
        LinearLayout menu;
        LinearLayout modmenu;
        LinearLayout delmenu;
        TextView menuTextDel;
        TextView menuTextMod;
        ImageView ivNoPass;
        TextView tvStatus;
        TextView modfiy_menu;
        TextView del_menu;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvType = (TextView)itemView.findViewById(R.id.tvPatrolType);
            tvProject = (TextView)itemView.findViewById(R.id.tvPatrolProject);
            tvTitle = (TextView)itemView.findViewById(R.id.tvPatrolTitle);
            tvDate = (TextView)itemView.findViewById(R.id.tvPatrolDate);
            tvRemark = (TextView)itemView.findViewById(R.id.tvPatrolRemark);

            ivByMyself = (ImageView)itemView.findViewById(R.id.ivByMyself);
            slidingMenu = (SlidingMenu)itemView.findViewById(R.id.slidingMenu);
            content = (LinearLayout)itemView.findViewById(R.id.content);
            menu = (LinearLayout)itemView.findViewById(R.id.menu);
            modmenu = (LinearLayout) itemView.findViewById(R.id.modmenu);
            delmenu = (LinearLayout) itemView.findViewById(R.id.delmenu);
            menuTextDel = (TextView)itemView.findViewById(R.id.menuText1);
            menuTextMod = itemView.findViewById(R.id.menuText);
            ivNoPass = (ImageView) itemView.findViewById(R.id.ivNoPass);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            ivNoPass = (ImageView) itemView.findViewById(R.id.ivNoPass);
            modfiy_menu = itemView.findViewById(R.id.modfiy_menu);
            del_menu = itemView.findViewById(R.id.del_menu);
        }
    }

    /**
     * The boolean passed to the menu callbacks is true when the tapped label matched the fixed
     * modify or delete text.
     */
    public interface OnClickListener {
        void onContentClick(int position);
        void onMenuModClick(int position, boolean localEntity);
        void onMenuDelClick(int position, boolean localEntity);

    }


}
