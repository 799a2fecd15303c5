/*
 * Shared constants for ad failures: numeric codes, 7000 for initialization and the 8000 range for
 * per-ad problems, plus the messages used in logs and reports.
 */
package SolroVik.Catalog.ad;

/**
 * 广告错误码接口
 */
public interface AdErrorCodes {
    int CODE_AD_INIT_FAILED = 7000;
    
    int CODE_AD_ID_EMPTY = 8000;
    
    int CODE_AD_LOAD_FAILED = 8001;
    int CODE_AD_SHOW_FAILED = 8002;
    int CODE_AD_TIMEOUT = 8003;
    int CODE_AD_CLICK_FAILED = 8004;
    int CODE_AD_RENDER_FAILED = 8005;
    
    // 广告错误消息
    String MSG_AD_ID_EMPTY = "该广告位id为空";
    String MSG_GDT_NOT_INIT = "gdt not init";
    String MSG_CSJ_NOT_INIT = "csj isInit is false";
    String MSG_ACTIVITY_DESTROYED = "activity is destroy";
    String MSG_NO_BANNER_AD = "没有banner广告";
    String MSG_CONTAINER_NULL = "container is null";
    String MSG_RETRY_FAILED = "广告重试两次后拉取失败";
}
