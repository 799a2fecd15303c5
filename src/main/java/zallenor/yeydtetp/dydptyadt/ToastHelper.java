/*
 * Shows centered toasts that use a shared custom layout. Each of two static slots, default and
 * custom, keeps the last Toast. Showing again cancels the previous toast in that slot and builds a
 * new one through createToastView before calling show. On OPPO ROMs, showToast instead styles and
 * uses the library's default ToastUtils maker.
 */
package zallenor.yeydtetp.dydptyadt;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import zallenor.ytdy.aatepdp.BaseApplication;
import toolkit.common.util.ResourceHelper;
import com.pridelor.data.R;


/**
 * Toast帮助类
 */
public class ToastHelper {

    /**
     * Null until the first show; afterwards it always references the most recently created toast
     * of its kind.
     */
    public static Toast defaultToast = null;
    public static Toast customToast = null;


    public static void showToast(String toastStr) {


        if (RomUtils.isOppoRom()) {
            // This changes the library's global default maker, so the gravity, background and text
            // color also apply to every later ToastUtils call.
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils utils = ToastUtils.getDefaultMaker();
            utils.setBgResource(R.drawable.bg_toast_shape);
            utils.setTextColor(ResourceHelper.getColor(R.color.toast_bg_normal));
            ToastUtils.showShort(toastStr);
        } else {
            if (defaultToast == null) {
                createDefaultToast(toastStr);
            } else {
                // The previous toast is cancelled first, so it is dismissed instead of lingering
                // alongside the new one.
                defaultToast.cancel();
                createDefaultToast(toastStr);
                TextView toastTextView = defaultToast.getView().findViewById(R.id.tip_text);
                toastTextView.setText(toastStr);
            }
            defaultToast.show();
        }
    }

    public static void showDefaultToast(String toastStr) {

        if(defaultToast == null) {
            createDefaultToast(toastStr);
        }
        else
        {
            defaultToast.cancel();
            ToastHelper.createDefaultToast(toastStr);
            TextView toastTextView = defaultToast.getView().findViewById(R.id.tip_text);
            toastTextView.setText(toastStr);
        }
        defaultToast.show();
    }

    public static View createToastView(String toastStr) {
        // Each view creation also resets the ToastUtils default maker's gravity to center as a
        // side effect.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0,  0);

        View layout = LayoutInflater.from(BaseApplication.getInstance().getBaseContext()).inflate(org.melnodex.audio.changer.R.layout.view_toast, null);
        TextView titleTv = (TextView) layout.findViewById(R.id.tip_text);
        titleTv.setText(toastStr);
        return layout;
    }

    public static void createCustomToast(String toastStr)
    {
        View customView = createToastView(toastStr);
        customToast = new Toast(BaseApplication.getInstance().getBaseContext());
        customToast.setGravity(Gravity.CENTER, 0, 0);
        customToast.setView(customView);
    }

    public static void createDefaultToast(String toastStr)
    {
        View defaultView = createToastView(toastStr);
        defaultToast = new Toast(BaseApplication.getInstance().getBaseContext());
        defaultToast.setGravity(Gravity.CENTER, 0, 0);
        defaultToast.setView(defaultView);
    }

    /**
     * Cancels only the default-slot toast; customToast is left untouched.
     */
    public static void cancelToast()
    {
        if(defaultToast == null)
            return;
        defaultToast.cancel();
    }

    /**
     * Resolves the string resource and shows it through the custom-toast slot.
     */
    public static void showToastById(int idStr) {
        showCustomToast(ResourceHelper.getString(idStr), 0);
    }

    public static void showShortToast(String toastStr) {
        showCustomToast(toastStr, 0);
    }

    public static void showCustomToast(String toastStr, int duration) {
        if (customToast == null)
        {
            createCustomToast(toastStr);
        }
        else
        {
            customToast.cancel();
            createCustomToast(toastStr);
            TextView toastTextView = customToast.getView().findViewById(R.id.tip_text);
            toastTextView.setText(toastStr);
        }
        customToast.show();
    }
}
