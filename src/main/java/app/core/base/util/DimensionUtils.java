/*
 * Converts dp and sp to pixels and reads screen and system-bar sizes. The Context forms use that
 * context's resources, and the others use Resources.getSystem(). Bar heights and the
 * navigation-bar flag are looked up by name among the framework's own resources, and 0 or false is
 * returned when a name is absent.
 */
package app.core.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import app.core.ui.main.floating.pager.params.WindowParams;

/**
 * dp/sp to px and the screen, status-bar and navigation-bar sizes. The forms without a Context
 * use the system display metrics.
 */
public class DimensionUtils {
    /**
     * Example: 10 dp at density 2.75 is 27.5; adding 0.5 gives 28.0, which truncates to 28.
     */
    public static int dpToPx(Context context, float dpValue) {
        // Rounds to the nearest pixel.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    public static int dpToPx(float dpValue) {
        // The system display metrics do not reflect configuration overrides that an app's own
        // resources may carry.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, float spValue) {
        // The cast truncates, so the sp result is not rounded like the dp results.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Delegates to WindowParams; the forms that take a Context read display metrics instead.
     */
    public static int getScreenWidth(WindowManager windowManager) {
        return WindowParams.getScreenWidth(windowManager);
    }

    public static int getScreenHeight(WindowManager windowManager) {
        return WindowParams.getScreenHeight(windowManager);
    }

    /**
     * Height of the whole display, system bars included.
     */
    public static int getRealScreenHeight(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics measures the full display, unlike the metrics that exclude system
        // decorations.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // Framework resource lookup. An id of 0 means the device does not define it, and the
        // result is false.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    private static int getSystemDimension(Context context, String name) {
        Resources resources = context.getResources();
        // An unknown name resolves to id 0, which yields a height of 0 instead of a resource
        // exception.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
