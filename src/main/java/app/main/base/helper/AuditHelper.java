package app.main.base.helper;

import android.content.Context;

import com.pridelor.voicechanger.R;

/**
 * Audit mode: the build handed in for a store review, set by the audit_mode switch, in which the
 * VIP offers stay hidden.
 */
public class AuditHelper {
    public static boolean isAuditMode(Context context) {
        return context.getResources().getBoolean(R.bool.audit_mode);
    }
}
