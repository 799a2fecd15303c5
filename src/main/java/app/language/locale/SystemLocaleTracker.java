/*
 * Tracks the device locale by receiving configuration changes on the application and keeping the
 * last seen value in a volatile static read through getLocale. Each change first re-applies the
 * saved app locale; then, if the locale differs, it stores the new value, resets LocaleSettings
 * when the app follows the system, and notifies LocaleManager's listener.
 */
package app.language.locale;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class SystemLocaleTracker implements ComponentCallbacks {
    private static volatile Locale systemLocale =
        LocaleHelper.getConfigLocale(Resources.getSystem().getConfiguration());
    
    public static void register(Application app) {
        app.registerComponentCallbacks(new SystemLocaleTracker());
    }
    
    public static Locale getLocale() {
        return systemLocale;
    }
    
    @Override
    public void onLowMemory() {
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Locale newLocale = LocaleHelper.getConfigLocale(newConfig);
        Locale oldLocale = systemLocale;
        
        // Runs before the equality check, so every configuration change, not just a locale change,
        // re-applies the app locale over the new configuration.
        LocaleHelper.applyAppLocale(LocaleManager.getApplication(), newConfig);
        
        if (newLocale.equals(oldLocale)) {
            return;
        }
        
        systemLocale = newLocale;
        
        if (LocaleSettings.isFollowingSystem(LocaleManager.getApplication())) {
            LocaleSettings.resetToSystem(LocaleManager.getApplication());
        }
        
        LocaleChangeListener listener = LocaleManager.getListener();
        if (listener != null) {
            listener.onSystemLocaleChanged(oldLocale, newLocale);
        }
    }
}
