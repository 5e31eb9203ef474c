/*
 * Shows wage records in rows inflated from item_realname_wage, each with project name, employee
 * name, pay month, gross pay and net pay. The list is replaced through setmDatas, which refreshes
 * every row, and a null list counts as no rows. Taps on the llWage container are forwarded to the
 * registered listener with the holder and the position captured at bind time.
 */
package com.ellelor.ssms.ui.adapter.realname;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.realname.bean.WageInfoEntity;

import java.util.List;

public class WageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type that getItemViewType returns for position 0.
     */
    private static final int VIEW_HEAD = 0;
    private Context mContext;
    private List<WageInfoEntity> mDatas;
    private final LayoutInflater mInflater;
    private IOnClickLisenter listener;
    /**
     * Stored from the constructor; neither layout choice nor binding reads it.
     */
    private int mType;

    public WageAdapter(Context context, List<WageInfoEntity> list, int type){
        mContext = context;
        mDatas = list;
        mInflater = LayoutInflater.from(mContext);
        mType = type;
    }

    public void setmDatas(List<WageInfoEntity> mDatas) {
        this.mDatas = mDatas;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every position gets the same layout and holder whatever
        // getItemViewType returned.
        View view = mInflater.inflate(R.layout.item_realname_wage, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        WageInfoEntity item = mDatas.get(position);

            ((MyViewHolder)holder).tvProject.setText(item.getProjectName());
            ((MyViewHolder)holder).tvName.setText(item.getEmpName());
            // Takes characters 0–3 and 5–6, so a value shaped "YYYY-MM-DD" shows as "YYYY年MM月"; a
            // non-empty payTime must hold at least seven characters.
            if(!StringUtils.isEmpty(item.getPayTime())) {
                ((MyViewHolder)holder).tvTime.setText(item.getPayTime().substring(0,4) + "年" + item.getPayTime().substring(5,7) + "月");
            } else {
                ((MyViewHolder)holder).tvTime.setText("");
            }
            ((MyViewHolder)holder).tvMustPay.setText(item.getPayGross());
            ((MyViewHolder)holder).tvRealPay.setText(item.getPayNet());

            ((MyViewHolder)holder).llWage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        // The holder is passed along so the listener can reach the tapped row's
                        // views.
                        listener.setOnItemClickLisenter(holder, position);
                    }
                }
            });
    }

    /**
     * 自定义正常ViewHolder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvProject;
        TextView tvName;
        TextView tvTime;
        TextView tvMustPay;
        TextView tvRealPay;
        LinearLayout llWage;
        TextView tvWaitPay;

        /**
         * tvWaitPay is never looked up, so it stays null.
         */
        public MyViewHolder(View view) {
            super(view);

            llWage = (LinearLayout) view.findViewById(R.id.llWage);
            tvProject = (TextView) view.findViewById(R.id.title_tv);
            tvName = (TextView) view.findViewById(R.id.title2_tv);
            tvTime = (TextView) view.findViewById(R.id.title3_tv);
            tvMustPay = (TextView) view.findViewById(R.id.title4_tv);
            tvRealPay = (TextView) view.findViewById(R.id.title5_tv);
        }
    }

    public interface IOnClickLisenter{
        void setOnItemClickLisenter(RecyclerView.ViewHolder holder, int position);
        /**
         * This adapter never invokes setFeedbackClickLisenter.
         */
        void setFeedbackClickLisenter(View view, int position);
    }

    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 yields VIEW_HEAD (0), and any other position yields its own index: position 3
        // gives type 3. Because every row has its own type, RecyclerView reuses a holder only for
        // a row of equal type.
        if(position == 0){
            return VIEW_HEAD;
        }else {
            return position;
        }
    }
}
