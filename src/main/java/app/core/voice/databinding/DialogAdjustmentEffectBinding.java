/*
 * Binds the dialog_adjustment_effect layout to typed fields without data binding. The inflate
 * methods build the view tree and pass it to bind, which looks up the five required child views by
 * id and stops at the first missing one. The resulting object exposes an edit field, a title and
 * three text views (cancel, done, count), plus the RelativeLayout root that getRoot returns.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pridelor.voicechanger.R;

public final class DialogAdjustmentEffectBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final EditText editText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView doneText;
    @NonNull
    public final TextView countText;

    /**
     * Private, so instances come only from bind, which has already checked that every view is
     * non-null.
     */
    private DialogAdjustmentEffectBinding(@NonNull RelativeLayout rootView, @NonNull EditText bindings, @NonNull TextView collectIcon, @NonNull TextView binding, @NonNull TextView bindings2, @NonNull TextView binding2) {
        this.rootView = rootView;
        this.editText = bindings;
        this.titleText = collectIcon;
        this.cancelText = binding;
        this.doneText = bindings2;
        this.countText = binding2;
    }

    @NonNull
    public static DialogAdjustmentEffectBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Inflating against root with attachToRoot false lets the parent supply layout params,
        // while attaching is left to the explicit addView below.
        View binding = inflater.inflate(R.layout.dialog_adjustment_effect, root, false);
        if (attachToParent) {
            root.addView(binding);
        }
        return bind(binding);
    }

    @NonNull
    public static DialogAdjustmentEffectBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static DialogAdjustmentEffectBinding bind(@NonNull View view) {
        // Each lookup reassigns id before its null check, so when a view is missing, id still
        // holds the first failing id. For example, a layout lacking only tv_text_count reaches the
        // throw with id set to that resource.
        int id = R.id.et_dialog_save_adjustment_edit;
        EditText editText = (EditText) view.findViewById(id);
        if (editText != null) {
            id = R.id.tv_dialog_adjustment_title;
            TextView titleText = (TextView) view.findViewById(id);
            if (titleText != null) {
                id = R.id.tv_dialog_save_adjustment_cancel;
                TextView cancelText = (TextView) view.findViewById(id);
                if (cancelText != null) {
                    id = R.id.tv_dialog_save_adjustment_done;
                    TextView doneText = (TextView) view.findViewById(id);
                    if (doneText != null) {
                        id = R.id.tv_text_count;
                        TextView countText = (TextView) view.findViewById(id);
                        if (countText != null) {
                            // The cast assumes the layout root is a RelativeLayout; any other root
                            // type throws ClassCastException here.
                            return new DialogAdjustmentEffectBinding((RelativeLayout) view, editText,
                                    titleText, cancelText, doneText, countText);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
