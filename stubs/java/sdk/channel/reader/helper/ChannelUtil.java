// Plain stand-in for the APK channel reader, which is not served: only the member the app calls; the APK carries no channel here.
package sdk.channel.reader.helper;

import android.content.Context;

public class ChannelUtil {

    public static String getChannel(Context context) {
        return "";
    }
}
