/*
 * Holds typed references to the views of the home_fragment layout, plus four bindable variables
 * (two list adapters, a HomeFragment.HomeActions object and a HomeViewModel) that the layout's
 * expressions read. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.home_fragment; the overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). The setters are abstract, so a concrete subclass
 * stores each value and schedules the rebinding, while the getters only read the fields.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SlidingTabLayout2;
import com.google.android.material.appbar.MaterialToolbar;
import com.pridelor.voicechanger.R;
import com.youth.banner.Banner;

import app.ui.voice.page.home.HomeFragment;
import app.core.ui.page.home.HomeViewModel;

/**
 * Abstract, so an instance comes only from the inflate or bind methods below, which return the
 * layout's concrete subclass.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final SlidingTabLayout2 tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ViewPager2 pager;

  @Bindable
  public RecyclerView.Adapter adapter;

  @Bindable
  public HomeFragment.HomeActions voiceItem;

  @Bindable
  public RecyclerView.Adapter secondAdapter;

  @Bindable
  public HomeViewModel voiceGroup;

  /**
   * The views arrive already found in the inflated hierarchy, and each is stored once in a final
   * field; _localFieldCount is passed on to ViewDataBinding for the observable fields it tracks.
   */
  public HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ConstraintLayout rootLayout, ImageView imageView,
      LinearLayoutCompat linearLayout, RecyclerView recyclerView, RecyclerView secondRecyclerView,
      View divider, SlidingTabLayout2 tabLayout, MaterialToolbar toolbar, TextView titleView,
      TextView subtitleView, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.pager = pager;
  }

  @Deprecated
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic in its return type, so no cast is needed here, unlike the bind
    // overload below.
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but uses the application-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the view is inflated with a null parent and is
    // not attached; parent layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_fragment, null, false, component);
  }

  @Deprecated
  public static HomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view that is already inflated; the cast assumes the view
    // came from home_fragment.
    return (HomeFragmentBinding) ViewDataBinding.bind(component, view, R.layout.home_fragment);
  }

  @Nullable
  public HomeFragment.HomeActions getVoiceItem() {
    return voiceItem;
  }

  @Nullable
  public RecyclerView.Adapter getSecondAdapter() {
    return secondAdapter;
  }

  @Nullable
  public HomeViewModel getVoiceGroup() {
    return voiceGroup;
  }

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return adapter;
  }

  /**
   * The subclass must store the adapter and request a rebind so the RecyclerView in the layout
   * receives it.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  public abstract void setVoiceItem(@Nullable HomeFragment.HomeActions voiceItem);

  public abstract void setSecondAdapter(@Nullable RecyclerView.Adapter secondAdapter);

  public abstract void setVoiceGroup(@Nullable HomeViewModel voiceGroup);

  /**
   * Default-component shortcut for the deprecated two-argument bind.
   */
  public static HomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
