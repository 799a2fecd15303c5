/*
 * Tests the two time checks of the settings singleton, with its storage bound to the Robolectric
 * application before each test.
 */
package zallenor.ytdy.aatepdp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalSettingsTest {
    private final LocalSettings settings = LocalSettings.getInstance();

    @Before
    public void init() {
        settings.initStorage(RuntimeEnvironment.getApplication());
    }

    @Test
    public void permissionIsExpiredUntilItsTimeIsRecorded() {
        assertTrue(settings.isPermissionExpired());
        settings.recordPermissionTime();
        assertFalse(settings.isPermissionExpired());
        long twoDays = LocalSettings.getPermissionExpireMillis();
        // A negative span puts the just-recorded time already past expiry. The finally block
        // restores the static value so later tests see the normal span.
        LocalSettings.setPermissionExpireMillis(-1);
        try {
            assertTrue(settings.isPermissionExpired());
        } finally {
            LocalSettings.setPermissionExpireMillis(twoDays);
        }
    }

    @Test
    public void theAdIntervalIsReachedOnceTheVideoLimitHasPassed() {
        settings.setAdLimitVideo(60);
        // The limit is in seconds while the times are in milliseconds. 30 000 ms ago is under 60
        // s, so not reached; 61 000 ms ago is over it.
        settings.setAdLastTime(System.currentTimeMillis() - 30_000);
        assertFalse(settings.isAdIntervalReached());
        settings.setAdLastTime(System.currentTimeMillis() - 61_000);
        assertTrue(settings.isAdIntervalReached());
    }
}
