/*
 * Detects the ROM type by reading build.prop through BuildProperties and testing whether specific
 * property keys exist; only whether a key is present matters, not its value. Each call reads the
 * file again, and a read failure makes both checks return false.
 */
package app.core.common.util;

import java.io.IOException;

/**
 * 判断系统ROM类型
 */

public class RomChecker {

    public static boolean isEmui() {
        boolean emui = false;
        try {
            BuildProperties buildProperties = BuildProperties.load();
            if (buildProperties.getProperty("ro.build.version.emui", null) != null
                    || buildProperties.getProperty("ro.build.version.emui", null) != null) {
                emui = true;
            } else if (buildProperties.getProperty("ro.confg.hw_systemversion", null) != null) {
                emui = true;
            }
        } catch (IOException e) {
            // An unreadable build.prop counts as no match.
            return false;
        }
        return emui;
    }

    public static boolean isOppo() {
        try {
            BuildProperties buildProperties = BuildProperties.load();
            if (buildProperties.getProperty("ro.build.version.opporom", null) != null) {
                return true;
            }
        } catch (IOException e) {
        }
        return false;
    }
}
