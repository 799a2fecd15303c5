/*
 * Robolectric tests drive LoginActivity through the dialog fragment it shows under the tag
 * "loginDialog". One test closes that dialog without choosing a platform and expects the activity
 * to finish. The other installs the QQ package, starts ApiServer and logs in through the dialog.
 * Each test builds the activity with start(), and stopServer runs after every test whether or not
 * that test started the server.
 */
package com.pridelor.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.module.login.LoginDialogFragment;
import network.http.core.HttpManager;
import server.ApiServer;
import testing.Await;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    private static LoginActivity start() {
        Intent intent = new Intent().putExtra("loginType", LoginActivity.LOGIN);
        // setup() takes the activity through create, start and resume, and the looper is then
        // idled so queued fragment work such as showing the dialog is done before the tag lookup.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return login;
    }

    @Test
    public void closingThePlatformDialogWithoutAPickEndsTheLogin() {
        LoginActivity login = start();
        LoginDialogFragment dialog = (LoginDialogFragment) login.getSupportFragmentManager().findFragmentByTag("loginDialog");
        assertFalse(login.isFinishing());

        dialog.requireDialog().findViewById(R.id.iv_dismiss).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(login.isFinishing());
    }

    @Test
    public void withQqInstalledTheDialogLogsInOnlyOnceTheTermsAreTicked() throws Exception {
        ApiServer.start();
        HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering a PackageInfo with that package name in the shadow package manager is what
        // the test name calls having QQ installed.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        LoginActivity login = start();
        Dialog dialog = ((LoginDialogFragment) login.getSupportFragmentManager().findFragmentByTag("loginDialog")).requireDialog();
        // This first tap comes before the terms checkbox is ticked, so the activity must stay open
        // and no user may be logged in.
        dialog.findViewById(R.id.tv_login_qq).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(login.isFinishing());
        assertFalse(UserInfoManager.getInstance().isLogin());

        dialog.findViewById(R.id.check_box).performClick();
        dialog.findViewById(R.id.tv_login_qq).performClick();
        // The second tap leads to a server round trip, so the test polls until the activity
        // finishes instead of idling once.
        Await.until(() -> login.isFinishing());

        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertTrue(UserInfoManager.getInstance().isLogin());
        // Requests now go out as the user the server bound.
        assertEquals(UserInfoManager.getInstance().getOpenId(), HttpManager.getInstance().getCommonHeaders().get("userId"));
    }
}
