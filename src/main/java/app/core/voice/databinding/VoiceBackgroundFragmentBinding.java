/*
 * Abstract binding for the voice_background_fragment layout that holds no view fields and no
 * variables; it only passes the component, root and observed field count to ViewDataBinding. Its
 * static factories either inflate the layout through ViewDataBinding.inflateInternal or wrap an
 * existing view through ViewDataBinding.bind. Each non-deprecated overload fills in
 * DataBindingUtil.getDefaultComponent() before forwarding.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.voicechanger.R;

public abstract class VoiceBackgroundFragmentBinding extends ViewDataBinding {

  public VoiceBackgroundFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static VoiceBackgroundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component, so callers that supply none share whatever component
    // is set globally.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceBackgroundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.voice_background_fragment, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static VoiceBackgroundFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceBackgroundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, as the two-argument inflate expects.
    return ViewDataBinding.inflateInternal(inflater, R.layout.voice_background_fragment, null, false, bindingComponent);
  }

  public static VoiceBackgroundFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceBackgroundFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Works only for a root view of voice_background_fragment; the cast fixes the returned type.
    return (VoiceBackgroundFragmentBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.voice_background_fragment);
  }
}
