/*
 * Hosts a full-screen splash ad in a portrait activity with the status bar hidden. Callers start
 * it through the static starters, which pass the ad slot and a VIP-page flag in the intent.
 * onCreate reads these extras and hands loadAd to the main-thread executor, which builds an
 * AdLoader that shows the splash in the container view. Loader events are forwarded to abstract
 * hooks that subclasses implement. onDestroy clears SplashAdManager.adShowing and the static
 * listener.
 */
package zallenor.ytdy.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridelor.libbase.R;

import sdk.ad.core.AdLoader;
import SolroVik.Catalog.ad.AdInterceptor;
import zallenor.ytdy.aatepdp.AppExecutors;
import app.log.QLog;
import app.language.locale.LocaleManager;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.BarHide;

public abstract class SplashBaseActivity extends Activity {
    private static final String TAG = SplashBaseActivity.class.getSimpleName();

    /**
     * The listener is static, so it is shared across instances and lives until onDestroy clears
     * it.
     */
    public static AdLoader.AdShowListener listener;

    private AdLoader adLoader;
    /**
     * 广告id
     */
    private int adPosition;
    /**
     * 是否显示vip页面
     */
    public boolean showVipPage;

    /**
     * The extra keys must match the ones read in onCreate, or the defaults of slot 0 and
     * showVipPage true apply.
     */
    public static void startSplashWithVipPage(Context context,
                                       int position, boolean showVipPage,
                                       Class<? extends SplashBaseActivity> clazz) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("adPosition", position);
        intent.putExtra("showVipPage", showVipPage);
        context.startActivity(intent);
    }

    public static void startSplash(Context context,
                            int position,
                            Class<? extends SplashBaseActivity> clazz) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("adPosition", position);
        context.startActivity(intent);
    }

    public static void setShowListener(AdLoader.AdShowListener listener){
        SplashBaseActivity.listener = listener;
    }
    @Override
    public void attachBaseContext(Context newBase) {
        // The locale is wrapped before the base context is attached, so resources load in the app
        // language from the start.
        super.attachBaseContext(LocaleManager.wrap(newBase));
    }

    public int getAdPosition() {
        return adPosition;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can reset the locale, so the app locale is applied again unless
        // the app follows the system language.
        if (!LocaleManager.isFollowingSystem()) {
            LocaleManager.changeLocale(this, LocaleManager.getAppLocale());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Android 8.0 上不锁定竖屏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_splash);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();

        // A missing slot extra gives 0, and a missing VIP flag gives true, so startSplash launches
        // count as wanting the VIP page.
        adPosition = getIntent().getIntExtra("adPosition", 0);
        showVipPage = getIntent().getBooleanExtra("showVipPage", true);
        showSplashAd((FrameLayout) findViewById(R.id.container));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared flag here covers exits that skip the loader's error or destroy
        // events.
        SplashAdManager.adShowing = false;
        listener = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key presses are consumed, so the user cannot press back to leave while the
        // splash shows.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showSplashAd(ViewGroup container) {
        QLog.debug(TAG, "showSplashAd");

        // Loading is handed to the main-thread executor, so the loader and container are used on
        // the UI thread.
        new AppExecutors().getMainThreadExecutor().execute(() ->
            loadAd(container)
        );

    }

    private void loadAd(ViewGroup container) {
        adLoader =  new AdLoader.Builder()
                .setSlotIndex(adPosition)
                .setShowListener(new AdLoader.AdShowListener() {
                    @Override
                    public void onAdShown() {
                        SplashBaseActivity.this.onAdShown();
                    }

                    @Override
                    public void onAdClosed() {
                        SplashBaseActivity.this.onAdClosed();
                    }

                    @Override
                    public void onShowError(int code, String message) {
                        // Errors and destroy events clear the shared flag before the subclass hook
                        // runs; shown and closed events leave it unchanged.
                        SplashAdManager.adShowing = false;
                        SplashBaseActivity.this.onAdError(code, message);

                    }

                    @Override
                    public void onAdDestroyed() {
                        SplashAdManager.adShowing = false;
                        // The loader's destroy event is reported to subclasses as a skip.
                        SplashBaseActivity.this.onAdSkipped();
                    }

                    @Override
                    public boolean onAdClickBlocked(int error, String errorMsg) {
                        // Click blocking is decided by AdInterceptor rather than by the subclass.
                        return AdInterceptor.shouldBlock(this, error, errorMsg);
                    }
                })
                .build();

        //加载广告并展示
        adLoader.showSplash(container);

    }

    public abstract void onAdShown();

    public abstract void onAdSkipped();

    public abstract void onAdError(int error, String errorMsg);

    public abstract void onAdClosed();
}
