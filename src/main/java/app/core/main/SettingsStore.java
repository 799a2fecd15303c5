/*
 * Singleton wrapper around MMKV storage. The nested holder creates the single instance when
 * getInstance first loads it. openStore returns the default single-process MMKV store, opened with
 * a crypt key.
 */
package app.core.main;

import com.tencent.mmkv.MMKV;

public class SettingsStore {
    private static final String IS_REGISTER_KEY = "is_register";
    private SettingsStore() {}
    public static SettingsStore getInstance() {
        return SettingsStore.SingletonHolder.getInstance();
    }

    private MMKV openStore() {
        // second argument is the MMKV crypt key
        return MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, "YOUR_CRYPT_KEY");
    }

    public static class SingletonHolder {
        private static final SettingsStore INSTANCE = new SettingsStore();

        private SingletonHolder() {}

        public static SettingsStore getInstance() {
            return INSTANCE;
        }
    }
}
