/*
 * Checks how the logout view model reports the server's answer. It yields a DefaultEntity when the
 * local API server answers and an ApiException when nothing is listening at the base URL. Each
 * test decides whether to start the server, and the server is stopped after each one.
 */
package app.common.login.ui.logout;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pridelor.login.http.entity.DefaultEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import network.http.core.HttpManager;
import network.http.core.error.ApiException;
import server.ApiServer;
import testing.Await;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogoutViewModelTest {

    @Before
    public void setUp() {
        HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /**
     * Builds a fresh view model on each call, starts the logout, and polls until logoutResult
     * holds a value.
     */
    private static Object logout() throws InterruptedException {
        LogoutViewModel vm = new LogoutViewModel(RuntimeEnvironment.getApplication());
        vm.logout();
        Await.until(() -> vm.logoutResult.getValue() != null);
        return vm.logoutResult.getValue();
    }

    @Test
    public void deletedAccountIsReportedAsAnEntity() throws Exception {
        ApiServer.start();
        assertTrue(logout() instanceof DefaultEntity);
    }

    @Test
    public void serverDownIsReportedAsAnApiException() throws Exception {
        // The server is never started here, so the request fails and the failure arrives as an
        // ApiException.
        assertTrue(logout() instanceof ApiException);
    }
}
