/*
 * Robolectric test of ad config loading and event reporting against a local API server. Each test
 * starts the server and points HttpManager at it, and the server is stopped afterwards. The test
 * waits for the config listener, checks the cached config, and then polls the server's recorded
 * requests for the expected event report.
 */
package SolroVik.Catalog.ad;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import network.http.core.HttpManager;
import server.ApiServer;
import testing.Await;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdControllerTest {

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
    public void fetchedConfigIsCachedAndTurnsOnEventReports() throws Exception {
        // A one-element array lets the anonymous listener set a flag that the test thread can
        // read.
        boolean[] loaded = new boolean[1];
        AdController controller = new AdController("splash_01", "csj", "image_text");
        controller.setListener(new AdController.ConfigListener() {
            @Override
            public void onSuccess() {
                loaded[0] = true;
            }

            @Override
            public void onFailure() {
            }
        });
        controller.fetchConfig();
        // fetchConfig finishes asynchronously, so the test waits on the flag that onSuccess sets.
        Await.until(() -> loaded[0]);
        assertTrue(AdConfigCache.getInstance().getConfig().isShowAds());
        assertTrue(AdConfigCache.getInstance().getConfig().config.stream().anyMatch(c -> "splash_01".equals(c.adSlotId)));

        controller.reportEventIfEnabled("20001");
        // The report is sent asynchronously, so the server's log is polled for an ad/eventReport
        // request that carries both the event type and the slot id.
        BooleanSupplier sent = () -> ApiServer.reports().stream()
                .anyMatch(r -> r.startsWith("ad/eventReport") && r.contains("eventType=20001") && r.contains("adSlotId=splash_01"));
        Await.until(sent);
        assertTrue(sent.getAsBoolean());
    }
}
