/*
 * Fills one row of item_data_enter_records per DataEnterEntity, writing the period name and then
 * nine totals as text into ten TextViews in a fixed order. The ViewHolder looks up the ten views
 * once and stores itself as the view's tag, so recycled rows reuse it instead of searching again.
 */
package com.ellelor.dems.ui.adapter.appraisal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.ui.base.BaseListAdapter;
import com.ellelor.dems.model.bean.appraisal.DataEnterEntity;

/**
 * @ClassName: DataEnterRecordsAdapter
 * @Description: 数据录入>>录入记录
 */

public class DataEnterRecordsAdapter extends BaseListAdapter {

    @Override
    protected View getRealView(int position, View view, ViewGroup container) {
        ViewHolder holder;
        // A recycled view with no tag is inflated afresh, because its holder cannot be recovered.
        if (view == null || view.getTag() == null) {
            view = getLayoutInflater(container.getContext()).inflate(R.layout.item_data_enter_records, null);
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // With a null or empty list the view is returned without setting any text.
        if (_data != null && _data.size() > 0) {
            DataEnterEntity entity = (DataEnterEntity) _data.get(position);
            // datas[i] is shown in textViews[i], which comes from ids[i], so this order must match
            // the order of ids; both arrays hold ten entries.
            String[] datas = new String[10];
            datas[0] = entity.getPeriodName();
            // Concatenating with "" turns each count into text, so 12 becomes "12".
            datas[1] = "" + entity.getZjPersonTotal();
            datas[2] = "" + entity.getZjCheckedTotal();
            datas[3] = "" + entity.getJlPersonTotal();
            datas[4] = "" + entity.getJlCheckedTotal();
            datas[5] = "" + entity.getJfCheckedTotal();
            datas[6] = "" + entity.getYfCheckedTotal();
            datas[7] = "" + entity.getQtCheckedTotal();
            datas[8] = "" + entity.getRoomTotal();
            datas[9] = "" + entity.getPhotoTotal();

            for (int i = 0; i < datas.length; i++) {
                TextView tv = holder.textViews[i];
                tv.setText(datas[i]);
            }
        }
        return view;
    }

    public class ViewHolder {
        public final int[] ids = new int[]{R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five,
                R.id.tv_six, R.id.tv_seven, R.id.tv_eight, R.id.tv_nine, R.id.tv_ten};
        public final TextView[] textViews;

        public ViewHolder(View root) {
            textViews = new TextView[ids.length];
            for (int i = 0; i < ids.length; i++) {
                textViews[i] = (TextView) root.findViewById(ids[i]);
            }
            // Storing the holder as the tag is what lets getRealView skip the lookups on reuse.
            root.setTag(this);
        }

    }
}
