/*
 * Exercises the phone-binding view model against a local API server that is started before and
 * stopped after each test. Requests report into LiveData fields that hold either a DefaultEntity
 * on success or an ApiException on failure. The await helper polls until a value is set.
 */
package app.common.login.ui.bindphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.LiveData;
import org.robolectric.RuntimeEnvironment;

import com.pridelor.login.http.entity.DefaultEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import network.http.core.HttpManager;
import network.http.core.error.ApiException;
import server.ApiServer;
import testing.Await;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindPhoneViewModelTest {
    private static final String PHONE = "13800138000";

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        // HttpManager is reached through getInstance, so the base URL is set on that shared
        // instance before any view model builds a request.
        HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /**
     * Polls with Await.until until the LiveData holds a value, then returns it. A null value
     * counts as still pending.
     */
    private static Object await(LiveData<Object> data) throws InterruptedException {
        Await.until(() -> data.getValue() != null);
        return data.getValue();
    }

    @Test
    public void bindsThePhoneWithTheCodeSentToIt() throws Exception {
        BindPhoneViewModel vm = new BindPhoneViewModel(RuntimeEnvironment.getApplication());
        vm.sendVerificationCode(PHONE);
        assertTrue(await(vm.sendCodeResult) instanceof DefaultEntity);
        // ApiServer.smsCode gives the code the server issued for this phone during the send above,
        // so the bind must follow the send.
        vm.bindPhone(PHONE, ApiServer.smsCode(PHONE));
        assertTrue(await(vm.bindPhoneResult) instanceof DefaultEntity);
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersCode() throws Exception {
        BindPhoneViewModel vm = new BindPhoneViewModel(RuntimeEnvironment.getApplication());
        vm.bindPhone(PHONE, "000000x");
        // No code was sent in this test, so the code cannot match, and the server's error code
        // 1002 reaches the caller inside an ApiException.
        assertEquals(1002, ((ApiException) await(vm.bindPhoneResult)).getCode());
    }
}
