/*
 * Shows the user's installed non-system apps in a list and lets them add apps as share targets for
 * a voice recording. onCreate builds the list from the package manager, binds it to an
 * AppListAdapter and reads the audio path from the launching intent. A tapped row is saved to a
 * ShareTargetStore unless it is QQ, WeChat or already stored. Pressing back or the left title icon
 * opens a ShareVoiceDialog for that audio path; the dialog field keeps at most one such dialog on
 * screen.
 */
package com.pridelor.voicechanger.applicationinfo;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pridelor.voicechanger.R;

import java.util.ArrayList;
import java.util.List;

import app.core.common.util.ToastHelper;
import com.blankj.utilcode.util.BarUtils;
import app.voice.ui.common.ShareTargetStore;
import app.voice.ui.common.TitleBarActivity;
import app.voice.ui.common.ShareTarget;
import app.voice.ui.common.share.ShareVoiceDialog;
import zallenor.ytdy.tellerex.yyy.aatepdp.adapter.AppListAdapter;

public class ApplicationListActivity extends TitleBarActivity implements AdapterView.OnItemClickListener {

    /**
     * Filled by loadInstalledApps and handed to the adapter as is, so it must be loaded before the
     * adapter is set.
     */
    public ArrayList<ShareTarget> apps = new ArrayList<>();
    public ListView listView;
    public ShareVoiceDialog dialog;
    public String audioFilePath;
    public ShareTargetStore appManager = new ShareTargetStore();

    /**
     * Appends one ShareTarget per package returned by getInstalledPackages(0), skipping any
     * package whose FLAG_SYSTEM bit is set; it never clears the list, so a second call would add
     * every app again.
     */
    private void loadInstalledApps() {
        PackageManager pm = getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packageInfo = packageInfos.get(i);
            //过滤掉系统app
            if ((ApplicationInfo.FLAG_SYSTEM & packageInfo.applicationInfo.flags) != 0) {
                continue;
            }
            // Label and icon are loaded through the package manager for each package, so the cost
            // grows with the number of installed apps.
            String appName = packageInfo.applicationInfo.loadLabel(getPackageManager()).toString();
            ShareTarget appItem = new ShareTarget(packageInfo.packageName, appName, packageInfo.applicationInfo.loadIcon(getPackageManager()));
            apps.add(appItem);
        }
    }

    @Override
    public void onBackPressed() {
        // Closing the old dialog first keeps a showing dialog from being left behind when the
        // field is pointed at the new one.
        dismissDialog();
        dialog = new ShareVoiceDialog(this, audioFilePath);
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_list);
        setLeftIcon(R.drawable.payment_back);
        setTopBackground(R.color.white);
        setTitleColor(R.color.black);
        setTitleRes(R.string.application_list_page_title);
        setWhiteStatusBar();
        // The page draws under the see-through status bar, so the title bar starts below it.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.rl_common_top));
        loadInstalledApps();
        listView = findViewById(R.id.lv_application_list);
        listView.setAdapter(new AppListAdapter(apps, R.layout.item_application));
        listView.setOnItemClickListener(this);
        Intent intent = getIntent();
        // getExtras() returns null when the intent has no extras, so the starting code must put
        // the "audioFile" string in the intent.
        audioFilePath = intent.getExtras().getString("audioFile");
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //adapter中获取数据
        ShareTarget appItem = (ShareTarget) adapterView.getAdapter().getItem(position);
        // The first matching rule wins: an exact label match on QQ or 微信 gives the "normal" toast,
        // then a package already in the store gives the "already added" toast, and anything else
        // is saved with a success toast.
        if (appItem.getLabel().equals("QQ") || appItem.getLabel().equals("微信")) {
            ToastHelper.showResToast(R.string.toast_app_normal_add);
        } else if (appManager.containsPackage(appItem.getPackageName())) {
            ToastHelper.showResToast(R.string.toast_app_already_add);
        } else if (appManager.loadShareTargets() == null) {
            appManager.saveShareTarget(appItem);
            ToastHelper.showResToast(R.string.toast_app_add_success);
        } else {
            appManager.saveShareTarget(appItem);
            ToastHelper.showResToast(R.string.toast_app_add_success);
        }

    }

    @Override
    public void onLeftClick(View leftView) {
        // The dialog is shown after the base handling of the left icon has run.
        super.onLeftClick(leftView);
        dismissDialog();
        dialog = new ShareVoiceDialog(this, audioFilePath);
        dialog.show();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
