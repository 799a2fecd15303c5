/*
 * Binds the entry_list_fragment layout, exposing its RecyclerView and two bindable variables: the
 * fragment's ItemAdapter and an EntryListViewModel. Callers either inflate a new tree or bind an
 * existing one. All overloads end in inflateInternal or the library bind with
 * R.layout.entry_list_fragment; the shorter ones only fill in the default component and, for
 * one-argument inflate, a null parent. Both setters are abstract, so a concrete subclass chooses
 * how values are kept and views refreshed, and each getter returns its field unchanged.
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

import app.entrylist.EntryListFragment;
import app.entrylist.EntryListViewModel;

public abstract class EntryListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both bindable fields start null and stay null until their setters run; the getters expose
   * exactly these fields.
   */
  @Bindable
  public EntryListFragment.ItemAdapter mEntryList;

  @Bindable
  public EntryListViewModel mItem;

  public EntryListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setEntryList(
      @Nullable EntryListFragment.ItemAdapter entryList);

  @Nullable
  public EntryListFragment.ItemAdapter getEntryList() {
    return mEntryList;
  }

  public abstract void setItem(@Nullable EntryListViewModel item);

  @Nullable
  public EntryListViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static EntryListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves to the four-argument overload, adding the default component, which is null unless
    // one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EntryListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.entry_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EntryListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EntryListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller places the returned root, and its layout
    // parameters are not resolved against a container.
    return inflateInternal(inflater, R.layout.entry_list_fragment, null, false, component);
  }

  public static EntryListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EntryListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an entry_list_fragment tree, because the library looks up the
    // binding by that layout id.
    return (EntryListFragmentBinding)bind(component, view, R.layout.entry_list_fragment);
  }
}
