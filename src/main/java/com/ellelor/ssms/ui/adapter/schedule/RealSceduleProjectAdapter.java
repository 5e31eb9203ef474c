/*
 * Lists ProjectTreeMultiInfo items in a RecyclerView, each row showing the project name and the
 * date part of its schedule begin time. Rows are inflated from item_real_scedule_project and
 * filled in onBindViewHolder. A tap on a row calls the IOnClickLisenter set through
 * setOnItemClickListener, passing the holder and its bound position.
 */
package com.ellelor.ssms.ui.adapter.schedule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.List;

public class RealSceduleProjectAdapter extends RecyclerView.Adapter<RealSceduleProjectAdapter.MyViewHolder> {


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvProjectName, tvTime,tvStart;

        public MyViewHolder(View view) {
            super(view);

            tvProjectName = (TextView) view.findViewById(R.id.tvProjectName);
            tvTime = (TextView) view.findViewById(R.id.tvTime);


        }
    }

    private List<ProjectTreeMultiInfo> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private IOnClickLisenter listener;
    private int noticeType;

    public RealSceduleProjectAdapter(Context context, List<ProjectTreeMultiInfo> datas, int type) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
        noticeType = type;

    }

    public List<ProjectTreeMultiInfo> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the whole list and redraws every row; a null list shows zero rows because
     * getItemCount checks for null.
     */
    public void setmDatas(List<ProjectTreeMultiInfo> allBeans) {
        this.mDatas = allBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_real_scedule_project,
                parent, false);

        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ProjectTreeMultiInfo entity = mDatas.get(position);
        holder.tvProjectName.setText(entity.getProjectName());
        // A non-empty begin time is cut to its first ten characters, so it must be at least that
        // long. An empty one clears the text so a recycled row does not keep an old date.
        if(!StringUtils.isEmpty(entity.getScheduleBeginTime())){
            holder.tvTime.setText(entity.getScheduleBeginTime().substring(0,10));
        }else {
            holder.tvTime.setText("");
        }
        // The listener is set on each bind so the captured position matches the item now in the
        // holder; with no listener registered, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.setOnClickLisenter(holder,position);
                }
            }
        });
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(RealSceduleProjectAdapter.IOnClickLisenter listener) {
        this.listener = listener;
    }

    public interface IOnClickLisenter {
        void setOnClickLisenter(MyViewHolder holder, int position);
    }

}
