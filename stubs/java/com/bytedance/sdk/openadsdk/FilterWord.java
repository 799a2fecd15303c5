// Plain stand-in for the CSJ ad SDK, which is not served: only the members the app calls; it serves no ad.
package com.bytedance.sdk.openadsdk;

import java.util.List;

/** No instance is ever served. */
public interface FilterWord {
    String getName();

    boolean hasSecondOptions();

    List<FilterWord> getOptions();
}
