/*
 * Typed base for the tutorial_fragment binding. It holds one bindable TutorialViewModel, set
 * through an abstract setter, and creates instances through inflate.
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

import app.voice.ui.page.tutorial.TutorialViewModel;

/**
 * Binding of tutorial_fragment, with the tutorial page's view model.
 */
public abstract class TutorialFragmentBinding extends ViewDataBinding {
  @Bindable
  protected TutorialViewModel mViewModel;

  protected TutorialFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable TutorialViewModel viewModel);

  @NonNull
  public static TutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The result is the concrete subclass for tutorial_fragment. With attachToRoot true, the
    // inflated view is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.tutorial_fragment, root, attachToRoot);
  }
}
