package zallenor.ytdy.aatepdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.pridelor.libbase.http.entity.AppConfigEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import network.http.core.HttpManager;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConfigViewModelTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void switchedOffFeaturesAreAddedToTheServersHiddenList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalSettings.getInstance().initStorage(app);
        AppConfigViewModel viewModel = new AppConfigViewModel(app);
        // No agreement yet, so the app does not count as agreed.
        assertFalse(viewModel.isDomesticLiveData.getValue());

        viewModel.loadAppConfig(app);
        for (int i = 0; i < 500 && viewModel.appConfigLiveData.getValue() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The server hides nothing; face fusion is switched off in bools.xml.
        AppConfigEntity config = viewModel.appConfigLiveData.getValue();
        assertEquals(",facefusion", config.getHidesSwitch());
        assertEquals(",facefusion", AppConfigViewModel.hiddenFunctions);
    }
}
