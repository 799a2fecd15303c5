/*
 * Robolectric tests for VoiceListFragment in its three modes: a server package, the collected
 * voices and the user's own recorded voices. Package tests start ApiServer and point HttpManager
 * at it. They attach the fragment to a bare activity and poll with Await.until, because the
 * adapter's data arrives asynchronously. My-voices tests write files into
 * PathManager.getFavoriteDir() and let ShadowMediaPlayer give each one a duration, so nothing is
 * decoded for real. Each test that plays sound or touches the favourites folder calls
 * AudioSynthesizer.init first.
 */
package com.pridelor.voicechanger.ui.voicelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.http.entity.VoicePackageEntity;
import com.pridelor.voicechanger.ui.voicecollect.VoiceCollectFragment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.audio.AudioSynthesizer;
import app.core.audio.common.path.PathManager;
import app.core.voice.databinding.ItemVoiceListBinding;
import app.core.voice.databinding.VoiceCollectFragmentBinding;
import app.core.voice.databinding.VoiceListFragmentBinding2;
import app.main.voice.ui.collect.CollectPackageAdapter;
import app.voice.main.ui.voicelist.VoiceListAdapter;
import network.http.core.HttpManager;
import server.ApiServer;
import zallenor.ytdy.aatepdp.AppConfigViewModel;
import zallenor.ytdy.aatepdp.BaseApplication;
import testing.Await;

