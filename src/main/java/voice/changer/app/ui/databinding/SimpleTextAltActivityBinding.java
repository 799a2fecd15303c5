/*
 * Same shape of view binding as SimpleTextActivityBinding, but for a different layout: a
 * LinearLayout root with a tv_text TextView, inflated and then passed to bind, which finds the
 * text view and wraps both.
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

public final class SimpleTextAltActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private SimpleTextAltActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextAltActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextAltActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach off and then calling addView keeps the parent's layout
    // params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.aaudiocha_audio_cha_dddd_btqrnq16_activity_ayuczf5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextAltActivityBinding bind(@NonNull View rootView) {
    TextView textView = (TextView) rootView.findViewById(R.id.tv_text);
    if (textView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tv_text);

      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    // The cast assumes the layout root is a LinearLayout; any other root throws ClassCastException
    // here.
    return new SimpleTextAltActivityBinding((LinearLayout) rootView,
      textView
    );
  }
}
