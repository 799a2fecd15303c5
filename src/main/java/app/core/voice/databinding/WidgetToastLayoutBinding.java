/*
 * Binds the widget_toast_layout layout to typed fields without data binding. The inflate methods
 * build the view and call bind, which looks up the LinearLayout and its TextView by id and builds
 * the binding only if both exist.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pridelor.voicechanger.R;

public final class WidgetToastLayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout toastLayout;
    @NonNull
    public final TextView toastText;

    private WidgetToastLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bindings, @NonNull TextView collectIcon) {
        this.rootView = rootView;
        this.toastLayout = bindings;
        this.toastText = collectIcon;
    }

    @NonNull
    public static WidgetToastLayoutBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // root only supplies layout params during inflation; the view is attached only when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.widget_toast_layout, root, false);
        if (attachToParent) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static WidgetToastLayoutBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static WidgetToastLayoutBinding bind(@NonNull View view) {
        // id is updated before each lookup, so if ll_toast is present but tv_toast_text is not,
        // the exception names tv_toast_text.
        int id = R.id.ll_toast;
        LinearLayout toastLayout = (LinearLayout) view.findViewById(id);
        if (toastLayout != null) {
            id = R.id.tv_toast_text;
            TextView toastText = (TextView) view.findViewById(id);
            if (toastText != null) {
                // Assumes the layout root is a RelativeLayout, which getRoot returns.
                return new WidgetToastLayoutBinding((RelativeLayout) view,
                        toastLayout, toastText);
            }
        }
        // getResourceName turns the integer id into its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
