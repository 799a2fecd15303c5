// Stand-in for AndPermission's entry (with(context)), which is not served: makes the overlay-permission request.
package common.service.starter;

import android.content.Context;

import common.service.starter.core.ServiceStarter;

public class ServiceStarterViewModel {
    private final Context context;

    private ServiceStarterViewModel(Context context) {
        this.context = context;
    }

    public static ServiceStarterViewModel getInstance(Context context) {
        return new ServiceStarterViewModel(context);
    }

    public ServiceStarter createStarter() {
        return new ServiceStarter(context);
    }
}
