package com.pridelor.libbase.ui;

/**
 * The shared picker settings: which media type is listed.
 */
public class PictureSelectionConfig {
    private static final PictureSelectionConfig INSTANCE = new PictureSelectionConfig();

    /** A MediaStore.Files media type. */
    public int mediaType;

    public static PictureSelectionConfig getInstance() {
        return INSTANCE;
    }
}
