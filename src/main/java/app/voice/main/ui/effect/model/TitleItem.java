/*
 * Plain mutable holder for a group's title and subtitle, both null until set.
 */
package app.voice.main.ui.effect.model;

public class TitleItem {
    private String title;

    private String subtitle;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
