/*
 * Builds the single-choice dialog from its arguments and checks two things. Picking a row hands
 * that row's text to the select listener and dismisses the dialog. A back press dismisses the
 * dialog only when it has not been made non-cancelable.
 */
package zallenor.ytdy.aatepdp.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import zallenor.ytdy.aatepdp.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = SingleChoiceDialogTest.TestApp.class)
public class SingleChoiceDialogTest {

    public static class TestApp extends BaseApplication {
    }

    @Test
    public void pickingAnItemHandsOnItsTextAndCloses() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        SingleChoiceDialog dialog = SingleChoiceDialog.newInstance2();
        Bundle args = new Bundle();
        args.putString(SingleChoiceDialog.ARG_TITLE_KEY, "Language");
        args.putStringArray(SingleChoiceDialog.ARG_ARRAY_KEY, new String[]{"English", "中文"});
        // Index 0 marks the first item as the current choice.
        args.putInt(SingleChoiceDialog.ARG_INDEX_KEY, 0);
        dialog.setArguments(args);
        String[] picked = new String[1];
        dialog.setOnSelectListener(text -> picked[0] = text);
        dialog.show(activity.getSupportFragmentManager(), "SingleChoiceDialog");
        ShadowLooper.idleMainLooper();

        RecyclerView list = dialog.getDialog().findViewById(com.afollestad.materialdialogs.R.id.md_recyclerview_content);
        // The list is measured and laid out by hand at 600 by 800 pixels so the RecyclerView
        // creates its item views; child 1 is then the second item.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        // Child 1 is the second entry, so the listener should receive "中文".
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("中文", picked[0]);
        // Picking an item also dismisses the dialog, so the fragment is no longer added.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void backClosesTheDialogUnlessItIsSetNotCancelable() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // One pass with the default options and one with setCancelableOption(false); each pass
        // shows a new dialog on the same activity.
        for (boolean cancelable : new boolean[]{true, false}) {
            SingleChoiceDialog dialog = SingleChoiceDialog.newInstance2();
            dialog.putStringArrayArgument(SingleChoiceDialog.ARG_ARRAY_KEY, new String[]{"English", "中文"});
            if (!cancelable) dialog.setCancelableOption(false);
            dialog.show(activity.getSupportFragmentManager(), "SingleChoiceDialog");
            ShadowLooper.idleMainLooper();
            dialog.getDialog().onBackPressed();
            ShadowLooper.idleMainLooper();
            // Cancelable: back removes the dialog, so isAdded is false. Non-cancelable: the dialog
            // stays, so isAdded is true.
            assertEquals(!cancelable, dialog.isAdded());
        }
    }
}
