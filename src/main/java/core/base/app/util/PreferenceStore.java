/*
 * Wraps one private SharedPreferences file named preference_store behind a static instance. init
 * builds it from the application context, and getInstance returns it, null until init has run.
 */
package core.base.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences-backed store that the settings fall back on when MMKV reads back another
 * value than was written. init must run first.
 */
public class PreferenceStore {
    private static PreferenceStore instance;
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("preference_store", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Uses the application context so the store never holds the passed-in activity; calling
        // init again replaces the instance.
        instance = new PreferenceStore(context.getApplicationContext());
    }

    public static PreferenceStore getInstance() {
        return instance;
    }

    public boolean containsKey(String key) {
        return preferences.contains(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, while later reads already return the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key) {
        // A missing key reads as 0, like a stored 0; containsKey tells them apart.
        return preferences.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
