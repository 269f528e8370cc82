/*
 * Works out the lunar day of the month for a date. It counts whole days from 31 January 1900, the
 * start of the range in the class comment, then walks LUNAR_INFO year by year and month by month.
 * Each month's 29 or 30 days are subtracted until the remainder falls inside a month. Only the day
 * number is kept. getDayString turns it into a Chinese label, and 0 marks a date outside the
 * table.
 */
package com.zallalia.bluecollar.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 农历日期（1900年正月初一至2100年末），用于考勤日历
 */
public class CalendarLunar {

    /**
     * 每个农历年一项：低4位为闰月月份（0为无闰月），其上按月份顺序（闰月紧跟本月）每月一位，1为大月30天，0为小月29天
     */
    private static final int[] LUNAR_INFO = {
            0x16d28, 0x07520, 0x0ea50, 0x164a5, 0x064b0, 0x0a9b0, 0x15564, 0x056a0, 0x0b590, 0x17522,
            0x07520, 0x1b256, 0x0b250, 0x0a4b0, 0x14ab5, 0x02ad0, 0x056b0, 0x0b693, 0x0da90, 0x1d927,
            0x0e920, 0x0d250, 0x1a4d6, 0x0a560, 0x02b60, 0x15b54, 0x06d40, 0x0ea90, 0x1e922, 0x0e920,
            0x0d266, 0x052b0, 0x0a570, 0x12b65, 0x0b5a0, 0x06d40, 0x0ec93, 0x07490, 0x16937, 0x0a930,
            0x052b0, 0x0a5b6, 0x0aad0, 0x056a0, 0x1b554, 0x0ba40, 0x0b490, 0x1a932, 0x0a950, 0x152d7,
            0x05360, 0x0aad0, 0x15aa5, 0x0db20, 0x0da40, 0x1d493, 0x0d4a0, 0x0a958, 0x0a970, 0x05560,
            0x0ab56, 0x0ad50, 0x06d20, 0x0ea54, 0x0ea50, 0x064a0, 0x0c973, 0x0a9b0, 0x155a7, 0x056a0,
            0x0b690, 0x17525, 0x0b520, 0x0b250, 0x164b4, 0x0a4b0, 0x14ab8, 0x02ad0, 0x056d0, 0x0b696,
            0x0da90, 0x0d920, 0x1d254, 0x0d250, 0x1a4da, 0x0a560, 0x02b60, 0x05b57, 0x06d50, 0x0ea90,
            0x1e925, 0x0e920, 0x0d260, 0x0a563, 0x0a570, 0x14d68, 0x035a0, 0x06d50, 0x0ec95, 0x07490,
            0x06930, 0x152b4, 0x052b0, 0x0a5b0, 0x155a2, 0x056a0, 0x1b557, 0x0ba40, 0x0b490, 0x1a935,
            0x0a950, 0x052d0, 0x0a6d4, 0x0ab50, 0x15aa9, 0x05d20, 0x0da50, 0x1d4a6, 0x0e4a0, 0x0c950,
            0x152e4, 0x05560, 0x0ab50, 0x15b22, 0x06d20, 0x0ea56, 0x0f250, 0x064a0, 0x0c975, 0x04ab0,
            0x055b0, 0x0ad63, 0x0b690, 0x1752b, 0x0b520, 0x0b250, 0x1a4b6, 0x0a4b0, 0x04ab0, 0x055b5,
            0x05ad0, 0x0b6a0, 0x1b522, 0x0d920, 0x1d257, 0x0d250, 0x0a550, 0x14ad5, 0x04b60, 0x05b50,
            0x0daa3, 0x0ec90, 0x1e928, 0x0e920, 0x0d260, 0x0a566, 0x0a570, 0x04d60, 0x06d54, 0x07550,
            0x07490, 0x0e933, 0x06930, 0x152b7, 0x052b0, 0x0a5b0, 0x155a5, 0x056a0, 0x0b650, 0x174a4,
            0x0b490, 0x1a958, 0x0a950, 0x052d0, 0x0aad6, 0x0ab50, 0x05aa0, 0x0ba54, 0x0da50, 0x0d4a0,
            0x1c953, 0x0c960, 0x194e7, 0x05560, 0x0ab50, 0x15b25, 0x06d20, 0x0ea50, 0x0e4a4, 0x068b0,
            0x0c978, 0x04ab0, 0x055b0, 0x0ad66, 0x0b6a0, 0x07520, 0x17254, 0x0b450, 0x0a8b0, 0x149b2,
            0x04ab0,
    };
    private static final int START_YEAR = 1900;
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * Holds 1 to 30 when the date was found. It stays 0 for a date before the start or past the
     * last table entry.
     */
    private int day;

    public CalendarLunar(Date date) {
        Calendar local = Calendar.getInstance();
        local.setTime(date);
        // 只按本地的年月日计算相差天数，不受时区和夏令时影响
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        // Both times are midnight UTC, so each millisecond count is an exact multiple of
        // 86,400,000. The division therefore gives whole days, even before 1970.
        long days = utc.getTimeInMillis() / 86400000L;
        utc.clear();
        // 31 January 1900 is offset 0, which becomes day 1 of the first lunar month.
        utc.set(START_YEAR, Calendar.JANUARY, 31);
        int offset = (int) (days - utc.getTimeInMillis() / 86400000L);
        // A date before the start leaves day at 0.
        if (offset < 0) {
            return;
        }
        for (int i = 0; i < LUNAR_INFO.length; i++) {
            int info = LUNAR_INFO[i];
            // A non-zero low nibble means the year has a leap month, so there are 13 months to
            // walk.
            int count = (info & 0xf) == 0 ? 12 : 13;
            for (int m = 0; m < count; m++) {
                // The size of month m is read from bit 4 + m, so months are taken from bit 4
                // upward.
                int length = (info >> (4 + m) & 1) == 1 ? 30 : 29;
                // Example: offset 0 gives day 1. Offset 45, with a first month of 30 days, leaves
                // 15 after that month is subtracted, which gives day 16. If the table runs out,
                // day stays 0.
                if (offset < length) {
                    day = offset + 1;
                    return;
                }
                offset -= length;
            }
        }
    }

    /**
     * 农历日，如“初一”“十五”“廿三”；超出范围的日期返回空串
     */
    public String getDayString() {
        if (day == 0) {
            return "";
        }
        // 10 and 20 need their own cases, because the default would give 十十 and 廿十. Example: 15
        // gives DAY_TENS[1] 十 plus DAY_UNITS[4] 五, making 十五. 23 gives 廿三, and 1 gives 初一.
        switch (day) {
            case 10:
                return "初十";
            case 20:
                return "二十";
            case 30:
                return "三十";
            default:
                return DAY_TENS[day / 10] + DAY_UNITS[(day - 1) % 10];
        }
    }
}
