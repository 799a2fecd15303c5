/*
 * Fixed build-time constants: the debug flag is off, plus a build environment name and the
 * application package.
 */
package app.vip;

/**
 * 构建参数
 */
public final class AppConfig {

    public static final boolean DEBUG = false;

    public static final String BUILD_ENV = "develop";

    public static final String APP_PACKAGE = "com.pridelor.appbase";
}
