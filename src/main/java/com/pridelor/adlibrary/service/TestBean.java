package com.pridelor.adlibrary.service;

/**
 * The state of the last ad request, shown by TestService in debug builds.
 */
public class TestBean {
    public static boolean isHoliday;
    public static String advertiser;
    public static String appId;
    public static String subName;
    public static String adSoltId;
    public static String adType;
    public static String newUserId;
    public static int isNewUserCount;
    public static int showCount;
    public static boolean isNewUser;
    public static String posId;
}
