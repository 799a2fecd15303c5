/*
 * Fixed library build constants: debug is off, plus the library package name and the build type.
 */
package zallenor.ytdy.aatepdp;

public final class LibBuildConfig {
    public static final boolean isDebug = false;
    public static final String libPackageName = "com.example.libbase";
    public static final String buildType = "develop";
}
