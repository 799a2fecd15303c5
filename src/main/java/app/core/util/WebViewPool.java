/*
 * Keeps a bounded list of X5WebView instances so callers can reuse them instead of creating new
 * ones. obtainWebView hands out an idle instance, creates one while the list is below maxSize, or
 * waits up to two seconds for releaseWebView to mark one idle and call notifyAll. The list and cap
 * are static, shared by the singleton and the static methods; warmUp and destroyAll touch the list
 * without taking the singleton's lock.
 */
package app.core.util;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import qcom.common.web.X5WebView;

public class WebViewPool {

    private volatile static WebViewPool instance = null;
    /**
     * Each entry pairs a view with an inUse flag; the list is emptied only by destroyAll.
     */
    private static List<PoolEntry> entries = new ArrayList<>();
    private static int maxSize = 2;

    private WebViewPool() {
    }

    /**
     * Double-checked locking; volatile on instance keeps the outer check from seeing a partly
     * built object.
     */
    public static WebViewPool getInstance() {
        if (instance == null) {
            synchronized (WebViewPool.class) {
                if (instance == null) {
                    instance = new WebViewPool();
                }
            }
        }
        return instance;
    }

    /**
     * Destroys every pooled view and empties the list; an exception is printed and swallowed, and
     * if it happens mid-loop the list is not cleared.
     */
    public static void destroyAll() {
        try {
            if (entries.size() == 0)
                return;
            for (PoolEntry entry : entries) {
                entry.webView.destroy();
            }
            entries.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The new view is marked inUse immediately; using the application context keeps the view from
     * holding on to an Activity.
     */
    private X5WebView createWebView(Context context) {
        X5WebView webView = new X5WebView(context.getApplicationContext());
        PoolEntry entry = new PoolEntry();
        entry.webView = webView;
        entry.inUse = true;
        entries.add(entry);
        return webView;
    }

    /**
     * Pre-creates maxSize idle entries, added on top of whatever the list already holds, so early
     * obtainWebView calls can reuse them.
     */
    public static void warmUp(Context context) {
        for (int i = 0; i < maxSize; i++) {
            X5WebView webView = new X5WebView(context.getApplicationContext());
            PoolEntry entry = new PoolEntry();
            entry.webView = webView;
            entries.add(entry);
        }
    }

    /**
     * Scans from the end, so the most recently added idle entry is reused first; the view is
     * resumed and marked inUse before it is returned.
     */
    private X5WebView findIdleWebView() {
        // 倒序查找空闲的WebView
        for (int i = entries.size() - 1; i >= 0; i--) {
            PoolEntry entry = entries.get(i);
            if (!entry.inUse) {
                X5WebView webView = entry.webView;
                webView.onResume();
                entry.inUse = true;
                return webView;
            }
        }
        return null;
    }

    /**
     * Below maxSize a new view is created even when idle ones exist; only at the cap is an idle
     * one reused, and only after that does it wait.
     */
    public synchronized X5WebView obtainWebView(Context context) {
        if (entries.size() < maxSize) {
            return createWebView(context);
        }
        X5WebView webView = findIdleWebView();
        if (webView != null) {
            return webView;
        }

        if (entries.size() < maxSize) {
            return createWebView(context);
        }

        try {
            // Waits up to 2 seconds in total for the notifyAll in releaseWebView, retrying the
            // lookup after each wake-up.
            long deadline = System.currentTimeMillis() + 2 * 1000;
            long remaining;
            // remaining is recomputed after each wake-up, so a notify that finds nothing idle
            // shortens rather than restarts the window; e.g. waking at 1500 ms leaves a 500 ms
            // wait.
            while ((remaining = deadline - System.currentTimeMillis()) > 0) {
                wait(remaining);
                webView = findIdleWebView();
                if (webView != null) {
                    return webView;
                }
                // The list can drop below the cap if destroyAll ran or setMaxSize raised it, so
                // creation is tried again here.
                if (entries.size() < maxSize) {
                    return createWebView(context);
                }
            }
        } catch (Exception e) {
            // Any failure while waiting, including an interrupt, surfaces as the same pool-full
            // RuntimeException.
            throw new RuntimeException("webView池已满");
        }
        throw new RuntimeException("webView池已满");

    }

    /**
     * Writes the static cap without the pool lock; waiting callers see a new value only after
     * their next wake-up.
     */
    public void setMaxSize(int maxSize) {
        WebViewPool.maxSize = maxSize;
    }

    public synchronized void releaseWebView(X5WebView webView) {
        for (int i = 0; i < entries.size(); i++){
            PoolEntry entry = entries.get(i);
            if (webView == entry.webView){
                webView.stopLoading();
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.clearHistory();
                // Loading about:blank drops the previous page's content before the view is handed
                // out again.
                webView.loadUrl("about:blank");
                webView.onPause();
                entry.inUse = false;
                break;
            }
        }
        // Runs even when the view was not found, waking every waiter in obtainWebView to re-scan.
        notifyAll();
    }

    /**
     * Null arguments make this a no-op; otherwise the view is reset and marked idle before being
     * detached from its parent.
     */
    public void removeWebView(ViewGroup rootView, X5WebView webView) {
        if (rootView == null || webView == null)
            return;
        releaseWebView(webView);
        rootView.removeView(webView);
    }

    public static class PoolEntry {
        public X5WebView webView;
        public boolean inUse;
    }
}
