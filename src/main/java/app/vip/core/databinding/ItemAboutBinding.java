/*
 * Binds the item_about layout: a ConstraintLayout root holding a title, a right-side text and a
 * right-side image button, with no bindable variables. An instance comes from inflating the
 * layout, with or without a parent, or from binding a tree already inflated from it. Only the
 * overloads that take a component call inflateInternal or the library bind; the rest pass them the
 * default component. The view fields are fixed at construction.
 */
package app.vip.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.appbase.R;

public abstract class ItemAboutBinding extends ViewDataBinding {
  /**
   * Separate from the inherited getRoot(). The concrete subclass in this package passes slot 0 of
   * its mapping here, which is the layout's top view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageButton rightIconButton;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  public ItemAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageButton rightIconButton, TextView rightText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.rightIconButton = rightIconButton;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAboutBinding bind(@NonNull View view) {
    // Wraps an existing item_about tree using the default component; the view must be that
    // layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The returned root gets the parent's layout parameters, and is added to the parent only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.item_about, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters are left unresolved and the caller must attach
    // it.
    return inflateInternal(inflater, R.layout.item_about, null, false, component);
  }

  @Deprecated
  public static ItemAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAboutBinding)bind(component, view, R.layout.item_about);
  }
}
