/*
 * Binds a list of OrderInfo stocktaking records to RecyclerView rows inflated from
 * item_ssms_takestock. Each row shows the record's code, date, warehouse, counted total,
 * profit/loss and project. setmDatas swaps the list and redraws every row, and onBindViewHolder
 * fills a row's text views from the record at its position. Taps on a row's content layout go to
 * the IOnClickLisenter registered through setOnItemClickListener, with the row position. The
 * current user ID is read from shared preferences once, when the adapter is built.
 */
package com.ellelor.ssms.ui.adapter.material;

import android.content.Context;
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

import java.util.List;

public class TakestockAdapter extends RecyclerView.Adapter<TakestockAdapter.MyViewHolder> {
    private List<OrderInfo> mDatas;
    private final LayoutInflater mInflater;

    private IOnClickLisenter listener;
    private Context mContext;
    private int noticeType;
    private TranformAlarm tranformAlarm;
    //是否开启侧滑
    private boolean isSilding=false;
    //当前用户ID
    private String currentUserId="";

    /**
     * The context is used both for the row inflater and for the TranformAlarm singleton. The user
     * ID is read only here, so a later change to the stored value is not seen by this adapter
     * instance.
     */
    public TakestockAdapter(Context mContext, List<OrderInfo> data, int noticeType) {
        this.mContext = mContext;
        this.mDatas = data;
        this.mInflater = LayoutInflater.from(mContext);
        this.noticeType = noticeType;
        tranformAlarm = TranformAlarm.getInstance(mContext);
        currentUserId=SharedPreferencesManager.getString("user_id");
    }

    public List<OrderInfo> getmDatas() {
        return mDatas;
    }

    /**
     * Only the list reference is stored, not a copy, so later edits to the caller's list change
     * what the adapter shows. notifyDataSetChanged redraws every visible row, and a null list
     * shows no rows.
     */
    public void setmDatas(List<OrderInfo> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Treating a null list as zero rows keeps RecyclerView from ever calling onBindViewHolder,
        // which indexes the list directly.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_ssms_takestock, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        OrderInfo item = mDatas.get(position);

        item.getOutboundStatus();
        item.getSignStatus();

        holder.tvOrderNum.setText("盘点单号：" + item.getStocktakingCode());
        // Keeps the first ten characters, so a time such as yyyy-MM-dd HH:mm:ss shows as
        // yyyy-MM-dd. A value shorter than ten characters makes substring throw
        // StringIndexOutOfBoundsException.
        holder.tvOrderTime.setText(item.getStocktakingTime().substring(0,10));
        holder.tvName.setText("盘点仓库："+item.getWarehouseName());
        holder.tvTotal.setText("盘点数量："+MaterialUtilHelper.getInstance().stringRetainThreeDecimal(item.getStocktakingTotalQuantity()));
        //盈亏数量
        if(Float.parseFloat(item.getStocktakingQuantity()) > 0){
            // parseFloat picks the branch. A quantity above zero gets an explicit leading "+",
            // while zero and negative values are shown as the helper formats them. A null or
            // non-numeric string makes parseFloat throw before any text is set.
            holder.tvContract.setText("盈亏数量：+"+MaterialUtilHelper.getInstance().stringRetainThreeDecimal(item.getStocktakingQuantity()));
        }else{
            holder.tvContract.setText("盈亏数量："+MaterialUtilHelper.getInstance().stringRetainThreeDecimal(item.getStocktakingQuantity()));
        }
        holder.tvBelong.setText("归属项目："+item.getProjectName());

        // The listener field is read at tap time, so a listener registered after binding still
        // gets the click. The position passed is the one captured when this row was bound.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.setOnClickLisenter(position);
                }
            }
        });
    }

    /**
     * Looks up the row's views once per inflated layout, so rebinding a recycled row only sets
     * text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvOrderNum;//订单编号
        TextView tvOrderTime;//订单时间
        TextView tvName;//名称
        TextView tvTotal;//总计
        TextView tvContract;
        TextView tvBelong;//归属项目
        TextView tvAduit;//审核状态
        ImageView ivType;//状态
        LinearLayout llContent;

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
            // The click target is the layout with id content, not the whole item view, so taps
            // outside it are not reported.
            llContent = (LinearLayout) itemView.findViewById(R.id.content);
        }


    }

    /**
     * setOnClickLisenter receives the adapter position of the tapped row.
     */
    public interface IOnClickLisenter {
        void setOnClickLisenter(int pos);
        void onMenuClick(int pos, boolean isRight);
    }

    /**
     * Only one listener is kept, so each call replaces the previous one. Passing null stops taps
     * from being forwarded.
     */
    public void setOnItemClickListener(IOnClickLisenter onClickListener) {
        this.listener = onClickListener;
    }

}
