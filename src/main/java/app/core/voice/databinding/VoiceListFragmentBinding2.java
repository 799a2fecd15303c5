/*
 * Abstract data binding for the voice_list_fragment layout. It holds a start and an end image, the
 * root ConstraintLayout, an avatar, a MyVoiceLayout, an included toolbar binding, name, package
 * count and time texts and a divider. Two bindable variables, a ClickHandler stored in the field
 * voiceList and a VoiceListViewModel, are read through plain getters and written through abstract
 * setters left to a subclass. The factories forward to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout resource, the non-deprecated ones supplying the default
 * binding component.
 */
package app.core.voice.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.ui.view.MyVoiceLayout;
import com.pridelor.voicechanger.ui.voicelist.VoiceListFragment.ClickHandler;
import app.modules.base.databinding.IncludeBaseToolbarBinding;
import app.voice.main.ui.voicelist.VoiceListViewModel;

public abstract class VoiceListFragmentBinding2 extends ViewDataBinding {

  /**
   * Holds the click handler; its accessors are getClickHandler and setClickHandler, not names
   * derived from this field.
   */
  @Bindable public ClickHandler voiceList;

  @Bindable public VoiceListViewModel viewModel;

  @NonNull
  public final AppCompatImageView imageStart;

  @NonNull
  public final AppCompatImageView imageEnd;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ShapeableImageView imageAvatar;

  @NonNull
  public final MyVoiceLayout voiceLayout;

  /**
   * A nested binding for the included toolbar layout rather than a single view; its own state and
   * rebinding live in that binding.
   */
  @NonNull
  public final IncludeBaseToolbarBinding includedToolbar;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPackageCount;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final View divider;

  /**
   * Ten references, nine views and one included binding, are assigned once here from what the
   * framework mapped.
   */
  public VoiceListFragmentBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageStart, AppCompatImageView imageEnd, ConstraintLayout layoutRoot,
      ShapeableImageView imageAvatar, MyVoiceLayout voiceLayout,
      IncludeBaseToolbarBinding includedToolbar, TextView textName, TextView textPackageCount,
      TextView textTime, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageStart = imageStart;
    this.imageEnd = imageEnd;
    this.layoutRoot = layoutRoot;
    this.imageAvatar = imageAvatar;
    this.voiceLayout = voiceLayout;
    this.includedToolbar = includedToolbar;
    this.textName = textName;
    this.textPackageCount = textPackageCount;
    this.textTime = textTime;
    this.divider = divider;
  }

  /**
   * The parameter keeps the field's name voiceList; a subclass stores it and decides on rebinding.
   */
  public abstract void setClickHandler(@Nullable ClickHandler voiceList);

  @Nullable
  public ClickHandler getClickHandler() {
    // Null until setClickHandler stores a handler.
    return voiceList;
  }

  @NonNull
  public static VoiceListFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceListFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Every inflate path ends here or in the detached variant below, both with the
    // voice_list_fragment resource.
    return ViewDataBinding.inflateInternal(inflater, R.layout.voice_list_fragment, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static VoiceListFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceListFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.voice_list_fragment, null, false, bindingComponent);
  }

  public static VoiceListFragmentBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceListFragmentBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view's root belongs to voice_list_fragment.
    return (VoiceListFragmentBinding2) ViewDataBinding.bind(bindingComponent, view, R.layout.voice_list_fragment);
  }

  @Nullable
  public VoiceListViewModel getViewModel() {
    // Returns the field directly; writing it is left to setViewModel.
    return viewModel;
  }

  public abstract void setViewModel(@Nullable VoiceListViewModel viewModel);
}
