package app.main.audio.model;

import zallenor.ytdy.epdpdpaay.list.OffsetListItem;

/**
 * A user-saved custom voice: an OffsetListItem (tempo as offsetX, pitch as offsetY) whose text is
 * the voice and whose visible flag marks a male voice, with its place in the saved list.
 */
public class VoiceSettings extends OffsetListItem {
    private int index;

    public VoiceSettings(int titleRes, int iconRes, String voice, boolean clickable, boolean male, int offsetX, int offsetY) {
        super(titleRes, iconRes, voice, clickable, male, offsetX, offsetY);
    }

    public void setVoice(String voice) {
        setText(voice);
    }

    public void setTitleRes(int iconRes) {
        setIconRes(iconRes);
    }

    public boolean isMale() {
        return isVisible();
    }

    public void setMale(boolean male) {
        setVisible(male);
    }

    public int getSortOrder() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
