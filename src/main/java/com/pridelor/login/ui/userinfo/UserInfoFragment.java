/*
 * Shows the user profile page with links to payment, the security centre, phone binding and
 * logout. initFragment obtains two UserInfoViewModel instances, one through getSelfViewModel and
 * one through getActivityViewModel. It seeds the page's userInfo from UserInfoManager, and
 * onResume then asks the page model to reload. The click handler bound into the layout either
 * starts payment, navigates to another screen or shows the LogoutManager dialog. The
 * activity-level model's isLoggedOut flag is watched. On true, a bind-phone success toast appears
 * and userInfo is refreshed from UserInfoManager. Any non-null value is then reset to null so it
 * is handled once.
 */
package com.pridelor.login.ui.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.navigation.NavController;

import com.google.android.material.shape.CornerFamily;
import com.pridelor.login.R;
import com.pridelor.login.UserInfoManager;
import com.pridelor.login.http.entity.bean.UserInfoBean;
import com.pridelor.login.ui.bindphone.BindPhoneFragment;

import pay.sdk.core.PayAdManager;

import app.log.QLog;

import zallenor.ytdy.aatepdp.BaseFragment;
import zallenor.ytdy.aatepdp.TabEntry;
import app.core.base.util.DimensionUtils;
import zallenor.ytdy.pttapppe.util.ToastUtils;
import org.melnodex.audio.changer.BR;
import app.module.login.LogoutManager;
import app.common.login.ui.userinfo.UserInfoViewModel;
import zallenor.ytdy.ytyade.yed.UserInfoBinding;

public class UserInfoFragment extends BaseFragment {
    private static final String logTag = UserInfoFragment.class.getSimpleName();
    private UserInfoBinding binding;
    private UserInfoViewModel userInfoViewModel;
    /**
     * Unlike userInfoViewModel, this one comes from getActivityViewModel; only its isLoggedOut
     * flag is read, in observeBindPhoneResult.
     */
    private UserInfoViewModel activityViewModel;

    @Override
    public void initFragment() {
        userInfoViewModel = getSelfViewModel(UserInfoViewModel.class);
        activityViewModel = getActivityViewModel(UserInfoViewModel.class);
        UserInfoBean userInfo = UserInfoManager.getInstance().toBean();
        // postValue delivers the cached bean later on the main thread, not before initFragment
        // returns.
        userInfoViewModel.userInfo.postValue(userInfo);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the page reloads after returning from any screen it opened.
        userInfoViewModel.loadUserInfo();
        refreshVipEntrance(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideDivider();
        toolbar.setElevation(DimensionUtils.dpToPx(activity, 2.0F));

        // The cast holds only while getBindingConfig uses user_info_fragment, whose generated
        // binding is UserInfoBinding.
        binding = (UserInfoBinding) getBinding();
        // setValue applies immediately because this callback runs on the main thread.
        userInfoViewModel.isMemberLoading.setValue(new PayAdManager().isPayOpen());

        // 初始化视图
        initViews();

        observeBindPhoneResult();
    }

    @Override
    public TabEntry getBindingConfig() {
        return new TabEntry(R.layout.user_info_fragment, BR.VARIABLE_VIEW_MODEL, userInfoViewModel)
                .addExtra(BR.VARIABLE_CLICK_HANDLER, new UserInfoClickHandler());
    }

    public class UserInfoClickHandler {

        public void onVipClick() {
            QLog.debug(logTag, "toVipPage");
            new PayAdManager().startPay(activity);
        }

        public void onSafeCenterClick() {
            QLog.debug(logTag, "toSafeCenter");
            NavController navController = getNavController();
            navController.navigate(R.id.showSafeCenterFragment);
        }

        public void onLogoutClick() {
            QLog.debug(logTag, "outLogin");
            LogoutManager.getInstance().showLogoutDialog(activity, new LogoutManager.LogoutListener() {
                @Override
                public void onLogout() {
                    // After the user confirms logout in the LogoutManager dialog, this page is
                    // closed through the back handling.
                    handleBackPress();
                }
            });
        }

        public void onBindPhoneClick() {
            QLog.debug(logTag, "toBindPhone");
            NavController navController = getNavController();
            // This relies on userInfo holding a bean, which initFragment posts. An empty or null
            // phone selects "bind"; for example, "" gives "bind", while any stored number gives
            // "update".
            navController.navigate(R.id.showBindPhoneFragment, BindPhoneFragment.createArguments(TextUtils.isEmpty(userInfoViewModel.userInfo.getValue().getPhone()) ? "bind" : "update"));
        }
    }


    @Override
    public String getPageNameSuffix() {
        return "用户信息页面";
    }

    public void applyToolbarStyle() {
        setBackgroundColor(ContextCompat.getColor(activity, com.pridelor.libbase.R.color.white));
        setTitleTextColor(ContextCompat.getColor(activity, com.pridelor.libbase.R.color.color_ff1a1a1a));
        setNavigationIcon(ResourcesCompat.getDrawable(getResources(), com.pridelor.libbase.R.mipmap.ic_back_black, null));
    }

    private void initViews() {
        // 设置标题
        setTitle(getString(R.string.user_info_title));
        applyToolbarStyle();

        // 设置头像圆形边框
        binding.avatarImage.setShapeAppearanceModel(
                binding.avatarImage.getShapeAppearanceModel()
                        .toBuilder()
                        .setAllCorners(CornerFamily.ROUNDED, DimensionUtils.dpToPx(activity, 60.0F) >> 1)
                        .build()
        );

    }

    private void observeBindPhoneResult() {
        // Bound to the view lifecycle, so a recreated view registers a new observer and receives
        // the current value again.
        activityViewModel.isLoggedOut.observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean != null) {
                if (aBoolean) {
                    ToastUtils.showShort(activity, getResources().getString(R.string.bind_phone_success));
                    // Re-reads UserInfoManager so the page shows the newly bound phone without
                    // waiting for loadUserInfo.
                    userInfoViewModel.userInfo.postValue(UserInfoManager.getInstance().toBean());
                }
                // Resetting to null stops a later observer from replaying the same result; the
                // null check above ignores that reset value.
                activityViewModel.isLoggedOut.postValue(null);
            }

        });
    }
}
