/*
 * Pairs the LinearLayout root of one layout resource with the tv_text TextView inside it. Callers
 * inflate a fresh tree through inflate, or wrap an existing tree through bind; both paths end in
 * the same single lookup.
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

public final class TextLinearBindingFour implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView textView;

  private TextLinearBindingFour(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextLinearBindingFour inflate(@NonNull LayoutInflater inflater) {
    // Uses null and false, so the returned root has no parent. The caller must attach getRoot()
    // before it can show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextLinearBindingFour inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aaudiocha_audio_cha_dddd_gwkhvrb43_activity_jxsqfa0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextLinearBindingFour bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast runs only after tv_text was found. It throws ClassCastException if the given root
      // is not a LinearLayout, so bind accepts only views from this layout or ones built the same
      // way.
      return new TextLinearBindingFour((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
