package support.lifecycle.monitor;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.core.lifecycle.ComponentState;

/**
 * Follows the activities' states as the application dispatches them: the live activities, and
 * whether any of them is started (the app is in the foreground).
 */
public class ActivityMonitor {
    private static final ActivityMonitor INSTANCE = new ActivityMonitor();
    private final List<Activity> activities = new ArrayList<>();
    private final List<ForegroundListener> listeners = new ArrayList<>();
    private int started;

    public static ActivityMonitor getInstance() {
        return INSTANCE;
    }

    public void registerForegroundListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    public void dispatchState(Activity activity, ComponentState state) {
        if (state == ComponentState.CREATED) {
            activities.add(activity);
        } else if (state == ComponentState.DESTROYED) {
            activities.remove(activity);
        } else if (state == ComponentState.STARTED && ++started == 1) {
            notifyForeground(true);
        } else if (state == ComponentState.STOPPED && --started == 0) {
            notifyForeground(false);
        }
    }

    private void notifyForeground(boolean foreground) {
        for (ForegroundListener listener : listeners) {
            listener.onForegroundChanged(foreground);
        }
    }

    public boolean isForeground() {
        return started > 0;
    }

    /**
     * The most recently created activity that is not destroyed, or null.
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public interface ForegroundListener {
        void onForegroundChanged(boolean foreground);
    }
}
