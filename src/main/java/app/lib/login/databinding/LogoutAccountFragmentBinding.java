/*
 * Abstract data binding for the logout_account_fragment layout. It exposes the content layout, the
 * included toolbar binding and two bindable variables. Every inflate and bind overload funnels
 * into ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and uses the
 * default binding component when none is given. The result is cast to this type. The getters
 * return whatever the abstract setters have stored, and each returns null until its setter has
 * run.
 */
package app.lib.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.login.R;
import com.pridelor.login.ui.logoutaccount.LogoutAccountFragment;

import app.modules.base.databinding.IncludeBaseToolbarBinding;

public abstract class LogoutAccountFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat contentLayout;
    /**
     * Declared as a LogoutViewModel and read back through getUserViewModel.
     */
    @Bindable
    public app.common.login.ui.logout.LogoutViewModel userViewModel;
    /**
     * Typed as LogoutClickHandler; getLogoutViewModel returns this value unchanged.
     */
    @Bindable
    public LogoutAccountFragment.LogoutClickHandler logoutViewModel;
    @NonNull
    public final IncludeBaseToolbarBinding titleBar;

    /**
     * _localFieldCount tells the base class how many observable slots to track; contentLayout and
     * titleBar arrive already resolved from the inflated layout.
     */
    public LogoutAccountFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayoutCompat contentLayout, IncludeBaseToolbarBinding titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.titleBar = titleBar;
    }

    @NonNull
    public static LogoutAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LogoutAccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed to the inflater unchanged, together with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LogoutAccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because this layout id yields a binding of this type; inflating any
        // other layout through here would fail at the cast.
        return (LogoutAccountFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.logout_account_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LogoutAccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LogoutAccountFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.logout_account_fragment, null, false, component);
    }

    public static LogoutAccountFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LogoutAccountFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated; the view must come from logout_account_fragment
        // for the cast to succeed.
        return (LogoutAccountFragmentBinding) ViewDataBinding.bind(component, view, R.layout.logout_account_fragment);
    }

    @Nullable
    public LogoutAccountFragment.LogoutClickHandler getLogoutViewModel() {
        return logoutViewModel;
    }

    /**
     * Abstract: a concrete subclass decides how the handler is stored and whether a rebind is
     * requested.
     */
    public abstract void setLogoutViewModel(@Nullable LogoutAccountFragment.LogoutClickHandler logoutViewModel);

    @Nullable
    public app.common.login.ui.logout.LogoutViewModel getUserViewModel() {
        return userViewModel;
    }

    public abstract void setUserViewModel(@Nullable app.common.login.ui.logout.LogoutViewModel userViewModel);
}
