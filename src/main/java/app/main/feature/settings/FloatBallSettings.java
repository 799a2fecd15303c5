/*
 * Keeps a process-wide flag that records whether the floating ball is shown, reached through a
 * singleton. The flag is a static field held only in memory.
 */
package app.main.feature.settings;

import com.tencent.mmkv.MMKV;

public class FloatBallSettings {
    private String floatBallKey = "showFloatBall";
    public static boolean floatBallShown = false;

    /**
     * The holder class is not loaded until getInstance is first called, so INSTANCE is created
     * lazily.
     */
    public static class Holder {
        private static final FloatBallSettings INSTANCE = new FloatBallSettings();

        private Holder() {}

        public static FloatBallSettings getInstance() {
            return INSTANCE;
        }
    }

    public static FloatBallSettings getInstance() {
        return Holder.getInstance();
    }

    // 获取 MMKV 实例
    private MMKV getMmkv() {
        return MMKV.defaultMMKV();
    }

    public void setFloatBallShown(Boolean flag) {

        // Unboxing a null Boolean here throws NullPointerException.
        floatBallShown = flag;
    }

    public boolean isFloatBallShown() {
        return floatBallShown;
    }
}
