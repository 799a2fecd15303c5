/*
 * Plain view binding for the floating close button: inflates layout_floating_close_button, looks
 * up its one close ImageView by id and keeps it with the root. It has no data, dirty state or
 * rebind. Both inflate overloads end in bind, the one place where views are resolved.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pridelor.voicechanger.R;

public final class LayoutFloatingCloseButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseFloat;

  private LayoutFloatingCloseButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseFloat) {
    this.rootView = rootView;
    this.ivCloseFloat = ivCloseFloat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingCloseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingCloseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind works on the layout's own root; attaching is then
    // done by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_floating_close_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingCloseButtonBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error path below, with id still holding
    // the id that was not found.
    missingId: {
      id = R.id.iv_close_float;
      ImageView ivCloseFloat = (ImageView) rootView.findViewById(id);
      if (ivCloseFloat == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new LayoutFloatingCloseButtonBinding((ConstraintLayout) rootView, ivCloseFloat);
    }
    // The message carries the resource name of the missing id, not its number, so it tells which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
