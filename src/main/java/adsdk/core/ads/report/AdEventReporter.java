/*
 * Turns ad lifecycle callbacks into event codes and sends each one through a new AdController
 * built from the current slot id, advertiser and ad type. Load failures also upload their code and
 * message. onAdReady triggers a config fetch instead. Skip, dismiss, pause, resume, stop and
 * release do nothing. AdManager.syncReporter uses the setters to replace the three fields.
 */
package adsdk.core.ads.report;

import SolroVik.Catalog.ad.AdController;
import adsdk.core.ads.callback.AdEventListener;
import zallenor.ytdy.pttapppe.callback.AdLifecycle;

/**
 * 广告事件能力，含上报能力
 */
public class AdEventReporter implements AdEventListener, AdLifecycle {

    private String advertiser;
    private String adSlotId;
    private String adType;


    public AdEventReporter(String adSlotId, String advertiser, String adType) {
        this.adSlotId = adSlotId;
        this.advertiser = advertiser;
        this.adType = adType;
    }
    @Override
    public void onAdReady() {
        absorbEvents();
    }

    @Override
    public void onAdExposed() {
        recordEvent("20001");
    }

    @Override
    public void onAdError(int i, String s) {
        recordEvent("40001");
    }

    @Override
    public void onAdClick() {
        recordEvent("30003");
    }

    /**
     * Uses a controller built without slot data, unlike every other call here.
     */
    private void absorbEvents() {
        new AdController().fetchConfig();
    }

    @Override
    public void onAdSkip() {

    }

    @Override
    public void onAdDismiss() {

    }

    @Override
    public void onAdClosed() {
        recordEvent("20002");
    }

    @Override
    public void onAdShow() {
        recordEvent("30002");
    }

    @Override
    public void onAdPause() {
    }

    @Override
    public void onAdResume() {
    }

    @Override
    public void onAdStop() {
    }

    @Override
    public void onAdRelease() {


    }

    @Override
    public void onAdDestroyed() {
        recordEvent("30001");
    }

    @Override
    public void onAdBind() {
        recordEvent("30004");
    }
    @Override
    public void onAdLoadFailed(int code, String message){
        // Records the failure event, then uploads the code and message as well.
        recordEvent("40002");
        uploadError(String.valueOf(code),message);
    }
    /**
     * Each upload and each event builds a new controller from the current fields, so a setter
     * change applies from the next call.
     */
    public void uploadError(String code,String error){
        AdController controller = new AdController(adSlotId,advertiser,adType);
        controller.uploadError(code,error);
    }
    private void recordEvent(String actionCode) {
        AdController controller = new AdController(adSlotId,advertiser,adType);
        controller.reportEventIfEnabled(actionCode);
    }

    public void setAdSlotId(String adSlotId) {
        this.adSlotId = adSlotId;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }
}
