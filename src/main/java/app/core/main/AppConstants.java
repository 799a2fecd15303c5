/*
 * Fixed build values: the application ID, the build type name and a debug flag set to false.
 */
package app.core.main;

public final class AppConstants {

  public static final String APPLICATION_ID = "com.pridelor.voicechanger";

  
  public static final String BUILD_TYPE = "develop";

  
  public static final boolean DEBUG_MODE = false;
}
