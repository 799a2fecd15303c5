/*
 * Shows short messages in a custom centred toast layout, inflated from widget_toast_layout with
 * the application instance as context. Two static Toast slots are kept: centerToast for
 * showCenterToast and its callers, and toast for showToast, showCurrentToast and cancelToast. Each
 * show cancels the earlier toast in its slot and builds a new one, so only the latest message in a
 * slot stays on screen. showToast alone takes another route when RomChecker.isOppo() is true: it
 * styles the ToastUtils default maker and shows through it, leaving the toast slot untouched.
 */
package app.core.common.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.pridelor.voicechanger.R;

import zallenor.ytdy.aatepdp.BaseApplication;
import toolkit.common.util.ResourceHelper;

/**
 * Toast帮助类
 */
public class ToastHelper {

    public static Toast toast;
    public static Toast centerToast;

    /**
     * Resolves the resource id to text via ResourceHelper, then shows it as a centred short toast.
     */
    public static void showResToast(int resId) {
        String msg = ResourceHelper.getString(resId);
        showCenterToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showCenterMessage(String msg) {
        showCenterToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showCenterToast(String msg, int duration) {
        if (centerToast == null) {
            createCenterToast(msg);
        } else {
            // The old toast is hidden before its slot is replaced, so two messages are not left
            // showing at once.
            centerToast.cancel();
            createCenterToast(msg);
            TextView toastText = centerToast.getView().findViewById(R.id.tv_toast_text);
            toastText.setText(msg);
        }
        // Duration is set after creation because createCenterToast does not set one.
        centerToast.setDuration(duration);
        centerToast.show();
    }

    /**
     * 构造Toast视图
     */
    public static View createToastView(String msg) {
        // Side effect: sets centre gravity on the ToastUtils object returned by getDefaultMaker(), which the
        // OPPO branch of showToast also uses.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);// 设置居中，XY轴偏移为0

        // Inflated with a null parent using the application instance, so it can be called without
        // an Activity; setView later attaches the view to a toast.
        View view = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.widget_toast_layout, null);
        TextView toastText = view.findViewById(R.id.tv_toast_text);
        toastText.setText(msg);
        return view;
    }

    /**
     * 创建居中Toast
     */
    public static void createCenterToast(String msg) {
        View view = createToastView(msg);
        // Overwrites the previous centerToast reference; showCenterToast cancels the old one first
        // so it is not left showing.
        centerToast = new Toast(BaseApplication.getInstance());
        centerToast.setGravity(Gravity.CENTER, 0, 0);//设置居中，XY轴偏移量为0
        centerToast.setView(view);
    }

    /**
     * 展现Toast
     */
    public static void showToast(String message) {
        // This check reads build.prop on every call, and the branch returns early so the custom
        // toast slot is not touched.
        if (RomChecker.isOppo()) {
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);// 设置居中，XY轴偏移为0
            ToastUtils toastUtils = ToastUtils.getDefaultMaker();
            toastUtils.setBgResource(R.drawable.bg_toast_shape);
            toastUtils.setTextColor(ResourceHelper.getColor(R.color.white));
            // Shows the message using the gravity, background and text colour just applied to the
            // default maker.
            ToastUtils.showShort(message);
            return;
        }

        if (toast == null) {
            createToast(message);
        } else {
            toast.cancel();
            createToast(message);
            TextView toastText = toast.getView().findViewById(R.id.tv_toast_text);
            toastText.setText(message);
        }
        toast.show();
    }

    /**
     * 展现自定义Toast
     */
    public static void showCurrentToast(String message) {
        // Same steps as the second half of showToast, but with no ROM check.
        if (toast == null) {
            createToast(message);
        } else {
            toast.cancel();
            createToast(message);
            TextView toastText = toast.getView().findViewById(R.id.tv_toast_text);
            toastText.setText(message);
        }
        toast.show();
    }

    /**
     * 创建Toast
     */
    public static void createToast(String message) {
        View view = createToastView(message);
        // Overwrites the shared toast slot that cancelToast later cancels.
        toast = new Toast(BaseApplication.getInstance());
        toast.setGravity(Gravity.CENTER, 0, 0);//设置居中，XY轴偏移量为0
        toast.setView(view);
    }

    /**
     * 取消Toast
     */
    public static void cancelToast() {
        // Only the toast slot is cancelled; a visible centerToast is not affected.
        if (null != toast) {
            toast.cancel();
        }
    }
}
