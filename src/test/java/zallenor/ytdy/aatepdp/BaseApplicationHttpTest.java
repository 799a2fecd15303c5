package zallenor.ytdy.aatepdp;

import static org.junit.Assert.assertEquals;

import com.pridelor.voicechanger.http.entity.VoicePackageEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.main.feature.api.AudioApi;
import network.http.core.HttpManager;
import network.http.core.callback.ApiCallback;
import network.http.core.callback.ApiListener;
import network.http.core.error.ApiException;
import network.http.core.model.QApiResult;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplicationHttpTest.TestApplication.class)
public class BaseApplicationHttpTest {

    public static class TestApplication extends BaseApplication {
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void encryptedQueryAndAnswerGoThroughTheCipher() throws Exception {
        ApiServer.start();
        assertEquals("1", HttpManager.getInstance().getCommonHeaders().get("isEncrypt"));
        List<Object> answer = new ArrayList<>();
        AudioApi.searchSubCategories("batt", 0, 20, new ApiCallback<QApiResult<List<VoicePackageEntity>>, List<VoicePackageEntity>>(
                new ApiListener<List<VoicePackageEntity>>() {
                    @Override
                    public void onSuccess(List<VoicePackageEntity> result) {
                        answer.add(result.get(0).getName());
                    }

                    @Override
                    public void onError(ApiException e) {
                        answer.add(e);
                    }
                }) {
        });
        for (int i = 0; i < 500 && answer.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Battle", answer.get(0));
    }
}
