/*
 * Declares the typed surface of the data-binding layout duo_voice_tab_fragment: thirteen final
 * view references and four bindable variables, a HomeViewModel, a HomeActions and two RecyclerView
 * adapters. The setters for those variables are abstract, so a subclass decides how a new value
 * reaches the views, while the getters only read the backing fields. Every static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id and casts the
 * result to this type. The layout must therefore be a data-binding layout whose generated binding
 * extends this class.
 */
package voice.changer.app.ui.databinding;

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
import com.youth.banner.Banner;

import org.melnodex.audio.changer.R;

import app.core.ui.page.home.HomeViewModel;
import app.ui.voice.page.home.HomeFragment.HomeActions;

public abstract class VoiceTabFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerView;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayoutCompat controlBar;

  @NonNull
  public final RecyclerView voiceList;

  @NonNull
  public final RecyclerView tabList;

  @NonNull
  public final View divider;

  @NonNull
  public final SlidingTabLayout2 slidingTabs;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The getters below return these fields directly, so a value assigned to a field here, rather
   * than through its setter, bypasses whatever the setter does.
   */
  @Bindable
  public HomeViewModel mVoiceItem;

  @Bindable
  public RecyclerView.Adapter mVoiceAdapter;

  @Bindable
  public HomeActions mTabItem;

  @Bindable
  public RecyclerView.Adapter mTabAdapter;

  /**
   * Only stores the view references it is given. The binding component, root and _localFieldCount
   * go unchanged to ViewDataBinding, which uses them for its own setup.
   */
  public VoiceTabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerView, ConstraintLayout topPanel, ConstraintLayout bottomPanel,
      ImageView avatarImage, LinearLayoutCompat controlBar, RecyclerView voiceList,
      RecyclerView tabList, View divider, SlidingTabLayout2 slidingTabs, MaterialToolbar toolbar,
      TextView titleText, TextView subtitleText, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.avatarImage = avatarImage;
    this.controlBar = controlBar;
    this.voiceList = voiceList;
    this.tabList = tabList;
    this.divider = divider;
    this.slidingTabs = slidingTabs;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.viewPager = viewPager;
  }

  /**
   * Null is permitted by the annotation; getVoiceItem reads mVoiceItem rather than calling back
   * into this setter.
   */
  public abstract void setVoiceItem(@Nullable HomeViewModel voiceItem);

  @Nullable
  public HomeViewModel getVoiceItem() {
    return mVoiceItem;
  }

  public abstract void setVoiceAdapter(@Nullable RecyclerView.Adapter voiceAdapter);

  @Nullable
  public RecyclerView.Adapter getVoiceAdapter() {
    return mVoiceAdapter;
  }

  public abstract void setTabItem(@Nullable HomeActions tabItem);

  @Nullable
  public HomeActions getTabItem() {
    return mTabItem;
  }

  public abstract void setTabAdapter(@Nullable RecyclerView.Adapter tabAdapter);

  @Nullable
  public RecyclerView.Adapter getTabAdapter() {
    return mTabAdapter;
  }

  /**
   * Supplies the default binding component from DataBindingUtil; with attachToParent true the
   * inflated root is added to parent.
   */
  @NonNull
  public static VoiceTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast succeeds only when the binding produced for this layout id is this class or a
    // subclass; otherwise it throws ClassCastException.
    return (VoiceTabFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.duo_voice_tab_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static VoiceTabFragmentBinding inflateDefault(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params derived from a
    // container.
    return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceTabFragmentBinding inflateWith(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (VoiceTabFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.duo_voice_tab_fragment, null, false, _bindingComponent);
  }

  /**
   * Binds a view tree already inflated elsewhere, using the default component; the layout id
   * passed in bindWith selects which binding is created.
   */
  public static VoiceTabFragmentBinding bind(@NonNull View view) {
    return bindWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceTabFragmentBinding bindWith(@NonNull View view, @Nullable Object _bindingComponent) {
    // As with inflate, a binding that is not of this type makes the cast throw ClassCastException.
    return (VoiceTabFragmentBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.duo_voice_tab_fragment);
  }
}
