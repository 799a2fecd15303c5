/*
 * Gates and launches splash, fullscreen and reward ads, with the save dialog as a gated entry
 * point. canShowSplashAd is the shared gate: it reads local ad switches, pay status and the
 * enabled flag, and most entry points return false before loading when it fails. The public static
 * adShowing flag is shared with SplashBaseActivity: it is set when a splash or ad is about to
 * show, and cleared on load or show errors, on ad destroy, or when the activity is destroyed.
 * Launches that pass the gate also store the ad time in MmkvSettings for later interval checks.
 * Callers reach the single instance through getInstance.
 */
package zallenor.ytdy.splash;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateUtils;

import androidx.fragment.app.FragmentManager;

import com.pridelor.appbase.ad.SplashActivity;

import java.util.Objects;

import sdk.ad.core.AdLoader;
import SolroVik.Catalog.ad.AdInterceptor;
import SolroVik.Catalog.ad.AdSdkManager;
import app.vip.MmkvSettings;
import app.common.module.pay.PayStatus;
import zallenor.ytdy.aatepdp.LocalSettings;
import app.log.QLog;
import app.user.UserCenter;
import pay.sdk.core.PayAdManager;

/**
 * 开屏管理类
 */
public class SplashAdManager {
    private static final String TAG = "dydptyadt";

    /**
     * These strings are compared with equals in loadAndShow and showRewardAd, so case matters:
     * "Reward" matches, "reward" does not.
     */
    public static final String TYPE_SPLASH = "splash";
    public static final String TYPE_REWARD = "Reward";
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;


    /**
     * splash showing
     */
    public static boolean adShowing;
    /**
     * 是否允许展示广告
     */
    private boolean enabled = true;

    /**
     * Delegates to AdSdkManager, so the answer depends on that SDK's per-slot configuration for
     * the given position.
     */
    public boolean isPositionEnabled(int position) {
        return AdSdkManager.getInstance().canShowSplash(position);
    }


