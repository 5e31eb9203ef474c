/*
 * Fills each row of the process acceptance record list from a RegionAcceptanceRecordInfoModel.
 * getRealView reuses a row when its tag holds a ViewHolder, which the holder's constructor stores;
 * otherwise it inflates item_procedurerecords. It then copies 23 fields into their TextViews. Most
 * text fields fall back to 无 when null or empty, and check times go through
 * DateFormat.getTimeFormat only when a value is present.
 */
package com.ellelor.dems.ui.adapter.reforms;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.DateFormat;
import com.ellelor.csms.ui.base.BaseListAdapter;
import com.ellelor.dems.model.bean.reform.RegionAcceptanceRecordInfoModel;

/**
 * 工序验收记录列表适配器
 */
public class ProcedureRecordsAdapter extends BaseListAdapter {

    /**
     * Every field is written on every call, so a reused row shows no leftover text from the item
     * it held before.
     */
    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Views passed in without a holder in their tag are replaced by a newly inflated row
        // rather than cast.
        if (convertView == null || convertView.getTag()==null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_procedurerecords, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The position must lie within _data. When the list is null or empty, nothing is written
        // and the row is returned as inflated or reused.
        if (_data != null && _data.size() > 0) {
            RegionAcceptanceRecordInfoModel item = (RegionAcceptanceRecordInfoModel) _data.get(position);

            // Pattern for the text fields: a null or empty string shows 无, and anything else is
            // shown as it is.
            holder.tvProcedureName.setText((item.getProcedureName() != null && !item.getProcedureName().equals("")) ? item.getProcedureName() : "无");
            // String concatenation turns the batch number into text directly, without the 无
            // fallback used for the other fields.
            holder.tvBatchNo.setText(item.getBatchNo() + "");
            holder.tvConstructionTeam.setText((item.getConstructionTeam() != null && !item.getConstructionTeam().equals("")) ? item.getConstructionTeam() : "无");
            holder.tvTotalCheckSocreZJ1.setText((item.getTotalCheckSocreZJ1() != null && !item.getTotalCheckSocreZJ1().equals("")) ? item.getTotalCheckSocreZJ1() : "无");
            holder.tvTotalCheckSocreZJ2.setText((item.getTotalCheckSocreZJ2() != null && !item.getTotalCheckSocreZJ2().equals("")) ? item.getTotalCheckSocreZJ2() : "无");
            // The inspector name is set as it is, with no fallback; a null gives an empty
            // TextView.
            holder.tvConstructionInspector.setText(item.getConstructionInspector());
            // Besides null and empty, a value already equal to 无 skips formatting. For example, ""
            // and "无" both display 无, while any other string is passed to
            // DateFormat.getTimeFormat.
            holder.tvConstructionCheckTime.setText((item.getConstructionCheckTime() != null && !item.getConstructionCheckTime().equals("") && !item.getConstructionCheckTime().equals("无")) ? DateFormat.getTimeFormat(item.getConstructionCheckTime()) : "无");
            holder.tvTotalCheckSocreJL1.setText((item.getTotalCheckSocreJL1() != null && !item.getTotalCheckSocreJL1().equals("")) ? item.getTotalCheckSocreJL1() : "无");
            holder.tvTotalCheckSocreJL2.setText((item.getTotalCheckSocreJL2() != null && !item.getTotalCheckSocreJL2().equals("")) ? item.getTotalCheckSocreJL2() : "无");
            holder.tvSupervisorInspector.setText((item.getSupervisorInspector() != null && !item.getSupervisorInspector().equals("")) ? item.getSupervisorInspector() : "无");
            // The remaining time fields check only for null and empty before formatting.
            holder.tvSupervisorCheckTime.setText((item.getSupervisorCheckTime() != null && !item.getSupervisorCheckTime().equals("")) ? DateFormat.getTimeFormat(item.getSupervisorCheckTime()) : "无");
            holder.tvTotalCheckSocreJF1.setText((item.getTotalCheckSocreJF1() != null && !item.getTotalCheckSocreJF1().equals("")) ? item.getTotalCheckSocreJF1() : "无");
            holder.tvTotalCheckSocreJF2.setText((item.getTotalCheckSocreJF2() != null && !item.getTotalCheckSocreJF2().equals("")) ? item.getTotalCheckSocreJF2() : "无");
            holder.tvProjectOwnerName.setText((item.getProjectOwnerName() != null && !item.getProjectOwnerName().equals("")) ? item.getProjectOwnerName() : "无");
            holder.tvTotalCheckSocreYF1.setText((item.getTotalCheckSocreYF1() != null && !item.getTotalCheckSocreYF1().equals("")) ? item.getTotalCheckSocreYF1() : "无");
            holder.tvTotalCheckSocreYF2.setText((item.getTotalCheckSocreYF2() != null && !item.getTotalCheckSocreYF2().equals("")) ? item.getTotalCheckSocreYF2() : "无");
            holder.tvProjectConstructionName.setText((item.getProjectConstructionName() != null && !item.getProjectConstructionName().equals("")) ? item.getProjectConstructionName() : "无");
            holder.tvProjectConstructionCheckTime.setText((item.getProjectConstructionCheckTime() != null && !item.getProjectConstructionCheckTime().equals("")) ? DateFormat.getTimeFormat(item.getProjectConstructionCheckTime()) : " 无");
            holder.tvTotalCheckSocreQT1.setText((item.getTotalCheckSocreQT1() != null && !item.getTotalCheckSocreQT1().equals("")) ? item.getTotalCheckSocreQT1() : "无");
            holder.tvTotalCheckSocreQT2.setText((item.getTotalCheckSocreQT2() != null && !item.getTotalCheckSocreQT2().equals("")) ? item.getTotalCheckSocreQT2() : "无");
            holder.tvOtherInspectorName.setText((item.getOtherInspectorName() != null && !item.getOtherInspectorName().equals("")) ? item.getOtherInspectorName() : "无");
            holder.tvOtherInspectorCheckTime.setText((item.getOtherInspectorCheckTime() != null && !item.getOtherInspectorCheckTime().equals("")) ? DateFormat.getTimeFormat(item.getOtherInspectorCheckTime()) : "无");
            holder.tvProjectOwnerCheckTime.setText((item.getProjectOwnerCheckTime() != null && !item.getProjectOwnerCheckTime().equals("")) ? DateFormat.getTimeFormat(item.getProjectOwnerCheckTime()) : "无");

        }

        return convertView;

    }

