package support.lifecycle.monitor;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.lifecycle.ComponentState;

/**
 * Follows the activity states the application dispatches. The app is in the foreground while at
 * least one activity is started; listeners hear each change.
 */
public class ActivityMonitor {
    private static final ActivityMonitor INSTANCE = new ActivityMonitor();

    private final List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
    private int startedCount;

    public interface ForegroundListener {
        void onForegroundChanged(boolean foreground);
    }

    public static ActivityMonitor getInstance() {
        return INSTANCE;
    }

    public void registerForegroundListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    public void dispatchState(Activity activity, ComponentState state) {
        if (state == ComponentState.STARTED) {
            if (++startedCount == 1) {
                notifyForeground(true);
            }
        } else if (state == ComponentState.STOPPED && startedCount > 0) {
            if (--startedCount == 0) {
                notifyForeground(false);
            }
        }
    }

    private void notifyForeground(boolean foreground) {
        for (ForegroundListener listener : listeners) {
            listener.onForegroundChanged(foreground);
        }
    }
}
