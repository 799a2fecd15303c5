/*
 * Shows a centered dialog with a transparent window background and forwards a close tap and a
 * price tap to a PayBackListener. The caller creates it with newInstance, sets the listener, then
 * calls show, which adds the fragment in a transaction that tolerates a saved host state; dismiss
 * does the same. The layout and view ids come from ResourceHelper by name, and taps do nothing
 * while no listener is set.
 */
package pay.sdk.core.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Field;
import java.util.Objects;

import toolkit.common.util.ResourceHelper;

public class PayBackDialog extends AppCompatDialogFragment {

    /**
     * Held only in this field, not in the arguments, so an instance the framework recreates has no
     * listener until setListener is called again.
     */
    private PayBackListener listener;

    public static PayBackDialog newInstance() {
        PayBackDialog dialog = new PayBackDialog();
        return dialog;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            listener.close();
        }
    }

    private void onPriceClick(View view) {
        if (listener != null) {
            listener.onPriceClick();
        }
    }

    @Override
    public void dismiss() {
        this.dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Reads isCanceledOnTouchOutside rather than a constant, so a subclass that returns
            // false keeps the dialog open on outside taps.
            Objects.requireNonNull(getDialog()).setCanceledOnTouchOutside(isCanceledOnTouchOutside());
            Window window = getDialog().getWindow();
            if (window != null) {
                // A color of 0 is fully transparent, so only the inflated layout draws a
                // background.
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
                window.setGravity(getGravity());
            }
        }
        int qnet_dialog_pay_back = ResourceHelper.getLayoutId(getContext(), "qnet_dialog_pay_back");
        View view = inflater.inflate(qnet_dialog_pay_back, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(ResourceHelper.getId(Objects.requireNonNull(getContext()), "qnet_pay_dialog_close")).setOnClickListener(this::onCloseClick);
        ((TextView) view.findViewById(ResourceHelper.getId(Objects.requireNonNull(getContext()), "qnet_tv_vip_price"))).setOnClickListener(this::onPriceClick);
    }

    @Override
    public void show(@NotNull FragmentManager fragmentManager, String tag) {
        // The remove and the reflection sit inside the try, so any exception they throw is printed
        // and the add below still runs.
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

        // Committing with state loss allowed lets show be called after the host saved its state
        // without an IllegalStateException.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);

        ft.commitAllowingStateLoss();

    }

    /**
     * Replaces any earlier listener; passing null makes both taps do nothing.
     */
    public void setListener(PayBackListener listener) {
        this.listener = listener;
    }

    public interface PayBackListener {

        void close();

        void onPriceClick();
    }

}
