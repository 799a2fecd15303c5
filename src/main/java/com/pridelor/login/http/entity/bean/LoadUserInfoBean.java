package com.pridelor.login.http.entity.bean;

/**
 * The server's user info: the bound phone and whether the user is a member.
 */
public class LoadUserInfoBean {
    private String phone;
    private boolean member;

    public String getPhone() {
        return phone;
    }

    public boolean isMember() {
        return member;
    }
}
