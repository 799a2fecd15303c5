/*
 * Tests PayRepository and the banner callback against the local ApiServer, with the server started
 * and the HTTP base URL set before each test and the server stopped after it. Each test starts a
 * request, then polls with Await.until until a result lands in the pay store, a container, a list
 * or the server's report log, and only then asserts.
 */
package pay.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;

import com.pridelor.paylibrary.net.data.UserCommentsData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import network.http.core.HttpManager;
import network.http.core.callback.ApiListener;
import network.http.core.error.ApiException;
import server.ApiServer;
import testing.Await;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayRepositoryTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        // Requests made through HttpManager in these tests resolve against this base URL.
        HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void payFlowStoresConfigUnpaidOrderAndBanner() throws Exception {
        PayDataStore store = PayDataStore.getInstance();
        store.clearAll();
        new PayRepository().loadPayFlow(null);
        // The store was cleared first, so a HAS_PAY value of "0" and a banner can only come from
        // this load.
        Await.until(() -> "0".equals(store.getString(PayDataStore.HAS_PAY)) && store.getBannerData() != null);
        assertTrue(store.getPayConfig().isOpen());
        assertEquals("0", store.getString(PayDataStore.HAS_PAY));
        assertTrue(store.getString(PayDataStore.ORDER_NUM).startsWith("order"));
        assertTrue(store.getBannerData().imageUrl.endsWith(".png"));
    }

    @Test
    public void aBannerWhosePayFlowFailedIsAddedOnceTheFlowIsLoadedAgain() throws Exception {
        PayDataStore.getInstance().clearAll();
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());

        // onPayFlowFailure is called directly to stand for a failed first load; the callback is
        // expected to load the flow again and then add exactly one banner view.
        new BannerLoadCallback(new PayAdManager(), container).onPayFlowFailure();
        Await.until(() -> container.getChildCount() > 0);

        assertEquals(1, container.getChildCount());
    }

    @Test
    public void loadsUserComments() throws Exception {
        List<UserCommentsData> comments = new ArrayList<>();
        new PayRepository().loadUserComments(new ApiListener<ArrayList<UserCommentsData>>() {
            @Override
            public void onSuccess(ArrayList<UserCommentsData> result) {
                comments.addAll(result);
            }

            @Override
            public void onError(ApiException e) {
            }
        });
        // onError does nothing, so a failed request shows only as the wait running out and get(0)
        // throwing on the empty list.
        Await.until(() -> !comments.isEmpty());
        assertEquals("Anna", comments.get(0).getName());
    }

    @Test
    public void payErrorIsSentAsFeedback() throws Exception {
        new PayRepository().reportPayError("E1", "timeout");
        // Looks in the report log for a feedback/save request whose text holds the code and
        // message joined as code:E1;message:timeout.
        BooleanSupplier sent = () -> ApiServer.reports().stream()
                .anyMatch(r -> r.startsWith("feedback/save") && r.contains("code:E1;message:timeout"));
        Await.until(sent);
        assertTrue(sent.getAsBoolean());
    }
}
