/*
 * Checks, under Robolectric with a plain Application, that
 * OverlayPermissionHelper.hasOverlayPermission reports whatever the shadowed system draw-overlays
 * setting holds, by turning the setting off and then on within one test.
 */
package core.app.ui.page.floatwindow.permission.overlay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OverlayPermissionHelperTest {

    @Test
    public void overlayPermissionFollowsTheSystemsDrawOverlaysSetting() {
        Context context = RuntimeEnvironment.getApplication();
        // Setting false first means a true result below can only come from the second change, not
        // from a default.
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(OverlayPermissionHelper.hasOverlayPermission(context));
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(OverlayPermissionHelper.hasOverlayPermission(context));
    }
}
