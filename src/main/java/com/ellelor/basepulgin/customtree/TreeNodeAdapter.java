/*
 * Binds a list of Element rows to a RecyclerView; noticeType picks both the row layout and which
 * fields and status badges each row shows. Whether a row shows its swipe-out delete and edit menu
 * is decided per type, partly from the stored "double_system_role" flag. The adapter also
 * remembers which swipe menu is open. Each menu tap closes that menu before reporting the row
 * position to the IOnClickLisenter, and plain row taps arrive through SlideTreeNode's custom click
 * callback.
 */
package com.ellelor.basepulgin.customtree;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.CircleImageView;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.storage.SharedPreferencesManager;

import java.util.List;

public class TreeNodeAdapter extends RecyclerView.Adapter<TreeNodeAdapter.MyViewHolder> {
    private Context mContext;
    private final LayoutInflater mInflater;
    private List<Element> mDatas;
    private IOnClickLisenter listener;
    private int noticeType;
    /**
     * Shared across binds rather than kept per row. Types 104, 102, 106 and 108 reset it, while
     * type 101 and any other type keep whatever the last bind left, which is true at construction.
     */
    private boolean isSilding = true;
    private String currentUserId = "";

    /**
     * Reads the stored user id and logs the whole data list as JSON.
     */
    public TreeNodeAdapter(Context context, List<Element> datas, int type) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(context);
        this.noticeType = type;
        currentUserId = SharedPreferencesManager.getString("user_id");
        TLog.log("treeNode1 -->" + new Gson().toJson(mDatas));
    }

    /**
     * 记录当前正在滑动的菜单
     */
    private SlideTreeNode mScrollingMenu;

    SlideTreeNode getScrollingMenu() {
        return mScrollingMenu;
    }

    public void setScrollingMenu(SlideTreeNode scrollingMenu) {
        mScrollingMenu = scrollingMenu;
    }

    /**
     * The row whose swipe menu was last handed to holdOpenMenu.
     */
    private SlideTreeNode mOpenMenu;

    public void holdOpenMenu(SlideTreeNode slidingMenu) {
        mOpenMenu = slidingMenu;
    }

    public void closeOpenMenu() {
        // Closes and forgets the held menu only while it is still open; a held menu that is
        // already closed stays referenced.
        if (mOpenMenu != null && mOpenMenu.isOpen()) {
            mOpenMenu.closeMenu();
            mOpenMenu = null;
        }
    }

    public List<Element> getmDatas() {
        return mDatas;
    }

    /**
     * Swaps in the new list by reference and redraws all rows.
     */
    public void setmDatas(List<Element> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Type 101 uses the project card layout; every other type uses the sliding tree-node
        // layout.
        if (noticeType == 101) {
            view = mInflater.inflate(R.layout.item_tree_node_project, parent, false);
        } else {
            view = mInflater.inflate(R.layout.item_slide_tree_node, parent, false);
        }
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Element item = mDatas.get(position);
        // Logs each row as JSON on every bind.
        TLog.log("treeNode2 -->" + new Gson().toJson(item));
        holder.tvProjectName.setText(item.getContentText());
        if (noticeType == 101) {
            // The image address is the configured prefix joined directly to the photo path.
            ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + item.getPhotoPath(), holder.ivProject);
            holder.tvNum.setText(item.getLocation());
            holder.tvTime.setText("时间:" + item.getStartBuildTime());
        } else if (noticeType == 104) {
            holder.tvNum.setVisibility(View.INVISIBLE);
            holder.tvStatus.setVisibility(View.INVISIBLE);
            if (SharedPreferencesManager.getBoolean("double_system_role")) {
                isSilding = true;
            } else {
                isSilding = false;
            }
        } else if (noticeType == 102) {
            holder.tvNum.setVisibility(View.VISIBLE);
            holder.tvNum.setText(item.getUserNumber() + "人");
            holder.tvStatus.setVisibility(View.INVISIBLE);
            if (SharedPreferencesManager.getBoolean("double_system_role")) {
                isSilding = true;
            } else {
                isSilding = false;
            }
        } else if (noticeType == 106) {
            holder.tvNum.setVisibility(View.INVISIBLE);
            holder.tvStatus.setVisibility(View.INVISIBLE);
            isSilding = false;
        } else if (noticeType == 108) {
            if (SharedPreferencesManager.getBoolean("double_system_role")) {
                isSilding = true;
            } else {
                isSilding = false;
            }
            holder.tvNum.setVisibility(View.INVISIBLE);
            holder.tvStatus.setVisibility(View.VISIBLE);

            // Statuses "0", "1" and "2" each set the badge background, text colour and label. Any
            // other value leaves the badge as the recycled view last had it.
            if (item.getDeviceStatus().equals("0")) {
                holder.tvStatus.setBackgroundResource(R.drawable.shape_stauts_orange_bg);
                holder.tvStatus.setTextColor(Color.parseColor("#F5A623"));
                holder.tvStatus.setText("停用");
            } else if (item.getDeviceStatus().equals("1")) {
                holder.tvStatus.setBackgroundResource(R.drawable.shape_stauts_blue_bg);
                holder.tvStatus.setTextColor(Color.parseColor("#00ADF8"));
                holder.tvStatus.setText("正常");
            } else if (item.getDeviceStatus().equals("2")) {
                holder.tvStatus.setBackgroundResource(R.drawable.shape_status_red_bg);
                holder.tvStatus.setTextColor(Color.parseColor("#FB4B46"));
                holder.tvStatus.setText("故障");
            }
        }

        // The isSilding value read here is the one just set for this type, or one carried over
        // from an earlier bind.
        if (isSilding) {
            holder.llMenu.setVisibility(View.VISIBLE);
            holder.menuDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeOpenMenu();
                    // The flag passed on is true only when the button reads "删除". The position is
                    // the one captured at bind time.
                    boolean isAdd = holder.menuDel.getText().toString().equals("删除");
                    if (listener != null)
                        listener.onMenuDelClick(position, isAdd);
                }
            });
            holder.menuEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeOpenMenu();
                    // Likewise, the flag is true only when this button reads "编辑".
                    boolean isAdd = holder.menuEdit.getText().toString().equals("编辑");
                    if (listener != null)
                        listener.onMenuEditClick(position, isAdd);
                }
            });
        } else {
            // Without the menu the row has nothing to reveal, and the horizontal scrollbar is
            // hidden too.
            holder.slidePlan.setHorizontalScrollBarEnabled(false);
            holder.llMenu.setVisibility(View.GONE);
        }
        // Plain taps arrive through SlideTreeNode's own callback rather than a view click
        // listener, and are dropped when no listener is set.
        holder.slidePlan.setCustomOnClickListener(new SlideTreeNode.CustomOnClickListener() {
            @Override
            public void onClick() {
                if (listener != null) {
                    listener.setOnClickLisenter(position);
                }
            }
        });


    }

    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    public interface IOnClickLisenter {
        public void setOnClickLisenter(int position);

        public void onMenuClick(int position, boolean show);

        public void onMenuDelClick(int position, boolean show);

        public void onMenuEditClick(int position, boolean show);
    }


    /**
     * Looks up every view once. Any id missing from the layout chosen in onCreateViewHolder leaves
     * that field null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        SlideTreeNode slidePlan;
        LinearLayout llItem;
        LinearLayout llMenu;
        CircleImageView ivProject;
        TextView menuDel, menuEdit, tvPoint, tvNum, tvStatus, tvTime, tvProjectName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvProjectName = (TextView) itemView.findViewById(R.id.tvProjectName);
            tvNum = (TextView) itemView.findViewById(R.id.tvNum);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            ivProject = (CircleImageView) itemView.findViewById(R.id.ivHeader);
            slidePlan = (SlideTreeNode) itemView.findViewById(R.id.slidePlan);
            llMenu = (LinearLayout) itemView.findViewById(R.id.menu);
            menuDel = (TextView) itemView.findViewById(R.id.menuDel);
            menuEdit = (TextView) itemView.findViewById(R.id.menuEdit);
            tvPoint = (TextView) itemView.findViewById(R.id.tvPoint);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
        }
    }
}
