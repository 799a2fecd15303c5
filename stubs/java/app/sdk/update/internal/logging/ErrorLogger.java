// Stand-in for the app-update SDK's internals, which are not served: keeps the listeners and prints errors.
package app.sdk.update.internal.logging;

import java.util.ArrayList;
import java.util.List;

import app.sdk.update.api.UpdateChecker;

public class ErrorLogger {
    private static final List<UpdateChecker.UpdateListener> listeners = new ArrayList<>();

    public static void addListener(UpdateChecker.UpdateListener listener) {
        listeners.add(listener);
    }

    public static void log(Exception e) {
        e.printStackTrace();
    }
}
