/*
 * Holds typed references to the views of the dialog_effects_or_background_choose layout: a
 * LinearLayout root with a grid, a close icon, a title and a tag view. The inflate overloads build
 * the view tree and pass its root to bind. bind looks up each child by id and either returns a
 * finished binding or throws. Every field is final and set once, in the private constructor.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pridelor.voicechanger.R;

public final class DialogEffectsOrBackgroundChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View tagView;

  private DialogEffectsOrBackgroundChooseBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gridView, @NonNull ImageView closeIcon, @NonNull TextView titleView,
      @NonNull View tagView) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.closeIcon = closeIcon;
    this.titleView = titleView;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEffectsOrBackgroundChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is inflated on its own, with nothing to resolve
    // its XML layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEffectsOrBackgroundChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the root is added to the parent only afterwards, when
    // asked, so bind always gets the layout's root and not the parent.
    View root = inflater.inflate(R.layout.dialog_effects_or_background_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEffectsOrBackgroundChooseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.gv_float_view_setting_effect;
      GridView gridView = (GridView) rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView closeIcon = (ImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view_tag1;
      View tagView = rootView.findViewById(id);
      if (tagView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with a
      // ClassCastException.
      return new DialogEffectsOrBackgroundChooseBinding((LinearLayout) rootView, gridView,
          closeIcon, titleView, tagView);
    }
    // The labelled block is left only through a break, so id still holds the id that was not
    // found, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
