/*
 * Binds outbound stock documents to RecyclerView rows, each inside a SlideOutstockAudit that may
 * slide open to show one menu action. The open and dragging rows are tracked through holdOpenMenu,
 * setScrollingMenu and getScrollingMenu, and closeOpenMenu runs before the menu action reaches the
 * listener. The noticeType given to the constructor decides how much status the rows show. With
 * noticeType 0, the audit badge, the pending-signature dot and whether the row may slide all come
 * from the document's status, its type and whether the current user created it. Row and menu
 * clicks go to the IOnClickLisenter with the bound position.
 */
package com.ellelor.ssms.ui.adapter.material;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.ssms.R;
import com.ellelor.ssms.helper.common.MaterialUtilHelper;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;

import java.text.DecimalFormat;
import java.util.List;

public class OutstockAuditAdapter extends RecyclerView.Adapter<OutstockAuditAdapter.MyViewHolder> {

    private Context mContext;
    private List<OrderInfo> mDatas;
    private final LayoutInflater mInflater;
    private IOnClickLisenter listener;
    /**
     * 是否可以滑动
     */
    private boolean isSilding = false;

    private String currentUserId = "";
    private TranformAlarm tranformAlarm;

    public OutstockAuditAdapter(Context context, List<OrderInfo> datats, int noticeType) {
        mContext = context;
        mDatas = datats;
        mInflater = LayoutInflater.from(context);
        this.noticeType = noticeType;
        tranformAlarm= TranformAlarm.getInstance(mContext);
        // The id compared with each document's creator id to decide whether its row may slide.
        currentUserId = SharedPreferencesManager.getString("user_id");
    }

    /** 存储打开的SlideLayout */
    private SlideOutstockAudit mOpenMenu;
    /** 用于缓存正在滑动的SlideLayout */
    private SlideOutstockAudit mScrollingMenu;

    /**
     * get current scrolling item which user is scrolling
     */
    SlideOutstockAudit getScrollingMenu() {
        return this.mScrollingMenu;
    }

    /**
     * @param slideLayout set current scrolling item
     */
    public void setScrollingMenu(SlideOutstockAudit slideLayout) {
        this.mScrollingMenu = slideLayout;
    }

    public void holdOpenMenu(SlideOutstockAudit slideLayout) {
        this.mOpenMenu = slideLayout;
    }

    /**
     * Close current opened item
     */
    public void closeOpenMenu() {
        // Clears the stored row only after closing it; a stored row that is already closed stays
        // referenced until replaced.
        if (mOpenMenu != null && mOpenMenu.isOpen()) {
            mOpenMenu.closeMenu();
            mOpenMenu = null;
        }
    }

