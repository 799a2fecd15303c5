/*
 * Drives the top section of the user page by binding its layout to MineViewModel and a
 * ClickHandler. initFragment obtains the view model, and getBindingConfig then passes it to the
 * layout. onViewCreated shapes the avatar and starts the observers, and onResume asks the view
 * model to refresh VIP info, VIP state and user info. The observers copy the config's hide flag
 * and the user center's VIP info into the view model. A LoginManager callback refreshes user info
 * after a successful login, and onDestroyView removes that callback again.
 */
package app.recorder.login.page.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.android.material.imageview.ShapeableImageView;
import com.pridelor.libbase.http.entity.AppConfigEntity;
import com.pridelor.libvipinfo.http.entity.VipInfoEntity;
import com.pridelor.login.LoginActivity;
import com.pridelor.login.R;
import com.pridelor.login.UserInfoManager;

import zallenor.ytdy.aatepdp.BaseFragment;
import zallenor.ytdy.aatepdp.TabEntry;
import app.core.base.util.DimensionUtils;
import app.log.QLog;
import org.melnodex.audio.changer.BR;
import app.base.login.LoginManager;
import app.recorder.login.callback.EmptyLoginCallback;
import zallenor.ytdy.ytyade.yed.MineFragmentBinding;
import pay.sdk.core.PayAdManager;
import app.user.UserCenter;

public class MineFragment extends BaseFragment {

    private MineViewModel viewModel;
    private String loginFrom = "login";
    private EmptyLoginCallback loginCallback;

    private static final String TAG7 = MineFragment.class.getSimpleName();
    private MineFragmentBinding binding;

    /**
     * 头像裁剪为圆形
     */
    private void setupAvatarShape() {
        // Corner family 0 is rounded, and the radius is half of 62dp in pixels, so at density 2
        // the 124px size gives a 62px radius, which rounds an avatar of that size into a circle.
        ShapeableImageView avatar = binding.avatarImage;
        avatar.setShapeAppearanceModel(avatar.getShapeAppearanceModel().toBuilder()
                .setAllCorners(0, DimensionUtils.dp2px(activity, 62.0F) >> 1).build());
    }

    private void observeViewModels() {
        getConfigViewModel().appConfigLiveData.observe(getViewLifecycleOwner(), new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(AppConfigEntity entity) {
                if (entity != null) {
                    String hidesSwitch = entity.getHidesSwitch();
                    if (!TextUtils.isEmpty(hidesSwitch)) {
                        QLog.debug(TAG7, "hidesSwitch : " + hidesSwitch);
                        // The check is a substring test on "login", so a config value of
                        // "share,login" sets the flag true; an empty or missing value leaves the
                        // flag unchanged.
                        viewModel.hideSwitch.postValue(hidesSwitch.contains(loginFrom));
                    }
                }
            }
        });
        UserCenter.getInstance().getVipInfoLiveData()
                .observe(getViewLifecycleOwner(), new Observer<VipInfoEntity>() {
            @Override
            public void onChanged(VipInfoEntity entity) {
                if (entity != null) {
                    // A null entity is ignored, so the view model keeps its last VIP info.
                    viewModel.vipInfo.postValue(entity);
                }
            }
        });
        // Only onSuccess is overridden; the other callbacks stay no-ops. The field keeps this
        // instance so that onDestroyView can remove the same object.
        loginCallback = new EmptyLoginCallback() {
            @Override
            public void onSuccess(String loginFrom) {
                viewModel.refreshUserInfo();
            }
        };
        LoginManager.getInstance().addListener(loginCallback);
    }

    @Override
    public void initFragment() {
        viewModel = getSelfViewModel(MineViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoginManager.getInstance().removeListener(loginCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so changes made on other pages show when the user returns here.
        viewModel.refreshVipInfo();
        viewModel.refreshVipState();
        viewModel.refreshUserInfo();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = (MineFragmentBinding) getBinding();
        setupAvatarShape();
        observeViewModels();
    }

    @Override
    public TabEntry getBindingConfig() {
        return new TabEntry(R.layout.login_my_fragment_top_container, BR.VIEW_MODEL, viewModel)
                .addExtra(BR.click, new ClickHandler());
    }

    @Override
    public String getPageName() {
        return "我的页面顶部布局";
    }

    /**
     * Login is skipped while the app config hides it (hideSwitch).
     */
    private boolean shouldSkipLogin() {
        // Boolean.TRUE.equals treats a null value as false.
        return Boolean.TRUE.equals(viewModel.hideSwitch.getValue());
    }

    /**
     * 处理用户交互事件
     */
    public class ClickHandler {
        public void onUserInfoClick() {
            if (!UserInfoManager.getInstance().isLogin()) {
                // 未登录状态
                QLog.debug(TAG7, "未登录状态点击 ,弹出登录dialog");
                // While login is hidden, a click by a logged-out user does nothing.
                if (shouldSkipLogin()) return;
                LoginActivity.launch(activity, "login");
            } else {
                // 登录状态
                QLog.debug(TAG7, "登录状态点击 , 进入用户页面");
                getNavController().navigate(R.id.showUserInfoFragment);
            }
        }

        public void onVipClick() {
            QLog.debug(TAG7, "onVipClick");
            // Creates a new PayAdManager on every click.
            new PayAdManager().startPay(activity);
        }
    }
}
