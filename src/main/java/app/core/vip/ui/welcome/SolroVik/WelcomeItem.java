/*
 * Mutable holder for one welcome item: four int fields named as resource ids and two strings, each
 * with its own getter and setter. The no-argument constructor sets nothing, so unset ints read as
 * 0 and unset strings as null until their setters run. It implements Serializable and declares no
 * transient fields, so all six values travel together when an instance is serialized, for example
 * into a Bundle or an Intent extra.
 */
package app.core.vip.ui.welcome.SolroVik;

import java.io.Serializable;

public class WelcomeItem implements Serializable {

    private int backgroundColorResId;
    private int videoResId;
    private String bottomBtText;
    private String rightTopText;
    private int backgroundIconResId;
    private int leftTopIconResId;

    public WelcomeItem() {
    }

    public int getBackgroundColorResId() {
        return backgroundColorResId;
    }

    public int getBackgroundIconResId() {
        return backgroundIconResId;
    }

    public String getBottomBtText() {
        return bottomBtText;
    }

    public int getLeftTopIconResId() {
        return leftTopIconResId;
    }

    public String getRightTopText() {
        return rightTopText;
    }

    public int getVideoResId() {
        return videoResId;
    }

    public void setBackgroundColorResId(int backgroundColorResId) {
        this.backgroundColorResId = backgroundColorResId;
    }

    public void setBackgroundIconResId(int backgroundIconResId) {
        this.backgroundIconResId = backgroundIconResId;
    }

    public void setBottomBtText(String bottomBtText) {
        this.bottomBtText = bottomBtText;
    }

    public void setLeftTopIconResId(int leftTopIconResId) {
        this.leftTopIconResId = leftTopIconResId;
    }

    public void setRightTopText(String rightTopText) {
        this.rightTopText = rightTopText;
    }

    public void setVideoResId(int videoResId) {
        this.videoResId = videoResId;
    }
}
