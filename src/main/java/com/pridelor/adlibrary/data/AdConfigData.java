package com.pridelor.adlibrary.data;

import java.util.List;

/**
 * The ad config: whether ads show and events are reported, and per ad slot the advertisers with
 * their rates, ad types and own adverts.
 */
public class AdConfigData {
    public boolean showAds;
    public boolean report;
    public boolean isHoliday;
    public List<Config> config;

    public boolean isShowAds() {
        return showAds;
    }

    public boolean isReport() {
        return report;
    }

    public static class Config {
        public String adSlotId;
        public List<Advertiser> advertiser;
        public boolean advertiserRoundAble;
    }

    public static class Advertiser {
        public String name;
        public int rate;
        public boolean adTypeRoundAble;
        public List<AdType> adType;
        public boolean configurable;
        public List<AdvertSet> advertSet;
    }

    public static class AdType {
        public String name;
        public int rate;
        public int newOldLine;
    }

    public static class AdvertSet {
        public String type;
        public String imageUrl;
        public String title;
        public String subTitle;
        public String adLink;
        public int closeRate;
    }
}
