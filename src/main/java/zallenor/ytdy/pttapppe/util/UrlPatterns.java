/*
 * Regex helpers over android.util.Patterns.WEB_URL or a caller's pattern. extractUrl returns the
 * first URL-like match or null, while isUrl and matchesPattern accept a match anywhere in the
 * text.
 */
package zallenor.ytdy.pttapppe.util;

import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlPatterns {

    public static String extractUrl(String str) {
        Matcher matcher = Patterns.WEB_URL.matcher(str);
        if (matcher.find()) {
            return matcher.group(0);
        } else {
            return null;
        }
    }

    public static boolean matchesWhole(String str, Pattern pattern) {
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            // Only the first match counts: a digits pattern on "12 34" finds "12", so the result
            // is false.
            return str.equals(matcher.group(0));
        }
        return false;
    }

    public static boolean matchesPattern(String str, Pattern pattern) {
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }

    public static boolean isUrl(String str) {
        return matchesPattern(str, Patterns.WEB_URL);
    }
}
