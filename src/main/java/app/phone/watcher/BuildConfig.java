package app.phone.watcher;

public final class BuildConfig {
    
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.example.phone_text_watcher";
    public static final String BUILD_TYPE = "release";
}
