/*
 * Shows the forced-update dialog on a Robolectric activity with an update text argument. It checks
 * that the text reaches its view and that neither a touch outside nor the back key closes the
 * dialog.
 */
package zallenor.ytdy.aatepdp.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pridelor.libbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import zallenor.ytdy.aatepdp.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = ForceUpdateDialogTest.TestApp.class)
public class ForceUpdateDialogTest {

    public static class TestApp extends BaseApplication {
    }

    @Test
    public void aForcedUpdateShowsItsTextAndCannotBeLeft() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ForceUpdateDialog dialog = ForceUpdateDialog.newInstance3();
        // The argument is put before show(); the content view is expected to hold this text once
        // the dialog is up.
        dialog.putStringArgument(ForceUpdateDialog.ARG_UPDATE_CONTENT, "Bug fixes");
        dialog.show(activity.getSupportFragmentManager(), "UpdateAppDialog");
        // Runs the fragment transaction that show() queued, so getDialog() is not null.
        ShadowLooper.idleMainLooper();

        assertTrue(dialog.getDialog().isShowing());
        assertEquals("Bug fixes", ((TextView) dialog.getDialog().findViewById(R.id.tv_update_content)).getText().toString());
        assertFalse(shadowOf(dialog.getDialog()).isCancelableOnTouchOutside());
        // Key down then key up makes a full back press; the dialog must still be showing after it.
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.getDialog().isShowing());
    }
}
