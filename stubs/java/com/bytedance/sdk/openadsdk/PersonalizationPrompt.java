// Plain stand-in for the CSJ ad SDK, which is not served: only the members the app calls; it serves no ad.
package com.bytedance.sdk.openadsdk;

/** No instance is ever served. */
public interface PersonalizationPrompt {
    String getName();
}
