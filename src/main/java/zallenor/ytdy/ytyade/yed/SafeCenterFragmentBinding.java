/*
 * Declares the typed binding for the safe-center fragment layout. It holds the included base
 * toolbar's own binding and two bindable variables: a click handler from the fragment and a view
 * model. Concrete subclasses implement the two abstract setters, and the getters only return the
 * stored fields. Every inflate and bind overload resolves to ViewDataBinding with the same layout
 * resource, and the short overloads fill in DataBindingUtil's default component.
 */
package zallenor.ytdy.ytyade.yed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.login.R;
import com.pridelor.login.ui.safe.SafeCenterFragment;

import app.modules.base.databinding.IncludeBaseToolbarBinding;

public abstract class SafeCenterFragmentBinding extends ViewDataBinding {
    /**
     * Bindable, so a notifyPropertyChanged for this variable reaches observers of the binding. It
     * is read back unchanged by getFragment.
     */
    @Bindable
    public SafeCenterFragment.SafeCenterClickHandler fragment;
    @Bindable
    public app.modules.login.ui.safe.SafeCenterViewModel viewModel;
    /**
     * The toolbar comes from an included layout, so it is exposed as its own binding object rather
     * than as a plain view.
     */
    @NonNull
    public final IncludeBaseToolbarBinding includedToolbar;

    public SafeCenterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeBaseToolbarBinding includedToolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedToolbar = includedToolbar;
    }

    /**
     * Abstract, so the implementing subclass decides how a new handler is stored and propagated;
     * the getter below only reads the field.
     */
    public abstract void setFragment(@Nullable SafeCenterFragment.SafeCenterClickHandler fragment);

    @Nullable
    public SafeCenterFragment.SafeCenterClickHandler getFragment() {
        return fragment;
    }
    public abstract void setViewModel(@Nullable app.modules.login.ui.safe.SafeCenterViewModel viewModel);

    @Nullable
    public app.modules.login.ui.safe.SafeCenterViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static SafeCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SafeCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SafeCenterFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.safe_center_fragment, null, false, bindingComponent);
    }

    @NonNull
    public static SafeCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing root lets the layout root's params be generated from that parent even when
        // attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SafeCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SafeCenterFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.safe_center_fragment, root, attachToRoot, bindingComponent);
    }

    public static SafeCenterFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
     }

    @Deprecated
    public static SafeCenterFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated hierarchy of this layout instead of inflating a new one.
        return (SafeCenterFragmentBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.safe_center_fragment);
    }
}
