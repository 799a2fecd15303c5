/*
 * View binding of layout_effect_header. The static bind method finds the icon and name views in a
 * given root, and getRoot returns that root as a LinearLayout.
 */
package app.core.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pridelor.voicechanger.R;

/**
 * Holds layout_effect_header: the effect's icon, iv_icon, and its name, tv_name.
 */
public final class EffectHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private EffectHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EffectHeaderBinding bind(@NonNull View rootView) {
    // The root is cast to LinearLayout, so passing a view of another type throws
    // ClassCastException. Child views are found by id without any check for null.
    return new EffectHeaderBinding((LinearLayout) rootView, rootView.findViewById(R.id.iv_icon), rootView.findViewById(R.id.tv_name));
  }
}
