package app.main.common.hint;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Toast;

/**
 * A toast kept on screen for a number of seconds: it is shown again before each long toast ends.
 */
public class TimedToastHelper {

    public static void showTimedToast(Context context, String message, int seconds) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        new CountDownTimer(seconds * 1000L, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {
                toast.show();
            }

            @Override
            public void onFinish() {
                toast.cancel();
            }
        }.start();
    }
}
