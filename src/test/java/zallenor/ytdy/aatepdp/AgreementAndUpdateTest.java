/*
 * Each test sets the server's last version and force flag, then calls agreeOnPage. That helper
 * starts the server, opens a page that requires agreement, clicks agree in the privacy dialog,
 * waits for the config and runs pending main-thread work. Only then does the test look for the
 * update dialog by its tag. The teardown puts both server settings back, so a test that asks for
 * version 2 or a forced update leaves nothing behind for the next one.
 */
package zallenor.ytdy.aatepdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

import com.pridelor.libbase.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;
import testing.Await;

/**
 * A page that asks for the agreement: agreeing starts up and loads the app config from the
 * server replacement, which shows the update dialog only for a version above the app's own (1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AgreementAndUpdateTest.TestApp.class)
public class AgreementAndUpdateTest {

    public static class TestApp extends BaseApplication {
    }

    public static class Page extends BaseActivity {
        @Override
        public boolean isAgreementRequired() {
            // Makes the page open the privacy dialog on setup, which agreeOnPage then finds by its
            // tag.
            return true;
        }
    }

    @After
    public void stopServer() {
        // Version 1 equals the app's own version, so with these defaults no update is offered.
        ApiServer.setLastVersion("1");
        ApiServer.setForceUpdate(false);
        ApiServer.stop();
    }

    private Page agreeOnPage() throws Exception {
        ApiServer.start();
        Page page = Robolectric.setupActivity(Page.class);
        DialogFragment privacy = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog");
        assertNotNull(privacy);
        privacy.requireView().findViewById(R.id.tv_agree).performClick();
        // The config arrives asynchronously, so this waits until the LiveData holds a value.
        Await.until(() -> page.getAppViewModel().appConfigLiveData.getValue() != null);
        // Then runs the main-thread work queued by that result, such as showing the update dialog,
        // so the tag lookups below can see it.
        ShadowLooper.idleMainLooper();
        assertFalse(LocalSettings.getInstance().isShowPrivacy());
        // The server hides nothing; face fusion is switched off in bools.xml.
        assertEquals(",facefusion", page.getAppViewModel().appConfigLiveData.getValue().getHidesSwitch());
        assertEquals(Boolean.TRUE, page.getAppViewModel().userAgreementLiveData.getValue());
        return page;
    }

    @Test
    public void agreeingLoadsTheConfigAndAServedNewerVersionShowsTheUpdateDialog() throws Exception {
        ApiServer.setLastVersion("2");
        // A served version of 2 is above the app's 1, so the dialog is shown under this tag.
        assertNotNull(agreeOnPage().getSupportFragmentManager().findFragmentByTag("UpdateAppDialog"));
    }

    @Test
    public void theSameVersionShowsNoUpdateDialog() throws Exception {
        assertNull(agreeOnPage().getSupportFragmentManager().findFragmentByTag("UpdateAppDialog"));
    }

    @Test
    public void aForcedUpdateIsNotClosedByBack() throws Exception {
        ApiServer.setLastVersion("2");
        ApiServer.setForceUpdate(true);
        DialogFragment update = (DialogFragment) agreeOnPage().getSupportFragmentManager().findFragmentByTag("UpdateAppDialog");
        // A full back press, key down then key up; a forced update dialog must stay added and
        // showing afterwards.
        update.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        update.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertTrue(update.isAdded());
        assertTrue(update.requireDialog().isShowing());
    }
}
