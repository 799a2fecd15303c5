/*
 * Abstract binding for the voice_package_list_fragment layout. It exposes a refresh layout, a
 * package list and titleBar, which is a nested LayoutLoadDataErrorBinding, plus one bindable
 * variable holding a VoicePackageViewModel. The static factories pass the layout id to
 * ViewDataBinding.inflateInternal or to the base bind, with DataBindingUtil.getDefaultComponent()
 * when no component is given. getVoicePackage reads the variable, and a concrete subclass provides
 * setVoicePackage, which decides how a new value reaches the views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pridelor.voicechanger.R;

import app.core.voice.ui.voicepackage.VoicePackageViewModel;

public abstract class VoicePackageListBinding extends ViewDataBinding {

  @Bindable
  public VoicePackageViewModel mVoicePackage;

  /**
   * A nested binding for an included layout, not a View.
   */
  @NonNull
  public final LayoutLoadDataErrorBinding titleBar;

  @NonNull
  public final RecyclerView packageList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public VoicePackageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutLoadDataErrorBinding titleBar, RecyclerView packageList, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.packageList = packageList;
    this.refreshLayout = refreshLayout;
  }

  @Deprecated
  @NonNull
  public static VoicePackageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and never attached; the result is cast to this type.
    return (VoicePackageListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.voice_package_list_fragment, null, false, component);
  }

  @Deprecated
  public static VoicePackageListBinding bind(@NonNull View view, @Nullable Object component) {
    return (VoicePackageListBinding)bind(component, view, R.layout.voice_package_list_fragment);
  }

  @NonNull
  public static VoicePackageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component to the inflater-only call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static VoicePackageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VoicePackageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag, and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoicePackageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VoicePackageListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.voice_package_list_fragment, root, attachToRoot, component);
  }

  @Nullable
  public VoicePackageViewModel getVoicePackage() {
    return mVoicePackage;
  }

  /**
   * Implemented by a concrete subclass, which stores the model and decides how the view update is
   * triggered.
   */
  public abstract void setVoicePackage(@Nullable VoicePackageViewModel voicePackage);
}
