/*
 * Declares the binding type of the load-error view. It has no fields of its own; the static
 * methods inflate or bind it through DataBindingUtil, and pages hold it as a contained binding.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.voicechanger.R;

/**
 * Binding of layout_load_data_error, the load-failed view that the list pages include; its root
 * takes the retry click.
 */
public abstract class LayoutLoadDataErrorBinding extends ViewDataBinding {
  /**
   * The local field count is passed through from the subclass.
   */
  protected LayoutLoadDataErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutLoadDataErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil chooses the binding class for layout_load_data_error, and the result is
    // returned as this type.
    return DataBindingUtil.inflate(inflater, R.layout.layout_load_data_error, root, attachToRoot);
  }

  public static LayoutLoadDataErrorBinding bind(@NonNull View view) {
    // Returns the binding for a view that is already inflated from this layout.
    return DataBindingUtil.bind(view);
  }
}
