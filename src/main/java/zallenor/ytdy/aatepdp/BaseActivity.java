/*
 * Base activity that wires shared behaviour into every subclass: the toolbar and status bar, an
 * application-scoped AppConfigViewModel, the privacy dialog and update check, runtime permission
 * requests with a top banner, page analytics, a loading overlay and locale wrapping. onCreate
 * creates the view model and registers the home-key receiver, which onDestroy unregisters. When a
 * subclass asks for the agreement, onCreate also shows the privacy dialog and starts observing.
 * Accepting the privacy dialog pushes true into the view model, the user-agreement observer then
 * loads the app config, and the config observer may show a force-update dialog. Permission
 * requests go through one launcher, and its result reaches onPermissionsGranted or
 * onPermissionsDenied, both of which remove the banner. Static fields carry the navigation-bar and
 * fullscreen state of the last focused or resumed activity.
 */
package zallenor.ytdy.aatepdp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pridelor.libbase.R;
import com.pridelor.libbase.dialog.PrivacyPolicyDialog;
import com.pridelor.libbase.http.entity.AppConfigEntity;

import java.util.List;
import java.util.Map;

import app.language.locale.LocaleManager;
import app.core.analytics.Analytics;
import app.log.QLog;
import support.lifecycle.monitor.ActivityMonitor;
import app.ui.overlay.TopPermissionBanner;
import app.ui.overlay.UploadingView;
import com.gyf.immersionbar.ImmersionBar;
import zallenor.ytdy.aatepdp.dialog.ForceUpdateDialog;
import app.core.base.util.AppInfoUtils;
import app.core.base.util.DimensionUtils;
import app.core.base.util.PermissionResultHandler;
import zallenor.ytdy.pttapppe.util.ToastUtils;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final String tag = BaseActivity.class.getSimpleName();
    /**
     * Static, so it is shared by every BaseActivity. onWindowFocusChanged overwrites it each time
     * a window gains focus.
     */
    private static boolean staticFlag = false;
    /**
     * Starts true and is cleared by the first back or home key event in dispatchKeyEvent. onPause
     * reads it.
     */
    public boolean shouldPersist = true;
    public Toolbar toolbar;
    public View statusBarView;
    private View toolbarDivider;
    /**
     * One-shot flag. The privacy agree callback sets it through setPending, and consumePending
     * reads it and clears it.
     */
    private boolean pending;
    /**
     * Created lazily by getViewModel and scoped to this activity, unlike the application-scoped
     * provider that createViewModelProvider builds.
     */
    private ViewModelProvider viewModelProvider;
    private ViewModelProvider.Factory factory;
    /**
     * Assigned in onCreate, so getAppViewModel returns null before super.onCreate of this class
     * has run.
     */
    private AppConfigViewModel appConfigViewModel;
    /**
     * At most one banner is kept: setupPermissionHelper removes any previous one before creating a
     * new one.
     */
    private TopPermissionBanner permissionBanner;
    private UploadingView floatWindowHelper;

    /**
     * Registered in a field initializer because registerForActivityResult has to be called before
     * the activity reaches STARTED. Every request* method launches through this single launcher.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    // The result map holds every requested permission, granted or not, so the
                    // perms array passed on below includes granted ones too.
                    String[] perms = result.keySet().toArray(new String[0]);
                    // 手动调用传入当前 Activity 实例
                    PermissionResultHandler.handle(
                            perms,
                            !result.containsValue(false),
                            BaseActivity.this
                    );
                    // An empty map, as returned when the request is cancelled, counts as a denial.
                    // The request is treated as granted only when every entry is true.
                    if (result.isEmpty() || result.containsValue(false)) {
                        onPermissionsDenied(perms);
                    } else {
                        // 所有权限都已授予
                        onPermissionsGranted(perms);
                    }
                }
            });
    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS and reacts only when the "reason" extra equals
     * "homekey". Any other reason does nothing.
     */
    private final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        final String SYSTEM_DIALOG_REASON_KEY = "reason";

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (TextUtils.equals(reason, SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    onHomeKeyPressed();
                } else if (TextUtils.equals(reason, SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                }
            }
        }
    };

    /**
     * Static entry used by the toolbar navigation listener; it routes through onBackPressed, so
     * the logging override below runs.
     */
    public static void navigateBack(BaseActivity baseActivity) {
        baseActivity.performBackPress();
    }

    private void performBackPress() {
        onBackPressed();
    }

    private void onMediaScanned(String s, String s1, Uri uri) {
        QLog.debug(this.getClass().getSimpleName(), "保存到相册成功 scan : " + s);
    }

    public void scanMediaFile(String path) {
        // The lambda's own path argument is passed second, and the requested path is passed first,
        // so onMediaScanned logs the path that was asked for.
        MediaScannerConnection.scanFile(this, new String[]{path}, null, (scannedPath, uri) -> onMediaScanned(path, scannedPath, uri));
    }

    /**
     * Throws IllegalStateException when the activity has no Application yet, for example when a
     * view model is requested before onCreate.
     */
    private Application getApplicationOrThrow(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }

    /**
     * The AndroidViewModelFactory is fetched once and cached in factory. Later calls reuse it.
     */
    private ViewModelProvider.Factory getViewModelFactory(Activity activity) {
        Application application = getApplicationOrThrow(activity);
        if (factory == null) {
            factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        }
        return factory;
    }

    /**
     * Forwards the click to onToolbarMenuItem. Returning false tells the Toolbar the click was not
     * consumed.
     */
    private boolean onMenuItemClicked(MenuItem menuItem) {
        onToolbarMenuItem(menuItem);
        return false;
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. Changing one of the two without the
     * other leaves a leaked or unregistered receiver.
     */
    private void registerCloseReceiver() {
        if (homeKeyReceiver != null) {
            registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    private void unregisterReceiver() {
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
        }
    }

    /**
     * Not called from this class, so subclasses call it after setContentView, because it looks
     * views up by id. A layout without R.id.toolbar only logs a warning, and any exception is
     * printed rather than thrown.
     */
    public void initToolbar() {
        try {
            Toolbar findViewById = findViewById(R.id.toolbar);
            if (findViewById != null) {
                toolbar = findViewById;
                toolbarDivider = findViewById(R.id.toolbar_view_divider);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        BaseActivity.navigateBack(BaseActivity.this);
                    }
                });
                // The default 0 means no menu. Subclasses return a menu resource to have it
                // inflated and wired here.
                int toolbarMenuRes = getToolbarMenuRes();
                if (toolbarMenuRes > 0) {
                    toolbar.inflateMenu(toolbarMenuRes);
                    onToolbarMenuInflated(toolbar.getMenu());
                    toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            return BaseActivity.this.onMenuItemClicked(menuItem);
                        }
                    });
                }
                statusBarView = findViewById(R.id.status_bar_view);
                // 根据子类是否需要沉浸式决定是否应用状态栏内边距
                if (isStatusBarEnabled()) {
                    applyStatusBarPadding();
                }
                return;
            }
            Log.w(tag, "May be you are not define an id named 'toolbar' in your layout.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the string resource and delegates, so the null-toolbar check of setToolbarTitle
     * applies.
     */
    public void setToolbarTitleRes(@StringRes int i) {
        CharSequence text = getText(i);
        setToolbarTitle(text);
    }

    public void setToolbarTitle(@NonNull CharSequence charSequence) {
        if (toolbar != null) {
            toolbar.setTitle(charSequence);
        }
    }

    public void setToolbarLogo(@NonNull Drawable drawable) {
        if (toolbar != null) {
            toolbar.setLogo(drawable);
        }
    }

    public void setToolbarLogoRes(@DrawableRes int i) {
        if (toolbar != null) {
            toolbar.setLogo(i);
        }
    }

    public void setSubtitleRes(@StringRes int i) {
        CharSequence text = getText(i);
        setToolbarSubtitle(text);
    }

    /**
     * An empty or null subtitle is ignored, so this method cannot clear an existing subtitle.
     */
    public void setToolbarSubtitle(CharSequence charSequence) {
        if (!TextUtils.isEmpty(charSequence) && toolbar != null) {
            toolbar.setSubtitle(charSequence);
        }
    }

    public void setToolbarBackgroundColor(int i) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(i);
        }
    }

    public void setToolbarBackground(Drawable drawable) {
        if (toolbar != null) {
            toolbar.setBackground(drawable);
        }
    }

    public void setNavigationIcon(@Nullable Drawable drawable) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(drawable);
        }
    }

    public void clearToolbarElevation() {
        if (toolbar != null) {
            toolbar.setElevation(0);
        }
    }

    public void setTitleColor(@ColorInt int i) {
        if (toolbar != null) {
            toolbar.setTitleTextColor(i);
        }
    }

    public void setSubtitleColor(@ColorInt int i) {
        if (toolbar != null) {
            toolbar.setSubtitleTextColor(i);
        }
    }

    /**
     * 应用状态栏内边距，使 Toolbar 自动适配状态栏高度
     */
    public void applyStatusBarPadding() {
        // A layout with a status_bar_view gets that view sized to the status bar. Otherwise the
        // toolbar itself is padded. With neither, nothing happens.
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(this, statusBarView);
        } else if (toolbar != null) {
            ImmersionBar.setTitleBar(this, toolbar);
        }
    }

    public void setStatusBarColor(int color) {
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color);
        }
    }

    /**
     * 获取当前 Activity 对应的页面名，用于页面级埋点统计。
     * 优先使用 {@link #getPageBaseName()} 与 {@link #getPageSuffix()} 拼接，后缀为空时拼接类名，基础名为空时回退到类名。
     */
    private String getPageName() {
        String baseName = getPageBaseName();
        if (!TextUtils.isEmpty(baseName)) {
            String suffix = getPageSuffix();
            if (!TextUtils.isEmpty(suffix)) {
                // With base "home" and suffix "list", this returns "home_list".
                return baseName + "_" + suffix;
            }
            // With base "home", no suffix and class MainActivity, this returns
            // "home_MainActivity".
            return baseName + "_" + getClass().getSimpleName();
        }
        return getClass().getSimpleName();
    }

    /**
     * 显示分割线
     */
    public void showDivider() {
        if (toolbarDivider != null) {
            toolbarDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏分割线
     */
    public void hideDivider() {
        if (toolbarDivider != null) {
            toolbarDivider.setVisibility(View.GONE);
        }
    }

    /**
     * 设置分割线颜色
     */
    public void setDividerColor(int color) {
        if (toolbarDivider != null) {
            toolbarDivider.setBackgroundColor(color);
        }
    }

    /**
     * Activity-scoped: a model obtained here lives as long as this activity, not shared with other
     * activities.
     */
    public <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        return viewModelProvider.get(modelClass);
    }

    public AppConfigViewModel getAppViewModel() {
        return appConfigViewModel;
    }

    public ViewModelProvider createViewModelProvider() {
        // Uses the application as the ViewModelStoreOwner, so activities built on this class get
        // the same AppConfigViewModel instance and the LiveData it holds.
        return new ViewModelProvider(((BaseApplication) getApplicationContext()), getViewModelFactory(this));
    }

    public void attachBaseContext(Context context) {
        // Wraps the base context so resources load in the app's chosen locale before anything
        // reads them.
        super.attachBaseContext(LocaleManager.wrap(context));
    }

    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        QLog.debug(this.getClass().getSimpleName(), "onActivityResult -> requestCode = " + requestCode + ",resultCode = " + resultCode + ",Intent data = " + data);

        // Forwards the result to every fragment returned by the support fragment manager, so
        // fragments that started requests through the activity still receive onActivityResult.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        QLog.debug(this.getClass().getSimpleName(), "onBackPressed()");
        super.onBackPressed();
    }

    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        QLog.debug(this.getClass().getSimpleName(), "onConfigurationChanged()");
        // When the app uses its own locale, a configuration change would otherwise bring back the
        // system locale, so the app locale is applied again.
        if (!LocaleManager.isFollowingSystem()) {
            LocaleManager.changeLocale(this, LocaleManager.getAppLocale());
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QLog.debug(this.getClass().getSimpleName(), "onCreate()");
        // Must run before observeAppState and observeAppConfig, which both dereference
        // getAppViewModel.
        appConfigViewModel = createViewModelProvider().get(AppConfigViewModel.class);
        registerCloseReceiver();
        // Runs onFirstLaunch whenever the privacy flag is already cleared. That flag is cleared by
        // the agree callback in showPrivacyDialog.
        if (!LocalSettings.getInstance().isShowPrivacy()) {
            onFirstLaunch();
        }
        // Only subclasses that override isAgreementRequired to return true get the privacy dialog
        // and the two observers below.
        if (isAgreementRequired()) {
            showPrivacyDialog();
            observeAppState();
            observeAppConfig();
        }
    }

    /**
     * 隐私协议弹窗确认后的回调，子类可重写。
     */
    public void onPrivacyAccepted() {
    }

    public void onFirstLaunch() {

    }

    /**
     * True when either the phone-state permission or either of the two storage permissions is
     * missing.
     */
    public boolean needsPermissions() {
        return !hasPhoneStatePermission() || !hasStoragePermissions();
    }

    public boolean isAgreementRequired() {
        return false;
    }

    public void observeAppState() {
        // Each true value triggers a config load, whose result reaches the observer in
        // observeAppConfig. A false value does nothing.
        getAppViewModel().userAgreementLiveData.observe(this, new Observer<Boolean>() {
            public void onChanged(Boolean bool) {
                if (bool) {
                    BaseActivity.this.getAppViewModel().loadAppConfig(BaseActivity.this);
                }
            }
        });
    }

    public void observeAppConfig() {
        getAppViewModel().appConfigLiveData.observe(this, new Observer<AppConfigEntity>() {
            public void onChanged(AppConfigEntity appEnvironment) {
                // The three ad limits are stored before the version check, so they are saved even
                // when an update dialog follows.
                LocalSettings.getInstance().setAdLimitIntervals(appEnvironment.getIntervals());
                LocalSettings.getInstance().setAdLimitSplash(appEnvironment.getTwoStageInterval());
                LocalSettings.getInstance().setAdLimitVideo(appEnvironment.getSaveInterval());
                String lastVersion = appEnvironment.getLastVersion();
                if (TextUtils.isEmpty(lastVersion)) {
                    lastVersion = "0";
                }
                // An empty version becomes "0", which never exceeds a positive installed version
                // code. A non-numeric value makes parseInt throw NumberFormatException inside the
                // observer.
                int newVersionCode = Integer.parseInt(lastVersion);
                int currentVersionCode = AppInfoUtils.getVersionCode(BaseActivity.this);
                // For example, a server version of "25" and an installed code of 24 show the
                // update dialog, while 25 or higher does not.
                if (currentVersionCode < newVersionCode) {
                    ForceUpdateDialog updateAppDialog = ForceUpdateDialog.newInstance3();
                    updateAppDialog.putStringArgument("arguments_update_content", appEnvironment.getUpdateDesc());
                    updateAppDialog.putBooleanArgument("arguments_update_focus", appEnvironment.isForceUpdate());
                    updateAppDialog.show(getSupportFragmentManager(), "UpdateAppDialog");
                }
            }
        });
    }

    public void showPrivacyDialog() {
        // Returns at once when the privacy flag is already cleared, so the dialog appears at most
        // until it is agreed to.
        if (!LocalSettings.getInstance().isShowPrivacy()) return;
        PrivacyPolicyDialog dialog = PrivacyPolicyDialog.newInstance();
        dialog.setOnAgreeListener(new PrivacyPolicyDialog.OnAgreeListener() {
            @Override
            public void onAgree() {
                // Clearing the flag first keeps the dialog from showing again. Pushing true into
                // isDomesticLiveData then lets observers continue, and the subclass hook runs
                // last.
                LocalSettings.getInstance().setShowPrivacy(false);
                BaseActivity.setPending(BaseActivity.this, true);
                BaseActivity.this.getAppViewModel().isDomesticLiveData.setValue(true);
                onPrivacyAccepted();
            }
        });
        dialog.show(this.getSupportFragmentManager(), "PrivacyPolicyDialog");
    }

    public void onHomeKeyPressed() {
    }

    public void showLoading() {
        // The helper is created once and reused. dismissLoading in onDestroy releases it.
        if (floatWindowHelper == null) {
            floatWindowHelper = new UploadingView(this);
        }
        // One UploadingView is created per activity and reused, so repeated calls show the same
        // overlay.
        floatWindowHelper.show();
    }

    public void onDestroy() {
        super.onDestroy();
        QLog.debug(this.getClass().getSimpleName(), "onDestroy()");
        unregisterReceiver();
        // Dismisses the overlay only when it is currently showing. The helper instance stays
        // referenced by the field.
        dismissLoading();
    }

    public void dismissLoading() {
        // 释放自定义浮窗资源
        if (floatWindowHelper != null && floatWindowHelper.isShowing()) {
            floatWindowHelper.dismiss();
        }
    }

    public void onPause() {
        super.onPause();
        QLog.debug(this.getClass().getSimpleName(), "onPause()");
        // Ends the page that reportPageEnter started in onResume. Both use getPageName, so its
        // value must not change between the two calls.
        reportPageExit();
        // Nothing in this class sets shouldPersist back to true once a back or home key press
        // clears it. A non-empty getPersistKey() is shown as a long toast; an empty one shows
        // nothing.
        if (shouldPersist && !TextUtils.isEmpty(getPersistKey())) {
            Context applicationContext = getApplicationContext();
            if (applicationContext != null) {
                ToastUtils.showLong(applicationContext, getPersistKey());
            }
        }
    }

    public String getPersistKey() {
        return "";
    }

    public void onRestart() {
        super.onRestart();
        QLog.debug(this.getClass().getSimpleName(), "onRestart()");
    }

    /**
     * Whether the activity last resumed draws over the status bar, as a floating window placed
     * over it must know.
     */
    private static boolean fullScreen;

    public static boolean isFullScreen() {
        return fullScreen;
    }

    public void onResume() {
        super.onResume();
        QLog.debug(this.getClass().getSimpleName(), "onResume()");
        // For example, a window whose flags include FLAG_FULLSCREEN among others yields a non-zero
        // AND, so fullScreen becomes true.
        fullScreen = (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        reportPageEnter();
    }

    /**
     * 手动上报页面进入统计。
     */
    public void reportPageEnter() {
        Analytics.beginPage(this, getPageName());
    }

    /**
     * 手动上报页面退出统计。
     */
    public void reportPageExit() {
        Analytics.endPage(this, getPageName());
    }

    public void onStart() {
        super.onStart();
        QLog.debug(this.getClass().getSimpleName(), "onStart()");
    }

    public void onStop() {
        super.onStop();
        QLog.debug(this.getClass().getSimpleName(), "onStop()");
    }

    public boolean requestPhoneStateIfNeeded() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            onPermissionsGranted(Manifest.permission.READ_PHONE_STATE);
            return false;
        }

        // Returns true only when a request was actually launched. An existing grant fires
        // onPermissionsGranted and returns false. A request made again before LocalSettings'
        // permission time has expired returns false with no callback.
        if (!LocalSettings.getInstance().isPermissionExpired()) return false;

        // The time is recorded before launching, so a second call within the expiry period returns
        // early even if the dialog is still open.
        LocalSettings.getInstance().recordPermissionTime();
        setupPermissionHelper(Manifest.permission.READ_PHONE_STATE);
        permissionLauncher.launch(new String[]{Manifest.permission.READ_PHONE_STATE});
        return true;
    }

    /**
     * Unlike requestPhoneStateIfNeeded, this records the time and requests without checking
     * whether the previous time has expired.
     */
    private void markAndRequestPhoneState() {
        LocalSettings.getInstance().recordPermissionTime();
        requestPhoneStatePermission();
    }

    /**
     * 配置 Activity 的顶级权限横幅，并根据请求的权限动态添加对应的权限卡片。
     *
     * @param permissions 需要处理的权限列表；如果已存在旧的权限横幅将会被移除并重新创建。
     */
    public void setupPermissionHelper(String... permissions) {
        if (permissionBanner != null) {
            permissionBanner.removeBanner(this);
        }
        permissionBanner = new TopPermissionBanner();
        for (String permission : permissions) {
            // Only these four permissions add a card. Others, including READ_EXTERNAL_STORAGE, are
            // skipped, so a storage request shows one storage card.
            switch (permission) {
                case Manifest.permission.CAMERA:
                    permissionBanner.showCameraBanner(this);
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    permissionBanner.showRecordAudioBanner(this);
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    permissionBanner.showPhoneStateBanner(this);
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    permissionBanner.showStorageBanner(this);
                    break;
            }
        }
    }

    /**
     * 检查录音权限是否已被授予
     *
     * @return true 表示已有录音权限
     */
    public boolean hasRecordAudioPermission() {
        // Checks only the current grant state and does not show any request.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestRecordAudio() {
        if (hasRecordAudioPermission()) {
            onPermissionsGranted(Manifest.permission.RECORD_AUDIO);
        } else {
            setupPermissionHelper(Manifest.permission.RECORD_AUDIO);
            permissionLauncher.launch(new String[]{Manifest.permission.RECORD_AUDIO});
        }
    }

    /**
     * 检查电话状态权限是否已授予
     *
     * @return true 已有权限
     */
    public boolean hasPhoneStatePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPhoneStatePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            onPermissionsGranted(Manifest.permission.READ_PHONE_STATE);
        } else {
            setupPermissionHelper(Manifest.permission.READ_PHONE_STATE);
            permissionLauncher.launch(new String[]{Manifest.permission.READ_PHONE_STATE});
        }
    }

    /**
     * 检查相机权限是否已授予
     *
     * @return true 已有权限
     */
    public boolean isCameraGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isStatusBarEnabled() {
        return true;
    }

    public void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            onPermissionsGranted(Manifest.permission.CAMERA);
        } else {
            setupPermissionHelper(Manifest.permission.CAMERA);
            permissionLauncher.launch(new String[]{Manifest.permission.CAMERA});
        }
    }

    /**
     * Both write and read storage must be granted. Either one missing makes this false.
     */
    public boolean hasStoragePermissions() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onPermissionsGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            setupPermissionHelper(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            // Launches read and write together. The launcher callback treats the request as
            // granted only if both come back true.
            permissionLauncher.launch(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    /**
     * Subclasses that override this without calling super leave the permission banner on screen.
     */
    public void onPermissionsGranted(String... permissions) {
        if (permissionBanner != null) {
            permissionBanner.removeBanner(this);
        }
    }

    public void onPermissionsDenied(String... permissions) {
        if (permissionBanner != null) {
            permissionBanner.removeBanner(this);
        }
        // Shows toasts only for CAMERA and WRITE_EXTERNAL_STORAGE. Because perms carries every
        // requested key, a storage request where only read was granted still shows the storage
        // toast.
        for (String permission : permissions) {
            if (permission.equals(Manifest.permission.CAMERA)) {
                ToastUtils.showShortResource(this, R.string.permission_not_camera);
            } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ToastUtils.showShortResource(this, R.string.permission_not_read_write_external_storage);
            }
        }
    }

    /**
     * Returns the flag and resets it, so two calls after one setPending(true) give true and then
     * false.
     */
    public boolean consumePending() {
        boolean pending = this.pending;
        this.pending = false; // 立即清空，保证只执行一次
        return pending;
    }

    /**
     * Returns the value it was given, so a caller can set the flag and test it in one expression.
     */
    public static boolean setPending(BaseActivity baseActivity, boolean pending) {
        baseActivity.pending = pending;
        return pending;
    }

    public static boolean isStaticFlagSet() {
        return staticFlag;
    }

    public static void setStaticFlag(boolean flag) {
        staticFlag = flag;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first event of a press, with repeat count 0, clears shouldPersist. Key repeats
        // are ignored.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
            shouldPersist = false;
        }
        return super.dispatchKeyEvent(event);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        QLog.debug(this.getClass().getSimpleName(), "onWindowFocusChanged:" + hasFocus);
        if (hasFocus) {
            // Updated only when focus is gained, so the shared flag reflects whichever activity
            // last gained focus.
            BaseActivity.setStaticFlag(DimensionUtils.hasNavigationBar(this));
        }
    }

    /**
     * 设置沉浸式活动界面（Activity 版本）。隐藏状态栏和导航栏 + 黏性沉浸。
     */
    public void setStickyImmersive(View decorView) {
        // Replaces the whole system UI visibility mask with these flags, dropping any others set
        // earlier.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    /**
     * 设置全屏布局（Activity 版本）。内容延伸到状态栏和导航栏下方。
     */
    public void setFullscreenUi(View decorView) {
        // Replaces the mask as well. It lays content out under the bars without hiding them.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /**
     * 开启亮色状态栏模式。
     */
    public void enableLightStatusBar() {
        // Dark status-bar icons suit a light status-bar background. Each call re-initialises
        // ImmersionBar for this activity.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * 关闭亮色状态栏模式。
     */
    public void disableLightStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @MenuRes
    public int getToolbarMenuRes() {
        return 0;
    }

    /**
     * Toolbar 右上角菜单点击回调。默认空实现，子类可重写。
     *
     * @param menuItem 被点击的菜单项
     */
    public void onToolbarMenuItem(MenuItem menuItem) {
    }

    /**
     * Toolbar 菜单加载完成后的回调。默认空实现，子类可重写以修改菜单项状态。
     *
     * @param menu 已加载的菜单
     */
    public void onToolbarMenuInflated(Menu menu) {
    }

    // ==================== 页面统计埋点 ====================

    /**
     * 返回页面基础名称，用于统计和埋点上报。
     * 该名称会与后缀或类名拼接生成页面标识。返回空字符串时使用类名。
     */
    public String getPageBaseName() {
        return "";
    }

    /**
     * An empty suffix makes getPageName append the class name instead.
     */
    public String getPageSuffix() {
        return "";
    }

    /**
     * Extra data for a crash report: the page on top when it happened.
     */
    public static Map<String, String> getExtraInfo() {
        // The map always holds the "page" key: the top activity's simple class name, or an empty
        // string when ActivityMonitor reports no top activity.
        Map<String, String> extra = new java.util.HashMap<>();
        Activity top = ActivityMonitor.getInstance().getTopActivity();
        extra.put("page", top == null ? "" : top.getClass().getSimpleName());
        return extra;
    }
}
