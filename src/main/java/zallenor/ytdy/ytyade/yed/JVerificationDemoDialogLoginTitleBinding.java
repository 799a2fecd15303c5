/*
 * Wraps the login title layout in a view binding that holds only its root, a RelativeLayout, with
 * no references to child views. inflate always inflates without attaching and then adds the root
 * to the parent itself when asked. bind checks the view for null and casts it to RelativeLayout,
 * which throws if the layout root has any other type.
 */
package zallenor.ytdy.ytyade.yed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pridelor.login.R;

import java.util.Objects;

public final class JVerificationDemoDialogLoginTitleBinding implements ViewBinding {

    // The root view
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public static JVerificationDemoDialogLoginTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JVerificationDemoDialogLoginTitleBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.jverification_demo_dialog_login_title, parent, false);
      // If attachToParent is true and parent is null, this throws, because addView is called on
      // parent directly.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static JVerificationDemoDialogLoginTitleBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");

        return new JVerificationDemoDialogLoginTitleBinding((RelativeLayout) rootView);
    }

    private JVerificationDemoDialogLoginTitleBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
