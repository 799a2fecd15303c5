/*
 * Static entry point that stores the application and an optional listener and applies the locale
 * saved in LocaleSettings to contexts and resources. init must run first: it records the
 * application, registers SystemLocaleTracker for configuration callbacks and syncs the JVM default
 * locale. changeLocale and followSystemLocale save the choice, then update the given context's
 * resources, the application's resources and the default locale; when the context already shows
 * the target locale they only save it and return false.
 */
package app.language.locale;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

final public class LocaleManager {
    
    private static Application application;
    
    private static LocaleChangeListener listener;
    
    public static Locale getAppLocale() {
        return LocaleSettings.getLocale(application);
    }
    
    public static LocaleChangeListener getListener() {
        return listener;
    }
    
    public static void updateResourcesLocale(Context cxt) {
        updateResources(cxt.getResources());
    }
    
    public static boolean isSameLanguage(Locale a, Locale b) {
        return a.getLanguage().equals(b.getLanguage());
    }
    
    public static boolean isSameLocale(Locale a, Locale b) {
        // Compares language and country only, so en_US and en_GB share a language but count as
        // different locales.
        return isSameLanguage(a, b) && a.getCountry().equals(b.getCountry());
    }
    
    public static void init(Application app) {
        initInternal(app, true);
    }
    
    public static void updateResources(Resources res) {
        if (res == null) {
            return;
        }
        
        Locale current = LocaleHelper.getConfigLocale(res.getConfiguration());
        
        // Skips the work when the resources already show the app locale, avoiding a needless
        // updateConfiguration.
        if (current.equals(getAppLocale())) {
            return;
        }
        
        LocaleHelper.setResourcesLocale(res, getAppLocale());
    }
    
    public static void initInternal(Application app, boolean test) {
        application = app;
        
        SystemLocaleTracker.register(app);
        
        LocaleHelper.setDefaultLocale(app);
        
        // init always passes true, so ApplicationHook is installed, after the tracker is
        // registered and the default locale is set.
        if (test) {
            ApplicationHook.install(app);
        }
    }
    
    public static Context wrap(Context cxt) {
        // Returns the same context when its locale already matches the saved one, otherwise a
        // context built for the saved locale.
        if (LocaleHelper.getContextLocale(cxt).equals(LocaleSettings.getLocale(cxt))) {
            return cxt;
        }
        
        return LocaleHelper.wrapContext(cxt, LocaleSettings.getLocale(cxt));
    }
    
    public static void setLanguage(String language) {
        LocaleSettings.setLanguageTag(language);
    }
    
    public static boolean isFollowingSystem() {
        return LocaleSettings.isFollowingSystem(application);
    }
    public static Locale getSystemLocale() {
        return SystemLocaleTracker.getLocale();
    }
    public static Application getApplication() {
        return application;
    }
    
    public static boolean changeLocale(Context cxt, Locale to) {
        // The locale is saved before the comparison, so it is stored even when the method returns
        // false.
        LocaleSettings.saveLocale(cxt, to);
        
        if (LocaleHelper.getContextLocale(cxt).equals(to)) {
            return false;
        }
        
        Locale old = LocaleHelper.getContextLocale(cxt);
        
        LocaleHelper.setResourcesLocale(cxt.getResources(), to);
        
        // While application is still null before init, any context differs from it and
        // application.getResources() would throw a NullPointerException.
        if (cxt != application)
            LocaleHelper.setResourcesLocale(application.getResources(), to);
        
        LocaleHelper.setDefaultLocale(cxt);
        
        if (listener != null) {
            // Reached only when the locale actually changed; followSystemLocale never notifies the
            // listener.
            listener.onAppLocaleChanged(old, to);
        }
        
        return true;
    }
    
    public static void setListener(LocaleChangeListener l) {
        listener = l;
    }
    
    public static String getLocalizedString(Context cxt, Locale locale, int resId) {
        return getLocalizedResources(cxt, locale).getString(resId);
    }
    
    public static boolean followSystemLocale(Context cxt) {
        LocaleSettings.resetToSystem(cxt);
        
        if (LocaleHelper.getContextLocale(cxt).equals(getSystemLocale())) {
            return false;
        }
        
        LocaleHelper.setResourcesLocale(cxt.getResources(), getSystemLocale());
        LocaleHelper.setDefaultLocale(cxt);
        
        if (cxt != application)
            LocaleHelper.setResourcesLocale(application.getResources(), getSystemLocale());
        
        return true;
    }
    
    public static Resources getLocalizedResources(Context cxt, Locale locale) {
        return LocaleHelper.createLocalizedResources(cxt, locale);
    }
	
}
