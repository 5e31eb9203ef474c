package com.ellelor.csms.business.widget.calendarPlugin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.ellelor.csms.R;

import java.util.Calendar;

/**
 * One day cell of the month grid. It knows its date (read with get(Calendar field)) and shows the
 * day of the month, on a blue circle while selected.
 */
public class OneDayView extends TextView {

    private final Calendar mDate = Calendar.getInstance();

    public OneDayView(Context context) {
        this(context, null);
    }

    public OneDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    void setDate(int year, int month, int day) {
        mDate.clear();
        mDate.set(year, month, day);
        setText(String.valueOf(day));
        showSelected(false);
    }

    /**
     * A field of this cell's date, e.g. Calendar.MONTH (0-based) or Calendar.DAY_OF_MONTH.
     */
    public int get(int field) {
        return mDate.get(field);
    }

    /**
     * Moves the selection: previous (the cell selected before, may be null) is cleared, and current
     * is selected if its day of the month equals day.
     */
    public void setSelectedBg(int day, OneDayView previous, OneDayView current) {
        if (previous != null && previous != current) {
            previous.showSelected(false);
        }
        if (current != null) {
            current.showSelected(current.get(Calendar.DAY_OF_MONTH) == day);
        }
    }

    private void showSelected(boolean selected) {
        setSelected(selected);
        if (selected) {
            setBackgroundResource(R.drawable.fwview_day_selected);
            setTextColor(getResources().getColor(R.color.white));
        } else {
            setBackground(null);
            setTextColor(getResources().getColor(R.color.fwview_text_dark));
        }
    }
}
