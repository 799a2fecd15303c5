/*
 * Declares the binding type of the collected-package row: a shaped cover image and a title, set by
 * the subclass constructor. The static methods inflate or bind that layout through
 * DataBindingUtil.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pridelor.voicechanger.R;

/**
 * Binding of item_collect_voice_package: a collected package's cover and title.
 */
public abstract class IconTitleBindingBase extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView acivIcon;

  @NonNull
  public final TextView tvTitle;

  protected IconTitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView acivIcon, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivIcon = acivIcon;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static IconTitleBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil chooses the binding class for item_collect_voice_package, and the result is
    // returned as this type.
    return DataBindingUtil.inflate(inflater, R.layout.item_collect_voice_package, root, attachToRoot);
  }

  public static IconTitleBindingBase bind(@NonNull View view) {
    // Returns the binding for a row view that is already inflated from this layout.
    return DataBindingUtil.bind(view);
  }
}
