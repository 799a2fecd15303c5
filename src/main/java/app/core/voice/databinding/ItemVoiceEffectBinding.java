/*
 * Exposes the icon, badge and label views of the voice-effect item layout as a data binding. Every
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with this layout.
 * The overloads without a component argument pass DataBindingUtil's default DataBindingComponent.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.voicechanger.R;

public abstract class ItemVoiceEffectBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView badge;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView label;

    /**
     * The views are assigned exactly as given; the parameter order is icon, badge, label, which
     * differs from the order in which the fields are declared.
     */
    public ItemVoiceEffectBinding(Object obj, View view, int localFieldCount, AppCompatImageView icon, AppCompatImageView badge, TextView label) {
        super(obj, view, localFieldCount);
        this.icon = icon;
        this.badge = badge;
        this.label = label;
    }

    @NonNull
    public static ItemVoiceEffectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVoiceEffectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With a null parent and no attach, the returned root has no parent layout params and is
        // left for the caller to add to a hierarchy.
        return (ItemVoiceEffectBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_voice_effect, (ViewGroup) null, false, obj);
    }

    @NonNull
    public static ItemVoiceEffectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVoiceEffectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // When a parent is given, the root's layout params are resolved against it, and z decides
        // whether the root is also added to that parent.
        return (ItemVoiceEffectBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_voice_effect, viewGroup, z, obj);
    }

    public static ItemVoiceEffectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVoiceEffectBinding bind(@NonNull View view, @Nullable Object obj) {
        // Unlike the inflate overloads, this wraps a view tree that already exists instead of
        // creating a new one; the result of the generic bind call is cast down to this type.
        return (ItemVoiceEffectBinding) ViewDataBinding.bind(obj, view, R.layout.item_voice_effect);
    }
}
