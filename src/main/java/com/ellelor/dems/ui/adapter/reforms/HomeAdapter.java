/*
 * Binds a list of acceptance item models to RecyclerView rows of eight horizontal text cells.
 * onCreateViewHolder inflates a row, and MyViewHolder looks up its eight TextViews once.
 * onBindViewHolder builds the eight strings for a position into the shared values array and copies
 * them into the cells in order.
 */
package com.ellelor.dems.ui.adapter.reforms;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.dems.model.bean.reform.AcceptanceDominantItemListModel;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {

    public Context mContext;
    public List<AcceptanceDominantItemListModel> mDatas;

    /**
     * Starts out as column header labels, but each bind overwrites the whole array with the
     * current row's values.
     */
    public String[] values = new String[]{"序列", "项目", "设计", "质检验收结果", "监理验收结果", "甲方验收结果", "总承包", "其他"};

    public HomeAdapter(Context context, List<AcceptanceDominantItemListModel> list) {
        mContext = context;
        mDatas = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_eight_textview_horizontal, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Each result column shows 不合格 only when its field is exactly "0"; null, empty or any
        // other value shows 合格.
        values = new String[]{mDatas.get(position).getItemCode(), mDatas.get(position).getGradingStandard(), mDatas.get(position).getRemark(),
                (mDatas.get(position).getZjEligible() != null && mDatas.get(position).getZjEligible().equals("0")) ? "不合格" : "合格",
                (mDatas.get(position).getJlEligible() != null && mDatas.get(position).getJlEligible().equals("0")) ? "不合格" : "合格",
                (mDatas.get(position).getJfEligible() != null && mDatas.get(position).getJfEligible().equals("0")) ? "不合格" : "合格",
                (mDatas.get(position).getYfEligible() != null && mDatas.get(position).getYfEligible().equals("0")) ? "不合格" : "合格",
                (mDatas.get(position).getQtEligible() != null && mDatas.get(position).getQtEligible().equals("0")) ? "不合格" : "合格"};

        // Index i of values goes to textViews[i], so the order of the values must match the order
        // of ids in MyViewHolder.
        for (int i = 0; i < 8; i++) {
            holder.textViews[i].setText(values[i]);
        }
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, since its size is read directly.
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The order of these ids sets which column each of the eight values lands in.
         */
        int[] ids = {R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight};
        TextView[] textViews = new TextView[8];

        public MyViewHolder(View itemView) {
            super(itemView);
            for (int i = 0; i < 8; i++) {
                textViews[i] = (TextView) itemView.findViewById(ids[i]);
            }
        }
    }
}
