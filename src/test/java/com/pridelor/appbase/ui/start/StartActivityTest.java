/*
 * Tests StartActivity's splash ad on a cold start: the shown ad and its show, tap and close
 * reports in ApiServer.reports(), the second loader when the first fails, and going straight to
 * MainActivity when both fail or the interval has not passed. A return to the foreground shows a
 * splash that closes on its own. The @Before brings the process to a start after an earlier
 * agreement: no activity in the foreground, ad config cached, app ready and ad ids stored.
 * tearDown resets the static fail switches and stops the server, so each test starts with loads
 * that succeed.
 */
package com.pridelor.appbase.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Views.findText;

import android.content.Intent;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.pridelor.appbase.ad.SplashActivity;
import com.pridelor.appbase.ui.MainActivity;
import com.qq.e.ads.splash.SplashAD;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import SolroVik.Catalog.ad.AdConfigCache;
import SolroVik.Catalog.ad.AdController;
import SolroVik.Catalog.ad.AdIdRepository;
import app.core.lifecycle.ComponentState;
import server.ApiServer;
import support.lifecycle.monitor.ActivityMonitor;
import zallenor.ytdy.aatepdp.BaseApplication;
import zallenor.ytdy.aatepdp.LocalSettings;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void startUpAfterAnEarlierAgreement() throws Exception {
        // Activities of earlier tests in this JVM were never stopped; a cold start has none started.
        while (ActivityMonitor.getInstance().isForeground()) {
            // Dispatches STOPPED with no activity until the monitor stops reporting a foreground.
            ActivityMonitor.getInstance().dispatchState(null, ComponentState.STOPPED);
        }
        ApiServer.start();
        // The JVM's first requests load the HTTP stack, slower than the ad module's timeouts.
        new AdController().fetchConfig();
        // assertNotNull fails if the config is not cached within the polling limit.
        assertNotNull(await(() -> AdConfigCache.getInstance().getConfig()));
        LocalSettings.getInstance().setShowPrivacy(false);
        // The agreement of an earlier launch, as the application reads it when it starts; start-up
        // is done before the first page is created.
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.getAppViewModel().isDomesticLiveData.setValue(true);
        // A non-null readyLiveData marks start-up as finished.
        assertNotNull(await(() -> app.getAppViewModel().readyLiveData.getValue()));
        // The ad ids start-up fetched, before the page (a page's load first would store empty defaults).
        assertNotNull(await(() -> new AdIdRepository().getStoredAdvId()));
    }

    @After
    public void tearDown() {
        // The fail switches are static, so they are reset for the next test.
        TTAdNative.setFailLoads(false);
        SplashAD.setFailLoads(false);
        ApiServer.stop();
    }

    /**
     * Returns the first non-null value the supplier gives, polling every 20 ms and idling the main
     * looper, up to 500 times; on timeout it returns null, which the callers' asserts turn into
     * failures.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T value = null;
        for (int i = 0; i < 500 && (value = found.get()) == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return value;
    }

    @Test
    public void aColdStartShowsTheSplashAdWhoseTapIsReportedAndSkipGoesOnToMainActivity() throws Exception {
        // Counts the reports made so far, so skip(earlier) looks only at this test's reports.
        long earlier = ApiServer.reports().size();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        View ad = await(() -> findText(start.getWindow().getDecorView(), "Ad"));
        assertNotNull(ad);
        // Showing reports the show event, and no close yet.
        assertNotNull(await(() -> ApiServer.reports().stream().skip(earlier)
                .filter(r -> r.startsWith("ad/eventReport") && r.contains("eventType=30002")).findAny().orElse(null)));
        // Right after the show, none of the new reports carries the close event.
        assertTrue(ApiServer.reports().stream().skip(earlier).noneMatch(r -> r.startsWith("ad/eventReport") && r.contains("eventType=20002")));

        ad.performClick();
        // With no skip here, a matching report anywhere in the log counts.
        assertNotNull(await(() -> ApiServer.reports().stream()
                .filter(r -> r.startsWith("ad/eventReport") && r.contains("eventType=30003")).findAny().orElse(null)));
        // Tapping the ad does not leave the page.
        assertNull(shadowOf(start).getNextStartedActivity());

        findText(start.getWindow().getDecorView(), "Skip").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
        // Skipping reports the close event.
        assertNotNull(await(() -> ApiServer.reports().stream().skip(earlier)
                .filter(r -> r.startsWith("ad/eventReport") && r.contains("eventType=20002")).findAny().orElse(null)));
    }

    @Test
    public void withNoCsjAdTheGdtSplashShowsAndSkipGoesOnToMainActivity() throws Exception {
        // Only the first loader fails, so the second one supplies the shown ad.
        TTAdNative.setFailLoads(true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNotNull(await(() -> findText(start.getWindow().getDecorView(), "Ad")));
        findText(start.getWindow().getDecorView(), "Skip").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void aLoadThatFailsGoesStraightToMainActivity() throws Exception {
        TTAdNative.setFailLoads(true);
        SplashAD.setFailLoads(true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = await(() -> shadowOf(start).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        // Neither loader gave an ad, so no "Ad" text is shown.
        assertNull(findText(start.getWindow().getDecorView(), "Ad"));
    }

    @Test
    public void aSplashInsideTheIntervalIsSkipped() {
        // With the last ad time set to now, the page moves on during setup, so no waiting is
        // needed.
        LocalSettings.getInstance().setAdLastTime(System.currentTimeMillis());
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void aReturnToTheForegroundShowsTheSplashThatClosesAtTimeOver() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Drops the starts from setup, so only the one caused by the resume is read.
        shadowOf(main.get()).clearNextStartedActivities();
        // Pause and stop, then start and resume, take the activity to the background and back.
        main.pause().stop();
        main.start().resume();
        Intent splash = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        SplashActivity ad = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        assertNotNull(await(() -> findText(ad.getWindow().getDecorView(), "Ad")));
        assertFalse(ad.isFinishing());
        // Moves the looper clock 5 seconds ahead so the splash's timed close runs.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(ad.isFinishing());
    }
}
