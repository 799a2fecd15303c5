/*
 * Robolectric tests of VoiceChangeFragment, hosted by launch() in a plain AppCompatActivity. The
 * fragment's pager holds VoiceEffectFragment pages at 0 and 1 (voices and backgrounds) and, at 2,
 * the CustomEffectFragment that customPage returns. Tests tap recordButton, list rows, sliders,
 * the save dialog and tv_complete, then check the EffectViewModel the voice page exposes. record()
 * feeds the shadow microphone and waits for the WAV, and sharedFile() waits for ShareVoiceDialog
 * and returns its file. The audio tests then compare that file or decode it.
 */
package com.pridelor.voicechanger.ui.voicechange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import app.main.ui.effect.viewmodel.EffectViewModel;
import app.main.ui.effect.viewmodel.EffectViewModelTest;
import app.core.audio.common.path.PathManager;
import app.sound.mix.pcm.AudioPaths;
import app.core.audio.common.record.AutoStopRecorderTest;
import app.voice.ui.common.share.ShareVoiceDialog;
import android.widget.TextView;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.voice.ui.page.tutorial.TutorialFragment;
import testing.Views;

@RunWith(RobolectricTestRunner.class)
@Config(application = EffectViewModelTest.TestApp.class)
public class VoiceChangeFragmentTest {

