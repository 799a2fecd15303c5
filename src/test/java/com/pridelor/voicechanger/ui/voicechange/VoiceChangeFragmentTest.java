package com.pridelor.voicechanger.ui.voicechange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.pridelor.voicechanger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.audio.AudioSynthesizer;
import app.main.ui.effect.viewmodel.EffectViewModelTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = EffectViewModelTest.TestApp.class)
public class VoiceChangeFragmentTest {

    private VoiceChangeFragment launch() {
        AudioSynthesizer.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        VoiceChangeFragment fragment = new VoiceChangeFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void recordFinishAndRecordAgain() {
        VoiceChangeFragment fragment = launch();
        fragment.recordButton.performClick();
        assertEquals(fragment.getString(R.string.record_effects_completed), fragment.recordButton.getText());
        fragment.recordButton.performClick();
        assertEquals(fragment.getString(R.string.again_record_effects), fragment.recordButton.getText());
        fragment.recordButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(fragment.getString(R.string.begin_effect), fragment.recordButton.getText());
    }

    @Test
    public void tappingATabShowsItsPage() {
        VoiceChangeFragment fragment = launch();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) fragment.requireView().findViewById(R.id.tl_1)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        androidx.viewpager.widget.ViewPager pager = fragment.requireView().findViewById(R.id.view_pager);
        assertEquals(2, pager.getCurrentItem());
    }
}
