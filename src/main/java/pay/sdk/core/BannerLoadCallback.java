/*
 * Links a pay-flow load to banner display. On success it asks the saved PayAdManager to add the
 * banner into the saved container, and on failure it hands itself to PayFlowHelper.dispatch.
 */
package pay.sdk.core;

import android.view.ViewGroup;

public final class BannerLoadCallback implements PayRepository.PayFlowListener {
    public final PayAdManager adManager;
    public final ViewGroup group;

    public BannerLoadCallback(PayAdManager adManager, ViewGroup group) {
        this.adManager = adManager;
        this.group = group;
    }

    @Override
    public final void onPayFlowSuccess() {
        adManager.refreshBanner(group);
    }

    @Override
    public void onPayFlowFailure() {
        PayFlowHelper.dispatch(this);
    }
}
