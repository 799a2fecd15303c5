/*
 * Holds the app bar's colors and dark-style flag as mutable values, with a getter and setter for
 * each. It implements Serializable, so a whole config can travel in a Bundle or Intent extra. A
 * shared instance changed through a setter changes for every holder.
 */
package app.video.common.style;

import java.io.Serializable;

/**
 * AppBar 的颜色配置
 */
public class ColorConfig implements Serializable {

    //*********************** 可能会修改的颜色 ********************/

    // back按钮颜色
    private int backColorResId;

    // 标题文字颜色
    private int titleTextColorResId;

    // 是否为深色样式
    private boolean dark;

    // 底部 line颜色
    private int bottomLineColor;

    // 背景颜色
    private int backgroundColorResId;

    /**
     * Arguments go in the order back, background, title text, dark, bottom line, which differs
     * from the field order. Four of them are plain ints, so swapping two still compiles.
     */
    public ColorConfig(
        int backColorResId, int backgroundColorResId, int titleTextColorResId,
        boolean dark, int bottomLineColor
    ) {
        this.backColorResId = backColorResId;
        this.backgroundColorResId = backgroundColorResId;
        this.titleTextColorResId = titleTextColorResId;
        this.dark = dark;
        this.bottomLineColor = bottomLineColor;
    }

    /**
     * Getters return the stored ints unchanged; this class never resolves them to actual colors.
     */
    public int getBackColorResId() {
        return backColorResId;
    }

    public int getBackgroundColorResId() {
        return backgroundColorResId;
    }

    public int getBottomLineColor() {
        return bottomLineColor;
    }

    public int getTitleTextColorResId() {
        return titleTextColorResId;
    }

    public boolean isDark() {
        return dark;
    }

    public void setBackColorResId(int backColorResId) {
        this.backColorResId = backColorResId;
    }

    public void setBackgroundColorResId(int backgroundColorResId) {
        this.backgroundColorResId = backgroundColorResId;
    }

    public void setBottomLineColor(int bottomLineColor) {
        this.bottomLineColor = bottomLineColor;
    }

    public void setDark(boolean dark) {
        this.dark = dark;
    }

    public void setTitleTextColorResId(int titleTextColorResId) {
        this.titleTextColorResId = titleTextColorResId;
    }
}
