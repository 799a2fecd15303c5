package core.ui.base.util;

import android.app.Activity;

/**
 * Whether an activity can no longer take UI work.
 */
public class ActivityChecker {
    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
