package app.core.vip.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.pridelor.appbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import zallenor.ytdy.aatepdp.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = WelcomeDialogFragmentTest.TestApp.class)
public class WelcomeDialogFragmentTest {

    public static class TestApp extends BaseApplication {
    }

    @Test
    public void nextTurnsThePageAndStartClosesTheDialogWhilePayIsOff() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        WelcomeDialogFragment dialog = WelcomeDialogFragment.newInstance(
                R.array.array_first_welcome_background_color, R.array.array_first_welcome_background_icon);
        dialog.show(activity.getSupportFragmentManager(), "WelcomeDialog");
        ShadowLooper.idleMainLooper();
        ViewPager2 pager = dialog.requireView().findViewById(R.id.vp_pager);
        assertEquals(2, pager.getAdapter().getItemCount());

        clickBottom(dialog, 0);
        assertEquals(1, pager.getCurrentItem());
        clickBottom(dialog, 1);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WelcomeDialog"));
    }

    private static void clickBottom(WelcomeDialogFragment dialog, int page) {
        dialog.getChildFragmentManager().findFragmentByTag("f" + page).requireView()
                .findViewById(R.id.tv_bottom_text).performClick();
        ShadowLooper.idleMainLooper();
    }
}
