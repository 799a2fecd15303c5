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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;
import zallenor.ytdy.aatepdp.BaseApplication;
import zallenor.ytdy.aatepdp.LocalSettings;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartActivityTest.TestApp.class)
public class StartActivityTest {

    public static class TestApp extends BaseApplication {
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void onceReadyWithNoAdConfigTheSplashCheckGoesOnToMainActivity() throws Exception {
        ApiServer.start();
        LocalSettings.getInstance().setShowPrivacy(false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.getAppViewModel().readyLiveData.setValue(true);
        Intent next = null;
        for (int i = 0; i < 500 && (next = shadowOf(start).getNextStartedActivity()) == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
