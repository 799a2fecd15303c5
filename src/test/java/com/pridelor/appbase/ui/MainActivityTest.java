/*
 * Drives MainActivity through Robolectric: launch from StartActivity, the privacy and welcome
 * dialogs, the splash ad after agreeing, tab content and navigation, the ad interval kept in
 * LocalSettings, and the rating dialog on back. Tests that need network start the local ApiServer,
 * and stopServer stops it after every test. Asynchronous work is awaited by loops that sleep 20 ms
 * and idle the main looper, up to 500 passes, about 10 seconds. Taps go to the nearest ancestor
 * with a click listener, since the view showing the text may not take taps itself.
 */
package com.pridelor.appbase.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Views.findText;
import static testing.Views.collectTexts;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.tabs.TabLayout;
import com.pridelor.appbase.ad.SplashActivity;
import com.pridelor.appbase.ui.start.StartActivity;
import com.pridelor.libbase.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import SolroVik.Catalog.ad.AdConfigCache;
import SolroVik.Catalog.ad.AdController;
import SolroVik.Catalog.ad.AdIdRepository;
import server.ApiServer;
import zallenor.ytdy.aatepdp.LocalSettings;
import testing.Await;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs after every test, so a server one test started does not carry into the next.
     */
    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void launchedFromTheStartPageTheMainTabsShow() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Builds MainActivity from the intent StartActivity started, so it gets the same extras as
        // the real hand-off.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        collectTexts(main.getWindow().getDecorView(), texts);
        // Each bottom tab title from the resources must be among the shown texts; the message
        // prints all texts found.
        for (String title : main.getResources().getStringArray(R.array.array_bottom_tab_title)) {
            assertTrue(texts.toString(), texts.contains(title));
        }
    }

    @Test
    public void aNonVipUserWhoAgreedEarlierIsWelcomed() {
        // With the privacy flag off, setup shows the WelcomeDialog rather than the privacy dialog.
        LocalSettings.getInstance().setShowPrivacy(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("WelcomeDialog"));
    }

    @Test
    public void onFirstLaunchAgreeingShowsTheSplashAndThenTheWelcome() throws Exception {
        ApiServer.start();
        // The JVM's first requests load the HTTP stack, slower than the ad module's timeouts.
        new AdController().fetchConfig();
        // The activity is built only once the config is cached.
        Await.until(() -> AdConfigCache.getInstance().getConfig() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        // Before agreeing, only the privacy dialog is up.
        assertNull(fm.findFragmentByTag("WelcomeDialog"));
        ((DialogFragment) fm.findFragmentByTag("PrivacyPolicyDialog")).requireView().findViewById(R.id.tv_agree).performClick();
        Intent splash = null;
        // The condition assigns splash, so the loop ends on the first started activity; if none
        // comes in 500 passes, splash stays null and the next line fails.
        for (int i = 0; i < 500 && (splash = shadowOf(main).getNextStartedActivity()) == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The ad ids must be stored before the splash page loads.
        awaitAdIds();

        SplashActivity ad = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        Await.until(() -> findText(ad.getWindow().getDecorView(), "Ad") != null);
        // The welcome stays hidden while the splash is up and appears only once Skip finishes the
        // splash.
        assertNull(fm.findFragmentByTag("WelcomeDialog"));
        findText(ad.getWindow().getDecorView(), "Skip").performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ad.isFinishing());
        assertNotNull(fm.findFragmentByTag("WelcomeDialog"));
    }

    @Test
    public void afterAgreeingTheTabsShowTheirContentAndTheirActionsNavigate() throws Exception {
        ApiServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog")).requireView().findViewById(R.id.tv_agree).performClick();
        List<String> texts = new ArrayList<>();
        // Polls until "Cartoon" is shown, which marks the tab content as loaded; texts is rebuilt
        // on each pass.
        for (int i = 0; i < 500 && !texts.contains("Cartoon"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            texts.clear();
            collectTexts(main.getWindow().getDecorView(), texts);
        }
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Funny", "Games", "Cartoon", "Collection")));

        // The text view may have no listener, so the walk up the parents finds the row that takes
        // the tap.
        View action = findText(main.getWindow().getDecorView(), "Collection");
        while (!action.hasOnClickListeners()) action = (View) action.getParent();
        action.performClick();
        ShadowLooper.idleMainLooper();
        NavController nav = Navigation.findNavController(main, R.id.nav_main_fragment);
        assertEquals(R.id.voiceCollectFragment, nav.getCurrentDestination().getId());

        // Returns to the tabs before selecting index 2, the third tab, where Settings shows.
        nav.popBackStack();
        ShadowLooper.idleMainLooper();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        action = findText(main.getWindow().getDecorView(), "Settings");
        while (!action.hasOnClickListeners()) action = (View) action.getParent();
        action.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.mySettingFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void withTheMicrophoneAllowedChangeVoiceOpensTheVoiceChanger() throws Exception {
        // With the permission granted up front, the tap navigates straight to the voice changer
        // rather than asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ApiServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog")).requireView().findViewById(R.id.tv_agree).performClick();
        View action = null;
        // If "Change voice" never shows, action stays null and the parent walk below fails.
        for (int i = 0; i < 500 && action == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            action = findText(main.getWindow().getDecorView(), "Change voice");
        }
        while (!action.hasOnClickListeners()) action = (View) action.getParent();
        action.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.voiceChangeFragment, Navigation.findNavController(main, R.id.nav_main_fragment).getCurrentDestination().getId());
    }

    @Test
    public void aPageOpenedRightAfterASplashShowsNoneAndOneOpenedLaterShowsTheSplash() throws Exception {
        ApiServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog")).requireView().findViewById(R.id.tv_agree).performClick();
        Await.until(() -> findText(main.getWindow().getDecorView(), "Collection") != null);
        NavController nav = Navigation.findNavController(main, R.id.nav_main_fragment);
        long justNow = System.currentTimeMillis();
        // With the last ad time set to now, the interval has not passed, so opening Collection
        // starts no splash and leaves the time unchanged.
        LocalSettings.getInstance().setAdLastTime(justNow);
        // Drops activities started earlier, so the later poll sees only what opening Collection
        // starts.
        shadowOf(main).clearNextStartedActivities();
        openCollection(main);
        assertEquals(R.id.voiceCollectFragment, nav.getCurrentDestination().getId());
        assertEquals(justNow, LocalSettings.getInstance().getAdLastTime());

        nav.popBackStack();
        awaitAdIds();
        // One hour earlier, 3600 * 1000 = 3,600,000 ms, puts the interval in the past, so the next
        // open starts the splash.
        LocalSettings.getInstance().setAdLastTime(justNow - 3600 * 1000);
        openCollection(main);
        Intent splash = null;
        for (int i = 0; i < 500 && splash == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            splash = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // A missing extra reads as the default 0, so this also checks that the extra is set.
        assertEquals(3, splash.getIntExtra("adPosition", 0));
    }

    /** The ad ids start-up fetched; a load before them would store empty defaults. */
    private static void awaitAdIds() throws InterruptedException {
        // A non-null stored id marks the fetch as done.
        Await.until(() -> new AdIdRepository().getStoredAdvId() != null);
    }

    /**
     * Idles first so pending UI is laid out, taps the clickable ancestor of the text, then idles
     * so the navigation settles.
     */
    private static void openCollection(MainActivity main) {
        ShadowLooper.idleMainLooper();
        View action = findText(main.getWindow().getDecorView(), "Collection");
        while (!action.hasOnClickListeners()) action = (View) action.getParent();
        action.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void backFromTheMainTabsAsksForARatingOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        // The first back press shows the rating dialog instead of finishing.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        DialogFragment rate = (DialogFragment) fm.findFragmentByTag("EvaluateDialogFragment");
        assertNotNull(rate);
        rate.dismiss();
        // After the dialog is dismissed, the second press finishes without asking again.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(fm.findFragmentByTag("EvaluateDialogFragment"));
        assertTrue(main.isFinishing());
    }
}
