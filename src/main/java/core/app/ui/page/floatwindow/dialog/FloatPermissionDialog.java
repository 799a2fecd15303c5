/*
 * Shows a dialog asking for permission to draw over other apps and, once everything needed is
 * granted, starts the floating-window service. In normal mode the request button goes through
 * OverlayPermissionHelper and a result launcher. When the settings screen returns, the permission
 * is rechecked and, after a one-second delay, handlePermissionResult either switches the dialog
 * into back mode or closes it. In back mode the button opens a settings page instead and sets a
 * flag so the next onStart closes the dialog and starts the service.
 */
package core.app.ui.page.floatwindow.dialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.ui.window.service.FloatWindowService;

import core.permission.request.ServiceStarterViewModel;
import zallenor.ytdy.pttapppe.util.ToastUtils;
import core.app.common.utils.PermissionUtils;
import zallenor.ytdy.aatepdp.TabEntry;
import core.app.ui.binding.FloatPermissionDialogBinding;
import app.core.ui.BaseDialogFragment;
import core.app.ui.page.floatwindow.permission.overlay.OverlayPermissionHelper;
import org.melnodex.audio.changer.BR;

/**
 *  @role  Dialog对话框：用于对悬浮窗权限的申请
 */

public class FloatPermissionDialog extends BaseDialogFragment {

    private static final String TAG = FloatPermissionDialog.class.getSimpleName();

    /**
     * Set in onViewCreated from the base class binding; updateBackModeViews dereferences it, so
     * that method must not run before the view exists.
     */
    private FloatPermissionDialogBinding binding2;

    private static final String BACK_MODE_KEY = "KEY_BACK";

    /**
     * Chooses what the request button does; it starts from the argument and is only changed
     * afterwards in handlePermissionResult, always to true.
     */
    private boolean backMode;
    private FloatPermissionViewModel viewModel;

    /**
     * Set just before leaving for the settings page in back mode; onStart runs again when the user
     * returns, and it uses this flag to close the dialog and start the service then.
     */
    private boolean shouldDismissOnStart;

    /**
     * Equivalent to newInstanceWithBackMode(false).
     */
    public static FloatPermissionDialog newInstance() {
        Bundle args = new Bundle();
        args.putBoolean(BACK_MODE_KEY, false);
        FloatPermissionDialog dialog = new FloatPermissionDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static FloatPermissionDialog newInstanceWithBackMode(boolean backMode) {
        Bundle args = new Bundle();
        args.putBoolean(BACK_MODE_KEY, backMode);
        FloatPermissionDialog dialog = new FloatPermissionDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public TabEntry getDataBindingConfig() {
        // Passes whatever viewModel holds at call time; the field is only assigned in initViews.
        return new TabEntry(R.layout.float_permissson_dialog, BR.vm, viewModel);
    }

    @Override
    public void initViews() {
        viewModel = getActivityViewModel(FloatPermissionViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backMode = getBooleanArgumentOrDefault(BACK_MODE_KEY, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (shouldDismissOnStart) {
            shouldDismissOnStart = false;
            dismissAndCollect();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding2 = (FloatPermissionDialogBinding) getBinding();
        // Applies the back-mode text and icon at once, so a dialog created with backMode true
        // shows the right tip from the start.
        updateBackModeViews();

        //点击取消按钮
        binding2.shouldInterceptBack.setOnClickListener(v -> dismiss());
        //点击申请权限
        binding2.isCanceledOnTouchOutside.setOnClickListener(v -> {
            if (!backMode) {   //悬浮窗权限
                OverlayPermissionHelper.requestOverlayPermission(
                        OverlayPermissionHelper.REQUEST_CODE_SETTINGS,
                        activity,
                        overlayPermissionLauncher);
            } else {         //跳转权限设置页，返回时关闭
                // Must be set before the settings page opens, since returning from it triggers
                // onStart, which consumes the flag.
                shouldDismissOnStart = true;
                ServiceStarterViewModel.with(activity)
                        .runtime()
                        .setting()
                        .start(OverlayPermissionHelper.REQUEST_CODE_VOICE);
            }
        });
    }

    /**
     * 悬浮窗权限设置页返回后的处理
     */
    public ActivityResultLauncher<Intent> overlayPermissionLauncher
            = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Below API 23 the callback does nothing and the dialog stays open.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!OverlayPermissionHelper.hasOverlayPermission(activity)) {
                        // The dialog is left open so the user can press the request button again.
                        ToastUtils.showShort(activity, getString(R.string.toast_please_set_float_permission));
                    } else {
                        //延时1秒进行校验
                        new Handler().postDelayed(() -> {
                            // A dialog closed in the meantime has nothing left to check.
                            if (isAdded()) {
                                handlePermissionResult();
                            }
                        }, 1000);
                    }
                }
            });

    /**
     * Back mode is entered only when overlay permission is already granted but PermissionUtils
     * reports the back permission missing; the next button press then opens the settings page.
     */
    private void handlePermissionResult(){
        //悬浮窗权限已开：后台权限未开启时切换提示，否则关闭
        if (!PermissionUtils.hasBackPermission(activity)) {
            backMode = true;
            updateBackModeViews();
        } else {
            dismissAndCollect();
        }
    }

    /**
     * Dismisses first, then starts the service with the host activity.
     */
    private void dismissAndCollect() {
        dismiss();
        FloatWindowService.start(activity);
    }

    private void updateBackModeViews() {
        // Only changes the views towards back mode; when backMode is false, the text and image
        // from the layout are left as they are.
        if (backMode) {
            binding2.tipText.setText(getString(R.string.text_float_permission_back_tip));
            binding2.iconImage.setImageResource(R.mipmap.ic_float_back_permission);
        }
    }

    @Override
    public String getPageName() {
        return "悬浮窗权限申请";
    }

    @Override
    public String getPageSuffix() {
        return "FloatPermissionDialog";
    }
}
