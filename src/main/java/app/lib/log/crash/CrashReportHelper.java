/*
 * Wraps the CrashReport library so an app can start crash reporting from its manifest meta-data
 * and attach its own data to crash reports. The init entry points all lead into initCrashReport.
 * It first reads the QLOG_ENABLE_DEBUG flag to switch QLog on or off, then builds a UserStrategy
 * with the manifest channel, the device model and a crash callback. That callback passes each
 * crash to an optional CrashCallbackHolder, which asks its ExtraDataProvider for a map or a byte
 * array. The post and report methods send a caught throwable to CrashReport and also log it
 * through QLog.
 */
package app.lib.log.crash;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

import app.log.QLog;

public class CrashReportHelper {
    private static final String TAG = "pttapppe";

    /**
     * Default provider that adds nothing: both methods return null, so a subclass must override
     * them to supply extra crash data.
     */
    public static class ExtraDataProvider {
        public synchronized Map<String, String> getExtraMap(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }

        public synchronized byte[] getExtraBytes(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }
    }

    /**
     * A missing meta-data bundle or any failed lookup is caught and yields "", while a bundle
     * without the key yields null, so callers may get either value for "not set".
     */
    private static String getMetaDataString(Application app, String key) {
        try {
            PackageManager packageManager = app.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same lookup as getMetaDataString but for a boolean; an absent key or any failure gives
     * false.
     */
    private static boolean getMetaDataBoolean(Application app, String key) {
        try {
            PackageManager packageManager = app.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData.getBoolean(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike getMetaDataBoolean, an absent entry and a failed lookup both mean true, so logging
     * stays on unless the manifest sets the flag to false.
     */
    private static boolean readDebugFlag(Context context) {
        String metaDataKey = "QLOG_ENABLE_DEBUG";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData.getBoolean(metaDataKey, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static void setDeviceId(Context context, String deviceId) {
        CrashReport.setDeviceId(context, deviceId);
    }

    public static void setDeviceModel(Context context, String deviceModel) {
        CrashReport.setDeviceModel(context, deviceModel);
    }

    public static void setUserId(String userId) {
        CrashReport.setUserId(userId);
    }

    private static String getAppId(Context context) {
        String metaDataKey = "BUGLY_APPID";
        // The application context must be an Application instance, or this cast throws
        // ClassCastException.
        Application app = (Application) context.getApplicationContext();
        String appId = getMetaDataString(app, metaDataKey);
        return appId;
    }

    private static String getAppChannel(Context context) {
        String metaDataKey = "QNET_CHANNEL";
        Application app = (Application) context.getApplicationContext();
        String channel = getMetaDataString(app, metaDataKey);
        return channel;
    }

    public static void setAppChannel(Context context, String channel) {
        CrashReport.setAppChannel(context, channel);
    }

    /**
     * An empty or null appId falls back to the manifest BUGLY_APPID value. A null callbackHolder
     * makes both callback methods defer to the library's default behaviour.
     */
    public static void initCrashReport(Context context, String appId, final CrashCallbackHolder callbackHolder) {
        boolean enableDebug = readDebugFlag(context);
        Log.d(TAG, "enableDebug:" + enableDebug);
        // QLog is switched before CrashReport starts; the first call with true also plants QLog's
        // printers.
        QLog.setEnabled(enableDebug);

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(getAppChannel(context));
        strategy.setDeviceModel(Build.MODEL);
        // Both callback methods are synchronized on the callback object, and the holder
        // synchronizes on itself, so concurrent crash callbacks reach the provider one at a time.
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                if (callbackHolder != null) {
                    return callbackHolder.getExtraMap(crashType, errorType, errorMessage, errorStack);
                }
                return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
            }

            @Override
            public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                if (callbackHolder != null) {
                    return callbackHolder.getExtraBytes(crashType, errorType, errorMessage, errorStack);
                }
                return super.onCrashHandleStart2GetExtraDatas(crashType, errorType, errorMessage, errorStack);
            }
        });
        // TextUtils.isEmpty treats null and "" alike, so initCrashReportDefault and
        // initCrashReportWithCallback, which pass "", always take the manifest path.
        if (!TextUtils.isEmpty(appId)) {
            CrashReport.initCrashReport(context, appId, false, strategy);
        } else {
            CrashReport.initCrashReport(context, getAppId(context), false, strategy);
        }
    }

    /**
     * The callback keeps a reference to this holder and reads extraProvider at crash time, so a
     * provider set after init is still used for the next crash.
     */
    public static class CrashCallbackHolder {
        private ExtraDataProvider extraProvider;
        private String appTag;

        public synchronized void setExtraProvider(ExtraDataProvider extraProvider) {
            this.extraProvider = extraProvider;
        }

        /**
         * Returns this so setter calls can be chained.
         */
        public synchronized CrashCallbackHolder setAppTag(String appTag) {
            this.appTag = appTag;
            return this;
        }

        public synchronized byte[] getExtraBytes(int crashType, String errorType, String errorMessage, String errorStack) {
            if (this.extraProvider != null) {
                return extraProvider.getExtraBytes(crashType, errorType, errorMessage, errorStack);
            }
            return null;
        }

        public String getAppTag() {
            return appTag;
        }

        public synchronized Map<String, String> getExtraMap(int crashType, String errorType, String errorMessage, String errorStack) {
            if (this.extraProvider != null) {
                return extraProvider.getExtraMap(crashType, errorType, errorMessage, errorStack);
            }
            return null;
        }
    }

    public static void initCrashReportDefault(Context context) {
        initCrashReportWithAppId(context, "");
    }

    public static void initCrashReportWithCallback(Context context, final CrashCallbackHolder callbackHolder) {
        initCrashReport(context, "", callbackHolder);
    }

    public static void initCrashReportWithAppId(Context context, String appId) {
        initCrashReport(context, appId, null);
    }

    /**
     * Besides the CrashReport upload, the throwable is logged through QLog.reportThrowable, which
     * writes only when QLog and its error level are both enabled.
     */
    public static void postCaughtException(Throwable e, Thread thread) {
        CrashReport.postCatchedException(e, thread);
        QLog.reportThrowable(e);
    }

    public static void postCaughtExceptionWithFlag(Throwable e, Thread thread, boolean b) {
        CrashReport.postCatchedException(e, thread, b);
        QLog.reportThrowable(e);
    }

    public static void reportException(Throwable e) {
        CrashReport.postCatchedException(e);
        QLog.reportThrowable(e);
    }

}
