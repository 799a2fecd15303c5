/*
 * Tests the main screen fragment inside a bare AppCompatActivity under a BaseApplication subclass.
 * showMainFragment adds the fragment, marks the config view model ready so the pages get built,
 * and idles the looper. The tests check the three tab titles and paging, that a recreated activity
 * restores exactly one page per tab, and the texts on the voice-packages page. They also check
 * that the home floating-window toggle starts FloatWindowService and that a second tap stops it.
 */
package org.melnodex.audio.changer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Views.collectTexts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.melnodex.audio.changer.R;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

import app.audio.AudioSynthesizer;
import app.ui.main.screens.mine.VoiceMineFragment;
import app.ui.main.screens.voicetab.VoiceTabFragment;
import com.pridelor.voicechanger.ui.window.service.FloatWindowService;
import pay.sdk.core.PayDataStore;
import zallenor.ytdy.aatepdp.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainFragmentTest.TestApp.class)
public class MainFragmentTest {

    /**
     * Gives the config a concrete BaseApplication subclass to run as the application.
     */
    public static class TestApp extends BaseApplication {
    }

    private static MainFragment showMainFragment(AppCompatActivity activity) {
        MainFragment fragment = new MainFragment();
        // commitNow runs the transaction at once, so the fragment is attached with a view before
        // its view model is used.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        // The pages are built once the app reports that start-up is done.
        fragment.getConfigViewModel().readyLiveData.setValue(true);
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void showsTheThreeTabsAndATabShowsItsPage() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        MainFragment fragment = showMainFragment(activity);

        TabLayout tabs = fragment.requireView().findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        // The expected titles are the English strings, so the test relies on the default locale's
        // resources.
        String[] titles = {"Home", "Voice packages", "Mine"};
        for (int i = 0; i < 3; i++) {
            // Each tab uses a custom view, and its label is read from tv_item_name rather than
            // from the tab's own text.
            TextView name = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_item_name);
            assertEquals(titles[i], name.getText().toString());
        }

        // Selecting the third tab must move the pager to index 2 and resume VoiceMineFragment,
        // which shows that the tabs and the pager are linked.
        tabs.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        ViewPager pager = fragment.requireView().findViewById(R.id.view_pager);
        assertEquals(2, pager.getCurrentItem());
        Fragment page = fragment.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VoiceMineFragment).findFirst().get();
        assertTrue(page.isResumed());
    }

    @Test
    public void aRecreatedMainScreenHoldsOnePageForEachTab() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        showMainFragment(controller.get());
        // recreate destroys and restores the activity; the restored fragment is taken as the
        // manager's first fragment, and ready is set again on it before the pages are checked.
        controller.recreate();
        MainFragment restored = (MainFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        restored.getConfigViewModel().readyLiveData.setValue(true);
        ShadowLooper.idleMainLooper();
        ViewPager pager = restored.requireView().findViewById(R.id.view_pager);
        // Three child fragments and three pager children show that restored pages were reused;
        // added duplicates would raise either count.
        assertEquals(3, restored.getChildFragmentManager().getFragments().size());
        assertEquals(3, pager.getChildCount());
    }

    @Test
    public void theVoicePackagesTabShowsItsActions() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        MainFragment fragment = showMainFragment(activity);
        ((TabLayout) fragment.requireView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        Fragment page = fragment.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VoiceTabFragment).findFirst().get();
        List<String> texts = new ArrayList<>();
        collectTexts(page.requireView(), texts);
        // The text list is the failure message, so a missing label shows every text that was
        // found.
        assertTrue(texts.toString(), texts.contains("Change voice") && texts.contains("Float settings"));
    }

    @Test
    public void theHomeFloatToggleStartsTheWindowAndASecondTapStopsIt() {
        // Before the toggle is tapped, the pay store is emptied, the overlay permission is granted
        // and AudioSynthesizer is initialised.
        PayDataStore.getInstance().clearAll();
        ShadowSettings.setCanDrawOverlays(true);
        AudioSynthesizer.init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        MainFragment fragment = showMainFragment(activity);
        findClickable(fragment.requireView(), "Floating window").performClick();
        assertEquals(FloatWindowService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // Creating the service and idling puts the app in the state after a real start, so the
        // second tap is expected to stop the service, which is read as the next stopped-service
        // intent.
        Robolectric.buildService(FloatWindowService.class).create();
        ShadowLooper.idleMainLooper();
        findClickable(fragment.requireView(), "Floating window").performClick();
        assertEquals(FloatWindowService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }

    /** The first view showing the text, or its nearest ancestor that takes clicks. */
    private static View findClickable(View view, String text) {
        // contentEquals compares against the CharSequence as shown, so styled text still matches
        // the plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findClickable(((ViewGroup) view).getChildAt(i), text);
                // The search is depth-first with children in order, so the first match in layout
                // order wins; null means no TextView in the tree shows this text.
                if (found != null) return found;
            }
        }
        return null;
    }
}
