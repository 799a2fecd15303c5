// Plain stand-in for the CSJ ad SDK, which is not served: only the members the app calls; it serves no ad.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class FilterWord {
    private String name;
    private List<FilterWord> options;

    public String getName() {
        return name;
    }

    public List<FilterWord> getOptions() {
        return options;
    }

    public boolean hasSecondOptions() {
        return options != null && !options.isEmpty();
    }
}
