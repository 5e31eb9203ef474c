/*
 * Binds PersonInfo records into rows of the item_everyday layout, showing project, name and team,
 * then filling the other columns in one of two modes chosen by the type passed to the constructor.
 * Type 1 shows entry and exit times with their two temperatures. Any other type shows a direction
 * label, a pass time and a single temperature. Rows are replaced all at once through setmDatas.
 */
package com.ellelor.ssms.ui.adapter.realname;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.realname.bean.PersonInfo;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CheckEverDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PersonInfo> mDatas;
    private Context mContext;
    private final LayoutInflater mInflater;
    private IOnClickLisenter listener;
    /**
     * Display mode fixed at construction: 1 selects the entry/exit arrangement of the columns, and
     * every other value selects the pass-record arrangement.
     */
    private int mType;
    private static final int VIEW_HEAD = 0;

    public void setmDatas(List<PersonInfo> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public CheckEverDayAdapter(Context context, List<PersonInfo> datas, int type) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(context);
        this.mType = type;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = mInflater.inflate(R.layout.item_everyday, parent, false);
        MyViewHolder holder = new MyViewHolder(item);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        PersonInfo info = mDatas.get(position);
        MyViewHolder holder = (MyViewHolder) vh;
        holder.tvProject.setText(info.getProjectName());
        holder.tvName.setText(info.getEmpName());
        holder.tvWorkType.setText(info.getTeamName());
        // In type 1 the columns are filled out of name order: tvStart holds the entry time, tvTemp
        // the exit time, tvEnd the entry temperature and tvDownTemp the exit temperature.
        if (mType == 1) {
            // Times longer than eight characters are treated as full timestamps and reformatted by
            // DateUtils.getFormatDate. Shorter non-empty values, such as an eight-character
            // HH:mm:ss string, are shown as given. Null or empty clears the text so a recycled row
            // does not keep an old time.
            if (info.getInTime() != null && info.getInTime().length() > 0) {
                if (info.getInTime().length() > 8) {
                    holder.tvStart.setText(DateUtils.getFormatDate(info.getInTime()));
                } else {
                    holder.tvStart.setText(info.getInTime());
                }
            } else {
                holder.tvStart.setText("");
            }
            if (info.getOutTime() != null && info.getOutTime().length() > 0) {
                if (info.getOutTime().length() > 8) {
                    holder.tvTemp.setText(DateUtils.getFormatDate(info.getOutTime()));
                } else {
                    holder.tvTemp.setText(info.getOutTime());
                }
            } else {
                holder.tvTemp.setText("");
            }
            // A missing temperature shows a fixed placeholder label instead of a blank field.
            if (info.getInTemperature() != null) {
                holder.tvEnd.setText(info.getInTemperature());
            } else {
                holder.tvEnd.setText("暂无");
            }
            // tvDownTemp is only written in this mode, so it is made visible here before being
            // filled.
            holder.tvDownTemp.setVisibility(View.VISIBLE);
            if (info.getOutTemperature() != null) {
                holder.tvDownTemp.setText(info.getOutTemperature());
            } else {
                holder.tvDownTemp.setText("暂无");
            }
        } else {
            // Direction "in" shows the entry label and any other value shows the exit label;
            // getDirection() is dereferenced directly, so this mode expects a non-null direction.
            if (info.getDirection().equals("in")) {
                holder.tvStart.setText("进");
            } else {
                holder.tvStart.setText("出");
            }
            if (info.getPassedTime() != null) {
                Calendar calendar = Calendar.getInstance();
                // year, month and day padded as in the passed time string
                String nowTime = String.format(Locale.US, "%04d%02d%02d", calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                String passedTime = info.getPassedTime();
                // The pass time is read as yyyy-MM-dd HH:mm…; characters 0-4, 5-7 and 8-10 give
                // year, month and day, joined as yyyyMMdd to compare with today. A pass time from
                // today shaped yyyy-MM-dd 08:30:15 shows only 08:30 (characters 11-16). Other days
                // go through DateUtils.getFormatDate. A string shorter than 16 characters throws
                // from substring.
                if ((passedTime.substring(0, 4) + passedTime.substring(5, 7) + passedTime.substring(8, 10)).equals(nowTime)) {
                    holder.tvEnd.setText(info.getPassedTime().substring(11, 16));
                } else {
                    holder.tvEnd.setText(DateUtils.getFormatDate(info.getPassedTime()));
                }
            } else {
                holder.tvEnd.setText("");
            }
            // In this mode tvTemp carries the single measured temperature, with the same
            // placeholder when it is missing.
            if (info.getTemperature() != null) {
                holder.tvTemp.setText(info.getTemperature());
            } else {
                holder.tvTemp.setText("暂无");
            }
        }
    }

    /**
     * Maps the generic title_tv to title7_tv ids onto named fields; the binding code decides what
     * each column holds in each mode.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvProject;
        TextView tvWorkType;
        TextView tvName;
        TextView tvStart;
        TextView tvEnd;
        TextView tvTemp;
        TextView tvDownTemp;

        public MyViewHolder(View view) {
            super(view);
            tvProject = view.findViewById(R.id.title_tv);
            tvWorkType = view.findViewById(R.id.title2_tv);
            tvName = view.findViewById(R.id.title3_tv);
            tvStart = view.findViewById(R.id.title4_tv);
            tvEnd = view.findViewById(R.id.title5_tv);
            tvTemp = view.findViewById(R.id.title6_tv);
            tvDownTemp = view.findViewById(R.id.title7_tv);
        }
    }

    /**
     * Callback contract with separate methods for a row tap and a feedback tap, each given the row
     * position.
     */
    public interface IOnClickLisenter {
        void setOnItemClickLisenter(RecyclerView.ViewHolder myViewHolder, int position);

        void setFeedbackClickLisenter(View view, int position);
    }

    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    /**
     * Row 0 reports VIEW_HEAD (0) and every other row reports its own position as its type, so row
     * 5 gets type 5. onCreateViewHolder ignores viewType and inflates the same layout for all of
     * them.
     */
    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case VIEW_HEAD: {
                return VIEW_HEAD;
            }
            default: {
                return position;
            }
        }
    }

}
