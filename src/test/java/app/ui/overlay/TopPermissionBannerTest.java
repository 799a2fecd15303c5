/*
 * Shows the record-audio permission banner over a started activity. After the main looper runs, it
 * checks that the banner view is attached, visible and titled with the record-audio permission
 * text. It then removes the banner and checks that the view is detached and the banner no longer
 * holds it.
 */
package app.ui.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.pridelor.libbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TopPermissionBannerTest {

    @Test
    public void explainsTheRequestedPermissionUntilRemoved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopPermissionBanner banner = new TopPermissionBanner();
        banner.showRecordAudioBanner(activity);
        // Idles the main looper so any posted showing work has run before the view is read.
        ShadowLooper.idleMainLooper();

        View view = TopPermissionBanner.getBannerView(banner);
        assertTrue(view.isAttachedToWindow());
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(activity.getString(R.string.text_permission_record_audio),
                ((TextView) view.findViewById(R.id.tv_top_title)).getText().toString());

        // Removal takes effect without a looper idle: the view is detached and the reference
        // cleared immediately.
        banner.removeBanner(activity);
        assertFalse(view.isAttachedToWindow());
        assertNull(TopPermissionBanner.getBannerView(banner));
    }
}
