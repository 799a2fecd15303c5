/*
 * Base fragment for screens that inflate a data-bound layout, set up an optional toolbar, request
 * runtime permissions and report page visits to analytics. Subclasses supply the layout, its
 * variables and their setup work. onCreate fetches the shared AppConfigViewModel and runs
 * initFragment; onCreateView then binds the layout and finds the toolbar, divider and status bar
 * views that the many null-checked setters act on. Each permission request shows a top banner and
 * uses one shared launcher, whose callback closes the banner and branches to onPermissionGranted
 * or onPermissionDenied. Intercepted back presses, toolbar navigation clicks and
 * finishActivityIfNeeded all end in handleBackPress, which navigates up, while a VIP entrance
 * container is re-added to the toolbar menu view when the user agreement turns true or the
 * configuration changes.
 */
package zallenor.ytdy.aatepdp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pridelor.libbase.R;
import com.pridelor.libbase.view.VipEntranceContainerLayout;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import com.gyf.immersionbar.ImmersionBar;
import app.language.locale.LocaleManager;
import app.core.analytics.Analytics;
import core.ui.base.util.ActivityChecker;
import app.core.base.util.DimensionUtils;
import app.core.base.util.PermissionResultHandler;
import zallenor.ytdy.pttapppe.util.ToastUtils;
import app.ui.overlay.UploadingView;
import app.ui.overlay.TopPermissionBanner;
import app.log.QLog;

/**
 * Subclasses must implement two methods: initFragment, which runs at the end of onCreate after the
 * config model is available, and getBindingConfig, which onCreateView reads to pick the layout and
 * its bound variables. Every other member is an optional hook or helper.
 */
public abstract class BaseFragment extends Fragment {
    private static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * Host activity, assigned in onAttach from the attach context. The toasts, ViewModel
     * providers, loading view and analytics calls that read it assume the fragment is attached.
     */
    public AppCompatActivity activity;
    /**
     * Application-scoped config model, fetched in onCreate and null before that.
     * getConfigViewModel and the VIP checks depend on onCreate having run.
     */
    private AppConfigViewModel configViewModel;
    /**
     * Cached AndroidViewModelFactory, built on the first getViewModelProvider call and reused
     * afterwards.
     */
    private ViewModelProvider.Factory factory;
    /**
     * Created in onCreateView; getBinding returns null before then.
     */
    private ViewDataBinding binding;
    /**
     * Set by setupToolbar only when the layout has a view with id toolbar. Every toolbar setter
     * below does nothing while this is null.
     */
    public Toolbar toolbar;
    /**
     * Container with id layout_toolbar, used only by the two layout elevation setters.
     */
    public LinearLayout toolbarLayout;

    /**
     * Builds the analytics page name. When the prefix is empty, the suffix is ignored. Example:
     * prefix "home" and suffix "" in class MyFragment give "home_MyFragment"; prefix "" and suffix
     * "list" give "MyFragment".
     */
    public String getPageName() {
        String prefix = getPageNamePrefix();

        if (TextUtils.isEmpty(prefix)){
            return this.getClass().getSimpleName();
        }
        String suffix = getPageNameSuffix();
        if (TextUtils.isEmpty(suffix)){
            suffix = this.getClass().getSimpleName();
        }
        return prefix + "_" + suffix;
    }

    /**
     * Overridden to shape getPageName; the empty default for both hooks yields the plain simple
     * class name.
     */
    public String getPageNamePrefix() {
        return "";
    }

    public String getPageNameSuffix() {
        return "";
    }

    public abstract void initFragment();

    public abstract TabEntry getBindingConfig();

    /**
     * Loading overlay, created lazily by showLoading.
     */
    private UploadingView floatWindowChecker;

    /**
     * Banner for the pending permission request. initPermissionRequest replaces it, and both
     * permission result hooks remove it.
     */
    private TopPermissionBanner permissionRequester;

    /**
     * View with id status_bar_view if the layout has one; updateStatusBarOrToolbar prefers it over
     * the toolbar.
     */
    public View statusBarView;
    private View toolbarDivider;

    /**
     * Lazily created providers, one for each scope: the activity, a chosen fragment, the parent
     * fragment and this fragment. Once created, each is reused, so later calls for the same scope
     * return models from the same store.
     */
    private ViewModelProvider activityProvider;
    private ViewModelProvider fragmentProvider;
    /**
     * The fragment whose store fragmentProvider was built for; it is compared by identity to
     * decide whether to rebuild the provider.
     */
    private Fragment fragmentProviderOwner;
    private ViewModelProvider parentProvider;
    private ViewModelProvider selfProvider;

