/*
 * Shows the save dialog on a Robolectric activity and checks that clicking its ad row calls the
 * save listener and dismisses the dialog.
 */
package zallenor.ytdy.splash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.pridelor.appbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import zallenor.ytdy.aatepdp.BaseApplication;
import zallenor.ytdy.aatepdp.LocalSettings;

@RunWith(RobolectricTestRunner.class)
@Config(application = SaveAdDialogTest.TestApp.class)
public class SaveAdDialogTest {

    public static class TestApp extends BaseApplication {
    }

    @Test
    public void theAdRowSavesAndClosesTheDialog() {
        // Settings storage is initialised before the activity and dialog are created.
        LocalSettings.getInstance().initStorage(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        boolean[] saved = {false};
        SaveAdDialog dialog = new SaveAdDialog();
        dialog.setOnSaveListener(() -> saved[0] = true);
        dialog.show(activity.getSupportFragmentManager(), "SaveAdDialog");
        // Runs the queued show() transaction so requireView() finds the dialog's view.
        ShadowLooper.idleMainLooper();

        dialog.requireView().findViewById(R.id.ll_ad).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(saved[0]);
        // One click does both: the flag is set and the fragment is removed.
        assertFalse(dialog.isAdded());
    }
}
