/*
 * Trims the seconds from server timestamps for display.
 */
package com.ellelor.csms.business.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 服务器时间串的显示格式
 */
public class DateFormat {

    /**
     * "yyyy-MM-dd HH:mm:ss" 显示为 "yyyy-MM-dd HH:mm"，例如 "2020-03-05 10:25:50" 得 "2020-03-05 10:25"。
     * 不是这个格式的串原样返回，null 返回 ""。
     */
    public static String getTimeFormat(String time) {
        if (time == null) {
            return "";
        }
        try {
            // parse ignores any text after the seconds, so a trailing fraction such as ".0" is
            // dropped too. New formatters on each call avoid sharing SimpleDateFormat's mutable
            // state between threads.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
