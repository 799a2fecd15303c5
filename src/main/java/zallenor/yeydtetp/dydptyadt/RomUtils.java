/*
 * Detects Huawei EMUI and Oppo ROMs by looking for vendor keys in build.prop through BuildProp,
 * reading the file again on every call; isCustomRom combines the two checks, so it may read the
 * file twice.
 */
package zallenor.yeydtetp.dydptyadt;

import android.os.Build;

import java.io.IOException;

public class RomUtils {
    public static boolean isHuaweiEmui() {
        try {
            BuildProp buildProp = BuildProp.load();
            // Checks only on API 21 and up; any one of the three keys being present is enough, and
            // an unreadable build.prop returns false.
            if (Build.VERSION.SDK_INT > 20) {
                return ((buildProp.getProperty("ro.build.version.emui", null) != null)
                        || (buildProp.getProperty("ro.build.hw_emui_api_level", null) != null))
                        || (buildProp.getProperty("ro.confg.hw_systemversion", null) != null);
            }
        } catch (IOException e) {
        }
        return false;
    }

    public static boolean isOppoRom() {
        try {
            BuildProp buildProp1 = BuildProp.load();
            // Only the presence of the key matters, not its value.
            String buildProp = buildProp1.getProperty("ro.build.version.opporom", null);
            if (buildProp != null) {
                return true;
            }
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * A ROM that changes the overlay permission: EMUI or ColorOS.
     */
    public static boolean isCustomRom() {
        return isHuaweiEmui() || isOppoRom();
    }
}
