/*
 * Checks that the personalised-ads switch, reached from the third tab through About, controls the
 * splash that BaseApplication.onForeground starts. With the switch on, a foreground return starts
 * SplashActivity. After the switch is tapped off, the same call starts nothing. The server runs so
 * the app's start-up requests are answered, and the pay data is cleared afterwards.
 */
package com.pridelor.appbase.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.appbase.R;
import com.pridelor.appbase.ad.SplashActivity;
import com.pridelor.appbase.ui.MainActivity;
import com.pridelor.appbase.ui.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pay.sdk.core.PayDataStore;
import server.ApiServer;
import zallenor.ytdy.aatepdp.BaseApplication;
import zallenor.ytdy.aatepdp.LocalSettings;

@RunWith(RobolectricTestRunner.class)
public class IndividualityAdSettingFragmentTest {

    @After
    public void stopServer() {
        ApiServer.stop();
        // The pay config the app loaded stays in memory; later tests start unpaid and closed.
        PayDataStore.getInstance().clearAll();
    }

    @Test
    public void thePersonalisedAdsSwitchFromTheAboutPageTurnedOffStopsTheSplash() throws Exception {
        ApiServer.start();
        // With the privacy flag off, no privacy dialog covers the taps.
        LocalSettings.getInstance().setShowPrivacy(false);
        MainActivity main = MainScreen.start(null);
        MainScreen.selectMineTab(main);
        MainScreen.click(main, "About");
        assertEquals("About", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        ((RecyclerView) main.findViewById(R.id.recycler_view)).scrollToPosition(7);
        MainScreen.click(main, "Personalised ads");

        // Back in the foreground, the splash shows while the switch is on.
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        shadowOf(main).clearNextStartedActivities();
        // Called directly to run the foreground logic without sending the activity to the
        // background.
        app.onForeground();
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        SwitchCompat adSwitch = main.findViewById(R.id.switch_individuality_ad);
        assertTrue(adSwitch.isChecked());
        // The tap turns the switch off.
        adSwitch.performClick();
        shadowOf(main).clearNextStartedActivities();
        app.onForeground();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
