/*
 * Lists the two platforms a login can go through: QQ and WEIXIN.
 */
package app.recorder.login.platform;

public enum LoginPlatform {
    QQ,
    WEIXIN,
}
