package com.pridelor.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.module.login.LoginDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static LoginActivity start() {
        Intent intent = new Intent().putExtra("loginType", LoginActivity.LOGIN);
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
    public void aPlatformIsTriedOnlyOnceTheTermsAreTicked() {
        LoginActivity login = start();
        Dialog dialog = ((LoginDialogFragment) login.getSupportFragmentManager().findFragmentByTag("loginDialog")).requireDialog();
        dialog.findViewById(R.id.tv_login_weixin).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(login.isFinishing());

        dialog.findViewById(R.id.check_box).performClick();
        dialog.findViewById(R.id.tv_login_weixin).performClick();
        ShadowLooper.idleMainLooper();

        // WeChat is not installed here: the page says so and closes.
        assertEquals("尚未安装此应用！", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }
}
