package com.pridelor.voicechanger.ui.window.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import pay.sdk.core.PayDataStore;
import zallenor.ytdy.aatepdp.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = FloatWindowServiceTest.TestApp.class)
public class FloatWindowServiceTest {

    public static class TestApp extends BaseApplication {
    }

    @Test
    public void theFloatWindowStartsOnlyOnceDrawingOverAppsIsAllowed() {
        PayDataStore.getInstance().clearAll();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FloatWindowService.start(activity);
        assertNull(shadowOf(activity).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        FloatWindowService.start(activity);
        assertEquals(FloatWindowService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }
}
