/*
 * Collects device signals: modification times of other apps' data folders (only with the storage
 * permission), battery level and charging, screen brightness, SIM and cell ids, and checks for
 * root, Xposed and emulators. Many probes reach hidden platform APIs by reflection and turn any
 * failure into a fixed result such as -1, an empty CellInfo or a set boolean instead of throwing.
 * Folder timing runs getStorageVolumes, then filterWritableVolumes, then getLatestModifiedTime for
 * the given relative path. bindLocalSocket keeps process-wide state in a static socket field.
 */
package zallenor.yeydtetp.dydptyadt;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.LocalServerSocket;
import android.os.BatteryManager;
import android.os.Build;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class DeviceUtils {

    /**
     * Returns -1 without the storage permission, 0 when the folder exists on no writable mounted
     * volume, and otherwise the newest lastModified in milliseconds; the QQ and WeChat variants
     * below work the same way.
     */
    public static long getAlipayCacheTime(Context context) {
        if (checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            return getLatestModifiedTime(context, "/Android/data/com.eg.android.AlipayGphone/cache");
        }
        return -1;
    }

    public static long getQqFilesTime(Context context) {
        if (checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            return getLatestModifiedTime(context, "/Android/data/com.tencent.mobileqq/files");
        }
        return -1;
    }

    public static long getWeChatCacheTime(Context context) {
        if (checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            return getLatestModifiedTime(context, "/Android/data/com.tencent.mm/MicroMsg");
        }
        return -1;
    }

    public static int getBatteryLevel(Context context) {
        try {
            // Any exception, including a null service, yields -1.
            int level = ((BatteryManager) context.getSystemService("batterymanager")).getIntProperty(4);
            return level;
        } catch (Exception e) {
        }
        return -1;
    }

    public static boolean checkPermission(Context context, String permission) {
        // Below API 23 permissions are granted at install time, so there is nothing to check at
        // runtime.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCoarseLocationPermission(Context context) {
        return checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION");
    }

    /**
     * Returns an empty CellInfo with both ids 0 when the location permission is missing, no SIM is
     * present, the cell location is null or anything throws.
     */
    public static CellInfo getCellInfo(Context context) {
        String mcc;
        if (checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
            if (!hasSim(context)) {
                return new CellInfo();
            }
            try {
				TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
				CellLocation cellLocation = telephonyManager.getCellLocation();
				if (cellLocation != null) {
					String networkOperator = telephonyManager.getNetworkOperator();
					// The operator string starts with the three-digit country code and the rest is
					// the network code, so "31026" gives mcc "310" and mnc "26"; shorter strings
					// give empty parts.
					if (networkOperator.length() >= 3) {
						mcc = networkOperator.substring(0, 3);
					} else {
						mcc = "";
					}
					String mnc = "";
					if (networkOperator.length() > 3) {
						mnc = networkOperator.substring(3);
					}
					// CDMA phones report network id and base station id; every other phone type is
					// cast to GsmCellLocation and reports area code and cell id in the same two
					// fields, and a failed cast lands in the catch. CellInfo keeps only these two
					// ids, not mcc or mnc.
					if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
						CdmaCellLocation cdmaLocation = (CdmaCellLocation)cellLocation;
						return new CellInfo(mcc, mnc, cdmaLocation.getNetworkId(), cdmaLocation.getBaseStationId());
					} else {
						GsmCellLocation gsmLocation = (GsmCellLocation)cellLocation;
						return new CellInfo(mcc, mnc, gsmLocation.getLac(), gsmLocation.getCid());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        return new CellInfo();
    }

    public static long getLatestModifiedTime(Context context, String relativePath) {
        StorageInfo storageInfo;
        long result;
        File file;
        Iterator<StorageInfo> iterator = filterWritableVolumes(getStorageVolumes(context)).iterator();
        long latest = 0;
        // result is copied from latest at the top of each pass, so when the iterator runs out it
        // holds the final maximum; files modified at 100 and 250 on two volumes give 250, and no
        // existing file gives 0.
        while (true) {
            result = latest;
            if (!iterator.hasNext()) {
                break;
            }
            storageInfo = iterator.next();
            file = new File(storageInfo.path + relativePath);
            if (file.exists()) {
                if (latest < file.lastModified()) {
                    latest = file.lastModified();
                }
            }
        }
        return result;
    }

    public static boolean hasSim(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        int simState = telephonyManager.getSimState();
        // Any SIM state other than 0 and 1 counts as a SIM being present.
        if (simState != 0 && simState != 1) {
            return true;
        }
        return false;
    }

    public static boolean hasStoragePermission(Context context) {
        return checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static boolean isCharging(Context context) {
        // Registering a null receiver returns the sticky battery intent; plugged 0 means running
        // on battery, and a missing extra (-1) is also reported as charging.
        int plugged = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED")).getIntExtra("plugged", -1);
        return plugged != 0;
    }

    public static List<StorageInfo> filterWritableVolumes(List<StorageInfo> volumes) {
        ArrayList<StorageInfo> writable = new ArrayList<StorageInfo>();
        Iterator<StorageInfo> iterator = volumes.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return writable;
            }
			StorageInfo storageInfo = iterator.next();
			File file = new File(storageInfo.path);
			// Keeps a volume only when its path is an existing, writable directory and its
			// reported state is "mounted".
			if (file.exists() && file.isDirectory() && file.canWrite() && storageInfo.isMounted()) {
				writable.add(storageInfo);
			}
		}
    }

    public static List<StorageInfo> getStorageVolumes(Context context) {
        ArrayList<StorageInfo> volumes = new ArrayList<StorageInfo>();
        StorageManager storageManager = (StorageManager) context.getSystemService("storage");
        try {
            // getVolumeList, getPath, getVolumeState and isRemovable are reached by reflection; if
            // any call throws, the volumes gathered so far are returned, and a null list gives an
            // empty result.
            Object[] volumeList = (Object[]) StorageManager.class.getMethod("getVolumeList").invoke(storageManager);
            if (volumeList == null) {
                volumes.trimToSize();
                return volumes;
            }
            int count = volumeList.length;
            for (int j = 0; j < count; j++) {
                Object volume = volumeList[j];
                StorageInfo storageInfo = new StorageInfo((String) volume.getClass().getMethod("getPath").invoke(volume));
                storageInfo.state = (String) StorageManager.class.getMethod("getVolumeState", new Class[]{String.class}).invoke(storageManager, new Object[]{storageInfo.path});
                storageInfo.removable = ((Boolean) volume.getClass().getMethod("isRemovable").invoke(volume)).booleanValue();
                volumes.add(storageInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        volumes.trimToSize();
        return volumes;
    }

    public static boolean isXposedInstalled() {
        try {
            // Throws and catches its own exception just to read the current call stack; a frame
            // from XposedBridge means the call passed through that framework's hooks.
            throw new Exception("gg");
        } catch (Exception e) {
            Iterator<StackTraceElement> iterator = Arrays.asList(e.getStackTrace()).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    return false;
                }
                if (iterator.next().getClassName().contains("de.robv.android.xposed.XposedBridge")) {
                    return true;
                }
            }
        }
    }

    public static class CellInfo {
        public int networkId;
        public int baseStationId;

        public CellInfo(String mcc, String mnc, int networkId, int baseStationId) {
            this.networkId = networkId;
            this.baseStationId = baseStationId;
        }

        public CellInfo() {
        }
    }

    public static class StorageInfo {
        public String state;
        public boolean removable;
        public String path;

        public StorageInfo(String path) {
            this.path = path;
        }

        public boolean isMounted() {
            return "mounted".equals(this.state);
        }

        @Override
        public String toString() {
            return "StorageInfo [path=" + this.path + ", state=" + this.state + ", isRemoveable=" + this.removable + "]";
        }
    }

    public static int getScreenBrightness(Context context) {
        try {
            // Returns -1 when the setting does not exist, and the raw stored value otherwise.
            int brightness = Settings.System.getInt(context.getContentResolver(), "screen_brightness");
            return brightness;
        } catch (Settings.SettingNotFoundException e) {
        }
        return -1;
    }

    public static boolean isRootedDevice() {
        // Rooted if ro.secure reads "0" or any of the listed su paths exists.
        if (getRoSecure() == 0) {
            return true;
        }
        return hasSuBinary();
    }

    public static boolean hasSuBinary() {
        String[] su_paths = new String[]{"/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su"};
        String[] paths = su_paths;
        int count = paths.length;
        for (int j = 0; j < count; j++) {
            if (new File(paths[j]).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads ro.secure through the hidden SystemProperties.get by reflection; only the exact string
     * "0" returns 0, and any other value, a missing property or a reflection failure returns 1.
     */
    public static int getRoSecure() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            Object ret = get.invoke(null, "ro.secure");

            String string_ret = null;
            if (ret != null) {
                string_ret = (String) ret;
            }

            if (string_ret != null && "0".equals(string_ret)) {
                return 0;
            }

            return 1;

        } catch (Exception ignored) {
        }
        return 1;
    }

    public static volatile LocalServerSocket localServerSocket;

    // Returns true when the socket name is already taken by another process
    public static boolean bindLocalSocket(String key) {
        // Once this process holds the socket, later calls return false without binding again; the
        // static field keeps the server socket open so the name stays claimed. Any exception from
        // the constructor counts as the name being taken.
        if (localServerSocket != null) {
            return false;
        }
        try {
            localServerSocket = new LocalServerSocket(key);

        } catch (Exception e) {
            return true;
        }
        return false;
    }

    public static boolean isEmulator() {
        // Starts true, so a reflection failure, or a null property whose toString throws, reports
        // an emulator; otherwise only the value "1" counts.
        Boolean fg = true;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            Object ret = get.invoke(null, "ro.kernel.qemu");

            fg = "1".equals(ret.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fg;
    }

}
