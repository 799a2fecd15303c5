package com.pridelor.paylibrary.net.data;

/**
 * A banner image and the link it opens.
 */
public class BannerData {
    public String imageUrl;
    public String adLink;

    @Override
    public String toString() {
        return "BannerData{imageUrl='" + imageUrl + "', adLink='" + adLink + "'}";
    }
}
