package org.melnodex.audio.changer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.melnodex.audio.changer.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.ui.main.screens.mine.VoiceMineFragment;
import zallenor.ytdy.aatepdp.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainFragmentTest.TestApp.class)
public class MainFragmentTest {

    public static class TestApp extends BaseApplication {
    }

    @Test
    public void showsTheThreeTabsAndATabShowsItsPage() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        MainFragment fragment = new MainFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        // The pages are built once the app reports that start-up is done.
        fragment.getConfigViewModel().readyLiveData.setValue(true);
        ShadowLooper.idleMainLooper();

        TabLayout tabs = fragment.requireView().findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"Home", "Voice packages", "Mine"};
        for (int i = 0; i < 3; i++) {
            TextView name = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_item_name);
            assertEquals(titles[i], name.getText().toString());
        }

        tabs.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        ViewPager pager = fragment.requireView().findViewById(R.id.view_pager);
        assertEquals(2, pager.getCurrentItem());
        Fragment page = fragment.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VoiceMineFragment).findFirst().get();
        assertTrue(page.isResumed());
    }
}
