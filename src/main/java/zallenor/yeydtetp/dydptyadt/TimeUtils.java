/*
 * Formats and compares time strings with SimpleDateFormat and hands the current-time token and
 * hour shifting to DateUtils. The parsing methods expect "yyyy-MM-dd HH:mm:ss" and return 0 or
 * false on a parse failure instead of throwing. Each call makes its own formatter or Random, so no
 * state is shared between threads.
 */
package zallenor.yeydtetp.dydptyadt;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import app.base.core.utils.DateUtils;

public class TimeUtils {

    /**
     * Subtracts a random 0..offset, e.g. value 8 with offset 10 gives -2 through 8.
     */
    public static int randomOffset(int value, int offset){
        // offset must be at least 0: nextInt needs a positive bound, so a negative offset throws
        // IllegalArgumentException.
        Random random = new Random();
        return value - random.nextInt(offset + 1);
    }

    public static String formatDuration(long duration) {
        // Formats a Calendar in the default time zone, so hours are dropped: 75,000 ms gives
        // "01:15", and so does 3,675,000 ms. In a zone whose offset is not a whole hour, the
        // minutes shift as well.
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(duration);
        return format.format(cal.getTime());
    }

    @SuppressLint("SimpleDateFormat")
    public static String getTodayDate() {
        DateFormat df;
        // Eight digits, year then month then day, in the device's default time zone.
        df = new SimpleDateFormat("yyyyMMdd");
        String date = df.format(new Date().getTime());
        return date;
    }

    @SuppressLint("SimpleDateFormat")
    public static long parseTimeDiff(String time1, String time2) {
        Date date1, date2;
        SimpleDateFormat sdf = null;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date1 = sdf.parse(time1);
            date2 = sdf.parse(time2);
            // Positive when time2 is later: 10:00:00 and 10:01:30 on the same day give 90000. A
            // parse failure returns 0, which can't be told apart from equal times.
            return date2.getTime() - date1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getTimeToken(){
        return DateUtils.currentTimeString();
    }

    public static String formatWithOffset(String dateString, int offset, int random) {
        // The shift in hours is offset minus a random 0..random, so offset 8 with random 2 gives
        // 6, 7 or 8; it is passed to DateUtils.shiftTime together with one hour in milliseconds,
        // 3,600,000.
        int hours = randomOffset(offset, random);
        int one_hour = 60 * 60 * 1000;
        return DateUtils.shiftTime(dateString, hours, one_hour);
    }

    public static boolean isBefore(String src, String dst){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date_src = sdf.parse(src);
            Date date_dst = sdf.parse(dst);
            // The comparison is strict, so equal times give false, as does either string failing
            // to parse.
            return date_src.before(date_dst);
        } catch (ParseException e) {
        }
        return false;
    }

}
