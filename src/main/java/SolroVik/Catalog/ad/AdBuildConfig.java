/*
 * Holds compile-time build constants: debugging off and a release build type.
 */
package SolroVik.Catalog.ad;

public final class AdBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.pridelor.adlibrary";
  public static final String BUILD_TYPE = "release";
}
