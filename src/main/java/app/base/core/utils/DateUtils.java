package app.base.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as "yyyy-MM-dd HH:mm:ss" text in the default time zone, and elapsed seconds as "mm:ss".
 */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String currentTimeString() {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date());
    }

    /**
     * Moves the time by hours * hourMillis. An unparsable date is returned unchanged.
     */
    public static String shiftTime(String date, int hours, int hourMillis) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.getDefault());
        try {
            long time = format.parse(date).getTime() + (long) hours * hourMillis;
            return format.format(new Date(time));
        } catch (ParseException e) {
            return date;
        }
    }

    public static String formatSeconds(long seconds) {
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
