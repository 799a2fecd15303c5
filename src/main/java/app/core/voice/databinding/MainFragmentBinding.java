/*
 * Wraps the main_fragment layout, whose root is a FrameLayout, as a view binding with no child
 * references. Both inflate overloads inflate the view detached and go through bind.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pridelor.voicechanger.R;

import java.util.Objects;

public final class MainFragmentBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    private MainFragmentBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the layout root, not the parent, is returned; it is added
        // below when asked, and a null parent with attachToParent true throws there.
        View view = inflater.inflate(R.layout.main_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainFragmentBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            Objects.requireNonNull(rootView, "rootView");
        }
        // A root that is not a FrameLayout throws ClassCastException.
        return new MainFragmentBinding((FrameLayout) rootView);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
