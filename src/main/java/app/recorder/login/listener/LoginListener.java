package app.recorder.login.listener;

import java.util.Map;

import app.recorder.login.platform.LoginPlatform;

/**
 * Every callback names the platform; the meaning of the int state values is not defined by this
 * interface.
 */
public interface LoginListener {

    /**
     * 登录开始回调
     *
     * @param platform 所选平台
     */
    void onLoginStart(LoginPlatform platform);

    /**
     * 登录中 数据状态
     *
     * @param platform 平台 qq 微信
     * @param state 中间状态
     */
    void onLoginProgress(LoginPlatform platform, int state);

    /**
     * 平台授权成功回调
     *
     * @param platform 平台
     * @param state 状态
     * @param data 数据
     */
    void onLoginSuccessWithData(LoginPlatform platform, int state, Map<String, String> data);

    /**
     * 授权失败回调 ，包括授权失败 请求失败等
     *
     * @param platform 平台
     * @param state 状态
     * @param throwable 抛出回调
     */
    void onLoginError(LoginPlatform platform, int state, Throwable throwable);
}
