/*
 * Gives AgentWeb a custom page layout. The constructor inflates fragment_twk_web and finds its
 * WebView, and both getters return those same instances.
 */
package app.common.base.ui.web;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.just.agentweb.IWebLayout;
import com.pridelor.libbase.R;

public class CustomWebLayout implements IWebLayout {

    private Activity activity;
    private WebView webView = null;
    private final RelativeLayout layout;

    public CustomWebLayout(Activity activity) {
        this.activity = activity;
        // Inflated with a null parent so the caller can attach it; the cast requires the layout
        // root to be a RelativeLayout.
        layout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.fragment_twk_web,null);
        webView= (WebView) layout.findViewById(R.id.webView);
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return layout;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return webView;
    }
}
