/*
 * Adds a preview fragment that supplies two image URLs and starts on the second one. It then
 * checks that the pager opens on that page and that the title text follows the current page.
 */
package zallenor.ytdy.aatepdp.yp.preview;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import pay.sdk.media.databinding.PreviewBinding;
import zallenor.ytdy.aatepdp.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = PreviewFragmentTest.TestApp.class)
public class PreviewFragmentTest {

    public static class TestApp extends BaseApplication {
    }

    /**
     * Share, edit and delete do nothing; only the URL list and the initial URL matter here.
     */
    public static class Shots extends PreviewFragment {
        public String[] getUrls() {
            return new String[]{"http://www.service.example:27016/image/a.png", "http://www.service.example:27016/image/b.png"};
        }
        public String getInitialUrl() {
            return "http://www.service.example:27016/image/b.png";
        }
        public void onShare(String currentUrl) {}
        public void onEdit(String currentUrl) {}
        public void onDelete(String currentUrl) {}
    }

    @Test
    public void thePagerOpensOnTheInitialImageAndTitlesEachPage() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        Shots fragment = new Shots();
        // commitNow adds the fragment synchronously, so its views exist for the checks below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        PreviewBinding binding = (PreviewBinding) fragment.getBinding();
        // The initial URL is entry 1 of the list, so the pager starts on page 1; the title is the
        // last path segment of the URL.
        assertEquals(1, binding.viewPager.getCurrentItem());
        assertEquals("b.png", binding.titleText.getText().toString());

        binding.viewPager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals("a.png", binding.titleText.getText().toString());
    }
}
