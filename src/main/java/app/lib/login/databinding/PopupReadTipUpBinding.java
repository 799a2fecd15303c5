/*
 * Wraps the inflated popup_read_tip_up view in a typed binding that holds the ConstraintLayout
 * root and the tip TextView. Both inflate overloads end in bind. bind looks up the text view by id
 * and either builds the binding or throws, naming the missing view's resource.
 */
package app.lib.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pridelor.login.R;

public final class PopupReadTipUpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvPopLoginTip;

    private PopupReadTipUpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvPopLoginTip) {
        this.rootView = rootView;
        this.tvPopLoginTip = tvPopLoginTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupReadTipUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupReadTipUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the view by hand; with attachToParent true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.popup_read_tip_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupReadTipUpBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of the labelled block to the error path, which reports the id
        // that was not found.
        missingId: {
            id = R.id.tv_pop_login_tip;
            TextView tvPopLoginTip = (TextView) rootView.findViewById(id);
            if (tvPopLoginTip == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // here.
            return new PopupReadTipUpBinding((ConstraintLayout) rootView, tvPopLoginTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
