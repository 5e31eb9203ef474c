/*
 * Lists selectable entities with a name, an optional type label and a check mark, styling each row
 * from the entity's own select flag. The listType and isSelectAll strings passed at construction
 * decide how the type label and row height are handled. Rows are recycled through a ViewHolder
 * that tags itself onto its view.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.ui.base.MyBaseAdapter;

public class SelectTypesAdapter extends MyBaseAdapter {

    private final Context context;
    private final String listType;
    /**
     * Helper obtained once from CommonUtil.getInstance(); it is used to set the type label for
     * list types "0" and "1".
     */
    private final CommonUtil common;
    private final String isSelectAll;


    /**
     * @param listType "0" or "1" shows the type label, "2" hides it and uses a fixed row height
     */
    public SelectTypesAdapter(Context context, String listType, String isSelectAll) {
        this.context = context;
        this.listType = listType;
        this.isSelectAll = isSelectAll;
        this.common = CommonUtil.getInstance();
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The tag is set inside the ViewHolder constructor, so a newly inflated view is already
        // tagged when it is returned.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_select_type, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if(_data!=null&&_data.size()>0){
            SelectEntity entity = (SelectEntity)_data.get(position);
            String name = entity.getName();
            holder.tvName.setText(name);

            // Types "0" and "1" both call setPPsType, and type "2" hides the label. Any other
            // value leaves the label as the recycled view had it.
            if(StringUtils.equals(listType,"0")){
                common.setPPsType(entity,holder.tvType);
            }else if(StringUtils.equals(listType,"1")) {
               common.setPPsType(entity,holder.tvType);
            }else if(StringUtils.equals(listType,"2")) {
                holder.tvType.setVisibility(View.GONE);
            }

            // This runs after the listType step and so overrides it: row 0 hides the label and
            // every other row shows it, even for type "2".
            if(StringUtils.equals(isSelectAll,"1")) {
                if (position == 0) {
                    holder.tvType.setVisibility(View.GONE);
                }else{
                    holder.tvType.setVisibility(View.VISIBLE);
                }
            }

            // Selected rows show the check mark and common_blue_color text. The else branch
            // restores both, which recycled views need.
            if(entity.isSelect()){
                holder.ivSelect.setVisibility(View.VISIBLE);
                holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.common_blue_color));
            }else{
                holder.ivSelect.setVisibility(View.GONE);
                holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.txt_black));
            }
        }

        return convertView;
    }

    public class ViewHolder {
        private final TextView tvName;
        private TextView tvType;
        private final ImageView ivSelect;

        public ViewHolder(View convertView) {
            tvName = (TextView) convertView.findViewById(R.id.textView);
            tvType = (TextView) convertView.findViewById(R.id.tv_select_type);
            ivSelect = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);
            RelativeLayout rlItem = (RelativeLayout)convertView.findViewById(R.id.rl_item);
            // Applied once when the holder is made. Since listType is final, every holder of this
            // adapter gets the same 50dp height for type "2".
            if(StringUtils.equals(listType,"2")){
                rlItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(50)));
            }
            convertView.setTag(this);
        }

        /**
         * Converts dp to pixels with rounding to nearest: at density 2.75, 50dp gives 137.5 + 0.5
         * = 138.
         */
        public int dp2px(float dp){
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dp * scale + 0.5f);
        }
    }
}
