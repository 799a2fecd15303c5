package common.social.qq;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pridelor.libbase.R;

import zallenor.ytdy.pttapppe.util.ToastUtils;

/**
 * Opens the app's QQ group through its join link; QQ (or a browser) handles the link.
 */
public class QQGroupHelper {

    public static void joinGroup(Context context, String link) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            // Nothing on the device opens the link.
            ToastUtils.showShort(context, context.getString(R.string.app_not_installed));
        }
    }
}
