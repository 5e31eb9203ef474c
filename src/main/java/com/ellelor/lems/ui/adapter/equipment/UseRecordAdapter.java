/*
 * Shows usage records as clickable rows, each with a project name and a start~end date range cut
 * to the date part. Rows get the theme's selectable background for touch feedback. A tap is
 * passed, with the row view and its position, to the OnItemClickListener set through
 * setOnItemClickListener.
 */
package com.ellelor.lems.ui.adapter.equipment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.lems.model.equipment.entity.UseRecordEntity;

import java.util.List;

public class UseRecordAdapter extends RecyclerView.Adapter<UseRecordAdapter.MyViewHolder> {


    private Context mContext;
    private List<UseRecordEntity> mDatas;
    private LayoutInflater mLayoutInflater;
    private UseRecordAdapter.OnItemClickListener listener;

    public UseRecordAdapter(Context context, List<UseRecordEntity> datas) {
        mContext = context;
        mDatas = datas;
        mLayoutInflater = LayoutInflater.from(mContext);

    }

    public List<UseRecordEntity> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<UseRecordEntity> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mLayoutInflater.inflate(R.layout.item_lems_use_record, parent, false);
        TypedValue typedValue = new TypedValue();
        // Resolves the selectableItemBackground attribute from the current theme into a drawable
        // resource id, which gives each row the standard pressed feedback.
        mContext.getTheme().resolveAttribute(com.necer.R.attr.selectableItemBackground, typedValue, true);
        view.setBackgroundResource(typedValue.resourceId);


        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final UseRecordEntity useRecord = mDatas.get(position);

      holder.tvProjectName.setText(useRecord.getProjectName());
        // Set visible on every bind so a recycled row always shows its date.
        holder.tvDate.setVisibility(View.VISIBLE);

        // A missing time stays empty, so a record with only a start of "yyyy-MM-dd HH:mm:ss" reads
        // "yyyy-MM-dd~". A present time shorter than ten characters throws.
        String st = "";
        if (!StringUtils.isEmpty(useRecord.getStartTime())) {
            st = useRecord.getStartTime().substring(0, 10);
        }

        String ed = "";
        if (!StringUtils.isEmpty(useRecord.getEndTime())) {
            ed = useRecord.getEndTime().substring(0, 10);
        }
        holder.tvDate.setText(st + "~" + ed);
        setOnClickListener(holder, position);


    }

    /**
     * There is no null check, so setOnItemClickListener must be called before any row is tapped,
     * or the click throws NullPointerException.
     */
    private void setOnClickListener(MyViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnClick(holder.itemView, position);
            }
        });
    }

    public void setOnItemClickListener(UseRecordAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void setOnClick(View v, int position);
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvProjectName;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvProjectName = itemView.findViewById(R.id.tv_proj_name);
            tvDate = itemView.findViewById(R.id.tv_date_btween);
        }
    }



}
