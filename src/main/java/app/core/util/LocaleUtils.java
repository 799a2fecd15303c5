/*
 * Reads and applies a locale across Android API levels, branching on SDK version: N and later use
 * LocaleList, JELLY_BEAN_MR1 and later use Configuration.setLocale and configuration contexts, and
 * older releases write the public locale field or build Resources directly. setLocale is the
 * shared helper the other setters and builders call. Some methods copy the configuration before
 * changing it, while createLocaleContext and updateResourcesLocale also push the change into the
 * context's existing Resources.
 */
package app.core.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class LocaleUtils {

    /**
     * Makes the JVM default follow the configuration: on N and later the whole locale list becomes
     * the default, before that only the single locale.
     */
    public static void updateDefaultLocale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            LocaleList.setDefault(config.getLocales());
        else
            Locale.setDefault(config.locale);
    }

    /**
     * On N and later only the first, highest-priority entry of the list is returned.
     */
    public static Locale getLocaleFromConfiguration(Configuration config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return config.getLocales().get(0);
        return config.locale;
    }

    public static Locale getLocale(Context context) {
        return getLocaleFromConfiguration(context.getResources().getConfiguration());
    }

    public static Context createLocaleContext(Context context, Locale locale) {
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        setLocale(config, locale);
        Context localizedContext = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                ? context.createConfigurationContext(config) : context;
        res.updateConfiguration(config, res.getDisplayMetrics());
        return localizedContext;
    }

    public static void setLocale(Configuration config, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                config.setLocales(new LocaleList(locale));
            else
                config.setLocale(locale);
        } else {
            config.locale = locale;
        }
    }

    /**
     * Starts from an empty Configuration, so only the locale is set on it; on older releases a new
     * Resources is built from the context's assets and display metrics.
     */
    public static Resources createLocaleResources(Context context, Locale locale) {
        Configuration conf = new Configuration();
        setLocale(conf, locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return context.createConfigurationContext(conf).getResources();
        } else {
            Resources baseRes = context.getResources();
            return new Resources(context.getAssets(), baseRes.getDisplayMetrics(),
                    conf);
        }
    }

    /**
     * Mutates the live Configuration held by res and re-applies it, so the locale changes for
     * everything sharing these Resources.
     */
    public static void updateResourcesLocale(Resources res, Locale locale) {
        Configuration config = res.getConfiguration();
        setLocale(config, locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
