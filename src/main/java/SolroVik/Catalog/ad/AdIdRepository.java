/*
 * Keeps one tree of advertisers, ad slots and ad types, with their identifiers, in a multi-process
 * MMKV store under a single key, and answers name lookups against it. Each public lookup first
 * checks whether the key is absent. If it is, the lookup writes a built-in default tree filled
 * from ConfigUtil values, then decodes the stored tree and searches it. saveAdvId writes only
 * while the key is absent and then starts every SDK through AdSdkManager. Slot lookups fall back
 * to a name-prefix match and choose one of three ids by a mode string.
 */
package SolroVik.Catalog.ad;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pridelor.adlibrary.data.AdAdvId;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import logging.core.log.AdLogger;
import adkit.sdk.core.util.ConfigUtil;

/**
 * 存储 广告id 数据
 */
public class AdIdRepository {

    /**
     * The whole tree is stored under this one key. getStoredAdvId reads it, and saveAdvId and
     * storeDefaultAdvId write it, so a write replaces the tree as a single unit.
     */
    public static final String ADVERTISER_ID_KEY = "advertiser_id";

    /**
     * getAdvIdForSlot compares these mode strings to choose oldAdvId, newAdvId or holiAdvId. Any
     * other string, including an unexpected case, falls back to oldAdvId.
     */
    public static final String OLD_MODE = "OLD";
    public static final String NEW_MODE = "NEW";
    public static final String HOLIDAY_MODE = "HOLIDAY";

