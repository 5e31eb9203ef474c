/*
 * Fills an AdapterView list with one landmark row per schedule entity, showing the entity's begin
 * time and schedule name. getView reuses recycled rows through a ViewHolder kept in each view's
 * tag, so a row's text views are looked up only when that row is first inflated.
 */
package com.ellelor.ssms.ui.adapter.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelor.ssms.R;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;

import java.util.ArrayList;
import java.util.List;

public class RealScheduleBuildLandmarkAdapter extends BaseAdapter {
    /**
     * Shared across getView calls and reassigned on each one, so it holds only the holder of the
     * row currently being bound.
     */
    private ViewHolder holder;
    private Context mContext;
    private LayoutInflater inflater;
    private List<ScheduleEntity> mDatas = new ArrayList<>();
    private ScheduleEntity entity = new ScheduleEntity();

    public RealScheduleBuildLandmarkAdapter(Context mContext, List<ScheduleEntity> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.inflater = LayoutInflater.from(mContext);

    }

    public interface IOnClickLisenter {
        void setOnItemClickLisenter(int position);
    }

    private IOnClickLisenter listener;

    public void setOnItemClickListener(IOnClickLisenter itemOnClickListener) {
        this.listener = itemOnClickListener;
    }

    @Override
    public int getCount() {
        // The constructor replaces the default empty list with the caller's list, so that list
        // must be non-null.
        return mDatas.size();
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
        holder = null;
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // is stored as the tag for later reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_real_schedule_build_landmark, null);
            holder.tvLandmark = (TextView) convertView.findViewById(R.id.tvLandmark);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvLandmarkTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        entity = mDatas.get(position);

        // A null or empty schedule name clears both texts, so a recycled row never keeps another
        // entity's time and content.
        if (entity.getScheduleName() != null && entity.getScheduleName().length() > 0) {

            holder.tvTime.setText("时间:" + entity.getScheduleBeginTime());
            holder.tvLandmark.setText("内容:" + entity.getScheduleName());
        } else {
            holder.tvTime.setText("");
            holder.tvLandmark.setText("");
        }


        return convertView;
    }

    class ViewHolder {
        TextView tvTime;
        TextView tvLandmark;

    }
}
