package zallenor.ytdy.aatepdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplicationTest.TestApp.class)
public class BaseApplicationTest {

    public static class TestApp extends BaseApplication {
        final List<String> events = new ArrayList<>();

        @Override
        public void onAgreementAccepted() {
            events.add("agreed");
        }

        @Override
        public void onForeground() {
            events.add("foreground");
        }

        @Override
        public void onBackground() {
            events.add("background");
        }
    }

    @Test
    public void startsStorageAndConfigAndFollowsTheForeground() {
        TestApp app = (TestApp) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.getInstance());
        assertEquals("cn_official", app.getChannel());
        assertTrue(LocalSettings.getInstance().isShowPrivacy());
        // The agreement is still open, so the SDKs are not started yet.
        assertFalse(app.getAppViewModel().isDomesticLiveData.getValue());

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(app.isAppForeground());
        controller.pause().stop();
        assertFalse(app.isAppForeground());

        app.getAppViewModel().isDomesticLiveData.setValue(true);
        List<String> expected = new ArrayList<>();
        expected.add("foreground");
        expected.add("background");
        expected.add("agreed");
        assertEquals(expected, app.events);
    }
}
