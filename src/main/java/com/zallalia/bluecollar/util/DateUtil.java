/*
 * Formats millisecond timestamps held as strings into date text, and maps a Date to a Chinese
 * weekday name. Each format method builds a new SimpleDateFormat in the default locale, stores it
 * in the shared static field, parses the input with Long.parseLong and returns an empty string
 * when parsing fails.
 */
package com.zallalia.bluecollar.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Reassigned by every format call, so it only ever holds the formatter built most recently.
     */
    public static SimpleDateFormat dateFormat;
    public static final String PATTERN_COMMON = "yyyy.MM.dd";
    public static final String PATTERN_DETAIL = "yyyy.MM.dd  HH:mm:ss";
    public static final String PATTERN_DETAIL2 = "yyyy-MM-dd  HH:mm:ss";

    /**
     * The input must be a decimal long; a null or non-numeric value throws a
     * NumberFormatException, which is caught here, and "" is returned.
     */
    public static String format(String millisecond) {
        dateFormat = new SimpleDateFormat(PATTERN_COMMON, Locale.getDefault());
        String date = "";
        try {
            date = dateFormat.format(Long.parseLong(millisecond));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String format(String millisecond, String pattern) {
        dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        String date = "";
        try {
            date = dateFormat.format(Long.parseLong(millisecond));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatMsg(String millisecond) {
        // The newline in the pattern splits the output into two lines, date over time, for example
        // "03/15" then "14:30".
        dateFormat = new SimpleDateFormat("MM/dd\nHH:mm", Locale.getDefault());
        String date = "";
        try {
            date = dateFormat.format(Long.parseLong(millisecond));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 根据一个日期，返回是星期几的字符串
     *
     * @param date 日期
     * @return 星期几
     */
    public static String getWeekOfDate(Date date) {
        String[] weekDaysName = {"星期日", "星期一", "星期二",
                "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 gives an index from 0
        // to 6 into the array, which starts on Sunday; Monday is 2, which gives index 1.
        int intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDaysName[intWeek];
    }

}
