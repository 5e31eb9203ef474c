/*
 * Stand-in for NCalendar 4.x (com.necer.listener.OnCalendarChangedListener): told the year, month
 * and day the calendar moved to or the user picked.
 */
package com.necer.listener;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate);
}
