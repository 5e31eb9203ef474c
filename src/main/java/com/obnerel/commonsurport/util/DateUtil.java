/*
 * Static helpers that convert between date-time text, Date objects and epoch milliseconds, format
 * the current time, and turn elapsed time into a relative label. Every method builds its own
 * SimpleDateFormat or Calendar in the device's default time zone, so nothing is shared between
 * calls. Failures are absorbed instead of thrown. str2Date returns null, the string-to-millisecond
 * parsers return the current time, and the formatters return an empty string or "unknow".
 * getTimeStr uses the millisecond constants.
 */
package com.obnerel.commonsurport.util;

import android.annotation.SuppressLint;

import com.obnerel.commonsurport.MLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <p>
 * 日期处理类
 * <p>
 */
public class DateUtil
{
    private static final String TAG = "DateUtil";
    // 定义时间的参数，方便后面约束条件
    public final static int SECOND = 1000; // 1秒钟 = 1000 毫秒数
    public final static int MIN = 1000 * 60; // 1分钟 = 60×1000 毫秒数
    public final static int HOUR = 1000 * 60 * 60; // 1小时 = 60×60×1000 毫秒数
    /**
     * 86,400,000 ms still fits in an int.
     */
    public final static int DAY = 1000 * 60 * 60 * 24; // 1天 = 24×60×60×1000

    
    public static Date str2Date(String datetime)
    {
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try
        {
            // Text that does not parse as yyyy-MM-dd HH:mm:ss leaves date as null.
            date = format.parse(datetime);
        }
        catch (ParseException e)
        {
            MLog.w(TAG, "", e);
        }
        return date;
    }

    public static long date2long(Date date)
    {
        long l;
        l = date.getTime(); // 毫秒
        return l;
    }

    public static String date2Str(Date date)
    {
        long mills = date2long(date);
        // Reuses the millisecond formatter, so the output has the same yyyy-MM-dd HH:mm:ss pattern
        // that str2Date parses.
        return long2dateStr_dateTime(mills);
    }

    /**
     * 获取当前日期的上一个小时的时间
     */
    public static String getCurrentDayLastHour()
    {
        // Returned unchanged if formatting throws.
        String result = "unknow";
        try
        {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH");
            long curr = System.currentTimeMillis();
            // One hour is 3600000 ms. Just after midnight, this rolls the result back to hour 23
            // of the previous day.
            curr = curr - 3600000;
            result = formatter.format(curr);
        }
        catch (Exception e)
        {
        }
        return result;
    }

    /**
     * 获取当前日期的小时
     */
    public static String getCurrentDayHour()
    {
        String result = "unknow";
        try
        {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH");

            long curr = System.currentTimeMillis();
            result = formatter.format(curr);
        }
        catch (Exception e)
        {
        }
        return result;
    }

    /**
     * 获取当前日期
     */
    public static String getCurrentDay()
    {
        String result = "unknow";
        try
        {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

            long curr = System.currentTimeMillis();
            result = formatter.format(curr);
        }
        catch (Exception e)
        {
        }
        return result;
    }

    @SuppressLint("SimpleDateFormat")
    public static long str2long(String date_string)
    {
        // The Calendar starts at the current time. If parsing fails, the method returns now rather
        // than an error value, and callers cannot tell the two cases apart.
        Calendar cal = Calendar.getInstance();
        try
        {
            SimpleDateFormat s_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            cal.setTime(s_format.parse(date_string));
        }
        catch (Exception e)
        {
            MLog.w("", "", e);
        }

        MLog.d("时间转化后的毫秒数为：" + cal.getTimeInMillis());

        return cal.getTimeInMillis();
    }

    @SuppressLint("SimpleDateFormat")
    public static long str2long_xie(String date_string)
    {
        // Same as str2long, but for slash-separated text in the yyyy/MM/dd HH:mm:ss pattern.
        Calendar cal = Calendar.getInstance();
        try
        {
            SimpleDateFormat s_format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            cal.setTime(s_format.parse(date_string));
        }
        catch (Exception e)
        {
            MLog.w("", "", e);
        }

        MLog.d("时间转化后的毫秒数为：" + cal.getTimeInMillis());

        return cal.getTimeInMillis();
    }

