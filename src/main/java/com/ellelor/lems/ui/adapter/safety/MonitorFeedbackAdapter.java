package com.ellelor.lems.ui.adapter.safety;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.necer.R;
import com.ellelor.lems.model.equipment.entity.FeedbackEntity;

import java.util.List;

public class MonitorFeedbackAdapter extends RecyclerView.Adapter<MonitorFeedbackAdapter.MyViewHolder> {

    private OnItemClickListener listener;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<FeedbackEntity> mDatas;
    /**
     * View-type codes. getItemViewType returns one of these, and onCreateViewHolder compares
     * against them to choose between the header and an inflated row.
     */
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001;
    /**
     * When this is non-null, position 0 is reserved for it, and the count and all data positions
     * shift by one.
     */
    private View VIEW_HEADER;

    public MonitorFeedbackAdapter(Context context, List<FeedbackEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero records, so a header alone gives a count of 1.
        int itemCount = mDatas == null ? 0 : mDatas.size();
        if (VIEW_HEADER != null) {
            return itemCount + 1;
        } else {
            return itemCount;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        View view;
        // The header type wraps the single stored header view instead of inflating a new row.
        if (viewType == TYPE_HEADER) {
            TypedValue typedValue = new TypedValue();
            // Turns the theme's selectableItemBackground attribute into a drawable resource id for
            // touch feedback.
            mContext.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
            VIEW_HEADER.setBackgroundResource(typedValue.resourceId);
            return new MyViewHolder(VIEW_HEADER);
        }
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        view = mLayoutInflater.inflate(com.ellelor.csms.R.layout.item_lems_monitor_feedback, parent, false);
        TypedValue typedValue = new TypedValue();
        mContext.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        view.setBackgroundResource(typedValue.resourceId);
        holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int pos) {
        // The header row has no record behind it, so binding stops here.
        if (isHeaderView(pos)) {
            return;
        }
        // With a header, adapter position 1 maps to list index 0.
        final int position = haveHeaderView() ? pos - 1 : pos;
        FeedbackEntity rowData = mDatas.get(position);
        holder.feedbackTime.setText(rowData.getFeedbackTime());
        // Type "0" gets one label, and every other value gets the second.
        if (rowData.getFeedbackType().equals("0")) {
            holder.feedType.setText("图片");
        } else {
            holder.feedType.setText("视频");
        }
        // The click listener is reattached on each bind, so a recycled holder reports the index of
        // the record it now shows.
        setOnClickListener(holder, position);
    }

    private void setOnClickListener(final MyViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the list index, not the adapter position.
                listener.setOnClick(holder.itemView, position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 这个方法一定要重写
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeaderView(position)) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    private boolean isHeaderView(int position) {
        return haveHeaderView() && position == 0;
    }


    public void addHeaderView(final View headerView) {
        // Only one header is allowed, and a second call throws.
        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {
            // The header spans the full width and takes the height of its content.
            headerView.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            VIEW_HEADER = headerView;
            // Announces one insertion at position 0, so existing rows move down without a full
            // redraw.
            this.notifyItemInserted(0);
        }
    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView feedbackTime;
        TextView feedType;

        public MyViewHolder(View rowView) {
            super(rowView);
            feedbackTime = (TextView) rowView.findViewById(com.ellelor.csms.R.id.tv_feedback_time);
            feedType = (TextView) rowView.findViewById(com.ellelor.csms.R.id.tv_feedback_type);
        }
    }

    public interface OnItemClickListener {
        void setOnClick(View v, int position);
    }
}
