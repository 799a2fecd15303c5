/*
 * Wraps the save-bar layout, whose root is a FrameLayout, and exposes its save button as btnSave.
 */
package app.core.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pridelor.voicechanger.R;

/**
 * Holds layout_save_bar: the save button, btn_save.
 */
public final class SaveBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View btnSave;

  private SaveBarBinding(@NonNull FrameLayout rootView, @NonNull View btnSave) {
    this.rootView = rootView;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveBarBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout, or the cast throws ClassCastException. The button is looked
    // up by ID under that root.
    return new SaveBarBinding((FrameLayout) rootView, rootView.findViewById(R.id.btn_save));
  }
}
