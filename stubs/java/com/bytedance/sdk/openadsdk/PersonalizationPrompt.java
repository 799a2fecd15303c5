// Plain stand-in for the CSJ ad SDK, which is not served: only the members the app calls; it serves no ad.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
    private String name;

    public String getName() {
        return name;
    }
}
