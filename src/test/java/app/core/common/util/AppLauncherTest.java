/*
 * Checks that launchApp starts an installed package's launcher activity in a new task, and shows a
 * toast when the package cannot be opened. The first test registers the package and a resolve
 * entry for its main launcher intent so that an activity can be found. The second test covers two
 * AppLauncher classes whose toasts name their text views differently.
 */
package app.core.common.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.pridelor.voicechanger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import zallenor.ytdy.aatepdp.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppLauncherTest.TestApp.class)
public class AppLauncherTest {

    public static class TestApp extends BaseApplication {
    }

    @Test
    public void anInstalledAppIsStartedInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "chat.example";
        shadowOf(app.getPackageManager()).installPackage(info);
        // The resolve entry is keyed by this intent (action MAIN, category LAUNCHER, this
        // package), so a launcher lookup for the package resolves to chat.example.Main.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("chat.example");
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = "chat.example";
        resolve.activityInfo.name = "chat.example.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, resolve);

        AppLauncher.launchApp("chat.example");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("chat.example.Main", started.getComponent().getClassName());
        // Masking checks FLAG_ACTIVITY_NEW_TASK alone, whatever other flags are set. Android needs
        // this flag when an activity is started from a non-activity context.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void aMissingAppIsToldInAToast() {
        AppLauncher.launchApp("missing.example");
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text);
        assertEquals("Unable to open the application", text.getText().toString());

        // The AppLauncher in the other package shows the same message, but its toast layout calls
        // the text view tip_text instead of tv_toast_text.
        zallenor.yeydtetp.dydptyadt.AppLauncher.launchApp("missing.example");
        text = ShadowToast.getLatestToast().getView().findViewById(R.id.tip_text);
        assertEquals("Unable to open the application", text.getText().toString());
    }
}
