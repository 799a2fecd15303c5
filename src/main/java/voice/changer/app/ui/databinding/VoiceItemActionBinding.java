/*
 * Abstract data-binding class for the layout duo_voice_item_action. It exposes an image view, a
 * ConstraintLayout container, two Space views and a title TextView as final fields that are set
 * once in the constructor. Each inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with this layout id. The overloads without a component first fetch
 * DataBindingUtil's default component and pass it on. Because the class is abstract, the
 * data-binding runtime supplies the instances returned.
 */
package voice.changer.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.melnodex.audio.changer.R;

public abstract class VoiceItemActionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Space spacerTop;

  @NonNull
  public final Space spacerBottom;

  @NonNull
  public final TextView titleText;

  /**
   * The first three arguments go straight to ViewDataBinding; the remaining views are stored as
   * given and are annotated non-null for callers.
   */
  public VoiceItemActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, ConstraintLayout container, Space spacerTop,
      Space spacerBottom, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.container = container;
    this.spacerTop = spacerTop;
    this.spacerBottom = spacerBottom;
    this.titleText = titleText;
  }

  @NonNull
  public static VoiceItemActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
     boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one; otherwise identical to
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VoiceItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static VoiceItemActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceItemActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding rather than the parent view.
    return ViewDataBinding.<VoiceItemActionBinding>inflateInternal(inflater, R.layout.duo_voice_item_action, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VoiceItemActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the tree is created detached, with no parent to resolve the
    // root's layout params.
    return ViewDataBinding.<VoiceItemActionBinding>inflateInternal(inflater, R.layout.duo_voice_item_action, null, false, component);
  }

  @Deprecated
  public static VoiceItemActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind returns the general binding type, hence the cast; the view passed in
    // must come from duo_voice_item_action.
    return (VoiceItemActionBinding)bind(component, view, R.layout.duo_voice_item_action);
  }
}
