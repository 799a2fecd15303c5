package zallenor.ytdy.aatepdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.fragment.app.DialogFragment;

import com.pridelor.libbase.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;

/**
 * A page that asks for the agreement: agreeing starts up and loads the app config from the
 * server replacement (lastVersion "1"), which shows the update dialog only above the app's version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AgreementAndUpdateTest.TestApp.class)
public class AgreementAndUpdateTest {

    public static class TestApp extends BaseApplication {
    }

    public static class Page extends BaseActivity {
        @Override
        public boolean isAgreementRequired() {
            return true;
        }
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    private Page agreeOnPage(int versionCode) throws Exception {
        ApiServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
        Page page = Robolectric.setupActivity(Page.class);
        DialogFragment privacy = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog");
        assertNotNull(privacy);
        privacy.requireView().findViewById(R.id.tv_agree).performClick();
        for (int i = 0; i < 500 && page.getAppViewModel().appConfigLiveData.getValue() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        assertFalse(LocalSettings.getInstance().isShowPrivacy());
        assertEquals("1", page.getAppViewModel().appConfigLiveData.getValue().getLastVersion());
        // The server hides nothing; face fusion is switched off in bools.xml.
        assertEquals(",facefusion", page.getAppViewModel().appConfigLiveData.getValue().getHidesSwitch());
        assertEquals(Boolean.TRUE, page.getAppViewModel().userAgreementLiveData.getValue());
        return page;
    }

    @Test
    public void agreeingLoadsTheConfigAndAHigherVersionShowsTheUpdateDialog() throws Exception {
        assertNotNull(agreeOnPage(0).getSupportFragmentManager().findFragmentByTag("UpdateAppDialog"));
    }

    @Test
    public void theSameVersionShowsNoUpdateDialog() throws Exception {
        assertNull(agreeOnPage(1).getSupportFragmentManager().findFragmentByTag("UpdateAppDialog"));
    }
}
