/*
 * Abstract data-binding class for the bind_phone_fragment layout. It keeps final references to the
 * layout's views and to an included toolbar binding, plus two bindable variables: a
 * BindPhoneFragment presenter and a BindPhoneViewModel. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which produce the concrete binding for
 * the layout; the overloads without a component argument pass DataBindingUtil's default component.
 * The variable setters are abstract, so a subclass decides how setting presenter or viewModel
 * updates the bound expressions.
 */
package zallenor.ytdy.ytyade.yed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.login.R;
import com.pridelor.login.ui.bindphone.BindPhoneFragment;

import app.modules.base.databinding.IncludeBaseToolbarBinding;
import app.common.login.ui.bindphone.BindPhoneViewModel;

public abstract class FragmentBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatEditText phoneEdit;

  @NonNull
  public final EditText codeEdit;

  /**
   * This is the binding of the included toolbar layout, not a View, so its views are reached
   * through its own fields.
   */
  @NonNull
  public final IncludeBaseToolbarBinding titleBar;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final AppCompatButton bindButton;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView weiboText;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final View centerView;

  @NonNull
  public final View vipEntrance;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView titleText;

  /**
   * Public and read back by getPresenter; setPresenter is the abstract route a subclass implements
   * for changing it.
   */
  @Bindable
  public BindPhoneFragment.Presenter presenter;

  @Bindable
  public BindPhoneViewModel viewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding, which uses it to size its table of observed
   * local fields.
   */
  public FragmentBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton closeButton, AppCompatEditText phoneEdit, EditText codeEdit,
      IncludeBaseToolbarBinding titleBar, ImageView logoImage, LinearLayout phoneContainer,
      AppCompatButton bindButton, TextView countdownText, TextView privacyText, TextView tipText,
      TextView agreementText, TextView weiboText, TextView qqText, View statusBarView,
      View centerView, View vipEntrance, TextView loginTitle, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.phoneEdit = phoneEdit;
    this.codeEdit = codeEdit;
    this.titleBar = titleBar;
    this.logoImage = logoImage;
    this.phoneContainer = phoneContainer;
    this.bindButton = bindButton;
    this.countdownText = countdownText;
    this.privacyText = privacyText;
    this.tipText = tipText;
    this.agreementText = agreementText;
    this.weiboText = weiboText;
    this.qqText = qqText;
    this.statusBarView = statusBarView;
    this.centerView = centerView;
    this.vipEntrance = vipEntrance;
    this.loginTitle = loginTitle;
    this.titleText = titleText;
  }

  public abstract void setPresenter(@Nullable BindPhoneFragment.Presenter presenter);

  @Nullable
  public BindPhoneFragment.Presenter getPresenter() {
    return presenter;
  }

  public abstract void setViewModel(@Nullable BindPhoneViewModel viewModel);

  @Nullable
  public BindPhoneViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Delegates to the component overload, which inflates with no parent and no attachment.
   */
  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The result is cast to this class; inflateInternal picks the binding from the layout id.
    return (FragmentBindPhoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bind_phone_fragment, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentBindPhoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bind_phone_fragment, null, false, component);
  }

  /**
   * Builds a binding for a view already inflated from bind_phone_fragment, using the default
   * component.
   */
  public static FragmentBindPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding by the given layout id, and the cast assumes the view
    // was inflated from bind_phone_fragment.
    return (FragmentBindPhoneBinding)ViewDataBinding.bind(component, view, R.layout.bind_phone_fragment);
  }
}
