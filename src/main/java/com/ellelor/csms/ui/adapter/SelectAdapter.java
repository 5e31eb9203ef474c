/*
 * Draws a list of string options, putting a tick and a highlight colour on the row whose text
 * equals the name given at construction. Row data comes from the inherited _data list, and
 * getRealView builds views that reuse a ViewHolder stored in the view's tag.
 */
package com.ellelor.csms.ui.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.MyBaseAdapter;

public class SelectAdapter extends MyBaseAdapter {
    /**
     * Compared with each row's text by StringUtils.equals; only the constructors assign it, so it
     * stays fixed for the adapter's life.
     */
    private String selectedName;

    public SelectAdapter() {
        selectedName = "";
    }

    public SelectAdapter(String select){
        super();
        selectedName = select;
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view without a tag is treated as new and inflated again, so the cast below always
        // finds a ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_list_select, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows are filled only when data exists, and each item is cast to String.
        if(_data!=null&&_data.size()>0){
            String name = (String)_data.get(position);
            // The matching row takes the highlight colour; other rows get back the layout's colour.
            if(StringUtils.equals(selectedName,name)){
                holder.ivSelected.setVisibility(View.VISIBLE);
                holder.tvSelectedName.setTextColor(AppContext.mResource.getColor(R.color.workbench_swipemenu_item1_color_sel));
            }else{
                holder.ivSelected.setVisibility(View.GONE);
                holder.tvSelectedName.setTextColor(holder.defaultTextColor);
            }
            holder.tvSelectedName.setText(name);
        }

        return convertView;
    }

    public class ViewHolder {
        ImageView ivSelected;
        TextView tvSelectedName;
        ColorStateList defaultTextColor;
        public ViewHolder(View convertView){
            ivSelected = (ImageView)convertView.findViewById(R.id.iv_selected);
            tvSelectedName = (TextView)convertView.findViewById(R.id.tv_selected_name);
            // Captured from the freshly inflated layout before any highlight is applied, so
            // recycled rows that do not match can be reset to the layout's own colour.
            defaultTextColor = tvSelectedName.getTextColors();
        }
    }
}
