/*
 * Data holder for an app that content can be shared to: package name, display label, icon and a
 * sort order. The share-target store keeps it as JSON.
 */
package app.voice.ui.common;

import android.graphics.drawable.Drawable;

public class ShareTarget {

    public String packageName;
    /**
     * Transient and nulled before saving, so the icon is absent after a reload and must be fetched
     * again.
     */
    public transient Drawable icon;
    public String label;
    public int sortOrder;

    public ShareTarget(String packageName, String label, Drawable icon) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
