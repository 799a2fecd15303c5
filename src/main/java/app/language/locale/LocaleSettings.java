/*
 * Stores and reads the chosen locale in a private SharedPreferences file under one key. A missing
 * key means the app follows the system locale, and removing it returns the app to that mode.
 */
package app.language.locale;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * The app's chosen locale, kept as a language tag. With no tag saved the app follows the system
 * locale.
 */
final class LocaleSettings {
    private static final String PREFS = "locale_settings";
    private static final String KEY_LANGUAGE_TAG = "language_tag";

    private LocaleSettings() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static Locale getLocale(Context context) {
        // Null is the default, so "no tag saved" can be told apart from any stored tag.
        String tag = prefs(context).getString(KEY_LANGUAGE_TAG, null);
        // Example: a stored "zh-CN" gives the Chinese (China) locale. A missing tag gives whatever
        // LocaleManager reports as the system locale.
        return tag == null ? LocaleManager.getSystemLocale() : Locale.forLanguageTag(tag);
    }

    static boolean isFollowingSystem(Context context) {
        // Checks only whether the key is present, not its value, so any saved tag counts as a user
        // choice.
        return !prefs(context).contains(KEY_LANGUAGE_TAG);
    }

    static void saveLocale(Context context, Locale locale) {
        // toLanguageTag pairs with forLanguageTag in getLocale, so a locale saved here reads back
        // as the same tag. apply writes in the background, but later reads through these prefs
        // already see the new value.
        prefs(context).edit().putString(KEY_LANGUAGE_TAG, locale.toLanguageTag()).apply();
    }

    static void setLanguageTag(String languageTag) {
        // Uses LocaleManager's application context instead of a caller's context, so it can be
        // called without one.
        saveLocale(LocaleManager.getApplication(), Locale.forLanguageTag(languageTag));
    }

    static void resetToSystem(Context context) {
        // Removing the key makes isFollowingSystem true and makes getLocale return the system
        // locale again.
        prefs(context).edit().remove(KEY_LANGUAGE_TAG).apply();
    }
}
