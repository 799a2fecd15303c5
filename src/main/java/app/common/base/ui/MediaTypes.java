package app.common.base.ui;

import android.provider.MediaStore;

/**
 * Media types the picker lists, as MediaStore.Files media types.
 */
public class MediaTypes {
    public static int defaultType() {
        return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    }
}
