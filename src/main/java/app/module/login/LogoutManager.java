/*
 * Handles sign-out through a lazily created singleton. logout clears cached user info, passes an
 * empty userId as a common HTTP header and wipes stored payment data. It then calls the caller's
 * one-off listener, followed by every registered listener. showLogoutDialog asks for confirmation
 * first and runs logout only from the positive button.
 */
package app.module.login;

import android.app.Activity;

import com.pridelor.login.R;
import com.pridelor.login.UserInfoManager;

import java.util.ArrayList;

import network.http.core.HttpManager;

import network.http.core.model.HttpHeaders;

import pay.sdk.core.PayDataStore;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 登出管理类（单例模式）
 * <p>
 * 功能：
 * - 统一管理退出登录逻辑和监听
 * - 提供登出监听接口，由各业务模块自行实现需要的动作
 *
 */
public class LogoutManager {
    
    /**
     * Listeners registered through addListener; null is never stored, and a listener added twice
     * is notified twice.
     */
    private ArrayList<LogoutListener> listeners = new ArrayList<>();
    
    /**
     * 单例实例持有者
     */
    public static class InstanceHolder {

        /**
         * Created on the first getInstance call, when this holder class is initialized.
         */
        private static final LogoutManager INSTANCE = new LogoutManager();

        private InstanceHolder() {
        }

        public static LogoutManager getInstance() {
            return INSTANCE;
        }
        
    }
    
    /**
     * 获取单例实例
     * 
     * @return LogoutManager实例
     */
    public static LogoutManager getInstance() {
        return InstanceHolder.getInstance();
    }
    
    /**
     * 执行登出操作
     * 
     * @param listener 登出监听器，由调用方实现具体的登出后操作
     */
    public void logout(LogoutListener listener) {

        // 1. 清除用户信息缓存
        UserInfoManager.getInstance().clear();
        
        // 2. 清除HTTP请求头中的userId
        HttpHeaders headers = new HttpHeaders();
        // userId is set to an empty string rather than taken out of the header set.
        headers.put("userId", "");
        HttpManager.getInstance().addCommonHeaders(headers);
        
        // 3. 清除支付相关数据
        PayDataStore.getInstance().clearAll();
        
        // 4. 通知监听器执行自定义登出后操作
        if (listener != null) {
            // The caller's listener runs before the registered ones; if the same object is also
            // registered through addListener, its onLogout runs twice.
            listener.onLogout();
        }

        // 5. 通知所有监听器
        notifyListeners();
    }
    
    /**
     * 显示退出登录确认对话框
     * 
     * @param activity 当前Activity（用于显示Dialog）
     * @param listener 登出监听器，由调用方实现具体的登出后操作
     */
    public void showLogoutDialog(Activity activity, LogoutListener listener) {
        // With a null activity no dialog appears and no logout happens.
        if (activity == null) {
            return;
        }
        
        final MaterialDialog dialog = new MaterialDialog(activity,
            MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.message(0, activity.getResources().
            getString(R.string.out_login_dialog_title), null);
        dialog.positiveButton(0, activity.getResources().
            getString(R.string.exit), clickedDialog -> {
                // Logout finishes, listeners included, before the dialog is dismissed.
                logout(listener);
                dialog.dismiss();
                return null;
            });
        // The cancel button has no callback, so choosing it performs no logout.
        dialog.negativeButton(0, activity.getResources().
            getString(R.string.dialog_text_cancel), null);
        dialog.show();
    }
    
    /**
     * 显示退出登录确认对话框（仅执行登出，不接收业务回调）
     * 
     * @param activity 当前Activity（用于显示Dialog）
     */
    public void showLogoutDialog(Activity activity) {
        showLogoutDialog(activity, null);
    }
    
    /**
     * 添加登出监听器
     * 
     * @param listener 登出监听器
     */
    public void addListener(LogoutListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }
    
    /**
     * 移除登出监听器
     * 
     * @param listener 登出监听器
     */
    public void removeListener(LogoutListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
    
    /**
     * 通知所有监听器已登出
     */
    public void notifyListeners() {
        // Adding or removing listeners from inside onLogout would make this for-each throw
        // ConcurrentModificationException.
        for (LogoutListener listener : listeners) {
            if (listener != null) {
                listener.onLogout();
            }
        }
    }
    
    private LogoutManager() {
        // 私有构造函数，防止外部实例化
    }
    
    /**
     * 登出监听接口
     * 由调用方实现具体的登出后业务逻辑
     */
    public interface LogoutListener {
        
        /**
         * 登出回调方法
         * 在执行登出操作后立即执行
         */
        void onLogout();
        
    }
    
}
