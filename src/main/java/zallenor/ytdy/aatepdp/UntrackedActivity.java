package zallenor.ytdy.aatepdp;

/**
 * Marks an activity whose pages BaseApplication does not report to analytics.
 */
public interface UntrackedActivity {
}
