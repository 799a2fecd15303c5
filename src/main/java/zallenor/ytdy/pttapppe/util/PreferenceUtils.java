/*
 * Static helpers over one default SharedPreferences instance, built lazily from the first caller's
 * application context and reused for every later call. Each setter writes one key and commits with
 * apply, so the new value is visible in memory at once and written to disk in the background.
 * Objects are stored by Java-serializing them and saving the bytes as an uppercase hex string,
 * which getObject turns back through hexStringToBytes. The full-screen index has several readers
 * and writers that all use the same key, with a default of 0.
 */
package zallenor.ytdy.pttapppe.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public final class PreferenceUtils {
    public static final String KEY_ENVELOP_FULL_SCREEN_INDEX =
            "key_envelop_full_screen_index";
    /**
     * An alias holding the same string, so both names address one stored value.
     */
    public static final String FULL_SCREEN_INDEX_KEY =
            KEY_ENVELOP_FULL_SCREEN_INDEX;
    /**
     * Set once by initPreferences and never reset, so a context passed later never changes which
     * preferences file is used.
     */
    private static SharedPreferences sharedPreferences;

    public static boolean getBoolean2(Context context, String key) {
        return getBooleanWithDefault(context, key, false);
    }

    public static void setInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * The int default is widened to float; a stored value of another type makes getFloat throw
     * ClassCastException.
     */
    public static float getFloatWithDefault(Context context, String key, int defValue) {
        return getPreferences(context).getFloat(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void delete(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    public static int getFullScreenIndex(Context context) {
        return getPreferences(context).getInt(KEY_ENVELOP_FULL_SCREEN_INDEX, 0);
    }

    public static void setString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void setLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return initPreferences(context.getApplicationContext());
    }

    public static int getInt3(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    // 对象序列化后以十六进制字符串保存
    public static void setObject(Context context, String key, Object obj) {
        // obj and everything it references must be Serializable; otherwise writeObject throws
        // NotSerializableException, an IOException, so the error is logged and the key keeps its
        // old value.
        try {
            SharedPreferences.Editor edit = getPreferences(context).edit();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            new ObjectOutputStream(byteArrayOutputStream).writeObject(obj);
            edit.putString(key, bytesToHexString(byteArrayOutputStream.toByteArray()));
            edit.apply();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("", "保存obj失败");
        }
    }

    public static void setFullScreenIndex(Context context, int value) {
        getPreferences(context).edit().putInt(KEY_ENVELOP_FULL_SCREEN_INDEX, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    // 每两个十六进制字符组成一个字节，含非法字符时返回 null
    public static byte[] hexStringToBytes(String hex) {
        // hex must not be null. Trimming after upper-casing ignores outer whitespace, but
        // whitespace inside the string makes the result null.
        String upperHex = hex.toUpperCase().trim();
        if (upperHex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[(upperHex.length() / 2)];
        // Each pass reads two characters, since i is advanced once inside the body and once by the
        // loop. Letters map by subtracting 55 ('A' is 65, giving 10), digits by subtracting 48;
        // for "1F", '1' gives 16 and 'F' gives 15, so bytes[0] is 31.
        for (int i = 0; i < upperHex.length(); i++) {
            int high = upperHex.charAt(i);
            if (high < '0' || high > '9') {
                if (high < 'A' || high > 'F') {
                    return null;
                }
                high -= 55;
            } else {
                high -= 48;
            }
            int value = high * 16;
            i++;
            int low = upperHex.charAt(i);
            if (low < '0' || low > '9') {
                if (low < 'A' || low > 'F') {
                    return null;
                }
                low -= 55;
            } else {
                low -= 48;
            }
            // i now points at the low character and is always odd, so i / 2 is the pair index;
            // sums above 127 wrap to negative bytes, so "FF" becomes -1.
            bytes[i / 2] = (byte) (value + low);
        }
        return bytes;
    }

    public static void saveFullScreenIndex(Context context, int value) {
        getPreferences(context).edit().putInt(KEY_ENVELOP_FULL_SCREEN_INDEX, value).apply();
    }

    /**
     * A missing key reads as "", so callers can't tell an absent value from an empty one.
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void setFloat(Context context, String key, float value) {
        getPreferences(context).edit().putFloat(key, value).apply();
    }

    private static SharedPreferences initPreferences(Context context) {
        if (sharedPreferences == null) {
            synchronized (PreferenceUtils.class) {
                // The check is repeated inside the lock because another thread may have created
                // the instance while this one waited.
                if (sharedPreferences == null) {
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                }
            }
        }
        return sharedPreferences;
    }

    public static boolean getBooleanWithDefault(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static String getStringWithDefault(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    /**
     * Returns null when the key is absent, holds an empty string, or can't be deserialized. The
     * unchecked cast means a wrong T fails only where the caller uses the result.
     */
    public static <T> T getObject(Context context, String key) {
        try {
            SharedPreferences preferences = getPreferences(context);
            if (preferences.contains(key)) {
                String string = preferences.getString(key, "");
                if (TextUtils.isEmpty(string)) {
                    return null;
                }
                return (T) new ObjectInputStream(new ByteArrayInputStream(hexStringToBytes(string))).readObject();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static float getFloat(Context context, String key) {
        return getPreferences(context).getFloat(key, 0.0f);
    }

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        if (bytes.length == 0) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 maps a negative byte into 0 to 255 first, so -1 gives "ff" and not
            // "ffffffff".
            String hex = Integer.toHexString(bytes[i] & 255);
            // A single hex digit gets a leading zero, so 10 gives "0A" and every byte takes
            // exactly two characters, as hexStringToBytes expects.
            if (hex.length() < 2) {
                stringBuffer.append(0);
            }
            stringBuffer.append(hex.toUpperCase());
        }
        return stringBuffer.toString();
    }

    public static int getFullScreenIndexSaved(Context context) {
        return getPreferences(context).getInt(KEY_ENVELOP_FULL_SCREEN_INDEX, 0);
    }
}
