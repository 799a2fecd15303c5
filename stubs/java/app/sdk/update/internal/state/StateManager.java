// Stand-in for the app-update SDK's internals, which are not served: there is no state to refresh.
package app.sdk.update.internal.state;

import android.content.Context;

public class StateManager {
    private static final StateManager INSTANCE = new StateManager();

    public static StateManager getInstance() {
        return INSTANCE;
    }

    public void refresh(Context context) {
    }
}
