/*
 * Binds order summaries to cards in a RecyclerView, each card wrapped in a SlideOrderAudit that
 * can reveal a side menu. The int type given at construction picks the display mode for the status
 * badge, the unread dot and whether the menu is offered. The adapter remembers the slide menu that
 * is open, so closeOpenMenu can shut it before a menu action is reported. Card taps and menu taps
 * reach the IOnClickLisenter by position, and setmDatas swaps the whole list and redraws.
 */
package com.ellelor.ssms.ui.adapter.material;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.ssms.R;
import com.ellelor.ssms.helper.common.MaterialUtilHelper;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;

import java.util.List;

public class OrderAuditAdapter extends RecyclerView.Adapter<OrderAuditAdapter.MyViewHolder> {
    private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Mode 0 shows review-progress badges, the unread dot and the menu; mode 1 shows completion
     * badges only; mode 2 hides the badge.
     */
    private int noticeType;
    private SlideOrderAudit mOpenMenu;
    private SlideOrderAudit mScrollingMenu;
    /**
     * Recomputed on each bind in modes 0 and 1, and read right after to show or hide the menu.
     */
    private boolean  isSilding =false;
    /**
     * Read once in the constructor from the "user_id" preference, so a later change to that
     * preference is not seen here.
     */
    private String currentUserId="";
    private TranformAlarm tranformAlarm;
    private List<OrderInfo> mDatas;
    public interface IOnClickLisenter {
        void setOnClickLisenter(int pos);
        void onMenuClick(int pos,boolean isVoid);
    }

    private IOnClickLisenter listener;

    /**
     * Package-private, so only classes in this package can read the menu currently being dragged.
     */
    SlideOrderAudit getScrollingMenu() {
        return mScrollingMenu;
    }

    public void setScrollingMenu(SlideOrderAudit scrollingMenu) {
        mScrollingMenu = scrollingMenu;
    }

    /**
     * Records the menu that was opened so closeOpenMenu can close it later.
     */
    public void holdOpenMenu(SlideOrderAudit mOpenMenu) {
        this.mOpenMenu = mOpenMenu;
    }

    /**
     * Closes the menu only if it is still open, then forgets it; a menu that closed by itself
     * stays referenced until the next holdOpenMenu.
     */
    public void closeOpenMenu(){
        if(mOpenMenu != null && mOpenMenu.isOpen()){
            mOpenMenu.closeMenu();
            mOpenMenu = null;
        }
    }
    public List<OrderInfo> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the list reference and redraws all rows; null is allowed, since getItemCount then
     * reports zero.
     */
    public void setmDatas(List<OrderInfo> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return mDatas==null ? 0 :mDatas.size();
    }

