package zallenor.ytdy.aatepdp;

/**
 * The application's session object, made in BaseApplication.onCreate.
 */
public class SessionManager {
}
