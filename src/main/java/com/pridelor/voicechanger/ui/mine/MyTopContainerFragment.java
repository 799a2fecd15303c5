/*
 * Drives the top block of the "mine" page: the avatar, the login entry and the VIP entry. The
 * layout binds to a MineViewModel, and the fragment fills it from three sources: reloads on every
 * resume, app config and VIP LiveData observed for the view's lifetime, and a login listener that
 * reloads user info. The layout calls into ClickProxy, which either starts payment or chooses
 * between the user page and the login screen. The login listener is added when the view is created
 * and removed when it is destroyed.
 */
package com.pridelor.voicechanger.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.pridelor.libbase.http.entity.AppConfigEntity;
import com.pridelor.libvipinfo.http.entity.VipInfoEntity;
import com.pridelor.login.LoginActivity;
import com.pridelor.login.UserInfoManager;
import com.pridelor.voicechanger.R;

import zallenor.ytdy.aatepdp.TabEntry;
import app.core.base.util.DimensionUtils;
import app.log.QLog;
import app.base.login.LoginManager;
import app.recorder.login.callback.EmptyLoginCallback;
import pay.sdk.core.PayAdManager;
import app.user.UserCenter;
import app.common.module.track.PageTracker;
import org.melnodex.audio.changer.BR;
import zallenor.ytdy.aatepdp.BaseFragment;
import app.core.voice.databinding.VipContainerBindingBase;
import app.main.voice.ui.mine.MineViewModel;

public class MyTopContainerFragment extends BaseFragment {

    private static final String logTag = MyTopContainerFragment.class.getSimpleName();

    private MineViewModel mineViewModel;
    private EmptyLoginCallback loginListener;
    private VipContainerBindingBase binding;

    @Override
    public TabEntry getBindingConfig() {
        // Binds the layout's vm variable to mineViewModel as it is at call time, so initFragment
        // must have assigned it first. The click variable gets a fresh ClickProxy whose methods
        // the layout calls.
        return new TabEntry(R.layout.voice_change_my_fragment_top, BR.vm, mineViewModel)
                .addExtra(BR.click, new ClickProxy());

    }

    @Override
    public String getPageName() {
        return "我的页面顶部布局";
    }

    @Override
    public void initFragment() {

        mineViewModel = getSelfViewModel(MineViewModel.class);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoginManager.getInstance().removeListener(loginListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so state that changed on other screens is shown when the page
        // comes back.
        mineViewModel.loadVipInfo();
        mineViewModel.updateAuthorization();
        mineViewModel.loadUserInfo();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes the layout's generated binding is a VipContainerBindingBase. The avatar
        // setup and the observers both need it, so they run after super.onViewCreated.
        binding = (VipContainerBindingBase) getBinding();
        setupAvatarCorners();
        observeData();
    }
    private void setupAvatarCorners() {
        ShapeableImageView avatar = binding.avatarView;
        ShapeAppearanceModel shapeAppearanceModel = avatar.getShapeAppearanceModel();
        // The radius is half of 62dp. For example, 186 px at density 3 gives 93 px, which turns a
        // 62dp square avatar into a full circle.
        int dp62 = DimensionUtils.dpToPx(activity, 62);
        avatar.setShapeAppearanceModel(shapeAppearanceModel.toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, dp62 >> 1)
                .build());
    }

    private void observeData() {
        getConfigViewModel().appConfigLiveData.observe(getViewLifecycleOwner(), new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(AppConfigEntity appConfigEntity) {
                if (appConfigEntity != null) {
                    String hidesSwitch = appConfigEntity.getHidesSwitch();
                    // A null or empty switch leaves isLoading unchanged. Otherwise isLoading
                    // becomes true only when the text contains "login": "login,ad" gives true,
                    // "ad" gives false.
                    if (!TextUtils.isEmpty(hidesSwitch)) {
                        QLog.debug(logTag, "hidesSwitch : " + hidesSwitch);
                        mineViewModel.isLoading.postValue(hidesSwitch.contains("login"));
                    }
                }
            }
        });
        UserCenter.getInstance().getVipInfoLiveData().observe(getViewLifecycleOwner(), new Observer<VipInfoEntity>() {
            @Override
            public void onChanged(VipInfoEntity vipInfoEntity) {
                // Null VIP info is dropped, so the view model keeps its last value.
                if (vipInfoEntity != null) {
                    mineViewModel.vipInfo.postValue(vipInfoEntity);
                }
            }
        });

        // Each successful login reloads user info. The listener is added each time the view is
        // created and removed in onDestroyView, so only one registration is live per view.
        loginListener = new EmptyLoginCallback() {
            @Override
            public void onSuccess(String token) {
                mineViewModel.loadUserInfo();
            }
        };
        LoginManager.getInstance().addListener(loginListener);
    }

    public class ClickProxy {
        public void onVipClick() {
            QLog.debug(logTag, "onVipClick");
            new PayAdManager().startPay(activity);
        }

        public void onLoginClick() {
            // Logged-in users go to the user info page. Others fire a tracking event and open
            // LoginActivity with the "login" tag.
            if (UserInfoManager.getInstance().isLogin()) {
                QLog.debug(logTag, "登录状态点击 , 进入用户页面");
                getNavController().navigate(R.id.showUserInfoFragment);
            } else {
                QLog.debug(logTag, "未登录状态点击 ,弹出登录dialog");
                PageTracker.trackMyPageLoginClick(activity);
                LoginActivity.launch(activity, "login");
            }
        }
    }


}
