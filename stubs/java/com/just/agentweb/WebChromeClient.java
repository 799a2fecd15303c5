// Stand-in for the AgentWeb library, which is not served: its WebChromeClient is the platform's.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
