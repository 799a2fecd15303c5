/*
 * Checks that posting JSON with no connection reports a failure through the callback instead of
 * reaching the local API server, which is started before and stopped after each test. The callback
 * stores whatever it receives in a one-slot array, and the test reads that array right after the
 * post.
 */
package zallenor.yeydtetp.dydptyadt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qingot.net.NetWorkInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ApiServer;
import zallenor.ytdy.aatepdp.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = HttpUtilTest.TestApp.class)
public class HttpUtilTest {

    public static class TestApp extends BaseApplication {
    }

    private final String[] answer = new String[1];
    private final NetWorkInterface callback = new NetWorkInterface() {
        public void onSuccess(String result) { answer[0] = result; }
        public void onFailed(int code, String message) { answer[0] = code + " " + message; }
    };

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void offlineAPostFailsWithTheNetworkMessage() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks each network the connectivity service reports as DISCONNECTED through its
        // Robolectric shadow, so the helper finds no usable network.
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        HttpUtil.postJson("http://www.service.example:27016/feedback/save", null, "{}", callback);
        // Code -2 and its message, joined by a space as the failure callback stores them; the
        // array is read straight after the call, so the failure must arrive synchronously.
        assertEquals("-2 The network is not available", answer[0]);
    }
}
