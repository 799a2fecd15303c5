/*
 * Drives the real App through start-up, login and payment against the local ApiServer replacement,
 * with Robolectric running the main looper by hand. Each payment or login test starts the server,
 * and the @After hook stops it. The shared helper agreeAndLogIn accepts the agreement and waits
 * until the app view model is ready and the pay data store is open. It then logs in through the QQ
 * button of the login dialog, and the payment and logout tests build on that logged-in state.
 */
package org.melnodex.audio.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.Intent;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.pridelor.login.LoginActivity;
import com.pridelor.login.UserInfoManager;
import com.pridelor.paylibrary.R;
import com.pridelor.paylibrary.ui.PayExecuteActivity;
import com.pridelor.paylibrary.ui.PaySuccessActivity;
import com.pridelor.paylibrary.wxpay.QWxPay;

import app.base.login.LoginManager;
import app.common.module.pay.PayStatus;
import app.module.login.LoginDialogFragment;
import app.module.login.LogoutManager;
import app.user.UserCenter;
import pay.sdk.core.PayDataStore;
import pay.sdk.core.dialog.PayMethodSheet;
import server.ApiServer;
import testing.Await;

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
        // Only the domestic flag is set here; the test then expects ready, the user agreement flag
        // and a LoginManager context to follow from it.
        app.getAppViewModel().isDomesticLiveData.setValue(true);
        // Await.until returns without failing once its ten-second limit runs out, so a start-up
        // that never becomes ready is caught by the assertion below, not by the wait.
        Await.until(() -> app.getAppViewModel().ready);
        assertTrue(app.getAppViewModel().ready);
        assertTrue(app.getAppViewModel().userAgreementLiveData.getValue());
        assertNotNull(LoginManager.getContext());
    }

    /** Agrees to the terms, waits for the pay data, then logs in through the login dialog with QQ. */
    private static void agreeAndLogIn() throws Exception {
        ApiServer.start();
        App app = (App) RuntimeEnvironment.getApplication();
        app.onAgreementAccepted();
        Await.until(() -> app.getAppViewModel().ready && PayDataStore.getInstance().isOpen());
        // Registers a package with QQ's package name in the shadow package manager, so the device
        // appears to have QQ installed before the login screen is built.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        Shadows.shadowOf(app.getPackageManager()).installPackage(qq);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("loginType", LoginActivity.LOGIN)).setup().get();
        // Runs pending main-looper work so the dialog fragment tagged loginDialog is shown before
        // it is looked up by that tag.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ((LoginDialogFragment) login.getSupportFragmentManager().findFragmentByTag("loginDialog")).requireDialog();
        // The check box is ticked before the QQ button is pressed, and the test keeps that order.
        dialog.findViewById(com.pridelor.login.R.id.check_box).performClick();
        dialog.findViewById(com.pridelor.login.R.id.tv_login_qq).performClick();
        // Login counts as done once the activity finishes and the pay store holds go-pay data; the
        // payment and logout tests read that data.
        Await.until(login::isFinishing);
        Await.until(() -> PayDataStore.getInstance().getGoPayData() != null);
    }

    @Test
    public void aPaymentOnThePayPageThatTheServerConfirmsMakesTheUserVip() throws Exception {
        agreeAndLogIn();
        PayExecuteActivity page = Robolectric.buildActivity(PayExecuteActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        page.findViewById(page.getIdResId("qnet_tv_open")).performClick();
        ShadowLooper.idleMainLooper();
        PayMethodSheet sheet = (PayMethodSheet) page.getSupportFragmentManager().findFragmentByTag("PayDialog");
        // The fake WeChat payment result and the server's paid flag are both set before the tap,
        // so the payment and the later status query both report success.
        QWxPay.setNextPaymentSucceeds(true);
        ApiServer.setPaid(true);
        try {
            sheet.getDialog().findViewById(page.getIdResId("qnet_tv_pay_now")).performClick();
            // The page asks the server for the status 2 s after the payment answered: the clock moves on.
            for (int i = 0; i < 500 && !UserInfoManager.getInstance().isVip(); i++) {
                Thread.sleep(20);
                // Each turn sleeps 20 ms for background work and moves the looper clock 100 ms, so
                // the 2 s status request comes due after about 20 turns; 500 turns cap the wait.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
        } finally {
            // Reset in finally so the server does not keep reporting paid after a failed wait.
            ApiServer.setPaid(false);
        }

        assertTrue(UserInfoManager.getInstance().isVip());
        Intent success = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        PaySuccessActivity successPage = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        // The expected expiry is now plus 30 days, 30 × 86,400,000 ms, formatted as yyyy-MM-dd in
        // the default locale and time zone.
        String until = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30L * 86_400_000L));
        assertEquals(successPage.getString(R.string.qnet_pay_expire, until),
                ((TextView) successPage.findViewById(R.id.qnet_tv_vip_type)).getText().toString());
    }

    @Test
    public void afterLogoutTheVipPromptStillOpensThePayPage() throws Exception {
        agreeAndLogIn();

        LogoutManager.getInstance().logout(null);
        // Waits until the pay store is open again and the user center no longer reports VIP, so
        // the logout has reached both stores.
        Await.until(() -> PayDataStore.getInstance().isOpen() && !UserCenter.getInstance().getVipInfo().isVip);

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare Activity is the caller; promptPay must return true and start the pay page without
        // a logged-in user.
        assertTrue(PayStatus.promptPay(screen));
        // The intent is read from the application's shadow, not the screen's, so the test expects
        // promptPay to start the pay page through the application context.
        assertEquals(PayExecuteActivity.class.getName(),
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
