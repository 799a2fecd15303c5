/*
 * Shows a draggable view in its own WindowManager window, anchored at a screen edge chosen by the
 * constructor's mode. Touch events move the window directly; a release inside the touch slop
 * reports a click with the mode, while a drag makes snapToEdge compute offsets to the nearest edge
 * or corner and hand them to an AutoScroller, whose onScrollChanged callbacks shift windowParams.
 * floatBallPosition records the side reached and selects the slide animations, and the animating
 * flag with autoHideTask decides when the content slides away and back.
 */
package app.voice.main.ui.floating.ball;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pridelor.voicechanger.R;

import zallenor.ytdy.aatepdp.BaseActivity;
import app.core.base.util.DimensionUtils;
import app.log.QLog;
import app.core.ui.main.floating.pager.scroll.AutoScroller;
import app.core.ui.main.floating.pager.scroll.DelayedTask;
import app.core.ui.main.floating.pager.scroll.ScrollTarget;
import app.core.ui.main.floating.pager.params.WindowParams;

public class FloatBall extends FrameLayout implements ScrollTarget {

    // Initial placement modes of float ball
    public static int POSITION_RIGHT = 1;
    public static int POSITION_LEFT = 2;
    public static int POSITION_LEFT_UPPER = 3;

    // Direction of float ball
    public static final int DIRECTION_RIGHT = 0;
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_TOP = 2;
    public static final int DIRECTION_BOTTOM = 3;
    /**
     * Corner values are grouped with their side in animateVisibility, so a ball in a corner slides
     * horizontally.
     */
    public static final int EDGE_RIGHT_LOWER = 4;
    public static final int EDGE_RIGHT_UPPER = 5;
    public static final int EDGE_LEFT_UPPER = 6;
    public static final int EDGE_LEFT_LOWER = 7;

    private static final String TAG = FloatBall.class.getSimpleName();

    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    /**
     * Starts at 0, the same value as DIRECTION_RIGHT; each layout, snap or reset overwrites it.
     */
    private int floatBallPosition = 0;
    /**
     * Flipped on every animation started rather than set, so it reads true after a hide and false
     * after the following show; the touch, configuration and auto-hide code treat true as the
     * content being slid away.
     */
    private boolean animating;
    private AutoScroller autoScroller;
    /**
     * True from ACTION_DOWN until a move passes touchSlop; on release, true means a click and
     * false means a drag to snap.
     */
    private boolean isDragging;
    public int touchDownRawY;
    public int touchDownRawX;
    public int startLayoutY;
    public int startLayoutX;
    private static int touchSlop;
    private OnFloatBallClickListener clickListener;
    private OnMoveListener moveListener;
    private static int tapTimeout;
    public int spareX;
    public int spareY;
    private int mode;
    private ConstraintLayout contentLayout;
    private Context context;
    /**
     * Hides only while animating is false, so once a hide has flipped the flag the ball is not
     * hidden a second time.
     */
    private DelayedTask autoHideTask = new DelayedTask() {
        @Override
        public void execute() {
            if(!animating) {
                animateVisibility(false);
            }
        }
    };
    private boolean pendingHide;

    public FloatBall(Context context, int mode , WindowManager windowManager) {
        super(context);
        this.windowManager = windowManager;
        this.context = context;
        this.mode = mode;
        initView(context);
    }

    /**
     * Measuring with zero specs (UNSPECIFIED) gives the natural size when none is known yet. With
     * a 1080 by 1920 screen and a 120 px ball, x = 960 and y = 960 - 60 = 900, right edge and
     * vertically centred; the window is then added.
     */
    private void layoutAtEnd(Context context) {
        if(getMeasuredHeight() == 0){
            this.measure(0 , 0);
        }
        windowParams = WindowParams.createFloatParams();
        windowParams.gravity = Gravity.TOP | Gravity.START;
        windowParams.x = DimensionUtils.getScreenWidth(windowManager) - getMeasuredWidth();
        windowParams.y = DimensionUtils.getScreenHeight(windowManager) / 2 - getMeasuredHeight() / 2;
        floatBallPosition = DIRECTION_RIGHT;
        showWindow();
    }

