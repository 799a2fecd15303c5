/*
 * Declares the binding type of the ad setting fragment, which exposes only its switch.
 */
package app.vip.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.appbase.R;

/**
 * Holds the switch of individuality_ad_setting_fragment. With no bindable variables, the fragment
 * reads and sets the switch directly.
 */
public abstract class IndividualityAdSettingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat switchIndividualityAd;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the implementation
   * passes 0.
   */
  public IndividualityAdSettingFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat switchIndividualityAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchIndividualityAd = switchIndividualityAd;
  }

  @NonNull
  public static IndividualityAdSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil chooses the binding class from the layout id, so callers receive the
    // implementation typed as this class.
    return DataBindingUtil.inflate(inflater, R.layout.individuality_ad_setting_fragment, root,
        attachToRoot);
  }
}
