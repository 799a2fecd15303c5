/*
 * Wraps RxPermissions to request runtime permissions and report the outcome through
 * PermissionCallback. requestPermissions drops permissions already granted and asks for the rest.
 * It sorts refusals into denied, where the app can ask again, and denied forever, where no
 * rationale is offered. canDrawOverlays uses the platform check from Android M onward; below M it
 * consults OverlayUtils on MIUI or custom ROMs and otherwise returns the caller's default.
 * requestOverlayAndAudioPermissions first runs a ServiceStarter and requests permissions only when
 * it succeeds.
 */
package zallenor.yeydtetp.dydptyadt;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import zallenor.ytdy.aatepdp.BaseApplication;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import common.service.starter.ServiceStarterViewModel;
import common.service.starter.core.ServiceStarter;
import timber.log.Timber;

/**
 * 权限处理工具
 */

public class PermissionUtils {
    /**
     * One request can trigger both denial callbacks. onPermissionGranted fires only when nothing
     * was refused, or when everything was already granted.
     */
    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied(List<String> deniedPermissions);

        void onPermissionDeniedForever(List<String>  deniedPermissionsForever);
    }

    public static boolean canDrawOverlays(Context context, boolean value) {
        boolean result;

        // Below M on a stock ROM the caller's value is returned unchanged; for example,
        // hasOverlayPermission on Android 5 passes false and gets false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (OverlayUtils.isMiui() || RomUtils.isCustomRom()) {
                result = OverlayUtils.canDrawOverlaysCompat(context);
            } else {
                result = value;
            }
        } else {
            result = Settings.canDrawOverlays(context);
        }
        return result;
    }

    @SuppressLint("CheckResult")
    public static void requestPermissions(
            PermissionCallback callback,
            RxPermissions rxPermissions,
            RxErrorHandler errorHandler, String... permissions) {
        // Null or empty input returns without invoking any callback.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        List<String> needRequest = new ArrayList<>();
        //过滤已授予的权限
        for (String value : permissions) {
            if (!rxPermissions.isGranted(value)) {
                needRequest.add(value);
            }
        }
        // When every permission is already held, the callback fires immediately and no system
        // dialog is shown.
        if (needRequest.isEmpty()) {//全部权限均已获取
            callback.onPermissionGranted();
        } else {//申请权限
            // requestEach emits one result per requested permission. buffer gathers them into
            // lists of up to permissions.length items, which is at least the number actually
            // requested, so onNext can inspect them together.
            rxPermissions
                    .requestEach(needRequest.toArray(new String[needRequest.size()]))
                    .buffer(permissions.length)
                    .subscribe(new ErrorHandleSubscriber<List<Permission>>(errorHandler) {
                        @Override
                        public void onNext(List<Permission> value) {

                            // 判断权限是否被拒绝
                            List<String> deniedPermissionsName = new ArrayList<>();
                            List<String> denyForeverPermission = new ArrayList<>();

                            for (Permission permission : value) {
                                if (!permission.granted) {
                                    // A refusal that still allows a rationale can be asked again;
                                    // one without a rationale is treated as permanent.
                                    if(permission.shouldShowRequestPermissionRationale) {
                                        deniedPermissionsName.add(permission.name);
                                    } else {
                                        denyForeverPermission.add(permission.name);
                                    }
                                }
                            }

                            if (deniedPermissionsName.size() > 0) {
                                Timber.tag("Permission").i("Request permissions failure");
                                callback.onPermissionDenied(deniedPermissionsName);
                            }

                            if (denyForeverPermission.size() > 0) {
                                Timber.tag("Permission").i("Request permissions failure with ask never again");
                                callback.onPermissionDeniedForever(denyForeverPermission);
                            }

                            if ( deniedPermissionsName.size() == 0 && denyForeverPermission.size() == 0) {
                                Timber.tag("Permission").i("Request permissions success");
                                callback.onPermissionGranted();
                            }
                        }
                    });
        }
    }

    /**
     * 是否有录制音频和读写权限
     */
    public static boolean hasRecordAndStoragePermission(RxPermissions rxPermissions) {
        return rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO) &&
                rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 是否有录制音频、读写和Overlay权限
     */
    public static boolean hasAllPermissions(RxPermissions rxPermissions) {
        // Adds the overlay check on top of hasRecordAndStoragePermission. It uses false as the
        // pre-M default, so stock pre-M ROMs always report false here.
        return rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO) &&
                rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                canDrawOverlays(BaseApplication.getInstance().getBaseContext(), false);
    }

    /**
     * 处理读写权限
     */
    @SuppressLint("CheckResult")
    public static void requestStoragePermission(PermissionCallback mCallBack,
                                                RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        requestPermissions(mCallBack, rxPermissions, errorHandler, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 处理录音并拖拽权限
     */
    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    public static void requestOverlayAndAudioPermissions(PermissionCallback mCallBack,
                                                         RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        ServiceStarter starter = ServiceStarterViewModel.getInstance(BaseApplication.getInstance().getBaseContext()).createStarter();
        starter.setOnSuccess(start -> {
            // SYSTEM_ALERT_WINDOW is added to the request only when overlay access is currently
            // missing.
            if (hasOverlayPermission()) {
                requestPermissions(mCallBack, rxPermissions, errorHandler,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                requestPermissions(mCallBack, rxPermissions, errorHandler, Manifest.permission.SYSTEM_ALERT_WINDOW,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
        starter.setOnFailure(failure -> {
            // On starter failure the denied list is null, so implementations must handle a null
            // argument.
            mCallBack.onPermissionDenied(null);
        });
        starter.start();
    }

    /**
     * 是否有弹出浮窗权限
     */
    public static boolean hasOverlayPermission() {
        return canDrawOverlays(BaseApplication.getInstance().getBaseContext(), false);
    }
}
