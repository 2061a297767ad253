package com.za.tavern.tavern.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts. Days are "yyyy-MM-dd"; timestamps are milliseconds.
 */
public class DateUtil {

    private static final String DAY = "yyyy-MM-dd";

    public static String timestamp2Date(long time) {
        return new SimpleDateFormat(DAY, Locale.CHINA).format(new Date(time));
    }

    public static String timestamp2DetailTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /** "2019-05-01" gives "05月01日"; text that is not a day comes back unchanged. */
    public static String covertDate(String date) {
        Date d = parse(date);
        return d == null ? date : new SimpleDateFormat("MM月dd日", Locale.CHINA).format(d);
    }

    /** "周一" ... "周日" for the day, "" for text that is not a day. */
    public static String getWeekName(String date) {
        Date d = parse(date);
        if (d == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        String[] names = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        return names[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Whole days from start to end, e.g. 2019-05-01 to 2019-05-03 gives 2; 0 when a day can't be read. */
    public static long startToEnd(String start, String end) {
        Date s = parse(start);
        Date e = parse(end);
        if (s == null || e == null) {
            return 0;
        }
        return Math.round((e.getTime() - s.getTime()) / (24 * 3600 * 1000.0));
    }

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(DAY, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
