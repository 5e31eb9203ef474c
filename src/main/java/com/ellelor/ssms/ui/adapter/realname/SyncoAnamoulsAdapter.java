/*
 * Binds a list of SynchroExceptionInfo records to RecyclerView rows that are all inflated from one
 * layout. The list comes in through the constructor and can be replaced through setmDatas, which
 * rebinds every row. Each bind fills in the project, type and organisation names. It then compares
 * the date part of the record's update time with today's date, built from Calendar, to choose the
 * colours and the time text. A tap on the row's llItem container is passed, with the holder and
 * position, to whatever IOnClickLisenter was registered through setOnItemClickListener.
 */
package com.ellelor.ssms.ui.adapter.realname;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.realname.bean.SynchroExceptionInfo;

import java.util.Calendar;
import java.util.List;

/**
 * Shows synchronisation exception records; each row is tinted red with only the time if its update
 * time falls on today's date, grey with month, day and time otherwise.
 */
public class SyncoAnamoulsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_HEAD = 0;
    private Context mContext;
    /**
     * Backing list; it may be null, in which case getItemCount reports zero rows.
     */
    private List<SynchroExceptionInfo> mDatas;
    private final LayoutInflater mInflater;
    private int mType;
    private IOnClickLisenter listener;


    public SyncoAnamoulsAdapter(Context context, List<SynchroExceptionInfo> list, int type) {
        mContext = context;
        mDatas = list;
        mInflater = LayoutInflater.from(context);
        mType = type;
    }

    /**
     * Replaces the list reference and asks RecyclerView to rebind every row; passing null empties
     * the view.
     */
    public void setmDatas(List<SynchroExceptionInfo> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size() ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout, so viewType is not read here.
        View item = mInflater.inflate(R.layout.item_realname_safety_education, parent, false);
        MyViewHolder holder = new MyViewHolder(item);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SynchroExceptionInfo item = mDatas.get(position);
        MyViewHolder hold = (MyViewHolder) holder;
        // today as "yyyy-MM-dd", matching the date part of the update time
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1. Month 3 and day 7 are padded to "03" and
        // "07" so the built string lines up with the record's zero-padded date.
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        String date = now.get(Calendar.YEAR) + "-" + (month < 10 ? "0" : "") + month + "-" + (day < 10 ? "0" : "") + day;

        hold.tvProject.setText(item.getProjectName());
        hold.tvName.setText(item.getTypeName());
        // Each later non-empty field overwrites the earlier one in tvWorkType. The shown value is
        // eduOrganization if present, else empName, else companyName. If all three are empty, the
        // view's existing text is left unchanged.
        if (!StringUtils.isEmpty(item.getCompanyName())) {
            hold.tvWorkType.setText(item.getCompanyName());
        }
        if (!StringUtils.isEmpty(item.getEmpName())) {
            hold.tvWorkType.setText(item.getEmpName());
        }
        if (!StringUtils.isEmpty(item.getEduOrganization())) {
            hold.tvWorkType.setText(item.getEduOrganization());
        }

        // For a null update time neither the colours nor tvStart are set, so the row keeps what
        // the view already showed. A non-null update time needs at least 16 characters in
        // "yyyy-MM-dd HH:mm" form, or substring throws StringIndexOutOfBoundsException.
        if (item.getUpdateTime() != null) {
            // The full "yyyy-MM-dd" date is compared, so year, month and day all take part in the test.
            if (item.getUpdateTime().substring(0, 10).equals(date)) {
                hold.tvName.setTextColor(Color.parseColor("#FF3A30"));
                hold.tvProject.setTextColor(Color.parseColor("#FF3A30"));
                hold.tvWorkType.setTextColor(Color.parseColor("#FF3A30"));
                hold.tvStart.setTextColor(Color.parseColor("#FF3A30"));
                // Characters 11 to 16 are the "HH:mm" part; for example, "14:30" is taken from a
                // "… 14:30:00" timestamp.
                hold.tvStart.setText(item.getUpdateTime().substring(11, 16));
            } else {
                hold.tvName.setTextColor(Color.parseColor("#999999"));
                hold.tvProject.setTextColor(Color.parseColor("#999999"));
                hold.tvWorkType.setTextColor(Color.parseColor("#999999"));
                hold.tvStart.setTextColor(Color.parseColor("#999999"));
                String dataTime = item.getUpdateTime();
                // Characters 5 to 7 and 8 to 10 are the month and the day, giving text such as
                // "03月07日 14:30".
                hold.tvStart.setText(dataTime.substring(5, 7) + "月" + dataTime.substring(8, 10) + "日 " + dataTime.substring(11, 16));
            }
        }

        // A new click listener is attached on every bind. It reads the listener field only when
        // tapped, so a listener registered after binding still receives taps on rows already
        // shown.
        hold.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.setOnItemClickLisenter(holder, position);
                }
            }
        });

    }

    public interface IOnClickLisenter {
        void setOnItemClickLisenter(RecyclerView.ViewHolder holder, int currentPosition);

        void setFeedbackClickLisenter(View view, int currentPosition);
    }

    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_HEAD;
        }
        return position;
    }

    /**
     * Caches the row's child views, looked up once per inflated layout, so binding does not search
     * the view tree each time.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llItem;
        TextView tvProject, tvWorkType, tvName, tvStart, tvEnd;

        public MyViewHolder(View itemView) {
            super(itemView);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
            tvProject = (TextView) itemView.findViewById(R.id.title_tv);
            tvWorkType = (TextView) itemView.findViewById(R.id.title2_tv);
            tvName = (TextView) itemView.findViewById(R.id.title3_tv);
            tvStart = (TextView) itemView.findViewById(R.id.title4_tv);
        }
    }

}
