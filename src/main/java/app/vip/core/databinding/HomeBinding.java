/*
 * Holds the four views of the main screen that code reaches directly; a concrete subclass finds
 * them and passes them to the constructor.
 */
package app.vip.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for tab_fragment, the main screen's bottom tabs over their page pager.
 */
public abstract class HomeBinding extends ViewDataBinding {

  @NonNull
  public final View backgroundLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View vipButton;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Hands the binding component, root and local field count to ViewDataBinding, then keeps each
   * view as given.
   */
  public HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundLayout, ViewPager viewPager, View vipButton, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundLayout = backgroundLayout;
    this.viewPager = viewPager;
    this.vipButton = vipButton;
    this.tabLayout = tabLayout;
  }
}
