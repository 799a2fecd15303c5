/*
 * Typed reads and writes over one private SharedPreferences file named by the caller. Each put
 * uses apply, which updates the in-memory values at once and writes the file in the background, so
 * a get right after a put already sees the new value.
 */
package quicklogin.sdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in a SharedPreferences file of the given name; a missing string reads as "".
 */
public class UuidProvider {
    private final SharedPreferences preferences;

    public UuidProvider(Context context, String prefsName) {
        // MODE_PRIVATE limits the file to this app.
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * A key stored with another type makes the get throw ClassCastException instead of returning
     * the default.
     */
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * A missing key reads as 0.
     */
    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public void putLong(String key, Long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