    public OrderAuditAdapter(Context context, List<OrderInfo> mDatas, int type) {
        mContext = context;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
        noticeType=type;
        tranformAlarm= TranformAlarm.getInstance(mContext);
        currentUserId= SharedPreferencesManager.getString("user_id");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent to get its layout params but not attached, because
        // RecyclerView attaches the view itself.
        View view = mInflater.inflate(R.layout.item_ssms_order_audit, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final OrderInfo info=mDatas.get(position);
        final String orderStatus=info.getOrderStatus();
        final String signStatus=info.getSignStatus();
        TLog.log("currentUserId -->"+currentUserId);
        holder.tvOrderNum.setText("订单单号："+info.getOrderCode());
        // Keeps the first 16 characters of the creation time, so a yyyy-MM-dd HH:mm:ss value shows
        // year through minutes; a shorter string makes substring throw
        // StringIndexOutOfBoundsException.
        holder.tvOrderTime.setText(info.getCreateTime().substring(0,16));
        holder.tvName.setText("订单标题："+info.getOrderTitle());
        holder.tvTotal.setText("订单总数："+ MaterialUtilHelper.getInstance().floatRetainThreeDecimal(info.getTotalNumber()));
        holder.tvContract.setText("合同编号："+info.getContractCode());
        holder.tvBelong.setText("归属项目："+info.getProjectName());

        if (noticeType==0){
            holder.tvAduit.setVisibility(View.VISIBLE);
            // Codes 0 and 1 both show first-level review, 2 second-level review, 3 approved, 4
            // rejected and 5 voided; other codes change nothing on the badge.
            if ("1".equals(orderStatus)||"0".equals(orderStatus)){
                holder.tvAduit.setText("一级审核中");
                holder.tvAduit.setTextColor(Color.parseColor("#00ADF8"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_stauts_blue_bg);
            }else if("2".equals(orderStatus)){
                holder.tvAduit.setText("二级审核中");
                holder.tvAduit.setTextColor(Color.parseColor("#F5A623"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_stauts_orange_bg);
            }else if ("4".equals(orderStatus)){
                holder.tvAduit.setText("审核不通过");
                holder.tvAduit.setTextColor(Color.parseColor("#F0403D"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_status_red_bg);
            }else if ("3".equals(orderStatus)){
                holder.tvAduit.setText("审核通过");
                holder.tvAduit.setTextColor(Color.parseColor("#06B957"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_status_green_bg);
            }else if ("5".equals(orderStatus)){
                holder.tvAduit.setText("已作废");
                holder.tvAduit.setTextColor(Color.parseColor("#F0403D"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_status_red_bg);
            }
            // Sign status "0" shows the dot; any other value, null included, hides it.
            if ("0".equals(signStatus)){
                holder.tvPoint.setVisibility(View.VISIBLE);
            }else {
                holder.tvPoint.setVisibility(View.GONE);
            }
            // The menu is offered only for rejected orders (status "4") created by the current
            // user; getCreateUserId must not be null here.
            if (info.getCreateUserId().equals(currentUserId)&&"4".equals(orderStatus)){
                isSilding=true;
            }else {
                isSilding=false;
            }
        }else if (noticeType==1){
            holder.tvAduit.setVisibility(View.VISIBLE);
            // Mode 1 rows never show the dot or the menu.
            holder.tvPoint.setVisibility(View.GONE);
            isSilding=false;
            if ("3".equals(orderStatus)){
                holder.tvAduit.setText("已完成");
                holder.tvAduit.setTextColor(Color.parseColor("#06B957"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_status_green_bg);
            }else if ("5".equals(orderStatus)){
                holder.tvAduit.setText("已作废");
                holder.tvAduit.setTextColor(Color.parseColor("#F0403D"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_status_red_bg);
            }else {
                // Any status other than "3" or "5" reads as a problem.
                holder.tvAduit.setText("有问题");
                holder.tvAduit.setTextColor(Color.parseColor("#F0403D"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_status_red_bg);
            }

        }else if (noticeType==2){
            holder.tvAduit.setVisibility(View.GONE);

        }

        //判断是否可滑动
        if (isSilding){
            // The menu listener is set only when the menu is visible; it shuts any open menu
            // before reporting the action.
            holder.llMenu.setVisibility(View.VISIBLE);
            holder.menuText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeOpenMenu();
                    boolean isVoid;
                    String text = holder.menuText.getText().toString();
                    // isVoid is true only when the menu label reads exactly 作废; any other label
                    // reports false.
                    if (text.equals("作废")) {
                        isVoid=true;

                    }else {
                        isVoid=false;
                    }
                    if (listener != null) {
                        listener.onMenuClick(position,isVoid);
                    }

                }
            });
        }else {
            // Rows that cannot slide hide the menu and turn off the slide container's horizontal
            // scroll bar.
            holder.slidePlan.setHorizontalScrollBarEnabled(false);
            holder.llMenu.setVisibility(View.GONE);
        }
        // Set on every bind, in every mode, so a tap reports this row's bound position.
        holder.slidePlan.setCustomOnClickListener (new SlideOrderAudit.CustomOnClickListener() {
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

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNum;
        TextView tvOrderTime;
        TextView tvName;
        TextView tvTotal;
        TextView tvContract;
        TextView tvAduit;
        TextView tvBelong;
        TextView tvPoint;
        SlideOrderAudit slidePlan;
        LinearLayout llItem;
        LinearLayout llMenu;
        TextView menuText;

        /**
         * Looks up each view once per created holder, so binds only set values.
         */
        public MyViewHolder(View view) {
            super(view);
            tvOrderNum=(TextView)view.findViewById(R.id.tvOrderNum);
            tvOrderTime=(TextView)view.findViewById(R.id.tvOrderTime);
            tvName=(TextView)view.findViewById(R.id.tvName);
            tvTotal=(TextView)view.findViewById(R.id.tvTotal);
            tvContract=(TextView)view.findViewById(R.id.tvContract);
            tvAduit=(TextView)view.findViewById(R.id.tvAduit);
            tvBelong=(TextView)view.findViewById(R.id.tvBelong);
            slidePlan=(SlideOrderAudit)view.findViewById(R.id.slidePlan);
            llMenu=(LinearLayout)view.findViewById(R.id.menu);
            menuText=(TextView)view.findViewById(R.id.menuText);
            tvPoint=(TextView)view.findViewById(R.id.tvPoint);
            llItem=(LinearLayout)view.findViewById(R.id.llItem);

        }
    }
}
