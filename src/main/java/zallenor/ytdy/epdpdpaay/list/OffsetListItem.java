/*
 * List item keeping its own offsetX and offsetY, which getOffset and getHeight return; the
 * constructors also pass them to ListItem as offset and padding. The setters change only the
 * subclass fields, so after setOffsetX(10) on an item built with 5, getOffset returns 10 while
 * getBaseOffset still returns 5.
 */
package zallenor.ytdy.epdpdpaay.list;

import sound.lib.speech.ui.ViewUtils;

public
class OffsetListItem extends ListItem {
    private
    int offsetX;

    private
    int offsetY;

    public
    void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public
    void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }


    public
    OffsetListItem(String title, int iconRes, String text, boolean clickable,
            boolean visible, int offsetX, int offsetY) {
        super(title, iconRes, text, clickable, visible, offsetX, offsetY);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public
    int getHeight() {
        return offsetY;
    }

    @Override
    public
    OffsetListItem clone() throws CloneNotSupportedException {
        // Built from the current offsetX and offsetY, so the copy's base offset and padding match
        // them again; only description is copied besides.
        OffsetListItem listItem = new OffsetListItem(getTitle(), getIconRes(), getText(), isClickable()
                , isVisible(), offsetX, offsetY);
        listItem.setDescription(getDescription());
        return listItem;
    }

    public
    OffsetListItem(int titleResid, int iconRes, String text, boolean clickable, boolean visible,
            int offsetX, int offsetY) {
        super(ViewUtils.getString2(titleResid), iconRes, text, clickable,
                visible, offsetX, offsetY);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
    public
    OffsetListItem() {

    }

    @Override
    public
    int getOffset() {
        return offsetX;
    }
}
