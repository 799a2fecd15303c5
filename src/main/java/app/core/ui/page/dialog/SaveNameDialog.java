/*
 * Dialog for entering a name, prefilled with the value given at construction, with a live
 * character counter and a maximum length read from a string resource. The dialog is its own text
 * watcher and click listener. afterTextChanged trims over-long input and refreshes the counter.
 * The done and cancel buttons go through onClick, which hands a non-empty name to the Callback
 * before dismissing.
 */
package app.core.ui.page.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pridelor.voicechanger.R;

import toolkit.common.util.ResourceHelper;
import app.core.common.util.ToastHelper;
import app.voice.ui.common.BaseDialog;

public class SaveNameDialog extends BaseDialog implements View.OnClickListener, TextWatcher {
    public EditText nameEdit;
    public String initialName;
    public TextView cancelButton;
    public TextView doneButton;
    public TextView countText;
    public Callback callback;

    public SaveNameDialog(Activity activity, String name) {
        super(activity);
        initialName = name;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            // The limit is parsed from a string resource on every change, so that resource must
            // hold a plain integer.
            if (s.length() > Integer.parseInt(ResourceHelper.getString(R.string.dialog_save_max_size))) {
                // Drops the character before the cursor, or the last one while setText leaves the
                // cursor at the start; the delete re-enters this watcher, so a long paste is
                // trimmed one character per pass until within the limit.
                int start = nameEdit.getSelectionStart() > 0 ? nameEdit.getSelectionStart() : s.length();
                s.delete(start - 1, Math.max(start, nameEdit.getSelectionEnd()));
                ToastHelper.showResToast(R.string.dialog_input_name_too_long);
            }
        }
        // Runs for every change, including each trimming pass above, so the counter ends up
        // showing the trimmed length.
        countText.setText(String.format(ResourceHelper.getString(R.string.dialog_save_adjustment_input_count), s.length()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Without a callback, every button only closes the dialog, including done with an empty
        // field.
        if (callback == null) {
            dismiss();
            return;
        }
        // Cancel skips this block and just dismisses; done keeps the dialog open and shows a toast
        // while the field is empty.
        if (id == R.id.tv_dialog_save_adjustment_done) {
            if (nameEdit.getText().length() == 0) {
                ToastHelper.showResToast(R.string.dialog_not_input_name);
                return;
            }
            this.callback.onSave(nameEdit.getText().toString());
        }

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_adjustment_effect);

        this.cancelButton = findViewById(R.id.tv_dialog_save_adjustment_cancel);
        this.doneButton = findViewById(R.id.tv_dialog_save_adjustment_done);
        this.nameEdit = findViewById(R.id.et_dialog_save_adjustment_edit);
        this.countText = findViewById(R.id.tv_text_count);

        this.doneButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        // The watcher is added before the setText below, so the prefilled name passes through
        // afterTextChanged and is counted and trimmed like typed text.
        this.nameEdit.addTextChangedListener(this);

        // Starts the counter at zero; the setText call below then updates it to the real length.
        countText.setText(String.format(ResourceHelper.getString(R.string.dialog_save_adjustment_input_count), 0));
        nameEdit.setText(initialName, TextView.BufferType.EDITABLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public interface Callback {
        void onSave(String str);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
