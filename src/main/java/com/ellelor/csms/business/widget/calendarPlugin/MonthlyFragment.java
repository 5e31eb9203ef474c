/*
 * Shows one month as a grid of OneDayView cells under weekday labels, with a label and buttons to
 * step a month back or forward. The fragment holds the year and the zero-based month. moveMonth
 * shifts them with Calendar, and showMonth writes the label, hands the month to DayAdapter and
 * reports it to the listener. DayAdapter puts blank cells before day 1 so that day lands in its
 * weekday's column.
 */
package com.ellelor.csms.business.widget.calendarPlugin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;

import java.util.Calendar;

/**
 * A month calendar, starting at the current month, with buttons for the month before and after.
 * Sunday is the first column. The listener hears onChange(year, month) for every month shown
 * (month 1 to 12, also for the first month, or when the listener is set later), onDayClick for a
 * tapped day, and initSelectedDay each time a day cell is bound, so it can mark a day.
 */
public class MonthlyFragment extends Fragment {

    private static final int DAYS_PER_WEEK = 7;
    /**
     * Converted to pixels with the screen density in getView, e.g. 40 dp at density 2.0 gives 80
     * px.
     */
    private static final int CELL_HEIGHT_DP = 40;

    private OnMonthChangeListener mListener;
    private int mYear;
    /**
     * Zero-based as in Calendar (0 is January); the label and the listener get mMonth + 1.
     */
    private int mMonth;
    /**
     * Null until onCreateView runs; setOnMonthChangeListener uses it to tell whether a month is
     * already on screen.
     */
    private TextView mTvMonth;
    private final DayAdapter mAdapter = new DayAdapter();

    public MonthlyFragment() {
        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        mMonth = today.get(Calendar.MONTH);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mListener = listener;
        // When the view exists, the new listener hears the current month at once and the cells are
        // rebound so initSelectedDay runs for it; otherwise showMonth in onCreateView reports
        // later.
        if (mTvMonth != null && listener != null) {
            listener.onChange(mYear, mMonth + 1);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fwview_monthly_calendar, container, false);
        mTvMonth = (TextView) view.findViewById(R.id.tv_calendar_month);
        view.findViewById(R.id.tv_calendar_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        });
        view.findViewById(R.id.tv_calendar_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        });
        LinearLayout week = (LinearLayout) view.findViewById(R.id.ll_calendar_week);
        // The labels must begin with Sunday, because DayAdapter counts its blank cells from
        // Sunday.
        for (String name : getResources().getStringArray(R.array.fwview_week_days)) {
            TextView tv = new TextView(getActivity());
            tv.setGravity(Gravity.CENTER);
            tv.setText(name);
            tv.setTextColor(getResources().getColor(R.color.fwview_text_gray));
            week.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        GridView grid = (GridView) view.findViewById(R.id.gv_calendar_days);
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View cell, int position, long id) {
                // Blank leading cells have day 0 and are skipped, so onDayClick only gets a real
                // day.
                if (cell instanceof OneDayView && mAdapter.dayAt(position) > 0 && mListener != null) {
                    mListener.onDayClick((OneDayView) cell);
                }
            }
        });
        showMonth();
        return view;
    }

    private void moveMonth(int delta) {
        Calendar c = Calendar.getInstance();
        // Clearing and setting day 1 keep today's day and time out of the sum; December plus one
        // gives January, with mYear raised by one.
        c.clear();
        c.set(mYear, mMonth, 1);
        c.add(Calendar.MONTH, delta);
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        showMonth();
    }

    private void showMonth() {
        mTvMonth.setText(mYear + "年" + (mMonth + 1) + "月");
        mAdapter.setMonth(mYear, mMonth);
        if (mListener != null) {
            mListener.onChange(mYear, mMonth + 1);
        }
    }

    private class DayAdapter extends BaseAdapter {

        /**
         * Empty cells before the 1st, so the 1st falls in its weekday's column.
         */
        private int mLeading;
        private int mDaysInMonth;

        void setMonth(int year, int month) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, 1);
            // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so this is 0 to 6; a month
            // starting on a Wednesday (4) gets 3 blank cells.
            mLeading = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            // The real length of that month, so February gets 28 or 29 as the year requires.
            mDaysInMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            notifyDataSetChanged();
        }

        /**
         * The day of the month at a grid position, 0 for a leading empty cell.
         */
        int dayAt(int position) {
            // With mLeading 3, positions 0 to 2 give 0, position 3 gives 1 and position 5 gives 3.
            return position < mLeading ? 0 : position - mLeading + 1;
        }

        @Override
        public int getCount() {
            // No blanks follow the last day, so the last row may be short: 3 blanks plus 31 days
            // make 34 cells.
            return mLeading + mDaysInMonth;
        }

        @Override
        public Object getItem(int position) {
            return dayAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            return dayAt(position) > 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OneDayView cell = convertView instanceof OneDayView ? (OneDayView) convertView : new OneDayView(parent.getContext());
            int height = (int) (CELL_HEIGHT_DP * parent.getResources().getDisplayMetrics().density);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            int day = dayAt(position);
            if (day == 0) {
                // A blank cell still gets a valid date, which also clears a selected look left
                // from reuse, before its text is emptied; the listener is not asked to mark it.
                cell.setDate(mYear, mMonth, 1);
                cell.setText("");
                return cell;
            }
            cell.setDate(mYear, mMonth, day);
            // Runs on every bind, rebinds included, so the listener may mark the same day many
            // times.
            if (mListener != null) {
                mListener.initSelectedDay(cell);
            }
            return cell;
        }
    }

    public interface OnMonthChangeListener {
        void onChange(int year, int month);

        void onDayClick(OneDayView oneDayView);

        void initSelectedDay(OneDayView oneDayView);
    }
}
