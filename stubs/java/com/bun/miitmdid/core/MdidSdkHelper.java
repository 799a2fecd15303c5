// Plain stand-in for the OAID SDK (MSA), which is not served: only the members the app calls; no OAID is supported here.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    /** Answers at once that the device does not support OAID, with no supplier. */
    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        listener.pttapppe(false, null);
        return 0;
    }
}
