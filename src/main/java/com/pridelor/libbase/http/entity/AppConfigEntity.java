/*
 * Plain holder for the server's app config. Only hidesSwitch can be set after construction; the
 * other fields are read through getters alone.
 */
package com.pridelor.libbase.http.entity;

/**
 * The app config: features to hide (comma separated), the intervals, and the latest version with
 * its update text.
 */
public class AppConfigEntity {
    /**
     * A comma-separated list of features to hide; null when the response leaves it out.
     */
    private String hidesSwitch;
    /**
     * The three interval fields are ints, so a value the response omits reads as 0.
     */
    private int intervals;
    private int twoStageInterval;
    private int saveInterval;
    private String lastVersion;
    private String updateDesc;
    private boolean forceUpdate;

    public String getHidesSwitch() {
        return hidesSwitch;
    }

    public void setHidesSwitch(String hidesSwitch) {
        this.hidesSwitch = hidesSwitch;
    }

    public int getIntervals() {
        return intervals;
    }

    public int getTwoStageInterval() {
        return twoStageInterval;
    }

    public int getSaveInterval() {
        return saveInterval;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    @Override
    public String toString() {
        // Only hidesSwitch and lastVersion are printed; the intervals and the update fields are
        // left out.
        return "AppConfigEntity{hidesSwitch='" + hidesSwitch + "', lastVersion='" + lastVersion + "'}";
    }
}
