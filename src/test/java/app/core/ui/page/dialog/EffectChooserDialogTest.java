package app.core.ui.page.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.audio.AudioSynthesizer;
import changer.voice.ui.floating.panel.data.FloatEffectManager;
import zallenor.ytdy.aatepdp.BaseApplication;
import zallenor.ytdy.epdpdpaay.list.ListItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = EffectChooserDialogTest.TestApp.class)
public class EffectChooserDialogTest {

    public static class TestApp extends BaseApplication {
    }

    @Test
    public void tappingABackgroundAddsItToTheFloatWindowAndTappingAgainRemovesIt() {
        AudioSynthesizer.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.setupActivity(Activity.class);
        EffectChooserDialog dialog = new EffectChooserDialog(activity, false);
        int[] changes = {0};
        dialog.setOnChooseChangedListener(() -> changes[0]++);
        dialog.show();
        ListAdapter adapter = dialog.gridView.getAdapter();
        String title = ((ListItem) adapter.getItem(1)).getTitle();

        dialog.gridView.performItemClick(null, 1, 1);
        ArrayList<ListItem> stored = FloatEffectManager.loadSortedEffects("floatBackground", "fbs");
        assertEquals(1, stored.size());
        assertEquals(title, stored.get(0).getTitle());
        assertTrue(((ListItem) adapter.getItem(1)).isChecked());

        dialog.gridView.performItemClick(null, 1, 1);
        assertTrue(FloatEffectManager.loadSortedEffects("floatBackground", "fbs").isEmpty());
        assertEquals(2, changes[0]);
    }
}
