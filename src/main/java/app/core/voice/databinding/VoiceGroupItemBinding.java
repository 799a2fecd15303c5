/*
 * Binding for the layout_item_voice_group layout, giving direct access to its LinearLayout
 * container and its title and subtitle TextViews. Callers either inflate a new view or bind one
 * that already exists; the shortcut overloads supply DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated forms, which pass R.layout.layout_item_voice_group to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast.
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

import com.pridelor.voicechanger.R;

public abstract class VoiceGroupItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    /**
     * Stores the three views found in the inflated item; the remaining arguments are handed
     * unchanged to ViewDataBinding.
     */
    public VoiceGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout container, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public static VoiceGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment by way of the two-argument overload below.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static VoiceGroupItemBinding bind(@NonNull View view) {
        // Looks up or creates the binding for an item view that is already inflated, using the
        // default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VoiceGroupItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes the view was inflated from layout_item_voice_group.
        return (VoiceGroupItemBinding)ViewDataBinding.bind(component, view, R.layout.layout_item_voice_group);
    }

    @NonNull
    public static VoiceGroupItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // For list items, a parent passed as root with attachToRoot false gives correct layout
        // params without adding the view; the list adds it itself.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VoiceGroupItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return ((VoiceGroupItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_voice_group, null, false, component));
    }

    @Deprecated
    @NonNull
    public static VoiceGroupItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((VoiceGroupItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_voice_group, root, attachToRoot, component));
    }
}
