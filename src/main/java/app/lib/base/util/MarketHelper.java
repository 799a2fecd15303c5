package app.lib.base.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the installed app market; without a market nothing happens.
 */
public class MarketHelper {
    private static final MarketHelper INSTANCE = new MarketHelper();

    public static MarketHelper getInstance() {
        return INSTANCE;
    }

    public void openMarket(Context context) {
        openAppMarket(context, context.getPackageName());
    }

    public void openAppMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Needed because the context may be an application or service context, which cannot start
        // an activity outside a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
