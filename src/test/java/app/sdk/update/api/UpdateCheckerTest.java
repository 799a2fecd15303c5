/*
 * Checks that UpdateChecker.check returns true only once at least ten minutes of system clock have
 * passed since the last check that returned true.
 */
package app.sdk.update.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateCheckerTest {

    @Test
    public void anUpdateRunsAtMostOnceEveryTenMinutes() {
        Application app = RuntimeEnvironment.getApplication();
        // Resets the static last-check time so that earlier tests cannot shift the window.
        UpdateChecker.lastCheckTime = 0;
        assertFalse(UpdateChecker.check(app));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(600));
        assertTrue(UpdateChecker.check(app));
        // Trace: after 600 s the check is true; a further 599 s gives false, because the window
        // restarted at the true check; one more second reaches 600 s, and the check is true again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(599));
        assertFalse(UpdateChecker.check(app));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(UpdateChecker.check(app));
    }
}
