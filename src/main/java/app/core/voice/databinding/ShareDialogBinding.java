/*
 * Binding for the dialog_share_app_voice layout, exposing its LinearLayout container, title
 * TextView and ViewPager as final fields. The overloads without a component take
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id and cast the result
 * to this type.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.pridelor.voicechanger.R;

public abstract class ShareDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView shareTitle;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Receives views already located in the inflated dialog; _localFieldCount goes to
     * ViewDataBinding for its observer bookkeeping.
     */
    public ShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout container, TextView shareTitle, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.shareTitle = shareTitle;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the two-argument overload, so the dialog view is inflated with a null parent
        // and left unattached, ready to be set as a dialog's content.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShareDialogBinding bind(@NonNull View view,
        @Nullable Object component) {
        // For a view that is already inflated; the cast assumes it came from
        // dialog_share_app_voice.
        return (ShareDialogBinding)ViewDataBinding.bind(component, view, R.layout.dialog_share_app_voice);
    }

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot true adds the inflated view to root; false uses root only for
        // layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ShareDialogBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit cast narrows the generic result of inflateInternal to this binding type.
        return ((ShareDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share_app_voice, root, attachToRoot, component));
    }

    @Deprecated
    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ((ShareDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share_app_voice, null, false, component));
    }
}
