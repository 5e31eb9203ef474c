/*
 * Supplies one row per AcceptReportData item to a list view, building every row as a fresh
 * Tableview from that item and giving each row its position as its id.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ellelor.csms.business.widget.table.Tableview;
import com.ellelor.csms.model.entity.report.AcceptReportData;

import java.util.List;

/**
 * 统计报表：每个项目一行，行由Tableview按人员数生成，所以不复用旧行。
 */
public class ReportTableAdapter extends BaseAdapter {

    private Context mContext;
    private List<AcceptReportData> mDatas;

    public ReportTableAdapter(Context context, List<AcceptReportData> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view never asks this adapter for an item or a
        // row in that case.
        return mDatas == null ? 0 : mDatas.size();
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
        return new Tableview(mContext, mDatas.get(position));
    }
}
