/*
 * Checks that the voice package list fragment loads a category's packages from the local API
 * server and pages in more when scrolled. Each test starts the server, points HttpManager at it,
 * adds the fragment for a category id to a fresh activity, and polls the adapter's data. The
 * server is stopped after each test.
 */
package app.core.voice.ui.voicepackage;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.core.voice.databinding.VoicePackageListBinding;
import network.http.core.HttpManager;
import server.ApiServer;
import zallenor.ytdy.aatepdp.BaseApplication;
import testing.Await;

@RunWith(RobolectricTestRunner.class)
@Config(application = VoicePackageListFragmentTest.TestApp.class)
public class VoicePackageListFragmentTest {

    public static class TestApp extends BaseApplication {
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void categoryPageShowsItsPackages() throws Exception {
        ApiServer.start();
        HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        VoicePackageListFragment fragment = VoicePackageListFragment.newInstance("2");
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        // This is the adapter the fragment set on its binding's list. Data arrives asynchronously,
        // so the test waits for it.
        VoicePackageAdapter adapter = (VoicePackageAdapter) ((VoicePackageListBinding) fragment.getBinding()).packageList.getAdapter();
        Await.until(() -> !adapter.getData().isEmpty());
        // On the local server, category 2 holds a single package, named Battle.
        assertEquals(1, adapter.getData().size());
        assertEquals("Battle", adapter.getData().get(0).getName());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        ApiServer.start();
        HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        VoicePackageListFragment fragment = VoicePackageListFragment.newInstance("3");
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        RecyclerView list = ((VoicePackageListBinding) fragment.getBinding()).packageList;
        VoicePackageAdapter adapter = (VoicePackageAdapter) list.getAdapter();
        // The category holds 21 packages; reaching the load-more row after the first 20 asks for
        // the rest.
        for (int i = 0; i < 500 && adapter.getData().size() < 21; i++) {
            list.scrollToPosition(adapter.getItemCount() - 1);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The 21st package, at index 20, is the one that came with the second page.
        assertEquals(21, adapter.getData().size());
        assertEquals("Daily 21", adapter.getData().get(20).getName());
    }
}
