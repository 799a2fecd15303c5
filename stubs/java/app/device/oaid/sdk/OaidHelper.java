// Plain stand-in for the OAID helper SDK, which is not served: only the members the app calls; it asks the OAID SDK stand-in (com.bun.miitmdid).
package app.device.oaid.sdk;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;

public class OaidHelper {

    public static void getOaid(Context context, OaidCallback callback) {
        MdidSdkHelper.InitSdk(context, false, (isSupport, supplier) -> {
            if (isSupport && supplier != null) {
                callback.onSuccess(supplier.getOAID());
            } else {
                callback.onError(new Exception("OAID is not supported on this device"));
            }
        });
    }
}
