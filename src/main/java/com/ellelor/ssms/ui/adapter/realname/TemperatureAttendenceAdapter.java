/*
 * Binds PersonInfo records to rows of a temperature attendance layout. Name, team and temperature
 * always go into fixed fields; the last two columns depend on the type given at construction. With
 * type 1 those columns hold the in and out times. Any other type shows a direction character and
 * the passed time, shortened to HH:mm when it falls on today's date. setmDatas swaps the list and
 * rebinds all rows, and a null list shows no rows.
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

public class TemperatureAttendenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_HEAD = 0;
    private Context mContext;
    private List<PersonInfo> mDatas;
    private final LayoutInflater mInflater;
    /**
     * Set once in the constructor: 1 selects the in/out time columns, and every other value
     * selects the direction and passed-time columns.
     */
    private int mType;
    private IOnClickLisenter listener;


    public TemperatureAttendenceAdapter(Context context, List<PersonInfo> list, int type) {
        mContext = context;
        mDatas = list;
        mInflater = LayoutInflater.from(context);
        mType = type;
    }

    public void setmDatas(List<PersonInfo> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size() ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = mInflater.inflate(R.layout.item_temperature_attendence, parent, false);
        MyViewHolder holder = new MyViewHolder(item);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonInfo item = mDatas.get(position);
        MyViewHolder hold = (MyViewHolder) holder;
        hold.tvProject.setText(item.getEmpName());
        hold.tvWorkType.setText(item.getTeamName());
        // A null temperature shows the placeholder 暂无 instead of an empty field.
        if(item.getTemperature() != null){
            hold.tvName.setText(item.getTemperature());
        } else {
            hold.tvName.setText("暂无");
        }

        if(mType == 1){
            // Times longer than 8 characters are passed to DateUtils.getFormatDate. Times of up to
            // 8 characters, such as a bare "08:15:00", are shown unchanged. Null or empty shows an
            // empty string, which also clears text left over from a recycled row.
            if(item.getInTime() != null && item.getInTime().length()>0){
                if(item.getInTime().length()>8){
                    hold.tvStart.setText(DateUtils.getFormatDate(item.getInTime()));
                } else {
                    hold.tvStart.setText(item.getInTime());
                }
            } else {
                hold.tvStart.setText("");
            }
            // The out time follows the same rule as the in time: more than 8 characters are
            // formatted, otherwise the text is shown as it is, and null or empty clears the field.
            if(item.getOutTime() != null && item.getOutTime().length()>0){
                if(item.getOutTime().length()>8){
                    hold.tvEnd.setText(DateUtils.getFormatDate(item.getOutTime()));
                } else {
                    hold.tvEnd.setText(item.getOutTime());
                }
            } else{
                hold.tvEnd.setText("");
            }
        } else {
            // Only the exact string "in" gives 进; any other direction value, including "out",
            // gives 出.
            if(item.getDirection().equals("in")){
                hold.tvStart.setText("进");
            } else {
                hold.tvStart.setText("出");
            }
            if (item.getPassedTime() != null) {
                // today as "yyyy-MM-dd", matching the date part of the passed time
                Calendar now = Calendar.getInstance();
                int month = now.get(Calendar.MONTH) + 1;
                int day = now.get(Calendar.DAY_OF_MONTH);
                String date = now.get(Calendar.YEAR) + "-" + (month < 10 ? "0" : "") + month + "-" + (day < 10 ? "0" : "") + day;
                // Same-day test on the full date: characters 0 to 10 of "yyyy-MM-dd HH:mm…". A
                // match shows just "HH:mm"; otherwise the full formatted date is shown.
                if (item.getPassedTime().substring(0,10).equals(date)) {
                    hold.tvEnd.setText(item.getPassedTime().substring(11,16));
                } else {
                    hold.tvEnd.setText(DateUtils.getFormatDate(item.getPassedTime()));
                }
            } else{
                // A null passed time clears tvEnd, so a recycled row does not keep an earlier
                // time.
                hold.tvEnd.setText("");
            }
        }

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

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * tvEnd is the fifth column, holding either the out time or the passed time, depending on
         * mType.
         */
        TextView tvProject, tvWorkType, tvName, tvStart, tvEnd;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvProject = (TextView) itemView.findViewById(R.id.title_tv);
            tvWorkType = (TextView) itemView.findViewById(R.id.title2_tv);
            tvName = (TextView) itemView.findViewById(R.id.title3_tv);
            tvStart = (TextView) itemView.findViewById(R.id.title4_tv);
            tvEnd = (TextView) itemView.findViewById(R.id.title5_tv);
        }
    }

}
