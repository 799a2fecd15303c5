/*
 * Robolectric tests of PayExecuteActivity under a plain Application. startServer starts ApiServer
 * and sets the base URL before each test, and stopServer stops it after. Each test first runs
 * PayRepository.loadPayFlow and waits until PayDataStore holds the data the page reads, and only
 * then builds the page. One test picks the ali row in the PayMethodSheet and pays, expecting a
 * cancel and no VIP; the other sends the home-key broadcast.
 */
package com.pridelor.paylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import network.http.core.HttpManager;
import pay.sdk.core.PayDataStore;
import pay.sdk.core.PayRepository;
import pay.sdk.core.dialog.PayMethodSheet;
import server.ApiServer;
import app.user.UserCenter;
import com.pridelor.libvipinfo.http.entity.VipInfoEntity;
import network.http.core.callback.ApiListener;
import network.http.core.error.ApiException;
import testing.Await;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayExecuteActivityTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void alipayChosenInSheetIsCancelledAndTheUserStaysNonVip() throws Exception {
        new PayRepository().loadPayFlow(null);
        // The page reads loaded data from PayDataStore, so it is built only after both the go-pay
        // and the banner data have arrived.
        Await.until(() -> PayDataStore.getInstance().getGoPayData() != null && PayDataStore.getInstance().getBannerData() != null);

        PayExecuteActivity activity = Robolectric.buildActivity(PayExecuteActivity.class).setup().get();
        // View and string ids are looked up by name through getIdResId and getStringResId.
        RecyclerView tiers = activity.findViewById(activity.getIdResId("qnet_pay_recycler_view"));
        ShadowLooper.idleMainLooper();
        // One tier row for each VIP type info in the store.
        assertEquals(PayDataStore.getInstance().getVipTypeInfos().size(), tiers.getAdapter().getItemCount());

        activity.findViewById(activity.getIdResId("qnet_tv_open")).performClick();
        ShadowLooper.idleMainLooper();
        PayMethodSheet sheet = (PayMethodSheet) activity.getSupportFragmentManager().findFragmentByTag("PayDialog");
        // The ali row is chosen before pay-now, and since the result comes back asynchronously the
        // toast is polled for.
        sheet.getDialog().findViewById(activity.getIdResId("qnet_ll_ali")).performClick();
        sheet.getDialog().findViewById(activity.getIdResId("qnet_tv_pay_now")).performClick();
        Await.until(() -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(activity.getStringResId("qnet_pay_cancel")), ShadowToast.getTextOfLatestToast());
        // After the cancel the HAS_PAY entry stays "0", no activity is started, and the server
        // still reports the user as non-VIP.
        assertEquals("0", PayDataStore.getInstance().getString(PayDataStore.HAS_PAY));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        VipInfoEntity[] vip = new VipInfoEntity[1];
        // The result goes into a one-element array because the anonymous listener can only capture
        // effectively final locals; an error leaves it null and the wait below keeps waiting.
        UserCenter.getInstance().requestVipInfo(new ApiListener<VipInfoEntity>() {
            @Override
            public void onSuccess(VipInfoEntity info) {
                vip[0] = info;
            }

            @Override
            public void onError(ApiException e) {
            }
        });
        Await.until(() -> vip[0] != null);
        assertFalse(vip[0].isVip);
    }

    @Test
    public void homeOnThePayPageGivesNoCoveredWarning() throws Exception {
        new PayRepository().loadPayFlow(null);
        Await.until(() -> PayDataStore.getInstance().getPayConfig() != null);
        ActivityController<PayExecuteActivity> page = Robolectric.buildActivity(PayExecuteActivity.class).setup();
        ShadowLooper.idleMainLooper();

        // Intent.ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey" is what Android broadcasts on a
        // Home press, and the pause that follows mimics the page leaving the screen.
        page.get().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        ShadowLooper.idleMainLooper();
        page.pause();

        // Neither the broadcast nor the pause may produce any toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