    /**
     * Builds the fallback tree with two advertisers. "tencent_you_liang_hui" gets five slots and
     * "byte_dance" gets four. Every id is read from ConfigUtil through the application context, so
     * the values come from build or manifest configuration rather than from the network.
     */
    private AdAdvId createDefaultAdvId(Context context) {
        AdAdvId defaultAdvId = new AdAdvId();
        List<AdAdvId.Advertiser> advertisers = new ArrayList<>();
        {

            AdAdvId.Advertiser advertiser = new AdAdvId.Advertiser();
            advertiser.name = "tencent_you_liang_hui";
            advertiser.subName = "default";
            // The advertiser's app id is read from configuration. getAdvertiserAppId returns this
            // value for the default tree.
            advertiser.appId = ConfigUtil.getString(context.getApplicationContext(), "GDT_APP_ID");
            List<AdAdvId.AdSlotId> adSlotId = new ArrayList<>();
            {

                AdAdvId.AdSlotId adSlot = new AdAdvId.AdSlotId();
                adSlot.name = "splash_01";
                List<AdAdvId.AdType> adType = new ArrayList<>();
                {
                    AdAdvId.AdType type = new AdAdvId.AdType();
                    type.name = "image_text";
                    // The splash slot's image_text type takes GDT_SPLASH_ID. Its general_video
                    // type below reads the same GDT_FULLSCREEN_VIDEO_ID key as the
                    // fullscreen_video_01 slot.
                    String advId = ConfigUtil.getString(context.getApplicationContext(), "GDT_SPLASH_ID");
                    // All three mode ids get the same value here. While the default tree is
                    // stored, getAdvIdForSlot therefore returns the same id whichever mode is
                    // asked for.
                    type.oldAdvId = advId;
                    type.newAdvId = advId;
                    type.holiAdvId = advId;
                    adType.add(type);
                }
                {
                    AdAdvId.AdType type = new AdAdvId.AdType();
                    type.name = "general_video";
                    String advId = ConfigUtil.getString(context.getApplicationContext(), "GDT_FULLSCREEN_VIDEO_ID");
                    type.oldAdvId = advId;
                    type.newAdvId = advId;
                    type.holiAdvId = advId;
                    adType.add(type);
                }
                // The type list is attached only after every type has been added, so a slot never
                // holds a half-built list.
                adSlot.adType = adType;
                adSlotId.add(adSlot);
            }
            {

                AdAdvId.AdSlotId adSlot = new AdAdvId.AdSlotId();
                adSlot.name = "reward_video_01";
                List<AdAdvId.AdType> adType = new ArrayList<>();
                {
                    AdAdvId.AdType type = new AdAdvId.AdType();
                    type.name = "incentive_video";
                    String advId = ConfigUtil.getString(context.getApplicationContext(), "GDT_REWARD_VIDEO_ID");
                    type.newAdvId = advId;
                    type.oldAdvId = advId;
                    type.holiAdvId = advId;
                    adType.add(type);
                }
                adSlot.adType = adType;
                adSlotId.add(adSlot);
            }
            {

                AdAdvId.AdSlotId adSlot = new AdAdvId.AdSlotId();
                adSlot.name = "fullscreen_video_01";
                List<AdAdvId.AdType> adType = new ArrayList<>();
                {
                    AdAdvId.AdType type = new AdAdvId.AdType();
                    type.name = "general_video";
                    String advId = ConfigUtil.getString(context.getApplicationContext(), "GDT_FULLSCREEN_VIDEO_ID");
                    type.newAdvId = advId;
                    type.oldAdvId = advId;
                    type.holiAdvId = advId;
                    adType.add(type);
                }
                adSlot.adType = adType;
                adSlotId.add(adSlot);
            }
            {

                // The native slots carry three types each: image_text, general_video and
                // video_image_mix. Each type reads its own configuration key.
                AdAdvId.AdSlotId adSlot = new AdAdvId.AdSlotId();
                adSlot.name = "native_express_01";
                List<AdAdvId.AdType> adType = new ArrayList<>();
                {
                    AdAdvId.AdType type = new AdAdvId.AdType();
                    type.name = "image_text";
                    String advId = ConfigUtil.getString(context.getApplicationContext(), "GDT_NATIVE_EXPRESS_IMAGE_ID");
                    type.newAdvId = advId;
                    type.oldAdvId = advId;
                    type.holiAdvId = advId;
                    adType.add(type);
                }
                {
                    AdAdvId.AdType type = new AdAdvId.AdType();
                    type.name = "general_video";
                    String advId = ConfigUtil.getString(context.getApplicationContext(), "GDT_NATIVE_EXPRESS_VIDEO_ID");
                    type.newAdvId = advId;
                    type.oldAdvId = advId;
                    type.holiAdvId = advId;
                    adType.add(type);
                }
                {
                    AdAdvId.AdType type = new AdAdvId.AdType();
                    type.name = "video_image_mix";
                    String advId = ConfigUtil.getString(context.getApplicationContext(), "GDT_NATIVE_EXPRESS_VIDEO_IMAGE_MIX_ID");
                    type.newAdvId = advId;
                    type.oldAdvId = advId;
                    type.holiAdvId = advId;
                    adType.add(type);
                }
                adSlot.adType = adType;
                adSlotId.add(adSlot);
            }
            {

                AdAdvId.AdSlotId adSlot = new AdAdvId.AdSlotId();
                adSlot.name = "native_unified_01";
                List<AdAdvId.AdType> adType = new ArrayList<>();
                {
                    AdAdvId.AdType type = new AdAdvId.AdType();
                    type.name = "image_text";
                    String advId = ConfigUtil.getString(context.getApplicationContext(), "GDT_NATIVE_UNIFIED_IMAGE_ID");
                    type.newAdvId = advId;
                    type.oldAdvId = advId;
                    type.holiAdvId = advId;
                    adType.add(type);
                }
                {
                    AdAdvId.AdType type = new AdAdvId.AdType();
                    type.name = "general_video";
                    String advId = ConfigUtil.getString(context.getApplicationContext(), "GDT_NATIVE_UNIFIED_VIDEO_ID");
                    type.newAdvId = advId;
                    type.oldAdvId = advId;
                    type.holiAdvId = advId;
                    adType.add(type);
                }
                {
                    AdAdvId.AdType type = new AdAdvId.AdType();
                    type.name = "video_image_mix";
                    String advId = ConfigUtil.getString(context.getApplicationContext(), "GDT_NATIVE_UNIFIED_VIDEO_IMAGE_MIX_ID");
                    type.newAdvId = advId;
                    type.oldAdvId = advId;
                    type.holiAdvId = advId;
                    adType.add(type);
                }
                adSlot.adType = adType;
                adSlotId.add(adSlot);
            }
            // The slot list is attached to the advertiser before the advertiser joins the list.
            // The same order is repeated for the second advertiser.
            advertiser.adSlotId = adSlotId;
            advertisers.add(advertiser);

        }
        {

            // This advertiser mirrors the first but has no native_unified_01 slot. A lookup for
            // that slot here reaches the prefix fallback with "native_unified". No slot name
            // contains that prefix, so the lookup returns "".
            AdAdvId.Advertiser advertiser = new AdAdvId.Advertiser();
            advertiser.name = "byte_dance";
            advertiser.subName = "default";
            advertiser.appId = ConfigUtil.getString(context.getApplicationContext(), "CSJ_APP_ID");
            List<AdAdvId.AdSlotId> adSlotId = new ArrayList<>();
            {

                AdAdvId.AdSlotId adSlot = new AdAdvId.AdSlotId();
                adSlot.name = "splash_01";
                List<AdAdvId.AdType> adType = new ArrayList<>();
                {
                    AdAdvId.AdType type = new AdAdvId.AdType();
                    type.name = "image_text";
                    String advId = ConfigUtil.getString(context.getApplicationContext(), "CSJ_SPLASH_ID");
                    type.oldAdvId = advId;
                    type.newAdvId = advId;
                    type.holiAdvId = advId;
                    adType.add(type);
                }
                {
                    AdAdvId.AdType type = new AdAdvId.AdType();
                    type.name = "general_video";
                    String advId = ConfigUtil.getString(context.getApplicationContext(), "CSJ_FULLSCREEN_VIDEO_ID");
                    type.oldAdvId = advId;
                    type.newAdvId = advId;
                    type.holiAdvId = advId;
                    adType.add(type);
                }
                adSlot.adType = adType;
                adSlotId.add(adSlot);
            }
            {

                AdAdvId.AdSlotId adSlot = new AdAdvId.AdSlotId();
                adSlot.name = "reward_video_01";
                List<AdAdvId.AdType> adType = new ArrayList<>();
                {
                    AdAdvId.AdType type = new AdAdvId.AdType();
                    type.name = "incentive_video";
                    String advId = ConfigUtil.getString(context.getApplicationContext(), "CSJ_REWARD_VIDEO_ID");
                    type.newAdvId = advId;
                    type.oldAdvId = advId;
                    type.holiAdvId = advId;
                    adType.add(type);
                }
                adSlot.adType = adType;
                adSlotId.add(adSlot);
            }
            {

                AdAdvId.AdSlotId adSlot = new AdAdvId.AdSlotId();
                adSlot.name = "fullscreen_video_01";
                List<AdAdvId.AdType> adType = new ArrayList<>();
                {
                    AdAdvId.AdType type = new AdAdvId.AdType();
                    type.name = "general_video";
                    String advId = ConfigUtil.getString(context.getApplicationContext(), "CSJ_FULLSCREEN_VIDEO_ID");
                    type.newAdvId = advId;
                    type.oldAdvId = advId;
                    type.holiAdvId = advId;
                    adType.add(type);
                }
                adSlot.adType = adType;
                adSlotId.add(adSlot);
            }
            {

                AdAdvId.AdSlotId adSlot = new AdAdvId.AdSlotId();
                adSlot.name = "native_express_01";
                List<AdAdvId.AdType> adType = new ArrayList<>();
                {
                    AdAdvId.AdType type = new AdAdvId.AdType();
                    type.name = "image_text";
                    String advId = ConfigUtil.getString(context.getApplicationContext(), "CSJ_NATIVE_EXPRESS_IMAGE_ID");
                    type.newAdvId = advId;
                    type.oldAdvId = advId;
                    type.holiAdvId = advId;
                    adType.add(type);
                }
                {
                    AdAdvId.AdType type = new AdAdvId.AdType();
                    type.name = "general_video";
                    String advId = ConfigUtil.getString(context.getApplicationContext(), "CSJ_NATIVE_EXPRESS_VIDEO_ID");
                    type.newAdvId = advId;
                    type.oldAdvId = advId;
                    type.holiAdvId = advId;
                    adType.add(type);
                }
                {
                    AdAdvId.AdType type = new AdAdvId.AdType();
                    type.name = "video_image_mix";
                    String advId = ConfigUtil.getString(context.getApplicationContext(), "CSJ_NATIVE_EXPRESS_IMAGE_VIDEO_MIX_ID");
                    type.newAdvId = advId;
                    type.oldAdvId = advId;
                    type.holiAdvId = advId;
                    adType.add(type);
                }
                adSlot.adType = adType;
                adSlotId.add(adSlot);
            }
            advertiser.adSlotId = adSlotId;
            advertisers.add(advertiser);

        }
        // The two advertisers appear in this order. Lookups take the first advertiser whose name
        // matches.
        defaultAdvId.advertiser = advertisers;
        return defaultAdvId;
    }

