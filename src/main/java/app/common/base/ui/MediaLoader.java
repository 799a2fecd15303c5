/*
 * Queries the MediaStore Files table once per call, on the calling thread, and folds the rows into
 * folders kept in first-seen order. The type comes from the config passed in. Each item keeps both
 * its file path and a content URI.
 */
package app.common.base.ui;

import android.app.Application;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.pridelor.libbase.ui.LocalMedia;
import com.pridelor.libbase.ui.LocalMediaFolder;
import com.pridelor.libbase.ui.PictureSelectionConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the device's media of the configured type from the MediaStore, newest first, grouped by
 * folder. The folder of the newest item comes first.
 */
public class MediaLoader {
    private final Application application;
    private final PictureSelectionConfig config;

    public MediaLoader(Application application, PictureSelectionConfig config) {
        this.application = application;
        this.config = config;
    }

    public List<LocalMediaFolder> loadAllFolders() {
        // The "external" Files table holds every media type, so the MEDIA_TYPE filter below
        // narrows it to config.mediaType.
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] columns = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA, "bucket_display_name"};
        LinkedHashMap<String, LocalMediaFolder> folders = new LinkedHashMap<>();
        // Try-with-resources closes the cursor even when reading a row throws.
        try (Cursor cursor = application.getContentResolver().query(uri, columns,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=?", new String[]{String.valueOf(config.mediaType)},
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // A null cursor skips the loop and gives an empty list.
            while (cursor != null && cursor.moveToNext()) {
                // Column 2 is bucket_display_name. A null bucket is also a valid key, so such rows
                // share one folder named null.
                String bucket = cursor.getString(2);
                LocalMediaFolder folder = folders.get(bucket);
                // Insertion order keeps folders as first seen. Rows arrive newest first, so folder
                // order follows each folder's newest item, and items within a folder stay newest
                // first.
                if (folder == null) {
                    folder = new LocalMediaFolder(bucket);
                    folders.put(bucket, folder);
                }
                // The content URI is the Files table URI with the row's _ID appended.
                Uri content = ContentUris.withAppendedId(uri, cursor.getLong(0));
                folder.getImages().add(new LocalMedia(cursor.getString(1), content.toString()));
            }
        }
        return new ArrayList<>(folders.values());
    }
}
