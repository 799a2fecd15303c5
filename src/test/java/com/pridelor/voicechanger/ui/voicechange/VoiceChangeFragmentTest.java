package com.pridelor.voicechanger.ui.voicechange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.slider.Slider;

import com.app.ui.voice.effect.VoiceEffectFragment;

import app.audio.AudioSynthesizer;
import app.core.ui.page.custom.CustomEffectFragment;
import app.core.ui.page.dialog.SaveNameDialog;
import zallenor.ytdy.epdpdpaay.list.ListItem;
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
        ViewPager pager = fragment.requireView().findViewById(R.id.view_pager);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void clickingAVoiceAppliesIt() {
        VoiceChangeFragment fragment = launch();
        VoiceEffectFragment page = (VoiceEffectFragment) fragment.getChildFragmentManager().getFragments().get(0);
        RecyclerView recycler = page.host.recycler;
        recycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        ListItem voice = (ListItem) page.adapter.getItem(2);
        assertTrue(voice.isSelected());
        assertEquals(voice.getTitle(), VoiceEffectFragment.getEffectViewModel(page).getCurrentSettings().getDescription());
    }

    @Test
    public void movingASliderAndSavingAddsThePresetToTheVoices() {
        VoiceChangeFragment fragment = launch();
        VoiceEffectFragment voices = (VoiceEffectFragment) fragment.getChildFragmentManager().getFragments().get(0);
        ViewPager pager = fragment.requireView().findViewById(R.id.view_pager);
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        View custom = fragment.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CustomEffectFragment).findFirst().get().requireView();
        Slider slider = custom.findViewById(R.id.slider_tempo);
        slider.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 400, 48);
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 380, 24, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 380, 24, 0));
        assertEquals(99, VoiceEffectFragment.getEffectViewModel(voices).getCurrentSettings().getOffset());
        custom.findViewById(R.id.btn_save).performClick();
        SaveNameDialog dialog = (SaveNameDialog) ShadowDialog.getLatestDialog();
        dialog.nameEdit.setText("Mine");
        dialog.doneButton.performClick();
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        ListItem last = (ListItem) voices.adapter.getItem(voices.adapter.getItemCount() - 1);
        assertEquals("Mine", last.getTitle());
    }
}
