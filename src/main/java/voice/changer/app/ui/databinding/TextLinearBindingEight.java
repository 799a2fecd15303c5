/*
 * Gives typed access to a LinearLayout root and its tv_text TextView from one layout resource.
 * Both inflate overloads end in bind, which looks up the TextView once and wraps both views, or
 * throws if the ID is absent.
 */
package voice.changer.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.melnodex.audio.changer.R;

public final class TextLinearBindingEight implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView textView;

  private TextLinearBindingEight(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextLinearBindingEight inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is created detached and its layout params are not
    // taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextLinearBindingEight inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aaudiocha_audio_cha_dddd_zajxjub46_activity_cjkeff5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextLinearBindingEight bind(@NonNull View rootView) {
    int id;
    // The labelled block sends a failed lookup to one shared error path. That path turns the
    // numeric ID into its full resource name, in package:type/entry form, for the exception
    // message. getResourceName itself throws if the ID is not a known resource.
    missingId: {
      id = R.id.tv_text;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new TextLinearBindingEight((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
