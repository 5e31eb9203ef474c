/*
 * Renders one row per building floor in a RecyclerView as up to five status cells, each backed by
 * a check-result string on a RealScheduleFloor. noticeType decides how many cells are shown.
 * onBindViewHolder then picks a drawable for each cell from its result code, and the tvQt cell
 * also depends on the tenant code read from SharedPreferencesManager. Floors marked empty get no
 * backgrounds, and taps on the row container go to a listener that is read only when the tap
 * happens.
 */
package com.ellelor.ssms.ui.adapter.schedule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.schedule.bean.RealScheduleFloor;

import java.util.List;

public class RealScheduleFloorAdapter extends RecyclerView.Adapter<RealScheduleFloorAdapter.MyViewHolder> {
    private List<RealScheduleFloor> mDatas;
    private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * 1 shows all five cells; any other value shows only tvZt and tvQt.
     */
    private int noticeType;

    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    private IOnClickLisenter listener;

    public RealScheduleFloorAdapter(Context mContext, List<RealScheduleFloor> mDatas, int noticeType) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mInflater = LayoutInflater.from(mContext);
        this.noticeType = noticeType;
    }

    public List<RealScheduleFloor> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the list and rebinds every row; null is accepted and counts as zero rows.
     */
    public void setmDatas(List<RealScheduleFloor> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化viewholder
        View view = mInflater.inflate(R.layout.item_real_schedule_floor_cj, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // 绑定数据

        final RealScheduleFloor floor = mDatas.get(position);

        if (noticeType == 1) {
            holder.tvZt.setVisibility(View.VISIBLE);
            holder.tvQt.setVisibility(View.VISIBLE);
            holder.tvMh.setVisibility(View.VISIBLE);
            holder.tvWq.setVisibility(View.VISIBLE);
            holder.tvGg.setVisibility(View.VISIBLE);
        } else {
            holder.tvZt.setVisibility(View.VISIBLE);
            holder.tvQt.setVisibility(View.VISIBLE);

            holder.tvMh.setVisibility(View.GONE);
            holder.tvWq.setVisibility(View.GONE);
            holder.tvGg.setVisibility(View.GONE);
        }


        // The text is cleared first so a recycled holder never keeps a previous floor's landmark
        // name; only a floor with a landmark writes new text below.
        holder.tvZt.setText("");
        if (!floor.getEmpty()) {
            // With a landmark, the cell shows the landmark's schedule name on
            // shape_real_schedule_orange and switches to shape_real_schedule_blue only when the Zt
            // result is "1". Example: a landmark floor with result "0" stays on the orange
            // drawable, while the same result without a landmark gives gray.
            if (floor.getLandmark() != null) {
                holder.tvZt.setText(floor.getLandmark().getScheduleName());
                holder.tvZt.setBackgroundResource(R.drawable.shape_real_schedule_orange);

                if ("1".equals(floor.getZtCheckResult())) {
                    holder.tvZt.setBackgroundResource(R.drawable.shape_real_schedule_blue);
                }
            } else if ("0".equals(floor.getZtCheckResult())) {
                holder.tvZt.setBackgroundResource(R.drawable.shape_real_schedule_gray);
            } else if ("1".equals(floor.getZtCheckResult())) {
                holder.tvZt.setBackgroundResource(R.drawable.shape_real_schedule_blue);
            } else {
                holder.tvZt.setBackgroundResource(R.drawable.shape_real_schedule_gray);
            }


            // 砌体完成时的颜色按租户区分
            String tcode = SharedPreferencesManager.getString("tenant_code");
            // tcode must be non-null for this equals call. For tenant "sczy", result "1" uses
            // shape_real_schedule_orange, and every other tenant uses shape_real_schedule_blue;
            // any other result is gray for all tenants.
            if (tcode.equals("sczy")) {
                if ("0".equals(floor.getQtCheckResult())) {
                    holder.tvQt.setBackgroundResource(R.drawable.shape_real_schedule_gray);
                } else if ("1".equals(floor.getQtCheckResult())) {
                    holder.tvQt.setBackgroundResource(R.drawable.shape_real_schedule_orange);
                } else {
                    holder.tvQt.setBackgroundResource(R.drawable.shape_real_schedule_gray);
                }
            } else {

                if ("0".equals(floor.getQtCheckResult())) {
                    holder.tvQt.setBackgroundResource(R.drawable.shape_real_schedule_gray);
                } else if ("1".equals(floor.getQtCheckResult())) {
                    holder.tvQt.setBackgroundResource(R.drawable.shape_real_schedule_blue);
                } else {
                    holder.tvQt.setBackgroundResource(R.drawable.shape_real_schedule_gray);
                }
            }


            // The remaining three cells follow the same rule, where "1" gives blue and anything
            // else gives gray; tvGg reads getGzCheckResult.
            if ("0".equals(floor.getMhCheckResult())) {
                holder.tvMh.setBackgroundResource(R.drawable.shape_real_schedule_gray);
            } else if ("1".equals(floor.getMhCheckResult())) {
                holder.tvMh.setBackgroundResource(R.drawable.shape_real_schedule_blue);
            } else {
                holder.tvMh.setBackgroundResource(R.drawable.shape_real_schedule_gray);
            }

            if ("0".equals(floor.getWqCheckResult())) {
                holder.tvWq.setBackgroundResource(R.drawable.shape_real_schedule_gray);
            } else if ("1".equals(floor.getWqCheckResult())) {
                holder.tvWq.setBackgroundResource(R.drawable.shape_real_schedule_blue);
            } else {
                holder.tvWq.setBackgroundResource(R.drawable.shape_real_schedule_gray);
            }

            if ("0".equals(floor.getGzCheckResult())) {
                holder.tvGg.setBackgroundResource(R.drawable.shape_real_schedule_gray);
            } else if ("1".equals(floor.getGzCheckResult())) {
                holder.tvGg.setBackgroundResource(R.drawable.shape_real_schedule_blue);
            } else {
                holder.tvGg.setBackgroundResource(R.drawable.shape_real_schedule_gray);
            }

        } else {
            // An empty floor clears all five backgrounds, hidden cells included, so a recycled
            // holder shows no leftover status; tvZt's text was already cleared above.
            holder.tvZt.setBackground(null);
            holder.tvQt.setBackground(null);
            holder.tvMh.setBackground(null);
            holder.tvWq.setBackground(null);
            holder.tvGg.setBackground(null);
        }
        // Only taps on llItem are handled, and the position passed is the one captured when this
        // row was bound.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.setOnClickLisenter(holder, position);
                }
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvZt;
        TextView tvQt;
        TextView tvMh;
        TextView tvWq;
        TextView tvGg;

        LinearLayout llItem;
        RecyclerView rvBuild;

        public MyViewHolder(View view) {
            super(view);

            tvZt = (TextView) view.findViewById(R.id.tvZt);
            tvQt = (TextView) view.findViewById(R.id.tvQt);
            tvMh = (TextView) view.findViewById(R.id.tvMh);
            tvWq = (TextView) view.findViewById(R.id.tvWq);
            tvGg = (TextView) view.findViewById(R.id.tvGg);

            llItem = (LinearLayout) view.findViewById(R.id.llItem);
        }

    }

    /**
     * Receives the tapped row's holder and its bound position.
     */
    public interface IOnClickLisenter {
        void setOnClickLisenter(MyViewHolder viewHolder, int position);
    }
}
