/*
 * Configures the shared settings page for this app. It supplies the icon and title array
 * resources, decides which rows to hide, and routes row taps by comparing the tapped title with
 * string resources. The user-info row is the only row whose visibility depends on the container
 * key and on login state. onViewCreated restyles the page and marks the shared SettingViewModel as
 * finished.
 */
package com.pridelor.voicechanger.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.pridelor.appbase.ui.MainActivity;
import com.pridelor.appbase.ui.web.BrowserActivity;
import com.pridelor.login.UserInfoManager;
import com.pridelor.voicechanger.R;

import app.settings.ui.BaseSettingFragment;
import app.settings.ui.SettingViewModel;
import app.core.base.util.DimensionUtils;
import app.core.ui.page.dialog.PlayDelayDialog;

public class MySettingFragment extends BaseSettingFragment {
    private final static String logTag = MySettingFragment.class.getSimpleName();

    @Override
    public int getIconArrayRes() {
        return R.array.array_my_setting_icon;
    }

    @Override
    public int getTitleArrayRes() {
        return R.array.array_my_setting_title;
    }

    @Override
    public String getPageName() {
        return "设置页面";
    }

    @Override
    public boolean isItemHidden(String itemKey, String containerKey) {
        // Only the user-info row is ever hidden here. With container key "default", or any key
        // containing "login", it is always hidden; otherwise it shows only while a user is logged
        // in. For this row the key must be non-null to reach the contains check.
        if (activity.getString(R.string.user_info_title).equals(itemKey)){
            if ("default".equals(containerKey)){
                return true;
            }

            if (containerKey.contains("login")){
                //登录隐藏
                return true;
            }

            return !UserInfoManager.getInstance().isLogin();
        }
        return false;
    }

    @Override
    public void onItemClick(String title) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        // Titles are matched against resource strings, so a tap whose title equals neither string
        // does nothing.
        if (getResources().getString(R.string.user_info_title).equals(title)){
                getNavController().navigate(R.id.showUserInfoFragment);
        } else if (getResources().getString(R.string.float_setting_playdelayed).equals(title)) {
            PlayDelayDialog.newInstance()
                    .showDialog(getChildFragmentManager());
        }
    }

    @Override
    public void onLanguageChanged() {
        // A language switch is handled only by launching MainActivity; nothing else on this page
        // is refreshed here.
        startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitleTextSize(DimensionUtils.spToPx(activity, 29));
        setItemPadding(DimensionUtils.dpToPx(activity, 14));
        setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_back_white, null));
        SettingViewModel mViewModel = getFragmentViewModel(this, SettingViewModel.class);
        // The view model lookup may give null, in which case no finished signal is sent. postValue
        // delivers true later on the main thread, not at once.
        if (mViewModel != null) {
            mViewModel.finished.postValue(true);
        }
    }
}
