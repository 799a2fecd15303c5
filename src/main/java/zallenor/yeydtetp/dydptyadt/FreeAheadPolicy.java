package zallenor.yeydtetp.dydptyadt;

import java.util.Calendar;

/**
 * The free-ahead notice shows once a day: its stamp is today's date as yyyyMMdd.
 */
public class FreeAheadPolicy {
    public static int getCurrentStamp() {
        Calendar today = Calendar.getInstance();
        return today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH);
    }
}
