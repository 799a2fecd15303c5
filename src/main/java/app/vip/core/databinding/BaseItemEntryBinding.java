/*
 * Binds the base_item_entry layout: an image, a text view and their constraint container, plus one
 * bindable EntryListViewModel that the layout's expressions can read. Instances come from inflate,
 * for a new tree, or from bind, for a view already inflated from this layout. Each path ends in
 * inflateInternal or the library bind with R.layout.base_item_entry. setItem is abstract, leaving
 * storage and refresh to a concrete subclass, while getItem simply returns mItem.
 */
package app.vip.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.appbase.R;

import app.entrylist.EntryListViewModel;

public abstract class BaseItemEntryBinding extends ViewDataBinding {
  /**
   * The three view fields are assigned once in the constructor, in the order the subclass passes
   * them, and cannot be reassigned.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  /**
   * Stays null until setItem runs, so getItem returns null before then.
   */
  @Bindable
  public EntryListViewModel mItem;

  public BaseItemEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, ConstraintLayout container, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.container = container;
    this.titleText = titleText;
  }

  public abstract void setItem(@Nullable EntryListViewModel item);

  @Nullable
  public EntryListViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static BaseItemEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, null unless the app registered one, to the deprecated
    // four-argument form below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseItemEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the root takes layout parameters from the parent
    // without being added to it.
    return inflateInternal(inflater, R.layout.base_item_entry, root, attachToRoot, component);
  }

  @NonNull
  public static BaseItemEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseItemEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout parameters are not resolved against any container.
    return inflateInternal(inflater, R.layout.base_item_entry, null, false, component);
  }

  public static BaseItemEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseItemEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a base_item_entry tree, because the library creates the binding
    // for that layout id before this cast.
    return (BaseItemEntryBinding)bind(component, view, R.layout.base_item_entry);
  }
}
