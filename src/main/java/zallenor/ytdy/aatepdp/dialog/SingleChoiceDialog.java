/*
 * Shows a titled single-choice list, built with the Material Dialogs library from the title,
 * string-array and initial-index arguments, and reports the tapped entry's text to an
 * OnSelectListener before dismissing. Cancelability comes from setCancelableOption, which must be
 * called before the dialog is created, since onCreateDialog reads it only then.
 */
package zallenor.ytdy.aatepdp.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridelor.libbase.R;

import java.util.ArrayList;
import java.util.Arrays;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import app.core.ui.BaseDialogFragment;

import kotlin.Unit;

public class SingleChoiceDialog extends BaseDialogFragment {

    public static final String ARG_ARRAY_KEY = "ARGUMENTS_ARRAY";
    public static final String ARG_TITLE_KEY = "ARGUMENTS_TITLE";
    public static final String ARG_INDEX_KEY = "ARGUMENTS_INDEX";
    private static final String TAG = SingleChoiceDialog.class.getSimpleName();
    private boolean cancelable = true;
    private OnSelectListener listener;

    /**
     * Runs on the tap itself because waitForPositiveButton is false; it passes the label, not the
     * index, and the null return stands in for Kotlin's Unit.
     */
    private Unit onItemSelected(MaterialDialog dialog, Integer index, CharSequence text) {
        if (null != listener) {
            listener.onSelect(text.toString());
        }
        dismiss();
        return null;
    }

    public static SingleChoiceDialog newInstance2(){
        return new SingleChoiceDialog();
    }

    @SuppressLint("CheckResult")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String title = getStringArgument(ARG_TITLE_KEY);
        String[] list = getStringArrayArgument(ARG_ARRAY_KEY);
        int index = getIntArgument(ARG_INDEX_KEY);
        MaterialDialog builder = new MaterialDialog(requireContext(), MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        // A resource id of 0 makes the library use the given title text.
        builder = builder.title(0, title);
        // In order, the arguments mean no array resource, the items as a mutable list, no disabled
        // indices, the initial selection, an immediate callback, and -1 for both default check
        // colors; the cancel button has no callback of its own.
        DialogSingleChoiceExtKt.listItemsSingleChoice(builder, null, new ArrayList<>(Arrays.asList(list)), null,
                index, false, -1, -1, (self, cho, tex) -> onItemSelected(self, cho, tex)).negativeButton(0, getString(R.string.dialog_text_cancel), null);

        setCancelable(cancelable);
        return builder;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }


    public void setCancelableOption(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Letting a touch outside cancel would make the dialog cancelable again, so it follows the
     * option too.
     */
    @Override
    public boolean isCanceledOnTouchOutside() {
        return cancelable;
    }

    @Override
    public String getPageName() {
        return "单选框弹窗";
    }

    public interface OnSelectListener {
        void onSelect(String selected);
    }
}
