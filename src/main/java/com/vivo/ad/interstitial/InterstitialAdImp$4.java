package com.vivo.ad.interstitial;

import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.model.Constants;
import com.vivo.mobilead.net.RequestTaskUtil;

/**
 * Handles the material download result for one item. val$adItemData is the requested item and is
 * used to build the failure error.
 */
class InterstitialAdImp$4 implements RequestTaskUtil.ADMaterialsLoadListener {
    final InterstitialAdImp this$0;
    final ADItemData val$adItemData;

    InterstitialAdImp$4(InterstitialAdImp this$0, ADItemData aDItemData) {
        this.this$0 = this$0;
        this.val$adItemData = aDItemData;
    }

    @Override
    public void onSuccess(ADItemData aDItemData) {
        // The item joins the loaded list before onAdReady is sent.
        InterstitialAdImp.getLoadedAds(this.this$0).add(aDItemData);
        InterstitialAdImp.reportAdStatus(this.this$0, aDItemData, Constants.AdEventType.LOADED);
        InterstitialAdImp.loadAdMarkLogo(this.this$0, aDItemData);
        this.this$0.notifyAdReady();
    }

    @Override
    public void onFail(AdError adError, long cacheSize) {
        this.this$0.fetchADFailure(InterstitialAdImp.buildAdError(this.this$0, this.val$adItemData, adError));
    }
}
