// Plain stand-in for the maker's pay core, which is not served: only the members the app calls; init does nothing, payments stay unpaid.
package payment.base;

import android.content.Context;

public class PayCoreManager {
    private static final PayCoreManager INSTANCE = new PayCoreManager();

    public static PayCoreManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String channel, String appKey) {
    }
}
