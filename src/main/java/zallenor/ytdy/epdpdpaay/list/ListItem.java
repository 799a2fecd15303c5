/*
 * Plain data holder for one list row: title, icon resource, texts, state flags and three layout
 * integers. Constructors fill different subsets, so whatever a constructor omits keeps Java's
 * default of 0, false or null. Several accessors read the same field: getIconRes and getIconResId
 * return iconRes, getOffset and getBaseOffset return offset, and getHeight and getPadding return
 * padding. Subclasses override getHeight and getOffset, while getBaseOffset and getPadding keep
 * reading the base fields.
 */
package zallenor.ytdy.epdpdpaay.list;

public
class ListItem {
    private
    int iconRes;

    private
    String title;

    private
    String subtitle;

    /**
     * enabled, checked and selected are independent flags; no method here changes one when another
     * is set.
     */
    private
    boolean enabled = false;

    private
    boolean clickable = false;

    private
    boolean checked = false;

    private
    boolean selected;

    private
    boolean visible = false;

    private
    int width;

    private
    int padding;

    private
    int offset;

    private
    String text;

    private
    String description;

    private
    int tag;

    public
    void setExtra(int value) {
    }

    public
    ListItem() {
    }

    /**
     * Leaves offset and padding at 0.
     */
    public
    ListItem(String title, int iconRes, String text, boolean clickable, boolean visible,
            int width) {
        this.title = title;
        this.iconRes = iconRes;
        this.text = text;
        this.clickable = clickable;
        this.visible = visible;
        this.width = width;
    }

    /**
     * Leaves width, offset and padding at 0.
     */
    public
    ListItem(String title, int iconRes, String text, boolean clickable, boolean visible) {
        this.title = title;
        this.iconRes = iconRes;
        this.text = text;
        this.clickable = clickable;
        this.visible = visible;
    }

    @Override
    public
    ListItem clone() throws CloneNotSupportedException {
        // Goes through the seven-argument constructor, so width, enabled, checked, selected,
        // subtitle and tag are not carried over, and only description is copied besides;
        // Object.clone is never called, so no Cloneable check happens.
        ListItem listItem = new ListItem(title, iconRes, text, clickable, visible, offset, padding);
        listItem.setDescription(description);
        return listItem;
    }

    public
    ListItem(String title, int iconRes, String text, boolean clickable, boolean visible, int width,
            int offset, int padding) {
        this.title = title;
        this.iconRes = iconRes;
        this.text = text;
        this.clickable = clickable;
        this.visible = visible;
        this.width = width;
        this.offset = offset;
        this.padding = padding;
    }

    /**
     * Differs from the six-argument constructor only by one extra int, so ListItem(t, i, s, c, v,
     * 10, 20) sets offset 10 and padding 20 while width stays 0.
     */
    public
    ListItem(String title, int iconRes, String text, boolean clickable, boolean visible, int offset,
            int padding) {
        this.title = title;
        this.iconRes = iconRes;
        this.text = text;
        this.clickable = clickable;
        this.visible = visible;
        this.offset = offset;
        this.padding = padding;
    }


    public
    boolean isVisible() {
        return visible;
    }

    public
    void setVisible(boolean visible) {
        this.visible = visible;
    }

    public
    String getTitle() {
        return title;
    }

    public
    void setTitle(String title) {
        this.title = title;
    }

    public
    String getSubtitle() {
        return subtitle;
    }

    public
    void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public
    String getDescription() {
        return description;
    }

    public
    void setDescription(String info) {
        this.description = info;
    }

    public
    int getIconRes() {
        return iconRes;
    }

    public
    void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public
    boolean isEnabled() {
        return enabled;
    }

    public
    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public
    boolean isClickable() {
        return clickable;
    }

    public
    void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public
    boolean isChecked() {
        return checked;
    }

    public
    void setChecked(boolean checked) {
        this.checked = checked;
    }

    public
    int getIconResId() {
        return iconRes;
    }

    public
    void setIconResId(int iconResId) {
        this.iconRes = iconResId;
    }

    public
    String getText() {
        return text;
    }

    public
    void setText(String text) {
        this.text = text;
    }

    public
    int getTag() {
        return tag;
    }

    public
    void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Reports padding as the height, so an item built with padding 20 returns 20; OffsetListItem
     * returns its offsetY instead.
     */
    public
    int getHeight() {
        return padding;
    }

    public
    void setPadding(int padding) {
        this.padding = padding;
    }

    public
    int getWidth() {
        return width;
    }

    public
    void setWidth(int width) {
        this.width = width;
    }

    public
    int getOffset() {
        return offset;
    }

    /**
     * Always the base offset field, even in subclasses whose getOffset returns something else.
     */
    public
    int getBaseOffset() {
        return offset;
    }

    public
    void setOffset(int offset) {
        this.offset = offset;
    }

    public
    int getPadding() {
        return padding;
    }

    public
    boolean isSelected() {
        return selected;
    }

    public
    void setSelected(boolean selected) {
        this.selected = selected;
    }
}
