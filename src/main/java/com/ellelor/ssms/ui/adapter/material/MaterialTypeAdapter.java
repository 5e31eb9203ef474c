/*
 * Lists material categories as single-line rows in a ListView, each showing the item's name. The
 * selected flag on each MaterialInfo decides the background: white when selected, light grey
 * otherwise. Taps on the name are forwarded by position to the registered IOnClickListenter. The
 * adapter changes no selection flags itself, so the caller must update them and refresh the list.
 */
package com.ellelor.ssms.ui.adapter.material;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelor.ssms.R;
import com.ellelor.ssms.model.material.bean.MaterialInfo;

import java.util.List;

public class MaterialTypeAdapter extends BaseAdapter {

    private List<MaterialInfo> mDatas;
    private LayoutInflater mInflater;
    /**
     * Overwritten by every getView call, so it only refers to the row bound last.
     */
    private ViewHolder holder;
    private IOnClickListenter listenter;
    private Context mContext;
    private MaterialInfo materialType;
    public void setOnItemClickListener(IOnClickListenter listenter) {
        this.listenter = listenter;
    }

    public MaterialTypeAdapter(Context context, List<MaterialInfo> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);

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
        // Ids are positions, so an id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_ssms_material_type, null);
            holder.tvMaterialName = (TextView) convertView.findViewById(R.id.tvMaterialName);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        materialType = mDatas.get(position);
        // Both branches set a colour because a recycled convertView still carries the previous
        // row's background.
        if (materialType.isSelected()){
            holder.tvMaterialName.setBackgroundColor(Color.parseColor("#ffffff"));
        }else {
            holder.tvMaterialName.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
        holder.tvMaterialName.setText(materialType.getName());
        // A new listener per bind captures this row's position; with no listener registered, taps
        // do nothing.
        holder.tvMaterialName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listenter != null) {
                    listenter.setOnItemClick(position);
                }
            }
        });

        return convertView;
    }

    //Holder
    class ViewHolder {

        TextView tvMaterialName;
    }

    //条目点击回调
    public interface IOnClickListenter{
        void setOnItemClick(int position);
    }
}
