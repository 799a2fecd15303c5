/*
 * Holds one ad slot's settings and passes each ad lifecycle event to the optional load and show
 * listeners and to an AdEventReporter built from the same slot, advertiser and type. Load results
 * arrive through notifyLoadSuccess or onLoadError. onLoadError uses retryCount to decide when a
 * failure is final. show() clears that counter, notifies the listener, bumps a per-slot show count
 * kept in MMKV and records the show. That count is keyed by the slot's NEW ad id, and getAdData
 * compares it with the type's newOldLine to pick a NEW, OLD or HOLIDAY id. In debug mode with
 * overlay permission, each show also refreshes the static TestBean fields and restarts
 * TestService.
 */
package adsdk.core.ads.base;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.pridelor.adlibrary.data.AdConfigData;
import com.pridelor.adlibrary.service.TestBean;
import com.pridelor.adlibrary.service.TestService;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

import logging.core.log.AdLogger;

import SolroVik.Catalog.ad.AdSelector;
import SolroVik.Catalog.ad.AdIdRepository;
import sdk.ad.core.AdLoader;
import SolroVik.Catalog.ad.AdSdkManager;
import misadex.platform.core.csj.AdSdkInitializer;
import adsdk.core.ads.report.AdEventReporter;
import zallenor.ytdy.pttapppe.util.ToastUtils;

/**
 * 填充广告参数
 * 对广告调用 show() 进行展示
 *
 */
public abstract class AdManager {
    /**
     * Public and mutable. The reporter keeps its own copies of advertiser, adSlotId and
     * adType.name, so after changing any of them call syncReporter, or events keep going out under
     * the old values.
     */
    public String advertiser;
    public String adSlotId;
    public AdConfigData.AdType adType;
    public boolean isHoliday;

    private static final String checkOpNoThrow = "checkOpNoThrow";
    private static final String ALERT_WINDOW_OP = "OP_SYSTEM_ALERT_WINDOW";
    /**
     * Extra mode values that checkAppOpAllowed accepts besides AppOpsManager.MODE_ALLOWED;
     * MODE_FOREGROUND is also the starting value before the reflective call.
     */
    private static final int MODE_FOREGROUND = 4;
    private static final int MODE_ALLOWED_ALT = 5;

    public AdLoader.AdLoadListener loadListener;
    public AdLoader.AdShowListener showListener;
    private final AdEventReporter reporter;

    /**
     * Counts failed attempts for the current load. canRetry allows another attempt while it is 0
     * or 1, onLoadError treats the failure as final once it reaches 2, and show and
     * notifyLoadSuccess set it back to 0.
     */
    public AtomicInteger retryCount = new AtomicInteger(0);



    public AdManager(String advertiser,
                     String adSlotId,
                     AdConfigData.AdType adType,
                     boolean isHoliday) {
        this.advertiser = advertiser;
        this.adSlotId = adSlotId;
        this.adType = adType;
        this.isHoliday = isHoliday;
        // Built once here; later changes to the public fields reach it only through syncReporter.
        reporter = new AdEventReporter(adSlotId,advertiser,adType.name);

    }

    /**
     * Clears retries so the next load starts fresh and tells the show listener. It then advances
     * the slot's stored show count, filling the debug data on the way, and records the show event.
     */
    public void show(Context context){
        resetRetry();

        if (null != showListener){
            AdLogger.log("mShowListener.showSuccess()");
            showListener.onAdShown();
        }
        updateShowCount(context);
        reporter.onAdShow();
    }

    public void reportAdClosed(){
        reporter.onAdClosed();
    }



    //====================内部实现

    private boolean canDrawFloatWindow(Context context) {
        // Decides case by case whether overlay windows may be drawn. Below API 23 the answer is
        // true. For one manufacturer at exactly API 23 it asks that vendor's permission provider,
        // and only a mode of 0 counts as allowed. Apps targeting 23 or later use
        // Settings.canDrawOverlays, and older targets use the reflective app-op check.
        if (Build.VERSION.SDK_INT >= 23) {
            if (Build.MANUFACTURER.equals("vivo") && Build.VERSION.SDK_INT == 23) {
                return getIqooFloatWindowMode(context) == 0;
            }
            if (context.getApplicationInfo().targetSdkVersion >= 23) {
                return Settings.canDrawOverlays(context);
            }
            return checkAppOpAllowed(ALERT_WINDOW_OP, context);
        }
        return true;
    }

