/*
 * Shows a toast by building a new Toast from the application context on every call and keeping it
 * in a static field. With a null context the last built toast is reused. If none exists, because
 * none was built or reset cleared it, the message is only logged.
 */
package zallenor.ytdy.pttapppe.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class SimpleToast {

    private static Toast currentToast;

    public static void showWithDuration(final Context context, final String message, final int duration) {
        Toast toast = getToast(context);
        if (toast != null) {
            toast.setDuration(duration);
            toast.setText(String.valueOf(message));
            toast.show();
        } else {
            Log.i("TToast", "toast msg: " + message);
        }
    }

    public static void show(final Context context, final String message) {
        showWithDuration(context, message, Toast.LENGTH_SHORT);
    }

    @SuppressLint("ShowToast")
    private static Toast getToast(final Context context) {
        if (context == null) {
            return currentToast;
        }
        currentToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        return currentToast;
    }
    
    public static void reset(){
    	currentToast = null;
    }

}
