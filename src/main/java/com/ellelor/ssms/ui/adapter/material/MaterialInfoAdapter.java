/*
 * Shows a flattened material tree in a ListView, where each entry of the list becomes either a
 * collapsible parent row indented by its level or a leaf card with name, amount, model and stock.
 * The list passed to the constructor is kept as is, and both element getters hand back that same
 * list. An outside click handler can therefore insert or remove rows in it and then call
 * notifyDataSetChanged. Row taps go to the registered IOnClickListenter, and the type string given
 * at construction switches the amount label and whether stock is shown.
 */
package com.ellelor.ssms.ui.adapter.material;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.ssms.R;
import com.ellelor.ssms.helper.common.MaterialUtilHelper;
import com.ellelor.ssms.model.material.bean.MaterialInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialInfoAdapter extends BaseAdapter {

    private List<MaterialInfo> mDatas;
    private LayoutInflater mInflater;
    private LayoutInflater inflater;
    /**
     * Holder of the row bound most recently; getView overwrites it on every call, so getViewHolder
     * returns whichever row was drawn last, not one for a chosen position.
     */
    private ViewHolder holder;
    /**
     * Nothing in this class fills the map; getMap hands out this one instance for callers to fill
     * and read.
     */
    private Map<String,List<MaterialInfo>> mMap=new HashMap<String, List<MaterialInfo>>();
    //每一级之间的缩进距离
    private int indentionBase = 20;
    private IOnClickListenter listenter;
    private Context mContext;
    /**
     * Overwritten by every getView call, so it only describes the row being bound at that moment.
     */
    private MaterialInfo materialType;
    /**
     * Compared with "check" and "in" in getView; any other value, null included, gives the plain
     * quantity label and a visible stock line.
     */
    private String fromType;
    public void setOnItemClickListener(IOnClickListenter listenter) {
        this.listenter = listenter;
    }

    public MaterialInfoAdapter(Context context, List<MaterialInfo> datas,String type) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
        fromType=type;
    }

    /**
     * Returns the same list as getElementsData; both are the live backing list, so edits through
     * either change what getCount and getView see.
     */
    public List<MaterialInfo> getElements(){
        return mDatas;
    }
    public List<MaterialInfo> getElementsData(){
        return mDatas;
    }
    public ViewHolder getViewHolder(){
        return holder;
    }
    public Map<String,List<MaterialInfo>> getMap(){
        return mMap;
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
        // Ids are positions, so an id shifts whenever rows are inserted or removed above it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_ssms_material_info, null);
            holder.tvMaterialName = (TextView) convertView.findViewById(R.id.tvMaterialName);
            holder.tvMaterialName2 = (TextView) convertView.findViewById(R.id.tvMaterialName2);
            holder.tvMaterialNum2 = (TextView) convertView.findViewById(R.id.tvMaterialNum2);
            holder.tvMaterialModel2 = (TextView) convertView.findViewById(R.id.tvMaterialModel2);
            holder.tvMaterialStock2 = (TextView) convertView.findViewById(R.id.tvMaterialStock2);
            holder.rlSpread = (RelativeLayout) convertView.findViewById(R.id.rl_item_spread);
            holder.rlParent = (RelativeLayout) convertView.findViewById(R.id.rlParent);
            holder.disclosureImg = (ImageView) convertView.findViewById(R.id.ivSpread);
            holder.llMaterialInfo = (LinearLayout) convertView.findViewById(R.id.llMaterialInfo);
            holder.rlImage = (RelativeLayout) convertView.findViewById(R.id.rl_item_spread_2);
            holder.ivEdit = (ImageView) convertView.findViewById(R.id.ivSpread2);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        materialType = mDatas.get(position);

        int level = materialType.getLevel();
        //节点是否合拢的逻辑判断
        if (materialType.isHasChildren() && !materialType.isExpanded()) {
            holder.disclosureImg.setImageResource(R.drawable.ys_list_icon_narrowed);
            holder.disclosureImg.setVisibility(View.VISIBLE);
        } else if (materialType.isHasChildren() && materialType.isExpanded()) {
            holder.disclosureImg.setImageResource(R.drawable.ys_list_icon_undold);
            holder.disclosureImg.setVisibility(View.VISIBLE);
        } else if (!materialType.isHasChildren()) {
            holder.disclosureImg.setImageResource(R.drawable.ys_list_icon_narrowed);
            // A childless row keeps the arrow's slot as INVISIBLE rather than GONE, so the row
            // still reserves the space the arrow takes.
            holder.disclosureImg.setVisibility(View.INVISIBLE);
        }

        //末级判断
        if (!materialType.isLeaf()){
            holder.rlParent.setVisibility(View.VISIBLE);
            holder.llMaterialInfo.setVisibility(View.GONE);
            //父级的节点的缩近，在这里设置的话，对于隐藏的节点就不用去设置了
            holder.tvMaterialName.setPadding(indentionBase * (level + 1), holder.tvMaterialName.getPaddingTop(),
                    holder.tvMaterialName.getPaddingRight(), holder.tvMaterialName.getPaddingBottom());
            // The left padding set just above is 20 px per level plus one step: a level 0 row gets
            // 20 and a level 2 row gets 60, while the other three paddings keep their current
            // values.
            holder.tvMaterialName.setText(materialType.getName());
            // A new listener is set on each bind so it reports this row's position; it only
            // notifies the callback, and the expanding is left to whoever handles it.
            holder.rlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listenter != null) {
                        listenter.setOnItemClick(position);
                    }
                }
            });

        }else {
            holder.rlParent.setVisibility(View.GONE);
            holder.llMaterialInfo.setVisibility(View.VISIBLE);
            holder.tvMaterialName2.setText(materialType.getName());

            // Only the "check" type gets the stock-count label; every other type shows the plain
            // quantity label with the same three-decimal formatting.
            if ("check".equals(fromType)){
                holder.tvMaterialNum2.setText("盘点数量："+ MaterialUtilHelper.getInstance().floatRetainThreeDecimal(materialType.getMaterialOutstockAmount()));
            }else {
                holder.tvMaterialNum2.setText("数量："+ MaterialUtilHelper.getInstance().floatRetainThreeDecimal(materialType.getMaterialOutstockAmount()));
            }

            holder.tvMaterialModel2.setText(materialType.getMaterialModel());
            holder.tvMaterialStock2.setText("库存："+ MaterialUtilHelper.getInstance().floatRetainThreeDecimal(materialType.getMaterialQuantity()));
            //绑定当前条目的材料，避免点击时取到最后绑定的条目
            final MaterialInfo clickedInfo = materialType;
            // Only the icon area of a leaf is clickable here, and it reports both the position and
            // the item captured above.
            holder.rlImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listenter != null) {
                        listenter.setOnItemMaterialInfoClick(position,clickedInfo);
                    }
                }
            });

            // The "in" type hides the stock line; the else branch must show it again because the
            // row may be recycled from a hidden one.
            if ("in".equals(fromType)){
                holder.tvMaterialStock2.setVisibility(View.GONE);
            }else {
                holder.tvMaterialStock2.setVisibility(View.VISIBLE);
            }

            //材料是否已经添加的判断
            if (materialType.isEdit()){
                // The flag picks the edit or the add icon, set as a background rather than an
                // image.
                holder.ivEdit.setBackgroundResource(R.drawable.equipment_details_edit_icon);
            }else {
                holder.ivEdit.setBackgroundResource(R.drawable.equipment_details_add_icon_3);
            }


        }
        return convertView;
    }

    //Holder
    class ViewHolder {

        TextView tvMaterialName;
        TextView tvMaterialName2;
        TextView tvMaterialNum2;
        TextView tvMaterialModel2;
        TextView tvMaterialStock2;
        LinearLayout llMaterialInfo;
        RelativeLayout rlSpread;
        RelativeLayout rlParent;
        ImageView disclosureImg;
        RelativeLayout rlImage;
        ImageView ivEdit;
    }

    //条目点击回调
    public interface IOnClickListenter{
        /**
         * Called with the position of a parent row in the list as it stood when that row was
         * bound.
         */
        void setOnItemClick(int position);
        void setOnItemMaterialInfoClick(int position,MaterialInfo info);

    }
}