    /**
     * Looks up both checkOpNoThrow and the static int field named by op by name through
     * reflection, then calls it with that op code, the app uid and the package name. A returned
     * mode of MODE_ALLOWED (0), 4 or 5 gives true; any other value gives false.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private boolean checkAppOpAllowed(String op, Context context) {
        int uid = context.getApplicationInfo().uid;
        int mode = MODE_FOREGROUND;
        try {
            Class clazz = AppOpsManager.class;
            Method method = clazz.getMethod(checkOpNoThrow, int.class, int.class, String.class);
            // The field is static, so reflection ignores the object passed to get. A missing field
            // or a failed call ends in the catch below.
            int value = (Integer) clazz.getDeclaredField(op).get(Integer.class);
            Object result = method.invoke(context.getSystemService(Context.APP_OPS_SERVICE),
                    value, uid, context.getApplicationContext().getPackageName());
            mode = (Integer) result;
            return mode == AppOpsManager.MODE_ALLOWED || mode == MODE_FOREGROUND || mode == MODE_ALLOWED_ALT;
        } catch (Throwable e) {
            // 反射失败时视为允许
        }
        return true;
    }
    /**
     * Returns the mode column of this package's row from a vendor permission provider. A null
     * cursor or an empty result falls back to getVivoFloatWindowMode, so the value comes from
     * whichever provider has the row, or is that method's default of 1. Each path closes the
     * cursor it opened before returning.
     */
    private int getIqooFloatWindowMode(Context context){
        if(context == null){
            throw new IllegalArgumentException("context is null");
        }
        String pkgName = context.getPackageName();
        Uri uri = Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp");
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{pkgName};

        int currentMode = 1;
        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if(cursor != null) {
            cursor.getColumnNames();
            if(cursor.moveToFirst()) {
                currentMode = cursor.getInt(cursor.getColumnIndex("currentlmode"));
                cursor.close();
                return currentMode;
            } else {
                cursor.close();
                return getVivoFloatWindowMode(context);
            }
        }else{
            return getVivoFloatWindowMode(context);
        }

    }


    /**
     * Every call fetches the same store, with ID ShowCount, which getAdData and updateShowCount
     * share. Its keys are NEW ad ids and its values are show counts.
     */
    private MMKV getShowCountStore(){
        MMKV kv = MMKV.mmkvWithID("ShowCount", 2);
        return kv;
    }

    /**
     * Same lookup against a second provider whose column is named currentmode. It returns 1 when
     * the cursor is null or has no row, which canDrawFloatWindow treats as not allowed because
     * only 0 passes.
     */
    private int getVivoFloatWindowMode(Context context){
        String pkgName = context.getPackageName();
        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps");
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{pkgName};
        int currentMode = 1;
        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if(cursor == null){
            return currentMode;
        }else if(cursor.moveToFirst()){
            currentMode = cursor.getInt(cursor.getColumnIndex("currentmode"));
            cursor.close();
        }else{
            cursor.close();
        }
        return currentMode;
    }


    /**
     * Only acts in debug mode. fillTestBean calls it so the service is stopped before the static
     * TestBean data is rewritten and the service is started again.
     */
    private void stopTestService(Context context){
        if (AdSdkManager.debugEnabled){
            Intent intent = new Intent(context, TestService.class);
            context.stopService(intent);
        }
    }

    /**
     * Runs only when debug mode is on and canDrawFloatWindow is true, and copies this manager's
     * slot data into TestBean's static fields for TestService. isNewUser compares the passed count
     * with the slot's threshold from AdSelector: with a threshold of 3, counts 1 to 3 give true
     * and 4 gives false. posId comes from getAdData, which reads the store before updateShowCount
     * writes the increment.
     */
    private void fillTestBean(Context activity,String newUserId,int showCount){
        if (AdSdkManager.debugEnabled && canDrawFloatWindow(activity)){
            stopTestService(activity);
            TestBean.isHoliday = this.isHoliday;
            TestBean.advertiser = this.advertiser;
            TestBean.appId = new AdIdRepository().getAdvertiserAppId(activity,this.advertiser);
            TestBean.subName= new AdIdRepository().getAdvSubName(activity,this.advertiser);
            TestBean.adSoltId = this.adSlotId;
            TestBean.adType = this.adType.name;
            TestBean.newUserId=newUserId;
            TestBean.isNewUserCount = new AdSelector().getNewOldLine(adSlotId);
            TestBean.showCount = showCount;
            TestBean.isNewUser = showCount <= TestBean.isNewUserCount;
            TestBean.posId = getAdData(activity);


            Intent intent = new Intent(activity, TestService.class);
            activity.startService(intent);
        }
    }


