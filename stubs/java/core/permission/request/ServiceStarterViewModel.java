// Stand-in for the AndPermission library (runtime().setting() chain), which is not served: it opens
// the app's system settings page for the caller's request code.
package core.permission.request;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class ServiceStarterViewModel {
    private final Activity activity;

    private ServiceStarterViewModel(Activity activity) {
        this.activity = activity;
    }

    public static ServiceStarterViewModel with(Activity activity) {
        return new ServiceStarterViewModel(activity);
    }

    public ServiceStarterViewModel runtime() {
        return this;
    }

    public ServiceStarterViewModel setting() {
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
