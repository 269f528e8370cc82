/*
 * Produces date lists for a calendar view and helpers for moving between months and weeks, with
 * every week starting on Monday. A singleton is shared, and each list method replaces the shared
 * calendar and days fields, so every call returns a fresh list. The week and month arithmetic
 * relies on Calendar's DAY_OF_WEEK numbering, Sunday = 1 through Saturday = 7.
 */
package com.zallalia.bluecollar.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarUtil {

    private static CalendarUtil instance;
    private List<Date> days = new ArrayList<>();
    private Calendar calendar = Calendar.getInstance();


    public static CalendarUtil newInstance() {
        if (instance == null) {
            instance = new CalendarUtil();
        }
        return instance;
    }

    /**
     * Moves to the 1st of the date's month and counts the days back to Monday. It then returns 35
     * or 42 consecutive dates, enough whole weeks to cover the month.
     */
    public List<Date> getCalendarData(Date date) {
        calendar = Calendar.getInstance();
        int year = Integer.parseInt(formatTime(date, "yyyy"));
        calendar.set(year, date.getMonth(), 1);
        // Subtracting 2 makes Monday 0 through Saturday 5. Sunday gives -1 and is mapped to 6.
        int iDay = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (iDay < 0) {
            iDay = 6;
        }
        // This is read before the calendar is moved back into the previous month, because it takes
        // the year and month from the calendar.
        int daysOfMonth = getDaysOfMonth(calendar);
        //回到所在周的周一
        calendar.add(Calendar.DAY_OF_WEEK, -iDay);
        days = new ArrayList<>();
        int count;
        // Example: a 31-day month starting on a Saturday has iDay 5. Since 31 + 5 = 36, it needs
        // six rows (42 dates). A 30-day month starting on a Monday fits in 35.
        if (daysOfMonth + iDay < 36) {
            count = 7 * 5;
        } else {
            count = 7 * 6;
        }
        for (int i = 0; i < count; i++) {
            days.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * Returns Monday through Sunday of the week that contains date. A Sunday has iDay 6, so the
     * list starts six days earlier.
     */
    public List<Date> getCalendarWeekData(Date date) {
        calendar = Calendar.getInstance();
        calendar.setTime(date);
        int iDay = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (iDay < 0) {
            iDay = 6;
        }
        calendar.add(Calendar.DAY_OF_WEEK, -iDay);//周一
        days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    public List<Date> getCalendarWeekNextData(Date date, int day) {
        calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Shifts by day days first, then returns the week that contains the result. For example, 7
        // gives the following week and -7 the previous one.
        calendar.add(Calendar.DAY_OF_WEEK, day);
        int iDay = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (iDay < 0) {
            iDay = 6;
        }
        calendar.add(Calendar.DAY_OF_WEEK, -iDay);//周一
        days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }


    /**
     * 获取偏移后的日期，不超过当前时间
     *
     * @param selectDate
     * @param day
     * @return
     */
    public Date getCalendarNextWeekData(Date selectDate, int day) {
        // The shifted date is capped at the current moment. Any result after now returns now
        // instead.
        Date date = new Date();
        calendar = Calendar.getInstance();
        calendar.setTime(selectDate);
        calendar.add(Calendar.DAY_OF_WEEK, day);
        if (calendar.getTime().after(date)) {
            return date;
        }
        return calendar.getTime();
    }

    public Date getCalendarNextData(Date selectDate) {
        // Date.getYear counts from 1900, and the Date constructor takes the same offset, so the
        // year round-trips. December rolls over to January of the next year. The result is
        // midnight on the 1st.
        int year = selectDate.getYear();
        int month = selectDate.getMonth();
        if (month == 11) {
            year += 1;
            month = 0;
        } else {
            month += 1;
        }
        return new Date(year, month, 1);
    }

    public Date getCalendarLastData(Date selectDate) {
        int year = selectDate.getYear();
        int month = selectDate.getMonth();
        // January rolls back to December of the previous year.
        if (month == 0) {
            year -= 1;
            month = 11;
        } else {
            month -= 1;
        }
        return new Date(year, month, 1);
    }

    //获取当月的天数
    public int getDaysOfMonth(Calendar calendar) {
        Calendar lastDate = Calendar.getInstance();
        // Sets the 1st of the following month, with December + 1 wrapping into the next year, then
        // steps back one day to land on the last day. Example: in a leap year, February gives 29.
        lastDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1);
        lastDate.add(Calendar.DAY_OF_MONTH, -1);
        return Integer.parseInt(formatTime(lastDate.getTime(), "dd"));
    }

    public String formatTime(Date date, String format) {
        // A new formatter is created for each call, using the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    /**
     * 是否是当前月
     *
     * @param date
     * @return
     */
    public boolean isCurrentMonth(Date date) {
        Calendar currentDate = Calendar.getInstance();
        // Only year and month are compared, so any day in the current month matches.
        return currentDate.getTime().getYear() == date.getYear() && currentDate.getTime().getMonth() == date.getMonth();
    }

    /**
     * 是否是当前周
     *
     * @param date
     * @return
     */
    public boolean isCurrentWeek(Date date) {
        Calendar currentDate = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Both dates are moved back to the Monday of their week, matching the lists above, and
        // those Mondays are compared.
        currentDate.add(Calendar.DAY_OF_MONTH, -((currentDate.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        // (DAY_OF_WEEK + 5) % 7 gives the days since Monday: Sunday (1) gives 6, Monday (2) gives
        // 0, and Saturday (7) gives 5.
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        // The two Mondays are compared by year and day of year, so time of day has no effect.
        return currentDate.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && currentDate.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
    }

}
