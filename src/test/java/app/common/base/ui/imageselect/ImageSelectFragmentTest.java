/*
 * Checks that the image picker fragment groups images by folder, shows the folder of the newest
 * image, and reports a tapped image through onSingleImageSelected. A stub provider supplies the
 * media rows, and storage permissions are granted so the fragment loads them. A Picker subclass
 * records the chosen path. The grid is measured and laid out by hand in a loop until the adapter
 * and its child views are populated.
 */
package app.common.base.ui.imageselect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.common.base.databinding.AppEnvironment;
import zallenor.ytdy.aatepdp.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = ImageSelectFragmentTest.TestApp.class)
public class ImageSelectFragmentTest {

    public static class TestApp extends BaseApplication {
    }

    /** The device's media: two photos in Camera, one in Screenshots. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Every query gets the same three rows whatever its selection or order, with ids falling
         * from 3 to 1. MatrixCursor rejects a row whose length differs from the projection, so the
         * fragment must ask for exactly three columns.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{3, "/sdcard/DCIM/Camera/c.jpg", "Camera"});
            cursor.addRow(new Object[]{2, "/sdcard/Pictures/Screenshots/b.png", "Screenshots"});
            cursor.addRow(new Object[]{1, "/sdcard/DCIM/Camera/a.jpg", "Camera"});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    public static class Picker extends ImageSelectFragment {
        /**
         * Set by the override below to the path the fragment reports. It stays null until a tap is
         * handled.
         */
        String picked;
        public void onSingleImageSelected(String path) { picked = path; }
    }

    @Test
    public void theNewestFolderIsShownAndATapPicksItsImage() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        // Both storage permissions are granted before the fragment is added, so its image query
        // can run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        Picker picker = new Picker();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        RecyclerView grid = ((AppEnvironment) picker.getBinding()).imageList;
        // Images load asynchronously and Robolectric does not lay views out on its own. Each round
        // waits 10 ms, drains the main looper and forces a 400 by 400 layout, for up to 200
        // rounds, until the adapter has items and the grid has attached children.
        for (int i = 0; i < 200 && (grid.getAdapter().getItemCount() == 0 || grid.getChildCount() == 0); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 400, 400);
        }
        // Camera holds c.jpg and a.jpg, and its image with id 3 comes first, so the shown folder
        // has two items. The single Screenshots image is not counted.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Child 1 is the second Camera image, a.jpg.
        grid.getChildAt(1).performClick();
        assertEquals("/sdcard/DCIM/Camera/a.jpg", picker.picked);
    }
}
