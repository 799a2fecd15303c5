/*
 * Shows a centered notice dialog with a transparent window background; its single button dismisses
 * it and nothing is reported back to the caller. The layout and the button id come from
 * ResourceHelper by name. Show and dismiss both go through transactions that tolerate a saved host
 * state.
 */
package pay.sdk.core.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Field;
import java.util.Objects;

import toolkit.common.util.ResourceHelper;

public class PayTipDialog extends AppCompatDialogFragment {
    public static PayTipDialog newInstance() {
        PayTipDialog dialog = new PayTipDialog();
        return dialog;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    private void onKnowClick(View view) {
        // Goes through the overridden dismiss, so a tap after the host saved its state does not
        // throw.
        this.dismiss();
    }

    @Override
    public void dismiss() {
        this.dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so only the inflated layout's background shows;
                // gravity comes from getGravity, which a subclass can override.
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
                window.setGravity(getGravity());
            }
        }

        int qnet_i_know = ResourceHelper.getLayoutId(getContext(), "qnet_dialog_pay_tip");
        View view = inflater.inflate(qnet_i_know, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(ResourceHelper.getId(Objects.requireNonNull(getContext()), "qnet_i_know")).setOnClickListener(this::onKnowClick);
    }

    @Override
    public void show(@NotNull FragmentManager fragmentManager, String tag) {
        // A failure in the remove or the reflection is printed and swallowed, so the add below
        // still runs.
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(this).commit();

            // Clears mDismissed and mShownByMe on a fresh DialogFragment instance via reflection
            Class<?> cls = Class.forName("androidx.fragment.app.DialogFragment");
            Object obj = cls.getConstructor().newInstance();

            Field field = cls.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.set(obj, false);
            field = cls.getDeclaredField("mShownByMe");
            field.setAccessible(true);
            field.set(obj, false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);

        // Allowing state loss lets the dialog be shown after the host has saved its state, at the
        // cost that the add may not be restored with that state.
        ft.commitAllowingStateLoss();

    }

}
