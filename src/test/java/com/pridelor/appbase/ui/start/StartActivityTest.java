package com.pridelor.appbase.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pridelor.appbase.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;
import zallenor.ytdy.aatepdp.LocalSettings;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void onceStartUpIsDoneWithNoAdConfigTheSplashCheckGoesOnToMainActivity() throws Exception {
        ApiServer.start();
        LocalSettings.getInstance().setShowPrivacy(false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The agreement of an earlier launch, as the application reads it when it starts.
        start.getAppViewModel().isDomesticLiveData.setValue(true);
        Intent next = null;
        for (int i = 0; i < 500 && (next = shadowOf(start).getNextStartedActivity()) == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
