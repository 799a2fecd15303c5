/*
 * Stores one on/off flag, whether to show the evaluate dialog, in the default MMKV store under a
 * single key. The class holds no state of its own, so every instance reads and writes the same
 * stored value.
 */
package app.video.common.evaluate;

import com.tencent.mmkv.MMKV;

public class EvaluateSettings {
    private static final String KEY_SHOW_EVALUATE = "is_show_evaluate_dialog";

    // Static inner class (holder) for lazy singleton initialization
    public static class Holder {
        private static final EvaluateSettings INSTANCE = new EvaluateSettings();

        private Holder() {}

        public static EvaluateSettings getInstance() {
            return INSTANCE;
        }
    }

    public static EvaluateSettings getInstance() {
        return Holder.getInstance();
    }

    public void setShowEvaluate(boolean show) {
        MMKV.defaultMMKV().encode(KEY_SHOW_EVALUATE, show);
    }

    public boolean isShowEvaluate() {
        // Returns true until setShowEvaluate(false) has been stored, because a missing key falls
        // back to true.
        return MMKV.defaultMMKV().decodeBool(KEY_SHOW_EVALUATE, true);
    }
}
