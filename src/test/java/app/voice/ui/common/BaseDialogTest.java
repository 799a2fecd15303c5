/*
 * Checks that BaseDialog shows over a running activity, but that show leaves it hidden once the
 * activity is finishing.
 */
package app.voice.ui.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseDialogTest {

    @Test
    public void showsOverALiveActivityButNotOverAFinishingOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseDialog dialog = new BaseDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        // After finish the activity reports that it is finishing, so a new dialog's show leaves it
        // not showing.
        activity.finish();
        BaseDialog late = new BaseDialog(activity);
        late.show();
        assertFalse(late.isShowing());
    }
}
