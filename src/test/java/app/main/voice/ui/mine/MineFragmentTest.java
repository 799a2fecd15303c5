/*
 * Starts the main activity against a local ApiServer, opens the Mine tab and taps the row labelled
 * "Join the QQ group", expecting a toast that says the app is not installed. Teardown stops the
 * server and clears PayDataStore.
 */
package app.main.voice.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.pridelor.appbase.ui.MainActivity;
import com.pridelor.appbase.ui.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pay.sdk.core.PayDataStore;
import server.ApiServer;
import zallenor.ytdy.aatepdp.LocalSettings;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @After
    public void stopServer() {
        ApiServer.stop();
        // The pay config the app loaded stays in memory; later tests start unpaid and closed.
        PayDataStore.getInstance().clearAll();
    }

    @Test
    public void theQqGroupRowWithNoAppForTheLinkSaysTheAppIsNotInstalled() throws Exception {
        ApiServer.start();
        // Turns the privacy prompt off so it does not cover the main screen when the screen
        // starts.
        LocalSettings.getInstance().setShowPrivacy(false);
        // Nothing on this device opens the group's link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity main = MainScreen.start(null);
        MainScreen.selectMineTab(main);
        MainScreen.click(main, "Join the QQ group");
        assertEquals("This app is not installed!", ShadowToast.getTextOfLatestToast());
    }
}
