package app.voice.main.ui.voicelist;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.pridelor.voicechanger.http.entity.VoiceListEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import network.http.core.HttpManager;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceListViewModelTest {

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void packageListLoadsTheServersVoices() throws Exception {
        ApiServer.start();
        HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
        VoiceListViewModel viewModel = new VoiceListViewModel(RuntimeEnvironment.getApplication());
        viewModel.type = VoiceListViewModel.voiceListType;
        viewModel.packageId = "11";
        viewModel.load(0, 20);
        for (int i = 0; i < 500 && viewModel.voiceListLiveData.getValue() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        List<VoiceListEntity> voices = viewModel.voiceListLiveData.getValue();
        assertEquals(2, voices.size());
        assertEquals("Duck", voices.get(0).getName());
        assertEquals("Robot", voices.get(1).getName());
    }
}
