package app.language.locale;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps every activity's resources on the app locale as it is created and resumed.
 */
final class ApplicationHook implements Application.ActivityLifecycleCallbacks {

    static void install(Application app) {
        app.registerActivityLifecycleCallbacks(new ApplicationHook());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LocaleManager.updateResourcesLocale(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LocaleManager.updateResourcesLocale(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
