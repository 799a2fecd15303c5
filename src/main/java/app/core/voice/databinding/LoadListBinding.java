/*
 * Abstract binding for the layout_load_list layout, exposing its RecyclerView and the
 * SwipeRefreshLayout around it. Every factory passes R.layout.layout_load_list to
 * ViewDataBinding.inflateInternal or to the base bind. The short overloads add
 * DataBindingUtil.getDefaultComponent(), and every result is cast to this type.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pridelor.voicechanger.R;

public abstract class LoadListBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public LoadListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static LoadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadListBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoadListBinding)bind(component, view, R.layout.layout_load_list);
  }

  @NonNull
  public static LoadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LoadListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflate path for a given parent; the layout id is fixed to layout_load_list.
    return (LoadListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_load_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the previous method, but with no parent and never attached.
    return (LoadListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_load_list, null, false, component);
  }
}
