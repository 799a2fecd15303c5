/*
 * Static helpers that read and write the locale of Android Configuration and Resources objects,
 * choosing by SDK level between the locale list (API 24+), setLocale (API 17+) and the plain
 * locale field. LocaleManager and SystemLocaleTracker use them to push a locale into existing
 * resources, to build separate resources for one locale, and to lay the saved app locale over an
 * incoming configuration.
 */
package app.language.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleHelper {
    /**
     * On API 24+ the whole configured locale list becomes the default, not only its first entry.
     */
    public static void setDefaultLocale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList.setDefault(config.getLocales());
        } else {
            Locale.setDefault(config.locale);
        }
    }
    
    public static Locale getConfigLocale(Configuration config) {
        if (Build.VERSION.SDK_INT >= 24) {
            return config.getLocales().get(0);
        }
        return config.locale;
    }
    
    public static Locale getContextLocale(Context context) {
        return getConfigLocale(context.getResources().getConfiguration());
    }
    public static void setConfigLocale(Configuration config, Locale locale) {
        if (Build.VERSION.SDK_INT >= 17) {
            if (Build.VERSION.SDK_INT >= 24) {
                // Replaces the list with a single entry, so any secondary locales are dropped.
                config.setLocales(new LocaleList(locale));
            } else {
                config.setLocale(locale);
            }
        } else {
            config.locale = locale;
        }
    }
    
    public static void setResourcesLocale(Resources resources, Locale locale) {
        // Edits the resources' own configuration object in place, then commits it so later lookups
        // through these resources use the locale.
        Configuration config = resources.getConfiguration();
        
        setConfigLocale(config, locale);
        
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
    
    public static Context wrapContext(Context context, Locale locale) {
        Resources resources = context.getResources();
        // The new context gets a modified copy, yet the caller's resources are updated as well;
        // below API 17 only that update happens and the original context is returned.
        Configuration config = new Configuration(resources.getConfiguration());
        setConfigLocale(config, locale);
        
        Context localizedContext = context;
        if (Build.VERSION.SDK_INT >= 17) {
            localizedContext = context.createConfigurationContext(config);
        }
        
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        
        return localizedContext;
    }
    
    public static Resources createLocalizedResources(Context context, Locale locale) {
        // Starts from an empty configuration and leaves the context's own resources untouched, so
        // callers get a separate Resources for this one locale.
        Configuration config = new Configuration();
        setConfigLocale(config, locale);
        
        if (Build.VERSION.SDK_INT >= 17) {
            Context localizedContext = context.createConfigurationContext(config);
            return localizedContext.getResources();
        } else {
            return new Resources(context.getAssets(),
                                 context.getResources().getDisplayMetrics(),
                                 config);
        }
    }
    
    
    
    public static void applyAppLocale(Context context, Configuration config) {
        // Copies the incoming configuration and swaps in the saved app locale, so a system
        // configuration pushed onto the app does not replace the app's chosen locale.
        Configuration appConfig = new Configuration(config);
        Locale locale = LocaleSettings.getLocale(context);
        
        setConfigLocale(appConfig, locale);
        
        Resources resources = context.getResources();
        resources.updateConfiguration(appConfig, resources.getDisplayMetrics());
    }
}
