/*
 * Shows BlackboxEntity records as selectable rows with the box id, the factory and a checked or
 * unchecked image taken from the entity's isClick flag. A tap on a row only reports its position
 * to the registered OnClickListener. The adapter never changes the flag itself, so the caller must
 * update the entity and notify the adapter before the check image changes.
 */
package com.ellelor.ssms.ui.adapter.monitor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.ssms.R;
import com.ellelor.ssms.model.smartMonitor.bean.BlackboxEntity;

import java.util.List;

public class BlackboxAdapter extends RecyclerView.Adapter<BlackboxAdapter.MyViewHolder> {

    private List<BlackboxEntity> mList;

    private Context mContext;

    /**
     * Holds one callback, so a new call replaces the old one and null stops taps from being
     * reported.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private OnClickListener onClickListener;

    /**
     * The list is kept by reference, and changes to it show only after the caller notifies the
     * adapter.
     */
    public BlackboxAdapter(Context context,List<BlackboxEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_blackbox, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        BlackboxEntity entity = mList.get(position);

        holder.tvBlackName.setText(entity.getHxzId());
        holder.tvBlackCompany.setText(entity.getHxzFactory());
        // The image is set in both branches on every bind, because a recycled holder still carries
        // the image from the row it showed before.
        if (entity.isClick()) {
            holder.ivCheck.setImageResource(R.drawable.associated_black_box);
        } else {
            holder.ivCheck.setImageResource(R.drawable.associated_black_box_no_check);
        }
        // The position captured at bind time is sent, so the caller should index the same list
        // with it.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onImageViewClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which keeps onBindViewHolder from reading it.
        return mList == null ? 0 : mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvBlackCompany;
        TextView tvBlackName;
        ImageView ivCheck;
        RelativeLayout rlItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvBlackCompany = (TextView) itemView.findViewById(R.id.tvBlackCompany);
            tvBlackName = (TextView) itemView.findViewById(R.id.tvBlackName);
            ivCheck = (ImageView) itemView.findViewById(R.id.ivCheck);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rlItem);
        }

    }

    public interface OnClickListener {
        void onImageViewClick(int position);
    }

}
