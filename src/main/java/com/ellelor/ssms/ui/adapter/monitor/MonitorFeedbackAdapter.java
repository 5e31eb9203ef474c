/*
 * Binds a list of WorkRemindInfo feedback records into RecyclerView rows of the
 * item_monitor_feedback layout. Each row shows the project name, the problem content, an "ID:"
 * label, the feedback time, a thumbnail chosen by feedback type and a dot that marks unread
 * records. Passing a new list to setmDatas refreshes every row. Taps on a row go to the listener
 * registered with setOnItemClickListener.
 */
package com.ellelor.ssms.ui.adapter.monitor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.ssms.R;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;

import java.util.List;

/**
 * Recycyleview Adapter编写流程
 * 1.实现myViewHolder类
 * 2.实现Adapter类
 * 3.具体实现
 * 4.RecyclerView设置数据
 */
public class MonitorFeedbackAdapter extends RecyclerView.Adapter<MonitorFeedbackAdapter.MyViewHolder> {

    /**
     * Backing list shared by getItemCount and onBindViewHolder; the count treats null as an empty
     * list, so no row is bound in that case.
     */
    private List<WorkRemindInfo> mDatas;
    private Context mContext;
    private final LayoutInflater mInflater;
    private IOnClickLisenter listener;
    private int noticeType;
    private TranformAlarm tranformAlarm;

    public List<WorkRemindInfo> getmDatas() {
        return mDatas;
    }

    /**
     * Swaps the whole list by reference and redraws all rows, since no finer change notification
     * is issued.
     */
    public void setmDatas(List<WorkRemindInfo> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public MonitorFeedbackAdapter(Context context,List<WorkRemindInfo> datas, int type) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(context);
        this.noticeType = type;
        tranformAlarm = TranformAlarm.getInstance(context);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = mInflater.inflate(R.layout.item_monitor_feedback, parent, false);
        MyViewHolder holder = new MyViewHolder(item);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        WorkRemindInfo info = mDatas.get(position);
        holder.tvTitle.setText(info.getProjectName());
        holder.tvContent.setText(info.getProblemContent());
        holder.tvId.setText("ID:" + info.getId());
        holder.tvTime.setText(info.getFeedbackTime());
        // Feedback type "0" gets a picture thumbnail; any other value, null included, shows the
        // video icon because the constant is on the left of equals.
        if ("0".equals(info.getFeedbackType())) {
            // An attached picture is loaded by Universal Image Loader from the configured image
            // base URL joined with the relative attach path. A null path sets the banner
            // placeholder, so a recycled view does not keep the previous row's picture.
            if (info.getAttachPath() != null) {
                ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + info.getAttachPath(), holder.ivFeed);
            } else {
                holder.ivFeed.setImageResource(R.drawable.no_banner);
            }
        }else {
            holder.ivFeed.setImageResource(R.drawable.video_defult_icon);
        }

        // An empty or null read status counts as unread, the same as "0", and every other value
        // hides the dot. Both branches set visibility, so a recycled holder never carries over the
        // previous row's dot.
        if(StringUtils.isEmpty(info.getReadStatus()) || info.getReadStatus().equals("0")) {
            holder.tvPoint.setVisibility(View.VISIBLE);
        } else {
            holder.tvPoint.setVisibility(View.GONE);
        }
        // A new click handler replaces the old one on each bind and captures this bind's holder
        // and position; with no listener registered the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.setOnClickLisenter(holder, position);
                }
            }
        });
    }

    /**
     * Looks up the row's views once per inflated item so binding avoids repeated findViewById
     * calls; the thumbnail is imageView15 in the layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvContent;
        TextView tvPoint;
        TextView tvId;
        ImageView ivFeed;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvPorjectName);
            tvTime = view.findViewById(R.id.tvTime);
            tvContent = view.findViewById(R.id.tvContent);
            tvPoint = view.findViewById(R.id.tvPoint);
            tvId = view.findViewById(R.id.tvId);
            ivFeed = view.findViewById(R.id.imageView15);
        }
    }

    /**
     * Callback for row taps, receiving the tapped row's holder and the position it was bound at.
     */
    public interface IOnClickLisenter{
        void setOnClickLisenter(MyViewHolder myViewHolder, int position);
    }

    public void setOnItemClickListener(IOnClickLisenter listener){
        this.listener = listener;
    }
}
