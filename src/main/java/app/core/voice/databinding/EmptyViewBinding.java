/*
 * Wraps the empty-state layout, a LinearLayout root holding an icon and a title, as a view
 * binding. Both inflate paths inflate the layout and pass the root to bind. bind looks up the two
 * child views by ID and builds the instance, so callers get typed references without repeated
 * lookups.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.pridelor.voicechanger.R;

public final class EmptyViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView emptyIcon;
    @NonNull
    public final TextView emptyTitle;

    private EmptyViewBinding(
            @NonNull LinearLayout rootView
            , @NonNull AppCompatImageView emptyIcon
            , @NonNull TextView emptyTitle
    ) {
        this.rootView = rootView;
        this.emptyIcon = emptyIcon;
        this.emptyTitle = emptyTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply layout params. The view is
        // added by hand afterwards, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyViewBinding inflateDefault(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyViewBinding bind(@NonNull View root) {
        int id;
        // The labeled block lets each failed lookup jump to the error path while id still holds
        // the ID that was not found. For example, a layout without empty_title reports that
        // resource name, and a root that is not a LinearLayout fails at the cast instead.
        missingId:
        {
            id = R.id.empty_icon;
            final AppCompatImageView emptyIcon = root.findViewById(id);
            if (emptyIcon == null) {
                break missingId;
            }
            id = R.id.empty_title;
            final TextView emptyTitle = root.findViewById(id);
            if (emptyTitle == null) {
                break missingId;
            }
            return new EmptyViewBinding((LinearLayout) root
                    , emptyIcon
                    , emptyTitle
            );
        }
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
