/*
 * Keeps a process-wide list of change listeners behind a lazily created singleton and calls
 * onChanged on each of them when notifyListeners runs. Callers register with addListener and must
 * remove the listener themselves with removeListener.
 */
package app.module.login;

import java.util.ArrayList;

public class ChangeManager {

    /**
     * Null is never added, and the same listener can be added twice, which makes it fire twice.
     */
    private ArrayList<ChangeListener> listeners = new ArrayList<>();

    /**
     * INSTANCE is created when this holder class is first initialized, which happens on the first
     * getInstance call; class initialization runs only once.
     */
    public static class InstanceHolder {

        private static final ChangeManager INSTANCE = new ChangeManager();

        private InstanceHolder() {
        }

        public static ChangeManager getInstance() {
            return INSTANCE;
        }

    }

    public static ChangeManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void removeListener(ChangeListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void notifyListeners() {
        // The for-each iterator throws ConcurrentModificationException if a listener adds or
        // removes listeners during onChanged.
        for (ChangeListener listener : listeners) {
            if (listener != null) {
                listener.onChanged();
            }
        }
    }

    public void addListener(ChangeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    private ChangeManager() {

    }

    public interface ChangeListener {

        void onChanged();
    }

}
