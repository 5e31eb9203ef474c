/*
 * Lists warning notices in a RecyclerView, one row each, showing whether a person or a device was
 * warned, the warning content, the project name and a short month-day stamp cut from the warning
 * time. A tap on a row is forwarded, together with the row's position, to the listener set through
 * setOnItemClickListener, so that listener has to be registered before any row is tapped. The
 * notice list is kept by reference and replaced through setDatas.
 */
package com.ellelor.lems.ui.adapter.situation;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ellelor.csms.R;
import com.ellelor.lems.model.equipment.entity.WarnNoticeEntity;

import java.util.List;

/**
 * 预警消息
 */

public class WarnmsgAdapter extends RecyclerView.Adapter<WarnmsgAdapter.MyViewHolder> {

    private List<WarnNoticeEntity> mDatas;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Image options: the header drawable is shown while loading, for an empty URI and on failure,
     * with no memory or disk cache, RGB_565 bitmaps and exact scaling.
     */
    private DisplayImageOptions mOption = (new DisplayImageOptions.Builder()).showStubImage(R.drawable.my_leftbar_pho_header).showImageForEmptyUri(R.drawable.my_leftbar_pho_header).showImageOnFail(R.drawable.my_leftbar_pho_header).cacheInMemory(false).cacheOnDisc(false).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();
    private WarnmsgAdapter.OnItemClickListener listener;


    public WarnmsgAdapter(Context context, List<WarnNoticeEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mLayoutInflater = LayoutInflater.from(context);

    }

    public void setDatas(List<WarnNoticeEntity> datas) {
        this.mDatas = datas;
        this.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        View convertView = mLayoutInflater.inflate(R.layout.item_lems_warn_message, group, false);
        MyViewHolder vh = new MyViewHolder(convertView);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Warn type "2" labels the object as a person (预警人员); any other value, including null,
        // labels it as a device (预警设备).
        if(mDatas.get(position).getWarnType()!=null&&mDatas.get(position).getWarnType().equals("2")){
            holder.tvWarnDev.setText("预警人员："+mDatas.get(position).getWarnObjectName());
        }else{
            holder.tvWarnDev.setText("预警设备："+mDatas.get(position).getWarnObjectName());
        }
        holder.tvWarnContent.setText("预警内容："+mDatas.get(position).getWarnContent());
        holder.tvProjectName.setText("所在项目："+mDatas.get(position).getProjectName());
        holder.tvWarnTime.setText(FromatDate(mDatas.get(position).getWarnTime()));
        setOnClickListener(holder, position);
    }

    /**
     * Takes characters 5–6 and 8–9 of the time string, so a value shaped yyyy-MM-dd... becomes
     * MM-dd; the string must be non-null and at least ten characters long or the call throws.
     */
    private String FromatDate(String warnTime){

        return warnTime.substring(5,7)+"-"+warnTime.substring(8,10);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvWarnDev;
        TextView tvWarnContent;
        TextView tvProjectName;
        TextView tvWarnTime;
        LinearLayout llIDo;

        public MyViewHolder(View convertView) {
            super(convertView);

            tvWarnDev = (TextView) convertView
                    .findViewById(R.id.tvWarnDev);
            tvWarnContent = (TextView) convertView
                    .findViewById(R.id.tvWarnContent);
            tvProjectName = (TextView) convertView
                    .findViewById(R.id.tvProjectName);
            tvWarnTime = (TextView) convertView
                    .findViewById(R.id.tvWarnDate);
        }
    }

    /**
     * A new listener is attached on every bind and captures that bind's position, so it reports
     * the index the row had when it was last bound.
     */
    private void setOnClickListener(final MyViewHolder holder, final int position) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnClick(holder.itemView, position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;

    }

    public interface OnItemClickListener {
        public void setOnClick(View view, int position);
    }
}
