/*
 * Lists materials as rows with name, model, quantity and stock. Each row has an action icon whose
 * picture depends on the item's edit flag. Tapping the icon area reports the row position to the
 * registered listener, which can then act on that item in the list.
 */
package com.ellelor.ssms.ui.adapter.material;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.ssms.R;
import com.ellelor.ssms.model.material.bean.MaterialInfo;

import java.util.List;

public class MaterialDetailAdapter extends RecyclerView.Adapter<MaterialDetailAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MaterialInfo> mDatas;
    /**
     * Reused on every bind, so after scrolling it holds whichever item was bound last, not a
     * selected one.
     */
    private MaterialInfo materialType;
    private IOnClickListenter listenter;

    public MaterialDetailAdapter(Context mContext, List<MaterialInfo> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View inflate = mInflater.inflate(R.layout.item_ssms_material_detail, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Quantity and stock are appended as raw values, without the decimal formatting used by
        // the other material adapters.
        materialType = mDatas.get(position);
        holder.tvMaterialName.setText(materialType.getMaterialName());
        holder.tvMaterialNum.setText("数量:"+materialType.getMaterialOutstockAmount());
        holder.tvMaterialModel.setText(materialType.getMaterialModel());
        holder.tvMaterialStock.setText("库存:"+materialType.getMaterialQuantity());

        // Only the icon area is clickable. The handler captures this bind's position and does
        // nothing while no listener is set.
        holder.rlImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenter!=null){
                    listenter.setOnItemClick(position);
                }
            }
        });

        // Both branches set the icon, so a recycled row always matches the current item: the edit
        // icon when the item is editable, otherwise the add icon.
        if (materialType.isEdit()){
            holder.ivEdit.setBackgroundResource(R.drawable.equipment_details_edit_icon);
        }else {
            holder.ivEdit.setBackgroundResource(R.drawable.equipment_details_add_icon_2);
        }
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters, this one does not guard against null, so the list passed to
        // the constructor must be non-null.
        return mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvMaterialName,tvMaterialNum,tvMaterialModel,tvMaterialStock;
        RelativeLayout rlImage;
        ImageView ivEdit;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvMaterialName = (TextView)itemView.findViewById(R.id.tvMaterialName);
            tvMaterialNum = (TextView)itemView.findViewById(R.id.tvMaterialNum);
            tvMaterialModel = (TextView)itemView.findViewById(R.id.tvMaterialModel);
            tvMaterialStock = (TextView)itemView.findViewById(R.id.tvMaterialStock);
            rlImage = (RelativeLayout)itemView.findViewById(R.id.rl_item_spread);
            ivEdit = (ImageView) itemView.findViewById(R.id.ivSpread);
        }
    }

    public void setOnItemClickListener(IOnClickListenter listenter) {
        this.listenter = listenter;
    }

    public interface IOnClickListenter {
        void setOnItemClick(int position);
    }
}
