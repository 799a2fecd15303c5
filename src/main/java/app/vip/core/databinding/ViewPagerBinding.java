/*
 * Declares the binding type of the onboarding dialog layout, which exposes its ConstraintLayout
 * root and the ViewPager2.
 */
package app.vip.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pridelor.appbase.R;

/**
 * Binding of welcome_fragment_dialog: the onboarding pager under its root.
 */
public abstract class ViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The root parameter is the layout's own ConstraintLayout and is separate from _root, which the
   * base class receives.
   */
  protected ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.viewPager = viewPager;
  }

  /**
   * Here root is the parent container the layout is inflated into, not the ConstraintLayout field.
   */
  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.welcome_fragment_dialog, root, attachToRoot);
  }

  public static ViewPagerBinding bind(@NonNull View view) {
    // Returns the binding for a view that has already been inflated from this layout.
    return DataBindingUtil.bind(view);
  }
}
