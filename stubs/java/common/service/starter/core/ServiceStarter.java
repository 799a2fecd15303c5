// Stand-in for AndPermission's overlay request, which is not served: succeeds when the app may
// already draw overlays; otherwise opens the system's overlay setting and answers failure.
package common.service.starter.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class ServiceStarter {
    public interface Action<T> {
        void onAction(T data);
    }

    private final Context context;
    private Action<Void> onSuccess;
    private Action<Void> onFailure;

    public ServiceStarter(Context context) {
        this.context = context;
    }

    public void setOnSuccess(Action<Void> action) {
        onSuccess = action;
    }

    public void setOnFailure(Action<Void> action) {
        onFailure = action;
    }

    public void start() {
        if (Settings.canDrawOverlays(context)) {
            if (onSuccess != null) onSuccess.onAction(null);
            return;
        }
        context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (onFailure != null) onFailure.onAction(null);
    }
}
