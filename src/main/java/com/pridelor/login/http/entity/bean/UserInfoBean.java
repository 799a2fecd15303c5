/*
 * Mutable Serializable holder for a user's profile fields: name, icon URL, phone, login type, and
 * the VIP and logged-in flags. Strings default to null and flags to false until set. It declares
 * no serialVersionUID, so the JVM computes one from the class shape, and changing the fields can
 * stop earlier serialized copies from being read.
 */
package com.pridelor.login.http.entity.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    private String userName;
    private boolean isVip;
    private boolean isLogin;
    private String iconUrl;
    private String phone;
    private String loginType;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
