/*
 * Shows the rating dialog on a Robolectric activity and checks two things. First, through the
 * evaluate settings singleton, that cancelling turns the prompt off only when the don't-remind box
 * was ticked. Second, that the dialog's window is transparent around a white content view.
 */
package zallenor.ytdy.aatepdp.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.AppCompatActivity;

import com.pridelor.libbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.video.common.evaluate.EvaluateSettings;
import zallenor.ytdy.aatepdp.BaseApplication;
import zallenor.ytdy.aatepdp.LocalSettings;

@RunWith(RobolectricTestRunner.class)
@Config(application = EvaluateDialogTest.TestApp.class)
public class EvaluateDialogTest {

    public static class TestApp extends BaseApplication {
    }

    private AppCompatActivity activity() {
        // Storage is initialised before the activity and dialog exist; both tests go through this
        // helper.
        LocalSettings.getInstance().initStorage(RuntimeEnvironment.getApplication());
        return Robolectric.setupActivity(AppCompatActivity.class);
    }

    @Test
    public void theRateDialogStopsAskingOnlyWhenDontRemindIsChecked() {
        AppCompatActivity activity = activity();
        EvaluateDialog dialog = EvaluateDialog.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "EvaluateDialogFragment");
        // show() commits the fragment transaction asynchronously; idling the main looper runs it,
        // so requireView() has a view.
        ShadowLooper.idleMainLooper();
        dialog.requireView().findViewById(R.id.iv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        // Cancelling without ticking the box leaves the prompt enabled.
        assertTrue(EvaluateSettings.getInstance().isShowEvaluate());

        dialog = EvaluateDialog.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "EvaluateDialogFragment");
        ShadowLooper.idleMainLooper();
        // Ticking the box before cancelling is what turns the prompt off.
        dialog.requireView().findViewById(R.id.cb_not_tips_check).performClick();
        dialog.requireView().findViewById(R.id.iv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(EvaluateSettings.getInstance().isShowEvaluate());
    }

    @Test
    public void theRateDialogTextStandsOnALightBackgroundInItsTransparentWindow() {
        EvaluateDialog dialog = EvaluateDialog.newInstance();
        dialog.show(activity().getSupportFragmentManager(), "EvaluateDialogFragment");
        ShadowLooper.idleMainLooper();
        // The window decor is transparent while the root view is white, so the text sits on a
        // white panel.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) dialog.getDialog().getWindow().getDecorView().getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) dialog.requireView().getBackground()).getColor());
    }
}
