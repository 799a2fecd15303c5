// Plain stand-in for the OAID helper SDK, which is not served: only the members the app calls; it asks the OAID SDK stand-in (com.bun.miitmdid).
package app.device.oaid.sdk;

import android.content.Context;

public class SdkInitializer {

    public static void preInit(Context context) {
    }

    public static void init(Context context) {
    }
}
