// Stand-in for the AgentWeb library, which is not served: only the "open other page" option.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays { ASK }
}
