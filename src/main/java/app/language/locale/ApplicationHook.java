/*
 * Registers application-wide activity callbacks so that each new activity has LocaleManager apply
 * the chosen locale to its resources. Only the created callback does anything.
 */
package app.language.locale;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Puts the app locale into each activity's resources as the activity is created.
 */
final class ApplicationHook {
    private ApplicationHook() {
    }

    /**
     * Each call registers one more callback, so calling it twice would update every new activity's
     * locale twice.
     */
    static void install(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Runs once per activity creation. An activity that already exists is not touched
                // by this hook.
                LocaleManager.updateResourcesLocale(activity);
            }

            // The six callbacks from here on are empty; the interface requires them.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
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
        });
    }
}
