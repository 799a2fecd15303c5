// Stand-in for the AgentWeb library, which is not served: the layout that holds AgentWeb's WebView.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
