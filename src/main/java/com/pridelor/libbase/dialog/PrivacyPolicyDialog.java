/*
 * A non-cancellable dialog fragment with agree and disagree views, plus a listener the host sets
 * before showing it.
 */
package com.pridelor.libbase.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.pridelor.libbase.R;

/**
 * First-launch privacy agreement. Agreeing tells the listener and closes the dialog; disagreeing
 * closes the app. It can't be cancelled otherwise.
 */
public class PrivacyPolicyDialog extends AppCompatDialogFragment {

    /**
     * The listener is kept only on this instance, not in arguments or saved state, so a fragment
     * the system recreates has none until the host sets it again.
     */
    private OnAgreeListener onAgreeListener;

    public static PrivacyPolicyDialog newInstance() {
        return new PrivacyPolicyDialog();
    }

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Once it cannot be cancelled, back presses and outside touches do nothing; only the two
        // views end the dialog.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_privacy_policy, container, false);
        view.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // Dismissal allowing state loss does not throw if the tap comes after state is saved;
            // the listener runs after the dismiss is requested.
            dismissAllowingStateLoss();
            if (onAgreeListener != null) {
                onAgreeListener.onAgree();
            }
        });
        // Disagreeing finishes the host activity itself, not just the dialog.
        view.findViewById(R.id.tv_disagree).setOnClickListener(v -> requireActivity().finish());
        return view;
    }

    public interface OnAgreeListener {
        void onAgree();
    }
}
