/*
 * Checks EventReporter in two parts. buildEvent must return JSON whose event id, ad and position
 * fields, device analysis block and signature can be read back with fastjson. With every network
 * disconnected, postEventLog must report failure through its callback with code -2 and a fixed
 * message.
 */
package zallenor.yeydtetp.dydptyadt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qingot.net.NetWorkInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import zallenor.ytdy.aatepdp.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = EventReporterTest.TestApp.class)
public class EventReporterTest {

    public static class TestApp extends BaseApplication {
    }

    @Test
    public void anEventCarriesItsFieldsAndTheDeviceAndOfflineItIsRefused() {
        // A device always holds the sticky battery state.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        // The arguments map by position: the first is event_id, the second ad_id and the fifth
        // position_id; the others are not checked here.
        JSONObject event = JSON.parseObject(EventReporter.buildEvent("100105", "ad", "3s", "1", "1001", "shown", true));
        assertEquals("100105", event.getString("event_id"));
        assertEquals("ad", event.getJSONObject("event_data").getString("ad_id"));
        assertEquals("1001", event.getJSONObject("event_data").getString("position_id"));
        assertTrue(event.getJSONObject("device").containsKey("analysis"));
        assertTrue(event.containsKey("sign"));

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every NetworkInfo is marked disconnected, not just the active one, so any connectivity
        // check sees the device as offline.
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        String[] failure = new String[1];
        EventReporter.postEventLog("100105", "", "", "1001", "shown", new NetWorkInterface() {
            public void onSuccess(String result) {}
            public void onFailed(int code, String message) { failure[0] = code + " " + message; }
        });
        // The failure is asserted right after postEventLog returns, with no idling in between, so
        // the refusal while offline must happen synchronously.
        assertEquals("-2 No network connection", failure[0]);
    }
}
