/*
 * Shows Task rows in one of two layouts, chosen once by the type passed to the constructor. Type 1
 * shows a task label plus the execution percentage, and type 2 shows the label followed by a
 * begin~end time range. The label joins the schedule name, a two-letter relation code from
 * type2Label and a signed day offset from day2Label. An optional listener gets the row position
 * when the underlined name is tapped.
 */
package com.ellelor.ssms.ui.adapter.schedule;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellelor.ssms.R;
import com.ellelor.ssms.model.schedule.bean.Task;

import java.util.List;

public class SingleFeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Task> mList;//所需数据集合
    private Context mContext;
    private int mType;//布局
    private LayoutInflater inflater;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void itemOnClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public SingleFeedbackAdapter(Context mContext, List<Task> list, int type) {
        this.mContext = mContext;
        this.mList = list;
        this.mType = type;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout depends only on mType, never on viewType, so every row in one adapter uses
        // the same layout.
        if (mType == 1) {
            return new ViewHolder(inflater.inflate(R.layout.item_single_task, parent, false));
        } else if (mType == 2) {
            return new ViewHolder(inflater.inflate(R.layout.item_single_task1, parent, false));
        }
        return null;
    }

    private String day2Label(String beforDays) {
        // Keeps the text before the first '.' and adds '+' when there is no '-'. For example,
        // "3.0" becomes "+3" and "-2.5" becomes "-2". A value without '.' gives indexOf -1, and
        // substring then throws StringIndexOutOfBoundsException.
        String flag = beforDays.substring(0, beforDays.indexOf("."));
        if (!(flag.contains("-")))
            flag = "+" + flag;
        return flag;
    }

    private String type2Label(String beforDaysType) {
        // Any code other than these four strings gives an empty label, so the day offset follows
        // the name directly. A null code throws NullPointerException.
        if (beforDaysType.equals("0"))//0--FF
            return "FF";
        else if (beforDaysType.equals("1"))//1--FS
            return "FS";
        else if (beforDaysType.equals("2"))//2--SF
            return "SF";
        else if (beforDaysType.equals("3"))//3--SS
            return "SS";
        else
            return "";
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        final Task task = mList.get(position);
        // The listener is attached only if one was set before this bind. The position it reports
        // is the one captured at bind time.
        if (mListener != null) {
            mHolder.tvTaskName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.itemOnClick(position);
                }
            });
        }
        // setFlags replaces the whole flag set and clears anti-aliasing, which is why the next
        // line sets it again.
        mHolder.tvTaskName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mHolder.tvTaskName.getPaint().setAntiAlias(true);//抗锯齿

        if (mType == 1) {
            // For example, name "Pour", type "1" and days "3.0" give "PourFS+3".
            mHolder.tvTaskName.setText(task.getScheduleName() + type2Label(task.getBeforDaysType()) + day2Label(task.getBeforDays()));
            mHolder.tvTaskPrecent.setText(task.getExecuteSchedule() + "%");
        } else if (mType == 2) {
            mHolder.tvTaskName.setText(task.getScheduleName() + type2Label(task.getBeforDaysType()) + day2Label(task.getBeforDays())
                    + "(" + task.getScheduleBeginTime() + "~" + task.getScheduleEndTime() + ")");
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTaskName;
        TextView tvTaskPrecent;

        public ViewHolder(View itemView) {

            super(itemView);
            tvTaskName = (TextView) itemView.findViewById(R.id.tvTaskName);
            tvTaskPrecent = (TextView) itemView.findViewById(R.id.tvTaskPrecent);

        }

        public void bindHolder(Task task) {

        }
    }
}
