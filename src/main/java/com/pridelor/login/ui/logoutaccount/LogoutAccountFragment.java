/*
 * Shows the account-deletion page and carries out the deletion once the user confirms it. The
 * layout gets LogoutViewModel and a LogoutClickHandler through getBindingConfig. A click opens a
 * confirmation dialog, and confirming it calls logoutViewModel.logout(). The outcome comes back
 * through the logoutResult LiveData watched in observeLogoutResult. A failure is logged, reported
 * and shown as a toast with its code. A success clears UserInfoManager, sends an empty userId into
 * the common HTTP headers and notifies LogoutManager listeners. logoutViewModel is assigned in
 * initFragment, and the binding, the observer and the dialog all dereference it.
 */
package com.pridelor.login.ui.logoutaccount;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.pridelor.login.R;
import com.pridelor.login.UserInfoManager;

import network.http.core.HttpManager;
import network.http.core.error.ApiException;

import network.http.core.model.HttpHeaders;

import com.afollestad.materialdialogs.MaterialDialog;
import zallenor.ytdy.aatepdp.BaseFragment;
import zallenor.ytdy.aatepdp.TabEntry;
import app.core.base.util.DimensionUtils;
import zallenor.ytdy.pttapppe.util.ToastUtils;
import org.melnodex.audio.changer.BR;
import app.module.login.LogoutManager;
import core.base.app.exception.ReportedException;
import app.common.login.ui.logout.LogoutViewModel;

import app.log.QLog;
import app.lib.log.crash.CrashReportHelper;

public class LogoutAccountFragment extends BaseFragment {
    private static final String logTag = LogoutAccountFragment.class.getSimpleName();

    /**
     * Null until initFragment runs; every later use dereferences it without a check.
     */
    private LogoutViewModel logoutViewModel;

    @Override
    public void initFragment() {
        logoutViewModel = getSelfViewModel(LogoutViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshVipEntrance(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideDivider();
        // The 2dp elevation is converted to pixels for the current screen density.
        toolbar.setElevation(DimensionUtils.dpToPx(activity, 2.0F));

        setupToolbar();

        // Registered here rather than in initFragment because getViewLifecycleOwner is only valid
        // once the view exists.
        observeLogoutResult();
    }

    /**
     * The colours and back icon come from the shared libbase resources; setupToolbar calls this
     * after setting the title.
     */
    public void applyToolbarStyle() {
        setBackgroundColor(ContextCompat.getColor(activity, com.pridelor.libbase.R.color.white));
        setTitleTextColor(ContextCompat.getColor(activity, com.pridelor.libbase.R.color.color_ff1a1a1a));
        setNavigationIcon(ResourcesCompat.getDrawable(getResources(), com.pridelor.libbase.R.mipmap.ic_back_black, null));
    }

    private void setupToolbar() {
        setTitle(getString(R.string.logout_account_title));
        applyToolbarStyle();
    }

    @Override
    public TabEntry getBindingConfig() {
        // Each call builds a new click handler and binds it beside the view model, so the layout's
        // click bindings can reach onLogoutClick.
        return new TabEntry(R.layout.logout_account_fragment, BR.VARIABLE_VIEW_MODEL, logoutViewModel)
                .addExtra(BR.VARIABLE_CLICK_HANDLER, new LogoutClickHandler());
    }

    // 点击事件处理类
    public class LogoutClickHandler {
        /**
         * Only opens the confirmation dialog; the deletion starts from the dialog's positive
         * button.
         */
        public void onLogoutClick() {
            QLog.debug(logTag, "onLogoutAccountClick");
            showLogoutDialog();
        }
    }

    @Override
    public String getPageNameSuffix() {
        return "账号注销页面";
    }


    private void observeLogoutResult() {
        // Bound to the view lifecycle, so results stop arriving once the view is destroyed. Any
        // value that is not a ApiException, null included, is handled as a success.
        logoutViewModel.logoutResult.observe(getViewLifecycleOwner(), result -> {
            if (result instanceof ApiException) {
                // The try covers only logging and reporting, so if building the header dump or the
                // report throws, the toast below still shows.
                try {
                    QLog.debug(logTag, "注销用户失败 : " + ((ApiException) result).getMessage());
                    QLog.debug(logTag, "headers : " + HttpManager.getInstance().getCommonHeaders().toString());
                    CrashReportHelper.reportException(new ReportedException(((ApiException) result).getMessage()));
                } catch (Exception e) {
                    // 日志上报出错时忽略，继续提示用户
                }
                // The numeric code is appended straight after the error text; for example, a
                // getCode() of 401 shows the error string followed directly by 401.
                ToastUtils.showShort(activity, getResources().getString(R.string.logout_account_error) + ((ApiException) result).getCode());
            } else {
                QLog.debug(logTag, "注销用户成功");
                ToastUtils.showShort(activity, getResources().getString(R.string.logout_account_success));

                // Local user data is cleared first and the userId header reset before listeners
                // are notified, so listeners run after both.
                UserInfoManager.getInstance().clear();
                // A fresh HttpHeaders holding only userId with an empty value is handed to
                // addCommonHeaders.
                HttpHeaders headers = new HttpHeaders();
                headers.put("userId","");

                HttpManager.getInstance().addCommonHeaders(headers);
                LogoutManager.getInstance().notifyListeners();
            }
        });
    }

    private void showLogoutDialog() {
        // With no activity, the click does nothing and no dialog is shown.
        if (activity != null){
            MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
            // With both flags off, neither back nor an outside tap closes the dialog; only its two
            // buttons do.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.message(0, activity.getResources().getString(R.string.logout_account_dialog_title), null);
            dialog.positiveButton(0, activity.getResources().getString(R.string.logout_account_dialog_sure), clickedDialog -> {
                // The request result is not awaited here; it reaches the logoutResult observer,
                // and the dialog closes immediately.
                logoutViewModel.logout();
                dialog.dismiss();
                // The button callbacks are Kotlin functions returning Unit, so Java lambdas must
                // return null.
                return null;
            });
            dialog.negativeButton(0, activity.getResources().getString(R.string.logout_account_dialog_cancel), clickedDialog -> {
                dialog.dismiss();
                return null;
            });
            dialog.show();
        }
    }

}
