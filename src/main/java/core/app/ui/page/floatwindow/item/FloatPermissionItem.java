/*
 * Plain list entry holding a label, an icon resource id and a sort key, each returned unchanged by
 * the DisplayItem getters; the public fields can still be changed after construction.
 */
package core.app.ui.page.floatwindow.item;

import core.list.model.item.DisplayItem;

public class FloatPermissionItem implements DisplayItem {

    public String label;
    public int iconRes;
    public int sortOrder;

    public FloatPermissionItem(String label, int iconRes, int sortOrder) {
        this.label = label;
        this.iconRes = iconRes;
        this.sortOrder = sortOrder;
    }

    @Override
    public int getSortOrder() {
        return sortOrder;
    }

    @Override
    public int getIconRes() {
        return iconRes;
    }

    @Override
    public String getLabel() {
        return label;
    }
}
