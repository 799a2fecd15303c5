// Plain stand-in for a part of the carrier one-click sign-in SDK, which is not served: only the members the app's quicklogin files call.
// The prefix of a device id is the operator's code written as four digits.
package quicklogin.sdk.core.util;

import java.util.Locale;

public class PrefixUtils {

    public static String getPrefix(int operatorId) {
        return String.format(Locale.US, "%04d", operatorId);
    }
}
