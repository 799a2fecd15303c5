/*
 * Robolectric test for VoiceSearchFragment against a started ApiServer. It types a query, fires
 * the keyboard's search action and waits for result cells. It then checks the single matching
 * package's title and count text, and uses apart and bounds to make sure the cell's title, package
 * count and play count do not overlap on screen.
 */
package com.pridelor.voicechanger.ui.voicesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.http.entity.VoicePackageEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.voice.databinding.ToolbarSearchBindingBase;
import app.core.voice.ui.voicepackage.VoicePackageAdapter;
import network.http.core.HttpManager;
import server.ApiServer;
import zallenor.ytdy.aatepdp.BaseApplication;
import testing.Await;

@RunWith(RobolectricTestRunner.class)
@Config(application = VoiceSearchFragmentTest.TestApp.class)
public class VoiceSearchFragmentTest {

    public static class TestApp extends BaseApplication {
    }

    /**
     * Runs after the test so the server is stopped even if an assertion fails.
     */
    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void searchingANameShowsTheMatchingPackageInACellWhoseTitleStandsApartFromItsCounts() throws Exception {
        ApiServer.start();
        HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        VoiceSearchFragment fragment = new VoiceSearchFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        ToolbarSearchBindingBase binding = (ToolbarSearchBindingBase) fragment.getBinding();
        binding.searchEdit.setText("cart");
        // Fires the same editor action a keyboard's search key sends, which is what starts the
        // search. Setting the text alone does not.
        binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Results arrive asynchronously, so the test polls until at least one cell has been laid
        // out.
        Await.until(() -> binding.recyclerView.getChildCount() > 0);

        assertEquals(1, ((VoicePackageAdapter) binding.recyclerView.getAdapter()).getData().size());
        View cell = binding.recyclerView.getChildAt(0);
        TextView title = cell.findViewById(R.id.tv_title);
        TextView packages = cell.findViewById(R.id.tv_package_count);
        TextView plays = cell.findViewById(R.id.tv_play_count);
        assertEquals("Cartoon", title.getText().toString());
        VoicePackageEntity found = (VoicePackageEntity) ((VoicePackageAdapter) binding.recyclerView.getAdapter()).getData().get(0);
        // The expected text is built from the same string resource and the found entity's count,
        // so the check does not depend on the language or count wording.
        assertEquals(activity.getString(R.string.voice_package_item_package_count_hint, found.getPackageCount()), packages.getText().toString());
        assertTrue(apart(title, packages));
        assertTrue(apart(packages, plays));
        assertTrue(apart(title, plays));
    }

    /** On separate lines, or on one line with space between them. */
    private static boolean apart(View a, View b) {
        Rect ra = bounds(a);
        Rect rb = bounds(b);
        // True when the two vertical ranges overlap. The comparisons are strict, so views that
        // only touch top to bottom count as separate lines.
        boolean oneLine = ra.top < rb.bottom && rb.top < ra.bottom;
        // The horizontal gap is strict as well. For example, a title spanning 0–100 and counts at
        // 100–150 on the same line are not apart.
        return !oneLine || ra.right < rb.left || rb.right < ra.left;
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Uses window coordinates, so views inside different parents of the cell can be compared
        // directly.
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