    /**
     * Builds the default tree, logs it as JSON and encodes it under the shared key. The encode
     * overwrites whatever was stored there before.
     */
    private void storeDefaultAdvId(Context context) {
        MMKV store = getStore();
        AdAdvId defaultAdvId = createDefaultAdvId(context.getApplicationContext());
        AdLogger.log("defaultAdAdvId:" + new Gson().toJson(defaultAdvId));
        store.encode(ADVERTISER_ID_KEY, defaultAdvId);
    }

    /**
     * Finds the running process whose pid equals this process's pid and returns its name. It
     * returns null if the activity service is unavailable, if the process list is null or empty,
     * if no entry matches, or if reading an entry throws.
     */
    private String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null || runningAppProcesses.isEmpty()) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            try {
                if (processInfo != null && processInfo.pid == pid) {
                    return processInfo.processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }
        return null;
    }

    /**
     * Builds an AdController for the event, ad name and placement, then passes the error code and
     * message to its uploadError.
     */
    private void logEvent(String eventName, String adName, String adPlacement, String errorCode, String errorMessage) {
        AdController adController = new AdController(eventName, adName, adPlacement);
        adController.uploadError(errorCode, errorMessage);
    }

    /**
     * Opens the "InterProcessKV" instance in multi-process mode so every process of the app reads
     * and writes the same data. MMKV must have been initialized before this call; reset performs
     * that initialization.
     */
    private MMKV getStore() {
        return MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * clearAll empties the whole InterProcessKV instance, not only the advertiser key.
     */
    private void clearStore() {
        getStore().clearAll();
    }

    /**
     * Returns the appId of the first advertiser whose name equals advertiserName. It returns ""
     * when the tree is absent or empty, or when no name matches.
     */
    public String getAdvertiserAppId(Context context, String advertiserName) {
        if (isAdvIdMissing()) {
            saveDefault(context);
        }
        AdAdvId adAdvId = getStoredAdvId();
        if (adAdvId != null &&
                adAdvId.advertiser != null &&
                !adAdvId.advertiser.isEmpty()
        ) {
            for (AdAdvId.Advertiser advertiser : adAdvId.advertiser) {
                if (advertiser.name.equals(advertiserName)) {
                    return advertiser.appId;
                }
            }
        }
        return "";
    }

    /**
     * Resolves a single id in three steps. It picks the advertiser, then a slot that both has the
     * requested name and contains the requested type, and then the mode-specific id of that type.
     */
    public String getAdvIdForSlot(Context context, String advertiserName, String adSlotName, String adTypeName, String advType) {
        if (isAdvIdMissing()) {
            saveDefault(context);
        }
        String targetAdvId = "";
        AdAdvId adAdvId = getStoredAdvId();
        if (adAdvId != null &&
                adAdvId.advertiser != null &&
                !adAdvId.advertiser.isEmpty()
        ) {
            List<AdAdvId.Advertiser> advertiser = adAdvId.advertiser;
            for (AdAdvId.Advertiser a : advertiser) {
                // Only the first advertiser with a matching name is searched. The break at the end
                // of this block stops the loop even when no slot is found, so a later advertiser
                // with the same name is never consulted.
                if (a.name.equals(advertiserName)) {
                    //找到目标厂商
                    List<AdAdvId.AdSlotId> adSlotId = a.adSlotId;
                    //尝试找到名字相同的广告位name 和type一致
                    AdAdvId.AdSlotId targetAdSlotId = null;
                    // The exact pass keeps scanning after a hit because its break only exits the
                    // inner type loop. If two slots share a name and both hold the type, the later
                    // one is chosen.
                    for (AdAdvId.AdSlotId adSlotId1 : adSlotId) {
                        if (adSlotId1.name.equals(adSlotName)) {
                            List<AdAdvId.AdType> types = adSlotId1.adType;
                            for (AdAdvId.AdType type : types) {
                                if (type.name.equals(adTypeName)) {
                                    targetAdSlotId = adSlotId1;
                                    break;
                                }
                            }
                        }
                    }
                    //没有找到名字匹配的广告位name和type一致
                    if (targetAdSlotId == null) {
                        // Drops the last underscore-separated piece of the name. For example,
                        // "splash_02" splits into ["splash","02"] and the prefix becomes "splash".
                        // A name with no underscore splits into itself, nothing is replaced, and
                        // the prefix is the whole name.
                        String[] split = adSlotName.split("_");
                        String prefix = adSlotName.replace("_" + split[split.length - 1], "");
                        //获取类型name一致
                        for (AdAdvId.AdSlotId adSlotId1 : adSlotId) {
                            // The match uses contains, not equals or startsWith, and the last
                            // qualifying slot wins. For example, "reward_video_02" with type
                            // "incentive_video" yields the prefix "reward_video" and matches
                            // reward_video_01.
                            if (adSlotId1.name.contains(prefix)) {
                                List<AdAdvId.AdType> types = adSlotId1.adType;
                                for (AdAdvId.AdType type : types) {
                                    if (type.name.equals(adTypeName)) {
                                        targetAdSlotId = adSlotId1;
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // The chosen slot is known to hold the type. The type list is scanned again
                    // here to fetch that entry's ids.
                    if (targetAdSlotId != null) {
                        //找到了目标广告位和广告类型id列表
                        List<AdAdvId.AdType> adType = targetAdSlotId.adType;
                        for (AdAdvId.AdType type : adType) {
                            if (type.name.equals(adTypeName)) {
                                if (advType.equals(OLD_MODE)) {
                                    targetAdvId = type.oldAdvId;
                                } else if (advType.equals(NEW_MODE)) {
                                    targetAdvId = type.newAdvId;
                                } else if (advType.equals(HOLIDAY_MODE)) {
                                    targetAdvId = type.holiAdvId;
                                } else {
                                    // An unrecognized mode gets the old id, the same result as
                                    // asking for OLD_MODE.
                                    targetAdvId = type.oldAdvId;
                                }
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
        // Returns "" when the advertiser, the slot or the type is not found. Otherwise it returns
        // whatever the stored field holds.
        return targetAdvId;
    }

    /**
     * Decodes the stored tree as a Parcelable. MMKV yields null when the key is absent, and
     * isAdvIdMissing relies on that null.
     */
    public AdAdvId getStoredAdvId() {
        MMKV store = getStore();
        AdAdvId adAdvId = store.decodeParcelable(ADVERTISER_ID_KEY, AdAdvId.class);
        return adAdvId;
    }

    /**
     * Writes only while nothing is stored, so a tree that is already present is never replaced by
     * this method. To replace it, call reset first.
     */
    public void saveAdvId(Context context, AdAdvId advIds) {
        AdLogger.log("saveAdvId");
        if (isAdvIdMissing()) {
            String currentProcess = getCurrentProcessName(context);
            // Only the process whose name equals the package name stores the caller's tree. Every
            // other process stores the default tree, and so does the main process when its name
            // cannot be read.
            if (!TextUtils.isEmpty(currentProcess) && currentProcess.equals(context.getPackageName())) {
                if (advIds != null) {
                    MMKV store = getStore();
                    store.encode(ADVERTISER_ID_KEY, advIds);
                } else {
                    storeDefaultAdvId(context);
                }
            } else {
                storeDefaultAdvId(context);
            }
        }
        // initAll runs on every call, including calls where nothing was written. It also runs from
        // saveDefault, which each lookup triggers when the store is empty.
        AdSdkManager.getInstance().initAll(context);
    }


    /**
     * Missing means that decoding returns null. A stored tree with an empty advertiser list still
     * counts as present.
     */
    public boolean isAdvIdMissing() {
        return getStoredAdvId() == null;
    }

    /**
     * Passes null so that saveAdvId stores the default tree. Through saveAdvId this also starts
     * the SDKs.
     */
    public void saveDefault(Context context) {
        AdLogger.log("saveDefault");
        saveAdvId(context, null);
    }

    /**
     * Initializes MMKV with the context, logs the root directory that MMKV.initialize returns, and
     * then clears the store. The next lookup finds the key missing and writes the defaults again.
     */
    public void reset(Context context) {
        AdLogger.log("IDRepository root: " + MMKV.initialize(context));
        clearStore();
    }

    /**
     * Works like getAdvertiserAppId but returns subName. With the default tree both advertisers
     * give "default", and "" is returned when no advertiser matches.
     */
    public String getAdvSubName(Context context, String advertiserName) {
        if (isAdvIdMissing()) {
            saveDefault(context);
        }
        AdAdvId adAdvId = getStoredAdvId();
        if (adAdvId != null &&
                adAdvId.advertiser != null &&
                !adAdvId.advertiser.isEmpty()
        ) {
            for (AdAdvId.Advertiser advertiser : adAdvId.advertiser) {
                if (advertiser.name.equals(advertiserName)) {
                    return advertiser.subName;
                }
            }
        }
        return "";
    }
}
