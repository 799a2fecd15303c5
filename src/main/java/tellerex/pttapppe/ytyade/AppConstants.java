/*
 * Holds the application's display name and numeric code as string constants.
 */
package tellerex.pttapppe.ytyade;

public interface AppConstants {

    String APP_NAME = "QNet";
    String APP_CODE = "120";

}
