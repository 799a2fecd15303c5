/*
 * Drives the permission helper through RxPermissions on a Robolectric activity in which audio
 * recording is granted and the camera is not, with one callback that logs each outcome into a
 * list. The two requests run back to back and the list is checked only once, so the expected
 * string also fixes the order of their outcomes.
 */
package zallenor.yeydtetp.dydptyadt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.appcompat.app.AppCompatActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import zallenor.ytdy.aatepdp.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = PermissionUtilsTest.TestApp.class)
public class PermissionUtilsTest {

    public static class TestApp extends BaseApplication {
    }

    @Test
    public void onlyMissingPermissionsAreAskedAndARefusalWithoutRationaleIsForever() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // With RECORD_AUDIO granted, CAMERA is the only permission in the first request that still
        // has to be asked for.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        List<String> events = new ArrayList<>();
        PermissionUtils.PermissionCallback callback = new PermissionUtils.PermissionCallback() {
            public void onPermissionGranted() { events.add("granted"); }
            public void onPermissionDenied(List<String> denied) { events.add("denied " + denied); }
            public void onPermissionDeniedForever(List<String> denied) { events.add("forever " + denied); }
        };
        RxPermissions rxPermissions = new RxPermissions(activity);

        PermissionUtils.requestPermissions(callback, rxPermissions, new RxErrorHandler(),
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        PermissionUtils.requestPermissions(callback, rxPermissions, new RxErrorHandler(), Manifest.permission.RECORD_AUDIO);

        // First request: only CAMERA is reported, as denied forever because no rationale is shown.
        // Second request: audio alone, already granted.
        assertEquals("[forever [android.permission.CAMERA], granted]", events.toString());
    }
}
