/*
 * Compile-time constants describing a release, non-debug logging build.
 */
package app.log;

public final class LogBuildConfig {
  public static final boolean IS_DEBUG=false;

  public static final String BUILD_TYPE="release";

  public static final String LOG_PACKAGE="com.pridelor.qlog";
}
