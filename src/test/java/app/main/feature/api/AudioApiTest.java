/*
 * Exercises AudioApi calls end to end against a local ApiServer that is started before each test
 * and stopped after it, with HttpManager pointed at that server's base URL. Each call gets an
 * ApiCallback wrapping a listener. await blocks until the listener has stored either a result or
 * an ApiException, and awaitData turns an error into a test failure. The tests chain calls so that
 * later requests see the server state that earlier ones changed: a package or voice is collected,
 * then the collection is listed.
 */
package app.main.feature.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pridelor.voicechanger.http.entity.VoiceListEntity;
import com.pridelor.voicechanger.http.entity.VoicePackageEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.Consumer;

import network.http.core.HttpManager;
import network.http.core.callback.ApiCallback;
import network.http.core.callback.ApiListener;
import network.http.core.error.ApiException;
import network.http.core.model.QApiResult;
import server.ApiServer;
import testing.Await;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioApiTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        // The base URL is set after the server starts, so every request in the test goes to that
        // server.
        HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /** The answer (entity or ApiException) of one call, once it reached the main looper. */
    private static Object await(Consumer<ApiListener<Object>> call) throws InterruptedException {
        // A one-element array lets the anonymous listener hand back its answer, since it can only
        // capture effectively final locals.
        Object[] answer = new Object[1];
        call.accept(new ApiListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                answer[0] = result;
            }

            @Override
            public void onError(ApiException e) {
                answer[0] = e;
            }
        });
        // Both callbacks write the same slot, so waiting ends on either outcome, and callers tell
        // success from failure afterwards by the answer's type.
        Await.until(() -> answer[0] != null);
        return answer[0];
    }

    @SuppressWarnings("unchecked")
    private static <T> T awaitData(Consumer<ApiListener<Object>> call) throws InterruptedException {
        Object answer = await(call);
        // An error answer fails the test with the server's message, rather than surfacing later as
        // a ClassCastException at the caller's assignment.
        if (answer instanceof ApiException) throw new AssertionError(((ApiException) answer).getMessage());
        return (T) answer;
    }

    @Test
    public void collectedPackageShowsInTheCollection() throws Exception {
        // Lists the first page (offset 0, 20 items) of category "1". The first package must start
        // uncollected so the collect call below visibly changes it.
        List<VoicePackageEntity> packages = awaitData(l -> AudioApi.listSubCategories("1", 0, 20,
                new ApiCallback<QApiResult<List<VoicePackageEntity>>, List<VoicePackageEntity>>((ApiListener) l) {}));
        String id = packages.get(0).getId();
        assertFalse(packages.get(0).isCollect());
        // Passing true collects the package by its id. Only the absence of an error matters here,
        // so the returned data is ignored.
        awaitData(l -> AudioApi.saveCollectType1(true, id, new ApiCallback<QApiResult<Object>, Object>((ApiListener) l) {}));
        List<VoicePackageEntity> collected = awaitData(l -> AudioApi.listCollectCategories(
                new ApiCallback<QApiResult<List<VoicePackageEntity>>, List<VoicePackageEntity>>((ApiListener) l) {}));
        assertEquals(id, collected.get(0).getId());
        assertTrue(collected.get(0).isCollect());
    }

    @Test
    public void aPlayedVoiceCanBeCollected() throws Exception {
        List<VoiceListEntity> voices = awaitData(l -> AudioApi.listAudios("11", 0, 20,
                new ApiCallback<QApiResult<List<VoiceListEntity>>, List<VoiceListEntity>>((ApiListener) l) {}));
        // Records a play for the first voice before collecting it. Both calls must succeed, or
        // awaitData fails the test.
        awaitData(l -> AudioApi.countPlay(voices.get(0).getId(), new ApiCallback<QApiResult<Object>, Object>((ApiListener) l) {}));
        awaitData(l -> AudioApi.saveCollectType0(true, voices.get(0).getId(), new ApiCallback<QApiResult<Object>, Object>((ApiListener) l) {}));
        List<VoiceListEntity> collected = awaitData(l -> AudioApi.listCollectAudios(
                new ApiCallback<QApiResult<List<VoiceListEntity>>, List<VoiceListEntity>>((ApiListener) l) {}));
        assertEquals(voices.get(0).getId(), collected.get(0).getId());
    }

    @Test
    public void serverErrorCodeReachesTheListener() throws Exception {
        // An offset of -1 makes the server answer with an error code. await is used instead of
        // awaitData so the ApiException comes back for inspection; its code must be 1003.
        Object answer = await(l -> AudioApi.listAudios("11", -1, 20,
                new ApiCallback<QApiResult<List<VoiceListEntity>>, List<VoiceListEntity>>((ApiListener) l) {}));
        assertEquals(1003, ((ApiException) answer).getCode());
    }
}
