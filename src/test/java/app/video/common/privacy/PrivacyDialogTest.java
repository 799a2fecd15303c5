/*
 * Shows the privacy dialog on an AppCompat activity and taps its agree button. It then checks that
 * the agreement callback ran once, PrivacyViewModel.agreed became true, LocalSettings stopped
 * asking to show privacy and the dialog was dismissed. A second show then adds no dialog.
 * LocalSettings storage is initialised first, before the dialog reads or writes it.
 */
package app.video.common.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.pridelor.libbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import zallenor.ytdy.aatepdp.LocalSettings;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyDialogTest {

    @Test
    public void agreeingStoresTheAgreementAndTheDialogDoesNotShowAgain() {
        LocalSettings.getInstance().initStorage(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        AtomicInteger agreed = new AtomicInteger();

        PrivacyDialog.show(activity.getSupportFragmentManager(), agreed::incrementAndGet);
        // DialogFragment.show commits its fragment transaction asynchronously, so the looper is
        // idled before the dialog is looked up by its tag.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog");
        assertNotNull(dialog);
        // A click on the view with id tv_agree is the path to agreement.
        dialog.requireView().findViewById(R.id.tv_agree).performClick();
        // Idles the looper again so the dismissal completes before the fragment lookup below.
        ShadowLooper.idleMainLooper();

        assertEquals(1, agreed.get());
        assertEquals(Boolean.TRUE, PrivacyViewModel.agreed.getValue());
        assertFalse(LocalSettings.getInstance().isShowPrivacy());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog"));
        PrivacyDialog.show(activity.getSupportFragmentManager(), agreed::incrementAndGet);
        ShadowLooper.idleMainLooper();
        // With isShowPrivacy now false, the second show adds nothing, even after the looper is
        // idled.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog"));
    }
}
