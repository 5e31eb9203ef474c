/*
 * Lists supervisors by real name, reusing recycled rows through a ViewHolder stored as the view's
 * tag.
 */
package com.ellelor.dems.ui.adapter.accept;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.ui.base.MyBaseAdapter;
import com.ellelor.dems.model.bean.accept.SupervisorInfo;

/**
 * 监理选择列表的adapter
 */

public class SelectSurveyAdapter extends MyBaseAdapter {

    public class ViewHolder {
        TextView tvSelectSurvey;
        ImageView ivSelectSurvey;

        public ViewHolder(View view) {
            tvSelectSurvey = (TextView) view.findViewById(R.id.tv_select_survey);
            ivSelectSurvey = (ImageView) view.findViewById(R.id.iv_select_survey);
            // The icon's tag starts as "gone"; getRealView neither reads nor changes it.
            ivSelectSurvey.setTag("gone");
        }
    }

    @Override
    protected View getRealView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view != null && view.getTag() != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = getLayoutInflater(parent.getContext()).inflate(R.layout.item_dems_select_survey, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        if (_data != null && _data.size() > 0) {
            SupervisorInfo supervisorInfo = (SupervisorInfo) _data.get(position);
            // A null item leaves a recycled row showing its previous name.
            if (supervisorInfo != null) {
                holder.tvSelectSurvey.setText(supervisorInfo.getRealName());
            }
        }
        return view;
    }
}
