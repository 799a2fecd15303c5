package app.module.login;

public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.pridelor.login";

    public static final String BUILD_TYPE = "release";

}
