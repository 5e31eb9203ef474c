/*
 * Backs a list of recorder channels, inflating item_video_channel for each row and showing the
 * channel number and whether a camera is attached. The adapter keeps the list it is given as is,
 * so callers change that list and then notify the adapter. getView reuses recycled rows through
 * the ViewHolder stored in each row's tag.
 */
package com.ellelor.ssms.ui.adapter.monitor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.smartMonitor.bean.VideoChannelInfo;

import java.util.List;

/**
 * 录像机的通道列表。通道有id即已接入摄像头，没有id为空闲通道
 */
public class VideoChannelAdapter extends BaseAdapter {

    private Context mContext;
    private List<VideoChannelInfo> mDatas;

    public VideoChannelAdapter(Context context, List<VideoChannelInfo> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so a row's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row looks up its two text views. Recycled rows take the holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_video_channel, parent, false);
            holder = new ViewHolder();
            holder.tvChannelNo = (TextView) convertView.findViewById(R.id.tvChannelNo);
            holder.tvChannelStatus = (TextView) convertView.findViewById(R.id.tvChannelStatus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VideoChannelInfo info = mDatas.get(position);
        holder.tvChannelNo.setText("通道" + info.getChannelNo());
        // An empty id marks an idle channel, and any non-empty id marks a channel with a camera
        // attached.
        if (StringUtils.isEmpty(info.getId())) {
            holder.tvChannelStatus.setText("未接入");
        } else {
            holder.tvChannelStatus.setText("已接入");
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvChannelNo;
        TextView tvChannelStatus;
    }
}
