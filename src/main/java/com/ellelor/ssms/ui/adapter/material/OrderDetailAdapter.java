/*
 * Supplies rows for an order's material list to a ListView-style widget, showing one of two column
 * sets chosen by the type passed to the constructor. Type 1 inflates a layout with sequence number
 * and material name. Type 2 inflates one with model, unit, quantity, unit price, total, date
 * needed and place of use. getView reuses rows through a ViewHolder stored as the row's tag, then
 * fills the fields that match the type from the MaterialInfo at that position.
 */
package com.ellelor.ssms.ui.adapter.material;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelor.ssms.R;
import com.ellelor.ssms.helper.common.MaterialUtilHelper;
import com.ellelor.ssms.model.material.bean.MaterialInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends BaseAdapter{
    /**
     * Replaced by the list passed to the constructor; the adapter reads it directly, so the count
     * and the rows follow whatever the caller holds in that list.
     */
    private List<MaterialInfo> mDatas=new ArrayList<MaterialInfo>();
    private Context mContext;
    private LayoutInflater inflater;
    private ViewHolder holder;
    private MaterialInfo entity=null;
    private IOnClickLisenter listener;
    /**
     * 1 or 2, and never reassigned, so a recycled row from this adapter has the same layout and
     * holder fields as a new one.
     */
    private int type;

    public OrderDetailAdapter(Context mContext, List<MaterialInfo> mDatas, LayoutInflater inflater,int type) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.inflater = inflater;
        this.type=type;
    }

    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }
    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is built only for new rows; a recycled row's tag already holds the view
        // lookups, so findViewById runs once per row view.
        holder=null;
        if (convertView == null) {
            holder=new ViewHolder();
            if(type==1){
                convertView=inflater.inflate(R.layout.item_ssms_order_detail_left,null);
                holder.tvMaterialName = (TextView) convertView.findViewById(R.id.tvMaterialName);
                holder.tvSeq = (TextView) convertView.findViewById(R.id.tvSeq);
            }else if(type==2){
                convertView=inflater.inflate(R.layout.item_ssms_order_detail_right,null);
                holder.tvModel = (TextView) convertView.findViewById(R.id.tvModel);
                holder.tvUnit = (TextView) convertView.findViewById(R.id.tvUnit);
                holder.tvUseNum = (TextView) convertView.findViewById(R.id.tvUseNum);
                holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
                holder.tvTotalPrice = (TextView) convertView.findViewById(R.id.tvTotalPrice);
                holder.tvNeedTime = (TextView) convertView.findViewById(R.id.tvNeedTime);
                holder.tvUsePart = (TextView) convertView.findViewById(R.id.tvUsePart);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        entity=mDatas.get(position);
        if(type==1){
            holder.tvSeq.setText(entity.getSeq());
            holder.tvMaterialName.setText(entity.getMaterialName());
        }else if(type==2){
            holder.tvModel.setText(entity.getMaterialModel());
            holder.tvUnit.setText(entity.getMaterialUnit());
            // Quantity goes through the three-decimal formatter, while unit price and total use
            // the two-decimal one.
            holder.tvUseNum.setText(MaterialUtilHelper.getInstance().floatRetainThreeDecimal(entity.getMaterialQuantity()));
            holder.tvPrice.setText(MaterialUtilHelper.getInstance().floatRetainDoubleDecimal(entity.getMaterialUnitPrice()));
            holder.tvTotalPrice.setText(MaterialUtilHelper.getInstance().floatRetainDoubleDecimal(entity.getTotalPrice()));
            holder.tvNeedTime.setText(entity.getUseDate());
            holder.tvUsePart.setText(entity.getUsePlace());
        }
        return convertView;
    }

    /**
     * Caches the TextViews of either layout; only the fields for the adapter's type are filled,
     * and the rest stay null.
     */
    class ViewHolder{
        TextView tvSeq,tvMaterialName,tvModel,tvUnit,tvUseNum,tvPrice,tvTotalPrice,tvNeedTime,tvUsePart;
    }

    public interface IOnClickLisenter {
        /**
         * 子项点击监听
         *
         */
        public void setOnItemClickLisenter(int position);
    }
}
