/*
 * Shows a bottom sheet where the user picks Alipay or WeChat to pay for one VipItem, and reports
 * the choice to a PayMethodListener. The item travels in the fragment arguments: setPrice stores
 * it, and onCreateDialog reads it back through getPayInfo to fill the price text. Two image
 * buttons hold the choice as mutually exclusive selected states, starting on WeChat. The pay-now
 * tap reads those states in onPayClick, calls the listener with TYPE_ALIPAY or TYPE_WECHAT and
 * dismisses.
 */
package pay.sdk.core.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pridelor.paylibrary.ui.PayExecuteActivity;

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Field;

import toolkit.common.util.ResourceHelper;
import zallenor.ytdy.pttapppe.util.ToastUtils;

public class PayMethodSheet extends BottomSheetDialogFragment {

    public static final String KEY_PRICE = "KEY_PRICE";

    public static final int TYPE_ALIPAY = 0;

    public static final int TYPE_WECHAT = 1;

    private PayMethodListener listener;

    public static PayMethodSheet newInstance() {
        return new PayMethodSheet();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Does nothing when no listener is set. With a selection but a null item, the sheet still
     * dismisses without calling the listener. With no selection it stays open and shows a toast.
     */
    private void onPayClick(ImageButton aliBtn, PayExecuteActivity.VipItem payPrice, ImageButton wxBtn, View root, View view) {
        if (listener != null) {
            if (aliBtn.isSelected()) {
                if (payPrice != null) {
                    listener.onPaySelected(TYPE_ALIPAY, payPrice);
                }
                dismiss();
            } else if (wxBtn.isSelected()) {
                //微信支付
                if (payPrice != null) {
                    listener.onPaySelected(TYPE_WECHAT, payPrice);
                }
                dismiss();
            } else {
                //提示选择一种支付
                int resId = ResourceHelper.getStringRes(root.getContext(), "qnet_please_select_pay_method");
                String text = getString(resId);
                ToastUtils.showShort(root.getContext(), text);
            }
        }
    }

    /**
     * Returns null when no arguments were set or when they hold nothing under KEY_PRICE.
     */
    private PayExecuteActivity.VipItem getPayInfo() {
        Bundle args = getArguments();
        PayExecuteActivity.VipItem price = null;
        if (args != null) {
            price = (PayExecuteActivity.VipItem) args.getSerializable(KEY_PRICE);
        }
        return price;
    }

    /**
     * Replaces any existing arguments with a fresh bundle, so call it before show: onCreateDialog
     * reads the item only once, when the dialog is built.
     */
    public void setPrice(PayExecuteActivity.VipItem payPrice) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_PRICE, payPrice);
        setArguments(bundle);
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        int resourceId = ResourceHelper.getLayoutId(dialog.getContext(), "qnet_layout_pay_dialog");
        View view = View.inflate(getContext(), resourceId, null);
        TextView tv_price = view.findViewById(ResourceHelper.getId(view.getContext(), "qnet_dialog_tv_price"));
        int resId = ResourceHelper.getStringRes(view.getContext(), "qnet_pay_price");
        PayExecuteActivity.VipItem payPrice = getPayInfo();
        // Without an item the price text keeps whatever the layout defines; otherwise the price is
        // formatted into the qnet_pay_price string.
        if (payPrice != null) {
            tv_price.setText(getString(resId, payPrice.getPrice()));
        }

        ImageButton aliBtn = view.findViewById(ResourceHelper.getId(view.getContext(), "qnet_ib_ali"));
        ImageButton wxBtn = view.findViewById(ResourceHelper.getId(view.getContext(), "qnet_ib_wx"));

        // WeChat starts selected, and each click handler below sets one button and clears the
        // other, so the two stay mutually exclusive.
        wxBtn.setSelected(true);
        //选择支付支付宝
        view.findViewById(ResourceHelper.getId(view.getContext(), "qnet_ll_ali")).setOnClickListener(v -> {
            if (!aliBtn.isSelected()) {
                wxBtn.setSelected(false);
                aliBtn.setSelected(true);
            }
        });
        //选择微信支付
        view.findViewById(ResourceHelper.getId(view.getContext(), "qnet_ll_wx")).setOnClickListener(v -> {
            if (!wxBtn.isSelected()) {
                wxBtn.setSelected(true);
                aliBtn.setSelected(false);
            }
        });

        // The buttons repeat the row handlers because a tap on a clickable child goes to the
        // child's own listener, not the row's.
        aliBtn.setOnClickListener(v -> {
            if (!aliBtn.isSelected()) {
                wxBtn.setSelected(false);
                aliBtn.setSelected(true);
            }
        });
        wxBtn.setOnClickListener(v -> {
            if (!wxBtn.isSelected()) {
                wxBtn.setSelected(true);
                aliBtn.setSelected(false);
            }
        });

        //点击支付
        view.findViewById(ResourceHelper.getId(dialog.getContext(), "qnet_tv_pay_now")).setOnClickListener(v -> onPayClick(aliBtn, payPrice, wxBtn, view, v));
        //关闭
        view.findViewById(ResourceHelper.getId(dialog.getContext(), "qnet_dialog_close")).setOnClickListener(this::onCloseClick);

        dialog.setContentView(view);
        // After setContentView the view sits inside the bottom sheet's container; clearing that
        // container's background leaves only the layout's own drawing visible.
        View parent = (View) view.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    public void setListener(PayMethodListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(@NotNull FragmentManager fragmentManager, String tag) {
        // Any exception from the remove or the reflection is only printed. The add with
        // commitAllowingStateLoss still runs, so show works after the host saved its state.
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

        ft.commitAllowingStateLoss();
    }

    public interface PayMethodListener {

        void onPaySelected(int type, PayExecuteActivity.VipItem payPrice);

    }

}
