/*
 * Navigation-component fragment base that keeps the first created view and reuses it, so returning
 * to a destination does not rebuild its layout. onViewReady runs once per fragment instance and
 * lazyInit2 runs on the first resume. Back presses navigate up through the NavController, and page
 * analytics use one fixed name.
 */
package zallenor.ytdy.aatepdp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;

import app.log.QLog;

public abstract class BaseNavFragment extends BaseFragment {
    /**
     * Cleared after the first onResume, so lazyInit2 runs once per fragment instance.
     */
    private boolean needLazyInit = true;
    /**
     * Set after the first onViewCreated, so later calls for the cached view skip super and
     * onViewReady.
     */
    private boolean viewCreated;
    private View cachedView;

    @Override
    @androidx.annotation.Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Inflates once. Later calls, such as after navigating back, return the same view with its
        // state kept.
        if (cachedView == null) {
            cachedView = super.onCreateView(inflater, container, savedInstanceState);
        }
        return cachedView;
    }

    @Override
    public void handleBackPress() {
        QLog.debug(getClass().getSimpleName(), "onBackPressed()");
        NavController navController = getNavController();
        navController.navigateUp();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needLazyInit) {
            lazyInit2();
            needLazyInit = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The cached view is handed back on every creation, so skipping here keeps listeners and
        // setup from being applied a second time.
        if (viewCreated) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        onViewReady();
        viewCreated = true;
    }

    public abstract void onViewReady();

    public void lazyInit2() {
        QLog.debug(getClass().getSimpleName(), "lazyInit()");
    }

    @Override
    public String getPageName() {
        // Every subclass reports this same page name unless it overrides getPageName.
        return "BaseAlwaysFragment";
    }
}
