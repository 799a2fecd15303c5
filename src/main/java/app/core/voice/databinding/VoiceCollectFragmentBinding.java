/*
 * Abstract binding for the voice_collect_fragment layout. It exposes two lists, a nested toolbar
 * binding, a title and hint text, and two dividers, all final and set once in the constructor.
 * Each static factory passes R.layout.voice_collect_fragment to ViewDataBinding.inflateInternal or
 * to the base bind and casts the result to this type. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), so callers usually need only an inflater or an existing
 * view.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.voicechanger.R;

import app.modules.base.databinding.IncludeBaseToolbarBinding;

public abstract class VoiceCollectFragmentBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final RecyclerView effectList;

  /**
   * A nested binding for an included layout, not a plain View; its own views are reached through
   * it.
   */
  @NonNull
  public final IncludeBaseToolbarBinding toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  public VoiceCollectFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recordList, RecyclerView effectList, IncludeBaseToolbarBinding toolbar, TextView titleText,
      TextView hintText, View firstDivider, View secondDivider) {
    // _localFieldCount is the number of observable fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.recordList = recordList;
    this.effectList = effectList;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.hintText = hintText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @NonNull
  public static VoiceCollectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceCollectFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the base class builds for voice_collect_fragment to this type.
    return (VoiceCollectFragmentBinding)bind(component, view, R.layout.voice_collect_fragment);
  }

  @NonNull
  public static VoiceCollectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag, and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static VoiceCollectFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceCollectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload with a parent ends here.
    return (VoiceCollectFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.voice_collect_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VoiceCollectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the previous method, but with no parent and never attached.
    return (VoiceCollectFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.voice_collect_fragment, null, false, component);
  }
}
