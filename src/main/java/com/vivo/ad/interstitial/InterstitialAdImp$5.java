package com.vivo.ad.interstitial;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.net.RequestTaskUtil;
import com.vivo.mobilead.util.VADLog;

/**
 * Ad mark logo results are only logged, so a failed logo download never fails the ad itself.
 */
class InterstitialAdImp$5 implements RequestTaskUtil.ADMarkLogoLoadListener {
    final InterstitialAdImp this$0;

    InterstitialAdImp$5(InterstitialAdImp this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSuccess() {
        VADLog.i("InterstitialAdImp", "interstitial ad download ad mark logo success");
    }

    @Override
    public void onFail(AdError adError) {
        VADLog.i("InterstitialAdImp", "interstitial ad download ad mark logo failed error code : " + adError.getErrorCode());
        VADLog.i("InterstitialAdImp", "interstitial ad download ad mark logo failed error msg : " + adError.getErrorMsg());
    }
}
