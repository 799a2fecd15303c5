package zallenor.ytdy.aatepdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplicationTest.AgreeingApp.class)
public class BaseApplicationTest {

    public static class AgreeingApp extends BaseApplication {
        boolean agreed;

        @Override
        public void onAgreementAccepted() {
            agreed = true;
        }
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void agreementStartsUpAndTheAppConfigIsRead() throws Exception {
        ApiServer.start();
        AgreeingApp app = (AgreeingApp) RuntimeEnvironment.getApplication();
        AppConfigViewModel vm = app.getAppViewModel();
        assertFalse(app.agreed);
        assertNull(vm.userAgreementLiveData.getValue());

        // What the privacy dialog's agree button does.
        vm.isDomesticLiveData.setValue(true);
        assertTrue(app.agreed);
        assertTrue(vm.userAgreementLiveData.getValue());

        vm.loadAppConfig(app);
        for (int i = 0; i < 500 && vm.appConfigLiveData.getValue() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("1", vm.appConfigLiveData.getValue().getLastVersion());
        assertEquals(",facefusion", vm.appConfigLiveData.getValue().getHidesSwitch());
    }
}
