// Plain stand-in for the CSJ ad SDK, which is not served: only the members the app calls; it serves no ad.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    /** The callers test this same value as 4 where they check for download ads. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
