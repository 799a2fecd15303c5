/*
 * Abstract data-binding class for duo_voice_mine_fragment. It holds a FragmentContainerView and
 * two RecyclerViews as final view fields. It also has three bindable variables: two adapters and a
 * MineItemsViewModel. The getters here only return those variables, while the setters are abstract
 * and are provided by the data-binding runtime's concrete class, which can then refresh the
 * layout's bindings. The inflate and bind overloads use this one layout id. Overloads without a
 * component use DataBindingUtil's default component.
 */
package voice.changer.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import org.melnodex.audio.changer.R;

import app.main.voice.ui.mine.MineItemsViewModel;

public abstract class VoiceMineFragmentBinding2 extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView secondListView;

  /**
   * Bindable variables start out null and are changed only through the abstract setters, so the
   * layout expressions that read them can react to changes.
   */
  @Bindable
  public RecyclerView.Adapter secondAdapter;

  @Bindable
  public MineItemsViewModel viewModel;

  @Bindable
  public RecyclerView.Adapter adapter;

  /**
   * The view fields are fixed at construction, whereas the bindable variables are left unset until
   * a setter is called.
   */
  public VoiceMineFragmentBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, RecyclerView listView, RecyclerView secondListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.listView = listView;
    this.secondListView = secondListView;
  }

  @Nullable
  public RecyclerView.Adapter getSecondAdapter() {
    return secondAdapter;
  }

  /**
   * Declared abstract so the runtime-supplied subclass can store the adapter and schedule
   * rebinding; secondAdapter presumably feeds secondListView via the layout.
   */
  public abstract void setSecondAdapter(@Nullable RecyclerView.Adapter secondAdapter);

  @Nullable
  public MineItemsViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable MineItemsViewModel viewModel);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return adapter;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @NonNull
  public static VoiceMineFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Calls this class's own two-argument inflateInternal, an overload that is separate from
    // ViewDataBinding's five-argument one. It inflates a detached tree using the default
    // component.
    return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VoiceMineFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static VoiceMineFragmentBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceMineFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The explicit ViewDataBinding qualifier selects the superclass's five-argument
    // inflateInternal. Without it, this class's own two-argument method of the same name would be
    // in scope. Attachment follows attachToParent.
    return ViewDataBinding.<VoiceMineFragmentBinding2>inflateInternal(inflater, R.layout.duo_voice_mine_fragment, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static VoiceMineFragmentBinding2 inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VoiceMineFragmentBinding2>inflateInternal(inflater, R.layout.duo_voice_mine_fragment, null, false, component);
  }

  @Deprecated
  public static VoiceMineFragmentBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the superclass bind result; the view must have been inflated from
    // duo_voice_mine_fragment.
    return (VoiceMineFragmentBinding2)bind(component, view, R.layout.duo_voice_mine_fragment);
  }
}
