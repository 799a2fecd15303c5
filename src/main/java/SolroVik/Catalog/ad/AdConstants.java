/*
 * String constants shared by the ad code: platform names, ad format names, statistics keys, event
 * codes, slot IDs and extra-field keys. Most slot IDs follow the prefix plus "_0N" pattern that
 * AdSelector.buildSlotId produces, so the prefix "banner" with index 2 gives "banner_02", which is
 * bannerSlot02 below. Every value is an implicitly public static final String, so a change here
 * alters the keys that stored preferences and backend configs are matched against.
 */
package SolroVik.Catalog.ad;

/**
 * 广告常量类
 */
public interface AdConstants {
    //广告平台
    //融合广告-穿山甲
    String byteDanceType = "byte_dance";
    //腾讯优量汇
    String tencentYouLiangHuiType = "tencent_you_liang_hui";
    //广告类型
    //开屏广告
    String splashType = "splash";
    //激励视频
    String incentiveVideoType = "incentive_video";
    //信封
    String envelopeType = "envelope";
    //banner广告
    String bannerType = "banner";
    //原生广告
    String nativeType="native";
    //图文
    String imageTextType = "image_text";
    //视频和图片混合
    String videoImageMixType = "video_image_mix";
    //纯视频形式，播放广告
    String generalVideoType = "general_video";
    //自渲染原生广告
    String nativeUnifiedType = "native_unified";
    //网页
    String webType = "web";
    //推送
    String pushSlotAlt01 = "push_01";
    //电子商务
    String eCommerceType = "e_commerce";

    //通用的类型
    String allAdType = "adinall";

    //激励视频
    String rewardVideoType = "reward_video";
    //原生模板广告
    String nativeExpressType = "native_express";
    //全屏视频
    String fullscreenVideoType = "fullscreen_video";
    //信封全屏
    String envelopeFullscreenType = "envelope_fullscreen";

    //eventType统计标记
    String eventTypeKey = "eventType";
    //adtype统计的标记
    String adTypeKey = "adType";

    //sdk名字
    String sdkName = "QNet";

    //最小年龄
    String minAgeValue = "18";
    //SDK名称小写
    String sdkNameLower = "qnet";

    //事件码
    String code30001 = "30001";
    /**
     * Event codes are compared as text, not numbers, so the leading digit only groups them
     * visually.
     */
    String code30002 = "30002";
    String code30003 = "30003";
    String code30004 = "30004";
    String code40001 = "40001";
    String code40002 = "40002";
    String code20001 = "20001";
    String code20002 = "20002";

    //广告位id
    //原生模板广告
    String nativeExpressSlot01 = "native_express_01";
    //自渲染广告
    String nativeUnifiedSlot01 = "native_unified_01";
    //banner广告
    String bannerSlot01 = "banner_01";
    /**
     * These match buildSlotId("banner", 2) and buildSlotId("banner", 3).
     */
    String bannerSlot02 = "banner_02";
    String bannerSlot03 = "banner_03";
    //默认
    String defaultSlot = "default";

    //激励视频
    String rewardVideoSlot01 = "reward_video_01";
    /**
     * Index 1 to 3 variants of the reward video slot, built the same way from the prefix
     * "reward_video".
     */
    String rewardVideoSlot02 = "reward_video_02";
    String rewardVideoSlot03 = "reward_video_03";

    //开屏广告
    String splashSlot01 = "splash_01";
    String splashSlot02 = "splash_02";
    String splashSlot03 = "splash_03";

    //自渲染广告
    String nativeUnifiedSlot02 = "native_unified_02";
    String nativeUnifiedSlot03 = "native_unified_03";

    //原生模板广告
    String nativeExpressSlot02 = "native_express_02";
    String nativeExpressSlot03 = "native_express_03";

    /**
     * Key name for the advertiser value, kept beside eventTypeKey and adTypeKey.
     */
    String advertiserKey = "advertiser";

    //推送id
    String pushSlot01 = "push_01";

    /**
     * pushSlot01 has the same text as pushSlotAlt01, so both names match one slot.
     */
    String pushSlot02 = "push_02";

    String pushSlot03 = "push_03";

    //全面屏广告
    String fullscreenVideoSlot01 = "fullscreen_video_01";
    /**
     * Three full-screen video slots, matching buildSlotId("fullscreen_video", 1..3).
     */
    String fullscreenVideoSlot02 = "fullscreen_video_02";
    String fullscreenVideoSlot03 = "fullscreen_video_03";

    //信封广告
    String envelopeSlot01 = "envelope_01";
    String envelopeSlot02 = "envelope_02";
    String envelopeSlot03 = "envelope_03";

    //信封全面屏广告
    String envelopeFullscreenSlot01 = "envelope_fullscreen_01";
    /**
     * These start with the envelopeSlot prefix, so a plain prefix check on "envelope" matches
     * these too.
     */
    String envelopeFullscreenSlot02 = "envelope_fullscreen_02";
    String envelopeFullscreenSlot03 = "envelope_fullscreen_03";

    //扩展字段的标记
    String extraAdTypeNameKey = "extra_adtype_name";
    /**
     * Extra-field keys are snake_case, so extraAdSlotIdKey ("extra_adslot_id") never equals
     * adSlotIdKey ("adSlotId").
     */
    String extraAdvertiseNameKey = "extra_advertise_name";
    String extraAdSlotIdKey = "extra_adslot_id";

    String adSlotIdKey = "adSlotId";

}
