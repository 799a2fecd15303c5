/*
 * Shows a full-screen overlay inflated from the uploading layout, added to and removed from the
 * window manager of the given context. The constructors inflate the view and attach a click
 * listener. show adds the view once, and dismiss removes it and resets the showing flag.
 * createLayoutParams picks the window type from whether overlay drawing is allowed. That is
 * decided by a chain of checks: a vendor permission provider on one manufacturer at API 23,
 * Settings.canDrawOverlays for apps targeting 23 or higher, and otherwise an app-op lookup through
 * reflection.
 */
package app.ui.overlay;

import android.app.AppOpsManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.pridelor.libbase.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.log.QLog;

public class UploadingView implements View.OnClickListener {

    public static final String TAG = "UploadingView";

    private boolean showing;
    private boolean isDismissing;
    private ViewGroup rootView;
    private WindowManager windowManager;
    public CharSequence message;

    private final Context context;

    public UploadingView(Context context) {
        this.context = context;
        // initViews must run before bindListeners, which sets a listener on the rootView that
        // initViews inflates.
        initViews();
        bindListeners();
    }

    public UploadingView(Context context, CharSequence message) {
        this.context = context;
        this.message = message;
        initViews();
        bindListeners();
    }

    // Reads the floating window mode from the vivo permission manager; 1 when no record is found
    private static int getVivoFloatWindowMode(Context context) {
        String packageName = context.getPackageName();
        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps");
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{packageName};
        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        int resultVivo = 1;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first matching row is read; its value replaces the default of 1.
                int currentmode = cursor.getInt(cursor.getColumnIndex("currentmode"));
                resultVivo = currentmode;
            }
            cursor.close();
        } else {
            resultVivo = 1;
        }
        return resultVivo;
    }

    // Reads the floating window mode from the iQOO secure provider, falling back to the vivo one
    private static int getIqooFloatWindowMode(Context context) {
        // A null context throws here rather than failing inside the query.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        } else {
            String packageName = context.getPackageName();
            Uri uri = Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp");
            String selection = "pkgname = ?";
            String[] selectionArgs = new String[]{packageName};
            Cursor cursor = context.getContentResolver().query(uri, (String[])null, selection, selectionArgs, (String)null);
            if (cursor != null) {
                cursor.getColumnNames();
                if (cursor.moveToFirst()) {
                    int currentlmode = cursor.getInt(cursor.getColumnIndex("currentlmode"));
                    // The cursor is closed on each path before returning or falling back.
                    cursor.close();
                    return currentlmode;
                } else {
                    cursor.close();
                    return getVivoFloatWindowMode(context);
                }
            } else {
                return getVivoFloatWindowMode(context);
            }
        }
    }
    private static final int modeDenied = 4;
    private static final int modeIgnore = 5;

    @RequiresApi(
            api = 19
    )
    private static boolean checkAppOp(String opName, Context context) {
        int uid = context.getApplicationInfo().uid;
        // Defaults to true and stays true if any reflective step throws, because the catch block
        // leaves it unchanged.
        boolean result = true;

        try {
            Class clazz = AppOpsManager.class;
            Method checkOpNoThrowMethod = clazz.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opField = AppOpsManager.class.getDeclaredField(opName);
            // The op constant is a static field, so the argument passed to get is ignored.
            int opValue = (Integer)opField.get(Integer.class);
            int checkResult = (Integer)checkOpNoThrowMethod.invoke(context.getSystemService(Context.APP_OPS_SERVICE), opValue, uid, context.getApplicationContext().getPackageName());
            // True when the result is 0 or equals either of the two constants above; any other
            // value gives false.
            result = checkResult == 0 || checkResult == modeDenied || checkResult == modeIgnore;
        } catch (Throwable e) {
        }

        return result;
    }

    private static boolean canDrawFloatWindow(Context context) {
        // Below API 23 this returns true without any check.
        if (Build.VERSION.SDK_INT >= 23) {
            // Only this manufacturer at exactly API 23 uses the provider lookup, where a mode of 0
            // counts as allowed.
            if (Build.MANUFACTURER.equals("vivo") && Build.VERSION.SDK_INT == 23) {
                return getIqooFloatWindowMode(context) == 0;
            } else {
                // Apps targeting 23 or newer use the platform check; older targets go through the
                // reflective app-op lookup.
                return context.getApplicationInfo().targetSdkVersion >= 23 ? Settings.canDrawOverlays(context) : checkAppOp(opSystemAlertWindow, context);
            }
        } else {
            return true;
        }
    }
    private static final String opSystemAlertWindow = "OP_SYSTEM_ALERT_WINDOW";
    private static final String checkOpNoThrowMethod = "checkOpNoThrow";

    private void addToWindow(View view) {
        if (windowManager != null) {
            WindowManager.LayoutParams params = createLayoutParams();
            windowManager.addView(view, params);
        }
    }

    /**
     * Exceptions from removeView, such as for a view that was never added, are printed and
     * swallowed, so dismiss still goes on to clear showing.
     */
    private void removeFromWindow(View view) {
        try {
            if (windowManager != null) {
                windowManager.removeView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return rootView != null && showing;
    }

    public void dismiss() {
        // Guards against a nested call while removal is in progress; both flags are false again
        // when dismiss returns.
        if (isDismissing) return;
        isDismissing = true;
        removeFromWindow(rootView);
        showing = false;
        isDismissing = false;
    }

    @Override
    public void onClick(View v) {
        QLog.debug(TAG, "对话框显示中,屏蔽应用点击事件");
    }

    public UploadingView setTouchBlocking(boolean block) {
        // Requires rootView to contain rl_upload; returns this so the call can be chained after
        // construction.
        View uploadView = rootView.findViewById(R.id.rl_upload);
        if (block) uploadView.setOnTouchListener(blockTouchListener);
        else uploadView.setOnTouchListener(null);
        return this;
    }
    /**
     * Dismisses on a touch down and returns false, so the touch is not consumed and goes on to the
     * view's normal handling.
     */
    private final View.OnTouchListener blockTouchListener = (v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_DOWN) dismiss();
        return false;
    };

    public void show() {
        // Prevents adding the same view twice, which the window manager would reject with an
        // exception.
        if (isShowing()) return;
        showing = true;
        addToWindow(rootView);
    }

    public WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // With overlay permission the window can sit above other apps, as TYPE_APPLICATION_OVERLAY
        // from API 26 and TYPE_PHONE before it; without permission an ordinary application window
        // is used.
        if (canDrawFloatWindow(context)) {
            int version = Build.VERSION.SDK_INT;
            if (version >= 26) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        }
        // NOT_TOUCH_MODAL lets touches outside the window's bounds go to windows behind it, and
        // NOT_FOCUSABLE keeps key input away from the overlay.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        return layoutParams;
    }

    public void initViews() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_uploading, null, false);
    }
    public void bindListeners() {
        rootView.setOnClickListener(this);
    }
}
