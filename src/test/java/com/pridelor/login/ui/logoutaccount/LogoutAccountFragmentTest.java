/*
 * One Robolectric test hosts LogoutAccountFragment in a plain AppCompatActivity with a saved user
 * "u1". It taps the account-deletion button, confirms the MaterialDialog that opens and waits for
 * the logout. ApiServer is started inside the test and stopped after it.
 */
package com.pridelor.login.ui.logoutaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.pridelor.login.R;
import com.pridelor.login.UserInfoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import network.http.core.HttpManager;
import server.ApiServer;
import zallenor.ytdy.aatepdp.LocalSettings;
import testing.Await;

@RunWith(RobolectricTestRunner.class)
public class LogoutAccountFragmentTest {

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void confirmingTheDeletionLogsTheUserOut() throws Exception {
        ApiServer.start();
        HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
        LocalSettings.getInstance().setShowPrivacy(false);
        // A logged-in user is saved first, so isLogin starts true and the wait below has a change
        // to see.
        UserInfoManager.getInstance().saveUserInfo("User", "", "", "u1", "");
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LogoutAccountFragment page = new LogoutAccountFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();

        page.requireView().findViewById(R.id.btn_logout_account).performClick();
        // The confirmation is the latest dialog shown, and its positive button is reached through
        // the library's action extension.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        // Logout follows a server call, so the test polls instead of idling once.
        Await.until(() -> !UserInfoManager.getInstance().isLogin());

        assertFalse(UserInfoManager.getInstance().isLogin());
        // Both the logged-out state and the success toast are required.
        assertEquals(main.getString(R.string.logout_account_success), ShadowToast.getTextOfLatestToast());
    }
}
