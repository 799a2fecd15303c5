// Plain stand-in for the GDT ad SDK, which is not served: only the members the app calls; it serves no ad.
package com.qq.e.ads.nativ;

public class ADSize {

    public ADSize(int width, int height) {
    }
}
