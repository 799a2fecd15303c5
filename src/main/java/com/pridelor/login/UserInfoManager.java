/*
 * Keeps the signed-in user's profile, login flag, login type and VIP flag in MMKV, opening the
 * default instance in single-process mode with a crypt key on every call, so the values persist
 * across app restarts. One shared instance lives in the nested SingletonHolder. saveUserInfo
 * writes the profile and raises the login flag, clear resets each stored field to empty or false,
 * and toBean copies the current values into a UserInfoBean.
 */
package com.pridelor.login;

import android.text.TextUtils;

import com.pridelor.login.http.entity.bean.UserInfoBean;
import com.tencent.mmkv.MMKV;

public class UserInfoManager {
    private static String unionIdKey = "unionid";
    private static String vipStatusKey = "vipStatus";
    private static String openIdKey = "openid";
    private static String genderKey = "gender";
    private static String userNameKey = "userName";
    private static String isLoginKey = "isLogin";
    private static String userPhoneKey = "userPhone";
    private static String iconUrlKey = "iconUrl";
    private static String loginTypeKeyValue = "loginType";
    private static final String orderPayKey = "IS_ORDER_PAY";

    private UserInfoManager() {

    }

    public static UserInfoManager getInstance() {
        return SingletonHolder.getInstance();
    }


    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which the JVM does once and
         * thread-safely, so getInstance needs no locking.
         */
        private static final UserInfoManager INSTANCE = new UserInfoManager();

        private SingletonHolder() {

        }

        public static UserInfoManager getInstance() {
            return INSTANCE;
        }
    }

    private MMKV getMmkv() {
        return MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, "MMKV_CRYPT_KEY_PLACEHOLDER");
    }


    public String getLoginType() {
        return getMmkv().decodeString(loginTypeKeyValue);
    }

    public void setOpenId(String openId) {
        getMmkv().encode(openIdKey, openId);
    }

    public String getUnionId() {
        return getMmkv().decodeString(unionIdKey);
    }

    public void setIconUrl(String iconUrl) {
        getMmkv().encode(iconUrlKey, iconUrl);
    }


    public void setUserPhone(String phone) {
        getMmkv().encode(userPhoneKey, phone);
    }

    public void setUnionId(String id) {
        getMmkv().encode(unionIdKey, id);
    }


    public String getIconUrl() {
        return getMmkv().decodeString(iconUrlKey);
    }

    public String getUserName() {
        return getMmkv().decodeString(userNameKey);
    }

    public void setUserName(String userName) {
        getMmkv().encode(userNameKey, userName);
    }

    public void setLogin(boolean z) {
        getMmkv().encode(isLoginKey, z);
    }

    public String getUserPhone() {
        return getMmkv().decodeString(userPhoneKey);
    }

    /**
     * Fields are overwritten with "" or false rather than removed, so the string getters return
     * empty strings afterwards; isLogin then returns false both through the cleared flag and the
     * empty open id.
     */
    public void clear() {
        setUserName("");
        setIconUrl("");
        setGender("");
        setOpenId("");
        setUnionId("");
        setLogin(false);
        setLoginType("");
        setVip(false);
        setUserPhone("");
    }

    public void setGender(String male) {
        getMmkv().encode(genderKey, male);
    }

    public boolean isVip() {
        // Returns false when the VIP key has never been written.
        return getMmkv().getBoolean(vipStatusKey, false);
    }

    public void setLoginType(String type) {
        getMmkv().encode(loginTypeKeyValue, type);

    }

    /**
     * Each value is read fresh from storage; gender, open id and union id are not copied into the
     * bean.
     */
    public UserInfoBean toBean() {
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setLoginType(getLoginType());
        userInfoBean.setLogin(isLogin());
        userInfoBean.setUserName(getUserName());
        userInfoBean.setIconUrl(getIconUrl());
        userInfoBean.setPhone(getUserPhone());
        userInfoBean.setVip(isVip());
        return userInfoBean;
    }

    public void setVip(boolean b) {
        getMmkv().encode(vipStatusKey, b);
    }

    /**
     * Login needs both a non-empty open id and a stored true flag; for example setLogin(true) with
     * no open id saved still makes this return false, and a missing flag reads as false.
     */
    public boolean isLogin() {
        if (TextUtils.isEmpty(getOpenId())) {
            return false;
        }
        return getMmkv().decodeBool(isLoginKey);
    }

    /**
     * Writes the profile fields first and sets the login flag last; phone, login type and VIP
     * status are left as they were.
     */
    public void saveUserInfo(String nickName, String headImageUrl, String gender, String openId, String unionId) {
        setUserName(nickName);
        setIconUrl(headImageUrl);
        setGender(gender);
        setOpenId(openId);
        setUnionId(unionId);
        setLogin(true);
    }


    /**
     * Returns false when the key has never been written.
     */
    public boolean isOrderPay() {
        return getMmkv().decodeBool(orderPayKey, false);
    }


    public String getGender() {
        return getMmkv().decodeString(genderKey);
    }

    public String getOpenId() {
        return getMmkv().decodeString(openIdKey);
    }
}
