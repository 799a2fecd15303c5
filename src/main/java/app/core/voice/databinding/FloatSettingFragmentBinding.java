/*
 * Declares the binding for the float_setting_fragment layout. It holds the list, the included
 * toolbar binding and two bindable variables, a view model and a settings adapter, whose setters a
 * concrete subclass supplies. Every static factory ends in ViewDataBinding.inflateInternal or bind
 * with that layout id. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.voicechanger.R;
import app.core.ui.page.floatsetting.FloatSettingViewModel;

import app.modules.base.databinding.IncludeBaseToolbarBinding;
import com.pridelor.voicechanger.ui.floatsetting.FloatSettingFragment.SettingAdapter;

public abstract class FloatSettingFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final IncludeBaseToolbarBinding toolbar;

    @Bindable
    public FloatSettingViewModel viewModel;

    @Bindable
    public SettingAdapter settings;

    /**
     * _localFieldCount is how many observable fields the concrete subclass tracks; it goes
     * straight to ViewDataBinding.
     */
    public FloatSettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView list
            , IncludeBaseToolbarBinding toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.toolbar = toolbar;
    }

    @Deprecated
    @NonNull
    public static FloatSettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view that the caller must add.
        return (FloatSettingFragmentBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.float_setting_fragment, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FloatSettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FloatSettingFragmentBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.float_setting_fragment, root, attachToRoot, component);
    }

    @Deprecated
    public static FloatSettingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view by looking up the binding registered for
        // float_setting_fragment.
        return (FloatSettingFragmentBinding) bind(component, view, R.layout.float_setting_fragment);
    }

    /**
     * Supplies the default component set on DataBindingUtil for callers that have none.
     */
    public static FloatSettingFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FloatSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FloatSettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(@Nullable FloatSettingViewModel vm);

    /**
     * Returns the public field directly, so it is null until something assigns it.
     */
    @Nullable
    public FloatSettingViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setSettings(@Nullable SettingAdapter settings);

    @Nullable
    public SettingAdapter getSettings() {
        return this.settings;
    }
}
