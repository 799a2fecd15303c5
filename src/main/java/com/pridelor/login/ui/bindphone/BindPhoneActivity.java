/*
 * Hosts the phone-binding screen: it sets the layout, applies ImmersionBar's status bar setup and,
 * on first creation only, adds a BindPhoneFragment in bind mode to the fragment container.
 */
package com.pridelor.login.ui.bindphone;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pridelor.login.R;

import zallenor.ytdy.aatepdp.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

public class BindPhoneActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bind_phone);
        ImmersionBar.with(this).init();

        // 使用Fragment展示绑定手机界面
        if (savedInstanceState == null) {
        // newInstance also sets the finish flag, so back presses and a completed bind close this
        // activity.
        BindPhoneFragment fragment = BindPhoneFragment.newInstance(BindPhoneFragment.TYPE_BIND);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
        }
    }


    @Override
    public String getPageBaseName() {
        return "验证码登录页面";
    }

    @Override
    public String getPageSuffix() {
        return BindPhoneActivity.class.getSimpleName();
    }
}
