/*
 * View binding for the common_top layout: it holds typed references to the top bar's two image
 * buttons, text button and title, plus the root RelativeLayout. Callers either inflate the layout
 * through the inflate overloads or pass an existing view to bind, which looks up each child by id.
 * Instances are built only inside bind, so every reference is non-null once an instance exists; a
 * missing child makes bind throw instead.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pridelor.voicechanger.R;

public final class CommonTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton commonLeftButton;

  @NonNull
  public final ImageButton commonRightButton;

  @NonNull
  public final TextView commonRightTextButton;

  @NonNull
  public final TextView commonTitleTextView;

  /**
   * Holds the same object as rootView; the layout root itself serves as the action bar.
   */
  @NonNull
  public final RelativeLayout actionbarLayout;

  private CommonTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton commonLeftButton,
      @NonNull ImageButton commonRightButton, @NonNull TextView commonRightTextButton,
      @NonNull TextView commonTitleTextView, @NonNull RelativeLayout actionbarLayout) {
    this.rootView = rootView;
    this.commonLeftButton = commonLeftButton;
    this.commonRightButton = commonRightButton;
    this.commonRightTextButton = commonRightTextButton;
    this.commonTitleTextView = commonTitleTextView;
    this.actionbarLayout = actionbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand, so bind gets the layout
    // root rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.common_top, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTopBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.common_left_button;
      ImageButton commonLeftButton = rootView.findViewById(id);
      if (commonLeftButton == null) {
        break missingId;
      }

      id = R.id.common_right_button;
      ImageButton commonRightButton = rootView.findViewById(id);
      if (commonRightButton == null) {
        break missingId;
      }

      id = R.id.common_right_text_button;
      TextView commonRightTextButton = rootView.findViewById(id);
      if (commonRightTextButton == null) {
        break missingId;
      }

      id = R.id.common_title_text_view;
      TextView commonTitleTextView = rootView.findViewById(id);
      if (commonTitleTextView == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout actionbarLayout = (RelativeLayout) rootView;

      return new CommonTopBinding((RelativeLayout) rootView, commonLeftButton, commonRightButton,
          commonRightTextButton, commonTitleTextView, actionbarLayout);
    }
    // id still holds the last id tried; for example, if the title text view is missing, id is
    // R.id.common_title_text_view and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
