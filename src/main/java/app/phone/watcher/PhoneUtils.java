package app.phone.watcher;

/**
 * The digit test and the 3-4-4 formatter that PhoneTextWatcher works with.
 */
public class PhoneUtils {

    public static PhoneFormatter createFormatter() {
        return new PhoneFormatter();
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }
}
