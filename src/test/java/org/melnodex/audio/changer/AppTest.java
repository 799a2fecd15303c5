package org.melnodex.audio.changer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.pridelor.login.UserInfoManager;
import com.pridelor.paylibrary.ui.PayExecuteActivity;

import app.base.login.LoginManager;
import pay.sdk.core.PaySdk;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void agreeingRunsTheStartUpOfTheApplicationChain() throws Exception {
        ApiServer.start();
        App app = (App) RuntimeEnvironment.getApplication();
        assertNotNull(app.getAppViewModel());
        app.getAppViewModel().isDomesticLiveData.setValue(true);
        for (int i = 0; i < 500 && !app.getAppViewModel().ready; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(app.getAppViewModel().ready);
        assertTrue(app.getAppViewModel().userAgreementLiveData.getValue());
        assertNotNull(LoginManager.getContext());
    }

    @Test
    public void aPayResultMakesTheUserVip() {
        App app = (App) RuntimeEnvironment.getApplication();
        app.onAgreementAccepted();
        PaySdk.getInstance().getPayResultCallback().onPayResult("wechat", new PayExecuteActivity.VipItem());
        assertTrue(UserInfoManager.getInstance().isVip());
    }
}
