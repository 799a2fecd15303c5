/*
 * Checks that confirming a delete in the manager's dialog removes the file and publishes its path
 * on resultLiveData. A stub media provider is registered first and a cache file is created. The
 * test then clicks the positive button of the latest dialog and drains the main looper until a
 * result arrives.
 */
package app.base.common.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaFileManagerTest {

    /** The system's media store, which holds no rows here. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * With a null cursor, no inserted row and zero deleted or updated rows, media store calls
         * reach a provider that holds nothing instead of failing for a missing one.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void confirmedDeleteRemovesTheFileAndSignalsItsPath() throws Exception {
        // Registering under the "media" authority makes resolver calls for media store URIs reach
        // the stub above.
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreProvider());
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        File file = new File(activity.getCacheDir(), "a.png");
        file.createNewFile();

        MediaFileManager.getInstance().confirmDelete(activity, file.getPath());
        // The confirmation is the most recent dialog, and clicking its positive action is what
        // starts the delete.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        // The result can arrive after the click returns. Each round sleeps 20 ms and drains the
        // main looper, for up to 100 rounds or about two seconds, and the loop stops as soon as a
        // value is set.
        for (int i = 0; i < 100 && MediaFileManager.getInstance().resultLiveData.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(file.exists());
        assertEquals(file.getPath(), MediaFileManager.getInstance().resultLiveData.getValue());
    }
}