    private void notifyOnClick() {
        if (clickListener != null) {
            clickListener.onClick(mode);
        }
    }

    /**
     * If floatBallPosition matches no group or contentLayout is null, no animation starts and
     * animating keeps its value.
     */
    private void animateVisibility(boolean shouldShow) {
        Animation animation = null;
        if (shouldShow) {
            if (floatBallPosition == DIRECTION_RIGHT || floatBallPosition == EDGE_RIGHT_LOWER || floatBallPosition == EDGE_RIGHT_UPPER) {
                animation = AnimationUtils.loadAnimation(context, R.anim.floatball_show_right);
            } else if (floatBallPosition == DIRECTION_LEFT || floatBallPosition == EDGE_LEFT_LOWER || floatBallPosition == EDGE_LEFT_UPPER) {
                animation = AnimationUtils.loadAnimation(context, R.anim.floatball_show_left);
            } else if (floatBallPosition == DIRECTION_TOP) {
                animation = AnimationUtils.loadAnimation(context, R.anim.floatball_show_top);
            } else if (floatBallPosition == DIRECTION_BOTTOM) {
                animation = AnimationUtils.loadAnimation(context, R.anim.floatball_show_bottom);
            }
        } else {
            if ((floatBallPosition == DIRECTION_RIGHT || floatBallPosition == EDGE_RIGHT_LOWER || floatBallPosition == EDGE_RIGHT_UPPER)) {
                animation = AnimationUtils.loadAnimation(context, R.anim.floatball_hide_right);
            } else if (floatBallPosition == DIRECTION_LEFT || floatBallPosition == EDGE_LEFT_LOWER || floatBallPosition == EDGE_LEFT_UPPER) {
                animation = AnimationUtils.loadAnimation(context, R.anim.floatball_hide_left);
            } else if (floatBallPosition == DIRECTION_TOP) {
                animation = AnimationUtils.loadAnimation(context, R.anim.floatball_hide_top);
            } else if (floatBallPosition == DIRECTION_BOTTOM) {
                animation = AnimationUtils.loadAnimation(context, R.anim.floatball_hide_bottom);
            }
        }
        if (animation != null && contentLayout != null) {
            animating = !animating;
            contentLayout.startAnimation(animation);
        }
    }

    private void scheduleAutoHide() {
        autoHideTask.post(this);
    }

