/*
 * List item with an extra checkedFlag that only the nine-argument constructor sets, while every
 * constructor marks the item enabled. checkedFlag is separate from the checked field inherited
 * from ListItem, so setChecked and isChecked do not touch it.
 */
package zallenor.ytdy.epdpdpaay.list;

import sound.lib.speech.ui.ViewUtils;

public
class CheckableListItem extends ListItem {
    private
    boolean checkedFlag = false;

    @Override
    public
    CheckableListItem clone() throws CloneNotSupportedException {
        // The copy keeps title, icon, text, clickable, visible, width and description;
        // checkedFlag, offset, padding and the other inherited fields start at their defaults.
        CheckableListItem listItem = new CheckableListItem(getTitle(), getIconRes(), getText(), isClickable(),
            isVisible(), getWidth());
        listItem.setDescription(getDescription());
        return listItem;
    }

    public
    CheckableListItem(String title, int iconRes, String text, boolean clickable, boolean visible, int width,
                      int offset, int padding, boolean checked) {
        super(title, iconRes, text, clickable, visible, width, offset, padding);
        setEnabled(true);
        this.checkedFlag = checked;
    }

    public
    CheckableListItem(int titleResid, int iconRes, String text, boolean clickable, boolean visible, int width){
        super(ViewUtils.getString2(titleResid), iconRes, text, clickable,
            visible, width);
        setEnabled(true);
    }

    public
    CheckableListItem(String title, int iconRes, String text, boolean clickable, boolean visible, int width){
        super(title, iconRes, text, clickable, visible, width);
        setEnabled(true);
    }

    public
    boolean isCheckedFlag() {
        return checkedFlag;
    }
}
