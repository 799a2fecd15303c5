package SolroVik.Catalog.ad;

/**
 * 布局资源名称 - 统一管理
 */
public interface LayoutNames {

    // ==================== Banner广告布局 ====================
    
    /** Banner广告布局 */
    String LAYOUT_BANNER = "qnet_ad_layout_banner";

    // ==================== 红包布局 ====================
    
    /** 红包主界面 */
    String ACTIVITY_RED_PAPER = "qnet_ad_activity_red_paper";
    
    // ==================== 落地页布局 ====================
    
    /** 落地页浏览布局 */
    String ACTIVITY_PAY_BROWSE = "qnet_pay_activity_browse";
}
