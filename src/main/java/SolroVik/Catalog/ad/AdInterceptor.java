/*
 * Static check that decides whether an ad show request is blocked; every request passes.
 */
package SolroVik.Catalog.ad;

import sdk.ad.core.AdLoader;

/**
 * 全局广告拦截判断
 */
public final class AdInterceptor {

    public static boolean shouldBlock(AdLoader.AdShowListener listener, int type, String slotId) {
        return false;   // 总是放行，不拦截
    }
}
