package com.pridelor.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.module.login.LoginDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void closingThePlatformDialogWithoutAPickEndsTheLogin() {
        Intent intent = new Intent().putExtra("loginType", LoginActivity.LOGIN);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        LoginDialogFragment dialog = (LoginDialogFragment) login.getSupportFragmentManager().findFragmentByTag("loginDialog");
        assertFalse(login.isFinishing());

        dialog.requireDialog().findViewById(R.id.iv_dismiss).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(login.isFinishing());
    }
}
