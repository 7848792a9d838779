package com.vivo.ad.interstitial;

import com.vivo.ad.model.AdError;

/**
 * Delivers a failure to notifyAdFailed as a task. val$errorCode holds an AdError.
 */
class InterstitialAdImp$6 implements Runnable {
    final InterstitialAdImp this$0;
    final AdError val$errorCode;

    InterstitialAdImp$6(InterstitialAdImp this$0, AdError adError) {
        this.this$0 = this$0;
        this.val$errorCode = adError;
    }

    @Override
    public void run() {
        this.this$0.notifyAdFailed(this.val$errorCode);
    }
}
