/*
 * Declares the binding type of mine_fragment: the top container and the two service lists as
 * fields, and three bindable properties. Subclasses provide the setters; the getters here return
 * the protected fields, and the static methods inflate or bind the layout through DataBindingUtil.
 */
package app.core.voice.databinding;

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

import com.pridelor.voicechanger.R;

import app.main.voice.ui.mine.MineItemsViewModel;

/**
 * Binding of mine_fragment: the login top container, the app-service list (effectList) and the
 * voice-service list (packageList).
 */
public abstract class BaseVoiceListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final RecyclerView effectList;

  @NonNull
  public final RecyclerView packageList;

  @Bindable
  protected RecyclerView.Adapter adapter;

  @Bindable
  protected RecyclerView.Adapter dataAdapter;

  @Bindable
  protected MineItemsViewModel viewModel;

  protected BaseVoiceListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView container, RecyclerView effectList, RecyclerView packageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.effectList = effectList;
    this.packageList = packageList;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return adapter;
  }

  public abstract void setDataAdapter(@Nullable RecyclerView.Adapter dataAdapter);

  @Nullable
  public RecyclerView.Adapter getDataAdapter() {
    return dataAdapter;
  }

  public abstract void setViewModel(@Nullable MineItemsViewModel viewModel);

  @Nullable
  public MineItemsViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static BaseVoiceListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil chooses the binding class for mine_fragment, and the result is returned as
    // this type.
    return DataBindingUtil.inflate(inflater, R.layout.mine_fragment, root, attachToRoot);
  }

  public static BaseVoiceListFragmentBinding bind(@NonNull View view) {
    // Returns the binding for a view that is already inflated from this layout.
    return DataBindingUtil.bind(view);
  }
}
