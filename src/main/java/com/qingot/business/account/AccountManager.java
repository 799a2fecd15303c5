package com.qingot.business.account;

import com.pridelor.login.UserInfoManager;

/**
 * The signed-in account as the old requests name it. The login keeps no access token, so the token
 * parts are empty and requests go without Authorization.
 */
public class AccountManager {
    public static String getTokenType() {
        return "";
    }

    public static String getAuth() {
        return "";
    }

    public static String getId() {
        return UserInfoManager.getInstance().getOpenId();
    }
}
