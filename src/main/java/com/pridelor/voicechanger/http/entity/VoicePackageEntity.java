package com.pridelor.voicechanger.http.entity;

import java.io.Serializable;

/**
 * Data holder for one voice package with ids, name, flags, counts and icon sources. It implements
 * Serializable, so it can travel in an Intent extra or Bundle as a whole. Nothing is checked or
 * parsed; unset strings are null, booleans false and iconResId 0.
 */
public class VoicePackageEntity implements Serializable {

    private String id;

    private String pid;

    private String name;

    private boolean vip;

    /**
     * Exposed as isSelect() and setSelect(), so bean-style tools name the property "select".
     */
    private boolean isSelect;

    private boolean collect;

    /**
     * Counts are held as text and returned unchanged; callers must parse them if they need
     * numbers.
     */
    private String packageCount;

    private String playCount;

    /**
     * Two icon sources are kept, a URL and a resource id; this class does not choose between them.
     */
    private String iconUrl;

    private int iconResId;



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getPackageCount() {
        return packageCount;
    }

    public void setPackageCount(String packageCount) {
        this.packageCount = packageCount;
    }

    public String getPlayCount() {
        return playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
