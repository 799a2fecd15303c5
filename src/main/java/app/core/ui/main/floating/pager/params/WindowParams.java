/*
 * Static factories for overlay WindowManager.LayoutParams, plus screen-size helpers. Each factory
 * picks TYPE_APPLICATION_OVERLAY on Android O and later and TYPE_PHONE before it. Each also marks
 * the window non-focusable and non-touch-modal, watches outside touches and uses a transparent
 * pixel format. The factories differ only in size, in gravity and in whether FLAG_LAYOUT_NO_LIMITS
 * is set. Every call returns a new params object, so a caller can move or resize its window
 * without affecting others.
 */
package app.core.ui.main.floating.pager.params;

import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

public class WindowParams {
    /**
     * 获得WRAP_CONTENT窗口参数
     */
    public static WindowManager.LayoutParams createWrapParams() {
        // A fresh default LayoutParams; fields not set below, such as gravity and x/y, keep their
        // defaults.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // FLAG_WATCH_OUTSIDE_TOUCH = 262144 监听外部（窗口外）点击事件
        // FLAG_NOT_TOUCH_MODAL = 32 可以在窗口外接受点击事件
        // FLAG_NOT_FOCUSABLE = 8
        params.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        // FLAG_LAYOUT_NO_LIMITS, set only in this factory, lets the window extend beyond the
        // screen bounds.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // TRANSPARENT keeps any area the content does not draw see-through.
        params.format = PixelFormat.TRANSPARENT;
        return params;
    }

    /**
     * 获得WRAP_CONTENT窗口参数
     */
    public static WindowManager.LayoutParams createFloatParams() {
        // Matches createWrapParams except that FLAG_LAYOUT_NO_LIMITS is not set.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // FLAG_NOT_TOUCH_MODAL = 32
        // FLAG_NOT_FOCUSABLE = 8 设置不能获取焦点
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 支持背景透明
        params.format = PixelFormat.TRANSPARENT;
        return params;
    }

    /**
     * 获得MATCH_PARENT窗口参数
     */
    public static WindowManager.LayoutParams createCenteredParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // FLAG_NOT_TOUCH_MODAL = 32
        // FLAG_NOT_FOCUSABLE = 8 设置不能获取焦点
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        // The only factory that fills the display and sets an explicit gravity.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        params.format = PixelFormat.TRANSPARENT;
        return params;
    }

    public static int getScreenHeight(WindowManager windowManager) {
        // Display.getSize exists from API 13 (HONEYCOMB_MR2); older releases fall back to the
        // deprecated getHeight. The result follows the current orientation, so height and width
        // swap on rotation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            return point.y;
        } else {
            return windowManager.getDefaultDisplay().getHeight();
        }
    }

    public static int getScreenWidth(WindowManager windowManager) {
        // Mirrors getScreenHeight, returning the x extent instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            return point.x;
        } else {
            return windowManager.getDefaultDisplay().getWidth();
        }
    }
}
