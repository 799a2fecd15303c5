/*
 * Checks that logout clears the login state and the pay data, and calls both a listener registered
 * beforehand and the callback passed to logout, each exactly once.
 */
package app.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.pridelor.login.UserInfoManager;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pay.sdk.core.PayDataStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogoutManagerTest {

    @Test
    public void logoutClearsUserAndPayDataAndTellsEachListener() {
        // MMKV is initialised before any user data is saved, so the storage calls that follow find
        // it ready.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        UserInfoManager.getInstance().saveUserInfo("nick", "", "1", "open-1", "union-1");
        UserInfoManager.getInstance().setLogin(true);
        PayDataStore.getInstance().putString("HAS_PAY", "1");
        // calls[0] counts the registered listener and calls[1] the logout callback; using an array
        // lets the lambdas increment them.
        int[] calls = new int[2];
        LogoutManager.getInstance().addListener(() -> calls[0]++);

        LogoutManager.getInstance().logout(() -> calls[1]++);

        assertFalse(UserInfoManager.getInstance().isLogin());
        // After logout, the cleared pay entry reads back as an empty string rather than "1".
        assertEquals("", PayDataStore.getInstance().getString("HAS_PAY"));
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
    }
}
