/*
 * Wraps a layout whose root view is itself a GridView, so the root and the gridView field hold the
 * same object. Each inflate overload builds the view tree and passes it to bind, which checks it
 * for null, casts it and stores it in both fields.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pridelor.voicechanger.R;

public final class DialogGridviewBinding implements ViewBinding {
    @NonNull
    private final GridView rootView;

    @NonNull
    public final GridView gridView;

    private DialogGridviewBinding(@NonNull GridView rootView,
                                  @NonNull GridView gridView) {
        this.rootView = rootView;
        this.gridView = gridView;
    }

    @Override
    @NonNull
    public GridView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGridviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGridviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand below, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_gridview_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGridviewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout's root is not a GridView.
        GridView gridView = (GridView) rootView;

        return new DialogGridviewBinding((GridView) rootView, gridView);
    }
}
