/*
 * Declares the three views of one action row that callers use directly and the two factories that
 * create the binding; DataBindingUtil chooses the concrete binding for the layout.
 */
package app.main.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.voicechanger.R;

/**
 * Binding of item_action: one menu action, an icon over its title.
 */
public abstract class ItemActionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called by the concrete binding with the views it found; each view is kept as given.
   */
  protected ItemActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, ConstraintLayout layoutItem, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.layoutItem = layoutItem;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates item_action and attaches it to root only when attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.item_action, root, attachToRoot);
  }

  /**
   * For a view already inflated from item_action.
   */
  public static ItemActionBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
