/*
 * Shows toasts through one shared static Toast. Every show variant (plain text, string resource,
 * format string, format resource) ends in showToast. showToast reuses currentToast by changing its
 * text and duration, or creates it from the application context when none exists. Durations 0 and
 * 1 match Toast.LENGTH_SHORT and LENGTH_LONG. The show methods touch the Toast directly, while the
 * post variants wrap them in a Runnable on mainHandler so they can be called from any thread.
 * cancel drops the shared toast.
 */
package zallenor.ytdy.pttapppe.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import SolroVik.Catalog.ad.AdSdkManager;

public class ToastUtils {
    /**
     * Set through setDebug; when true, every show cancels the shared toast first, so a new Toast
     * is made each time.
     */
    private static boolean debug;
    private static Toast currentToast = null;
    /**
     * Bound to the main looper at class load, so every post runnable runs on the main thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The constructor throws, so the class is used only through its static methods.
     */
    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void showLong(Context ctx, CharSequence text) {
        showToast(ctx, text, 1);
    }

    public static void showShort(Context ctx, CharSequence text) {
        showToast(ctx, text, 0);
    }

    public static void showLongFormat(Context ctx, String text, Object... args) {
        formatAndShow(ctx, text, 1, args);
    }

    public static void showShortFormat(Context ctx, String text, Object... args) {
        formatAndShow(ctx, text, 0, args);
    }

    public static void showFormatted(Context ctx, String text, int duration, Object[] args) {
        formatAndShow(ctx, text, duration, args);
    }

    public static void showLongFormatted(Context ctx, int resId, Object... args) {
        showResourceFormatted(ctx, resId, 1, args);
    }

    public static void showShortFormatted(Context ctx, int resId, Object... args) {
        showResourceFormatted(ctx, resId, 0, args);
    }

    public static void showResourceFormat(Context ctx, int resId, int duration, Object[] args) {
        showResourceFormatted(ctx, resId, duration, args);
    }

    public static void showShortResource(Context ctx, int resId) {
        showResourceText(ctx, resId, 0);
    }

    public static void showLongResource(Context ctx, int resId) {
        showResourceText(ctx, resId, 1);
    }

    public static void showResource(Context ctx, int resId, int duration) {
        showResourceText(ctx, resId, duration);
    }

    public static void showWithDuration(Context ctx, CharSequence text, int duration) {
        showToast(ctx, text, duration);
    }

    //仅测试渠道下显示
    public static void showIfTestMode(CharSequence text) {
        // Only on the test channel. It posts a cancel of any current toast, then a long toast, through
        // the main handler, so it may be called off the main thread. AdSdkManager.appContext must
        // be set by then.
        if ("cn_test".equals(AdSdkManager.channel)) {
            mainHandler.post(new Runnable() {
                public void run() {
                    cancel();
                }
            });
            // The handler runs runnables in post order, so the cancel lands first and the show
            // finds currentToast null and creates a fresh Toast.
            postLongText(AdSdkManager.appContext.getApplicationContext(), text);
        }
    }

    /**
     * The context and text are captured now and read only when the runnable runs.
     */
    public static void postLongText(final Context ctx, final CharSequence text) {
        mainHandler.post(new Runnable() {
            public void run() {
                showLong(ctx, text);
            }
        });
    }

    public static void postShortText(final Context ctx, final CharSequence text) {
        mainHandler.post(new Runnable() {
            public void run() {
                showShort(ctx, text);
            }
        });
    }

    public static void postLongResource(final Context ctx, final int resId) {
        mainHandler.post(new Runnable() {
            public void run() {
                showLongResource(ctx, resId);
            }
        });
    }

    public static void postShortResource(final Context ctx, final int resId) {
        mainHandler.post(new Runnable() {
            public void run() {
                showShortResource(ctx, resId);
            }
        });
    }

    public static void postLongFormat(final Context ctx, final String format, final Object... args) {
        mainHandler.post(new Runnable() {
            public void run() {
                showFormatted(ctx, format, 1, args);
            }
        });
    }

    public static void postShortFormat(final Context ctx, final String format, final Object... args) {
        mainHandler.post(new Runnable() {
            public void run() {
                showFormatted(ctx, format, 0, args);
            }
        });
    }

    public static void postLongResourceFormat(final Context ctx, final int resId, final Object... args) {
        mainHandler.post(new Runnable() {
            public void run() {
                showResourceFormat(ctx, resId, 1, args);
            }
        });
    }

    public static void postShortResourceFormat(final Context ctx, final int resId, final Object... args) {
        mainHandler.post(new Runnable() {
            public void run() {
                showResourceFormat(ctx, resId, 0, args);
            }
        });
    }

    public static void cancel() {
        if (currentToast != null) {
            currentToast.cancel();
            // Nulling the field makes the next showToast create a new Toast instead of reusing the
            // cancelled one.
            currentToast = null;
        }

    }

    private static void showToast(Context ctx, CharSequence text, int duration) {
        if (debug) {
            cancel();
        }

        if (currentToast == null) {
            // Reuse example: showShort "a" then showLong "b" updates the same Toast to "b" with
            // long duration and shows it again.
            currentToast = Toast.makeText(ctx.getApplicationContext(), text, duration);
        } else {
            currentToast.setText(text);
            currentToast.setDuration(duration);
        }

        currentToast.show();
    }

    private static void formatAndShow(Context ctx, String text, int duration, Object... args) {
        // Uses the default locale: ("%d ads", 3) gives "3 ads", and a mismatch between format and
        // args throws.
        String formatted = String.format(text, args);
        showToast(ctx, formatted, duration);
    }

    private static void showResourceFormatted(Context ctx, int resId, int duration, Object... args) {
        String text = ctx.getResources().getString(resId);
        showToast(ctx, String.format(text, args), duration);
    }

    private static void showResourceText(Context ctx, int resId, int duration) {
        // getText may return styled text, but toString drops the styling before display.
        CharSequence text = ctx.getResources().getText(resId);
        showToast(ctx, text.toString(), duration);
    }

    public static void setDebug(boolean debugEnabled) {
        debug = debugEnabled;
    }
}
