/*
 * Lists inbound orders as cards showing the order number, the date, the title, the business type,
 * the quantity and amount totals, and the project. A status badge is controlled by the notice type
 * given at construction. Data is replaced wholesale through setmDatas, and a card tap reports its
 * position through the registered listener. The constructor also obtains a TranformAlarm instance
 * and reads the stored "user_id" value into fields.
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

import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.ssms.R;
import com.ellelor.ssms.helper.common.MaterialUtilHelper;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;

import java.text.DecimalFormat;
import java.util.List;

public class InstockUnitsignAdapter extends RecyclerView.Adapter<InstockUnitsignAdapter.MyViewHolder> {

    private final LayoutInflater mInflater;
    private List<OrderInfo> mDatas;
    private Context mContext;
    private IOnClickLisenter listener;
    private String currentUserId = "";
    /**
     * Chooses the badge behaviour in onBindViewHolder. Mode 0 hides it, mode 1 shows a fixed
     * joint-signing label, and other values leave the badge as the recycled view had it.
     */
    private int noticeType;
    private TranformAlarm tranformAlarm;

    public InstockUnitsignAdapter(Context context, List<OrderInfo> list, int type) {
        this.mContext = context;
        this.mDatas = list;
        this.mInflater = LayoutInflater.from(context);
        this.noticeType = type;
        tranformAlarm = TranformAlarm.getInstance(context);
        currentUserId = SharedPreferencesManager.getString("user_id");
    }

    public List<OrderInfo> getmDatas() {
        return mDatas;
    }

    /**
     * Swapping the list redraws every card. Passing null is allowed, because getItemCount treats
     * it as empty.
     */
    public void setmDatas(List<OrderInfo> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View inflate = mInflater.inflate(R.layout.item_ssms_instock_unit_sign, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        DecimalFormat df = new DecimalFormat("0.00");
        OrderInfo info = mDatas.get(position);
        String status = info.getOutboundStatus();
        String signStatus = info.getSignStatus();
        holder.tvOrderNum.setText("入库单号：" + info.getInboundCode());
        // Keeps only the first ten characters, meaning the leading date of a date-time string. It
        // throws if the inbound time is null or shorter than ten characters.
        holder.tvOrderTime.setText(info.getInboundTime().substring(0, 10));
        holder.tvName.setText("入库标题：" + info.getInboundTitle());
        holder.tvTotal.setText("入库类型：" + info.getBusinessTypeName());
        // Quantity is formatted to three decimals and amount to two, both through the shared
        // MaterialUtilHelper.
        holder.tvContract.setText("订单总数：" + MaterialUtilHelper.getInstance().stringRetainThreeDecimal(info.getInboundTotalQuantity()) + "  金额：" + MaterialUtilHelper.getInstance().stringRetainDoubleDecimal(info.getInboundTotalPrice()));
        holder.tvBelong.setText("归属项目：" + info.getProjectName());
        // The type icon is shown only when outbound type is exactly "2". Both branches set
        // visibility so recycled cards don't keep a stale icon.
        if ("2".equals(info.getOutboundType())) {
            holder.ivType.setVisibility(View.VISIBLE);
        } else {
            holder.ivType.setVisibility(View.GONE);
        }

        // In mode 0 the badge is hidden. Its text and colours still follow the outbound status:
        // "0" under review, "1" approved, "2" rejected, "3" voided.
        if (noticeType == 0) {
            holder.tvAduit.setVisibility(View.GONE);
            if ("0".equals(status)) {
                holder.tvAduit.setText("审核中");
                holder.tvAduit.setTextColor(Color.parseColor("#F5A623"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_stauts_orange_bg);
            } else if ("2".equals(status)) {
                holder.tvAduit.setText("审核不通过");
                holder.tvAduit.setTextColor(Color.parseColor("#F0403D"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_status_red_bg);
            } else if ("1".equals(status)) {
                holder.tvAduit.setText("审核通过");
                holder.tvAduit.setTextColor(Color.parseColor("#06B957"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_status_green_bg);
            } else if ("3".equals(status)) {
                holder.tvAduit.setText("已作废");
                holder.tvAduit.setTextColor(Color.parseColor("#F0403D"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_status_red_bg);
            }
        } else if (noticeType == 1) {
            // Mode 1 shows the same green joint-signing badge for every order, regardless of its
            // status.
            holder.tvAduit.setVisibility(View.VISIBLE);
            holder.tvAduit.setText("联签中");
            holder.tvAduit.setTextColor(Color.parseColor("#06B957"));
            holder.tvAduit.setBackgroundResource(R.drawable.shape_status_green_bg);
        }
        // The tap reports the position captured at bind time. Nothing happens until
        // setOnItemClickListener has been called.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.setOnClickLisenter(position);
                }
            }
        });
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNum, tvOrderTime, tvName, tvTotal, tvContract, tvAduit, tvBelong;
        ImageView ivType;
        LinearLayout llItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvOrderNum = (TextView) itemView.findViewById(R.id.tvOrderNum);
            tvOrderTime = (TextView) itemView.findViewById(R.id.tvOrderTime);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvTotal = (TextView) itemView.findViewById(R.id.tvTotal);
            tvContract = (TextView) itemView.findViewById(R.id.tvContract);
            tvAduit = (TextView) itemView.findViewById(R.id.tvAduit);
            tvBelong = (TextView) itemView.findViewById(R.id.tvBelong);
            ivType = (ImageView) itemView.findViewById(R.id.ivType);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);

        }
    }

    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }


    /**
     * This adapter only ever calls setOnClickLisenter; onMenuClick is part of the contract but is
     * not triggered here.
     */
    public interface IOnClickLisenter {
        void setOnClickLisenter(int position);

        void onMenuClick(int position, boolean textType);
    }
}
