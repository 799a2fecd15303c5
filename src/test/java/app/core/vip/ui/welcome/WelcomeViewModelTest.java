/*
 * Checks that loadPages builds one welcome page per entry of the colour and icon arrays and sets
 * them on welcomeItems before returning. Only the last page gets the Start label and the welcome
 * video. Earlier pages say Next and carry 0 as their video resource id.
 */
package app.core.vip.ui.welcome;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.pridelor.appbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.core.vip.ui.welcome.SolroVik.WelcomeItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WelcomeViewModelTest {

    @Test
    public void pagesComeFromTheArraysAndOnlyTheLastOneCompletes() {
        WelcomeViewModel model = new WelcomeViewModel(RuntimeEnvironment.getApplication());
        model.loadPages(R.array.array_first_welcome_background_color, R.array.array_first_welcome_background_icon);

        List<WelcomeItem> pages = model.welcomeItems.getValue();
        assertEquals(2, pages.size());
        assertEquals(R.color.welcome_background_1, pages.get(0).getBackgroundColorResId());
        assertEquals(R.mipmap.ic_welcome_1, pages.get(0).getBackgroundIconResId());
        assertEquals("Next", pages.get(0).getBottomBtText());
        // Android never assigns 0 as a resource id, so 0 marks a page without a video.
        assertEquals(0, pages.get(0).getVideoResId());
        assertEquals("Start", pages.get(1).getBottomBtText());
        assertEquals(R.raw.welcome_video, pages.get(1).getVideoResId());
    }
}
