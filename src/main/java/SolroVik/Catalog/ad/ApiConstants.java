package SolroVik.Catalog.ad;

/** 
 * 广告服务地址与接口路径
 */
public interface ApiConstants {

    /** 基础API地址 */
    String BASE_URL = "http://www.adserver.example:27016/";

    // ==================== 配置相关 ====================
    
    /** 获取广告配置路径 */
    String PATH_GET_CONFIG = "ad/getConfig";
    
    /** 获取广告ID配置路径 */
    String PATH_ADV_ID_CONFIG = "ad/advIdConfig";

    // ==================== 事件上报相关 ====================
    
    /** 事件上报路径 */
    String PATH_EVENT_REPORT = "ad/eventReport";
    
    /** 响应时间上报路径 */
    String PATH_RES_TIME_REPORT = "adv/resTimeReport";
    
    /** 错误上报路径 */
    String PATH_ERROR_UPLOAD = "adv/errorUpload";

}
