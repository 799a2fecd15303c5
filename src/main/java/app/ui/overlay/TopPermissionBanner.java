/*
 * Shows a permission-explanation banner as its own window over an activity, sliding it down from
 * above the top edge and later sliding it up and removing it. addBanner inflates the layout, adds
 * it hidden through the WindowManager and starts the slide-in. The show*Banner methods then fill
 * in the title and description, so addBanner must run before setTitle or setDesc. Both animations
 * change the same LayoutParams object attached to the view and push each frame with
 * updateViewLayout. Frames are skipped once the banner reference is cleared or the activity is
 * finishing.
 */
package app.ui.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pridelor.libbase.R;

import app.core.base.util.DimensionUtils;

public class TopPermissionBanner {

    /**
     * Root view of the banner window, null before addBanner and after removeBanner; the animation
     * callbacks and removeBanner test it to tell whether a banner exists.
     */
    private View bannerView;
    private WindowManager windowManager;

    /**
     * Moves the banner up by the animated offset from the y it had when hiding began; with the
     * offset running 0 to 150 dp at density 2 (300 px) and a start y of 60, y ends at -240, off
     * the top.
     */
    private void slideOutUpdate(Activity activity, WindowManager.LayoutParams params, int startY, ValueAnimator animator) {
        if (bannerView != null && !activity.isFinishing()) {
            int animatedValue = (int) animator.getAnimatedValue();
            params.y = startY - animatedValue;
            windowManager.updateViewLayout(bannerView, params);
        }
    }

    /**
     * Copies the animated value straight into y, so the banner follows it from -100 px down to 30
     * dp below the top.
     */
    private void slideInUpdate(Activity activity, WindowManager.LayoutParams params, ValueAnimator animator) {
        if (bannerView != null && !activity.isFinishing()) {
            int animatedValue = (int) animator.getAnimatedValue();
            params.y = animatedValue;
            windowManager.updateViewLayout(bannerView, params);
        }
    }

    /**
     * The anonymous animator listeners read the field through this accessor, so they see a
     * reference that was cleared after the animation started.
     */
    public static View getBannerView(TopPermissionBanner banner) {
        return banner.bannerView;
    }

