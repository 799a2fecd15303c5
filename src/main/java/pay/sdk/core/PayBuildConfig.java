/*
 * Build constants for the pay library: release type, debugging off, and its package name.
 */
package pay.sdk.core;

public final class PayBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.pridelor.paylibrary";
  public static final String BUILD_TYPE = "release";
}
