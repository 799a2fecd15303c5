package zallenor.ytdy.aatepdp;

/**
 * Marks an activity whose pages are left out of the page-begin/page-end analytics.
 */
public interface UntrackedActivity {
}
