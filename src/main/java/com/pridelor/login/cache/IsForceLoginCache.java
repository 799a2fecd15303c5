/*
 * Stores one boolean flag in MMKV's default instance under a fixed key, reached through a lazily
 * built singleton.
 */
package com.pridelor.login.cache;

import com.tencent.mmkv.MMKV;

public class IsForceLoginCache {


    private static final String IS_FORCE_LOGIN = "is_force_login";

    public static IsForceLoginCache getInstance() {
        return SingleInstanceHolder.INSTANCE;
    }

    public static class SingleInstanceHolder {

        private static final IsForceLoginCache INSTANCE = new IsForceLoginCache();

        private SingleInstanceHolder() {}
    }

    public boolean isForceLogin() {
        // Returns false until setForceLogin has written a value.
        return MMKV.defaultMMKV().decodeBool(IS_FORCE_LOGIN, false);
    }

    public void setForceLogin(boolean isForceLogin) {
        MMKV.defaultMMKV().encode(IS_FORCE_LOGIN, isForceLogin);
    }
}
