/*
 * Holds one shared string constant that names a browse action.
 */
package tellerex.pttapppe.ytyade;

public interface BrowseAction {

    String BROWSE_ACTION = "qnet_common_activity_browse";
}
