/*
 * Wraps the inflated activity_bind_phone view in a typed binding. The root view is itself the
 * content FrameLayout, so bind stores that one view both as the private root and as the public
 * flContent field. Both inflate overloads end in bind.
 */
package app.lib.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pridelor.login.R;

public final class ActivityBindPhoneBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    private ActivityBindPhoneBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fl_content) {
        this.rootView = rootView;
        this.flContent = fl_content;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view by hand, so bind always sees the layout's
        // own root; with attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
        // A null root fails here with a named NullPointerException rather than later inside the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is done: flContent and getRoot return the same view.
        FrameLayout flcontent = (FrameLayout) rootView;

        return new ActivityBindPhoneBinding((FrameLayout) rootView, flcontent);
    }
}