    /**
     * Read once in onCreate to set the back callback's enabled state. Returning true routes system
     * back presses to handleBackPress; a different answer later does not change that callback.
     */
    public boolean shouldInterceptBack() {
        return false;
    }

    /**
     * When true, onCreateView calls updateStatusBarOrToolbar once the views are found.
     */
    public boolean shouldAdjustStatusBar(){
        return true;
    }

    // 活动结果启动器统一注册
    private final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    new ActivityResultCallback<Map<String, Boolean>>() {
                        // The launcher is a field initializer, so it is registered before the
                        // fragment is created, as registerForActivityResult requires; every
                        // request method below shares it.
                        @Override
                        public void onActivityResult(Map<String, Boolean> result) {
                            // A single false marks the whole request as denied. Example:
                            // {CAMERA=true, RECORD_AUDIO=false} gives hasDenied true, so
                            // PermissionResultHandler receives granted=false and
                            // onPermissionDenied receives both names. An empty map counts as
                            // granted.
                            String[] permissions = result.keySet().toArray(new String[0]);
                            boolean hasDenied = result.containsValue(false);

                            // Runs before the subclass hooks and uses the activity field as its
                            // context.
                            PermissionResultHandler.handle(permissions, !hasDenied, activity);
                            if (hasDenied){
                                onPermissionDenied(permissions);
                            }
                            else {
                                onPermissionGranted(permissions);
                            }
                        }
                    });

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        QLog.debug(getClass().getSimpleName(), "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
        // Observed with the view lifecycle owner, so the observer ends with the view and is added
        // again for each new view. It relies on configViewModel having been set in onCreate.
        getConfigViewModel().userAgreementLiveData.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean agreement) {
                // Only true re-adds the VIP entrance; false does nothing here.
                if (agreement) {
                    refreshVipEntrance(BaseFragment.this);
                }
            }
        });
    }

    /**
     * Passes the application as the ViewModelStoreOwner, so the AppConfigViewModel obtained here
     * lives in the application's store and is shared by fragments instead of being created once
     * per screen. The application context must be a BaseApplication, or the cast fails.
     */
    public ViewModelProvider getViewModelProvider() {
        BaseApplication application = (BaseApplication) activity.getApplicationContext();
        return new ViewModelProvider(application, obtainViewModelFactory(activity));
    }

    /**
     * Throws IllegalStateException when the fragment is detached or the activity has no
     * application yet. Otherwise it builds the factory once and returns the cached one.
     */
    private ViewModelProvider.Factory obtainViewModelFactory(Activity activity) {
        checkFragmentAttached(this);
        Application application = requireApplication(activity);

        if (factory == null) {
            factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        }
        return factory;
    }

    private Application requireApplication(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to Application. You can't "
                    + "request ViewModel before onCreate call.");
        }
        return application;
    }

    private void checkFragmentAttached(Fragment fragment) {
        if (fragment.getActivity() == null){
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
    }

    /**
     * Shows one banner for each recognised permission and skips the rest. Example: a storage
     * request passes WRITE and READ external storage, but only WRITE matches a case, so one
     * storage banner appears.
     */
    public void initPermissionRequest(String... permissions) {
        // 关闭已有横幅
        if (permissionRequester != null){
            permissionRequester.removeBanner(requireActivity());
        }
        permissionRequester = new TopPermissionBanner();
        for (String permission: permissions) {
            switch (permission) {
                case Manifest.permission.CAMERA:
                    // 显示相机权限横幅
                    permissionRequester.showCameraBanner(requireActivity());
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    // 显示录音权限横幅
                    permissionRequester.showRecordAudioBanner(requireActivity());
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    // 显示存储权限横幅
                    permissionRequester.showStorageBanner(requireActivity());
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    // 显示电话权限横幅
                    permissionRequester.showPhoneStateBanner(requireActivity());
                    break;
            }
        }
    }

    public void onMenuItem(MenuItem item) {
        return;
    }

    /**
     * Adapter for the Toolbar click listener: it forwards the item to onMenuItem and reports the
     * click as not consumed.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        onMenuItem(item);
        return false;
    }

    /**
     * Must return true both for getToolbarMenuRes to supply a menu and for addVipEntranceIfNeeded
     * to do anything.
     */
    public boolean hasToolbarMenu() {
        return false;
    }

    public boolean needsPhoneStatePermission() {
        return false;
    }

    @MenuRes
    public int getToolbarMenuRes(){
        // Zero means no menu, and setupToolbar inflates only a positive resource id.
        return hasToolbarMenu() ? R.menu.lib_base_toolbar_menu : 0;
    }

    /**
     * Called right after inflation with the toolbar's menu, before the click listener is attached.
     */
    public void onMenuInflated(Menu menu){
        return;
    }

    /**
     * The navigation click listener is set even when no menu is inflated. Any exception raised
     * while wiring is printed and swallowed, so the page continues without that setup.
     */
    private void setupToolbar(Toolbar view) {
        try {
            if (view != null) {
                toolbar = view;
                int menuRes = getToolbarMenuRes();
                if (menuRes > 0) {
                    toolbar.inflateMenu(menuRes);
                    onMenuInflated(view.getMenu());
                    toolbar.setOnMenuItemClickListener(this::onMenuItemSelected);
                }
                toolbar.setNavigationOnClickListener(this::onToolbarNavigationClick);
            } else {
                Log.w(TAG, "May be you are not define an id named 'toolbar' in your layout.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onToolbarNavigationClick(View view) {
        navigateBack();
    }

    /**
     * Static entry used by the posted runnable; it returns null when the toolbar is missing or has
     * no ActionMenuView child.
     */
    public static ViewGroup getVipEntranceGroup(BaseFragment fragment) {
        return fragment.addVipEntrance();
    }

    // 清理 Toolbar 中的 VIP 视图
    private void removeVipViews(ActionMenuView menuView) {
        if (menuView == null) return;

        // Matches by type, so a VipEntranceContainerLayout child is removed whichever fragment
        // added it.
        for (int i = 0; i < menuView.getChildCount(); i++) {
            View child = menuView.getChildAt(i);
            if (child instanceof VipEntranceContainerLayout) {
                menuView.removeView(child);
            }
        }
    }

    /**
     * Creates a hidden, centred VipEntranceContainerLayout, removes older ones, adds the new one
     * to the menu view and fixes its width with DimensionUtils.dpToPx(activity, 55). Returns null
     * when the toolbar is null or has no ActionMenuView child.
     */
    private ViewGroup addVipEntrance() {
        // 查找 Toolbar 中的 ActionMenuView
        ActionMenuView menuView = findActionMenuView(toolbar);
        if (menuView == null) return null;

        // 创建 VIP 入口容器，默认隐藏并居中
        RelativeLayout vipEntranceContainer = new VipEntranceContainerLayout(activity);
        // Stays GONE until something makes it visible; onVipEntranceReady receives it in this
        // state.
        vipEntranceContainer.setVisibility(View.GONE);
        vipEntranceContainer.setGravity(Gravity.CENTER);

        // 移除旧 VIP 视图（避免重复添加）
        removeVipViews(menuView);
        menuView.addView(vipEntranceContainer);

        // The cast relies on addView having given the container ActionMenuView's layout params,
        // which are margin params. Before addView, a freshly constructed view has no params to
        // change.
        ViewGroup.MarginLayoutParams newLayoutParams = (ViewGroup.MarginLayoutParams) vipEntranceContainer.getLayoutParams();
        newLayoutParams.width = DimensionUtils.dpToPx(activity, 55.0F);

        // 请求布局更新
        vipEntranceContainer.requestLayout();
        return vipEntranceContainer;
    }

    /**
     * Static entry used by the user agreement observer.
     */
    public static void refreshVipEntrance(BaseFragment fragment) {
        fragment.addVipEntranceIfNeeded();
    }

    /**
     * Runs only while the activity is alive, the privacy agreement is accepted, the config model's
     * isLoading is set and the subclass declares a toolbar menu. It is called when user agreement
     * turns true and on every configuration change.
     */
    private void addVipEntranceIfNeeded() {
        if (!ActivityChecker.isDestroyed(activity) && !LocalSettings.getInstance().isShowPrivacy()) {
            if (getConfigViewModel().isLoading) {
                // 仅当 Toolbar 存在菜单时才尝试
                if (hasToolbarMenu()) {
                    // 添加到视图树后延迟执行
                    toolbar.post(new Runnable() {
                        @Override
                        public void run(){
                            // A null result means the toolbar had no menu view when the runnable
                            // ran, so the hook is skipped.
                            ViewGroup vipContainer = getVipEntranceGroup(BaseFragment.this);
                            if (vipContainer == null){
                                return;
                            }
                            onVipEntranceReady(vipContainer);
                        }
                    });

                }
            }
        }
    }

    /**
     * Searches only direct children, so a menu view nested deeper is not found.
     */
    private ActionMenuView findActionMenuView(Toolbar toolbar) {
        if (toolbar == null) return null;

        // 遍历 Toolbar 直接子视图
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ActionMenuView) {
                return (ActionMenuView) child;
            }
        }
        return null;
    }

    /**
     * Hook that receives the newly added, still hidden container; the default does nothing.
     */
    public void onVipEntranceReady(ViewGroup vipEntranceContainer){
        return;
    }

    /**
     * Activity-scoped model, shared with the activity and with any other fragment in it that asks
     * for the same class.
     */
    public <T extends ViewModel> T getActivityViewModel(@NonNull Class<T> modelClass) {
        if (activityProvider == null){
            activityProvider = new ViewModelProvider(activity);
        }
        return activityProvider.get(modelClass);
    }

    /**
     * The provider is created on the first call and reused while the same fragment is passed.
     */
    public <T extends ViewModel> T getFragmentViewModel(@NonNull Fragment fragment, @NonNull Class<T> modelClass) {
        // The != check compares identity. Passing a different fragment replaces the cached
        // provider, and a later call with the first fragment builds it again.
        if (fragmentProvider == null || fragmentProviderOwner != fragment){
            Objects.requireNonNull(fragment);
            fragmentProvider = new ViewModelProvider((ViewModelStoreOwner) fragment);
            fragmentProviderOwner = fragment;
        }
        return fragmentProvider.get(modelClass);
    }

    /**
     * Parent-scoped model. Throws NullPointerException when this fragment has no parent fragment,
     * and because the provider is cached on first use, it keeps the first parent's store.
     */
    public <T extends ViewModel> T getParentViewModel(@NonNull Class<T> modelClass) {
        if (parentProvider == null){
            Fragment parentFragment = getParentFragment();
            Objects.requireNonNull(parentFragment);
            parentProvider = new ViewModelProvider((ViewModelStoreOwner) parentFragment);
        }
        return parentProvider.get(modelClass);
    }

    /**
     * Looks up the NavController on each call and scopes the model to the back stack entry of
     * graph navGraphId. Fragments inside that graph share the model until the graph leaves the
     * back stack.
     */
    public <T extends ViewModel> T getNavViewModel(int navGraphId, @NonNull Class<T> modelClass){
        NavController navController = NavHostFragment.findNavController(this);
        ViewModelStoreOwner navGraphViewModelStoreOwner = navController.getViewModelStoreOwner(navGraphId);
        return new ViewModelProvider(navGraphViewModelStoreOwner).get(modelClass);
    }

    /**
     * Scoped to this fragment's own ViewModel store.
     */
    public <T extends ViewModel> T getSelfViewModel(@NonNull Class<T> modelClass) {
        if (selfProvider == null){
            selfProvider = new ViewModelProvider(this);
        }
        return selfProvider.get(modelClass);
    }

    /**
     * Null until onCreate has run.
     */
    public AppConfigViewModel getConfigViewModel() {
        return configViewModel;
    }

    /**
     * 申请权限回调
     */
    public void onPermissionGranted(String... permissions) {
        // 关闭打开的横幅
        if (permissionRequester != null) {
            // Subclasses overriding this hook should call super so the banner closes. The request
            // methods also call it directly, with no system dialog, when the permission is already
            // held.
            permissionRequester.removeBanner(requireActivity());
        }
    }

    /**
     * Closes the banner, then shows a toast only for camera and write-storage denials;
     * record-audio and phone-state denials show nothing. Example: a denied storage request lists
     * both storage permissions but produces one toast, for WRITE_EXTERNAL_STORAGE.
     */
    public void onPermissionDenied(String... permissions) {
        // 关闭打开的横幅
        if (permissionRequester != null) {
            permissionRequester.removeBanner(requireActivity());
        }
        for (String permission : permissions) {
            if (permission.equals(Manifest.permission.CAMERA)) {
                ToastUtils.showShortResource(activity, R.string.permission_not_camera);
            } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ToastUtils.showShortResource(activity, R.string.permission_not_read_write_external_storage);
            }
        }
    }

    /**
     * If the permission is held, reports it as granted at once. Otherwise it asks only when
     * LocalSettings.isPermissionExpired is true, and it records the request time before launching,
     * so that recording happens even if the dialog is dismissed.
     */
    public void checkPhoneStatePermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(Manifest.permission.READ_PHONE_STATE);
            return;
        } else {
            if (!LocalSettings.getInstance().isPermissionExpired()) {
                return;
            }
            // 标记已请求
            LocalSettings.getInstance().recordPermissionTime();
            initPermissionRequest(Manifest.permission.READ_PHONE_STATE);
            permissionLauncher.launch(new String[]{Manifest.permission.READ_PHONE_STATE});
        }
    }

    /**
     * Same flow as checkPhoneStatePermission, but gated by needsPhoneStatePermission, and it
     * returns true only when a system request was launched. When the page does not need the
     * permission, onPermissionGranted is still called and false is returned. A call blocked by
     * LocalSettings returns false with no callback.
     */
    public boolean requestPhoneStatePermission() {
        if (!needsPhoneStatePermission() || ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(Manifest.permission.READ_PHONE_STATE);
            return false;
        }

        // 检查是否可以请求权限
        if (!LocalSettings.getInstance().isPermissionExpired()) {
            return false;
        }
        // 标记已请求
        LocalSettings.getInstance().recordPermissionTime();
        // 请求权限
        initPermissionRequest(Manifest.permission.READ_PHONE_STATE);
        permissionLauncher.launch(new String[]{Manifest.permission.READ_PHONE_STATE});
        return true;
    }

    /**
     * If the permission is held, onPermissionGranted runs synchronously. Otherwise the banner
     * appears first, then the system request, and the result arrives later through the launcher
     * callback.
     */
    public void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(Manifest.permission.CAMERA);
            return;
        }
        initPermissionRequest(Manifest.permission.CAMERA);
        permissionLauncher.launch(new String[]{Manifest.permission.CAMERA});
    }

    public void requestRecordAudioPermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(Manifest.permission.RECORD_AUDIO);
            return;
        }
        initPermissionRequest(Manifest.permission.RECORD_AUDIO);
        permissionLauncher.launch(new String[]{Manifest.permission.RECORD_AUDIO});
    }

    /**
     * Both storage permissions must be held to skip the request. If either is missing, both are
     * requested together and the launcher reports them as one result.
     */
    public void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            return;
        }
        initPermissionRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionLauncher.launch(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }


    /**
     * Plain checks with no UI or callbacks; requireActivity throws IllegalStateException when the
     * fragment is not attached.
     */
    public boolean hasPhoneStatePermission() {
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when both read and write storage are granted.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasRecordAudioPermission() {
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * The loading view is created once and reused; onDestroyView dismisses it through hideLoading.
     */
    public void showLoading() {
        // Created with the activity field, so this needs the fragment to be attached.
        if (floatWindowChecker == null) {
            floatWindowChecker = new UploadingView(activity);
        }
        floatWindowChecker.show();
    }

    /**
     * statusBarView is used when both views exist; when neither exists, nothing happens.
     */
    public void updateStatusBarOrToolbar() {
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(this, statusBarView);
        } else if (toolbar != null) {
            ImmersionBar.setTitleBar(this, toolbar);
        }
    }

    /**
     * Passes false to statusBarDarkFont, so the status bar text and icons are not dark;
     * setStatusBarLight passes true.
     */
    public void setStatusBarDark() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    public void setStatusBarLight() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 沉浸式UI处理
     */
    public void setImmersiveStickyUi(View view) {
        // Hides the status and navigation bars in sticky immersive mode, where a swipe shows them
        // only briefly. The layout flags keep content sized as if the bars were hidden.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void setLayoutFullscreenUi(View view) {
        // Only lays content out behind the status and navigation bars; the bars themselves stay
        // visible.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public void setLogoRes(@DrawableRes int resId) {
        if (toolbar != null) {
            toolbar.setLogo(resId);
        }
    }

    public void setLogoDrawable(@NonNull Drawable logo) {
        if (toolbar != null) {
            toolbar.setLogo(logo);
        }
    }

    public void setSubtitle(CharSequence subtitle) {
        // An empty or null subtitle is ignored, so this cannot clear an existing subtitle.
        if (!TextUtils.isEmpty(subtitle) && toolbar != null) {
            toolbar.setSubtitle(subtitle);
        }
    }

    public void setSubtitleRes(@StringRes int resId) {
        // getText keeps any styling in the string resource.
        setSubtitle(getText(resId));
    }

    public void setSubtitleTextColor(@ColorInt int color) {
        if (toolbar != null) {
            toolbar.setSubtitleTextColor(color);
        }
    }

    public void setBackgroundColor(int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    public void setBackgroundDrawable(Drawable drawable) {
        if (toolbar != null) {
            toolbar.setBackground(drawable);
        }
    }

    public void setStatusBarBackgroundColor(int color) {
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color);
        }
    }

    public void setDividerColor(int color) {
        if (toolbarDivider != null) {
            toolbarDivider.setBackgroundColor(color);
        }
    }

    /**
     * Acts on the toolbar container, while clearElevation acts on the toolbar itself.
     */
    public void setLayoutElevation(float elevation) {
        if (toolbarLayout != null) {
            toolbarLayout.setElevation(elevation);
        }
    }

    public void clearLayoutElevation() {
        if (toolbarLayout != null) {
            toolbarLayout.setElevation(0f);
        }
    }

    public void setNavigationIcon(@Nullable Drawable icon) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(icon);
        }
    }

    /**
     * Unlike setSubtitle, there is no empty check here, so an empty title is applied.
     */
    public void setTitle(@NonNull CharSequence title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public void setTitleRes(@StringRes int titleRes) {
        setTitle(getText(titleRes));
    }

    public void setTitleTextColor(@ColorInt int color) {
        if (toolbar != null) {
            toolbar.setTitleTextColor(color);
        }
    }

    public void showDivider() {
        if (toolbarDivider != null) {
            toolbarDivider.setVisibility(View.VISIBLE);
        }
    }

    public void hideDivider() {
        if (toolbarDivider != null) {
            toolbarDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Acts on the toolbar itself; the container's elevation is cleared with clearLayoutElevation.
     */
    public void clearElevation() {
        if (toolbar != null) {
            toolbar.setElevation(0f);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // super.onAttach receives the LocaleManager-wrapped context, while the activity field
        // keeps the raw one; a host that is not an AppCompatActivity fails the cast with
        // ClassCastException.
        super.onAttach(LocaleManager.wrap(context));
        QLog.debug(getClass().getSimpleName(), "onAttach()");
        this.activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QLog.debug(getClass().getSimpleName(), "onCreate()");

        //使用onCreate中的onBackPressedDispatcher
        OnBackPressedCallback callback = new OnBackPressedCallback(shouldInterceptBack()) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress(); // 处理返回按钮的逻辑
            }
        };
        // Tied to this fragment's lifecycle, so the callback is active only while the fragment is
        // started and is removed on destroy. Its enabled state comes from shouldInterceptBack;
        // when that is false, back presses bypass this fragment.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
        setHasOptionsMenu(true);
        // Fetched before initFragment so that subclasses can use getConfigViewModel there;
        // onViewCreated also depends on it.
        configViewModel = getViewModelProvider().get(AppConfigViewModel.class);

        initFragment();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 更新 UI 或其他相关内容
        addVipEntranceIfNeeded();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        QLog.debug(getClass().getSimpleName(), "onCreateView()");
        // The config's tab id is the layout resource. Its position is the binding variable id that
        // receives its view model, and each extras entry maps another variable id to a value.
        // Example: an entry with key 5 and value h leads to setVariable(5, h), after the view
        // model is set.
        TabEntry pageConfig = getBindingConfig();
        int pageLayoutId = pageConfig.getTabId();
        binding = DataBindingUtil.inflate(inflater, pageLayoutId, container, false);
        // The view lifecycle owner, not the fragment itself, is the binding's lifecycle owner.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        int position = pageConfig.getPosition();
        binding.setVariable(position, pageConfig.getViewModel());
        SparseArray extras = pageConfig.getExtras();
        int size = extras.size();
        for (int i = 0; i < size; i++) {
            int key = extras.keyAt(i);
            Object value = extras.valueAt(i);
            binding.setVariable(key, value);
        }
        ((ViewGroup) binding.getRoot()).getChildCount();
        View rootView = binding.getRoot();
        // Each of these ids is optional; a missing view leaves its field null, and the related
        // setters then do nothing.
        Toolbar view = rootView.findViewById(R.id.toolbar);
        toolbarDivider = rootView.findViewById(R.id.toolbar_view_divider);
        toolbarLayout = rootView.findViewById(R.id.layout_toolbar);
        // Runs before updateStatusBarOrToolbar, so the toolbar field is already set when that
        // method chooses a target.
        setupToolbar(view);
        statusBarView = getBinding().getRoot().findViewById(R.id.status_bar_view);

        if (shouldAdjustStatusBar()){
            updateStatusBarOrToolbar();
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QLog.debug(getClass().getSimpleName(), "onDestroy()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        QLog.debug(getClass().getSimpleName(), "onDestroyView()");
        hideLoading();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        QLog.debug(getClass().getSimpleName(), "onDetach()");
    }

    @Override
    public void onPause() {
        super.onPause();
        QLog.debug(getClass().getSimpleName(), "onPause()");
        // Page tracking covers the resumed period: beginPage is called in onResume and endPage in
        // onPause, both with getPageName.
        endPageTrack();
    }

    @Override
    public void onResume() {
        super.onResume();
        QLog.debug(getClass().getSimpleName(), "onResume()");
        startPageTrack();
    }

    @Override
    public void onStart() {
        super.onStart();
        QLog.debug(getClass().getSimpleName(), "onStart()");
    }

    @Override
    public void onStop() {
        super.onStop();
        QLog.debug(getClass().getSimpleName(), "onStop()");
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    private void navigateBack() {
        handleBackPress();
    }

    /**
     * Shared end point of toolbar navigation, intercepted system back and finishActivityIfNeeded,
     * so overriding it changes all three. getNavController throws IllegalStateException when the
     * fragment is not inside a NavHostFragment.
     */
    public void handleBackPress() {
        // 处理返回按钮的逻辑
        QLog.debug(getClass().getSimpleName(), "onBackPressed()");
        getNavController().navigateUp();
    }

    /**
     * A page whose job is done leaves the way it came.
     */
    public void finishActivityIfNeeded() {
        handleBackPress();
    }

    public NavController getNavController() {
        return NavHostFragment.findNavController(this);
    }

    // 封装 Bundle 操作
    private Bundle ensureArguments() {
        // Returns the existing Bundle or a new empty one. Each put method writes into it and calls
        // setArguments, which Fragment rejects with IllegalStateException once its state is saved.
        Bundle args = getArguments();
        return args != null ? args : new Bundle();
    }

    /**
     * Uses the application context so the toast does not hold the activity, though the activity
     * field must still be set.
     */
    public void showShortToast(String msg) {
        Toast toast = Toast.makeText(this.activity.getApplicationContext(),msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showShortToastRes(int resId) {
        showShortToast(activity.getApplicationContext().getString(resId));
    }

    public void showLongToast(String msg) {
        Toast toast = Toast.makeText(this.activity.getApplicationContext(),msg, Toast.LENGTH_LONG);
        toast.show();
    }

    public void showLongToastRes(int resId) {
        showLongToast(activity.getApplicationContext().getString(resId));
    }

    /**
     * A missing Bundle or key gives false; the OrDefault variants return defaultValue in both
     * cases.
     */
    public final boolean getBoolArg(@NonNull String key) {
        Bundle args = getArguments();
        return args != null && args.getBoolean(key);
    }

    public final boolean getBoolArgOrDefault(@NonNull String key, boolean defaultValue) {
        Bundle args = getArguments();
        return args != null ? args.getBoolean(key, defaultValue) : defaultValue;
    }

    public final void putBoolArg(@NonNull String key, boolean value) {
        Bundle args = ensureArguments();
        args.putBoolean(key, value);
        setArguments(args);
    }

    /**
     * The short is widened to int, and a missing Bundle or key gives 0.
     */
    public final int getShortArg(@NonNull String key) {
        Bundle args = getArguments();
        return args != null ? args.getShort(key) : 0;
    }

    public final int getShortArgOrDefault(@NonNull String key, short defaultValue) {
        Bundle args = getArguments();
        return args != null ? args.getShort(key, defaultValue) : defaultValue;
    }

    public final void putShortArg(@NonNull String key, short value) {
        Bundle args = ensureArguments();
        args.putShort(key, value);
        setArguments(args);
    }

    public final int getIntArg(@NonNull String key) {
        Bundle args = getArguments();
        return args != null ? args.getInt(key) : 0;
    }

    public final int getIntArgOrDefault(@NonNull String key, int defaultValue) {
        Bundle args = getArguments();
        return args != null ? args.getInt(key, defaultValue) : defaultValue;
    }

    public final void putIntArg(@NonNull String key, int value) {
        Bundle args = ensureArguments();
        args.putInt(key, value);
        setArguments(args);
    }

    public final long getLongArg(@NonNull String key) {
        Bundle args = getArguments();
        return args != null ? args.getLong(key) : 0;
    }

    public final long getLongArgOrDefault(@NonNull String key, long defaultValue) {
        Bundle args = getArguments();
        return args != null ? args.getLong(key, defaultValue) : defaultValue;
    }

    public final void putLongArg(@NonNull String key, long value) {
        Bundle args = ensureArguments();
        args.putLong(key, value);
        setArguments(args);
    }

    public final double getDoubleArg(@NonNull String key) {
        Bundle args = getArguments();
        // 0f is widened to 0.0 when there is no Bundle.
        return args != null ? args.getDouble(key) : 0f;
    }

    public final double getDoubleArgOrDefault(@NonNull String key, double defaultValue) {
        Bundle args = getArguments();
        return args != null ? args.getDouble(key, defaultValue) : defaultValue;
    }

    public final void putDoubleArg(@NonNull String key, double value) {
        Bundle args = ensureArguments();
        args.putDouble(key, value);
        setArguments(args);
    }

    /**
     * Null when there is no Bundle or no such key; the OrDefault form returns defaultValue
     * instead.
     */
    public final String getStringArg(@NonNull String key) {
        Bundle args = getArguments();
        return args != null ? args.getString(key) : null;
    }

    public final String getStringArgOrDefault(@NonNull String key, String defaultValue) {
        Bundle args = getArguments();
        return args != null ? args.getString(key, defaultValue) : defaultValue;
    }

    public final void putStringArg(@NonNull String key, @NonNull String value) {
        Bundle args = ensureArguments();
        args.putString(key, value);
        setArguments(args);
    }

    public final String[] getStringArrayArg(@NonNull String key) {
        Bundle args = getArguments();
        return args != null ? args.getStringArray(key) : null;
    }

    public final void putStringArrayArg(@NonNull String key, @NonNull String[] value) {
        Bundle args = ensureArguments();
        args.putStringArray(key, value);
        setArguments(args);
    }

    public final ArrayList<String> getStringListArg(@NonNull String key) {
        Bundle args = getArguments();
        return args != null ? args.getStringArrayList(key) : null;
    }

    public final void putStringListArg(@NonNull String key, @NonNull ArrayList<String> value) {
        Bundle args = ensureArguments();
        args.putStringArrayList(key, value);
        setArguments(args);
    }

    /**
     * The type is not checked here, so a value of another Parcelable type fails with
     * ClassCastException where the result is assigned.
     */
    public final <T extends Parcelable> T getParcelableArg(@NonNull String key) {
        Bundle args = getArguments();
        return args != null ? args.getParcelable(key) : null;
    }

    public final void putParcelableArg(@NonNull String key, @NonNull Parcelable value) {
        Bundle args = ensureArguments();
        args.putParcelable(key, value);
        setArguments(args);
    }

    /**
     * Dismisses only when the overlay is showing, so it can be called when showLoading never ran
     * or the overlay is already closed.
     */
    public void hideLoading() {
        if (floatWindowChecker != null) {
            if (floatWindowChecker.isShowing()) floatWindowChecker.dismiss();
        }
    }

    public void endPageTrack(){
        Analytics.endPage(activity, getPageName());
    }

    public void startPageTrack(){
        Analytics.beginPage(activity, getPageName());
    }

    /**
     * Null MIME types let the scanner infer the type from the file extension. The callback only
     * logs once scanning finishes, so callers get no notification.
     */
    public void scanSavedImage(String filePath) {
        String[] paths = new String[]{filePath};
        MediaScannerConnection.scanFile(this.activity, paths, null, (path, uri) ->
                QLog.debug(TAG, "保存到相册成功 scan : " + filePath));
    }
}
