/*
 * Shows the security centre page, whose only action opens the account-deletion screen.
 * initFragment fetches SafeCenterViewModel, and getBindingConfig binds it to the
 * safe_center_fragment layout together with a click handler. onViewCreated styles the toolbar and
 * sets its title.
 */
package com.pridelor.login.ui.safe;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.navigation.NavController;

import com.pridelor.login.R;

import zallenor.ytdy.aatepdp.BaseFragment;
import zallenor.ytdy.aatepdp.TabEntry;
import app.core.base.util.DimensionUtils;
import app.log.QLog;
import org.melnodex.audio.changer.BR;
import app.modules.login.ui.safe.SafeCenterViewModel;

public class SafeCenterFragment extends BaseFragment {
    private static final String logTag = SafeCenterFragment.class.getSimpleName();
    /**
     * Assigned in initFragment and passed into the binding, so it must be set before
     * getBindingConfig runs.
     */
    private SafeCenterViewModel safeCenterViewModel;

    @Override
    public void initFragment() {
        safeCenterViewModel = getSelfViewModel(SafeCenterViewModel.class);
    }

    public void applyToolbarStyle() {
        setBackgroundColor(ContextCompat.getColor(activity, com.pridelor.libbase.R.color.white));
        setTitleTextColor(ContextCompat.getColor(activity, com.pridelor.libbase.R.color.color_ff1a1a1a));
        setNavigationIcon(ResourcesCompat.getDrawable(getResources(), com.pridelor.libbase.R.mipmap.ic_back_black, null));
    }

    private void setupToolbar() {
        setTitle(getString(R.string.user_info_item_safe_center));
        applyToolbarStyle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so the VIP entrance is refreshed each time the page returns to
        // the foreground.
        refreshVipEntrance(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideDivider();
        // The 2dp elevation is converted to pixels for the current density.
        toolbar.setElevation(DimensionUtils.dpToPx(activity, 2.0F));

        setupToolbar();
    }

    @Override
    public TabEntry getBindingConfig() {
        // Each call creates a new SafeCenterClickHandler bound beside the view model for the
        // layout's click bindings.
        return new TabEntry(R.layout.safe_center_fragment, BR.VARIABLE_VIEW_MODEL, safeCenterViewModel)
                .addExtra(BR.VARIABLE_CLICK_HANDLER, new SafeCenterClickHandler());
    }

    public class SafeCenterClickHandler {
        public void onLogoutAccountClick() {
            QLog.debug(logTag, "onLogOutAccountClick");
            NavController navController = getNavController();
            // Navigates by an action id from the navigation graph; if that action isn't reachable
            // from the current destination, NavController throws IllegalArgumentException.
            navController.navigate(R.id.showLogoutAccountFragment);
        }
    }

    @Override
    public String getPageNameSuffix() {
        return "安全中心页面";
    }

}
