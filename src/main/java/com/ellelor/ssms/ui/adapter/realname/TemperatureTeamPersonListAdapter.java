/*
 * Binds PersonInfo records to rows showing a face photo, project, name, team, measurement time,
 * temperature, direction and a normal/abnormal badge. The badge compares the reading with the
 * temperatureThreshold string from the three-argument constructor, parsing both as floats. That
 * constructor is therefore required whenever any record carries a temperature. Photos load through
 * Universal Image Loader from AppConfig.IMAGE_FONT_URL plus the record's photo path. A tap on the
 * row layout goes, with the holder and position, to the IOnClickLisenter set by
 * setOnItemClickListener.
 */
package com.ellelor.ssms.ui.adapter.realname;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellelor.csms.business.common.view.CircleImageView;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.realname.bean.PersonInfo;

import java.util.Date;
import java.util.List;

public class TemperatureTeamPersonListAdapter extends RecyclerView.Adapter<TemperatureTeamPersonListAdapter.MyViewHolder> {

    private Context mContext;
    private List<PersonInfo> mDatas;
    private final LayoutInflater mInflater;
    private IOnClickLisenter listener;

    /**
     * Kept as a string and parsed on every bind; for example, "37.3" makes readings of 37.3 and
     * above abnormal.
     */
    private String temperatureThreshold;

    public TemperatureTeamPersonListAdapter(Context context, List<PersonInfo> list, String temperatureThreshold) {
        this.mContext = context;
        this.mDatas = list;
        mInflater = LayoutInflater.from(context);
        this.temperatureThreshold = temperatureThreshold;
    }

    /**
     * Leaves temperatureThreshold null. Rows whose temperature is null still bind, because the
     * comparison in onBindViewHolder short-circuits before parsing the threshold.
     */
    public TemperatureTeamPersonListAdapter(Context context, List<PersonInfo> list) {
        mContext = context;
        mDatas = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Returns the adapter's own list object, so changes made through it appear only after a notify
     * call.
     */
    public List<PersonInfo> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<PersonInfo> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView del_tv, statu_tv;
        CircleImageView iconImg;
        ImageView ivSynch;

        TextView projectNameTV, nameTV, teamGroupTV, enterTimeTv, statuTV, enterDirectTv, tempStatusTv;
        RelativeLayout itemView;
        SlidePersonList slidePlan;
        LinearLayout llMenu;

        public MyViewHolder(View view) {
            super(view);
            del_tv= (TextView) view.findViewById(R.id.del_tv);
            statu_tv= (TextView) view.findViewById(R.id.statu_tv);
            iconImg=(CircleImageView) view.findViewById(R.id.iconImg);
            ivSynch = (ImageView) view.findViewById(R.id.ivSynch);
            projectNameTV= (TextView) view.findViewById(R.id.projectNameTV);
            nameTV= (TextView) view.findViewById(R.id.nameTV);
            teamGroupTV= (TextView) view.findViewById(R.id.teamGroupTV);
            enterTimeTv= (TextView) view.findViewById(R.id.enterTimeTv);
            statuTV= (TextView) view.findViewById(R.id.statuTV);
            itemView = (RelativeLayout) view.findViewById(R.id.itemView);
            enterDirectTv = (TextView) view.findViewById(R.id.enterDirectTv);
            tempStatusTv = (TextView) view.findViewById(R.id.tempStatusTv);
            slidePlan = (SlidePersonList) view.findViewById(R.id.slidePlan);
            llMenu = (LinearLayout) view.findViewById(R.id.menu);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = mInflater.inflate(R.layout.item_realname_temperature_person, parent, false);
        MyViewHolder holder = new MyViewHolder(item);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        PersonInfo item = mDatas.get(position);
        long cTime = new Date().getTime();//避免图片有缓存
        holder.projectNameTV.setText(item.getProjectName());
        holder.nameTV.setText(item.getEmpName());
        holder.teamGroupTV.setText(item.getTeamName());
        if(item.getPassedTime() != null && item.getPassedTime().length()>0){
            // Characters 11 to 16 of the passed time are its HH:mm part, so a non-empty value
            // needs at least 16 characters. Null or empty shows 无 instead.
            holder.enterTimeTv.setText("测量时间：" + item.getPassedTime().substring(11,16));
        } else {
            holder.enterTimeTv.setText("测量时间：无");
        }
        // The unit ℃ is appended only to a present reading; a null reading shows 无.
        holder.statuTV.setText(item.getTemperature() == null ? "无" : item.getTemperature() + "℃");
        holder.enterDirectTv.setText(item.getDirection());
        // Both strings go through Float.parseFloat, so a non-numeric temperature or threshold
        // throws NumberFormatException. For example, "37.5" against "37.3" gives 37.5 >= 37.3, so
        // the badge reads 异常 on shape_no_normal. A reading of "36.8" gives 正常 on shape_direction,
        // and a null reading always counts as normal.
        if(item.getTemperature() != null && Float.parseFloat(item.getTemperature()) >= Float.parseFloat(temperatureThreshold)){
            holder.tempStatusTv.setText("异常");
            holder.tempStatusTv.setBackgroundResource(R.drawable.shape_no_normal);
            holder.tempStatusTv.setTextColor(Color.parseColor("#FF6A71"));
        } else {
            holder.tempStatusTv.setText("正常");
            holder.tempStatusTv.setBackgroundResource(R.drawable.shape_direction);
            holder.tempStatusTv.setTextColor(Color.parseColor("#F5A623"));
        }
        // cTime is the current time in milliseconds, appended after "?=". The URL therefore
        // differs on every bind, so the loader never finds an earlier load under the same key.
        ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + item.getPersonFacePhoto() + "?=" + cTime, holder.iconImg);
        // holder and position are captured as final at bind time and handed over on tap. The
        // listener field is read only when the row is tapped, so it may be set after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.setOnItemClickLisenter(holder, position);
                }
            }
        });
    }

    /**
     * Of these four callbacks, this adapter itself calls only setOnItemClickLisenter.
     */
    public interface IOnClickLisenter {
        void setOnItemClickLisenter(MyViewHolder holder, int currentPosition);
        void delItemClickListenter(int currentPosition);
        void outItemClickListener(int currentPosition);
        void setFeedbackClickLisenter(View view, int currentPosition);
    }

    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return position;
    }

}
