/*
 * One Robolectric test hosts UserInfoFragment in a plain AppCompatActivity with a saved user, lets
 * the page load from ApiServer, and checks the shown texts. They must hold the name, either the
 * phone or the not-bound text, and the safe-center item.
 */
package com.pridelor.login.ui.userinfo;

import static org.junit.Assert.assertTrue;
import static testing.Views.collectTexts;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.pridelor.login.R;
import com.pridelor.login.UserInfoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import network.http.core.HttpManager;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void theAccountPageShowsTheUserAndThePhoneTheServerHolds() throws Exception {
        ApiServer.start();
        HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
        UserInfoManager.getInstance().saveUserInfo("User 1234", "", "", "u1234", "");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserInfoFragment page = new UserInfoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Fifty rounds of a 20 ms sleep and a looper idle, about one second, let the server reply
        // reach the main thread before the texts are read.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        List<String> texts = new ArrayList<>();
        collectTexts(page.requireView(), texts);
        assertTrue(texts.toString(), texts.contains("User 1234"));
        // The phone is read after the page loaded, so the expected text is whatever
        // UserInfoManager now holds, and the not-bound string when that is empty.
        String phone = UserInfoManager.getInstance().getUserPhone();
        assertTrue(texts.toString(), texts.contains(TextUtils.isEmpty(phone) ? host.getString(R.string.user_info_not_bind_phone) : phone));
        assertTrue(texts.toString(), texts.contains(host.getString(R.string.user_info_item_safe_center)));
    }
}