    /**
     * Picks the ad id to request, starting from the NEW id for this slot and type; an empty NEW id
     * gives an empty result. Otherwise its stored show count (default 1) is compared with
     * adType.newOldLine, where 0 or less becomes 3. Example: a line of 3 and a count of 4 gives 3
     * < 4, so the OLD id, or the HOLIDAY id when isHoliday, replaces it. A count of 3 keeps the
     * NEW id.
     */
    public String getAdData(Context context) {
        // This local shadows the field; this.adSlotId stays the slot key used in each lookup.
        String adSlotId = "";
        String adType = this.adType.name;
        adSlotId = new AdIdRepository().getAdvIdForSlot(context,advertiser,this.adSlotId,adType,"NEW");
        if (!TextUtils.isEmpty(adSlotId)){
            int showCount = getShowCountStore().decodeInt(adSlotId,1);
            int newOldLine = this.adType.newOldLine;
            newOldLine = newOldLine <= 0 ? 3 : newOldLine;
            if (isCountBelow(newOldLine,showCount)) { //老用户
                if (isHoliday) {
                    adSlotId = new AdIdRepository().getAdvIdForSlot(context,advertiser,this.adSlotId,adType,"HOLIDAY");
                } else {
                    adSlotId = new AdIdRepository().getAdvIdForSlot(context,advertiser,this.adSlotId,adType,"OLD");
                }
            }
        } else {
            adSlotId = "";
        }
        return adSlotId;
    }

    /**
     * True only when showCount is strictly greater than the threshold: (3, 4) gives true and (3,
     * 3) gives false.
     */
    private boolean isCountBelow(int isNewOldLine, int showCount) {
        return isNewOldLine < showCount;
    }

    /**
     * Through the reporter this triggers a config fetch, not an event record. notifyAdClose calls
     * it after each close.
     */
    public void reportAdReady(){
        reporter.onAdReady();
    }

    public void reportAdClick(){
        reporter.onAdClick();
    }

    /**
     * Recorded as the reporter's bind event; AdDownloadListener calls this when an install
     * completes.
     */
    public void reportReward(){
        reporter.onAdBind();
    }

    public void reportAdDestroyed(){
        reporter.onAdDestroyed();
    }

    /**
     * Tells the show listener first, then records the destroyed event.
     */
    public void notifyDestroyed(){
        if (null != showListener){
            showListener.onAdDestroyed();
        }
        reportAdDestroyed();
    }

    /**
     * Goes to the reporter's onAdDismiss, whose body is empty, so nothing is recorded.
     */
    public void reportLeftApplication(){
        reporter.onAdDismiss();
    }

    /**
     * Both reporting paths show the text as a toast in test mode before passing it on; this one
     * also uploads the code and text as an error.
     */
    public void reportLoadFailure(int errorCode,String posId){
        ToastUtils.showIfTestMode(posId);
        reporter.onAdLoadFailed(errorCode,posId);
    }

    public void reportAdError(int errorCode, String posId){
        ToastUtils.showIfTestMode(posId);
        reporter.onAdError(errorCode,posId);
    }

    /**
     * Codes 4014, 5004 and 6000 go to reportAdError with msg unchanged. Any other code gets the
     * advertiser's sub name, AdSdkManager.appId and posId appended, then goes through
     * reportLoadFailure, which records and uploads it. Example: code 4014 skips the suffix, and
     * code 100 gets it.
     */
    public void reportAdErrorWithPosition(Context context,int code, String msg, String posId) {
        int errorForNewPosId[] =  {
                4014,
                5004,
                6000
        };
        boolean canChangePosition = false;
        for (int item : errorForNewPosId) {
            if (item == code) {
                canChangePosition = true;
                break;
            }
        }
        if (canChangePosition) {
            reportAdError(code,msg);
        } else {
            msg+= ":subName:"+new AdIdRepository().getAdvSubName(context,advertiser)+":appId:"+AdSdkManager.appId+":posId"+posId;
            reportLoadFailure(code,msg);
        }
    }
    /**
     * Switches the advertiser identifier and resyncs the reporter so later events carry it;
     * adSlotId and adType stay unchanged.
     */
    public void useTencent(){
        this.advertiser = "tencent_you_liang_hui";
        syncReporter();
    }
    public void useByteDance(){
        this.advertiser = "byte_dance";
        syncReporter();
    }

    /**
     * Same split as reportAdErrorWithPosition, but only code 20001 skips the suffix. The appended
     * app id comes from AdSdkInitializer, not AdSdkManager.
     */
    public void reportPlatformError(Context context, int code, String msg, String posId) {
        if(code == 20001){
            reportAdError(code,msg);
        }else {
            String appId = AdSdkInitializer.appId;
            msg += ":subName:"+new AdIdRepository().getAdvSubName(context,this.advertiser)+":appId:"+ appId +":posId"+posId;
            reportLoadFailure(code,msg);
        }
    }


