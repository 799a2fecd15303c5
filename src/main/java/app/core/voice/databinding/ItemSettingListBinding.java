/*
 * Abstract data-binding base for the item_setting_list layout. It holds five views and a bindable
 * MenuItem2, and offers static factories that inflate or bind that layout. Each factory funnels
 * into the ViewDataBinding helpers inflateInternal or bind with a binding component; the
 * non-deprecated ones supply DataBindingUtil.getDefaultComponent(). Pushing an item into the views
 * is left to the concrete subclass's setItem.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.voicechanger.R;

import app.core.main.bean.MenuItem2;

public abstract class ItemSettingListBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView arrowIcon;
    @NonNull
    public final ConstraintLayout itemContainer;
    @NonNull
    public final AppCompatImageView endIcon;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;

    /**
     * localFieldId goes to the superclass unchanged. The remaining arguments are stored in
     * parameter order as arrowIcon, itemContainer, endIcon, iconImage and titleText.
     */
    public ItemSettingListBinding(Object touchView, View binding, int localFieldId, AppCompatImageView selectState, ConstraintLayout bindings, AppCompatImageView imageView, ImageView collectResId, TextView collectName) {
        super(touchView, binding, localFieldId);

        this.arrowIcon = selectState;
        this.itemContainer = bindings;
        this.endIcon = imageView;
        this.iconImage = collectResId;
        this.titleText = collectName;
    }

    /**
     * Written by the subclass's setItem; getItem only reads it back, so it is null until something
     * assigns it.
     */
    @Bindable
    public MenuItem2 item;

    @Deprecated
    @NonNull
    public static ItemSettingListBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false yields a detached view tree whose root has no
        // parent layout params.
        return (ItemSettingListBinding) inflateInternal(inflater, R.layout.item_setting_list, null, false, bindingComponent);
    }

    @Deprecated
    public static ItemSettingListBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view of item_setting_list and casts the result to this type.
        return (ItemSettingListBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_setting_list);
    }

    @NonNull 
    public static ItemSettingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSettingListBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull 
    public static ItemSettingListBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParents) {
        return inflateWithParentAndComponent(inflater, root, attachToParents, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull 
    public static ItemSettingListBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParents, @Nullable Object bindingComponent) {
        // attachToParents is passed straight through, so the view is added to root only when it is
        // true.
        return (ItemSettingListBinding) inflateInternal(inflater, R.layout.item_setting_list, root, attachToParents, bindingComponent);
    }

    @Nullable public MenuItem2 getItem() {
        return item;
    }

    public abstract void setItem(@Nullable MenuItem2 item);

}
