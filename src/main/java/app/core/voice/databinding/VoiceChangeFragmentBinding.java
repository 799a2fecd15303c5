/*
 * Abstract data binding for the voice_change_fragment layout. It exposes save, cancel and reset
 * buttons, top and bottom bars, a divider, a path animation view, a segment tab layout, title and
 * subtitle texts and a ViewPager. It also holds two bindable variables, an EffectViewModel and a
 * RecordActions handler. Reads of the variables go through the getters here, and writes through
 * abstract setters that a subclass implements. The static factories inflate or bind the layout
 * through ViewDataBinding, filling in the default component where none is given.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.ui.voicechange.VoiceChangeFragment;
import com.pridelor.voicechanger.view.RoundCornerButton;
import com.pridelor.voicechanger.view.ShapePathAnimView;
import app.main.ui.effect.viewmodel.EffectViewModel;

public abstract class VoiceChangeFragmentBinding extends ViewDataBinding {

  /**
   * Bindable variable read by layout expressions; getViewModel returns it, and changing it goes
   * through setViewModel, left to a subclass.
   */
  @Bindable public EffectViewModel mViewModel;

  /**
   * Read through getRecordActions. Only setRecordActions, implemented by the subclass, can also schedule a
   * rebind.
   */
  @Bindable public VoiceChangeFragment.RecordActions mRecordActions;

  @NonNull
  public final RoundCornerButton buttonSave;

  @NonNull
  public final RoundCornerButton buttonCancel;

  @NonNull
  public final RoundCornerButton buttonReset;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final View lineView;

  @NonNull
  public final ShapePathAnimView pathAnimView;

  @NonNull
  public final SegmentTabLayout tabLayout;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called by the framework with the views it found; eleven final fields, each set exactly once
   * here.
   */
  public VoiceChangeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerButton buttonSave, RoundCornerButton buttonCancel, RoundCornerButton buttonReset,
      RelativeLayout layoutTop, RelativeLayout layoutBottom, View lineView,
      ShapePathAnimView pathAnimView, SegmentTabLayout tabLayout, TextView textTitle,
      TextView textSubtitle, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSave = buttonSave;
    this.buttonCancel = buttonCancel;
    this.buttonReset = buttonReset;
    this.layoutTop = layoutTop;
    this.layoutBottom = layoutBottom;
    this.lineView = lineView;
    this.pathAnimView = pathAnimView;
    this.tabLayout = tabLayout;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.viewPager = viewPager;
  }

  /**
   * Abstract: storing the handler and any rebind scheduling are left to the subclass.
   */
  public abstract void setRecordActions(@Nullable VoiceChangeFragment.RecordActions actions);

  @Nullable
  public VoiceChangeFragment.RecordActions getRecordActions() {
    // Returns the stored field directly, so it is null until a handler is set.
    return mRecordActions;
  }

  @NonNull
  public static VoiceChangeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component; the deprecated overload below performs the inflation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceChangeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.voice_change_fragment, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static VoiceChangeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceChangeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Detached inflation: no parent and not attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.voice_change_fragment, null, false, bindingComponent);
  }

  public static VoiceChangeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceChangeFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view's layout is voice_change_fragment.
    return (VoiceChangeFragmentBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.voice_change_fragment);
  }

  @Nullable
  public EffectViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Counterpart of getViewModel; the subclass decides what to update when the model changes.
   */
  public abstract void setViewModel(@Nullable EffectViewModel viewModel);
}
