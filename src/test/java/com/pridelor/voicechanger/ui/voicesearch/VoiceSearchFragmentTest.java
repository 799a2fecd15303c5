package com.pridelor.voicechanger.ui.voicesearch;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatActivity;

import com.pridelor.voicechanger.http.entity.VoicePackageEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.voice.databinding.ToolbarSearchBindingBase;
import app.core.voice.ui.voicepackage.VoicePackageAdapter;
import network.http.core.HttpManager;
import server.ApiServer;
import zallenor.ytdy.aatepdp.BaseApplication;
import testing.Await;

@RunWith(RobolectricTestRunner.class)
@Config(application = VoiceSearchFragmentTest.TestApp.class)
public class VoiceSearchFragmentTest {

    public static class TestApp extends BaseApplication {
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void searchingANameShowsTheMatchingPackage() throws Exception {
        ApiServer.start();
        HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        VoiceSearchFragment fragment = new VoiceSearchFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        ToolbarSearchBindingBase binding = (ToolbarSearchBindingBase) fragment.getBinding();
        binding.searchEdit.setText("cart");
        binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        VoicePackageAdapter adapter = (VoicePackageAdapter) binding.recyclerView.getAdapter();
        Await.until(() -> !adapter.getData().isEmpty());
        assertEquals(1, adapter.getData().size());
        assertEquals("Cartoon", ((VoicePackageEntity) adapter.getData().get(0)).getName());
    }
}
