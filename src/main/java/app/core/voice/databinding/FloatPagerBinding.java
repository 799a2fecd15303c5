/*
 * Binds the layout_float_pager layout to typed references: a back and a next image button, a tab
 * layout and a ViewPager. Every static factory ends in one of two framework calls, both keyed to
 * the same layout resource: inflateInternal creates the views, and ViewDataBinding.bind wraps
 * views that already exist. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. The class is abstract,
 * so callers get instances from those framework calls and not from a constructor here.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.pridelor.voicechanger.R;

public abstract class FloatPagerBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Receives views already located by the framework; the four view fields are final and set once
   * here, so they stay the same objects for the life of the binding.
   */
  public FloatPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonBack, ImageButton buttonNext, CommonTabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonNext = buttonNext;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FloatPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FloatPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_float_pager, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FloatPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FloatPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the layout is inflated detached (parent null, attach false), so the root's
    // layout params are not resolved against any container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_float_pager, null, false, bindingComponent);
  }

  public static FloatPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatPagerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from layout_float_pager, since the framework looks up
    // the binding by that resource id.
    return (FloatPagerBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_float_pager);
  }
}
