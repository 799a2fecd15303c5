/*
 * Collects the images of one folder under its name. The list is created empty and handed out by
 * getImages, so callers fill it through that list directly.
 */
package com.pridelor.libbase.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of images; its cover is its first image.
 */
public class LocalMediaFolder {
    private final String name;
    private final List<LocalMedia> images = new ArrayList<>();

    public LocalMediaFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        // Null for an empty folder; otherwise the first image's display path, which is its content
        // URI and not its file path.
        return images.isEmpty() ? null : images.get(0).getDisplayPath();
    }

    public int getImageCount() {
        return images.size();
    }

    public List<LocalMedia> getImages() {
        return images;
    }
}
