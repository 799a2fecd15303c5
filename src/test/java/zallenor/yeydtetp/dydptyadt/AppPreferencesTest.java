/*
 * Checks AppPreferences defaults and the once-a-day free notice flag, and that DeviceInfo's client
 * id is generated once and then read back from storage rather than from its cached field.
 */
package zallenor.yeydtetp.dydptyadt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zallenor.ytdy.aatepdp.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppPreferencesTest.TestApp.class)
public class AppPreferencesTest {

    public static class TestApp extends BaseApplication {
    }

    @Test
    public void theFreeAheadNoticeShowsOnceADayAndTheClientIdStays() {
        assertEquals(2, AppPreferences.getPlayDelayDuration());
        assertTrue(AppPreferences.isFreeAheadShowNeeded());
        AppPreferences.saveFreeAheadShow();
        assertFalse(AppPreferences.isFreeAheadShowNeeded());

        // Clearing the cached field before and after the first read makes the second getClientId
        // find the id elsewhere; getting the same 32-character id back shows it was stored.
        DeviceInfo.clientId = "";
        String id = DeviceInfo.getClientId();
        DeviceInfo.clientId = "";
        assertEquals(32, id.length());
        assertEquals(id, DeviceInfo.getClientId());
    }
}
