/*
 * Declares the SplashCallback interface, which has no members.
 */
package zallenor.ytdy.splash;

public interface SplashCallback {


}
