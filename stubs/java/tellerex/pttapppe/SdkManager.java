// Plain stand-in for the maker's common SDK and its X5 web core init, which are not served: only the members the app calls; web pages use the system WebView here.
package tellerex.pttapppe;

import android.content.Context;

public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appCode, String channel) {
    }

    public void initWebCore(Context context) {
    }
}
