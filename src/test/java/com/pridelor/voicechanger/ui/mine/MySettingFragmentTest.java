/*
 * Robolectric tests of the settings screen. One test hosts MySettingFragment alone, lays its
 * RecyclerView out at a fixed size so every row is bound, checks row titles and visibility, and
 * opens the language choice. The other runs the whole App through MainScreen, picks English and
 * then Simplified Chinese with chooseLanguage, and reads the first tab title each time. Because
 * that test swaps the view model factory singleton and the app language, it records factoryBefore
 * and sets languageChanged. The @After method uses both to put things back, and it also clears
 * PayDataStore.
 */
package com.pridelor.voicechanger.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import com.google.android.material.tabs.TabLayout;
import com.pridelor.appbase.ui.MainActivity;
import com.pridelor.appbase.ui.MainScreen;
import com.pridelor.voicechanger.R;

import org.melnodex.audio.changer.App;

import base.core.frame.databinding.SettingBinding;
import base.core.frame.databinding.SettingItemBinding;
import androidx.databinding.DataBindingUtil;
import app.language.locale.LocaleManager;
import pay.sdk.core.PayDataStore;
import server.ApiServer;
import zallenor.ytdy.aatepdp.BaseApplication;
import zallenor.ytdy.aatepdp.LocalSettings;

@RunWith(RobolectricTestRunner.class)
@Config(application = MySettingFragmentTest.TestApp.class)
public class MySettingFragmentTest {

    public static class TestApp extends BaseApplication {
    }

    /** Set by the language test: the view model factory singleton as the tests before left it. */
    private ViewModelProvider.AndroidViewModelFactory factoryBefore;
    private boolean languageChanged;

    @After
    public void stopServerAndUndoTheLanguageChange() {
        ApiServer.stop();
        // The pay config the app loaded stays in memory; later tests start unpaid and closed.
        PayDataStore.getInstance().clearAll();
        // Later tests in this JVM can still reach this test's application (through the factory
        // singleton and the framework), so it goes back to the system language.
        if (languageChanged) {
            // Puts back the factory recorded before the test nulled it, so later tests get view
            // models from the factory they had before.
            ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", factoryBefore);
            LocaleManager.followSystemLocale(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void rowsShowTheirTitlesAndTheLanguageRowOpensTheLanguageChoice() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        MySettingFragment fragment = new MySettingFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        RecyclerView list = ((SettingBinding) fragment.getBinding()).list;
        // RecyclerView only creates rows once measured and laid out, and the 4000 px height lets
        // all seven rows be bound at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        assertEquals(7, list.getChildCount());
        // Row 0 is the account row, row 1 the language row and row 6 the version row.
        SettingItemBinding userInfo = DataBindingUtil.getBinding(list.getChildAt(0));
        assertEquals("Account info", userInfo.titleText.getText().toString());
        // Logged out, the account row is hidden.
        assertEquals(View.GONE, userInfo.rowLayout.getVisibility());
        SettingItemBinding version = DataBindingUtil.getBinding(list.getChildAt(6));
        assertEquals(View.VISIBLE, version.versionText.getVisibility());

        SettingItemBinding language = DataBindingUtil.getBinding(list.getChildAt(1));
        assertEquals("Language", language.titleText.getText().toString());
        language.rowLayout.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag("SingleChoiceDialog"));
    }

    @Test
    @Config(application = App.class)
    public void englishThenSimplifiedChineseChangesTheTabTitles() throws Exception {
        // The view model factory is a singleton that keeps the application it was first made with;
        // here the view models read this test's application, whose resources follow the language.
        factoryBefore = ReflectionHelpers.getStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        // With sInstance null, the next view model lookup builds a new factory holding this test's
        // App.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        languageChanged = true;
        ApiServer.start();
        LocalSettings.getInstance().setShowPrivacy(false);
        // Each step starts from the main screen the previous step returned, because choosing a
        // language finishes the old one.
        MainActivity english = chooseLanguage(MainScreen.start(null), "English");
        assertEquals("Home", firstTabTitle(english));
        MainActivity chinese = chooseLanguage(english, "简体中文");
        assertEquals("首页", firstTabTitle(chinese));
    }

    /** Settings → Language → the entry; the app restarts its main screen in that language. */
    private static MainActivity chooseLanguage(MainActivity main, String language) throws InterruptedException {
        MainScreen.selectMineTab(main);
        MainScreen.click(main, main.getString(R.string.my_setting));
        MainScreen.click(main, main.getString(R.string.text_language));
        // The language choice is a MaterialDialog whose list is laid out by hand so that its rows
        // exist to be tapped.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(com.afollestad.materialdialogs.R.id.md_recyclerview_content);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        // Drops earlier started activities so the next one read is the restart caused by this tap.
        shadowOf(main).clearNextStartedActivities();
        // Row 2 for "English" and row 1 for any other language string, here Simplified Chinese.
        list.getChildAt(language.equals("English") ? 2 : 1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
        // The intent the finished activity started becomes the new main screen.
        return MainScreen.start(shadowOf(main).getNextStartedActivity());
    }

    private static String firstTabTitle(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Each tab uses a custom view whose tv_item_name holds the title.
        return ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_item_name)).getText().toString();
    }
}
