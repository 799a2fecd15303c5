package zallenor.yeydtetp.dydptyadt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.melnodex.audio.changer.R;

import app.base.common.file.FileUtils;
import zallenor.ytdy.aatepdp.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppPreferencesTest.TestApp.class)
public class AppPreferencesTest {

    public static class TestApp extends BaseApplication {
    }

    @Test
    public void theFloatSwitchIsStoredAndAnnounced() {
        assertFalse(AppPreferences.isFloatWindowEnabled());
        AppPreferences.setFloatWindowEnabled(true);
        assertTrue(AppPreferences.isFloatWindowEnabled());
        assertEquals(FileUtils.ACTION_FLOAT_WINDOW_CHANGED,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void theFreeAheadNoticeShowsOnceADayAndTheClientIdStays() {
        assertEquals(2, AppPreferences.getPlayDelayDuration());
        assertTrue(AppPreferences.isFreeAheadShowNeeded());
        AppPreferences.saveFreeAheadShow();
        assertFalse(AppPreferences.isFreeAheadShowNeeded());

        DeviceInfo.clientId = "";
        String id = DeviceInfo.getClientId();
        DeviceInfo.clientId = "";
        assertEquals(32, id.length());
        assertEquals(id, DeviceInfo.getClientId());
    }

    @Test
    public void withoutWeChatTheUserIsToldSo() {
        assertFalse(WeChatHelper.isWeChatInstalled());
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tip_text);
        assertEquals("WeChat is not installed", text.getText().toString());
    }
}
