/*
 * Formats, parses and compares date strings in a few fixed patterns, mostly through static helpers
 * that build a new SimpleDateFormat on each call. A lazily built singleton holds clock fields read
 * when it is constructed, and it offers zero-padding helpers and a relative display of message
 * timestamps. The comparisons parse both strings to epoch milliseconds and compare the numbers.
 * Several of them keep 0 when parsing fails and still go on to compare. The current-date and
 * current-time helpers read the system clock on each call rather than using the cached fields.
 */
package com.ellelor.csms.business.common.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtils {
    private static DateUtils instance = null;

    /**
     * The fields are read once, when the instance is built, and hold the date and time of the
     * first getInstance call, not the time of each call.
     */
    Calendar c = Calendar.getInstance();

    int year = c.get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so one is added; March is stored as 3.
     */
    int month = c.get(Calendar.MONTH) + 1;
    int day = c.get(Calendar.DATE);
    int hour = c.get(Calendar.HOUR_OF_DAY);
    int minute = c.get(Calendar.MINUTE);

    /**
     * The method is synchronized so that concurrent first calls build only one instance; later
     * calls return the same object.
     */
    public static synchronized DateUtils getInstance() {
        if (instance == null) {
            instance = new DateUtils();
        }
        return instance;
    }

    /**
     * Pads values below 10 to two characters: 3 gives "03" and 12 gives "12".
     */
    public String getRegularMonth(int month) {
        return month >= 10 ? "" + month : "0" + month;
    }

    public String getRegularDay(int day) {
        return day >= 10 ? "" + day : "0" + day;
    }

    public String getRegularHour(int hour) {
        return hour >= 10 ? "" + hour : "0" + hour;
    }

    public String getRegularMin(int minute) {
        return minute >= 10 ? "" + minute : "0" + minute;
    }

    public String getCurrentDate() {
        // Reads the clock on each call.
        return getDate("yyyy-MM-dd");
    }

    public String getCurrentTime() {
        return getDate("HH:mm");
    }

    /**
     * Subtracts passday days from today, so 0 gives today and -2 gives the day after tomorrow.
     */
    public String getPassDate(int passday) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -passday);
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    /**
     * Expects text laid out as "yyyy-MM-dd HH:mm..." with a space after the date. A null or empty
     * input is returned unchanged.
     */
    public String messageShowDate(String showDate) {
        String[] toDay = {"-", "-", "-", "-", "-", "-"};
        if (!StringUtils.isEmpty(showDate)) {
            //2015-03-05 10:25:50
            toDay[0] = showDate.split(" ")[0];
            toDay[1] = showDate.split(" ")[1].substring(0, 5);
            // Reads the hour from characters 11 and 12, so "2015-03-05 10:25:50" gives "10".
            toDay[5] = showDate.substring(11, 13);
            // Hours 06 to 12, 13 to 17 and 18 to 24 pick the first three labels. Any other hour,
            // such as 00 to 05, falls through to the last label.
            String[] morning = new String[]{"06", "07", "08", "09", "10", "11", "12"};
            String[] afternoon = new String[]{"13", "14", "15", "16", "17"};
            String[] night = new String[]{"18", "19", "20", "21", "22", "23", "24"};

            // For today's date, the result is a label chosen by hour followed by the HH:mm part,
            // so seconds are dropped.
            if (toDay[0].equals(getCurrentDate())) {
                if (Arrays.asList(morning).contains(toDay[5])) {
                    showDate = "上午 " + toDay[1];
                } else if (Arrays.asList(afternoon).contains(toDay[5])) {
                    showDate = "下午 " + toDay[1];
                } else if (Arrays.asList(night).contains(toDay[5])) {
                    showDate = "晚上 " + toDay[1];

                } else {
                    showDate = "凌晨 " + toDay[1];
                }
            }else {
                // A date other than today is reformatted, so "2015-03-05 10:25:50" becomes
                // "2015-03-05 10:25".
                showDate = getFormatDate("yyyy-MM-dd HH:mm", showDate);
            }
        }
        return showDate;

    }

    /**
     * Returns true when now is later than the given yyyy-MM-dd HH:mm:ss time. If parsing fails,
     * dateTime stays 0, so the result is true.
     */
    public static boolean compareNowdDate(String endDate_Str) {
        Date date = null;
        long dateTime = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = sdf.parse(endDate_Str);
            dateTime = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date nowDate = new Date(System.currentTimeMillis());
        long nowDateTime = nowDate.getTime();

        if (nowDateTime > dateTime) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares at day precision and is true only when the first date is strictly later. Equal
     * dates or a parse failure give false.
     */
    public static boolean compareDate(String endDate_Str, String date) {
        long endDateTime = 0;
        long nowDateTime = 0;
        try {
            SimpleDateFormat endStr = new SimpleDateFormat("yyyy-MM-dd");
            endDateTime = endStr.parse(endDate_Str).getTime();
            SimpleDateFormat nowStr = new SimpleDateFormat("yyyy-MM-dd");
            nowDateTime = nowStr.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        if (endDateTime > nowDateTime) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns 1 when the two times are equal to the minute, 2 when the first is later and 3 when
     * it is earlier. If the first string fails to parse, both values stay 0 and 1 is returned.
     */
    public static int compareDateRetInt(String endDate_Str, String date) {
        long endDateTime = 0;
        long nowDateTime = 0;
        try {
            SimpleDateFormat endStr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            endDateTime = endStr.parse(endDate_Str).getTime();
            SimpleDateFormat nowStr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            nowDateTime = nowStr.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (endDateTime == nowDateTime) {
            return 1;
        } else {
            if (endDateTime > nowDateTime) {
                return 2;
            }
        }
        return 3;
    }

    /**
     * Uses the same result codes as compareDateRetInt, but with a pattern supplied by the caller.
     */
    public static int compareTime(String format,String endDate_Str, String date) {
        long endDateTime = 0;
        long nowDateTime = 0;
        try {
            SimpleDateFormat endStr = new SimpleDateFormat(format);
            endDateTime = endStr.parse(endDate_Str).getTime();
            SimpleDateFormat nowStr = new SimpleDateFormat(format);
            nowDateTime = nowStr.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (endDateTime == nowDateTime) {
            return 1;
        } else {
            if (endDateTime > nowDateTime) {
                return 2;
            }
        }
        return 3;
    }
    public static String getDate(String format) {
        return new SimpleDateFormat(format)
                .format(new Date());
    }

    public static String getFormatDate(String pattern,String timestr) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        // Parses from position 0 and formats the result back, so any text after the pattern is
        // dropped.
        Date curDate = formatter.parse(timestr, new ParsePosition(0));
        return formatter.format(curDate);
    }

    /**
     * Returns epoch milliseconds as a decimal string, read in the default time zone.
     */
    public static String dateToStamp (String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
         return String.valueOf(ts);
    }

    /*
    * 将时间戳转换为时间
    */
    public static String stampToDate(String s){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //时间戳都是long类型，不是int类型
        long lt = new Long(s);
        Date date = new Date(lt);
        return simpleDateFormat.format(date);
    }

    public static String getFormatDate(String time) {
        // Takes the month, day and HH:mm at fixed offsets, so "2015-03-05 10:25:50" gives 03月05日
        // 10:25.
        return  time.substring(5, 7) + "月" + time.substring(8, 10) + "日" +  " " + time.substring(11, 16);
    }
    /**
     * 校验时间是否正确
     * @param date
     * @return
     */
    public static boolean checkInputTime(String date) {
        boolean convertSuccess = true;
        // The regex must match the whole string, which enforces the four-two-two digit layout that
        // parse alone does not check. The non-lenient parse then rejects impossible dates such as
        // 2015-02-30.
        String formatString = "[0-9]{4}-[0-9]{2}-[0-9]{2}";
        Pattern pattern = Pattern.compile(formatString);
        Matcher matcher = pattern.matcher(date);
        convertSuccess = matcher.matches();
        if(!convertSuccess) {
            return convertSuccess;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // 设置lenient为false. 
        format.setLenient(false);
        try {
            format.parse(date);
        } catch (Exception e) {
            convertSuccess=false;
        }   
        return convertSuccess;
    }

    /**
     * 获取前面几天
     * @param day
     * @return
     */
    public static String[] getBeforeSevenDay(int day){
        // day 0 gives an empty array, and a negative day throws NegativeArraySizeException.
        String [] dateArrry = new String[day];
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    	for (int i = 0; i < day; i++) {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_MONTH, -i);
			String d2 = simpleDateFormat.format(c.getTime());
			// Fills from the end so the array runs from oldest to newest. With day 3, slot 2 is
			// today and slot 0 is two days ago.
			dateArrry[day-1-i] = d2;
		}
    	return dateArrry;
    }
}
