// Plain stand-in for a part of the carrier one-click sign-in SDK, which is not served: only the members the app's quicklogin files call.
// The key is 16 random hex characters, made once and kept in the SDK's SharedPreferences file.
package quicklogin.sdk.core.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public class KeyProvider extends UuidProvider {
    private static KeyProvider instance;

    private KeyProvider(Context context) {
        super(context, "quick_login_key");
    }

    public static synchronized KeyProvider getInstance(Context context) {
        if (instance == null) {
            instance = new KeyProvider(context.getApplicationContext());
        }
        return instance;
    }

    public String getKey() {
        String key = getString("key");
        if (TextUtils.isEmpty(key)) {
            key = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            putString("key", key);
        }
        return key;
    }
}