    public List<OrderInfo> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<OrderInfo> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_ssms_outstock_audit, parent, false);
        return new MyViewHolder(view);
    }
    private int noticeType=0;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        DecimalFormat df = new DecimalFormat("0.00");
        OrderInfo entity=mDatas.get(position);
        String outboundStatus=entity.getOutboundStatus();
        String signStatus = entity.getSignStatus();
        holder.tvOrderNum.setText("出库单号："+entity.getOutboundCode());
        // Keeps the first 10 characters of the outbound time; shorter values throw
        // StringIndexOutOfBoundsException.
        holder.tvOrderTime.setText(entity.getOutboundTime().substring(0,10));
        holder.tvName.setText("出库标题："+entity.getOutboundTitle());
        holder.tvTotal.setText("出库类型："+entity.getBusinessTypeName());
        // An empty outbound total falls back to a fixed zero text instead of being formatted.
        if(!StringUtils.isEmpty(entity.getOutboundTotalQuantity())){
            holder.tvContract.setText("出库总数："+MaterialUtilHelper.getInstance().stringRetainThreeDecimal(entity.getOutboundTotalQuantity()));
        }else{
            holder.tvContract.setText("出库总数： 0.000");
        }
        holder.tvBelong.setText("归属项目："+ entity.getProjectName());
        // The type icon appears only for outbound type "2", the same type that turns a pending
        // status into "待签章".
        if("2".equals(entity.getOutboundType())){
            holder.ivType.setVisibility(View.VISIBLE);
        }else{
            holder.ivType.setVisibility(View.GONE);
        }
        if(noticeType==0){
            holder.tvAduit.setVisibility(View.VISIBLE);
            //出库状态 0审核中 1审核通过 2审核不通过 3已作废
            if("0".equals(outboundStatus)){
                if ("2".equals(entity.getOutboundType())) {
                    holder.tvAduit.setText("待签章");
                } else {
                    holder.tvAduit.setText("审核中");
                }
                holder.tvAduit.setTextColor(Color.parseColor("#F5A623"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_stauts_orange_bg);
            }else if("2".equals(outboundStatus)){
                holder.tvAduit.setText("审核不通过");
                holder.tvAduit.setTextColor(Color.parseColor("#F0403D"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_status_red_bg);
            }else if("1".equals(outboundStatus)){
                holder.tvAduit.setText("审核通过");
                holder.tvAduit.setTextColor(Color.parseColor("#06B957"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_status_green_bg);
            }else if("3".equals(outboundStatus)){
                holder.tvAduit.setText("已作废");
                holder.tvAduit.setTextColor(Color.parseColor("#F0403D"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_status_red_bg);
            }
             // The dot is shown only while the sign status is "0".
             if ("0".equals(signStatus)) {
                 holder.tvPoint.setVisibility(View.VISIBLE);
             } else {
                 holder.tvPoint.setVisibility(View.GONE);
             }
            // Only the creator of a document with status "2" (not approved, per the legend above)
            // can slide the row; a rejected document created by someone else shows no menu.
            isSilding=currentUserId.equals(entity.getCreateUserId())&&"2".equals(outboundStatus);
        }else if(noticeType==1){
            // noticeType 1 ends with both the badge and the dot hidden and never allows sliding.
            holder.tvAduit.setVisibility(View.VISIBLE);
            isSilding=false;
            holder.tvAduit.setVisibility(View.GONE);
            holder.tvPoint.setVisibility(View.GONE);
        }else if(noticeType==2){
            // noticeType 2 hides only the badge; the dot and isSilding are not set here.
            holder.tvAduit.setVisibility(View.GONE);
        }
        if (isSilding) {
            holder.llMenu.setVisibility(View.VISIBLE);
            holder.menuText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeOpenMenu();
                    // True only when the menu label text is exactly "作废".
                    boolean isVoid=holder.menuText.getText().toString().equals("作废")?true:false;
                    if (listener!=null){
                        listener.onMenuClick(position, isVoid);
                    }
                }
            });
        } else {
            // Rows that cannot slide hide the menu, so the slide reveals no action.
            holder.slidePlan.setHorizontalScrollBarEnabled(false);
            holder.llMenu.setVisibility(View.GONE);
        }

        // Reset on every bind, so a recycled row reports its current position.
        holder.slidePlan.setCustomOnClickListener(new SlideOutstockAudit.CustomOnClickListener() {
            @Override
            public void onClick() {
                if (listener!=null)
                    listener.setOnClickLisenter(position);
            }
        });
    }

    /**
     * Holds the row views; menuText and tvPoint are public, while the rest are read only by this
     * adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvOrderNum;
        private final TextView tvOrderTime;
        private final TextView tvName;
        private final TextView tvTotal;
        private final TextView tvContract;
        private final TextView tvAduit;
        private final TextView tvBelong;
        private final ImageView ivType;
        private final SlideOutstockAudit slidePlan;
        public LinearLayout llMenu;
        public TextView menuText,tvPoint;
        private final LinearLayout llItem;

        public MyViewHolder(View view) {
            super(view);
            tvOrderNum= (TextView) view.findViewById(R.id.tvOrderNum);
            tvOrderTime= (TextView) view.findViewById(R.id.tvOrderTime);
            tvName= (TextView) view.findViewById(R.id.tvName);
            tvTotal= (TextView) view.findViewById(R.id.tvTotal);
            tvContract= (TextView) view.findViewById(R.id.tvContract);
            tvAduit= (TextView) view.findViewById(R.id.tvAduit);
            tvBelong= (TextView) view.findViewById(R.id.tvBelong);
            ivType= (ImageView) view.findViewById(R.id.ivType);
            slidePlan= (SlideOutstockAudit) view.findViewById(R.id.slidePlan);
            llMenu = (LinearLayout) itemView.findViewById(R.id.menu);
            menuText = (TextView) view.findViewById(R.id.menuText);
            tvPoint= (TextView) view.findViewById(R.id.tvPoint);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
        }
    }

    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    /**
     * onMenuClick gets the position bound when the menu was set up and whether the label read
     * "作废".
     */
    public interface IOnClickLisenter {
        /**
         * 子项点击监听
         *
         */
        public void setOnClickLisenter(int position);

        /**
         * 作废
         * */
        public void onMenuClick(int position , boolean isVoid);


    }
}
