/*
 * Tests PhoneFormatter by feeding digits one at a time through appendChar, and checks that the
 * shown text groups a number as 3-4-4 with the chosen separator.
 */
package app.phone.watcher;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneFormatterTest {

    /**
     * Returns the text shown after the last character. The formatter keeps its state between
     * calls, so each call to type continues the same number.
     */
    private static String type(PhoneFormatter formatter, String digits) {
        String shown = "";
        for (char c : digits.toCharArray()) {
            shown = formatter.appendChar(c);
        }
        return shown;
    }

    @Test
    public void groupsAPhoneNumberThreeFourFour() {
        PhoneFormatter formatter = new PhoneFormatter();
        assertEquals("138", type(formatter, "138"));
        assertEquals("138 1", type(formatter, "1"));
        assertEquals("138 1234 5678", type(formatter, "2345678"));
    }

    @Test
    public void clearKeepsTheChosenSeparator() {
        PhoneFormatter formatter = new PhoneFormatter();
        formatter.setSeparator(PhoneFormatter.dashSeparator);
        type(formatter, "139");
        formatter.clear();
        // After clear, new digits start a new number but are still joined by the dash set before
        // clearing.
        assertEquals("150-0000-1", type(formatter, "15000001"));
    }
}
