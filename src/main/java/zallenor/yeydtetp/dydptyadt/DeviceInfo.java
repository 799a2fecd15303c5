/*
 * Gathers device, app and network identifiers: client id, OAID, Android ID, IMEI, MAC, carrier,
 * channel, version and build fields. The three static fields act as caches. clientId and oaid are
 * backed by AppPreferences, and initOaid fills oaid asynchronously, so getOaid returns only what
 * an earlier callback stored until the SDK answers. Several getters catch failures and return ""
 * instead of throwing.
 */
package zallenor.yeydtetp.dydptyadt;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.EncryptUtils;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bytedance.hume.readapk.HumeSDK;
import zallenor.ytdy.aatepdp.BaseApplication;
import sdk.channel.reader.helper.ChannelUtil;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DeviceInfo {
    /**
     * Set by the initOaid callback or loaded lazily from preferences; empty means not known yet.
     */
    public static String oaid = "";
    public static String clientId = "";
    /**
     * Only a non-empty value short-circuits getMacAddress, so an empty or null result leads to a
     * fresh lookup on the next call.
     */
    public static String macAddress = "";

    public static String getClientId() {
        // The assignment inside the condition loads the stored id into the cache field. Only when
        // none is stored does it create the MD5 hex of a random UUID and save it under the same
        // key.
        if (TextUtils.isEmpty(clientId= AppPreferences.getDeviceInfo("sp_key_ci"))) {
            clientId = EncryptUtils.encryptMD5ToString(UUID.randomUUID().toString());
            AppPreferences.putDeviceInfo("sp_key_ci", clientId);
        }
        return clientId;
    }

    public static String getOaid() {
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        // Reads preferences only and never starts initOaid, so the result is whatever is stored
        // under that key.
        oaid= AppPreferences.getDeviceInfo("sp_key_oaid");
        return oaid;
    }

    public static String getVersionName() {
        Context application = BaseApplication.getInstance().getBaseContext();
        String versionName = "";
        try {
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 16);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // versionName stays "" when the package lookup fails.
            e.printStackTrace();
        }

        return versionName;
    }

    public static String getChannel() {
        Context context = BaseApplication.getInstance();
        String channel = ChannelUtil.getChannel(context);
        // A null from ChannelUtil becomes "", so the equals check below cannot throw.
        if (channel == null)
            channel = "";
        Log.i("CHANNEL", "CHANNEL: " + channel);
        if (channel.equals("toutiao")) {
            // For that one channel value, a non-null channel from HumeSDK replaces the one read
            // above.
            String hume = HumeSDK.getChannel(((Application) context).getBaseContext());
            if (hume != null)
                channel = hume;
            Log.i("CHANNEL", "头条分包 CHANNEL: " + channel);
        }
        return channel;
    }

    private static final String signKey = "YOUR_SIGN_KEY";

    public static String getSignKey() {
        return signKey;
    }

    public static String getPackageName2() {
        Context application = ((Application)BaseApplication.getInstance()).getBaseContext();
        return application.getPackageName();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static void initOaid() {
        MdidSdkHelper.InitSdk(BaseApplication.getInstance(), true, new IIdentifierListener() {
            @Override
            public void pttapppe(boolean isSupport, IdSupplier iIdentierListener) {
                if (iIdentierListener != null) {
                    oaid = iIdentierListener.getOAID();
                    Log.i("OAID", oaid);
                    AppPreferences.putDeviceInfo("sp_key_oaid", oaid);
                }
            }
        });
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAndroidId() {
        String androidId = Settings.System.getString(((Application)BaseApplication.getInstance()).getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null, empty or sixteen-zero value falls back to the generated client id, so this
        // returns an id whenever preferences can store one.
        if (androidId == null || androidId.isEmpty() || androidId.equals("0000000000000000"))
            androidId = getClientId();

        return androidId;
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    public static int getSdkInt() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static String getCarrierCode() {
        Context context = BaseApplication.getInstance();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        @SuppressLint("MissingPermission") String code = telephonyManager.getSimOperator();
        if (code != null) {
            // Codes outside the three groups, including null and empty, fall through to "4"; for
            // example "46001" gives "2".
            if (code.equals("46000") || code.equals("46002") || code.equals("46004") || code.equals("46007") || code.equals("46008")) {
                // 中国移动
                return "1";
            }
            if (code.equals("46001") || code.equals("46006") || code.equals("46009")) {
                // 中国联通
                return "2";
            }
            if (code.equals("46003") || code.equals("46005") || code.equals("46011")) {
                // 中国电信
                return "3";
            }
        }
        return "4";
    }

    public static String getImei() {
        try {
            Context context = BaseApplication.getInstance();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // The Throwable catch turns a SecurityException from missing phone permission, or any
            // other failure, into "".
            @SuppressLint("MissingPermission") String device_id = tm.getDeviceId();

            if (device_id != null) {
                return device_id;
            } else {
                return "";
            }
        } catch (Throwable tr) {
            return "";
        }
    }

    public static String getInterfaceMac() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 is read.
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    // A wlan0 without a hardware address returns null, unlike the "" returned when
                    // there is no wlan0 or enumeration fails.
                    return null;
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X on a byte gives two uppercase hex digits, so -86 becomes "AA:".
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    // Drops the trailing colon, so six bytes give "AA:BB:CC:DD:EE:FF".
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Throwable e) {
        }

        return "";
    }

    public static String getAppPackageName() {
        String name = "";
        try {
            Context context = BaseApplication.getInstance();
            PackageInfo packageinfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            if (packageinfo == null) {
                return name;
            }

            name = packageinfo.packageName;
        } catch (Exception e) {
        }

        try {
            // name is still "" if the lookup failed, so callers get either the package name or "".
            if (name != null && name.length() > 0) {
                return name;
            } else {
                return "";
            }
        } catch (Exception e) {
        }
        return name;
    }

    public static String getMacAddress() {
        String mac = "";
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }

        // From Marshmallow on, the MAC comes from the network interface; earlier versions ask
        // WifiManager for the current connection's MAC.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mac = getInterfaceMac();
            macAddress = mac;
        } else {
            try {
                Context context = BaseApplication.getInstance();
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null) {
                    // Returns "" without caching when no WifiManager is available.
                    return mac;
                }
                WifiInfo wi = wifiManager.getConnectionInfo();

                if (wi != null) {
                    mac = wi.getMacAddress();
                }

                macAddress = mac;;
            } catch (Throwable tr) {
            }
        }
        return mac;
    }

    public static String getPlatformId() {
        return "1";
    }
}
