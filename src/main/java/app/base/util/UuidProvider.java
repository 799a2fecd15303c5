package app.base.util;

import android.content.Context;

import com.pridelor.libbase.bean.UUIDBean;

import java.util.UUID;

import zallenor.ytdy.aatepdp.LocalSettings;

/**
 * The device's UUID: made once, then kept in LocalSettings with the time it was made.
 */
public class UuidProvider {

    public UuidProvider(Context context) {
    }

    public String getUuid() {
        UUIDBean bean = LocalSettings.getInstance().getUuid();
        if (bean != null && bean.uuid != null) {
            return bean.uuid;
        }
        String uuid = UUID.randomUUID().toString();
        LocalSettings.getInstance().saveUuid(uuid, String.valueOf(System.currentTimeMillis()));
        return uuid;
    }
}
