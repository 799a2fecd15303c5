/*
 * Typed base for the voice_fragment binding. It exposes the status bar view and a bindable
 * FragmentViewModel named handler, which the concrete subclass stores through setHandler. The
 * static inflate and bind factories return whichever concrete binding DataBindingUtil maps to the
 * layout.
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

import com.pridelor.voicechanger.R;

import app.core.ui.page.voice.FragmentViewModel;

/**
 * Binding of voice_fragment: a status bar space under a plain root, with the page's view model.
 */
public abstract class StatusBarBinding extends ViewDataBinding {
  @NonNull
  public final View statusBarView;

  @Bindable
  protected FragmentViewModel handler;

  protected StatusBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View statusBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBarView = statusBarView;
  }

  public abstract void setHandler(@Nullable FragmentViewModel handler);

  @Nullable
  public FragmentViewModel getHandler() {
    return handler;
  }

  @NonNull
  public static StatusBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the inflated view is only given layout params from root, not added
    // to it.
    return DataBindingUtil.inflate(inflater, R.layout.voice_fragment, root, attachToRoot);
  }

  public static StatusBarBinding bind(@NonNull View view) {
    // bind works on a view that was already inflated from voice_fragment. The result is cast from
    // DataBindingUtil's generic return, so a view from another layout fails at that cast.
    return DataBindingUtil.bind(view);
  }
}
