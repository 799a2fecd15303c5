package app.base.common.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import zallenor.ytdy.aatepdp.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = MediaFileManagerTest.TestApp.class)
public class MediaFileManagerTest {

    public static class TestApp extends BaseApplication {
    }

    /** The device's media index, which holds a row for every file. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 1; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aConfirmedDeleteRemovesTheFileAndARenameKeepsTheHiddenDotAndExtension() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        File file = new File(activity.getCacheDir(), "clip.mp4");
        file.createNewFile();
        MediaFileManager manager = MediaFileManager.getInstance();

        manager.confirmDelete(activity, file.getPath());
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.afollestad.materialdialogs.R.id.md_button_positive).performClick();
        for (int i = 0; i < 100 && !file.getPath().equals(manager.resultLiveData.getValue()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(file.getPath(), manager.resultLiveData.getValue());
        assertFalse(file.exists());

        assertEquals("/sdcard/DCIM/.b.png", MediaFileManager.buildNewPathFor(manager, "/sdcard/DCIM/.a.png", "b"));
    }
}
