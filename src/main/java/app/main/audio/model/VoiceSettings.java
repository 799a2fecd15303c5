package app.main.audio.model;

import zallenor.ytdy.epdpdpaay.list.OffsetListItem;

/**
 * A user-saved custom voice: an OffsetListItem (tempo as offsetX, pitch as offsetY) whose text is
 * the voice, whose visible flag marks a male voice and whose tag is its place in the saved list,
 * as the effect lists read them back.
 */
public class VoiceSettings extends OffsetListItem {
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
        return getTag();
    }

    public void setIndex(int index) {
        setTag(index);
    }
}
