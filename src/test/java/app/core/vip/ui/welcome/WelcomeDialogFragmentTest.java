/*
 * Checks the welcome dialog's two-page flow. The bottom button advances from the first page and
 * closes the dialog on the last, a VIP purchase also closes it, and the last page plays the
 * bundled welcome video. Each test shows the dialog from the two welcome arrays on a fresh
 * activity. Page views are reached through the child fragments that ViewPager2 creates.
 */
package app.core.vip.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.pridelor.appbase.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;

import app.vip.VipApplication;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeDialogFragmentTest {

    /**
     * JUnit builds a new test instance for every test, so each test gets its own activity.
     */
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    private WelcomeDialogFragment show() {
        WelcomeDialogFragment dialog = WelcomeDialogFragment.newInstance(
                R.array.array_first_welcome_background_color, R.array.array_first_welcome_background_icon);
        dialog.show(activity.getSupportFragmentManager(), "WelcomeDialog");
        // Showing commits the fragment transaction asynchronously. Draining the main looper lets
        // the dialog and its pages be created before the caller looks them up.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void nextTurnsThePageAndStartClosesTheDialogWhilePayIsOff() {
        WelcomeDialogFragment dialog = show();
        ViewPager2 pager = dialog.requireView().findViewById(R.id.vp_pager);
        assertEquals(2, pager.getAdapter().getItemCount());

        clickBottom(dialog, 0);
        assertEquals(1, pager.getCurrentItem());
        clickBottom(dialog, 1);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WelcomeDialog"));
    }

    @Test
    public void aVipPurchaseClosesTheDialog() throws Exception {
        ApiServer.start();
        show();
        // This class sets no @Config application, so the application comes from the manifest, and
        // this cast requires it to be a VipApplication.
        VipApplication.handleVipPurchase((VipApplication) RuntimeEnvironment.getApplication());
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WelcomeDialog"));
    }

    @Test
    public void theLastPageShowsTheWelcomeVideo() throws Exception {
        WelcomeDialogFragment dialog = show();
        clickBottom(dialog, 0);
        // Tag f1 is the fragment for page 1. FragmentStateAdapter tags each page "f" plus its item
        // id, and the id equals the position by default.
        VideoView video = dialog.getChildFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.vv_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals("android.resource://" + activity.getPackageName() + "/" + R.raw.welcome_video,
                shadowOf(video).getVideoURIString());
        // Bytes 4 to 7 of an MP4 file hold the ftyp box type, so this checks that the raw resource
        // is an MP4 container.
        byte[] head = new byte[8];
        try (InputStream in = activity.getResources().openRawResource(R.raw.welcome_video)) {
            assertEquals(8, in.read(head));
        }
        assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));
    }

    /**
     * Clicks the bottom button on the given page, then drains the main looper so the page change
     * or dismissal takes effect.
     */
    private static void clickBottom(WelcomeDialogFragment dialog, int page) {
        dialog.getChildFragmentManager().findFragmentByTag("f" + page).requireView()
                .findViewById(R.id.tv_bottom_text).performClick();
        ShadowLooper.idleMainLooper();
    }
}