    // Moves the ball to the nearest screen edge or corner
    private void snapToEdge() {
        int width = DimensionUtils.getScreenWidth(windowManager);
        int height;
        if (BaseActivity.isFullScreen()) {
            height = DimensionUtils.getRealScreenHeight(windowManager);
        } else {
            height = DimensionUtils.getScreenHeight(windowManager);
        }
        // The screen splits into a top band and a bottom band, each 100 dp high, and the middle,
        // where only the horizontal half counts. Example at 100 dp = 300 px: a 120 px ball at x
        // 700, y 800 gives 860, in neither band, and 700 > 540, so offsetX = 1080 - 820 = 260,
        // DIRECTION_RIGHT.
        int center = width / 2;
        int y = windowParams.y + getMeasuredWidth() / 2;
        int offsetX = 0;
        int offsetY = 0;
        int margin = DimensionUtils.dpToPx(context, 100.0F);
        // Near a side the ball snaps into that corner, otherwise only vertically; offsetY lines
        // its top up with the status bar height.
        if(y < margin) {
            if(windowParams.x + getMeasuredWidth() / 2 < DimensionUtils.dpToPx(context, 100.0F)) {
                offsetX = - windowParams.x;
                floatBallPosition = EDGE_LEFT_UPPER;
            } else if(windowParams.x + getMeasuredWidth() / 2 > DimensionUtils.getScreenWidth(windowManager) - DimensionUtils.dpToPx(context, 100.0F)) {
                offsetX = DimensionUtils.getScreenWidth(windowManager) - (windowParams.x + getWidth());
                floatBallPosition = EDGE_RIGHT_UPPER;
            } else {
                floatBallPosition = DIRECTION_TOP;
            }
            offsetY = DimensionUtils.getStatusBarHeight(context) - windowParams.y;
        } else if(windowParams.y + getMeasuredWidth() / 2 > height - DimensionUtils.dpToPx(context, 100.0F)) {
            if(windowParams.x + getMeasuredWidth() / 2 > DimensionUtils.getScreenWidth(windowManager) - DimensionUtils.dpToPx(context, 100.0F)) {
                offsetX = DimensionUtils.getScreenWidth(windowManager) - (windowParams.x + getWidth());
                floatBallPosition = EDGE_RIGHT_LOWER;
            } else if(windowParams.x + getMeasuredWidth() / 2 < DimensionUtils.dpToPx(context, 100.0F)) {
                offsetX = - windowParams.x;
                floatBallPosition = EDGE_LEFT_LOWER;
            } else {
                floatBallPosition = DIRECTION_BOTTOM;
            }
            offsetY = height  - windowParams.y - getMeasuredHeight();
        } else if(windowParams.x > center) {
            offsetX = DimensionUtils.getScreenWidth(windowManager) - (windowParams.x + getWidth());
            floatBallPosition = DIRECTION_RIGHT;
        } else if(windowParams.x < center) {
            offsetX = - windowParams.x;
            floatBallPosition = DIRECTION_LEFT;
        }
        // The window is not moved here; movement is applied step by step in onScrollChanged.
        autoScroller.scrollFromOriginDefault(offsetX, offsetY);
    }

