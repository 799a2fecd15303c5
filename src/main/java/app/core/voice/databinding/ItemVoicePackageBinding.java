/*
 * Exposes the cover, badge, name, description and price views of the voice-package item layout as
 * a data binding. Each inflate overload reaches ViewDataBinding.inflateInternal and each bind
 * overload reaches ViewDataBinding.bind, both with this layout. Overloads that take no component
 * argument use DataBindingUtil's default DataBindingComponent.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.pridelor.voicechanger.R;

public abstract class ItemVoicePackageBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView badge;

    @NonNull
    public final ShapeableImageView cover;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView price;

    /**
     * The parameter order is cover, badge, name, description, price, so callers must pass the
     * views in that order even though badge is declared first.
     */
    public ItemVoicePackageBinding(Object obj, View view, int localFieldCount, ShapeableImageView cover, AppCompatImageView badge, TextView name, TextView description, TextView price) {
        super(obj, view, localFieldCount);
        this.cover = cover;
        this.badge = badge;
        this.name = name;
        this.description = description;
        this.price = price;
    }

    @NonNull
    public static ItemVoicePackageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVoicePackageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // A null parent with attach set to false gives a detached root, so its layout params are
        // not resolved until the caller adds it somewhere.
        return (ItemVoicePackageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_voice_package, (ViewGroup) null, false, obj);
    }

    @NonNull
    public static ItemVoicePackageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVoicePackageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // Supplying viewGroup lets the inflated root take layout params from it, and z controls
        // whether the root is also added to viewGroup right away.
        return (ItemVoicePackageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_voice_package, viewGroup, z, obj);
    }

    public static ItemVoicePackageBinding bind(@NonNull View view) {
        // Binds to a view tree that is already inflated rather than creating a new one, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVoicePackageBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ItemVoicePackageBinding) ViewDataBinding.bind(obj, view, R.layout.item_voice_package);
    }
}