    private VoiceChangeFragment launch() {
        // The synthesizer is set up and recording is allowed before the fragment is added, so
        // every test starts from the same ready state.
        AudioSynthesizer.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        VoiceChangeFragment fragment = new VoiceChangeFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /** Turns the pager to the Custom tab and gives back that page's view. */
    private static View customPage(VoiceChangeFragment fragment, ViewPager pager) {
        // Index 2 is the custom tab, and idling lets the pager attach that page before it is found
        // among the child fragments by type.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        return fragment.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CustomEffectFragment).findFirst().get().requireView();
    }

    @Test
    public void recordFinishAndRecordAgain() {
        VoiceChangeFragment fragment = launch();
        // Each tap moves the button to its next label: the completed label, then the record-again
        // label, then, once the looper runs, back to the begin label.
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
        // The tab strip is the first child of tl_1, and its third child is the tab for page 2.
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
        // Tapping position 2 must mark its item selected and make its title the description of the
        // current settings.
        recycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        ListItem voice = (ListItem) page.adapter.getItem(2);
        assertTrue(voice.isSelected());
        assertEquals(voice.getTitle(), VoiceEffectFragment.getEffectViewModel(page).getCurrentSettings().getDescription());
    }

    @Test
    public void movingASliderAndSavingUnderANameFromTheDialogAddsThePresetToTheVoices() {
        VoiceChangeFragment fragment = launch();
        VoiceEffectFragment voices = (VoiceEffectFragment) fragment.getChildFragmentManager().getFragments().get(0);
        ViewPager pager = fragment.requireView().findViewById(R.id.view_pager);
        View custom = customPage(fragment, pager);
        Slider slider = custom.findViewById(R.id.slider_tempo);
        // The slider is sized 400 by 48 so that a touch at x 380, near the right end, maps to a
        // high value, which the view model reports as offset 99.
        slider.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 400, 48);
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 380, 24, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 380, 24, 0));
        assertEquals(99, VoiceEffectFragment.getEffectViewModel(voices).getCurrentSettings().getOffset());
        custom.findViewById(R.id.btn_save).performClick();
        // The save dialog is the latest dialog, and its texts are read from the window's decor
        // view.
        SaveNameDialog dialog = (SaveNameDialog) ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        Views.collectTexts(root, texts);
        assertTrue(texts.toString(), texts.contains(fragment.getString(R.string.dialog_save_adjustment_title)));
        assertTrue(texts.toString(), texts.contains(fragment.getString(R.string.dialog_text_cancel)));
        dialog.nameEdit.setText("Mine");
        // The confirm button is found by its text, after which the dialog must be closed.
        Views.findText(root, fragment.getString(R.string.voice_effects_complete)).performClick();
        assertFalse(dialog.isShowing());
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        // A saved preset is appended at the end of the voice list.
        ListItem last = (ListItem) voices.adapter.getItem(voices.adapter.getItemCount() - 1);
        assertEquals("Mine", last.getTitle());
    }

    @Test
    public void helpShowsTheTutorialSteps() {
        VoiceChangeFragment fragment = launch();
        Views.findText(fragment.requireView(), fragment.getString(R.string.voice_effect_menu_help)).performClick();
        ShadowLooper.idleMainLooper();
        TutorialFragment tutorial = (TutorialFragment) fragment.getChildFragmentManager().findFragmentByTag("TutorialFragment");
        List<String> texts = new ArrayList<>();
        Views.collectTexts(tutorial.getDialog().getWindow().getDecorView(), texts);
        for (int step : new int[] {R.string.tutorial_step_record, R.string.tutorial_step_effect,
                R.string.tutorial_step_done, R.string.tutorial_step_save}) {
            assertTrue(texts.toString(), texts.contains(fragment.getString(step)));
        }
    }

    /** Records fed samples for a moment, then waits for the recording's WAV. */
    private static EffectViewModel record(VoiceChangeFragment fragment) throws Exception {
        // The first child fragment is the voice page, and its view model is the one that records.
        EffectViewModel viewModel = VoiceEffectFragment.getEffectViewModel(
                (VoiceEffectFragment) fragment.getChildFragmentManager().getFragments().get(0));
        // The shadow microphone's samples are set before the first tap so the recording has input.
        AutoStopRecorderTest.microphone();
        fragment.recordButton.performClick();
        Thread.sleep(500);
        fragment.recordButton.performClick();
        // Waits up to 100 rounds of 50 ms, five seconds in all, and stops early once the WAV path
        // is set.
        for (int i = 0; i < 100 && viewModel.getWavPath() == null; i++) {
            Thread.sleep(50);
        }
        // Clears the source so later recordings in this JVM do not read these samples.
        ShadowAudioRecord.clearSource();
        ShadowLooper.idleMainLooper();
        return viewModel;
    }

    /** Idles the main looper until the share dialog shows, and hands back its file. */
    private static String sharedFile() throws Exception {
        // Waits up to 200 rounds of 50 ms, idling the looper each round because the dialog is
        // shown on the main thread.
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof ShareVoiceDialog); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The file path is read from a static field of ShareVoiceDialog once the dialog is
        // showing.
        return ShareVoiceDialog.audioFilePath;
    }

    @Test
    public void aRecordedVoiceWithAnEffectIsSharedFromTheCompleteView() throws Exception {
        VoiceChangeFragment fragment = launch();
        EffectViewModel viewModel = record(fragment);
        VoiceEffectFragment voices = (VoiceEffectFragment) fragment.getChildFragmentManager().getFragments().get(0);
        // Scrolls first so that position 5 has a view holder to click.
        voices.host.recycler.scrollToPosition(5);
        ShadowLooper.idleMainLooper();
        voices.host.recycler.findViewHolderForAdapterPosition(5).itemView.performClick();
        // The expected output is built from the WAV path with "35_25" appended plus the effect's
        // title, and the loop waits until the view model's output path equals it.
        String effect = PathManager.processWavPath(viewModel.getWavPath() + "35_25", ((ListItem) voices.adapter.getItem(5)).getTitle());
        for (int i = 0; i < 200 && !effect.equals(viewModel.getOutputPath()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        fragment.requireView().findViewById(R.id.tv_complete).performClick();

        assertEquals(effect, sharedFile());

        // Back on the screen later, the voice already shared opens no dialog again.
        ShadowDialog.getLatestDialog().dismiss();
        // A new fragment replaces the old one while the latest dialog is still the dismissed share
        // dialog, so isShowing false means no new dialog opened.
        fragment.getParentFragmentManager().beginTransaction().replace(android.R.id.content, new VoiceChangeFragment()).commitNow();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aBackgroundMixHoldsTheVoiceAndTheBackground() throws Exception {
        VoiceChangeFragment fragment = launch();
        EffectViewModel viewModel = record(fragment);
        ViewPager pager = fragment.requireView().findViewById(R.id.view_pager);
        // Page 1 holds the backgrounds, and position 2 there is the rain background whose PCM is
        // read below.
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        VoiceEffectFragment backgrounds = (VoiceEffectFragment) fragment.getChildFragmentManager().getFragments().get(1);
        backgrounds.host.recycler.findViewHolderForAdapterPosition(2).itemView.performClick();

        fragment.requireView().findViewById(R.id.tv_complete).performClick();

        // The mix is a WAV file, with the data size in bytes 40 to 43 and 16-bit little-endian
        // samples from byte 44; the rain file is raw PCM starting at byte 0.
        ByteBuffer mix = ByteBuffer.wrap(Files.readAllBytes(Paths.get(sharedFile()))).order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer rain = ByteBuffer.wrap(Files.readAllBytes(Paths.get(AudioPaths.backgroundPcmPath("voice_background_title_rain"))))
                .order(ByteOrder.LITTLE_ENDIAN);
        // The recording is a constant 1234, the rain noise around 0: the mix keeps the voice's level
        // and follows the rain's shape.
        int n = Math.min(mix.getInt(40), rain.capacity()) / 2;
        double mean = 0, rainMean = 0;
        for (int i = 0; i < n; i++) {
            mean += mix.getShort(44 + 2 * i);
            rainMean += rain.getShort(2 * i);
        }
        mean /= n;
        rainMean /= n;
        // Pearson correlation, which is cov divided by the square root of the product of both
        // variances, so a value above 0.8 means the mix follows the rain's shape.
        double cov = 0, mixVar = 0, rainVar = 0;
        for (int i = 0; i < n; i++) {
            double a = mix.getShort(44 + 2 * i) - mean, b = rain.getShort(2 * i) - rainMean;
            cov += a * b;
            mixVar += a * a;
            rainVar += b * b;
        }
        assertTrue(n > 1000);
        // The mix mean must sit more than 300 above the rain mean, an offset the constant voice
        // samples supply.
        assertTrue("mean " + mean, mean - rainMean > 300);
        assertTrue("correlation " + cov / Math.sqrt(mixVar * rainVar), cov / Math.sqrt(mixVar * rainVar) > 0.8);
    }

    @Test
    public void aSavedPresetNameIsRefusedTheSecondTime() {
        VoiceChangeFragment fragment = launch();
        VoiceEffectFragment voices = (VoiceEffectFragment) fragment.getChildFragmentManager().getFragments().get(0);
        ViewPager pager = fragment.requireView().findViewById(R.id.view_pager);
        // Each name is saved on the custom page, then the voice list is looked at.
        for (String name : new String[] {"Mine", "Mine", "Other"}) {
            View custom = customPage(fragment, pager);
            custom.findViewById(R.id.btn_save).performClick();
            SaveNameDialog dialog = (SaveNameDialog) ShadowDialog.getLatestDialog();
            dialog.nameEdit.setText(name);
            dialog.doneButton.performClick();
            pager.setCurrentItem(0);
            ShadowLooper.idleMainLooper();
        }

        // The toast uses a custom view, and its text is read from tv_toast_text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text);
        assertEquals("An effect with this name already exists", toast.getText().toString());
        int count = voices.adapter.getItemCount();
        assertEquals("Mine", ((ListItem) voices.adapter.getItem(count - 2)).getTitle());
        assertEquals("Other", ((ListItem) voices.adapter.getItem(count - 1)).getTitle());
        // loadSettings with these keys returns the saved presets, which must number two, not
        // three.
        assertEquals(2, VoiceEffectFragment.getEffectViewModel(voices).loadSettings("saveFemaleAdjustment", "safs").size());
    }

    @Test
    public void afterATenCharacterNameTheNextProposalIsTrimmedAndTheDialogSaves() {
        VoiceChangeFragment fragment = launch();
        VoiceEffectFragment voices = (VoiceEffectFragment) fragment.getChildFragmentManager().getFragments().get(0);
        ViewPager pager = fragment.requireView().findViewById(R.id.view_pager);
        View custom = customPage(fragment, pager);
        custom.findViewById(R.id.btn_save).performClick();
        SaveNameDialog first = (SaveNameDialog) ShadowDialog.getLatestDialog();
        first.nameEdit.setText("Robo Alice");
        first.doneButton.performClick();

        // After a ten-character name, the next save opens a new dialog whose proposed name is
        // non-empty and at most ten characters long.
        custom.findViewById(R.id.btn_save).performClick();
        SaveNameDialog second = (SaveNameDialog) ShadowDialog.getLatestDialog();
        assertTrue(second != first && second.isShowing());
        String proposed = second.nameEdit.getText().toString();
        assertTrue(proposed, !proposed.isEmpty() && proposed.length() <= 10);
        second.nameEdit.setText("Robo Bob");
        second.doneButton.performClick();
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        ListItem last = (ListItem) voices.adapter.getItem(voices.adapter.getItemCount() - 1);
        assertEquals("Robo Bob", last.getTitle());
    }
}
