package com.pridelor.login.http.entity;

/**
 * The account a login was bound to.
 */
public class LoginEntity {
    private String userId;
    private String nickName;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }
}
