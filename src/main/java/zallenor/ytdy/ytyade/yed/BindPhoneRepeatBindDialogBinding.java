/*
 * Declares the typed binding for the repeat-bind phone dialog layout: it exposes the title text
 * view and two bindable variables, a dismiss listener and a view model, whose setters a concrete
 * subclass must implement. The getters only return the stored fields. Every static inflate and
 * bind overload resolves to ViewDataBinding with the same layout resource and casts the result to
 * this type. The overloads without a binding component pass DataBindingUtil's default component,
 * while the deprecated ones take it explicitly.
 */
package zallenor.ytdy.ytyade.yed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.login.R;

public abstract class BindPhoneRepeatBindDialogBinding extends ViewDataBinding {
    /**
     * Bindable, so a notifyPropertyChanged for this variable reaches observers of the binding. It
     * is written through setClickHandler and read back unchanged by getClickHandler.
     */
    @Bindable
    public app.common.login.ui.repeatbind.BindPhoneDialog.DismissListener clickHandler;
    @Bindable
    public app.common.login.ui.repeatbind.BindPhoneViewModel viewModel;
    @NonNull
    public final TextView titleText;

    /**
     * Stores the title view that the subclass located. _localFieldCount tells the base class how
     * many observable slots the subclass tracks.
     */
    public BindPhoneRepeatBindDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    /**
     * Abstract, so the subclass decides how a new handler is stored and propagated to the views.
     */
    public abstract void setClickHandler(@Nullable app.common.login.ui.repeatbind.BindPhoneDialog.DismissListener clickHandler);

    @Nullable
    public app.common.login.ui.repeatbind.BindPhoneDialog.DismissListener getClickHandler() {
        return clickHandler;
    }
    public abstract void setViewModel(@Nullable app.common.login.ui.repeatbind.BindPhoneViewModel viewModel);

    @Nullable
    public app.common.login.ui.repeatbind.BindPhoneViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static BindPhoneRepeatBindDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BindPhoneRepeatBindDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and no attach, the inflated root belongs to no view tree; the caller
        // must place it, for example as dialog content.
        return (BindPhoneRepeatBindDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bind_phone_repeat_bind_dialog, null, false, bindingComponent);
    }

    @NonNull
    public static BindPhoneRepeatBindDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BindPhoneRepeatBindDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (BindPhoneRepeatBindDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bind_phone_repeat_bind_dialog, root, attachToRoot, bindingComponent);
    }

    public static BindPhoneRepeatBindDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
     }

    @Deprecated
    public static BindPhoneRepeatBindDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Creates the binding over a view hierarchy of this layout that is already inflated,
        // instead of inflating a new one.
        return (BindPhoneRepeatBindDialogBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.bind_phone_repeat_bind_dialog);
    }
}
