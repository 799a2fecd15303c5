package zallenor.ytdy.pttapppe.callback;

/**
 * 广告生命周期管理接口
 */
public interface AdLifecycle {
    /**
     * 广告绑定
     */
    void onAdBind();

    /**
     * 暂停 广告
     */
    void onAdPause();

    /**
     * 恢复广告
     */
    void onAdResume();

    /**
     * 停止广告
     */
    void onAdStop();

    /**
     * 释放 广告
     */
    void onAdRelease();

}
