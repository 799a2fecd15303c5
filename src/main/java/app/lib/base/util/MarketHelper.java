package app.lib.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in the app market, where the user rates or updates it.
 */
public class MarketHelper {

    private static final MarketHelper INSTANCE = new MarketHelper();

    public static MarketHelper getInstance() {
        return INSTANCE;
    }

    public void openMarket(Context context) {
        openMarket(context, context.getPackageName());
    }

    public void openMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // The context may be the application, which can only start an activity in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
