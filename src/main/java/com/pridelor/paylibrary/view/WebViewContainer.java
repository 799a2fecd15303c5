/*
 * A vertical LinearLayout built in code: a header TextView, hidden at first, sits above a WebView.
 * loadHtml, showHeader and hideHeader switch the header on and off, and a tap on it calls the
 * reset listener's onCancel.
 */
package com.pridelor.paylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pay.sdk.core.ui.listener.ActionListener;

/**
 * The pay pages' HTML header: a login line (tapping it cancels through the reset listener) above
 * a web view that shows the configured HTML.
 */
public class WebViewContainer extends LinearLayout {
    private final TextView header;
    private final WebView webView;
    private ActionListener onResetPayListener;

    public WebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new TextView(context);
        header.setVisibility(GONE);
        // The listener is read when the tap happens, so it can be set after construction; with
        // none set, a tap does nothing.
        header.setOnClickListener(v -> {
            if (onResetPayListener != null) {
                onResetPayListener.onCancel();
            }
        });
        addView(header);
        webView = new WebView(context);
        addView(webView);
    }

    public void setOnResetPayListener(ActionListener listener) {
        onResetPayListener = listener;
    }

    public void loadHtml(String html, boolean showHeader) {
        header.setVisibility(showHeader ? VISIBLE : GONE);
        // With a null base URL the page loads against about:blank, so relative links and resource
        // paths in the HTML do not point at any site.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Changes only the text; visibility stays as loadHtml or show/hideHeader last left it.
     */
    public void setLoginText(String text) {
        header.setText(text);
    }

    public void showHeader() {
        header.setVisibility(VISIBLE);
    }

    public void hideHeader() {
        header.setVisibility(GONE);
    }
}