    private void moveTo(int x, int y, WindowManager.LayoutParams layoutParams) {
        layoutParams.x = x;
        layoutParams.y = y;
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * Same coordinates as layoutAtEnd, but the window is not added, so nothing appears until
     * showWindow runs.
     */
    private void layoutAtStart(Context context) {
        if(getMeasuredHeight() == 0){
            this.measure(0 , 0);
        }
        windowParams = WindowParams.createFloatParams();
        windowParams.gravity = Gravity.TOP | Gravity.START;
        windowParams.x = DimensionUtils.getScreenWidth(windowManager) - getMeasuredWidth();
        windowParams.y = DimensionUtils.getScreenHeight(windowManager) / 2 - getMeasuredHeight() / 2;
        floatBallPosition = DIRECTION_RIGHT;
    }

    private void initView(Context context) {
        autoScroller = new AutoScroller(this);
        tapTimeout =  ViewConfiguration.getTapTimeout();
        touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
        // Only POSITION_LEFT inflates content and adds the window here. Other modes get a fresh
        // windowParams from layoutAtStart, and later updates use that object.
        if(POSITION_LEFT == mode){
            FrameLayout.inflate(this.context, R.layout.layout_floating_sound_button, this);
            layoutAtEnd(context);
        } else {
            layoutAtStart(context);
        }
        contentLayout = (ConstraintLayout) findViewById(R.id.cl_content);
    }

    /**
     * WindowManager rejects adding the same view twice, so this pairs with removeWindow;
     * afterwards the hide timing starts.
     */
    public void showWindow() {
        windowManager.addView(this, windowParams);
        resetAutoHide();
    }

    public int getFloatBallPosition() {
        return floatBallPosition;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        QLog.debug(TAG, "onConfigurationChanged");
        if (animating) {
            animateVisibility(true);
        }
        resetPosition();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownRawX = (int) event.getRawX();
                touchDownRawY = (int) event.getRawY();
                // Saving the start lets each MOVE place the window at start plus the total finger
                // offset, so small steps do not accumulate error.
                startLayoutX = layoutParams.x;
                startLayoutY = layoutParams.y;
                isDragging = true;
                if (animating) {
                    animateVisibility(true);
                } else {
                    scheduleAutoHide();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With pendingHide set, the ball goes GONE and the hide task is posted instead of
                // restarting the hide timing.
                if (pendingHide) {
                    pendingHide = false;
                    this.setVisibility(GONE);
                    if (autoHideTask != null) {
                        scheduleAutoHide();
                    }
                } else {
                    resetAutoHide();
                }
                // Without movement beyond the touch slop the gesture counts as a click
                if (isDragging) {
                    notifyOnClick();
                } else {
                    snapToEdge();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                int offsetX = (int) event.getRawX() - touchDownRawX;
                int offsetY = (int) event.getRawY() - touchDownRawY;
                moveTo(startLayoutX + offsetX, startLayoutY + offsetY, layoutParams);
                // The window follows the finger even inside the slop; passing it on either axis
                // turns the gesture into a drag, and onDragStart fires on every such MOVE, not
                // only the first.
                if (Math.abs(offsetX) > touchSlop || Math.abs(offsetY) > touchSlop) {
                    isDragging = false;
                    if (moveListener != null) {
                        moveListener.onDragStart();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * A null task makes this a no-op; the delayed post of 3000 is skipped while animating reads
     * true.
     */
    public void resetAutoHide() {
        if (autoHideTask == null) {
            return;
        }
        autoHideTask.post(this);
        if (!animating) {
            autoHideTask.postAfter(this, 3000);
        }
    }

    @Override
    public void onScrollFinished() {
        if (!pendingHide && this.getVisibility() != View.GONE) {
            resetAutoHide();
        }
        if (moveListener != null && !isDragging) {
            moveListener.onDragEnd();
        }
    }

    public void setFloatBallPosition(int floatBallPosition) {
        this.floatBallPosition = floatBallPosition;
    }

    public void setOnMoveListener(OnMoveListener moveListener){
        this.moveListener = moveListener;
    }

    public void setOnclickListener(OnFloatBallClickListener onFloatBallClickListener) {
        this.clickListener = onFloatBallClickListener;
    }

    public void removeWindow() {
        if (windowManager != null) {
            windowManager.removeView(this);
        }
    }

    /**
     * On a 1920 px high screen with a 120 px ball, left and right modes get y = 900 and
     * POSITION_LEFT_UPPER gets 480 - 60 = 420; any other mode keeps x and y but still updates the
     * window.
     */
    public void resetPosition() {
        this.windowParams.gravity = Gravity.TOP | Gravity.START;
        if(POSITION_LEFT == mode){
            this.windowParams.x = 0;
            this.windowParams.y = DimensionUtils.getScreenHeight(windowManager) / 2 - getMeasuredHeight() / 2;
            floatBallPosition = DIRECTION_LEFT;
        }else if(POSITION_RIGHT == mode){
            this.windowParams.x = DimensionUtils.getScreenWidth(windowManager) - getMeasuredWidth();
            this.windowParams.y = DimensionUtils.getScreenHeight(windowManager) / 2 - getMeasuredHeight() / 2;
            floatBallPosition = DIRECTION_RIGHT;
        }else if(POSITION_LEFT_UPPER == mode){
            this.windowParams.x = 0;
            this.windowParams.y = DimensionUtils.getScreenHeight(windowManager) / 4 - getMeasuredHeight() / 2;
            floatBallPosition = DIRECTION_LEFT;
        }
        windowManager.updateViewLayout(this, this.windowParams);
        resetAutoHide();
    }

    @Override
    public void onScrollChanged(int oldl, int oldt, int l, int t) {
        windowParams.x += l - oldl;
        windowParams.y += t - oldt;
        if(windowManager != null && isAttachedToWindow()){
            windowManager.updateViewLayout(this, windowParams);
        }
    }

    public interface OnMoveListener {
        void onDragEnd();
        void onDragStart();
    }

    public interface OnFloatBallClickListener {
        void onClick(int mode);
    }
}
