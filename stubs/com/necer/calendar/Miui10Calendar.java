/*
 * Stand-in for NCalendar 4.x (com.necer.calendar.Miui10Calendar): a vertical layout with a month
 * calendar on top and the views the layout puts inside it below; the calendar reports the chosen
 * day to the OnCalendarChangedListener.
 */
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.necer.listener.OnCalendarChangedListener;

public class Miui10Calendar extends LinearLayout {
    private final BaseCalendar monthCalendar;

    public Miui10Calendar(Context context) {
        this(context, null);
    }

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        monthCalendar = new BaseCalendar(context);
        addView(monthCalendar, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Whether the month grid may stretch to the height it is given. */
    public void setMonthStretchEnable(boolean isMonthStretchEnable) {
        monthCalendar.setStretchEnable(isMonthStretchEnable);
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        monthCalendar.setOnCalendarChangedListener(listener);
    }
}
