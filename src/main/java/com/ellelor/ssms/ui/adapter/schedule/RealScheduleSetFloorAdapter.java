/*
 * Lists floors with a name and a check icon whose image follows each floor's isComplete string,
 * and reports row taps by position to a listener. The constructor also loads a TranformAlarm
 * instance and the stored "user_id" preference into fields.
 */
package com.ellelor.ssms.ui.adapter.schedule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.dems.model.bean.accept.Floor;
import com.ellelor.ssms.R;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;

import java.util.List;

public class RealScheduleSetFloorAdapter extends RecyclerView.Adapter<RealScheduleSetFloorAdapter.MyViewHolder> {

    private Context mContext;
    private List<Floor> mDatas;
    private final LayoutInflater mInflater;

    private int noticeType;
    private String currentUserId ="";//当前用户
    private TranformAlarm tranformAlarm;

    public RealScheduleSetFloorAdapter(Context mContext, List<Floor> mDatas, int noticeType) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
        this.noticeType = noticeType;
        tranformAlarm = TranformAlarm.getInstance(mContext);
        currentUserId = SharedPreferencesManager.getString("user_id");
    }

    public List<Floor> getmDatas() {
        return mDatas;
    }

    /**
     * Swaps the list reference and redraws every row. Each icon is re-read from its floor's
     * isComplete on bind.
     */
    public void setmDatas(List<Floor> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDatas==null?0:mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = mInflater.inflate(R.layout.item_ssms_realschedule_set_floor, parent, false);
        MyViewHolder holder = new MyViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Floor mData = mDatas.get(position);
        holder.tvFloorName.setText(mData.getRoomName());

        //选中 0，未选中 1
        if("0".equals(mData.getIsComplete())) {
            holder.ivCheck.setBackgroundResource(R.drawable.material_sel_icon);
        }else{
            // Reached for null or any value other than "0".
            holder.ivCheck.setBackgroundResource(R.drawable.material_nor_icon);
        }

        // The tap reports the position captured when this row was bound. The listener must read
        // mDatas at that index itself, since this adapter does not change isComplete.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.setOnClickLisenter(position);
                }
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvFloorName;
        ImageView ivCheck;
        LinearLayout llItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvFloorName = (TextView) itemView.findViewById(R.id.tvFloorName);
            ivCheck = (ImageView) itemView.findViewById(R.id.ivCheck);
            llItem = (LinearLayout)itemView.findViewById(R.id.llItem);
        }
    }

    /**
     * Null until setOnItemClickListener is called. Until then, taps do nothing.
     */
    private IOnClickLisenter listener;

    public interface IOnClickLisenter {
        void setOnClickLisenter(int position);

        void onMenuClick(int SCREEN_ID, boolean visibility);
    }

    public void setOnItemClickListener(IOnClickLisenter lisenter) {
        this.listener = lisenter;
    }

}