    public static long shortDate2long(String date_string)
    {
        Calendar cal = Calendar.getInstance();
        try
        {
            SimpleDateFormat s_format = new SimpleDateFormat("yyyy-MM-dd");
            // With no time part, a parsed value is midnight at the start of that day in the
            // default time zone. A failure again yields the current time.
            cal.setTime(s_format.parse(date_string));
        }
        catch (Exception e)
        {
            MLog.w("", "", e);
        }

        MLog.d("时间转化后的毫秒数为：" + cal.getTimeInMillis());

        return cal.getTimeInMillis();
    }

    public static String long2dateStr_dateTime(long date_long)
    {
        String result = "";
        try
        {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(date_long);

            // Any formatting exception leaves the empty string.
            result = formatter.format(curDate);
        }
        catch (Exception e)
        {
        }
        return result;
    }

    public static String long2dateStr_dateTime_HHmmss(long date_long)
    {
        String result = "";
        try
        {
            // Digits only, with no separators. For four-digit years, the text sorts in time order.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Date curDate = new Date(date_long);

            result = formatter.format(curDate);
        }
        catch (Exception e)
        {
        }
        return result;
    }

    public static String long2dateStr_shortDateTime_HHmmss(long date_long)
    {
        String result = "";
        try
        {
            // Omits the year, so values from different years can produce the same text.
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
            Date curDate = new Date(date_long);

            result = formatter.format(curDate);
        }
        catch (Exception e)
        {
        }
        return result;
    }

    public static String long2Datestr_date(long date_long)
    {
        String result = "";
        try
        {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date curDate = new Date(date_long);

            result = formatter.format(curDate);
        }
        catch (Exception e)
        {
        }
        return result;
    }

    public static String long2ShortDate(long date_long)
    {
        String result = "";
        try
        {
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
            Date curDate = new Date(date_long);

            result = formatter.format(curDate);
        }
        catch (Exception e)
        {
        }
        return result;
    }

    public static String long2Datestr_time(long date_long)
    {
        String result = "";
        try
        {
            // Time of day only; the date is dropped.
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            Date curDate = new Date(date_long);

            result = formatter.format(curDate);
        }
        catch (Exception e)
        {
        }
        return result;
    }

    public static int getCurrentHour()
    {
        Calendar cal = Calendar.getInstance();
        // HOUR_OF_DAY is the 24-hour clock value, from 0 to 23.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        MLog.d("", "hour=" + hour);
        return hour;
    }

    public static int getCurrentYear()
    {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        MLog.d("", "year=" + year);
        return year;
    }

    public static String getToday()
    {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH从0开始
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    public static String getFormat_week()
    {
        String result = "";
        Calendar cal = Calendar.getInstance();

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). The chain below maps each value to its
        // Chinese weekday name, and any other value leaves the empty string.
        int week = cal.get(Calendar.DAY_OF_WEEK);

        if (1 == week)
        {
            result = "星期天";
        }
        else if (2 == week)
        {
            result = "星期一";
        }
        else if (3 == week)
        {
            result = "星期二";
        }
        else if (4 == week)
        {
            result = "星期三";
        }
        else if (5 == week)
        {
            result = "星期四";
        }
        else if (6 == week)
        {
            result = "星期五";
        }
        else if (7 == week)
        {
            result = "星期六";
        }

        return result;
    }

    public static String getTimeStr(long time)
    {
        String timeStr = "";
        // A positive sub means the time is in the past. A future time gives a negative sub and a
        // label built from the raw millisecond count.
        long sub = System.currentTimeMillis() - time;
        if (sub < 0)
        {
            timeStr = sub + "毫秒后";
        }
        else if (sub > DAY)
        {
            // The checks run from the largest unit down with strict >, and the division truncates.
            // Example: sub = 90000 passes MIN and gives 90000 / 60000 = 1 minute. Exactly 60000
            // fails MIN and gives 60 seconds.
            timeStr = sub / DAY + "天前";
        }
        else if (sub > HOUR)
        {
            timeStr = sub / HOUR + "小时前";
        }
        else if (sub > MIN)
        {
            timeStr = sub / MIN + "分钟前";
        }
        else if (sub > SECOND)
        {
            timeStr = sub / SECOND + "秒前";
        }
        else
        {
            timeStr = sub + "毫秒前";
        }

        return timeStr;
    }
}