    /**
     * Caches the 23 TextViews of one row, so findViewById runs once per inflated row rather than
     * on every bind.
     */
    public class ViewHolder {
        public final TextView tvProcedureName,tvBatchNo, tvConstructionTeam, tvTotalCheckSocreZJ1, tvTotalCheckSocreZJ2, tvConstructionInspector, tvConstructionCheckTime, tvTotalCheckSocreJL1, tvTotalCheckSocreJL2,
                tvSupervisorInspector, tvSupervisorCheckTime, tvTotalCheckSocreJF1, tvTotalCheckSocreJF2, tvProjectOwnerName, tvProjectOwnerCheckTime, tvTotalCheckSocreYF1, tvTotalCheckSocreYF2,
                tvProjectConstructionName, tvProjectConstructionCheckTime, tvTotalCheckSocreQT1, tvTotalCheckSocreQT2, tvOtherInspectorName, tvOtherInspectorCheckTime;

        public ViewHolder(View convertView) {

            tvProcedureName = (TextView) convertView.findViewById(R.id.tv_procedureName);
            tvBatchNo = (TextView) convertView.findViewById(R.id.tv_batchNo);
            tvConstructionTeam = (TextView) convertView.findViewById(R.id.tv_constructionTeam);
            tvTotalCheckSocreZJ1 = (TextView) convertView.findViewById(R.id.tv_totalCheckSocreZJ1);
            tvTotalCheckSocreZJ2 = (TextView) convertView.findViewById(R.id.tv_totalCheckSocreZJ2);
            tvConstructionInspector = (TextView) convertView.findViewById(R.id.tv_constructionInspector);
            tvConstructionCheckTime = (TextView) convertView.findViewById(R.id.tv_constructionCheckTime);
            tvTotalCheckSocreJL1 = (TextView) convertView.findViewById(R.id.tv_totalCheckSocreJL1);
            tvTotalCheckSocreJL2 = (TextView) convertView.findViewById(R.id.tv_totalCheckSocreJL2);
            tvSupervisorInspector = (TextView) convertView.findViewById(R.id.tv_supervisorInspector);
            tvSupervisorCheckTime = (TextView) convertView.findViewById(R.id.tv_supervisorCheckTime);
            tvTotalCheckSocreJF1 = (TextView) convertView.findViewById(R.id.tv_totalCheckSocreJF1);
            tvTotalCheckSocreJF2 = (TextView) convertView.findViewById(R.id.tv_totalCheckSocreJF2);
            tvProjectOwnerName = (TextView) convertView.findViewById(R.id.tv_projectOwnerName);
            tvProjectOwnerCheckTime = (TextView) convertView.findViewById(R.id.tv_projectOwnerCheckTime);
            tvTotalCheckSocreYF1 = (TextView) convertView.findViewById(R.id.tv_totalCheckSocreYF1);
            tvTotalCheckSocreYF2 = (TextView) convertView.findViewById(R.id.tv_totalCheckSocreYF2);
            tvProjectConstructionName = (TextView) convertView.findViewById(R.id.tv_projectConstructionName);
            tvProjectConstructionCheckTime = (TextView) convertView.findViewById(R.id.tv_projectConstructionCheckTime);
            tvTotalCheckSocreQT1 = (TextView) convertView.findViewById(R.id.tv_totalCheckSocreQT1);
            tvTotalCheckSocreQT2 = (TextView) convertView.findViewById(R.id.tv_totalCheckSocreQT2);
            tvOtherInspectorName = (TextView) convertView.findViewById(R.id.tv_otherInspectorName);
            tvOtherInspectorCheckTime = (TextView) convertView.findViewById(R.id.tv_otherInspectorCheckTime);

            // getRealView reads this tag to recognise a row it can reuse.
            convertView.setTag(this);
        }
    }
}
