// Stand-in for the cdsp base library's DateUtils (not served): date text and millisecond timestamps by SimpleDateFormat pattern.
package cdsp.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String date2str(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return date2str(date, pattern);
    }

    public static String calendar2str(Calendar calendar, String pattern) {
        return calendar == null ? "" : date2str(calendar.getTime(), pattern);
    }

    public static String timeStampToDate(long timeStamp, String pattern) {
        return date2str(new Date(timeStamp), pattern);
    }

    /**
     * Milliseconds of the date text, or 0 when it does not match the pattern.
     */
    public static long dateToTimeStamp(String date, String pattern) {
        if (date == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
