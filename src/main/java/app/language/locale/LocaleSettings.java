package app.language.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app locale chosen by the user, kept in SharedPreferences. No saved locale means the app
 * follows the system locale.
 */
final class LocaleSettings {
    private static final String PREFS = "language_setting";
    private static final String KEY_LANGUAGE = "key_language";
    private static final String KEY_COUNTRY = "key_country";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static Locale getLocale(Context context) {
        String language = prefs(context).getString(KEY_LANGUAGE, "");
        if (TextUtils.isEmpty(language)) {
            return SystemLocaleTracker.getLocale();
        }
        return new Locale(language, prefs(context).getString(KEY_COUNTRY, ""));
    }

    static void setLanguageTag(String tag) {
        saveLocale(LocaleManager.getApplication(), Locale.forLanguageTag(tag));
    }

    static boolean isFollowingSystem(Context context) {
        return TextUtils.isEmpty(prefs(context).getString(KEY_LANGUAGE, ""));
    }

    static void saveLocale(Context context, Locale locale) {
        prefs(context).edit().putString(KEY_LANGUAGE, locale.getLanguage()).putString(KEY_COUNTRY, locale.getCountry()).apply();
    }

    static void resetToSystem(Context context) {
        prefs(context).edit().remove(KEY_LANGUAGE).remove(KEY_COUNTRY).apply();
    }
}
