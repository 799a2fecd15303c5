package com.pridelor.libbase.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

/**
 * One image on the device: its file path, which the picker hands back, and the content URI its
 * thumbnail is loaded from.
 */
public class LocalMedia {
    private final String path;
    private final String displayPath;

    public LocalMedia(String path, String displayPath) {
        this.path = path;
        this.displayPath = displayPath;
    }

    public String getPath() {
        return path;
    }

    public String getDisplayPath() {
        return displayPath;
    }

    /**
     * Two items are the same image when their paths are equal.
     */
    public static class DiffCallback extends DiffUtil.ItemCallback<LocalMedia> {
        @Override
        public boolean areItemsTheSame(@NonNull LocalMedia oldItem, @NonNull LocalMedia newItem) {
            return oldItem.path.equals(newItem.path);
        }

        @Override
        public boolean areContentsTheSame(@NonNull LocalMedia oldItem, @NonNull LocalMedia newItem) {
            return oldItem.path.equals(newItem.path) && oldItem.displayPath.equals(newItem.displayPath);
        }
    }
}
