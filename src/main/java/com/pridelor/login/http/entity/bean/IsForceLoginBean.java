/*
 * Data holder for one force-login flag, false by default, whose toString renders it as
 * IsForceLoginBean{isForceLogin=true} or false.
 */
package com.pridelor.login.http.entity.bean;

/**
 * 是否强制登录实体bean
 */
public class IsForceLoginBean {

    private boolean isForceLogin;

    public boolean isForceLogin() {
        return isForceLogin;
    }

    public void setForceLogin(boolean forceLogin) {
        isForceLogin = forceLogin;
    }

    @Override
    public String toString() {
        return "IsForceLoginBean{" +
                "isForceLogin=" + isForceLogin +
                '}';
    }
}
