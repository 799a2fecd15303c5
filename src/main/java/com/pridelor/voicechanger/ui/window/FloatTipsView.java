/*
 * Shows a 120 by 120 dp overlay window that displays either a countdown number or a play
 * animation. The layout is inflated into floatView in every constructor. floatView, not this
 * RelativeLayout, is added to the WindowManager by show and removed by dismiss. isShowing guards
 * both, so repeated calls do nothing. setDisplayMode switches the content, and the close button or
 * dismiss notifies OnDismissListener.
 */
package com.pridelor.voicechanger.ui.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridelor.voicechanger.R;

import toolkit.common.util.ResourceHelper;
import app.core.base.util.DimensionUtils;

/**
 * 倒计时悬浮提示
 */
public class FloatTipsView extends RelativeLayout {

    /**
     * Inflated with no parent and placed in the window directly. This RelativeLayout itself is not
     * attached anywhere here.
     */
    public View floatView;

    public WindowManager windowManager;

    public WindowManager.LayoutParams layoutParams;

    public TextView centerNumText;//中间数

    public TextView bottomNumText;//底部
    public LinearLayout showTimeLayout;
    public RelativeLayout playAnimLayout;


    public ImageView closeButton;//关闭
    /**
     * Set to true only after addView returns and back to false after removeView, so the two calls
     * stay paired.
     */
    public boolean isShowing = false;
    public OnDismissListener listener;
    public FloatTipsView(Context context) {
        super(context);
        initViews(context);
    }

    public FloatTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FloatTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    /**
     * Uses TYPE_APPLICATION_OVERLAY on Android O and later, and TYPE_SYSTEM_ALERT before that.
     * Both need overlay permission. NOT_FOCUSABLE leaves key input with the app below, and
     * NOT_TOUCH_MODAL lets touches outside the window pass through.
     */
    public void show(){
        if (isShowing)return;
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // 120 dp in pixels. At a density of 3 that is 360 px on each side.
        layoutParams.width = DimensionUtils.dpToPx(120.0F);
        layoutParams.height = DimensionUtils.dpToPx(120.0F);

        windowManager.addView(floatView,layoutParams);
        isShowing = true;
    }
    /**
     * 设置展示的视图模式
     * @param numberSec 中间数字
     * @param showPlayAnim 是否展示动画播放
     */
    public void setDisplayMode(int numberSec,boolean showPlayAnim){
        // With showPlayAnim true, numberSec is ignored and the texts keep their previous values.
        // With showPlayAnim false and numberSec 3, the center shows "3" and the bottom string is
        // formatted with 3, so that resource needs an integer placeholder.
        if (showPlayAnim){
            //展示动画，则不展示倒计时
            showTimeLayout.setVisibility(View.GONE);
            playAnimLayout.setVisibility(View.VISIBLE);
        }else {
            //展示倒计时，关闭播放动画
            showTimeLayout.setVisibility(View.VISIBLE);
            playAnimLayout.setVisibility(View.GONE);

            centerNumText.setText(numberSec + "");
            bottomNumText.setText(String.format(ResourceHelper.getString(R.string.float_before_playing_tips_text),numberSec));


        }
    }

    public final void initViews(Context context) {

        // The system service comes from the view's context, while the layout is inflated with the
        // application context.
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        floatView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.view_float_tips, null);

        showTimeLayout = floatView.findViewById(R.id.ll_show_time_layout);
        centerNumText = floatView.findViewById(R.id.tv_center_num);
        bottomNumText = floatView.findViewById(R.id.tv_bottom_num);
        playAnimLayout = floatView.findViewById(R.id.rl_show_play_anim_layout);

        closeButton = floatView.findViewById(R.id.iv_close_float_tips);
        closeButton.setOnClickListener(this::onCloseClick);

    }

    /**
     * The listener fires once per click: through dismiss when the window was showing, otherwise
     * directly here.
     */
    public void onCloseClick(View v) {
        boolean wasShowing = isShowing;
        dismiss();
        // dismiss() already notifies the listener when the window is showing, so here it is
        // called only if nothing was showing.
        if (!wasShowing && listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Does nothing when the window isn't showing, and the listener isn't called in that case
     * either.
     */
    public void dismiss() {
        if (isShowing ){
            windowManager.removeView(floatView);
            isShowing = false;
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    public void setListener(OnDismissListener listener) {
        this.listener = listener;
    }
    public interface OnDismissListener {
        void onDismiss();
    }

}
