/*
 * Dialog that records the activity it is built for as its owner and shows itself only while that
 * owner is not finishing. A static helper finds a currently unpaused activity by reading private
 * fields of the framework's activity thread through reflection. Its result can be passed to the
 * constructors when no activity reference is at hand.
 */
package app.voice.ui.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.util.ArrayMap;

import com.pridelor.voicechanger.R;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;

public class BaseDialog extends Dialog {

    /**
     * Applies the ProgressDialog style; setOwnerActivity is what lets show() check whether the
     * activity is finishing.
     */
    public BaseDialog(Activity activity) {
        super(activity, R.style.ProgressDialog);
        setOwnerActivity(activity);
    }

    public BaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        setOwnerActivity(activity);
    }

    /**
     * Returns the activity of the first record whose paused flag is false. It returns null if no
     * such record exists or if any reflective step throws. With several unpaused records, the one
     * picked depends on the map's value order.
     */
    public static Activity getActivity() {
        Activity activity = null;
        try {

            @SuppressLint("PrivateApi")
            Class activityThreadClass = Class.forName("android.app.ActivityThread");

            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);

            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);

            Collection activities;

            // Below API 19 the field is read as a HashMap, and from 19 on as an ArrayMap; both
            // branches yield the same values collection for the loop.
            if (Build.VERSION.SDK_INT < 19) {
                HashMap activitiesMap = (HashMap) activitiesField.get(activityThread);
                activities = activitiesMap.values();
            } else {
                ArrayMap activitiesMap = (ArrayMap) activitiesField.get(activityThread);
                activities = activitiesMap.values();
            }

            for (Object activityRecord : activities) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    activity = (Activity) activityField.get(activityRecord);
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return activity;
    }

    @Override
    public void show() {
        try {
            // getContext() is a theme wrapper here, so the owner activity is checked.
            if (getOwnerActivity() == null) {
                super.show();
                return;
            }

            Activity activity = getOwnerActivity();

            if (!activity.isFinishing()) {
                super.show();
            }
        } catch (Exception e) {

        }
    }
}
