/*
 * Holds typed references to the about_fragment layout's views, plus two bindable variables that
 * the layout's expressions can read: an AboutAdapter and an AboutViewModel. An instance comes from
 * an inflate overload, which builds a new view tree, or from bind, which wraps a tree already
 * inflated from this layout. Every overload ends in inflateInternal or the library bind with
 * R.layout.about_fragment. Both setters are abstract, so a concrete subclass decides how values
 * are kept and when views refresh, while the getters only return the stored fields.
 */
package app.vip.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.appbase.R;
import com.pridelor.appbase.ui.about.AboutFragment;

import appkit.lib.feature.ui.about.AboutViewModel;

public abstract class AboutFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Backing field for setAboutItem. It is null until a value is set, and getAboutItem returns it
   * unchanged.
   */
  @Bindable
  public AboutFragment.AboutAdapter mAboutItem;

  @Bindable
  public AboutViewModel mSettings;

  public AboutFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setAboutItem(
      @Nullable AboutFragment.AboutAdapter aboutItem);

  @Nullable
  public AboutFragment.AboutAdapter getAboutItem() {
    return mAboutItem;
  }

  public abstract void setSettings(@Nullable AboutViewModel settings);

  @Nullable
  public AboutViewModel getSettings() {
    return mSettings;
  }

  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component, which is null unless the app registered one with
    // DataBindingUtil, to the deprecated four-argument form that does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the root gets layout parameters from the parent but is
    // not added to it; with attachToRoot true, it is added as a child.
    return inflateInternal(inflater, R.layout.about_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against a container, and the caller must place the returned root itself.
    return inflateInternal(inflater, R.layout.about_fragment, null, false, component);
  }

  public static AboutFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an about_fragment tree, because the library builds the binding
    // for that layout id before this cast.
    return (AboutFragmentBinding)bind(component, view, R.layout.about_fragment);
  }
}
