package zallenor.ytdy.pttapppe.callback;

/**
 * 广告回调接口
 */
public interface AdCallback {
    /**
     * 广告展示回调
     */
    void onAdExposed();

    /**
     * 点击广告回调
     */
    void onAdClicked();

    /**
     * 广告关闭回调
     */
    void onAdClosed();

    /**
     * 广告错误回调
     *
     * @param code
     *            错误码
     * @param message
     *            错误信息
     */
    void onAdError(int code, String message);

    /**
     * 广告加载失败
     *
     * @param code
     *            错误码
     * @param message
     *            错误信息
     */
    void onAdLoadFailed(int code, String message);

    /**
     * 广告资源加载成功
     */
    void onAdReady();

    /**
     * 广告销毁
     */
    void onAdDestroyed();
}
