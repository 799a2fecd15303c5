/*
 * Binds the welcome_child_fragment layout: a ConstraintLayout root holding images, texts, a video
 * view and a plain status bar view, with no bindable variables. Instances come from an inflate
 * overload or from bind on an existing tree of that layout. The overloads without a component
 * supply the default one and forward to those that call inflateInternal or the library bind. The
 * view fields are set once by the constructor and cannot change afterwards.
 */
package app.vip.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.appbase.R;

public abstract class WelcomeChildFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backgroundIcon;

  @NonNull
  public final AppCompatImageView leftTopIcon;

  @NonNull
  public final ConstraintLayout root;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView rightTopText;

  /**
   * Typed as VideoView; nothing in this binding sets a source or starts playback.
   */
  @NonNull
  public final VideoView videoView;

  public WelcomeChildFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backgroundIcon, AppCompatImageView leftTopIcon, ConstraintLayout root,
      View statusBar, TextView bottomText, TextView rightTopText, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundIcon = backgroundIcon;
    this.leftTopIcon = leftTopIcon;
    this.root = root;
    this.statusBar = statusBar;
    this.bottomText = bottomText;
    this.rightTopText = rightTopText;
    this.videoView = videoView;
  }

  @NonNull
  public static WelcomeChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WelcomeChildFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to inflation with no parent, so the root's layout parameters stay unresolved until the
    // caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WelcomeChildFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WelcomeChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the root takes the parent's layout parameters but is
    // not added to it.
    return inflateInternal(inflater, R.layout.welcome_child_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WelcomeChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.welcome_child_fragment, null, false, component);
  }

  @Deprecated
  public static WelcomeChildFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a welcome_child_fragment tree, because the library creates the
    // binding for that layout id before this cast.
    return (WelcomeChildFragmentBinding)bind(component, view, R.layout.welcome_child_fragment);
  }
}
