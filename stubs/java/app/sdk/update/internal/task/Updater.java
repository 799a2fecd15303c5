// Stand-in for the app-update SDK's internals, which are not served: no update is ever found.
package app.sdk.update.internal.task;

import android.content.Context;

public class Updater {
    public static void update(Context context) {
    }
}