    /**
     * Inner class, so its callbacks reach this manager's reporter. A finished download is reported
     * as a click and an install through reportReward. Idle, progress, pause and failure only log
     * or do nothing.
     */
    public class AdDownloadListener implements TTAppDownloadListener {
        @Override
        public void onIdle() {
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            AdLogger.logWithTag("DML","onDownloadActive==totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            AdLogger.logWithTag("DML","onDownloadPaused===totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            AdLogger.logWithTag("DML","onDownloadFailed==totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            reportAdClick();
            AdLogger.log("onDownloadFinished==totalBytes="+totalBytes+",fileName="+fileName+",appName="+appName);
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            reportReward();
            AdLogger.log("onInstalled==,fileName="+fileName+",appName="+appName);
        }
    }


    /**
     * Copies the current public fields into the reporter; call it after any direct change to
     * advertiser, adSlotId or adType.
     */
    public void syncReporter(){
        reporter.setAdSlotId(adSlotId);
        reporter.setAdvertiser(advertiser);
        reporter.setAdType(adType.name);
    }

    /**
     * Reads the count stored under the slot's NEW id (1 if nothing is stored yet), hands it to
     * fillTestBean, then stores count+1. Example: the first show reads 1 and writes 2. An empty
     * NEW id lookup makes the empty string the key.
     */
    private void updateShowCount(Context context) {
        MMKV kv = getShowCountStore();
        String adSlotId = new AdIdRepository().getAdvIdForSlot(context,advertiser,this.adSlotId,adType.name,"NEW");
        int showCount = kv.decodeInt(adSlotId,1);
        fillTestBean(context,adSlotId,showCount);
        kv.encode(adSlotId,showCount+1);

    }

    /**
     * Adds one to retryCount; after two calls canRetry returns false and onLoadError treats the
     * next failure as final.
     */
    public void incrementRetry(){
        retryCount.set(retryCount.get()+1);
    }

    /**
     * A success ends the retry cycle, so the counter is cleared before the load listener hears of
     * it. The reporter then records the exposed event.
     */
    public void notifyLoadSuccess(){
        resetRetry();
        if (null != loadListener){
            AdLogger.log("mLoadListener.loadSuccess()");
            loadListener.onAdLoaded();
        }
        reporter.onAdExposed();
    }

    public void setLoadListener(AdLoader.AdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setShowListener(AdLoader.AdShowListener showListener) {
        this.showListener = showListener;
    }

    /**
     * Notifies the show listener, then calls reportAdReady, which makes the reporter fetch config.
     */
    public void notifyAdClose(){
        if (null != showListener){
            AdLogger.log("mShowListener.adClose()");
            showListener.onAdClosed();
        }
        reportAdReady();
    }

    /**
     * A skip reaches the show listener as onAdDestroyed, and no event is reported.
     */
    public void notifySkip(){
        if (null != showListener){
            AdLogger.log("mShowListener.adSkip()");
            showListener.onAdDestroyed();
        }
    }

    public boolean canRetry(){
        return retryCount.get()<2;
    }

    public void resetRetry(){
        retryCount.set(0);
    }

    /**
     * Notifies the listeners straight away, with no retry check, unlike onLoadError.
     */
    public void onError2(int errorCode,String msg){
        notifyErrorToListeners(errorCode,msg);
    }

    /**
     * Does nothing while retryCount is below 2, because the failure is final only from 2 on. Codes
     * other than 4014, 5004, 6000 and 20001 are then uploaded under code 7000, with the original
     * code and msg in the text, and both listeners are told. Example: retryCount 2 with code 500
     * uploads and notifies, while code 4014 only notifies.
     */
    public void onLoadError(int errorCode,String msg){
        AdLogger.log("mLoadListener.loadError");
        if (retryCount.get() >= 2){
            if (errorCode != 4014
                    &&errorCode != 5004
                    && errorCode != 6000
                    && errorCode != 20001
                    ){
                reporter.uploadError(String.valueOf(7000),"adcode:"+errorCode+msg+":广告重试两次后拉取失败");
            }
            notifyErrorToListeners(errorCode,msg);
        }
    }
    /**
     * Shows msg as a test-mode toast, then tells whichever listeners are set; if both are set, the
     * show listener hears first.
     */
    public void notifyErrorToListeners(int errorCode, String msg) {
        ToastUtils.showIfTestMode(msg);
        if (null != showListener){
            AdLogger.log("showError");
            showListener.onShowError(errorCode,msg);
        }
        if (null != loadListener){
            AdLogger.log("loadError");
            loadListener.onAdLoadFailed(errorCode,msg);
        }
    }

}
