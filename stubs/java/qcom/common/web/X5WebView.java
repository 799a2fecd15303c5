// Plain stand-in for the X5 (TBS) web view, which is not served: the system WebView under the name the app uses.
package qcom.common.web;

import android.content.Context;
import android.webkit.WebView;

public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }
}
