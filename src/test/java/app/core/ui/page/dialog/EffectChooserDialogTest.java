/*
 * Checks the effect chooser dialog's toggling, its saved choices and how those choices reach the
 * floating window. Each grid tap flips an item's checked state, saves the checked items and
 * notifies the listener. The first test reads the saved list back through FloatEffectManager. The
 * second reopens the dialog to see the marks restored, then starts the floating window service and
 * compares its record page with the chosen effects.
 */
package app.core.ui.page.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.ui.window.service.FloatWindowService;

import app.audio.AudioSynthesizer;
import app.core.ui.main.floating.pager.FloatPagerView;
import app.voice.main.ui.effect.model.TitleItem;
import changer.voice.ui.floating.panel.data.FloatEffectManager;
import zallenor.ytdy.aatepdp.BaseApplication;
import zallenor.ytdy.epdpdpaay.list.ListItem;
import testing.Await;

@RunWith(RobolectricTestRunner.class)
@Config(application = EffectChooserDialogTest.TestApp.class)
public class EffectChooserDialogTest {

    public static class TestApp extends BaseApplication {
    }

    @Test
    public void tappingABackgroundAddsItToTheFloatWindowAndTappingAgainRemovesIt() {
        AudioSynthesizer.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Constructed with false, the dialog saves its choices in the list that loadSortedEffects
        // reads with floatBackground and fbs.
        EffectChooserDialog dialog = new EffectChooserDialog(activity, false);
        // A one-element array lets the lambda count calls, because a captured local must be
        // effectively final.
        int[] changes = {0};
        dialog.setOnChooseChangedListener(() -> changes[0]++);
        dialog.show();
        // Laying the grid out draws its icons.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.gridView.getChildCount() > 1);
        // A nonzero width on the close icon shows the dialog was actually laid out by the idle.
        assertTrue(dialog.findViewById(R.id.iv_close_dialog).getWidth() > 0);
        ListAdapter adapter = dialog.gridView.getAdapter();
        String title = ((ListItem) adapter.getItem(1)).getTitle();

        // performItemClick takes the view, position and id. A null view is enough here because
        // position 1 picks the item.
        dialog.gridView.performItemClick(null, 1, 1);
        ArrayList<ListItem> stored = FloatEffectManager.loadSortedEffects("floatBackground", "fbs");
        assertEquals(1, stored.size());
        assertEquals(title, stored.get(0).getTitle());
        assertTrue(((ListItem) adapter.getItem(1)).isChecked());

        dialog.gridView.performItemClick(null, 1, 1);
        assertTrue(FloatEffectManager.loadSortedEffects("floatBackground", "fbs").isEmpty());
        // There is one change per tap: the addition and then the removal.
        assertEquals(2, changes[0]);
    }

    @Test
    public void chosenEffectsAreThePanelsRecordEffectsAndShowMarkedWhenTheChooserReopens() throws Exception {
        AudioSynthesizer.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Constructed with true, the dialog's choices are read back both by the reopened dialog
        // and by the floating window's record page.
        EffectChooserDialog dialog = new EffectChooserDialog(activity, true);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.gridView.performItemClick(null, 1, 1);
        dialog.gridView.performItemClick(null, 3, 3);
        // Titles are collected in click order, 1 then 3, and the record page must list them in
        // that same order.
        List<String> chosen = List.of(dialog.adapter.getItem(1).getTitle(), dialog.adapter.getItem(3).getTitle());
        dialog.dismiss();

        EffectChooserDialog reopened = new EffectChooserDialog(activity, true);
        reopened.show();
        shadowOf(Looper.getMainLooper()).idle();
        // Only positions 1 and 3 were chosen, so the mark shows on them and is gone on position 2
        // between them.
        assertEquals(View.VISIBLE, reopened.gridView.getChildAt(1).findViewById(R.id.iv_selected_status).getVisibility());
        assertEquals(View.GONE, reopened.gridView.getChildAt(2).findViewById(R.id.iv_selected_status).getVisibility());
        assertEquals(View.VISIBLE, reopened.gridView.getChildAt(3).findViewById(R.id.iv_selected_status).getVisibility());

        // Overlay permission is granted before the service starts so it can add its floating
        // views. The pager is then found among the views held by the shadow window manager.
        ShadowSettings.setCanDrawOverlays(true);
        FloatWindowService service = Robolectric.buildService(FloatWindowService.class).create().startCommand(0, 0).get();
        WindowManager wm = (WindowManager) service.getSystemService(android.content.Context.WINDOW_SERVICE);
        FloatPagerView pager = (FloatPagerView) ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().stream().filter(v -> v instanceof FloatPagerView).findFirst().get();
        // The record page fills its rows asynchronously, so the test waits until its adapter has
        // data.
        Await.until(() -> !pager.getRecordLayout().getBinderAdapter().getData().isEmpty());
        List<Object> rows = pager.getRecordLayout().getBinderAdapter().getData();
        // The record page's effect section: its header, the plain voice, then the chosen effects.
        int backgrounds = rows.subList(1, rows.size()).stream().filter(r -> r instanceof TitleItem).findFirst().map(rows::indexOf).orElse(-1);
        List<String> offered = rows.subList(2, backgrounds).stream().map(r -> ((ListItem) r).getTitle()).collect(Collectors.toList());
        assertEquals(chosen, offered);
    }
}
