/*
 * Listens for the system close-dialogs broadcast and reacts when its reason extra is home key,
 * recent apps or assist: it sets handled and calls the listener. The static register and
 * unregister methods take any receiver and bind it to that one action. Callers read handled
 * through isHandled and must clear it with setHandled(false), because onReceive only ever sets it
 * to true.
 */
package app.video.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 用于监听Home键的广播接收器
 */
public class HomeKeyReceiver extends BroadcastReceiver {
    private static final String TAG = "HomeReceiver";
    private static final String EXTRA_REASON = "reason";
    private static final String VALUE_HOME_KEY = "homekey";
    private static final String VALUE_RECENT_APPS = "recentapps";
    private static final String VALUE_LOCK = "lock";
    private static final String VALUE_ASSIST = "assist";
    
    private boolean handled;
    private Listener listener;
    
    /**
     * 注册广播接收器
     * @param context 上下文
     * @param receiver 广播接收器
     */
    public static void register(Context context, BroadcastReceiver receiver) {
        // The filter admits only ACTION_CLOSE_SYSTEM_DIALOGS. A null context makes register do
        // nothing, while unregister checks only the receiver.
        if (context == null) return;
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(receiver, intentFilter);
    }
    
    /**
     * 取消注册广播接收器
     * @param context 上下文
     * @param receiver 广播接收器
     */
    public static void unregister(Context context, BroadcastReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
    
    /**
     * 设置监听器
     * @param listener 监听器
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
    
    /**
     * 检查是否处理过
     * @return 是否处理过
     */
    public boolean isHandled() {
        return handled;
    }
    
    /**
     * 设置处理状态
     * @param handled 处理状态
     */
    public void setHandled(boolean handled) {
        this.handled = handled;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(EXTRA_REASON);
            
            // The constants sit on the left of equals, so a missing reason extra matches none and
            // is ignored, just like lock and any unlisted reason.
            if (VALUE_HOME_KEY.equals(reason)) {
                // 按下Home键
                handled = true;
                // The listener is optional, and handled is set even when none is attached.
                if (listener != null) {
                    listener.onTriggered();
                }
            } else if (VALUE_RECENT_APPS.equals(reason)) {
                // 按下最近应用键
                handled = true;
                if (listener != null) {
                    listener.onTriggered();
                }
            } else if (VALUE_LOCK.equals(reason)) {
                // 锁屏时不处理
            } else if (VALUE_ASSIST.equals(reason)) {
                // 长按Home键
                handled = true;
                if (listener != null) {
                    listener.onTriggered();
                }
            }
        }
    }
    
    /**
     * Home键监听接口
     */
    public interface Listener {
        /**
         * 监听到Home键按下事件
         */
        void onTriggered();
    }
}
