package com.pridelor.libvipinfo.http.entity;

/**
 * The user's VIP state with the title and slogan shown for it.
 */
public class VipInfoEntity {
    public boolean isVip;
    public String title;
    public String slogan;
}
