package com.pridelor.voicechanger.ui.voicelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.voicechanger.http.entity.VoicePackageEntity;
import com.pridelor.voicechanger.ui.voicecollect.VoiceCollectFragment;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.audio.AudioSynthesizer;
import app.core.voice.databinding.ItemVoiceListBinding;
import app.core.voice.databinding.VoiceCollectFragmentBinding;
import app.core.voice.databinding.VoiceListFragmentBinding2;
import app.main.voice.ui.collect.CollectPackageAdapter;
import app.voice.main.ui.voicelist.VoiceListAdapter;
import network.http.core.HttpManager;
import server.ApiServer;
import zallenor.ytdy.aatepdp.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = VoiceListFragmentTest.TestApp.class)
public class VoiceListFragmentTest {

    public static class TestApp extends BaseApplication {
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void packageScreenShowsTheServersVoices() throws Exception {
        ApiServer.start();
        HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        VoicePackageEntity entity = new VoicePackageEntity();
        entity.setId("11");
        VoiceListFragment fragment = new VoiceListFragment();
        fragment.setArguments(VoiceListFragment.createPackageArguments(entity, VoiceListFragment.VOICE_LIST_TYPE));
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        VoiceListAdapter list = ((VoiceListFragmentBinding2) fragment.getBinding()).voiceLayout.getAdapter();
        for (int i = 0; i < 500 && list.getData().size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, list.getData().size());
        assertEquals("Duck", list.getData().get(0).getName());

        // Tapping a row downloads its sound and plays it (MainApplication2 inits the sound SDK).
        AudioSynthesizer.init(activity);
        ItemVoiceListBinding row = DataBindingUtil.getBinding(list.getRecyclerView().getChildAt(0));
        row.itemRoot.performClick();
        for (int i = 0; i < 500 && !list.getData().get(0).isPlay(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(list.getData().get(0).isPlay());
        assertTrue(new File(list.getData().get(0).getAudioUrl()).length() > 0);
    }

    @Test
    public void collectedPackageAndVoiceShowOnTheCollectScreens() throws Exception {
        ApiServer.start();
        HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        VoicePackageEntity entity = new VoicePackageEntity();
        entity.setId("11");
        VoiceListFragment fragment = new VoiceListFragment();
        fragment.setArguments(VoiceListFragment.createPackageArguments(entity, VoiceListFragment.VOICE_LIST_TYPE));
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        ((VoiceListFragmentBinding2) fragment.getBinding()).imageStart.performClick();
        assertTrue(entity.isCollect());
        VoiceListAdapter voices = ((VoiceListFragmentBinding2) fragment.getBinding()).voiceLayout.getAdapter();
        for (int i = 0; i < 500 && voices.getData().isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The row's icon collects the voice.
        ((ItemVoiceListBinding) DataBindingUtil.getBinding(voices.getRecyclerView().getChildAt(1))).playIcon.performClick();
        ShadowLooper.idleMainLooper();

        VoiceListFragment collectedVoices = new VoiceListFragment();
        collectedVoices.setArguments(VoiceListFragment.createArguments(VoiceListFragment.COLLECT_VOICE_LIST_TYPE));
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, collectedVoices).commitNow();
        voices = ((VoiceListFragmentBinding2) collectedVoices.getBinding()).voiceLayout.getAdapter();
        for (int i = 0; i < 500 && voices.getData().isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The server keeps earlier runs' collections, so only look for this one.
        assertTrue(voices.getData().stream().anyMatch(v -> "Robot".equals(v.getName())));

        VoiceCollectFragment collect = new VoiceCollectFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, collect).commitNow();
        RecyclerView.Adapter<?> packages = ((VoiceCollectFragmentBinding) collect.getBinding()).recordList.getAdapter();
        for (int i = 0; i < 500 && packages.getItemCount() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The collected package, then the "add" tile.
        assertEquals("Cartoon", ((CollectPackageAdapter) packages).getData().get(0).getName());
        assertEquals(2, packages.getItemCount());
    }
}