    /**
     * 保存弹框
     */
    public void showSaveDialog(Context context, FragmentManager fragmentManager, OnCompleteListener listener) {
        Objects.requireNonNull(context, "context = null");
        Objects.requireNonNull(fragmentManager, "fragmentManager = null");
        Objects.requireNonNull(listener, "commonSaveListener = null");

        // The dialog appears only when all three checks pass: the shared gate, slot 4 being
        // enabled in the SDK, and the local ad interval being reached.
        boolean canShowSplash = SplashAdManager.getInstance().canShowSplashAd();
        boolean isEnabled = SplashAdManager.getInstance().isPositionEnabled(4);
        boolean isAllow = LocalSettings.getInstance().isAdIntervalReached();
        if (canShowSplash && isEnabled && isAllow) {
            SaveAdDialog dialog = new SaveAdDialog();
            dialog.setOnSaveListener(new SaveAdDialog.OnSaveListener() {
                @Override
                public void onSave() {
                    // A false return means no ad load was started, so the caller is completed at
                    // once. A true return means the ShowCallback will complete it after the load
                    // succeeds or fails.
                    if (!SplashAdManager.getInstance().showLimitedSplashWithCallback(
                            context,
                            4,
                            SplashActivity.class,
                            LocalSettings.getInstance().getAdLastTime(),
                            LocalSettings.getInstance().getAdLimitVideo(),
                            new ShowCallback() {
                                @Override
                                public void onSuccess() {
                                    if (listener != null) {
                                        listener.onComplete();
                                    }
                                }

                                @Override
                                public void onFailure() {
                                    if (listener != null) {
                                        listener.onComplete();
                                    }
                                }
                            })) {
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                }
            });
            dialog.show(fragmentManager, "VideoEditSaveDialog");
        } else {
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    /**
     * 检测是否展示全屏广告
     */
    public boolean canShowFullscreen(int position) {
        // Only reports the SDK's answer for the position and does not apply canShowSplashAd.
        return AdSdkManager.getInstance().canShowFullscreenVideo(position);
    }

    /**
     * 是否可以展示开屏广告
     */
    public boolean canShowSplashAd() {
        // A global ad-off setting or a personalized-ad switch that is off blocks every ad before
        // pay status is checked.
        boolean isAdDisabled = LocalSettings.getInstance().isAdDisabled();
        boolean isIndividualityAdSwitch = LocalSettings.getInstance().isIndividualityAdSwitch();
        if (isAdDisabled || !isIndividualityAdSwitch) {
            return false;
        }
        // Ads stay off only when both pay checks are true; a paid order without the reset flag
        // falls through to the enabled flag.
        if (PayStatus.isPayReset() && PayStatus.isOrderPaid()) {
            return false;
        }
        return enabled;
    }

    /**
     * 全屏广告限制频率
     */
    public boolean showLimitedSplash(Context context,
                                     int position,
                                     Class<? extends SplashBaseActivity> clazz,
                                     long lastTime, int secondNum) {

        if (!SplashAdManager.getInstance().canShowSplashAd()) {
            return false;
        }

        // A null callback is passed, so the load result is not reported back to the caller.
        return showLimitedSplashWithCallback(context, position, clazz, lastTime, secondNum, null);
    }

    /**
     * 全屏广告限制频率
     */
    public boolean showLimitedSplashWithCallback(Context context,
                                                         int position,
                                                         Class<? extends SplashBaseActivity> clazz,
                                                         long lastTime, int secondNum,ShowCallback showCallback) {

        // This check runs even when called from showLimitedSplash, so direct callers get the same
        // gate.
        if (!SplashAdManager.getInstance().canShowSplashAd()) {
            return false;
        }

        //距上次展示的秒数  需要>secondNum
        long currentTimeMillis = System.currentTimeMillis();
        // Integer division drops fractions, for example lastTime 10,900 ms before now gives 10
        // seconds.
        long offsetSecondTime = (currentTimeMillis - lastTime) / 1000;

        QLog.error(">>>showLimitSplashAd ", "currentTimeMillis: " + currentTimeMillis);
        QLog.error(">>>showLimitSplashAd ", "offsetSecondTime: " + offsetSecondTime);
        QLog.error(">>>showLimitSplashAd ", "positon: " + position);
        QLog.error(">>>showLimitSplashAd ", "lastTime: " + lastTime);
        QLog.error(">>>showLimitSplashAd ", "limitIntervals: " + secondNum);


        // The gap must be strictly greater, for example with secondNum 10 an offset of 10 is
        // rejected and 11 passes.
        if (offsetSecondTime > secondNum) {
            adShowing = true;
            QLog.error(">>>showLimitSplashAd ", "offsetSecondTime > limitIntervals");

            // The time is stored before the load starts, so a repeat call that compares against
            // this stored time is rejected until the interval passes again.
            MmkvSettings.getInstance().setAdLastTime(System.currentTimeMillis());

            //加载广告并展示
            new AdLoader.Builder().setSlotIndex(position)
                    .setLoadListener(new AdLoader.AdLoadListener() {
                        @Override
                        public void onAdLoaded() {
                            QLog.error(">>>showLimitSplashAd ", "loadSuccess");
                            // The callback fires before the activity starts and also fires when
                            // the enabled flag is off, so the caller continues in both cases.
                            if (showCallback != null) {
                                showCallback.onSuccess();
                            }

                            if (enabled) {
                                SplashBaseActivity.startSplash(context,
                                        position, clazz);
                            } else {
                                // With ads disabled after the load began, no activity is started,
                                // so the flag set above is cleared here.
                                adShowing = false;
                            }
                        }

                        @Override
                        public void onAdLoadFailed(int error, String errorMsg) {
                            QLog.error(">>>showLimitSplashAd ", "loadError");
                            QLog.error(">>>loadError ", "loadError : " + System.currentTimeMillis());

                            adShowing = false;
                            if (showCallback != null) {
                                showCallback.onFailure();
                            }
                        }
                    }).build().showSplashFallback(context);

            // The result is returned right after the load is started and does not wait for it to
            // succeed or fail.
            return enabled;
        }

        return false;
    }

    /**
     * 展示付费界面
     */
    public void showVipPage(Activity activity) {
        if (activity == null) {
            return;
        }

        // The VIP page is only considered when the pay SDK reports payment as open; ad-disabled
        // users and VIP users are skipped.
        boolean payOpen = new PayAdManager().isPayOpen();
        if (payOpen) {
            boolean disabled = LocalSettings.getInstance().isAdDisabled();
            boolean vip = UserCenter.getInstance().getVipInfo().isVip;
            if (disabled || vip) {
                return;
            }
            long time = MmkvSettings.getInstance().getVipPageTime();
            int count = MmkvSettings.getInstance().getVipPageCount();
            // Same-day visits are limited to three, at least a minute apart. For example, count 2
            // with the last show 90 seconds ago shows the page and stores count 3, then later
            // calls today are blocked.
            if (time > 0 && DateUtils.isToday(time)) {
                if (System.currentTimeMillis() - time > 60 * 1000 && count < 3) {
                    QLog.debug(TAG, "show vip page");

                    new PayAdManager().startPay(activity);

                    count++;
                    MmkvSettings.getInstance().setVipPageCount(count);
                    MmkvSettings.getInstance().setVipPageTime(System.currentTimeMillis());
                }
            } else {
                // No stored time, or a stored time from an earlier day, starts a new daily cycle
                // with the count reset to 1.
                QLog.debug(TAG, "show vip page");

                new PayAdManager().startPay(activity);
                MmkvSettings.getInstance().setVipPageCount(1);
                MmkvSettings.getInstance().setVipPageTime(System.currentTimeMillis());
            }
        }
    }

    /**
     * 展示全屏广告
     */
    public boolean showFullscreen(Context context, int position, AdLoader.AdShowListener listener) {

        if (!SplashAdManager.getInstance().canShowSplashAd()) {
            return false;
        }

        //加载广告并展示
        new AdLoader.Builder().setSlotIndex(position)
                .setShowListener(listener)
                .build()
                .loadFullscreenVideo(context);

        return enabled;
    }

    /**
     * 加载展示全屏广告
     */
    public boolean loadFullscreen(Context context, int position, AdLoader.AdShowListener listener) {

        // Unlike showFullscreen, this wraps the caller's listener to keep adShowing in step with
        // the ad and returns true without checking the enabled flag.
        if (!SplashAdManager.getInstance().canShowSplashAd()) {
            return false;
        }

        //加载广告并展示
        new AdLoader.Builder().setSlotIndex(position)
                .setShowListener(new AdLoader.AdShowListener() {
                    @Override
                    public void onAdShown() {
                        // adShowing is set when the ad is actually shown, not at load time;
                        // onAdClosed leaves it unchanged.
                        adShowing = true;
                        if (listener != null) {
                            listener.onAdShown();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }

                    @Override
                    public void onShowError(int error, String errorMsg) {
                        adShowing = false;
                        if (listener != null) {
                            listener.onShowError(error, errorMsg);
                        }
                    }

                    @Override
                    public void onAdDestroyed() {
                        adShowing = false;
                        if (listener != null) {
                            listener.onAdDestroyed();
                        }
                    }

                    @Override
                    public boolean onAdClickBlocked(int error, String errorMsg) {
                        // Click blocking is decided by AdInterceptor and receives this wrapper,
                        // not the caller's listener.
                        return AdInterceptor.shouldBlock(this, error, errorMsg);
                    }
                }).build().loadFullscreenVideo(context);

        return true;
    }

    /**
     * 加载并展示广告冷启动/奖励名
     */
    public boolean loadAndShow(Context context, int slotIndex, String type, AdLoader.AdLoadListener listener) {

        if (!SplashAdManager.getInstance().canShowSplashAd()) {
            return false;
        }

        //加载广告并展示
        AdLoader build = new AdLoader.Builder().setSlotIndex(slotIndex)
                .setLoadListener(listener)
                .build();

        // A type other than the two constants builds the loader but starts nothing, and the
        // enabled flag is still returned.
        if (TYPE_SPLASH.equals(type)) {
            build.showSplashFallback(context);
        } else if (TYPE_REWARD.equals(type)) {
            build.loadRewardVideoQuiet(context);
        }

        return enabled;
    }

    public boolean startSplashActivity(Context context, int position, Class<? extends SplashBaseActivity> clazz) {
        if (!SplashAdManager.getInstance().canShowSplashAd()) {
            return false;
        }

        // The flag and the last-ad time are set before the activity starts, and
        // SplashBaseActivity.onDestroy clears the flag.
        adShowing = true;
        MmkvSettings.getInstance().setAdLastTime(System.currentTimeMillis());
        SplashBaseActivity.startSplash(context, position, clazz);
        return enabled;
    }

    public boolean startSplashWithVip(Context context,
                                      int position,
                                      boolean showVipPage,
                                      Class<? extends SplashBaseActivity> clazz, AdLoader.AdShowListener listener) {
        if (!SplashAdManager.getInstance().canShowSplashAd()) {
            return false;
        }

        adShowing = true;
        MmkvSettings.getInstance().setAdLastTime(System.currentTimeMillis());
        // The listener is stored in a static field of SplashBaseActivity before launch, and that
        // activity sets it to null in onDestroy.
        SplashBaseActivity.setShowListener(listener);
        SplashBaseActivity.startSplashWithVipPage(context, position, showVipPage, clazz);

        return enabled;
    }

    /**
     * 设置广告是否可用
     */
    public void setEnabled(boolean enabled) {
        // Turning this off makes canShowSplashAd fail and stops a splash from being launched when
        // a pending load completes.
        this.enabled = enabled;
    }

    /**
     * 展示激励广告
     *
     * @param positionId 广告资源位id
     * @param slotName   广告名称
     */
    public boolean showRewardAd(Context context, int positionId, String slotName) {

        if (!SplashAdManager.getInstance().canShowSplashAd()) {
            return false;
        }


        if (TYPE_SPLASH.equals(slotName)) {
            //开屏广告
        } else if (TYPE_REWARD.equals(slotName)) {
            // A reward slot name quietly loads a reward video with no listener, so the caller gets
            // no load or show result.
            AdLoader build = new AdLoader.Builder().setSlotIndex(positionId)
                    .build();
            build.loadRewardVideoQuiet(context);
        }
        return this.enabled;
    }

    private SplashAdManager() {

    }

    public static SplashAdManager getInstance() {
        return SplashAdManager.SplashAdManagerHolder.getInstance();
    }

    /**
     * The JVM creates INSTANCE once, when getInstance first touches this holder class.
     */
    private static class SplashAdManagerHolder {
        private static final SplashAdManager INSTANCE = new SplashAdManager();

        public static SplashAdManager getInstance() {
            return INSTANCE;
        }
    }


    /**
     * showSaveDialog calls this when the caller's save should continue, whether or not an ad was
     * shown.
     */
    public interface OnCompleteListener {
        void onComplete();
    }

    /**
     * Reports only whether the ad load succeeded or failed, not whether the ad was later shown or
     * closed.
     */
    public interface ShowCallback {
        void onSuccess();

        void onFailure();
    }
}
