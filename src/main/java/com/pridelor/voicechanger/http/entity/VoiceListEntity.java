package com.pridelor.voicechanger.http.entity;

/**
 * Plain data holder for one voice clip: ids, audio URL, name, VIP, collect and playing flags, and
 * two long time values. There is no validation; strings stay null and numbers 0 or false until
 * set.
 */
public class VoiceListEntity {

    private String id;

    private String categoryId;

    private String audioUrl;

    private String name;

    private boolean vip;

    /**
     * Exposed as isPlay() and setPlay(), so bean-style tools see this property as "play", not
     * "isPlay".
     */
    private boolean isPlay;

    private boolean collect;

    /**
     * Unit not fixed here; stored and returned exactly as set.
     */
    private long playTime;

    private long timeStamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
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

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
