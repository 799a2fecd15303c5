// Plain stand-in for a part of the carrier one-click sign-in SDK, which is not served: only the members the app's quicklogin files call.
// The device id is the system's ANDROID_ID.
package quicklogin.sdk.auth.support;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