    private void showWithAnimation(Activity activity) {
        // Runs only for a banner that is not yet visible, so a call after the slide-in has begun
        // does not start a second animation.
        if (bannerView != null && bannerView.getVisibility() != View.VISIBLE) {
            // 1. 准备参数
            WindowManager.LayoutParams params =
                    (WindowManager.LayoutParams) bannerView.getLayoutParams();

            // 2. 设置起始和结束值
            int startY = -100; // 完全隐藏
            int endY = DimensionUtils.dpToPx(activity, 30); // 最终位置

            // 3. 创建动画
            ValueAnimator animator = ValueAnimator.ofInt(startY, endY);
            animator.setDuration(200); // 200ms动画
            // Each frame writes into the same params object attached to the view, so the final y
            // stays in the window's layout after the animation ends.
            animator.addUpdateListener(animation -> {
                slideInUpdate(activity, params, animation);
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // 在动画开始时显示
                    if (getBannerView(TopPermissionBanner.this) != null && !activity.isFinishing()) {
                        // The view was added GONE and becomes VISIBLE only when the slide starts;
                        // the null and finishing checks skip this if the banner was removed in the
                        // meantime.
                        getBannerView(TopPermissionBanner.this).setVisibility(View.VISIBLE);
                    }
                }
            });
            animator.start();
        }
    }

    public void removeBanner(Activity activity) {
        if (bannerView != null) {
            // When the activity is finishing the window is left alone, but the reference is still
            // cleared below, so later calls treat the banner as gone.
            if (!activity.isFinishing()) {
                WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                if (bannerView.isAttachedToWindow()) {
                    // removeViewImmediate takes the view out synchronously, so addBanner can
                    // attach a fresh view right after this call.
                    wm.removeViewImmediate(bannerView);
                }
            }
            // 清除引用
            bannerView = null;
        }
    }

    public static void removeBannerOf(TopPermissionBanner banner, Activity activity) {
        banner.removeBanner(activity);
    }

    public void showPhoneStateBanner(Activity activity) {
        // addBanner must come first: setTitle and setDesc look up their text views in bannerView
        // and fail while it is null.
        addBanner(activity);
        setTitle(activity.getString(R.string.text_permission_phone_state));
        setDesc(activity.getString(R.string.text_permission_phone_state_desc));
    }

    public void addBanner(Activity activity) {
        // Clears any banner this instance already shows, so at most one banner window is attached
        // per instance.
        removeBanner(activity);

        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        int margin = (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10,
                activity.getResources().getDisplayMetrics()
        ));
        // Leaves a 10 dp margin on each side; at density 3 on a 1080 px screen the margin is 30
        // px, the width 1020 and x is 30, which centres the banner.
        layoutParams.width = DimensionUtils.getScreenWidth(activity) - 2 * margin;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.START | Gravity.TOP;

        // 初始位置：完全隐藏在顶部之上
        layoutParams.x = margin;
        // Must match startY in showWithAnimation so the slide-in starts from where the window was
        // first placed.
        layoutParams.y = -100; // 负值，确保完全隐藏

        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Not focusable, so key input stays with the activity; LAYOUT_NO_LIMITS lets the negative
        // y place the window beyond the top edge of the screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        layoutParams.format = PixelFormat.TRANSPARENT;

        bannerView = LayoutInflater.from(activity).inflate(R.layout.layout_top_floating, null);
        // Starting GONE lets the visibility check in showWithAnimation pass, so the slide-in can
        // start.
        bannerView.setVisibility(View.GONE); // 初始隐藏
        windowManager.addView(bannerView, layoutParams);

        // 显示并开始动画
        showWithAnimation(activity);
    }

    public void showCameraBanner(Activity activity) {
        addBanner(activity);
        setTitle(activity.getString(R.string.text_permission_camera));
        setDesc(activity.getString(R.string.text_permission_camera_desc));
    }

    public void showRecordAudioBanner(Activity activity) {
        addBanner(activity);
        setTitle(activity.getString(R.string.text_permission_record_audio));
        setDesc(activity.getString(R.string.text_permission_record_audio_desc));
    }

    public void setDesc(String desc) {
        TextView tvDesc = bannerView.findViewById(R.id.tv_top_desc);
        tvDesc.setText(desc);
    }

    public void setTitle(String title) {
        TextView tvTitle = bannerView.findViewById(R.id.tv_top_title);
        tvTitle.setText(title);
    }

    public void hideWithAnimation(Activity activity) {
        // Only a visible banner is hidden; a call before the slide-in has made it visible, or
        // after removal, does nothing.
        if (bannerView != null && bannerView.getVisibility() == View.VISIBLE) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) bannerView.getLayoutParams();

            // The start y is captured once, so the slide-out begins from wherever the banner sits,
            // even partway through the slide-in.
            int startY = params.y;
            int endY = DimensionUtils.dpToPx(activity, 150); // 移到屏幕外

            // Animates an offset from 0 rather than absolute positions; slideOutUpdate subtracts
            // it from startY.
            ValueAnimator animator = ValueAnimator.ofInt(0, endY);
            animator.setDuration(200);
            animator.addUpdateListener(animation -> {
                slideOutUpdate(activity, params, startY, animation);
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // If the activity is finishing when the slide ends, neither hiding nor removal
                    // runs here and the reference stays set.
                    if (getBannerView(TopPermissionBanner.this) != null && !activity.isFinishing()) {
                        getBannerView(TopPermissionBanner.this).setVisibility(View.GONE);
                        removeBannerOf(TopPermissionBanner.this, activity);
                    }
                }
            });
            animator.start();
        }
    }

    public void showStorageBanner(Activity activity) {
        addBanner(activity);
        setTitle(activity.getString(R.string.text_permission_storage_use));
        setDesc(activity.getString(R.string.text_permission_storage_desc));
    }
}
