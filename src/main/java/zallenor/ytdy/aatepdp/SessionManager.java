package zallenor.ytdy.aatepdp;

/**
 * The application's session holder, created once in BaseApplication.onCreate.
 */
public class SessionManager {
}
