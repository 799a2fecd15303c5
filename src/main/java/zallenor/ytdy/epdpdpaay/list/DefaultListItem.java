/*
 * List item that is neither clickable nor visible, with offset and padding fixed at 50, so
 * getHeight returns 50 and width stays 0.
 */
package zallenor.ytdy.epdpdpaay.list;

import sound.lib.speech.ui.ViewUtils;

public
class DefaultListItem extends ListItem {
    public
    DefaultListItem(String title, int iconRes, String text) {
        super(title, iconRes, text, false, false, 50, 50);
    }

    public
    DefaultListItem(int titleResid, int iconRes, String text) {
        super(ViewUtils.getString2(titleResid), iconRes, text, false, false, 50, 50);
    }
}