/**
 * The configured TestApp is a BaseApplication, which the collect test relies on when it casts
 * getApplication() to reach the app view model.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VoiceListFragmentTest.TestApp.class)
public class VoiceListFragmentTest {

    /**
     * An empty subclass that gives Robolectric a concrete application class of type
     * BaseApplication.
     */
    public static class TestApp extends BaseApplication {
    }

    /**
     * Runs after every test, including those that never start the server or stop it early, so a
     * test that fails midway still has the server stopped.
     */
    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void packageScreenShowsTheServersVoices() throws Exception {
        // Every player is noted; any file it is given plays for a second.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The players are created inside the app code, so this listener is how the test gets hold
        // of their shadows to check state and data source later.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The second MediaInfo argument is the preparation delay, so with 0 a prepare completes
        // without any simulated wait.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ApiServer.start();
        // Set before the fragment is attached, which is when its list starts loading.
        HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        VoicePackageEntity entity = new VoicePackageEntity();
        // Package "11" is the same one the collect and float-window tests use; their expectations
        // ("Cartoon" for the package, "Duck" and "Robot" for its voices) come from the server's
        // data for it.
        entity.setId("11");
        VoiceListFragment fragment = packageScreen(activity, entity);
        VoiceListAdapter list = ((VoiceListFragmentBinding2) fragment.getBinding()).voiceLayout.getAdapter();
        // Waits for at least two items and then asserts exactly two, so a list that keeps growing
        // fails instead of passing while it is still loading.
        Await.until(() -> list.getData().size() >= 2);
        assertEquals(2, list.getData().size());
        assertEquals("Duck", list.getData().get(0).getName());

        // Tapping a row downloads its sound and plays it (MainApplication2 inits the sound SDK).
        AudioSynthesizer.init(activity);
        // Child 0 is data item 0 ("Duck") only because the list has not been scrolled.
        ItemVoiceListBinding row = DataBindingUtil.getBinding(list.getRecyclerView().getChildAt(0));
        row.itemRoot.performClick();
        // Download and prepare run asynchronously, so the test polls the recorded shadows until
        // one reaches STARTED instead of checking right after the click.
        Await.until(() -> players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED));
        // A player plays the file downloaded from the server.
        String file = list.getData().get(0).getAudioUrl();
        assertTrue(new File(file).length() > 0);
        // DataSource.toDataSource builds the same key the shadow stores, so equality proves the
        // started player was given exactly the downloaded path.
        assertTrue(players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED
                && DataSource.toDataSource(file).equals(p.getDataSource())));
    }

    @Test
    public void aCollectThatFailsAfterThePackageIsLeftShowsNothing() throws Exception {
        ApiServer.start();
        HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        VoicePackageEntity entity = new VoicePackageEntity();
        entity.setId("11");
        VoiceListFragment fragment = packageScreen(activity, entity);
        VoiceListAdapter voices = ((VoiceListFragmentBinding2) fragment.getBinding()).voiceLayout.getAdapter();
        // Waiting for the list first makes sure the screen's own load is finished before the
        // collect request is made.
        Await.until(() -> !voices.getData().isEmpty());

        // The network goes, the package is collected, and the user goes back at once.
        ApiServer.stop();
        ((VoiceListFragmentBinding2) fragment.getBinding()).imageStart.performClick();
        // commitNow detaches the fragment synchronously, so the failing collect response can only
        // arrive after the package screen is gone.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // The network failure comes back off the test thread, so 100 rounds of a 20 ms real sleep
        // (about 2 s) each followed by running the main looper give any posted error callback time
        // to run before the check.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // No toast means the late failure was dropped instead of reported on a screen that had
        // already been left.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void collectedPackageAndVoiceShowOnTheCollectScreens() throws Exception {
        ApiServer.start();
        HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // The app config, as loaded at start-up, lets the rows show their collect toggle.
        AppConfigViewModel config = ((BaseApplication) activity.getApplication()).getAppViewModel();
        // Rows show their collect toggle only once the app config has loaded, so the test loads it
        // and waits for the LiveData value before opening the package.
        config.loadAppConfig(activity);
        Await.until(() -> config.appConfigLiveData.getValue() != null);
        VoicePackageEntity entity = new VoicePackageEntity();
        entity.setId("11");
        VoiceListFragment fragment = packageScreen(activity, entity);
        VoiceListAdapter voices = ((VoiceListFragmentBinding2) fragment.getBinding()).voiceLayout.getAdapter();
        Await.until(() -> !voices.getData().isEmpty());
        View collectPackage = ((VoiceListFragmentBinding2) fragment.getBinding()).imageStart;
        // performClick also works on hidden or unlaid views, so visibility and a positive width
        // are checked first to make sure a user could actually tap it.
        assertTrue(collectPackage.isShown() && collectPackage.getWidth() > 0);
        collectPackage.performClick();
        // Checked straight after the click with no wait, so the test expects the flag on this
        // entity to change synchronously.
        assertTrue(entity.isCollect());
        // The row's icon collects the voice.
        View collectVoice = ((ItemVoiceListBinding) DataBindingUtil.getBinding(voices.getRecyclerView().getChildAt(1))).playIcon;
        assertTrue(collectVoice.isShown() && collectVoice.getWidth() > 0);
        collectVoice.performClick();
        // Runs whatever the click posted to the main thread before the screen is replaced.
        ShadowLooper.idleMainLooper();

        // A new fragment in collected-voices mode; replace removes the package screen, so the
        // collected list is loaded fresh from the server.
        VoiceListFragment collectedVoices = new VoiceListFragment();
        collectedVoices.setArguments(VoiceListFragment.createArguments(VoiceListFragment.COLLECT_VOICE_LIST_TYPE));
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, collectedVoices).commitNow();
        VoiceListAdapter collected = ((VoiceListFragmentBinding2) collectedVoices.getBinding()).voiceLayout.getAdapter();
        Await.until(() -> !collected.getData().isEmpty());
        // The server keeps earlier runs' collections, so only look for this one.
        assertTrue(collected.getData().stream().anyMatch(v -> "Robot".equals(v.getName())));

        VoiceCollectFragment collect = new VoiceCollectFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, collect).commitNow();
        RecyclerView.Adapter<?> packages = ((VoiceCollectFragmentBinding) collect.getBinding()).recordList.getAdapter();
        // Waits for at least two items and then asserts exactly two: the single collected package
        // followed by the add tile.
        Await.until(() -> packages.getItemCount() >= 2);
        // The collected package, then the "add" tile.
        assertEquals("Cartoon", ((CollectPackageAdapter) packages).getData().get(0).getName());
        assertEquals(2, packages.getItemCount());
    }

    @Test
    public void sendingARecordedVoiceShowsItsNameWhileItPlays() throws Exception {
        // Opens the my-voices list containing one file, Hello.wav.
        VoiceListAdapter voices = myVoices("Hello.wav");
        View send = ((ItemVoiceListBinding) DataBindingUtil.getBinding(voices.getRecyclerView().getChildAt(0))).sendButton;
        assertTrue(send.isShown() && send.getWidth() > 0);
        send.performClick();
        // Sending opens a dialog, and its name label is read from the latest dialog Robolectric
        // has recorded.
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.tv_audio_play_name);
        assertEquals("Playing Hello.wav", name.getText().toString());
    }

    @Test
    public void deletingAVoiceAboveThePlayingLastOneLetsItsPlaybackEnd() throws Exception {
        VoiceListAdapter voices = myVoices("First.wav", "Second.wav");
        RecyclerView rows = voices.getRecyclerView();
        // With two files, last is 1. The test taps row 1 to play it and then row 0's selectIcon,
        // expecting a single remaining item that is no longer playing.
        int last = voices.getData().size() - 1;
        ((ItemVoiceListBinding) DataBindingUtil.getBinding(rows.getChildAt(last))).itemRoot.performClick();
        ((ItemVoiceListBinding) DataBindingUtil.getBinding(rows.getChildAt(0))).selectIcon.performClick();

        // Two seconds of looper time passes the one-second fake duration, so the remaining voice's
        // playback can complete.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(last, voices.getData().size());
        // Covers every remaining index 0..last-1. With two files, that is only the former
        // "Second.wav" at index 0.
        for (int i = 0; i < last; i++) assertFalse(voices.getData().get(i).isPlay());
    }

    @Test
    public void aVoiceFileThatCannotBeReadLeavesTheOthersListed() throws Exception {
        AudioSynthesizer.init(RuntimeEnvironment.getApplication());
        // The broken file is written before the list opens, so it is scanned along with Hello.wav.
        File unreadable = new File(PathManager.getFavoriteDir(), "Broken.wav");
        Files.write(unreadable.toPath(), new byte[44]);
        // addException makes the shadow player throw this IOException when given the broken file's
        // path, so reading it fails the way an unreadable file would.
        ShadowMediaPlayer.addException(DataSource.toDataSource(unreadable.getAbsolutePath()), new IOException("unreadable"));
        VoiceListAdapter voices = myVoices("Hello.wav");
        // Exactly one item shows that the failing file was skipped while the readable one was
        // still listed.
        assertEquals(1, voices.getData().size());
        assertEquals("Hello.wav", voices.getData().get(0).getName());
    }

    /** The voice list of the package, opened as the package grid opens it. */
    private static VoiceListFragment packageScreen(AppCompatActivity activity, VoicePackageEntity entity) {
        VoiceListFragment fragment = new VoiceListFragment();
        // Package arguments carry the entity plus VOICE_LIST_TYPE. The fragment is added, not
        // replaced, into the content view, and commitNow attaches it before returning.
        fragment.setArguments(VoiceListFragment.createPackageArguments(entity, VoiceListFragment.VOICE_LIST_TYPE));
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The "my voices" list, once it shows at least the given one-second voices of the favourites. */
    private static VoiceListAdapter myVoices(String... names) throws Exception {
        // Set before the list is scanned, so every file in the favourites folder reads as 1000 ms
        // long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        AudioSynthesizer.init(activity);
        // Writes a 44-byte file per name. Its contents never matter, because the shadow player
        // supplies the duration.
        for (String name : names) Files.write(new File(PathManager.getFavoriteDir(), name).toPath(), new byte[44]);
        VoiceListFragment fragment = new VoiceListFragment();
        fragment.setArguments(VoiceListFragment.createArguments(VoiceListFragment.MY_VOICE_LIST_TYPE));
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        VoiceListAdapter voices = ((VoiceListFragmentBinding2) fragment.getBinding()).voiceLayout.getAdapter();
        // Waits for at least the given count. Other files already in the folder could make the
        // returned list longer.
        Await.until(() -> voices.getData().size() >= names.length);
        return voices;
    }
}
