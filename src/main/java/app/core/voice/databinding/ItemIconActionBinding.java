/*
 * Abstract binding for the item_icon_action layout that exposes its icon view and its container.
 * The static factories all end in ViewDataBinding.inflateInternal or the base bind, always with
 * R.layout.item_icon_action. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). Each result is cast to this type, and a concrete subclass
 * supplies the actual binding logic.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.voicechanger.R;

public abstract class ItemIconActionBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayoutCompat container;

  public ItemIconActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, LinearLayoutCompat container) {
    // _localFieldCount is the number of observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.container = container;
  }

  @NonNull
  public static ItemIconActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIconActionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the base class produces for item_icon_action to this type.
    return (ItemIconActionBinding)bind(component, view, R.layout.item_icon_action);
  }

  @NonNull
  public static ItemIconActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemIconActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIconActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload with a parent ends here, with the layout id fixed.
    return (ItemIconActionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_icon_action, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemIconActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemIconActionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_icon_action, null, false, component);
  }
}
