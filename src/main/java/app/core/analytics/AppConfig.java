/*
 * Compile-time constants: package name, release build type, and debug turned off.
 */
package app.core.analytics;

public final class AppConfig {
    public static final String packageName = "com.pridelor.data";
    public static final String buildType = "release";
    public static final boolean DEBUG = false;
}
