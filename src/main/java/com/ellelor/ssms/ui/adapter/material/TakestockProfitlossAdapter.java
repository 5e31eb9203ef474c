/*
 * Shows per-material stocktaking profit/loss rows from OrderInfo records, each with project,
 * warehouse, material, model, unit, stock quantity, counted quantity, signed difference and date.
 * Every view type inflates the same item_ssms_takestock_profitloss layout into a MyViewHolder.
 * Because of this, getItemViewType affects only how RecyclerView pools and reuses holders, not
 * what is drawn. setmDatas replaces the list and redraws all rows.
 */
package com.ellelor.ssms.ui.adapter.material;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellelor.ssms.R;
import com.ellelor.ssms.helper.common.MaterialUtilHelper;
import com.ellelor.ssms.model.material.bean.OrderInfo;

import java.util.List;

/**
 * The adapter is typed on the base ViewHolder, so onBindViewHolder has to cast to MyViewHolder.
 */
public class TakestockProfitlossAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static int VIEW_HEAD = 0;

    private List<OrderInfo> mDatas;
    private final LayoutInflater mInflater;

    private IOnClickLisenter listener;
    private Context mContext;
    private int mType;

    public TakestockProfitlossAdapter(Context mContext, List<OrderInfo> data,int type) {
        this.mContext = mContext;
        this.mDatas = data;
        this.mInflater = LayoutInflater.from(mContext);
        this.mType = type;
    }

    /**
     * Stores the caller's list reference and refreshes every row. A null list shows nothing,
     * because getItemCount returns 0.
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_ssms_takestock_profitloss, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        OrderInfo item = mDatas.get(position);
        // The cast always succeeds because onCreateViewHolder builds a MyViewHolder for every view
        // type.
        MyViewHolder holders = (MyViewHolder) holder;
        //项目名称
        holders.tvProject.setText(item.getProjectName());
        //仓库名称
        holders.tvWarehouse.setText(item.getWarehouseName());
        //材料名称
        holders.tvMaterial.setText(item.getMaterialName());
        //规格型号
        holders.tvModel.setText(item.getMaterialModel());
        //单位
        holders.tvUnit.setText(item.getMaterialUnit());
        //库存数量
        holders.tvStockNum.setText(MaterialUtilHelper.getInstance().stringRetainThreeDecimal(item.getTotalQuantity()));
        //盘点数量
        holders.tvStockActual.setText(MaterialUtilHelper.getInstance().stringRetainThreeDecimal(item.getStocktakingTotalQuantity()));
        //盈亏数量
        if(Float.parseFloat(item.getStocktakingQuantity()) > 0){
            // A positive difference gets a leading "+", while zero and negatives are shown as the
            // helper formats them. A null or non-numeric quantity makes parseFloat throw.
            holders.tvProfitloss.setText("+"+MaterialUtilHelper.getInstance().stringRetainThreeDecimal(item.getStocktakingQuantity()));
        }else{
            holders.tvProfitloss.setText(MaterialUtilHelper.getInstance().stringRetainThreeDecimal(item.getStocktakingQuantity()));
        }
        //盘点日期
        holders.tvStockDate.setText(item.getStocktakingTime().substring(0,10));
    }

    /**
     * The layout's ids are numbered title_tv through title9_tv, and the field comments give which
     * numbered view holds which value.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvProject;//项目名称
        TextView tvWarehouse;//仓库名称
        TextView tvMaterial;//材料名称
        TextView tvModel;//规格型号
        TextView tvUnit;//单位
        TextView tvStockNum;//库存数量
        TextView tvStockActual;//实际盘点数量
        TextView tvProfitloss;//盈亏量
        TextView tvStockDate;//盘点时间

        public MyViewHolder(View itemView) {
            super(itemView);
            tvProject = (TextView) itemView.findViewById(R.id.title_tv);
            tvWarehouse = (TextView) itemView.findViewById(R.id.title2_tv);
            tvMaterial = (TextView) itemView.findViewById(R.id.title3_tv);
            tvModel = (TextView) itemView.findViewById(R.id.title4_tv);
            tvUnit = (TextView) itemView.findViewById(R.id.title5_tv);
            tvStockNum = (TextView) itemView.findViewById(R.id.title6_tv);
            tvStockActual = (TextView) itemView.findViewById(R.id.title7_tv);
            tvProfitloss = (TextView) itemView.findViewById(R.id.title8_tv);
            tvStockDate = (TextView) itemView.findViewById(R.id.title9_tv);
        }
    }

    public interface IOnClickLisenter {
        void setFeedbackClickLisenter(View view, int pos);
        void setOnItemClickLisenter(RecyclerView.ViewHolder holder, int pos);
    }

    /**
     * Keeps a single listener, and a later call replaces it.
     */
    public void setOnItemClickListener(IOnClickLisenter onClickListener) {
        this.listener = onClickListener;
    }



    /**
     * Position 0 returns VIEW_HEAD, which is 0, and every other position returns itself, so the
     * result always equals the position. For example, row 5 has type 5, and a holder is reused
     * only for the same row index.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_HEAD;
        } else {
            return position;
        }
    }
}
