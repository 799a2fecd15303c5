/*
 * A base dialog fragment that builds its content from a plain layout or a data-binding layout,
 * wires an optional toolbar and status-bar insets, and gives the dialog window a transparent
 * background, a gravity and back-key handling. Lifecycle callbacks log each step, and onResume and
 * onPause begin and end analytics page tracking under one key built from the page name, suffix and
 * class name. Runtime permission requests share one launcher registered at construction: each
 * request shows a top banner, and the launcher's result calls onPermissionsGranted or
 * onPermissionsDenied, both of which remove that banner. It also offers ViewModel lookups at
 * application, activity, fragment and navigation-graph scope, plus typed helpers that read and
 * write the arguments Bundle.
 */
package app.core.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pridelor.libbase.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import app.core.analytics.Analytics;
import app.log.QLog;
import zallenor.ytdy.aatepdp.AppConfigViewModel;
import zallenor.ytdy.aatepdp.BaseApplication;
import zallenor.ytdy.aatepdp.TabEntry;
import app.ui.overlay.UploadingView;
import app.ui.overlay.TopPermissionBanner;
import zallenor.ytdy.pttapppe.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseDialogFragment extends AppCompatDialogFragment {
    private static final String logTag = BaseDialogFragment.class.getSimpleName();
    /**
     * Set only on the data-binding path in onCreateView; applyInsets prefers it over the toolbar.
     */
    public View statusBarView;
    /**
     * Holds the view found by R.id.toolbar in the bound layout and stays null otherwise, which
     * makes every toolbar setter below do nothing.
     */
    public Toolbar toolbar;
    private View toolbarDivider; // toolbar下面的分割线
    private ViewDataBinding binding;
    /**
     * Created once by resolveFactory from the activity's Application and reused on every later
     * call.
     */
    private ViewModelProvider.Factory factory;
    public FragmentActivity activity;
    /**
     * Application-scoped instance obtained in onCreate and handed out by getViewModel.
     */
    private AppConfigViewModel viewModel;
    /**
     * Created lazily by initLoadingHelper and kept, so repeated calls show the same UploadingView.
     */
    private UploadingView loadingHelper;
    /**
     * Built on the first getActivityViewModel call with the activity as store owner.
     */
    private ViewModelProvider activityViewModelProvider;
    /**
     * Built on the first getSelfViewModel call with this fragment as store owner, so its
     * ViewModels are cleared along with the fragment.
     */
    private ViewModelProvider fragmentViewModelProvider;
    /**
     * At most one banner is tracked: showPermissionBanner removes the previous one before
     * replacing it, and both result callbacks remove it.
     */
    private TopPermissionBanner permissionBanner;

    //先调用getLayoutId，如果没有，就查找DataBindingConfig，所以DataBinding和普通的布局可以混合使用
    @LayoutRes
    public int getLayoutId() {
        // Zero means no plain layout and sends onCreateView to getDataBindingConfig; only a
        // positive value is inflated.
        return 0;
    }

    /**
     * With no layout id, a null config and no custom view, onCreateView returns null and the
     * dialog gets no content view.
     */
    public TabEntry getDataBindingConfig() {
        return null;
    }

    /**
     * Runs at the end of onCreate, before any view exists; view lookups belong in initView, which
     * onViewCreated calls.
     */
    public void initViews() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        QLog.debug(getClass().getSimpleName(), "onAttach(()");
        // The host Context is cast to FragmentActivity, so attaching to any other Context throws
        // ClassCastException; analytics, loading, toasts, media scanning and getActivityViewModel
        // all use this field.
        activity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QLog.debug(getClass().getSimpleName(), "onCreate()");

        // The store owner is the application object, so this AppConfigViewModel is scoped to the
        // application, not to the activity. The application context must be a BaseApplication, or
        // the cast throws.
        viewModel = getActivityViewModelProvider().get(AppConfigViewModel.class);
        initViews();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        QLog.debug(getClass().getSimpleName(), "onCreateView()");

        View view = null;
        // A positive getLayoutId() wins over getDataBindingConfig(). On that path, binding,
        // toolbar and statusBarView are never set, so the toolbar setters and applyInsets do
        // nothing.
        if (getLayoutId() > 0) {
            // getLayoutId is called twice, so it must return the same value both times.
            view = inflater.inflate(getLayoutId(), container, false);
        }else {
            TabEntry dataBindingConfig = getDataBindingConfig();
            if (dataBindingConfig != null) {
                // getTabId supplies the layout resource that DataBindingUtil inflates.
                final ViewDataBinding tmpBinding = DataBindingUtil.inflate(inflater, dataBindingConfig.getTabId(), container, false);

                // 数据绑定到fragment的生命周期
                tmpBinding.setLifecycleOwner(this);
                // getPosition is used as the binding variable id and getViewModel as its value;
                // each extra is then bound the same way, keyed by its variable id, so an extra
                // with the main variable's id overwrites it.
                tmpBinding.setVariable(dataBindingConfig.getPosition(), dataBindingConfig.getViewModel());
                final SparseArray<Object> bindingParams = dataBindingConfig.getExtras();
                // getExtras must not return null, since size() is called on it directly; an empty
                // array just binds no extras.
                final int bindingParamsCnt = bindingParams.size();
                for (int i = 0; i < bindingParamsCnt; i++) {
                    tmpBinding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i));
                }

                binding = tmpBinding;
                // When R.id.toolbar is absent, setupToolbar logs a warning and this.toolbar stays
                // null.
                Toolbar toolbar = (Toolbar) tmpBinding.getRoot().findViewById(R.id.toolbar);
                // The divider is optional; hideDivider and showDivider do nothing when it is null.
                toolbarDivider = tmpBinding.getRoot().findViewById(R.id.toolbar_view_divider);
                setupToolbar(toolbar);

                // 获取status bar的view
                statusBarView = getBinding().getRoot().findViewById(R.id.status_bar_view);
                // Insets are applied after setupToolbar so applyInsets can fall back to the
                // toolbar when the layout has no status bar view.
                if (shouldApplyInsets()) {
                    applyInsets();
                }
                view = tmpBinding.getRoot();
            }
        }

        // getDialog is null when no Dialog was created, such as when showsDialog is false, and the
        // window setup is then skipped.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
            Window window = getDialog().getWindow();
            if (window != null) {
                // A transparent window background lets the layout draw its own background instead
                // of the default dialog frame.
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The window is placed by getGravity, CENTER by default.
                window.setGravity(getGravity());
            }
        }
        // A non-null getCustomView replaces whatever was inflated above; that view was still bound
        // and had its toolbar set up, but is discarded. getCustomView is called twice, so it must
        // return the same view both times.
        if (getCustomView() != null) {
            return getCustomView();
        }else return view;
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
    }

    @Override
    public void onDetach() {
        super.onDetach();
        QLog.debug(getClass().getSimpleName(), "onDetach(()");
    }

    @Override
    public void onPause() {
        super.onPause();
        QLog.debug(getClass().getSimpleName(), "onPause()");
        // Paired with startPageTracking in onResume; both rebuild the key, so getPageName and
        // getPageSuffix must return the same values across a resume and pause or begin and end are
        // recorded under different keys.
        endPageTracking();
    }

    @Override
    public void onResume() {
        super.onResume();
        QLog.debug(getClass().getSimpleName(), "onResume()");
        startPageTracking();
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

    public void startPageTracking() {
        // activity is the FragmentActivity stored in onAttach.
        Analytics.beginPage(activity, buildPageKey());
    }

    public String getPageName() {
        return "";
    }

    public String getPageSuffix() {
        return "";
    }

    /**
     * For a class named MyDialog: name "home" with suffix "tab" gives "home_tab"; name "home" with
     * an empty suffix gives "home_MyDialog"; an empty name gives "MyDialog" and the suffix is
     * never read.
     */
    private String buildPageKey() {
        String pageName = getPageName();
        if (!TextUtils.isEmpty(pageName)) {
            String pageSuffix = getPageSuffix();
            if (!TextUtils.isEmpty(pageSuffix)) {
                return pageName + "_" + pageSuffix;
            }
            return pageName + "_" + getClass().getSimpleName();
        }
        return getClass().getSimpleName();
    }

    public void endPageTracking() {
        Analytics.endPage(activity, buildPageKey());
    }

    /**
     * Called from the toolbar's menu listener for every menu click; handleMenuItem returns false
     * after it whatever this does.
     */
    public void onMenuItemSelected(MenuItem item) {

    }

    /**
     * Applied to the Dialog only in onCreateView, so a changed answer takes effect when the view
     * is next created.
     */
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // 监听Dialog的返回键
        if( getDialog() != null) {
            // The listener receives every key event, down and up; onDialogKey reacts only to
            // KEYCODE_BACK and leaves every other key to the Dialog.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                return onDialogKey(dialog, keyCode, event);
            });
        }

        // initView runs after the key listener is installed and receives the view returned from
        // onCreateView, which may be the custom view.
        initView(view, savedInstanceState);
    }

    public ViewModelProvider getActivityViewModelProvider() {
        // A new provider is built on each call, but it uses the application's store and the cached
        // factory, so repeated calls return the same AppConfigViewModel. requireActivity throws
        // before resolveFactory runs if the fragment is not attached.
        return new ViewModelProvider((BaseApplication) requireActivity().getApplicationContext(), resolveFactory(getActivity()));
    }

    public AppConfigViewModel getViewModel() {
        // Null until onCreate has run.
        return viewModel;
    }

    public void initView(View view, Bundle savedInstanceState) {

    }

    public ViewDataBinding getBinding() {
        // Null when no data-binding config was used.
        return binding;
    }

    /*
     *  重写show：先移除当前实例，再以允许状态丢失的方式添加。
     */
    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        try {
            // Removes this instance from the manager first; the commit is queued, so the add below
            // runs after the removal in the same manager.
            FragmentTransaction mRemoveTransaction = manager.beginTransaction();
            mRemoveTransaction.remove(this).commit();
            // Reflection on the androidx DialogFragment class sets its private mDismissed and
            // mShownByMe fields to false before re-adding; if the class or either field is not
            // found, the exception is printed and the add below still happens.
            Class dialogClass = Class.forName("androidx.fragment.app.DialogFragment");
            Field mDismissed = dialogClass.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);
            Field mShownByMe = dialogClass.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FragmentTransaction mShowTransaction = manager.beginTransaction();
        mShowTransaction.add(this, tag);
        // commitAllowingStateLoss lets show run after the host saved its state; such a transaction
        // is lost if that saved state is later restored.
        mShowTransaction.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
         // Every dismiss goes through dismissAllowingStateLoss, so dismissing after state is saved
         // does not throw.
         dismissAllowingStateLoss();
    }

    // 返回true表示消费返回键，Dialog不会关闭
    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // When shouldInterceptBack returns true this returns false, leaving the back press to the
        // Dialog, which closes if cancelable; when it returns false the key is consumed and the
        // dialog stays open.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return !shouldInterceptBack();
        }
        return false;
    }

    public boolean shouldInterceptBack() {
        // Read on every back key event; the default true lets the back key close the dialog.
        return true;
    }

    public void onBackPressed() {
        QLog.debug(getClass().getSimpleName(), "onBackPressed()");
        // findNavController throws IllegalStateException when this fragment has no NavController
        // above it; here only the toolbar navigation click calls this method.
        getNavController().navigateUp();
    }

    public void showDialog(@NonNull FragmentManager manager) {
        // The simple class name is the tag, so two dialogs of the same class share a tag.
        show(manager, getClass().getSimpleName());
    }

    private void setupToolbar(Toolbar toolbar) {
        // All toolbar setup runs in one try; an exception from menu inflation or from a subclass's
        // onMenuInflated is printed, and the navigation listener is then not set.
        try {
            if (toolbar != null) {
                this.toolbar = toolbar;
                int menuRes = getMenuRes();
                // Zero means no menu: inflation and the menu listener are skipped, while the
                // navigation click listener is still installed.
                if (menuRes > 0) {
                    toolbar.inflateMenu(menuRes);
                    onMenuInflated(toolbar.getMenu());
                    // handleMenuItem returns false, so every click is reported as not handled.
                    toolbar.setOnMenuItemClickListener(this::handleMenuItem);
                }
                toolbar.setNavigationOnClickListener(this::onNavigationClick);
            } else {
                Log.w(logTag, "May be you are not define an id named 'toolbar' in your layout.");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onMenuInflated(Menu menu) {}

    private boolean handleMenuItem(MenuItem item) {
        onMenuItemSelected(item);
        return false;
    }

    private void onNavigationClick(View v) {
        // The navigation icon click reaches onBackPressed and navigates up; it does not use the
        // dialog's back-key path.
        handleNavigationUp();
    }

    private void handleNavigationUp() {
        onBackPressed();
    }

    @MenuRes
    public int getMenuRes() {
        // Zero skips menu inflation in setupToolbar.
        return 0;
    }

    // 设置当前Dialog需要显示在容器的哪个位置
    public int getGravity() {
        return Gravity.CENTER;
    }

    public boolean shouldApplyInsets() {
        // Checked only on the data-binding path in onCreateView.
        return true;
    }

    public View getCustomView() {
        // A non-null result takes precedence over both layout paths in onCreateView.
        return null;
    }

    //处理加载弹窗
    public void initLoadingHelper() {
        // Created on first call with the stored activity; later calls reuse the same instance and
        // show it again.
        if (loadingHelper == null) {
            loadingHelper = new UploadingView(activity);
        }
        loadingHelper.show();
    }

    // 隐藏加载弹窗
    public void dismissLoading() {
        // Dismisses only while showing, so calling it without an earlier initLoadingHelper does
        // nothing.
        if (loadingHelper != null && loadingHelper.isShowing()) {
            loadingHelper.dismiss();
        }
    }

    /*
    *  Toolbar ---- Start
    * */
    public void setContainerBackgroundColor(@ColorInt int color) {
        // Only the toolbar's background changes, and only when a toolbar exists.
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    public void setToolbarBackground(Drawable drawable) {
        if (toolbar != null) {
            toolbar.setBackground(drawable);
        }
    }

    public void hideDivider() {
        if (toolbarDivider != null) {
            toolbarDivider.setVisibility(View.GONE);
        }
    }

    public void showDivider() {
        if (toolbarDivider != null) {
            toolbarDivider.setVisibility(View.VISIBLE);
        }
    }

    public void resetToolbarElevation() {
        if (toolbar != null) {
            // Zero elevation removes the toolbar's shadow.
            toolbar.setElevation(0f);
        }
    }

    public void setTitleColor(@ColorInt int color) {
        if (toolbar != null) {
            toolbar.setTitleTextColor(color); // #000 Title color
        }
    }

    public void setTitleRes(@StringRes int resId) {
        // getText resolves through the fragment's context and throws IllegalStateException when
        // the fragment is not attached.
        setTitleText(getText(resId));
    }

    public void setTitleText(@NonNull CharSequence titleText) {
        if (toolbar != null) {
            toolbar.setTitle(titleText);
        }
    }

    public void setSubtitleColor(@ColorInt int color) {
        if (toolbar != null) {
            toolbar.setSubtitleTextColor(color); // #888 subtitle color
        }
    }

    public void setSubtitleRes(@StringRes int resId) {
        setSubtitleText(getText(resId));
    }

    public void setSubtitleText(CharSequence subtitleText) {
        // Null or empty text is ignored, so this cannot clear a subtitle already shown.
        if (!TextUtils.isEmpty(subtitleText) && toolbar != null) {
            toolbar.setSubtitle(subtitleText);
        }
    }

    public void setLogoRes(@DrawableRes int resId) {
        if (toolbar != null) {
            toolbar.setLogo(resId);
        }
    }
    
    public void setToolbarLogo(@NonNull Drawable drawable) {
        if (toolbar != null) {
            toolbar.setLogo(drawable);
        }
    }

    public void setNavigationIcon(@Nullable Drawable drawable) {
        if (toolbar != null) {
            // A null drawable removes the navigation icon.
            toolbar.setNavigationIcon(drawable);
        }
    }

    /*
    *  Toolbar ---- End
    * */

    public boolean hasStoragePermissions() {
        // Both storage permissions must be granted; either one alone gives false.
        return ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

    }

    public void requestStoragePermissions() {
        // When both are already granted, the granted callback runs at once with no banner and no
        // system request.
        if (ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onPermissionsGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE );

        }else{
            // Only WRITE_EXTERNAL_STORAGE has a banner case, so the pair yields one storage
            // banner.
            showPermissionBanner(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE );
            // The banner shown above is removed by whichever callback the launcher result calls.
            permissionLauncher.launch(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    //判断是否 有拍照的权限
    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestCameraPermission() {
        // Same flow as the storage request, with the single camera permission.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            onPermissionsGranted(Manifest.permission.CAMERA);
        }else {
            showPermissionBanner(Manifest.permission.CAMERA);
            permissionLauncher.launch(new String[]{Manifest.permission.CAMERA});
        }
    }

    //判断是否 有获取手机信息的权限
    public boolean hasPhoneStatePermission() {
        return ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPhoneStatePermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            onPermissionsGranted(Manifest.permission.READ_PHONE_STATE);
        }else {
            showPermissionBanner(Manifest.permission.READ_PHONE_STATE);
            permissionLauncher.launch(new String[]{Manifest.permission.READ_PHONE_STATE});
        }
    }

    public boolean hasRecordAudioPermission() {
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestRecordAudioPermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            onPermissionsGranted(Manifest.permission.RECORD_AUDIO);
        }else {
            showPermissionBanner(Manifest.permission.RECORD_AUDIO);
            permissionLauncher.launch(new String[]{Manifest.permission.RECORD_AUDIO});
        }
    }

    /**
     * 权限申请结果回调，代替了onActivityResult方法
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
        // The launcher is registered in a field initializer, during construction, which meets the
        // rule that registerForActivityResult runs before the fragment is created.
        @Override
        public void onActivityResult(Map<String, Boolean> result) {
            // The keys are every permission in the finished request, granted or not.
            String[] permissions = result.keySet().toArray(new String[0]);
            // One denial sends the whole set to onPermissionsDenied: a storage request with READ
            // granted and WRITE denied passes both names. An empty result map has no FALSE value,
            // so onPermissionsGranted is called with an empty array.
            if (result.containsValue(Boolean.FALSE)) {
                onPermissionsDenied(permissions);
            }else {

                onPermissionsGranted(permissions);

            }
        }
    });

    public void onPermissionsDenied(String... permission) {
        if (permissionBanner != null) {
            // The field keeps the removed banner, and showPermissionBanner removes it once more
            // before replacing it.
            permissionBanner.removeBanner(requireActivity());
        }

        // Only CAMERA and WRITE_EXTERNAL_STORAGE produce a toast, and granted names in the set are
        // checked too: with READ denied and WRITE granted, the storage toast still appears because
        // WRITE is in the set. RECORD_AUDIO and READ_PHONE_STATE produce no message.
        for (String perssion : permission) {
            if (perssion.equals(Manifest.permission.CAMERA)) {
                ToastUtils.showShortResource(activity, R.string.permission_not_camera);
            }else if (perssion.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ToastUtils.showShortResource(activity, R.string.permission_not_read_write_external_storage);
            }
        }
    }

    public void onPermissionsGranted(String... permission) {
        // Also called directly, with no system request, when the permissions were already granted;
        // an override that skips super leaves the banner on screen.
        if (permissionBanner != null) {
            permissionBanner.removeBanner(requireActivity());
        }
    }

    public void showPermissionBanner(String... permission) {
        if (permissionBanner != null) {
            permissionBanner.removeBanner(requireActivity());
        }

        // A fresh banner per request; names without a case below add nothing to it.
        permissionBanner = new TopPermissionBanner();

        for (String perssion : permission) {
            switch (perssion) {
                case Manifest.permission.READ_PHONE_STATE:
                    permissionBanner.showPhoneStateBanner(requireActivity());
                    break;

                case Manifest.permission.CAMERA:
                    permissionBanner.showCameraBanner(requireActivity());
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    permissionBanner.showStorageBanner(requireActivity());
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    permissionBanner.showRecordAudioBanner(requireActivity());
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 通知系统媒体扫描
     *
     * @param path 文件路径
     */
    public void scanMediaFile(final String path) {
        // The callback receives the scanned path and its content Uri; onMediaScanned logs only the
        // original path.
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, (path1, uri) -> {
            onMediaScanned(path, path1, uri);
        });
    }

    private void onMediaScanned(final String path, String path1, Uri uri) {
        QLog.debug(getClass().getSimpleName(), "保存到相册成功 scan : " + path);
    }

    private ViewModelProvider.Factory resolveFactory(Activity activity) {
        // Throws IllegalStateException when getActivity is null.
        checkFragmentAttached(this);
        Application application = requireApplication(activity);
        // The factory is created on first use; later calls still check the activity's Application
        // but reuse the first factory.
        if (factory == null)
            factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        return factory;
    }

    private void checkFragmentAttached(Fragment fragment) {
        if (null == fragment.getActivity()) {
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
    }

    private Application requireApplication(Activity activity) {
        Application application = activity.getApplication();
        // getApplication is null before the activity is attached to its Application, and this
        // throws IllegalStateException.
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to Application. "
                    + "You can't request ViewModel before onCreate call.");
        }
        return application;
    }

    public NavController getNavController() {
        // The controller is looked up again on every call.
        return NavHostFragment.findNavController(this);
    }

    public <T extends ViewModel> T getNavViewModel(@IdRes int navGraphId, @NonNull Class<T> modelClass) {
        NavController navController = NavHostFragment.findNavController(this);
        // The store owner is the back stack entry for navGraphId, so destinations in that graph
        // share the ViewModel and it is cleared when the graph is popped; getViewModelStoreOwner
        // throws IllegalArgumentException when that graph is not on the back stack.
        return new ViewModelProvider(navController.getViewModelStoreOwner(navGraphId)).get(modelClass);
    }

    public <T extends ViewModel> T getSelfViewModel(@NonNull Class<T> modelClass) {
        if (fragmentViewModelProvider == null) {
            fragmentViewModelProvider = new ViewModelProvider(this);
        }
        return fragmentViewModelProvider.get(modelClass);
    }

    public <T extends ViewModel> T getActivityViewModel(@NonNull Class<T> modelClass) {
        if (activityViewModelProvider == null) {
            // Scoped to the host activity's store, unlike getActivityViewModelProvider, which uses
            // the application's store, so one class yields different instances from the two.
            activityViewModelProvider = new ViewModelProvider(activity);
        }
        return activityViewModelProvider.get(modelClass);
    }

    public <T extends ViewModel> T getViewModelFromFragment(@NonNull Fragment fragment, @NonNull Class<T> modelClass) {
        // requireNonNull throws NullPointerException for a null fragment; the ViewModel comes from
        // that fragment's own store.
        return new ViewModelProvider(Objects.requireNonNull(fragment)).get(modelClass);
    }

    public void showPageLoading() {
        // Only switches the status bar to dark text and icons through ImmersionBar and reapplies
        // its settings; nothing else changes here.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    public void hidePageLoading() {
        // Reverses showPageLoading by switching the status bar back to light text and icons.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    //apply insets to view of status bar, or to the toolbar if there is none
    public void applyInsets() {
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(this,statusBarView);
        }else {
            if (toolbar != null) {
                ImmersionBar.setTitleBar(this, toolbar);
            }
        }
    }

    //<editor-fold desc="------------------ 保存和获取 Arguments ------------------">
    private Bundle ensureArguments() {
        // A missing arguments Bundle yields a new empty one, which each put then stores with
        // setArguments; setArguments throws IllegalStateException once the fragment is added and
        // its state is saved.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return new Bundle();
        }
        return bundle;
    }

    public final void putBooleanArgument(@NonNull String name, boolean value) {
        // Each put reads the current Bundle, adds one key and sets it back, so earlier keys are
        // kept and an equal key is overwritten.
        Bundle bundle = ensureArguments();
        bundle.putBoolean(name, value);
        setArguments(bundle);
    }

    public final void putShortArgument(@NonNull String name, short value) {
        Bundle bundle = ensureArguments();
        bundle.putShort(name, value);
        setArguments(bundle);
    }

    public final void putIntArgument(@NonNull String name, int value) {
        Bundle bundle = ensureArguments();
        bundle.putInt(name, value);
        setArguments(bundle);
    }

    public final void putDoubleArgument(@NonNull String name, double value) {
        Bundle bundle = ensureArguments();
        bundle.putDouble(name, value);
        setArguments(bundle);
    }

    public final void putStringArgument(@NonNull String name, @NonNull String value) {
        Bundle bundle = ensureArguments();
        bundle.putString(name, value);
        setArguments(bundle);
    }

    public final void putParcelableArgument(@NonNull String name, @NonNull Parcelable value) {
        Bundle bundle = ensureArguments();
        bundle.putParcelable(name, value);
        setArguments(bundle);
    }

    public final void putStringArrayArgument(@NonNull String name, @NonNull String[] value) {
        Bundle bundle = ensureArguments();
        bundle.putStringArray(name, value);
        setArguments(bundle);
    }

    public final void putStringArrayListArgument(@NonNull String name, @NonNull ArrayList<String> value) {
        Bundle bundle= ensureArguments();
        bundle.putStringArrayList(name, value);
        setArguments(bundle);
    }

    public final boolean getBooleanArgument(@NonNull String name) {
        Bundle bundle = getArguments();
        // False when there are no arguments or the key is absent.
        return bundle != null ? bundle.getBoolean(name) : false;
    }

    public final boolean getBooleanArgumentOrDefault(@NonNull String name, boolean defaultValue) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle.getBoolean(name, defaultValue);
        }
        return defaultValue;
    }

    public final int getShortArgument(@NonNull String name) {
        Bundle bundle = getArguments();
        // The short is widened to int; 0 when there are no arguments or the key is absent.
        return bundle != null ? bundle.getShort(name) : 0;
    }

    public final int getShortArgumentOrDefault(@NonNull String name, short defaultValue) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle also returns defaultValue when the key is absent.
            return bundle.getShort(name, defaultValue);
        }
        return defaultValue;
    }

    public final int getIntArgument(@NonNull String name) {
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getInt(name) : 0;
    }

    public final int getIntArgumentOrDefault(@NonNull String name, int defaultValue) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle.getInt(name, defaultValue);
        }
        return defaultValue;
    }

    public final double getDoubleArgument(@NonNull String name) {
        Bundle bundle = getArguments();
        // 0.0 when there are no arguments or the key is absent.
        return bundle != null ? bundle.getDouble(name) : 0.0D;
    }

    public final double getDoubleArgumentOrDefault(@NonNull String name, double defaultValue) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle.getDouble(name, defaultValue);
        }
        return defaultValue;
    }

    public final long getLongArgument(@NonNull String name) {
        Bundle bundle = getArguments();
        // 0L when there are no arguments or the key is absent.
        return bundle != null ? bundle.getLong(name) : 0L;
    }

    public final long getLongArgumentOrDefault(@NonNull String name, long defaultValue) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle.getLong(name, defaultValue);
        }
        return defaultValue;
    }

    public final String getStringArgument(@NonNull String name) {
        Bundle bundle = getArguments();
        // Null when there are no arguments or the key is absent.
        return bundle != null ? bundle.getString(name) : null;
    }

    public final String getStringArgumentOrDefault(@NonNull String name, String defaultValue) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle returns defaultValue when the key is absent or maps to null.
            return bundle.getString(name, defaultValue);
        }
        return defaultValue;
    }

    public final <T extends Parcelable> T getParcelableArgument(@NonNull String name) {
        Bundle bundle = getArguments();
        // The cast is unchecked: a stored Parcelable of another type passes here and fails with
        // ClassCastException where the caller assigns it.
        return bundle != null ? (T) bundle.getParcelable(name) : null;
    }

    public final String[] getStringArrayArgument(@NonNull String name) {
        Bundle bundle = getArguments();
        // Null when there are no arguments or the key is absent.
        return bundle != null ? bundle.getStringArray(name) : null;
    }

    public final ArrayList<String> getStringArrayListArgument(@NonNull String name) {
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getStringArrayList(name) : null;
    }
    //</editor-fold>
}
