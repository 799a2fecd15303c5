/*
 * Abstract data-binding base for the item_setting_play_delayed_list layout. It holds a container,
 * a title and a divider view, plus a bindable ActivatableItem. Its static factories all route to
 * inflateInternal or ViewDataBinding.bind with that layout id; the non-deprecated ones use
 * DataBindingUtil.getDefaultComponent(). Copying the item into the views is the concrete
 * subclass's job in setItem.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.voicechanger.R;

import app.core.main.bean.ActivatableItem;

public abstract class ItemSettingPlayDelayedListBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View dividerView;

    /**
     * localFieldId goes to the superclass as is. The last three arguments become rootContainer,
     * titleText and dividerView, in that order.
     */
    public ItemSettingPlayDelayedListBinding(Object cutView, View toView, int localFieldId, ConstraintLayout container, TextView binding, View binding2) {
        super(cutView, toView, localFieldId);

        this.rootContainer = container;
        this.titleText = binding;
        this.dividerView = binding2;
    }

    /**
     * Assigned by the subclass's setItem and returned by getItem; it stays null until something
     * assigns it.
     */
    @Bindable
    public ActivatableItem item;

    @Deprecated
    @NonNull
    public static ItemSettingPlayDelayedListBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the returned root is detached and has no parent layout
        // params.
        return (ItemSettingPlayDelayedListBinding) inflateInternal(inflater, R.layout.item_setting_play_delayed_list, null, false, bindingComponent);
    }

    @Deprecated
    public static ItemSettingPlayDelayedListBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemSettingPlayDelayedListBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_setting_play_delayed_list);
    }

    @NonNull 
    public static ItemSettingPlayDelayedListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSettingPlayDelayedListBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull 
    public static ItemSettingPlayDelayedListBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParents) {
        return inflateWithParentAndComponent(inflater, root, attachToParents, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull 
    public static ItemSettingPlayDelayedListBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParents, @Nullable Object bindingComponent) {
        // Whether root receives the view depends only on attachToParents, which is forwarded
        // unchanged.
        return (ItemSettingPlayDelayedListBinding) inflateInternal(inflater, R.layout.item_setting_play_delayed_list, root, attachToParents, bindingComponent);
    }

    @Nullable public ActivatableItem getItem() {
        return item;
    }

    public abstract void setItem(@Nullable ActivatableItem item);

}
