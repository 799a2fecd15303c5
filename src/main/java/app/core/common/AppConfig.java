/*
 * Same constants as the analytics AppConfig, differing only in package name.
 */
package app.core.common;

public final class AppConfig {
    public static final String packageName = "com.pridelor.common";
    public static final String buildType = "release";
    public static final boolean DEBUG = false;
}
