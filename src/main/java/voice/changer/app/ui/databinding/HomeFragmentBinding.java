/*
 * Holds typed references to the home screen's views and four bindable values: two RecyclerView
 * adapters, a HomeActions object and a HomeViewModel. Callers get an instance from the static
 * inflate or bind methods. All of them go through ViewDataBinding with the duo_home_fragment
 * layout and, unless a component is passed, the default one from DataBindingUtil. The constructor
 * fixes the twelve view fields once. The bindable values are read through plain getters, and
 * storing them is left to the abstract setters of a concrete subclass.
 */
package voice.changer.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SlidingTabLayout2;
import com.google.android.material.appbar.MaterialToolbar;
import com.youth.banner.Banner;

import app.core.ui.page.home.HomeViewModel;
import app.ui.voice.page.home.HomeFragment.HomeActions;

import org.melnodex.audio.changer.R;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned only in the constructor, so a binding points at the same
   * view objects for its whole life. Inflating again yields a new binding; it does not update
   * these.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayoutCompat filterLayout;

  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final RecyclerView bottomList;

  @NonNull
  public final View divider;

  @NonNull
  public final SlidingTabLayout2 tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * This class never writes the four bindable fields, so each stays null until something else
   * assigns it. Each matching getter returns its field as is.
   */
  @Bindable
  public RecyclerView.Adapter mBottomAdapter;

  @Bindable
  public HomeActions mTopItem;

  @Bindable
  public RecyclerView.Adapter mTopAdapter;

  @Bindable
  public HomeViewModel mBottomItem;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. Views are stored in the order they are
   * listed, so callers must keep that order. For example, topList comes before bottomList; both
   * are RecyclerViews, so a swap would still compile.
   */
  public HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ConstraintLayout contentLayout, AppCompatImageView imageView,
      RelativeLayout headerLayout, LinearLayoutCompat filterLayout, RecyclerView topList,
      RecyclerView bottomList, View divider, SlidingTabLayout2 tabLayout, MaterialToolbar toolbar,
      TextView title, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.headerLayout = headerLayout;
    this.filterLayout = filterLayout;
    this.topList = topList;
    this.bottomList = bottomList;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.title = title;
    this.viewPager = viewPager;
  }

  /**
   * Each setter is abstract. Its getter reads the matching m-field, so a subclass setter that does
   * not assign that field leaves the getter returning null.
   */
  public abstract void setBottomAdapter(@Nullable RecyclerView.Adapter bottomAdapter);

  @Nullable
  public RecyclerView.Adapter getBottomAdapter() {
    return mBottomAdapter;
  }

  public abstract void setTopItem(@Nullable HomeActions topItem);

  @Nullable
  public HomeActions getTopItem() {
    return mTopItem;
  }

  public abstract void setTopAdapter(@Nullable RecyclerView.Adapter topAdapter);

  @Nullable
  public RecyclerView.Adapter getTopAdapter() {
    return mTopAdapter;
  }

  public abstract void setBottomItem(@Nullable HomeViewModel bottomItem);

  @Nullable
  public HomeViewModel getBottomItem() {
    return mBottomItem;
  }

  /**
   * Supplies the default component and delegates to the two-argument form. That form inflates with
   * no parent and attachToRoot false, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, org.melnodex.audio.changer.R.layout.duo_home_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, org.melnodex.audio.changer.R.layout.duo_home_fragment, null, false, component);
  }

  public static HomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that the view was inflated from duo_home_fragment.
    return (HomeFragmentBinding)ViewDataBinding.bind(component, view, org.melnodex.audio.changer.R.layout.duo_home_fragment);
  }
}
